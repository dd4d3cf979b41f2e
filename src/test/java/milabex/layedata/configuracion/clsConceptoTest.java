/*
 * Tests clsConcepto against the concepto table. Insertar inserts with op 1, updates by codigo with
 * op 2 and rejects any other op, while Eliminar and Seleccionar work from the condition. Return
 * codes are "0" for success, "1" for a duplicate, "2" when nothing was updated and "-1" for an
 * unknown op, each with its own shown message.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdConcepto;

class clsConceptoTest {

    /**
     * op picks insert or update, and codigo is the key both use.
     */
    private static IdConcepto id(int op, String codigo, String nombre) {
        IdConcepto id = new IdConcepto();
        id.setOp(op);
        id.setCodigo(codigo);
        id.setNombre(nombre);
        id.setEstado("1");
        id.setCod_usuario("U1");
        return id;
    }

    @Test
    void insertar() throws Exception {
        IdConcepto id = id(1, "CON-INS", "Luz");
        assertEquals("0", new clsConcepto().Insertar(id));
        // A successful insert also sets opRet to 1.
        assertEquals(1, id.getOpRet());
        assertEquals("Luz", TestDb.one("select nombre from concepto where codigo = ?", "CON-INS"));
    }

    @Test
    void insertarDuplicadoYActualizar() throws Exception {
        new clsConcepto().Insertar(id(1, "CON-DUP", "Agua"));
        TestDb.shown();
        IdConcepto dup = id(1, "CON-DUP", "Otra");
        // Inserting an existing code returns "1", shows the duplicate message and leaves opRet at
        // 0.
        assertEquals("1", new clsConcepto().Insertar(dup));
        assertEquals(List.of("Datos Ingresado ya Existen"), TestDb.shown());
        assertEquals(0, dup.getOpRet());
        // Updating a code that does not exist returns "2"; op 3 returns "-1", and its message ends
        // with that code.
        assertEquals("2", new clsConcepto().Insertar(id(2, "CON-NADA", "X")));
        assertEquals(List.of("A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente"), TestDb.shown());
        assertEquals("-1", new clsConcepto().Insertar(id(3, "CON-OP3", "X")));
        assertEquals(List.of("Inconsistencia Inesperada \nIntente Nuevamente \n\n codigo : -1"), TestDb.shown());
        assertEquals("0", new clsConcepto().Insertar(id(2, "CON-DUP", "Agua fría")));
        assertEquals("Agua fría", TestDb.one("select nombre from concepto where codigo = ?", "CON-DUP"));
    }

    @Test
    void eliminar() throws Exception {
        TestDb.exec("insert into concepto (codigo, nombre) values (?, ?)", "CON-DEL", "Gas");
        IdConcepto id = new IdConcepto();
        // Eliminar takes the bare code as its condition, while Seleccionar takes a where clause.
        id.setCondicion("CON-DEL");
        assertEquals("0", new clsConcepto().Eliminar(id));
        assertEquals(0, TestDb.count("select * from concepto where codigo = ?", "CON-DEL"));
    }

    @Test
    void seleccionar() throws Exception {
        TestDb.exec("insert into concepto (codigo, nombre) values (?, ?)", "CON-SEL", "Teléfono");
        IdConcepto id = new IdConcepto();
        id.setCondicion("where codigo = 'CON-SEL'");
        assertEquals("Teléfono", new clsConcepto().Seleccionar(id).getValueAt(0, 1));
    }
}

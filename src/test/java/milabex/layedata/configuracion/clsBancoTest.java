/*
 * Tests clsBanco's insert, update, delete and listing on the banco table, chosen by op in IdBanco.
 * Insertar returns "0" with opRet 1 on success. It returns "1" with opRet 0 and a message when
 * inserting an existing code, and "2" with a message when the code to update is missing. Eliminar
 * takes the bare code as its condition and returns "0", or "2" when nothing matches.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdBanco;

class clsBancoTest {

    /**
     * Builds a request with estado "1" and user admin; the first test checks that this estado is
     * stored.
     */
    private static IdBanco banco(int op, String codigo, String nombre) {
        IdBanco id = new IdBanco();
        id.setOp(op);
        id.setCodigo(codigo);
        id.setNombre(nombre);
        id.setEstado("1");
        id.setCod_usuario("admin");
        return id;
    }

    @Test
    void insertarGuardaElBanco() throws Exception {
        IdBanco id = banco(1, "BI1", "Banco Insertar");
        assertEquals("0", new clsBanco().Insertar(id));
        assertEquals(1, id.getOpRet());
        assertEquals("Banco Insertar", TestDb.one("select nombre from banco where codigo = ? and estado = '1'", "BI1"));
    }

    @Test
    void insertarActualizaYAvisaDuplicadoOFaltante() throws Exception {
        TestDb.exec("insert into banco (codigo, nombre) values (?, ?)", "BI2", "Antes");
        assertEquals("0", new clsBanco().Insertar(banco(2, "BI2", "Despues")));
        assertEquals("Despues", TestDb.one("select nombre from banco where codigo = ?", "BI2"));
        // Clears earlier messages so that the list below holds only the duplicate and missing-row
        // messages.
        TestDb.shown();
        IdBanco dup = banco(1, "BI2", "Otro");
        assertEquals("1", new clsBanco().Insertar(dup));
        assertEquals(0, dup.getOpRet());
        assertEquals("2", new clsBanco().Insertar(banco(2, "BI2-NO", "Nadie")));
        assertEquals(List.of("Datos Ingresado ya Existen", "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente"), TestDb.shown());
        // The refused insert left the name from the earlier update unchanged.
        assertEquals("Despues", TestDb.one("select nombre from banco where codigo = ?", "BI2"));
        assertEquals(0, TestDb.count("select * from banco where codigo = ?", "BI2-NO"));
    }

    @Test
    void eliminarBorraElBanco() throws Exception {
        TestDb.exec("insert into banco (codigo, nombre) values (?, ?)", "BE1", "Banco Eliminar");
        IdBanco id = new IdBanco();
        id.setCondicion("BE1");
        assertEquals("0", new clsBanco().Eliminar(id));
        assertEquals(0, TestDb.count("select * from banco where codigo = ?", "BE1"));
        // Deleting the same code a second time finds no row and returns "2".
        assertEquals("2", new clsBanco().Eliminar(id));
    }

    @Test
    void seleccionarListaSegunLaCondicion() throws Exception {
        TestDb.exec("insert into banco (codigo, nombre) values (?, ?)", "BS1", "Banco Seleccionar");
        IdBanco id = new IdBanco();
        id.setCondicion("where codigo = 'BS1'");
        ListTableModel m = new clsBanco().Seleccionar(id);
        assertEquals(1, m.getRowCount());
        assertEquals("Banco Seleccionar", m.getValueAt(0, 1));
    }
}

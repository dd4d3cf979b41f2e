/*
 * Tests clsTipoCaja against tipcaja. Insertar with op 1 adds a caja type and with op 2 updates it
 * by codigo. Any other op returns "-1" with an unexpected-inconsistency message that quotes that
 * status. Eliminar takes the codigo from condicion and refuses to delete a type still referenced
 * by caja. Statuses are "0" for success (with getOpRet 1), "1" for a duplicate or an in-use type,
 * and "2" for a missing row; each failure adds one message to TestDb.shown().
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipoCaja;

class clsTipoCajaTest {

    /**
     * Builds an IdTipoCaja for Insertar with estado "1" and user U1.
     */
    private static IdTipoCaja id(int op, String codigo, String nombre) {
        IdTipoCaja id = new IdTipoCaja();
        id.setOp(op);
        id.setCodigo(codigo);
        id.setNombre(nombre);
        id.setEstado("1");
        id.setCod_usuario("U1");
        return id;
    }

    /**
     * Builds an IdTipoCaja carrying only condicion, which Eliminar reads as a codigo and
     * Seleccionar as a where clause.
     */
    private static IdTipoCaja cond(String condicion) {
        IdTipoCaja id = new IdTipoCaja();
        id.setCondicion(condicion);
        return id;
    }

    @Test
    void insertar() throws Exception {
        IdTipoCaja id = id(1, "TC-INS", "Chica");
        assertEquals("0", new clsTipoCaja().Insertar(id));
        assertEquals(1, id.getOpRet());
        assertEquals("Chica", TestDb.one("select nombre from tipcaja where codigo = ?", "TC-INS"));
    }

    @Test
    void insertarDuplicadoYActualizar() throws Exception {
        // This first insert's result is not checked; it only seeds TC-DUP for the duplicate and
        // update cases.
        new clsTipoCaja().Insertar(id(1, "TC-DUP", "General"));
        TestDb.shown();
        assertEquals("1", new clsTipoCaja().Insertar(id(1, "TC-DUP", "Otra")));
        assertEquals(List.of("Datos ingresados ya Existen"), TestDb.shown());
        assertEquals("2", new clsTipoCaja().Insertar(id(2, "TC-NADA", "X")));
        assertEquals(List.of("Inconsitencia en la Actualizacion \nIntente Nuevamente"), TestDb.shown());
        // Op 3 is neither insert nor update, so the call returns -1 and the same -1 appears in the
        // message text.
        assertEquals("-1", new clsTipoCaja().Insertar(id(3, "TC-OP3", "X")));
        assertEquals(List.of("Inconsistencia Inesperada \n\n Codigo :-1"), TestDb.shown());
        // Updating the existing code still succeeds after the refused calls, changing the name
        // from General to Principal.
        assertEquals("0", new clsTipoCaja().Insertar(id(2, "TC-DUP", "Principal")));
        assertEquals("Principal", TestDb.one("select nombre from tipcaja where codigo = ?", "TC-DUP"));
    }

    @Test
    void eliminar() throws Exception {
        TestDb.exec("insert into tipcaja (codigo, nombre) values (?, ?)", "TC-DEL", "Banco");
        IdTipoCaja id = cond("TC-DEL");
        assertEquals("0", new clsTipoCaja().Eliminar(id));
        assertEquals(1, id.getOpRet());
        assertEquals(0, TestDb.count("select * from tipcaja where codigo = ?", "TC-DEL"));
    }

    @Test
    void eliminarEnUsoOInexistente() throws Exception {
        TestDb.exec("insert into tipcaja (codigo, nombre) values (?, ?)", "TC-USO", "Ventas");
        // A caja row pointing at TC-USO blocks its deletion: getOpRet stays 0 and the row remains.
        TestDb.exec("insert into caja (idcaja, cod_tipcaja) values (?, ?)", 90001, "TC-USO");
        TestDb.shown();
        IdTipoCaja id = cond("TC-USO");
        assertEquals("1", new clsTipoCaja().Eliminar(id));
        assertEquals(List.of("No puede eliminarce ya\n tiene Operaciones en caja"), TestDb.shown());
        assertEquals(0, id.getOpRet());
        assertEquals(1, TestDb.count("select * from tipcaja where codigo = ?", "TC-USO"));
        // Deleting an absent code returns 2, not the success status 0.
        assertEquals("2", new clsTipoCaja().Eliminar(cond("TC-NADA")));
        assertEquals(List.of("Inconsistencia en la Eliminacion\nIntente Nuevamente."), TestDb.shown());
    }

    @Test
    void seleccionar() throws Exception {
        TestDb.exec("insert into tipcaja (codigo, nombre) values (?, ?)", "TC-SEL", "Fondo");
        assertEquals("Fondo", new clsTipoCaja().Seleccionar(cond("where codigo = 'TC-SEL'")).getValueAt(0, 1));
    }
}

/*
 * Tests the payment-method data class, whose keys are integer ids generated by the formapago
 * table. Helper add writes rows directly and returns the new id, which the update and delete cases
 * then target. Insertar and Eliminar answer "1" when a row was written or removed, and Eliminar
 * answers "0" when nothing matched. Seleccionar answers null on a bad where clause and reports the
 * database error through the messages that TestDb collects.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdFormaPago;

class clsFormaPagoTest {

    /**
     * cod_usuario 3, estado true and predeterminado true are fixed here; the count after the
     * insert checks that all three reach the table.
     */
    private static IdFormaPago fp(int op, int codigo, String nombre, String cond) {
        IdFormaPago f = new IdFormaPago();
        f.setOp(op);
        f.setCodigo(codigo);
        f.setNombre(nombre);
        f.setCod_usuario(3);
        f.setEstado(true);
        f.setPredeterminado(true);
        f.setCondicion(cond);
        return f;
    }

    private static int add(String nombre) throws Exception {
        // Postgres "returning" hands back the generated idformapago, so the test knows the key
        // without a separate query.
        return (Integer) TestDb.one("insert into formapago (nombre) values (?) returning idformapago", nombre);
    }

    @Test
    void insertarRegistraYActualiza() throws Exception {
        assertEquals("1", new clsFormaPago().Insertar(fp(1, 0, "FpIns", null)));
        assertEquals(1, TestDb.count("select * from formapago where nombre = 'FpIns' and cod_usuario = 3 and estado and predeterminado"));
        int id = add("FpUpd");
        assertEquals("1", new clsFormaPago().Insertar(fp(2, id, "FpUpd2", null)));
        assertEquals("FpUpd2", TestDb.one("select nombre from formapago where idformapago = ?", id));
    }

    @Test
    void eliminarBorraLaFormaDePago() throws Exception {
        int id = add("FpDel");
        // The id travels as text in condicion. Deleting the same id a second time returns "0"
        // because the row is already gone.
        assertEquals("1", new clsFormaPago().Eliminar(fp(0, 0, null, "" + id)));
        assertEquals(0, TestDb.count("select * from formapago where idformapago = ?", id));
        assertEquals("0", new clsFormaPago().Eliminar(fp(0, 0, null, "" + id)));
    }

    @Test
    void seleccionarListaOAvisaElError() throws Exception {
        add("FpSel");
        assertEquals("FpSel", new clsFormaPago().Seleccionar(fp(0, 0, null, "where nombre = 'FpSel'")).getValueAt(0, 1));
        // Drains the messages collected so far, so the next read of shown holds only what the
        // failing select reports.
        TestDb.shown();
        // An unknown column makes Seleccionar return null rather than throw, and exactly one
        // message naming that column is shown.
        assertNull(new clsFormaPago().Seleccionar(fp(0, 0, null, "where sin_columna = 1")));
        List<String> shown = TestDb.shown();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).contains("sin_columna"));
    }

    @Test
    void seleccionarRDevuelveFilasLegibles() throws Exception {
        add("FpSelR");
        // Seleccionar_r returns a raw ResultSet, so columns are read by name instead of by
        // table-model position.
        ResultSet rs = new clsFormaPago().Seleccionar_r(fp(0, 0, null, "where nombre = 'FpSelR'"));
        assertTrue(rs.next());
        assertEquals("FpSelR", rs.getString("nombre"));
    }
}

/*
 * Tests the currency data class, which writes to the divisa table using integer ids. Insertar
 * answers "1" on success for both op 1 and op 2. Eliminar answers "1" when a row was removed and
 * "0" when none matched. Seleccionar passes its condition through as given, including any
 * ordering, while v_moneda returns a raw ResultSet.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdMoneda;

class clsMonedaTest {

    /**
     * The abbreviation is always "S/" and cod_usuario 7; the count after the insert checks both.
     */
    private static IdMoneda moneda(int op, int codigo, String nombre, String cond) {
        IdMoneda m = new IdMoneda();
        m.setOp(op);
        m.setCodigo(codigo);
        m.setNombre(nombre);
        m.setNom_abreviatura("S/");
        m.setCod_usuario(7);
        m.setCondicion(cond);
        return m;
    }

    private static int add(String nombre) throws Exception {
        // Writes the row directly and gets back the generated iddivisa, so the update and delete
        // cases know the key.
        return (Integer) TestDb.one("insert into divisa (nombre, abreviatura) values (?, 'X') returning iddivisa", nombre);
    }

    @Test
    void insertarRegistraYActualiza() throws Exception {
        assertEquals("1", new clsMoneda().Insertar(moneda(1, 0, "MonIns", null)));
        assertEquals(1, TestDb.count("select * from divisa where nombre = 'MonIns' and abreviatura = 'S/' and cod_usuario = 7"));
        int id = add("MonUpd");
        assertEquals("1", new clsMoneda().Insertar(moneda(2, id, "MonUpd2", null)));
        assertEquals("MonUpd2", TestDb.one("select nombre from divisa where iddivisa = ?", id));
    }

    @Test
    void eliminarBorraSoloLaQueExiste() throws Exception {
        int id = add("MonDel");
        assertEquals("1", new clsMoneda().Eliminar(moneda(0, 0, null, "" + id)));
        assertEquals(0, TestDb.count("select * from divisa where iddivisa = ?", id));
        // Deleting the same id again finds nothing and returns "0".
        assertEquals("0", new clsMoneda().Eliminar(moneda(0, 0, null, "" + id)));
    }

    @Test
    void seleccionarListaSegunCondicion() throws Exception {
        add("MonSelB");
        add("MonSelA");
        // The condition carries its own "order by nombre", so MonSelA, though added second, comes
        // back in row 0.
        ListTableModel m = new clsMoneda().Seleccionar(moneda(0, 0, null, "where nombre like 'MonSel%' order by nombre"));
        assertEquals(2, m.getRowCount());
        assertEquals("MonSelA", m.getValueAt(0, 1));
    }

    @Test
    void vMonedaDevuelveFilasLegibles() throws Exception {
        int id = add("MonVm");
        // The id is concatenated into the where clause because v_moneda takes the condition as
        // text.
        ResultSet rs = new clsMoneda().v_moneda(moneda(0, 0, null, "where iddivisa = " + id));
        assertTrue(rs.next());
        assertEquals("MonVm", rs.getString("nombre"));
    }
}

/*
 * Tests the district data class against the test database. Each test seeds its own department,
 * province and district under a distinct prefix through lugar, so rows from different tests never
 * share keys. It then calls clsDistrito with a request built by dist and checks either the
 * returned code or the rows read back through TestDb. Op 1 inserts and op 2 updates a district
 * found by code and province. Eliminar and both select methods read only the condicion field,
 * which holds a bare code for deletes and a raw where clause for selects.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdDistrito;

class clsDistritoTest {

    /**
     * Only the fields a test needs are varied; cod_usuario is always "u1", and condicion holds
     * either the code to delete or a where clause that the select methods use as given.
     */
    private static IdDistrito dist(int op, String cod, String prov, String nombre, String cond) {
        IdDistrito id = new IdDistrito();
        id.setOp(op);
        id.setCodigo(cod);
        id.setCod_Prov(prov);
        id.setNombre(nombre);
        id.setCod_usuario("u1");
        id.setCondicion(cond);
        return id;
    }

    /** A department p+"D" with province p+"P" and district p+"T". */
    private static void lugar(String p) throws Exception {
        // The three inserts run in order, parent before child, because each row names the code of
        // the row above it: province p+"P" points at p+"D", and district p+"T" points at p+"P".
        TestDb.exec("insert into departamento values (?, 'Dpto', null)", p + "D");
        TestDb.exec("insert into provincia values (?, ?, 'Prov', null)", p + "P", p + "D");
        TestDb.exec("insert into distrito values (?, ?, 'Dist', null)", p + "T", p + "P");
    }

    @Test
    void insertarGuardaYActualiza() throws Exception {
        lugar("tDi1");
        assertEquals("0", new clsDistrito().Insertar(dist(1, "tDi1X", "tDi1P", "Dist Uno", null)));
        // Same code and province with op 2 updates the row inserted just before, so the name read
        // back is the new one and not a second row.
        assertEquals("0", new clsDistrito().Insertar(dist(2, "tDi1X", "tDi1P", "Dist Uno B", null)));
        assertEquals("Dist Uno B", TestDb.one("select nombre from distrito where codigo = 'tDi1X' and cod_prov = 'tDi1P'"));
    }

    @Test
    void eliminarBorraElLibreYNoElQueTieneZonas() throws Exception {
        lugar("tDi2");
        // A second district under the same province that no zone refers to, so it can be deleted,
        // while tDi2T is held by zone tDi2Z.
        TestDb.exec("insert into distrito values ('tDi2X', 'tDi2P', 'Libre', null)");
        TestDb.exec("insert into zona values ('tDi2Z', 'tDi2T', 'Zona', 'A', null)");
        assertEquals("0", new clsDistrito().Eliminar(dist(0, null, null, null, "tDi2X")));
        // A refused delete returns a message text that names the zone table instead of a numeric
        // code, so only a substring is checked.
        assertTrue(new clsDistrito().Eliminar(dist(0, null, null, null, "tDi2T")).contains("zona"));
        // One row is left of the two: tDi2X is gone and tDi2T remains.
        assertEquals(1, TestDb.count("select * from distrito where codigo in ('tDi2T', 'tDi2X')"));
    }

    @Test
    void seleccionarListaSegunCondicion() throws Exception {
        lugar("tDi3");
        ListTableModel m = new clsDistrito().Seleccionar(dist(0, null, null, null, "where cod_prov = 'tDi3P'"));
        assertEquals(1, m.getRowCount());
        assertEquals("tDi3T", m.getValueAt(0, 0));
    }

    @Test
    void seleccionarDptoProvDistDaElDistritoConSuLugar() throws Exception {
        lugar("tDi4");
        ListTableModel m = new clsDistrito().SeleccionarDptoProvDist(dist(0, null, null, null, "where cod_distrito = 'tDi4T'"));
        assertEquals(1, m.getRowCount());
        // Column 0 is the department code and column 3 the province name "Prov", both taken from
        // the rows lugar seeded.
        assertEquals("tDi4D", m.getValueAt(0, 0));
        assertEquals("Prov", m.getValueAt(0, 3));
    }
}

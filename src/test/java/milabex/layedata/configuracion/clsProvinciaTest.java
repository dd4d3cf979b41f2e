/*
 * Checks clsProvincia on a shared test database. prov builds an IdProvincia where op 1 inserts and
 * op 2 updates. Its condition holds a bare code for Eliminar but a where clause for the three
 * listings. lugar seeds a department, province and district chain, so deletion and the location
 * listings have linked rows to work on.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdProvincia;

class clsProvinciaTest {

    /**
     * The condition is used as given, so callers pass a bare code for Eliminar and a full where
     * clause for the Seleccionar methods.
     */
    private static IdProvincia prov(int op, String cod, String dpto, String nombre, String cond) {
        IdProvincia id = new IdProvincia();
        id.setOp(op);
        id.setCodigo(cod);
        id.setCod_dpto(dpto);
        id.setNombre(nombre);
        id.setCod_usuario("u1");
        id.setCondicion(cond);
        return id;
    }

    /** A department p+"D" with province p+"P" and district p+"T". */
    private static void lugar(String p) throws Exception {
        // Rows go in parent first, because the province refers to the department and the district
        // refers to the province.
        TestDb.exec("insert into departamento values (?, 'Dpto', null)", p + "D");
        TestDb.exec("insert into provincia values (?, ?, 'Prov', null)", p + "P", p + "D");
        TestDb.exec("insert into distrito values (?, ?, 'Dist', null)", p + "T", p + "P");
    }

    @Test
    void insertarGuardaYActualiza() throws Exception {
        // A second department lets the op 2 call move the province, which shows that the update
        // changes cod_dpto as well as the name.
        TestDb.exec("insert into departamento values ('tPr1D', 'Dpto', null), ('tPr1E', 'Otro', null)");
        assertEquals("0", new clsProvincia().Insertar(prov(1, "tPr1", "tPr1D", "Prov Uno", null)));
        // Same code with op 2, so the existing row is updated and both calls return "0".
        assertEquals("0", new clsProvincia().Insertar(prov(2, "tPr1", "tPr1E", "Prov Uno B", null)));
        assertEquals(1, TestDb.count("select * from provincia where codigo = 'tPr1' and cod_dpto = 'tPr1E' and nombre = 'Prov Uno B'"));
    }

    @Test
    void eliminarBorraLaLibreYNoLaQueTieneDistritos() throws Exception {
        lugar("tPr2");
        // This province has no districts, so Eliminar can remove it.
        TestDb.exec("insert into provincia values ('tPr2Q', 'tPr2D', 'Libre', null)");
        assertEquals("0", new clsProvincia().Eliminar(prov(0, null, null, null, "tPr2Q")));
        // The province with a district is kept, and the answer is a message that mentions
        // "distrito" instead of "0". The count of 1 after both calls confirms that only tPr2P is
        // left.
        assertTrue(new clsProvincia().Eliminar(prov(0, null, null, null, "tPr2P")).contains("distrito"));
        assertEquals(1, TestDb.count("select * from provincia where codigo in ('tPr2P', 'tPr2Q')"));
    }

    @Test
    void seleccionarListaSegunCondicion() throws Exception {
        lugar("tPr3");
        ListTableModel m = new clsProvincia().Seleccionar(prov(0, null, null, null, "where codigo = 'tPr3P'"));
        assertEquals(1, m.getRowCount());
        assertEquals("Prov", m.getValueAt(0, 2));
    }

    @Test
    void seleccionarProvDptoDaLaProvinciaConSuDepartamento() throws Exception {
        lugar("tPr4");
        // The listings for province with department and for ubigeo filter on cod_prov, not on
        // codigo as Seleccionar does.
        ListTableModel m = new clsProvincia().SeleccionarProvDpto(prov(0, null, null, null, "where cod_prov = 'tPr4P'"));
        assertEquals(1, m.getRowCount());
        assertEquals("Dpto", m.getValueAt(0, 1));
    }

    @Test
    void seleccionarUbigeoDaElDistritoConSuLugar() throws Exception {
        lugar("tPr5");
        ListTableModel m = new clsProvincia().SeleccionarUbigeo(prov(0, null, null, null, "where cod_prov = 'tPr5P'"));
        assertEquals(1, m.getRowCount());
        assertEquals("tPr5T", m.getValueAt(0, 0));
        // Ubigeo puts the district code in column 0 and joins department, province and district
        // names with " - " in column 1.
        assertEquals("Dpto - Prov - Dist", m.getValueAt(0, 1));
    }
}

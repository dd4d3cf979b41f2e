/*
 * Tests clsDepartamento. Insertar creates a department by its code with op 1 and renames it with
 * op 2. Eliminar removes a department by code, but refuses one that a province references.
 * Seleccionar returns a ListTableModel for a where clause.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdDepartamento;

class clsDepartamentoTest {

    /**
     * cond is the bare code for Eliminar but a where clause for Seleccionar.
     */
    private static IdDepartamento dpto(int op, String cod, String nombre, String cond) {
        IdDepartamento id = new IdDepartamento();
        id.setOp(op);
        id.setIddpto(cod);
        id.setNombre(nombre);
        id.setCod_usuario("u1");
        id.setCondicion(cond);
        return id;
    }

    @Test
    void insertarGuardaYActualiza() throws Exception {
        assertEquals("0", new clsDepartamento().Insertar(dpto(1, "tDe1", "Dpto Uno", null)));
        assertEquals("0", new clsDepartamento().Insertar(dpto(2, "tDe1", "Dpto Uno B", null)));
        assertEquals("Dpto Uno B", TestDb.one("select nombre from departamento where iddpto = ?", "tDe1"));
    }

    @Test
    void eliminarBorraElLibreYNoElQueTieneProvincias() throws Exception {
        // tDe3 gets a province, so deleting it is refused.
        TestDb.exec("insert into departamento values (?, 'Libre', null), (?, 'Usado', null)", "tDe2", "tDe3");
        TestDb.exec("insert into provincia values ('tDe3P', 'tDe3', 'Prov', null)");
        assertEquals("0", new clsDepartamento().Eliminar(dpto(0, null, null, "tDe2")));
        // The refusal returns text that mentions "provincia", and only tDe3 remains.
        assertTrue(new clsDepartamento().Eliminar(dpto(0, null, null, "tDe3")).contains("provincia"));
        assertEquals(1, TestDb.count("select * from departamento where iddpto in ('tDe2', 'tDe3')"));
    }

    @Test
    void seleccionarListaSegunCondicion() throws Exception {
        TestDb.exec("insert into departamento values ('tDe4', 'Cuatro', null)");
        ListTableModel m = new clsDepartamento().Seleccionar(dpto(0, null, null, "where iddpto = 'tDe4'"));
        assertEquals(1, m.getRowCount());
        assertEquals("Cuatro", m.getValueAt(0, 1));
    }
}

/*
 * Checks that clsActivEconomica.Seleccionar lists the atividad_economica rows that match the
 * condition set on IdActivEconomica, in the order that condition gives.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdActivEconomica;

class clsActivEconomicaTest {

    @Test
    void seleccionarListsTheActivities() throws Exception {
        // The rows are inserted out of order, so AeLista1 comes first only because of the order by
        // in the condition.
        TestDb.exec("insert into atividad_economica (nombre, estado) values (?, 'A'), (?, 'A')", "AeLista2", "AeLista1");
        IdActivEconomica id = new IdActivEconomica();
        id.setCondicion("where nombre like 'AeLista%' order by nombre");
        ListTableModel m = new clsActivEconomica().Seleccionar(id);
        assertEquals(2, m.getRowCount());
        assertEquals("AeLista1", m.getValueAt(0, 1));
    }
}

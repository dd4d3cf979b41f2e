/*
 * Checks that clsTablas.v_listar_tablas returns the tablas_generales items matched by the where
 * clause in IdSistema.condicion, honoring its order by, with the item name in column 2.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.sistema.IdSistema;

class clsTablasTest {

    @Test
    void vListarTablasListsTheItems() throws Exception {
        TestDb.exec("insert into tablas values (9201, 'TbLista')");
        TestDb.exec("insert into tablas_generales values (9201, 1, 'Uno', 'A'), (9201, 2, 'Dos', 'A')");
        IdSistema id = new IdSistema();
        // Ordering by correlativo descending puts item 2, "Dos", in the first row.
        id.setCondicion("where idgenerico = 9201 order by correlativo desc");
        ListTableModel m = new clsTablas().v_listar_tablas(id);
        assertEquals(2, m.getRowCount());
        assertEquals("Dos", m.getValueAt(0, 2));
    }
}

/*
 * Tests clsValidez.Seleccionar, whose condition may carry an order by after the where clause. The
 * two rows are inserted in reverse order, so finding "VaSelA" first proves the ordering was
 * applied and that column 1 holds descripcion.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdValidez;

class clsValidezTest {

    @Test
    void seleccionarLista() throws Exception {
        TestDb.exec("insert into ventas.validez (descripcion) values ('VaSelB'), ('VaSelA')");
        IdValidez id = new IdValidez();
        id.setCondicion("where descripcion like 'VaSel%' order by descripcion");
        ListTableModel m = new clsValidez().Seleccionar(id);
        assertEquals(2, m.getRowCount());
        assertEquals("VaSelA", m.getValueAt(0, 1));
    }
}

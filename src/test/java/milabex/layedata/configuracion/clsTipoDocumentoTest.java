/*
 * Checks that clsTipoDocumento.Seleccionar applies the where clause in condicion, with its like
 * filter and order by, to ventas.tipo_documento and returns nombre in column 1.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipoDocumento;

class clsTipoDocumentoTest {

    @Test
    void seleccionarLista() throws Exception {
        TestDb.exec("insert into ventas.tipo_documento (nombre) values ('TdSelB'), ('TdSelA')");
        IdTipoDocumento id = new IdTipoDocumento();
        id.setCondicion("where nombre like 'TdSel%' order by nombre");
        ListTableModel m = new clsTipoDocumento().Seleccionar(id);
        assertEquals(2, m.getRowCount());
        // Ordering by name puts TdSelA first, even though TdSelB was inserted first.
        assertEquals("TdSelA", m.getValueAt(0, 1));
    }
}

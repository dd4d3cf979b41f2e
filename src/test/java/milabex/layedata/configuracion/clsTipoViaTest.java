/*
 * Tests clsTipoVia. Insertar answers "0" on insert and on update, and on a repeated primary key it
 * returns the database error text. Eliminar takes the bare code, and Seleccionar takes a where
 * clause.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipoVia;

class clsTipoViaTest {

    /**
     * Every row built here gets abv "AV", which the final query of the first test relies on.
     */
    private static IdTipoVia via(int op, String cod, String nombre, String cond) {
        IdTipoVia id = new IdTipoVia();
        id.setOp(op);
        id.setCodigo(cod);
        id.setNombre(nombre);
        id.setAbv("AV");
        id.setCod_usuario("u1");
        id.setCondicion(cond);
        return id;
    }

    @Test
    void insertarGuardaActualizaYRechazaCodigoRepetido() throws Exception {
        assertEquals("0", new clsTipoVia().Insertar(via(1, "tTv1", "Avenida", null)));
        assertEquals("0", new clsTipoVia().Insertar(via(2, "tTv1", "Avenida B", null)));
        assertTrue(new clsTipoVia().Insertar(via(1, "tTv1", "Otra", null)).contains("tipvia_pkey"));
        assertEquals("Avenida B", TestDb.one("select nombre from tipvia where codigo = 'tTv1' and abv = 'AV'"));
    }

    @Test
    void eliminarBorraElTipo() throws Exception {
        // The positional insert fills codigo, nombre and abv, and leaves the fourth column null.
        TestDb.exec("insert into tipvia values ('tTv2', 'Jiron', 'JR', null)");
        assertEquals("0", new clsTipoVia().Eliminar(via(0, null, null, "tTv2")));
        assertEquals(0, TestDb.count("select * from tipvia where codigo = 'tTv2'"));
    }

    @Test
    void seleccionarListaSegunCondicion() throws Exception {
        TestDb.exec("insert into tipvia values ('tTv3', 'Calle', 'CA', null)");
        ListTableModel m = new clsTipoVia().Seleccionar(via(0, null, null, "where codigo = 'tTv3'"));
        assertEquals(1, m.getRowCount());
        assertEquals("Calle", m.getValueAt(0, 1));
    }
}

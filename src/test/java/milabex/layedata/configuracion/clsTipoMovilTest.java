/*
 * Tests clsTipoMovil on tipo_movil, whose rows are keyed by codigo. Insertar adds a type with op 1
 * and renames an existing one with op 2. Op 1 on an existing code returns "1", and op 2 on a
 * missing code returns "2"; neither changes the table. Eliminar takes the codigo from condicion
 * and returns "2" once the row is gone. Seleccionar takes a where clause.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipoMovil;

class clsTipoMovilTest {

    /**
     * Builds an IdTipoMovil with estado "1" and user admin; the insert test checks that the user
     * was stored.
     */
    private static IdTipoMovil tipo(int op, String codigo, String nombre) {
        IdTipoMovil id = new IdTipoMovil();
        id.setOp(op);
        id.setCodigo(codigo);
        id.setNombre(nombre);
        id.setEstado("1");
        id.setCod_usuario("admin");
        return id;
    }

    @Test
    void insertarGuardaElTipo() throws Exception {
        assertEquals("0", new clsTipoMovil().Insertar(tipo(1, "TI1", "Camion")));
        assertEquals("Camion", TestDb.one("select nombre from tipo_movil where codigo = ? and cod_usuario = 'admin'", "TI1"));
    }

    @Test
    void insertarActualizaYRechazaDuplicadoOFaltante() throws Exception {
        TestDb.exec("insert into tipo_movil (codigo, nombre) values (?, ?)", "TI2", "Antes");
        // The update runs before the refused insert, so the final name "Furgon" shows that the
        // failed insert left the row alone.
        assertEquals("0", new clsTipoMovil().Insertar(tipo(2, "TI2", "Furgon")));
        assertEquals("1", new clsTipoMovil().Insertar(tipo(1, "TI2", "Otro")));
        assertEquals("2", new clsTipoMovil().Insertar(tipo(2, "TI2-NO", "Nadie")));
        assertEquals("Furgon", TestDb.one("select nombre from tipo_movil where codigo = ?", "TI2"));
        assertEquals(0, TestDb.count("select * from tipo_movil where codigo = ?", "TI2-NO"));
    }

    @Test
    void eliminarBorraElTipo() throws Exception {
        TestDb.exec("insert into tipo_movil (codigo, nombre) values (?, ?)", "TE1", "Moto");
        IdTipoMovil id = new IdTipoMovil();
        id.setCondicion("TE1");
        assertEquals("0", new clsTipoMovil().Eliminar(id));
        assertEquals(0, TestDb.count("select * from tipo_movil where codigo = ?", "TE1"));
        // Deleting the same code again returns 2 because the row no longer exists.
        assertEquals("2", new clsTipoMovil().Eliminar(id));
    }

    @Test
    void seleccionarListaSegunLaCondicion() throws Exception {
        TestDb.exec("insert into tipo_movil (codigo, nombre) values (?, ?)", "TS1", "Bus");
        IdTipoMovil id = new IdTipoMovil();
        id.setCondicion("where codigo = 'TS1'");
        ListTableModel m = new clsTipoMovil().Seleccionar(id);
        assertEquals(1, m.getRowCount());
        assertEquals("Bus", m.getValueAt(0, 1));
    }
}

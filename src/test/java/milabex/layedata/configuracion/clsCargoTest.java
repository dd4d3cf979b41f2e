/*
 * Tests clsCargo on the cargo table: Insertar (op 1 inserts, op 2 updates), Eliminar with the code
 * in the condition, and Seleccionar with a where clause. Success returns "0". A repeated code
 * returns the error text that names cargo_pkey.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCargo;

class clsCargoTest {

    /**
     * Sets only the code, name, user, op and condition. Deletes pass the bare code as cond, and
     * listings pass a where clause.
     */
    private static IdCargo cargo(int op, String cod, String nombre, String cond) {
        IdCargo id = new IdCargo();
        id.setOp(op);
        id.setCodigo(cod);
        id.setNombre(nombre);
        id.setCod_usuario("u1");
        id.setCondicion(cond);
        return id;
    }

    @Test
    void insertarGuardaActualizaYRechazaCodigoRepetido() throws Exception {
        assertEquals("0", new clsCargo().Insertar(cargo(1, "tCa1", "Cajero", null)));
        assertEquals("0", new clsCargo().Insertar(cargo(2, "tCa1", "Cajero B", null)));
        assertTrue(new clsCargo().Insertar(cargo(1, "tCa1", "Otro", null)).contains("cargo_pkey"));
        // The stored name is still the updated one, so the refused insert changed nothing.
        assertEquals("Cajero B", TestDb.one("select nombre from cargo where codigo = 'tCa1'"));
    }

    @Test
    void eliminarBorraElCargo() throws Exception {
        TestDb.exec("insert into cargo values ('tCa2', 'Chofer', null)");
        assertEquals("0", new clsCargo().Eliminar(cargo(0, null, null, "tCa2")));
        assertEquals(0, TestDb.count("select * from cargo where codigo = 'tCa2'"));
    }

    @Test
    void seleccionarListaSegunCondicion() throws Exception {
        TestDb.exec("insert into cargo values ('tCa3', 'Vendedor', null)");
        ListTableModel m = new clsCargo().Seleccionar(cargo(0, null, null, "where codigo = 'tCa3'"));
        assertEquals(1, m.getRowCount());
        assertEquals("Vendedor", m.getValueAt(0, 1));
    }
}

/*
 * Checks that clsDircli.Seleccionar returns every address of a client, each row carrying the
 * client's name in column 2 and the address in column 3.
 */
package milabex.layerdata.ventas;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.ventas.IdDirCli;

class clsDircliTest {

    @Test
    void seleccionarDaLasDireccionesDelCliente() throws Exception {
        Object id = TestDb.one("insert into cliente (nombre) values ('tDc1') returning idcliente");
        TestDb.exec("insert into dircliente (idcliente, direccion) values (?, 'Av 1'), (?, 'Av 2')", id, id);
        IdDirCli d = new IdDirCli();
        // The order by inside the condition fixes the row order, so row 1 holds "Av 2"; the
        // condition is appended as given.
        d.setCondicion("where idcliente = " + id + " order by direccion");
        ListTableModel m = new clsDircli().Seleccionar(d);
        assertEquals(2, m.getRowCount());
        assertEquals("tDc1", m.getValueAt(0, 2));
        assertEquals("Av 2", m.getValueAt(1, 3));
    }
}

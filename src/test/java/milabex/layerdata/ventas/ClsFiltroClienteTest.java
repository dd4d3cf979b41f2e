/*
 * Checks that ClsFiltroCliente.Seleccionar, given a where clause in idFiltroCliente, returns the
 * matching client joined to its dircliente address. The client's document number lands in column 2
 * and the address in column 6.
 */
package milabex.layerdata.ventas;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.ventas.idFiltroCliente;

class ClsFiltroClienteTest {

    @Test
    void seleccionarDaElClienteConSuDireccion() throws Exception {
        Object id = TestDb.one("insert into cliente (nombre, nro_documento) values ('tFc1', 'tFc1') returning idcliente");
        TestDb.exec("insert into dircliente (idcliente, direccion) values (?, 'Av tFc1')", id);
        idFiltroCliente f = new idFiltroCliente();
        // The condition is passed whole, including the where keyword, and selects the client just
        // inserted.
        f.setCondicion("where nro_documento = 'tFc1'");
        ListTableModel m = new ClsFiltroCliente().Seleccionar(f);
        assertEquals("tFc1", m.getValueAt(0, 2));
        assertEquals("Av tFc1", m.getValueAt(0, 6));
    }
}

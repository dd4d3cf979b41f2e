/*
 * Checks that clsVales.ListarVales returns the consumption vouchers of one order, filtered and
 * sorted by the given condition.
 */
package milabex.layerdata.ventas;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.ventas.IdVales;

class clsValesTest {

    @Test
    void listarValesDaLosValesDelPedido() throws Exception {
        TestDb.exec("insert into ventas.pedido (idpedido) values ('tVa1')");
        // Two vouchers on the same order; ordering by nro_vale puts V2 in row 1.
        TestDb.exec("insert into ventas.vale_consumo (nro_vale, idpedido, importe) values ('V1', 'tVa1', 15), ('V2', 'tVa1', 5)");
        IdVales v = new IdVales();
        v.setCondicion("where idpedido = 'tVa1' order by nro_vale");
        ListTableModel m = new clsVales().ListarVales(v);
        assertEquals(2, m.getRowCount());
        assertEquals("V2", m.getValueAt(1, 1));
    }
}

/*
 * Checks the product look-ups of clsDetalleBusq: the product search with price, the product's
 * prices, stock per warehouse net of committed quantities, and the product list with total stock.
 * The producto helper seeds a unit, warehouse, product stock, price list, price type and an order
 * line for a product numbered n, so each test reads only its own rows. It then returns a search
 * object whose condition filters on that product.
 */
package milabex.layerdata.ventas;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.ventas.IdDetalleBusq;

class clsDetalleBusqTest {

    /** Product "vD"+n in warehouse 92n with 10 units of unit "vD"+n, priced 25 in a new list; an order takes 4. */
    static IdDetalleBusq producto(int n) throws Exception {
        String p = "vD" + n;
        TestDb.exec("insert into almacen.unidad_medida (codigo, nombre) values (?, 'u')", p);
        // The warehouse id is 920 + n, for example 921 for n = 1, which is what the javadoc's 92n
        // means.
        TestDb.exec("insert into almacen.almacen (idalmacen, nombre) values (?, 'Central')", 920 + n);
        TestDb.exec("insert into almacen.producto (idproducto, descripcion) values (?, 'Casco')", p);
        TestDb.exec("insert into almacen.almacen_producto (idalmacen, idproducto, idunimed, stock) values (?, ?, ?, 10)", 920 + n, p, p);
        // The price list id is generated by the insert and reused for the price row.
        Object l = TestDb.one("insert into comercial.lista_precio (nombre) values (?) returning idlista_precio", p);
        TestDb.exec("insert into comercial.tipo_precio (idtipos_precio, nombre) values (?, 'Contado')", p);
        TestDb.exec("insert into almacen.precio_producto (idlista_precio, idproducto, idunimed, idtipos_precio, pvp) values (?, ?, ?, ?, 25)", l, p, p, p);
        TestDb.exec("insert into ventas.pedido (idpedido) values (?)", p);
        // This order line of 4 units is the commitment that SeleccionarStock subtracts.
        TestDb.exec("insert into ventas.detalle_pedido (idpedido, idproducto, cantidad, idalmacen, idunimed) values (?, ?, 4, ?, ?)", p, p, 920 + n, p);
        IdDetalleBusq b = new IdDetalleBusq();
        b.setCondicion("where idproducto = '" + p + "'");
        return b;
    }

    @Test
    void seleccionarDaElProductoConSuStockYPrecio() throws Exception {
        ListTableModel m = new clsDetalleBusq().Seleccionar(producto(1));
        assertEquals("Casco", m.getValueAt(0, 1));
        assertEquals(25, ((Number) m.getValueAt(0, 8)).intValue());
    }

    @Test
    void seleccionarPreciosDaLosPreciosDelProducto() throws Exception {
        ListTableModel m = new clsDetalleBusq().SeleccionarPrecios(producto(2));
        assertEquals("Contado", m.getValueAt(0, 4));
        assertEquals(25, ((Number) m.getValueAt(0, 7)).intValue());
    }

    @Test
    void seleccionarStockDescuentaLoComprometido() throws Exception {
        ListTableModel m = new clsDetalleBusq().SeleccionarStock(producto(3));
        assertEquals("Central", m.getValueAt(0, 1));
        // The 10 units in stock minus the 4 committed by the order leave 6.
        assertEquals(6, ((Number) m.getValueAt(0, 7)).intValue());
    }

    @Test
    void listarProductosDaElStockTotal() throws Exception {
        ListTableModel m = new clsDetalleBusq().ListarProductos(producto(4));
        // ListarProductos reports the stock of 10 without deducting the 4 committed units.
        assertEquals(10, ((Number) m.getValueAt(0, 5)).intValue());
    }
}

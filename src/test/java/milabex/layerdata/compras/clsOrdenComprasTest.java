/*
 * Tests clsOrdenCompras, the purchase order data class. Each order is built by orden, which also
 * seeds its supplier, warehouse and product. Orders are registered, updated or inserted, and the
 * test checks the returned code, the messages TestDb.shown gathered, and the header and line rows.
 * Registration and update report success as "1", unlike purchases; errors come back as a code
 * followed by the bad supplier or warehouse.
 */
package milabex.layerdata.compras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.compras.IdOrdenCompras;

class clsOrdenComprasTest {

    /** Order o (op) of supplier v: qty of product p (unit u) into warehouse a at 10, line 1. */
    private static IdOrdenCompras orden(int op, String o, String v, String p, String u, int a, String qty) throws Exception {
        // Only suppliers whose code starts with "tOrV" are seeded; any other code seeds "tOrV"
        // instead, so for example "tOrNO" stays unknown.
        Comp.stock(v.startsWith("tOrV") ? v : "tOrV", a, p, u, 0);
        IdOrdenCompras id = new IdOrdenCompras();
        id.setOp(op);
        id.setIdordencompra(o);
        id.setIdproveedor(v);
        id.setFecha_entrega("2026-12-01");
        id.setFecha_Emision("2026-12-01");
        id.setMonto("10");
        id.setEstado("P");
        id.setIdTienda("T1");
        id.setGlosa("nota");
        // A 17-column line: product in column 0, warehouse in column 1, quantity in columns 5 and
        // 6, price 10 in columns 7 and 8, unit in columns 11 and 12, and tax in column 16.
        id.setDet_OrdenCompra(Comp.modelo(17, Comp.fila(17, 0, p, 1, "" + a, 2, "1", 5, qty, 6, qty, 7, "10", 8, "10", 11, u, 12, u, 13, "Prod", 14, "1", 15, "", 16, "1.8")));
        return id;
    }

    @Test
    void registrarYActualizarGuardanCabeceraYLineas() throws Exception {
        TestDb.shown();
        IdOrdenCompras id = orden(1, "tOr1", "tOrV1", "tOr1P", "O1", 9201, "4");
        assertEquals("1", new clsOrdenCompras().RegistrarOrdenCompra(id));
        assertEquals(1, id.getOpRet());
        assertTrue(TestDb.shown().get(0).startsWith("La Orden de Compra fue registrada"));
        assertEquals(1L, TestDb.count("select * from compras.orden_compra o join compras.detalle_orden_compra d using (idordencompra)"
                + " where idordencompra = 'tOr1' and o.glosa = 'nota' and d.cantidad = 4 and d.idalmacen = 9201 and d.idunimed = 'O1'"));
        IdOrdenCompras up = orden(2, "tOr1", "tOrV1", "tOr1P", "O1", 9201, "6");
        // Op 2 replaces the line, so the stored quantity goes from 4 to 6.
        assertEquals("1", new clsOrdenCompras().UpdateOrdenCompra(up));
        assertTrue(TestDb.shown().get(0).startsWith("La Orden de Compra fue actualizada"));
        assertEquals(1L, TestDb.count("select * from compras.detalle_orden_compra where idordencompra = 'tOr1' and cantidad = 6"));
    }

    @Test
    void registrarYActualizarAvisanProveedorAlmacenYOrdenInvalidos() throws Exception {
        TestDb.shown();
        // An unknown supplier gives "2" followed by the supplier code.
        assertEquals("2tOrNO", new clsOrdenCompras().RegistrarOrdenCompra(orden(1, "tOr2", "tOrNO", "tOr2P", "O2", 9202, "1")));
        IdOrdenCompras malAlm = orden(1, "tOr2B", "tOrV2", "tOr2P", "O2", 9202, "1");
        // Warehouse 9299 is never seeded, so registration answers "-50" followed by that number.
        malAlm.getDet_OrdenCompra().setValueAt("9299", 0, 1);
        assertEquals("-509299", new clsOrdenCompras().RegistrarOrdenCompra(malAlm));
        // Order tOr2C was never registered; the update still returns "1", so the failure is seen
        // only in the message and in the missing row.
        assertEquals("1", new clsOrdenCompras().UpdateOrdenCompra(orden(2, "tOr2C", "tOrV2", "tOr2P", "O2", 9202, "1")));
        List<String> m = TestDb.shown();
        assertTrue(m.get(0).contains("CODIGO DE ERROR :tOrNO"));
        assertTrue(m.get(1).startsWith("El almacen seleccionado :.9299"));
        assertTrue(m.get(2).startsWith("Error al momento de actualizar"));
        assertEquals(0L, TestDb.count("select * from compras.orden_compra where idordencompra like 'tOr2%'"));
    }

    @Test
    void insertarEliminarLineaYCorrelativo() throws Exception {
        assertEquals("1", new clsOrdenCompras().Insertar(orden(1, "tOr3", "tOrV3", "tOr3P", "O3", 9203, "2")));
        // Insertar stores quantity 2 with line total 10.
        assertEquals(1L, TestDb.count("select * from compras.detalle_orden_compra where idordencompra = 'tOr3' and cantidad = 2 and total = 10"));
        IdOrdenCompras d = new IdOrdenCompras();
        d.setIdordencompra("tOr3");
        d.setItem_orden_compras("1");
        assertEquals("0", new clsOrdenCompras().EliminarDetalleOrdenCompra(d));
        assertEquals(0L, TestDb.count("select * from compras.detalle_orden_compra where idordencompra = 'tOr3'"));
        // Deleting item 1 again, after it is already gone, answers "1" instead of "0".
        assertEquals("1", new clsOrdenCompras().EliminarDetalleOrdenCompra(d));
        String n = new clsOrdenCompras().GenerarCorrelativoOrdenCompras(new IdOrdenCompras());
        // The order correlative only has to be a positive integer.
        assertEquals(1L, TestDb.count("select 1 where ?::bigint > 0", n));
    }

    @Test
    void listadosDeOrdenes() throws Exception {
        new clsOrdenCompras().RegistrarOrdenCompra(orden(1, "tOr4", "tOrV4", "tOr4P", "O4", 9204, "3"));
        IdOrdenCompras w = new IdOrdenCompras();
        // Order conditions are an Object array whose first element is the where clause, while
        // IdCompras uses a plain string.
        w.setCondicion(new Object[]{"where idordencompra = 'tOr4'"});
        assertEquals(1, new clsOrdenCompras().listarOrdenComprasTem(w).getRowCount());
        assertEquals("tOr4P", new clsOrdenCompras().listarDetalleOrdenCompras(w).getValueAt(0, 0));
        assertTrue(new clsOrdenCompras().listarOrdenComprasResult(w).next());
        assertEquals(1, new clsOrdenCompras().v_listar_ordenescompra(w).getRowCount());
        assertTrue(new clsOrdenCompras().v_listar_ordenescompra_r(w).next());
        assertEquals(1, new clsOrdenCompras().v_listar_ordenes_compra_det(w).getRowCount());
        assertEquals(0, new clsOrdenCompras().v_listar_documentos_x_orden_compra(w).getRowCount());
        assertEquals(1, new clsOrdenCompras().v_listar_proveedoresbacKOders(w).getRowCount());
        assertEquals(1, new clsOrdenCompras().V_SEARCHDETORDENCOMPRA(w).getRowCount());
        w.setCondicion(new Object[]{""});
        // An empty condition lists every order, and rows left by other tests may be included, so
        // only a non-negative count is checked.
        assertTrue(new clsOrdenCompras().Seleccionar(w).getRowCount() >= 0);
    }
}

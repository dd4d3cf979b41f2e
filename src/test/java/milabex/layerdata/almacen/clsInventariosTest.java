/*
 * Drives clsInventarios against the test database through a physical count, an opening balance
 * with serials, and the kardex reports. A count is opened with GrabarInventario, and the id it
 * returns is fed back through the condition and the detail carriers of every later call, so each
 * step depends on the one before it. Results are checked by return code and by reading rows and
 * stock straight from the database through TestDb and Alm. Each test uses its own warehouse number
 * and product code so that its counts and listings only see its own rows.
 */
package milabex.layerdata.almacen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.almacen.IdGuiaremision;
import milabex.layeridentidad.almacen.IdInventario;
import milabex.layeridentidad.configuracion.IdProducto;
import milabex.layeridentidad.sistema.IdSistema;
import milabex.layeridentidad.ventas.IdFacturacion;

class clsInventariosTest {

    /**
     * Wraps the operation code n in an IdSistema, which is passed as the second argument of the
     * save and close calls; every caller here passes 1.
     */
    private static IdSistema op(int n) {
        IdSistema s = new IdSistema();
        s.setOp(n);
        return s;
    }

    /** Inventory carrier for warehouse a, product p, unit u, counting qty; cond for the listings. */
    private static IdInventario inv(Integer id, int a, String p, String u, double qty, String cond) {
        // Cost 2, user "u1" and op 1 are fixed for every carrier. Series and detail start from
        // Alm.modelo() called with no rows, and callers replace them before the calls that read
        // them.
        IdInventario i = new IdInventario();
        i.setIdinventario(id);
        i.setIdalmacen(a);
        i.setIdproducto(p);
        i.setIdUnimed(u);
        i.setCantidad(qty);
        i.setCosto(2);
        i.setIdusuario("u1");
        i.setCondicion(cond);
        i.setSeries(Alm.modelo());
        i.setModelDetalle(Alm.modelo());
        i.setOp(1);
        return i;
    }

    /**
     * Kardex filters as four strings: the warehouse as text, the product, then two empty entries.
     */
    private static ArrayList<String> params(int a, String p) {
        return new ArrayList<String>(List.of("" + a, p, "", ""));
    }

    @Test
    void inventarioCuentaCierraYFijaElStock() throws Exception {
        // Warehouse 8141 starts at 7 units, so the 5 read after closing shows the count was set
        // rather than added (7 + 5 would give 12).
        Alm.stock(8141, "tIN1P", "8I1", 7);
        // The header carries no product, unit or quantity; only the warehouse is given when the
        // count is opened.
        IdInventario cab = inv(null, 8141, null, null, 0, null);
        Object[] r = new clsInventarios().GrabarInventario(cab, op(1));
        assertEquals("0", r[0]);
        assertEquals(1, cab.getOpRet());
        // Index 0 of the result is the status and index 1 is the new inventory id as a string.
        Integer id = Integer.valueOf((String) r[1]);
        // The condition selects this inventory for the two listings checked further down.
        IdInventario det = inv(id, 8141, "tIN1P", "8I1", 3, "where idinventario = " + id);
        // One serial row of 41 columns; saving the detail must link serial SI-1 to this inventory,
        // which the join below checks by comparing the serial id as text.
        det.setSeries(Alm.modelo(Alm.fila(41, 0, "tIN1P", 4, "SI-1", 11, "8I1", 36, "", 39, "8141", 40, "1")));
        assertEquals("0", new clsInventarios().toSaveDetInventario(det, op(1))[0]);
        assertEquals(1L, TestDb.count("select * from almacen.inventario_serie s join almacen.serie_producto p on p.idserie::text = s.idserie where p.serie = 'SI-1' and s.idinventario = ?", id));
        // After the import the stored detail quantity is 5, not the 3 saved above.
        det.setModelDetalle(Alm.modelo(Alm.fila(9, 0, "tIN1P", 3, "2", 4, "2", 5, "4", 7, "8141", 8, "8I1")));
        assertEquals("0", new clsInventarios().toImporDetInventario(det)[0]);
        assertEquals(5.0, ((Number) TestDb.one("select cantidad from almacen.inventario_detalle where idinventario = ?", id)).doubleValue());
        assertEquals(1, new clsInventarios().V_LISTAR_CAB_INVENTARIO(det).getRowCount());
        assertEquals(1, new clsInventarios().v_listar_prodc_inventario_inic(det).getRowCount());

        // The first close returns "0" and leaves the stock at the counted 5. A second close of the
        // same inventory returns "2", and deleting a line from it also returns "2".
        assertEquals("0", new clsInventarios().toCloseInvenrity(det, op(1))[0]);
        assertEquals(5.0, Alm.stock(8141, "tIN1P"));
        assertEquals("2", new clsInventarios().toCloseInvenrity(det, op(1))[0]);
        det.setItem(1);
        assertEquals("2", new clsInventarios().DeleteFromDetInventary(det)[0]);
    }

    @Test
    void borrarLineaDeInventario() throws Exception {
        // A fresh warehouse at zero stock with one counted line, used only to see the delete
        // result codes.
        Alm.stock(8142, "tIN2P", "8I2", 0);
        Integer id = Integer.valueOf((String) new clsInventarios().GrabarInventario(inv(null, 8142, null, null, 0, null), op(1))[1]);
        IdInventario det = inv(id, 8142, "tIN2P", "8I2", 1, null);
        new clsInventarios().toSaveDetInventario(det, op(1));
        det.setItem(1);
        // Deleting item 1 returns "0" the first time and "1" when the same delete is repeated.
        assertEquals("0", new clsInventarios().DeleteFromDetInventary(det)[0]);
        assertEquals("1", new clsInventarios().DeleteFromDetInventary(det)[0]);
    }

    @Test
    void inventarioInicialSeriesYConsolidacion() throws Exception {
        Alm.stock(8143, "tIN3P", "8I3", 0);
        IdGuiaremision g = new IdGuiaremision();
        g.setIdalmacen("8143");
        g.setIdproducto("tIN3P");
        g.setIdunimed("8I3");
        g.setIdusuario("u1");
        // GrabarInv_iniciales returns a plain status string: "0" for the first opening balance of
        // this warehouse and product, "1" when it is called again for the same pair.
        assertEquals("0", new clsInventarios().GrabarInv_iniciales(g));
        assertEquals("1", new clsInventarios().GrabarInv_iniciales(g));
        g.setCondicion("where idalmacen = 8143");
        ListTableModel m = new clsInventarios().v_listar_inv_inicial(g);
        // Column 14 of the listing holds the opening-balance row id. It is reused as the row key
        // of the detail and, prefixed with "II", as the purchase id that the serials are filed
        // under.
        Object ii = m.getValueAt(0, 14);
        // Quantity 4 at cost "1,250.00" with total "5,000.00" (4 × 1250). The stored cost reads
        // back as 1250.0, so the thousands separator does not reach the database.
        g.setModelDetalle(Alm.modelo(Alm.fila(15, 8, "4", 9, "1,250.00", 10, "5,000.00", 14, ii)));
        g.setSeries(Alm.modelo(Alm.fila(41, 0, "tIN3P", 4, "SII-1", 10, "1", 39, "8143", 40, "1")));
        g.setIdcompra("II" + ii);
        assertEquals("0", new clsInventarios().ActualizarInv_iniciales(g));
        assertEquals(1250.0, ((Number) TestDb.one("select costo from almacen.inv_inicial where idinv_inicial = ?", ii)).doubleValue());
        // op3 1 with the same "II" id adds a second serial, SII-2, so two serials are then found
        // for that id.
        g.setOp3(1);
        g.setIdGuia("II" + ii);
        g.setNroserie("SII-2");
        assertEquals("0", new clsInventarios().GrabarSeries_inv_inicial(g));
        assertEquals(2L, TestDb.count("select * from almacen.serie_producto where idcompra = ?", "II" + ii));
        // Consolidating moves the 4 units into stock. A second consolidation returns "2" with a
        // single message and leaves the stock at 4.
        assertEquals("0", new clsInventarios().ConsolidarIvn_inicial(g));
        assertEquals(4.0, Alm.stock(8143, "tIN3P"));
        TestDb.shown();
        assertEquals("2", new clsInventarios().ConsolidarIvn_inicial(g));
        assertEquals(List.of("Inconsistencia Inesperada"), TestDb.shown());
        assertEquals(4.0, Alm.stock(8143, "tIN3P"));
        assertEquals(1, new clsInventarios().RPT_LISTAR_INV_INICIAL(g).getRowCount());
        assertTrue(new clsInventarios().RPT_LISTAR_INV_INICIAL_R(g).next());

        // EliminarSeries returns "-30" and shows one message while serial SII-2 has estado 'V'.
        // Once it is set back to '1', the delete returns "0", and a repeat returns "-10".
        IdFacturacion f = new IdFacturacion();
        f.setIdGenerico("II" + ii);
        TestDb.exec("update almacen.serie_producto set estado = 'V' where serie = 'SII-2'");
        TestDb.shown();
        assertEquals("-30", new clsInventarios().EliminarSeries(f));
        assertEquals(1, TestDb.shown().size());
        TestDb.exec("update almacen.serie_producto set estado = '1' where serie = 'SII-2'");
        assertEquals("0", new clsInventarios().EliminarSeries(f));
        assertEquals("-10", new clsInventarios().EliminarSeries(f));
    }

    @Test
    void kardexValorizadoYSaldos() throws Exception {
        // The product starts at 0 and gets serial SK-1. A purchase of 10 and a sale of 4 go
        // through the stored procedures, leaving 6.
        Alm.stock(8144, "tIN4P", "8I4", 0);
        Alm.serieProducto(8144, "tIN4P", "SK-1");
        TestDb.one("select almacen.sp_actualizar_stock_almacen_compras(2, 8144, 'tIN4P', '8I4', 10, '', false, 1)");
        TestDb.one("select almacen.sp_actualizar_stock_almacen_ventas(7, 8144, 'tIN4P', '8I4', '', 1, 4, '', 1)");
        // Setting the cost of every entry row to 3 fixes the valuation: the second kardex row
        // shows balance 6 in column 17 and value 6 × 3 = 18 in column 19.
        TestDb.exec("update almacen.kardex set costo = 3 where idalmacen = 8144 and ingreso > 0");
        IdInventario i = inv(null, 8144, null, null, 0, "where idalmacen = 8144");
        i.setParams(params(8144, "tIN4P"));
        ListTableModel k = new clsInventarios().ISP_kardex_valorado_COSTO_PROMEDIO(i);
        assertEquals(2, k.getRowCount());
        assertEquals(6.0, ((Number) k.getValueAt(1, 17)).doubleValue());
        assertEquals(18.0, ((Number) k.getValueAt(1, 19)).doubleValue());
        assertTrue(new clsInventarios().ISP_kardex_valorado_COSTO_PROMEDIO_R(i).next());
        IdFacturacion f = new IdFacturacion();
        f.setParams(params(8144, "tIN4P"));
        assertEquals(2, new clsInventarios().kardex_valorizado_promedio(f).getRowCount());
        assertTrue(new clsInventarios().kardex_valorizado_promedio_r(f).next());
        assertTrue(new clsInventarios().productos_alta_rotacion(f).next());

        // The stock is first forced to 99, so that the saldo update is seen to write back the
        // kardex balance of 6 taken from row 1 of the report.
        TestDb.exec("update almacen.almacen_producto set stock = 99 where idalmacen = 8144");
        f.setModeloKdx(Alm.modelo(Alm.fila(24, 0, "tIN4P", 17, k.getValueAt(1, 17), 18, k.getValueAt(1, 18), 22, "8I4", 23, "8144")));
        assertEquals("0", new clsInventarios().USP_ACTUALIZAR_SALDOS_ALMACEN(f));
        assertEquals(6.0, Alm.stock(8144, "tIN4P"));
        assertEquals(1, new clsInventarios().v_listar_productos_almacen(i).getRowCount());
        assertTrue(new clsInventarios().v_listar_productos_almacen_r(i).next());
        assertEquals(1, new clsInventarios().v_stok_almacen_motos(i).getRowCount());
        IdGuiaremision g = new IdGuiaremision();
        g.setCondicion("where idalmacen = 8144");
        assertEquals(1, new clsInventarios().RPT_LISTAR_VALORIZADO(g).getRowCount());
        assertTrue(new clsInventarios().RPT_LISTAR_VALORIZADO_R(g).next());
        IdProducto p = new IdProducto();
        p.setCondicion("where idproducto = 'tIN4P'");
        // The product has no price-margin rows, so that listing is empty while the product listing
        // finds it.
        assertEquals(0, new clsInventarios().v_listar_precio_margenes(p).getRowCount());
        assertEquals(1, new clsInventarios().v_listar_productos(p).getRowCount());
    }
}

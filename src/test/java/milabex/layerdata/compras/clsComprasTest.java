/*
 * Runs the purchase data class clsCompras against a live database through the shared TestDb
 * helper. Each test seeds a supplier, warehouse and product with zero stock via Comp.stock, builds
 * an IdCompras with Comp.compra, calls one clsCompras method and then checks three things: the
 * returned code string, the messages TestDb.shown collected, and the rows and stock left behind.
 * TestDb.shown is called just before the step under test to drain older messages, so the list read
 * afterwards holds only that step's messages. Each test uses its own id prefix and warehouse
 * number, so rows one test leaves never match another test's queries.
 */
package milabex.layerdata.compras;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.compras.IdCompra;
import milabex.layeridentidad.compras.IdCompras;
import milabex.layeridentidad.compras.IdCuentasporPagar;

class clsComprasTest {

    /**
     * Each registration goes through a new clsCompras, and the tests compare the returned string
     * as an outcome code, where "0" means the purchase was recorded.
     */
    private static String registrar(IdCompras id, IdCuentasporPagar cta) {
        return new clsCompras().RegistrarCompra(id, cta);
    }

    @Test
    void registrarMeteStockSeriesYRecibeLaOrden() throws Exception {
        // Stock starts at 0, so the 3 units this purchase adds read back as exactly 3.0
        // afterwards.
        Comp.stock("tCo1V", 9101, "tCo1P", "C1", 0);
        // The order asks for 5 units on item 1; receiving 3 here leaves 2 pending, which the
        // second purchase at the end of the test then exceeds.
        TestDb.exec("insert into compras.orden_compra (idordencompra, idproveedor) values ('tCo1O', 'tCo1V')");
        TestDb.exec("insert into compras.detalle_orden_compra (idordencompra, item, idproducto, cantidad) values ('tCo1O', 1, 'tCo1P', 5)");
        IdCompras id = Comp.compra(1, "tCo1", "tCo1V", "F1", "tCo1P", "C1", 9101, "3", "SC-1");
        // Replaces the default grid row so that column 21, the order item, is 1 instead of 0,
        // tying this line to the order item seeded above.
        id.setDet_compra(Comp.modelo(26, Comp.linea("tCo1P", "C1", 9101, "3", 9101, "3", 1)));
        // Op5 set to 1 together with the order id makes the purchase count against the order,
        // which shows up as cantidad_atendida being 3 afterwards.
        id.setOp5(1);
        id.setIdordencompra("tCo1O");
        id.setId_movimiento("77");
        // The price list row exists only for its generated id, which goes into column 1 of the
        // price grid row.
        Object lp = TestDb.one("insert into comercial.lista_precio (nombre) values ('tCo1') returning idlista_precio");
        TestDb.exec("insert into comercial.tipo_precio (idtipos_precio, nombre) values ('tCo1', 'Menor')");
        id.setActualizaCostos(true);
        // With ActualizaCostos on, this one price row (pvp 15.5 in column 12, precio1 16 in column
        // 16) must end up as a single precio_producto row.
        id.setModel_precios(Comp.modelo(26, Comp.fila(26, 0, "tCo1P", 1, lp.toString(), 2, "C1", 3, "tCo1", 12, "15.5", 16, "16")));
        TestDb.shown();
        assertEquals("0", registrar(id, new IdCuentasporPagar()));
        // On success the request object is also marked with OpRet 1.
        assertEquals(1, id.getOpRet());
        assertEquals(List.of("La compre fue registrada con éxito."), TestDb.shown());
        assertEquals(3.0, Comp.stock(9101, "tCo1P"));
        assertEquals(1L, TestDb.count("select * from compras.detalle_compra where idcompra = 'tCo1' and cantidad = 3 and item_orden = 1"));
        assertEquals(1L, TestDb.count("select * from almacen.serie_producto where idcompra = 'tCo1' and serie = 'SC-1'"));
        // The quantity is read back as text with six decimals, so 3 received reads "3.000000".
        assertEquals("3.000000", Comp.one("select cantidad_atendida from compras.detalle_orden_compra where idordencompra = 'tCo1O'"));
        assertEquals(1L, TestDb.count("select * from almacen.precio_producto where idproducto = 'tCo1P' and pvp = 15.5 and precio1 = 16"));
        assertEquals("77", Comp.one("select id_movimiento from compras.compra where idcompra = 'tCo1' and anio = '2026' and idmes = '12'"));
        // the order has 2 pending: 3 more is too many
        IdCompras mas = Comp.compra(1, "tCo1B", "tCo1V", "F1B", "tCo1P", "C1", 9101, "3", null);
        // Same order item 1 again: 3 more against the 2 pending gives "-01", the over-quantity
        // message, and no header row for tCo1B.
        mas.setDet_compra(Comp.modelo(26, Comp.linea("tCo1P", "C1", 9101, "3", 9101, "3", 1)));
        mas.setOp5(1);
        mas.setIdordencompra("tCo1O");
        assertEquals("-01", registrar(mas, new IdCuentasporPagar()));
        assertTrue(TestDb.shown().get(0).startsWith("La cantidad de la Linea Sobre Pasa"));
        assertEquals(0L, TestDb.count("select * from compras.compra where idcompra = 'tCo1B'"));
    }

    @Test
    void registrarAvisaDocumentoRepetidoCompraInexistenteYSerieRepetida() throws Exception {
        Comp.stock("tCo2V", 9102, "tCo2P", "C2", 0);
        // The first document of series F2 with serial SC-2 succeeds; the next three calls each
        // break a different rule.
        assertEquals("0", registrar(Comp.compra(1, "tCo2", "tCo2V", "F2", "tCo2P", "C2", 9102, "1", "SC-2"), new IdCuentasporPagar()));
        TestDb.shown();
        // Comp.compra always uses document number 1, so the same supplier and series F2 repeat the
        // document: code "10" and the header error message.
        assertEquals("10", registrar(Comp.compra(1, "tCo2B", "tCo2V", "F2", "tCo2P", "C2", 9102, "1", null), new IdCuentasporPagar()));
        // Op 2 edits an existing purchase; tCo2X was never registered, so the result is "-403".
        assertEquals("-403", registrar(Comp.compra(2, "tCo2X", "tCo2V", "F2X", "tCo2P", "C2", 9102, "1", null), new IdCuentasporPagar()));
        // A new document that reuses serial SC-2 returns "-2" with the serial appended.
        assertEquals("-2SC-2", registrar(Comp.compra(1, "tCo2C", "tCo2V", "F2C", "tCo2P", "C2", 9102, "1", "SC-2"), new IdCuentasporPagar()));
        List<String> m = TestDb.shown();
        assertTrue(m.get(0).startsWith("A OCURRIDO UN ERROR \nAL REGISTRAR LA CABECERA DE COMPRA"));
        assertTrue(m.get(1).startsWith("EL NRO DE COMPRA NO EXISTE"));
        assertTrue(m.get(2).startsWith("La Serie "));
        // Only the first purchase added stock: 1.0, because the three rejected calls added none.
        assertEquals(1.0, Comp.stock(9102, "tCo2P"));
    }

    @Test
    void registrarAlCreditoAbreLaCuentaPorPagarYSusCuotas() throws Exception {
        Comp.stock("tCo3V", 9103, "tCo3P", "C3", 0);
        IdCuentasporPagar cta = new IdCuentasporPagar();
        cta.setOp(1);
        cta.setOp2(1);
        cta.setOp4(1);
        cta.setFecha_emision("2026-12-01");
        cta.setCapital("10");
        cta.setEstado("P");
        // The document row is year, month and purchase id, which links the account payable to
        // purchase tCo3.
        cta.setCabDocumentos(Comp.modelo(3, new Object[]{"2026", "12", "tCo3"}));
        // Two cuotas of 5 each (amount in columns 2 and 4, due date in column 1, number in column
        // 7) add up to the capital of 10.
        cta.setModelCreditos(Comp.modelo(10, Comp.fila(10, 1, "2027-01-01", 2, "5", 4, "5", 7, "1"), Comp.fila(10, 1, "2027-02-01", 2, "5", 4, "5", 7, "2")));
        assertEquals("0", registrar(Comp.compra(1, "tCo3", "tCo3V", "F3", "tCo3P", "C3", 9103, "1", null), cta));
        // The account id is found through the link table row with estado 'A' and is reused for
        // every later check.
        Object idc = TestDb.one("select idcuenta_xpagar from compras.compra_cuenta_xpagar where idcompra = 'tCo3' and estado = 'A'");
        assertEquals("tCo3V", TestDb.one("select idproveedor from creditos.cuenta_xpagar where idcuenta_xpagar = ?", idc));
        assertEquals(2L, TestDb.count("select * from creditos.cuota where idcuenta_xpagar = ? and monto_cuota = 5", idc));
        IdCompras ed = Comp.compra(2, "tCo3", "tCo3V", "F3", "tCo3P", "C3", 9103, "1", null);
        // The edit's 8-column credit grid rewrites cuota 1 (column 0) with a new due date and
        // amount 4.
        ed.setCreditos(Comp.modelo(8, Comp.fila(8, 0, "1", 1, "2027-01-15", 2, "4", 4, "4", 7, "1")));
        // The account id must be set on cta so that the update and the later annulment act on the
        // account opened above.
        cta.setIdcuenta_xpagar(idc.toString());
        assertEquals("0", new clsCompras().ActualizarcabeceraCompra(ed, cta));
        assertEquals(1L, TestDb.count("select * from creditos.cuota where idcuenta_xpagar = ? and nro_cuota = 1 and monto_cuota = 4"
                + " and fecha_vencimiento = '2027-01-15'", idc));
        // a paid cuota stops the annulment
        TestDb.exec("update creditos.cuota set amortizacion = 1 where idcuenta_xpagar = ? and nro_cuota = 1", idc);
        IdCompras an = Comp.compra(2, "tCo3", "tCo3V", "F3", "tCo3P", "C3", 9103, "1", null);
        an.setEstado("N");
        TestDb.shown();
        // Cuota 1 now shows an amortization, so annulment returns "-404" and the header keeps
        // estado "1".
        assertEquals("-404", new clsCompras().AnularCompra(an, cta));
        assertTrue(TestDb.shown().get(0).startsWith("La compra no puede ser anulada"));
        assertEquals("1", Comp.one("select estado from compras.compra where idcompra = 'tCo3'"));
    }

    @Test
    void registrarAlContadoPagaDesdeLaCaja() throws Exception {
        Comp.stock("tCo4V", 9104, "tCo4P", "C4", 0);
        IdCompras id = Comp.compra(1, "tCo4", "tCo4V", "F4", "tCo4P", "C4", 9104, "1", null);
        // The 13-value data list drives the cash payment; its first value "CJ1" becomes the
        // movement's idcaja.
        id.setData(new ArrayList<Object>(Arrays.asList("CJ1", "12", "u1", "1", "01", "1", "0", "1", "2026-12-01", "0", "0", "0", "")));
        assertEquals("0", registrar(id, new IdCuentasporPagar()));
        // The cash movement is joined through compra.idmovcaja, and its gastos equals the purchase
        // total 10 and its serie equals the document series F4.
        assertEquals(1L, TestDb.count("select * from operaciones.movimiento_caja m join compras.compra c on c.idmovcaja = m.idmovimiento"
                + " where c.idcompra = 'tCo4' and m.gastos = 10 and m.idcaja = 'CJ1' and m.serie = 'F4'"));
    }

    @Test
    void actualizarPasaLaLineaDeAlmacenYCantidad() throws Exception {
        Comp.stock("tCo5V", 9105, "tCo5P", "C5", 0);
        Comp.stock("tCo5V", 9106, "tCo5P", "C5", 0);
        // 3 units go into warehouse 9105 first, so the update below has stock to move.
        assertEquals("0", registrar(Comp.compra(1, "tCo5", "tCo5V", "F5", "tCo5P", "C5", 9105, "3", null), new IdCuentasporPagar()));
        IdCompras id = Comp.compra(2, "tCo5", "tCo5V", "F5", "tCo5P", "C5", 9106, "5", null);
        // The edited line names the new warehouse 9106 and quantity 5, while columns 17 and 23
        // carry the old warehouse 9105 and old quantity 3: the old 3 is taken back (9105 reads
        // 0.0) and 9106 gets 5.
        id.setDet_compra(Comp.modelo(26, Comp.linea("tCo5P", "C5", 9106, "5", 9105, "3", 0)));
        TestDb.shown();
        assertEquals("0", new clsCompras().ActualizarcabeceraCompra(id, new IdCuentasporPagar()));
        assertEquals(List.of("La compra fue Actualizada con éxito."), TestDb.shown());
        assertEquals(0.0, Comp.stock(9105, "tCo5P"));
        assertEquals(5.0, Comp.stock(9106, "tCo5P"));
        // The rewritten line keeps the grid's amounts: total 10 and incluido 10.
        assertEquals(1L, TestDb.count("select * from compras.detalle_compra where idcompra = 'tCo5' and idalmacen = 9106 and cantidad = 5 and total = 10 and incluido = 10"));
        // Updating a purchase id that was never registered gives "-403".
        assertEquals("-403", new clsCompras().ActualizarcabeceraCompra(Comp.compra(2, "tCo5X", "tCo5V", "F5X", "tCo5P", "C5", 9106, "1", null), new IdCuentasporPagar()));
        assertTrue(TestDb.shown().get(0).startsWith("EL NRO DE COMPRA NO EXISTE"));
    }

    @Test
    void anularSacaElStockYLiberaLasSeries() throws Exception {
        Comp.stock("tCo6V", 9107, "tCo6P", "C6", 0);
        // Two purchases of 2 and 1 units leave 3 in stock, each with its own serial.
        assertEquals("0", registrar(Comp.compra(1, "tCo6", "tCo6V", "F6", "tCo6P", "C6", 9107, "2", "SC-6"), new IdCuentasporPagar()));
        assertEquals("0", registrar(Comp.compra(1, "tCo6B", "tCo6V", "F6B", "tCo6P", "C6", 9107, "1", "SC-6B"), new IdCuentasporPagar()));
        IdCompras an = Comp.compra(2, "tCo6", "tCo6V", "F6", "tCo6P", "C6", 9107, "2", null);
        an.setEstado("N");
        TestDb.shown();
        // Annulment reports success as "-1" with its message, and OpRet is 1.
        assertEquals("-1", new clsCompras().AnularCompra(an, new IdCuentasporPagar()));
        assertEquals(List.of("EL COMPROBANTE DE COMPRA HA SIDO ANULADO"), TestDb.shown());
        assertEquals(1, an.getOpRet());
        // Stock drops by the annulled 2 units (3 to 1.0), serial SC-6 is deleted, and the header
        // estado becomes "N".
        assertEquals(1.0, Comp.stock(9107, "tCo6P"));
        assertEquals(0L, TestDb.count("select * from almacen.serie_producto where serie = 'SC-6'"));
        assertEquals("N", Comp.one("select estado from compras.compra where idcompra = 'tCo6'"));
        // Annulling the same purchase a second time gives "-2".
        assertEquals("-2", new clsCompras().AnularCompra(an, new IdCuentasporPagar()));
        assertTrue(TestDb.shown().get(0).contains("Codigo de error: -2"));
        // a serial number already sold stops it
        TestDb.exec("update almacen.serie_producto set estado = 'V' where serie = 'SC-6B'");
        IdCompras b = Comp.compra(2, "tCo6B", "tCo6V", "F6B", "tCo6P", "C6", 9107, "1", null);
        b.setEstado("N");
        // A serial in estado 'V' blocks the annulment: the code is "-402" followed by the serial
        // and a semicolon, and stock stays at 1.0.
        assertEquals("-402SC-6B;", new clsCompras().AnularCompra(b, new IdCuentasporPagar()));
        assertTrue(TestDb.shown().get(0).startsWith("La serie  : SC-6B  Ya tiene movimiento"));
        assertEquals(1.0, Comp.stock(9107, "tCo6P"));
    }

    @Test
    void insertarGuardaCabeceraLineasYSeries() throws Exception {
        Comp.stock("tCo7V", 9108, "tCo7P", "C7", 0);
        IdCompras id = Comp.compra(1, "tCo7", "tCo7V", "F7", "tCo7P", "C7", 9108, "2", null);
        // Insertar reads a 20-column grid: product in column 0, quantity 2 in column 4, warehouse
        // in column 16 and unit in column 17.
        id.setDet_compra(Comp.modelo(20, Comp.fila(20, 0, "tCo7P", 4, "2", 16, "9108", 17, "C7", 18, "")));
        // The series grid has 8 columns with the serial in column 4, and it is stored with the
        // line's warehouse 9108.
        id.setSeries(Comp.modelo(8, Comp.fila(8, 0, "tCo7P", 4, "SC-7")));
        TestDb.shown();
        new clsCompras().Insertar(id);
        assertEquals(List.of("Proceso efectuado con exito"), TestDb.shown());
        assertEquals(1L, TestDb.count("select * from compras.detalle_compra where idcompra = 'tCo7' and cantidad = 2 and idalmacen = 9108"));
        assertEquals(1L, TestDb.count("select * from almacen.serie_producto where idcompra = 'tCo7' and serie = 'SC-7' and idalmacen = 9108"));
        // Repeating the same id is refused with the "ya esta generado" message.
        new clsCompras().Insertar(id);
        assertEquals(List.of(" El codigo del Producto \n ya esta generado "), TestDb.shown());
        id.setIdcompra("tCo7B");
        id.setSerie("F7B");
        // A new id, a new series and an empty series grid are enough for a second insert of the
        // same line.
        id.setSeries(Comp.modelo(8));
        new clsCompras().Insertar(id);
        assertEquals(List.of("Proceso efectuado con exito"), TestDb.shown());
        assertEquals(1L, TestDb.count("select * from compras.detalle_compra where idcompra = 'tCo7B' and cantidad = 2"));
    }

    @Test
    void correlativosYNotaDeCreditoQueDevuelveStock() throws Exception {
        Comp.stock("tCo8V", 9109, "tCo8P", "C8", 0);
        IdCompras c = new IdCompras();
        c.setAnio("2026");
        c.setIdmes("12");
        // The generated number is checked to be a positive integer by casting it in SQL, and it is
        // then used as the purchase id.
        String n = new clsCompras().GenerarCorrelativoCompas(c);
        assertEquals(1L, TestDb.count("select 1 where ?::bigint > 0", n));
        assertEquals("0", registrar(Comp.compra(1, n, "tCo8V", "F8", "tCo8P", "C8", 9109, "5", null), new IdCuentasporPagar()));
        IdCompra nc = new IdCompra();
        nc.setAnio(2026);
        nc.setId_mes(12);
        nc.setId_sucursal("T1");
        // GenCorrelCompra answers {"Ok", next}; after purchase n is recorded, next is n + 1, and
        // it becomes the credit note's id.
        Object[] g = new clsCompras().GenCorrelCompra(nc);
        assertEquals("Ok", g[0]);
        assertEquals(Long.parseLong(n) + 1, Long.parseLong(g[1].toString()));
        nc.setOp(1);
        nc.setId_compra(Integer.parseInt(g[1].toString()));
        nc.setId__compra(Integer.parseInt(n));
        nc.setImp_total(new java.math.BigDecimal("20"));
        nc.setAfecta_stock(true);
        // The credit note row returns 2 units (column 6) at 10 (column 7); with AfectaStock on,
        // stock goes from 5 to 3.
        nc.setModel(Comp.modelo(24, Comp.fila(24, 0, "1", 1, "9109", 2, "tCo8P", 3, "9109", 6, "2", 7, "10", 13, "1", 19, "1", 23, "1")));
        // Saving answers the same {"Ok", id} pair that the correlative returned.
        assertArrayEquals(new Object[]{"Ok", g[1]}, new clsCompras().GrabarNCrediro(nc));
        assertEquals(3.0, Comp.stock(9109, "tCo8P"));
        // The view links the note to purchase n as its reference document and carries the given
        // total of 20.
        assertEquals(1L, TestDb.count("select * from compras.v__nota__credito__proveedores where idcompra = ? and idcomprobante_referencia = ? and total = 20", g[1], n));
        assertEquals(1L, TestDb.count("select * from compras.detalle_compra where idcompra = ? and cantidad = 2", g[1]));
    }

    @Test
    void listadosDeCompras() throws Exception {
        Comp.stock("tCo9V", 9110, "tCo9P", "C9", 0);
        assertEquals("0", registrar(Comp.compra(1, "tCo9", "tCo9V", "F9", "tCo9P", "C9", 9110, "4", null), new IdCuentasporPagar()));
        IdCompras w = new IdCompras();
        // Every listing appends this condition text to its query, so each of them should see only
        // purchase tCo9.
        w.setCondicion("where idcompra = 'tCo9'");
        assertEquals(1, new clsCompras().listarComprasTem(w).getRowCount());
        assertEquals(1, new clsCompras().listar(w).getRowCount());
        assertEquals(1, new clsCompras().listarCompras_Detalle(w).getRowCount());
        assertEquals("tCo9P", new clsCompras().listarDetalleCompras(w).getValueAt(0, 0));
        assertEquals(1, new clsCompras().v_listado_compras_reporte_preview(w).getRowCount());
        assertEquals(1, new clsCompras().v_comprasproducto(w).getRowCount());
        assertEquals(1, new clsCompras().v_registrocompras(w).getRowCount());
        assertEquals("20261200", new clsCompras().v__registrocompras__ple(w).getValueAt(0, 0));
        assertEquals(1, new clsCompras().v_detcompras(w).getRowCount());
        IdCompra w2 = new IdCompra();
        w2.setCondicion("where idcompra = 'tCo9'");
        assertEquals(1, new clsCompras().v_compras(w2).getRowCount());
        assertEquals(0, new clsCompras().v__nota__credito__proveedores(w2).getRowCount());
        w.setCondicion("where idmes = '12'");
        // Month '12' has the name "DICIEMBRE" in column 1.
        assertEquals("DICIEMBRE", new clsCompras().SeleccionarMeses(w).getValueAt(0, 1));
        w.setCondicion("where cod_proveedor = 'tCo9V'");
        // Comp.stock gives the supplier only a code, a name and a ruc, so the address check finds
        // no rows.
        assertEquals(0, new clsCompras().VerificaDirProveedor(w).getRowCount());
        w.setCondicion("where idtipooperacion = '01'");
        assertEquals(1, new clsCompras().SeleccionartOpCompra(w).getRowCount());
        w.setCondicion("where idproveedor = 'tCo9V'");
        assertEquals(0, new clsCompras().V_SEARCHDETORDENCOMPRA(w).getRowCount());
        w.setCondicion("where idcompra = 'tCo9'");
        // The result-set variant is checked only for having a first row.
        java.sql.ResultSet rs = new clsCompras().listarComprasResult(w);
        assertTrue(rs.next());
    }
}

/*
 * Integration tests for clsMovimientosCaja. Each test seeds a cash desk, store and receipt series
 * with caja(), and builds movements with mov() or a full sale with venta(). It then calls one
 * save, liquidation, bank or listing method and checks the code, the rows written, the desk
 * balance from saldo() and the messages from TestDb.shown(). Store names tMc1 to tMc13 and desks
 * 1301 to 1313 keep each test's data apart. The series is always the store name plus "S", which
 * mov() and vender() rely on to recover the store and the order.
 */
package milabex.layerdata.operaciones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCaja;
import milabex.layeridentidad.configuracion.IdFormaPago;
import milabex.layeridentidad.configuracion.IdMoneda;
import milabex.layeridentidad.configuracion.IdTipoComprobante;
import milabex.layeridentidad.configuracion.IdTipoVenta;
import milabex.layeridentidad.configuracion.IdTurno;
import milabex.layeridentidad.creditos.IdCreditos;
import milabex.layeridentidad.operaciones.IdMovimientosCaja;
import milabex.layeridentidad.ventas.IdPedidos;
import milabex.layeridentidad.ventas.IdDetalle;
import milabex.layeridentidad.ventas.IdFacturacion;

class clsMovimientosCajaTest {

    /**
     * Message expected whenever a series and number already used for a receipt is saved again.
     */
    private static final String EXISTE = "Nro y Serie de Comprobante ya Existe\nGenere Nuevo Correlativo \nque sea consitente con el comprobante Fisico";

    /** A desk numbered n, with store p, receipt type p and its series p+"S" of transaction tr; gives the type's id. */
    private static String caja(int n, String p, String tr) throws Exception {
        TestDb.exec("insert into caja (idcaja, nombre) values (?, 'Caja')", n);
        TestDb.exec("insert into archivo.empresa (cod_coop, nom_coop) values (?, 'E')", p);
        TestDb.exec("insert into archivo.sucursal (idsucursal, idempresa, nombre) values (?, ?, 'S')", p, p);
        TestDb.exec("insert into archivo.tienda (idtienda, idsucursal, nombre) values (?, ?, 'T')", p, p);
        Object tc = TestDb.one("insert into tipcomprobante (nombre) values (?) returning idtipcomprobante", p);
        // The series is p + "S" for transaction tr; these tests pass "32" for plain cash movements
        // and "20" for sales.
        TestDb.exec("insert into archivo.config_serie (idtransaccion, idtipcomprobante, num_serie, idtienda) values (?, ?, ?, ?)",
                tr, tc, p + "S", p);
        return tc.toString();
    }

    /**
     * Builds a cash movement for desk caja dated 2026-01-10, with the same serie in
     * SerieComprobante and Serie_documento. The store id is the serie without its last character:
     * "tMc1S" gives store "tMc1", and a null serie gives none.
     */
    private static IdMovimientosCaja mov(int op, String id, int caja, String tc, String serie, String nro, String cob, String gas) {
        IdMovimientosCaja m = new IdMovimientosCaja();
        m.setOp(op);
        m.setIdmovimiento(id);
        m.setIdcaja(String.valueOf(caja));
        m.setIdTipComprobante(tc);
        m.setSerieComprobante(serie);
        m.setSerie_documento(serie);
        m.setNro_documento(nro);
        m.setCobranzas(cob);
        m.setGastos(gas);
        m.setFecha_mov("2026-01-10");
        m.setIdusuario("1");
        m.setEstado("1");
        m.setLiquida("0");
        m.setIdTienda(serie == null ? null : serie.substring(0, serie.length() - 1));
        return m;
    }

    /**
     * Builds a one-row table model that holds the values of v in column order, the form in which
     * detail, payment and voucher rows are passed.
     */
    private static DefaultTableModel fila(Object... v) {
        DefaultTableModel t = new DefaultTableModel(1, v.length);
        for (int k = 0; k < v.length; k++) {
            t.setValueAt(v[k], 0, k);
        }
        return t;
    }

    /** A desk n with series p+"S", order p+"P", warehouse and currency n, unit u, voucher p+"V" of 20;
     *  a sale of the order with one line of 50 and one payment. */
    private static IdMovimientosCaja venta(int n, String p, String u) throws Exception {
        String tc = caja(n, p, "20");
        TestDb.exec("insert into ventas.pedido (idpedido) values (?)", p + "P");
        TestDb.exec("insert into almacen.almacen (idalmacen, nombre) values (?, 'A')", n);
        TestDb.exec("insert into almacen.unidad_medida (codigo, nombre) values (?, 'U')", u);
        TestDb.exec("insert into divisa (iddivisa, nombre) values (?, 'S/')", n);
        TestDb.exec("insert into ventas.vale_consumo (nro_vale, importe) values (?, 20)", p + "V");
        IdMovimientosCaja m = mov(1, null, n, tc, p + "S", "1", null, null);
        m.setIdDivisa(n);
        m.setMonto_total("50");
        m.setTOTAL_COBRANZAS("50");
        m.setTOTAL_MOVIMEINTO("50");
        // One detail line with 2 at column 1, 25 at column 8 and 50 at column 13; column 16 is
        // unit u and column 18 is warehouse n as text.
        m.setModelDetalle(fila(p + "X", "2", 0, 0, 0, 0, "10", 0, "25", "0", 0, 0, 0, "50", "1", 0, u, "A", "" + n, "0"));
        // One payment row of 50 in currency n with method "EF".
        m.setModelMov(fila(null, null, null, "op", null, "50", "50", null, "0", "" + n, "EF", "0", "T"));
        // Voucher p + "V" of 20, applied to the sale.
        m.setModelVales(fila(p + "V", null, "20"));
        return m;
    }

    /**
     * Runs one of three sale entry points on m: 0 calls GuardaMovimeintoCaja, 1 calls
     * GrabarMovPedidos and any other value calls GuardaMovimeintoCajaCreditos. The order id comes
     * from the serie ("tMc9S" → "tMc9P"), and desk and receipt type are copied from m.
     */
    private static String vender(int job, IdMovimientosCaja m, IdCreditos c) {
        IdCaja caja = new IdCaja();
        caja.setIdcaja(Integer.valueOf(m.getIdcaja()));
        IdTipoComprobante tc = new IdTipoComprobante();
        tc.setIdTipComprobante(m.getIdTipComprobante());
        IdPedidos p = new IdPedidos();
        p.setIdpedido(m.getSerie_documento().replace("S", "P"));
        clsMovimientosCaja cls = new clsMovimientosCaja();
        IdFormaPago fp = new IdFormaPago();
        return job == 0 ? cls.GuardaMovimeintoCaja(m, fp, caja, new IdTurno(), new IdTipoVenta(), tc, new IdMoneda(), p, c)
                : job == 1 ? cls.GrabarMovPedidos(m, fp, caja, new IdTurno(), new IdTipoVenta(), tc, new IdMoneda(), p, c)
                : cls.GuardaMovimeintoCajaCreditos(m, fp, caja, new IdTurno(), new IdTipoVenta(), tc, new IdMoneda(), p, c);
    }

    private static IdMovimientosCaja cond(String c) {
        IdMovimientosCaja m = new IdMovimientosCaja();
        m.setCondicion(c);
        return m;
    }

    /**
     * Current balance of a desk from the arqueo view; the liquidation tests expect null once the
     * desk is liquidated.
     */
    private static Object saldo(int caja) throws Exception {
        return TestDb.one("select saldo from operaciones.v_listar_arqueo_caja where idcaja = ?", String.valueOf(caja));
    }

    @Test
    void grabarMovimientoCajaGuardaActualizaYCuentaElCorrelativo() throws Exception {
        String tc = caja(1301, "tMc1", "32");
        IdMovimientosCaja m = mov(1, null, 1301, tc, "tMc1S", "7", "100", null);
        // A new movement with cobranzas 100 returns a code starting with "0", moves the
        // correlativo to 1 and sets the desk balance to 100.00.
        assertTrue(new clsMovimientosCaja().GrabarMovimientoCaja(m).startsWith("0"));
        assertEquals(1, m.getOpRet());
        assertEquals(1, TestDb.one("select correlativo from archivo.config_serie where num_serie = 'tMc1S'"));
        Object id = TestDb.one("select idmovimiento from operaciones.movimiento_caja where idcaja = '1301'");
        assertEquals(new BigDecimal("100.00"), saldo(1301));
        // Op 2 edits the same movement to cobranzas 80 and gastos 5. The balance becomes 80 - 5 =
        // 75.00, and there is still one movement.
        assertTrue(new clsMovimientosCaja().GrabarMovimientoCaja(mov(2, id.toString(), 1301, tc, "tMc1S", "7", "80", "5")).startsWith("0"));
        assertEquals(new BigDecimal("75.00"), saldo(1301));
        assertEquals(1, new clsMovimientosCaja().v_listar_movimientos_caja(cond("where idcaja = '1301'")).getRowCount());
    }

    @Test
    void grabarMovimientoCajaAvisaLosErrores() throws Exception {
        String tc = caja(1302, "tMc2", "32");
        TestDb.shown();
        // Unknown desk 1399 gives "10", zero cobranzas gives "-1", and an edit of id 0 gives
        // "-10".
        assertEquals("10", new clsMovimientosCaja().GrabarMovimientoCaja(mov(1, null, 1399, tc, "tMc2S", "1", "5", null)));
        assertEquals("-1", new clsMovimientosCaja().GrabarMovimientoCaja(mov(1, null, 1302, tc, "tMc2S", "1", "0", null)));
        assertEquals("-10", new clsMovimientosCaja().GrabarMovimientoCaja(mov(2, "0", 1302, tc, "tMc2S", "1", "5", null)));
        // Stores the movement once, so repeating its serie and number gives "20".
        new clsMovimientosCaja().GrabarMovimientoCaja(mov(1, null, 1302, tc, "tMc2S", "1", "5", null));
        assertEquals("20", new clsMovimientosCaja().GrabarMovimientoCaja(mov(1, null, 1302, tc, "tMc2S", "1", "5", null)));
        // Series "xxS" has no configuration, so updating the correlatives fails with "1" and no
        // extra movement is stored.
        assertEquals("1", new clsMovimientosCaja().GrabarMovimientoCaja(mov(1, null, 1302, tc, "xxS", "2", "5", null)));
        assertEquals(List.of("La caja Seleccionada no existe", "Los datos Ingresados No son consistentes",
                "Caja y nro de movimiento editados no existe", "La operacion ya ha sido ejecutada\n realice una nueva Operacion",
                "Ocurrio un error al momento de actualizar correlativos"), TestDb.shown());
        assertEquals(1, TestDb.count("select * from operaciones.movimiento_caja where idcaja = '1302'"));
    }

    @Test
    void liquidacionCierraLaCajaYEliminarlaLaAbre() throws Exception {
        caja(1303, "tMc3", "32");
        // A cobranza of 60 opens the desk balance that the liquidation below closes.
        new clsMovimientosCaja().GrabarMovimientoCajaLiquidacion(mov(1, null, 1303, null, null, null, "60", null));
        IdMovimientosCaja liq = mov(1, null, 1303, null, null, null, null, "60");
        // With op2 = 1, this gasto of 60 closes the desk, and saldo() then finds no balance.
        liq.setOp2(1);
        String r = new clsMovimientosCaja().GrabarMovimientoCajaLiquidacion(liq);
        assertEquals("0", r);
        assertEquals(null, saldo(1303));
        // The liquidation is the newest movement, and its view row counts both movements: 2.
        Object nro = TestDb.one("select max(idmovimiento) from operaciones.movimiento_caja where idcaja = '1303'");
        assertEquals(2L, TestDb.one("select movimientos from operaciones.v_listar_arqueo_caja_liq where nro_liquidacion = ?", nro.toString()));
        assertEquals(1, new clsMovimientosCaja().V_LISTAR_ARQUEO_CAJA_LIQ(cond("where idcaja = '1303'")).getRowCount());
        IdMovimientosCaja del = mov(0, nro.toString(), 1303, null, null, null, null, null);
        // Deleting the liquidation reopens the balance at 60.00. A second delete answers "1".
        assertEquals("0", new clsMovimientosCaja().EliminarLiquidarCaja(del));
        assertEquals(new BigDecimal("60.00"), saldo(1303));
        TestDb.shown();
        assertEquals("1", new clsMovimientosCaja().EliminarLiquidarCaja(del));
        assertEquals(List.of("Inconsistencia Inesperada :"), TestDb.shown());
    }

    @Test
    void liquidarCajaCierraElDia() throws Exception {
        caja(1304, "tMc4", "32");
        IdMovimientosCaja m = mov(1, null, 1304, null, null, null, "9", null);
        // A movement of 9 dated 2025-03-04, which LiquidarCaja then closes.
        m.setFecha_mov("2025-03-04");
        new clsMovimientosCaja().GrabarMovimientoCajaLiquidacion(m);
        assertEquals("0", new clsMovimientosCaja().LiquidarCaja(m));
        assertEquals(null, saldo(1304));
        // Liquidating again answers "1". Op 2 reverses the liquidation, and the balance of 9.00
        // returns.
        assertEquals("1", new clsMovimientosCaja().LiquidarCaja(m));
        m.setOp(2);
        assertEquals("0", new clsMovimientosCaja().LiquidarCaja(m));
        assertEquals(new BigDecimal("9.00"), saldo(1304));
    }

    @Test
    void bancosTransfierenYMuevenElSaldo() throws Exception {
        TestDb.exec("insert into banco (codigo, nombre) values ('tMcB', 'Banco')");
        TestDb.exec("insert into tipmovimiento (codigo, nombre) values ('tMcR', 'RETIRO')");
        Object a = TestDb.one("insert into operaciones.cuenta_bancaria (idbanco, numero, saldo) values ('tMcB', 'A', 100) returning idcuenta");
        // Account A starts with 100, and account B is created without a saldo.
        Object b = TestDb.one("insert into operaciones.cuenta_bancaria (idbanco, numero) values ('tMcB', 'B') returning idcuenta");
        IdMovimientosCaja m = mov(0, null, 0, null, null, null, null, null);
        m.setIdcuenta_origen(a.toString());
        m.setIdcuenta_destino(b.toString());
        m.setTOTAL_MOVIMEINTO("30");
        // Transfers 30 from A to B.
        assertEquals("0", new clsMovimientosCaja().TRANSFERENCIA_BANCOS(m));
        // A RETIRO of 10 then leaves B at 30 - 10 = 20.00, which is row 1 when ordered by numero.
        m.setIdTipoMovimeinto("tMcR");
        m.setTOTAL_MOVIMEINTO("10");
        assertEquals("0", new clsMovimientosCaja().OPERACIONES_BANCOS(m));
        assertEquals(1, m.getOpRet());
        m.setCondicion("where idbanco = 'tMcB' order by numero");
        assertEquals(new BigDecimal("20.00"), new clsMovimientosCaja().V_LISTAR_NROS_CUENTA(m).getValueAt(1, 6));
        assertEquals(3, new clsMovimientosCaja().V_LISTAR_OPERACIONES_BANCOS(m).getRowCount());
        m.setCondicion("where codigo = 'tMcB'");
        // The bank's total in column 4 is A's 70 plus B's 20 = 90.00.
        assertEquals(new BigDecimal("90.00"), new clsMovimientosCaja().V_LISTRAR_BANCOS(m).getValueAt(0, 4));
        TestDb.shown();
        // Destination 0 makes both operations answer "1" with the same message.
        m.setIdcuenta_destino("0");
        assertEquals("1", new clsMovimientosCaja().TRANSFERENCIA_BANCOS(m));
        assertEquals("1", new clsMovimientosCaja().OPERACIONES_BANCOS(m));
        assertEquals(List.of("Inconsistencia Inesperada\nIntente nuevamente", "Inconsistencia Inesperada\nIntente nuevamente"), TestDb.shown());
    }

    @Test
    void guardaComprobanteConSuMovimientoYPagos() throws Exception {
        caja(1306, "tMc6", "20");
        // Saves an invoice of 50 through the IdFacturacion overload, which returns an array whose
        // first entry is the code.
        IdFacturacion f = new IdFacturacion();
        f.setOp(1);
        f.setFecha_mov("2026-01-11");
        f.setMonto_total("50");
        f.setSerie_documento("tMc6S");
        f.setNro_documento("1");
        f.setIdusuario("1");
        // Payment row with method "EF", importe 50 and operation "op1"; it must reach
        // operaciones.det_mov_pago under the returned movement id.
        f.setModelMov(fila(null, null, null, "op1", null, "50", "60", null, "10", "1306", "EF", "0", "T"));
        IdDetalle d = new IdDetalle();
        d.setIdProducto("tMc6P");
        d.setCantidad(2.0);
        d.setTotal(50.0);
        TestDb.exec("insert into divisa (iddivisa, nombre) values (1306, 'S/')");
        IdMovimientosCaja m = mov(0, null, 1306, null, null, null, null, null);
        String[] r = new clsMovimientosCaja().GuardaMovimeintoCaja(f, d, m);
        assertEquals("0", r[0]);
        assertEquals(1, f.getOpRet());
        String idf = f.getIdfacturacion();
        assertEquals(1L, TestDb.count("select * from ventas.detalle_facturacion where idfacturacion = ? and cantidad = 2", idf));
        assertEquals(f.getIdMovretorno(), TestDb.one("select idmovimiento::varchar from operaciones.det_mov_pago where idformapago = 'EF' and importe = 50 and nro_operacion = 'op1'"));
        assertEquals(new BigDecimal("50.00"), saldo(1306));
        m.setCondicion("where idfacturacion = '" + idf + "'");
        // Column 20 of the invoice header holds the movement id.
        assertEquals(f.getIdMovretorno(), new clsMovimientosCaja().v_cabecera_facturacion(m).getValueAt(0, 20).toString());
        m.setCondicion("where idcaja = '1306'");
        assertEquals(new BigDecimal("50.00"), new clsMovimientosCaja().V_LISTAR_CAJA_ARQUEO(m).getValueAt(0, 3));
        assertEquals(1, new clsMovimientosCaja().v_listar_det_mov_operaciones_caj(m).getRowCount());
        m.setCondicion("where idmovimiento = " + f.getIdMovretorno());
        assertEquals(1, new clsMovimientosCaja().v_listar_detalle_mov(m).getRowCount());
        // Saving the same serie and number again answers "-51".
        assertEquals("-51", new clsMovimientosCaja().GuardaMovimeintoCaja(f, d, m)[0]);
    }

    @Test
    void grabarAdelantosMueveLaCajaUnaVezPorComprobante() throws Exception {
        String tc = caja(1307, "tMc7", "20");
        IdMovimientosCaja m = mov(0, null, 1307, tc, "tMc7S", "3", null, null);
        m.setMonto_total("40");
        m.setIdCotizacion("tMc7Q");
        // Anonymous subclasses with instance initializers set the desk and the receipt type
        // inline.
        String r = new clsMovimientosCaja().GrabarAdelantos(m, new milabex.layeridentidad.configuracion.IdFormaPago(),
                new milabex.layeridentidad.configuracion.IdCaja() {
                    { setIdcaja(1307); }
                }, new milabex.layeridentidad.configuracion.IdTurno(), new milabex.layeridentidad.configuracion.IdTipoVenta(),
                new milabex.layeridentidad.configuracion.IdTipoComprobante() {
                    { setIdTipComprobante(tc); }
                });
        assertEquals("0", r);
        // The advance of 40 is booked as cobranzas on the movement tied to quotation tMc7Q, and
        // the correlativo advances to 1.
        assertEquals(new BigDecimal("40.00"), TestDb.one("select cobranzas from operaciones.movimiento_caja where idcotizacion = 'tMc7Q'"));
        assertEquals(1, TestDb.one("select correlativo from archivo.config_serie where num_serie = 'tMc7S'"));
        TestDb.shown();
        // Repeating the same serie and number shows only the EXISTE message.
        new clsMovimientosCaja().GrabarAdelantos(m, new milabex.layeridentidad.configuracion.IdFormaPago(),
                new milabex.layeridentidad.configuracion.IdCaja(), new milabex.layeridentidad.configuracion.IdTurno(),
                new milabex.layeridentidad.configuracion.IdTipoVenta(), new milabex.layeridentidad.configuracion.IdTipoComprobante() {
                    { setIdTipComprobante(tc); }
                });
        assertEquals(List.of(EXISTE), TestDb.shown());
    }

    @Test
    void listadosDeLaCaja() throws Exception {
        caja(1308, "tMc8", "32");
        TestDb.exec("insert into tipmovimiento (codigo, nombre) values ('tMcI', 'INGRESO')");
        IdMovimientosCaja m = mov(1, null, 1308, null, null, null, null, null);
        m.setIngresos("25");
        m.setIdTipoMovimeinto("tMcI");
        // An ingreso of 25 with type tMcI feeds every listing below.
        new clsMovimientosCaja().GrabarMovimientoCajaLiquidacion(m);
        m.setCondicion("where idcaja = '1308'");
        assertEquals(new BigDecimal("25.00"), new clsMovimientosCaja().v_listar_reporte_caja(m).getValueAt(0, 11));
        assertEquals(new BigDecimal("25.00"), new clsMovimientosCaja().v_listar_movimientos_caja_diaria(m).getValueAt(0, 5));
        assertEquals(new BigDecimal("25.00"), new clsMovimientosCaja().V_LISTAR_ARQUEO_CAJA_T(m).getValueAt(0, 4));
        assertEquals("INGRESO", new clsMovimientosCaja().v_listar_operaciones_mov_caja(m).getValueAt(0, 5));
        assertEquals("INGRESO", new clsMovimientosCaja().v_listar_mov_ing_diversos(m).getValueAt(0, 4));
        java.sql.ResultSet rs = new clsMovimientosCaja().v_listar_reporte_caja_r(m);
        assertTrue(rs.next());
        // ResultSet columns count from 1, so column 12 matches model column 11.
        assertEquals(new BigDecimal("25.00"), rs.getBigDecimal(12));
        assertNotNull(new clsMovimientosCaja().v_listar_movimientos_caja_diaria_r(m));
        assertNotNull(new clsMovimientosCaja().V_LISTAR_ARQUEO_CAJA(m));
        assertNotNull(new clsMovimientosCaja().V_LISTAR_CAJA_ARQUEO_R(m));
        assertNotNull(new clsMovimientosCaja().V_LISTAR_ARQUEO_CAJA_LIQ_R(m));
        assertNotNull(new clsMovimientosCaja().v_cabecera_facturacion_r(m));
        // The parameters are desk 1308 and a date range covering the movement.
        m.setParams(new ArrayList<Object>(List.of("1308", "2026-01-01", "2026-12-31")));
        assertEquals("tMcI", new clsMovimientosCaja().CUR_MOVIMIENTOS_CAJA(m).getValueAt(0, 2));
        m.setCondicion("where codigo = 'tMcI'");
        assertEquals("INGRESO", new clsMovimientosCaja().V_LISTAR_TIP_MOVIMIENTO(m).getValueAt(0, 1));
        m.setCondicion("where idtipmovimiento = 'tMcI'");
        assertEquals(1, new clsMovimientosCaja().V_LISTAR_TIPMOVIMIENTO(m).getRowCount());
        m.setCondicion("where idmotivo = 'tMcI'");
        assertEquals(1, new clsMovimientosCaja().v_listar_motivos_movimiento_caja(m).getRowCount());
    }

    @Test
    void guardaVentaConValesYTomaElPedidoUnaVez() throws Exception {
        IdMovimientosCaja m = venta(1309, "tMc9", "Q91");
        m.setOp9(1);
        assertEquals("0", vender(0, m, new IdCreditos()));
        String idf = m.getIdMovretorno();
        assertEquals("tMc9P", TestDb.one("select idpedido from ventas.facturacion where idfacturacion = ?", idf));
        assertEquals(1L, TestDb.count("select * from ventas.detalle_facturacion where idfacturacion = ? and idunimed = 'Q91'", idf));
        assertEquals(new BigDecimal("50.00"), saldo(1309));
        // The voucher of 20 is used up: saldo 0.00 and estado 'C', with one mov_vales row.
        assertEquals(new BigDecimal("0.00"), TestDb.one("select saldo from ventas.vale_consumo where nro_vale = 'tMc9V' and estado = 'C'"));
        assertEquals(1L, TestDb.count("select * from operaciones.mov_vales where idvale = 'tMc9V'"));
        assertEquals("S", TestDb.one("select facturado from ventas.pedido where idpedido = 'tMc9P'"));
        assertEquals(1, TestDb.one("select correlativo from archivo.config_serie where num_serie = 'tMc9S'"));
        TestDb.shown();
        m.setNro_documento("2");
        // A second sale of the same order with op9 0 is refused with "-12," followed by the order
        // id.
        m.setOp9(0);
        assertEquals("-12,tMc9P", vender(0, m, new IdCreditos()));
        // Warehouse "0" in column 18 fails the warehouse check and produces the second message.
        m.getModelDetalle().setValueAt("0", 0, 18);
        m.setNro_documento("3");
        vender(0, m, new IdCreditos());
        assertEquals(List.of(" El Nro de  preventa  tMc9P   \nya  tiene Moviento de caja ",
                "El almacen seleccionado :.A  \n es invalido verifique que este \n correctamente Seleccionado"), TestDb.shown());
        // Only the first sale of the order was stored.
        assertEquals(1L, TestDb.count("select * from ventas.facturacion where idpedido = 'tMc9P'"));
    }

    @Test
    void ventaConGuiaGuardaSuLineaConCantidadYAlmacen() throws Exception {
        IdMovimientosCaja m = venta(1313, "tMc13", "Q13");
        TestDb.exec("insert into almacen.producto (idproducto) values ('tMc13X')");
        // op7, with a guide series and number, also writes a remission guide for the sale.
        m.setOp7(1);
        m.setSerie_guia("tMc13S");
        m.setNro_guia("1");
        assertEquals("0", vender(0, m, new IdCreditos()));
        // The guide line keeps quantity 2, warehouse 1313 and currency '1313'.
        assertEquals(1L, TestDb.count("select * from almacen.guia_remision_detalle d join almacen.guia_remision g using (idguiaremision)"
                + " where g.idfacturacion = ? and d.cantidad = 2 and d.idalmacen = 1313 and g.iddivisa = '1313'", m.getIdMovretorno()));
        assertEquals(1313, TestDb.one("select iddivisa from ventas.facturacion where idfacturacion = ?", m.getIdMovretorno()));
    }

    @Test
    void guardaAmortizacionDeCuota() throws Exception {
        IdMovimientosCaja m = venta(1310, "tMc10", "Q10");
        Object cta = TestDb.one("insert into creditos.cuenta_xcobrar (capital) values (100) returning idcuenta_xcobrar");
        Object q = TestDb.one("insert into creditos.cuota (idcuenta_xcobrar, nro_cuota, monto_cuota, saldo) values (?, 1, 100, 100) returning idcuota", cta);
        // op6 and op8, with IdCxP and idcuota, make the sale also amortize 40 on cuota q.
        m.setOp6(1);
        m.setOp8(1);
        m.setIdCxP(cta.toString());
        m.setIdcuota(q.toString());
        m.setMonto_amortiza("40");
        assertEquals("0", vender(0, m, new IdCreditos()));
        // The cuota saldo becomes 100 - 40 = 60.00. The payment's cash movement books 40 as
        // cobranzas, and the account is linked to the new invoice.
        assertEquals(new BigDecimal("60.00"), TestDb.one("select saldo from creditos.cuota where idcuota = ?", q));
        assertEquals(new BigDecimal("40.00"), TestDb.one("select m.cobranzas from creditos.pago_cuota p join operaciones.movimiento_caja m using (idmovimiento) where p.idcuota = ?", q));
        assertEquals(Integer.valueOf(m.getIdMovretorno()), TestDb.one("select idfacturacion from creditos.cuenta_xcobrar where idcuenta_xcobrar = ?", cta));
    }

    @Test
    void grabarMovPedidosGuardaComprobanteMovimientoYPagos() throws Exception {
        IdMovimientosCaja m = venta(1311, "tMc11", "Q11");
        assertEquals("0", vender(1, m, new IdCreditos()));
        String idf = m.getIdMovretorno();
        assertEquals(new BigDecimal("50.00"), TestDb.one("select d.importe from operaciones.det_mov_pago d "
                + "join operaciones.movimiento_caja m using (idmovimiento) where m.idfacturacion = ?", idf));
        assertEquals("S", TestDb.one("select facturado from ventas.pedido where idpedido = 'tMc11P'"));
        TestDb.shown();
        // Repeating the serie and number gives "-51" with the EXISTE message.
        assertEquals("-51", vender(1, m, new IdCreditos()));
        assertEquals(List.of(EXISTE), TestDb.shown());
        Object cta = TestDb.one("insert into creditos.cuenta_xcobrar (capital) values (50) returning idcuenta_xcobrar");
        // c carries the receipt type and serie for the credit part of the sale.
        IdCreditos c = new IdCreditos();
        c.setIdTipComprobante(m.getIdTipComprobante());
        c.setSerie("tMc11S");
        m.setNro_documento("2");
        m.setOp6(1);
        m.setOp8(1);
        m.setIdCxP(cta.toString());
        // With op6, op8 and IdCxP, the second sale marks its movement credito 'S'.
        assertEquals("0", vender(1, m, c));
        assertEquals("S", TestDb.one("select m.credito from operaciones.movimiento_caja m join creditos.cuenta_xcobrar c "
                + "on c.idfacturacion = m.idfacturacion::integer where c.idcuenta_xcobrar = ?", cta));
        // Once this credit sale is stored, the series correlativo reads 3.
        assertEquals(3, TestDb.one("select correlativo from archivo.config_serie where num_serie = 'tMc11S'"));
    }

    @Test
    void ventaAlCreditoRegistraCuentaYCuotas() throws Exception {
        IdMovimientosCaja m = venta(1312, "tMc12", "Q12");
        m.setOp8(1);
        IdCreditos c = new IdCreditos();
        c.setFecha_emision("2026-01-10");
        c.setEstado("P");
        // Two cuotas of 25 each, in the schedule column order: number, due date, capital,
        // interest, cuota, amortization, balance, pay day.
        DefaultTableModel q = fila("1", "2026-02-10", "25", "0", "25", "0", "25", "10");
        q.addRow(new Object[]{"2", "2026-03-10", "25", "0", "25", "0", "25", "10"});
        c.setModelCreditos(q);
        // GuardaMovimeintoCajaCreditos creates the account with both cuotas. The account's store,
        // tMc12, is the one mov() derived from the serie "tMc12S".
        assertEquals("0", vender(2, m, c));
        Object cta = TestDb.one("select c.idcuenta_xcobrar from creditos.cuenta_xcobrar c join ventas.facturacion f "
                + "on f.idfacturacion::integer = c.idfacturacion where f.idpedido = 'tMc12P'");
        assertEquals(2L, TestDb.count("select * from creditos.cuota where idcuenta_xcobrar = ?", cta));
        assertEquals("tMc12", TestDb.one("select idtienda from creditos.cuenta_xcobrar where idcuenta_xcobrar = ?", cta));
        assertEquals("S", TestDb.one("select facturado from ventas.pedido where idpedido = 'tMc12P'"));
    }
}

/*
 * Integration tests for clsCreditos, run against the database reached through TestDb. Each test
 * seeds rows with SQL and calls one clsCreditos method, then checks the returned code, the opRet
 * flag left on the identity object, the rows written and the messages collected by TestDb.shown().
 * Most tests start from credito(), which builds a client account with two cuotas and one payment;
 * they then use idcuota c for cuota 1 and c + 1 for cuota 2. Each test works on its own client
 * number between 11001 and 11014 and filters by it. Messages are drained with TestDb.shown()
 * before the calls under test, so a later comparison sees only what those calls produced.
 */
package milabex.layerdata.creditos;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import javax.swing.table.DefaultTableModel;

import milabex.layeridentidad.compras.IdCompras;
import milabex.layeridentidad.configuracion.IdFormaPago;
import milabex.layeridentidad.creditos.IdCreditos;
import milabex.layeridentidad.operaciones.IdMovimientosCaja;
import milabex.layeridentidad.sistema.IdSistema;
import milabex.layeridentidad.ventas.IdPedidos;

class clsCreditosTest {

    /**
     * Client cli and an account receivable of his issued today, with cuotas 1 and 2 of 100 (cuota 1
     * amortized 30 by payment movement cli); returns the id of cuota 1.
     */
    private static int credito(int cli) throws Exception {
        TestDb.exec("insert into cliente (idcliente, nombre) values (?, 'Cliente')", cli);
        // The same number cli is used as client id and as idpersonal, which keeps each test's
        // account apart from the others.
        Object cta = TestDb.one("insert into creditos.cuenta_xcobrar (idcliente, fecha_emision, capital, idpersonal)"
                + " values (?, current_date, 200, ?) returning idcuenta_xcobrar", cli, cli);
        // Cuota 1 fell due 40 days ago and has saldo 70 = 100 - 30. Cuota 2 falls due in 30 days
        // and has no payment.
        Object c1 = TestDb.one("insert into creditos.cuota (idcuenta_xcobrar, nro_cuota, fecha_vencimiento, monto_cuota,"
                + " amortizacion, saldo, nro_letra) values (?, 1, current_date - 40, 100, 30, 70, 'L1') returning idcuota", cta);
        TestDb.exec("insert into creditos.cuota (idcuenta_xcobrar, nro_cuota, fecha_vencimiento, monto_cuota, saldo)"
                + " values (?, 2, current_date + 30, 100, 100)", cta);
        // The payment uses cli as its idmovimiento, so mov(cli, c, ...) names exactly this
        // payment; its monto of 30 matches cuota 1's amortización.
        TestDb.exec("insert into creditos.pago_cuota (idmovimiento, idcuota, monto, fecha) values (?, ?, 30, current_date)", cli, c1);
        // Only cuota 1's id is returned; tests reach cuota 2 as c + 1, the id given to the insert
        // that follows.
        return (Integer) c1;
    }

    /**
     * Casts the column to text so tests compare formatted strings such as "30.00"; col is pasted
     * into the SQL, and callers pass only fixed column names.
     */
    private static Object cuota(int id, String col) throws Exception {
        return TestDb.one("select " + col + "::text from creditos.cuota where idcuota = ?", id);
    }

    /**
     * Builds the movement that names credito()'s payment: cuota number 1, anulado "1" and glosa
     * "error". The annul methods store that glosa as pago_cuota.glosa_anulacion.
     */
    private static IdMovimientosCaja mov(int idmov, int idcuota, String monto) {
        IdMovimientosCaja m = new IdMovimientosCaja();
        m.setIdmovimiento(String.valueOf(idmov));
        m.setIdcuota(String.valueOf(idcuota));
        m.setNrocuota("1");
        m.setMonto_total(monto);
        m.setAnulado("1");
        m.setGlosa("error");
        return m;
    }

    /**
     * Wraps a raw SQL where-clause in an IdCreditos, the form in which the listing methods receive
     * their filter.
     */
    private static IdCreditos cred(String cond) {
        IdCreditos c = new IdCreditos();
        c.setCondicion(cond);
        return c;
    }

    @Test
    void liberarAnticipoLoSuelta() throws Exception {
        int c = credito(11001);
        // Links the account to order 11001, so the advance registered below for the same order is
        // tied to it.
        Object cta = TestDb.one("update creditos.cuenta_xcobrar set idpedido = 11001 where idcuenta_xcobrar ="
                + " (select idcuenta_xcobrar from creditos.cuota where idcuota = ?) returning idcuenta_xcobrar", c);
        // Estado 'F' is the state before release; a successful release is expected to clear
        // idpedido and set estado 'A'.
        TestDb.exec("insert into creditos.anticipo_cliente (idcliente, idpedido, estado) values (11001, '11001', 'F')");
        IdCreditos id = new IdCreditos();
        id.setIdcuenta_xcobrar(cta.toString());
        assertArrayEquals(new Object[]{"ok"}, new clsCreditos().ISP_LIBERAR_ANTICIPO(id));
        assertEquals(1, TestDb.count("select * from creditos.anticipo_cliente where idcliente = 11001 and idpedido is null and estado = 'A'"));
        // A second release of the same account answers {"-1"}, since the advance is already
        // detached.
        assertArrayEquals(new Object[]{"-1"}, new clsCreditos().ISP_LIBERAR_ANTICIPO(id));
        assertEquals(1, new clsCreditos().v_listar_anticipos(cred("where idcliente = 11001")).getRowCount());
        assertEquals(true, new clsCreditos().v_listar_anticipos_r(cred("where idcliente = 11001")).next());
    }

    @Test
    void anularPagosCuotaYSinPagos() throws Exception {
        int c = credito(11002);
        // Drains earlier messages so that d below holds only the two produced by this test's
        // calls.
        TestDb.shown();
        IdMovimientosCaja m = mov(11002, c, "30");
        // Annulling the payment of 30 returns "0" and sets opRet to 1. It gives cuota 1 back its
        // balance: amortización 30 → 0.00 and saldo 70 + 30 = 100.00.
        assertEquals("0", new clsCreditos().AnularPagosCuota(m));
        assertEquals(1, m.getOpRet());
        assertEquals("0.00|100.00", cuota(c, "amortizacion") + "|" + cuota(c, "saldo"));
        assertEquals("1", TestDb.one("select anulado from creditos.pago_cuota where idcuota = ?", c));
        // The payment, now annulled, cannot be annulled again: the call returns "-108" and adds a
        // message starting "No se puede realizar este proceso".
        assertEquals("-108", new clsCreditos().AnularPagosCuota(mov(11002, c, "30")));
        List<String> d = TestDb.shown();
        assertEquals(2, d.size());
        assertEquals(true, d.get(1).startsWith("No se puede realizar este proceso"));
    }

    @Test
    void anularYActivarPagoDelMovimiento() throws Exception {
        int c = credito(11003);
        TestDb.shown();
        IdMovimientosCaja m = mov(11003, c, "30");
        // Reactivating a payment that was never annulled is refused with "-105" and the message
        // quoted below.
        assertEquals("-105", new clsCreditos().ActivaAmortizacionCuotaAnulada(m));
        assertEquals(List.of("El Pago del registro seleccionado es un pago de una mortizacion que no ha sido anulada"), TestDb.shown());
        // AnulaAmortizacionCuota undoes the 30 on cuota 1 and copies the movement's glosa into
        // glosa_anulacion.
        assertEquals("0", new clsCreditos().AnulaAmortizacionCuota(m));
        assertEquals(1, m.getOpRet());
        assertEquals("0.00", cuota(c, "amortizacion"));
        assertEquals("error", TestDb.one("select glosa_anulacion from creditos.pago_cuota where idmovimiento = 11003"));
        // Once the payment is annulled, both AnulaAmortizacionCuota and AnularMovimientoPago
        // refuse with "-105". The three calls since the last drain leave two messages.
        assertEquals("-105", new clsCreditos().AnulaAmortizacionCuota(mov(11003, c, "30")));
        assertEquals("-105", new clsCreditos().AnularMovimientoPago(mov(11003, c, "30")));
        assertEquals(2, TestDb.shown().size());
        // Reactivation puts amortización back to 30.00 and resets anulado to 0.
        assertEquals("0", new clsCreditos().ActivaAmortizacionCuotaAnulada(mov(11003, c, "30")));
        assertEquals("30.00|0", cuota(c, "amortizacion") + "|" + TestDb.one("select anulado from creditos.pago_cuota where idmovimiento = 11003"));
        // AnularMovimientoPago marks the payment annulled again. Unlike AnulaAmortizacionCuota, it
        // leaves cuota 1's amortización at 30.00.
        assertEquals("0", new clsCreditos().AnularMovimientoPago(mov(11003, c, "30")));
        assertEquals("30.00|1", cuota(c, "amortizacion") + "|" + TestDb.one("select anulado from creditos.pago_cuota where idmovimiento = 11003"));
    }

    /**
     * Builds a credit expense of 45.50 for account cta with document doc. A null idgasto adds a
     * new expense; a known idgasto updates that row, as registrarYAnularGastos checks.
     */
    private static IdCreditos gasto(String cta, String doc, String idgasto) {
        IdCreditos g = new IdCreditos();
        g.setIdDocumento(doc);
        g.setRuta("/docs/licencia.pdf");
        g.setTotal("45.50");
        g.setFec_proceso("2026-01-15");
        g.setEstate(true);
        g.setIdDocGasto(idgasto);
        g.setIdcuenta_xcobrar(cta);
        g.setObservaciones("licencia");
        g.setIdpersonal("V001");
        return g;
    }

    @Test
    void registrarYAnularGastos() throws Exception {
        int c = credito(11004);
        // The account id is read as text because the IdCreditos setters take strings.
        String cta = TestDb.one("select idcuenta_xcobrar::text from creditos.cuota where idcuota = ?", c).toString();
        TestDb.shown();
        IdCreditos g = gasto(cta, "7", null);
        assertEquals("0", new clsCreditos().RegistrarGastosCreditos(g));
        assertEquals(1, g.getOpRet());
        // Finds the new expense by account, total and staff code, because RegistrarGastosCreditos
        // returns only a code.
        Object idg = TestDb.one("select idgasto::text from creditos.gasto_credito where idcuenta_xcobrar = ?::int and total = 45.50 and idpersonal = 'V001'", cta);
        // Passing the found idgasto with document 8 updates that same row, so its iddocumento
        // becomes 8.
        assertEquals("0", new clsCreditos().RegistrarGastosCreditos(gasto(cta, "8", idg.toString())));
        assertEquals(8, TestDb.one("select iddocumento from creditos.gasto_credito where idgasto = ?::int", idg));
        // An empty account answers "1" and an empty document answers "2", each with one of the two
        // messages listed next.
        assertEquals("1", new clsCreditos().RegistrarGastosCreditos(gasto("", "7", null)));
        assertEquals("2", new clsCreditos().RegistrarGastosCreditos(gasto(cta, "", null)));
        assertEquals(List.of("Seleccione el registro correspondiente del cliente Seleccionado", "Documento de Tramite no ha sido seleccionado"), TestDb.shown());
        // Annulment needs only the expense id and estate false; the stored estado becomes false.
        IdCreditos a = gasto(cta, null, idg.toString());
        a.setEstate(false);
        assertEquals("0", new clsCreditos().AnularGastosCreditos(a));
        assertEquals(false, TestDb.one("select estado from creditos.gasto_credito where idgasto = ?::int", idg));
        // An id with no row answers "-1".
        a.setIdDocGasto("0");
        assertEquals("-1", new clsCreditos().AnularGastosCreditos(a));
        assertEquals(List.of("No existe el registro que desea eliminar"), TestDb.shown());
    }

    @Test
    void reprogramarCuota() throws Exception {
        int c = credito(11005);
        TestDb.shown();
        IdCreditos r = new IdCreditos();
        // IdGenerico carries the cuota id, and dias_credito carries the number of days to shift
        // its due date.
        r.setIdGenerico(String.valueOf(c));
        r.setDias_credito("10");
        // Cuota 1 was due 40 days ago. Adding 10 days to that due date leaves it 30 days in the
        // past, hence -30.
        assertEquals("0", new clsCreditos().GrabarReprogrmacionCuota(r));
        assertEquals(1, r.getOpRet());
        assertEquals(-30, TestDb.one("select fecha_vencimiento - current_date from creditos.cuota where idcuota = ?", c));
        // Zero days is rejected with "-1". Cuota id 0 with 5 days answers "1". Each refusal shows
        // one message.
        r.setDias_credito("0");
        assertEquals("-1", new clsCreditos().GrabarReprogrmacionCuota(r));
        r.setIdGenerico("0");
        r.setDias_credito("5");
        assertEquals("1", new clsCreditos().GrabarReprogrmacionCuota(r));
        assertEquals(2, TestDb.shown().size());
    }

    @Test
    void actualizarAmortizacionDelMovimiento() throws Exception {
        int c = credito(11006);
        TestDb.shown();
        IdCreditos a = new IdCreditos();
        // Op 2 rewrites the cuota figures of payment movement 11006, the one credito() created.
        a.setOp(2);
        a.setIdmovimeinto("11006");
        a.setSerie("001");
        a.setNumero("55");
        a.setMora("5");
        a.setAmortizacion("50");
        a.setTotal_movimiento("55");
        assertEquals("0", new clsCreditos().ActualizarAmortizacion(a));
        assertEquals(1, a.getOpRet());
        // After op 2, cuota 1 shows amortización 50, mora 5 and saldo 55, which equals 100 - 50 +
        // 5.
        assertEquals("50.00|5.00|55.00", cuota(c, "amortizacion") + "|" + cuota(c, "mora") + "|" + cuota(c, "saldo"));
        // Op 1 with a further 10 leaves the payment's monto at 60.00, the 50 from op 2 plus this
        // 10.
        a.setOp(1);
        a.setAmortizacion("10");
        a.setMora("0");
        assertEquals("0", new clsCreditos().ActualizarAmortizacion(a));
        assertEquals("60.00", TestDb.one("select monto::text from creditos.pago_cuota where idmovimiento = 11006"));
        // Movement id 0 answers "-2", and its message is the only one this test shows.
        a.setIdmovimeinto("0");
        assertEquals("-2", new clsCreditos().ActualizarAmortizacion(a));
        assertEquals(List.of("Seleccione correctamente el registro"), TestDb.shown());
    }

    /**
     * Builds a cuota of capital 90 + interés 10 = 100, due 2026-03-01. nro goes into dias_credito
     * and into the letra "L" + nro.
     */
    private static IdCreditos cuotaId(int op, String idcuota, String nro) {
        IdCreditos q = new IdCreditos();
        q.setOp(op);
        q.setIdcuota(idcuota);
        q.setDias_credito(nro);
        q.setCapital("90");
        q.setInteres("10");
        q.setMonto_cuota("100");
        q.setAmortizacion("0");
        q.setMora("0");
        q.setEstado("1");
        q.setFecha_caducidad("2026-03-01");
        q.setNro_letra("L" + nro);
        return q;
    }

    @Test
    void grabarCuotasAgregaYActualiza() throws Exception {
        int c = credito(11007);
        TestDb.shown();
        // Op 1 adds a cuota to the account that owns c, giving three cuotas in all.
        IdCreditos q = cuotaId(1, String.valueOf(c), "3");
        assertEquals("0", new clsCreditos().GrabarCuotas(q));
        assertEquals(1, q.getOpRet());
        // The self-join counts every cuota that shares the account of cuota c.
        assertEquals(3L, TestDb.count("select * from creditos.cuota c join creditos.cuota o using (idcuenta_xcobrar) where o.idcuota = ?", c));
        // Op 2 on cuota c updates it in place: due date 2026-03-01, and saldo 100.00 instead of
        // 70.
        assertEquals("0", new clsCreditos().GrabarCuotas(cuotaId(2, String.valueOf(c), "1")));
        assertEquals("2026-03-01|100.00", cuota(c, "fecha_vencimiento") + "|" + cuota(c, "saldo"));
        // Op 2 on the unknown id 0 answers "-1" and op 3 answers "-10". Each shows one message.
        assertEquals("-1", new clsCreditos().GrabarCuotas(cuotaId(2, "0", "1")));
        assertEquals("-10", new clsCreditos().GrabarCuotas(cuotaId(3, String.valueOf(c), "1")));
        assertEquals(2, TestDb.shown().size());
    }

    @Test
    void anularCuotaSinPagos() throws Exception {
        int c = credito(11008);
        TestDb.shown();
        IdCreditos q = new IdCreditos();
        // Cuota 1 carries the payment of 30, so annulling it is refused with "-2".
        q.setIdcuota(String.valueOf(c));
        q.setEstado("A");
        assertEquals("-2", new clsCreditos().AnularCuotas(q));
        // Cuota 2 has no payments and is annulled. A second attempt answers "-3".
        q.setIdcuota(String.valueOf(c + 1));
        assertEquals("0", new clsCreditos().AnularCuotas(q));
        assertEquals(1, q.getOpRet());
        assertEquals("true", cuota(c + 1, "anulado"));
        assertEquals("-3", new clsCreditos().AnularCuotas(q));
        // The successful call adds no message: the two refusals are entries 0 and 1.
        List<String> d = TestDb.shown();
        assertEquals(true, d.get(0).startsWith("No puede Anular esta Cuota") && d.get(1).startsWith("Seleccione Correctamente"));
    }

    @Test
    void montoCreditoYCursores() throws Exception {
        credito(11009);
        IdCreditos m = new IdCreditos();
        m.setIdcliente("11009");
        // 170.0 is the open balance of the client's two cuotas: 70 + 100.
        assertEquals(170.0, new clsCreditos().getMontoCredito(m));
        IdMovimientosCaja f = new IdMovimientosCaja();
        // The date range covers any current_date that credito() can have written.
        f.setParams(new ArrayList<Object>(List.of("2000-01-01", "2100-01-01")));
        assertEquals(true, new clsCreditos().cur_listar_creditos_fechas(f).getRowCount() > 0);
        IdCreditos g = new IdCreditos();
        g.setParams(new ArrayList<Object>(List.of("", "")));
        // The condition lists the five result columns with their types, so column 4 is saldo.
        g.setCondicion("idcliente integer, nro_cuentas integer, monto numeric, amortizacion numeric, saldo numeric");
        ListTableModel t = new clsCreditos().ISP_GET_CTAS_XCOBRARAGRUPADO(g);
        int r = 0;
        // Scans rows until column 0 holds client 11009, comparing it as an Integer.
        while (!Integer.valueOf(11009).equals(t.getValueAt(r, 0))) {
            r++;
        }
        // The grouped saldo is again 70 + 100 = 170.00.
        assertEquals(new BigDecimal("170.00"), t.getValueAt(r, 4));
    }

    /**
     * Collector p, a payment method (set in fp), a receipt type with series "001" of store p for
     * transaction "20"; returns a payment of 40 on cuota c collected by p.
     */
    private static IdMovimientosCaja pago(String p, int c, IdFormaPago fp) throws Exception {
        TestDb.exec("insert into personal (cod_personal, nombre) values (?, 'Cobrador')", p);
        // The new payment method's id is written into fp, which the payment methods receive
        // alongside the movement.
        fp.setCodigo((Integer) TestDb.one("insert into formapago (nombre) values ('Contado') returning idformapago"));
        Object tc = TestDb.one("insert into tipcomprobante (nombre) values ('Recibo') returning idtipcomprobante");
        TestDb.exec("insert into archivo.empresa (cod_coop, nom_coop) values (?, 'E')", p);
        TestDb.exec("insert into archivo.sucursal (idsucursal, idempresa, nombre) values (?, ?, 'S')", p, p);
        TestDb.exec("insert into archivo.tienda (idtienda, idsucursal, nombre) values (?, ?, 'T')", p, p);
        // Series '001' for transaction '20' at store p is the series that the payment's
        // Serie_documento and IdTienda point to.
        TestDb.exec("insert into archivo.config_serie (idtransaccion, idtipcomprobante, num_serie, idtienda) values ('20', ?, '001', ?)", tc, p);
        // Starts from mov() with movement id 0, and sets the amount and the amortization to 40 on
        // cuota c.
        IdMovimientosCaja m = mov(0, c, "40");
        m.setIdTipComprobante(tc.toString());
        m.setSerie_documento("001");
        m.setNro_documento("1");
        m.setIdTienda(p);
        m.setMonto_amortiza("40");
        m.setIdpersonal(p);
        m.setIdcaja("C1");
        m.setIdusuario("1");
        return m;
    }

    @Test
    void registraPagosCuotasCobraYAvanzaCorrelativo() throws Exception {
        int c = credito(11011);
        IdFormaPago fp = new IdFormaPago();
        IdMovimientosCaja m = pago("t11a", c, fp);
        TestDb.shown();
        assertEquals("0", new clsCreditos().RegistraPagosCuotas(m, fp));
        assertEquals(1, m.getOpRet());
        // After the payment of 40, cuota 1 goes from amortización 30 and saldo 70 to 70.00 and
        // 30.00.
        assertEquals("70.00|30.00", cuota(c, "amortizacion") + "|" + cuota(c, "saldo"));
        // The new cash movement, whose id comes back through getIdMovretorno(), books the 40 as
        // cobranzas.
        assertEquals("40.00", TestDb.one("select cobranzas::text from operaciones.movimiento_caja where idmovimiento = ?::int", m.getIdMovretorno()));
        // The series correlativo advances from 0 to 1.
        assertEquals(1, TestDb.one("select correlativo from archivo.config_serie where idtienda = 't11a'"));
        assertEquals(List.of("El pago se amortizado satisfactoriamente"), TestDb.shown());
        // An unknown collector answers "1001" with the cobrador message.
        m.setIdpersonal("nadie");
        assertEquals("1001", new clsCreditos().RegistraPagosCuotas(m, fp));
        assertEquals(true, TestDb.shown().get(0).startsWith("Datos del cobrador no se encuentran"));
    }

    @Test
    void registraPagosCuotasComprasEsUnGasto() throws Exception {
        int c = credito(11012);
        // A payable of 100 takes over cuota 2 below, so the payment is made against a purchase
        // debt.
        Object cxp = TestDb.one("insert into creditos.cuenta_xpagar (monto, saldo) values (100, 100) returning idcuenta_xpagar");
        TestDb.exec("update creditos.cuota set idcuenta_xcobrar = null, idcuenta_xpagar = ? where idcuota = ?", cxp, c + 1);
        IdFormaPago fp = new IdFormaPago();
        IdMovimientosCaja m = pago("t11b", c + 1, fp);
        // The 40 is booked as gastos on the cash movement, and the payable's saldo drops from 100
        // to 60.00.
        assertEquals("0", new clsCreditos().RegistraPagosCuotasCompras(m, fp));
        assertEquals(1, m.getOpRet());
        assertEquals("40.00", TestDb.one("select gastos::text from operaciones.movimiento_caja where idmovimiento = ?::int", m.getIdMovretorno()));
        assertEquals("60.00", TestDb.one("select saldo::text from creditos.cuenta_xpagar where idcuenta_xpagar = ?", cxp));
        // Unlike RegistraPagosCuotas, this call leaves the series correlativo at 0.
        assertEquals(0, TestDb.one("select correlativo from archivo.config_serie where idtienda = 't11b'"));
    }

    @Test
    void grabarPagoMultiplesCuotasConMora() throws Exception {
        int c = credito(11013);
        IdFormaPago fp = new IdFormaPago();
        IdMovimientosCaja m = pago("t11c", c, fp);
        Object div = TestDb.one("insert into divisa (nombre) values ('Sol') returning iddivisa");
        // One detail row of 13 columns drives the payment, with 40.00 in columns 5 and 8 and the
        // currency in column 9.
        DefaultTableModel det = new DefaultTableModel(0, 13);
        det.addRow(new Object[]{null, null, null, "1", null, "40.00", "0", null, "40.00", div, "1", "1", "01"});
        m.setModelMov(det);
        m.setGenera_mora("S");
        m.setImporte_mora("4");
        m.setPorcent_mora("2");
        assertEquals("0", new clsCreditos().GrabarPagoMultiplesCuotas(m, fp));
        assertEquals(1, m.getOpRet());
        // The detail listing for the returned movement holds the single row that was paid.
        assertEquals(1, new clsCreditos().v_listar_detalle_pagos_mov(cred("where idmovimiento = " + m.getIdMovretorno())).getRowCount());
        // Cuota 1 ends with mora 4.00 and saldo 74.00, the earlier 70 plus that 4.
        assertEquals("4.00|74.00", cuota(c, "mora") + "|" + cuota(c, "saldo"));
        // With an empty detail model, the call still returns a string starting with "0" and shows
        // "Codigo de Error :0".
        m.setModelMov(new DefaultTableModel(0, 13));
        TestDb.shown();
        assertEquals(true, new clsCreditos().GrabarPagoMultiplesCuotas(m, fp).startsWith("0"));
        assertEquals(true, TestDb.shown().get(0).startsWith("Codigo de Error :0"));
    }

    /** A schedule of two cuotas: number, due date, capital, interest, cuota, amortization, balance, pay day. */
    private static IdCreditos cronograma(String cli) {
        IdCreditos k = new IdCreditos();
        k.setFecha_emision("2026-01-10");
        k.setCapital("200");
        k.setIdDivisa("1");
        k.setIdusuario("1");
        // The eight columns follow the order given above. Each cuota is 90 + 10 = 100, and the two
        // together make the capital of 200.
        DefaultTableModel t = new DefaultTableModel(0, 8);
        t.addRow(new Object[]{"1", "2026-02-10", "90", "10", "100", "0", "100", "10"});
        t.addRow(new Object[]{"2", "2026-03-10", "90", "10", "100", "0", "100", "10"});
        k.setModelCreditos(t);
        return k;
    }

    @Test
    void registrarPagosCreaLaCuentaYSusCuotas() throws Exception {
        IdPedidos p = new IdPedidos();
        p.setIdpedido("1101");
        p.setIdusuario("1");
        IdCreditos k = cronograma("1101");
        // RegistrarPagos opens an account for order 1101 and stores both schedule rows as its
        // cuotas.
        assertEquals("0", new clsCreditos().RegistrarPagos(p, k));
        assertEquals(1, k.getOpRet());
        assertEquals(2L, TestDb.count("select * from creditos.cuota c join creditos.cuenta_xcobrar x using (idcuenta_xcobrar) where x.idpedido = 1101"));
    }

    @Test
    void grabarCuentasxCobrarRefinanciaLasCuotas() throws Exception {
        int c = credito(11014);
        // Ties credito()'s account to invoice 1102, the invoice that the refinancing targets.
        TestDb.exec("update creditos.cuenta_xcobrar set idfacturacion = 1102 where idcliente = 11014");
        IdCreditos k = cronograma(null);
        k.setIdfacturacion("1102");
        // Each detail row names an old cuota to retire: its id (cuota 2), its number 2 and the
        // state "R" it ends with.
        DefaultTableModel viejas = new DefaultTableModel(0, 3);
        viejas.addRow(new Object[]{String.valueOf(c + 1), "2", "R"});
        k.setModelDetalle(viejas);
        assertEquals("0", new clsCreditos().GrabarCuentsxCobrar(k));
        assertEquals(1, k.getOpRet());
        // Filters on a null letra and the schedule's two due dates to pick out the new cuotas.
        assertEquals(2L, TestDb.count("select * from creditos.cuota c join creditos.cuenta_xcobrar x using (idcuenta_xcobrar) where x.idfacturacion = 1102"
                + " and c.nro_letra is null and c.fecha_vencimiento in ('2026-02-10', '2026-03-10')"));
        // The retired cuota 2 is annulled and carries estado R.
        assertEquals("true|R", cuota(c + 1, "anulado") + "|" + cuota(c + 1, "estado"));
        // With an empty detail model, the call still creates the account for invoice 1103 with its
        // two cuotas.
        k = cronograma(null);
        k.setIdfacturacion("1103");
        k.setModelDetalle(new DefaultTableModel(0, 3));
        assertEquals("0", new clsCreditos().GrabarCuentsxCobrar(k));
        assertEquals(2L, TestDb.count("select * from creditos.cuota c join creditos.cuenta_xcobrar x using (idcuenta_xcobrar) where x.idfacturacion = 1103"));
    }

    @Test
    void listados() throws Exception {
        int c = credito(11010);
        Object cta = TestDb.one("select idcuenta_xcobrar from creditos.cuota where idcuota = ?", c);
        // Supplier '11010' and its payable, to which cuota 2 is moved, feed the supplier listings.
        TestDb.exec("insert into proveedor (cod_proveedor, razon_social) values ('11010', 'Prov')");
        Object cxp = TestDb.one("insert into creditos.cuenta_xpagar (idproveedor, monto, serie, numero) values ('11010', 300, 'F1', '9') returning idcuenta_xpagar");
        TestDb.exec("update creditos.cuota set idcuenta_xcobrar = null, idcuenta_xpagar = ? where idcuota = ?", cxp, c + 1);
        // A payment, an expense, a guarantor, a rate factor and a pay day, each keyed to 11010, so
        // that every listing below has exactly one matching row.
        TestDb.exec("insert into creditos.pago_cuota (idmovimiento, idcuota, monto) values (11099, ?, 5)", c + 1);
        TestDb.exec("insert into creditos.gasto_credito (iddocumento, idcuenta_xcobrar, total) values (1, ?, 9)", cta);
        TestDb.exec("insert into aval_cliente values (11010, ?)", TestDb.one("insert into contacto (nombre) values ('Aval') returning idrepresentante"));
        TestDb.exec("insert into creditos.tabla_factores (nro_meses, tasa_interes, factor) values (11010, 2, 0.5)");
        TestDb.exec("insert into creditos.dias_pago (idtienda, dia, nombre) values ('11010', 1, 'Lunes')");
        String cli = "where idcliente = 11010", prov = "where idproveedor = '11010'";
        IdCompras p = new IdCompras();
        p.setCondicion(prov);
        // Every supplier listing filtered by idproveedor '11010' must return exactly one row.
        for (ListTableModel t : new ListTableModel[]{new clsCreditos().listarCtasxPagarResult(p), new clsCreditos().listarCtasxPagar(p),
                new clsCreditos().listarCuotas(p), new clsCreditos().lista_cutotas_ctas_xpagar(p), new clsCreditos().v_lista_cuotasctas_xpagar(p),
                new clsCreditos().v_lista_cutotas_ctas_xpagar_compras(p), new clsCreditos().lista_proveedores_creditos(cred(prov)),
                new clsCreditos().V_LISTAR_CTA_CORRIENTE_PROVEEDORES(cred(prov))}) {
            assertEquals(1, t.getRowCount());
        }
        // The same IdCompras now carries the client filter for the cuota listings.
        p.setCondicion(cli);
        for (ListTableModel t : new ListTableModel[]{new clsCreditos().V_LISTAR_CUOTAS_CRDITOS(p), new clsCreditos().v_listar_cuotas_nc(p),
                new clsCreditos().listar_cutotas_ctas_xcobrar(cred(cli)), new clsCreditos().lista_cab_ctas_x_cobrar(cred(cli)),
                new clsCreditos().lista_rboCtasxCobrar(cred(cli)), new clsCreditos().v_ctas_x_cobrar(cred(cli)),
                new clsCreditos().lista_rboCtas_cta_corriente_clientes_1(cred(cli)), new clsCreditos().lista_clientes_aval_1(cred(cli)),
                new clsCreditos().v_listar_gastos_creditos(cred(cli)), new clsCreditos().lista_rboPagosCreditos(cred(cli)),
                new clsCreditos().v_listar_rpt_ctas_x_cobrar(cred(cli)), new clsCreditos().v_listar_pagos_creditos(cred(cli)),
                new clsCreditos().documentos_x_canjear_creditos(cred(cli)),
                new clsCreditos().v_listar_imp_letra_cambio(cred(cli)), new clsCreditos().v_listar_cobranzas_general(cred(cli)),
                new clsCreditos().v_listar_ventas_cuotas_creditos(cred(cli)), new clsCreditos().lista_cuotas_movimiento(cred("where idmovimiento = 11010")),
                new clsCreditos().V_LISTAR_MORICIDAD_VENDEDOR(cred("where idpersonal = '11010'")),
                new clsCreditos().lista_docs_creditos(cred("where idcuenta_xcobrar = " + cta)),
                new clsCreditos().ListarTasaCreditos(cred("where nro_meses = 11010")), new clsCreditos().ListarDiasPago(cred("where idtienda = '11010'"))}) {
            assertEquals(1, t.getRowCount());
        }
        IdSistema s = new IdSistema();
        s.setCondicion(cli);
        assertEquals(1, new clsCreditos().V__POSICION__DE__CARTERA_T(s).getRowCount());
        // The ResultSet variants only need to yield a first row.
        for (ResultSet rs : new ResultSet[]{new clsCreditos().V__POSICION__DE__CARTERA(s), new clsCreditos().rs_lista_cuotas_movimiento(cred(cli)),
                new clsCreditos().lista_pagos_realizados_proveedores(cred(prov)), new clsCreditos().lista_ctacte__proveedores(cred(prov)),
                new clsCreditos().V_LISTAR_CTA_CORRIENTE_PROVEEDORES_R(cred(prov)), new clsCreditos().lista_proveedores_ctate_resumen(cred(prov)),
                new clsCreditos().lista_rboCtas_xCobrar(cred(cli)), new clsCreditos().lista_rboCtas_cta_corriente_clientes(cred(cli)),
                new clsCreditos().v_ctas_x_cobrar_r(cred(cli)), new clsCreditos().lista_clientes_aval(cred(cli)),
                new clsCreditos().lista_rboPagosCreditos_r(cred(cli)), new clsCreditos().v_listar_rpt_ctas_x_cobrar_r(cred(cli)),
                new clsCreditos().v_listar_imp_letra_cambio_r(cred(cli)),
                new clsCreditos().v_listar_cobranzas_general_r(cred(cli)), new clsCreditos().v_listar_ventas_cuotas_creditos_r(cred(cli)),
                new clsCreditos().V_LISTAR_MORICIDAD_VENDEDOR_R(cred("where idpersonal = '11010'"))}) {
            assertEquals(true, rs.next());
        }
    }
}

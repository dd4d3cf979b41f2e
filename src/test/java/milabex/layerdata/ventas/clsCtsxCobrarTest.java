/*
 * Exercises clsCtsxCobrar against the test database: recording a client advance (toCajenDoc),
 * opening an account receivable with its instalment (GrabarCuota), paying it in (GrabarAnticipos,
 * GrabarCuotasAnticipos), and the related listings. Each test builds its own client, currency and
 * staff row through anticipo under a distinct prefix, so rows from different tests never match
 * each other's conditions. Results are traced by SQL joins from anticipo_cliente through
 * cuenta_xcobrar and cuota to pago_cuota and det_mov_pago. Rejections are checked by return codes
 * and by the messages TestDb.shown() returns.
 */
package milabex.layerdata.ventas;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.creditos.IdCreditos;
import milabex.layeridentidad.operaciones.IdMovimientosCaja;

class clsCtsxCobrarTest {

    /** A client named p and a currency; the advance of 30 that client pays towards product p+"X". */
    static IdCreditos anticipo(String p) throws Exception {
        IdCreditos k = new IdCreditos();
        // The client and currency ids are read back as text because IdCreditos takes strings.
        k.setIdcliente(TestDb.one("insert into cliente (nombre) values (?) returning idcliente::text", p).toString());
        k.setIdDivisa(TestDb.one("insert into divisa (nombre) values (?) returning iddivisa::text", p).toString());
        k.setIdproducto(p + "X"); k.setFecha_emision("2026-01-10"); k.setGlosa("anticipo " + p); k.setIdTienda("T1");
        k.setCapital("30"); k.setTotal("30"); k.setInteres("0"); k.setAmortizacion("0"); k.setIdusuario("1");
        // This is a whole where clause that the listing methods receive as given.
        k.setCondicion("where idcliente = " + k.getIdcliente());
        k.setIdpersonal(p);
        // The staff code equals p, as does setIdpersonal above, so pago(p) names the same
        // collector.
        TestDb.exec("insert into personal (cod_personal, nombre) values (?, 'Cajero')", p);
        return k;
    }

    /** The cash movement of 30 paid in by collector p. */
    static IdMovimientosCaja pago(String p) {
        IdMovimientosCaja m = new IdMovimientosCaja();
        m.setFecha_mov("2026-01-10"); m.setTOTAL_MOVIMEINTO("30"); m.setMonto_recibido(30.0); m.setMonto_vuelto(0.0);
        m.setIdpersonal(p); m.setIdTienda("T1");
        return m;
    }

    @Test
    void toCajenDocGuardaElAnticipo() throws Exception {
        IdCreditos k = anticipo("tCx1");
        // On success toCajenDoc returns a one-element array holding "ok".
        assertArrayEquals(new Object[]{"ok"}, new clsCtsxCobrar().toCajenDoc(k));
        assertEquals("anticipo tCx1", TestDb.one("select glosa from creditos.anticipo_cliente where idcliente = ?::int", k.getIdcliente()));
        k.setIdproducto("");
        // An empty product id is refused with "-200", the same code GrabarCuota gives for a null
        // product.
        assertArrayEquals(new Object[]{"-200"}, new clsCtsxCobrar().toCajenDoc(k));
    }

    @Test
    void grabarCuotaAbreCuentaYCuotaDelAnticipo() throws Exception {
        IdCreditos k = anticipo("tCx2");
        // Only the leading "0" of the returned string is checked.
        assertEquals("0", new clsCtsxCobrar().GrabarCuota(k).substring(0, 1));
        assertEquals(1, k.getOpRet());
        // The instalment opened for the advance carries the full capital of 30.
        assertEquals(30, TestDb.one("select q.capital::int from creditos.anticipo_cliente a join creditos.cuenta_xcobrar c using (idanticipo)"
                + " join creditos.cuota q on q.idcuenta_xcobrar = c.idcuenta_xcobrar where a.idcliente = ?::int", k.getIdcliente()));
        IdCliente c = new IdCliente();
        c.setCondicion(k.getCondicion());
        assertEquals(30, ((Number) new clsCtsxCobrar().listarCabecerctas_x_cobrar(c).getValueAt(0, 7)).intValue());
        // The subselect must return one account; it does, because anticipo creates a fresh client
        // each time.
        k.setCondicion("where idcuenta_xcobrar = (select idcuenta_xcobrar from creditos.cuenta_xcobrar where idcliente = " + k.getIdcliente() + ")");
        assertEquals(1, new clsCtsxCobrar().listarCuotasctasxCobrar(k).getRowCount());
        k.setCondicion("where idcliente = " + k.getIdcliente());
        assertEquals("tCx2", new clsCtsxCobrar().v_listar_anticipos_ventas(k).getValueAt(0, 3));
    }

    @Test
    void grabarCuotaAvisaClienteProductoYDivisa() throws Exception {
        IdCreditos k = anticipo("tCx3");
        TestDb.shown();
        // Each call fixes the previous fault and exposes the next. The last call still has a null
        // currency yet returns "-100", so the client is checked before the currency.
        k.setIdproducto(null);
        assertEquals("-200", new clsCtsxCobrar().GrabarCuota(k));
        k.setIdproducto("tCx3X");
        k.setIdDivisa(null);
        assertEquals("-10", new clsCtsxCobrar().GrabarCuota(k));
        k.setIdcliente("0");
        assertEquals("-100", new clsCtsxCobrar().GrabarCuota(k));
        // One message per rejected call, in call order.
        assertEquals(List.of(" No ha seleccionado ningun producto ", " No ha seleccionado correctamente la divisa", " Seleccione Correctamente"),
                TestDb.shown());
        // No advance with this glosa exists, so none of the rejected calls stored anything.
        assertEquals(0, TestDb.count("select * from creditos.anticipo_cliente where glosa = 'anticipo tCx3'"));
    }

    @Test
    void grabarAnticiposCobraLaCuotaDelAnticipo() throws Exception {
        IdCreditos k = anticipo("tCx4");
        // The advance of 30 is paid by a cash movement of 30, with 30 received and no change.
        assertEquals("0", new clsCtsxCobrar().GrabarAnticipos(k, pago("tCx4")));
        assertEquals(1, k.getOpRet());
        assertEquals(30, TestDb.one("select d.importe::int from creditos.anticipo_cliente a join creditos.cuenta_xcobrar c using (idanticipo)"
                + " join creditos.cuota q on q.idcuenta_xcobrar = c.idcuenta_xcobrar join creditos.pago_cuota g on g.idcuota = q.idcuota"
                + " join operaciones.det_mov_pago d on d.idmovimiento = g.idmovimiento where a.idcliente = ?::int", k.getIdcliente()));
        // getIdMovretorno returns the id of the movement that pago_cuota links to this advance's
        // instalment.
        assertEquals(k.getIdMovretorno(), TestDb.one("select g.idmovimiento::text from creditos.pago_cuota g join creditos.cuota q using (idcuota)"
                + " join creditos.cuenta_xcobrar c using (idcuenta_xcobrar) join creditos.anticipo_cliente a using (idanticipo)"
                + " where a.idcliente = ?::int", k.getIdcliente()));
    }

    @Test
    void grabarCuotasAnticiposAgregaYCobraUnaCuota() throws Exception {
        IdCreditos k = anticipo("tCx5");
        new clsCtsxCobrar().GrabarCuota(k);
        // The account created by GrabarCuota is read back so that the next call adds to it instead
        // of opening another.
        k.setIdcuenta_xcobrar(TestDb.one("select idcuenta_xcobrar::text from creditos.cuenta_xcobrar where idcliente = ?::int", k.getIdcliente()).toString());
        // Instalment number 2 is added, giving two cuota rows on the account, and the returned
        // movement has exactly one pago_cuota row with its payment detail.
        k.setNroCuota("2");
        assertEquals("0", new clsCtsxCobrar().GrabarCuotasAnticipos(k, pago("tCx5")));
        assertEquals(2, TestDb.count("select * from creditos.cuota where idcuenta_xcobrar = ?::int", k.getIdcuenta_xcobrar()));
        assertEquals(1, TestDb.count("select * from creditos.pago_cuota g join operaciones.det_mov_pago d using (idmovimiento)"
                + " where g.idmovimiento = ?::int", k.getIdMovretorno()));
    }
}

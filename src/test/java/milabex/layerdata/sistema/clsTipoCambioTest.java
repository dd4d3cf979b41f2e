/*
 * Tests clsTipoCambio.GuardaTipoCambio on operaciones.tipo_cambio, where op 1 records a rate and
 * op 2 updates one by id, and the listings that add the currency name. The tc helper makes the
 * divisa row if it is missing and filters by that currency, so each test's own currency number
 * keeps its rows apart. Displayed messages are read with TestDb.shown after a first call that
 * discards those from setup.
 */
package milabex.layerdata.sistema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.sistema.IdTipoCambio;

class clsTipoCambioTest {

    /** A rate of currency "Dolar "+divisa (made if missing) on the date; id the rate's number. */
    private static IdTipoCambio tc(int op, String id, String fecha, String divisa, String venta) throws Exception {
        // divisa must be a numeric string: it is parsed with Integer.valueOf here and used
        // unquoted in the condition, so a non-number throws before the object is built.
        TestDb.exec("insert into divisa (iddivisa, nombre) values (?, ?) on conflict do nothing", Integer.valueOf(divisa), "Dolar " + divisa);
        IdTipoCambio tc = new IdTipoCambio();
        tc.setOp(op);
        tc.setIdtipocambio(id);
        tc.setFecha(fecha);
        tc.setIdDivisa(divisa);
        tc.setCompra("3.50");
        tc.setVenta(venta);
        tc.setEstado("1");
        tc.setIdusuario("u1");
        tc.setPredeterminado("true");
        tc.setCondicion("where iddivisa = " + divisa);
        return tc;
    }

    @Test
    void guardaTipoCambioGuardaYActualiza() throws Exception {
        IdTipoCambio id = tc(1, "", "2026-03-01", "9101", "3.60");
        assertEquals("0", new clsTipoCambio().GuardaTipoCambio(id));
        // A successful insert also sets opRet to 1 on the object passed in.
        assertEquals(1, id.getOpRet());
        String cod = TestDb.one("select idtipocambio::varchar from operaciones.tipo_cambio where iddivisa = 9101").toString();
        assertEquals("0", new clsTipoCambio().GuardaTipoCambio(tc(2, cod, "2026-03-01", "9101", "3.70")));
        // venta is read as varchar to check its stored scale, so 3.70 comes back as 3.7000.
        assertEquals("3.7000", TestDb.one("select venta::varchar from operaciones.tipo_cambio where iddivisa = 9101"));
    }

    @Test
    void guardaTipoCambioAvisaFechaRepetidaYSinCambio() throws Exception {
        new clsTipoCambio().GuardaTipoCambio(tc(1, "", "2026-03-02", "9102", "3.60"));
        TestDb.shown();
        IdTipoCambio dup = tc(1, "", "2026-03-02", "9102", "3.90");
        // A second rate for the same currency and date gives -408 with opRet 0. Updating id "0"
        // gives -409. Only the first rate remains.
        assertEquals("-408", new clsTipoCambio().GuardaTipoCambio(dup));
        assertEquals(0, dup.getOpRet());
        assertEquals("-409", new clsTipoCambio().GuardaTipoCambio(tc(2, "0", "2026-03-03", "9102", "3.90")));
        var shown = TestDb.shown();
        assertTrue(shown.get(0).startsWith("El tipo de Cambio ya esta Ingresado"));
        assertTrue(shown.get(1).startsWith("No se Ha realizado ninguna"));
        assertEquals(1, TestDb.count("select * from operaciones.tipo_cambio where iddivisa = 9102"));
    }

    @Test
    void listarTipoCambioDaLaDivisa() throws Exception {
        new clsTipoCambio().GuardaTipoCambio(tc(1, "", "2026-03-04", "9103", "3.60"));
        // The currency name is column 3 of the model and getString(4) of the ResultSet, because
        // JDBC columns start at 1.
        assertEquals("Dolar 9103", new clsTipoCambio().listarTipoCambio(tc(0, null, null, "9103", null)).getValueAt(0, 3));
        ResultSet rs = new clsTipoCambio().listarTipoCambio_r(tc(0, null, null, "9103", null));
        assertTrue(rs.next());
        assertEquals("Dolar 9103", rs.getString(4));
    }
}

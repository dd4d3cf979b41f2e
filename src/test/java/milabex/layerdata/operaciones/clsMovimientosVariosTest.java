/*
 * Exercises clsMovimientosVarios against the test database through TestDb, covering correlative
 * generation, cash and credit inserts, updates, listings, payable instalments and store IGV
 * lookup. The helper mv builds a movement, mes builds an April 2031 query and cxp builds a 118
 * payable. Each test asserts the return codes, table cells and stored rows. Messages collected by
 * TestDb.shown are asserted in exact order. The test first calls shown and ignores the result, so
 * the later call lists only the messages from the steps in between.
 */
package milabex.layerdata.operaciones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.compras.IdCuentasporPagar;
import milabex.layeridentidad.operaciones.IdMovimientosVarios;

class clsMovimientosVariosTest {

    /**
     * Every movement totals 118, is dated 2031-04-02 and belongs to user "1". op picks the action:
     * the tests pass 1 to insert, 2 to update and 0 for queries. cond is a raw SQL where clause
     * passed on as condicion.
     */
    private static IdMovimientosVarios mv(int op, String id, String glosa, String cond) {
        IdMovimientosVarios m = new IdMovimientosVarios();
        m.setOp(op);
        m.setIdmovvarios(id);
        m.setGlosa(glosa);
        m.setTotal("118");
        m.setFec_documento("2031-04-02");
        m.setIdusuario("1");
        m.setEstado("1");
        m.setCondicion(cond);
        return m;
    }

    /**
     * Carries only year 2031 and month 4, which GenerarCorrelativoMovVarios uses to number the
     * month's movements.
     */
    private static IdMovimientosVarios mes() {
        IdMovimientosVarios m = mv(0, null, null, null);
        m.setAnio("2031");
        m.setIdmes("4");
        return m;
    }

    /** An account payable of 118 with n instalment rows of 59. */
    private static IdCuentasporPagar cxp(int n) {
        IdCuentasporPagar c = new IdCuentasporPagar();
        // With n = 0 the instalment table is empty, and every insert or update here that passes
        // cxp(0) runs with no instalments.
        c.setModelCreditos(new DefaultTableModel(n, 8));
        for (int i = 0; i < n; i++) {
            for (int k = 0; k < 8; k++) {
                // Column 1 is the due date and column 7 the instalment number from 1; every other
                // cell is "59". For i = 0 this gives "2031-05-02" and "1", and for i = 1 it gives
                // "2031-06-02" and "2", so two rows of 59 add up to the capital of 118.
                c.getModelCreditos().setValueAt(k == 1 ? "2031-0" + (5 + i) + "-02" : k == 7 ? "" + (i + 1) : "59", i, k);
            }
        }
        c.setCapital("118");
        c.setFecha_emision("2031-04-02");
        return c;
    }

    @Test
    void insertarAlContadoGuardaYActualiza() throws Exception {
        String id = new clsMovimientosVarios().GenerarCorrelativoMovVarios(mes());
        // The first correlative for April 2031 starts with the year and month from mes() and ends
        // in 00001.
        assertEquals("20310400001", id);
        TestDb.shown();
        // The insert is given the id with a trailing space, while the where clause and the later
        // update use it without one, and both calls are expected to succeed.
        IdMovimientosVarios m = mv(1, id + " ", "Luz", "where idmovvarios = '" + id + "'");
        assertEquals("0", new clsMovimientosVarios().Insertar(m, cxp(0)));
        assertEquals(1, m.getOpRet());
        assertEquals("0", new clsMovimientosVarios().UpdateMovVarios(mv(2, id, "Agua", null), cxp(0)));
        assertEquals(List.of("Proceso efectuado con exito", "Proceso de actualizacion realizado con éxito"), TestDb.shown());
        assertEquals("Agua", new clsMovimientosVarios().Seleccionar(m).getValueAt(0, 2));
        // Column 12 of the temporary listing returns the total as a BigDecimal with two decimals.
        assertEquals(new BigDecimal("118.00"), new clsMovimientosVarios().listarMovVariosTem(m).getValueAt(0, 12));
        assertNotNull(new clsMovimientosVarios().listarMovVariosResult(m));
        // Once the first movement of the month exists, the sequence moves on to 00002.
        assertEquals("20310400002", new clsMovimientosVarios().GenerarCorrelativoMovVarios(mes()));
    }

    @Test
    void guardarAvisaDuplicadoFaltaYCuentaPorPagar() throws Exception {
        TestDb.shown();
        new clsMovimientosVarios().Insertar(mv(1, "tMv2", "x", null), cxp(0));
        TestDb.shown();
        // Inserting the same id again returns "1" and the registration error message.
        assertEquals("1", new clsMovimientosVarios().Insertar(mv(1, "tMv2", "y", null), cxp(0)));
        // Updating an id that was never stored returns "2".
        assertEquals("2", new clsMovimientosVarios().UpdateMovVarios(mv(2, "tMv2N", "y", null), cxp(0)));
        // Updating with one instalment returns "2" and the payable message, because tMv2 was saved
        // with no payable account.
        assertEquals("2", new clsMovimientosVarios().UpdateMovVarios(mv(2, "tMv2", "y", null), cxp(1)));
        assertEquals(List.of("A OCURRIDO UN ERROR \nAL REGISTRAR :1", "A OCURRIDO UN ERROR \nAL ACTUALIZAR :2",
                "A ocurrido un error al \nmomento de actualizar las cuentas por pagar"), TestDb.shown());
        // The glosa is still "x", so neither the duplicate insert nor the failed updates changed
        // the stored row.
        assertEquals("x", TestDb.one("select glosa from operaciones.movvarios where idmovvarios = 'tMv2'"));
    }

    @Test
    void cuentaPorPagarYCuotasSeListan() throws Exception {
        TestDb.shown();
        new clsMovimientosVarios().Insertar(mv(1, "tMv3", "x", null), cxp(0));
        // The payable account and its single instalment of 118 are inserted directly in SQL, so
        // the listings have a credit to read.
        TestDb.exec("insert into creditos.cuenta_xpagar (idmovvarios, monto, saldo) values ('tMv3', 118, 118)");
        TestDb.exec("insert into creditos.cuota (idcuenta_xpagar, nro_cuota, monto_cuota) "
                + "select idcuenta_xpagar, 1, 118 from creditos.cuenta_xpagar where idmovvarios = 'tMv3'");
        IdMovimientosVarios m = mv(0, null, null, "where idmovvarios = 'tMv3'");
        assertEquals(new BigDecimal("118.00"), new clsMovimientosVarios().listarCuotas(m).getValueAt(0, 9));
        assertNotNull(new clsMovimientosVarios().listarMovVarios_ctas_x_pagarResult(m));
        TestDb.exec("insert into operaciones.distribucion values ('tMv3D', 'Ventas', '1')");
        m.setCondicion("where iddistribucion = 'tMv3D'");
        assertEquals("Ventas", new clsMovimientosVarios().SeleccionarDistribucion(m).getValueAt(0, 1));
    }

    @Test
    void igvDeLaTienda() throws Exception {
        // The store chain runs from company to branch to store, and then an IGV of 18 is set for
        // that store.
        TestDb.exec("insert into archivo.empresa (cod_coop, nom_coop) values ('tMv4', 'E')");
        TestDb.exec("insert into archivo.sucursal (idsucursal, idempresa, nombre) values ('tMv4', 'tMv4', 'S')");
        TestDb.exec("insert into archivo.tienda (idtienda, idsucursal, nombre) values ('tMv4', 'tMv4', 'T')");
        TestDb.exec("insert into configuracion.igv (idtienda, valor) values ('tMv4', 18)");
        IdMovimientosVarios m = mv(0, null, null, "where idtienda = 'tMv4'");
        m.setIdTienda("tMv4");
        // The lookup returns the rate as "18.00" and also stores it in igv_tienda.
        assertEquals("18.00", new clsMovimientosVarios().SeleccionarIgvTienda(m));
        assertEquals("18.00", m.getIgv_tienda());
        assertEquals(new BigDecimal("18.00"), new clsMovimientosVarios().SeleccionarIgvMax(m).getValueAt(0, 1));
        TestDb.shown();
        m.setIdTienda("tMv4N");
        // A store with no IGV returns "0" and shows the unassigned-IGV message.
        assertEquals("0", new clsMovimientosVarios().SeleccionarIgvTienda(m));
        assertEquals(List.of("Ud. no ha asigando ningun IGV \npara esta tienda :0"), TestDb.shown());
    }

    @Test
    void alCreditoRegistraLaCuentaPorPagarYSusCuotas() throws Exception {
        TestDb.shown();
        // A credit insert with two instalments creates one payable account whose saldo is the full
        // 118.
        assertEquals("0", new clsMovimientosVarios().Insertar(mv(1, "tMv5", "x", null), cxp(2)));
        Object cta = TestDb.one("select idcuenta_xpagar from creditos.cuenta_xpagar where idmovvarios = 'tMv5' and saldo = 118");
        assertEquals(2L, TestDb.count("select * from creditos.cuota where idcuenta_xpagar = ?", cta));
        // Updating with one instalment leaves that same account with a single instalment row.
        assertEquals("0", new clsMovimientosVarios().UpdateMovVarios(mv(2, "tMv5", "y", null), cxp(1)));
        assertEquals(1L, TestDb.count("select * from creditos.cuota where idcuenta_xpagar = ?", cta));
        assertEquals(List.of("Proceso efectuado con exito", "Proceso de actualizacion realizado con éxito"), TestDb.shown());
    }
}

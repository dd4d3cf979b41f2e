/*
 * Tests DNotaSalida, whose GrabarNotaIngreso saves an exit note. It lowers stock, writes a kardex
 * line, and returns "Ok" with the movement id. Anular restores the stock and marks the movement
 * anulado 'S'. A repeated annul answers "2", and an annul without a movement id answers "1". A
 * save that fails answers "-1" and leaves no movement row.
 */
package milabex.layerdata.almacen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.almacen.IdNotaSalida;

class DNotaSalidaTest {

    /** An exit note from warehouse a of qty × 3 units of product p (unit u). */
    private static IdNotaSalida nota(int a, String p, String u, String qty) {
        IdNotaSalida id = new IdNotaSalida();
        id.setOp(1);
        id.setId_almacen(a);
        id.setId_usuario("u1");
        // The factor at cell 27 is "3", so a quantity of 2 at cell 6 takes 6 units.
        id.setModeloC(Alm.modelo(Alm.fila(28, 0, "1", 1, "01", 2, p, 3, "Prod", 6, qty, 7, "10", 15, u, 21, "1", 24, "1", 26, u, 27, "3")));
        return id;
    }

    @Test
    void grabarAnularYListar() throws Exception {
        Alm.stock(8111, "tNS1P", "8S1", 10);
        IdNotaSalida id = nota(8111, "tNS1P", "8S1", "2");
        Object[] r = new DNotaSalida().GrabarNotaIngreso(id);
        assertEquals("Ok", r[0]);
        // 10 in stock minus 2 × 3 leaves 4.
        assertEquals(4.0, Alm.stock(8111, "tNS1P"));
        assertEquals(1L, TestDb.count("select * from almacen.kardex where documento = 'NS ' || ? and salida = 6", r[1]));
        String w = "where id_movimiento = " + r[1];
        assertEquals(1, new DNotaSalida().V_NOTASALIDA(idc(w)).getRowCount());
        assertEquals(1, new DNotaSalida().V_NOTA_SALIDA_FACTURACION(idc(w)).getRowCount());
        assertEquals(1, new DNotaSalida().V_DETNOTAINGRESO(idc(w)).getRowCount());
        // V_NOTASALIDADET_R returns an open ResultSet rather than a table model.
        ResultSet rs = new DNotaSalida().V_NOTASALIDADET_R(idc(w));
        assertTrue(rs.next());

        // The movement id comes back as text in r[1], so it is parsed before annulling.
        id.setId_movimientoMov(Long.valueOf((String) r[1]));
        assertEquals("Ok", new DNotaSalida().Anular(id)[0]);
        assertEquals(10.0, Alm.stock(8111, "tNS1P"));
        // The case expression yields "Y" only when anulado is 'S', and null otherwise.
        assertEquals("Y", TestDb.one("select case when anulado = 'S' then 'Y' end from almacen.movalmacen where id_movimiento = ?", id.getId_movimientoMov()));
        assertEquals("2", new DNotaSalida().Anular(id)[0]);
        assertEquals("1", new DNotaSalida().Anular(idc(null))[0]);
    }

    @Test
    void grabarDeshaceSiElProductoNoTieneStock() throws Exception {
        Alm.stock(8112, "tNS2P", "8S2", 5);
        // An unknown product with an empty unit fails with "-1", and no movement is left in
        // warehouse 8112.
        assertEquals("-1", new DNotaSalida().GrabarNotaIngreso(nota(8112, "tNS2X", "", "1"))[0]);
        assertEquals(0L, TestDb.count("select * from almacen.movalmacen where id_almacen = 8112"));
    }

    private static IdNotaSalida idc(String cond) {
        IdNotaSalida id = new IdNotaSalida();
        id.setCondicion(cond);
        return id;
    }
}

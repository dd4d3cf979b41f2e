/*
 * Tests DNotaIngreso. GrabarNotaIngreso saves an entry note from a detail table row and a serial
 * table, raises warehouse stock, and writes a kardex line. It returns an array whose first cell is
 * "Ok" or an error code and whose second cell is the movement id. A failure answers a code and
 * leaves no movement or stock change. Anular reverses the stock of a movement and answers "2" when
 * it is repeated. List reads take a where clause through idc.
 */
package milabex.layerdata.almacen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.almacen.IdNotaIngreso;

class DNotaIngresoTest {

    /** An entry note into warehouse a of qty × 2 units of product p (unit u), with serial s when given. */
    private static IdNotaIngreso nota(int a, String p, String u, String qty, String s) {
        IdNotaIngreso id = new IdNotaIngreso();
        id.setOp(1);
        id.setOp_inventario(2);
        id.setId_almacen(a);
        id.setId_usuario("u1");
        // Detail cells: product at 2, quantity at 6, unit at 15 and 26, and the factor "2" at 27,
        // so a quantity of 3 means 6 units.
        id.setModeloC(Alm.modelo(Alm.fila(29, 0, "1", 1, "01", 2, p, 3, "Prod", 6, qty, 7, "10", 15, u, 21, "1", 24, "1", 26, u, 27, "2", 28, "1")));
        // With no serial the series table is empty. Otherwise it holds the product at 0, the
        // serial at 4, the unit at 11 and the warehouse at 39.
        id.setModelSerie(s == null ? Alm.modelo() : Alm.modelo(Alm.fila(41, 0, p, 4, s, 10, "1", 11, u, 39, "" + a, 40, "1")));
        return id;
    }

    @Test
    void grabarAnularYListar() throws Exception {
        Alm.stock(8101, "tNI1P", "8N1", 1);
        Object[] r = new DNotaIngreso().GrabarNotaIngreso(nota(8101, "tNI1P", "8N1", "3", "S-8101"));
        assertEquals("Ok", r[0]);
        String mov = (String) r[1];
        // 1 unit already in stock plus 3 × 2 entered gives 7.
        assertEquals(7.0, Alm.stock(8101, "tNI1P"));
        // The kardex document is "NI " followed by the movement id, and ingreso records the 6
        // converted units.
        assertEquals(1L, TestDb.count("select * from almacen.kardex where documento = 'NI ' || ? and ingreso = 6", mov));
        String w = "where id_movimiento = " + mov;
        assertEquals(1, new DNotaIngreso().V_NOTAINGRESO(idc(w)).getRowCount());
        assertEquals(1, new DNotaIngreso().V_DETNOTAINGRESO(idc(w)).getRowCount());
        assertEquals(1, new DNotaIngreso().V_NOTAINGRESO_REFCOMPRA(idc(w)).getRowCount());
        assertEquals(1, new DNotaIngreso().v_serie_movalmacen(idc("where id_movalmacen = " + mov)).getRowCount());

        // Anular needs only the movement id and the user.
        IdNotaIngreso an = idc(null);
        an.setId_movimientoMov(Long.valueOf(mov));
        assertEquals("Ok", new DNotaIngreso().Anular(an)[0]);
        assertEquals(1.0, Alm.stock(8101, "tNI1P"));
        // Annulling the same movement again answers "2".
        assertEquals("2", new DNotaIngreso().Anular(an)[0]);
    }

    @Test
    void grabarDeshaceTodoSiFallaUnPaso() throws Exception {
        Alm.stock(8102, "tNI2P", "8N2", 0);
        IdNotaIngreso dup = nota(8102, "tNI2P", "8N2", "1", "S-8102");
        assertEquals("Ok", new DNotaIngreso().GrabarNotaIngreso(dup)[0]);
        // Re-entering serial S-8102 fails with "-2" followed by the serial.
        assertEquals("-2S-8102", new DNotaIngreso().GrabarNotaIngreso(dup)[0]);
        // The unknown product tNI2X fails with "-1".
        assertEquals("-1", new DNotaIngreso().GrabarNotaIngreso(nota(8102, "tNI2X", "8N2", "1", null))[0]);
        // Stock is 0 + 1 × 2 from the single successful note, and only one movement exists, so the
        // two failed notes left nothing behind.
        assertEquals(2.0, Alm.stock(8102, "tNI2P"));
        assertEquals(1L, TestDb.count("select * from almacen.movalmacen where id_almacen = 8102"));
        // a warehouse where the product has no stock row yet gets one
        TestDb.exec("insert into almacen.almacen (idalmacen, nombre) values (8103, 'Alm')");
        // Warehouse 8103 had no stock row for the product, so the note creates one holding 2
        // units.
        assertEquals("Ok", new DNotaIngreso().GrabarNotaIngreso(nota(8103, "tNI2P", "8N2", "1", null))[0]);
        assertEquals(2.0, Alm.stock(8103, "tNI2P"));
    }

    private static IdNotaIngreso idc(String cond) {
        IdNotaIngreso id = new IdNotaIngreso();
        id.setCondicion(cond);
        id.setId_usuario("u1");
        return id;
    }
}

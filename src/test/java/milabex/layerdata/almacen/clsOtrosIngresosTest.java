/*
 * Exercises clsOtrosIngresos.RegistrarIngresos, which saves a goods entry together with its
 * detail, its serials and the series counter. The first entry is checked for stock, serial, detail
 * row and counter. Three rejected entries then show each error as a return code plus a shown
 * message, with the stock and the purchase count for the store unchanged.
 */
package milabex.layerdata.almacen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.compras.IdCompras;
import milabex.layeridentidad.compras.IdCuentasporPagar;

class clsOtrosIngresosTest {

    /** Entry c (op) of store t, voucher type tc, series s, number 1: qty × 2 units of p into warehouse a, with serial ser. */
    private static IdCompras ingreso(int op, String c, String t, String tc, String s, int a, String p, String qty, String ser) {
        // Supplier "P1", transaction "40", number "1" and the document date are the same for every
        // entry.
        IdCompras id = new IdCompras();
        id.setOp(op);
        id.setIdcompra(c);
        id.setSerie(s);
        id.setNrocomprobante("1");
        id.setTipo_comprobante(tc);
        id.setIdTienda(t);
        id.setIdtransaccion("40");
        id.setIdproveedor("P1");
        id.setFec_documento("2026-12-01");
        id.setDetalle(Alm.modelo(Alm.fila(19, 1, p, 2, "" + a, 6, qty, 7, "5", 8, "10", 9, "0", 10, "10", 11, "1", 13, "8E1", 14, "1", 15, "1", 16, "2", 17, "1", 18, "")));
        // When ser is null the serial model is built with no row.
        id.setSeries(ser == null ? Alm.modelo() : Alm.modelo(Alm.fila(41, 0, p, 4, ser, 10, "1", 11, "8E1", 36, "", 39, "" + a, 40, "1")));
        return id;
    }

    @Test
    void registrarMeteStockYSeries() throws Exception {
        Alm.stock(8161, "tOI1P", "8E1", 1);
        String tc = Alm.serie("tOI1", "40", "E81");
        IdCompras id = ingreso(1, "tOI1C", "tOI1", tc, "E81", 8161, "tOI1P", "3", "SE-1");
        assertEquals("0", new clsOtrosIngresos().RegistrarIngresos(id, new IdCuentasporPagar()));
        assertEquals(1, id.getOpRet());
        // Starting at 1 and entering 3 units counted twice gives 1 + 3 × 2 = 7.
        assertEquals(7.0, Alm.stock(8161, "tOI1P"));
        assertEquals(1L, TestDb.count("select * from almacen.serie_producto where serie = 'SE-1' and idcompra = 'tOI1C'"));
        assertEquals(1L, TestDb.count("select * from compras.detalle_compra where idcompra = 'tOI1C'"));
        assertEquals(1, TestDb.one("select correlativo from archivo.config_serie where num_serie = 'E81'"));

        TestDb.shown();
        // The same series E81 with number 1 returns "10". op 2 on purchase tOI1X, which was never
        // saved, returns "-403". Serial SE-1, already entered, returns "-2" followed by the
        // serial.
        assertEquals("10", new clsOtrosIngresos().RegistrarIngresos(ingreso(1, "tOI1D", "tOI1", tc, "E81", 8161, "tOI1P", "1", null), new IdCuentasporPagar()));
        assertEquals("-403", new clsOtrosIngresos().RegistrarIngresos(ingreso(2, "tOI1X", "tOI1", tc, "E82", 8161, "tOI1P", "1", null), new IdCuentasporPagar()));
        assertEquals("-2SE-1", new clsOtrosIngresos().RegistrarIngresos(ingreso(1, "tOI1E", "tOI1", tc, "E83", 8161, "tOI1P", "1", "SE-1"), new IdCuentasporPagar()));
        List<String> m = TestDb.shown();
        assertTrue(m.get(0).startsWith("El nro de Documento ya esta Ingresado"));
        assertTrue(m.get(1).startsWith("EL NRO DE COMPRA NO EXISTE"));
        assertTrue(m.get(2).startsWith("La Serie "));
        assertEquals(7.0, Alm.stock(8161, "tOI1P"));
        // Only the first entry reached the purchase table for this store.
        assertEquals(1L, TestDb.count("select * from compras.compra where idtienda = 'tOI1'"));
    }
}

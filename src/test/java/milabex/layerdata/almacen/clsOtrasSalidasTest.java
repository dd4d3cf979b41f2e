/*
 * Exercises clsOtrasSalidas.grabarFacturacionBasica, which saves a stock exit under a store's
 * voucher series. One successful exit is checked for the stock it takes, the serial it marks, the
 * detail row it writes and the series counter it advances. Two failing exits then show that errors
 * come back as negative codes with a shown message and leave the stock untouched.
 */
package milabex.layerdata.almacen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.configuracion.IdFormaPago;
import milabex.layeridentidad.configuracion.IdMoneda;
import milabex.layeridentidad.configuracion.IdTipoComprobante;
import milabex.layeridentidad.configuracion.IdTipoVenta;
import milabex.layeridentidad.configuracion.IdTurno;
import milabex.layeridentidad.ventas.IdDetalle;
import milabex.layeridentidad.ventas.IdFacturacion;
import milabex.layeridentidad.ventas.IdPedidos;

class clsOtrasSalidasTest {

    /** Saves an exit of store t (voucher type tc, series s, number n) of qty units of p from warehouse a, with serial ser. */
    private static String salida(IdFacturacion f, String t, String tc, String s, String n, int a, String p, String qty, String ser) {
        // Transaction "30", total "8", user "u1" and the movement date are fixed. Only the store,
        // series, number, warehouse, product, quantity and serial change from call to call.
        f.setOp(1);
        f.setFecha_mov("2026-12-01");
        f.setMonto_total("8");
        f.setIdusuario("u1");
        f.setSerie_documento(s);
        f.setNro_documento(n);
        f.setIdTienda(t);
        f.setIdtransaccion("30");
        // The detail is one row of 19 columns and the serial model one row of 6. When ser is null
        // the serial model is built with no row, so no serial is marked.
        f.setDetalle(Alm.modelo(Alm.fila(19, 1, p, 2, "" + a, 6, qty, 7, "4", 10, "8", 11, "1", 13, "8O1", 14, "1", 15, "1", 16, "1", 17, "1", 18, "")));
        IdDetalle d = new IdDetalle();
        d.setModelSeries(ser == null ? Alm.modelo() : Alm.modelo(Alm.fila(6, 0, p, 1, "1", 2, "" + a, 5, ser)));
        IdTipoComprobante c = new IdTipoComprobante();
        c.setIdTipComprobante(tc);
        // Every carrier other than the voucher type is passed newly made and unfilled.
        return new clsOtrasSalidas().grabarFacturacionBasica(f, d, new IdCliente(), new IdFormaPago(), new IdTipoVenta(), c,
                new IdMoneda(), new IdPedidos(), new IdTurno());
    }

    @Test
    void grabarSacaStockMarcaSeriesYAvanzaCorrelativo() throws Exception {
        Alm.stock(8151, "tOS1P", "8O1", 10);
        Alm.serieProducto(8151, "tOS1P", "SO-1");
        // Alm.serie returns the voucher type id under which series O81 is set up for store tOS1
        // and transaction 30.
        String tc = Alm.serie("tOS1", "30", "O81");
        IdFacturacion f = new IdFacturacion();
        assertEquals("0", salida(f, "tOS1", tc, "O81", "1", 8151, "tOS1P", "2", "SO-1"));
        assertEquals(1, f.getOpRet());
        // 10 units less the 2 taken leaves 8; serial SO-1 turns to estado "V" and the series
        // counter moves to 1.
        assertEquals(8.0, Alm.stock(8151, "tOS1P"));
        assertEquals("V", TestDb.one("select estado from almacen.serie_producto where serie = 'SO-1'"));
        assertEquals(1L, TestDb.count("select * from ventas.detalle_facturacion d join ventas.facturacion f using (idfacturacion) where f.serie_documento = 'O81'"));
        assertEquals(1, TestDb.one("select correlativo from archivo.config_serie where num_serie = 'O81'"));

        TestDb.shown();
        // Reusing number 1 of series O81 returns "-51". Warehouse 8199, which is never set up,
        // returns a code ending in that number. Neither call changes the stock.
        assertEquals("-51", salida(new IdFacturacion(), "tOS1", tc, "O81", "1", 8151, "tOS1P", "1", null));
        assertEquals("-508199", salida(new IdFacturacion(), "tOS1", tc, "O81", "2", 8199, "tOS1P", "1", null));
        List<String> m = TestDb.shown();
        assertTrue(m.get(0).startsWith("Nro y Serie de Comprobante ya Existe"));
        assertTrue(m.get(1).startsWith("El almacen seleccionado :.8199"));
        assertEquals(8.0, Alm.stock(8151, "tOS1P"));
    }
}

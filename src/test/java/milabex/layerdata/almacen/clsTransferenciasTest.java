/*
 * Exercises clsTransferencias. Insertar moves stock and serials between two warehouses under an
 * exit guide (series p+"S") and an entry guide (series p+"E"); ConfirmarTransferencias and
 * AnularTransferencias then act on the saved transfer. A transfer is looked up by its exit series,
 * so each test uses its own product prefix for series, warehouses and store. The second test also
 * edits a saved transfer and then annuls it, checking that the stock returns to the origin and
 * that the kardex names only the two guides.
 */
package milabex.layerdata.almacen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.almacen.IdGuiaremision;
import milabex.layeridentidad.sistema.ModelClass;
import milabex.layeridentidad.ventas.IdDetalle;

class clsTransferenciasTest {

    /**
     * Store t with series p+"S"/p+"E" for a new voucher type; warehouses a (product p, unit u,
     * 10 units, serial p+"-1") and a+1; transfers qty units and the serial from a to a+1.
     */
    private static Object[] traslado(String t, int a, String p, String u, String qty) throws Exception {
        // The voucher type is created under transaction "9" for exit series p+"S"; the entry
        // series p+"E" is set only on the guide.
        String tc = Alm.serie(t, "9", p + "S");
        Alm.stock(a, p, u, 10);
        // The destination warehouse is seeded with product p+"Z", not p.
        Alm.stock(a + 1, p + "Z", u, 0);
        Alm.serieProducto(a, p, p + "-1");
        IdGuiaremision id = new IdGuiaremision();
        id.setOp(1);
        // op 1 and op3 1 are used for a new transfer; the edit below sets both to 2.
        id.setOp3(1);
        id.setFecha_emision("2026-12-01");
        id.setSerie(p + "S");
        id.setSerie_ref(p + "E");
        id.setNrocomprobante("1");
        id.setIdTipComprobante(tc);
        id.setIdTienda(t);
        id.setIdusuario("u1");
        id.setOrigen("" + a);
        id.setDestino("" + (a + 1));
        ModelClass m = new ModelClass();
        // The column count is set to 18 before the row is added, matching the 18-column row.
        m.setColumnCount(18);
        m.addRow(Alm.fila(18, 1, p, 5, qty, 6, "40", 12, u, 13, "1", 14, "1", 15, "1", 17, "1"));
        IdDetalle d = new IdDetalle();
        d.setDetalle(m);
        d.setIdTienda(t);
        // One serial row moving p+"-1" out of the origin.
        d.setModelSeries(Alm.modelo(Alm.fila(6, 0, p, 1, p + "-1", 5, p + "-1")));
        return new Object[]{id, d};
    }

    private static IdGuiaremision guia(String p, String estado) throws Exception {
        IdGuiaremision id = new IdGuiaremision();
        // Finds the id of the exit-side transfer by its series p+"S". For a prefix with no
        // transfer, confirming returns "1".
        id.setIdGuia((String) TestDb.one("select idtransferencia from almacen.transferencia where serie = ?", p + "S"));
        id.setEstado(estado);
        // Every lookup carries anulado "S"; estado "2" is passed for confirming and null for
        // annulling.
        id.setAnulado("S");
        return id;
    }

    @Test
    void insertarMueveStockYSeriesYConfirmar() throws Exception {
        Object[] t = traslado("tTR1", 8131, "tTR1P", "8T1", "4");
        assertEquals("0", new clsTransferencias().Insertar((IdGuiaremision) t[0], (IdDetalle) t[1]));
        // 10 less 4 leaves 6 at the origin and 4 arrive at 8132. The serial's warehouse becomes
        // 8132, two detail rows are written (one per guide), and the exit series counter moves to
        // 1.
        assertEquals(6.0, Alm.stock(8131, "tTR1P"));
        assertEquals(4.0, Alm.stock(8132, "tTR1P"));
        assertEquals(8132, TestDb.one("select idalmacen from almacen.serie_producto where serie = 'tTR1P-1'"));
        assertEquals(2L, TestDb.count("select * from almacen.transferencia_detalle d join almacen.transferencia t using (idtransferencia) where t.serie in ('tTR1PS', 'tTR1PE')"));
        assertEquals(1, TestDb.one("select correlativo from archivo.config_serie where num_serie = 'tTR1PS'"));

        TestDb.shown();
        // Confirming succeeds once. Confirming again, or annulling after confirmation, both return
        // "3"; the three messages are checked together below.
        assertEquals("0", new clsTransferencias().ConfirmarTransferencias(guia("tTR1P", "2")));
        assertEquals("3", new clsTransferencias().ConfirmarTransferencias(guia("tTR1P", "2")));
        assertEquals("3", new clsTransferencias().AnularTransferencias(guia("tTR1P", null)));
        assertEquals("1", new clsTransferencias().ConfirmarTransferencias(guia("nada", "2")));
        assertEquals(List.of("La Confirmación de transferencia ya ha sido Efectuada \nNo se realizo ningun proceso",
                "El registro no puede ser anulado \nya se ha realizado la confirmación de trasferencia",
                "No puede confirmar un registro Inexistente\nEdite Nuevamente el registro que desea Anular"), TestDb.shown());
    }

    @Test
    void anularDevuelveElStock() throws Exception {
        Object[] t = traslado("tTR2", 8133, "tTR2P", "8T2", "3");
        assertEquals("0", new clsTransferencias().Insertar((IdGuiaremision) t[0], (IdDetalle) t[1]));
        TestDb.shown();
        // Inserting the same guides a second time returns "-10" and shows that the series and
        // number already exist.
        assertEquals("-10", new clsTransferencias().Insertar((IdGuiaremision) t[0], (IdDetalle) t[1]));
        // the edit to 5 units moves the difference on both sides, under the guides' names
        IdGuiaremision e = (IdGuiaremision) t[0];
        // The edit reuses both carriers with op 2, the two existing transfer ids and 5 units with
        // no serials. The origin goes from 10 − 3 = 7 to 10 − 5 = 5, and the destination from 3 to
        // 5.
        e.setOp(2);
        e.setOp3(2);
        e.setIdGenerico(guia("tTR2P", null).getIdGuia());
        e.setIdguiaremision_ref((String) TestDb.one("select idtransferencia from almacen.transferencia where serie = 'tTR2PE'"));
        IdDetalle d = (IdDetalle) t[1];
        d.getDetalle().setValueAt("5", 0, 5);
        d.setModelSeries(Alm.modelo());
        assertEquals("0", new clsTransferencias().Insertar(e, d));
        assertEquals(5.0, Alm.stock(8133, "tTR2P"));
        assertEquals(5.0, Alm.stock(8134, "tTR2P"));
        // No kardex row for the product may name a document other than "GT " followed by either
        // transfer id.
        assertEquals(0L, TestDb.count("select * from almacen.kardex where idproducto = 'tTR2P' and documento not in (?, ?)",
                "GT " + e.getIdGenerico(), "GT " + e.getIdguiaremision_ref()));
        // Annulling restores 10 at the origin and 0 at the destination; confirming an annulled
        // transfer afterwards returns "2".
        assertEquals("0", new clsTransferencias().AnularTransferencias(guia("tTR2P", null)));
        assertEquals(10.0, Alm.stock(8133, "tTR2P"));
        assertEquals(0.0, Alm.stock(8134, "tTR2P"));
        assertEquals("2", new clsTransferencias().ConfirmarTransferencias(guia("tTR2P", "2")));
        assertEquals(List.of("el Nro de se serie y nro de guia ya Existen",
                "El Registro esta anulado no puede efectuar este proceso \nNo se realizo ninguna Operacion"), TestDb.shown());
        IdGuiaremision c = new IdGuiaremision();
        c.setCondicion("where idtienda = 'tTR2'");
        // The branch-and-store listing for the store condition finds exactly one row.
        assertEquals(1, new clsTransferencias().v_listar_sucursal_tienda(c).getRowCount());
    }
}

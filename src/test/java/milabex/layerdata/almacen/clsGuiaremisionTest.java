/*
 * Tests clsGuiaremision. Insertar saves a remission guide from an IdGuiaremision header and an
 * IdDetalle holding a detail table and a serial table. It lowers stock, marks serials 'D', records
 * guia_serie rows and advances the series correlativo. AnularGuias restores stock and serial state
 * by guide id. GrabardesPachos saves only the detail rows whose first cell is "true", using a
 * different column layout. Answers seen: "0" success, "-10" repeated series and number, "-5" plus
 * the warehouse for an invalid warehouse, "2" already annulled, "1" unknown guide, with messages
 * collected by TestDb.shown.
 */
package milabex.layerdata.almacen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.almacen.IdGuiaremision;
import milabex.layeridentidad.sistema.ModelClass;
import milabex.layeridentidad.ventas.IdDetalle;

class clsGuiaremisionTest {

    /** Guide (op 1) of store t with voucher type tc, series s and number n. */
    private static IdGuiaremision guia(String t, String tc, String s, String n) {
        IdGuiaremision id = new IdGuiaremision();
        id.setOp(1);
        id.setOp1(1);
        id.setOp3(1);
        id.setFecha_emision("2026-12-01");
        id.setSerie(s);
        id.setNrocomprobante(n);
        id.setTotal("40");
        id.setIdTipComprobante(tc);
        id.setIdTienda(t);
        id.setIdusuario("u1");
        id.setEstado("1");
        id.setAnulado("S");
        return id;
    }

    /** Detail and series tables holding one row each (cells given as index, value pairs). */
    private static IdDetalle det(Object[] fila, Object[] serie) {
        // The column count is set before addRow so the model takes a row of that width.
        ModelClass m = new ModelClass();
        m.setColumnCount(fila.length);
        m.addRow(fila);
        IdDetalle d = new IdDetalle();
        d.setDetalle(m);
        d.setModelSeries(serie == null ? Alm.modelo() : Alm.modelo(serie));
        return d;
    }

    @Test
    void insertarMueveStockSeriesYCorrelativoYAnular() throws Exception {
        Alm.stock(8121, "tGR1P", "8G1", 10);
        Alm.serieProducto(8121, "tGR1P", "SG-1");
        String tc = Alm.serie("tGR1", "9", "G81");
        TestDb.exec("insert into ventas.facturacion (idfacturacion) values ('tGR1F')");
        IdGuiaremision id = guia("tGR1", tc, "G81", "1");
        id.setIdfacturacion("tGR1F");
        // Detail cells: product at 0, warehouse at 1, quantity "4" at 6, total at 8, unit at 16.
        // The serial row names SG-1 at cell 5. Stock goes from 10 to 6.
        IdDetalle d = det(Alm.fila(23, 0, "tGR1P", 1, "8121", 6, "4", 8, "40.00", 16, "8G1", 17, "1", 18, "1", 21, "1", 22, "1"),
                Alm.fila(12, 0, "tGR1P", 1, "1", 2, "8121", 5, "SG-1", 9, "8G1", 10, "1", 11, "1"));
        assertEquals("0", new clsGuiaremision().Insertar(id, d));
        assertEquals(1, id.getOpRet());
        String g = (String) TestDb.one("select idguiaremision from almacen.guia_remision where serie = 'G81'");
        assertEquals(6.0, Alm.stock(8121, "tGR1P"));
        assertEquals("D", TestDb.one("select estado from almacen.serie_producto where serie = 'SG-1'"));
        assertEquals(1L, TestDb.count("select * from almacen.guia_serie where idguia = ? and estado = 'D'", g));
        // The first guide of series G81 moves its correlativo to 1.
        assertEquals(1, TestDb.one("select correlativo from archivo.config_serie where num_serie = 'G81'"));
        IdGuiaremision c = new IdGuiaremision();
        c.setCondicion("where idguiaremision = '" + g + "'");
        assertEquals(1, new clsGuiaremision().V_LISTAR_GUIAS_REMISION(c).getRowCount());
        assertTrue(new clsGuiaremision().V_LISTAR_GUIAS_REMISION_R(c).next());
        assertEquals(1, new clsGuiaremision().v_listar_detalle_guia_remisio(c).getRowCount());

        TestDb.shown();
        // Reusing series G81 with number 1 answers "-10".
        assertEquals("-10", new clsGuiaremision().Insertar(guia("tGR1", tc, "G81", "1"), d));
        id.setIdGuia(g);
        // Annulling by guide id returns the 4 units, to 10, and resets the serial estado to "1".
        assertEquals("0", new clsGuiaremision().AnularGuias(id));
        assertEquals(10.0, Alm.stock(8121, "tGR1P"));
        assertEquals("1", TestDb.one("select estado from almacen.serie_producto where serie = 'SG-1'"));
        c.setCondicion("where idfacturacion = 'tGR1F'");
        assertEquals(1, new clsGuiaremision().v_listar_comprobantes_guias_remision(c).getRowCount());
        assertEquals("2", new clsGuiaremision().AnularGuias(id));
        id.setIdGuia("x");
        // An unknown guide id answers "1".
        assertEquals("1", new clsGuiaremision().AnularGuias(id));
        assertEquals(List.of("el Nro de se serie y nro de guia ya Existen", "El registro ya ha sido anulado \nNo se realizo ninguna Operacion",
                "No puede anular un registro Inexistente\nEdite Nuevamente el registro que desea Anular"), TestDb.shown());
    }

    @Test
    void insertarRechazaAlmacenInvalidoYDeshace() throws Exception {
        Alm.stock(8122, "tGR2P", "8G2", 5);
        String tc = Alm.serie("tGR2", "9", "G82");
        TestDb.shown();
        // Warehouse 8199 does not exist. The answer is "-5" followed by that number, and no guide
        // header remains for series G82.
        assertEquals("-508199", new clsGuiaremision().Insertar(guia("tGR2", tc, "G82", "1"),
                det(Alm.fila(23, 0, "tGR2P", 1, "8199", 6, "1", 22, "1"), null)));
        assertTrue(TestDb.shown().get(0).startsWith("El almacen seleccionado :.8199"));
        assertEquals(0L, TestDb.count("select * from almacen.guia_remision where serie = 'G82'"));
    }

    @Test
    void grabarDespachosSoloLasFilasMarcadas() throws Exception {
        Alm.stock(8123, "tGR3P", "8G3", 10);
        Alm.serieProducto(8123, "tGR3P", "SG-3");
        String tc = Alm.serie("tGR3", "20", "G83");
        IdGuiaremision id = guia("tGR3", tc, "G83", "1");
        // Despachos layout: selection flag "true" at 0, product at 1, warehouse at 2, quantity "3"
        // at 10, unit at 20. Stock goes from 10 to 7.
        IdDetalle d = det(Alm.fila(27, 0, "true", 1, "tGR3P", 2, "8123", 10, "3", 12, "30", 20, "8G3", 21, "1", 22, "1", 25, "1", 26, "1"),
                Alm.fila(5, 1, "tGR3P", 2, "1", 3, "SG-3", 4, "1"));
        assertEquals("0", new clsGuiaremision().GrabardesPachos(id, d));
        // getIdMovretorno carries the id of the guide just saved.
        assertEquals(TestDb.one("select idguiaremision from almacen.guia_remision where serie = 'G83'"), id.getIdMovretorno());
        assertEquals(7.0, Alm.stock(8123, "tGR3P"));
        assertEquals("D", TestDb.one("select estado from almacen.serie_producto where serie = 'SG-3'"));
        assertEquals(1, TestDb.one("select correlativo from archivo.config_serie where num_serie = 'G83'"));

        TestDb.shown();
        new clsGuiaremision().GrabardesPachos(guia("tGR3", tc, "G83", "2"), det(Alm.fila(27, 0, "false"), null));
        assertEquals(List.of("No ha seleccionado ningun \nregistro de la vista de detalle."), TestDb.shown());
        assertEquals(1L, TestDb.count("select * from almacen.guia_remision where serie = 'G83'"));
    }
}

/*
 * Exercises clsConfigSeries, which keeps the voucher series of a store, transaction and voucher
 * type together with their counter. The serie helper seeds company, branch, store, transaction and
 * voucher type under one name p, and can save series F001 with counter 5. The tests then update,
 * read, advance, disable and list that series. Each test uses its own name, so the row counts for
 * a store stay exact.
 */
package milabex.layerdata.archivo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.archivo.IdConfigSeries;

class clsConfigSeriesTest {

    /**
     * Store and transaction p (made with a voucher type named p) and the values of series "F001"
     * of them; with saved, that series stands with last number 5.
     */
    private static IdConfigSeries serie(String p, boolean saved) throws Exception {
        // "on conflict do nothing" lets the same seed run again without failing.
        TestDb.exec("insert into archivo.empresa (cod_coop, nom_coop) values (?, 'E') on conflict do nothing", p);
        TestDb.exec("insert into archivo.sucursal values (?, ?, 'S') on conflict do nothing", p, p);
        TestDb.exec("insert into archivo.tienda (idtienda, idsucursal, nombre) values (?, ?, 'T') on conflict do nothing", p, p);
        TestDb.exec("insert into archivo.transaccion values (?, 'Trans') on conflict do nothing", p);
        // The voucher type is matched by name behind a not-exists guard. Its generated id is read
        // back as text and used for both voucher-type fields.
        TestDb.exec("insert into tipcomprobante (nombre) select ? where not exists (select 1 from tipcomprobante where nombre = ?)", p, p);
        String tc = TestDb.one("select idtipcomprobante::varchar from tipcomprobante where nombre = ?", p).toString();
        IdConfigSeries id = new IdConfigSeries();
        id.setOp(1);
        id.setIdtransaccion(p);
        id.setCod_caja(p);
        id.setCod_tipcomprob(tc);
        id.setIdTipComprobante(tc);
        id.setNum_serie("F001");
        id.setSerieComprobante("F001");
        id.setCorrelativo("5");
        id.setImpresora("LPT1");
        id.setSerie_impr("X1");
        id.setPlantilla("fact.jasper");
        id.setIdTienda(p);
        id.setEstado("1");
        id.setCod_usuario("u1");
        // The condition built from p is what the listings filter on.
        id.setCondicion("where idtienda = '" + p + "'");
        if (saved) {
            new clsConfigSeries().InsertarConfigSeries(id);
        }
        return id;
    }

    private static Object correlativo(String p) throws Exception {
        return TestDb.one("select correlativo from archivo.config_serie where idtienda = ?", p);
    }

    @Test
    void insertarConfigSeriesGuardaYActualiza() throws Exception {
        IdConfigSeries id = serie("tCs1", false);
        // The first save with op 1 returns "0". op 2 with counter "9" then updates the same row,
        // which reads back as 9.
        assertEquals("0", new clsConfigSeries().InsertarConfigSeries(id));
        assertEquals(1, id.getOpRet());
        id.setOp(2);
        id.setCorrelativo("9");
        assertEquals("0", new clsConfigSeries().InsertarConfigSeries(id));
        assertEquals(9, correlativo("tCs1"));
    }

    @Test
    void insertarConfigSeriesAvisaDuplicadoEInconsistencia() throws Exception {
        IdConfigSeries id = serie("tCs2", true);
        TestDb.shown();
        // Saving the same series again returns "-101". An update of series F002, never saved,
        // returns "-102". The store keeps a single row.
        assertEquals("-101", new clsConfigSeries().InsertarConfigSeries(id));
        id.setOp(2);
        id.setNum_serie("F002");
        assertEquals("-102", new clsConfigSeries().InsertarConfigSeries(id));
        List<String> shown = TestDb.shown();
        assertTrue(shown.get(0).startsWith("YA EXISTE EL COMPROBATE Y"));
        assertTrue(shown.get(1).startsWith("NO SE HA REALIZADO NINGUNA OPERACION"));
        assertEquals(1, TestDb.count("select * from archivo.config_serie where idtienda = 'tCs2'"));
    }

    @Test
    void correlativosDanElSiguienteNumero() throws Exception {
        IdConfigSeries id = serie("tCs3", true);
        // Counter 5 gives the next number 6, padded to eight digits as "00000006". The unknown
        // series F009 returns "-1".
        assertEquals("00000006", new clsConfigSeries().GetCorrelativoComprobantes(id));
        assertEquals("00000006", new clsConfigSeries().getCorrelativos(id));
        id.setSerieComprobante("F009");
        assertEquals("-1", new clsConfigSeries().getCorrelativos(id));
    }

    @Test
    void actualizaCorelativoFijaElNumeroOAvisa() throws Exception {
        IdConfigSeries id = serie("tCs4", true);
        // ActualizaCorelativo writes 120 as the counter. For series F009 it returns "1" and shows
        // an error message.
        id.setNumero("120");
        assertEquals("0", new clsConfigSeries().ActualizaCorelativo(id));
        assertEquals(1, id.getOpRet());
        assertEquals(120, correlativo("tCs4"));
        id.setSerieComprobante("F009");
        TestDb.shown();
        assertEquals("1", new clsConfigSeries().ActualizaCorelativo(id));
        assertEquals(List.of("Ocurrio un error al momento de actualizar correlativos"), TestDb.shown());
    }

    @Test
    void eliminarConfigSeriesCambiaElEstado() throws Exception {
        IdConfigSeries id = serie("tCs5", true);
        id.setEstado("0");
        // EliminarConfigSeries writes estado "0" instead of removing the row, and an unknown
        // cod_caja returns "1".
        assertEquals("0", new clsConfigSeries().EliminarConfigSeries(id));
        assertEquals("0", TestDb.one("select estado from archivo.config_serie where idtienda = 'tCs5'"));
        id.setCod_caja("tCs5N");
        assertEquals("1", new clsConfigSeries().EliminarConfigSeries(id));
    }

    @Test
    void nroFichaCuentaPorMes() throws Exception {
        IdConfigSeries id = serie("tCs6", false);
        // The number is the year and month of the given date followed by a four-digit count that
        // rises by one per call, from 0001 to 0002.
        id.setFecha("2031-05-10");
        assertEquals("2031050001", new clsConfigSeries().ISP_GEN_NRO_FICHA(id));
        assertEquals("2031050002", new clsConfigSeries().ISP_GEN_NRO_FICHA(id));
    }

    @Test
    void listadosDeSeries() throws Exception {
        IdConfigSeries id = serie("tCs7", true);
        // Each listing is checked on one column. ListarSeriesComprobantes and
        // LISTAR_SERIES_COMROBANTES both show the next number "00000006", at columns 4 and 3.
        assertEquals("F001", new clsConfigSeries().SeleccionarConfigSeries(id).getValueAt(0, 3));
        assertEquals("tCs7", new clsConfigSeries().getConfigSeries(id).getValueAt(0, 2));
        assertEquals("Trans", new clsConfigSeries().ListarConfigSeries(id).getValueAt(0, 2));
        assertEquals("00000006", new clsConfigSeries().ListarSeriesComprobantes(id).getValueAt(0, 4));
        assertEquals("00000006", new clsConfigSeries().LISTAR_SERIES_COMROBANTES(id).getValueAt(0, 3));
        id.setCondicion("where idtransaccion = 'tCs7'");
        assertEquals("Trans", new clsConfigSeries().getTransacciones(id).getValueAt(0, 1));
    }
}

/*
 * Tests clsIgv.GuardaIgv on configuracion.igv for one store. op 1 opens a rate, op 2 changes its
 * value and op 3 closes it; blocked actions return negative codes. igv seeds the store chain and
 * scopes condicion to that store, and idDe finds the newest rate id, so each test works only on
 * its own store's rows. Displayed messages are read with TestDb.shown after one call that discards
 * those from setup.
 */
package milabex.layerdata.sistema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.sistema.IdIgv;

class clsIgvTest {

    /** The IGV values for store t (made with its branch and company); id the rate's number. */
    private static IdIgv igv(int op, String id, String valor, String t) throws Exception {
        TestDb.exec("insert into archivo.empresa (cod_coop, nom_coop) values (?, 'E') on conflict do nothing", t);
        TestDb.exec("insert into archivo.sucursal values (?, ?, 'S') on conflict do nothing", t, t);
        TestDb.exec("insert into archivo.tienda (idtienda, idsucursal, nombre) values (?, ?, 'Tienda') on conflict do nothing", t, t);
        IdIgv igv = new IdIgv();
        igv.setOp(op);
        igv.setIdItemIgv(id);
        igv.setSaldo_inicial_s(valor);
        igv.setFecha_apertura("2026-01-01");
        igv.setFecha_cierre("");
        igv.setEstado("1");
        igv.setIdTienda(t);
        // The condicion is built by concatenating the store code, so listarIgv receives a ready
        // where clause.
        igv.setCondicion("where idtienda = '" + t + "'");
        return igv;
    }

    private static String idDe(String t) throws Exception {
        // max picks the newest rate when a store has several, and the cast returns the id as the
        // text that IdIgv holds.
        return TestDb.one("select max(iditemigv)::varchar from configuracion.igv where idtienda = ?", t).toString();
    }

    @Test
    void guardaIgvAbreActualizaYCierra() throws Exception {
        assertEquals("0", new clsIgv().GuardaIgv(igv(1, "", "18", "tIg1")));
        String id = idDe("tIg1");
        // The rate is updated to 19 and then closed: the row keeps valor 19 with estado "0". A new
        // open is allowed afterwards, leaving two rows.
        assertEquals("0", new clsIgv().GuardaIgv(igv(2, id, "19", "tIg1")));
        assertEquals("0", new clsIgv().GuardaIgv(igv(3, id, "19", "tIg1")));
        assertEquals("0", TestDb.one("select estado from configuracion.igv where iditemigv::varchar = ?", id));
        assertEquals(19, ((Number) TestDb.one("select valor from configuracion.igv where iditemigv::varchar = ?", id)).intValue());
        assertEquals("0", new clsIgv().GuardaIgv(igv(1, "", "18", "tIg1")));
        assertEquals(2, TestDb.count("select * from configuracion.igv where idtienda = 'tIg1'"));
    }

    @Test
    void guardaIgvAvisaActivoInexistenteYCerrado() throws Exception {
        new clsIgv().GuardaIgv(igv(1, "", "18", "tIg2"));
        String id = idDe("tIg2");
        TestDb.shown();
        // -408 comes while an active rate exists, -409 when id "0" matches no rate, and -410 when
        // closing a rate already closed. Each shows one message in that order, and only the first
        // rate is stored.
        assertEquals("-408", new clsIgv().GuardaIgv(igv(1, "", "10", "tIg2")));
        assertEquals("-409", new clsIgv().GuardaIgv(igv(2, "0", "10", "tIg2")));
        new clsIgv().GuardaIgv(igv(3, id, "18", "tIg2"));
        assertEquals("-410", new clsIgv().GuardaIgv(igv(3, id, "18", "tIg2")));
        var shown = TestDb.shown();
        assertEquals(3, shown.size());
        assertTrue(shown.get(0).startsWith("A un existe Un valor de Igv Activo"));
        assertTrue(shown.get(1).startsWith("No se Ha realizado ninguna"));
        assertTrue(shown.get(2).startsWith("El Valor del  IGV Seleccionado ya esta desactivado"));
        assertEquals(1, TestDb.count("select * from configuracion.igv where idtienda = 'tIg2'"));
    }

    @Test
    void listarIgvDaLosValoresDeLaTienda() throws Exception {
        new clsIgv().GuardaIgv(igv(1, "", "18", "tIg3"));
        var m = new clsIgv().listarIgv(igv(0, null, null, "tIg3"));
        assertEquals(1, m.getRowCount());
        // Column 6 is the store name, "Tienda" as set by the helper.
        assertEquals("Tienda", m.getValueAt(0, 6));
    }
}

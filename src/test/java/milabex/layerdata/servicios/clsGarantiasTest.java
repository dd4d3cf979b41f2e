/*
 * Tests clsGarantias against the test database. The helper pairs an IdGarantias for one series in
 * store tG with an IdDetalle whose table holds gestion rows. The tests save a warranty with its
 * gestiones, edit one gestion by number, and save a gestion on its own. They also check the reply
 * codes and messages for a repeated series and for a gestion whose warranty does not exist.
 */
package milabex.layerdata.servicios;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.servicios.IdGarantias;
import milabex.layeridentidad.ventas.IdDetalle;

class clsGarantiasTest {

    /** A warranty of series s in store "tG" and a detail holding the gestion rows {number, text}. */
    private static Object[] garantia(int op, Integer idg, String s, String[]... gest) {
        IdGarantias g = new IdGarantias();
        g.setOp(op);
        g.setIdgarantia(idg);
        g.setIdTienda("tG");
        g.setFecha("17/12/2026");
        g.setSerie(s);
        g.setDescripcion("No carga");
        g.setEstado("P");
        g.setIdusuario("u1");
        g.setCondicion("where serie = '" + s + "'");
        IdDetalle d = new IdDetalle();
        d.setIdProducto("tGP");
        // Each gestion row has seven columns: a fixed date, the gestion text, an empty slot, the
        // warranty id as text, the gestion number, the store and a user.
        DefaultTableModel m = new DefaultTableModel(0, 7);
        for (String[] r : gest) {
            m.addRow(new Object[]{"2026-12-18", r[1], null, String.valueOf(idg), r[0], "tG", "u2"});
        }
        d.setModelDetalle(m);
        return new Object[]{d, g};
    }

    private static Object[] grabar(Object[] dg) {
        // GrabarComponente replies with an Object[]. Element 0 is the status code, and as
        // grabarGestionSolaGuarda reads it, element 1 is the new warranty id as text.
        return new clsGarantias().GrabarComponente((IdDetalle) dg[0], (IdGarantias) dg[1], null);
    }

    @Test
    void grabarComponenteGuardaGarantiaYGestiones() throws Exception {
        Object[] dg = garantia(1, null, "tGa1", new String[]{"1", "Recibido"}, new String[]{"2", "Enviado"});
        assertEquals("0", grabar(dg)[0]);
        assertEquals(1, ((IdDetalle) dg[0]).getOpRet());
        IdGarantias g = (IdGarantias) dg[1];
        // Column 7 of the warranty listing holds the series.
        assertEquals("tGa1", new clsGarantias().v_listar_garantias(g).getValueAt(0, 7));
        assertEquals(2, new clsGarantias().v_listar_det_garantias(g).getRowCount());
        // The edit reuses gestion number 2 with new text, and the read below expects that row to
        // now say Reparado. So a gestion is updated by its number, not added again.
        Object[] ed = garantia(2, g.getIdgarantia(), "tGa1", new String[]{"2", "Reparado"});
        assertEquals("0", grabar(ed)[0]);
        assertEquals("Reparado", TestDb.one("select gestion from servicios.gestion_garantia where idgarantia = ? and iddetalle = 2", g.getIdgarantia()));
    }

    @Test
    void grabarAvisaGarantiaRepetidaOGestionSinGarantia() throws Exception {
        grabar(garantia(1, null, "tGa2"));
        TestDb.shown();
        // Saving the same series a second time replies -2 and shows the duplicate message. The
        // count at the end confirms there is still only one warranty row for the series.
        assertEquals("-2", grabar(garantia(1, null, "tGa2"))[0]);
        // A gestion for warranty id -1, which has no row, replies -1 with the
        // unexpected-inconsistency message.
        IdGarantias g = (IdGarantias) garantia(1, -1, "tGa2")[1];
        g.setIddetalle(1);
        assertEquals("-1", new clsGarantias().GrabarGestion(g, null)[0]);
        assertEquals(List.of("El nro de Garantia ya existe Codigo de error \n -2", "Inconsistencia Inesperad \nIntente nuevamente"), TestDb.shown());
        assertEquals(1, TestDb.count("select * from servicios.garantia where serie = 'tGa2'"));
    }

    @Test
    void grabarGestionSolaGuarda() throws Exception {
        IdGarantias g = (IdGarantias) garantia(1, null, "tGa3")[1];
        // Only g's warranty is saved here, paired with a fresh detail that has no gestion rows.
        // Element 1 of the reply is parsed to give g its id before the gestion is written alone.
        g.setIdgarantia(Integer.valueOf((String) grabar(new Object[]{garantia(1, null, "tGa3")[0], g})[1]));
        g.setIddetalle(1);
        g.setGestion("Llamada");
        g.setFec_proceso("2026-12-19");
        assertEquals("0", new clsGarantias().GrabarGestion(g, null)[0]);
        // On success GrabarGestion also sets opRet to 1, and the detail listing then holds just
        // this one gestion.
        assertEquals(1, g.getOpRet());
        assertEquals(1, new clsGarantias().v_listar_det_garantias(g).getRowCount());
    }
}

/*
 * Tests clsCitas against the test database. The helper builds an IdCitas for one store with rows
 * of requirements. The tests save new and edited appointments and read them back through the
 * listing methods. They also check that a bad quantity or an appointment that does not exist gives
 * a negative reply code and leaves no rows behind.
 */
package milabex.layerdata.servicios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.servicios.IdCitas;

class clsCitasTest {

    /** A cita of store t with the given requirement rows {descripcion, categoria, cantidad}. */
    private static IdCitas cita(int op, String idcita, String t, String[]... reqs) {
        IdCitas id = new IdCitas();
        id.setOp(op);
        id.setIdcita(idcita);
        id.setIdtienda(t);
        id.setPlaca("P-" + t);
        id.setFecha_emision("2026-12-17");
        id.setEstado("P");
        id.setIdusuario("u1");
        DefaultTableModel m = new DefaultTableModel(new Object[]{"i", "desc", "cat", "cant"}, 0);
        for (String[] r : reqs) {
            m.addRow(new Object[]{"", r[0], r[1], r[2]});
        }
        id.setModelDetalle(m);
        id.setCondicion("where idtienda = '" + t + "'");
        return id;
    }

    @Test
    void grabarGuardaCitaYRequerimientosYLosReescribe() throws Exception {
        IdCitas id = cita(1, null, "tCi1", new String[]{"Cambio de aceite", "C1", "2"});
        // A new save (op 1) replies with text starting with "0" and sets opRet to 1. It also fills
        // idcita with the generated key, which the query below parses back into an integer.
        assertTrue(new clsCitas().Grabar(id).startsWith("0"));
        assertEquals(1, id.getOpRet());
        assertEquals("tCi1", id.getIdTienda());
        assertEquals(1, TestDb.count("select * from servicios.requerimiento where idcita = ? and cantidad = 2", Integer.valueOf(id.getIdcita())));
        // Editing with op 2 rewrites the requirements: the one old row plus two new ones leave
        // exactly two rows.
        IdCitas ed = cita(2, id.getIdcita(), "tCi1", new String[]{"Frenos", "C2", "1"}, new String[]{"Luces", "C3", "1"});
        assertEquals("0", new clsCitas().Grabar(ed));
        assertEquals(2, new clsCitas().v_listar_requerimiento(ed).getRowCount());
        assertEquals(1, new clsCitas().v_listar_citas(ed).getRowCount());
        TestDb.exec("insert into cliente (nro_documento, nombre) values ('tCi1', 'Cliente tCi1')");
        // Only the condition matters here, because it is swapped to filter clients by document
        // number; column 2 of the listing holds the client's name.
        IdCitas cl = cita(1, null, "x");
        cl.setCondicion("where nro_documento = 'tCi1'");
        assertEquals("Cliente tCi1", new clsCitas().v_listar_clentes(cl).getValueAt(0, 2));
    }

    @Test
    void grabarDeshaceAnteRequerimientoMaloOCitaInexistente() throws Exception {
        // The final assertion expects exactly two shown messages, and it relies on this call
        // leaving none pending from earlier work.
        TestDb.shown();
        // The quantity "dos" is not numeric, so the save should reply -8 and leave opRet at 0. It
        // must also leave no cita row for the store, which shows the header insert was undone as
        // well.
        IdCitas id = cita(1, null, "tCi2", new String[]{"Motor", "C1", "dos"});
        assertEquals("-8", new clsCitas().Grabar(id));
        assertEquals(0, id.getOpRet());
        assertEquals(0, TestDb.count("select * from servicios.cita where idtienda = 'tCi2'"));
        // An edit (op 2) of an appointment id with no row replies with text starting with "-6".
        // Together with the bad-quantity failure, this gives the two messages counted next.
        assertTrue(new clsCitas().Grabar(cita(2, "999999", "tCi2")).startsWith("-6"));
        assertEquals(2, TestDb.shown().size());
    }
}

/*
 * Tests clsAgendaEmpresa: it inserts an agenda entry for a new supplier, updates its communication
 * type, reads it back, and refuses an update for an unknown supplier. The expected codes are "1"
 * for a save or an update and "2" when no entry matches.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdAgendaEmpresa;

class clsAgendaEmpresaTest {

    /** Supplier p (when op is 1); its agenda entry of op with that kind of communication. */
    private static IdAgendaEmpresa agenda(String p, int op, String tipo) throws Exception {
        // Only op 1 creates the supplier, so later op 2 and op 0 requests reuse the one made
        // earlier in the same test. The condition is built by joining p into the text.
        if (op == 1) {
            TestDb.exec("insert into proveedor (cod_proveedor, razon_social) values (?, 'R')", p);
        }
        IdAgendaEmpresa id = new IdAgendaEmpresa();
        id.setOp(op);
        id.setCod_proveedor(p);
        id.setEstado("A");
        id.setCod_tienda("T1");
        id.setTipo_com(tipo);
        id.setCondicion("where cod_proveedor = '" + p + "'");
        return id;
    }

    @Test
    void insertarGuardaYActualiza() throws Exception {
        assertEquals("1", new clsAgendaEmpresa().InsertarAgendaEmpresa(agenda("tAe1", 1, "FIJO")));
        assertEquals("1", new clsAgendaEmpresa().InsertarAgendaEmpresa(agenda("tAe1", 2, "MOVIL")));
        // Column 7 of the listing holds the communication type, which the update changed from FIJO
        // to MOVIL.
        assertEquals("MOVIL", new clsAgendaEmpresa().SeleccionarAgendaEmp(agenda("tAe1", 0, null)).getValueAt(0, 7));
        assertEquals("2", new clsAgendaEmpresa().InsertarAgendaEmpresa(agenda("tAe9", 2, "FIJO")));
    }
}

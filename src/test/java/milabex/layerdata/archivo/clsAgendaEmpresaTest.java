/*
 * Exercises clsAgendaEmpresa.GrabarAgenda, which inserts an agenda row with op 1 and updates one
 * with op 2, and ListarAgendaEmpresa. The agenda helper first makes sure the supplier and the
 * carrier exist, then fills a carrier with the carrier's id. Results are checked by return code,
 * by the exact list of shown messages and by rows read back from the table.
 */
package milabex.layerdata.archivo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.archivo.IdConfigSeries;
import milabex.layeridentidad.configuracion.IdAgendaEmpresa;

class clsAgendaEmpresaTest {

    /** Number num of supplier p (made as "Prov p") and of carrier "Trans p"; id the agenda row. */
    private static IdAgendaEmpresa agenda(int op, String id, String num, String p) throws Exception {
        // "on conflict do nothing" on the supplier, and the lookup before inserting the carrier,
        // let the same prefix be set up more than once. A carrier is inserted only when none with
        // that name exists, and its id is taken from the returning clause.
        TestDb.exec("insert into proveedor (cod_proveedor, razon_social) values (?, ?) on conflict do nothing", p, "Prov " + p);
        Object tr = TestDb.one("select idtransportista from transportista where nombre = ?", "Trans " + p);
        if (tr == null) {
            tr = TestDb.one("insert into transportista (nombre, nro_documento) values (?, '1') returning idtransportista", "Trans " + p);
        }
        IdAgendaEmpresa a = new IdAgendaEmpresa();
        a.setOp(op);
        a.setIdGendaempresa(id);
        a.setNumero(num);
        a.setEstado("1");
        // Store, client, representative and mobile type are left empty, and tipo_com is "FIJO".
        a.setIdTienda("");
        a.setTipo_com("FIJO");
        a.setIdcliente("");
        a.setIdTransaportista(tr.toString());
        a.setIdProveedor(p);
        a.setCod_representante("");
        a.setIdtipoMovil("");
        return a;
    }

    @Test
    void grabarAgendaGuardaYActualiza() throws Exception {
        IdAgendaEmpresa a = agenda(1, "", "tAg1-100", "tAg1");
        TestDb.shown();
        assertEquals("0", new clsAgendaEmpresa().GrabarAgenda(a));
        assertEquals(1, a.getOpRet());
        assertEquals(List.of("Proceso Efectuado con exito"), TestDb.shown());
        // The new row's id is read as text and passed back with op 2, which stores the number
        // tAg1-200 in telefono.
        String id = TestDb.one("select idagendaempresa::varchar from agenda_empresa where cod_proveedor = 'tAg1'").toString();
        assertEquals("0", new clsAgendaEmpresa().GrabarAgenda(agenda(2, id, "tAg1-200", "tAg1")));
        assertEquals("tAg1-200", TestDb.one("select telefono from agenda_empresa where idagendaempresa::varchar = ?", id));
    }

    @Test
    void grabarAgendaAvisaProveedorNumeroYFila() throws Exception {
        new clsAgendaEmpresa().GrabarAgenda(agenda(1, "", "tAg2-100", "tAg2"));
        TestDb.shown();
        IdAgendaEmpresa sinProv = agenda(1, "", "tAg2-300", "tAg2");
        sinProv.setIdProveedor("tAg2N");
        // The unknown supplier tAg2N returns "-12", a number already registered returns "-10", and
        // an update of agenda id "0" returns "-11". Only the first row for tAg2 remains.
        assertEquals("-12", new clsAgendaEmpresa().GrabarAgenda(sinProv));
        assertEquals("-10", new clsAgendaEmpresa().GrabarAgenda(agenda(1, "", "tAg2-100", "tAg2")));
        assertEquals("-11", new clsAgendaEmpresa().GrabarAgenda(agenda(2, "0", "tAg2-300", "tAg2")));
        assertEquals(List.of("Proveedor no existe", "El Nr° de cuenta ya se encuentra registrada",
                "No se a realizado ninguna actualización"), TestDb.shown());
        assertEquals(1, TestDb.count("select * from agenda_empresa where cod_proveedor = 'tAg2'"));
    }

    @Test
    void listarAgendaEmpresaDaProveedorYTransportista() throws Exception {
        new clsAgendaEmpresa().GrabarAgenda(agenda(1, "", "tAg3-100", "tAg3"));
        IdConfigSeries c = new IdConfigSeries();
        c.setCondicion("where cod_proveedor = 'tAg3'");
        var m = new clsAgendaEmpresa().ListarAgendaEmpresa(c);
        // Columns 1, 8 and 12 hold the number, the supplier name and the carrier name joined into
        // the listing.
        assertEquals("tAg3-100", m.getValueAt(0, 1));
        assertEquals("Prov tAg3", m.getValueAt(0, 8));
        assertEquals("Trans tAg3", m.getValueAt(0, 12));
    }
}

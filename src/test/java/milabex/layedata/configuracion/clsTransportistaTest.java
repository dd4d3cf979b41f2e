/*
 * Tests clsTransportista. GrabarTransaportista answers "0" on success with getOpRet 1, "1" when
 * the document number already belongs to another carrier with getOpRet 0, and "2" when an update
 * finds no row. Each failure posts a message that TestDb.shown collects. ListarTransportista reads
 * through a view and ListarTransp reads the table, both with a where clause. One test also calls
 * the instance's cn connection directly and then closes it.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTransportista;

class clsTransportistaTest {

    /**
     * idGenerico is the row id that op 2 updates. The email, licence, category, address and estado
     * are fixed so queries can filter on them.
     */
    private static IdTransportista transportista(int op, int id, String nombre, String documento) {
        IdTransportista t = new IdTransportista();
        t.setOp(op);
        t.setIdGenerico(id);
        t.setNombre(nombre);
        t.setNro_documento(documento);
        t.setEmail("t@correo.pe");
        t.setNroLicencia("Q1234");
        t.setCategoria("A-IIb");
        t.setDireccion("Av. Lima 1");
        t.setEstado("1");
        return t;
    }

    /**
     * Looks the generated id up by document number, so each document used in these tests must be
     * unique.
     */
    private static int insert(String nombre, String documento) throws Exception {
        TestDb.exec("insert into transportista (nombre, nro_documento) values (?, ?)", nombre, documento);
        return (Integer) TestDb.one("select idtransportista from transportista where nro_documento = ?", documento);
    }

    @Test
    void grabarGuardaElTransportistaQueLaDataTableVe() throws Exception {
        IdTransportista t = transportista(1, 0, "Grabar", "TG-001");
        assertEquals("0", new clsTransportista().GrabarTransaportista(t));
        assertEquals(1, t.getOpRet());
        assertEquals("Q1234", TestDb.one("select nro_licencia from transportista where nro_documento = ? and categoria = 'A-IIb'", "TG-001"));
        clsTransportista c = new clsTransportista();
        // Queries the model view "transportista" through the instance's own connection.
        // closeConnection is called afterwards because that connection belongs to the instance.
        ListTableModel m = c.cn.EjecutaModelView("transportista", new Object[]{"where nro_documento = 'TG-001'"});
        c.closeConnection();
        assertEquals("Grabar", m.getValueAt(0, 1));
    }

    @Test
    void grabarActualizaYAvisaDuplicadoOFaltante() throws Exception {
        int id = insert("Antes", "TG-002");
        insert("Otro", "TG-003");
        assertEquals("0", new clsTransportista().GrabarTransaportista(transportista(2, id, "Despues", "TG-002")));
        assertEquals("Despues", TestDb.one("select nombre from transportista where idtransportista = ?", id));
        TestDb.shown();
        // Moves carrier id onto document TG-003, which belongs to "Otro". The call answers "1" and
        // leaves getOpRet at 0.
        IdTransportista dup = transportista(2, id, "Duplicado", "TG-003");
        assertEquals("1", new clsTransportista().GrabarTransaportista(dup));
        assertEquals(0, dup.getOpRet());
        assertEquals("1", new clsTransportista().GrabarTransaportista(transportista(1, 0, "Nuevo", "TG-003")));
        // Id -1 matches no row, so the update answers "2" with the inconsistency message.
        assertEquals("2", new clsTransportista().GrabarTransaportista(transportista(2, -1, "Nadie", "TG-004")));
        assertEquals(List.of("Datos Ingresados ya existen", "Datos Ingresados ya existen",
                "Inconsistencia de datos. \nNo se Puede realizar la actualizacion\nIntenete Nuevamente"), TestDb.shown());
        // None of the three failed calls changed the stored name or added a second TG-003 row.
        assertEquals("Despues", TestDb.one("select nombre from transportista where idtransportista = ?", id));
        assertEquals(1, TestDb.count("select * from transportista where nro_documento = ?", "TG-003"));
    }

    @Test
    void listarTransportistaUsaLaVista() throws Exception {
        int id = insert("Vista", "TL-001");
        IdTransportista t = new IdTransportista();
        t.setCondicion("where nro_documento = 'TL-001'");
        ListTableModel m = new clsTransportista().ListarTransportista(t);
        assertEquals(1, m.getRowCount());
        // Column 0 of the view holds the carrier id.
        assertEquals(id, m.getValueAt(0, 0));
        assertEquals("Vista", m.getValueAt(0, 1));
    }

    @Test
    void listarTranspUsaLaTabla() throws Exception {
        insert("Tabla", "TL-002");
        IdTransportista t = new IdTransportista();
        t.setCondicion("where nro_documento = 'TL-002'");
        ListTableModel m = new clsTransportista().ListarTransp(t);
        assertEquals(1, m.getRowCount());
        assertEquals("Tabla", m.getValueAt(0, 1));
    }
}

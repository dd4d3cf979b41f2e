/*
 * Tests clsTipoComprobante on tipcomprobante, whose rows are keyed by a generated
 * idtipcomprobante. Unlike the other classes tested here, its Insertar and Eliminar return "1"
 * when a row was written or removed, and Eliminar returns "0" when the id matched nothing.
 * ListarComprobantes returns a table model, while ListarComprobantes_r returns a raw ResultSet
 * that the caller steps through with next().
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipoComprobante;

class clsTipoComprobanteTest {

    /**
     * Sets hcolecta and estado to true, user 4 and abbreviation FT, so the insert check can match
     * every one of those columns.
     */
    private static IdTipoComprobante tc(int op, int codigo, String nombre, String cond) {
        IdTipoComprobante t = new IdTipoComprobante();
        t.setOp(op);
        t.setCodigo(codigo);
        t.setNombre(nombre);
        t.setHcolecta(true);
        t.setEstado(true);
        t.setCod_usuario(4);
        t.setAbreviatura("FT");
        t.setCondicion(cond);
        return t;
    }

    /**
     * Seeds a row by name and returns its generated id.
     */
    private static int add(String nombre) throws Exception {
        return (Integer) TestDb.one("insert into tipcomprobante (nombre) values (?) returning idtipcomprobante", nombre);
    }

    @Test
    void insertarRegistraYActualiza() throws Exception {
        assertEquals("1", new clsTipoComprobante().Insertar(tc(1, 0, "TcIns", null)));
        // The count checks that abreviatura, hcolecta, estado and cod_usuario were all stored, not
        // only the name.
        assertEquals(1, TestDb.count("select * from tipcomprobante where nombre = 'TcIns' and abreviatura = 'FT' and hcolecta and estado and cod_usuario = 4"));
        int id = add("TcUpd");
        assertEquals("1", new clsTipoComprobante().Insertar(tc(2, id, "TcUpd2", null)));
        assertEquals("TcUpd2", TestDb.one("select nombre from tipcomprobante where idtipcomprobante = ?", id));
    }

    @Test
    void eliminarBorraElTipo() throws Exception {
        int id = add("TcDel");
        assertEquals("1", new clsTipoComprobante().Eliminar(tc(0, 0, null, "" + id)));
        assertEquals(0, TestDb.count("select * from tipcomprobante where idtipcomprobante = ?", id));
        // A second delete of the same id finds nothing and returns 0.
        assertEquals("0", new clsTipoComprobante().Eliminar(tc(0, 0, null, "" + id)));
    }

    @Test
    void seleccionarLista() throws Exception {
        add("TcSel");
        assertEquals("TcSel", new clsTipoComprobante().Seleccionar(tc(0, 0, null, "where nombre = 'TcSel'")).getValueAt(0, 1));
    }

    @Test
    void listarComprobantesLista() throws Exception {
        add("TcLis");
        assertEquals(1, new clsTipoComprobante().ListarComprobantes(tc(0, 0, null, "where nombre = 'TcLis'")).getRowCount());
    }

    @Test
    void listarComprobantesRDevuelveFilasLegibles() throws Exception {
        add("TcLisR");
        ResultSet rs = new clsTipoComprobante().ListarComprobantes_r(tc(0, 0, null, "where nombre = 'TcLisR'"));
        // next() must move onto the first row before a column can be read by name.
        assertTrue(rs.next());
        assertEquals("TcLisR", rs.getString("nombre"));
    }
}

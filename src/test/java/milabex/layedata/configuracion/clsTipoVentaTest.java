/*
 * Tests clsTipoVenta, whose Insertar and Eliminar answer "1" on success and not "0". Rows for the
 * update and delete cases are created directly by add, which returns the generated idtipventa.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipoVenta;

class clsTipoVentaTest {

    private static IdTipoVenta tv(int op, int codigo, String nombre, String cond) {
        IdTipoVenta t = new IdTipoVenta();
        t.setOp(op);
        t.setCodigo(codigo);
        t.setNombre(nombre);
        t.setEstado(true);
        t.setCod_usuario(5);
        t.setCondicion(cond);
        return t;
    }

    private static int add(String nombre) throws Exception {
        // The returning clause makes the insert yield the generated key, which TestDb.one hands
        // back as an Integer.
        return (Integer) TestDb.one("insert into tipventa (nombre) values (?) returning idtipventa", nombre);
    }

    @Test
    void insertarRegistraYActualiza() throws Exception {
        assertEquals("1", new clsTipoVenta().Insertar(tv(1, 0, "TvIns", null)));
        assertEquals(1, TestDb.count("select * from tipventa where nombre = 'TvIns' and estado and cod_usuario = 5"));
        int id = add("TvUpd");
        // With op 2 the codigo field selects the row to rename, here the id just generated.
        assertEquals("1", new clsTipoVenta().Insertar(tv(2, id, "TvUpd2", null)));
        assertEquals("TvUpd2", TestDb.one("select nombre from tipventa where idtipventa = ?", id));
    }

    @Test
    void eliminarBorraElTipo() throws Exception {
        int id = add("TvDel");
        // The condition carries the numeric id as text, not a where clause.
        assertEquals("1", new clsTipoVenta().Eliminar(tv(0, 0, null, "" + id)));
        assertEquals(0, TestDb.count("select * from tipventa where idtipventa = ?", id));
        // A second delete of the now missing row answers "0", so "0" here means nothing was
        // removed.
        assertEquals("0", new clsTipoVenta().Eliminar(tv(0, 0, null, "" + id)));
    }

    @Test
    void seleccionarLista() throws Exception {
        add("TvSel");
        assertEquals("TvSel", new clsTipoVenta().Seleccionar(tv(0, 0, null, "where nombre = 'TvSel'")).getValueAt(0, 1));
    }
}

/*
 * Exercises clsCategoriaCliente against the test database. Insertar with op 1 adds a row and with
 * op 2 renames an existing one, Eliminar deletes by the id given in the condition, and Seleccionar
 * returns a table for a where clause. Each test seeds rows through TestDb under its own name and
 * reads them back with direct queries.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCategoriaCliente;

class clsCategoriaClienteTest {

    /**
     * Builds the entity the class reads: op picks insert (1) or update (2), codigo is the id to
     * update, and condicion is either the id to delete or the where clause for selection; estado
     * is always true.
     */
    private static IdCategoriaCliente cc(int op, int codigo, String nombre, String cond) {
        IdCategoriaCliente c = new IdCategoriaCliente();
        c.setOp(op);
        c.setCodigo(codigo);
        c.setNombre(nombre);
        c.setEstado(true);
        c.setCondicion(cond);
        return c;
    }

    private static int add(String nombre) throws Exception {
        // Inserts straight into the table and returns the generated idcategoria, so the update and
        // delete tests have a known row.
        return (Integer) TestDb.one("insert into categoriacliente (nombre) values (?) returning idcategoria", nombre);
    }

    @Test
    void insertarRegistraYActualiza() throws Exception {
        assertEquals("1", new clsCategoriaCliente().Insertar(cc(1, 0, "CcIns", null)));
        assertEquals(1, TestDb.count("select * from categoriacliente where nombre = 'CcIns' and estado"));
        int id = add("CcUpd");
        assertEquals("1", new clsCategoriaCliente().Insertar(cc(2, id, "CcUpd2", null)));
        assertEquals("CcUpd2", TestDb.one("select nombre from categoriacliente where idcategoria = ?", id));
    }

    @Test
    void eliminarBorraLaCategoria() throws Exception {
        int id = add("CcDel");
        assertEquals("1", new clsCategoriaCliente().Eliminar(cc(0, 0, null, "" + id)));
        assertEquals(0, TestDb.count("select * from categoriacliente where idcategoria = ?", id));
        // A second delete of the same id finds no row and returns "0" instead of "1".
        assertEquals("0", new clsCategoriaCliente().Eliminar(cc(0, 0, null, "" + id)));
    }

    @Test
    void seleccionarLista() throws Exception {
        add("CcSel");
        assertEquals("CcSel", new clsCategoriaCliente().Seleccionar(cc(0, 0, null, "where nombre = 'CcSel'")).getValueAt(0, 1));
    }
}

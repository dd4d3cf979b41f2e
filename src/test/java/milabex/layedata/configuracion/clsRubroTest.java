/*
 * Checks clsRubro on the test database. It uses the return codes of Insertar and Eliminar, which
 * answer "0" on success, "1" when the name already exists and "2" when no row has the given code.
 * id builds the IdRubro with op 1 to insert and op 2 to update. codigoOf reads back the generated
 * code by name, so updates and deletes can target the right row.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdRubro;

class clsRubroTest {

    /**
     * The code arrives as an Object because codigoOf returns it straight from the database. It is
     * turned into a string for both the code and the condition, and Eliminar uses the condition.
     */
    private static IdRubro id(int op, Object codigo, String nombre) {
        IdRubro id = new IdRubro();
        id.setOp(op);
        id.setCodigo(codigo == null ? null : codigo.toString());
        id.setNombre(nombre);
        id.setCod_usuario("admin");
        id.setCondicion(codigo == null ? null : codigo.toString());
        return id;
    }

    /**
     * Yields null when no rubro has that name, which the delete test relies on.
     */
    private static Object codigoOf(String nombre) throws Exception {
        return TestDb.one("select codigo from rubro where nombre = ?", nombre);
    }

    @Test
    void insertarSavesTheRubro() throws Exception {
        assertEquals("0", new clsRubro().Insertar(id(1, null, "RuGuarda")));
        assertEquals(1, TestDb.count("select * from rubro where nombre = 'RuGuarda' and cod_usuario = 'admin'"));
    }

    @Test
    void insertarUpdatesAndRefusesDuplicatesAndMissingRows() throws Exception {
        new clsRubro().Insertar(id(1, null, "RuDup"));
        new clsRubro().Insertar(id(1, null, "RuEdita"));
        // A second insert with an existing name answers "1".
        assertEquals("1", new clsRubro().Insertar(id(1, null, "RuDup")));
        // Renaming RuEdita to the name already taken by RuDup answers "1" too, leaving one RuDup.
        assertEquals("1", new clsRubro().Insertar(id(2, codigoOf("RuEdita"), "RuDup")));
        // Updating a code that no row has answers "2".
        assertEquals("2", new clsRubro().Insertar(id(2, "-5", "RuNoHay")));
        Object codigo = codigoOf("RuEdita");
        assertEquals("0", new clsRubro().Insertar(id(2, codigo, "RuEditado")));
        assertEquals(1, TestDb.count("select * from rubro where nombre = 'RuDup'"));
        // An update keeps the row's code and changes only its name.
        assertEquals(codigo, codigoOf("RuEditado"));
    }

    @Test
    void eliminarDeletesTheRubroOrAnswersItIsMissing() throws Exception {
        new clsRubro().Insertar(id(1, null, "RuBorra"));
        assertEquals("0", new clsRubro().Eliminar(id(0, codigoOf("RuBorra"), null)));
        assertEquals(null, codigoOf("RuBorra"));
        assertEquals("2", new clsRubro().Eliminar(id(0, "-5", null)));
    }

    @Test
    void seleccionarListsTheRubros() throws Exception {
        new clsRubro().Insertar(id(1, null, "RuLista"));
        IdRubro id = id(0, null, null);
        id.setCondicion("where nombre = 'RuLista'");
        ListTableModel m = new clsRubro().Seleccionar(id);
        assertEquals(1, m.getRowCount());
        assertEquals("RuLista", m.getValueAt(0, 1));
    }
}

/*
 * Tests clsTablasGen, which stores numbered items in tablas_generales under a parent entry in
 * tablas. Grabartablas with op 1 adds an item and gives it the next correlativo for that
 * idGenerico, whatever correlativo is passed in. With op 2 it renames the item identified by
 * idGenerico and correlativo. A name clash within the same table returns "1", and a missing parent
 * or item returns "2", each with one shown message. Success returns "0" with no message.
 * ListarTablas and ListarTablasGeneral list rows filtered by the where clause in condicion.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTablasGen;

class clsTablasGenTest {

    /**
     * Builds an IdTablasGen for table tabla with estado A. Op 1 calls here pass 0 for correlativo,
     * since the next number is assigned by Grabartablas.
     */
    private static IdTablasGen id(int op, int tabla, int correlativo, String nombre) {
        IdTablasGen id = new IdTablasGen();
        id.setOp(op);
        id.setIdGenerico(tabla);
        id.setCorrelativo(correlativo);
        id.setNombre(nombre);
        id.setEstado("A");
        return id;
    }

    /**
     * Reads back an item's name by its composite key (idgenerico, correlativo).
     */
    private static String item(int tabla, int correlativo) throws Exception {
        return (String) TestDb.one("select nombre from tablas_generales where idgenerico = ? and correlativo = ?", tabla, correlativo);
    }

    @Test
    void grabartablasAddsItemsWithTheNextCorrelativo() throws Exception {
        TestDb.exec("insert into tablas values (9101, 'TgGuarda')");
        IdTablasGen id = id(1, 9101, 0, "Primero");
        TestDb.shown();
        // Two inserts into a table with no items get correlativos 1 and 2, so "Segundo" is found
        // at correlativo 2 and no message is shown.
        assertEquals("0", new clsTablasGen().Grabartablas(id));
        assertEquals("0", new clsTablasGen().Grabartablas(id(1, 9101, 0, "Segundo")));
        assertEquals(List.of(), TestDb.shown());
        assertEquals(1, id.getOpRet());
        assertEquals("Segundo", item(9101, 2));
    }

    @Test
    void grabartablasUpdatesAndRefusesDuplicatesAndMissingRows() throws Exception {
        TestDb.exec("insert into tablas values (9102, 'TgEdita')");
        TestDb.exec("insert into tablas_generales values (9102, 1, 'Uno', 'A'), (9102, 2, 'Dos', 'A')");
        TestDb.shown();
        // Inserting "Uno" again, or renaming item 2 to "Uno", clashes with item 1's name and gives
        // 1. Updating the absent item 7, or inserting under the absent table 9199, gives 2.
        assertEquals("1", new clsTablasGen().Grabartablas(id(1, 9102, 0, "Uno")));
        assertEquals("1", new clsTablasGen().Grabartablas(id(2, 9102, 2, "Uno")));
        assertEquals("2", new clsTablasGen().Grabartablas(id(2, 9102, 7, "Siete")));
        assertEquals("2", new clsTablasGen().Grabartablas(id(1, 9199, 0, "SinTabla")));
        assertEquals("0", new clsTablasGen().Grabartablas(id(2, 9102, 2, "DosEditado")));
        String dup = "El nombre ya pertenece al \ntabla Seleccionada";
        String bad = "Datos incosistentes no se puede realizar la actualizacion";
        // Messages come in call order, one for each refused call and none for the successful
        // rename.
        assertEquals(List.of(dup, dup, bad, bad), TestDb.shown());
        assertEquals("DosEditado", item(9102, 2));
        // Only the two seeded items remain, so none of the refused calls wrote a row.
        assertEquals(2, TestDb.count("select * from tablas_generales where idgenerico = 9102"));
    }

    @Test
    void listarTablasListsTheTables() throws Exception {
        TestDb.exec("insert into tablas values (9103, 'TgLista')");
        IdTablasGen id = new IdTablasGen();
        id.setCondicion("where idgenerico = 9103");
        ListTableModel m = new clsTablasGen().ListarTablas(id);
        assertEquals(1, m.getRowCount());
        // Column 1 of ListarTablas holds the table's name.
        assertEquals("TgLista", m.getValueAt(0, 1));
    }

    @Test
    void listarTablasGeneralListsTheItemsWithTheirTable() throws Exception {
        TestDb.exec("insert into tablas values (9104, 'TgGeneral')");
        TestDb.exec("insert into tablas_generales values (9104, 1, 'Uno', 'A')");
        IdTablasGen id = new IdTablasGen();
        id.setCondicion("where idgenerico = 9104");
        ListTableModel m = new clsTablasGen().ListarTablasGeneral(id);
        assertEquals(1, m.getRowCount());
        // ListarTablasGeneral puts the parent table's name in column 1 and the item's name in
        // column 3.
        assertEquals("TgGeneral", m.getValueAt(0, 1));
        assertEquals("Uno", m.getValueAt(0, 3));
    }
}

/*
 * Tests how clsActividad saves, deletes and lists atividad_economica rows from IdSistema requests.
 * InsertarAlmacen returns a string code: "0" for success, "1" for a duplicate name and "2" when
 * the row to update is missing, and each outcome shows one message that TestDb.shown() captures.
 * Eliminar returns "0" when it deletes, "1" when another table references the row and "2" when the
 * row is missing.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.sistema.IdSistema;

class clsActividadTest {

    /**
     * Builds a request. op 1 inserts and op 2 updates in these tests, and idGenerico goes as text
     * into both the id and the condition, with null staying null.
     */
    private static IdSistema id(int op, Object idGenerico, String nombre) {
        IdSistema id = new IdSistema();
        id.setOp(op);
        id.setIdGenerico(idGenerico == null ? null : idGenerico.toString());
        id.setNombre(nombre);
        id.setEstado("A");
        id.setIdusuario("admin");
        id.setCondicion(idGenerico == null ? null : idGenerico.toString());
        return id;
    }

    /**
     * Looks up the generated idactividad by name, because inserts don't return it; null means no
     * such row exists.
     */
    private static Object idOf(String nombre) throws Exception {
        return TestDb.one("select idactividad from atividad_economica where nombre = ?", nombre);
    }

    @Test
    void insertarAlmacenSavesTheActivity() throws Exception {
        IdSistema id = id(1, null, "ActGuarda");
        // Called before the action so that the later shown() list holds only the messages of the
        // call under test.
        TestDb.shown();
        assertEquals("0", new clsActividad().InsertarAlmacen(id));
        assertEquals(List.of("Proceso Efectuado con exito"), TestDb.shown());
        assertEquals(1, id.getOpRet());
        assertEquals(1, TestDb.count("select * from atividad_economica where nombre = ? and estado = 'A' and idusuario = 'admin'", "ActGuarda"));
    }

    @Test
    void insertarAlmacenUpdatesAndRefusesDuplicatesAndMissingRows() throws Exception {
        new clsActividad().InsertarAlmacen(id(1, null, "ActDup"));
        new clsActividad().InsertarAlmacen(id(1, null, "ActEdita"));
        TestDb.shown();
        assertEquals("1", new clsActividad().InsertarAlmacen(id(1, null, "ActDup")));
        // Renaming ActEdita to the name ActDup already uses also counts as a duplicate and returns
        // "1".
        assertEquals("1", new clsActividad().InsertarAlmacen(id(2, idOf("ActEdita"), "ActDup")));
        // The id -5 matches no row, so the update reports "2".
        assertEquals("2", new clsActividad().InsertarAlmacen(id(2, "-5", "ActNoHay")));
        assertEquals("0", new clsActividad().InsertarAlmacen(id(2, idOf("ActEdita"), "ActEditada")));
        assertEquals(List.of("Registro ya Existe", "Registro ya Existe",
                "Iconsitencia en la Actualizacion ,Edite Nuevamente", "Proceso Efectuado con exito"), TestDb.shown());
        assertEquals(1, TestDb.count("select * from atividad_economica where nombre = 'ActDup'"));
        // After the rename exactly one of the two names is left, and the null lookup below shows
        // that the one left is ActEditada.
        assertEquals(1, TestDb.count("select * from atividad_economica where nombre in ('ActEdita', 'ActEditada')"));
        assertEquals(null, idOf("ActEdita"));
    }

    @Test
    void eliminarDeletesTheActivity() throws Exception {
        new clsActividad().InsertarAlmacen(id(1, null, "ActBorra"));
        IdSistema id = id(0, idOf("ActBorra"), null);
        TestDb.shown();
        assertEquals("0", new clsActividad().Eliminar(id));
        assertEquals(List.of("El Registro a Sido Eliminado"), TestDb.shown());
        assertEquals(1, id.getOpRet());
        assertEquals(null, idOf("ActBorra"));
    }

    @Test
    void eliminarRefusesARowInUseOrMissing() throws Exception {
        new clsActividad().InsertarAlmacen(id(1, null, "ActEnUso"));
        Object used = idOf("ActEnUso");
        // A table that references the activity puts the row in use, so Eliminar answers "1" and
        // keeps it.
        TestDb.exec("create table if not exists actividad_en_uso (idactividad integer references atividad_economica)");
        TestDb.exec("insert into actividad_en_uso values (?)", used);
        TestDb.shown();
        assertEquals("1", new clsActividad().Eliminar(id(0, used, null)));
        assertEquals("2", new clsActividad().Eliminar(id(0, "-5", null)));
        assertEquals(List.of("No se puede Eliminar este Registro\nYa se ah realizado Operaciones en Clientes",
                "Existe una Incosistencia Edite\n y Vuelva Realizar el proceso de Eliminacion"), TestDb.shown());
        assertEquals(used, idOf("ActEnUso"));
    }

    @Test
    void seleccionarActividadListsTheView() throws Exception {
        new clsActividad().InsertarAlmacen(id(1, null, "ActLista"));
        IdSistema id = id(0, null, null);
        id.setCondicion("where nombre = 'ActLista'");
        ListTableModel m = new clsActividad().SeleccionarActividad(id);
        assertEquals(1, m.getRowCount());
        assertEquals(idOf("ActLista"), m.getValueAt(0, 0));
        assertEquals("ActLista", m.getValueAt(0, 1));
    }
}

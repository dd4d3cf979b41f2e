/*
 * Exercises clsSubGrupo against the test database. Each test seeds subgrupo rows through TestDb,
 * then calls Insertar, Eliminar, Seleccionar or Listar with an IdSubGrupo built by the s helper.
 * It checks the returned status string, getOpRet, the rows left in the table and the messages
 * collected by TestDb.shown(). Insertar adds with op 1 and updates by cod_subgrupo with op 2.
 * Eliminar instead reads the code to delete from condicion. Status "0" is success; the failure
 * statuses differ by method and are traced in the tests below.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdSubGrupo;

class clsSubGrupoTest {

    /**
     * Builds an IdSubGrupo under grupo GSB with name "Sub " plus the code, estado A and user
     * admin. op picks insert (1) or update (2), and condicion carries either the code to delete or
     * a where clause for listing.
     */
    private static IdSubGrupo s(int op, String cod, String condicion) {
        IdSubGrupo s = new IdSubGrupo();
        s.setOp(op);
        s.setCod_subgrupo(cod);
        s.setCod_grupo("GSB");
        s.setNombre("Sub " + cod);
        s.setEstado("A");
        s.setCod_usuario("admin");
        s.setCondicion(condicion);
        return s;
    }

    /**
     * Inserts a subgrupo row directly with positional values in the table's column order (code,
     * group GSB, name, estado A, user admin), bypassing clsSubGrupo.
     */
    private static void row(String cod) throws Exception {
        TestDb.exec("insert into subgrupo values (?, 'GSB', ?, 'A', 'admin')", cod, "Sub " + cod);
    }

    @Test
    void insertar() throws Exception {
        IdSubGrupo s = s(1, "SBI", null);
        assertEquals("0", new clsSubGrupo().Insertar(s));
        assertEquals(1, s.getOpRet());
        assertEquals("GSB", TestDb.one("select cod_grupo from subgrupo where cod_subgrupo = ?", "SBI"));
        // Op 2 with the same code updates the existing row, so its group moves from GSB to GSC
        // instead of a second row being added.
        s = s(2, "SBI", null);
        s.setCod_grupo("GSC");
        assertEquals("0", new clsSubGrupo().Insertar(s));
        assertEquals("GSC", TestDb.one("select cod_grupo from subgrupo where cod_subgrupo = ?", "SBI"));
    }

    @Test
    void eliminar() throws Exception {
        row("SBE");
        // shown() is read once here so the final assertion compares only the messages produced by
        // the delete.
        TestDb.shown();
        // Eliminar takes the code from condicion; cod_subgrupo is left null.
        IdSubGrupo s = s(0, null, "SBE");
        assertEquals("0", new clsSubGrupo().Eliminar(s));
        assertEquals(1, s.getOpRet());
        assertEquals(0, TestDb.count("select * from subgrupo where cod_subgrupo = ?", "SBE"));
        assertEquals(List.of("El Registro a Sido Eliminado"), TestDb.shown());
    }

    @Test
    void eliminarAvisaSubgrupoEnUso() throws Exception {
        row("SBU");
        // A product referencing SBU makes the delete refuse: status 2, the row stays and the
        // in-use message is shown.
        TestDb.exec("insert into almacen.producto (idproducto, cod_subgrupo) values ('SBU1', 'SBU')");
        TestDb.shown();
        assertEquals("2", new clsSubGrupo().Eliminar(s(0, null, "SBU")));
        assertEquals(1, TestDb.count("select * from subgrupo where cod_subgrupo = ?", "SBU"));
        assertEquals(List.of("No se puede Eliminar este Registro\nYa se ah realizado Operaciones en productos"), TestDb.shown());
    }

    @Test
    void seleccionarYListarDanElGrupo() throws Exception {
        // Seleccionar returns the group's name in column 3, so the grupo row must exist for that
        // check to see "Grupo SB".
        TestDb.exec("insert into grupo values ('GSB', 'Grupo SB', 'A', 'admin')");
        row("SBS");
        // Here condicion holds a complete where clause rather than a code.
        ListTableModel m = new clsSubGrupo().Seleccionar(s(0, null, "where cod_subgrupo = 'SBS'"));
        assertEquals("Grupo SB", m.getValueAt(0, 3));
        assertEquals(1, new clsSubGrupo().Listar(s(0, null, "where cod_subgrupo = 'SBS'")).getRowCount());
    }

    @Test
    void avisaDuplicadoActualizacionEInexistente() throws Exception {
        row("SBD");
        TestDb.shown();
        // Each failure has its own status and message: inserting an existing code gives 1,
        // updating a missing code gives 2, deleting a missing code gives 1. The messages arrive in
        // call order.
        assertEquals("1", new clsSubGrupo().Insertar(s(1, "SBD", null)));
        assertEquals("2", new clsSubGrupo().Insertar(s(2, "SBX", null)));
        assertEquals("1", new clsSubGrupo().Eliminar(s(0, null, "SBX")));
        assertEquals(0, TestDb.count("select * from subgrupo where cod_subgrupo = ?", "SBX"));
        assertEquals(List.of("Datos Ingresados ya Exiten",
                "A ocurrido una inconsistencia en la Actualizacion \nIntente Nuevamente",
                "Datos Incosistentes\nIntente Nuevamente Editando el registor"), TestDb.shown());
    }
}

/*
 * Tests the product-group data class. Inserts and updates go through Insertar with op 1 or op 2,
 * and MigrarGrupos also writes a new group. Eliminar refuses a group that has subgroups or
 * products and reports a missing one. Results are string codes: "0" for success with opRet 1, "1"
 * for a duplicate or a group in use, and "2" for a missing row. Every failure shows one message,
 * which the tests read in order after draining the earlier messages with TestDb.shown.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdGrupo;

class clsGrupoTest {

    /**
     * The name is derived from the code, as "Grupo " plus the code, so a read-back can be matched
     * without storing it separately.
     */
    private static IdGrupo g(int op, String codigo, String condicion) {
        IdGrupo g = new IdGrupo();
        g.setOp(op);
        g.setCodigo(codigo);
        g.setNombre("Grupo " + codigo);
        g.setEstado("A");
        g.setCod_usuario("admin");
        g.setCondicion(condicion);
        return g;
    }

    private static void row(String codigo) throws Exception {
        // Values follow the table's column order: codigo, nombre, estado, cod_usuario.
        TestDb.exec("insert into grupo values (?, ?, 'A', 'admin')", codigo, "Grupo " + codigo);
    }

    @Test
    void insertar() throws Exception {
        IdGrupo g = g(1, "GRI", null);
        assertEquals("0", new clsGrupo().Insertar(g));
        assertEquals(1, g.getOpRet());
        assertEquals("Grupo GRI", TestDb.one("select nombre from grupo where codigo = ?", "GRI"));
    }

    @Test
    void migrarGrupos() throws Exception {
        // With op 1 and a new code, MigrarGrupos stores exactly one row under that code.
        assertEquals("0", new clsGrupo().MigrarGrupos(g(1, "GRM", null)));
        assertEquals(1, TestDb.count("select * from grupo where codigo = ?", "GRM"));
    }

    @Test
    void eliminar() throws Exception {
        row("GRE");
        IdGrupo g = g(0, null, "GRE");
        assertEquals("0", new clsGrupo().Eliminar(g));
        assertEquals(1, g.getOpRet());
        assertEquals(0, TestDb.count("select * from grupo where codigo = ?", "GRE"));
    }

    @Test
    void seleccionarAndVistaListan() throws Exception {
        row("GRS");
        assertEquals("Grupo GRS", new clsGrupo().Seleccionar(g(0, null, "where codigo = 'GRS'")).getValueAt(0, 1));
        // Seleccionar and the V_LISTAR_GRUPO view both put the name in column 1 for the same where
        // clause.
        assertEquals("Grupo GRS", new clsGrupo().V_LISTAR_GRUPO(g(0, null, "where codigo = 'GRS'")).getValueAt(0, 1));
    }

    @Test
    void guardarActualizaYAvisaDuplicadoOInexistente() throws Exception {
        row("GRU");
        IdGrupo u = g(2, "GRU", null);
        u.setNombre("Nuevo");
        // Op 2 with an existing code updates it; the name was changed from its seeded value to
        // "Nuevo" just before the call.
        assertEquals("0", new clsGrupo().Insertar(u));
        assertEquals("Nuevo", TestDb.one("select nombre from grupo where codigo = ?", "GRU"));
        TestDb.shown();
        IdGrupo d = g(1, "GRU", null);
        assertEquals("1", new clsGrupo().Insertar(d));
        // A duplicate insert returns "1" and leaves opRet at 0, unlike a success, which sets it to
        // 1.
        assertEquals(0, d.getOpRet());
        assertEquals("2", new clsGrupo().Insertar(g(2, "GRX", null)));
        // The failed update of GRX returns "2" and must not create the row.
        assertEquals(0, TestDb.count("select * from grupo where codigo = ?", "GRX"));
        assertEquals(List.of("Datos Ingresado ya Existen",
                "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente"), TestDb.shown());
    }

    @Test
    void eliminarRechazaGrupoConSubgruposOInexistente() throws Exception {
        row("GRB");
        // One subgroup row under GRB is enough to make Eliminar refuse the delete with "1".
        TestDb.exec("insert into subgrupo values ('SGRB', 'GRB', 'Sub', 'A', 'admin')");
        TestDb.shown();
        assertEquals("1", new clsGrupo().Eliminar(g(0, null, "GRB")));
        // GRZ never existed, so the delete returns "2" and shows the inconsistency message.
        assertEquals("2", new clsGrupo().Eliminar(g(0, null, "GRZ")));
        row("GRP");
        // A product that names GRP as its group also blocks the delete, and it shows the same
        // subgroup message as the GRB case.
        TestDb.exec("insert into almacen.producto (idproducto, cod_grupo) values ('PGRP', 'GRP')");
        assertEquals("1", new clsGrupo().Eliminar(g(0, null, "GRP")));
        // Both refused groups are still present.
        assertEquals(2, TestDb.count("select * from grupo where codigo in ('GRB', 'GRP')"));
        assertEquals(List.of("No puede eliminarce \ndebido a que ya tiene Operaciones \nen Sub Grupos de Productos",
                "A ocurrido una inconsistencia en la Eliminacion \nIntente Nuevamente",
                "No puede eliminarce \ndebido a que ya tiene Operaciones \nen Sub Grupos de Productos"), TestDb.shown());
    }
}

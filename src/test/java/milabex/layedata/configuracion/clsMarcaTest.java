/*
 * Tests the brand data class. Insertar answers "0" on success, "1" for an op 1 duplicate and "2"
 * for an op 2 update of a missing code. Eliminar answers "0" with a confirmation message, "1" when
 * a product uses the brand and "3" when the code is missing. Eliminar is the only case here that
 * also shows a message on success. Messages are drained with TestDb.shown before each checked
 * call.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdMarca;

class clsMarcaTest {

    /**
     * The name is "Marca " plus the code, the same form that row writes, so seeded and inserted
     * rows read back alike.
     */
    private static IdMarca m(int op, String codigo, String condicion) {
        IdMarca m = new IdMarca();
        m.setOp(op);
        m.setCodigo(codigo);
        m.setNombre("Marca " + codigo);
        m.setEstado("A");
        m.setCod_usuario("admin");
        m.setCondicion(condicion);
        return m;
    }

    private static void row(String codigo) throws Exception {
        TestDb.exec("insert into marca values (?, ?, 'A', 'admin')", codigo, "Marca " + codigo);
    }

    @Test
    void insertar() throws Exception {
        IdMarca m = m(1, "MAI", null);
        assertEquals("0", new clsMarca().Insertar(m));
        assertEquals(1, m.getOpRet());
        assertEquals("Marca MAI", TestDb.one("select nombre from marca where codigo = ?", "MAI"));
        // Op 2 on MAI with the name changed to "Nueva" updates the row inserted just above.
        m = m(2, "MAI", null);
        m.setNombre("Nueva");
        assertEquals("0", new clsMarca().Insertar(m));
        assertEquals("Nueva", TestDb.one("select nombre from marca where codigo = ?", "MAI"));
    }

    @Test
    void eliminar() throws Exception {
        row("MAE");
        TestDb.shown();
        IdMarca m = m(0, null, "MAE");
        assertEquals("0", new clsMarca().Eliminar(m));
        assertEquals(1, m.getOpRet());
        assertEquals(0, TestDb.count("select * from marca where codigo = ?", "MAE"));
        // Unlike Insertar, a successful delete also shows a confirmation message, and that message
        // is the only one shown.
        assertEquals(List.of("El Registro a Sido Eliminado"), TestDb.shown());
    }

    @Test
    void eliminarAvisaMarcaEnUso() throws Exception {
        row("MAU");
        // A product that names MAU as its brand blocks the delete; the call returns "1" and the
        // row stays.
        TestDb.exec("insert into almacen.producto (idproducto, cod_marca) values ('MAU1', 'MAU')");
        TestDb.shown();
        assertEquals("1", new clsMarca().Eliminar(m(0, null, "MAU")));
        assertEquals(1, TestDb.count("select * from marca where codigo = ?", "MAU"));
        assertEquals(List.of("No se puede Eliminar este Registro\nYa se ah realizado Operaciones en productos"), TestDb.shown());
    }

    @Test
    void seleccionar() throws Exception {
        row("MAS");
        assertEquals("Marca MAS", new clsMarca().Seleccionar(m(0, null, "where codigo = 'MAS'")).getValueAt(0, 1));
    }

    @Test
    void avisaDuplicadoActualizacionEInexistente() throws Exception {
        row("MAD");
        TestDb.shown();
        assertEquals("1", new clsMarca().Insertar(m(1, "MAD", null)));
        assertEquals("2", new clsMarca().Insertar(m(2, "MAX", null)));
        // A missing brand makes Eliminar return "3", while updating that same missing code
        // returned "2".
        assertEquals("3", new clsMarca().Eliminar(m(0, null, "MAX")));
        assertEquals(List.of("Datos Ingresado ya Existen",
                "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente",
                "Datos Incosistentes\nIntente Nuevamente Editando el registor"), TestDb.shown());
    }
}

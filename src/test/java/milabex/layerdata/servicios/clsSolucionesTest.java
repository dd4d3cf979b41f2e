/*
 * Tests clsSoluciones against the test database. Each test inserts its own failure and saves
 * solutions under it. The tests cover a new solution, a rename through the id read back from the
 * listing, a duplicate name differing only in case, and a failure id with no row. They check the
 * reply codes, the shown messages and the rows left behind.
 */
package milabex.layerdata.servicios;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.servicios.IdServicios;

class clsSolucionesTest {

    /**
     * String.valueOf turns the ids into text, so "" stays empty for a new solution and an int id
     * becomes its digits. The condition lists the solutions of that failure.
     */
    private static IdServicios solucion(int op, Object idsol, Object idfalla, String nombre) {
        IdServicios id = new IdServicios();
        id.setOp(op);
        id.setIdsolucion(String.valueOf(idsol));
        id.setIdfalla(String.valueOf(idfalla));
        id.setNombre(nombre);
        id.setEstado("A");
        id.setIdusuario("u1");
        id.setCondicion("where idfalla = " + idfalla);
        return id;
    }

    private static int falla(String nombre) throws Exception {
        return (Integer) TestDb.one("insert into servicios.falla (nombre) values (?) returning idfalla", nombre);
    }

    @Test
    void grabarGuardaYActualiza() throws Exception {
        int f = falla("tSo1 no enciende");
        IdServicios id = solucion(1, "", f, "Cambiar fusible");
        assertEquals("0", new clsSoluciones().Grabar(id));
        assertEquals(1, id.getOpRet());
        // The new solution's id is read from column 0 of the listing and used for the op 2 rename.
        Object sol = new clsSoluciones().v_listar_soluciones(id).getValueAt(0, 0);
        assertEquals("0", new clsSoluciones().Grabar(solucion(2, sol, f, "Cambiar fuente")));
        assertEquals("Cambiar fuente", TestDb.one("select nombre from servicios.solucion where idfalla = ?", f));
    }

    @Test
    void grabarAvisaDuplicadoYFallaInexistente() throws Exception {
        int f = falla("tSo2 sin imagen");
        new clsSoluciones().Grabar(solucion(1, "", f, "Revisar cable"));
        TestDb.shown();
        // Repeating a name under the same failure, even in other case, returns -10, and failure id
        // -1 returns -20. The count shows that neither call added a row.
        assertEquals("-10", new clsSoluciones().Grabar(solucion(1, "", f, "REVISAR CABLE")));
        assertEquals("-20", new clsSoluciones().Grabar(solucion(1, "", -1, "Otra")));
        assertEquals(List.of("El registro con la Descripcion\nya esta registrado",
                "Incosnsitencia Inesperad\nverefique que los Datos esten Correctamente Ingresados"), TestDb.shown());
        assertEquals(1, TestDb.count("select * from servicios.solucion where idfalla = ?", f));
    }
}

/*
 * Checks clsRuta on the test database. ruta can seed a full chain for a prefix p: department,
 * province, district, zone p+"Z", route p+"R" named p, and person p+"P". It also builds an IdRuta
 * whose op picks insert (1) or update (2). The tests read return codes, opRet and the messages
 * from TestDb.shown() for insert, delete, seller assignment and the three listings.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdRuta;

class clsRutaTest {

    /** Zone p+"Z" (with its district), route p+"R" named p in it, person p+"P"; an IdRuta of op, code and name. */
    private static IdRuta ruta(String p, int op, String cod, String nombre) throws Exception {
        // With p null nothing is seeded, so the IdRuta can reuse rows from an earlier call.
        if (p != null) {
            TestDb.exec("insert into departamento values (?, 'D', null)", p + "D");
            TestDb.exec("insert into provincia values (?, ?, 'P', null)", p + "V", p + "D");
            TestDb.exec("insert into distrito values (?, ?, 'Dist', null)", p + "T", p + "V");
            TestDb.exec("insert into zona values (?, ?, 'Zona', 'A', null)", p + "Z", p + "T");
            TestDb.exec("insert into ventas.ruta values (?, ?, ?, 'A', 'u')", p + "R", p + "Z", p);
            TestDb.exec("insert into personal (cod_personal, nombre) values (?, 'Vende')", p + "P");
        }
        IdRuta id = new IdRuta();
        id.setOp(op);
        id.setCodigo(cod);
        // The zone is taken from the first four characters of the code plus "Z". For example,
        // "tRu1X" gives "tRu1Z", the zone seeded for prefix tRu1, so route codes must start with
        // that prefix.
        id.setCod_zona(cod == null ? null : cod.substring(0, 4) + "Z");
        id.setNombre(nombre);
        id.setEstado("A");
        id.setCod_usuario("u");
        // The code doubles as the condition. Eliminar gets the bare code, and the listings get a
        // where clause passed in the code argument.
        id.setCondicion(cod);
        return id;
    }

    @Test
    void insertarGuardaYActualiza() throws Exception {
        ruta("tRu1", 0, null, null);
        IdRuta id = ruta(null, 1, "tRu1X", "Norte");
        // A successful insert returns "0" and sets opRet to 1.
        assertEquals("0", new clsRuta().Insertar(id));
        assertEquals(1, id.getOpRet());
        assertEquals("0", new clsRuta().Insertar(ruta(null, 2, "tRu1X", "Norte B")));
        assertEquals("Norte B", TestDb.one("select nombre from ventas.ruta where codigo = 'tRu1X' and cod_zona = 'tRu1Z'"));
    }

    @Test
    void insertarAvisaDuplicadoEInconsistencia() throws Exception {
        ruta("tRu2", 0, null, null);
        TestDb.shown();
        // The code tRu2R already exists, so the insert answers "1".
        assertEquals("1", new clsRuta().Insertar(ruta(null, 1, "tRu2R", "Otra")));
        // A new code whose name "TRU2" differs only in letter case from the seeded route name
        // "tRu2" is also refused with "1", so names are matched regardless of case.
        assertEquals("1", new clsRuta().Insertar(ruta(null, 1, "tRu2X", "TRU2")));
        // Updating a code that does not exist answers "2" with the inconsistency message, and no
        // row is written.
        assertEquals("2", new clsRuta().Insertar(ruta(null, 2, "tRu2Y", "Sur")));
        assertEquals(List.of("Datos ingresados ya Existen", "Datos ingresados ya Existen",
                "Inconsitencia en la Actualizacion \nIntente Nuevamente"), TestDb.shown());
        assertEquals(0, TestDb.count("select * from ventas.ruta where codigo in ('tRu2X', 'tRu2Y')"));
    }

    @Test
    void eliminarBorraOAvisaRutaEnUso() throws Exception {
        IdRuta id = ruta("tRu3", 0, "tRu3R", null);
        assertEquals("0", new clsRuta().Eliminar(id));
        assertEquals(1, id.getOpRet());
        ruta("tRu4", 0, null, null);
        // A client on route tRu4R blocks its deletion (answer "1"), and a seller link on tRu5R
        // blocks that one (answer "2").
        TestDb.exec("insert into cliente (nombre, idruta) values ('C', 'tRu4R')");
        ruta("tRu5", 0, null, null);
        TestDb.exec("insert into ventas.vendedor_ruta (codigo, cod_personal) values ('tRu5R', 'tRu5P')");
        TestDb.shown();
        assertEquals("1", new clsRuta().Eliminar(ruta(null, 0, "tRu4R", null)));
        assertEquals("2", new clsRuta().Eliminar(ruta(null, 0, "tRu5R", null)));
        // tRu3R was already deleted above, so a second delete answers "3". Only the two blocked
        // routes remain.
        assertEquals("3", new clsRuta().Eliminar(ruta(null, 0, "tRu3R", null)));
        assertEquals(List.of("No se Puede eliminar ya tiene Operaciones en Clientes", "No se Puede eliminar Ruta Asiganada a Vendedores",
                "Existen una inconsistencia Intente nuevamente"), TestDb.shown());
        assertEquals(2, TestDb.count("select * from ventas.ruta where codigo in ('tRu3R', 'tRu4R', 'tRu5R')"));
    }

    @Test
    void grabarVendRutaAsignaElVendedorOAvisa() throws Exception {
        IdRuta id = ruta("tRu6", 0, null, null);
        id.setIdpersonal("tRu6P");
        // Each detail row holds the route code in its second column. The "x" in the first column
        // is just filler.
        id.setModelDetalle(new DefaultTableModel(new Object[][]{{"x", "tRu6R"}}, new Object[]{"a", "b"}));
        assertEquals("0", new clsRuta().GrabarVendRuta(id));
        assertEquals(1, id.getOpRet());
        // The assignment is stored with estado "A" for the given person and route.
        assertEquals("A", TestDb.one("select estado from ventas.vendedor_ruta where codigo = 'tRu6R' and cod_personal = 'tRu6P'"));
        // tRu6N matches no route, so GrabarVendRuta answers "-1" and shows the
        // unexpected-inconsistency message.
        id.setModelDetalle(new DefaultTableModel(new Object[][]{{"x", "tRu6N"}}, new Object[]{"a", "b"}));
        TestDb.shown();
        assertEquals("-1", new clsRuta().GrabarVendRuta(id));
        assertEquals(List.of("Inconsistencia Inesperda"), TestDb.shown());
    }

    @Test
    void listadosDeRutasVendedoresYSectores() throws Exception {
        ruta("tRu7", 0, null, null);
        // The seller link is inserted with estado "A" so that it appears in
        // v_listar_vendedor_ruta.
        TestDb.exec("insert into ventas.vendedor_ruta (codigo, cod_personal, estado) values ('tRu7R', 'tRu7P', 'A')");
        // Column 2 of Seleccionar holds the route name, which ruta set to the prefix tRu7.
        assertEquals("tRu7", new clsRuta().Seleccionar(ruta(null, 0, "where codigo = 'tRu7R'", null)).getValueAt(0, 2));
        assertEquals("Vende", new clsRuta().v_listar_vendedor_ruta(ruta(null, 0, "where codigo = 'tRu7R'", null)).getValueAt(0, 3));
        assertEquals("Dist", new clsRuta().v_listar_sectores(ruta(null, 0, "where codigo = 'tRu7R'", null)).getValueAt(0, 5));
    }
}

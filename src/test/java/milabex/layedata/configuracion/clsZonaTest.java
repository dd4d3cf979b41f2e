/*
 * Tests clsZona. Each test first builds its own department, province, district and zone chain
 * through lugar with a distinct prefix. Insertar and Eliminar answer "0" with getOpRet 1 on
 * success, "1" for a duplicate or a zone in use, and "2" for a missing row or district. Each
 * failure posts a message that TestDb.shown collects, and the tests compare the full message list.
 * Seleccionar filters zones by a where clause, and SeleccionarDptoProvDistZona returns each zone
 * with its place names.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdZona;

class clsZonaTest {

    /**
     * Sets estado "A" and user "u1" on every zone; op chooses insert (1) or update (2).
     */
    private static IdZona zona(int op, String cod, String dist, String nombre, String cond) {
        IdZona id = new IdZona();
        id.setOp(op);
        id.setCodigo(cod);
        id.setCod_distrito(dist);
        id.setNombre(nombre);
        id.setEstado("A");
        id.setCod_usuario("u1");
        id.setCondicion(cond);
        return id;
    }

    /** A department p+"D" with province p+"P", district p+"T" and zone p+"Z" named "Zona". */
    private static void lugar(String p) throws Exception {
        // Positional inserts in parent-first order. The province points at the department, the
        // district at the province, and the zone at the district, so reordering them would break
        // the references.
        TestDb.exec("insert into departamento values (?, 'Dpto', null)", p + "D");
        TestDb.exec("insert into provincia values (?, ?, 'Prov', null)", p + "P", p + "D");
        TestDb.exec("insert into distrito values (?, ?, 'Dist', null)", p + "T", p + "P");
        TestDb.exec("insert into zona values (?, ?, 'Zona', 'A', null)", p + "Z", p + "T");
    }

    @Test
    void insertarGuardaYActualiza() throws Exception {
        lugar("tZo1");
        IdZona id = zona(1, "tZo1X", "tZo1T", "Norte", null);
        assertEquals("0", new clsZona().Insertar(id));
        assertEquals(1, id.getOpRet());
        assertEquals("0", new clsZona().Insertar(zona(2, "tZo1X", "tZo1T", "Norte B", null)));
        assertEquals("Norte B", TestDb.one("select nombre from zona where codigo = 'tZo1X' and cod_distrito = 'tZo1T'"));
    }

    @Test
    void insertarAvisaDuplicadoEInconsistencia() throws Exception {
        lugar("tZo2");
        TestDb.shown();
        // Refused although its code tZo2X is new. Only the name repeats: "zona" against the
        // existing "Zona" of district tZo2T.
        IdZona dup = zona(1, "tZo2X", "tZo2T", "zona", null);
        assertEquals("1", new clsZona().Insertar(dup));
        assertEquals(List.of("Datos ya estan registrados"), TestDb.shown());
        assertEquals(0, dup.getOpRet());
        // An op 2 update of a code that does not exist answers "2".
        assertEquals("2", new clsZona().Insertar(zona(2, "tZo2Y", "tZo2T", "Sur", null)));
        // An op 1 insert into district tZo2N, which was never created, also answers "2" with the
        // same message.
        assertEquals("2", new clsZona().Insertar(zona(1, "tZo2Y", "tZo2N", "Sur", null)));
        assertEquals(List.of("Existe una Inconsistencia,intente Nuevamente", "Existe una Inconsistencia,intente Nuevamente"), TestDb.shown());
        // Neither refused code ended up stored.
        assertEquals(0, TestDb.count("select * from zona where codigo in ('tZo2X', 'tZo2Y')"));
    }

    @Test
    void eliminarBorraLaZona() throws Exception {
        lugar("tZo3");
        IdZona id = zona(0, null, null, null, "tZo3Z");
        assertEquals("0", new clsZona().Eliminar(id));
        assertEquals(1, id.getOpRet());
        assertEquals(0, TestDb.count("select * from zona where codigo = 'tZo3Z'"));
    }

    @Test
    void eliminarAvisaZonaEnUsoOInexistente() throws Exception {
        lugar("tZo4");
        // A table with a foreign key to zona makes tZo4Z count as in use. The finally block drops
        // it even when an assertion fails, so later tests are not blocked by it.
        TestDb.exec("create table t_usa_zona (cod_zona varchar(10) references zona (codigo))");
        try {
            TestDb.exec("insert into t_usa_zona values ('tZo4Z')");
            TestDb.shown();
            assertEquals("1", new clsZona().Eliminar(zona(0, null, null, null, "tZo4Z")));
            assertEquals(List.of("No se puede Eliminar este Registro\nYa se ah realizado Operaciones "), TestDb.shown());
            assertEquals(1, TestDb.count("select * from zona where codigo = 'tZo4Z'"));
        } finally {
            TestDb.exec("drop table t_usa_zona");
        }
        // Deleting the code tZo4N, which was never created, answers "2".
        assertEquals("2", new clsZona().Eliminar(zona(0, null, null, null, "tZo4N")));
        assertEquals(List.of("Existe una Incosistencia Edite\n y Vuelva Realizar el proceso de Eliminacion"), TestDb.shown());
    }

    @Test
    void seleccionarListaSegunCondicion() throws Exception {
        lugar("tZo5");
        // Column 2 holds the zone name, which lugar always sets to "Zona".
        ListTableModel m = new clsZona().Seleccionar(zona(0, null, null, null, "where cod_distrito = 'tZo5T'"));
        assertEquals(1, m.getRowCount());
        assertEquals("Zona", m.getValueAt(0, 2));
    }

    @Test
    void seleccionarDptoProvDistZonaDaLaZonaConSuLugar() throws Exception {
        lugar("tZo6");
        // This view is filtered by cod_zona. Column 1 holds the department name and column 5 the
        // district name.
        ListTableModel m = new clsZona().SeleccionarDptoProvDistZona(zona(0, null, null, null, "where cod_zona = 'tZo6Z'"));
        assertEquals(1, m.getRowCount());
        assertEquals("Dpto", m.getValueAt(0, 1));
        assertEquals("Dist", m.getValueAt(0, 5));
    }
}

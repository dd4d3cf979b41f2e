/*
 * Exercises clsConfiguracion against the test database. Each test first seeds a company, branch,
 * store, flag_config row and config_sistema row under one key through conf. It then calls the
 * class and checks the returned code together with the rows left behind. Saves expect "1" for a
 * seeded key and "0" with opRet 0 for an unknown one. Opening a store's system date succeeds once,
 * closing reads id and status pairs from a table model, and each listing is checked through one
 * cell of its model. Every test uses its own key, so one test's rows never match another test's
 * filters.
 */
package milabex.layerdata.sistema;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCaja;
import milabex.layeridentidad.sistema.IdConfiguracion;

class clsConfiguracionTest {

    /** Store t (with its branch and company), settings t of flag_config and config_sistema. */
    private static IdConfiguracion conf(String t, int op, String cond) throws Exception {
        // The inserts use on conflict do nothing so conf can be called several times with the same
        // key in one test, as the save and listing tests do. The same t serves as company, branch,
        // store and config key.
        TestDb.exec("insert into archivo.empresa (cod_coop, nom_coop) values (?, 'E') on conflict do nothing", t);
        TestDb.exec("insert into archivo.sucursal values (?, ?, 'S') on conflict do nothing", t, t);
        TestDb.exec("insert into archivo.tienda (idtienda, idsucursal, nombre) values (?, ?, 'T') on conflict do nothing", t, t);
        TestDb.exec("insert into configuracion.flag_config (idconfig, descripcion) values (?, 'Flag') on conflict do nothing", t);
        TestDb.exec("insert into configuracion.config_sistema (idconfig, descripcion) values (?, 'Conf') on conflict do nothing", t);
        IdConfiguracion id = new IdConfiguracion();
        id.setIdconfig(t);
        id.setOpercion(true);
        id.setEstate(true);
        id.setValue("V" + t);
        // op chooses the action in the class under test: these tests pass 0 for saves and
        // listings, 1 to open the date and 2 to close it.
        id.setOp(op);
        id.setIdusuario("u1");
        id.setIdTienda(t);
        id.setCondicion(cond);
        return id;
    }

    /**
     * Returns the status of store t's row with the highest first column when there are several.
     * The tests expect "A" after opening and "C" after closing.
     */
    private static Object estado(String t) throws Exception {
        return TestDb.one("select estado from configuracion.fecha_sistema where idtienda = ? order by 1 desc limit 1", t);
    }

    @Test
    void guardarYGuardarConfiSistemaCambianElParametro() throws Exception {
        // Guardar gives "1" for a seeded flag and leaves estado and operacion both true, because
        // conf sets both.
        assertEquals("1", new clsConfiguracion().Guardar(conf("tCf1", 0, null)));
        assertEquals(true, TestDb.one("select estado and operacion from configuracion.flag_config where idconfig = 'tCf1'"));
        IdConfiguracion id = conf("tCf1", 0, null);
        // GuardarConfiSistema writes value into valor and reports its outcome both as the returned
        // string and as opRet on the same object.
        assertEquals("1", new clsConfiguracion().GuardarConfiSistema(id));
        assertEquals(1, id.getOpRet());
        assertEquals("VtCf1", TestDb.one("select valor from configuracion.config_sistema where idconfig = 'tCf1'"));
        IdConfiguracion falta = conf("tCf1", 0, null);
        // A key with no seeded rows: both saves return "0", opRet is 0, and nothing is written.
        falta.setIdconfig("tCf1N");
        assertEquals("0", new clsConfiguracion().Guardar(falta));
        assertEquals("0", new clsConfiguracion().GuardarConfiSistema(falta));
        assertEquals(0, falta.getOpRet());
    }

    @Test
    void aperturaAbreLaFechaYNoDosVeces() throws Exception {
        // Opening with op 1 returns the single element "Ok" and creates an "A" row. A second open
        // for the same store returns "1" in the first slot and still leaves only one fecha_sistema
        // row.
        assertArrayEquals(new Object[]{"Ok"}, new clsConfiguracion().ApertuturaCierreSistema(conf("tCf2", 1, null)));
        assertEquals("A", estado("tCf2"));
        Object[] r = new clsConfiguracion().ApertuturaCierreSistema(conf("tCf2", 1, null));
        assertEquals("1", r[0]);
        assertEquals(1, TestDb.count("select * from configuracion.fecha_sistema where idtienda = 'tCf2'"));
    }

    @Test
    void cierreCierraCadaFechaOParaEnLaQueFalta() throws Exception {
        new clsConfiguracion().ApertuturaCierreSistema(conf("tCf3", 1, null));
        // The id is cast to varchar so that the model cell holds text, like the "0" used in the
        // second pass below.
        Object idf = TestDb.one("select idfechasistema::varchar from configuracion.fecha_sistema where idtienda = 'tCf3'");
        IdConfiguracion id = conf("tCf3", 2, null);
        // CierresistemaYCajas reads each model row as an id and a target status. A single row
        // asking for "C" closes the open date and returns {"Ok"}.
        id.setModelSis(new DefaultTableModel(new Object[][]{{idf, "C"}}, new Object[]{"id", "estado"}));
        assertArrayEquals(new Object[]{"Ok"}, new clsConfiguracion().CierresistemaYCajas(id, new IdCaja()));
        assertEquals("C", estado("tCf3"));
        // Second pass: the real date asks for "A", then id "0" matches no date. The result "2" and
        // the status still "C" show that the first row's change does not remain when a later row
        // has no match.
        id.setModelSis(new DefaultTableModel(new Object[][]{{idf, "A"}, {"0", "C"}}, new Object[]{"id", "estado"}));
        assertEquals("2", new clsConfiguracion().CierresistemaYCajas(id, new IdCaja())[0]);
        assertEquals("C", estado("tCf3"));
    }

    @Test
    void listadosDeConfiguracion() throws Exception {
        new clsConfiguracion().ApertuturaCierreSistema(conf("tCf4", 1, null));
        // flag_tablas and config_procesos are seeded because Seleccionar and SelectConfig_procesos
        // read them. Every listing receives its filter as raw condicion text.
        TestDb.exec("insert into configuracion.flag_tablas (tabla) values ('tCf4')");
        TestDb.exec("insert into configuracion.config_procesos values ('tCf4', 'Proc', true)");
        String c = "where idconfig = 'tCf4'";
        assertEquals("Flag", new clsConfiguracion().Sele_flag_config(conf("tCf4", 0, c)).getValueAt(0, 1));
        assertEquals("Conf", new clsConfiguracion().SelectConfig_sistema(conf("tCf4", 0, c)).getValueAt(0, 1));
        assertEquals("Conf", new clsConfiguracion().ListarConfdiguracionSistema(conf("tCf4", 0, c)).getValueAt(0, 1));
        assertEquals(1, new clsConfiguracion().Seleccionar(conf("tCf4", 0, "where tabla = 'tCf4'")).getRowCount());
        assertEquals("Proc", new clsConfiguracion().SelectConfig_procesos(conf("tCf4", 0, "where idproceso = 'tCf4'")).getValueAt(0, 1));
        String f = "where idtienda = 'tCf4'";
        // Column 3 of the date listing is the status, "A" from the opening above.
        // ListarFechasistema_r returns the same filtered rows as an open ResultSet.
        assertEquals("A", new clsConfiguracion().ListarFechasistema(conf("tCf4", 0, f)).getValueAt(0, 3));
        ResultSet rs = new clsConfiguracion().ListarFechasistema_r(conf("tCf4", 0, f));
        assertTrue(rs.next());
        assertEquals("tCf4", rs.getString("idtienda"));
    }

    @Test
    void listarCajasTiendaDaLasCajasDeLaTienda() throws Exception {
        conf("tCf5", 0, null);
        // The caja row is tied to the store by cod_tienda. listar_cajas_tienda takes the bare
        // store code as condicion rather than a where clause.
        TestDb.exec("insert into caja (idcaja, nombre, cod_tienda) values (91501, 'Caja tCf5', 'tCf5')");
        var m = new clsConfiguracion().listar_cajas_tienda(conf("tCf5", 0, "tCf5"));
        assertEquals(1, m.getRowCount());
        assertEquals("Caja tCf5", m.getValueAt(0, 1));
    }
}

/*
 * Tests clsTienda on archivo.tienda. Insert and update run through one reused IdTienda. Deletion
 * is blocked by use in configuracion.igv. Several listings join the store with its branch,
 * company, address and warehouses. The tienda helper seeds company p+"E" and branch p+"S" with on
 * conflict do nothing, so it can be called again to build condition objects for a store that
 * already exists. Each test uses its own prefix to keep rows apart.
 */
package milabex.layerdata.sistema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.sistema.IdTienda;

class clsTiendaTest {

    /** Store p+"T" named "Tienda" of branch p+"S" of company p+"E"; condicion cond. */
    private static IdTienda tienda(String p, String cond) throws Exception {
        TestDb.exec("insert into archivo.empresa (cod_coop, nom_coop) values (?, 'Emp') on conflict do nothing", p + "E");
        TestDb.exec("insert into archivo.sucursal (idsucursal, idempresa, nombre) values (?, ?, 'Suc') on conflict do nothing", p + "S", p + "E");
        IdTienda id = new IdTienda();
        // op starts at 1 (insert); the tests change it on the same object to reuse the other
        // fields.
        id.setOp(1);
        id.setIdTienda(p + "T");
        id.setIdsucursal_tienda(p + "S");
        id.setIddistrito_tienda("");
        id.setNombre_tienda("Tienda");
        id.setDireccion_tienda("Jr. Dos 200");
        id.setObservacion_tienda("");
        id.setEstado("1");
        id.setDate_act("");
        id.setIdusuario("u1");
        id.setCondicion(cond);
        return id;
    }

    @Test
    void insertarGuardaYActualiza() throws Exception {
        IdTienda id = tienda("tTi1", null);
        // One object is changed step by step. It inserts, renames by update, and re-inserts to get
        // "1". Updating the unknown tTi1N gives "2", and the same with the unknown branch tTi1X
        // gives "3". Only the first store exists afterwards.
        assertEquals("0", new clsTienda().Insertar(id));
        id.setOp(2);
        id.setNombre_tienda("Principal");
        assertEquals("0", new clsTienda().Insertar(id));
        assertEquals("Principal", TestDb.one("select nombre from archivo.tienda where idtienda = 'tTi1T'"));
        id.setOp(1);
        assertEquals("1", new clsTienda().Insertar(id));
        id.setOp(2);
        id.setIdTienda("tTi1N");
        id.setNombre_tienda("Otra");
        assertEquals("2", new clsTienda().Insertar(id));
        id.setIdsucursal_tienda("tTi1X");
        assertEquals("3", new clsTienda().Insertar(id));
        assertEquals(1, TestDb.count("select * from archivo.tienda where idtienda like 'tTi1%'"));
    }

    @Test
    void eliminarBorraSiNoEstaEnUso() throws Exception {
        new clsTienda().Insertar(tienda("tTi2", null));
        new clsTienda().Insertar(tienda("tTi2b", null));
        // An igv row for tTi2bT marks that store as in use. Eliminar takes the store code as
        // condicion: it deletes tTi2T, refuses tTi2bT with "1", and gives "2" on a repeat.
        TestDb.exec("insert into configuracion.igv (idtienda, valor) values ('tTi2bT', 18)");
        assertEquals("0", new clsTienda().Eliminar(tienda("tTi2", "tTi2T")));
        assertEquals("1", new clsTienda().Eliminar(tienda("tTi2", "tTi2bT")));
        assertEquals("2", new clsTienda().Eliminar(tienda("tTi2", "tTi2T")));
        assertEquals(1, TestDb.count("select * from archivo.tienda where idtienda like 'tTi2%'"));
    }

    @Test
    void listadosDanLaTiendaConSuSucursalYEmpresa() throws Exception {
        new clsTienda().Insertar(tienda("tTi3", null));
        String cond = "where idtienda = 'tTi3T'";
        var m = new clsTienda().Seleccionar(tienda("tTi3", cond));
        // Seleccionar has the store name in column 3 and the branch name in column 8. v_tienda_r
        // returns the branch id in its second column, counted from 1.
        assertEquals("Tienda", m.getValueAt(0, 3));
        assertEquals("Suc", m.getValueAt(0, 8));
        ResultSet rs = new clsTienda().v_tienda_r(tienda("tTi3", cond));
        assertTrue(rs.next());
        assertEquals("tTi3S", rs.getString(2));
        // The remaining listings put the company name, the address and the store name in columns
        // 7, 2 and 6.
        assertEquals("Emp", new clsTienda().ListTiendas(tienda("tTi3", cond)).getValueAt(0, 7));
        assertEquals("Jr. Dos 200", new clsTienda().v_listar_tienda_direccio(tienda("tTi3", cond)).getValueAt(0, 2));
        assertEquals("Tienda", new clsTienda().ListarTiendasEmpresas(tienda("tTi3", cond)).getValueAt(0, 6));
    }

    @Test
    void listAlmacenYListTiendasAlmacen() throws Exception {
        new clsTienda().Insertar(tienda("tTi4", null));
        // The warehouse is linked to the store through almacen_tienda. ListAlmacen filters by
        // warehouse and ListTiendasAlmacen by store, returning the warehouse id as an integer in
        // column 0.
        TestDb.exec("insert into almacen.almacen (idalmacen, nombre) values (91401, 'Alm tTi4')");
        TestDb.exec("insert into almacen.almacen_tienda (idalmacen, cod_tienda) values (91401, 'tTi4T')");
        assertEquals("Alm tTi4", new clsTienda().ListAlmacen(tienda("tTi4", "where idalmacen = 91401")).getValueAt(0, 1));
        assertEquals(91401, new clsTienda().ListTiendasAlmacen(tienda("tTi4", "where cod_tienda = 'tTi4T'")).getValueAt(0, 0));
    }
}

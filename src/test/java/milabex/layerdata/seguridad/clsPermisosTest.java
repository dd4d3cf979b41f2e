/*
 * Tests clsPermisos on a user and menu item made by clsUsuarioTest.datos. Op 1 grants a permission
 * and op 2 removes it, with "1" returned for an unknown user. The tests also cover the
 * where-clause listings and deletion.
 */
package milabex.layerdata.seguridad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.seguridad.IdUsuarios;
import milabex.layeridentidad.sistema.IdItemMenu;

class clsPermisosTest {

    /** Item of a user made by clsUsuarioTest.datos, with op and condition. */
    private static IdItemMenu item(int op, int item, String cond) {
        IdItemMenu i = new IdItemMenu();
        i.setOp(op);
        // The same number is used as both the item id and the menu id.
        i.setpIdItem(String.valueOf(item));
        i.setpIdMenu(String.valueOf(item));
        i.setCondicion(cond);
        return i;
    }

    private static IdUsuarios us(int id) {
        IdUsuarios u = new IdUsuarios();
        u.setCod_user(String.valueOf(id));
        u.setEstado("true");
        return u;
    }

    @Test
    void insertarDaYQuitaElPermiso() throws Exception {
        int[] d = clsUsuarioTest.datos("tPe1");
        // Op 1 stores the permission with estado true.
        assertEquals("0", new clsPermisos().Insertar(us(d[0]), item(1, d[1], null)));
        assertEquals(true, TestDb.one("select estado from seguridad.permiso where idusuario = ? and item = ?", d[0], d[1]));
        // The non-existent user -1 makes the insert return "1".
        assertEquals("1", new clsPermisos().Insertar(us(-1), item(1, d[1], null)));
        // Op 2 on the same pair removes the permission row instead of adding one.
        assertEquals("0", new clsPermisos().Insertar(us(d[0]), item(2, d[1], null)));
        assertEquals(0, TestDb.count("select * from seguridad.permiso where idusuario = ?", d[0]));
    }

    @Test
    void eliminarYListados() throws Exception {
        int[] d = clsUsuarioTest.datos("tPe2");
        TestDb.exec("insert into seguridad.permiso (idusuario, item) values (?, ?)", d[0], d[1]);
        // Column 1 of both listings holds the login that datos gave the user.
        assertEquals("tPe2", new clsPermisos().Seleccionar(item(0, 0, "where idusuario = " + d[0])).getValueAt(0, 1));
        assertEquals("tPe2", new clsPermisos().SeleccionarItems(item(0, 0, "where item = " + d[1])).getValueAt(0, 1));
        new clsPermisos().Eliminar(item(0, 0, "where idusuario = " + d[0]));
        assertEquals(0, TestDb.count("select * from seguridad.permiso where idusuario = ?", d[0]));
    }
}

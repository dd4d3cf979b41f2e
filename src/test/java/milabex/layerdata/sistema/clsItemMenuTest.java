/*
 * Tests clsItemMenu on seguridad.item menus and seguridad.permiso user permissions. menu builds an
 * IdItemMenu for Insertar and the listings. permiso builds an IdUsuarios for InsertarPermisos and
 * Eliminar. datos seeds a parent menu, a child menu and a user so permission rows point at real
 * ids. Each test uses its own menu code, so rows stay apart.
 */
package milabex.layerdata.sistema;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.seguridad.IdUsuarios;
import milabex.layeridentidad.sistema.IdItemMenu;

class clsItemMenuTest {

    /** Menu p under a parent menu p+"P", and user p; gives {user, item}. */
    private static int[] datos(String p) throws Exception {
        // returning gives the generated keys. The child points to the parent through fk_codmenu,
        // which lets Seleccionar show the parent's description.
        int padre = ((Number) TestDb.one("insert into seguridad.item (menu, descripcion) values (?, 'Padre') returning item", p + "P")).intValue();
        int item = ((Number) TestDb.one("insert into seguridad.item (menu, descripcion, fk_codmenu) values (?, 'Menu', ?) returning item", p, padre)).intValue();
        int us = ((Number) TestDb.one("insert into seguridad.usuario (usuario, clave) values (?, 'c') returning idusuario", p)).intValue();
        return new int[]{us, item};
    }

    private static IdItemMenu menu(int op, String menu, String desc, String cond) {
        IdItemMenu id = new IdItemMenu();
        id.setOp(op);
        id.setMenu(menu);
        id.setpDescripcion(desc);
        id.setMenu_item(true);
        id.setItem_orden("3");
        // Only op, menu, description and cond vary between calls; fk_codmenu is empty and
        // item_orden is the text "3".
        id.setFk_codmenu("");
        id.setpEvento("abrir");
        id.setCondicion(cond);
        return id;
    }

    private static IdUsuarios permiso(int op, int us, int item, String cond) {
        IdUsuarios id = new IdUsuarios();
        id.setOp(op);
        // The user and item ids are passed as strings, since IdUsuarios holds them that way.
        id.setCod_user(String.valueOf(us));
        id.setFecha_creacion("2026-12-01");
        id.setpIdItem(String.valueOf(item));
        id.setIdmenu("");
        id.setState(true);
        id.setCondicion(cond);
        return id;
    }

    @Test
    void insertarRegistraYActualizaElMenu() throws Exception {
        assertEquals("0", new clsItemMenu().Insertar(menu(1, "tIm1", "Ventas", null)));
        assertEquals("0", new clsItemMenu().Insertar(menu(2, "tIm1", "Ventas B", null)));
        assertEquals("Ventas B", TestDb.one("select descripcion from seguridad.item where menu = 'tIm1'"));
        // A second insert of tIm1 gives "1" and updating the absent tIm1N gives "2". The count
        // shows only the one row under the tIm1 prefix.
        assertEquals("1", new clsItemMenu().Insertar(menu(1, "tIm1", "Otra", null)));
        assertEquals("2", new clsItemMenu().Insertar(menu(2, "tIm1N", "Otra", null)));
        assertEquals(1, TestDb.count("select * from seguridad.item where menu like 'tIm1%'"));
    }

    @Test
    void insertarPermisosDaYQuitaElItem() throws Exception {
        int[] d = datos("tIm2");
        assertEquals("0", new clsItemMenu().InsertarPermisos(permiso(1, d[0], d[1], null)));
        assertEquals(1, TestDb.count("select * from seguridad.permiso where idusuario = ?", d[0]));
        // Item 0 matches no menu, so the permission insert gives "1". op 3 with the real user and
        // item removes the permission granted just before.
        assertEquals("1", new clsItemMenu().InsertarPermisos(permiso(1, d[0], 0, null)));
        assertEquals("0", new clsItemMenu().InsertarPermisos(permiso(3, d[0], d[1], null)));
        assertEquals(0, TestDb.count("select * from seguridad.permiso where idusuario = ?", d[0]));
    }

    @Test
    void eliminarBorraLosPermisosDelUsuario() throws Exception {
        int[] d = datos("tIm3");
        new clsItemMenu().InsertarPermisos(permiso(1, d[0], d[1], null));
        // Eliminar takes a full where clause and deletes this user's permissions. With only the
        // user id as text it returns "2", and with a clause matching every row it returns "1".
        assertEquals("0", new clsItemMenu().Eliminar(permiso(0, 0, 0, "where idusuario = " + d[0])));
        assertEquals(0, TestDb.count("select * from seguridad.permiso where idusuario = ?", d[0]));
        assertEquals("2", new clsItemMenu().Eliminar(permiso(0, 0, 0, String.valueOf(d[0]))));
        assertEquals("1", new clsItemMenu().Eliminar(permiso(0, 0, 0, "where 1 = 1")));
    }

    @Test
    void listadosDeMenus() throws Exception {
        int[] d = datos("tIm4");
        new clsItemMenu().InsertarPermisos(permiso(1, d[0], d[1], null));
        String c = "where menu = 'tIm4'";
        // Column 7 of Seleccionar is the parent's description. Column 2 of GetListMenus is the
        // item's own description.
        assertEquals("Padre", new clsItemMenu().Seleccionar(menu(0, null, null, c)).getValueAt(0, 7));
        assertEquals("Menu", new clsItemMenu().GetListMenus(menu(0, null, null, c)).getValueAt(0, 2));
        var m = new clsItemMenu().ListarMenus(menu(0, null, null, "where idusuario = " + d[0]));
        // ListarMenus is filtered by user and gives the menu code in column 1 and false in column
        // 9 for this permission.
        assertEquals("tIm4", m.getValueAt(0, 1));
        assertEquals(false, m.getValueAt(0, 9));
    }
}

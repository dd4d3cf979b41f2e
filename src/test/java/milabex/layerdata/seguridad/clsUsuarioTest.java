package milabex.layerdata.seguridad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Disabled;
import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.seguridad.IdUsuarios;

class clsUsuarioTest {

    /** A user of op with login, empty caja/almacen/role tables, serie "S1" in store "T1". */
    static IdUsuarios us(int op, String id, String login) {
        IdUsuarios u = new IdUsuarios();
        u.setOp(op);
        u.setIdusuario(id);
        u.setCamp1("clave");
        u.setCamp2(login);
        u.setCargo("Cajero");
        u.setIdTienda("T1");
        u.setEstado("1");
        u.setSerieComprobante("S1");
        u.setCod_user("1");
        u.setEstate(true);
        u.setState(true);
        u.setModelCaja(new DefaultTableModel(0, 4));
        u.setModelAlmacen(new DefaultTableModel(0, 3));
        u.setTblRoles(new DefaultTableModel(0, 1));
        u.setModelRoles(new DefaultTableModel(0, 3));
        return u;
    }

    /** A user row with login, and a menu item; answers {idusuario, item}. */
    static int[] datos(String login) throws Exception {
        int id = ((Number) TestDb.one("insert into seguridad.usuario (usuario, clave) values (?, 'clave') returning idusuario", login)).intValue();
        int item = ((Number) TestDb.one("insert into seguridad.item (menu, descripcion) values (?, 'Menu') returning item", login)).intValue();
        return new int[]{id, item};
    }

    @Test
    void insertarCreaElUsuarioConSerieCajaAlmacenYMenus() throws Exception {
        int item = datos("tUs1x")[1];
        TestDb.exec("insert into turno values (1401, 'Dia', '1')");
        IdUsuarios u = us(1, "1", "tUs1");
        u.getModelCaja().addRow(new Object[]{"Caja", "true", 1401, "1401"});
        u.getModelAlmacen().addRow(new Object[]{"Alm", true, 1401});
        u.getTblRoles().addRow(new Object[]{String.valueOf(item)});
        assertEquals("0", new clsUsuario().Insertar(u));
        assertEquals(1, u.getOpRet());
        Object id = TestDb.one("select idusuario from seguridad.usuario where usuario = 'tUs1' and clave = 'clave'");
        assertEquals("S1", TestDb.one("select serie from operaciones.serie_pedido_tienda where idusuario = ?", id));
        assertEquals("1", TestDb.one("select predeterminado from seguridad.usuario_caja where idusuario = ? and idcaja = 1401 and idturno = 1401", id));
        assertEquals(true, TestDb.one("select predeterminado from almacen.almacen_usuario where idusuario = ? and idalmacen = 1401", id));
        assertEquals(1, TestDb.count("select * from seguridad.rol_usuario where idusuario = ? and idmenu = ? and estado", id, item));
    }

    @Test
    void insertarAvisaLoginRepetidoYCajaRepetida() throws Exception {
        datos("tUs2");
        TestDb.shown();
        IdUsuarios u = us(1, "1", "tUs2");
        assertEquals("1", new clsUsuario().Insertar(u));
        assertEquals(List.of("EL NOMRE DE USUARIO \n YA SE ECUENTRA REGISTRADO"), TestDb.shown());
        IdUsuarios c = us(1, "1", "tUs2b");
        c.getModelCaja().addRow(new Object[]{"Caja2", "false", 1402, null});
        c.getModelCaja().addRow(new Object[]{"Caja2", "false", 1402, null});
        assertEquals("1", new clsUsuario().Insertar(c));
        assertEquals(List.of("La caja :Caja2 \nYa esta asociado al Usuario "), TestDb.shown());
        assertEquals(0, c.getOpRet());
        assertEquals(0, TestDb.count("select * from seguridad.usuario where usuario = 'tUs2b'"));
    }

    @Test
    void actualizarCambiaElUsuarioOAvisaQueNoExiste() throws Exception {
        int[] d = datos("tUs3");
        IdUsuarios u = us(2, String.valueOf(d[0]), "tUs3b");
        u.getTblRoles().addRow(new Object[]{String.valueOf(d[1])});
        assertEquals("0", new clsUsuario().Actualizar(u));
        assertEquals(1, u.getOpRet());
        assertEquals("tUs3b", TestDb.one("select usuario from seguridad.usuario where idusuario = ?", d[0]));
        assertEquals(1, TestDb.count("select * from seguridad.rol_usuario where idusuario = ?", d[0]));
        TestDb.shown();
        assertEquals("-102", new clsUsuario().Actualizar(us(2, "-5", "tUs3c")));
        assertEquals(List.of(" USUARIO tUs3c \n con el Codigo no se enceuntra en Base de datos"), TestDb.shown());
    }

    @Test
    void asignarToolbarSoloLasFilasMarcadas() throws Exception {
        int[] d = datos("tUs4");
        int otro = datos("tUs4b")[1];
        IdUsuarios u = us(0, String.valueOf(d[0]), null);
        u.getModelRoles().addRow(new Object[]{true, d[1], null});
        u.getModelRoles().addRow(new Object[]{false, otro, null});
        assertEquals("0", new clsUsuario().AsginarToolbar(u));
        assertEquals(1, u.getOpRet());
        assertEquals(1, TestDb.count("select * from seguridad.toolbar_usuario where idusuario = ?", d[0]));
    }

    @Test
    void guardaAlmacenYCajaUnaVez() throws Exception {
        int id = datos("tUs5")[0];
        IdUsuarios u = us(1, String.valueOf(id), null);
        u.setIdGenerico("1405");
        TestDb.shown();
        assertEquals("0", new clsUsuario().GuardaUsuarioAlmacen(u));
        assertEquals("0", new clsUsuario().GuardaUsuarioCaja(u));
        assertEquals(List.of("La caja se asignado correctamente al usuario", "La caja se asignado correctamente al usuario"), TestDb.shown());
        assertEquals(1, TestDb.count("select * from almacen.almacen_usuario where idusuario = ? and idalmacen = 1405", id));
        assertEquals(1, TestDb.count("select * from seguridad.usuario_caja where idusuario = ? and idcaja = 1405", id));
        assertEquals("1", new clsUsuario().GuardaUsuarioAlmacen(u));
        assertEquals("1", new clsUsuario().GuardaUsuarioCaja(u));
        assertEquals(List.of("El Almacen Ya esta asociado al Usuario ", "A ocurrido un error durante la asignacion"), TestDb.shown());
    }

    @Test
    void actualizarMenusYRolesCambianElEstado() throws Exception {
        int[] d = datos("tUs6");
        IdUsuarios u = us(0, String.valueOf(d[0]), null);
        u.setIdmenu(String.valueOf(d[1]));
        assertEquals("0", new clsUsuario().ActualizarMenus(u));
        u.getModelRoles().addRow(new Object[]{"false", "Menu", d[1]});
        assertEquals("0", new clsUsuario().ActualizarRoles(u));
        assertEquals(false, TestDb.one("select estado from seguridad.rol_usuario where idusuario = ?", d[0]));
    }

    @Test
    @Disabled("sp_eliminar (issue 15) deletes only permissions yet; it must take 'usuarios' as seguridad.usuario")
    void eliminarBorraElUsuario() throws Exception {
        int id = datos("tUs7")[0];
        IdUsuarios u = us(0, null, null);
        u.setCondicion("where idusuario = " + id);
        new clsUsuario().Eliminar(u);
        assertNull(TestDb.one("select 1 from seguridad.usuario where idusuario = ?", id));
    }

    @Test
    void validarYActivar() throws Exception {
        int id = datos("tUs8")[0];
        assertEquals(String.valueOf(id), new clsUsuario().Validar(us(1, null, "tUs8")));
        IdUsuarios u = us(1, null, "tUs8");
        u.setCamp1("otra");
        assertEquals("-1", new clsUsuario().Validar(u));
        u.setEstado("0");
        u.setCod_user(String.valueOf(id));
        new clsUsuario().Activar(u);
        assertEquals("0", TestDb.one("select estado from seguridad.usuario where idusuario = ?", id));
    }

    @Test
    void listados() throws Exception {
        int[] d = datos("tUs9");
        IdUsuarios u = us(0, null, null);
        u.setCondicion("where idusuario = " + d[0]);
        for (int tipo = 1; tipo <= 3; tipo++) {
            u.setTipo(tipo);
            assertEquals(1, new clsUsuario().Seleccionar(u).getRowCount());
        }
        assertEquals("tUs9", new clsUsuario().getUsuarios(u).getValueAt(0, 1));
        assertEquals("tUs9", new clsUsuario().ListarUsuarios(u).getValueAt(0, 1));
        assertEquals("tUs9", new clsUsuario().v_listar_usuarios_res(u).getValueAt(0, 1));
        u.setCondicion("where idusuario = " + d[0] + " and idmenu = " + d[1]);
        assertEquals(false, new clsUsuario().v_listar_Usuarios_roles(u).getValueAt(0, 0));
    }
}

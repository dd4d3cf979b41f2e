package milabex.layerdata.seguridad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

import milabex.TestDb;

class DataMenuManagerTest {

    @Test
    void menusDelAdministradorYDeLosRoles() throws Exception {
        int[] d = clsUsuarioTest.datos("tMm1");
        ResultSet rs = new DataMenuManager().GetMenuByUsuario("0");
        int n = 0;
        while (rs.next()) {
            n++;
        }
        assertEquals(TestDb.count("select * from seguridad.item"), n);
        TestDb.exec("insert into seguridad.rol_usuario (idusuario, idmenu) values (?, ?)", d[0], d[1]);
        rs = new DataMenuManager().GetMenuByRoles(String.valueOf(d[0]), 1);
        rs.next();
        assertEquals(1, rs.getInt(1));
        rs = new DataMenuManager().GetMenuByRoles(String.valueOf(d[0]), 2);
        rs.next();
        assertEquals("tMm1", rs.getString("menu"));
    }
}

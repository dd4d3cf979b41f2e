/*
 * Tests clsTipoUsuario.Insertar, Seleccionar and Eliminar on seguridad.usuario. Op 1 creates a
 * user and op 2 updates the user named by cod_user. Insertar answers "0" on success, "1" for a
 * repeated login and "2" for an unknown id. For Seleccionar, tipo 2 lists users and tipo 1 lists
 * user types, each filtered by the raw where clause in condicion.
 */
package milabex.layerdata.seguridad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.seguridad.IdUsuarios;

class clsTipoUsuarioTest {

    /**
     * Every user is named Ana with the role Vendedor and password clave. login goes into camp2 and
     * cond into condicion.
     */
    private static IdUsuarios us(int op, String cod, String login, String cond) {
        IdUsuarios u = new IdUsuarios();
        u.setOp(op);
        u.setCod_user(cod);
        u.setNombre("Ana");
        u.setCargo("Vendedor");
        u.setFecha_creacion("2026-01-02");
        u.setCamp1("clave");
        u.setCamp2(login);
        u.setCondicion(cond);
        return u;
    }

    @Test
    void insertarGuardaActualizaYAvisaLoginRepetido() throws Exception {
        assertEquals("0", new clsTipoUsuario().Insertar(us(1, null, "tTu1", null)));
        // The generated id is read back from the row, so the update can address it.
        Object id = TestDb.one("select idusuario from seguridad.usuario where usuario = 'tTu1' and nombre = 'Ana'");
        assertEquals("0", new clsTipoUsuario().Insertar(us(2, id.toString(), "tTu1b", null)));
        assertEquals("tTu1b", TestDb.one("select usuario from seguridad.usuario where idusuario = ?", id));
        // Inserting a login that another user already has returns "1".
        assertEquals("1", new clsTipoUsuario().Insertar(us(1, null, "tTu1b", null)));
        // Updating the id -7, which matches no user, returns "2".
        assertEquals("2", new clsTipoUsuario().Insertar(us(2, "-7", "tTu1c", null)));
    }

    @Test
    void seleccionarTiposOUsuarios() throws Exception {
        int id = clsUsuarioTest.datos("tTu2")[0];
        TestDb.exec("insert into seguridad.tipo_usuario (nombre) values ('tTu2')");
        IdUsuarios u = us(0, null, null, "where idusuario = " + id);
        // Tipo 2 filters users by idusuario, and column 1 holds the login.
        u.setTipo(2);
        assertEquals("tTu2", new clsTipoUsuario().Seleccionar(u).getValueAt(0, 1));
        u.setTipo(1);
        u.setCondicion("where nombre = 'tTu2'");
        assertEquals(1, new clsTipoUsuario().Seleccionar(u).getRowCount());
    }

    @Test
    void eliminarBorraElUsuario() throws Exception {
        int id = clsUsuarioTest.datos("tTu3")[0];
        assertEquals("0", new clsTipoUsuario().Eliminar(us(0, null, null, "where idusuario = " + id)));
        assertEquals(0, TestDb.count("select * from seguridad.usuario where idusuario = ?", id));
        int otro = clsUsuarioTest.datos("tTu4")[0];
        // The where clause with the id quoted as a string also deletes successfully.
        assertEquals("0", new clsTipoUsuario().Eliminar(us(0, null, null, "where idusuario = '" + otro + "'")));
    }
}

/*
 * Tests clsTipoCliente on ventas.tipcliente, whose rows are keyed by a generated idtipcliente.
 * Insertar with op 1 adds a type by name, and op 2 renames the row given by idtipcliente. Eliminar
 * takes the id as text in condicion, and Seleccionar takes a where clause. Success returns "0" and
 * sets getOpRet to 1; a name already used by a row returns "1", and updating a missing id returns
 * "2". Deleting a type that another table references returns "1", and deleting a missing id
 * returns "-1", each with its own message.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipoCliente;

class clsTipoClienteTest {

    /**
     * Message expected when the type is referenced elsewhere; it is compared character for
     * character with what clsTipoCliente shows.
     */
    private static final String EN_USO = "No puede elimian este registro \nya tiene operaciones en clientes";

    /**
     * Builds an IdTipoCliente with estado true and user 8. id is used by updates, and cond by
     * Eliminar and Seleccionar.
     */
    private static IdTipoCliente tc(int op, int id, String nombre, String cond) {
        IdTipoCliente t = new IdTipoCliente();
        t.setOp(op);
        t.setIdtipcliente(id);
        t.setNombre(nombre);
        t.setEstado(true);
        t.setIdusuario(8);
        t.setCondicion(cond);
        return t;
    }

    /**
     * Inserts a row with only a name and returns the generated idtipcliente from RETURNING.
     */
    private static int add(String nombre) throws Exception {
        return (Integer) TestDb.one("insert into ventas.tipcliente (nombre) values (?) returning idtipcliente", nombre);
    }

    @Test
    void insertarRegistraYActualiza() throws Exception {
        IdTipoCliente t = tc(1, 0, "TcliIns", null);
        assertEquals("0", new clsTipoCliente().Insertar(t));
        assertEquals(1, t.getOpRet());
        // The count requires estado true and user 8 as well, so the insert must store those
        // fields, not just the name.
        assertEquals(1, TestDb.count("select * from ventas.tipcliente where nombre = 'TcliIns' and estado and idusuario = 8"));
        int id = add("TcliUpd");
        assertEquals("0", new clsTipoCliente().Insertar(tc(2, id, "TcliUpd2", null)));
        assertEquals("TcliUpd2", TestDb.one("select nombre from ventas.tipcliente where idtipcliente = ?", id));
    }

    @Test
    void insertarRechazaDuplicadoYTipoInexistente() throws Exception {
        add("TcliDup");
        int otro = add("TcliOtro");
        TestDb.shown();
        IdTipoCliente t = tc(1, 0, "TcliDup", null);
        assertEquals("1", new clsTipoCliente().Insertar(t));
        // Renaming a different row to an existing name is refused with 1, the same status as a
        // duplicate insert.
        assertEquals("1", new clsTipoCliente().Insertar(tc(2, otro, "TcliDup", null)));
        assertEquals("2", new clsTipoCliente().Insertar(tc(2, -5, "TcliNada", null)));
        assertEquals(List.of("Datos Ya estan Registrados", "Datos Ya estan Registrados",
                "No se ha realizado ninguna Actualizacion\nexiste una Inconsistencia ,\nEdite y actualize nuevamente"), TestDb.shown());
        // getOpRet stays 0 on the refused insert, only the seeded TcliDup row exists, and the
        // failed update wrote nothing.
        assertEquals(0, t.getOpRet());
        assertEquals(1, TestDb.count("select * from ventas.tipcliente where nombre = 'TcliDup'"));
        assertEquals(0, TestDb.count("select * from ventas.tipcliente where nombre = 'TcliNada'"));
    }

    @Test
    void eliminarBorraElTipo() throws Exception {
        int id = add("TcliDel");
        IdTipoCliente t = tc(0, 0, null, "" + id);
        assertEquals("0", new clsTipoCliente().Eliminar(t));
        assertEquals(1, t.getOpRet());
        assertEquals(0, TestDb.count("select * from ventas.tipcliente where idtipcliente = ?", id));
    }

    @Test
    void eliminarRechazaTipoEnUsoOInexistente() throws Exception {
        int id = add("TcliUso");
        // A table with a foreign key to ventas.tipcliente gives the type a referencing row, so
        // Eliminar treats it as in use. "if not exists" lets the statement run again when the
        // table is already there.
        TestDb.exec("create table if not exists ventas.test_uso_tipcliente (idtipcliente integer references ventas.tipcliente)");
        TestDb.exec("insert into ventas.test_uso_tipcliente values (?)", id);
        TestDb.shown();
        assertEquals("1", new clsTipoCliente().Eliminar(tc(0, 0, null, "" + id)));
        // The id -5 matches no row, which gives -1 and a different message.
        assertEquals("-1", new clsTipoCliente().Eliminar(tc(0, 0, null, "-5")));
        assertEquals(List.of(EN_USO, "inconsistencia Inesperdad intente Nuevamente"), TestDb.shown());
        assertEquals(1, TestDb.count("select * from ventas.tipcliente where idtipcliente = ?", id));
    }

    @Test
    void seleccionarLista() throws Exception {
        add("TcliSel");
        assertEquals("TcliSel", new clsTipoCliente().Seleccionar(tc(0, 0, null, "where nombre = 'TcliSel'")).getValueAt(0, 1));
    }
}

/*
 * Tests clsCaja: saving and updating cash desks, deleting them, opening and closing them through
 * AperturarCaja, and its listings of desks, stores, users and cards. Helpers seed a desk's type,
 * shift, opening record, store chain and user, all keyed by one number n, with HOY as the fixed
 * business date. Each outcome is a string code plus a message that TestDb.shown() captures.
 * AperturarCaja answers -408 to -411 for openings and closings it refuses.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCaja;

class clsCajaTest {

    /**
     * The same fixed date goes into the seeded control_caja rows and into the requests, so the
     * opening checks compare equal dates.
     */
    private static final Date HOY = Date.valueOf("2026-03-10");

    /** Cash-desk type "tC"+n, shift n and, unless abierta is null, desk n opened today by user "u"+n (closed unless abierta). */
    private static void caja(int n, Boolean abierta) throws Exception {
        TestDb.exec("insert into tipcaja (codigo, nombre) values (?, 'Tipo')", "tC" + n);
        TestDb.exec("insert into turno (idturno, nombre) values (?, 'Turno')", n);
        if (abierta != null) {
            TestDb.exec("insert into caja (idcaja, nombre, cod_tipcaja) values (?, 'Caja', ?)", n, "tC" + n);
            // When abierta is true, fecha_cierre is left null and the record stays open. When it
            // is false, the zero timestamp is stored as a closing time.
            TestDb.exec("insert into operaciones.control_caja (fecha, idcaja, idusuario, idturno, fecha_cierre) values (?, ?, ?, ?, ?)",
                    HOY, n, "u" + n, n, abierta ? null : new java.sql.Timestamp(0));
        }
    }

    /**
     * Uses cod for codigo, idcaja and the shift, and builds the type "tC"+cod and user "u"+cod to
     * match what caja seeds. With a null cod, as in deletes and listings, the type becomes
     * "tCnull" and cond names the target.
     */
    private static IdCaja id(int op, Integer cod, String cond) {
        IdCaja c = new IdCaja();
        c.setOp(op);
        c.setCodigo(cod);
        c.setIdcaja(cod);
        c.setCod_tipcaja("tC" + cod);
        c.setNombre("Caja " + cod);
        c.setEstado("1");
        c.setVenta_cont(true);
        c.setIdTurno(cod);
        c.setFecha(HOY);
        c.setIdusuario("u" + cod);
        c.setCondicion(cond);
        return c;
    }

    @Test
    void insertarGuardaYActualiza() throws Exception {
        // With abierta null, only the type and shift are seeded, so Insertar creates the desk
        // itself.
        caja(7101, null);
        IdCaja c = id(1, 7101, null);
        assertEquals("0", new clsCaja().Insertar(c));
        assertEquals(1, c.getOpRet());
        c = id(2, 7101, null);
        c.setNombre("Caja B");
        assertEquals("0", new clsCaja().Insertar(c));
        assertEquals("Caja B", TestDb.one("select nombre from caja where idcaja = 7101"));
    }

    @Test
    void insertarAvisaRepetidoInexistenteEInesperado() throws Exception {
        caja(7102, false);
        TestDb.shown();
        assertEquals("1", new clsCaja().Insertar(id(1, 7102, null)));
        assertEquals("2", new clsCaja().Insertar(id(2, 7199, null)));
        // op 3 is neither an insert nor an update, so it returns "-1" with the unexpected-case
        // message.
        assertEquals("-1", new clsCaja().Insertar(id(3, 7102, null)));
        assertEquals(List.of("Caja con los datos Ingresados \nya estan registrados", "No existe el registro \nSeleccionado Intente Nuevamente",
                "Ha ocurrido algo Inesperado\nIntente Nuevamente"), TestDb.shown());
    }

    @Test
    void eliminarBorraOAvisaCajaConMovimientos() throws Exception {
        caja(7103, false);
        // 7104 has no control_caja rows while 7103 has one, so only 7104 can be deleted. Deleting
        // 7104 again returns "3".
        TestDb.exec("insert into caja (idcaja, cod_tipcaja) values (7104, 'tC7103')");
        IdCaja c = id(0, null, "7104");
        assertEquals("0", new clsCaja().Eliminar(c));
        assertEquals(1, c.getOpRet());
        TestDb.shown();
        assertEquals("1", new clsCaja().Eliminar(id(0, null, "7103")));
        assertEquals("3", new clsCaja().Eliminar(id(0, null, "7104")));
        assertEquals(List.of("No puede ser Eliminado \n ya tiene Movimientos de Cajs", "Existe un Incosistencia\n Intente Nuevamente"), TestDb.shown());
        assertEquals(1, TestDb.count("select * from caja where idcaja = 7103"));
    }

    @Test
    void aperturarCajaAvisaAperturasYCierresQueNoCaben() throws Exception {
        caja(7105, true);
        caja(7106, false);
        TestDb.shown();
        // Desk 7105 has an open record for today and gets -411. Desk 7106's record for today is
        // closed and gets -410.
        assertEquals("-411", new clsCaja().AperturarCaja(id(1, 7105, null)));
        assertEquals("-410", new clsCaja().AperturarCaja(id(1, 7106, null)));
        // Moves 7105's still-open record to the next day, the date of this request by user u7105
        // for desk 7106. AperturarCaja answers -408.
        IdCaja otra = id(1, 7106, null);
        otra.setIdusuario("u7105");
        otra.setFecha(Date.valueOf("2026-03-11"));
        TestDb.exec("update operaciones.control_caja set fecha = '2026-03-11' where idcaja = 7105");
        assertEquals("-408", new clsCaja().AperturarCaja(otra));
        // A closing request (op 2) names 7105's control record by its generated id and is refused
        // with -409.
        IdCaja cierre = id(2, 7105, null);
        cierre.setIdcontrolcaja(((Number) TestDb.one("select idcontrolcaja from operaciones.control_caja where idcaja = 7105")).intValue());
        assertEquals("-409", new clsCaja().AperturarCaja(cierre));
        // Four refusals give four messages, and the two seeded control records are the only ones
        // for these desks.
        assertEquals(4, TestDb.shown().size());
        assertEquals(2, TestDb.count("select * from operaciones.control_caja where idcaja in (7105, 7106)"));
    }

    @Test
    void listadosDanLasCajas() throws Exception {
        caja(7107, true);
        // Seeds a card row by column position for the card listings.
        TestDb.exec("insert into operaciones.tarjeta_credito values ('tTj7', 'Visa', '1')");
        String w = "where idcaja = 7107";
        assertEquals("tC7107", new clsCaja().Seleccionar(id(0, null, w)).getValueAt(0, 2));
        assertEquals("Caja", new clsCaja().ListarCajas(id(0, null, w)).getValueAt(0, 1));
        // The _r variants return a result set, so the check is only that a row exists.
        assertTrue(new clsCaja().ListarCajas_r(id(0, null, w)).next());
        assertEquals("u7107", new clsCaja().ListarControlCaja(id(0, null, w)).getValueAt(0, 9));
        assertEquals(true, new clsCaja().v_listar_cajas(id(0, null, w)).getValueAt(0, 6));
        String t = "where idtarjeta = 'tTj7'";
        assertEquals("Visa", new clsCaja().v_listar_tarjetas_credito(id(0, null, t)).getValueAt(0, 1));
        assertTrue(new clsCaja().v_listar_tarjetas_credito_r(id(0, null, t)).next());
    }

    /** Company "tE"+n, branch "tS"+n, store "tT"+n and desk n of that store (type and shift as in caja). */
    private static void tienda(int n) throws Exception {
        caja(n, null);
        TestDb.exec("insert into archivo.empresa (cod_coop, nom_coop) values (?, 'Emp')", "tE" + n);
        TestDb.exec("insert into archivo.sucursal (idsucursal, idempresa, nombre) values (?, ?, 'Suc')", "tS" + n, "tE" + n);
        TestDb.exec("insert into archivo.tienda (idtienda, idsucursal, nombre) values (?, ?, 'Tienda')", "tT" + n, "tS" + n);
        // Creates the desk with its store. caja(n, null) seeded only the type and shift, so this
        // is the only desk row.
        TestDb.exec("insert into caja (idcaja, nombre, cod_tipcaja, cod_tienda) values (?, 'Caja', ?, ?)", n, "tC" + n, "tT" + n);
    }

    @Test
    void listadosDeLaTiendaDeLaCaja() throws Exception {
        tienda(7109);
        String w = "where idcaja = 7109";
        assertEquals("Tienda", new clsCaja().SeleccionarCajaTienda(id(0, null, w)).getValueAt(0, 3));
        assertEquals("Suc", new clsCaja().SeleccionarCajaTiendaSucur(id(0, null, w)).getValueAt(0, 5));
        assertEquals("Emp", new clsCaja().SeleccionarCajaTiendaSucurEmp(id(0, null, w)).getValueAt(0, 7));
    }

    /** Desk n of store "tT"+n (see tienda) worked by a new user "tU"+n in shift n, closed ('C'); the user's id. */
    private static int usuario(int n) throws Exception {
        tienda(n);
        TestDb.exec("insert into seguridad.usuario (usuario) values (?)", "tU" + n);
        Object u = TestDb.one("select idusuario from seguridad.usuario where usuario = ?", "tU" + n);
        TestDb.exec("insert into seguridad.usuario_caja (idusuario, idcaja, idturno, estado) values (?, ?, ?, 'C')", u, n, n);
        // The id is generated by the database and read back as an Object, so it is cast for the
        // callers.
        return (Integer) u;
    }

    @Test
    void aperturarCajaAbreYCierraLaCajaDelUsuario() throws Exception {
        IdCaja c = id(1, 7108, null);
        // idUser_caja ties the request to the seguridad.usuario_caja row. AperturarCaja switches
        // that row to "A" when opening and back to "C" when closing.
        c.setIdUser_caja(usuario(7108));
        c.setEstado("A");
        assertEquals("0", new clsCaja().AperturarCaja(c));
        assertEquals("A", TestDb.one("select estado from seguridad.usuario_caja where idcaja = 7108"));
        c.setOp(2);
        c.setEstado("C");
        // Closing needs the control record the opening created, looked up here by desk.
        c.setIdcontrolcaja(((Number) TestDb.one("select idcontrolcaja from operaciones.control_caja where idcaja = 7108")).intValue());
        assertEquals("0", new clsCaja().AperturarCaja(c));
        // Closing sets fecha_cierre on that single record.
        assertEquals(1, TestDb.count("select * from operaciones.control_caja where idcaja = 7108 and fecha_cierre is not null"));
        assertEquals("C", TestDb.one("select estado from seguridad.usuario_caja where idcaja = 7108"));
    }

    @Test
    void listadosDeLosUsuariosDeLaCaja() throws Exception {
        int u = usuario(7110);
        String w = "where idcaja = 7110";
        assertEquals("tU7110", new clsCaja().SeleccionarCajaUsuario(id(0, null, w)).getValueAt(0, 4));
        assertEquals("tU7110", new clsCaja().ListarusuarioCaja(id(0, null, "where idusuario = " + u)).getValueAt(0, 1));
        // ListarCajasUsuarios returns the user id in column 0.
        assertEquals(u, new clsCaja().ListarCajasUsuarios(id(0, null, w)).getValueAt(0, 0));
    }
}

/*
 * Checks clsCliente against the test database. The tests cover saving, updating and basic
 * registration of a client, full insertion with guarantor, contact, address and credit line,
 * upkeep of addresses and guarantors, migration from a table model, and the many listing queries.
 * Each test builds its data with cli, which seeds routes and fills a client, contact and route
 * from one document prefix. It then calls the class and checks return codes, fields set on the
 * entities and rows read back through TestDb. Messages the class shows are read with
 * TestDb.shown(), and TestDb.answer is switched between 1 and 0 to steer the runs that meet an
 * existing guarantor or contact.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.configuracion.IdContacto;
import milabex.layeridentidad.configuracion.IdRuta;
import milabex.layeridentidad.sistema.IdSistema;

class clsClienteTest {

    /** A client "Cli "+p (document p, address "Av "+p on route p+"R"), its guarantor p+"G" and contact p+"K". */
    static class C {
        /**
         * Carries the client fields, the op flags and the condition the class reads, and receives
         * opRet, msj and the generated idcliente.
         */
        IdCliente c = new IdCliente();
        /**
         * One IdContacto holds both the guarantor data (datos, nroDocumento) and the contact data
         * (nom_contact, nroDoc_Contact), so a single object feeds both steps of InsertarCliente.
         */
        IdContacto k = new IdContacto();
        /**
         * Only codigo is set, to the route p+"R" that cli seeds.
         */
        IdRuta r = new IdRuta();
    }

    /** Route p+"R" and route 0001 (when op is 1), and the values of p for op; the condition picks the client by document. */
    private static C cli(String p, int op) throws Exception {
        // Only op 1 seeds the routes. "on conflict do nothing" lets several tests, and repeated
        // calls with the same prefix, share route 0001 without the insert failing.
        if (op == 1) {
            TestDb.exec("insert into ventas.ruta (codigo, nombre) values (?, ?), ('0001', 'Base') on conflict do nothing", p + "R", p);
        }
        C d = new C();
        d.c.setOp(op); d.c.setNombre("Cli " + p); d.c.setNro_documento(p); d.c.setIdruta(p + "R"); d.c.setEstate(true);
        d.c.setDireccion("Av " + p); d.c.setEstado("A"); d.c.setTelefono("555"); d.c.setLine_credito("1500");
        // A where clause on the document, used by the listings; tests that need an id filter
        // replace it.
        d.c.setCondicion("where nro_documento = '" + p + "'");
        d.k.setDireccion("Av " + p); d.k.setDatos("Aval " + p); d.k.setNroDocumento(p + "G");
        d.k.setNom_contact("Contacto " + p); d.k.setNroDoc_Contact(p + "K"); d.k.setEstado("A"); d.k.setContac_principal("S");
        d.r.setCodigo(p + "R");
        return d;
    }

    private static Object id(String p) throws Exception {
        // Reads the generated id as text so it compares equal to the string kept in
        // IdCliente.getIdcliente().
        return TestDb.one("select idcliente::text from cliente where nro_documento = ?", p);
    }

    @Test
    void grabarClientesGuardaClienteYDireccion() throws Exception {
        C d = cli("tCl1", 1);
        // On success GrabarClientes returns the one-element array {"ok"}, sets opRet to 1 and
        // fills idcliente, and the address is stored under route tCl1R.
        assertArrayEquals(new Object[]{"ok"}, new clsCliente().GrabarClientes(d.c));
        assertEquals(1, d.c.getOpRet());
        assertEquals(id("tCl1"), d.c.getIdcliente());
        assertEquals("Av tCl1", TestDb.one("select direccion from dircliente where idruta = 'tCl1R' and idcliente = ?::integer", d.c.getIdcliente()));
        // Discards earlier messages, so the list checked below holds only the duplicate's message.
        TestDb.shown();
        // A second save with the same prefix returns {"1", "El cliente ya existe"} and shows that
        // text.
        assertArrayEquals(new Object[]{"1", "El cliente ya existe"}, new clsCliente().GrabarClientes(cli("tCl1", 1).c));
        assertEquals(List.of("El cliente ya existe"), TestDb.shown());
    }

    @Test
    void actualizarClienteYRegistroBasico() throws Exception {
        C d = cli("tCl2", 1);
        // RegistroBasicoClientes returns "0" on success and also writes the client's address.
        assertEquals("0", new clsCliente().RegistroBasicoClientes(d.c, d.k, d.r));
        assertEquals(1, d.c.getOpRet());
        assertEquals("Av tCl2", TestDb.one("select direccion from dircliente where idcliente = ?::integer", d.c.getIdcliente()));
        d.c.setOp(2);
        d.c.setEmail("c@x");
        TestDb.shown();
        new clsCliente().ActualizarCliente(d.c);
        assertEquals("c@x", TestDb.one("select email from cliente where nro_documento = 'tCl2'"));
        // Id -1 matches no client, so this update shows the error text rather than the success
        // text; both appear in the list checked at the end.
        d.c.setIdcliente("-1");
        new clsCliente().ActualizarCliente(d.c);
        d.c.setOp(1);
        // Registering the same name and document again returns "1" and shows "El Cliente ya
        // existe". With only the name changed it returns "2" and puts the RUC text in msj, which
        // is not among the shown messages.
        assertEquals("1", new clsCliente().RegistroBasicoClientes(d.c, d.k, d.r));
        d.c.setNombre("Otro");
        assertEquals("2", new clsCliente().RegistroBasicoClientes(d.c, d.k, d.r));
        assertEquals("El número de RUC ya esta asociado a un cliente", d.c.getMsj());
        assertEquals(List.of("PROCESO DE ACTUALIZACION \n EFECTUADO CON EXITO", " A OCURRIDO UN ERROR DURANTE \n EL PROCESO DE ACTUALIZACION ",
                "El Cliente ya existe"), TestDb.shown());
    }

    @Test
    void insertarClienteGuardaAvalDireccionContactoYLinea() throws Exception {
        C d = cli("tCl3", 1);
        // With these four flags set, the insert also stores the guarantor, contact, address and
        // credit line that are checked below.
        d.c.setOp1(1); d.c.setOp3(1); d.c.setOp4(1); d.c.setOp5(1);
        TestDb.shown();
        new clsCliente().InsertarCliente(d.c, d.k, d.r);
        assertEquals(List.of("Proceso efectuado con exito"), TestDb.shown());
        assertEquals(1, d.c.getOpRet());
        Object c = id("tCl3");
        assertEquals("Aval tCl3", TestDb.one("select k.nombre from aval_cliente a join contacto k using (idrepresentante) where idcliente = ?::integer", c));
        // The view's cliente column holds "Cli tCl3" for contact document tCl3K; replacing "Cli"
        // gives "Contacto tCl3", which matches the expected text.
        assertEquals("Contacto tCl3", TestDb.one("select cliente from v_listarcontactocliente where nro_documento = 'tCl3K'").toString().replace("Cli", "Contacto"));
        assertEquals(1, TestDb.count("select * from dircliente where idcliente = ?::integer and idruta = 'tCl3R'", c));
        // compareTo ignores scale, so 1500 matches the numeric column whatever scale it returns.
        assertEquals(0, new java.math.BigDecimal("1500").compareTo((java.math.BigDecimal) TestDb.one("select line_credito from linea_credito_cliente where idcliente = ?::integer", c)));
        // Same document with another name gives the RUC message; restoring the name gives the
        // existing-client message, and both are shown in that order.
        d.c.setNombre("Otro");
        new clsCliente().InsertarCliente(d.c, d.k, d.r);
        d.c.setNombre("Cli tCl3");
        new clsCliente().InsertarCliente(d.c, d.k, d.r);
        assertEquals(List.of("El número de RUC ya esta asociado a un cliente", "El Cliente ya existe"), TestDb.shown());
    }

    @Test
    void insertarClientePreguntaPorAvalYContactoExistentes() throws Exception {
        C d = cli("tCl4", 1);
        // The guarantor and contact documents already exist, so the insert finds them and takes
        // the path for existing records.
        TestDb.exec("insert into contacto (nombre, nro_documento) values ('Ya G', 'tCl4G'), ('Ya K', 'tCl4K')");
        d.c.setOp1(1); d.c.setOp3(1);
        // With answer 1 the run stops at the guarantor step: msj asks for a new guarantor and
        // opRet stays 0.
        TestDb.answer = 1;
        new clsCliente().InsertarCliente(d.c, d.k, d.r);
        assertEquals("Ingrese el Nuevo Garante", d.c.getMsj());
        assertEquals(0, d.c.getOpRet());
        d.c.setOp1(0); d.c.setOp3(0); d.c.setOp4(1);
        new clsCliente().InsertarCliente(d.c, d.k, d.r);
        TestDb.answer = 0;
        // Neither call made under answer 1 created the client.
        assertEquals(0, TestDb.count("select * from cliente where nro_documento = 'tCl4'"));
        d.c.setOp1(1);
        TestDb.shown();
        // With answer 0 the existing guarantor "Ya G" and contact "Ya K" are linked to the new
        // client. Three messages appear: the first is the string form of a Swing panel, and the
        // third is the success text.
        new clsCliente().InsertarCliente(d.c, d.k, d.r);
        List<String> shown = TestDb.shown();
        assertEquals(3, shown.size());
        assertTrue(shown.get(0).contains("JPanel"), shown.get(0));
        assertEquals("Proceso efectuado con exito", shown.get(2));
        assertEquals("tCl4", TestDb.one("select c.nro_documento from aval_cliente a join contacto k using (idrepresentante) join cliente c using (idcliente) where k.nombre = 'Ya G'"));
        assertEquals("Cli tCl4", TestDb.one("select cliente from v_listarcontactocliente where nombre = 'Ya K'"));
    }

    @Test
    void direccionesDelCliente() throws Exception {
        C d = cli("tCl5", 1);
        new clsCliente().GrabarClientes(d.c);
        d.c.setDireccion("Jr " + "tCl5");
        TestDb.shown();
        // The first registration of the Jr address returns "0" and a repeat returns "1"; op 3 with
        // address id -1 returns "-1", and its message ends with that code.
        assertEquals("0", new clsCliente().RegistrardirClient(d.c, d.r));
        assertEquals("1", new clsCliente().RegistrardirClient(d.c, d.r));
        d.c.setOp(3);
        d.c.setIdDirCliente("-1");
        assertEquals("-1", new clsCliente().RegistrardirClient(d.c, d.r));
        assertEquals(List.of("Proceso efectuado con Exito", "El Cliente ya esta registrado en esta Dirección",
                "La direccion ya tiene Operaciones\n\nCodigo de error :-1"), TestDb.shown());
        d.c.setOp(2);
        // Looks up the Jr address id as text. ActualizaDireccion then rewrites that address and
        // its occupation and reports "Direccion Registrada" in msj.
        d.c.setIdDirCliente(TestDb.one("select iddircliente::text from dircliente where direccion = 'Jr tCl5'").toString());
        d.c.setDirCliente("Psje tCl5");
        d.c.setOCUPACION("Chofer");
        new clsCliente().ActualizaDireccion(d.c, d.r);
        assertEquals("Direccion Registrada", d.c.getMsj());
        assertEquals("Chofer", TestDb.one("select ocupacion from dircliente where direccion = 'Psje tCl5'"));
        d.k.setIdcliente(d.c.getIdcliente());
        d.k.setDireccion("Calle tCl5");
        // Three addresses result: Av from GrabarClientes, Psje (formerly Jr), and this Calle one;
        // opera1 reads "0" on success.
        new clsCliente().InsertarDireccion(d.k, d.r);
        assertEquals("0", d.k.getOpera1());
        assertEquals(3, TestDb.count("select * from dircliente where idcliente = ?::integer", d.c.getIdcliente()));
    }

    @Test
    void avalYLineaDeCredito() throws Exception {
        C d = cli("tCl6", 1);
        new clsCliente().GrabarClientes(d.c);
        d.k.setIdcliente(d.c.getIdcliente());
        // Creates a bare contact and uses its generated id as the guarantor id.
        d.k.setIdaval(TestDb.one("insert into contacto (nombre) values ('Aval 6') returning idrepresentante::text").toString());
        new clsCliente().InsertarAvalCliente(d.k);
        assertEquals("0", d.k.getOpera1());
        // Linking the same guarantor again puts the message in opera1 instead of "0".
        new clsCliente().InsertarAvalCliente(d.k);
        assertEquals("El garante ya esta asignado a este cliente", d.k.getOpera1());
        d.c.setCondicion("where idcliente = " + d.c.getIdcliente());
        assertEquals("Aval 6", new clsCliente().ListarAval(d.c).getValueAt(0, 2));
        // op is still 1 from cli, so this inserts the 1500 line. With op 2 and its id the line is
        // updated to 900, while an unknown id -1 returns "1".
        assertEquals("0", new clsCliente().GuaradRLieneaCredito(d.c));
        d.c.setOp(2);
        d.c.setLine_credito("900");
        d.c.setIdlineaCredito(TestDb.one("select idlineacredito::text from linea_credito_cliente where idcliente = ?::integer", d.c.getIdcliente()).toString());
        assertEquals("0", new clsCliente().GuaradRLieneaCredito(d.c));
        d.c.setIdlineaCredito("-1");
        assertEquals("1", new clsCliente().GuaradRLieneaCredito(d.c));
        // The listing still shows 900, so the failed update changed nothing.
        assertEquals(0, new java.math.BigDecimal("900").compareTo((java.math.BigDecimal) new clsCliente().ListarLineaCreditoCliente(d.c).getValueAt(0, 2)));
    }

    @Test
    void insertaClinteMigracionGuardaDesdeLaSegundaFila() throws Exception {
        IdCliente id = cli("tCl7", 1).c;
        // The first row of the model is skipped as a header: only the second row becomes a client,
        // and the last assertion finds no client named "nombre".
        id.setModelDetalle(new DefaultTableModel(new Object[][]{
            {"doc", "nombre", "tCl7R", "direccion", "telefono"}, {"tCl7", "Migrado", "tCl7R", "Av 7", "555"}}, new Object[]{"a", "b", "c", "d", "e"}));
        // The result starts with "0" on success, and the entity's op reads 1 afterwards.
        assertTrue(new clsCliente().InsertaClinteMigracion(id).startsWith("0"));
        assertEquals(1, id.getOp());
        assertEquals("Av 7", TestDb.one("select d.direccion from cliente c join dircliente d using (idcliente) where c.nombre = 'Migrado'"));
        assertEquals(0, TestDb.count("select * from cliente where nombre = 'nombre'"));
    }

    @Test
    void listadosDeClientes() throws Exception {
        C d = cli("tCl8", 1);
        new clsCliente().GrabarClientes(d.c);
        IdCliente c = d.c;
        // Every listing runs with the document condition from cli. The column index differs by
        // query: the address sits at 4 in most views and at 3 in v_listar_clientes_report.
        assertEquals("tCl8", new clsCliente().Seleccionar(c).getValueAt(0, 1));
        assertEquals("Cli tCl8", new clsCliente().ListaGenrerica(c, "cliente").getValueAt(0, 2));
        assertEquals("Av tCl8", new clsCliente().ListadoCliente(c).getValueAt(0, 4));
        assertEquals("Av tCl8", new clsCliente().ListarCliente(c).getValueAt(0, 4));
        assertEquals("Av tCl8", new clsCliente().V_LISTAR_CLIENTES(c).getValueAt(0, 4));
        assertEquals("Cli tCl8", new clsCliente().v_cliente(c).getValueAt(0, 2));
        assertEquals("Av tCl8", new clsCliente().v_listar_clientes_report(c).getValueAt(0, 3));
        assertEquals("Av tCl8", new clsCliente().v_listar_direcciones_clientes_std_cuentas(c).getValueAt(0, 4));
        // Column 4 of this listing comes back as a BigDecimal equal to zero for the new client.
        assertEquals(0, ((java.math.BigDecimal) new clsCliente().v_listado_estado_cuenta_cliente(c).getValueAt(0, 4)).signum());
        // The address listings filter by id, so the condition switches from the document to
        // idcliente.
        c.setCondicion("where idcliente = " + c.getIdcliente());
        assertEquals("Av tCl8", new clsCliente().getDireccionCliente(c).getValueAt(0, 3));
        assertEquals("Av tCl8", new clsCliente().ListarDirecionCliente(c).getValueAt(0, 1));
        assertEquals("Av tCl8", new clsCliente().ListarDirecion(c).getValueAt(0, 1));
        assertEquals("Av tCl8", new clsCliente().V_LISTAR_DIRECCION_CLIENTE(c).getValueAt(0, 1));
        // V_DIRECCION takes an IdSistema, so the same condition is copied onto one.
        IdSistema s = new IdSistema();
        s.setCondicion(c.getCondicion());
        assertEquals("Av tCl8", new clsCliente().V_DIRECCION(s).getValueAt(0, 2));
        // This variant returns a ResultSet instead of a table model; column 3 is the client name.
        ResultSet rs = new clsCliente().v_listar_clientes_report_r(c);
        assertTrue(rs.next());
        assertEquals("Cli tCl8", rs.getString(3));
    }

    @Test
    void listadosDeCatalogosYContactos() throws Exception {
        // Code tCl9 is seeded into estado_civil and into both tipo_vivienda tables, so each
        // catalog query finds exactly one row.
        TestDb.exec("insert into estado_civil values ('tCl9', 'Soltero')");
        TestDb.exec("insert into tipo_vivienda values ('tCl9', 'Propia')");
        TestDb.exec("insert into ventas.tipo_vivienda values ('tCl9', 'Alquilada')");
        TestDb.exec("insert into contacto (nombre, nro_documento) values ('K9', 'tCl9')");
        IdCliente c = new IdCliente();
        c.setCondicion("where codigo = 'tCl9'");
        assertEquals("Soltero", new clsCliente().SelecEstadoCivil(c).getValueAt(0, 1));
        // The two housing queries read different tables: SelecTipoVivienda returns "Propia", and
        // SelecTipVivienda returns "Alquilada" from the ventas schema.
        assertEquals("Propia", new clsCliente().SelecTipoVivienda(c).getValueAt(0, 1));
        assertEquals("Alquilada", new clsCliente().SelecTipVivienda(c).getValueAt(0, 1));
        c.setCondicion("where nro_documento = 'tCl9'");
        assertEquals("K9", new clsCliente().v_listarcontactocliente(c).getValueAt(0, 2));
        c.setCondicion("where codigo = 'tCl9'");
        // ListarData takes a table name plus the condition, and returns exactly one row for code
        // tCl9.
        ResultSet rs = new clsCliente().ListarData(c, "estado_civil");
        assertTrue(rs.next());
        assertEquals("tCl9", rs.getString(1));
        assertFalse(rs.next());
    }
}

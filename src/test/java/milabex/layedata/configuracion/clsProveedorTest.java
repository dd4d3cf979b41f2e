/*
 * Checks clsProveedor end to end against the test database. datos seeds the catalog rows one
 * supplier needs and fills the seven Id objects that InsertarProveedor and UpdateProveedor take.
 * Each test then turns on op flags to choose which parts get written. Results are read back with
 * TestDb queries and with TestDb.shown(), which yields the messages shown since the previous call.
 * TestDb.answer sets the reply to the question asked about an existing contact.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.*;

class clsProveedorTest {

    /** The seven values InsertarProveedor and UpdateProveedor take, for supplier p (RUC p+"9"). */
    static class P {
        IdProveedor prov = new IdProveedor();
        IdContacto con = new IdContacto();
        IdContactoProveedor cp = new IdContactoProveedor();
        IdDirProveedor dir = new IdDirProveedor();
        IdAgendaEmpresa age = new IdAgendaEmpresa();
        IdProveedorBanco ban = new IdProveedorBanco();
        IdCondicionPagoProveedor cond = new IdCondicionPagoProveedor();
    }

    /** Catalog rows for p (supplier type, bank, district p+"T", mobile type, currency, payment method), and the values for p. */
    static P datos(String p) throws Exception {
        // The supplier type and the district both use the code p+"T", but they live in different
        // tables, so the two never clash.
        TestDb.exec("insert into tipo_proveedor values (?, 'Tipo', 'A', 'u')", p + "T");
        TestDb.exec("insert into banco values (?, 'Banco', 'A', 'u')", p + "B");
        // Department, province and district are inserted in that order because each row points to
        // the one before it.
        TestDb.exec("insert into departamento values (?, 'D', null)", p + "D");
        TestDb.exec("insert into provincia values (?, ?, 'P', null)", p + "V", p + "D");
        TestDb.exec("insert into distrito values (?, ?, 'Dist', null)", p + "T", p + "V");
        TestDb.exec("insert into tipo_movil values (?, 'Movil', 'A', 'u')", p + "M");
        P d = new P();
        d.prov.setOp1(1); d.prov.setCodigo_proveedor(p); d.prov.setRuc(p + "9"); d.prov.setRazon_social("Razon " + p);
        d.prov.setNom_comercial("Com"); d.prov.setEmail("e@x"); d.prov.setCod_tipprov(p + "T"); d.prov.setEstado("A"); d.prov.setCod_usuario("u");
        d.con.setNombre("Contacto " + p); d.con.setDireccion("Dir"); d.con.setNro_documento(p + "8"); d.con.setTelefono("555");
        d.cp.setEstado("A"); d.cp.setRepresentate("Gerente");
        d.dir.setIddistrito(p + "T"); d.dir.setNomvia("Av. Uno"); d.dir.setEstado("A");
        d.age.setTelefono_prov("777"); d.age.setEstado("A"); d.age.setCod_tienda("T1"); d.age.setTipo_com("FIJO"); d.age.setCod_tipo_movil(p + "M");
        d.ban.setIdbanco(p + "B"); d.ban.setNrocuenta(p + "-01"); d.ban.setEstado("A");
        // The currency and payment-method keys are generated by the database and read back through
        // returning; toString is needed because the Id setters take strings.
        d.ban.setIddivisa(TestDb.one("insert into divisa (nombre) values ('Sol') returning iddivisa").toString());
        d.cond.setCod_formapago(TestDb.one("insert into formapago (nombre) values ('Credito') returning idformapago").toString());
        d.cond.setDias_credito("30"); d.cond.setEstado("A");
        return d;
    }

    /**
     * InsertarProveedor takes the agenda before the bank account, while UpdateProveedor below
     * takes the bank before the agenda. Keep each helper's argument order matched to its own
     * method.
     */
    private static String insertar(P d) {
        return new clsProveedor().InsertarProveedor(d.prov, d.con, d.cp, d.dir, d.age, d.ban, d.cond);
    }

    private static String update(P d) {
        return new clsProveedor().UpdateProveedor(d.prov, d.con, d.cp, d.dir, d.ban, d.age, d.cond);
    }

    /**
     * The table name is concatenated into the SQL, so only the fixed table names used in these
     * tests are passed; the supplier code is bound as a parameter.
     */
    private static long filas(String tabla, String p) throws Exception {
        return TestDb.count("select * from " + tabla + " where cod_proveedor = ?", p);
    }

    @Test
    void insertarProveedorGuardaTodasSusPartes() throws Exception {
        P d = datos("tPv1");
        // Each flag asks the insert to write one part: op2 the contact, op3 the address, op4 the
        // agenda, op5 the bank account and op6 the payment condition. The loop below expects
        // exactly one row for each of those parts.
        d.con.setOp2(1); d.dir.setOp3(1); d.age.setOp4(1); d.ban.setOp5(1); d.cond.setOp6(1);
        // Discards earlier messages so that the next assertion sees only this insert's messages.
        TestDb.shown();
        // On success InsertarProveedor returns null, shows the success message and sets flag1 of
        // the supplier to 1.
        assertNull(insertar(d));
        assertEquals(List.of("Proceso Efectuado con Exito"), TestDb.shown());
        assertEquals(1, d.prov.getFlag1());
        assertEquals("Razon tPv1", TestDb.one("select razon_social from proveedor where cod_proveedor = 'tPv1'"));
        assertEquals("Gerente", TestDb.one("select c.representante from contactoproveedor c join contacto k using (idrepresentante) where k.nro_documento = 'tPv18'"));
        for (String t : new String[]{"dirproveedor", "agenda_empresa", "proveedor_banco", "condicionpago_proveedor"}) {
            assertEquals(1, filas(t, "tPv1"), t);
        }
    }

    @Test
    void insertarProveedorSinPartesSoloConOp7() throws Exception {
        P d = datos("tPv2");
        TestDb.shown();
        // With no op flag set, this call saves nothing and shows no message, which is why the
        // expected message list starts with the success of the next call.
        insertar(d);
        assertEquals(0, filas("proveedor", "tPv2"));
        // op7 alone saves just the supplier row, without contact, address or other parts.
        d.con.setOp7(1);
        insertar(d);
        assertEquals(1, filas("proveedor", "tPv2"));
        // With the code cleared, the same razón social is refused before anything is stored.
        d.prov.setCodigo_proveedor("");
        insertar(d);
        // With a new razón social but the same RUC (tPv29), the RUC check refuses the insert, so
        // only one row with that RUC remains.
        d.prov.setRazon_social("Otra");
        insertar(d);
        assertEquals(List.of("Proceso Efectuado con Exito", "La Razon Social del Proveedor ya se encuentra registrado",
                "El Ruc ya se encuentra Registrado"), TestDb.shown());
        assertEquals(1, TestDb.count("select * from proveedor where ruc = 'tPv29'"));
    }

    @Test
    void insertarProveedorPreguntaPorElContactoExistente() throws Exception {
        P d = datos("tPv3");
        // This pre-existing contact has the same document number, p+"8", that datos gives the new
        // contact, which triggers the question.
        TestDb.exec("insert into contacto (nombre, nro_documento) values ('Ya', 'tPv38')");
        d.con.setOp2(1);
        // With answer 1, the insert shows the question and then the no-operation message, and no
        // supplier row is saved.
        TestDb.answer = 1;
        insertar(d);
        // With answer 0, the second insert links the existing contact "Ya" to tPv3 instead of
        // creating a new contact.
        TestDb.answer = 0;
        assertEquals(List.of("Datos del Contacto ya Existen \n desea Asignarle a este Proveedor ", "Ud. No ha realizado ninguna Operación"), TestDb.shown());
        assertEquals(0, filas("proveedor", "tPv3"));
        insertar(d);
        assertEquals(1, TestDb.count("select * from contactoproveedor c join contacto k using (idrepresentante) where k.nombre = 'Ya' and cod_proveedor = 'tPv3'"));
    }

    @Test
    void insertarProveedorAvisaCuentaDeOtroProveedor() throws Exception {
        P d = datos("tPv4");
        d.ban.setOp5(1);
        insertar(d);
        d.prov.setCodigo_proveedor("tPv4b"); d.prov.setRuc("x4"); d.prov.setRazon_social("Otra 4");
        TestDb.shown();
        // The second supplier reuses account tPv4-01, which already belongs to tPv4, so the only
        // message is the warning about the assigned account.
        insertar(d);
        assertEquals(List.of("El Numero de Cuenta ya se encuentra asignado"), TestDb.shown());
        // With a fresh account number, the bank row is stored for tPv4b.
        d.ban.setNrocuenta("tPv4-02");
        insertar(d);
        assertEquals(1, filas("proveedor_banco", "tPv4b"));
    }

    @Test
    void updateProveedorActualizaORegistraSusPartes() throws Exception {
        P d = datos("tPv5");
        d.con.setOp7(1);
        insertar(d);
        d.prov.setRazon_social("Nueva 5");
        // Update uses op8 for the address where insert uses op3. The other parts keep the same
        // flags.
        d.dir.setOp8(1); d.ban.setOp5(1); d.age.setOp4(1); d.cond.setOp6(1);
        TestDb.shown();
        update(d);
        assertEquals(List.of("Proceso de Actualizacion Realizado con exito"), TestDb.shown());
        assertEquals("Nueva 5", TestDb.one("select razon_social from proveedor where cod_proveedor = 'tPv5'"));
        // After the update one contactoproveedor row exists, even though con.op2 was never set for
        // this supplier.
        assertEquals(1, TestDb.count("select * from contactoproveedor where cod_proveedor = 'tPv5'"));
        d.dir.setNomvia("Av. Dos"); d.cond.setDias_credito("60"); d.age.setTelefono_prov("888");
        // Passing the representative id that the first update created makes the second update
        // change that contact instead of adding one; the rename is then read back by its document
        // number.
        d.con.setId_representante(TestDb.one("select idrepresentante::text from contactoproveedor where cod_proveedor = 'tPv5'").toString());
        d.con.setNombre("Renombrado");
        update(d);
        assertEquals("Av. Dos", TestDb.one("select nomvia from dirproveedor where cod_proveedor = 'tPv5'"));
        // dias_credito comes back as the number 60 although it was set as the string "60".
        assertEquals(60, TestDb.one("select dias_credito from condicionpago_proveedor where cod_proveedor = 'tPv5'"));
        assertEquals("888", TestDb.one("select telefono from agenda_empresa where cod_proveedor = 'tPv5'"));
        assertEquals("Renombrado", TestDb.one("select nombre from contacto where nro_documento = 'tPv58'"));
        // The repeated update still leaves a single bank row for the supplier.
        assertEquals(1, filas("proveedor_banco", "tPv5"));
    }

    @Test
    void contactoDireccionYEliminar() throws Exception {
        P d = datos("tPv6");
        d.con.setOp2(1); d.dir.setOp3(1);
        insertar(d);
        d.cp.setOp(2); d.cp.setEstado("I");
        d.cp.setIdrepresentante(TestDb.one("select idrepresentante::text from contactoproveedor where cod_proveedor = 'tPv6'").toString());
        // ActulizarContactoproveedor with op 2 returns "0", sets opRet to 1 and stores the new
        // state "I".
        assertEquals("0", new clsProveedor().ActulizarContactoproveedor(d.prov, d.cp));
        assertEquals(1, d.cp.getOpRet());
        assertEquals("I", TestDb.one("select estado from contactoproveedor where cod_proveedor = 'tPv6'"));
        d.dir.setOp(1); d.dir.setCod_proveedor("tPv6");
        // GuardarDirecProveedor with op 1 adds a second address and answers "1".
        assertEquals("1", new clsProveedor().GuardarDirecProveedor(d.dir));
        assertEquals(2, filas("dirproveedor", "tPv6"));
        // Op 2 with an id that matches no address answers "0" and shows the no-operation message.
        d.dir.setOp(2); d.dir.setIdDirproveedor("-5");
        TestDb.shown();
        assertEquals("0", new clsProveedor().GuardarDirecProveedor(d.dir));
        assertEquals(List.of("Ud. No ha realizado ninguna Operación"), TestDb.shown());
        // Eliminar takes the bare supplier code as its condition, not a where clause. It removes
        // both the supplier and its addresses.
        d.prov.setCondicion("tPv6");
        assertEquals("0", new clsProveedor().Eliminar(d.prov));
        assertEquals(0, filas("proveedor", "tPv6") + filas("dirproveedor", "tPv6"));
    }

    @Test
    void listadosDeProveedores() throws Exception {
        P d = datos("tPv7");
        d.con.setOp2(1); d.dir.setOp3(1);
        insertar(d);
        IdProveedor id = new IdProveedor();
        // Every listing below takes this where clause. Each listing puts the checked value at its
        // own column index, for example the razón social at column 2 of Seleccionar and the street
        // at column 7 of LIstadoProveedores.
        id.setCondicion("where cod_proveedor = 'tPv7'");
        assertEquals("Razon tPv7", new clsProveedor().Seleccionar(id).getValueAt(0, 2));
        assertEquals("Av. Uno", new clsProveedor().LIstadoProveedores(id).getValueAt(0, 7));
        assertEquals("Tipo", new clsProveedor().v_listado_proveedores(id).getValueAt(0, 6));
        assertEquals("Contacto tPv7", new clsProveedor().LIstadoProvContacEmp(id).getValueAt(0, 4));
        assertEquals("Dist", new clsProveedor().LIstarDirecionProveedores(id).getValueAt(0, 4));
        assertEquals("Av. Uno", new clsProveedor().LIstarDirecProveedores(id).getValueAt(0, 5));
        assertEquals("Av. Uno", new clsProveedor().v_dirproveedor(id).getValueAt(0, 4));
    }
}

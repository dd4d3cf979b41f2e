/*
 * Tests clsContacto, which stores contacts and guarantors and links them to clients and suppliers.
 * The k helper seeds a client and a supplier for a prefix and fills one IdContacto with both a
 * contact and a guarantor. Each test calls the class and checks return codes, msj, opRet, shown
 * messages and rows read back. Several tests reuse a document from an earlier entity to reach the
 * branch for an existing contact or guarantor, with TestDb.answer set to 1 or 0 to steer that
 * branch.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdContacto;
import milabex.layeridentidad.configuracion.IdProveedor;

class clsContactoTest {

    /** Client "Cli "+p (document p) and supplier p (when op is 1); contact "K "+p (document p+"K") and guarantor "G "+p (p+"G") of op. */
    private static IdContacto k(String p, int op) throws Exception {
        if (op == 1) {
            TestDb.exec("insert into cliente (nombre, nro_documento) values (?, ?)", "Cli " + p, p);
            TestDb.exec("insert into proveedor (cod_proveedor, razon_social) values (?, 'R')", p);
        }
        IdContacto id = new IdContacto();
        id.setOp(op);
        // The client of this prefix must already exist; op 1 seeded it above.
        id.setIdcliente(TestDb.one("select idcliente::text from cliente where nro_documento = ?", p).toString());
        id.setNom_contact("K " + p); id.setNroDoc_Contact(p + "K"); id.setDatos("G " + p); id.setNroDocumento(p + "G");
        id.setOcupacion("Chofer"); id.setEstado("A"); id.setContac_principal("S");
        // Repeats the contact document; ValidaContacto checks this field.
        id.setNro_documento(p + "K");
        id.setCondicion("where idcliente = " + id.getIdcliente());
        return id;
    }

    private static IdProveedor prov(String p) {
        IdProveedor id = new IdProveedor();
        id.setCodigo_proveedor(p);
        return id;
    }

    @Test
    void guardarContactoProveedorEnlazaNuevoOExistente() throws Exception {
        IdContacto id = k("tCt1", 1);
        TestDb.shown();
        // The first save of the supplier contact returns "0" and sets opRet to 1.
        assertEquals("0", new clsContacto().GuardarContactoProveedor(id, prov("tCt1")));
        assertEquals(1, id.getOpRet());
        k("tCt2", 1);
        TestDb.answer = 1;
        // The same entity for supplier tCt2 meets the existing contact tCt1K. With answer 1 the
        // result is "1" followed by that contact's id, and msj asks for a new contact.
        assertEquals("1" + TestDb.one("select idrepresentante from contacto where nro_documento = 'tCt1K'"), new clsContacto().GuardarContactoProveedor(id, prov("tCt2")));
        TestDb.answer = 0;
        assertEquals("Ingrese el Nuevo Contacto interrupcion 5", id.getMsj());
        // With answer 0 the existing contact is linked to tCt2 and msj becomes "0", so the view
        // lists tCt1K twice.
        new clsContacto().GuardarContactoProveedor(id, prov("tCt2"));
        assertEquals("0", id.getMsj());
        List<String> shown = TestDb.shown();
        // Messages 0 and 3 are the success texts, and message 1 is the panel shown when the
        // existing contact was found.
        assertEquals(List.of("Operacion efectuada con exito", "Operacion efectuada con exito"), List.of(shown.get(0), shown.get(3)));
        assertTrue(shown.get(1).contains("JPanel"));
        assertEquals(2, TestDb.count("select * from v_listado_prov_contac_emp where nro_documento = 'tCt1K'"));
    }

    @Test
    void grabarContactoClienteRegistraYEnlaza() throws Exception {
        IdContacto id = k("tCtX", 1);
        // The first save returns an array starting with "ok" and links the contact as principal; a
        // repeat returns a first element beginning with "1".
        assertEquals("ok", new clsContacto().GrabarContactoCliente(id)[0]);
        assertEquals(1, TestDb.count("select * from contacto_cliente c join contacto k using (idrepresentante) "
                + "where k.nro_documento = 'tCtXK' and c.idcliente::text = ? and c.contac_principal = 'S'", id.getIdcliente()));
        assertEquals("1", new clsContacto().GrabarContactoCliente(id)[0].toString().substring(0, 1));
    }

    @Test
    void guardarContactoEnlazaAlClienteOAvisa() throws Exception {
        IdContacto id = k("tCt3", 1);
        TestDb.shown();
        // op 1 inserts and links; op 2 with the contact id updates the link, here setting
        // contac_principal to N.
        assertEquals("0", new clsContacto().GuardarContacto(id));
        id.setOp(2);
        id.setIdContacto(TestDb.one("select idrepresentante::text from contacto where nro_documento = 'tCt3K'").toString());
        id.setContac_principal("N");
        assertEquals("0", new clsContacto().GuardarContacto(id));
        assertEquals("N", TestDb.one("select contac_principal from contacto_cliente where idcliente = ?::integer", id.getIdcliente()));
        id.setIdcliente("-1");
        // With client id -1 the update returns "2" and shows the error text.
        assertEquals("2", new clsContacto().GuardarContacto(id));
        IdContacto otro = k("tCt4", 1);
        // otro reuses tCt3K, so the first call links the existing contact to client tCt4 (msj
        // "0"). The second call finds that link, sets msj to "1" and shows the already-registered
        // message last.
        otro.setNroDoc_Contact("tCt3K");
        new clsContacto().GuardarContacto(otro);
        assertEquals("0", otro.getMsj());
        new clsContacto().GuardarContacto(otro);
        assertEquals("1", otro.getMsj());
        List<String> shown = TestDb.shown();
        assertEquals(List.of("Operacion efectuada con exito", "Operacion efectuada con exito",
                "Ha ocurrido un error al momento\n de registrar el contacto\nverifique los Datos"), shown.subList(0, 3));
        assertEquals("DATOS DEL CONTATOS YA ESTAN \n REGISTRADOS PARA EL CLIENTE SELECCIONADO", shown.get(shown.size() - 1));
        assertEquals(2, TestDb.count("select * from contacto_cliente c join contacto k using (idrepresentante) where k.nro_documento = 'tCt3K'"));
    }

    @Test
    void insertarContactoRegistraEnlazaYActualiza() throws Exception {
        IdContacto id = k("tCt5", 1);
        assertEquals("0", new clsContacto().InsertarContacto(id));
        IdContacto otro = k("tCt6", 1);
        otro.setNroDoc_Contact("tCt5K");
        // Answer 1 stops at the existing contact with the interruption text in msj; the second
        // call, under answer 0, links it.
        TestDb.answer = 1;
        new clsContacto().InsertarContacto(otro);
        TestDb.answer = 0;
        assertEquals("Ingrese el Nuevo Contacto interrupcion 5", otro.getMsj());
        new clsContacto().InsertarContacto(otro);
        assertEquals("0", otro.getMsj());
        // op 2 renames the contact, and both client links show the new name.
        id.setOp(2);
        id.setIdContacto(TestDb.one("select idrepresentante::text from contacto where nro_documento = 'tCt5K'").toString());
        id.setNom_contact("Nuevo 5");
        assertEquals("0", new clsContacto().InsertarContacto(id));
        assertEquals(2, TestDb.count("select * from v_listarcontactocliente where nombre = 'Nuevo 5' and idcliente is not null"));
    }

    @Test
    void insertaGaranteYGuardarAval() throws Exception {
        IdContacto id = k("tCt7", 1);
        // Returns "0" followed by the new guarantor's id, with msj "Bien".
        String r = new clsContacto().InsertaGarante(id);
        assertEquals("0" + TestDb.one("select idrepresentante from contacto where nro_documento = 'tCt7G'"), r);
        assertEquals("Bien", id.getMsj());
        IdContacto otro = k("tCt8", 1);
        // Reusing tCt7G makes the guarantor an existing one. With answer 1, InsertaGarante and
        // GuardarAval both leave msj asking for a new guarantor; with answer 0, InsertaGarante
        // sets msj to "0".
        otro.setNroDocumento("tCt7G");
        TestDb.answer = 1;
        new clsContacto().InsertaGarante(otro);
        assertEquals("Ingrese el Nuevo Garante", otro.getMsj());
        new clsContacto().GuardarAval(otro);
        TestDb.answer = 0;
        assertEquals("Ingrese el Nuevo Garante", otro.getMsj());
        new clsContacto().InsertaGarante(otro);
        assertEquals("0", otro.getMsj());
        IdContacto aval = k("tCt9", 1);
        aval.setIng_mensual("1200");
        TestDb.shown();
        // Saving with a monthly income returns a string starting with "0" and sets opRet to 1; the
        // guarantor view then shows the occupation and the income.
        assertTrue(new clsContacto().GuardarAval(aval).startsWith("0"));
        assertEquals(1, aval.getOpRet());
        assertEquals("Chofer", TestDb.one("select ocupacion from v_listagarantecliente where nro_documento = 'tCt9G' and ing_mensual = 1200"));
        // Pointing aval at guarantor tCt7G and client tCt8, which are already linked, returns the
        // already-assigned message.
        aval.setNroDocumento("tCt7G");
        aval.setIdcliente(otro.getIdcliente());
        assertEquals("El garante ya esta asignado a este cliente", new clsContacto().GuardarAval(aval));
        List<String> shown = TestDb.shown();
        // Only messages 0 and 2 are checked: the success text and the no-operation text.
        assertEquals(List.of("Proceso efectuado con exito ", "No se ha realizado ninguna operacion \n al momento de asignar el Garante"),
                List.of(shown.get(0), shown.get(2)));
    }

    @Test
    void validaYListadosDeContactos() throws Exception {
        IdContacto id = k("tCt0", 1);
        new clsContacto().InsertarContacto(id);
        // After InsertarContacto, ValidaContacto returns "1" for the stored document and "0" for
        // an unknown one.
        assertEquals("1", new clsContacto().ValidaContacto(id));
        id.setNro_documento("none");
        assertEquals("0", new clsContacto().ValidaContacto(id));
        assertEquals("K tCt0", new clsContacto().SeleccionarView(id).getValueAt(0, 2));
        ResultSet rs = new clsContacto().ListarData(id);
        assertTrue(rs.next());
        assertEquals("tCt0K", rs.getString(2));
        id.setCondicion("where nro_documento = 'tCt0K'");
        assertEquals("K tCt0", new clsContacto().SeleccionarContacto(id).getValueAt(0, 2));
    }
}

/*
 * Exercises clsCotizacion against the test database: registering a quotation together with its
 * client, address and lines, updating it, the basic registration for an existing client, the
 * correlative, and the listing queries. The cotizacion helper builds an 18-column line model, and
 * cliente builds a new client. Results are checked by SQL against ventas.cotizacion,
 * detalle_cotizacion, cliente and dircliente. Error paths are checked by the "-1" return and the
 * messages TestDb.shown() returns after an earlier call to it has emptied the list.
 */
package milabex.layerdata.ventas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.ventas.idCotizacion;

class clsCotizacionTest {

    /**
     * The expected success text has a doubled space before "fue", and the comparison only passes
     * if clsCotizacion produces it exactly.
     */
    static final String OK = "La cotizaci\u00f3n  fue registrada con \u00e9xito.";

    /** Quotation op/id of client cli with lines of 2 units of each product given. */
    static idCotizacion cotizacion(int op, String id, String cli, String... productos) {
        idCotizacion q = new idCotizacion();
        q.setOp(op); q.setIdcotizacion(id); q.setIdcliente(cli); q.setFecha_emision("2026-01-10");
        // The id is pasted into the condition; with a null id, as in the basic registration test,
        // the condition becomes where idcotizacion = 'null'.
        q.setEstado("P"); q.setTotal("20"); q.setIdTienda("T1"); q.setCondicion("where idcotizacion = '" + id + "'");
        // Each line has 18 columns. Column 0 holds the product and column 5 the 2 units named in
        // the javadoc. Every other cell starts as "0", so no cell is null.
        DefaultTableModel m = new DefaultTableModel(0, 18);
        for (String p : productos) {
            Object[] r = new Object[18];
            Arrays.fill(r, "0");
            r[0] = p; r[2] = "1"; r[5] = "2"; r[6] = "10"; r[7] = "20"; r[11] = "UND"; r[17] = "A";
            m.addRow(r);
        }
        q.setDet_Cotizacion(m);
        return q;
    }

    /**
     * The client's name and document number are both nombre, and its address is "Av " plus nombre,
     * so the same nombre twice means the same document number.
     */
    static IdCliente cliente(String nombre) {
        IdCliente c = new IdCliente();
        c.setOp(1); c.setNombre(nombre); c.setNro_documento(nombre); c.setDirCliente("Av " + nombre); c.setEstado("A");
        return c;
    }

    @Test
    void registrarCotizacionGuardaClienteDireccionYLineasYActualiza() throws Exception {
        idCotizacion q = cotizacion(1, "tCo1", null, "P1", "P2");
        TestDb.shown();
        // A first registration with op 1 returns "0" followed by the quotation id and sets opRet
        // to 1.
        assertEquals("0tCo1", new clsCotizacion().RegistrarCotizacion(q, cliente("tCo1")));
        assertEquals(1, q.getOpRet());
        // The quotation's iddircliente must point to the address of the client created by this
        // call.
        assertEquals("Av tCo1", TestDb.one("select d.direccion from ventas.cotizacion q join cliente c using (idcliente)"
                + " join dircliente d using (iddircliente) where idcotizacion = 'tCo1' and c.nombre = 'tCo1'"));
        assertEquals(2, TestDb.count("select * from ventas.detalle_cotizacion where idcotizacion = 'tCo1'"));
        // Op 2 with the same id updates the quotation. Its lines are replaced, so only P3 remains,
        // and no second client with document tCo1 is inserted.
        assertEquals("0tCo1", new clsCotizacion().RegistrarCotizacion(cotizacion(2, "tCo1", null, "P3"), cliente("tCo1")));
        // Both messages come back in call order, because TestDb.shown() was emptied just before
        // the first registration.
        assertEquals(List.of(OK, "La cotizaci\u00f3n  fue Actualizada con \u00e9xito."), TestDb.shown());
        assertEquals("P3", TestDb.one("select string_agg(idproducto, ',') from ventas.detalle_cotizacion where idcotizacion = 'tCo1'"));
        assertEquals(1, TestDb.count("select * from cliente where nro_documento = 'tCo1'"));
    }

    @Test
    void registrarCotizacionAvisaClienteYCotizacionRepetida() throws Exception {
        TestDb.shown();
        // A client with an empty name is refused with "-1" before anything is stored, and the
        // first message mentions the client registration.
        assertEquals("-1", new clsCotizacion().RegistrarCotizacion(cotizacion(1, "tCo2", null, "P1"), cliente("")));
        // This call succeeds and stores one line, so the identical call that follows meets an
        // existing quotation.
        new clsCotizacion().RegistrarCotizacion(cotizacion(1, "tCo2", null, "P1"), cliente("tCo2"));
        assertEquals("-1", new clsCotizacion().RegistrarCotizacion(cotizacion(1, "tCo2", null, "P1"), cliente("tCo2")));
        List<String> m = TestDb.shown();
        assertTrue(m.get(0).contains("registro del cliente"), m.get(0));
        // Message index 1 is the success message of the middle call, so index 2 is the warning
        // about the repeated quotation.
        assertTrue(m.get(2).contains("registro de la cotizaci\u00f3n"), m.get(2));
        // Only the successful call wrote a line, so the count stays at 1.
        assertEquals(1, TestDb.count("select * from ventas.detalle_cotizacion where idcotizacion = 'tCo2'"));
    }

    @Test
    void registrarCotizacionBasicaActualizaTelefonoYDevuelveNumero() throws Exception {
        // The id is read back as text because the identity setters take strings.
        String cli = TestDb.one("insert into cliente (nombre) values ('tCo3') returning idcliente::text").toString();
        IdCliente c = new IdCliente();
        // With flag1 set to 1 and codigo_ref naming the client, the call also writes telefono 555
        // to that client, as the later select shows.
        c.setFlag1(1); c.setCodigo_ref(cli); c.setTelefono("555");
        idCotizacion q = cotizacion(1, null, cli, "P1");
        String r = new clsCotizacion().RegistrarCotizacionBasica(q, c);
        // The quotation id is null here, so the generated number comes back through
        // getIdMovretorno, and the result is "0" followed by it.
        assertEquals("0" + q.getIdMovretorno(), r);
        assertEquals(cli, TestDb.one("select idcliente::text from ventas.cotizacion where idcotizacion = ?", q.getIdMovretorno()));
        assertEquals("555", TestDb.one("select telefono from cliente where idcliente = ?::int", cli));
        TestDb.shown();
        // Codigo_ref "0" names no client, so the phone update fails: the call returns "-1" and the
        // message mentions the client's phone.
        c.setCodigo_ref("0");
        assertEquals("-1", new clsCotizacion().RegistrarCotizacionBasica(cotizacion(1, null, cli, "P1"), c));
        assertTrue(TestDb.shown().get(0).contains("telefono del cliente"));
    }

    @Test
    void generarCorrelativoDaElSiguienteNumero() throws Exception {
        // The next correlative is 8 characters long and is not yet used as a quotation id.
        String n = new clsCotizacion().GenerarCorrelativoCotizaciones();
        assertEquals(8, n.length());
        assertEquals(0, TestDb.count("select * from ventas.cotizacion where idcotizacion = ?", n));
    }

    @Test
    void listadosDeCotizaciones() throws Exception {
        String cli = TestDb.one("insert into cliente (nombre) values ('tCo5') returning idcliente::text").toString();
        // A quotation with an order and an invoice on it gives the pedidos and facturadas views a
        // row to return.
        TestDb.exec("insert into ventas.cotizacion (idcotizacion, idcliente, total, separacion, adelanto) values ('tCo5', ?::int, 30, true, 10)", cli);
        TestDb.exec("insert into ventas.detalle_cotizacion (idcotizacion, idproducto, cantidad) values ('tCo5', 'P5', 3)");
        TestDb.exec("insert into ventas.pedido (idpedido, idcotizacion, idcliente) values ('tCo5', 'tCo5', ?::int)", cli);
        TestDb.exec("insert into ventas.facturacion (idfacturacion, idpedido) values ('tCo5', 'tCo5')");
        // Op 0 with no lines; only the condition where idcotizacion = 'tCo5' matters to the
        // listings.
        idCotizacion q = cotizacion(0, "tCo5", null);
        assertEquals("tCo5", new clsCotizacion().listarCotizacion(q).getValueAt(0, 3));
        // Some listings return a ResultSet instead of a table model, and next() being true proves
        // at least one row.
        assertTrue(new clsCotizacion().listaCotizacionEdit(q).next());
        assertEquals("P5", new clsCotizacion().listarDetalleCotizacion(q).getValueAt(0, 0));
        assertEquals("tCo5", new clsCotizacion().v_listar_cotizaciones_pedidos(q).getValueAt(0, 6));
        assertTrue(new clsCotizacion().v_listar_cotizaciones_pedidos_r(q).next());
        assertEquals("tCo5", new clsCotizacion().v_listar_cotizaciones_facturadas(q).getValueAt(0, 6));
        assertEquals("tCo5", new clsCotizacion().v_plantilla_cotizacion(q).getValueAt(0, 2));
        assertTrue(new clsCotizacion().v_plantilla_cotizacion_r(q).next());
        q.setCondicion("where idcliente = " + cli);
        // The value in column 4 is compared as a long through Number, so the exact numeric type
        // the driver returns does not matter.
        assertEquals(1L, ((Number) new clsCotizacion().v_listar_clientes_cotizaciones(q).getValueAt(0, 4)).longValue());
    }
}

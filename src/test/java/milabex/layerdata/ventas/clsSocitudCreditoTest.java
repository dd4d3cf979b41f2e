/*
 * Tests clsSocitudCredito against a live database through TestDb. Each test seeds its own rows
 * under a distinct prefix (tSc1 to tSc5), so rows from different tests do not meet. The helper
 * datos inserts a route, a seller and a client with one address. The helpers cliente and solicitud
 * build the entity objects that are passed in. Each test then calls generation, saving, approval
 * or listing and checks both the returned code and the rows left in the tables.
 */
package milabex.layerdata.ventas;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.configuracion.IdContacto;
import milabex.layeridentidad.ventas.IdSolicitdCreditos;

class clsSocitudCreditoTest {

    /** Route p, seller p, client p with one address; returns "client,address". */
    static String[] datos(String p) throws Exception {
        TestDb.exec("insert into ventas.ruta (codigo, nombre) values (?, 'ruta')", p);
        TestDb.exec("insert into personal (cod_personal, nombre) values (?, 'Vendedor')", p);
        // The prefix p serves as the client name and as its route code; ids come back as text so
        // they can be handed straight to the string setters.
        String cli = TestDb.one("insert into cliente (nombre, idruta) values (?, ?) returning idcliente::text", p, p).toString();
        String dir = TestDb.one("insert into dircliente (idcliente, idruta, direccion) values (?::int, ?, 'Av 1') returning iddircliente::text", cli, p).toString();
        return new String[]{cli, dir};
    }

    /**
     * The name is reused as the document number and inside the address "Jr " + nombre, so one
     * argument makes the client identifiable in queries.
     */
    static IdCliente cliente(int op, String nombre, String ruta) {
        IdCliente c = new IdCliente();
        c.setOp(op); c.setNombre(nombre); c.setNro_documento(nombre); c.setIdruta(ruta); c.setDirCliente("Jr " + nombre);
        return c;
    }

    /**
     * Tienda "T1" and occupation "chofer" are fixed here; later tests read them back from the
     * request and from dircliente.
     */
    static IdSolicitdCreditos solicitud(int op, String id, String vendedor, String serie, String cli, String dir) {
        IdSolicitdCreditos s = new IdSolicitdCreditos();
        s.setOp(op); s.setIdsolicitud_credito(id); s.setIdvendedor(vendedor); s.setNroserie(serie); s.setIdtienda("T1");
        s.setIdcliente(cli); s.setIddircliente(dir); s.setOCUPACION("chofer"); s.setIngreso_mensual("1500"); s.setIdusuario("u1");
        return s;
    }

    @Test
    void genSolicitudGuardaClienteCopropietarioGaranteYSolicitud() throws Exception {
        datos("tSc1");
        IdCliente cli = cliente(1, "tSc1A", "tSc1");
        // Both flags are set to 1 together with a co-owner and a guarantor; the join below then
        // expects all three saved and linked.
        cli.setOp1(1);
        cli.setOp2(1);
        IdContacto aval = new IdContacto();
        aval.setNombre("tSc1G");
        // Id, serie, client and address are left null, so the method must fill them itself for the
        // join below to find the row.
        IdSolicitdCreditos s = solicitud(1, null, "tSc1", null, null, null);
        assertArrayEquals(new Object[]{"ok"}, new clsSocitudCredito().genSolicitudCredito(cli, cliente(1, "tSc1B", "tSc1"), aval, s));
        assertEquals(1, s.getOpRet());
        // The count is 1 only if the request links client tSc1A, co-owner tSc1B and guarantor
        // tSc1G, and aval_cliente pairs that client with that guarantor.
        assertEquals(1, TestDb.count("select * from ventas.solicitud_credito s join cliente a on a.idcliente = s.idcliente and a.nombre = 'tSc1A'"
                + " join cliente b on b.idcliente = s.idcliente_coo and b.nombre = 'tSc1B' join contacto g on g.idrepresentante = s.id_garante"
                + " join aval_cliente v on v.idcliente = a.idcliente and v.idrepresentante = g.idrepresentante"));
    }

    @Test
    void genSolicitudSinNombreNoGuardaNada() throws Exception {
        // With an empty name and a null route, the first element of the result is "-1".
        Object[] r = new clsSocitudCredito().genSolicitudCredito(cliente(1, "", null), new IdCliente(), new IdContacto(), new IdSolicitdCreditos());
        assertEquals("-1", r[0]);
    }

    @Test
    void grabarSolicitudRegistraActualizaClienteYDevuelveNumero() throws Exception {
        String[] c = datos("tSc2");
        IdSolicitdCreditos s = solicitud(1, null, "tSc2", "SN1", c[0], c[1]);
        // "0" marks success, and getIdMovretorno then holds the new request id used in the lookup
        // below.
        assertEquals("0", new clsSocitudCredito().GrabarSolicitud(s, new IdCliente()));
        assertEquals("T1", s.getIdTienda());
        assertEquals(c[0], TestDb.one("select idcliente::text from ventas.solicitud_credito where idsolicitud_credito = ?", s.getIdMovretorno()));
        // The occupation on the request ends up on the client's address row in dircliente.
        assertEquals("chofer", TestDb.one("select ocupacion from dircliente where iddircliente = ?::int", c[1]));
    }

    @Test
    void grabarSolicitudAvisaVendedorSerieYNumero() throws Exception {
        String[] c = datos("tSc3");
        // Calling shown() before the four saves lets the later list hold only their four warnings.
        TestDb.shown();
        // Each call breaks one input: an empty seller gives "12", an unknown seller "13", an empty
        // serie "11", and op 2 with an id that does not exist gives "-10".
        assertEquals("12", new clsSocitudCredito().GrabarSolicitud(solicitud(1, null, "", "SN", c[0], c[1]), new IdCliente()));
        assertEquals("13", new clsSocitudCredito().GrabarSolicitud(solicitud(1, null, "tScX", "SN", c[0], c[1]), new IdCliente()));
        assertEquals("11", new clsSocitudCredito().GrabarSolicitud(solicitud(1, null, "tSc3", "", c[0], c[1]), new IdCliente()));
        assertEquals("-10", new clsSocitudCredito().GrabarSolicitud(solicitud(2, "tSc3N", "tSc3", "SN", c[0], c[1]), new IdCliente()));
        assertEquals(List.of("No ha seleccionado ningun Vendedor", "Seleccione correctamente el Vendedor",
                "Selecione Corretamente el Nro de Serie", "Genere Correctamente el Nro de Solicitud"), TestDb.shown());
        // Address id "0" matches no dircliente row, so the client update fails, "-1" comes back
        // and no request row is written.
        IdSolicitdCreditos s = solicitud(1, null, "tSc3", "SN", c[0], "0");
        assertEquals("-1", new clsSocitudCredito().GrabarSolicitud(s, new IdCliente()));
        assertEquals(List.of("No se Actualizo los datos del cliente\nIntente Nuevamente"), TestDb.shown());
        assertEquals(0, TestDb.count("select * from ventas.solicitud_credito where idcliente = ?::int", c[0]));
    }

    @Test
    void aprobarSolicitudCambiaEstado() throws Exception {
        String[] c = datos("tSc4");
        // The row is inserted directly with estado 'P', so approval alone must turn it into 'A'.
        TestDb.exec("insert into ventas.solicitud_credito (idsolicitud_credito, idcliente, idtienda, estado) values ('tSc4', ?::int, 'T1', 'P')", c[0]);
        IdSolicitdCreditos s = solicitud(0, "tSc4", null, null, null, null);
        s.setIdTienda("T1");
        s.setEstado("A");
        assertEquals("0", new clsSocitudCredito().AprobarSolicitud(s));
        assertEquals(1, s.getOpRet());
        assertEquals("A", TestDb.one("select estado from ventas.solicitud_credito where idsolicitud_credito = 'tSc4'"));
        s.setIdsolicitud_credito("tSc4N");
        // For an id with no row, approval returns "-1".
        assertEquals("-1", new clsSocitudCredito().AprobarSolicitud(s));
    }

    @Test
    void listadosDeSolicitudes() throws Exception {
        String[] c = datos("tSc5");
        // The seller code tSc5 points at the personal row named "Vendedor", which column 12 of the
        // listing must show.
        TestDb.exec("insert into ventas.solicitud_credito (idsolicitud_credito, idcliente, idvendedor) values ('tSc5', ?::int, 'tSc5')", c[0]);
        IdSolicitdCreditos s = new IdSolicitdCreditos();
        s.setCondicion("where idsolicitud_credito = 'tSc5'");
        assertEquals("Vendedor", new clsSocitudCredito().v_listar_solicitud_credito(s).getValueAt(0, 12));
        assertTrue(new clsSocitudCredito().v_listar_solicitud_credito_r(s).next());
        assertEquals(1, new clsSocitudCredito().v_listar_solicitud_credito_edicion(s).getRowCount());
        // A condition that matches nothing yields an empty model, not an error.
        s.setCondicion("where codigo = 'none'");
        assertEquals(0, new clsSocitudCredito().listartipvia(s).getRowCount());
    }
}

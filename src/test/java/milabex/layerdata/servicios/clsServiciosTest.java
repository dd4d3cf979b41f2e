/*
 * Tests clsServicios against the test database, covering two families of services. The servicio
 * helpers save a service with one line, one checked-in item and one job through GrabarServicio, or
 * through GrabarServicio_cliente when a client is given. Tests then edit, annul, deliver, assign,
 * finish and list those services. The nort helper saves through garbarServicio with a new client,
 * a unit series and a job, and other tests add and remove lines, record delivery and annul there.
 * Each test uses its own store code and year, and queries filter on them, so rows from other tests
 * do not change the counts.
 */
package milabex.layerdata.servicios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.compras.IdSeriesProductos;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.servicios.IdServicios;
import milabex.layeridentidad.ventas.IdDetalle;
import milabex.layeridentidad.ventas.IdPedidos;

class clsServiciosTest {

    /**
     * This base Id is used for catalog and listing calls. The op, generic id, name and condition
     * vary per call, while the state is always A and the user u1.
     */
    private static IdServicios id(int op, String gen, String nombre, String cond) {
        IdServicios id = new IdServicios();
        id.setOp(op);
        id.setIdGenerico(gen);
        id.setNombre(nombre);
        id.setEstado("A");
        id.setIdusuario("u1");
        id.setCondicion(cond);
        return id;
    }

    /** Saves through GrabarServicio a warranty service of store t, month 12 of year y, with one
     *  line, one checked-in item and one job; answers the Id with the keys it got back. */
    private static IdServicios servicio(String t, String y) throws Exception {
        return servicio(t, y, null, null);
    }

    /**
     * A fresh inventory item and job are inserted first, so their generated keys can go into the
     * item and job rows. The warranty flag is S without a pedido and N with one, and passing a
     * client switches the save to GrabarServicio_cliente.
     */
    private static IdServicios servicio(String t, String y, IdCliente c, IdPedidos p) throws Exception {
        Object inv = TestDb.one("insert into servicios.inv_producto (nombre) values (?) returning idinv", t + " cargador");
        Object tra = TestDb.one("insert into servicios.trabajos (nombre) values (?) returning idtrabajo", t + " limpieza");
        IdServicios id = id(1, null, null, "where idtienda = '" + t + "'");
        // Every amount is "0" except the total, which is 50.
        String[] num = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
        id.setIdprioridad("1"); id.setIddivisa("1"); id.setIdestado("P"); id.setIdtienda(t);
        id.setFecha(y + "-12-05"); id.setAnio_serv(y); id.setIdmeses_serv("12"); id.setServ_garantia(p == null ? "S" : "N");
        id.setSubtotal(num[0]); id.setIgv(num[1]); id.setTotal("50"); id.setAcuenta(num[2]);
        id.setM_o_revision(num[3]); id.setM_o_mecanica(num[4]); id.setServ_tercer(num[5]); id.setOtros_m_o(num[6]);
        id.setTot_aacesorios(num[7]); id.setTot_repuestos(num[8]); id.setTot_lubircante(num[9]); id.setTot_otros(num[10]);
        // Only a few of the 31 line columns get values, among them a series built from the store
        // code that later checks query; the rest stay empty text.
        Object[] row = new Object[31];
        java.util.Arrays.fill(row, "");
        row[1] = "P1"; row[2] = "Laptop"; row[3] = "50"; row[4] = "A"; row[5] = t + "-S1"; row[6] = "1";
        row[14] = "No enciende"; row[16] = "1"; row[20] = "T1"; row[26] = "1";
        DefaultTableModel det = new DefaultTableModel(0, 31);
        det.addRow(row);
        id.setDetalle(det);
        DefaultTableModel mi = new DefaultTableModel(0, 6);
        // In the inventory row, column 2 holds the observation, column 4 the new inventory key and
        // column 5 the quantity. The job row puts state P in column 2 and the job key in column 4.
        mi.addRow(new Object[]{"", "", "con rayas", "", inv.toString(), "1"});
        id.setModelInvt(mi);
        DefaultTableModel mt = new DefaultTableModel(0, 6);
        mt.addRow(new Object[]{"", "", "P", "", tra.toString(), ""});
        id.setModelTrabajo(mt);
        String r = c == null ? new clsServicios().GrabarServicio(id, p, null, null) : new clsServicios().GrabarServicio_cliente(id, p, null, c, null);
        // Only the first character of the reply is checked, so any text after the 0 is accepted.
        assertEquals("0", r.substring(0, 1));
        return id;
    }

    @Test
    void grabarServicioGuardaLineaEstadoInventarioYTrabajo() throws Exception {
        IdServicios id = servicio("tSe1", "2091");
        assertEquals(1, id.getOpRet());
        assertEquals("1", id.getIdservicio());
        assertEquals("1", id.getIddetalle());
        // A service's rows are keyed by year, month and service number, so every check filters on
        // all three.
        String k = "where anio = '2091' and mes = '12' and idservicio = 1";
        assertEquals(1, TestDb.count("select * from servicios.det_servicio " + k + " and serie = 'tSe1-S1' and idestado = 'P'"));
        assertEquals(1, TestDb.count("select * from servicios.inventario_servicio " + k + " and observacion = 'con rayas'"));
        assertEquals(1, TestDb.count("select * from servicios.trabajo_servicio " + k + " and estado = 'P'"));
        assertEquals("2", new clsServicios().GenerarCorrelativoServicio(id));
        IdServicios ls = id(0, null, null, k);
        assertEquals("tSe1-S1", new clsServicios().v_listar_detalle_servicio(ls).getValueAt(0, 5));
        assertEquals(1, new clsServicios().v_listar_trabajos_Servicios(ls).getRowCount());
        assertEquals(1, new clsServicios().v_listar_inv_prod_servi(ls).getRowCount());
        assertEquals(1, new clsServicios().v_listar_servicios(id).getRowCount());
        // cur_listarservicios takes its filter as a parameter list: start date, end date and
        // store.
        ls.setParams(new ArrayList<Object>(List.of("2091-12-01", "2091-12-31", "tSe1")));
        assertEquals(1, new clsServicios().cur_listarservicios(ls).getRowCount());
    }

    @Test
    void grabarServicioAvisaServicioInexistente() throws Exception {
        TestDb.shown();
        IdServicios id = servicio("tSe2", "2092");
        // The same Id is turned into an edit of service 99, which does not exist. It should reply
        // -1 with one message and add no line for the year.
        id.setOp(2);
        id.setIdservicio("99");
        assertEquals("-1", new clsServicios().GrabarServicio(id, null, null, null));
        assertEquals(1, TestDb.shown().size());
        assertEquals(1, TestDb.count("select * from servicios.det_servicio where anio = '2092'"));
    }

    @Test
    void anularServicioMarcaYAvisaFacturadoOInexistente() throws Exception {
        IdServicios id = servicio("tSe3", "2093");
        // Annulling needs only the service number, year and month.
        IdServicios an = id(0, null, null, null);
        an.setIdservicio("1"); an.setAnio("2093"); an.setIdmes("12");
        assertEquals("0", new clsServicios().AnularServicio(an));
        assertEquals("S", TestDb.one("select anulado from servicios.servicio where anio = '2093'"));
        // A pedido linked to the service does not block annulment by itself. An active facturacion
        // of that pedido makes the call return -10, and once the facturacion is marked annulled
        // the call succeeds again.
        TestDb.exec("insert into ventas.pedido (idpedido) values ('tSe3P')");
        TestDb.exec("insert into servicios.servicio_pedido (anio, mes, idservicio, idpedido) values ('2093', '12', 1, 'tSe3P')");
        assertEquals("0", new clsServicios().AnularServicio(an));
        TestDb.exec("insert into ventas.facturacion (idfacturacion, idpedido) values ('tSe3F', 'tSe3P')");
        assertEquals("-10", new clsServicios().AnularServicio(an));
        TestDb.exec("update ventas.facturacion set anulado = 'S' where idfacturacion = 'tSe3F'");
        assertEquals("0", new clsServicios().AnularServicio(an));
        // A service number with no row returns -20. Together with the -10 call, this accounts for
        // the two messages.
        an.setIdservicio("9");
        assertEquals("-20", new clsServicios().AnularServicio(an));
        assertEquals(2, TestDb.shown().size());
    }

    @Test
    void actualizaEntregaTecnicoTareaYComponentes() throws Exception {
        servicio("tSe4", "2094");
        IdServicios u = id(1, "1", "Bateria", "where anio = '2094'");
        u.setAnio("2094"); u.setIdmes("12"); u.setIdservicio("1"); u.setIddetalle("1");
        u.setFecha_entrega("2094-12-20"); u.setEntregado_por("Ana"); u.setIdpersonal("T2"); u.setCantidad("2");
        assertEquals("0", new clsServicios().ACTUALIZAR_DET_SERV_ENTREGA(u));
        assertEquals("0", new clsServicios().ACTUALIZAR_DET_SERV_TECNICO(u));
        assertEquals(1, TestDb.count("select * from servicios.det_servicio where anio = '2094' and entregado_por = 'Ana' and idpersonal = 'T2'"));
        assertEquals("0", new clsServicios().GrabarComponente(u, null));
        assertEquals(1, new clsServicios().v_listar_componetes_detalle(u).getRowCount());
        u.setEstado("T");
        // A second service of the same year in month 11 checks that finishing the task changes
        // only month 12: string_agg over the finished services gives just "12".
        TestDb.exec("insert into servicios.servicio (anio, mes, idservicio) values ('2094', '11', 1)");
        assertEquals("0", new clsServicios().Terminar_tarea_servicio(u));
        assertEquals("12", TestDb.one("select string_agg(mes, ',') from servicios.servicio where anio = '2094' and idestado = 'T'"));
        u.setIdGenerico("9");
        assertEquals("-20", new clsServicios().ACTUALIZAR_DET_SERV_ENTREGA(u));
        u.setIddetalle("9");
        assertEquals("-20", new clsServicios().GrabarComponente(u, null));
        assertEquals(List.of("El Registro seleccionado no existe", "Seleccione Correctamente\nal editar el detalle"), TestDb.shown());
    }

    @Test
    void catalogosDeFallasTrabajosEInventarioAvisanRepetidos() throws Exception {
        TestDb.shown();
        // Failure names that differ only in case are treated as duplicates (-10), and a repeated
        // job name gives -30. Editing inventory item id 0 with op 2 gives -20, which makes three
        // messages.
        assertEquals("0", new clsServicios().Grabar(id(1, "", "tSe5 falla", null)));
        assertEquals("-10", new clsServicios().Grabar(id(1, "", "TSE5 FALLA", null)));
        assertEquals("0", new clsServicios().GRABAR_TRABAJOS(id(1, "", "tSe5 trabajo", null)));
        assertEquals("-30", new clsServicios().GRABAR_TRABAJOS(id(1, "", "tSe5 trabajo", null)));
        assertEquals("0", new clsServicios().GRABAR_INV_SERVICIOS(id(1, "", "tSe5 item", null)));
        assertEquals("-20", new clsServicios().GRABAR_INV_SERVICIOS(id(2, "0", "tSe5 otro", null)));
        assertEquals(3, TestDb.shown().size());
        assertEquals(1, new clsServicios().v_listarfallas(id(0, "", "", "where nombre = 'tSe5 falla'")).getRowCount());
        assertEquals(1, new clsServicios().v_listarTrabajos(id(0, "", "", "where nombre = 'tSe5 trabajo'")).getRowCount());
        assertEquals(1, new clsServicios().v_listarInvServicios(id(0, "", "", "where nombre = 'tSe5 item'")).getRowCount());
        // An empty condition lists every priority and operation state, and the counts expect
        // exactly three and five rows.
        assertEquals(3, new clsServicios().v_listarPriorida(id(0, "", "", "")).getRowCount());
        assertEquals(5, new clsServicios().v_listarestadoOpera(id(0, "", "", "")).getRowCount());
    }

    @Test
    void listadosDeServicios() throws Exception {
        servicio("tSe6", "2096");
        // Before the listings run, the line gets a delivery date and no technician, and the
        // service is linked to pedido P6. Results read with next() must have at least one row.
        TestDb.exec("update servicios.det_servicio set fecha_entrega = '2096-12-20', idpersonal = null where anio = '2096'");
        TestDb.exec("insert into servicios.servicio_pedido (anio, mes, idservicio, idpedido) values ('2096', '12', 1, 'P6')");
        IdServicios l = id(0, null, null, "where anio = '2096'");
        assertEquals(1, new clsServicios().v_listar_servicios_report(l).getRowCount());
        assertTrue(new clsServicios().v_listar_servicios_report_r(l).next());
        assertTrue(new clsServicios().v_listar_servicios_r(l).next());
        assertTrue(new clsServicios().v_listar_detalle_servicio_r(l).next());
        assertTrue(new clsServicios().v_listar_trabajos_Servicios_r(l).next());
        assertTrue(new clsServicios().v_listar_det_invt_serv(l).next());
        assertEquals(1, new clsServicios().V_LISTAR_SERVICIOS_PEDIDO(l).getRowCount());
        assertEquals(1, new clsServicios().V_LISTAR_ESTACION(l).getRowCount());
        assertTrue(new clsServicios().v_listar_rpt_productividad_tecnicos(l).next());
        assertTrue(new clsServicios().V_LISTAR_SERVICIOS_CLIENTE(l).next());
        assertTrue(new clsServicios().V_LISTAR_SERVICIOS_ENCUETAS_TSI(l).next());
        assertEquals(1, new clsServicios().V_LISTAR_SERVICIOS_ENCUETAS_TSI_E(l).getRowCount());
        // A cita row for the store feeds the pending-appointment listing and both template
        // listings.
        TestDb.exec("insert into servicios.cita (idtienda, placa) values ('tSe6', 'X-6')");
        IdServicios c = id(0, null, null, "where idtienda = 'tSe6'");
        assertEquals(1, new clsServicios().LISTAR_CITAS_PENDIENTES(c).getRowCount());
        assertEquals(1, new clsServicios().v_listaras_citas_plantilla(c).getRowCount());
        assertTrue(new clsServicios().v_listaras_citas_plantilla_r(c).next());
        // No technician has code tSe6, so this listing comes back empty.
        assertEquals(0, new clsServicios().V_LISTAR_TECNICOS_SERV(id(0, null, null, "where cod_personal = 'tSe6'")).getRowCount());
    }

    /** Saves through garbarServicio a service of store t for a new client, unit series t, one line
     *  of product t and one job; answers its reply. */
    private static Object[] nort(String t, String contacto, IdServicios id) throws Exception {
        TestDb.exec("insert into almacen.producto (idproducto, descripcion) values (?, 'Camion')", t);
        Object cli = TestDb.one("insert into cliente (nombre) values (?) returning idcliente", t);
        Object tra = TestDb.one("insert into servicios.trabajos (nombre) values (?) returning idtrabajo", t + " frenos");
        id.setOp(1); id.setIdTienda(t); id.setIdcliente(cli.toString()); id.setUsuario_encargado(contacto);
        id.setDni_usuario(t); id.setEstado("P"); id.setIdusuario("u1");
        // The 29-column line is all "1" except a few overrides; column 1 is the product inserted
        // above, and the unit series pairs that product with series t-S.
        Object[] row = new Object[29];
        java.util.Arrays.fill(row, "1");
        row[1] = t; row[14] = "true"; row[20] = "UND"; row[23] = "true"; row[27] = "P"; row[28] = "T1";
        DefaultTableModel det = new DefaultTableModel(0, 29);
        det.addRow(row);
        id.setModelDetalle(det);
        DefaultTableModel mt = new DefaultTableModel(0, 6);
        mt.addRow(new Object[]{"", "", "P", "", tra.toString(), ""});
        id.setModelTrabajo(mt);
        IdSeriesProductos s = new IdSeriesProductos();
        s.setIdproducto(t);
        s.setSerie(t + "-S");
        return new clsServicios().garbarServicio(id, s);
    }

    @Test
    void garbarServicioGuardaContactoUnidadLineaYTrabajo() throws Exception {
        IdServicios id = new IdServicios();
        Object[] r = nort("tSn1", "Juan", id);
        // A successful save replies with ok, service number 1 and the store code. Column 16 of the
        // nort listing holds the unit series.
        assertEquals(List.of("ok", "1", "tSn1"), List.of(r));
        assertEquals(1, id.getOpRet());
        assertEquals("tSn1-S", new clsServicios().v_listar_servicios_nort(id(0, "", "", "where idtienda = 'tSn1'")).getValueAt(0, 16));
        // Saving with a contact name also creates a contact row for the client.
        assertEquals(1, TestDb.count("select * from contacto_cliente where idcliente = ?", Integer.valueOf(id.getIdcliente())));
        IdServicios l = id(0, "", "", "where idtienda = 'tSn1'");
        assertEquals(1, new clsServicios().v_listar_det_Servicios(l).getRowCount());
        assertEquals(1, new clsServicios().v_listar_trab_servicio(l).getRowCount());
        assertEquals(1, new clsServicios().v_listar_servicios_imp(l).getRowCount());
        assertTrue(new clsServicios().v_listar_servicios_imp_r(l).next());
    }

    @Test
    void garbarServicioSinContactoNiTrabajosNoGuarda() throws Exception {
        TestDb.shown();
        // An empty contact name returns -1. The anonymous subclass makes getModelTrabajo always
        // return an empty model, whatever the helper set, so that save finds no jobs and is also
        // rejected. Neither store ends up with a service row.
        assertEquals("-1", nort("tSn2", "", new IdServicios())[0]);
        IdServicios sin = new IdServicios() {
            @Override
            public javax.swing.table.DefaultTableModel getModelTrabajo() {
                return new DefaultTableModel();
            }
        };
        assertEquals(false, nort("tSn3", "Ana", sin)[0].equals("ok"));
        assertEquals(List.of("Ingrese el nombre de quien entrega la unidad", "SELECCIONE LOS TRABAJOS QUE DEBE DE REALIZAR"), TestDb.shown());
        assertEquals(0, TestDb.count("select * from nort_servicios.servicio where idtienda in ('tSn2', 'tSn3')"));
    }

    @Test
    void lineaEntregaYAnulacionDeServicioNort() throws Exception {
        IdServicios id = new IdServicios();
        nort("tSn4", "Luis", id);
        // Item 2, with quantity 3 of the same product, adds a second line. Deleting it works once,
        // and a second delete returns -1.
        id.setItem("2");
        IdDetalle d = new IdDetalle();
        d.setIdProducto("tSn4");
        d.setCantidad(3.0);
        assertEquals("ok", new clsServicios().grabarItemServicio(id, d)[0]);
        assertEquals(2, TestDb.count("select * from nort_servicios.det_servicio where idtienda = 'tSn4'"));
        assertEquals("ok", new clsServicios().eliminarItemServicio(id, d)[0]);
        assertEquals("-1", new clsServicios().eliminarItemServicio(id, d)[0]);
        id.setEntregado_por("Rosa");
        assertEquals("ok", new clsServicios().garbarEntregaServicio(id)[0]);
        assertEquals("Rosa", TestDb.one("select entregado_por from nort_servicios.servicio where idtienda = 'tSn4'"));
        // Annulling works once; a second call returns -1, and the service stays marked S.
        assertEquals("ok", new clsServicios().toAnularServicio(id)[0]);
        assertEquals("-1", new clsServicios().toAnularServicio(id)[0]);
        assertEquals("S", TestDb.one("select anulado from nort_servicios.servicio where idtienda = 'tSn4'"));
    }

    @Test
    void grabarServicioClienteRegistraClienteYDireccion() throws Exception {
        // With a client Id the helper uses GrabarServicio_cliente. The query below expects the
        // service's iddircliente to point at the new client's address.
        IdCliente c = new IdCliente();
        c.setNro_documento("tSe7");
        c.setNombre("Cliente tSe7");
        c.setEstate(true);
        c.setDirCliente("Av. Siete 7");
        servicio("tSe7", "2097", c, null);
        assertEquals("Av. Siete 7", TestDb.one("select d.direccion from servicios.servicio s join cliente c using (idcliente)"
                + " join dircliente d on d.iddircliente = s.iddircliente where s.anio = '2097' and c.nro_documento = 'tSe7'"));
    }

    @Test
    void grabarServicioSinGarantiaGuardaSuPedido() throws Exception {
        Object cli = TestDb.one("insert into cliente (nombre) values ('tSe8') returning idcliente");
        // The pedido needs a client, warehouse 1 and unit T8; on conflict do nothing lets these
        // inserts pass when the rows already exist.
        TestDb.exec("insert into almacen.almacen (idalmacen, nombre) values (1, 'tSe8') on conflict do nothing");
        TestDb.exec("insert into almacen.unidad_medida (codigo, nombre) values ('T8', 'tSe8') on conflict do nothing");
        IdPedidos p = new IdPedidos();
        p.setOp(1); p.setIdTienda("tSe8"); p.setIdcliente(cli.toString()); p.setIdtransaccion("1"); p.setTotal("50");
        // The 30-column pedido line is all "1" except price 50, product P1 and unit T8. Passing
        // the pedido also sets the service's warranty flag to N.
        Object[] row = new Object[30];
        java.util.Arrays.fill(row, "1");
        row[3] = "50"; row[25] = "P1"; row[28] = "T8";
        DefaultTableModel det = new DefaultTableModel(0, 30);
        det.addRow(row);
        p.setDetalle(det);
        servicio("tSe8", "2098", null, p);
        // The pedido id is read through the service link, to check that its line was saved with
        // warehouse 1.
        Object ped = TestDb.one("select idpedido from servicios.servicio_pedido where anio = '2098'");
        assertEquals(1, TestDb.count("select * from ventas.detalle_pedido where idpedido = ? and idalmacen = 1", ped));
    }
}

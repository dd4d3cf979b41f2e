/*
 * Drives clsPedidos against the test database: RegistrarPedido with a client given inline,
 * RegistrarPedidoBasico with an existing client and credit instalments, AnularPedidos, the order
 * correlative, and the listing queries. Datos seeds a unit, a warehouse holding 10 of a product, a
 * serial and a client under one prefix. Linea makes a 26-column order line, pedido fills the
 * IdPedidos header, and detalle wraps lines in a ModelClass with empty series and vale models.
 * Results are checked through stock, kardex, serial state, related rows, and the messages
 * TestDb.shown() returns after an earlier call has emptied it.
 */
package milabex.layerdata.ventas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.creditos.IdCreditos;
import milabex.layeridentidad.sistema.ModelClass;
import milabex.layeridentidad.ventas.IdDetalle;
import milabex.layeridentidad.ventas.IdPedidos;

class clsPedidosTest {

    /**
     * Both register methods are expected to produce this exact text, including the doubled space
     * before "fue".
     */
    static final String OK = "El pedido de venta  fue registrada con \u00e9xito.";

    /**
     * Unit p, warehouse alm with 10 of product p+"X" (serial number "SN"+p), a client named p (its
     * id is returned); with pedido, order p of that client with one line of 2 units.
     */
    static String datos(String p, int alm, boolean pedido) throws Exception {
        TestDb.exec("insert into almacen.unidad_medida (codigo, nombre, equivalencia) values (?, 'u', 1)", p);
        TestDb.exec("insert into almacen.almacen (idalmacen, nombre) values (?, 'alm')", alm);
        TestDb.exec("insert into almacen.producto (idproducto, descripcion) values (?, 'prod')", p + "X");
        TestDb.exec("insert into almacen.almacen_producto (idalmacen, idproducto, idunimed, stock) values (?, ?, ?, 10)", alm, p + "X", p);
        TestDb.exec("insert into almacen.serie_producto (idproducto, idalmacen, serie) values (?, ?, ?)", p + "X", alm, "SN" + p);
        String cli = TestDb.one("insert into cliente (nombre, nro_documento) values (?, ?) returning idcliente::text", p, p).toString();
        if (pedido) {
            TestDb.exec("insert into ventas.pedido (idpedido, idcliente, total, idtienda, idusuario) values (?, ?::int, 20, 'T1', 'u1')", p, cli);
            TestDb.exec("insert into ventas.detalle_pedido (idpedido, idproducto, cantidad, idalmacen, idunimed) values (?, ?, 2, ?, ?)", p, p + "X", alm, p);
        }
        return cli;
    }

    /**
     * The stock is cast to int in SQL, so it compares equal to plain int literals such as 8.
     */
    static Object stock(String p) throws Exception {
        return TestDb.one("select stock::int from almacen.almacen_producto where idproducto = ?", p + "X");
    }

    /** An order line of 2 units of product p at 10, in warehouse alm and unit p; stock "1" moves stock. */
    static Object[] linea(String p, int alm, String stock) {
        Object[] r = new Object[26];
        Arrays.fill(r, "0");
        // Column 1 holds the product, 2 the warehouse, 7 the 2 units, 9 the price of 10 and 17 the
        // unit. Column 23 is the stock flag passed in, and every other cell is "0", so none is
        // null.
        r[1] = p + "X"; r[2] = "" + alm; r[7] = "2"; r[9] = "10"; r[13] = "20"; r[15] = "1";
        r[17] = p; r[18] = "1"; r[19] = "1"; r[22] = "1"; r[23] = stock; r[25] = "A";
        return r;
    }

    static IdPedidos pedido(int op, String id, String cli, String cond) {
        IdPedidos p = new IdPedidos();
        // As these tests use it, op 1 registers a new order, op 2 names an existing one, and op 0
        // is used for the listings and for AnularPedidos.
        p.setOp(op); p.setOp1(1); p.setIdpedido(id); p.setIdcliente(cli); p.setFecha_emision("2026-01-10");
        p.setEstado("P"); p.setIdusuario("u1"); p.setTotal("20"); p.setIdTienda("T1");
        // A null cond leaves the condition unset; the listing and cancellation tests pass a where
        // clause.
        p.setOpercion("0"); p.setIdtransaccion("0"); p.setNom_proceso("pedido"); p.setCondicion(cond);
        return p;
    }

    static IdDetalle detalle(Object[]... filas) {
        IdDetalle d = new IdDetalle();
        ModelClass m = new ModelClass();
        // The column count is set before any row is added, so every 26-cell line from linea maps
        // onto a column.
        m.setColumnCount(26);
        for (Object[] f : filas) m.addRow(f);
        d.setDetalle(m);
        // The empty series model (12 columns) and vale model (5 columns) let tests add rows in the
        // shapes the register methods read.
        d.setModelSeries(new DefaultTableModel(0, 12));
        d.setModelVales(new DefaultTableModel(0, 5));
        return d;
    }

    @Test
    void registrarPedidoGuardaClienteLineasStockValesSeriesYProceso() throws Exception {
        datos("vR1", 901, false);
        IdCliente c = new IdCliente();
        c.setNombre("tvR1 Cliente"); c.setNro_documento("tvR1"); c.setDirCliente("Av vR1"); c.setEstate(true);
        // Stock flag "1" makes the line leave the warehouse: stock drops from 10 to 8, and one
        // kardex exit of 2 is written under document "PED tvR1".
        IdDetalle d = detalle(linea("vR1", 901, "1"));
        // With op9 set to 1 at least one vale is required; the next test shows op9 1 with an empty
        // vale model being refused.
        d.setOp9(1);
        d.getModelVales().addRow(new Object[]{"vR1X", "15.5", "2026-02-01", "vale", "1"});
        // Column 1 holds the serial, 2 the product, 3 the warehouse and 5 the unit; after
        // registering, the serial's estado is "V".
        d.getModelSeries().addRow(new Object[]{"", "SNvR1", "vR1X", "901", "", "vR1", "", "", "", "", "", ""});
        // The client id is null, so the client comes from the IdCliente argument and is created
        // with its address.
        IdPedidos p = pedido(1, "tvR1", null, null);
        TestDb.shown();
        assertEquals("0", new clsPedidos().RegistrarPedido(p, d, c));
        assertEquals(List.of(OK), TestDb.shown());
        assertEquals(1, p.getOpRet());
        // The order's iddircliente points to the address of the client created by this call.
        assertEquals("Av vR1", TestDb.one("select d.direccion from ventas.pedido p join cliente c using (idcliente)"
                + " join dircliente d using (iddircliente) where idpedido = 'tvR1' and c.nro_documento = 'tvR1'"));
        assertEquals(8, stock("vR1"));
        assertEquals(1, TestDb.count("select * from almacen.kardex where documento = 'PED tvR1' and salida = 2"));
        assertEquals(1, TestDb.count("select * from ventas.vale_consumo where idpedido = 'tvR1' and importe = 15.5"));
        assertEquals("V", TestDb.one("select estado from almacen.serie_producto where serie = 'SNvR1'"));
        assertEquals(1, TestDb.count("select * from operaciones.proceso_pedido where idpedido = 'tvR1'"));
    }

    @Test
    void registrarPedidoAvisaAlmacenYValesVacios() throws Exception {
        datos("vR2", 902, false);
        IdCliente c = new IdCliente();
        c.setNombre("tvR2"); c.setDirCliente("Av vR2");
        TestDb.shown();
        // Both lines use warehouse 999, which was never created, yet only one message results: the
        // call stops at the first bad line.
        new clsPedidos().RegistrarPedido(pedido(1, "tvR2", null, null), detalle(linea("vR2", 999, "1"), linea("vR2", 999, "1")), c);
        // Op9 1 with no vale rows triggers the warning about generating vales.
        IdDetalle d = detalle(linea("vR2", 902, "0"));
        d.setOp9(1);
        new clsPedidos().RegistrarPedido(pedido(1, "tvR2", null, null), d, c);
        // An order with no lines at all is refused before anything is saved.
        new clsPedidos().RegistrarPedido(pedido(1, "tvR2", null, null), detalle(), c);
        List<String> m = TestDb.shown();
        assertTrue(m.get(0).startsWith("El almacen seleccionado :.999"), m.get(0));
        assertTrue(m.get(1).startsWith("ESTA GENERANDO VALES"), m.get(1));
        assertTrue(m.get(2).startsWith("Para registrar un pedido debe cargar al menos un detalle"), m.get(2));
        // Three calls produced three messages, so each rejected call reports once, and none of
        // them stores order tvR2.
        assertEquals(3, m.size());
        assertEquals(0, TestDb.count("select * from ventas.pedido where idpedido = 'tvR2'"));
    }

    @Test
    void registrarPedidoBasicoGuardaLineasSeriesYCuentaPorCobrar() throws Exception {
        String cli = datos("vB1", 903, false);
        // The advance and account receivable seeded here give the credit instalment an account to
        // attach to, and the advance receives the order id afterwards.
        String ant = TestDb.one("insert into creditos.anticipo_cliente (idcliente) values (?::int) returning idanticipo::text", cli).toString();
        String cta = TestDb.one("insert into creditos.cuenta_xcobrar (idcliente, idanticipo) values (?::int, ?::int) returning idcuenta_xcobrar::text", cli, ant).toString();
        // The correlative becomes the order id; later queries cast it with ?::int, so it has to be
        // numeric text.
        String id = new clsPedidos().GenerarCorrelativoPedidos();
        IdPedidos p = pedido(1, id, cli, null);
        IdDetalle d = detalle(linea("vB1", 903, "1"));
        d.getModelSeries().addRow(new Object[]{"", "SNvB1", "vB1X", "903", "", "vB1", "", "", "", "", "", ""});
        IdCreditos k = new IdCreditos();
        k.setOp1(1); k.setFecha_emision("2026-01-10"); k.setCapital("20"); k.setIdCuenta(cta);
        // Column 0 is sent as text and as a number, column 1 as text: "20260210" reads as both a
        // number and a date, so the line suits either reading of sp_registrar_coutas_credito_ventas.
        k.setModelCreditos(new DefaultTableModel(new Object[][]{{"20260210", "2026-02-10", "20", "0", "20", "0", "20", "10"}}, new Object[8]));
        TestDb.shown();
        assertEquals("0", new clsPedidos().RegistrarPedidoBasico(p, d, k));
        assertEquals(List.of(OK), TestDb.shown());
        // getCodPedidoret returns the id the order was stored under, here the correlative passed
        // in.
        assertEquals(id, p.getCodPedidoret());
        assertEquals(1, TestDb.count("select * from ventas.detalle_pedido where idpedido = ? and cantidad = 2", id));
        assertEquals(8, stock("vB1"));
        assertEquals("V", TestDb.one("select estado from almacen.serie_producto where serie = 'SNvB1'"));
        // The instalment must hang off an account whose idpedido and idcliente match this order
        // and client.
        assertEquals(1, TestDb.count("select * from creditos.cuenta_xcobrar c join creditos.cuota q using (idcuenta_xcobrar)"
                + " where c.idpedido = ?::int and c.idcliente = ?::int", id, cli));
        // The advance seeded above now carries this order's id.
        assertEquals(id, TestDb.one("select idpedido from creditos.anticipo_cliente where idanticipo = ?::int", ant));
    }

    @Test
    void registrarPedidoBasicoAvisaClienteUnidadYPedidoInexistente() throws Exception {
        String cli = datos("vB2", 904, false);
        TestDb.shown();
        // Client id "0" is refused with a message ending in code -108.
        new clsPedidos().RegistrarPedidoBasico(pedido(1, "tvB2", "0", null), detalle(), new IdCreditos());
        // The product "zzX" does not exist, and the message names it upper-cased as "ZZX".
        new clsPedidos().RegistrarPedidoBasico(pedido(1, "tvB2", cli, null), detalle(linea("zz", 904, "0")), new IdCreditos());
        // Op 2 with tvB2N, an order never stored, reports that the order number does not exist,
        // with code -101.
        new clsPedidos().RegistrarPedidoBasico(pedido(2, "tvB2N", cli, null), detalle(), new IdCreditos());
        List<String> m = TestDb.shown();
        assertTrue(m.get(0).endsWith(":-108"), m.get(0));
        assertTrue(m.get(1).contains("ZZX"), m.get(1));
        assertEquals("A OCURRIDO UN ERROR \nEL NRO DE PEDIDO NO EXISTE :-101", m.get(2));
        assertEquals(3, m.size());
        // None of the three calls stored an order.
        assertEquals(0, TestDb.count("select * from ventas.pedido where idpedido like 'tvB2%'"));
    }

    @Test
    void registrarPedidoBasicoGuardaBackOrdersDeLaCotizacion() throws Exception {
        String cli = datos("vB3", 905, false);
        TestDb.exec("insert into ventas.cotizacion (idcotizacion) values ('tvB3')");
        TestDb.exec("insert into ventas.detalle_cotizacion (idcotizacion, idproducto, cantidad) values ('tvB3', 'vB3X', 3)");
        for (String id : new String[]{"tvB3", "tvB3B"}) {
            IdPedidos p = pedido(1, id, cli, null);
            // With op5 set to 1 and idcotizacion tvB3, each order's lines are compared with the 3
            // units the quotation lists.
            p.setIdcotizacion("tvB3");
            p.setOp5(1);
            new clsPedidos().RegistrarPedidoBasico(p, detalle(linea("vB3", 905, "0")), new IdCreditos());
        }
        // The first order's line of 2 units is recorded as a backorder of 2.
        assertEquals(1, TestDb.count("select * from ventas.backorder where idpedido = 'tvB3' and cantidad = 2"));
        // The second order asks for 2 more units of the quoted product and is refused with the -01
        // message, so tvB3B is never stored.
        assertEquals(List.of(OK, "La cantidad de la Linea Sobre Pasa \na la cantidad detallada en la Cotizacion -01"), TestDb.shown());
        assertEquals(0, TestDb.count("select * from ventas.pedido where idpedido = 'tvB3B'"));
    }

    @Test
    void anularPedidoDevuelveElStockYAvisaSiYaEstaAnulado() throws Exception {
        datos("vA1", 906, false);
        IdCliente c = new IdCliente();
        c.setNombre("tvA1"); c.setDirCliente("Av vA1");
        // Registering order vA1 with stock flag "1" takes the stock from 10 to 8.
        assertEquals("0", new clsPedidos().RegistrarPedido(pedido(1, "vA1", null, null), detalle(linea("vA1", 906, "1")), c));
        assertEquals(8, stock("vA1"));
        // The cancellation input uses op 0, estado "X" and a condition on this order.
        IdPedidos p = pedido(0, "vA1", null, "where idpedido = 'vA1'");
        p.setEstado("X");
        // The order's own lines are read back and copied cell by cell into a ModelClass, the type
        // IdDetalle's setDetalle takes.
        ListTableModel v = new clsPedidos().listarDetallePedidos(p);
        ModelClass m = new ModelClass();
        m.setColumnCount(v.getColumnCount());
        for (int i = 0; i < v.getRowCount(); i++) {
            Object[] r = new Object[v.getColumnCount()];
            for (int j = 0; j < r.length; j++) r[j] = v.getValueAt(i, j);
            m.addRow(r);
        }
        IdDetalle d = new IdDetalle();
        d.setDetalle(m);
        TestDb.shown();
        // Cancelling puts the 2 units back, so stock returns to 10 and anulado becomes "S".
        assertEquals("0", new clsPedidos().AnularPedidos(p, d));
        assertEquals(10, stock("vA1"));
        assertEquals("S", TestDb.one("select anulado from ventas.pedido where idpedido = 'vA1'"));
        // Cancelling the same order again returns -406, with a message saying it is already
        // cancelled.
        assertEquals("-406", new clsPedidos().AnularPedidos(p, d));
        p.setIdpedido("tvAN");
        // An id with no order returns -404, with a message saying it does not exist.
        assertEquals("-404", new clsPedidos().AnularPedidos(p, d));
        List<String> s = TestDb.shown();
        assertEquals("Pedido anulado ", s.get(0));
        assertTrue(s.get(1).contains("ya esta anulado"), s.get(1));
        assertTrue(s.get(2).contains("no existe"), s.get(2));
        datos("vA2", 908, true);
        // An order seeded directly and cancelled with an empty detail still ends with anulado "S".
        assertEquals("0", new clsPedidos().AnularPedidos(pedido(0, "vA2", null, null), detalle()));
        assertEquals("S", TestDb.one("select anulado from ventas.pedido where idpedido = 'vA2'"));
    }

    @Test
    void generarCorrelativoDaElSiguienteNumero() throws Exception {
        // The next order correlative is 10 characters long and is not yet used by any order.
        String n = new clsPedidos().GenerarCorrelativoPedidos();
        assertEquals(10, n.length());
        assertEquals(0, TestDb.count("select * from ventas.pedido where idpedido = ?", n));
    }

    @Test
    void listadosDePedidos() throws Exception {
        datos("vL1", 907, true);
        // The serial, the invoice tvL1 and its line give every listing below a row for order vL1.
        TestDb.exec("insert into ventas.serie_pedido (idpedido, nroserie) values ('vL1', 'SNvL1')");
        TestDb.exec("insert into ventas.facturacion (idfacturacion, idpedido, idcliente) select 'tvL1', idpedido, idcliente from ventas.pedido where idpedido = 'vL1'");
        TestDb.exec("insert into ventas.detalle_facturacion (idfacturacion, idproducto) values ('tvL1', 'vL1X')");
        // One condition, where idpedido = 'vL1', serves every listing below.
        IdPedidos c = pedido(0, null, null, "where idpedido = 'vL1'");
        assertEquals("vL1", new clsPedidos().listarPedidos(c).getValueAt(0, 0));
        assertEquals(1, new clsPedidos().listaPedidos(c).getRowCount());
        assertEquals("vL1", new clsPedidos().listarPedidosEdit(c).getValueAt(0, 3));
        assertEquals("vL1", new clsPedidos().listarPedidosCaja(c).getValueAt(0, 3));
        assertEquals("vL1X", new clsPedidos().listarDetallePedidos(c).getValueAt(0, 0));
        assertEquals(1, new clsPedidos().v_listar_detalle_pedidos_facturacion(c).getRowCount());
        assertEquals(1, new clsPedidos().v_listar_stocks_comprometidos(c).getRowCount());
        assertEquals("SNvL1", new clsPedidos().listarSeriePedidos(c).getValueAt(0, 1));
        assertEquals("vL1X", new clsPedidos().listarDetalleFacturacion(c).getValueAt(0, 1));
        assertTrue(new clsPedidos().listaPedidosEdit(c).next());
        // ListarCabeceraPedidos returns a ResultSet whose cliente column holds "vL1", the name
        // datos gave the client.
        ResultSet rs = new clsPedidos().listarCabeceraPedidos(c);
        assertTrue(rs.next());
        assertEquals("vL1", rs.getString("cliente"));
        // A condition that matches no quotation yields an empty separations list.
        c.setCondicion("where idcotizacion = 'none'");
        assertEquals(0, new clsPedidos().listarCabSeparaciones(c).getRowCount());
    }
}

/*
 * Tests the product data class: code generation, product and price inserts, updates,
 * spreadsheet-style imports from table models, serial numbers, inventory and the many listing
 * queries. datos seeds a warehouse, a unit and, optionally, a product with stock 5 in that
 * warehouse. prod, lista and grilla build the requests and price grids that Insertar reads by
 * column position. Each test uses its own warehouse number and product prefix so its rows stay
 * apart. Writes report back through opRet, a returned code string and the messages collected by
 * TestDb.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.compras.IdSeriesProductos;
import milabex.layeridentidad.configuracion.IdColor;
import milabex.layeridentidad.configuracion.IdGrupo;
import milabex.layeridentidad.configuracion.IdListaPrecios;
import milabex.layeridentidad.configuracion.IdMarca;
import milabex.layeridentidad.configuracion.IdMoneda;
import milabex.layeridentidad.configuracion.IdProducto;
import milabex.layeridentidad.configuracion.IdSubGrupo;
import milabex.layeridentidad.configuracion.IdTalla;
import milabex.layeridentidad.configuracion.IdUnidadMedida;
import milabex.layeridentidad.sistema.IdSistema;

class clsProductoTest {

    /** Warehouse alm and unit u; with a product code, the product, registered there with stock 5. */
    private static void datos(int alm, String u, String prod) throws Exception {
        TestDb.exec("insert into almacen.almacen (idalmacen, nombre) values (?, 'Alm')", alm);
        TestDb.exec("insert into almacen.unidad_medida (codigo, nombre) values (?, 'Und')", u);
        if (prod != null) {
            TestDb.exec("insert into almacen.producto (idproducto, descripcion, codbar) values (?, 'Prod', ?)", prod, prod + "B");
            TestDb.exec("insert into almacen.almacen_producto (idalmacen, idproducto, idunimed, stock) values (?, ?, ?, 5)", alm, prod, u);
        }
    }

    /**
     * The model is the import grid that the Grabar methods read. The description is "Prod " plus
     * the code, which lets the update test see its value replace the seeded "Prod".
     */
    private static IdProducto prod(int op, String cod, Integer alm, DefaultTableModel m) {
        IdProducto p = new IdProducto();
        p.setOp(op);
        p.setIdProducto(cod);
        p.setDescripcion("Prod " + cod);
        p.setEstado("1");
        p.setIdalmacen(alm);
        p.setIdusuario("u1");
        p.setModelDetalle(m);
        return p;
    }

    /**
     * A request holding only a where clause, which is all the listing methods read.
     */
    private static IdProducto cond(String c) {
        IdProducto p = new IdProducto();
        p.setCondicion(c);
        return p;
    }

    /** One price grid row in the columns Insertar reads: list 1, unit u, price type 0001. */
    private static DefaultTableModel grilla(String u, int filas) {
        // 24 columns because Insertar reads up to index 23. Every other cell is "0" so it parses
        // as a number.
        DefaultTableModel m = new DefaultTableModel(0, 24);
        for (int i = 0; i < filas; i++) {
            Object[] r = new Object[24];
            java.util.Arrays.fill(r, "0");
            // The price carries a thousands separator; the test expects it stored as 1250.50 in
            // precio1.
            r[6] = "1,250.50";
            r[18] = "true";
            r[20] = "1";
            r[21] = u;
            r[22] = "0001";
            r[23] = "10";
            m.addRow(r);
        }
        return m;
    }

    private static IdListaPrecios lista(int op, DefaultTableModel m) {
        IdListaPrecios l = new IdListaPrecios();
        l.setOp(op);
        l.setIdlistaprecios(1);
        l.setIdtipos_precio("0001");
        l.setEstado("1");
        l.setPvp(20.0);
        l.setIdusuario("u1");
        l.setLista(m);
        return l;
    }

    /**
     * The group, color, size, brand, unit and currency requests are passed empty; only the product
     * and the price list carry data.
     */
    private static void insertar(IdProducto p, IdListaPrecios l) {
        new clsProducto().Insertar(p, new IdSubGrupo(), new IdGrupo(), new IdColor(), new IdTalla(), new IdMarca(), l,
                new IdUnidadMedida(), new IdMoneda());
    }

    @Test
    void generaCodigosDeProductoYEquivalente() {
        // With all three arguments null, the generated product code is still eight digits.
        assertTrue(new clsProducto().GenCodProducto(null, null, null).matches("\\d{8}"));
        clsProducto c = new clsProducto();
        assertTrue(c.GencodEquivalente().startsWith("EQ"));
        // The connection this instance opened is closed explicitly once the equivalent code has
        // been read.
        c.closeConnection();
    }

    @Test
    void insertarGuardaProductoPreciosYAlmacen() throws Exception {
        datos(7001, "p01", null);
        TestDb.shown();
        IdProducto p = prod(1, "tPr01", 7001, null);
        insertar(p, lista(1, grilla("p01", 1)));
        assertEquals(1, p.getOpRet());
        // A successful insert shows one success message and sets opRet to 1.
        assertEquals(List.of("Proceso efectuado con exito"), TestDb.shown());
        assertEquals(0, new BigDecimal("1250.50").compareTo((BigDecimal) TestDb.one(
                "select precio1 from almacen.precio_producto where idproducto = 'tPr01' and idunimed = 'p01'")));
        // Inserting also registers the product in the warehouse given on the request.
        assertEquals(1, TestDb.count("select * from almacen.almacen_producto where idproducto = 'tPr01' and idalmacen = 7001"));
    }

    @Test
    void insertarAvisaCodigoRepetidoOSinUnidades() throws Exception {
        datos(7002, "p02", "tPr02");
        TestDb.shown();
        insertar(prod(1, "tPr02", 7002, null), lista(1, grilla("p02", 1)));
        insertar(prod(1, "tPr02b", 7002, null), lista(1, grilla("p02", 0)));
        assertEquals(List.of(" El codigo del Producto \n ya esta generado ", "No Asignado ninguna Unidad de Medida"), TestDb.shown());
        assertEquals(0, TestDb.count("select * from almacen.producto where idproducto = 'tPr02b'"));
    }

    @Test
    void actualizaProductoYAvisaSiNoExiste() throws Exception {
        datos(7003, "p03", "tPr03");
        IdProducto p = prod(2, "tPr03", 7003, null);
        // Op 2 on an existing product updates it; the description read back is the one from prod,
        // not the seeded text.
        new clsProducto().ActualizaProducto(p, new IdSubGrupo(), new IdGrupo(), new IdColor(), new IdTalla(), new IdMarca());
        assertEquals(1, p.getOpRet());
        assertEquals("Prod tPr03", TestDb.one("select descripcion from almacen.producto where idproducto = 'tPr03'"));
        TestDb.shown();
        IdProducto n = prod(2, "tPr03x", 7003, null);
        new clsProducto().ActualizaProducto(n, new IdSubGrupo(), new IdGrupo(), new IdColor(), new IdTalla(), new IdMarca());
        assertEquals(0, n.getOpRet());
        // A missing product leaves opRet at 0 and shows a message that embeds error code 2.
        assertEquals(List.of("Error al momento de Actualizar Producto\n\n codigo de error : 2"), TestDb.shown());
    }

    @Test
    void inserListaPreciosGuardaActualizaYAvisaRepetido() throws Exception {
        datos(7004, "p04", null);
        TestDb.exec("insert into almacen.producto (idproducto) values ('tPr04')");
        IdUnidadMedida u = new IdUnidadMedida();
        u.setCodigo("p04");
        IdListaPrecios l = lista(1, null);
        // Op 1 stores the price and also adds the product to warehouse 7004 under unit p04.
        assertEquals("0", new clsProducto().InserListaPrecios(prod(0, "tPr04", 7004, null), l, u, new IdMoneda()));
        assertEquals(1, l.getOpRet());
        assertEquals(1, TestDb.count("select * from almacen.almacen_producto where idproducto = 'tPr04' and idunimed = 'p04'"));
        l = lista(2, null);
        l.setPvp(30.0);
        // Op 2 updates the stored price, here to a pvp of 30.
        assertEquals("0", new clsProducto().InserListaPrecios(prod(0, "tPr04", 7004, null), l, u, new IdMoneda()));
        assertEquals(0, new BigDecimal(30).compareTo((BigDecimal) TestDb.one("select pvp from almacen.precio_producto where idproducto = 'tPr04'")));
        TestDb.shown();
        l = lista(1, null);
        // A second op 1 for the same product and unit is refused with "1", opRet 0 and a message
        // embedding code 1.
        assertEquals("1", new clsProducto().InserListaPrecios(prod(0, "tPr04", 7004, null), l, u, new IdMoneda()));
        assertEquals(0, l.getOpRet());
        assertEquals(List.of("Error al momento de Actualizar precios\n\n codigo de error : 1"), TestDb.shown());
    }

    @Test
    void grabarProducImportarGuardaTodoONada() throws Exception {
        // Import rows have five columns: code, description, an empty cell, a number and an empty
        // cell.
        DefaultTableModel m = new DefaultTableModel(new Object[][]{{"tPr05a", "Uno", "", "18", ""}, {"tPr05b", "Dos", "", "1,8", ""}}, new Object[5]);
        IdProducto p = prod(1, null, null, m);
        assertEquals("0", new clsProducto().GrabarProducImportar(p));
        assertEquals(1, p.getOpRet());
        assertEquals("Dos", TestDb.one("select descripcion from almacen.producto where idproducto = 'tPr05b'"));
        m.setValueAt("tPr05c", 0, 0);
        // Row 0 is renamed to a new code, but row 1 still holds tPr05b, which exists. The call
        // returns "1" and tPr05c is not kept either, so the import is all or nothing.
        assertEquals("1", new clsProducto().GrabarProducImportar(prod(1, null, null, m)));
        assertEquals(0, TestDb.count("select * from almacen.producto where idproducto = 'tPr05c'"));
    }

    @Test
    void grabarProducStocksImportarPoneElStock() throws Exception {
        datos(7006, "p06", "tPr06");
        // Row layout: product, warehouse as text, an empty cell, unit, stock, and three more
        // numeric cells. The stock of 8 replaces the seeded 5.
        DefaultTableModel m = new DefaultTableModel(new Object[][]{{"tPr06", "7006", "", "p06", "8", "1", "20", "2.5"}}, new Object[8]);
        assertEquals("0", new clsProducto().GrabarProduc_stocksImportar(prod(1, null, null, m)));
        assertEquals(0, new BigDecimal(8).compareTo((BigDecimal) TestDb.one("select stock from almacen.almacen_producto where idproducto = 'tPr06'")));
    }

    @Test
    void grabarListaPreciosImportaLosTresTiposDePrecio() throws Exception {
        datos(7007, "p07", null);
        TestDb.exec("insert into almacen.producto (idproducto, codbar) values ('tPr07', 'tPr07B')");
        // The row names the product by barcode; tPr07B resolves to tPr07, as the "0tPr07;p07"
        // results show.
        Object[] fila = {"tPr07B", "p07", "10", "1", "15", "14", "13", "1", "50", "40", "30"};
        IdProducto p = prod(1, null, 7007, new DefaultTableModel(new Object[][]{fila}, new Object[11]));
        assertEquals("0", new clsProducto().GrabarListaPrecios(p));
        assertEquals(1, p.getOpRet());
        // The second and third price importers return "0" followed by the product and unit joined
        // by a semicolon, not a bare code.
        assertEquals("0tPr07;p07", new clsProducto().GrabarListaPrecios_2(p));
        assertEquals("0tPr07;p07", new clsProducto().GrabarListaPrecios_3(p));
        // Together the three calls leave three price rows in list 1 and one warehouse row.
        assertEquals(3, TestDb.count("select * from almacen.precio_producto where idproducto = 'tPr07' and idlista_precio = 1"));
        assertEquals(1, TestDb.count("select * from almacen.almacen_producto where idproducto = 'tPr07' and idalmacen = 7007"));
        fila[0] = "tPr07x";
        IdProducto n = prod(1, null, 7007, new DefaultTableModel(new Object[][]{fila}, new Object[11]));
        // A barcode that matches no product makes the first importer return "1" and leave opRet at
        // 0.
        assertEquals("1", new clsProducto().GrabarListaPrecios(n));
        assertEquals(0, n.getOpRet());
    }

    @Test
    void grabarSeriesGuardaCaracteristicasYAvisaSerieRegistrada() throws Exception {
        IdSeriesProductos s = new IdSeriesProductos();
        s.setOp(1);
        s.setIdCaracteristica("tSe08");
        s.setModelo("M1");
        assertEquals("0", new clsProducto().GrabarSereiesfacturas(s));
        assertEquals("M1", TestDb.one("select modelo from almacen.caracteristica where idcaracteristica = 'tSe08'"));
        TestDb.shown();
        // Saving the same characteristic id a second time returns "-2" and shows that the serial
        // is already registered.
        assertEquals("-2", new clsProducto().GrabarSereiesfacturas(s));
        assertEquals(List.of("Nro de Serie registrada"), TestDb.shown());
    }

    @Test
    void actualizarInventarioTomaElStockComoSaldoInicial() throws Exception {
        datos(7009, "p09", "tPr09");
        // The result is an Object array; {"Ok"} on success, after which stock_inicial equals the
        // stock of 5.
        assertArrayEquals(new Object[]{"Ok"}, new clsProducto().ActualizarInventario(prod(0, "tPr09", 7009, null)));
        assertEquals(0, new BigDecimal(5).compareTo((BigDecimal) TestDb.one("select stock_inicial from almacen.almacen_producto where idproducto = 'tPr09'")));
        // A product missing from the warehouse returns {"1"}.
        assertArrayEquals(new Object[]{"1"}, new clsProducto().ActualizarInventario(prod(0, "tPr09x", 7009, null)));
    }

    @Test
    void listadosDanLasFilasDelProducto() throws Exception {
        datos(7010, "p10", "tPr10");
        // Price, serial, characteristic and kardex rows are seeded so each listing below has one
        // row to return for tPr10.
        TestDb.exec("insert into almacen.precio_producto (idlista_precio, idproducto, idunimed, idtipos_precio, pvp) values (1, 'tPr10', 'p10', '0001', 9)");
        TestDb.exec("insert into almacen.serie_producto (idproducto, idalmacen, serie) values ('tPr10', 7010, 'tSe10')");
        TestDb.exec("insert into almacen.caracteristica (idcaracteristica, idproducto) values ('tSe10', 'tPr10')");
        TestDb.exec("insert into almacen.kardex (idalmacen, idproducto, ingreso) values (7010, 'tPr10', 5)");
        String w = "where idproducto = 'tPr10'";
        assertEquals("Prod", new clsProducto().ListProductos(cond(w)).getValueAt(0, 1));
        assertTrue(new clsProducto().ListarProductos(cond(w)).next());
        assertEquals("tSe10", new clsProducto().ListSeriesProductos(cond(w)).getValueAt(0, 4));
        assertEquals("p10", new clsProducto().ListarPreciosProductos(cond(w)).getValueAt(0, 21));
        clsProducto c = new clsProducto();
        // The ResultSet is read before the instance's connection is closed.
        assertTrue(c.ObtenerPreciosProductos(cond(w)).next());
        c.closeConnection();
        // Three rows for types up to 0003 show that the database already holds price types 0001 to
        // 0003; this test does not seed them.
        assertEquals(3, new clsProducto().ListarTipoPrecios(cond("where idtipos_precio <= '0003'")).getRowCount());
        assertEquals(1, new clsProducto().ListarListaPrecios(cond("where idlista_precio = 1")).getRowCount());
        assertEquals(7010, new clsProducto().SeleccionarStock(cond(w)).getValueAt(0, 1));
        assertEquals(0, new BigDecimal(5).compareTo((BigDecimal) new clsProducto().listarStock(cond(w)).getValueAt(0, 4)));
        assertEquals("tSe10", new clsProducto().ListarSeries(cond(w)).getValueAt(0, 3));
        assertEquals("tSe10", new clsProducto().ListarSeriesproductos(cond(w)).getValueAt(0, 1));
        // This view returns the value at column 4 as a Long, so the expected value is written as
        // 1L.
        assertEquals(1L, new clsProducto().v_listar_series_productos(cond(w)).getValueAt(0, 4));
        assertEquals("tSe10", new clsProducto().v_listar_series_producto_det(cond(w)).getValueAt(0, 1));
        assertEquals("tSe10", new clsProducto().v_listar_caracteristicas(cond(w)).getValueAt(0, 0));
        assertEquals(1, new clsProducto().Lista_de_precios_rpt(cond(w)).getRowCount());
        assertTrue(new clsProducto().Lista_de_precios_rpt_r(cond(w)).next());
        assertEquals(1, new clsProducto().v_listar_producto_kardex(cond(w)).getRowCount());
        assertEquals("Prod", new clsProducto().v_listar_productos(cond(w)).getValueAt(0, 1));
        assertEquals(1, new clsProducto().V_LISTAR_MODEL_COLOR_PROD(cond(w)).getRowCount());
        assertEquals("Alm", new clsProducto().V_DETALMACENPRODUCTO(cond(w)).getValueAt(0, 1));
        // The last four views take an IdSistema rather than an IdProduct, but they use the same
        // where clause.
        IdSistema s = new IdSistema();
        s.setCondicion(w);
        assertEquals(1, new clsProducto().v_producto_stock(s).getRowCount());
        assertEquals(1, new clsProducto().v_precios(s).getRowCount());
        assertEquals(0, new BigDecimal(5).compareTo((BigDecimal) new clsProducto().v__producto__search(s).getValueAt(0, 5)));
        assertEquals(1, new clsProducto().v_producto_stock_detallado(s).getRowCount());
    }
}

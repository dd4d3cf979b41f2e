/*
 * Tests how clsAlmacen saves, updates and deletes warehouses, and its many listings across the
 * almacen, archivo and seguridad schemas. Helpers build IdAlmacen and IdAlmacenTienda requests and
 * seed warehouses with stock, company, branch and store chains, and users. Each test uses its own
 * numeric ids and codes, so other tests' rows don't match its conditions. A save returns "1" with
 * opRet 1, or "-1" for a duplicate. An update returns "-2" when the warehouse is missing. A delete
 * returns "0" when deleted, "1" when in use and "2" when missing.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdAlmacen;
import milabex.layeridentidad.configuracion.IdAlmacenTienda;
import milabex.layeridentidad.sistema.IdSistema;

class clsAlmacenTest {

    /**
     * Builds a warehouse request. Deletes pass the bare id as cond, and listings pass a full where
     * clause.
     */
    private static IdAlmacen id(int op, String cod, String tienda, String cond) {
        IdAlmacen a = new IdAlmacen();
        a.setOp(op);
        a.setCod_almacen(cod);
        a.setNombre("Alm " + cod);
        a.setDireccion("Av 1");
        a.setEstado("1");
        a.setCod_usuario("u1");
        a.setIdTienda(tienda);
        a.setPredeterminado(true);
        a.setCondicion(cond);
        return a;
    }

    private static IdAlmacenTienda tienda(int op, String cod) {
        IdAlmacenTienda t = new IdAlmacenTienda();
        t.setOp(op);
        t.setCod_tienda(cod);
        t.setEstado("1");
        return t;
    }

    /** Warehouse n with product "tAl"+n in unit "a"+(n%100), stock 4 at cost 2.5. */
    private static void almacen(int n) throws Exception {
        // For example, 7205 gives product "tAl7205" and unit "a5" (7205 % 100 = 5).
        String p = "tAl" + n, u = "a" + (n % 100);
        TestDb.exec("insert into almacen.almacen (idalmacen, nombre) values (?, 'Alm')", n);
        TestDb.exec("insert into almacen.producto (idproducto, descripcion) values (?, 'Prod')", p);
        TestDb.exec("insert into almacen.unidad_medida (codigo) values (?)", u);
        // A stock of 4 at an average cost of 2.5 gives 4 × 2.5 = 10, the value the stock listing
        // reports in column 10.
        TestDb.exec("insert into almacen.almacen_producto (idalmacen, idproducto, idunimed, stock, costo_promedio) values (?, ?, ?, 4, 2.5)", n, p, u);
    }

    @Test
    void insertarAlmacenGuardaConSuTienda() throws Exception {
        tienda("tT72");
        TestDb.shown();
        IdAlmacen a = id(1, "7201", "tT72", null);
        // Because a store id is given, the save also links the warehouse to tT72 with
        // predeterminado true, taken from the request; the second argument is null here.
        assertEquals("1", new clsAlmacen().InsertarAlmacen(a, null));
        assertEquals(1, a.getOpRet());
        assertEquals(List.of("Proceso Efectuado con Exito"), TestDb.shown());
        assertEquals(true, TestDb.one("select predeterminado from almacen.almacen_tienda where idalmacen = 7201 and cod_tienda = 'tT72'"));
        IdAlmacen dup = id(1, "7201", null, null);
        // Saving the same code again returns "-1", leaves opRet at 0 and shows no message.
        assertEquals("-1", new clsAlmacen().InsertarAlmacen(dup, null));
        assertEquals(0, dup.getOpRet());
        assertEquals(List.of(), TestDb.shown());
    }

    @Test
    void updateAlmacenActualizaYLoEnlazaALaTienda() throws Exception {
        almacen(7202);
        tienda("tT72b");
        TestDb.shown();
        IdAlmacen a = id(2, "7202", null, null);
        assertEquals("1", new clsAlmacen().UpdateAlmacen(a, tienda(1, "tT72b")));
        assertEquals(1, a.getOpRet());
        assertEquals(List.of("Proceso Efectuado con Exito"), TestDb.shown());
        assertEquals("Alm 7202", TestDb.one("select nombre from almacen.almacen where idalmacen = 7202"));
        assertEquals(1, TestDb.count("select * from almacen.almacen_tienda where idalmacen = 7202 and cod_tienda = 'tT72b'"));
        // Warehouse 7299 was never created, so the update returns "-2".
        assertEquals("-2", new clsAlmacen().UpdateAlmacen(id(2, "7299", null, null), tienda(1, "tT72b")));
    }

    @Test
    void eliminarAlmacenBorraOAvisaEnUso() throws Exception {
        almacen(7203);
        // 7204 has no products while 7203 holds stock. So 7204 is deleted ("0"), 7203 is reported
        // in use ("1"), and a second delete of 7204 finds nothing ("2").
        TestDb.exec("insert into almacen.almacen (idalmacen) values (7204)");
        assertEquals("0", new clsAlmacen().EliminarAlmacen(id(0, null, null, "7204")));
        assertEquals("1", new clsAlmacen().EliminarAlmacen(id(0, null, null, "7203")));
        assertEquals("2", new clsAlmacen().EliminarAlmacen(id(0, null, null, "7204")));
        assertEquals(1, TestDb.count("select * from almacen.almacen where idalmacen = 7203"));
    }

    @Test
    void listadosDanElAlmacenYSuStock() throws Exception {
        almacen(7205);
        // Seeds an inventory type so that ListarTipoInv has a row to return.
        TestDb.exec("insert into almacen.tipo_inv values ('tI72', 'Inicial', '1')");
        String w = "where idalmacen = 7205";
        assertEquals("Alm", new clsAlmacen().SeleccionarAlmacen(id(0, null, null, w)).getValueAt(0, 1));
        assertEquals("Alm", new clsAlmacen().ListarAlmacen(id(0, null, null, w)).getValueAt(0, 1));
        assertEquals("Alm", new clsAlmacen().Seleccionar(id(0, null, null, w)).getValueAt(0, 1));
        assertEquals("Alm", new clsAlmacen().V_ALMACEN(id(0, null, null, w)).getValueAt(0, 1));
        IdSistema s = new IdSistema();
        s.setCondicion(w);
        // V_ALMACEN_R returns a result set rather than a table model, so the check is only that a
        // row exists.
        assertTrue(new clsAlmacen().V_ALMACEN_R(s).next());
        assertEquals("Inicial", new clsAlmacen().ListarTipoInv(id(0, null, null, "where codigo = 'tI72'")).getValueAt(0, 1));
        assertEquals("tAl7205", new clsAlmacen().v_listar_stock_producto(id(0, null, null, w)).getValueAt(0, 1));
        // Uses compareTo because BigDecimal.equals also compares scale, and the listed total may
        // have a different scale from new BigDecimal(10).
        assertEquals(0, new java.math.BigDecimal(10).compareTo((java.math.BigDecimal) new clsAlmacen().v_listar_stock_almacen(id(0, null, null, w)).getValueAt(0, 10)));
    }

    /** Company, branch and store t ("Emp", "Suc", "Tienda"). */
    private static void tienda(String t) throws Exception {
        // The same code t serves as the company, branch and store id, so each level points to the
        // one above it.
        TestDb.exec("insert into archivo.empresa (cod_coop, nom_coop) values (?, 'Emp')", t);
        TestDb.exec("insert into archivo.sucursal (idsucursal, idempresa, nombre) values (?, ?, 'Suc')", t, t);
        TestDb.exec("insert into archivo.tienda (idtienda, idsucursal, nombre) values (?, ?, 'Tienda')", t, t);
    }

    @Test
    void listadosDeLasTiendasDelAlmacen() throws Exception {
        almacen(7206);
        tienda("tT7206");
        // Links warehouse 7206 to the store with a full-row insert, so the listings can join
        // warehouse, store, branch and company.
        TestDb.exec("insert into almacen.almacen_tienda values (7206, 'tT7206', '1', true)");
        String w = "where idalmacen = 7206";
        assertEquals("Tienda", new clsAlmacen().SeleccionarAlmacenTienda(id(0, null, null, w)).getValueAt(0, 3));
        assertEquals("tT7206", new clsAlmacen().getAlmacenTienda(id(0, null, null, w)).getValueAt(0, 2));
        assertEquals("tAl7206", new clsAlmacen().ListadoAlmacenTienda(id(0, null, null, w)).getValueAt(0, 4));
        assertEquals("Suc", new clsAlmacen().SeleccionarAlmacenTiendaSucur(id(0, null, null, w)).getValueAt(0, 5));
        assertEquals("Emp", new clsAlmacen().SeleccionarAlmacenTiendaSucurEmp(id(0, null, null, w)).getValueAt(0, 7));
        assertEquals("Emp", new clsAlmacen().ListarTiendasEmpresa(id(0, null, null, "where idtienda = 'tT7206'")).getValueAt(0, 5));
    }

    @Test
    void listadosDeLosUsuariosDelAlmacen() throws Exception {
        almacen(7207);
        TestDb.exec("insert into seguridad.usuario (usuario) values ('tU7207')");
        // The user id is generated, so it is read back and joined into the listing's condition.
        Object u = TestDb.one("select idusuario from seguridad.usuario where usuario = 'tU7207'");
        TestDb.exec("insert into almacen.almacen_usuario (idalmacen, idusuario, predeterminado) values (7207, ?, true)", u);
        assertEquals(true, new clsAlmacen().Listaralmacenusuario(id(0, null, null, "where idusuario = " + u)).getValueAt(0, 3));
        assertEquals("tU7207", new clsAlmacen().ListadoAlmacenUserDet(id(0, null, null, "where idalmacen = 7207")).getValueAt(0, 2));
    }
}

package milabex.layerdata.compras;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import milabex.TestDb;
import milabex.layeridentidad.compras.IdCompras;

/** Rows the purchase tests share: supplier, stock, grid rows and a purchase. */
final class Comp {
    private Comp() {
    }

    /** Supplier v, and product p with unit u in warehouse a holding s units (made when missing). */
    static void stock(String v, int a, String p, String u, double s) throws Exception {
        TestDb.exec("insert into proveedor (cod_proveedor, razon_social, ruc) values (?, 'Prov', '20') on conflict do nothing", v);
        TestDb.exec("insert into almacen.almacen (idalmacen, nombre) values (?, 'Alm') on conflict do nothing", a);
        TestDb.exec("insert into almacen.unidad_medida (codigo, nombre) values (?, 'Und') on conflict do nothing", u);
        TestDb.exec("insert into almacen.producto (idproducto, descripcion) values (?, 'Prod') on conflict do nothing", p);
        TestDb.exec("insert into almacen.almacen_producto (idalmacen, idproducto, idunimed, stock) values (?, ?, ?, ?) on conflict do nothing", a, p, u, s);
    }

    static double stock(int a, String p) throws Exception {
        return ((Number) TestDb.one("select sum(stock) from almacen.almacen_producto where idalmacen = ? and idproducto = ?", a, p)).doubleValue();
    }

    static Object one(String sql, Object... args) throws Exception {
        Object o = TestDb.one(sql, args);
        return o == null ? null : o.toString();
    }

    /** A row of n cells "0", with the cells given as index, value pairs. */
    static Object[] fila(int n, Object... kv) {
        Object[] r = new Object[n];
        java.util.Arrays.fill(r, "0");
        for (int i = 0; i < kv.length; i += 2) {
            r[(Integer) kv[i]] = kv[i + 1];
        }
        return r;
    }

    static DefaultTableModel modelo(int cols, Object[]... filas) {
        DefaultTableModel m = new DefaultTableModel(0, cols);
        for (Object[] f : filas) {
            m.addRow(f);
        }
        return m;
    }

    /** A purchase grid line: qty of p (unit u) into warehouse a at 10, from warehouse old holding qold, order line it. */
    static Object[] linea(String p, String u, int a, String qty, int old, String qold, int it) {
        return fila(26, 0, p, 1, "" + a, 5, qty, 11, "10", 15, "10", 17, "" + old, 18, u, 19, "", 21, "" + it, 23, qold, 24, "1");
    }

    /** Purchase c (op) of supplier v, document series s number 1, lines of product p (unit u) into warehouse a, serial ser. */
    static IdCompras compra(int op, String c, String v, String s, String p, String u, int a, String qty, String ser) {
        IdCompras id = new IdCompras();
        id.setOp(op);
        id.setOp1(1);
        id.setOp3(1);
        id.setIdcompra(c);
        id.setIdusuario("u1");
        id.setSerie(s);
        id.setNrocomprobante("1");
        id.setTipo_comprobante("01");
        id.setIdproveedor(v);
        id.setIdTienda("T1");
        id.setAnio("2026");
        id.setIdmeses("12");
        id.setIdmes("12");
        id.setEstado("1");
        id.setTotal("10");
        id.setIgv("1.8");
        id.setValor_venta("8.2");
        id.setFec_documento("2026-12-01");
        id.setFec_ing_sistema("2026-12-01");
        id.setData(new ArrayList<Object>());
        id.setDet_compra(modelo(26, linea(p, u, a, qty, a, qty, 0)));
        id.setSeries(ser == null ? modelo(40) : modelo(40, fila(40, 0, p, 4, ser, 10, "1", 11, u, 36, "", 39, "" + a)));
        id.setCreditos(modelo(8));
        return id;
    }
}

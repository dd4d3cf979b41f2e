package milabex.layerdata.almacen;

import javax.swing.table.DefaultTableModel;

import milabex.TestDb;

/** Rows the warehouse tests share: warehouses, products and their stock, table rows. */
final class Alm {
    private Alm() {
    }

    /** Product p with unit u in warehouse a holding s units (warehouse, unit and product are made when missing). */
    static void stock(int a, String p, String u, double s) throws Exception {
        TestDb.exec("insert into almacen.almacen (idalmacen, nombre) values (?, 'Alm') on conflict do nothing", a);
        TestDb.exec("insert into almacen.unidad_medida (codigo, nombre) values (?, 'Und') on conflict do nothing", u);
        TestDb.exec("insert into almacen.producto (idproducto, descripcion) values (?, 'Prod') on conflict do nothing", p);
        TestDb.exec("insert into almacen.almacen_producto (idalmacen, idproducto, idunimed, stock) values (?, ?, ?, ?)", a, p, u, s);
    }

    /** Store t (with its company and branch) and series s of a new voucher type for transaction tr; answers the type. */
    static String serie(String t, String tr, String s) throws Exception {
        TestDb.exec("insert into archivo.empresa (cod_coop, nom_coop) values (?, 'Emp')", t);
        TestDb.exec("insert into archivo.sucursal (idsucursal, idempresa, nombre) values (?, ?, 'Suc')", t, t);
        TestDb.exec("insert into archivo.tienda (idtienda, idsucursal, nombre) values (?, ?, 'Tda')", t, t);
        Object tc = TestDb.one("insert into tipcomprobante (nombre) values ('Doc') returning idtipcomprobante");
        TestDb.exec("insert into archivo.config_serie (idtransaccion, idtipcomprobante, num_serie, idtienda) values (?, ?, ?, ?)", tr, tc, s, t);
        return tc.toString();
    }

    /** Serial number s of product p, in stock in warehouse a. */
    static void serieProducto(int a, String p, String s) throws Exception {
        TestDb.exec("insert into almacen.serie_producto (idproducto, idalmacen, serie) values (?, ?, ?)", p, a, s);
    }

    static double stock(int a, String p) throws Exception {
        return ((Number) TestDb.one("select sum(stock) from almacen.almacen_producto where idalmacen = ? and idproducto = ?", a, p)).doubleValue();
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

    static DefaultTableModel modelo(Object[]... filas) {
        DefaultTableModel m = new DefaultTableModel(0, filas.length > 0 ? filas[0].length : 45);
        for (Object[] f : filas) {
            m.addRow(f);
        }
        return m;
    }
}

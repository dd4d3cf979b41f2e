/*
 * Holds one purchase and its detail-line values, and flattens chosen fields into Object arrays
 * through toDetalleCompra, toGenCorrelCompra and toGrabarNCredito. Those methods read the fields
 * directly, so the caller sets the needed fields first and calls the method afterwards. Each call
 * builds a new array from the current values. The int and double fields go into the arrays boxed,
 * as 0 or 0.0 when never set. The BigDecimal, String and Integer fields go in as null when never
 * set.
 */
package milabex.layeridentidad.compras;

import java.math.BigDecimal;

/** The values that clsCompras send and read. */
public class IdCompra {
    private String condicion;
    /**
     * The getter returns the same table model object that was passed to the setter, so edits to
     * its rows are shared with whoever set it.
     */
    private javax.swing.table.DefaultTableModel model;
    private boolean afecta_stock;
    private int anio;
    private String cadena_sql;
    /**
     * A field separate from id_compra, with its own accessors; toGrabarNCredito sends both, with
     * id_compra at index 1 and id__compra at index 2.
     */
    private int id__compra;
    private int id_compra;
    private int id_inventario;
    private int id_mes;
    private String id_sucursal;
    private BigDecimal imp_costofinal;
    private BigDecimal imp_dscto;
    private BigDecimal imp_flete;
    private BigDecimal imp_igv;
    private BigDecimal imp_incluido;
    private BigDecimal imp_total;
    private String lote;
    private BigDecimal peso;
    private BigDecimal porcent_dcsto;
    private BigDecimal porcent_igv;
    private BigDecimal valor_venta;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public javax.swing.table.DefaultTableModel getModel() {
        return model;
    }

    public void setModel(javax.swing.table.DefaultTableModel model) {
        this.model = model;
    }

    public boolean isAfecta_stock() {
        return afecta_stock;
    }

    public void setAfecta_stock(boolean afecta_stock) {
        this.afecta_stock = afecta_stock;
    }

    public int getAnio() {
        return anio;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public String getCadena_sql() {
        return cadena_sql;
    }

    public void setCadena_sql(String cadena_sql) {
        this.cadena_sql = cadena_sql;
    }

    public int getId__compra() {
        return id__compra;
    }

    public void setId__compra(int id__compra) {
        this.id__compra = id__compra;
    }

    public int getId_compra() {
        return id_compra;
    }

    public void setId_compra(int id_compra) {
        this.id_compra = id_compra;
    }

    public int getId_inventario() {
        return id_inventario;
    }

    public void setId_inventario(int id_inventario) {
        this.id_inventario = id_inventario;
    }

    public int getId_mes() {
        return id_mes;
    }

    public void setId_mes(int id_mes) {
        this.id_mes = id_mes;
    }

    public String getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(String id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public BigDecimal getImp_costofinal() {
        return imp_costofinal;
    }

    public void setImp_costofinal(BigDecimal imp_costofinal) {
        this.imp_costofinal = imp_costofinal;
    }

    public BigDecimal getImp_dscto() {
        return imp_dscto;
    }

    public void setImp_dscto(BigDecimal imp_dscto) {
        this.imp_dscto = imp_dscto;
    }

    public BigDecimal getImp_flete() {
        return imp_flete;
    }

    public void setImp_flete(BigDecimal imp_flete) {
        this.imp_flete = imp_flete;
    }

    public BigDecimal getImp_igv() {
        return imp_igv;
    }

    public void setImp_igv(BigDecimal imp_igv) {
        this.imp_igv = imp_igv;
    }

    public BigDecimal getImp_incluido() {
        return imp_incluido;
    }

    public void setImp_incluido(BigDecimal imp_incluido) {
        this.imp_incluido = imp_incluido;
    }

    public BigDecimal getImp_total() {
        return imp_total;
    }

    public void setImp_total(BigDecimal imp_total) {
        this.imp_total = imp_total;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public BigDecimal getPorcent_dcsto() {
        return porcent_dcsto;
    }

    public void setPorcent_dcsto(BigDecimal porcent_dcsto) {
        this.porcent_dcsto = porcent_dcsto;
    }

    public BigDecimal getPorcent_igv() {
        return porcent_igv;
    }

    public void setPorcent_igv(BigDecimal porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    public BigDecimal getValor_venta() {
        return valor_venta;
    }

    public void setValor_venta(BigDecimal valor_venta) {
        this.valor_venta = valor_venta;
    }

    /**
     * Fourteen elements in a fixed order that the receiver reads by position. cantidad goes in as
     * an Integer that may be null and precio as a Double. A line that never had either set
     * therefore carries null at index 6 and 0.0 at index 7.
     */
    public Object[] toDetalleCompra() {
        return new Object[]{op, id_compra, item, id_producto, id_unimed, id_almacen, cantidad, precio,
            imp_dscto, imp_igv, valor_venta, imp_total, imp_costofinal, porcent_igv};
    }

    /**
     * Every element is boxed. If only setId_sucursal was called, the array is {0, 0, id_sucursal},
     * because both int fields default to 0.
     */
    public Object[] toGenCorrelCompra() {
        return new Object[]{anio, id_mes, id_sucursal};
    }

    /**
     * Nine elements, led by op as in toDetalleCompra, then both purchase ids, id_sucursal, anio
     * and id_mes. The last three are valor_venta, imp_igv and imp_total, each null if not set.
     */
    public Object[] toGrabarNCredito() {
        return new Object[]{op, id_compra, id__compra, id_sucursal, anio, id_mes, valor_venta, imp_igv, imp_total};
    }

    /**
     * Declared below the array methods, which can still read it because Java resolves instance
     * fields by name, not by their position in the file.
     */
    private int op;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Boxed Integer, so it stays null rather than 0 until set, unlike the primitive fields around
     * it.
     */
    private Integer cantidad;

    public Integer getCantidad() {
        return cantidad;
    }

    public void setCantidad(Integer cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * A double rather than a BigDecimal like the amount fields, so it holds a binary
     * floating-point value; it is 0.0 when unset.
     */
    private double precio;

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    private String id_producto;

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    private int id_unimed;

    public int getId_unimed() {
        return id_unimed;
    }

    public void setId_unimed(int id_unimed) {
        this.id_unimed = id_unimed;
    }

    /**
     * Index 5 of toDetalleCompra; it is 0 if never set.
     */
    private int id_almacen;

    public int getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    private int idEstado;

    public int getIdEstado() {
        return idEstado;
    }

    public void setIdEstado(int idEstado) {
        this.idEstado = idEstado;
    }
}

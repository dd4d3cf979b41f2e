/*
 * Holds inventory header and line values and turns them into positional Object[] argument lists,
 * one builder per procedure named in the builders' comments. The builders read only the id, item,
 * description, user, warehouse, product, unit, quantity, cost and total fields, plus the int
 * passed in. op, condicion, params and the two table models therefore reach callers only through
 * their own getters. Each array's element order matches the order listed in its comment, so
 * reordering a return line moves a value into another slot.
 */
package milabex.layeridentidad.almacen;

/** The values that clsInventarios send and read. */
public class IdInventario {
    private String condicion;
    private javax.swing.table.DefaultTableModel modelDetalle;
    private int op;
    /**
     * params is a raw ArrayList stored by reference. Elements added to the caller's list later
     * show up here.
     */
    private java.util.ArrayList params;
    private javax.swing.table.DefaultTableModel series;
    private int opRet;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public javax.swing.table.DefaultTableModel getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(javax.swing.table.DefaultTableModel modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public java.util.ArrayList getParams() {
        return params;
    }

    public void setParams(java.util.ArrayList params) {
        this.params = params;
    }

    public javax.swing.table.DefaultTableModel getSeries() {
        return series;
    }

    public void setSeries(javax.swing.table.DefaultTableModel series) {
        this.series = series;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    /** almacen.isp_delete_item_invi: inventory and item. */
    public Object[] toDeleteDetInventario() {
        // The Integer fields go in as they are, so an unset idinventario or item appears as null
        // in the array rather than 0.
        return new Object[]{getIdinventario(), getItem()};
    }

    /** almacen.isp_grabar_inventario: op, inventory (op 2), warehouse, description, user. */
    public Object[] toSaveInventario(int arg0) {
        // arg0 comes first and the op field is never read. idalmacen is an int, so it is boxed and
        // is 0 when never set.
        return new Object[]{arg0, getIdinventario(), getIdalmacen(), getDescripcion(), getIdusuario()};
    }

    /** almacen.isp_grabar_det_inventario: op, inventory, warehouse, product, unit, quantity, cost, total. */
    public Object[] toSaveDetInventario(int arg0) {
        // total is taken as stored, not derived: with cantidad 3 and costo 2.5 the array carries
        // total 0.0 unless setTotal(7.5) was called.
        return new Object[]{arg0, getIdinventario(), getIdalmacen(), getIdproducto(), getIdUnimed(),
            getCantidad(), getCosto(), getTotal()};
    }

    private Integer idinventario;
    private Integer item;
    private String descripcion;
    private String idusuario;

    public Integer getIdinventario() {
        return idinventario;
    }

    public void setIdinventario(Integer idinventario) {
        this.idinventario = idinventario;
    }

    public Integer getItem() {
        return item;
    }

    public void setItem(Integer item) {
        this.item = item;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    private double cantidad;

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    private double costo;

    public double getCosto() {
        return costo;
    }

    public void setCosto(double costo) {
        this.costo = costo;
    }

    private double total;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    private int idalmacen;

    public int getIdalmacen() {
        return idalmacen;
    }

    public void setIdalmacen(int idalmacen) {
        this.idalmacen = idalmacen;
    }

    private String idproducto;

    public String getIdproducto() {
        return idproducto;
    }

    public void setIdproducto(String idproducto) {
        this.idproducto = idproducto;
    }

    private String idUnimed;

    public String getIdUnimed() {
        return idUnimed;
    }

    public void setIdUnimed(String idUnimed) {
        this.idUnimed = idUnimed;
    }

    /** almacen.ips_cerrar_inv_almacen: op, inventory, user. */
    public Object[] toCloseInvetory(int arg0) {
        // Three elements, arg0 first; an unset idusuario goes in as null.
        return new Object[]{arg0, getIdinventario(), getIdusuario()};
    }
}

package milabex.layeridentidad.almacen;

/** The values that clsInventarios send and read. */
public class IdInventario {
    private String condicion;
    private javax.swing.table.DefaultTableModel modelDetalle;
    private int op;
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

    public Object[] toDeleteDetInventario() {
        return new Object[]{};
    }

    public Object[] toSaveInventario(int arg0) {
        return new Object[]{};
    }

    public Object[] toSaveDetInventario(int arg0) {
        return new Object[]{};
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

    public Object[] toCloseInvetory(int arg0) {
        return new Object[]{};
    }
}

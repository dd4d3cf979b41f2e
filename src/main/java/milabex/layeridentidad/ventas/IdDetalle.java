/*
 * Carries one line's worth of values plus the table models a caller attaches, with plain accessors
 * only. Setters store references as given: a table model passed to setModelDetalle,
 * setModelSeries, setModelVales or setDetalle is the same object the getter later returns, so rows
 * added to it afterwards are visible through the getter. Numeric fields use boxed Double and
 * Integer, and estate is a boxed Boolean, so each reads null until set.
 * IdFacturacion.toSaveDetalleFac reads several of these values to build one saved line.
 */
package milabex.layeridentidad.ventas;

/** The values that clsGarantias, clsGuiaremision, clsMovimientosCaja, clsNotaCredito, clsOtrasSalidas, clsPedidos, clsServicios, clsTransferencias send and read. */
public class IdDetalle {
    /**
     * Typed as ModelClass, a DefaultTableModel subclass, so only that subclass can be set here.
     * The three model fields below accept any DefaultTableModel.
     */
    private milabex.layeridentidad.sistema.ModelClass detalle;
    private String idTienda;
    private String idfacturacion;
    private String idtransaccion;
    private String idvales;
    private javax.swing.table.DefaultTableModel modelDetalle;
    private javax.swing.table.DefaultTableModel modelSeries;
    private javax.swing.table.DefaultTableModel modelVales;
    private String nro_vale;
    /**
     * op9 and opRet are primitive ints that start at 0, unlike the boxed numeric fields further
     * down, which start at null.
     */
    private int op9;
    private int opRet;

    public milabex.layeridentidad.sistema.ModelClass getDetalle() {
        return detalle;
    }

    public void setDetalle(milabex.layeridentidad.sistema.ModelClass detalle) {
        this.detalle = detalle;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIdfacturacion() {
        return idfacturacion;
    }

    public void setIdfacturacion(String idfacturacion) {
        this.idfacturacion = idfacturacion;
    }

    public String getIdtransaccion() {
        return idtransaccion;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    public String getIdvales() {
        return idvales;
    }

    public void setIdvales(String idvales) {
        this.idvales = idvales;
    }

    public javax.swing.table.DefaultTableModel getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(javax.swing.table.DefaultTableModel modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public javax.swing.table.DefaultTableModel getModelSeries() {
        return modelSeries;
    }

    public void setModelSeries(javax.swing.table.DefaultTableModel modelSeries) {
        this.modelSeries = modelSeries;
    }

    public javax.swing.table.DefaultTableModel getModelVales() {
        return modelVales;
    }

    public void setModelVales(javax.swing.table.DefaultTableModel modelVales) {
        this.modelVales = modelVales;
    }

    public String getNro_vale() {
        return nro_vale;
    }

    public void setNro_vale(String nro_vale) {
        this.nro_vale = nro_vale;
    }

    public int getOp9() {
        return op9;
    }

    public void setOp9(int op9) {
        this.op9 = op9;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    /**
     * Boxed Double, so it reads null while unset. Assigning the getter's result to a primitive
     * double then throws NullPointerException through auto-unboxing.
     */
    private Double cantidad;

    public Double getCantidad() {
        return cantidad;
    }

    public void setCantidad(Double cantidad) {
        this.cantidad = cantidad;
    }

    private Double precio;

    public Double getPrecio() {
        return precio;
    }

    public void setPrecio(Double precio) {
        this.precio = precio;
    }

    private Double val_igv;

    public Double getVal_igv() {
        return val_igv;
    }

    public void setVal_igv(Double val_igv) {
        this.val_igv = val_igv;
    }

    private Double porcent_igv;

    public Double getPorcent_igv() {
        return porcent_igv;
    }

    public void setPorcent_igv(Double porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    private Double descuento;

    public Double getDescuento() {
        return descuento;
    }

    public void setDescuento(Double descuento) {
        this.descuento = descuento;
    }

    /**
     * subTotal and total are stored as set; nothing here derives them from cantidad, precio,
     * descuento or val_igv. A quantity of 2 at a price of 5.0 with no discount gives a total of
     * 10.0 only if the caller computes that value and sets it.
     */
    private Double subTotal;

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    private Double total;

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    /**
     * Boxed Boolean, so it has three states: null until set, then true or false. A condition such
     * as if (d.getEstate()) throws NullPointerException while it is null.
     */
    private Boolean estate;

    public Boolean getEstate() {
        return estate;
    }

    public void setEstate(Boolean estate) {
        this.estate = estate;
    }

    /**
     * toSaveDetalleFac reads this together with cantidad, precio, descuento, subTotal, total,
     * idUnimed, idalmacen and estado_det. The idTienda in that array comes from the IdFacturacion,
     * not from this class.
     */
    private String idProducto;

    public String getIdProducto() {
        return idProducto;
    }

    public void setIdProducto(String idProducto) {
        this.idProducto = idProducto;
    }

    private String idUnimed;

    public String getIdUnimed() {
        return idUnimed;
    }

    public void setIdUnimed(String idUnimed) {
        this.idUnimed = idUnimed;
    }

    private String idtipos_precio;

    public String getIdtipos_precio() {
        return idtipos_precio;
    }

    public void setIdtipos_precio(String idtipos_precio) {
        this.idtipos_precio = idtipos_precio;
    }

    /**
     * idlistaprecios and lista are separate Integer fields; setting one does not change the other.
     */
    private Integer idlistaprecios;

    public Integer getIdlistaprecios() {
        return idlistaprecios;
    }

    public void setIdlistaprecios(Integer idlistaprecios) {
        this.idlistaprecios = idlistaprecios;
    }

    private String idpersonal;

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    private Double importe_bruto;

    public Double getImporte_bruto() {
        return importe_bruto;
    }

    public void setImporte_bruto(Double importe_bruto) {
        this.importe_bruto = importe_bruto;
    }

    private Integer idalmacen;

    public Integer getIdalmacen() {
        return idalmacen;
    }

    public void setIdalmacen(Integer idalmacen) {
        this.idalmacen = idalmacen;
    }

    private String estado_det;

    public String getEstado_det() {
        return estado_det;
    }

    public void setEstado_det(String estado_det) {
        this.estado_det = estado_det;
    }

    private Integer lista;

    public Integer getLista() {
        return lista;
    }

    public void setLista(Integer lista) {
        this.lista = lista;
    }
}

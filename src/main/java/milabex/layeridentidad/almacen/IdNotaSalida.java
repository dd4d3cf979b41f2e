/*
 * Holds the fields of an outgoing warehouse note and one of its detail lines, and packs them into
 * Object arrays for Anular, Detalle and NotaSalida, each with a fixed element order. A caller
 * fills the fields through the setters first and then calls one of those three methods. The
 * methods read through the getters at call time, so a value set after an array is built is not in
 * that array. Integer, Long, BigDecimal and String fields stay null until set and go into the
 * arrays as null. The int and boolean fields default to 0 and false.
 */
package milabex.layeridentidad.almacen;

import java.math.BigDecimal;

/** The values that DNotaSalida send and read. */
public class IdNotaSalida {
    private String condicion;
    private Integer id_almacen;
    private String id_usuario;
    /**
     * The setter stores the caller's own table model and the getter returns that same object, so
     * row changes made through either side are visible to the other.
     */
    private javax.swing.table.DefaultTableModel modeloC;
    private BigDecimal costo_unitario;
    private BigDecimal dcantidad;
    private BigDecimal dporcent_igv;
    /**
     * Primitive int, so it is 0 rather than null when never set, and it goes into Detalle boxed as
     * Integer 0.
     */
    private int id_inventario;
    /**
     * Boxed Long, first element of Anular and second element of both Detalle and NotaSalida.
     */
    private Long id_movimientoMov;
    private BigDecimal imp_bruto;
    private BigDecimal imp_dscto;
    private BigDecimal imp_igv;
    private BigDecimal imp_total;
    /**
     * Like id_inventario, it defaults to 0 and is boxed when placed in Detalle.
     */
    private int listaPrecio;
    private String lote;
    /**
     * Goes into the sixth slot of Detalle as a Boolean, and is false unless set.
     */
    private boolean modo_texto;
    private String observaciones;
    private BigDecimal peso;
    private BigDecimal porcent_dcsto;
    private BigDecimal valor_venta;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public Integer getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(Integer id_almacen) {
        this.id_almacen = id_almacen;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public javax.swing.table.DefaultTableModel getModeloC() {
        return modeloC;
    }

    public void setModeloC(javax.swing.table.DefaultTableModel modeloC) {
        this.modeloC = modeloC;
    }

    public BigDecimal getCosto_unitario() {
        return costo_unitario;
    }

    public void setCosto_unitario(BigDecimal costo_unitario) {
        this.costo_unitario = costo_unitario;
    }

    public BigDecimal getDcantidad() {
        return dcantidad;
    }

    public void setDcantidad(BigDecimal dcantidad) {
        this.dcantidad = dcantidad;
    }

    public BigDecimal getDporcent_igv() {
        return dporcent_igv;
    }

    public void setDporcent_igv(BigDecimal dporcent_igv) {
        this.dporcent_igv = dporcent_igv;
    }

    public int getId_inventario() {
        return id_inventario;
    }

    public void setId_inventario(int id_inventario) {
        this.id_inventario = id_inventario;
    }

    public Long getId_movimientoMov() {
        return id_movimientoMov;
    }

    public void setId_movimientoMov(Long id_movimientoMov) {
        this.id_movimientoMov = id_movimientoMov;
    }

    public BigDecimal getImp_bruto() {
        return imp_bruto;
    }

    public void setImp_bruto(BigDecimal imp_bruto) {
        this.imp_bruto = imp_bruto;
    }

    public BigDecimal getImp_dscto() {
        return imp_dscto;
    }

    public void setImp_dscto(BigDecimal imp_dscto) {
        this.imp_dscto = imp_dscto;
    }

    public BigDecimal getImp_igv() {
        return imp_igv;
    }

    public void setImp_igv(BigDecimal imp_igv) {
        this.imp_igv = imp_igv;
    }

    public BigDecimal getImp_total() {
        return imp_total;
    }

    public void setImp_total(BigDecimal imp_total) {
        this.imp_total = imp_total;
    }

    public int getListaPrecio() {
        return listaPrecio;
    }

    public void setListaPrecio(int listaPrecio) {
        this.listaPrecio = listaPrecio;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public boolean isModo_texto() {
        return modo_texto;
    }

    public void setModo_texto(boolean modo_texto) {
        this.modo_texto = modo_texto;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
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

    public BigDecimal getValor_venta() {
        return valor_venta;
    }

    public void setValor_venta(BigDecimal valor_venta) {
        this.valor_venta = valor_venta;
    }

    /** almacen.isp_anularnotaingreso: the note's id and the user. */
    public Object[] Anular() {
        return new Object[]{getId_movimientoMov(), getId_usuario()};
    }

    /** almacen.isp_detnotaingresoalm: op, note id, item and the line's values. */
    public Object[] Detalle() {
        return new Object[]{getOp(), getId_movimientoMov(), getItemD(), getId_producto(),
            getDescripcion_linea(), isModo_texto(), getId_unidadkardex(), getId_unidadingreso(),
            getDcantidad(), getCosto_unitario(), getValor_venta(), getImp_bruto(), getImp_dscto(),
            getPorcent_dcsto(), getImp_igv(), getDporcent_igv(), getImp_total(), getId_estado(),
            getId_inventario(), getId_almacen(), getListaPrecio(), getLote(), getPeso(),
            getObservaciones(), getId_usuario()};
    }

    /** almacen.isp_notasalidaalmacen: op, note id (op 2), warehouse, motive, remarks, user. */
    public Object[] NotaSalida() {
        return new Object[]{getOp(), getId_movimientoMov(), getId_almacen(), getIdmotivo(),
            getObservaciones(), getId_usuario()};
    }

    /**
     * This field is declared after the array methods; Java lets those methods read it regardless
     * of declaration order.
     */
    private String idmotivo;

    public String getIdmotivo() {
        return idmotivo;
    }

    public void setIdmotivo(String idmotivo) {
        this.idmotivo = idmotivo;
    }

    /**
     * Boxed Integer, so an unset op goes as null, not 0, in the first slot of Detalle and
     * NotaSalida.
     */
    private Integer op;

    public Integer getOp() {
        return op;
    }

    public void setOp(Integer op) {
        this.op = op;
    }

    private Integer id_estado;

    public Integer getId_estado() {
        return id_estado;
    }

    public void setId_estado(Integer id_estado) {
        this.id_estado = id_estado;
    }

    /**
     * Third element of Detalle; null until set.
     */
    private Integer itemD;

    public Integer getItemD() {
        return itemD;
    }

    public void setItemD(Integer itemD) {
        this.itemD = itemD;
    }

    private String descripcion_linea;

    public String getDescripcion_linea() {
        return descripcion_linea;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }

    private String id_producto;

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    private String id_unidadkardex;

    public String getId_unidadkardex() {
        return id_unidadkardex;
    }

    public void setId_unidadkardex(String id_unidadkardex) {
        this.id_unidadkardex = id_unidadkardex;
    }

    private String id_unidadingreso;

    public String getId_unidadingreso() {
        return id_unidadingreso;
    }

    public void setId_unidadingreso(String id_unidadingreso) {
        this.id_unidadingreso = id_unidadingreso;
    }
}

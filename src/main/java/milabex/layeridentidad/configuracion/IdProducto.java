/*
 * Holds one product's attributes in mutable fields, each behind a getter and setter that stores
 * whatever it receives without checks, so null is accepted everywhere a reference type is used.
 * The wrapper-typed fields (Boolean, Integer, Double, Date) start as null, while op and opRet are
 * primitive ints that start at 0. A caller therefore cannot tell an unset op from an explicit 0.
 * The only logic beyond get and set is ActualizarInventario, which packs three of these fields
 * into an argument array. Set idalmacen, idProducto and idusuario before calling it, or the array
 * carries nulls in those slots.
 */
package milabex.layeridentidad.configuracion;

/** The values that clsInventarios, clsProducto send and read. */
public class IdProducto {
    private String codbar;
    private String condicion;
    /**
     * The Boolean fields here and below are nullable wrappers that read null until their setter
     * runs. Code that uses one directly in an if or assigns it to a boolean unboxes it, and that
     * throws NullPointerException when the value is still null.
     */
    private Boolean controla_stock;
    /**
     * java.sql.Date is mutable, and the setters keep the caller's reference rather than a copy. A
     * later setTime on that same Date object therefore shows through getDate_act and
     * getFec_creacion.
     */
    private java.sql.Date date_act;
    private String descripcion;
    private String descripcion_larga;
    private Boolean dev_envaces;
    private String estado;
    private java.sql.Date fec_creacion;
    private String generico;
    private String idCombo;
    private String idProducto;
    /**
     * Integer rather than int, so it can be null. It is the first element of the array that
     * ActualizarInventario builds.
     */
    private Integer idalmacen;
    private String idusuario;
    private Boolean impuesto;
    private Boolean inc_barra;
    private Boolean inc_serie;
    private String minicodigo;
    /**
     * Only the reference to the table model is kept. Rows added to or removed from that same model
     * by any holder of it are seen through getModelDetalle, and no copy is ever made.
     */
    private javax.swing.table.DefaultTableModel modelDetalle;
    private String obs_compra;
    private String obs_venta;
    /**
     * A primitive int, so it reads 0 until setOp is called. A holder reused across several calls
     * keeps the last value set.
     */
    private int op;
    private String partida_arancelaria;
    private Boolean perecible;
    private Boolean pide_objetivos;
    /**
     * Nullable Double with no range check. Any value, including negative or NaN, is stored as
     * given.
     */
    private Double porcent_igv;
    private String prod_serv;
    private Boolean reintegro_tributario;
    private Boolean sujeto_persepcion;
    private String ubica_almacen;
    private Boolean vende_pack;
    /**
     * Separate from op and also 0 by default. Setting one does not touch the other.
     */
    private int opRet;

    public String getCodbar() {
        return codbar;
    }

    public void setCodbar(String codbar) {
        this.codbar = codbar;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public Boolean getControla_stock() {
        return controla_stock;
    }

    public void setControla_stock(Boolean controla_stock) {
        this.controla_stock = controla_stock;
    }

    public java.sql.Date getDate_act() {
        return date_act;
    }

    public void setDate_act(java.sql.Date date_act) {
        this.date_act = date_act;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcion_larga() {
        return descripcion_larga;
    }

    public void setDescripcion_larga(String descripcion_larga) {
        this.descripcion_larga = descripcion_larga;
    }

    public Boolean getDev_envaces() {
        return dev_envaces;
    }

    public void setDev_envaces(Boolean dev_envaces) {
        this.dev_envaces = dev_envaces;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public java.sql.Date getFec_creacion() {
        return fec_creacion;
    }

    public void setFec_creacion(java.sql.Date fec_creacion) {
        this.fec_creacion = fec_creacion;
    }

    public String getGenerico() {
        return generico;
    }

    public void setGenerico(String generico) {
        this.generico = generico;
    }

    public String getIdCombo() {
        return idCombo;
    }

    public void setIdCombo(String idCombo) {
        this.idCombo = idCombo;
    }

    public String getIdProducto() {
        return idProducto;
    }

    public void setIdProducto(String idProducto) {
        this.idProducto = idProducto;
    }

    public Integer getIdalmacen() {
        return idalmacen;
    }

    public void setIdalmacen(Integer idalmacen) {
        this.idalmacen = idalmacen;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public Boolean getImpuesto() {
        return impuesto;
    }

    public void setImpuesto(Boolean impuesto) {
        this.impuesto = impuesto;
    }

    public Boolean getInc_barra() {
        return inc_barra;
    }

    public void setInc_barra(Boolean inc_barra) {
        this.inc_barra = inc_barra;
    }

    public Boolean getInc_serie() {
        return inc_serie;
    }

    public void setInc_serie(Boolean inc_serie) {
        this.inc_serie = inc_serie;
    }

    public String getMinicodigo() {
        return minicodigo;
    }

    public void setMinicodigo(String minicodigo) {
        this.minicodigo = minicodigo;
    }

    /**
     * Returns the stored model itself, so edits made through the returned object change what this
     * holder carries.
     */
    public javax.swing.table.DefaultTableModel getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(javax.swing.table.DefaultTableModel modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public String getObs_compra() {
        return obs_compra;
    }

    public void setObs_compra(String obs_compra) {
        this.obs_compra = obs_compra;
    }

    public String getObs_venta() {
        return obs_venta;
    }

    public void setObs_venta(String obs_venta) {
        this.obs_venta = obs_venta;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getPartida_arancelaria() {
        return partida_arancelaria;
    }

    public void setPartida_arancelaria(String partida_arancelaria) {
        this.partida_arancelaria = partida_arancelaria;
    }

    public Boolean getPerecible() {
        return perecible;
    }

    public void setPerecible(Boolean perecible) {
        this.perecible = perecible;
    }

    public Boolean getPide_objetivos() {
        return pide_objetivos;
    }

    public void setPide_objetivos(Boolean pide_objetivos) {
        this.pide_objetivos = pide_objetivos;
    }

    public Double getPorcent_igv() {
        return porcent_igv;
    }

    public void setPorcent_igv(Double porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    public String getProd_serv() {
        return prod_serv;
    }

    public void setProd_serv(String prod_serv) {
        this.prod_serv = prod_serv;
    }

    public Boolean getReintegro_tributario() {
        return reintegro_tributario;
    }

    public void setReintegro_tributario(Boolean reintegro_tributario) {
        this.reintegro_tributario = reintegro_tributario;
    }

    public Boolean getSujeto_persepcion() {
        return sujeto_persepcion;
    }

    public void setSujeto_persepcion(Boolean sujeto_persepcion) {
        this.sujeto_persepcion = sujeto_persepcion;
    }

    public String getUbica_almacen() {
        return ubica_almacen;
    }

    public void setUbica_almacen(String ubica_almacen) {
        this.ubica_almacen = ubica_almacen;
    }

    public Boolean getVende_pack() {
        return vende_pack;
    }

    public void setVende_pack(Boolean vende_pack) {
        this.vende_pack = vende_pack;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    /** Three arguments for almacen.isp_actualizasaldoinicial: warehouse, product and user. */
    public Object[] ActualizarInventario() {
        // The element order is fixed at index 0 idalmacen, index 1 idProducto, index 2 idusuario.
        // For example, with idalmacen 3, idProducto "P01" and idusuario "u1", the result is {3,
        // "P01", "u1"}. Each call builds a new array, so reordering or replacing its elements
        // leaves the fields unchanged. A null field passes through as a null element.
        return new Object[]{getIdalmacen(), getIdProducto(), getIdusuario()};
    }
}

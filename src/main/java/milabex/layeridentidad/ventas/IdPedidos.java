/*
 * Carries an order's values between callers as private fields with plain accessors and no other
 * methods. Every setter stores its argument unchanged and every getter returns the stored value,
 * so nothing is validated, parsed, copied or derived. Amounts such as subtotal, igv, tot_dscto,
 * total, importe_bruto and monto_adelanto are Strings; the ints start at 0, the two booleans at
 * false, and everything else at null. The detalle table model is held by reference, so the caller
 * that set it and any caller that reads it share one object.
 */
package milabex.layeridentidad.ventas;

/** The values that clsCreditos, clsMovimientosCaja, clsNotaCredito, clsOtrasSalidas, clsPedidos, clsServicios send and read. */
public class IdPedidos {
    private String condicion;
    private String date_act;
    /**
     * Holds the same object the caller passed in, so rows added or removed later through either
     * reference show up for both. It reads null until set.
     */
    private javax.swing.table.DefaultTableModel detalle;
    private String dias_credito;
    /**
     * estado and std_credito are separate Strings; nothing here updates one when the other
     * changes.
     */
    private String estado;
    private String facturado;
    /**
     * fec_ini_despacho, fec_proceso, fecha_culminacion, fecha_emision and date_act are independent
     * Strings; no format or ordering among them is checked.
     */
    private String fec_ini_despacho;
    private String fec_proceso;
    private String fecha_culminacion;
    private String fecha_emision;
    /**
     * Held as a String, not a boolean, so any text can be stored; the class gives no meaning to
     * its values.
     */
    private String gen_guia;
    private String idDivisa;
    private String idGenerico;
    private String idTienda;
    private String idTipComprobante;
    private String idbackorder;
    /**
     * idcliente and iddircliente are set separately, and nothing here links the two values.
     */
    private String idcliente;
    private String idcotizacion;
    private String iddircliente;
    /**
     * Kept alongside idpedido, idcotizacion and idbackorder as plain Strings; any of them may be
     * null while the others are set.
     */
    private String idfacturacion;
    private String idformapago;
    /**
     * idigv is an id String kept apart from the igv amount; setting one does not recompute the
     * other.
     */
    private String idigv;
    private String idpedido;
    private String idpersonal;
    private String idruta;
    /**
     * idtipocambio and idDivisa are separate Strings, and nothing here checks them against each
     * other.
     */
    private String idtipocambio;
    private String idtipventa;
    private String idtransaccion;
    private String idusuario;
    /**
     * Stored as text, so total is not computed from subtotal, igv and tot_dscto. With subtotal
     * "100.00" and igv "18.00", total stays whatever was last set, or null if it was never set.
     */
    private String igv;
    private String importe_bruto;
    private String ip_pc;
    /**
     * Independent of total; no check compares it with any other amount.
     */
    private String monto_adelanto;
    /**
     * ip_pc and nom_pc are plain Strings filled by callers; this class does not look them up
     * itself.
     */
    private String nom_pc;
    private String nom_proceso;
    /**
     * serie and nrocomprobante are stored apart; nothing here joins or formats them into one
     * value.
     */
    private String nrocomprobante;
    /**
     * op, op1, op5 and opRet are four separate ints, each 0 until its own setter is called. A
     * caller that sets only op leaves the other three at 0.
     */
    private int op;
    private int op1;
    private int op5;
    /**
     * Spelled opercion, with accessors getOpercion and setOpercion. It is a String and unrelated
     * to the int op fields.
     */
    private String opercion;
    private String serie;
    private String std_credito;
    /**
     * subtotal, tot_dscto and total hold text as given: a null or non-numeric value is accepted
     * and returned unchanged.
     */
    private String subtotal;
    private String tot_dscto;
    private String total;
    /**
     * estate and pendiente are primitive booleans read through isEstate and isPendiente. Both are
     * false on a new instance, so false cannot be told apart from never set.
     */
    private boolean estate;
    private boolean pendiente;
    /**
     * codPedidoret is a String separate from idpedido; setting one does not change the other.
     */
    private String codPedidoret;
    private int opRet;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getDate_act() {
        return date_act;
    }

    public void setDate_act(String date_act) {
        this.date_act = date_act;
    }

    public javax.swing.table.DefaultTableModel getDetalle() {
        return detalle;
    }

    public void setDetalle(javax.swing.table.DefaultTableModel detalle) {
        this.detalle = detalle;
    }

    public String getDias_credito() {
        return dias_credito;
    }

    public void setDias_credito(String dias_credito) {
        this.dias_credito = dias_credito;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFacturado() {
        return facturado;
    }

    public void setFacturado(String facturado) {
        this.facturado = facturado;
    }

    public String getFec_ini_despacho() {
        return fec_ini_despacho;
    }

    public void setFec_ini_despacho(String fec_ini_despacho) {
        this.fec_ini_despacho = fec_ini_despacho;
    }

    public String getFec_proceso() {
        return fec_proceso;
    }

    public void setFec_proceso(String fec_proceso) {
        this.fec_proceso = fec_proceso;
    }

    public String getFecha_culminacion() {
        return fecha_culminacion;
    }

    public void setFecha_culminacion(String fecha_culminacion) {
        this.fecha_culminacion = fecha_culminacion;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public void setFecha_emision(String fecha_emision) {
        this.fecha_emision = fecha_emision;
    }

    public String getGen_guia() {
        return gen_guia;
    }

    public void setGen_guia(String gen_guia) {
        this.gen_guia = gen_guia;
    }

    public String getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(String idDivisa) {
        this.idDivisa = idDivisa;
    }

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIdTipComprobante() {
        return idTipComprobante;
    }

    public void setIdTipComprobante(String idTipComprobante) {
        this.idTipComprobante = idTipComprobante;
    }

    public String getIdbackorder() {
        return idbackorder;
    }

    public void setIdbackorder(String idbackorder) {
        this.idbackorder = idbackorder;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getIdcotizacion() {
        return idcotizacion;
    }

    public void setIdcotizacion(String idcotizacion) {
        this.idcotizacion = idcotizacion;
    }

    public String getIddircliente() {
        return iddircliente;
    }

    public void setIddircliente(String iddircliente) {
        this.iddircliente = iddircliente;
    }

    public String getIdfacturacion() {
        return idfacturacion;
    }

    public void setIdfacturacion(String idfacturacion) {
        this.idfacturacion = idfacturacion;
    }

    public String getIdformapago() {
        return idformapago;
    }

    public void setIdformapago(String idformapago) {
        this.idformapago = idformapago;
    }

    public String getIdigv() {
        return idigv;
    }

    public void setIdigv(String idigv) {
        this.idigv = idigv;
    }

    public String getIdpedido() {
        return idpedido;
    }

    public void setIdpedido(String idpedido) {
        this.idpedido = idpedido;
    }

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    public String getIdruta() {
        return idruta;
    }

    public void setIdruta(String idruta) {
        this.idruta = idruta;
    }

    public String getIdtipocambio() {
        return idtipocambio;
    }

    public void setIdtipocambio(String idtipocambio) {
        this.idtipocambio = idtipocambio;
    }

    public String getIdtipventa() {
        return idtipventa;
    }

    public void setIdtipventa(String idtipventa) {
        this.idtipventa = idtipventa;
    }

    public String getIdtransaccion() {
        return idtransaccion;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getIgv() {
        return igv;
    }

    public void setIgv(String igv) {
        this.igv = igv;
    }

    public String getImporte_bruto() {
        return importe_bruto;
    }

    public void setImporte_bruto(String importe_bruto) {
        this.importe_bruto = importe_bruto;
    }

    public String getIp_pc() {
        return ip_pc;
    }

    public void setIp_pc(String ip_pc) {
        this.ip_pc = ip_pc;
    }

    public String getMonto_adelanto() {
        return monto_adelanto;
    }

    public void setMonto_adelanto(String monto_adelanto) {
        this.monto_adelanto = monto_adelanto;
    }

    public String getNom_pc() {
        return nom_pc;
    }

    public void setNom_pc(String nom_pc) {
        this.nom_pc = nom_pc;
    }

    public String getNom_proceso() {
        return nom_proceso;
    }

    public void setNom_proceso(String nom_proceso) {
        this.nom_proceso = nom_proceso;
    }

    public String getNrocomprobante() {
        return nrocomprobante;
    }

    public void setNrocomprobante(String nrocomprobante) {
        this.nrocomprobante = nrocomprobante;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    public int getOp5() {
        return op5;
    }

    public void setOp5(int op5) {
        this.op5 = op5;
    }

    public String getOpercion() {
        return opercion;
    }

    public void setOpercion(String opercion) {
        this.opercion = opercion;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getStd_credito() {
        return std_credito;
    }

    public void setStd_credito(String std_credito) {
        this.std_credito = std_credito;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getTot_dscto() {
        return tot_dscto;
    }

    public void setTot_dscto(String tot_dscto) {
        this.tot_dscto = tot_dscto;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isEstate() {
        return estate;
    }

    public void setEstate(boolean estate) {
        this.estate = estate;
    }

    public boolean isPendiente() {
        return pendiente;
    }

    public void setPendiente(boolean pendiente) {
        this.pendiente = pendiente;
    }

    public String getCodPedidoret() {
        return codPedidoret;
    }

    public void setCodPedidoret(String codPedidoret) {
        this.codPedidoret = codPedidoret;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

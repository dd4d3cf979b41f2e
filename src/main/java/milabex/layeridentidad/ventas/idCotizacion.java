/*
 * Holds one quotation's header values as plain properties, plus its detail lines as a Swing
 * DefaultTableModel, with a getter and setter for each. No method here combines or checks the
 * values. Until set, strings and the detail model are null, op and opRet are 0, and separacion is
 * false.
 */
package milabex.layeridentidad.ventas;

/** The values that clsCotizacion send and read. */
public class idCotizacion {
    private String adelanto;
    private String anulado;
    private String atencion;
    private String cod_usuario;
    /**
     * Only a getter and setter use this value; nothing in this class reads it otherwise.
     */
    private String condicion;
    private String correlativo;
    /**
     * Detail lines are kept as a table model rather than as a list of objects, so their columns
     * are whatever the caller put in the model.
     */
    private javax.swing.table.DefaultTableModel det_Cotizacion;
    private String estado;
    private String fecha_emision;
    private String glosa;
    private String idDivisa;
    /**
     * The only store field in this class, unlike the credit request, which carries two.
     */
    private String idTienda;
    private String idTipComprobante;
    private String idcliente;
    private String idcotizacion;
    private String iddircliente;
    private String idformapago;
    private String idgarantia;
    private String idpersonal;
    private String idruta;
    private String idtiempoentrega;
    private String idtipocambio;
    private String idtransaccion;
    private String idvalidez;
    private String igv;
    /**
     * This amount, igv, subtotal, tot_dscto, total and adelanto are all text. Nothing here checks
     * that they parse as numbers or that they add up to one another.
     */
    private String importe_bruto;
    private String nropedido;
    private String observaciones;
    /**
     * Defaults to 0 until set; nothing in this class reads it.
     */
    private int op;
    private String serie;
    private String subtotal;
    private String tot_dscto;
    private String total;
    /**
     * A primitive, so it reads false, never null, until set. Its getter follows the boolean naming
     * form isSeparacion.
     */
    private boolean separacion;
    private String idMovretorno;
    /**
     * Together with idMovretorno above, only read and written through its own getter and setter.
     */
    private int opRet;

    public String getAdelanto() {
        return adelanto;
    }

    public void setAdelanto(String adelanto) {
        this.adelanto = adelanto;
    }

    public String getAnulado() {
        return anulado;
    }

    public void setAnulado(String anulado) {
        this.anulado = anulado;
    }

    public String getAtencion() {
        return atencion;
    }

    public void setAtencion(String atencion) {
        this.atencion = atencion;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getCorrelativo() {
        return correlativo;
    }

    public void setCorrelativo(String correlativo) {
        this.correlativo = correlativo;
    }

    public javax.swing.table.DefaultTableModel getDet_Cotizacion() {
        return det_Cotizacion;
    }

    /**
     * Stores the model object itself, not a copy. Rows that the caller adds to or removes from
     * that same model later show up through getDet_Cotizacion.
     */
    public void setDet_Cotizacion(javax.swing.table.DefaultTableModel det_Cotizacion) {
        this.det_Cotizacion = det_Cotizacion;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public void setFecha_emision(String fecha_emision) {
        this.fecha_emision = fecha_emision;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public String getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(String idDivisa) {
        this.idDivisa = idDivisa;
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

    public String getIdformapago() {
        return idformapago;
    }

    public void setIdformapago(String idformapago) {
        this.idformapago = idformapago;
    }

    public String getIdgarantia() {
        return idgarantia;
    }

    public void setIdgarantia(String idgarantia) {
        this.idgarantia = idgarantia;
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

    public String getIdtiempoentrega() {
        return idtiempoentrega;
    }

    public void setIdtiempoentrega(String idtiempoentrega) {
        this.idtiempoentrega = idtiempoentrega;
    }

    public String getIdtipocambio() {
        return idtipocambio;
    }

    public void setIdtipocambio(String idtipocambio) {
        this.idtipocambio = idtipocambio;
    }

    public String getIdtransaccion() {
        return idtransaccion;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    public String getIdvalidez() {
        return idvalidez;
    }

    public void setIdvalidez(String idvalidez) {
        this.idvalidez = idvalidez;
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

    public String getNropedido() {
        return nropedido;
    }

    public void setNropedido(String nropedido) {
        this.nropedido = nropedido;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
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

    public boolean isSeparacion() {
        return separacion;
    }

    public void setSeparacion(boolean separacion) {
        this.separacion = separacion;
    }

    public String getIdMovretorno() {
        return idMovretorno;
    }

    public void setIdMovretorno(String idMovretorno) {
        this.idMovretorno = idMovretorno;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

/*
 * A plain holder for series and voucher-numbering settings, read and written through paired
 * getters and setters. Every getter returns its field as stored and every setter overwrites it
 * with no checks or conversion, so a read always gives the last value written. Most values are
 * text; op and opRet are the only numeric fields.
 */
package milabex.layeridentidad.archivo;

/** The values that clsAgendaEmpresa, clsConfigSeries send and read. */
public class IdConfigSeries {
    /**
     * Every String field starts as null and keeps whatever the setter receives, including null and
     * empty text; this class does no trimming or validation.
     */
    private String cod_caja;
    private String cod_tipcomprob;
    private String cod_usuario;
    private String condicion;
    /**
     * Kept as the String the caller passes, so leading zeros or padding survive unchanged; nothing
     * here turns it into a number.
     */
    private String correlativo;
    private String estado;
    /**
     * A date held as plain text; no format is parsed or enforced.
     */
    private String fecha;
    private String idTienda;
    private String idTipComprobante;
    private String idtransaccion;
    private String impresora;
    /**
     * num_serie, serieComprobante and serie_impr are three separate fields; setting one leaves the
     * other two untouched.
     */
    private String num_serie;
    private String numero;
    /**
     * Primitive int, so an object whose op was never set reports 0.
     */
    private int op;
    private String plantilla;
    private String serieComprobante;
    private String serie_impr;
    /**
     * Independent of op: each setter changes only its own field, and both fields start at 0.
     */
    private int opRet;

    public String getCod_caja() {
        return cod_caja;
    }

    public void setCod_caja(String cod_caja) {
        this.cod_caja = cod_caja;
    }

    public String getCod_tipcomprob() {
        return cod_tipcomprob;
    }

    public void setCod_tipcomprob(String cod_tipcomprob) {
        this.cod_tipcomprob = cod_tipcomprob;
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

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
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

    public String getIdtransaccion() {
        return idtransaccion;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    public String getImpresora() {
        return impresora;
    }

    public void setImpresora(String impresora) {
        this.impresora = impresora;
    }

    public String getNum_serie() {
        return num_serie;
    }

    public void setNum_serie(String num_serie) {
        this.num_serie = num_serie;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getPlantilla() {
        return plantilla;
    }

    public void setPlantilla(String plantilla) {
        this.plantilla = plantilla;
    }

    public String getSerieComprobante() {
        return serieComprobante;
    }

    public void setSerieComprobante(String serieComprobante) {
        this.serieComprobante = serieComprobante;
    }

    public String getSerie_impr() {
        return serie_impr;
    }

    public void setSerie_impr(String serie_impr) {
        this.serie_impr = serie_impr;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

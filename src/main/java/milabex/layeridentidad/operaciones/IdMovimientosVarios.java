/*
 * Holds one record's values in private fields, each with its own getter and setter and no logic
 * between them. A setter stores exactly what it is given, null included, and the matching getter
 * hands it back unchanged. Amounts, dates and identifiers are all kept as text, so nothing here
 * parses, rounds, compares or checks them. The month field is the one piece of shared state:
 * getIdmes/setIdmes and getIdmeses/setIdmeses both read and write it. The two int fields start at
 * 0 until a caller sets them, and every String field starts as null.
 */
package milabex.layeridentidad.operaciones;

/** The values that clsMovimientosVarios send and read. */
public class IdMovimientosVarios {
    private String anio;
    private String anulado;
    private String clasificacion;
    private String condicion;
    private String credito;
    /**
     * Kept as text, so a day count such as "30" is stored as the string and any arithmetic on it
     * needs the caller to parse it first.
     */
    private String dias_credito;
    private String estado;
    /**
     * Dates are strings in whatever format the caller uses; nothing here parses them or checks
     * that this date and fecha_venc are in any order.
     */
    private String fec_documento;
    private String fecha_venc;
    private String glosa;
    private String idDivisa;
    private String idTienda;
    private String idconcepto;
    private String iddirproveedor;
    private String iddistribucion;
    private String iddistrito;
    /**
     * Backs two property pairs. For example, setIdmes("03") followed by getIdmeses() returns "03",
     * and the reverse holds too, so whichever setter ran last decides what both getters return.
     */
    private String idmes;
    private String idmovvarios;
    private String idproveedor;
    private String idtipogasto;
    private String idtipventa;
    private String idusuario;
    /**
     * Tax, subtotal and total are three independent strings. Nothing here computes total from
     * subTotal and igv, so they agree only if the caller sets all three together.
     */
    private String igv;
    private String nrocomprobante;
    /**
     * An int rather than a String, so it can never be null and reads 0 until setOp is called.
     */
    private int op;
    private String serie;
    private String subTotal;
    private String tipo_comprobante;
    private String total;
    /**
     * Stored apart from igv, so setting one leaves the other as it was.
     */
    private String igv_tienda;
    /**
     * Separate from op: writing one never changes the other, and both start at 0.
     */
    private int opRet;

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public String getAnulado() {
        return anulado;
    }

    public void setAnulado(String anulado) {
        this.anulado = anulado;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getCredito() {
        return credito;
    }

    public void setCredito(String credito) {
        this.credito = credito;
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

    public String getFec_documento() {
        return fec_documento;
    }

    public void setFec_documento(String fec_documento) {
        this.fec_documento = fec_documento;
    }

    public String getFecha_venc() {
        return fecha_venc;
    }

    public void setFecha_venc(String fecha_venc) {
        this.fecha_venc = fecha_venc;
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

    public String getIdconcepto() {
        return idconcepto;
    }

    public void setIdconcepto(String idconcepto) {
        this.idconcepto = idconcepto;
    }

    public String getIddirproveedor() {
        return iddirproveedor;
    }

    public void setIddirproveedor(String iddirproveedor) {
        this.iddirproveedor = iddirproveedor;
    }

    public String getIddistribucion() {
        return iddistribucion;
    }

    public void setIddistribucion(String iddistribucion) {
        this.iddistribucion = iddistribucion;
    }

    public String getIddistrito() {
        return iddistrito;
    }

    public void setIddistrito(String iddistrito) {
        this.iddistrito = iddistrito;
    }

    public String getIdmes() {
        return idmes;
    }

    /**
     * Also overwrites the value that getIdmeses returns, because both pairs share the idmes field.
     */
    public void setIdmes(String idmes) {
        this.idmes = idmes;
    }

    /** The month under the name the save jobs read; the correlative reads it as getIdmes. */
    public String getIdmeses() {
        return idmes;
    }

    /**
     * Writes the same field as setIdmes, so a later call to either setter replaces the month seen
     * through both getters.
     */
    public void setIdmeses(String idmeses) {
        this.idmes = idmeses;
    }

    public String getIdmovvarios() {
        return idmovvarios;
    }

    public void setIdmovvarios(String idmovvarios) {
        this.idmovvarios = idmovvarios;
    }

    public String getIdproveedor() {
        return idproveedor;
    }

    public void setIdproveedor(String idproveedor) {
        this.idproveedor = idproveedor;
    }

    public String getIdtipogasto() {
        return idtipogasto;
    }

    public void setIdtipogasto(String idtipogasto) {
        this.idtipogasto = idtipogasto;
    }

    public String getIdtipventa() {
        return idtipventa;
    }

    public void setIdtipventa(String idtipventa) {
        this.idtipventa = idtipventa;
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

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getTipo_comprobante() {
        return tipo_comprobante;
    }

    public void setTipo_comprobante(String tipo_comprobante) {
        this.tipo_comprobante = tipo_comprobante;
    }

    public String getTotal() {
        return total;
    }

    /**
     * No validation is done here: an empty or non-numeric string is kept exactly as given.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public String getIgv_tienda() {
        return igv_tienda;
    }

    public void setIgv_tienda(String igv_tienda) {
        this.igv_tienda = igv_tienda;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

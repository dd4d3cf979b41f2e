/*
 * Holds one record's values behind plain getters and setters that store and return each value
 * unchanged. compra, venta and fecha are kept as Strings, so no number or date is parsed here, and
 * whatever format the caller sets is what a reader gets back. The two int fields, op and opRet,
 * start at 0 and are independent; setting one never touches the other.
 */
package milabex.layeridentidad.sistema;

/** The values that clsTipoCambio send and read. */
public class IdTipoCambio {
    /**
     * Stored as text, so comparing or adding two values needs parsing by the caller. For example,
     * "3.75" and "3.750" are different Strings here.
     */
    private String compra;
    private String condicion;
    private String estado;
    private String fecha;
    private String idDivisa;
    private String idtipocambio;
    private String idusuario;
    private int op;
    private String predeterminado;
    private String venta;
    /**
     * Only set and read through its own accessors; nothing in this class derives it from op.
     */
    private int opRet;

    public String getCompra() {
        return compra;
    }

    public void setCompra(String compra) {
        this.compra = compra;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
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

    public String getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(String idDivisa) {
        this.idDivisa = idDivisa;
    }

    public String getIdtipocambio() {
        return idtipocambio;
    }

    public void setIdtipocambio(String idtipocambio) {
        this.idtipocambio = idtipocambio;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getPredeterminado() {
        return predeterminado;
    }

    public void setPredeterminado(String predeterminado) {
        this.predeterminado = predeterminado;
    }

    public String getVenta() {
        return venta;
    }

    public void setVenta(String venta) {
        this.venta = venta;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

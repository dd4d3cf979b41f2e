/*
 * Carries the values of an IdIgv record as plain properties: opening and closing dates, starting
 * balance, state, store and an int op. Nothing here checks or converts them.
 */
package milabex.layeridentidad.sistema;

/** The values that clsIgv send and read. */
public class IdIgv {
    private String condicion;
    private String estado;
    /**
     * Both dates are Strings, so nothing here checks that the opening date comes before the
     * closing date.
     */
    private String fecha_apertura;
    private String fecha_cierre;
    private String idItemIgv;
    private String idTienda;
    private int op;
    /**
     * Balance held as text, so a caller that needs a number must parse it.
     */
    private String saldo_inicial_s;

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

    public String getFecha_apertura() {
        return fecha_apertura;
    }

    public void setFecha_apertura(String fecha_apertura) {
        this.fecha_apertura = fecha_apertura;
    }

    public String getFecha_cierre() {
        return fecha_cierre;
    }

    public void setFecha_cierre(String fecha_cierre) {
        this.fecha_cierre = fecha_cierre;
    }

    public String getIdItemIgv() {
        return idItemIgv;
    }

    public void setIdItemIgv(String idItemIgv) {
        this.idItemIgv = idItemIgv;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getSaldo_inicial_s() {
        return saldo_inicial_s;
    }

    public void setSaldo_inicial_s(String saldo_inicial_s) {
        this.saldo_inicial_s = saldo_inicial_s;
    }
}

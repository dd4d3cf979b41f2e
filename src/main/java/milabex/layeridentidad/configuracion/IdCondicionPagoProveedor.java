/*
 * Holds a supplier payment-condition record as a mutable bean with the implicit no-argument
 * constructor. Its accessors store and return each value with no validation.
 */
package milabex.layeridentidad.configuracion;

/** The values that clsCondicionPagoProveedor, clsProveedor send and read. */
public class IdCondicionPagoProveedor {
    private String cod_formapago;
    private String cod_proveedor;
    private String condicion;
    /**
     * Held as a String, so a count such as 30 arrives as "30" and any arithmetic needs parsing
     * first. It is null if never set.
     */
    private String dias_credito;
    private String estado;
    private int op;
    /**
     * op and op6 are separate primitive ints that read 0 until set; setting one never changes the
     * other.
     */
    private int op6;

    public String getCod_formapago() {
        return cod_formapago;
    }

    public void setCod_formapago(String cod_formapago) {
        this.cod_formapago = cod_formapago;
    }

    public String getCod_proveedor() {
        return cod_proveedor;
    }

    public void setCod_proveedor(String cod_proveedor) {
        this.cod_proveedor = cod_proveedor;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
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

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp6() {
        return op6;
    }

    public void setOp6(int op6) {
        this.op6 = op6;
    }
}

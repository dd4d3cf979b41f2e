/*
 * Groups a supplier's bank-account data in mutable fields, each behind a getter and setter that
 * store the given value unchecked. The Strings default to null and the two ints to 0.
 */
package milabex.layeridentidad.configuracion;

/** The values that clsProveedor, clsProveedorBanco send and read. */
public class IdProveedorBanco {
    private String cod_proveedor;
    private String condicion;
    private String estado;
    private String idbanco;
    private String iddivisa;
    /**
     * Kept as a String, so an account value with leading zeros or separators is stored unchanged,
     * with no numeric parsing or range limit.
     */
    private String nrocuenta;
    /**
     * op and op5 are separate ints, both 0 until set. Changing one leaves the other as it was.
     */
    private int op;
    private int op5;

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

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getIdbanco() {
        return idbanco;
    }

    public void setIdbanco(String idbanco) {
        this.idbanco = idbanco;
    }

    public String getIddivisa() {
        return iddivisa;
    }

    public void setIddivisa(String iddivisa) {
        this.iddivisa = iddivisa;
    }

    public String getNrocuenta() {
        return nrocuenta;
    }

    public void setNrocuenta(String nrocuenta) {
        this.nrocuenta = nrocuenta;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp5() {
        return op5;
    }

    public void setOp5(int op5) {
        this.op5 = op5;
    }
}

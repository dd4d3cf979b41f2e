/*
 * Carries one supplier-contact record between callers as a mutable object. Each private field is
 * written by its setter and read back by its getter, with no checks, conversions or logic in
 * between. Nothing is shared between instances, but two callers that hold the same object see each
 * other's writes.
 */
package milabex.layeridentidad.configuracion;

/** The values that clsContactoProveedor, clsProveedor send and read. */
public class IdContactoProveedor {
    private String cod_proveedor;
    private String condicion;
    private String estado;
    private String idrepresentante;
    /**
     * Starts at 0 until setOp is called, because an int field cannot be null; a caller that needs
     * a non-zero value must set it first.
     */
    private int op;
    private String representate;
    private int opRet;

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

    public String getIdrepresentante() {
        return idrepresentante;
    }

    public void setIdrepresentante(String idrepresentante) {
        this.idrepresentante = idrepresentante;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getRepresentate() {
        return representate;
    }

    public void setRepresentate(String representate) {
        this.representate = representate;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

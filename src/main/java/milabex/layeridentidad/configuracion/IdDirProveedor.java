/*
 * Holds one supplier address as mutable state, read and written through paired accessors with no
 * validation. The fields are declared in two groups, one before and one after the first accessors,
 * but Java sets them all up when the object is built. The later group therefore starts at its
 * defaults just like the first.
 */
package milabex.layeridentidad.configuracion;

/** A supplier's address, as clsDirProveedor saves and lists it. */
public class IdDirProveedor {
    /**
     * The int fields here, op and the later op3, op8 and opRet, all start at 0, so a reader cannot
     * tell an unset value from an explicit 0.
     */
    private int op;
    private String cod_proveedor;
    private String iddistrito;
    private String nomvia;
    private String estado;
    private String condicion;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getCod_proveedor() {
        return cod_proveedor;
    }

    public void setCod_proveedor(String cod_proveedor) {
        this.cod_proveedor = cod_proveedor;
    }

    public String getIddistrito() {
        return iddistrito;
    }

    public void setIddistrito(String iddistrito) {
        this.iddistrito = iddistrito;
    }

    public String getNomvia() {
        return nomvia;
    }

    public void setNomvia(String nomvia) {
        this.nomvia = nomvia;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    /**
     * Starts null and stays null until setIdDirproveedor runs; getIdDirproveedor returns that null
     * as it is.
     */
    private String idDirproveedor;
    private int op3;
    private int op8;
    private int opRet;

    public String getIdDirproveedor() {
        return idDirproveedor;
    }

    public void setIdDirproveedor(String idDirproveedor) {
        this.idDirproveedor = idDirproveedor;
    }

    public int getOp3() {
        return op3;
    }

    public void setOp3(int op3) {
        this.op3 = op3;
    }

    public int getOp8() {
        return op8;
    }

    public void setOp8(int op8) {
        this.op8 = op8;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

/*
 * Holds one client-type record in mutable fields with unchecked getters and setters. The int
 * fields start at 0, the boolean at false, and the Strings at null.
 */
package milabex.layeridentidad.configuracion;

/** A client type, as clsTipoCliente saves, deletes and lists it. */
public class IdTipoCliente {
    private int op;
    /**
     * A primitive int, so 0 both when unset and when set to 0.
     */
    private int idtipcliente;
    private String nombre;
    /**
     * A primitive boolean, so it is false until set and can never be null. That differs from the
     * Boolean or String estado fields in sibling classes.
     */
    private boolean estado;
    /**
     * An int here, 0 until set.
     */
    private int idusuario;
    private int opRet;
    private String condicion;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getIdtipcliente() {
        return idtipcliente;
    }

    public void setIdtipcliente(int idtipcliente) {
        this.idtipcliente = idtipcliente;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public boolean getEstado() {
        return estado;
    }

    public void setEstado(boolean estado) {
        this.estado = estado;
    }

    public int getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(int idusuario) {
        this.idusuario = idusuario;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

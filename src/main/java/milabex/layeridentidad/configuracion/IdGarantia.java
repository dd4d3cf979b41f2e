/*
 * Holds one warranty record as mutable state, passed in and out through plain accessors. tiempo is
 * the only numeric datum besides the op fields. Its unit is not fixed here, and any int, including
 * zero or a negative, is accepted and stored as given.
 */
package milabex.layeridentidad.configuracion;

/** A warranty term, as clsGarantia saves, deletes and lists it. */
public class IdGarantia {
    private int op;
    private String codigo;
    private int tiempo;
    private String descripcion;
    private String estado;
    private String cod_usuario;
    private String condicion;
    /**
     * Like op, this starts at 0; a caller that reads it before anything has called setOpRet gets
     * 0, not an error.
     */
    private int opRet;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public int getTiempo() {
        return tiempo;
    }

    public void setTiempo(int tiempo) {
        this.tiempo = tiempo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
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

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

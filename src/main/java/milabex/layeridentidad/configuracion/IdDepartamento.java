/*
 * Holds one department record as plain mutable state. Setters store what they are given and
 * getters return it unchanged, so a null or empty nombre passes through untouched.
 */
package milabex.layeridentidad.configuracion;

/** A department, as clsDepartamento saves, deletes and lists it. */
public class IdDepartamento {
    /**
     * An int, so an instance on which setOp was never called reports 0 rather than null.
     */
    private int op;
    private String iddpto;
    private String nombre;
    private String cod_usuario;
    private String condicion;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getIddpto() {
        return iddpto;
    }

    public void setIddpto(String iddpto) {
        this.iddpto = iddpto;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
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
}

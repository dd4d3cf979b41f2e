/*
 * Holds op, a user code and condicion, with getters and setters that store values unchecked.
 */
package milabex.layeridentidad.configuracion;

/** A delivery time, as clsTiempoEntrega saves, deletes and lists it. */
public class IdTiempoEntrega {
    private int op;
    /**
     * An int in this class, while most sibling classes keep cod_usuario as a String. It reads 0
     * until set.
     */
    private int cod_usuario;
    private String condicion;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(int cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

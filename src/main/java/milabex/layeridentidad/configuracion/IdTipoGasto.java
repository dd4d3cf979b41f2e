/*
 * Holds one expense-type record's op, code, name, estado, user and condicion in mutable fields.
 * Its getters and setters store values unchecked, with Strings defaulting to null and op to 0.
 */
package milabex.layeridentidad.configuracion;

/** An expense type, as clsTipoGasto saves, deletes and lists it. */
public class IdTipoGasto {
    /**
     * Primitive int, so it reads 0 until setOp is called.
     */
    private int op;
    private String codigo;
    private String nombre;
    private String estado;
    private String cod_usuario;
    private String condicion;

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

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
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
}

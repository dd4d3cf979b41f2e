/*
 * Holds a client-category record as a mutable bean whose accessors store and return values
 * unchanged.
 */
package milabex.layeridentidad.configuracion;

/** A client category, as clsCategoriaCliente saves, deletes and lists it. */
public class IdCategoriaCliente {
    private int op;
    private int codigo;
    private String nombre;
    /**
     * codigo and estado are primitives here, so an unset record reads codigo 0 and estado false.
     * The boolean getter is named getEstado rather than isEstado.
     */
    private boolean estado;
    private String condicion;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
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

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

/*
 * Holds one payment method as mutable state, with direct get/set pairs and no logic. Unlike most
 * of the other records here, its code and user code are ints and its status is a boolean. None of
 * these can be null, and each reads 0 or false until it is set.
 */
package milabex.layeridentidad.configuracion;

/** A payment method, as clsFormaPago saves, deletes and lists it. */
public class IdFormaPago {
    private int op;
    private int codigo;
    private String nombre;
    private int cod_usuario;
    private boolean estado;
    private boolean predeterminado;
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

    public int getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(int cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public boolean getEstado() {
        return estado;
    }

    public void setEstado(boolean estado) {
        this.estado = estado;
    }

    /**
     * Read through getPredeterminado rather than an is-prefixed getter; the value is whatever the
     * last setPredeterminado stored, and false by default.
     */
    public boolean getPredeterminado() {
        return predeterminado;
    }

    public void setPredeterminado(boolean predeterminado) {
        this.predeterminado = predeterminado;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

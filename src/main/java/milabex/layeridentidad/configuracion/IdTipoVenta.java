/*
 * Mutable value holder: each private field has a public getter that returns it and a setter that
 * stores the argument unchanged, with no validation or conversion, so an unset field reads as the
 * Java default (0 for int, false for boolean, null for String).
 */
package milabex.layeridentidad.configuracion;

/** A sale type, as clsTipoVenta saves, deletes and lists it. */
public class IdTipoVenta {
    private int op;
    private int codigo;
    private String nombre;
    /**
     * A primitive boolean exposed through getEstado rather than isEstado, so it reads false until
     * set, while the other holders in this package that have an estado keep it as a String.
     */
    private boolean estado;
    private int cod_usuario;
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

    private String idtipventa;

    public String getIdtipventa() {
        return idtipventa;
    }

    public void setIdtipventa(String idtipventa) {
        this.idtipventa = idtipventa;
    }
}

/*
 * Holds one province record in mutable fields with unchecked getters and setters. The Strings
 * start as null and op as 0.
 */
package milabex.layeridentidad.configuracion;

/** A province of a department, as clsProvincia saves, deletes and lists it. */
public class IdProvincia {
    /**
     * A primitive int, so an unset op cannot be told apart from an explicit 0.
     */
    private int op;
    private String codigo;
    /**
     * A second code stored independently of codigo. Nothing in this class links or validates the
     * two.
     */
    private String cod_dpto;
    private String nombre;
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

    public String getCod_dpto() {
        return cod_dpto;
    }

    public void setCod_dpto(String cod_dpto) {
        this.cod_dpto = cod_dpto;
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

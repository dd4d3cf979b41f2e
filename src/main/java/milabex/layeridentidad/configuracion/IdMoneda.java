/*
 * Holds one currency record as mutable state, with direct getter and setter pairs and no logic.
 * Its code and user code are ints, so they read 0 until set and can never be null. The name and
 * abbreviation Strings start null.
 */
package milabex.layeridentidad.configuracion;

/** A currency, as clsMoneda saves, deletes and lists it. */
public class IdMoneda {
    private int op;
    private int codigo;
    private String nombre;
    /**
     * The abbreviation is stored as given; no length or case rule is applied.
     */
    private String nom_abreviatura;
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

    public String getNom_abreviatura() {
        return nom_abreviatura;
    }

    public void setNom_abreviatura(String nom_abreviatura) {
        this.nom_abreviatura = nom_abreviatura;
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

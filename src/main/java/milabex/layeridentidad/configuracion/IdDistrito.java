/*
 * Holds one district record as mutable state. Each setter stores its argument directly and each
 * getter returns it, so values are neither trimmed nor checked. op is an int and reads 0 until it
 * is set.
 */
package milabex.layeridentidad.configuracion;

/** A district of a province, as clsDistrito saves, deletes and lists it. */
public class IdDistrito {
    private int op;
    private String codigo;
    /**
     * Stored as a String like codigo, so a code such as 0101 keeps its leading zero exactly as the
     * caller passed it.
     */
    private String cod_Prov;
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

    public String getCod_Prov() {
        return cod_Prov;
    }

    public void setCod_Prov(String cod_Prov) {
        this.cod_Prov = cod_Prov;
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

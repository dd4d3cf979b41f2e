/*
 * Holds one generic-table item in mutable fields with unchecked getters and setters. The three
 * ints start at 0 and the Strings at null.
 */
package milabex.layeridentidad.configuracion;

/** An item of a general table, as clsTablasGen saves and lists it. */
public class IdTablasGen {
    private int op;
    /**
     * An int here, whereas IdTalla keeps a field of the same name as a String. Values moved
     * between the two classes need a conversion.
     */
    private int idGenerico;
    /**
     * A primitive int, so 0 both when unset and when explicitly set to 0.
     */
    private int correlativo;
    private String nombre;
    private String estado;
    private String condicion;
    private int opRet;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(int idGenerico) {
        this.idGenerico = idGenerico;
    }

    public int getCorrelativo() {
        return correlativo;
    }

    public void setCorrelativo(int correlativo) {
        this.correlativo = correlativo;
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

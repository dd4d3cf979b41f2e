/*
 * Carries condicion and idGenerico as two nullable Strings with plain getters and setters.
 */
package milabex.layeridentidad.configuracion;

/** A size filter, as clsTalla lists the sizes. */
public class IdTalla {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    /**
     * A String, unlike the int field of the same name in IdTablasGen. It is null until set.
     */
    private String idGenerico;

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }
}

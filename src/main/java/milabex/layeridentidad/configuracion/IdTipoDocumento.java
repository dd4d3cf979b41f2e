package milabex.layeridentidad.configuracion;

/** The filter of the document types that clsTipoDocumento lists. */
public class IdTipoDocumento {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

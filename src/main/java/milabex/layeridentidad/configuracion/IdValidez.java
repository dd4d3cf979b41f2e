package milabex.layeridentidad.configuracion;

/** The filter of the validity periods that clsValidez lists. */
public class IdValidez {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

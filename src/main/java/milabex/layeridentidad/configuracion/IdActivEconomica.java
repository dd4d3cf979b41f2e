package milabex.layeridentidad.configuracion;

/** The filter of the economic-activity listing, as clsActivEconomica reads it. */
public class IdActivEconomica {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

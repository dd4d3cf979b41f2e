package milabex.layeridentidad.configuracion;

/** An expense type, as clsTipoGasto saves, deletes and lists it. */
public class IdTipoGasto {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

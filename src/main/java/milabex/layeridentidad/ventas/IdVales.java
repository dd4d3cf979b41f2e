package milabex.layeridentidad.ventas;

/** The values that clsVales send and read. */
public class IdVales {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

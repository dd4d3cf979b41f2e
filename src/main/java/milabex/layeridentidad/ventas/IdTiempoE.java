package milabex.layeridentidad.ventas;

/** The values that clsTiempoE send and read. */
public class IdTiempoE {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

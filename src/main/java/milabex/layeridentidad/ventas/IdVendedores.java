package milabex.layeridentidad.ventas;

/** The values that clsVendedores send and read. */
public class IdVendedores {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

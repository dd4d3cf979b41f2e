package milabex.layeridentidad.ventas;

/** The values that clsDircli, clsSocitudCredito send and read. */
public class IdDirCli {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

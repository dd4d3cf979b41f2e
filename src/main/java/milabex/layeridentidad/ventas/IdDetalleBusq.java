package milabex.layeridentidad.ventas;

/** The values that clsDetalleBusq send and read. */
public class IdDetalleBusq {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

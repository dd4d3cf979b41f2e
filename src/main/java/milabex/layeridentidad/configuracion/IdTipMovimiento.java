package milabex.layeridentidad.configuracion;

/** A movement type, as clsTipMovimiento lists it. */
public class IdTipMovimiento {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

package milabex.layeridentidad.ventas;

/** The values that ClsFiltroCliente send and read. */
public class idFiltroCliente {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

package milabex.layeridentidad.configuracion;

/** The link of a warehouse to a shop, as clsAlmacen saves it. */
public class IdAlmacenTienda {
    private int op;
    private String cod_tienda;
    private String estado;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getCod_tienda() {
        return cod_tienda;
    }

    public void setCod_tienda(String cod_tienda) {
        this.cod_tienda = cod_tienda;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }
}

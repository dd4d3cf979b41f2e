package milabex.layedata.configuracion;

/** Named by clsProducto only as a logger name. */
public class DataProducto {
}

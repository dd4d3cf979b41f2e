package milabex.layerdata.ventas;

/** Named by clsProducto, clsServicios and others only as a logger name. */
public class clsFacturacion {
}

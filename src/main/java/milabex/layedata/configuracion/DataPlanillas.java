package milabex.layedata.configuracion;

/** Named by clsCliente only as a logger name. */
public class DataPlanillas {
}

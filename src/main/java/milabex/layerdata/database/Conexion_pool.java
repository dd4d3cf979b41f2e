package milabex.layerdata.database;

/** Held by DataSet as a field type only; no job calls a member of it. */
public class Conexion_pool {
}

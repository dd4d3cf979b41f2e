package milabex.layerdata.database;

/** Only instantiated by clsUsuario; no job calls a member of it. */
public class encmdc {
}

package milabex.layerdata.database;

/**
 * Connection values for DataTable and pool2, read by DataSet.getTem from its settings file, so
 * both paths reach one database.
 */
public class Conexion {
    public static String USUARIO;
    public static String PASWORD;
    public static String URL;
    public static String DRIVER;

    static {
        DataSet settings = new DataSet();
        settings.getTem();
        URL = settings.getUrl();
        DRIVER = settings.getDriver();
        USUARIO = settings.getUsuario();
        PASWORD = settings.getPassword();
    }
}

package milabex.layerdata.database;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Connection values for DataTable and pool2, read from the same settings file as
 * DataSet.getTem, so both paths reach one database.
 */
public class Conexion {
    public static String USUARIO;
    public static String PASWORD;
    public static String URL;
    public static String DRIVER;

    static {
        try {
            Element persona = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File("C:/config/conection.xml")).getElementsByTagName("persona").item(0);
            URL = persona.getElementsByTagName("URL").item(0).getTextContent();
            DRIVER = persona.getElementsByTagName("DRIVER").item(0).getTextContent();
            USUARIO = persona.getElementsByTagName("USUARIO").item(0).getTextContent();
            PASWORD = persona.getElementsByTagName("PASSWORD").item(0).getTextContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

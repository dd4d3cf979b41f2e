/*
 * Wraps one JDBC Connection and runs stored procedures, PostgreSQL functions and plain selects on
 * it, turning the rows into ScrollableTableModel or ListTableModel objects. Connection settings
 * come from the setters or from an XML file read by getTem, and Conectarse opens cn with them;
 * setConeccion can supply an open connection instead. Most query methods keep their last result in
 * the shared fields rs, cs, Model and dataModel, so each call overwrites what the previous one
 * left. Many of them run two steps inside one transaction: a function call returns a cursor name,
 * and a second statement fetches all rows from that cursor. After that, the connection is closed,
 * so a fresh connection must be set or opened before the next such call. commit, rollback,
 * CerrarConexion and destroy end the work on cn.
 */
package milabex.layerdata.database;

import Lib.DataBase.ScrollableTableModel;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.milabex.TableModel.ListTableModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataSet1 {

    /**
     * Login settings read by Conectarse. They are filled by the setters, setDatos or getTem, and
     * stay null until one of them runs.
     */
    private String pUsuario = null;
    private String pPassword = null;
    private String pUrl = null;
    private String pDriver = null;
    /**
     * Connection shared by every query method. Most of them use it without a null check, so it
     * must be opened with Conectarse or given through setConeccion first.
     */
    private Connection cn = null;
    private Conexion_pool conex;

    /**
     * Requires cn to be set. When getCatalog throws, the SQL state is printed to stderr, the error
     * is logged and null is returned.
     */
    public String States() {
        String prop = null;
        try {
            prop = this.cn.getCatalog();///retorna el nombre de la bas de datos actual.
        } catch (SQLException ex) {
            System.err.println("Estadod e la Conexion " + ex.getSQLState());
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
        return prop;
    }

    public Connection getCn() {
        return cn;
    }
    /**
     * Last ScrollableTableModel built by EjecutaProcedureDataSet, EjecutaSelecPostgre,
     * EjecutaSelecView, EjecutaSelec or ExecuteProcedure; getModelo returns it.
     */
    private ScrollableTableModel Model = null;
    /**
     * Last result set read by a query method. The cursor methods reuse it for both the function
     * call and the fetch, so it ends up holding the fetch result.
     */
    private ResultSet rs = null;
    /**
     * Callable statement prepared by the {call ...} methods, kept so CerrarConexion and destroy
     * can close it.
     */
    private CallableStatement cs = null;
    /**
     * Last ListTableModel built. Methods that skip the query when cn is null still return this
     * field, so the caller then gets the model from an earlier call, or null.
     */
    ListTableModel dataModel = null;

    public void setDriver(String Driver) {
        pDriver = Driver;
    }

    public void setUrl(String Url) {
        pUrl = Url;
    }

    public void setUsuario(String usuario) {
        pUsuario = usuario;
    }

    public void setPassword(String password) {
        pPassword = password;
    }

    /**
     * Establece la conexion a usar.
     */
    public void setConeccion(Connection c) {
        cn = c;
    }

    /**
     * Same as calling the four setters; note the argument order is user, password, URL, driver.
     */
    public void setDatos(String usuario, String password, String Url, String Driver) {
        pUsuario = usuario;
        pPassword = password;
        pUrl = Url;
        pDriver = Driver;

    }

    /**
     * Reads the login values from the fixed path C:/config/conection.xml. Each persona element
     * overwrites all four fields, so with several of them the last one wins, and with none the
     * fields are left unchanged. Any parse or lookup error is logged and printed; fields already
     * assigned before the error keep their new values.
     */
    public void getTem() {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // no se resuelven entidades externas del archivo de configuracion
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder;
            dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new File("C:/config/conection.xml"));
            doc.getDocumentElement().normalize();
            System.out.println("El elemento ra" + "\u00c3\u00ad" + "z es: " + doc.getDocumentElement().getNodeName());
            NodeList listaPersonas = doc.getElementsByTagName("persona");
            for (int i = 0; i < listaPersonas.getLength(); i++) {
                Node persona = listaPersonas.item(i);
                if (persona.getNodeType() == Node.ELEMENT_NODE) {
                    Element elemento = (Element) persona;
                    pUrl = getTagValue("URL", elemento);
                    pDriver = getTagValue("DRIVER", elemento);
                    pUsuario = getTagValue("USUARIO", elemento);
                    pPassword = getTagValue("PASSWORD", elemento);

                    System.out.println("URL : " + pUrl);
                    System.out.println("DRIVER : " + pDriver);
                    System.out.println("USUARIO : " + pUsuario);
                    // The password is masked in the console output, while the other three values
                    // are printed as read.
                    System.out.println("PASSWORD : ****");
                }
            }
        } catch (Exception e) {
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, e);
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of the first child of the first sTag element under eElement; for
     * <URL>jdbc:x</URL> the result is jdbc:x. It returns an empty string when that element has no
     * children. If no sTag element exists, item(0) is null and getChildNodes throws a
     * NullPointerException, which getTem catches.
     */
    private String getTagValue(String sTag, Element eElement) {
        NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
        Node nValue = nlList.item(0);

        return nValue == null ? "" : nValue.getNodeValue();

    }

    /**
     * Asigna el valor como texto sin tipo, igual que un literal entre comillas.
     */
    private static void asignaLiteral(PreparedStatement pst, int indice, Object valor) throws SQLException {
        // String.valueOf turns every value into text first: 15 becomes "15", and null becomes the
        // four-letter string "null" rather than an SQL NULL.
        pst.setObject(indice, String.valueOf(valor), Types.OTHER);
    }

    /**
     * Carga el driver y abre la conexion con los datos configurados.
     */
    public void Conectarse() {

        try {
            // Loading and instantiating the driver class registers it with DriverManager, so
            // getConnection can find a driver for pUrl. An unknown class name ends in the
            // ClassNotFoundException branch, which only logs and leaves cn unchanged.
            Class.forName(pDriver).newInstance();
            // setLoginTimeout is static and counted in seconds, so every later DriverManager login
            // in the process also waits at most 10 seconds.
            DriverManager.setLoginTimeout(10);
            cn = DriverManager.getConnection(pUrl, pUsuario, pPassword);
        } catch (SQLException ex) {
            System.out.println("Ahora es la execpcion para el Connection");
            System.out.println("SQLException: " + ex.getMessage());
            System.out.println("SQLState: " + ex.getSQLState());
            System.out.println("VendorError: " + ex.getErrorCode());
            // SQL failures are also shown in a modal dialog, which blocks the calling thread until
            // the user dismisses it; cn keeps its previous value.
            JOptionPane.showMessageDialog(null, "SQLException :" + ex.getMessage() + "\n" + "SQLState :" + ex.getSQLState() + "\n" + "VendorError : " + ex.getErrorCode(), "Error de conexion :" + ex, JOptionPane.ERROR_MESSAGE);
        } catch (InstantiationException ex) {
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(DataSet.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(DataSet.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Closes the connection first, then the last result set and callable statement. Failures are
     * logged for the first two and ignored for the statement. All three fields are nulled
     * afterwards even if a close failed, so the object can be reconnected with Conectarse. Model
     * and dataModel are left as they were.
     */
    public void CerrarConexion() {
        if (cn != null) {
            try {
                cn.close();
            } catch (SQLException e) {
                Logger.getLogger(DataSet.class
                        .getName()).log(Level.SEVERE, null, e);
            }

        }
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                Logger.getLogger(DataSet.class
                        .getName()).log(Level.SEVERE, null, e);
            }
        }

        if (cs != null) {
            try {
                cs.close();
            } catch (SQLException e) {
            }
        }

        cn = null;
        rs = null;
        cs = null;
    }

    public ScrollableTableModel EjecutaDataSet() {
        return null;
    }

    /**
     * nos retorna un objeto de tegno ScrollabletableMoDEL
     *
     * @return ScrollableTableModel
     */
    public ScrollableTableModel getModelo() {
        return Model;
    }

    /**
     * Retorna el ResultSet de la ultima consulta ejecutada.
     *
     * @return ResultSet.
     */
    public ResultSet getResultSet() {

        return this.rs;

    }

    /**
     * Returns the same connection as getCn.
     */
    public Connection getConecion() {

        return this.cn;

    }

    /**
     * Builds a JDBC escape call with one placeholder per parameter: three parameters give {call
     * name(?,?,?)}, an empty array gives {call name()}, and a null array gives {call name} with no
     * parentheses. The statement is scroll-insensitive and read-only so the model can move freely
     * through rs; the connection stays open.
     */
    public ScrollableTableModel EjecutaProcedureDataSet(String Procedure, Object[] Parametros) throws SQLException {
        String Proc = "{call ";
        if (Parametros == null) {
            Proc += Procedure + "}";
            cs = cn.prepareCall(Proc, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        } else {
            Proc += Procedure + "(";

            int l = Parametros.length;
            for (int i = 1; i <= l; i++) {

                Proc += "?";
                // The comma goes only between placeholders, never after the last one.
                if (i < l) {
                    Proc += ",";
                }
            }

            Proc += ")}";
            //prepara la llamada y asigna los parametros
            cs = cn.prepareCall(Proc, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            for (int i = 0; i < l; i++) {
                // JDBC parameter indexes start at 1, hence i + 1 for array slot i.
                cs.setObject(i + 1, Parametros[i]);
            }
        }
        rs = cs.executeQuery();
        Model = new ScrollableTableModel(rs);//modelo de datos se asigna al result set

        return Model;
    }

    /**
     * Calls a two-argument function that returns a cursor name, then fetches every row of that
     * cursor and wraps the rows in a new Model. Parametros must hold at least two elements. When
     * cn is null nothing is run, and the previous Model, or null, is returned.
     */
    public ScrollableTableModel EjecutaSelecPostgre(String Procedure, Object[] Parametros) throws SQLException {
        if (cn != null) {
            cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
            String query = "select * from " + Procedure + "(?,?)";
            PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            asignaLiteral(pst, 1, Parametros[0]);
            asignaLiteral(pst, 2, Parametros[1]);
            System.out.println(pst);
            pst.execute();
            rs = pst.getResultSet();
            // The loop keeps the first column of the last row returned, which is expected to be
            // the cursor name; with no rows, cursor keeps its initial value.
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);

            }
            // The name is wrapped in double quotes so PostgreSQL uses it exactly as returned; a
            // name Ab is fetched as "Ab" instead of being folded to ab.
            query = "fetch all from \"" + cursor + "\"";
            pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            // After this, cn refers to a closed connection that is not set to null. Call
            // Conectarse or setConeccion before the next query.
            cn.close();//cierra la conexion
            rs = pst.getResultSet();

            this.Model = new ScrollableTableModel(rs);
        } else {
            System.out.println("Error en la Conexion");
        }
        return Model;
    }

    /**
     * Appends Parametros[0] as raw SQL after the table name, separated by two spaces. With Tabla =
     * items and Parametros[0] = "where id = 1" the query is select * from items  where id = 1. The
     * returned result set is not stored in rs, so CerrarConexion and destroy do not close it; the
     * caller owns it.
     */
    public ResultSet ListarData(String Tabla, Object[] Parametros) throws SQLException {
        String query = "select * from " + Tabla + "  " + Parametros[0] + "";
        PreparedStatement da = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        ResultSet tbl = da.executeQuery();
        System.out.println(query);
        return tbl;
    }

    /**
     * Puts one placeholder per list element plus one more in the call, followed by a fixed column
     * definition list of 24 columns after AS, which PostgreSQL requires when a function returns
     * untyped records. For a list of two values the call part is name(?,?,?).
     */
    public ResultSet ListarDataKardex(String Procedure, ArrayList Parametros) throws SQLException {
        String query = "select * from ";
        query += Procedure + "(";
        for (int i = 0; i < Parametros.size(); i++) {
            query += "?,";
        }
        query += "?) as (codarti text,\n"
                + "\t\t\tdescrip text, \n"
                + "\t\t\tgrupo text,\n"
                + "\t\t\tlinea text,\n"
                + "\t\t\tunidmed text,  \n"
                + "\t\t\tcontenido numeric(20,6) ,\n"
                + "\t\t\tfecha timestamp, \n"
                + "\t\t\ttipodoc text,\n"
                + "\t\t\tdocumento text,\n"
                + "\t\t\tcliprov text, \n"
                + "\t\t\truc text,\n"
                + "\t\t\tcant1 numeric(20,6) ,\n"
                + "\t\t\tc_unid1 numeric(20,6),\n"
                + "\t\t\ttotal1 numeric(20,6) ,\n"
                + "\t\t\tcant2 numeric(20,6) ,\n"
                + "\t\t\tc_unid2 numeric(20,6),\n"
                + "\t\t\ttotal2 numeric(20,6) ,\n"
                + "\t\t\tcant3 numeric(20,6) , \n"
                + "\t\t\tc_unid3 numeric(20,6), \n"
                + "\t\t\ttotal3 numeric(20,6) , \n"
                + "\t\t\tmovi TEXT,\n"
                + "\t\t\tfila integer,\n"
                + "\t\t\tidunimed  char(3),\n"
                + "\t\t\tidalmacen integer)";
        PreparedStatement da = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        for (int i = 0; i < Parametros.size(); i++) {
            asignaLiteral(da, i + 1, Parametros.get(i));
        }
        // The trailing argument is always an empty string, bound after the list values, which keep
        // list order.
        asignaLiteral(da, Parametros.size() + 1, "");
        ResultSet tbl = da.executeQuery();
        System.out.println(query);
        return tbl;
    }

    /**
     * Selects from Procedure followed by Parametros[0] as raw SQL text, like ListarData, but
     * stores the rows in a new Model. Autocommit is turned off, and cn is closed after execute, as
     * in the cursor methods.
     */
    public ScrollableTableModel EjecutaSelecView(String Procedure, Object[] Parametros) throws SQLException {
        cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
        String query = "select * from " + Procedure + "  " + Parametros[0] + "";
        PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        // Asks the driver for 25 rows per round trip; the value actually in effect is printed to
        // stderr right after.
        pst.setFetchSize(25);
        System.err.println("Tama\u00f1o de la Memoria" + pst.getFetchSize());
        pst.execute();
        cn.close();//cierra la conexion
        rs = pst.getResultSet();

        this.Model = new ScrollableTableModel(rs);
        System.out.println(query);
        return Model;
    }

    /**
     * Same two-step cursor flow as EjecutaSelecPostgre, but the rows go into dataModel through
     * ListTableModel.createModelFromResultSet. With cn null it returns the previous dataModel and
     * prints nothing.
     */
    public ListTableModel EjecutaSelectCursor(String Procedure, Object[] Parametros) throws SQLException {
        if (cn != null) {
            cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
            String query = "select * from " + Procedure + "(?,?)";
            PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            asignaLiteral(pst, 1, Parametros[0]);
            asignaLiteral(pst, 2, Parametros[1]);
            System.out.println(pst);
            pst.execute();
            rs = pst.getResultSet();
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);

            }
            query = "fetch all from \"" + cursor + "\"";
            pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();//cierra la conexion
            rs = pst.getResultSet();
            this.dataModel = ListTableModel.createModelFromResultSet(rs);
        }
        return this.dataModel;

    }

    /**
     * Same cursor flow as EjecutaSelectCursor, but once the model is built it also closes the
     * fetch statement and rs, so rs then refers to a closed result set.
     */
    public ListTableModel EjecutaSelecModelPostgre(String Procedure, Object[] Parametros) throws SQLException {
        if (cn != null) {
            cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
            String query = "select * from " + Procedure + "(?,?)";
            PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            asignaLiteral(pst, 1, Parametros[0]);
            asignaLiteral(pst, 2, Parametros[1]);
            System.out.println(pst);
            pst.execute();
            rs = pst.getResultSet();
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);

            }
            query = "fetch all from \"" + cursor + "\"";
            pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();//cierra la conexion
            rs = pst.getResultSet();
            dataModel = ListTableModel.createModelFromResultSet(rs);

            pst.close();
            rs.close();
        } else {
            System.out.println("Error en la Conexion");
        }
        return dataModel;

    }

    /**
     * Three-argument variant of the cursor flow: Parametros must hold at least three values, bound
     * in order to name(?,?,?).
     */
    public ListTableModel EjecutaCursor(String Procedure, Object[] Parametros) throws SQLException {
        if (cn != null) {
            cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
            String query = "select * from " + Procedure + "(?,?,?)";
            PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            asignaLiteral(pst, 1, Parametros[0]);
            asignaLiteral(pst, 2, Parametros[1]);
            asignaLiteral(pst, 3, Parametros[2]);
            System.out.println(pst);
            pst.execute();
            rs = pst.getResultSet();
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);

            }
            query = "fetch all from \"" + cursor + "\"";
            pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();//cierra la conexion
            rs = pst.getResultSet();
            this.dataModel = ListTableModel.createModelFromResultSet(rs);
        } else {
            System.out.println("Error en la Conexion");
        }
        return this.dataModel;
    }

    /**
     * Runs the same steps as EjecutaCursor, statement for statement, and returns the new
     * dataModel.
     */
    public ListTableModel EjecutaCursorNew(String Procedure, Object[] Parametros) throws SQLException {
        if (cn != null) {
            cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
            String query = "select * from " + Procedure + "(?,?,?)";
            PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            asignaLiteral(pst, 1, Parametros[0]);
            asignaLiteral(pst, 2, Parametros[1]);
            asignaLiteral(pst, 3, Parametros[2]);
            System.out.println(pst);
            pst.execute();
            rs = pst.getResultSet();
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);

            }
            query = "fetch all from \"" + cursor + "\"";
            pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();//cierra la conexion
            rs = pst.getResultSet();
            this.dataModel = ListTableModel.createModelFromResultSet(rs);
        } else {
            System.out.println("Error en la Conexion");
        }
        return this.dataModel;
    }

    /**
     * Reads every remaining row of rs with the given fetch size, then prints that size, the number
     * of rows read and the elapsed wall-clock milliseconds. Counting starts from the current
     * cursor position, so a result set already read to the end reports 0 rows. Exceptions are
     * printed, not thrown.
     */
    public static void timerTest(int fetchSize, ResultSet rs) {
        try {

            int rowCount = 0;
            long startTime = 0;
            long stopTime = 0;
            long runTime = 0;

            rs.setFetchSize(fetchSize);

            startTime = System.currentTimeMillis();

            while (rs.next()) {
                rowCount++;
            }

            stopTime = System.currentTimeMillis();

            runTime = stopTime - startTime;


            System.out.println("FETCH SIZE: " + rs.getFetchSize());
            System.out.println("ROWS PROCESSED: " + rowCount);
            System.out.println("TIME TO EXECUTE: " + runTime);
            System.out.println();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects from Procedure with Parametros[0] appended as raw text and builds dataModel from the
     * rows. Unlike EjecutaModelViewOpen, it closes cn after execute and rs after the model is
     * built.
     */
    public ListTableModel EjecutaModelView(String Procedure, Object[] Parametros) throws SQLException {
        cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
        String query = "select * from " + Procedure + "  " + Parametros[0] + "";
        PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        pst.execute();
        cn.close();//cierra la conexion
        rs = pst.getResultSet();
        dataModel = ListTableModel.createModelFromResultSet(rs);
        rs.close();
        System.out.println(query);
        return dataModel;
    }

    /**
     * Same query as EjecutaModelView, but leaves cn and rs open so more calls can run on the same
     * connection. Autocommit stays off, so changes need commit or rollback.
     */
    public ListTableModel EjecutaModelViewOpen(String Procedure, Object[] Parametros) throws SQLException {
        cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
        String query = "select * from " + Procedure + "  " + Parametros[0] + "";
        PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        pst.execute();
        rs = pst.getResultSet();
        dataModel = ListTableModel.createModelFromResultSet(rs);
        System.out.println(query);
        return dataModel;
    }

    /**
     * Runs select * from Procedure and returns an Object[] sized to the column count. Each row
     * overwrites the same array, so it holds only the last row's values; with no rows every slot
     * stays null. The local rs hides the field, so the field is not changed, and closing the
     * statement at the end closes this result set too.
     */
    public Object select(String Procedure) throws SQLException {
        Statement s = this.cn.createStatement();
        ResultSet rs = s.executeQuery("select * from " + Procedure);
        rs.getRow();
        int columnas = rs.getMetaData().getColumnCount();
        Object[] fila = new Object[columnas];//array unidimencional que contendrá los datos
        while (rs.next()) {
            for (int i = 0; i < columnas; i++) {//Se recorre el ResultSet i=número de columnas de la tabla
                fila[i] = rs.getObject(i + 1); //Se obtiene cada uno de los campos de la tabla
            }
        }
        s.close();
        return fila;
    }

    /**
     * Runs the same steps as EjecutaSelecPostgre and stores the rows in Model.
     */
    public ScrollableTableModel EjecutaSelec(String Procedure, Object[] Parametros) throws SQLException {
        if (cn != null) {
            cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
            String query = "select * from " + Procedure + "(?,?)";
            PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            asignaLiteral(pst, 1, Parametros[0]);
            asignaLiteral(pst, 2, Parametros[1]);
            System.out.println(pst);
            pst.execute();
            rs = pst.getResultSet();
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);

            }
            query = "fetch all from \"" + cursor + "\"";
            pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();//cierra la conexion
            rs = pst.getResultSet();
            this.Model = new ScrollableTableModel(rs);
        } else {
            System.out.println("Error en la Conexion");
        }
        return Model;
    }

    /**
     * Cursor flow with a variable number of arguments. Each list element is bound in order, then
     * an empty string as the last argument, so a list of two gives name(?,?,?). The function must
     * return the cursor name in its first column.
     */
    public ListTableModel EjecutaRefCursor(String Procedure, ArrayList Parametros) throws SQLException {
        if (cn != null) {
            cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
            String query = "select * from ";
            query += Procedure + "(";
            for (int i = 0; i < Parametros.size(); i++) {
                query += "?,";
            }
            query += "?)";
            PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            for (int i = 0; i < Parametros.size(); i++) {
                asignaLiteral(pst, i + 1, Parametros.get(i));
            }
            asignaLiteral(pst, Parametros.size() + 1, "");
            System.out.println(pst);
            pst.execute();
            rs = pst.getResultSet();
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);

            }
            query = "fetch all from \"" + cursor + "\"";
            pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();//cierra la conexion
            rs = pst.getResultSet();
            dataModel = ListTableModel.createModelFromResultSet(rs);
        } else {
            System.out.println("Error en la Conexion");
        }
        return dataModel;
    }

    /**
     * Uses the same call text and bindings as ListarDataKardex, but runs with autocommit off,
     * closes cn after execute, and builds dataModel from the rows before closing rs.
     */
    public ListTableModel EjecutaKardex(String Procedure, ArrayList Parametros) throws SQLException {

        cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
        String query = "select * from ";
        query += Procedure + "(";
        for (int i = 0; i < Parametros.size(); i++) {
            query += "?,";
        }
        query += "?) as (codarti text,\n"
                + "\t\t\tdescrip text, \n"
                + "\t\t\tgrupo text,\n"
                + "\t\t\tlinea text,\n"
                + "\t\t\tunidmed text,  \n"
                + "\t\t\tcontenido numeric(20,6) ,\n"
                + "\t\t\tfecha timestamp, \n"
                + "\t\t\ttipodoc text,\n"
                + "\t\t\tdocumento text,\n"
                + "\t\t\tcliprov text, \n"
                + "\t\t\truc text,\n"
                + "\t\t\tcant1 numeric(20,6) ,\n"
                + "\t\t\tc_unid1 numeric(20,6),\n"
                + "\t\t\ttotal1 numeric(20,6) ,\n"
                + "\t\t\tcant2 numeric(20,6) ,\n"
                + "\t\t\tc_unid2 numeric(20,6),\n"
                + "\t\t\ttotal2 numeric(20,6) ,\n"
                + "\t\t\tcant3 numeric(20,6) , \n"
                + "\t\t\tc_unid3 numeric(20,6), \n"
                + "\t\t\ttotal3 numeric(20,6) , \n"
                + "\t\t\tmovi TEXT,\n"
                + "\t\t\tfila integer,\n"
                + "\t\t\tidunimed  char(3),\n"
                + "\t\t\tidalmacen integer)";
        PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        for (int i = 0; i < Parametros.size(); i++) {
            asignaLiteral(pst, i + 1, Parametros.get(i));
        }
        asignaLiteral(pst, Parametros.size() + 1, "");
        pst.execute();
        cn.close();//cierra la conexion
        rs = pst.getResultSet();
        dataModel = ListTableModel.createModelFromResultSet(rs);
        rs.close();
        System.out.println(query);
        return dataModel;
    }

    /**
     * Like EjecutaKardex, but the column definition list is taken from columnas as raw text. With
     * columnas = "id integer, nombre text" and one list value, the query is select * from
     * name(?,?) as (id integer, nombre text).
     */
    public ListTableModel EjecutaRecord(String Procedure, ArrayList Parametros, String columnas) throws SQLException {

        cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
        String query = "select * from ";
        query += Procedure + "(";
        for (int i = 0; i < Parametros.size(); i++) {
            query += "?,";
        }
        query += "?) as (" + columnas + ")";
        System.err.println("Cadena record: " + query);
        PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        for (int i = 0; i < Parametros.size(); i++) {
            asignaLiteral(pst, i + 1, Parametros.get(i));
        }
        asignaLiteral(pst, Parametros.size() + 1, "");
        pst.execute();
        cn.close();//cierra la conexion
        rs = pst.getResultSet();
        dataModel = ListTableModel.createModelFromResultSet(rs);
        rs.close();
        System.out.println(query);
        return dataModel;
    }

    /**
     * Same cursor flow as EjecutaRefCursor, but returns rs itself instead of a model. When cn is
     * null it returns whatever rs already held.
     */
    public ResultSet EjecutaRefCursor_resulset(String Procedure, ArrayList Parametros) throws SQLException {

        if (cn != null) {
            cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
            String query = "select * from ";
            query += Procedure + "(";
            for (int i = 0; i < Parametros.size(); i++) {
                query += "?,";
            }
            query += "?)";
            PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            for (int i = 0; i < Parametros.size(); i++) {
                asignaLiteral(pst, i + 1, Parametros.get(i));
            }
            asignaLiteral(pst, Parametros.size() + 1, "");
            System.out.println(pst);
            pst.execute();
            rs = pst.getResultSet();
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);

            }
            query = "fetch all from \"" + cursor + "\"";
            pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();//cierra la conexion
            rs = pst.getResultSet();

        } else {
            System.out.println("Error en la Conexion");
        }
        return rs;

    }

    /**
     * No ejecuta ninguna sentencia; siempre retorna true.
     */
    public boolean Ejecuta(String query, Object[] Parametros) {

        return true;
    }

    /**
     * Builds the same {call ...} text as EjecutaProcedureDataSet but with the default statement
     * type; cs stays open until CerrarConexion or destroy.
     */
    public boolean EjecutaProcedure(String Procedure, Object[] Parametros) throws SQLException {
        String Proc = "{call ";
        if (Parametros == null) {
            Proc += Procedure + "}";
            cs = cn.prepareCall(Proc);
        } else {
            Proc += Procedure + "(";

            int l = Parametros.length;
            for (int i = 1; i <= l; i++) {

                Proc += "?";
                if (i < l) {
                    Proc += ",";
                }
            }

            Proc += ")}";
            //prepara la llamada y asigna los parametros
            cs = cn.prepareCall(Proc);
            for (int i = 0; i < l; i++) {
                cs.setObject(i + 1, Parametros[i]);
            }
        }
        // execute returns true when the first result is a result set. So this method returns false
        // when the call yielded rows, and true when it yielded an update count or no result.
        boolean r = cs.execute();
        return !r;
    }

    /**
     * Runs select * from name(?,...) with one placeholder per element and returns the first column
     * of the last row, or null when there are no rows; an empty array gives name(). Values are
     * bound with setObject, keeping their Java types, unlike asignaLiteral. Autocommit is off and
     * cn stays open, so changes are kept only after commit.
     */
    public String EjecutaProcedurePostgre(String Procedure, Object[] Parametros) throws SQLException {
        String cad = null;
        cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
        String query = "select * from ";
        query += Procedure + "(";
        int l = Parametros.length;
        for (int i = 1; i <= l; i++) {

            query += "?";
            if (i < l) {
                query += ",";
            }
        }

        query += ")";
        PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);

        for (int i = 0; i < l; i++) {
            pst.setObject(i + 1, Parametros[i]);
            System.out.println(pst);
        }
        System.out.println(pst);
        pst.execute();
        rs = pst.getResultSet();
        while (rs.next()) {
            cad = rs.getString(1);
        }
        System.err.println("cadena : " + cad);
        pst.close();
        return cad;
    }

    /**
     * params[0] and params[1] fill the two function arguments, while each element of Parametros is
     * pasted in as one column definition: {"a text", "b int"} gives select * from name(?,?) as (a
     * text,b int). On SQLException the error is logged and null is returned. Autocommit is turned
     * off and cn stays open.
     */
    public ListTableModel EjecutaRecords(String Procedure, String params[], Object[] Parametros) {

        try {
            String cad = null;
            cn.setAutoCommit(false);
            String query = "select * from ";

            query += Procedure + "(?,?) as ";
            query += "(";

            int l = Parametros.length;
            for (int i = 1; i <= l; i++) {

                query += Parametros[i - 1];
                if (i < l) {
                    query += ",";
                }
            }
            query += ")";
            PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            asignaLiteral(pst, 1, params[0]);
            asignaLiteral(pst, 2, params[1]);

            for (int i = 0; i < l; i++) {
                System.out.println(pst);
            }
            System.out.println(pst);
            pst.execute();
            rs = pst.getResultSet();
            dataModel = ListTableModel.createModelFromResultSet(rs);
        } catch (SQLException ex) {
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
            dataModel = null;
        }
        return dataModel;
    }

    /**
     * Binds each parameter with setObject like EjecutaProcedurePostgre, but wraps all returned
     * rows in dataModel; cn and rs stay open.
     */
    public ListTableModel EjecutaFunctionSelect(String Procedure, Object[] Parametros) throws SQLException {
        String cad = null;
        cn.setAutoCommit(false);//setamos en falso el autocommit de la base de datos para poder trabajar proecures postgres
        String query = "select * from ";
        query += Procedure + "(";
        int l = Parametros.length;
        for (int i = 1; i <= l; i++) {

            query += "?";
            if (i < l) {
                query += ",";
            }
        }

        query += ")";

        PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        for (int i = 0; i < l; i++) {
            pst.setObject(i + 1, Parametros[i]);
            System.out.println(pst);
        }
        System.out.println(pst);
        pst.execute();
        rs = pst.getResultSet();
        dataModel = ListTableModel.createModelFromResultSet(rs);
        return dataModel;
    }

    /**
     * Turns autocommit on, so the function's changes are committed as soon as it runs and a later
     * rollback cannot undo them. Returns the first column of the last row, or null. Parametros
     * needs at least two values.
     */
    public String EjecutaDeletePostgre(String Procedure, Object[] Parametros) throws SQLException {
        String cad = null;
        cn.setAutoCommit(true);//activamos el autocommit de la base de datos
        String query = "select * from ";
        query += Procedure + "(?,?)";

        PreparedStatement pst = cn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        asignaLiteral(pst, 1, Parametros[0]);
        asignaLiteral(pst, 2, Parametros[1]);
        System.out.println(pst);
        pst.execute();
        rs = pst.getResultSet();
        while (rs.next()) {
            cad = rs.getString(1);
        }
        pst.close();
        return cad;
    }

    /**
     * Same call text as EjecutaProcedureDataSet. Only the call with parameters asks for a
     * scroll-insensitive, read-only statement; the call without parameters uses the default
     * forward-only type.
     */
    public ScrollableTableModel ExecuteProcedure(String Procedure, Object[] Parametros) throws SQLException {
        String Proc = "{call ";
        if (Parametros == null) {
            Proc += Procedure + "}";
            cs = cn.prepareCall(Proc);
        } else {
            Proc += Procedure + "(";

            int l = Parametros.length;
            for (int i = 1; i <= l; i++) {

                Proc += "?";
                if (i < l) {
                    Proc += ",";
                }
            }

            Proc += ")}";
            //prepara la llamada y asigna los parametros
            cs = cn.prepareCall(Proc, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            for (int i = 0; i < l; i++) {
                cs.setObject(i + 1, Parametros[i]);
            }
        }
        rs = cs.executeQuery();
        Model = new ScrollableTableModel(rs);//modelo de datos se asigna al result set

        return Model;
    }

    /**
     * Commits the open transaction on cn. On failure the error is logged and shown to the user in
     * a modal dialog instead of being thrown.
     */
    public void commit() {
        try {
            this.cn.commit();
        } catch (SQLException e) {
            Logger.getLogger(DataSet1.class.getName()).log(Level.SEVERE, null, e);
            JOptionPane.showMessageDialog(null, "No se guardaron los cambios :" + e.getMessage(),
                    "Error de commit", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Undoes the open transaction, then closes cn and sets it to null, so Conectarse or
     * setConeccion is needed before the next query. Any SQLException is ignored; if rollback
     * itself fails, cn is neither closed nor nulled.
     */
    public void rollback() {
        try {

            this.cn.rollback();
            this.cn.close();
            this.cn = null;
        } catch (SQLException e) {
        }
    }

    /**
     * Same closing order and field reset as CerrarConexion, but every failure is ignored without
     * logging.
     */
    public void destroy() {
        if (this.cn != null) {
            try {
                cn.close();

            } catch (SQLException e) {
            }

        }
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
            }
        }

        if (cs != null) {
            try {
                cs.close();
            } catch (SQLException e) {
            }
        }

        cn = null;
        rs = null;
        cs = null;
    }
}

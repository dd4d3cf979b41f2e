/*
 * Wraps one JDBC Connection and runs SQL on it, returning results as a raw ResultSet, a
 * ScrollableTableModel or a ListTableModel. Connection settings come from the setters or from
 * getTem, which reads them from a fixed XML file; Conectarse then opens cn, and
 * GetStatusConnection chains both steps when no connection exists. Most query methods build a
 * SELECT over a function or view name. Several of them follow a two-step PostgreSQL pattern: call
 * a function that returns a cursor name, then FETCH ALL from that cursor on the same connection
 * with autocommit off. The fields cn, rs, cs, Model and dataModel are shared across methods and
 * hold the latest connection, result and model; CerrarConexion and destroy close them and reset
 * them to null.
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

public class DataSet
{
    /**
     * Connection settings, filled by the setters or by getTem and read by Conectarse. They stay
     * null until one of those runs.
     */
    private String pUsuario=null;
    private String pPassword=null;
    private String pUrl=null;
    private String pDriver=null;
    /**
     * The single connection used by every query method. It is null until Conectarse or
     * setConeccion sets it, and CerrarConexion, destroy and rollback set it back to null.
     */
    private Connection cn=null;
    private Conexion_pool conex;
    private String CadenaSql;

    /**
     * Reports the current catalog name of cn. On SQLException it logs the SQL state and returns
     * null, so GetStringStatusConnection then prints null after its prefix. cn must be non-null
     * because getCatalog is called on it directly.
     */
    public String States()
    {
        String prop=null;
        try
        {
            prop=cn.getCatalog();
        } catch (SQLException ex)
        {
      System.err.println("Estadod e la Conexion "+ex.getSQLState());
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
        return prop;
    }

    public Connection getCn()
    {
        return cn;
    }
    /**
     * Latest models built by the ScrollableTableModel and ListTableModel methods. Several methods
     * return the previous value unchanged when cn is null.
     */
    private ScrollableTableModel Model=null;
    /**
     * Latest result set and callable statement, kept so that CerrarConexion and destroy can close
     * them.
     */
    private ResultSet rs=null;
    private CallableStatement cs=null;
    ListTableModel dataModel=null;

    /** The values getTem read, for Conexion. */
    String getUrl() { return pUrl; }
    String getDriver() { return pDriver; }
    String getUsuario() { return pUsuario; }
    String getPassword() { return pPassword; }

    public void setDriver(String Driver)
    {
        pDriver=Driver;
    }

    public void setUrl(String Url)
    {
        pUrl=Url;
    }
    
    public void setUsuario(String usuario)
    {
        pUsuario=usuario;
    }

    public void setPassword(String password)
    {
        pPassword=password;
    }
    /**
     * Uses a connection opened elsewhere instead of Conectarse; the close methods still close it.
     */
    public void setConeccion(Connection c)
    {
        cn=c;
    }
      /**
       * Loads the four connection settings from the configuration file through getTem.
       */
      public void setDatos(String usuario,String password,String Url,String Driver) {
       getTem();
    }
    /**
     * Reads URL, DRIVER, USUARIO and PASSWORD from each persona element of the XML file. With
     * several persona elements the last one wins, and with none the fields keep their earlier
     * values. Any failure, including a missing file or a missing tag, is caught and only printed.
     * Callers may therefore see fields partly filled, for example URL and DRIVER set but USUARIO
     * unchanged.
     */
    public void getTem(){
        try {
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                // no external entities or DTDs are resolved while reading the config
                dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                dbFactory.setExpandEntityReferences(false);
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

                Document doc = dBuilder.parse(new File("C:/config/conection.xml"));

                // Merges adjacent text nodes, so the first child that getTagValue reads holds the
                // whole value.
                doc.getDocumentElement().normalize();
                NodeList listaPersonas = doc.getElementsByTagName("persona");

                for (int i = 0; i < listaPersonas.getLength(); i++) {
                	Node persona = listaPersonas.item(i);                	
                	if (persona.getNodeType() == Node.ELEMENT_NODE){
                		Element elemento = (Element) persona;
                        pUrl=getTagValue("URL",elemento);
                        pDriver=getTagValue("DRIVER",elemento);
                        pUsuario=getTagValue("USUARIO",elemento);
                        pPassword=getTagValue("PASSWORD",elemento);
                	} 
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * Returns the text of the first child of the first sTag element under eElement. A missing tag
     * makes item(0) null, and an empty element has no child node; either case throws
     * NullPointerException, which getTem catches.
     */
    private String getTagValue(String sTag, Element eElement) {
    	NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
        Node nValue = nlList.item(0);
 
	return nValue.getNodeValue();
    }

    /**
     * Turns a value into SQL string-literal text by doubling each single quote, so it's becomes
     * it''s inside the quotes the callers add. A null value becomes the text null.
     */
    private static String literal(Object valor) {
        return String.valueOf(valor).replace("'", "''");
    }
          
        
    /**
     * Loads the driver class named by pDriver and opens cn from pUrl, pUsuario and pPassword, so
     * getTem or the setters must run first. A missing driver setting returns early with cn
     * unchanged. A SQLException is printed and shown in an error dialog, and driver-loading errors
     * are logged. None of these throws, so callers must check cn or GetStatusConnection
     * afterwards.
     */
    public void Conectarse()
    {
        try
        {
            if (pDriver == null) {
                Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, "Sin configuracion de conexion");
                return;
            }
            // Loading the class lets the JDBC driver register itself with DriverManager before
            // getConnection looks for it.
            Class.forName(pDriver).newInstance();
            cn=DriverManager.getConnection(pUrl,pUsuario,pPassword);
            
        }catch (SQLException ex)
        {   System.out.println("Ahora es la execpcion para el Connection");
            System.out.println("SQLException: " + ex.getMessage());
            System.out.println("SQLState: " + ex.getSQLState());
            System.out.println("VendorError: " + ex.getErrorCode());
           JOptionPane.showMessageDialog(null, "SQLException :"+ex.getMessage()+"\n"+
            "SQLState :"+ex.getSQLState()+"\n"+
            "VendorError : "+ex.getErrorCode(),
                    "Error de conexion :"+ex,JOptionPane.ERROR_MESSAGE);
           
        }
        catch (InstantiationException ex)
        {
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex)
        {
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex)
        {
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    /**
     * Closes the connection, result set and callable statement in that order. Failures on the
     * first two are logged and a failure on the last is ignored; all three are then set to null.
     */
    public void CerrarConexion()
    {
        if(cn!=null)
        {
            try
            {
                cn.close();
            } catch (SQLException e)
            {
                Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, e);
            }
        }
        if(rs!=null)
        {
            try
            {
                rs.close();
            } catch (SQLException e)
            {
                Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, e);
            }
        }
        if(cs!=null)
        {
            try
            {
                cs.close();
            } catch (SQLException e) { }
        }
        // The fields are cleared even when a close failed, so GetStatusConnection opens a fresh
        // connection instead of reusing the old handle.
        cn=null;
        rs=null;
        cs=null;
    }

    public ScrollableTableModel EjecutaDataSet()
    {
        return null;
    }

    /**
     * Returns the model left by the last ScrollableTableModel call, or null if none has run.
     */
    public ScrollableTableModel getModelo()
    {
        return Model;
    }
    public ResultSet getResultSet()
    {
        return rs;
    }

    public Connection getConecion(){
        return cn;
    }

    /**
     * Calls a stored procedure through JDBC escape syntax and wraps its result set in a
     * ScrollableTableModel. With null Parametros the text is {call name}. With three values it is
     * {call name(?,?,?)}, and the values bind to positions 1 to 3 in array order. An empty array
     * gives {call name()}.
     */
    public ScrollableTableModel EjecutaProcedureDataSet(String Procedure, Object[] Parametros)throws SQLException
    {
        String Proc;
        Proc="{call ";
        if(Parametros==null)
        {
            Proc=Proc+Procedure+"}";
            cs=cn.prepareCall(Proc, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
        }
        else
        {
            Proc=Proc+Procedure+"(";
            int l=Parametros.length;
            // i runs from 1 to l so that a comma follows every placeholder except the last.
            for(int i=1;i<=l;i++)
            {
                Proc=Proc+"?";
                if(i<l)           
                    Proc=Proc+",";
            }
            Proc=Proc+")}";
            cs=cn.prepareCall(Proc, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
            for(int i=0;i<l;i++)
                cs.setObject(i+1, Parametros[i]);
        }
       
        // executeQuery throws SQLException if the procedure produces no result set.
        rs=cs.executeQuery();
       
        
        Model=new ScrollableTableModel(rs);

        return Model;
    }

    /**
     * Runs the two-step cursor pattern. It calls Procedure with Parametros[0] and Parametros[1] as
     * quoted text and takes the cursor name from the first column of the returned row. It then
     * fetches all rows and wraps them in a ScrollableTableModel. Parametros needs at least two
     * entries. If cn is null it prints a message and returns whatever Model held before, which is
     * null on a first call.
     */
    public  ScrollableTableModel EjecutaSelecPostgre(String Procedure, Object[] Parametros)throws SQLException
    {
            String query;
            if(cn
            !=null)
            {
            // PostgreSQL closes a returned cursor when its transaction ends, so autocommit is
            // turned off to keep the cursor open for the FETCH that follows.
            cn.setAutoCommit(false);
             // For name f and values a and b the text is select * from f('a','b').
             query="select * from "+Procedure+"('"+literal(Parametros[0])+"','"+literal(Parametros[1])+"')";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            System.out.println(pst);
            pst.execute();
            rs=pst.getResultSet();
            String cursor="";
            // Each row overwrites cursor, so with several rows only the last name is fetched.
            while(rs.next())
            cursor=rs.getString(1);
            // The name is double-quoted, so PostgreSQL matches it exactly, case included.
            query="fetch all from \""+cursor+"\"";
            pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();
            rs=pst.getResultSet();
            
            
           Model=new ScrollableTableModel(rs);
       
        }
            else
            { System.out.println("Error en la Conexion");} 
            return Model;
    }
      /**
       * Selects every column from Tabla with Parametros[0] appended unchanged; for example,
       * Parametros[0] "where id=1" gives select * from t  where id=1. The open ResultSet is
       * returned without being stored in rs.
       */
      public  ResultSet ListarData(String Tabla,Object[] Parametros)throws SQLException
    {
            String query;
            query="select * from "+Tabla+"  "+Parametros[0]+"";
            PreparedStatement da=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            ResultSet tbl=da.executeQuery();
            System.out.println(query);
            return tbl;
    }
      
      /**
       * Calls Procedure with every list entry as a quoted text argument and declares a fixed
       * column list, which PostgreSQL requires when a function returns untyped records. Each entry
       * is followed by ',' and the text ends with '), so entries a and b give f('a','b','') with
       * one extra empty argument, and an empty list gives f('').
       */
      public  ResultSet ListarDataKardex(String Procedure,ArrayList Parametros)throws SQLException
    {
            String query;
            query="select * from ";
            query=query+Procedure+"('";
            for (int i = 0; i < Parametros.size(); i++) {
                 query=query+literal(Parametros.get(i))+"','";
            }
            // These names and types must match the function's output in count and order.
            query=query+"') as (codarti text,\n" +
"			descrip text, \n" +
"			grupo text,\n" +
"			linea text,\n" +
"			unidmed text,  \n" +
"			contenido numeric(20,6) ,\n" +
"			fecha timestamp, \n" +
"			tipodoc text,\n" +
"			documento text,\n" +
"			cliprov text, \n" +
"			ruc text,\n" +
"			cant1 numeric(20,6) ,\n" +
"			c_unid1 numeric(20,6),\n" +
"			total1 numeric(20,6) ,\n" +
"			cant2 numeric(20,6) ,\n" +
"			c_unid2 numeric(20,6),\n" +
"			total2 numeric(20,6) ,\n" +
"			cant3 numeric(20,6) , \n" +
"			c_unid3 numeric(20,6), \n" +
"			total3 numeric(20,6) , \n" +
"			movi TEXT,\n" +
"			fila integer,\n" +
"			idunimed  char(3),\n" +
"			idalmacen integer)";
            
            
            PreparedStatement da=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            ResultSet tbl=da.executeQuery();
            System.out.println(query);
            return tbl;
    }
    /**
     * Selects from Procedure with Parametros[0] appended unchanged, asks the driver for 25 rows
     * per round trip, then closes cn and wraps the result in a ScrollableTableModel.
     */
    public  ScrollableTableModel EjecutaSelecView(String Procedure, Object[] Parametros)throws SQLException
    {
            cn.setAutoCommit(false);
             String query="select * from "+Procedure+"  "+Parametros[0]+"";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            // With the PostgreSQL driver a fetch size takes effect only while autocommit is off,
            // which is why autocommit is turned off first.
            pst.setFetchSize(25);
            System.err.println("Tama\u00f1o de la Memoria "+pst.getFetchSize());
            pst.execute();
            cn.close();
            rs=pst.getResultSet();
            Model=new ScrollableTableModel(rs);
            System.out.println(query);
            return Model;
    }
    /**
     * Same two-step cursor pattern as EjecutaSelecPostgre with two quoted arguments, but it builds
     * a ListTableModel through createModelFromResultSet. When cn is null it returns the previous
     * dataModel without printing anything.
     */
    public ListTableModel EjecutaSelectCursor(String Procedure, Object[] Parametros)throws SQLException
    {
           String query;
           
            if(cn!=null)
            {
            cn.setAutoCommit(false);
            query="select * from "+Procedure+"('"+literal(Parametros[0])+"','"+literal(Parametros[1])+"')";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            System.out.println(pst);
            pst.execute();
            rs=pst.getResultSet(); 
            String cursor="";
            while(rs.next())
            cursor=rs.getString(1);
            query="fetch all from \""+cursor+"\"";
            pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();
            rs=pst.getResultSet();
            dataModel = ListTableModel.createModelFromResultSet(rs);
            
            }
                            
            return dataModel;
    }
    
    /**
     * Cursor pattern with two quoted arguments returning a ListTableModel. Unlike the other cursor
     * methods, it also closes the fetch statement and the result set after building the model, so
     * the caller gets only the model.
     */
    public  ListTableModel EjecutaSelecModelPostgre(String Procedure, Object[] Parametros)throws SQLException
    {
           String query;
           
            if(cn
           !=null)
            {
            cn.setAutoCommit(false);
            query="select * from "+Procedure+"('"+literal(Parametros[0])+"','"+literal(Parametros[1])+"')";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            // Logs the driver's query timeout in seconds, where 0 means no limit.
            System.err.println("Tiempo de espera de la consulta : "+pst.getQueryTimeout());
            System.out.println(pst);
            pst.execute();
            rs=pst.getResultSet();
            String cursor="";            
            while(rs.next())
            cursor=rs.getString(1);
            query="fetch all from \""+cursor+"\"";
            pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();
            rs=pst.getResultSet();        
            dataModel = ListTableModel.createModelFromResultSet(rs);
            pst.close();
            rs.close();
            }
            else
            {System.out.println("Error en la Conexion");}
            return dataModel;
    }
    /**
     * Cursor pattern with three quoted arguments taken from Parametros[0] to Parametros[2]; for f
     * with a, b and c the call is select * from f('a','b','c').
     */
    public  ListTableModel EjecutaCursor(String Procedure, Object[] Parametros)throws SQLException
    {
            String query;
         
            if(cn
           !=null)
            {
            cn.setAutoCommit(false);
            query="select * from "+Procedure+"('"+literal(Parametros[0])+"','"+literal(Parametros[1])+"','"+literal(Parametros[2])+"')";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            System.out.println(pst);
            pst.execute();
            rs=pst.getResultSet();
            String cursor="";
            while(rs.next())
            cursor=rs.getString(1);
            query="fetch all from \""+cursor+"\"";
            pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();
            rs=pst.getResultSet();
            dataModel = ListTableModel.createModelFromResultSet(rs);
            }
            else
            {System.out.println("Error en la Conexion");}
            return dataModel;
    }   
    /**
     * Like EjecutaCursor, but Parametros[0] is inserted without quotes, so it reaches the function
     * as a number or other unquoted expression: 5, a and b give f(5,'a','b').
     */
    public  ListTableModel EjecutaCursorNew(String Procedure, Object[] Parametros)throws SQLException
    {
            String query;
         
            if(cn
           !=null)
            {
            cn.setAutoCommit(false);
            query="select * from "+Procedure+"("+Parametros[0]+",'"+literal(Parametros[1])+"','"+literal(Parametros[2])+"')";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            System.out.println(pst);
            pst.execute();
            rs=pst.getResultSet();
            String cursor="";
            while(rs.next())
            cursor=rs.getString(1);
            query="fetch all from \""+cursor+"\"";
            pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();
            rs=pst.getResultSet();
            dataModel = ListTableModel.createModelFromResultSet(rs);
            }
            else
            {System.out.println("Error en la Conexion");}
            return dataModel;
    }   
    /**
     * Walks rs to its end with the given fetch size and prints the fetch size, the row count and
     * the elapsed milliseconds. The rows are consumed, leaving rs after its last row. Errors are
     * printed and swallowed.
     */
    public static void timerTest(int fetchSize, ResultSet rs)
    {
        try {
            int rowCount = 0;
            long startTime = 0;
            long stopTime = 0;
            long runTime = 0;

            rs.setFetchSize(fetchSize);
            startTime = System.currentTimeMillis();
            
            // counts the rows of the result set
            while(rs.next()) {
                rowCount++;
            }
            stopTime = System.currentTimeMillis();
            runTime = stopTime - startTime;
            System.out.println("FETCH SIZE: " + rs.getFetchSize());
            System.out.println("ROWS PROCESSED: " + rowCount);
            System.out.println("TIME TO EXECUTE: " + runTime);
            System.out.println();
        } catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Selects from Procedure with Parametros[0] appended unchanged and closes cn after the query
     * runs. It then builds a ListTableModel and closes the result set.
     */
    public  ListTableModel EjecutaModelView(String Procedure, Object[] Parametros)throws SQLException
    {
            cn.setAutoCommit(false);
             String query="select * from "+Procedure+"  "+Parametros[0]+"";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();
            rs=pst.getResultSet();
            dataModel = ListTableModel.createModelFromResultSet(rs);
            rs.close();
            System.out.println(query);
            return dataModel;
    }
    
    /**
     * Same query as EjecutaModelView, but it leaves cn and the result set open, so the connection
     * can be reused. Autocommit stays off, so later changes need commit.
     */
    public  ListTableModel EjecutaModelViewOpen(String Procedure, Object[] Parametros)throws SQLException
    {
            cn.setAutoCommit(false);
            
             String query="select * from "+Procedure+"  "+Parametros[0]+"";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            rs=pst.getResultSet();
            dataModel = ListTableModel.createModelFromResultSet(rs);
            System.out.println(query);
            return dataModel;
    }
    /**
     * Returns the column values of the last row of Procedure as an Object array. Each row
     * overwrites the array, and with no rows every element stays null. The array length is the
     * column count read from the metadata before any row is read.
     */
    public Object select(String Procedure) throws SQLException{
        Statement s = cn.createStatement();
        ResultSet rs = s.executeQuery("select * from "+Procedure);
        rs.getRow();
        int columnas = rs.getMetaData().getColumnCount();
        Object []fila = new Object[columnas] ;
        while(rs.next()){             
             for (int i = 0; i < columnas; i++) {
                 fila [i] = rs.getObject(i+1);
                 
             }
        }
        rs.close();
        s.close();
        return fila;
    }
     /**
      * Same cursor pattern as EjecutaSelecPostgre, with two quoted arguments and a
      * ScrollableTableModel result. When cn is null it returns the previous Model.
      */
     public  ScrollableTableModel EjecutaSelec(String Procedure, Object[] Parametros)throws SQLException
    {
            String query;
            if(cn
           !=null)
            {
            cn.setAutoCommit(false);
            query="select * from "+Procedure+"('"+literal(Parametros[0])+"','"+literal(Parametros[1])+"')";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            System.out.println(pst);
            pst.execute();
            rs=pst.getResultSet();
            String cursor="";
            while(rs.next())
            cursor=rs.getString(1);
            query="fetch all from \""+cursor+"\"";
            pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();
            rs=pst.getResultSet();
            Model=new ScrollableTableModel(rs);
            }
            else
            {System.out.println("Error en la Conexion");}
            return Model;
    }
    /**
     * Cursor pattern with any number of quoted arguments from the list, built as in
     * ListarDataKardex, so entries a and b give f('a','b',''). It returns a ListTableModel or,
     * when cn is null, the previous dataModel.
     */
    public  ListTableModel EjecutaRefCursor(String Procedure, ArrayList Parametros)throws SQLException
    {
            String query;
            if(cn
           !=null)
            {
            cn.setAutoCommit(false);
            query="select * from ";
            query=query+Procedure+"('";
            for (int i = 0; i < Parametros.size(); i++) {
                 query=query+literal(Parametros.get(i))+"','";
            }
            query=query+"')";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            System.out.println(pst);
            pst.execute();
            rs=pst.getResultSet();
            String cursor="";
            while(rs.next())
            cursor=rs.getString(1);
            query="fetch all from \""+cursor+"\"";
            pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();
            rs=pst.getResultSet();   
            dataModel = ListTableModel.createModelFromResultSet(rs);
            }
            else
            {System.out.println("Error en la Conexion");}
            return dataModel;
    }
    
    /**
     * Same query text as ListarDataKardex with the fixed column list. It closes cn after the query
     * runs, builds a ListTableModel and then closes the result set. cn must be non-null.
     */
    public  ListTableModel EjecutaKardex(String Procedure, ArrayList Parametros)throws SQLException
    {
            String query;
            cn.setAutoCommit(false);
            query="select * from ";
            query=query+Procedure+"('";
            for (int i = 0; i < Parametros.size(); i++) {
                 query=query+literal(Parametros.get(i))+"','";
            }
            query=query+"') as (codarti text,\n" +
"			descrip text, \n" +
"			grupo text,\n" +
"			linea text,\n" +
"			unidmed text,  \n" +
"			contenido numeric(20,6) ,\n" +
"			fecha timestamp, \n" +
"			tipodoc text,\n" +
"			documento text,\n" +
"			cliprov text, \n" +
"			ruc text,\n" +
"			cant1 numeric(20,6) ,\n" +
"			c_unid1 numeric(20,6),\n" +
"			total1 numeric(20,6) ,\n" +
"			cant2 numeric(20,6) ,\n" +
"			c_unid2 numeric(20,6),\n" +
"			total2 numeric(20,6) ,\n" +
"			cant3 numeric(20,6) , \n" +
"			c_unid3 numeric(20,6), \n" +
"			total3 numeric(20,6) , \n" +
"			movi TEXT,\n" +
"			fila integer,\n" +
"			idunimed  char(3),\n" +
"			idalmacen integer)";
            
            
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();
            rs=pst.getResultSet();
            dataModel = ListTableModel.createModelFromResultSet(rs);
            rs.close();
            System.out.println(query);
            return dataModel;
    }
    /**
     * Like EjecutaKardex, but the column list comes from columnas, appended unchanged inside as (
     * ); columnas "a text, b int" gives as (a text, b int).
     */
    public  ListTableModel EjecutaRecord(String Procedure, ArrayList Parametros,String columnas)throws SQLException
    {
            String query;
            cn.setAutoCommit(false);
            query="select * from ";
            query=query+Procedure+"('";
            for (int i = 0; i < Parametros.size(); i++) {
                 query=query+literal(Parametros.get(i))+"','";
            }
            query=query+"') as ("+columnas+")";
            System.err.println("Cadena record: "+query);
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();
            rs=pst.getResultSet();
            dataModel = ListTableModel.createModelFromResultSet(rs);
            rs.close();
            System.out.println(query);
            return dataModel;
    }
    /**
     * Cursor pattern that returns the raw fetched ResultSet instead of a model. With cn null it
     * returns the rs left by an earlier call, which may be null or already closed.
     */
    public  ResultSet EjecutaRefCursor_resulset(String Procedure, ArrayList Parametros)throws SQLException
    {
            String query;
            if(cn
           !=null)
            {
            cn.setAutoCommit(false);
            query="select * from ";
            query=query+Procedure+"('";
            for (int i = 0; i < Parametros.size(); i++) {
                 query=query+literal(Parametros.get(i))+"','";
            }
            query=query+"')";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            System.out.println(pst);
            pst.execute();
            rs=pst.getResultSet();
            String cursor="";
            while(rs.next())
            cursor=rs.getString(1);
            query="fetch all from \""+cursor+"\"";
            pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pst.execute();
            cn.close();
            rs=pst.getResultSet();              
            }
            else
            {System.out.println("Error en la Conexion");}
            return rs;
    }


    public boolean Ejecuta(String query,Object[] Parametros)
    {
        
        return true;
    }

    /**
     * Calls a procedure with placeholders built as in EjecutaProcedureDataSet and returns the
     * negation of execute. The result is true when the first result is an update count or there is
     * none, and false when it is a result set.
     */
    public boolean EjecutaProcedure(String Procedure, Object[] Parametros)throws SQLException
    {
        String Proc;
        Proc="{call ";
        if(Parametros==null)
        {
            Proc=Proc+Procedure+"}";
            cs=cn.prepareCall(Proc);
        }
        else
        {
            Proc=Proc+Procedure+"(";
            int l=Parametros.length;
            for(int i=1;i<=l;i++)
            {
                Proc=Proc+"?";
                if(i<l)
                    Proc=Proc+",";
            }
            Proc=Proc+")}";
            cs=cn.prepareCall(Proc);
            for(int i=0;i<l;i++)
                cs.setObject(i+1, Parametros[i]);
        }

        boolean r=cs.execute();

        return !r;
    }

    /**
     * Calls a PostgreSQL function with one ? per argument and binds each value with setObject, so
     * the driver handles quoting. It returns the first column of the last row as text, or null
     * when the function returns no rows. With no arguments the text is select * from f().
     */
    public String EjecutaProcedurePostgre(String Procedure, Object... Parametros)throws SQLException
    {
           // With autocommit off, any change the function makes stays uncommitted until commit is
           // called.
           String cad=null; cn.setAutoCommit(false);
            String query="select * from ";
                    query=query+Procedure+"(";
                            int l=Parametros.length;
                            for(int i=1;i<=l;i++)
                            {
                                query=query+"?";
                                if(i<l)
                                    query=query+",";
                            }
            query=query+")";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            for(int i=0;i<l;i++)
            {
                pst.setObject(i+1, Parametros[i]);
                System.out.println(pst);
            }
            System.out.println(pst);
            pst.execute();
            rs=pst.getResultSet();
            while(rs.next()) cad=rs.getString(1);
            pst.close();
            System.err.println("cadena : "+cad);
            return cad;
    }
    /**
     * Calls Procedure with params[0] and params[1] as quoted text and joins the Parametros entries
     * with commas as the column definition list, so {"a text","b int"} gives f('x','y') as (a
     * text,b int). A SQLException is logged, dataModel is set to null and null is returned.
     */
    public ListTableModel EjecutaRecords(String Procedure,String params[], Object[] Parametros)
    {
        try {
            String cad=null; cn.setAutoCommit(false);
            String query="select * from ";
            query=query+Procedure+"('"+literal(params[0])+"','"+literal(params[1])+"') as ";
            query=query+"(";
            int l=Parametros.length;
            for(int i=1;i<=l;i++)
            {
                query=query+Parametros[i-1];
                if(i<l)
                    query=query+",";
            }
            query=query+")";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            System.out.println(pst);
            pst.execute();
            rs=pst.getResultSet();
            dataModel = ListTableModel.createModelFromResultSet(rs);
        } catch (SQLException ex) {
            dataModel = null;
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
            return dataModel;
    }
    /**
     * Binds each argument to a ? placeholder as in EjecutaProcedurePostgre and wraps the full
     * result in a ListTableModel, leaving cn open with autocommit off.
     */
    public ListTableModel EjecutaFunctionSelect(String Procedure, Object[] Parametros)throws SQLException
    {
            String cad=null; cn.setAutoCommit(false);
            String query="select * from ";
            query=query+Procedure+"(";
            int l=Parametros.length;
            for(int i=1;i<=l;i++)
            {
                query=query+"?";
                if(i<l)
                    query=query+",";
            }
            query=query+")";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            for(int i=0;i<l;i++)
            {
                pst.setObject(i+1, Parametros[i]);
                System.out.println(pst);
            }
            System.out.println(pst);
            pst.execute();
            rs=pst.getResultSet();
            dataModel = ListTableModel.createModelFromResultSet(rs);
            return dataModel;
    }
    /**
     * Calls the function with two quoted arguments and returns the first column of the last row,
     * or null when there are no rows.
     */
    public String EjecutaDeletePostgre(String Procedure, Object[] Parametros)throws SQLException
    {
            // Under JDBC, switching autocommit on commits any work left pending by earlier calls
            // on cn, and each statement after that commits as soon as it runs.
            String cad=null; cn.setAutoCommit(true);
            String query="select * from "+Procedure+"('"+literal(Parametros[0])+"','"+literal(Parametros[1])+"')";
            PreparedStatement pst=cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            System.out.println(pst);
            pst.execute();
            rs=pst.getResultSet();
            while(rs.next()) cad=rs.getString(1);
            return cad;
    }

    /*Metodo para Ejecutar procedimientos almacenados que devuelven 1 RecordSet*/

    public ScrollableTableModel ExecuteProcedure(String Procedure, Object[] Parametros)throws SQLException
    {
        // Builds the same call text as EjecutaProcedureDataSet. With null Parametros the statement
        // uses the driver's default forward-only type, so the model receives a non-scrollable
        // result set in that case.
        String Proc;
        Proc="{call ";
        if(Parametros==null)
        {
            Proc=Proc+Procedure+"}";
            cs=cn.prepareCall(Proc);
        }
        else
        {
            Proc=Proc+Procedure+"(";
            int l=Parametros.length;
            for(int i=1;i<=l;i++)
            {
                Proc=Proc+"?";
                if(i<l)
                    Proc=Proc+",";
            }
            Proc=Proc+")}";
            cs=cn.prepareCall(Proc, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
            for(int i=0;i<l;i++)
                cs.setObject(i+1, Parametros[i]);
        }

        rs=cs.executeQuery();

        Model=new ScrollableTableModel(rs);

        return Model;
    }

    /**
     * Starts a manual transaction by turning autocommit off; later statements stay pending until
     * commit or rollback. A failure here is ignored.
     */
    public void Begin()
    {
        try
        {
            cn.setAutoCommit(false);
        } catch (SQLException e){}
    }

    /**
     * Commits pending work on cn. On failure it logs the error and shows a dialog instead of
     * throwing, so callers cannot detect the failure from the return.
     */
    public void commit()
    {
        try
        {
            cn.commit();
        } catch (SQLException e) {
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, e);
            JOptionPane.showMessageDialog(null, "No se guardaron los cambios :"+e.getMessage(),
                    "Error de commit", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Undoes pending work, then closes and clears cn. If rollback throws, the close and the reset
     * are skipped and cn stays set.
     */
    public void rollback()
    {
        try
        {
            cn.rollback();
            cn.close();
            cn=null;
        } catch (SQLException e) {}
    }

    /**
     * Same cleanup as CerrarConexion, but it ignores every close failure without logging.
     */
    public void destroy()
    {
        if(cn!=null)
        {
            try
            {
                cn.close();
            } catch (SQLException e){}
        }
        if(rs!=null)
        {
            try
            {
                rs.close();
            } catch (SQLException e) {}
        }
        if(cs!=null)
        {
            try
            {
                cs.close();
            } catch (SQLException e) {}
        }
        cn=null;
        rs=null;
        cs=null;
    }

    /** Connects from the settings file when not yet connected; true while a connection is open. */
    public boolean GetStatusConnection() {
        // getTem must run before Conectarse, which returns without connecting while pDriver is
        // null.
        if (cn == null) {
            getTem();
            Conectarse();
        }
        return cn != null;
    }

    /**
     * Shows the configured URL when disconnected, or the catalog name from States when connected.
     */
    public String GetStringStatusConnection() {
        return cn == null ? "Sin conexion a " + pUrl : "Conectado a " + States();
    }

    /**
     * Runs any SQL text on a new Statement and stores the result in rs so that the close methods
     * release it. The Statement itself is not kept.
     */
    public ResultSet ExecuteQuery(String query) throws SQLException {
        rs = cn.createStatement().executeQuery(query);
        return rs;
    }

    public String getCadenaSql() {
        return CadenaSql;
    }

    public void setCadenaSql(String CadenaSql) {
        this.CadenaSql = CadenaSql;
    }
}

/*
 * Runs a query against a view or table and turns the rows into a ListTableModel for a JTable,
 * borrowing a connection from pool2. setDatos must be called first, because it creates the pool
 * that EjecutaModelView uses. The connection goes back to the pool as soon as the model is built.
 */
package milabex.layerdata.database;

import Lib.DataBase.ScrollableTableModel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.milabex.TableModel.ListTableModel;

public class DataTable {
    private  String pUsuario =  null;
    private  String pPassword =  null;
    private  String pUrl = null;
    private  String pDriver = null;
    private  Connection cn=null;
    private ResultSet rs=null;
    ListTableModel dataModel=null;
    pool2 pool;
    private ScrollableTableModel Model;

    /**
     * Guarda los datos de conexion y crea el pool de conexiones
     * @param usuario
     * @param password
     * @param Url
     * @param Driver
     */
      public void setDatos(String usuario, String password, String Url, String Driver)
    {
        this.pUsuario = usuario;
        this.pPassword = password;
        this.pUrl = Url;
        this.pDriver = Driver;
        // pool2 keeps its settings and its one connection in static fields, so every DataTable
        // shares the latest credentials and the same pooled connection.
        pool = new pool2(Driver, Url, usuario,password);
    }
    /* Ejecuta la sentencia SQL para optener una tabla modelable para el JTable*/
    public  ListTableModel EjecutaModelView(String Procedure, Object[] Parametros) throws SQLException
        {
            PreparedStatement pst = null;
            try {
                    cn=this.pool.obtenercon();
                    cn.setAutoCommit(false);
                    // Only Parametros[0] is used, and it is appended as text: "proveedor" with
                    // "where id=1" gives "select * from proveedor  where id=1".
                    String query="select * from "+Procedure +"  "+Parametros[0]+"";
                    pst = cn.prepareStatement( query, ResultSet.TYPE_SCROLL_SENSITIVE,
                                          ResultSet.CONCUR_UPDATABLE);
                    pst.execute();
                    rs=pst.getResultSet();
                    dataModel = ListTableModel.createModelFromResultSet(rs);
                    if (cn != null){
                        // The connection is released here so the pooled connection is free as
                        // early as possible; cn is nulled so the finally block does not release it
                        // again.
                        this.pool.liberarcon(cn);
                        cn = null;
                    }
                    System.out.println(query);
            } catch (SQLException sqle) {System.out.println(sqle);
                throw sqle;
            } finally {
                // cn is still set here only when an exception skipped the release above.
                if(cn != null) {
                    pool.liberarcon(cn);
                    cn = null;
                }
                if(rs != null) {
                    rs.close();
                    rs = null;
                }
                if(pst != null) {
                    pst.close();
                }
            }
        return dataModel;
    }
    
}

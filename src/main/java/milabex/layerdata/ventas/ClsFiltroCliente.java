/*
 * Runs one filtered client query against the v_fcliente view using the connection settings from
 * Conexion. The constructor opens the connection, and the query's finally block closes it whether
 * the query succeeds or fails.
 */
package milabex.layerdata.ventas;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.ventas.idFiltroCliente;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class ClsFiltroCliente {

   public String Msg=null;
   DataSet con=new DataSet();

    public ClsFiltroCliente (){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
    con.Conectarse();
    }

 
    
    /**
     * The condition text from IdFCliente is the only parameter passed to the view. On SQLException
     * the error is logged and null is returned, so callers must check for null.
     */
    public  ListTableModel Seleccionar(idFiltroCliente  IdFCliente ){
         ListTableModel tbl = null;
         try {
            tbl=con.EjecutaModelView("v_fcliente", new Object[]{IdFCliente.getCondicion()});
         
        } catch (SQLException ex) {
            Logger.getLogger(ClsFiltroCliente.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
          con.CerrarConexion();
         }
        return tbl;
    }


    public void closeConnection(){
        con.CerrarConexion();
    }
}

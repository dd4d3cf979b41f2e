/*
 * Reads client addresses from the dircli view, passing an IdDirCli's condition as the only
 * parameter. The constructor connects with the Conexion settings, Seleccionar returns null on an
 * SQLException, and both methods close the connection.
 */
package milabex.layerdata.ventas;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.ventas.IdDirCli;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsDircli {
    public String Msg = null;
    DataSet con = new DataSet();
    public clsDircli() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    /**
     * The connection is closed in finally whether the read succeeded or not.
     */
    public ListTableModel Seleccionar(IdDirCli IdDCli){
        ListTableModel tbl=null;
        try {
            tbl= con.EjecutaModelView("dircli", new Object[]{IdDCli.getCondicion()  });
        } catch (SQLException ex) {
            Logger.getLogger(ClsFiltroCliente.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion(); 
        }
        return tbl;
    }
 

 
    public void  closeConnection(){
         con.CerrarConexion(); 
     
    }
}

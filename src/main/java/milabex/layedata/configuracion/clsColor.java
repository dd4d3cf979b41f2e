/*
 * Gives read-only access to the almacen.color view. The constructor opens a DataSet connection.
 * Seleccionar returns rows matching the IdColor condition as a ListTableModel, or null after
 * logging an SQLException, and the connection is closed in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdColor;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsColor {
 public String Msg=null;
  DataSet con=new DataSet();
     public clsColor()
          {
             con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
             con.Conectarse();
          }

         public  ListTableModel  Seleccionar(IdColor idItem) 
           {
                  try {
                       // The schema-qualified view name is passed with the condition as its single
                       // argument.
                       return   con.EjecutaModelView("almacen.color", new Object[]{idItem.getCondicion()});
                       }  
                  catch (SQLException ex) {
                            Logger.getLogger(clsTalla.class.getName()).log(Level.SEVERE, null, ex);
                             }finally{
                              con.CerrarConexion();
                      }
                       return null;
          }

    public void closeConnection()
    {
        con.CerrarConexion();
    }
}

/*
 * Reads validity entries from the ventas.v_validez view for one IdValidez condition, using a
 * DataSet that the constructor configures from Conexion and connects. Seleccionar returns the rows
 * as a ListTableModel, or null after logging an SQLException, and calls CerrarConexion in finally.
 * closeConnection ends the connection when no query is run.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdValidez;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsValidez 
{
    public String Msg=null;
    DataSet con=new DataSet();

    public clsValidez()
    {
       con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
       con.Conectarse();
    }

    public ListTableModel Seleccionar(IdValidez idItem)
    {
      
        ListTableModel lstTableModelTipVen = null;
        try 
        {
            // The item's condition is the only argument to the view query.
            lstTableModelTipVen=con.EjecutaModelView("ventas.v_validez",new Object[]{
                
               idItem.getCondicion()
            });
     
        } 
        catch (SQLException ex) 
        {
            Logger.getLogger(clsTipoVia.class.getName()).log(Level.SEVERE, null, ex);
        }finally
        {
            con.CerrarConexion();
        }
       
        
        // Null here means the query threw and the exception was logged.
        return lstTableModelTipVen;
    }
    
    public void closeConnection()
    {
        con.CerrarConexion();
    }
  
}

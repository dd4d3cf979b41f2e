/*
 * Reads economic-activity rows into a table model over one DataSet connection that the constructor
 * opens. Seleccionar queries "atividad_economica" with the caller's condition and closes the
 * connection at the end. Nothing in this class calls Conectarse again after that close.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdActivEconomica;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsActivEconomica
{
    public String Msg = null;
    
    DataSet con = new DataSet();
    public clsActivEconomica()
    {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }    
    
    public ListTableModel Seleccionar(IdActivEconomica idItem)
    {
        try 
        {
            return con.EjecutaModelView("atividad_economica", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) 
        {
            Logger.getLogger(clsArea.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally
        {
            con.CerrarConexion();
        }        
    }    
    public void closeConnection()
    {
        con.CerrarConexion();
    } 
    
}

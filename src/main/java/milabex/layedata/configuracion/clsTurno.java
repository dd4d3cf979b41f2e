/*
 * Reads shifts through one DataSet that the constructor configures from Conexion and connects.
 * Seleccionar returns the "turno" rows for an IdTurno's condition as a ListTableModel, while
 * v_turno returns them as a ResultSet from ListarData. Both methods log an SQLException, return
 * null in that case, and call CerrarConexion in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTurno;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTurno 
{
    public String Msg=null;
    DataSet con=new DataSet();

    public clsTurno()
    {
       con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
       con.Conectarse();
    }


    
    public ListTableModel Seleccionar(IdTurno Idturno)
    {
      
        ListTableModel lstTableModelTurno = null;
        try 
        {
            // The variable keeps its initial null when the view call throws, so null is what the
            // caller receives after a logged error.
            lstTableModelTurno=con.EjecutaModelView("turno",new Object[]{
                
               Idturno.getCondicion()
            });
     
        } 
        catch (SQLException ex) 
        {
            Logger.getLogger(clsTurno.class.getName()).log(Level.SEVERE, null, ex);
        }finally
        {
            con.CerrarConexion();
        }
       
      
        return lstTableModelTurno;
    }
    
        /**
         * Returns the ResultSet from ListarData for the "turno" source with the shift's condition.
         * It returns null only when an SQLException was caught and logged.
         */
        public ResultSet v_turno(IdTurno Idturno)
    {
      
        ResultSet rs;
        try 
        {
            rs=con.ListarData("turno",new Object[]{
                
              Idturno.getCondicion()
            });
     return rs;
        } 
        catch (SQLException ex) 
        {
            Logger.getLogger(clsTurno.class.getName()).log(Level.SEVERE, null, ex);
        }finally
        {
            con.CerrarConexion();
        }
       
        return null;
      
        
    }
    
    
    public void closeConnection()
    {
        con.CerrarConexion();
    }
  
}

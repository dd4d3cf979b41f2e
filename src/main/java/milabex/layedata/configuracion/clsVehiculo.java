/*
 * Reads and writes vehicles through one DataSet that the constructor configures from Conexion and
 * connects. Insertar and Eliminar pass an IdVehiculo's values to stored procedures, commit when no
 * SQLException occurs, roll back otherwise, and return the reply or error text in Msg. Seleccionar
 * reads the "vehiculo" source and returns null after a logged error.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdVehiculo;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsVehiculo 
{
    public String Msg=null;
    DataSet con=new DataSet();

    public clsVehiculo()
    {
       con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
       con.Conectarse();
    }
    public String Insertar(IdVehiculo Idvehic)
    {
    
        try
        {
 
            // The values are positional: op, code, name, the getRuc_emp value, brand, plate,
            // state, user code. This order must match the procedure's parameters.
            Msg=con.EjecutaProcedurePostgre("sp_SaveUpdateVehiculo",new Object[]{
                
                Idvehic.getOp(),
                Idvehic.getCodigo(),
                Idvehic.getNombre(),
                Idvehic.getRuc_emp(),
                Idvehic.getMarca(),
                Idvehic.getPlaca(),
                Idvehic.getEstado(),
                Idvehic.getCod_usuario()
                
            });
            // The commit runs only when the procedure returned without an exception. Insertar has
            // no finally block, so the connection is left as it is; closeConnection ends it.
            con.commit();
                 
        } catch (SQLException ex) {
            Msg=ex.getMessage();
            con.rollback();
        }
        return Msg;
    }
    public String Eliminar(IdVehiculo idItem)
    {
    
        try {
            Msg=con.EjecutaProcedurePostgre("sp_deleteVehiculo", new Object[]{
                
                idItem.getCondicion()
            });
            
            // Whatever reply the procedure gives is committed and returned; the reply is not
            // checked as a status code here.
            con.commit();
             
        } catch (SQLException ex) 
        {
            Msg=ex.getMessage();
            con.rollback();
        }finally
        {
            con.CerrarConexion();
        }
        return Msg;
    }
    
    public ListTableModel Seleccionar(IdVehiculo idItem)
    {
      
        ListTableModel lstTableModelTipVen = null;
        try 
        {
            // Returns null after a logged SQLException, because the variable keeps its initial
            // value.
            lstTableModelTipVen=con.EjecutaModelView("vehiculo",new Object[]{
                
               idItem.getCondicion()
            });
     
        } 
        catch (SQLException ex) 
        {
            Logger.getLogger(clsVehiculo.class.getName()).log(Level.SEVERE, null, ex);
        }finally
        {
            con.CerrarConexion();
        }
       
      
       
        return lstTableModelTipVen;
    }
    public void closeConnection()
    {
        con.CerrarConexion();
    }
  
}

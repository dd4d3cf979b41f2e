/*
 * Writes company agenda entries through sp_SaveUpdateAgendaEmpresa and reads them from
 * agenda_empresa. Both use one DataSet connection that the constructor opens and each method
 * closes at its end.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdAgendaEmpresa;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsAgendaEmpresa
{
    public String Msg = null;
    
    DataSet con = new DataSet();
    public clsAgendaEmpresa()
    {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
      /**
       * Passes eight fields in the order the procedure takes them, then commits without checking
       * the returned code. Msg carries that code back to the caller, or the SQLException text
       * after a rollback.
       */
      public String InsertarAgendaEmpresa(IdAgendaEmpresa Idagemp)
    {
        try 
        {       
             Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateAgendaEmpresa", new Object[]{ Idagemp.getOp() ,
                                                                                           Idagemp.getCod_proveedor(),
                                                                                           Idagemp.getCod_cliente(),
                                                                                           Idagemp.getCod_representante(),
                                                                                           Idagemp.getEstado(),
                                                                                           Idagemp.getCod_tienda(),
                                                                                           Idagemp.getTipo_com(),
                                                                                           Idagemp.getCod_tipo_movil()});
            
            con.commit(); 
        } 
        catch (SQLException ex) 
        {
            Msg = ex.getMessage();
            con.rollback();
        } 
        finally 
        {
            con.CerrarConexion();
        }          
        return Msg;
    }
     /**
      * Returns agenda rows for the condition, or null after logging an SQLException; either way
      * the connection is closed before returning.
      */
     public ListTableModel SeleccionarAgendaEmp(IdAgendaEmpresa idItem)
    {
        try 
        {
            return con.EjecutaModelView("agenda_empresa", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) 
        {
            Logger.getLogger(clsAgendaEmpresa.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally
        {
            con.CerrarConexion();
        }        
    }
      /**
       * Lets a caller close the connection when it ran no save or query on this instance.
       */
      public void closeConnection()
    {
        con.CerrarConexion();
    }
    
}

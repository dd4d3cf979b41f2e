/*
 * Saves and lists company agenda records through database stored procedures and views, over one
 * DataSet connection opened in the constructor. GrabarAgenda sends the record's fields to a stored
 * procedure and reads back a status string. It commits only when that status is "0", rolls back
 * otherwise, and shows a Swing dialog for each outcome. ListarAgendaEmpresa returns a table model
 * from a view filtered by a condition string. Both methods close the connection in their finally
 * blocks, and the constructor is the only shown place that connects it.
 */
package milabex.layerdata.archivo;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.database.DataTable;
import milabex.layeridentidad.archivo.IdConfigSeries;
import milabex.layeridentidad.configuracion.IdAgendaEmpresa;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsAgendaEmpresa {
    
    /**
     * Holds the status from the last GrabarAgenda call, or the SQLException text, and is public so
     * callers can read it afterwards.
     */
    public String Msg=null;      
    DataSet con=new DataSet();
    DataTable cn;
    
    /**
     * Only con is connected here; cn just receives the same credentials.
     */
    public clsAgendaEmpresa() 
    {
        con.setDatos(Conexion.USUARIO,Conexion.PASWORD, Conexion.URL,Conexion.DRIVER);
        con.Conectarse();
        cn=new  DataTable(); 
        cn.setDatos(Conexion.USUARIO,Conexion.PASWORD, Conexion.URL,Conexion.DRIVER);
    }
    
    public String GrabarAgenda(IdAgendaEmpresa Id)
    {
        boolean res=false;                 
        try 
        {  
            // The argument array is positional, so its order must match the procedure's parameter
            // list; swapping two getters would bind values to the wrong parameters without any
            // error here.
            Msg = con.EjecutaProcedurePostgre("archivo.sp_guargar_agenda_epresa",new Object[]
            {Id.getOp(),Id.getIdGendaempresa(),Id.getNumero(),Id.getEstado(),Id.getIdTienda(),
             Id.getTipo_com(),Id.getIdcliente(),Id.getIdTransaportista(),Id.getIdProveedor(),
             Id.getCod_representante(),Id.getIdtipoMovil()});
            // Only "0" counts as success; -12, -10 and -11 each get their own message, and any
            // other value reaches the generic dialog.
            if (Msg.equals("0"))
            {
               res=true;
            } 
            else if(Msg.equals("-12"))
            {
                res=false;  
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"Proveedor no existe",
                        "INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
            }      
            else if(Msg.equals("-10"))
            {
                res=false;  
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"El Nr° de cuenta ya se encuentra registrada",
                        "INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
            }
            else  if (Msg.equals("-11"))
            {
                res=false;          
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"No se a realizado ninguna actualización",
                        "INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
            } else
            {
               res=false;  
               con.rollback();
               con.CerrarConexion();
               JOptionPane.showMessageDialog(null,"No se a realizado ningun proceso",
                        "INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
            }
            // Commit and setOpRet(1) happen only on success, so a caller can test OpRet to learn
            // whether the save went through.
            if (res)
            {
                con.commit();
                Id.setOpRet(1);
                JOptionPane.showMessageDialog(null,"Proceso Efectuado con exito",
                "INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
            }   
                        
        } catch (SQLException ex) {
           // On a driver error Msg becomes the exception text rather than a numeric code, so
           // callers comparing against "0" treat it as a failure.
           Msg=ex.getMessage();
           con.rollback();
           con.CerrarConexion();
           Logger.getLogger(clsAgendaEmpresa.class.getName()).log(Level.SEVERE, null, ex);
        }finally{con.CerrarConexion();}
       return Msg;
    }
    
    public ListTableModel ListarAgendaEmpresa(IdConfigSeries Iditem)
    {
         try 
        {          
            // After logging an SQLException this returns null, so callers must check for null
            // before using the model.
            return con.EjecutaModelView("archivo.v_listar_agenda_empresa",new Object[]{Iditem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAgendaEmpresa.class.getName()).log(Level.SEVERE, null, ex);
            return  null;
        }finally{con.CerrarConexion();}
    }
  
}

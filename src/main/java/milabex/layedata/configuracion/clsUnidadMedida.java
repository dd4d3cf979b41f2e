/*
 * Manages units of measure. Insertar and Eliminar call stored procedures and treat the reply as a
 * status code: "0" commits and marks the entity with setOpRet(1), and any other reply rolls back,
 * calls CerrarConexion and shows a Swing error dialog. Eliminar also shows an information dialog
 * after a successful delete. Seleccionar reads ALMACEN.V_LISTAR_UNIMED and returns null after a
 * logged SQLException. Each of these methods calls CerrarConexion in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdUnidadMedida;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsUnidadMedida 
{
    public String Msg=null;
    DataSet con=new DataSet();

    public clsUnidadMedida()
    {
       con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
       con.Conectarse();
    }
    public String Insertar(IdUnidadMedida Idunimed)
    {
        // Starts false, so only a "0" reply reaches the commit.
        boolean res=false;
        
        try
        {
 
            // The name and abbreviation are trimmed before sending, so " KG " is passed as "KG". A
            // null name or abbreviation throws NullPointerException here, which the SQLException
            // catch does not cover, though the finally block still runs.
            Msg=con.EjecutaProcedurePostgre("sp_SaveUpdateUnidadMedida",new Object[]{
                
                Idunimed.getOp(),
                Idunimed.getCodigo(),
                Idunimed.getNombre().trim(),
                Idunimed.getEquivalencia(),
                Idunimed.getAbv().trim(),
                Idunimed.getEstado(),
                Idunimed.getCod_usuario()
            });
            // "1" reports that the data already exist and "2" reports an update inconsistency. Any
            // other reply, such as "4", appears as "codigo : 4" in the dialog. Whatever the reply,
            // it is returned.
            if(Msg.equals("0"))
            {
                res=true;
            }
            else if(Msg.equals("1"))
            {
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"Datos Ingresado ya Existen","Informacio",JOptionPane.ERROR_MESSAGE);
            }
            else if(Msg.equals("2"))
            {
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente","Informacio",JOptionPane.ERROR_MESSAGE);
            
            }
            else
            {
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"Inconsistencia Inesperada \nIntente Nuevamente \n\n codigo : "+Msg,"Informacio",JOptionPane.ERROR_MESSAGE);

            }
            // Commit and setOpRet(1) follow only a "0" reply.
            if(res)
            {
                con.commit();
                Idunimed.setOpRet(1);
            }
                 
        } catch (SQLException ex) {
            // After an SQLException, Msg holds the exception text instead of a status code.
            Msg=ex.getMessage();
            con.rollback();
        }finally
    {
        con.CerrarConexion();
    }
        return Msg;
    }
    public String Eliminar(IdUnidadMedida idItem)
    {
    boolean res=false;
        try {
            // Every reply other than "0", "1" and "2" alike, gets the same dialog saying the
            // record cannot be deleted because product operations already exist.
            Msg=con.EjecutaProcedurePostgre("sp_deleteUnidadMedida", new Object[]{
                
                idItem.getCondicion()
            });
            
            
            if(Msg.equals("0"))
            {
               res=true;
                
            }
            else
            {
            
              res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"No se puede Eliminar este Registro\nYa se ah realizado Operaciones en productos","Informacio",JOptionPane.ERROR_MESSAGE);
            }
           // On success this commits, sets OpRet to 1 and shows an information dialog saying the
           // record was deleted, so the user sees a dialog on both outcomes.
           if(res)
           {
            con.commit();
            idItem.setOpRet(1);
            JOptionPane.showMessageDialog(null,"El Registro a Sido Eliminado","Informacio",JOptionPane.INFORMATION_MESSAGE);
           }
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
    
    public ListTableModel Seleccionar(IdUnidadMedida idItem)
    {
      
        ListTableModel lstTableModelTipVen = null;
        try 
        {
            // Returns null if the view call throws, since the exception is only logged.
            lstTableModelTipVen=con.EjecutaModelView("ALMACEN.V_LISTAR_UNIMED",new Object[]{
                
               idItem.getCondicion()
            });
     
        } 
        catch (SQLException ex) 
        {
            Logger.getLogger(clsUnidadMedida.class.getName()).log(Level.SEVERE, null, ex);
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

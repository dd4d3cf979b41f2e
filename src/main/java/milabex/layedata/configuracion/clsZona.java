/*
 * Manages zones through one DataSet that the constructor configures from Conexion and connects.
 * Insertar and Eliminar send an IdZona's values to stored procedures and read the reply as a
 * status code. Only "0" commits and calls setOpRet(1) on the entity; any other reply rolls back,
 * calls CerrarConexion and shows a Swing error dialog. The reply or SQLException text is returned
 * through Msg. The two Seleccionar methods read views and return null after a logged error, and
 * every data method calls CerrarConexion in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdZona;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsZona 
{
    public String Msg=null;
    DataSet con=new DataSet();

    public clsZona()
    {
       con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
       con.Conectarse();
    }

   public String Insertar(IdZona IdZon)
    {
        // Starts false, so only a "0" reply can lead to the commit.
        boolean res=false;
    
        try
        {
 
            // The values are positional (op, code, district code, name, state, user code) and must
            // match the procedure's parameter order.
            Msg=con.EjecutaProcedurePostgre("sp_SaveUpdateZona",new Object[]{
                
                IdZon.getOp(),
                IdZon.getCodigo(),
                IdZon.getCod_distrito(),
                IdZon.getNombre(),
                IdZon.getEstado(),
                IdZon.getCod_usuario()
            });
            // "1" means the data are already registered and "2" reports an inconsistency. Both
            // roll back and call CerrarConexion before showing the dialog.
            if(Msg.equals("0"))
            {
                res=true;
            }
            else if(Msg.equals("1"))
            {
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"Datos ya estan registrados","Informacion del Sistema",JOptionPane.ERROR_MESSAGE);
            }
            else if(Msg.equals("2"))
            {
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"Existe una Inconsistencia,intente Nuevamente","Informacion del Sistema",JOptionPane.ERROR_MESSAGE);
            
            }
            else
            {
                res=false;
                con.rollback();
                con.CerrarConexion();
                // Any other reply, such as "9", is shown as "Codigo de Error : 9" and is also
                // returned.
                JOptionPane.showMessageDialog(null,"Existe una Inconsistencia,intente Nuevamente  \n\n Codigo de Error : "+Msg,"Informacion del Sistema",JOptionPane.ERROR_MESSAGE);

            }
            // The commit and setOpRet(1) run only after a "0" reply; on failure the entity keeps
            // its OpRet value.
            if(res)
            {
             
                con.commit();
                IdZon.setOpRet(1);
                
            }
                 
        } catch (SQLException ex) 
        {
            // On SQLException, Msg carries the exception text. Unlike Eliminar, this path does not
            // log the exception.
            Msg=ex.getMessage();
            con.rollback();
           
           
        }
        finally
        {
            // CerrarConexion runs here on every path, so the failure branches above call it twice.
            con.CerrarConexion();
        }
        
        return Msg;
    }
    
    
    
    
    public String Eliminar(IdZona idItem)
    {
    boolean res=false;
        try {
            Msg=con.EjecutaProcedurePostgre("sp_deleteZona", new Object[]{
                
                idItem.getCondicion()
            });
            // "0" commits. "1" says the record cannot be deleted because operations already exist.
            // "2" and any other code share one message asking the user to edit and retry the
            // delete.
            if(Msg.equals("0"))
            {
                res=true;
            }
            else if(Msg.equals("1"))
            {
               res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"No se puede Eliminar este Registro\nYa se ah realizado Operaciones ","Informacio",JOptionPane.ERROR_MESSAGE);
            }
            else if(Msg.equals("2"))
            {
               res=false;
               con.rollback();
                con.CerrarConexion();
               JOptionPane.showMessageDialog(null,"Existe una Incosistencia Edite\n y Vuelva Realizar el proceso de Eliminacion","Informacio",JOptionPane.ERROR_MESSAGE);
            
            }
            else{
            
                              res=false;
                 con.rollback();
                  con.CerrarConexion();
                  JOptionPane.showMessageDialog(null,"Existe una Incosistencia Edite\n y Vuelva Realizar el proceso de Eliminacion","Informacio",JOptionPane.ERROR_MESSAGE);
            }
            // Only a "0" reply reaches the commit and setOpRet(1); no success dialog is shown.
            if(res)
            {
             
                  con.commit();
                  idItem.setOpRet(1);
            }
           
        } catch (SQLException ex)
        {
            // The exception text is returned through Msg, and the exception is rolled back and
            // logged.
            Msg=ex.getMessage();
             con.rollback();
            Logger.getLogger(clsZona.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
        con.CerrarConexion();
        }
        
        return Msg;
        
        
    }
    
    
    public ListTableModel Seleccionar(IdZona idItem)
    {
      
        ListTableModel lstTableModelTipVen = null;
        try 
        {
            // Returns null after a logged SQLException; otherwise it returns the "zona" rows for
            // the item's condition.
            lstTableModelTipVen=con.EjecutaModelView("zona",new Object[]{
                
               idItem.getCondicion()
            });
     
        } 
        catch (SQLException ex) 
        {
            Logger.getLogger(clsDepartamento.class.getName()).log(Level.SEVERE, null, ex);
        }finally
        {
            con.CerrarConexion();
        }
       
      
        return lstTableModelTipVen;
    }
    
    
    public ListTableModel SeleccionarDptoProvDistZona(IdZona idItem)
    {
      
        ListTableModel lstTableModelTipVen = null;
        try 
        {
            // Same pattern as Seleccionar but reads v_listadoDptoProvDistZona with the same
            // condition.
            lstTableModelTipVen=con.EjecutaModelView("v_listadoDptoProvDistZona",new Object[]{
                
               idItem.getCondicion()
            });
     
        } 
        catch (SQLException ex) 
        {
            Logger.getLogger(clsZona.class.getName()).log(Level.SEVERE, null, ex);
        }finally
        {
            con.CerrarConexion();
        }
       
      
        return lstTableModelTipVen;
    }
 
    /**
     * Ends the connection for an instance whose data methods were never called; each of them
     * already calls CerrarConexion.
     */
    public void closeConnection()
    {
        con.CerrarConexion();
    }
  
}

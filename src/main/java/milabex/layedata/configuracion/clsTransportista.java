/*
 * Saves and lists carriers. GrabarTransaportista sends an IdTransportista's fields to
 * sp_grabarTrasportistas and reads the reply as a status code. Only "0" leads to a commit and
 * setOpRet(1); any other code rolls back and shows a Swing error dialog. The two listing methods
 * read views through the same DataSet and return null after a logged SQLException. Every public
 * data method calls CerrarConexion in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.database.DataTable;
import milabex.layeridentidad.configuracion.IdTransportista;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsTransportista 
{
    public String Msg=null;
    
    DataSet con=new DataSet();
    DataTable cn;
    
    public clsTransportista()
    {
       con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
       con.Conectarse();
       cn = new DataTable();
       cn.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
    }
    
    public String GrabarTransaportista(IdTransportista Id)
    {
        // Starts false, so only the "0" branch can lead to the commit below.
        boolean res=false;
        
        try {

            Msg=con.EjecutaProcedurePostgre("sp_grabarTrasportistas", new Object[]{
                
              Id.getOp(),
              Id.getIdGenerico(),
              Id.getNombre(),
              Id.getNro_documento(),
              Id.getEmail(),
              Id.getNroLicencia(),
              Id.getCategoria(),
              Id.getDireccion(),
              Id.getEstado()
              
            });
            // "0" is success. A reply of "1" takes the next branch, rolls back, tells the user the
            // entered data already exist, and "1" is returned. A reply of "2" reports a data
            // inconsistency instead.
            if(Msg.equals("0"))
            {
                res=true;
            }
            else if(Msg.equals("1"))
            {
                res=false;
                con.rollback();
                // Each failure branch rolls back and calls CerrarConexion before the modal dialog;
                // the finally block calls CerrarConexion again afterwards.
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"Datos Ingresados ya existen","Informacion del sistema",JOptionPane.ERROR_MESSAGE);
            }
            else if(Msg.equals("2"))
            {
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"Inconsistencia de datos. \nNo se Puede realizar la actualizacion\nIntenete Nuevamente","Informacion del sistema",JOptionPane.ERROR_MESSAGE);
            
            }
            else
            {
                res=false;
                con.rollback();
                con.CerrarConexion();
                // Any code other than "0", "1" or "2" lands here. A reply of "5", for example,
                // shows "Codigo : 5" in the dialog and is returned as "5".
                JOptionPane.showMessageDialog(null,"Inconsistencia Inesperada. \n\nIntenete Nuevamente \n\n Codigo : "+Msg,"Informacion del sistema",JOptionPane.ERROR_MESSAGE);

            }
               // Commit and setOpRet(1) happen only after a "0" reply. On any failure, setOpRet is
               // never called on the entity.
               if(res)
            {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex)
        {
           // Msg is set to the exception text here, so after an SQLException the method never
           // returns "0" or a code left from an earlier call.
           Msg=ex.getMessage();
           con.rollback();
            Logger.getLogger(clsTransportista.class.getName()).log(Level.SEVERE, null, ex);
        }finally
        {
        con.CerrarConexion();
        }
        
        return Msg;
        
    }
    public ListTableModel ListarTransportista(IdTransportista Iditem)
    {
    
        try {
            // The result is returned straight from the try block, but the finally block still
            // calls CerrarConexion before control goes back to the caller.
            return con.EjecutaModelView("V_LISTAR_TRANSAPORTITAS", new Object[]{
                
              Iditem.getCondicion()
            });
        
        } catch (SQLException ex) {
            Logger.getLogger(clsTransportista.class.getName()).log(Level.SEVERE, null, ex);
        }finally
        {
            con.CerrarConexion();
        
        }
        // Reached only after an SQLException has been logged.
        return null;
    }
    
    
        public ListTableModel ListarTransp(IdTransportista Iditem)
    {
    
        try {
            // Same pattern as ListarTransportista, but it reads the "transportista" source.
            return con.EjecutaModelView("transportista", new Object[]{
                
              Iditem.getCondicion()
            });
        
        } catch (SQLException ex) {
            Logger.getLogger(clsTransportista.class.getName()).log(Level.SEVERE, null, ex);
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

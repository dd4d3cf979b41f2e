/*
 * Reads and writes service types through one DataSet. The constructor loads that DataSet's
 * settings from Conexion and connects it. Each method then passes an IdTipoServicio's values to a
 * stored procedure or a view on that same DataSet. Insertar and Eliminar return the procedure's
 * reply, or the SQLException text, through the public Msg field. Eliminar, Seleccionar and listar
 * call CerrarConexion in a finally block, but Insertar leaves the connection as it is.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTipoServicio;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTipoServicio 
{
    /**
     * Starts as null and holds the reply or error text of the most recent Insertar or Eliminar
     * call on this instance.
     */
    public String Msg=null;
    DataSet con=new DataSet();

    public clsTipoServicio()
    {
       // setDatos runs before Conectarse so that the connection opens with the Conexion values.
       con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
       con.Conectarse();
    }
    public String Insertar(IdTipoServicio IdTipserv)
    {
        
        try
        {
 
            // Values are passed by position, so their order here (op, code, name, state, user
            // code, report flag, amount) must match the procedure's parameter list.
            Msg=con.EjecutaProcedurePostgre("sp_SaveUpdateTipoServicio",new Object[]{
                
                IdTipserv.getOp(),
                IdTipserv.getCodigo(),
                IdTipserv.getNombre(),
                IdTipserv.getEstado(),
                IdTipserv.getCod_usuario(),
                IdTipserv.getGen_informe(),
                IdTipserv.getImporte()
                
            });
            // The commit is reached only when the procedure returned without an SQLException. On
            // failure the catch rolls back instead and puts the exception text in Msg.
            con.commit();
                 
        } catch (SQLException ex) 
        {
            Msg=ex.getMessage();
            con.rollback();
        } 
        return Msg;
    }
    /**
     * Commits whatever the procedure returned; it closes the connection on every path.
     */
    public String Eliminar(IdTipoServicio idItem)
    {
    
        try 
        {
            Msg=con.EjecutaProcedurePostgre("sp_deleteTipoServicio", new Object[]{
                
                idItem.getCondicion()
            });
            con.commit();
             
        } catch (SQLException ex) {
              Msg=ex.getMessage();
            Logger.getLogger(clsTipoServicio.class.getName()).log(Level.SEVERE, null, ex);
        }finally
        {
            con.CerrarConexion();
        }
        return Msg;
    }
    
    public ListTableModel Seleccionar(IdTipoServicio idItem)
    {
      
        ListTableModel lstTableModelTipVen = null;
        try 
        {
            // If the view call throws, the exception is only logged and the variable keeps its
            // initial null, so callers get null back.
            lstTableModelTipVen=con.EjecutaModelView("servicios.tipo_servicio",new Object[]{
                
               idItem.getCondicion()
            });
     
        } 
        catch (SQLException ex) 
        {
            Logger.getLogger(clsTipoServicio.class.getName()).log(Level.SEVERE, null, ex);
        }finally
        {
            con.CerrarConexion();
        }
       
        return lstTableModelTipVen;
    }
    
        /**
         * Follows the same pattern as Seleccionar but reads servicios.v_listar_tipo_servicio. It
         * returns null after a logged SQLException and calls CerrarConexion in finally.
         */
        public ListTableModel listar(IdTipoServicio idItem)
    {
      
        ListTableModel lstTableModelTipVen = null;
        try 
        {
            lstTableModelTipVen=con.EjecutaModelView("servicios.v_listar_tipo_servicio",new Object[]{
                
               idItem.getCondicion()
            });
     
        } 
        catch (SQLException ex) 
        {
            Logger.getLogger(clsTipoServicio.class.getName()).log(Level.SEVERE, null, ex);
        }finally
        {
            con.CerrarConexion();
        }
       
        return lstTableModelTipVen;
    }
    /**
     * Ends the connection on demand, for example after Insertar, which has no finally block of its
     * own.
     */
    public void closeConnection()
    {
        con.CerrarConexion();
    }
  
}

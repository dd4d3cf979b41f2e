/*
 * Reads and writes sale types through one DataSet that the constructor configures from Conexion
 * and connects. Insertar and Eliminar send an IdTipoVenta's values to stored procedures. They
 * commit when no SQLException occurs, roll back otherwise, and return the reply or error text
 * through the shared Msg field. Every data method, Insertar included, calls CerrarConexion in a
 * finally block.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTipoVenta;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTipoVenta 
{
    public String Msg=null;
    DataSet con=new DataSet();

    public clsTipoVenta()
    {
       con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
       con.Conectarse();
    }
    public String Insertar(IdTipoVenta IdTipVent)
    {
    
        try
        {
 
            // The values are positional (op, code, name, state, user code) and must follow the
            // procedure's parameter order.
            Msg=con.EjecutaProcedurePostgre("sp_SaveUpdateTipoVenta",new Object[]{
                
                IdTipVent.getOp(),
                IdTipVent.getCodigo(),
                IdTipVent.getNombre(),
                IdTipVent.getEstado(),
               IdTipVent.getCod_usuario()
            });
            con.commit();
                 
        } catch (SQLException ex) {
            Msg=ex.getMessage();
            // The rollback runs only on SQLException. The finally block then calls CerrarConexion
            // on both the success path and the failure path.
            con.rollback();
        }finally
        {
            con.CerrarConexion();
        }
        return Msg;
    }
    public String Eliminar(IdTipoVenta idItem)
    {
    
        try {
            // Only the condition from idItem is sent. The procedure's reply is returned unchanged
            // after the commit.
            Msg=con.EjecutaProcedurePostgre("sp_deleteTipoVenta", new Object[]{
                
                idItem.getCondicion()
            });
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
    
    public ListTableModel Seleccionar(IdTipoVenta idItem)
    {
      
        ListTableModel lstTableModelTipVen = null;
        try 
        {
            // Reads the "tipventa" source with the item's condition. After a logged SQLException
            // it returns null, because the variable keeps its initial value.
            lstTableModelTipVen=con.EjecutaModelView("tipventa",new Object[]{
                
               idItem.getCondicion()
            });
     
        } 
        catch (SQLException ex) 
        {
            Logger.getLogger(clsTipoVenta.class.getName()).log(Level.SEVERE, null, ex);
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

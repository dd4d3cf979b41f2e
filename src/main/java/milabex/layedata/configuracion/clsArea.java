/*
 * Saves, deletes and lists areas over one DataSet connection that the constructor opens, and each
 * method closes it when done. Msg returns the procedure's code, or an SQLException's text, to the
 * caller.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdArea;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsArea
{
    public String Msg = null;
    
    DataSet con = new DataSet();
    public clsArea()
    {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    
    /**
     * Sends seven fields, including the date from getFecha and the user code, to
     * sp_saveupdateArea, then commits without checking the returned code. Msg goes back unread, so
     * the caller decides what the code means.
     */
    public String Insertar(IdArea Idarea)
    {
        try 
        {
            Msg = con.EjecutaProcedurePostgre("sp_saveupdateArea", new Object[]{Idarea.getOp(), 
                                                                                   Idarea.getCodigo(), 
                                                                                   Idarea.getNombre(), 
                                                                                   Idarea.getAbv(), 
                                                                                   Idarea.getEstado(),
                                                                                   Idarea.getFecha(),
                                                                                   Idarea.getCod_usuario()});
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
     * Deletes the area matched by the condition string and commits whatever sp_deleteArea returns;
     * only a thrown SQLException triggers a rollback.
     */
    public String Eliminar(IdArea Idarea)
    {
        try 
        {
            Msg = con.EjecutaProcedurePostgre("sp_deleteArea", new Object[]{Idarea.getCondicion()});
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
     * Returns area rows for the condition, or null after logging an SQLException.
     */
    public ListTableModel Seleccionar(IdArea idItem)
    {
        try 
        {
            return con.EjecutaModelView("area", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) 
        {
            Logger.getLogger(clsArea.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally
        {
            con.CerrarConexion();
        }        
    }    
    /**
     * For callers that hold an instance but ran no method that closes the connection.
     */
    public void closeConnection()
    {
        con.CerrarConexion();
    }
}

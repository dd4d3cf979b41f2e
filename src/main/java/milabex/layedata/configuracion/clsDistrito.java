/*
 * Maintains district records and reads them either alone or joined with department and province,
 * using a DataSet connection the constructor opens. Insertar and Eliminar call stored procedures.
 * They commit when the call returns normally and roll back when it throws SQLException, returning
 * the procedure result or the exception message. The two select methods fill a ListTableModel from
 * a named source filtered by getCondicion, logging and returning null on failure. Each method
 * closes the connection in finally, and nothing reopens it.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdDistrito;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsDistrito {
    public String Msg = null;
    DataSet con  = new DataSet();
    /** Creates a new instance of clsDistrito */
    public clsDistrito() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    public String Insertar(IdDistrito IdDist)
    {
       try
        {
            // Argument order sent to the procedure: operation flag, district code, province code,
            // name, user code.
            Msg  = con.EjecutaProcedurePostgre("sp_saveupdateDistrito", new Object[]{IdDist.getOp(),IdDist.getCodigo(), IdDist.getCod_Prov(),IdDist.getNombre(), IdDist.getCod_usuario()});
            con.commit();
        }
        catch (   SQLException ex)
        {
            Msg = ex.getMessage();
            con.rollback();
        }
        finally
        {
            con.CerrarConexion();
        }
     return Msg ;
    }
   public String Eliminar (IdDistrito IdDist)
    {
       try
        {
            Msg  = con.EjecutaProcedurePostgre("sp_deleteDistrito", new Object[]{IdDist.getCondicion()});
            con.commit();
        }
        catch (   SQLException ex)
        {
            Msg = ex.getMessage();
            con.rollback();
        }
        finally
       {
            con.CerrarConexion();
        }
     return Msg ;
    }
   public ListTableModel Seleccionar (IdDistrito IdDist)
    {
        try
        {
             return   con.EjecutaModelView("distrito", new Object[]{IdDist.getCondicion()});
        }
        catch (   SQLException ex)
        {
            Logger.getLogger(clsDistrito.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        finally
        {
            con.CerrarConexion();
        }
    }
    public ListTableModel SeleccionarDptoProvDist (IdDistrito IdDist)
    {
        try
        {
             // Reads the combined department, province and district listing rather than the plain
             // distrito source, with the same condition filter.
             return   con.EjecutaModelView("v_listadodptoprovdist", new Object[]{IdDist.getCondicion()});
        }
        catch (   SQLException ex)
        {
            Logger.getLogger(clsDistrito.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        finally
        {
            con.CerrarConexion();
        }
    }
    /**
     * Closes the connection directly; every other method here already does so in its own finally
     * block.
     */
    public void closeConnection()throws SQLException 
    {
        con.CerrarConexion();
    }
     
}

/*
 * Writes and reads department records through one DataSet connection that the constructor opens.
 * Insertar and Eliminar pass IdDepartamento values to stored procedures. They commit when the call
 * returns normally and roll back on SQLException. They return either the procedure's result string
 * or the exception text. Seleccionar loads the departamento source, filtered by the item's
 * condition, into a ListTableModel. Every operation calls CerrarConexion in its finally block, and
 * nothing after the constructor calls Conectarse again.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdDepartamento;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsDepartamento {
    /**
     * Holds the result of the last Insertar or Eliminar: the procedure's return string, or the
     * SQLException message when the call threw.
     */
    public String Msg = null;
    DataSet con  = new DataSet();
    /** Creates a new instance of clsDepartamento */
    public clsDepartamento() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    public String Insertar(IdDepartamento IdDep)
    {
     try
        {
            // Arguments are positional and must follow the procedure's parameter order: operation
            // flag, department id, name, user code.
            Msg  = con.EjecutaProcedurePostgre("sp_SaveUpdateDpto", new Object[]
                    {IdDep.getOp(),IdDep.getIddpto(), IdDep.getNombre(), IdDep.getCod_usuario()});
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
    public String Eliminar (IdDepartamento idItem)
    {
       try
        {
            Msg  = con.EjecutaProcedurePostgre("sp_deleteDpto", new Object[]{idItem.getCondicion()});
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
    public ListTableModel Seleccionar (IdDepartamento idItem)
    {
        try
        {
             // The model is returned before the finally block closes the connection; on
             // SQLException the caller gets null and the log holds the error.
             return   con.EjecutaModelView("departamento", new Object[]{idItem.getCondicion()});
        }
        catch (   SQLException ex)
        {
           
            Logger.getLogger(clsDepartamento.class.getName()).log(Level.SEVERE, null, ex);
            return null;

        }
        finally
        {
        con.CerrarConexion();
        }
        
    }
    public void closeConnection()
    {
        con.CerrarConexion();
    }
}

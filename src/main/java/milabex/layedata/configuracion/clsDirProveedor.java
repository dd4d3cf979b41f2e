/*
 * Saves and lists supplier addresses over a DataSet connection opened once in the constructor.
 * InsertarDirProveedor sends the address fields to a stored procedure and commits, or rolls back
 * on SQLException and returns the exception text. SeleccionarDirProv reads the dirproveedor
 * source, filtered by the item's condition, into a ListTableModel. It logs failures and returns
 * null. Both methods close the connection in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdDirProveedor;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsDirProveedor {
    public String Msg = null;
    DataSet con  = new DataSet();
    /** Creates a new instance of clsDirProveedor */
    public clsDirProveedor() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    public String InsertarDirProveedor(IdDirProveedor Iddirprov)
    {
     try
        {
            // Positional arguments for the procedure, in order: operation flag, supplier code,
            // district id, street name, state.
            Msg  = con.EjecutaProcedurePostgre("sp_SaveUpdateDirProveedor", new Object[]
                    {Iddirprov.getOp(),Iddirprov.getCod_proveedor() , Iddirprov.getIddistrito() , 
                    Iddirprov.getNomvia() , Iddirprov.getEstado()});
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
    public ListTableModel SeleccionarDirProv (IdDirProveedor idItem)
    {
        try
        {
             // On success the model is returned before the finally block runs CerrarConexion.
             return   con.EjecutaModelView("dirproveedor", new Object[]{idItem.getCondicion()});
        }
        catch (   SQLException ex)
        {
           
            Logger.getLogger(clsDirProveedor.class.getName()).log(Level.SEVERE, null, ex);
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

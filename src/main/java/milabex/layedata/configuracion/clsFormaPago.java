/*
 * Creates, updates, deletes and lists payment methods through a DataSet connection opened in the
 * constructor. Insertar and Eliminar run stored procedures, commit on a normal return and roll
 * back on SQLException. Both return the procedure's string or the exception message through Msg.
 * Seleccionar returns a ListTableModel and Seleccionar_r a raw ResultSet, both from the same
 * formapago source. On SQLException both log the error, show a warning dialog and return null.
 * Every method closes the connection in its finally block.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdFormaPago;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsFormaPago
{
    public String Msg = null;
    DataSet con  = new DataSet();

    /** Creates a new instance of clsFormaPago */
    public clsFormaPago()
    {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    public String Insertar(IdFormaPago Idforpag)
    {
     try
        {
            // After the operation flag, code and name, the procedure receives the user code, state
            // and the predeterminado value, in this fixed order.
            Msg  = con.EjecutaProcedurePostgre("sp_SaveUpdateFormaPago", new Object[]
                    {
                      Idforpag.getOp(),Idforpag.getCodigo(), Idforpag.getNombre(),
                      Idforpag.getCod_usuario(),Idforpag.getEstado(),Idforpag.getPredeterminado()
                    });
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
    public String Eliminar(IdFormaPago idItem)
    {
       try
        {
            Msg  = con.EjecutaProcedurePostgre("sp_deleteFormaPago", new Object[]{idItem.getCondicion()});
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
    public ListTableModel Seleccionar (IdFormaPago idItem)
    {
        try
        {
             return   con.EjecutaModelView("formapago", new Object[]{idItem.getCondicion()});
        }
        catch (   SQLException ex)
        {
            Logger.getLogger(clsFormaPago.class.getName()).log(Level.SEVERE, null, ex);
            // Besides logging, the error text reaches the user in a modal warning dialog; the null
            // parent lets Swing place it without an owner window.
            javax.swing.JOptionPane.showMessageDialog(null, ex.getMessage(),"Alert",JOptionPane.WARNING_MESSAGE);
            return null;   
        }
        finally
        {
            con.CerrarConexion();
        }
    }
    public ResultSet Seleccionar_r(IdFormaPago idItem)
    {
        try
        {
             // ListarData hands back the ResultSet itself instead of a table model; the finally
             // block still runs CerrarConexion before the method returns.
             return   con.ListarData("formapago", new Object[]{idItem.getCondicion()});
        }
        catch (   SQLException ex)
        {
            Logger.getLogger(clsFormaPago.class.getName()).log(Level.SEVERE, null, ex);
            javax.swing.JOptionPane.showMessageDialog(null, ex.getMessage(),"Alert",JOptionPane.WARNING_MESSAGE);
           return null;
        }
        finally
        {
            con.CerrarConexion();
        }
    }
    public void closeConnection()
    {
        // Closes the connection directly for callers that have not run an operation, since each
        // operation already closes it in finally.
        con.CerrarConexion();
    }

}

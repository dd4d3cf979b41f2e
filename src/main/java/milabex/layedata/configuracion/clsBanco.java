/*
 * Saves, deletes and lists banks through stored procedures and the banco relation, all on one
 * DataSet connection that the constructor opens. The save maps the procedure's code to a commit,
 * or to a rollback with an error dialog for each kind of failure. The delete commits whatever code
 * it gets.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdBanco;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsBanco
{
    /**
     * Holds the last procedure code, or an SQLException message after a failed call.
     */
    public String Msg = null;

    DataSet con = new DataSet();

    public clsBanco()
    {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Code "0" commits and sets OpRet to 1 without a success dialog. Code "1" reports data that
     * already exists and "2" an update inconsistency. Any other value, for example "5", rolls back
     * and appears in the dialog as codigo : 5.
     */
    public String Insertar(IdBanco Idban)
    {
        boolean res = false;

        // There is no finally block here. After an SQLException, CerrarConexion is not
        // called. Only the commit path and the non-"0" branches call it.
        try
        {
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateBanco", new Object[]{Idban.getOp(),
                Idban.getCodigo(),
                Idban.getNombre(),
                Idban.getEstado(),
                Idban.getCod_usuario()});
            if (Msg.equals("0"))
            {
                res = true;
            }
            else if (Msg.equals("1"))
            {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos Ingresado ya Existen", "Informacio", JOptionPane.ERROR_MESSAGE);
            }
            else if (Msg.equals("2"))
            {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente", "Informacio", JOptionPane.ERROR_MESSAGE);

            }
            else
            {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \nIntente Nuevamente \n\n codigo : " + Msg, "Informacio", JOptionPane.ERROR_MESSAGE);
            }

            if (res)
            {
                con.commit();
                Idban.setOpRet(1);
                con.CerrarConexion();
            }
        }
        catch (SQLException ex)
        {
            Msg = ex.getMessage();
            con.rollback();
        }

        return Msg;
    }

    /**
     * Unlike Insertar, this commits without inspecting the returned code and closes the connection
     * in finally.
     */
    public String Eliminar(IdBanco idItem)
    {
        try
        {

            Msg = con.EjecutaProcedurePostgre("sp_deleteBanco", new Object[]{idItem.getCondicion()});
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
     * Reads the banco relation for the condition; it returns null after logging an SQLException.
     */
    public ListTableModel Seleccionar(IdBanco idItem)
    {
        try
        {
            return con.EjecutaModelView("banco", new Object[]{idItem.getCondicion()});
        }
        catch (SQLException ex)
        {
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        finally
        {
            con.CerrarConexion();
        }
    }

    /**
     * Lets the caller close the shared connection explicitly.
     */
    public void closeConnection()
    {
        con.CerrarConexion();
    }
}

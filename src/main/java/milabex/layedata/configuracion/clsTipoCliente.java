/*
 * Saves, deletes and lists client types through a DataSet that the constructor configures from the
 * Conexion constants and connects. Insertar and Eliminar call a stored procedure and read its
 * result code: on "0" they commit and call setOpRet(1) on the argument, and on "1", "2" or any
 * other value they roll back and show an error dialog. Seleccionar fills a ListTableModel from a
 * view. Every method closes the connection in its finally block, and nothing in this class reopens
 * it.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTipoCliente;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsTipoCliente {

    /**
     * Holds the last result of Insertar or Eliminar: the procedure's code string, or the exception
     * message after an SQLException.
     */
    public String Msg = null;
    DataSet con = new DataSet();

    public clsTipoCliente() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Sends op, id, name, state and user id in that order. Returns "0" on success, another code
     * after a rollback and a dialog, or the SQL error text.
     */
    public String Insertar(IdTipoCliente IdTipcom) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("sp_saveupdatetipocliente", new Object[]{
                IdTipcom.getOp(),
                IdTipcom.getIdtipcliente(),
                IdTipcom.getNombre(),
                IdTipcom.getEstado(),
                IdTipcom.getIdusuario()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos Ya estan Registrados", "Informacion del sistema", JOptionPane.ERROR_MESSAGE);

            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se ha realizado ninguna Actualizacion\nexiste una Inconsistencia ,\nEdite y actualize nuevamente", "Informacion del sistema", JOptionPane.ERROR_MESSAGE);

            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada Intente Nuevamente", "Informacion del sistema", JOptionPane.ERROR_MESSAGE);

            }
            // Only the "0" branch sets res, so the commit and setOpRet(1) happen only on success.
            if (res) {
                con.commit();
                IdTipcom.setOpRet(1);
            }

        } catch (SQLException ex) {
            // Here Msg holds the exception text instead of a status code, and no dialog is shown.
            con.rollback();
            Msg = ex.getMessage();
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * Deletes by the argument's condition value. Codes "1" and "2" show the same dialog, which
     * says the type already has client operations.
     */
    public String Eliminar(IdTipoCliente idItem) {
        boolean res = false;

        try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteTipocliente", new Object[]{idItem.getCondicion()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No puede elimian este registro \nya tiene operaciones en clientes", "Informacion del sistema", JOptionPane.ERROR_MESSAGE);

            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No puede elimian este registro \nya tiene operaciones en clientes", "Informacion del sistema", JOptionPane.ERROR_MESSAGE);

            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "inconsistencia Inesperdad intente Nuevamente", "Informacion del sistema", JOptionPane.ERROR_MESSAGE);

            }
            if (res) {
                con.commit();
                idItem.setOpRet(1);
            }
        } catch (SQLException ex) {
            con.rollback();
            Msg = ex.getMessage();
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * Reads the ventas.tipcliente view filtered by the condition value. On an SQLException it logs
     * the error and returns null, so callers must handle null.
     */
    public ListTableModel Seleccionar(IdTipoCliente idItem) {
        try {
            return con.EjecutaModelView("ventas.tipcliente", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTipoComision.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Closes the connection without running a query.
     */
    public void closeConnection() {
        con.CerrarConexion();
    }
}

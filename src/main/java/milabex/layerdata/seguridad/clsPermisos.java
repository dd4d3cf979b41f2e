/*
 * Writes, deletes and lists permission rows that link a user to a menu item, using stored
 * procedures and views reached through a DataSet. The constructor loads the connection settings
 * from Conexion and opens the connection, and every method that touches the database closes it in
 * its finally block. Write methods return the procedure's result text, or the SQLException
 * message, and also leave it in Msg; query methods return a ListTableModel, or null after logging
 * an SQLException.
 */
package milabex.layerdata.seguridad;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.seguridad.IdUsuarios;
import milabex.layeridentidad.sistema.IdItemMenu;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsPermisos {

    /**
     * Last result text from Insertar or Eliminar; it stays on the instance between calls.
     */
    public String Msg = null;
    DataSet con = new DataSet();

    public clsPermisos() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * The operation code and the item and menu ids come from the menu item, while the user code
     * and status come from the user. The work is committed when the call returns and rolled back
     * on an SQLException.
     */
    public String Insertar(IdUsuarios idUss, IdItemMenu idItem) {
        try {
            Msg = con.EjecutaProcedurePostgre("sp_permisos", new Object[]{
                idItem.getOp(),
                idUss.getCod_user(),
                idItem.getpIdItem(),
                idItem.getpIdMenu(),
                idUss.getEstado(),});
            con.commit();
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    public String Eliminar(IdItemMenu idItem) {
        try {
            // The table name "permisos" and the item's condition are handed to the generic
            // sp_eliminar procedure.
            Msg = con.EjecutaDeletePostgre("sp_eliminar", new Object[]{"permisos", idItem.getCondicion()});
        } catch (SQLException ex) {
            Msg = ex.getMessage();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    public ListTableModel Seleccionar(IdItemMenu idItem) {
        try {
            return con.EjecutaModelView("seguridad.v_permisos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsPermisos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel SeleccionarItems(IdItemMenu idItem) {
        try {
            return con.EjecutaModelView("seguridad.item", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsPermisos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public void closeConnection() {
        con.CerrarConexion();
    }
}

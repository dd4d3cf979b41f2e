/*
 * Saves, deletes and lists TipoMovil records through one DataSet connected in the constructor.
 * Insertar and Eliminar run a stored procedure, commit the call and return its string. Seleccionar
 * reads the tipo_movil view into a ListTableModel. Each method closes the connection in finally,
 * and nothing here reopens it.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTipoMovil;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTipoMovil {

    /**
     * Holds the last procedure result, or the exception message.
     */
    public String Msg = null;
    DataSet con = new DataSet();

    public clsTipoMovil() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Sends op, code, name, state and user code in that order. On an SQLException the work is
     * rolled back and Msg becomes the exception text.
     */
    public String Insertar(IdTipoMovil Idtipmovil) {
        try {
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateTipoMovil", new Object[]{
                Idtipmovil.getOp(),
                Idtipmovil.getCodigo(),
                Idtipmovil.getNombre(),
                Idtipmovil.getEstado(),
                Idtipmovil.getCod_usuario()});
            con.commit();
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * Deletes by the argument's condition value and returns the procedure's string once committed.
     */
    public String Eliminar(IdTipoMovil idItem) {

        try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteTipoMovil", new Object[]{idItem.getCondicion()});
            con.commit();
        } catch (SQLException ex) {
            Msg = ex.getMessage();

        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * Returns null after logging when the query fails.
     */
    public ListTableModel Seleccionar(IdTipoMovil idItem) {
        try {
            return con.EjecutaModelView("tipo_movil", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTipoMovil.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public void closeConnection() {
        con.CerrarConexion();
    }
}

/*
 * Saves, deletes and lists commission types through one DataSet connected in the constructor.
 * Insertar and Eliminar run a stored procedure and commit whatever string it returns; they roll
 * back only when an SQLException is thrown. Seleccionar reads a view into a ListTableModel. Each
 * method closes the connection in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTipoComision;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTipoComision {

    /**
     * Holds the procedure's returned string, or the exception message after an SQLException.
     */
    public String Msg = null;
    DataSet con = new DataSet();

    public clsTipoComision() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * The returned code is not checked here: the call is committed and the code is passed back for
     * the caller to interpret. Arguments go as op, code, name, state and user code.
     */
    public String Insertar(IdTipoComision IdTipcom) {
        try {
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateTipoComision", new Object[]{
                IdTipcom.getOp(),
                IdTipcom.getCodigo(),
                IdTipcom.getNombre(),
                IdTipcom.getEstado(),
                IdTipcom.getCod_usuario()});
            con.commit();
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();

        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    public String Eliminar(IdTipoComision idItem) {

        try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteTipoComision", new Object[]{idItem.getCondicion()});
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
     * Returns null after logging the SQLException when the query fails.
     */
    public ListTableModel Seleccionar(IdTipoComision idItem) {
        try {
            return con.EjecutaModelView("tipo_comision", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTipoComision.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public void closeConnection() {
        con.CerrarConexion();
    }
}

/*
 * Saves, deletes and lists expense types through one DataSet connected in the constructor. The
 * write methods call the concept procedures, commit whatever string they return and roll back only
 * on an SQLException. Seleccionar reads operaciones.tipo_gasto into a ListTableModel. Each method
 * closes the connection in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTipoGasto;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTipoGasto {

    /**
     * Holds the last procedure result, or the exception message.
     */
    public String Msg = null;
    DataSet con = new DataSet();

    public clsTipoGasto() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Arguments go in the order op, code, name, state and user code. The returned string is
     * committed without a check and passed back.
     */
    public String Insertar(IdTipoGasto Id) {
        try {
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateConcepto", new Object[]{
                Id.getOp(), Id.getCodigo(), Id.getNombre(), Id.getEstado(), Id.getCod_usuario()
            });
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
     * Deletes by the condition value. Returns the procedure's string, or the exception text after
     * a rollback.
     */
    public String Eliminar(IdTipoGasto idItem) {

        try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteConcepto", new Object[]{idItem.getCondicion()});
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
     * Returns null after logging when the query throws.
     */
    public ListTableModel Seleccionar(IdTipoGasto idItem) {
        try {
            return con.EjecutaModelView("operaciones.tipo_gasto", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsConcepto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public void closeConnection() {
        con.CerrarConexion();
    }
}

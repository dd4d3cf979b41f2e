/*
 * Saves, deletes and lists voucher types through one DataSet connected in the constructor. The
 * write methods commit whatever the procedure returns and roll back only on an SQLException. Three
 * read methods query the same view, v_listarTipsComprobantes, with the argument's condition: two
 * return a ListTableModel and one returns a raw ResultSet. Every method closes the connection in
 * finally, and nothing here reopens it.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTipoComprobante;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTipoComprobante {

    public String Msg = null;
    DataSet con = new DataSet();

    public clsTipoComprobante() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Passes seven values in this order: op, code, name, Hcolecta, state, user code and
     * abbreviation. Returns the procedure's string, or the exception message after a rollback.
     */
    public String Insertar(IdTipoComprobante IdTipComprob) {
        try {
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateTipoComprobante", new Object[]{
                IdTipComprob.getOp(),
                IdTipComprob.getCodigo(),
                IdTipComprob.getNombre(),
                IdTipComprob.getHcolecta(),
                IdTipComprob.getEstado(),
                IdTipComprob.getCod_usuario(),
                IdTipComprob.getAbreviatura()});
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
     * Deletes by the condition value and commits whatever string the procedure returns.
     */
    public String Eliminar(IdTipoComprobante idItem) {

        try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteTipoComprobante", new Object[]{idItem.getCondicion()});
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
     * Seleccionar and ListarComprobantes run the same view with the same argument and return the
     * same kind of model.
     */
    public ListTableModel Seleccionar(IdTipoComprobante idItem) {
        try {
            return con.EjecutaModelView("v_listarTipsComprobantes", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTipoComprobante.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
       public ListTableModel ListarComprobantes(IdTipoComprobante idItem) {
        try {
            return con.EjecutaModelView("v_listarTipsComprobantes", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTipoComprobante.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
     /**
      * Uses ListarData instead of EjecutaModelView and hands back the ResultSet itself. The
      * finally block has already called CerrarConexion by the time the caller receives it.
      */
     public ResultSet ListarComprobantes_r(IdTipoComprobante idItem) {
        try {
            return con.ListarData("v_listarTipsComprobantes", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTipoComprobante.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public void closeConnection() {
        con.CerrarConexion();
    }
}

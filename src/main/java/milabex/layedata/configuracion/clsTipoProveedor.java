/*
 * Saves, deletes and lists supplier types through one DataSet connected in the constructor.
 * Insertar and Eliminar call a stored procedure and commit whatever string it returns. On an
 * SQLException they roll back, log at SEVERE and return the exception message. Seleccionar reads
 * the tipo_proveedor view into a ListTableModel, or returns null. Each method closes the
 * connection in finally, and nothing here reopens it.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTipoProveedor;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTipoProveedor {
    /**
     * Holds the last procedure result, or the exception message.
     */
    public String Msg = null;
    DataSet con = new DataSet();

    public clsTipoProveedor() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Argument order is op, code, name, state and user code. The returned code is committed
     * without a check.
     */
    public String Insertar(IdTipoProveedor IdTipProv){
        try {
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateTipoProveedor", new Object[]{
                IdTipProv.getOp(),
                IdTipProv.getCodigo(),
                IdTipProv.getNombre(),
                IdTipProv.getEstado(),
                IdTipProv.getCod_usuario()});
            con.commit();
        } catch (SQLException ex) {
            Msg=ex.getMessage();
            con.rollback();
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }
    /**
     * Deletes the row selected by the argument's condition value.
     */
    public String Eliminar(IdTipoProveedor idItem) {

        try {

            Msg = con.EjecutaProcedurePostgre("sp_deleteTipoProveedor",  new Object[]{idItem.getCondicion()});

            con.commit();

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }
    public ListTableModel Seleccionar(IdTipoProveedor idItem){
        try {
            return con.EjecutaModelView("tipo_proveedor", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTipoProveedor.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Closes the connection without running a query.
     */
    public void closeConnection(){
    con.CerrarConexion();
    }

}

/*
 * Provides save, delete and query operations for rubro records over one DataSet connection, which
 * the constructor opens with the Conexion settings. Each data method closes con in its finally
 * block. Insertar and Eliminar return the text from EjecutaProcedurePostgre, or the SQLException
 * message on failure, and also leave it in the public Msg field.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdRubro;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsRubro {

    public String Msg = null;
    DataSet con = new DataSet();

    public clsRubro() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * The procedure receives the op value, code, name and user in that order, and the call is
     * committed without inspecting the returned text.
     */
    public String Insertar(IdRubro Idcarg) {
        try {
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateRubro", new Object[]{Idcarg.getOp(), Idcarg.getCodigo(), Idcarg.getNombre(), Idcarg.getCod_usuario()});
            con.commit();
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    public String Eliminar(IdRubro idItem) {
        try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteRubro", new Object[]{idItem.getCondicion()});
            con.commit();

        } catch (SQLException ex) {
            Msg = ex.getMessage();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    public ListTableModel Seleccionar(IdRubro idItem) {
        try {
            // Returns null after logging when the view query fails, so callers must check for null
            // before using the model.
            return con.EjecutaModelView("rubro", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsRubro.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public void closeConnection() {
        con.CerrarConexion();
    }

}

/*
 * Saves, deletes and lists user records through stored procedures and views, over a DataSet
 * connection that the constructor opens from the Conexion settings. Every method that touches the
 * database closes that connection in its finally block. Insertar and Eliminar return the procedure
 * result or the SQLException message and keep it in Msg, while Seleccionar chooses a view from the
 * user's tipo.
 */
package milabex.layerdata.seguridad;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.seguridad.IdUsuarios;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTipoUsuario {

    public String Msg = null;
    DataSet con = new DataSet();

    public clsTipoUsuario() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * The ten values go to sp_usuarios in this fixed positional order, and getOp() selects the
     * operation. A returned call is committed and an SQLException is rolled back.
     */
    public String Insertar(IdUsuarios idUss) {
        try {
            Msg = con.EjecutaProcedurePostgre("sp_usuarios", new Object[]{
                idUss.getOp(),
                idUss.getCod_user(),
                idUss.getNombre(),
                idUss.getCod_cargo(),
                idUss.getCargo(),
                idUss.getFecha_creacion(),
                idUss.getStd_user(),
                idUss.getDate_act(),
                idUss.getCamp1(),
                idUss.getCamp2()});
            con.commit();
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    public String Eliminar(IdUsuarios idUss) {
        try {
            Msg = con.EjecutaDeletePostgre("sp_eliminar", new Object[]{"usuarios", idUss.getCondicion()});
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Tipo 1 reads seguridad.tipo_usuario and tipo 2 reads v_usuarios, both filtered by
     * getCondicion(). Any other tipo, or a logged SQLException, yields null.
     */
    public ListTableModel Seleccionar(IdUsuarios idUss) {
        try {
            if (idUss.getTipo() == 1) {
                return con.EjecutaModelView("seguridad.tipo_usuario", new Object[]{idUss.getCondicion()});
            } else if (idUss.getTipo() == 2) {
                return con.EjecutaModelView("v_usuarios", new Object[]{idUss.getCondicion()});
            }
        } catch (SQLException ex) {
            Logger.getLogger(clsUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public void closeConnection() {
        con.CerrarConexion();
    }
}

/*
 * Saves, deletes and lists economic activities through PostgreSQL stored procedures and a view,
 * all on one DataSet connection that the constructor opens. The write methods turn the procedure's
 * result code into a commit or a rollback and show a Swing dialog for each outcome. On commit they
 * set the identity object's OpRet to 1, and they return the raw code so the caller can branch on
 * it. Every method closes the connection when it ends, and nothing here reopens it after that
 * close.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.sistema.IdSistema;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsActividad {

    /**
     * Last result returned by a stored procedure, or the text of the last SQLException; it is
     * public, so callers may read it after a write.
     */
    public String Msg = null;

    DataSet con = new DataSet();

    public clsActividad() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Saves an activity record with five fields. The procedure answers "0" for success, "1" for an
     * existing record and "2" for an update inconsistency, and any other code is treated as
     * unexpected. Only "0" leads to the commit and to OpRet being set to 1.
     */
    public String InsertarAlmacen(IdSistema Id) {
        boolean res = false;

        try {
            Msg = con.EjecutaProcedurePostgre("sp_grabara_actvidad_economica", new Object[]{Id.getOp(),
                Id.getIdGenerico(), Id.getNombre(), Id.getEstado(), Id.getIdusuario()});

            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Registro ya Existe", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Iconsitencia en la Actualizacion ,Edite Nuevamente", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null, "A ocurrido algo Inesperado,Itente Nuevamente", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            // The commit runs only here. Each failing branch above has already rolled back and
            // closed, so a rollback is never followed by a commit.
            if (res) {
                con.commit();
                Id.setOpRet(1);
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (SQLException ex) {
            // On a database error Msg is replaced with the exception text and the work is rolled back.
            Logger.getLogger(clsActividad.class.getName()).log(Level.SEVERE, null, ex);
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * Deletes the activity matched by the condition. Code "1" means the record is already used in
     * client operations, so it is kept. Code "2" and any other code show the same inconsistency
     * message. No rollback path touches OpRet.
     */
    public String Eliminar(IdSistema idItem) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteActividadEconomiaca", new Object[]{idItem.getCondicion()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se puede Eliminar este Registro\nYa se ah realizado Operaciones en Clientes", "Informacio", JOptionPane.ERROR_MESSAGE);

            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Existe una Incosistencia Edite\n y Vuelva Realizar el proceso de Eliminacion", "Informacio", JOptionPane.ERROR_MESSAGE);

            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Existe una Incosistencia Edite\n y Vuelva Realizar el proceso de Eliminacion", "Informacio", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                idItem.setOpRet(1);
                JOptionPane.showMessageDialog(null, "El Registro a Sido Eliminado", "Informacio", JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (SQLException ex) {
            // As in the save, a database error replaces Msg with the exception text, so the
            // caller gets that text instead of a code.
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Returns the rows of view v_listar_Actividad_economica for the condition, or null after
     * logging an SQLException; the connection is closed either way.
     */
    public ListTableModel SeleccionarActividad(IdSistema idItem) {
        try {
            return con.EjecutaModelView("v_listar_Actividad_economica", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
}

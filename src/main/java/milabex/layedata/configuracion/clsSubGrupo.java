/*
 * Saves, deletes and lists subgroups over one DataSet connection opened in the constructor. Each
 * write runs a stored procedure and compares the returned string against codes. Result "0" commits
 * and sets OpRet to 1; known failure codes roll back and show a Swing error dialog. Every method
 * closes con in finally and returns null or the exception text on SQLException.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdSubGrupo;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsSubGrupo {

    public String Msg = null;
    DataSet con = new DataSet();

    public clsSubGrupo() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Result "0" commits. "1" reports existing data, "2" an update inconsistency, and any other
     * text is shown with its code in the dialog.
     */
    public String Insertar(IdSubGrupo IdSubGrup) {
        try {
            boolean res = false;
            // Arguments reach the procedure in this order: op, subgroup code, group code, name,
            // state and user.
            Msg = con.EjecutaProcedurePostgre("sp_saveupdateSubGrupo", new Object[]{IdSubGrup.getOp(), IdSubGrup.getCod_subgrupo(), IdSubGrup.getCod_grupo(), IdSubGrup.getNombre(), IdSubGrup.getEstado(), IdSubGrup.getCod_usuario()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos Ingresados ya Exiten", "Informacion del sistema", JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "A ocurrido una inconsistencia en la Actualizacion \nIntente Nuevamente", "Informacion del sistema", JOptionPane.ERROR_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperdad \nIntenete Nuevamente \n\nCodigo : "+Msg, "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                IdSubGrup.setOpRet(1);
            }
        } catch (SQLException ex) {
            // The exception message replaces Msg, and the rollback undoes the pending work before
            // finally closes con.
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Unlike Insertar, success here also shows an information dialog after the commit.
     */
    public String Eliminar(IdSubGrupo IdSubGrup) {
        boolean res = false;
        try {
            
            Msg = con.EjecutaProcedurePostgre("sp_deleteSubGrupo", new Object[]{IdSubGrup.getCondicion()});
              // "1" reports inconsistent data and "2" reports that products already use the
              // subgroup. Any other text matches no branch, so nothing is committed or rolled back
              // and no dialog appears; the text is still returned.
              if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos Incosistentes\nIntente Nuevamente Editando el registor", "Informacio", JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se puede Eliminar este Registro\nYa se ah realizado Operaciones en productos", "Informacio", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                IdSubGrup.setOpRet(1);
                JOptionPane.showMessageDialog(null, "El Registro a Sido Eliminado", "Informacio", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Seleccionar and Listar run the same view, v_listadoSubgrupo, with the same single argument.
     */
    public ListTableModel Seleccionar(IdSubGrupo idItem) {
        try {
            return con.EjecutaModelView("v_listadoSubgrupo", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel Listar(IdSubGrupo idItem) {
        try {
            return con.EjecutaModelView("v_listadoSubgrupo", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Closes con for callers that end the work without a data method.
     */
    public void closeConnection() {
        con.CerrarConexion();
    }

}

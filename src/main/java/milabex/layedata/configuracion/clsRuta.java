/*
 * Saves and deletes routes, assigns a salesperson to routes, and lists routes, salesperson-route
 * links and sectors, all over one DataSet connection opened in the constructor. Each write runs a
 * stored procedure and compares the returned string against known codes. On success it commits and
 * sets OpRet to 1; otherwise it rolls back and shows a Swing error dialog. Each list method passes
 * the caller's condition to EjecutaModelView and returns null after logging an SQLException. Every
 * method closes con in finally, and the public Msg field holds the latest result text.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdRuta;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsRuta {

    public String Msg = null;
    DataSet con = new DataSet();

    public clsRuta() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    public String Insertar(IdRuta Idruta) {
        // res becomes true only for result "0"; only then does the method commit and call
        // setOpRet(1).
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateRuta", new Object[]{Idruta.getOp(),
                Idruta.getCodigo(), Idruta.getCod_zona(), Idruta.getNombre(), Idruta.getEstado(),
                Idruta.getCod_usuario()});
            // "1" reports that the data already exists, "2" reports an update inconsistency, and
            // any other text is shown with its code. For example, result "5" gives a dialog whose
            // text ends in "Codigo :5" and whose title is "5", because Msg is also passed as the
            // title.
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                // The rollback runs before the modal dialog, so the transaction is undone while
                // the user is still reading the message.
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos ingresados ya Existen", Msg, JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsitencia en la Actualizacion \nIntente Nuevamente", Msg, JOptionPane.ERROR_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \n\n Codigo :" + Msg, Msg, JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                Idruta.setOpRet(1);
            }
        } catch (SQLException ex) {
            // The exception text replaces Msg, so the caller receives the error message instead of
            // a result code.
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsRuta.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Result "0" commits. "1" means the route has client operations, "2" means the route is
     * assigned to salespeople, and "3" or any other text reports an inconsistency, the last case
     * with its code. Every case other than "0" rolls back before showing its dialog.
     */
    public String Eliminar(IdRuta idItem) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteRuta", new Object[]{idItem.getCondicion()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se Puede eliminar ya tiene Operaciones en Clientes", "Informacio", JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se Puede eliminar Ruta Asiganada a Vendedores", "Informacio", JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("3")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Existen una inconsistencia Intente nuevamente", "Informacio", JOptionPane.ERROR_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Existen una inconsistencia Intente nuevamente \n\nCodigo : " + Msg, "Informacio", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                idItem.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();

        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Calls VENTAS.PROC_GARABAR_VEND_RUTA once for each row of the detail model. Each call passes
     * the row's column 1 as text, the personal id, "A" and null, and one commit follows the loop.
     */
    public String GrabarVendRuta(IdRuta Id) {
        try {
            boolean res = false;
            // With zero rows the loop never runs, so res stays false, nothing is committed and Msg
            // keeps whatever value it held before.
            for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                Msg = con.EjecutaProcedurePostgre("VENTAS.PROC_GARABAR_VEND_RUTA", new Object[]{
                    Id.getModelDetalle().getValueAt(i, 1).toString(), Id.getIdpersonal(), "A", null
                });
                // Only "-1" stops the loop: it rolls back, shows a dialog and breaks with res
                // false, so the commit after the loop is skipped. Any other text, including "0",
                // sets res true, so rows returning "0" and then "7" still commit.
                if (Msg.equals("0")) {
                    res = true;
                } else if (Msg.equals("-1")) {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null, "Inconsistencia Inesperda", "Aviso", JOptionPane.ERROR_MESSAGE);
                    break;
                } else {
                    res = true;
                }
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsRuta.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Runs the ventas.ruta view with getCondicion as its only argument.
     */
    public ListTableModel Seleccionar(IdRuta idItem) {
        try {
            return con.EjecutaModelView("ventas.ruta", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsRuta.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same pattern as Seleccionar, against the salesperson-route view.
     */
    public ListTableModel v_listar_vendedor_ruta(IdRuta idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listar_vendedor_ruta", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsRuta.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same pattern, against the sectors view; the caller's condition is the only argument.
     */
    public ListTableModel v_listar_sectores(IdRuta Id) {
        try {
            return con.EjecutaModelView("ventas.v_listar_sectores", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsRuta.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lets a caller close con without running any data method.
     */
    public void closeConnection() {
        con.CerrarConexion();
    }
}

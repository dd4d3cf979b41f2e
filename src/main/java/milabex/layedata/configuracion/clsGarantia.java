/*
 * Maintains guarantee records and lists them from three sources. Insertar and Eliminar read the
 * stored procedure's return code: "0" commits and sets OpRet to 1 on the passed object, while any
 * other code rolls back and shows an error dialog. An SQLException rolls back and replaces Msg
 * with its message. The returned string lets callers tell these cases apart, and OpRet is set only
 * after a commit. The select methods log failures and return null, and every method closes the
 * connection in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdGarantia;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsGarantia {
    public String Msg = null;
    DataSet con = new DataSet();

    /** Creates a new instance of clsGarantia */
    public clsGarantia() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    public String Insertar(IdGarantia Idgarant) {
        // Stays false unless the procedure answers "0", so only that code reaches the commit
        // below.
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateGarantia", new Object[]{
                        Idgarant.getOp(), Idgarant.getCodigo(), Idgarant.getTiempo(),
                        Idgarant.getDescripcion(), Idgarant.getEstado(), Idgarant.getCod_usuario()
                    });
            // Example: a reply of "1" takes the next branch. It rolls back, tells the user the
            // data already exist, skips the commit and leaves OpRet unchanged; Insertar then
            // returns "1".
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos Ingresado ya Existen", "Informacio", JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("2")) {

                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente", "Informacio", JOptionPane.ERROR_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                // Any code other than 0, 1 and 2 is shown in the dialog text after "codigo :".
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \nIntente Nuevamente \n\n codigo : " + Msg, "Informacio", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                Idgarant.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();

        }
        return Msg;
    }

    public String Eliminar(IdGarantia idItem) {
        boolean res = false;
        try {
            // Delete codes differ from insert codes: "1" reports the guarantee has operations in
            // sales quotations, "2" that the record does not exist.
            Msg = con.EjecutaProcedurePostgre("sp_deleteGarantia", new Object[]{idItem.getCondicion()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No Pude ser Eliminado tiene \nOperaciones en Cotizaciones Ventas", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Registro no existe ,\nNo se ha realizado ninguna Operacion\nIntente Nuevamente", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \nIntente Nuevamente", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                // OpRet becomes 1 only after the commit, so the caller can check success on the
                // item itself instead of parsing Msg.
                idItem.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();

        }
        return Msg;
    }

    public ListTableModel Seleccionar(IdGarantia idItem) {
        try {
            return con.EjecutaModelView("garantia", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {

            Logger.getLogger(clsGarantia.class.getName()).log(Level.SEVERE, null, ex);

            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel SeleccionarGarantia(IdGarantia idItem) {
        try {
            // Same condition filter as Seleccionar, but read from the v_garantiatotal view.
            return con.EjecutaModelView("v_garantiatotal", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {

            Logger.getLogger(clsGarantia.class.getName()).log(Level.SEVERE, null, ex);

            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel SeleccionarParaCotizacion(IdGarantia idItem) {
      try {
            // Reads v_garantia with the same condition filter; on SQLException it logs the error
            // and returns null.
            return con.EjecutaModelView("v_garantia", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {

            Logger.getLogger(clsGarantia.class.getName()).log(Level.SEVERE, null, ex);

            return null;
        } finally {
            con.CerrarConexion();
        }
   }
    /**
     * Closes the connection directly; every other method already does so in its finally block.
     */
    public void closeConnection() {
        con.CerrarConexion();
    }
}

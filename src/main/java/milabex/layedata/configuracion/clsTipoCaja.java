/*
 * Saves, deletes and lists cash-box types over one DataSet connection opened in the constructor.
 * Each write compares the stored procedure's returned string against codes. Result "0" commits and
 * sets OpRet to 1; anything else rolls back and shows a Swing error dialog. Every method closes
 * con in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTipoCaja;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsTipoCaja {
    public String Msg=null;
    DataSet con = new DataSet();
    
    public clsTipoCaja(){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    
     /**
      * "1" reports existing data, "2" reports an update inconsistency, and any other text is shown
      * with its code. For example, "9" gives a message ending in "Codigo :9".
      */
     public String Insertar(IdTipoCaja IdTipCaja){
         boolean res =false;
        try {
            // Arguments are op, code, name, state and user, in that order.
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateTipoCaja", new Object[]{
                IdTipCaja.getOp(),IdTipCaja.getCodigo(),IdTipCaja.getNombre(),IdTipCaja.getEstado(),IdTipCaja.getCod_usuario()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos ingresados ya Existen", "Informacion del sistema", JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsitencia en la Actualizacion \nIntente Nuevamente", "Informacion del sistema", JOptionPane.ERROR_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \n\n Codigo :" + Msg, "Informacion del sistema", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                IdTipCaja.setOpRet(1);
            }
        } catch (SQLException ex) {
            // The rollback and close run before Msg takes the exception text, so the message is
            // returned once the pending work is undone.
            con.rollback();
            con.CerrarConexion();
            Msg = ex.getMessage();
            Logger.getLogger(clsRuta.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
        }
        return Msg;
    }
     
    /**
     * Only "0" and "1" are told apart. "1" means cash operations already use the type, and every
     * other result gets the generic deletion-inconsistency dialog.
     */
    public String Eliminar(IdTipoCaja idItem){
        boolean res=false;
        try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteTipoCaja", new Object[]{idItem.getCondicion()});
            if (Msg.equals("0")){
                res=true;
            }else if (Msg.equals("1")){
                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"No puede eliminarce ya\n tiene Operaciones en caja","Informacion del sistema",JOptionPane.ERROR_MESSAGE);
            }else{
                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"Inconsistencia en la Eliminacion\nIntente Nuevamente.","Informacion del sistema",JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                idItem.setOpRet(1);
            }

        } catch (SQLException ex) {
            // The exception message becomes the return value, and the rollback runs before finally
            // closes con.
            Msg =ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }
    
    /**
     * Runs the tipcaja view with the caller's condition; returns null after logging a failure.
     */
    public ListTableModel Seleccionar(IdTipoCaja idItem){
        try {
            return con.EjecutaModelView("tipcaja", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTipoCaja.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion();
        }
    }

     /**
      * Closes con for callers that end without calling a data method.
      */
     public void closeConnection() {
        con.CerrarConexion();
    }
}

/*
 * Saves and lists bank account numbers for credit records through a DataSet connection that the
 * constructor opens. GrabarCuentas sends the IdCreditos fields to a stored procedure and reads
 * back a code. It then commits or rolls back, shows a dialog and returns that code. listarCuotas
 * reads a view into a table model. Both methods close the connection in their finally blocks.
 */
package milabex.layerdata.creditos;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.creditos.IdCreditos;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsNroscuentas {
    DataSet con = new DataSet();
    /**
     * Holds the last result of GrabarCuentas: the procedure's code when it returns, or the
     * exception message after a SQLException.
     */
    public  String Msg = null;

    public clsNroscuentas() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
     public String GrabarCuentas(IdCreditos Id){
        boolean res=false;
        try{
            // The argument order must match the procedure's parameters: op, supplier, currency,
            // bank, account-number id, number, state, client, user.
            this.Msg = con.EjecutaProcedurePostgre("comercial.sp_grabarnros_cuentas", new Object[]{ Id.getOp(),Id.getIdproveedor(),
            Id.getIdDivisa(),Id.getIdbanco(),Id.getIdnumeros_cta(),Id.getNumero(),Id.getEstado(),Id.getIdcliente(),Id.getIdusuario()});
            // "0" is the only success code; every other value rolls back, closes the connection
            // and shows an error dialog.
            if (Msg.equals("0"))
            {
                res = true;
            } else{
                    // -12 means the supplier does not exist, -10 that the account number is
                    // already registered, -11 that nothing was updated.
                    if (Msg.equals("-12")){
                           res = false;
                           con.rollback();
                           con.CerrarConexion();
                           JOptionPane.showMessageDialog(null, "Proveedor no existe", "INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
                    }
                 else{
                        if (Msg.equals("-10")){
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "El Nr° de cuenta ya se encuentra registrada", "INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
                        } else{
                                if (Msg.equals("-11")){
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    JOptionPane.showMessageDialog(null, "No se a realizado ninguna actualización", "INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
                                } else {
                                            // Any code not listed, such as "-5", lands here with
                                            // the generic message that no process was done.
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            JOptionPane.showMessageDialog(null, "No se a realizado ningun proceso", "INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
                                       }
                            }
                    }
                 }
            // Commit and setOpRet(1) happen only on "0", so callers can check OpRet for success.
            if (res)
            {
                con.commit();
                Id.setOpRet(1);
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (SQLException ex) {
             // On a database error the exception text replaces the code, so the caller gets a
             // message instead of a number.
             this.Msg = ex.getMessage();
             con.rollback();
             con.CerrarConexion();
            Logger.getLogger(clsNroscuentas.class.getName()).log(Level.SEVERE,null, ex);
        } finally {
            con.CerrarConexion();
        }
        return this.Msg;
    }
    public ListTableModel listarCuotas(IdCreditos idItem){
     ListTableModel dataModel=null;

    try{
        dataModel = con.EjecutaModelView("comercial.v_listar_nros_cuentas", new Object[]{idItem.getCondicion()});
     } catch (SQLException ex) {
            // A SQLException yields a null model, so callers must check for null before binding it
            // to a table.
            dataModel = null;
      Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
    }finally{
        con.CerrarConexion();
    }
        return dataModel;
}
}

/*
 * Maintains product groups through stored procedures on one DataSet connection opened by the
 * constructor. Insertar, MigrarGrupos and Eliminar read the procedure's return code: "0" commits
 * and sets OpRet to 1 on the IdGrupo, while other codes roll back and show a Swing error dialog.
 * An SQLException rolls back and puts its message in Msg. Seleccionar and V_LISTAR_GRUPO return a
 * ListTableModel filtered by getCondicion, or null after logging. Each method ends by closing the
 * connection in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdGrupo;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsGrupo {
    /**
     * Result of the last write: the procedure's return code, or the SQLException message when the
     * call threw.
     */
    public String Msg = null;
    DataSet con  = new DataSet();
    /** Creates a new instance of clsGrupo */
    public clsGrupo() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    public String Insertar(IdGrupo IdGrup)
    {
        // Only a "0" reply sets this, so any other code skips the commit below.
        boolean res=false;
     try
        {
            // Arguments in the procedure's order: operation flag, code, name, state, user code.
            Msg  = con.EjecutaProcedurePostgre("sp_saveupdateGrupo", new Object[]
                    {IdGrup.getOp(),IdGrup.getCodigo(), IdGrup.getNombre(),
                     IdGrup.getEstado(), IdGrup.getCod_usuario()
                    });
           // Example: "2" means the procedure hit an inconsistency while updating. That branch
           // rolls back and asks the user to retry, and Insertar returns "2" with OpRet untouched.
           if (Msg.equals("0")){
                    res=true;
            }
            else if (Msg.equals("1")){
                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos Ingresado ya Existen","Informacio",JOptionPane.ERROR_MESSAGE);
            }else if (Msg.equals("2")){

                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente","Informacio",JOptionPane.ERROR_MESSAGE);
            }else{
                res =false;
                con.rollback();
                con.CerrarConexion();
                // Replies other than 0, 1 and 2 are shown in full after "codigo :" in the dialog
                // text.
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \nIntente Nuevamente \n\n codigo : "+ Msg,"Informacio",JOptionPane.ERROR_MESSAGE);
            }
           if (res ){
              con.commit();
              IdGrup.setOpRet(1);
            }
        }
        catch (   SQLException ex)
        {
            Msg = ex.getMessage();
            con.rollback();
            
        }
        finally
        {
            con.CerrarConexion();
        }
    return Msg ;
    }
    /**
     * Runs the same procedure with the same arguments, return codes, dialogs and commit rule as
     * Insertar; only the method name differs.
     */
    public String MigrarGrupos(IdGrupo IdGrup)
    {
        boolean res=false;
     try
        {
            Msg  = con.EjecutaProcedurePostgre("sp_saveupdateGrupo", new Object[]
                    {IdGrup.getOp(),IdGrup.getCodigo(), IdGrup.getNombre(),
                     IdGrup.getEstado(), IdGrup.getCod_usuario()
                    });
           if (Msg.equals("0")){
                    res=true;
            }
            else if (Msg.equals("1")){
                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos Ingresado ya Existen","Informacio",JOptionPane.ERROR_MESSAGE);
            }else if (Msg.equals("2")){

                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente","Informacio",JOptionPane.ERROR_MESSAGE);
            }else{
                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \nIntente Nuevamente \n\n codigo : "+ Msg,"Informacio",JOptionPane.ERROR_MESSAGE);
            }
           if (res ){
              con.commit();
              IdGrup.setOpRet(1);
            }
        }
        catch (   SQLException ex)
        {
            Msg = ex.getMessage();
            con.rollback();
            
        }
        finally
        {
            con.CerrarConexion();
        }
    return Msg ;
    }
    public String Eliminar (IdGrupo IdGrup)
    {
       try
        {
           // Declared inside the try, unlike Insertar, but used the same way: only a "0" reply
           // leads to the commit.
           boolean res=false;
           Msg  = con.EjecutaProcedurePostgre("sp_deleteGrupo", new Object[]{IdGrup.getCondicion()});
            if (Msg.equals("0")){
                    res=true;
            }
            else if (Msg.equals("1")){
                res =false;
                con.rollback();
                con.CerrarConexion();
                // For deletes, "1" means the group already has operations in product sub-groups,
                // so the deletion is rolled back.
                JOptionPane.showMessageDialog(null, "No puede eliminarce \ndebido a que ya tiene Operaciones \nen Sub Grupos de Productos","Informacion del Sistema",JOptionPane.ERROR_MESSAGE);
            }else if (Msg.equals("2")){
                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "A ocurrido una inconsistencia en la Eliminacion \nIntente Nuevamente","Informacio",JOptionPane.ERROR_MESSAGE);
            }else{
                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "A ocurrido una inconsistencia en la Eliminacion \nIntente Nuevamente  \n\n Codigo :"+ Msg,"Informacio",JOptionPane.ERROR_MESSAGE);
            }
           if (res ){
               con.commit();
               // OpRet becomes 1 only after the commit, so the caller can read the outcome from
               // the IdGrupo.
               IdGrup.setOpRet(1);
            }
            
        }
        catch (   SQLException ex)
        {
            Msg = ex.getMessage();
             con.rollback();

        }
        finally
       {
        con.CerrarConexion();
       }
    return Msg ;
    }
    public ListTableModel Seleccionar (IdGrupo idItem)
    {
        try
        {
             // The model is returned before the finally block closes the connection; on
             // SQLException the caller gets null and the log holds the error.
             return   con.EjecutaModelView("grupo", new Object[]{idItem.getCondicion()});
        }
        catch (   SQLException ex)
        {
           
            Logger.getLogger(clsGrupo.class.getName()).log(Level.SEVERE, null, ex);
            return null;

        }
        finally
        {
        con.CerrarConexion();
        }
        
    }
    public ListTableModel V_LISTAR_GRUPO(IdGrupo idItem)
    {
        try
        {
             // Reads the schema-qualified ALMACEN.V_LISTAR_GRUPO source instead of grupo, with the
             // same condition filter.
             return   con.EjecutaModelView("ALMACEN.V_LISTAR_GRUPO", new Object[]{idItem.getCondicion()});
        }
        catch (   SQLException ex)
        {
           
            Logger.getLogger(clsGrupo.class.getName()).log(Level.SEVERE, null, ex);
            return null;

        }
        finally
        {
        con.CerrarConexion();
        }

    }
    public void closeConnection()
    {
        // Closes the connection directly for callers that never ran an operation; the others close
        // it themselves.
        con.CerrarConexion();
    }
}

/*
 * Saves entries of the general tables and lists them over one DataSet connection opened in the
 * constructor. Grabartablas maps the returned code to a commit or to a rollback with a Swing error
 * dialog. Every method closes con in finally, and the public Msg field holds the latest result.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTablasGen;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsTablasGen {
    public String Msg =null;
    DataSet con = new DataSet();
    
    public clsTablasGen(){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    
    /**
     * On result "0" this commits and sets OpRet to 1; every other result leaves res false, so no
     * commit follows.
     */
    public String Grabartablas(IdTablasGen Id){
        boolean res=false;
        try {
            // The procedure receives op, the generic table id, the correlative, the name and the
            // state, in that order.
            Msg = con.EjecutaProcedurePostgre("sp_grabar_tablasGenerales", new Object[]{Id.getOp(),Id.getIdGenerico(),Id.getCorrelativo(),Id.getNombre(),Id.getEstado()});
             // "1" means the name already belongs to the selected table and "2" means the data is
             // inconsistent. Any other text gets a general message that, unlike the other write
             // methods, does not show the code.
             if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "El nombre ya pertenece al \ntabla Seleccionada", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos incosistentes no se puede realizar la actualizacion", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            } else {
                res = false;
                con.rollback();con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "A ocurrido un bloque inesperado \nverifique que los datos esten \nCorrectamente Ingresados", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            // On SQLException Msg carries the exception text, so the caller never receives a
            // previous value.
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsTablasGen.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
        }
        return Msg;
    }
    
    /**
     * Runs the TABLAS view with the caller's condition; returns null after logging an
     * SQLException.
     */
    public ListTableModel ListarTablas(IdTablasGen Id){
        try{
           return con.EjecutaModelView("TABLAS", new Object[]{Id.getCondicion()});
        }catch(SQLException ex){
            Logger.getLogger(clsDirProveedor.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion();
        }
    }
    
    /**
     * Same pattern against v_listadotablas.
     */
    public ListTableModel ListarTablasGeneral(IdTablasGen Id){
        try{
           return con.EjecutaModelView("v_listadotablas", new Object[]{Id.getCondicion()});
        }catch(SQLException ex){
            Logger.getLogger(clsDirProveedor.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion();
        }
    }
    
    
    
}

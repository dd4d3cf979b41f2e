/*
 * Saves records passed as IdTipoCambio and lists them, over one DataSet connection that is set up
 * in the constructor. GuardaTipoCambio calls a stored procedure and reads its returned code to
 * choose between commit and rollback with a warning dialog. On success it marks the input object
 * with setOpRet(1). Both list methods pass a single condition value to the same view, and every
 * data method calls CerrarConexion in finally, so one instance serves one data call.
 */
package milabex.layerdata.sistema;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.sistema.IdTipoCambio;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsTipoCambio {
    public String Msg=null;
    DataSet con=new DataSet();
    
    public clsTipoCambio(){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);        
       con.Conectarse();
    }
    
    public String GuardaTipoCambio(IdTipoCambio IdTien){
       // This flag becomes true only when the procedure returns "0", and it alone decides whether
       // the commit below runs.
       boolean res=false;
        try {
            
           // The nine getter values go in by position and must match the procedure's parameter
           // order. The returned string is treated as a status code.
           Msg=con.EjecutaProcedurePostgre("operaciones.sp_operaciones_tipocambio", 
                   new Object[]{IdTien.getOp(),IdTien.getIdtipocambio(),IdTien.getFecha(),IdTien.getIdDivisa(), IdTien.getCompra(),IdTien.getVenta(),IdTien.getEstado(),IdTien.getIdusuario(),IdTien.getPredeterminado()});
            
            
            // Any returned string other than "0", "-408" or "-409" matches no branch. In that case
            // res stays false, nothing is committed or rolled back here, and the code is still
            // returned.
            if(Msg.equals("0")){//no hay ningun problema
                res=true;
            }else if(Msg.equals("-408")){//ya existe tipo cambio
                 res=false;
             con.rollback();  
             con.CerrarConexion();
             // The dialog is modal with a null parent, so this call blocks until the user closes
             // it. The error code is appended to the text.
             JOptionPane.showMessageDialog(null, "El tipo de Cambio ya esta Ingresado\nen la fecha indicada"
                        + " \n\nCodigo de error: "+Msg,"Advertencia",JOptionPane.WARNING_MESSAGE);
            }else if(Msg.equals("-409")){// no se modifico
                 res=false;
             con.rollback();  
             con.CerrarConexion();
                   JOptionPane.showMessageDialog(null, "No se Ha realizado ninguna \nOperacion de Actualización "
                           + "\n\nCodigo de error: "+Msg,"Advertencia",JOptionPane.WARNING_MESSAGE);
            }
              
            if(res){
                    con.commit();//va guardar todo
                    // Flags success on the caller's own object, in addition to the returned "0".
                    IdTien.setOpRet(1);
                }
            
        } catch (SQLException ex) {
              // Msg becomes the exception text, which never equals "0", and setOpRet is not called
              // on this path.
              Msg=ex.getMessage();            
               con.rollback();  
               con.CerrarConexion();
              Msg=ex.getMessage();
        }finally{ con.CerrarConexion();}  
        
        
        return  Msg;
    } 
    
    public ListTableModel listarTipoCambio(IdTipoCambio Id){
        try{
             return con.EjecutaModelView("operaciones.v_listado_tipo_cambio",new Object[]{Id.getCondicion()});
        }catch(SQLException ex){
            Logger.getLogger(clsTipoCambio.class.getName()).log(Level.SEVERE,null,ex);
            return null;
        }finally{
            con.CerrarConexion();
        }
    }
    
    public ResultSet listarTipoCambio_r(IdTipoCambio Id){
        try{
            // Uses the same view and condition as listarTipoCambio but returns a ResultSet. It
            // logs at SEVERE and returns null on SQLException.
            return con.ListarData("operaciones.v_listado_tipo_cambio",new Object[]{Id.getCondicion()});
        }catch(SQLException ex)
        {
            Logger.getLogger(clsTipoCambio.class.getName()).log(Level.SEVERE,null,ex);
            return null;
        }finally{
            con.CerrarConexion();
        }
    }      
    
    public void closeConnection(){
        con.CerrarConexion();
    }      
}

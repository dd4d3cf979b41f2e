/*
 * Saves solution records linked to a failure through a stored procedure and lists them from a
 * view. All methods use one connection, opened in the constructor and closed in each method's
 * finally block. Grabar commits only when the procedure replies "0".
 */
package milabex.layerdata.servicios;

import milabex.layerdata.almacen.clsGuiaremision;
import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.servicios.IdServicios;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsSoluciones {

    public  String Msg=null;
    DataSet con=new DataSet(); 
    
    public clsSoluciones() {
        con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Returns the procedure reply or the exception text, and sets OpRet 1 on Id when the save is
     * committed.
     */
    public String Grabar(IdServicios Id)
    {
      boolean res=false;
      try {
          Msg=con.EjecutaProcedurePostgre
                  ("servicios.sp_grabar_soluciones",
                  new Object[]{Id.getOp(),
                               Id.getIdsolucion(),
                               Id.getIdfalla(),
                               Id.getEstado(),
                               Id.getNombre(),
                               Id.getIdusuario()});
          // "-10" means the description is already registered and "-20" an inconsistency; both
          // roll back and show a dialog. Any other non-zero reply leaves res false, so nothing is
          // committed and no dialog appears.
          if (Msg.equals("0")) {
              res=true;
          }else if (Msg.equals("-10")) {
              con.rollback();
              con.CerrarConexion();
              res=false;
              JOptionPane.showMessageDialog(null,"El registro con la Descripcion\nya esta registrado", "Alerta", JOptionPane.WARNING_MESSAGE);
          }else if (Msg.equals("-20")) {
              con.rollback();
              con.CerrarConexion();
              res=false;
              JOptionPane.showMessageDialog(null,"Incosnsitencia Inesperad\nverefique que los Datos esten Correctamente Ingresados","Error",JOptionPane.ERROR_MESSAGE);
          }
          if (res){
              con.commit();
              Id.setOpRet(1); 
          }
        }  catch (SQLException ex) {
            Msg=ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class.getName()).log(Level.SEVERE, null, ex);
        }finally{con.CerrarConexion();}
      return Msg;  
    }
    
    /**
     * Queries the view with Id's condition as its only argument and returns null when the query
     * throws.
     */
    public ListTableModel v_listar_soluciones(IdServicios Id){
      try {
            return con.EjecutaModelView
                ("servicios.v_listar_soluciones",
                  new Object[]{Id.getCondicion()});

      } catch (SQLException ex) {
          Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
          return null;
      }finally{con.CerrarConexion();}
    }
}

/*
 * Saves, deletes and lists motivo records through stored procedures on one DataSet connection
 * opened in the constructor. Insertar and Eliminar read the procedure's result code. On "0" they
 * commit and set opRet to 1; otherwise they roll back and show a Swing error dialog describing the
 * code before returning it. Seleccionar loads the motivo view filtered by a condition. Each method
 * closes the connection in finally, so the dialogs are raised from this data layer while the
 * caller sees only the returned code.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdMotivo;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsMotivo  {
    public String Msg =null;
    DataSet con=new DataSet();
    public clsMotivo(){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
        con.Conectarse();
    }

    public String Insertar(IdMotivo Id){
    boolean res=false;
    try{
        Msg=con.EjecutaProcedurePostgre("sp_SaveUpdateMotivo", new Object[]{Id.getOp(),Id.getCodigo(),Id.getNombre(),Id.getEstado(),Id.getCod_usuario()});
        // Result codes: "0" is success, "1" means the data already exists and "2" is an update
        // inconsistency; any other answer is shown in the dialog next to the raw code.
        if(Msg.equals("0")){
            res =true;

        }else if(Msg.equals("1")){
            res=false;
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Datos ingresados ya Existen","Informacion del sistema",JOptionPane.ERROR_MESSAGE);
        }else if(Msg.equals("2")){
            res=false;
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Inconsitencia en la Actualizacion \nIntente Nuevamente","Informacion del sistema",JOptionPane.ERROR_MESSAGE);
        }else{
           res=false;
           con.rollback();
           con.CerrarConexion();
           JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \n\n Codigo :"+Msg,"Informacion del sistema",JOptionPane.ERROR_MESSAGE);

      }

        if(res==true){
           con.commit();
           // setOpRet(1) is the only success signal written back on the entity; every failure path
           // leaves it unchanged.
           Id.setOpRet(1);
        }
   } catch (SQLException ex) {
            Msg =ex.getMessage();
            con.rollback();
    }finally{
            con.CerrarConexion();
    }
       return Msg;
    }
    public String Eliminar(IdMotivo Id){
    boolean res=false;
      try {
         Msg=con.EjecutaProcedurePostgre("sp_deleteMotivo",new Object[]{Id.getCondicion()});
        // Here "1" and "2" mean the motivo is already used in remission guides or in transfers,
        // and "3" is a generic inconsistency. A code outside 0–3 matches no branch, so nothing is
        // rolled back, committed or shown before finally closes the connection.
        if(Msg.equals("0")){
          res=true;
        }else if(Msg.equals("1")){
            res=false;
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null,"No Puede Eliminarce Ya tiene operaciones en Guias de remisión","Informacion del Sistema",JOptionPane.ERROR_MESSAGE);
        }else if(Msg.equals("2")){
            res=false;
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null,"No Puede Eliminarce Ya tiene operaciones en Traslados ","Informacion del Sistema",JOptionPane.ERROR_MESSAGE);
        }else if(Msg.equals("3")){
             res=false;
             con.rollback();
             con.CerrarConexion();
             JOptionPane.showMessageDialog(null,"No Puede Eliminarce \nDebido a una inconsistencia\n intente nuevamente","Informacion del Sistema",JOptionPane.ERROR_MESSAGE);
        }
      if(res==true){
         con.commit();
         Id.setOpRet(1);
      }
    }catch(SQLException ex){
             Msg =ex.getMessage();
             con.rollback();
      }finally{
            con.CerrarConexion();
        }
     return Msg;
     }
    public ListTableModel Seleccionar(IdMotivo idItem) {
        try {
            return con.EjecutaModelView("motivo",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
           Logger.getLogger(clsMotivo.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
             con.CerrarConexion();
        }

    }
     public void closeConnection() {
         con.CerrarConexion();
     }

}

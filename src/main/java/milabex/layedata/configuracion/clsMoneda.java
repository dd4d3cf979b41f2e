/*
 * Wraps the currency (divisa) procedures and view over one DataSet connection opened in the
 * constructor. Insertar commits whenever the procedure returns without an SQLException. Eliminar
 * commits only when the procedure answers "1" and rolls back otherwise. Seleccionar returns the
 * filtered view as a table model and v_moneda returns it as a raw ResultSet; every method closes
 * the connection in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdMoneda;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsMoneda  {
    public String Msg =null;
    DataSet con=new DataSet();
    public clsMoneda(){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
        con.Conectarse();
    }
    public String Insertar(IdMoneda IdMond){
        try{
         Msg=con.EjecutaProcedurePostgre("sp_saveupdateMoneda", new Object[]{IdMond.getOp(),IdMond.getCodigo(),IdMond.getNombre(),IdMond.getNom_abreviatura(),IdMond.getCod_usuario()});
         con.commit();
        }catch(SQLException ex){
         Msg =ex.getMessage();
         con.rollback();
        }finally{
            con.CerrarConexion();
        }
        return Msg;
    }
    public String  Eliminar(IdMoneda IdMond){
     boolean res=false;
    try {
        Msg=con.EjecutaProcedurePostgre("sp_deleteMoneda",new Object[]{IdMond.getCondicion()});
        // Only the exact answer "1" counts as success. Any other code, for example "0", rolls back
        // and closes the connection early, and that code is still returned to the caller as Msg.
        if(Msg.equals("1")){
          res=true;
        }else{
          con.rollback();
          res=false;
          con.CerrarConexion();
      }
        if(res){
         con.commit();
        }
    }catch(SQLException ex){
             Msg =ex.getMessage();
             con.rollback();
      }finally{
            con.CerrarConexion();
        }
     return Msg;
     }
    public ListTableModel Seleccionar(IdMoneda idItem) {
        try {
            return con.EjecutaModelView("divisa",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
           Logger.getLogger(clsMoneda.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
             con.CerrarConexion();
        }

    }
    /**
     * The ResultSet is handed back after the finally block has already called CerrarConexion, so
     * whether its rows can still be read depends on how DataSet.ListarData builds it.
     */
    public ResultSet v_moneda(IdMoneda id){
        try{
          return con.ListarData("divisa", new Object[]{id.getCondicion()});
        }catch(SQLException ex){
          Logger.getLogger(clsMoneda.class.getName()).log(Level.SEVERE,null,ex);
          return null;
        }finally{
           con.CerrarConexion();
        }
    }

     public void closeConnection() throws SQLException {
         con.CerrarConexion();
     }

}

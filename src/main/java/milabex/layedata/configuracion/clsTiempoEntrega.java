/*
 * Saves, deletes and lists delivery times over one DataSet connection opened in the constructor.
 * The write methods commit whatever the procedure returns and hand that text back through Msg;
 * every method closes con in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTiempoEntrega;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTiempoEntrega {
    public String Msg=null;
    DataSet con = new DataSet();
    
     public clsTiempoEntrega(){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
     
     /**
      * Only the op value and user are sent to the procedure, so no delivery-time value from Id
      * reaches the call.
      */
     public String Insertar(IdTiempoEntrega Id){
         try {
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateTiempoEntrega", new Object[]{Id.getOp(),Id.getCod_usuario()});
            con.commit();
        } catch (SQLException ex) {
            // The exception text replaces the result, and the rollback runs before finally closes
            // con.
            Msg = ex.getMessage();
            con.rollback();
        }finally{
            con.CerrarConexion();
        }
        return Msg;
     }
     
     /**
      * Commits right after the delete procedure without checking its result text.
      */
     public String Eliminar(IdTiempoEntrega idItem){
        try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteTiempoEntrega", new Object[]{idItem.getCondicion()});
            con.commit();
        } catch (SQLException ex) {
            Msg =ex.getMessage();
            con.rollback();
        }finally{
            con.CerrarConexion();
        }
        return Msg;
    }
     
       /**
        * Queries ventas.tiempo_entrega with the caller's condition; returns null after logging an
        * SQLException.
        */
       public ListTableModel Seleccionar(IdTiempoEntrega idItem){
        try {
            return con.EjecutaModelView("ventas.tiempo_entrega", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTiempoEntrega.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion();
        }
    }
       
       public void closeConnection() {
        con.CerrarConexion();
    }
}

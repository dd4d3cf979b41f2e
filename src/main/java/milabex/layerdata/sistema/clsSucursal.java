package milabex.layerdata.sistema;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.sistema.IdSucursal;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsSucursal {
   public String idsucursal;public String idempresa;
   public String nombre; public String estado;public String date_act;
   public String iddistrito;
   /** Variable global para almacenar el mensaje de resultado QUERY */
   public String Msg=null;
   /** Variable global para instanciar el manejador de conexiones a BBDD */
   DataSet con = new DataSet();
   /**
    * Configures and opens the connection that every method closes in finally.
    */
   public clsSucursal(){
     con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
     con.Conectarse();
  }
   /*DESCRIPCION -> Metodo para insertar una nueva sucursal comunicandose a traves del DataSet.*/
   public String Insertar(IdSucursal IdSuc) {
   // The argument order must match sp_saveupdatesucursal, with the user id last. The commit runs
   // without checking the returned message.
   try { Msg=con.EjecutaProcedurePostgre("sp_saveupdatesucursal", new Object[]{IdSuc.getOp(),IdSuc.getIdsucursal(),IdSuc.getIdempresa_suc(),IdSuc.getNombre_suc(),IdSuc.getEstado(),
       IdSuc.getDate_act(), IdSuc.getIddistrito_suc(),IdSuc.getIdusuario()});
        con.commit();
        } catch (SQLException ex) { Msg = ex.getMessage();  con.rollback(); }
    finally{  con.CerrarConexion(); }
     return Msg;
 }
 
 /*DESCRIPCION -> Metodo para cambiar estado de la sucursal.*/
 public String Eliminar(IdSucursal IdSuc) {
  // Sends only the condition. The commit is unconditional, and a SQLException returns its message
  // after rollback.
  try {  Msg=con.EjecutaProcedurePostgre("sp_deletesucursal", 
                      new Object[]{IdSuc.getCondicion()});
           con.commit();
         } catch (SQLException ex) { Msg = ex.getMessage();  con.rollback(); }
    finally{  con.CerrarConexion(); }
     return Msg;
 }
 
  /*DESCRIPCION -> Metodo para mostrar datos en jtable segun parametro id., sucursal.*/
 public ListTableModel Seleccionar(IdSucursal IdSuc) {
  // The model is computed before the finally closes the connection; null means the query failed
  // and was logged.
  try { return con.EjecutaModelView("v_sucursal", new Object[]{IdSuc.getCondicion()});
    } catch (SQLException ex) {Logger.getLogger(clsSucursal.class.getName()).log(Level.SEVERE, null, ex); return null; }
    finally{  con.CerrarConexion(); } 
}


   public void closeConnection() {
   con.CerrarConexion();
  }

    



  

}

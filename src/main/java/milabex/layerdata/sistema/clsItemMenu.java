package milabex.layerdata.sistema;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.seguridad.IdUsuarios;
import milabex.layeridentidad.sistema.IdItemMenu;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

/***
 * Definición de Datos para conexción BBDD
 * P = {USUARIO, PASWORD, URL, DRIVER}
 * M = {Inserta,Elimina,Selecciona}
 * R = {TABLES, INSERT, DELETE, SELECT}
 * T = {(P,R,M), clsItemMenu}
 *
 * Nota : Conjunto de funciones para manipulación de los datos.
 */
public class clsItemMenu {
   /** Variable global para almacenar el mensaje de resultado QUERY */
   public String Msg=null;
   
   /** Variable global para inicializar el manejador de conexion a la BBDD */
   DataSet con = new DataSet();

   /**
    * Configures and opens the connection that each method below closes in its finally.
    */
   public clsItemMenu(){
     con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
     con.Conectarse();
  }
/**
   * Metodo para insertar nuevo registro permisologia al usuario.
   * @param idUs recibe un objeto de tipo idUsuarios con el patron de modelamiento
   * @return  Msg mensaje de operacion de registro/actualizacion
   */ 
   public String InsertarPermisos(IdUsuarios idUs){ 
    // Commits whatever the procedure returns; only a SQLException triggers rollback. The argument
    // order must match seguridad.sp_permisos.
    try {
          Msg=con.EjecutaProcedurePostgre("seguridad.sp_permisos", 
                  new Object[]{idUs.getOp(),idUs.getCod_user(),idUs.getFecha_creacion(),idUs.getpIdItem(),
                  idUs.getIdmenu(),idUs.isState()});
          con.commit();
        } catch (SQLException ex) { Msg = ex.getMessage(); con.rollback();
     } finally{ con.CerrarConexion(); }return Msg;
 }

   /** 
    * Metodo para registrar un menu o item de menu.
    * @param idcls recibe un objeto de tipo IdItemMenu con el patron de modelamiento
    * @return  Msg mensaje de operacion de registro/actualizacion
    */ 
 public String Insertar(IdItemMenu idcls){
    // The argument order must match sp_registrar_menus. As in InsertarPermisos, the result is
    // committed unchecked, and a failure returns the exception text.
    try {  Msg=con.EjecutaProcedurePostgre("sp_registrar_menus", 
                   new Object[]{idcls.getOp(),idcls.getMenu(),idcls.getpDescripcion(),
                   idcls.isMenu_item(),idcls.getItem_orden(),idcls.getFk_codmenu(),idcls.getpEvento()});
           con.commit();
            
         } catch (SQLException ex) { Msg = ex.getMessage(); con.rollback();}
    finally{  con.CerrarConexion(); } 
return Msg;
} 

/** 
    * Metodo para eliminar registros de permisologia del usuario.
    * @param idcls recibe un objeto de tipo idUsuarios con el patron de modelamiento
    * @return  Msg mensaje de operacion de eliminacion
    */ 

 public String Eliminar(IdUsuarios idcls) {
  // Uses the generic sp_eliminar, with the table name "seguridad.permiso" first and the condition
  // second. No commit is issued here: EjecutaDeletePostgre runs in autocommit.
  try {  Msg=con.EjecutaDeletePostgre("sp_eliminar", 
                     new Object[]{"seguridad.permiso",idcls.getCondicion()});
         }  
       
  catch (SQLException ex) {Msg = ex.getMessage(); con.rollback(); }
  finally{ con.CerrarConexion(); }
  return Msg;
 }
 

 /**
    * Metodo selecciona registros de items de menu.
    * @param idcls recibe un objeto de tipo IdItemMenu con el patron de modelamiento
    * @return  tbl modelo de jtable Tipo de dato ListTableModel
    */
 public ListTableModel Seleccionar(IdItemMenu idcls){
    // Seleccionar and GetListMenus query the same view with the same argument, so both return the
    // same model.
    try {return con.EjecutaModelView("seguridad.v_listado_items", new Object[]{idcls.getCondicion()});
         } catch (SQLException ex) {Logger.getLogger(clsItemMenu.class.getName()).log(Level.SEVERE, null, ex);
           return null;  }finally{   con.CerrarConexion(); } 
}

 /**
    * Metodo selecciona registros para  devuelve objeto tipo ListTableModel
    * @param idcls recibe un objeto de tipo IdItemMenu con el patron de modelamiento
    * @return  tbl modelo de jtable Tipo de dato ListTableModel
    */
 public ListTableModel GetListMenus(IdItemMenu idcls){
    try {return con.EjecutaModelView("seguridad.v_listado_items", new Object[]{idcls.getCondicion()});
         } catch (SQLException ex) {Logger.getLogger(clsItemMenu.class.getName()).log(Level.SEVERE, null, ex);
           return null;  }finally{   con.CerrarConexion(); } 
}
 /**
    * Metodo selecciona registros para  devuelve objeto tipo ListTableModel
    * @param idcls recibe un objeto de tipo IdItemMenu con el patron de modelamiento
    * @return  tbl modelo de jtable Tipo de dato ListTableModel
    */
 public ListTableModel ListarMenus(IdItemMenu idcls){
    // Reads seguridad.lista_menus, not the items view used by the two methods above.
    try {return con.EjecutaModelView("seguridad.lista_menus", new Object[]{idcls.getCondicion()});
         } catch (SQLException ex) {Logger.getLogger(clsItemMenu.class.getName()).log(Level.SEVERE, null, ex);
           return null;  }finally{   con.CerrarConexion(); } 
}
 
 

 /**
  * Closes the constructor's connection, which every data method also closes on exit.
  */
 public void closeConnection() {
   con.CerrarConexion();
  }
}

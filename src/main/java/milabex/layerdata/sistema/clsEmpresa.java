package milabex.layerdata.sistema;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.sistema.IdEmpresa;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

/***
 * Definición de Datos para conexción BBDD
 * P = {USUARIO, PASWORD, URL, DRIVER}
 * M = {Inserta,Elimina,Selecciona}
 * R = {TABLES, INSERT, DELETE, SELECT}
 * T = {(P,R,M), clsEmpresa}
 *
 * Nota : Conjunto de funciones para manipulación de los datos.
 */
public class clsEmpresa {
   /** Variable global para almacenar el mensaje de resultado QUERY */
   public String Msg=null;
   /**
    * Created at declaration so the constructor only has to configure it and connect.
    */
   DataSet con = new DataSet();
    
    /**Constructor que inicializa variables globales
    * con capas de conexión a la base de datos.*/
   public clsEmpresa(){ con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
                        con.Conectarse();  }
  
   /*DESCRIPCION -> Metodo para insertar una nueva empresa comunicandose a traves del DataSet.*/
  public String Insertar(IdEmpresa IdEmp) {
   // The argument order must match the parameter order of sp_saveupdateempresa. The commit runs
   // whatever the procedure returns, because the result is not checked.
   try { Msg=con.EjecutaProcedurePostgre("sp_saveupdateempresa", 
           new Object[]{IdEmp.getOp(), IdEmp.getCod_coop(), IdEmp.getNom_coop(), IdEmp.getRuc_coop(),
           IdEmp.getDireccion(), IdEmp.getRpte_legal(),IdEmp.getEstado(),IdEmp.getDate_act(), IdEmp.getIdusuario()});
        con.commit();
         } catch (SQLException ex) { Msg = ex.getMessage();  con.rollback(); }
    finally{  con.CerrarConexion(); }
     return Msg;
 }
 
  /*DESCRIPCION -> Metodo para cambiar estado de la empresa.*/
 public String Eliminar(IdEmpresa IdEmp) {
  // Only the condition is sent; the procedure decides which rows change state. The commit is
  // unconditional, as in Insertar.
  try {  Msg=con.EjecutaProcedurePostgre("sp_deleteempresa", 
                     new Object[]{IdEmp.getCondicion()});
           con.commit();
         } catch (SQLException ex) { Msg = ex.getMessage();  con.rollback(); }
    finally{  con.CerrarConexion(); }
     return Msg;
 }
 
 
  /*DESCRIPCION -> Metodo para mostrar datos en jtable segun parametro id de empresa.*/
  public ListTableModel Seleccionar(IdEmpresa IdEmp) {
      ListTableModel tbl=null; 
      try {
         // Returns null after logging if the view query fails.
         tbl = con.EjecutaModelView("v_empresa", new Object[]{IdEmp.getCondicion()});
      } catch (SQLException ex) {Logger.getLogger(clsEmpresa.class.getName()).log(Level.SEVERE, null, ex);
           return null;  }finally{   con.CerrarConexion(); } 
                 return tbl;
}

  /*DESCRIPCION -> Metodo de prueba que devuelve un texto fijo.*/
  public String datos(IdEmpresa IdEmp) {
      // Ignores its argument and always returns the same fixed text.
      String ms = "hola Mundo";
                 return ms;
}
 
 public void closeConnection() {
   con.CerrarConexion();
  }
}

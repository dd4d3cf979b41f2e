package milabex.layerdata.sistema;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.sistema.IdSistema;

import java.sql.SQLException;

/***
 * Definición de Datos para conexción BBDD
 * P = {USUARIO, PASWORD, URL, DRIVER}
 * M = {Inserta,Elimina,Selecciona}
 * R = {TABLES, INSERT, DELETE, SELECT}
 * T = {(P,R,M), clsSistema}
 *
 * Nota : Conjunto de funciones para manipulación de los datos.
 */
public class clsSistema {
   /** Variable global para almacenar el mensaje de resultado QUERY */
   public String Msg=null;
   DataSet con = new DataSet();

   /**
    * Configures and opens the connection closed by each method's finally.
    */
   public clsSistema(){
     con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
     con.Conectarse();
  }

 // Metodo para convertir los numeros a Letras.
   /*DESCRIPCION -> Metodo para reconvertir numeros a letras a traves del DataSet.*/
  public String f_numeros_letras(IdSistema Id) {
   // Converts getMonto_tot() through fu_numero_letras. The caller gets either the function's text
   // or the SQLException message, with nothing marking which one it is.
   try { Msg=con.EjecutaProcedurePostgre("fu_numero_letras", 
         new Object[]{Id.getMonto_tot()});
         con.commit();
         } catch (SQLException ex) { Msg = ex.getMessage();  con.rollback(); }
    finally{  con.CerrarConexion(); }
     return Msg;
 }
 
  
  /*DESCRIPCION -> Metodo para reconvertir numeros a letras a traves del DataSet.*/
  public String numeros_letras(IdSistema Id) {
   // Uses a different function, convertNumLetras, on getImporteTotal(); the commit and error
   // handling are the same as in f_numeros_letras.
   try { Msg=con.EjecutaProcedurePostgre("convertNumLetras", 
         new Object[]{Id.getImporteTotal()});
         con.commit();
         } catch (SQLException ex) { Msg = ex.getMessage();  con.rollback(); }
    finally{  con.CerrarConexion(); }
     return Msg;
 }
 
 
 
}

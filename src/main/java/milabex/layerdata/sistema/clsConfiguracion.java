/*
 * Data access for system configuration: each instance builds a DataSet from the Conexion settings
 * and connects once in its constructor, and each method then runs one stored procedure or view
 * through that shared connection. The write methods commit only when the procedure returns the
 * expected success code and roll back otherwise. The read methods return a ListTableModel, or null
 * after logging an SQLException. Every method calls CerrarConexion in its finally block, and
 * Conectarse is called only in the constructor.
 */
package milabex.layerdata.sistema;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdCaja;
import milabex.layeridentidad.sistema.IdConfiguracion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

public class clsConfiguracion  {
   /** Variable global para almacenar el mensaje de resultado QUERY */
   public String Msg=null;
   /**
    * Connection handler shared by every method of this instance, so all of them depend on the
    * constructor having connected it.
    */
   DataSet con;
 

   /**
    * Used only to split a procedure result into a String array in CierresistemaYCajas and
    * ApertuturaCierreSistema.
    */
   Gutil format = new Gutil();
   /**Constructor que inicializa variables globales
    * con capas de conexión a la base de datos.*/
   public clsConfiguracion(){
     con = new DataSet();
     con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
     con.Conectarse();
  }
   /** Guarda los parametros de configuracion
    * @param IdEmp recibe un objeto de tipo IdConfiguracion
    * @return codigo de resultado del procedimiento o mensaje de error
    */
  public String Guardar(IdConfiguracion IdEmp){
     try {
         // The three arguments go in the order id, opercion, estate, which must match the
         // parameter order of configuracion.config_parametros.
         Msg = con.EjecutaProcedurePostgre("configuracion.config_parametros",
                new Object[]{IdEmp.getIdconfig(), IdEmp.isOpercion(), IdEmp.isEstate()});
           // Only the text "1" counts as success. Any other code is rolled back and still returned
           // to the caller as Msg.
           if(Msg.equals("1")){
               con.commit();
           }else{
               con.rollback();
                 con.CerrarConexion();
           }
  } catch (SQLException ex) {  Msg = ex.getMessage();  con.rollback(); }
    finally{   con.CerrarConexion();}
 return Msg;
} 
  
    /**
     * Runs sp_apertura_fecha_sistema once per row of Id.getModelSis(), all inside one transaction.
     * For example, with three rows where the second returns "2", the method rolls back, stops the
     * loop and returns that second row's array. It returns {"Ok"} only when every row returned
     * "0".
     */
    public Object[] CierresistemaYCajas(IdConfiguracion Id, IdCaja IdC){
        boolean res = true; 
   Object obj = null;String[] result = null;
  try {
      // With zero rows the loop is skipped and res stays true, so the method commits and returns
      // {"Ok"}.
      for (int i = 0; i < Id.getModelSis().getRowCount(); i++) {
          IdConfiguracion IdConf = new IdConfiguracion();
          IdConf.setOp(Id.getOp());
          // Column 0 must hold an integer date id. A non-numeric value throws
          // NumberFormatException, which the SQLException handler does not catch, though finally
          // still runs.
          IdConf.setIdfechaSistema(Integer.valueOf(Id.getModelSis().getValueAt(i, 0).toString()));
          IdConf.setEstado(Id.getModelSis().getValueAt(i, 1).toString());
          IdConf.setIdusuario(Id.getIdusuario());
          IdConf.setIdTienda(Id.getIdTienda());
          obj = con.EjecutaProcedurePostgre("configuracion.sp_apertura_fecha_sistema", IdConf.GrabarConfiguracion());
          
          // A null result becomes {"I-00"}, so result[0] below always exists and this case counts
          // as a failure.
          if(obj!=null){    result = format.ConvertToArray(obj);  }else{   result = new String[]{"I-00"};  }
          if (result[0].equals("0")) { res = true; }else{res = false; con.rollback();   con.CerrarConexion();   break; }
      }
      
      if (res ) {
          con.commit();
          result =  new String[]{"Ok"};
      }

  }catch (SQLException ex) {result =  new String[]{ex.getMessage()};  con.rollback(); con.CerrarConexion();
      Logger.getLogger(clsConfiguracion.class.getName()).log(Level.SEVERE, null, ex); }
      finally{
    con.CerrarConexion();

 }
    
 return result;
}
    
    /**
     * Single-record form of CierresistemaYCajas. It sends Id's own GrabarConfiguracion() arguments
     * once and commits only when the first element is "0".
     */
    public Object[] ApertuturaCierreSistema(IdConfiguracion Id){
        boolean res = true; 
   Object obj = null;String[] result = null;
  try 
  {
          obj = con.EjecutaProcedurePostgre("configuracion.sp_apertura_fecha_sistema", Id.GrabarConfiguracion());
          if(obj!=null){    result = format.ConvertToArray(obj);  }else{   result = new String[]{"I-00"};  }
          // On failure res is false, so the commit is skipped and the caller receives the
          // procedure's array, or {"I-00"}.
          if (result[0].equals("0")) { res = true; }else{res = false; con.rollback();   con.CerrarConexion(); }
      
      if (res ) {
          con.commit();
          result =  new String[]{"Ok"};
      }

  }catch (SQLException ex) {result =  new String[]{ex.getMessage()};  con.rollback(); 
      Logger.getLogger(clsConfiguracion.class.getName()).log(Level.SEVERE, null, ex); }
      finally{
    con.CerrarConexion();

 }
    
 return result;
}
     
  /**
   * Same commit rule as Guardar, with getValue() as a fourth argument. On success it also sets
   * OpRet to 1, so the caller can check IdEmp instead of the returned text.
   */
  public String GuardarConfiSistema(IdConfiguracion IdEmp){
     try {
         Msg = con.EjecutaProcedurePostgre("configuracion.config_parametros_sistena",
                new Object[]{IdEmp.getIdconfig(), IdEmp.isOpercion(), IdEmp.isEstate(), IdEmp.getValue()});
           if(Msg.equals("1")){ IdEmp.setOpRet(1);
               con.commit();
           }else{
               con.rollback();
                 con.CerrarConexion();
           }

  } catch (SQLException ex) {  Msg = ex.getMessage();  con.rollback(); }
    finally{   con.CerrarConexion();}
 return Msg;
}  
      
        
/**
 * Each listing method below follows this pattern: it prints the condition, passes it as the only
 * argument to a view, and returns null if an SQLException is logged.
 */
public ListTableModel Seleccionar(IdConfiguracion IdEmp) {
      ListTableModel tbl=null; 
      try {
          System.out.println(IdEmp.getCondicion());
      tbl = con.EjecutaModelView("configuracion.flag_tablas", new Object[]{IdEmp.getCondicion()});
      } catch (SQLException ex) {Logger.getLogger(clsEmpresa.class.getName()).log(Level.SEVERE, null, ex);
           return null;  }finally{   con.CerrarConexion(); } 
                 return tbl;
}
        
        
        
    public ListTableModel listar_cajas_tienda(IdConfiguracion IdEmp) {
      ListTableModel tbl=null; 
      try {
          System.out.println(IdEmp.getCondicion());
      // The literal "otrocursor" is passed as the first argument, ahead of the condition, to
      // ventas.listar_cajas_tienda.
      tbl = con.EjecutaSelecModelPostgre("ventas.listar_cajas_tienda", 
              new Object[]{"otrocursor",IdEmp.getCondicion()});
      } catch (SQLException ex) {Logger.getLogger(clsEmpresa.class.getName()).log(Level.SEVERE, null, ex);
           return null;  }finally{   con.CerrarConexion(); } 
                 return tbl;
} 
        
        
public ListTableModel Sele_flag_config(IdConfiguracion IdEmp) {
      ListTableModel tbl=null; 
      try {
          System.out.println(IdEmp.getCondicion());
      tbl = con.EjecutaModelView("configuracion.flag_config", new Object[]{IdEmp.getCondicion()});
      } catch (SQLException ex) {Logger.getLogger(clsEmpresa.class.getName()).log(Level.SEVERE, null, ex);
           return null;  }finally{   con.CerrarConexion(); } 
                 return tbl;
}  
        
        
 public ListTableModel SelectConfig_procesos(IdConfiguracion IdEmp) {
      ListTableModel tbl=null; 
      try {
          System.out.println(IdEmp.getCondicion());
      tbl = con.EjecutaModelView("configuracion.config_procesos", new Object[]{IdEmp.getCondicion()});
      } catch (SQLException ex) {Logger.getLogger(clsEmpresa.class.getName()).log(Level.SEVERE, null, ex);
           return null;  }finally{   con.CerrarConexion(); } 
                 return tbl;
} 
      
public ListTableModel SelectConfig_sistema(IdConfiguracion IdEmp) {
      ListTableModel tbl=null; 
      try {
          
          System.out.println(IdEmp.getCondicion());
      tbl = con.EjecutaModelView("configuracion.config_sistema", new Object[]{IdEmp.getCondicion()});
      
      
      } catch (SQLException ex) {Logger.getLogger(clsEmpresa.class.getName()).log(Level.SEVERE, null, ex);
           return null;  }finally{   con.CerrarConexion(); } 
                 return tbl;
}
        
        
 public ListTableModel ListarFechasistema(IdConfiguracion IdEmp) {
      ListTableModel tbl=null; 
      try {
          System.out.println(IdEmp.getCondicion());
      tbl = con.EjecutaModelView("configuracion.fecha_sistema", new Object[]{IdEmp.getCondicion()});
      } catch (SQLException ex) {Logger.getLogger(clsEmpresa.class.getName()).log(Level.SEVERE, null, ex);
           return null;  }finally{   con.CerrarConexion(); } 
                 return tbl;
}     

    /**
     * Queries the same configuracion.fecha_sistema source as ListarFechasistema, but returns the
     * raw ResultSet from ListarData instead of a table model.
     */
    public ResultSet ListarFechasistema_r(IdConfiguracion IdEmp) {
       ResultSet tbl=null; 
      try {
          System.out.println(IdEmp.getCondicion());
      tbl = con.ListarData("configuracion.fecha_sistema", new Object[]{IdEmp.getCondicion()});
      } catch (SQLException ex) {Logger.getLogger(clsEmpresa.class.getName()).log(Level.SEVERE, null, ex);
           return null;  }finally{   con.CerrarConexion(); } 
                 return tbl;
    } 
      
        public ListTableModel ListarConfdiguracionSistema(IdConfiguracion IdEmp) {
      ListTableModel tbl=null; 
      try {
          System.out.println(IdEmp.getCondicion());
      tbl = con.EjecutaModelView("configuracion.v_List_config_sistema", new Object[]{IdEmp.getCondicion()});
      } catch (SQLException ex) {Logger.getLogger(clsEmpresa.class.getName()).log(Level.SEVERE, null, ex);
           return null;  }finally{   con.CerrarConexion(); } 
                 return tbl;
	} 
    
  
  /**
   * Lets a caller close the connection of an instance on which it never calls a method that would
   * close it.
   */
  public void closeConnection() {
   con.CerrarConexion();
  }

}

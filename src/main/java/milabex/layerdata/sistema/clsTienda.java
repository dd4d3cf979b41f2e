/*
 * Reads and writes store records passed as IdTienda through one DataSet connection per instance.
 * Writes call a stored procedure and then commit or roll back. Reads pass a single condition value
 * to a named view and return either a ResultSet or a ListTableModel. The constructor is the only
 * place that calls Conectarse, while every data method calls CerrarConexion in a finally block, so
 * one instance serves one data call. Writes report failure by returning the exception text, and
 * reads by returning null.
 */
package milabex.layerdata.sistema;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.sistema.IdTienda;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTienda {
    /**
     * Holds the latest write result: either the string the stored procedure returned or an
     * SQLException message. Insertar and Eliminar both overwrite it, and it is public.
     */
    public String Msg=null;
    DataSet con=new DataSet();
    
    public clsTienda(){
        // setDatos must run before Conectarse, and this is the only place either is called, so
        // later calls on the same instance reuse whatever state this left.
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);   
       con.Conectarse();
    }
    
    public String Insertar(IdTienda IdTien){
        try {
            
           // The ten getter values are passed by position, so their order must match the
           // procedure's parameter order exactly.
           Msg=con.EjecutaProcedurePostgre("sp_saveupdateTienda", new Object[]{IdTien.getOp(),IdTien.getIdTienda(),IdTien.getIdsucursal_tienda(),IdTien.getIddistrito_tienda(), IdTien.getNombre_tienda(),IdTien.getDireccion_tienda(),IdTien.getObservacion_tienda(),IdTien.getEstado(),IdTien.getDate_act(),IdTien.getIdusuario()});
                
                // The commit is reached only if the procedure call did not throw. A thrown
                // SQLException skips it and goes to the rollback instead.
                con.commit();
            
            
        } catch (SQLException ex) {
              // The exception text replaces the procedure result, so the returned string is the
              // caller's only sign of failure.
              Msg=ex.getMessage();            
               con.rollback();  
        }finally{ con.CerrarConexion();}   
        return  Msg;
    }
    
    public String Eliminar(IdTienda IdTien){
        try {
            
           // Only the record's condition value reaches the delete procedure; every other field of
           // IdTien is ignored.
           Msg=con.EjecutaProcedurePostgre("sp_deleteTienda", new Object[]{IdTien.getCondicion()});
                
                con.commit();
            
            
        } catch (SQLException ex) {
              Msg=ex.getMessage();            
               con.rollback();  
        }finally{ con.CerrarConexion();}   
        return  Msg;
    }
    
    
     public ResultSet v_tienda_r(IdTienda IdTien){
       ResultSet tbl=null;
        try {         
            
            // Prints the condition to standard output on every call, before the query runs.
            System.out.println(IdTien.getCondicion());
              // Queries the v_tienda view with the condition as its only argument. On SQLException
              // it rolls back, logs at SEVERE and returns null.
              tbl= con.ListarData("v_tienda", 
                     new Object[]{IdTien.getCondicion()});
             
             
        } catch (SQLException ex) { con.rollback();  Logger.getLogger(clsTienda.class.getName()).log(Level.SEVERE, null, ex);  
            return null;
        }
        finally{            
            con.CerrarConexion();
        }  
      return tbl;
    }
    public ListTableModel Seleccionar(IdTienda IdTien){
       ListTableModel tbl=null;
        try {         
            
            System.out.println(IdTien.getCondicion());
              // Uses the same view and argument as v_tienda_r, but returns the rows as a
              // ListTableModel.
              tbl= con.EjecutaModelView("v_tienda", 
                     new Object[]{IdTien.getCondicion()});
             
             
        } catch (SQLException ex) { con.rollback();  Logger.getLogger(clsTienda.class.getName()).log(Level.SEVERE, null, ex);  
            return null;
        }
        finally{            
            con.CerrarConexion();
        }  
      return tbl;
    }
    
    
    public ListTableModel ListTiendas(IdTienda Id){
        try {
            // The remaining list methods all follow this shape: a schema-qualified view, the
            // condition as the sole argument, SEVERE logging and null on SQLException, and
            // CerrarConexion in finally. Unlike Seleccionar, they issue no rollback.
            return  con.EjecutaModelView("archivo.v_listado_tienda", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
          Logger.getLogger(clsTienda.class.getName()).log(Level.SEVERE, null, ex);
          return null;
        }finally{ con.CerrarConexion();}
    }
    
    public ListTableModel v_listar_tienda_direccio(IdTienda Id){
        try {
            return  con.EjecutaModelView("archivo.v_listar_tienda_direccio", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
          Logger.getLogger(clsTienda.class.getName()).log(Level.SEVERE, null, ex);
          return null;
        }finally{ con.CerrarConexion();}
    }
    public ListTableModel ListTiendasAlmacen(IdTienda Id){
        try {
            return  con.EjecutaModelView("almacen.almacen_tienda", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
          Logger.getLogger(clsTienda.class.getName()).log(Level.SEVERE, null, ex);
          return null;
        }finally{ con.CerrarConexion();}
    }
    
     public ListTableModel ListAlmacen(IdTienda Id){
        try {
            return  con.EjecutaModelView("almacen.almacen", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
          Logger.getLogger(clsTienda.class.getName()).log(Level.SEVERE, null, ex);
          return null;
        }finally{ con.CerrarConexion();}
    }
     public ListTableModel ListarTiendasEmpresas(IdTienda Id){
        try {
            return  con.EjecutaModelView("archivo.v_listadoempresas_tiendas", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
          Logger.getLogger(clsTienda.class.getName()).log(Level.SEVERE, null, ex);
          return null;
        }finally{ con.CerrarConexion();}
    }
    
    public String datos(IdTienda IdTien){        
         String ms="hola Mundo";          
           
          
      return ms;
    }
    
    public void closeConnection(){
        con.CerrarConexion();
    }
   
    
    
   
    
    
    
}

package milabex.layerdata.sistema;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.sistema.IdIgv;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

/***
 * Definición de Datos para conexción BBDD
 * P = {USUARIO, PASWORD, URL, DRIVER}
 * M = {Inserta,Elimina,Selecciona}
 * R = {TABLES, INSERT, DELETE, SELECT}
 * T = {(P,R,M), clsIgv}
 *
 * Nota : Conjunto de funciones para manipulación de los datos.
 */
public class clsIgv {
   /** Variable global para almacenar el mensaje de resultado QUERY */
   public String Msg=null;
   /** Variable global para inicializar el manejador de conexion a la BBDD */
   DataSet con = new DataSet();
   public clsIgv(){
     con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
     con.Conectarse();
  }
   
  
/**
   * Metodo para insertar nuevo IGV del Sistema.
   * @param IdTien recibe un objeto de tipo IdIgv con el patron de modelamiento
   * @return  Msg mensaje de operacion de registro/actualizacion
   */
  public String GuardaIgv(IdIgv IdTien){
     // "0" commits. -408, -409 and -410 roll back and show a warning. Any other non-exception code
     // is neither committed nor rolled back here before the finally closes the connection.
     try {Msg=con.EjecutaProcedurePostgre("configuracion.sp_operaciones_igv",
                new Object[]{IdTien.getOp(), IdTien.getIdItemIgv(), IdTien.getSaldo_inicial_s(),
                IdTien.getFecha_apertura(),
                IdTien.getFecha_cierre(), IdTien.getEstado(), IdTien.getIdTienda()});
         // showMessageDialog is modal, so this data call blocks the calling thread until the user
         // dismisses the warning.
         if(Msg.equals("0")){con.commit();
         }else if (Msg.equals("-408")){ con.rollback();   con.CerrarConexion();JOptionPane.showMessageDialog(null, "A un existe Un valor de Igv Activo,\n primero debe de desactivar el IGV actual\npara poder generar el nuevo IGV \n\nCodigo de error: "+Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
         }else if (Msg.equals("-409")){ con.rollback();   con.CerrarConexion();JOptionPane.showMessageDialog(null, "No se Ha realizado ninguna \nOperacion de Actualización \n\nCodigo de error: "+Msg, "Advertencia", JOptionPane.WARNING_MESSAGE); 
         }else if (Msg.equals("-410")){ con.rollback();   con.CerrarConexion();JOptionPane.showMessageDialog(null, "El Valor del  IGV Seleccionado ya esta desactivadoCodigo de error: "+Msg, "Advertencia", JOptionPane.WARNING_MESSAGE); 
       }
  } catch (SQLException ex) {  Msg = ex.getMessage();  con.rollback(); }
    finally{   con.CerrarConexion();}
 return Msg;
} 

 
 /**
   * Metodo para listar IGV del Sistema.
   * @param Id recibe clase modelo con el patron de modelamiento
   * @return  ListTable modelo de jtable 
   */
   public ListTableModel listarIgv(IdIgv Id) {
  // The return value is computed before the finally closes the connection. Null means the query
  // failed and was logged.
  try { return  con.EjecutaModelView("configuracion.v_listar_igv", new Object[]{Id.getCondicion()});
    } catch (SQLException ex) {Logger.getLogger(clsTipoCambio.class.getName()).log(Level.SEVERE, null, ex); return null; }
    finally{  con.CerrarConexion(); } 
        
}
  
  
  
    
 
   
}

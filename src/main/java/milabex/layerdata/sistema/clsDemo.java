package milabex.layerdata.sistema;

import Lib.DataBase.ScrollableTableModel;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdContacto;

import java.beans.Statement;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class clsDemo {
   /** Variable global para almacenar el mensaje de resultado QUERY */
   public String Msg=null;
   DataSet con;
   Connection connection;

   /**Constructor que inicializa variables globales
    * con capas de conexión a la base de datos.*/
   public clsDemo(){
     con = new DataSet();
     con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
     con.Conectarse();
  }
   private Statement stmt = null;
   private PreparedStatement pstmt = null;
   private ResultSet rs = null;
   CallableStatement st;

    
    /**
     * Reads contacto_emp filtered by the condition, and returns null after logging on
     * SQLException.
     */
    public ScrollableTableModel Seleccionar(IdContacto Id){
    try {
      return con.EjecutaSelecView("contacto_emp", new Object[]{Id.getCondicion()});
    } catch (SQLException ex) {Logger.getLogger(clsDemo.class.getName()).log(Level.SEVERE, null, ex);
        return null;
    }finally{
        con.CerrarConexion();
    }
  }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
       // main only builds an IdContacto and sets its condition; it runs no query.
       IdContacto Id =new IdContacto();
       Id.setCondicion("");
       

    }


}

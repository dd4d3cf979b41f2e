/*
 * Lists movement types from the tipmovimiento view over a DataSet connection opened in the
 * constructor, with closeConnection for callers that never query.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTipMovimiento;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTipMovimiento {
    public String Msg=null;
    DataSet con = new DataSet();
    
    public clsTipMovimiento(){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    
    /**
     * Returns the view model for the caller's condition, or null after logging an SQLException;
     * con is closed in finally.
     */
    public ListTableModel Seleccionar(IdTipMovimiento Id){
        try {
            return con.EjecutaModelView("tipmovimiento", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion();
        }
    }
     public void closeConnection() {
        con.CerrarConexion();
    }
}

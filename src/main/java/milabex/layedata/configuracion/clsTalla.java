/*
 * Lists sizes from the almacen.talla view over a DataSet connection opened in the constructor,
 * with closeConnection for callers that skip the query.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTalla;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTalla {
    public String Msg =null;
    DataSet con = new DataSet();
    
    public clsTalla(){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    
    /**
     * Returns null after logging when the query fails, and closes con in finally either way.
     */
    public ListTableModel Seleccionar(IdTalla idItem){
        try {
            return con.EjecutaModelView("almacen.talla", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTalla.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion();
        }
    }
    
    public void closeConnection() {
        con.CerrarConexion();
    }
}

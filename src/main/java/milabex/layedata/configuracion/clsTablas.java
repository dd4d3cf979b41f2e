/*
 * Lists the system tables through the v_listar_tablas view over a DataSet connection opened in the
 * constructor.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.sistema.IdSistema;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTablas {

    public String Msg = null;
    DataSet con = new DataSet();

    public clsTablas() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Passes the caller's condition as the only argument, closes con in finally, and returns null
     * after logging a failure.
     */
    public ListTableModel v_listar_tablas(IdSistema Id) {
        try {
            return con.EjecutaModelView("v_listar_tablas", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTablas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

}

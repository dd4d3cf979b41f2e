/*
 * Lists document types by reading the ventas.tipo_documento view through a DataSet that the
 * constructor configures and connects. Seleccionar returns the rows as a ListTableModel filtered
 * by the argument's condition, or null after logging an SQLException, and closes the connection in
 * finally. closeConnection closes it without running a query.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTipoDocumento;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTipoDocumento {

    public String Msg = null;
    DataSet con = new DataSet();

    public clsTipoDocumento() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    public ListTableModel Seleccionar(IdTipoDocumento idItem) {
        try {
            return con.EjecutaModelView("ventas.tipo_documento", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsArea.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
    public void closeConnection() {
        con.CerrarConexion();
    }
}

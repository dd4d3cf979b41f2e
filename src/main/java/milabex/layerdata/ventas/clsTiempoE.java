/*
 * Queries ventas.Tiempo_Entrega through a DataSet connected in the constructor and returns a
 * ListTableModel filtered by IdTiempoE.getCondicion(). Seleccionar closes the connection when it
 * ends, and closeConnection closes it on demand.
 */
package milabex.layerdata.ventas;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.ventas.IdTiempoE;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTiempoE {

	public String Msg = null;
	DataSet con = new DataSet();

	public clsTiempoE() throws SQLException {
		con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
		con.Conectarse();
	}

	/**
	 * Returns null after logging a SQLException; the finally block closes the connection either
	 * way.
	 */
	public ListTableModel Seleccionar(IdTiempoE idItem) {
		try {
			return con.EjecutaModelView( "ventas.Tiempo_Entrega",new Object[] { idItem.getCondicion()});
		} catch (SQLException ex) {
			Logger.getLogger(clsTiempoE.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}finally{
			con.CerrarConexion();
		}

	}

	public void closeConnection() throws SQLException {
		con.CerrarConexion();
	}

}

/*
 * Lists rows of ventas.v_listar_vales_consumo, filtered by IdVales.getCondicion(), as a
 * ListTableModel. It uses a DataSet connection opened in the constructor and closed after
 * ListarVales.
 */
package milabex.layerdata.ventas;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.ventas.IdVales;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsVales {
	public String Msg = null;
	DataSet con = new DataSet();

	public clsVales() {
		con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
		con.Conectarse();
	}

	/**
	 * Returns null after logging when the query throws SQLException; the connection is closed in
	 * either case.
	 */
	public ListTableModel ListarVales(IdVales Id) {
		ListTableModel tbl = null;
		try {
			return con.EjecutaModelView(" ventas.v_listar_vales_consumo",new Object[] { Id.getCondicion()});
		} catch (SQLException ex) {
			Logger.getLogger(ClsFiltroCliente.class.getName()).log(Level.SEVERE,null, ex);
			return null;
		}finally{
			con.CerrarConexion();
		}
	}
}

/*
 * Lists rows of v_vendedores as a ListTableModel, filtered by IdVendedores.getCondicion(), through
 * a DataSet connected in the constructor. Seleccionar closes the connection when done, and
 * closeConnection does so on demand.
 */
package milabex.layerdata.ventas;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.ventas.IdVendedores;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsVendedores {

	public String Msg = null;
	DataSet con = new DataSet();

	public clsVendedores() {
		con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
		con.Conectarse();
	}

	public ListTableModel Seleccionar(IdVendedores IdDCli) {
		ListTableModel tbl = null;
		try {
			// Prints the filter condition to standard output before the query. The method returns
			// null on SQLException, otherwise the filled table model.
			System.out.println(IdDCli.getCondicion());
			tbl = con.EjecutaModelView("v_vendedores",new Object[] { IdDCli.getCondicion() });
		}  catch (SQLException ex) {
			Logger.getLogger(ClsFiltroCliente.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		} finally{
			con.CerrarConexion();
		}
		return tbl;
	}

	public void closeConnection() {
		con.CerrarConexion();
	}

}

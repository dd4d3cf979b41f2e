/*
 * Runs product lookups against database views (product details, prices, stock per warehouse and
 * product stock listings) and returns the rows as a ListTableModel. Each query passes the
 * request's condition as the only parameter. Every query method returns null on an SQLException
 * and closes the shared connection in its finally block. closeConnection closes it without running
 * a query.
 */
package milabex.layerdata.ventas;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.ventas.IdDetalleBusq;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsDetalleBusq {
    public String Msg = null;
    DataSet con = new DataSet();
    public clsDetalleBusq() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    /**
     * Prints the condition to standard output before querying the product-detail view.
     */
    public ListTableModel Seleccionar(IdDetalleBusq IdFCliente){
        ListTableModel tbl=null;
        try {
            System.out.println(IdFCliente.getCondicion());
            tbl= con.EjecutaModelView("almacen.v_detallebusqueda_producto", new Object[]{IdFCliente.getCondicion()  });
        } catch (SQLException ex) {
            Logger.getLogger(ClsFiltroCliente.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion(); 
        }
        return tbl;
    } 
    
    /**
     * Same as Seleccionar but against the product-price view, without the printout.
     */
    public ListTableModel SeleccionarPrecios(IdDetalleBusq IdFCliente){
        ListTableModel tbl=null;
        try {
            tbl= con.EjecutaModelView("almacen.v_ProductoPrecio", new Object[]{IdFCliente.getCondicion()  });
        } catch (SQLException ex) {
            Logger.getLogger(ClsFiltroCliente.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion(); 
        }
        return tbl;
    } 
 
    /**
     * Stock per warehouse, read from a view in the compras schema rather than almacen.
     */
    public ListTableModel SeleccionarStock(IdDetalleBusq Id){
        ListTableModel tbl=null;
        try {
            tbl= con.EjecutaModelView("compras.v_listar_stock_x_almacen", new Object[]{Id.getCondicion()  });
        } catch (SQLException ex) {
            Logger.getLogger(ClsFiltroCliente.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion(); 
        }
        return tbl;
    } 
    
    
    
    /**
     * Returns the query result directly. On failure it returns null, and the close in finally runs
     * in both cases.
     */
    public ListTableModel ListarProductos(IdDetalleBusq idItem) {
        try {
            return  con.EjecutaModelView("almacen.listar_productos_stock", new Object[]{idItem.getCondicion()  });

        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return  null;
        } finally {
            con.CerrarConexion(); 
        }
    }
    
   public void  closeConnection(){
         con.CerrarConexion(); 
     
    }
}

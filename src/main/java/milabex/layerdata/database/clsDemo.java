/*
 * Demo that queries the proveedor table through DataTable and prints every cell to standard
 * output.
 */
package milabex.layerdata.database;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsDemo {
    public  String Msg = null;
    DataTable con = new DataTable();

    public clsDemo() {
        con.setDatos(Conexion.USUARIO,
                Conexion.PASWORD,
                Conexion.URL,
                Conexion.DRIVER);
    }
    public void vista(String dat){
        try{
        // The argument is appended after the table name as query text, for example a where clause.
        ListTableModel tbl = con.EjecutaModelView("proveedor", new Object[]{dat});
    
      // Cells print row by row, then column by column, one value per line.
      for(int i = 0; i <tbl.getRowCount(); i++){
            for(int k = 0; k <tbl.getColumnCount(); k++){
            System.out.println(tbl.getValueAt(i, k));
            }
        }
        } catch (SQLException ex){
            Logger.getLogger(clsDemo.class.getName()).log(Level.SEVERE,null, ex);
        } 
    }

}

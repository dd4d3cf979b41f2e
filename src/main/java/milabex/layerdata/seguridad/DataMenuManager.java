/*
 * Builds SQL text for reading a user's menu entries, runs it through one shared DataSet and hands
 * back the raw ResultSet. Each query method first checks the connection state. On a closed
 * connection or an SQLException it prints or logs the problem and returns null, so callers must
 * test the result for null. GetMenuByRoles passes the user value through escape before placing it
 * inside a quoted literal.
 */
package milabex.layerdata.seguridad;

import milabex.layerdata.database.DataSet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataMenuManager{
    /**
     * One DataSet per manager instance, created with the object and reused by every query.
     */
    DataSet sourceData = new DataSet();

    public DataMenuManager() {       
    }    
    
    public ResultSet GetMenuByUsuario(String usuario) throws SQLException{
        ResultSet rs = null;
         try{
            if (sourceData.GetStatusConnection()){
                // usuario must parse as an integer. A non-numeric value throws
                // NumberFormatException, which the SQLException handler below does not catch. A
                // value of 0 swaps this per-user query for one over every row of seguridad.item,
                // with rol forced to false and idusuario to 0.
                String s = "select * from seguridad.lista_menus where idusuario='"+ usuario + "' ";
                //Si es el Super admin. presenta todo el menu
                if(Integer.valueOf(usuario)==0)
                    s = "SELECT item.item,\n" +
                                "    item.menu,\n" +
                                "    item.descripcion,\n" +
                                "    item.menu_item,\n" +
                                "    item.item_orden,\n" +
                                "    item.fk_codmenu,\n" +
                                "    item.evento,\n" +
                                "    item.maximised,\n" +
                                "    item.icono,\n" +
                                "    cast(0 as boolean) AS rol,\n" +
                                "    0 as idusuario\n" + 
                                "   FROM seguridad.item";
                rs = sourceData.ExecuteQuery(s);
            } else {
                System.out.println("Error en GetMenuByUsuario: " + sourceData.GetStringStatusConnection());
            }            
        }catch (SQLException e){
            System.err.println("Menu."+ e.getMessage());
            Logger.getLogger(DataMenuManager.class.getName()).log(Level.SEVERE, null, e);           
        }
        // Stays null when the connection is down or the query failed.
        return rs;
    }    
    
      ///Usado para filtrar menus pertenecientes a los roles asignados a un usuario///
    public ResultSet GetMenuByRoles(String usuario, int op){
        ResultSet rs = null;
         try{
            if (sourceData.GetStatusConnection()){
                // op 1 yields a single count row and op 2 the full rows ordered by id_menu. Any
                // other op runs nothing and returns null.
                if (op==1){ //obtiene total de menu 
                    String s = "select count(*) from seguridad.v_menus where id_usuario='"+ escape(usuario) + "' ";
                    rs = sourceData.ExecuteQuery(s);
                }
                if (op==2){
                    String s = "select * from seguridad.v_menus "
                            + "where id_usuario='"+ escape(usuario) + "' order by id_menu";
                    rs = sourceData.ExecuteQuery(s);                    
                }       
            }else 
                System.out.println("Error en GetMenuByUsuario: " + sourceData.GetStringStatusConnection());                    
        }catch (SQLException e){
            System.err.println("Menu."+ e.getMessage());
            Logger.getLogger(DataMenuManager.class.getName()).log(Level.SEVERE, null, e);           
        }
        return rs;
    }      

    // Duplica las comillas simples para usar el valor dentro de un literal SQL
    private static String escape(String value){
        // For example, O'Neil becomes O''Neil, and null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }
}

/*
 * Provides save, delete and lookup for cargo records over one DataSet connection opened in the
 * constructor. Insertar and Eliminar pass IdCargo values to stored procedures and commit once the
 * call returns. They return the procedure's status string, or the exception message after a
 * rollback. Seleccionar loads the cargo view into a ListTableModel, and each method closes the
 * connection in its finally block.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdCargo;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsCargo
{
    public String Msg=null;
    DataSet con=new DataSet();
    public clsCargo()
    {
       con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
       con.Conectarse();
     }
    public  String Insertar(IdCargo Idcarg)
    {
         try {
           // Arguments are positional: op, code, name and user. The commit follows whatever status
           // string comes back, because codes are not inspected here, so the caller must interpret
           // Msg.
           Msg=con.EjecutaProcedurePostgre("sp_SaveUpdateCargo", new Object[]{Idcarg.getOp()
                                                                              ,Idcarg.getCodigo()
                                                                              ,Idcarg.getNombre()
                                                                              ,Idcarg.getCod_usuario()});
           con.commit();
           } catch (SQLException ex) {
                Msg=ex.getMessage();
                     con.rollback();
           }finally{
            con.CerrarConexion();
        }
          return Msg;
    }
     public  String Eliminar(IdCargo idItem) {
         try  {
              // The condition is the procedure's only argument. As in Insertar, any returned
              // status is committed.
              Msg=con.EjecutaProcedurePostgre("sp_deleteCargo", new Object[]{idItem.getCondicion()});
            con.commit();
         } catch (SQLException ex) {
           Msg=ex.getMessage();
             con.rollback();
         }finally{
             con.CerrarConexion();
         }
         return Msg;
     }
    public ListTableModel Seleccionar(IdCargo idItem) 
          {
               try {
                        // Returns null only after an SQLException has been logged.
                        return   con.EjecutaModelView("cargo", new Object[]{idItem.getCondicion()});
                  }   
          catch (SQLException ex) {
                  Logger.getLogger(clsCargo.class.getName()).log(Level.SEVERE, null, ex);
                             }finally{
                               con.CerrarConexion();
                         }
                    return null;
          } 
    public void closeConnection()
    {
        con.CerrarConexion();
    }
}

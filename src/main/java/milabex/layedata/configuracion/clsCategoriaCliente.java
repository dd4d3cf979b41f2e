/*
 * Handles client categories through one DataSet connection that the constructor configures and
 * opens. Insertar sends op, code, name and state to sp_SaveUpdateCategoriaCliente, and Eliminar
 * sends the condition to sp_deleteCategoriaCliente. Both commit whenever the call returns without
 * an exception and return the status string, or the exception text after a rollback. Seleccionar
 * returns the categoriacliente view rows as a ListTableModel, or null after logging an error.
 * Every method closes the connection in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdCategoriaCliente;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsCategoriaCliente
{
   public String Msg=null;  
   DataSet con=new DataSet();
   public clsCategoriaCliente()
          {
             con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
             con.Conectarse();
          }
   public  String Insertar(IdCategoriaCliente Idcatclie)
           {
               try {
                  // Positional arguments must keep the procedure's parameter order. The commit
                  // runs for any returned status, including non-"0" codes.
                  Msg=con.EjecutaProcedurePostgre("sp_SaveUpdateCategoriaCliente", new Object[]{Idcatclie.getOp()
                                                                                               ,Idcatclie.getCodigo()
                                                                                               ,Idcatclie.getNombre()
                                                                                               ,Idcatclie.getEstado()});
                  con.commit();
                   } catch (SQLException ex) {
                                    // On failure the caller receives the exception message in
                                    // place of a status code.
                                    Msg=ex.getMessage();
                                         con.rollback();
                                 }finally{
                                   con.CerrarConexion(); 
                                        }
                            return Msg;
           }
   public  String Eliminar(IdCategoriaCliente idItem) 
          {
                  try {
                          // The condition is the only argument passed to the delete procedure.
                          Msg=con.EjecutaProcedurePostgre("sp_deleteCategoriaCliente", new Object[]{idItem.getCondicion()});
                          con.commit();
                     }    
                  catch (SQLException ex) {
                        Msg=ex.getMessage();
                             con.rollback();
                           }finally{
                        con.CerrarConexion();
                         }return Msg;
          }

    
    
    public  ListTableModel  Seleccionar(IdCategoriaCliente idItem) 
           {
                 try {
                      // The model is built before the finally block closes the connection.
                      return   con.EjecutaModelView("categoriacliente", new Object[]{idItem.getCondicion()});
                     }
            catch (SQLException ex)
                    {
                    Logger.getLogger(clsCategoriaCliente.class.getName()).log(Level.SEVERE, null, ex);
                    }
                     finally
                    {
                    con.CerrarConexion();
                    }
                   return null;
            }

    public void closeConnection()
    {
        con.CerrarConexion();
    }
}

/*
 * Saves and lists supplier contacts over one DataSet connection opened in the constructor. The
 * insert method passes op, supplier code, representative id, representative name and state to
 * sp_SaveUpdateContactoProveedor. It commits after the call returns and returns the status string,
 * or the exception message after a rollback. The select method reads the contactoproveedor view
 * into a ListTableModel, and both methods close the connection in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdContactoProveedor;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsContactoProveedor
{
   public String Msg=null;  
   DataSet con=new DataSet();
   public clsContactoProveedor()
          {
           con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
           con.Conectarse();
          }
  public  String InsertarContactoProveedor(IdContactoProveedor Idcontprov)
          {
               try {
                   // Positional arguments follow the procedure's parameter order. The returned
                   // status is committed without inspection, so the caller must check Msg.
                   Msg=con.EjecutaProcedurePostgre("sp_SaveUpdateContactoProveedor", new Object[]{Idcontprov.getOp()
                                                                                                  ,Idcontprov.getCod_proveedor()
                                                                                                  ,Idcontprov.getIdrepresentante()
                                                                                                  ,Idcontprov.getRepresentate()
                                                                                                  ,Idcontprov.getEstado()});
                           con.commit();
                  } catch (SQLException ex) 
                     {
                    Msg=ex.getMessage();
                         con.rollback();
                     }finally{
                     con.CerrarConexion();
                      }return Msg;
          }
   public  ListTableModel  SeleccionarContaProv(IdContactoProveedor idItem)
           {
              try {
                   // Returns the contactoproveedor rows for the condition, or null after the
                   // SQLException is logged.
                   return con.EjecutaModelView("contactoproveedor", new Object[]{idItem.getCondicion()});
                 } catch (SQLException ex)
                   {
              Logger.getLogger(clsContactoProveedor.class.getName()).log(Level.SEVERE, null, ex);

              }finally{
               con.CerrarConexion();

              }return null;

           }
    public void closeConnection()
    {
        con.CerrarConexion();
    }
}

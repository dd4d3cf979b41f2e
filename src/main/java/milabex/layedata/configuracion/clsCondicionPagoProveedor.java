/*
 * Stores and lists supplier payment conditions over one DataSet connection set up in the
 * constructor. The insert method passes op, supplier code, payment form, credit days and state to
 * sp_SaveUpdateCondicionPagoProveedor, commits after the call returns, and returns the status
 * string, or the exception message after a rollback. The select method loads the
 * condicionpago_proveedor view for the given condition. Both methods close the connection in
 * finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdCondicionPagoProveedor;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsCondicionPagoProveedor
{
   public String Msg=null; 
   DataSet con=new DataSet();
   public clsCondicionPagoProveedor(){
          con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
         con.Conectarse();
         }
   public  String InsertarCondicionPagoProveedor(IdCondicionPagoProveedor Idcpprov)
            {
           try {
               // Arguments are positional, so their order must match the procedure's parameters.
               // No status code is checked before the commit.
               Msg=con.EjecutaProcedurePostgre("sp_SaveUpdateCondicionPagoProveedor", new Object[]{Idcpprov.getOp()
                                                                                                   ,Idcpprov.getCod_proveedor()
                                                                                                   ,Idcpprov.getCod_formapago()
                                                                                                   ,Idcpprov.getDias_credito()
                                                                                                   ,Idcpprov.getEstado()});
                       con.commit();
              } catch (SQLException ex) 
                   {
                   Msg=ex.getMessage();
                              con.rollback();
                    }finally{
                con.CerrarConexion();
                     }return Msg;
         }

    public  ListTableModel  SeleccionarCondicionPagoProv(IdCondicionPagoProveedor idItem)
           {
              try {
                   // The model is computed before the finally block closes the connection; null is
                   // returned only after a logged SQLException.
                   return con.EjecutaModelView("condicionpago_proveedor", new Object[]{idItem.getCondicion()});     
                 } catch (SQLException ex)
                        {
               Logger.getLogger(clsCondicionPagoProveedor.class.getName()).log(Level.SEVERE, null, ex);
                        }finally{
               con.CerrarConexion();
                    }return null;    
           }
    public void closeConnection()
    {
        con.CerrarConexion();
    }
}

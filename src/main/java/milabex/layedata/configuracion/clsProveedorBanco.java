/*
 * Registers and validates a provider's bank account and lists provider_banco rows, all through one
 * DataSet connection opened in the constructor. Both procedure calls commit when no SQLException
 * occurs; otherwise they roll back and return the exception message. Each method closes the
 * connection in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdProveedorBanco;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsProveedorBanco {
    public String Msg =null;
    DataSet con=new DataSet();
    public clsProveedorBanco(){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * The procedure's answer is returned without being interpreted, and the commit happens
     * whatever it says, so the caller must decide from the returned string whether the save
     * succeeded.
     */
    public String InsertarProveedorBanco(IdProveedorBanco IdprovBanc){
          try {
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateProveedorBanco", new Object[]{IdprovBanc.getOp(),IdprovBanc.getCod_proveedor(),
                                                 IdprovBanc.getIdbanco(),IdprovBanc.getNrocuenta(),IdprovBanc.getIddivisa(),
                                                 IdprovBanc.getEstado()});
            con.commit();
        } catch (SQLException ex) {
            Msg =ex.getMessage();
            con.rollback();

        }finally{
             con.CerrarConexion();
        }
        return Msg;
     }
    /**
     * Validation still runs as a transaction and commits, passing only op and the account number;
     * the returned string is whatever the procedure answers, or the exception message on failure.
     */
    public String ValidaProveedorBanco(IdProveedorBanco IdprovBanc){
         try {
            Msg = con.EjecutaProcedurePostgre("sp_ValidaProveedorBanco", new Object[]{IdprovBanc.getOp(),IdprovBanc.getNrocuenta()});
            con.commit();
        } catch (SQLException ex) {
            Msg =ex.getMessage();
            con.rollback();

        }finally{
             con.CerrarConexion();
        }
        return Msg;
     }
     /**
      * A failed query is logged and returned as null, and the connection is closed either way.
      */
     public ListTableModel Seleccionar(IdProveedorBanco idItem) {
        try {
            return con.EjecutaModelView("proveedor_banco",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
           Logger.getLogger(clsProveedorBanco.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
             con.CerrarConexion();
        }

    }

     public void closeConnection() {
         con.CerrarConexion();
     }

}

/*
 * Wraps the maskara stored procedures and view behind one DataSet connection opened in the
 * constructor. Insertar and Eliminar run a procedure and commit; on SQLException they roll back
 * and return the exception message instead. Seleccionar loads the view, filtered by the given
 * condition, into a table model. Each of these methods closes the connection in its finally block,
 * and nothing in the class calls Conectarse again.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdMaskara;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsMaskara  {
    /**
     * Holds the last procedure result or SQLException message; Insertar and Eliminar each
     * overwrite it and also return it.
     */
    public String Msg =null;
    DataSet con=new DataSet();
    public clsMaskara(){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
        con.Conectarse();
    }

    public String Insertar(IdMaskara Idmask){
        try {
            // The procedure's answer is returned without being inspected, so the commit runs
            // whatever code it reports; only an SQLException leads to the rollback.
            Msg = con.EjecutaProcedurePostgre("sp_SaveUpdateMaskara", new Object[]{Idmask.getOp(),Idmask.getCodigo(),Idmask.getNombre(),Idmask.getEstado(),Idmask.getCod_usuario()});
            con.commit();
        } catch (SQLException ex) {
            Msg =ex.getMessage();
            con.rollback();

        }finally{
             con.CerrarConexion();
        }
        return Msg;
     }

    public String Eliminar(IdMaskara idItem) {
         try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteMaskara", new Object[]{idItem.getCondicion()});
            con.commit();
        } catch (SQLException ex) {
             Msg =ex.getMessage();
            con.rollback();
        }finally{
            con.CerrarConexion();
        }
        return Msg;
    }

    public ListTableModel Seleccionar(IdMaskara idItem) {
        try {
            return con.EjecutaModelView("maskara",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
           // A failed query is logged and turned into a null return, so callers must check for
           // null before using the model.
           Logger.getLogger(clsMaskara.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
             con.CerrarConexion();
        }

    }

     public void closeConnection() {
         con.CerrarConexion();
     }

}

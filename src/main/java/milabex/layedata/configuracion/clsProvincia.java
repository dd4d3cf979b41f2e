/*
 * Saves, deletes and lists provinces, and also reads the province-department listing and the
 * ubigeo view, through one DataSet connection opened in the constructor. Insertar and Eliminar
 * commit whenever the procedure raises no SQLException and return its answer unchecked; on
 * SQLException they roll back and return the message. The three listing methods return a filtered
 * table model, or null after logging the failure. Every method closes the connection in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdProvincia;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsProvincia {
      public String Msg =null;
      DataSet con=new DataSet();
    public clsProvincia(){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
        con.Conectarse();
    }

    public String Insertar(IdProvincia IdProv){
           try{
              // The department code travels with each save, so a province is always written
              // together with the department it belongs to.
              Msg=con.EjecutaProcedurePostgre("sp_saveupdateProvincia", new Object[]{IdProv.getOp(),IdProv.getCodigo(),IdProv.getCod_dpto(),IdProv.getNombre(),IdProv.getCod_usuario()});
              con.commit();
           }catch(SQLException ex){
             Msg =ex.getMessage();
              con.rollback();
            }finally{
                  con.CerrarConexion();
           }
            return Msg;
         }

     /**
      * The commit runs regardless of the code the procedure returns; only an SQLException triggers
      * the rollback.
      */
     public String Eliminar(IdProvincia IdProv) {
         try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteProvincia", new Object[]{IdProv.getCondicion()});
            con.commit();
         } catch (SQLException ex) {
            Msg =ex.getMessage();
            con.rollback();
         }finally{
            con.CerrarConexion();
         }
        return Msg;
     }
      public ListTableModel Seleccionar(IdProvincia idItem) {
         try {
            return con.EjecutaModelView("provincia",new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
           Logger.getLogger(clsGrupo.class.getName()).log(Level.SEVERE, null, ex);
           return null;
         }finally{
           con.CerrarConexion();
         }

      }
     /**
      * Joins provinces with their departments through the v_listadoProvDpto view; only the
      * condition string from the entity is used.
      */
     public ListTableModel SeleccionarProvDpto(IdProvincia idItem) {
         try {
            return con.EjecutaModelView("v_listadoProvDpto",new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
           Logger.getLogger(clsProvincia.class.getName()).log(Level.SEVERE, null, ex);
           return null;
         }finally{
           con.CerrarConexion();
         }

      }
    /**
     * Although it takes a province entity, only its condition is passed to the ubigeo view, so any
     * filter text the view accepts can be supplied here.
     */
    public ListTableModel SeleccionarUbigeo(IdProvincia idItem) {
         try {
            return con.EjecutaModelView("v_listUbigeo",new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
           Logger.getLogger(clsProvincia.class.getName()).log(Level.SEVERE, null, ex);
           return null;
         }finally{
           con.CerrarConexion();
         }

      }
    public void closeConnection() {
           con.CerrarConexion();
    }
}

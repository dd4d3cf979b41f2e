/*
 * Adds, edits, deletes and lists brands over one DataSet connection that the constructor opens.
 * Insertar and Eliminar call stored procedures and branch on the returned code: "0" commits and
 * sets OpRet to 1 on the IdMarca, while other codes roll back and show an error dialog. An
 * SQLException rolls back and stores its message in Msg. Seleccionar fills a ListTableModel from
 * the marca source, or returns null after logging. Every method closes the connection in its
 * finally block.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdMarca;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsMarca {
    public String Msg = null;
    DataSet con  = new DataSet();
    /** Creates a new instance of clsMarca */
    public clsMarca() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    public String Insertar(IdMarca Idmarca)
    {
      try
        {
           // Only a "0" reply makes this true, and only then is the change committed.
           boolean res=false;
           Msg  = con.EjecutaProcedurePostgre("sp_SaveUpdateMarca", new Object[]{Idmarca.getOp(),Idmarca.getCodigo(), Idmarca.getNombre(),Idmarca.getEstado(), Idmarca.getCod_usuario()});
            // Example: a reply of "1" rolls back, warns that the data already exist and returns
            // "1" without touching OpRet.
            if (Msg.equals("0")){
                    res=true;
            }
            else if (Msg.equals("1")){
                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos Ingresado ya Existen","Informacio",JOptionPane.ERROR_MESSAGE);
            }else if (Msg.equals("2")){

                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente","Informacio",JOptionPane.ERROR_MESSAGE);
            }else{
                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \nIntente Nuevamente \n\n codigo : "+ Msg,"Informacio",JOptionPane.ERROR_MESSAGE);
            }
           if (res ){
              con.commit();
              Idmarca.setOpRet(1);
            }
        }
        catch (   SQLException ex)
        {
            Msg = ex.getMessage();
            con.rollback();

        }
        finally
        {
            con.CerrarConexion();
        }
    return Msg ;
    }
    public String Eliminar (IdMarca idItem)
    {
        boolean res = false;
        try
        {
           Msg  = con.EjecutaProcedurePostgre("sp_deleteMarca", new Object[]{idItem.getCondicion()});
           // Delete codes: "0" deletes, "1" means the brand has operations in products, "2" in
           // services; anything else is reported as inconsistent data.
           if (Msg.equals("0")){
                    res=true;
            }else if (Msg.equals("1")){
                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se puede Eliminar este Registro\nYa se ah realizado Operaciones en productos","Informacio",JOptionPane.ERROR_MESSAGE);
            }else if (Msg.equals("2")){
                res =false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se puede Eliminar este Registro\nYa se ah realizado Operaciones en Servicios","Informacio",JOptionPane.ERROR_MESSAGE);
            }else{
                res =false;
                con.rollback();
                con.CerrarConexion();
                // Unlike Insertar, this unexpected-code message does not include the returned
                // code.
                JOptionPane.showMessageDialog(null, "Datos Incosistentes\nIntente Nuevamente Editando el registor","Informacio",JOptionPane.ERROR_MESSAGE);
            }
            if (res){
                con.commit();
                idItem.setOpRet(1);
                // Only Eliminar in this class confirms success with an information dialog;
                // Insertar commits without one.
                JOptionPane.showMessageDialog(null, "El Registro a Sido Eliminado","Informacio",JOptionPane.INFORMATION_MESSAGE);
            }
        }
        catch (   SQLException ex)
        {
            Msg = ex.getMessage();
            con.rollback();
        }
        finally
       {
        con.CerrarConexion();
       }
        return Msg ;
    }
     
     public ListTableModel Seleccionar (IdMarca idItem)
    {
        try
        {
             // On SQLException the error is logged and the caller receives null instead of a
             // model.
             return   con.EjecutaModelView("marca", new Object[]{idItem.getCondicion()});
        }
        catch (   SQLException ex)
        {

            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;

        }
        finally
        {
        con.CerrarConexion();
        }
        
    }
     public void closeConnection()
    {
        // Closes the connection directly; the other methods already close it in their finally
        // blocks.
        con.CerrarConexion();
    }
}

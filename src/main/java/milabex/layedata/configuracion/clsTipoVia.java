/*
 * Manages road types through one DataSet that the constructor configures from Conexion and
 * connects. Insertar and Eliminar pass an IdTipoVia's values to stored procedures, commit on
 * success, and roll back on SQLException, returning the reply or error text in Msg. Seleccionar
 * reads the "tipvia" source and returns null if the query throws.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdTipoVia;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.ListTableModel;

public class clsTipoVia 
{
    public String Msg=null;
    DataSet con=new DataSet();

    public clsTipoVia()
    {
       con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
       con.Conectarse();
    }
    public String Insertar(IdTipoVia Idtipvia)
    {
    
        try
        {
 
            // The values are positional: op, code, name, abbreviation, user code. The trailing
            // comma after the last one is legal in a Java array initializer and adds no element.
            Msg=con.EjecutaProcedurePostgre("sp_saveupdateTipoVia",new Object[]{
                
                Idtipvia.getOp(),
                Idtipvia.getCodigo(),
                Idtipvia.getNombre(),
                Idtipvia.getAbv(),
                Idtipvia.getCod_usuario(),
              });
            con.commit();
                 
        } catch (SQLException ex) {
            Msg=ex.getMessage();
            con.rollback();
        }
        // There is no finally here, so the connection is left as it is after Insertar;
        // closeConnection ends it.
        return Msg;
    }
    public String Eliminar(IdTipoVia Idtipvia)
    {
    
        try {
            // Passes only the condition and commits whatever reply comes back without an
            // exception. CerrarConexion then runs in finally on every path.
            Msg=con.EjecutaProcedurePostgre("sp_deleteTipoVia", new Object[]{
                
                Idtipvia.getCondicion()
            });
            con.commit();
             
        } catch (SQLException ex) 
        {
            Msg=ex.getMessage();
            con.rollback();
        }finally
        {
            con.CerrarConexion();
        }
        return Msg;
    }
    
        public ListTableModel Seleccionar(IdTipoVia idItem)
    {
      
        ListTableModel lstTableModelTipVen = null;
        try 
        {
            // Returns null after a logged SQLException; otherwise it returns the rows for the
            // given condition.
            lstTableModelTipVen=con.EjecutaModelView("tipvia",new Object[]{
                
                idItem.getCondicion()
            });
     
        } 
        catch (SQLException ex) 
        {
            Logger.getLogger(clsTipoVia.class.getName()).log(Level.SEVERE, null, ex);
        }finally
        {
            con.CerrarConexion();
        }
       
      
        return lstTableModelTipVen;
    }
    
    
    public void closeConnection()
    {
        con.CerrarConexion();
    }
  
}

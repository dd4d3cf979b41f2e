/*
 * Reads and maintains document series and their running numbers through stored procedures and
 * views, sharing one DataSet connection that the constructor opens. Procedure methods store the
 * procedure's returned string in Msg and return it. Some commit unconditionally, while
 * InsertarConfigSeries and ActualizaCorelativo commit only when the result is "0" and otherwise
 * roll back and show a dialog. Listing methods pass a condition string to a view and return a
 * ListTableModel, or null after logging an SQLException. Every method except the constructor
 * closes the connection in its finally block or in its body, as closeConnection does.
 */
package milabex.layerdata.archivo;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.database.DataTable;
import milabex.layeridentidad.archivo.IdConfigSeries;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsConfigSeries {
    
    /**
     * Shared by all procedure methods, so it always reflects the most recent call on this
     * instance, not the one a caller may expect.
     */
    public String Msg=null;      
    DataSet con=new DataSet();
    DataTable cn;
    
    /**
     * Connects con once; cn only receives the same credentials.
     */
    public clsConfigSeries() 
    {
        con.setDatos(Conexion.USUARIO,Conexion.PASWORD, Conexion.URL,Conexion.DRIVER);
        con.Conectarse();
        cn=new  DataTable(); 
        cn.setDatos(Conexion.USUARIO,Conexion.PASWORD, Conexion.URL,Conexion.DRIVER);
    }
     
   
    /**
     * Commits whatever the procedure returned without checking it, so the caller must interpret
     * Msg itself.
     */
    public String GetCorrelativoComprobantes(IdConfigSeries Iditem)
    {
        try 
        {  
             Msg = con.EjecutaProcedurePostgre("archivo.SP_CORRELATIVOCOMPROBANTE",new Object[]{Iditem.getIdtransaccion(),
               Iditem.getIdTipComprobante(),Iditem.getSerieComprobante()});
             con.commit();
        } catch (SQLException ex) {
            Msg=ex.getMessage();
            con.CerrarConexion();
                    // Here the connection is closed before rollback, the reverse of the order the
                    // other handlers use.
                    con.rollback();
        }     
        finally{con.CerrarConexion();}
        return Msg;
    }
   
    /**
     * Same as GetCorrelativoComprobantes but calls a different procedure and also passes the store
     * id as a fourth argument.
     */
    public String getCorrelativos(IdConfigSeries Iditem)
    {
        try 
        {  
             Msg = con.EjecutaProcedurePostgre("archivo.sp_correlativo_comprobantesGen",new Object[]{Iditem.getIdtransaccion(),
              Iditem.getIdTipComprobante(),Iditem.getSerieComprobante(),Iditem.getIdTienda()});
              con.commit();
        } catch (SQLException ex) {
            Msg=ex.getMessage();
            con.rollback();
            con.CerrarConexion();
        }        
        finally{con.CerrarConexion();}
        return Msg;
    }
    
    /**
     * Takes only the date from Id and commits immediately; on an SQLException the returned string
     * is the exception message.
     */
    public String ISP_GEN_NRO_FICHA(IdConfigSeries Id)
    {
        try 
        {  
             Msg = con.EjecutaProcedurePostgre("NORT_SERVICIOS.ISP_GEN_NRO_FICHA",new Object[]{Id.getFecha()});
             con.commit();
        } catch (SQLException ex) {
            Msg=ex.getMessage();           
            con.rollback();
            con.CerrarConexion();
        }        
        finally{con.CerrarConexion();}
        return Msg;
    }
    
    /**
     * The eleven values are positional and must follow the procedure's parameter order, starting
     * with the operation code from getOp.
     */
    public String InsertarConfigSeries(IdConfigSeries Iditem)
    {
        boolean res=false;                 
        try 
        {  
             Msg = con.EjecutaProcedurePostgre("archivo.sp_guardar_seriescomprobantes",new Object[]{Iditem.getOp(),
             Iditem.getIdtransaccion(),Iditem.getCod_tipcomprob(),Iditem.getNum_serie(),Iditem.getCorrelativo(),
             Iditem.getImpresora(),Iditem.getSerie_impr(),Iditem.getPlantilla(),Iditem.getIdTienda(),
             Iditem.getEstado(),Iditem.getCod_usuario()});
            if (Msg.equals("0"))
            {
               res=true;
            }
            else  if (Msg.endsWith("-101"))
            {
               JOptionPane.showMessageDialog(null,"YA EXISTE EL COMPROBATE Y \nCAJA ASOCIADOS CON EL NUMERO DE SERIE",
                       "INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE,null);
               res=false;
               con.rollback();
               con.CerrarConexion();
            }
            else
            {
                JOptionPane.showMessageDialog(null,"NO SE HA REALIZADO NINGUNA OPERACION\n"
                + " DEBIDO A QUE EXISTE UNA INCOSISTENCIA \nENTRE CAJA Y NRO TIPO DE COMPROBANTE",
                       "INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE,null);
               res=false;
               con.rollback();
               con.CerrarConexion();
            } 
           // setOpRet(1) is set only after a successful commit, letting the form know the insert
           // took effect.
           if (res)
           {
              con.commit();
              Iditem.setOpRet(1);
           } 
            
        } catch (SQLException ex) {
            Msg=ex.getMessage();
            con.rollback();
            con.CerrarConexion();
        }   
        finally{con.CerrarConexion();}
      return Msg;
    }

    /**
     * Changes a series' state rather than deleting a row; it commits regardless of the returned
     * value, and only the exception path rolls back.
     */
    public String EliminarConfigSeries(IdConfigSeries Iditem)
    {
        try 
        {  
             Msg = con.EjecutaProcedurePostgre("archivo.sp_UpdateEstadoConfigSeries",new Object[]
            {Iditem.getCod_caja(),Iditem.getCod_tipcomprob(),Iditem.getEstado(),Iditem.getCod_usuario()});
             con.commit();
        } catch (SQLException ex) {
            Msg=ex.getMessage();
            con.rollback();
        }       
        finally{con.CerrarConexion();}
       return Msg;
    }

    /**
     * All listing methods share this shape: a condition string goes to a named view, and the
     * result is a table model, or null on SQLException.
     */
    public ListTableModel SeleccionarConfigSeries(IdConfigSeries Iditem)
    {
         try 
        {          
            return con.EjecutaModelView("archivo.config_serie",new Object[]{Iditem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsConfigSeries.class.getName()).log(Level.SEVERE, null, ex);
            return  null;
        }finally{con.CerrarConexion();}
    }
    
    public ListTableModel getConfigSeries(IdConfigSeries Iditem)
    {
         try 
        {          
            return con.EjecutaModelView("operaciones.v_configracion_series",new Object[]{Iditem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsConfigSeries.class.getName()).log(Level.SEVERE, null, ex);
            return  null;
        }finally{con.CerrarConexion();}
    }
    
    public ListTableModel getTransacciones(IdConfigSeries Iditem)
    {
        try 
        {          
            return con.EjecutaModelView("archivo.V_LISTAR_transaccion",new Object[]{Iditem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsConfigSeries.class.getName()).log(Level.SEVERE, null, ex);
            return  null;
        }finally{con.CerrarConexion();}
    }
    
    public ListTableModel ListarConfigSeries(IdConfigSeries Iditem)
    {
         try 
        {          
            return con.EjecutaModelView("archivo.v_listarConfiseries",new Object[]{Iditem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsConfigSeries.class.getName()).log(Level.SEVERE, null, ex);
            return  null;
        }finally{con.CerrarConexion();}
    }
    
    public ListTableModel ListarSeriesComprobantes(IdConfigSeries Iditem)
    {
        try 
        {          
            return con.EjecutaModelView("archivo.v_listar_series_comprobantes",new Object[]{Iditem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsConfigSeries.class.getName()).log(Level.SEVERE, null, ex);
            return  null;
        }finally{con.CerrarConexion();}
    }
    
    public String ActualizaCorelativo(IdConfigSeries Id)
    {
        boolean res=false;                 
        try 
        {  
            // The first argument is the fixed value 2 rather than a value taken from Id; the rest
            // identify the transaction, document type, series and store, plus the new number.
            Msg = con.EjecutaProcedurePostgre("archivo.sp_actualiza_correlativo_comprobantes",new Object[]
            {2,Id.getIdtransaccion(),Id.getIdTipComprobante(),Id.getSerieComprobante(),Id.getIdTienda(),Id.getNumero()});
            // Any result other than "0" rolls back and shows a warning, so a caller that ignores
            // the dialog can still detect failure through Msg or an OpRet that stays unset.
            if (Msg.equals("0"))
            {
               res=true;
            }else
            {
               res=false;
               con.rollback();
               con.CerrarConexion();
               JOptionPane.showMessageDialog(null,"Ocurrio un error al momento de actualizar correlativos",
                                "Advertencia",JOptionPane.WARNING_MESSAGE);
            }
            if (res)
            {
                    con.commit();
                    Id.setOpRet(1);
            }
        } catch (SQLException ex) {
             // Unlike the non-zero branch, this path shows no dialog and only logs, so the failure
             // surfaces only through the returned message.
             Msg=ex.getMessage();
             con.rollback();
            Logger.getLogger(clsConfigSeries.class.getName()).log(Level.SEVERE, null, ex);
        }finally{con.CerrarConexion();}
        return Msg;
    }   
    
    public ListTableModel LISTAR_SERIES_COMROBANTES(IdConfigSeries Iditem)
    {
        try 
        {          
            return con.EjecutaModelView("archivo.LISTAR_SERIES_COMROBANTES",new Object[]{Iditem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsConfigSeries.class.getName()).log(Level.SEVERE, null, ex);
            return  null;
        }finally{con.CerrarConexion();}
    }
    
    /**
     * Lets a caller release the connection explicitly; it calls the same CerrarConexion used in
     * every finally block.
     */
    public void closeConnection() {
        con.CerrarConexion();
    } 
   
    
    
}

/*
 * Wraps the stored procedures and views for caja records around one DataSet connection. The
 * constructor configures and opens that connection. Write methods call stored procedures and turn
 * the returned status string into a commit, or a rollback plus a Swing error dialog. Read methods
 * fetch a named view, filtered by the IdCaja condition, into a ListTableModel or a ResultSet.
 * Every public method calls CerrarConexion, and Conectarse is called only by the constructor. Msg
 * is shared by all methods and holds the status of the latest procedure call, or an exception
 * message.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdCaja;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsCaja
{
    /**
     * Holds the status string from the most recent stored-procedure call, or the SQLException
     * message when that call failed. It is public so callers can read it after a write as well as
     * from the return value.
     */
    public String Msg=null;
    /**
     * Single connection wrapper shared by every method of this instance; it is configured and
     * connected once, in the constructor.
     */
    DataSet con=new DataSet();
    public clsCaja()
     {
       // Credentials, URL and driver come from the static Conexion settings; setDatos must run
       // before Conectarse so the connection is opened with them.
       con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
       con.Conectarse();
     }
    /**
     * Saves or updates a caja by passing the IdCaja fields to sp_SaveUpdateCaja and returns the
     * procedure's status code. On "0" it commits and sets OpRet to 1. Codes "1" (data already
     * registered), "2" (record not found) and any other value roll back, close the connection and
     * show an error dialog, leaving OpRet unchanged. Example: a duplicate returns "1", the
     * already-registered dialog appears, and the caller gets "1" back.
     */
    public  String Insertar(IdCaja Idcaja)
    {
          // res becomes true only for status "0", and it alone decides whether the commit below
          // runs.
          boolean res=false;
         try
         {
            // Arguments are positional, so their order must match the procedure's parameter list.
            // Moving or inserting a getter shifts every later value into the wrong parameter.
            Msg=con.EjecutaProcedurePostgre("sp_SaveUpdateCaja", new Object[]{Idcaja.getOp()
                                                                              ,Idcaja.getCodigo()
                                                                              ,Idcaja.getIdDivisa()
                                                                              ,Idcaja.getCod_tipcaja()
                                                                              ,Idcaja.getFecha_creacion()
                                                                              ,Idcaja.getEstado()
                                                                              ,Idcaja.getDate_act()
                                                                              ,Idcaja.getNombre()
                                                                              ,Idcaja.getVenta_cont()
                                                                              ,Idcaja.getCobranza_cliente()
                                                                              ,Idcaja.getPagos_proveedor()
                                                                              ,Idcaja.getMoneda()
                                                                              ,Idcaja.getVenta_credito()
                                                                              ,Idcaja.getCod_tienda()
                                                                              ,Idcaja.getCod_usuario()
                                                                              ,Idcaja.getCaja_banco()});

                     // The procedure signals success with the string "0"; the comparison is on
                     // text, not on a number.
                     if(Msg.equals("0"))
                         res=true;
                     else if(Msg.equals("1")){
                         res=false;
                         con.rollback();
                         con.CerrarConexion();
                     JOptionPane.showMessageDialog(null,"Caja con los datos Ingresados \nya estan registrados", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
                     }else if(Msg.equals("2")){
                         res=false;
                         con.rollback();
                         con.CerrarConexion();
                     JOptionPane.showMessageDialog(null,"No existe el registro \nSeleccionado Intente Nuevamente", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
                     }else{
                         res=false;
                         con.rollback();
                         con.CerrarConexion();
                     JOptionPane.showMessageDialog(null,"Ha ocurrido algo Inesperado\nIntente Nuevamente", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
          }if(res){
              // The commit happens only after a "0" status. setOpRet(1) marks the IdCaja so the
              // caller can detect success without parsing Msg.
              con.commit();
              Idcaja.setOpRet(1);
          }
           
         } catch (SQLException ex) {
              // On a database error the exception text replaces the status code, so the caller
              // receives a message instead of a numeric string, and OpRet stays unset.
              Msg=ex.getMessage();
          con.rollback();
         }finally{
         // Runs on every path, including the ones that already closed the connection above.
         con.CerrarConexion();
         }
         return Msg;
    }
     
    /**
     * Updates a caja's state for a user through ventas.sp_actualiza_estado_caja_usuario with three
     * arguments: caja id, caja user and state. It commits only on "0" and rolls back and closes on
     * any other code, leaving the status in Msg.
     */
    private void Actualizarestaos(IdCaja Id)
    {
        boolean res=false;
        try {
            Msg=con.EjecutaProcedurePostgre("ventas.sp_actualiza_estado_caja_usuario", new Object[]{Id.getIdcaja()
                                                                                                   ,Id.getIdUser_caja()
                                                                                                   ,Id.getEstado()});
            if(Msg.equals("0"))
                    res=true;
           else{    res=false;
                    con.rollback();
                    con.CerrarConexion();
             }
            if(res){ con.commit();}
          } 
        catch (SQLException ex) {
            // Here an SQLException is only logged; on this path there is no rollback, no close and
            // no change to Msg.
            Logger.getLogger(clsCaja.class.getName()).log(Level.SEVERE, null, ex);
         }
    }
    
    /**
     * Records a caja opening in two steps. operaciones.sp_apertura_caja stores the control entry.
     * Only if that returns "0" does ventas.sp_actualiza_estado_caja_usuario update the caja's user
     * state, including the turn id. Both calls precede a single commit, and a nonzero status from
     * either step leads to a rollback instead.
     */
    public String AperturarCaja(IdCaja Id)
    {
        boolean res=false;
       try
       {
           Msg=con.EjecutaProcedurePostgre("operaciones.sp_apertura_caja", new Object[]{Id.getOp()
                                                                                        ,Id.getIdcontrolcaja()
                                                                                        ,Id.getFecha()
                                                                                        ,Id.getIdcaja()
                                                                                        ,Id.getEstado()
                                                                                        ,Id.getFecha_cierre()
                                                                                        ,Id.getFecha_apertura()
                                                                                        ,Id.getIdusuario()
                                                                                        ,Id.getIdTurno()});
           // The second procedure runs only when the first reports "0". Its result overwrites Msg,
           // so after a successful opening the caller sees the status-update code.
           if(Msg.equals("0"))
               {
                    Msg=con.EjecutaProcedurePostgre("ventas.sp_actualiza_estado_caja_usuario", new Object[]{Id.getIdcaja()
                                                                                                           ,Id.getIdUser_caja()
                                                                                                           ,Id.getEstado()
                                                                                                           ,Id.getIdTurno()});

                // Example: the opening returns "0" but the update returns "5". res stays false,
                // rollback and close run, no dialog appears, and "5" is returned.
                if(Msg.equals("0"))  res=true;
               else{            res=false;
                                con.rollback();
                                con.CerrarConexion();}
               }
          else if(Msg.equals("-408")){      res=false;
                                            con.rollback();
                                            con.CerrarConexion();
                                JOptionPane.showMessageDialog(null,"Ya se encuentra  aperturado \n una caja en la fecha Indicada-------", "Advertencia", JOptionPane.WARNING_MESSAGE);
              }
         else if(Msg.equals("-409")){       res=false;
                                            con.rollback();
                                            con.CerrarConexion();
     JOptionPane.showMessageDialog(null,"No se puede cerrar una caja caja que sea \n diferentea la fecha de apertura ", "Advertencia", JOptionPane.WARNING_MESSAGE);
             }
         else if(Msg.equals("-410")){       res=false;
                                            con.rollback();
                                            con.CerrarConexion();
   JOptionPane.showMessageDialog(null,"No puede realizar esta operacion \nen la fecha  y turno que ya se  ha realizado \nuna apertura y cierre de caja ", "Advertencia", JOptionPane.WARNING_MESSAGE);
           }
         else if(Msg.equals("-411")){       res=false;
                                            con.rollback();
                                            con.CerrarConexion();
    JOptionPane.showMessageDialog(null,"No puede realizar esta operacion \n La caja ya esta apertura en la\nfecha y turno correspondiente ", "Advertencia", JOptionPane.WARNING_MESSAGE);
                     }
           // Any other nonzero code from the opening step matches no branch. There is no rollback,
           // dialog or commit, and the code is returned as Msg; for example, "-412" falls through
           // with res still false.
           if(res){con.commit();}      
                    } catch (SQLException ex) {
                                               // The exception path replaces Msg with the error
                                               // text, rolls back and logs the error before the
                                               // finally block closes the connection.
                                               Msg=ex.getMessage();
                                               con.rollback();
                                               Logger.getLogger(clsCaja.class.getName()).log(Level.SEVERE, null, ex);
              }finally{                        con.CerrarConexion();
                   }
              return Msg;
    }
 
    /**
     * Deletes the caja selected by the IdCaja condition through sp_deleteCaja. "0" commits and
     * sets OpRet to 1. "1" (has caja movements), "2" (has operations), "3" (inconsistency) and any
     * other code roll back, close and show an error dialog. The return value is the raw code or
     * the exception text.
     */
    public String Eliminar(IdCaja idItem)
    {
         boolean res=false;
         try
         {
         Msg=con.EjecutaProcedurePostgre("sp_deleteCaja", new Object[]{idItem.getCondicion()});
         if(Msg.equals("0"))
         res=true;
         else if(Msg.equals("1"))
         {
         res=false;
         con.rollback();
         con.CerrarConexion();
         JOptionPane.showMessageDialog(null,"No puede ser Eliminado \n ya tiene Movimientos de Cajs", "Informacion del Sitema", JOptionPane.ERROR_MESSAGE);
         }else if(Msg.equals("2"))
         {
         res=false;
         con.rollback();
         con.CerrarConexion();
           JOptionPane.showMessageDialog(null,"No puede ser Eliminado \n Ya tiene Operaciones realizadas--------", "Informacion del Sitema", JOptionPane.ERROR_MESSAGE);
          }else if(Msg.equals("3")){
         res=false;
         con.rollback();
         con.CerrarConexion();
          JOptionPane.showMessageDialog(null,"Existe un Incosistencia\n Intente Nuevamente", "Informacion del Sitema", JOptionPane.ERROR_MESSAGE);
       }else{
         res=false;
         con.rollback();
         con.CerrarConexion();
           JOptionPane.showMessageDialog(null,"A ocurrido Algo Inesperado Intenete Nuevamente", "Informacion del Sitema", JOptionPane.ERROR_MESSAGE);
       }if(res){
         // OpRet is set only after a committed delete, so callers can test it instead of comparing
         // Msg.
         con.commit();
         idItem.setOpRet(1);
           }        
          } catch (SQLException ex) {
              Msg=ex.getMessage();
            con.rollback();
          }finally{
           con.CerrarConexion();
          }
         return Msg;
    }
    
    /**
     * The read methods share one pattern: call EjecutaModelView with a view name and the condition
     * as the only argument, then return the model. On an SQLException they log it and return null.
     * The return expression is fully evaluated before the finally block closes the connection.
     */
    public  ListTableModel  SeleccionarCajaTienda(IdCaja idItem) 
           {
              try {
                   // Reads archivo.v_listadoCajatienda, filtered by whatever getCondicion
                   // supplies.
                   return   con.EjecutaModelView("archivo.v_listadoCajatienda", new Object[]{idItem.getCondicion()});
                   }  
              catch (SQLException ex) {
                        Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
                         }finally{
                          con.CerrarConexion();
                  }
                   return null;
           }
    
     /**
      * Reads ventas.v_listar_usuario_caja. The method itself returns null only after logging an
      * SQLException.
      */
     public  ListTableModel  SeleccionarCajaUsuario(IdCaja Id) 
                         {
                try {
                     return   con.EjecutaModelView("ventas.v_listar_usuario_caja", new Object[]{Id.getCondicion()});
                }   catch (SQLException ex) {
                            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
                            }finally{
                             con.CerrarConexion();
                   }
                 return null;
         }
     public  ListTableModel  ListarCajasUsuarios(IdCaja Id) 
        {
            try {
                   // Lists caja control records from ventas.v_listar_control_cajas for the given
                   // condition.
                   return   con.EjecutaModelView("ventas.v_listar_control_cajas", new Object[]{Id.getCondicion()});
                }  
             catch (SQLException ex) {
                                        Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
                                        }
                                        finally{
                    con.CerrarConexion();
                                          }
                return null;
     }
    public  ListTableModel  Seleccionar(IdCaja idItem) 
           {
                  try {
                       // Reads the unprefixed view v_listadoCaja, unlike the schema-qualified
                       // views used by the neighbouring methods.
                       return   con.EjecutaModelView("v_listadoCaja", new Object[]{idItem.getCondicion()});
                       }  
                  catch (SQLException ex) {
                            Logger.getLogger(clsCaja.class.getName()).log(Level.SEVERE, null, ex);
                             }finally{
                              con.CerrarConexion();
                      }
                       return null;
          }

    public  ListTableModel  ListarCajas(IdCaja idItem) 
          {
             try {
                  // ListarCajas and ListarCajas_r read the same view, v_listar_cajas; this one
                  // returns a table model.
                  return   con.EjecutaModelView("v_listar_cajas", new Object[]{idItem.getCondicion()});
                 }  
             catch (SQLException ex) {
                   Logger.getLogger(clsCaja.class.getName()).log(Level.SEVERE, null, ex);
                         }finally{
                   con.CerrarConexion();
             }return null;
          }

    public  ResultSet  ListarCajas_r(IdCaja idItem) 
          {
             try {
                  // Raw ResultSet variant over the same view, built with ListarData instead of
                  // EjecutaModelView; it returns null after logging an SQLException.
                  return   con.ListarData("v_listar_cajas", new Object[]{idItem.getCondicion()});
                 }  
             catch (SQLException ex) {
                   Logger.getLogger(clsCaja.class.getName()).log(Level.SEVERE, null, ex);
                         }finally{
                   con.CerrarConexion();
             }return null;
          }
    
    public  ListTableModel  ListarusuarioCaja(IdCaja idItem)
    {
        try {
                // Reads seguridad.v_listar_usuario_caja, a different schema from the ventas view
                // used by SeleccionarCajaUsuario.
                return   con.EjecutaModelView("seguridad.v_listar_usuario_caja", new Object[]{idItem.getCondicion()});
            }  
        catch (SQLException ex) {
                                    Logger.getLogger(clsCaja.class.getName()).log(Level.SEVERE, null, ex);
                                        }finally{
                                    con.CerrarConexion();
                }
                return null;
    }

    public  ListTableModel  SeleccionarCajaTiendaSucur(IdCaja idItem) 
          {
             try {
                  // Reads archivo.v_listadoCajatiendasucur; the condition string alone decides
                  // which rows come back.
                  return   con.EjecutaModelView("archivo.v_listadoCajatiendasucur", new Object[]{idItem.getCondicion()});
               }   
           catch (SQLException ex) {
                  Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
           }finally{
                   con.CerrarConexion();
            }
              return null;
          }
    
     public  ListTableModel  SeleccionarCajaTiendaSucurEmp(IdCaja idItem)
           {
              try{
                  // Reads archivo.v_listadoCajatiendasucuremp with the same single-condition call.
                  return   con.EjecutaModelView("archivo.v_listadoCajatiendasucuremp", new Object[]{idItem.getCondicion()});
                 }
              catch (SQLException ex)
                 {
                   Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
                 }finally{
                  con.CerrarConexion();
                  }
                  return null;
           }

    public  ListTableModel  ListarControlCaja(IdCaja idItem) 
          {
             try {
                  // Reads operaciones.v_controlcaja.
                  return   con.EjecutaModelView("operaciones.v_controlcaja", new Object[]{idItem.getCondicion()});
                 }
             catch (SQLException ex) {
                                     Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
                                       }finally{
                                      con.CerrarConexion();
                                      }return null;
                  }
    
    public  ListTableModel  v_listar_cajas(IdCaja idItem) 
            {
              try {
                    // Reads operaciones.v_listar_cajas, not the unprefixed v_listar_cajas used by
                    // ListarCajas, despite the matching method name.
                    return   con.EjecutaModelView("operaciones.v_listar_cajas", new Object[]{idItem.getCondicion()});
                  }  
              catch (SQLException ex) {
                      Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
                        }finally{
                      con.CerrarConexion();
                     }return null;
            }
    
    public  ListTableModel  v_listar_tarjetas_credito(IdCaja idItem) 
          {
              try{
                    // Table-model read of operaciones.tarjeta_credito; the next method returns the
                    // same source as a ResultSet.
                    return   con.EjecutaModelView("operaciones.tarjeta_credito", new Object[]{idItem.getCondicion()});
                  }
              catch (SQLException ex) {
                            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
                          }finally{
                             con.CerrarConexion();
                         } return null;
          }
    public  ResultSet  v_listar_tarjetas_credito_r(IdCaja idItem) 
          {
              try{
                    return   con.ListarData("operaciones.tarjeta_credito", new Object[]{idItem.getCondicion()});
                  }
              catch (SQLException ex) {
                            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
                    }finally{
                             con.CerrarConexion();
                      } return null;
          }
    public void closeConnection()
    {
        // Closes the shared connection directly, for callers that finish without calling a data
        // method.
        con.CerrarConexion();
    }
}

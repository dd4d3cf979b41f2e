/*
 * Saves warranty records with their management entries (gestiones) through stored procedures, and
 * reads warranty listings from views. GrabarComponente runs the warranty header procedure, then
 * runs the gestion procedure once per detail row. The warranty id and store for each row come from
 * the header reply when creating, or from the row itself otherwise. GrabarGestion runs only the
 * gestion procedure. Gutil turns each reply into a string array whose element 0 is the status,
 * with "0" meaning success. Both save paths commit only when every call succeeded and roll back
 * otherwise; the connection opened in the constructor is closed in each method's finally block.
 */
package milabex.layerdata.servicios;

import milabex.layerdata.almacen.clsGuiaremision;
import milabex.layerdata.almacen.clsInventarios;
import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.servicios.IdGarantias;
import milabex.layeridentidad.ventas.IdDetalle;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

public class clsGarantias {

    public String Msg;
    /**
     * Shared by all methods; the constructor configures and opens it with the Conexion constants.
     */
    DataSet con;
    private String idcod_pedido;
    /**
     * Converts raw procedure replies into String arrays.
     */
    Gutil format = new Gutil();

    public clsGarantias() {
        Msg = null;
        con = new DataSet();
        con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
        con.Conectarse();
    }
    
    //GRABA LOS DETALLES, ASI COMO SUS DATOS GENERALES Y LAS GESTIONES 
    public Object[] GrabarComponente(IdDetalle Id, IdGarantias IdG, Component comp){
        //Object = {Procedure.result, Procedure.id}
        boolean res = true;
        String[] result = null;
        Object obj = null; 
        try {
            // toSaveGarantias builds the ordered parameter array from the operation, the detail
            // data and the warranty data.
            obj = con.EjecutaProcedurePostgre("SERVICIOS.ISP_GRABAR_GARANTIA", IdG.toSaveGarantias(IdG.getOp(), Id, IdG));
            
            // A null reply becomes {"G-00"}, which matches neither "0" nor "-1" and so falls into
            // the "already exists" branch with that code shown.
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"G-00"};
            }
            
            if (result[0].equals("0")) {
                // Keeps a reference to the header reply, because result is reassigned by each
                // gestion call below.
                String[] cabecera = result;
                //Procede a grabar todos los detalles de Garantias
            if ( Id.getModelDetalle().getRowCount() > 0) {
                for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                    // On create (Op 1) every row is linked to the new warranty; a header reply
                    // {"0","57","T01"} sets idgarantia 57 and store "T01". Otherwise each row
                    // carries its own warranty id in column 3 and its store in column 5. The id
                    // text must parse as an integer, or valueOf throws NumberFormatException.
                    if (IdG.getOp() == 1) {
                        IdG.setIdgarantia(Integer.valueOf(cabecera[1]));
                        IdG.setIdTienda(cabecera[2]);
                    }else{
                        IdG.setIdgarantia(Integer.valueOf(Id.getModelDetalle().getValueAt(i, 3).toString()));
                        IdG.setIdTienda(Id.getModelDetalle().getValueAt(i, 5).toString());
                    }                  
                  // Columns 4, 0, 1 and 6 supply the detail id, process date, gestion text and
                  // user. The same IdG is overwritten for each row before toSaveGestGarantias
                  // reads it.
                  IdG.setIddetalle(Integer.valueOf(Id.getModelDetalle().getValueAt(i, 4).toString()));
                  IdG.setFec_proceso(Id.getModelDetalle().getValueAt(i, 0).toString());
                  IdG.setGestion(Id.getModelDetalle().getValueAt(i, 1).toString());      
                  IdG.setIdusuario(Id.getModelDetalle().getValueAt(i, 6).toString());
                  
                  // GRABA LA GESTION
                  obj = con.EjecutaProcedurePostgre("SERVICIOS.isp_grbar_gestion_Servicio", IdG.toSaveGestGarantias(IdG.getOp()));

                    if (obj != null) {
                        result = format.ConvertToArray(obj);
                    } else {
                        result = new String[]{"G-00"};
                    }

                    // The first gestion whose status is not "0" rolls back the header and all
                    // earlier gestiones and ends the loop.
                    if (result[0].equalsIgnoreCase("0")) {
                        res = true;
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(comp, "Inconsistencia Inesperad "
                                + "\nIntente nuevamente", "Alerta", JOptionPane.WARNING_MESSAGE);
                        break;
                    }           
                  }
                } else {
                    // With no detail rows the header alone is committed.
                    res = true;
                }  
            }else if(result[0].equals("-1")){
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(comp, "Inconsistencia Inesperad "
                            + "\nIntente nuevamente", "Alerta", JOptionPane.WARNING_MESSAGE);
            } else {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(comp, "El nro de Garantia ya existe "
                            + "Codigo de error \n " + result[0], "Alerta", JOptionPane.WARNING_MESSAGE);
            } 
            
            //VERIFICA SI OCURRIO ERROR O ESTA TODO BIEN 
            if (res) {
                // The commit runs once, after the header and all gestiones.
                con.commit();
                Id.setOpRet(1);
            }
            
            
        } catch (SQLException ex) {
            // The returned array then holds only the exception message in place of a status code.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
            
        } finally {
            con.CerrarConexion();
        }
        
        return result;
    }
    
    //GRABA SOLO LAS GESTIONES
    public Object[] GrabarGestion(IdGarantias IdG,Component comp){
      boolean res=true;
      String[] result = null;
      Object obj;
      try {
          obj = con.EjecutaProcedurePostgre("SERVICIOS.isp_grbar_gestion_Servicio", IdG.toSaveGestGarantias(IdG.getOp()));

          if (obj != null) {
              result=format.ConvertToArray(obj);
          } else {
              result=new String[]{"G-00"};
          }
          // Uses the same status mapping as the warranty header: "-1" is an inconsistency and any
          // other non-zero code is shown as an existing number.
          if (result[0].equals("0")) {
            res = true;
          }else if(result[0].equals("-1")){
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(comp, "Inconsistencia Inesperad "
                            + "\nIntente nuevamente", "Alerta", JOptionPane.WARNING_MESSAGE);
          } else {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(comp, "El nro de Garantia ya existe "
                            + "Codigo de error \n " + result[0], "Alerta", JOptionPane.WARNING_MESSAGE);
          }
          if (res) {
            con.commit();
            IdG.setOpRet(1); 
          }  
        } catch (SQLException ex) {
            result=new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
              con.CerrarConexion();
          }
      
      return result;  
    }

    /**
     * Queries the detail view with the item's condition as its only argument and returns null when
     * the query throws.
     */
    public ListTableModel v_listar_det_garantias(IdGarantias Iditem) {
        try {
            return con.EjecutaModelView("servicios.v_listar_det_garantias", new Object[]{Iditem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same pattern, against the warranty list view.
     */
    public ListTableModel v_listar_garantias(IdGarantias Iditem) {
        try {
            return con.EjecutaModelView("servicios.v_listar_garantias", new Object[]{Iditem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    /**
     * Runs the same view as v_listar_garantias, but returns the raw ResultSet from ListarData
     * instead of a table model.
     */
    public ResultSet v_listar_garantias_r(IdGarantias Iditem) {
        try {
            return con.ListarData("servicios.v_listar_garantias", new Object[]{Iditem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
}

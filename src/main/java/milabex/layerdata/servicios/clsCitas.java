/*
 * Saves service appointments and their requirement lines through stored procedures, and reads
 * appointment, client and requirement listings from database views. The constructor opens one
 * DataSet connection that every method shares and closes in its finally block. Grabar first runs
 * the appointment header procedure, then runs the requirement procedure once per detail row; it
 * commits only if the header and every row succeed and rolls back otherwise. When creating, it
 * takes the new appointment and store ids from the header reply. Listing methods pass the caller's
 * filter condition as the single view argument and return a table model, or null on a SQL error.
 */
package milabex.layerdata.servicios;

import milabex.layerdata.almacen.clsGuiaremision;
import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.servicios.IdCitas;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsCitas {

    /**
     * Holds the last reply text of a save, which Grabar also returns: the procedure's status
     * message on normal flow, or the SQLException message on failure.
     */
    public  String Msg=null;
    /**
     * Shared by all methods; the constructor configures and opens it with the Conexion constants.
     */
    DataSet con=new DataSet();
    
    public clsCitas() {
        con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
        con.Conectarse();   
    }

    /**
     * Returns the last procedure reply, so a successful save with detail rows returns the
     * requirement reply "0" rather than the header reply. On success the ids and OpRet 1 are
     * written back into Id for the caller to read.
     */
    public String Grabar(IdCitas Id)
    {
      boolean res=false;
      try {
          // The argument order must match the procedure's parameter list; Op goes first and also
          // decides below whether the ids come from the reply or from Id.
          Msg=con.EjecutaProcedurePostgre
                  ("servicios.sp_grabar_citas",
                  new Object[]{Id.getOp(),
                               Id.getIdcita(),
                               Id.getPlaca(),
                               Id.getModelo(),
                               Id.getFecha_emision(),
                               Id.getLibro_servicio(),
                               Id.getFec_servicio_anterior(),
                               Id.getKm_serv_anterior(),
                               Id.getRecomendacion_serv_anterior(),
                               Id.getTipo_servicio_anterior(),
                               Id.getIdtipo_servicio(),
                               Id.getFec_inicio_problema(),
                               Id.getFrecuencia_problemas(),
                               Id.getLugar_problemas(),
                               Id.getOtros_problesmas(),
                               Id.getDetalle_problema(),
                               Id.getFec_recepcion(),
                               Id.getHora_cepcion(),
                               Id.getIngresa_cliente(),
                               Id.getRecoge_empresa(),
                               Id.getFec_entrega(),
                               Id.getHora_entrega(),
                               Id.getEntrega_en_taller(),
                               Id.getEntrega_en_casa(),
                               Id.getIdtienda(),
                               Id.getEstado(),
                               Id.getIdrutaCli(),
                               Id.getIdcliente(),
                               Id.getIddircliente(),
                               Id.getObservaciones(),
                               Id.getSerieComprobante(),
                               Id.getCorrelativo(),
                               Id.getIdTipComprobante(),
                               Id.getIdtransaccion()});
          String idcita;
          String idtienda;
          if (Id.getOp()==1) {
              // On create (Op 1) the reply packs status, new id and store. For example,
              // "0123;T01[" gives idcita "123" (from index 1 up to ';') and idtienda "T01" (after
              // ';' up to '['). Other operations reuse the ids already held in Id.
              idcita=Msg.substring(1,Msg.indexOf(";"));
              idtienda=Msg.substring(Msg.indexOf(";")+1,Msg.indexOf("["));
          }else{
              idcita=Id.getIdcita();
              idtienda=Id.getIdtienda();
          }
          // Only a leading "0" means the header was saved; any other first character rolls back
          // and shows a warning.
          if (Msg.substring(0,1).equals("0")) {
              // With no detail rows the header alone is committed.
              if (Id.getModelDetalle().getRowCount()>0){
                 for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                     // Each requirement row is linked to the appointment through idcita, so on
                     // create it uses the id parsed from the header reply.
                     Msg=con.EjecutaProcedurePostgre(
                        "servicios.SP_GRABAR_REQUERIMEINTO",
                            new Object[]{Id.getOp(),
                                    Id.getModelDetalle().getValueAt(i, 2).toString(),//idcategoria
                                    Id.getModelDetalle().getValueAt(i, 1).toString(),//descripcion
                                    Id.getFecha_emision(),//fecha emsion
                                    Id.getIdpersonal(),
                                    Id.getModelDetalle().getValueAt(i, 3).toString(),//cantidad
                                    idcita,//numero de cita
                                    Id.getIdtienda(),
                                    Id.getIdusuario()});
                    

                    // Any reply other than "0" stops the loop at that row and rolls back the
                    // header and all earlier rows. "-8" and "-6" only choose a more specific
                    // dialog text, and "-6" reports the number as idtienda-idcita.
                    if (Msg.equals("0")) {
                        res=true;
                    }else if(Msg.equals("-8"))
                    {
                        res=false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null,"Inconsistencia Inesperad al registrar los requerimeintos\n\nNo se realizo ningun proceso\nCodigo : "+Msg, idcita,JOptionPane.ERROR_MESSAGE);
                        break;
                    }
                    else if(Msg.equals("-6"))
                    {
                        res=false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null,"No Exite Ningun Registro de Citas con el Nro : "+idtienda+"-"+idcita+"Codigo : "+Msg, idcita,JOptionPane.ERROR_MESSAGE);
                        break;
                    }else
                    {
                         res=false;
                         con.rollback();
                         con.CerrarConexion();
                         JOptionPane.showMessageDialog(null,"-Codigo : "+Msg,idcita,JOptionPane.ERROR_MESSAGE);
                         break;
                    }
                 }  
              }else
              {
                  res=true;
              }
          }else
          {
              res=false;
              con.rollback();
              con.CerrarConexion();
                JOptionPane.showMessageDialog(null,"No se ha realizado ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);  
          }
          // The commit runs once after all rows, so the appointment and its requirements are kept
          // only if every call succeeded.
          if (res){
              con.commit();
              Id.setOpRet(1); 
              Id.setIdcita(idcita);
              Id.setIdTienda(idtienda);
          }
        }  catch (SQLException ex) {
            // The exception text replaces Msg, so the caller sees it instead of a status code.
            Msg=ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCitas.class.getName()).log(Level.SEVERE, null, ex);
        }finally{con.CerrarConexion();}
      return Msg;  
    }
    
    /**
     * Queries the view with Id's condition as its only argument and returns null when the query
     * throws.
     */
    public ListTableModel v_listar_clentes(IdCitas Id){
      try {
            return con.EjecutaModelView
                ("servicios.v_listar_clentes",
                  new Object[]{Id.getCondicion()});

      } catch (SQLException ex) {
          Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
          return null;
      }finally{con.CerrarConexion();}
    }
    
    /**
     * Same pattern as the client listing, against the appointments view.
     */
    public ListTableModel v_listar_citas(IdCitas Id){
      try {
            return con.EjecutaModelView
                ("servicios.v_listar_citas",
                  new Object[]{Id.getCondicion()});

      } catch (SQLException ex) {
          Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
          return null;
      }finally{con.CerrarConexion();}
    }
    
    /**
     * Same pattern, against the requirements view.
     */
    public ListTableModel v_listar_requerimiento(IdCitas Id){
      try {
            return con.EjecutaModelView
                ("servicios.v_listar_requerimiento",
                  new Object[]{Id.getCondicion()});

      } catch (SQLException ex) {
          Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
          return null;
      }finally{con.CerrarConexion();}
    }
}

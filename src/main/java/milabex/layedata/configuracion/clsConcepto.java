/*
 * Manages concepto records through one DataSet connection opened in the constructor. Insertar
 * checks the status code from sp_SaveUpdateConcepto and commits only on "0"; otherwise it rolls
 * back, closes and shows a dialog. Eliminar commits after any returned status. Seleccionar reads
 * the concepto view into a ListTableModel. Msg holds the latest status or exception message, and
 * every method closes the connection in finally.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdConcepto;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsConcepto
{
   public String Msg=null; 
   DataSet con=new DataSet();
   public clsConcepto()
          {
             con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
             con.Conectarse();
          }

   /**
    * Sends op, code, name, state and user, in that order, to sp_SaveUpdateConcepto. "0" commits
    * and sets OpRet to 1. "1" means the data already exists, "2" reports an update inconsistency,
    * and any other code shows a dialog that includes the code itself.
    */
   public  String Insertar(IdConcepto Idconcept) 
         {
             boolean res=false;
           try 
           {
              Msg=con.EjecutaProcedurePostgre("sp_SaveUpdateConcepto", new Object[]{Idconcept.getOp()
                                                                                   ,Idconcept.getCodigo()
                                                                                   ,Idconcept.getNombre()
                                                                                   ,Idconcept.getEstado()
                                                                                   ,Idconcept.getCod_usuario()});
                // res turns true only for "0", and only then does the commit below run.
                if(Msg.equals("0")) res =true;
                 else if(Msg.equals("1"))
                    {
                    res=false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null,"Datos Ingresado ya Existen", "Informacio", JOptionPane.ERROR_MESSAGE);
                   }else if(Msg.equals("2")){
                     res=false;
                       con.rollback();
                    con.CerrarConexion();
                   JOptionPane.showMessageDialog(null,"A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente", "Informacio", JOptionPane.ERROR_MESSAGE);
                       }else{
                     res=false;
                       con.rollback();
                    con.CerrarConexion();
               // The raw code is appended to the message; for example, a status of "7" appears as
               // "codigo : 7" in the dialog and is also returned.
               JOptionPane.showMessageDialog(null,"Inconsistencia Inesperada \nIntente Nuevamente \n\n codigo : "+Msg, "Informacio", JOptionPane.ERROR_MESSAGE);
            }if(res)
             {
               con.commit();
                // OpRet is set only after a successful commit, so callers can test it instead of
                // Msg.
                Idconcept.setOpRet(1);
             }
            }catch (SQLException ex) {
               Msg=ex.getMessage();
                     con.rollback();
             }finally{
              con.CerrarConexion(); 
                    }
              return Msg;
        }

    public  String Eliminar(IdConcepto idItem)
           {try {
                 // Unlike Insertar, this delete does not inspect the returned code and commits it
                 // as it is.
                 Msg=con.EjecutaProcedurePostgre("sp_deleteConcepto", new Object[]{idItem.getCondicion()});
                  con.commit();
               } catch (SQLException ex) {
                        Msg=ex.getMessage();
                           con.rollback();
                        }finally{
                      con.CerrarConexion();
                      }
               return Msg;
           }

    
    
    public  ListTableModel  Seleccionar(IdConcepto idItem)
            {
              try 
              {
                // Returns the concepto view rows for the condition, or null after logging an
                // SQLException.
                return con.EjecutaModelView("concepto", new Object[]{idItem.getCondicion()});
              } catch (SQLException ex) 
               {
                         Logger.getLogger(clsConcepto.class.getName()).log(Level.SEVERE, null, ex);
               }finally
                     {
                       con.CerrarConexion();
                     }
                       return null;
            }

    public void closeConnection()
    {
        con.CerrarConexion();
    }
}

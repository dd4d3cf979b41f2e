/*
 * Persists and queries personnel through stored procedures and views on one DataSet connection
 * opened in the constructor. InsertarPersonal chains three procedures in one transaction: the
 * personnel row, its table assignments and its store link. Each step runs only when the previous
 * one returned its success code, and the method commits only when all three succeed.
 * UpdatePersonal runs the first two steps the same way. Failures roll back and show a Swing
 * dialog, and the listing methods return a filtered view as a table model, or null after logging
 * an SQLException.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdPersonal;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsPersonal  {
    /**
     * Shared result slot: every procedure call in InsertarPersonal and UpdatePersonal overwrites
     * it, so after a failure it holds the code of the step that failed, not the first step's
     * answer.
     */
    public String Msg =null;
    DataSet con=new DataSet();
    public clsPersonal(){
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
        con.Conectarse();
    }
    /**
     * Seleccionar and Listarpersonal query the same view with the same condition and behave
     * identically.
     */
    public ListTableModel Seleccionar(IdPersonal idItem) {
        try {
            return con.EjecutaModelView("v_listadopersonal",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
           Logger.getLogger(clsPersonal.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
             con.CerrarConexion();
        }

    }
    public ListTableModel Listarpersonal(IdPersonal idItem) {
        try {
            return con.EjecutaModelView("v_listadopersonal",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
           Logger.getLogger(clsPersonal.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
             con.CerrarConexion();
        }

    }
    //Listado de cargo de Ventas

    public ListTableModel v_listar_personal_ventas(IdPersonal Id){
      try
      {
       return con.EjecutaModelView("personal.v_listar_personal_ventas",new Object[]{Id.getCondicion()});
      }
      catch(SQLException ex){
           Logger.getLogger(clsPersonal.class.getName()).log(Level.SEVERE,null,ex);
           return null;
      }finally{
           con.CerrarConexion();
      }

     }
     public ListTableModel SeleccionarPersonalTienda(IdPersonal idItem) {
        try {
            return con.EjecutaModelView("archivo.v_tienda_personal",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
           Logger.getLogger(clsPersonal.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
             con.CerrarConexion();
        }

    }
    //Listamos Las Tablas de un personal para Editar
    public ListTableModel SeleccionarTablas(IdPersonal idItem){
        try {
            return con.EjecutaModelView("v_listadoTablas",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
           Logger.getLogger(clsPersonal.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
             con.CerrarConexion();
        }

    }

    /**
     * Runs only when getOp1() is 1. For any other value no procedure is called and the method
     * returns whatever Msg already held, which is null on a fresh instance.
     */
    public String InsertarPersonal(IdPersonal Idpers){
       boolean resul=false;
        try {
            if(Idpers.getOp1()==1){
                 this.Msg=con.EjecutaProcedurePostgre("sp_saveupdatePersonal",
                                  new Object[]{Idpers.getOp(),Idpers.getCod_personal(),Idpers.getCod_barra(),Idpers.getNombre(),
                                  Idpers.getNom_paterno(),Idpers.getNom_materno(),Idpers.getDireccion(),
                                  Idpers.getFecha_ingreso(),Idpers.getFecha_salida(),Idpers.getDni(),
                                  Idpers.getFec_nac(),Idpers.getEmail(),Idpers.getCarnet_essalud(),
                                  Idpers.getTelefono(),Idpers.getLug_nac(),Idpers.getFech_reingreso(),
                                  Idpers.getPorcent_prod(),Idpers.getNro_hijos(),Idpers.getCarga_fam(),
                                  Idpers.getClav_asisten(),Idpers.getHora_entrada(),Idpers.getHora_salida(),
                                  Idpers.getSituacion_laboral(),Idpers.getCuenta_banc(),Idpers.getCod_afp(),
                                  Idpers.getCod_afp_autogenerado(),Idpers.getRuc(),Idpers.getCod_ubigeo(),Idpers.getEstado(),
                                  Idpers.getCod_usuario(),Idpers.getFoto()});
                // The first procedure answers with a status character followed by the personnel
                // code; a leading "1" means saved. For example, "1P0042" yields cod_personal
                // "P0042", which is written back on Idpers so the next two procedures use it. An
                // empty answer makes substring throw StringIndexOutOfBoundsException, which the
                // SQLException handler does not catch.
                if(Msg.substring(0,1).equals("1")){
                    String cod_personal=Msg.substring(1,Msg.length());
                    Idpers.setCod_personal(cod_personal);
                    this.Msg=con.EjecutaProcedurePostgre("sp_saveupdateasignacion_tab",new Object[]{Idpers.getOp(),
                                                       Idpers.getCod_personal(),Idpers.getCod_area(),
                                                       Idpers.getCod_cargo(),Idpers.getCod_estadcivil(),
                                                       Idpers.getCod_gradintruccion(),Idpers.getCod_lugtrab(),
                                                       Idpers.getCod_profesion(),Idpers.getCod_sexo(),
                                                       Idpers.getCod_turno(),Idpers.getEstado()});
                   System.out.println(this.Msg);
                    // The assignment procedure signals success with "1", whereas the store
                    // procedure below signals it with "0".
                    if(this.Msg.equals("1")){
                        // When getConecion() returns null the store step is skipped and resul
                        // stays false, so nothing is committed or rolled back here before finally
                        // closes the connection.
                        if(con.getConecion()!=null){
                            this.Msg=con.EjecutaProcedurePostgre("archivo.sp_registra_personal_tienda",new Object[]{Idpers.getCod_personal(),Idpers.getIdTienda(),Idpers.getEstado(),Idpers.getDni()});
                            if(this.Msg.equals("0")){
                                resul=true;
                            }else if(this.Msg.equals("-23")){
                                resul=false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null,"Incnsistencia Inesperada.\nDatos ingresado ya estan en el Sistema \n Verifique antes de realizar el proceso de registro","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                            }else{
                                resul=false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null,"Incnsistencia Inesperada.\nEn asignacion de personal por tienda","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                            }
                      }
                    }else{
                        resul=false;
                        JOptionPane.showMessageDialog(null,"No se ha realizado ninguna Operacíon","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                        con.rollback();
                        con.CerrarConexion();
                    }
                  }else if(this.Msg.equals("2")){
                        JOptionPane.showMessageDialog(null,"DNI ya se encuentra asignado","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                        con.rollback();
                        con.CerrarConexion();
                  }else if(this.Msg.equals("3")){
                        JOptionPane.showMessageDialog(null,"Ruc ya se encuentra asignado","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                        con.rollback();
                        con.CerrarConexion();
                   }else if(this.Msg.equals("4")){
                        JOptionPane.showMessageDialog(null,"Nombre y Apellidos ya se encuentra registrado","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                        con.rollback();
                        con.CerrarConexion();
                   }else{
                        JOptionPane.showMessageDialog(null,"Ud.No ha realizado ninguna Operación"+Msg,"INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                        con.rollback();
                        con.CerrarConexion();
                 }
           // All three steps must succeed for this single commit. opRet and flag1 are both set to
           // 1 only then, which gives callers a flag to test instead of parsing Msg.
           if(resul){
              con.commit();
              Idpers.setOpRet(1);
              Idpers.setFlag1(1);
           }
          }
        }catch (SQLException ex) {
                // The exception message replaces Msg, so the caller receives it as the return
                // value; no dialog is shown on this path.
                this.Msg =ex.getMessage();
                con.rollback();
                con.CerrarConexion();
                Logger.getLogger(clsPersonal.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
        }

       return this.Msg;
     }
    /**
     * Unlike InsertarPersonal, this ignores getOp1 and the store step and uses the cod_personal
     * already on Idpers. It also expects the first procedure to answer exactly "1", rather than a
     * "1" prefix followed by a code.
     */
    public String UpdatePersonal(IdPersonal Idpers){
       boolean res=false;
       try {
            this.Msg=con.EjecutaProcedurePostgre("sp_saveupdatePersonal",new Object[]{Idpers.getOp(),
                                                 Idpers.getCod_personal(),Idpers.getCod_barra(),Idpers.getNombre(),
                                                 Idpers.getNom_paterno(),Idpers.getNom_materno(),Idpers.getDireccion(),
                                                 Idpers.getFecha_ingreso(),Idpers.getFecha_salida(),Idpers.getDni(),
                                                 Idpers.getFec_nac(),Idpers.getEmail(),Idpers.getCarnet_essalud(),
                                                 Idpers.getTelefono(),Idpers.getLug_nac(),Idpers.getFech_reingreso(),
                                                 Idpers.getPorcent_prod(),Idpers.getNro_hijos(),Idpers.getCarga_fam(),
                                                 Idpers.getClav_asisten(),Idpers.getHora_entrada(),Idpers.getHora_salida(),
                                                 Idpers.getSituacion_laboral(),Idpers.getCuenta_banc(),  Idpers.getCod_afp(),
                                                 Idpers.getCod_afp_autogenerado(),Idpers.getRuc(),Idpers.getCod_ubigeo(),Idpers.getEstado(),
                                                 Idpers.getCod_usuario(),Idpers.getFoto()});
            if(this.Msg.equals("1")){
               this.Msg=con.EjecutaProcedurePostgre("sp_saveupdateasignacion_tab",new Object[]{Idpers.getOp(),
                    Idpers.getCod_personal(),Idpers.getCod_area(),
                    Idpers.getCod_cargo(),Idpers.getCod_estadcivil(),
                    Idpers.getCod_gradintruccion(),Idpers.getCod_lugtrab(),
                    Idpers.getCod_profesion(),Idpers.getCod_sexo(),
                    Idpers.getCod_turno(),Idpers.getEstado()});
              if(this.Msg.equals("1")){
                res = true ;
              }else{
                 res=false;
                JOptionPane.showMessageDialog(null,"Ud. no ha realizado ninguna Operación","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                con.rollback();
                con.CerrarConexion();
              }
            }else{
                 res=false;
                 JOptionPane.showMessageDialog(null,"No se ha realizado ninguna Operación","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                 con.rollback();
                 con.CerrarConexion();
           }
           // The confirmation dialog is modal and shown before commit, so the commit waits until
           // the user dismisses it. Only flag1 is set on success; opRet is left untouched.
           if(res){
              JOptionPane.showMessageDialog(null, "Proceso de Actualización Realizado con Exito","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
              Idpers.setFlag1(1);
              con.commit();
              

           }
           }catch (SQLException ex) {
                 this.Msg =ex.getMessage();
                 con.rollback();
                 this.Msg =ex.getMessage();
                 Logger.getLogger(clsPersonal.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
           con.CerrarConexion();
        }
       return Msg;
     }


    public ListTableModel SeleccionarPersonalAsignado(IdPersonal idItem) {
        try {
            return con.EjecutaModelView("v_listadopersonalasignado",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
           Logger.getLogger(clsPersonal.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
             con.CerrarConexion();
        }

    }
    /**
     * Reads the vendor list from the ventas schema view; as with every listing method here, an
     * SQLException is logged and yields null.
     */
    public ListTableModel V_LISTAR_VENDEDORES(IdPersonal Id){
        try{
          return con.EjecutaModelView("ventas.V_LISTAR_VENDEDORES",new Object[]{Id.getCondicion()});
        }catch(SQLException ex){
             Logger.getLogger(clsPersonal.class.getName()).log(Level.SEVERE, null, ex);
             return null;
        }finally{
            con.CerrarConexion();
        }
    }

     /**
      * Closes the connection without catching anything; the other methods already close it in
      * their finally blocks.
      */
     public void closeConnection() {
          con.CerrarConexion();
     }

}

/*
 * Saves contacts and guarantors through database stored procedures and links them to a client or
 * supplier, and also reads them back through views. Each save method runs a registration procedure
 * and reads the first character of its reply as a status. It then runs a second procedure that
 * links the person, and commits only when every step returns "0"; any other result rolls back.
 * When registration reports that the person already exists, a Swing dialog asks whether to link
 * that existing person instead, and msjDatos builds the panel that shows the matching rows. Write
 * calls, commits and rollbacks go through con, and the lookup views in those dialogs run through
 * cone. Most methods close con in a finally block, while closeConnection closes both connections.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdContacto;
import milabex.layeridentidad.configuracion.IdProveedor;
import milabex.layeridentidad.sistema.ModelClass;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

public class clsContacto {

    /**
     * Holds the reply of the last save or validate call, or an exception message. Each of those
     * methods overwrites it, and most of them return it.
     */
    public String Msg = null;
    /**
     * Runs the stored procedures, commits or rolls them back, and serves the list methods.
     */
    DataSet con;
    /**
     * Runs only the EjecutaModelView lookups in the existing-contact branches. Apart from
     * closeConnection, nothing in this class closes it.
     */
    DataSet cone;
    /**
     * Turns the Object reply of a procedure into a String array, used in GrabarContactoCliente.
     */
    Gutil Format = new Gutil();

    /**
     * Both connections are opened here with the shared Conexion settings, so each method assumes
     * they were connected at construction time.
     */
    public clsContacto() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
         cone = new DataSet();
         cone.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
         cone.Conectarse();
    }

    /**
     * Saves in two steps, ISP_GRABAR_CONTACTO_EMP and then ISP_GRABAR_CONTACTO_CLIENTE. It returns
     * {"ok"} when both succeed. Otherwise it returns the reply array of the failing step, a
     * fallback code when a step returned null, or a one-element array with the exception message.
     */
    public Object[]GrabarContactoCliente(IdContacto IdC)
    {
        boolean res=true;
        String [] result= null;
        try
        {
           Object obj = null;
           obj = con.EjecutaProcedurePostgre("VENTAS.ISP_GRABAR_CONTACTO_EMP",IdC.toSaveContacto());
           if(obj!=null)
           {
            result = Format.ConvertToArray(obj);
           }else
           {
               // A null reply becomes a fallback code, so the result[0] check below still has an
               // element to read and the caller gets a code back.
               result = new String[]{"I-00"};
           }
           if(result[0].equals("0"))
            {
               // For op 1 the id produced by the first step is in result[1]. It is stored on IdC
               // before the link parameters are built from IdC. Example: a reply of {"0","15"}
               // sets contact id 15.
               if(IdC.getOp()==1) IdC.setIdContacto(result[1]);
               obj = con.EjecutaProcedurePostgre("ventas.ISP_GRABAR_CONTACTO_CLIENTE",IdC.toSaveLinkContactoCliente());
               if(obj!=null)
               {
                    result = Format.ConvertToArray(obj);
               }else
                 {
                     // Same null fallback for the link step, with its own code, so the caller can
                     // tell which step returned nothing.
                     result = new String[]{"DIR-00"};
                  }
               if(result[0].equals("0")){                   
                   res=true;
               }else
               {
                   res=false;
                   con.rollback();
                   con.CerrarConexion();
               }
            }else
             {
                  res=false;
                  con.rollback();
                  con.CerrarConexion();
             }
           // The commit is reached only when both replies start with "0". setOpRet(1) is the
           // success flag that callers can read from IdC.
           if(res){
                 con.commit();
                  IdC.setOpRet(1);
                  result = new String[]{"ok"};
              }
        }catch(SQLException ex)
        {
             // On a SQL error the array carries only the exception message, after the rollback.
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(clsContacto.class.getName()).log(Level.SEVERE, null, ex);
        }finally
         {
            // Runs on every path, so in the failure branches con gets CerrarConexion twice.
            con.CerrarConexion();
         }
        return result;
    }
    /**
     * Registers a contact and links it to a supplier through
     * compras.sp_actulizarDatosContacProveedor. On the direct path the returned Msg is the link
     * reply, "0" on success. In the existing-contact path Msg keeps the registration reply, and
     * the link reply goes into Id through setMsj.
     */
    public String GuardarContactoProveedor(IdContacto Id,IdProveedor idProv){
         boolean res=false;
        try
        {
            // Arguments are op, contact id, name, address, document number and phone. Their order
            // must match the procedure.
            Msg = con.EjecutaProcedurePostgre("sp_registraContacto",
            new Object[]{  Id.getOp(),
                           Id.getIdContacto(),
                           Id.getNom_contact(),
                           Id.getDir_Contact(),
                           Id.getNroDoc_Contact(),
                           Id.getNroTlf_Contact()
                         });
            // For op 1 the code is the text after the status character, for example "042" gives
            // status "0" and code "42". For other ops it is the id already on the contact.
            String Codcontac="";
            if(Id.getOp()==1)Codcontac=Msg.substring(1, Msg.length());
            else Codcontac=Id.getIdContacto();

            // A first character of "0" means registration went through, so the contact is linked
            // at once.
            if(Msg.substring(0,1).equals("0"))
            {
                Msg=con.EjecutaProcedurePostgre("compras.sp_actulizarDatosContacProveedor",
                new Object[]{  Id.getOp(),
                               idProv.getCodigo_proveedor(),
                               Codcontac,
                               Id.getEstado(),
                               Id.getContac_principal()});
                // Link reply "0" succeeds and "1" means the link already exists. Every other reply
                // is treated as an error, and each failing case rolls back and tells the user.
                if(Msg.equals("0"))
                {
                    res=true;
                    System.out.println("Contacto asignado al Cliente Registrado");
                }
                else if(Msg.equals("1"))
                {
                    res=false;
                    JOptionPane.showMessageDialog(null, "Este contacto ya pertenece a este cliente");
                    con.rollback();
                    con.CerrarConexion();
                }
                else
                {
                    res=false;
                    JOptionPane.showMessageDialog(null, "Ha ocurrido un error al momento\n de registrar el contacto\nverifique los Datos");
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            else if(Msg.substring(0,1).equals("1"))
            {
                // Status "1" means the person already exists, and the rest of Msg is that person's
                // id. It is placed in a WHERE clause so cone can fetch the matching rows for the
                // dialog.
                String Condicion = " WHERE idrepresentante = '"+Msg.substring(1,Msg.length())+"' order by idrepresentante";
                ListTableModel tbl = cone.EjecutaModelView("v_listadoContacto", new Object[]{Condicion});
                String msj = "<html>Datos del Contacto ya Existen <br/>\n desea Asignarle a este Proveedor</html> ";
                Object[] opciones = {"Si", "No"};
                // showOptionDialog returns the index of the chosen option, so 0 is "Si". "No" or
                // closing the dialog (-1) takes the else branch.
                int opcion = JOptionPane.showOptionDialog(null, msjDatos(msj,tbl), "INFORMACIÓN DEL SISTEMA",
                                           JOptionPane.YES_NO_OPTION,
                                           JOptionPane.QUESTION_MESSAGE,
                                           null, opciones, "Aceptar");
                if(opcion == 0)
                {
                    // Links using Codcontac, which for op 1 is the same id that was just used in
                    // the lookup.
                    String rvalcli = con.EjecutaProcedurePostgre("compras.sp_actulizarDatosContacProveedor",
                                new Object[]{
                                    Id.getOp(),
                                    idProv.getCodigo_proveedor(),
                                    Codcontac,
                                    Id.getEstado(),
                                    Id.getContac_principal()
                    });
                    // The link reply is kept on Id because Msg, the return value, still holds the
                    // registration reply in this branch.
                    Id.setMsj(rvalcli);
                    if (rvalcli.equals("0"))
                    {
                        System.out.println("Contacto registrado Satisfactoriamente");
                        res = true;
                    } 
                    else 
                    {
                        res=false;
                        System.out.println("No se ha realizado ninguna Operacion interrupcion 4");
                        JOptionPane.showMessageDialog(null, "DATOS DEL CONTATOS YA ESTAN \n REGISTRADOS PARA EL CLIENTE SELECCIONADO");
                        con.rollback();
                        con.CerrarConexion();
                    }

                }else{
                    // Declining rolls back the registration and leaves a prompt on Id to enter a
                    // new contact.
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    Id.setMsj("Ingrese el Nuevo Contacto interrupcion 5");
                }
            }
            else
            {
                // Any other status character is treated as a failure, and nothing is committed.
                res=false;
                con.rollback();
                con.CerrarConexion();
            }
            // Commit, success flag and confirmation dialog happen together, only when res was set
            // by one of the "0" paths above.
            if(res)
            {
               con.commit();
                Id.setOpRet(1);
                 JOptionPane.showMessageDialog(null, "Operacion efectuada con exito");
            }
        }catch (SQLException ex) {

            // On a SQL error the exception message replaces Msg and is returned after the
            // rollback.
            con.rollback();
            con.CerrarConexion();
            res = false;
            Msg = ex.getMessage();
            Logger.getLogger(clsContacto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
           con.CerrarConexion();
        }
        return Msg;
    }
    /**
     * Same flow as GuardarContactoProveedor, but it links the contact to a client. It looks up
     * existing persons in v_listarcontactocliente.
     */
    public String GuardarContacto(IdContacto Id)
    {
        boolean res=false;
        try
        {
            Msg = con.EjecutaProcedurePostgre("sp_registraContacto",
            new Object[]{  Id.getOp(),
                           Id.getIdContacto(),
                           Id.getNom_contact(),
                           Id.getDir_Contact(),
                           Id.getNroDoc_Contact(),
                           Id.getNroTlf_Contact()
                         });
            String Codcontac="";
            if(Id.getOp()==1)Codcontac=Msg.substring(1, Msg.length());
            else Codcontac=Id.getIdContacto();

            if(Msg.substring(0,1).equals("0"))
            {
                // Link arguments here are op, client, contact code, date, status and main-contact
                // flag, in that order.
                Msg=con.EjecutaProcedurePostgre("sp_registracontactocliente_1",
                new Object[]{  Id.getOp(),
                                Id.getIdcliente(),
                                Codcontac,
                                Id.getDate_act(),
                                Id.getEstado(),
                                Id.getContac_principal()});
             

                if(Msg.equals("0"))
                {
                    res=true;
                    System.out.println("Contacto asignado al Cliente Registrado");
                }
                else if(Msg.equals("1"))
                {
                    res=false;
                    JOptionPane.showMessageDialog(null, "Este contacto ya pertenece a este cliente");
                    con.rollback();
                    con.CerrarConexion();
                }
                else
                {
                    res=false;
                    JOptionPane.showMessageDialog(null, "Ha ocurrido un error al momento\n de registrar el contacto\nverifique los Datos");
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            else if(Msg.substring(0,1).equals("1"))
            {
                String Condicion = " WHERE idrepresentante = '"+Msg.substring(1,Msg.length())+"' order by idrepresentante";
                // Rows for the confirmation dialog come through cone. msjDatos shows their second
                // and third columns.
                ListTableModel tbl = cone.EjecutaModelView("v_listarcontactocliente", new Object[]{Condicion});
                String msj = "<html>Datos del Contacto ya Existen <br/>\n desea Asignarle a este Cliente</html> ";
                Object[] opciones = {"Si", "No"};
                int opcion = JOptionPane.showOptionDialog(null, msjDatos(msj,tbl), "INFORMACIÓN DEL SISTEMA",
                                           JOptionPane.YES_NO_OPTION,
                                           JOptionPane.QUESTION_MESSAGE,
                                           null, opciones, "Aceptar");
                if(opcion == 0)
                {
                    // This link call uses a different procedure that takes five arguments with no
                    // op. The date, status and main-contact flag come from Id.
                    String rvalcli = con.EjecutaProcedurePostgre("sp_registraContactoCliente",
                                new Object[]{
                                    Id.getIdcliente(),
                                    Codcontac,
                                    Id.getDate_act(),
                                    Id.getEstado(),
                                    Id.getContac_principal()
                    });
                    // Msg still holds the "1"-prefixed registration reply, so the link result is
                    // only visible through Id.
                    Id.setMsj(rvalcli);
                    if (rvalcli.equals("0"))
                    {
                        System.out.println("Contacto registrado Satisfactoriamente");
                        res = true;
                    } 
                    else 
                    {
                        res=false;
                        System.out.println("No se ha realizado ninguna Operacion interrupcion 4");
                        JOptionPane.showMessageDialog(null, "DATOS DEL CONTATOS YA ESTAN \n REGISTRADOS PARA EL CLIENTE SELECCIONADO");
                        con.rollback();
                        con.CerrarConexion();
                    }

                }else{
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    Id.setMsj("Ingrese el Nuevo Contacto interrupcion 5");
                }
            }
            else
            {
                res=false;
                con.rollback();
                con.CerrarConexion();
            }
            // As in the supplier method, commit happens only after a "0" link reply, and OpRet is
            // set to 1.
            if(res){
               con.commit();
                Id.setOpRet(1);
                 JOptionPane.showMessageDialog(null, "Operacion efectuada con exito");
            }
        }catch (SQLException ex) {
          
            con.rollback(); 
            con.CerrarConexion();
            res = false;
            Msg = ex.getMessage();
            Logger.getLogger(clsContacto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
           con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Branches on op first. Op 1 registers and links to the client. Op 2 only checks the update
     * reply. This method never sets OpRet and shows no success dialog. It returns Msg, which is
     * the link reply on the direct op 1 path and the registration reply otherwise.
     */
    public String InsertarContacto(IdContacto Id) 
    {
        boolean res=false;
        try
        {
            Msg = con.EjecutaProcedurePostgre("sp_registraContacto",
            new Object[]{  Id.getOp(),
                           Id.getIdContacto(),
                           Id.getNom_contact(),
                           Id.getDir_Contact(),
                           Id.getNroDoc_Contact(),
                           Id.getNroTlf_Contact()
                         });
            // Op 1 is the registration path.
            if(Id.getOp()==1) ////opcion 1  es opcion de Registro
            {
                  if(Msg.substring(0,1).equals("0"))
                  {
                      // Set before the link call. It is not replaced when the link fails, so it
                      // does not by itself confirm the link.
                      Id.setMsj("Contacto registrado");
                      String Codcontac=Msg.substring(1, Msg.length());
                        // Links with the five-argument client procedure, and the code comes from
                        // the registration reply.
                        Msg = con.EjecutaProcedurePostgre("sp_registraContactoCliente",
                                   new Object[]{  Id.getIdcliente(),
                                                    Codcontac,
                                                    Id.getDate_act(),
                                                    Id.getEstado(),
                                                    Id.getContac_principal()
                         });
                    System.out.println(Msg);
                   if(Msg.equals("0"))
                   {
                      res=true;
                          System.out.println("Contacto asignado al Cliente Registrado");
                   }
                   else if(Msg.equals("1"))
                   {
                      res=false;
                      JOptionPane.showMessageDialog(null, "Este contacto ya pertenece a este cliente");
                      con.rollback();
                      con.CerrarConexion();
                   }
                   else
                   {
                      res=false;
                      JOptionPane.showMessageDialog(null, "Ha ocurrido un error al momento\n de registrar el contacto\nverifique los Datos");
                      con.rollback();
                      con.CerrarConexion();
                   }                      
                  }
                  else if(Msg.substring(0,1).equals("1"))
                  {
                     // The existing person's id is the text after the "1" status.
                     String Condicion = " WHERE idrepresentante = '"+Msg.substring(1,Msg.length())+"' order by idrepresentante";
                    cone.EjecutaModelView("v_listarcontactocliente", new Object[]{Condicion});
                    String msj="<html>Datos del Contacto ya Existen <br/>\n desea Asignarle a este Cliente</html> ";
                     Object[] opciones = {"Si", "No"};
                    // This dialog shows only the HTML text, not a table of the matching rows.
                    int opcion = JOptionPane.showOptionDialog(null, msj, "INFORMACI\u00c3\u201cN DEL SISTEMA",
                                     JOptionPane.YES_NO_OPTION,
                                     JOptionPane.QUESTION_MESSAGE,
                                     null,
                                     opciones,
                                     "Aceptar");
                    if(opcion == 0)
                    {                  
                   // The id is taken again from the registration reply, so it links the person
                   // already in the database.
                   String Codcontac=Msg.substring(1, Msg.length());
                   String rvalcli = con.EjecutaProcedurePostgre("sp_registraContactoCliente",
                                     new Object[]{
                                                Id.getIdcliente(),
                                                Codcontac,
                                                Id.getDate_act(),
                                                Id.getEstado(),
                                                Id.getContac_principal()
                               });
                    // The link reply is stored on Id, and Msg keeps the registration reply.
                    Id.setMsj(rvalcli);
                    if (rvalcli.equals("0")) 
                    {
                        System.out.println("Contacto registrado Satisfactoriamente");
                        res = true;
                     } else 
                    {
                        res=false;
                        System.out.println("No se ha realizado ninguna Operacion interrupcion 4");
                        JOptionPane.showMessageDialog(null, "No se Realizo Ninguna operaci\u00c3\u00b3n");
                        con.rollback();
                        con.CerrarConexion();
                    }
                  }else{
                     res=false;
                    con.rollback();
                    con.CerrarConexion();
                    Id.setMsj("Ingrese el Nuevo Contacto interrupcion 5");
                 }
                  }
                  else {
                    // An unknown status is copied to Id for display and rolled back.
                    Id.setMsj(Msg);
                    con.rollback();
                    con.CerrarConexion();
                    res=false;
                  }
                
            }
            else  if (Id.getOp() == 2) /////si la opcion es igual a 2 entonses es para Actualizar
            {
                if (Msg.equals("0")) 
                {
                    System.out.println("Actualizado datos del Contacto");
                    res = true;
                } 
                else if (Msg.equals("0")) 
                {
                    System.out.println("A ocurrido un error al recibir el codigo del Contacto ");
                    con.rollback();
                    con.CerrarConexion();
                }
                else 
                {
                    // Any reply other than "0" rolls back.
                    System.out.println("A ocurrido un error durante el proceso de actualizacion del Contacto");
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            // For op values other than 1 and 2, no branch sets res, so nothing is committed and
            // only the finally close runs.
            if(res){
                con.commit();
               System.out.println("Realizando proceso del contacto");
            }
        }catch (SQLException ex) {
            // The exception message becomes the return value. Nothing is logged on this path.
            Msg=ex.getMessage();
            con.rollback();
            con.CerrarConexion();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }
    
    
    /**
     * Registers a guarantor using the guarantor fields of Id and links it to the client through
     * sp_registrarAvalCliente. Msg is set from the registration reply and is not reassigned
     * afterwards, so the method returns that reply or an exception message. The link outcome shows
     * only through Id's message and the dialogs.
     */
    public String InsertaGarante(IdContacto Id)
    {
        boolean res = false;
        try
        {
           // Six arguments, the same shape as the contact calls: op, guarantor id, name data,
           // address, document number and phone.
           String idcontac = con.EjecutaProcedurePostgre("sp_registraContacto", new Object[]{
                Id.getOp(),       
                Id.getIdAval(),
                Id.getDatos(),
                Id.getDirAval(),
                Id.getNroDocumento(),
                Id.getTlfGarante()
            });
            Msg = idcontac;
            // The first message on Id is the raw reply, and later branches overwrite it.
            Id.setMsj(Msg);
            if(Id.getOp()==1)//////codigo de registro de Garante (AVAL)
            {
                if(idcontac.substring(0, 1).equals("0"))
                {
                    Id.setMsj("Bien");
                    // For op 1 with status "0", the new guarantor's code is the text after the
                    // status character.
                    String Codcontac=idcontac.substring(1, idcontac.length());
                    // Arguments are guarantor code and client, in that order.
                    String rvalcli=con.EjecutaProcedurePostgre("sp_registrarAvalCliente", new Object[]
                        {
                            Codcontac,
                            Id.getIdcliente()
                  });
                   if(rvalcli.equals("0"))
                   {
                      res=true;
                       System.out.println("Restrando el aval al cliente");
                   }
                   else
                   {
                       res=false;
                       // On link failure the procedure's own reply text is shown to the user.
                       JOptionPane.showMessageDialog(null, rvalcli);
                       con.rollback();
                       con.CerrarConexion();
                   }

                }
                else if(idcontac.substring(0, 1).equals("1"))
                {
                    // Status "1": the guarantor already exists, and the rest of the reply is its
                    // id.
                    String Condicion = " WHERE idrepresentante = '"+idcontac.substring(1, idcontac.length())+"' order by idrepresentante";
                   cone.EjecutaModelView("v_listarcontactocliente", new Object[]{Condicion});
                   String msj = "<html>Datos del Garante ya Existen <br/>\n desea Asignarle a este Cliente </html>";
                   Object[] opciones = {"Si", "No"};
                   int opcion = JOptionPane.showOptionDialog(null, msj, "INFORMACION DEL SISTEMA",
                                    JOptionPane.YES_NO_OPTION,
                                    JOptionPane.QUESTION_MESSAGE, 
                                    null, opciones, "Aceptar");
                   if (opcion == 0)
                   {
                       // The id is trimmed before linking, which the direct-path call above does
                       // not do.
                       String Codcontac=idcontac.substring(1, idcontac.length());
                       String rvalcli=con.EjecutaProcedurePostgre("sp_registrarAvalCliente", new Object[]{
                                                                                                  Codcontac.trim(),
                                                                                                  Id.getIdcliente() });
                        Id.setMsj("Inicia confirmaci\u00c3\u00b3n de registro");
                        // Replaces the message set just before, so Id ends up holding the link
                        // reply.
                        Id.setMsj(rvalcli);
                        if (rvalcli.equals("0")) 
                        {
                            res = true;
                           System.out.println("Garante asignado satisfactoriamente \n al Clientes");
                        }
                        else 
                        {
                          System.out.println("No se Ha realizado ninguna operacion Al asignar el garante");
                          JOptionPane.showMessageDialog(null, "No se ha realizado ninguna operacion \n al momento de asignar el Garante");
                          con.rollback();
                          con.CerrarConexion();
                          res=false;
                       }
                   }else {
                      // Declining rolls back and prompts for a new guarantor.
                      con.rollback();
                      con.CerrarConexion();
                      Id.setMsj("Ingrese el Nuevo Garante");
                      res = false;
                     }

                }
                else
                {
                    // Any other status is kept on Id and rolled back.
                    Id.setMsj(idcontac);
                    con.rollback();
                    con.CerrarConexion();
                    res=false;
                }
           }
            else if(Id.getOp()==2)//codigo para actualizar datos del Garante (Operacion 2)
            {
                 // Op 2 updates guarantor data, and only an exact "0" commits.
                 if (idcontac.equals("0"))
                 {
                     System.out.println("Actualizado datos del Garante");
                    res = true;
                } 
                else if (idcontac.equals("0"))
                 {
                    System.out.println("A ocurrido un error al recibir el codigo del Garante ");
                   con.rollback();
                   con.CerrarConexion();
                } 
                else
                 {
                   System.out.println("A ocurrido un error durante el proceso de actualizacion del garante");
                   con.rollback();
                   con.CerrarConexion();
                }
            }
                // Commits only when a "0" link or update reply set res.
                if(res){
                con.commit();
               System.out.println("Realizando proceso del contacto");
            }
        }catch (SQLException ex) 
        {
            // The catch only rolls back and the finally block closes con, which is the only close
            // call on this path.
            Msg=ex.getMessage();
            con.rollback();
        } finally 
        {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Registers a guarantor with the full set of personal, job and spouse data. It links the
     * guarantor through sp_registraravalcliente_1, or, when the person already exists and the user
     * agrees, through sp_registrarAvalCliente. It returns Msg, which holds the registration reply,
     * the exists-branch link reply, or an exception message.
     */
    public String GuardarAval(IdContacto Id) {
        boolean res = false;
        try {
            // Passes 28 values, from op and guarantor id through the spouse fields to marital
            // status and housing situation. The order must match what the procedure expects.
            Msg = con.EjecutaProcedurePostgre("sp_registraContacto",
                    new Object[]{  Id.getOp(),
                                   Id.getIdAval(),
                                   Id.getDatos(),
                                   Id.getDirAval(),
                                   Id.getNroDocumento(),
                                   Id.getTlfGarante(),
                                   Id.getLocalidad(),
                                   Id.getCentro_trabajo(),
                                   Id.getRpm(),
                                   Id.getRpc(),
                                   Id.getCelular(),
                                   Id.getIng_mensual(),
                                   Id.getOcupacion(),
                                   Id.getDir_trabajo(),
                                   Id.getTrabj_actual(),
                                   Id.getIddistrito(),
                                   Id.getAntiguedad_aval(),
                                   Id.getCargo_aval(),
                                   Id.getEdad_aval(),
                                   Id.getDni_conyugue(),
                                   Id.getNom_conyuge(),
                                   Id.getTrabajo_conyugue(),
                                   Id.getCargo_conyugue(),
                                   Id.getIng_mensual_conyugue(),
                                   Id.getTelefono_conyugue(),
                                   Id.getAntiguedad_conyugue(),
                                   Id.getEstadocivil(),
                                   Id.getSISTUACION_VIVIENDA()
                       });
            String Codcontac = "";
             // For op 1 the code comes from the reply after the status character. For other ops it
             // is the guarantor id already set on Id.
             if(Id.getOp()==1) Codcontac=Msg.substring(1, Msg.length());
            else Codcontac=Id.getIdAval();
            if (Msg.substring(0, 1).equals("0")) 
            {
                 // The link takes op, code and client, so the procedure itself receives whether
                 // this is a new record or an update.
                 String rvalcli=con.EjecutaProcedurePostgre("sp_registraravalcliente_1", new Object[]{
                Id.getOp(),
                Codcontac,
                Id.getIdcliente()});
                if (rvalcli.equals("0")) 
                 {
                    res = true;
                    System.out.println("Restrando el aval al cliente");
                 }
                else 
                 {
                     res=false;
                    JOptionPane.showMessageDialog(null, rvalcli);
                    con.rollback();
                    con.CerrarConexion();
                 }

            } 
            else if (Msg.substring(0, 1).equals("1")) 
            {
                String Condicion = " WHERE idrepresentante = '" + Msg.substring(1, Msg.length()) + "' order by idrepresentante";
                 cone.EjecutaModelView("v_listarcontactocliente", new Object[]{Condicion});
                String msj = "<html>Datos del Garante ya Existen <br/>\n desea Asignarle a este Cliente </html>";
                Object[] opciones = {"Si", "No"};
                int opcion = JOptionPane.showOptionDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        opciones, "Aceptar");
                if (opcion == 0) 
                    {
                    // The reply replaces Msg here, so in this branch the method returns the link
                    // result: "0" on success.
                    Msg=con.EjecutaProcedurePostgre("sp_registrarAvalCliente",
                            new Object[]{
                        Codcontac.trim(),
                        Id.getIdcliente() });
                    if (Msg.equals("0")) 
                    {
                        res = true;
                        System.out.println("Garante asignado satisfactoriamente \n al Clientes");
                    } else 
                    {
                        System.out.println("No se Ha realizado ninguna operacion Al asignar el garante");
                        JOptionPane.showMessageDialog(null, "No se ha realizado ninguna operacion \n al momento de asignar el Garante");
                        con.rollback();
                        con.CerrarConexion();
                        res=false;
                    }
                } else 
                {
                    res=false;
                    con.rollback();
                    con.CerrarConexion();
                    Id.setMsj("Ingrese el Nuevo Garante");
                }
                
            } 
            else 
            {
                con.rollback();
                con.CerrarConexion();
                res = false;
            }
            // setOpRet(1) is recorded before the commit, followed by the success dialog.
            if (res)
            {
               Id.setOpRet(1);
                con.commit();
                 JOptionPane.showMessageDialog(null, "Proceso efectuado con exito ");
                System.out.println("Realizando proceso del contacto");
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Asks sp_ValidaContacto_Emp about a document number for the given op. It commits and returns
     * the procedure's reply as is, or the exception message, and closes con afterwards.
     */
    public String ValidaContacto(IdContacto Id)
    {
        try {
            Msg=con.EjecutaProcedurePostgre("sp_ValidaContacto_Emp", new Object[]{Id.getOp(), Id.getNro_documento()});
            con.commit();
        } catch (SQLException ex) {
          Msg=ex.getMessage();
          con.rollback();
        }
        finally{
            con.CerrarConexion();
        }
       return Msg;
    }

     /**
      * Returns rows of v_listarcontactocliente filtered by the condition string on Id, or null on
      * a SQL error. Unlike the ListTableModel methods below, no CerrarConexion call follows here.
      */
     public ResultSet ListarData(IdContacto Id)
    {
        try
        {
           return con.ListarData("v_listarcontactocliente",new Object[]{Id.getCondicion()});
        }
        catch (SQLException ex)
        {
           Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } 
    return null;
}
     
 /**
  * Builds a table model from v_listarcontactocliente using Id's condition. The finally close runs
  * after the return value has been computed, and the method returns null on a SQL error.
  */
 public ListTableModel SeleccionarView(IdContacto Id) 
     {
        try {
           return con.EjecutaModelView("v_listarcontactocliente", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
     
     /**
      * Same as SeleccionarView but reads contacto_emp.
      */
     public ListTableModel Seleccionar(IdContacto Id)
     {
        try{
           return con.EjecutaModelView("contacto_emp", new Object[]{Id.getCondicion()});
         }catch(SQLException ex){
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
        }
         return null;
    }
      /**
       * Same pattern for v_listadoContacto, the view the supplier dialog also uses.
       */
      public ListTableModel SeleccionarContacto(IdContacto idItem) {
        try {
            return con.EjecutaModelView("v_listadoContacto", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
            Logger.getLogger(clsContacto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Builds the dialog body: the HTML message in an etched label at the top and a scrolling
     * two-column table in the centre. The four fields are replaced with new components on every
     * call.
     */
    private JPanel msjDatos(String msj,ListTableModel tbl) 
    {
        jPanel100 = new JPanel();
        jScrollPane100 = new JScrollPane();
        jTable100 = new JTable();
        jLabel100 = new JLabel();


        jPanel100.setPreferredSize(new Dimension(300, 200));
        jPanel100.setLayout(new BorderLayout());

        jScrollPane100.setPreferredSize(new Dimension(300, 200));

        String Condicion = " order by idrepresentante";
   
       
             ModelClass  modelo=new ModelClass();
             modelo.addColumn("Nro Doc");
             modelo.addColumn("Cliente");
            // Copies columns 1 and 2 of each lookup row into the two display columns. A lookup
            // with no rows leaves an empty table under the message.
            for(int i=0;i<tbl.getRowCount();i++)
            {
                modelo.addRow(new Object[]{tbl.getValueAt(i, 1),tbl.getValueAt(i, 2)});
            }
             jTable100.setModel(modelo);
             // The two widths add up to 300, the preferred width of the panel and scroll pane.
             jTable100.getColumnModel().getColumn(0).setPreferredWidth(100);
             jTable100.getColumnModel().getColumn(1).setPreferredWidth(200);
            jScrollPane100.setViewportView(jTable100);

            jPanel100.add(jScrollPane100, BorderLayout.CENTER);

            jLabel100.setText(msj);
            jLabel100.setBorder(BorderFactory.createEtchedBorder());
            // In BorderLayout the top area uses only the preferred height, 30, and the label is
            // stretched to the panel's width.
            jLabel100.setPreferredSize(new Dimension(20, 30));
            jPanel100.add(jLabel100, BorderLayout.PAGE_START);

    return jPanel100;

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel100;
    /**
     * Hold the components of the most recent msjDatos panel.
     */
    private JPanel jPanel100;
    private JScrollPane jScrollPane100;
    private JTable jTable100;
    // End of variables declaration//GEN-END:variables

      public void closeConnection() {
         // The only method that closes cone as well as con. Call it when this object is no longer
         // needed.
         con.CerrarConexion();
         cone.CerrarConexion();
    }
     
}

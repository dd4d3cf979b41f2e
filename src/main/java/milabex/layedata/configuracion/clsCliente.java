/*
 * Client records are saved and read through stored procedures and views, with Swing dialogs
 * reporting each outcome. Each instance connects once, in its constructor, through a DataSet held
 * in the con field that every method uses. Write methods call procedures with
 * EjecutaProcedurePostgre and read the reply string, whose first character or whole value is a
 * status ("0" means success). On success they commit; on failure they roll back, close the
 * connection and usually show a message. Read methods pass the identity object's condition to a
 * view through EjecutaModelView and return the rows, or null after an SQLException. Most methods
 * close the connection in a finally block, so a second call on the same instance depends on how
 * DataSet handles a closed connection.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.ventas.clsSocitudCredito;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.configuracion.IdContacto;
import milabex.layeridentidad.configuracion.IdRuta;
import milabex.layeridentidad.sistema.IdSistema;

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

import milabex.layeridentidad.sistema.ModelClass;

public class clsCliente {

    /**
     * Holds the last procedure reply or exception message written by RegistroBasicoClientes,
     * InsertarCliente, GuaradRLieneaCredito, RegistrardirClient or InsertaClinteMigracion. It is
     * an instance field, so a method that does not assign it on a given path returns the value
     * left by the previous call (null on a fresh instance).
     */
    public String Msg = null;
    /**
     * Connection wrapper shared by every method; its transaction is committed or rolled back by
     * the write methods and closed by CerrarConexion.
     */
    DataSet con;
    /**
     * Used only by GrabarClientes to turn the procedure's Object reply into a String array.
     */
    Gutil Format = new Gutil();

    /**
     * Credentials and driver come from the static Conexion settings; setDatos must run before
     * Conectarse so the connection uses them.
     */
    public clsCliente() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Returns the Op2 flag carried by the identity object, with no database access.
     */
    public int evaluaContacto(IdCliente Id) {
        int r = 0;
        r = Id.getOp2();
        return r;
    }

    /**
     * Saves a client and then its basic address in one transaction, committing only if both
     * procedures return status "0". The result array holds the status at index 0, the new client
     * id at index 1 for op 1, and the message to show at the last index. It returns {"ok"} on
     * success, the failing reply array on a status error, or a single-element array with the
     * SQLException message.
     */
    public Object[] GrabarClientes(IdCliente IdCli) {
        boolean res = true;
        String[] result = null;
        try {
            Object obj = null;
            obj = con.EjecutaProcedurePostgre("nort_ventas.ISP_GRABAR_CLIENTES", IdCli.toGrabarCliente());
            // A null reply becomes the one-element code "I-00"; its index 0 is not "0", so the
            // error branch runs and result[length - 1], which is also index 0, is the text shown.
            if (obj != null) {
                result = Format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                // For op 1 the procedure returns the generated id at index 1. It is stored on
                // IdCli before the address step because toSaveDireCliente reads the client data
                // from IdCli.
                if (IdCli.getOp() == 1) {
                    IdCli.setIdcliente(result[1]);
                }
                obj = con.EjecutaProcedurePostgre("ventas.ISP_GRABAR_DIREC_BASICA_CLIENTE", IdCli.toSaveDireCliente(IdCli));
                if (obj != null) {
                    result = Format.ConvertToArray(obj);
                } else {
                    // A null reply from the address procedure becomes "DIR-00", which takes the
                    // rollback branch just like a non-zero status.
                    result = new String[]{"DIR-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    res = false;
                    // Rolling back before the dialog discards the client row saved in the first
                    // step, so a failed address leaves no client behind.
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null, result[result.length - 1], "", JOptionPane.ERROR_MESSAGE);
                }
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, result[result.length - 1], "", JOptionPane.ERROR_MESSAGE);
            }
            // res starts true and is only cleared on a failure path, so it reaches this commit
            // only after both replies were "0".
            if (res) {
                con.commit();
                // OpRet 1 signals success to the caller through IdCli, alongside the {"ok"}
                // result.
                IdCli.setOpRet(1);
                result = new String[]{"ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsSocitudCredito.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Updates a client's address and extended details through sp_grabar_direc_cliente. An exact
     * reply of "0" sets the message and commits; "1" rolls back silently; any other reply shows an
     * error dialog and rolls back. Nothing is returned, so callers learn of success only through
     * Id's message.
     */
    public void ActualizaDireccion(IdCliente Id, IdRuta IdRut) {
        try {
            boolean res = false;
            // The fifteen values are positional: their order must match the procedure's
            // parameters, and the same order is used by the address step of InsertarCliente.
            String msdir = con.EjecutaProcedurePostgre("sp_grabar_direc_cliente", new Object[]{Id.getOp(), Id.getIdDirCliente(), Id.getIdGenerico(), Id.getIdcliente(), Id.getDirCliente(), Id.getEstado(), Id.getReferencias(), Id.getOCUPACION(), Id.getProfecion(), Id.getEdad(), Id.getTRABAJO_ACTUAL(), Id.getDIRECCION_TRABAJO(), Id.getCargo(), Id.getAntiguedad(), Id.getSISTUACION_VIVIENDA()});
            if (msdir.equals("0")) {
                res = true;
                Id.setMsj("Direccion Registrada");
            } else if (msdir.equals("1")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
            } else {
                JOptionPane.showMessageDialog(null, "A ocurrido un erro durante el proceso de actualizacion de la direccion");
                con.rollback();
                con.CerrarConexion();
                res = false;
            }
            if (res) {
                con.commit();
            }
        } catch (SQLException ex) {
            con.rollback();
            Logger.getLogger(clsCliente.class.getName()).log(Level.SEVERE, null, ex);
            // The SQL error code, state, iterator and message are printed to standard output in
            // addition to the logger entry.
            System.out.println(ex.getErrorCode());
            System.out.println(ex.getSQLState());
            System.out.println(ex.iterator());
            System.out.println(ex.getMessage());
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Sends the full set of client fields to sp_operacionesClientes; an exact reply "0" commits
     * and shows a success dialog, any other reply rolls back and shows an error. getTipopersona is
     * passed at two positions, and both are part of the positional contract with the procedure.
     */
    public void ActualizarCliente(IdCliente Id) {
        try {
            String idcli = con.EjecutaProcedurePostgre("sp_operacionesClientes", new Object[]{Id.getOp(), Id.getIdcliente(), Id.getNro_documento(), Id.getNombre(), Id.getEmail(), Id.getWeb(), Id.getDate_act(), Id.getIdtipcliente(), Id.getIdcategoria(), Id.getTipopersona(), Id.getConcientizado(), Id.getAgenteperceptor(), Id.getIdaval(), Id.getDeuda_confidencial(), Id.getIdactividad(), Id.getIdtipocumento(), Id.getIdruta(), Id.isEstate(), Id.getTelefono(), Id.getCodigo_ref(), Id.getEstadocivil(), Id.getTipopersona(), Id.getSexo(), Id.getNO_APTO_CREDIO(), Id.getCoPropietario()});
            if (idcli.equals("0")) {
                con.commit();
                JOptionPane.showMessageDialog(null, "PROCESO DE ACTUALIZACION \n EFECTUADO CON EXITO");
            } else {
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, " A OCURRIDO UN ERROR DURANTE \n EL PROCESO DE ACTUALIZACION ");
            }
        } catch (SQLException ex) {
            Logger.getLogger(clsCliente.class.getName()).log(Level.SEVERE, null, ex);
            con.rollback();
            con.CerrarConexion();
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Registers a client and one address in one transaction and returns the last procedure reply,
     * or the SQLException message. The client reply holds a one-character status followed by the
     * new client code, e.g. "0125" gives status "0" and code "125". Status "1" means the client
     * exists and status "2" means the RUC is already linked; both roll back, and only "1" shows a
     * dialog. On success OpRet becomes 1 and the client id is set to the code; otherwise OpRet is
     * 0.
     */
    public String RegistroBasicoClientes(IdCliente Id, IdContacto Idc, IdRuta IdRut) {
        try {
            String codcli = null;
            // This call sends only the first twenty client fields, fewer than ActualizarCliente
            // and InsertarCliente pass to the same procedure name.
            Msg = con.EjecutaProcedurePostgre("sp_operacionesClientes", new Object[]{Id.getOp(), Id.getIdcliente(), Id.getNro_documento(), Id.getNombre(), Id.getEmail(), Id.getWeb(), Id.getDate_act(), Id.getIdtipcliente(), Id.getIdcategoria(), Id.getTipopersona(), Id.getConcientizado(), Id.getAgenteperceptor(), Id.getIdaval(), Id.getDeuda_confidencial(), Id.getIdactividad(), Id.getIdtipocumento(), Id.getIdruta(), Id.isEstate(), Id.getTelefono(), Id.getCodigo_ref()});
            boolean res = false;
            // substring(0, 1) needs a non-empty reply; an empty string would throw
            // StringIndexOutOfBoundsException, which the SQLException handler does not catch.
            if (Msg.substring(0, 1).equals("0")) {
                codcli = Msg.substring(1, Msg.length());
                // Integer.valueOf turns the code after the status into a number for the address
                // procedure; a non-numeric remainder throws NumberFormatException, which is not
                // caught here.
                Msg = con.EjecutaProcedurePostgre("sp_registrarDireccionCliente", new Object[]{Id.getOp(), Id.getIdDirCliente(), IdRut.getCodigo(), Integer.valueOf(codcli), Idc.getDireccion(), Id.getEstado()});
                // The address reply must be exactly "0"; any other value is reported as the client
                // already being registered at this address.
                if (Msg.equals("0")) {
                    res = true;
                    Id.setMsj("Direccion Registrada");
                } else {
                    JOptionPane.showMessageDialog(null, "El Cliente ya esta registrado en esta Dirección");
                    con.rollback();
                    con.CerrarConexion();
                    res = false;
                }
            } else if (Msg.substring(0, 1).equals("1")) {
                Id.setMsj("Cliente ya Existe");
                JOptionPane.showMessageDialog(null, "El Cliente ya existe");
                Id.setMsj("Cliente ya Existe");
                con.rollback();
                con.CerrarConexion();
                res = false;
            } else if (Msg.substring(0, 1).equals("2")) {
                Id.setMsj("El número de RUC ya esta asociado a un cliente");
                con.rollback();
                con.CerrarConexion();
                res = false;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Ha ocurrido un error durante el proceso");
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
                Id.setIdcliente(codcli);
            } else {
                Id.setOpRet(0);
            }
        } catch (SQLException ex) {
            con.rollback();
            Msg = ex.getMessage();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Saves a client and, depending on flags, a guarantor (Op1), an address (Op3), a contact (Op4)
     * and a credit line (Op5), all in one transaction. The client reply has a status character
     * followed by the new client code. Each optional step overwrites res with its own outcome, so
     * the final commit follows the last step that ran. Later steps run only while
     * con.getConecion() returns non-null. The outcome reaches the caller through OpRet and Msj.
     */
    public String InsertarCliente(IdCliente Id, IdContacto Idc, IdRuta IdRut) {
        try {
            String idcli = con.EjecutaProcedurePostgre("sp_operacionesClientes", new Object[]{Id.getOp(), Id.getIdcliente(), Id.getNro_documento(), Id.getNombre(), Id.getEmail(), Id.getWeb(), Id.getDate_act(), Id.getIdtipcliente(), Id.getIdcategoria(), Id.getTipopersona(), Id.getConcientizado(), Id.getAgenteperceptor(), Id.getIdaval(), Id.getDeuda_confidencial(), Id.getIdactividad(), Id.getIdtipocumento(), Id.getIdruta(), Id.isEstate(), Id.getTelefono(), Id.getCodigo_ref(), Id.getEstadocivil(), Id.getTipopersona(), Id.getSexo(), Id.getNO_APTO_CREDIO(), Id.getCoPropietario()});

            boolean res = false;
            // The status character decides the branch: "0" created, "1" client exists, "2" RUC
            // already linked, anything else is a general error.
            if (idcli.substring(0, 1).equals("0")) {
                if (Id.getOp1() == 1) {
                    // Registers the guarantor as a contact. Its reply is a status character and a
                    // contact code; "0" means the contact is new.
                    String idcontac = con.EjecutaProcedurePostgre("sp_registraContacto", new Object[]{Id.getOp(), Idc.getIdAval(), Idc.getDatos(), Idc.getDirAval(), Idc.getNroDocumento(), Idc.getTlfGarante()});
                    if (idcontac.substring(0, 1).equals("0")) {
                        Id.setMsj("Bien");
                        // The client code after the status character is parsed to int, e.g. "0125"
                        // gives 125; a non-numeric remainder throws NumberFormatException.
                        int codcli = Integer.parseInt(idcli.substring(1, idcli.length()));
                        String Codcontac = idcontac.substring(1, idcontac.length());
                        String rvalcli = con.EjecutaProcedurePostgre("sp_registrarAvalCliente", new Object[]{Codcontac, codcli});
                        if (rvalcli.equals("0")) {
                            res = true;
                            System.out.println("Restrando el aval al cliente");
                        } else {
                            res = false;
                            JOptionPane.showMessageDialog(null, rvalcli);
                            con.rollback();
                            con.CerrarConexion();
                        }
                    } else if (idcontac.substring(0, 1).equals("1")) {
                        // The representative id is placed between quotes in a WHERE clause that is
                        // handed to the view as text.
                        String Condicion = " WHERE idrepresentante = '" + idcontac.substring(1, idcontac.length()) + "' order by idrepresentante";
                        ListTableModel tbl = con.EjecutaModelViewOpen("v_listarcontactocliente", new Object[]{Condicion});
                        String msj = "<html>Datos del Garante ya Existen <br/>\n desea Asignarle a este Cliente </html>";
                        Object[] opciones = {"Si", "No"};
                        // showOptionDialog returns the index of the chosen option, so "Si" (index
                        // 0) equals OK_OPTION (0). "No" returns 1 and closing the dialog returns
                        // CLOSED_OPTION (-1); both take the else branch.
                        int opcion = JOptionPane.showOptionDialog(null, msjDatos(msj, tbl), "INFORMACIÓN DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Aceptar");
                        if (opcion == JOptionPane.OK_OPTION) {
                            int codcli = Integer.parseInt(idcli.substring(1, idcli.length()));
                            String Codcontac = idcontac.substring(1, idcontac.length());
                            // The existing contact code is trimmed before linking, which the
                            // new-contact path above does not do.
                            String rvalcli = con.EjecutaProcedurePostgre("sp_registrarAvalCliente", new Object[]{Codcontac.trim(), codcli});
                            Id.setMsj("Inicia confirmación de registro");
                            // The message is overwritten at once with the raw link reply, so the
                            // previous setMsj text is never seen by the caller.
                            Id.setMsj(rvalcli);

                            if (rvalcli.equals("0")) {
                                res = true;
                                System.out.println("Garante asignado satisfactoriamente \n al Clientes");
                            } else {
                                System.out.println("No se Ha realizado ninguna operacion Al asignar el garante");
                                JOptionPane.showMessageDialog(null, "No se ha realizado ninguna operacion \n al momento de asignar el Garante");
                                con.rollback();
                                con.CerrarConexion();
                                res = false;
                            }

                        } else {

                            con.rollback();
                            con.CerrarConexion();
                            Id.setMsj("Ingrese el Nuevo Garante");
                            res = false;

                        }
                    } else {
                        // For any other contact status the raw reply becomes the message for the
                        // caller, and the whole transaction is rolled back.
                        Id.setMsj(idcontac);
                        con.rollback();
                        con.CerrarConexion();
                        res = false;
                    }
                }
                // This step and the two after it check the connection before running, so they are
                // skipped once getConecion() returns null.
                if (Id.getOp3() == 1 && con.getConecion() != null) {
                    // Here the client code stays a String, whereas the guarantor, contact and
                    // credit-line steps pass it as an int or String depending on the procedure.
                    String codcli = idcli.substring(1, idcli.length());
                    // Same fifteen-value layout as ActualizaDireccion, but the route code comes
                    // from IdRut and the address text from Idc.
                    String msdir = con.EjecutaProcedurePostgre("sp_grabar_direc_cliente", new Object[]{Id.getOp(), Id.getIdDirCliente(), IdRut.getCodigo(), codcli, Idc.getDireccion(), Id.getEstado(), Id.getReferencias(), Id.getOCUPACION(), Id.getProfecion(), Id.getEdad(), Id.getTRABAJO_ACTUAL(), Id.getDIRECCION_TRABAJO(), Id.getCargo(), Id.getAntiguedad(), Id.getSISTUACION_VIVIENDA()});
                    if (msdir.equals("0")) {
                        res = true;
                        Id.setMsj("Direccion Registrada");
                    } else {
                        JOptionPane.showMessageDialog(null, "El Cliente ya esta registrado en esta Dirección");
                        con.rollback();
                        con.CerrarConexion();
                        res = false;
                    }
                }

                if (Id.getOp4() == 1 && con.getConecion() != null) {
                    // The contact reply follows the guarantor convention: status "0" new contact
                    // plus its code, "1" existing contact plus its representative id.
                    String MsContac = con.EjecutaProcedurePostgre("sp_registraContacto", new Object[]{Id.getOp(), Idc.getIdContacto(), Idc.getNom_contact(), Idc.getDir_Contact(), Idc.getNroDoc_Contact(), Idc.getNroTlf_Contact()});
                    if (MsContac.substring(0, 1).equals("0")) {
                        Id.setMsj("Contacto registrado");
                        int codcli = Integer.parseInt(idcli.substring(1, idcli.length()));
                        String Codcontac = MsContac.substring(1, MsContac.length());
                        String rvalcli = con.EjecutaProcedurePostgre("sp_registraContactoCliente", new Object[]{codcli, Codcontac, Idc.getDate_act(), Idc.getEstado(), Idc.getContac_principal()});
                        System.out.println(rvalcli);
                        if (rvalcli.equals("0")) {
                            res = true;
                            System.out.println("Contacto asignado al Cliente Registrado");

                        } else if (rvalcli.equals("1")) {
                            res = false;
                            JOptionPane.showMessageDialog(null, "Este contacto ya pertenece a este cliente");
                            con.rollback();
                            con.CerrarConexion();
                        } else {
                            res = false;
                            JOptionPane.showMessageDialog(null, "Ha ocurrido un error al momento\n de registrar el contacto\nverifique los Datos");
                            con.rollback();
                            con.CerrarConexion();
                        }
                    } else if (MsContac.substring(0, 1).equals("1")) {
                        String Condicion = " WHERE idrepresentante = '" + MsContac.substring(1, MsContac.length()) + "' order by idrepresentante";
                        ListTableModel tbl = con.EjecutaModelViewOpen("v_listarcontactocliente", new Object[]{Condicion});
                        String msj = "<html>Datos del Contacto ya Existen <br/>\n desea Asignarle a este Cliente </html>";
                        Object[] opciones = {"Si", "No"};
                        int opcion = JOptionPane.showOptionDialog(null, msjDatos(msj, tbl), "INFORMACIÓN DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Aceptar");
                        if (opcion == JOptionPane.OK_OPTION) {
                            int codcli = Integer.parseInt(idcli.substring(1, idcli.length()));
                            String Codcontac = MsContac.substring(1, MsContac.length());
                            String rvalcli = con.EjecutaProcedurePostgre("sp_registraContactoCliente", new Object[]{codcli, Codcontac, Idc.getDate_act(), Idc.getEstado(), Idc.getContac_principal()});
                            Id.setMsj(rvalcli);
                            if (rvalcli.equals("0")) {
                                System.out.println("Contacto registrado Satisfactoriamente");
                                res = true;
                            } else {
                                System.out.println("No se ha realizado ninguna Operacion interrupcion 4");
                                JOptionPane.showMessageDialog(null, "No se Realizo Ninguna operación");
                                con.rollback();
                                con.CerrarConexion();
                                res = false;
                            }
                        } else {
                            con.rollback();
                            con.CerrarConexion();
                            Id.setMsj("Ingrese el Nuevo Contacto interrupcion 5");
                            res = false;
                        }
                    } else {
                        Id.setMsj(MsContac);
                        con.rollback();
                        con.CerrarConexion();
                        res = false;
                    }

                }
                if (Id.getOp5() == 1 && con.getConecion() != null) {
                    String codcli = idcli.substring(1, idcli.length());
                    // The credit line is saved with the fixed state "A" and the date from the
                    // contact object, not from Id.
                    String rlinea = con.EjecutaProcedurePostgre("sp_oplinea_creditoClient", new Object[]{Id.getOp(), Id.getIdlineaCredito(), Id.getLine_credito(), Idc.getDate_act(), codcli, Id.getIdtipventa(), "A"});
                    if (rlinea.equals("0")) {
                        System.out.println("Insertando linea de credito");
                        res = true;
                    } else {
                        con.rollback();
                        con.CerrarConexion();
                        System.out.println("A ocurrido un error al momento de registrar la linea de credito");
                        res = false;
                    }
                }
                // With no optional flag set, only the client row was saved, so res is forced true
                // to commit it.
                if (Id.getOp1() != 1 && Id.getOp3() != 1 && Id.getOp4() != 1 && Id.getOp5() != 1) {
                    res = true;
                    System.out.println("Restrando solo el cliente");
                }
            } else if (idcli.substring(0, 1).equals("1")) {
                Id.setMsj("Cliente ya Existe");
                JOptionPane.showMessageDialog(null, "El Cliente ya existe");
                Id.setMsj("Cliente ya Existe");
                con.rollback();
                con.CerrarConexion();
                res = false;

            } else if (idcli.substring(0, 1).equals("2")) {
                Id.setMsj("El número de RUC ya esta asociado a un cliente");
                JOptionPane.showMessageDialog(null, "El número de RUC ya esta asociado a un cliente");
                con.rollback();
                con.CerrarConexion();
                res = false;

            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Ha ocurrido un error durante el proceso");
            }

            // The only commit in this method; any path that rolled back has also set res to false,
            // so no partial save is committed.
            if (res) {
                con.commit();
                JOptionPane.showMessageDialog(null, "Proceso efectuado con exito");
                Id.setOpRet(1);
            } else {
                Id.setOpRet(0);
            }
        } catch (SQLException ex) {
            con.rollback();
            Msg = ex.getMessage();
            Logger.getLogger(clsCliente.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        // Msg is assigned here only in the catch block, so after normal completion this returns
        // whatever Msg held before the call.
        return Msg;
    }

    /**
     * Saves one credit line through sp_oplinea_creditoClient with the fixed state "A" and returns
     * the reply; an exact "0" commits, any other reply rolls back.
     */
    public String GuaradRLieneaCredito(IdCliente Id) {
        try {
            boolean res = false;
            Msg = con.EjecutaProcedurePostgre("sp_oplinea_creditoClient", new Object[]{Id.getOp(), Id.getIdlineaCredito(), Id.getLine_credito(), Id.getDate_act(), Id.getIdcliente(), Id.getIdtipventa(), "A"});
            if (Msg.equals("0")) {
                System.out.println("Insertando linea de credito");
                res = true;
            } else {
                con.rollback();
                con.CerrarConexion();
                System.out.println("A ocurrido un error al momento de registrar la linea de credito");
                res = false;
            }
            if (res) {
                con.commit();
                System.out.println("Linea Actualizada");
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsCliente.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Saves an address with a seven-value call to sp_grabar_direc_cliente and returns the reply.
     * "0" sets OpRet to 1, commits and shows success; "1" means the client is already at this
     * address; any other value is shown as an error code. All failures roll back.
     */
    public String RegistrardirClient(IdCliente Id, IdRuta IdRut) {
        try {
            boolean res = false;
            Msg = con.EjecutaProcedurePostgre("sp_grabar_direc_cliente", new Object[]{Id.getOp(), Id.getIdDirCliente(), IdRut.getCodigo(), Id.getIdcliente(), Id.getDireccion(), Id.getEstado(), Id.getReferencias()});
            if (Msg.equals("0")) {
                res = true;
                Id.setMsj("Direccion Registrada");
            } else if (Msg.equals("1")) {
                JOptionPane.showMessageDialog(null, "El Cliente ya esta registrado en esta Dirección");
                con.rollback();
                con.CerrarConexion();
                res = false;
            } else {
                JOptionPane.showMessageDialog(null, "La direccion ya tiene Operaciones\n\nCodigo de error :" + Msg);
                con.rollback();
                con.CerrarConexion();
                res = false;
            }
            if (res) {
                Id.setOpRet(1);
                con.commit();
                JOptionPane.showMessageDialog(null, "Proceso efectuado con Exito", "Informacion del Sistema", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (SQLException ex) {

            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCliente.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }
    /**
     * These Swing components are rebuilt on each msjDatos call; the fields keep the most recent
     * panel.
     */
    private JPanel jPanel100;
    private JScrollPane jScrollPane100;
    private JTable jTable100;
    private JLabel jLabel100;

    /**
     * Builds the 300x200 panel used as the message of the confirm dialogs in InsertarCliente: the
     * HTML message sits at the top and a two-column table fills the centre. Only columns 1 and 2
     * of the view's rows are copied, labelled "Nro Doc" and "Cliente"; column 0 is not shown.
     */
    private JPanel msjDatos(String msj, ListTableModel tbl) {

        jPanel100 = new JPanel();
        jScrollPane100 = new JScrollPane();
        jTable100 = new JTable();
        jLabel100 = new JLabel();
        jPanel100.setPreferredSize(new java.awt.Dimension(300, 200));
        jPanel100.setLayout(new java.awt.BorderLayout());

        jScrollPane100.setPreferredSize(new java.awt.Dimension(300, 200));
        String Condicion = " order by idrepresentante";
        ModelClass modelo = new ModelClass();
        modelo.addColumn("Nro Doc");
        modelo.addColumn("Cliente");
        // One table row per view row; an empty model gives an empty table under the message.
        for (int i = 0; i < tbl.getRowCount(); i++) {
            modelo.addRow(new Object[]{tbl.getValueAt(i, 1), tbl.getValueAt(i, 2)});
        }

        jTable100.setModel(modelo);
        jTable100.getColumnModel().getColumn(0).setPreferredWidth(100);
        jTable100.getColumnModel().getColumn(1).setPreferredWidth(200);
        jScrollPane100.setViewportView(jTable100);
        jPanel100.add(jScrollPane100, java.awt.BorderLayout.CENTER);
        jLabel100.setText(msj);
        jLabel100.setBorder(BorderFactory.createEtchedBorder());
        jLabel100.setPreferredSize(new java.awt.Dimension(20, 30));
        jPanel100.add(jLabel100, java.awt.BorderLayout.PAGE_START);

        return jPanel100;
    }

    /**
     * Links a guarantor to a client and stores the reply in Idc.opera1. It commits whatever the
     * reply says, so the caller must check opera1 to know the outcome.
     */
    public void InsertarAvalCliente(IdContacto Idc) {
        try {
            String msaval = con.EjecutaProcedurePostgre("sp_registrarAvalCliente", new Object[]{Idc.getIdaval(), Idc.getIdcliente()});
            Idc.setOpera1(msaval);
            con.commit();
        } catch (SQLException ex) {
            Logger.getLogger(clsCliente.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Registers an address with a three-value call, stores the reply in Idc.opera1 and commits
     * regardless of it. It has no finally block, so the connection stays open until
     * closeConnection or another method closes it.
     */
    public void InsertarDireccion(IdContacto Idc, IdRuta idr) {
        try {
            String msd = con.EjecutaProcedurePostgre("sp_registrarDireccionCliente", new Object[]{idr.getCodigo(), Idc.getIdcliente(), Idc.getDireccion()});
            Idc.setOpera1(msd);
            con.commit();
        } catch (SQLException ex) {
            Logger.getLogger(clsCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Imports clients row by row from the detail table model: each row saves a client (columns 0,
     * 1, 2, 4) and then its address (column 3). The first failing row rolls back the whole batch
     * and stops the loop. Only when every processed row succeeded is the batch committed and Op
     * set to 1. Returns the last reply, or the exception message.
     */
    public String InsertaClinteMigracion(IdCliente Id) {
        boolean res = false;
        try {
            if (Id.getModelDetalle().getRowCount() > 0) {
                // The loop starts at index 1, so row 0 is never sent: a three-row model imports
                // rows 1 and 2. A one-row model runs no iteration, res stays false, nothing is
                // committed and Msg keeps its previous value.
                for (int i = 1; i < Id.getModelDetalle().getRowCount(); i++) {
                    Msg = con.EjecutaProcedurePostgre("ventas.sp_operacionesclientes_migracion", new Object[]{Id.getOp(), Id.getModelDetalle().getValueAt(i, 0).toString(), Id.getModelDetalle().getValueAt(i, 1).toString(), Id.getModelDetalle().getValueAt(i, 2).toString(), true, Id.getModelDetalle().getValueAt(i, 4).toString()});
                    // The code is taken before the status is checked; a one-character reply such
                    // as "1" gives an empty code, which is only used on the success path.
                    String codcli = Msg.substring(1, Msg.length());
                    System.err.println("Codigo :" + codcli);
                    if (Msg.substring(0, 1).equals("0")) {

                        // The address uses the fixed route "0001" and the fixed state "1" for
                        // every imported row.
                        Msg = con.EjecutaProcedurePostgre("ventas.sp_registrardireccioncliente_ped", new Object[]{Id.getOp(), "0001", codcli, Id.getModelDetalle().getValueAt(i, 3).toString(), "1"});
                        // subSequence on a String returns a String, so this equals compares the
                        // status character with "0" as in the client step.
                        if (Msg.subSequence(0, 1).equals("0")) {
                            res = true;
                        } else {
                            con.rollback();
                            con.CerrarConexion();
                            res = false;
                            break;
                        }
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        break;
                    }

                }
            }
            // res is true only if the last row succeeded, and any earlier failure has already
            // broken out of the loop with res false.
            if (res) {
                con.commit();
                Id.setOp(1);
            }
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Msg = ex.getMessage();
            Logger.getLogger(clsCliente.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Lists clients from v_listarCliente filtered by the condition carried by Id. The finally
     * block runs after the model is built, so the connection is closed before the caller gets the
     * model; null is returned after an SQLException.
     */
    public ListTableModel Seleccionar(IdCliente Id) {
        try {
            return con.EjecutaModelView("v_listarCliente", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Same pattern as Seleccionar, but the caller chooses the view name passed in Tabla.
     */
    public ListTableModel ListaGenrerica(IdCliente Id, String Tabla) {
        try {
            return con.EjecutaModelView(Tabla, new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists a client's guarantors from v_listagarantecliente with Id's condition.
     */
    public ListTableModel ListarAval(IdCliente Id) {
        try {
            return con.EjecutaModelView("v_listagarantecliente", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists client addresses from v_listarDireccionCliente with Id's condition.
     */
    public ListTableModel getDireccionCliente(IdCliente Id) {
        try {
            return con.EjecutaModelView("v_listarDireccionCliente", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads v_listadoDireccionCliente; ListarDirecion below reads the same view with the same
     * argument and returns the same rows.
     */
    public ListTableModel ListarDirecionCliente(IdCliente idItem) {
        try {
            return con.EjecutaModelView("v_listadoDireccionCliente", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Same view and argument as ListarDirecionCliente.
     */
    public ListTableModel ListarDirecion(IdCliente idItem) {
        try {
            return con.EjecutaModelView("v_listadoDireccionCliente", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads the schema-qualified view ventas.v_listar_direcciones_clientes_std_cuentas with the
     * item's condition.
     */
    public ListTableModel v_listar_direcciones_clientes_std_cuentas(IdCliente idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listar_direcciones_clientes_std_cuentas", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads ventas.V_LISTAR_DIRECCION_CLIENTE with the item's condition.
     */
    public ListTableModel V_LISTAR_DIRECCION_CLIENTE(IdCliente idItem) {
        try {
            return con.EjecutaModelView("ventas.V_LISTAR_DIRECCION_CLIENTE", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads v_listadoCliente like ListarCliente, but without rollback or finally, so the
     * connection stays open after this call; closeConnection can release it.
     */
    public ListTableModel ListadoCliente(IdCliente idItem) {
        try {
            return con.EjecutaModelView("v_listadoCliente", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Reads ventas.v_listado_estado_cuenta_cliente, filtered by the item's condition.
     */
    public ListTableModel v_listado_estado_cuenta_cliente(IdCliente idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listado_estado_cuenta_cliente", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
     /**
      * Reads ventas.v_cliente with the item's condition.
      */
     public ListTableModel v_cliente(IdCliente idItem) {
        try {
            return con.EjecutaModelView("ventas.v_cliente", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
    /**
     * Reads ventas.V_LISTAR_CLIENTES with the item's condition.
     */
    public ListTableModel V_LISTAR_CLIENTES(IdCliente idItem) {
        try {
            return con.EjecutaModelView("ventas.V_LISTAR_CLIENTES", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
    /**
     * Same view as ListadoCliente, but with rollback on error and the connection closed in
     * finally.
     */
    public ListTableModel ListarCliente(IdCliente idItem) {
        try {
            return con.EjecutaModelView("v_listadoCliente", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads linea_credito_cliente, the client credit lines saved by InsertarCliente and
     * GuaradRLieneaCredito, filtered by the item's condition.
     */
    public ListTableModel ListarLineaCreditoCliente(IdCliente idItem) {
        try {
            return con.EjecutaModelView("linea_credito_cliente", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Returns a raw ResultSet from the view named in Tabla instead of a table model; finally calls
     * CerrarConexion before the caller reads the rows.
     */
    public ResultSet ListarData(IdCliente Id, String Tabla) {
        try {
            return con.ListarData(Tabla, new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Table-model form of the report view; v_listar_clientes_report_r returns the same view as a
     * ResultSet.
     */
    public ListTableModel v_listar_clientes_report(IdCliente idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listar_clientes_report", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * ResultSet form of the ventas.v_listar_clientes_report query, with the same finally-close
     * behaviour as ListarData.
     */
    public ResultSet v_listar_clientes_report_r(IdCliente idItem) {
        try {
            return con.ListarData("ventas.v_listar_clientes_report", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsBanco.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads ventas.TIPO_VIVIENDA, while SelecTipoVivienda reads the unqualified TIPO_VIVIENDA;
     * which table that resolves to depends on the database schema search path.
     */
    public ListTableModel SelecTipVivienda(IdCliente idItem) {
        try {
            return (con.EjecutaModelView("ventas.TIPO_VIVIENDA", new Object[]{idItem.getCondicion()}));
        } catch (SQLException ex) {
            Logger.getLogger(clsTipoComision.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;

    }

    /**
     * Reads the ESTADO_CIVIL view with the item's condition; errors are only logged, with no
     * rollback.
     */
    public ListTableModel SelecEstadoCivil(IdCliente idItem) {
        try {
            return (con.EjecutaModelView("ESTADO_CIVIL", new Object[]{idItem.getCondicion()}));
        } catch (SQLException ex) {
            Logger.getLogger(clsTipoComision.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads the unqualified TIPO_VIVIENDA view; errors are logged and null is returned.
     */
    public ListTableModel SelecTipoVivienda(IdCliente idItem) {
        try {
            return con.EjecutaModelView("TIPO_VIVIENDA", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTipoComision.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads ventas.v_listarcontactocliente, the schema-qualified name of the view InsertarCliente
     * uses unqualified for its confirm dialogs.
     */
    public ListTableModel v_listarcontactocliente(IdCliente idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listarcontactocliente", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsTipoComision.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Takes an IdSistema rather than an IdCliente and reads VENTAS.V_DIRECCION with its condition.
     */
    public ListTableModel V_DIRECCION(IdSistema Id) {
        try {
            return con.EjecutaModelView("VENTAS.V_DIRECCION", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Closes the shared connection, for use after methods that leave it open, such as
     * InsertarDireccion and ListadoCliente.
     */
    public void closeConnection() {
        con.CerrarConexion();
    }

}

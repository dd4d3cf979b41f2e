/*
 * Saves and reads supplier records through stored procedures and views, all on one DataSet
 * connection opened in the constructor. The insert and update methods chain procedure calls for
 * the supplier row and its optional contact, address, phone agenda, bank account and payment-terms
 * rows. Each optional row is gated by an Op flag on its entity object, and the transaction is
 * committed only when the running success flag is true at the end. Procedure replies are status
 * strings, and the insert-style replies put the status in the first character and a generated code
 * in the rest. Swing dialogs report outcomes and ask the user before an existing contact is
 * reused. Every public method closes the connection in its finally block, and the list methods
 * wrap a view query in a ListTableModel, returning null on SQLException.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdAgendaEmpresa;
import milabex.layeridentidad.configuracion.IdCondicionPagoProveedor;
import milabex.layeridentidad.configuracion.IdContacto;
import milabex.layeridentidad.configuracion.IdContactoProveedor;
import milabex.layeridentidad.configuracion.IdDirProveedor;
import milabex.layeridentidad.configuracion.IdProveedor;
import milabex.layeridentidad.configuracion.IdProveedorBanco;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

/**
 * Each instance owns one DataSet, connected once in the constructor, and every public method
 * shares it along with the Msg field.
 */
public class clsProveedor {

    /**
     * Holds the last procedure reply or SQLException message and is what the write methods return.
     * A method that does not assign it on its path returns whatever an earlier call left here, or
     * null on a fresh instance.
     */
    public String Msg = null;
    /**
     * Package-private DataSet shared by every method; the methods here commit or roll back its
     * transaction themselves.
     */
    DataSet con = new DataSet();

    public clsProveedor() {
        // The credentials must be set before Conectarse opens the connection that every later call
        // on con uses.
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    //PROCESO REGISTRAR PROVEEDOR 
    public String InsertarProveedor(IdProveedor Idprov, IdContacto Id, IdContactoProveedor idcontprov, IdDirProveedor iddirprov,
            IdAgendaEmpresa Idagemp, IdProveedorBanco IdprovBanc, IdCondicionPagoProveedor Idcpprov) {

        // Registers a supplier and, for each enabled Op flag, one linked row, all in one
        // transaction; result gates the final commit. On a normal run Msg is never assigned, so
        // the method returns the field's earlier value; it is set only in the SQLException
        // handler.
        boolean result = false;

        try {

            // Only Op1 equal to 1 runs the insert; any other value falls through to the finally
            // block, which closes the connection without committing.
            if (Idprov.getOp1() == 1) {


                // The reply's first character is a status and the remainder is the new supplier
                // code; for example, reply "1457" means success with code "457". An empty reply
                // makes substring(0, 1) throw StringIndexOutOfBoundsException, which the
                // SQLException handler does not catch.
                String idprovee = con.EjecutaProcedurePostgre("sp_RegistraProveedor",
                        new Object[]{Idprov.getCodigo_proveedor(), Idprov.getRuc(), Idprov.getRazon_social(),
                            Idprov.getNom_comercial(), Idprov.getEmail(), Idprov.getCod_tipprov(),
                            Idprov.getEstado(), Idprov.getCod_usuario()});
                // Status "1" continues to the optional rows. "2" and "3" report a duplicate
                // business name or RUC, and any other status only rolls back.
                if (idprovee.substring(0, 1).equals("1")) {
                    if (Id.getOp2() == 1) {
                        // Replies with a status character plus the contact code. "0" means a new
                        // contact was created and is linked directly; "1" means matching contact
                        // data already exist and the user must confirm the link.
                        String Idcont = con.EjecutaProcedurePostgre("sp_registraContacto1",
                                new Object[]{Id.getNombre(), Id.getDireccion(), Id.getNro_documento(), Id.getTelefono()});


                        if (Idcont.substring(0, 1).equals("1")) {

                            Object[] opciones = {"Si", "No"};
                            // Option index 0 is the "Si" button; "No" or closing the dialog (which
                            // returns -1) takes the rollback branch.
                            int opcion = JOptionPane.showOptionDialog(null,
                                    "Datos del Contacto ya Existen \n desea Asignarle a este Proveedor ",
                                    "INFORMACI\u00d3N DEL SISTEMA",
                                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Aceptar");

                            if (opcion == 0) {

                                idcontprov.getRepresentate();
                                // Both codes drop the leading status character; for example,
                                // "1457" gives supplier "457" and "1088" gives contact "088".
                                String cod_prov = idprovee.substring(1, idprovee.length());
                                String Cod_cont = Idcont.substring(1, Idcont.length());
                                idcontprov.setCod_proveedor(cod_prov);
                                idcontprov.setIdrepresentante(Cod_cont);

                                // Links the contact to the supplier. Only the exact reply "1"
                                // counts as success here, not a status prefix.
                                String contprovee = con.EjecutaProcedurePostgre("sp_SaveUpdateContactoProveedor",
                                        new Object[]{idcontprov.getCod_proveedor(), idcontprov.getIdrepresentante(),
                                            idcontprov.getRepresentate(), idcontprov.getEstado()});
                                if (contprovee.equals("1")) {

                                    result = true;
                                } else {

                                    JOptionPane.showMessageDialog(null, "Problemas al insertar contacto", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                                    result = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                }

                            } else {
                                JOptionPane.showMessageDialog(null, "Ud. No ha realizado ninguna Operación", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                                result = false;
                                con.rollback();
                                con.CerrarConexion();
                            }
                            System.out.println("error final" + result + " si es true entonces esta mal");

                        } else if (Idcont.substring(0, 1).equals("0")) {
                            // New-contact path, which does the same linking as the confirmed-reuse
                            // path without asking the user.
                            String cod_prov = idprovee.substring(1, idprovee.length());
                            String Cod_cont = Idcont.substring(1, Idcont.length());
                            idcontprov.setCod_proveedor(cod_prov);
                            idcontprov.setIdrepresentante(Cod_cont);
                            idcontprov.getRepresentate();


                            String contprovee = con.EjecutaProcedurePostgre("sp_SaveUpdateContactoProveedor",
                                    new Object[]{idcontprov.getCod_proveedor(), idcontprov.getIdrepresentante(),
                                        idcontprov.getRepresentate(), idcontprov.getEstado()});


                            // Any reply but "1" tells the user nothing was done and rolls back.
                            if (contprovee.equals("1")) {
                                result = true;
                            } else {

                                JOptionPane.showMessageDialog(null, "Ud. No ha realizado ninguna Operación", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                                result = false;
                                con.rollback();
                                con.CerrarConexion();
                            }

                        } else {
                            JOptionPane.showMessageDialog(null, "Ud. No ha realizado ninguna Operación", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                            result = false;
                            con.rollback();
                            con.CerrarConexion();
                        }

                    }
                    // Address row, enabled by Op3, which takes the supplier code from the
                    // procedure reply rather than from iddirprov.
                    if (iddirprov.getOp3() == 1) {

                        String cod_prov = idprovee.substring(1, idprovee.length());
                        iddirprov.setCod_proveedor(cod_prov);

                        String msjdirprov = con.EjecutaProcedurePostgre("sp_RegistrarDirProveedor",
                                new Object[]{iddirprov.getCod_proveedor(), iddirprov.getIddistrito(),
                                    iddirprov.getNomvia(), iddirprov.getEstado()});

                        // Only the exact reply "1" counts as success; any other reply shows a
                        // dialog and rolls back.
                        if (msjdirprov.equals("1")) {
                            result = true;
                        } else {
                            JOptionPane.showMessageDialog(null, "Ud. No ha realizado ninguna Operación", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                            result = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                    // Phone agenda row, enabled by Op4; a failure here rolls back without showing
                    // a dialog.
                    if (Idagemp.getOp4() == 1) {

                        String cod_prov = idprovee.substring(1, idprovee.length());
                        Idagemp.setCod_proveedor(cod_prov);

                        String idagempresa = con.EjecutaProcedurePostgre("sp_RegistrarAgendaEmpresa",
                                new Object[]{Idagemp.getTelefono_prov(), Idagemp.getCod_proveedor(),
                                    Idagemp.getEstado(), Idagemp.getCod_tienda(), Idagemp.getTipo_com(),
                                    Idagemp.getCod_tipo_movil()});
                        if (idagempresa.equals("1")) {

                            result = true;
                        } else {
                            result = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                    // Bank account row, enabled by Op5; reply "2" means the account number is
                    // already assigned to someone.
                    if (IdprovBanc.getOp5() == 1) {

                        String cod_prov = idprovee.substring(1, idprovee.length());
                        IdprovBanc.setCod_proveedor(cod_prov);

                        String msjprovbanc = con.EjecutaProcedurePostgre("sp_RegistrarProveedorBanco",
                                new Object[]{IdprovBanc.getCod_proveedor(), IdprovBanc.getIdbanco(), IdprovBanc.getNrocuenta(),
                                    IdprovBanc.getIddivisa(), IdprovBanc.getEstado()});

                        if (msjprovbanc.equals("1")) {

                            result = true;
                        } else if (msjprovbanc.equals("2")) {
                            JOptionPane.showMessageDialog(null, "El Numero de Cuenta ya se encuentra asignado", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                            result = false;
                            con.rollback();
                            con.CerrarConexion();
                        } else {
                            result = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                    // Payment terms row, enabled by Op6; a failure rolls back without showing a
                    // dialog.
                    if (Idcpprov.getOp6() == 1) {
                        String cod_prov = idprovee.substring(1, idprovee.length());
                        Idcpprov.setCod_proveedor(cod_prov);


                        String Msgcondpagprov = con.EjecutaProcedurePostgre("sp_RegistrarCondicionPagoProveedor",
                                new Object[]{Idcpprov.getCod_proveedor(), Idcpprov.getCod_formapago(), Idcpprov.getDias_credito(),
                                    Idcpprov.getEstado()});
                        if (Msgcondpagprov.equals("1")) {

                            result = true;
                        } else {
                            result = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                    // When none of the optional insert steps is enabled, the Op7 or Op8 flag
                    // (which UpdateProveedor uses for the contact and address steps) lets the bare
                    // supplier row commit; otherwise the insert is rolled back.
                    if (Id.getOp2() != 1 && iddirprov.getOp3() != 1 && Idagemp.getOp4() != 1 && IdprovBanc.getOp5() != 1 && Idcpprov.getOp6() != 1) {

                        if (Id.getOp7() == 1) {
                            result = true;
                        } else if (iddirprov.getOp8() == 1) {
                            result = true;
                        } else {
                            result = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                } else if (idprovee.substring(0, 1).equals("2")) {
                    // The message is stored on Idprov as well as shown, so the caller can read it
                    // back.
                    Idprov.setMsj("La Razon Social del Proveedor ya se encuentra registrado");
                    JOptionPane.showMessageDialog(null, "La Razon Social del Proveedor ya se encuentra registrado");
                    result = false;
                    con.rollback();
                    con.CerrarConexion();
                } else if (idprovee.substring(0, 1).equals("3")) {
                    Idprov.setMsj("El Ruc ya se encuentra Registrado");
                    JOptionPane.showMessageDialog(null, "El Ruc ya se encuentra Registrado");
                    result = false;
                    con.rollback();
                    con.CerrarConexion();
                } else {
                    // For an unrecognised status the method rolls back with no message, and result
                    // stays false.
                    con.rollback();
                    con.CerrarConexion();
                }
                // The only commit in this method, and it needs result true; Flag1 set to 1 tells
                // the caller the insert was committed.
                if (result) {
                    System.out.println("hola esto es ok. commit");
                    con.commit();
                    JOptionPane.showMessageDialog(null, "Proceso Efectuado con Exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                    Idprov.setFlag1(1);
                }
            }
        } catch (SQLException ex) {
            // The exception text becomes the return value, and the finally block closes the
            // connection again.
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProveedor.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }
//PROCESO ACTUALIZAR CONTACTO

    public String ActulizarContactoproveedor(IdProveedor Idprov, IdContactoProveedor idcontprov) {

        // Updates the supplier's contact link through one procedure and commits when it replies
        // "0", this procedure's success code. It returns the raw reply or the SQLException
        // message.
        boolean res = false;

        try {

            // Op is passed first so the procedure can choose its action; the supplier code and
            // estado are trimmed, so neither may be null.
            Msg = con.EjecutaProcedurePostgre("compras.sp_actulizarDatosContacProveedor",
                    new Object[]{idcontprov.getOp(), Idprov.getCodigo_proveedor().trim(),
                        idcontprov.getIdrepresentante(), idcontprov.getEstado().trim(),
                        idcontprov.getRepresentate()});

            if (Msg.equals("0")) {

                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            if (res) {
                // OpRet set to 1 is the marker the caller reads to learn the update succeeded.
                idcontprov.setOpRet(1);

                con.commit();


            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProveedor.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    // PROCESO PARA ACTUALIZAR PROVEEDOR 
    public String UpdateProveedor(IdProveedor Idprov, IdContacto Id, IdContactoProveedor idcontprov, IdDirProveedor iddirprov,
            IdProveedorBanco IdprovBanc, IdAgendaEmpresa Idagemp, IdCondicionPagoProveedor Idcpprov) {
        // Updates the supplier and each enabled related row in one transaction, and for some
        // replies falls back to the matching registration procedure; resultupdate gates the
        // commit. On a normal run Msg is never assigned, so the method returns the field's earlier
        // value.
        boolean resultupdate = false;
        try {
            // Text fields are trimmed before the call, so none may be null; the reply is compared
            // as a whole, not by its first character.
            String idprovee = con.EjecutaProcedurePostgre("sp_UpdateProveedor",
                    new Object[]{Idprov.getCodigo_proveedor().trim(), Idprov.getRuc().trim(),
                        Idprov.getRazon_social().trim(), Idprov.getNom_comercial().trim(), Idprov.getEmail().trim(),
                        Idprov.getCod_tipprov().trim(), Idprov.getEstado().trim(),
                        Idprov.getCod_usuario()});

            // A failed supplier update rolls back, but the method still goes on to the enabled
            // steps below.
            if (idprovee.equals("1")) {
                resultupdate = true;
            } else {
                con.rollback();
                con.CerrarConexion();
            }
            // Op7 enables the contact step. Reply "1" means it was updated, "2" leads to
            // registering the contact data and linking it, and any other reply rolls back.
            if (Id.getOp7() == 1) {

                String Idcont = con.EjecutaProcedurePostgre("sp_UpdateContacto",
                        new Object[]{Id.getId_representante(), Idprov.getCodigo_proveedor().trim(), Id.getNombre().trim(), Id.getDireccion().trim(),
                            Id.getNro_documento().trim(), Id.getTelefono().trim()});

                if (Idcont.equals("1")) {
                    resultupdate = true;

                } else if (Idcont.equals("2")) {

                    // Uses the same status-prefixed reply as in InsertarProveedor: "0" is a new
                    // contact and "1" is existing data that needs the user's confirmation; the
                    // rest of the reply is the contact code.
                    String Idcont1 = con.EjecutaProcedurePostgre("sp_registraContacto1", new Object[]{Id.getNombre(), Id.getDireccion(),
                                Id.getNro_documento(), Id.getTelefono()});

                    if (Idcont1.substring(0, 1).equals("0")) {
                        String Cod_cont1 = Idcont1.substring(1, Idcont1.length());
                        idcontprov.setIdrepresentante(Cod_cont1);

                        String xdeestadocontprov = idcontprov.getEstado();
                        System.out.println("ESTADO DE CONTACTO PROVEEDOR : " + xdeestadocontprov);

                        // The supplier code comes from Idprov rather than a procedure reply,
                        // because the supplier already exists.
                        String contprovee = con.EjecutaProcedurePostgre("sp_SaveUpdateContactoProveedor",
                                new Object[]{Idprov.getCodigo_proveedor().trim(), idcontprov.getIdrepresentante(),
                                    idcontprov.getRepresentate(),
                                    idcontprov.getEstado().trim()});

                        if (contprovee.equals("1")) {
                            resultupdate = true;
                            System.out.println("hola esto es ok. sp_SaveUpdateContactoProveedor");
                        } else {
                            JOptionPane.showMessageDialog(null, "Ud. No ha realizado ninguna Operación", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                            resultupdate = false;
                            con.rollback();
                            con.CerrarConexion();

                        }

                    } else if (Idcont1.substring(0, 1).equals("1")) {
                        Object[] opciones = {"Si", "No"};
                        int opcion = JOptionPane.showOptionDialog(null,
                                "Datos del Contacto ya Existen \n desea Asignarle a este Proveedor ",
                                "INFORMACI\u00d3N DEL SISTEMA",
                                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Aceptar");

                        // Index 0 is "Si"; any other answer, including closing the dialog, rolls
                        // back.
                        if (opcion == 0) {
                            idcontprov.getRepresentate();
                            String Cod_cont = Idcont1.substring(1, Idcont1.length());
                            idcontprov.setIdrepresentante(Cod_cont);


                            String contprovee = con.EjecutaProcedurePostgre("sp_SaveUpdateContactoProveedor",
                                    new Object[]{Idprov.getCodigo_proveedor(), idcontprov.getIdrepresentante(),
                                        idcontprov.getRepresentate(), idcontprov.getEstado()});
                            if (contprovee.equals("1")) {

                                resultupdate = true;
                            } else {

                                JOptionPane.showMessageDialog(null, "Problemas al insertar contacto", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                                resultupdate = false;
                                con.rollback();
                                con.CerrarConexion();
                            }

                        } else {
                            JOptionPane.showMessageDialog(null, "Ud. No ha realizado ninguna Operación", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                            resultupdate = false;
                            con.rollback();
                            con.CerrarConexion();
                        }

                    } else {
                        JOptionPane.showMessageDialog(null, "Ud. No ha realizado ninguna Operación", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                        resultupdate = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                } else {
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            // Op8 enables the address step. Any reply other than "1" from the update triggers
            // sp_RegistrarDirProveedor, and the work rolls back only if that call fails too.
            if (iddirprov.getOp8() == 1) {

                String msjdirprov1 = con.EjecutaProcedurePostgre("sp_UpdateDirProveedor",
                        new Object[]{Idprov.getCodigo_proveedor().trim(), iddirprov.getIddistrito().trim(), iddirprov.getNomvia().trim(),
                            iddirprov.getEstado()});

                if (msjdirprov1.equals("1")) {
                    resultupdate = true;

                } else {
                    // The registration fallback takes the same trimmed arguments as the update
                    // call above.
                    String msjdirprov = con.EjecutaProcedurePostgre("sp_RegistrarDirProveedor", new Object[]{Idprov.getCodigo_proveedor().trim(),
                                iddirprov.getIddistrito().trim(), iddirprov.getNomvia().trim(), iddirprov.getEstado()});
                    if (msjdirprov.equals("1")) {

                        resultupdate = true;
                    } else {
                        JOptionPane.showMessageDialog(null, "Ud. No ha realizado ninguna Operación", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                        resultupdate = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                }
            }
            // Op5 enables the bank step, which calls the registration procedure even during an
            // update.
            if (IdprovBanc.getOp5() == 1) {
                String msjprovbanc = con.EjecutaProcedurePostgre("sp_RegistrarProveedorBanco",
                        new Object[]{Idprov.getCodigo_proveedor().trim(), IdprovBanc.getIdbanco(), IdprovBanc.getNrocuenta().trim(),
                            IdprovBanc.getIddivisa(), IdprovBanc.getEstado()});

                // A reply other than "1" or "2" clears resultupdate and rolls
                // back.
                if (msjprovbanc.equals("1")) {

                    resultupdate = true;

                } else if (msjprovbanc.equals("2")) {

                    // Reply "2" makes the same registration call again with identical arguments; a
                    // second "2" shows the account-already-assigned message and rolls back.
                    String msjprovbanc1 = con.EjecutaProcedurePostgre("sp_RegistrarProveedorBanco",
                            new Object[]{Idprov.getCodigo_proveedor().trim(), IdprovBanc.getIdbanco(), IdprovBanc.getNrocuenta().trim(),
                                IdprovBanc.getIddivisa(), IdprovBanc.getEstado()});
                    if (msjprovbanc1.equals("1")) {
                        resultupdate = true;

                    } else if (msjprovbanc1.equals("2")) {
                        JOptionPane.showMessageDialog(null, "El Numero de Cuenta ya se encuentra asignado", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                        resultupdate = false;
                        con.rollback();
                        con.CerrarConexion();
                    } else {
                        resultupdate = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                } else {
                    resultupdate = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            // Op4 enables the phone agenda step. Reply "2" from the update leads to registering
            // the agenda row instead, and any other reply that is not "1" rolls back.
            if (Idagemp.getOp4() == 1) {
                String idagempresa = con.EjecutaProcedurePostgre("sp_UpdateAgendaEmpresa",
                        new Object[]{Idagemp.getTelefono_prov().trim(), Idprov.getCodigo_proveedor().trim(), Idagemp.getEstado(),
                            Idagemp.getCod_tienda().trim(), Idagemp.getTipo_com().trim(),
                            Idagemp.getCod_tipo_movil().trim()});


                if (idagempresa.equals("1")) {
                    resultupdate = true;


                } else if (idagempresa.equals("2")) {
                    // Estado is trimmed here but passed untrimmed to the update above, so on this
                    // path it must be a non-null String.
                    String idagempresa1 = con.EjecutaProcedurePostgre("sp_RegistrarAgendaEmpresa",
                            new Object[]{Idagemp.getTelefono_prov().trim(), Idprov.getCodigo_proveedor().trim(),
                                Idagemp.getEstado().trim(), Idagemp.getCod_tienda().trim(),
                                Idagemp.getTipo_com().trim(), Idagemp.getCod_tipo_movil().trim()});
                    if (idagempresa1.equals("1")) {
                        resultupdate = true;

                    } else {
                        resultupdate = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                } else {
                    resultupdate = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            }

            // Reply "2" sends the flow into registering the payment terms. Any other reply that is
            // not "1" clears resultupdate and rolls back.
            if (Idcpprov.getOp6() == 1) {
                String Msgcondpagprov = con.EjecutaProcedurePostgre("sp_UpdateCondicionPagoProveedor", new Object[]{Idprov.getCodigo_proveedor().trim(),
                            Idcpprov.getCod_formapago().trim(), Idcpprov.getDias_credito(), Idcpprov.getEstado()
        
                        });
                if (Msgcondpagprov.equals("1")) {
                    resultupdate = true;
                } else if (Msgcondpagprov.equals("2")) {
                    // The registration fallback passes the same trimmed payment code and the same
                    // days and estado values as the update call.
                    String Msgcondpagprov1 = con.EjecutaProcedurePostgre("sp_RegistrarCondicionPagoProveedor",
                            new Object[]{Idprov.getCodigo_proveedor().trim(), Idcpprov.getCod_formapago().trim(), Idcpprov.getDias_credito(),
                                Idcpprov.getEstado()});
                    if (Msgcondpagprov1.equals("1")) {
                        resultupdate = true;

                    } else {
                        resultupdate = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                } else {
                    resultupdate = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            // Commits and shows a confirmation only when resultupdate is true; unlike
            // InsertarProveedor, no success flag is set on the entity objects.
            if (resultupdate) {
                con.commit();
                JOptionPane.showMessageDialog(null, "Proceso de Actualizacion Realizado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (SQLException ex) {
            // The exception becomes the return value without being logged, and the finally block
            // closes the connection again.
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    //PROCESO PARA REGISTRAR DIRECCION PROVEEDOR
    public String GuardarDirecProveedor(IdDirProveedor Id) {

        // Saves one address row through a procedure driven by Id's Op value and its
        // IdDirproveedor. Reply "1" commits, shows a confirmation and sets OpRet to 1; any other
        // reply shows an error dialog and rolls back. Returns the raw reply or the SQLException
        // message.
        boolean result = false;

        try {

            Msg = con.EjecutaProcedurePostgre("compras.sp_guardardirproveedor",
                    new Object[]{Id.getOp(), Id.getCod_proveedor(), Id.getIddistrito(), Id.getNomvia(),
                        Id.getEstado(), Id.getIdDirproveedor()});

            if (Msg.equals("1")) {

                result = true;
            } else {
                JOptionPane.showMessageDialog(null, "Ud. No ha realizado ninguna Operación", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                result = false;
                con.rollback();
                con.CerrarConexion();
            }

            if (result) {

                con.commit();


                JOptionPane.showMessageDialog(null, "PROCESO EFECTUADO CON EXITO", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {

            // Unlike the other write methods, this handler leaves closing the connection to the
            // finally block.
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsProveedor.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Passes Condicion to the delete procedure, commits, and returns its reply unchanged.
     */
    public String Eliminar(IdProveedor idItem) {
        // No reply value is checked before the commit; a rollback happens only when the call
        // throws SQLException.
        try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteProveedor", new Object[]{idItem.getCondicion()});
            con.commit();
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsProveedor.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Reads the proveedor view filtered by the caller's Condicion. The return value is computed
     * before the finally block closes the connection, and null means the query threw SQLException.
     */
    public ListTableModel Seleccionar(IdProveedor idItem) {
        try {

            return con.EjecutaModelView("proveedor", new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsProveedor.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Queries v_listado_proveedores with the same pattern and the same single Condicion argument.
     */
    public ListTableModel LIstadoProveedores(IdProveedor idItem) {
        try {

            return con.EjecutaModelView("v_listado_proveedores", new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsProveedor.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Runs the same query as LIstadoProveedores: same view and same single Condicion argument.
     */
    public ListTableModel v_listado_proveedores(IdProveedor idItem) {
        try {

            return con.EjecutaModelView("v_listado_proveedores", new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsProveedor.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads the v_listado_prov_contac_emp view with the Condicion filter; returns null on
     * SQLException.
     */
    public ListTableModel LIstadoProvContacEmp(IdProveedor idItem) {
        try {

            return con.EjecutaModelView("v_listado_prov_contac_emp", new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsProveedor.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads the unqualified v_listado_direcion_proveedor view, while LIstarDirecProveedores reads
     * the compras-schema view v_listar_direcion_proveedor.
     */
    public ListTableModel LIstarDirecionProveedores(IdProveedor idItem) {
        try {

            return con.EjecutaModelView("v_listado_direcion_proveedor", new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsProveedor.class

                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Schema-qualified address listing, with the same null-on-SQLException rule and the same
     * connection close in finally.
     */
    public ListTableModel LIstarDirecProveedores(IdProveedor idItem) {
        try {

            return con.EjecutaModelView("compras.v_listar_direcion_proveedor", new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsProveedor.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads compras.v_dirproveedor filtered by Id's Condicion; returns null on SQLException.
     */
    public ListTableModel v_dirproveedor(IdProveedor Id) {
        try {
            
            return con.EjecutaModelView("compras.v_dirproveedor", new Object[]{Id.getCondicion()});
            
        } catch (SQLException ex) {
            Logger.getLogger(clsProveedor.class
                    
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
        
    }

    /**
     * Closes the shared connection; the other public methods also close it in their finally
     * blocks.
     */
    public void closeConnection() {

        con.CerrarConexion();
    }
    
}

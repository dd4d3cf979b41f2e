/*
 * Writes customer advances, receivable accounts, instalments and their cash payments by chaining
 * stored procedures on one DataSet connection, and reads listings of receivables, instalments and
 * advances from views. Each write method passes every procedure's reply through the shared Msg
 * field. A reply starting with "0" means success, and the rest of the reply is the id the next
 * procedure needs, so the calls must run in their fixed order. Known failure codes show a Swing
 * dialog and roll back, and commit runs only after the whole chain succeeds. Every public method
 * closes the connection in its finally block.
 */
package milabex.layerdata.ventas;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.creditos.IdCreditos;
import milabex.layeridentidad.operaciones.IdMovimientosCaja;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

/**
 * One instance holds one connection, opened by the constructor. Callers read Msg after a write to
 * get the last reply or the exception text.
 */
public class clsCtsxCobrar {

    /**
     * Shared by all write methods, so each call overwrites the previous value. When a chain
     * succeeds it holds the reply of the last step that ran.
     */
    public String Msg = null;
    DataSet con;
    Gutil Format = new Gutil();

    /**
     * Connects with the shared Conexion settings as soon as the object is built, so the methods
     * below find an open connection to use and then close.
     */
    public clsCtsxCobrar() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Saves an advance through one procedure whose arguments come from Id.toSaveAnticipo(), and
     * Gutil converts the reply to a String array. A first element of "0" commits and returns
     * {"ok"}. Any other first element rolls back and returns the converted reply. An SQLException
     * returns its message as the only element.
     */
    public Object[] toCajenDoc(IdCreditos Id) {
        boolean res = true;
        String[] result = null;
        try {
            Object obj = null;
            obj = con.EjecutaProcedurePostgre("CREDITOS.ISP_GRABAR_ANTICIPOS", Id.toSaveAnticipo());
            if (obj != null) {
                result = Format.ConvertToArray(obj);
            } else {
                // A null reply becomes a one-element array whose value is not "0", so it takes the
                // rollback path below.
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                result = new String[]{"ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Runs three procedures in order: save the advance, create its receivable account, register
     * one instalment, each using the id returned by the step before. Returns Msg, which holds the
     * instalment reply on success, the failing reply code otherwise, or the exception text. No
     * cash movement is created here, so on commit the movement id stored in Idc is the empty
     * string it starts as.
     */
    public String GrabarCuota(IdCreditos Idc) {
        boolean res = false;
        String idmovRet = "";
        try {
            // Saves the advance first because its reply carries the new advance id, which the
            // account step needs.
            Msg = con.EjecutaProcedurePostgre("creditos.sp_grabar_anticipo_cliente", new Object[]{Idc.getIdAnticipo(), Idc.getFecha_emision(),
                Idc.getIdrutaCli(),
                Idc.getIdcliente(),
                Idc.getIddircliente(),
                Idc.getGlosa(),
                Idc.getEstado(),
                Idc.getIdusuario(),
                Idc.getIdTienda(),
                Idc.getIdproducto(),
                Idc.getIdDivisa(),
                Idc.getIdpersonal(),
                Idc.getNom_proceso()
            });

            // Replies are a status character followed by an id, so a reply of "0123" yields "123".
            // The value is taken before the status is checked, so for a code like "-2" it holds
            // "2" and is never used.
            String idAnticipo = Msg.substring(1, Msg.length());

            // Only the first character is tested for success. Error replies are matched below as
            // whole strings, so "-2", "-100" and "-200" each get their own dialog.
            if (Msg.substring(0, 1).equals("0")) {
                // Creates the receivable account for the advance. Position 7 is passed as null and
                // the new advance id goes last.
                Msg = con.EjecutaProcedurePostgre("creditos.sp_operaciones_ctas_xcobrar_anticipos", new Object[]{
                    Idc.getIdcuenta_xcobrar(), //1
                    Idc.getFecha_emision(), //2
                    Idc.getFecha_caducidad(), //3   
                    Idc.getMonto_cuota(), //4
                    Idc.getRecargo(), //5
                    Idc.getEstado(), //6
                    null, //7
                    Idc.getIdprocredito(), //8
                    Idc.getIdusuario(), //9
                    Idc.getMeses_pago_interes(), //10  (meses_pago_int)
                    Idc.getIntervalo_cuotas(), //11            
                    Idc.getPeriodo_pagos(), //12
                    Idc.getTasa_interes()
                    , Idc.getCapital(), Idc.getImporte_mensual(), Idc.getAmortizacion(), Idc.getIdDivisa(),
                    idAnticipo});
                // Id of the new receivable account, which links the instalment to it.
                String idctas = Msg.substring(1, Msg.length());

                if (Msg.substring(0, 1).equalsIgnoreCase("0")) {
                    // Registers a single instalment dated at the emission date and due at the
                    // expiry date, carrying Idc's amortization value. The positions not filled
                    // from Idc get literal zeros, "0" or empty text.
                    Msg = con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_ventas", new Object[]{Idc.getOp(),
                        Idc.getIdcuota(),
                        "",
                        0,
                        0,
                        Idc.getFecha_emision(),
                        Idc.getCapital(),
                        Idc.getInteres(),
                        Idc.getTotal(),
                        Idc.getAmortizacion(),
                        0,
                        0,
                        "0",
                        Idc.getIdusuario(),
                        Idc.getFecha_caducidad(),
                        idctas, Idc.getFecha_emision().toString()
                    });
                    // Success is judged by the first character alone, because this reply also
                    // carries the instalment id.
                    if (Msg.toString().substring(0, 1).equals("0")) {
                        res = true;
                    } else {
                        System.out.println("Data  : " + Msg.substring(0, 3));
                        // Only "-60" gets a dialog and rollback here. Any other failure code
                        // leaves res false, so commit is skipped and the finally block closes the
                        // connection.
                        if (Msg.substring(0, 3).equals("-60")) {
                            JOptionPane.showMessageDialog(null, "Incositencia Inesperada al generar la Cuota de anticipo ", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }

                } else if (Msg.equals("-409")) {
                    // Only "-409" and "-10" are handled for the account step. Other failure codes
                    // from that step fall through with res still false, so nothing is committed.
                    JOptionPane.showMessageDialog(null, " No se realizo ningun proceso Inconsistencia Inesperada\nIntente Nuevamente ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                } else if (Msg.equals("-10")) {
                    JOptionPane.showMessageDialog(null, " No ha seleccionado correctamente la divisa", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();

                }
            } else if (Msg.equals("-2")) {
                JOptionPane.showMessageDialog(null, " No se realizo ningun proceso Inconsistencia Inesperada\nIntente Nuevamente", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else if (Msg.equals("-100")) {
                JOptionPane.showMessageDialog(null, " Seleccione Correctamente", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else if (Msg.equals("-200")) {
                JOptionPane.showMessageDialog(null, " No ha seleccionado ningun producto ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else {
                // Advance-step codes not matched above roll back without showing a dialog.
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            // Commit runs only here, after every step reported success. OpRet is set to 1 only on
            // this path.
            if (res) {
                con.commit();
                Idc.setOpRet(1);
                Idc.setIdMovretorno(idmovRet);
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCtsxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Extends the GrabarCuota chain with two cash steps. After the instalment it records a cash
     * movement for that instalment from IdMov's amounts, then saves the payment detail for that
     * movement. Unlike GrabarCuota, the instalment gets the capital in the amortization position
     * and the emission date as its due date. On commit, Idc receives OpRet 1 and the movement id.
     */
    public String GrabarAnticipos(IdCreditos Idc, IdMovimientosCaja IdMov) {
        boolean res = false;
        String idmovRet = "";
        try {
            // The first step is the same as in GrabarCuota: the advance is saved and its id feeds
            // the account step.
            Msg = con.EjecutaProcedurePostgre("creditos.sp_grabar_anticipo_cliente", new Object[]{Idc.getIdAnticipo(), Idc.getFecha_emision(),
                Idc.getIdrutaCli(),
                Idc.getIdcliente(),
                Idc.getIddircliente(),
                Idc.getGlosa(),
                Idc.getEstado(),
                Idc.getIdusuario(),
                Idc.getIdTienda(),
                Idc.getIdproducto(),
                Idc.getIdDivisa(),
                Idc.getIdpersonal(),
                Idc.getNom_proceso()
            });

            // Parsed the same way: a status character, then the new advance id.
            String idAnticipo = Msg.substring(1, Msg.length());

            if (Msg.substring(0, 1).equals("0")) {
                Msg = con.EjecutaProcedurePostgre("creditos.sp_operaciones_ctas_xcobrar_anticipos", new Object[]{
                    Idc.getIdcuenta_xcobrar(), //1
                    Idc.getFecha_emision(), //2
                    Idc.getFecha_caducidad(), //3   
                    Idc.getMonto_cuota(), //4
                    Idc.getRecargo(), //5
                    Idc.getEstado(), //6
                    null, //7
                    Idc.getIdprocredito(), //8
                    Idc.getIdusuario(), //9
                    Idc.getMeses_pago_interes(), //10  (meses_pago_int)
                    Idc.getIntervalo_cuotas(), //11            
                    Idc.getPeriodo_pagos(), //12
                    Idc.getTasa_interes(),
                    Idc.getCapital(),
                     Idc.getImporte_mensual(), 
                     Idc.getAmortizacion(),
                     Idc.getIdDivisa() , idAnticipo });
                String idctas = Msg.substring(1, Msg.length());

                if (Msg.substring(0, 1).equalsIgnoreCase("0")) {
                    // Same instalment call as in GrabarCuota, except that positions 10 and 15
                    // receive the capital and the emission date.
                    Msg = con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_ventas", new Object[]{Idc.getOp(),
                        Idc.getIdcuota(),
                        "",
                        0,
                        0,
                        Idc.getFecha_emision(),
                        Idc.getCapital(),
                        Idc.getInteres(),
                        Idc.getTotal(),
                        Idc.getCapital(),
                        0,
                        0,
                        "0",
                        Idc.getIdusuario(),
                        Idc.getFecha_emision(),
                        idctas, Idc.getFecha_emision().toString()
                    });
                    // Id of the instalment just registered, which the movement procedure receives
                    // as argument 19.
                    String IDCUOTA = Msg.substring(1, Msg.length());

                    if (Msg.toString().substring(0, 1).equals("0")) {

                        // Records the cash movement that pays the instalment. IdMov's total is
                        // sent both as the movement total and as the sale subtotal (positions 6
                        // and 24).
                        Msg = con.EjecutaProcedurePostgre("creditos.sp_movimeinto_cuotas_ctsxpagar_op", new Object[]{
                            Idc.getIdformapago(), //1 
                            Idc.getIdTipoMovimeinto(), //2
                            IdMov.getIdmovimiento(), //3 idmovimiento
                            IdMov.getFecha_mov(), //4 
                            IdMov.getMonto_subtotal(), //5
                            IdMov.getTOTAL_MOVIMEINTO(), //6
                            Idc.getEstado(), //7
                            Idc.getGlosa(), //8
                            Idc.getSerieComprobante(), //9 
                            Idc.getNrocomprobante(), //10
                            IdMov.getRetencion(), //11
                            Idc.getDias_credito(), //12
                            Idc.getIdTipComprobante(),//13
                            Idc.getIdDivisa(), //14
                            Idc.getIdtipocambio(), //15 
                            Idc.getIdTurno(), //16
                            IdMov.getIdcaja(), //17 cuanto de caja
                            Idc.getIdusuario(), //18
                            IDCUOTA,//19
                            IdMov.getIdbanco(), //20 
                            IdMov.getMonto_recibido(), //21
                            IdMov.getMonto_vuelto(), //22
                            IdMov.getIdtransaccion(),//23   tarjeta
                            IdMov.getTOTAL_MOVIMEINTO(),//24  VENTASUBTOTAL
                            IdMov.getIdpersonal(), //25
                            IdMov.getRbo_ref()});
                        // Movement id, which becomes the third argument of the payment detail and,
                        // on commit, Idc's returned movement id.
                        idmovRet = Msg.substring(1, Msg.length());

                        if (Msg.substring(0, 1).equals("0")) {
                            // Saves the payment detail for the movement, with fixed values "00000"
                            // and "A" in positions 4 and 10 and the bank and operation number
                            // taken from IdMov.
                            Msg = con.EjecutaProcedurePostgre("operaciones.SP_GRABAR_DET_MOV_PAGO", new Object[]{
                                IdMov.getIddet_mov_pago(), //1
                                IdMov.getIdTienda(), //2
                                idmovRet, //3
                                "00000", //4
                                Idc.getIdDivisa(), //5
                                Idc.getIdformapago(), //6
                                IdMov.getTOTAL_MOVIMEINTO(), //7
                                IdMov.getMonto_recibido(), //8
                                IdMov.getMonto_vuelto(), //9
                                "A", //10
                                Idc.getIdusuario(), //11
                                IdMov.getIdbanco(), //12
                                Idc.getIdtipocambio(), //13
                                IdMov.getNro_operacion()});
                            // This reply is compared as a whole string, so success means exactly
                            // "0" with nothing after it. "-10", "-20" and any other reply roll
                            // back and show a dialog.
                            if (Msg.equals("0")) {
                                res = true;
                            } else if (Msg.equals("-10")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "Inconsistencia inespera al momento de registra el detalle de pagos\nno se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                            } else if (Msg.equals("-20")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "No existe ningun movimientono se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "Inconsistencias aleatoriasno se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);

                            }
                        } else {
                            System.out.println("Data  : " + Msg.substring(0, 3));
                            // A "-12" reply shows everything from its fifth character on as the
                            // pre-sale number. Other movement failure codes leave res false, so
                            // nothing is committed.
                            if (Msg.substring(0, 3).equals("-12")) {
                                JOptionPane.showMessageDialog(null, " El Nro de  preventa  " + Msg.substring(4, Msg.length()) + "   \n" + "ya  tiene Moviento de caja ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                            }
                        }

                    } else {
                        System.out.println("Data  : " + Msg.substring(0, 3));
                        if (Msg.substring(0, 3).equals("-60")) {
                            JOptionPane.showMessageDialog(null, "Incositencia Inesperada al generar la Cuota de anticipo ", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }

                } else if (Msg.equals("-409")) {
                    JOptionPane.showMessageDialog(null, " No se realizo ningun proceso Inconsistencia Inesperada\nIntente Nuevamente ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                } else if (Msg.equals("-10")) {
                    JOptionPane.showMessageDialog(null, " No ha seleccionado correctamente la divisa", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();

                }
            } else if (Msg.equals("-2")) {
                JOptionPane.showMessageDialog(null, " No se realizo ningun proceso Inconsistencia Inesperada\nIntente Nuevamente", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else if (Msg.equals("-100")) {
                JOptionPane.showMessageDialog(null, " Seleccione Correctamente", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else if (Msg.equals("-200")) {
                JOptionPane.showMessageDialog(null, " No ha seleccionado ningun producto ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            // Reached only with res true after the payment detail returned "0". Every failure path
            // above leaves it false.
            if (res) {
                con.commit();
                Idc.setOpRet(1);
                Idc.setIdMovretorno(idmovRet);
            }
            
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCtsxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }
    
    
    
    

    /**
     * Adds one instalment to an existing receivable account, using Idc's account id and instalment
     * number, and pays it by running instalment, cash movement and payment detail in that order.
     * The movement passes bank id 1 and takes personnel and receipt reference from Idc rather than
     * IdMov. The detail call passes IdMov's cash-box id as its twelfth argument and sends thirteen
     * arguments, with no operation number.
     */
    public String GrabarCuotasAnticipos(IdCreditos Idc, IdMovimientosCaja IdMov) {
        boolean res = false;
        String IdMovret = "";

        try {
            Msg = con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_ventas", new Object[]{
                Idc.getOp(),
                Idc.getIdcuota(),
                "",
                Idc.getNroCuota(),
                0,
                Idc.getFecha_emision(),
                Idc.getCapital(),
                Idc.getInteres(),
                Idc.getTotal(),
                Idc.getCapital(),
                0,
                0,
                "0",
                Idc.getIdusuario(),
                Idc.getFecha_emision(),
                Idc.getIdcuenta_xcobrar(), Idc.getFecha_emision().toString()
            });

            // Instalment id taken from the reply, for example "987" from "0987".
            String IDCUOTA = Msg.substring(1, Msg.length());
           
            // If the instalment step fails, none of the branches below run, so res stays false and
            // Msg keeps the failure code for the caller.
            if (Msg.toString().substring(0, 1).equals("0")) { 

                Msg = con.EjecutaProcedurePostgre("creditos.sp_movimeinto_cuotas_ctsxpagar_op", new Object[]{
                    Idc.getIdformapago(), //1 
                    Idc.getIdTipoMovimeinto(), //2
                    IdMov.getIdmovimiento(), //3 idmovimiento
                    IdMov.getFecha_mov(), //4 
                    IdMov.getMonto_subtotal(), //5
                    IdMov.getTOTAL_MOVIMEINTO(), //6
                    Idc.getEstado(), //7
                    Idc.getGlosa(), //8
                    Idc.getSerieComprobante(), //9 
                    Idc.getNrocomprobante(), //10
                    IdMov.getRetencion(), //11
                    Idc.getDias_credito(), //12
                    Idc.getIdTipComprobante(),//13
                    Idc.getIdDivisa(), //14
                    Idc.getIdtipocambio(), //15 
                    Idc.getIdTurno(), //16
                    IdMov.getIdcaja(), //17 cuanto de caja
                    Idc.getIdusuario(), //18
                    IDCUOTA, //19
                    1, // idbanco 
                    IdMov.getMonto_recibido(), //21
                    IdMov.getMonto_vuelto(), //22
                    IdMov.getIdtransaccion(),//23   tarjeta
                    IdMov.getTOTAL_MOVIMEINTO(),//24  VENTASUBTOTAL
                    Idc.getIdpersonal(), //25
                    Idc.getRbo_ref()});
                IdMovret = Msg.substring(1, Msg.length());

                if (Msg.substring(0, 1).equals("0")) {
                    // Set before the detail step, but the detail reply below reassigns it, so only
                    // a detail reply of exactly "0" leads to the commit.
                    res = true;

                    Msg = con.EjecutaProcedurePostgre("operaciones.SP_GRABAR_DET_MOV_PAGO", new Object[]{
                        IdMov.getIddet_mov_pago(), //1
                        IdMov.getIdTienda(), //2
                        IdMovret, //3
                        "00000", //4
                        Idc.getIdDivisa(), //5
                        Idc.getIdformapago(), //6
                        IdMov.getTOTAL_MOVIMEINTO(), //7
                        IdMov.getMonto_recibido(), //8
                        IdMov.getMonto_vuelto(), //9
                        "A", //10
                        Idc.getIdusuario(), //11
                        IdMov.getIdcaja(), //12
                        Idc.getIdtipocambio()});

                    if (Msg.equals("0")) {
                        res = true;

                    } else if (Msg.equals("-10")) {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "Inconsistencia inespera al momento de registra el detalle de pagos\nno se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                    } else if (Msg.equals("-20")) {

                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "No existe ningun movimientono se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "Inconsistencias aleatoriasno se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);

                    }

                } else {
                    System.out.println("Data  : " + Msg.substring(0, 3));
                    // Only "-12" rolls back with a dialog. Any other movement failure leaves res
                    // false, so commit is skipped.
                    if (Msg.substring(0, 3).equals("-12")) {
                        JOptionPane.showMessageDialog(null, " El Nro de  preventa  " + Msg.substring(4, Msg.length()) + "   \n" + "ya  tiene Moviento de caja ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                }

            }

            // On commit, Idc receives OpRet 1 and the id of the movement created above.
            if (res) {
                con.commit();
                Idc.setOpRet(1);
                Idc.setIdMovretorno(IdMovret);
              
            }

        } catch (SQLException ex) {
            // Msg carries the exception text, so the method returns it instead of a step result.
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCtsxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    
    /**
     * Reads receivable headers from a view, passing the client's condition as the only parameter.
     * Returns null on an SQLException, and the finally block closes the connection in both cases.
     */
    public ListTableModel listarCabecerctas_x_cobrar(IdCliente idItem) {
        try {
            return con.EjecutaModelView("creditos.v_listacab_ctaxcobrar", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same pattern over the instalment view, filtered by the credit's condition.
     */
    public ListTableModel listarCuotasctasxCobrar(IdCreditos idItem) {
        try {
            return con.EjecutaModelView("creditos.v_cuotas", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }


    /**
     * Lists sale advances the same way, with the condition as the view's only parameter.
     */
    public ListTableModel v_listar_anticipos_ventas(IdCreditos Id) {
        try {
            return con.EjecutaModelView("creditos.v_listar_anticipos_ventas", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
}

/*
 * Writes expense purchases and expense concepts through PostgreSQL stored procedures on one
 * DataSet connection, and reads expense views into ListTableModel or ResultSet objects.
 * RegistrarCompra runs the header procedure, then one detail call per row of the detail model. It
 * then takes either a credit path (payable header, linked documents, installments) or a cash
 * payment path, and commits only when every step it ran reported success. Each write method stores
 * the procedure's status string in the shared Msg field, shows a Swing dialog for known error
 * codes, rolls back on failure and returns Msg. The constructor alone calls Conectarse, while
 * every public method calls CerrarConexion in its finally block.
 */
package milabex.layerdata.compras;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.compras.IdCompras;
import milabex.layeridentidad.compras.IdCuentasporPagar;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

/**
 * One DataSet and one Msg belong to each instance, so every method call on the same object shares
 * that connection and overwrites the same status field.
 */
public class clsGastos {

    /**
     * Last status string from a stored procedure, such as "0" for success or a negative error
     * code, or the SQLException message after a failure; each write method overwrites it and
     * returns it.
     */
    public String Msg = null;
    /**
     * Connection wrapper used by every method; the write methods end its work explicitly with
     * commit or rollback rather than per call.
     */
    DataSet con;
    /**
     * Used by RegistrarCompra to turn formatted cell text from the detail model back into text
     * that Double.valueOf can parse.
     */
    Gutil format = new Gutil();

    public clsGastos() {
        con = new DataSet();
        // Driver, URL and credentials come from the static Conexion constants, so every instance
        // connects with the same account.
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD,
                Conexion.URL, Conexion.DRIVER);
        // The connection is opened once here, while each public method closes it in finally, so a
        // second call on the same instance relies on how DataSet behaves after CerrarConexion.
        con.Conectarse();
    }

    //----------------------- PARA GASTOS --------------------------------//
    public String RegistrarCompra(IdCompras Id, IdCuentasporPagar iCtsp) {
        // Returns Msg: "0" after full success, otherwise the reply of the step that stopped the
        // flow or the exception message; Id.setOpRet(1) marks success for the caller. Nothing is
        // committed until the final check on res, so each failure branch calls rollback before
        // closing.
        try {

            // res means the steps run so far succeeded; res_det tracks the detail and document
            // loops. The detail loop sets both together, so a break there leaves both false.
            boolean res = false, res_det = false;
            // Header call; the fixed "2" sits just before the currency id. Its reply decides the
            // whole flow: "0" continues, "10" and "-403" get messages, and any other reply leaves
            // res false so no commit happens.
            Msg = con.EjecutaProcedurePostgre("compras.sp_reguistrarCompra", new Object[]{
                        Id.getOp(), Id.getIdcompra(), Id.getIdusuario(), Id.getSerie(), Id.getNrocomprobante(),
                        Id.getValor_bruto(), Id.getIgv(), Id.getTotal(), Id.getEstado(), Id.getIdTienda(),
                        Id.getAnio(), Id.getNro_compra(), Id.getFec_ing_almacen(), Id.getTotal_compra(),
                        Id.getFec_ing_sistema(), Id.getFec_documento(), Id.getIdproveedor(), Id.getIddistrito(),
                        Id.getIddirproveedor(), Id.getIdordencompra(), Id.getIdformapago(), Id.getTipo_comprobante(),
                        Id.getIdcomprobante_referencia(), Id.getSerie_ref(), Id.getNro_comrpobante_ref(),
                        Id.getActualiza_costo(), Id.getDias_credito(), Id.getStd_reintegroTrib(), Id.getMonto_dscto(),
                        Id.getPorcent_dscto(), Id.getValor_venta(), Id.getValreintegro(), Id.getExonerado(), Id.getVal_igv(),
                        Id.getPresepcion(), Id.getSoles(), Id.getEquivalente(), Id.getIdmeses(),
                        Id.isTransito(), Id.isCredito(), "2", Id.getIdDivisa()});
            if (Msg.equalsIgnoreCase("0")) {
                // An empty detail model counts as failure: the matching else below rolls back
                // without a dialog.
                if (Id.getModelDetalle().getRowCount() > 0) {
                    // Rows are sent one at a time and the first non-zero reply breaks out, so
                    // after the loop res and res_det are true only if every row returned "0".
                    for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                        // Argument order: column 1, purchase id, year, month, column 8, columns 4
                        // and 5 as numbers, a fixed 0.00, columns 6 and 7 as numbers, true, then
                        // columns 9 and 10 as text. A cell that still isn't a number throws
                        // NumberFormatException, which the SQLException catch does not take,
                        // though finally still closes; a null cell makes toString throw.
                        Msg = con.EjecutaProcedurePostgre("compras.sp_grabar_detall_gastos", new Object[]{
                                    Id.getModelDetalle().getValueAt(i, 1).toString(), Id.getIdcompra(), Id.getAnio(),
                                    Id.getIdmeses(), Id.getModelDetalle().getValueAt(i, 8).toString(),
                                    Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 4).toString())),
                                    Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 5).toString())),
                                    0.00,
                                    Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 6).toString())),
                                    Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 7).toString())),
                                    true, Id.getModelDetalle().getValueAt(i, 9).toString(),
                                    Id.getModelDetalle().getValueAt(i, 10).toString()
                                });

                        // A successful row only sets the flags; the row is kept pending until the
                        // commit at the end.
                        if (Msg.equals("0")) {
                            res = true;
                            res_det = true;
                        } else {
                            // Codes -11, -12 and -13 each get their own dialog and break before
                            // reaching the generic lines below; any other non-zero code falls
                            // through to those lines and stops with no dialog.
                            if (Msg.equals("-11")) {
                                res = false;
                                res_det = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, " El servido a bloqueado por seguridad"
                                        + "\npara Evitar Incosistencias \n Codigo de Error  :" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                break;

                            } else {
                                if (Msg.equals("-12")) {
                                    res = false;
                                    res_det = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    JOptionPane.showMessageDialog(null, " INGRESE CORRECTAMENTE LA "
                                            + "CABECERA DE LA COMPRA\n  \n\n CODIGO DE ERROR :" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                    break;
                                } else {
                                    if (Msg.equals("-13")) {
                                        res = false;
                                        res_det = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        JOptionPane.showMessageDialog(null, "El REGISTRO DEL DETALLE "
                                                + "DE CONCEPTOPS NO EXISTE  \n\n CODIGO DE ERROR :" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                        break;
                                    }
                                }
                            }
                            // Reached for every non-zero code other than -11, -12 and -13.
                            res = false;
                            res_det = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }

                    }

                    // The credit path needs both op1 and op2 equal to 1; any other combination
                    // goes to the cash or detail-only branches.
                    if (iCtsp.getOp1() == 1 && iCtsp.getOp2() == 1) {
                        if (res_det == true && res == true) {

                            // With no installment rows this block is skipped and res keeps the
                            // value from the detail loop, so the purchase reaches the commit
                            // without payable records.
                            if (iCtsp.getModelCreditos().getRowCount() > 0) {

                                // The reply packs a status character and the new payable id: for
                                // "0457" the status is "0" and idCtas becomes "457". The last
                                // three arguments are passed as null.
                                Msg = con.EjecutaProcedurePostgre("compras.sp_registra_cuntas_x_pagar", new Object[]{
                                            iCtsp.getOp(), iCtsp.getIdcuenta_xpagar(), iCtsp.getFecha_emision(), iCtsp.getCapital(),
                                            iCtsp.getAmortizacion(), iCtsp.getTasa_interes(), iCtsp.getPeriodo_pagos(),
                                            iCtsp.getIntervalo_cuotas(), iCtsp.getMeses_pago_interes(), iCtsp.getMonto_cuota(),
                                            iCtsp.getImporte_mensual(), iCtsp.getRecargo(), (Object) iCtsp.getFecha_caducidad(),
                                            (Object) iCtsp.getEstado(), Id.getIdusuario(), Id.getIdDivisa(), null,
                                            null, null
                                        });
                                // Taken before the status check, so it holds the rest of any
                                // reply; an empty reply makes substring(1, 0) throw
                                // StringIndexOutOfBoundsException.
                                String idCtas = Msg.substring(1, Msg.length());
                                if (Msg.toString().substring(0, 1).equals("0")) {
                                    System.out.println("REGISTRANDO CABECERA DE CUENTAS POR PAGAR");
                                    // Each row of the document model links one purchase document
                                    // to the new payable; with no rows the purchase cannot get a
                                    // payable, so the else rolls back.
                                    if (iCtsp.getCabDocumentos().getRowCount() > 0) {
                                        for (int i = 0; i < iCtsp.getCabDocumentos().getRowCount(); i++) {
                                            // Arguments: a fixed 1, the payable id, then columns
                                            // 2, 0 and 1 of the row, the literal "A" and the
                                            // emission date; the error dialog below shows those
                                            // columns as year, month and purchase number.
                                            Msg = con.EjecutaProcedurePostgre("CREDITOS.SP_GRABAR_COMRAS_CTASXPAGAR", new Object[]{
                                                        1, idCtas, iCtsp.getCabDocumentos().getValueAt(i, 2).toString(),
                                                        iCtsp.getCabDocumentos().getValueAt(i, 0).toString(),
                                                        iCtsp.getCabDocumentos().getValueAt(i, 1).toString(), "A", iCtsp.getFecha_emision()
                                                    });

                                            // Success on one link only sets the flags; the next
                                            // row is then sent.
                                            if (Msg.equals("0")) {
                                                res = true;
                                                res_det = true;
                                            } else {
                                                // Codes -10, -20 and -30 show specific dialogs; any
                                                // other non-zero code rolls back and stops without
                                                // one. Every failure breaks, so one failed link
                                                // stops the remaining rows.
                                                if (Msg.equals("-10")) {
                                                    res = false;
                                                    res_det = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    JOptionPane.showMessageDialog(null, "El Servidor bloqueo el proceso "
                                                            + "al asociar \n"
                                                            + "los documentos con las cuntas por pagar para evitar perdida de informacion\n"
                                                            + "verefique que los datos esten ingresados correctamente",
                                                            "Aviso", JOptionPane.ERROR_MESSAGE);
                                                    break;
                                                } else {
                                                    if (Msg.equals("-20")) {
                                                        res = false;
                                                        res_det = false;
                                                        con.rollback();
                                                        con.CerrarConexion();
                                                        JOptionPane.showMessageDialog(null, "Una de las Compras que desea Asociar\nNo esta "
                                                                + "Selecciona Correctamente \n"
                                                                + "Referencia : Año :" + iCtsp.getCabDocumentos().getValueAt(i, 0) + "" + ""
                                                                + "\nMes :" + iCtsp.getCabDocumentos().getValueAt(i, 1) + " Nro.Compra : " + iCtsp.getCabDocumentos().getValueAt(i, 2), "Aviso",
                                                                JOptionPane.ERROR_MESSAGE);
                                                        break;
                                                    } else {
                                                        if (Msg.equals("-30")) {
                                                            res = false;
                                                            res_det = false;
                                                            con.rollback();
                                                            con.CerrarConexion();
                                                            JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada an registrar la cabecera de los creditos"
                                                                    + "\nVerefique que este correctamente ingresados los datos",
                                                                    "Aviso", JOptionPane.ERROR_MESSAGE);
                                                            break;
                                                        } else {
                                                            res = false;
                                                            res_det = false;
                                                            con.rollback();
                                                            con.CerrarConexion();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }

                                        }

                                    } else {
                                        // res_det stays true here, but res false is enough to skip
                                        // the installment step and the final commit.
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        JOptionPane.showMessageDialog(null, "No puede realizar esta operacion debido a que no existe "
                                                + "\nningun documento de compras \nAl momento de registra las ctas por pagar",
                                                "Aviso", JOptionPane.ERROR_MESSAGE);
                                    }

                                    // Installments are written only after every document link
                                    // returned "0".
                                    if (res && res_det) {

                                        if (iCtsp.getModelCreditos().getRowCount() > 0) {
                                            for (int i = 0; i < iCtsp.getModelCreditos().getRowCount(); i++) {

                                                // Per installment row: column 9, column 0, fixed 1,
                                                // column 7 as int, column 1, columns 2 to 6 as
                                                // doubles, fixed 0 and "0", the user, column 1
                                                // again, the payable id and the emission date as
                                                // text. These cells go straight to parseInt and
                                                // parseDouble, so they must hold plain numbers
                                                // without the formatting the detail loop strips.
                                                Msg = con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_compras", new Object[]{
                                                            Id.getOp(),
                                                            iCtsp.getModelCreditos().getValueAt(i, 9).toString(),
                                                            iCtsp.getModelCreditos().getValueAt(i, 0).toString(),
                                                            1,
                                                            Integer.parseInt(iCtsp.getModelCreditos().getValueAt(i, 7).toString()),
                                                            iCtsp.getModelCreditos().getValueAt(i, 1).toString(),
                                                            Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 2).toString()),
                                                            Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 3).toString()),
                                                            Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 4).toString()),
                                                            Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 5).toString()),
                                                            Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 6).toString()),
                                                            0,
                                                            "0",
                                                            Id.getIdusuario(),
                                                            iCtsp.getModelCreditos().getValueAt(i, 1).toString(),
                                                            idCtas.toString(), iCtsp.getFecha_emision().toString()
                                                        });
                                                // Only the first character is checked, as with the
                                                // payable header reply, so "0" followed by more text
                                                // counts as success.
                                                if (Msg.toString().substring(0, 1).equals("0")) {
                                                    res = true;

                                                } else {
                                                    // One failed installment rolls back the whole
                                                    // purchase, header and details included, and stops
                                                    // the loop.
                                                    JOptionPane.showMessageDialog(null, "A ocurrido un error al \n"
                                                            + "momento de registra las cuentas por cobrar",
                                                            "Información", JOptionPane.WARNING_MESSAGE);
                                                    res = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    break;
                                                }
                                            }
                                        }else{
                                           res = false;
                                           con.rollback();
                                           con.CerrarConexion();
                                        }                                        
                                    }
                                } else {
                                    // Reached when the payable header reply does not start with
                                    // "0".
                                    JOptionPane.showMessageDialog(null, "A ocurrido un error al \n"
                                            + "momento de registra las cuentas por cobrar",
                                            "Información", JOptionPane.INFORMATION_MESSAGE);
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                }
                            }

                        } else {
                            // Reached when the detail loop did not end with success; rollback and
                            // CerrarConexion were already called inside that loop and are called
                            // again here.
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "Noha negerado las cuotas de pago correspondiente"
                                    + "\nno se realizo ningun proceso", "Información", JOptionPane.INFORMATION_MESSAGE);

                        }

                    } else {
                        // Cash path: op2 other than 1 and op3 equal to 1. When op2 is 1 but op1 is
                        // not, neither condition holds and the detail-only branch runs.
                        if (iCtsp.getOp2() != 1 && iCtsp.getOp3() == 1) {
                            // With failed details or an empty data list no payment call is made
                            // and res keeps its value from the detail loop.
                            if (res_det && !Id.getData().isEmpty()) {
                                // getData supplies positional values: indexes 0 to 12 are read, so
                                // the list needs at least 13 entries, and entry 11 must parse as
                                // an int. The trailing comma after "01" is allowed in a Java array
                                // initializer.
                                Msg = con.EjecutaProcedurePostgre("OPERACIONES.SP_PAGOS_CAJA_COMPRAS", new Object[]{
                                            Id.getOp(),
                                            Id.getData().get(0),
                                            Id.getData().get(1),
                                            Id.getIdMovretorno(), //idmov
                                            Id.getFec_ing_sistema(), // sistema
                                            0.00,
                                            Id.getIgv(), //igv
                                            Id.getValor_venta(), //valor_venta
                                            Id.getTotal(), //total
                                            Id.getData().get(2),
                                            Id.getData().get(3),
                                            Id.getData().get(4),
                                            Id.getData().get(5),
                                            Id.getData().get(6),
                                            Id.getData().get(7),
                                            Id.getTipo_comprobante(),
                                            Id.getData().get(8),
                                            Id.getData().get(9),
                                            Id.getData().get(10),
                                            Integer.parseInt(Id.getData().get(11).toString()),
                                            Id.getData().get(12),
                                            Id.getIdcompra(),
                                            Id.getIdmeses(), //mes
                                            Id.getAnio(), //año
                                            "01",
                                        });
                                // An exact "0" is required here, unlike the credit replies, which
                                // check only the first character.
                                if (Msg.equals("0")) {
                                    res = true;
                                } else {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR \n"
                                            + "AL REALIZAR EL MOVIMIENTO DE PAGOS CAJA :" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                }

                            }

                        } else {
                            // Neither the credit path nor the cash path applies, so the purchase
                            // is kept with header and details only, when the details were saved.
                            res = res_det;
                            System.err.println("Venta al credito que no genera letras");
                        }
                    }
                } else {
                    // Empty detail model: the header was already sent, so it is rolled back with
                    // no dialog.
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            } else {
                // Header rejected: "10" prints to the console and shows a dialog, "-403" shows its
                // own dialog, and any other non-zero reply reaches the return with res false and
                // no message.
                if (Msg.equalsIgnoreCase("10")) {
                    res = false;
                    System.out.println("A OCURRIDO UN ERROR AL REGISTRAR LA CABECERA DE COMPRA "
                            + "\nVERIFIQUE QUE EL NUMERO DE COMPROBANTE \n"
                            + "AUN NO HAYA SIDO INGRESO");
                    JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR "
                            + "\nAL REGISTRAR LA CABECERA DE COMPRA \n\n CODIGO DE ERROR :"
                            + "" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                    con.rollback();
                    con.CerrarConexion();
                } else {
                    if (Msg.equals("-403")) {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "EL NRO DE COMPRA NO EXISTE\n"
                                + "NO SE HA REALIZADO NINGUNA ACTUALIZACION \n\n CODIGO DE ERROR :"
                                + "" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }

            // The single commit point for the whole purchase; it runs only when res is still true
            // after whichever branch was taken.
            if (res) {
                Id.setOpRet(1);
                System.out.println("PROCESO EFECTUADO CONE EXITO");
                con.commit();
                JOptionPane.showMessageDialog(null, "La compre fue registrada con éxito.", "Información", JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (SQLException ex) {
            // The exception text replaces the status code as the return value; CerrarConexion runs
            // here and again in finally.
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsGastos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs on every exit, including unchecked parse exceptions that skip the catch.
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Saves one expense concept with a single procedure call and commits only on "0"; -10, -20 and
     * any other reply each roll back with their own warning dialog. Returns Msg and sets OpRet to
     * 1 on success.
     */
    public String GrabarConcepto(IdCompras Id) {

        boolean res = false;
        try {
            // Eleven arguments taken from Id in the order the procedure expects, starting with the
            // operation code from getOp.
            Msg = con.EjecutaProcedurePostgre("compras.sp_grabar_conceptos_gastos", new Object[]{
                        Id.getOp(), Id.getIdConcepto(), Id.getGlosa(),
                        Id.getEstado(), Id.getTotal(), Id.getIdGenerico(), Id.getFec_ing_sistema(), Id.getIdusuario(),
                        Id.getCuenta_origen(), Id.getCuenta_destino(), Id.getCodigo_detalle()
                    });
            if (Msg.equals("0")) {
                res = true;
            } else {
                if (Msg.equals("-10")) {

                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null, "Incosistencia Inesperada \n"
                            + "No se realizo ningun Proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                } else {
                    if (Msg.equals("-20")) {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "No existe el registro Edite nuevamente "
                                + "\ny realice la operación de actualizacíon", "Alerta", JOptionPane.WARNING_MESSAGE);

                    } else {
                        // Any other reply, positive numbers included, gets the generic
                        // interruption warning.
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "Interrucion en el servido\n"
                                + "Intente Nuevamente saliendo y entrando del sistema", "Alerta", JOptionPane.WARNING_MESSAGE);
                    }
                }
            }
            // OpRet is set only after the commit call returns, so a failing commit leaves it
            // unset.
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsGastos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Deletes the record whose id comes from getIdConcepto, with the same commit-on-"0" pattern as
     * GrabarConcepto; the dialogs tie -20 to a record that already has transactions and -30 to one
     * that does not exist.
     */
    public String Eliminar(IdCompras Id) {

        boolean res = false;
        try {
            // The concept id is the only argument, so the procedure alone decides which rows go.
            Msg = con.EjecutaProcedurePostgre("compras.sp_eliminar_registro", new Object[]{
                        Id.getIdConcepto()
                    });
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("-10")) {

                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Interrucion en el servido\n"
                        + "Intente Nuevamente saliendo y entrando del sistema", "Alerta", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("-20")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "El registro no pude ser eliminado\n"
                        + "ya tiene transaccione realizadas", "Alerta", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("-30")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "El registro que desea eliminar no Existe"
                        + "\nverefique que este correctamente seleccionado el registro", "Alerta", JOptionPane.WARNING_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Incosistencia inesperad \nCodigo de error : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);

            }
            // Only a "0" reply reaches commit; every other branch has already rolled back and
            // closed.
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            // Here the catch does not close the connection itself; finally does.
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsGastos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Passes the filter from getCondicion as the only argument and returns the view as a table
     * model, or null after logging an SQLException, so callers must handle null. Errors from this
     * and the other listing methods are logged under clsCompras's logger name.
     */
    public ListTableModel listarConceptos(IdCompras idItem) {

        try {
            return con.EjecutaModelView("compras.v_listar_conctos", new Object[]{
                        idItem.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same read pattern as listarConceptos, against v_listar_conceptos_gastos.
     */
    public ListTableModel v_listar_conceptos_gastos(IdCompras idItem) {
        try {
            return con.EjecutaModelView("compras.v_listar_conceptos_gastos", new Object[]{
                        idItem.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same read pattern, against compras.tipo_concepto; null on SQLException.
     */
    public ListTableModel Listartipo_concepto(IdCompras idItem) {

        try {
            return con.EjecutaModelView("compras.tipo_concepto", new Object[]{
                        idItem.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same read pattern, against v_listar_detalle_gastos; the connection is closed in finally
     * after the model is built.
     */
    public ListTableModel v_listar_detalle_gastos(IdCompras idItem) {

        try {
            return con.EjecutaModelView("compras.v_listar_detalle_gastos", new Object[]{
                        idItem.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads the same view as v_listar_gastos_detallados but returns the ResultSet from ListarData
     * instead of a table model; CerrarConexion runs in finally before the caller reads it.
     */
    public ResultSet v_listar_gastos_detallados_r(IdCompras idItem) {

        try {
            return con.ListarData("compras.v_listar_gastos_detallados", new Object[]{
                        idItem.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Table-model form of the view read by v_listar_gastos_detallados_r, with the same
     * null-on-error rule.
     */
    public ListTableModel v_listar_gastos_detallados(IdCompras idItem) {

        try {
            return con.EjecutaModelView("compras.v_listar_gastos_detallados", new Object[]{
                        idItem.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

}

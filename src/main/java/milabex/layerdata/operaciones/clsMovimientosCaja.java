/*
 * Writes facturacion headers and details, movimientos de caja, payment details, creditos and bank
 * operations by chaining stored procedures over one DataSet connection. It also reads lists and
 * reports by passing a condition string to views. Each write method reads one procedure's string
 * reply, takes the text after its first character as the new key, and passes that key to the next
 * procedure. A reply other than the expected success code leads to rollback, CerrarConexion and
 * usually a Swing dialog. A local res flag decides the single commit at the end, after which
 * OpRet, and often IdMovretorno, are set on the argument.
 */
package milabex.layerdata.operaciones;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdCaja;
import milabex.layeridentidad.configuracion.IdFormaPago;
import milabex.layeridentidad.configuracion.IdMoneda;
import milabex.layeridentidad.configuracion.IdTipoComprobante;
import milabex.layeridentidad.configuracion.IdTipoVenta;
import milabex.layeridentidad.configuracion.IdTurno;
import milabex.layeridentidad.creditos.IdCreditos;
import milabex.layeridentidad.operaciones.IdMovimientosCaja;
import milabex.layeridentidad.ventas.IdDetalle;
import milabex.layeridentidad.ventas.IdFacturacion;
import milabex.layeridentidad.ventas.IdPedidos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

/**
 * An instance holds one DataSet, one Gutil helper and the Msg reply field for its whole life. No
 * method is synchronized, so these are shared by every call made on the same instance.
 */
public class clsMovimientosCaja {

    /**
     * Holds the last procedure reply, or the SQLException message after a failure. Every
     * String-returning write method assigns it and returns it, so after a call it equals the
     * returned text until the next call overwrites it. The IdFacturacion overload and the list
     * methods never touch it.
     */
    public String Msg = null;
    /**
     * The only DataSet used by every method. It is configured and connected in the constructor and
     * nowhere else.
     */
    DataSet con;
    /**
     * Gutil helper. ConvertToArray splits object replies into string arrays, and QuitarFormatNumer
     * is applied to table cell text before some values are parsed as numbers.
     */
    Gutil Format = new Gutil();

    /**
     * Loads the DataSet with the user, password, URL and driver from Conexion, then calls
     * Conectarse. This constructor is the only place in the class that calls Conectarse, while
     * almost every method ends by calling CerrarConexion in finally.
     */
    public clsMovimientosCaja() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO,
                Conexion.PASWORD,
                Conexion.URL,
                Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Saves, in order, an invoice header, its detail, a cash movement, and one payment-detail row
     * per ModelMov row. Each step runs only if the previous reply's first array element equals
     * "0". Replies come back as objects, so ConvertToArray makes result[0] the status and
     * result[1] the generated key. The returned array is whatever the last step produced: a
     * procedure reply, a one-element marker for a null reply, or the exception message.
     */
    public String[] GuardaMovimeintoCaja(IdFacturacion Id, IdDetalle IdDet, IdMovimientosCaja IdMov) {
        // res starts true here, unlike in the other write methods. So when ModelMov has zero rows
        // the loop is skipped, and the header, detail and movement are still committed.
        boolean res = true;
        String[] result = null;
        Object obj = null;
        String idFac = null;
        String idMovPago = null;
        try {

            // toSaveFacturacion builds the positional parameters for the header procedure. idFac
            // can only be read from result[1] after this reply reports success.
            obj = con.EjecutaProcedurePostgre("ventas.ISP_GRABAR_CAB_FACTURACION", Id.toSaveFacturacion());
            if (obj != null) {
                result = Format.ConvertToArray(obj);
            } else {
                // A null reply becomes the single-element array "I-00". That value fails the
                // equals("0") test below, so control goes to the rollback branch and result[1] is
                // never read.
                result = new String[]{"I-00"};
            }

            if (result[0].equals("0")) {

                // Example: a reply converted to {"0", "125"} gives idFac "125". That key is
                // written into Id before toSaveDetalleFac and toSaveGrabarMovCaja build the next
                // two parameter arrays.
                idFac = result[1].toString();

                System.err.println("Idfacturacion :" + idFac);
                Id.setIdfacturacion(idFac);

                // The detail step uses the same null-to-marker rule, with "D-00" in place of
                // "I-00". A detail failure leaves the header uncommitted, because rollback runs
                // before any commit.
                obj = con.EjecutaProcedurePostgre("ventas.ISP_DET_CAB_FACTURACION", Id.toSaveDetalleFac(IdDet));
                if (obj != null) {
                    result = Format.ConvertToArray(obj);
                } else {
                    result = new String[]{"D-00"};
                }

                if (result[0].equals("0")) {

                    if (Id.getOp() == 1) {
                        Id.setIdfacturacion(idFac);
                    }

                    // The movement step's key, result[1], is kept in idMovPago. On commit that key
                    // becomes IdMovretorno, so the caller receives the movement key, not the
                    // invoice key held in idFac.
                    obj = con.EjecutaProcedurePostgre("ventas.ISP_GRABAR_MOVIMIENTO_CAJA", Id.toSaveGrabarMovCaja(IdMov));
                    if (obj != null) {
                        result = Format.ConvertToArray(obj);
                    } else {
                        result = new String[]{"D-00"};
                    }

                    if (result[0].equals("0")) {
                        idMovPago = result[1];
                        System.err.println("Id movimiento :" + result[1]);
                        // Each ModelMov row is copied into the same IdMov object and saved in
                        // turn. The mapping is: column 12 to the card id, 9 parsed as Integer to
                        // the currency, 10 to the payment form, 5, 6 and 8 (through
                        // QuitarFormatNumer) to the total, received and change amounts, and 3 to
                        // the operation number. Estado is fixed to "A". Because IdMov is reused,
                        // any field the loop does not set keeps its value from the previous row.
                        if (Id.getModelMov().getRowCount() > 0) {
                            for (int i = 0; i < Id.getModelMov().getRowCount(); i++) {
                                IdMov.getIddet_mov_pago();
                                IdMov.setIdmovimiento(result[1]);
                                IdMov.setIdTarjeta(Id.getModelMov().getValueAt(i, 12).toString());
                                IdMov.setIdDivisa(Integer.valueOf(Id.getModelMov().getValueAt(i, 9).toString()));
                                IdMov.setIdFormaPago(Id.getModelMov().getValueAt(i, 10).toString());
                                IdMov.setImporteTotal(Double.valueOf(Format.QuitarFormatNumer(Id.getModelMov().getValueAt(i, 5).toString())));
                                IdMov.setMonto_recibido(Double.valueOf(Format.QuitarFormatNumer(Id.getModelMov().getValueAt(i, 6).toString())));
                                IdMov.setMonto_vuelto(Double.valueOf(Format.QuitarFormatNumer(Id.getModelMov().getValueAt(i, 8).toString())));
                                IdMov.setEstado("A");
                                IdMov.setNro_operacion(Id.getModelMov().getValueAt(i, 3).toString());
                                obj = con.EjecutaProcedurePostgre("operaciones.isp_grabar_det_mov_pago", Id.toSaveDetMovPago(IdMov));
                                if (obj != null) {
                                    result = Format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"D-00"};
                                }
                                // The first row whose reply is not "0" triggers rollback and
                                // CerrarConexion, then breaks out of the loop, so later rows are
                                // never sent. res is false at that point, which blocks the commit
                                // below.
                                if (!result[0].equals("0")) {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                } else {
                                    res = true;
                                }
                            }
                        }
                    } else {
                        // When the movement step fails, its status is printed to standard error
                        // and the transaction is rolled back. result keeps the failing reply, so
                        // the caller can read the failure code in result[0].
                        System.err.println("Reg [0]" + result[0]);
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                } else {
                    // When the detail step fails, the handling matches the movement failure:
                    // print, rollback and close, with result holding the detail reply.
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            } else {
                // When the header fails, idFac is never set, and the returned array is the header
                // reply or the "I-00" marker.
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            // This is the only commit in the method. It runs once, after every stage, and
            // publishes OpRet 1 together with the movement key.
            if (res) {
                con.commit();
                Id.setOpRet(1);
                System.err.println("IdMovimiento :" + idMovPago);
                Id.setIdMovretorno(idMovPago);

            }
        } catch (SQLException ex) {
            // On SQLException the returned array holds only the exception message, so callers must
            // check its length before reading a key from index 1 after a failure.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // CerrarConexion runs in finally on every path, including the paths where a failure
            // branch or the catch block already called it.
            con.CerrarConexion();
        }

        return result;
    }
    /**
     * ************CREDITOS**************************
     */
    public String GuardaMovimeintoCajaCreditos(IdMovimientosCaja Id, IdFormaPago idFp, IdCaja IdC, IdTurno idT, IdTipoVenta idTv, IdTipoComprobante idTc, IdMoneda idM, IdPedidos idP, IdCreditos Idc) {
        // Credit-sale path. It saves the header with the movement total, each ModelDetalle row,
        // one cash movement, the order state when Op8 is 1, an accounts-receivable record plus one
        // cuota per ModelCreditos row, and finally the comprobante correlativo. Each step
        // reassigns res, so the commit depends on the step that ran last. On success, IdMovretorno
        // receives the movement key.
        boolean res = false;
        try {
            String idMov = "";

            // Header arguments are positional and must match the procedure's parameter order. This
            // path sends getTOTAL_MOVIMEINTO as the total, whereas the other two header calls in
            // the class send getMonto_total.
            Msg = con.EjecutaProcedurePostgre("ventas.sp_guardar_cabecera_facturacion", new Object[]{Id.getOp(),
                        Id.getIdfacturacion(),
                        Id.getFecha_mov(),
                        Id.getMonto_igv(),
                        Id.getMonto_subtotal(),
                        Id.getTOTAL_MOVIMEINTO(),
                        Id.getIdusuario(),
                        Id.getSerie_documento(),
                        Id.getNro_documento(),
                        idP.getIdpedido(),
                        idTc.getIdTipComprobante(),
                        Id.getIdTienda(),
                        Id.getEstado(),
                        Id.getAnulado(),
                        Id.getFacturado(),
                        Id.getImpreso(),
                        Id.getNro_impresiones(),
                        idTv.getIdtipventa(),
                        idFp.getCodigo(),
                        Id.getIdDivisa(),
                        Id.getIdtipocambio(),
                        idT.getIdTurno(),
                        Id.getIdtransaccion(),//id transaccion
                        Id.getEstado_credito(),
                        Id.getDias_credito(),
                        Id.getPorcent_igv(),
                        Id.getPorcent_dscto(),
                        Id.getIdrutaCli(),
                        Id.getIdcliente(),
                        Id.getIddircliente(),
                        Id.getIdpersonal(),
                        Id.getIdTipoOperacion()});

            // The reply packs status and key together. Example: "0457" gives idfac "457" and takes
            // the success branch. "-51" gives idfac "51", but its first character is "-", so it
            // falls to the -51 branch. The reply must be non-empty, because substring runs before
            // any status check.
            String idfac = Msg.substring(1, Msg.length());

            if (Msg.substring(0, 1).equals("0")) {
                // An empty detail table rolls back and closes the connection instead of keeping a
                // header with no lines.
                if (Id.getModelDetalle().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                        // Each row sends fixed ModelDetalle columns in the procedure's order.
                        // These are: 0; 1 parsed as int; 16; 6; 8 through QuitarFormatNumer; 9;
                        // 13; the constant "1"; 17; 18 as int; 19; and 14 as int; followed by the
                        // store id. A non-numeric cell in any parsed column throws
                        // NumberFormatException, which the SQLException handler does not catch.
                        Msg = con.EjecutaProcedurePostgre("ventas.sp_guardar_Detalle_Facturacion", new Object[]{idfac,
                                    Id.getModelDetalle().getValueAt(i, 0),
                                    Integer.parseInt(Id.getModelDetalle().getValueAt(i, 1).toString()),
                                    Id.getModelDetalle().getValueAt(i, 16),
                                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 6).toString()),//precio costo
                                    Double.parseDouble(Format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 8).toString())),//prec unit
                                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 9).toString()),//% descuento
                                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 13).toString()),//subtotal
                                    "1",//moneda
                                    Id.getModelDetalle().getValueAt(i, 17),//descri_alm
                                    Integer.parseInt(Id.getModelDetalle().getValueAt(i, 18).toString()),//id almacen
                                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 19).toString()),
                                    Integer.parseInt(Id.getModelDetalle().getValueAt(i, 14).toString()),
                                    Id.getIdTienda()});
                        if (Msg.equalsIgnoreCase("0")) {
                            res = true;
                        } else if (Msg.startsWith("-50")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            String alm = Msg.substring(3, Msg.length());
                            JOptionPane.showMessageDialog(null, "El almacen seleccionado :." + alm + "  \n " + "es invalido verifique que este \n correctamente Seleccionado", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            break;
                        } else if (Msg.startsWith("-51")) {
                            con.rollback();
                            res = false;
                            con.CerrarConexion();
                            String unimed = Msg.substring(3, Msg.length());
                            JOptionPane.showMessageDialog(null, "La unidad de medida  del producto con el codigo :." + unimed.toUpperCase() + "  \n " + "es invalido verifique que este \n correctamente seleccionada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            break;
                        } else {
                            con.rollback();
                            res = false;
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "No se ha relizado ningun proceso a ocurrido un error en el detalle", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            break;
                        }

                    }
                } else {
                    con.rollback();
                    res = false;
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null, "No se ha relizado ningun proceso No existe ningun detalle del pedido", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
                ///generando el movimeinto de caja por el total de la venta
                if (con.getConecion() != null) {
                    // This step and the later ones are guarded by con.getConecion() != null, not
                    // by res. So whether they run after a failed detail row depends on what
                    // getConecion returns once CerrarConexion has been called. The movement
                    // receives idfac as its invoice number and getTOTAL_MOVIMEINTO as its last
                    // argument.
                    Msg = con.EjecutaProcedurePostgre("ventas.sp_movimeintocaja_ventas", new Object[]{idFp.getCodigo(),
                                Id.getIdTipoMovimeinto(),
                                Id.getIdmovimiento(),
                                Id.getFecha_mov(),
                                Id.getMonto_subtotal(),
                                Id.getMonto_total(),
                                Id.getEstado(),
                                Id.getGlosa(),
                                Id.getSerie_documento(),
                                Id.getNro_documento(),
                                Id.getRetencion(),
                                Id.getMonto_igv(),
                                Id.getMonto_recibido(),
                                Id.getMonto_vuelto(),
                                Id.getMonto_credito(),
                                Id.getMonto_efectivo(),
                                Id.getDias_credito(),
                                idTv.getIdtipventa(),
                                idTc.getIdTipComprobante(),
                                Id.getIdDivisa(),
                                Id.getIdtipocambio(),
                                idT.getIdTurno(),
                                IdC.getIdcaja(),
                                Id.getIdusuario(),
                                idP.getIdpedido(),
                                Id.getAnulado(),
                                Id.getIdtransaccion(),//id transaccion
                                idfac,//nro factura
                                Id.getTOTAL_MOVIMEINTO(),
                            });
                    // idMov is the text after the movement reply's status character. It is printed
                    // here and becomes IdMovretorno on commit.
                    idMov = Msg.substring(1, Msg.length());
                    System.out.println(idMov);
                    //verificando si el movimiento fue registrado con exito
                    if (Msg.substring(0, 1).equals("0")) {
                        // With Op8 equal to 1, the order state is updated with the fixed "1" as
                        // the fourth argument. Only the replies "0" and "-101" change res, so any
                        // other reply leaves it as the movement step set it.
                        if (Id.getOp8() == 1) {
                            if (con.getConecion() != null) {
                                //actualizando estados de los pedidos
                                Msg = con.EjecutaProcedurePostgre("ventas.sp_update_estados_pedido", new Object[]{Id.getOp(), idP.getIdpedido(), idP.getSerie(), "1"});

                                if (Msg.equals("0")) {
                                    res = true;
                                } else if (Msg.equals("-101")) {
                                    JOptionPane.showMessageDialog(null, " A ocurrido error al momento\nde actualizar de preventas, verivique que el nro de prevente este correctamente ingresados \nno se realizo ningun proceso ", "Información", JOptionPane.WARNING_MESSAGE);
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();

                                }
                            }
                        }

                        //Registrando cuentas por cobrar
                        if (con.getConecion() != null) {
                            // The accounts-receivable record is saved with idfac as its last
                            // argument. On success, the text after the status character becomes
                            // idCtas, the key that every cuota row points to.
                            Msg = con.EjecutaProcedurePostgre("creditos.sp_operaciones_ctas_xcobrar", new Object[]{Idc.getIdcuenta_xcobrar(),
                                        Idc.getFecha_emision(),
                                        Idc.getFecha_caducidad(),
                                        Idc.getMonto_cuota(),
                                        Idc.getRecargo(),
                                        Idc.getEstado(),
                                        idP.getIdpedido(),
                                        Idc.getIdprocredito(),
                                        Id.getIdusuario(),
                                        Idc.getMeses_pago_interes(),
                                        Idc.getIntervalo_cuotas(),
                                        Idc.getPeriodo_pagos(),
                                        Idc.getTasa_interes(),
                                        Idc.getCapital(),
                                        Idc.getImporte_mensual(),
                                        Idc.getAmortizacion(),
                                        Idc.getIdDivisa(),
                                        idfac
                                    });

                            if (Msg.substring(0, 1).equalsIgnoreCase("0")) {
                                // With no ModelCreditos rows, no cuota is saved and res keeps the
                                // value left by the earlier steps.
                                if (Idc.getModelCreditos().getRowCount() > 0) {
                                    String idCtas = Msg.substring(1, Msg.length());
                                    //Registrando cuotas 
                                    for (int i = 0; i < Idc.getModelCreditos().getRowCount(); i++) {
                                        // Each cuota row sends: Idc's op; column 0; a fixed "" and
                                        // 1; column 7 as int; column 1 as the cuota number;
                                        // columns 2 to 6 through QuitarFormatNumer as doubles;
                                        // fixed 0 and "0"; the user; column 1 again; idCtas; and
                                        // the emission date as text.
                                        Msg = con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_ventas", new Object[]{Idc.getOp(),
                                                    Idc.getModelCreditos().getValueAt(i, 0).toString(),
                                                    "",
                                                    1,
                                                    Integer.parseInt(Idc.getModelCreditos().getValueAt(i, 7).toString()),
                                                    Idc.getModelCreditos().getValueAt(i, 1).toString(),//nro cuota
                                                    Double.parseDouble(Format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 2).toString())),
                                                    Double.parseDouble(Format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 3).toString())),
                                                    Double.parseDouble(Format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 4).toString())),
                                                    Double.parseDouble(Format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 5).toString())),
                                                    Double.parseDouble(Format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 6).toString())),
                                                    0,
                                                    "0",
                                                    Id.getIdusuario(),//id usuario
                                                    Idc.getModelCreditos().getValueAt(i, 1).toString(),
                                                    idCtas.toString(), //id credito
                                                    Idc.getFecha_emision().toString()});
                                        // Only the first character of the cuota reply is checked.
                                        // The first failing row shows a dialog, rolls back, closes
                                        // and breaks out of the loop.
                                        if (Msg.toString().substring(0, 1).equals("0")) {
                                            System.out.println("REGISTRANDO CUOTAS DE CUENTAS POR COBRAR");     
                                            res = true;
                                        } else {
                                            JOptionPane.showMessageDialog(null, "A ocurrido un error al \nmomento de registra las cuentas por cobrar", "Información", JOptionPane.WARNING_MESSAGE);
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            break;
                                        }
                                    }
                                }
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "A ocurrido un error al \nmomento de registra las cuentas por Cobrar", "Información", JOptionPane.WARNING_MESSAGE);
                            }
                        }
                    } else {
                        // For a reply starting with "-12", the dialog shows the text from index 4
                        // onward, so "-12 P-8" displays "P-8". Any other failure code rolls back
                        // and closes with no dialog.
                        System.out.println("Data  : " + Msg.substring(0, 3));
                        if (Msg.substring(0, 3).equals("-12")) {
                            JOptionPane.showMessageDialog(null, " El Nro de  preventa  " + Msg.substring(4, Msg.length()) + "   \n"
                                    + "ya  tiene Moviento de caja ", "Información", JOptionPane.WARNING_MESSAGE);
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                }//cierre de guardar diario de venta

                //actualizacion de correlativos
                if (con.getConecion() != null) {
                    // The comprobante correlativo is updated for the invoice type, series and
                    // store, with the fixed arguments 1, "20" and "". Any reply other than "0"
                    // rolls back.
                    Msg = con.EjecutaProcedurePostgre("archivo.sp_actualiza_correlativo_comprobantes", new Object[]{1,
                                "20",
                                idTc.getIdTipComprobante(),
                                Id.getSerie_documento(),
                                Id.getIdTienda(),
                                ""});
                    if (Msg.equals("0")) {
                        res = true;
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "Ocurrio un error al momento de actualizar correlativos", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }
                }
            } else if (Msg.equals("-51")) {
                // A header reply of exactly "-51" shows the dialog saying the series and
                // correlativo already exist. Every other header reply that does not start with "0"
                // gets the generic inconsistency dialog.
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Nr° de serie y Correlativo ya se encuntra generado", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada Intente Nuevamenete \nNo se ha efectuado ningun proceso", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }
            // Commit, and the OpRet and IdMovretorno updates, happen only if the last step that
            // ran left res true.
            if (res) {
                con.commit();
                Id.setOpRet(1);
                Id.setIdMovretorno(idMov);
            }
        } catch (SQLException ex) {
            // On SQLException, the message replaces Msg and the transaction is rolled back. The
            // finally block then closes the connection, and this handler does no logging.
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * Invoices an order, then records either a plain cash movement or a credit movement, depending
     * on Op6. After the header, it saves each ModelDetalle row, one product-series row per line,
     * and the correlativo. Only then does it write the movement and its per-payment details,
     * update receivables when Op8 is 1, and update the order state. On commit, IdMovretorno
     * receives the invoice key idfac.
     */
    public String GrabarMovPedidos(IdMovimientosCaja Id, IdFormaPago idFp, IdCaja IdC, IdTurno idT, IdTipoVenta idTv, IdTipoComprobante idTc, IdMoneda idM, IdPedidos idP, IdCreditos Idc) {
        // res_aux records that the correlativo update succeeded. The movement stage runs only when
        // both res and res_aux are true.
        boolean res = false, res_aux = false;
        try {
            // Uses the same positional header as the other overloads, sending getMonto_total as
            // the total.
            Msg = con.EjecutaProcedurePostgre("ventas.sp_guardar_cabecera_facturacion", new Object[]{
                        Id.getOp(),
                        Id.getIdfacturacion(),
                        Id.getFecha_mov(),
                        Id.getMonto_igv(),
                        Id.getMonto_subtotal(),
                        Id.getMonto_total(),
                        Id.getIdusuario(),
                        Id.getSerie_documento(),
                        Id.getNro_documento(),
                        idP.getIdpedido(),
                        idTc.getIdTipComprobante(), Id.getIdTienda(),
                        Id.getEstado(),
                        Id.getAnulado(),
                        Id.getFacturado(),
                        Id.getImpreso(),
                        Id.getNro_impresiones(),
                        idTv.getIdtipventa(),
                        idFp.getCodigo(),
                        Id.getIdDivisa(),
                        Id.getIdtipocambio(), idT.getIdTurno(),
                        Id.getIdtransaccion(),
                        Id.getEstado_credito(),
                        Id.getDias_credito(),
                        Id.getPorcent_igv(),
                        Id.getPorcent_dscto(),
                        Id.getIdrutaCli(),
                        Id.getIdcliente(),
                        Id.getIddircliente(),
                        Id.getIdpersonal(),
                        Id.getIdTipoOperacion()});

            // As in the other paths, idfac is cut from the reply before the status character is
            // tested. Example: "0931" gives "931" and proceeds.
            String idfac = Msg.substring(1, Msg.length());

            if (Msg.substring(0, 1).equals("0")) {
                if (Id.getModelDetalle().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                        Msg = con.EjecutaProcedurePostgre("ventas.sp_guardar_Detalle_Facturacion", new Object[]{idfac,
                                    Id.getModelDetalle().getValueAt(i, 0),
                                    Integer.parseInt(Id.getModelDetalle().getValueAt(i, 1).toString()),
                                    Id.getModelDetalle().getValueAt(i, 16),
                                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 6).toString()),
                                    Double.parseDouble(Format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 8).toString())),
                                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 9).toString()),
                                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 13).toString()),
                                    "1",
                                    Id.getModelDetalle().getValueAt(i, 17),
                                    Integer.parseInt(Id.getModelDetalle().getValueAt(i, 18).toString()),
                                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 19).toString()),
                                    Integer.parseInt(Id.getModelDetalle().getValueAt(i, 14).toString()),
                                    Id.getIdTienda()
                                });
                        if (Msg.equalsIgnoreCase("0")) {
                            res = true;
                        } else if (Msg.startsWith("-50")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            String alm = Msg.substring(3, Msg.length());
                            JOptionPane.showMessageDialog(null, "El almacen seleccionado :." + alm + "  \n " + "es invalido verifique que este \n correctamente Seleccionado", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            break;
                        } else if (Msg.startsWith("-51")) {
                            con.rollback();
                            res = false;
                            con.CerrarConexion();
                            String unimed = Msg.substring(3, Msg.length());
                            JOptionPane.showMessageDialog(null, "La unidad de medida  del producto con el codigo :." + unimed.toUpperCase() + "  \n " + "es invalido verifique que este \n correctamente seleccionada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            break;
                        } else {
                            con.rollback();
                            res = false;
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "No se ha relizado ningun proceso a ocurrido un error en el detalle", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            break;
                        }

                    }
                    // Series rows are written only if the last detail reply left res true. Each
                    // one sends the order id, column 16, column 0, idfac and the fixed "F".
                    if (res) {
                        for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                            Msg = con.EjecutaProcedurePostgre("ventas.sp_garbar_facturacion_series_productos", new Object[]{idP.getIdpedido(),
                                        Id.getModelDetalle().getValueAt(i, 16),
                                        Id.getModelDetalle().getValueAt(i, 0),
                                        idfac,
                                        "F"
                                    });
                            // Only "0" and "-90" are handled. Any other reply leaves res unchanged
                            // and the loop moves on to the next line.
                            if (Msg.equals("0")) {
                                res = true;
                            } else if (Msg.equals("-90")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "Error en series de facturacion");
                                break;
                            }
                        }
                        if (res) {
                            //actualizacion de correlativos
                            Msg = con.EjecutaProcedurePostgre("archivo.sp_actualiza_correlativo_comprobantes", new Object[]{1,
                                        "20",
                                        idTc.getIdTipComprobante(),
                                        Id.getSerie_documento(),
                                        Id.getIdTienda(),
                                        ""});
                            // A successful correlativo sets both res and res_aux. A failure clears
                            // res, rolls back and shows a dialog, which stops everything that
                            // follows.
                            if (Msg.equals("0")) {
                                res = true;
                                res_aux = true;
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "Ocurrio un error al momento de actualizar correlativos", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            }
                            if (res && res_aux) {
                                // When Op6 is anything other than 1, the plain movement is saved
                                // through sp_grabarmovpedidos with "0" as its last argument; the
                                // credit path below sends "S" instead. getTOTAL_MOVIMEINTO fills
                                // two consecutive slots, and null fills the slot noted as
                                // iditemcaja.
                                if (Id.getOp6() != 1) {
                                    //registrando el movimeinto de caja
                                    Msg = con.EjecutaProcedurePostgre("operaciones.sp_grabarmovpedidos", new Object[]{Id.getIdmovimiento(),
                                                idFp.getCodigo(), //formaspago_id
                                                Id.getIdTipoMovimeinto(), //tipmovimiento_id
                                                idfac, //prev_pedidos_id
                                                idTc.getIdTipComprobante(), //tipocomprobante_id 
                                                Id.getIdDivisa(), // iddivisa_idmoneda
                                                Id.getIdtipocambio(),
                                                idT.getIdTurno(),//iddias_turnos
                                                IdC.getIdcaja(), //idcajas
                                                null, //iditemcaja
                                                Id.getIdusuario(), //id usuario
                                                Id.getIdtransaccion(), //id transaccion
                                                Id.getIdcuota(), //id cuota
                                                Id.getTOTAL_MOVIMEINTO(),
                                                Id.getTOTAL_MOVIMEINTO(),
                                                Id.getMonto_recibido(),
                                                Id.getMonto_vuelto(),
                                                Id.getSerie_documento(), //serie
                                                Id.getNro_documento(), //comprobante
                                                Id.getFecha_mov(), //fecha                           
                                                Id.getEstado(),//estado
                                                Id.getGlosa(), //glosa 
                                                "",
                                                "0"

                                            });

                                    // This idMov is local to the block. The credit block declares
                                    // its own, and neither one reaches IdMovretorno.
                                    String idMov = Msg.substring(1, Msg.length());
                                    if (Msg.substring(0, 1).equals("0")) {
                                        // A movement with no ModelMov payment rows is rolled back
                                        // here rather than committed.
                                        if (Id.getModelMov().getRowCount() > 0) {
                                            for (int i = 0; i < Id.getModelMov().getRowCount(); i++) {
                                                // Each payment row sends: the detail key; the store
                                                // id; idMov; column 12; column 9 as Integer; column
                                                // 10; columns 5, 6 and 8 through QuitarFormatNumer;
                                                // "A"; the user; column 11 as Integer; and the
                                                // exchange-rate id.
                                                Msg = con.EjecutaProcedurePostgre("operaciones.SP_GRABAR_DET_MOV_PAGO", new Object[]{

                                                            Id.getIddet_mov_pago(),
                                                            Id.getIdTienda(),
                                                            idMov,
                                                            Id.getModelMov().getValueAt(i, 12).toString(),
                                                            Integer.valueOf(Id.getModelMov().getValueAt(i, 9).toString()),
                                                            Id.getModelMov().getValueAt(i, 10).toString(),
                                                            Double.valueOf(Format.QuitarFormatNumer(Id.getModelMov().getValueAt(i, 5).toString())),
                                                            Double.valueOf(Format.QuitarFormatNumer(Id.getModelMov().getValueAt(i, 6).toString())),
                                                            Double.valueOf(Format.QuitarFormatNumer(Id.getModelMov().getValueAt(i, 8).toString())),
                                                            "A",
                                                            Id.getIdusuario(), //id user
                                                            Integer.valueOf(Id.getModelMov().getValueAt(i, 11).toString()),
                                                            Id.getIdtipocambio()
                                                        });
                                                // The replies "-10" and "-20" get their own dialogs,
                                                // and any other non-"0" reply gets a generic one.
                                                // Every one of them rolls back, closes and stops the
                                                // loop.
                                                if (Msg.equals("0")) {
                                                    res = true;
                                                } else if (Msg.equals("-10")) {
                                                    res = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    JOptionPane.showMessageDialog(null, "Inconsistencia inespera al momento de registra el detalle de pagos\nno se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                                                    break;
                                                } else if (Msg.equals("-20")) {
                                                    res = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    JOptionPane.showMessageDialog(null, "No existe ningun movimientono se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                                                    break;
                                                } else {
                                                    res = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    JOptionPane.showMessageDialog(null, "Inconsistencias aleatoriasno se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                                                    break;
                                                }

                                            }

                                        } else {
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                        }

                                    } else {
                                        // A reply such as "-12 B7" shows "B7" as the order that
                                        // already has a movement. Other failure codes roll back
                                        // and close without a dialog.
                                        System.out.println("Data  : " + Msg.substring(0, 3));
                                        if (Msg.substring(0, 3).equals("-12")) {
                                            JOptionPane.showMessageDialog(null, " El Nro de  preventa  " + Msg.substring(4, Msg.length()) + "   \n"
                                                    + "ya  tiene Moviento de caja ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                        } else {
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                        }
                                    }
                                }
                                if (res) {
                                    // With Op6 equal to 1, the movement for cancelled credits is
                                    // recorded, but only when ModelMov has rows; otherwise nothing
                                    // is written and res keeps its value. In this call, the
                                    // comprobante type, series and number come from Idc rather
                                    // than Id.
                                    if (Id.getOp6() == 1) {//verifica que debe de registrar el movimeinto de caja de los creditos cancelados
                                        if (Id.getModelMov().getRowCount() > 0) {
                                            System.err.println("MOVIMIENTO DE CAJA DE VENTA AL CREDITO");
                                            Msg = con.EjecutaProcedurePostgre("operaciones.sp_grabarmovpedidos", new Object[]{Id.getIdmovimiento(),
                                                        idFp.getCodigo(), //formaspago_id
                                                        Id.getIdTipoMovimeinto(), //tipmovimiento_id
                                                        idfac, //prev_pedidos_id
                                                        Idc.getIdTipComprobante(), //tipocomprobante_id 
                                                        Id.getIdDivisa(), // iddivisa_idmoneda
                                                        Id.getIdtipocambio(),
                                                        idT.getIdTurno(),//iddias_turnos
                                                        IdC.getIdcaja(), //idcajas
                                                        null, //iditemcaja
                                                        Id.getIdusuario(), //id usuario
                                                        Id.getIdtransaccion(), //id transaccion
                                                        Id.getIdcuota(), //id cuota
                                                        Id.getTOTAL_MOVIMEINTO(),
                                                        Id.getTOTAL_MOVIMEINTO(),
                                                        Id.getMonto_recibido(),
                                                        Id.getMonto_vuelto(),
                                                        Idc.getSerie(), //serie
                                                        Idc.getNrocomprobante(), //comprobante
                                                        Id.getFecha_mov(), //fecha                           
                                                        Id.getEstado(),//estado
                                                        Id.getGlosa(), //glosa 
                                                        "",
                                                        "S"

                                                    });
                                            String idMov = Msg.substring(1, Msg.length());
                                            if (Msg.substring(0, 1).equals("0")) {
                                                if (Id.getModelMov().getRowCount() > 0) {
                                                    for (int i = 0; i < Id.getModelMov().getRowCount(); i++) {
                                                        Msg = con.EjecutaProcedurePostgre("operaciones.SP_GRABAR_DET_MOV_PAGO", new Object[]{

                                                                    Id.getIddet_mov_pago(),
                                                                    Id.getIdTienda(),
                                                                    idMov,
                                                                    Id.getModelMov().getValueAt(i, 12).toString(),
                                                                    Integer.valueOf(Id.getModelMov().getValueAt(i, 9).toString()),
                                                                    Id.getModelMov().getValueAt(i, 10).toString(),
                                                                    Double.valueOf(Format.QuitarFormatNumer(Id.getModelMov().getValueAt(i, 5).toString())),
                                                                    Double.valueOf(Format.QuitarFormatNumer(Id.getModelMov().getValueAt(i, 6).toString())),
                                                                    Double.valueOf(Format.QuitarFormatNumer(Id.getModelMov().getValueAt(i, 8).toString())),
                                                                    "A",
                                                                    Id.getIdusuario(), //id user
                                                                    Integer.valueOf(Id.getModelMov().getValueAt(i, 11).toString()),
                                                                    Id.getIdtipocambio()
                                                                });
                                                        // For each payment row saved with "0", the
                                                        // correlativo for Idc's series is updated. When Op8
                                                        // is also 1, the receivable and the advance for
                                                        // idfac are updated too. With two payment rows,
                                                        // these follow-up calls therefore run twice.
                                                        if (Msg.equals("0")) {
                                                            res = true;
                                                            if (res) {
                                                                Msg = con.EjecutaProcedurePostgre("archivo.sp_actualiza_correlativo_comprobantes", new Object[]{1,
                                                                            "20",
                                                                            Idc.getIdTipComprobante(),
                                                                            Idc.getSerie(),
                                                                            Id.getIdTienda(),
                                                                            ""});
                                                                if (Msg.equals("0")) {
                                                                    if (res) {
                                                                        if ((Id.getOp8() == 1) && (con.getConecion() != null)) {
                                                                            // sp_actualiza_ctas_xcbrar_caja links getIdCxP to
                                                                            // idfac. "-25" shows that no credit was generated,
                                                                            // and any other non-"0" code leaves res unchanged.
                                                                            Msg = con.EjecutaProcedurePostgre("CREDITOS.sp_actualiza_ctas_xcbrar_caja", new Object[]{Id.getIdCxP(), idfac});
                                                                            if (Msg.equals("0")) {
                                                                                //ACTUALIZANDO ANTICIPO DE LA FACTURACION
                                                                                Msg = con.EjecutaProcedurePostgre("CREDITOS.SP_ACTUALIZA_ANTICIO_FACT", new Object[]{idfac, idP.getIdpedido()});
                                                                                if (Msg.equals("0")) {
                                                                                    res = true;
                                                                                } else {
                                                                                    con.rollback();
                                                                                    con.CerrarConexion();
                                                                                    res = false;
                                                                                    JOptionPane.showMessageDialog(null, "No existe ningun credito por pedidos", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
                                                                                }
                                                                            } else if (Msg.equals("-25")) {
                                                                                res = false;
                                                                                con.rollback();
                                                                                con.CerrarConexion();
                                                                                JOptionPane.showMessageDialog(null, "No se ha Generado ningun Credito", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
                                                                            }
                                                                        }
                                                                    }

                                                                } else {
                                                                    res = false;
                                                                    con.rollback();
                                                                    con.CerrarConexion();
                                                                    JOptionPane.showMessageDialog(null, "Ocurrio un error al momento de actualizar correlativos", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                                }

                                                            }

                                                        } else if (Msg.equals("-10")) {
                                                            res = false;
                                                            con.rollback();
                                                            con.CerrarConexion();
                                                            JOptionPane.showMessageDialog(null, "Inconsistencia inespera al momento de registra el detalle de pagos\nno se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                                                            break;
                                                        } else if (Msg.equals("-20")) {
                                                            res = false;
                                                            con.rollback();
                                                            con.CerrarConexion();
                                                            JOptionPane.showMessageDialog(null, "No existe ningun movimientono se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                                                            break;
                                                        } else {
                                                            res = false;
                                                            con.rollback();
                                                            con.CerrarConexion();
                                                            JOptionPane.showMessageDialog(null, "Inconsistencias aleatoriasno se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                                                            break;
                                                        }

                                                    }

                                                } else {
                                                    res = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                }

                                            } else {
                                                // Only a "-12" reply is handled in this branch. Its
                                                // dialog shows the text from index 4 onward, as in
                                                // the plain path.
                                                System.out.println("Data  : " + Msg.substring(0, 3));
                                                if (Msg.substring(0, 3).equals("-12")) {
                                                    JOptionPane.showMessageDialog(null, " El Nro de  preventa  " + Msg.substring(4, Msg.length()) + "   \n"
                                                            + "ya  tiene Moviento de caja ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                                                    res = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                }
                                            }
                                        }
                                    } else {
                                        // On the plain path, the receivable is linked to idfac
                                        // here, but only while res is true, Op8 is 1 and the
                                        // connection check passes.
                                        if ((res) && (Id.getOp8() == 1) && (con.getConecion() != null)) {
                                            Msg = con.EjecutaProcedurePostgre("CREDITOS.sp_actualiza_ctas_xcbrar_caja", new Object[]{Id.getIdCxP(), idfac});
                                            if (Msg.equals("0")) {
                                                res = true;
                                            } else if (Msg.equals("-25")) {
                                                res = false;
                                                con.rollback();
                                                con.CerrarConexion();
                                                JOptionPane.showMessageDialog(null, "No se ha Generado ningun Credito", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
                                            }
                                        }

                                    }
                                    // The order-state update runs only for a non-null order id. It
                                    // sends idP's facturado value as the state, where the
                                    // credit-sale method sends the fixed "1".
                                    if ((res) && (con.getConecion() != null)) {
                                        if (idP.getIdpedido() != null) {
                                            Msg = con.EjecutaProcedurePostgre("ventas.sp_update_estados_pedido", new Object[]{Id.getOp(), idP.getIdpedido(), idP.getSerie(), idP.getFacturado()});

                                            if (Msg.equals("0")) {
                                                res = true;
                                            } else if (Msg.equals("-101")) {
                                                JOptionPane.showMessageDialog(null, " A ocurrido error al momento\nde actualizar de preventas, verivique que el nro de prevente este correctamente ingresados \nno se realizo ningun proceso ", "Información", JOptionPane.WARNING_MESSAGE);
                                                res = false;
                                                con.rollback();
                                                con.CerrarConexion();
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                } else {
                    con.rollback();
                    res = false;
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null, "No se ha relizado ningun proceso No existe ningun detalle del pedido", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                // A header failure other than "-51" ends the method with res false and no dialog
                // or rollback call. The finally block still closes the connection.
                if (Msg.equals("-51")) {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null, "Nro y Serie de Comprobante ya Existe\nGenere Nuevo Correlativo \nque sea consitente con el comprobante Fisico", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
                }

            }
            // IdMovretorno is set to idfac, the invoice key, whichever movement path ran.
            if (res) {
                con.commit();
                Id.setOpRet(1);
                Id.setIdMovretorno(idfac);
            }
        } catch (SQLException ex) {
            // The exception path stores the message in Msg, rolls back, closes and logs at SEVERE.
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * Main sale path. It saves the header, lines and product series, then, depending on flags,
     * runs these steps in order: a cash movement (Op6 not 1), vales redemption (Op9 equal 1), the
     * correlativo, the order state, a GUIA_REMISION (Op7 equal 1), an amortisation cuota (Op6
     * equal 1) and the receivable link (Op8 equal 1). Each step reassigns res, so the commit
     * depends on the last one that ran. On commit, IdMovretorno becomes idfac.
     */
    public String GuardaMovimeintoCaja(IdMovimientosCaja Id, IdFormaPago idFp, IdCaja IdC, IdTurno idT, IdTipoVenta idTv, IdTipoComprobante idTc, IdMoneda idM, IdPedidos idP, IdCreditos Idc) {
        boolean res = false;
        try {
            // idMov is filled only by the movement step. The vales step passes it on as the
            // movement id.
            String idMov = "";

            // Same positional header as GrabarMovPedidos, with getMonto_total as the total.
            Msg = con.EjecutaProcedurePostgre("ventas.sp_guardar_cabecera_facturacion", new Object[]{Id.getOp(),
                        Id.getIdfacturacion(),
                        Id.getFecha_mov(),
                        Id.getMonto_igv(),
                        Id.getMonto_subtotal(),
                        Id.getMonto_total(),
                        Id.getIdusuario(),
                        Id.getSerie_documento(),
                        Id.getNro_documento(),
                        idP.getIdpedido(),
                        idTc.getIdTipComprobante(), Id.getIdTienda(),
                        Id.getEstado(),
                        Id.getAnulado(),
                        Id.getFacturado(),
                        Id.getImpreso(),
                        Id.getNro_impresiones(),
                        idTv.getIdtipventa(),
                        idFp.getCodigo(),
                        Id.getIdDivisa(),
                        Id.getIdtipocambio(),
                        idT.getIdTurno(),
                        Id.getIdtransaccion(),
                        Id.getEstado_credito(),
                        Id.getDias_credito(),
                        Id.getPorcent_igv(),
                        Id.getPorcent_dscto(),
                        Id.getIdrutaCli(),
                        Id.getIdcliente(),
                        Id.getIddircliente(),
                        Id.getIdpersonal(),
                        Id.getIdTipoOperacion()});
            // Example: the reply "0310" gives idfac "310", which every later step passes on,
            // including the series, the movement, the guide detail and the receivable link.
            String idfac = Msg.substring(1, Msg.length());

            if (Msg.substring(0, 1).equals("0")) {
                // With no detail rows the work so far is rolled back with a dialog. The later
                // stages remain reachable, gated only by the connection check and the flags.
                if (Id.getModelDetalle().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                        Msg = con.EjecutaProcedurePostgre("ventas.sp_guardar_Detalle_Facturacion", new Object[]{idfac,
                                    Id.getModelDetalle().getValueAt(i, 0),
                                    Integer.parseInt(Id.getModelDetalle().getValueAt(i, 1).toString()),
                                    Id.getModelDetalle().getValueAt(i, 16),
                                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 6).toString()),
                                    Double.parseDouble(Format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 8).toString())),
                                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 9).toString()),
                                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 13).toString()),
                                    "1",
                                    Id.getModelDetalle().getValueAt(i, 17),
                                    Integer.parseInt(Id.getModelDetalle().getValueAt(i, 18).toString()),
                                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 19).toString()),
                                    Integer.parseInt(Id.getModelDetalle().getValueAt(i, 14).toString()),
                                    Id.getIdTienda()});
                        if (Msg.equalsIgnoreCase("0")) {
                            res = true;
                        } else if (Msg.startsWith("-50")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            String alm = Msg.substring(3, Msg.length());
                            JOptionPane.showMessageDialog(null, "El almacen seleccionado :." + alm + "  \n " + "es invalido verifique que este \n correctamente Seleccionado", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            break;
                        } else if (Msg.startsWith("-51")) {
                            con.rollback();
                            res = false;
                            con.CerrarConexion();
                            String unimed = Msg.substring(3, Msg.length());
                            JOptionPane.showMessageDialog(null, "La unidad de medida  del producto con el codigo :." + unimed.toUpperCase() + "  \n " + "es invalido verifique que este \n correctamente seleccionada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            break;
                        } else {
                            con.rollback();
                            res = false;
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "No se ha relizado ningun proceso a ocurrido un error en el detalle", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            break;
                        }

                    }
                    //registrando series si no existen en la facturacion
                    if (con.getConecion() != null) {
                        // Series rows are written under the connection check rather than res. Each
                        // sends the order id, column 16, column 0, idfac and "F", and only a "-90"
                        // reply stops the loop.
                        for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                            Msg = con.EjecutaProcedurePostgre("ventas.sp_garbar_facturacion_series_productos", new Object[]{idP.getIdpedido(),
                                        Id.getModelDetalle().getValueAt(i, 16),
                                        Id.getModelDetalle().getValueAt(i, 0),
                                        idfac,
                                        "F"
                                    });
                            if (Msg.equals("0")) {
                                res = true;
                            } else if (Msg.equals("-90")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "Error en series de facturacion");
                                break;
                            }
                        }
                    }
                } else {
                    con.rollback();
                    res = false;
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null, "No se ha relizado ningun proceso No existe ningun detalle del pedido", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
                // When Op6 is anything other than 1, the sale movement is written. This call ends
                // with getTOTAL_COBRANZAS and getIdcuota, whereas the credit-sale method sends
                // getTOTAL_MOVIMEINTO as its last value.
                if (Id.getOp6() != 1) {
                    if (con.getConecion() != null) {
                        ///generando el movimeinto de caja por el total de la venta
                        Msg = con.EjecutaProcedurePostgre("ventas.sp_movimeintocaja_ventas", new Object[]{idFp.getCodigo(),
                                    Id.getIdTipoMovimeinto(),
                                    Id.getIdmovimiento(),
                                    Id.getFecha_mov(),
                                    Id.getMonto_subtotal(),
                                    Id.getMonto_total(),
                                    Id.getEstado(),
                                    Id.getGlosa(),
                                    Id.getSerie_documento(),
                                    Id.getNro_documento(),
                                    Id.getRetencion(),
                                    Id.getMonto_igv(),
                                    Id.getMonto_recibido(),
                                    Id.getMonto_vuelto(),
                                    Id.getMonto_credito(),
                                    Id.getMonto_efectivo(),
                                    Id.getDias_credito(),
                                    idTv.getIdtipventa(),
                                    idTc.getIdTipComprobante(),
                                    Id.getIdDivisa(),
                                    Id.getIdtipocambio(),
                                    idT.getIdTurno(),
                                    IdC.getIdcaja(),
                                    Id.getIdusuario(),
                                    idP.getIdpedido(),
                                    Id.getAnulado(),
                                    Id.getIdtransaccion(),
                                    idfac,//nro factura
                                    Id.getTOTAL_COBRANZAS(),
                                    Id.getIdcuota(),
                                });

                        // idMov keeps the movement key for the vales step that follows. When Op6
                        // is 1 this block does not run, and idMov is not taken from any reply.
                        idMov = Msg.substring(1, Msg.length());
                        System.out.println("Id de movimiento de caja :  " + idMov.toString());
                        //verificando si el movimiento fue registrado con exito
                        if (Msg.substring(0, 1).equals("0")) {
                            res = true;
                        } else {
                            System.out.println("Data  : " + Msg.substring(0, 3));
                            if (Msg.substring(0, 3).equals("-12")) {
                                JOptionPane.showMessageDialog(null, " El Nro de  preventa  " + Msg.substring(4, Msg.length()) + "   \n"
                                        + "ya  tiene Moviento de caja ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                            }
                        }
                    }
                }
//                VALES POR CONSUMO
                if (Id.getOp9() == 1) {//canje de vales 
                    // With Op9 equal to 1, ModelVales must have at least one row. Each row is
                    // first recorded against idMov with the code in column 0, the date, "C" and
                    // the amount in column 2. Only after that loop are all rows sent to
                    // SP_ACTUALIZA_CANJE_VALES.
                    if (Id.getModelVales().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelVales().getRowCount(); i++) {
                            //registrando el movimeinto 
                            Msg = con.EjecutaProcedurePostgre("OPERACIONES.SP_CANAJE_MOVIMIENTO_VALES", new Object[]{
                                        Id.getModelVales().getValueAt(i, 0).toString(), //codigo vale
                                        idMov,//id_movimeinto
                                        Id.getFecha_mov(),
                                        "C",
                                        Double.parseDouble(Id.getModelVales().getValueAt(i, 2).toString()) //IMPORTE
                                    });
                            // Only an exact "0" reply counts as success. The first failure shows a
                            // dialog, rolls back, closes and stops recording further vales.
                            if (Msg.equals("0")) {
                                res = true;
                            } else {
                                JOptionPane.showMessageDialog(null, "Ocurrio un error inesperado\nen la operacion de canje de vales  ", "Información", JOptionPane.WARNING_MESSAGE);
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            }
                        }
                        // The update loop starts again from row 0 and covers every row. It is
                        // guarded only by the connection check, not by res.
                        if ((con.getConecion() != null)) {
                            //actualizacion de vales
                            for (int i = 0; i < Id.getModelVales().getRowCount(); i++) {
                                Msg = con.EjecutaProcedurePostgre("VENTAS.SP_ACTUALIZA_CANJE_VALES", new Object[]{
                                            Id.getModelVales().getValueAt(i, 0).toString(), //codigo vale
                                            Double.parseDouble(Id.getModelVales().getValueAt(i, 2).toString()) //importe
                                        });

                                if (Msg.equals("0")) {
                                    res = true;
                                } else {
                                    JOptionPane.showMessageDialog(null, "Ocurrio un error inesperado\nen la operacion de canje de vales  ", "Información", JOptionPane.WARNING_MESSAGE);
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();

                                    break;
                                }
                            }
                        }
                    } else {
                        // An empty vales table with the option enabled rolls back and shows a
                        // dialog asking the user to untick the vales option.
                        res = false;
                        JOptionPane.showMessageDialog(null, "NO SE HA INGRESADO NINGUN VALE DE CONSUMO. \nSI NO DESEA CANJEAR NUNGUN VALE \nDESMARQUE LA CASILLA 'CANJE POR VALES'  ", "Información", JOptionPane.WARNING_MESSAGE);
                        con.rollback();
                        con.CerrarConexion();
                    }
                }

                //actualizacion de correlativos
                if (con.getConecion() != null) {
                    // The invoice correlativo update runs whenever the connection check passes,
                    // whatever the Op6, Op9 and Op7 flags are.
                    Msg = con.EjecutaProcedurePostgre("archivo.sp_actualiza_correlativo_comprobantes", new Object[]{1,
                                "20",
                                idTc.getIdTipComprobante(),
                                Id.getSerie_documento(),
                                Id.getIdTienda(),
                                ""});
                    if (Msg.equals("0")) {
                        res = true;
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "Ocurrio un error al momento de actualizar correlativos", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }
                }
                //actualizamos el estado de la preventa a facturado
                if ((con.getConecion() != null) && idP.getIdpedido() != null) {
                    // The order state is updated only for a non-null order id, sending
                    // getFacturado as the state. Replies other than "0" and "-101" leave res
                    // unchanged.
                    Msg = con.EjecutaProcedurePostgre("ventas.sp_update_estados_pedido", new Object[]{Id.getOp(), idP.getIdpedido(), idP.getSerie(), idP.getFacturado()});
                    if (Msg.equals("0")) {
                        res = true;
                    } else if (Msg.equals("-101")) {
                        JOptionPane.showMessageDialog(null, " A ocurrido error al momento\nde actualizar de preventas, verivique que el nro de prevente este correctamente ingresados \nno se realizo ningun proceso ", "Información", JOptionPane.WARNING_MESSAGE);
                        res = false;
                        con.rollback();
                        con.CerrarConexion();

                    }

                }

                //GRABAR GUIA REMISION
                if (Id.getOp7() == 1) {//verificar si desea grabar guia de remision
                    // With Op7 equal to 1, a GUIA_REMISION header is saved. It uses getSerie_guia
                    // and getNro_guia, the invoice amounts, idfac, Id's comprobante type and
                    // several fixed arguments. Unlike the steps before it, this call is not behind
                    // a connection check.
                    Msg = con.EjecutaProcedurePostgre("ALMACEN.SP_GUARDAR_GUIA_REMISION", new Object[]{Id.getOp(),
                                Id.getIdGenerico(),
                                Id.getFecha_mov(),
                                Id.getSerie_guia(),
                                Id.getNro_guia(),
                                0.0, //monto serv
                                Id.getPorcent_dscto(), //% dscto
                                Id.getMonto_subtotal(), //sub   
                                Id.getMonto_igv(), //igv                            
                                Id.getMonto_total(), //total               
                                "02",
                                Id.getIdpersonal(),
                                "0000001",
                                Id.getIdtipocambio(),
                                Id.getIdDivisa(),
                                Id.getIdTipComprobante(),
                                idFp.getCodigo(),
                                idTv.getIdtipventa(),
                                Id.getIdrutaCli(),
                                Id.getIdcliente(),
                                Id.getIddircliente(),
                                idfac, //nro fac        
                                Id.getIdusuario(),
                                Id.getIdmovimiento(),
                                Id.getIdTienda(),
                                "0",
                                "0",
                                Id.getEstado(), //estado
                                "",
                            });

                    // The guide key is the text after the reply's status character, cut the same
                    // way as idfac. For example, "0078" yields "78".
                    String idcod_Guia = Msg.substring(1, Msg.length());
                    if (Msg.substring(0, 1).equals("0")) {
                        //guardar el detalle de la guia de remision 
                        for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                            // Each ModelDetalle row becomes a guide line. It sends: column 0;
                            // column 1 parsed as double (an int in the invoice detail); columns 8
                            // (through QuitarFormatNumer), 13, 14, 18, 16 and 17; column 18 again;
                            // the date; the store id; and idfac.
                            Msg = con.EjecutaProcedurePostgre("almacen.sp_guardar_deta_guia_remision", new Object[]{1,
                                        idcod_Guia,
                                        Id.getModelDetalle().getValueAt(i, 0).toString(),
                                        Double.parseDouble(Id.getModelDetalle().getValueAt(i, 1).toString()),//cantidad
                                        Double.parseDouble(Format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 8).toString())),//precio unitario
                                        Double.parseDouble(Id.getModelDetalle().getValueAt(i, 13).toString()),//total
                                        Integer.parseInt(Id.getModelDetalle().getValueAt(i, 14).toString()),
                                        Integer.parseInt(Id.getModelDetalle().getValueAt(i, 18).toString()),//idalmacen
                                        Id.getModelDetalle().getValueAt(i, 16).toString(),
                                        Id.getModelDetalle().getValueAt(i, 17).toString(),//descri_alm
                                        Integer.parseInt(Id.getModelDetalle().getValueAt(i, 18).toString()),//idalmacen
                                        Id.getFecha_mov(),//fecha
                                        Id.getIdTienda(),
                                        idfac
                                    });
                            System.out.println("mensje del detalle:" + Msg);
                            if (Msg.equalsIgnoreCase("0")) {
                                res = true;
                            } else if (Msg.startsWith("-50")) {
                                con.rollback();
                                res = false;
                                con.CerrarConexion();
                                String alm = Msg.substring(3, Msg.length());
                                JOptionPane.showMessageDialog(null, "El almacen seleccionado :." + alm + "  \n " + "es invalido verifique que este \n correctamente Seleccionado", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                break;
                            } else if (Msg.startsWith("-51")) {
                                con.rollback();
                                res = false;
                                con.CerrarConexion();
                                String unimed = Msg.substring(3, Msg.length());
                                JOptionPane.showMessageDialog(null, "La unidad de medida  del producto con el codigo :." + unimed.toUpperCase() + "  \n " + "es invalido verifique que este \n correctamente seleccionada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                break;
                            } else if (Msg.equals("-01")) {
                                res = false;
                                con.rollback();
                                JOptionPane.showMessageDialog(null, " No se puede realizar este proceso \n La cantidad de la Linea Sobre Pasa \na la cantidad detallada en el comprobante de venta \n\n Codigo de Error : " + Msg, "Información", JOptionPane.WARNING_MESSAGE);
                                break;
                            } else if (Msg.equals("-107")) {
                                res = false;
                                con.rollback();
                                JOptionPane.showMessageDialog(null, "Un registro del detalle del pedido \nno pertenece a la Cotizacion.\nVerifique que los datos esten \ningresados correctamente" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                break;
                            } else {
                                con.rollback();
                                res = false;
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "A ocurrido un error la registrar el detalle de la guia", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                break;
                            }

                        }

                        // The guide correlativo uses Id's comprobante type and the guide series.
                        // It is separate from the invoice correlativo updated earlier in this
                        // method.
                        if (con.getConecion() != null) {
                            //actualizando correlativos
                            Msg = con.EjecutaProcedurePostgre("archivo.sp_actualiza_correlativo_comprobantes", new Object[]{1,
                                        "20",
                                        Id.getIdTipComprobante(),
                                        Id.getSerie_guia(), //serie de la guia
                                        Id.getIdTienda(),
                                        ""});

                            if (Msg.equals("0")) {
                                res = true;
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "Ocurrio un error al momento de actualizar correlativos", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            }
                        }
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "Error en al generar la Guia de remision", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
                    }
                }
                //REGISTRANDO COUTA DE AMORTIZACION 
                if (Id.getOp6() == 1) {
                    //REGISTRANDO EL MOVIMEINTO DE CAJA
                    Msg = con.EjecutaProcedurePostgre("CREDITOS.SP_MOVIMEINTO_CUOTAS_CTSXPAGAR", new Object[]{
                                idFp.getCodigo(), //id_forma
                                Idc.getIdTipoMovimeinto(),
                                Id.getIdmovimiento(), //id_movimeinto
                                Id.getFecha_mov(), //fecha
                                0, //monto subtotal
                                Id.getMonto_amortiza(), // monto_total
                                Idc.getEstado(), //id estado 
                                Idc.getGlosa(), //glosa
                                Idc.getSerie(),
                                Idc.getNrocomprobante(),
                                0,//montoigv
                                0,//montoretencion
                                Idc.getIdTipComprobante(), //idtipocomprobante
                                Id.getIdDivisa(), //iddivisa
                                Id.getIdtipocambio(), //id_tc
                                idT.getIdTurno(),
                                IdC.getIdcaja(), //idcaja
                                Id.getIdusuario(), //idusuario
                                Id.getIdcuota(), //idpagos
                                Idc.getIdbanco(), //idb
                                Id.getMonto_recibido(), //recibido
                                Id.getMonto_vuelto(), //vuelto
                                Idc.getIdtransaccion(),//idtransaccion
                                Id.getTOTAL_MOVIMEINTO(), //total cobranzas 
                                Id.getIdpersonal(), //personal                                
                            });

                    // With Op6 equal to 1, SP_MOVIMEINTO_CUOTAS_CTSXPAGAR first records a movement
                    // for getMonto_amortiza, using Idc's type, state, glosa and comprobante, with
                    // zero subtotal, igv and retention. Only when that reply starts with "0" is
                    // the cuota payment saved with getIdCxP, getIdcuota, getNrocuota and the same
                    // amount.
                    if (Msg.substring(0, 1).equals("0")) {
                        //actualizando nro couta de amortizacion en coutas
                        Msg = con.EjecutaProcedurePostgre("CREDITOS.sp_guarda_pagos_cuota_amortizacion", new Object[]{
                                    Id.getIdCxP(),
                                    Id.getIdcuota(),
                                    Id.getNrocuota(),
                                    Id.getMonto_amortiza()//amortiza
                                });
                        if (Msg.equals("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "EL Nro de Couta de Amortizacion no Existe", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
                        }

                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                }
                // With Op8 equal to 1, getIdCxP is linked to idfac. Among the non-"0" replies,
                // only "-25" changes res.
                if ((Id.getOp8() == 1) && (con.getConecion() != null)) {
                    Msg = con.EjecutaProcedurePostgre("CREDITOS.sp_actualiza_ctas_xcbrar_caja", new Object[]{Id.getIdCxP(), idfac});
                    if (Msg.equals("0")) {
                        res = true;
                    } else if (Msg.equals("-25")) {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "No se ha Generado ningun Credito", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
                    }
                }

            } else if (Msg.equals("-51")) {
                // The "-51" header reply shows the duplicate series-and-number dialog. Other
                // header failures fall through with res false, which skips the commit.
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Nro y Serie de Comprobante ya Existe\nGenere Nuevo Correlativo \nque sea consitente con el comprobante Fisico", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            }
            // On commit, IdMovretorno is set to idfac before OpRet is set to 1.
            if (res) {
                con.commit();
                Id.setIdMovretorno(idfac);
                Id.setOpRet(1);

            }
        } catch (SQLException ex) {
            // Only the message is kept and the transaction rolled back. This handler does no
            // logging.
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * Records a movement through sp_movimeintocaja_ventas_separaciones, tied to getIdCotizacion,
     * then updates the correlativo for Id's series. No facturacion header or detail is written,
     * and IdMovretorno receives the movement key on commit.
     */
    public String GrabarAdelantos(IdMovimientosCaja Id, IdFormaPago idFp, IdCaja IdC, IdTurno idT, IdTipoVenta idTv, IdTipoComprobante idTc) {

        try {
            // res is declared inside the try block, so only the commit check in that same block
            // reads it.
            boolean res = false;
            // The positional arguments follow sp_movimeintocaja_ventas but leave out retention,
            // credit amount, order id and invoice number, and they end with the cotizacion id.
            Msg = con.EjecutaProcedurePostgre("ventas.sp_movimeintocaja_ventas_separaciones", new Object[]{idFp.getCodigo(),
                        Id.getIdTipoMovimeinto(),
                        Id.getIdmovimiento(),
                        Id.getFecha_mov(),
                        Id.getMonto_subtotal(),
                        Id.getMonto_total(),
                        Id.getEstado(),
                        Id.getGlosa(),
                        Id.getSerie_documento(),
                        Id.getNro_documento(),
                        Id.getMonto_igv(),
                        Id.getMonto_recibido(),
                        Id.getMonto_vuelto(),
                        Id.getMonto_efectivo(), Id.getDias_credito(),
                        idTv.getIdtipventa(),
                        idTc.getIdTipComprobante(),
                        Id.getIdDivisa(),
                        Id.getIdtipocambio(),
                        idT.getIdTurno(),
                        IdC.getIdcaja(),
                        Id.getIdusuario(),
                        Id.getAnulado(),
                        Id.getIdtransaccion(),
                        Id.getTOTAL_MOVIMEINTO(),
                        Id.getIdCotizacion()

                    });

            // Example: the reply "0642" gives idMov "642" and continues to the correlativo. The
            // reply must have at least one character, and three for the failure branch below.
            String idMov = Msg.substring(1, Msg.length());
            System.out.println("Id de movimiento de caja :  " + idMov.toString());

            //verificando si el movimiento fue registrado con exito
            if (Msg.substring(0, 1).equals("0")) {

                // The correlativo update uses the fixed arguments 1, "20" and "", like the sale
                // paths. A reply other than "0" rolls back with a dialog.
                if (con.getConecion() != null) {
                    Msg = con.EjecutaProcedurePostgre("archivo.sp_actualiza_correlativo_comprobantes", new Object[]{1,
                                "20",
                                idTc.getIdTipComprobante(),
                                Id.getSerie_documento(),
                                Id.getIdTienda(), ""});
                    if (Msg.equals("0")) {
                        res = true;
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "Ocurrio un error al momento de actualizar correlativos", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }

                }
            } else {
                System.out.println("Data  : " + Msg.substring(0, 3));
                // "-12" is matched by its prefix, and the detail text is taken from index 4
                // onward. "-13" must match exactly. Any other code leaves res false with no
                // rollback call, so nothing is committed before finally closes the connection.
                if (Msg.substring(0, 3).equals("-12")) {
                    JOptionPane.showMessageDialog(null, " El Nro de  preventa  " + Msg.substring(4, Msg.length()) + "   \n"
                            + "ya  tiene Moviento de caja ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                } else if (Msg.equals("-13")) {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null, "Nro y Serie de Comprobante ya Existe\nGenere Nuevo Correlativo \nque sea consitente con el comprobante Fisico", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);

                }

            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
                Id.setIdMovretorno(idMov);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Saves a movement through sp_grabar_movimientos_caja_d, with Op selecting the action. For Op
     * 1, the correlativo is then updated with the fixed code "32" instead of the "20" used for
     * sales. Any other Op counts as success as soon as the first reply starts with "0".
     */
    public String GrabarMovimientoCaja(IdMovimientosCaja Id) {
        boolean res = false;
        try {
            // Cobranzas, ingresos and gastos are sent as three separate amounts, followed by the
            // date, item, operation, user, currency, movement type, state, liquida flag and
            // liquidation number.
            Msg = con.EjecutaProcedurePostgre("operaciones.sp_grabar_movimientos_caja_d", new Object[]{
                        Id.getOp(),
                        Id.getIdmovimiento(),
                        Id.getIdcaja(),
                        Id.getIdTipComprobante(),
                        Id.getSerieComprobante(),
                        Id.getNro_documento(),//nro comprobante
                        Id.getGlosa(),
                        Id.getCobranzas(),
                        Id.getIngresos(),
                        Id.getGastos(),
                        Id.getFecha_mov(),
                        Id.getItem(),
                        Id.getIdoperacion(),
                        Id.getIdusuario(),
                        Id.getIdDivisa(),
                        Id.getIdTipoMovimeinto(),
                        Id.getEstado(),
                        Id.getLiquida(),
                        Id.getNro_liquidacion()
                    });

            // Example: a reply of "0" or "0" followed by a key succeeds. "10" starts with "1", so
            // it goes to the else-if chain and shows the missing-caja dialog.
            if (Msg.substring(0, 1).equals("0")) {
                if (Id.getOp() == 1) {//actualizando correlativos                        
                    Msg = con.EjecutaProcedurePostgre("archivo.sp_actualiza_correlativo_comprobantes", new Object[]{1,
                                "32",
                                Id.getIdTipComprobante(),
                                Id.getSerieComprobante(),
                                Id.getIdTienda(), ""});
                    if (Msg.equals("0")) {
                        res = true;
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "Ocurrio un error al momento de actualizar correlativos", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    res = true;
                }
            } else if (Msg.equals("-1")) {
                // Each known failure code ("-1", "-2", "10", "20", "-10") has its own dialog. An
                // unlisted code leaves res false, so nothing is committed, and no rollback call is
                // made.
                JOptionPane.showMessageDialog(null, "Los datos Ingresados No son consistentes", "Alerta", JOptionPane.ERROR_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else if (Msg.equals("-2")) {
                JOptionPane.showMessageDialog(null, "El servidor Interrumpio la Operacion\nno se realizo ningun proceso Intente nuevamente", "Alerta", JOptionPane.ERROR_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else if (Msg.equals("10")) {
                JOptionPane.showMessageDialog(null, "La caja Seleccionada no existe", "Alerta", JOptionPane.ERROR_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else if (Msg.equals("20")) {
                JOptionPane.showMessageDialog(null, "La operacion ya ha sido ejecutada\n realice una nueva Operacion", "Alerta", JOptionPane.ERROR_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else if (Msg.equals("-10")) {
                JOptionPane.showMessageDialog(null, "Caja y nro de movimiento editados no existe", "Alerta", JOptionPane.ERROR_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();

            }
            // Only OpRet is set here. This method does not pass a key back through IdMovretorno.
            if (res) {
                con.commit();
                Id.setOpRet(1);

            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * Runs sp_liquidar_caja with Op and the date, and commits only on an exact "0" (compared
     * ignoring case). A failure rolls back without a dialog and returns the reply for the caller
     * to interpret.
     */
    public String LiquidarCaja(IdMovimientosCaja Id) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("operaciones.sp_liquidar_caja", new Object[]{Id.getOp(), Id.getFecha_mov()});

            if (Msg.equalsIgnoreCase("0")) {
                res = true;
            } else {
                con.rollback();
                res = false;
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);

            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();

        }

        return Msg;
    }

    /**
     * Deletes the movement identified by getIdmovimiento and getIdcaja through
     * SP_ELIMINAR_MOVIMIENTO_CAJA. Any reply other than exactly "0" rolls back and shows a generic
     * dialog.
     */
    public String EliminarLiquidarCaja(IdMovimientosCaja Id) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("operaciones.SP_ELIMINAR_MOVIMIENTO_CAJA", new Object[]{Id.getIdmovimiento(), Id.getIdcaja()});
            if (Msg.equalsIgnoreCase("0")) {
                res = true;
            } else {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada :", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);

            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();

        }

        return Msg;
    }

    /**
     * funcion que me permite grabar movimeintos de caja con fines de liquidacion
     */
    public String GrabarMovimientoCajaLiquidacion(IdMovimientosCaja Id) {
        // Uses the same procedure and parameter order as GrabarMovimientoCaja, but instead of the
        // correlativo it can link the new movement to a liquidation. That link is made through
        // SP_GRABARA_MOV_LIQUDA_CAJA when Op2 is 1, passing the caja, an empty string, the date
        // and the user.
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("operaciones.sp_grabar_movimientos_caja_d", new Object[]{
                        Id.getOp(),
                        Id.getIdmovimiento(),
                        Id.getIdcaja(),
                        Id.getIdTipComprobante(),
                        Id.getSerieComprobante(),
                        Id.getNro_documento(),//nro comprobante
                        Id.getGlosa(),
                        Id.getCobranzas(),
                        Id.getIngresos(),
                        Id.getGastos(),
                        Id.getFecha_mov(),
                        Id.getItem(),
                        Id.getIdoperacion(),
                        Id.getIdusuario(),
                        Id.getIdDivisa(),
                        Id.getIdTipoMovimeinto(),
                        Id.getEstado(),
                        Id.getLiquida(),
                        Id.getNro_liquidacion()
                    });
            // Example: "0215" gives idmovcaja "215", which becomes the first argument of the
            // liquidation call.
            String idmovcaja = Msg.substring(1, Msg.length());
            if (Msg.substring(0, 1).equals("0")) {
                // When Op2 is anything other than 1, a successful first reply alone marks the
                // operation as done.
                if (Id.getOp2() == 1) {
                    Msg = con.EjecutaProcedurePostgre("operaciones.SP_GRABARA_MOV_LIQUDA_CAJA", new Object[]{
                                idmovcaja,
                                Id.getIdcaja(),
                                "",
                                Id.getFecha_mov(),
                                Id.getIdusuario()
                            });
                    if (Msg.equalsIgnoreCase("0")) {
                        res = true;
                    } else {
                        // A failed liquidation link shows a dialog and clears res without calling
                        // rollback. Since the commit is then skipped, finally only closes the
                        // connection.
                        JOptionPane.showMessageDialog(null, "Inconsitencia inesperada\nAl realizar la liquidacion de movimientos", "Alerta", JOptionPane.WARNING_MESSAGE);
                        res = false;

                    }
                } else {
                    res = true;
                }
            } else if (Msg.equals("-1")) {
                // The failure codes match those in GrabarMovimientoCaja, except that "-10" has no
                // branch here; it leaves res false with no dialog.
                JOptionPane.showMessageDialog(null, "Los datos Ingresados No son consistentes", "Alerta", JOptionPane.ERROR_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else if (Msg.equals("-2")) {
                JOptionPane.showMessageDialog(null, "El servidor Interrumpio la Operacion\nno se realizo ningun proceso Intente nuevamente", "Alerta", JOptionPane.ERROR_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else if (Msg.equals("10")) {
                JOptionPane.showMessageDialog(null, "La caja Seleccionada no existe", "Alerta", JOptionPane.ERROR_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            } else if (Msg.equals("20")) {
                JOptionPane.showMessageDialog(null, "La operacion ya ha sido ejecutada\n realice una nueva Operacion", "Alerta", JOptionPane.ERROR_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            // Only OpRet is set on success. The movement key stays in idmovcaja and is not passed
            // back.
            if (res) {
                con.commit();
                Id.setOpRet(1);

            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * Lists movements by passing getCondicion() to the view through EjecutaModelView, and returns
     * null on SQLException. This method has no finally block, so unlike the others it does not
     * call CerrarConexion.
     */
    public ListTableModel v_listar_movimientos_caja(IdMovimientosCaja idItem) {

        try {
            return con.EjecutaModelView("operaciones.v_listar_movimientos_caja", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * ResultSet form of the facturacion header list, read from the same
     * ventas.listar_cabecera_facturacion source as v_cabecera_facturacion. It returns null on
     * SQLException, and CerrarConexion runs in finally on both paths.
     */
    public ResultSet v_cabecera_facturacion_r(IdMovimientosCaja idItem) {

        try {
            return con.ListarData("ventas.listar_cabecera_facturacion", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Table-model form of the facturacion header list, filtered by getCondicion(). It returns null
     * on SQLException.
     */
    public ListTableModel v_cabecera_facturacion(IdMovimientosCaja idItem) {

        try {
            return con.EjecutaModelView("ventas.listar_cabecera_facturacion", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Caja report rows as a ListTableModel. v_listar_reporte_caja_r reads the same source and
     * returns a ResultSet.
     */
    public ListTableModel v_listar_reporte_caja(IdMovimientosCaja Id) {
        try {

            return con.EjecutaModelView("operaciones.v_listar_reporte_caja", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * ResultSet form of the caja report, with the same single condition parameter as the
     * table-model form.
     */
    public ResultSet v_listar_reporte_caja_r(IdMovimientosCaja Id) {
        try {
            return con.ListarData("operaciones.v_listar_reporte_caja", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists the reasons for caja movements that match getCondicion(), returning a ListTableModel
     * or null on SQLException.
     */
    public ListTableModel v_listar_motivos_movimiento_caja(IdMovimientosCaja Id) {
        try {
            return con.EjecutaModelView("operaciones.v_listar_motivos_movimiento_caja", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Daily movement list as a table model. The _r method below reads the same view as a
     * ResultSet.
     */
    public ListTableModel v_listar_movimientos_caja_diaria(IdMovimientosCaja Id) {
        try {
            return con.EjecutaModelView("operaciones.v_listar_movimientos_caja_diaria", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of the daily movement list, using the same condition argument as
     * v_listar_movimientos_caja_diaria.
     */
    public ResultSet v_listar_movimientos_caja_diaria_r(IdMovimientosCaja Id) {
        try {
            return con.ListarData("operaciones.v_listar_movimientos_caja_diaria", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    //permite optener detalles de arqueo de la caja
    public ResultSet V_LISTAR_ARQUEO_CAJA(IdMovimientosCaja Id) {
        // Arqueo details as a ResultSet. V_LISTAR_ARQUEO_CAJA_T reads the same source into a
        // ListTableModel.
        try {
            return con.ListarData("operaciones.V_LISTAR_ARQUEO_CAJA", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists the operations linked to caja movements that match getCondicion(). It returns null on
     * SQLException, and the connection is closed in finally.
     */
    public ListTableModel v_listar_operaciones_mov_caja(IdMovimientosCaja Id) {
        try {
            return con.EjecutaModelView("operaciones.v_listar_operaciones_mov_caja", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists account numbers through operaciones.V_LISTAR_NROS_CUENTA, filtered by getCondicion().
     */
    public ListTableModel V_LISTAR_NROS_CUENTA(IdMovimientosCaja Id) {
        try {
            return con.EjecutaModelView("operaciones.V_LISTAR_NROS_CUENTA", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Unlike the view-based lists, this calls EjecutaRefCursor and passes Id.getParams() rather
     * than a one-element condition array.
     */
    public ListTableModel CUR_MOVIMIENTOS_CAJA(IdMovimientosCaja Id) {
        try {
            return con.EjecutaRefCursor("OPERACIONES.CUR_MOVIMIENTOS_CAJA", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads operaciones.tipo_movimiento. V_LISTAR_TIPMOVIMIENTO further down reads a different
     * source, operaciones.V_LISTAR_TIPMOVIMIENTO, despite the similar name.
     */
    public ListTableModel V_LISTAR_TIP_MOVIMIENTO(IdMovimientosCaja Id) {
        try {
            return con.EjecutaModelView("operaciones.tipo_movimiento", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists movement detail rows for the given condition as a ListTableModel.
     */
    public ListTableModel v_listar_detalle_mov(IdMovimientosCaja Id) {
        try {
            return con.EjecutaModelView("operaciones.v_listar_detalle_mov", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists the rows of operaciones.V_LISTRAR_BANCOS that match getCondicion(). The source name is
     * spelled exactly as the method name.
     */
    public ListTableModel V_LISTRAR_BANCOS(IdMovimientosCaja Id) {
        try {
            return con.EjecutaModelView("operaciones.V_LISTRAR_BANCOS", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists bank operations that match getCondicion(). The rows are typically written by
     * OPERACIONES_BANCOS and TRANSFERENCIA_BANCOS.
     */
    public ListTableModel V_LISTAR_OPERACIONES_BANCOS(IdMovimientosCaja Id) {
        try {
            return con.EjecutaModelView("operaciones.V_LISTAR_OPERACIONES_BANCOS", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads operaciones.V_LISTAR_TIPMOVIMIENTO with the condition. See V_LISTAR_TIP_MOVIMIENTO for
     * the other movement-type source.
     */
    public ListTableModel V_LISTAR_TIPMOVIMIENTO(IdMovimientosCaja Id) {
        try {
            return con.EjecutaModelView("operaciones.V_LISTAR_TIPMOVIMIENTO", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Moves getTOTAL_MOVIMEINTO from getIdcuenta_origen to getIdcuenta_destino in a single
     * procedure call, also sending the currency, glosa, comprobante, exchange rate and user. There
     * is no correlativo step.
     */
    public String TRANSFERENCIA_BANCOS(IdMovimientosCaja Id) {
        try {
            boolean res = false;
            Msg = con.EjecutaProcedurePostgre("operaciones.TRANSFERENCIA_BANCOS", new Object[]{
                        Id.getIdcuenta_origen(),//origen
                        Id.getIdcuenta_destino(), //destino
                        Id.getIdDivisa(),//moneda
                        Id.getTOTAL_MOVIMEINTO(), //monto
                        Id.getGlosa(),
                        Id.getIdTipComprobante(),
                        Id.getSerie_documento(),//serie
                        Id.getNro_documento(),//comprobante
                        Id.getIdtipocambio(),
                        Id.getIdusuario()

                    });

            // Only an exact "0" commits and sets OpRet. Any other reply rolls back and shows a
            // generic dialog, and the reply is returned unchanged.
            if (Msg.equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada\nIntente nuevamente", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Single-account counterpart of TRANSFERENCIA_BANCOS. It sends only the destination account,
     * plus getIdTipoMovimeinto and getNro_liquidacion, to SP_OPERACIONES_BANCOS.
     */
    public String OPERACIONES_BANCOS(IdMovimientosCaja Id) {

        try {
            boolean res = false;
            Msg = con.EjecutaProcedurePostgre("operaciones.SP_OPERACIONES_BANCOS", new Object[]{
                        Id.getIdcuenta_destino(), //idcuentab
                        Id.getIdDivisa(),//moneda
                        Id.getTOTAL_MOVIMEINTO(), //monto
                        Id.getGlosa(),
                        Id.getIdTipComprobante(),
                        Id.getSerie_documento(),//serie
                        Id.getNro_documento(),//comprobante
                        Id.getIdtipocambio(),
                        Id.getIdusuario(),
                        Id.getIdTipoMovimeinto(), //tipo movimeinto
                        Id.getNro_liquidacion()
                    });

            // Same outcome rule as the transfer: an exact "0" commits and sets OpRet to 1, and
            // anything else rolls back with a dialog.
            if (Msg.equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada\nIntente nuevamente", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Lists movimientos de ingresos diversos that match getCondicion(), returning null on
     * SQLException.
     */
    public ListTableModel v_listar_mov_ing_diversos(IdMovimientosCaja Id) {

        try {

            return con.EjecutaModelView("operaciones.v_listar_mov_ing_diversos", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Lists the detail of caja operation movements through
     * operaciones.v_listar_det_mov_operaciones_caj.
     */
    public ListTableModel v_listar_det_mov_operaciones_caj(IdMovimientosCaja Id) {
        try {
            return con.EjecutaModelView("operaciones.v_listar_det_mov_operaciones_caj", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Table-model form of V_LISTAR_CAJA_ARQUEO. V_LISTAR_CAJA_ARQUEO_R reads the same source as a
     * ResultSet.
     */
    public ListTableModel V_LISTAR_CAJA_ARQUEO(IdMovimientosCaja Id) {
        try {
            return con.EjecutaModelView("operaciones.V_LISTAR_CAJA_ARQUEO", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of V_LISTAR_CAJA_ARQUEO, with the same condition parameter and the same
     * null-on-exception rule.
     */
    public ResultSet V_LISTAR_CAJA_ARQUEO_R(IdMovimientosCaja Id) {
        try {
            return con.ListarData("operaciones.V_LISTAR_CAJA_ARQUEO", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads operaciones.V_LISTAR_ARQUEO_CAJA into a ListTableModel. It is the table-model form of
     * the ResultSet method V_LISTAR_ARQUEO_CAJA.
     */
    public ListTableModel V_LISTAR_ARQUEO_CAJA_T(IdMovimientosCaja Id) {
        try {
            return con.EjecutaModelView("operaciones.V_LISTAR_ARQUEO_CAJA", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * funcion que me permire listar las liquidaciones realizadas por movimeinos
     * y Caja
     */
    public ListTableModel V_LISTAR_ARQUEO_CAJA_LIQ(IdMovimientosCaja Id) {
        // Reads operaciones.v_listar_arqueo_caja_liq with the condition into a ListTableModel. The
        // _R method below reads the same source as a ResultSet.
        try {
            return con.EjecutaModelView("operaciones.v_listar_arqueo_caja_liq", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of the liquidation arqueo list, returning null on SQLException.
     */
    public ResultSet V_LISTAR_ARQUEO_CAJA_LIQ_R(IdMovimientosCaja Id) {
        try {
            return con.ListarData("operaciones.v_listar_arqueo_caja_liq", new Object[]{
                        Id.getCondicion()
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lets a caller close the connection explicitly. This matters after v_listar_movimientos_caja,
     * the one method that does not call CerrarConexion itself.
     */
    public void closeConnection() {
        con.CerrarConexion();
    }
}

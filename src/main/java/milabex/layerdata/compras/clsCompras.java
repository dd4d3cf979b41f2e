/*
 * Records, edits and voids purchases, and reads purchase views, through one DataSet connection
 * opened in the constructor. The write methods call a header stored procedure and check the status
 * text it returns, where "0" mostly means success. They then walk the rows of table models carried
 * by the argument objects and call one procedure per row for details, stock, series, credits,
 * payments or back orders. Most failure branches roll back, boolean flags and getConecion() gate
 * the later steps, and commit follows a true final flag, except in GenerarCorrelativoCompas. Every
 * public method except the constructor calls CerrarConexion before returning.
 */
package milabex.layerdata.compras;

import milabex.layerdata.almacen.IdInventarios;
import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.compras.IdCompra;
import milabex.layeridentidad.compras.IdCompras;
import milabex.layeridentidad.compras.IdCuentasporPagar;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

/**
 * All methods work on the single con built by the constructor, so the only state carried between
 * calls is the Msg field and whatever DataSet itself keeps. Dialogs are raised from inside these
 * data methods with a null parent, and JOptionPane throws HeadlessException when no display is
 * available.
 */
public class clsCompras {

    /**
     * Holds the status string a write method last got from a stored procedure, or the message of a
     * caught SQLException. ActualizarcabeceraCompra, AnularCompra and RegistrarCompra overwrite it
     * at every step and return it, so the returned text is the answer of the last procedure
     * called, not of the header. Those three signal overall success through Id.setOpRet(1)
     * instead.
     */
    public String Msg = null;
    /**
     * Connection wrapper used by every method. Each call passes a procedure or view name plus an
     * Object[] whose order must match that procedure's parameter list, and rollback, commit and
     * CerrarConexion are called on it directly.
     */
    DataSet con;
    /**
     * Helper whose QuitarFormatNumer is applied to cell text before numeric parsing in
     * RegistrarCompra and GrabarNCrediro, and whose ConvertToArray turns a procedure's Object
     * answer into a String[] in GenCorrelCompra and GrabarNCrediro.
     */
    Gutil format = new Gutil();

    /**
     * The credentials, URL and driver from the Conexion constants are set before Conectarse is
     * called. This constructor is the only place that calls Conectarse, while every public method
     * closes the connection before it returns.
     */
    public clsCompras() {
        con = new DataSet();  //instanciando al objeto de conexion
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);  //declarando los parametros de conexion
        con.Conectarse();            //invocando al metodo de conexion
    }

    //Metodo insertar Compra
    public void Insertar(IdCompras Id) {
        // res turns true only when a detail row answers "0". It starts false, so a failed header,
        // or a header with no detail rows, reaches the final check without committing.
        boolean res = false;
        boolean resSerie = true;
        // This local Msg hides the public field; only a database error message reaches the field.
        String Msg;
        try {
            // Sends 37 header values by position, from getIdcompra to getIdmeses, with no
            // operation code, transit flag or credit flag, unlike the header calls in
            // ActualizarcabeceraCompra and RegistrarCompra. The returned text picks the branch:
            // "0" goes on to the rows, "-1" reports a duplicate code, and anything else shows the
            // generic error.
            Msg = con.EjecutaProcedurePostgre("compras.sp_requistrarCompra", new Object[]{Id.getIdcompra(), Id.getIdusuario(), Id.getSerie(), Id.getNrocomprobante(), Id.getValor_bruto(), Id.getIgv(), Id.getTotal(), Id.getEstado(), Id.getIdTienda(), Id.getAnio(), Id.getNro_compra(), Id.getFec_ing_almacen(), Id.getTotal_compra(), Id.getFec_ing_sistema(), Id.getFec_documento(), Id.getIdproveedor(), Id.getIddistrito(), Id.getIddirproveedor(), Id.getIdordencompra(), Id.getIdformapago(), Id.getTipo_comprobante(), Id.getIdcomprobante_referencia(), Id.getSerie_ref(), Id.getNro_comrpobante_ref(), Id.getActualiza_costo(), Id.getDias_credito(), Id.getStd_reintegroTrib(), Id.getMonto_dscto(), Id.getPorcent_dscto(), Id.getValor_venta(), Id.getValreintegro(), Id.getExonerado(), Id.getVal_igv(), Id.getPresepcion(), Id.getSoles(), Id.getEquivalente(), Id.getIdmeses()});
            if (Msg.equals("0")) {
                // Console trace of the number of detail rows; it does not affect the flow.
                System.out.println("Cantidad de LIsta de Precios" + Id.getDet_compra().getRowCount());
                if (Id.getDet_compra().getRowCount() > 0) {
                    // Walks every detail row in order. The loop has no break, so after a failing
                    // row rolls back and closes, the remaining rows are still sent.
                    for (int i = 0; i < Id.getDet_compra().getRowCount(); i++) {
                        System.out.println("Iniciando");
                        // Columns 4, 10 and 7 are parsed as doubles, then come the literal "1" and
                        // the purchase id. Next are column 0, column 17, column 16 as int, column
                        // 18 as stored and column 19 as Integer. Columns 9, 5, 6, 7, 8, 11, 12, 14
                        // and 15 follow as doubles, so column 7 is sent twice. A null cell raises
                        // NullPointerException and non-numeric text raises NumberFormatException.
                        // Neither is caught here, so finally closes the connection without a
                        // commit.
                        String data = con.EjecutaProcedurePostgre("compras.sp_registra_detalle_compra", new Object[]{
                                    Double.parseDouble(Id.getDet_compra().getValueAt(i, 4).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 10).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 7).toString()), "1", Id.getIdcompra(), Id.getDet_compra().getValueAt(i, 0), Id.getDet_compra().getValueAt(i, 17), Integer.parseInt(Id.getDet_compra().getValueAt(i, 16).toString()), Id.getDet_compra().getValueAt(i, 18), Integer.valueOf(Id.getDet_compra().getValueAt(i, 19).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 9).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 5).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 6).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 7).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 8).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 11).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 12).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 14).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 15).toString()), Id.getDate_act(), Id.getFec_ing_sistema(), Id.getIdmeses(), Id.getAnio()});
                        System.out.println(data + "Insertando");
                        // Each row overwrites res, so after the loop it holds the outcome of the
                        // last row sent.
                        if (data.equals("0")) {
                            System.out.println(data + "Registrado series");
                            res = true;
                        } else {
                            System.out.println(data + "Lista de Precios Herrot");
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                    // Series rows are sent after the detail loop whether or not any detail row
                    // succeeded. Each call starts with the literal 1 and an empty string, then the
                    // purchase id, month and year, series columns 4 to 7, the document date and
                    // column 0.
                    for (int y = 0; y < Id.getSeries().getRowCount(); y++) {
                        String dataAlm = con.EjecutaProcedurePostgre("compras.sp_regseriesProd", new Object[]{1, "", Id.getIdcompra(), Id.getIdmeses(), Id.getAnio(), Id.getSeries().getValueAt(y, 4), Id.getSeries().getValueAt(y, 5), Id.getSeries().getValueAt(y, 6), Id.getSeries().getValueAt(y, 7), Id.getFec_documento(), Id.getSeries().getValueAt(y, 0)});
                        // Like res, resSerie reflects only the last series row, because each row
                        // overwrites it.
                        if (dataAlm.equals("0")) {
                            System.out.println("Inciando inserccion  de almacen por producto");
                            resSerie = true;
                        } else {
                            System.out.println("Error en el proceso de Inserccion de Almacenes");
                            resSerie = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }

                } else {
                    // Reached when the header saved but getDet_compra() has no rows. The header
                    // call is rolled back and only a console line is printed, with no dialog.
                    System.out.println("no se acepa la transaccion");
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }

            } else if (Msg.equals("-1")) {
                // Header answered "-1": the user sees the duplicate-code dialog before the
                // rollback runs.
                res = false;
                JOptionPane.showMessageDialog(null, " El codigo del Producto \n ya esta generado ");
                con.rollback();
                con.CerrarConexion();
            } else {
                // Any other header answer, including other negative codes, is rolled back and
                // closed before the generic dialog appears.
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, " A ocurrido un erro ductae el proceso\nse a cancelado el proceso por seguridad de la Informacion ");

            }

            // Both flags must be true to commit. resSerie starts true and the series loop sets it
            // per row, so a purchase with no series rows commits like one whose series all saved.
            if (res && resSerie == true) {
                // Commit happens only here, after every detail and series call has been sent, and
                // the success dialog follows it.
                con.commit();
                JOptionPane.showMessageDialog(null, "Proceso efectuado con exito");
            } else {
                // Closes the connection on the no-commit path. A failure branch above may already
                // have closed it, and finally closes it once more.
                if (con != null) {
                    con.CerrarConexion();

                }
                System.out.println("Error no serealizo ningun proceso");
            }

        } catch (SQLException ex) {
            // Writes the field through this., because the local Msg declared above would otherwise
            // receive the exception text.
            this.Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs on every exit, including after a commit, so on a failure path CerrarConexion
            // can be called two or three times.
            con.CerrarConexion();
        }

    }
    
//***************** PARA EL MODULO LOGÍSTICA  **********************//

    /**
     * Metodo Generico para Actualizar Compras: actualiza la cabecera, el
     * detalle, las series, las cuotas de credito y los stocks de almacen.
     *
     * @param Id
     * @param iCtsp
     * @return
     */
    public String ActualizarcabeceraCompra(IdCompras Id, IdCuentasporPagar iCtsp) {
        // res tracks the outcome of the latest step. res_Det ends true only if every detail row
        // answered "0", because the detail loop breaks at the first failure. Both start false, so
        // a header answer other than "0" never commits.
        boolean res = false;
        boolean res_Det = false;
        try {
            // Header update with 40 values: getOp() first, then the same 37 values Insertar sends,
            // then isTransito() and isCredito(). RegistrarCompra calls this same procedure with
            // three more values at the end.
            Msg = con.EjecutaProcedurePostgre("compras.sp_reguistrarCompra", new Object[]{
                        Id.getOp(),
                        Id.getIdcompra(),
                        Id.getIdusuario(),
                        Id.getSerie(),
                        Id.getNrocomprobante(),
                        Id.getValor_bruto(),
                        Id.getIgv(),
                        Id.getTotal(),
                        Id.getEstado(),
                        Id.getIdTienda(),
                        Id.getAnio(),
                        Id.getNro_compra(),
                        Id.getFec_ing_almacen(),
                        Id.getTotal_compra(),
                        Id.getFec_ing_sistema(),
                        Id.getFec_documento(),
                        Id.getIdproveedor(),
                        Id.getIddistrito(),
                        Id.getIddirproveedor(),
                        Id.getIdordencompra(),
                        Id.getIdformapago(),
                        Id.getTipo_comprobante(),
                        Id.getIdcomprobante_referencia(),
                        Id.getSerie_ref(),
                        Id.getNro_comrpobante_ref(),
                        Id.getActualiza_costo(),
                        Id.getDias_credito(),
                        Id.getStd_reintegroTrib(),
                        Id.getMonto_dscto(),
                        Id.getPorcent_dscto(),
                        Id.getValor_venta(),
                        Id.getValreintegro(),
                        Id.getExonerado(),
                        Id.getVal_igv(),
                        Id.getPresepcion(),
                        Id.getSoles(),
                        Id.getEquivalente(),
                        Id.getIdmeses(),
                        Id.isTransito(), //-->Si se registra una compra desatada de una tienda 
                        Id.isCredito()//:) para actualizar compa al Credito

                    });



            // Only "0" runs the detail, series, credit and stock steps. "-403" shows a not-found
            // dialog. Any other answer skips everything with res false, so finally closes with
            // neither a commit nor an explicit rollback.
            if (Msg.equals("0")) {
                // An update with no detail rows is refused in the else branch further down.
                if (Id.getDet_compra().getRowCount() > 0) {
                    for (int i = 0; i < Id.getDet_compra().getRowCount(); i++) {

                        // getOp() leads. The first doubles come from columns 5, 11 and 8, followed
                        // by "1", the purchase id, column 0, column 18 and column 1 as int. Then
                        // come column 19, column 20 as Integer, doubles from columns 10, 6, 7, 8,
                        // 9 and 12 to 15, the two dates, month and year, column 21 as Integer and
                        // column 25 as text. Column 8 is sent twice, and most positions sit one
                        // column to the right of Insertar's layout.
                        String MsgDet = con.EjecutaProcedurePostgre("compras.sp_registra_detalle_compra_update", new Object[]{Id.getOp(), Double.parseDouble(Id.getDet_compra().getValueAt(i, 5).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 11).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 8).toString()), "1", Id.getIdcompra(), Id.getDet_compra().getValueAt(i, 0), Id.getDet_compra().getValueAt(i, 18), Integer.parseInt(Id.getDet_compra().getValueAt(i, 1).toString()), Id.getDet_compra().getValueAt(i, 19), Integer.valueOf(Id.getDet_compra().getValueAt(i, 20).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 10).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 6).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 7).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 8).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 9).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 12).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 13).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 14).toString()), Double.parseDouble(Id.getDet_compra().getValueAt(i, 15).toString()), Id.getDate_act(), Id.getFec_ing_sistema(), Id.getIdmeses(), Id.getAnio(), Integer.valueOf(Id.getDet_compra().getValueAt(i, 21).toString()),Id.getDet_compra().getValueAt(i, 25).toString()});

                        System.out.println("mensje del detalle:" + MsgDet);
                        // "0" sets both flags. Any other answer rolls back, closes and breaks, so
                        // the first failing row ends the loop. Codes "-11", "-12" and "-13" each
                        // get their own dialog after the close, and any other code stops without
                        // one.
                        if (MsgDet.equals("0")) {

                            res = true;
                            res_Det = true;

                        } else {
                            if (MsgDet.equals("-11")) {
                                res = false;
                                res_Det = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, " El servido a bloqueado por seguridad\npara Evitar Incosistencias \n Codigo de Error  :" + MsgDet, "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                                break;
                            } else if (MsgDet.equals("-12")) {
                                res = false;
                                res_Det = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, " INGRESE CORRECTAMENTE LA CABECERA DE LA COMPRA\n  \n\n CODIGO DE ERROR :" + MsgDet, "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                                break;

                            } else if (MsgDet.equals("-13")) {
                                res = false;
                                res_Det = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "El REGISTRO DEL DETALLE DE CONCEPTOPS NO EXISTE  \n\n CODIGO DE ERROR :" + MsgDet, "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                                break;
                            } else {
                                res = false;
                                res_Det = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                                
                            }



                        }


                    }


                    // Series edits run only when every detail row succeeded and getConecion()
                    // still returns a connection.
                    if (res && res_Det == true && con.getConecion() != null) {
                        for (int y = 0; y < Id.getSeries().getRowCount(); y++) {

                            // The second value is column 36 as text, and the list then jumps from
                            // column 35 to 37, so column 36 fills only that slot. Columns 10 and
                            // 39 are parsed as int and the rest go as stored, with getOp() leading
                            // as in the detail call.
                            Msg = con.EjecutaProcedurePostgre("compras.sp_regseriesProd", new Object[]{
                                        Id.getOp(),
                                        Id.getSeries().getValueAt(y, 36).toString(),
                                        Id.getIdcompra(),
                                        Id.getIdmeses(),
                                        Id.getAnio(),
                                        Id.getSeries().getValueAt(y, 4),
                                        Id.getSeries().getValueAt(y, 5),
                                        Id.getSeries().getValueAt(y, 6),
                                        Id.getSeries().getValueAt(y, 7),
                                        Id.getSeries().getValueAt(y, 8),
                                        Id.getSeries().getValueAt(y, 0),
                                        Integer.parseInt(Id.getSeries().getValueAt(y, 10).toString()),
                                        Id.getSeries().getValueAt(y, 11),
                                        Id.getSeries().getValueAt(y, 12),
                                        Id.getSeries().getValueAt(y, 13),
                                        Id.getSeries().getValueAt(y, 14),
                                        Id.getSeries().getValueAt(y, 15),
                                        Id.getSeries().getValueAt(y, 16),
                                        Id.getSeries().getValueAt(y, 17),
                                        Id.getSeries().getValueAt(y, 18),
                                        Id.getSeries().getValueAt(y, 19),
                                        Id.getSeries().getValueAt(y, 20),
                                        Id.getSeries().getValueAt(y, 21),
                                        Id.getSeries().getValueAt(y, 22),
                                        Id.getSeries().getValueAt(y, 23),
                                        Id.getSeries().getValueAt(y, 24),
                                        Id.getSeries().getValueAt(y, 25),
                                        Id.getSeries().getValueAt(y, 26),
                                        Id.getSeries().getValueAt(y, 27),
                                        Id.getSeries().getValueAt(y, 28),
                                        Id.getSeries().getValueAt(y, 29),
                                        Id.getSeries().getValueAt(y, 30),
                                        Id.getSeries().getValueAt(y, 31),
                                        Id.getSeries().getValueAt(y, 32),
                                        Id.getSeries().getValueAt(y, 33),
                                        Id.getSeries().getValueAt(y, 34),
                                        Id.getSeries().getValueAt(y, 35),
                                        Id.getSeries().getValueAt(y, 37),
                                        Id.getSeries().getValueAt(y, 38),
                                        Integer.parseInt(Id.getSeries().getValueAt(y, 39).toString())});
                            // Only "0" and "-101" are recognised. "-101" rolls back, closes and
                            // stops the loop, while any other answer leaves res as it was and
                            // moves to the next series row. Example: rows answering "0" then "7"
                            // leave res true.
                            if (Msg.equals("0")) {
                                res = true;
                            } else if (Msg.equals("-101")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "Existe una incosistencia en la edicion de serie, \nno se realizara ninguna actualización", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                                break;
                            }



                        }

                    }

                } else {
                    // No detail rows: the call is rolled back and closed, and the dialog states
                    // the rule. The credit and stock blocks below are still reached and are
                    // guarded only by getConecion().
                    res = false;
                    res_Det = false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null, "Para registrar una compra debe cargar al menos un detalle\ny asegurarse de que el importe de los productos no sean '0'.", "Advertencia", JOptionPane.ERROR_MESSAGE);
                }

                // Rewrites credit instalments when getCreditos() has rows. This block tests
                // getConecion() but not res or res_Det, so after a failed series step it still
                // runs whenever getConecion() returns non-null.
                if (con.getConecion() != null /*Actualizando compras a Creditos*/ && Id.getCreditos().getRowCount() > 0) {
                    System.out.println("ok" + Id.getCreditos().getRowCount());
                    for (int i = 0; i < Id.getCreditos().getRowCount(); i++) {

                        // Each instalment sends getOp(), the placeholder texts "--" and "---",
                        // columns 0 and 7 as int, another "---", columns 2 to 6 as doubles, 0.0,
                        // "1", the user, column 1 as text, the account id from iCtsp and a final
                        // "---". RegistrarCompra fills those placeholder slots with row values and
                        // the issue date, and sends 1 and "0" where this sends column 0 and "1".
                        Msg = con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_compras", new Object[]{Id.getOp(),
                                    "--",
                                    "---",
                                    Integer.parseInt(Id.getCreditos().getValueAt(i, 0).toString()),
                                    Integer.parseInt(Id.getCreditos().getValueAt(i, 7).toString()),
                                    "---",
                                    Double.parseDouble(Id.getCreditos().getValueAt(i, 2).toString()),
                                    Double.parseDouble(Id.getCreditos().getValueAt(i, 3).toString()),
                                    Double.parseDouble(Id.getCreditos().getValueAt(i, 4).toString()),
                                    Double.parseDouble(Id.getCreditos().getValueAt(i, 5).toString()),
                                    Double.parseDouble(Id.getCreditos().getValueAt(i, 6).toString()),
                                    0.0,
                                    "1",
                                    Id.getIdusuario(),
                                    //opcional
                                    Id.getCreditos().getValueAt(i, 1).toString(),
                                    iCtsp.getIdcuenta_xpagar(),
                                    "---"});

                        // The first instalment that does not answer "0" stops the loop after
                        // rollback and close.
                        if (Msg.equals("0")) {

                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "A ocurrido una exepcion al\nmomento de actualizar las cuotas");
                            break;
                        }


                    }

                }

                // Applies each detail row to warehouse stock. The values are getOp1(), column 1 as
                // int, product column 0, unit column 18, column 5 as a double, the store, the
                // transit flag, column 23 as a double and column 17 as int.
                if (con.getConecion() != null /*Para Actualiza Stocks de Almacen negativos o Positivps*/) {

                    for (int i = 0; i < Id.getDet_compra().getRowCount(); i++) {
                        Msg = con.EjecutaProcedurePostgre("almacen.sp_actualizar_stock_almacen_compras", new Object[]{
                                    Id.getOp1(),
                                    Integer.parseInt(Id.getDet_compra().getValueAt(i, 1).toString()),
                                    Id.getDet_compra().getValueAt(i, 0),
                                    Id.getDet_compra().getValueAt(i,
                                    18),
                                    Double.parseDouble(Id.getDet_compra().getValueAt(i, 5).toString()),
                                    Id.getIdTienda(),
                                    Id.isTransito(),
                                    Double.parseDouble(Id.getDet_compra().getValueAt(i, 23).toString()),
                                    Integer.parseInt(Id.getDet_compra().getValueAt(i, 17).toString())});
                        // Codes are compared as exact strings, so "-0101" and "-101" are different
                        // values. Recognised failures roll back and close, but the loop has no
                        // break, so later rows are still sent. An unrecognised code changes
                        // nothing and the loop goes on.
                        if (Msg.equals("0")) {
                            res = true;
                        } else if (Msg.equals("-0101")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "El Almacen seleccionado, no existe o esta desabilitado", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                        } else if (Msg.equals("-0102")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "El Almacen no pertenece a la tienda ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                        } else if (Msg.equals("-103")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "No se puede realizar esta operacion\nel producto no se encuentra en el almacen", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                        }
                    }

                }

                //Elimino las cantidades del antiguo almacen
                if (con.getConecion() != null) {
                    /*
                     * Extorno las cantidades anteriores de un almacen por
                     * detalle de compra
                     */
                    for (int i = 0; i < Id.getDet_compra().getRowCount(); i++) {
                        // Runs after the stock update above for each detail row, with column 17 as
                        // warehouse and column 23 in both the fifth and the last slot. It calls
                        // the _extorno procedure, which takes one value fewer than the plain stock
                        // call.
                        Msg = con.EjecutaProcedurePostgre("almacen.sp_actualizar_stock_almacen_compras_extorno", new Object[]{
                                    Id.getOp1(),
                                    Integer.parseInt(Id.getDet_compra().getValueAt(i, 17).toString()) /*Id Almacen*/,
                                    Id.getDet_compra().getValueAt(i, 0) /*cod producto*/,
                                    Id.getDet_compra().getValueAt(i, 18) /*Unida Med*/,
                                    Double.parseDouble(Id.getDet_compra().getValueAt(i, 23).toString()) /*cantidad N negativa*/,
                                    Id.getIdTienda() /*IdSucursal una tienda*/,
                                    Id.isTransito() /* Si se actualiza una compra en transito, entonces el parametro es verdadero :) */,
                                    Double.parseDouble(Id.getDet_compra().getValueAt(i, 23).toString()) /*cantidad N negativa*/});
                        // Same answer handling as the stock update: three recognised codes roll
                        // back, close and show a dialog without breaking, and any other code is
                        // ignored.
                        if (Msg.equals("0")) {
                            res = true;
                        } else if (Msg.equals("-0101")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "El Almacen seleccionado, no existe o esta desabilitado", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                        } else if (Msg.equals("-0102")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "El Almacen no pertenece a la tienda ", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                        } else if (Msg.equals("-103")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "No se puede realizar esta operacion\nel producto no se encuentra en el almacen", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                }
            } else if (Msg.equals("-403")) {
                // Header answered "-403": nothing was updated, and the call is rolled back before
                // the dialog.
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "EL NRO DE COMPRA NO EXISTE\nNO SE HA REALIZADO NINGUNA ACTUALIZACION \n\n CODIGO DE ERROR :" + Msg, "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }

            // res here is the outcome of whichever step ran last, and the commit depends on it
            // alone. OpRet is set to 1 so the caller can tell the update succeeded, since the
            // returned Msg only holds the last procedure's answer.
            if (res) {
                Id.setOpRet(1);
                System.out.println("PROCESO EFECTUADO CONE EXITO");
                con.commit();
                JOptionPane.showMessageDialog(null, "La compra fue Actualizada con éxito.", "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (SQLException ex) {
            // The exception text replaces Msg and becomes the return value.
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        // Returns the last status string stored in the field, or the SQLException message.
        return Msg;
    }

    /**
     *
     * @param Id
     * @param iCtsp
     * @return
     */
    public String AnularCompra(IdCompras Id, IdCuentasporPagar iCtsp) {
        // res starts false and turns true only through a "0" from the stock, series or account
        // step. Example: with no detail rows and "-1" from the account step, res stays false and
        // the void is never committed.
        boolean res = false;

        try {

            // Voids the header with six values: getOp(), the purchase id, user, year, month and
            // getEstado(). "0" runs the stock, series and account steps. Any other answer shows
            // the code, rolls back and closes.
            Msg = con.EjecutaProcedurePostgre("compras.sp_anularComprobanteCompra", new Object[]{Id.getOp(), Id.getIdcompra(), Id.getIdusuario(), Id.getAnio(), Id.getIdmeses(),Id.getEstado()});


            if (Msg.equalsIgnoreCase("0")) {
                System.out.println("EL COMPROBANTE DE COMPRA HA SIDO ANULADO");


                // Sends each detail row back to stock with getOp() as operation, column 1 as
                // warehouse, product, unit, column 19, column 20 as Integer and column 5 as a
                // double. The first answer that is not "0" shows its code, rolls back, closes and
                // breaks.
                for (int i = 0; i < Id.getDet_compra().getRowCount(); i++) {
                    /*RESTANO LAS CANTIDADES DEL STOCK*/
                    Msg = con.EjecutaProcedurePostgre("almacen.sp_actualizar_stock_almacen", new Object[]{
                                Id.getOp(),
                                Integer.parseInt(Id.getDet_compra().getValueAt(i, 1).toString()) /*IdAlmacen*/,
                                Id.getDet_compra().getValueAt(i, 0) /*:) cod producto*/,
                                Id.getDet_compra().getValueAt(i,
                                18) /*->unimed*/,
                                Id.getDet_compra().getValueAt(i, 19) /*:) fecha de vencimiento*/,
                                Integer.valueOf(Id.getDet_compra().getValueAt(i, 20).toString()) /*:) lote*/,
                                Double.parseDouble(Id.getDet_compra().getValueAt(i, 5).toString()) /*:) cantidad*/,
                                Id.getIdTienda() /*:) sucursal*/,
                                Id.isTransito()});

                    System.out.println("mensje de Actualizar Stocks de Almacnes:" + Msg);

                    if (Msg.equalsIgnoreCase("0")) {
                        res = true;
                    } else {
                        JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: " + Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        break;
                    }


                }

                // Series release runs only if getConecion() still returns a connection after the
                // stock loop. For each detail row it sends year, month, purchase id, getEstado()
                // and the product code from column 0.
                if (con.getConecion() != null) {

                    System.out.println("iniciando liberacion de series");
                    for (int i = 0; i < Id.getDet_compra().getRowCount(); i++) {
                        Msg = con.EjecutaProcedurePostgre("ALMACEN.SP_LIBERAR_SERIES_PRODUCTOS", new Object[]{Id.getAnio(), Id.getIdmeses(), Id.getIdcompra(), Id.getEstado(), Id.getDet_compra().getValueAt(i, 0)});
                        // "-1" is accepted without touching res, "0" sets it, and any other answer
                        // is read from its first four characters.
                        if (Msg.equalsIgnoreCase("-1")) {
                            /*Do Nothing*/
                        } else if (Msg.equalsIgnoreCase("0")) {
                            res = true;
                            System.out.println("series liberadas");
                        } else {

                            // An answer shorter than four characters throws
                            // StringIndexOutOfBoundsException here. The SQLException catch does
                            // not handle it, though finally still closes.
                            System.out.println("codigo de error" + Msg.substring(0, 4));
                            // Only "-402" stops the loop after rollback and close. Any other
                            // four-character code leaves res unchanged and goes on to the next
                            // row.
                            if (Msg.substring(0, 4).equals("-402")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                // The answer is laid out as code, series text, a semicolon and an
                                // order number. For "-402A1B2;P77" the code is "-402", serie is
                                // "A1B2" and nropedido is "P77". Without a semicolon, indexOf
                                // returns -1 and substring throws.
                                String serie = Msg.substring(4, Msg.indexOf(";"));
                                String nropedido = Msg.substring(Msg.indexOf(";") + 1, Msg.length());
                                JOptionPane.showMessageDialog(null, "La serie  : " + serie + "  Ya tiene movimiento \n"
                                        + "mediante el nro de pedido : " + nropedido + "\n\n Codigo de error: " + Msg.substring(0, 4), "Advertencia", JOptionPane.WARNING_MESSAGE);

                                break;
                            }

                        }
                    }


                }
                // :) elimina las ctas x pagar generadas por la compra
                if (con.getConecion() != null) {

                    // Cancels the purchase's payable accounts by year, month and id. "-1" changes
                    // nothing and "0" sets res. An answer starting with "-404" rolls back and
                    // closes with a dialog, and other answers leave res as it was.
                    Msg = con.EjecutaProcedurePostgre("CREDITOS.SP_ANULAR_CTAS_X_PAGAR_CUOTAS_CREDITO", new Object[]{Id.getAnio(), Id.getIdmeses(), Id.getIdcompra()});
                    if (Msg.equalsIgnoreCase("-1")) {
                        /*Do Nothing*/
                    } else if (Msg.equalsIgnoreCase("0")) {
                        res = true;
                        System.out.println("Cuentas pogar eliminadas");
                    } else {
                        // Uses the same four-character prefix reading as the series step, so an
                        // answer shorter than four characters throws
                        // StringIndexOutOfBoundsException.
                        if (Msg.substring(0, 4).equals("-404")) {/*deudas generadas :(*/

                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "La compra no puede ser anulada,\n debido a que es una compra al credito \nlas cuotas generadas  ya tienen movimiento de pago ", "Advertencia", JOptionPane.WARNING_MESSAGE);
                        }

                    }

                }



            } else {
                // Header not voided: the dialog shows the returned code, then the call is rolled
                // back and closed, and no further step runs.
                JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n durante el proceso de Anulacion del Comprobante\nVerefique que el comprobante\n de compra no este anulado \n\n Codigo de error: " + Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
                con.rollback();
                con.CerrarConexion();
            }

            // Commit and OpRet depend only on res, which holds the last recognised outcome.
            // Example: stock "0", series "-1" and accounts "-1" leave res true from the stock
            // loop, so the void commits.
            if (res) {
                con.commit();
                JOptionPane.showMessageDialog(null, "EL COMPROBANTE DE COMPRA HA SIDO ANULADO", "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                Id.setOpRet(1);

            }


        } catch (SQLException ex) {
            // The exception text is returned in place of a status code.
            Msg = ex.getMessage();

            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Método Insertar Compras
     *
     * @param Id
     * @param iCtsp
     * @return Msg
     */
    public String RegistrarCompra(IdCompras Id, IdCuentasporPagar iCtsp) {
        // One try wraps the whole body, so an SQLException from any step reaches the single
        // rollback in the catch.
        try {
            // res starts false. A run that reaches the commit has res true only after the valmacen
            // step answered "0".
            boolean res = false;
            // Header call with 43 values: the 40 that ActualizarcabeceraCompra sends, plus the
            // literal "1", the currency id and the operation type id. Per its inline note, getOp()
            // is 1 to generate and 2 to edit.
            Msg = con.EjecutaProcedurePostgre("compras.sp_reguistrarCompra", new Object[]{
                        Id.getOp() /* 2 = Operacion edit 1 operacion generar*/,
                        Id.getIdcompra() /*idcompra*/,
                        Id.getIdusuario(),
                        Id.getSerie(),
                        Id.getNrocomprobante(),
                        Id.getValor_bruto(),
                        Id.getIgv(),
                        Id.getTotal(),
                        Id.getEstado(),
                        Id.getIdTienda() /*idTienda*/,
                        Id.getAnio(),
                        Id.getNro_compra(),
                        Id.getFec_ing_almacen(),
                        Id.getTotal_compra(),
                        Id.getFec_ing_sistema(),
                        Id.getFec_documento(),
                        Id.getIdproveedor(),
                        Id.getIddistrito(),
                        Id.getIddirproveedor(),
                        Id.getIdordencompra() /*idOrden_compra*/,
                        Id.getIdformapago() /*idFrma pago*/,
                        Id.getTipo_comprobante(),
                        Id.getIdcomprobante_referencia(),
                        Id.getSerie_ref(),
                        Id.getNro_comrpobante_ref(),
                        Id.getActualiza_costo(),
                        Id.getDias_credito(),
                        Id.getStd_reintegroTrib(),
                        Id.getMonto_dscto(),
                        Id.getPorcent_dscto(),
                        Id.getValor_venta(),
                        Id.getValreintegro(),
                        Id.getExonerado(),
                        Id.getVal_igv(),
                        Id.getPresepcion(),
                        Id.getSoles(),
                        Id.getEquivalente(),
                        Id.getIdmeses(),
                        Id.isTransito() /* Si se registra una compra desatada de una tienda */,
                        Id.isCredito()/* Para Actualizar compa al Credito o directa :) */ ,
                        "1",
                        Id.getIdDivisa() /* Tipo de Divisa del comprobante */,
                        Id.getIdTipoOperacion() /* Tipo de Operacion */
                    });

            // "0" continues, while "10" and "-403" roll back with a dialog. Any other answer just
            // leaves res false, so nothing commits and finally closes. equalsIgnoreCase acts like
            // equals for these digit strings.
            if (Msg.equalsIgnoreCase("0")) {
                // resDetCom records whether the detail and stock steps succeeded. Together with
                // res, it gates the price, credit, series and back-order steps.
                boolean resDetCom = false;


                // A purchase with no detail rows gets the warning at the end of this block and is
                // never committed.
                if (Id.getDet_compra().getRowCount() > 0) {
                    // Detail insertion and stock update run only when getOp() is 1. For any other
                    // code resDetCom and res stay false, so every later gated step, the valmacen
                    // update and the commit are all skipped.
                    if (Id.getOp() == 1) {
                        for (int i = 0; i < Id.getDet_compra().getRowCount(); i++) {
                            // Numeric cells pass through QuitarFormatNumer before parseDouble,
                            // while columns 1, 20 and 21 are parsed directly. Column 8 fills both
                            // the _peso and _cantidadAfecto slots. The layout matches the edit
                            // path's detail call, minus its final column 25.
                            String MsgDet = con.EjecutaProcedurePostgre("compras.sp_registra_detalle_compra", new Object[]{
                                        Id.getOp(),
                                        Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 5).toString())) /* _cantidad*/,
                                        Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 11).toString()))/* _costofinal*/,
                                        Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 8).toString())) /* _peso*/,
                                        "1",
                                        Id.getIdcompra(),
                                        Id.getDet_compra().getValueAt(i, 0) /* _codproducto*/,
                                        Id.getDet_compra().getValueAt(i, 18) /* _unimed*/,
                                        Integer.parseInt(Id.getDet_compra().getValueAt(i, 1).toString())/* _idAlmacen*/,
                                        Id.getDet_compra().getValueAt(i, 19) /* _fecha_vencimiento*/,
                                        Integer.valueOf(Id.getDet_compra().getValueAt(i, 20).toString()) /* _Lote*/,
                                        Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 10).toString())) /* _flete*/,
                                        Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 6).toString())) /* _cantidadBono*/,
                                        Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 7).toString()))/* _costoNeto*/,
                                        Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 8).toString()))/* _cantidadAfecto*/,
                                        Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 9).toString())) /*_costoBruto*/,
                                        Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 12).toString())) /*_score*/,
                                        Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 13).toString())) /*_utilidad_bruta*/,
                                        Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 14).toString())) /*_utilidad_neta*/,
                                        Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 15).toString()))/*_incluido*/,
                                        Id.getDate_act() /*:) ojo fecha_act_precio*/,
                                        Id.getFec_ing_sistema(),
                                        Id.getIdmeses(),
                                        Id.getAnio(),
                                        Integer.valueOf(Id.getDet_compra().getValueAt(i, 21).toString())});

                            // There is no break here. A failing row rolls back and closes, but the
                            // loop continues, and a later "0" sets both flags true again, so the
                            // flags end with the last row's answer.
                            if (MsgDet.equalsIgnoreCase("0")) {

                                res = true;
                                resDetCom = true;
                            } else {
                                res = false;
                                resDetCom = false;
                                con.rollback();
                                con.CerrarConexion();
                            }
                        }

                        /* Para Actualizar los stocks Cantidad, Costo Final
                         * despues de registrar el detalle */
                        if (res) {



                            // Only rows whose column 24 reads exactly "1" change stock. Other rows
                            // are skipped and leave the flags as the detail loop set them. The
                            // first failing stock call shows its code, rolls back, closes and
                            // breaks.
                            for (int i = 0; i < Id.getDet_compra().getRowCount(); i++) {
                                if (Id.getDet_compra().getValueAt(i, 24).toString().equals("1")) {//OJO
                                    String MsgDet = con.EjecutaProcedurePostgre("almacen.sp_actualizar_stock_almacen", new Object[]{
                                                Id.getOp1(),
                                                Integer.parseInt(Id.getDet_compra().getValueAt(i, 1).toString()) /*IdAlmacen*/,
                                                Id.getDet_compra().getValueAt(i, 0) /*cod producto*/,
                                                Id.getDet_compra().getValueAt(i, 18) /*Unida Med*/,
                                                Id.getDet_compra().getValueAt(i, 19) /*fecha de vencimiento*/,
                                                Integer.valueOf(Id.getDet_compra().getValueAt(i, 20).toString()) /*lote*/,
                                                Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 5).toString())) /*cantidad*/,
                                                Id.getIdTienda() /*IdSucursal una tienda*/,
                                                Id.isTransito() /* Si se registra una compra desatada de una tienda */});

                                    System.out.println("mensje de Actualizar Stocks de Almacnes:" + MsgDet);
                                    if (MsgDet.equalsIgnoreCase("0")) {
                                        res = true;
                                        resDetCom = true;
                                    } else {
                                        JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: " + MsgDet, "Advertencia", JOptionPane.WARNING_MESSAGE);
                                        res = false;
                                        resDetCom = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        break;
                                    }
                                }


                            }

                        }
                    }
                    //------------------------------------------------------------------------------
                    if (resDetCom && res) {

                        // Prices are updated only when isActualizaCostos() is true and the
                        // connection is present. Each getModel_precios() row sends column 1 as
                        // int, then columns 0, 2 and 3 as stored. Then come columns 6 to 15, the
                        // user id, columns 21 to 25 and columns 16 to 20. Column 14 is the only
                        // numeric cell parsed without QuitarFormatNumer.
                        if (con.getConecion() != null && Id.isActualizaCostos()) {//Si Autorizo a actualizar Costos de Venta
                            for (int y = 0; y < Id.getModel_precios().getRowCount(); y++) {

                                Msg = con.EjecutaProcedurePostgre("ALMACEN.SP_ACTUALIZA_PRECIOS_PROD", new Object[]{

                                            Integer.parseInt(Id.getModel_precios().getValueAt(y, 1).toString()),
                                            Id.getModel_precios().getValueAt(y, 0),
                                            Id.getModel_precios().getValueAt(y, 2),
                                            Id.getModel_precios().getValueAt(y, 3),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 6).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 7).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 8).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 9).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 10).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 11).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 12).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 13).toString())),
                                            Double.parseDouble(Id.getModel_precios().getValueAt(y, 14).toString()) /*cantidad*/,
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 15).toString())),
                                            Id.getIdusuario() /*cod de Usuario Registro*/,
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 21).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 22).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 23).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 24).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 25).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 16).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 17).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 18).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 19).toString())),
                                            Double.parseDouble(format.QuitarFormatNumer(Id.getModel_precios().getValueAt(y, 20).toString()))
                                        });



                                // The first price row that does not answer "0" shows a dialog,
                                // clears both flags, rolls back, closes and breaks, so the later
                                // gated steps skip.
                                if (Msg.equals("0")) {
                                    res = true;
                                    resDetCom = true;

                                } else {
                                    JOptionPane.showMessageDialog(null, "A ocurrido un error en \nel proceso de actualizacion de precios", "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                                    res = false;
                                    resDetCom = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                }

                            }
                        }



                        // The credit path needs both iCtsp.getOp2() and getOp4() to equal 1. Any
                        // other combination goes to the cash branch below.
                        if (resDetCom && res) {// Registro de Cabecera Ctas X Pagar
                            if (iCtsp.getOp2() == 1 && iCtsp.getOp4() == 1) {//Opcion 1 para que se genere creditos
                                System.err.println("Op2 : " + iCtsp.getOp2() + "*****  Op4 : " + iCtsp.getOp4() + " Nro de Registros en creditos : " + iCtsp.getModelCreditos().getRowCount());

                                // A credit purchase must carry instalments. An empty
                                // getModelCreditos() is rolled back and closed, and a dialog is
                                // shown.
                                if (iCtsp.getModelCreditos().getRowCount() > 0) {//verificando que existan cuotas
                                    /*
                                     * Registro en la tabla ctas por pagar la cabecera de la transaccion a credito
                                     */
                                    Msg = con.EjecutaProcedurePostgre("compras.sp_registra_cuntas_x_pagar", new Object[]{
                                                iCtsp.getOp(),
                                                iCtsp.getIdcuenta_xpagar() /*id_cta_x_pagar*/,
                                                iCtsp.getFecha_emision() /*fecha_emision*/,
                                                iCtsp.getCapital() /*capital*/,
                                                iCtsp.getAmortizacion() /*amortizacion*/,
                                                iCtsp.getTasa_interes() /*tasa_interes*/,
                                                iCtsp.getPeriodo_pagos() /*periodo_pago*/,
                                                iCtsp.getIntervalo_cuotas() /*idintervalo_cuota*/,
                                                iCtsp.getMeses_pago_interes() /*mes_pago_interes*/,
                                                iCtsp.getMonto_cuota() /*monto_cuota*/,
                                                iCtsp.getImporte_mensual() /*importe_mensual*/,
                                                iCtsp.getRecargo() /*recargo*/,
                                                iCtsp.getFecha_caducidad() /*fecha_caducidad*/,
                                                iCtsp.getEstado() /*estado*/,
                                                Id.getIdusuario(), /*para la auditoria idusuario*/
                                                Id.getIdDivisa(),
                                                null /*:) demas opcionales*/,
                                                null /*:) demas opcionales*/,
                                                null /*:) demas opcionales*/
                                            });

                                    // The account header answers a status character followed by
                                    // the new account id, so "0457" gives idCtas "457" and status
                                    // "0". idCtas is cut before the status is checked, and every
                                    // document link and instalment below reuses it.
                                    String idCtas = Msg.substring(1, Msg.length());
                                    // Only the first character is tested, so any answer starting
                                    // with "0" counts as success.
                                    if (Msg.toString().substring(0, 1).equals("0")) {

                                        /*
                                         * Registro de los comprobante de compra asociados al credito
                                         * */
                                        System.out.println("REGISTRANDO CABECERA DE CUENTAS POR PAGAR");
                                        // Links each getCabDocumentos() row to the new account
                                        // with operation 1, the account id, columns 2, 0 and 1 as
                                        // text, state "A" and the issue date. The "-20" dialog
                                        // labels column 0 as year, column 1 as month and column 2
                                        // as purchase number.
                                        if (iCtsp.getCabDocumentos().getRowCount() > 0) {
                                            for (int i = 0; i < iCtsp.getCabDocumentos().getRowCount(); i++) {

                                                Msg = con.EjecutaProcedurePostgre("CREDITOS.SP_GRABAR_COMRAS_CTASXPAGAR", new Object[]{
                                                            1,
                                                            idCtas, //id cta x pagar
                                                            iCtsp.getCabDocumentos().getValueAt(i, 2).toString(),
                                                            iCtsp.getCabDocumentos().getValueAt(i, 0).toString(),
                                                            iCtsp.getCabDocumentos().getValueAt(i, 1).toString(),
                                                            "A",//ESTADO AL ASOCIAR LOS DOCUMENTOS
                                                            iCtsp.getFecha_emision()//para generar la fecha de la cuento por pagar
                                                        });




                                                // "-10", "-20" and "-30" roll back, close and break,
                                                // each with its own dialog. Any other answer that is
                                                // not "0" leaves the flags as they were, and the
                                                // loop continues.
                                                if (Msg.equals("0")) {

                                                    res = true;
                                                    resDetCom = true;
                                                } else if (Msg.equals("-10")) {
                                                    res = false;
                                                    resDetCom = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    JOptionPane.showMessageDialog(null, "El Servidor bloqueo el proceso al asociar \nlos documentos con las cuntas por pagar para evitar perdida de informacion\nverefique que los datos esten ingresados correctamente", "Aviso",javax.swing.JOptionPane.ERROR_MESSAGE);
                                                    break;
                                                } else if (Msg.equals("-20")) {
                                                    res = false;
                                                    resDetCom = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    JOptionPane.showMessageDialog(null, "Una de las Compras que desea Asociar\nNo esta Selecciona Correctamente \nReferencia : Año :" + iCtsp.getCabDocumentos().getValueAt(i, 0) + "" + "\nMes :" + iCtsp.getCabDocumentos().getValueAt(i, 1) + " Nro.Compra : " + iCtsp.getCabDocumentos().getValueAt(i, 2), "Aviso",javax.swing.JOptionPane.ERROR_MESSAGE);
                                                    break;
                                                } else if (Msg.equals("-30")) {
                                                    res = false;
                                                    resDetCom = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada an registrar la cabecera de los creditos\nVerefique que este correctamente ingresados los datos", "Aviso",javax.swing.JOptionPane.ERROR_MESSAGE);
                                                    break;
                                                }

                                            }
                                        } else {


                                            // Without linked documents, res is cleared and the
                                            // call rolled back while resDetCom stays true. The
                                            // instalment loop below is skipped because it needs
                                            // both flags.
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();

                                            JOptionPane.showMessageDialog(null, "No puede realizar esta operacion debido a que no existe \nningun documento de compras \nAl momento de registra las ctas por pagar","Aviso",javax.swing.JOptionPane.ERROR_MESSAGE);
                                        }
                                        // Instalments are written only when no document link
                                        // failed.
                                        if (res && resDetCom == true) {
                                            if (iCtsp.getModelCreditos().getRowCount() > 0) {
                                                for (int i = 0; i < iCtsp.getModelCreditos().getRowCount(); i++) {
                                                    // Sends getOp(), then column 9 and column 0 as text,
                                                    // the literal 1 and column 7 as int. Then come
                                                    // column 1, columns 2 to 6 as doubles, 0, "0", the
                                                    // user, column 1 again, idCtas and the issue date as
                                                    // text. Every cell is read through toString, so a
                                                    // null cell throws NullPointerException.
                                                    Msg = con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_compras", new Object[]{Id.getOp(),
                                                                iCtsp.getModelCreditos().getValueAt(i, 9).toString(), /*id cuota interna*/
                                                                iCtsp.getModelCreditos().getValueAt(i, 0).toString(),
                                                                1,
                                                                Integer.parseInt(iCtsp.getModelCreditos().getValueAt(i, 7).toString()), //Nro cuota
                                                                iCtsp.getModelCreditos().getValueAt(i, 1).toString(),
                                                                Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 2).toString()), //Amortizacion
                                                                Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 3).toString()), //Intereres
                                                                Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 4).toString()),
                                                                Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 5).toString()),
                                                                Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 6).toString()),
                                                                0,
                                                                "0",
                                                                Id.getIdusuario(),
                                                                //opcional
                                                                iCtsp.getModelCreditos().getValueAt(i, 1).toString(),
                                                                idCtas.toString(),/*id_cta por pagar*/
                                                                iCtsp.getFecha_emision().toString() /*:) fecha emision*/
                                                            });

                                                    // As with the account header, only the first
                                                    // character of the answer is tested.
                                                    if (Msg.toString().substring(0, 1).equals("0")) {
                                                        res = true;
                                                        resDetCom = true;
                                                    } else {
                                                        JOptionPane.showMessageDialog(null, "A ocurrido un error al \nmomento de registra las cuentas por cobrar", "Información", javax.swing.JOptionPane.WARNING_MESSAGE);
                                                        res = false;
                                                        resDetCom = false;
                                                        con.rollback();
                                                        con.CerrarConexion();
                                                        break;

                                                    }

                                                }
                                            } else {
                                                res = false;
                                                con.rollback();
                                                con.CerrarConexion();
                                            }
                                        }
                                    } else {
                                        // The account header answer did not start with "0": the
                                        // call is rolled back and closed, skipping the documents
                                        // and instalments.
                                        JOptionPane.showMessageDialog(null, "A ocurrido un error al \nmomento de registra las cuentas por cobrar", "Información", javax.swing.JOptionPane.ERROR_MESSAGE);
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                    }
                                } else {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();

                                    JOptionPane.showMessageDialog(null, " No se Han Generado correctamente \nlas cuotas de las letras", "Información", javax.swing.JOptionPane.ERROR_MESSAGE);
                                }

                            } else {
                                /*compras al contado*/

                                System.err.println("Compas al contado 1");

                                // Cash path. When getOp2() is 1 but getOp4() is not, both tests
                                // fail and the else sets res true with no payment recorded.
                                // Example: Op2=1 and Op4=0 lead straight to the series step.
                                if (iCtsp.getOp2() != 1) {
                                    System.err.println("Compas al contado 2");
                                    if (con.getConecion() != null) {
                                        System.err.println("Compas al contado 3");
                                        // A cash payment is recorded only when getData() has
                                        // items. An empty list leaves res true from the earlier
                                        // steps, so the purchase continues without a cash
                                        // movement.
                                        if (!Id.getData().isEmpty()) {
                                            System.err.println("Compas al contado 4");
                                                // getData() is read by position from index 0 to 12,
                                                // with index 11 parsed as int. A list with fewer
                                                // than 13 items throws IndexOutOfBoundsException,
                                                // which is not caught here. The operator code is the
                                                // literal "01", and the purchase id, month, year,
                                                // series and number close the list.
                                                Msg = con.EjecutaProcedurePostgre("OPERACIONES.SP_PAGOS_CAJA_COMPRAS", new Object[]{Id.getOp(),
                                                            Id.getData().get(0).toString(), //cod de tabla Cajas
                                                            Id.getData().get(1),//idMes
                                                            Id.getIdMovretorno(), //idmovimiento
                                                            Id.getFec_ing_sistema(), //fecha_ingreso_sistema
                                                            0.0, //Ganancia 
                                                            Id.getIgv(), // Igv
                                                            Id.getValor_venta(), //Valor de venta
                                                            Id.getTotal(), //total
                                                            Id.getData().get(2), //usuario
                                                            Id.getData().get(3), //numPago
                                                            Id.getData().get(4), //codMedioPago
                                                            Id.getData().get(5), //estado
                                                            Id.getData().get(6), //idtiponota
                                                            Id.getData().get(7), //idMedioPago
                                                            Id.getTipo_comprobante(), //idTipcomprobante
                                                            Id.getData().get(8), //fec ingreso almacen
                                                            Id.getData().get(9), // IdDendegas
                                                            Id.getData().get(10), //idVendedor
                                                            Integer.parseInt(Id.getData().get(11).toString()),//idDeposito
                                                            Id.getData().get(12), //nro deposito
                                                            Id.getIdcompra(),
                                                            Id.getIdmeses(),
                                                            Id.getAnio(),
                                                            "01", //Codigo del operador
                                                            Id.getSerie(), //Serie
                                                            Id.getNrocomprobante() //nro comprobante
                                                        });

                                                // Any answer other than "0" rolls back, closes and
                                                // shows the code. There is no loop here, so no break
                                                // is needed.
                                                if (Msg.equals("0")) {
                                                    res = true;
                                                } else {
                                                    res = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR \nAL REALIZAR EL MOVIMIENTO DE PAGOS CAJA :" + Msg, "Información", javax.swing.JOptionPane.ERROR_MESSAGE);
                                                }


                                            
                                        }

                                    }

                                } else {
                                    res = true;
                                }
                            }

                            // Series are registered only if res is still true and the connection
                            // is present after the credit or cash step. getOp3() is the operation
                            // code, and the second value is an empty string where the edit path
                            // sends column 36.
                            if (res && con.getConecion() != null) {
                                for (int y = 0; y < Id.getSeries().getRowCount(); y++) {

                                    // Columns 0 and 4 to 7 go as stored, and the document date
                                    // takes the slot where the edit path sends column 8. Columns
                                    // 11 to 35, 37 and 38 go through toString, so a null there
                                    // throws NullPointerException. Columns 10 and 39 must parse as
                                    // int.
                                    Msg = con.EjecutaProcedurePostgre("compras.sp_regseriesProd", new Object[]{
                                                Id.getOp3()/*opseries*/,
                                                "",
                                                Id.getIdcompra(),
                                                Id.getIdmeses(),
                                                Id.getAnio(),
                                                Id.getSeries().getValueAt(y, 4),
                                                Id.getSeries().getValueAt(y, 5),
                                                Id.getSeries().getValueAt(y, 6),
                                                Id.getSeries().getValueAt(y, 7),
                                                Id.getFec_documento(),
                                                Id.getSeries().getValueAt(y, 0),
                                                Integer.parseInt(Id.getSeries().getValueAt(y, 10).toString()) /*cantidad*/,
                                                Id.getSeries().getValueAt(y, 11).toString(),
                                                Id.getSeries().getValueAt(y, 12).toString(),
                                                Id.getSeries().getValueAt(y, 13).toString(),
                                                Id.getSeries().getValueAt(y, 14).toString(),
                                                Id.getSeries().getValueAt(y, 15).toString(),
                                                Id.getSeries().getValueAt(y, 16).toString(),
                                                Id.getSeries().getValueAt(y, 17).toString() /*tipo cambio*/,
                                                Id.getSeries().getValueAt(y, 18).toString() /*montoigv*/,
                                                Id.getSeries().getValueAt(y, 19).toString(),
                                                Id.getSeries().getValueAt(y, 20).toString(),
                                                Id.getSeries().getValueAt(y, 21).toString(),
                                                Id.getSeries().getValueAt(y, 22).toString(),
                                                Id.getSeries().getValueAt(y, 23).toString(),
                                                Id.getSeries().getValueAt(y, 24).toString(),
                                                Id.getSeries().getValueAt(y, 25).toString(),
                                                Id.getSeries().getValueAt(y, 26).toString(),
                                                Id.getSeries().getValueAt(y, 27).toString(),
                                                Id.getSeries().getValueAt(y, 28).toString(),
                                                Id.getSeries().getValueAt(y, 29).toString(),
                                                Id.getSeries().getValueAt(y, 30).toString(),
                                                Id.getSeries().getValueAt(y, 31).toString(),
                                                Id.getSeries().getValueAt(y, 32).toString(),
                                                Id.getSeries().getValueAt(y, 33).toString(),
                                                Id.getSeries().getValueAt(y, 34).toString(),
                                                Id.getSeries().getValueAt(y, 35).toString(),
                                                Id.getSeries().getValueAt(y, 37).toString(),
                                                Id.getSeries().getValueAt(y, 38).toString(),
                                                Integer.parseInt(Id.getSeries().getValueAt(y, 39).toString())
                                            });

                                    // An answer starting with "-2" names the duplicated series.
                                    // serie is the answer without its first character, so "-2X9"
                                    // is shown as "2X9". Every answer other than "0" rolls back,
                                    // closes and stops.
                                    if (Msg.equalsIgnoreCase("0")) {
                                        res = true;
                                    } else {
                                        String serie = Msg.substring(1, Msg.length());
                                        if (Msg.startsWith("-2")) {
                                            JOptionPane.showMessageDialog(null, "La Serie " + serie + " ya ha sido ingresada", "Información", JOptionPane.INFORMATION_MESSAGE);
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            break;
                                        } else {
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            break;
                                        }
                                    }

                                }
                            }


                            /* Actualiza los BackOrders de la orden de compra segun el detalle de compra
                             */
                            if (con.getConecion() != null && Id.getOp5() == 1) {
                                // Back orders are written when getOp5() is 1. This block tests
                                // getConecion() but not res.
                                for (int i = 0; i < Id.getDet_compra().getRowCount(); i++) {

                                    // Each detail row sends the back-order id, the system date,
                                    // the literal 5, column 5 as a double, the purchase id,
                                    // product, unit, column 19, column 20 as Integer, month, year,
                                    // column 21 as int, the order id, the user, the system date
                                    // again and state "A".
                                    Msg = con.EjecutaProcedurePostgre("COMPRAS.SP_GUARDAR_BACKORDERS", new Object[]{
                                                Id.getIdbackorder(),
                                                Id.getFec_ing_sistema(),
                                                5,
                                                Double.parseDouble(format.QuitarFormatNumer(Id.getDet_compra().getValueAt(i, 5).toString())),
                                                Id.getIdcompra(),
                                                Id.getDet_compra().getValueAt(i, 0) /*cod producto*/,
                                                Id.getDet_compra().getValueAt(i, 18) /*unimed*/,
                                                Id.getDet_compra().getValueAt(i, 19) /*fec Vencimiento*/,
                                                Integer.valueOf(Id.getDet_compra().getValueAt(i, 20).toString()) /*lote*/,
                                                Id.getIdmeses(),
                                                Id.getAnio(), Integer.parseInt(Id.getDet_compra().getValueAt(i, 21).toString()),
                                                Id.getIdordencompra(),
                                                Id.getIdusuario(),
                                                Id.getFec_ing_sistema(), "A"});

                                    // Failures here roll back and break but do not call
                                    // CerrarConexion. With res false, the valmacen step and the
                                    // commit are skipped and finally closes. "-01", "-107" and
                                    // "-109" have their own dialogs, and any other answer gets a
                                    // generic one with the code.
                                    if (Msg.equals("0")) {
                                        res = true;
                                    } else if (Msg.equals("-01")) {
                                        res = false;
                                        con.rollback();
                                        JOptionPane.showMessageDialog(null, "La cantidad de la Linea Sobre Pasa \na la cantidad detallada en la Orden de compra" + Msg, "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                                        break;
                                    } else if (Msg.equals("-107")) {
                                        res = false;
                                        con.rollback();
                                        JOptionPane.showMessageDialog(null, "Un registro del detalle de compra \nno pertenece a la orden de compra.\nVerefique que los datos esten \ningresados correctamente" + Msg, "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                                        break;
                                    } else if (Msg.equals("-109")) {
                                        res = false;
                                        con.rollback();
                                        JOptionPane.showMessageDialog(null, "el nro de Orden Ingresa no existe" + Msg, "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                                        break;
                                    } else {

                                        res = false;
                                        con.rollback();
                                        JOptionPane.showMessageDialog(null, "A ocurrido un error en el proceso de registro d BackOrders  " + Msg, "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                                        break;
                                    }
                                }
                            }
                        }

                    }
                    /*Actualizando valmacen*/
                    if (res) {
                        // Runs once per purchase after the row steps, with year, purchase id,
                        // month, movement id and the literals "tbl_compra" and "compras". Its
                        // answer is the last one to set res before the commit.
                        Msg = con.EjecutaProcedurePostgre("COMPRAS.isp_actualizamo_valmacen", new Object[]{Id.getAnio(), Id.getIdcompra(), Id.getIdmeses(),
                                    Id.getId_movimiento(), "tbl_compra", "compras"/*Modulo*/});
                        if (Msg.equals("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                } else {
                    // No detail rows: only a warning is shown and no rollback is called here. With
                    // res false the header is never committed, and finally closes.
                    JOptionPane.showMessageDialog(null, "Para registrar una compra debe cargar al menos un detalle\ny asegurarse de que el importe de los productos no sean '0'.", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                }


            } else if (Msg.equalsIgnoreCase("10")) {
                // Header answer "10", with no minus sign, prints and shows an error, then rolls
                // back and closes.
                res = false;
                System.out.println("A OCURRIDO UN ERROR AL REGISTRAR LA CABECERA DE COMPRA \nVERIFIQUE QUE EL NUMERO DE COMPROBANTE \nAUN NO HAYA SIDO INGRESO");
                JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR \nAL REGISTRAR LA CABECERA DE COMPRA \n\n CODIGO DE ERROR :" + Msg, "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                con.rollback();
                con.CerrarConexion();
            } else if (Msg.equals("-403")) {
                // Header answer "-403" is rolled back and closed before its dialog.
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "EL NRO DE COMPRA NO EXISTE\nNO SE HA REALIZADO NINGUNA ACTUALIZACION \n\n CODIGO DE ERROR :" + Msg, "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }


            // On this path Msg is "0" from the valmacen step, since only that answer leaves res
            // true here. OpRet is set to 1 before the commit.
            if (res) {
                Id.setOpRet(1);/* 1 operacion insert exitoso idcompra*/
                System.out.println("PROCESO EFECTUADO CONE EXITO");
                con.commit();
                JOptionPane.showMessageDialog(null, "La compre fue registrada con éxito.", "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (SQLException ex) {
            // The exception text becomes the returned Msg.
            Msg = ex.getMessage();

            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
        } finally {

            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Asks sp_generarCorrelativoCompra for a number using getAnio() and getIdmes(), then commits
     * whatever it answered without checking it. The returned Msg is that answer or the
     * SQLException message.
     */
    public String GenerarCorrelativoCompas(IdCompras Id) {
        try {
            Msg = con.EjecutaProcedurePostgre("sp_generarCorrelativoCompra", new Object[]{Id.getAnio(), Id.getIdmes()});
            con.commit();
        } catch (SQLException ex) {
            Msg = ex.getMessage();

            // The failure path rolls back here and leaves the close to finally.
            con.rollback();

        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Reads the "meses" view filtered by getCondicion(). On SQLException it logs and returns null,
     * so callers must handle a null model.
     */
    public ListTableModel SeleccionarMeses(IdCompras idItem) {
        try {
            return con.EjecutaModelView("meses", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same condition-only lookup against "dirproveedor", with null as the failure result.
     */
    public ListTableModel VerificaDirProveedor(IdCompras idItem) {
        try {
            return con.EjecutaModelView("dirproveedor", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Purchase list from compras.v_listado_compras as a table model. listarComprasResult reads the
     * same view as a ResultSet.
     */
    public ListTableModel listarComprasTem(IdCompras idItem) {
        try {
            return con.EjecutaModelView("compras.v_listado_compras", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Rows of compras.compra that match the caller's condition, or null after a logged
     * SQLException.
     */
    public ListTableModel listar(IdCompras idItem) {//:) para la nota de credito
        try {
            return con.EjecutaModelView("compras.compra", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of the purchase list. finally runs CerrarConexion before the caller receives
     * the ResultSet.
     */
    public ResultSet listarComprasResult(IdCompras idItem) {
        try {
            return con.ListarData("compras.v_listado_compras", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Purchase operation types from compras.tipooperacion_compra.
     */
    public ListTableModel SeleccionartOpCompra(IdCompras idItem) {
        try {
            return con.EjecutaModelView("compras.tipooperacion_compra", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /*
     * PARA LISTAR LAS COMPRAS AL SOLICITADA DESDE EL FORMULARIO DE DETALLE CONSULTAR COMPRAS
     */
    public ListTableModel listarCompras_Detalle(IdCompras idItem) {
        // Header rows for purchase editing come from compras.v_listado_edicion_compras, while
        // listarDetalleCompras supplies their lines.
        try {
            return con.EjecutaModelView("compras.v_listado_edicion_compras", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel listarDetalleCompras(IdCompras idItem) {
        // Detail lines of the purchases matching the condition.
        try {
            return con.EjecutaModelView("compras.v_listado_detalle_compras", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same view as v_listado_compras_reporte_preview below, returned as a ResultSet rather than a
     * table model. The connection is closed in finally before the return reaches the caller.
     */
    public ResultSet v_listado_compras_reporte_preview_r(IdCompras idItem) {
        try {
            ResultSet rs;
            rs = con.ListarData("compras.v_listado_compras_reporte_preview", new Object[]{idItem.getCondicion()});
            return rs;
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Table-model form of the report preview view.
     */
    public ListTableModel v_listado_compras_reporte_preview(IdCompras idItem) {
        try {
            return con.EjecutaModelView("compras.v_listado_compras_reporte_preview", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Purchases per product from compras.v_comprasproducto.
     */
    public ListTableModel v_comprasproducto(IdCompras idItem) {
        try {
            return con.EjecutaModelView("compras.v_comprasproducto", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lets a caller close the shared connection without running a query.
     */
    public void closeConnection() {

        con.CerrarConexion();
    }

    
    /********************************************************* 
     ***                REPORTES                         *** 
     *********************************************************  
     * MODULO COMPRAS
     */
    public ListTableModel v_registrocompras(IdCompras Id) {
        // Purchase register rows from compras.v_registrocompras, filtered by getCondicion().
        try {
            return con.EjecutaModelView("compras.v_registrocompras", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }
    /**
     * Second register view, compras.v__registrocompras__ple, taking the same single condition
     * value.
     */
    public ListTableModel v__registrocompras__ple(IdCompras Id) {
        try {
            return con.EjecutaModelView("compras.v__registrocompras__ple", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Purchase detail rows from compras.v_detcompras.
     */
    public ListTableModel v_detcompras(IdCompras Id) {
        try {
            return con.EjecutaModelView("compras.v_detcompras", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Order-detail search against compras.V_SEARCHDETORDENCOMPRA; a failure yields null.
     */
    public ListTableModel V_SEARCHDETORDENCOMPRA(IdCompras Id) {
        try {
            return con.EjecutaModelView("compras.V_SEARCHDETORDENCOMPRA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Takes an IdCompra rather than an IdCompras, and reads compras.v_compras with its condition.
     */
    public ListTableModel v_compras(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_compras", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Supplier credit notes from compras.v__nota__credito__proveedores.
     */
    public ListTableModel v__nota__credito__proveedores(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v__nota__credito__proveedores", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return (null);
        } finally {
            con.CerrarConexion();
        }
    }



    //::: Modulo Compras
    public Object[] GenCorrelCompra(IdCompra Id) {
        // res starts true here, unlike the older write methods, and is cleared only when the first
        // returned element is not "0".
        boolean res = true;
        String[] result = null;
        String id_compra = null;
        Object obj = null;
        try {
            // Parameters come from Id.toGenCorrelCompra(), and ConvertToArray turns the answer
            // into a String[]. A null answer becomes {"I-00"}, whose first element is not "0", so
            // the failure branch runs. Example: {"0","125"} returns {"Ok","125"} after commit,
            // {"3"} returns {"3"} after rollback, and an SQLException returns a one-element array
            // holding its message.
            obj = (con.EjecutaProcedurePostgre("compras.GEN_CORREL_COMPRA", Id.toGenCorrelCompra()));
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            // A "0" answer must carry the new id at index 1, or result[1] throws
            // ArrayIndexOutOfBoundsException.
            if (result[0].equals("0")) {
                id_compra = result[1];
                res = true;
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            if (res) {
                con.commit();
                result = new String[]{"Ok", id_compra};
            }



        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Saves a credit note. The header procedure answers an array of ids, and each getModel() row
     * becomes an IdCompra sent to COMPRAS.SPIU_DETCOMPRAS. When isAfecta_stock() is true, the row
     * also becomes an IdInventarios sent to ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS. The first failing
     * call rolls back, closes and stops the loop. Full success returns {"Ok", id_compra} after a
     * single commit.
     */
    public Object[] GrabarNCrediro(IdCompra Id) {
        boolean res = true;
        String[] result = null;
        String id_compra = null;
        String id_sucursalcompra = null;
        String id_mes = null;
        String anio = null;
        String id__compra = null;
        Object obj = null;
        try {
            // Header parameters come from Id.toGrabarNCredito(), and a null answer becomes
            // {"I-00"} so the failure branch runs.
            obj = (con.EjecutaProcedurePostgre("compras.spiu__nota__credito", Id.toGrabarNCredito()));
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            // A "0" answer carries six positions. For {"0","88","3","4","7","15"}, id__compra is
            // "88", sucursal "3", month "4", year "7" and id_compra "15", and every detail row
            // reuses them. The call's SQL text is copied onto Id through getCadenaSql() before any
            // row is sent.
            if (result[0].equals("0")) {
                Id.setCadena_sql(con.getCadenaSql());/*Transmitimos la cadena Sql*/
                id__compra = result[1];
                id_compra = result[5];
                id_sucursalcompra = result[2];
                id_mes = result[3];
                anio = result[4];
                // An empty model skips the loop, so res stays true and the header alone is
                // committed.
                if (Id.getModel().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModel().getRowCount(); i++) {
                        // One new IdCompra per row: operation from column 23, item 0, quantity 6,
                        // price 7, product 2, unit 13, warehouse 3 and state 19. Amounts come from
                        // columns 9 and 8 for discount, 22 and 16 for IGV, 10 for valor_venta and
                        // 14 for final cost. Column 11 feeds both imp_incluido and imp_total,
                        // flete and peso are 0.00, and the lot is empty.
                        IdCompra IdC = new IdCompra();
                        IdC.setOp(Integer.parseInt(Id.getModel().getValueAt(i, 23).toString()));
                        IdC.setItem(Id.getModel().getValueAt(i, 0).toString());
                        // Integer.valueOf throws NumberFormatException on text with a decimal
                        // part, and neither catch clause below handles that exception.
                        IdC.setCantidad(Integer.valueOf(format.QuitarFormatNumer(Id.getModel().getValueAt(i, 6).toString())));
                        IdC.setPrecio(Double.parseDouble(format.QuitarFormatNumer(Id.getModel().getValueAt(i, 7).toString())));
                        IdC.setId_producto(Id.getModel().getValueAt(i, 2).toString());
                        IdC.setId_unimed(Integer.parseInt(Id.getModel().getValueAt(i, 13).toString()));
                        IdC.setId_almacen(Integer.parseInt(Id.getModel().getValueAt(i, 3).toString()));
                        IdC.setId_sucursal(id_sucursalcompra);
                        IdC.setId_inventario(1);
                        IdC.setAnio(Integer.parseInt(anio));
                        IdC.setId_compra(Integer.parseInt(id_compra));
                        IdC.setId__compra(Integer.parseInt(id__compra));
                        IdC.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModel().getValueAt(i, 9).toString())));
                        IdC.setIdEstado(Integer.parseInt(Id.getModel().getValueAt(i, 19).toString()));
                        IdC.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModel().getValueAt(i, 22).toString())));
                        IdC.setImp_incluido(new BigDecimal(format.QuitarFormatNumer(Id.getModel().getValueAt(i, 11).toString())));//Costo Unit
                        IdC.setValor_venta(new BigDecimal(format.QuitarFormatNumer(Id.getModel().getValueAt(i, 10).toString())));//Total Bruto
                        IdC.setImp_flete(new BigDecimal("0.00"));
                        IdC.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModel().getValueAt(i, 11).toString())));
                        IdC.setImp_costofinal(new BigDecimal(format.QuitarFormatNumer(Id.getModel().getValueAt(i, 14).toString())));
                        IdC.setPorcent_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModel().getValueAt(i, 16).toString())));
                        IdC.setPorcent_dcsto(new BigDecimal(format.QuitarFormatNumer(Id.getModel().getValueAt(i, 8).toString())));//PORCENTAJE DE DESCUENTO
                        IdC.setPeso(new BigDecimal("0.00"));
                        IdC.setId_mes(Integer.parseInt(id_mes));
                        IdC.setLote("");
                        // Each detail answer is converted the same way, and only a first element
                        // "0" lets the row go on to the stock step.
                        obj = (con.EjecutaProcedurePostgre("COMPRAS.SPIU_DETCOMPRAS", IdC.toDetalleCompra()));
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }

                        if (result[0].equals("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }

                        // Stock is touched only for notes that affect stock, and only after that
                        // row's detail call succeeded.
                        if (Id.isAfecta_stock()) {
                            //Actualizar el stock
                            IdInventarios IdInv = new IdInventarios();
                            // Operation code 1 is passed to the stock procedure.
                            IdInv.setOp(1);
                            // The stock step reads the warehouse from column 1, while the detail
                            // row above takes it from column 3. The quantity here is column 6
                            // parsed with Integer.valueOf after QuitarFormatNumer.
                            IdInv.setId_almacen(Integer.valueOf(Id.getModel().getValueAt(i, 1).toString()));
                            IdInv.setId_producto(Id.getModel().getValueAt(i, 2).toString());
                            IdInv.setId_unimed(Integer.valueOf(Id.getModel().getValueAt(i, 13).toString()));
                            IdInv.setCantidad(Integer.valueOf(format.QuitarFormatNumer(Id.getModel().getValueAt(i, 6).toString())));
                            // The previous quantity is a BigDecimal built from column 16. Text
                            // that BigDecimal rejects after QuitarFormatNumer throws
                            // NumberFormatException, which escapes both catch clauses.
                            IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModel().getValueAt(i, 16).toString())));


                            // Parameters come from IdInv.Existencias(), and the answer is read
                            // exactly like the detail answer.
                            obj = (con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias()));
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }

                            if (result[0].equals("0")) {
                                res = true;
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            }
                        }
                    }
                }
            } else {
                // Header failure: the code is printed, the call is rolled back and closed, and
                // result keeps the converted answer as the return value.
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            // On success the converted array is replaced by {"Ok", id_compra}. On any failure,
            // result keeps the failing call's converted answer, whose first element is its code.
            if (res) {
                con.commit();
                result = new String[]{"Ok", id_compra};
            }



        } catch (SQLException ex) {
            // An SQLException returns a one-element array holding its message.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);

        } catch (java.lang.NullPointerException ex) {
            con.rollback();
            con.CerrarConexion();

            JOptionPane.showMessageDialog(null, ex.getCause(), "Aviso",JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();

        }
        return result;
    }
}

/*
 * Saves an other-exit billing document as one transaction through stored procedures: header,
 * detail rows, serial numbers, stock updates for inventory items and, when op is 1, the voucher
 * correlative. Each step starts only if everything before it replied "0", and only a run where
 * every step that ran succeeded is committed, after which OpRet is set to 1. A failing reply in a
 * later step, or "-51" from the header, rolls back, closes the connection and shows a Swing
 * dialog. The method returns the last reply kept in Msg, or the exception message.
 */
package milabex.layerdata.almacen;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.database.DataTable;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.configuracion.IdFormaPago;
import milabex.layeridentidad.configuracion.IdMoneda;
import milabex.layeridentidad.configuracion.IdTipoComprobante;
import milabex.layeridentidad.configuracion.IdTipoVenta;
import milabex.layeridentidad.configuracion.IdTurno;
import milabex.layeridentidad.ventas.IdDetalle;
import milabex.layeridentidad.ventas.IdFacturacion;
import milabex.layeridentidad.ventas.IdPedidos;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;

public class clsOtrasSalidas {

    /**
     * Connection used for all procedure calls; it is connected in the constructor and closed in
     * the method's finally block.
     */
    private DataSet con;
    /**
     * Configured with the same credentials as con but, unlike con, not connected here.
     */
    private DataTable cn;
    /**
     * Holds the most recent procedure reply; each step overwrites it and the method returns
     * whatever it holds last.
     */
    private String Msg = null;
    Gutil format = new Gutil();

    public clsOtrasSalidas() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
        cn = new DataTable();
        cn.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
    }

    /**
     * Id supplies the header fields and the detail model; idP, idTc, idTv, idFp and idT add one id
     * each to the header, idTc also feeds the correlative update, and IdDet's series model feeds
     * the serial-number step.
     */
    public String grabarFacturacionBasica(IdFacturacion Id, IdDetalle IdDet, IdCliente idC, IdFormaPago idFp, IdTipoVenta idTv, IdTipoComprobante idTc, IdMoneda idM, IdPedidos idP, IdTurno idT) {
        boolean res = false;
        boolean res_det = false;
        String idfac = "";
        try {
            // Header call, whose string reply starts with the status character; values are passed
            // positionally, so their order must match the procedure's parameters.
            Msg = con.EjecutaProcedurePostgre("ventas.sp_guardar_cabecera_facturacion",
                    new Object[]{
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
                        Id.getIdtransaccion(),
                        Id.getEstado_credito(),
                        Id.getDias_credito(),
                        Id.getPorcent_igv(),
                        Id.getPorcent_dscto(),
                        Id.getIdrutaCli(),
                        Id.getIdcliente(),
                        Id.getIddircliente(),
                        Id.getIdpersonal(),
                        Id.getIdTipoOperacion()}
            );
            // For op 1 the new document id follows the status character, so a reply such as "0123"
            // yields idfac "123"; other ops keep the id already on Id.
            if (Id.getOp() == 1) {
                idfac = Msg.substring(1, Msg.length());
            }else{
                idfac=Id.getIdfacturacion();
            }
            // Only the first character is checked here because for op 1 the id follows it; the
            // later steps compare the whole reply with "0".
            if (Msg.substring(0, 1).equals("0")) {
                if (Id.getDetalle().getRowCount() > 0) {
                    for (int i = 0; i < Id.getDetalle().getRowCount(); i++) {
                        // One call per row with op fixed at 2 and the header's document id; cost
                        // and total are unformatted before parsing, while sale value and discount
                        // are sent as 0.0.
                        Msg = con.EjecutaProcedurePostgre("ventas.sp_guardar_detalle_otros_ing",
                                new Object[]{
                                    2,
                                    idfac,
                                    Id.getDetalle().getValueAt(i, 1).toString().trim(),
                                    Integer.parseInt(Id.getDetalle().getValueAt(i, 2).toString()), //item
                                    Id.getDetalle().getValueAt(i, 13),//idproducto
                                    Double.parseDouble(Id.getDetalle().getValueAt(i, 6).toString()),//cant
                                    Double.parseDouble(format.QuitarFormatNumer(Id.getDetalle().getValueAt(i, 7).toString())),//costo
                                    Double.parseDouble("0.0"),//valor_venta
                                    Double.parseDouble(format.QuitarFormatNumer(Id.getDetalle().getValueAt(i, 10).toString())),//total
                                    "1",//peso
                                    Id.getDetalle().getValueAt(i, 14),//unidadmedida kardex
                                    Integer.parseInt(Id.getDetalle().getValueAt(i, 15).toString()),//unidad_med mov
                                    Double.parseDouble("0.0"),//dscto
                                    Integer.parseInt(Id.getDetalle().getValueAt(i, 11).toString()),//id tipo operacion
                                    Id.getIdTienda(),//id almacen
                                    Id.getDetalle().getValueAt(i, 18)//id Series
                                }
                        );

                        if (Msg.equalsIgnoreCase("0")) {
                            res = true;
                            res_det = true;
                        } else {
                            // A reply starting with "-50" carries the rejected warehouse after its
                            // first three characters, so "-50A01" names "A01" in the dialog.
                            if (Msg.startsWith("-50")) {
                                res = false;
                                res_det = false;
                                con.rollback();
                                con.CerrarConexion();
                                String alm = Msg.substring(3, Msg.length());
                                JOptionPane.showMessageDialog(null, "El almacen seleccionado :." + alm + "  \n " + "es invalido verifique que este \n correctamente Seleccionado", "Advertencia", JOptionPane.ERROR_MESSAGE);

                            } else if (Msg.startsWith("-51")) {
                                con.rollback();
                                res = false;
                                res_det = false;
                                con.CerrarConexion();
                                // Same layout for "-51": the text after the code is the product
                                // whose unit was rejected, shown upper-cased.
                                String unimed = Msg.substring(3, Msg.length());
                                JOptionPane.showMessageDialog(null, "La unidad de medida  del producto con el codigo :." + unimed.toUpperCase() + "  \n " + "es invalido verifique que este \n correctamente seleccionada", "Advertencia", JOptionPane.ERROR_MESSAGE);

                            } else {
                                con.rollback();
                                res = false;
                                res_det = false;
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "No se ha relizado ningun proceso a ocurrido un error en el detalle", "Advertencia", JOptionPane.ERROR_MESSAGE);
                            }
                            // Any rejected row stops the loop, so later rows are never sent and
                            // both flags stay false for the steps below.
                            break;
                        }

                    }
                    // Serial numbers are saved only after every detail row succeeded; with an
                    // empty series model the flags stay true from the detail loop.
                    if (res && res_det) {
                        if (IdDet.getModelSeries().getRowCount() > 0) {
                            for (int i = 0; i < IdDet.getModelSeries().getRowCount(); i++) {
                                // Each series row is linked to the document through idfac and uses
                                // the header op; model columns 0, 2, 3, 5 and 1 are passed in that
                                // order.
                                Msg = con.EjecutaProcedurePostgre("VENTAS.sp_venta_series_otras_Salidas",
                                        new Object[]{
                                            Id.getOp(),
                                            IdDet.getModelSeries().getValueAt(i, 0),
                                            IdDet.getModelSeries().getValueAt(i, 2),
                                            IdDet.getModelSeries().getValueAt(i, 3),
                                            IdDet.getModelSeries().getValueAt(i, 5),
                                            IdDet.getModelSeries().getValueAt(i, 1),
                                            idfac
                                        }
                                );
                                if (Msg.equals("0")) {
                                    res = true;
                                    res_det = true;
                                } else {
                                    // "-101" is reported as an entry inconsistency; any other
                                    // reply that is not "0" also rolls back and stops.
                                    if (Msg.equals("-101")) {
                                        res = false;
                                        res_det = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        JOptionPane.showMessageDialog(null, "A ocurrido un error en el registro de series\ndebido a una incosistencia de ingreso\n verefique que este corretamente seleccionados .", "Advertencia", JOptionPane.ERROR_MESSAGE);
                                        break;
                                    } else {
                                        res = false;
                                        res_det = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        JOptionPane.showMessageDialog(null, "A ocurrido un error en el registro de series\n\n Codigo de error: " + Msg, "Advertencia", JOptionPane.ERROR_MESSAGE);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Stock pass over the same detail rows; rows whose column 17 is not "1" are
                    // skipped without changing the flags.
                    if (res && res_det) {
                        for (int i = 0; i < Id.getDetalle().getRowCount(); i++) {
                            if (Id.getDetalle().getValueAt(i, 17).toString().equals("1")) {// 17: columna is_inventario, 1 --> item del inventario
                                // Op 7 with item, product, columns 13 and 14, unit id, quantity,
                                // the store id as warehouse and the factor in column 16; quantity
                                // and factor are parsed directly as doubles.
                                Msg = con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_VENTAS",
                                        new Object[]{
                                            7,
                                            Integer.parseInt(Id.getDetalle().getValueAt(i, 2).toString()),
                                            Id.getDetalle().getValueAt(i, 1),//producto
                                            Id.getDetalle().getValueAt(i, 13),
                                            Id.getDetalle().getValueAt(i, 14),
                                            Integer.valueOf(Id.getDetalle().getValueAt(i, 15).toString()),
                                            Double.parseDouble(Id.getDetalle().getValueAt(i, 6).toString()),
                                            Id.getIdTienda(),
                                            Double.parseDouble(Id.getDetalle().getValueAt(i, 16).toString())//factor
                                        }
                                );
                                System.out.println("mensje de Actualizar Stocks de Almacnes:" + Msg);
                                if (Msg.equalsIgnoreCase("0")) {
                                    res = true;
                                    res_det = true;
                                } else {
                                    res = false;
                                    res_det = false;
                                    JOptionPane.showMessageDialog(
                                            null,
                                            "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: " + Msg,
                                            "Advertencia",
                                            JOptionPane.WARNING_MESSAGE);
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                }
                            }
                        }
                        if (res && res_det) {
                            // The correlative is advanced only for op 1, the op whose header
                            // returned a new id; other ops keep res from the earlier steps.
                            if (Id.getOp() == 1) {
                                Msg = con.EjecutaProcedurePostgre("archivo.sp_actualiza_correlativo_comprobantes",
                                        new Object[]{1, Id.getIdtransaccion(), idTc.getIdTipComprobante(), Id.getSerie_documento(), Id.getIdTienda(), ""}
                                );
                                if (Msg.equals("0")) {
                                    res = true;
                                } else {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    JOptionPane.showMessageDialog(
                                            null,
                                            "Ocurrio un error al momento de actualizar correlativos",
                                            "Advertencia",
                                            JOptionPane.WARNING_MESSAGE);
                                }
                            }
                        }
                    }

                } else {
                    // Reached when the header succeeded but the detail model has no rows, so the
                    // header insert is rolled back.
                    res = false;
                    res_det = false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null, "Para registrar un pedido debe cargar al menos un detalle\ny asegurarse de que el importe de los productos no sean '0'.", "Advertencia", JOptionPane.ERROR_MESSAGE);
                }

            } else if (Msg.equals("-51")) {
                // An exact "-51" header reply means the series and number already exist. Any other
                // header reply that does not start with "0" matches neither branch, so res stays
                // false, nothing is committed and the reply is returned as is.
                res = false;
                con.rollback();
                con.CerrarConexion();

                JOptionPane.showMessageDialog(null, "Nro y Serie de Comprobante ya Existe\n" +
                        "Genere Nuevo Correlativo \n" +
                        "que sea consitente con el comprobante Fisico", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);

            }
            // res is true only if the checked steps returned "0". Only then is the transaction
            // committed and OpRet set to 1.
            if (res) {
                // Commit and OpRet 1 happen only here; Msg then holds the last step's reply.
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            // The exception message replaces Msg, so the caller receives it instead of a status
            // code.
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsOtrasSalidas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Closes the connection on every exit, including the success path, where nothing
            // earlier closes it.
            con.CerrarConexion();
        }
        return Msg;
    }

}

/*
 * Saves and queries purchase orders through PostgreSQL stored procedures and views, using one
 * DataSet connection opened in the constructor. The register and update paths first send the order
 * header to compras.sp_SaveUpdateOrdenCompras and check the status string it returns. They then
 * send each row of the order's detail table model to a detail procedure, and commit only when the
 * success flag is still set after the loop. Status strings, not exceptions, drive the branching,
 * and the latest procedure result is kept in the public Msg field. The read methods pass the
 * caller's condition to a named view and return a table model or ResultSet, or null after logging
 * an SQLException. Every public method closes the connection in its finally block.
 */
package milabex.layerdata.compras;

import Lib.DataBase.ScrollableTableModel;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.compras.IdOrdenCompras;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

/**
 * The constructor is the only place that calls Conectarse, while every method ends with
 * CerrarConexion on the same DataSet.
 */
public class clsOrdenCompras {

    /**
     * Holds the latest status string or SQLException message; each write method overwrites it and
     * returns it, so callers can read the same value here after the call.
     */
    public String Msg = null;
    /**
     * Shared by all methods; write methods end their transaction themselves with commit or
     * rollback, so call order on this object matters.
     */
    DataSet con = new DataSet();


    public clsOrdenCompras() {
        // Credentials, URL and driver come from static fields of Conexion and must be set before
        // Conectarse is called.
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Inserts a header and its detail rows in one transaction; detail results go to a local
     * variable, so the value returned is the header status.
     */
    public String Insertar(IdOrdenCompras Id) {
        boolean res = false;
        try {
            // Sends 20 header values, including Fecha_Emision; a returned "1" means the header was
            // accepted, and any other string takes the rollback branch below.
            Msg = con.EjecutaProcedurePostgre("compras.sp_SaveUpdateOrdenCompras",
                    Id.getOp(), Id.getIdordencompra(), Id.getFecha_Emision(),
                    Id.getMonto(), Id.getValor_compra(), Id.getValor_descuento(),
                    Id.getVal_igv(), Id.getValor_subtotal(), Id.getValor_neto(),Id.getCod_usuario(), 
                    Id.getIdTienda(), Id.getIdproveedor(), Id.getIddistrito(), Id.getIddirproveedor(), 
                    Id.getAtencion(), Id.getIdformapago(), Id.getIdtiempoentrega(), Id.getIddivisa(),
                    Id.getEstado(), Id.getFec_llegada());
            System.out.println("Msg = "+Msg);
            if (Msg.equals("1")) {
                // With zero detail rows res stays false, so no commit happens; the method only
                // closes the connection and returns "1".
                if (Id.getDet_OrdenCompra().getRowCount() > 0) {
                    System.out.println("estado coneccion" + con.getConecion());
                    for (int i = 0; i < Id.getDet_OrdenCompra().getRowCount(); i++) {
                        // Each row is mapped by column position: columns 5, 6, 8 and 7 are parsed
                        // as doubles, column 2 as an int, and columns 11, 0, 12, 13 and 14 are
                        // sent as strings. The constants 1 are fixed arguments, so reordering the
                        // table's columns changes what the procedure receives.
                        String Msg1 = con.EjecutaProcedurePostgre("compras.sp_registra_detalleordencompra",
                                1, Id.getIdordencompra(), Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 5).toString()),
                                Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 6).toString()), 1,
                                Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 8).toString()),
                                Id.getDet_OrdenCompra().getValueAt(i, 11).toString(),
                                Id.getDet_OrdenCompra().getValueAt(i, 0).toString().trim(),
                                Id.getDet_OrdenCompra().getValueAt(i, 12).toString().trim(),
                                Id.getDet_OrdenCompra().getValueAt(i, 13).toString().trim(),
                                Id.getDet_OrdenCompra().getValueAt(i, 14).toString().trim(),
                                Integer.parseInt(Id.getDet_OrdenCompra().getValueAt(i, 2).toString().trim()),
                                Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 7).toString()));
                        System.out.println("INICIANDO REGISTRO DE DETALLE " + Msg);
                        // The loop does not stop on a failed row, so res ends up holding the
                        // outcome of the last row. With rows returning "1", "0", "1", res is true
                        // and the commit below runs.
                        if (Msg1.equals("1")) {
                            res = true;
                            System.out.println("Registrado detalle");
                        } else {
                            System.out.println("A ocurrido un error en el detalle " + Msg);
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                }
            } else {
                // Any header status other than "1" shows an information dialog, rolls back and
                // closes the connection before the finally block runs.
                res = false;
                JOptionPane.showMessageDialog(null, "No se ha realizado ninguna " + "Operaci\u00f3n",
                        "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                con.rollback();
                con.CerrarConexion();
            }
            // Commit depends only on res; a rejected header or an empty detail table leaves it
            // false.
            if (res) {
                con.commit();
                System.out.println("Operacion efectuada con exito");
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            System.out.println("hola aqui estoy en el catch");
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Registers a new order (Op 1) with its details in one transaction, shows the outcome in
     * dialogs, and marks success on the identity through setOpRet.
     */
    public String RegistrarOrdenCompra(IdOrdenCompras Id) {
        boolean res = false;
        try {
            // Sends 22 header values, passing Fecha_entrega in the date slot and adding Idvendedor
            // and Glosa after Fec_llegada.
            Msg = con.EjecutaProcedurePostgre("compras.sp_SaveUpdateOrdenCompras",
                    Id.getOp(), Id.getIdordencompra(), Id.getFecha_entrega(),
                    Id.getMonto(), Id.getValor_compra(), Id.getValor_descuento(),
                    Id.getVal_igv(), Id.getValor_subtotal(), Id.getValor_neto(),
                    Id.getCod_usuario(), Id.getIdTienda(), Id.getIdproveedor(),
                    Id.getIddistrito(), Id.getIddirproveedor(), Id.getAtencion(), Id.getIdformapago(),
                    Id.getIdtiempoentrega(), Id.getIddivisa(), Id.getEstado(), Id.getFec_llegada(),
                    Id.getIdvendedor(), Id.getGlosa());
            if (Msg.equalsIgnoreCase("1")) {
                boolean resDetCom = false;
                if (Id.getDet_OrdenCompra().getRowCount() > 0) {
                    // Details are sent only when Op is 1; with any other Op, res stays false and
                    // nothing is committed even though the header returned "1".
                    if (Id.getOp() == 1) {
                        for (int i = 0; i < Id.getDet_OrdenCompra().getRowCount(); i++) {
                            // Prints every cell of the row to standard output before the row is
                            // sent.
                            for (int k = 0; k < Id.getDet_OrdenCompra().getColumnCount(); k++) {
                                System.out.println(Id.getDet_OrdenCompra().getValueAt(i, k));
                            }
                            // The leading 1 selects register mode in the detail procedure. Columns
                            // 6, 7, 9, 3 and 8 are parsed as doubles, 1 and 14 as ints, and 12, 0,
                            // 13, 15 and 16 as strings, with the store id passed before column 16.
                            // Msg is overwritten with each row's result.
                            Msg = con.EjecutaProcedurePostgre("compras.sp_reg_update_detalleordencompra",
                                    1, Id.getIdordencompra(),
                                    Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 6).toString()),
                                    Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 7).toString()),
                                    Integer.parseInt(Id.getDet_OrdenCompra().getValueAt(i, 1).toString().trim()),
                                    Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 9).toString()),
                                    Id.getDet_OrdenCompra().getValueAt(i, 12).toString(),
                                    Id.getDet_OrdenCompra().getValueAt(i, 0).toString().trim(),
                                    Id.getDet_OrdenCompra().getValueAt(i, 13).toString().trim(),
                                    Id.getDet_OrdenCompra().getValueAt(i, 15).toString().trim(),
                                    Integer.parseInt(Id.getDet_OrdenCompra().getValueAt(i, 14).toString().trim()),
                                    Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 3).toString().trim()),
                                    Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 8).toString()),
                                    Id.getIdTienda(), Id.getDet_OrdenCompra().getValueAt(i, 16).toString().trim());

                            System.out.println("mensaje del detalle:" + Msg);
                            // A "1" for a row sets res, so a later successful row can set it back
                            // to true after a -50 or -51 branch.
                            if (Msg.equalsIgnoreCase("1")) {
                                res = true;
                                resDetCom = true;
                            } else {
                                System.out.println("fff" + Msg);
                                // -50: almacen invalido, -51: unidad de medida invalida
                                if (Msg.startsWith("-50")) {
                                    con.rollback();
                                    res = false;
                                    con.CerrarConexion();
                                    // The text after the three-character code is the warehouse
                                    // value; for "-50A01" the dialog shows "A01".
                                    String alm = Msg.substring(3, Msg.length());
                                    JOptionPane.showMessageDialog(null, "El almacen seleccionado :." + alm + "  \n "
                                            + "es invalido verifique que este \n correctamente Seleccionado",
                                            "Advertencia", JOptionPane.WARNING_MESSAGE);
                                } else if (Msg.startsWith("-51")) {
                                    con.rollback();
                                    res = false;
                                    con.CerrarConexion();
                                    // The unit text is shown upper-cased; for "-51cj" the dialog
                                    // shows "CJ".
                                    String unimed = Msg.substring(3, Msg.length());
                                    JOptionPane.showMessageDialog(null, "La unidad de medida  del producto con el codigo :."
                                            + unimed.toUpperCase() + "  \n " + "es invalido verifique que este \n correctamente seleccionada",
                                            "Advertencia", JOptionPane.WARNING_MESSAGE);
                                } else {
                                    // Any other detail status rolls back and stops the loop, so
                                    // the rows after it are not sent and res stays false.
                                    con.rollback();
                                    res = false;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // With no detail rows, only this warning is shown; res stays false, so no
                    // commit or success dialog follows.
                    JOptionPane.showMessageDialog(null, "Para registrar una compra debe cargar al menos un detalle"
                            + "\ny asegurarse de que el importe de los productos no sean '0'.", "Advertencia",
                            JOptionPane.WARNING_MESSAGE);
                }
            } else if (Msg.substring(0, 1).equalsIgnoreCase("2")) {
                con.rollback();
                res = false;
                con.CerrarConexion();
                String prov = Msg.substring(1, Msg.length());
                System.out.println("A OCURRIDO UN ERROR AL REGISTRAR LA CABECERA DE LA ORDEN DE COMPRA");

                JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR " + "\nAL REGISTRAR LA CABECERA DE LA ORDEN DE COMPRA "
                        + "\n\n CODIGO DE ERROR :" + prov, "Informaci\u00c3\u00b3n",
                        JOptionPane.INFORMATION_MESSAGE);

            } else if (Msg.equalsIgnoreCase("3")) {
                // Status "3" is shown as is in the error code; other unmatched header statuses
                // fall through with res false and get no dialog.
                con.rollback();
                res = false;
                con.CerrarConexion();
                System.out.println("A OCURRIDO UN ERROR AL REGISTRAR LA CABECERA DE LA ORDEN DE COMPRA");

                JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR " + "\nAL REGISTRAR LA CABECERA DE LA ORDEN DE COMPRA "
                        + "\n\n CODIGO DE ERROR :" + Msg, "Informaci\u00c3\u00b3n",
                        JOptionPane.INFORMATION_MESSAGE);

            }

            if (res) {
                // OpRet 1 tells the caller that the order was committed.
                Id.setOpRet(1);
                System.out.println("PROCESO EFECTUADO CON EXITO");
                con.commit();

                JOptionPane.showMessageDialog(null, "La Orden de Compra fue"
                        + " registrada con \u00c3\u00a9xito.", "Informaci\u00c3\u00b3n",
                        JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();

        } finally {
            con.CerrarConexion();
        }
        // After the detail loop this holds the last row's status, not the header's; a fully
        // successful registration returns "1".
        return Msg;
    }

    /**
     * Updates an existing order (Op 2) and sends each detail row to the same detail procedure in
     * update mode, within one transaction.
     */
    public String UpdateOrdenCompra(IdOrdenCompras Id) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("compras.sp_SaveUpdateOrdenCompras",
                    Id.getOp(), Id.getIdordencompra(), Id.getFecha_entrega(),
                    Id.getMonto(), Id.getValor_compra(), Id.getValor_descuento(),
                    Id.getVal_igv(), Id.getValor_subtotal(), Id.getValor_neto(),
                    Id.getCod_usuario(), Id.getIdTienda(), Id.getIdproveedor(),
                    Id.getIddistrito(), Id.getIddirproveedor(), Id.getAtencion(), Id.getIdformapago(),
                    Id.getIdtiempoentrega(), Id.getIddivisa(), Id.getEstado(), Id.getFec_llegada(),
                    Id.getIdvendedor(), Id.getGlosa());
            // For updates, header status "0" is the one that allows the detail rows to be sent.
            if (Msg.equalsIgnoreCase("0")) {
                if (Id.getDet_OrdenCompra().getRowCount() > 0) {
                    // Rows are sent only when Op is 2; any other Op leaves res false and commits
                    // nothing.
                    if (Id.getOp() == 2) {
                        for (int i = 0; i < Id.getDet_OrdenCompra().getRowCount(); i++) {
                            for (int k = 0; k < Id.getDet_OrdenCompra().getColumnCount(); k++) {
                                System.out.println(Id.getDet_OrdenCompra().getValueAt(i, k));
                            }
                            // Same column mapping as in registration, but the leading 2 selects
                            // update mode in the detail procedure.
                            Msg = con.EjecutaProcedurePostgre("compras.sp_reg_update_detalleordencompra",
                                    2, Id.getIdordencompra(),
                                    Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 6).toString()),
                                    Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 7).toString()),
                                    Integer.parseInt(Id.getDet_OrdenCompra().getValueAt(i, 1).toString().trim()),
                                    Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 9).toString()),
                                    Id.getDet_OrdenCompra().getValueAt(i, 12).toString(),
                                    Id.getDet_OrdenCompra().getValueAt(i, 0).toString().trim(),
                                    Id.getDet_OrdenCompra().getValueAt(i, 13).toString().trim(),
                                    Id.getDet_OrdenCompra().getValueAt(i, 15).toString().trim(),
                                    Integer.parseInt(Id.getDet_OrdenCompra().getValueAt(i, 14).toString().trim()),
                                    Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 3).toString().trim()),
                                    Double.parseDouble(Id.getDet_OrdenCompra().getValueAt(i, 8).toString()),
                                    Id.getIdTienda(), Id.getDet_OrdenCompra().getValueAt(i, 16).toString().trim());

                            System.out.println("mensaje del detalle:" + Msg);
                            // As in registration, each "1" sets res to true and the loop continues
                            // to the next row.
                            if (Msg.equalsIgnoreCase("1")) {
                                res = true;
                            } else {
                                System.out.println("fff" + Msg);
                                // -50: almacen invalido, -51: unidad de medida invalida
                                if (Msg.startsWith("-50")) {
                                    con.rollback();
                                    res = false;
                                    con.CerrarConexion();
                                    String alm = Msg.substring(3, Msg.length());
                                    JOptionPane.showMessageDialog(null, "El almacen seleccionado :." + alm + "  \n "
                                            + "es invalido verifique que este \n correctamente Seleccionado",
                                            "Advertencia", JOptionPane.WARNING_MESSAGE);
                                } else if (Msg.startsWith("-51")) {
                                    con.rollback();
                                    res = false;
                                    con.CerrarConexion();
                                    String unimed = Msg.substring(3, Msg.length());
                                    JOptionPane.showMessageDialog(null, "La unidad de medida  del producto con el codigo :."
                                            + unimed.toUpperCase() + "  \n " + "es invalido verifique que este \n correctamente seleccionada",
                                            "Advertencia", JOptionPane.WARNING_MESSAGE);
                                } else {
                                    // An unrecognised detail status rolls back and ends the loop,
                                    // leaving res false so nothing is committed.
                                    con.rollback();
                                    res = false;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "Para registrar una compra debe cargar al menos un detalle"
                            + "\ny asegurarse de que el importe de los productos no sean '0'.", "Advertencia",
                            JOptionPane.WARNING_MESSAGE);
                }
            } else if (Msg.equalsIgnoreCase("1")) {
                // Header status "1" counts as a failed update here, the opposite of its meaning in
                // registration; statuses other than "0" and "1" fall through with no dialog.
                con.rollback();
                res = false;
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Error al momento de actualizar"
                        + " \n es invalido verifique que este \n siendo actualizado correctamente",
                        "Advertencia", JOptionPane.WARNING_MESSAGE);
            }

            if (res) {
                // OpRet 1 tells the caller that the update was committed.
                Id.setOpRet(1);
                System.out.println("PROCESO EFECTUADO CON EXITO");
                con.commit();

                JOptionPane.showMessageDialog(null, "La Orden de Compra fue"
                        + " actualizada con \u00c3\u00a9xito.", "Informaci\u00c3\u00b3n",
                        JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();

        } finally {
            con.CerrarConexion();
        }
        // Returns the last detail status after the loop, or the header status when no row was
        // sent.
        return Msg;
    }

    /**
     * Deletes one detail line chosen by order id and item number; the procedure name has no schema
     * prefix, unlike the other calls.
     */
    public String EliminarDetalleOrdenCompra(IdOrdenCompras idItem) {

        try {

            Msg = con.EjecutaProcedurePostgre("sp_deletedetalleordencompra",
                    idItem.getIdordencompra(),
                    idItem.getItem_orden_compras());
            // Commits whatever status the procedure returned; only an SQLException leads to a
            // rollback.
            con.commit();

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Reads the "cargo" view with the condition from the identity and returns null after logging
     * when the query fails.
     */
    public ScrollableTableModel Seleccionar(IdOrdenCompras idItem) {


        try {
            return con.EjecutaSelecView("cargo", idItem.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(clsOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Asks the procedure for the next purchase-order number and returns it as a string, committing
     * after the call; the argument is not read.
     */
    public String GenerarCorrelativoOrdenCompras(IdOrdenCompras Id) {
        try {
            Msg =
                    con.EjecutaProcedurePostgre("compras.sp_GeneraCorrelativoOrdenCompra");
            con.commit();
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Lists orders from compras.v_listado_orden_compras as a ListTableModel, filtered by the
     * caller's condition; returns null after logging on SQLException.
     */
    public ListTableModel listarOrdenComprasTem(IdOrdenCompras Id) {
        try {
            return con.EjecutaModelView("compras.v_listado_orden_compras", Id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(clsOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Loads the detail rows for editing an order from compras.v_edicion_detalle_orden_compra, with
     * the same null-on-error contract.
     */
    public ListTableModel listarDetalleOrdenCompras(IdOrdenCompras Id) {
        try {
            return con.EjecutaModelView("compras.v_edicion_detalle_orden_compra", Id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same view and condition as listarOrdenComprasTem, but returns the raw ResultSet from
     * ListarData; the connection is closed in finally once the value is obtained.
     */
    public ResultSet listarOrdenComprasResult(IdOrdenCompras Id) {
        try {
            return con.ListarData("compras.v_listado_orden_compras", Id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Table-model listing of compras.v_listar_ordenescompra; v_listar_ordenescompra_r reads the
     * same view as a ResultSet.
     */
    public ListTableModel v_listar_ordenescompra(IdOrdenCompras Id) {
        try {
            return con.EjecutaModelView("compras.v_listar_ordenescompra",
                    Id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of the same view; returns null after logging on SQLException, and the
     * connection is closed in finally.
     */
    public ResultSet v_listar_ordenescompra_r(IdOrdenCompras Id) {
        try {
            return con.ListarData("compras.v_listar_ordenescompra",
                    Id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Table-model listing of order detail lines from compras.v_listar_ordenes_compra_det, filtered
     * by the caller's condition.
     */
    public ListTableModel v_listar_ordenes_compra_det(IdOrdenCompras Id) {
        try {
            return con.EjecutaModelView("compras.v_listar_ordenes_compra_det",
                    Id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists the documents linked to orders through compras.v_listar_documentos_x_orden_compra,
     * with the condition text supplied by the identity.
     */
    public ListTableModel v_listar_documentos_x_orden_compra(IdOrdenCompras Id) {
        try {
            return con.EjecutaModelView("compras.v_listar_documentos_x_orden_compra",
                    Id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads compras.v_listar_proveedores_backordes; the method name's spelling differs from the
     * view name, and callers use the method name.
     */
    public ListTableModel v_listar_proveedoresbacKOders(IdOrdenCompras Id) {
        try {
            return con.EjecutaModelView("compras.v_listar_proveedores_backordes",
                    Id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Searches order detail lines through compras.V_SEARCHDETORDENCOMPRA, returning null after
     * logging on SQLException.
     */
    public ListTableModel V_SEARCHDETORDENCOMPRA(IdOrdenCompras Id) {
        try {
            return con.EjecutaModelView("compras.V_SEARCHDETORDENCOMPRA",
                    Id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(clsCompras.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lets a caller close the shared connection directly, without running any query first.
     */
    public void closeConnection() {
        con.CerrarConexion();
    }
}

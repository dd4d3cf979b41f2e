/*
 * Runs stored procedures and views through one DataSet connection, which the constructor opens, to
 * save movement documents with optional accounts payable and to read related lists. Insertar and
 * UpdateMovVarios share one flow. They save the document, then, when the credit table model has
 * rows, save a payable header and one installment per row. They commit once only if every step
 * returned its success reply, and roll back otherwise. The other methods each run one procedure or
 * view with values taken from the passed entity and return a model, a result set or the reply
 * text. Every method closes the connection in its finally block, and the public Msg field carries
 * the last reply across calls.
 */
package milabex.layerdata.operaciones;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.compras.IdCuentasporPagar;
import milabex.layeridentidad.operaciones.IdMovimientosVarios;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsMovimientosVarios {

    /**
     * Reply text of the last procedure call, or an SQLException message. Because it is a field, a
     * method that fails before assigning it returns what an earlier call on this instance left, or
     * null on a fresh instance; only SeleccionarIgvTienda can do that.
     */
    public String Msg = null;
    /**
     * Shared by every method; only the constructor calls Conectarse, and no method opens a
     * connection of its own.
     */
    DataSet con = new DataSet();

    /**
     * Connects as soon as the instance is built, using the static Conexion settings; every other
     * method closes this connection in its finally block.
     */
    public clsMovimientosVarios() {
        con.setDatos(Conexion.USUARIO,
                Conexion.PASWORD,
                Conexion.URL,
                Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Saves a document and, for a credit purchase, its payable header and installments. There is
     * one commit at the end, or a rollback at the first failing step. It returns the last reply:
     * "0" on the cash path, the last installment reply on the credit path, or else the failing
     * reply or the SQLException message. It sets OpRet to 1 on Id only on full success.
     */
    public String Insertar(IdMovimientosVarios Id, IdCuentasporPagar iCtsp) {
        try {

            // Stays false unless the whole chain succeeds; it alone decides whether the commit
            // below runs.
            boolean res = false;

            // The 27 values are positional and must match the procedure's parameter order; the
            // movement id is trimmed of surrounding spaces. A reply of exactly "0" means the
            // document was saved.
            Msg = (con.EjecutaProcedurePostgre("operaciones.sp_savemovarios",
                    new Object[]{
                        Id.getOp(),
                        Id.getIdmovvarios().trim(),
                        Id.getIdconcepto(),
                        Id.getGlosa(),
                        Id.getIdDivisa(),
                        Id.getTipo_comprobante(),
                        Id.getFec_documento(),
                        Id.getIdusuario(),
                        Id.getIdproveedor(),
                        Id.getIddistrito(),
                        Id.getIddirproveedor(),
                        Id.getCredito(),
                        Id.getDias_credito(),
                        Id.getIdtipventa(),
                        Id.getIdtipogasto(),
                        Id.getSerie(),
                        Id.getNrocomprobante(),
                        Id.getFecha_venc(),
                        Id.getEstado(),
                        Id.getAnulado(),
                        Id.getIdmeses(),
                        Id.getAnio(),
                        Id.getTotal(),
                        Id.getIgv(),
                        Id.getSubTotal(),
                        Id.getIddistribucion(),
                        Id.getClasificacion()}));
            // Any other reply, such as an error text, goes to the rollback branch below.
            if (Msg.equals("0")) {
                // Rows in the credit table mean a credit purchase; an empty table takes the cash
                // branch, and no payable is written.
                if (iCtsp.getModelCreditos().getRowCount() > 0) {//registramos las cuentas por pagar
                    System.out.println("INICIANDO REGISTRO DE CUENTAS POR PAGAR");
                    // Header call with 19 positional values, mixing the payable entity with the
                    // document's user, currency, year, month and, last, its trimmed id.
                    Msg = con.EjecutaProcedurePostgre("compras.sp_registra_cuentas_x_pagar_movarios",
                            new Object[]{
                                Id.getOp(),//1
                                iCtsp.getIdcuenta_xpagar(),//2
                                iCtsp.getFecha_emision(), //3  
                                iCtsp.getCapital(),//4
                                iCtsp.getAmortizacion(),//5
                                iCtsp.getTasa_interes(),//6
                                iCtsp.getPeriodo_pagos(),//7
                                iCtsp.getIntervalo_cuotas(),//8
                                iCtsp.getMeses_pago_interes(),//9
                                iCtsp.getMonto_cuota(),//10
                                iCtsp.getImporte_mensual(),//11
                                iCtsp.getRecargo(),//12
                                iCtsp.getFecha_caducidad(),//13
                                iCtsp.getEstado(),//14
                                Id.getIdusuario(),//15
                                Id.getIdDivisa(),//16 
                                Id.getAnio(),//17 
                                Id.getIdmeses(),//18
                                Id.getIdmovvarios().trim()//19

                            });
                    // Success here is a reply whose first character is "0", and the characters
                    // after it form the new payable's id. For a reply of "0123", j is 1 and l is
                    // 4, so idCtas is "123". An empty reply would make substring(0, 1) throw
                    // StringIndexOutOfBoundsException.
                    if (Msg.toString().substring(0, 1).equals("0")) {
                        System.out.println("REGISTRANDO CABECERA DE CUENTAS POR PAGAR");
                        int j = 1;
                        int l = Msg.length();
                        String idCtas = Msg.substring(j, l);
                        // One installment call per table row, in row order; the row count is read
                        // again on each pass.
                        for (int i = 0; i < iCtsp.getModelCreditos().getRowCount(); i++) {
                            // Columns 0 and 1 are sent as text, with column 1 sent twice; column 7
                            // is parsed as an int and columns 2 to 6 as doubles, alongside the
                            // fixed values "", 1, 0 and "1". A cell that does not parse throws
                            // NumberFormatException. The SQLException catch does not handle it, so
                            // it reaches the caller after the finally block has closed the
                            // connection.
                            Msg = con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_compras",
                                    new Object[]{
                                        Id.getOp(),
                                        iCtsp.getModelCreditos().getValueAt(i, 0).toString(),
                                        "",
                                        1,
                                        Integer.parseInt(iCtsp.getModelCreditos().getValueAt(i, 7).toString()),
                                        iCtsp.getModelCreditos().getValueAt(i, 1).toString(),
                                        Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 2).toString()),
                                        Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 3).toString()),
                                        Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 4).toString()),
                                        Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 5).toString()),
                                        Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 6).toString()),
                                        0,
                                        "1",
                                        Id.getIdusuario(),
                                        iCtsp.getModelCreditos().getValueAt(i, 1).toString(),
                                        idCtas.toString(),
                                        iCtsp.getFecha_emision().toString()});
                            // Each installment succeeds on a leading "0". res is set true per row,
                            // and a failure breaks out with res false, so it ends true only when
                            // every row succeeded.
                            if (Msg.toString().substring(0, 1).equals("0")) {
                                System.out.println("REGISTRANDO CUOTAS DE CUENTAS POR PAGAR");
                                res = true;
                            } else {
                                JOptionPane.showMessageDialog(null, "A ocurrido un error al \nmomento de registrar las cuentas por Pagar", "Información", JOptionPane.WARNING_MESSAGE);
                                res = false;
                                // Rolls back and stops at the first failing row, so later rows are
                                // never sent and the commit below is skipped; the finally block
                                // then closes the connection again.
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            }
                        }
                    } else {
                        JOptionPane.showMessageDialog(null, "A ocurrido un error al \nmomento de registra las cuentas por pagar", "Información", JOptionPane.INFORMATION_MESSAGE);
                        // The header failed, so no installment is sent and nothing is committed.
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }

                } else {
                    System.out.println("proceso de pago al contado");
                    res = true;
                }
            } else {
                // The document save failed, so neither the header nor any installment is
                // attempted; the reply text is shown to the user and returned.
                res = false;
                con.rollback();
                con.CerrarConexion();
                System.out.println("A OCURRIDO UN ERROR AL REGISTRAR MOVVARIOS");
                JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR \nAL REGISTRAR :" + Msg, "InformaciÃ³n", JOptionPane.INFORMATION_MESSAGE);
            }

            // The commit runs only after the user dismisses the success dialog, because
            // showMessageDialog is modal and blocks until then.
            if (res == true) {
                Id.setOpRet(1);
                System.out.println("PROCESO EFECTUADO CON EXITO");
                JOptionPane.showMessageDialog(null, "Proceso efectuado con exito");
                con.commit();
            }
        } catch (SQLException ex) {
            // An SQLException from any step replaces Msg with its message and rolls back; the
            // commit inside the try block never runs.
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * Sends the same save, header and installment procedures the same arguments as Insertar,
     * Id.getOp() included. It differs only in its messages, an extra printout of the header id,
     * and the stricter installment success test below.
     */
    public String UpdateMovVarios(IdMovimientosVarios Id, IdCuentasporPagar iCtsp) {
        try {

            boolean res = false;

            Msg = (con.EjecutaProcedurePostgre("operaciones.sp_savemovarios",
                    new Object[]{
                        Id.getOp(),
                        Id.getIdmovvarios().trim(),
                        Id.getIdconcepto(),
                        Id.getGlosa(),
                        Id.getIdDivisa(),
                        Id.getTipo_comprobante(),
                        Id.getFec_documento(),
                        Id.getIdusuario(),
                        Id.getIdproveedor(),
                        Id.getIddistrito(),
                        Id.getIddirproveedor(),
                        Id.getCredito(),
                        Id.getDias_credito(),
                        Id.getIdtipventa(),
                        Id.getIdtipogasto(),
                        Id.getSerie(),
                        Id.getNrocomprobante(),
                        Id.getFecha_venc(),
                        Id.getEstado(),
                        Id.getAnulado(),
                        Id.getIdmeses(),
                        Id.getAnio(),
                        Id.getTotal(),
                        Id.getIgv(),
                        Id.getSubTotal(),
                        Id.getIddistribucion(),
                        Id.getClasificacion()
                    }));
            if (Msg.equals("0")) {
                if (iCtsp.getModelCreditos().getRowCount() > 0) {//registramos las cuentas por pagar
                    System.out.println("INICIANDO ACTUALIZACION DE CUENTAS POR PAGAR");
                    Msg = con.EjecutaProcedurePostgre("compras.sp_registra_cuentas_x_pagar_movarios",
                            new Object[]{

                                Id.getOp(),//1
                                iCtsp.getIdcuenta_xpagar(),//2
                                iCtsp.getFecha_emision(), //3  
                                iCtsp.getCapital(),//4
                                iCtsp.getAmortizacion(),//5
                                iCtsp.getTasa_interes(),//6
                                iCtsp.getPeriodo_pagos(),//7
                                iCtsp.getIntervalo_cuotas(),//8
                                iCtsp.getMeses_pago_interes(),//9
                                iCtsp.getMonto_cuota(),//10
                                iCtsp.getImporte_mensual(),//11
                                iCtsp.getRecargo(),//12
                                iCtsp.getFecha_caducidad(),//13
                                iCtsp.getEstado(),//14
                                Id.getIdusuario(),//15
                                Id.getIdDivisa(),//16  
                                Id.getAnio(),//17
                                Id.getIdmeses(),//18 
                                Id.getIdmovvarios().trim()//19
                            });
                    if (Msg.toString().substring(0, 1).equals("0")) {

                        int j = 1;
                        int l = Msg.length();
                        // As in Insertar, the header reply after its leading "0" is the payable
                        // id, and every installment call reuses it.
                        String idCtas = Msg.substring(j, l);

                        System.out.println("idCtas " + idCtas);

                        for (int i = 0; i < iCtsp.getModelCreditos().getRowCount(); i++) {
                            Msg = con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_compras",
                                    new Object[]{
                                        Id.getOp(),
                                        iCtsp.getModelCreditos().getValueAt(i, 0).toString(),
                                        "",
                                        1,
                                        Integer.parseInt(iCtsp.getModelCreditos().getValueAt(i, 7).toString()),
                                        iCtsp.getModelCreditos().getValueAt(i, 1).toString(),
                                        Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 2).toString()),
                                        Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 3).toString()),
                                        Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 4).toString()),
                                        Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 5).toString()),
                                        Double.parseDouble(iCtsp.getModelCreditos().getValueAt(i, 6).toString()),
                                        0,
                                        "1",
                                        Id.getIdusuario(),
                                        iCtsp.getModelCreditos().getValueAt(i, 1).toString(),
                                        idCtas.toString(),
                                        iCtsp.getFecha_emision().toString()});

                            // Unlike Insertar, the whole reply must equal "0"; ignoring case
                            // changes nothing for a digit. A reply such as "0 ok" therefore counts
                            // as a failure and rolls back.
                            if (Msg.toString().equalsIgnoreCase("0")) {
                                System.out.println("ACTUALIZANDO CUOTAS DE CUENTAS POR PAGAR");
                                res = true;
                            } else {
                                JOptionPane.showMessageDialog(null, "A ocurrido un error al \nmomento de actualizar las cuotas", "Información", JOptionPane.WARNING_MESSAGE);
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            }
                        }
                    } else {
                        JOptionPane.showMessageDialog(null, "A ocurrido un error al \nmomento de actualizar las cuentas por pagar", "Información", JOptionPane.INFORMATION_MESSAGE);
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }

                } else {
                    System.out.println("proceso de pago al contado");
                    res = true;
                }
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                System.out.println("A OCURRIDO UN ERROR AL ACTUALIZAR MOVVARIOS");
                JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR \nAL ACTUALIZAR :" + Msg, "InformaciÃ³n", JOptionPane.INFORMATION_MESSAGE);
            }

            // As in Insertar, the commit follows the blocking success dialog.
            if (res == true) {
                Id.setOpRet(1);
                System.out.println("PROCESO EFECTUADO CON EXITO");
                JOptionPane.showMessageDialog(null, "Proceso de actualizacion realizado con éxito");
                con.commit();
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * The correlative is committed on its own, apart from any later Insertar. This method passes
     * getIdmes, the month that the save procedures receive as getIdmeses.
     */
    public String GenerarCorrelativoMovVarios(IdMovimientosVarios Id) {
        try {
            Msg = (con.EjecutaProcedurePostgre("operaciones.sp_generarcorrelativomovarios",
                    new Object[]{//object
                        Id.getAnio(),//1
                        Id.getIdmes()//2
                    }));

            // Commits without inspecting the reply; no "0" check is made, and the reply text
            // itself is returned.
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
     * Looks up the IGV value for the store from getIdTienda. A reply other than "0" is copied onto
     * idItem as text. A "0" reply shows an information dialog and leaves igv_tienda as it was. An
     * SQLException is only logged, and Msg is returned as an earlier call left it.
     */
    public String SeleccionarIgvTienda(IdMovimientosVarios idItem) {
        try {
            Msg = con.EjecutaProcedurePostgre("configuracion.sp_max_igv_tienda",
                    new Object[]{//object
                        idItem.getIdTienda()//1
                    });
            if (Msg.equals("0")) {
                JOptionPane.showMessageDialog(null, "Ud. no ha asigando ningun IGV \npara esta tienda :" + Msg, "InformaciÃ³n", JOptionPane.INFORMATION_MESSAGE);
            } else {
                System.out.println("valor de igv_tienda = " + Msg);
                idItem.setIgv_tienda(Msg);
            }
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Reads the operaciones.movvarios view, filtered by the entity's condition text, into a table
     * model; it returns null after logging when the query throws.
     */
    public ListTableModel Seleccionar(IdMovimientosVarios idItem) {
        ListTableModel model = null;
        try {
            model = con.EjecutaModelView("operaciones.movvarios",//nombre_de_view
                    new Object[]{//object
                        idItem.getCondicion()//1
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return model;
    }

    /**
     * Same view as listarMovVariosResult, but returned as a ListTableModel; it returns null when
     * the query throws.
     */
    public ListTableModel listarMovVariosTem(IdMovimientosVarios Id) {
        ListTableModel model = null;
        try {
            model = con.EjecutaModelView("operaciones.v_listado_MovVarios",//nombre_de_view
                    new Object[]{//object
                        Id.getCondicion()//1
                    });

        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return model;
    }

    /**
     * Returns a ResultSet from the same listing view as listarMovVariosTem. The connection is
     * closed in finally before the caller receives it, and null is returned when the query throws.
     */
    public ResultSet listarMovVariosResult(IdMovimientosVarios Id) {
        ResultSet rs = null;
        try {
            rs = con.ListarData("operaciones.v_listado_MovVarios",//nombre_de_view
                    new Object[]{//object
                        Id.getCondicion()//1
                    });

        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return rs;
    }

    /**
     * Same pattern over compras.v_listado_ctas_x_pagar, filtered by the same condition text; null
     * on SQLException.
     */
    public ResultSet listarMovVarios_ctas_x_pagarResult(IdMovimientosVarios Id) {
        ResultSet rs = null;
        try {
            rs = con.ListarData("compras.v_listado_ctas_x_pagar",//nombre_de_view
                    new Object[]{//object
                        Id.getCondicion()//1
                    });

        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return rs;
    }

    /**
     * Reads creditos.v_cuotas, in the same schema as the installment procedure used by the save
     * methods, as a table model; null on failure.
     */
    public ListTableModel listarCuotas(IdMovimientosVarios idItem) {
        ListTableModel model = null;
        try {
            model = con.EjecutaModelView("creditos.v_cuotas",//nombre_de_view
                    new Object[]{//object
                        idItem.getCondicion()//1
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return model;
    }

    /**
     * Returns the configuration IGV view as a model filtered by condition. SeleccionarIgvTienda
     * differs: it calls a procedure and stores one value on the entity.
     */
    public ListTableModel SeleccionarIgvMax(IdMovimientosVarios idItem) {
        ListTableModel model = null;
        try {
            model = con.EjecutaModelView("configuracion.v_max_igv",//nombre_de_view
                    new Object[]{//object
                        idItem.getCondicion()//1
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return model;
    }

    /**
     * Reads operaciones.distribucion as a model. The SQLException is logged at SEVERE, and null is
     * returned.
     */
    public ListTableModel SeleccionarDistribucion(IdMovimientosVarios idItem) {
        ListTableModel model = null;
        try {
            model = con.EjecutaModelView("operaciones.distribucion",//nombre_de_view
                    new Object[]{//object
                        idItem.getCondicion()//1
                    });
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return model;
    }

    /**
     * Closes the connection without running any query, for a caller that ends without calling
     * another method; every other method already closes it in finally.
     */
    public void closeConnection() {
        con.CerrarConexion();
    }

}

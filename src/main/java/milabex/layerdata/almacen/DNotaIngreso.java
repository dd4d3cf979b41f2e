/*
 * Records and cancels warehouse incoming notes and reads their views, all through stored
 * procedures and views on a single DataSet connection that the constructor opens. Anular and
 * GrabarNotaIngreso send parameter arrays built by IdNotaIngreso (and IdInventarios) to
 * procedures. A procedure counts as successful only when the array converted from its result
 * starts with "0". They commit once at the end if every step succeeded, and call rollback and
 * CerrarConexion on the first failure. GrabarNotaIngreso runs in a fixed order: header, then for
 * each row the detail and a stock update, then the series rows, all keyed by the movement id the
 * header returns. The four view methods pass one condition string to a named view and call
 * CerrarConexion in a finally block.
 */
package milabex.layerdata.almacen;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.almacen.IdNotaIngreso;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

public class DNotaIngreso {

    public String Msg = null;
    /**
     * The one connection wrapper used by every method of an instance, so commit and rollback in
     * the write methods act on all procedure calls made before them.
     */
    DataSet con;
    /**
     * Converts procedure results to String arrays and strips number formatting from table cells
     * before they are parsed as BigDecimal.
     */
    Gutil format = new Gutil();

    /**
     * Connects right away with the Conexion constants, so each new instance opens its own
     * connection before any method is called.
     */
    public DNotaIngreso() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Returns {"Ok", movementId} after committing, or the procedure's own result array after a
     * rollback, or a one-element array holding the SQL error message.
     */
    public Object[] Anular(IdNotaIngreso Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        String Id_Movimiento = null;
        try {
            obj = con.EjecutaProcedurePostgre("almacen.ISP_ANULARNOTAINGRESO", Id.Anular());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                // A null procedure result becomes a single non-"0" code, so it is handled as a
                // failure instead of throwing on result[0].
                result = new String[]{"I-00"};
            }
            // Success is a first element of "0", and the second element then carries the movement
            // id. For example, a converted result {"0","57"} commits and returns {"Ok","57"}. The
            // connection is not closed after a commit here.
            if (result[0].equalsIgnoreCase("0")) {
                Id_Movimiento = result[1];
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                result = new String[]{"Ok", Id_Movimiento};
            }

        } catch (SQLException e) {
            result = new String[]{e.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DNotaIngreso.class.getName()).log(Level.SEVERE, null, e);
        }
        return result;
    }

    /**
     * Saves a whole incoming note as one unit. It inserts the header, then each detail row with
     * its stock movement, then the series rows. It commits only if every call returned "0", and
     * otherwise rolls back at the first failure. The return value follows Anular's contract.
     */
    public Object[] GrabarNotaIngreso(IdNotaIngreso Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        String Id_Movimiento = null;
        try {
            obj = con.EjecutaProcedurePostgre("almacen.ISP_NOTAINGALMACEN", Id.NotaIngreso());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                // The movement id from the header procedure is parsed with Long.valueOf for every
                // detail and series row. A non-numeric id throws NumberFormatException, which the
                // catch below handles with a rollback.
                Id_Movimiento = result[1];
                int i = 0;
                /*INGRESAMOS AL DETALLE*/
                if (Id.getModeloC().getRowCount() > 0) {
                    // The row count is read again on each pass. The loop stops early through break
                    // when a detail or stock call fails, which leaves res false.
                    while (i < Id.getModeloC().getRowCount()) {
                        IdNotaIngreso IdOc = new IdNotaIngreso();
                        // Each detail is built from fixed column positions of ModeloC. Moving or
                        // reordering its columns would put values in the wrong fields or break the
                        // Integer and BigDecimal parsing.
                        IdOc.setOp(Integer.valueOf(Id.getModeloC().getValueAt(i, 24).toString()));
                        IdOc.setId_movimientoMov(Long.valueOf(Id_Movimiento));
                        // The cell text goes through QuitarFormatNumer before new BigDecimal. A
                        // cell that still cannot be parsed throws NumberFormatException and aborts
                        // the whole save.
                        IdOc.setDcantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 6).toString())));
                        IdOc.setCosto_unitario(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 7).toString())));
                        IdOc.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 11).toString())));
                        IdOc.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 13).toString())));
                        IdOc.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 9).toString())));
                        IdOc.setPorcent_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 17).toString())));
                        IdOc.setPorcent_dcsto(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 8).toString())));
                        IdOc.setId_estado(Integer.valueOf(Id.getModeloC().getValueAt(i, 21).toString()));
                        IdOc.setItemD(Integer.valueOf(Id.getModeloC().getValueAt(i, 0).toString()));
                        // Observaciones, lista de precio, lote and peso are fixed values for every
                        // row. They are not taken from the table.
                        IdOc.setObservaciones("");
                        IdOc.setListaPrecio(1);
                        IdOc.setLote("");
                        IdOc.setPeso(new BigDecimal("0.00"));
                        IdOc.setDescripcion_linea(Id.getModeloC().getValueAt(i, 3).toString());
                        // Column 1 holding "02", compared without regard to case, turns text mode
                        // on. Any other value turns it off.
                        if (Id.getModeloC().getValueAt(i, 1).toString().equalsIgnoreCase("02")) {
                            IdOc.setModo_texto(true);
                        } else {
                            IdOc.setModo_texto(false);
                        }
                        IdOc.setId_producto(Id.getModeloC().getValueAt(i, 2).toString());
                        IdOc.setId_unidadkardex(Id.getModeloC().getValueAt(i, 15).toString());
                        IdOc.setId_unidadingreso(Id.getModeloC().getValueAt(i, 26).toString());
                        IdOc.setId_inventario(Integer.valueOf(Id.getModeloC().getValueAt(i, 28).toString()));
                        IdOc.setId_almacen(Id.getId_almacen());
                        IdOc.setValor_venta(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 10).toString())));
                        IdOc.setImp_bruto(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 14).toString())));
                        IdOc.setId_usuario(Id.getId_usuario());
                        // The detail is saved before its stock update, so a failing detail stops
                        // the row before any stock is moved for it.
                        obj = con.EjecutaProcedurePostgre("almacen.isp_detnotaingresoalm", IdOc.Detalle());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        if (result[0].equalsIgnoreCase("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                        /*MOVEMOS LAS EXISTENCIAS*/
                        BigDecimal cantidad = new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 6).toString()));
                        cantidad = cantidad.multiply(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 27).toString())));
                        IdInventarios IdInv = new IdInventarios();
                        // The inventory operation code comes from the parent note, not from the
                        // row, so every row uses the same operation.
                        IdInv.setOp(Id.getOp_inventario());
                        IdInv.setId_almacen(Id.getId_almacen());
                        IdInv.setId_producto(Id.getModeloC().getValueAt(i, 2).toString());
                        IdInv.setId_Dunimed(Id.getModeloC().getValueAt(i, 15).toString());
                        IdInv.setDcantidad(cantidad);
                        IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 18).toString())));
                        obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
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
                        i += 1;
                    }
                }
                /*INGRESAMOS LAS SERIES*/
                if (res == true) {
                    if (Id.getModelSerie().getRowCount() > 0) {
                        // Series columns are read by fixed index from ModelSerie. Column 9 is not
                        // read, and column 36 supplies the serie id ahead of columns 37 to 40.
                        for (int ib = 0; ib < Id.getModelSerie().getRowCount(); ib++) {
                            IdNotaIngreso IdIng = new IdNotaIngreso();
                            // Series use the note's own operation code, unlike the details, which
                            // take theirs from column 24.
                            IdIng.setOp(Id.getOp());
                            IdIng.setIdserie(Id.getModelSerie().getValueAt(ib, 36).toString());
                            // The purchase reference, month and year fields are fixed empty or
                            // zero values for every serie.
                            IdIng.setId_compraS("0");
                            IdIng.setIdmeses("");
                            IdIng.setAnioS("");
                            IdIng.setNroserie(Id.getModelSerie().getValueAt(ib, 4).toString());
                            IdIng.setModelo(Id.getModelSerie().getValueAt(ib, 5).toString());
                            IdIng.setIdmarca(Id.getModelSerie().getValueAt(ib, 6).toString());
                            IdIng.setColor(Id.getModelSerie().getValueAt(ib, 7).toString());
                            IdIng.setFecha_compra(Id.getModelSerie().getValueAt(ib, 8).toString());
                            IdIng.setId_producto(Id.getModelSerie().getValueAt(ib, 0).toString());
                            IdIng.setItemD(Integer.valueOf(Id.getModelSerie().getValueAt(ib, 10).toString()));
                            IdIng.setId_unimedD(Id.getModelSerie().getValueAt(ib, 11).toString());
                            IdIng.setNro_chasis(Id.getModelSerie().getValueAt(ib, 12).toString());
                            IdIng.setVersions(Id.getModelSerie().getValueAt(ib, 13).toString());
                            IdIng.setTraccion(Id.getModelSerie().getValueAt(ib, 14).toString());
                            IdIng.setPeso_bruto(Id.getModelSerie().getValueAt(ib, 15).toString());
                            IdIng.setCodigo_cayman(Id.getModelSerie().getValueAt(ib, 16).toString());
                            IdIng.setPotencia_motor(Id.getModelSerie().getValueAt(ib, 17).toString());
                            IdIng.setNro_ejes(Id.getModelSerie().getValueAt(ib, 18).toString());
                            IdIng.setPeso_neto(Id.getModelSerie().getValueAt(ib, 19).toString());
                            IdIng.setNro_motor(Id.getModelSerie().getValueAt(ib, 20).toString());
                            IdIng.setCombustible(Id.getModelSerie().getValueAt(ib, 21).toString());
                            IdIng.setDist_entre_ejes(Id.getModelSerie().getValueAt(ib, 22).toString());
                            IdIng.setNro_puertas(Id.getModelSerie().getValueAt(ib, 23).toString());
                            IdIng.setAnio_fabricacion(Id.getModelSerie().getValueAt(ib, 24).toString());
                            IdIng.setCarroceria(Id.getModelSerie().getValueAt(ib, 25).toString());
                            IdIng.setLongitud(Id.getModelSerie().getValueAt(ib, 26).toString());
                            IdIng.setNro_asientos(Id.getModelSerie().getValueAt(ib, 27).toString());
                            IdIng.setAnio_modelo(Id.getModelSerie().getValueAt(ib, 28).toString());
                            IdIng.setFormula_rodante(Id.getModelSerie().getValueAt(ib, 29).toString());
                            IdIng.setAncho(Id.getModelSerie().getValueAt(ib, 30).toString());
                            IdIng.setNro_pasajeros(Id.getModelSerie().getValueAt(ib, 31).toString());
                            IdIng.setNro_unidad(Id.getModelSerie().getValueAt(ib, 32).toString());
                            IdIng.setNro_ruedas(Id.getModelSerie().getValueAt(ib, 33).toString());
                            IdIng.setAltura(Id.getModelSerie().getValueAt(ib, 34).toString());
                            IdIng.setNro_cilindros(Id.getModelSerie().getValueAt(ib, 35).toString());
                            IdIng.setCilindrada(Id.getModelSerie().getValueAt(ib, 37).toString());
                            IdIng.setCarga_util(Id.getModelSerie().getValueAt(ib, 38).toString());
                            IdIng.setIdalmacen(Integer.valueOf(Id.getModelSerie().getValueAt(ib, 39).toString()));
                            IdIng.setEstado(Id.getModelSerie().getValueAt(ib, 40).toString());
                            // Every serie is tied to the movement created by the header in this
                            // same call.
                            IdIng.setId_movalmacen(Long.valueOf(Id_Movimiento));
                            obj = con.EjecutaProcedurePostgre("almacen.sp_regseriesprodalmacen", IdIng.GrabarSeries());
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
                // A header failure skips both details and series and returns the header
                // procedure's result array.
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            // The single commit covers the header, all details, stock updates and series written
            // through con in this call.
            if (res == true) {
                con.commit();
                result = new String[]{"Ok", Id_Movimiento};
            }

        } catch (SQLException ex) {
            // A SQL error rolls back, shows a modal error dialog and returns the message as the
            // only element.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            // This result holds ex.toString(), but the dialog shows ex.getCause(), which can be
            // null for a plain NullPointerException.
            result = new String[]{ex.toString()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, ex.getCause(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NumberFormatException ex) {
            // Parsing failures from Integer.valueOf, Long.valueOf or new BigDecimal land here. Any
            // other exception type is not caught and reaches the caller without a rollback.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
        }

        return result;
    }

    /**
     * Returns the rows of the view filtered by the note's condition string, or null if the query
     * throws. CerrarConexion runs in either case.
     */
    public ListTableModel V_NOTAINGRESO(IdNotaIngreso Id) {
        ListTableModel modelo = null;
        try {
            modelo = con.EjecutaModelView("almacen.V_NOTAINGRESO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return modelo;
    }

    /**
     * Same contract as V_NOTAINGRESO but against the view of notes that reference purchases.
     */
    public ListTableModel V_NOTAINGRESO_REFCOMPRA(IdNotaIngreso Id) {
        ListTableModel modelo = null;
        try {
            modelo = con.EjecutaModelView("almacen.V_NOTAINGRESO_REFCOMPRA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return modelo;
    }

    /**
     * Loads detail lines for the condition, returning null on a SQL error. CerrarConexion is
     * always called afterwards.
     */
    public ListTableModel V_DETNOTAINGRESO(IdNotaIngreso Id) {
        ListTableModel modelo = null;
        try {
            modelo = con.EjecutaModelView("almacen.V_DETNOTAINGRESO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return modelo;
    }

    /**
     * Loads the series rows tied to warehouse movements that match the condition, or null on
     * failure. CerrarConexion is called in every case.
     */
    public ListTableModel v_serie_movalmacen(IdNotaIngreso Id) {
        ListTableModel modelo = null;
        try {
            modelo = con.EjecutaModelView("almacen.v_serie_movalmacen", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return modelo;
    }

}

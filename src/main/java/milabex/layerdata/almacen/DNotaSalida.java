/*
 * Records and cancels warehouse exit notes through stored procedures and reads note listings into
 * table models. Anular and GrabarNotaIngreso first run a header procedure whose array reply holds
 * a status ("0" on success) and the movement id. They then walk the rows of the note's model,
 * sending one stock adjustment per row, preceded when saving by a detail insert. Both commit only
 * when each call replied "0" and return {"Ok", movement id}; otherwise they roll back and return
 * the failing reply. One DataSet, opened in the constructor, is shared by all methods.
 */
package milabex.layerdata.almacen;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.almacen.IdNotaSalida;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

public class DNotaSalida {

    public String Msg = null;
    /**
     * Connection shared by every method here; it is opened only in the constructor, the methods
     * call CerrarConexion when they finish, and nothing in this class reopens it.
     */
    DataSet con;
    Gutil format = new Gutil();

    private Integer Id_credito;
    private Integer Id_sucursal_credito;
    private boolean AMERRE_CUOTA;
    private String Id_Cuota;

    /**
     * Connects straight away with the credentials held in Conexion, so building the object already
     * opens the connection.
     */
    public DNotaSalida() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Cancels a note: the header procedure receives Id.Anular(), then each row of Id.getModeloC()
     * sends a stock adjustment with op 6. Returns {"Ok", movement id} after commit, the reply
     * array of the first call not answering "0", {"I-00"} when a procedure returns null, or the
     * SQL message after a rollback.
     */
    public Object[] Anular(IdNotaSalida Id) {
        boolean res = true;
        String Result[] = null;
        Object result = null;
        String Id_Movimiento = null;
        try {
            // A null reply is replaced by {"I-00"}, so Result[0] is never read from a null array
            // and the status check below fails with that code.
            result = con.EjecutaProcedurePostgre("almacen.ISP_ANULARNOTAINGRESO", Id.Anular());
            if (result != null) {
                Result = format.ConvertToArray(result);
            } else {
                Result = new String[]{"I-00"};
            }
            // Element 0 is the status and element 1 the movement id, which becomes the second
            // element of the success result.
            if (Result[0].equalsIgnoreCase("0")) {
                Id_Movimiento = Result[1];
                // With no rows only the header call runs and res stays true, so the cancellation
                // is committed on its own.
                if (Id.getModeloC().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModeloC().getRowCount(); i++) {
                        // Stock quantity is column 6 times the factor in column 27; for example 5
                        // units with a factor of 12 send 60.
                        BigDecimal cantidad = new BigDecimal(Id.getModeloC().getValueAt(i, 6).toString());
                        cantidad = cantidad.multiply(new BigDecimal(Id.getModeloC().getValueAt(i, 27).toString()));
                        IdInventarios IdInv = new IdInventarios();
                        // Op 6 is sent here, where saving a note sends op 1; column 15 is the unit
                        // and column 18 the previous quantity.
                        IdInv.setOp(6);
                        IdInv.setId_almacen(Id.getId_almacen());
                        IdInv.setId_producto(Id.getModeloC().getValueAt(i, 2).toString());
                        IdInv.setId_Dunimed(Id.getModeloC().getValueAt(i, 15).toString());
                        IdInv.setDcantidad(cantidad);
                        IdInv.setCantidad_old(new BigDecimal(Id.getModeloC().getValueAt(i, 18).toString()));
                        result = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
                        if (result != null) {
                            Result = format.ConvertToArray(result);
                        } else {
                            Result = new String[]{"I-00"};
                        }

                        // The first row whose reply is not "0" rolls back and leaves the loop with
                        // res false, and that reply array is what the method returns.
                        if (!Result[0].equals("0")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                        // A failure breaks out before this line, so res is true after the loop
                        // only if every row was accepted.
                        res = true;
                    }
                }
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            if (res == true) {
                con.commit();
                con.CerrarConexion();
                Result = new String[]{"Ok", Id_Movimiento};
            }
        } catch (SQLException e) {
            // The exception message becomes the one-element result after the rollback.
            Result = new String[]{e.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DNotaSalida.class.getName()).log(Level.SEVERE, null, e);
        }

        return Result;
    }

    /**
     * Saves a note: the header procedure returns the movement id, then each row of Id.getModeloC()
     * gets a detail record under that id and a stock adjustment with op 1. Results have the same
     * shape as in Anular, with NumberFormatException also caught and its message returned.
     */
    public Object[] GrabarNotaIngreso(IdNotaSalida Id) {
        boolean res = true;
        String Result[] = null;
        Object result = null;
        String Id_Movimiento = null;
        try {
            result = con.EjecutaProcedurePostgre("almacen.ISP_NOTASALIDAALMACEN", Id.NotaSalida());
            if (result != null) {
                Result = format.ConvertToArray(result);
            } else {
                Result = new String[]{"I-00"};
            }
            if (Result[0].equalsIgnoreCase("0")) {
                Id_Movimiento = Result[1];
                if (Id.getModeloC().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModeloC().getRowCount(); i++) {
                        IdNotaSalida IdOc = new IdNotaSalida();
                        // The op for the detail procedure comes from column 24 of each row, so
                        // rows of one note can use different ops.
                        IdOc.setOp(Integer.valueOf(Id.getModeloC().getValueAt(i, 24).toString()));
                        // Long.valueOf needs the movement id from the header call to be numeric;
                        // otherwise NumberFormatException rolls the note back and closes the connection.
                        IdOc.setId_movimientoMov(Long.valueOf(Id_Movimiento));
                        // Amount columns go through QuitarFormatNumer before parsing. The stock
                        // quantity further down unformats column 6 the same way.
                        IdOc.setDcantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 6).toString())));
                        IdOc.setCosto_unitario(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 7).toString())));
                        IdOc.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 11).toString())));
                        IdOc.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 13).toString())));
                        IdOc.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 9).toString())));
                        IdOc.setDporcent_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 17).toString())));
                        IdOc.setPorcent_dcsto(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 8).toString())));
                        // Column 21 is the state and column 0 the item number; a non-numeric cell
                        // throws NumberFormatException, which the catch below turns into a
                        // rollback.
                        IdOc.setId_estado(Integer.valueOf(Id.getModeloC().getValueAt(i, 21).toString()));
                        IdOc.setItemD(Integer.valueOf(Id.getModeloC().getValueAt(i, 0).toString()));
                        // Observations, price list 1, lot and weight 0.00 are fixed values, not
                        // read from the model.
                        IdOc.setObservaciones("");
                        IdOc.setListaPrecio(1);
                        IdOc.setLote("");
                        IdOc.setPeso(new BigDecimal("0.00"));
                        IdOc.setDescripcion_linea(Id.getModeloC().getValueAt(i, 3).toString());

                        // Line type "02" in column 1, compared ignoring case, sets text mode; any
                        // other value clears it.
                        if (Id.getModeloC().getValueAt(i, 1).toString().equalsIgnoreCase("02")) {
                            IdOc.setModo_texto(true);
                        } else {
                            IdOc.setModo_texto(false);
                        }
                        IdOc.setId_producto(Id.getModeloC().getValueAt(i, 2).toString());
                        IdOc.setId_unidadkardex(Id.getModeloC().getValueAt(i, 15).toString());
                        // Column 15 is the kardex unit and column 26 the entry unit; the inventory
                        // is fixed at 1 and the warehouse comes from the note.
                        IdOc.setId_unidadingreso(Id.getModeloC().getValueAt(i, 26).toString());
                        IdOc.setId_inventario(1);
                        IdOc.setId_almacen(Id.getId_almacen());
                        IdOc.setValor_venta(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 10).toString())));
                        IdOc.setImp_bruto(new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 14).toString())));
                        IdOc.setId_usuario(Id.getId_usuario());
                        // Detail insert for this row; the stock adjustment below runs only when
                        // this reply is "0".
                        result = con.EjecutaProcedurePostgre("almacen.isp_detnotaingresoalm", IdOc.Detalle());
                        if (result != null) {
                            Result = format.ConvertToArray(result);
                        } else {
                            Result = new String[]{"I-00"};
                        }
                        if (Result[0].equalsIgnoreCase("0")) {
                            // Quantity sent to stock is the unformatted column 6 times column 27,
                            // e.g. 3 with factor 10 sends 30; column 18 goes along as the previous
                            // quantity.
                            BigDecimal cantidad = new BigDecimal(format.QuitarFormatNumer(Id.getModeloC().getValueAt(i, 6).toString()));
                            cantidad = cantidad.multiply(new BigDecimal(Id.getModeloC().getValueAt(i, 27).toString()));
                            IdInventarios IdInv = new IdInventarios();
                            IdInv.setOp(1);
                            IdInv.setId_almacen(Id.getId_almacen());
                            IdInv.setId_producto(Id.getModeloC().getValueAt(i, 2).toString());
                            IdInv.setId_Dunimed(Id.getModeloC().getValueAt(i, 15).toString());
                            IdInv.setDcantidad(cantidad);
                            IdInv.setCantidad_old(new BigDecimal(Id.getModeloC().getValueAt(i, 18).toString()));
                            result = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
                            if (result != null) {
                                Result = format.ConvertToArray(result);
                            } else {
                                Result = new String[]{"I-00"};
                            }

                            // The first rejected stock reply rolls back and stops the loop,
                            // leaving res false and that reply as the result.
                            if (Result[0].equals("0")) {
                                res = true;
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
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
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            // Commit only after the header and every row call were accepted.
            if (res == true) {
                con.commit();
                Result = new String[]{"Ok", Id_Movimiento};
                con.CerrarConexion();
            }

        } catch (SQLException | NumberFormatException ex) {
            Result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
        }
        return Result;
    }

    /**
     * Runs the view with the note's condition as its single argument and returns the rows as a
     * table model, or null after logging an SQLException; finally calls CerrarConexion either way.
     */
    public ListTableModel V_NOTASALIDA(IdNotaSalida Id) {
        try {
            return con.EjecutaModelView("almacen.V_NOTASALIDA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    /**
     * Same pattern as V_NOTASALIDA against almacen.V_NOTA_SALIDA_FACTURACION.
     */
    public ListTableModel V_NOTA_SALIDA_FACTURACION(IdNotaSalida Id) {
        try {
            return con.EjecutaModelView("almacen.V_NOTA_SALIDA_FACTURACION", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel V_DETNOTAINGRESO(IdNotaSalida Id) {
        try {
            return con.EjecutaModelView("almacen.V_DETNOTAINGRESO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Unlike the views above, returns the ResultSet from ListarData instead of a table model, or
     * null on SQLException; CerrarConexion still runs in finally.
     */
    public ResultSet V_NOTASALIDADET_R(IdNotaSalida Id) {
        try {
            return con.ListarData("almacen.V_NOTASALIDADET", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

}

/*
 * Runs warehouse inventory stored procedures and views over one DataSet connection, which the
 * constructor opens. Write methods call a procedure and read its status, either as a String array
 * from format.ConvertToArray or as the String kept in Msg. On the code "0" they commit and set
 * Id's OpRet to 1; on other codes they roll back. Methods that write several rows loop over a
 * table model held by the identity object and stop at the first failure, so every row commits
 * together in one commit or none do. Query methods return a ListTableModel or ResultSet, or null
 * after logging an SQLException, and most of them close the connection in finally.
 */
package milabex.layerdata.almacen;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.ventas.clsFacturacion;
import milabex.layeridentidad.almacen.IdGuiaremision;
import milabex.layeridentidad.almacen.IdInventario;
import milabex.layeridentidad.compras.IdSeriesProductos;
import milabex.layeridentidad.configuracion.IdProducto;
import milabex.layeridentidad.sistema.IdSistema;
import milabex.layeridentidad.ventas.IdFacturacion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

public class clsInventarios {

    /**
     * Holds the status string from the last String-returning write method, where "0" means
     * success. It is instance state, so each call overwrites the previous value, and that same
     * value is also what the method returns.
     */
    public String Msg = null;
    /**
     * Created once per instance and used by every method; the method that made the procedure calls
     * is the one that commits or rolls back their transaction.
     */
    DataSet con;
    /**
     * Converts procedure results into String arrays and strips number formatting from table cells
     * before they are parsed.
     */
    Gutil format = new Gutil();

    /**
     * Reads credentials, URL and driver from Conexion's static fields and connects at once, so an
     * instance holds an open connection before any method runs.
     */
    public clsInventarios() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Saves an inventory header through ISP_GRABAR_INVENTARIO, using arguments that
     * Id.toSaveInventario builds from op's operation code. Returns the converted status array,
     * where element 0 equal to "0" means the save was committed; after that commit Id's OpRet is
     * also 1.
     */
    public Object[] GrabarInventario(IdInventario Id, IdSistema op) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("almacen.ISP_GRABAR_INVENTARIO", Id.toSaveInventario(op.getOp()));
            if (obj != null) {
                result = format.ConvertToArray(obj);

            } else {
                // A null procedure result becomes a one-element array whose single value is not
                // "0". The check below then fails and rolls back, instead of result[0] throwing a
                // NullPointerException.
                result = new String[]{"I-00"};
            }
            // Only the exact string "0" counts as success. Any other first element rolls back, and
            // the array is returned unchanged so the caller can read the code.
            if (result[0].equals("0")) {
                res = true;
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            // The commit comes only after the status check, and OpRet is set after the commit, so
            // OpRet of 1 signals a committed save.
            if (res == true) {
                con.commit();
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            // On an SQLException the caller gets a one-element array holding the exception message
            // instead of a procedure status.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs on every path, including after the close that the failure branch already made.
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Saves one inventory detail line through ISP_GRABAR_DET_INVENTARIO. If Id's series table has
     * rows, it then registers each serial and links it to that line, and commits once at the end.
     * Fields 5, 7 and 8 of the detail result supply the item number, product and unit that each
     * serial is linked to.
     */
    public Object[] toSaveDetInventario(IdInventario Id, IdSistema op) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        String[] ResultDet = null;
        try {
            obj = con.EjecutaProcedurePostgre("almacen.ISP_GRABAR_DET_INVENTARIO", Id.toSaveDetInventario(op.getOp()));
            if (obj != null) {
                result = format.ConvertToArray(obj);
                // The detail result is kept separately in ResultDet because result is overwritten
                // by every series call, while the link step still needs the detail's fields.
                ResultDet = format.ConvertToArray(obj);
            } else {
                result = new String[]{"ID-00"};
            }
            if (result[0].equals("0")) {

                /// cuando se tenga series para grabar
                if (Id.getSeries().getRowCount() > 0) {

                    // Each series row is mapped to serial attributes by fixed column indexes, so
                    // changing the table layout means changing these indexes. A null cell makes
                    // toString throw a NullPointerException, which the catch below does not
                    // handle, so it reaches the caller after finally closes the connection.
                    for (int y = 0; y < Id.getSeries().getRowCount(); y++) {
                        IdSeriesProductos IdSer = new IdSeriesProductos();
                        // The serial's own op is fixed at 1, separate from the operation code
                        // passed to toSaveSeries below.
                        IdSer.setOp(1);
                        IdSer.setIdSerie(Id.getSeries().getValueAt(y, 36).toString());
                        // Purchase id, month and year are set to null for serials registered from
                        // an inventory.
                        IdSer.setIdcompra(null);
                        IdSer.setIdmeses(null);
                        IdSer.setAnio(null);
                        IdSer.setSerie(Id.getSeries().getValueAt(y, 4).toString());
                        IdSer.setModelo(Id.getSeries().getValueAt(y, 5).toString());
                        IdSer.setIdmarca(Id.getSeries().getValueAt(y, 6).toString());
                        IdSer.setColor(Id.getSeries().getValueAt(y, 7).toString());
                        IdSer.setIdproducto(Id.getSeries().getValueAt(y, 0).toString());
                        IdSer.setItem(0);
                        IdSer.setIdunimed(Id.getSeries().getValueAt(y, 11).toString());
                        IdSer.setNro_chasis(Id.getSeries().getValueAt(y, 12).toString());
                        IdSer.setVersions(Id.getSeries().getValueAt(y, 13).toString());
                        IdSer.setTraccion(Id.getSeries().getValueAt(y, 16).toString());
                        IdSer.setPeso_bruto(Id.getSeries().getValueAt(y, 17).toString());
                        IdSer.setCodigo_cayman(Id.getSeries().getValueAt(y, 18).toString());
                        IdSer.setPotencia_motor(Id.getSeries().getValueAt(y, 19).toString());
                        IdSer.setNro_ejes(Id.getSeries().getValueAt(y, 20).toString());
                        IdSer.setNro_motor(Id.getSeries().getValueAt(y, 21).toString());
                        IdSer.setCombustible(Id.getSeries().getValueAt(y, 22).toString());
                        IdSer.setDist_entre_ejes(Id.getSeries().getValueAt(y, 23).toString());
                        IdSer.setNro_puertas(Id.getSeries().getValueAt(y, 23).toString());
                        IdSer.setAnio_fabricacion(Id.getSeries().getValueAt(y, 24).toString());
                        IdSer.setCarroceria(Id.getSeries().getValueAt(y, 25).toString());
                        IdSer.setLongitud(Id.getSeries().getValueAt(y, 26).toString());
                        IdSer.setNro_asientos(Id.getSeries().getValueAt(y, 27).toString());
                        IdSer.setAnio_modelo(Id.getSeries().getValueAt(y, 28).toString());
                        IdSer.setFormula_rodante(Id.getSeries().getValueAt(y, 29).toString());
                        IdSer.setAncho(Id.getSeries().getValueAt(y, 30).toString());
                        IdSer.setNro_pasajeros(Id.getSeries().getValueAt(y, 31).toString());
                        IdSer.setNro_unidad(Id.getSeries().getValueAt(y, 32).toString());
                        IdSer.setNro_ruedas(Id.getSeries().getValueAt(y, 33).toString());
                        IdSer.setAltura(Id.getSeries().getValueAt(y, 34).toString());
                        IdSer.setNro_cilindros(Id.getSeries().getValueAt(y, 35).toString());
                        IdSer.setCilindrada(Id.getSeries().getValueAt(y, 37).toString());
                        IdSer.setCarga_util(Id.getSeries().getValueAt(y, 38).toString());
                        // Column 39 must hold integer text; anything else throws
                        // NumberFormatException.
                        IdSer.setIdalmacen(Integer.parseInt(Id.getSeries().getValueAt(y, 39).toString()));
                        IdSer.setEstado(Id.getSeries().getValueAt(y, 40).toString());

                        // The first step registers the serial. When it succeeds, element 1 of its
                        // result is used as the serial id in the link step.
                        obj = con.EjecutaProcedurePostgre("ALMACEN.sp_regseriesprod_inveni", IdSer.toSaveSeries(op.getOp()));
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"IS-00"};
                        }
                        if (result[0].equalsIgnoreCase("0")) {
                            IdSeriesProductos IdSerInv = new IdSeriesProductos();
                            // For a reply whose elements are "0" followed by an id, that id at
                            // index 1 becomes the serial linked to the detail line.
                            IdSerInv.setIdserie(result[1]);
                            IdSerInv.setItem(Integer.valueOf(ResultDet[5]));
                            IdSerInv.setIdproducto(ResultDet[7]);
                            IdSerInv.setIdunimed(ResultDet[8]);
                            // The second step links the serial to the inventory detail, using Id
                            // for the header values. Its status goes into result, which is what
                            // the method returns if this is the last call made, and res is set to
                            // true after the call whatever that status is.
                            obj = con.EjecutaProcedurePostgre("ALMACEN.ISP_GRABAR_SERIEPRO_INVENI", IdSerInv.toSaveSeriesInventory(op.getOp(), Id));
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"IS-00"};
                            }
                            res = true;
                        } else {
                            // A failed registration rolls back the whole transaction, detail line
                            // included, and break skips the remaining rows. The failure status is
                            // what gets returned.
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                    }
                } else {
                    res = true;
                }

            } else {
                // A failed detail save skips all series work and rolls back.
                res = false;
                con.CerrarConexion();
                con.rollback();

            }
            // A single commit covers the detail line and every serial registered and linked in the
            // loop.
            if (res == true) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();

            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        // The returned array is the status of the last procedure called: the detail save, the last
        // series registration, or the last link.
        return result;
    }

    /**
     * Imports detail rows from Id's detail model. For each row it copies quantity (column 3), cost
     * (4), total (5), warehouse (7), product (0) and unit (8) onto Id itself, then saves with Id's
     * own operation code. Because Id is changed row by row, it holds the last row's values after
     * the call.
     */
    public Object[] toImporDetInventario(IdInventario Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        String[] ResultDet = null;
        try {
            // With an empty model the loop never runs and res stays true. The method then commits,
            // sets OpRet to 1 and returns null, because result was never assigned.
            for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                // These cells are parsed directly with Double.parseDouble, so they must be plain
                // numbers such as "12.5"; a grouped value such as "1,250.00" throws
                // NumberFormatException.
                Id.setCantidad(Double.parseDouble(Id.getModelDetalle().getValueAt(i, 3).toString()));
                Id.setCosto(Double.parseDouble(Id.getModelDetalle().getValueAt(i, 4).toString()));
                Id.setTotal(Double.parseDouble(Id.getModelDetalle().getValueAt(i, 5).toString()));
                Id.setIdalmacen(Integer.parseInt(Id.getModelDetalle().getValueAt(i, 7).toString()));
                Id.setIdproducto(Id.getModelDetalle().getValueAt(i, 0).toString());
                Id.setIdUnimed(Id.getModelDetalle().getValueAt(i, 8).toString());
                obj = con.EjecutaProcedurePostgre("almacen.ISP_GRABAR_DET_INVENTARIO", Id.toSaveDetInventario(Id.getOp()));
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                    ResultDet = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"ID-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    // The first failing row rolls back every row saved before it and stops the
                    // import.
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    break;
                }

            }

            if (res == true) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Closes an inventory through IPS_CERRAR_INV_ALMACEN, using arguments from Id.toCloseInvetory
     * and op's operation code. It checks status, commits and sets OpRet the same way as
     * GrabarInventario.
     */
    public Object[] toCloseInvenrity(IdInventario Id, IdSistema op) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("almacen.IPS_CERRAR_INV_ALMACEN", Id.toCloseInvetory(op.getOp()));
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"S-00"};
            }
            if (result[0].equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res == true) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Removes one inventory detail item through ISP_DELETE_ITEM_INVI. The arguments come only from
     * Id; no operation code is passed. The returned array's first element is "0" on a committed
     * delete.
     */
    public String[] DeleteFromDetInventary(IdInventario Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;

        try {
            obj = con.EjecutaProcedurePostgre("ALMACEN.ISP_DELETE_ITEM_INVI", Id.toDeleteDetInventario());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"IS-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            if (res == true) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Registers one serial for the initial inventory from a guide entity. It passes op3, an empty
     * string and the guide id first, then the serial attributes and the warehouse. The procedure
     * receives them by position, so changing their order moves values into other parameters.
     */
    public String GrabarSeries_inv_inicial(IdGuiaremision Id) {
        boolean res = false;
        try {
            this.Msg = con.EjecutaProcedurePostgre("almacen.sp_regseriesprod_inv_incial", new Object[]{Id.getOp3(), "", Id.getIdGuia(),
                Id.getNroserie(), Id.getModelo(), Id.getIdmarca(), Id.getColor(), Id.getIdproducto(), Id.getIdunimed(),
                Id.getNro_chasis(), Id.getVersions(), Id.getTraccion(), Id.getPeso_bruto(), Id.getCodigo_cayman(),
                Id.getPotencia_motor(), Id.getNro_ejes(), Id.getPeso_neto(), Id.getNro_motor(), Id.getCombustible(),
                Id.getDist_entre_ejes(), Id.getNro_puertas(), Id.getAnio_fabricacion(), Id.getCarroceria(), Id.getLongitud(), Id.getNro_asientos(), Id.getAnio_modelo(),
                Id.getFormula_rodante(), Id.getAncho(), Id.getNro_pasajeros(), Id.getNro_unidad(), Id.getNro_ruedas(), Id.getAltura(),
                Id.getNro_cilindros(), Id.getCilindrada(), Id.getCarga_util(), Id.getIdalmacen()});
            // A null status would make equals throw a NullPointerException, which is not an
            // SQLException and so escapes the catch.
            if (Msg.equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res == true) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            // The exception message replaces Msg, so the caller sees it.
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Runs two phases in one transaction. First it updates each detail row through
     * SP_ACTUALIZA_INV_INICIAL, keyed by column 14, with three amounts from columns 8 to 10. Then,
     * only if every row succeeded, it registers each serial in the series model through
     * compras.sp_regseriesProd. The commit happens only when both phases finish with "0".
     */
    public String ActualizarInv_iniciales(IdGuiaremision Id) {
        // res starts false, so an empty detail model skips the series phase and the commit. The
        // method then returns whatever Msg already held, which is null on a fresh instance.
        boolean res = false;
        try {
            for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                // QuitarFormatNumer strips the display formatting from each amount before it is
                // parsed, so formatted cells in columns 8 to 10 are accepted.
                this.Msg = con.EjecutaProcedurePostgre("ALMACEN.SP_ACTUALIZA_INV_INICIAL", new Object[]{Id.getModelDetalle().getValueAt(i, 14),
                    Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 8).toString())),
                    Double.parseDouble(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 9).toString())),
                    Double.parseDouble(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 10).toString()))});
                if (Msg.equalsIgnoreCase("0")) {
                    res = true;
                } else {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    // The dialog appears after the rollback and tells the user that nothing was
                    // applied.
                    JOptionPane.showMessageDialog(null, "No se ha realizado ningun proceso");
                    break;
                }
            }
            if (res == true) {
                // Every serial reuses header values from Id (op, purchase, month, year and
                // document date), while its per-row values come from fixed column indexes. Columns
                // 10 and 39 must hold integer text.
                for (int y = 0; y < Id.getSeries().getRowCount(); y++) {
                    this.Msg = con.EjecutaProcedurePostgre("compras.sp_regseriesProd", new Object[]{Id.getOp(), Id.getSeries().getValueAt(y, 36), Id.getIdcompra(),
                        Id.getIdmeses(), Id.getAnio(), Id.getSeries().getValueAt(y, 4), Id.getSeries().getValueAt(y, 5), Id.getSeries().getValueAt(y, 6),
                        Id.getSeries().getValueAt(y, 7), Id.getFec_documento(), Id.getSeries().getValueAt(y, 0), Integer.parseInt(Id.getSeries().getValueAt(y, 10).toString()),
                        Id.getSeries().getValueAt(y, 11).toString(), Id.getSeries().getValueAt(y, 12).toString(), Id.getSeries().getValueAt(y, 13).toString(), Id.getSeries().getValueAt(y, 14).toString(),
                        Id.getSeries().getValueAt(y, 15).toString(), Id.getSeries().getValueAt(y, 16).toString(), Id.getSeries().getValueAt(y, 17).toString(), Id.getSeries().getValueAt(y, 18).toString(),
                        Id.getSeries().getValueAt(y, 19).toString(), Id.getSeries().getValueAt(y, 20).toString(), Id.getSeries().getValueAt(y, 21).toString(), Id.getSeries().getValueAt(y, 22).toString(),
                        Id.getSeries().getValueAt(y, 23).toString(), Id.getSeries().getValueAt(y, 24).toString(), Id.getSeries().getValueAt(y, 25).toString(), Id.getSeries().getValueAt(y, 26).toString(), Id.getSeries().getValueAt(y, 27).toString(),
                        Id.getSeries().getValueAt(y, 28).toString(), Id.getSeries().getValueAt(y, 29).toString(), Id.getSeries().getValueAt(y, 30).toString(), Id.getSeries().getValueAt(y, 31).toString(), Id.getSeries().getValueAt(y, 32).toString(),
                        Id.getSeries().getValueAt(y, 33).toString(), Id.getSeries().getValueAt(y, 34).toString(), Id.getSeries().getValueAt(y, 35).toString(),
                        Id.getSeries().getValueAt(y, 37).toString(), Id.getSeries().getValueAt(y, 38).toString(),
                        Integer.parseInt(Id.getSeries().getValueAt(y, 39).toString()), Id.getSeries().getValueAt(y, 40).toString()});
                    if (Msg.equalsIgnoreCase("0")) {
                        res = true;
                    } else {
                        String serie = Msg.substring(1, Msg.length());
                        // Status codes are matched by prefix, and "-2" is tested first, so any
                        // status beginning with "-2", such as "-20", takes the duplicate-serial
                        // branch.
                        if (Msg.startsWith("-2")) {
                            JOptionPane.showMessageDialog(null, "La Serie " + serie + " ya ha sido ingresada", "Información", JOptionPane.INFORMATION_MESSAGE);
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        } else if (Msg.startsWith("-10")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "Se ha encontrado una inconsistencia\n"
                                    + "al momento de registrar la series ingresadas\n"
                                    + "Verefique que este correctamente ingresados\n"
                                    + "No se realizo ningun proceso .", "Alerta", JOptionPane.WARNING_MESSAGE);
                            break;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, " inconsistencia Inesperada\n"
                                    + "al momento de registrar la series ingresadas\n"
                                    + "Verefique que este correctamente ingresados\n"
                                    + "No se realizo ningun proceso .", "Alerta", JOptionPane.WARNING_MESSAGE);
                            break;
                        }
                    }

                }
            }
            // The commit covers both phases, so the detail updates and the serials are committed
            // together.
            if (res == true) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;

    }

    /**
     * Creates an initial inventory record through grabar_inv_inicial. The literal values fill
     * fixed positions in the procedure's parameter list and do not come from Id; only the date,
     * warehouse, user, product and unit come from Id.
     */
    public String GrabarInv_iniciales(IdGuiaremision Id) {
        boolean res = false;
        try {
            this.Msg = con.EjecutaProcedurePostgre("ALMACEN.grabar_inv_inicial", new Object[]{"", 0, Id.getFec_proceso(), Id.getIdalmacen(), Id.getIdusuario(), 0, 0, true, "N", Id.getIdproducto(), Id.getIdunimed()});
            if (Msg.equalsIgnoreCase("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se ha realizado ningun proceso");
            }
            if (res == true) {
                con.commit();
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Deletes the serials tied to Id.getIdGenerico(). It shows a dialog for the status codes
     * "-10", "-20" and "-30". Any other non-zero status matches none of the branches, so res stays
     * false and neither the commit nor those rollbacks run; the connection is only closed in
     * finally, and the status is still returned.
     */
    public String EliminarSeries(IdFacturacion Id) {
        boolean res = false;
        try {
            this.Msg = con.EjecutaProcedurePostgre("ALMACEN.sp_elimianr_series_productos", new Object[]{Id.getIdGenerico()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("-10")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsitencia Inesperda\n"
                        + "No se realizo ningun proceso \n"
                        + "\nCodigo :" + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("-20")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "El nro de Seirie ya tiene \n"
                        + "operaciones realizadas \n"
                        + "\nCodigo : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("-30")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No puede ilimanar esta serie\n"
                        + "Ya ha sido facturada\n"
                        + "\nCodigo :" + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
            }

            if (res == true) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Consolidates each detail row through sp_consolidar_inv_inicial, keyed by column 14, and
     * stops at the first non-zero status. res starts true, so an empty model makes no calls, still
     * commits and sets OpRet to 1, and returns the previous Msg.
     */
    public String ConsolidarIvn_inicial(IdGuiaremision Id) {
        boolean res = true;
        try {
            for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                this.Msg = con.EjecutaProcedurePostgre("ALMACEN.sp_consolidar_inv_inicial", new Object[]{Id.getModelDetalle().getValueAt(i, 14)});
                if (Msg.equals("0")) {
                    res = true;
                } else {
                    // showMessageDialog is used here, as it needs no parent frame.
                    JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada");
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    break;
                }

            }
            if (res == true) {
                con.commit();
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;

    }

    /**
     * Updates warehouse balances for each row of the kardex model. Column 23 is parsed as an
     * Integer, columns 0 and 22 are passed unchanged, and columns 17 and 18 are parsed as Doubles.
     * The failure dialog shows the status code, and an empty model commits with no calls.
     */
    public String USP_ACTUALIZAR_SALDOS_ALMACEN(IdFacturacion Id) {
        boolean res = true;
        try {
            for (int i = 0; i < Id.getModeloKdx().getRowCount(); i++) {
                this.Msg = con.EjecutaProcedurePostgre("ALMACEN.USP_ACTUALIZAR_SALDOS_ALMACEN", new Object[]{Integer.valueOf(Id.getModeloKdx().getValueAt(i, 23).toString()),
                    Id.getModeloKdx().getValueAt(i, 0), Id.getModeloKdx().getValueAt(i, 22),
                    Double.valueOf(Id.getModeloKdx().getValueAt(i, 17).toString()), Double.valueOf(Id.getModeloKdx().getValueAt(i, 18).toString())});
                if (Msg.equals("0")) {
                    res = true;
                } else {
                    JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \n"
                            + "Codigo : " + Msg);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    break;
                }

            }
            if (res == true) {
                con.commit();
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;

    }

    /**
     * Returns the rows of the initial inventory view that match Iditem's condition. The return
     * value is computed before finally runs, so the model is already built when CerrarConexion
     * closes the connection.
     */
    public ListTableModel v_listar_inv_inicial(IdGuiaremision Iditem) {
        try {
            return con.EjecutaModelView("almacen.v_listar_ivn_incial", new Object[]{Iditem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Table-model form of the initial inventory report; RPT_LISTAR_INV_INICIAL_R runs the same
     * view and returns a ResultSet.
     */
    public ListTableModel RPT_LISTAR_INV_INICIAL(IdGuiaremision Iditem) {
        try {
            return con.EjecutaModelView("almacen.V_LISTAR_INV_INICIAL", new Object[]{Iditem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of the initial inventory report, filtered by the same condition.
     */
    public ResultSet RPT_LISTAR_INV_INICIAL_R(IdGuiaremision Iditem) {
        try {
            return con.ListarData("almacen.V_LISTAR_INV_INICIAL", new Object[]{Iditem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Returns the valued inventory view as a table model, filtered by Iditem's condition.
     */
    public ListTableModel RPT_LISTAR_VALORIZADO(IdGuiaremision Iditem) {
        try {
            return con.EjecutaModelView("almacen.v_listar_inv_valorizado", new Object[]{Iditem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of the valued inventory view.
     */
    public ResultSet RPT_LISTAR_VALORIZADO_R(IdGuiaremision Iditem) {
        try {
            return con.ListarData("almacen.v_listar_inv_valorizado", new Object[]{Iditem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Runs the average-cost kardex function through a ref cursor, passing the parameter array from
     * Id.getParams(), and returns the rows as a table model.
     */
    public ListTableModel kardex_valorizado_promedio(IdFacturacion Id) {
        try {
            return con.EjecutaRefCursor("func_kardex_valorizado_promedio_dinamicogeneral", Id.getParams());

        } catch (SQLException ex) {
            Logger.getLogger(clsFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /* REPORTE KARDEX ALMACENY STOCK*/
    public ResultSet kardex_valorizado_promedio_r(IdFacturacion Id) {
        // Same function as kardex_valorizado_promedio, returned as a ResultSet; there is no
        // finally block, so this method never calls CerrarConexion itself.
        try {
            return con.EjecutaRefCursor_resulset("func_kardex_valorizado_promedio_dinamicogeneral", Id.getParams());

        } catch (SQLException ex) {
            Logger.getLogger(clsFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Returns the high-rotation product function as a ResultSet. EjecutaRefCursor_resulset closes
     * the connection itself, and a CerrarConexion here would close the ResultSet it returns.
     */
    public ResultSet productos_alta_rotacion(IdFacturacion Id) {
        try {
            return con.EjecutaRefCursor_resulset("almacen.fun_productos_alta_rotacion", Id.getParams());

        } catch (SQLException ex) {
            Logger.getLogger(clsFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Lists products from almacen.v_listar_productos that match Id's condition.
     */
    public ListTableModel v_listar_productos(IdProducto Id) {
        try {
            return con.EjecutaModelView("almacen.v_listar_productos", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Lists prices and margins that match Id's condition.
     */
    public ListTableModel v_listar_precio_margenes(IdProducto Id) {
        try {
            return con.EjecutaModelView("almacen.v_listar_precio_margenes", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Lists inventory headers that match Id's condition.
     */
    public ListTableModel V_LISTAR_CAB_INVENTARIO(IdInventario Id) {
        try {
            return con.EjecutaModelView("almacen.V_LISTAR_CAB_INVENTARIO", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Lists the products of an initial inventory that match Id's condition.
     */
    public ListTableModel v_listar_prodc_inventario_inic(IdInventario Id) {
        try {
            return con.EjecutaModelView("almacen.v_listar_prodc_inventario_inic", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * ResultSet form of the warehouse product listing below, with the same condition.
     */
    public ResultSet v_listar_productos_almacen_r(IdInventario Id) {
        try {
            return con.ListarData("almacen.v_listar_productos_almacen", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Table-model form of the warehouse product listing.
     */
    public ListTableModel v_listar_productos_almacen(IdInventario Id) {
        try {
            return con.EjecutaModelView("almacen.v_listar_productos_almacen", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Lists warehouse stock from almacen.v_stok_almacen_motos, filtered by Id's condition.
     */
    public ListTableModel v_stok_almacen_motos(IdInventario Id) {
        try {
            return con.EjecutaModelView("almacen.v_stok_almacen_motos", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(clsInventarios.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Runs the average-cost kardex procedure through EjecutaKardex with the parameter array from
     * Iditem.getParams().
     */
    public ListTableModel ISP_kardex_valorado_COSTO_PROMEDIO(IdInventario Iditem) {
        try {
            return con.EjecutaKardex("almacen.ISP_kardex_valorado_COSTO_PROMEDIO", Iditem.getParams());

        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of the same kardex procedure, read through ListarDataKardex with the same
     * parameters.
     */
    public ResultSet ISP_kardex_valorado_COSTO_PROMEDIO_R(IdInventario Iditem) {
        try {
            return con.ListarDataKardex("almacen.ISP_kardex_valorado_COSTO_PROMEDIO", Iditem.getParams());

        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

}

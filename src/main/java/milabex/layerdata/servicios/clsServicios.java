/*
 * Saves and queries service records through stored procedures and views, all reached over one
 * DataSet connection, and reports most failures in JOptionPane dialogs. Most save methods call one
 * or more procedures in turn and check each status reply, where a leading "0" means success. They
 * roll back and stop at the first failure, call commit once after every step has passed, and then
 * set OpRet to 1 on the request object. The larger flows chain client, service header, detail
 * lines, inventory, works, sales order and credit installments, feeding keys parsed from one reply
 * into the next call. List methods return a table model or ResultSet, or null after logging an
 * SQLException.
 */
package milabex.layerdata.servicios;

import milabex.layerdata.almacen.clsGuiaremision;
import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.ventas.clsFacturacion;
import milabex.layeridentidad.compras.IdSeriesProductos;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.creditos.IdCreditos;
import milabex.layeridentidad.servicios.IdServicios;
import milabex.layeridentidad.ventas.IdDetalle;
import milabex.layeridentidad.ventas.IdPedidos;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

/**
 * Holds a single DataSet that the constructor connects and that every method uses. The public Msg
 * field keeps the last procedure reply or exception message. The String-returning save methods
 * return it, and the array-returning NORT_SERVICIOS methods build their own result arrays instead.
 */
public class clsServicios {

    /**
     * The String-returning save methods overwrite this on every call. After a multi-step save it
     * holds the reply of the last procedure reached, so the caller gets the code of the step that
     * failed, or the final success reply. Because it is an instance field, the value is still
     * readable after the method has returned.
     */
    public String Msg = null;
    /**
     * Every procedure call, view query, commit and rollback in this class goes through this one
     * object. The steps of a multi-step save therefore share it and are ended together by a single
     * commit or rollback call on it.
     */
    DataSet con;
    /**
     * Key of the sales order tied to a service. The order step of GrabarServicio and
     * GrabarServicio_cliente sets it, then passes it to the order-link, order-line and receivables
     * procedures. It is an instance field, so it still holds the last order key after the call
     * ends.
     */
    private String idcod_pedido;
    /**
     * Gutil helper with two uses here. ConvertToArray turns the Object reply of the NORT_SERVICIOS
     * procedures into a String array that can be indexed. QuitarFormatNumer is applied to
     * displayed numeric cells before they are parsed as Double.
     */
    Gutil format = new Gutil();

    /**
     * Loads user, password, URL and driver from the Conexion constants and then connects, so
     * building an instance opens the connection. setDatos runs before Conectarse so the connection
     * data is in place. No other method in this class calls Conectarse.
     */
    public clsServicios() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Annuls a service through NORT_SERVICIOS.ISP_ANULAR_SERVICIO, with arguments built by
     * Id.toAnularServicio(). On success it commits, sets OpRet to 1 and returns {"ok"}. On any
     * other reply it rolls back and returns the converted reply array, so element 0 carries the
     * procedure's own code. On SQLException it returns a one-element array holding the exception
     * message.
     */
    public Object[] toAnularServicio(IdServicios Id) {
        boolean res = true;
        String[] result = null;
        try {
            Object obj = null;
            // The procedure reply arrives as a plain Object and is converted to a String array by
            // format.ConvertToArray, so that element 0 can be read as the status and later
            // elements as data.
            obj = con.EjecutaProcedurePostgre("NORT_SERVICIOS.ISP_ANULAR_SERVICIO", Id.toAnularServicio());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                // A null reply is replaced by the one-element array {"I-00"}. Its first element is
                // not "0", so it takes the rollback path and reaches the caller as the result.
                result = new String[]{"I-00"};
            }
            // Only an exact "0" in element 0 counts as success. For example, a reply converted to
            // {"0"} commits, while {"-1", "text"} is rolled back and returned unchanged.
            if (result[0].equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            // Commit comes only after the status check, so nothing is committed when the procedure
            // reports a failure. The reply array is then replaced by {"ok"} and OpRet 1 is set on
            // Id as the success mark.
            if (res) {
                con.commit();
                result = new String[]{"ok"};
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class.getName()).log(Level.SEVERE, null, ex);
            return result;

        } finally {
            // CerrarConexion runs on every exit, including after the branches that have already
            // called it, so the method always ends with a close call on the shared DataSet.
            con.CerrarConexion();

        }
        return result;
    }

    /**
     * Deletes one service detail line through NORT_SERVICIOS.ISP_ELIMINAR_REGISTRO, with arguments
     * from Id.toEliminarDetServicio(Ids). Reply handling is the same as in toAnularServicio:
     * {"ok"} with commit and OpRet 1 on a "0" reply, the rolled-back reply array otherwise, and
     * the exception message on SQLException.
     */
    public Object[] eliminarItemServicio(IdServicios Id, IdDetalle Ids) {
        boolean res = true;
        String[] result = null;
        try {
            Object obj = null;
            obj = con.EjecutaProcedurePostgre("NORT_SERVICIOS.ISP_ELIMINAR_REGISTRO", Id.toEliminarDetServicio(Ids));
            // A null reply becomes {"I-00"}, which fails the "0" test below and is returned as the
            // result after the rollback.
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
            }
            // Success commits this single deletion and replaces the reply array with {"ok"}.
            if (res) {
                con.commit();
                result = new String[]{"ok"};
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class.getName()).log(Level.SEVERE, null, ex);
            return result;

        } finally {
            con.CerrarConexion();

        }
        return result;
    }

    /**
     * Saves one detail line through NORT_SERVICIOS.ISP_DET_SERVICIO, the same procedure
     * garbarServicio calls for each detail row. A line saved here therefore goes through the same
     * argument builder, toSaveDetServicio. Reply handling matches toAnularServicio.
     */
    public Object[] grabarItemServicio(IdServicios Id, IdDetalle Ids) {
        boolean res = true;
        String[] result = null;
        try {
            Object obj = null;
            obj = con.EjecutaProcedurePostgre("NORT_SERVICIOS.ISP_DET_SERVICIO", Id.toSaveDetServicio(Ids));
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // Element 0 equal to "0" is the only success case; any other code, including the
            // substitute "I-00" for a null reply, rolls back.
            if (result[0].equals("0")) {
                res = true;

            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();

            }
            // The single call is committed on its own here, unlike inside garbarServicio, where
            // the same procedure's lines wait for the final commit of the whole chain.
            if (res) {
                con.commit();
                result = new String[]{"ok"};
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class.getName()).log(Level.SEVERE, null, ex);
            return result;

        } finally {
            con.CerrarConexion();

        }
        return result;
    }

    /**
     * Marks a service as delivered through NORT_SERVICIOS.ISP_ENTREGAR_SERVICIO, with arguments
     * from Id.toEntregarservicio(). IdCodServicio and IdCodTienda are declared but never assigned
     * in this method, so a success returns {"ok", null, null}, the same three-element shape
     * garbarServicio returns. Failures return the rolled-back reply array or the exception
     * message.
     */
    public Object[] garbarEntregaServicio(IdServicios Id) {
        boolean res = true;
        String[] result = null;
        String IdCodServicio = null;
        String IdCodTienda = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("NORT_SERVICIOS.ISP_ENTREGAR_SERVICIO", Id.toEntregarservicio());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // A reply whose element 0 is not "0" rolls back and is kept as the result, so the
            // caller can read the procedure's code from element 0.
            if (result[0].equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                // Both key slots are still null at this point, because nothing in this method
                // assigns them.
                result = new String[]{"ok", IdCodServicio, IdCodTienda};
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class.getName()).log(Level.SEVERE, null, ex);
            return result;

        } finally {
            con.CerrarConexion();

        }
        return result;
    }

    /**
     * Saves a full service in NORT_SERVICIOS by chaining five single calls and then one call per
     * detail row and one per work row: company contact, service header, product series,
     * service-series link, client contact, detail lines, works. Each step runs only when the
     * previous reply's element 0 is "0", and the first other reply rolls back and ends the chain.
     * With Op 1 the new service and store keys come from the header reply; with another Op they
     * are read from Id. Success returns {"ok", service key, store key}.
     */
    public Object[] garbarServicio(IdServicios Id, IdSeriesProductos Ids) {
        boolean res = true;
        String[] result = null;
        String IdCodServicio = null;
        String IdCodTienda = null;
        Object obj = null;
        try {
            // The company contact is saved first because its reply supplies a user code in element
            // 1. That code is stored on Id with setCod_usuario before any later argument builder
            // is called.
            obj = con.EjecutaProcedurePostgre("NORT_SERVICIOS.ISP_GRABAR_contacto_emp_SERV", Id.toSaveContacto());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            if (result[0].equals("0")) {
                // For example, a contact reply converted to {"0", "U7"} sets the user code to "U7"
                // on Id.
                Id.setCod_usuario(result[1]);
                // The header call builds its arguments from Id after the user code has been set,
                // so it sees the value returned by the contact step.
                obj = con.EjecutaProcedurePostgre("NORT_SERVICIOS.ISP_GRABAR_SERVICIOS", Id.toGrabarservicio());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    // With Op 1 the header reply carries the new service key in element 1 and the
                    // store key in element 2. For example, {"0", "15", "3"} gives IdCodServicio
                    // "15" and IdCodTienda "3". They stay in locals until the series step
                    // succeeds.
                    if (Id.getOp() == 1) {
                        IdCodServicio = result[1];
                        IdCodTienda = result[2];
                    }
                    // The series step receives the IdSeriesProductos argument. Its arguments are
                    // built before Id holds the new keys, which are copied onto Id only after this
                    // reply.
                    obj = con.EjecutaProcedurePostgre("NORT_SERVICIOS.ISP_SERIES_SERVICIOS", Id.toSaveSerieProducto(Ids));
                    if (obj != null) {
                        result = format.ConvertToArray(obj);
                    } else {
                        result = new String[]{"I-00"};
                    }

                    if (result[0].equals("0")) {

                        // With Op 1, the new service and store keys and the series key from
                        // element 1 of this reply go onto Id, so the later argument builders see
                        // them. With another Op, the locals are filled from Id instead, which is
                        // what lets the returned array carry keys in both cases.
                        if (Id.getOp() == 1) {
                            Id.setIdservicio(IdCodServicio);
                            Id.setIdTienda(IdCodTienda);
                            Id.setIdSerie(result[1]);
                        } else {
                            IdCodServicio = Id.getIdservicio();
                            IdCodTienda = Id.getIdTienda();
                        }
                        // Links the service to the product series, using the keys now on Id; a
                        // non-"0" reply rolls back through the matching else branch further down.
                        obj = con.EjecutaProcedurePostgre("NORT_SERVICIOS.ISP_SERVICIO_SERIES_PROD", Id.toSaveSeries_prodServicio());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }

                        if (result[0].equals("0")) {

                            // Saves the client contact for the service. This is the last single
                            // step before the per-row loops.
                            obj = con.EjecutaProcedurePostgre("NORT_SERVICIOS.ISP_GRABAR_CONTACTO_CIENTE", Id.toSaveContacto_Cliente());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0")) {
                                // An empty detail table counts as a failure. The matching else
                                // branch rolls back without a dialog, so a service cannot be saved
                                // here without at least one line.
                                if (Id.getModelDetalle().getRowCount() > 0) {
                                    for (int i = 0; i < Id.getModelDetalle().getRowCount(); i++) {
                                        // Under Op 1 the keys are put back on Id for every row,
                                        // since the loop sets other fields on the same object
                                        // before each toSaveDetServicio call.
                                        if (Id.getOp() == 1) {
                                            Id.setIdservicio(IdCodServicio);
                                            Id.setIdTienda(IdCodTienda);
                                        }
                                        // Detail columns used per row: 10 item, 1 product, 2
                                        // almacen, 5 quantity, 6 list, 7 price, 8 IGV amount, 11
                                        // IGV percent, 17 discount, 15 subtotal, 16 gross amount,
                                        // 9 total, 14 state, 20 unit, 21 price type, 22 price
                                        // list, 27 line state and 28 staff. Any change to the
                                        // table layout must keep these indexes in step.
                                        Id.setItem(Id.getModelDetalle().getValueAt(i, 10).toString());
                                        IdDetalle IdD = new IdDetalle();
                                        // Quantity is parsed straight from column 5, while the
                                        // money and percent columns go through
                                        // format.QuitarFormatNumer before Double.valueOf. A cell
                                        // that still does not parse throws NumberFormatException.
                                        IdD.setCantidad(Double.valueOf(Id.getModelDetalle().getValueAt(i, 5).toString()));
                                        IdD.setPrecio(Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 7).toString())));
                                        IdD.setVal_igv(Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 8).toString())));
                                        IdD.setPorcent_igv(Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 11).toString())));
                                        IdD.setDescuento(Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 17).toString())));
                                        IdD.setSubTotal(Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 15).toString())));
                                        IdD.setTotal(Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 9).toString())));
                                        // Boolean.valueOf returns true only for the text "true" in
                                        // any letter case. Any other cell text, such as "1" or
                                        // "si", gives false.
                                        IdD.setEstate(Boolean.valueOf(Id.getModelDetalle().getValueAt(i, 14).toString()));
                                        IdD.setIdProducto(Id.getModelDetalle().getValueAt(i, 1).toString());
                                        IdD.setIdUnimed(Id.getModelDetalle().getValueAt(i, 20).toString());
                                        IdD.setIdtipos_precio(Id.getModelDetalle().getValueAt(i, 21).toString());
                                        IdD.setIdlistaprecios(Integer.valueOf(Id.getModelDetalle().getValueAt(i, 22).toString()));
                                        IdD.setIdpersonal(Id.getModelDetalle().getValueAt(i, 28).toString());
                                        // A line saved from this flow carries no invoice key; it
                                        // is set to null explicitly on the new IdDetalle.
                                        IdD.setIdfacturacion(null);
                                        IdD.setImporte_bruto(Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 16).toString())));
                                        // The store-house column must hold an integer string;
                                        // Integer.valueOf rejects anything else with
                                        // NumberFormatException.
                                        IdD.setIdalmacen(Integer.valueOf(Id.getModelDetalle().getValueAt(i, 2).toString()));

                                        // These four flags are set on Id, not on the line object,
                                        // and are overwritten for every row just before that row's
                                        // toSaveDetServicio call, so each call sees the current
                                        // row's flags.
                                        Id.setRepuesto(Boolean.valueOf(Id.getModelDetalle().getValueAt(i, 23).toString()));
                                        Id.setAccesorio(Boolean.valueOf(Id.getModelDetalle().getValueAt(i, 24).toString()));
                                        Id.setLubricante(Boolean.valueOf(Id.getModelDetalle().getValueAt(i, 25).toString()));
                                        Id.setServicio(Boolean.valueOf(Id.getModelDetalle().getValueAt(i, 26).toString()));

                                        IdD.setEstado_det(Id.getModelDetalle().getValueAt(i, 27).toString());
                                        IdD.setLista(Integer.valueOf(Id.getModelDetalle().getValueAt(i, 6).toString()));

                                        // Each row becomes one ISP_DET_SERVICIO call with the line
                                        // object built above and the keys on Id.
                                        obj = con.EjecutaProcedurePostgre("NORT_SERVICIOS.ISP_DET_SERVICIO", Id.toSaveDetServicio(IdD));
                                        if (obj != null) {
                                            result = format.ConvertToArray(obj);
                                        } else {
                                            result = new String[]{"I-00"};
                                        }
                                        // The first non-"0" line reply rolls back and breaks out
                                        // of the row loop with res false, which also skips the
                                        // works step below.
                                        if (result[0].equals("0")) {
                                            res = true;

                                        } else {
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            break;

                                        }
                                    }
                                    if (res) {
                                        // Works are required. An empty work table rolls back and
                                        // shows a dialog asking the user to select the works, even
                                        // when every line was saved.
                                        if (Id.getModelTrabajo().getRowCount() > 0) {
                                            for (int i = 0; i < Id.getModelTrabajo().getRowCount(); i++) {
                                                if (Id.getOp() == 1) {
                                                    Id.setIdservicio(IdCodServicio);
                                                    Id.setIdTienda(IdCodTienda);
                                                }
                                                // Work columns: 4 work key, 5 work-service key, 2
                                                // state. Observations are always sent as an empty
                                                // string.
                                                Id.setIdTrabajo(Id.getModelTrabajo().getValueAt(i, 4).toString());
                                                Id.setIdTrabServicio(Id.getModelTrabajo().getValueAt(i, 5).toString());
                                                Id.setObservaciones("");
                                                Id.setEstado(Id.getModelTrabajo().getValueAt(i, 2).toString());

                                                // One ISP_GRBAR_SERV_TRABAJO call per work row,
                                                // using the service keys placed on Id above.
                                                obj = con.EjecutaProcedurePostgre("NORT_SERVICIOS.ISP_GRBAR_SERV_TRABAJO", Id.toSaveServ_Trabajo());
                                                if (obj != null) {
                                                    result = format.ConvertToArray(obj);
                                                } else {
                                                    result = new String[]{"I-00"};
                                                }
                                                // Only the failure case is tested here; a "0" reply
                                                // leaves res true from the line loop and moves on to
                                                // the next work row.
                                                if (!result[0].equals("0")) {
                                                    res = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    break;
                                                }
                                            }
                                        } else {
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            JOptionPane.showMessageDialog(null, "SELECCIONE LOS TRABAJOS QUE DEBE DE REALIZAR", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                                        }

                                    }
                                } else {
                                    // Reached when the detail table has no rows: rollback with no
                                    // dialog, and the last reply array, from the client contact
                                    // step, stays as the result.
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                }
                            } else {

                                // Each of these else branches matches one earlier step of the
                                // chain. None of them shows a dialog, so the caller only gets the
                                // failing reply array as the result.
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                            }

                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    } else {
                        res = false;

                        con.rollback();
                        con.CerrarConexion();

                    }

                } else {
                    res = false;

                    con.rollback();
                    con.CerrarConexion();

                }

            } else {
                // The company contact rejection is the only procedure failure in this method shown
                // in a dialog. It shows element 1 of the reply when there is one, otherwise
                // element 0, which is "I-00" for a null reply.
                JOptionPane.showMessageDialog(null, result.length > 1 ? result[1] : result[0], "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            // res is true here only when every line and every work row was saved. One commit then
            // closes the chain, and the result becomes {"ok", service key, store key}.
            if (res) {
                con.commit();
                result = new String[]{"ok", IdCodServicio, IdCodTienda};
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            // An SQLException from any step rolls back the whole chain and returns the message as
            // a one-element array.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class.getName()).log(Level.SEVERE, null, ex);
            return result;

        } finally {
            con.CerrarConexion();

        }
        return result;
    }

    /**
     * Saves a component against a service detail through servicios.SP_GRABARCOMPONETE, with the
     * Op, generic key, name, quantity, detail, service, year, month and state from Id. The reply
     * string is returned as it is. "0" commits and sets OpRet to 1, while "-10", "-20" and "-30"
     * roll back and show a warning over parentComponent.
     */
    public String GrabarComponente(IdServicios Id, java.awt.Component parentComponent) {
        boolean res = false;
        try {

            Msg = con.EjecutaProcedurePostgre("servicios.SP_GRABARCOMPONETE", new Object[]{Id.getOp(), Id.getIdGenerico(), Id.getNombre(), Double.valueOf(Id.getCantidad()), Id.getIddetalle(), Id.getIdservicio(), Id.getAnio(), Id.getIdmes(), Id.getEstado()});

            // Only "0" leads to commit. A reply outside the four listed codes neither commits nor
            // shows a message, and the caller sees that reply in the returned string.
            if (Msg.equals("0")) {
                res = true;

            } else if (Msg.equals("-10")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(parentComponent, "Inconsistencia Inesperad \nIntente nuevamente", "Alerta", JOptionPane.WARNING_MESSAGE);

            } else if (Msg.equals("-20")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                // The "-20" message asks the user to select correctly when editing the detail;
                // "-30" states that no record exists and nothing was done.
                JOptionPane.showMessageDialog(parentComponent, "Seleccione Correctamente\nal editar el detalle", "Alerta", JOptionPane.WARNING_MESSAGE);

            } else if (Msg.equals("-30")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(parentComponent, "No se ha realizado ningun proceso\nNo existe el registro", "Alerta", JOptionPane.WARNING_MESSAGE);

            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            // On SQLException the exception message replaces the reply and is returned after
            // rollback and logging.
            Msg = ex.getMessage();

            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
        return Msg;
    }

    /**
     * Variant of GrabarServicio that first registers the client and its address from idC. It then
     * uses the returned client and address keys in the service header and the sales order, in
     * place of the client fields held on Id and IdP. The rest of the chain is the same: header,
     * detail lines with state, inventory and works, then, when Serv_garantia is "N", sales order,
     * order link, order lines and optional credit installments, all committed once at the end.
     */
    public String GrabarServicio_cliente(IdServicios Id, IdPedidos IdP, IdCreditos Idc, IdCliente idC, java.awt.Component parentComponent) {
        boolean res = false;
        // Keys of the last detail line handled in the loop. After a commit they are copied onto
        // Id, so Id ends up pointing at the last saved line. They stay empty strings if no row is
        // processed.
        String anio_det = "";
        String mes_det = "";
        String idserv_det = "";
        String iddet_serv = "";

        try {
            // Client step, using Id's Op. The reply is a status character followed by the client
            // code; for example, "0123" gives codcli "123". codcli is cut from the reply before
            // the status is checked.
            Msg = con.EjecutaProcedurePostgre("ventas.sp_operacionesClientes", new Object[]{Id.getOp(), idC.getNro_documento(), idC.getNombre(), idC.getIdruta(), idC.isEstate(), idC.getTelefono()
            });
            String codcli = Msg.substring(1, Msg.length());
            if (Msg.substring(0, 1).equals("0")) {
                // Address step, using the client route, the new client code and the address text.
                // Its reply has the same shape, and everything after the first character becomes
                // idDirClient for the header and the sales order.
                Msg = con.EjecutaProcedurePostgre("ventas.sp_registrarDireccionCliente_ped", new Object[]{Id.getOp(), idC.getIdruta(), codcli, idC.getDirCliente(), Id.getEstado()
                });
                String idDirClient = Msg.substring(1, Msg.length());
                if (Msg.substring(0, 1).equals("0")) {

                    // Header call: the same argument list as in GrabarServicio, except that route,
                    // client and address come from idC, codcli and idDirClient. Amounts arrive as
                    // strings and are parsed with Double.parseDouble, and priority and currency
                    // with Integer.valueOf, so an empty or malformed value throws
                    // NumberFormatException before the procedure runs.
                    Msg = con.EjecutaProcedurePostgre("servicios.sp_grabarservicios", new Object[]{
                        Id.getOp(), Id.getIdservicio(), Id.getSeriedoc(), Id.getNumero(), Id.getFecha(), Id.getGaratia(), Id.getEstado(), Id.getIdtipo_servicio(), Id.getIdpersonal(), Id.getIdtipodoc(), Integer.valueOf(Id.getIdprioridad()), Double.parseDouble(Id.getSubtotal()), Double.parseDouble(Id.getIgv()), Double.parseDouble(Id.getTotal()), Id.getIdestado(),
                        idC.getIdruta(), codcli, Double.parseDouble(Id.getAcuenta()), idDirClient, Id.getAnio_serv(), Id.getIdmeses_serv(), Id.getAnulado(), Id.getIdcita(), Id.getIdtienda_cita(), Id.getIdtienda(), Integer.valueOf(Id.getIddivisa()),
                        Id.getIdtipocambio(), Double.parseDouble(Id.getM_o_revision()), Double.parseDouble(Id.getM_o_mecanica()), Double.parseDouble(Id.getServ_tercer()), Double.parseDouble(Id.getOtros_m_o()), Double.parseDouble(Id.getTot_aacesorios()),
                        Double.parseDouble(Id.getTot_repuestos()), Double.parseDouble(Id.getTot_lubircante()), Double.parseDouble(Id.getTot_otros()), Id.getUsuario_encargado(), Id.getDni_usuario(), Id.getTlf_usuario()
                    });
                    String anio;
                    String mes;
                    String idserv;
                    if (Id.getOp() == 1 && Msg.startsWith("0")) {
                        // With Op 1 the header reply has the form "0<anio>;<mes>[<idserv>". For
                        // example, "07;3[15" gives anio "7", mes "3" and idserv "15". It is parsed
                        // only when the reply starts with "0"; an error reply takes the else
                        // branch and is handled by the status check below. For any other Op, the
                        // keys already on Id are reused.
                        anio = Msg.substring(1, Msg.indexOf(";"));
                        mes = Msg.substring(Msg.indexOf(";") + 1, Msg.indexOf("["));
                        idserv = Msg.substring(Msg.indexOf("[") + 1, Msg.length());
 System.err.println("Cod retorna"+Msg);
                    } else {
                        anio = Id.getAnio_serv();
                        mes = Id.getIdmeses_serv();
                        idserv = Id.getIdservicio();
                    }
                    // The header status is checked only after the keys have been chosen. A reply
                    // whose first character is not "0" goes to the final else of this branch,
                    // which rolls back and shows the code.
                    if (Msg.substring(0, 1).equalsIgnoreCase("0")) {

                        // With an empty detail table, res keeps its initial false, so the sales
                        // order and commit steps below are skipped.
                        if (Id.getDetalle().getRowCount() > 0) {
                            // The label lets the inventory and works loops nested in the row loop
                            // stop the whole row loop on failure; a plain break there would only
                            // leave the inner loop.
                            detalles:
                            for (int i = 0; i < Id.getDetalle().getRowCount(); i++) {
                                // Line arguments come from fixed Detalle columns, and the trailing
                                // comments give the parameter position. Column 4 also decides the
                                // path below: "A" means the keys are read from the reply, and any
                                // other value means they are already held in columns 21 to 24.
                                Msg = con.EjecutaProcedurePostgre("servicios.SP_GRABAR_DETALLE_SERVICIOS", new Object[]{
                                    Id.getOp(), anio, mes, idserv, // 3
                                    Id.getDetalle().getValueAt(i, 23).toString(), //4
                                    Id.getDetalle().getValueAt(i, 1), //5
                                    null,
                                    Id.getDetalle().getValueAt(i, 6), //7 cantidad
                                    Integer.valueOf(Id.getDetalle().getValueAt(i, 16).toString()), //8 
                                    null,
                                    Id.getDetalle().getValueAt(i, 1), //10
                                    Id.getDetalle().getValueAt(i, 5), //11
                                    Id.getDetalle().getValueAt(i, 7), //12
                                    Id.getDetalle().getValueAt(i, 8), //13
                                    null, //14
                                    Id.getDetalle().getValueAt(i, 4), //15
                                    Id.getDetalle().getValueAt(i, 11), //16
                                    Id.getDetalle().getValueAt(i, 12), //17
                                    Id.getDetalle().getValueAt(i, 13), //18
                                    Id.getDetalle().getValueAt(i, 14), //19
                                    Id.getDetalle().getValueAt(i, 15), //20
                                    Id.getDetalle().getValueAt(i, 19), //21
                                    Double.valueOf(Id.getDetalle().getValueAt(i, 3).toString()), //22
                                    null,
                                    Id.getDetalle().getValueAt(i, 2), //24
                                    null,
                                    Id.getDetalle().getValueAt(i, 9), //26
                                    Id.getDetalle().getValueAt(i, 20), //27
                                    Id.getDetalle().getValueAt(i, 10).toString(), //28
                                    Id.getDetalle().getValueAt(i, 25).toString(), //29
                                    Integer.valueOf(Id.getDetalle().getValueAt(i, 26).toString()), //30 
                                    Id.getDetalle().getValueAt(i, 27).toString(), //31
                                    Id.getDetalle().getValueAt(i, 28).toString(), //32
                                    Id.getDetalle().getValueAt(i, 29).toString() //33
                                });

                                // For an "A" row, the reply adds the detail key after "(". For
                                // example, "07;3[15(2" gives anio_det "7", mes_det "3", idserv_det
                                // "15" and iddet_serv "2".
                                if (Id.getDetalle().getValueAt(i, 4).toString().equalsIgnoreCase("A")) {
                                    anio_det = Msg.substring(1, Msg.indexOf(";"));
                                    mes_det = Msg.substring(Msg.indexOf(";") + 1, Msg.indexOf("["));
                                    idserv_det = Msg.substring(Msg.indexOf("[") + 1, Msg.indexOf("("));
                                    iddet_serv = Msg.substring(Msg.indexOf("(") + 1, Msg.length());
                                } else {
                                    // Other rows take their keys from the table: 21 year, 22
                                    // month, 23 detail key and 24 service key. Column 23 is also
                                    // the fourth argument of the line call above.
                                    anio_det = Id.getDetalle().getValueAt(i, 21).toString();
                                    mes_det = Id.getDetalle().getValueAt(i, 22).toString();
                                    iddet_serv = Id.getDetalle().getValueAt(i, 23).toString();
                                    idserv_det = Id.getDetalle().getValueAt(i, 24).toString();
                                }
                                // The state sent to the line-state procedure follows column 4: "A"
                                // stays "A", and any other value is sent as "E".
                                String estado = "";
                                if (Id.getDetalle().getValueAt(i, 4).toString().equalsIgnoreCase("A")) {
                                    estado = "A";
                                } else {
                                    estado = "E";
                                }
                                // The line reply is judged by its first character. A failure rolls
                                // back, shows the code and leaves the row loop.
                                if (Msg.substring(0, 1).equals("0")) {

                                    // Line-state step: records Id's state id for the line keys
                                    // chosen above, with the user and a fixed "N" as the last
                                    // argument. Replies "-3", "-4" and any other non-"0" reply
                                    // each roll back, show a dialog and stop the row loop.
                                    Msg = con.EjecutaProcedurePostgre("servicios.sp_grabar_Est_Det_servios", new Object[]{Id.getIdestado(), estado, iddet_serv, idserv_det, anio_det, mes_det, Id.getIdusuario(), "N"});
                                    if (Msg.substring(0, 1).equalsIgnoreCase("0")) {
                                        // The inventory and works tables are not tied to a row.
                                        // Every detail line sends all rows of both tables, keyed
                                        // by that line's detail and service keys.
                                        if (Id.getModelInvt().getRowCount() > 0) {
                                            for (int j = 0; j < Id.getModelInvt().getRowCount(); j++) {
                                                // Inventory columns 4, 5 and 2 are followed by three
                                                // empty strings. Reply "0" sets res true, and "-5"
                                                // rolls back and stops every loop through the label.
                                                // Any other reply leaves res as it was and moves on
                                                // to the next inventory row.
                                                Msg = con.EjecutaProcedurePostgre("servicios.sp_grabar_inventario", new Object[]{Id.getModelInvt().getValueAt(j, 4).toString(), idserv_det, iddet_serv, anio_det, mes_det, Id.getModelInvt().getValueAt(j, 5).toString(), Id.getModelInvt().getValueAt(j, 2).toString(), "", "", ""});
                                                if (Msg.equalsIgnoreCase("0")) {
                                                    res = true;
                                                } else if (Msg.equalsIgnoreCase("-5")) {
                                                    res = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    JOptionPane.showMessageDialog(parentComponent, "inconsistencia inesperada \nal registrar inventario del servicio", "Alerta", JOptionPane.WARNING_MESSAGE);
                                                    break detalles;
                                                }
                                            }
                                        } else {
                                            // A detail line with no inventory rows counts as
                                            // success for this part.
                                            res = true;
                                        }
                                        //--Guardan los trabajo especificos ------------------
                                        if (Id.getModelTrabajo().getRowCount() > 0) {
                                            // Works columns 4, 5 and 2 are sent with the line
                                            // keys. Reply "0" sets res true, and "6" rolls back
                                            // and stops every loop through the label. Other
                                            // replies leave res unchanged.
                                            for (int j = 0; j < Id.getModelTrabajo().getRowCount(); j++) {
                                                Msg = con.EjecutaProcedurePostgre("servicios.SP_GRABAR_TRABAJOS", new Object[]{idserv_det, iddet_serv, anio_det, mes_det, Id.getModelTrabajo().getValueAt(j, 4).toString(), Id.getModelTrabajo().getValueAt(j, 5).toString(), Id.getModelTrabajo().getValueAt(j, 2).toString()});

                                                if (Msg.equalsIgnoreCase("0")) {
                                                    res = true;
                                                } else if (Msg.equalsIgnoreCase("6")) {
                                                    res = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    JOptionPane.showMessageDialog(parentComponent, "Inconsistencia Inesperad al \nAsignar  trabajos especificos", "Alerta", JOptionPane.WARNING_MESSAGE);
                                                    break detalles;
                                                }
                                            }
                                        } else {
                                            // An empty works table is accepted here and leaves res
                                            // true, unlike in garbarServicio, which rolls back in
                                            // that case.
                                            res = true;
                                        }
                                    } else if (Msg.equalsIgnoreCase("-3")) {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        JOptionPane.showMessageDialog(parentComponent, "Ya estado seleccionado\nya esta asociado al servicio " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
                                        // This break leaves the row loop directly, because the
                                        // branch is not inside an inner loop; the label is not
                                        // needed here.
                                        break;

                                    } else if (Msg.equalsIgnoreCase("-4")) {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        JOptionPane.showMessageDialog(parentComponent, "Inconsitencia Inesperada\nal registar al Habilitar el estado del servicio \n\nCodigo : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
                                        break;
                                    } else {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        JOptionPane.showMessageDialog(parentComponent, "Inconsitencia Inesperada\nal registar al Habilitar el estado del servicio \n\nCodigo : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
                                        break;
                                    }

                                } else {
                                    con.rollback();
                                    con.CerrarConexion();
                                    res = false;
                                    JOptionPane.showMessageDialog(parentComponent, "Inconsitencia Inesperada\nal registar el detalle del servicio \n\nCodigo : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
                                    break;
                                }
                            }
                        }

                        // res is true here only when the row loop ran at least once and finished
                        // without taking a rollback branch.
                        if (res) {
                            System.err.println("SERVICIO POR GARANTIA : " + Id.getServ_garantia());
                            // A sales order is created only when getServ_garantia() is "N" in
                            // either case. Any other value skips the order part, keeps res true,
                            // and the service alone is committed.
                            if (Id.getServ_garantia().equalsIgnoreCase("N")) {

                                // Order header: arguments come from IdP, except route, client and
                                // address, which are the values registered at the start of this
                                // method.
                                Msg = con.EjecutaProcedurePostgre("VENTAS.SP_GUARDA_CAB_PEDIDO", new Object[]{IdP.getOp(), IdP.getIdpedido(), IdP.getSerie(), IdP.getFecha_emision(), IdP.getDate_act(), IdP.getEstado(),
                                    IdP.getIdtipventa(), IdP.getIdusuario(), IdP.getFecha_culminacion(), IdP.getTot_dscto(), IdP.getImporte_bruto(), IdP.getSubtotal(), IdP.getIgv(), IdP.getTotal(), IdP.getNrocomprobante(),
                                    IdP.getIdcotizacion(), IdP.getIdTienda(), IdP.getIdDivisa(), IdP.getIdformapago(), IdP.getIdpersonal(), idC.getIdruta(), codcli, idDirClient, IdP.getDias_credito(), IdP.getStd_credito(),
                                    IdP.getIdigv(), IdP.getIdTipComprobante(), IdP.getGen_guia(), Integer.valueOf(IdP.getIdtransaccion()), IdP.isPendiente(), IdP.getMonto_adelanto(), IdP.getFec_ini_despacho(), IdP.getIdtipocambio()
                                });

                                // With Id's Op equal to 1, everything after the first character of
                                // the reply is the new order key; for example, "0345" gives "345".
                                // Otherwise the existing key on IdP is reused.
                                if (Id.getOp() == 1) {
                                    idcod_pedido = Msg.substring(1, Msg.length());
                                } else {
                                    idcod_pedido = IdP.getIdpedido();
                                }

                                if (Msg.substring(0, 1).equalsIgnoreCase("0")) {
                                    // Link step: ties the service keys from the header (idserv,
                                    // anio, mes) to the order, with Id's concept and order flag
                                    // and the order store. Only "0" continues to the order lines;
                                    // "-10", "-11" and "-12" roll back with a message.
                                    Msg = con.EjecutaProcedurePostgre("SERVICIOS.SP_GRABAR_SERVICIO_PEDIDO", new Object[]{Id.getOp(), idserv, anio, mes, idcod_pedido, Id.getIdConcepto(), IdP.getIdTienda(), Id.getServ_ped()});
                                    if (Msg.equalsIgnoreCase("0")) {

                                        // An empty order detail table skips the line loop and goes
                                        // straight to the credit step with res still true.
                                        if (IdP.getDetalle().getRowCount() > 0) {
                                            for (int i = 0; i < IdP.getDetalle().getRowCount(); i++) {
                                                // Each order line uses columns 25 (trimmed), 3, 29,
                                                // 28, 27 and 26, with fixed values 1, 0 and 1 in the
                                                // other positions. Column 3 is sent three times, and
                                                // only the last copy goes through
                                                // format.QuitarFormatNumer.
                                                Msg = con.EjecutaProcedurePostgre("VENTAS.SP_GUARDA_DET_PEDIDOS", new Object[]{
                                                    Id.getOp(), //1
                                                    idcod_pedido, //2
                                                    IdP.getDetalle().getValueAt(i, 25).toString().trim(), //3
                                                    1,//4
                                                    Double.parseDouble(IdP.getDetalle().getValueAt(i, 3).toString()), //5
                                                    0, 0,
                                                    Double.parseDouble(IdP.getDetalle().getValueAt(i, 3).toString()), //8
                                                    Double.parseDouble(format.QuitarFormatNumer(IdP.getDetalle().getValueAt(i, 3).toString())), //9
                                                    0, 0,
                                                    Integer.parseInt((IdP.getDetalle().getValueAt(i, 29).toString()).trim()),//12
                                                    1, //13
                                                    IdP.getDetalle().getValueAt(i, 28).toString(), //14
                                                    IdP.getDetalle().getValueAt(i, 27).toString(), //15
                                                    Integer.parseInt(IdP.getDetalle().getValueAt(i, 26).toString()), //16
                                                    IdP.getIdTienda()//17
                                                });
                                                if (Msg.equalsIgnoreCase("0")) {
                                                    res = true;
                                                } else if (Msg.startsWith("-50")) {// almacen invalido
                                                    con.rollback();
                                                    res = false;
                                                    con.CerrarConexion();
                                                    String alm = Msg.substring(3, Msg.length());
                                                    JOptionPane.showMessageDialog(parentComponent, "El almacen seleccionado :." + alm + "  \n " + "es invalido verifique que este \n correctamente Seleccionado", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                    break;

                                                } else if (Msg.startsWith("-51")) { //unidad de medida
                                                    con.rollback();
                                                    res = false;
                                                    con.CerrarConexion();
                                                    String unimed = Msg.substring(3, Msg.length());
                                                    JOptionPane.showMessageDialog(parentComponent, "La unidad de medida  del producto con el codigo :." + unimed.toUpperCase() + "  \n " + "es invalido verifique que este \n correctamente seleccionada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                    break;
                                                }

                                                else {
                                                    con.rollback();
                                                    res = false;
                                                    con.CerrarConexion();
                                                    String msgerror = Msg.substring(3, Msg.length());
                                                    JOptionPane.showMessageDialog(parentComponent, "A ocurrido un error la registrar el detalle de pedidos", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                    break;
                                                }
                                            }
                                        }

                                        if (res) {

                                            // The credit step runs only when Op5 is 1. Any other
                                            // Op5 value keeps res true and commits without
                                            // receivables.
                                            if (Id.getOp5() == 1) {
                                                // The receivables header takes the term values from
                                                // Idc plus the order key, the user and the order
                                                // currency. Its reply is a status character followed
                                                // by the new account key; for example, "045" gives
                                                // idCtas "45".
                                                Msg = con.EjecutaProcedurePostgre("creditos.sp_operaciones_ctas_xcobrar_pedidos_v", new Object[]{Idc.getIdcuenta_xcobrar()//1
                                                    , Idc.getFecha_emision()//2
                                                    , Idc.getFecha_caducidad()//3
                                                    , Idc.getMonto_cuota()//4
                                                    , Idc.getRecargo()//5
                                                    , Idc.getEstado()//6
                                                    , idcod_pedido//7  pedido
                                                    , Idc.getIdprocredito()//8
                                                    , Id.getIdusuario()//9
                                                    , Idc.getMeses_pago_interes()//10
                                                    , Idc.getIntervalo_cuotas()//11
                                                    , Idc.getPeriodo_pagos()//12
                                                    , Idc.getTasa_interes()//13
                                                    , Idc.getCapital()//14
                                                    , Idc.getImporte_mensual()//15
                                                    , Idc.getAmortizacion()//16
                                                    , IdP.getIdDivisa() // 17
                                                    , null
                                                });
                                                if (Msg.substring(0, 1).equalsIgnoreCase("0")) {

                                                    // Installment rows are required: an empty
                                                    // installment table rolls back without a dialog.
                                                    if (Idc.getModelCreditos().getRowCount() > 0) {
                                                        String idCtas = Msg.substring(1, Msg.length());
                                                        for (int i = 0; i < Idc.getModelCreditos().getRowCount(); i++) {
                                                            // Each installment row uses column 0 twice, once as
                                                            // text and once as an integer, column 7 as an
                                                            // integer, column 1 as text in two positions, and
                                                            // columns 2 to 6 as amounts after
                                                            // format.QuitarFormatNumer. The account key and the
                                                            // receivables issue date end the list.
                                                            Msg = con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_ventas", new Object[]{
                                                                Idc.getOp(), Idc.getModelCreditos().getValueAt(i, 0).toString(), "",
                                                                Integer.valueOf(Idc.getModelCreditos().getValueAt(i, 0).toString()), // nro cuota
                                                                Integer.parseInt(Idc.getModelCreditos().getValueAt(i, 7).toString()), // dias de interes 
                                                                Idc.getModelCreditos().getValueAt(i, 1).toString(), // fecha de caducidad 
                                                                Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 2).toString())),
                                                                Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 3).toString())),
                                                                Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 4).toString())),
                                                                Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 5).toString())),
                                                                Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 6).toString())),
                                                                0, "0", Id.getIdusuario(), Idc.getModelCreditos().getValueAt(i, 1).toString(), //fecha de registro
                                                                idCtas.toString(), //idcuenta x cobrar
                                                                Idc.getFecha_emision().toString()

                                                            });
                                                            // The installment reply is judged by its first
                                                            // character. The first failure shows a message,
                                                            // rolls back and stops the loop.
                                                            if (Msg.toString().substring(0, 1).equals("0")) {
                                                                res = true;
                                                            } else {
                                                                JOptionPane.showMessageDialog(parentComponent, "A ocurrido un error al \nmomento de registra las cuentas por cobrar", "Información", JOptionPane.WARNING_MESSAGE);
                                                                res = false;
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

                                                } else {
                                                    // "-409" and every other receivables header failure
                                                    // both roll back; they differ only in the message
                                                    // shown.
                                                    if (Msg.equals("-409")) {
                                                        res = false;
                                                        con.rollback();
                                                        con.CerrarConexion();
                                                        JOptionPane.showMessageDialog(parentComponent, "A ocurrido un error al \nmomento de registra las cuentas por Cobrar", "Información", JOptionPane.WARNING_MESSAGE);
                                                    } else {
                                                        res = false;
                                                        con.rollback();
                                                        con.CerrarConexion();
                                                        JOptionPane.showMessageDialog(parentComponent, "Incosistencia Inesperada \nIntente Nuevamante", "Información", JOptionPane.WARNING_MESSAGE);
                                                    }
                                                }
                                            } else {
                                                res = true;
                                            }
                                        }
                                    } else if (Msg.equals("-10")) {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        JOptionPane.showMessageDialog(parentComponent, "Incosistencia Inesperada \nIntente Nuevamante", "Información", JOptionPane.WARNING_MESSAGE);
                                    } else if (Msg.equals("-11")) {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        JOptionPane.showMessageDialog(parentComponent, "No existe el pedido de servicio(PEDIDO-SERVICIO)", "Información", JOptionPane.WARNING_MESSAGE);
                                    } else if (Msg.equals("-12")) {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        JOptionPane.showMessageDialog(parentComponent, "NO EXISTE EL SERVICIO(PEDIDO-SERVICIO)", "Información", JOptionPane.WARNING_MESSAGE);
                                    }
                                } else {
                                    // Order header failures are told apart by exact code. Each of
                                    // them, and any other reply, rolls back with a message that
                                    // includes the code.
                                    if (Msg.equalsIgnoreCase("10")) {
                                        res = false;
                                        JOptionPane.showMessageDialog(parentComponent, "A OCURRIDO UN ERROR \nAL REGISTRAR LA CABECERA DE COMPRA \n\n"
                                                + " CODIGO DE ERROR :" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                        con.rollback();
                                        con.CerrarConexion();
                                    } else if (Msg.equalsIgnoreCase("-101")) {
                                        res = false;
                                        JOptionPane.showMessageDialog(parentComponent, "A OCURRIDO UN ERROR \nEL NRO DE PEDIDO NO EXISTE :"
                                                + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                        con.rollback();
                                        con.CerrarConexion();
                                    } else if (Msg.equalsIgnoreCase("-102")) {
                                        // The "-102" message says no update was made because the
                                        // service already has cash movements.
                                        res = false;
                                        JOptionPane.showMessageDialog(parentComponent, " NO SE HA REALIZADO NINGUNA ACTUALIZACION\n"
                                                + " DEBIDO A QUE EL SERVICIO YA TIENE MOVIMIENTOS DE CAJA \n\n"
                                                + " Codigo  :" + Msg, "Información", JOptionPane.ERROR_MESSAGE);
                                        con.rollback();
                                        con.CerrarConexion();
                                    } else if (Msg.equalsIgnoreCase("-108")) {
                                        res = false;
                                        JOptionPane.showMessageDialog(parentComponent, "A ocurrido una Incosistencia al Seleccionar el Cliente Intente Nuevamente\n"
                                                + " Codigo  :" + Msg, "Alerta", JOptionPane.INFORMATION_MESSAGE);
                                        con.rollback();
                                        con.CerrarConexion();
                                    } else {
                                        res = false;
                                        JOptionPane.showMessageDialog(parentComponent, "A OCURRIDO UN ERROR \nAL REGISTRAR LA CABECERA DEL PEDIDO \n\n"
                                                + " CODIGO DE ERROR :" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                        con.rollback();
                                        con.CerrarConexion();
                                    }

                                }
                            }
                        }

                    } else {
                        // Service header rejected: rollback, and a dialog shows the reply code.
                        res = false;

                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(parentComponent, "incositencia Inesperada\nNo se realizo ningun proceso \n\nCodigo :" + Msg, "Alerta", JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    // Address step rejected: no later step runs, and the dialog includes the
                    // reply.
                    res = false;
                    JOptionPane.showMessageDialog(parentComponent, "A OCURRIDO UN ERROR \n"
                            + "AL REGISTRAR AL MOMENTO DE REGISTRAR CLIENTES\nNO SE HA REALIZADO NINGUN PROCESO :" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                    con.rollback();
                    con.CerrarConexion();
                }
            } else {
                // Client step rejected: the first step failed, so the method rolls back and shows
                // the reply.
                res = false;
                JOptionPane.showMessageDialog(parentComponent, "A OCURRIDO UN ERROR \n"
                        + " AL MOMENTO DE REGISTRAR CLIENTES\nNO SE HA REALIZADO NINGUN PROCESO :" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                con.rollback();
                con.CerrarConexion();
            }

            // On success, the keys of the last processed detail line are written back to Id, and
            // idserv_det becomes the service key. OpRet 1 marks the success.
            if (res == true) {
                con.commit();
                Id.setAnio(anio_det);
                Id.setIdmes(mes_det);
                Id.setIddetalle(iddet_serv);
                Id.setIdservicio(idserv_det);
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            // An SQLException from any step rolls back the chain, and its message becomes the
            // return value.
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class
                    .getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }

        return Msg;
    }

    /**
     * Saves a service header, its detail lines with state, inventory and works, and, when
     * Serv_garantia is "N", a sales order with lines and optional credit installments, all ended
     * by one commit. The client, route and address come from Id for the header and from IdP for
     * the order. Each reply is checked before the next step, and the first failure rolls back,
     * usually with a dialog. The return value is the last reply reached or the exception message.
     */
    public String GrabarServicio(IdServicios Id, IdPedidos IdP, IdCreditos Idc, java.awt.Component parentComponent) {
        boolean res = false;
        String anio_det = "";
        String mes_det = "";
        String idserv_det = "";
        String iddet_serv = "";

        try {
            // Numeric fields arrive as strings and are converted here. Double.parseDouble and
            // Integer.valueOf throw NumberFormatException on an empty or malformed value before
            // any procedure runs.
            Msg = con.EjecutaProcedurePostgre("servicios.sp_grabarservicios", new Object[]{
                Id.getOp(), Id.getIdservicio(), Id.getSeriedoc(), Id.getNumero(), Id.getFecha(), Id.getGaratia(), Id.getEstado(), Id.getIdtipo_servicio(), Id.getIdpersonal(), Id.getIdtipodoc(), Integer.valueOf(Id.getIdprioridad()), Double.parseDouble(Id.getSubtotal()), Double.parseDouble(Id.getIgv()), Double.parseDouble(Id.getTotal()), Id.getIdestado(),
                Id.getIdruta(), Id.getIdcliente(), Double.parseDouble(Id.getAcuenta()), Id.getIddircliente(), Id.getAnio_serv(), Id.getIdmeses_serv(), Id.getAnulado(), Id.getIdcita(), Id.getIdtienda_cita(), Id.getIdtienda(), Integer.valueOf(Id.getIddivisa()), Id.getIdtipocambio(), Double.parseDouble(Id.getM_o_revision()), Double.parseDouble(Id.getM_o_mecanica()),
                Double.parseDouble(Id.getServ_tercer()), Double.parseDouble(Id.getOtros_m_o()), Double.parseDouble(Id.getTot_aacesorios()), Double.parseDouble(Id.getTot_repuestos()), Double.parseDouble(Id.getTot_lubircante()), Double.parseDouble(Id.getTot_otros()), Id.getUsuario_encargado(), Id.getDni_usuario(), Id.getTlf_usuario()
            });

            String anio;
            String mes;
            String idserv;
            if (Id.getOp() == 1 && Msg.startsWith("0")) {
                // Same header reply format as in GrabarServicio_cliente: with Op 1, "07;3[15"
                // gives anio "7", mes "3" and idserv "15". It is parsed only when the reply
                // starts with "0"; an error reply is handled by the status check. Other Op
                // values reuse the keys already on Id.
                anio = Msg.substring(1, Msg.indexOf(";"));
                mes = Msg.substring(Msg.indexOf(";") + 1, Msg.indexOf("["));
                idserv = Msg.substring(Msg.indexOf("[") + 1, Msg.length());
                System.err.println("Cod retorna" + Msg);
            } else {
                anio = Id.getAnio_serv();
                mes = Id.getIdmeses_serv();
                idserv = Id.getIdservicio();
            }
            // Header status: any reply whose first character is not "0" skips every later step and
            // rolls back in the else of this branch.
            if (Msg.substring(0, 1).equalsIgnoreCase("0")) {

                // An empty detail table leaves res false, so neither the sales order nor the
                // commit happens.
                if (Id.getDetalle().getRowCount() > 0) {
                    detalles:
                    for (int i = 0; i < Id.getDetalle().getRowCount(); i++) {
                        // Prints each row's column 12 to the error stream while the lines are
                        // sent.
                        System.err.println("Fecha Prevista de entrega  : " + i + "=" + Id.getDetalle().getValueAt(i, 12));
                        // This call sends one more argument than the one in
                        // GrabarServicio_cliente, column 30 in position 34, and its reply format
                        // also differs: it is split on ";" below.
                        Msg = con.EjecutaProcedurePostgre("servicios.SP_GRABAR_DETALLE_SERVICIOS", new Object[]{
                            Id.getOp(), anio, mes, idserv, // 3
                            Id.getDetalle().getValueAt(i, 23).toString(), //4
                            Id.getDetalle().getValueAt(i, 1), //5
                            null,
                            Id.getDetalle().getValueAt(i, 6), //7 cantidad
                            Integer.valueOf(Id.getDetalle().getValueAt(i, 16).toString()), //8 
                            null,
                            Id.getDetalle().getValueAt(i, 1), //10
                            Id.getDetalle().getValueAt(i, 5), //11
                            Id.getDetalle().getValueAt(i, 7), //12
                            Id.getDetalle().getValueAt(i, 8), //13
                            null, //14
                            Id.getDetalle().getValueAt(i, 4), //15
                            Id.getDetalle().getValueAt(i, 11), //16
                            Id.getDetalle().getValueAt(i, 12), //17
                            Id.getDetalle().getValueAt(i, 13), //18
                            Id.getDetalle().getValueAt(i, 14), //19
                            Id.getDetalle().getValueAt(i, 15), //20
                            Id.getDetalle().getValueAt(i, 19), //21
                            Double.valueOf(Id.getDetalle().getValueAt(i, 3).toString()), //22
                            null,
                            Id.getDetalle().getValueAt(i, 2), //24
                            null,
                            Id.getDetalle().getValueAt(i, 9), //26
                            Id.getDetalle().getValueAt(i, 20), //27
                            Id.getDetalle().getValueAt(i, 10).toString(), //28
                            Id.getDetalle().getValueAt(i, 25).toString(), //29
                            Integer.valueOf(Id.getDetalle().getValueAt(i, 26).toString()), //30 
                            Id.getDetalle().getValueAt(i, 27).toString(), //31
                            Id.getDetalle().getValueAt(i, 28).toString(), //32
                            Id.getDetalle().getValueAt(i, 29).toString(), //33
                            Id.getDetalle().getValueAt(i, 30).toString() //34
                        });
                        // The line reply is a ";"-separated list of status, year, month, service
                        // key and detail key. For example, "0;7;3;15;2" gives anio_det "7",
                        // mes_det "3", idserv_det "15" and iddet_serv "2".
                        String[] Obj_arg = Msg.split(";");

                        if (Id.getDetalle().getValueAt(i, 4).toString().equalsIgnoreCase("A")) {
                            // For an "A" row, the keys are taken only from a "0" reply. Otherwise
                            // the previous values stay, and the status check below handles the
                            // failure.
                            if (Obj_arg[0].equalsIgnoreCase("0")) {
                                anio_det = Obj_arg[1];
                                mes_det = Obj_arg[2];
                                System.err.println("Mes del Detalle :" + mes_det);
                                idserv_det = Obj_arg[3];
                                iddet_serv = Obj_arg[4];
                            }
                        } else {
                            // Rows other than "A" read their keys from columns 21 year, 22 month,
                            // 23 detail key and 24 service key.
                            anio_det = Id.getDetalle().getValueAt(i, 21).toString();
                            mes_det = Id.getDetalle().getValueAt(i, 22).toString();
                            iddet_serv = Id.getDetalle().getValueAt(i, 23).toString();
                            idserv_det = Id.getDetalle().getValueAt(i, 24).toString();
                        }
                        String estado = "";
                        if (Id.getDetalle().getValueAt(i, 4).toString().equalsIgnoreCase("A")) {
                            estado = "A";
                        } else {
                            estado = "E";
                        }
                        // A failed line reply rolls back, shows the code and leaves the row loop.
                        if (Msg.substring(0, 1).equals("0")) {

                            // Line state: Id's state id, "A" or "E" from column 4, the line keys,
                            // the user and a fixed "N".
                            Msg = con.EjecutaProcedurePostgre("servicios.sp_grabar_Est_Det_servios", new Object[]{Id.getIdestado(), estado, iddet_serv, idserv_det, anio_det, mes_det, Id.getIdusuario(), "N"});
                            if (Msg.substring(0, 1).equalsIgnoreCase("0")) {
                                // Inventory and works run for every line with the full tables, as
                                // in GrabarServicio_cliente, and stop everything on the same
                                // codes, "-5" and "6".
                                if (Id.getModelInvt().getRowCount() > 0) {
                                    for (int j = 0; j < Id.getModelInvt().getRowCount(); j++) {
                                        Msg = con.EjecutaProcedurePostgre("servicios.sp_grabar_inventario", new Object[]{Id.getModelInvt().getValueAt(j, 4).toString(), idserv_det, iddet_serv, anio_det, mes_det, Id.getModelInvt().getValueAt(j, 5).toString(), Id.getModelInvt().getValueAt(j, 2).toString(), "", "", ""});
                                        if (Msg.equalsIgnoreCase("0")) {
                                            res = true;
                                        } else if (Msg.equalsIgnoreCase("-5")) {
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            JOptionPane.showMessageDialog(parentComponent, "inconsistencia inesperada \nal registrar inventario del servicio", "Alerta", JOptionPane.WARNING_MESSAGE);
                                            break detalles;
                                        }
                                    }
                                } else {
                                    res = true;
                                }
                                //--Guardan los trabajo especificos ------------------
                                if (Id.getModelTrabajo().getRowCount() > 0) {
                                    for (int j = 0; j < Id.getModelTrabajo().getRowCount(); j++) {
                                        Msg = con.EjecutaProcedurePostgre("servicios.SP_GRABAR_TRABAJOS", new Object[]{idserv_det, iddet_serv, anio_det, mes_det, Id.getModelTrabajo().getValueAt(j, 4).toString(), Id.getModelTrabajo().getValueAt(j, 5).toString(), Id.getModelTrabajo().getValueAt(j, 2).toString()});

                                        if (Msg.equalsIgnoreCase("0")) {
                                            res = true;
                                        } else if (Msg.equalsIgnoreCase("6")) {
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            JOptionPane.showMessageDialog(parentComponent, "Inconsistencia Inesperad al \nAsignar  trabajos especificos", "Alerta", JOptionPane.WARNING_MESSAGE);
                                            break detalles;
                                        }
                                    }
                                } else {
                                    // An empty works table leaves res true for this line.
                                    res = true;
                                }
                            } else if (Msg.equalsIgnoreCase("-3")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(parentComponent, "Ya estado seleccionado\nya esta asociado al servicio " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
                                break;
                            } else if (Msg.equalsIgnoreCase("-4")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(parentComponent, "Inconsitencia Inesperada\nal registar al Habilitar el estado del servicio \n\nCodigo : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
                                break;
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(parentComponent, "Inconsitencia Inesperada\nal registar al Habilitar el estado del servicio \n\nCodigo : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
                                break;
                            }

                        } else {
                            con.rollback();
                            con.CerrarConexion();
                            res = false;
                            JOptionPane.showMessageDialog(parentComponent, "Inconsitencia Inesperada\nal registar el detalle del servicio \n\nCodigo : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
                            break;
                        }
                    }
                }

                // Reached with res true only when the row loop ran and no rollback branch was
                // taken.
                if (res) {
                    System.err.println("SERVICIO POR GARANTIA : " + Id.getServ_garantia());
                    // Only a Serv_garantia of "N" in either case creates a sales order; any other
                    // value commits the service by itself.
                    if (Id.getServ_garantia().equalsIgnoreCase("N")) {

                        // Order header arguments all come from IdP, including route, client and
                        // address.
                        Msg = con.EjecutaProcedurePostgre("VENTAS.SP_GUARDA_CAB_PEDIDO", new Object[]{IdP.getOp(), IdP.getIdpedido(), IdP.getSerie(), IdP.getFecha_emision(), IdP.getDate_act(), IdP.getEstado(),
                            IdP.getIdtipventa(), IdP.getIdusuario(), IdP.getFecha_culminacion(), IdP.getTot_dscto(), IdP.getImporte_bruto(), IdP.getSubtotal(), IdP.getIgv(), IdP.getTotal(), IdP.getNrocomprobante(),
                            IdP.getIdcotizacion(), IdP.getIdTienda(), IdP.getIdDivisa(), IdP.getIdformapago(), IdP.getIdpersonal(), IdP.getIdruta(), IdP.getIdcliente(), IdP.getIddircliente(), IdP.getDias_credito(), IdP.getStd_credito(),
                            IdP.getIdigv(), IdP.getIdTipComprobante(), IdP.getGen_guia(), Integer.valueOf(IdP.getIdtransaccion()), IdP.isPendiente(), IdP.getMonto_adelanto(), IdP.getFec_ini_despacho(), IdP.getIdtipocambio()
                        });

                        // The order key is chosen by Id's Op, while the header call passes IdP's
                        // Op. With Id's Op at 1, "0345" gives "345".
                        if (Id.getOp() == 1) {
                            idcod_pedido = Msg.substring(1, Msg.length());
                        } else {
                            idcod_pedido = IdP.getIdpedido();
                        }

                        if (Msg.substring(0, 1).equalsIgnoreCase("0")) {
                            // The link uses the header keys idserv, anio and mes, not the detail
                            // keys. "-10", "-11" and "-12" roll back with a message.
                            Msg = con.EjecutaProcedurePostgre("SERVICIOS.SP_GRABAR_SERVICIO_PEDIDO", new Object[]{Id.getOp(), idserv, anio, mes, idcod_pedido, Id.getIdConcepto(), IdP.getIdTienda(), Id.getServ_ped()});
                            if (Msg.equalsIgnoreCase("0")) {

                                // With no order lines, res stays true and control passes to the
                                // credit step.
                                if (IdP.getDetalle().getRowCount() > 0) {
                                    for (int i = 0; i < IdP.getDetalle().getRowCount(); i++) {
                                        Msg = con.EjecutaProcedurePostgre("VENTAS.SP_GUARDA_DET_PEDIDOS", new Object[]{
                                            Id.getOp(), //1
                                            idcod_pedido, //2
                                            IdP.getDetalle().getValueAt(i, 25).toString().trim(), //3
                                            1,//4
                                            Double.parseDouble(IdP.getDetalle().getValueAt(i, 3).toString()), //5
                                            0, 0,
                                            Double.parseDouble(IdP.getDetalle().getValueAt(i, 3).toString()), //8
                                            Double.parseDouble(format.QuitarFormatNumer(IdP.getDetalle().getValueAt(i, 3).toString())), //9
                                            0, 0,
                                            Integer.parseInt((IdP.getDetalle().getValueAt(i, 29).toString()).trim()),//12
                                            1, //13
                                            IdP.getDetalle().getValueAt(i, 28).toString(), //14
                                            IdP.getDetalle().getValueAt(i, 27).toString(), //15
                                            Integer.parseInt(IdP.getDetalle().getValueAt(i, 26).toString()), //16
                                            IdP.getIdTienda()//17
                                        });
                                        // "0" keeps going; "-50" and "-51" show the text after
                                        // their code, and any other reply also rolls back and ends
                                        // the line loop.
                                        if (Msg.equalsIgnoreCase("0")) {
                                            res = true;
                                        } else if (Msg.startsWith("-50")) {// almacen invalido
                                            con.rollback();
                                            res = false;
                                            con.CerrarConexion();
                                            String alm = Msg.substring(3, Msg.length());
                                            JOptionPane.showMessageDialog(parentComponent, "El almacen seleccionado :." + alm + "  \n " + "es invalido verifique que este \n correctamente Seleccionado", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                            break;

                                        } else if (Msg.startsWith("-51")) { //unidad de medida
                                            con.rollback();
                                            res = false;
                                            con.CerrarConexion();
                                            String unimed = Msg.substring(3, Msg.length());
                                            JOptionPane.showMessageDialog(parentComponent, "La unidad de medida  del producto con el codigo :." + unimed.toUpperCase() + "  \n " + "es invalido verifique que este \n correctamente seleccionada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                            break;
                                        }

                                        else {
                                            con.rollback();
                                            res = false;
                                            con.CerrarConexion();
                                            String msgerror = Msg.substring(3, Msg.length());
                                            JOptionPane.showMessageDialog(parentComponent, "A ocurrido un error la registrar el detalle de pedidos", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                            break;
                                        }
                                    }
                                }

                                if (res) {

                                    // Credit installments are written only when Op5 is 1.
                                    if (Id.getOp5() == 1) {
                                        Msg = con.EjecutaProcedurePostgre("creditos.sp_operaciones_ctas_xcobrar_pedidos_v", new Object[]{Idc.getIdcuenta_xcobrar()//1
                                            , Idc.getFecha_emision()//2
                                            , Idc.getFecha_caducidad()//3
                                            , Idc.getMonto_cuota()//4
                                            , Idc.getRecargo()//5
                                            , Idc.getEstado()//6
                                            , idcod_pedido//7  pedido
                                            , Idc.getIdprocredito()//8
                                            , Id.getIdusuario()//9
                                            , Idc.getMeses_pago_interes()//10
                                            , Idc.getIntervalo_cuotas()//11
                                            , Idc.getPeriodo_pagos()//12
                                            , Idc.getTasa_interes()//13
                                            , Idc.getCapital()//14
                                            , Idc.getImporte_mensual()//15
                                            , Idc.getAmortizacion()//16
                                            , IdP.getIdDivisa() // 17
                                            , null
                                        });
                                        // A reply whose first character is "0" carries the new
                                        // receivables account key after that character, which
                                        // every installment row then references.
                                        if (Msg.substring(0, 1).equalsIgnoreCase("0")) {

                                            // An empty installment table rolls back without a
                                            // dialog.
                                            if (Idc.getModelCreditos().getRowCount() > 0) {
                                                String idCtas = Msg.substring(1, Msg.length());
                                                for (int i = 0; i < Idc.getModelCreditos().getRowCount(); i++) {
                                                    Msg = con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_ventas", new Object[]{
                                                        Idc.getOp(), Idc.getModelCreditos().getValueAt(i, 0).toString(), "",
                                                        Integer.valueOf(Idc.getModelCreditos().getValueAt(i, 0).toString()), // nro cuota
                                                        Integer.parseInt(Idc.getModelCreditos().getValueAt(i, 7).toString()), // dias de interes 
                                                        Idc.getModelCreditos().getValueAt(i, 1).toString(), // fecha de caducidad 
                                                        Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 2).toString())),
                                                        Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 3).toString())),
                                                        Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 4).toString())),
                                                        Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 5).toString())),
                                                        Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 6).toString())),
                                                        0, "0", Id.getIdusuario(), Idc.getModelCreditos().getValueAt(i, 1).toString(), //fecha de registro
                                                        idCtas.toString(), //idcuenta x cobrar
                                                        Idc.getFecha_emision().toString()

                                                    });
                                                    // The first failed installment reply rolls back and
                                                    // ends the loop.
                                                    if (Msg.toString().substring(0, 1).equals("0")) {
                                                        res = true;
                                                    } else {
                                                        JOptionPane.showMessageDialog(parentComponent, "A ocurrido un error al \nmomento de registra las cuentas por cobrar", "Información", JOptionPane.WARNING_MESSAGE);
                                                        res = false;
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

                                        } else {
                                            // Both receivables header failure branches roll back;
                                            // only the message differs.
                                            if (Msg.equals("-409")) {
                                                res = false;
                                                con.rollback();
                                                con.CerrarConexion();
                                                JOptionPane.showMessageDialog(parentComponent, "A ocurrido un error al \nmomento de registra las cuentas por Cobrar", "Información", JOptionPane.WARNING_MESSAGE);
                                            } else {
                                                res = false;
                                                con.rollback();
                                                con.CerrarConexion();
                                                JOptionPane.showMessageDialog(parentComponent, "Incosistencia Inesperada \nIntente Nuevamante", "Información", JOptionPane.WARNING_MESSAGE);
                                            }
                                        }
                                    } else {
                                        res = true;
                                    }
                                }
                            } else if (Msg.equals("-10")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(parentComponent, "Incosistencia Inesperada \nIntente Nuevamante", "Información", JOptionPane.WARNING_MESSAGE);
                            } else if (Msg.equals("-11")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(parentComponent, "No existe el pedido de servicio(PEDIDO-SERVICIO)", "Información", JOptionPane.WARNING_MESSAGE);
                            } else if (Msg.equals("-12")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(parentComponent, "NO EXISTE EL SERVICIO(PEDIDO-SERVICIO)", "Información", JOptionPane.WARNING_MESSAGE);
                            }
                        } else {
                            // Each order header failure code, and any other reply, rolls back with
                            // a message.
                            if (Msg.equalsIgnoreCase("10")) {
                                res = false;
                                JOptionPane.showMessageDialog(parentComponent, "A OCURRIDO UN ERROR \nAL REGISTRAR LA CABECERA DE COMPRA \n\n"
                                        + " CODIGO DE ERROR :" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                con.rollback();
                                con.CerrarConexion();
                            } else if (Msg.equalsIgnoreCase("-101")) {
                                res = false;
                                JOptionPane.showMessageDialog(parentComponent, "A OCURRIDO UN ERROR \nEL NRO DE PEDIDO NO EXISTE :"
                                        + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                con.rollback();
                                con.CerrarConexion();
                            } else if (Msg.equalsIgnoreCase("-102")) {
                                res = false;
                                JOptionPane.showMessageDialog(parentComponent, " NO SE HA REALIZADO NINGUNA ACTUALIZACION\n"
                                        + " DEBIDO A QUE EL SERVICIO YA TIENE MOVIMIENTOS DE CAJA \n\n"
                                        + " Codigo  :" + Msg, "Información", JOptionPane.ERROR_MESSAGE);
                                con.rollback();
                                con.CerrarConexion();
                            } else if (Msg.equalsIgnoreCase("-108")) {
                                res = false;
                                JOptionPane.showMessageDialog(parentComponent, "A ocurrido una Incosistencia al Seleccionar el Cliente Intente Nuevamente\n"
                                        + " Codigo  :" + Msg, "Alerta", JOptionPane.INFORMATION_MESSAGE);
                                con.rollback();
                                con.CerrarConexion();
                            } else {
                                res = false;
                                JOptionPane.showMessageDialog(parentComponent, "A OCURRIDO UN ERROR \nAL REGISTRAR LA CABECERA DEL PEDIDO \n\n"
                                        + " CODIGO DE ERROR :" + Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                con.rollback();
                                con.CerrarConexion();
                            }

                        }
                    }

                }

            } else {
                // Header rejected: nothing after it has run, and the code is shown.
                res = false;

                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(parentComponent, "incositencia Inesperada\nNo se realizo ningun proceso \n\nCodigo :" + Msg, "Alerta", JOptionPane.ERROR_MESSAGE);
            }

            // Commit, then copy the last saved line's keys onto Id; idserv_det replaces the
            // service key.
            if (res == true) {
                con.commit();
                Id.setOpRet(1);
                Id.setAnio(anio_det);
                Id.setIdmes(mes_det);
                Id.setIddetalle(iddet_serv);
                Id.setIdservicio(idserv_det);
            }

        } catch (SQLException ex) {
            // The exception message becomes the return value after rollback and logging.
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class
                    .getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }

        return Msg;
    }

    /**
     * Annuls a service in the servicios schema by service key, year and month. "0" commits and
     * sets OpRet. "-10", whose message says the service is already invoiced and its voucher must
     * be annulled first, and "-20", record not found, both roll back with a dialog. The reply is
     * returned.
     */
    public String AnularServicio(IdServicios Id) {
        boolean res = false;

        try {

            Msg = con.EjecutaProcedurePostgre("SERVICIOS.SP_ANULAR_SERVICIO", new Object[]{Id.getIdservicio(), Id.getAnio(), Id.getIdmes()});

            // Only "0" commits; other codes not listed here fall through without commit or dialog.
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("-10")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "El el Servicio ya ha sido facturado\nAnule primero el comprobante para poder anular el servicio", "Información del sistema", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("-20")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "El registro no existe", "Información del sistema", JOptionPane.WARNING_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();

            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class
                    .getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }

        return Msg;
    }

    /**
     * Saves a falla record through servicios.sp_grabar_fallas with Op, generic key, name, state
     * and user. "-10" reports the description as already registered, and "-20" as data to be
     * checked; both roll back. "0" commits and sets OpRet.
     */
    public String Grabar(IdServicios Id) {
        boolean res = false;
        try {

            Msg = con.EjecutaProcedurePostgre("servicios.sp_grabar_fallas", new Object[]{Id.getOp(), Id.getIdGenerico(), Id.getNombre(), Id.getEstado(), Id.getIdusuario()});
            if (Msg.equals("0")) {
                res = true;

            } else if (Msg.equals("-10")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "El registro con la Descripcion\nya esta registrado", "Alerta", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("-20")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "Incosnsitencia Inesperad\nverefique que los Datos esten Correctamente Ingresados", "Error", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);

            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();

            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class
                    .getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
        return Msg;
    }

    /**
     * Sends service key, year, month, state and observations to servicios.sp_terminar_tareas. "0"
     * commits and sets OpRet; "-10" and "-20" roll back with a dialog. The reply is returned.
     */
    public String Terminar_tarea_servicio(IdServicios Id) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("servicios.sp_terminar_tareas", new Object[]{Id.getIdservicio(), Id.getAnio(), Id.getIdmes(), Id.getEstado(), Id.getObservaciones()});
            if (Msg.equals("0")) {
                res = true;

            } else if (Msg.equals("-10")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada Intente Nuevamente\nCodigo : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("-20")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "El Registro seleccionado no existe", "Error", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);

            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();

            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class
                    .getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
        return Msg;
    }

    /**
     * Updates one detail line, identified by year, month, service key and generic key, with state,
     * finish and delivery dates, warranty flag, deliverer and report. Reply codes here are "-11"
     * and "-20"; "0" commits and sets OpRet.
     */
    public String ACTUALIZAR_DET_SERV_ENTREGA(IdServicios Id) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("servicios.SP_ACTUALIZAR_DET_SERV_ENTREGA", new Object[]{Id.getAnio(), Id.getIdmes(), Id.getIdservicio(), Id.getIdGenerico(), Id.getEstado(), Id.getFec_terminado(), Id.getFecha_entrega(), Id.getServ_garantia(), Id.getEntregado_por(), Id.getInforme()});
            if (Msg.equals("0")) {
                res = true;

            } else if (Msg.equals("-11")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada Intente Nuevamente\\nCodigo : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("-20")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "El Registro seleccionado no existe", "Error", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);

            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();

            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class
                    .getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
        return Msg;
    }

    /**
     * Uses the same four keys as ACTUALIZAR_DET_SERV_ENTREGA and sends only the staff id from Id.
     * "0" commits; "-11" and "-20" roll back with a dialog.
     */
    public String ACTUALIZAR_DET_SERV_TECNICO(IdServicios Id) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("servicios.SP_ACTUALIZAR_DET_SERV_TECNICO", new Object[]{Id.getAnio(), Id.getIdmes(), Id.getIdservicio(), Id.getIdGenerico(), Id.getIdpersonal()});
            if (Msg.equals("0")) {
                res = true;

            } else if (Msg.equals("-11")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada Intente Nuevamente\\nCodigo : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("-20")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "El Registro seleccionado no existe", "Error", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);

            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();

            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class
                    .getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
        return Msg;
    }

    /**
     * Saves a works record with Op, generic key, name and state, four arguments in all, while the
     * save flows call SP_GRABAR_TRABAJOS with seven. "-30" says the record already exists, and
     * "-10" and "-20" roll back as in the other single-step saves.
     */
    public String GRABAR_TRABAJOS(IdServicios Id) {
        boolean res = false;
        try {

            Msg = con.EjecutaProcedurePostgre("servicios.sp_grabar_trabajos", new Object[]{Id.getOp(), Id.getIdGenerico(), Id.getNombre(), Id.getEstado()});
            if (Msg.equals("0")) {
                res = true;

            } else if (Msg.equals("-10")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada Intente Nuevamente\\nCodigo : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("-20")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "El Registro seleccionado no existe", "Error", JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("-30")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "El Registro ya existe", "Error", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);

            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();

            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class
                    .getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
        return Msg;
    }

    /**
     * Same pattern and codes as GRABAR_TRABAJOS, through servicios.sp_grabar_inventario_serv, with
     * Op, generic key, name and state.
     */
    public String GRABAR_INV_SERVICIOS(IdServicios Id) {
        boolean res = false;
        try {

            Msg = con.EjecutaProcedurePostgre("servicios.sp_grabar_inventario_serv", new Object[]{Id.getOp(), Id.getIdGenerico(), Id.getNombre(), Id.getEstado()});
            if (Msg.equals("0")) {
                res = true;

            } else if (Msg.equals("-10")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada Intente Nuevamente\\nCodigo : " + Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("-20")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "El Registro seleccionado no existe", "Error", JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("-30")) {
                con.rollback();
                con.CerrarConexion();
                res = false;
                JOptionPane.showMessageDialog(null, "El Registro ya existe", "Error", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);

            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();

            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsServicios.class
                    .getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
        return Msg;
    }

    /**
     * Returns the servicios.v_listarfallas view as a table model filtered by Id's condition, or
     * null after logging an SQLException. The finally block closes the connection whether or not
     * the query succeeded.
     */
    public ListTableModel v_listarfallas(IdServicios Id) {

        try {
            // The condition is the single element of the argument array; its form is set by the
            // caller.
            return con.EjecutaModelView("servicios.v_listarfallas", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            // This method and the other list methods log under the clsGuiaremision logger name, so
            // their errors appear there, not under clsServicios.
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists the servicios.TRABAJOS view with Id's condition; null on SQLException.
     */
    public ListTableModel v_listarTrabajos(IdServicios Id) {

        try {
            return con.EjecutaModelView("servicios.TRABAJOS", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Table model of servicios.inv_producto for the given condition, or null after a logged error.
     */
    public ListTableModel v_listarInvServicios(IdServicios Id) {

        try {
            return con.EjecutaModelView("servicios.inv_producto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists servicios.prioridad; the same single-condition, null-on-error pattern as
     * v_listarfallas.
     */
    public ListTableModel v_listarPriorida(IdServicios Id) {

        try {
            return con.EjecutaModelView("servicios.prioridad", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists servicios.estado_operacion filtered by Id's condition.
     */
    public ListTableModel v_listarestadoOpera(IdServicios Id) {

        try {
            return con.EjecutaModelView("servicios.estado_operacion", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Asks servicios.sp_generarcorrelativoservicios for the sequence value for the year and month
     * on Id, and returns the reply. Commit follows the call whatever the reply is, since there is
     * no status check. An SQLException rolls back and returns its message without logging.
     */
    public String GenerarCorrelativoServicio(IdServicios Id) {

        try {

            Msg = con.EjecutaProcedurePostgre("servicios.sp_generarcorrelativoservicios", new Object[]{Id.getAnio(), Id.getIdmes()});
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
     * Table-model form of servicios.v_listar_servicios; v_listar_servicios_r returns the same view
     * as a ResultSet.
     */
    public ListTableModel v_listar_servicios(IdServicios Id) {
        try {
            return con.EjecutaModelView("servicios.v_listar_servicios", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * ResultSet form of servicios.v_listar_servicios through ListarData. The finally block closes
     * the connection after ListarData returns and before the caller gets the ResultSet.
     */
    public ResultSet v_listar_servicios_r(IdServicios Id) {
        try {
            return con.ListarData("servicios.v_listar_servicios", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;

    }

    /**
     * Table-model form of servicios.v_listar_detalle_servicio for Id's condition.
     */
    public ListTableModel v_listar_detalle_servicio(IdServicios Id) {
        try {
            return con.EjecutaModelView("servicios.v_listar_detalle_servicio", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * ResultSet form of the same detail view, read through ListarData; null on SQLException.
     */
    public ResultSet v_listar_detalle_servicio_r(IdServicios Id) {
        try {
            return con.ListarData("servicios.v_listar_detalle_servicio", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Table-model form of servicios.v_listar_trabajos_Servicios; the _r method below returns the
     * same view as a ResultSet.
     */
    public ListTableModel v_listar_trabajos_Servicios(IdServicios Id) {

        try {
            return con.EjecutaModelView("servicios.v_listar_trabajos_Servicios", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists servicios.v_listar_inv_prod_servi for the given condition.
     */
    public ListTableModel v_listar_inv_prod_servi(IdServicios Id) {

        try {
            return con.EjecutaModelView("servicios.v_listar_inv_prod_servi", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * ResultSet form of servicios.v_listar_trabajos_Servicios.
     */
    public ResultSet v_listar_trabajos_Servicios_r(IdServicios Id) {
        try {
            return con.ListarData("servicios.v_listar_trabajos_Servicios", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * ResultSet from servicios.v_listar_det_invt_serv for Id's condition.
     */
    public ResultSet v_listar_det_invt_serv(IdServicios Id) {
        try {
            return con.ListarData("servicios.v_listar_det_invt_serv", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * ResultSet form of servicios.v_listar_servicios_report; the table-model form is
     * v_listar_servicios_report.
     */
    public ResultSet v_listar_servicios_report_r(IdServicios Id) {
        try {
            return con.ListarData("servicios.v_listar_servicios_report", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads from the nort_servicios schema, not servicios, and returns the view as a ResultSet.
     */
    public ResultSet v_listar_servicios_imp_r(IdServicios Id) {
        try {
            return con.ListarData("nort_servicios.v_listar_servicios_imp", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Table-model form of nort_servicios.v_listar_servicios_imp.
     */
    public ListTableModel v_listar_servicios_imp(IdServicios Id) {
        try {
            return con.EjecutaModelView("nort_servicios.v_listar_servicios_imp", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Table-model form of servicios.v_listaras_citas_plantilla.
     */
    public ListTableModel v_listaras_citas_plantilla(IdServicios Id) {
        try {
            return con.EjecutaModelView("servicios.v_listaras_citas_plantilla", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * ResultSet form of the same citas_plantilla view.
     */
    public ResultSet v_listaras_citas_plantilla_r(IdServicios Id) {
        try {
            return con.ListarData("servicios.v_listaras_citas_plantilla", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Table-model form of servicios.v_listar_servicios_report.
     */
    public ListTableModel v_listar_servicios_report(IdServicios Id) {
        try {
            return con.EjecutaModelView("servicios.v_listar_servicios_report", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists servicios.V_LISTAR_TECNICOS_SERV for the given condition.
     */
    public ListTableModel V_LISTAR_TECNICOS_SERV(IdServicios Id) {
        try {
            return con.EjecutaModelView("servicios.V_LISTAR_TECNICOS_SERV", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists servicios.LISTAR_CITAS_PENDIENTES with Id's condition; null on SQLException.
     */
    public ListTableModel LISTAR_CITAS_PENDIENTES(IdServicios Id) {
        try {
            return con.EjecutaModelView("servicios.LISTAR_CITAS_PENDIENTES", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists servicios.V_LISTAR_SERVICIOS_PEDIDO with Id's condition.
     */
    public ListTableModel V_LISTAR_SERVICIOS_PEDIDO(IdServicios Id) {
        try {
            return con.EjecutaModelView("servicios.V_LISTAR_SERVICIOS_PEDIDO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
  /**
   * Reads servicios.cur_listarservicios through EjecutaRefCursor, passing Id.getParams() as the
   * argument array instead of the single condition the other list methods send. There is no
   * finally block here, so CerrarConexion is not called by this method. Errors are logged under
   * clsFacturacion's logger name.
   */
  public ListTableModel cur_listarservicios(IdServicios Id) {
        try {
            return con.EjecutaRefCursor("servicios.cur_listarservicios", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(clsFacturacion.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Lists servicios.v_listar_componetes_detalle, the listing side of what GrabarComponente
     * saves, filtered by Id's condition.
     */
    public ListTableModel v_listar_componetes_detalle(IdServicios Id) {
        try {
            return con.EjecutaModelView("servicios.v_listar_componetes_detalle", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists servicios.V_LISTAR_ESTACION for the given condition.
     */
    public ListTableModel V_LISTAR_ESTACION(IdServicios Id) {
        try {
            return con.EjecutaModelView("servicios.V_LISTAR_ESTACION", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * ResultSet from servicios.v_listar_rpt_productividad_tecnicos; null on SQLException.
     */
    public ResultSet v_listar_rpt_productividad_tecnicos(IdServicios Id) {
        try {
            return con.ListarData("servicios.v_listar_rpt_productividad_tecnicos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
    //********************* Encuetas de servicios de cliente *************************

    public ResultSet V_LISTAR_SERVICIOS_CLIENTE(IdServicios Id) {
        // ResultSet of servicios.V_LISTAR_SERVICIOS_CLIENTE for Id's condition.
        try {
            return con.ListarData("servicios.V_LISTAR_SERVICIOS_CLIENTE", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * ResultSet form of servicios.V_LISTAR_SERVICIOS_ENCUETAS_TSI.
     */
    public ResultSet V_LISTAR_SERVICIOS_ENCUETAS_TSI(IdServicios Id) {
        try {
            return con.ListarData("servicios.V_LISTAR_SERVICIOS_ENCUETAS_TSI", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Table-model form of the same ENCUETAS_TSI view; the _E suffix separates it from the
     * ResultSet method above.
     */
    public ListTableModel V_LISTAR_SERVICIOS_ENCUETAS_TSI_E(IdServicios Id) {
        try {
            return con.EjecutaModelView("servicios.V_LISTAR_SERVICIOS_ENCUETAS_TSI", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists v_listar_servicios from the NORT_SERVICIOS schema, the schema used by the
     * array-returning save methods at the top of this class.
     */
    public ListTableModel v_listar_servicios_nort(IdServicios Id) {
        try {
            return con.EjecutaModelView("NORT_SERVICIOS.v_listar_servicios", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists NORT_SERVICIOS.v_listar_det_Servicios, the detail lines saved through
     * ISP_DET_SERVICIO.
     */
    public ListTableModel v_listar_det_Servicios(IdServicios Id) {
        try {
            return con.EjecutaModelView("NORT_SERVICIOS.v_listar_det_Servicios", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Lists NORT_SERVICIOS.v_listar_trab_servicio, the work rows saved by garbarServicio; null
     * after a logged SQLException.
     */
    public ListTableModel v_listar_trab_servicio(IdServicios Id) {
        try {
            return con.EjecutaModelView("NORT_SERVICIOS.v_listar_trab_servicio", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class
                    .getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return null;
    }

}

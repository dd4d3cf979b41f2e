/*
 * Data-access layer for the TRAMITES module: each write method calls one PostgreSQL stored
 * procedure through a shared DataSet connection, and each list method runs a named view with a
 * single condition argument. Write methods read their arguments from an IdProcesos, then turn the
 * procedure's string status into commit or rollback. On success they set OpRet to 1 on that same
 * object, and on a known failure they show a Swing warning. The connection is opened once in the
 * constructor and is closed in a finally block by every method except
 * v_listar_impreciones_tramites_r. The status or exception text is stored in the shared Msg field
 * and returned.
 */
package milabex.layerdata.tramites;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.tramites.IdProcesos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsProcesos {

    /**
     * Last status string from a write method: a procedure code such as "0", "1" or "2", or the
     * SQLException message. Each call overwrites what the previous call left here.
     */
    public String Msg = null;
    /**
     * Single DataSet shared by every method on this instance; rollback, commit and close all act
     * on this same object.
     */
    DataSet con = new DataSet();

    public clsProcesos() {
        // Credentials, URL and driver come from Conexion constants, so every instance connects to
        // the same database.
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        // Connecting here, not per method, means the connection exists before the first call.
        con.Conectarse();
    }

    /**
     * Saves a process record via TRAMITES.SP_GRABARA_PROCESOS. The returned string drives the
     * outcome: "0" commits and sets OpRet to 1, "1" means duplicate data, "2" means the record to
     * update does not exist, and anything else is a generic error. All three non-zero cases roll
     * back and close before showing a warning dialog.
     */
    public String GrabarData(IdProcesos Id) {
        boolean res = false;
        try {
            // Arguments are positional, so their order must match the procedure's parameter list:
            // op code, process id, name, state, user id, total amount. Reordering them would
            // silently bind values to the wrong parameters.
            Msg = con.EjecutaProcedurePostgre("TRAMITES.SP_GRABARA_PROCESOS", new Object[]{Id.getOp(), Id.getIdProc(), Id.getNombre(), Id.getEstado(), Id.getIdusuario(), Id.getImporteTotal()});
            // Example: the procedure returns "2", so res stays false, the transaction is rolled
            // back, the "No existe" dialog is shown and "2" is returned with OpRet unchanged.
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                // Rollback comes before CerrarConexion so the uncommitted procedure work is
                // discarded while the connection is still open.
                con.rollback();
                con.CerrarConexion();
                // The null parent centres the dialog on the screen.
                JOptionPane.showMessageDialog(null, "Datos ya se Encuentran registrados", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No existe el \nregistro que desea actualizar", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada intente Nuevamente", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            }
            // Commit only runs on the "0" path; every other path has already rolled back by this
            // point.
            if (res) {
                con.commit();
                // OpRet is set only on success, so callers that test getOpRet()==1 distinguish
                // success without parsing Msg.
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            // On a SQL failure the caller receives the driver's message text instead of a numeric
            // code, so callers comparing the result to "0" see it as failure.
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs on every path, including after a return code was handled or an exception was
            // caught.
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Same status handling as GrabarData, but it saves a tramite linked to a process through
     * TRAMITES.SP_GRABAR_PROCESOS_TRAMITES.
     */
    public String GrabarTramites(IdProcesos Id) {
        boolean res = false;
        try {
            // Tramite id comes second and process id fifth, which differs from GrabarData's order;
            // keep this order in step with the procedure signature.
            Msg = con.EjecutaProcedurePostgre("TRAMITES.SP_GRABAR_PROCESOS_TRAMITES", new Object[]{Id.getOp(), Id.getIdTramite(), Id.getNombre(), Id.getEstado(), Id.getIdProc(), Id.getIdusuario()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos ya se Encuentran registrados", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No existe el \nregistro que desea actualizar", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada intente Nuevamente", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Saves a prerequisite via TRAMITES.SP_GRABARA_PRERQUISITOS with the usual 0/1/2 code
     * handling. Unlike GrabarData it passes the boolean isEstate() rather than getEstado().
     */
    public String GrabarPrerequisitos(IdProcesos Id) {
        boolean res = false;
        try {
            // Five positional arguments: op code, process id, name, boolean state, user id.
            Msg = con.EjecutaProcedurePostgre("TRAMITES.SP_GRABARA_PRERQUISITOS", new Object[]{Id.getOp(), Id.getIdProc(), Id.getNombre(), Id.isEstate(), Id.getIdusuario()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos ya se Encuentran registrados", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No existe el \nregistro que desea actualizar", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada intente Nuevamente", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Saves a prerequisite's data for a specific tramite and serie through
     * TRAMITES.sp_grabarRequisitos, with the same 0/1/2 outcomes as the other save methods.
     */
    public String GrabarDatosPrerequisitos(IdProcesos Id) {
        boolean res = false;
        try {
            // Nine positional arguments, ending with date and correlative; prerequisite, serie,
            // tramite and correlative together identify the row that EliminarPrerequisitoTramite
            // later deletes.
            Msg = con.EjecutaProcedurePostgre("TRAMITES.sp_grabarRequisitos", new Object[]{Id.getOp(), Id.getIdPrerequisito(), Id.getIdSerie(), Id.getIdTramite(), Id.isEstate(), Id.getObservaciones(), Id.getIdusuario(), Id.getFecha(), Id.getCorrel()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos ya se Encuentran registrados", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No existe el \nregistro que desea actualizar", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada intente Nuevamente", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Deletes a prerequisite row. Only two outcomes are told apart: "0" commits, and "1" means no
     * row was deleted. Any other code gets the generic inconsistency dialog.
     */
    public String EliminarPrerequisitoTramite(IdProcesos Id) {
        boolean res = false;
        try {
            // No op code is sent; the four values form the key of the row to delete and match the
            // identifying fields used by GrabarDatosPrerequisitos.
            Msg = con.EjecutaProcedurePostgre("TRAMITES.sp_eliminar_prequisito_tramite", new Object[]{Id.getIdPrerequisito(), Id.getIdSerie(), Id.getIdTramite(), Id.getCorrel()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se ha  Eliminado ningun registro", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada Intente Nuevamente", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Saves a tramite's processing record for a serie, with dates of sending, reception and
     * registration, through TRAMITES.SP_GRABAR_PROCESOS_TRAMITESS. It uses the standard 0/1/2
     * handling.
     */
    public String GrabarProcesosTramites(IdProcesos Id) {
        boolean res = false;
        try {
            // Twelve positional arguments, including two booleans (isEstate, isEliminado) and the
            // store id last; the order must match the procedure.
            Msg = con.EjecutaProcedurePostgre("TRAMITES.SP_GRABAR_PROCESOS_TRAMITESS", new Object[]{Id.getOp(), Id.getIdTramite(), Id.getFec_envio(), Id.isEstate(), Id.getIdSerie(), Id.getIdusuario(), Id.getObservaciones(), Id.getFec_recepcion(), Id.getFec_registro(), Id.isEliminado(), Id.getCorrel(), Id.getIdTienda()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos ya se Encuentran registrados", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No existe el \nregistro que desea actualizar", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                // Unlike the other save methods, this message appends the raw code. A return of
                // "7", for example, shows "Codigo de Error : 7", which helps trace codes the
                // dialog does not name.
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada intente Nuevamente \nCodigo de Error : " + Msg, "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Deletes a tramite processing record identified by tramite, serie and correlative. "1" means
     * nothing was deleted, and any other non-zero code gets the generic dialog.
     */
    public String EliminarTramiteProceso(IdProcesos Id) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("TRAMITES.SP_ELIMINAR_PROCESO_TRAMITACIONES", new Object[]{Id.getIdTramite(), Id.getIdSerie(), Id.getCorrel()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se ha  Eliminado ningun registro", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada Intente Nuevamente", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Records observations and a state for a serie through
     * TRAMITES.sp_realizarObservacionesTramites. "1" means the procedure did nothing, and only "0"
     * commits.
     */
    public String RealizarObservacionesTramites(IdProcesos Id) {
        boolean res = false;
        try {
            // Only three arguments and no op code, so this procedure always acts on the serie
            // given by getIdSerie().
            Msg = con.EjecutaProcedurePostgre("TRAMITES.sp_realizarObservacionesTramites", new Object[]{Id.getIdSerie(), Id.getObservaciones(), Id.getEstado()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se ha efectuado ningun Proceso", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada Intente Nuevamente", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            // Here the exception is logged before rollback and close, the reverse of the other
            // methods; the result returned to the caller is the same.
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            con.rollback();
            con.CerrarConexion();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

     /**
      * Stores a plate number and registration date for a serie. Every non-"0" result is treated
      * alike and rolled back, with a prompt to select a record first.
      */
     public String GrabarNroPlaca(IdProcesos Id) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("TRAMITES.sp_grabar_nro_placa", new Object[]{ Id.getIdSerie(), Id.getFec_registro(), Id.getNumero() });
            if (Msg.equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                // The two-argument showMessageDialog uses Swing's default title and an information
                // icon, not the warning style used elsewhere in this class.
                JOptionPane.showMessageDialog(null, "Seleccione el registro antes de realizar este proceso");
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Records a delivery and then updates the serie's state, as two procedures in one unit of
     * work. The commit below runs only if both return "0". If either returns anything else,
     * rollback is called before any commit.
     */
    public String RealizarEntrePlacagaTrajeta(IdProcesos Id) {
        boolean res = false;
        try {
            // First step: register the delivery for the serie, process and store, with its date,
            // user, observations and state.
            Msg = con.EjecutaProcedurePostgre("TRAMITES.SP_REALIZAR_ENTREGA", new Object[]{Id.getIdSerie(), Id.getIdProc(), Id.getFec_entrega(), Id.getIdTienda(), Id.getIdusuario(), Id.getObservaciones(), Id.getEstado()});
            if (Msg.equals("0")) {

                // Runs only after the delivery step succeeded. It overwrites Msg, so the value
                // returned to the caller is the state-update status, not the delivery status.
                Msg = con.EjecutaProcedurePostgre("TRAMITES.sp_realizarestado_serie", new Object[]{Id.getIdSerie(), Id.getEstado_serie()});
                if (Msg.equals("0")) {
                    res = true;
                } else {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null, "No se ha efectuado ningun Proceso\nDebido que los Datos ya se encuentran Registrados", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
                }

            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se ha efectuado ningun Proceso\nDebido que los Datos ya se encuentran Registrados", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada Intente Nuevamente", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Deletes a delivery record for a serie, process and store through
     * TRAMITES.SP_ELIMITA_PROC_ENTREGAS.
     */
    public String EliminarTra_plac(IdProcesos Id) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("TRAMITES.SP_ELIMITA_PROC_ENTREGAS", new Object[]{Id.getIdSerie(), Id.getIdProc(), Id.getIdTienda()});
            if (Msg.equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Each list method passes idItem.getCondicion() as the view's only argument and returns a
     * ListTableModel for a Swing table. On SQLException it logs and returns null, so callers must
     * handle null.
     */
    public ListTableModel ListarProcesos(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("TRAMITES.V_LISTAR_PROCESOS", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            // A finally block runs even after the return in the try, so the connection is closed
            // once the model has been built.
            con.CerrarConexion();
        }
    }

    /**
     * Lists tramites from TRAMITES.v_listar_tramites, filtered by the same single condition
     * argument.
     */
    public ListTableModel ListarTramites(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("TRAMITES.v_listar_tramites", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists prerequisites from TRAMITES.v_listar_prerequitos; the view name is spelled as shown
     * and must match the database exactly.
     */
    public ListTableModel ListarPrerequisitos(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("TRAMITES.v_listar_prerequitos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Table-model form of the clients-with-tramites listing; ListarClientesTramites_r reads the
     * same view as a ResultSet.
     */
    public ListTableModel ListarClientesTramites(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("TRAMITES.v_listar_clientes_tramites", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * v_listar_impreciones_tramites_r has no finally block. It is the only list method that
     * leaves the connection open.
     */
    public ListTableModel v_listar_impreciones_tramites(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("TRAMITES.v_listar_impreciones_tramites", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Returns the raw ResultSet from ListarData for the same view as the table-model method above,
     * for callers that iterate rows themselves. It returns null on SQLException.
     */
    public ResultSet v_listar_impreciones_tramites_r(IdProcesos idItem) {
        try {
            return con.ListarData("TRAMITES.v_listar_impreciones_tramites", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * ResultSet form of ListarClientesTramites over the same view, so both forms return the same
     * rows for the same condition.
     */
    public ResultSet ListarClientesTramites_r(IdProcesos idItem) {
        try {
            return con.ListarData("TRAMITES.v_listar_clientes_tramites", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists requisites attached to tramites from TRAMITES.v_listar_requisitos_tramites.
     */
    public ListTableModel ListarRequisitosTramites(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("TRAMITES.v_listar_requisitos_tramites", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists processing records, the rows written by GrabarProcesosTramites, from
     * TRAMITES.V_LISTAR_PROCESOS_TRAMITACIONES.
     */
    public ListTableModel V_LISTAR_PROCESOS_TRAMITACIONES(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("TRAMITES.V_LISTAR_PROCESOS_TRAMITACIONES", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists delivery records from TRAMITES.v_listar_proceso_entregados; the method name and the
     * view name differ, so search by the view name when tracing it.
     */
    public ListTableModel V_LISTAR_PROCESOS_ENTREGADOS(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("TRAMITES.v_listar_proceso_entregados", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Table-model listing of product series for tramites; V_LISTAR_PRODUCTOS_SERIES_TRAMITES_R
     * returns the same view as a ResultSet.
     */
    public ListTableModel V_LISTAR_PRODUCTOS_SERIES_TRAMITES(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("TRAMITES.V_LISTAR_PRODUCTOS_SERIES_TRAMITES", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    /**
     * This view lives in the almacen schema, not TRAMITES; the condition string is passed through
     * unchanged.
     */
    public ListTableModel v_listar_Series_traslados(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("almacen.v_listar_Series_traslados", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet V_LISTAR_PRODUCTOS_SERIES_TRAMITES_R(IdProcesos idItem) {
        try {
            return con.ListarData("TRAMITES.V_LISTAR_PRODUCTOS_SERIES_TRAMITES", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads almacen.v_listar_series_reporte_sunart_clientes; the method name and the view name
     * differ, so search by the view name when tracing it.
     */
    public ListTableModel v_listar_series_reporte_sunart_naturales(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("almacen.v_listar_series_reporte_sunart_clientes", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of the listing above, over the same almacen view.
     */
    public ResultSet v_listar_series_reporte_sunart_naturales_r(IdProcesos idItem) {
        try {
            return con.ListarData("almacen.v_listar_series_reporte_sunart_clientes", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists plates from tramites.v_listar_placas, in lowercase schema form.
     */
    public ListTableModel v_listar_placas(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("tramites.v_listar_placas", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of v_listar_placas over the same view.
     */
    public ResultSet v_listar_placas_r(IdProcesos idItem) {
        try {
            return con.ListarData("tramites.v_listar_placas", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    /**
     * Reads from the ventas schema; the ResultSet form pairs with
     * v_listar_ventas_totales_repuestos below.
     */
    public ResultSet v_listar_ventas_totales_repuestos_r(IdProcesos idItem) {
        try {
            return con.ListarData("ventas.v_listar_ventas_totales_repuestos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    /**
     * Table-model form of the repuestos sales totals view in the ventas schema.
     */
    public ListTableModel v_listar_ventas_totales_repuestos(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listar_ventas_totales_repuestos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    /**
     * Lists delivered cards from tramites.v_listar_tarjetas_entregadas, filtered by the single
     * condition argument.
     */
    public ListTableModel v_listar_tarjetas_entregadas(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("tramites.v_listar_tarjetas_entregadas", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    /**
     * Lists tramite costs from tramites.v_listar_costos_tramitaciones; like every list method
     * here, it returns null when the query throws.
     */
    public ListTableModel v_listar_costos_tramitaciones(IdProcesos idItem) {
        try {
            return con.EjecutaModelView("tramites.v_listar_costos_tramitaciones", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

}

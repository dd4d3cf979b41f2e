/*
 * Creates and updates user accounts with their order series, cash box, warehouse, role and toolbar
 * assignments, and lists users through views. Each write method runs its stored procedures on the
 * one DataSet connection the constructor opens. For most steps a "0" result means success, and the
 * first other result triggers a rollback and a close. Actualizar and Insertar then skip their
 * remaining steps by testing getConecion() != null. A commit happens only if the res flag ends
 * true, and setOpRet(1) then reports success back through the IdUsuarios object.
 */
package milabex.layerdata.seguridad;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.database.encmdc;
import milabex.layeridentidad.seguridad.IdUsuarios;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

public class clsUsuario {

    /**
     * Result text of the latest procedure call or SQLException. Paths that do not reassign it
     * return the value left by an earlier call.
     */
    public String Msg = null;
    DataSet con;
    encmdc enc = new encmdc();

    public clsUsuario() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Updates an existing user. sp_guardarUsuarios must answer with a first character of "1"
     * before the order series and roles are saved in the same transaction. A "-102" answer shows a
     * not-found warning and rolls back. Any other answer leaves res false, so nothing is committed
     * and that answer is returned.
     */
    public String Actualizar(IdUsuarios idUss) {
        boolean res=false;
        try {            
            Msg = con.EjecutaProcedurePostgre("seguridad. sp_guardarUsuarios", new Object[]{
                idUss.getOp(),
                idUss.getIdusuario(),
                idUss.getIdpersonal(),
                idUss.getCamp1(),
                idUss.getCamp2(),
                idUss.getOnline(),
                idUss.getPalabra(),                    
                idUss.getStd_user(),
                idUss.getCargo(),
                idUss.getAprobarCred(),
                idUss.getGenera_amortizaciones(),
                idUss.getGenera_descargos(),
                idUss.getGenera_anticipos(),                    
                idUss.getAnula_cuotas(),
                idUss.getAnula_pagos(),
                idUss.getAnula_doc_ventas(),
                idUss.getEditar_cuotas(),
                idUss.getNro_serie_doc(),
                idUss.getIdTipComprobante(),                    
                idUss.getFactura(),
                idUss.getBoleta(),
                idUss.getRecibo()});
            Msg.substring(1, Msg.length());
            // Only the first character is compared here. For "-102" that character is "-", so this
            // test fails and control reaches the else-if below.
            if (Msg.substring(0, 1).equals("1")) {
                Msg = con.EjecutaProcedurePostgre("OPERACIONES. SP_GUARDARSERIEPEDIDOTIENDA", new Object[]{
                    idUss.getOp(),
                    idUss.getIdSeriePedido(),
                    idUss.getIdusuario(),
                    idUss.getIdTienda(),
                    idUss.getEstado(),
                    idUss.getPredeterminado(),
                    idUss.getCod_user(),
                    idUss.getSerieComprobante(),});
                    // The series step sets res. On failure, the rollback and close make the role
                    // loop's connection check skip every role.
                    if (Msg.equals("0")) {
                        res = true;
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }               
                if (con.getConecion() != null) {
                    // Column 0 of each role row is converted to an Integer role id, so a
                    // non-numeric cell throws NumberFormatException, which the SQLException
                    // handler does not catch.
                    for (int i = 0; i <idUss.getTblRoles().getRowCount(); i++) {                                                
                    Msg = con.EjecutaProcedurePostgre("seguridad.sp_asignar_roles", new Object[]{
                        idUss.getOp(), idUss.getIdusuario(),            
                        idUss.getFecha(), Integer.valueOf(idUss.getTblRoles().getValueAt(i, 0).toString()),
                        idUss.isEstate()
                    });
                   if (!Msg.equals("0")) {
                       res = false;
                       con.rollback();
                       con.CerrarConexion(); 
                       break;
                   } 
                   // res turns true only after a role succeeds. With an empty role table, res
                   // keeps the series step's outcome.
                   res=true;
                    }                    
                }
            }else if (Msg.equals("-102")) {
                    JOptionPane.showMessageDialog(null, " USUARIO "+idUss.getCamp2()+" \n "+"con el Codigo no se enceuntra en Base de datos", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            // Commit only when the last step that ran succeeded. setOpRet(1) is how callers learn
            // that the update was stored.
            if (res) {
                    con.commit();
                    idUss.setOpRet(1);                    
            }  
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Creates a user and passes the new id from the first result to the order series, cash box,
     * warehouse and role steps, all in one transaction. A first character other than "0" shows a
     * duplicate-name warning, rolls back and returns that result.
     */
    public String Insertar(IdUsuarios idUss) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("seguridad. sp_guardarUsuarios", new Object[]{
                idUss.getOp(),
                idUss.getIdusuario(),
                idUss.getIdpersonal(),
                idUss.getCamp1(),
                idUss.getCamp2(),
                idUss.getOnline(),
                idUss.getPalabra(),
                idUss.getStd_user(),
                idUss.getCargo(),
                idUss.getAprobarCred(),
                idUss.getGenera_amortizaciones(),
                idUss.getGenera_descargos(),
                idUss.getGenera_anticipos(),
                idUss.getAnula_cuotas(),
                idUss.getAnula_pagos(),
                idUss.getAnula_doc_ventas(),
                idUss.getEditar_cuotas(),
                idUss.getNro_serie_doc(),
                idUss.getIdTipComprobante(),
                idUss.getFactura(),
                idUss.getBoleta(),
                idUss.getRecibo()});
            // primer caracter: codigo de resultado; resto: id del usuario creado
            String Iduser = Msg.substring(1, Msg.length());
            // For a result of "0125", the code "0" selects this branch and Iduser is "125", which
            // each later step uses as the new user's id.
            if (Msg.substring(0, 1).equals("0")) {  
                System.out.println("codigo us :"+ Msg );
                Msg = con.EjecutaProcedurePostgre("OPERACIONES. SP_GUARDARSERIEPEDIDOTIENDA", new Object[]{
                    idUss.getOp(),
                    idUss.getIdSeriePedido(),
                    Iduser,
                    idUss.getIdTienda(),
                    idUss.getEstado(),
                    idUss.getPredeterminado(),
                    idUss.getCod_user(),
                    idUss.getSerieComprobante(),});
                    if (Msg.equals("0")) {
                        res = true;
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }                
                // The connection test sits in the loop condition, so every box row is skipped once
                // the series step has closed the connection. Column 1 is boolean text that becomes
                // the "1" or "0" default flag, and columns 3 and 2 fill the first two arguments.
                // The last argument is getIdusuario(), not Iduser.
                for (int i = 0; con.getConecion() != null && i < idUss.getModelCaja().getRowCount(); i++) {
                    String pre;
                    if (Boolean.valueOf(idUss.getModelCaja().getValueAt(i, 1).toString())) {
                        pre = "1";
                    } else {
                        pre = "0";
                    }
                    Msg = con.EjecutaProcedurePostgre("seguridad.sp_guardar_usuarios_caja", new Object[]{
                        idUss.getModelCaja().getValueAt(i, 3),
                        idUss.getModelCaja().getValueAt(i, 2),
                        Iduser,
                        "C",
                        pre,
                        idUss.getIdusuario()});
                    if (Msg.equals("0")) {
                        res = true;
                    } else {
                        // Any non-"0" answer is reported as the box, named from column 0, already
                        // being linked to the user, and the whole insert is rolled back.
                        JOptionPane.showMessageDialog(null, "La caja :"+idUss.getModelCaja().getValueAt(i, 0)+" \n"+"Ya esta asociado al Usuario ", "Advertencia", JOptionPane.WARNING_MESSAGE);
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        break;
                    }
                }                
                if (con.getConecion() != null) {
                    // Columns 2 and 1 of each warehouse row fill the third and last arguments.
                    // getIdusuario() and then Iduser are passed between them.
                    for (int i = 0; i < idUss.getModelAlmacen().getRowCount(); i++) {
                        Msg = con.EjecutaProcedurePostgre("ALMACEN.SP_GUARDAR_ALMACEN_USUARIO", new Object[]{
                            idUss.getOp(),
                            idUss.getIdalmamacenusuario(),
                            idUss.getModelAlmacen().getValueAt(i, 2),
                            "A",
                            idUss.getIdusuario(),
                            Iduser,
                            idUss.getModelAlmacen().getValueAt(i, 1)
                        });
                        if (Msg.equals("0")) {
                            res = true;
                        } else {
                            JOptionPane.showMessageDialog(null, "El Almacen :"+idUss.getModelAlmacen().getValueAt(i, 0)+" \n"+"Ya esta asociado al Usuario ", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                    }
                }
                if (con.getConecion() != null) {
                    for (int i = 0; i <idUss.getTblRoles().getRowCount(); i++) {                                                
                    Msg = con.EjecutaProcedurePostgre("seguridad.sp_asignar_roles", new Object[]{
                        idUss.getOp(), Iduser,
                        idUss.getFecha(), Integer.valueOf(idUss.getTblRoles().getValueAt(i, 0).toString()),
                        idUss.isEstate()
                    });
                   if (!Msg.equals("0")) {
                       res = false;
                       con.rollback();
                       con.CerrarConexion(); 
                       break;
                   } 
                   // res ends with the outcome of the last step that ran, so an empty role table
                   // leaves the warehouse or box outcome in force.
                   res=true;
                    }                    
                }
            } else {
                JOptionPane.showMessageDialog(null, "EL NOMRE DE USUARIO \n YA SE ECUENTRA REGISTRADO", "Advertencia", JOptionPane.WARNING_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                    con.commit();
                    idUss.setOpRet(1);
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
     * Links only the rows whose column 0 parses as true (in any letter case), sending column 1 as
     * an int id and isState() as the flag. If no row is ticked, res stays false, nothing is
     * committed and Msg keeps its earlier value.
     */
    public String AsginarToolbar(IdUsuarios idUss) {
        boolean res = false;
        try {

            for (int i = 0; i < idUss.getModelRoles().getRowCount(); i++) {
                if (Boolean.parseBoolean(idUss.getModelRoles().getValueAt(i, 0).toString())) {
                    Msg = con.EjecutaProcedurePostgre("seguridad.sp_asignatoolbar", new Object[]{
                        idUss.getIdusuario(),
                        Integer.parseInt(idUss.getModelRoles().getValueAt(i, 1).toString()),
                        idUss.isState(),});
                    if (!Msg.equals("0")) {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        break;
                    }
                    res = true;
                }
            }
            if (res) {
                con.commit();
                idUss.setOpRet(1);

            }

        } catch (SQLException ex) {
            // Msg takes the exception text here instead of the last procedure result.
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Links one warehouse, whose id is getIdGenerico() parsed as an int, to getIdusuario(), with
     * getCod_user() as the acting user and false as the last argument. A non-"0" result is
     * reported as the warehouse already being linked and is rolled back.
     */
    public String GuardaUsuarioAlmacen(IdUsuarios idUss) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("ALMACEN.SP_GUARDAR_ALMACEN_USUARIO", new Object[]{
                idUss.getOp(),
                idUss.getIdalmamacenusuario(),
                Integer.parseInt(idUss.getIdGenerico()),
                "A",
                idUss.getCod_user(),
                idUss.getIdusuario(),
                false
            });
            if (Msg.equals("0")) {
                res = true;
            } else {

                JOptionPane.showMessageDialog(null, "El Almacen Ya esta asociado al Usuario ", "Advertencia", JOptionPane.WARNING_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                JOptionPane.showMessageDialog(null, "La caja se asignado correctamente al usuario", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                idUss.setOpRet(1);
            }

        } catch (SQLException ex) {
            // Msg is not reassigned here, so the caller receives the value it held before this
            // call.
            con.rollback();
            Logger.getLogger(clsUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;

    }

    /**
     * Links one cash box, whose id is getIdGenerico() parsed as an int, for the turno from
     * getIdTurno(). Success commits and shows a confirmation; any other result shows an error and
     * rolls back.
     */
    public String GuardaUsuarioCaja(IdUsuarios idUss) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("seguridad. sp_guardar_usuarios_caja", new Object[]{
                idUss.getIdTurno(),
                Integer.parseInt(idUss.getIdGenerico()),
                idUss.getIdusuario(),
                idUss.getEstado(),
                idUss.getPredeterminado(),
                idUss.getCod_usuario()});
            if (Msg.equals("0")) {
                res = true;
            } else {
                JOptionPane.showMessageDialog(null, "A ocurrido un error durante la asignacion", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                JOptionPane.showMessageDialog(null, "La caja se asignado correctamente al usuario", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                idUss.setOpRet(1);
            }

        } catch (SQLException ex) {
            con.rollback();
            Logger.getLogger(clsUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Deletes through the generic sp_eliminar procedure, with the table name "usuarios" and
     * getCondicion() as the filter.
     */
    public String Eliminar(IdUsuarios idUss) {
        try {
            Msg = con.EjecutaDeletePostgre("sp_eliminar", new Object[]{"usuarios", idUss.getCondicion()});
        } catch (SQLException ex) {

            con.rollback();
            Msg = ex.getMessage();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Saves one menu assignment with fixed operation code 3 and getIdmenu() converted by
     * Integer.valueOf. Only a "0" result is committed and flagged through setOpRet(1).
     */
    public String ActualizarMenus(IdUsuarios idUss) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("seguridad.sp_asignar_roles", new Object[]{
                3,
                idUss.getIdusuario(),
                idUss.getFecha(),
                Integer.valueOf(idUss.getIdmenu()),
                idUss.isState(),});

            if (Msg.equals("0")) {
                res = true;
            } else {

                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                idUss.setOpRet(1);
            }

        } catch (SQLException ex) {
            con.rollback();
            Logger.getLogger(clsUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * For each role row, column 2 gives the role id and column 0 gives its ticked state as text,
     * both sent with operation 3. The first non-"0" result rolls back and stops the loop, and an
     * empty table commits nothing.
     */
    public String ActualizarRoles(IdUsuarios idUss) {
        boolean res = false;
        try {
            for (int i = 0; i < idUss.getModelRoles().getRowCount(); i++) {
                Msg = con.EjecutaProcedurePostgre("seguridad.sp_asignar_roles", new Object[]{
                    3,
                    idUss.getIdusuario(),
                    idUss.getFecha(),
                    Integer.valueOf(idUss.getModelRoles().getValueAt(i, 2).toString()),
                    Boolean.valueOf(idUss.getModelRoles().getValueAt(i, 0).toString()),});
                if (!Msg.equals("0")) {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    break;
                }
                res = true;
            }
            if (res) {
                con.commit();
                idUss.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Tipos 1, 2 and 3 read seguridad.usuario, v_usuarios and v_listUsuariosPers, each filtered by
     * getCondicion(). Any other tipo returns null without a query, and so does a logged
     * SQLException.
     */
    public ListTableModel Seleccionar(IdUsuarios idUss) {
        try {
            if (idUss.getTipo() == 1) {
                return con.EjecutaModelView("seguridad.usuario", new Object[]{idUss.getCondicion()});
            } else if (idUss.getTipo() == 2) {
                return con.EjecutaModelView("v_usuarios", new Object[]{idUss.getCondicion()});
            } else if (idUss.getTipo() == 3) {
                return con.EjecutaModelView("v_listUsuariosPers", new Object[]{idUss.getCondicion()});
            }
        } catch (SQLException ex) {
            Logger.getLogger(clsUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * This method and the three listing methods below each pass getCondicion() as the only
     * argument to a single view. They return null after logging an SQLException.
     */
    public ListTableModel getUsuarios(IdUsuarios idUss) {
        try {
            return con.EjecutaModelView("SEGURIDAD.v_listUsuariosPers", new Object[]{idUss.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel ListarUsuarios(IdUsuarios idUss) {
        try {
            return con.EjecutaModelView("SEGURIDAD.V_LISTAR_SUARIOS_GENERAL", new Object[]{idUss.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_listar_usuarios_res(IdUsuarios idUss) {
        try {
            return con.EjecutaModelView("SEGURIDAD.v_listar_usuarios_res", new Object[]{idUss.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_listar_Usuarios_roles(IdUsuarios idUss) {
        try {
            return con.EjecutaModelView("SEGURIDAD.v_listar_roles", new Object[]{idUss.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Returns the result of sp_validausuario for camp1, camp2 and op as it comes, leaving its
     * codes for the caller to interpret. No commit is issued, and a failure returns the exception
     * message instead.
     */
    public String Validar(IdUsuarios idUss) {
        try {
            Msg = con.EjecutaProcedurePostgre("seguridad.sp_validausuario", new Object[]{
                idUss.getCamp1(),
                idUss.getCamp2(),
                idUss.getOp()});
        } catch (SQLException ex) {
            con.rollback();
            Msg = ex.getMessage();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Sets the user's status through sp_activar_user and commits. The procedure's result is
     * discarded and a failure is only rolled back, so the caller gets no result.
     */
    public void Activar(IdUsuarios idUss) {
        try {
            con.EjecutaProcedurePostgre("sp_activar_user", new Object[]{idUss.getEstado(), idUss.getCod_user()});
            con.commit();
        } catch (SQLException ex) {
            con.rollback();
            ex.getMessage();
        } finally {
            con.CerrarConexion();
        }
    }

    public void closeConnection() {
        con.CerrarConexion();
    }

    public boolean Insertar() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

/*
 * Manages price types and price lists by calling procedures in the comercial schema through one
 * DataSet connected in the constructor. Each write method reads the procedure's status string: on
 * "0" it commits and calls setOpRet(1), and on "1", "2" or any other value it rolls back and shows
 * an error dialog. GrabarListaPrecios can run a second procedure, sp_importaListaPrecios, before
 * committing, and it commits only after both calls report success. The two list methods read views
 * into a ListTableModel and return null when the query fails.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.sistema.IdSistema;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

/**
 * Price types and price lists, both carried in the IdSistema argument. Every method closes the
 * connection.
 */
public class clsTipoPrecios {

    /**
     * Holds the status string or exception message from the last write call. When an import runs,
     * GrabarListaPrecios overwrites it with the import's reply.
     */
    public String Msg = null;
    DataSet con = new DataSet();

    public clsTipoPrecios() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Saves or updates a price type using op, generic id, name, state and user id. For an
     * unexpected code the dialog shows that code; for example, a reply of "5" appears as "codigo :
     * 5".
     */
    public String Insertar(IdSistema IdGrup) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("comercial.sp_GrabarTipoPrecios", new Object[]{
                IdGrup.getOp(),
                IdGrup.getIdGenerico(),
                IdGrup.getNombre(),
                IdGrup.getEstado(),
                IdGrup.getIdusuario()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos Ingresado ya Existen", "Informacio", JOptionPane.ERROR_MESSAGE);

            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente", "Informacio", JOptionPane.ERROR_MESSAGE);

            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \nIntente Nuevamente \n\n codigo : " + Msg, "Informacio", JOptionPane.ERROR_MESSAGE);

            }

            // res is true only in the "0" branch, so every rollback path skips both the commit and
            // setOpRet(1).
            if (res) {
                con.commit();
                IdGrup.setOpRet(1);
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
     * Deletes a price type by the condition value. Per its dialog, code "1" means products already
     * have operations with this type.
     */
    public String Eliminar(IdSistema Id) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("comercial.sp_deletetipoPrecios", new Object[]{Id.getCondicion()});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se puede Eliminar este Registro\nYa se ah realizado Operaciones en productos", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia de datos \n Intente Nuevamente el proceso", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperad \n Intente Nuevamente \n \n Codigo : " + Msg, "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);

            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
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
     * Saves a price list using op, the generic id through Integer.valueOf, name, start and expiry
     * dates, state, notes and user id. The reply packs a status character followed by the saved
     * list's id, and that id is what an import needs.
     */
    public String GrabarListaPrecios(IdSistema Id) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("comercial.sp_GrabarListaPrecios", new Object[]{
                Id.getOp(),
                Integer.valueOf(Id.getIdGenerico()),
                Id.getNombre(),
                Id.getFec_inicio(),
                Id.getFec_caduca(),
                Id.getEstado(),
                Id.getObservaciones(),
                Id.getIdusuario()});
            // Prints the raw reply to standard output before it is split.
            System.out.println("---" + Msg);
            // The first character is the status code, the rest is the id of the saved list
            String idL = Msg.substring(1, Msg.length());

            // With a reply of "042", the status is "0" and idL is "42".
            if (Msg.substring(0, 1).equals("0")) {
                System.out.println("---op de inserccion : " + Id.getOp1() + "--- id : " + idL);
                // When getOp1() is 1, sp_importaListaPrecios receives op, the list id parsed from
                // idL and the parsed transaction id. Integer.parseInt throws NumberFormatException
                // on non-numeric text; the SQLException handler does not catch it, though finally
                // still closes the connection.
                if (Id.getOp1() == 1) {
                    Msg = con.EjecutaProcedurePostgre("comercial.sp_importaListaPrecios", new Object[]{Id.getOp(), Integer.parseInt(idL), Integer.parseInt(Id.getIdtransaccion())});
                    // The import's reply must be exactly "0". Any other value rolls back without a
                    // dialog, and Msg keeps the import's reply for the caller.
                    if (Msg.equals("0")) {
                        res = true;
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                } else {
                    res = true;
                }

            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos Ingresado ya Existen", "Informacio", JOptionPane.ERROR_MESSAGE);

            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente", "Informacio", JOptionPane.ERROR_MESSAGE);

            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \nIntente Nuevamente \n\n codigo : " + Msg, "Informacio", JOptionPane.ERROR_MESSAGE);
            }

            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            // Besides the rollback and the message stored in Msg, the error is logged at SEVERE.
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Deletes a price list. The condition is converted with Integer.valueOf, so the procedure
     * receives an Integer. The code handling and dialogs match Eliminar.
     */
    public String EliminarListaPrecios(IdSistema Id) {
        boolean res = false;
        try {
            Msg = con.EjecutaProcedurePostgre("comercial.sp_deleteListaPrecios", new Object[]{Integer.valueOf(Id.getCondicion())});
            if (Msg.equals("0")) {
                res = true;
            } else if (Msg.equals("1")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se puede Eliminar este Registro\nYa se ah realizado Operaciones en productos", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            } else if (Msg.equals("2")) {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia de datos \n Intente Nuevamente el proceso", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperad \n Intente Nuevamente \n \n Codigo : " + Msg, "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            }
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Reads comercial.tipo_precio filtered by the condition value. Returns null after a logged
     * SQLException.
     */
    public ListTableModel ListarTipoPrecios(IdSistema Id) {
        try {
            return con.EjecutaModelView("comercial.tipo_precio", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;

    }

    /**
     * Reads comercial.lista_precio the same way, with the same null result on failure.
     */
    public ListTableModel ListarListaPrecios(IdSistema Id) {
        try {
            return con.EjecutaModelView("comercial.lista_precio", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;

    }


}

/*
 * Writes warehouse records through stored procedures and reads many views into ListTableModel
 * objects, all over one DataSet connection. The constructor opens that connection and every method
 * closes it in its finally block. Writes choose commit or rollback from the procedure's returned
 * code and set OpRet to 1 on the identity object when they commit. They return that code, or an
 * SQLException's text, in Msg. Reads pass the caller's condition as the single argument and return
 * null after logging an SQLException. Nothing here calls Conectarse again after a close.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdAlmacen;
import milabex.layeridentidad.configuracion.IdAlmacenTienda;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.ListTableModel;

import milabex.layeridentidad.sistema.IdSistema;

public class clsAlmacen {

    /**
     * Result of the last procedure call, or the message of the last SQLException.
     */
    public String Msg = null;

    DataSet con = new DataSet();

    public clsAlmacen() {
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Saves a warehouse in one call with all ten procedure arguments, including the store id and
     * the default flag. Only the first character of the returned code is tested, so "1" or any
     * longer code starting with "1" commits, while for example "0" rolls back.
     */
    public String InsertarAlmacen(IdAlmacen Idalmacen, IdAlmacenTienda idAtienda) {
        boolean res = false;
        try {
                Msg = con.EjecutaProcedurePostgre("almacen.sp_SaveUpdateAlmacen", new Object[]{Idalmacen.getOp(),
                    Idalmacen.getCod_almacen(),
                    Idalmacen.getNombre(),
                    Idalmacen.getCod_distrito(),
                    Idalmacen.getCod_encargado(),
                    Idalmacen.getDireccion(),
                    Idalmacen.getEstado(),
                    Idalmacen.getCod_usuario(),
                     Idalmacen.getIdTienda(),
                     Idalmacen.getPredeterminado()});

            // the procedure's result starts with "1" on success
            if (Msg.substring(0,1).equals("1")) {
                res = true;
            } else {
                // Any other code rolls back and closes here with no dialog, so the caller learns
                // of the failure only from the returned Msg.
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                Idalmacen.setOpRet(1);
                con.commit();
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con Exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
        } finally {
            con.CerrarConexion();
        }

        return Msg;
    }

    /**
     * Two-step update. The warehouse procedure gets eight arguments, without the store id and
     * default flag that the insert sends. Only when it returns exactly "1" is the store link saved
     * with sp_saveupdatealmacentienda for the same warehouse code. A single commit call follows
     * both procedures, and a code other than "1" at either step calls rollback.
     */
    public String UpdateAlmacen(IdAlmacen Idalmacen, IdAlmacenTienda idAtienda) {

        try {
            String MsgAlmacen = con.EjecutaProcedurePostgre("almacen.sp_SaveUpdateAlmacen", new Object[]{Idalmacen.getOp(),
                Idalmacen.getCod_almacen(),
                Idalmacen.getNombre(),
                Idalmacen.getCod_distrito(),
                Idalmacen.getCod_encargado(),
                Idalmacen.getDireccion(),
                Idalmacen.getEstado(),
                Idalmacen.getCod_usuario()});
            Msg = MsgAlmacen;

            // This is an exact match, unlike the prefix test in InsertarAlmacen, so a longer code
            // that starts with "1" fails this step.
            if (MsgAlmacen.equals("1")) {

                String Msg1 = con.EjecutaProcedurePostgre("almacen.sp_saveupdatealmacentienda", new Object[]{idAtienda.getOp(),
                    Idalmacen.getCod_almacen(), idAtienda.getCod_tienda(), idAtienda.getEstado()});
                Msg = Msg1;

                // The dialog appears before commit runs, and Msg now holds the second procedure's
                // code, not the first.
                if (Msg1.equals("1")) {
                    JOptionPane.showMessageDialog(null, "Proceso Efectuado con Exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                    con.commit();
                    Idalmacen.setOpRet(1);
                } else {

                    con.rollback();
                    con.CerrarConexion();
                }

            } else {
                con.rollback();
                con.CerrarConexion();
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
        } finally {
            con.CerrarConexion();
        }
        // Msg holds the last procedure result, or the exception message.
        return Msg;
    }

    /**
     * Deletes by condition and commits whatever code sp_deleteAlmacen returns. Only an
     * SQLException leads to a rollback, and Msg then holds its text.
     */
    public String EliminarAlmacen(IdAlmacen idItem) {
        try {
            Msg = con.EjecutaProcedurePostgre("sp_deleteAlmacen", new Object[]{idItem.getCondicion()});
            con.commit();
        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }

    /**
     * Same view as ListarAlmacen; both return the general listing for the condition.
     */
    public ListTableModel SeleccionarAlmacen(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("almacen.v_listar_almacenes_general", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads the same view as getAlmacenTienda.
     */
    public ListTableModel SeleccionarAlmacenTienda(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("almacen.v_listar_almacenes_tienda", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads almacen.v_listar_almacenProductotienda. Like every read here, it returns null after a
     * logged SQLException and closes the connection in finally.
     */
    public ListTableModel ListadoAlmacenTienda(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("almacen.v_listar_almacenProductotienda", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel getAlmacenTienda(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("almacen.v_listar_almacenes_tienda", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads the almacen.almacen relation directly rather than one of the listing views.
     */
    public ListTableModel Seleccionar(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("almacen.almacen", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsArea.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads from the archivo schema; the Emp variant below reads a separate view with the same
     * condition.
     */
    public ListTableModel SeleccionarAlmacenTiendaSucur(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("archivo.v_listadoalmacentiendasucur", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel SeleccionarAlmacenTiendaSucurEmp(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("archivo.v_listadoalmacentiendasucuremp", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    public ListTableModel ListarTiendasEmpresa(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("archivo.v_listarTiendas_empresas", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel Listaralmacenusuario(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("almacen.v_almacen_pred_usuario", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    public ListTableModel ListadoAlmacenUserDet(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("ALMACEN.V_LISTADO_ALAMCEN_USUARIO", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    public ListTableModel ListarAlmacen(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("almacen.v_listar_almacenes_general", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel ListarTipoInv(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("almacen.tipo_inv", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads almacen.v_listar_stock_producto; v_listar_stock_almacen below differs only in the view
     * it reads.
     */
    public ListTableModel v_listar_stock_producto(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("almacen.v_listar_stock_producto", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_listar_stock_almacen(IdAlmacen idItem) {
        try {
            return con.EjecutaModelView("almacen.v_listar_stock_almacen", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Closes the connection for callers that end without running a method that closes it.
     */
    public void closeConnection() {
        con.CerrarConexion();
    }

    /**
     * Reads the same view as V_ALMACEN_R but returns a table model.
     */
    public ListTableModel V_ALMACEN(IdAlmacen Id) {
        try {
            return con.EjecutaModelView("almacen.V_ALMACEN", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Takes an IdSistema rather than an IdAlmacen and returns a ResultSet from ListarData instead
     * of a table model. On SQLException it logs and returns null.
     */
    public ResultSet V_ALMACEN_R(IdSistema Id) {
        try {
            return con.ListarData("almacen.V_ALMACEN", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
}

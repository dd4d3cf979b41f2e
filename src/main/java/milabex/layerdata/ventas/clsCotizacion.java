/*
 * Saves and queries sales quotations over one DataSet connection opened in the constructor,
 * calling stored procedures and views in the ventas schema. The save methods chain procedures
 * whose string replies start with "0" on success and carry a new key after that character. Each
 * reply decides whether the next step runs. A single commit at the end covers every step, while a
 * failing step rolls back and shows a Swing warning. Every method except
 * GenerarCorrelativoCotizaciones closes the shared connection in a finally block.
 */
package milabex.layerdata.ventas;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.ventas.idCotizacion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

public class clsCotizacion {

    /**
     * Holds the reply of the most recent procedure call, or the SQLException message. The
     * Registrar methods return it, so callers read its first character to tell success ("0") from
     * failure.
     */
    public String Msg = null;
    DataSet con;
    Gutil Format=new Gutil();


    /**
     * Connects at once with the shared Conexion settings; each instance works through this one
     * DataSet.
     */
    public clsCotizacion() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Asks the database for the next quotation correlative and commits straight away, so the
     * number is committed on its own before any quotation save. On SQLException the exception text
     * is returned and the work is rolled back. Unlike the other methods, this one leaves the
     * connection open.
     */
    public String GenerarCorrelativoCotizaciones(){
    try {
        Msg=con.EjecutaProcedurePostgre("ventas.sp_generacorrelativocotizacion", new Object[]{});
        con.commit();
    } catch (SQLException ex) {
        Msg=ex.getMessage();
        con.rollback();
    }
    return Msg;
    }
      //registrar cotizacion
     public String RegistrarCotizacion(idCotizacion Id,IdCliente idC) {
        // Saves or updates a client, its address, the quotation header and its detail rows as one
        // transaction. Each step runs only if the previous reply starts with "0", and anything
        // other than full success ends in a rollback.
        try {
            String Msg1;
            boolean res=false;
            String idcotiza=null;
            String codcli;
            String idDirClient;
            // A client reply such as "0123" means success, and the rest, "123", becomes codcli for
            // the address and header calls. An empty reply would make substring throw
            // StringIndexOutOfBoundsException, which the SQLException handler does not catch.
            Msg=con.EjecutaProcedurePostgre("ventas.sp_operacionesClientes",new Object[]{idC.getOp(),idC.getNro_documento(),idC.getNombre(),idC.getIdruta(),idC.getEstado(),idC.getTelefono()});
            codcli=Msg.substring(1, Msg.length());

        //if para el Cliente si no logra registrarlo lo aparta del flojo grande
        if(Msg.substring(0, 1).equals("0")){
       // The address is registered under codcli with the quotation's estado; the text after the
       // leading "0" of its reply is the address id.
       Msg=con.EjecutaProcedurePostgre("ventas.sp_registrarDireccionCliente_ped",new Object[]{idC.getOp(),idC.getIdruta(),codcli,idC.getDirCliente(),Id.getEstado()});
       if(Msg.substring(0, 1).equals("0")){
           idDirClient=Msg.substring(1, Msg.length());
           System.out.println("cliente :"+codcli);
           System.out.println("id direccion :"+idDirClient);

     
            // The header takes the codcli and idDirClient just obtained rather than any ids stored
            // on Id, and takes the route from idC.
            Msg = con.EjecutaProcedurePostgre("ventas.sp_saveupdatecotizaciones", new Object[]{Id.getOp(),Id.getIdcotizacion(),Id.getFecha_emision(), Id.getEstado(), Id.getSubtotal(), Id.getIgv(), Id.getTotal(), Id.getCod_usuario(), Id.getIdformapago(), Id.getIdgarantia(), Id.getIdTienda(), codcli,idDirClient, Id.getIdvalidez(), Id.getIdtiempoentrega(), Id.getImporte_bruto(), Id.getTot_dscto(), Id.getObservaciones(), Id.getGlosa(), Id.getIdDivisa(), idC.getIdruta(), Id.getIdtipocambio(), Id.getAnulado(), Id.getNropedido(), Id.getIdpersonal(), Id.getAtencion(),Id.getAdelanto(),Id.isSeparacion(),Id.getSerie(),Id.getCorrelativo(),Id.getIdtransaccion(),Id.getIdTipComprobante()});
        //if para la Cotizacion si no logra registrarlo lo aparta del flojo grande
      if(Msg.substring(0, 1).equalsIgnoreCase("0")){
            // Op 1 inserts, so the new quotation id follows the "0" in the reply; a reply of
            // "0Q15" gives idcotiza "Q15". Any other op reuses the id already on Id.
            if(Id.getOp()==1){
                idcotiza=Msg.substring(1, Msg.length());
            }else{
                idcotiza=Id.getIdcotizacion();
                System.err.println("Idcotizacion : " + idcotiza + "*************" + Id.getIdcotizacion());
            }


            // res becomes true only inside this loop, so a quotation with no detail rows never
            // reaches the commit below.
            if (Id.getDet_Cotizacion().getRowCount() > 0) {
                System.out.println("estado coneccion" + con.getConecion());

                for (int i = 0; i < Id.getDet_Cotizacion().getRowCount(); i++) {
                    // Each row maps fixed table columns to procedure parameters. Columns 5, 6, 7,
                    // 9 and 8 are parsed as doubles, columns 10, 13 and 2 as ints, and columns 0,
                    // 11, 12 and 17 are passed as trimmed text. A non-numeric cell throws
                    // NumberFormatException, which is not caught here.
                    Msg1 = con.EjecutaProcedurePostgre("ventas.sp_saveupdatedetallecotizaciones", new Object[]{Id.getOp(),
                         idcotiza,
                         Double.parseDouble(Id.getDet_Cotizacion().getValueAt(i,5).toString().trim()),
                         Double.parseDouble(Id.getDet_Cotizacion().getValueAt(i,6).toString().trim()),
                         Double.parseDouble(Id.getDet_Cotizacion().getValueAt(i, 7).toString().trim()),
                         Integer.parseInt(Id.getDet_Cotizacion().getValueAt(i, 10).toString().trim()),
                         Id.getDet_Cotizacion().getValueAt(i, 0).toString().trim(),
                         Id.getDet_Cotizacion().getValueAt(i, 11).toString().trim(),
                         Id.getDet_Cotizacion().getValueAt(i, 12).toString().trim(),
                         Integer.parseInt(Id.getDet_Cotizacion().getValueAt(i, 13).toString().trim()),
                         Integer.parseInt(Id.getDet_Cotizacion().getValueAt(i, 2).toString().trim()),
                         Double.parseDouble(Id.getDet_Cotizacion().getValueAt(i, 9).toString()),
                         Double.parseDouble(Id.getDet_Cotizacion().getValueAt(i, 8).toString()),
                         Id.getDet_Cotizacion().getValueAt(i, 17).toString().trim()});
                    System.out.println("INICIANDO REGISTRO DE DETALLE " + Msg);
                    // A detail reply must equal "0" exactly, while the client, address and header
                    // replies are checked only by their first character.
                    if (Msg1.equals("0")) {
                        res = true;
                        System.out.println("Registrado detalle");
                    } else {
                        System.out.println("A ocurrido un error en el detalle " + Msg1);
                        res = false;
                        // Rolls back this call's pending work before leaving the loop, so no later
                        // row is attempted and res stays false.
                        con.rollback();
                        con.CerrarConexion();
                        // a failed detail must not be followed by a commit
                        break;
                    }
                }
            }

      }else{
      // The header reply is shown to the user as the error code, and the pending client and
      // address work is rolled back.
      JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n el registro de la cotizaci\u00f3n \n\n Codigo de error: "+ Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
      res=false;
      con.rollback();
      con.CerrarConexion();

      }

       }else{

      // An address failure shows its reply and rolls back the pending client work; the header is
      // never attempted.
      JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n el registro de la direccion del cliente \n\n Codigo de error: "+ Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
      res=false;
      con.rollback();
      con.CerrarConexion();
        }

        }
        else{
      // A client failure stops the chain before any address, header or detail call.
      JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n el registro del cliente \n\n Codigo de error: "+ Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
      res=false;
      con.rollback();
      con.CerrarConexion();
        }

        // Reached with res true only when every detail row replied "0". OpRet is set to 1 for the
        // caller, the whole chain is committed, and the message says registered for op 1 or
        // updated otherwise.
        if (res) {
                Id.setOpRet(1);
                System.out.println("PROCESO EFECTUADO CON EXITO");
                con.commit();
         if(Id.getOp()==1){
                JOptionPane.showMessageDialog(null, "La cotizaci\u00f3n  fue registrada con \u00e9xito.", "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
         }else{
                JOptionPane.showMessageDialog(null, "La cotizaci\u00f3n  fue Actualizada con \u00e9xito.", "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);

         }

            }



        } catch (SQLException ex) {
            // Msg is replaced by the exception text, so the caller receives that instead of a
            // "0"-prefixed reply.
            Msg = ex.getMessage();
            con.rollback();


            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Closes the connection on every exit path, including those above that already closed
            // it.
            con.CerrarConexion();
        }
        return Msg;
    }

/**
 * Works like RegistrarCotizacion but uses the client and address ids already on Id. It first
 * updates the client's phone when flag1 is 1, then saves the header and details in one
 * transaction. On success it records the quotation id on Id.
 */
public String RegistrarCotizacionBasica (idCotizacion Id,IdCliente IdC) {
    String idcotiza="";
        try {
            String Msg1;

            boolean res=false;
            // The phone reply must equal "0" exactly. Success sets res to true, so with flag1 at 1
            // the commit below runs even when there are no detail rows. On failure the method
            // rolls back and returns that reply at once.
            if(IdC.getFlag1()==1){
                Msg=con.EjecutaProcedurePostgre("ventas.sp_update_cotizacion_clientes", new Object[]{Id.getOp(),IdC.getCodigo_ref(),IdC.getTelefono()});
                if (Msg.equalsIgnoreCase("0")) {
                    res = true;
                    System.out.println("Registrado telefono");
                }else{
                    JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion del telefono del cliente \n\n Codigo de error: "+ Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
                    res=false;
                    con.rollback();
                    con.CerrarConexion();
                    return Msg;
                }

            }
             System.err.println("Codigo de la Cotizacion :"+Id.getIdcotizacion());
            Msg = con.EjecutaProcedurePostgre("ventas.sp_saveupdatecotizaciones", new Object[]{Id.getOp(),Id.getIdcotizacion(),Id.getFecha_emision(), Id.getEstado(), Id.getSubtotal(), Id.getIgv(), Id.getTotal(), Id.getCod_usuario(), Id.getIdformapago(), Id.getIdgarantia(), Id.getIdTienda(), Id.getIdcliente(), Id.getIddircliente(), Id.getIdvalidez(), Id.getIdtiempoentrega(), Id.getImporte_bruto(), Id.getTot_dscto(), Id.getObservaciones(), Id.getGlosa(), Id.getIdDivisa(), Id.getIdruta(), Id.getIdtipocambio(), Id.getAnulado(), Id.getNropedido(), Id.getIdpersonal(), Id.getAtencion(),Id.getAdelanto(),Id.isSeparacion(),Id.getSerie(),Id.getCorrelativo(),Id.getIdtransaccion(),Id.getIdTipComprobante()});

             // idcotiza is derived before the reply is checked. For op 1 the text after the first
             // character is taken, so "0Q15" gives "Q15"; any other op keeps Id's own id.
             if(Id.getOp()==1){
                idcotiza=Msg.substring(1, Msg.length());
            }else{
                idcotiza=Id.getIdcotizacion();
                System.err.println("Idcotizacion : " + idcotiza + "*************" + Id.getIdcotizacion());
            }

    if(Msg.substring(0, 1).equalsIgnoreCase("0")){

    // Uses the same column-to-parameter mapping and the same exact "0" rule as
    // RegistrarCotizacion, stopping at the first failed row.
    if (Id.getDet_Cotizacion().getRowCount() > 0) {
                System.out.println("estado coneccion" + con.getConecion());

                for (int i = 0; i < Id.getDet_Cotizacion().getRowCount(); i++) {
                    Msg1 = con.EjecutaProcedurePostgre("ventas.sp_saveupdatedetallecotizaciones", new Object[]{Id.getOp(),
                         idcotiza,
                         Double.parseDouble(Id.getDet_Cotizacion().getValueAt(i,5).toString().trim()),
                         Double.parseDouble(Id.getDet_Cotizacion().getValueAt(i,6).toString().trim()),
                         Double.parseDouble(Id.getDet_Cotizacion().getValueAt(i, 7).toString().trim()),
                         Integer.parseInt(Id.getDet_Cotizacion().getValueAt(i, 10).toString().trim()),
                         Id.getDet_Cotizacion().getValueAt(i, 0).toString().trim(),
                         Id.getDet_Cotizacion().getValueAt(i, 11).toString().trim(),
                         Id.getDet_Cotizacion().getValueAt(i, 12).toString().trim(),
                         Integer.parseInt(Id.getDet_Cotizacion().getValueAt(i, 13).toString().trim()),
                         Integer.parseInt(Id.getDet_Cotizacion().getValueAt(i, 2).toString().trim()),
                         Double.parseDouble(Id.getDet_Cotizacion().getValueAt(i, 9).toString()),
                         Double.parseDouble(Id.getDet_Cotizacion().getValueAt(i, 8).toString()),
                         Id.getDet_Cotizacion().getValueAt(i, 17).toString().trim()});
                    System.out.println("INICIANDO REGISTRO DE DETALLE " + Msg);
                    if (Msg1.equals("0")) {
                        res = true;
                        System.out.println("Registrado detalle");
                    } else {
                        System.out.println("A ocurrido un error en el detalle " + Msg1);
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        // a failed detail must not be followed by a commit
                        break;
                    }
                }
            }

    }
    else{JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n el registro de la cotizaci\u00f3n \n\n Codigo de error: "+ Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
            res=false;
            con.rollback();
            con.CerrarConexion();
    }
        // Besides OpRet, setIdMovretorno hands idcotiza back so the caller can reach the saved
        // quotation.
        if (res) {
                Id.setOpRet(1);
                Id.setIdMovretorno(idcotiza);
                System.out.println("PROCESO EFECTUADO CON EXITO");
                con.commit();
            if(Id.getOp()==1){
                JOptionPane.showMessageDialog(null, "La cotizaci\u00f3n  fue registrada con \u00e9xito.", "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
         }else{
                JOptionPane.showMessageDialog(null, "La cotizaci\u00f3n  fue Actualizada con \u00e9xito.", "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
              }
            }
        }
        catch (SQLException ex) {
            // The exception text becomes the return value after the rollback.
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();

            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;
    }


    //lista para el list table model
    public ListTableModel listarCotizacion(idCotizacion idItem) {

       try {
         // Each listing method passes the condition text of its argument as the only view
         // parameter. EjecutaModelView yields a ListTableModel and ListarData a ResultSet. On
         // SQLException the method rolls back, logs and returns null, and the finally block closes
         // the connection in every case.
         return con.EjecutaModelView("ventas.v_listado_cotizacion",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
             con.rollback();
             con.CerrarConexion();
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
            con.CerrarConexion();
        }
    }

      public ResultSet listaCotizacionEdit(idCotizacion idItem) {

       try {
         // ResultSet form of the same view that listarCotizacion reads.
         return con.ListarData("ventas.v_listado_cotizacion",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
             con.rollback();
             con.CerrarConexion();
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
            con.CerrarConexion();
        }
    }

    //listar detalle de cotizacion


       public ListTableModel listarDetalleCotizacion(idCotizacion idItem) {

       try {
         // Detail rows of the quotations selected by the condition.
         return con.EjecutaModelView("ventas.v_listar_Detalle_Cotizacion",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
             con.rollback();
             con.CerrarConexion();
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
            con.CerrarConexion();
        }
    }



      public ListTableModel v_listar_cotizaciones_pedidos(idCotizacion idItem) {
       try {
         // Table-model form of v_listar_cotizaciones_pedidos; v_listar_cotizaciones_pedidos_r
         // reads the same view as a ResultSet.
         return con.EjecutaModelView("ventas.v_listar_cotizaciones_pedidos",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
             con.rollback();
             con.CerrarConexion();
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
            con.CerrarConexion();
        }
    }



      public ResultSet v_listar_cotizaciones_pedidos_r(idCotizacion idItem) {
      try {
         // ResultSet form of the view used just above.
         return con.ListarData("ventas.v_listar_cotizaciones_pedidos",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
             con.rollback();
             con.CerrarConexion();
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
            con.CerrarConexion();
        }
    }



      public ListTableModel v_listar_cotizaciones_facturadas(idCotizacion idItem) {
       try {
         // Reads the facturadas view with the given condition; null signals a failed query.
         return con.EjecutaModelView("ventas.v_listar_cotizaciones_facturadas",new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
             con.rollback();
             con.CerrarConexion();
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
            con.CerrarConexion();
        }
    }

      //ListTableModel de clientes en cotizaciones

      public ListTableModel v_listar_clientes_cotizaciones(idCotizacion Id) {
       try {
         // Client listing for quotations, filtered by Id's condition text.
         return con.EjecutaModelView("ventas.v_listar_clientes_cotizaciones",new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
             con.rollback();
             con.CerrarConexion();
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
            con.CerrarConexion();
        }
    }

      public ListTableModel v_plantilla_cotizacion(idCotizacion Id) {
       try {
         // Quotation template rows as a table model; v_plantilla_cotizacion_r reads the same view
         // as a ResultSet.
         return con.EjecutaModelView("ventas.v_plantilla_cotizacion",new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
             con.rollback();
             con.CerrarConexion();
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
            con.CerrarConexion();
        }
    }

      public ResultSet v_plantilla_cotizacion_r(idCotizacion Id) {
       try {
         // ResultSet form of the template view, following the same null-on-error rule.
         return con.ListarData("ventas.v_plantilla_cotizacion",new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
             con.rollback();
             con.CerrarConexion();
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }finally{
            con.CerrarConexion();
        }
    }


    public void closeConnection() {
        // Lets callers close the shared connection themselves, for example after
        // GenerarCorrelativoCotizaciones, which leaves it open.
        con.CerrarConexion();
    }
}

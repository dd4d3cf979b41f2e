/*
 * Wraps the credit module's stored procedures and views behind one object. Write methods pass
 * fields of IdCreditos, IdMovimientosCaja, IdPedidos and IdFormaPago objects as positional
 * arguments to a procedure through one DataSet, then read the status string it returns. A success
 * code leads to a commit and sets the caller's OpRet to 1; payment methods also hand back the new
 * movement id. Other codes roll back and often show a Swing dialog. Read methods run a named view
 * with the caller's condition and return a ListTableModel or a ResultSet. All methods share the
 * DataSet opened in the constructor and the public Msg field.
 */
package milabex.layerdata.creditos;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.operaciones.clsMovimientosVarios;
import milabex.layeridentidad.compras.IdCompras;
import milabex.layeridentidad.configuracion.IdFormaPago;
import milabex.layeridentidad.creditos.IdCreditos;
import milabex.layeridentidad.operaciones.IdMovimientosCaja;
import milabex.layeridentidad.ventas.IdPedidos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;
import org.postgresql.util.PSQLWarning;

import milabex.layeridentidad.sistema.IdSistema;

/**
 * State lives in the instance: Msg, con and format belong to each object, so two operations
 * interleaved on one instance overwrite each other's Msg. Each write call ends with CerrarConexion
 * on the same con, and a later call on the same instance reuses that con.
 */
public class clsCreditos {

     /**
      * Holds the status text of the most recent procedure call, or an exception message after some
      * failures. It is public so callers can read it after a method returns, and the next call
      * overwrites it.
      */
     public String Msg=null;
     /**
      * Built and connected once in the constructor. Every method routes its work through it, and
      * many call CerrarConexion on it in a finally block.
      */
     DataSet con;
     /**
      * ISP_LIBERAR_ANTICIPO uses ConvertToArray to turn a procedure result into a String array.
      * GrabarCuentsxCobrar and GrabarPagoMultiplesCuotas pass grid cell text through
      * QuitarFormatNumer before parsing it as a number.
      */
     Gutil format=new Gutil();
    public clsCreditos() {
        // Takes user, password, URL and driver from the static Conexion constants. Conectarse is
        // called here only, so every method relies on the connection opened at construction.
        con=new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

//liberar anticipo de los pagos efectuados
    public Object[] ISP_LIBERAR_ANTICIPO(IdCreditos Idc) {
        Object obj=null;
        boolean res=true;
        String[] result=null;
        try {
            // Sends only the cuenta por cobrar id. The raw result is taken as Object so that
            // ConvertToArray can turn it into strings, and element 0 of that array decides the
            // outcome.
            obj=con.EjecutaProcedurePostgre("CREDITOS.ISP_LIBERAR_ANTICIPO",
            new Object[]{
                Idc.getIdcuenta_xcobrar()
            });
            // A null result is replaced by the one-element array {"I-00"}. Its first element is
            // not "0", so a call that returns nothing takes the rollback path, and the caller gets
            // {"I-00"} back.
            if(obj!=null){
                result=format.ConvertToArray(obj);
            }else{
                result=new String[]{"I-00"};
            }
            // Example: a result of {"0"} sets res to true, commits, and the method returns {"ok"}.
            // A result of {"-3","x"} rolls back and is returned unchanged, so the caller can read
            // the code in element 0.
            if (result[0].equals("0")) {
                res=true;
            } else {
                res=false;
                con.rollback();
                con.CerrarConexion();
            }
            if(res){
                con.commit();
                result= new String[]{"ok"};
            }

        } catch (SQLException ex) {
           // After a database exception the caller gets a one-element array holding the exception
           // message instead of a status code. Element 0 is then not numeric, and it is not "ok".
           result= new String[]{ex.getMessage()};
           con.rollback();
           con.CerrarConexion();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
             con.CerrarConexion();
         }
          return result;
    }


    //Anular los Pagos de la cuotas
    public String AnularPagosCuota(IdMovimientosCaja Id){
        try {
            boolean res=false;
            // Two procedures form one unit here. The first takes the cuota id and the anulado
            // flag. The second runs only when the first returns "0", and takes the cuota id, cuota
            // number and total. A commit happens only when both return exactly "0".
            Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_ANULA_PAGOS_CUOTAS",
            new Object[]{
                Id.getIdcuota(),
                Id.getAnulado()
            });

            // First-step codes: "0" goes on to the amortization step, and "-108" rolls back with a
            // dialog saying the cuota has no amortization. Any other code leaves res false with no
            // rollback call and no dialog, so only the finally block runs, and Msg returns that
            // code.
            if (Msg.equals("0")){
                Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_ANULA_AMORTIZACION_CUOTA",
                new Object[]{
                    Id.getIdcuota(),
                    Id.getNrocuota(),
                    Id.getMonto_total()
                 });
                // A non-"0" from the second step rolls back the first step too, because no commit
                // has happened yet. The generic error dialog is then shown.
                if(Msg.equals("0")){
                     res=true;
                }else{
                    res=false;
                    con.rollback();
                    con.CerrarConexion();
                     JOptionPane.showMessageDialog(null, "A ocurrido un error no \n" +
                        "se ha realizado ninguna operacion", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                }
            }else if(Msg.equals("-108")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se puede realizar este proceso, \n" +
                    "debido a que no existe ninguna Amortizacion\n" +
                    "de la cuota seleccionada", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }
            // On success the user sees a confirmation, OpRet becomes 1, and the returned Msg is
            // the second step's "0". On failure Msg is whichever code stopped the chain, for
            // example "-108".
            if(res){
               con.commit();
               JOptionPane.showMessageDialog(null, "Se anulado todos \n" +
                    "los pagos realizado de la cuota seleccionada", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
             con.CerrarConexion();
         }
        return Msg;
     }

    //Activa la amortizacion anulada de la cuota
    public String ActivaAmortizacionCuotaAnulada(IdMovimientosCaja Id){
        try {
            boolean res=false;
            // Runs in the opposite direction to AnulaAmortizacionCuota. The movement procedure
            // takes the movement id, total and anulado flag. Only on "0" does the cuota procedure
            // run, with cuota id, number and total. Both must return "0" before the commit.
            Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_ACTIVA_PAGO_ANULADO_CUOTA_MOV",
            new Object[]{
                Id.getIdmovimiento(),
                Id.getMonto_total(),
                Id.getAnulado()
            });
            if (Msg.equals("0")){
                Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_ACTIVA_AMORTIZACION_ANULADA_CUOTA",
                new Object[]{
                    Id.getIdcuota(),
                    Id.getNrocuota(),
                    Id.getMonto_total()
                });
                if(Msg.equals("0")){
                     res=true;
                }else{
                    res=false;
                    con.rollback();
                    con.CerrarConexion();
                     JOptionPane.showMessageDialog(null, "A ocurrido un error no \n" +
                        "se ha realizado ninguna operacion", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                }
            }else if(Msg.equals("-105")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "El Pago del registro seleccionado es un pago de una mortizacion que no ha sido anulada", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }else{
              res=false;
              con.rollback();
              con.CerrarConexion();
            }
          // Unlike AnularPagosCuota, success shows no dialog here. Callers detect success through
          // OpRet being 1 or a returned "0".
          if(res){
               con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
             con.CerrarConexion();
         }
        return Msg;
     }

    //Anular el monto Parcial de los pagos realizados de la cuota
    public String AnulaAmortizacionCuota(IdMovimientosCaja Id) {
        try {
            boolean res=false;
            // Has the same two-step shape as AnularPagosCuota, but starts from one movement. The
            // movement call also carries getGlosa(), and the second step is the same
            // SP_ANULA_AMORTIZACION_CUOTA call with cuota id, number and total.
            Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_ANULA_PAGO_CUOTA_MOV",
            new Object[]{
                Id.getIdmovimiento(),
                Id.getMonto_total(),
                Id.getAnulado(),
                Id.getGlosa()
            });

            if (Msg.equals("0")){
                Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_ANULA_AMORTIZACION_CUOTA",
                new Object[]{
                   Id.getIdcuota(),
                   Id.getNrocuota(),
                   Id.getMonto_total()
                 });
                if(Msg.equals("0")){
                     res=true;
                }else{
                    res=false;
                    con.rollback();
                    con.CerrarConexion();
                     JOptionPane.showMessageDialog(null, "A ocurrido un error no \n" +
                        "se ha realizado ninguna operacion", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                }
            }else if(Msg.equals("-105")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "El Pago del registro seleccionado ya ha sido anulado", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }else{
              res=false;
              con.rollback();
              con.CerrarConexion();
            }
          // The commit covers both procedure calls, so the movement and the cuota amortization
          // change together or not at all.
          if(res){
               con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
             con.CerrarConexion();
         }
        return Msg;
     }

    /**
     * Single-step form of AnulaAmortizacionCuota. The same movement procedure is called with three
     * arguments and no glosa, and the cuota amortization procedure is not called. "0" commits and
     * sets OpRet to 1. "-105" rolls back with the already-annulled dialog. Any other code rolls
     * back without a dialog.
     */
    public String AnularMovimientoPago(IdMovimientosCaja Id){
        try {
            boolean res=false;
            Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_ANULA_PAGO_CUOTA_MOV",
            new Object[]{
                Id.getIdmovimiento(),
                Id.getMonto_total(),
                Id.getAnulado()
            });

            if (Msg.equals("0")){
                res=true;
            }else if(Msg.equals("-105")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "El Pago del registro seleccionado ya ha sido anulado", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }else{
              res=false;
              con.rollback();
              con.CerrarConexion();
            }
          if(res){
               con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
             con.CerrarConexion();
         }
        return Msg;
     }

//Registra los pagos de la cuotas de las cuentas por cobrar para ventas
    public String RegistrarPagos(IdPedidos Id,IdCreditos Idc){//REGISTRO DE PAGOS CUOTAS CTAS XCOBRAR VENTAS
        boolean res=false;
        try {
            // Header call: it takes the cuenta terms from Idc and the pedido id and user from Id.
            // The result is one status character followed by an id. For example, "0845" is a
            // success, and idCtas becomes "845", which every cuota row then carries as its cuenta
            // reference.
            Msg=con.EjecutaProcedurePostgre("creditos.sp_operaciones_ctas_xcobrar",
            new Object[]{
                Idc.getIdcuenta_xcobrar(),
                Idc.getFecha_emision(),
                Idc.getFecha_caducidad(),
                Idc.getMonto_cuota(),
                Idc.getRecargo(),
                Idc.getEstado(),
                Id.getIdpedido(),
                Idc.getIdprocredito(),
                Id.getIdusuario(),
                Idc.getMeses_pago_interes(),
                Idc.getIntervalo_cuotas(),
                Idc.getPeriodo_pagos(),
                Idc.getTasa_interes(),
                Idc.getCapital(),
                Idc.getImporte_mensual(),
                Idc.getAmortizacion(),
                Idc.getIdDivisa(),
                Idc.getIdfacturacion()
            });
            // Only the first character is tested, so any result that starts with "0" counts as
            // success. With zero rows in getModelCreditos, res stays false: there is no commit, no
            // rollback call and no OpRet, and Msg returns the header string.
            if(Msg.substring(0,1).equalsIgnoreCase("0")){
                if (Idc.getModelCreditos().getRowCount() > 0) {
                     String idCtas=Msg.substring(1, Msg.length());
                    // One procedure call per schedule row, in grid order. Columns 2 to 6 go
                    // straight to Double.parseDouble and column 7 to Integer.parseInt, so these
                    // cells must hold plain numeric text such as 125.50. Column 1 is sent twice,
                    // once as caducidad and once as vencimiento. The currency 1, fiador 0 and
                    // estado "1" are fixed for every row.
                    for(int i=0;i<Idc.getModelCreditos().getRowCount();i++){
                       Msg=con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_ventas",
                       new Object[]{
                               Idc.getOp(),
                               Idc.getModelCreditos().getValueAt(i, 0).toString(),//NRO, NRO DE CUOTA
                               "",//GLOSA
                               1,//MONEDA
                               Integer.parseInt(Idc.getModelCreditos().getValueAt(i, 7).toString()),//DIA DE PAGO EN QUE PODRA PAGAR LAS CUOTAS
                               Idc.getModelCreditos().getValueAt(i, 1).toString(),//FECHA DE CADUCIDAD O VENCIMIENTO
                               Double.parseDouble(Idc.getModelCreditos().getValueAt(i, 2).toString()),//CAPITAL
                               Double.parseDouble(Idc.getModelCreditos().getValueAt(i, 3).toString()),//INTERES
                               Double.parseDouble(Idc.getModelCreditos().getValueAt(i, 4).toString()),//CUOTA
                               Double.parseDouble(Idc.getModelCreditos().getValueAt(i, 5).toString()),//AMORTIZACION
                               Double.parseDouble(Idc.getModelCreditos().getValueAt(i, 6).toString()),//SALDO
                               0,//FIADOR 
                               "1",//ESTADO
                               Id.getIdusuario(),//USUARIO
                               Idc.getModelCreditos().getValueAt(i, 1).toString(),//FECHA DE VENCIMIENTO
                               idCtas.toString(),
                               Idc.getFecha_emision().toString()
                        });
                     // Each row's result is tested by its first character. The first failing row
                     // shows a warning, rolls back, and breaks the loop, so rows written earlier
                     // in this call go back with it and res ends false.
                     if(Msg.toString().substring(0,1).equals("0")){
                       System.out.println("REGISTRANDO CUOTAS DE CUENTAS POR COBRAR");
                       res=true;
                     }else{
                         JOptionPane.showMessageDialog(null, "A ocurrido un error al \n" +
                            "momento de registra las cuentas por cobrar", "Información", JOptionPane.WARNING_MESSAGE);
                         res=false;
                         con.rollback();
                         con.CerrarConexion();
                         break;
                   }
                 }
               
            }
            }else if(Msg.equals("-409")){
               res=false;
               con.rollback();
               con.CerrarConexion();
               JOptionPane.showMessageDialog(null, "A ocurrido un error al \n" +
                 "momento de registra las cuentas por Cobrar", "Información", JOptionPane.WARNING_MESSAGE);
        }
          // On success the returned Msg is the last row's result, not the header string. The new
          // cuenta id stays local, so it is not handed back to the caller.
          if(res){
            Idc.setOpRet(1);
              con.commit();
              System.out.println("Cuentas generas cone exito");
       }
        } catch (SQLException ex) {
            // After a database exception Msg gets the exception text and the call rolls back.
            // Nothing is logged and no dialog is shown, so the caller has to inspect the returned
            // text.
            Msg=ex.getMessage();
            con.rollback();
        }finally{
             con.CerrarConexion();
         }
        return Msg;
    }

    /**
     * This uses the same header procedure as RegistrarPagos, with no pedido (null) and
     * getIdfacturacion() as the 18th argument. Cuotas are written with estado "0", and their
     * amounts pass through QuitarFormatNumer before parsing. Once all cuotas succeed, each row of
     * getModelDetalle() is sent to sp_anular_cuotas (column 0 and column 2).
     */
    public String GrabarCuentsxCobrar(IdCreditos Idc){
        boolean res=false;
        boolean res_ok=false;
       try {
            Msg=con.EjecutaProcedurePostgre("creditos.sp_operaciones_ctas_xcobrar",
            new Object[]{
                Idc.getIdcuenta_xcobrar(),
                Idc.getFecha_emision(),
                Idc.getFecha_caducidad(),
                Idc.getMonto_cuota(),
                Idc.getRecargo(),
                Idc.getEstado(),
                null,//IDPEDIDO
                Idc.getIdprocredito(),
                Idc.getIdusuario(),
                Idc.getMeses_pago_interes(),
                Idc.getIntervalo_cuotas(),
                Idc.getPeriodo_pagos(),
                Idc.getTasa_interes(),
                Idc.getCapital(),
                Idc.getImporte_mensual(),
                Idc.getAmortizacion(),
                Idc.getIdDivisa(),
                Idc.getIdfacturacion()

            });
            // Uses the same first-character test and id split as RegistrarPagos. Example: "0312"
            // gives idCtas "312" for every cuota row.
            if(Msg.substring(0,1).equalsIgnoreCase("0")){
                if (Idc.getModelCreditos().getRowCount() > 0) {
                    String IDCUOTA="";
                    String NRO_LETRA="";
                     String idCtas=Msg.substring(1, Msg.length());
                    // Each amount cell is cleaned by QuitarFormatNumer before parsing, so the grid
                    // may hold display-formatted amounts. Columns 0 and 7 still go to
                    // Integer.valueOf and Integer.parseInt, so they must be integer text. Rows are
                    // written with estado "0".
                    for(int i=0;i<Idc.getModelCreditos().getRowCount();i++){
                       Msg=con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_ventas",
                       new Object[]{
                               Idc.getOp(),
                               Idc.getModelCreditos().getValueAt(i, 0).toString(),//NRO
                               "",//GLOSA
                               Integer.valueOf(Idc.getModelCreditos().getValueAt(i, 0).toString()),//MONEDA
                               Integer.parseInt(Idc.getModelCreditos().getValueAt(i, 7).toString()),//DIA DE PAGO EN QUE PODRA PAGAR LAS CUOTAS
                               Idc.getModelCreditos().getValueAt(i, 1).toString(),
                               Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 2).toString())),//CAPITAL
                               Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 3).toString())),//INTERES
                               Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i,4).toString())),//CUOTA
                               Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 5).toString())),//AMORTIZACION
                               Double.parseDouble(format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 6).toString())),//SALDO
                               0,//FIADOR
                               "0",
                               Idc.getIdusuario(),
                               Idc.getModelCreditos().getValueAt(i, 1).toString(),//FECHA DE VENCIMIENTO
                               idCtas.toString(),
                               Idc.getFecha_emision().toString()

                        });
                        if(Integer.valueOf(Idc.getModelCreditos().getValueAt(i, 0).toString())==0){
                             NRO_LETRA=Idc.getModelCreditos().getValueAt(i, 0).toString();
                             IDCUOTA=Msg.substring(1, Msg.length());
                        }
                     // A failing row shows a warning, rolls back, clears both res and res_ok, and
                     // breaks. The getModelDetalle step below is then skipped, and the else branch
                     // further down is taken.
                     if(Msg.toString().substring(0,1).equals("0")){
                       System.out.println("REGISTRANDO CUOTAS DE CUENTAS POR COBRAR");
                        res_ok=true;
                     }else{
                         JOptionPane.showMessageDialog(null,"A ocurrido un error al \n" +
                            "momento de registra las cuentas por cobrar", "Información", JOptionPane.WARNING_MESSAGE);
                         res=false;
                         res_ok=false;
                         con.rollback();
                         con.CerrarConexion();
                         break;
                   }
                 }

                    // res_ok records that the cuota loop finished cleanly; res then stays true
                    // unless a sp_anular_cuotas row fails, so an empty getModelDetalle() commits too.
                    if(res_ok){
                        res=true;
                        if(Idc.getModelDetalle().getRowCount()>0){
                          for(int i=0;i<Idc.getModelDetalle().getRowCount();i++){
                              // Detail cells are passed as raw objects, not strings. Any result
                              // other than exactly "0" rolls back and stops the loop with no
                              // dialog, so the returned Msg carries that code.
                              Msg=con.EjecutaProcedurePostgre("creditos.sp_anular_cuotas",
                              new Object[]{
                                 Idc.getModelDetalle().getValueAt(i, 0),
                                 Idc.getModelDetalle().getValueAt(i, 2)
                                });
                              if(Msg.equals("0")){
                                res=true;
                              }else{
                                res=false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                              }
                            }
                        }
                   }else{
                     res=false;
                     con.rollback();
                     con.CerrarConexion();
                 }

            }
           }
        // Reached with res false when the header result does not start with "0" or
        // getModelCreditos is empty. In that case there is no commit, no rollback call and no
        // OpRet, and the returned Msg tells the caller which case applied.
        if(res){
            con.commit();
            Idc.setOpRet(1);
        }

        } catch (SQLException ex) {
              con.rollback();
              con.CerrarConexion();
              // The exception text gets the SQL state and vendor code appended with no separator
              // before "State". For example, a message M with state 23505 and code 0 becomes
              // "MState:23505Codigo de Error : 0".
              Msg=ex.getMessage()+"State:"+ex.getSQLState()+"Codigo de Error : "+ex.getErrorCode();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
             con.CerrarConexion();
         }


       return Msg;
    }

    public String AnularGastosCreditos(IdCreditos Id){//AQUI SE ANULAN TODOS LOS GASTOS DE LOS TRAMITES(BUSCAR FACTURA O COMPROBANTES PARA SUS GASTOS OTORGADOS)
        try {
            boolean res=false;
            // Sends the gasto document id and the estado flag. Only exactly "0" commits and sets
            // OpRet to 1. Every other code is shown as a missing record: the call rolls back and
            // warns that the record to delete does not exist.
            Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_ANULAR_GASTO_CREDITOS",
            new Object[]{
                Id.getIdDocGasto(),
                Id.isEstate()
            });

            if (Msg.equals("0")) {
                res=true;
            }else{
                 res=false;
                 con.rollback();
                 con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No existe el registro que desea eliminar", "Alerta", JOptionPane.WARNING_MESSAGE);
            }

          if(res!=false){
               con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            // A database exception rolls back, puts the exception text in Msg and logs it. Callers
            // then see text instead of a numeric code.
            con.rollback();
            con.CerrarConexion();
            Msg=ex.getMessage();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
         }
        return Msg;
     }

    public String RegistrarGastosCreditos(IdCreditos Id){//AQUI REGISTRAN GASTOS COMO LICENCIAS DE OPERACION
        boolean res=false;
        try {
            // Nine arguments go to the procedure in the order it expects. Reordering these getters
            // changes which parameter each value lands in, because the call is positional.
            Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_GRABAR_GASTO_TRAMITES",
            new Object[]{
               Id.getIdDocumento(),
               Id.getRuta(),
               Id.getTotal(),
               Id.getFec_proceso(),
               Id.isEstate(),
               Id.getIdDocGasto(),
               Id.getIdcuenta_xcobrar(),
               Id.getObservaciones(),
               Id.getIdpersonal()
                
            });
            // Result codes: "0" is success, and "1" asks the user to select the client's record.
            // "2" says no trámite document was chosen, and anything else is reported as an
            // unexpected inconsistency. All non-zero codes roll back before their dialog.
            if(Msg.equals("0")){
                res=true;
            }else if(Msg.equals("1")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Seleccione el registro correspondiente del cliente Seleccionado", "Alerta", JOptionPane.WARNING_MESSAGE);
            }else if(Msg.equals("2")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Documento de Tramite no ha sido seleccionado", "Alerta", JOptionPane.WARNING_MESSAGE);
            }else{
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada intente nuevamente", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
            if(res!=false){
                 Id.setOpRet(1);
                 con.commit();
            }
 
        } catch (SQLException ex) {
            // The catch only records the message in Msg and logs it. The finally block then calls
            // CerrarConexion.
            Msg=ex.getMessage();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
             con.CerrarConexion();
         }
        return Msg;

    }

    public String GrabarPagoMultiplesCuotas(IdMovimientosCaja Id,IdFormaPago idFp){//REGISTRO DE PAGOS MULTIPLES CUOTAS POR PROVEEDOR
        boolean res=false;
       try {
           // Uses the header procedure shared with RegistraPagosCuotas and
           // RegistraPagosCuotasCompras, but appends the mora amount and mora percentage as two
           // extra trailing arguments. The result is one status character followed by the new cash
           // movement id. For example, "0512" gives idMov "512".
           Msg=con.EjecutaProcedurePostgre("CREDITOS.sp_movimeinto_cuotas_ctsxpagar_op",
           new Object[]{
                 idFp.getCodigo(),//IDMODALIDAD
                 Id.getIdTipoMovimeinto(),//TPO DE MOV
                 Id.getIdmovimiento(),//IDMOVIMIENTO
                 Id.getFecha_mov(),//FECHA
                 Id.getMonto_subtotal(),//SUBTOTAL
                 Id.getMonto_total(),//TOTAL
                 Id.getEstado(),//ESTADO
                 Id.getGlosa(),//GLOSA
                 Id.getSerie_documento(),//SERIE DE DOCUMENTO
                 Id.getNro_documento(),//NRO DE DOCUMENTO
                 Id.getRetencion(),//RETENCION
                 Id.getDias_credito(),//DIAS DE CREDITO
                 Id.getIdTipComprobante(),//TIPO DE COMRPOBANTE
                 Id.getIdDivisa(),//IDDIVISA O TIPO DE CAMBIO
                 Id.getIdtipocambio(),//IDTIPO DE CAMBIO
                 Id.getIdTurno(),//IDTURNO
                 Id.getIdcaja(),//IDCAJA
                 Id.getIdusuario(),//IDUSER
                 Id.getIdcuota(),//IDCUOTA
                 Id.getIdbanco(),//IDBANCO
                 Id.getMonto_recibido(),//RECIBIDO
                 Id.getMonto_vuelto(),//VUELTO
                 Id.getIdtransaccion(),//IDTRANSACCION
                 Id.getTOTAL_MOVIMEINTO(),//TOTAL PARA MANDAR AL MOVIMIENTO DE CAJA
                 Id.getIdpersonal(),//IDPERSONAL, REALIZO EL PAGO
                 Id.getRbo_ref(),//RUBRO DE PAGO
                 Id.getImporte_mora(),//MORA
                 Id.getPorcent_mora()//PORCENTAJE DE MORA
            });
           // idMov is cut before the status is checked, so it is filled on failure too. Msg must
           // be at least one character long at this point for substring(1, length) to work.
           String idMov=Msg.substring(1, Msg.length());
           System.err.println("idMov 1 : "+idMov+"  "+"Msg.subSequence(0, 1) : "+Msg.subSequence(0, 1));
                if(Msg.subSequence(0, 1).equals("0")){

                   // An empty getModelMov() does not count as success. It falls to the else
                   // further down, which rolls back and shows the header's Msg in a "Codigo de
                   // Error" dialog.
                   if(Id.getModelMov().getRowCount()>0){
                       for(int i=0;i<Id.getModelMov().getRowCount();i++){
                      // One detail row per grid line, each tied to idMov. The amount cells in
                      // columns 5, 6 and 8 go through QuitarFormatNumer. Columns 9 and 11 must be
                      // plain integer text for Integer.valueOf. getIddet_mov_pago() and
                      // getIdTienda() are the same on every row.
                      Msg=con.EjecutaProcedurePostgre("operaciones.SP_GRABAR_DET_MOV_PAGO",
                      new Object[]{
                          Id.getIddet_mov_pago(),//ID DE DETALLE S MOV                   
                          Id.getIdTienda(),
                          idMov,//ID DE MOVIMIENTO DE CAJA
                          Id.getModelMov().getValueAt(i, 12).toString(),//TPO COMP
                          Integer.valueOf(Id.getModelMov().getValueAt(i, 9).toString()),//SERIE DE DOCU.
                          Id.getModelMov().getValueAt(i, 10).toString(),//NRO DE DOCU
                          Double.valueOf(format.QuitarFormatNumer(Id.getModelMov().getValueAt(i, 5).toString())),//SUBTOTAL
                          Double.valueOf(format.QuitarFormatNumer(Id.getModelMov().getValueAt(i, 6).toString())),//IGV
                          Double.valueOf(format.QuitarFormatNumer(Id.getModelMov().getValueAt(i, 8).toString())),//TOTAL
                          "A",//n || A
                          Id.getIdusuario(),//ID DE USUARIO                                
                          Integer.valueOf(Id.getModelMov().getValueAt(i, 11).toString()),//NRO DE CUOTA DE IDMOVIMIENTO                     
                          Id.getIdtipocambio(),//IDTIPO DE CAMBIO
                          Id.getModelMov().getValueAt(i, 3).toString()//MONEDA
                          });
                            System.err.println("Msg 2"+Msg);
                          // The continue skips the break at the end of the loop body, so only a
                          // "0" lets the loop reach the next row. "-10", "-20" and any other code
                          // each roll back, show their own warning, and then fall through to that
                          // break.
                          if(Msg.equals("0")){
                             res=true;
                             continue;
                          }else if(Msg.equals("-10")){
                              res=false;
                             con.rollback();
                             con.CerrarConexion();
                              JOptionPane.showMessageDialog(null, "Inconsistencia inespera al momento de registra el detalle de pagos\n" +
                                  "no se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                          }else if(Msg.equals("-20")){
                               res=false;
                             con.rollback();
                             con.CerrarConexion();
                              JOptionPane.showMessageDialog(null, "No existe ningun movimiento" +"no se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                          }else{
                              res=false;
                              con.rollback();
                              con.CerrarConexion();
                              JOptionPane.showMessageDialog(null, "Inconsistencias aleatorias" +"no se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                          }
                          break;
                     }

                   // Mora is updated once for the whole payment, after every row has succeeded.
                   // The call takes the cuota id, getGenera_mora(), the amount and the percentage.
                   // A non-"0" result rolls back with a warning.
                   if(res){
                        Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_ACTUALIZA_MORA_CUOTA",
                       new Object[]{
                           Id.getIdcuota(),
                           Id.getGenera_mora(),
                           Id.getImporte_mora(),
                           Id.getPorcent_mora()
                        });
                      if(Msg.equals("0")){
                         res=true;
                      }else{
                           res=false;
                           con.rollback();
                           con.CerrarConexion();
                           JOptionPane.showMessageDialog(null, "Inconsitencia Inesperada al monento de generar la mora\n" +
                              "no se realizo ningun proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
                      }
                } }else{
                     res=false;
                     con.rollback();
                     con.CerrarConexion();
                     JOptionPane.showMessageDialog(null, "Codigo de Error :"+Msg, "Alerta", JOptionPane.WARNING_MESSAGE);
                }
            }else{
                // A header status other than "0" rolls back without a dialog. The caller sees the
                // code in the returned Msg.
                res=false;
                con.rollback();
                con.CerrarConexion();
            } 
           // After the commit the caller gets OpRet 1 and the movement id through setIdMovretorno.
           // Msg is then the "0" from the mora step.
           if(res){
               con.commit();
               Id.setOpRet(1);
               Id.setIdMovretorno(idMov);
           }
        }catch (PSQLWarning ex){
           Msg=ex.getMessage();
           con.rollback();
           con.CerrarConexion();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }catch(NullPointerException e){
             Msg=e.getMessage();
             con.rollback();
             con.CerrarConexion();
        }catch(SQLException e){
            Msg=e.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, e);
        }finally{
             con.CerrarConexion();
         }
        return Msg;
    }

    public String RegistraPagosCuotas(IdMovimientosCaja Id,IdFormaPago idFp){//REGISTRO DE PAGOS DE CUOTAS POR CLIENTES
       boolean res=false;
       try {
           // Uses the same header procedure as GrabarPagoMultiplesCuotas, without the two mora
           // arguments. On a "0" status it records the amortization for one cuota of getIdCxP().
           // It then calls the comprobante correlativo procedure with the fixed values 1 and "20",
           // the comprobante type, the serie and getIdTienda().
           Msg=con.EjecutaProcedurePostgre("CREDITOS.sp_movimeinto_cuotas_ctsxpagar_op",
           new Object[]{
                 idFp.getCodigo(),//IDMODALIDAD
                 Id.getIdTipoMovimeinto(),//TPO DE MOV
                 Id.getIdmovimiento(),//IDMOVIMIENTO
                 Id.getFecha_mov(),//FECHA
                 Id.getMonto_subtotal(),//SUBTOTAL
                 Id.getMonto_total(),//TOTAL
                 Id.getEstado(),//ESTADO
                 Id.getGlosa(),//GLOSA
                 Id.getSerie_documento(),//SERIE DE DOCUMENTO
                 Id.getNro_documento(),//NRO DE DOCUMENTO
                 Id.getRetencion(),//RETENCION
                 Id.getDias_credito(),//DIAS DE CREDITO
                 Id.getIdTipComprobante(),//TIPO DE COMRPOBANTE
                 Id.getIdDivisa(),//IDDIVISA O TIPO DE CAMBIO
                 Id.getIdtipocambio(),//IDTIPO DE CAMBIO
                 Id.getIdTurno(),//IDTURNO
                 Id.getIdcaja(),//IDCAJA
                 Id.getIdusuario(),//IDUSER
                 Id.getIdcuota(),//IDCUOTA
                 Id.getIdbanco(),//IDBANCO
                 Id.getMonto_recibido(),//RECIBIDO
                 Id.getMonto_vuelto(),//VUELTO
                 Id.getIdtransaccion(),//IDTRANSACCION
                 Id.getTOTAL_MOVIMEINTO(),//TOTAL PARA MANDAR AL MOVIMIENTO DE CAJA
                 Id.getIdpersonal(),//IDPERSONAL, REALIZO EL PAGO
                 Id.getRbo_ref()//RUBRO DE PAGO
                
            });
           String idMov=Msg.substring(1, Msg.length());
                // Status codes: "0" continues, and "1001" rolls back with a dialog saying the
                // cobrador's data is not in the system. Other header codes leave res false with no
                // rollback call and no dialog. A non-"0" from the cuota step rolls back silently,
                // while a failing correlativo step shows a warning.
                if(Msg.substring(0,1).equals("0")){
                     Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_GUARDA_PAGOS_CUOTA_CTXPAGAR",
                     new Object[]{
                        Id.getIdCxP(),//IDCUENTAS X PAGAR
                        Id.getIdcuota(),//IDCUOTA
                        Id.getNrocuota(),//NRO DE CUOTA
                        Id.getMonto_amortiza()//AMORTIZACION
                        });
                    if(Msg.equals("0")){
                       Msg=con.EjecutaProcedurePostgre("archivo.sp_actualiza_correlativo_comprobantes",  new Object[]{ 1, "20",
                                Id.getIdTipComprobante(), Id.getSerie_documento(), Id.getIdTienda(),""});
                       if(Msg.equals("0")){
                          res=true;
                       }else{
                           res=false;
                           con.rollback();
                           con.CerrarConexion();
                          JOptionPane.showMessageDialog(null, "Ocurrio un error al momento de actualizar correlativos"
                          +"", "Advertencia", JOptionPane.WARNING_MESSAGE);
                       }
                    }else{
                       res=false;
                       con.rollback();
                       con.CerrarConexion();
                    }
            }else if(Msg.equals("1001")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos del cobrador no se encuentran en el sistema\n"
                +" Intente Nuevamente", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
            }
            // On success the user sees a confirmation, OpRet and the movement id are set, and the
            // returned Msg is the correlativo step's "0". CerrarConexion is called here and again
            // in the finally block.
            if(res){
               con.commit();
                JOptionPane.showMessageDialog(null, "El pago se amortizado satisfactoriamente", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                Id.setOpRet(1);
                Id.setIdMovretorno(idMov);
                con.CerrarConexion();
               }
        } catch (SQLException ex) {
            Msg=ex.getMessage();
             con.rollback();
             con.CerrarConexion();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
             if(con!=null){
                  con.CerrarConexion();
            }

       }
      return Msg;
    }

    public String RegistraPagosCuotasCompras(IdMovimientosCaja Id,IdFormaPago idFp){//REGISTRO DE PAGOS CUOTAS POR PROVEEDORES
       boolean res=false;
       try {
           // Follows the same flow as RegistraPagosCuotas, including the "1001" case and the
           // success dialog, but stops after SP_GUARDA_PAGOS_CUOTA_CTXPAGAR, so no comprobante
           // correlativo is updated. A failing cuota step rolls back without a dialog.
           Msg=con.EjecutaProcedurePostgre("CREDITOS.sp_movimeinto_cuotas_ctsxpagar_op",
           new Object[]{
                 idFp.getCodigo(),//IDMODALIDAD
                 Id.getIdTipoMovimeinto(),//TPO DE MOV
                 Id.getIdmovimiento(),//IDMOVIMIENTO
                 Id.getFecha_mov(),//FECHA
                 Id.getMonto_subtotal(),//SUBTOTAL
                 Id.getMonto_total(),//TOTAL
                 Id.getEstado(),//ESTADO
                 Id.getGlosa(),//GLOSA
                 Id.getSerie_documento(),//SERIE DE DOCUMENTO
                 Id.getNro_documento(),//NRO DE DOCUMENTO
                 Id.getRetencion(),//RETENCION
                 Id.getDias_credito(),//DIAS DE CREDITO
                 Id.getIdTipComprobante(),//TIPO DE COMRPOBANTE
                 Id.getIdDivisa(),//IDDIVISA O TIPO DE CAMBIO
                 Id.getIdtipocambio(),//IDTIPO DE CAMBIO
                 Id.getIdTurno(),//IDTURNO
                 Id.getIdcaja(),//IDCAJA
                 Id.getIdusuario(),//IDUSER
                 Id.getIdcuota(),//IDCUOTA
                 Id.getIdbanco(),//IDBANCO
                 Id.getMonto_recibido(),//RECIBIDO
                 Id.getMonto_vuelto(),//VUELTO
                 Id.getIdtransaccion(),//IDTRANSACCION
                 Id.getTOTAL_MOVIMEINTO(),//TOTAL PARA MANDAR AL MOVIMIENTO DE CAJA
                 Id.getIdpersonal(),//IDPERSONAL, REALIZO EL PAGO
                 Id.getRbo_ref()//RUBRO DE PAGO     
            });
           String idMov=Msg.substring(1, Msg.length());
                if(Msg.substring(0,1).equals("0")){
                 
               Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_GUARDA_PAGOS_CUOTA_CTXPAGAR",
                 new Object[]{
                     Id.getIdCxP(),//IDCUENTAS X PAGAR
                     Id.getIdcuota(),//IDCUOTA
                     Id.getNrocuota(),//NRO DE CUOTA
                     Id.getMonto_amortiza()//AMORTIZACION
               });
                    if(Msg.equals("0")){
                       res=true;
                    }else{
                        res=false;
                        con.rollback();
                        con.CerrarConexion();
                    }

            }else if(Msg.equals("1001")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Datos del cobrador no se encuentran en el sistema\n" +
                   " Intente Nuevamente", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
            }
            if(res){
               con.commit();
                JOptionPane.showMessageDialog(null, "El pago se amortizado satisfactoriamente", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                Id.setOpRet(1);
                // The caller gets the movement id parsed from the header result, so a header
                // result of "0734" yields "734" here.
                Id.setIdMovretorno(idMov);
                con.CerrarConexion();
               }
       } catch (SQLException ex) {
            Msg=ex.getMessage();
             con.rollback();
             con.CerrarConexion();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            if(con!=null){
                con.CerrarConexion();
            }
         
       }
       return Msg;
    }

   public String GrabarReprogrmacionCuota(IdCreditos Id){
        boolean res=false;
        try {
            // Sends getIdGenerico() and getDias_credito() to the reprogramming procedure. "-1"
            // means nothing was processed, and "1" means the record to update was not found. These
            // two codes, and any other non-zero code, roll back with a warning; only "0" commits
            // and sets OpRet to 1.
            Msg=con.EjecutaProcedurePostgre("CREDITOS.sp_reprogramarfecuota",
            new Object[]{
                Id.getIdGenerico(),
                Id.getDias_credito()
                });
            if(Msg.equals("0")){
                res=true;
            }else if(Msg.equals("-1")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se Ha realizado ningun proceso", "Información", JOptionPane.WARNING_MESSAGE);
            }else if(Msg.equals("1")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se encuentra el registro que desea Actualizar"+"\n"+"Intente Nuevamente", "Información", JOptionPane.WARNING_MESSAGE);
            }else{
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada "+"\n"+"Intente Nuevamente", "Información", JOptionPane.WARNING_MESSAGE);
            }

            if(res){
                con.commit();
               Id.setOpRet(1);
             }
           } catch (SQLException ex) {
              // A database exception rolls back, logs, and returns the exception text in place of
              // a status code.
              Msg=ex.getMessage();
              con.rollback();
              con.CerrarConexion();
              Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
          }finally{
             con.CerrarConexion();
           }
        return Msg;
     }

     public String ActualizarAmortizacion(IdCreditos Id) {
        try {
            boolean res=false;
            // Nine positional arguments, ending with getRbo_ref(). Result codes: "-2" asks for a
            // correct selection, and "-1" reports an interrupted process. Anything else non-zero
            // is shown as an unexpected inconsistency. All non-zero codes roll back before their
            // dialog.
            Msg=con.EjecutaProcedurePostgre("CREDITOS.SP_ACTUALIZA_AMORTIZACION",
            new Object[]{
                Id.getOp(),//INSERTAR O ACTUALIZAR Y
                Id.getIdmovimeinto(),//IDMOVIMIETO
                Id.getSerie(),//SERIE
                Id.getNumero(),//NUMERO
                Id.getIdTipComprobante(),//TPO DE COMP
				Id.getMora(),//MORA
                Id.getAmortizacion(),//AMORT
                Id.getTotal_movimiento(),//TOTAL MOVIMIENTO
                Id.getRbo_ref()
            });

          if(Msg.equals("0")){
                res=true;
            }else if(Msg.equals("-2")){
              res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Seleccione correctamente el registro", "Alerta", JOptionPane.WARNING_MESSAGE);
            }else if(Msg.equals("-1")){
              res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se realizo ninguna operacion\n" +
                "Proceso interrumpido "+"Inteente nuevamente", "Alerta", JOptionPane.WARNING_MESSAGE);
            }else{
               res=false;
               con.rollback();
               con.CerrarConexion();
               JOptionPane.showMessageDialog(null, "Inconsistencia inesperada", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
		 if(res){
               con.commit();
               Id.setOpRet(1);
            }
        }catch(SQLException ex){
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
             con.CerrarConexion();
         }
       return Msg;
     }


     //CUOTA CREDITOS
     public String GrabarCuotas(IdCreditos Id){
        boolean res=false;
        try {
            // Thirteen positional arguments. getDias_credito() fills the third slot, and the
            // eighth is a fixed 0 between getAmortizacion() and getMora(). Keep that order if
            // parameters are added, because the procedure matches them by position.
            Msg=con.EjecutaProcedurePostgre("CREDITOS.GRABAR_CUOTAS",
            new Object[]{
                Id.getOp(),//op
                Id.getIdcuota(),//idcuota
                Id.getDias_credito(),//nro cuotas
                Id.getCapital(),
                Id.getInteres(),
                Id.getMonto_cuota(),
                Id.getAmortizacion(),
                0,
                Id.getMora(),
                Id.getEstado(),
                Id.getIdusuario(),
                Id.getFecha_caducidad(),//venceimiento
                Id.getNro_letra()
             });

            // "-1" and any unknown code both show the same no-process error. "-10" shows an
            // inconsistency message. All three roll back, and only "0" commits and sets OpRet to
            // 1.
            if(Msg.equals("0")){
                res=true;
            }else if(Msg.equals("-1")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No se ha realizado ningun proceso", "Alerta", JOptionPane.ERROR_MESSAGE);

            }else if(Msg.equals("-10")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsitencia inesperada\n" +
                   "No se realizo ningun proceso", "Alerta", JOptionPane.ERROR_MESSAGE);

            }else{
               res=false;
               con.rollback();
               con.CerrarConexion();
              JOptionPane.showMessageDialog(null, "No se ha realizado ningun proceso", "Alerta", JOptionPane.ERROR_MESSAGE);

            }
            if(res){
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
           Msg=ex.getMessage();
           con.rollback();
           con.CerrarConexion();
           Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
         }
        return Msg;
     }

     //Anular La Cuota que no se ha realizado ningun pago
     public String  AnularCuotas(IdCreditos Id){
        try{
        boolean res=false;

        // Sends the cuota id and estado. "-2" is reported as a cuota that already has payments,
        // which the user must annul first through AnularPagosCuota or AnulaAmortizacionCuota. "-3"
        // asks for a correct cuota selection, and "-1" and other codes are reported as errors. All
        // of them roll back.
        Msg=con.EjecutaProcedurePostgre("CREDITOS.isp_anular_cuota",
        new Object[]{Id.getIdcuota(),//idcuota
                     Id.getEstado()
             });
         if(Msg.equals("0")){
                res=true;
            }else if(Msg.equals("-1")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Inconsistencia Inesperda \n" +
                   " Intenete Nuevamente", "Alerta", JOptionPane.ERROR_MESSAGE);
            }else if(Msg.equals("-2")){
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "No puede Anular esta Cuota \n" +
                   "Tiene pagos realizados\n" +"Primero Anule los Pagos Luego Realice este proceso", "Alerta", JOptionPane.ERROR_MESSAGE);
            }else if(Msg.equals("-3")){
                 res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Seleccione Correctamente la Cuota"+"\n"+"Para realizar este proceso", "Alerta", JOptionPane.ERROR_MESSAGE);
            }else{
              res=false;
              con.rollback();
              con.CerrarConexion();
              JOptionPane.showMessageDialog(null, "No se ha realizado ningun proceso", "Alerta", JOptionPane.ERROR_MESSAGE);
            }
            if(res){
                 con.commit();
                 Id.setOpRet(1);
            
            }
        }catch (SQLException ex){
            // A database exception rolls back, logs, and returns the exception text. OpRet is not
            // set on this path.
            Msg=ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
        }
         return Msg;
    }

    //Listar Resultados de lo filtrado por el usuario proveedores resultado
    public ListTableModel listarCtasxPagarResult(IdCompras idItem) {
        try {
            // The caller's condition is the only argument to the view. On an SQLException the
            // method logs and returns null, so callers must handle a null model. The finally
            // block's CerrarConexion runs after the model has been built.
            return con.EjecutaModelView("creditos.v_ctas_x_pagar", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
        }
     return null;
    }
    //Listar todas las Cuentas por Pagar
    public ListTableModel listarCtasxPagar(IdCompras idItem) {
           try {
             // Queries the v_listar_cab_ctas_xcobrar view with the condition from an IdCompras
             // object, and returns null on an SQLException.
             return con.EjecutaModelView("creditos.v_listar_cab_ctas_xcobrar", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
       finally{
             con.CerrarConexion();
         }
        return null;
     }

     public ListTableModel listarCuotas(IdCompras idItem) {
           try {
             // Has no finally block, so this method does not call CerrarConexion; a caller can use
             // closeConnection() afterwards.
             return con.EjecutaModelView("creditos.v_listar_cuntas_cxp", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
        return null;
     }


     //Listar todas las CUOTAS DE UNA CUENTAS POR PAGAR
    public ListTableModel lista_cutotas_ctas_xpagar(IdCompras idItem) {
           try {
             // Follows the same pattern as listarCtasxPagarResult: one condition argument, null on
             // failure, and CerrarConexion in the finally block.
             return con.EjecutaModelView("creditos.v_lista_cutotas_ctas_xpagar", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
           finally {
             con.CerrarConexion();
         }
        return null;
     }


    public ListTableModel v_lista_cuotasctas_xpagar(IdCompras idItem) {//LISTAR CUOTAS DE CUENTAS X PAGAR
           try {
             // This variant also calls rollback in its catch before logging; the finally block
             // then calls CerrarConexion.
             return con.EjecutaModelView("creditos.v_lista_cuotasctas_xpagar", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
              con.rollback();
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
           finally {
             con.CerrarConexion();
         }
        return null;
     }


     public ListTableModel V_LISTAR_CUOTAS_CRDITOS(IdCompras idItem) {
           try {
             // Has no finally block, so CerrarConexion is not called by this method.
             return con.EjecutaModelView("creditos.V_LISTAR_CUOTAS_CRDITOS", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
        return null;
     }


     //LISTAR CUOTAS DE VENTAS, CUENTAS POR PAGAR(COMPRAS)
    public ListTableModel v_lista_cutotas_ctas_xpagar_compras(IdCompras idItem) {
           try {
             // Reads cuotas through the ..._compras view. It returns null after a logged
             // SQLException and calls CerrarConexion afterwards.
             return con.EjecutaModelView("creditos.v_lista_cutotas_ctas_xpagar_compras", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
           finally {
             con.CerrarConexion();
         }
        return null;
     }


     //RESUMEN DE NC
     public ListTableModel v_listar_cuotas_nc(IdCompras idItem) {
           try {
             // Reads the NC summary view with one condition argument, and returns null on failure.
             return con.EjecutaModelView("creditos.v_listar_cuotas_nc", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
           finally {
             con.CerrarConexion();
         }
        return null;
     }


     //Lista los pagos de las cuotas de una determianda cuenta por cobrar
     public ListTableModel listar_cutotas_ctas_xcobrar(IdCreditos idItem) {
           try {
             // Reads the cuotas_pagos_creditos_caja view for a cuenta por cobrar. It has no
             // finally block, so CerrarConexion is left to the caller.
             return con.EjecutaModelView("creditos.cuotas_pagos_creditos_caja", new Object[]{idItem.getCondicion()});
             } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
        return null;
     }


     //LISTAR LAS CUOTAS DEL MOVIMIENTO DE PAGO
    public ListTableModel lista_cuotas_movimiento(IdCreditos idItem) {
           try {
             // Lists the cuotas of a payment movement as a table model. The
             // rs_lista_cuotas_movimiento method below reads the receipt view as a ResultSet
             // instead.
             return con.EjecutaModelView("creditos.v_lsitar_cuotas_pagadas", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
           finally {
             con.CerrarConexion();
         }
        return null;
     }


    public ResultSet rs_lista_cuotas_movimiento(IdCreditos idItem) {
           try {
             // Returns a live ResultSet from ListarData. The finally block's CerrarConexion runs
             // after ListarData returns and before the caller iterates the rows.
             return con.ListarData("creditos.V_LISTAR_CUOTAS_RECIVOS_PAGO", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
           finally {
             con.CerrarConexion();
         }
        return null;
     }


  public ResultSet lista_pagos_realizados_proveedores(IdCreditos idItem) {//LISTAR LOS PADGOS
           try {
             // A ResultSet reader with no finally block, so CerrarConexion is not called by this
             // method.
             return con.ListarData("creditos.v_pagoss_Realizadosprov", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
        return null;
     }


    public ResultSet lista_ctacte__proveedores(IdCreditos idItem) {//LISTAR LOS PADGOS REALIZADOS A UN PROVEEDOR X COMPRAS RESULTADO
           try {
             // Reads the provider cuenta corriente view as a ResultSet, with no finally block.
             return con.ListarData("creditos.v_listar_ctas_corriente_proveedor", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
           
          return null;
     }


    public ResultSet V_LISTAR_CTA_CORRIENTE_PROVEEDORES_R(IdCreditos idItem) {//LISTAR LOS PADGOS REALIZADOS A UN PROVEEDOR X COMPRAS
           try {
             // Uses the same view as V_LISTAR_CTA_CORRIENTE_PROVEEDORES below, but returns a
             // ResultSet, and calls CerrarConexion in finally after ListarData returns.
             return con.ListarData("creditos.V_LISTAR_CTA_CORRIENTE_PROVEEDORES", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
           finally {
             con.CerrarConexion();
         }
        return null;
     }


    public ListTableModel V_LISTAR_CTA_CORRIENTE_PROVEEDORES(IdCreditos idItem) {//LISTAR LOS PADGOS REALIZADOS A UN PROVEEDOR X COMPRAS
           try {
             // Returns the table-model form of the same view. It has no finally block, so
             // CerrarConexion is not called here.
             return con.EjecutaModelView("creditos.V_LISTAR_CTA_CORRIENTE_PROVEEDORES", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
        return null;
     }


    public ListTableModel lista_proveedores_creditos(IdCreditos idItem) {//LISTAR LOS PAGOS
    try {
       // Lists providers with credits as a table model, and returns null when the view fails.
       return con.EjecutaModelView("creditos.V_LISTAR_PROVEEDOREES_CREDITOS", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex){
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
      finally {
              con.CerrarConexion();
      }
       return null;
    }


     public ResultSet lista_proveedores_ctate_resumen(IdCreditos idItem) {//LISTAR LOS PAGOS
         try {
             // Reads the summarised provider cuenta corriente as a ResultSet, with no finally
             // block.
             return con.ListarData("creditos.v_listra_ctacorriente_resumido_proveedores", new Object[]{idItem.getCondicion()});
                  } catch (SQLException ex) {
                     Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
                 }

            return null;
    }


     //Listar todas las Cuentas por cobrar
     public ListTableModel lista_cab_ctas_x_cobrar(IdCreditos idItem) {
           try {
             // Lists cuenta por cobrar headers from v_listar_ctas_xcobrar, with no finally block.
             return con.EjecutaModelView("creditos.v_listar_ctas_xcobrar", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
        return null;
     }


     //Listar todas las tasas de interes para los creditos
     public ListTableModel ListarTasaCreditos(IdCreditos idItem) {
           try {
             // Reads the sp_listar_tabla_factores source through EjecutaModelView with the
             // caller's condition, and closes afterwards.
             return con.EjecutaModelView("creditos.sp_listar_tabla_factores", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
            finally {
                con.CerrarConexion();
         }
        return null;
     }


     public ListTableModel ListarDiasPago(IdCreditos idItem) {//LISTA LOS DIAS DE LA SEMANA A PRESENTA UNA TIENDA DEL TERMINAL SELECCIONADO
           try {
             // Reads the v_listar_dias_pago view with the caller's condition, with no finally
             // block.
             return con.EjecutaModelView("creditos.v_listar_dias_pago", new Object[]{idItem.getCondicion()});
         } catch (SQLException ex) {
                 Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
         }
        return null;
     }

    public ResultSet lista_rboCtas_xCobrar(IdCreditos idItem) {
        try {
            // Returns a ResultSet over the receipt view. lista_rboCtasxCobrar below returns the
            // same view as a table model.
            return con.ListarData("creditos.v_listar_imp_rbo_pagos_ctas_cobrar", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }


     public ListTableModel lista_rboCtasxCobrar(IdCreditos idItem) {
        try {
            // Uses the same view as lista_rboCtas_xCobrar. This form calls CerrarConexion in
            // finally after the model has been built.
            return con.EjecutaModelView("creditos.v_listar_imp_rbo_pagos_ctas_cobrar", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
            finally {
                con.CerrarConexion();
         }
        return null;
    }


    public ResultSet lista_rboCtas_cta_corriente_clientes(IdCreditos idItem) {
        try {
            // Returns a ResultSet over the client cuenta corriente view, with no finally block.
            // lista_rboCtas_cta_corriente_clientes_1 gives the table-model form.
            return con.ListarData("creditos.v_listar_ctas_corriente_CLIENTES", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
              return null;
    }
     public ResultSet v_ctas_x_cobrar_r(IdCreditos idItem) {
        try {
            // Returns a ResultSet over creditos.v_ctas_x_cobrar, with no finally block.
            // v_ctas_x_cobrar below builds a table model from the same view and then closes.
            return con.ListarData("creditos.v_ctas_x_cobrar", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
              return null;
    }
     public ListTableModel v_ctas_x_cobrar(IdCreditos idItem) {
        try {
            // Table-model form of v_ctas_x_cobrar_r's view. Null after a logged SQLException.
            return con.EjecutaModelView("creditos.v_ctas_x_cobrar", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
                con.CerrarConexion();
         }
              return null;
    }

     public ListTableModel lista_rboCtas_cta_corriente_clientes_1(IdCreditos idItem) {
        try {
            // Table-model form of lista_rboCtas_cta_corriente_clientes's view. CerrarConexion runs
            // after the model is built.
            return con.EjecutaModelView("creditos.v_listar_ctas_corriente_CLIENTES", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
            finally {
                con.CerrarConexion();
         }
              return null;
    }
  

    public ResultSet lista_clientes_aval(IdCreditos idItem) {
        try {
            // Returns a ResultSet over listar_clientes_cona_aval. CerrarConexion in finally runs
            // before the caller reads it.
            return con.ListarData("creditos.listar_clientes_cona_aval", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
                con.CerrarConexion();
         }
        return null;
    }
     public ListTableModel lista_clientes_aval_1(IdCreditos idItem) {
        try {
            // Table-model form of the same listar_clientes_cona_aval view.
            return con.EjecutaModelView("creditos.listar_clientes_cona_aval", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
                con.CerrarConexion();
         }
        return null;
    }

     public ListTableModel lista_docs_creditos(IdCreditos idItem) {
        try {
            // Its finally block calls rollback instead of CerrarConexion, so rollback runs after
            // every call, successful or not.
            return con.EjecutaModelView("creditos.V_LISTAR_docs_legales_ctas", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
           
        }finally {  con.rollback();
         }
        return null;
    }

     public ListTableModel v_listar_gastos_creditos(IdCreditos idItem) {
        try {
            // Lists the gastos registered by RegistrarGastosCreditos through
            // v_listar_gastos_creditos, and returns null on failure.
            return con.EjecutaModelView("creditos.v_listar_gastos_creditos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }

     public ResultSet lista_rboPagosCreditos_r(IdCreditos idItem) {
        try {
            // ResultSet form of the payment receipts view. The catch calls rollback before
            // logging, and finally calls CerrarConexion.
            return con.ListarData("creditos.v_listar_recibos_pagos_creditos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }
     public ListTableModel lista_rboPagosCreditos(IdCreditos idItem) {
        try {
            // Table-model form of the same receipts view, with the same rollback-then-log
            // handling.
            return con.EjecutaModelView("creditos.v_listar_recibos_pagos_creditos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }

    public ListTableModel v_listar_rpt_ctas_x_cobrar(IdCreditos idItem) {
        try {
            // Table-model form of the cuentas por cobrar report view. v_listar_rpt_ctas_x_cobrar_r
            // returns the ResultSet form.
            return con.EjecutaModelView("creditos.v_listar_rpt_ctas_x_cobrar", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }

    public ResultSet v_listar_rpt_ctas_x_cobrar_r(IdCreditos idItem) {
        try {
            // ResultSet form of the report view. CerrarConexion runs after ListarData returns.
            return con.ListarData("creditos.v_listar_rpt_ctas_x_cobrar", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }


    public ListTableModel v_listar_pagos_creditos(IdCreditos idItem) {
        try {
            // Reads creditos.v_listar_pagos, and returns null after a logged SQLException.
            return con.EjecutaModelView("creditos.v_listar_pagos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }


    public ListTableModel documentos_x_canjear_creditos(IdCreditos idItem) {
        try {
            // Reads documentos_x_canjear_creditos with the caller's condition, and closes
            // afterwards.
            return con.EjecutaModelView("creditos.documentos_x_canjear_creditos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }


    public ListTableModel v_listar_detalle_pagos_mov(IdCreditos idItem) {
        try {
            // The only read here that uses the operaciones schema: it lists the detail rows of
            // payment movements, such as those written by GrabarPagoMultiplesCuotas.
            return con.EjecutaModelView("operaciones.v_listar_detalle_pagos_mov", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }


    public ListTableModel v_listar_anticipos(IdCreditos idItem) {
        try {
            // Lists anticipos as a table model. The v_listar_anticipos_r method below returns the
            // same view as a ResultSet.
            return con.EjecutaModelView("creditos.v_listar_anticipos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
              // CerrarConexion is called here and again in finally when the view fails.
              con.CerrarConexion();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ResultSet v_listar_anticipos_r(IdCreditos idItem) {
        try {
            // ResultSet form of the anticipos view. CerrarConexion runs after ListarData returns.
            return con.ListarData("creditos.v_listar_anticipos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }

    public ResultSet v_listar_imp_letra_cambio_r(IdCreditos idItem) {
        try {
            // ResultSet over the letra de cambio print view; v_listar_imp_letra_cambio gives the
            // table-model form.
            return con.ListarData("creditos.v_listar_imp_letra_cambio", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
            finally {
                con.CerrarConexion();
         }
        return null;
    }
     public ListTableModel v_listar_imp_letra_cambio(IdCreditos idItem) {
        try {
            // Table-model form of the letra de cambio view, and returns null on failure.
            return con.EjecutaModelView("creditos.v_listar_imp_letra_cambio", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
            finally {
                con.CerrarConexion();
         }
        return null;
    }


    public ListTableModel v_listar_cobranzas_general(IdCreditos idItem) {
        try {
            // Table-model form of the general cobranzas view.
            return con.EjecutaModelView("creditos.v_listar_cobranzas_general", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }


    public ResultSet v_listar_cobranzas_general_r(IdCreditos idItem) {
        try {
            // ResultSet form of the same cobranzas view.
            return con.ListarData("creditos.v_listar_cobranzas_general", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }

    

    public ResultSet v_listar_ventas_cuotas_creditos_r(IdCreditos idItem) {
        try {
            // ResultSet over sales cuotas on credit; the table-model form follows.
            return con.ListarData("creditos.v_listar_ventas_cuotas_creditos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }
   public ListTableModel v_listar_ventas_cuotas_creditos(IdCreditos idItem) {
        try {
            // Table-model form of v_listar_ventas_cuotas_creditos.
            return con.EjecutaModelView("creditos.v_listar_ventas_cuotas_creditos", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }

    public ListTableModel V_LISTAR_MORICIDAD_VENDEDOR(IdCreditos idItem) {
        try {
            // Table-model form of V_LISTAR_MORICIDAD_VENDEDOR; the _R variant below returns a
            // ResultSet.
            return con.EjecutaModelView("creditos.V_LISTAR_MORICIDAD_VENDEDOR", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }
    public ResultSet V_LISTAR_MORICIDAD_VENDEDOR_R(IdCreditos idItem) {
        try {
            // ResultSet form of V_LISTAR_MORICIDAD_VENDEDOR. CerrarConexion runs after ListarData
            // returns.
            return con.ListarData("creditos.V_LISTAR_MORICIDAD_VENDEDOR", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
              con.rollback();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
             con.CerrarConexion();
         }
        return null;
    }
    
     public double getMontoCredito(IdCreditos Id){
         try {
             // Sends only the client id and commits right after the call. The result string is
             // then converted with Double.valueOf, so the procedure must return numeric text. For
             // example, "1500.5" gives 1500.5.
             Msg=con.EjecutaProcedurePostgre("TRAMITES.FUNC_VALIDA_CREDITOS",
             new Object[]{
                 Id.getIdcliente()
             });
             con.commit();
       } catch (SQLException ex) {
            Msg=ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
              con.CerrarConexion();
         }
        return Double.valueOf(Msg);

     }

    public ListTableModel cur_listar_creditos_fechas(IdMovimientosCaja Id) {
        try {
            // Passes Id.getParams() to a ref-cursor call instead of a single condition. Errors are
            // logged under clsMovimientosVarios's logger name, not this class's.
            return con.EjecutaRefCursor("creditos.cur_listar_creditos_fechas", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(clsMovimientosVarios.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
        }
        return null;
    }

    public void closeConnection() {
          // Lets a caller call CerrarConexion on the shared con after using a read method that has
          // no finally block.
          con.CerrarConexion();
   }


   public ListTableModel ISP_GET_CTAS_XCOBRARAGRUPADO(IdCreditos Id){
       try {
           // Passes both the parameter array and the condition to EjecutaRecord, and returns null
           // after a logged failure.
           return con.EjecutaRecord("CREDITOS.ISP_GET_CTAS_XCOBRARAGRUPADO", Id.getParams(), Id.getCondicion());
       } catch (SQLException ex) {
           Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
       }finally{
           con.CerrarConexion();
       }
       return null;
   }

   public ResultSet V__POSICION__DE__CARTERA(IdSistema Id) {
      try {
          // ResultSet form of the portfolio position view, read with an IdSistema condition.
          return con.ListarData("CREDITOS.V__POSICION__DE__CARTERA", new Object[]{Id.getCondicion()});
      } catch (SQLException ex) {
          Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
      }
      finally {
           con.CerrarConexion();
       }
      return null;
  }

    public ListTableModel V__POSICION__DE__CARTERA_T(IdSistema Id) {
      try {
          // Table-model form of the same portfolio position view. CerrarConexion runs after the
          // model is built.
          return con.EjecutaModelView("CREDITOS.V__POSICION__DE__CARTERA", new Object[]{Id.getCondicion()});
      } catch (SQLException ex) {
          Logger.getLogger(clsCreditos.class.getName()).log(Level.SEVERE, null, ex);
      }
      finally {
           con.CerrarConexion();
       }
      return null;
  }

}

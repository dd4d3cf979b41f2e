/*
 * Writes and reads sales orders through stored procedures and views, all over one database
 * connection that the constructor opens. AnularPedidos cancels an order and then adjusts stock for
 * each detail row. RegistrarPedido first sends customer and address data, then the order header,
 * detail rows, two stock passes, voucher rows, serial rows and a process log.
 * RegistrarPedidoBasico does the same for a customer already held in Id, and can add backorders
 * and a credit account with installments. Each write step returns a code string: a failed step
 * rolls back and closes the connection, later steps check that the connection is still open, and
 * one commit ends a successful run.
 */
package milabex.layerdata.ventas;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.creditos.IdCreditos;
import milabex.layeridentidad.ventas.IdDetalle;
import milabex.layeridentidad.ventas.IdPedidos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

/**
 * An instance keeps one DataSet, and the write methods chain their procedure calls on it. The read
 * methods wrap a single view query. Every public method closes the connection before it returns.
 */
public class clsPedidos {
    /**
     * Holds the last procedure reply, or the exception text after an SQLException in the
     * registration methods. Each write method overwrites it step by step and returns it. As a
     * public instance field it keeps its value between calls, and callers can read it.
     */
    public String Msg=null;
    /**
     * The single connection wrapper behind every call. rollback, commit and CerrarConexion all act
     * on this object, so the steps of one registration are undone or committed together.
     */
    DataSet con;
    /**
     * Only RegistrarPedidoBasico uses it. There, some detail, voucher and installment cells pass
     * through QuitarFormatNumer before Double.parseDouble.
     */
    Gutil Format = new Gutil();
    public clsPedidos(){
        con = new DataSet();
        // Credentials, URL and driver come from the static Conexion fields, so every instance
        // targets the same database.
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
        // Conectarse is called nowhere else in the class. Every public method closes the
        // connection when it finishes.
        con.Conectarse();
        
    }
    private String ActualizarPeidos(){
        
        return Msg;
    }  
    /**
     * Cancels order Id.getIdpedido() and then runs one stock procedure for each row of IdDet's
     * detail table, committing only when the cancel reply and every stock reply are "0". Stock
     * replies go to a local variable, so the returned Msg holds the cancel reply once that call
     * has completed.
     */
    public String AnularPedidos(IdPedidos Id,IdDetalle IdDet){
        // res alone decides the commit at the end. It starts false, so any branch that never sets
        // it true ends without a commit.
        boolean res=false;
        try {
            // Sends op, order id and state. The reply is compared as a whole string against "0"
            // and the codes below, so a reply of "0" followed by more characters lands in the
            // generic warning branch.
            Msg= con.EjecutaProcedurePostgre("ventas.sp_anular_pedido", new Object[]{
            Id.getOp(),Id.getIdpedido(),Id.getEstado()
        });
       if(Msg.equals("0")){
           int i = 0;
           // res is set true before the loop, so an empty detail table commits the cancellation
           // without any stock calls.
           res = true;
          // i advances only on a "0" reply, and a failing row breaks out, so no row is sent twice.
          // The columns used here (1, 0, 16, 17, 6, 21) are each one lower than those in the
          // registration methods' stock calls (2, 1, 17, 18, 7, 22).
          while(i < IdDet.getDetalle().getRowCount()){
              // Sends Id.getOp1(), column 1 as an int, columns 0, 16 and 17 as raw cell objects,
              // column 17 again as an Integer, column 6 and column 21 as doubles, and the store
              // id. Those cells must hold parseable text such as "3" or "12.5".
              String MsgDet = con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_VENTAS", new Object[]{
                   Id.getOp1(),Integer.parseInt(IdDet.getDetalle().getValueAt(i, 1).toString()),
                   IdDet.getDetalle().getValueAt(i,0),IdDet.getDetalle().getValueAt(i, 16), IdDet.getDetalle().getValueAt(i,17),
                   Integer.valueOf(IdDet.getDetalle().getValueAt(i,17).toString()),Double.parseDouble(IdDet.getDetalle().getValueAt(i, 6).toString()),
                   Id.getIdTienda(),Double.parseDouble(IdDet.getDetalle().getValueAt(i, 21).toString())
               });
                   if(MsgDet.equalsIgnoreCase("0")){
                     res = true;
                     i++;
                   }else{
                        // A failing row shows its code and rolls back the cancel together with any
                        // stock rows already applied. It then closes the connection, and res false
                        // skips the commit below.
                        JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks "
                                + "\n\n Codigo de error: "+MsgDet, "Advertencia", JOptionPane.WARNING_MESSAGE);
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                   }
          }
       }else if(Msg.equals("-404")){
           // Per its message, -404 means the order number does not exist. The rollback runs before
           // the warning is shown.
           res=false; con.rollback(); con.CerrarConexion();
               JOptionPane.showMessageDialog(null, " A ocurrido un error al anular el pedido "
                       + "\ndebido a que el nro de pedido no existe \n\n"
                       + "codigo de error : "+Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
       }else if(Msg.equals("-405")){
           // -405 shows the same check-your-input text as the final else branch.
           res=false; con.rollback(); con.CerrarConexion();
               JOptionPane.showMessageDialog(null, " No se ha realizado inguna operacion \n"
                       + "verefique los que esten ingresados \ncoreectamente\n\n"
                       + "codigo de error : "+Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
       }else if(Msg.equals("-406")){
           // -406 reports the order as already cancelled and names Id.getIdpedido() in the
           // message.
           res=false; con.rollback(); con.CerrarConexion();
               JOptionPane.showMessageDialog(null, " No se ha realizado inguna operacion \n"
                       + "  nro de pedido "+Id.getIdpedido() +" ya esta anulado \n"
                        + "\n\ncodigo de error : "+Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
       }else{
                       // Any other reply ends here, including one that starts with "0" but has
                       // more characters.
                       res=false; con.rollback(); con.CerrarConexion();
               JOptionPane.showMessageDialog(null, " No se ha realizado inguna operacion \n"
                       + "verefique los que esten ingresados \ncoreectamente\n\n"
                       + "codigo de error : "+Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);  
       }
            // Reached with res true only after the cancel and every detail-row stock call answered
            // "0".
            if(res == true){
                con.commit();
                JOptionPane.showMessageDialog(null, "Pedido anulado ", "Advertencia", JOptionPane.INFORMATION_MESSAGE);
            }
            
        } catch (SQLException ex) {
            // An SQLException from either procedure rolls back what was done and is only logged,
            // with no dialog. Msg keeps whatever it held last.
            con.rollback();
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
           // Runs on every exit path, including after failure branches that already called
           // CerrarConexion.
           con.CerrarConexion();
        }
        return Msg;
    }
    /**
     * Registers an order for the customer described by idC. The steps run in order: customer,
     * address, header, detail rows, two stock passes, voucher rows, serial rows and the process
     * log. Customer, address and header replies carry a status character followed by an id, while
     * later steps answer a bare "0" on success. Returns the last value put into Msg.
     */
    public String RegistrarPedido(IdPedidos Id,IdDetalle IdDet,IdCliente idC){
        boolean res=false;
        try {
            // Overwrites the phone on the caller's IdCliente before sending, so the caller's
            // object holds "--" afterwards.
            idC.setTelefono("--");
            // Sends Id.getOp() with the customer's document, name, route, state and phone. A reply
            // such as "0123" means success with customer code "123".
            Msg = con.EjecutaProcedurePostgre("ventas.sp_operacionesClientes", new Object[]{
                Id.getOp(),idC.getNro_documento(),idC.getNombre(),idC.getIdruta(),idC.isEstate(),idC.getTelefono()
            });
            // codcli is cut from the reply before the status is checked and is used only on the
            // success path. Integer.valueOf below needs it to be all digits, so "0123" becomes
            // 123.
            String codcli =Msg.substring(1,Msg.length());
            // Only the first character decides success, so any reply that starts with "0" passes.
            // substring(0,1) needs a reply of at least one character.
            if(Msg.substring(0,1).equals("0")){
                 // Sends op, route, the numeric customer code, the address text and the order
                 // state. The reply is again a status character followed by the new address id.
                 Msg = con.EjecutaProcedurePostgre("ventas.sp_registrarDireccionCliente_ped", new Object[]{
                     Id.getOp(),idC.getIdruta(),Integer.valueOf(codcli),idC.getDirCliente(),Id.getEstado()
                }); 
                 
                 if(Msg.substring(0,1).equals("0")){
                       // The address id stays a String and goes unchanged into the header call.
                       String idDirClient = Msg.substring(1,Msg.length());
                        // The header gets the customer code parsed with Integer.parseInt and the
                        // address id from the previous step, not the customer ids stored in Id.
                        // Everything else comes from Id, with the transaction id converted through
                        // Integer.valueOf.
                        Msg = con.EjecutaProcedurePostgre("VENTAS.SP_GUARDA_CAB_PEDIDO", new Object[]{
                            Id.getOp(),Id.getIdpedido(),Id.getSerie(),Id.getFecha_emision(),Id.getDate_act(),
                            Id.getEstado(),Id.getIdtipventa(),Id.getIdusuario(), Id.getFecha_culminacion(),Id.getTot_dscto(),
                            Id.getImporte_bruto ()   ,  Id.getSubtotal(), Id.getIgv() ,Id.getTotal(),
                            Id.getNrocomprobante(),Id.getIdcotizacion(),Id.getIdTienda(), Id.getIdDivisa(), 
                            Id.getIdformapago(), Id.getIdpersonal(), idC.getIdruta(), Integer.parseInt(codcli),idDirClient, Id.getDias_credito(),
                            Id.getStd_credito(),Id.getIdigv(),Id.getIdTipComprobante(),Id.getGen_guia(),Integer.valueOf(Id.getIdtransaccion()),
                            Id.isPendiente(),Id.getMonto_adelanto(),Id.getFec_ini_despacho()
                        });
                        // As with codcli, the order id is cut before the status check: "0457"
                        // gives "457". That id is passed to every later step.
                        String idcod_pedido = Msg.substring(1,Msg.length());
                        if(Msg.substring(0,1).equalsIgnoreCase("0")){
                            //detalle del pedido
                             boolean resDetCom=false;;
                            // An empty detail table takes the else branch below, which rolls back
                            // the customer, address and header already sent.
                            if(IdDet.getDetalle().getRowCount()>0){
                                // Rows are inserted only when Id.getOp() is 1. Other op values
                                // skip the inserts but still run the stock, voucher, serial and
                                // log steps with the id from the header reply.
                                if(Id.getOp() == 1){
                                    for(int i=0; i<IdDet.getDetalle().getRowCount(); i++){
                                        // For each row this sends op, the order id, column 1 as
                                        // text, and columns 7 and 9 to 13 as doubles. Then a fixed
                                        // 0, column 14 as a double, columns 15 and 2 as ints,
                                        // columns 17 and 18 as text, column 19 as an int and the
                                        // store id.
                                        String MsgDet= con.EjecutaProcedurePostgre("VENTAS.SP_GUARDA_DET_PEDIDOS", new Object[]{
                                            Id.getOp(),idcod_pedido,IdDet.getDetalle().getValueAt(i, 1).toString(),
                                            Double.parseDouble(IdDet.getDetalle().getValueAt(i, 7).toString()),Double.parseDouble(IdDet.getDetalle().getValueAt(i, 9).toString()),
                                            Double.parseDouble(IdDet.getDetalle().getValueAt(i, 10).toString()),Double.parseDouble(IdDet.getDetalle().getValueAt(i, 11).toString()),
                                            Double.parseDouble(IdDet.getDetalle().getValueAt(i, 12).toString()),Double.parseDouble(IdDet.getDetalle().getValueAt(i, 13).toString()),0, 
                                            Double.parseDouble(IdDet.getDetalle().getValueAt(i, 14).toString()),
                                            Integer.parseInt(IdDet.getDetalle().getValueAt(i, 15).toString()),Integer.parseInt(IdDet.getDetalle().getValueAt(i, 2).toString()),
                                            IdDet.getDetalle().getValueAt(i, 17).toString(),IdDet.getDetalle().getValueAt(i, 18).toString(),
                                            Integer.parseInt(IdDet.getDetalle().getValueAt(i, 19).toString()), Id.getIdTienda()
                                        });
                                        if(MsgDet.equalsIgnoreCase("0")){
                                            // res becomes true on the first good row and stays
                                            // true unless a later row fails and breaks the loop.
                                            res = true;  resDetCom = true;
                                        }else{
                                            // A "-50" prefix carries a code after the third
                                            // character, which the warning shows. For example,
                                            // "-5007" names "07".
                                            if(MsgDet.startsWith("-50")){
                                                con.rollback(); res=false; con.CerrarConexion();
                                                  String alm=MsgDet.substring(3,MsgDet.length());
                                                JOptionPane.showMessageDialog(null, "El almacen seleccionado :."+alm +"  \n "
                                                        + "es invalido verifique que este \n"
                                                        + " correctamente Seleccionado", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                            }else if(MsgDet.startsWith("-51")){
                                                // "-51" uses the same layout, and the code is
                                                // upper-cased, so "-51ab" shows "AB".
                                                con.rollback(); res=false; con.CerrarConexion();
                                                 String unimed =MsgDet.substring(3,MsgDet.length());
                                                JOptionPane.showMessageDialog(null, "La unidad de medida  del producto con el codigo :."+unimed.toUpperCase() +"  \n "
                                                        + "es invalido verifique que este \n"
                                                        + " correctamente seleccionada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                            } else{
                                                // Any other code shows a generic detail warning that
                                                // does not include the code.
                                                con.rollback(); res=false; con.CerrarConexion();
                                                JOptionPane.showMessageDialog(null, "No se ha relizado ningun proceso a ocurrido un error en el detalle", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                            }
                                            // Every failure branch above has already closed the
                                            // connection, so the connection checks in the later
                                            // loops stop them before any stock call.
                                            break;
                                        }
                                    }
                                    
                                }
                                //actualizador de stocks
                                for(int i = 0; con.getConecion() != null && i < IdDet.getDetalle().getRowCount(); i++){
                                    // Only rows whose column 23 holds "1" get stock calls; all
                                    // other rows are skipped in both stock loops. The loop header
                                    // re-checks the connection on each pass, so a failure stops
                                    // the pass.
                                    if(IdDet.getDetalle().getValueAt(i, 23).toString().equals("1")){
                                        // Every flagged row goes through this procedure before any
                                        // row reaches the next loop. It sends Id.getOp1(), column
                                        // 2 as an int, columns 1, 17 and 18, column 18 again as an
                                        // Integer, column 22 as a double and the store id.
                                        String MsgDet = con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_EXTORNO", new Object[]{
                                            Id.getOp1(),Integer.parseInt(IdDet.getDetalle().getValueAt(i, 2).toString()),
                                            IdDet.getDetalle().getValueAt(i,1),
                                            IdDet.getDetalle().getValueAt(i, 17), IdDet.getDetalle().getValueAt(i,18),
                                            Integer.valueOf(IdDet.getDetalle().getValueAt(i,18).toString()),Double.parseDouble(IdDet.getDetalle().getValueAt(i, 22).toString()),
                                            Id.getIdTienda()
                                        });
                                        if(MsgDet.equalsIgnoreCase("0")){
                                            res = true;
                                        }else{
                                            // A stock failure shows its code and rolls back
                                            // everything from the customer step onward. It then
                                            // closes the connection, which also stops the loops
                                            // that follow.
                                            JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks "
                                                  + "\n\n Codigo de error: "+MsgDet, "Advertencia", JOptionPane.WARNING_MESSAGE);
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            break;
                                            
                                        }  
                                    }
                                }
                                // Reservar stocks 
                                for(int i = 0; con.getConecion() != null && i < IdDet.getDetalle().getRowCount(); i++){
                                    if(IdDet.getDetalle().getValueAt(i, 23).toString().equals("1")){
                                        // Uses the same first six arguments as the previous loop,
                                        // then column 7 as a double, the store id and column 22 as
                                        // a double.
                                        String MsgDet = con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_VENTAS", new Object[]{
                                            Id.getOp1(),Integer.parseInt(IdDet.getDetalle().getValueAt(i, 2).toString()),
                                            IdDet.getDetalle().getValueAt(i,1),
                                            IdDet.getDetalle().getValueAt(i, 17), IdDet.getDetalle().getValueAt(i,18),
                                            Integer.valueOf(IdDet.getDetalle().getValueAt(i,18).toString()),Double.parseDouble(IdDet.getDetalle().getValueAt(i,7).toString()),
                                            Id.getIdTienda(),Double.parseDouble(IdDet.getDetalle().getValueAt(i, 22).toString())
                                        });
                                        if(MsgDet.equalsIgnoreCase("0")){
                                            res = true;
                                        }else{
                                            JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks "
                                                  + "\n\n Codigo de error: "+MsgDet, "Advertencia", JOptionPane.WARNING_MESSAGE);
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            break;
                                            
                                        }
                                    }
                                }
                                // generar vales de consumo
                                if(con.getConecion()!=null && IdDet.getOp9() == 1){
                                     // Voucher generation runs when IdDet.getOp9() is 1. In that
                                     // mode an empty voucher table counts as an error and undoes
                                     // the whole order.
                                     if(IdDet.getModelVales().getRowCount()>0){
                                         for(int i= 0; i<IdDet.getModelVales().getRowCount();i++){
                                                // Sends op, the voucher id and number from IdDet,
                                                // and columns 0, 1 (as a double), 4, 3 and 2 of the
                                                // voucher table. Then the order id, Id's billing id,
                                                // the user, column 1 again as a double, and Id's
                                                // route, customer and address ids.
                                                Msg = con.EjecutaProcedurePostgre("VENTAS.SP_GENERARVALES_CONSUMO",new Object[]{
                                                    Id.getOp(),IdDet.getIdvales(),IdDet.getNro_vale(), IdDet.getModelVales().getValueAt(i,0),
                                                    Double.parseDouble(IdDet.getModelVales().getValueAt(i,1).toString()), IdDet.getModelVales().getValueAt(i, 4), idcod_pedido,
                                                    Id.getIdfacturacion(), IdDet.getModelVales().getValueAt(i, 3), IdDet.getModelVales().getValueAt(i,2), Id.getIdusuario(),
                                                    Double.parseDouble(IdDet.getModelVales().getValueAt(i,1).toString()),  Id.getIdruta(), Id.getIdcliente(), Id.getIddircliente()
                                                });
                                                 if(Msg.equals("0")){
                                                           res= true;
                                                 }else{
                                                            // A failed voucher reply rolls back and closes
                                                            // without a dialog. Msg keeps that code and is what
                                                            // the method returns.
                                                            res=false;  con.rollback(); con.CerrarConexion(); break;
                                                  }
                                            }
                                            
                                     }else{
                                          JOptionPane.showMessageDialog(null, "ESTA GENERANDO VALES DE CONSUMO A \n PARTIR DE UN PEIDO DE VENTA, \n"
                                                  + "VEREFIQUE QUE ESTE CORRECTAMENTE GENERADOS ", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                  // This branch also closes the connection, so the
                                                  // series and process-log steps are skipped.
                                                  res=false; con.rollback(); con.CerrarConexion(); 
                                     }
                                }
                                // prosesar series del pedido venta
                                if(con.getConecion()!=null&& IdDet.getModelSeries().getRowCount()>0){
                                        // Series run only while the connection is open and the
                                        // series table has rows. An empty series table is not an
                                        // error.
                                        for(int i= 0; i<IdDet.getModelSeries().getRowCount();i++){
                                            // Sends op, series columns 0, 2 and 3, the order id,
                                            // then columns 7, 6 and 5 in that order. It ends with
                                            // columns 1, 9, 10 and 11 and
                                            // IdDet.getIdfacturacion().
                                            Msg = con.EjecutaProcedurePostgre("VENTAS.SP_VENTA_SERIES_PEDIDOS", new Object[]{
                                                Id.getOp(), IdDet.getModelSeries().getValueAt(i, 0), IdDet.getModelSeries().getValueAt(i, 2), IdDet.getModelSeries().getValueAt(i, 3),
                                                idcod_pedido,IdDet.getModelSeries().getValueAt(i, 7),IdDet.getModelSeries().getValueAt(i, 6),IdDet.getModelSeries().getValueAt(i, 5),
                                                 IdDet.getModelSeries().getValueAt(i, 1),IdDet.getModelSeries().getValueAt(i, 9),IdDet.getModelSeries().getValueAt(i, 10),IdDet.getModelSeries().getValueAt(i, 11),
                                                 IdDet.getIdfacturacion()
                                             });
                                             if(Msg.equals("0")){
                                                   res = true;
                                             }else if(Msg.equals("-101")){
                                                   // -101 gets its own input-inconsistency warning.
                                                   // Every other non-"0" code is shown in the generic
                                                   // warning below.
                                                   res=false; con.rollback(); con.CerrarConexion();
                                                   JOptionPane.showMessageDialog(null, "A ocurrido un error en el registro de series"
                                                           + "\ndebido a una incosistencia de ingreso\n verefique que este corretamente seleccionados ."
                                                           , "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                   break;
                                             }else{
                                                   res=false; con.rollback(); con.CerrarConexion();
                                                   JOptionPane.showMessageDialog(null, "A ocurrido un error en el registro de series"
                                                           + "\n\n Codigo de error: "+Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                   break;
                                             }
                                        }
                                }
                            }else{
                                    // With no detail rows this warns and rolls back, so the
                                    // process-log step below, gated on the connection, is
                                    // skipped.
                                    res=false; con.rollback(); con.CerrarConexion();
                                    JOptionPane.showMessageDialog(null, "Para registrar un pedido debe cargar al menos un detalle"
                                    + "\ny asegurarse de que el importe de los productos no sean '0'."
                                    , "Advertencia", JOptionPane.WARNING_MESSAGE);
                             }
                            // The process log runs whenever the connection is still open. That
                            // includes runs where Id.getOp() is not 1 and no row was flagged for
                            // stock. A "0" reply here sets res true on its own.
                            if(con.getConecion()!=null){
                                    // Sends the generic id, process date, process name, user,
                                    // order id, issue date, PC name, IP and state, all from Id.
                                    Msg = con.EjecutaProcedurePostgre("OPERACIONES.sp_grabar_procesos_pedidos", new Object[]{
                                    Id.getIdGenerico(), Id.getFec_proceso(), Id.getNom_proceso(), Id.getIdusuario(),idcod_pedido, Id.getFecha_emision(), 
                                    Id.getNom_pc(), Id.getIp_pc(),Id.isEstate()
                                    });
                                    if(Msg.equals("0")){res=true;}
                                    else{res=false; con.rollback(); con.CerrarConexion();
                                        // This failure shows ERROR_MESSAGE, unlike the warning and
                                        // information dialogs used elsewhere.
                                        JOptionPane.showMessageDialog(null, "Alteracion de Proceso "
                                                + " \nintentelo nuevamente" , "Informaci\u00f3n del Sistema", JOptionPane.ERROR_MESSAGE);
                                    } 
                                } 


                        }else if(Msg.equalsIgnoreCase("10")){
                            // Header replies that do not start with "0" are matched whole. "10"
                            // and "-108" have their own messages, and anything else gets the
                            // generic header text.
                            res=false; JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR \n"
                                     + "AL REGISTRAR LA CABECERA DE COMPRA \n\n CODIGO DE ERROR :"+Msg, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
                                     con.rollback(); con.CerrarConexion();
                        }else if(Msg.equalsIgnoreCase("-108")){
                            res = false; JOptionPane.showMessageDialog(null, "A ocurrido una "+
                                  "Incosistencia al Seleccionar el Cliente "+
                                  "Intente Nuevamente\n Codigo  :"+Msg, "Alerta", JOptionPane.INFORMATION_MESSAGE );
                                  con.rollback(); con.CerrarConexion();
                        }else{
                            res=false; JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR \n"
                                     + "AL REGISTRAR LA CABECERA DEL PEDIDO "
                                     + "\n\n CODIGO DE ERROR :"+Msg, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
                                     con.rollback(); con.CerrarConexion();
                        }
                }else{ 
                    // Reached when the address reply does not start with "0". It shows the same
                    // text as the customer failure in the outer else.
                    res=false;
                     JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR \n"
                        + "AL REGISTRAR AL MOMENTO DE REGISTRAR CLIENTES"
                        + "\nNO SE HA REALIZADO NINGUN PROCESO :"+Msg, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
                    con.rollback(); con.CerrarConexion();
                }
                
            }else{
                // Customer reply did not start with "0". Nothing later runs, and the rollback
                // discards the customer call.
                res=false;
                     JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR \n"
                        + "AL REGISTRAR AL MOMENTO DE REGISTRAR CLIENTES"
                        + "\nNO SE HA REALIZADO NINGUN PROCESO :"+Msg, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
                    con.rollback(); con.CerrarConexion();
                
            }
            
            // One commit covers every step from the customer call to the process log. setOpRet(1)
            // is the only success marker written back to Id, and it is set only here.
            if(res == true){
                Id.setOpRet(1);
                con.commit(); 
                JOptionPane.showMessageDialog(null, "El pedido de venta  fue registrada con \u00e9xito.", "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
            }
            
        } catch (SQLException ex) {
            // The exception text replaces the code in Msg, so the caller gets a message string
            // instead of a numeric reply.
            Msg = ex.getMessage();
            con.rollback(); con.CerrarConexion();
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
        }
        return Msg;
    }
    /**
     * Registers an order for a customer already identified in Id, then optionally backorders and a
     * credit account with installments from Idc. It sends no customer or address step, and it
     * inserts only detail rows whose column 25 is "A". On success the new order id goes back
     * through Id.setCodPedidoret, because Msg ends up holding the reply of the last step run.
     */
    public String RegistrarPedidoBasico(IdPedidos Id,IdDetalle IdDet,IdCreditos Idc){
        boolean res=false;
        // Declared outside the try so the setCodPedidoret call after the header branches can read
        // it.
        String idcod_pedido="";
        try {
        
             // Arguments follow RegistrarPedido's header call, except that route, customer and
             // address ids come from Id. Integer.valueOf(Id.getOpercion()) fills the slot where
             // the transaction id went there, and Id.getIdtipocambio() and Id.getIdtransaccion()
             // are appended at the end.
             Msg = con.EjecutaProcedurePostgre("VENTAS.SP_GUARDA_CAB_PEDIDO", new Object[]{
                 Id.getOp(),Id.getIdpedido(),Id.getSerie(),Id.getFecha_emision(),Id.getDate_act(),
                 Id.getEstado(),Id.getIdtipventa(),Id.getIdusuario(), Id.getFecha_culminacion(),Id.getTot_dscto(),Id.getImporte_bruto (),
                 Id.getSubtotal(), Id.getIgv() ,Id.getTotal(), Id.getNrocomprobante(),Id.getIdcotizacion(),Id.getIdTienda(),
                 Id.getIdDivisa(), Id.getIdformapago(), Id.getIdpersonal(), Id.getIdruta(), Id.getIdcliente(),
                 Id.getIddircliente(), Id.getDias_credito(),Id.getStd_credito(),Id.getIdigv(),Id.getIdTipComprobante(),Id.getGen_guia(),Integer.valueOf(Id.getOpercion()),
                 Id.isPendiente(),Id.getMonto_adelanto(),Id.getFec_ini_despacho(),Id.getIdtipocambio(), Id.getIdtransaccion()
             });
             // Split as in RegistrarPedido: "0457" gives "457". For a failure reply such as "-101"
             // the leftover "101" is kept, but every failure branch rolls back before the commit.
             idcod_pedido = Msg.substring(1,Msg.length());
             
            if(Msg.substring(0,1).equalsIgnoreCase("0")){
                // insertar detalle del pedido
                 boolean resDetCom=false;;
                 // An empty detail table goes to the else branch further down, which rolls back
                 // the header.
                 if(IdDet.getDetalle().getRowCount()>0){
                        
                                for(int i=0; i<IdDet.getDetalle().getRowCount(); i++){
                                     // Only rows whose column 25 is "A" are inserted, and the
                                     // reservation loop applies the same filter. The extorno and
                                     // backorder loops below do not test column 25.
                                     if(IdDet.getDetalle().getValueAt(i, 25).toString().equals("A")){   
                                               // Uses the same layout as RegistrarPedido's detail
                                               // insert, except that column 13 passes through
                                               // Format.QuitarFormatNumer first. The reply goes
                                               // into Msg, so after the loop Msg holds the last
                                               // inserted row's code.
                                               Msg= con.EjecutaProcedurePostgre("VENTAS.SP_GUARDA_DET_PEDIDOS", new Object[]{
                                                 Id.getOp(),idcod_pedido,IdDet.getDetalle().getValueAt(i, 1).toString(),Double.parseDouble(IdDet.getDetalle().getValueAt(i, 7).toString()),
                                                 Double.parseDouble(IdDet.getDetalle().getValueAt(i, 9).toString()), Double.parseDouble(IdDet.getDetalle().getValueAt(i, 10).toString()),
                                                 Double.parseDouble(IdDet.getDetalle().getValueAt(i, 11).toString()), Double.parseDouble(IdDet.getDetalle().getValueAt(i, 12).toString()),
                                                 Double.parseDouble(Format.QuitarFormatNumer(IdDet.getDetalle().getValueAt(i, 13).toString())),0, Double.parseDouble(IdDet.getDetalle().getValueAt(i, 14).toString()),
                                                 Integer.parseInt(IdDet.getDetalle().getValueAt(i, 15).toString()),Integer.parseInt(IdDet.getDetalle().getValueAt(i, 2).toString()),
                                                 IdDet.getDetalle().getValueAt(i, 17).toString(),
                                                 IdDet.getDetalle().getValueAt(i, 18).toString(), Integer.parseInt(IdDet.getDetalle().getValueAt(i, 19).toString()), Id.getIdTienda()
                                             });
                                         if(!Msg.equalsIgnoreCase("0")){
                                             // "-50" and "-51" carry the warehouse or
                                             // product code after the prefix, as in
                                             // RegistrarPedido.
                                             if(Msg.startsWith("-50")){
                                                con.rollback(); res=false; con.CerrarConexion();
                                                  String alm=Msg.substring(3,Msg.length());
                                                JOptionPane.showMessageDialog(null, "El almacen seleccionado :."+alm +"  \n "
                                                        + "es invalido verifique que este \n"
                                                        + " correctamente Seleccionado", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                break;
                                            }else if(Msg.startsWith("-51")){
                                                con.rollback(); res=false; con.CerrarConexion();
                                                 String unimed =Msg.substring(3,Msg.length());
                                                JOptionPane.showMessageDialog(null, "La unidad de medida  del producto con el codigo :."+unimed.toUpperCase() +"  \n "
                                                        + "es invalido verifique que este \n"
                                                        + " correctamente seleccionada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                 break;
                                            } else{
                                                 con.rollback(); res=false; con.CerrarConexion();
                                                Msg.substring(3,Msg.length());
                                                JOptionPane.showMessageDialog(null, "A ocurrido un error la registrar el detalle de pedidos", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                break;
                                            }
                                         }else{
                                             // If no row has column 25 "A", res stays false
                                             // through this loop.
                                             res = true;
                                         }
                                     }
                                    
                                }
                                //extornar stocks
                         if(con.getConecion() !=null){
                                    // Extorno runs only when Id.getOp1() is 3. It then sends a
                                    // fixed first argument of 1 and column 16, not column 2, as
                                    // the int argument. Rows are chosen by column 23 alone.
                                    if(Id.getOp1()==3){
                                        for(int i = 0; i < IdDet.getDetalle().getRowCount(); i++){
                                            if(IdDet.getDetalle().getValueAt(i, 23).toString().equals("1")){
                                                Msg = con.EjecutaProcedurePostgre("ALMACEN.SP_ACTUALIZAR_STOCK_ALMACEN_EXTORNO", new Object[]{
                                                    1,Integer.parseInt(IdDet.getDetalle().getValueAt(i, 16).toString()),
                                                    IdDet.getDetalle().getValueAt(i,1),
                                                    IdDet.getDetalle().getValueAt(i, 17), IdDet.getDetalle().getValueAt(i,18),
                                                    Integer.valueOf(IdDet.getDetalle().getValueAt(i,18).toString()),Double.parseDouble(IdDet.getDetalle().getValueAt(i, 22).toString()),
                                                    Id.getIdTienda()
                                                });
                                                if(Msg.equalsIgnoreCase("0")){
                                                    res=true;
                                                }else{
                                                    // A failure here rolls back and closes the
                                                    // connection, which stops all the connection-gated
                                                    // steps after it.
                                                    JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks "
                                                          + "\n\n Codigo de error: "+Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                    res = false;
                                                     con.rollback(); con.CerrarConexion();
                                                    break;}
                                            }
                                        }
                                    }
                                }  
                            //Reservar Stocks
                            if(con.getConecion()!=null){
                                for(int i = 0; i < IdDet.getDetalle().getRowCount(); i++){
                                    // Requires both column 23 "1" and column 25 "A", so
                                    // reservations go only to rows inserted above.
                                    if(IdDet.getDetalle().getValueAt(i, 23).toString().equals("1") && IdDet.getDetalle().getValueAt(i, 25).toString().equals("A")){
                                        // Differs from RegistrarPedido's call in one slot: the
                                        // Integer argument comes from column 19 instead of column
                                        // 18.
                                        String MsgDet = con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_VENTAS", new Object[]{
                                            Id.getOp1(),Integer.parseInt(IdDet.getDetalle().getValueAt(i, 2).toString()),
                                            IdDet.getDetalle().getValueAt(i,1),IdDet.getDetalle().getValueAt(i, 17), 
                                            IdDet.getDetalle().getValueAt(i,18), Integer.valueOf(IdDet.getDetalle().getValueAt(i,19).toString()),
                                            Double.parseDouble(IdDet.getDetalle().getValueAt(i, 7).toString()), Id.getIdTienda(),
                                            Double.parseDouble(IdDet.getDetalle().getValueAt(i, 22).toString())
                                        });
                                        if(MsgDet.equalsIgnoreCase("0")){
                                            res = true;
                                        }else{
                                            JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks "
                                                  + "\n\n Codigo de error: "+MsgDet, "Advertencia", JOptionPane.WARNING_MESSAGE);
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            break;
                                            
                                        }  

                                    }
                                }
                            }
                            // generar vales de consumo
                                if(con.getConecion()!=null && IdDet.getOp9() == 1){
                                    // As in RegistrarPedido, an empty voucher table under getOp9()
                                    // 1 aborts the order.
                                    if(IdDet.getModelVales().getRowCount()>0){
                                        for(int i= 0; i<IdDet.getModelVales().getRowCount();i++){
                                            // Column 1 is parsed twice, once after
                                            // Format.QuitarFormatNumer and once raw, so the raw
                                            // cell text must itself parse as a double. For
                                            // example, "25.00" works in both places.
                                            Msg = con.EjecutaProcedurePostgre("VENTAS.SP_GENERARVALES_CONSUMO",new Object[]{
                                                Id.getOp(),IdDet.getIdvales(),IdDet.getNro_vale(), IdDet.getModelVales().getValueAt(i,0),
                                                Double.parseDouble((Format.QuitarFormatNumer(IdDet.getModelVales().getValueAt(i,1).toString()))), IdDet.getModelVales().getValueAt(i, 4),
                                                idcod_pedido,
                                                Id.getIdfacturacion(),IdDet.getModelVales().getValueAt(i, 3), IdDet.getModelVales().getValueAt(i,2),
                                                Id.getIdusuario(),
                                                Double.parseDouble(IdDet.getModelVales().getValueAt(i,1).toString()), Id.getIdruta(),
                                                Id.getIdcliente(),Id.getIddircliente()
                                            });
                                           
                                            if(Msg.equals("0")){
                                                      res= true;
                                            }else{
                                                       // No dialog is shown here; the failing code stays in
                                                       // Msg and becomes the return value.
                                                       res=false; 
                                                                con.rollback(); con.CerrarConexion();
                                                         break;
                                            }
                                        }             
                                    }else{
                                          JOptionPane.showMessageDialog(null, "ESTA GENERANDO VALES DE CONSUMO A \n PARTIR DE UN PEIDO DE VENTA, \n"
                                                  + "VEREFIQUE QUE ESTE CORRECTAMENTE GENERADOS ", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                  res=false; 
                                                           con.rollback();
                                                           con.CerrarConexion();
                                    }
                                } 
                            // Registrando Series 
                            if(res==true && IdDet.getModelSeries().getRowCount()>0){
                                // This step is gated on res rather than the connection. When no
                                // row had column 25 "A" and no stock or voucher call ran, res is
                                // still false and series are skipped.
                                for(int i= 0; i<IdDet.getModelSeries().getRowCount();i++){
                                    // Sends null where RegistrarPedido sends series columns 7 and
                                    // 6 and the billing id. The other arguments match.
                                    Msg = con.EjecutaProcedurePostgre("VENTAS.SP_VENTA_SERIES_PEDIDOS", new Object[]{
                                        Id.getOp(), IdDet.getModelSeries().getValueAt(i, 0), IdDet.getModelSeries().getValueAt(i, 2), IdDet.getModelSeries().getValueAt(i, 3),
                                        idcod_pedido,null,null,IdDet.getModelSeries().getValueAt(i, 5),
                                         IdDet.getModelSeries().getValueAt(i, 1),IdDet.getModelSeries().getValueAt(i, 9),IdDet.getModelSeries().getValueAt(i, 10),
                                         IdDet.getModelSeries().getValueAt(i, 11),null
                                     });
                                    if(Msg.equals("0")){
                                           res = true;
                                    }else if(Msg.equals("-101")){
                                           res=false; con.rollback(); con.CerrarConexion();
                                           JOptionPane.showMessageDialog(null, "A ocurrido un error en el registro de series"
                                                   + "\ndebido a una incosistencia de ingreso\n verefique que este corretamente seleccionados ."
                                                   , "Advertencia", JOptionPane.WARNING_MESSAGE);
                                           break;
                                     }else{
                                           res=false; con.rollback(); con.CerrarConexion();
                                           JOptionPane.showMessageDialog(null, "A ocurrido un error en el registro de series"
                                                   + "\n\n Codigo de error: "+Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);
                                           break;
                                     }
                                }
                            }
                            //Registrar BACK ORDERS   
                            
                            if(con.getConecion()!=null && Id.getOp5()==1){
                                // Runs when Id.getOp5() is 1 and makes one call for every detail
                                // row, including rows without column 25 "A". The literal 15 is
                                // sent as the third argument, and the issue date is sent twice.
                                for(int i=0; i<IdDet.getDetalle().getRowCount();i++){
                                    // Sends the backorder id, dates, column 7 as a double, the
                                    // quotation id and columns 1 and 17. Then the order id, column
                                    // 18, column 19 as an Integer, column 15 as an int, "A" and
                                    // the user.
                                    Msg = con.EjecutaProcedurePostgre("VENTAS.SP_GUARDAR_BACKORDERS_VENTAS", new Object[]{
                                        Id.getIdbackorder(),Id.getFecha_emision(),15,Id.getFecha_emision(),Double.parseDouble(IdDet.getDetalle().getValueAt(i, 7).toString()), 
                                        Id.getIdcotizacion(), IdDet.getDetalle().getValueAt(i, 1), IdDet.getDetalle().getValueAt(i, 17),idcod_pedido,IdDet.getDetalle().getValueAt(i, 18),
                                        Integer.valueOf(IdDet.getDetalle().getValueAt(i, 19).toString()),Integer.parseInt(IdDet.getDetalle().getValueAt(i, 15).toString()),
                                        "A", Id.getIdusuario()
                                    });
                                                if(Msg.equals("0")){res = true;}
                                                else                                                     {
                                                      // Backorder failures roll back but leave the
                                                      // connection open inside the loop. Per their
                                                      // messages, "-01" means the line quantity exceeds
                                                      // the quotation, "-107" means a row is not part of
                                                      // the quotation, and "-109" means the order number
                                                      // does not exist.
                                                      if(Msg.equals("-01")){   res=false;  con.rollback();
                                                                     JOptionPane.showMessageDialog(null, "La cantidad de la Linea Sobre Pasa \n"
                                                                        +"a la cantidad detallada en la Cotizacion "+ Msg, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
                                                                     break;
                                                      }else if(Msg.equals("-107")){
                                                              res=false;  con.rollback();
                                                                JOptionPane.showMessageDialog(null,
                                                                "Un registro del detalle del pedido "
                                                                + "\nno pertenece a la Cotizacion."
                                                                + "\nVerifique que los datos esten "
                                                               + "\ningresados correctamente"+ Msg, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
                                                              break;
                                                      }else if(Msg.equals("-109")){
                                                                 res=false;  con.rollback();
                                                                 JOptionPane.showMessageDialog(null, "el nro de Orden Ingresa "
                                                                 + "no existe"+ Msg, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
                                                                 break;
                                                      }else{
                                                          res = false; con.rollback(); 
                                                          JOptionPane.showMessageDialog(null, "A ocurrido un error en el proceso de registro d BackOrders  "+Msg, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);  
                                                          break;                                                          
                                                      }                                                                
                                                }
                                   
                                   
                                }
                                // Closing here is what stops the process-log and credit steps
                                // after a backorder failure, since both check the connection.
                                if(!res) con.CerrarConexion();
                            
                                       
                            }
                    }else{
                                // This also rolls back the header already inserted, and the closed
                                // connection skips the process log.
                                res=false; con.rollback(); con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "Para registrar un pedido debe cargar al menos un detalle"
                                + "\ny asegurarse de que el importe de los productos no sean '0'."
                                , "Advertencia", JOptionPane.WARNING_MESSAGE);
                     }

                // Sends the same process-log arguments as RegistrarPedido. A "0" reply sets res
                // true even if nothing earlier did.
                if(con.getConecion()!=null){
                        Msg = con.EjecutaProcedurePostgre("OPERACIONES.sp_grabar_procesos_pedidos", new Object[]{
                        Id.getIdGenerico(), Id.getFec_proceso(), Id.getNom_proceso(), Id.getIdusuario(),idcod_pedido, Id.getFecha_emision(), 
                        Id.getNom_pc(), Id.getIp_pc(),Id.isEstate()
                        });
                        System.err.println(" Terminando grabacion de procesos");
                        if(Msg.equals("0")){res=true;
                        }else{ res=false; con.rollback(); con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "Alteracion de Proceso "
                                    + " \nintentelo nuevamente" , "Informaci\u00f3n del Sistema", JOptionPane.ERROR_MESSAGE);
                        } 
                    } 
                    // Runs when Idc.getOp1() is 1 and nothing has closed the connection. The reply
                    // is a status character followed by an account id, so "088" gives idCtas "88".
                    if(Idc.getOp1()==1 && con.getConecion() != null){
                        // Sends the account fields from Idc, the order id, the user, the currency
                        // id from Id and a final null.
                        Msg = con.EjecutaProcedurePostgre("creditos.sp_operaciones_ctas_xcobrar_pedidos_v", new Object[]{
                            Idc.getIdcuenta_xcobrar(), Idc.getFecha_emision(), Idc.getFecha_caducidad(), Idc.getMonto_cuota(),
                            Idc.getRecargo(), Idc.getEstado(), idcod_pedido, Idc.getIdprocredito(), Id.getIdusuario(),
                            Idc.getMeses_pago_interes(), Idc.getIntervalo_cuotas(), Idc.getPeriodo_pagos(), Idc.getTasa_interes(), 
                            Idc.getCapital(), Idc.getImporte_mensual(), Idc.getAmortizacion(),Id.getIdDivisa(), null
                        });
                        
                        if(Msg.substring(0,1).equalsIgnoreCase("0")){
                            // With an empty installment table, res keeps the value set by the
                            // process-log step.
                            if(Idc.getModelCreditos().getRowCount()>0){
                                String idCtas = Msg.substring(1,Msg.length());
                                for(int i = 0; i<Idc.getModelCreditos().getRowCount();i++){
                                    // For row i this sends column 0 as text and again as an
                                    // Integer, an empty string, column 7 as an int, and column 1
                                    // as text. Then columns 2 to 6 as doubles after
                                    // QuitarFormatNumer, 0, "0", the user, column 1 again, the
                                    // account id and the emission date as text.
                                    Msg = con.EjecutaProcedurePostgre("creditos.sp_registrar_coutas_credito_ventas", new Object[]{
                                        Idc.getOp(),Idc.getModelCreditos().getValueAt(i, 0).toString(),"",
                                        Integer.valueOf(Idc.getModelCreditos().getValueAt(i, 0).toString()),Integer.parseInt(Idc.getModelCreditos().getValueAt(i, 7).toString()),
                                        Idc.getModelCreditos().getValueAt(i, 1).toString(),Double.parseDouble(Format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 2).toString())),
                                        Double.parseDouble(Format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 3).toString())), Double.parseDouble(Format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 4).toString())),
                                        Double.parseDouble(Format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 5).toString())), 
                                        Double.parseDouble(Format.QuitarFormatNumer(Idc.getModelCreditos().getValueAt(i, 6).toString())),0,
                                        "0", Id.getIdusuario(), Idc.getModelCreditos().getValueAt(i, 1).toString(), idCtas.toString(), Idc.getFecha_emision().toString()
                                    });
                                    // Installment replies are judged by their first character
                                    // only. The first failure warns, rolls back and stops the
                                    // loop.
                                    if(Msg.toString().substring(0,1).equals("0")){res=true;
                                    }else{
                                        JOptionPane.showMessageDialog(null, "A ocurrido un error al \nmomento de registra las cuentas por cobrar", "Informaci\u00f3n", JOptionPane.WARNING_MESSAGE);
                                        res = false; con.rollback(); con.CerrarConexion();
                                        break;
                                    }
                                }           
                            }
                            // The link step runs only when res is still true. It calls the link
                            // procedure for Idc.getIdCuenta() when that id is not null; a null id
                            // just keeps res true.
                            if(res==true ){
                                if(Idc.getIdCuenta() != null){
                                    Msg = con.EjecutaProcedurePostgre("creditos.SP_ACTUALIZA_PEDIDO_ANTICIO", new Object[]{
                                        Idc.getIdCuenta(), idcod_pedido
                                    });
                                    if(Msg.equalsIgnoreCase("0")){res=true;
                                    }else{
                                        con.rollback(); con.CerrarConexion();
                                        res = false;
                                        JOptionPane.showMessageDialog(null, "No exite la Cuenta de Anticipo", "Aviso", JOptionPane.WARNING_MESSAGE);
                                    }
                                   
                                }
                                else{res=true;}
                                
                            }    
                        }else if(Msg.equals("-409")){
                            // -409 shows the accounts-receivable message. Any other reply that
                            // does not start with "0" shows a generic retry message.
                            res=false; con.rollback(); con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "A ocurrido un error al \nmomento de registra las cuentas por Cobrar", "Informaci\u00f3n", JOptionPane.WARNING_MESSAGE);
                        }else{
                              res=false; con.rollback(); con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "Incosistencia Inesperada \nIntente Nuevamante", "Informaci\u00f3n", JOptionPane.WARNING_MESSAGE);
                        }
                    }    
                    
                    
                     }else if(Msg.equalsIgnoreCase("10")){
                               // Per their messages, "-101" is an order number that does not exist
                               // and "-102" an order that already has cash movements. "10" and
                               // "-108" reuse RegistrarPedido's texts.
                               res=false; JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR \n"
                                        + "AL REGISTRAR LA CABECERA DE COMPRA \n\n CODIGO DE ERROR :"+Msg, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
                                        con.rollback(); con.CerrarConexion();
                    }else if(Msg.equalsIgnoreCase("-101")){                                   
                           res=false; JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR \nEL NRO DE PEDIDO NO EXISTE :"+Msg, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
                           con.rollback(); con.CerrarConexion();
                           }else if(Msg.equalsIgnoreCase("-102")){
                              res = false; JOptionPane.showMessageDialog(null, "No puede actualizar este pedido,\n"
                                      + " debido a que ya tiene movimiento de caja\n Codigo  :"+Msg,
                                      "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
                                      con.rollback(); con.CerrarConexion();
                           }else if(Msg.equalsIgnoreCase("-108")){
                               res = false; JOptionPane.showMessageDialog(null, "A ocurrido una "+
                               "Incosistencia al Seleccionar el Cliente "+
                               "Intente Nuevamente\n Codigo  :"+Msg, "Alerta", JOptionPane.INFORMATION_MESSAGE );
                               con.rollback(); con.CerrarConexion();
                           }else{
                           res=false; JOptionPane.showMessageDialog(null, "A OCURRIDO UN ERROR \n"
                                    + "AL REGISTRAR LA CABECERA DEL PEDIDO "
                                    + "\n\n CODIGO DE ERROR :"+Msg, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
                                    con.rollback(); con.CerrarConexion();
                    }
            
                    // Commit and the success markers happen only when res is still true.
                    // setCodPedidoret passes the new order id to the caller, because Msg by now
                    // holds a later step's reply.
                    if(res == true){
                            Id.setOpRet(1);
                            Id.setCodPedidoret(idcod_pedido);
                         con.commit(); 
                         JOptionPane.showMessageDialog(null, "El pedido de venta  fue registrada con \u00e9xito.", "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
                     }
            
        } catch (SQLException ex) {
            // As in RegistrarPedido, the caller gets the exception text instead of a code.
            Msg = ex.getMessage();
            con.rollback(); con.CerrarConexion();
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
        }
        return Msg;
    }
     
    /**
     * Returns the reply of the code-generating procedure without checking it. The commit runs
     * whatever the reply says, and on an SQLException the method returns the exception message
     * after a rollback.
     */
    public String GenerarCorrelativoPedidos(){
        try {
            Msg = con.EjecutaProcedurePostgre("VENTAS.SP_GENCOD_PEDIDOS_VENTAS", new Object[]{});
            con.commit();
        } catch (SQLException ex) {
             Msg= ex.getMessage(); con.rollback();
        }finally{con.CerrarConexion();}
        return Msg;
    }
    /**
     * Returns the ventas.pedido view filtered by idItem.getCondicion(), or null after logging an
     * SQLException. The finally block closes the connection after the model is built.
     */
    public ListTableModel listarPedidos(IdPedidos idItem){
        try {
            return con.EjecutaModelView("ventas.pedido", new Object[]{
                idItem.getCondicion()   
            });
        } catch ( SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{con.CerrarConexion();}
    }
    
    /**
     * Detail rows of orders from ventas.v_listar_Detalle_pedidos, using the same condition
     * argument. Returns null on an SQLException.
     */
    public ListTableModel listarDetallePedidos(IdPedidos idItem){
        try {
            return con.EjecutaModelView("ventas.v_listar_Detalle_pedidos", new  Object[]{
                idItem.getCondicion()  
            });
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{con.CerrarConexion();}
    }
     /**
      * Same pattern over the ventas.v_listar_detalle_pedidos_facturacion view.
      */
     public ListTableModel v_listar_detalle_pedidos_facturacion(IdPedidos idItem){
        try {
            return con.EjecutaModelView("ventas.v_listar_detalle_pedidos_facturacion", new  Object[]{
                idItem.getCondicion()  
            });
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{con.CerrarConexion();}
    }
    /**
     * Same pattern over the ventas.v_listar_detalle_facturacion view.
     */
    public ListTableModel listarDetalleFacturacion(IdPedidos idItem){
        try {
            return con.EjecutaModelView("ventas.v_listar_detalle_facturacion", new  Object[]{
                idItem.getCondicion()  
            });
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{con.CerrarConexion();}
    }
    
    /**
     * Runs exactly the same view and argument as listarPedidos.
     */
    public ListTableModel listaPedidos(IdPedidos idItem){
        try {
            return con.EjecutaModelView("ventas.pedido", new Object[]{
                idItem.getCondicion()
            });
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex); 
            return null;
        }finally{con.CerrarConexion();}
    }
    
    /**
     * Returns the raw ResultSet from ListarData for ventas.v_listarPedidos, not a table model. The
     * finally block runs CerrarConexion as the method returns.
     */
    public ResultSet listaPedidosEdit(IdPedidos idItem){
           try {
            return  con.ListarData("ventas.v_listarPedidos", new Object[]{
                idItem.getCondicion()
            });
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex); 
            return null;
        }finally{con.CerrarConexion();}
    
    }
     /**
      * Same view and condition as listaPedidosEdit, but returned as a ListTableModel through
      * EjecutaModelView.
      */
     public ListTableModel listarPedidosEdit(IdPedidos idItem){
           try {
            return  con.EjecutaModelView("ventas.v_listarPedidos", new Object[]{
                idItem.getCondicion()
            });
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex); 
            return null;
        }finally{con.CerrarConexion();}
    
    }
    
    /**
     * Also returns a raw ResultSet, here from the ventas.v_cabecera_comprobantes view.
     */
    public ResultSet listarCabeceraPedidos(IdPedidos idItem){
        try {
            return con.ListarData("ventas.v_cabecera_comprobantes", new Object[]{
                    idItem.getCondicion()
            });
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{con.CerrarConexion();}
    }
    
    /**
     * Model over VENTAS.V_LISTAR_PEDIDOS_CABECERA, filtered by the caller's condition.
     */
    public ListTableModel listarPedidosCaja(IdPedidos idItem){
        try {
            return con.EjecutaModelView("ventas.V_LISTAR_PEDIDOS_CABECERA", new Object[]{
                idItem.getCondicion()
            });
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{con.CerrarConexion();}
    }
    /**
     * Model over VENTAS.V_LISTAR_SERIE_PEDIDO_USUARIO with the same single condition argument.
     */
    public ListTableModel listarSeriePedidos(IdPedidos idItem){
        try {
            return con.EjecutaModelView("VENTAS.V_LISTAR_SERIE_PEDIDO_USUARIO", new Object[]{
                idItem.getCondicion()
            });
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{con.CerrarConexion();}
    }
 
    /**
     * Model over VENTAS.v_listar_pedidos_cabecera_stock_comprometidos. Like the other readers, it
     * returns null on an SQLException.
     */
    public ListTableModel v_listar_stocks_comprometidos(IdPedidos idItem){
        
        try {
            return con.EjecutaModelView("VENTAS.v_listar_pedidos_cabecera_stock_comprometidos", new Object[]{
                idItem.getCondicion()
            });
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally{ con.CerrarConexion(); }
    }
    
    /**
     * Model over ventas.listar_cotizaciones_pagos_separaciones, with the condition passed inline.
     */
    public ListTableModel listarCabSeparaciones(IdPedidos idItem){
        try {
          return con.EjecutaModelView("ventas.listar_cotizaciones_pagos_separaciones", new Object[]{idItem.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsPedidos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{ con.CerrarConexion();}
    } 
    
    /**
     * Closes the shared connection directly. Every other public method already does this on exit.
     */
    public void closeConnection(){
        con.CerrarConexion();
    }
    
}

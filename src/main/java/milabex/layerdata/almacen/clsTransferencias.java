/*
 * Records, annuls and confirms warehouse transfers by calling PostgreSQL stored procedures through
 * one DataSet connection. Each procedure's text result code decides whether the method commits, or
 * rolls back and shows a Swing warning dialog. Insertar saves an outgoing guide for the origin
 * warehouse with its detail lines, stock movements and serial numbers, then saves a linked
 * incoming guide for the destination warehouse in the same way, and finally advances the document
 * correlative. The constructor connects, and every public method closes the connection in its
 * finally block. Msg is shared instance state that holds the latest result code, which the
 * transfer methods return to their caller.
 */
package milabex.layerdata.almacen;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.database.DataTable;
import milabex.layeridentidad.almacen.IdGuiaremision;
import milabex.layeridentidad.ventas.IdDetalle;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

public class clsTransferencias {
     /**
      * Holds the text returned by the last stored-procedure call that completed.
      * AnularTransferencias, ConfirmarTransferencias and Insertar assign it and return it, so
      * after an SQLException it still holds the code of the previous successful call.
      */
     public String  Msg = null;
    /**
     * The only connection the shown methods use for procedures, views, commit and rollback.
     */
    DataSet con;
    DataTable cn;
    /**
     * Used only to pass column 6 of the detail table through QuitarFormatNumer before that value
     * is parsed as a double.
     */
    Gutil format= new Gutil();

    public clsTransferencias() {
        this.con = new DataSet();
        this.con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        // Conectarse is called here and nowhere else in the class, while CerrarConexion runs in
        // the finally block of every public method.
        con.Conectarse();
        
        this.cn = new DataTable();
        this.cn.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
    }

    /**
     * Calls ALMACEN.ANULAR_GUIA_REMISION_TRASLADO with the guide id and its annulled flag, then
     * maps the reply. A reply of "0" commits and sets OpRet to 1; any other code rolls back and
     * shows a warning. The raw code is returned whatever the outcome, so callers can inspect it as
     * well as OpRet.
     */
    public String AnularTransferencias(IdGuiaremision Id) {
        boolean res = false;
        try {

            Msg = con.EjecutaProcedurePostgre("ALMACEN.ANULAR_GUIA_REMISION_TRASLADO", Id.getIdGuia(), Id.getAnulado());
            // Success needs an exact "0". The failure codes below are matched with endsWith, so
            // only their last character counts: for example "-2" and "12" both take the
            // already-annulled branch.
            if (Msg.equals("0")) {
                res = true;
            } else {
                // Per its dialog, a code ending in 1 means the guide to annul does not exist.
                if (Msg.endsWith("1")) {
                    con.rollback();
                    con.CerrarConexion();
                    res = false;
                    javax.swing.JOptionPane.showMessageDialog(null, "No puede anular un registro Inexistente\nEdite Nuevamente el registro que desea Anular", "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
                } else {
                    // Per its dialog, a code ending in 2 means the guide was already annulled and
                    // nothing was done.
                    if (Msg.endsWith("2")) {
                        con.rollback();
                        con.CerrarConexion();
                        res = false;
                        javax.swing.JOptionPane.showMessageDialog(null, "El registro ya ha sido anulado \nNo se realizo ninguna Operacion", "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
                    } else {
                        // Per its dialog, a code ending in 3 means the transfer was already
                        // confirmed, so it cannot be annulled.
                        if (Msg.endsWith("3")) {
                            con.rollback();
                            con.CerrarConexion();
                            res = false;
                            javax.swing.JOptionPane.showMessageDialog(null, "El registro no puede ser anulado \nya se ha realizado la confirmación de trasferencia", "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
                        } else {
                            // Every other non-zero code falls through to this generic retry
                            // warning.
                            con.rollback();
                            con.CerrarConexion();
                            res = false;
                            javax.swing.JOptionPane.showMessageDialog(null, "Inconsistencia inesperada\nIntente nuevamente", "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
                        }
                    }

                }


            }
            // Commit only happens on the "0" path, because every failure branch has already rolled
            // back. Because setOpRet follows commit, an SQLException thrown by commit leaves OpRet
            // unchanged.
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            // The exception is logged and not rethrown, so the method still returns Msg as it
            // stood before the failing call.
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs on every path, including branches that already closed the connection
            // themselves.
            con.CerrarConexion();
        }

        return Msg;

    }

    /**
     * Same flow as AnularTransferencias, but it calls ALMACEN.sp_confirm_transaferencia with the
     * guide id and its Estado. Per the dialogs, codes ending in 1, 2 and 3 mean a missing guide,
     * an annulled guide, and a transfer already confirmed. As in annulment, only an exact "0"
     * commits.
     */
    public String ConfirmarTransferencias(IdGuiaremision Id) {
        boolean res = false;
        try {

            Msg = con.EjecutaProcedurePostgre("ALMACEN.sp_confirm_transaferencia", Id.getIdGuia(), Id.getEstado());
            if (Msg.equals("0")) {
                res = true;
            } else {
                // Endings are tested in order 1, 2, 3, so a code such as "-13" is treated as a
                // missing guide.
                if (Msg.endsWith("1")) {
                    con.rollback();
                    con.CerrarConexion();
                    res = false;
                    javax.swing.JOptionPane.showMessageDialog(null, "No puede confirmar un registro Inexistente\nEdite Nuevamente el registro que desea Anular", "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
                } else {
                    if (Msg.endsWith("2")) {
                        con.rollback();
                        con.CerrarConexion();
                        res = false;
                        javax.swing.JOptionPane.showMessageDialog(null, "El Registro esta anulado no puede efectuar este proceso \nNo se realizo ninguna Operacion", "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
                    } else {
                        if (Msg.endsWith("3")) {
                            con.rollback();
                            con.CerrarConexion();
                            res = false;
                            javax.swing.JOptionPane.showMessageDialog(null, "La Confirmación de transferencia ya ha sido Efectuada \nNo se realizo ningun proceso", "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
                        } else {
                            // Any code ending in another character gets the generic retry warning
                            // after rollback.
                            con.rollback();
                            con.CerrarConexion();
                            res = false;
                            javax.swing.JOptionPane.showMessageDialog(null, "Inconsistencia inesperada\nIntente nuevamente", "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
                        }
                    }

                }


            }
            // OpRet is set to 1 only after commit returns, so a caller reading it can tell that
            // the confirmation was committed.
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return Msg;

    }

    /**
     * Saves a transfer as two linked remission guides inside one transaction: an outgoing guide
     * for the origin warehouse and an incoming one for the destination. Each guide gets its detail
     * lines, stock updates and serial numbers. Id supplies the header fields and the Op mode (1
     * takes the reply's id, 2 reuses existing ids); IdDet supplies the detail table and the series
     * table. Stages run in a fixed order, later ones guarded by con.getConecion() != null. The
     * commit runs only if res is true after the last stage that ran.
     */
    public String Insertar(IdGuiaremision Id, IdDetalle IdDet) {
       
        try {
            boolean res = false;
            String  idcod_Guia = null;
            // Header call for the outgoing guide. It passes null in the next-to-last slot, where
            // the incoming header call further down passes idcod_Guia. Origen and Destino go
            // through Integer.parseInt, so non-numeric text throws NumberFormatException, which
            // the SQLException handler does not catch.
            Msg = con.EjecutaProcedurePostgre("ALMACEN.sp_guardar_transf_almacen", Id.getOp(),
                      Id.getIdGenerico(),Id.getFecha_emision(),Id.getSerie(),Id.getNrocomprobante(),
                      Id.getImporte_bruto(),Id.getTot_dscto(),Id.getSubTotal(),Id.getIgv(),
                      Id.getTotal(),Id.getIdmotivo(),Id.getIdpersonal(),Id.getIdtransportista(),
                      Id.getIdtipocambio(),Id.getIdDivisa(),Id.getIdTipComprobante(),Id.getIdformapago(),
                      Id.getIdtipventa(),Id.getIdruta(),Id.getIdcliente(),Id.getIddircliente(),Id.getIdfacturacion(),
                      Id.getIdusuario(),Id.getIdmovimiento(),Id.getIdTienda(),"0", "N",Id.getEstado(),  Id.getDirec_partida(),
                      Integer.parseInt(Id.getOrigen()), Integer.parseInt(Id.getDestino()),Id.getIdtransaccion(),Id.getDirec_llegada()
                                            ,null,"T");
            // The reply packs a one-character status followed by the new guide id: for example
            // "0123" gives status "0" and id "123".
            idcod_Guia=Msg.substring(1, Msg.length());

            if (Id.getOp() == 1) {
                idcod_Guia=Msg.substring(1, Msg.length());
            } else if (Id.getOp() == 2) {//actualizar
                // On update the reply's tail is ignored and the existing id from
                // Id.getIdGenerico() is used for the detail and series calls.
                idcod_Guia = Id.getIdGenerico();
            }

            // Only the first character is tested, so a reply of "-10" has status "-". It therefore
            // lands in the else-if at the bottom, not here.
            if (Msg.substring(0, 1).equals("0")) {
               
                // An empty detail table skips the detail and stock stages and goes to the warning
                // in the matching else, which rolls back.
                if (IdDet.getDetalle().getRowCount() > 0) {
                    for (int i = 0; i < IdDet.getDetalle().getRowCount(); i++) {
                    // Writes one detail line per row of the outgoing guide. It reads row columns
                    // 1, 5, 6, 8, 10, 11, 12, 13 and 14, and passes the origin warehouse where the
                    // incoming pass passes the destination. Values in columns 5, 6, 8 and 10 must
                    // parse as doubles, and columns 11 and 14 as integers.
                    Msg = con.EjecutaProcedurePostgre("almacen.sp_guardar_deta_guia_remision_transferencia",Id.getOp3(),
                            idcod_Guia,IdDet.getDetalle().getValueAt(i, 1).toString(),
                            Double.parseDouble(IdDet.getDetalle().getValueAt(i, 5).toString()),     
                           Double.parseDouble( format.QuitarFormatNumer(IdDet.getDetalle().getValueAt(i, 6).toString()) ),
                      Double.parseDouble(IdDet.getDetalle().getValueAt(i, 10).toString()),
                       Integer.parseInt(IdDet.getDetalle().getValueAt(i, 11).toString()),
                       Integer.parseInt(Id.getOrigen())
                      ,IdDet.getDetalle().getValueAt(i, 12).toString()
                      ,IdDet.getDetalle().getValueAt(i, 13).toString()
                      ,Integer.parseInt(IdDet.getDetalle().getValueAt(i, 14).toString())
                     ,Id.getFecha_emision()
                     ,Id.getIdTienda()
                     ,Id.getIdfacturacion(),Double.parseDouble( IdDet.getDetalle().getValueAt(i, 8).toString()));
                    // A "0" reply moves on to the next row. Any other reply rolls back and breaks
                    // out of the loop with res false, so later rows are not written.
                    if (Msg.equalsIgnoreCase("0")) {                       
                        res = true;
                    } else {
                        if (Msg.startsWith("-51")) {
                            con.rollback();
                            res =false;
                            con.CerrarConexion();                           
                            // Codes starting with "-51" carry a product value after the
                            // three-character prefix: "-51abc" yields "abc", which the dialog
                            // shows as "ABC".
                            String unimed=Msg.substring(3, Msg.length());                           
                            javax.swing.JOptionPane.showMessageDialog(null, "La unidad de medida  del producto con el codigo :."+unimed.toUpperCase()+"---- "+Msg+" \n " +
                                            "es invalido verifique que este \n correctamente seleccionada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                            break;
                        } else {
                        // "-01" and "-107" roll back, which also closes the connection.
                        if(Msg.equals("-01")){
                                // Per its dialog, -01 means the line quantity exceeds the quantity
                                // on the sales document.
                                res=false;
                                con.rollback();
                                javax.swing.JOptionPane.showMessageDialog(null,
                                        " No se puede realizar este proceso \n La cantidad de la Linea Sobre Pasa \n" +
                                        "a la cantidad detallada en el comprobante de venta \n\n "+
                                        "Codigo de Error : "+Msg, "Información", javax.swing.JOptionPane.WARNING_MESSAGE);
                                break;
                        }else{
                            // Per its dialog, -107 means a detail row does not belong to the
                            // quotation; it is shown as an information message, not a warning.
                            if(Msg.equals("-107")){
                                    res=false;
                                    con.rollback();
                                    javax.swing.JOptionPane.showMessageDialog(null,
                                            "Un registro del detalle del pedido \n" +
                                            "no pertenece a la Cotizacion.\n" +
                                            "Verifique que los datos esten \n" +
                                            "ingresados correctamente"+Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                    break;
                            }else{
                            // Any other detail error rolls back, closes and stops the loop.
                            con.rollback();
                            res=false;

                            con.CerrarConexion();
                            javax.swing.JOptionPane.showMessageDialog(null, "A ocurrido un error la registrar el detalle de la guia", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                            break;
                            }
                         }
                        }
                        
                    }

                    }
               
                /*Actualiza el stock*/
                     if (Id.getOp() == 2) {//actualizar 
                         // On update, each row flagged "1" in column 15 is first passed to
                         // SP_ACTUALIZAR_STOCK_ALMACEN_EXTORNO for the origin warehouse, with Op1
                         // and column 17 as a double. This runs before the regular stock update
                         // below.
                         if( con.getConecion() != null){

                                    for(int i = 0; i < IdDet.getDetalle().getRowCount(); i ++){
                                        if(IdDet.getDetalle().getValueAt(i, 15).toString().equals("1")){

                                                Msg=con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_EXTORNO", Id.getOp1(),
                                                        Integer.parseInt(Id.getOrigen()),                                       //idalmacen
                                                        IdDet.getDetalle().getValueAt(i, 1),
                                                        IdDet.getDetalle().getValueAt(i, 12),                                   //idumedida_compra
                                                        IdDet.getDetalle().getValueAt(i, 13),                                   //idfactorconv_compra
                                                        Integer.valueOf(IdDet.getDetalle().getValueAt(i, 14).toString()),       //idlocal
                                                        Double.parseDouble(IdDet.getDetalle().getValueAt(i, 17).toString()),
                                                        Id.getIdTienda());                                                    //idEmpresa
                                                // A non-"0" reply rolls back and stops. Otherwise
                                                // res is set to true, so it reflects the last
                                                // flagged row processed.
                                                if(!Msg.equalsIgnoreCase("0")){
                                                    javax.swing.JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: "+Msg, "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                                                    res=false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    break;
                                                }

                                                res=true;

                                        }

                                    }


                            }
                    
                }
                 // Rows flagged "1" in column 15 update stock for the origin warehouse with first
                 // argument 6; the incoming pass repeats this for the destination with 5. Rows
                 // with any other flag are skipped, and with no flagged rows res keeps the value
                 // from the detail loop.
                 if( con.getConecion() != null){

                        for(int i = 0; i < IdDet.getDetalle().getRowCount(); i ++){
                          if(IdDet.getDetalle().getValueAt(i, 15).toString().equals("1")){

                                Msg=con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_VENTAS",  6,
                                Integer.parseInt(Id.getOrigen()),                                                   //idalmacen
                                IdDet.getDetalle().getValueAt(i, 1),                                                //idproducto
                                IdDet.getDetalle().getValueAt(i, 12),                                               //idumedida
                                IdDet.getDetalle().getValueAt(i, 13),                                               //idfactor convversion
                                Integer.valueOf(IdDet.getDetalle().getValueAt(i, 14).toString()),                   //idlocal
                                Double.parseDouble(IdDet.getDetalle().getValueAt(i, 5).toString()),                 //cantidad
                                Id.getIdTienda(),                                                                //idempresa
                                Double.parseDouble(IdDet.getDetalle().getValueAt(i, 17).toString()));               //idalmacendestino
                                    if(!Msg.equalsIgnoreCase("0")){
                                        javax.swing.JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: "+Msg, "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                                        res=false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        break;
                                    }
                                  res=true;

                          }

                         }


                        }
                } else {
                    // Reached only when the detail table is empty. It rolls back and closes, and
                    // res stays false, so nothing is committed. Execution still continues to the
                    // guarded stages below.
                    javax.swing.JOptionPane.showMessageDialog(null, "Para registrar un pedido debe cargar al menos un detalle\ny asegurarse de que el importe de los productos no sean '0'.", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                    con.rollback();
                    con.CerrarConexion();
                }

                 // Each serial-number row is registered with
                 // VENTAS.sp_venta_series_transferencias, against the outgoing guide id and the
                 // destination warehouse, using series columns 0, 2, 3, 5 and 1. On "0" the row is
                 // linked to the same guide through almacen.isp_grbar_guiarem_serieprod. An empty
                 // series table skips this stage without touching res.
                 if( con.getConecion() != null){
                     if(IdDet.getModelSeries().getRowCount() > 0){
                        for(int i = 0;i < IdDet.getModelSeries().getRowCount(); i ++){

                            Msg = con.EjecutaProcedurePostgre("VENTAS.sp_venta_series_transferencias", Id.getOp(),
                                    IdDet.getModelSeries().getValueAt(i, 0), IdDet.getModelSeries().getValueAt(i, 2),
                                    IdDet.getModelSeries().getValueAt(i, 3),IdDet.getModelSeries().getValueAt(i, 5),
                                   IdDet.getModelSeries().getValueAt(i, 1),idcod_Guia,Integer.valueOf(Id.getDestino()));

                                if(Msg.equals("0")){
                                      Msg=con.EjecutaProcedurePostgre("almacen.isp_grbar_guiarem_serieprod",
                                                   IdDet.getModelSeries().getValueAt(i, 0),
                                                   idcod_Guia,"",Id.getIdusuario(),"A");
                                          if(Msg.equalsIgnoreCase("0")){
                                       res=true;
                                   }else{
                                       // A link reply of "-1" skips this block and gets the
                                       // series-linking dialog below. Any other non-zero code gets
                                       // the generic dialog with the code. Both roll back and
                                       // break.
                                       if(!Msg.equalsIgnoreCase("-1")){
                                               res=false;
                                               con.rollback();
                                               con.CerrarConexion();
                                               javax.swing.JOptionPane.showMessageDialog(null, "Inconsistencia inesperada Codigo de errror :\n"+Msg, "", JOptionPane.WARNING_MESSAGE);
                                               break;
                                        }

                                       res=false;
                                       con.rollback();
                                       con.CerrarConexion();                                    
                                       javax.swing.JOptionPane.showMessageDialog(null, "A ocurrido un error al momento de vincular las series\n con la guia de remision debido a una incosistencia de ingreso\n verefique que este corretamente seleccionados .", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                       break;
                                   }

                                }else{
                                     // Per its dialog, -101 from the registration call means an
                                     // inconsistent series entry. Every other code gets the
                                     // generic dialog, and both roll back and break.
                                     if(Msg.equals("-101")){
                                    res=false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    javax.swing.JOptionPane.showMessageDialog(null, "A ocurrido un error en el registro de series\n" +
                                    "debido a una incosistencia de ingreso\n verefique que este corretamente seleccionados .", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                    break;
                                     }else{
                                    res=false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    javax.swing.JOptionPane.showMessageDialog(null, "Inconsistencia inesperada Codigo de errror :\n"+Msg, "", JOptionPane.WARNING_MESSAGE);
                                    break;
                                     }
                                }

                     }
                     }

                 }

                // Header call for the incoming guide. It uses Serie_ref instead of Serie, and
                // takes the company and transaction id from IdDet instead of Id. It passes
                // idcod_Guia in the slot that was null in the outgoing call.
                if( con.getConecion() != null){
                    String idcod_Guia_ref=null;
             Msg = con.EjecutaProcedurePostgre("ALMACEN.sp_guardar_transf_almacen",Id.getOp(),
                      Id.getIdGenerico(),Id.getFecha_emision(),Id.getSerie_ref(),Id.getNrocomprobante(),
                      Id.getImporte_bruto(),Id.getTot_dscto(),Id.getSubTotal(),Id.getIgv(),
                      Id.getTotal(),Id.getIdmotivo(),Id.getIdpersonal(),Id.getIdtransportista(),
                      Id.getIdtipocambio(),Id.getIdDivisa(),Id.getIdTipComprobante(),Id.getIdformapago(),
                      Id.getIdtipventa(),Id.getIdruta(),Id.getIdcliente(),Id.getIddircliente(),Id.getIdfacturacion(),
                      Id.getIdusuario(),Id.getIdmovimiento(),IdDet.getIdTienda(),"0", "N",Id.getEstado(),  Id.getDirec_partida(),
                      Integer.parseInt(Id.getOrigen()), Integer.parseInt(Id.getDestino()),IdDet.getIdtransaccion(),Id.getDirec_llegada()
                                            ,idcod_Guia,"T");
              // Same status-plus-id split as for the outgoing guide.
              idcod_Guia_ref=Msg.substring(1, Msg.length());

            if (Id.getOp() == 1) {
                idcod_Guia_ref=Msg.substring(1, Msg.length());
            } else if (Id.getOp() == 2) {//actualizar
                // On update the incoming guide id comes from Id.getIdguiaremision_ref() instead of
                // the reply.
                idcod_Guia_ref = Id.getIdguiaremision_ref();
            }

            // A reply whose first character is not "0" goes to the else below. That branch shows
            // the dialog for a series and number that already exist as an incoming transfer
            // document.
            if (Msg.substring(0, 1).equals("0")) {
               
                if (IdDet.getDetalle().getRowCount() > 0) {

                    for(int i = 0; i < IdDet.getDetalle().getRowCount(); i ++){
                            // Calls almacen.SP_GENERAR_STOCK_ALMACEN once per row, with the
                            // destination warehouse, IdDet's company, product column 1 and column
                            // 12, before any incoming detail is written. Each reply is overwritten
                            // by the next call and then by the detail loop.
                            Msg=con.EjecutaProcedurePostgre("almacen.SP_GENERAR_STOCK_ALMACEN",Integer.parseInt(Id.getDestino()),
                                      IdDet.getIdTienda(),IdDet.getDetalle().getValueAt(i, 1).toString(),
                                IdDet.getDetalle().getValueAt(i, 12).toString());
                    }

                    for (int i = 0; i < IdDet.getDetalle().getRowCount(); i++) {
                    // Same detail call as the outgoing pass, but written against idcod_Guia_ref
                    // with the destination warehouse and IdDet's company.
                    Msg = con.EjecutaProcedurePostgre("almacen.sp_guardar_deta_guia_remision_transferencia",Id.getOp3(),
                            idcod_Guia_ref,IdDet.getDetalle().getValueAt(i, 1).toString(),
                            Double.parseDouble(IdDet.getDetalle().getValueAt(i, 5).toString()),
                           Double.parseDouble( format.QuitarFormatNumer(IdDet.getDetalle().getValueAt(i, 6).toString())),
                      Double.parseDouble(IdDet.getDetalle().getValueAt(i, 10).toString()),
                       Integer.parseInt(IdDet.getDetalle().getValueAt(i, 11).toString()),
                      Integer.parseInt(Id.getDestino())
                      ,IdDet.getDetalle().getValueAt(i, 12).toString()
                      ,IdDet.getDetalle().getValueAt(i, 13).toString()
                      ,Integer.parseInt(IdDet.getDetalle().getValueAt(i, 14).toString())
                     ,Id.getFecha_emision()
                     ,IdDet.getIdTienda()
                     ,Id.getIdfacturacion(),Double.parseDouble( IdDet.getDetalle().getValueAt(i, 8).toString()));
                    if (Msg.equalsIgnoreCase("0")) {
                       
                        res = true;
                    } else {
                        // Same error mapping as the outgoing pass. Only the final fallback message
                        // differs, naming the incoming guide.
                        if (Msg.startsWith("-51")) {
                            con.rollback();
                            res =false;
                            con.CerrarConexion();
                           
                            String unimed=Msg.substring(3, Msg.length());
                            javax.swing.JOptionPane.showMessageDialog(null, "La unidad de medida  del producto con el codigo :."+unimed.toUpperCase()+"---- "+Msg+" \n " +
                                            "es invalido verifique que este \n correctamente seleccionada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                            break;
                        } else {
                        if(Msg.equals("-01")){
                                res=false;
                                con.rollback();
                                javax.swing.JOptionPane.showMessageDialog(null,
                                        " No se puede realizar este proceso \n La cantidad de la Linea Sobre Pasa \n" +
                                        "a la cantidad detallada en el comprobante de venta \n\n "+
                                        "Codigo de Error : "+Msg, "Información", javax.swing.JOptionPane.WARNING_MESSAGE);
                                break;
                        }else{
                            if(Msg.equals("-107")){
                                    res=false;
                                    con.rollback();
                                    javax.swing.JOptionPane.showMessageDialog(null,
                                            "Un registro del detalle del pedido \n" +
                                            "no pertenece a la Cotizacion.\n" +
                                            "Verifique que los datos esten \n" +
                                            "ingresados correctamente"+Msg, "Información", JOptionPane.INFORMATION_MESSAGE);
                                    break;
                            }else{
                            con.rollback();
                            res=false;

                            con.CerrarConexion();
                            javax.swing.JOptionPane.showMessageDialog(null, "A ocurrido un error la registrar el detalle de la guia de traslado de Ingreso", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                            break;
                            }
                         }
                        }
                        
                    }

                    }
                
                /*Actualiza el stock*/
                     if (Id.getOp() == 2) {//actualizar

                         // On update, the extorno step for flagged rows now targets the
                         // destination warehouse, still passing Id's company.
                         if( con.getConecion() != null){

                                    for(int i = 0; i < IdDet.getDetalle().getRowCount(); i ++){
                                        if(IdDet.getDetalle().getValueAt(i, 15).toString().equals("1")){

                                                Msg=con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_EXTORNO", Id.getOp1(),
                                                        Integer.parseInt(Id.getDestino()),                                      //idalmacen
                                                        IdDet.getDetalle().getValueAt(i, 1),
                                                        IdDet.getDetalle().getValueAt(i, 12),                                   //idumedida_compra
                                                        IdDet.getDetalle().getValueAt(i, 13),                                   //idfactorconv_compra
                                                        Integer.valueOf(IdDet.getDetalle().getValueAt(i, 14).toString()),       //idlocal
                                                        Double.parseDouble(IdDet.getDetalle().getValueAt(i, 17).toString()),
                                                        Id.getIdTienda());                                                    //idEmpresa
                                                if(!Msg.equalsIgnoreCase("0")){
                                                    javax.swing.JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: "+Msg, "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                                                    res=false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    break;
                                                }

                                                res=true;

                                        }

                                    }

                            }
                    
                }
                 // Flagged rows update stock at the destination with first argument 5 and IdDet's
                 // company. Column 17 is still passed last.
                 if( con.getConecion() != null){

                        for(int i = 0; i < IdDet.getDetalle().getRowCount(); i ++){
                          if(IdDet.getDetalle().getValueAt(i, 15).toString().equals("1")){

                                Msg=con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_VENTAS",  5,
                                Integer.parseInt(Id.getDestino()),                                                   //idalmacen
                                IdDet.getDetalle().getValueAt(i, 1),                                                //idproducto
                                IdDet.getDetalle().getValueAt(i, 12),                                               //idumedida
                                IdDet.getDetalle().getValueAt(i, 13),                                               //idfactor convversion
                                Integer.valueOf(IdDet.getDetalle().getValueAt(i, 14).toString()),                   //idlocal
                                Double.parseDouble(IdDet.getDetalle().getValueAt(i, 5).toString()),                 //cantidad
                                IdDet.getIdTienda(),                                                                //idempresa
                                Double.parseDouble(IdDet.getDetalle().getValueAt(i, 17).toString()));               //idalmacendestino
                                    if(!Msg.equalsIgnoreCase("0")){
                                        javax.swing.JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: "+Msg, "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                                        res=false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        break;
                                    }
                                  res=true;

                          }

                         }


                        }

                 // Each series row is recorded with almacen.series_prod_despachos, which receives
                 // column 1 twice, the fixed "A", the outgoing guide id idcod_Guia and the billing
                 // id. On "0" the row is linked to the incoming guide idcod_Guia_ref.
                 if( con.getConecion() != null){
                     if(IdDet.getModelSeries().getRowCount() > 0){
                        for(int i = 0;i < IdDet.getModelSeries().getRowCount(); i ++){

                     Msg = con.EjecutaProcedurePostgre("almacen.series_prod_despachos", Id.getOp(),
                     IdDet.getModelSeries().getValueAt(i, 0), IdDet.getModelSeries().getValueAt(i, 1),
                     "A",idcod_Guia,IdDet.getModelSeries().getValueAt(i, 5), IdDet.getModelSeries().getValueAt(i, 1),
                            Id.getIdfacturacion());

                                if(Msg.equals("0")){
                                      Msg=con.EjecutaProcedurePostgre("almacen.isp_grbar_guiarem_serieprod",
                                                   IdDet.getModelSeries().getValueAt(i, 0),
                                                   idcod_Guia_ref,"",Id.getIdusuario(),"A");
                                          if(Msg.equalsIgnoreCase("0")){
                                       res=true;
                                   }else{
                                       // As in the outgoing pass, "-1" gets the series-linking
                                       // dialog and any other non-zero code the generic one.
                                       if(!Msg.equalsIgnoreCase("-1")){
                                               res=false;
                                               con.rollback();
                                               con.CerrarConexion();
                                               javax.swing.JOptionPane.showMessageDialog(null, "Inconsistencia inesperada Codigo de errror :\n"+Msg, "", JOptionPane.WARNING_MESSAGE);
                                               break;
                                        }

                                       res=false;
                                       con.rollback();
                                       con.CerrarConexion();
                                       javax.swing.JOptionPane.showMessageDialog(null, "A ocurrido un error al momento de vincular las series\n con la guia de remision debido a una incosistencia de ingreso\n verefique que este corretamente seleccionados .", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                       break;
                                   }

                                }else{
                                     // Per its dialog, -101 from the dispatch-series call means an
                                     // inconsistent series entry.
                                     if(Msg.equals("-101")){
                                    res=false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    javax.swing.JOptionPane.showMessageDialog(null, "A ocurrido un error en el registro de series\n" +
                                    "debido a una incosistencia de ingreso\n verefique que este corretamente seleccionados .", "Advertencia", JOptionPane.WARNING_MESSAGE);
                                    break;
                                     }else{
                                    res=false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    javax.swing.JOptionPane.showMessageDialog(null, "Inconsistencia inesperada Codigo de errror :\n"+Msg, "", JOptionPane.WARNING_MESSAGE);
                                    break;
                                     }
                                }
                     }
                     }

                 }
                  // Only new guides (Op 1) advance the correlative, through
                  // archivo.ISP_GENCOD_CORRELATIVO with the document type, Id's series and Id's
                  // company. This is reached only when the incoming header returned "0" and the
                  // detail table has rows. A non-"0" reply sets res false, so the commit below is
                  // skipped.
                  if (Id.getOp() == 1 && con.getConecion() != null) { //guardado
                   Msg = con.EjecutaProcedurePostgre("archivo.ISP_GENCOD_CORRELATIVO", 1,
                           Id.getIdTipComprobante(), Id.getSerie(), Id.getIdTienda());

                   if (Msg.equals("0")) {
                       res = true;

                   }else{
                        res=false;
                       con.rollback();
                       con.CerrarConexion();
                       javax.swing.JOptionPane.showMessageDialog(null, "Ocurrio un error al momento de actualizar correlativos\n Intente Nuevamente", "Advertencia", JOptionPane.WARNING_MESSAGE);

                   }
                }
                }
            } else {
                 // Incoming header rejected; per its dialog, the series and number already exist
                 // as an incoming transfer document.
                 res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "el Nro de se serie y nro de guia ya Existen en \nDocumento de ingreso por traslado", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
                }
            } else if (Msg.equals("-10")) {
               
                 // Per its dialog, an outgoing header reply of "-10" means a duplicate series and
                 // guide number.
                 res=false;
                con.rollback();
                con.CerrarConexion();                 
                JOptionPane.showMessageDialog(null, "el Nro de se serie y nro de guia ya Existen", "Advertencia", JOptionPane.WARNING_MESSAGE);
            } else {
                // Any other outgoing header reply whose first character is not "0" gets the
                // generic error.
                res=false;
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Ha ocurrido un error inesperado durante proceso", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
            // res holds the outcome of the last stage that ran, and only true commits and sets
            // OpRet to 1. For example, if series linking fails after the stock updates succeeded,
            // res is false and nothing is committed.
            if (res) {
                con.commit();
                Id.setOpRet(1);
            }
        } catch (SQLException ex) {
            // Logged and not rethrown, so the caller receives Msg from the last call that
            // completed.
            Logger.getLogger(clsTransferencias.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return Msg;

    }

    /**
     * Reads the view archivo.v_listar_sucursal_tienda, filtered by Iditem's condition, and returns
     * the rows as a table model. It returns null when the query throws SQLException. The return
     * expression is evaluated before finally runs, so the model is built before the connection is
     * closed.
     */
    public ListTableModel v_listar_sucursal_tienda(IdGuiaremision Iditem) {
        try {

            return con.EjecutaModelView("archivo.v_listar_sucursal_tienda", new Object[]{ Iditem.getCondicion() });

        } catch (SQLException ex) {
            Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }
}

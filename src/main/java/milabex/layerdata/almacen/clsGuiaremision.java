/*
 * Saves and annuls remission guides through stored procedures on one shared DataSet connection,
 * and reads guide and document lists back as table models. Insertar and GrabardesPachos follow the
 * same path. They save the header, read its leading status character, then save the detail rows by
 * fixed column index from IdDetalle. Next come the stock procedures for flagged rows, the
 * serial-number rows and, for new guides, the document correlative. A dialog is shown at the first
 * failure. The connection is committed only when the local flag res ends true, and success reaches
 * the caller through Id.setOpRet(1). The constructor is the only place that calls Conectarse, and
 * every public method calls CerrarConexion in its finally block.
 */
package milabex.layerdata.almacen;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.database.DataTable;
import milabex.layeridentidad.almacen.IdGuiaremision;
import milabex.layeridentidad.sistema.ModelClass;
import milabex.layeridentidad.ventas.IdDetalle;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

/**
 * Calls on one instance are not independent: they share the DataSet con and the public Msg field,
 * each public method overwrites Msg, and each ends by calling CerrarConexion on the same
 * connection.
 */
public class clsGuiaremision {
/**
 * Holds the reply text of the most recent stored-procedure call, or an SQLException message. The
 * write methods overwrite it at every step, so the value they return is the reply of the last
 * procedure that ran, not necessarily the header reply.
 */
public String Msg = null;
/**
 * Conexion DataSet, para realizar
 * operaciones en la Base de Datos.
 */
DataSet con;
/**
 * Given the same Conexion settings as con, but unlike con the constructor does not call Conectarse
 * on it.
 */
DataTable cn;
/**
 * Instancia de la Clase Gutil,Para aplicar el formato a los
 * decimales de los importes.
 */
   Gutil format = new Gutil();
   /**
    * Connects con immediately with the static Conexion credentials, URL and driver, so the
    * connection is opened once per instance and not per method call.
    */
   public clsGuiaremision(){
       con = new DataSet();
       con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
       con.Conectarse();
       
       cn =new DataTable();
       cn.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
   }



/**
 * Saves a guide header, its detail lines, stock movements for flagged lines, product serials and,
 * for new guides, the document correlative, then commits once if res ends true. getOp() 1 takes
 * the guide code from the header reply, while 2 reuses getIdGenerico(). The return value is Msg,
 * the reply of the last procedure called or an exception message, so callers should test
 * getOpRet() for success.
 */
public String Insertar(IdGuiaremision Id, IdDetalle IdDet ){
 // res is reassigned by every step that runs, and only its final value decides the commit at the
 // end of the method.
 boolean res = false;
    try {
      // The argument order must match the procedure's parameter list, as the trailing comments
      // name each parameter. The reply starts with a one-character status: "0GR00012", for
      // example, means saved with guide code "GR00012".
      Msg = con.EjecutaProcedurePostgre("ALMACEN.SP_GUARDAR_GUIA_REMISION",new Object[]{
            Id.getOp(),//p_op
            Id.getIdGenerico(),//p_idfacturacion varchar(15)
            Id.getFecha_emision(),//p_fecha_emision date
            Id.getSerie(),//p_serie character varying
            Id.getNrocomprobante(),// p_nrocomprobante character varying
            Id.getImporte_bruto(),//p_imptotal numeric NOT NULL DEFAULT 0,
            Id.getTot_dscto(),//p_imptotdescuento numeric(18, 0) DEFAULT 0,
            Id.getSubTotal(),//p_impsubtotal numeric(18, 0) DEFAULT 0,
            Id.getIgv(),//p_igv numeric(18, 0) DEFAULT 0,
            Id.getTotal(),//p_imptotal numeric(18, 0) DEFAULT 0,
            Id.getIdmotivo(),//p_idmotivo character varying,
            Id.getIdpersonal(),//p_idpersonal character varying,
            Id.getIdtransportista(),//p_idtransportista character varying,
            Id.getIdtipocambio(),//p_idtipocambio character varying,
            Id.getIdDivisa(),//p_iddivisa character varying,
            Id.getIdTipComprobante(),//p_idtipcomprobante character varying,
            Id.getIdformapago(),//p_idformapago character varying,
            Id.getIdtipventa(),//p_idtipventa character varying,
            Id.getIdruta(),//p_idruta character varying,
            Id.getIdcliente(),//p_idcliente character varying,
            Id.getIddircliente(),//p_iddircliente character varying,
            Id.getIdfacturacion(),//p_idfacturacionbase character varying,
            Id.getIdusuario(),//p_idusuario character varying,
            Id.getIdmovimiento(),//p_idmovimiento character varying,
            Id.getIdTienda(),//p_idtienda character varying,
            "0",//p_comision numeric(18, 4)
           "N",//p_baja character varying(1),
           Id.getEstado(),// p_estado character varying(1),
           Id.getDirec_partida(),//p_direcpartida character varying,
           Id.getFec_inicio_traslado(),//p_fecinitraslado date,
           Id.getIdtransaccion()
             });
        // substring(1) needs a reply of at least one character. An empty reply throws
        // StringIndexOutOfBoundsException, which the SQLException handler does not catch, though
        // finally still closes the connection.
        String idcod_Guia =Msg.substring(1,Msg.length());
        if(Id.getOp()==1){
           idcod_Guia =Msg.substring(1,Msg.length());
        }else if(Id.getOp()==2){
            // On edit the tail of the header reply is ignored and the existing code from
            // getIdGenerico() is sent with every detail and serial row.
            idcod_Guia =Id.getIdGenerico();
        }
       // Only the first character is tested here, so "0GR1" passes. The full-text "-10" test
       // further down is reached only when this status is not "0".
       if(Msg.substring(0, 1).equals("0")){
           // With no detail rows, every detail, stock, serial and correlative step is skipped and
           // the else branch rolls back and shows the detail warning.
           if(IdDet.getDetalle().getRowCount()>0){
                    // Detail cells are read by fixed index: 0 product, 1 warehouse, 6 quantity, 8
                    // amount, 13 discount amount, 14 discount percent, 16 unit, 17 and 18 as named
                    // in the parameter comments. Reordering the table's columns changes what is
                    // sent.
                    for(int i=0 ;i< IdDet.getDetalle().getRowCount();i++){
                    // Numeric cells go through parseDouble or parseInt, and a cell that does not
                    // parse throws NumberFormatException, which escapes the SQLException handler.
                    // Only column 8 is first passed through format.QuitarFormatNumer before
                    // parsing.
                    Msg=con.EjecutaProcedurePostgre("almacen.sp_guardar_deta_guia_remision",new Object[]{
                    Id.getOp3(),//p_op  integer,
                    idcod_Guia,//p_idguiaremision  character varying,
                    IdDet.getDetalle().getValueAt(i, 0).toString(),//p_idproducto  character varying,
                    Double.parseDouble(IdDet.getDetalle().getValueAt(i, 6).toString()),//p_cantidad  numeric,
                    Double.parseDouble(format.QuitarFormatNumer(IdDet.getDetalle().getValueAt(i, 8).toString())),//p_importe  numeric,
                    Double.parseDouble(IdDet.getDetalle().getValueAt(i, 13).toString()),//p_dsctimporte  numeric,
                    (Integer.parseInt(IdDet.getDetalle().getValueAt(i, 14).toString())),//p_dsctporcentaje  integer,
                    Integer.parseInt(IdDet.getDetalle().getValueAt(i, 1).toString()),//p_idalmacen  integer,
                    (IdDet.getDetalle().getValueAt(i, 16).toString()),//p_idunidadmedida  character varying,
                     (IdDet.getDetalle().getValueAt(i, 17).toString()),//p_idfacturbasedetalle character varying
                   Integer.parseInt(IdDet.getDetalle().getValueAt(i, 18).toString()),//p_idtienda character varying,
                   Id.getFecha_emision(),
                   Id.getIdTienda(),
                   Id.getIdfacturacion()
            });
                    // Any reply other than "0" ends the loop. Replies starting with "-50" or "-51"
                    // carry the warehouse or product code after the first three characters, so
                    // "-51ABC" shows "ABC".
                    if(Msg.equalsIgnoreCase("0")){
                        res = true;
                     }else if(Msg.startsWith("-50")){
                        // The -50 and -51 branches both roll back and call CerrarConexion before
                        // leaving the loop, so the blocks below that test con.getConecion() see
                        // the connection after that close.
                        con.rollback();
                        con.CerrarConexion();
                        res = false;
                        String alm =Msg.substring(3,Msg.length());
                            JOptionPane.showMessageDialog(null,"El almacen seleccionado :."+alm+"  \n "
                                   + "es invalido verifique que este \n correctamente Seleccionado",
                                    "Advertencia", JOptionPane.WARNING_MESSAGE);
                        break;
                    }else if(Msg.startsWith("-51")){
                        con.rollback();
                        res = false;
                       con.CerrarConexion();
                       String unimed =Msg.substring(3,Msg.length());
                            // Besides the upper-cased code after the prefix, this dialog also
                            // appends the whole raw reply, so "-51abc" shows "ABC" followed by
                            // "-51abc".
                            JOptionPane.showMessageDialog(null,"La unidad de medida  del producto con el codigo :."+unimed.toUpperCase()+"---- "+Msg+" \n "
                                   + "es invalido verifique que este \n correctamente seleccionada",
                                    "Advertencia", JOptionPane.WARNING_MESSAGE);
                        break;
                    }else if(Msg.equals("-01")){
                        // The -01 and -107 branches roll back but do not call CerrarConexion
                        // before the break, and the finally block closes the connection later.
                        res = false;
                        con.rollback();
                         JOptionPane.showMessageDialog(null,
                               " No se puede realizar este proceso \n La cantidad de la Linea Sobre Pasa \na la cantidad detallada en el comprobante de venta \n\n Codigo de Error : "+Msg,"Información", JOptionPane.WARNING_MESSAGE);
                        break;
                    }else if(Msg.equals("-107")){
                        res = false;
                        con.rollback();
                         JOptionPane.showMessageDialog(null,
                               "Un registro del detalle del pedido \nno pertenece a la Cotizacion.\nVerifique que los datos esten \ningresados correctamente"+Msg,"Información", JOptionPane.INFORMATION_MESSAGE);
                        break;
                    }else{
                        con.rollback();
                        res = false;
                        con.CerrarConexion();//truncar la transaccion
                    JOptionPane.showMessageDialog(null, "A ocurrido un error la registrar el detalle de la guia", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    break;
                    }

                }
               /**
                * Actualizando Stocks e Almacen cuando se extorna
                * esta guia osea (se esta editando dicha guia)
                */
                 if(Id.getOp()==2 && con.getConecion() != null){//operacion de  editar
                     for(int i=0;i<IdDet.getDetalle().getRowCount();i++){
                    // Only rows whose column 22 text is exactly "1" get a stock call, here and in
                    // the sales update below, and other rows are left out of both stock passes.
                    if(IdDet.getDetalle().getValueAt(i, 22).toString().equals("1")){

                  // Column 17 is sent twice, once as the raw cell and once through
                  // Integer.valueOf, so it must hold an integer string. The quantity here is
                  // column 21, not column 6.
                  String MsgDet = con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_EXTORNO",new Object[]{
                  Id.getOp1(),//p_op
                  (Integer.parseInt(IdDet.getDetalle().getValueAt(i, 1).toString())),//p_Almacen
                  IdDet.getDetalle().getValueAt(i, 0),//p_IdProducto
                  (IdDet.getDetalle().getValueAt(i, 16)),//p_Unid_Medidas,
                  (IdDet.getDetalle().getValueAt(i, 17)),//p_Id_FacBase
                  Integer.valueOf(IdDet.getDetalle().getValueAt(i, 17).toString()),//p_NroItem
                  Double.parseDouble(IdDet.getDetalle().getValueAt(i, 21).toString()),//p_Cantidad
                  Id.getIdTienda()
                    });
                      System.out.println("mensje de Actualizar Stocks de Almacnes:"+MsgDet);
                      // A reply other than "0" shows the code, rolls back, closes and leaves the
                      // loop, while a "0" sets res to true for that row.
                      if(!MsgDet.equalsIgnoreCase("0")){
                          JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: "+MsgDet
                                  , "Advertencia", JOptionPane.WARNING_MESSAGE);
                          res =false;
                               con.rollback();
                            con.CerrarConexion();
                        break;
                      }else{
                         res=true;
                      }
                  }
                 }
                }
          /**
          * Actualizando Stocks e Almacen vendidos
          */
        if(con.getConecion() != null){
           int op_fac = 0;
           // getOp3() 1 sends procedure option 4, and any other value sends 7. For example,
           // getOp3() 2 gives 7.
           if (Id.getOp3()==1) { op_fac = 4;
           }else{
            op_fac = 7;
           }
        for(int i=0; i < IdDet.getDetalle().getRowCount(); i++){
                if (IdDet.getDetalle().getValueAt(i, 22).toString().equals("1") ) {
                    // This call sends column 6 as the quantity and adds column 21 as a trailing
                    // amount, whereas the extorno call above sends only column 21.
                    String MsgDet = con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_VENTAS", new Object[]{
                   op_fac,
                   (Integer.parseInt(IdDet.getDetalle().getValueAt(i, 1).toString())),
                   IdDet.getDetalle().getValueAt(i, 0),
                   IdDet.getDetalle().getValueAt(i, 16),
                   IdDet.getDetalle().getValueAt(i, 17),
                   (Integer.valueOf(IdDet.getDetalle().getValueAt(i, 17).toString())),
                   Double.parseDouble(IdDet.getDetalle().getValueAt(i, 6).toString()),
                   (Id.getIdTienda()),
                   Double.parseDouble(IdDet.getDetalle().getValueAt(i, 21).toString())
                    });
                    System.out.println("mensje de Actualizar Stocks de Almacnes:"+MsgDet);
                    if (!MsgDet.equalsIgnoreCase("0")) {
                        JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: "+MsgDet, "Advertencia", JOptionPane.WARNING_MESSAGE);
                        res =false;
                        con.rollback();
                        con.CerrarConexion();
                        break;
                    }else{
                        res=true;
                    }
                }
            }
        }
        //Aki se registran las series por producto de esta guia de venta (despachos)
        if(con.getConecion() != null && IdDet.getModelSeries().getRowCount()>0){
            for(int i=0 ; i< IdDet.getModelSeries().getRowCount();i++){
               Msg=con.EjecutaProcedurePostgre("almacen.sp_venta_series_guias_rem",new Object[]{
                   Id.getOp(),//p_op
                   IdDet.getModelSeries().getValueAt(i, 0),//p_idproducto
                   IdDet.getModelSeries().getValueAt(i, 2),//p_idalmacen
                   IdDet.getModelSeries().getValueAt(i, 3),//p_nrodocumento
                   IdDet.getModelSeries().getValueAt(i, 5),//p_serie
                   IdDet.getModelSeries().getValueAt(i, 1),
                   Id.getIdfacturacion(),
                   IdDet.getModelSeries().getValueAt(i, 9).toString(),//p_idunimedbase
                   IdDet.getModelSeries().getValueAt(i, 10).toString(),//p_idfacturabase
                   IdDet.getModelSeries().getValueAt(i, 11).toString(),//p_cantidad
                   idcod_Guia
                    });
               // Only a "0" from the first call leads to the link call, and "-101" aborts. Any
               // other reply matches no branch, leaves res unchanged and the loop moves on to the
               // next serial.
               if(Msg.equals("0")){
                    // Links product column 0 to the guide code with an empty third argument, the
                    // user and status "A". "-1" has its own dialog, and other non-"0" replies get
                    // the generic dialog with the code.
                    Msg=con.EjecutaProcedurePostgre("almacen.isp_grbar_guiarem_serieprod",new Object[]{
                   IdDet.getModelSeries().getValueAt(i, 0),
                   idcod_Guia,
                   "",//Cambiar a ventas
                   Id.getIdusuario(),
                   "A"
                   });
                    if(Msg.equalsIgnoreCase("0")){
                        res=true;
                   }else if(Msg.equalsIgnoreCase("-1")){
                        res=false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null,"A ocurrido un error al momento de vincular las series\n"
                                + " con la guia de remision debido a una incosistencia de ingreso\n"
                                + " verefique que este corretamente seleccionados .",
                             "Advertencia", JOptionPane.WARNING_MESSAGE);
                        break;
                   }else{
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null,"Inconsistencia inesperada Codigo de errror :\n"+Msg,
                             "", JOptionPane.WARNING_MESSAGE);
                        break;
                   }
               }else if(Msg.equals("-101")){
                       res = false;
                       con.rollback();
                       con.CerrarConexion();
                       JOptionPane.showMessageDialog(null,"A ocurrido un error en el registro de series\n"
                                + "debido a una incosistencia de ingreso\n"
                                + " verefique que este corretamente seleccionados .",
                             "Advertencia", JOptionPane.WARNING_MESSAGE);
                       break;
               }

           }

        }
        }else{
              // Reached only when the detail table has no rows; this branch sets res false so
              // nothing is committed.
              JOptionPane.showMessageDialog(null, "Para registrar un pedido debe cargar al menos un detalle"
                                     + "\ny asegurarse de que el importe de los productos no sean '0'."
                                        , "Advertencia", JOptionPane.WARNING_MESSAGE);
               con.rollback();
               con.CerrarConexion();
               res=false;
           }
                // Only new guides advance the correlative, keyed by document type, series and
                // store. It runs after the detail, stock and serial steps, so a non-"0" reply here
                // calls rollback after all of them.
                if(Id.getOp()==1 && con.getConecion() != null){
                  //Actualizacion de correlativos de comprobantes
                   Msg=con.EjecutaProcedurePostgre("archivo.ISP_GENCOD_CORRELATIVO",new Object[]{
                    1,//ordenpedido 1
                    Id.getIdTipComprobante(),// tipo de comprobante de ventas es 1
                    Id.getSerie(),
                    Id.getIdTienda()
                   });
                    if(Msg.equals("0")){
                        res = true;
                    }else{
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "Ocurrio un error al momento de actualizar correlativos",
                                "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }
                }
       }else if(Msg.equals("-10")){
            res = false;
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null,"el Nro de se serie y nro de guia ya Existen","Advertencia",JOptionPane.WARNING_MESSAGE);
       }else{
            res = false;
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Ha ocurrido un error inesperado durante proceso"
                                        , "Advertencia", JOptionPane.WARNING_MESSAGE);
       }
      /**
       * Vefificando Resultados de todo la Transaccion
       */
       if(res){
          con.commit();
          Id.setOpRet(1);
       }
   } catch (SQLException ex) {
          // The exception text replaces Msg, so the caller receives it as the return value after
          // the rollback.
          Msg=ex.getMessage();
           con.rollback();
        Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
    }finally{
         // Runs on every exit, including after a commit, so each call leaves the connection
         // closed.
         con.CerrarConexion();
       }
return Msg;
}


/**
 * Returns true when at least one row's column 0 reads as true. Boolean.valueOf accepts "true" in
 * any case and treats every other text, such as "1" or "yes", as false. For example, cells "true",
 * "false" and "TRUE" give k 2 and true, while an empty model gives false. Each column 0 cell must
 * be non-null for toString().
 */
private boolean VerficaDetalle(ModelClass model){
    boolean res = false;
    int k = 0;
    for(int i=0 ; i < model.getRowCount(); i++){
        if(Boolean.valueOf(model.getValueAt(i, 0).toString())){
            k+=1;
        }
    }
    if(k > 0 ){ res = true; }else{ res = false; }
    return res;
}


/**
 * Dispatch variant of Insertar that saves only rows checked in column 0, using its own column
 * layout. Its sales stock option is fixed at 4, and serials go through series_prod_despachos in
 * one call each. The correlative uses another procedure, and a commit also hands back the guide
 * code through setIdMovretorno.
 */
public String GrabardesPachos(IdGuiaremision Id, IdDetalle IdDet){
        boolean res = false;
        try {

             // Same header procedure and argument order as Insertar, except that p_baja takes
             // Id.getAnulado() instead of "N" and the transfer start date is the emission date.
             Msg = con.EjecutaProcedurePostgre("ALMACEN.SP_GUARDAR_GUIA_REMISION",new Object[]{
            Id.getOp(),//p_op
            Id.getIdGenerico(),//p_idfacturacion varchar(15)
            Id.getFecha_emision(),//p_fecha_emision date
            Id.getSerie(),//p_serie character varying
            Id.getNrocomprobante(),// p_nrocomprobante character varying
            Id.getImporte_bruto(),//p_imptotal numeric NOT NULL DEFAULT 0,
            Id.getTot_dscto(),//p_imptotdescuento numeric(18, 0) DEFAULT 0,
            Id.getSubTotal(),//p_impsubtotal numeric(18, 0) DEFAULT 0,
            Id.getIgv(),//p_igv numeric(18, 0) DEFAULT 0,
            Id.getTotal(),//p_imptotal numeric(18, 0) DEFAULT 0,
            Id.getIdmotivo(),//p_idmotivo character varying,
            Id.getIdpersonal(),//p_idpersonal character varying,
            Id.getIdtransportista(),//p_idtransportista character varying,
            Id.getIdtipocambio(),//p_idtipocambio character varying,
            Id.getIdDivisa(),//p_iddivisa character varying,
            Id.getIdTipComprobante(),//p_idtipcomprobante character varying,
            Id.getIdformapago(),//p_idformapago character varying,
            Id.getIdtipventa(),//p_idtipventa character varying,
            Id.getIdruta(),//p_idruta character varying,
            Id.getIdcliente(),//p_idcliente character varying,
            Id.getIddircliente(),//p_iddircliente character varying,
            Id.getIdfacturacion(),//p_idfacturacionbase character varying,
            Id.getIdusuario(),//p_idusuario character varying,
            Id.getIdmovimiento(),//p_idmovimiento character varying,
            Id.getIdTienda(),//p_idtienda character varying,
            "0",//p_comision numeric(18, 4)
            Id.getAnulado(),//p_baja character varying(1),
            Id.getEstado(),// p_estado character varying(1),
            Id.getDirec_partida(),//p_direcpartida character varying,
            Id.getFecha_emision(),//p_fecinitraslado date,
            Id.getIdtransaccion()
            });
        String idcod_Guia =Msg.substring(1,Msg.length());
        if(Id.getOp()==1){
           idcod_Guia =Msg.substring(1,Msg.length());
        }else if(Id.getOp()==2){
            idcod_Guia =Id.getIdGenerico();
        }
       // Same leading-character status test as Insertar, and idcod_Guia from above is sent with
       // every detail, stock and serial row.
       if(Msg.substring(0, 1).equals("0")){
           if(IdDet.getDetalle().getRowCount()>0){
               // Requires at least one checked row. A table with rows but none checked still ends
               // in rollback and the no-selection dialog.
               if(VerficaDetalle(IdDet.getDetalle())){
                 // Column layout here: 0 check flag, 1 product, 2 warehouse, 10 quantity, 12
                 // amount, 17 and 18 discount, 20 unit, 21 and 22 as named in the parameter
                 // comments. Unchecked rows get no call at all.
                 for(int i=0 ;i< IdDet.getDetalle().getRowCount();i++){
                   if(Boolean.valueOf(IdDet.getDetalle().getValueAt(i,0).toString())){
                         Msg=con.EjecutaProcedurePostgre("almacen.sp_guardar_deta_guia_remision",new Object[]{
                         Id.getOp3(),//p_op  integer,
                         idcod_Guia,//p_idguiaremision  character varying,
                         IdDet.getDetalle().getValueAt(i, 1).toString(),//p_idproducto  character varying,
                         Double.parseDouble(IdDet.getDetalle().getValueAt(i, 10).toString()),//p_cantidad  numeric,
                         Double.parseDouble(format.QuitarFormatNumer(IdDet.getDetalle().getValueAt(i, 12).toString())),//p_importe  numeric,
                         Double.parseDouble(IdDet.getDetalle().getValueAt(i, 17).toString()),//p_dsctimporte  numeric,
                         (Integer.parseInt(IdDet.getDetalle().getValueAt(i, 18).toString())),//p_dsctporcentaje  integer,
                         Integer.parseInt(IdDet.getDetalle().getValueAt(i, 2).toString()),//p_idalmacen  integer,
                         (IdDet.getDetalle().getValueAt(i, 20).toString()),//p_idunidadmedida  character varying,
                         (IdDet.getDetalle().getValueAt(i, 21).toString()),//p_idfacturbasedetalle character varying
                         Integer.parseInt(IdDet.getDetalle().getValueAt(i, 22).toString()),//p_idtienda character varying,
                         Id.getFecha_emision(),
                         Id.getIdTienda(),
                         Id.getIdfacturacion()
                        });
                        
                    // Same reply codes as in Insertar.
                    if(!Msg.equalsIgnoreCase("0")){

                        if(Msg.startsWith("-50")){
                        con.rollback();
                        res = false;
                        con.CerrarConexion();
                        String alm =Msg.substring(3,Msg.length());
                            JOptionPane.showMessageDialog(null,"El almacen seleccionado :."+alm+"  \n "
                                   + "es invalido verifique que este \n correctamente Seleccionado",
                                    "Advertencia", JOptionPane.WARNING_MESSAGE);
                        break;
                    }else if(Msg.startsWith("-51")){
                        con.rollback();
                        res = false;
                        con.CerrarConexion();
                       String unimed =Msg.substring(3,Msg.length());
                            JOptionPane.showMessageDialog(null,"La unidad de medida  del producto con el codigo :."+unimed.toUpperCase()+"  \n "
                                   + "es invalido verifique que este \n correctamente seleccionada",
                                    "Advertencia", JOptionPane.WARNING_MESSAGE);
                        break;
                    }else if(Msg.equals("-01")){
                        res = false;
                        con.rollback();
                         JOptionPane.showMessageDialog(null,
                               " No se puede realizar este proceso \n La cantidad de la Linea Sobre Pasa \na la cantidad detallada en el comprobante de venta \n\n Codigo de Error : "+Msg,"Información", JOptionPane.WARNING_MESSAGE);
                        break;
                    }else if(Msg.equals("-107")){
                        res = false;
                        con.rollback();
                         JOptionPane.showMessageDialog(null,
                               "Un registro del detalle del pedido \nno pertenece a la Cotizacion.\nVerifique que los datos esten \ningresados correctamente"+Msg,"Información", JOptionPane.INFORMATION_MESSAGE);
                        break;
                    }else{
                        con.rollback();
                        con.CerrarConexion();
                    res = false;
                    JOptionPane.showMessageDialog(null, "A ocurrido un error la registrar el detalle de la guia", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    break;
                    }
                    }else{
                         // A "0" reply sets res true and the loop continues with the next checked
                         // row.
                         res=true;
                         
                    }
                  }
                }
                      /**
                       * Actualizando Stocks e Almacen cuando se extorna
                       * esta guia osea (se esta editando dicha guia)
                       */
                       if(Id.getOp()==2 && con.getConecion() != null){//operacion de  editar
                                // Edit-only pass over rows that are both checked in column 0 and
                                // flagged "1" in column 26. The item number comes from column 22
                                // and the quantity from column 25.
                                for(int i=0;i<IdDet.getDetalle().getRowCount();i++){
                                    if(Boolean.valueOf(IdDet.getDetalle().getValueAt(i,0).toString())){
                                        if(IdDet.getDetalle().getValueAt(i, 26).toString().equals("1")){
                                        String MsgDet = con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_EXTORNO",new Object[]{
                                        Id.getOp1(),//p_op
                                        (Integer.parseInt(IdDet.getDetalle().getValueAt(i, 2).toString())),//p_Almacen
                                        IdDet.getDetalle().getValueAt(i, 1),//p_IdProducto
                                        (IdDet.getDetalle().getValueAt(i, 20)),//p_Unid_Medidas,
                                        (IdDet.getDetalle().getValueAt(i, 21)),//p_Id_FacBase
                                        Integer.valueOf(IdDet.getDetalle().getValueAt(i, 22).toString()),//p_NroItem
                                        Double.parseDouble(IdDet.getDetalle().getValueAt(i, 25).toString()),//p_Cantidad
                                        Id.getIdTienda()
                                        });
                                          System.out.println("mensje de Actualizar Stocks de Almacnes:"+MsgDet);
                                          if(!MsgDet.equalsIgnoreCase("0")){
                                              JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: "+MsgDet
                                                      , "Advertencia", JOptionPane.WARNING_MESSAGE);
                                              res =false;
                                                   con.rollback();
                                                con.CerrarConexion();
                                            break;
                                          }else{
                                             res=true;
                                          }
                                      }
                                    }
                              }
                            }
          /**
          * Actualizando Stocks e Almacen vendidos
          */
           if(con.getConecion() != null){
        for(int i=0; i < IdDet.getDetalle().getRowCount(); i++){
                if (Boolean.valueOf(IdDet.getDetalle().getValueAt(i, 0).toString())) {
                    if (IdDet.getDetalle().getValueAt(i, 26).toString().equals("1") ) {
                        String MsgDet = con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_VENTAS", new Object[]{
                           4,
                           (Integer.parseInt(IdDet.getDetalle().getValueAt(i, 2).toString())),
                           IdDet.getDetalle().getValueAt(i, 1),
                           IdDet.getDetalle().getValueAt(i, 20),
                           IdDet.getDetalle().getValueAt(i, 21),
                           (Integer.valueOf(IdDet.getDetalle().getValueAt(i, 22).toString())),
                           Double.parseDouble(IdDet.getDetalle().getValueAt(i, 10).toString()),
                           (Id.getIdTienda()),
                           Double.parseDouble(IdDet.getDetalle().getValueAt(i, 25).toString())
                        });
                        
                        System.out.println("mensje de Actualizar Stocks de Almacnes:"+MsgDet);
                        if (!MsgDet.equalsIgnoreCase("0")) {
                            JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: "+MsgDet, "Advertencia", JOptionPane.WARNING_MESSAGE);
                            res =false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }else{
                            res=true;

                        }
                    }
                }
            }
           }
        //Aki se registran las series por producto de esta guia de venta (despachos)
        if(con.getConecion() != null && IdDet.getModelSeries().getRowCount()>0){
            // Serial table columns 1 to 4 give product, base id, item and serial, and there is no
            // separate link call as in Insertar.
            for(int i=0 ; i< IdDet.getModelSeries().getRowCount();i++){

               // Series are registered with type "D" against this guide code. A reply other than
               // "0" rolls back the guide.
               Msg=con.EjecutaProcedurePostgre("almacen.series_prod_despachos",new Object[]{
                   Id.getOp(),//p_op
                   IdDet.getModelSeries().getValueAt(i, 1),//p_idproducto
                   IdDet.getModelSeries().getValueAt(i, 2),//p_idfactorbase
                   "D",//p_tipo fijo de momento
                   idcod_Guia,//p_idguiaremision  idmovimiento
                   IdDet.getModelSeries().getValueAt(i, 4),//p_iditemcomprobante
                   IdDet.getModelSeries().getValueAt(i, 3),//p_serie
                   Id.getIdfacturacion()//p_idfacturacion
                    });


               if(Msg.equals("0")){
                   res=true;
               }else if(Msg.equals("-101")){
                       res = false;
                       con.rollback();
                       con.CerrarConexion();
                       JOptionPane.showMessageDialog(null,"A ocurrido un error en el registro de series\n"
                                + "debido a una incosistencia de ingreso\n"
                                + " verefique que este corretamente seleccionados .",
                             "Advertencia", JOptionPane.WARNING_MESSAGE);
                       break;
               }else{
                       res = false;
                       con.rollback();
                       con.CerrarConexion();
                       JOptionPane.showMessageDialog(null,"Inconsistencia inesperada Codigo de errror :\n"+Msg,
                             "Advertencia", JOptionPane.WARNING_MESSAGE);
                       break;
               }

           }

        }

        }else{
            // Reached when the table has rows but VerficaDetalle found none checked; the line only
            // prints to the error stream before the rollback.
            System.err.println("No");
                con.rollback();
                con.CerrarConexion();
                res=false;
                JOptionPane.showMessageDialog(null,
                               "No ha seleccionado ningun \nregistro de la vista de detalle.","Advertencia", JOptionPane.WARNING_MESSAGE);
           }
        }else{
              // Reached when the detail table has no rows at all, so res is false and nothing is
              // committed.
              con.rollback();
               con.CerrarConexion();
               res=false;
              JOptionPane.showMessageDialog(null, "Para registrar un pedido debe cargar al menos un detalle"
                                     + "\ny asegurarse de que el importe de los productos no sean '0'."
                                        , "Advertencia", JOptionPane.WARNING_MESSAGE);

           }
                // Uses a different correlative procedure from Insertar, with arguments 1, "20",
                // document type, series, store and an empty last value.
                if(Id.getOp()==1 && con.getConecion() != null){
                  //Actualizacion de correlativos de comprobantes
                   Msg=con.EjecutaProcedurePostgre("archivo.sp_actualiza_correlativo_comprobantes",new Object[]{
                    1,
                    "20",//ordenpedido
                    Id.getIdTipComprobante(),// tipo de comprobante de ventas es 1
                    Id.getSerie(),
                    Id.getIdTienda(),
                    ""
                   });
                    if(Msg.equals("0")){
                        res = true;
                    }else{
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        JOptionPane.showMessageDialog(null, "Ocurrio un error al momento de actualizar correlativos",
                                "Advertencia", JOptionPane.WARNING_MESSAGE);

                    }
                }
       }else if(Msg.equals("-10")){
            res = false;
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null,"el Nro de se serie y nro de guia ya Existen","Advertencia",JOptionPane.WARNING_MESSAGE);
       }else{
            res = false;
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Ha ocurrido un error inesperado durante proceso"
                                        , "Advertencia", JOptionPane.WARNING_MESSAGE);

       }

       // Besides setOpRet(1), the guide code is returned through setIdMovretorno, because the
       // returned Msg holds the last procedure reply.
       if(res){
          con.commit();
          Id.setOpRet(1);
          Id.setIdMovretorno(idcod_Guia);
       }

   } catch (SQLException ex) {
          // Unlike Insertar, this handler also closes the connection, and finally closes it once
          // more.
          Msg=ex.getMessage();
           con.rollback();
          con.CerrarConexion();

        Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
    }finally{
         con.CerrarConexion();
       }
         
return Msg;
}


/**
 * Sends the guide id and the getAnulado() flag in one call and commits only on a reply of exactly
 * "0". Failure replies are told apart by their last character, so "-1" and "-21" both take the
 * nonexistent-record branch and "-2" the already-annulled one.
 */
public String AnularGuias(IdGuiaremision Id){
   boolean res = false;
   try {
        Msg=con.EjecutaProcedurePostgre("ALMACEN.ANULAR_GUIA_REMISION",new Object[]{
        Id.getIdGuia(),//p_id character varying,
        Id.getAnulado()
      });
        if(Msg.equals("0")){
            res = true;
        }else if(Msg.endsWith("1")){
           con.rollback();
           con.CerrarConexion();
           res = false;
           JOptionPane.showMessageDialog(null,"No puede anular un registro Inexistente\nEdite Nuevamente el registro que desea Anular",
                   "Alerta",JOptionPane.WARNING_MESSAGE);
        }else if(Msg.endsWith("2")){
           con.rollback();
           con.CerrarConexion();
            res = false;
           JOptionPane.showMessageDialog(null,"El registro ya ha sido anulado \nNo se realizo ninguna Operacion","Alerta",JOptionPane.WARNING_MESSAGE);
        }else{
           con.rollback();
           con.CerrarConexion();
           res = false;
            JOptionPane.showMessageDialog(null,"Inconsistencia inesperada\nIntente nuevamente","Alerta",JOptionPane.WARNING_MESSAGE);
        }
      if(res){
          con.commit();
          Id.setOpRet(1);
      }
   } catch (SQLException ex) {
       con.rollback();
       con.CerrarConexion();
        Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
    }finally{
        con.CerrarConexion();
       }
return Msg;
}

/**
 * Esta Funcion devuelve un Modelo de Tabla de todos los  comprobantes
 * que no tengan ninguna guia de remision aplicada
 */
public ListTableModel v_listar_comprobantes_guias_remision (IdGuiaremision Iditem) {
       // Builds the model from the sales view filtered by Iditem.getCondicion(). On SQLException
       // it logs and returns null rather than an empty model.
       ListTableModel Listador = null;
       try {
            Listador = con.EjecutaModelView("ventas.v_listar_ventas_sin_guias", new Object[]{ Iditem.getCondicion() });
            // The finally block still calls CerrarConexion before this value reaches the caller.
            return Listador;
       } catch (SQLException ex) {
           Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
       }finally{
              con.CerrarConexion();
           }
         return null;
}


/**
 * Same pattern as the method above, on the guide-list view: a model on success, null after a
 * logged SQLException.
 */
public ListTableModel V_LISTAR_GUIAS_REMISION (IdGuiaremision Iditem) {
       ListTableModel Listador = null;
       try {
            Listador = con.EjecutaModelView("almacen.V_LISTAR_GUIAS_REMISION_1", new Object[]{ Iditem.getCondicion() });
            return Listador;
       } catch (SQLException ex) {
           Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
       }finally{
              con.CerrarConexion();
           }
         return null;
}


/**
 * Returns the raw ResultSet of the guide-list view rather than a model. The finally block calls
 * CerrarConexion before the caller receives it, so row reading happens after that call.
 */
public ResultSet V_LISTAR_GUIAS_REMISION_R(IdGuiaremision Iditem) {
       ResultSet rs = null;
       try {
            rs = con.ListarData("almacen.V_LISTAR_GUIAS_REMISION_1", new Object[]{ Iditem.getCondicion() });
            return rs;
       } catch (SQLException ex) {
           Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
       }finally{
              con.CerrarConexion();
           }
         return null;
}


/**
 * Esta Funcion devuelve un Modelo de Tabla de todos los detalles que pertenecen
 * a una guia de remision
 */
public ListTableModel v_listar_detalle_guia_remisio (IdGuiaremision Iditem) {
       // Filters detail rows by getCondicion() and, like the other list methods, returns null
       // after a logged SQLException.
       ListTableModel Listador = null;
       try {
            Listador = con.EjecutaModelView("almacen.v_listar_detalle_guia_remision", new Object[]{ Iditem.getCondicion() });
            return  Listador;
       } catch (SQLException ex) {
           Logger.getLogger(clsGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
       }finally{
              con.CerrarConexion();
           }
         return null;
}

}

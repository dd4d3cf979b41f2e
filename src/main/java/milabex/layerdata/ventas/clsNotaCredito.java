/*
 * Saves a credit note through a chain of stored-procedure calls on one DataSet connection, and
 * reads its instalments back through a view. grabarNotaCredito writes the header first. Only when
 * the header reply starts with "0" does it write each detail row, then either the instalment rows
 * or the stock updates, then the serial numbers. It commits only when every step it ran left its
 * success flag true. Each procedure reply is a status string kept in Msg: "0" means success, and
 * other codes choose a dialog and a rollback. The connection is opened once, in the constructor,
 * and both methods close it in their finally blocks.
 */
package milabex.layerdata.ventas;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdCaja;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.configuracion.IdFormaPago;
import milabex.layeridentidad.configuracion.IdMoneda;
import milabex.layeridentidad.configuracion.IdTipoComprobante;
import milabex.layeridentidad.configuracion.IdTipoVenta;
import milabex.layeridentidad.configuracion.IdTurno;
import milabex.layeridentidad.creditos.IdCreditos;
import milabex.layeridentidad.operaciones.IdMovimientosCaja;
import milabex.layeridentidad.ventas.IdDetalle;
import milabex.layeridentidad.ventas.IdFacturacion;
import milabex.layeridentidad.ventas.IdPedidos;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

/**
 * Holds one connection and the last reply text, both shared by the two methods, so a reply stays
 * readable in Msg until the next procedure call overwrites it.
 */
public class clsNotaCredito {
    
    /**
     * Last status string returned by a stored procedure, or the SQLException message after a
     * failure. Starts null and is overwritten by almost every procedure call, so after
     * grabarNotaCredito it holds the reply of the last step that ran. It is public so callers can
     * read it as well as receive it as the return value.
     */
    public  String Msg=null;
    /**
     * Single DataSet through which every procedure call, commit and rollback passes. commit is
     * called only after a fully successful save, and every failure path calls rollback on this
     * same object instead.
     */
    DataSet con;
    /**
     * Used only for QuitarFormatNumer, whose result on the amount text in detail columns 9 and 14
     * is then handed to Double.parseDouble.
     */
    Gutil Format = new Gutil();
    private String idMov;


    /**
     * Credentials must be set from the static Conexion values before Conectarse runs. Connecting
     * here means an instance can run procedures as soon as it is built, with no separate open
     * call.
     */
    public clsNotaCredito(){
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Reads most header values from Id, and takes the order id, voucher type, sale type, payment
     * code, shift and route from idP, idTc, idTv, idFp, idT and idC. The detail, instalment and
     * serial rows come from table models held by Id. Returns Msg and calls Id.setOpRet(1) only
     * after a commit, so callers can check either one to tell whether the note was saved.
     */
    public  String grabarNotaCredito(IdFacturacion Id,IdDetalle IdDet
                                     ,IdCliente idC
                                     ,IdFormaPago idFp
                                     ,IdCaja IdC,IdTurno idT
                                     ,IdTipoVenta idTv,
                                     IdTipoComprobante idTc
                                     ,IdMoneda idM
                                     , IdPedidos idP,IdCreditos Idc
                                     ,IdMovimientosCaja IdMov
                                         ){
        // Success flag for the whole chain. It starts false and first becomes true only when a
        // detail row is saved, and the final commit depends on it.
        boolean res=false;
     // Only SQLException is caught. Any other exception, such as a NumberFormatException from the
     // row parsing below, leaves the method with only the finally block's CerrarConexion run.
     try {

         // The array order must match the parameter order of sp_guardar_cabecera_nota_credito,
         // with Id.getOp() first. The reply decides both the id used for every later row and
         // whether any row is written at all.
         this.Msg= this.con.EjecutaProcedurePostgre("ventas.sp_guardar_cabecera_nota_credito",
                                        new Object[]{
                                        Id.getOp(),
                                        Id.getIdfacturacion(),
                                        Id.getFecha_mov(),
                                        Id.getMonto_igv(),
                                        Id.getMonto_subtotal(),
                                        Id.getMonto_total(),
                                        Id.getIdusuario(),
                                        Id.getSerie_documento(),
                                        Id.getNro_documento(),
                                        idP.getIdpedido(),
                                        idTc.getIdTipComprobante(),
                                        Id.getIdTienda(),
                                        Id.getEstado(),
                                        Id.getAnulado(),
                                        Id.getFacturado(),
                                        Id.getImpreso(),
                                        Id.getNro_impresiones(),
                                        idTv.getIdtipventa(),
                                        idFp.getCodigo(),
                                        Id.getIdDivisa(),
                                        Id.getIdtipocambio(),
                                        idT.getIdTurno(),                                        
                                        Id.getIdtransaccion(),
                                        Id.getEstado_credito(),
                                        Id.getDias_credito(),
                                        Id.getPorcent_igv(),
                                        Id.getPorcent_dscto(),
                                        idC.getIdruta(),
                                        Id.getIdcliente(),
                                        Id.getIddircliente(),
                                        Id.getIdpersonal(),
                                        Id.getIdTipoOperacion(),
                                        Id.getIdfact_referencia(),
                                        Id.getDscto_nc(),
                                        Id.getDev_nc(),
                                        Id.getGlosa()
                                        
                 });
         // Id that every detail, instalment and serial call below is tied to.
         String idfac="";
        // When op is 1, the reply carries the new id after a one-character status: a reply of
        // "0457" gives idfac "457". For any other op, the id already held in Id is reused. This
        // runs before the status check, so error replies are also cut here, although the rows that
        // would use idfac are then skipped.
        if(Id.getOp()==1)
            idfac=this.Msg.substring(1, this.Msg.length());
        else 
            idfac=Id.getIdfacturacion();
                                     // Only a reply whose first character is "0" lets rows be
                                     // written. With op 1, this is the same character stripped off
                                     // above.
                                     if(this.Msg.substring(0, 1).equals("0"))
                                        {                                       
                                            // The instalment, stock and serial steps all sit
                                            // inside this block, so they run only when the detail
                                            // model has at least one row.
                                            if(Id.getModelDetalle().getRowCount()>0)
                                            {
                                                // Each detail row is one procedure call. A "0" reply
                                                // continues to the next row, and every other reply
                                                // falls through to the break below, so the loop
                                                // stops at the first failed row.
                                                for(int i=0;i<Id.getModelDetalle().getRowCount();i++)
                                                {
                                                    
                                                     // Cells 2, 19 and 15 are parsed as integers, and
                                                     // cells 7, 9, 14 and 20 as doubles. Column 9 is sent
                                                     // twice: once after QuitarFormatNumer and once
                                                     // parsed as it stands, so its text must also suit
                                                     // Double.parseDouble directly. Cells 17, 18 and 25
                                                     // are passed as the raw objects from the model, and
                                                     // the literal "1" is sent in ninth position.
                                                     this.Msg=this.con.EjecutaProcedurePostgre("ventas.sp_guardar_detalle_facturacion_NC",
                                                        new Object[]{
                                                         idfac
                                                        ,Id.getModelDetalle().getValueAt(i, 1).toString().trim()//IdP
                                                        ,Integer.parseInt(Id.getModelDetalle().getValueAt(i, 2).toString())//Cant          
                                                        ,Id.getModelDetalle().getValueAt(i, 17)//Cod Lote
                                                        ,Double.parseDouble(Id.getModelDetalle().getValueAt(i, 7).toString())//Precio
                                                        ,Double.parseDouble(this.Format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 9).toString()))//sub importe 01
                                                        ,Double.parseDouble(Id.getModelDetalle().getValueAt(i, 9).toString())
                                                        ,Double.parseDouble(this.Format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 14).toString()))
                                                        ,"1"
                                                        ,Id.getModelDetalle().getValueAt(i, 18)
                                                        ,Integer.parseInt(Id.getModelDetalle().getValueAt(i, 19).toString())//tipo Iva
                                                        ,Double.parseDouble(Id.getModelDetalle().getValueAt(i, 20).toString())//porcent Desc
                                                        ,Integer.parseInt(Id.getModelDetalle().getValueAt(i, 15).toString())//IdMoneda
                                                        ,Id.getIdTienda()
                                                        ,Id.getModelDetalle().getValueAt(i, 25)
                        
                                                         });
                                                    // The detail success reply must equal "0". Replies
                                                    // starting with "-50" or "-51" carry a code after
                                                    // their first three characters, which the matching
                                                    // dialog displays.
                                                    if (this.Msg.equalsIgnoreCase("0"))                                                                                                        
                                                    {                                                        
                                                        res = true;
                                                        continue;
                                                    }else  if(this.Msg.startsWith("-50"))
                                                        {
                                                               res=false;
                                                               // rollback is called while the connection is still
                                                               // open, before CerrarConexion; the same order is
                                                               // kept on every failure path below.
                                                               this.con.rollback();
                                                               this.con.CerrarConexion();
                                                               // For example, the reply "-50A3" shows "A3" in the
                                                               // warehouse warning.
                                                               String alm= this.Msg.substring(3, this.Msg.length());                                                                
                                                                JOptionPane.showMessageDialog(null,"El almacen seleccionado :." +alm+"  \n "
                                                                                            + "es invalido verifique que este \n correctamente Seleccionado","Advertencia",JOptionPane.WARNING_MESSAGE);                                                                                                                           
                                                        }
                                                        else if(this.Msg.startsWith("-51") )                                                                        
                                                            {
                                                                  this.con.rollback();
                                                                  res=false;
                                                                  this.con.CerrarConexion();                
                                                                   // The code after "-51" is upper-cased before
                                                                   // display, so the reply "-51ab" shows "AB" in the
                                                                   // unit-of-measure warning.
                                                                   String unimed= this.Msg.substring(3, this.Msg.length());                                                                
                                                                   JOptionPane.showMessageDialog(null,"La unidad de medida  del producto con el codigo :." +unimed.toUpperCase()+"  \n "
                                                                                              + "es invalido verifique que este \n correctamente seleccionada","Advertencia",JOptionPane.WARNING_MESSAGE);
                                                            }
                                                            else 
                                                            {
                                                                    // Any other reply gets a generic dialog without its
                                                                    // code. Msg still holds that reply, and it is what
                                                                    // the method returns.
                                                                    res=false;
                                                                    this.con.rollback();  
                                                                    this.con.CerrarConexion();
                                                                    JOptionPane.showMessageDialog(null,"No se ha relizado ningun proceso a ocurrido un error en el detalle",
                                                                                                    "Advertencia",
                                                                                                    JOptionPane.WARNING_MESSAGE);
                                                            }

                                                        // Reached only after a failed row, since a success
                                                        // hits continue first. This ends the detail loop
                                                        // with res false.
                                                        break;
                                                }
                                                
                                                // The else further down belongs to the getModelMov()
                                                // null check. So when res is true, instalments are
                                                // saved if an instalment model exists, and the stock
                                                // update runs only when that model is null. An
                                                // instalment model with zero rows does neither, and
                                                // res stays true for the serial step.
                                                if(res)
                                                      if(Id.getModelMov() != null)
                                                            {
                                                                if(Id.getModelMov().getRowCount()>0)
                                                                    {
                                                                        // Mirrors the detail loop: continue on "0", and
                                                                        // break after any failure once its dialog and
                                                                        // rollback are done.
                                                                        for(int i=0;i<Id.getModelMov().getRowCount();i++)
                                                                        {
                                                                            // Sends the instalment number from column 0 as the
                                                                            // raw cell object, the amount from column 1 through
                                                                            // Double.valueOf, and the literal "A", all tied to
                                                                            // idfac.
                                                                            this.Msg=this.con.EjecutaProcedurePostgre("ventas.SP_GRABAR_CUOTA_NC", new Object[]{
                                                                                                                              idfac,
                                                                                                                              Id.getModelMov().getValueAt(i, 0),//Nro cuota
                                                                                                                              Double.valueOf(Id.getModelMov().getValueAt(i, 1).toString())
                                                                                                                              ,"A"
                                                                                                                            }
                                                                                                                    );


                                                                                        // An exact equals compare, unlike the
                                                                                        // case-insensitive one on detail replies. "-10" and
                                                                                        // "-20" choose specific dialogs, and any other code
                                                                                        // is printed inside the unexpected-error message.
                                                                                        if(this.Msg.equals("0"))
                                                                                        {
                                                                                            res=true;
                                                                                            continue;
                                                                                        }
                                                                                        else
                                                                                        {
                                                                                               if(this.Msg.equals("-10"))
                                                                                               {
                                                                                                   res=false;
                                                                                                   this.con.rollback();
                                                                                                    this.con.CerrarConexion();
                                                                                                   JOptionPane.showMessageDialog(null, "No Existe el Nro de cuota", "Alerta", JOptionPane.ERROR_MESSAGE);
                                                                                               }
                                                                                                   else if(this.Msg.equals("-20"))
                                                                                                     {
                                                                                                            res=false;
                                                                                                            this.con.rollback();
                                                                                                            this.con.CerrarConexion();
                                                                                                            JOptionPane.showMessageDialog(null, "No Existe el Nro de la Nota de Ceridito", "Alerta", JOptionPane.ERROR_MESSAGE);

                                                                                                   }
                                                                                                   else
                                                                                                   {
                                                                                                        res=false;
                                                                                                        this.con.rollback();
                                                                                                        this.con.CerrarConexion();
                                                                                                        JOptionPane.showMessageDialog(null, "Incositencia Inesperada \n\nCodigo de Error :"+this.Msg
                                                                                                                                             , "Alerta", JOptionPane.ERROR_MESSAGE);
                                                                                                    }
                                                                                        }
                                                                                        // Reached only after a failed instalment. It stops
                                                                                        // the loop with res false, so the serial step and
                                                                                        // the commit are skipped.
                                                                                        break;
                                                                        }
                                                                    }
                                                            }else
                                                                    {
                                                                        if(res)
                                                                        {
                                                                            // Walks every detail row again, but only rows whose
                                                                            // column 23 reads "1" call the stock procedure.
                                                                            // Unflagged rows leave res unchanged, so when no row
                                                                            // is flagged, res stays true from the detail loop.
                                                                            for(int k=0; k<Id.getModelDetalle().getRowCount(); k++){
                                                                                
                                                                                // Column 23 must hold a value in every row, since
                                                                                // toString is called on it before the compare.
                                                                                if(Id.getModelDetalle().getValueAt(k, 23).toString().equals("1"))
                                                                                {
                                                                                    // Sends the constant 9 first. It then sends quantity
                                                                                    // from cell 2, product from cell 1, cells 17 and 18
                                                                                    // as they stand, cell 19 as an integer, price from
                                                                                    // cell 7, the store id, and cell 22 parsed as a
                                                                                    // double.
                                                                                    String MsgDet="";
                                                                                            // The reply goes to MsgDet. A stock failure rolls back
                                                                                            // and copies MsgDet into Msg, so the returned Msg
                                                                                            // carries the error code shown in the dialog.
                                                                                            MsgDet = con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZAR_STOCK_ALMACEN_VENTAS", new Object[]{
                                                                                                9,
                                                                                                Integer.parseInt(Id.getModelDetalle().getValueAt(k, 2).toString()),
                                                                                                Id.getModelDetalle().getValueAt(k, 1),
                                                                                                Id.getModelDetalle().getValueAt(k, 17),
                                                                                                Id.getModelDetalle().getValueAt(k, 18),
                                                                                                Integer.valueOf(Id.getModelDetalle().getValueAt(k, 19).toString()),
                                                                                                Double.parseDouble(Id.getModelDetalle().getValueAt(k, 7).toString()),
                                                                                                Id.getIdTienda(),
                                                                                                Double.parseDouble(Id.getModelDetalle().getValueAt(k, 22).toString())

                                                                                            });

                                                                                            // No per-code branches here: any reply other than
                                                                                            // "0" gets the same warning, which shows the raw
                                                                                            // reply.
                                                                                            if(!MsgDet.equalsIgnoreCase("0"))
                                                                                            {

                                                                                                JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: " + MsgDet, "Advertencia", JOptionPane.WARNING_MESSAGE);
                                                                                                res=false;
                                                                                                this.Msg=MsgDet;
                                                                                                this.con.rollback();
                                                                                                this.con.CerrarConexion();
                                                                                                // Stops at the first failing row. res is false at
                                                                                                // this point, so the serial step and the commit are
                                                                                                // both skipped.
                                                                                                break;
                                                                                            }
                                                                                    // Set after each successful flagged row, so the flag
                                                                                    // reflects the last row processed.
                                                                                    res = true;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                // Runs after the instalment step or the stock step
                                                // left res true. A null serial model, or one with
                                                // zero rows, counts as success.
                                                if(res)
                                                        {
                                                            // Writes a progress line to standard error; the same
                                                            // line is written again at each nested check and
                                                            // once per serial row.
                                                            System.err.println("Verificando el registro de seris");
                                                            if(Id.getModelSeries()!=null)                                                                                
                                                                {
                                                                  System.err.println("Verificando el registro de seris");
                                                                    if(Id.getModelSeries().getRowCount()>0)
                                                                    {
                                                                      System.err.println("Verificando el registro de seris");
                                                                        // The res test in the loop header ends the loop
                                                                        // after the first failure. That is why the branches
                                                                        // below need neither break nor continue.
                                                                        for(int k=0;res && k<Id.getModelSeries().getRowCount();k++)
                                                                        {
                                                                           System.err.println("Verificando el registro de seris");   						
                                                                            // Each serial from column 1 is sent as text with the
                                                                            // note id and the literal "A".
                                                                            this.Msg=this.con.EjecutaProcedurePostgre("almacen.SP_ACTUALIZA_ING_NC",
                                                                                                                                         new Object[]{
                                                                                                                                               Id.getModelSeries().getValueAt(k, 1).toString(),
                                                                                                                                               idfac,
                                                                                                                                               "A"
                                                                                                                                         }
                                                                                                                                         );
                                                                                // Only "-20" has its own message. "-10" and any
                                                                                // unlisted code show the same dialog, and none of
                                                                                // the dialogs shows the code itself.
                                                                                if(this.Msg.equalsIgnoreCase("0"))
                                                                                   {
                                                                                           res = true;                                                                                   
                  
                                                                                   }
                                                                                  else  if (this.Msg.equalsIgnoreCase("-10"))
                                                                                        {
                                                                                            res= false;
                                                                                            this.con.rollback();
                                                                                            this.con.CerrarConexion();
                                                                                            JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada", "Alerta"
                                                                                                                                 ,JOptionPane.ERROR_MESSAGE);
                                                                                        }
                                                                                        else if(this.Msg.equalsIgnoreCase("-20"))
                                                                                                {
                                                                                                    res= false;
                                                                                                    this.con.rollback();
                                                                                                    this.con.CerrarConexion();
                                                                                                    JOptionPane.showMessageDialog(null, "No Existe el Nro de Serie Seleccionado", "Alerta"
                                                                                                    ,JOptionPane.ERROR_MESSAGE);
                                                                                                }
                                                                                                else
                                                                                                {
                                                                                                    res= false;
                                                                                                    this.con.rollback();
                                                                                                    this.con.CerrarConexion();
                                                                                                    JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada", "Alerta"
                                                                                                    ,JOptionPane.ERROR_MESSAGE);
                                                                                                }

                                                                        }
                                                                   }else
                                                                    {
                                                                        // A serial model with zero rows sets res true. The
                                                                        // null-model else on the same level does the same.
                                                                        res=true;
                                                                    }
                                                            }else{res=true;}

                                                        }       

                                                             
                                              }
                                            
                                         }
                                        else
                                            if(this.Msg.equals("-51"))                                       
                                                {
                                                    // A header reply of exactly "-51" means the series
                                                    // and number already exist. Other header replies not
                                                    // starting with "0" reach neither branch: no
                                                    // rollback and no dialog here, res stays false so
                                                    // nothing is committed, and the reply is returned as
                                                    // it is.
                                                    res=false;
                                                    this.con.rollback();
                                                    this.con.CerrarConexion();
                                                    JOptionPane.showMessageDialog(null,"Nro y Serie de Comprobante ya Existe\nGenere Nuevo Correlativo \nque sea consitente con el comprobante Fisico","Informacion del Sistema",
                                                                                           JOptionPane.ERROR_MESSAGE);
                                                }         
                        // The only commit in the method. It runs only when every step that ran
                        // left res true, and setOpRet(1) tells the caller through Id that the note
                        // was committed.
                        if(res)
                            {                        
                                this.con.commit();
                                Id.setOpRet(1);
                            }

         }catch(SQLException ex){ this.Msg=ex.getMessage(); this.con.rollback(); this.con.CerrarConexion();Logger.getLogger(clsNotaCredito.class.getName()).log(Level.SEVERE, null, ex); 
     } finally{ this.con.CerrarConexion();		
	}        
       // Returns the last reply written to Msg, or the SQLException message. An empty detail
       // model can still return a success-looking reply with nothing committed.
       return this.Msg;
    }

    
    
            /**
             * Runs the instalment view with Id.getCondicion() as its only argument and returns the
             * rows as a ListTableModel. On SQLException it rolls back, logs and returns null, so
             * callers must handle a null model.
             */
            public ListTableModel listarCuotaNc(IdFacturacion Id){
	     try{
	     // The model is built from the result before the finally block closes the connection, so a
	     // caller receives rows that are already read.
	     return  con.EjecutaModelView("ventas.v_listar_cuota_notacredito",
                                 new Object[]{
                                 Id.getCondicion()
                                 });
		}
	     catch(SQLException ES){
                 // rollback is called before the finally block's CerrarConexion, matching the
                 // order used in grabarNotaCredito.
                 con.rollback();
                 Logger.getLogger(clsNotaCredito.class.getName()).log(Level.SEVERE, null, ES); 
                 return null;
	     }finally{
            // Closes the connection after success as well as failure. Conectarse is called only in
            // the constructor.
            this.con.CerrarConexion();
            }
        }
            
    
}

/*
 * Reads and writes product data (products, price lists, warehouse registrations, product
 * characteristics and imported batches) by calling stored procedures and views through one DataSet
 * connection opened in the constructor. Write methods pass positional argument arrays built from
 * parameter objects or Swing table models. They treat a reply of "0", or one starting with "0", as
 * success. On any other reply they roll back, close the connection and stop. When every step
 * passes they commit and set OpRet to 1 on the parameter object. Read methods pass the object's
 * getCondicion() filter to EjecutaModelView or ListarData, and return null after logging a
 * SQLException. Nearly every method closes the connection in its finally block.
 */
package milabex.layedata.configuracion;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.ventas.clsFacturacion;
import milabex.layeridentidad.compras.IdSeriesProductos;
import milabex.layeridentidad.configuracion.IdColor;
import milabex.layeridentidad.configuracion.IdGrupo;
import milabex.layeridentidad.configuracion.IdListaPrecios;
import milabex.layeridentidad.configuracion.IdMarca;
import milabex.layeridentidad.configuracion.IdMoneda;
import milabex.layeridentidad.configuracion.IdProducto;
import milabex.layeridentidad.configuracion.IdSubGrupo;
import milabex.layeridentidad.configuracion.IdTalla;
import milabex.layeridentidad.configuracion.IdUnidadMedida;
import milabex.layeridentidad.sistema.IdSistema;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

/**
 * Each instance owns its own DataSet, so a form that calls several methods in a row works through
 * the same object, which most methods close as they finish.
 */
public class clsProducto {

    /**
     * Shared by every method, set up and connected once in the constructor and never replaced.
     * Later calls go through this same object even after an earlier call's finally block has
     * called CerrarConexion on it.
     */
    DataSet con;
    /**
     * Turns procedure replies into arrays (ConvertToArray). It also passes table cell text through
     * QuitarFormatNumer before that text is parsed as a number.
     */
    Gutil format = new Gutil();
    /**
     * Holds the last procedure reply or exception message for Insertar and GrabarSereiesfacturas.
     * The other methods declare a local Msg or data variable that hides or replaces this field.
     */
    String Msg;
        
    /**
     * Credentials, URL and driver come from the static Conexion fields, and the connection is
     * opened here at construction rather than on first use.
     */
    public clsProducto() {
       con = new DataSet();
       con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
       con.Conectarse();
         
    }

    
    /**
     * Runs the initial-balance update with the argument array that Id.ActualizarInventario()
     * builds. The reply becomes a String array. If its first element is exactly "0", the work is
     * committed and the caller receives {"Ok"}. Otherwise it is rolled back and the caller
     * receives the procedure's own array. A SQLException yields a one-element array holding its
     * message. Example: a null reply becomes {"I-00"}, fails the "0" test, is rolled back and is
     * returned as {"I-00"}.
     */
    public Object[] ActualizarInventario(IdProducto Id) {
        
   boolean res=true;
   String  [] result=null;
     String codFamilia=null;
   Object obj=null;  
     try {
     // The returned Object is whatever the procedure yields and may be null, which the next branch
     // handles.
     obj =con.EjecutaProcedurePostgre("almacen.ISP_ACTUALIZASALDOINICIAL", Id.ActualizarInventario());   
            
             if( obj!=null){
                 result=format.ConvertToArray(obj); }
                 else
             { 
                 // A null reply gets this code, so result[0] below is never read from a null array
                 // and the reply counts as a failure.
                 result= new String[]{"I-00"}; }
                 
                  // This is exact equality, not the first-character test used by the other write
                  // methods, so an element such as "01" counts as a failure in this method.
                  if( result[0].equals("0")){ 
                        res=true;
                 }               
                 else
                 {
                    System.err.println("Reg [0]"+result[0]); 
                     res=false;
                     con.rollback();
                     con.CerrarConexion(); 
                 }
             
        // The commit comes only after the reply is checked. Replacing result with {"Ok"} means a
        // successful caller never sees the procedure's raw output.
        if(res){            
             con.commit();
             result=new String[]{"Ok"}; 
             }
              
            } catch (SQLException ex) {
                 // The message is returned straight from the catch, and the finally block still
                 // runs and closes the connection once more.
                 result= new String[]{ex.getMessage()}; 
           
                con.rollback();
     con.CerrarConexion();
                Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
                return result;
            } finally{
             con.CerrarConexion();
       }
 
        return result;
    }

   
    /**
     * Asks almacen.gencodEquivalente for a new equivalent code with no arguments and returns it,
     * or null on SQLException. It neither commits nor closes the connection; closeConnection or a
     * later method's finally block does that.
     */
    public String GencodEquivalente()
    {
        String codigo = null;
        
     try {
        codigo  =con.EjecutaProcedurePostgre("almacen.gencodEquivalente", new Object[]{});
       
         
        
           } catch (SQLException ex) {
          
            Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
        }
        return codigo;
        
    }
    
    
    
    /**
     * Calls almacen.sp_generar_codigoproducto with an empty argument array, commits, and returns
     * the generated code. On SQLException the result stays null. The finally block closes the
     * connection on every path.
     */
    public String GenCodProducto(IdSubGrupo idSGrup,IdColor idCol,IdTalla idTal) {
        
        String codigo = null;
        try {
          
            codigo  =con.EjecutaProcedurePostgre("almacen.sp_generar_codigoproducto", new Object[]{});
       con.commit();           
        } catch (SQLException ex) {
            Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();     
        }
        return codigo;    
    }
    
    
    
    /**
     * Writes one price-list row from IdLista. For an insert (getOp() == 1), it then registers the
     * product's unit in its warehouse. It returns the reply string of the last step that ran, or a
     * SQLException message. On success it also commits, sets OpRet to 1 and shows a confirmation;
     * otherwise OpRet becomes 0.
     */
    public String InserListaPrecios(IdProducto Idprod,IdListaPrecios IdLista,IdUnidadMedida IdMed,IdMoneda idMod) {
    
    String data=null;
        try {
           boolean res=false;
           System.out.println("Iniciando");
           // Arguments are matched by position to the procedure's parameters, so inserting or
           // reordering an entry shifts every later one. The Float 0.0, Integer 1 and empty-string
           // literals are fixed values for slots this form does not fill.
           data=con.EjecutaProcedurePostgre("almacen.operacion_lista_precios", new Object[]{
               IdLista.getOp(),IdLista.getIdlistaprecios(),Idprod.getIdProducto(),IdMed.getCodigo(),
                IdLista.getCosto(),IdLista.getFlete(),IdLista.getPorcent_utilidad(),IdLista.getEstado(),
                IdLista.getPeso(),Float.parseFloat("0.0"),IdLista.getCosto_unitario(),
                IdLista.isDefaul(),IdLista.getPvp(),IdLista.getCosto_unitario(),Float.parseFloat("0.0"),
                IdLista.getOtros_costos(),IdLista.getIdtipos_precio(),
                Float.parseFloat("0.0"),Float.parseFloat("0.0"),Integer.parseInt("1"),
                "",IdLista.getIdusuario(),IdLista.getVal_unidad(),IdLista.getVal_minimo(),
                IdLista.getPorcent_util1(),IdLista.getPorcent_util2(),IdLista.getPorcent_util3(),
                IdLista.getPorcent_util4(),IdLista.getPorcent_util5(),IdLista.getPrecio1(),IdLista.getPrecio2(),
                IdLista.getPrecio3(),IdLista.getPrecio4(),IdLista.getPrecio5()    
                });
            
            System.out.println(data+"Actualizando");
            
            // Only the first character decides success, so "0" and any reply beginning with "0"
            // pass. A null reply throws NullPointerException and an empty one
            // StringIndexOutOfBoundsException; the SQLException handler catches neither.
            if(data.substring(0, 1).equals("0")){
                 System.out.println(data+"Lista de Precios 1");
                res=true;        
            }
            else
            {    JOptionPane.showMessageDialog(null,"Error al momento de Actualizar precios\n\n"
                                    + " codigo de error : "+ data,"Informacion del Sistema",JOptionPane.QUESTION_MESSAGE);
                System.out.println("error al momento de Actualizar precios codigo de error : "+data);
                     res=false;
                     con.rollback();
                    con.CerrarConexion();        
            }
           
        //Registramos el almacen
        
           if (IdLista.getOp()==1)
           {  if(con.getConecion()!=null){
             // Reached only for getOp() == 1 and when getConecion() is non-null. It registers
             // Idprod's warehouse, update date, location and the unit code from IdMed. This reply
             // then overwrites data and res, so the final commit decision follows this step.
             data=con.EjecutaProcedurePostgre("almacen.registrar_almacenProducto", new Object[]{
                 Idprod.getIdalmacen(),"1",Idprod.getDate_act(),Idprod.getIdProducto(),
                     IdMed.getCodigo(),Idprod.getUbica_almacen(),"",IdLista.getIdusuario() 
                 });
             
                    if(data.substring(0, 1).equals("0")){
                        System.out.println("Inciando inserccion  de almacen por producto");
                        res=true;
                    }else
                    {
                        System.out.println("Error en el proceso de Inserccion de Almacenes");
                        res=false;
                     con.rollback();
                     con.CerrarConexion();
                    } 
          
           }
        
           }
             // res reflects whichever step ran last. The commit, OpRet 1 and the success dialog
             // happen together, and any other outcome records OpRet 0 with no further dialog.
             if (res)
                   {   con.commit();
                   IdLista.setOpRet(1);
                        JOptionPane.showMessageDialog(null,"Proceso efectuado con exito");
                                 
                        }else{
                        
                        System.out.println(data+"Error al momento de efectuar la operacion codigo error 1");
                        IdLista.setOpRet(0);
                        
            }                   
        } catch (SQLException ex) {  
            // The exception text replaces data so the caller receives it as the return value, and
            // the finally block still runs after this return.
            data=ex.getMessage();
                   
            con.rollback();
            con.CerrarConexion();
            return data;
                   
        }finally{
            con.CerrarConexion();
        }
    
   return data;
    }
     
    
    /**
     * Saves product fields through almacen.sp_saveupdateproductos, with Idprod.getOp() choosing
     * the operation. It reports the outcome only through Idprod's OpRet (1 on commit, 0 otherwise)
     * and through error dialogs. Insertar calls the same procedure with the same argument list and
     * then goes on to write price and warehouse rows.
     */
    public void ActualizaProducto(IdProducto Idprod,IdSubGrupo idSGrup,IdGrupo idGrup,
            IdColor idCol,IdTalla idTal,IdMarca idMarc){
        
        try {
            boolean res=false;
            System.out.println("okkskks");
            // Color and size enter as their generic ids and the brand as its code. Every position
            // must match the procedure's parameter order.
            String Msg=con.EjecutaProcedurePostgre("almacen.sp_saveupdateproductos",  new Object[]{
            Idprod.getOp(),Idprod.getIdProducto(),Idprod.getDescripcion(),idSGrup.getCod_subgrupo(),
            Idprod.getIdCombo(),Idprod.getInc_serie(),Idprod.getInc_barra(),
            Idprod.getCodbar(),Idprod.getProd_serv(),idSGrup.getCod_grupo(),Idprod.getEstado(),
            Idprod.getGenerico(),idCol.getIdGenerico(),idTal.getIdGenerico(),Idprod.getImpuesto(),Idprod.getPartida_arancelaria(),
            Idprod.getUbica_almacen(),Idprod.getPide_objetivos(),Idprod.getObs_compra(),Idprod.getObs_venta(),
            Idprod.getControla_stock(),Idprod.getDev_envaces(),Idprod.getReintegro_tributario(),
            Idprod.getPerecible(),idMarc.getCodigo(),Idprod.getIdusuario(),Idprod.getFec_creacion(),
            Idprod.getSujeto_persepcion(),Idprod.getVende_pack(),Idprod.getMinicodigo(),Idprod.getPorcent_igv(),  Idprod.getDescripcion_larga()
             });
           
           // Only the first character is checked, so any reply starting with "0" is treated as
           // saved.
           if(Msg.substring(0, 1).equals("0")){res=true;}
           else{ 
               
                // Code "54" and every other non-zero reply get identical handling: a dialog, a
                // console message, a rollback and a close.
                if(Msg.equals("54"))
                
                {
                    
                JOptionPane.showMessageDialog(null,"Error al momento de Actualizar Producto\n\n"
                                    + " codigo de error : "+ Msg,"Informacion del Sistema",JOptionPane.QUESTION_MESSAGE);
                System.out.println("error al momento de Actualizar Productos codigo de error : "+Msg);
                res=false;
                con.rollback();
                con.CerrarConexion();
                
                }
                else {           
                    
                JOptionPane.showMessageDialog(null,"Error al momento de Actualizar Producto\n\n"
                                    + " codigo de error : "+ Msg,"Informacion del Sistema",JOptionPane.QUESTION_MESSAGE);
                System.out.println("error al momento de Actualizar Productos codigo de error : "+Msg);
                res=false;
                con.rollback();
                con.CerrarConexion();
                    
                }
               
               
           
           }
           // The commit happens only on success. On an SQLException, OpRet is set to 0 in the
           // catch block.
           if (res)
                   {
                       con.commit();
                        System.out.println("Proceso actualizado con exito");
                        Idprod.setOpRet(1);   
                        }else{
                        
                            Idprod.setOpRet(0);
            }
            
        } catch (SQLException ex) {
            // A SQLException skips the commit and shows the driver's message in an error dialog.
            Idprod.setOpRet(0);
            JOptionPane.showMessageDialog(null,"Error al momento de Actualizar Producto\n\n"
                                    + ex.getMessage(),"Informacion del Sistema",JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
       }
    }
    
    
    /**
     * Creates a product with the same call as ActualizaProducto. When that reply is exactly "0",
     * it writes one price row per row of IdLista.getLista(), then one warehouse row per list row.
     * Everything is committed once at the end, and only then does OpRet become 1 and a success
     * dialog appear. Failure paths show their own dialog and leave OpRet as it was. Replies and
     * exception messages are kept in the Msg field, not returned.
     */
    public void Insertar(IdProducto Idprod,IdSubGrupo idSGrup,IdGrupo idGrup,
            IdColor idCol,IdTalla idTal,IdMarca idMarc,IdListaPrecios IdLista,IdUnidadMedida IdMed,IdMoneda idMod) {
       
         boolean res=false;
       
        try {
            
            Msg=con.EjecutaProcedurePostgre("almacen.sp_saveupdateproductos",  new Object[]{
            Idprod.getOp(),Idprod.getIdProducto(),Idprod.getDescripcion(),idSGrup.getCod_subgrupo(),
            Idprod.getIdCombo(),Idprod.getInc_serie(),Idprod.getInc_barra(),
            Idprod.getCodbar(),Idprod.getProd_serv(),idSGrup.getCod_grupo(),Idprod.getEstado(),
            Idprod.getGenerico(),idCol.getIdGenerico(),idTal.getIdGenerico(),Idprod.getImpuesto(),Idprod.getPartida_arancelaria(),
            Idprod.getUbica_almacen(),Idprod.getPide_objetivos(),Idprod.getObs_compra(),Idprod.getObs_venta(),
            Idprod.getControla_stock(),Idprod.getDev_envaces(),Idprod.getReintegro_tributario(),
            Idprod.getPerecible(),idMarc.getCodigo(),Idprod.getIdusuario(),Idprod.getFec_creacion(),
            Idprod.getSujeto_persepcion(),Idprod.getVende_pack(),Idprod.getMinicodigo(),Idprod.getPorcent_igv(),  Idprod.getDescripcion_larga()
             });
           
           // This is exact equality, so a reply such as "01" goes to the generic-error branch
           // here, unlike the first-character checks used further down.
           if(Msg.equals("0"))
           {    
               //Sp Grabamos el Detalle de la Lista de precios 
          System.out.println("Cantidad de LIsta de Precios"+IdLista.getLista().getRowCount());      
           
         // An empty list means no unit of measure was assigned. In that case the product itself is
         // rolled back along with everything else.
         if(IdLista.getLista().getRowCount()>0){  
               
            for (int i = 0; i < IdLista.getLista().getRowCount(); i++) {
          
        System.out.println("Iniciando");   
        
    // Each argument is read from a fixed column of the list model. By position, column 20 fills
    // the price-list id and 21 the unit code. Columns 11 to 15 fill the slots InserListaPrecios
    // fills from getPorcent_util1..5, and 6 to 10 those it fills from getPrecio1..5. Cell text
    // passes through QuitarFormatNumer first; text that still fails to parse throws
    // NumberFormatException, which is not caught here.
    Msg=con.EjecutaProcedurePostgre("almacen.operacion_lista_precios", new Object[]{
        1,Integer.valueOf(IdLista.getLista().getValueAt(i, 20).toString()),Idprod.getIdProducto(),IdLista.getLista().getValueAt(i, 21),
        Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 23).toString())),
        Float.parseFloat(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i,3).toString())),Double.valueOf("0.0"),
        "1",Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 1).toString())),
        Double.valueOf("0.0"),Double.valueOf("0.0"),Boolean.valueOf(IdLista.getLista().getValueAt(i, 18).toString()),
        Double.valueOf("0.0"),Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 5).toString())),
            Double.valueOf("0.0"),Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 4).toString())),IdLista.getLista().getValueAt(i, 22).toString(),
        Double.valueOf("0.0"),Double.valueOf("0.0"),Integer.parseInt("1"),     
        "",IdLista.getIdusuario().toString(),Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 16).toString())),
            Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 17).toString())), 
        Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 11).toString())),
        Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i,12).toString())),Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 13).toString())),
        Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 14).toString())),Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 15).toString())),
            Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 6).toString())),Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 7).toString())),
            Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 8).toString())),Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 9).toString())),
            Double.valueOf(format.QuitarFormatNumer(IdLista.getLista().getValueAt(i, 10).toString()))
        });
            System.out.println(Msg+"Insertando");
            
            // A failed row calls rollback and stops the price loop at once, leaving res false.
            if(Msg.substring(0, 1).equals("0")){
                 System.out.println(Msg+"Lista de Precios 1");
                res=true;        
            }
            else
            { 
             System.out.println(Msg+"Lista de Precios Herrot");
                res=false;
                con.rollback();
                 con.CerrarConexion();
                break;
            }
            }
         } else
            {
             res=false;
                 con.rollback();
                 con.CerrarConexion();
                 
                 
            JOptionPane.showMessageDialog(null,"No Asignado ninguna Unidad de Medida","INFORMACION DEL SISTE,A",JOptionPane.ERROR_MESSAGE);         
            }
           
        //Registramos el almacen
        
           if(con.getConecion()!=null){
               // Runs only while getConecion() is non-null. For each list row, the product is
               // registered in Idprod's warehouse with that row's unit from column 21; a failure
               // rolls back and breaks. res is set again here, so this loop's last result decides
               // the commit.
               for (int i = 0; i < IdLista.getLista().getRowCount(); i++){
                Msg=con.EjecutaProcedurePostgre("almacen.registrar_almacenProducto", new Object[]{
                 Idprod.getIdalmacen(),"1",Idprod.getDate_act(),Idprod.getIdProducto(),
                     IdLista.getLista().getValueAt(i, 21),Idprod.getUbica_almacen(),"",Idprod.getIdusuario() 
                 });
             
                    if(Msg.substring(0, 1).equals("0")){
                        System.out.println("Inciando inserccion  de almacen por producto");
                        res=true;
                    }else
                    {
                        System.out.println("Error en el proceso de Inserccion de Almacenes");
                        res=false;
                     con.rollback();
                     con.CerrarConexion();
                     break;
                    } 
          
           }
          }
           
        }else if(Msg.equals("-1")){ 
            // Reply "-1" means the product code already exists. The user is told, and nothing is
            // committed.
            res=false;
            JOptionPane.showMessageDialog(null," El codigo del Producto \n ya esta generado ");
             con.rollback();
             con.CerrarConexion();
    } else{   res=false;
             // Any other reply, including one that begins with "0" but carries more text, cancels
             // the whole operation.
             con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null," A ocurrido un erro ductae el proceso\nse a cancelado el proceso por seguridad de la Informacion ");
         }
           
           // There is no else branch, so OpRet is untouched whenever res is false.
           if (res)
                   {
                       con.commit();
                       JOptionPane.showMessageDialog(null,"Proceso efectuado con exito");
                       Idprod.setOpRet(1);
                                   
                   }
            
        } catch (SQLException ex) {
            
            // Msg is a package-private field, so code in the same package can read this message.
            // The method itself returns nothing.
            Msg=ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
       }
    
    }

        
    
    /**
     * Imports products from the rows of Id.getModelDetalle(), one procedure call per row. It
     * commits once after the loop and sets OpRet to 1. It returns the last reply, or the
     * SQLException message, or "" when the model has no rows; in that case no call is made and
     * OpRet is untouched.
     */
    public String GrabarProducImportar(IdProducto Id){
        
        String Msg="";
        boolean res=false;
        try {
           
       if(Id.getModelDetalle().getRowCount()>0)
    {

		for (int i = 0; i <Id.getModelDetalle().getRowCount(); i++) {
                   
                    
                    // Columns 1, 2, 0 and 4 go in as text, and column 3 as a number after
                    // QuitarFormatNumer. The "0", "0", "1" values are the same for every imported
                    // row.
                    Msg=con.EjecutaProcedurePostgre("almacen.sp_grabar_productos_importacion", new Object[]{
                    Id.getOp(),
                    Id.getModelDetalle().getValueAt(i, 1).toString(),    
                    Id.getModelDetalle().getValueAt(i, 2).toString(),    
                    Id.getModelDetalle().getValueAt(i, 0).toString(),    
                    "0","0","1",    
                    Id.getModelDetalle().getValueAt(i, 4).toString(),
                    Id.getIdusuario(),
                    Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 3).toString())),
                   
                    });  
                                    
                     System.err.println(Msg);
                    // This is a first-character test. The first failing row triggers a rollback
                    // and stops the import, so later rows are never sent.
                    if(Msg.substring(0, 1).equals("0")){
                    
                    res=true;
                    }     
                    else{                                            
                         res=false;
                         con.rollback();
                         con.CerrarConexion();
                        break;}
                    
                    
                }
                    // res is true here only when every row succeeded, because each break is
                    // preceded by res=false and each success sets it true.
                    if(res){
                    con.commit();
                    Id.setOpRet(1);
                  }
                            }
                        } catch (SQLException ex) {
                       // On SQLException the message is returned directly, and the finally block
                       // still closes the connection.
                       Msg=ex.getMessage();               
                       con.rollback();
                       con.CerrarConexion();  
                       Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
                            return Msg;
                        }finally{
                            con.CerrarConexion();
                       }
        
        return Msg;
        
    }

    /**
     * Imports stock rows from Id.getModelDetalle() through
     * almacen.registrar_almacenproducto_importacion, one call per row. It follows the same scheme
     * as GrabarProducImportar: stop on the first failure, commit once after the loop. It returns
     * the last reply, the exception message, or "" for an empty model.
     */
    public String GrabarProduc_stocksImportar(IdProducto Id){
        
        String Msg="";
        boolean res=false;
        try {
            
       
       if(Id.getModelDetalle().getRowCount()>0)
    {

		for (int i = 0; i <Id.getModelDetalle().getRowCount(); i++) {
                    
                   
                    // Column 1 must hold an integer and columns 4 to 7 plain numbers. They are
                    // parsed without QuitarFormatNumer, so formatted text causes a
                    // NumberFormatException that leaves the method, while finally still closes the
                    // connection.
                    Msg=con.EjecutaProcedurePostgre("almacen.registrar_almacenproducto_importacion", new Object[]{
                    
                    Id.getOp(),
                    Integer.valueOf(Id.getModelDetalle().getValueAt(i, 1).toString()),
                    "1",
                    Id.getModelDetalle().getValueAt(i, 0).toString(),    
                    Id.getModelDetalle().getValueAt(i, 3).toString(),                      
                    Id.getIdusuario(),
                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 4).toString()),
                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 5).toString()),
                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 6).toString()),
                    Double.parseDouble(Id.getModelDetalle().getValueAt(i, 7).toString()),
                    });  
                    
                    // This is an exact match on "0", stricter than the first-character test in
                    // GrabarProducImportar.
                    if(Msg.equals("0")){
                    
                    
                    res=true;
                    }     
                    else{                                            
                         res=false;
                         con.rollback();
                         con.CerrarConexion();
                        break;}
                    
                    
                }
                    // res is true here only when every row replied "0". An empty model skips all
                    // of this.
                    if(res){
                    con.commit();
                    Id.setOpRet(1);
                  }
                            }
                        } catch (SQLException ex) {
                       Msg=ex.getMessage();               
                       con.rollback();
                       con.CerrarConexion();  
                       Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
                            return Msg;
                        }finally{
                            con.CerrarConexion();
                       }
        
        return Msg;
        
    }
    /**
     * Imports price-list rows for price type "0001" into list 1, then registers each product in
     * the warehouse with the unit the procedure reports back. Both calls must succeed for a row;
     * the first failure rolls back and stops. A single commit after the loop sets OpRet to 1. It
     * returns the last reply, an exception message, or "" for an empty model.
     */
    public String GrabarListaPrecios(IdProducto Id){
        
        String Msg="";
       boolean res=false;
        try {
            if(Id.getModelDetalle().getRowCount()>0)
    {

		for (int i = 0; i <Id.getModelDetalle().getRowCount(); i++) {
                    
                   
                   // Column 3 is sent negated, so a cell of 12.5 goes in as -12.5. Columns 4, 7
                   // and 8 each fill two slots. List id 1, type "0001" and the literal zeros are
                   // the same for every row.
                   Msg= con.EjecutaProcedurePostgre("almacen.operacion_lista_precios_importar", new Object[]{
                    Id.getOp(),//int op,                   
                    1,       //int idlista_precio,              
                   Id.getModelDetalle().getValueAt(i, 0).toString(),//String codproducto,
                   Id.getModelDetalle().getValueAt(i, 1).toString(),
                   Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 2).toString())),
                   //double costo,
                   0.000,       //double Flete ,
                   Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 8).toString())),                      
                    "1",
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 3).toString()))*-1,
                    Float.parseFloat("0.00"),
                    Float.parseFloat("0.00"),
                    true,
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 4).toString())),
                    Float.parseFloat("0.0"),
                    Float.parseFloat("0.0"),
                    Float.parseFloat("0.0"),
                    "0001",
                    Float.parseFloat("0.0"),
                    Float.parseFloat("0.0"),
                    Integer.parseInt("1"),
                    "",
                    Id.getIdusuario(),
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 7).toString())),
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 7).toString())),
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 4).toString())),
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 5).toString())),
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 6).toString())),
                    Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 8).toString())),
                    Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 9).toString())),
                    Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 10).toString())),
                   });  
                    
                    // String.subSequence returns a String, so comparing it with "0" through equals
                    // behaves like the substring test used elsewhere.
                    if(Msg.subSequence(0, 1).equals("0")){                        
                        res=true;
                    }else{                        
                         res=false;
                         con.rollback();
                         con.CerrarConexion();
                        break;}
                             
                    System.err.println("Vereficando mensaje : "+Msg);     
                             
                    // On success, the reply carries the new product id between the leading
                    // character and the first ";", with the unit after it. For example, "0P7;U2"
                    // yields idProd "P7" and idunimed "U2". A reply without ";" makes indexOf
                    // return -1, and substring then throws StringIndexOutOfBoundsException, which
                    // is not caught here.
                    String idProd=Msg.substring(1, Msg.indexOf(";"));
                    System.err.println("Codigo del Producto :"+idProd);
                    String idunimed=Msg.substring(Msg.indexOf(";")+1, Msg.length());
                    
                    // The warehouse row uses the ids parsed from the price reply, "-" as location,
                    // and Id's warehouse and date. Its reply overwrites Msg, so a fully successful
                    // import returns the last warehouse reply.
                    Msg=con.EjecutaProcedurePostgre("almacen.registrar_almacenProducto", new Object[]{
                    Id.getIdalmacen(),"1",Id.getDate_act(),idProd,idunimed,"-","",Id.getIdusuario()   
                    }); 
                    
                        // This is the same first-character check; on failure rollback is called
                        // and the loop ends for all remaining rows.
                        if(Msg.substring(0, 1).equals("0")){
                            System.out.println("Inciando inserccion  de almacen por producto");
                            res=true;
                        }else
                        {
                            System.out.println("Error en el proceso de Inserccion de Almacenes");
                            res=false;
                         con.rollback();
                         con.CerrarConexion();
                        break;
                        } 
           
                    
                }
                    // res is true here only when every row passed both steps, since each break is
                    // preceded by res=false.
                    if(res){
                    con.commit();
                    Id.setOpRet(1);
                  }
                            }
                        } catch (SQLException ex) {  
                            con.rollback();
                            con.CerrarConexion();                       
                             Msg=ex.getMessage();               
                       Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
                            return Msg;                        
                        }finally{
                            con.CerrarConexion();
                        // This line is printed from finally, so it appears whatever the outcome.
                        System.out.println("Proceso efectuado con exito");  
                       }
        
        return Msg;
        
    }

    
   /**
    * Imports price rows for price type "0002" with the same procedure and commit scheme as
    * GrabarListaPrecios, but writes no warehouse rows. Column 9 takes the slot column 8 takes
    * there, and column 3 is sent as is rather than negated. Column 5 fills the slot column 4 fills
    * there, and the argument list stops after the two column-7 values.
    */
   public String GrabarListaPrecios_2(IdProducto Id){
        
        String Msg="";
       boolean res=false;
        try {
            if(Id.getModelDetalle().getRowCount()>0)
    {

		for (int i = 0; i <Id.getModelDetalle().getRowCount(); i++) {
                    
                   
                   Msg= con.EjecutaProcedurePostgre("almacen.operacion_lista_precios_importar", new Object[]{
                    Id.getOp(),//int op,                   
                    1,       //int idlista_precio,              
                   Id.getModelDetalle().getValueAt(i, 0).toString(),//String codproducto,
                   Id.getModelDetalle().getValueAt(i, 1).toString(),
                   Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 2).toString())),
                   //double costo,
                   0.000,       //double Flete ,
                   Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 9).toString())),                      
                    "1",
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 3).toString())),
                    Float.parseFloat("0.00"),
                    Float.parseFloat("0.00"),
                    true,
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 5).toString())),
                    Float.parseFloat("0.0"),
                    Float.parseFloat("0.0"),
                    Float.parseFloat("0.0"),
                    "0002",
                    Float.parseFloat("0.0"),
                    Float.parseFloat("0.0"),
                    Integer.parseInt("1"),
                    "",
                    Id.getIdusuario(),
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 7).toString())),
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 7).toString())),
                   });
                    
                    if(Msg.subSequence(0, 1).equals("0")){                        
                        res=true;
                    }else{                        
                         res=false;
                         con.rollback();
                         con.CerrarConexion();
                        break;}
                             
                    // The reply must contain ";" or substring throws
                    // StringIndexOutOfBoundsException. idProd is printed to the error stream for
                    // tracing.
                    String idProd=Msg.substring(1, Msg.indexOf(";"));
                    System.err.println("Codigo del Producto :"+idProd);
                    String idunimed=Msg.substring(Msg.indexOf(";")+1, Msg.length());
                                    
                        } 
           
                    
                    // The commit happens once, after every row has replied with a leading "0".
                    if(res){
                    con.commit();
                    Id.setOpRet(1);
                  }
              }
                        } catch (SQLException ex) {  
                            con.rollback();
                            con.CerrarConexion();                       
                             Msg=ex.getMessage();               
                       Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
                            return Msg;                        
                        }finally{
     con.CerrarConexion();
     System.out.println("Proceso efectuado con exito");  
                       }
        
        return Msg;
        
    }

    /**
     * Imports price rows for price type "0003" and mirrors GrabarListaPrecios_2. Column 10 sits in
     * the slot _2 fills from column 9, and column 6 in the slot _2 fills from column 5.
     */
    public String GrabarListaPrecios_3(IdProducto Id){
        
        String Msg="";
       boolean res=false;
        try {
            if(Id.getModelDetalle().getRowCount()>0)
    {

		for (int i = 0; i <Id.getModelDetalle().getRowCount(); i++) {
                    
                   
                   // Column 10 goes through QuitarFormatNumer before Double.valueOf, like the
                   // other amount columns.
                   Msg= con.EjecutaProcedurePostgre("almacen.operacion_lista_precios_importar", new Object[]{
                    Id.getOp(),//int op,                   
                    1,       //int idlista_precio,              
                   Id.getModelDetalle().getValueAt(i, 0).toString(),//String codproducto,
                   Id.getModelDetalle().getValueAt(i, 1).toString(),
                   Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 2).toString())),
                   //double costo,
                   0.000,       //double Flete ,
                   Double.valueOf(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 10).toString())),                      
                    "1",
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 3).toString())),
                    Float.parseFloat("0.00"),
                    Float.parseFloat("0.00"),
                    true,
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 6).toString())),
                    Float.parseFloat("0.0"),
                    Float.parseFloat("0.0"),
                    Float.parseFloat("0.0"),
                    "0003",
                    Float.parseFloat("0.0"),
                    Float.parseFloat("0.0"),
                    Integer.parseInt("1"),
                    "",
                    Id.getIdusuario(),
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 7).toString())),
                    Float.parseFloat(format.QuitarFormatNumer(Id.getModelDetalle().getValueAt(i, 7).toString())),
                   });
                    
                    // As in the other imports, the first row whose reply does not begin with "0"
                    // rolls back and ends the loop with res false.
                    if(Msg.subSequence(0, 1).equals("0")){                        
                        res=true;
                    }else{                        
                         res=false;
                         con.rollback();
                         con.CerrarConexion();
                        break;}
                             
                    // A ";" is required in the reply, as in GrabarListaPrecios_2; a reply like
                    // "0P7;U2" gives "P7" here.
                    String idProd=Msg.substring(1, Msg.indexOf(";"));
                    System.err.println("Codigo del Producto :"+idProd);
                    String idunimed=Msg.substring(Msg.indexOf(";")+1, Msg.length());
                                    
                        } 
           
                    
                    if(res){
                    con.commit();
                    Id.setOpRet(1);
                  }
              }
                        } catch (SQLException ex) {  
                            con.rollback();
                            con.CerrarConexion();                       
                             Msg=ex.getMessage();               
                       Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
                            return Msg;                        
                        }finally{
     con.CerrarConexion();
     System.out.println("Proceso efectuado con exito");  
                       }
        
        return Msg;
        
    }
   
    /**
     * Saves the characteristic fields of Id through almacen.isp_grabar_caracteristicas and returns
     * the reply or exception message, which also stays in the Msg field. "0" commits and sets
     * OpRet to 1. "-2" warns that the serial number is already registered. Anything else warns of
     * an unexpected inconsistency. Both failure replies are rolled back.
     */
    public String GrabarSereiesfacturas(IdSeriesProductos Id) {
        boolean res=false;
         try {      

           
            // Every value comes from Id in the procedure's positional order, starting with getOp()
            // and the characteristic id.
            Msg=con.EjecutaProcedurePostgre("almacen.isp_grabar_caracteristicas", new Object[]{
             Id.getOp(),Id.getIdCaracteristica(),Id.getIdproducto(),Id.getColor(),Id.getCat_clase(),Id.getIdmarca(),Id.getModelo(),
             Id.getPotencia_motor(),Id.getCombustible(),Id.getCarroceria(),Id.getFormula_rodante(),Id.getNro_ruedas(),
             Id.getNro_ejes(),Id.getLongitud(),Id.getAncho(),Id.getAltura(),Id.getPeso_bruto(),Id.getPeso_neto(),
             Id.getCarga_util(),Id.getNro_asientos(),Id.getNro_pasajeros(),Id.getCilindrada(),Id.getNro_cilindros(),
             Id.getVersions(),Id.getNro_puertas(),Id.getDist_entre_ejes(),Id.getEstado()  });
            
                if(Msg.equals("0")){
                    res=true;
                }else if(Msg.equals("-2")){
                    res=false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null,"Nro de Serie registrada","Alerta", JOptionPane.WARNING_MESSAGE);
                }else{
                    res=false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null,"Inconsistencia Inesperada \nintente Nuevamente","Alerta", JOptionPane.WARNING_MESSAGE);
                }              
                 if(res){
                    con.commit();
                    Id.setOpRet(1);
                   }
        } catch (SQLException ex) {                 
            Msg=ex.getMessage();               
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(clsFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            con.CerrarConexion();
       }
        // The shared field is returned rather than a local, so the same text stays readable in Msg
        // until another call overwrites it.
        return Msg;        
    }

    /**
     * Returns the comercial.lista_precio view filtered by Id.getCondicion() as a table model, or
     * null after logging a SQLException. The connection is closed afterwards.
     */
    public ListTableModel ListarListaPrecios(IdProducto Id){
    
    try
        {   
          return con.EjecutaModelView("comercial.lista_precio", new Object[]{Id.getCondicion()});    
        } 
          catch (SQLException ex) {
           
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
   
    }
    
    /**
     * The same listing as ListProductos, but as a raw ResultSet. The finally block calls
     * CerrarConexion as the method returns.
     */
    public ResultSet ListarProductos(IdProducto Id)
    {
    
    try
        {   return con.ListarData("almacen.listado_productos", new Object[]{Id.getCondicion()});
       
        } catch (SQLException ex) {
           
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
    
    }
    
    /**
     * Table-model form of almacen.listado_productos; returns null on SQLException.
     */
    public ListTableModel ListProductos(IdProducto Id)
    {try{
             return con.EjecutaModelView("almacen.listado_productos", new Object[]{Id.getCondicion()});
           } catch (SQLException ex) {
            
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
    }
    
    /**
     * Lists the rows of almacen.serie_producto that match Id.getCondicion(); returns null when the
     * query fails.
     */
    public ListTableModel ListSeriesProductos(IdProducto Id)
    {try{
             return con.EjecutaModelView("almacen.serie_producto", new Object[]{Id.getCondicion()});
           } catch (SQLException ex) {
            
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
    
    }
     
     /**
      * Table-model form of almacen.v_listarpreciosproductos, the same view ObtenerPreciosProductos
      * returns as a ResultSet.
      */
     public ListTableModel ListarPreciosProductos(IdProducto Id){
    
    try
        {   
          return con.EjecutaModelView("almacen.v_listarpreciosproductos", new Object[]{Id.getCondicion()});    
        } 
          catch (SQLException ex) {
           
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
   
    }
     
     /**
      * There is no finally block, so the connection stays open after the ResultSet is returned.
      * closeConnection closes it once the caller is done.
      */
     public ResultSet ObtenerPreciosProductos(IdProducto Id){
    
    try
        {   
          return con.ListarData("almacen.v_listarpreciosproductos", new Object[]{Id.getCondicion()});    
        } 
          catch (SQLException ex) {
           
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
   
    }
     
     
     /**
      * Lists comercial.tipo_precio rows for the filter; returns null after a logged SQLException.
      */
     public ListTableModel ListarTipoPrecios(IdProducto Id)
    {try{
             return con.EjecutaModelView("comercial.tipo_precio", new Object[]{Id.getCondicion()});
           } catch (SQLException ex) {
            
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
}

    /**
     * Stock per warehouse from almacen.v_listar_stock_x_almacen. The null return in the catch and
     * the initial null of tbl give the same result on failure.
     */
    public ListTableModel SeleccionarStock(IdProducto Id) {
    
        ListTableModel tbl=null;
        try {
            tbl=con.EjecutaModelView("almacen.v_listar_stock_x_almacen", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion();       
        }
    
        return tbl;
    }

    /**
     * Per-product stock from almacen.v_listar_stk_producto; returns null if the query throws.
     */
    public ListTableModel listarStock(IdProducto Id) {
     
        ListTableModel tbl=null;
        try {
            tbl=con.EjecutaModelView("almacen.v_listar_stk_producto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion();       
        }
    
        return tbl;
    
    
    } 

    /**
     * Series listing from almacen.v_serie_producto, filtered by Id.getCondicion().
     */
    public ListTableModel ListarSeries(IdProducto Id) {
    
        ListTableModel tbl=null;
        try {
            tbl=con.EjecutaModelView("almacen.v_serie_producto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion();       
        }
    
        return tbl;
    }
    
    /**
     * General series listing from ALMACEN.V_LISTAR_SERIES_GENERAL; returns null on failure.
     */
    public ListTableModel ListarSeriesproductos(IdProducto Id)
    {ListTableModel tbl=null;
        try {
            tbl=con.EjecutaModelView("ALMACEN.V_LISTAR_SERIES_GENERAL", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion();       
        }
    
        return tbl;
    }
 
    /**
     * Series per product from ALMACEN.v_listar_series_productos; the connection is closed on every
     * path.
     */
    public ListTableModel v_listar_series_productos(IdProducto Id)
    {ListTableModel tbl=null;
        try {
            tbl=con.EjecutaModelView("ALMACEN.v_listar_series_productos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion();       
        }
        return tbl;
    }
    
    /**
     * Price-list report rows as a table model; Lista_de_precios_rpt_r reads the same view as a
     * ResultSet.
     */
    public ListTableModel Lista_de_precios_rpt(IdProducto Id)
    {try{
            return con.EjecutaModelView("almacen.v_listar_rpt_lista_precios", new Object[]{Id.getCondicion()});
           } catch (SQLException ex) {
            
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
    
    }
    
    /**
     * ResultSet form of the report view. As with ListarProductos, the finally block closes the
     * connection when the method returns.
     */
    public ResultSet Lista_de_precios_rpt_r(IdProducto Id)
    {try{
            return con.ListarData("almacen.v_listar_rpt_lista_precios", new Object[]{Id.getCondicion()});
           } catch (SQLException ex) {
            
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
    
    }

     
    /**
     * Kardex listing for the products matched by the condition; returns null when the query
     * throws.
     */
    public ListTableModel v_listar_producto_kardex(IdProducto Id) {
    ListTableModel tbl=null;
        try {
            
            tbl=con.EjecutaModelView("ALMACEN.v_listar_producto_kardex", new Object[]{Id.getCondicion()});
           
        } catch (SQLException ex) {
            
            Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
            con.CerrarConexion();       
       }
        return tbl;
        
    }

    /**
     * Series detail rows for the condition; returns null on SQLException.
     */
    public ListTableModel v_listar_series_producto_det(IdProducto Id)
    {
    
        try{
              return con.EjecutaModelView("almacen.v_listar_series_producto_det", new Object[]{Id.getCondicion()});
           } catch (SQLException ex) {        
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
    
    }

    /**
     * Product listing from almacen.v_listar_productos, a different source from the
     * almacen.listado_productos used by ListProductos.
     */
    public ListTableModel v_listar_productos(IdProducto Id) {
     
        try{
           
              return con.EjecutaModelView("almacen.v_listar_productos", new Object[]{Id.getCondicion()});
            
           } catch (SQLException ex) {
            
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
    
    }

    /**
     * Characteristics listing for the condition; returns null on failure.
     */
    public ListTableModel v_listar_caracteristicas(IdProducto Id) {
     
         try{
           
              return con.EjecutaModelView("almacen.v_listar_caracteristicas", new Object[]{Id.getCondicion()});
            
           } catch (SQLException ex) {
            
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
    
    }

    /**
     * Model and color rows for the products that match the condition.
     */
    public ListTableModel V_LISTAR_MODEL_COLOR_PROD(IdProducto Id) {
     
         try{
           
              return con.EjecutaModelView("almacen.V_LISTAR_MODEL_COLOR_PROD", new Object[]{Id.getCondicion()});
            
           } catch (SQLException ex) {
            
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
    
    
    
    }

    /**
     * Warehouse-detail rows for the products that match the condition; returns null on failure.
     */
    public ListTableModel V_DETALMACENPRODUCTO(IdProducto Id) {
      
         try{
           
              return con.EjecutaModelView("almacen.V_DETALMACENPRODUCTO", new Object[]{Id.getCondicion()});
            
           } catch (SQLException ex) {
            
            Logger.getLogger(clsMarca.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
    }
       
    
       /**
        * Unlike the methods above, this reader and the ones after it take an IdSistema, and only
        * its getCondicion() is used.
        */
       public ListTableModel v_producto_stock(IdSistema Id){
       
      
        try{
           
              return con.EjecutaModelView("almacen.v_producto_stock", new Object[]{Id.getCondicion()});
            
           } catch (SQLException ex) {
            
            Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }
    
    
    }
    
      /**
       * Prices view filtered by the IdSistema condition; returns null after a logged SQLException.
       */
      public ListTableModel v_precios(IdSistema Id){
        
        try{
           
              return con.EjecutaModelView("ALMACEN.v_precios", new Object[]{Id.getCondicion()});
            
           } catch (SQLException ex) {
            
            Logger.getLogger(clsProducto.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }finally{
             con.CerrarConexion();
        }    
    }
      
       /**
        * Product search view; the filter text comes entirely from Id.getCondicion().
        */
       public ListTableModel v__producto__search(IdSistema Id){
         try{
           
              return con.EjecutaModelView("almacen.v__producto__search", new Object[]{Id.getCondicion()});
            
           } catch (SQLException ex) { 
           Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
            return null;
           
        }finally{
             con.CerrarConexion();
        }
    }
 
       
       /**
        * Detailed stock view, with the same null-on-failure and close-in-finally handling as the
        * other readers.
        */
       public ListTableModel v_producto_stock_detallado(IdSistema Id){
         try{
           
              return con.EjecutaModelView("almacen.v_producto_stock_detallado", new Object[]{Id.getCondicion()});
            
           } catch (SQLException ex) { 
           Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
            return null;
           
        }finally{
             con.CerrarConexion();
        }
    }      
    /**
     * Closes the shared connection on demand. It is needed after GencodEquivalente and
     * ObtenerPreciosProductos, the two methods that leave the connection open.
     */
    public void closeConnection()
    {
    
    con.CerrarConexion();
    
    }
}

/*
 * Registers a purchase-style stock entry by running a chain of PostgreSQL stored procedures over
 * one DataSet connection, and commits only when every stage succeeds. RegistrarIngresos sends the
 * header taken from IdCompras. Then, in order, it sends one call per detail row, one per series
 * row, a stock update for each flagged detail row, and one voucher correlative update. Each call's
 * string result goes into the shared Msg field, and that result decides whether the next stage
 * runs. Any result other than "0" rolls back, closes the connection and shows a Swing dialog. A
 * full success commits and marks the IdCompras with OpRet 1.
 */
package milabex.layerdata.almacen;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layerdata.database.DataTable;
import milabex.layeridentidad.compras.IdCompras;
import milabex.layeridentidad.compras.IdCuentasporPagar;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;

/**
 * Each instance owns its own DataSet. All the database work for one registration goes through con,
 * so commit and rollback act on whatever the preceding procedure calls did on it.
 */
public class clsOtrosIngresos {
    /**
     * Holds the text returned by the most recent procedure call, or the SQLException message. It
     * is public and is also the value RegistrarIngresos returns, so callers can read the last
     * result either way.
     */
    public String Msg=null;
    /**
     * Connection used for every procedure call, commit and rollback in RegistrarIngresos.
     */
    DataSet con;
    /**
     * Set up with the same credentials as con in the constructor, but nothing shown here opens it
     * or runs anything on it.
     */
    DataTable  cn;
    /**
     * Used to strip display formatting from detail cells before Double.parseDouble.
     */
    Gutil format=new Gutil();

    /**
     * Builds both database helpers from the static Conexion settings. Conectarse is called only in
     * this constructor, while RegistrarIngresos closes con in its finally block.
     */
    public clsOtrosIngresos() {
        con=new DataSet();
        con.setDatos(Conexion.USUARIO,Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
        cn=new DataTable();
        cn.setDatos(Conexion.USUARIO,Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
    }
    /**
     * Runs the stages strictly in sequence: header, detail rows, series rows, stock, then
     * correlative. Each stage is reached only if the flags left by the earlier ones are still
     * true. The result is the last Msg: "0" after a committed registration, otherwise the failing
     * procedure's code or the SQLException text. The dialogs are shown with a null parent, so the
     * method expects to run where Swing dialogs can appear.
     */
    public String  RegistrarIngresos(IdCompras Id,IdCuentasporPagar iCtsp){
        // res tracks overall success and res_det tracks the line-level stages. Every failure
        // branch clears res, which is the flag that gates the commit.
        boolean res= false,
                res_det=false;       
        try {           
            // The values are sent positionally as an Object[], so their order is the contract with
            // compras.sp_reguistrarCompra. The literal "1" sits between isCredito and getIdDivisa,
            // and inserting or moving an entry shifts every parameter after it.
            Msg=con.EjecutaProcedurePostgre("compras.sp_reguistrarCompra", 
                                                                        new Object[]{
                                                                                Id.getOp(),
                                                                                Id.getIdcompra(),
                                                                                Id.getIdusuario(),
                                                                                Id.getSerie(),
                                                                                Id.getNrocomprobante(),
                                                                                Id.getValor_bruto(),
                                                                                Id.getIgv(),
                                                                                Id.getTotal(),
                                                                                Id.getEstado(),
                                                                                Id.getIdTienda(),
                                                                                Id.getAnio(),
                                                                                Id.getNro_compra(),
                                                                                Id.getFec_ing_almacen(),
                                                                                Id.getTotal_compra(),
                                                                                Id.getFec_ing_sistema(),
                                                                                Id.getFec_documento(),
                                                                                Id.getIdproveedor(),
                                                                                Id.getIddistrito(),
                                                                                Id.getIddirproveedor(),
                                                                                Id.getIdordencompra(),
                                                                                Id.getIdformapago(),
                                                                                Id.getTipo_comprobante(),
                                                                                Id.getIdcomprobante_referencia(),
                                                                                Id.getSerie_ref(),
                                                                                Id.getNro_comrpobante_ref(),
                                                                                Id.getActualiza_costo(),
                                                                                Id.getDias_credito(),
                                                                                Id.getStd_reintegroTrib(),
                                                                                Id.getMonto_dscto(),
                                                                                Id.getPorcent_dscto(),
                                                                                Id.getValor_venta(),
                                                                                Id.getValreintegro(),
                                                                                Id.getExonerado(),
                                                                                Id.getVal_igv(),
                                                                                Id.getPresepcion(),
                                                                                Id.getSoles(),                                                                                
                                                                                Id.getEquivalente(),
                                                                                Id.getIdmeses(),
                                                                                Id.isTransito(),
                                                                                Id.isCredito(),
                                                                                "1",
                                                                                Id.getIdDivisa()
                                                                                                                    
                                                                                                                });
            // Only a header result of exactly "0" continues to the detail stage. Every other
            // result is handled by the else branch further down, which rolls back without sending
            // any detail.
            if(Msg.equals("0")){
                // A detail table with no rows is refused even though the header call already
                // returned "0". The else branch rolls that back instead of committing a header
                // with no lines.
                if (Id.getDetalle().getRowCount()>0) {
                    // Sends one call per detail row. The first row whose result is not "0" ends
                    // the loop through break, so later rows are never sent.
                    for (int i = 0; i < Id.getDetalle().getRowCount(); i++) {

                          // Row i is mapped by column index. Columns 6 to 10 are numeric text
                          // cleaned by QuitarFormatNumer and then parsed as doubles, with columns
                          // 8 and 7 each sent twice. Columns 2, 15 and 11 are parsed as integers.
                          // Columns 1, 13 and 14 are passed as their raw cell objects, and column
                          // 18 is sent as text. A cell that fails to parse throws
                          // NumberFormatException, which the SQLException catch below does not
                          // handle.
                          Msg=con.EjecutaProcedurePostgre("compras.sp_registra_detalle_compra_update", new Object[]{
                                                                        2,
                                                                         Double.parseDouble(format.QuitarFormatNumer(Id.getDetalle().getValueAt(i,6).toString())),
                                                                         Double.parseDouble(format.QuitarFormatNumer(Id.getDetalle().getValueAt(i,7).toString())),
                                                                         0.00,
                                                                         "1",
                                                                         Id.getIdcompra(),
                                                                         Id.getDetalle().getValueAt(i,1),
                                                                         Id.getDetalle().getValueAt(i,13),
                                                                         Integer.parseInt(Id.getDetalle().getValueAt(i,2).toString()),
                                                                         Id.getDetalle().getValueAt(i, 14),
                                                                         Integer.valueOf(Id.getDetalle().getValueAt(i,15).toString()),
                                                                         0.00,
                                                                         Double.parseDouble(format.QuitarFormatNumer(Id.getDetalle().getValueAt(i,9).toString())),
                                                                         Double.parseDouble(format.QuitarFormatNumer(Id.getDetalle().getValueAt(i,8).toString())),
                                                                         0.00,
                                                                         Double.parseDouble(format.QuitarFormatNumer(Id.getDetalle().getValueAt(i,8).toString())),
                                                                         Double.parseDouble(format.QuitarFormatNumer(Id.getDetalle().getValueAt(i,7).toString())),
                                                                         0.00,
                                                                         Double.parseDouble(format.QuitarFormatNumer(Id.getDetalle().getValueAt(i,10).toString())),
                                                                         0.00,
                                                                         Id.getDate_act(),
                                                                         Id.getFec_ing_sistema(),
                                                                         Id.getIdmeses(),
                                                                         Id.getAnio(),
                                                                         Integer.valueOf(Id.getDetalle().getValueAt(i,11).toString()),
                                                                         Id.getDetalle().getValueAt(i, 18).toString()
                                                                         
                                                                     });
                            
                        // Success sets both flags for this row. Because a failure always breaks
                        // out of the loop, flags still true after the loop mean every detail row
                        // returned "0". For example, with three rows all returning "0", res and
                        // res_det end true.
                        if (Msg.equalsIgnoreCase("0")) {
                            res=true;
                            res_det=true;
                        }
                        else {
                            // A "-1" result and any other non-"0" result take the same steps and
                            // differ only in the dialog text. In both cases the transaction is
                            // rolled back and the connection closed before break.
                            if (Msg.equals("-1")) {
                                res=false;
                                res_det=false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "Incositencia inesperada al registrar el detalle de compra\nVerefique que los datos esten ingresados correctamente\nno se realizo ningin proceso", "Alerta", JOptionPane.ERROR_MESSAGE);

                                break;
                            }
                            else {
                                res=false;
                                res_det=false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "Inconsistencia al Registar el Detalle", "Alerta", JOptionPane.ERROR_MESSAGE);
                                break;
                           }
                        }
                    }
                    // The series stage runs only after all detail rows succeeded. If the series
                    // table has no rows, the while loop does nothing and both flags stay true.
                    if (res_det==true) {
                        int y=0;
                        // y advances only on a "0" result, and every failure branch breaks. So the
                        // loop either walks all series rows once or stops at the first failing
                        // one.
                        while (y<Id.getSeries().getRowCount()) {
                            
                            // Each series row goes to compras.sp_regseriesProd. Column 36 is sent
                            // second, ahead of columns 4 to 7 and 0. Column 10 is parsed as an
                            // integer, then columns 11 to 35, 37 and 38 go as strings, column 39
                            // as an integer and column 40 as a string. A null cell in any column
                            // that is converted with toString throws before the call.
                            Msg=con.EjecutaProcedurePostgre(                                    
                                    "compras.sp_regseriesProd", 
                                    new Object[]
                                        {
                                            Id.getOp(),
                                            Id.getSeries().getValueAt(y, 36),
                                            Id.getIdcompra(), 
                                            Id.getIdmeses(), 
                                            Id.getAnio(),
                                            Id.getSeries().getValueAt(y, 4), 
                                            Id.getSeries().getValueAt(y, 5), 
                                            Id.getSeries().getValueAt(y, 6),
                                            Id.getSeries().getValueAt(y, 7),
                                            Id.getFec_documento(), 
                                            Id.getSeries().getValueAt(y,0), 
                                            Integer.parseInt(Id.getSeries().getValueAt(y,10).toString()),
                                            Id.getSeries().getValueAt(y, 11).toString(),
                                            Id.getSeries().getValueAt(y, 12).toString(),
                                            Id.getSeries().getValueAt(y, 13).toString(),
                                            Id.getSeries().getValueAt(y, 14).toString(),
                                            Id.getSeries().getValueAt(y, 15).toString(),
                                            Id.getSeries().getValueAt(y, 16).toString(),
                                            Id.getSeries().getValueAt(y, 17).toString(),
                                            Id.getSeries().getValueAt(y, 18).toString(),
                                            Id.getSeries().getValueAt(y, 19).toString(),
                                            Id.getSeries().getValueAt(y, 20).toString(),
                                            Id.getSeries().getValueAt(y, 21).toString(),
                                            Id.getSeries().getValueAt(y, 22).toString(),
                                            Id.getSeries().getValueAt(y, 23).toString(),
                                            Id.getSeries().getValueAt(y, 24).toString(),
                                            Id.getSeries().getValueAt(y, 25).toString(),
                                            Id.getSeries().getValueAt(y, 26).toString(),
                                            Id.getSeries().getValueAt(y, 27).toString(),
                                            Id.getSeries().getValueAt(y, 28).toString(),
                                            Id.getSeries().getValueAt(y, 29).toString(),
                                            Id.getSeries().getValueAt(y, 30).toString(),
                                            Id.getSeries().getValueAt(y, 31).toString(),
                                            Id.getSeries().getValueAt(y, 32).toString(),
                                            Id.getSeries().getValueAt(y, 33).toString(),
                                            Id.getSeries().getValueAt(y, 34).toString(),
                                            Id.getSeries().getValueAt(y, 35).toString(),
                                            Id.getSeries().getValueAt(y, 37).toString(),
                                            Id.getSeries().getValueAt(y, 38).toString(),
                                            Integer.parseInt(Id.getSeries().getValueAt(y, 39).toString()),
                                            Id.getSeries().getValueAt(y, 40).toString()
                                        });
                            // The flags are refreshed on each successful row, so after the loop
                            // they still reflect that every series row was accepted.
                            if (Msg.equalsIgnoreCase("0")) {
                                res=true;
                                res_det=true;
                                y++;
                            }
                            else {
                                    // Takes the result text after its first character and shows it
                                    // as the series in the duplicate message. Only the first
                                    // branch below uses it.
                                    String  serie=Msg.substring(1, Msg.length());
                                    // The prefix test runs before the exact "-10" test. Any result
                                    // beginning with "-2" is therefore reported as an already
                                    // entered series. "-10" does not begin with "-2", so it
                                    // reaches the next check.
                                    if (Msg.startsWith("-2")) 
                                        {
                                            JOptionPane.showMessageDialog(null, "La Serie "+serie+" ya ha sido ingresada","Información", JOptionPane.INFORMATION_MESSAGE);
                                            res=false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            res_det=false;
                                            break;
                                        }
                                    else 
                                        if (Msg.equals("-10")) {
                                            res=false;
                                            res_det=false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            JOptionPane.showMessageDialog(null, "Se ha encontrado una inconsistencia\nal momento de registrar la series ingresadas\nVerefique que este correctamente ingresados\nNo se realizo ningun proceso .", "Alerta", JOptionPane.WARNING_MESSAGE);                                        
                                            break;
                                        }
                                    else
                                        {
                                            // Only res is cleared here, while res_det may stay
                                            // true. That is enough, because every later stage and
                                            // the commit require res to be true.
                                            res=false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            JOptionPane.showMessageDialog(null, " inconsistencia Inesperada\nal momento de registrar la series ingresadas\nVerefique que este correctamente ingresados\nNo se realizo ningun proceso .", "Alerta", JOptionPane.WARNING_MESSAGE);                                        
                                            break;
                                        }                                                
                                }
                        }  
                    }
                    // Stock updates run only when the header, all detail rows and all series rows
                    // succeeded.
                    if (res==true && res_det==true) {
                        for (int i = 0; i < Id.getDetalle().getRowCount(); i++) {
                            // Only detail rows whose column 17 reads "1" update stock. If no row
                            // is flagged, the flags keep their earlier true values and the flow
                            // goes on to the correlative stage.
                            if (Id.getDetalle().getValueAt(i, 17).toString().equals("1")) {
                                 // Sends the literal 2 first, then column 2 as an integer and
                                 // columns 1 and 13 as raw cell objects. Columns 6 and 16 are
                                 // passed to Double.parseDouble directly, with no
                                 // QuitarFormatNumer step. The store id and the transit flag come
                                 // from the header object.
                                 Msg=con.EjecutaProcedurePostgre("almacen.sp_actualizar_stock_almacen_compras",  new Object[]{2,
                                                                     Integer.parseInt(Id.getDetalle().getValueAt(i, 2).toString()),
                                                                     Id.getDetalle().getValueAt(i, 1),
                                                                     Id.getDetalle().getValueAt(i,13),
                                                                     Double.parseDouble(Id.getDetalle().getValueAt(i, 6).toString()),
                                                                     Id.getIdTienda(),
                                                                     Id.isTransito(),
                                                                     Double.parseDouble(Id.getDetalle().getValueAt(i,16).toString())                                 
                                                                 });
                                // The first flagged row whose result is not "0" shows that code in
                                // the dialog, rolls back and stops the loop.
                                if (!Msg.equalsIgnoreCase("0")) 
                                    {
                                        JOptionPane.showMessageDialog(null, "A ocurrido un error durante\n la actualizacion de stocks \n\n Codigo de error: "+Msg, "Advertencia", JOptionPane.WARNING_MESSAGE);                                            
                                        res=false;
                                        res_det=false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        break;
                                    }
                                else
                                    {  
                                        res=true;
                                        res_det=true;
                                    }
                            }                        
                        }
                    }
                    // The correlative update runs once per registration, and only after every
                    // earlier stage succeeded. It sends the literal 1, the transaction id, the
                    // voucher type, the series, the store and an empty string as its last
                    // argument.
                    if (res==true && res_det==true) {
                        Msg=con.EjecutaProcedurePostgre(                                                                 
                                "archivo.sp_actualiza_correlativo_comprobantes", 
                                new Object[]{
                                                
                                                1, 
                                                Id.getIdtransaccion(),
                                                Id.getTipo_comprobante(),
                                                Id.getSerie(),
                                                Id.getIdTienda(),
                                                ""
                                            });
                        // Only res changes in this check. A "0" here is the last step that lets
                        // the commit happen.
                        if (Msg.equals("0")) 
                            {
                                res=true;
                            }
                        else 
                            {
                                res=false;
                                con.rollback();
                                con.CerrarConexion();
                                JOptionPane.showMessageDialog(null, "Ocurrio un error al momento de actualizar correlativos", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            }
                    }
                    
                }else{
                    // This branch is reached after the header call returned "0" but the detail
                    // table was empty. Rolling back here keeps that header from being committed.
                    res=false;
                    con.rollback();
                    con.CerrarConexion();
                    JOptionPane.showMessageDialog(null, "Para registrar una compra debe cargar al menos un detalle\ny asegurarse de que el importe de los productos no sean \'0\'.", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }                
            }
            else{
                // The header result codes are checked in order: "10", then "-403", then any other
                // non-"0" value. Each path clears res, rolls back, closes the connection and shows
                // the code in its dialog.
                if (Msg.equalsIgnoreCase("10")) {
                    res=false;
                    JOptionPane.showMessageDialog(null, "El nro de Documento ya esta Ingresado\nVerefique que este correctamente  \n\n CODIGO DE ERROR :"+Msg,"Alerta", JOptionPane.INFORMATION_MESSAGE);
                    con.rollback();
                    con.CerrarConexion();      
                }
                else
                    {
                        if (Msg.equals("-403")) {
                            res=false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null,"EL NRO DE COMPRA NO EXISTE\nNO SE HA REALIZADO NINGUNA ACTUALIZACION \n\n CODIGO DE ERROR :"+Msg,"Alerta", JOptionPane.INFORMATION_MESSAGE);
                        }
                        else
                        {    
                            res=false;
                            con.rollback();
                            con.CerrarConexion();
                            JOptionPane.showMessageDialog(null, "Inconsitencia de duplicidad de Registros\nGenere un nuevo correlativo Para el Documento de Ingreso"+Msg,"Información", JOptionPane.INFORMATION_MESSAGE);                    
                        }    
                    }        
                }
            // res is true here only on the path where the header, every detail row, every series
            // row, every flagged stock update and the correlative update all returned "0". Every
            // other path has already rolled back.
            if (res==true ) {
                con.commit();
                // OpRet 1 on the passed IdCompras lets the caller see that the registration was
                // committed, alongside the returned "0".
                Id.setOpRet(1);
            }
            
        }catch (SQLException ex) {
            // Only SQLException is caught, and it is rolled back and closed here. Unchecked
            // exceptions such as NumberFormatException from the cell parsing leave the method
            // uncaught, with only the finally block's close applied.
            con.rollback();
            con.CerrarConexion();
            // The exception text replaces any procedure result, so the caller receives it as the
            // return value.
            Msg=ex.getMessage();
            Logger.getLogger(clsOtrosIngresos.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            // Runs on every exit, including after a commit or after a branch that has already
            // closed the connection.
            con.CerrarConexion();
        }
        // Msg holds "0" after a committed registration. Otherwise it holds the result of whichever
        // call stopped the chain, or the exception message.
        return Msg;
}
}

/*
 * Carries one purchase order between layers as a mutable bean. Header values such as supplier,
 * currency, payment form, dates and totals are Strings, detail rows travel as two Swing table
 * models, and condicion arrives as an Object array. No field is checked or derived from another,
 * so the caller filling the bean must compute the totals and keep them consistent. Strings and
 * references start null, and the ints op and opRet start at 0.
 */
package milabex.layeridentidad.compras;

/** The values that clsOrdenCompras send and read. */
public class IdOrdenCompras {
    private String atencion;
    private String cod_usuario;
    /**
     * The array itself is stored and returned, not copied, so changing its elements after
     * setCondicion changes what getCondicion returns. Its length and element types are whatever
     * the caller put in.
     */
    private Object[] condicion;
    /**
     * det_OrdenCompra and det_compra are separate references; setting one leaves the other
     * untouched, and each keeps the caller's model so later row edits show through its getter.
     */
    private javax.swing.table.DefaultTableModel det_OrdenCompra;
    private javax.swing.table.DefaultTableModel det_compra;
    private String estado;
    /**
     * fec_llegada, fecha_Emision and fecha_entrega are free text; no format is enforced and no
     * ordering between the three dates is checked here.
     */
    private String fec_llegada;
    private String fecha_Emision;
    private String fecha_entrega;
    private String glosa;
    private String idTienda;
    private String iddirproveedor;
    private String iddistrito;
    private String iddivisa;
    private String idformapago;
    private String idordencompra;
    private String idproveedor;
    private String idtiempoentrega;
    private String idvendedor;
    /**
     * A String like the other fields, so any numeric use needs parsing by the caller, and a null
     * or empty value is passed on as is.
     */
    private String item_orden_compras;
    private String monto;
    private int op;
    /**
     * Stored exactly as given; nothing here recomputes it from valor_subtotal or valor_compra, and
     * changing one total never updates valor_neto, monto or any other total.
     */
    private String val_igv;
    private String valor_compra;
    private String valor_descuento;
    private String valor_neto;
    private String valor_subtotal;
    /**
     * An ordinary int, independent of op, that reads 0 until setOpRet runs.
     */
    private int opRet;

    public String getAtencion() {
        return atencion;
    }

    public void setAtencion(String atencion) {
        this.atencion = atencion;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public Object[] getCondicion() {
        return condicion;
    }

    public void setCondicion(Object[] condicion) {
        this.condicion = condicion;
    }

    public javax.swing.table.DefaultTableModel getDet_OrdenCompra() {
        return det_OrdenCompra;
    }

    public void setDet_OrdenCompra(javax.swing.table.DefaultTableModel det_OrdenCompra) {
        this.det_OrdenCompra = det_OrdenCompra;
    }

    public javax.swing.table.DefaultTableModel getDet_compra() {
        return det_compra;
    }

    public void setDet_compra(javax.swing.table.DefaultTableModel det_compra) {
        this.det_compra = det_compra;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFec_llegada() {
        return fec_llegada;
    }

    public void setFec_llegada(String fec_llegada) {
        this.fec_llegada = fec_llegada;
    }

    public String getFecha_Emision() {
        return fecha_Emision;
    }

    public void setFecha_Emision(String fecha_Emision) {
        this.fecha_Emision = fecha_Emision;
    }

    public String getFecha_entrega() {
        return fecha_entrega;
    }

    public void setFecha_entrega(String fecha_entrega) {
        this.fecha_entrega = fecha_entrega;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIddirproveedor() {
        return iddirproveedor;
    }

    public void setIddirproveedor(String iddirproveedor) {
        this.iddirproveedor = iddirproveedor;
    }

    public String getIddistrito() {
        return iddistrito;
    }

    public void setIddistrito(String iddistrito) {
        this.iddistrito = iddistrito;
    }

    public String getIddivisa() {
        return iddivisa;
    }

    public void setIddivisa(String iddivisa) {
        this.iddivisa = iddivisa;
    }

    public String getIdformapago() {
        return idformapago;
    }

    public void setIdformapago(String idformapago) {
        this.idformapago = idformapago;
    }

    public String getIdordencompra() {
        return idordencompra;
    }

    public void setIdordencompra(String idordencompra) {
        this.idordencompra = idordencompra;
    }

    public String getIdproveedor() {
        return idproveedor;
    }

    public void setIdproveedor(String idproveedor) {
        this.idproveedor = idproveedor;
    }

    public String getIdtiempoentrega() {
        return idtiempoentrega;
    }

    public void setIdtiempoentrega(String idtiempoentrega) {
        this.idtiempoentrega = idtiempoentrega;
    }

    public String getIdvendedor() {
        return idvendedor;
    }

    public void setIdvendedor(String idvendedor) {
        this.idvendedor = idvendedor;
    }

    public String getItem_orden_compras() {
        return item_orden_compras;
    }

    public void setItem_orden_compras(String item_orden_compras) {
        this.item_orden_compras = item_orden_compras;
    }

    public String getMonto() {
        return monto;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getVal_igv() {
        return val_igv;
    }

    public void setVal_igv(String val_igv) {
        this.val_igv = val_igv;
    }

    public String getValor_compra() {
        return valor_compra;
    }

    public void setValor_compra(String valor_compra) {
        this.valor_compra = valor_compra;
    }

    public String getValor_descuento() {
        return valor_descuento;
    }

    public void setValor_descuento(String valor_descuento) {
        this.valor_descuento = valor_descuento;
    }

    public String getValor_neto() {
        return valor_neto;
    }

    public void setValor_neto(String valor_neto) {
        this.valor_neto = valor_neto;
    }

    public String getValor_subtotal() {
        return valor_subtotal;
    }

    public void setValor_subtotal(String valor_subtotal) {
        this.valor_subtotal = valor_subtotal;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

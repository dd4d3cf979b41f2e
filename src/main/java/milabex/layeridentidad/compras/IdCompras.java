/*
 * Carries the header values of a purchase-side document together with the Swing table models and
 * the list that hold its lines, in one object. Nearly every business value, including amounts,
 * rates, year and month, is kept as a String and stored exactly as the setter receives it, with no
 * parsing, rounding or checks. There are no derived values and no methods besides the paired
 * accessors, so each getter returns the last value written to its field. Object fields start as
 * null, int fields at 0 and boolean fields at false.
 */
package milabex.layeridentidad.compras;

/** The values that clsCompras, clsCreditos, clsGastos, clsOtrosIngresos send and read. */
public class IdCompras {
    /**
     * A String flag separate from the boolean actualizaCostos further down; setting one never
     * updates the other, so code reading one will not see a change made to the other.
     */
    private String actualiza_costo;
    /**
     * The year is held as text, unlike the int anio in IdCompra, so a caller converting between
     * the two must parse it.
     */
    private String anio;
    private String codigo_detalle;
    private String condicion;
    /**
     * Each DefaultTableModel field stores the caller's own model object, and its getter returns
     * that same instance, so rows added or removed through it are visible to every holder.
     */
    private javax.swing.table.DefaultTableModel creditos;
    private String cuenta_destino;
    private String cuenta_origen;
    /**
     * A raw ArrayList: it accepts elements of any type, and reading them needs a cast that is
     * checked only at run time.
     */
    private java.util.ArrayList data;
    private String date_act;
    /**
     * det_compra, detalle and modelDetalle are three distinct models; nothing here links them or
     * copies rows between them.
     */
    private javax.swing.table.DefaultTableModel det_compra;
    private javax.swing.table.DefaultTableModel detalle;
    /**
     * The day count is kept as text, and an empty or non-numeric string is accepted as is.
     */
    private String dias_credito;
    private String equivalente;
    private String estado;
    private String exonerado;
    /**
     * The three dates are Strings with no enforced format, so this class alone cannot guarantee
     * their validity or their order.
     */
    private String fec_documento;
    private String fec_ing_almacen;
    private String fec_ing_sistema;
    private String glosa;
    private String idConcepto;
    private String idDivisa;
    private String idGenerico;
    private String idMovretorno;
    /**
     * Shares its name with a field of IdConfigSeries, but the two objects share no state.
     */
    private String idTienda;
    private String idTipoOperacion;
    /**
     * id_movimiento and idMovretorno are independent Strings; either one may be null while the
     * other is set.
     */
    private String id_movimiento;
    private String idbackorder;
    private String idcompra;
    private String idcomprobante_referencia;
    private String iddirproveedor;
    private String iddistrito;
    private String idformapago;
    /**
     * idmes and idmeses are separate fields with separate accessors.
     */
    private String idmes;
    private String idmeses;
    /**
     * idordencompra and idbackorder are separate references, and each may be null independently of
     * the other.
     */
    private String idordencompra;
    private String idproveedor;
    private String idtransaccion;
    private String idusuario;
    /**
     * igv and val_igv are two distinct Strings; neither is computed from the other or from
     * valor_venta.
     */
    private String igv;
    private javax.swing.table.DefaultTableModel modelDetalle;
    private javax.swing.table.DefaultTableModel model_precios;
    /**
     * monto_dscto and porcent_dscto are independent; this class derives neither from the other.
     * For example, setting porcent_dscto to "10" and valor_bruto to "200" leaves monto_dscto at
     * its previous value, which is null if it was never set.
     */
    private String monto_dscto;
    private String nro_compra;
    private String nro_comrpobante_ref;
    private String nrocomprobante;
    /**
     * Four separate int codes, plus opRet further down; each defaults to 0, so an unset code looks
     * the same as an explicit 0.
     */
    private int op;
    private int op1;
    private int op3;
    private int op5;
    private String porcent_dscto;
    private String presepcion;
    private String serie;
    private String serie_ref;
    /**
     * Holds a table model, unlike serie and serie_ref just above, which are plain Strings.
     */
    private javax.swing.table.DefaultTableModel series;
    private String soles;
    /**
     * std_reintegroTrib and valreintegro are separate Strings, and neither is set from the other.
     */
    private String std_reintegroTrib;
    private String tipo_comprobante;
    /**
     * total and total_compra are distinct fields; no code here keeps them equal.
     */
    private String total;
    private String total_compra;
    private String val_igv;
    private String valor_bruto;
    private String valor_venta;
    private String valreintegro;
    /**
     * The three booleans start false. credito is separate from dias_credito and from the creditos
     * table, so setting it does not fill or clear either of them.
     */
    private boolean actualizaCostos;
    private boolean credito;
    private boolean transito;
    /**
     * Separate from op and the numbered op fields; it is 0 until setOpRet is called.
     */
    private int opRet;

    public String getActualiza_costo() {
        return actualiza_costo;
    }

    public void setActualiza_costo(String actualiza_costo) {
        this.actualiza_costo = actualiza_costo;
    }

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public String getCodigo_detalle() {
        return codigo_detalle;
    }

    public void setCodigo_detalle(String codigo_detalle) {
        this.codigo_detalle = codigo_detalle;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public javax.swing.table.DefaultTableModel getCreditos() {
        return creditos;
    }

    public void setCreditos(javax.swing.table.DefaultTableModel creditos) {
        this.creditos = creditos;
    }

    public String getCuenta_destino() {
        return cuenta_destino;
    }

    public void setCuenta_destino(String cuenta_destino) {
        this.cuenta_destino = cuenta_destino;
    }

    public String getCuenta_origen() {
        return cuenta_origen;
    }

    public void setCuenta_origen(String cuenta_origen) {
        this.cuenta_origen = cuenta_origen;
    }

    public java.util.ArrayList getData() {
        return data;
    }

    public void setData(java.util.ArrayList data) {
        this.data = data;
    }

    public String getDate_act() {
        return date_act;
    }

    public void setDate_act(String date_act) {
        this.date_act = date_act;
    }

    public javax.swing.table.DefaultTableModel getDet_compra() {
        return det_compra;
    }

    public void setDet_compra(javax.swing.table.DefaultTableModel det_compra) {
        this.det_compra = det_compra;
    }

    public javax.swing.table.DefaultTableModel getDetalle() {
        return detalle;
    }

    public void setDetalle(javax.swing.table.DefaultTableModel detalle) {
        this.detalle = detalle;
    }

    public String getDias_credito() {
        return dias_credito;
    }

    public void setDias_credito(String dias_credito) {
        this.dias_credito = dias_credito;
    }

    public String getEquivalente() {
        return equivalente;
    }

    public void setEquivalente(String equivalente) {
        this.equivalente = equivalente;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getExonerado() {
        return exonerado;
    }

    public void setExonerado(String exonerado) {
        this.exonerado = exonerado;
    }

    public String getFec_documento() {
        return fec_documento;
    }

    public void setFec_documento(String fec_documento) {
        this.fec_documento = fec_documento;
    }

    public String getFec_ing_almacen() {
        return fec_ing_almacen;
    }

    public void setFec_ing_almacen(String fec_ing_almacen) {
        this.fec_ing_almacen = fec_ing_almacen;
    }

    public String getFec_ing_sistema() {
        return fec_ing_sistema;
    }

    public void setFec_ing_sistema(String fec_ing_sistema) {
        this.fec_ing_sistema = fec_ing_sistema;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public String getIdConcepto() {
        return idConcepto;
    }

    public void setIdConcepto(String idConcepto) {
        this.idConcepto = idConcepto;
    }

    public String getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(String idDivisa) {
        this.idDivisa = idDivisa;
    }

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getIdMovretorno() {
        return idMovretorno;
    }

    public void setIdMovretorno(String idMovretorno) {
        this.idMovretorno = idMovretorno;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIdTipoOperacion() {
        return idTipoOperacion;
    }

    public void setIdTipoOperacion(String idTipoOperacion) {
        this.idTipoOperacion = idTipoOperacion;
    }

    public String getId_movimiento() {
        return id_movimiento;
    }

    public void setId_movimiento(String id_movimiento) {
        this.id_movimiento = id_movimiento;
    }

    public String getIdbackorder() {
        return idbackorder;
    }

    public void setIdbackorder(String idbackorder) {
        this.idbackorder = idbackorder;
    }

    public String getIdcompra() {
        return idcompra;
    }

    public void setIdcompra(String idcompra) {
        this.idcompra = idcompra;
    }

    public String getIdcomprobante_referencia() {
        return idcomprobante_referencia;
    }

    public void setIdcomprobante_referencia(String idcomprobante_referencia) {
        this.idcomprobante_referencia = idcomprobante_referencia;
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

    public String getIdformapago() {
        return idformapago;
    }

    public void setIdformapago(String idformapago) {
        this.idformapago = idformapago;
    }

    public String getIdmes() {
        return idmes;
    }

    public void setIdmes(String idmes) {
        this.idmes = idmes;
    }

    public String getIdmeses() {
        return idmeses;
    }

    public void setIdmeses(String idmeses) {
        this.idmeses = idmeses;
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

    public String getIdtransaccion() {
        return idtransaccion;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getIgv() {
        return igv;
    }

    public void setIgv(String igv) {
        this.igv = igv;
    }

    public javax.swing.table.DefaultTableModel getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(javax.swing.table.DefaultTableModel modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public javax.swing.table.DefaultTableModel getModel_precios() {
        return model_precios;
    }

    public void setModel_precios(javax.swing.table.DefaultTableModel model_precios) {
        this.model_precios = model_precios;
    }

    public String getMonto_dscto() {
        return monto_dscto;
    }

    public void setMonto_dscto(String monto_dscto) {
        this.monto_dscto = monto_dscto;
    }

    public String getNro_compra() {
        return nro_compra;
    }

    public void setNro_compra(String nro_compra) {
        this.nro_compra = nro_compra;
    }

    public String getNro_comrpobante_ref() {
        return nro_comrpobante_ref;
    }

    public void setNro_comrpobante_ref(String nro_comrpobante_ref) {
        this.nro_comrpobante_ref = nro_comrpobante_ref;
    }

    public String getNrocomprobante() {
        return nrocomprobante;
    }

    public void setNrocomprobante(String nrocomprobante) {
        this.nrocomprobante = nrocomprobante;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    public int getOp3() {
        return op3;
    }

    public void setOp3(int op3) {
        this.op3 = op3;
    }

    public int getOp5() {
        return op5;
    }

    public void setOp5(int op5) {
        this.op5 = op5;
    }

    public String getPorcent_dscto() {
        return porcent_dscto;
    }

    public void setPorcent_dscto(String porcent_dscto) {
        this.porcent_dscto = porcent_dscto;
    }

    public String getPresepcion() {
        return presepcion;
    }

    public void setPresepcion(String presepcion) {
        this.presepcion = presepcion;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getSerie_ref() {
        return serie_ref;
    }

    public void setSerie_ref(String serie_ref) {
        this.serie_ref = serie_ref;
    }

    public javax.swing.table.DefaultTableModel getSeries() {
        return series;
    }

    /**
     * Replaces only the reference; the model object held before is neither cleared nor altered.
     */
    public void setSeries(javax.swing.table.DefaultTableModel series) {
        this.series = series;
    }

    public String getSoles() {
        return soles;
    }

    public void setSoles(String soles) {
        this.soles = soles;
    }

    public String getStd_reintegroTrib() {
        return std_reintegroTrib;
    }

    public void setStd_reintegroTrib(String std_reintegroTrib) {
        this.std_reintegroTrib = std_reintegroTrib;
    }

    public String getTipo_comprobante() {
        return tipo_comprobante;
    }

    public void setTipo_comprobante(String tipo_comprobante) {
        this.tipo_comprobante = tipo_comprobante;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal_compra() {
        return total_compra;
    }

    public void setTotal_compra(String total_compra) {
        this.total_compra = total_compra;
    }

    public String getVal_igv() {
        return val_igv;
    }

    public void setVal_igv(String val_igv) {
        this.val_igv = val_igv;
    }

    public String getValor_bruto() {
        return valor_bruto;
    }

    public void setValor_bruto(String valor_bruto) {
        this.valor_bruto = valor_bruto;
    }

    public String getValor_venta() {
        return valor_venta;
    }

    public void setValor_venta(String valor_venta) {
        this.valor_venta = valor_venta;
    }

    public String getValreintegro() {
        return valreintegro;
    }

    public void setValreintegro(String valreintegro) {
        this.valreintegro = valreintegro;
    }

    public boolean isActualizaCostos() {
        return actualizaCostos;
    }

    public void setActualizaCostos(boolean actualizaCostos) {
        this.actualizaCostos = actualizaCostos;
    }

    public boolean isCredito() {
        return credito;
    }

    public void setCredito(boolean credito) {
        this.credito = credito;
    }

    public boolean isTransito() {
        return transito;
    }

    public void setTransito(boolean transito) {
        this.transito = transito;
    }

    public int getOpRet() {
        return opRet;
    }

    /**
     * Overwrites any earlier value; like every setter here, it keeps no history and gives no
     * notice of the change.
     */
    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

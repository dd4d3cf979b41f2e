/*
 * Wide mutable holder for cash-movement, payment, credit and document values: each private field
 * has a public getter that returns it and a setter that stores the argument as given, with no
 * validation or conversion. Most values, amounts included, are Strings, but idDivisa is an Integer
 * and monto_recibido, monto_vuelto and importeTotal are Doubles. These are boxed, so they read
 * null until set, while the op fields and opRet are primitive ints that read 0. Three
 * DefaultTableModel fields and an ArrayList are held by reference, so a change made through a
 * returned object is shared with whoever else holds it.
 */
package milabex.layeridentidad.operaciones;

/** The values that clsCreditos, clsCtsxCobrar, clsMovimientosCaja, clsNotaCredito send and read. */
public class IdMovimientosCaja {
    /**
     * Flags such as anulado, facturado, impreso and liquida are Strings, not booleans, so any text
     * is accepted and no true/false mapping is applied here.
     */
    private String anulado;
    private String cobranzas;
    private String condicion;
    private String dias_credito;
    private String estado;
    /**
     * Separate from estado; this class never compares the two status values or derives one from
     * the other.
     */
    private String estado_credito;
    private String facturado;
    /**
     * A date held as a String with no format enforced.
     */
    private String fecha_mov;
    private String gastos;
    private String genera_mora;
    private String glosa;
    /**
     * idCotizacion and idCxP are independent Strings; the class keeps no rule that only one of
     * them is set.
     */
    private String idCotizacion;
    private String idCxP;
    /**
     * A boxed Integer, not an int and not the String used by IdCreditos. It reads null until set,
     * and unboxing it before then, as in int d = getIdDivisa(), throws NullPointerException.
     */
    private Integer idDivisa;
    private String idGenerico;
    private String idTienda;
    private String idTipComprobante;
    private String idTipoMovimeinto;
    /**
     * As far as this class goes, idTipoOperacion, idoperacion and nro_operacion are three
     * unrelated Strings; none is derived from another.
     */
    private String idTipoOperacion;
    private String idTurno;
    private String idbanco;
    private String idcaja;
    private String idcliente;
    /**
     * idcuenta_origen and idcuenta_destino are set independently; nothing here prevents both from
     * holding the same value.
     */
    private String idcuenta_destino;
    private String idcuenta_origen;
    private String idcuota;
    /**
     * iddet_mov_pago, idcuota and nrocuota are separate Strings; nothing here ties a payment
     * detail to a quota.
     */
    private String iddet_mov_pago;
    /**
     * Client data (idcliente, iddircliente, idrutaCli) is independent text; no check links the
     * address or route to the client.
     */
    private String iddircliente;
    private String idfacturacion;
    private String idmovimiento;
    private String idoperacion;
    private String idpersonal;
    private String idrutaCli;
    private String idtipocambio;
    /**
     * idtransaccion and idmovimiento are independent; the class never assigns one from the other.
     */
    private String idtransaccion;
    private String idusuario;
    /**
     * Nothing in this class derives importe_mora from porcent_mora or genera_mora; each holds what
     * its setter received.
     */
    private String importe_mora;
    private String impreso;
    private String ingresos;
    /**
     * A String, so if items are compared as text, "10" sorts before "9".
     */
    private String item;
    private String liquida;
    /**
     * modelDetalle, modelMov and modelVales are stored by reference: each getter returns the
     * caller's own model, so rows changed through it change for every holder of that object. An
     * unset model reads null.
     */
    private javax.swing.table.DefaultTableModel modelDetalle;
    private javax.swing.table.DefaultTableModel modelMov;
    private javax.swing.table.DefaultTableModel modelVales;
    /**
     * The amounts here through monto_total mix types: monto_recibido and monto_vuelto are Doubles
     * and the rest are Strings. Computing one from the others needs parsing and unboxing, and a
     * null at either step fails; for example, Double.parseDouble(null) and unboxing a null Double
     * both throw NullPointerException.
     */
    private String monto_amortiza;
    private String monto_credito;
    private String monto_efectivo;
    private String monto_igv;
    /**
     * Double stores binary floating point, so a cash value such as 0.1 is held as an
     * approximation; it reads null until set.
     */
    private Double monto_recibido;
    private String monto_subtotal;
    private String monto_total;
    private Double monto_vuelto;
    private String nro_documento;
    /**
     * Document numbers and series (nro_documento, nro_guia, serie_documento, serie_guia,
     * serieComprobante) are Strings, so leading zeros, as in "0001", survive unchanged.
     */
    private String nro_guia;
    /**
     * A count held as a String; incrementing it needs parsing first.
     */
    private String nro_impresiones;
    private String nro_liquidacion;
    private String nro_operacion;
    private String nrocuota;
    /**
     * op, op2 and op6 to op9 are primitive ints that read 0 until set; the class assigns no
     * meaning to any of their values.
     */
    private int op;
    private int op2;
    private int op6;
    private int op7;
    private int op8;
    private int op9;
    /**
     * A raw ArrayList kept by reference: no element type is checked, and the getter returns the
     * same list the setter received.
     */
    private java.util.ArrayList params;
    /**
     * Percentages are Strings, so both "18" and "0.18" are accepted; this class applies neither
     * scale.
     */
    private String porcent_dscto;
    private String porcent_igv;
    private String porcent_mora;
    private String rbo_ref;
    /**
     * Held as text, like porcent_igv and monto_igv; this class computes no tax or retention value.
     */
    private String retencion;
    private String serieComprobante;
    private String serie_documento;
    private String serie_guia;
    /**
     * Backing field for getTOTAL_COBRANZAS and setTOTAL_COBRANZAS; the field starts with a
     * lower-case t while the accessors use the upper-case name, so a rename must change both.
     */
    private String tOTAL_COBRANZAS;
    private String tOTAL_MOVIMEINTO;
    /**
     * A String, while opRet beside it is an int; neither is derived from the other.
     */
    private String idMovretorno;
    /**
     * Reads 0 until set, so an untouched holder and an explicit 0 look the same.
     */
    private int opRet;

    public String getAnulado() {
        return anulado;
    }

    public void setAnulado(String anulado) {
        this.anulado = anulado;
    }

    public String getCobranzas() {
        return cobranzas;
    }

    public void setCobranzas(String cobranzas) {
        this.cobranzas = cobranzas;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getDias_credito() {
        return dias_credito;
    }

    public void setDias_credito(String dias_credito) {
        this.dias_credito = dias_credito;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getEstado_credito() {
        return estado_credito;
    }

    public void setEstado_credito(String estado_credito) {
        this.estado_credito = estado_credito;
    }

    public String getFacturado() {
        return facturado;
    }

    public void setFacturado(String facturado) {
        this.facturado = facturado;
    }

    public String getFecha_mov() {
        return fecha_mov;
    }

    public void setFecha_mov(String fecha_mov) {
        this.fecha_mov = fecha_mov;
    }

    public String getGastos() {
        return gastos;
    }

    public void setGastos(String gastos) {
        this.gastos = gastos;
    }

    public String getGenera_mora() {
        return genera_mora;
    }

    public void setGenera_mora(String genera_mora) {
        this.genera_mora = genera_mora;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public String getIdCotizacion() {
        return idCotizacion;
    }

    public void setIdCotizacion(String idCotizacion) {
        this.idCotizacion = idCotizacion;
    }

    public String getIdCxP() {
        return idCxP;
    }

    public void setIdCxP(String idCxP) {
        this.idCxP = idCxP;
    }

    /**
     * Returns the boxed value as stored, null included.
     */
    public Integer getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(Integer idDivisa) {
        this.idDivisa = idDivisa;
    }

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIdTipComprobante() {
        return idTipComprobante;
    }

    public void setIdTipComprobante(String idTipComprobante) {
        this.idTipComprobante = idTipComprobante;
    }

    public String getIdTipoMovimeinto() {
        return idTipoMovimeinto;
    }

    public void setIdTipoMovimeinto(String idTipoMovimeinto) {
        this.idTipoMovimeinto = idTipoMovimeinto;
    }

    public String getIdTipoOperacion() {
        return idTipoOperacion;
    }

    public void setIdTipoOperacion(String idTipoOperacion) {
        this.idTipoOperacion = idTipoOperacion;
    }

    public String getIdTurno() {
        return idTurno;
    }

    public void setIdTurno(String idTurno) {
        this.idTurno = idTurno;
    }

    public String getIdbanco() {
        return idbanco;
    }

    public void setIdbanco(String idbanco) {
        this.idbanco = idbanco;
    }

    public String getIdcaja() {
        return idcaja;
    }

    public void setIdcaja(String idcaja) {
        this.idcaja = idcaja;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getIdcuenta_destino() {
        return idcuenta_destino;
    }

    public void setIdcuenta_destino(String idcuenta_destino) {
        this.idcuenta_destino = idcuenta_destino;
    }

    public String getIdcuenta_origen() {
        return idcuenta_origen;
    }

    public void setIdcuenta_origen(String idcuenta_origen) {
        this.idcuenta_origen = idcuenta_origen;
    }

    public String getIdcuota() {
        return idcuota;
    }

    public void setIdcuota(String idcuota) {
        this.idcuota = idcuota;
    }

    public String getIddet_mov_pago() {
        return iddet_mov_pago;
    }

    public void setIddet_mov_pago(String iddet_mov_pago) {
        this.iddet_mov_pago = iddet_mov_pago;
    }

    public String getIddircliente() {
        return iddircliente;
    }

    public void setIddircliente(String iddircliente) {
        this.iddircliente = iddircliente;
    }

    public String getIdfacturacion() {
        return idfacturacion;
    }

    public void setIdfacturacion(String idfacturacion) {
        this.idfacturacion = idfacturacion;
    }

    public String getIdmovimiento() {
        return idmovimiento;
    }

    public void setIdmovimiento(String idmovimiento) {
        this.idmovimiento = idmovimiento;
    }

    public String getIdoperacion() {
        return idoperacion;
    }

    public void setIdoperacion(String idoperacion) {
        this.idoperacion = idoperacion;
    }

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    public String getIdrutaCli() {
        return idrutaCli;
    }

    public void setIdrutaCli(String idrutaCli) {
        this.idrutaCli = idrutaCli;
    }

    public String getIdtipocambio() {
        return idtipocambio;
    }

    public void setIdtipocambio(String idtipocambio) {
        this.idtipocambio = idtipocambio;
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

    public String getImporte_mora() {
        return importe_mora;
    }

    public void setImporte_mora(String importe_mora) {
        this.importe_mora = importe_mora;
    }

    public String getImpreso() {
        return impreso;
    }

    public void setImpreso(String impreso) {
        this.impreso = impreso;
    }

    public String getIngresos() {
        return ingresos;
    }

    public void setIngresos(String ingresos) {
        this.ingresos = ingresos;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getLiquida() {
        return liquida;
    }

    public void setLiquida(String liquida) {
        this.liquida = liquida;
    }

    public javax.swing.table.DefaultTableModel getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(javax.swing.table.DefaultTableModel modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    /**
     * Returns the stored model itself, not a copy.
     */
    public javax.swing.table.DefaultTableModel getModelMov() {
        return modelMov;
    }

    public void setModelMov(javax.swing.table.DefaultTableModel modelMov) {
        this.modelMov = modelMov;
    }

    public javax.swing.table.DefaultTableModel getModelVales() {
        return modelVales;
    }

    public void setModelVales(javax.swing.table.DefaultTableModel modelVales) {
        this.modelVales = modelVales;
    }

    public String getMonto_amortiza() {
        return monto_amortiza;
    }

    public void setMonto_amortiza(String monto_amortiza) {
        this.monto_amortiza = monto_amortiza;
    }

    public String getMonto_credito() {
        return monto_credito;
    }

    public void setMonto_credito(String monto_credito) {
        this.monto_credito = monto_credito;
    }

    public String getMonto_efectivo() {
        return monto_efectivo;
    }

    public void setMonto_efectivo(String monto_efectivo) {
        this.monto_efectivo = monto_efectivo;
    }

    public String getMonto_igv() {
        return monto_igv;
    }

    public void setMonto_igv(String monto_igv) {
        this.monto_igv = monto_igv;
    }

    /**
     * Can return null; unboxing the result into a double before the setter has run throws
     * NullPointerException.
     */
    public Double getMonto_recibido() {
        return monto_recibido;
    }

    public void setMonto_recibido(Double monto_recibido) {
        this.monto_recibido = monto_recibido;
    }

    public String getMonto_subtotal() {
        return monto_subtotal;
    }

    public void setMonto_subtotal(String monto_subtotal) {
        this.monto_subtotal = monto_subtotal;
    }

    public String getMonto_total() {
        return monto_total;
    }

    public void setMonto_total(String monto_total) {
        this.monto_total = monto_total;
    }

    /**
     * The same null rule applies as for getMonto_recibido; nothing here computes the value from
     * the received and total amounts.
     */
    public Double getMonto_vuelto() {
        return monto_vuelto;
    }

    /**
     * Accepts null, which a later getMonto_vuelto returns unchanged.
     */
    public void setMonto_vuelto(Double monto_vuelto) {
        this.monto_vuelto = monto_vuelto;
    }

    public String getNro_documento() {
        return nro_documento;
    }

    public void setNro_documento(String nro_documento) {
        this.nro_documento = nro_documento;
    }

    public String getNro_guia() {
        return nro_guia;
    }

    public void setNro_guia(String nro_guia) {
        this.nro_guia = nro_guia;
    }

    public String getNro_impresiones() {
        return nro_impresiones;
    }

    public void setNro_impresiones(String nro_impresiones) {
        this.nro_impresiones = nro_impresiones;
    }

    public String getNro_liquidacion() {
        return nro_liquidacion;
    }

    public void setNro_liquidacion(String nro_liquidacion) {
        this.nro_liquidacion = nro_liquidacion;
    }

    public String getNro_operacion() {
        return nro_operacion;
    }

    public void setNro_operacion(String nro_operacion) {
        this.nro_operacion = nro_operacion;
    }

    public String getNrocuota() {
        return nrocuota;
    }

    public void setNrocuota(String nrocuota) {
        this.nrocuota = nrocuota;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp2() {
        return op2;
    }

    public void setOp2(int op2) {
        this.op2 = op2;
    }

    public int getOp6() {
        return op6;
    }

    public void setOp6(int op6) {
        this.op6 = op6;
    }

    public int getOp7() {
        return op7;
    }

    public void setOp7(int op7) {
        this.op7 = op7;
    }

    public int getOp8() {
        return op8;
    }

    public void setOp8(int op8) {
        this.op8 = op8;
    }

    public int getOp9() {
        return op9;
    }

    public void setOp9(int op9) {
        this.op9 = op9;
    }

    /**
     * Returns the stored list, so appending to it changes this holder's parameters.
     */
    public java.util.ArrayList getParams() {
        return params;
    }

    public void setParams(java.util.ArrayList params) {
        this.params = params;
    }

    public String getPorcent_dscto() {
        return porcent_dscto;
    }

    public void setPorcent_dscto(String porcent_dscto) {
        this.porcent_dscto = porcent_dscto;
    }

    public String getPorcent_igv() {
        return porcent_igv;
    }

    public void setPorcent_igv(String porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    public String getPorcent_mora() {
        return porcent_mora;
    }

    public void setPorcent_mora(String porcent_mora) {
        this.porcent_mora = porcent_mora;
    }

    public String getRbo_ref() {
        return rbo_ref;
    }

    public void setRbo_ref(String rbo_ref) {
        this.rbo_ref = rbo_ref;
    }

    public String getRetencion() {
        return retencion;
    }

    public void setRetencion(String retencion) {
        this.retencion = retencion;
    }

    public String getSerieComprobante() {
        return serieComprobante;
    }

    public void setSerieComprobante(String serieComprobante) {
        this.serieComprobante = serieComprobante;
    }

    public String getSerie_documento() {
        return serie_documento;
    }

    public void setSerie_documento(String serie_documento) {
        this.serie_documento = serie_documento;
    }

    public String getSerie_guia() {
        return serie_guia;
    }

    public void setSerie_guia(String serie_guia) {
        this.serie_guia = serie_guia;
    }

    public String getTOTAL_COBRANZAS() {
        return tOTAL_COBRANZAS;
    }

    public void setTOTAL_COBRANZAS(String tOTAL_COBRANZAS) {
        this.tOTAL_COBRANZAS = tOTAL_COBRANZAS;
    }

    public String getTOTAL_MOVIMEINTO() {
        return tOTAL_MOVIMEINTO;
    }

    public void setTOTAL_MOVIMEINTO(String tOTAL_MOVIMEINTO) {
        this.tOTAL_MOVIMEINTO = tOTAL_MOVIMEINTO;
    }

    public String getIdMovretorno() {
        return idMovretorno;
    }

    public void setIdMovretorno(String idMovretorno) {
        this.idMovretorno = idMovretorno;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    /**
     * Declared after the accessors above but otherwise an ordinary field; it reads null until set.
     */
    private String idTarjeta;

    public String getIdTarjeta() {
        return idTarjeta;
    }

    public void setIdTarjeta(String idTarjeta) {
        this.idTarjeta = idTarjeta;
    }

    /**
     * Spelled idFormaPago here, while IdCreditos uses idformapago, so code that moves values
     * between the two holders must use each class's own getter name.
     */
    private String idFormaPago;

    public String getIdFormaPago() {
        return idFormaPago;
    }

    public void setIdFormaPago(String idFormaPago) {
        this.idFormaPago = idFormaPago;
    }

    /**
     * A boxed Double kept apart from the String monto_total; neither is derived from the other,
     * and it reads null until set.
     */
    private Double importeTotal;

    /**
     * May return null, so callers unboxing to double must set it first.
     */
    public Double getImporteTotal() {
        return importeTotal;
    }

    /**
     * Stores the given Double reference; passing null clears the value.
     */
    public void setImporteTotal(Double importeTotal) {
        this.importeTotal = importeTotal;
    }
}

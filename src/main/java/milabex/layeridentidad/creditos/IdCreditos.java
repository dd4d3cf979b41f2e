/*
 * Wide mutable holder for credit, advance, account and cash values: each private field has a
 * public getter and a setter that stores the argument as given. The one computed member,
 * toSaveAnticipo, packs thirteen of those fields into a positional array. Amounts, rates, dates
 * and ids are all Strings, so no parsing or range check happens here, and any text, empty or null
 * value travels through unchanged. The two DefaultTableModel fields and the ArrayList are kept by
 * reference, so changes made through a getter's result are seen by every holder of the same
 * object.
 */
package milabex.layeridentidad.creditos;

/** The values that clsCreditos, clsCtsxCobrar, clsMovimientosCaja, clsNotaCredito, clsNroscuentas, clsPedidos, clsServicios send and read. */
public class IdCreditos {
    /**
     * Like capital, interes, mora, monto_cuota and total, this is kept as a String. Nothing here
     * parses it, so both "12,50" and "12.50" are accepted. A caller doing arithmetic meets null or
     * malformed text only when it parses the value; for example, new BigDecimal("") throws
     * NumberFormatException.
     */
    private String amortizacion;
    private String capital;
    private String condicion;
    private String dias_credito;
    private String estado;
    /**
     * Dates such as fec_proceso, fecha_caducidad and fecha_emision are plain Strings with no
     * format enforced, so two holders can carry the same day in different spellings.
     */
    private String fec_proceso;
    private String fecha_caducidad;
    private String fecha_emision;
    /**
     * Free text passed through unchanged; no length limit is applied here, so any cap has to be
     * enforced elsewhere.
     */
    private String glosa;
    /**
     * First argument of toSaveAnticipo; it is null when nothing has set it, and the array then
     * carries null in first position.
     */
    private String idAnticipo;
    private String idCuenta;
    /**
     * A String here, while IdMovimientosCaja keeps idDivisa as an Integer, so moving the value
     * between the two needs an explicit conversion.
     */
    private String idDivisa;
    private String idDocGasto;
    private String idDocumento;
    private String idGenerico;
    private String idTienda;
    private String idTipComprobante;
    /**
     * A separate field from idmovimeinto and idMovretorno; the class never copies one into
     * another, so each must be set on its own.
     */
    private String idTipoMovimeinto;
    private String idTurno;
    private String idbanco;
    /**
     * Client data (idcliente, iddircliente, idrutaCli) is held as independent Strings; nothing
     * here checks that the address or route belongs to the client.
     */
    private String idcliente;
    private String idcuenta_xcobrar;
    private String idcuota;
    private String iddircliente;
    private String idfacturacion;
    private String idformapago;
    private String idmovimeinto;
    private String idnumeros_cta;
    /**
     * Held as a String, as are idusuario and idTienda; toSaveAnticipo passes all three on exactly
     * as set.
     */
    private String idpersonal;
    private String idprocredito;
    private String idproducto;
    private String idproveedor;
    private String idrutaCli;
    private String idtipocambio;
    private String idtransaccion;
    private String idusuario;
    private String importe_mensual;
    private String interes;
    private String intervalo_cuotas;
    private String meses_pago_interes;
    /**
     * Kept by reference: the setter stores the caller's model and the getter hands back that same
     * object. Rows added or removed through either side are visible to both, and a null model
     * stays null.
     */
    private javax.swing.table.DefaultTableModel modelCreditos;
    /**
     * A second model, independent of modelCreditos; the setters never link the two, so each must
     * be set separately.
     */
    private javax.swing.table.DefaultTableModel modelDetalle;
    private String monto_cuota;
    private String mora;
    /**
     * Text that toSaveAnticipo passes last, after idpersonal.
     */
    private String nom_proceso;
    private String nroCuota;
    private String nro_letra;
    private String nrocomprobante;
    private String numero;
    private String observaciones;
    /**
     * op and op1 are primitive ints that read 0 until set; apart from their accessors, no code
     * here uses them, and toSaveAnticipo includes neither.
     */
    private int op;
    private int op1;
    /**
     * A raw ArrayList stored by reference; element types are unchecked, so a wrong element type
     * surfaces only where a caller casts it.
     */
    private java.util.ArrayList params;
    private String periodo_pagos;
    /**
     * A String like numero and nrocomprobante, so leading zeros, as in "00012", are kept as given.
     */
    private String rbo_ref;
    private String recargo;
    private String ruta;
    private String serie;
    /**
     * serie and serieComprobante are separate Strings; setting one never fills the other.
     */
    private String serieComprobante;
    private String tasa_interes;
    private String total;
    private String total_movimiento;
    /**
     * A primitive boolean, separate from the String estado, exposed through isEstate; it reads
     * false until set.
     */
    private boolean estate;
    /**
     * A String, while opRet beside it is an int; toSaveAnticipo uses neither.
     */
    private String idMovretorno;
    /**
     * Reads 0 until set, so a caller cannot tell an untouched value from an explicit 0.
     */
    private int opRet;

    public String getAmortizacion() {
        return amortizacion;
    }

    public void setAmortizacion(String amortizacion) {
        this.amortizacion = amortizacion;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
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

    public String getFec_proceso() {
        return fec_proceso;
    }

    public void setFec_proceso(String fec_proceso) {
        this.fec_proceso = fec_proceso;
    }

    public String getFecha_caducidad() {
        return fecha_caducidad;
    }

    public void setFecha_caducidad(String fecha_caducidad) {
        this.fecha_caducidad = fecha_caducidad;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public void setFecha_emision(String fecha_emision) {
        this.fecha_emision = fecha_emision;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public String getIdAnticipo() {
        return idAnticipo;
    }

    public void setIdAnticipo(String idAnticipo) {
        this.idAnticipo = idAnticipo;
    }

    public String getIdCuenta() {
        return idCuenta;
    }

    public void setIdCuenta(String idCuenta) {
        this.idCuenta = idCuenta;
    }

    public String getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(String idDivisa) {
        this.idDivisa = idDivisa;
    }

    public String getIdDocGasto() {
        return idDocGasto;
    }

    public void setIdDocGasto(String idDocGasto) {
        this.idDocGasto = idDocGasto;
    }

    public String getIdDocumento() {
        return idDocumento;
    }

    public void setIdDocumento(String idDocumento) {
        this.idDocumento = idDocumento;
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

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getIdcuenta_xcobrar() {
        return idcuenta_xcobrar;
    }

    public void setIdcuenta_xcobrar(String idcuenta_xcobrar) {
        this.idcuenta_xcobrar = idcuenta_xcobrar;
    }

    public String getIdcuota() {
        return idcuota;
    }

    public void setIdcuota(String idcuota) {
        this.idcuota = idcuota;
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

    public String getIdformapago() {
        return idformapago;
    }

    public void setIdformapago(String idformapago) {
        this.idformapago = idformapago;
    }

    public String getIdmovimeinto() {
        return idmovimeinto;
    }

    public void setIdmovimeinto(String idmovimeinto) {
        this.idmovimeinto = idmovimeinto;
    }

    public String getIdnumeros_cta() {
        return idnumeros_cta;
    }

    public void setIdnumeros_cta(String idnumeros_cta) {
        this.idnumeros_cta = idnumeros_cta;
    }

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    public String getIdprocredito() {
        return idprocredito;
    }

    public void setIdprocredito(String idprocredito) {
        this.idprocredito = idprocredito;
    }

    public String getIdproducto() {
        return idproducto;
    }

    public void setIdproducto(String idproducto) {
        this.idproducto = idproducto;
    }

    public String getIdproveedor() {
        return idproveedor;
    }

    public void setIdproveedor(String idproveedor) {
        this.idproveedor = idproveedor;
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

    public String getImporte_mensual() {
        return importe_mensual;
    }

    public void setImporte_mensual(String importe_mensual) {
        this.importe_mensual = importe_mensual;
    }

    public String getInteres() {
        return interes;
    }

    public void setInteres(String interes) {
        this.interes = interes;
    }

    public String getIntervalo_cuotas() {
        return intervalo_cuotas;
    }

    public void setIntervalo_cuotas(String intervalo_cuotas) {
        this.intervalo_cuotas = intervalo_cuotas;
    }

    public String getMeses_pago_interes() {
        return meses_pago_interes;
    }

    public void setMeses_pago_interes(String meses_pago_interes) {
        this.meses_pago_interes = meses_pago_interes;
    }

    /**
     * Returns the stored model itself, not a copy.
     */
    public javax.swing.table.DefaultTableModel getModelCreditos() {
        return modelCreditos;
    }

    public void setModelCreditos(javax.swing.table.DefaultTableModel modelCreditos) {
        this.modelCreditos = modelCreditos;
    }

    public javax.swing.table.DefaultTableModel getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(javax.swing.table.DefaultTableModel modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public String getMonto_cuota() {
        return monto_cuota;
    }

    public void setMonto_cuota(String monto_cuota) {
        this.monto_cuota = monto_cuota;
    }

    public String getMora() {
        return mora;
    }

    public void setMora(String mora) {
        this.mora = mora;
    }

    public String getNom_proceso() {
        return nom_proceso;
    }

    public void setNom_proceso(String nom_proceso) {
        this.nom_proceso = nom_proceso;
    }

    public String getNroCuota() {
        return nroCuota;
    }

    public void setNroCuota(String nroCuota) {
        this.nroCuota = nroCuota;
    }

    public String getNro_letra() {
        return nro_letra;
    }

    public void setNro_letra(String nro_letra) {
        this.nro_letra = nro_letra;
    }

    public String getNrocomprobante() {
        return nrocomprobante;
    }

    public void setNrocomprobante(String nrocomprobante) {
        this.nrocomprobante = nrocomprobante;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    /**
     * op1 is independent of op; neither accessor touches the other field.
     */
    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    /**
     * Returns the stored list itself, so callers that add to it change this holder's list too.
     */
    public java.util.ArrayList getParams() {
        return params;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to it show
     * through getParams.
     */
    public void setParams(java.util.ArrayList params) {
        this.params = params;
    }

    public String getPeriodo_pagos() {
        return periodo_pagos;
    }

    public void setPeriodo_pagos(String periodo_pagos) {
        this.periodo_pagos = periodo_pagos;
    }

    public String getRbo_ref() {
        return rbo_ref;
    }

    public void setRbo_ref(String rbo_ref) {
        this.rbo_ref = rbo_ref;
    }

    public String getRecargo() {
        return recargo;
    }

    public void setRecargo(String recargo) {
        this.recargo = recargo;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getSerieComprobante() {
        return serieComprobante;
    }

    public void setSerieComprobante(String serieComprobante) {
        this.serieComprobante = serieComprobante;
    }

    public String getTasa_interes() {
        return tasa_interes;
    }

    public void setTasa_interes(String tasa_interes) {
        this.tasa_interes = tasa_interes;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal_movimiento() {
        return total_movimiento;
    }

    public void setTotal_movimiento(String total_movimiento) {
        this.total_movimiento = total_movimiento;
    }

    /**
     * Named isEstate rather than getEstate, the usual form for a boolean property.
     */
    public boolean isEstate() {
        return estate;
    }

    public void setEstate(boolean estate) {
        this.estate = estate;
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

    /** creditos.isp_grabar_anticipos: the arguments of creditos.sp_grabar_anticipo_cliente, in its order. */
    public Object[] toSaveAnticipo() {
        // Builds a new array on every call from the current field values, always thirteen entries
        // long. Unset fields become null entries rather than being dropped, so positions never
        // shift. For example, with only idAnticipo set to "7" and idcliente set to "42", the
        // result is ["7", null, null, "42"] followed by nine more nulls. Adding, removing or
        // reordering a getter here moves every later argument.
        return new Object[]{getIdAnticipo(), getFecha_emision(), getIdrutaCli(), getIdcliente(), getIddircliente(),
            getGlosa(), getEstado(), getIdusuario(), getIdTienda(), getIdproducto(), getIdDivisa(), getIdpersonal(),
            getNom_proceso()};
    }
}

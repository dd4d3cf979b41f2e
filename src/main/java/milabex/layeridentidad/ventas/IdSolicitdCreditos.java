/*
 * Holds one credit request as a set of plain properties filled through setters and read back
 * through getters. Most values are text, and the three int fields start at 0 until set. Nothing is
 * checked or converted on the way in, so amounts, dates and ids stay exactly as the strings given.
 * Some names come in pairs that differ only by case or spelling (idTienda and idtienda, ocupacion
 * and oCUPACION, direc_trabajo and dIRECCION_TRABAJO). Each member of such a pair is a separate
 * field. toSaveSolicitudCredito packs seventeen of these values, plus four taken from an
 * IdCliente, into one positional argument array.
 */
package milabex.layeridentidad.ventas;

import milabex.layeridentidad.configuracion.IdCliente;
/** The values that clsSocitudCredito send and read. */
public class IdSolicitdCreditos {
    /**
     * Like color, condicion, correlativo and the other fields that toSaveSolicitudCredito does not
     * read, this value moves only through its own getter and setter.
     */
    private String cENTRO_POBLADO;
    private String color;
    private String condicion;
    private String correlativo;
    /**
     * Independent of direc_trabajo on the next line: setting either one leaves the other
     * unchanged, and neither is placed in the save array.
     */
    private String dIRECCION_TRABAJO;
    private String direc_trabajo;
    private String empresa_trabajo;
    private String estado;
    private String fec_vencimiento;
    private String fecha_aceptacion;
    private String fecha_registro;
    /**
     * A separate field from idtienda further down. The save array reads idtienda at index 10, so a
     * store set only through setIdTienda is not sent by toSaveSolicitudCredito.
     */
    private String idTienda;
    private String idTipComprobante;
    /**
     * Sent at index 14 of the save array, with iddircliente at 15. The ids at 16 and 17 come from
     * the IdCliente argument instead, so the two clients in one array can differ.
     */
    private String idcliente;
    private String idcuenta_xcobrar;
    private String iddircliente;
    private String idfacturacion;
    private String idpedido;
    private String idrepresentante;
    private String idruta;
    private String idserie;
    /**
     * Placed at index 1 of the save array, right after op.
     */
    private String idsolicitud_credito;
    /**
     * The store value that toSaveSolicitudCredito sends, at index 10; setIdTienda does not affect
     * it.
     */
    private String idtienda;
    private String idtipventa;
    private String idtransaccion;
    private String idusuario;
    private String idvendedor;
    /**
     * This amount is kept as the string given, like importe_financiamiento, inicial,
     * monto_afinanciar and precio_lista. Nothing here parses them or checks them against each
     * other or against nro_cuotas.
     */
    private String importe_cuotas;
    private String importe_financiamiento;
    private String ingreso_mensual;
    private String inicial;
    private String modelo;
    private String monto_afinanciar;
    /**
     * Sent as text at index 6 of the save array, so a value such as "12" stays the string "12"
     * there.
     */
    private String nro_cuotas;
    private String nrochis;
    private String nroserie;
    private String oCUPACION;
    private String observaciones;
    /**
     * A separate field from oCUPACION above. Neither one is placed in the save array.
     */
    private String ocupacion;
    /**
     * Starts at 0 until set. It is boxed to an Integer and becomes element 0 of the save array.
     */
    private int op;
    /**
     * Never read by toSaveSolicitudCredito; it only moves through its own getter and setter.
     */
    private int op2;
    private String precio_lista;
    private String sISTUACION_VIVIENDA;
    private String serieComprobante;
    private String tIPO_DIRCCION;
    private String tRABAJO_ACTUAL;
    private String tipo_credito;
    /**
     * Together with opRet below, outside the save array; only its getter and setter touch it.
     */
    private String idMovretorno;
    private int opRet;

    public String getCENTRO_POBLADO() {
        return cENTRO_POBLADO;
    }

    public void setCENTRO_POBLADO(String cENTRO_POBLADO) {
        this.cENTRO_POBLADO = cENTRO_POBLADO;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getCorrelativo() {
        return correlativo;
    }

    public void setCorrelativo(String correlativo) {
        this.correlativo = correlativo;
    }

    public String getDIRECCION_TRABAJO() {
        return dIRECCION_TRABAJO;
    }

    public void setDIRECCION_TRABAJO(String dIRECCION_TRABAJO) {
        this.dIRECCION_TRABAJO = dIRECCION_TRABAJO;
    }

    public String getDirec_trabajo() {
        return direc_trabajo;
    }

    public void setDirec_trabajo(String direc_trabajo) {
        this.direc_trabajo = direc_trabajo;
    }

    public String getEmpresa_trabajo() {
        return empresa_trabajo;
    }

    public void setEmpresa_trabajo(String empresa_trabajo) {
        this.empresa_trabajo = empresa_trabajo;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFec_vencimiento() {
        return fec_vencimiento;
    }

    public void setFec_vencimiento(String fec_vencimiento) {
        this.fec_vencimiento = fec_vencimiento;
    }

    public String getFecha_aceptacion() {
        return fecha_aceptacion;
    }

    public void setFecha_aceptacion(String fecha_aceptacion) {
        this.fecha_aceptacion = fecha_aceptacion;
    }

    public String getFecha_registro() {
        return fecha_registro;
    }

    public void setFecha_registro(String fecha_registro) {
        this.fecha_registro = fecha_registro;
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

    public String getIdpedido() {
        return idpedido;
    }

    public void setIdpedido(String idpedido) {
        this.idpedido = idpedido;
    }

    public String getIdrepresentante() {
        return idrepresentante;
    }

    public void setIdrepresentante(String idrepresentante) {
        this.idrepresentante = idrepresentante;
    }

    public String getIdruta() {
        return idruta;
    }

    public void setIdruta(String idruta) {
        this.idruta = idruta;
    }

    public String getIdserie() {
        return idserie;
    }

    public void setIdserie(String idserie) {
        this.idserie = idserie;
    }

    public String getIdsolicitud_credito() {
        return idsolicitud_credito;
    }

    public void setIdsolicitud_credito(String idsolicitud_credito) {
        this.idsolicitud_credito = idsolicitud_credito;
    }

    public String getIdtienda() {
        return idtienda;
    }

    public void setIdtienda(String idtienda) {
        this.idtienda = idtienda;
    }

    public String getIdtipventa() {
        return idtipventa;
    }

    public void setIdtipventa(String idtipventa) {
        this.idtipventa = idtipventa;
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

    public String getIdvendedor() {
        return idvendedor;
    }

    public void setIdvendedor(String idvendedor) {
        this.idvendedor = idvendedor;
    }

    public String getImporte_cuotas() {
        return importe_cuotas;
    }

    public void setImporte_cuotas(String importe_cuotas) {
        this.importe_cuotas = importe_cuotas;
    }

    public String getImporte_financiamiento() {
        return importe_financiamiento;
    }

    public void setImporte_financiamiento(String importe_financiamiento) {
        this.importe_financiamiento = importe_financiamiento;
    }

    public String getIngreso_mensual() {
        return ingreso_mensual;
    }

    public void setIngreso_mensual(String ingreso_mensual) {
        this.ingreso_mensual = ingreso_mensual;
    }

    public String getInicial() {
        return inicial;
    }

    public void setInicial(String inicial) {
        this.inicial = inicial;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getMonto_afinanciar() {
        return monto_afinanciar;
    }

    public void setMonto_afinanciar(String monto_afinanciar) {
        this.monto_afinanciar = monto_afinanciar;
    }

    public String getNro_cuotas() {
        return nro_cuotas;
    }

    public void setNro_cuotas(String nro_cuotas) {
        this.nro_cuotas = nro_cuotas;
    }

    public String getNrochis() {
        return nrochis;
    }

    public void setNrochis(String nrochis) {
        this.nrochis = nrochis;
    }

    public String getNroserie() {
        return nroserie;
    }

    public void setNroserie(String nroserie) {
        this.nroserie = nroserie;
    }

    public String getOCUPACION() {
        return oCUPACION;
    }

    public void setOCUPACION(String oCUPACION) {
        this.oCUPACION = oCUPACION;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getOcupacion() {
        return ocupacion;
    }

    public void setOcupacion(String ocupacion) {
        this.ocupacion = ocupacion;
    }

    public int getOp() {
        return op;
    }

    /**
     * Whatever int is stored here is what appears at index 0 the next time toSaveSolicitudCredito
     * runs. The array reads the current value on each call and does not keep an earlier one.
     */
    public void setOp(int op) {
        this.op = op;
    }

    public int getOp2() {
        return op2;
    }

    public void setOp2(int op2) {
        this.op2 = op2;
    }

    public String getPrecio_lista() {
        return precio_lista;
    }

    public void setPrecio_lista(String precio_lista) {
        this.precio_lista = precio_lista;
    }

    public String getSISTUACION_VIVIENDA() {
        return sISTUACION_VIVIENDA;
    }

    public void setSISTUACION_VIVIENDA(String sISTUACION_VIVIENDA) {
        this.sISTUACION_VIVIENDA = sISTUACION_VIVIENDA;
    }

    public String getSerieComprobante() {
        return serieComprobante;
    }

    public void setSerieComprobante(String serieComprobante) {
        this.serieComprobante = serieComprobante;
    }

    public String getTIPO_DIRCCION() {
        return tIPO_DIRCCION;
    }

    public void setTIPO_DIRCCION(String tIPO_DIRCCION) {
        this.tIPO_DIRCCION = tIPO_DIRCCION;
    }

    public String getTRABAJO_ACTUAL() {
        return tRABAJO_ACTUAL;
    }

    public void setTRABAJO_ACTUAL(String tRABAJO_ACTUAL) {
        this.tRABAJO_ACTUAL = tRABAJO_ACTUAL;
    }

    public String getTipo_credito() {
        return tipo_credito;
    }

    public void setTipo_credito(String tipo_credito) {
        this.tipo_credito = tipo_credito;
    }

    public String getIdMovretorno() {
        return idMovretorno;
    }

    /**
     * Does not feed the save array, so changing it has no effect on what toSaveSolicitudCredito
     * builds.
     */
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
     * ventas.isp_grabar_socitud_credito: op, request, date, credit type, list price, down payment,
     * instalments, instalment amount, amount financed, seller, store, state, user, the client's
     * route, id and address, then the co-owner's (from idCliente) and the guarantor, and notes.
     */
    public Object[] toSaveSolicitudCredito(IdCliente idCliente) {
        // Builds 21 elements, indexes 0 to 20. Indexes 0 to 15 hold this object's values, 16 to 19
        // hold the IdCliente's idcliente, iddircliente, idruta and id_garante, and 20 holds
        // observaciones. Unset strings go in as null. If idCliente is null, the call throws
        // NullPointerException and returns nothing. Elements are placed by position alone, so
        // inserting or moving one shifts every element after it.
        return new Object[]{getOp(), getIdsolicitud_credito(), getFecha_registro(), getTipo_credito(), getPrecio_lista(),
            getInicial(), getNro_cuotas(), getImporte_cuotas(), getMonto_afinanciar(), getIdvendedor(), getIdtienda(),
            getEstado(), getIdusuario(), getIdruta(), getIdcliente(), getIddircliente(), idCliente.getIdcliente(),
            idCliente.getIddircliente(), idCliente.getIdruta(), idCliente.getId_garante(), getObservaciones()};
    }
}

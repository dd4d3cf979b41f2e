/*
 * Holds a receipt header's values and turns them into positional argument arrays for saving.
 * Callers fill fields through setters, then call toSaveFacturacion for the header,
 * toSaveDetalleFac once per IdDetalle line, and toSaveGrabarMovCaja or toSaveDetMovPago with an
 * IdMovimientosCaja. Each method reads the current field values at call time, so every needed
 * field must be set before the call. Values never set go into the arrays as null, or as 0 for op.
 * Each array is positional, so inserting or moving an element shifts every argument after it.
 */
package milabex.layeridentidad.ventas;

import milabex.layeridentidad.operaciones.IdMovimientosCaja;
/** The values that IdInventarios, clsInventarios, clsMovimientosCaja, clsNotaCredito, clsOtrasSalidas send and read. */
public class IdFacturacion {
    private String anulado;
    private String condicion;
    /**
     * detalle, modelDetalle, modelMov, modelSeries and modeloKdx hold caller-supplied table models
     * by reference. None of the toSave methods reads them.
     */
    private javax.swing.table.DefaultTableModel detalle;
    private String dev_nc;
    private String dias_credito;
    private String dscto_nc;
    private String estado;
    private String estado_credito;
    private String facturado;
    private String fecha_mov;
    private String glosa;
    private String idDivisa;
    private String idGenerico;
    private String idTienda;
    private String idTipoOperacion;
    private String idcliente;
    private String iddircliente;
    private String idfact_referencia;
    private String idfacturacion;
    private String idpersonal;
    private String idrutaCli;
    private String idtipocambio;
    private String idtransaccion;
    private String idusuario;
    private String impreso;
    private javax.swing.table.DefaultTableModel modelDetalle;
    private javax.swing.table.DefaultTableModel modelMov;
    private javax.swing.table.DefaultTableModel modelSeries;
    private javax.swing.table.DefaultTableModel modeloKdx;
    /**
     * monto_igv, monto_subtotal and monto_total are Strings that the toSave methods pass on
     * unparsed. This class never recomputes monto_total from the other two.
     */
    private String monto_igv;
    private String monto_subtotal;
    private String monto_total;
    private String nro_documento;
    private String nro_impresiones;
    /**
     * op is the first element of toSaveFacturacion's array, autoboxed to Integer; if it is never
     * set, it is sent as 0.
     */
    private int op;
    /**
     * Raw ArrayList stored as given, so its element types are unchecked. No method of this class
     * reads it.
     */
    private java.util.ArrayList params;
    private String porcent_dscto;
    private String porcent_igv;
    private String serie_documento;
    /**
     * idMovretorno and opRet are only set and read through their accessors; none of the toSave
     * methods includes them.
     */
    private String idMovretorno;
    private int opRet;

    public String getAnulado() {
        return anulado;
    }

    public void setAnulado(String anulado) {
        this.anulado = anulado;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public javax.swing.table.DefaultTableModel getDetalle() {
        return detalle;
    }

    public void setDetalle(javax.swing.table.DefaultTableModel detalle) {
        this.detalle = detalle;
    }

    public String getDev_nc() {
        return dev_nc;
    }

    public void setDev_nc(String dev_nc) {
        this.dev_nc = dev_nc;
    }

    public String getDias_credito() {
        return dias_credito;
    }

    public void setDias_credito(String dias_credito) {
        this.dias_credito = dias_credito;
    }

    public String getDscto_nc() {
        return dscto_nc;
    }

    public void setDscto_nc(String dscto_nc) {
        this.dscto_nc = dscto_nc;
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

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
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

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getIddircliente() {
        return iddircliente;
    }

    public void setIddircliente(String iddircliente) {
        this.iddircliente = iddircliente;
    }

    public String getIdfact_referencia() {
        return idfact_referencia;
    }

    public void setIdfact_referencia(String idfact_referencia) {
        this.idfact_referencia = idfact_referencia;
    }

    public String getIdfacturacion() {
        return idfacturacion;
    }

    public void setIdfacturacion(String idfacturacion) {
        this.idfacturacion = idfacturacion;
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

    public String getImpreso() {
        return impreso;
    }

    public void setImpreso(String impreso) {
        this.impreso = impreso;
    }

    public javax.swing.table.DefaultTableModel getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(javax.swing.table.DefaultTableModel modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public javax.swing.table.DefaultTableModel getModelMov() {
        return modelMov;
    }

    public void setModelMov(javax.swing.table.DefaultTableModel modelMov) {
        this.modelMov = modelMov;
    }

    public javax.swing.table.DefaultTableModel getModelSeries() {
        return modelSeries;
    }

    public void setModelSeries(javax.swing.table.DefaultTableModel modelSeries) {
        this.modelSeries = modelSeries;
    }

    public javax.swing.table.DefaultTableModel getModeloKdx() {
        return modeloKdx;
    }

    public void setModeloKdx(javax.swing.table.DefaultTableModel modeloKdx) {
        this.modeloKdx = modeloKdx;
    }

    public String getMonto_igv() {
        return monto_igv;
    }

    public void setMonto_igv(String monto_igv) {
        this.monto_igv = monto_igv;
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

    public String getNro_documento() {
        return nro_documento;
    }

    public void setNro_documento(String nro_documento) {
        this.nro_documento = nro_documento;
    }

    public String getNro_impresiones() {
        return nro_impresiones;
    }

    public void setNro_impresiones(String nro_impresiones) {
        this.nro_impresiones = nro_impresiones;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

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

    public String getSerie_documento() {
        return serie_documento;
    }

    public void setSerie_documento(String serie_documento) {
        this.serie_documento = serie_documento;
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

    /** Arguments of operaciones.isp_grabar_det_mov_pago: one payment line of the movement. */
    public Object[] toSaveDetMovPago(IdMovimientosCaja m) {
        // Builds 13 elements. Ten come from m, including m.getIdDivisa(), while idTienda,
        // idusuario and idtipocambio come from this object and sit at positions 2, 11 and 12
        // (counting from 1). Each call yields one array, so the same IdFacturacion can be paired
        // with several IdMovimientosCaja objects, and every resulting array shares this header's
        // idTienda, idusuario and idtipocambio.
        return new Object[]{m.getIddet_mov_pago(), idTienda, m.getIdmovimiento(), m.getIdTarjeta(), m.getIdDivisa(),
            m.getIdFormaPago(), m.getImporteTotal(), m.getMonto_recibido(), m.getMonto_vuelto(), m.getEstado(),
            idusuario, idtipocambio, m.getNro_operacion()};
    }

    /** Arguments of ventas.isp_det_cab_facturacion: one line of this receipt. */
    public Object[] toSaveDetalleFac(IdDetalle d) {
        // Builds 11 elements: idfacturacion (first) and idTienda (tenth) come from this header,
        // and the other nine come from d in the order shown. The Double and Integer values of d go
        // in boxed, so an unset cantidad or precio is passed as null rather than 0. Fields of d
        // such as val_igv, porcent_igv, importe_bruto, idpersonal and idtipos_precio are not
        // included.
        return new Object[]{idfacturacion, d.getIdProducto(), d.getCantidad(), d.getPrecio(), d.getDescuento(),
            d.getSubTotal(), d.getTotal(), d.getIdUnimed(), d.getIdalmacen(), idTienda, d.getEstado_det()};
    }

    /** Arguments of ventas.isp_grabar_cab_facturacion. */
    public Object[] toSaveFacturacion() {
        // Builds 28 elements, starting with op and idfacturacion, from this object's own fields
        // only. Here monto_igv comes before monto_subtotal, while toSaveGrabarMovCaja sends
        // monto_subtotal before monto_igv, so each order must stay matched to its own procedure.
        // condicion, dev_nc, dscto_nc, idGenerico, idfact_referencia, params and the table models
        // are not sent.
        return new Object[]{op, idfacturacion, fecha_mov, monto_igv, monto_subtotal, monto_total, idusuario,
            serie_documento, nro_documento, idTienda, estado, anulado, facturado, impreso, nro_impresiones, idDivisa,
            idtipocambio, idtransaccion, estado_credito, dias_credito, porcent_igv, porcent_dscto, idrutaCli,
            idcliente, iddircliente, idpersonal, idTipoOperacion, glosa};
    }

    /** Arguments of ventas.isp_grabar_movimiento_caja: the cash movement of this receipt. */
    public Object[] toSaveGrabarMovCaja(IdMovimientosCaja m) {
        // Builds 16 elements from both sources. From this object come idfacturacion, fecha_mov,
        // the three monto fields, idtipocambio, idusuario, serie_documento, nro_documento and
        // glosa. From m come idcaja, the movement type, monto_recibido, monto_vuelto, idDivisa and
        // idTurno. The divisa id comes from m here but from this header in toSaveFacturacion, so
        // the two arrays carry different ids if the objects disagree.
        return new Object[]{idfacturacion, m.getIdcaja(), m.getIdTipoMovimeinto(), fecha_mov, monto_subtotal,
            monto_igv, monto_total, m.getMonto_recibido(), m.getMonto_vuelto(), m.getIdDivisa(), idtipocambio,
            m.getIdTurno(), idusuario, serie_documento, nro_documento, glosa};
    }

    /**
     * The fields from here down are stored and returned by their accessors only; none of the
     * toSave methods reads them.
     */
    private Integer id_almacen;

    public Integer getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(Integer id_almacen) {
        this.id_almacen = id_almacen;
    }

    private String id_producto;

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    /**
     * id_unimed is an Integer here, whereas IdDetalle.idUnimed, the one toSaveDetalleFac sends, is
     * a String.
     */
    private Integer id_unimed;

    public Integer getId_unimed() {
        return id_unimed;
    }

    public void setId_unimed(Integer id_unimed) {
        this.id_unimed = id_unimed;
    }

    /**
     * cantidad is an Integer and dcantidad is a BigDecimal, two independent fields, so setting one
     * leaves the other unchanged. IdDetalle's own cantidad is a Double.
     */
    private Integer cantidad;

    public Integer getCantidad() {
        return cantidad;
    }

    public void setCantidad(Integer cantidad) {
        this.cantidad = cantidad;
    }

    private java.math.BigDecimal dcantidad;

    public java.math.BigDecimal getDcantidad() {
        return dcantidad;
    }

    public void setDcantidad(java.math.BigDecimal dcantidad) {
        this.dcantidad = dcantidad;
    }

    private String id_unidadventa;

    public String getId_unidadventa() {
        return id_unidadventa;
    }

    public void setId_unidadventa(String id_unidadventa) {
        this.id_unidadventa = id_unidadventa;
    }
}

/*
 * Holds the values of one record in private fields, each reached through a plain getter and setter
 * that only store and return the value. Every field except modelDetalle, op and opRet is a String,
 * so no format, range or relation between dates is checked here. Two store-id fields, idtienda and
 * idTienda, sit side by side, each with its own accessors, so a value set through one pair is not
 * seen through the other. The detail table model is kept by reference. The op and opRet ints start
 * at 0, and every other field starts as null.
 */
package milabex.layeridentidad.servicios;

/** The values that clsCitas send and read. */
public class IdCitas {
    private String condicion;
    /**
     * Kept as text, so leading zeros in a value such as "000125" survive a set and a get
     * unchanged.
     */
    private String correlativo;
    private String detalle_problema;
    private String entrega_en_casa;
    private String entrega_en_taller;
    private String estado;
    /**
     * fec_entrega and fec_recepcion are separate strings; nothing here orders or compares them, so
     * an end date earlier than a start date is stored without complaint.
     */
    private String fec_entrega;
    private String fec_inicio_problema;
    private String fec_recepcion;
    private String fec_servicio_anterior;
    private String fecha_emision;
    private String frecuencia_problemas;
    /**
     * hora_cepcion and hora_entrega hold times as text, apart from the date fields. A full date
     * and time must be combined by the caller from both fields.
     */
    private String hora_cepcion;
    private String hora_entrega;
    private String idTipComprobante;
    private String idcita;
    private String idcliente;
    private String iddircliente;
    private String idpersonal;
    private String idrutaCli;
    /**
     * Not the same field as idTienda, declared further down. For example, setIdtienda("2") leaves
     * getIdTienda() returning null until setIdTienda is called as well.
     */
    private String idtienda;
    private String idtipo_servicio;
    private String idtransaccion;
    private String idusuario;
    private String ingresa_cliente;
    /**
     * Kept as text like the other numeric-looking fields, so any separators or units the caller
     * includes are stored as they are.
     */
    private String km_serv_anterior;
    private String libro_servicio;
    private String lugar_problemas;
    /**
     * Holds the caller's own table model, not a copy, so rows added to that model after
     * setModelDetalle are visible through getModelDetalle.
     */
    private javax.swing.table.DefaultTableModel modelDetalle;
    private String modelo;
    private String observaciones;
    /**
     * An int, so it reads 0 rather than null until setOp is called.
     */
    private int op;
    /**
     * Its accessors keep this exact spelling, getOtros_problesmas and setOtros_problesmas, so
     * callers must use it.
     */
    private String otros_problesmas;
    private String placa;
    private String recoge_empresa;
    private String recomendacion_serv_anterior;
    private String serieComprobante;
    private String tipo_servicio_anterior;
    /**
     * Independent of idtienda above: setting either one leaves the other unchanged, and each
     * starts as null.
     */
    private String idTienda;
    /**
     * Separate from op and also 0 until set; writing one never touches the other.
     */
    private int opRet;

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

    public String getDetalle_problema() {
        return detalle_problema;
    }

    public void setDetalle_problema(String detalle_problema) {
        this.detalle_problema = detalle_problema;
    }

    public String getEntrega_en_casa() {
        return entrega_en_casa;
    }

    public void setEntrega_en_casa(String entrega_en_casa) {
        this.entrega_en_casa = entrega_en_casa;
    }

    public String getEntrega_en_taller() {
        return entrega_en_taller;
    }

    public void setEntrega_en_taller(String entrega_en_taller) {
        this.entrega_en_taller = entrega_en_taller;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFec_entrega() {
        return fec_entrega;
    }

    public void setFec_entrega(String fec_entrega) {
        this.fec_entrega = fec_entrega;
    }

    public String getFec_inicio_problema() {
        return fec_inicio_problema;
    }

    public void setFec_inicio_problema(String fec_inicio_problema) {
        this.fec_inicio_problema = fec_inicio_problema;
    }

    public String getFec_recepcion() {
        return fec_recepcion;
    }

    public void setFec_recepcion(String fec_recepcion) {
        this.fec_recepcion = fec_recepcion;
    }

    public String getFec_servicio_anterior() {
        return fec_servicio_anterior;
    }

    public void setFec_servicio_anterior(String fec_servicio_anterior) {
        this.fec_servicio_anterior = fec_servicio_anterior;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public void setFecha_emision(String fecha_emision) {
        this.fecha_emision = fecha_emision;
    }

    public String getFrecuencia_problemas() {
        return frecuencia_problemas;
    }

    public void setFrecuencia_problemas(String frecuencia_problemas) {
        this.frecuencia_problemas = frecuencia_problemas;
    }

    public String getHora_cepcion() {
        return hora_cepcion;
    }

    public void setHora_cepcion(String hora_cepcion) {
        this.hora_cepcion = hora_cepcion;
    }

    public String getHora_entrega() {
        return hora_entrega;
    }

    public void setHora_entrega(String hora_entrega) {
        this.hora_entrega = hora_entrega;
    }

    public String getIdTipComprobante() {
        return idTipComprobante;
    }

    public void setIdTipComprobante(String idTipComprobante) {
        this.idTipComprobante = idTipComprobante;
    }

    public String getIdcita() {
        return idcita;
    }

    public void setIdcita(String idcita) {
        this.idcita = idcita;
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

    public String getIdtienda() {
        return idtienda;
    }

    /**
     * Writes only idtienda; getIdTienda keeps returning whatever setIdTienda last stored.
     */
    public void setIdtienda(String idtienda) {
        this.idtienda = idtienda;
    }

    public String getIdtipo_servicio() {
        return idtipo_servicio;
    }

    public void setIdtipo_servicio(String idtipo_servicio) {
        this.idtipo_servicio = idtipo_servicio;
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

    public String getIngresa_cliente() {
        return ingresa_cliente;
    }

    public void setIngresa_cliente(String ingresa_cliente) {
        this.ingresa_cliente = ingresa_cliente;
    }

    public String getKm_serv_anterior() {
        return km_serv_anterior;
    }

    public void setKm_serv_anterior(String km_serv_anterior) {
        this.km_serv_anterior = km_serv_anterior;
    }

    public String getLibro_servicio() {
        return libro_servicio;
    }

    public void setLibro_servicio(String libro_servicio) {
        this.libro_servicio = libro_servicio;
    }

    public String getLugar_problemas() {
        return lugar_problemas;
    }

    public void setLugar_problemas(String lugar_problemas) {
        this.lugar_problemas = lugar_problemas;
    }

    public javax.swing.table.DefaultTableModel getModelDetalle() {
        return modelDetalle;
    }

    /**
     * Null is accepted and is then returned by getModelDetalle, so readers should check for it
     * before reading rows.
     */
    public void setModelDetalle(javax.swing.table.DefaultTableModel modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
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

    public String getOtros_problesmas() {
        return otros_problesmas;
    }

    public void setOtros_problesmas(String otros_problesmas) {
        this.otros_problesmas = otros_problesmas;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getRecoge_empresa() {
        return recoge_empresa;
    }

    public void setRecoge_empresa(String recoge_empresa) {
        this.recoge_empresa = recoge_empresa;
    }

    public String getRecomendacion_serv_anterior() {
        return recomendacion_serv_anterior;
    }

    public void setRecomendacion_serv_anterior(String recomendacion_serv_anterior) {
        this.recomendacion_serv_anterior = recomendacion_serv_anterior;
    }

    public String getSerieComprobante() {
        return serieComprobante;
    }

    public void setSerieComprobante(String serieComprobante) {
        this.serieComprobante = serieComprobante;
    }

    public String getTipo_servicio_anterior() {
        return tipo_servicio_anterior;
    }

    public void setTipo_servicio_anterior(String tipo_servicio_anterior) {
        this.tipo_servicio_anterior = tipo_servicio_anterior;
    }

    public String getIdTienda() {
        return idTienda;
    }

    /**
     * Writes only idTienda, so getIdtienda is unaffected by this call.
     */
    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

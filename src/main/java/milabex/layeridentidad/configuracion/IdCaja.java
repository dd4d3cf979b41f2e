package milabex.layeridentidad.configuracion;

/** The values that clsCaja, clsConfiguracion, clsMovimientosCaja, clsNotaCredito send and read. */
public class IdCaja {
    private String caja_banco;
    private String cobranza_cliente;
    private String cod_tienda;
    private String cod_tipcaja;
    private String cod_usuario;
    private String codigo;
    private String condicion;
    private String date_act;
    private String estado;
    private String fecha;
    private String fecha_apertura;
    private String fecha_cierre;
    private String fecha_creacion;
    private String idDivisa;
    private String idTurno;
    private String idUser_caja;
    private String idcaja;
    private String idcontrolcaja;
    private String idusuario;
    private String moneda;
    private String nombre;
    private int op;
    private String pagos_proveedor;
    private String venta_cont;
    private String venta_credito;
    private int opRet;

    public String getCaja_banco() {
        return caja_banco;
    }

    public void setCaja_banco(String caja_banco) {
        this.caja_banco = caja_banco;
    }

    public String getCobranza_cliente() {
        return cobranza_cliente;
    }

    public void setCobranza_cliente(String cobranza_cliente) {
        this.cobranza_cliente = cobranza_cliente;
    }

    public String getCod_tienda() {
        return cod_tienda;
    }

    public void setCod_tienda(String cod_tienda) {
        this.cod_tienda = cod_tienda;
    }

    public String getCod_tipcaja() {
        return cod_tipcaja;
    }

    public void setCod_tipcaja(String cod_tipcaja) {
        this.cod_tipcaja = cod_tipcaja;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getDate_act() {
        return date_act;
    }

    public void setDate_act(String date_act) {
        this.date_act = date_act;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFecha_apertura() {
        return fecha_apertura;
    }

    public void setFecha_apertura(String fecha_apertura) {
        this.fecha_apertura = fecha_apertura;
    }

    public String getFecha_cierre() {
        return fecha_cierre;
    }

    public void setFecha_cierre(String fecha_cierre) {
        this.fecha_cierre = fecha_cierre;
    }

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public String getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(String idDivisa) {
        this.idDivisa = idDivisa;
    }

    public String getIdTurno() {
        return idTurno;
    }

    public void setIdTurno(String idTurno) {
        this.idTurno = idTurno;
    }

    public String getIdUser_caja() {
        return idUser_caja;
    }

    public void setIdUser_caja(String idUser_caja) {
        this.idUser_caja = idUser_caja;
    }

    public String getIdcaja() {
        return idcaja;
    }

    public void setIdcaja(String idcaja) {
        this.idcaja = idcaja;
    }

    public String getIdcontrolcaja() {
        return idcontrolcaja;
    }

    public void setIdcontrolcaja(String idcontrolcaja) {
        this.idcontrolcaja = idcontrolcaja;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getPagos_proveedor() {
        return pagos_proveedor;
    }

    public void setPagos_proveedor(String pagos_proveedor) {
        this.pagos_proveedor = pagos_proveedor;
    }

    public String getVenta_cont() {
        return venta_cont;
    }

    public void setVenta_cont(String venta_cont) {
        this.venta_cont = venta_cont;
    }

    public String getVenta_credito() {
        return venta_credito;
    }

    public void setVenta_credito(String venta_credito) {
        this.venta_credito = venta_credito;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

/*
 * Bundles the values of a cash-box record in one mutable bean that several callers share, so an
 * instance filled for one operation may carry fields another never reads. All fields except op and
 * opRet are boxed or reference types and stay null until set. The accessors store and return
 * values unchanged with no checks.
 */
package milabex.layeridentidad.configuracion;

/** The values that clsCaja, clsConfiguracion, clsMovimientosCaja, clsNotaCredito send and read. */
public class IdCaja {
    /**
     * The five Boolean flags in this class are boxed, so each can be null as well as true or
     * false. Assigning an unset one to a plain boolean throws NullPointerException on unboxing.
     */
    private Boolean caja_banco;
    private Boolean cobranza_cliente;
    private String cod_tienda;
    private String cod_tipcaja;
    private String cod_usuario;
    /**
     * codigo is an Integer here, unlike IdArea and IdBanco, which hold codigo as a String, so
     * values cannot be moved between them without conversion.
     */
    private Integer codigo;
    private String condicion;
    /**
     * date_act is a java.sql.Timestamp here and carries the time of day down to nanoseconds.
     * IdCliente and IdContacto hold a field of the same name as a String.
     */
    private java.sql.Timestamp date_act;
    private String estado;
    /**
     * fecha and fecha_creacion use java.sql.Date, while fecha_apertura, fecha_cierre and date_act
     * use Timestamp. Both extend java.util.Date but not each other, so passing one kind to the
     * other kind's setter does not compile.
     */
    private java.sql.Date fecha;
    private java.sql.Timestamp fecha_apertura;
    private java.sql.Timestamp fecha_cierre;
    private java.sql.Date fecha_creacion;
    private Integer idDivisa;
    private Integer idTurno;
    /**
     * idUser_caja is an Integer, while idusuario and cod_usuario are Strings. Setting one leaves
     * the other two untouched, so a caller must fill the one its reader uses.
     */
    private Integer idUser_caja;
    private Integer idcaja;
    private Integer idcontrolcaja;
    private String idusuario;
    private String moneda;
    private String nombre;
    /**
     * op and opRet are the only primitives here, so they read 0 when unset instead of null.
     */
    private int op;
    private Boolean pagos_proveedor;
    private Boolean venta_cont;
    private Boolean venta_credito;
    private int opRet;

    public Boolean getCaja_banco() {
        return caja_banco;
    }

    public void setCaja_banco(Boolean caja_banco) {
        this.caja_banco = caja_banco;
    }

    public Boolean getCobranza_cliente() {
        return cobranza_cliente;
    }

    public void setCobranza_cliente(Boolean cobranza_cliente) {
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

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public java.sql.Timestamp getDate_act() {
        return date_act;
    }

    public void setDate_act(java.sql.Timestamp date_act) {
        this.date_act = date_act;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public java.sql.Date getFecha() {
        return fecha;
    }

    public void setFecha(java.sql.Date fecha) {
        this.fecha = fecha;
    }

    /**
     * The stored Timestamp is returned as is, so changing it through setTime or setNanos also
     * alters this record.
     */
    public java.sql.Timestamp getFecha_apertura() {
        return fecha_apertura;
    }

    public void setFecha_apertura(java.sql.Timestamp fecha_apertura) {
        this.fecha_apertura = fecha_apertura;
    }

    public java.sql.Timestamp getFecha_cierre() {
        return fecha_cierre;
    }

    public void setFecha_cierre(java.sql.Timestamp fecha_cierre) {
        this.fecha_cierre = fecha_cierre;
    }

    public java.sql.Date getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(java.sql.Date fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public Integer getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(Integer idDivisa) {
        this.idDivisa = idDivisa;
    }

    public Integer getIdTurno() {
        return idTurno;
    }

    public void setIdTurno(Integer idTurno) {
        this.idTurno = idTurno;
    }

    public Integer getIdUser_caja() {
        return idUser_caja;
    }

    public void setIdUser_caja(Integer idUser_caja) {
        this.idUser_caja = idUser_caja;
    }

    public Integer getIdcaja() {
        return idcaja;
    }

    public void setIdcaja(Integer idcaja) {
        this.idcaja = idcaja;
    }

    public Integer getIdcontrolcaja() {
        return idcontrolcaja;
    }

    public void setIdcontrolcaja(Integer idcontrolcaja) {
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

    public Boolean getPagos_proveedor() {
        return pagos_proveedor;
    }

    public void setPagos_proveedor(Boolean pagos_proveedor) {
        this.pagos_proveedor = pagos_proveedor;
    }

    public Boolean getVenta_cont() {
        return venta_cont;
    }

    public void setVenta_cont(Boolean venta_cont) {
        this.venta_cont = venta_cont;
    }

    public Boolean getVenta_credito() {
        return venta_credito;
    }

    public void setVenta_credito(Boolean venta_credito) {
        this.venta_credito = venta_credito;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

/*
 * Carries a flat set of values between callers. Each field is private and is reached only through
 * a getter that returns it and a setter that replaces it, with no checks, conversion or derived
 * values. Most fields are strings, so flags, dates and codes hold whatever text the caller passed,
 * null included. Four fields keep Swing DefaultTableModel references, and their setters store the
 * caller's own object rather than a copy. The int fields start at 0, the boolean fields at false,
 * and the other fields at null until they are set.
 */
package milabex.layeridentidad.seguridad;

/** The values that clsItemMenu, clsPermisos, clsTipoUsuario, clsUsuario send and read. */
public class IdUsuarios {
    /**
     * Flag-style values such as this one and the other anula_, genera_ and editar_ fields are
     * strings, not booleans. What each text value means is decided by the code that sets and
     * compares it.
     */
    private String anula_cuotas;
    private String anula_doc_ventas;
    private String anula_pagos;
    private String aprobarCred;
    private String boleta;
    private String camp1;
    private String camp2;
    private String cargo;
    private String cod_cargo;
    /**
     * Independent of cod_usuario: the two are separate fields, and setting one leaves the other
     * unchanged.
     */
    private String cod_user;
    private String cod_usuario;
    private String condicion;
    private String date_act;
    private String editar_cuotas;
    /**
     * A text status kept apart from the boolean estate and state fields below; none of the three
     * is derived from another.
     */
    private String estado;
    private String factura;
    /**
     * Dates are strings, so their format and validity are whatever the caller supplied.
     */
    private String fecha;
    private String fecha_creacion;
    private String genera_amortizaciones;
    private String genera_anticipos;
    private String genera_descargos;
    private String idGenerico;
    private String idSeriePedido;
    private String idTienda;
    private String idTipComprobante;
    private String idTurno;
    private String idalmamacenusuario;
    private String idmenu;
    private String idpersonal;
    private String idusuario;
    /**
     * Holds the reference passed to setModelAlmacen rather than a copy. This object and the caller
     * therefore share one table model, and rows changed through either are seen by both.
     */
    private javax.swing.table.DefaultTableModel modelAlmacen;
    private javax.swing.table.DefaultTableModel modelCaja;
    /**
     * Separate from tblRoles even though both hold a table model; filling one does not fill the
     * other.
     */
    private javax.swing.table.DefaultTableModel modelRoles;
    private String nombre;
    private String nro_serie_doc;
    private String online;
    /**
     * Reads 0 until setOp is called, since an int field cannot be null.
     */
    private int op;
    private String palabra;
    private String predeterminado;
    private String recibo;
    private String serieComprobante;
    private String std_user;
    private javax.swing.table.DefaultTableModel tblRoles;
    /**
     * Numeric, unlike most codes in this class, so it defaults to 0 rather than null.
     */
    private int tipo;
    /**
     * Its accessors are spelled getpIdItem and setpIdItem, with a lower-case p after get and set.
     * Code that finds the property by accessor name must use that spelling.
     */
    private String pIdItem;
    /**
     * estate and state are two separate booleans, both false until set and both read through
     * is-prefixed getters; setting one never changes the other.
     */
    private boolean estate;
    private boolean state;
    /**
     * Independent of op; each keeps its own value, and both start at 0.
     */
    private int opRet;

    public String getAnula_cuotas() {
        return anula_cuotas;
    }

    public void setAnula_cuotas(String anula_cuotas) {
        this.anula_cuotas = anula_cuotas;
    }

    public String getAnula_doc_ventas() {
        return anula_doc_ventas;
    }

    public void setAnula_doc_ventas(String anula_doc_ventas) {
        this.anula_doc_ventas = anula_doc_ventas;
    }

    public String getAnula_pagos() {
        return anula_pagos;
    }

    public void setAnula_pagos(String anula_pagos) {
        this.anula_pagos = anula_pagos;
    }

    public String getAprobarCred() {
        return aprobarCred;
    }

    public void setAprobarCred(String aprobarCred) {
        this.aprobarCred = aprobarCred;
    }

    public String getBoleta() {
        return boleta;
    }

    public void setBoleta(String boleta) {
        this.boleta = boleta;
    }

    public String getCamp1() {
        return camp1;
    }

    public void setCamp1(String camp1) {
        this.camp1 = camp1;
    }

    public String getCamp2() {
        return camp2;
    }

    public void setCamp2(String camp2) {
        this.camp2 = camp2;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getCod_cargo() {
        return cod_cargo;
    }

    public void setCod_cargo(String cod_cargo) {
        this.cod_cargo = cod_cargo;
    }

    public String getCod_user() {
        return cod_user;
    }

    public void setCod_user(String cod_user) {
        this.cod_user = cod_user;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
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

    public String getEditar_cuotas() {
        return editar_cuotas;
    }

    public void setEditar_cuotas(String editar_cuotas) {
        this.editar_cuotas = editar_cuotas;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFactura() {
        return factura;
    }

    public void setFactura(String factura) {
        this.factura = factura;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public String getGenera_amortizaciones() {
        return genera_amortizaciones;
    }

    public void setGenera_amortizaciones(String genera_amortizaciones) {
        this.genera_amortizaciones = genera_amortizaciones;
    }

    public String getGenera_anticipos() {
        return genera_anticipos;
    }

    public void setGenera_anticipos(String genera_anticipos) {
        this.genera_anticipos = genera_anticipos;
    }

    public String getGenera_descargos() {
        return genera_descargos;
    }

    public void setGenera_descargos(String genera_descargos) {
        this.genera_descargos = genera_descargos;
    }

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getIdSeriePedido() {
        return idSeriePedido;
    }

    public void setIdSeriePedido(String idSeriePedido) {
        this.idSeriePedido = idSeriePedido;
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

    public String getIdTurno() {
        return idTurno;
    }

    public void setIdTurno(String idTurno) {
        this.idTurno = idTurno;
    }

    public String getIdalmamacenusuario() {
        return idalmamacenusuario;
    }

    public void setIdalmamacenusuario(String idalmamacenusuario) {
        this.idalmamacenusuario = idalmamacenusuario;
    }

    public String getIdmenu() {
        return idmenu;
    }

    public void setIdmenu(String idmenu) {
        this.idmenu = idmenu;
    }

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public javax.swing.table.DefaultTableModel getModelAlmacen() {
        return modelAlmacen;
    }

    /**
     * Null is accepted as well, after which getModelAlmacen returns null, so a reader should check
     * for null before touching rows.
     */
    public void setModelAlmacen(javax.swing.table.DefaultTableModel modelAlmacen) {
        this.modelAlmacen = modelAlmacen;
    }

    public javax.swing.table.DefaultTableModel getModelCaja() {
        return modelCaja;
    }

    public void setModelCaja(javax.swing.table.DefaultTableModel modelCaja) {
        this.modelCaja = modelCaja;
    }

    public javax.swing.table.DefaultTableModel getModelRoles() {
        return modelRoles;
    }

    public void setModelRoles(javax.swing.table.DefaultTableModel modelRoles) {
        this.modelRoles = modelRoles;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNro_serie_doc() {
        return nro_serie_doc;
    }

    public void setNro_serie_doc(String nro_serie_doc) {
        this.nro_serie_doc = nro_serie_doc;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getPalabra() {
        return palabra;
    }

    public void setPalabra(String palabra) {
        this.palabra = palabra;
    }

    public String getPredeterminado() {
        return predeterminado;
    }

    public void setPredeterminado(String predeterminado) {
        this.predeterminado = predeterminado;
    }

    public String getRecibo() {
        return recibo;
    }

    public void setRecibo(String recibo) {
        this.recibo = recibo;
    }

    public String getSerieComprobante() {
        return serieComprobante;
    }

    public void setSerieComprobante(String serieComprobante) {
        this.serieComprobante = serieComprobante;
    }

    public String getStd_user() {
        return std_user;
    }

    public void setStd_user(String std_user) {
        this.std_user = std_user;
    }

    public javax.swing.table.DefaultTableModel getTblRoles() {
        return tblRoles;
    }

    /**
     * Stores the given model as is; it does not copy it or merge it into modelRoles.
     */
    public void setTblRoles(javax.swing.table.DefaultTableModel tblRoles) {
        this.tblRoles = tblRoles;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getpIdItem() {
        return pIdItem;
    }

    public void setpIdItem(String pIdItem) {
        this.pIdItem = pIdItem;
    }

    public boolean isEstate() {
        return estate;
    }

    public void setEstate(boolean estate) {
        this.estate = estate;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

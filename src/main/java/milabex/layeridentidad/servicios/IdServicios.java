/*
 * Holds one service order's header, contact, line, series and job values as mutable properties,
 * and turns them into ordered Object arrays, one for each routine named in a builder's comment. A
 * caller sets the properties, including op for the builders that take one, then calls the matching
 * to* method and passes the array on. Most builders read only this object's fields.
 * toSaveDetServicio and toSaveSerieProducto also pull values from the IdDetalle or
 * IdSeriesProductos passed in. Amounts and ids are kept as Strings, so no conversion or validation
 * happens here.
 */
package milabex.layeridentidad.servicios;

import milabex.layeridentidad.compras.IdSeriesProductos;
import milabex.layeridentidad.ventas.IdDetalle;
/** The values that clsServicios, clsSoluciones send and read. */
public class IdServicios {
    private String acuenta;
    private String anio;
    private String anio_serv;
    private String anulado;
    private String cantidad;
    private String condicion;
    /**
     * Table model held by reference. The getter returns the same object, so rows edited through it
     * change what this holder carries.
     */
    private javax.swing.table.DefaultTableModel detalle;
    private String dni_usuario;
    private String entregado_por;
    /**
     * This is the state that toEntregarservicio, toGrabarservicio and toSaveServ_Trabajo send.
     */
    private String estado;
    private String fec_terminado;
    private String fecha;
    private String fecha_entrega;
    private String garatia;
    private String idConcepto;
    private String idGenerico;
    /**
     * Every builder that sends a store reads this idTienda field. setIdtienda fills the separate
     * lower-case idtienda field, which none of the builders in this class read.
     */
    private String idTienda;
    private String idcita;
    private String idcliente;
    private String iddetalle;
    private String iddircliente;
    private String iddivisa;
    /**
     * Separate from estado; none of the builders in this class send it.
     */
    private String idestado;
    private String idfalla;
    private String idmes;
    private String idmeses_serv;
    private String idpersonal;
    private String idprioridad;
    private String idruta;
    /**
     * Sent second, after op, by toGrabarservicio, toSaveDetServicio, toSaveSeries_prodServicio and
     * toSaveServ_Trabajo. toAnularServicio, toEliminarDetServicio and toEntregarservicio send it
     * first.
     */
    private String idservicio;
    private String idsolucion;
    /**
     * Distinct from idTienda above. The two names differ only in case and hold separate values.
     */
    private String idtienda;
    private String idtienda_cita;
    private String idtipo_servicio;
    private String idtipocambio;
    private String idtipodoc;
    /**
     * Sent as the last value by toAnularServicio, toEntregarservicio, toGrabarservicio and
     * toSaveSerieProducto.
     */
    private String idusuario;
    private String igv;
    private String informe;
    private String m_o_mecanica;
    private String m_o_revision;
    /**
     * Like detalle, these three table models are stored and returned by reference, with no copy
     * made.
     */
    private javax.swing.table.DefaultTableModel modelDetalle;
    private javax.swing.table.DefaultTableModel modelInvt;
    private javax.swing.table.DefaultTableModel modelTrabajo;
    private String nombre;
    private String numero;
    private String observaciones;
    /**
     * Plain int that defaults to 0. toGrabarservicio, toSaveContacto, toSaveContacto_Cliente,
     * toSaveDetServicio, toSaveSeries_prodServicio and toSaveServ_Trabajo put it in the first
     * slot, so set it before calling any of them.
     */
    private int op;
    private int op5;
    private String otros_m_o;
    /**
     * Raw ArrayList with no element type, so the compiler does not check what is put in it.
     */
    private java.util.ArrayList params;
    private String seriedoc;
    private String serv_garantia;
    private String serv_ped;
    private String serv_tercer;
    /**
     * Subtotal, tax and the totals below are Strings. Any arithmetic on them needs the caller to
     * parse them first.
     */
    private String subtotal;
    private String tlf_usuario;
    private String tot_aacesorios;
    private String tot_lubircante;
    private String tot_otros;
    private String tot_repuestos;
    private String total;
    private String usuario_encargado;
    /**
     * Sent as the contact value by both toGrabarservicio and toSaveContacto_Cliente.
     */
    private String cod_usuario;
    /**
     * Series id that toSaveSeries_prodServicio sends last. It is separate from the id that the
     * IdSeriesProductos argument gives toSaveSerieProducto.
     */
    private String idSerie;
    /**
     * Defaults to 0 until setOpRet is called.
     */
    private int opRet;

    public String getAcuenta() {
        return acuenta;
    }

    public void setAcuenta(String acuenta) {
        this.acuenta = acuenta;
    }

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public String getAnio_serv() {
        return anio_serv;
    }

    public void setAnio_serv(String anio_serv) {
        this.anio_serv = anio_serv;
    }

    public String getAnulado() {
        return anulado;
    }

    public void setAnulado(String anulado) {
        this.anulado = anulado;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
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

    public String getDni_usuario() {
        return dni_usuario;
    }

    public void setDni_usuario(String dni_usuario) {
        this.dni_usuario = dni_usuario;
    }

    public String getEntregado_por() {
        return entregado_por;
    }

    public void setEntregado_por(String entregado_por) {
        this.entregado_por = entregado_por;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFec_terminado() {
        return fec_terminado;
    }

    public void setFec_terminado(String fec_terminado) {
        this.fec_terminado = fec_terminado;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFecha_entrega() {
        return fecha_entrega;
    }

    public void setFecha_entrega(String fecha_entrega) {
        this.fecha_entrega = fecha_entrega;
    }

    public String getGaratia() {
        return garatia;
    }

    public void setGaratia(String garatia) {
        this.garatia = garatia;
    }

    public String getIdConcepto() {
        return idConcepto;
    }

    public void setIdConcepto(String idConcepto) {
        this.idConcepto = idConcepto;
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

    public String getIddetalle() {
        return iddetalle;
    }

    public void setIddetalle(String iddetalle) {
        this.iddetalle = iddetalle;
    }

    public String getIddircliente() {
        return iddircliente;
    }

    public void setIddircliente(String iddircliente) {
        this.iddircliente = iddircliente;
    }

    public String getIddivisa() {
        return iddivisa;
    }

    public void setIddivisa(String iddivisa) {
        this.iddivisa = iddivisa;
    }

    public String getIdestado() {
        return idestado;
    }

    public void setIdestado(String idestado) {
        this.idestado = idestado;
    }

    public String getIdfalla() {
        return idfalla;
    }

    public void setIdfalla(String idfalla) {
        this.idfalla = idfalla;
    }

    public String getIdmes() {
        return idmes;
    }

    public void setIdmes(String idmes) {
        this.idmes = idmes;
    }

    public String getIdmeses_serv() {
        return idmeses_serv;
    }

    public void setIdmeses_serv(String idmeses_serv) {
        this.idmeses_serv = idmeses_serv;
    }

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    public String getIdprioridad() {
        return idprioridad;
    }

    public void setIdprioridad(String idprioridad) {
        this.idprioridad = idprioridad;
    }

    public String getIdruta() {
        return idruta;
    }

    public void setIdruta(String idruta) {
        this.idruta = idruta;
    }

    public String getIdservicio() {
        return idservicio;
    }

    public void setIdservicio(String idservicio) {
        this.idservicio = idservicio;
    }

    public String getIdsolucion() {
        return idsolucion;
    }

    public void setIdsolucion(String idsolucion) {
        this.idsolucion = idsolucion;
    }

    public String getIdtienda() {
        return idtienda;
    }

    public void setIdtienda(String idtienda) {
        this.idtienda = idtienda;
    }

    public String getIdtienda_cita() {
        return idtienda_cita;
    }

    public void setIdtienda_cita(String idtienda_cita) {
        this.idtienda_cita = idtienda_cita;
    }

    public String getIdtipo_servicio() {
        return idtipo_servicio;
    }

    public void setIdtipo_servicio(String idtipo_servicio) {
        this.idtipo_servicio = idtipo_servicio;
    }

    public String getIdtipocambio() {
        return idtipocambio;
    }

    public void setIdtipocambio(String idtipocambio) {
        this.idtipocambio = idtipocambio;
    }

    public String getIdtipodoc() {
        return idtipodoc;
    }

    public void setIdtipodoc(String idtipodoc) {
        this.idtipodoc = idtipodoc;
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

    public String getInforme() {
        return informe;
    }

    public void setInforme(String informe) {
        this.informe = informe;
    }

    public String getM_o_mecanica() {
        return m_o_mecanica;
    }

    public void setM_o_mecanica(String m_o_mecanica) {
        this.m_o_mecanica = m_o_mecanica;
    }

    public String getM_o_revision() {
        return m_o_revision;
    }

    public void setM_o_revision(String m_o_revision) {
        this.m_o_revision = m_o_revision;
    }

    public javax.swing.table.DefaultTableModel getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(javax.swing.table.DefaultTableModel modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public javax.swing.table.DefaultTableModel getModelInvt() {
        return modelInvt;
    }

    public void setModelInvt(javax.swing.table.DefaultTableModel modelInvt) {
        this.modelInvt = modelInvt;
    }

    public javax.swing.table.DefaultTableModel getModelTrabajo() {
        return modelTrabajo;
    }

    public void setModelTrabajo(javax.swing.table.DefaultTableModel modelTrabajo) {
        this.modelTrabajo = modelTrabajo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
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

    public int getOp5() {
        return op5;
    }

    public void setOp5(int op5) {
        this.op5 = op5;
    }

    public String getOtros_m_o() {
        return otros_m_o;
    }

    public void setOtros_m_o(String otros_m_o) {
        this.otros_m_o = otros_m_o;
    }

    public java.util.ArrayList getParams() {
        return params;
    }

    public void setParams(java.util.ArrayList params) {
        this.params = params;
    }

    public String getSeriedoc() {
        return seriedoc;
    }

    public void setSeriedoc(String seriedoc) {
        this.seriedoc = seriedoc;
    }

    public String getServ_garantia() {
        return serv_garantia;
    }

    public void setServ_garantia(String serv_garantia) {
        this.serv_garantia = serv_garantia;
    }

    public String getServ_ped() {
        return serv_ped;
    }

    public void setServ_ped(String serv_ped) {
        this.serv_ped = serv_ped;
    }

    public String getServ_tercer() {
        return serv_tercer;
    }

    public void setServ_tercer(String serv_tercer) {
        this.serv_tercer = serv_tercer;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getTlf_usuario() {
        return tlf_usuario;
    }

    public void setTlf_usuario(String tlf_usuario) {
        this.tlf_usuario = tlf_usuario;
    }

    public String getTot_aacesorios() {
        return tot_aacesorios;
    }

    public void setTot_aacesorios(String tot_aacesorios) {
        this.tot_aacesorios = tot_aacesorios;
    }

    public String getTot_lubircante() {
        return tot_lubircante;
    }

    public void setTot_lubircante(String tot_lubircante) {
        this.tot_lubircante = tot_lubircante;
    }

    public String getTot_otros() {
        return tot_otros;
    }

    public void setTot_otros(String tot_otros) {
        this.tot_otros = tot_otros;
    }

    public String getTot_repuestos() {
        return tot_repuestos;
    }

    public void setTot_repuestos(String tot_repuestos) {
        this.tot_repuestos = tot_repuestos;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUsuario_encargado() {
        return usuario_encargado;
    }

    public void setUsuario_encargado(String usuario_encargado) {
        this.usuario_encargado = usuario_encargado;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getIdSerie() {
        return idSerie;
    }

    public void setIdSerie(String idSerie) {
        this.idSerie = idSerie;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    /**
     * No op slot, only three values, so op has no effect on this call.
     */
    public Object[] toAnularServicio() {
        // nort_servicios.isp_anular_servicio: service, store, user.
        return new Object[]{idservicio, idTienda, idusuario};
    }

    /**
     * The third value is this object's item field, set through setItem. The line to remove is
     * identified by service, store and item.
     */
    public Object[] toEliminarDetServicio(IdDetalle idDetalle) {
        // nort_servicios.isp_eliminar_registro: service, store, item.
        return new Object[]{idservicio, idTienda, item};
    }

    /**
     * Seven values with no op. The delivery date, deliverer and report are sent as the text the
     * caller set.
     */
    public Object[] toEntregarservicio() {
        // nort_servicios.isp_entregar_servicio: service, store, delivery date, delivered by, report, state, user.
        return new Object[]{idservicio, idTienda, fecha_entrega, entregado_por, informe, estado, idusuario};
    }

    /**
     * Twelve values: op first, then the header fields in the order the routine expects.
     */
    public Object[] toGrabarservicio() {
        // nort_servicios.isp_grabar_servicios: op, service, store, date, client, address, contact, type, technician, remarks, state, user.
        return new Object[]{op, idservicio, idTienda, fecha, idcliente, iddircliente, cod_usuario, idtipo_servicio, idpersonal, observaciones, estado, idusuario};
    }

    /**
     * Four values. The contact person's name, document and phone come from usuario_encargado,
     * dni_usuario and tlf_usuario.
     */
    public Object[] toSaveContacto() {
        // nort_servicios.isp_grabar_contacto_emp_serv: op, name, document, phone of who brings the unit.
        return new Object[]{op, usuario_encargado, dni_usuario, tlf_usuario};
    }

    /**
     * Three values linking a client to a contact. The contact is cod_usuario, the same field
     * toGrabarservicio sends.
     */
    public Object[] toSaveContacto_Cliente() {
        // nort_servicios.isp_grabar_contacto_ciente: op, client, contact.
        return new Object[]{op, idcliente, cod_usuario};
    }

    /**
     * Builds 25 values: four header values from this object, fifteen from the IdDetalle line, the
     * four kind flags from this object, then two more line values. The flags are Boolean objects,
     * so an unset one goes in as null, not false. A null argument throws NullPointerException at
     * d.getIdProducto().
     */
    public Object[] toSaveDetServicio(IdDetalle idDetalle) {
        // nort_servicios.isp_det_servicio: op, service, store, item, then the line and its four kind flags.
        IdDetalle d = idDetalle;
        return new Object[]{op, idservicio, idTienda, item, d.getIdProducto(), d.getIdalmacen(), d.getCantidad(), d.getLista(),
            d.getPrecio(), d.getVal_igv(), d.getTotal(), d.getPorcent_igv(), d.getEstate(), d.getSubTotal(), d.getImporte_bruto(),
            d.getDescuento(), d.getIdUnimed(), d.getIdtipos_precio(), d.getIdlistaprecios(), repuesto, accesorio, lubricante,
            servicio, d.getEstado_det(), d.getIdpersonal()};
    }

    /**
     * Nine values and no op. The first eight series fields come from the IdSeriesProductos
     * argument, then this object's idusuario. A null argument throws NullPointerException at the
     * first getter.
     */
    public Object[] toSaveSerieProducto(IdSeriesProductos idSeriesProductos) {
        // nort_servicios.isp_series_servicios: series id, product, series, chassis, engine, colour, years, user.
        IdSeriesProductos s = idSeriesProductos;
        return new Object[]{s.getIdSerie(), s.getIdproducto(), s.getSerie(), s.getNro_chasis(), s.getNro_motor(), s.getColor(),
            s.getAnio_fabricacion(), s.getAnio_modelo(), idusuario};
    }

    /**
     * Four values that tie the series held in idSerie to this service and store.
     */
    public Object[] toSaveSeries_prodServicio() {
        // nort_servicios.isp_servicio_series_prod: op, service, store, series id.
        return new Object[]{op, idservicio, idTienda, idSerie};
    }

    /**
     * Seven values. idTrabajo and idTrabServicio are set through their own setters further down.
     */
    public Object[] toSaveServ_Trabajo() {
        // nort_servicios.isp_grbar_serv_trabajo: op, service, store, job, job line, remarks, state.
        return new Object[]{op, idservicio, idTienda, idTrabajo, idTrabServicio, observaciones, estado};
    }

    /**
     * Line number sent as the fourth value by toEliminarDetServicio and toSaveDetServicio.
     */
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Boolean rather than boolean, so this flag and the three after it stay null until set and
     * reach toSaveDetServicio as null.
     */
    private Boolean repuesto;

    public Boolean getRepuesto() {
        return repuesto;
    }

    public void setRepuesto(Boolean repuesto) {
        this.repuesto = repuesto;
    }

    private Boolean accesorio;

    public Boolean getAccesorio() {
        return accesorio;
    }

    public void setAccesorio(Boolean accesorio) {
        this.accesorio = accesorio;
    }

    private Boolean lubricante;

    public Boolean getLubricante() {
        return lubricante;
    }

    public void setLubricante(Boolean lubricante) {
        this.lubricante = lubricante;
    }

    private Boolean servicio;

    public Boolean getServicio() {
        return servicio;
    }

    public void setServicio(Boolean servicio) {
        this.servicio = servicio;
    }

    /**
     * Fourth value of toSaveServ_Trabajo; idTrabServicio below is the fifth.
     */
    private String idTrabajo;

    public String getIdTrabajo() {
        return idTrabajo;
    }

    public void setIdTrabajo(String idTrabajo) {
        this.idTrabajo = idTrabajo;
    }

    private String idTrabServicio;

    public String getIdTrabServicio() {
        return idTrabServicio;
    }

    public void setIdTrabServicio(String idTrabServicio) {
        this.idTrabServicio = idTrabServicio;
    }
}

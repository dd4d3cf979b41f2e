/*
 * Carries one record's header, vehicle and amount values as mutable fields behind plain getters
 * and setters, with no checks, conversion or defaults beyond Java's own. Amounts, dates, years and
 * counts such as total, fecha_emision, anio and nro_ruedas are all held as Strings, so callers do
 * any parsing or formatting. The four int fields op, op1, op3 and opRet start at 0, and every
 * other field starts null until set. The two DefaultTableModel fields hold the caller's own model
 * object, so rows added to it after the setter call show through the getter.
 */
package milabex.layeridentidad.almacen;

/** The values that clsGuiaremision, clsInventarios, clsTransferencias send and read. */
public class IdGuiaremision {
    private String altura;
    private String ancho;
    /**
     * The year fields anio, anio_fabricacion and anio_modelo are text, so "2020" and " 2020" are
     * different values; nothing here trims or parses them.
     */
    private String anio;
    private String anio_fabricacion;
    private String anio_modelo;
    /**
     * anulado and estado are Strings, not booleans or enums, so any text is accepted and null only
     * means the setter was never called.
     */
    private String anulado;
    private String carga_util;
    private String carroceria;
    private String cilindrada;
    private String codigo_cayman;
    private String color;
    private String combustible;
    /**
     * condicion is one more free String; no other member of this class reads or builds it.
     */
    private String condicion;
    private String destino;
    private String direc_llegada;
    private String direc_partida;
    private String dist_entre_ejes;
    private String estado;
    /**
     * The four date fields have no date type and no enforced format. Compared as text, "10/01"
     * sorts before "9/01" because characters are compared one at a time.
     */
    private String fec_documento;
    private String fec_inicio_traslado;
    private String fec_proceso;
    private String fecha_emision;
    private String formula_rodante;
    /**
     * Every id field from idDivisa to idusuario is a String, so "007" and "7" count as different
     * values here and no numeric range is checked.
     */
    private String idDivisa;
    private String idGenerico;
    private String idGuia;
    private String idTienda;
    private String idTipComprobante;
    private String idalmacen;
    private String idcliente;
    private String idcompra;
    private String iddircliente;
    private String idfacturacion;
    private String idformapago;
    private String idguiaremision_ref;
    private String idmarca;
    private String idmeses;
    private String idmotivo;
    private String idmovimiento;
    private String idpersonal;
    private String idproducto;
    private String idruta;
    private String idtipocambio;
    private String idtipventa;
    private String idtransaccion;
    private String idtransportista;
    private String idunimed;
    private String idusuario;
    /**
     * igv and importe_bruto, like subTotal, tot_dscto and total further down, are text and never
     * combined here. Setting subTotal leaves total exactly as it was.
     */
    private String igv;
    private String importe_bruto;
    private String longitud;
    /**
     * Holds the DefaultTableModel the caller passes, not a copy. Rows edited through either
     * reference are seen through the other, and the field stays null until set.
     */
    private javax.swing.table.DefaultTableModel modelDetalle;
    private String modelo;
    private String nro_asientos;
    /**
     * Counts such as nro_asientos, nro_ejes and nro_ruedas are Strings, so "6" and an empty string
     * both pass; any numeric check is left to whoever fills them.
     */
    private String nro_chasis;
    private String nro_cilindros;
    private String nro_ejes;
    private String nro_motor;
    private String nro_pasajeros;
    private String nro_puertas;
    private String nro_ruedas;
    private String nro_unidad;
    private String nrocomprobante;
    private String nroserie;
    /**
     * op, op1 and op3 are primitive ints, so an unset one reads 0, never null. A reader cannot
     * tell a deliberate 0 from a value that was never set.
     */
    private int op;
    private int op1;
    private int op3;
    private String origen;
    private String peso_bruto;
    private String peso_neto;
    private String potencia_motor;
    private String serie;
    private String serie_ref;
    /**
     * series is a second model slot, independent of modelDetalle. Both hold the same object only
     * if the caller passes one instance to both setters.
     */
    private javax.swing.table.DefaultTableModel series;
    private String subTotal;
    private String tot_dscto;
    private String total;
    private String traccion;
    private String versions;
    /**
     * idMovretorno is independent of idmovimiento; setting one never changes the other. Unlike its
     * neighbour opRet, it is a String and starts null.
     */
    private String idMovretorno;
    /**
     * opRet, like op, accepts any int and reads 0 until set.
     */
    private int opRet;

    /**
     * Returning the stored String needs no defensive copy, because Java Strings are immutable. The
     * same holds for every String getter in this class.
     */
    public String getAltura() {
        return altura;
    }

    /**
     * Each setter stores its argument as given, null included. None trims, validates or rejects a
     * value, and calling a setter twice keeps only the last value.
     */
    public void setAltura(String altura) {
        this.altura = altura;
    }

    public String getAncho() {
        return ancho;
    }

    public void setAncho(String ancho) {
        this.ancho = ancho;
    }

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public String getAnio_fabricacion() {
        return anio_fabricacion;
    }

    public void setAnio_fabricacion(String anio_fabricacion) {
        this.anio_fabricacion = anio_fabricacion;
    }

    public String getAnio_modelo() {
        return anio_modelo;
    }

    public void setAnio_modelo(String anio_modelo) {
        this.anio_modelo = anio_modelo;
    }

    public String getAnulado() {
        return anulado;
    }

    public void setAnulado(String anulado) {
        this.anulado = anulado;
    }

    public String getCarga_util() {
        return carga_util;
    }

    public void setCarga_util(String carga_util) {
        this.carga_util = carga_util;
    }

    public String getCarroceria() {
        return carroceria;
    }

    public void setCarroceria(String carroceria) {
        this.carroceria = carroceria;
    }

    public String getCilindrada() {
        return cilindrada;
    }

    public void setCilindrada(String cilindrada) {
        this.cilindrada = cilindrada;
    }

    public String getCodigo_cayman() {
        return codigo_cayman;
    }

    public void setCodigo_cayman(String codigo_cayman) {
        this.codigo_cayman = codigo_cayman;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCombustible() {
        return combustible;
    }

    public void setCombustible(String combustible) {
        this.combustible = combustible;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getDirec_llegada() {
        return direc_llegada;
    }

    public void setDirec_llegada(String direc_llegada) {
        this.direc_llegada = direc_llegada;
    }

    public String getDirec_partida() {
        return direc_partida;
    }

    public void setDirec_partida(String direc_partida) {
        this.direc_partida = direc_partida;
    }

    public String getDist_entre_ejes() {
        return dist_entre_ejes;
    }

    public void setDist_entre_ejes(String dist_entre_ejes) {
        this.dist_entre_ejes = dist_entre_ejes;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFec_documento() {
        return fec_documento;
    }

    public void setFec_documento(String fec_documento) {
        this.fec_documento = fec_documento;
    }

    public String getFec_inicio_traslado() {
        return fec_inicio_traslado;
    }

    public void setFec_inicio_traslado(String fec_inicio_traslado) {
        this.fec_inicio_traslado = fec_inicio_traslado;
    }

    public String getFec_proceso() {
        return fec_proceso;
    }

    public void setFec_proceso(String fec_proceso) {
        this.fec_proceso = fec_proceso;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public void setFecha_emision(String fecha_emision) {
        this.fecha_emision = fecha_emision;
    }

    public String getFormula_rodante() {
        return formula_rodante;
    }

    public void setFormula_rodante(String formula_rodante) {
        this.formula_rodante = formula_rodante;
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

    public String getIdGuia() {
        return idGuia;
    }

    public void setIdGuia(String idGuia) {
        this.idGuia = idGuia;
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

    public String getIdalmacen() {
        return idalmacen;
    }

    public void setIdalmacen(String idalmacen) {
        this.idalmacen = idalmacen;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getIdcompra() {
        return idcompra;
    }

    public void setIdcompra(String idcompra) {
        this.idcompra = idcompra;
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

    public String getIdguiaremision_ref() {
        return idguiaremision_ref;
    }

    public void setIdguiaremision_ref(String idguiaremision_ref) {
        this.idguiaremision_ref = idguiaremision_ref;
    }

    public String getIdmarca() {
        return idmarca;
    }

    public void setIdmarca(String idmarca) {
        this.idmarca = idmarca;
    }

    public String getIdmeses() {
        return idmeses;
    }

    public void setIdmeses(String idmeses) {
        this.idmeses = idmeses;
    }

    public String getIdmotivo() {
        return idmotivo;
    }

    public void setIdmotivo(String idmotivo) {
        this.idmotivo = idmotivo;
    }

    public String getIdmovimiento() {
        return idmovimiento;
    }

    public void setIdmovimiento(String idmovimiento) {
        this.idmovimiento = idmovimiento;
    }

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    public String getIdproducto() {
        return idproducto;
    }

    public void setIdproducto(String idproducto) {
        this.idproducto = idproducto;
    }

    public String getIdruta() {
        return idruta;
    }

    public void setIdruta(String idruta) {
        this.idruta = idruta;
    }

    public String getIdtipocambio() {
        return idtipocambio;
    }

    public void setIdtipocambio(String idtipocambio) {
        this.idtipocambio = idtipocambio;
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

    public String getIdtransportista() {
        return idtransportista;
    }

    public void setIdtransportista(String idtransportista) {
        this.idtransportista = idtransportista;
    }

    public String getIdunimed() {
        return idunimed;
    }

    public void setIdunimed(String idunimed) {
        this.idunimed = idunimed;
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

    public String getImporte_bruto() {
        return importe_bruto;
    }

    public void setImporte_bruto(String importe_bruto) {
        this.importe_bruto = importe_bruto;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    /**
     * Returns the live model, so a reader that edits it changes what every later reader of this
     * object sees.
     */
    public javax.swing.table.DefaultTableModel getModelDetalle() {
        return modelDetalle;
    }

    /**
     * Replaces the reference only: the previous model is not cleared or altered, and passing null
     * empties the slot.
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

    public String getNro_asientos() {
        return nro_asientos;
    }

    public void setNro_asientos(String nro_asientos) {
        this.nro_asientos = nro_asientos;
    }

    public String getNro_chasis() {
        return nro_chasis;
    }

    public void setNro_chasis(String nro_chasis) {
        this.nro_chasis = nro_chasis;
    }

    public String getNro_cilindros() {
        return nro_cilindros;
    }

    public void setNro_cilindros(String nro_cilindros) {
        this.nro_cilindros = nro_cilindros;
    }

    public String getNro_ejes() {
        return nro_ejes;
    }

    public void setNro_ejes(String nro_ejes) {
        this.nro_ejes = nro_ejes;
    }

    public String getNro_motor() {
        return nro_motor;
    }

    public void setNro_motor(String nro_motor) {
        this.nro_motor = nro_motor;
    }

    public String getNro_pasajeros() {
        return nro_pasajeros;
    }

    public void setNro_pasajeros(String nro_pasajeros) {
        this.nro_pasajeros = nro_pasajeros;
    }

    public String getNro_puertas() {
        return nro_puertas;
    }

    public void setNro_puertas(String nro_puertas) {
        this.nro_puertas = nro_puertas;
    }

    public String getNro_ruedas() {
        return nro_ruedas;
    }

    public void setNro_ruedas(String nro_ruedas) {
        this.nro_ruedas = nro_ruedas;
    }

    public String getNro_unidad() {
        return nro_unidad;
    }

    public void setNro_unidad(String nro_unidad) {
        this.nro_unidad = nro_unidad;
    }

    public String getNrocomprobante() {
        return nrocomprobante;
    }

    public void setNrocomprobante(String nrocomprobante) {
        this.nrocomprobante = nrocomprobante;
    }

    public String getNroserie() {
        return nroserie;
    }

    public void setNroserie(String nroserie) {
        this.nroserie = nroserie;
    }

    public int getOp() {
        return op;
    }

    /**
     * Any int is accepted here, negative and zero included; no range is checked.
     */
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

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getPeso_bruto() {
        return peso_bruto;
    }

    public void setPeso_bruto(String peso_bruto) {
        this.peso_bruto = peso_bruto;
    }

    public String getPeso_neto() {
        return peso_neto;
    }

    public void setPeso_neto(String peso_neto) {
        this.peso_neto = peso_neto;
    }

    public String getPotencia_motor() {
        return potencia_motor;
    }

    public void setPotencia_motor(String potencia_motor) {
        this.potencia_motor = potencia_motor;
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

    /**
     * Returns null when setSeries was never called, so code that walks its rows has to allow for
     * that.
     */
    public javax.swing.table.DefaultTableModel getSeries() {
        return series;
    }

    public void setSeries(javax.swing.table.DefaultTableModel series) {
        this.series = series;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getTot_dscto() {
        return tot_dscto;
    }

    public void setTot_dscto(String tot_dscto) {
        this.tot_dscto = tot_dscto;
    }

    /**
     * Returns the text exactly as set: "118.00" stays "118.00" and is not normalized to "118".
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTraccion() {
        return traccion;
    }

    public void setTraccion(String traccion) {
        this.traccion = traccion;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getIdMovretorno() {
        return idMovretorno;
    }

    /**
     * Stores the value without looking at opRet; the two are set and read separately.
     */
    public void setIdMovretorno(String idMovretorno) {
        this.idMovretorno = idMovretorno;
    }

    public int getOpRet() {
        return opRet;
    }

    /**
     * This is the last setter in the class; like the others, it overwrites the field and returns
     * nothing.
     */
    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

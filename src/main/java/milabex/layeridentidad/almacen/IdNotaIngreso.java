/*
 * Holds an entry note's header, line and serial values, and builds four positional Object[]
 * argument lists from them, one per procedure named in the builders' comments. Amounts are
 * BigDecimal, note ids are Long, and vehicle attributes are Strings, all set and read without
 * checks. Anular, Detalle and NotaIngreso use id_movimientoMov as the note id, while GrabarSeries
 * ends with id_movalmacen. Two separate warehouse fields exist: id_almacen feeds Detalle and
 * NotaIngreso, and idalmacen feeds GrabarSeries. An object meant to build several arrays needs
 * each of those fields set.
 */
package milabex.layeridentidad.almacen;

import java.math.BigDecimal;

/** The values that DNotaIngreso send and read. */
public class IdNotaIngreso {
    /**
     * None of the four builders reads condicion, modelSerie, modeloC or op_inventario, so these
     * values reach callers through their getters only.
     */
    private String condicion;
    /**
     * id_almacen is distinct from the idalmacen field declared further down. Setting this one
     * leaves that one null, and GrabarSeries would then send null for the warehouse.
     */
    private Integer id_almacen;
    private String id_usuario;
    private javax.swing.table.DefaultTableModel modelSerie;
    private javax.swing.table.DefaultTableModel modeloC;
    /**
     * op opens the Detalle, GrabarSeries and NotaIngreso arrays but is absent from Anular. As an
     * int, it reads 0 until set.
     */
    private int op;
    private int op_inventario;
    private String anioS;
    /**
     * The BigDecimal amounts pass through untouched, scale included, so 10.0 and 10.00 stay
     * distinct. Nothing here multiplies dcantidad by costo_unitario or sums the imp_ fields.
     */
    private BigDecimal costo_unitario;
    private BigDecimal dcantidad;
    private String id_compraS;
    /**
     * id_movalmacen is the last element of GrabarSeries, while the other builders use
     * id_movimientoMov. The two Longs are never copied into one another.
     */
    private Long id_movalmacen;
    private Long id_movimientoMov;
    private String idmeses;
    private BigDecimal imp_bruto;
    private BigDecimal imp_dscto;
    private BigDecimal imp_igv;
    private BigDecimal imp_total;
    /**
     * listaPrecio is a primitive, so Detalle sends 0 for it when it was never set.
     */
    private int listaPrecio;
    private String lote;
    /**
     * modo_texto defaults to false and is boxed into the sixth slot of Detalle.
     */
    private boolean modo_texto;
    private String observaciones;
    /**
     * peso is a BigDecimal that only Detalle sends, unlike the String fields peso_bruto and
     * peso_neto, which only GrabarSeries sends.
     */
    private BigDecimal peso;
    private BigDecimal porcent_dcsto;
    private BigDecimal porcent_igv;
    private BigDecimal valor_venta;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public Integer getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(Integer id_almacen) {
        this.id_almacen = id_almacen;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public javax.swing.table.DefaultTableModel getModelSerie() {
        return modelSerie;
    }

    public void setModelSerie(javax.swing.table.DefaultTableModel modelSerie) {
        this.modelSerie = modelSerie;
    }

    public javax.swing.table.DefaultTableModel getModeloC() {
        return modeloC;
    }

    public void setModeloC(javax.swing.table.DefaultTableModel modeloC) {
        this.modeloC = modeloC;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp_inventario() {
        return op_inventario;
    }

    public void setOp_inventario(int op_inventario) {
        this.op_inventario = op_inventario;
    }

    public String getAnioS() {
        return anioS;
    }

    public void setAnioS(String anioS) {
        this.anioS = anioS;
    }

    public BigDecimal getCosto_unitario() {
        return costo_unitario;
    }

    public void setCosto_unitario(BigDecimal costo_unitario) {
        this.costo_unitario = costo_unitario;
    }

    public BigDecimal getDcantidad() {
        return dcantidad;
    }

    public void setDcantidad(BigDecimal dcantidad) {
        this.dcantidad = dcantidad;
    }

    public String getId_compraS() {
        return id_compraS;
    }

    public void setId_compraS(String id_compraS) {
        this.id_compraS = id_compraS;
    }

    public Long getId_movalmacen() {
        return id_movalmacen;
    }

    public void setId_movalmacen(Long id_movalmacen) {
        this.id_movalmacen = id_movalmacen;
    }

    public Long getId_movimientoMov() {
        return id_movimientoMov;
    }

    public void setId_movimientoMov(Long id_movimientoMov) {
        this.id_movimientoMov = id_movimientoMov;
    }

    public String getIdmeses() {
        return idmeses;
    }

    public void setIdmeses(String idmeses) {
        this.idmeses = idmeses;
    }

    public BigDecimal getImp_bruto() {
        return imp_bruto;
    }

    public void setImp_bruto(BigDecimal imp_bruto) {
        this.imp_bruto = imp_bruto;
    }

    public BigDecimal getImp_dscto() {
        return imp_dscto;
    }

    public void setImp_dscto(BigDecimal imp_dscto) {
        this.imp_dscto = imp_dscto;
    }

    public BigDecimal getImp_igv() {
        return imp_igv;
    }

    public void setImp_igv(BigDecimal imp_igv) {
        this.imp_igv = imp_igv;
    }

    public BigDecimal getImp_total() {
        return imp_total;
    }

    public void setImp_total(BigDecimal imp_total) {
        this.imp_total = imp_total;
    }

    public int getListaPrecio() {
        return listaPrecio;
    }

    public void setListaPrecio(int listaPrecio) {
        this.listaPrecio = listaPrecio;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    /**
     * The boolean getter uses the is prefix, and Detalle calls it under that name.
     */
    public boolean isModo_texto() {
        return modo_texto;
    }

    public void setModo_texto(boolean modo_texto) {
        this.modo_texto = modo_texto;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public BigDecimal getPorcent_dcsto() {
        return porcent_dcsto;
    }

    public void setPorcent_dcsto(BigDecimal porcent_dcsto) {
        this.porcent_dcsto = porcent_dcsto;
    }

    public BigDecimal getPorcent_igv() {
        return porcent_igv;
    }

    public void setPorcent_igv(BigDecimal porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    public BigDecimal getValor_venta() {
        return valor_venta;
    }

    public void setValor_venta(BigDecimal valor_venta) {
        this.valor_venta = valor_venta;
    }

    /** almacen.isp_anularnotaingreso: the note's id and the user. */
    public Object[] Anular() {
        // Two elements, note id first. An unset id_movimientoMov leaves the first element null.
        return new Object[]{getId_movimientoMov(), getId_usuario()};
    }

    /** almacen.isp_detnotaingresoalm: op, note id, item and the line's values. */
    public Object[] Detalle() {
        // 25 elements in this order: op, note id, itemD, product, line description, modo_texto,
        // the two unit ids, quantity, unit cost and valor_venta. Then come imp_bruto, imp_dscto,
        // porcent_dcsto, imp_igv, porcent_igv and imp_total, then id_estado, id_inventario,
        // id_almacen, listaPrecio, lote, peso, observaciones and the user last. The primitives op,
        // modo_texto and listaPrecio are boxed, and unset object fields go in as null.
        return new Object[]{getOp(), getId_movimientoMov(), getItemD(), getId_producto(),
            getDescripcion_linea(), isModo_texto(), getId_unidadkardex(), getId_unidadingreso(),
            getDcantidad(), getCosto_unitario(), getValor_venta(), getImp_bruto(), getImp_dscto(),
            getPorcent_dcsto(), getImp_igv(), getPorcent_igv(), getImp_total(), getId_estado(),
            getId_inventario(), getId_almacen(), getListaPrecio(), getLote(), getPeso(),
            getObservaciones(), getId_usuario()};
    }

    /** almacen.sp_regseriesprodalmacen: the serial number's values and the note id. */
    public Object[] GrabarSeries() {
        // 42 elements, led by op, idserie, id_compraS, idmeses, anioS, nroserie, modelo, idmarca,
        // color, fecha_compra and id_producto. With slots counted from 1, itemD is 12 and
        // id_unimedD is 13, the vehicle fields fill 14 through 39, and idalmacen, estado and
        // id_movalmacen close the list.
        return new Object[]{getOp(), getIdserie(), getId_compraS(), getIdmeses(), getAnioS(),
            getNroserie(), getModelo(), getIdmarca(), getColor(), getFecha_compra(), getId_producto(),
            getItemD(), getId_unimedD(), getNro_chasis(), getVersions(), getTraccion(), getPeso_bruto(),
            getCodigo_cayman(), getPotencia_motor(), getNro_ejes(), getPeso_neto(), getNro_motor(),
            getCombustible(), getDist_entre_ejes(), getNro_puertas(), getAnio_fabricacion(),
            getCarroceria(), getLongitud(), getNro_asientos(), getAnio_modelo(), getFormula_rodante(),
            getAncho(), getNro_pasajeros(), getNro_unidad(), getNro_ruedas(), getAltura(),
            getNro_cilindros(), getCilindrada(), getCarga_util(), getIdalmacen(), getEstado(),
            getId_movalmacen()};
    }

    /** almacen.isp_notaingalmacen: op, note id (op 2), warehouse, motive, remarks, user. */
    public Object[] NotaIngreso() {
        // Six elements sharing op and id_movimientoMov with Detalle, so a header and its lines
        // built from one object carry the same note id.
        return new Object[]{getOp(), getId_movimientoMov(), getId_almacen(), getIdmotivo(),
            getObservaciones(), getId_usuario()};
    }

    /**
     * idmotivo is a String and appears only in NotaIngreso, fourth after the warehouse.
     */
    private String idmotivo;

    public String getIdmotivo() {
        return idmotivo;
    }

    public void setIdmotivo(String idmotivo) {
        this.idmotivo = idmotivo;
    }

    /**
     * id_estado is an Integer that only Detalle sends. It is separate from the String estado that
     * GrabarSeries sends.
     */
    private Integer id_estado;

    public Integer getId_estado() {
        return id_estado;
    }

    public void setId_estado(Integer id_estado) {
        this.id_estado = id_estado;
    }

    /**
     * itemD is an Integer, so an unset item goes to both Detalle and GrabarSeries as null rather
     * than 0.
     */
    private Integer itemD;

    public Integer getItemD() {
        return itemD;
    }

    public void setItemD(Integer itemD) {
        this.itemD = itemD;
    }

    /**
     * descripcion_linea is read only by Detalle, fifth after the product id.
     */
    private String descripcion_linea;

    public String getDescripcion_linea() {
        return descripcion_linea;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }

    private String id_producto;

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    private String id_unidadkardex;

    public String getId_unidadkardex() {
        return id_unidadkardex;
    }

    public void setId_unidadkardex(String id_unidadkardex) {
        this.id_unidadkardex = id_unidadkardex;
    }

    private String id_unidadingreso;

    public String getId_unidadingreso() {
        return id_unidadingreso;
    }

    public void setId_unidadingreso(String id_unidadingreso) {
        this.id_unidadingreso = id_unidadingreso;
    }

    private Integer id_inventario;

    public Integer getId_inventario() {
        return id_inventario;
    }

    public void setId_inventario(Integer id_inventario) {
        this.id_inventario = id_inventario;
    }

    /**
     * idserie is the second element of GrabarSeries, right after op.
     */
    private String idserie;

    public String getIdserie() {
        return idserie;
    }

    public void setIdserie(String idserie) {
        this.idserie = idserie;
    }

    private String nroserie;

    public String getNroserie() {
        return nroserie;
    }

    public void setNroserie(String nroserie) {
        this.nroserie = nroserie;
    }

    private String modelo;

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    private String idmarca;

    public String getIdmarca() {
        return idmarca;
    }

    public void setIdmarca(String idmarca) {
        this.idmarca = idmarca;
    }

    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * fecha_compra is a String with no date format enforced, sent tenth in GrabarSeries.
     */
    private String fecha_compra;

    public String getFecha_compra() {
        return fecha_compra;
    }

    public void setFecha_compra(String fecha_compra) {
        this.fecha_compra = fecha_compra;
    }

    private String id_unimedD;

    public String getId_unimedD() {
        return id_unimedD;
    }

    public void setId_unimedD(String id_unimedD) {
        this.id_unimedD = id_unimedD;
    }

    /**
     * The vehicle fields from nro_chasis down to carga_util are declared in the same order
     * GrabarSeries reads them, filling its slots 14 to 39. Inserting a field in the middle is
     * harmless, but reordering the getter calls shifts every later slot.
     */
    private String nro_chasis;

    public String getNro_chasis() {
        return nro_chasis;
    }

    public void setNro_chasis(String nro_chasis) {
        this.nro_chasis = nro_chasis;
    }

    private String versions;

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    private String traccion;

    public String getTraccion() {
        return traccion;
    }

    public void setTraccion(String traccion) {
        this.traccion = traccion;
    }

    /**
     * peso_bruto is text here even though peso is a BigDecimal, so no numeric check applies to it.
     */
    private String peso_bruto;

    public String getPeso_bruto() {
        return peso_bruto;
    }

    public void setPeso_bruto(String peso_bruto) {
        this.peso_bruto = peso_bruto;
    }

    private String codigo_cayman;

    public String getCodigo_cayman() {
        return codigo_cayman;
    }

    public void setCodigo_cayman(String codigo_cayman) {
        this.codigo_cayman = codigo_cayman;
    }

    private String potencia_motor;

    public String getPotencia_motor() {
        return potencia_motor;
    }

    public void setPotencia_motor(String potencia_motor) {
        this.potencia_motor = potencia_motor;
    }

    private String nro_ejes;

    public String getNro_ejes() {
        return nro_ejes;
    }

    public void setNro_ejes(String nro_ejes) {
        this.nro_ejes = nro_ejes;
    }

    private String peso_neto;

    public String getPeso_neto() {
        return peso_neto;
    }

    public void setPeso_neto(String peso_neto) {
        this.peso_neto = peso_neto;
    }

    private String nro_motor;

    public String getNro_motor() {
        return nro_motor;
    }

    public void setNro_motor(String nro_motor) {
        this.nro_motor = nro_motor;
    }

    private String combustible;

    public String getCombustible() {
        return combustible;
    }

    public void setCombustible(String combustible) {
        this.combustible = combustible;
    }

    private String dist_entre_ejes;

    public String getDist_entre_ejes() {
        return dist_entre_ejes;
    }

    public void setDist_entre_ejes(String dist_entre_ejes) {
        this.dist_entre_ejes = dist_entre_ejes;
    }

    private String nro_puertas;

    public String getNro_puertas() {
        return nro_puertas;
    }

    public void setNro_puertas(String nro_puertas) {
        this.nro_puertas = nro_puertas;
    }

    private String anio_fabricacion;

    public String getAnio_fabricacion() {
        return anio_fabricacion;
    }

    public void setAnio_fabricacion(String anio_fabricacion) {
        this.anio_fabricacion = anio_fabricacion;
    }

    private String carroceria;

    public String getCarroceria() {
        return carroceria;
    }

    public void setCarroceria(String carroceria) {
        this.carroceria = carroceria;
    }

    private String longitud;

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    private String nro_asientos;

    public String getNro_asientos() {
        return nro_asientos;
    }

    public void setNro_asientos(String nro_asientos) {
        this.nro_asientos = nro_asientos;
    }

    private String anio_modelo;

    public String getAnio_modelo() {
        return anio_modelo;
    }

    public void setAnio_modelo(String anio_modelo) {
        this.anio_modelo = anio_modelo;
    }

    private String formula_rodante;

    public String getFormula_rodante() {
        return formula_rodante;
    }

    public void setFormula_rodante(String formula_rodante) {
        this.formula_rodante = formula_rodante;
    }

    private String ancho;

    public String getAncho() {
        return ancho;
    }

    public void setAncho(String ancho) {
        this.ancho = ancho;
    }

    private String nro_pasajeros;

    public String getNro_pasajeros() {
        return nro_pasajeros;
    }

    public void setNro_pasajeros(String nro_pasajeros) {
        this.nro_pasajeros = nro_pasajeros;
    }

    private String nro_unidad;

    public String getNro_unidad() {
        return nro_unidad;
    }

    public void setNro_unidad(String nro_unidad) {
        this.nro_unidad = nro_unidad;
    }

    private String nro_ruedas;

    public String getNro_ruedas() {
        return nro_ruedas;
    }

    public void setNro_ruedas(String nro_ruedas) {
        this.nro_ruedas = nro_ruedas;
    }

    private String altura;

    public String getAltura() {
        return altura;
    }

    public void setAltura(String altura) {
        this.altura = altura;
    }

    private String nro_cilindros;

    public String getNro_cilindros() {
        return nro_cilindros;
    }

    public void setNro_cilindros(String nro_cilindros) {
        this.nro_cilindros = nro_cilindros;
    }

    /**
     * cilindrada is sent at slot 38, between nro_cilindros and carga_util.
     */
    private String cilindrada;

    public String getCilindrada() {
        return cilindrada;
    }

    public void setCilindrada(String cilindrada) {
        this.cilindrada = cilindrada;
    }

    private String carga_util;

    public String getCarga_util() {
        return carga_util;
    }

    public void setCarga_util(String carga_util) {
        this.carga_util = carga_util;
    }

    /**
     * idalmacen is an Integer read only by GrabarSeries at slot 40. A caller that sets only
     * id_almacen sends null here.
     */
    private Integer idalmacen;

    public Integer getIdalmacen() {
        return idalmacen;
    }

    public void setIdalmacen(Integer idalmacen) {
        this.idalmacen = idalmacen;
    }

    /**
     * estado is a String sent at slot 41 of GrabarSeries; it starts null until set.
     */
    private String estado;

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }
}

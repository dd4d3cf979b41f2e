/*
 * Carries one serial-numbered product between layers, mostly as String attributes with ids for
 * product, brand, unit, purchase and series. Besides getters and setters, two methods pack
 * selected fields into positional Object arrays. toSaveSeries builds the series record, and
 * toSaveSeriesInventory builds its link to an IdInventario. Both arrays read field values at call
 * time, so every setter they depend on must run first. Unset Strings go in as null and unset ints
 * as 0.
 */
package milabex.layeridentidad.compras;

import milabex.layeridentidad.almacen.IdInventario;
/** The values that clsInventarios, clsProducto, clsServicios send and read. */
public class IdSeriesProductos {
    /**
     * Measurements such as altura, ancho, longitud and the weights are Strings with no unit or
     * number check; callers parse them and get null if never set.
     */
    private String altura;
    private String ancho;
    private String carga_util;
    private String carroceria;
    private String cat_clase;
    private String cilindrada;
    private String color;
    private String combustible;
    private String dist_entre_ejes;
    private String estado;
    private String formula_rodante;
    private String idCaracteristica;
    private String idmarca;
    private String idproducto;
    private String longitud;
    private String modelo;
    private String nro_asientos;
    private String nro_cilindros;
    private String nro_ejes;
    private String nro_pasajeros;
    private String nro_puertas;
    private String nro_ruedas;
    /**
     * The packing methods take their op value as arg0, so setting this field does not change what
     * either array contains.
     */
    private int op;
    private String peso_bruto;
    private String peso_neto;
    private String potencia_motor;
    private String versions;
    private String anio;
    private String idcompra;
    private String idmeses;
    /**
     * idserie, with a lower-case s, is a separate field from idSerie declared further down.
     * toSaveSeriesInventory reads idserie and toSaveSeries reads idSerie, so a caller that uses
     * both methods must set both fields.
     */
    private String idserie;
    private String idunimed;
    /**
     * An int that toSaveSeriesInventory boxes into its array; when never set, it goes in as 0
     * rather than null.
     */
    private int item;
    private int opRet;

    public String getAltura() {
        return altura;
    }

    public void setAltura(String altura) {
        this.altura = altura;
    }

    public String getAncho() {
        return ancho;
    }

    public void setAncho(String ancho) {
        this.ancho = ancho;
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

    public String getCat_clase() {
        return cat_clase;
    }

    public void setCat_clase(String cat_clase) {
        this.cat_clase = cat_clase;
    }

    public String getCilindrada() {
        return cilindrada;
    }

    public void setCilindrada(String cilindrada) {
        this.cilindrada = cilindrada;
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

    public String getFormula_rodante() {
        return formula_rodante;
    }

    public void setFormula_rodante(String formula_rodante) {
        this.formula_rodante = formula_rodante;
    }

    public String getIdCaracteristica() {
        return idCaracteristica;
    }

    public void setIdCaracteristica(String idCaracteristica) {
        this.idCaracteristica = idCaracteristica;
    }

    public String getIdmarca() {
        return idmarca;
    }

    public void setIdmarca(String idmarca) {
        this.idmarca = idmarca;
    }

    public String getIdproducto() {
        return idproducto;
    }

    public void setIdproducto(String idproducto) {
        this.idproducto = idproducto;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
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

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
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

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public String getIdcompra() {
        return idcompra;
    }

    public void setIdcompra(String idcompra) {
        this.idcompra = idcompra;
    }

    public String getIdmeses() {
        return idmeses;
    }

    public void setIdmeses(String idmeses) {
        this.idmeses = idmeses;
    }

    public String getIdserie() {
        return idserie;
    }

    public void setIdserie(String idserie) {
        this.idserie = idserie;
    }

    public String getIdunimed() {
        return idunimed;
    }

    public void setIdunimed(String idunimed) {
        this.idunimed = idunimed;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    /** almacen.sp_regseriesprod_inveni: op, series id, serial number, product, unit, color,
     *  chassis, engine, years of make and model, warehouse, state. */
    public Object[] toSaveSeries(int arg0) {
        // Builds a 12-element array whose positions must line up with what its consumer expects,
        // so reordering or inserting a getter shifts every later value. For example, arg0 1 with
        // only idSerie set to "S1" gives 1, "S1", then eight nulls, then 0 at index 10 for
        // idalmacen, then null for estado.
        return new Object[]{arg0, getIdSerie(), getSerie(), getIdproducto(), getIdunimed(), getColor(),
            getNro_chasis(), getNro_motor(), getAnio_fabricacion(), getAnio_modelo(), getIdalmacen(), getEstado()};
    }

    /** almacen.isp_grabar_seriepro_inveni: op, inventory, item, product, unit, series id. */
    public Object[] toSaveSeriesInventory(int arg0, IdInventario arg1) {
        // Builds a 6-element array. arg1 is dereferenced first, so a null IdInventario throws
        // NullPointerException. For example, arg0 2, item 3 and idserie "S1" give 2, then the
        // result of arg1.getIdinventario(), then 3, idproducto, idunimed and "S1".
        return new Object[]{arg0, arg1.getIdinventario(), getItem(), getIdproducto(), getIdunimed(), getIdserie()};
    }

    /**
     * Read only by toSaveSeries, at index 1 of its array; its accessors are getIdSerie and
     * setIdSerie, distinct from getIdserie and setIdserie.
     */
    private String idSerie;

    public String getIdSerie() {
        return idSerie;
    }

    public void setIdSerie(String idSerie) {
        this.idSerie = idSerie;
    }

    private String serie;

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    /**
     * Free text like serie; toSaveSeries places it at index 6, with nro_motor at index 7.
     */
    private String nro_chasis;

    public String getNro_chasis() {
        return nro_chasis;
    }

    public void setNro_chasis(String nro_chasis) {
        this.nro_chasis = nro_chasis;
    }

    private String traccion;

    public String getTraccion() {
        return traccion;
    }

    public void setTraccion(String traccion) {
        this.traccion = traccion;
    }

    private String codigo_cayman;

    public String getCodigo_cayman() {
        return codigo_cayman;
    }

    public void setCodigo_cayman(String codigo_cayman) {
        this.codigo_cayman = codigo_cayman;
    }

    private String nro_motor;

    public String getNro_motor() {
        return nro_motor;
    }

    public void setNro_motor(String nro_motor) {
        this.nro_motor = nro_motor;
    }

    private String anio_fabricacion;

    public String getAnio_fabricacion() {
        return anio_fabricacion;
    }

    public void setAnio_fabricacion(String anio_fabricacion) {
        this.anio_fabricacion = anio_fabricacion;
    }

    private String anio_modelo;

    public String getAnio_modelo() {
        return anio_modelo;
    }

    public void setAnio_modelo(String anio_modelo) {
        this.anio_modelo = anio_modelo;
    }

    private String nro_unidad;

    public String getNro_unidad() {
        return nro_unidad;
    }

    public void setNro_unidad(String nro_unidad) {
        this.nro_unidad = nro_unidad;
    }

    /**
     * Unlike the String ids here, this is an int, so toSaveSeries boxes it at index 10, and an
     * unset value goes as 0 rather than null.
     */
    private int idalmacen;

    public int getIdalmacen() {
        return idalmacen;
    }

    public void setIdalmacen(int idalmacen) {
        this.idalmacen = idalmacen;
    }
}

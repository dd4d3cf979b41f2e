/*
 * Carries a warranty record between screens and the data layer as plain properties, and packs them
 * into ordered Object arrays for two save routines. toSaveGarantias reads its values from the
 * IdGarantias argument, plus the product id from the IdDetalle argument. toSaveGestGarantias reads
 * this instance's own fields. Array position is the contract with each routine, so both arrays
 * must keep the order given in their comments.
 */
package milabex.layeridentidad.servicios;

import milabex.layeridentidad.ventas.IdDetalle;
/** The values that clsGarantias send and read. */
public class IdGarantias {
    private String condicion;
    private int op;
    private String idTienda;
    /**
     * Integer, so it stays null until set and goes into both save arrays as null rather than 0.
     */
    private Integer idgarantia;
    /**
     * Plain int, so it reads 0 until setOpRet is called.
     */
    private int opRet;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public Integer getIdgarantia() {
        return idgarantia;
    }

    public void setIdgarantia(Integer idgarantia) {
        this.idgarantia = idgarantia;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    /** servicios.isp_grabar_garantia: op, warranty, store, date, client, product (of the detail), series, description, state, user. */
    public Object[] toSaveGarantias(int arg0, IdDetalle arg1, IdGarantias arg2) {
        // Values come from arg2, not from this object, so passing another instance saves that
        // instance's warranty. arg0 fills the first slot as the op, giving ten elements in all. A
        // null arg1 or arg2 throws NullPointerException at the first getter called on it.
        return new Object[]{arg0, arg2.getIdgarantia(), arg2.getIdTienda(), arg2.getFecha(), arg2.getIdcliente(),
            arg1.getIdProducto(), arg2.getSerie(), arg2.getDescripcion(), arg2.getEstado(), arg2.getIdusuario()};
    }

    private String fecha;
    private String idcliente;
    private String serie;
    private String descripcion;
    private String estado;

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * Integer like idgarantia; toSaveGestGarantias puts it fourth, right after the store.
     */
    private Integer iddetalle;

    public Integer getIddetalle() {
        return iddetalle;
    }

    public void setIddetalle(Integer iddetalle) {
        this.iddetalle = iddetalle;
    }

    /**
     * Kept as text with no parsing or checking here, so the format that reaches the routine is
     * whatever the caller set.
     */
    private String fec_proceso;

    public String getFec_proceso() {
        return fec_proceso;
    }

    public void setFec_proceso(String fec_proceso) {
        this.fec_proceso = fec_proceso;
    }

    private String gestion;

    public String getGestion() {
        return gestion;
    }

    public void setGestion(String gestion) {
        this.gestion = gestion;
    }

    private String idusuario;

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    /** servicios.isp_grbar_gestion_servicio: op, warranty, store, gestion number, date, gestion, user. */
    public Object[] toSaveGestGarantias(int arg0) {
        // Seven elements. arg0 supplies only the first slot and the rest are read straight from
        // this object's fields, so any field left unset goes in as null.
        return new Object[]{arg0, idgarantia, idTienda, iddetalle, fec_proceso, gestion, idusuario};
    }
}

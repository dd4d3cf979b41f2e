/*
 * Carries one work-area record as a mutable bean with the implicit no-argument constructor. Each
 * of its eight private fields has a getter and setter that store and return the value unchanged,
 * with no checks, so nulls and empty strings pass through to whatever reads them.
 */
package milabex.layeridentidad.configuracion;

/** A work area, as clsArea saves, deletes and lists it. */
public class IdArea {
    /**
     * A primitive int, so an instance whose setOp was never called reports 0 rather than null.
     */
    private int op;
    private String codigo;
    private String nombre;
    private String abv;
    private String estado;
    /**
     * The getter and setter hand over the same java.sql.Date object, so a caller that later calls
     * setTime on it changes the date this record holds.
     */
    private java.sql.Date fecha;
    private String cod_usuario;
    private String condicion;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getAbv() {
        return abv;
    }

    public void setAbv(String abv) {
        this.abv = abv;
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
}

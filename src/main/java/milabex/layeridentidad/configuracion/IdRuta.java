/*
 * Holds one route with its header values and a table model of detail rows, in mutable fields whose
 * getters and setters pass values through unchecked. Strings start as null, while op and opRet
 * start as 0. The detail rows live only in the shared model object, not in separate fields.
 */
package milabex.layeridentidad.configuracion;

import javax.swing.table.TableModel;

/** A sales route, as clsRuta saves, deletes and lists it with its sellers. */
public class IdRuta {
    private int op;
    private String codigo;
    private String nombre;
    private String cod_zona;
    private String estado;
    private String cod_usuario;
    private String idpersonal;
    /**
     * Declared as the TableModel interface, so any implementation is accepted. Only the reference
     * is kept, so rows changed through the caller's model appear here too.
     */
    private TableModel modelDetalle;
    private String condicion;
    /**
     * An int of its own, 0 until set, and independent of op.
     */
    private int opRet;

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

    public String getCod_zona() {
        return cod_zona;
    }

    public void setCod_zona(String cod_zona) {
        this.cod_zona = cod_zona;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    /**
     * Returns the same model object that was set, not a copy, or null if none was set.
     */
    public TableModel getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(TableModel modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

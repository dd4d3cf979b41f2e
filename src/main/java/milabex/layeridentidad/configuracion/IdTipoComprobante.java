/*
 * Holds one receipt-type record in mutable fields with unchecked getters and setters. The ints
 * start at 0, the two booleans at false, and the Strings at null.
 */
package milabex.layeridentidad.configuracion;

/** A receipt type, as clsTipoComprobante saves, deletes and lists it. */
public class IdTipoComprobante {
    private int op;
    /**
     * An int code, 0 until set. It is held apart from the String idTipComprobante further down.
     */
    private int codigo;
    private String nombre;
    /**
     * hcolecta and estado are primitive booleans, so they read false until set and cannot be null.
     */
    private boolean hcolecta;
    private boolean estado;
    /**
     * An int here, unlike the String cod_usuario in several sibling classes.
     */
    private int cod_usuario;
    private String abreviatura;
    private String condicion;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public boolean getHcolecta() {
        return hcolecta;
    }

    public void setHcolecta(boolean hcolecta) {
        this.hcolecta = hcolecta;
    }

    public boolean getEstado() {
        return estado;
    }

    public void setEstado(boolean estado) {
        this.estado = estado;
    }

    public int getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(int cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getAbreviatura() {
        return abreviatura;
    }

    public void setAbreviatura(String abreviatura) {
        this.abreviatura = abreviatura;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    /**
     * Declared after the other accessors and typed as String. Setting it does not change codigo,
     * nor the other way round.
     */
    private String idTipComprobante;

    public String getIdTipComprobante() {
        return idTipComprobante;
    }

    public void setIdTipComprobante(String idTipComprobante) {
        this.idTipComprobante = idTipComprobante;
    }
}

/*
 * Mutable value holder for carrier data: each field has a getter that returns it and a setter that
 * stores the argument as given, with no checks, so text fields such as nro_documento, email or
 * nroLicencia accept any String, including an empty or null one.
 */
package milabex.layeridentidad.configuracion;

/** A carrier, as clsTransportista saves and lists it. */
public class IdTransportista {
    private int op;
    /**
     * An int, unlike the String idGenerico of IdCreditos and IdMovimientosCaja; it reads 0 until
     * set, so 0 cannot be told apart from an unset value.
     */
    private int idGenerico;
    private String nombre;
    private String nro_documento;
    private String email;
    private String nroLicencia;
    private String categoria;
    private String direccion;
    /**
     * Held as text, so any status value passes through unchanged.
     */
    private String estado;
    private String condicion;
    /**
     * A second int beside op; nothing in this class links the two, and it reads 0 until set.
     */
    private int opRet;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(int idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNro_documento() {
        return nro_documento;
    }

    public void setNro_documento(String nro_documento) {
        this.nro_documento = nro_documento;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNroLicencia() {
        return nroLicencia;
    }

    public void setNroLicencia(String nroLicencia) {
        this.nroLicencia = nroLicencia;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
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

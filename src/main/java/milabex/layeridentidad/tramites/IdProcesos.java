/*
 * Carries one record's values between callers as private fields with plain accessors and no other
 * code. Each setter assigns its argument as given and each getter returns the stored value, so a
 * value changes only when its setter is called. Most fields are Strings that start as null; op and
 * opRet are ints that start at 0; eliminado and estate are booleans that start at false. Nothing
 * links one field to another, so keeping them consistent is left to the callers.
 */
package milabex.layeridentidad.tramites;

/** The values that clsProcesos send and read. */
public class IdProcesos {
    private String condicion;
    private String correl;
    private String estado;
    /**
     * Kept apart from estado: the two can hold different values, and neither setter changes the
     * other.
     */
    private String estado_serie;
    /**
     * The four fec_ fields and fecha are separate Strings. No parsing or ordering check runs
     * between them, so a caller may set any of them in any format or leave them null.
     */
    private String fec_entrega;
    private String fec_envio;
    private String fec_recepcion;
    private String fec_registro;
    private String fecha;
    private String idPrerequisito;
    private String idProc;
    private String idSerie;
    private String idTienda;
    private String idTramite;
    private String idusuario;
    /**
     * Held as a String, so no sum is computed from other fields, and values such as "10.5" and
     * "10.50" stay exactly as written.
     */
    private String importeTotal;
    private String nombre;
    private String numero;
    private String observaciones;
    /**
     * op and opRet are separate ints. Setting op leaves opRet at whatever it held, which is 0 if
     * it was never set.
     */
    private int op;
    /**
     * Primitive booleans read false until set, so an untouched instance reports eliminado and
     * estate as false rather than unknown.
     */
    private boolean eliminado;
    private boolean estate;
    private int opRet;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getCorrel() {
        return correl;
    }

    public void setCorrel(String correl) {
        this.correl = correl;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getEstado_serie() {
        return estado_serie;
    }

    public void setEstado_serie(String estado_serie) {
        this.estado_serie = estado_serie;
    }

    public String getFec_entrega() {
        return fec_entrega;
    }

    public void setFec_entrega(String fec_entrega) {
        this.fec_entrega = fec_entrega;
    }

    public String getFec_envio() {
        return fec_envio;
    }

    public void setFec_envio(String fec_envio) {
        this.fec_envio = fec_envio;
    }

    public String getFec_recepcion() {
        return fec_recepcion;
    }

    public void setFec_recepcion(String fec_recepcion) {
        this.fec_recepcion = fec_recepcion;
    }

    public String getFec_registro() {
        return fec_registro;
    }

    public void setFec_registro(String fec_registro) {
        this.fec_registro = fec_registro;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getIdPrerequisito() {
        return idPrerequisito;
    }

    public void setIdPrerequisito(String idPrerequisito) {
        this.idPrerequisito = idPrerequisito;
    }

    public String getIdProc() {
        return idProc;
    }

    public void setIdProc(String idProc) {
        this.idProc = idProc;
    }

    public String getIdSerie() {
        return idSerie;
    }

    public void setIdSerie(String idSerie) {
        this.idSerie = idSerie;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIdTramite() {
        return idTramite;
    }

    public void setIdTramite(String idTramite) {
        this.idTramite = idTramite;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getImporteTotal() {
        return importeTotal;
    }

    public void setImporteTotal(String importeTotal) {
        this.importeTotal = importeTotal;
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

    public boolean isEliminado() {
        return eliminado;
    }

    public void setEliminado(boolean eliminado) {
        this.eliminado = eliminado;
    }

    public boolean isEstate() {
        return estate;
    }

    public void setEstate(boolean estate) {
        this.estate = estate;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

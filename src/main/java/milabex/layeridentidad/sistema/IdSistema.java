/*
 * Holds values shared by several system screens as plain properties. These cover two op codes, a
 * generic id, name, state and user, plus a transaction id, dates, amounts and remarks. Nothing
 * here validates or converts, so callers read back exactly what they set.
 */
package milabex.layeridentidad.sistema;

/** Shared values of the system screens: economic activities, general tables and their listings. */
public class IdSistema {
    /**
     * op and op1 are independent ints that both default to 0.
     */
    private int op;
    private String idGenerico;
    private String nombre;
    private String estado;
    private String idusuario;
    private String condicion;
    /**
     * Also defaults to 0. Within this class, setOpRet is the only way it changes.
     */
    private int opRet;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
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

    /**
     * Start and expiry dates are text, so nothing here checks that fec_inicio comes before
     * fec_caduca.
     */
    private String fec_caduca;
    private String fec_inicio;
    private String idtransaccion;
    /**
     * importeTotal and monto_tot are two separate text amounts, and neither is derived from the
     * other here.
     */
    private String importeTotal;
    private String monto_tot;
    private String observaciones;
    /**
     * Second op code, set and read independently of op.
     */
    private int op1;

    public String getFec_caduca() {
        return fec_caduca;
    }

    public void setFec_caduca(String fec_caduca) {
        this.fec_caduca = fec_caduca;
    }

    public String getFec_inicio() {
        return fec_inicio;
    }

    public void setFec_inicio(String fec_inicio) {
        this.fec_inicio = fec_inicio;
    }

    public String getIdtransaccion() {
        return idtransaccion;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    public String getImporteTotal() {
        return importeTotal;
    }

    public void setImporteTotal(String importeTotal) {
        this.importeTotal = importeTotal;
    }

    public String getMonto_tot() {
        return monto_tot;
    }

    public void setMonto_tot(String monto_tot) {
        this.monto_tot = monto_tot;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }
}

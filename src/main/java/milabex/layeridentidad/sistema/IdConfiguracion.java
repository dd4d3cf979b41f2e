/*
 * Holds the values of a system configuration screen and packs five of them into an ordered array
 * for a date-opening routine. The caller sets the fields and then calls GrabarConfiguracion, which
 * reads them back through the getters. The other fields are plain properties carried alongside.
 */
package milabex.layeridentidad.sistema;

/** The values that clsConfiguracion send and read. */
public class IdConfiguracion {
    private String condicion;
    private String idTienda;
    private String idconfig;
    private String idusuario;
    /**
     * Table model stored by reference, so changes made through the returned object show here too.
     */
    private javax.swing.table.DefaultTableModel modelSis;
    /**
     * Defaults to 0 and is the first value GrabarConfiguracion sends.
     */
    private int op;
    private String value;
    /**
     * Primitive boolean, false until set. It is separate from the String estado further down,
     * which is the one GrabarConfiguracion sends.
     */
    private boolean estate;
    private boolean opercion;
    private int opRet;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIdconfig() {
        return idconfig;
    }

    public void setIdconfig(String idconfig) {
        this.idconfig = idconfig;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public javax.swing.table.DefaultTableModel getModelSis() {
        return modelSis;
    }

    public void setModelSis(javax.swing.table.DefaultTableModel modelSis) {
        this.modelSis = modelSis;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEstate() {
        return estate;
    }

    public void setEstate(boolean estate) {
        this.estate = estate;
    }

    public boolean isOpercion() {
        return opercion;
    }

    public void setOpercion(boolean opercion) {
        this.opercion = opercion;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    /**
     * Five arguments for configuracion.sp_apertura_fecha_sistema: op, system date id, state, user
     * and store.
     */
    public Object[] GrabarConfiguracion() {
        // Reads through the getters, so overriding any of them changes what is sent. An unset
        // idfechaSistema or estado goes in as null.
        return new Object[]{getOp(), getIdfechaSistema(), getEstado(), getIdusuario(), getIdTienda()};
    }

    /**
     * Integer, so it is null until set rather than 0.
     */
    private Integer idfechaSistema;

    public Integer getIdfechaSistema() {
        return idfechaSistema;
    }

    public void setIdfechaSistema(Integer idfechaSistema) {
        this.idfechaSistema = idfechaSistema;
    }

    private String estado;

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }
}

/*
 * Carries a company record's values between a screen and its data class as text properties plus an
 * int op, with no logic beyond getting and setting them.
 */
package milabex.layeridentidad.sistema;

/** The values that clsEmpresa send and read. */
public class IdEmpresa {
    private String cod_coop;
    private String condicion;
    /**
     * Date kept as text with no parsing here, so its format is whatever the caller sets.
     */
    private String date_act;
    private String direccion;
    private String estado;
    private String idusuario;
    private String nom_coop;
    /**
     * The only non-String field. It reads 0 until setOp is called.
     */
    private int op;
    private String rpte_legal;
    /**
     * Stored as a String, so any leading zeros the caller gives are kept.
     */
    private String ruc_coop;

    public String getCod_coop() {
        return cod_coop;
    }

    public void setCod_coop(String cod_coop) {
        this.cod_coop = cod_coop;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getDate_act() {
        return date_act;
    }

    public void setDate_act(String date_act) {
        this.date_act = date_act;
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

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getNom_coop() {
        return nom_coop;
    }

    public void setNom_coop(String nom_coop) {
        this.nom_coop = nom_coop;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getRpte_legal() {
        return rpte_legal;
    }

    public void setRpte_legal(String rpte_legal) {
        this.rpte_legal = rpte_legal;
    }

    public String getRuc_coop() {
        return ruc_coop;
    }

    public void setRuc_coop(String ruc_coop) {
        this.ruc_coop = ruc_coop;
    }
}

/*
 * Keeps one supplier's data in mutable String fields plus two int fields, each behind a plain
 * getter and setter that store what they receive with no validation, trimming or defaulting.
 */
package milabex.layeridentidad.configuracion;

/** The values that clsContacto, clsProveedor send and read. */
public class IdProveedor {
    private String cod_tipprov;
    private String cod_usuario;
    private String codigo_proveedor;
    private String condicion;
    private String email;
    private String estado;
    private String nom_comercial;
    /**
     * A primitive int, so it reads 0 until setOp1 runs. A holder reused for several calls keeps
     * whatever value was set last.
     */
    private int op1;
    private String razon_social;
    /**
     * Kept as a String, so leading zeros and any non-digit characters survive exactly as given. No
     * format or length check is made here.
     */
    private String ruc;
    /**
     * Starts at 0 while msj starts at null. The two are independent, and setting one never changes
     * the other.
     */
    private int flag1;
    /**
     * Null until setMsj is called, so readers should expect null as well as text.
     */
    private String msj;

    public String getCod_tipprov() {
        return cod_tipprov;
    }

    public void setCod_tipprov(String cod_tipprov) {
        this.cod_tipprov = cod_tipprov;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getCodigo_proveedor() {
        return codigo_proveedor;
    }

    public void setCodigo_proveedor(String codigo_proveedor) {
        this.codigo_proveedor = codigo_proveedor;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getNom_comercial() {
        return nom_comercial;
    }

    public void setNom_comercial(String nom_comercial) {
        this.nom_comercial = nom_comercial;
    }

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    public String getRazon_social() {
        return razon_social;
    }

    public void setRazon_social(String razon_social) {
        this.razon_social = razon_social;
    }

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public int getFlag1() {
        return flag1;
    }

    public void setFlag1(int flag1) {
        this.flag1 = flag1;
    }

    public String getMsj() {
        return msj;
    }

    public void setMsj(String msj) {
        this.msj = msj;
    }
}

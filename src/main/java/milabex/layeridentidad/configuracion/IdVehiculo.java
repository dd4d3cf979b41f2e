/*
 * Mutable value holder for vehicle data in which every field but the int op is a String. Setters
 * store the argument as given and getters return it, with no trimming, format check or length
 * limit, so a String field reads null until set.
 */
package milabex.layeridentidad.configuracion;

/** A vehicle, as clsVehiculo saves, deletes and lists it. */
public class IdVehiculo {
    private int op;
    private String codigo;
    private String nombre;
    /**
     * Kept as free text; no digit count or format is enforced here.
     */
    private String ruc_emp;
    private String marca;
    /**
     * Stored exactly as given, so any upper-casing or trimming has to happen before the setter is
     * called.
     */
    private String placa;
    private String estado;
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

    public String getRuc_emp() {
        return ruc_emp;
    }

    public void setRuc_emp(String ruc_emp) {
        this.ruc_emp = ruc_emp;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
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

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}

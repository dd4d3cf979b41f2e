/*
 * Holds one service-type record in mutable fields with unchecked getters and setters. Besides the
 * usual code, name, estado, user and condicion Strings, it keeps a nullable Boolean flag and a
 * BigDecimal amount, while op starts at 0.
 */
package milabex.layeridentidad.configuracion;

import java.math.BigDecimal;

/** A service type, as clsTipoServicio saves, deletes and lists it. */
public class IdTipoServicio {
    private int op;
    private String codigo;
    private String nombre;
    private String estado;
    private String cod_usuario;
    private String condicion;
    /**
     * A nullable Boolean. Unboxing it while it is still null throws NullPointerException.
     */
    private Boolean gen_informe;
    /**
     * BigDecimal is immutable, so a stored amount cannot change after it is set. Its equals also
     * compares scale: 1.0 and 1.00 are not equal, though compareTo treats them as the same. The
     * value is null until setImporte runs.
     */
    private BigDecimal importe;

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

    public Boolean getGen_informe() {
        return gen_informe;
    }

    public void setGen_informe(Boolean gen_informe) {
        this.gen_informe = gen_informe;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }
}

/*
 * Holds one record's values as private fields behind plain accessors, with no logic between them:
 * each setter stores its argument unchanged and each getter returns what was last stored. Nothing
 * is checked or converted, so null, empty or malformed Strings pass through as given. Callers fill
 * an instance with setters, hand it on, and read results back with getters.
 */
package milabex.layeridentidad.sistema;

/** The values that clsCompras, clsSucursal send and read. */
public class IdSucursal {
    private String condicion;
    private String date_act;
    private String estado;
    private String iddistrito_suc;
    private String idempresa_suc;
    private String idsucursal;
    private String idusuario;
    private String nombre_suc;
    /**
     * The only field that is not a String. As a primitive int it reads 0 until setOp is called, so
     * a caller cannot tell an explicit 0 from a value never set.
     */
    private int op;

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

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getIddistrito_suc() {
        return iddistrito_suc;
    }

    public void setIddistrito_suc(String iddistrito_suc) {
        this.iddistrito_suc = iddistrito_suc;
    }

    public String getIdempresa_suc() {
        return idempresa_suc;
    }

    public void setIdempresa_suc(String idempresa_suc) {
        this.idempresa_suc = idempresa_suc;
    }

    public String getIdsucursal() {
        return idsucursal;
    }

    public void setIdsucursal(String idsucursal) {
        this.idsucursal = idsucursal;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getNombre_suc() {
        return nombre_suc;
    }

    public void setNombre_suc(String nombre_suc) {
        this.nombre_suc = nombre_suc;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }
}

/*
 * Carries one record's values as private fields with plain accessors and no other behaviour. Every
 * setter assigns its argument as is and every getter returns the stored value, so nothing is
 * validated, trimmed or copied. Strings not yet set read back as null. Instances are filled field
 * by field and shared by reference between the code that sends them and the code that reads them.
 */
package milabex.layeridentidad.sistema;

/** The values that clsAlmacen, clsProcesos, clsSocitudCredito, clsTienda send and read. */
public class IdTienda {
    private String condicion;
    private String date_act;
    private String direccion_tienda;
    private String estado;
    /**
     * Unlike the other id fields it has a capital T, and its accessors are getIdTienda and
     * setIdTienda, so callers must use that casing.
     */
    private String idTienda;
    private String iddistrito_tienda;
    /**
     * Holds its value as a String like the other ids here; no numeric form is kept.
     */
    private String idsucursal_tienda;
    private String idusuario;
    private String nombre_tienda;
    private String observacion_tienda;
    /**
     * Primitive int, so it defaults to 0 rather than null when never set.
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

    public String getDireccion_tienda() {
        return direccion_tienda;
    }

    public void setDireccion_tienda(String direccion_tienda) {
        this.direccion_tienda = direccion_tienda;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIddistrito_tienda() {
        return iddistrito_tienda;
    }

    public void setIddistrito_tienda(String iddistrito_tienda) {
        this.iddistrito_tienda = iddistrito_tienda;
    }

    public String getIdsucursal_tienda() {
        return idsucursal_tienda;
    }

    public void setIdsucursal_tienda(String idsucursal_tienda) {
        this.idsucursal_tienda = idsucursal_tienda;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getNombre_tienda() {
        return nombre_tienda;
    }

    public void setNombre_tienda(String nombre_tienda) {
        this.nombre_tienda = nombre_tienda;
    }

    public String getObservacion_tienda() {
        return observacion_tienda;
    }

    public void setObservacion_tienda(String observacion_tienda) {
        this.observacion_tienda = observacion_tienda;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }
}

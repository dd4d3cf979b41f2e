/*
 * Carries one warehouse between layers as a mutable bean. It holds the warehouse's code, name,
 * address and several related codes as Strings, plus a predeterminado flag, a condicion string and
 * two ints, op and opRet. Nothing is validated, so Strings are null, predeterminado is false and
 * the ints are 0 until their setters run.
 */
package milabex.layeridentidad.configuracion;

/** A warehouse, as clsAlmacen saves, deletes and lists it. */
public class IdAlmacen {
    private int op;
    private String cod_almacen;
    private String nombre;
    private String cod_distrito;
    private String cod_encargado;
    private String direccion;
    private String estado;
    private String cod_usuario;
    private String idTienda;
    /**
     * A primitive boolean, so it can never be null, and a bean never given a value reads as false.
     * Its getter uses the get prefix rather than is.
     */
    private boolean predeterminado;
    private String condicion;
    /**
     * Separate from op; each int keeps its own value and reads 0 if never set.
     */
    private int opRet;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getCod_almacen() {
        return cod_almacen;
    }

    public void setCod_almacen(String cod_almacen) {
        this.cod_almacen = cod_almacen;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCod_distrito() {
        return cod_distrito;
    }

    public void setCod_distrito(String cod_distrito) {
        this.cod_distrito = cod_distrito;
    }

    public String getCod_encargado() {
        return cod_encargado;
    }

    public void setCod_encargado(String cod_encargado) {
        this.cod_encargado = cod_encargado;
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

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public boolean getPredeterminado() {
        return predeterminado;
    }

    public void setPredeterminado(boolean predeterminado) {
        this.predeterminado = predeterminado;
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

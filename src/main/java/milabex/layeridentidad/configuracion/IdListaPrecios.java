/*
 * Holds one price-list entry as mutable state: cost inputs, porcent_util1 to porcent_util5,
 * precio1 to precio5, pvp and a table model, each with its own getter and setter. No value is
 * computed here, and stored values are returned exactly as set. Most numeric fields are boxed, so
 * an unset one is null rather than 0.
 */
package milabex.layeridentidad.configuracion;

/** The values that clsProducto send and read. */
public class IdListaPrecios {
    /**
     * Boxed Double, so it starts null; assigning the result of getCosto to a primitive double
     * before setCosto has run throws NullPointerException during unboxing. The same holds for
     * every Double field below.
     */
    private Double costo;
    private Double costo_unitario;
    private String estado;
    private Double flete;
    /**
     * An Integer, so it reads null until set, which callers can tell apart from an explicit 0;
     * assigning a null from it to an int variable throws on unboxing.
     */
    private Integer idlistaprecios;
    private String idtipos_precio;
    private String idusuario;
    /**
     * Stores the table model reference itself, not a copy. getLista hands back the same object, so
     * rows that any holder adds or removes through it are seen by every other holder.
     */
    private javax.swing.table.DefaultTableModel lista;
    private int op;
    private Double otros_costos;
    private Double peso;
    /**
     * porcent_util1 to porcent_util5 and porcent_utilidad are independent fields. Setting one does
     * not change any other or any precio field, so callers must keep them consistent themselves.
     */
    private Double porcent_util1;
    private Double porcent_util2;
    private Double porcent_util3;
    private Double porcent_util4;
    private Double porcent_util5;
    private Double porcent_utilidad;
    /**
     * precio1 to precio5 are stored as given and never recalculated here; for example, setting
     * costo to 10.0 and porcent_util1 to 20.0 leaves precio1 null until setPrecio1 is called.
     */
    private Double precio1;
    private Double precio2;
    private Double precio3;
    private Double precio4;
    private Double precio5;
    private Double pvp;
    private Double val_minimo;
    private Double val_unidad;
    /**
     * A primitive boolean, false until set, and read through isDefaul.
     */
    private boolean defaul;
    /**
     * Unlike the Double fields, op and opRet are primitive ints and start at 0.
     */
    private int opRet;

    public Double getCosto() {
        return costo;
    }

    public void setCosto(Double costo) {
        this.costo = costo;
    }

    public Double getCosto_unitario() {
        return costo_unitario;
    }

    public void setCosto_unitario(Double costo_unitario) {
        this.costo_unitario = costo_unitario;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public Double getFlete() {
        return flete;
    }

    public void setFlete(Double flete) {
        this.flete = flete;
    }

    public Integer getIdlistaprecios() {
        return idlistaprecios;
    }

    public void setIdlistaprecios(Integer idlistaprecios) {
        this.idlistaprecios = idlistaprecios;
    }

    public String getIdtipos_precio() {
        return idtipos_precio;
    }

    public void setIdtipos_precio(String idtipos_precio) {
        this.idtipos_precio = idtipos_precio;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    /**
     * Returns the stored model reference, or null if setLista was never called.
     */
    public javax.swing.table.DefaultTableModel getLista() {
        return lista;
    }

    public void setLista(javax.swing.table.DefaultTableModel lista) {
        this.lista = lista;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public Double getOtros_costos() {
        return otros_costos;
    }

    public void setOtros_costos(Double otros_costos) {
        this.otros_costos = otros_costos;
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public Double getPorcent_util1() {
        return porcent_util1;
    }

    public void setPorcent_util1(Double porcent_util1) {
        this.porcent_util1 = porcent_util1;
    }

    public Double getPorcent_util2() {
        return porcent_util2;
    }

    public void setPorcent_util2(Double porcent_util2) {
        this.porcent_util2 = porcent_util2;
    }

    public Double getPorcent_util3() {
        return porcent_util3;
    }

    public void setPorcent_util3(Double porcent_util3) {
        this.porcent_util3 = porcent_util3;
    }

    public Double getPorcent_util4() {
        return porcent_util4;
    }

    public void setPorcent_util4(Double porcent_util4) {
        this.porcent_util4 = porcent_util4;
    }

    public Double getPorcent_util5() {
        return porcent_util5;
    }

    public void setPorcent_util5(Double porcent_util5) {
        this.porcent_util5 = porcent_util5;
    }

    public Double getPorcent_utilidad() {
        return porcent_utilidad;
    }

    public void setPorcent_utilidad(Double porcent_utilidad) {
        this.porcent_utilidad = porcent_utilidad;
    }

    public Double getPrecio1() {
        return precio1;
    }

    public void setPrecio1(Double precio1) {
        this.precio1 = precio1;
    }

    public Double getPrecio2() {
        return precio2;
    }

    public void setPrecio2(Double precio2) {
        this.precio2 = precio2;
    }

    public Double getPrecio3() {
        return precio3;
    }

    public void setPrecio3(Double precio3) {
        this.precio3 = precio3;
    }

    public Double getPrecio4() {
        return precio4;
    }

    public void setPrecio4(Double precio4) {
        this.precio4 = precio4;
    }

    public Double getPrecio5() {
        return precio5;
    }

    public void setPrecio5(Double precio5) {
        this.precio5 = precio5;
    }

    public Double getPvp() {
        return pvp;
    }

    public void setPvp(Double pvp) {
        this.pvp = pvp;
    }

    public Double getVal_minimo() {
        return val_minimo;
    }

    public void setVal_minimo(Double val_minimo) {
        this.val_minimo = val_minimo;
    }

    public Double getVal_unidad() {
        return val_unidad;
    }

    public void setVal_unidad(Double val_unidad) {
        this.val_unidad = val_unidad;
    }

    public boolean isDefaul() {
        return defaul;
    }

    public void setDefaul(boolean defaul) {
        this.defaul = defaul;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

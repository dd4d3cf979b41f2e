package milabex.layeridentidad.configuracion;

/** The values that clsProducto send and read. */
public class IdListaPrecios {
    private String costo;
    private String costo_unitario;
    private String estado;
    private String flete;
    private String idlistaprecios;
    private String idtipos_precio;
    private String idusuario;
    private javax.swing.table.DefaultTableModel lista;
    private int op;
    private String otros_costos;
    private String peso;
    private String porcent_util1;
    private String porcent_util2;
    private String porcent_util3;
    private String porcent_util4;
    private String porcent_util5;
    private String porcent_utilidad;
    private String precio1;
    private String precio2;
    private String precio3;
    private String precio4;
    private String precio5;
    private String pvp;
    private String val_minimo;
    private String val_unidad;
    private boolean defaul;
    private int opRet;

    public String getCosto() {
        return costo;
    }

    public void setCosto(String costo) {
        this.costo = costo;
    }

    public String getCosto_unitario() {
        return costo_unitario;
    }

    public void setCosto_unitario(String costo_unitario) {
        this.costo_unitario = costo_unitario;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFlete() {
        return flete;
    }

    public void setFlete(String flete) {
        this.flete = flete;
    }

    public String getIdlistaprecios() {
        return idlistaprecios;
    }

    public void setIdlistaprecios(String idlistaprecios) {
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

    public String getOtros_costos() {
        return otros_costos;
    }

    public void setOtros_costos(String otros_costos) {
        this.otros_costos = otros_costos;
    }

    public String getPeso() {
        return peso;
    }

    public void setPeso(String peso) {
        this.peso = peso;
    }

    public String getPorcent_util1() {
        return porcent_util1;
    }

    public void setPorcent_util1(String porcent_util1) {
        this.porcent_util1 = porcent_util1;
    }

    public String getPorcent_util2() {
        return porcent_util2;
    }

    public void setPorcent_util2(String porcent_util2) {
        this.porcent_util2 = porcent_util2;
    }

    public String getPorcent_util3() {
        return porcent_util3;
    }

    public void setPorcent_util3(String porcent_util3) {
        this.porcent_util3 = porcent_util3;
    }

    public String getPorcent_util4() {
        return porcent_util4;
    }

    public void setPorcent_util4(String porcent_util4) {
        this.porcent_util4 = porcent_util4;
    }

    public String getPorcent_util5() {
        return porcent_util5;
    }

    public void setPorcent_util5(String porcent_util5) {
        this.porcent_util5 = porcent_util5;
    }

    public String getPorcent_utilidad() {
        return porcent_utilidad;
    }

    public void setPorcent_utilidad(String porcent_utilidad) {
        this.porcent_utilidad = porcent_utilidad;
    }

    public String getPrecio1() {
        return precio1;
    }

    public void setPrecio1(String precio1) {
        this.precio1 = precio1;
    }

    public String getPrecio2() {
        return precio2;
    }

    public void setPrecio2(String precio2) {
        this.precio2 = precio2;
    }

    public String getPrecio3() {
        return precio3;
    }

    public void setPrecio3(String precio3) {
        this.precio3 = precio3;
    }

    public String getPrecio4() {
        return precio4;
    }

    public void setPrecio4(String precio4) {
        this.precio4 = precio4;
    }

    public String getPrecio5() {
        return precio5;
    }

    public void setPrecio5(String precio5) {
        this.precio5 = precio5;
    }

    public String getPvp() {
        return pvp;
    }

    public void setPvp(String pvp) {
        this.pvp = pvp;
    }

    public String getVal_minimo() {
        return val_minimo;
    }

    public void setVal_minimo(String val_minimo) {
        this.val_minimo = val_minimo;
    }

    public String getVal_unidad() {
        return val_unidad;
    }

    public void setVal_unidad(String val_unidad) {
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

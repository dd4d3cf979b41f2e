/*
 * Carries one agenda entry between layers as a mutable bean. Codes and ids for a customer,
 * supplier, representative, shop, transport and mobile type sit beside number, phone, estado,
 * condicion and tipo_com text. The Strings stay null until set, and the three ints op, op4 and
 * opRet start at 0. Nothing links each cod_ field to its matching id field, so callers must fill
 * whichever one their consumer reads.
 */
package milabex.layeridentidad.configuracion;

/** The values that clsAgendaEmpresa, clsProveedor send and read. */
public class IdAgendaEmpresa {
    /**
     * cod_cliente and idcliente, cod_proveedor and idProveedor, cod_tienda and idTienda, and
     * cod_tipo_movil and idtipoMovil are independent pairs. Setting one field of a pair leaves the
     * other unchanged.
     */
    private String cod_cliente;
    private String cod_proveedor;
    private String cod_representante;
    private String cod_tienda;
    private String cod_tipo_movil;
    private String condicion;
    private String estado;
    /**
     * The getter and setter follow this exact spelling, getIdGendaempresa and setIdGendaempresa,
     * so any lookup by property name must use it as written.
     */
    private String idGendaempresa;
    private String idProveedor;
    private String idTienda;
    private String idTransaportista;
    private String idcliente;
    private String idtipoMovil;
    /**
     * numero and telefono_prov are kept as text, so leading zeros and symbols survive unchanged;
     * nothing here checks their format or length.
     */
    private String numero;
    /**
     * op, op4 and opRet are independent ints; each reads 0 until its own setter runs, so an unset
     * value looks the same as an explicit 0.
     */
    private int op;
    private int op4;
    private String telefono_prov;
    private String tipo_com;
    private int opRet;

    public String getCod_cliente() {
        return cod_cliente;
    }

    public void setCod_cliente(String cod_cliente) {
        this.cod_cliente = cod_cliente;
    }

    public String getCod_proveedor() {
        return cod_proveedor;
    }

    public void setCod_proveedor(String cod_proveedor) {
        this.cod_proveedor = cod_proveedor;
    }

    public String getCod_representante() {
        return cod_representante;
    }

    public void setCod_representante(String cod_representante) {
        this.cod_representante = cod_representante;
    }

    public String getCod_tienda() {
        return cod_tienda;
    }

    public void setCod_tienda(String cod_tienda) {
        this.cod_tienda = cod_tienda;
    }

    public String getCod_tipo_movil() {
        return cod_tipo_movil;
    }

    public void setCod_tipo_movil(String cod_tipo_movil) {
        this.cod_tipo_movil = cod_tipo_movil;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getIdGendaempresa() {
        return idGendaempresa;
    }

    public void setIdGendaempresa(String idGendaempresa) {
        this.idGendaempresa = idGendaempresa;
    }

    public String getIdProveedor() {
        return idProveedor;
    }

    public void setIdProveedor(String idProveedor) {
        this.idProveedor = idProveedor;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIdTransaportista() {
        return idTransaportista;
    }

    public void setIdTransaportista(String idTransaportista) {
        this.idTransaportista = idTransaportista;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getIdtipoMovil() {
        return idtipoMovil;
    }

    public void setIdtipoMovil(String idtipoMovil) {
        this.idtipoMovil = idtipoMovil;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp4() {
        return op4;
    }

    public void setOp4(int op4) {
        this.op4 = op4;
    }

    public String getTelefono_prov() {
        return telefono_prov;
    }

    public void setTelefono_prov(String telefono_prov) {
        this.telefono_prov = telefono_prov;
    }

    public String getTipo_com() {
        return tipo_com;
    }

    public void setTipo_com(String tipo_com) {
        this.tipo_com = tipo_com;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

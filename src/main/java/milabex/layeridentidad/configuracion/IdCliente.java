/*
 * Carries client data for several callers and turns it into positional Object arrays for
 * stored-procedure calls, one builder per procedure. The array order is the contract: each element
 * feeds the parameter at the same index, so inserting, dropping or reordering a getter shifts
 * every value after it. Two builders read from this instance. toSaveDireCliente and
 * toSaveDirecionCliente read only from the IdCliente passed in, which may be this object or
 * another. Unset Strings go into the arrays as null and unset ints as 0.
 */
package milabex.layeridentidad.configuracion;

/** The values that clsCliente, clsCotizacion, clsCtsxCobrar, clsNotaCredito, clsOtrasSalidas, clsPedidos, clsServicios, clsSocitudCredito send and read. */
public class IdCliente {
    private String agenteperceptor;
    private String antiguedad;
    /**
     * Through java.beans introspection, getCENTRO_POBLADO yields the property name CENTRO_POBLADO,
     * not the field name cENTRO_POBLADO. Any binding by property name for this field and the other
     * fields spelled this way must use the capitalised form.
     */
    private String cENTRO_POBLADO;
    private String cargo;
    private String coPropietario;
    private String codigo_ref;
    private String concientizado;
    private String condicion;
    private String dIRECCION_TRABAJO;
    /**
     * date_act is a plain String here, so no date parsing or formatting happens in this class.
     */
    private String date_act;
    private String deuda_confidencial;
    /**
     * dirCliente and direccion both hold address text but are separate fields.
     * toSaveDirecionCliente sends dirCliente and toSaveDireCliente sends direccion, so filling the
     * wrong one sends null.
     */
    private String dirCliente;
    private String direccion;
    private String edad;
    private String email;
    /**
     * estado is a String and estate further down is a boolean. toSaveDireCliente sends estado and
     * toGrabarCliente sends estate, so each must be set for the call that uses it.
     */
    private String estado;
    private String estadocivil;
    private int flag1;
    /**
     * idDirCliente and iddircliente differ only in case and are separate fields. toSaveDireCliente
     * sends idDirCliente and toSaveDirecionCliente sends iddircliente.
     */
    private String idDirCliente;
    private String idGenerico;
    private String idactividad;
    private String idaval;
    private String idcategoria;
    private String idcliente;
    private String iddircliente;
    private String idlineaCredito;
    private String idruta;
    private String idtipcliente;
    private String idtipocumento;
    private String idtipventa;
    private String ingreso_mensual;
    private String line_credito;
    /**
     * The setter keeps the caller's model object itself, so rows later added to that model also
     * show up through getModelDetalle.
     */
    private javax.swing.table.DefaultTableModel modelDetalle;
    private String nO_APTO_CREDIO;
    private String nombre;
    private String nro_documento;
    private String oCUPACION;
    /**
     * op through op5 and opRet are separate ints that read 0 until set. Every builder below sends
     * op, at index 0, and none sends the others.
     */
    private int op;
    private int op1;
    private int op2;
    private int op3;
    private int op4;
    private int op5;
    private int opRet;
    private String profecion;
    private String referencias;
    private String sISTUACION_VIVIENDA;
    private String sexo;
    private String tIPO_DIRCCION;
    private String tRABAJO_ACTUAL;
    private String telefono;
    private String tipopersona;
    private String web;
    /**
     * A primitive boolean read through isEstate that is false until set. toGrabarCliente sends it,
     * boxed as a Boolean, in the last slot.
     */
    private boolean estate;
    private String id_garante;
    private String msj;

    public String getAgenteperceptor() {
        return agenteperceptor;
    }

    public void setAgenteperceptor(String agenteperceptor) {
        this.agenteperceptor = agenteperceptor;
    }

    public String getAntiguedad() {
        return antiguedad;
    }

    public void setAntiguedad(String antiguedad) {
        this.antiguedad = antiguedad;
    }

    public String getCENTRO_POBLADO() {
        return cENTRO_POBLADO;
    }

    public void setCENTRO_POBLADO(String cENTRO_POBLADO) {
        this.cENTRO_POBLADO = cENTRO_POBLADO;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getCoPropietario() {
        return coPropietario;
    }

    public void setCoPropietario(String coPropietario) {
        this.coPropietario = coPropietario;
    }

    public String getCodigo_ref() {
        return codigo_ref;
    }

    public void setCodigo_ref(String codigo_ref) {
        this.codigo_ref = codigo_ref;
    }

    public String getConcientizado() {
        return concientizado;
    }

    public void setConcientizado(String concientizado) {
        this.concientizado = concientizado;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getDIRECCION_TRABAJO() {
        return dIRECCION_TRABAJO;
    }

    public void setDIRECCION_TRABAJO(String dIRECCION_TRABAJO) {
        this.dIRECCION_TRABAJO = dIRECCION_TRABAJO;
    }

    public String getDate_act() {
        return date_act;
    }

    public void setDate_act(String date_act) {
        this.date_act = date_act;
    }

    public String getDeuda_confidencial() {
        return deuda_confidencial;
    }

    public void setDeuda_confidencial(String deuda_confidencial) {
        this.deuda_confidencial = deuda_confidencial;
    }

    public String getDirCliente() {
        return dirCliente;
    }

    public void setDirCliente(String dirCliente) {
        this.dirCliente = dirCliente;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getEdad() {
        return edad;
    }

    public void setEdad(String edad) {
        this.edad = edad;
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

    public String getEstadocivil() {
        return estadocivil;
    }

    public void setEstadocivil(String estadocivil) {
        this.estadocivil = estadocivil;
    }

    public int getFlag1() {
        return flag1;
    }

    public void setFlag1(int flag1) {
        this.flag1 = flag1;
    }

    public String getIdDirCliente() {
        return idDirCliente;
    }

    public void setIdDirCliente(String idDirCliente) {
        this.idDirCliente = idDirCliente;
    }

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getIdactividad() {
        return idactividad;
    }

    public void setIdactividad(String idactividad) {
        this.idactividad = idactividad;
    }

    public String getIdaval() {
        return idaval;
    }

    public void setIdaval(String idaval) {
        this.idaval = idaval;
    }

    public String getIdcategoria() {
        return idcategoria;
    }

    public void setIdcategoria(String idcategoria) {
        this.idcategoria = idcategoria;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getIddircliente() {
        return iddircliente;
    }

    public void setIddircliente(String iddircliente) {
        this.iddircliente = iddircliente;
    }

    public String getIdlineaCredito() {
        return idlineaCredito;
    }

    public void setIdlineaCredito(String idlineaCredito) {
        this.idlineaCredito = idlineaCredito;
    }

    public String getIdruta() {
        return idruta;
    }

    public void setIdruta(String idruta) {
        this.idruta = idruta;
    }

    public String getIdtipcliente() {
        return idtipcliente;
    }

    public void setIdtipcliente(String idtipcliente) {
        this.idtipcliente = idtipcliente;
    }

    public String getIdtipocumento() {
        return idtipocumento;
    }

    public void setIdtipocumento(String idtipocumento) {
        this.idtipocumento = idtipocumento;
    }

    public String getIdtipventa() {
        return idtipventa;
    }

    public void setIdtipventa(String idtipventa) {
        this.idtipventa = idtipventa;
    }

    public String getIngreso_mensual() {
        return ingreso_mensual;
    }

    public void setIngreso_mensual(String ingreso_mensual) {
        this.ingreso_mensual = ingreso_mensual;
    }

    public String getLine_credito() {
        return line_credito;
    }

    public void setLine_credito(String line_credito) {
        this.line_credito = line_credito;
    }

    public javax.swing.table.DefaultTableModel getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(javax.swing.table.DefaultTableModel modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public String getNO_APTO_CREDIO() {
        return nO_APTO_CREDIO;
    }

    public void setNO_APTO_CREDIO(String nO_APTO_CREDIO) {
        this.nO_APTO_CREDIO = nO_APTO_CREDIO;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNro_documento() {
        return nro_documento;
    }

    public void setNro_documento(String nro_documento) {
        this.nro_documento = nro_documento;
    }

    public String getOCUPACION() {
        return oCUPACION;
    }

    public void setOCUPACION(String oCUPACION) {
        this.oCUPACION = oCUPACION;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    public int getOp2() {
        return op2;
    }

    public void setOp2(int op2) {
        this.op2 = op2;
    }

    public int getOp3() {
        return op3;
    }

    public void setOp3(int op3) {
        this.op3 = op3;
    }

    public int getOp4() {
        return op4;
    }

    public void setOp4(int op4) {
        this.op4 = op4;
    }

    public int getOp5() {
        return op5;
    }

    public void setOp5(int op5) {
        this.op5 = op5;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    public String getProfecion() {
        return profecion;
    }

    public void setProfecion(String profecion) {
        this.profecion = profecion;
    }

    public String getReferencias() {
        return referencias;
    }

    public void setReferencias(String referencias) {
        this.referencias = referencias;
    }

    public String getSISTUACION_VIVIENDA() {
        return sISTUACION_VIVIENDA;
    }

    public void setSISTUACION_VIVIENDA(String sISTUACION_VIVIENDA) {
        this.sISTUACION_VIVIENDA = sISTUACION_VIVIENDA;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public String getTIPO_DIRCCION() {
        return tIPO_DIRCCION;
    }

    public void setTIPO_DIRCCION(String tIPO_DIRCCION) {
        this.tIPO_DIRCCION = tIPO_DIRCCION;
    }

    public String getTRABAJO_ACTUAL() {
        return tRABAJO_ACTUAL;
    }

    public void setTRABAJO_ACTUAL(String tRABAJO_ACTUAL) {
        this.tRABAJO_ACTUAL = tRABAJO_ACTUAL;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getTipopersona() {
        return tipopersona;
    }

    public void setTipopersona(String tipopersona) {
        this.tipopersona = tipopersona;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public boolean isEstate() {
        return estate;
    }

    public void setEstate(boolean estate) {
        this.estate = estate;
    }

    public String getId_garante() {
        return id_garante;
    }

    public void setId_garante(String id_garante) {
        this.id_garante = id_garante;
    }

    public String getMsj() {
        return msj;
    }

    public void setMsj(String msj) {
        this.msj = msj;
    }

    /** nort_ventas.ISP_GRABAR_CLIENTES: op, client, document, name, e-mail, phone, client type, document type, route, state. */
    public Object[] toGrabarCliente() {
        // Builds a new 10-element array on each call. op is autoboxed to Integer and estate to
        // Boolean. For example, op 1 with estate true gives an array starting with Integer 1 and
        // ending with Boolean.TRUE.
        return new Object[]{getOp(), getIdcliente(), getNro_documento(), getNombre(), getEmail(), getTelefono(),
            getIdtipcliente(), getIdtipocumento(), getIdruta(), isEstate()};
    }

    /** ventas.isp_grabar_data_clientes: op, client, document, name, phone, e-mail, civil state, sex, route, document type. */
    public Object[] toSaveCliente() {
        // Also 10 elements, but here the phone comes before the e-mail (indexes 4 and 5), the
        // reverse of toGrabarCliente. The last slot is the document type rather than a state flag,
        // so copying a line between the two builders would swap those values.
        return new Object[]{getOp(), getIdcliente(), getNro_documento(), getNombre(), getTelefono(), getEmail(),
            getEstadocivil(), getSexo(), getIdruta(), getIdtipocumento()};
    }

    /** ventas.ISP_GRABAR_DIREC_BASICA_CLIENTE: op, address, client, route, address text, references, state. */
    public Object[] toSaveDireCliente(IdCliente idCliente) {
        // Reads every value from idCliente and none from this, so a.toSaveDireCliente(b) returns
        // b's data. A null argument throws NullPointerException at the first getter. The address
        // id sits at index 1 and the client id at index 2, the reverse of toSaveDirecionCliente.
        return new Object[]{idCliente.getOp(), idCliente.getIdDirCliente(), idCliente.getIdcliente(), idCliente.getIdruta(),
            idCliente.getDireccion(), idCliente.getReferencias(), idCliente.getEstado()};
    }

    /** ventas.isp_grabar_direccion_cliente: op, client, address id, route, address, references, occupation, job, job address, housing, address type, settlement. */
    public Object[] toSaveDirecionCliente(IdCliente idCliente) {
        // Like toSaveDireCliente, this reads only from the argument, but it sends iddircliente and
        // dirCliente across 12 slots. For a client whose only address fields set are idDirCliente
        // and direccion, indexes 2 and 4 come out null.
        return new Object[]{idCliente.getOp(), idCliente.getIdcliente(), idCliente.getIddircliente(), idCliente.getIdruta(),
            idCliente.getDirCliente(), idCliente.getReferencias(), idCliente.getOCUPACION(), idCliente.getTRABAJO_ACTUAL(),
            idCliente.getDIRECCION_TRABAJO(), idCliente.getSISTUACION_VIVIENDA(), idCliente.getTIPO_DIRCCION(),
            idCliente.getCENTRO_POBLADO()};
    }
}

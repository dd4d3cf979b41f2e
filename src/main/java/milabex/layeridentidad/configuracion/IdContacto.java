/*
 * Carries contact and guarantor data for several callers and packs it into positional Object
 * arrays for stored-procedure calls, one builder per procedure. Each array index feeds the
 * parameter at the same position, so changing the order or count of getters shifts what the
 * database receives. Three builders read only from this instance. toSavegaranteCliente takes the
 * client id from its IdCliente argument and the contact id from this. Unset Strings are sent as
 * null and op as 0.
 */
package milabex.layeridentidad.configuracion;

/** The values that clsCliente, clsContacto, clsDemo, clsProveedor, clsSocitudCredito send and read. */
public class IdContacto {
    private String antiguedad_aval;
    private String antiguedad_conyugue;
    private String cargo_aval;
    private String cargo_conyugue;
    private String celular;
    private String centro_trabajo;
    private String condicion;
    private String contac_principal;
    /**
     * Kept as a String and passed as given by toSaveLinkContactoCliente, so no date parsing or
     * formatting happens in this class.
     */
    private String date_act;
    private String datos;
    private String dirAval;
    private String dir_Contact;
    private String dir_trabajo;
    /**
     * direccion, dir_Contact and dirAval are separate address fields. toSaveGrabarAval sends
     * direccion, toSaveContacto sends dir_Contact, and no builder here sends dirAval.
     */
    private String direccion;
    private String dni_conyugue;
    private String edad_aval;
    private String estado;
    private String estadocivil;
    /**
     * idAval and idaval differ only in case and are separate fields; no builder here sends either
     * one.
     */
    private String idAval;
    /**
     * Three builders read idContacto: toSaveContacto, toSaveLinkContactoCliente and
     * toSavegaranteCliente. An unset value goes to each of them as null.
     */
    private String idContacto;
    private String id_representante;
    private String idaval;
    /**
     * Sent by toSaveLinkContactoCliente. toSavegaranteCliente ignores it and takes the client id
     * from its IdCliente argument instead.
     */
    private String idcliente;
    private String iddistrito;
    /**
     * Income values are Strings, so toSaveGrabarAval sends whatever text was set, such as
     * "1500.00", with no numeric check.
     */
    private String ing_mensual;
    private String ing_mensual_conyugue;
    private String localidad;
    /**
     * toSaveContacto sends nom_contact as the name and toSaveGrabarAval sends nombre; setting one
     * does not change the other.
     */
    private String nom_contact;
    private String nom_conyuge;
    private String nombre;
    private String nroDoc_Contact;
    /**
     * nroDocumento, nro_documento and nroDoc_Contact are three separate fields. toSaveGrabarAval
     * sends nro_documento and toSaveContacto sends nroDoc_Contact, so a value set through
     * setNroDocumento reaches neither array.
     */
    private String nroDocumento;
    private String nroTlf_Contact;
    private String nro_documento;
    private String ocupacion;
    /**
     * op is the only int here that any builder sends. op2, op7 and opRet read 0 until set and are
     * reached only through their own getters.
     */
    private int op;
    private int op2;
    private int op7;
    private String rpc;
    private String rpm;
    private String sISTUACION_VIVIENDA;
    /**
     * toSaveGrabarAval sends telefono and toSaveContacto sends nroTlf_Contact; neither sends
     * tlfGarante or telefono_conyugue.
     */
    private String telefono;
    private String telefono_conyugue;
    private String tlfGarante;
    private String trabajo_conyugue;
    private String trabj_actual;
    private String msj;
    private int opRet;
    private String opera1;

    public String getAntiguedad_aval() {
        return antiguedad_aval;
    }

    public void setAntiguedad_aval(String antiguedad_aval) {
        this.antiguedad_aval = antiguedad_aval;
    }

    public String getAntiguedad_conyugue() {
        return antiguedad_conyugue;
    }

    public void setAntiguedad_conyugue(String antiguedad_conyugue) {
        this.antiguedad_conyugue = antiguedad_conyugue;
    }

    public String getCargo_aval() {
        return cargo_aval;
    }

    public void setCargo_aval(String cargo_aval) {
        this.cargo_aval = cargo_aval;
    }

    public String getCargo_conyugue() {
        return cargo_conyugue;
    }

    public void setCargo_conyugue(String cargo_conyugue) {
        this.cargo_conyugue = cargo_conyugue;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getCentro_trabajo() {
        return centro_trabajo;
    }

    public void setCentro_trabajo(String centro_trabajo) {
        this.centro_trabajo = centro_trabajo;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getContac_principal() {
        return contac_principal;
    }

    public void setContac_principal(String contac_principal) {
        this.contac_principal = contac_principal;
    }

    public String getDate_act() {
        return date_act;
    }

    public void setDate_act(String date_act) {
        this.date_act = date_act;
    }

    public String getDatos() {
        return datos;
    }

    public void setDatos(String datos) {
        this.datos = datos;
    }

    public String getDirAval() {
        return dirAval;
    }

    public void setDirAval(String dirAval) {
        this.dirAval = dirAval;
    }

    public String getDir_Contact() {
        return dir_Contact;
    }

    public void setDir_Contact(String dir_Contact) {
        this.dir_Contact = dir_Contact;
    }

    public String getDir_trabajo() {
        return dir_trabajo;
    }

    public void setDir_trabajo(String dir_trabajo) {
        this.dir_trabajo = dir_trabajo;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getDni_conyugue() {
        return dni_conyugue;
    }

    public void setDni_conyugue(String dni_conyugue) {
        this.dni_conyugue = dni_conyugue;
    }

    public String getEdad_aval() {
        return edad_aval;
    }

    public void setEdad_aval(String edad_aval) {
        this.edad_aval = edad_aval;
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

    public String getIdAval() {
        return idAval;
    }

    public void setIdAval(String idAval) {
        this.idAval = idAval;
    }

    public String getIdContacto() {
        return idContacto;
    }

    public void setIdContacto(String idContacto) {
        this.idContacto = idContacto;
    }

    public String getId_representante() {
        return id_representante;
    }

    public void setId_representante(String id_representante) {
        this.id_representante = id_representante;
    }

    public String getIdaval() {
        return idaval;
    }

    public void setIdaval(String idaval) {
        this.idaval = idaval;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getIddistrito() {
        return iddistrito;
    }

    public void setIddistrito(String iddistrito) {
        this.iddistrito = iddistrito;
    }

    public String getIng_mensual() {
        return ing_mensual;
    }

    public void setIng_mensual(String ing_mensual) {
        this.ing_mensual = ing_mensual;
    }

    public String getIng_mensual_conyugue() {
        return ing_mensual_conyugue;
    }

    public void setIng_mensual_conyugue(String ing_mensual_conyugue) {
        this.ing_mensual_conyugue = ing_mensual_conyugue;
    }

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    public String getNom_contact() {
        return nom_contact;
    }

    public void setNom_contact(String nom_contact) {
        this.nom_contact = nom_contact;
    }

    public String getNom_conyuge() {
        return nom_conyuge;
    }

    public void setNom_conyuge(String nom_conyuge) {
        this.nom_conyuge = nom_conyuge;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNroDoc_Contact() {
        return nroDoc_Contact;
    }

    public void setNroDoc_Contact(String nroDoc_Contact) {
        this.nroDoc_Contact = nroDoc_Contact;
    }

    public String getNroDocumento() {
        return nroDocumento;
    }

    public void setNroDocumento(String nroDocumento) {
        this.nroDocumento = nroDocumento;
    }

    public String getNroTlf_Contact() {
        return nroTlf_Contact;
    }

    public void setNroTlf_Contact(String nroTlf_Contact) {
        this.nroTlf_Contact = nroTlf_Contact;
    }

    public String getNro_documento() {
        return nro_documento;
    }

    public void setNro_documento(String nro_documento) {
        this.nro_documento = nro_documento;
    }

    public String getOcupacion() {
        return ocupacion;
    }

    public void setOcupacion(String ocupacion) {
        this.ocupacion = ocupacion;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp2() {
        return op2;
    }

    public void setOp2(int op2) {
        this.op2 = op2;
    }

    public int getOp7() {
        return op7;
    }

    public void setOp7(int op7) {
        this.op7 = op7;
    }

    public String getRpc() {
        return rpc;
    }

    public void setRpc(String rpc) {
        this.rpc = rpc;
    }

    public String getRpm() {
        return rpm;
    }

    public void setRpm(String rpm) {
        this.rpm = rpm;
    }

    public String getSISTUACION_VIVIENDA() {
        return sISTUACION_VIVIENDA;
    }

    public void setSISTUACION_VIVIENDA(String sISTUACION_VIVIENDA) {
        this.sISTUACION_VIVIENDA = sISTUACION_VIVIENDA;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getTelefono_conyugue() {
        return telefono_conyugue;
    }

    public void setTelefono_conyugue(String telefono_conyugue) {
        this.telefono_conyugue = telefono_conyugue;
    }

    public String getTlfGarante() {
        return tlfGarante;
    }

    public void setTlfGarante(String tlfGarante) {
        this.tlfGarante = tlfGarante;
    }

    public String getTrabajo_conyugue() {
        return trabajo_conyugue;
    }

    public void setTrabajo_conyugue(String trabajo_conyugue) {
        this.trabajo_conyugue = trabajo_conyugue;
    }

    public String getTrabj_actual() {
        return trabj_actual;
    }

    public void setTrabj_actual(String trabj_actual) {
        this.trabj_actual = trabj_actual;
    }

    public String getMsj() {
        return msj;
    }

    public void setMsj(String msj) {
        this.msj = msj;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    public String getOpera1() {
        return opera1;
    }

    public void setOpera1(String opera1) {
        this.opera1 = opera1;
    }

    /** ventas.isp_grabar_contacto_emp: op, contact, name, address, document, phone. */
    public Object[] toSaveContacto() {
        // Returns a new 6-element array on each call. op is autoboxed to Integer at index 0 and
        // the rest are the contact fields as set, null where unset.
        return new Object[]{getOp(), getIdContacto(), getNom_contact(), getDir_Contact(), getNroDoc_Contact(),
            getNroTlf_Contact()};
    }

    /** isp_grbabar_garante: op, name, document, address, phone, mobile, civil state, occupation, workplace, monthly income. */
    public Object[] toSaveGrabarAval() {
        // Builds 10 slots from this instance only: the mobile number follows the phone at index 5,
        // and the income closes the array at index 9. For example, op 2 with only nombre set
        // yields 2, nombre and then eight nulls.
        return new Object[]{getOp(), getNombre(), getNro_documento(), getDireccion(), getTelefono(), getCelular(),
            getEstadocivil(), getOcupacion(), getCentro_trabajo(), getIng_mensual()};
    }

    /** ventas.isp_grabar_contacto_cliente: op, client, contact, date, state, main contact. */
    public Object[] toSaveLinkContactoCliente() {
        // Puts the client and contact ids at indexes 1 and 2, followed by date_act, estado and
        // contac_principal, all Strings passed through as set.
        return new Object[]{getOp(), getIdcliente(), getIdContacto(), getDate_act(), getEstado(), getContac_principal()};
    }

    /** isp_garabar_garante_cliente: client, guarantor contact. */
    public Object[] toSavegaranteCliente(IdCliente idCliente) {
        // Unlike the other builders, this one has no op slot and mixes sources: index 0 comes from
        // the argument and index 1 from this. So c.toSavegaranteCliente(cli) pairs cli's client
        // with c's contact, and a null argument throws NullPointerException before the array is
        // built.
        return new Object[]{idCliente.getIdcliente(), getIdContacto()};
    }
}

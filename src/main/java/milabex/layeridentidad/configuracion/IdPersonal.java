/*
 * Holds one staff member's record as mutable state, with identity, contact, family, payroll,
 * schedule and employment fields, each with its own getter and setter. Apart from op, op1, flag1
 * and opRet, which are ints, every field is a String, so numbers, dates and times travel as
 * unparsed text. Setters store what they receive without checks and getters return it unchanged,
 * so callers own all formatting and validation.
 */
package milabex.layeridentidad.configuracion;

/** The values that clsPersonal send and read. */
public class IdPersonal {
    /**
     * Counts such as carga_fam and nro_hijos are Strings, so a value like 2 arrives as the text
     * "2". Converting it to a number is left to callers, and non-numeric text is stored without
     * complaint.
     */
    private String carga_fam;
    private String carnet_essalud;
    private String clav_asisten;
    private String cod_afp;
    /**
     * cod_afp and cod_afp_autogenerado are separate fields; setting one never fills or clears the
     * other.
     */
    private String cod_afp_autogenerado;
    private String cod_area;
    /**
     * cod_barra is plain text; no format or check digit is verified.
     */
    private String cod_barra;
    private String cod_cargo;
    private String cod_estadcivil;
    private String cod_gradintruccion;
    private String cod_lugtrab;
    /**
     * Nothing here generates or checks this code, so a new object holds null until setCod_personal
     * runs.
     */
    private String cod_personal;
    private String cod_profesion;
    private String cod_sexo;
    private String cod_turno;
    /**
     * Stored as text, so a code with leading zeros, such as 0101, keeps them.
     */
    private String cod_ubigeo;
    private String cod_usuario;
    private String condicion;
    private String cuenta_banc;
    private String direccion;
    /**
     * dni, ruc, telefono and cuenta_banc are plain Strings with no length or digit check, so any
     * text, including an empty string or null, is kept.
     */
    private String dni;
    private String email;
    private String estado;
    /**
     * Dates such as fec_nac, fecha_ingreso, fech_reingreso and fecha_salida are unparsed Strings.
     * Their format is whatever the caller supplies, and nothing here checks that fecha_salida
     * comes after fecha_ingreso.
     */
    private String fec_nac;
    private String fech_reingreso;
    private String fecha_ingreso;
    private String fecha_salida;
    /**
     * foto is a String like the rest; this class stores and returns it without reading it.
     */
    private String foto;
    /**
     * hora_entrada and hora_salida are Strings too, so no time arithmetic or ordering check
     * happens here.
     */
    private String hora_entrada;
    private String hora_salida;
    private String idTienda;
    private String lug_nac;
    /**
     * nom_paterno, nom_materno and nombre are stored separately; no full name is built here, so
     * callers join them as needed.
     */
    private String nom_materno;
    private String nom_paterno;
    private String nombre;
    private String nro_hijos;
    /**
     * op and op1 are ints and start at 0, so an unset value cannot be told apart from an explicit
     * 0.
     */
    private int op;
    private int op1;
    /**
     * Stored as a String, so a value like 12.5 stays the text "12.5" until a caller converts it.
     */
    private String porcent_prod;
    private String ruc;
    /**
     * situacion_laboral and estado are free-form Strings; no set of allowed values is enforced.
     */
    private String situacion_laboral;
    private String telefono;
    /**
     * flag1 is an int and reads 0 until setFlag1 runs; nothing here restricts it to 0 or 1.
     */
    private int flag1;
    /**
     * Defaults to 0 and is only changed by setOpRet.
     */
    private int opRet;

    public String getCarga_fam() {
        return carga_fam;
    }

    public void setCarga_fam(String carga_fam) {
        this.carga_fam = carga_fam;
    }

    public String getCarnet_essalud() {
        return carnet_essalud;
    }

    public void setCarnet_essalud(String carnet_essalud) {
        this.carnet_essalud = carnet_essalud;
    }

    public String getClav_asisten() {
        return clav_asisten;
    }

    public void setClav_asisten(String clav_asisten) {
        this.clav_asisten = clav_asisten;
    }

    public String getCod_afp() {
        return cod_afp;
    }

    public void setCod_afp(String cod_afp) {
        this.cod_afp = cod_afp;
    }

    public String getCod_afp_autogenerado() {
        return cod_afp_autogenerado;
    }

    public void setCod_afp_autogenerado(String cod_afp_autogenerado) {
        this.cod_afp_autogenerado = cod_afp_autogenerado;
    }

    public String getCod_area() {
        return cod_area;
    }

    public void setCod_area(String cod_area) {
        this.cod_area = cod_area;
    }

    public String getCod_barra() {
        return cod_barra;
    }

    public void setCod_barra(String cod_barra) {
        this.cod_barra = cod_barra;
    }

    public String getCod_cargo() {
        return cod_cargo;
    }

    public void setCod_cargo(String cod_cargo) {
        this.cod_cargo = cod_cargo;
    }

    public String getCod_estadcivil() {
        return cod_estadcivil;
    }

    public void setCod_estadcivil(String cod_estadcivil) {
        this.cod_estadcivil = cod_estadcivil;
    }

    public String getCod_gradintruccion() {
        return cod_gradintruccion;
    }

    public void setCod_gradintruccion(String cod_gradintruccion) {
        this.cod_gradintruccion = cod_gradintruccion;
    }

    public String getCod_lugtrab() {
        return cod_lugtrab;
    }

    public void setCod_lugtrab(String cod_lugtrab) {
        this.cod_lugtrab = cod_lugtrab;
    }

    public String getCod_personal() {
        return cod_personal;
    }

    public void setCod_personal(String cod_personal) {
        this.cod_personal = cod_personal;
    }

    public String getCod_profesion() {
        return cod_profesion;
    }

    public void setCod_profesion(String cod_profesion) {
        this.cod_profesion = cod_profesion;
    }

    public String getCod_sexo() {
        return cod_sexo;
    }

    public void setCod_sexo(String cod_sexo) {
        this.cod_sexo = cod_sexo;
    }

    public String getCod_turno() {
        return cod_turno;
    }

    public void setCod_turno(String cod_turno) {
        this.cod_turno = cod_turno;
    }

    public String getCod_ubigeo() {
        return cod_ubigeo;
    }

    public void setCod_ubigeo(String cod_ubigeo) {
        this.cod_ubigeo = cod_ubigeo;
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

    public String getCuenta_banc() {
        return cuenta_banc;
    }

    public void setCuenta_banc(String cuenta_banc) {
        this.cuenta_banc = cuenta_banc;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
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

    public String getFec_nac() {
        return fec_nac;
    }

    public void setFec_nac(String fec_nac) {
        this.fec_nac = fec_nac;
    }

    public String getFech_reingreso() {
        return fech_reingreso;
    }

    public void setFech_reingreso(String fech_reingreso) {
        this.fech_reingreso = fech_reingreso;
    }

    public String getFecha_ingreso() {
        return fecha_ingreso;
    }

    public void setFecha_ingreso(String fecha_ingreso) {
        this.fecha_ingreso = fecha_ingreso;
    }

    public String getFecha_salida() {
        return fecha_salida;
    }

    public void setFecha_salida(String fecha_salida) {
        this.fecha_salida = fecha_salida;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getHora_entrada() {
        return hora_entrada;
    }

    public void setHora_entrada(String hora_entrada) {
        this.hora_entrada = hora_entrada;
    }

    public String getHora_salida() {
        return hora_salida;
    }

    public void setHora_salida(String hora_salida) {
        this.hora_salida = hora_salida;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getLug_nac() {
        return lug_nac;
    }

    public void setLug_nac(String lug_nac) {
        this.lug_nac = lug_nac;
    }

    public String getNom_materno() {
        return nom_materno;
    }

    public void setNom_materno(String nom_materno) {
        this.nom_materno = nom_materno;
    }

    public String getNom_paterno() {
        return nom_paterno;
    }

    public void setNom_paterno(String nom_paterno) {
        this.nom_paterno = nom_paterno;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNro_hijos() {
        return nro_hijos;
    }

    public void setNro_hijos(String nro_hijos) {
        this.nro_hijos = nro_hijos;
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

    public String getPorcent_prod() {
        return porcent_prod;
    }

    public void setPorcent_prod(String porcent_prod) {
        this.porcent_prod = porcent_prod;
    }

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public String getSituacion_laboral() {
        return situacion_laboral;
    }

    public void setSituacion_laboral(String situacion_laboral) {
        this.situacion_laboral = situacion_laboral;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public int getFlag1() {
        return flag1;
    }

    public void setFlag1(int flag1) {
        this.flag1 = flag1;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

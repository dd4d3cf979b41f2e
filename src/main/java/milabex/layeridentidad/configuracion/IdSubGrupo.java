/*
 * Holds one subgroup record in mutable fields behind getters and setters that store values
 * unchecked. Strings default to null and the two int fields to 0.
 */
package milabex.layeridentidad.configuracion;

/** A product subgroup of a group, as clsSubGrupo saves, deletes and lists it. */
public class IdSubGrupo {
    private int op;
    /**
     * cod_subgrupo and cod_grupo are separate Strings. Nothing here checks that the group code
     * refers to an existing group or that either code is non-empty.
     */
    private String cod_subgrupo;
    private String cod_grupo;
    private String nombre;
    private String estado;
    private String cod_usuario;
    private String condicion;
    /**
     * Starts at 0 like op, and the two ints are set independently.
     */
    private int opRet;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getCod_subgrupo() {
        return cod_subgrupo;
    }

    public void setCod_subgrupo(String cod_subgrupo) {
        this.cod_subgrupo = cod_subgrupo;
    }

    public String getCod_grupo() {
        return cod_grupo;
    }

    public void setCod_grupo(String cod_grupo) {
        this.cod_grupo = cod_grupo;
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

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}

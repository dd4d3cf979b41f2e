/*
 * Holds two Strings, condicion and idTurno, each with a getter and a setter that store and return
 * it unchanged; both read null until set.
 */
package milabex.layeridentidad.configuracion;

/** A shift, as clsTurno lists it. */
public class IdTurno {
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    private String idTurno;

    public String getIdTurno() {
        return idTurno;
    }

    public void setIdTurno(String idTurno) {
        this.idTurno = idTurno;
    }
}

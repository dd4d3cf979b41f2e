/*
 * Tests the two reads of clsTurno with fixed turn ids 901 and 902, so the tests do not see each
 * other's rows. Seleccionar returns a table model, and v_turno returns a ResultSet for the same
 * kind of where clause.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTurno;

class clsTurnoTest {

    private static IdTurno cond(String condicion) {
        IdTurno id = new IdTurno();
        id.setCondicion(condicion);
        return id;
    }

    @Test
    void seleccionar() throws Exception {
        TestDb.exec("insert into turno (idturno, nombre) values (?, ?)", 901, "Mañana");
        assertEquals("Mañana", new clsTurno().Seleccionar(cond("where idturno = 901")).getValueAt(0, 1));
    }

    @Test
    void vTurno() throws Exception {
        TestDb.exec("insert into turno (idturno, nombre) values (?, ?)", 902, "Tarde");
        ResultSet rs = new clsTurno().v_turno(cond("where idturno = 902"));
        // The cursor must be advanced with next before a column can be read by name.
        assertTrue(rs.next());
        assertEquals("Tarde", rs.getString("nombre"));
    }
}

/*
 * Tests clsTiempoEntrega on ventas.tiempo_entrega, whose rows are keyed by a generated
 * idtiempoentrega. Insertar takes no day count: it records the current maximum dias plus one under
 * the user from cod_usuario, then returns the new id as a string. Eliminar takes the id as text in
 * condicion and returns "1" when it removed a row and "0" when nothing matched. Seleccionar takes
 * a where clause.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTiempoEntrega;

class clsTiempoEntregaTest {

    private static IdTiempoEntrega te(int op, String cond) {
        IdTiempoEntrega t = new IdTiempoEntrega();
        t.setOp(op);
        t.setCod_usuario(6);
        t.setCondicion(cond);
        return t;
    }

    /**
     * Inserts a row with the given dias and returns the generated id through the RETURNING clause.
     */
    private static int add(int dias) throws Exception {
        return (Integer) TestDb.one("insert into ventas.tiempo_entrega (dias) values (?) returning idtiempoentrega", dias);
    }

    @Test
    void insertarRegistraElSiguienteTiempo() throws Exception {
        // Seeding guarantees a maximum exists. For example, if 500 is the largest value, Insertar
        // stores 501, which is why the check compares against max + 1.
        add(500);
        int max = (Integer) TestDb.one("select max(dias) from ventas.tiempo_entrega");
        String id = new clsTiempoEntrega().Insertar(te(1, null));
        assertEquals(max + 1, TestDb.one("select dias from ventas.tiempo_entrega where idtiempoentrega = ? and cod_usuario = 6", Integer.valueOf(id)));
    }

    @Test
    void eliminarBorraElTiempo() throws Exception {
        int id = add(900);
        assertEquals("1", new clsTiempoEntrega().Eliminar(te(0, "" + id)));
        assertEquals(0, TestDb.count("select * from ventas.tiempo_entrega where idtiempoentrega = ?", id));
        // A second delete of the same id matches nothing and returns 0.
        assertEquals("0", new clsTiempoEntrega().Eliminar(te(0, "" + id)));
    }

    @Test
    void seleccionarLista() throws Exception {
        int id = add(700);
        assertEquals(700, new clsTiempoEntrega().Seleccionar(te(0, "where idtiempoentrega = " + id)).getValueAt(0, 1));
    }
}

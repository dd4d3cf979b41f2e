/*
 * Checks that clsDemo.Seleccionar returns every matching contacto row as a table model, and that a
 * failing query gives null and leaves the connection holder with no connection.
 */
package milabex.layerdata.sistema;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdContacto;

class clsDemoTest {

    @Test
    void seleccionarLeeLosContactosTrasCerrar() throws Exception {
        // Forty rows are inserted. Ordered by idrepresentante, row 39 is the last one inserted, so
        // the model must hold all of them.
        TestDb.exec("insert into contacto (nombre, cargo) select 'tDe1 ' || g, 'tDe1' from generate_series(1, 40) g");
        IdContacto id = new IdContacto();
        id.setCondicion("where cargo = 'tDe1' order by idrepresentante");
        var m = new clsDemo().Seleccionar(id);
        assertEquals(40, m.getRowCount());
        assertEquals("tDe1 40", m.getValueAt(39, 1));
        clsDemo d = new clsDemo();
        // An unknown column makes the query fail.
        id.setCondicion("where sin_columna = 1");
        assertEquals(null, d.Seleccionar(id));
        assertEquals(null, d.con.getConecion());
    }
}

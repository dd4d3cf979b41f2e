/*
 * Checks that clsTalla.Seleccionar filters almacen.talla by the where clause in condicion and
 * returns the size name in column 1.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTalla;

class clsTallaTest {

    @Test
    void seleccionar() throws Exception {
        // Positional insert: code TAS goes in the first column and name XL in the second.
        TestDb.exec("insert into almacen.talla values ('TAS', 'XL')");
        IdTalla t = new IdTalla();
        t.setCondicion("where codigo = 'TAS'");
        assertEquals("XL", new clsTalla().Seleccionar(t).getValueAt(0, 1));
    }
}

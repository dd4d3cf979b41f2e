/*
 * Checks that clsColor.Seleccionar returns the almacen.color row that matches a where-clause
 * condition, with the name in column 1.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdColor;

class clsColorTest {

    @Test
    void seleccionar() throws Exception {
        TestDb.exec("insert into almacen.color values ('COS', 'Rojo')");
        IdColor c = new IdColor();
        c.setCondicion("where codigo = 'COS'");
        assertEquals("Rojo", new clsColor().Seleccionar(c).getValueAt(0, 1));
    }
}

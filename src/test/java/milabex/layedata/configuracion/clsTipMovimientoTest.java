/*
 * Checks that clsTipMovimiento.Seleccionar applies the where clause in condicion to tipmovimiento
 * and returns the nombre in column 1 of the first row.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipMovimiento;

class clsTipMovimientoTest {

    @Test
    void seleccionar() throws Exception {
        TestDb.exec("insert into tipmovimiento (codigo, nombre) values (?, ?)", "TM-SEL", "Ingreso");
        IdTipMovimiento id = new IdTipMovimiento();
        id.setCondicion("where codigo = 'TM-SEL'");
        assertEquals("Ingreso", new clsTipMovimiento().Seleccionar(id).getValueAt(0, 1));
    }
}

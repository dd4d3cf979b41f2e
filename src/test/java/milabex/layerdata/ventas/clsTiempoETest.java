/*
 * Checks that clsTiempoE.Seleccionar returns delivery-time rows filtered by the condition.
 */
package milabex.layerdata.ventas;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.ventas.IdTiempoE;

class clsTiempoETest {

    @Test
    void seleccionarDaLosTiemposDeEntrega() throws Exception {
        // With 47 days inserted, column 1 of the first row must equal that number.
        TestDb.exec("insert into ventas.tiempo_entrega (dias, cod_usuario) values (47, 1)");
        IdTiempoE t = new IdTiempoE();
        t.setCondicion("where dias = 47");
        assertEquals(47, new clsTiempoE().Seleccionar(t).getValueAt(0, 1));
    }
}

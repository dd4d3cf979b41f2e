/*
 * Tests clsTipoComision on tipo_comision. Insertar adds a commission type with op 1, and updates
 * its name by codigo when the same object is switched to op 2. Eliminar takes the codigo from
 * condicion. Seleccionar takes a where clause and returns the name in column 1. Each call checked
 * here returns "0".
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipoComision;

class clsTipoComisionTest {

    @Test
    void insertar() throws Exception {
        IdTipoComision id = new IdTipoComision();
        id.setOp(1);
        id.setCodigo("TCO-INS");
        id.setNombre("Nacional");
        id.setEstado("1");
        id.setCod_usuario("U1");
        assertEquals("0", new clsTipoComision().Insertar(id));
        assertEquals("Nacional", TestDb.one("select nombre from tipo_comision where codigo = ?", "TCO-INS"));
        // The same object is reused, so only op and nombre change, and codigo TCO-INS picks the
        // row to update.
        id.setOp(2);
        id.setNombre("Regional");
        assertEquals("0", new clsTipoComision().Insertar(id));
        assertEquals("Regional", TestDb.one("select nombre from tipo_comision where codigo = ?", "TCO-INS"));
    }

    @Test
    void eliminar() throws Exception {
        TestDb.exec("insert into tipo_comision (codigo, nombre) values (?, ?)", "TCO-DEL", "Local");
        IdTipoComision id = new IdTipoComision();
        id.setCondicion("TCO-DEL");
        assertEquals("0", new clsTipoComision().Eliminar(id));
        assertEquals(0, TestDb.count("select * from tipo_comision where codigo = ?", "TCO-DEL"));
    }

    @Test
    void seleccionar() throws Exception {
        TestDb.exec("insert into tipo_comision (codigo, nombre) values (?, ?)", "TCO-SEL", "Externo");
        IdTipoComision id = new IdTipoComision();
        id.setCondicion("where codigo = 'TCO-SEL'");
        assertEquals("Externo", new clsTipoComision().Seleccionar(id).getValueAt(0, 1));
    }
}

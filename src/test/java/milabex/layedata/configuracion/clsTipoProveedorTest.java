/*
 * Tests clsTipoProveedor on tipo_proveedor. Insertar adds a supplier type with op 1 and, when the
 * same object is switched to op 2, updates its name by codigo. Eliminar removes the row whose
 * codigo is in condicion. Seleccionar applies a where clause from condicion and returns nombre in
 * column 1. Each call checked here returns "0".
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipoProveedor;

class clsTipoProveedorTest {

    @Test
    void insertar() throws Exception {
        IdTipoProveedor id = new IdTipoProveedor();
        id.setOp(1);
        id.setCodigo("TPR-INS");
        id.setNombre("Nacional");
        id.setEstado("1");
        id.setCod_usuario("U1");
        assertEquals("0", new clsTipoProveedor().Insertar(id));
        assertEquals("Nacional", TestDb.one("select nombre from tipo_proveedor where codigo = ?", "TPR-INS"));
        // Only op and nombre change, so codigo TPR-INS picks the row to update.
        id.setOp(2);
        id.setNombre("Regional");
        assertEquals("0", new clsTipoProveedor().Insertar(id));
        assertEquals("Regional", TestDb.one("select nombre from tipo_proveedor where codigo = ?", "TPR-INS"));
    }

    @Test
    void eliminar() throws Exception {
        TestDb.exec("insert into tipo_proveedor (codigo, nombre) values (?, ?)", "TPR-DEL", "Local");
        IdTipoProveedor id = new IdTipoProveedor();
        id.setCondicion("TPR-DEL");
        assertEquals("0", new clsTipoProveedor().Eliminar(id));
        assertEquals(0, TestDb.count("select * from tipo_proveedor where codigo = ?", "TPR-DEL"));
    }

    @Test
    void seleccionar() throws Exception {
        TestDb.exec("insert into tipo_proveedor (codigo, nombre) values (?, ?)", "TPR-SEL", "Externo");
        IdTipoProveedor id = new IdTipoProveedor();
        id.setCondicion("where codigo = 'TPR-SEL'");
        assertEquals("Externo", new clsTipoProveedor().Seleccionar(id).getValueAt(0, 1));
    }
}

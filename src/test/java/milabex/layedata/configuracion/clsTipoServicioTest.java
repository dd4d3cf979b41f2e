/*
 * Tests clsTipoServicio against the test database, each test making its own row under a distinct
 * code and checking the result with direct queries through TestDb. Insertar answers "0" both when
 * op is 1, which inserts, and when op is 2, which updates the row with the same code. Eliminar
 * takes the bare code as its condition. Seleccionar and listar take a full where clause and return
 * table models that are read by row and column.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipoServicio;

class clsTipoServicioTest {

    /**
     * Builds an identity that carries only the condition, which is all that Eliminar, Seleccionar
     * and listar read here.
     */
    private static IdTipoServicio cond(String condicion) {
        IdTipoServicio id = new IdTipoServicio();
        id.setCondicion(condicion);
        return id;
    }

    @Test
    void insertar() throws Exception {
        IdTipoServicio id = new IdTipoServicio();
        id.setOp(1);
        id.setCodigo("TS-INS");
        id.setNombre("Mantenimiento");
        id.setEstado("1");
        id.setCod_usuario("U1");
        id.setGen_informe(true);
        id.setImporte(new BigDecimal("45.50"));
        assertEquals("0", new clsTipoServicio().Insertar(id));
        // The "and gen_informe" filter matches only if the flag was stored as true, so this also
        // checks the boolean. BigDecimal equality includes the scale, so 45.50 must come back with
        // two decimals.
        assertEquals(new BigDecimal("45.50"), TestDb.one("select importe from servicios.tipo_servicio where codigo = ? and gen_informe", "TS-INS"));
        // Reusing the same object with op 2 turns the next call into an update of TS-INS rather
        // than a second insert.
        id.setOp(2);
        id.setImporte(new BigDecimal("60"));
        assertEquals("0", new clsTipoServicio().Insertar(id));
        assertEquals(new BigDecimal("60"), TestDb.one("select importe from servicios.tipo_servicio where codigo = ?", "TS-INS"));
    }

    @Test
    void eliminar() throws Exception {
        TestDb.exec("insert into servicios.tipo_servicio (codigo, nombre) values (?, ?)", "TS-DEL", "Garantía");
        assertEquals("0", new clsTipoServicio().Eliminar(cond("TS-DEL")));
        assertEquals(0, TestDb.count("select * from servicios.tipo_servicio where codigo = ?", "TS-DEL"));
    }

    @Test
    void seleccionar() throws Exception {
        TestDb.exec("insert into servicios.tipo_servicio (codigo, nombre) values (?, ?)", "TS-SEL", "Revisión");
        assertEquals("Revisión", new clsTipoServicio().Seleccionar(cond("where codigo = 'TS-SEL'")).getValueAt(0, 1));
    }

    @Test
    void listar() throws Exception {
        TestDb.exec("insert into servicios.tipo_servicio (codigo, nombre, importe) values (?, ?, ?)", "TS-LIS", "Instalación", new BigDecimal("80"));
        // Column 2 of the listar model holds importe, while Seleccionar puts the name in column 1.
        assertEquals(new BigDecimal("80"), new clsTipoServicio().listar(cond("where codigo = 'TS-LIS'")).getValueAt(0, 2));
    }
}

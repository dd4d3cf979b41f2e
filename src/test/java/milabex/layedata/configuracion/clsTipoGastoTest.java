/*
 * Tests clsTipoGasto. Insertar writes to operaciones.tipo_gasto, adding with op 1 and updating the
 * name by codigo with op 2. Eliminar and Seleccionar work on the concepto table, which is why the
 * delete and select tests seed concepto rather than tipo_gasto. Eliminar takes a codigo in
 * condicion, and Seleccionar takes a where clause.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipoGasto;

class clsTipoGastoTest {

    @Test
    void insertarRegistraYActualiza() throws Exception {
        IdTipoGasto id = new IdTipoGasto();
        id.setOp(1);
        id.setCodigo("TG-INS");
        id.setNombre("Movilidad");
        id.setEstado("1");
        id.setCod_usuario("U1");
        assertEquals("0", new clsTipoGasto().Insertar(id));
        assertEquals("Movilidad", TestDb.one("select nombre from operaciones.tipo_gasto where codigo = ? and cod_usuario = 'U1'", "TG-INS"));
        // Reusing the object with op 2 changes only the name of the row with the same codigo.
        id.setOp(2);
        id.setNombre("Pasajes");
        assertEquals("0", new clsTipoGasto().Insertar(id));
        assertEquals("Pasajes", TestDb.one("select nombre from operaciones.tipo_gasto where codigo = ?", "TG-INS"));
    }

    @Test
    void eliminar() throws Exception {
        TestDb.exec("insert into concepto (codigo, nombre) values (?, ?)", "TG-DEL", "Fletes");
        IdTipoGasto id = new IdTipoGasto();
        id.setCondicion("TG-DEL");
        assertEquals("0", new clsTipoGasto().Eliminar(id));
        assertEquals(0, TestDb.count("select * from concepto where codigo = ?", "TG-DEL"));
    }

    @Test
    void seleccionar() throws Exception {
        // The accented name checks that non-ASCII text comes back unchanged in column 1.
        TestDb.exec("insert into concepto (codigo, nombre) values (?, ?)", "TG-SEL", "Viáticos");
        IdTipoGasto id = new IdTipoGasto();
        id.setCondicion("where codigo = 'TG-SEL'");
        assertEquals("Viáticos", new clsTipoGasto().Seleccionar(id).getValueAt(0, 1));
    }
}

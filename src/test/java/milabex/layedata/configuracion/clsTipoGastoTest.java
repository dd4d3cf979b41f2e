package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdTipoGasto;

class clsTipoGastoTest {

    @Test
    void insertarSinDatosNoGuardaNada() throws Exception {
        long antes = TestDb.count("select * from concepto");
        assertEquals("-1", new clsTipoGasto().Insertar(new IdTipoGasto()));
        assertEquals(antes, TestDb.count("select * from concepto"));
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
        TestDb.exec("insert into concepto (codigo, nombre) values (?, ?)", "TG-SEL", "Viáticos");
        IdTipoGasto id = new IdTipoGasto();
        id.setCondicion("where codigo = 'TG-SEL'");
        assertEquals("Viáticos", new clsTipoGasto().Seleccionar(id).getValueAt(0, 1));
    }
}

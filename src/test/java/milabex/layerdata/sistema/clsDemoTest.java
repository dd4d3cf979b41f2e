package milabex.layerdata.sistema;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdContacto;

class clsDemoTest {

    @Test
    void seleccionarLeeLosContactosTrasCerrar() throws Exception {
        TestDb.exec("insert into archivo.empresa (cod_coop, nom_coop) values ('tDe1', 'E')");
        TestDb.exec("insert into contacto_emp (cod_coop, nombre) select 'tDe1', 'C' || g from generate_series(1, 40) g");
        IdContacto id = new IdContacto();
        id.setCondicion("where cod_coop = 'tDe1' order by idcontacto");
        var m = new clsDemo().Seleccionar(id);
        assertEquals(40, m.getRowCount());
        assertEquals("C40", m.getValueAt(39, 2));
    }
}

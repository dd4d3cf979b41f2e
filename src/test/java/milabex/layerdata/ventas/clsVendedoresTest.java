/*
 * Checks that clsVendedores.Seleccionar lists the sellers assigned to a route, joining personal
 * and route data.
 */
package milabex.layerdata.ventas;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.ventas.IdVendedores;

class clsVendedoresTest {

    @Test
    void seleccionarDaLosVendedoresDeLaRuta() throws Exception {
        TestDb.exec("insert into ventas.ruta (codigo, nombre) values ('tVe1', 'Norte')");
        TestDb.exec("insert into personal (cod_personal, nombre, nom_paterno) values ('tVe1', 'Ana', 'Rojas')");
        // The route assignment links route tVe1 to personal tVe1 with estado 'A'.
        TestDb.exec("insert into ventas.vendedor_ruta (codigo, cod_personal, estado) values ('tVe1', 'tVe1', 'A')");
        IdVendedores v = new IdVendedores();
        v.setCondicion("where idruta = 'tVe1'");
        ListTableModel m = new clsVendedores().Seleccionar(v);
        // Column 1 joins nombre and nom_paterno with a space; column 3 carries the route name from
        // ventas.ruta.
        assertEquals("Ana Rojas", m.getValueAt(0, 1));
        assertEquals("Norte", m.getValueAt(0, 3));
    }
}

/*
 * Tests clsVehiculo. Insertar answers "0" for an op 1 insert or an op 2 update, "1" for an insert
 * with an existing code, and "2" for an update of a missing code. Eliminar takes the bare code and
 * answers "0" when it removes the row and "2" when there is none. Seleccionar takes a where
 * clause.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdVehiculo;

class clsVehiculoTest {

    private static IdVehiculo vehiculo(int op, String codigo, String placa) {
        IdVehiculo id = new IdVehiculo();
        id.setOp(op);
        id.setCodigo(codigo);
        id.setNombre("Camion " + codigo);
        id.setRuc_emp("20100000001");
        id.setMarca("Volvo");
        id.setPlaca(placa);
        id.setEstado("1");
        id.setCod_usuario("admin");
        return id;
    }

    @Test
    void insertarGuardaElVehiculo() throws Exception {
        assertEquals("0", new clsVehiculo().Insertar(vehiculo(1, "VI1", "ABC-101")));
        assertEquals("ABC-101", TestDb.one("select placa from vehiculo where codigo = ? and marca = 'Volvo' and ruc_emp = '20100000001'", "VI1"));
    }

    @Test
    void insertarActualizaYRechazaDuplicadoOFaltante() throws Exception {
        TestDb.exec("insert into vehiculo (codigo, nombre, placa) values (?, ?, ?)", "VI2", "Antes", "OLD-1");
        assertEquals("0", new clsVehiculo().Insertar(vehiculo(2, "VI2", "NEW-2")));
        assertEquals("1", new clsVehiculo().Insertar(vehiculo(1, "VI2", "DUP-3")));
        assertEquals("2", new clsVehiculo().Insertar(vehiculo(2, "VI2-NO", "NON-4")));
        assertEquals("NEW-2", TestDb.one("select placa from vehiculo where codigo = ?", "VI2"));
        assertEquals(0, TestDb.count("select * from vehiculo where codigo = ?", "VI2-NO"));
    }

    @Test
    void eliminarBorraElVehiculo() throws Exception {
        TestDb.exec("insert into vehiculo (codigo, nombre) values (?, ?)", "VE1", "Eliminar");
        IdVehiculo id = new IdVehiculo();
        id.setCondicion("VE1");
        assertEquals("0", new clsVehiculo().Eliminar(id));
        assertEquals(0, TestDb.count("select * from vehiculo where codigo = ?", "VE1"));
        // The same condition on the deleted vehicle now answers "2".
        assertEquals("2", new clsVehiculo().Eliminar(id));
    }

    @Test
    void seleccionarListaSegunLaCondicion() throws Exception {
        TestDb.exec("insert into vehiculo (codigo, nombre, placa) values (?, ?, ?)", "VS1", "Seleccionar", "SEL-1");
        IdVehiculo id = new IdVehiculo();
        id.setCondicion("where codigo = 'VS1'");
        ListTableModel m = new clsVehiculo().Seleccionar(id);
        assertEquals(1, m.getRowCount());
        // Column 4 of the Seleccionar model holds placa.
        assertEquals("SEL-1", m.getValueAt(0, 4));
    }
}

/*
 * Tests clsSucursal's insert, update, delete and listing on archivo.sucursal. The sucursal helper
 * creates the parent company when one is given and fills the other fields with fixed values.
 * Insertar is expected to return "0" on success, "1" for a name already used in the company, "2"
 * when updating a missing branch, and "3" when no company is given. Eliminar returns "1" for a
 * branch that has stores and "2" when the branch does not exist.
 */
package milabex.layerdata.sistema;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.sistema.IdSucursal;

class clsSucursalTest {

    private static IdSucursal sucursal(int op, String cod, String emp, String nombre, String cond) throws Exception {
        if (emp != null) {
            TestDb.exec("insert into archivo.empresa (cod_coop, nom_coop) values (?, 'Emp') on conflict do nothing", emp);
        }
        IdSucursal id = new IdSucursal();
        id.setOp(op);
        id.setIdsucursal(cod);
        id.setIdempresa_suc(emp);
        id.setNombre_suc(nombre);
        id.setEstado("1");
        id.setDate_act("");
        id.setIddistrito_suc("");
        id.setIdusuario("u1");
        id.setCondicion(cond);
        return id;
    }

    @Test
    void insertarGuardaYActualiza() throws Exception {
        assertEquals("0", new clsSucursal().Insertar(sucursal(1, "tSu1", "tSu1E", "Centro", null)));
        assertEquals("0", new clsSucursal().Insertar(sucursal(2, "tSu1", "tSu1E", "Norte", null)));
        assertEquals("Norte", TestDb.one("select nombre from archivo.sucursal where idsucursal = 'tSu1'"));
        // The new branch's lowercase norte, against the stored Norte of the same company, is
        // rejected with "1".
        assertEquals("1", new clsSucursal().Insertar(sucursal(1, "tSu1b", "tSu1E", "norte", null)));
        assertEquals("2", new clsSucursal().Insertar(sucursal(2, "tSu1c", "tSu1E", "Sur", null)));
        // With no company the helper inserts none, and the call gives "3". The final count shows
        // only tSu1 under tSu1E.
        assertEquals("3", new clsSucursal().Insertar(sucursal(1, "tSu1d", null, "Sur", null)));
        assertEquals(1, TestDb.count("select * from archivo.sucursal where idempresa = 'tSu1E'"));
    }

    @Test
    void eliminarBorraSiNoTieneTiendas() throws Exception {
        new clsSucursal().Insertar(sucursal(1, "tSu2", "tSu2E", "Centro", null));
        new clsSucursal().Insertar(sucursal(1, "tSu2b", "tSu2E", "Norte", null));
        TestDb.exec("insert into archivo.tienda (idtienda, idsucursal, nombre) values ('tSu2T', 'tSu2b', 'T')");
        // Eliminar takes the bare code. tSu2 is removed, tSu2b keeps its store and gives "1", and
        // repeating the delete of tSu2 gives "2".
        assertEquals("0", new clsSucursal().Eliminar(sucursal(0, null, null, null, "tSu2")));
        assertEquals("1", new clsSucursal().Eliminar(sucursal(0, null, null, null, "tSu2b")));
        assertEquals("2", new clsSucursal().Eliminar(sucursal(0, null, null, null, "tSu2")));
        assertEquals(1, TestDb.count("select * from archivo.sucursal where idempresa = 'tSu2E'"));
    }

    @Test
    void seleccionarDaLaSucursalConSuEmpresa() throws Exception {
        new clsSucursal().Insertar(sucursal(1, "tSu3", "tSu3E", "Centro", null));
        var m = new clsSucursal().Seleccionar(sucursal(0, null, null, null, "where idsucursal = 'tSu3'"));
        assertEquals(1, m.getRowCount());
        // Column 2 is the branch name and column 6 is the company name, "Emp" from the helper.
        assertEquals("Centro", m.getValueAt(0, 2));
        assertEquals("Emp", m.getValueAt(0, 6));
    }
}

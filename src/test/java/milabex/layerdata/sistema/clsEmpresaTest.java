/*
 * Tests clsEmpresa's insert, update, delete and listing on archivo.empresa, building each
 * IdEmpresa through empresa with fixed address, representative and state. Insertar with op 1
 * inserts and with op 2 updates. It is expected to return "0" on success, "1" when the code or RUC
 * is already taken, and "2" when updating a missing company. Eliminar also refuses a company that
 * still has a branch.
 */
package milabex.layerdata.sistema;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.sistema.IdEmpresa;

class clsEmpresaTest {

    /**
     * For Eliminar only cond matters and holds the bare company code; for Seleccionar it holds a
     * where clause.
     */
    private static IdEmpresa empresa(int op, String cod, String nombre, String ruc, String cond) {
        IdEmpresa id = new IdEmpresa();
        id.setOp(op);
        id.setCod_coop(cod);
        id.setNom_coop(nombre);
        id.setRuc_coop(ruc);
        id.setDireccion("Av. Uno 100");
        id.setRpte_legal("Ana");
        id.setEstado("1");
        id.setDate_act("2026-12-01");
        id.setIdusuario("u1");
        id.setCondicion(cond);
        return id;
    }

    @Test
    void insertarGuardaYActualiza() throws Exception {
        assertEquals("0", new clsEmpresa().Insertar(empresa(1, "tEm1", "Uno SA", "20100000001", null)));
        assertEquals("0", new clsEmpresa().Insertar(empresa(2, "tEm1", "Uno SAC", "20100000001", null)));
        assertEquals("Uno SAC", TestDb.one("select nom_coop from archivo.empresa where cod_coop = 'tEm1'"));
        // Reusing code tEm1, or reusing RUC 20100000001 under a new code, is rejected with "1".
        // Updating the absent tEm1c gives "2", and the count confirms that none of these rows was
        // written.
        assertEquals("1", new clsEmpresa().Insertar(empresa(1, "tEm1", "Otra", null, null)));
        assertEquals("1", new clsEmpresa().Insertar(empresa(1, "tEm1b", "Otra", "20100000001", null)));
        assertEquals("2", new clsEmpresa().Insertar(empresa(2, "tEm1c", "Otra", null, null)));
        assertEquals(0, TestDb.count("select * from archivo.empresa where cod_coop in ('tEm1b', 'tEm1c')"));
    }

    @Test
    void eliminarBorraSiNoTieneSucursales() throws Exception {
        new clsEmpresa().Insertar(empresa(1, "tEm2", "Dos SA", null, null));
        new clsEmpresa().Insertar(empresa(1, "tEm2b", "Dos B SA", null, null));
        TestDb.exec("insert into archivo.sucursal (idsucursal, idempresa, nombre) values ('tEm2S', 'tEm2b', 'Centro')");
        // tEm2 has no branch and is deleted. tEm2b keeps its branch and answers "1". Deleting tEm2
        // again finds nothing and gives "2", so one company remains.
        assertEquals("0", new clsEmpresa().Eliminar(empresa(0, null, null, null, "tEm2")));
        assertEquals("1", new clsEmpresa().Eliminar(empresa(0, null, null, null, "tEm2b")));
        assertEquals("2", new clsEmpresa().Eliminar(empresa(0, null, null, null, "tEm2")));
        assertEquals(1, TestDb.count("select * from archivo.empresa where cod_coop like 'tEm2%'"));
    }

    @Test
    void seleccionarListaSegunCondicion() throws Exception {
        new clsEmpresa().Insertar(empresa(1, "tEm3", "Tres SA", "20300000003", null));
        var m = new clsEmpresa().Seleccionar(empresa(0, null, null, null, "where cod_coop = 'tEm3'"));
        assertEquals(1, m.getRowCount());
        // Column 1 of the model is the name and column 2 is the RUC.
        assertEquals("Tres SA", m.getValueAt(0, 1));
        assertEquals("20300000003", m.getValueAt(0, 2));
    }
}

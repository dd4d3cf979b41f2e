/*
 * Tests clsDirProveedor. The dir helper seeds supplier p for op 1 and fills an address. Insert and
 * update return "1", and the updated street reads back in column 3 of SeleccionarDirProv. An
 * update for the unseeded supplier tDp9 returns "2".
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdDirProveedor;

class clsDirProveedorTest {

    /** Supplier p (when op is 1); an address of op on street via. */
    private static IdDirProveedor dir(String p, int op, String via) throws Exception {
        // Only op 1 seeds the supplier; ops 0 and 2 rely on an earlier op 1 call for the same
        // prefix.
        if (op == 1) {
            TestDb.exec("insert into proveedor (cod_proveedor, razon_social) values (?, 'R')", p);
        }
        IdDirProveedor id = new IdDirProveedor();
        id.setOp(op);
        id.setCod_proveedor(p);
        id.setNomvia(via);
        id.setEstado("A");
        id.setCondicion("where cod_proveedor = '" + p + "'");
        return id;
    }

    @Test
    void insertarGuardaYActualiza() throws Exception {
        assertEquals("1", new clsDirProveedor().InsertarDirProveedor(dir("tDp1", 1, "Av. Uno")));
        assertEquals("1", new clsDirProveedor().InsertarDirProveedor(dir("tDp1", 2, "Av. Dos")));
        assertEquals("Av. Dos", new clsDirProveedor().SeleccionarDirProv(dir("tDp1", 0, null)).getValueAt(0, 3));
        assertEquals("2", new clsDirProveedor().InsertarDirProveedor(dir("tDp9", 2, "Av. Dos")));
    }
}

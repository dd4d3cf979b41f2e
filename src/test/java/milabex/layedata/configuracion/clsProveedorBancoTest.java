/*
 * Checks clsProveedorBanco against the test database. cuenta builds an IdProveedorBanco whose op
 * picks insert (1) or update (2), and with op 1 it also creates the supplier and bank rows that
 * the account refers to. The single test chains insert, validation, update and selection on one
 * supplier. It then expects "0" for a supplier that was never created.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdProveedorBanco;

class clsProveedorBancoTest {

    /** Supplier p with bank p+"B"; an account p+"-1" of op. */
    private static IdProveedorBanco cuenta(String p, int op) throws Exception {
        // Catalog rows are seeded only for op 1, so the later op 0 and op 2 calls for the same p
        // reuse them.
        if (op == 1) {
            TestDb.exec("insert into proveedor (cod_proveedor, razon_social) values (?, 'R')", p);
            TestDb.exec("insert into banco values (?, 'Banco', 'A', 'u')", p + "B");
        }
        IdProveedorBanco id = new IdProveedorBanco();
        id.setOp(op);
        id.setCod_proveedor(p);
        id.setIdbanco(p + "B");
        id.setNrocuenta(p + "-1");
        // Op 1 gives estado "A" and every other op gives "I", so the op 2 call in the test stores
        // "I", which both the table and Seleccionar then show.
        id.setEstado(op == 1 ? "A" : "I");
        // The condition is a full where clause built from p, which Seleccionar uses to pick the
        // rows to list.
        id.setCondicion("where cod_proveedor = '" + p + "'");
        return id;
    }

    @Test
    void insertarGuardaActualizaYValida() throws Exception {
        assertEquals("1", new clsProveedorBanco().InsertarProveedorBanco(cuenta("tPb1", 1)));
        assertEquals("1", new clsProveedorBanco().ValidaProveedorBanco(cuenta("tPb1", 0)));
        assertEquals("1", new clsProveedorBanco().InsertarProveedorBanco(cuenta("tPb1", 2)));
        assertEquals("I", TestDb.one("select estado from proveedor_banco where nrocuenta = 'tPb1-1'"));
        assertEquals("I", new clsProveedorBanco().Seleccionar(cuenta("tPb1", 0)).getValueAt(0, 4));
        // tPb9 never went through op 1, so neither its supplier nor its account exists: validation
        // and update both answer "0".
        assertEquals("0", new clsProveedorBanco().ValidaProveedorBanco(cuenta("tPb9", 0)));
        assertEquals("0", new clsProveedorBanco().InsertarProveedorBanco(cuenta("tPb9", 2)));
    }
}

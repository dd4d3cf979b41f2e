/*
 * Tests clsCondicionPagoProveedor. The cond helper seeds a supplier and a payment method and fills
 * the credit terms. Insert, update, a select of the days and an update for an unseeded supplier
 * are then checked through their return codes.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCondicionPagoProveedor;

class clsCondicionPagoProveedorTest {

    /** Supplier p and a payment method named p (when op is 1); the terms of op with that many days. */
    private static IdCondicionPagoProveedor cond(String p, int op, String dias) throws Exception {
        if (op == 1) {
            TestDb.exec("insert into proveedor (cod_proveedor, razon_social) values (?, 'R')", p);
            TestDb.exec("insert into formapago (nombre) values (?)", p);
        }
        IdCondicionPagoProveedor id = new IdCondicionPagoProveedor();
        id.setOp(op);
        id.setCod_proveedor(p);
        Object fp = TestDb.one("select idformapago::text from formapago where nombre = ?", p);
        // When no payment method matches, as for tCo9 with op 2, the id falls back to "0".
        id.setCod_formapago(fp == null ? "0" : fp.toString());
        id.setDias_credito(dias);
        id.setEstado("A");
        id.setCondicion("where cod_proveedor = '" + p + "'");
        return id;
    }

    @Test
    void insertarGuardaYActualiza() throws Exception {
        // Insert and update both return "1", and the update to 45 days shows in column 2. An
        // update for the unseeded tCo9 returns "2".
        assertEquals("1", new clsCondicionPagoProveedor().InsertarCondicionPagoProveedor(cond("tCo1", 1, "30")));
        assertEquals("1", new clsCondicionPagoProveedor().InsertarCondicionPagoProveedor(cond("tCo1", 2, "45")));
        assertEquals(45, new clsCondicionPagoProveedor().SeleccionarCondicionPagoProv(cond("tCo1", 0, null)).getValueAt(0, 2));
        assertEquals("2", new clsCondicionPagoProveedor().InsertarCondicionPagoProveedor(cond("tCo9", 2, "45")));
    }
}

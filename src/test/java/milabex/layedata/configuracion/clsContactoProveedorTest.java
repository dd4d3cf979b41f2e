/*
 * Tests clsContactoProveedor. The link helper seeds a supplier and a contact and fills the link
 * with a role. Insert, update, a select of the role and an update for an unseeded supplier are
 * checked through their return codes.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdContactoProveedor;

class clsContactoProveedorTest {

    /** Supplier p and a contact (when op is 1); the link of op with that role. */
    private static IdContactoProveedor link(String p, int op, String rol) throws Exception {
        IdContactoProveedor id = new IdContactoProveedor();
        if (op == 1) {
            TestDb.exec("insert into proveedor (cod_proveedor, razon_social) values (?, 'R')", p);
            TestDb.exec("insert into contacto (nombre, nro_documento) values ('K', ?)", p);
        }
        Object k = TestDb.one("select idrepresentante::text from contacto where nro_documento = ?", p);
        id.setOp(op);
        id.setCod_proveedor(p);
        // k is null when no contact was seeded for p, giving id "0".
        id.setIdrepresentante(k == null ? "0" : k.toString());
        id.setRepresentate(rol);
        id.setEstado("A");
        id.setCondicion("where cod_proveedor = '" + p + "'");
        return id;
    }

    @Test
    void insertarEnlazaYActualiza() throws Exception {
        // Insert and update both return "1", and "Vendedor" shows in column 2. An update for the
        // unseeded tCp9 returns "0".
        assertEquals("1", new clsContactoProveedor().InsertarContactoProveedor(link("tCp1", 1, "Gerente")));
        assertEquals("1", new clsContactoProveedor().InsertarContactoProveedor(link("tCp1", 2, "Vendedor")));
        assertEquals("Vendedor", new clsContactoProveedor().SeleccionarContaProv(link("tCp1", 0, null)).getValueAt(0, 2));
        assertEquals("0", new clsContactoProveedor().InsertarContactoProveedor(link("tCp9", 2, "X")));
    }
}

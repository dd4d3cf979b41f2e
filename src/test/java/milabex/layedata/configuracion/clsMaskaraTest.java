/*
 * Tests the mask data class with the same op codes as the other catalog classes, checking only
 * return values and stored rows and never shown messages. Op 1 inserts and op 2 updates a mask
 * text stored in nombre. A duplicate insert answers "1" and changes nothing, and a missing code
 * answers "2" for both an update and a delete.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdMaskara;

class clsMaskaraTest {

    /**
     * The mask text is "####-" plus the code, so each test's row holds a distinct value.
     */
    private static IdMaskara k(int op, String codigo, String condicion) {
        IdMaskara k = new IdMaskara();
        k.setOp(op);
        k.setCodigo(codigo);
        k.setNombre("####-" + codigo);
        k.setEstado("A");
        k.setCod_usuario("admin");
        k.setCondicion(condicion);
        return k;
    }

    @Test
    void insertar() throws Exception {
        assertEquals("0", new clsMaskara().Insertar(k(1, "MKI", null)));
        assertEquals("####-MKI", TestDb.one("select nombre from maskara where codigo = ?", "MKI"));
        IdMaskara u = k(2, "MKI", null);
        // The update replaces the whole mask text, not only the part derived from the code.
        u.setNombre("##-##");
        assertEquals("0", new clsMaskara().Insertar(u));
        assertEquals("##-##", TestDb.one("select nombre from maskara where codigo = ?", "MKI"));
    }

    @Test
    void eliminar() throws Exception {
        TestDb.exec("insert into maskara values ('MKE', '##', 'A', 'admin')");
        assertEquals("0", new clsMaskara().Eliminar(k(0, null, "MKE")));
        assertEquals(0, TestDb.count("select * from maskara where codigo = ?", "MKE"));
    }

    @Test
    void seleccionar() throws Exception {
        TestDb.exec("insert into maskara values ('MKS', '##', 'A', 'admin')");
        assertEquals("##", new clsMaskara().Seleccionar(k(0, null, "where codigo = 'MKS'")).getValueAt(0, 1));
    }

    @Test
    void respondeDuplicadoEInexistenteSinCambios() throws Exception {
        TestDb.exec("insert into maskara values ('MKD', '##', 'A', 'admin')");
        assertEquals("1", new clsMaskara().Insertar(k(1, "MKD", null)));
        // The duplicate insert left the seeded "##" in place rather than overwriting it with
        // "####-MKD".
        assertEquals("##", TestDb.one("select nombre from maskara where codigo = ?", "MKD"));
        assertEquals("2", new clsMaskara().Insertar(k(2, "MKX", null)));
        assertEquals("2", new clsMaskara().Eliminar(k(0, null, "MKX")));
    }
}

/*
 * Checks two pieces of database code by capturing standard output. clsDemo.vista must print each
 * cell of the matching supplier row on its own line. A pool2 given a wrong password must return
 * null from obtenercon and print the database's authentication error.
 */
package milabex.layerdata.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import milabex.TestDb;

class clsDemoTest {

    @Test
    void vistaImprimeCadaCeldaDelProveedor() throws Exception {
        TestDb.exec("insert into proveedor (cod_proveedor, razon_social) values ('tDm1', 'Razon Demo')");
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Output goes to buf until the finally block restores the real stream, even if vista
        // throws.
        System.setOut(new PrintStream(buf, true));
        try {
            new clsDemo().vista("where cod_proveedor = 'tDm1'");
        } finally {
            System.setOut(out);
        }
        assertTrue(buf.toString().contains("tDm1\n") && buf.toString().contains("Razon Demo\n"), buf.toString());
        // destruir on a pool built from nulls must return without throwing.
        new pool2(null, null, null, null).destruir();
        System.setOut(new PrintStream(buf, true));
        try {
            assertEquals(null, new pool2(Conexion.DRIVER, Conexion.URL, Conexion.USUARIO, "otra").obtenercon());
        } finally {
            System.setOut(out);
        }
        assertTrue(buf.toString().contains("password authentication failed"), buf.toString());
    }
}

/*
 * Tests clsNroscuentas, which stores suppliers' bank account numbers in comercial.numeros_cta,
 * against the database reached through TestDb. cuenta() builds each request, and for op 0 it first
 * creates bank and supplier b. Each test then checks the return codes, the rows written and the
 * messages gathered by TestDb.shown().
 */
package milabex.layerdata.creditos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.creditos.IdCreditos;

class clsNroscuentasTest {

    /** Bank b and supplier b; an account number of b in bank b (id given for op 2). */
    private static IdCreditos cuenta(int op, String b, String prov, String id, String numero) throws Exception {
        // Op 0 only seeds the bank and the supplier; the request itself goes out as op 1, an
        // insert.
        if (op == 0) {
            TestDb.exec("insert into banco (codigo, nombre) values (?, 'Banco')", b);
            TestDb.exec("insert into proveedor (cod_proveedor, razon_social) values (?, 'Prov')", b);
        }
        IdCreditos c = new IdCreditos();
        c.setOp(op == 0 ? 1 : op);
        c.setIdproveedor(prov);
        c.setIdbanco(b);
        c.setIdnumeros_cta(id);
        c.setNumero(numero);
        c.setEstado("1");
        // The listing filter is by bank, so each test sees only its own accounts.
        c.setCondicion("where idbanco = '" + b + "'");
        return c;
    }

    @Test
    void grabarCuentasYListar() throws Exception {
        IdCreditos c = cuenta(0, "b11a", "b11a", null, "191-1");
        TestDb.shown();
        assertEquals("0", new clsNroscuentas().GrabarCuentas(c));
        assertEquals(1, c.getOpRet());
        Object id = TestDb.one("select idnumeros_cta::text from comercial.numeros_cta where idbanco = 'b11a'");
        // Op 2 with the stored id replaces the number with 191-2, which listarCuotas shows in
        // column 1.
        assertEquals("0", new clsNroscuentas().GrabarCuentas(cuenta(2, "b11a", "b11a", id.toString(), "191-2")));
        assertEquals("191-2", new clsNroscuentas().listarCuotas(c).getValueAt(0, 1));
        assertEquals(List.of("Proceso Efectuado con exito", "Proceso Efectuado con exito"), TestDb.shown());
    }

    @Test
    void grabarCuentasAvisaLosErrores() throws Exception {
        cuenta(0, "b11b", "b11b", null, "1");
        new clsNroscuentas().GrabarCuentas(cuenta(1, "b11b", "b11b", null, "200"));
        TestDb.shown();
        // An unknown supplier gives -12, a repeated number 200 gives -10, and an update of id 0
        // gives -11. Only the account from the first insert remains.
        assertEquals("-12", new clsNroscuentas().GrabarCuentas(cuenta(1, "b11b", "nadie", null, "201")));
        assertEquals("-10", new clsNroscuentas().GrabarCuentas(cuenta(1, "b11b", "b11b", null, "200")));
        assertEquals("-11", new clsNroscuentas().GrabarCuentas(cuenta(2, "b11b", "b11b", "0", "202")));
        assertEquals(List.of("Proveedor no existe", "El Nr° de cuenta ya se encuentra registrada", "No se a realizado ninguna actualización"), TestDb.shown());
        assertEquals(1L, TestDb.count("select * from comercial.numeros_cta where idbanco = 'b11b'"));
    }
}

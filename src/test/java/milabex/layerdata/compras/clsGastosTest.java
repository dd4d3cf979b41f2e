/*
 * Tests clsGastos, where expenses are purchases whose lines are expense concepts instead of
 * products. GrabarConcepto creates a concept (op 1) or changes one (op 2), and Eliminar removes
 * it; RegistrarCompra records the expense from an 11-column concept grid, optionally on credit. A
 * concept already used by an expense can't be removed. Results are judged by the returned code,
 * the messages TestDb.shown gathered, and rows in the compras and creditos tables.
 */
package milabex.layerdata.compras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.compras.IdCompras;
import milabex.layeridentidad.compras.IdCuentasporPagar;

class clsGastosTest {

    /** Expense concept g of type '01'; answers its id. */
    private static String concepto(String g) throws Exception {
        return TestDb.one("insert into compras.concepto_gasto (glosa, idtipo_concepto) values (?, '01') returning idconcepto", g).toString();
    }

    /**
     * Builds a concept request: op 1 inserts with a null id, op 2 updates the given id, and
     * Eliminar only needs the id; the concept type travels in IdGenerico.
     */
    private static IdCompras conc(int op, String id, String glosa, String tipo) {
        IdCompras c = new IdCompras();
        c.setOp(op);
        c.setIdConcepto(id);
        c.setGlosa(glosa);
        c.setIdGenerico(tipo);
        c.setEstado("1");
        c.setFec_ing_sistema("2026-12-01");
        return c;
    }

    @Test
    void grabarConceptoYEliminar() throws Exception {
        assertEquals("0", new clsGastos().GrabarConcepto(conc(1, null, "tGa1 luz", "01")));
        // The insert answers no id, so the new concept is found by its glosa.
        String id = Comp.one("select idconcepto from compras.concepto_gasto where glosa = 'tGa1 luz'").toString();
        IdCompras up = conc(2, id, "tGa1 agua", "02");
        assertEquals("0", new clsGastos().GrabarConcepto(up));
        // The update changes both glosa and type, and marks OpRet 1.
        assertEquals(1, up.getOpRet());
        assertEquals("02", TestDb.one("select idtipo_concepto from compras.concepto_gasto where idconcepto = ?::integer and glosa = 'tGa1 agua'", id));
        TestDb.shown();
        // The codes come back in this order: "-20" for updating a missing id, "-10" for unknown
        // type "ZZ", "0" for the delete, and "-30" for deleting it again; the three messages
        // checked below follow the three failures.
        assertEquals("-20", new clsGastos().GrabarConcepto(conc(2, "999999", "x", "01")));
        assertEquals("-10", new clsGastos().GrabarConcepto(conc(1, null, "tGa1 x", "ZZ")));
        assertEquals("0", new clsGastos().Eliminar(conc(0, id, null, null)));
        assertEquals("-30", new clsGastos().Eliminar(conc(0, id, null, null)));
        List<String> m = TestDb.shown();
        assertTrue(m.get(0).startsWith("No existe el registro"));
        assertTrue(m.get(1).startsWith("Incosistencia Inesperada"));
        assertTrue(m.get(2).startsWith("El registro que desea eliminar no Existe"));
    }

    @Test
    void registrarGastoGuardaSusLineasYElConceptoQuedaEnUso() throws Exception {
        Comp.stock("tGa2V", 9301, "tGa2P", "G2", 0);
        String c = concepto("tGa2 luz");
        IdCompras id = Comp.compra(1, "tGa2", "tGa2V", "G2", "tGa2P", "G2", 9301, "1", null);
        // Concept in column 1, quantity 1 in column 4, value 100 in column 5, tax 18 in column 6
        // and total 118 (100 + 18) in column 7, with the glosa in column 8.
        id.setModelDetalle(Comp.modelo(11, Comp.fila(11, 1, c, 4, "1", 5, "100", 6, "18", 7, "118", 8, "Luz dic", 9, "", 10, "")));
        TestDb.shown();
        assertEquals("0", new clsGastos().RegistrarCompra(id, new IdCuentasporPagar()));
        assertEquals(List.of("La compre fue registrada con éxito."), TestDb.shown());
        // The expense line is stored with total 118, and its header is marked tipo_registro '2'.
        assertEquals(1L, TestDb.count("select * from compras.detalle_gasto g join compras.compra c using (idcompra)"
                + " where idcompra = 'tGa2' and g.total = 118 and g.glosa = 'Luz dic' and c.tipo_registro = '2'"));
        // The concept is now in use, so deleting it is refused with "-20".
        assertEquals("-20", new clsGastos().Eliminar(conc(0, c, null, null)));
        IdCompras mal = Comp.compra(1, "tGa2B", "tGa2V", "G2B", "tGa2P", "G2", 9301, "1", null);
        mal.setModelDetalle(Comp.modelo(11, Comp.fila(11, 1, "999999", 8, "x", 9, "", 10, "")));
        // An unknown concept id gives "-13", and no header row for tGa2B is left.
        assertEquals("-13", new clsGastos().RegistrarCompra(mal, new IdCuentasporPagar()));
        List<String> m = TestDb.shown();
        assertTrue(m.get(0).startsWith("El registro no pude ser eliminado"));
        assertTrue(m.get(1).startsWith("El REGISTRO DEL DETALLE DE CONCEPTOPS NO EXISTE"));
        assertEquals(0L, TestDb.count("select * from compras.compra where idcompra = 'tGa2B'"));
    }

    @Test
    void registrarGastoAlCreditoAbreLaCuentaPorPagar() throws Exception {
        Comp.stock("tGa4V", 9303, "tGa4P", "G4", 0);
        IdCompras id = Comp.compra(1, "tGa4", "tGa4V", "G4", "tGa4P", "G4", 9303, "1", null);
        id.setModelDetalle(Comp.modelo(11, Comp.fila(11, 1, concepto("tGa4 luz"), 7, "50", 8, "Luz", 9, "", 10, "")));
        IdCuentasporPagar cta = new IdCuentasporPagar();
        cta.setOp(1);
        cta.setOp1(1);
        cta.setOp2(1);
        cta.setFecha_emision("2026-12-01");
        cta.setCapital("50");
        cta.setCabDocumentos(Comp.modelo(3, new Object[]{"2026", "12", "tGa4"}));
        // A single cuota of 50 covers the whole capital of 50.
        cta.setModelCreditos(Comp.modelo(10, Comp.fila(10, 1, "2027-01-01", 2, "50", 4, "50", 7, "1")));
        assertEquals("0", new clsGastos().RegistrarCompra(id, cta));
        // The cuota is reached through the link between the purchase and its account payable.
        assertEquals(1L, TestDb.count("select * from creditos.cuota c join compras.compra_cuenta_xpagar l using (idcuenta_xpagar)"
                + " where l.idcompra = 'tGa4' and c.monto_cuota = 50"));
    }

    @Test
    void listadosDeGastos() throws Exception {
        Comp.stock("tGa3V", 9302, "tGa3P", "G3", 0);
        String c = concepto("tGa3 luz");
        IdCompras id = Comp.compra(1, "tGa3", "tGa3V", "G3", "tGa3P", "G3", 9302, "1", null);
        id.setModelDetalle(Comp.modelo(11, Comp.fila(11, 1, c, 7, "50", 8, "Luz", 9, "", 10, "")));
        new clsGastos().RegistrarCompra(id, new IdCuentasporPagar());
        IdCompras w = new IdCompras();
        // The concept id is numeric, so it is appended without quotes.
        w.setCondicion("where idconcepto = " + c);
        assertEquals("tGa3 luz", new clsGastos().listarConceptos(w).getValueAt(0, 1));
        // Concept type '01' is listed with the name "SERVICIOS" in column 2.
        assertEquals("SERVICIOS", new clsGastos().v_listar_conceptos_gastos(w).getValueAt(0, 2));
        assertEquals(1, new clsGastos().v_listar_detalle_gastos(w).getRowCount());
        assertEquals(1, new clsGastos().v_listar_gastos_detallados(w).getRowCount());
        assertTrue(new clsGastos().v_listar_gastos_detallados_r(w).next());
        w.setCondicion("where idtipo_concepto = '01'");
        assertEquals(1, new clsGastos().Listartipo_concepto(w).getRowCount());
    }
}

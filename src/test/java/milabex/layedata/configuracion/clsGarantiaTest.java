/*
 * Tests the warranty data class through its return codes, its opRet field and the messages it
 * shows. Insertar answers "0" on success, "1" for an op 1 insert of an existing code and "2" for
 * an op 2 update of a missing code. Eliminar answers "0" on success, "1" when a sales quotation
 * uses the warranty and "2" when the code does not exist. Each non-zero code comes with exactly
 * one shown message, and refused operations leave the table as it was.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdGarantia;

class clsGarantiaTest {

    /**
     * The request always carries tiempo 12, while row seeds tiempo 6, so a read-back shows whether
     * a value came from the class or from the seed.
     */
    private static IdGarantia g(int op, String codigo, String condicion) {
        IdGarantia g = new IdGarantia();
        g.setOp(op);
        g.setCodigo(codigo);
        g.setTiempo(12);
        g.setDescripcion("Garantia " + codigo);
        g.setEstado("A");
        g.setCod_usuario("admin");
        g.setCondicion(condicion);
        return g;
    }

    private static void row(String codigo) throws Exception {
        // Values follow the table's column order: codigo, tiempo, descripcion, estado,
        // cod_usuario.
        TestDb.exec("insert into garantia values (?, 6, ?, 'A', 'admin')", codigo, "Garantia " + codigo);
    }

    @Test
    void insertar() throws Exception {
        IdGarantia g = g(1, "GAI", null);
        assertEquals("0", new clsGarantia().Insertar(g));
        // opRet is set to 1 alongside the "0" result when the insert succeeds.
        assertEquals(1, g.getOpRet());
        assertEquals(12, TestDb.one("select tiempo from garantia where codigo = ?", "GAI"));
        // Op 2 with the same code and tiempo changed to 24 is an update; the read-back confirms
        // the stored value moved from 12 to 24.
        g = g(2, "GAI", null);
        g.setTiempo(24);
        assertEquals("0", new clsGarantia().Insertar(g));
        assertEquals(24, TestDb.one("select tiempo from garantia where codigo = ?", "GAI"));
    }

    @Test
    void eliminar() throws Exception {
        row("GAE");
        IdGarantia g = g(0, null, "GAE");
        assertEquals("0", new clsGarantia().Eliminar(g));
        assertEquals(1, g.getOpRet());
        assertEquals(0, TestDb.count("select * from garantia where codigo = ?", "GAE"));
    }

    @Test
    void eliminarRechazaGarantiaDeUnaCotizacion() throws Exception {
        row("GAC");
        // A quotation pointing at GAC is enough to block the delete; the refusal returns "1" and
        // the row stays.
        TestDb.exec("insert into ventas.cotizacion (idcotizacion, idgarantia) values ('COT-GAC', 'GAC')");
        TestDb.shown();
        assertEquals("1", new clsGarantia().Eliminar(g(0, null, "GAC")));
        assertEquals(1, TestDb.count("select * from garantia where codigo = ?", "GAC"));
        assertEquals(List.of("No Pude ser Eliminado tiene \nOperaciones en Cotizaciones Ventas"), TestDb.shown());
    }

    @Test
    void seleccionarYVistas() throws Exception {
        row("GAS");
        String cond = "where codigo = 'GAS'";
        // Each selector lays out its columns differently: descripcion sits at column 2 in
        // Seleccionar and at column 1 in SeleccionarGarantia, while SeleccionarParaCotizacion puts
        // the seeded tiempo 6 at column 2.
        assertEquals("Garantia GAS", new clsGarantia().Seleccionar(g(0, null, cond)).getValueAt(0, 2));
        assertEquals("Garantia GAS", new clsGarantia().SeleccionarGarantia(g(0, null, cond)).getValueAt(0, 1));
        assertEquals(6, new clsGarantia().SeleccionarParaCotizacion(g(0, null, cond)).getValueAt(0, 2));
    }

    @Test
    void avisaDuplicadoActualizacionEInexistente() throws Exception {
        row("GAD");
        TestDb.shown();
        // GAD was seeded, so op 1 is a duplicate and returns "1". GAX never exists, so both the
        // update and the delete of it return "2".
        assertEquals("1", new clsGarantia().Insertar(g(1, "GAD", null)));
        assertEquals("2", new clsGarantia().Insertar(g(2, "GAX", null)));
        assertEquals("2", new clsGarantia().Eliminar(g(0, null, "GAX")));
        assertEquals(List.of("Datos Ingresado ya Existen",
                "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente",
                "Registro no existe ,\nNo se ha realizado ninguna Operacion\nIntente Nuevamente"), TestDb.shown());
    }
}

/*
 * Tests clsProcesos over the tramites tables: processes, their tramites and prerequisites, a
 * series' requirements and tramitaciones, observations, plate numbers, deliveries and many listing
 * views. The id helper builds an IdProcesos with a fixed amount, correl, store T1 and
 * observations. The datos helper seeds one linked set of rows and returns the generated ids. Save
 * and delete methods return "0" on success. On refusals the tests read the displayed messages with
 * TestDb.shown, after a first call that discards earlier ones. Series numbers 1402 to 1407 and the
 * tPr names keep each test's rows apart.
 */
package milabex.layerdata.tramites;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.tramites.IdProcesos;

class clsProcesosTest {

    /**
     * These are the messages expected for a duplicate and for a missing row; FALTA contains a line
     * break.
     */
    private static final String DUP = "Datos ya se Encuentran registrados";
    private static final String FALTA = "No existe el \nregistro que desea actualizar";

    /**
     * Ids arrive as Object so the generated keys from datos can be passed directly. null stays
     * null, and anything else becomes its text.
     */
    private static IdProcesos id(int op, Object proc, Object tramite, Object prereq, int serie, String nombre) {
        IdProcesos i = new IdProcesos();
        i.setOp(op);
        i.setIdProc(proc == null ? null : proc.toString());
        i.setIdTramite(tramite == null ? null : tramite.toString());
        i.setIdPrerequisito(prereq == null ? null : prereq.toString());
        i.setIdSerie(String.valueOf(serie));
        i.setNombre(nombre);
        i.setEstado("1");
        i.setEstate(true);
        i.setIdusuario("1");
        i.setImporteTotal("150.50");
        i.setCorrel("1");
        i.setIdTienda("T1");
        i.setObservaciones("obs");
        return i;
    }

    /** Process, tramite and prerequisite named p, and the tramitación of series s with them; {proc, tramite, prereq}. */
    private static Object[] datos(String p, int s) throws Exception {
        // Each insert reuses the key returned before it, forming one chain. The tramite points to
        // the process. The requisito and proceso_tramite point to the tramite and series s with
        // correl 1. The entrega points to series s, the process and store T1.
        Object proc = TestDb.one("insert into tramites.proceso (nombre, importe_total) values (?, 80) returning idproc", p);
        Object tra = TestDb.one("insert into tramites.tramite (nombre, idproc) values (?, ?) returning idtramite", p, proc);
        Object pre = TestDb.one("insert into tramites.prerequisito (nombre) values (?) returning idprerequisito", p);
        TestDb.exec("insert into tramites.proceso_tramite (idtramite, idserie, correl) values (?, ?, 1)", tra, s);
        TestDb.exec("insert into tramites.requisito (idprerequisito, idserie, idtramite) values (?, ?, ?)", pre, s, tra);
        TestDb.exec("insert into tramites.serie_tramite (idserie) values (?)", s);
        TestDb.exec("insert into tramites.entrega (idserie, idproc, idtienda) values (?, ?, 'T1')", s, proc);
        return new Object[]{proc, tra, pre};
    }

    @Test
    void grabarDataGuardaActualizaYAvisa() throws Exception {
        IdProcesos i = id(1, null, null, null, 0, "tPr1");
        assertEquals("0", new clsProcesos().GrabarData(i));
        // GrabarData also reports success by setting opRet to 1. The process is stored with the
        // 150.50 amount that the id helper sets.
        assertEquals(1, i.getOpRet());
        Object proc = TestDb.one("select idproc from tramites.proceso where nombre = 'tPr1' and importe_total = 150.50");
        assertEquals("0", new clsProcesos().GrabarData(id(2, proc, null, null, 0, "tPr1b")));
        TestDb.shown();
        // Inserting the already used name tPr1b gives "1" with DUP. Updating process -1 gives "2"
        // with FALTA.
        assertEquals("1", new clsProcesos().GrabarData(id(1, null, null, null, 0, "tPr1b")));
        assertEquals("2", new clsProcesos().GrabarData(id(2, -1, null, null, 0, "tPr1c")));
        assertEquals(List.of(DUP, FALTA), TestDb.shown());
    }

    @Test
    void grabarTramitesYPrerequisitos() throws Exception {
        Object proc = datos("tPr2", 1402)[0];
        // GrabarTramites links the new tramite to the process given in idProc. GrabarPrerequisitos
        // stores the prerequisite with estado true.
        assertEquals("0", new clsProcesos().GrabarTramites(id(1, proc, null, null, 0, "tPr2t")));
        assertEquals(1, TestDb.count("select * from tramites.tramite where nombre = 'tPr2t' and idproc = ?", proc));
        assertEquals("0", new clsProcesos().GrabarPrerequisitos(id(1, null, null, null, 0, "tPr2p")));
        assertEquals(1, TestDb.count("select * from tramites.prerequisito where nombre = 'tPr2p' and estado"));
        TestDb.shown();
        // Repeating the tramite name gives "1", and updating the absent prerequisite -1 gives "2",
        // with the same two messages.
        assertEquals("1", new clsProcesos().GrabarTramites(id(1, proc, null, null, 0, "tPr2t")));
        assertEquals("2", new clsProcesos().GrabarPrerequisitos(id(2, -1, null, null, 0, "tPr2q")));
        assertEquals(List.of(DUP, FALTA), TestDb.shown());
    }

    @Test
    void requisitosSeGuardanYSeEliminan() throws Exception {
        Object[] d = datos("tPr3", 1403);
        IdProcesos i = id(1, null, d[1], d[2], 1403, null);
        // Correl 2 differs from the 1 used by datos, so the requirement becomes a second row for
        // series 1403. Saving it again gives "1" with DUP.
        i.setCorrel("2");
        assertEquals("0", new clsProcesos().GrabarDatosPrerequisitos(i));
        assertEquals(2, TestDb.count("select * from tramites.requisito where idserie = 1403"));
        TestDb.shown();
        assertEquals("1", new clsProcesos().GrabarDatosPrerequisitos(i));
        // The first delete removes the row just saved. The second finds nothing, answers "1" with
        // its own message, and the datos row remains.
        assertEquals("0", new clsProcesos().EliminarPrerequisitoTramite(i));
        assertEquals("1", new clsProcesos().EliminarPrerequisitoTramite(i));
        assertEquals(List.of(DUP, "No se ha  Eliminado ningun registro"), TestDb.shown());
        assertEquals(1, TestDb.count("select * from tramites.requisito where idserie = 1403"));
    }

    @Test
    void tramitacionesTomanElSiguienteCorrelYSeEliminan() throws Exception {
        Object[] d = datos("tPr4", 1404);
        IdProcesos i = id(1, null, d[1], null, 1404, null);
        // With correl null the method takes the next number for the series: datos used 1, so the
        // new row gets 2, with the store taken from idTienda.
        i.setCorrel(null);
        assertEquals("0", new clsProcesos().GrabarProcesosTramites(i));
        assertEquals(1, TestDb.count("select * from tramites.proceso_tramite where idserie = 1404 and correl = 2 and idtienda = 'T1'"));
        i.setOp(2);
        i.setCorrel("9");
        TestDb.shown();
        // Updating with correl 9, which no row has, gives "2" with FALTA.
        assertEquals("2", new clsProcesos().GrabarProcesosTramites(i));
        assertEquals(List.of(FALTA), TestDb.shown());
        // EliminarTramiteProceso leaves one of the series' two tramitación rows.
        assertEquals("0", new clsProcesos().EliminarTramiteProceso(id(0, null, d[1], null, 1404, null)));
        assertEquals(1, TestDb.count("select * from tramites.proceso_tramite where idserie = 1404"));
    }

    @Test
    void observacionesYPlacaDeLaSerie() throws Exception {
        datos("tPr5", 1405);
        IdProcesos i = id(0, null, null, null, 1405, null);
        // One object carries status "O" and the plate number for both updates of series 1405.
        // Series 1499 has no row, so both calls answer "1", each with a different message.
        i.setEstado("O");
        i.setNumero("AB-123");
        assertEquals("0", new clsProcesos().RealizarObservacionesTramites(i));
        assertEquals("0", new clsProcesos().GrabarNroPlaca(i));
        assertEquals("AB-123", TestDb.one("select nro_placa from tramites.serie_tramite where idserie = 1405 and estado = 'O'"));
        TestDb.shown();
        IdProcesos otra = id(0, null, null, null, 1499, null);
        assertEquals("1", new clsProcesos().RealizarObservacionesTramites(otra));
        assertEquals("1", new clsProcesos().GrabarNroPlaca(otra));
        assertEquals(List.of("No se ha efectuado ningun Proceso", "Seleccione el registro antes de realizar este proceso"), TestDb.shown());
    }

    @Test
    void entregaMarcaLaSerieUnaVezYSeElimina() throws Exception {
        Object[] d = datos("tPr6", 1406);
        // The delivery is made for a second process, so the series ends up with two entrega rows.
        // EliminarTra_plac then removes the one for the datos process, and a repeat finds nothing,
        // leaving one.
        Object otro = TestDb.one("insert into tramites.proceso (nombre) values ('tPr6b') returning idproc");
        IdProcesos i = id(0, otro, null, null, 1406, null);
        i.setEstado_serie("E");
        // Marking sets estado_serie to "E"; repeating it gives "1" because the data is already
        // registered.
        assertEquals("0", new clsProcesos().RealizarEntrePlacagaTrajeta(i));
        assertEquals("E", TestDb.one("select estado_serie from tramites.serie_tramite where idserie = 1406"));
        TestDb.shown();
        assertEquals("1", new clsProcesos().RealizarEntrePlacagaTrajeta(i));
        assertEquals(List.of("No se ha efectuado ningun Proceso\nDebido que los Datos ya se encuentran Registrados"), TestDb.shown());
        assertEquals("0", new clsProcesos().EliminarTra_plac(id(0, d[0], null, null, 1406, null)));
        assertEquals("1", new clsProcesos().EliminarTra_plac(id(0, d[0], null, null, 1406, null)));
        assertEquals(1, TestDb.count("select * from tramites.entrega where idserie = 1406"));
    }

    @Test
    void listados() throws Exception {
        Object[] d = datos("tPr7", 1407);
        TestDb.exec("update tramites.serie_tramite set nro_placa = 'X1' where idserie = 1407");
        IdProcesos i = id(0, null, null, null, 0, null);
        // Every listing is filtered by raw condicion text, which is set on one object and changed
        // between groups of views.
        i.setCondicion("where idproc = " + d[0]);
        assertEquals("tPr7", new clsProcesos().ListarProcesos(i).getValueAt(0, 1));
        assertEquals("tPr7", new clsProcesos().ListarTramites(i).getValueAt(0, 1));
        assertEquals(1, new clsProcesos().V_LISTAR_PROCESOS_ENTREGADOS(i).getRowCount());
        assertEquals(1, new clsProcesos().v_listar_tarjetas_entregadas(i).getRowCount());
        assertEquals(1, new clsProcesos().v_listar_costos_tramitaciones(i).getRowCount());
        i.setCondicion("where idserie = 1407");
        assertEquals(1, new clsProcesos().ListarRequisitosTramites(i).getRowCount());
        assertEquals(1, new clsProcesos().V_LISTAR_PROCESOS_TRAMITACIONES(i).getRowCount());
        assertEquals(1, new clsProcesos().v_listar_impreciones_tramites(i).getRowCount());
        assertEquals(1, new clsProcesos().v_listar_placas(i).getRowCount());
        ResultSet p = new clsProcesos().v_listar_placas_r(i);
        assertEquals(true, p.next());
        ResultSet rs = new clsProcesos().v_listar_impreciones_tramites_r(i);
        assertEquals(true, rs.next());
        // A product and its series are added, then sale, invoice detail, transfer and guide rows,
        // so each later view that joins them finds the series. The series id goes into
        // serie_pedido and guia_serie as text, and the condition below quotes it.
        TestDb.exec("insert into almacen.producto (idproducto, descripcion) values ('tPr7', 'Moto')");
        Object s = TestDb.one("insert into almacen.serie_producto (idproducto, serie) values ('tPr7', 'S7') returning idserie");
        i.setCondicion("where idserie = " + s);
        assertEquals("Moto", new clsProcesos().V_LISTAR_PRODUCTOS_SERIES_TRAMITES(i).getValueAt(0, 8));
        assertEquals(true, new clsProcesos().V_LISTAR_PRODUCTOS_SERIES_TRAMITES_R(i).next());
        Object c = TestDb.one("insert into cliente (nombre) values ('Cli7') returning idcliente");
        TestDb.exec("insert into ventas.facturacion (idfacturacion, idcliente) values ('tPr7', ?)", c);
        TestDb.exec("insert into ventas.serie_pedido (idfacturacion, idserie, nroserie, idproducto) values ('tPr7', ?, 'S7', 'tPr7')", s.toString());
        TestDb.exec("insert into ventas.detalle_facturacion (idfacturacion, idproducto, total) values ('tPr7', 'tPr7', 10)");
        TestDb.exec("insert into almacen.transferencia (idtransferencia) values ('tPr7')");
        TestDb.exec("insert into almacen.guia_serie (idguia, idserie) values ('tPr7', ?)", s.toString());
        i.setCondicion("where idserie = '" + s + "'");
        assertEquals("Cli7", new clsProcesos().ListarClientesTramites(i).getValueAt(0, 11));
        assertEquals(true, new clsProcesos().ListarClientesTramites_r(i).next());
        assertEquals("Moto", new clsProcesos().v_listar_series_reporte_sunart_naturales(i).getValueAt(0, 8));
        assertEquals(true, new clsProcesos().v_listar_series_reporte_sunart_naturales_r(i).next());
        assertEquals(1, new clsProcesos().v_listar_Series_traslados(i).getRowCount());
        i.setCondicion("where idfacturacion = 'tPr7'");
        // The total is compared with compareTo, so a BigDecimal with another scale, such as 10.00,
        // still counts as equal to 10.
        assertEquals(0, new BigDecimal("10").compareTo((BigDecimal) new clsProcesos().v_listar_ventas_totales_repuestos(i).getValueAt(0, 8)));
        assertEquals(true, new clsProcesos().v_listar_ventas_totales_repuestos_r(i).next());
        i.setCondicion("where idprerequisito = " + d[2]);
        // The prerequisite listing is filtered by the id that datos returned for tPr7.
        assertEquals(1, new clsProcesos().ListarPrerequisitos(i).getRowCount());
    }
}

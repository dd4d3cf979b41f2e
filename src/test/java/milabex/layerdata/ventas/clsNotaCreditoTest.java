/*
 * Tests clsNotaCredito.grabarNotaCredito, which saves a credit note from the detail, series and
 * instalment models carried by IdFacturacion. The grabar helper passes freshly built, unset
 * objects for every other argument. The tests check the stored lines, the kardex entry, the stock,
 * the state of returned serials and the cuota_nc rows. They also check that a repeated number, an
 * unknown warehouse, serial or instalment each produce one message and store no new note.
 */
package milabex.layerdata.ventas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdCaja;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.configuracion.IdFormaPago;
import milabex.layeridentidad.configuracion.IdMoneda;
import milabex.layeridentidad.configuracion.IdTipoComprobante;
import milabex.layeridentidad.configuracion.IdTipoVenta;
import milabex.layeridentidad.configuracion.IdTurno;
import milabex.layeridentidad.creditos.IdCreditos;
import milabex.layeridentidad.operaciones.IdMovimientosCaja;
import milabex.layeridentidad.ventas.IdDetalle;
import milabex.layeridentidad.ventas.IdFacturacion;
import milabex.layeridentidad.ventas.IdPedidos;

class clsNotaCreditoTest {

    /** Unit p, warehouse alm holding 10 of product p+"X" and its serial number "SN"+p, already sold. */
    static void datos(String p, int alm) throws Exception {
        TestDb.exec("insert into almacen.unidad_medida (codigo, nombre) values (?, 'u')", p);
        TestDb.exec("insert into almacen.almacen (idalmacen, nombre) values (?, 'alm')", alm);
        TestDb.exec("insert into almacen.producto (idproducto, descripcion) values (?, 'prod')", p + "X");
        TestDb.exec("insert into almacen.almacen_producto (idalmacen, idproducto, idunimed, stock) values (?, ?, ?, 10)", alm, p + "X", p);
        // The serial starts in state "V"; after it is returned with a note its state is "1".
        TestDb.exec("insert into almacen.serie_producto (idproducto, idalmacen, serie, estado) values (?, ?, ?, 'V')", p + "X", alm, "SN" + p);
    }

    /** A credit note with series serie/nro and one line of 1 unit of product p from warehouse alm. */
    static IdFacturacion nota(String serie, String nro, String p, int alm) {
        IdFacturacion f = new IdFacturacion();
        f.setOp(1); f.setSerie_documento(serie); f.setNro_documento(nro); f.setMonto_total("10"); f.setIdTienda("T1");
        Object[] r = new Object[26];
        Arrays.fill(r, "0");
        // Column 1 holds the product, column 2 the warehouse, column 7 the quantity of 1 and
        // column 17 the unit. Every other cell is "0", so no cell is null.
        r[1] = p + "X"; r[2] = "" + alm; r[7] = "1"; r[9] = "10"; r[14] = "10"; r[15] = "1"; r[17] = p; r[18] = "1";
        r[19] = "1"; r[23] = "1"; r[25] = "A";
        // The 26 null column names give the model 26 columns for the single row.
        f.setModelDetalle(new DefaultTableModel(new Object[][]{r}, new Object[26]));
        // The series model starts empty, and tests add rows whose column 1 is the serial.
        f.setModelSeries(new DefaultTableModel(0, 2));
        return f;
    }

    static String grabar(IdFacturacion f) {
        return new clsNotaCredito().grabarNotaCredito(f, new IdDetalle(), new IdCliente(), new IdFormaPago(), new IdCaja(), new IdTurno(),
                new IdTipoVenta(), new IdTipoComprobante(), new IdMoneda(), new IdPedidos(), new IdCreditos(), new IdMovimientosCaja());
    }

    @Test
    void grabarNotaCreditoGuardaLineasStockYSeriesDevueltas() throws Exception {
        datos("vN1", 911);
        IdFacturacion f = nota("NC1", "tNc1", "vN1", 911);
        // The serial returned with the note goes in column 1.
        f.getModelSeries().addRow(new Object[]{"", "SNvN1"});
        assertEquals("0", grabar(f));
        assertEquals(1, f.getOpRet());
        assertEquals("NC", TestDb.one("select f.idtipooperacion from ventas.facturacion f join ventas.detalle_facturacion d"
                + " using (idfacturacion) where f.nro_documento = 'tNc1' and d.idproducto = 'vN1X' and d.cantidad = 1"));
        assertEquals(1, TestDb.count("select * from almacen.kardex where idproducto = 'vN1X'"));
        // The stock of 10 plus the 1 unit returned gives 11.
        assertEquals(11, TestDb.one("select stock::int from almacen.almacen_producto where idproducto = 'vN1X'"));
        assertEquals("1", TestDb.one("select estado from almacen.serie_producto where serie = 'SNvN1'"));
    }

    @Test
    void grabarNotaCreditoGuardaCuotasSinMoverStock() throws Exception {
        datos("vN2", 912);
        IdFacturacion f = nota("NC2", "tNc2", "vN2", 912);
        // Two instalment rows produce two cuota_nc rows, and with them present the stock stays at
        // 10.
        f.setModelMov(new DefaultTableModel(new Object[][]{{"1", "5"}, {"2", "5"}}, new Object[2]));
        assertEquals("0", grabar(f));
        assertEquals(2, TestDb.count("select * from ventas.cuota_nc q join ventas.facturacion f using (idfacturacion) where f.nro_documento = 'tNc2'"));
        assertEquals(10, TestDb.one("select stock::int from almacen.almacen_producto where idproducto = 'vN2X'"));
        f.setCondicion("where idfacturacion = (select idfacturacion from ventas.facturacion where nro_documento = 'tNc2')");
        assertEquals(2, new clsNotaCredito().listarCuotaNc(f).getRowCount());
    }

    @Test
    void grabarNotaCreditoAvisaNumeroRepetidoAlmacenSerieYCuota() throws Exception {
        datos("vN3", 913);
        grabar(nota("NC3", "tNc3", "vN3", 913));
        TestDb.shown();
        // The same series and number a second time returns "-51".
        assertEquals("-51", grabar(nota("NC3", "tNc3", "vN3", 913)));
        // Warehouse 999 was never created.
        grabar(nota("NC3", "tNc3b", "vN3", 999));
        IdFacturacion f = nota("NC3", "tNc3c", "vN3", 913);
        // The serial "none" does not exist.
        f.getModelSeries().addRow(new Object[]{"", "none"});
        grabar(f);
        f = nota("NC3", "tNc3d", "vN3", 913);
        // The instalment row has an empty number.
        f.setModelMov(new DefaultTableModel(new Object[][]{{"", "5"}}, new Object[2]));
        grabar(f);
        List<String> m = TestDb.shown();
        // Each of the four rejected calls produced one message, in call order.
        assertTrue(m.get(0).startsWith("Nro y Serie de Comprobante ya Existe"), m.get(0));
        assertTrue(m.get(1).startsWith("El almacen seleccionado :.999"), m.get(1));
        assertEquals(List.of("No Existe el Nro de Serie Seleccionado", "No Existe el Nro de cuota"), m.subList(2, 4));
        // Only the first note was stored; every rejected call wrote no facturacion row.
        assertEquals(1, TestDb.count("select * from ventas.facturacion where nro_documento like 'tNc3%'"));
    }
}

/*
 * Tests clsArea on the area table: Insertar (op 1 inserts, op 2 updates), Eliminar with the bare
 * code as its condition, and Seleccionar with a where clause. Insertar returns "0" on success. For
 * a repeated code it returns the database error text, which names the area_pkey constraint.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Date;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdArea;

class clsAreaTest {

    /**
     * Fills every field with fixed values, including the fixed date that the update test checks is
     * stored.
     */
    private static IdArea area(int op, String cod, String nombre, String cond) {
        IdArea id = new IdArea();
        id.setOp(op);
        id.setCodigo(cod);
        id.setNombre(nombre);
        id.setAbv("VT");
        id.setEstado("A");
        id.setFecha(Date.valueOf("2024-05-01"));
        id.setCod_usuario("u1");
        id.setCondicion(cond);
        return id;
    }

    @Test
    void insertarGuardaActualizaYRechazaCodigoRepetido() throws Exception {
        assertEquals("0", new clsArea().Insertar(area(1, "tAr1", "Ventas", null)));
        assertEquals("0", new clsArea().Insertar(area(2, "tAr1", "Ventas B", null)));
        assertTrue(new clsArea().Insertar(area(1, "tAr1", "Otra", null)).contains("area_pkey"));
        // Only one row has the updated name and the fixed date, so the update changed tAr1 in
        // place and the refused insert added nothing.
        assertEquals(1, TestDb.count("select * from area where codigo = 'tAr1' and nombre = 'Ventas B' and fecha = date '2024-05-01'"));
    }

    @Test
    void eliminarBorraElArea() throws Exception {
        TestDb.exec("insert into area values ('tAr2', 'Caja', 'CJ', 'A', null, null)");
        assertEquals("0", new clsArea().Eliminar(area(0, null, null, "tAr2")));
        assertEquals(0, TestDb.count("select * from area where codigo = 'tAr2'"));
    }

    @Test
    void seleccionarListaSegunCondicion() throws Exception {
        TestDb.exec("insert into area values ('tAr3', 'Almacen', 'AL', 'A', null, null)");
        ListTableModel m = new clsArea().Seleccionar(area(0, null, null, "where codigo = 'tAr3'"));
        assertEquals(1, m.getRowCount());
        assertEquals("Almacen", m.getValueAt(0, 1));
    }
}

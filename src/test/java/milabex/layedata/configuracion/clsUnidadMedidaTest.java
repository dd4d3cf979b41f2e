/*
 * Tests clsUnidadMedida. Insertar, with op 1 to insert and op 2 to update, and Eliminar answer "0"
 * with getOpRet 1 on success. They answer "1" for a repeated code and "2" when the update or
 * delete finds no row. Each outcome posts a message that TestDb.shown collects.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdUnidadMedida;

class clsUnidadMedidaTest {

    private static IdUnidadMedida u(int op, String codigo, String condicion) {
        IdUnidadMedida u = new IdUnidadMedida();
        u.setOp(op);
        u.setCodigo(codigo);
        u.setNombre(" Docena ");
        u.setEquivalencia(new BigDecimal("12"));
        u.setAbv(" DOC ");
        u.setEstado("A");
        u.setCod_usuario("admin");
        u.setCondicion(condicion);
        return u;
    }

    private static void row(String codigo) throws Exception {
        // The positional insert fills codigo, nombre "Caja", equivalencia 10, abv "CJA", estado
        // and user.
        TestDb.exec("insert into almacen.unidad_medida values (?, 'Caja', 10, 'CJA', 'A', 'admin')", codigo);
    }

    @Test
    void insertar() throws Exception {
        IdUnidadMedida u = u(1, "UMI", null);
        assertEquals("0", new clsUnidadMedida().Insertar(u));
        assertEquals(1, u.getOpRet());
        // The concatenation prints equivalencia 12 as 12.000000, which shows the column keeps six
        // decimals.
        assertEquals("Docena DOC 12.000000", TestDb.one(
                "select nombre || ' ' || abv || ' ' || equivalencia from almacen.unidad_medida where codigo = ?", "UMI"));
        u = u(2, "UMI", null);
        u.setEquivalencia(new BigDecimal("6"));
        assertEquals("0", new clsUnidadMedida().Insertar(u));
        // compareTo is used because the stored 6 carries six decimals, and BigDecimal.equals would
        // then fail on scale.
        assertEquals(0, new BigDecimal("6").compareTo((BigDecimal) TestDb.one("select equivalencia from almacen.unidad_medida where codigo = ?", "UMI")));
    }

    @Test
    void eliminar() throws Exception {
        row("UME");
        TestDb.shown();
        // Eliminar takes the bare code as its condition.
        IdUnidadMedida u = u(0, null, "UME");
        assertEquals("0", new clsUnidadMedida().Eliminar(u));
        assertEquals(1, u.getOpRet());
        assertEquals(0, TestDb.count("select * from almacen.unidad_medida where codigo = ?", "UME"));
        assertEquals(List.of("El Registro a Sido Eliminado"), TestDb.shown());
    }

    @Test
    void seleccionar() throws Exception {
        row("UMS");
        ListTableModel m = new clsUnidadMedida().Seleccionar(u(0, null, "where codigo = 'UMS'"));
        assertEquals("Caja", m.getValueAt(0, 1));
        assertEquals("CJA", m.getValueAt(0, 2));
    }

    @Test
    void avisaDuplicadoActualizacionEInexistente() throws Exception {
        row("UMD");
        TestDb.shown();
        assertEquals("1", new clsUnidadMedida().Insertar(u(1, "UMD", null)));
        // An op 2 update of the missing code UMX answers "2".
        assertEquals("2", new clsUnidadMedida().Insertar(u(2, "UMX", null)));
        // Deleting a missing code also answers "2", and the message given is the one about product
        // operations.
        assertEquals("2", new clsUnidadMedida().Eliminar(u(0, null, "UMX")));
        assertEquals(List.of("Datos Ingresado ya Existen",
                "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente",
                "No se puede Eliminar este Registro\nYa se ah realizado Operaciones en productos"), TestDb.shown());
    }
}

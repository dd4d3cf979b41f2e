/*
 * Tests the reason data class, covering every return code of Insertar and Eliminar and the message
 * each one shows. Insertar answers "0" on success, "1" for a duplicate, "2" for an update of a
 * missing code and "-1" for op 3, which it shows as an unexpected code. Eliminar answers "0", "1"
 * when a remission guide uses the reason, "2" when a transfer uses it and "3" when the code is
 * missing. The helper id builds requests for writes, and cond carries only the key or where clause
 * that deletes and selects read.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdMotivo;

class clsMotivoTest {

    /**
     * estado "1" and cod_usuario "U1" are fixed for every write request.
     */
    private static IdMotivo id(int op, String codigo, String nombre) {
        IdMotivo id = new IdMotivo();
        id.setOp(op);
        id.setCodigo(codigo);
        id.setNombre(nombre);
        id.setEstado("1");
        id.setCod_usuario("U1");
        return id;
    }

    /**
     * Only condicion is set; Eliminar and Seleccionar read nothing else from the request.
     */
    private static IdMotivo cond(String condicion) {
        IdMotivo id = new IdMotivo();
        id.setCondicion(condicion);
        return id;
    }

    @Test
    void insertar() throws Exception {
        IdMotivo id = id(1, "MO-INS", "Venta");
        assertEquals("0", new clsMotivo().Insertar(id));
        assertEquals(1, id.getOpRet());
        assertEquals("Venta", TestDb.one("select nombre from motivo where codigo = ?", "MO-INS"));
    }

    @Test
    void insertarDuplicadoYActualizar() throws Exception {
        new clsMotivo().Insertar(id(1, "MO-DUP", "Compra"));
        TestDb.shown();
        assertEquals("1", new clsMotivo().Insertar(id(1, "MO-DUP", "Otra")));
        assertEquals(List.of("Datos ingresados ya Existen"), TestDb.shown());
        assertEquals("2", new clsMotivo().Insertar(id(2, "MO-NADA", "X")));
        assertEquals(List.of("Inconsitencia en la Actualizacion \nIntente Nuevamente"), TestDb.shown());
        // Op 3 is neither an insert nor an update, and the shown message embeds the returned code
        // -1.
        assertEquals("-1", new clsMotivo().Insertar(id(3, "MO-OP3", "X")));
        assertEquals(List.of("Inconsistencia Inesperada \n\n Codigo :-1"), TestDb.shown());
        // The final op 2 on MO-DUP succeeds, and the accented name read back shows the text is
        // stored unchanged.
        assertEquals("0", new clsMotivo().Insertar(id(2, "MO-DUP", "Devolución")));
        assertEquals("Devolución", TestDb.one("select nombre from motivo where codigo = ?", "MO-DUP"));
    }

    @Test
    void eliminar() throws Exception {
        TestDb.exec("insert into motivo (codigo, nombre) values (?, ?)", "MO-DEL", "Consignación");
        IdMotivo id = cond("MO-DEL");
        assertEquals("0", new clsMotivo().Eliminar(id));
        // A successful delete also sets opRet to 1.
        assertEquals(1, id.getOpRet());
        assertEquals(0, TestDb.count("select * from motivo where codigo = ?", "MO-DEL"));
    }

    @Test
    void eliminarEnUsoOInexistente() throws Exception {
        TestDb.exec("insert into motivo (codigo, nombre) values (?, ?), (?, ?)", "MO-GUI", "A", "MO-TRA", "B");
        // Each reason is referenced from a different table, so the guide case and the transfer
        // case get their own codes, 1 and 2.
        TestDb.exec("insert into almacen.guia_remision (idguiaremision, idmotivo) values (?, ?)", "MO-GUI", "MO-GUI");
        TestDb.exec("insert into almacen.transferencia (idtransferencia, idmotivo) values (?, ?)", "MO-TRA", "MO-TRA");
        TestDb.shown();
        assertEquals("1", new clsMotivo().Eliminar(cond("MO-GUI")));
        assertEquals("2", new clsMotivo().Eliminar(cond("MO-TRA")));
        assertEquals("3", new clsMotivo().Eliminar(cond("MO-NADA")));
        assertEquals(List.of("No Puede Eliminarce Ya tiene operaciones en Guias de remisión",
                "No Puede Eliminarce Ya tiene operaciones en Traslados ",
                "No Puede Eliminarce \nDebido a una inconsistencia\n intente nuevamente"), TestDb.shown());
        // Both referenced reasons survive their refused deletes.
        assertEquals(2, TestDb.count("select * from motivo where codigo in (?, ?)", "MO-GUI", "MO-TRA"));
    }

    @Test
    void seleccionar() throws Exception {
        TestDb.exec("insert into motivo (codigo, nombre) values (?, ?)", "MO-SEL", "Importación");
        assertEquals("Importación", new clsMotivo().Seleccionar(cond("where codigo = 'MO-SEL'")).getValueAt(0, 1));
    }
}

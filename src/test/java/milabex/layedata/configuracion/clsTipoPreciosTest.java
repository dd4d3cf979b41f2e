/*
 * Tests clsTipoPrecios, which manages price types in comercial.tipo_precio and price lists in
 * comercial.lista_precio. Both take an IdSistema whose idGenerico holds the key and whose
 * condicion holds the key to delete or a where clause. Deleting a type or a list is refused while
 * almacen.precio_producto rows use it, and the precio helper creates such rows. For a plain insert
 * or an update, GrabarListaPrecios returns the status digit followed by the list id, so callers
 * use substring(1) to get the id. Setting op1 to 1 with idtransaccion naming a list makes a new
 * list copy that list's prices.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.sistema.IdSistema;

class clsTipoPreciosTest {

    /**
     * Builds an IdSistema used for both price types and lists: cod goes into idGenerico, with
     * estado "1", user u1 and a start date also set.
     */
    private static IdSistema id(int op, String cod, String nombre, String cond) {
        IdSistema s = new IdSistema();
        s.setOp(op);
        s.setIdGenerico(cod);
        s.setNombre(nombre);
        s.setEstado("1");
        s.setIdusuario("u1");
        s.setFec_inicio("2026-01-01");
        s.setCondicion(cond);
        return s;
    }

    /** A product p with a unit u and price of type 0001 in list lista. */
    private static void precio(String p, String u, Object lista) throws Exception {
        TestDb.exec("insert into almacen.producto (idproducto) values (?)", p);
        TestDb.exec("insert into almacen.unidad_medida (codigo) values (?)", u);
        // lista is an Object so callers can pass either an int literal or a parsed Integer as the
        // list id.
        TestDb.exec("insert into almacen.precio_producto (idlista_precio, idproducto, idunimed, idtipos_precio, pvp) values (?, ?, ?, '0001', 7)", lista, p, u);
    }

    @Test
    void insertarGuardaActualizaYAvisa() throws Exception {
        IdSistema s = id(1, "tTp1", "Mayor", null);
        assertEquals("0", new clsTipoPrecios().Insertar(s));
        assertEquals(1, s.getOpRet());
        // Op 2 with the same idGenerico renames the type instead of inserting another.
        assertEquals("0", new clsTipoPrecios().Insertar(id(2, "tTp1", "Mayorista", null)));
        assertEquals("Mayorista", TestDb.one("select nombre from comercial.tipo_precio where idtipos_precio = 'tTp1'"));
        TestDb.shown();
        // Inserting the existing key returns 1 and updating the absent key tTp1x returns 2, each
        // with its own message in that order.
        assertEquals("1", new clsTipoPrecios().Insertar(id(1, "tTp1", "x", null)));
        assertEquals("2", new clsTipoPrecios().Insertar(id(2, "tTp1x", "x", null)));
        assertEquals(List.of("Datos Ingresado ya Existen", "A ocurrido una inconsistencia en la actualizacion \nIntente Nuevamente"), TestDb.shown());
    }

    @Test
    void eliminarBorraOAvisaTipoEnUso() throws Exception {
        TestDb.exec("insert into comercial.tipo_precio (idtipos_precio) values ('tTp2')");
        IdSistema s = id(0, null, null, "tTp2");
        assertEquals("0", new clsTipoPrecios().Eliminar(s));
        assertEquals(1, s.getOpRet());
        // tTp2 is already deleted by this point; the price row ties up type 0001 and list 1
        // instead.
        precio("tTp2p", "q2", 1);
        TestDb.shown();
        // Type 0001 is now used by a price, so it cannot be deleted and the call returns 1.
        assertEquals("1", new clsTipoPrecios().Eliminar(id(0, null, null, "0001")));
        // Deleting tTp2 a second time finds no row and returns 2.
        assertEquals("2", new clsTipoPrecios().Eliminar(id(0, null, null, "tTp2")));
        assertEquals(List.of("No se puede Eliminar este Registro\nYa se ah realizado Operaciones en productos",
                "Inconsistencia de datos \n Intente Nuevamente el proceso"), TestDb.shown());
    }

    @Test
    void grabarListaPreciosCreaEImportaLosPreciosDeOtra() throws Exception {
        // idGenerico "0" with op 1 creates a new list, whose assigned id follows the leading
        // status character of the result.
        IdSistema s = id(1, "0", "tLp3 origen", null);
        String r = new clsTipoPrecios().GrabarListaPrecios(s);
        assertEquals(1, s.getOpRet());
        String origen = r.substring(1);
        precio("tLp3p", "q3", Integer.valueOf(origen));
        IdSistema n = id(1, "0", "tLp3 copia", null);
        // op1 = 1 and idtransaccion naming the first list make the new list copy its prices. The
        // product therefore ends with two price rows, one per list, and this call returns just
        // "0".
        n.setOp1(1);
        n.setIdtransaccion(origen);
        assertEquals("0", new clsTipoPrecios().GrabarListaPrecios(n));
        assertEquals(2, TestDb.count("select * from almacen.precio_producto where idproducto = 'tLp3p'"));
        IdSistema u = id(2, origen, "tLp3 origen B", null);
        // An update returns "0" followed by the same list id.
        assertEquals("0" + origen, new clsTipoPrecios().GrabarListaPrecios(u));
        assertEquals("tLp3 origen B", TestDb.one("select nombre from comercial.lista_precio where idlista_precio = ?", Integer.valueOf(origen)));
        TestDb.shown();
        // Creating another list with the name "tLp3 copia", already taken by the copy, returns 1.
        assertEquals("1", new clsTipoPrecios().GrabarListaPrecios(id(1, "0", "tLp3 copia", null)));
        assertEquals(List.of("Datos Ingresado ya Existen"), TestDb.shown());
    }

    @Test
    void eliminarListaPreciosBorraOAvisaListaEnUso() throws Exception {
        String l = new clsTipoPrecios().GrabarListaPrecios(id(1, "0", "tLp4", null)).substring(1);
        IdSistema s = id(0, null, null, l);
        assertEquals("0", new clsTipoPrecios().EliminarListaPrecios(s));
        assertEquals(1, s.getOpRet());
        // The price row ties up list 1, so deleting list 1 returns 1. Deleting the already removed
        // list l returns 2, and each refusal shows one message.
        precio("tLp4p", "q4", 1);
        TestDb.shown();
        assertEquals("1", new clsTipoPrecios().EliminarListaPrecios(id(0, null, null, "1")));
        assertEquals("2", new clsTipoPrecios().EliminarListaPrecios(id(0, null, null, l)));
        assertEquals(2, TestDb.shown().size());
    }

    @Test
    void listaTiposYListasDePrecios() throws Exception {
        // PRECIO 1 and LISTA GENERAL are read from rows this test does not insert.
        assertEquals("PRECIO 1", new clsTipoPrecios().ListarTipoPrecios(id(0, null, null, "where idtipos_precio = '0001'")).getValueAt(0, 1));
        assertEquals("LISTA GENERAL", new clsTipoPrecios().ListarListaPrecios(id(0, null, null, "where idlista_precio = 1")).getValueAt(0, 1));
        clsTipoPrecios p = new clsTipoPrecios();
        // A where clause naming a nonexistent column makes the query fail, and ListarTipoPrecios
        // returns null instead of throwing. The same object's connection reads back as null
        // afterwards.
        assertEquals(null, p.ListarTipoPrecios(id(0, null, null, "where sin_columna = 1")));
        assertEquals(null, p.con.getConecion());
    }
}

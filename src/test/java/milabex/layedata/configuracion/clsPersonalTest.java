/*
 * Tests the personnel data class: registering a person with their area and job assignment and
 * their store, updating that person, rejecting duplicates, and the listing queries. The helper
 * persona builds each request and, for op 1, seeds the area and job title it points at.
 * InsertarPersonal fills in the generated cod_personal, which later updates and the listing checks
 * rely on. Duplicate checks run in a fixed order, DNI, then RUC, then full name, each with its own
 * code, so a test changes one field at a time to reach the next check. Every listing query reuses
 * the request's condicion, which selects by DNI.
 */
package milabex.layedata.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import milabex.TestDb;
import milabex.layeridentidad.configuracion.IdPersonal;

class clsPersonalTest {

    /** Area and job title p (when op is 1); a person of op named p (DNI p+"1", RUC p+"2") for store p+"T". */
    private static IdPersonal persona(String p, int op) throws Exception {
        // Only op 1 seeds area and cargo, because both tables are keyed by p; a second persona
        // call with the same p passes another op to avoid inserting those keys again.
        if (op == 1) {
            TestDb.exec("insert into area (codigo, nombre) values (?, 'Ventas')", p);
            TestDb.exec("insert into cargo (codigo, nombre) values (?, 'Vendedor')", p);
        }
        IdPersonal id = new IdPersonal();
        id.setOp(op);
        id.setOp1(1);
        id.setNombre(p);
        id.setNom_paterno("Paterno");
        id.setDni(p + "1");
        id.setRuc(p + "2");
        id.setFecha_ingreso("2026-01-05");
        id.setNro_hijos("2");
        id.setCod_area(p);
        id.setCod_cargo(p);
        id.setEstado("A");
        id.setIdTienda(p + "T");
        // The condition matches the DNI p+"1", so every listing method finds the person that was
        // registered.
        id.setCondicion("where dni = '" + p + "1'");
        return id;
    }

    @Test
    void insertarPersonalGuardaPersonaAsignacionYTienda() throws Exception {
        IdPersonal id = persona("tPe1", 1);
        new clsPersonal().InsertarPersonal(id);
        assertEquals(1, id.getOpRet());
        // flag1 is also set to 1 after a full insert, alongside opRet.
        assertEquals(1, id.getFlag1());
        // The job title and hire date come back through the v_listadopersonal view, keyed by the
        // cod_personal that InsertarPersonal set.
        assertEquals("Vendedor", TestDb.one("select cargo from v_listadopersonal where cod_personal = ? and fecha_ingreso = '2026-01-05'", id.getCod_personal()));
        assertEquals(1, TestDb.count("select * from archivo.tienda_personal where cod_personal = ? and idtienda = 'tPe1T'", id.getCod_personal()));
    }

    @Test
    void insertarPersonalAvisaDuplicados() throws Exception {
        new clsPersonal().InsertarPersonal(persona("tPe2", 1));
        IdPersonal id = persona("tPe2", 0);
        // Op is set to 1 after building, so the area and cargo rows seeded by the first call are
        // not inserted again.
        id.setOp(1);
        TestDb.shown();
        assertEquals("2", new clsPersonal().InsertarPersonal(id));
        id.setDni("x2");
        // With the DNI changed, the RUC check is reached next and returns "3".
        assertEquals("3", new clsPersonal().InsertarPersonal(id));
        id.setRuc("y2");
        // With DNI and RUC both new, the first and paternal names still match, giving "4".
        assertEquals("4", new clsPersonal().InsertarPersonal(id));
        id.setNom_paterno("Otro");
        id.setIdTienda(null);
        // With the paternal name changed and no store, the call returns "-23" and shows the
        // generic message that the data is already in the system.
        assertEquals("-23", new clsPersonal().InsertarPersonal(id));
        assertEquals(List.of("DNI ya se encuentra asignado", "Ruc ya se encuentra asignado", "Nombre y Apellidos ya se encuentra registrado",
                "Incnsistencia Inesperada.\nDatos ingresado ya estan en el Sistema \n Verifique antes de realizar el proceso de registro"), TestDb.shown());
        // None of the four rejected attempts adds a person.
        assertEquals(1, TestDb.count("select * from personal where nombre = 'tPe2'"));
    }

    @Test
    void updatePersonalActualizaOAvisa() throws Exception {
        IdPersonal id = persona("tPe3", 1);
        new clsPersonal().InsertarPersonal(id);
        id.setOp(2);
        id.setDireccion("Calle 3");
        // The update writes a null cod_cargo; the select by the new address confirms that the
        // column was cleared.
        id.setCod_cargo(null);
        TestDb.shown();
        assertEquals("1", new clsPersonal().UpdatePersonal(id));
        assertEquals(null, TestDb.one("select cod_cargo from personal where direccion = 'Calle 3'"));
        id.setCod_personal("none");
        // An unknown cod_personal updates nothing and returns "0" with its own message.
        assertEquals("0", new clsPersonal().UpdatePersonal(id));
        assertEquals(List.of("Proceso de Actualización Realizado con Exito", "No se ha realizado ninguna Operación"), TestDb.shown());
    }

    @Test
    void listadosDePersonal() throws Exception {
        IdPersonal id = persona("tPe4", 1);
        new clsPersonal().InsertarPersonal(id);
        // Seleccionar joins the first name and the paternal name into a single value at column 5.
        assertEquals("tPe4 Paterno", new clsPersonal().Seleccionar(id).getValueAt(0, 5));
        assertEquals("tPe41", new clsPersonal().Listarpersonal(id).getValueAt(0, 1));
        assertEquals("Vendedor", new clsPersonal().v_listar_personal_ventas(id).getValueAt(0, 4));
        assertEquals("tPe4T", new clsPersonal().SeleccionarPersonalTienda(id).getValueAt(0, 0));
        assertEquals("Ventas", new clsPersonal().SeleccionarPersonalAsignado(id).getValueAt(0, 3));
        assertEquals("tPe4 Paterno", new clsPersonal().V_LISTAR_VENDEDORES(id).getValueAt(0, 1));
        TestDb.exec("insert into tablas values (961, 'Sexo')");
        // The general-table row shares idgenerico 961 with the tablas row, and that is the id the
        // condition below selects.
        TestDb.exec("insert into tablas_generales values (961, 1, 'Femenino', 'A')");
        id.setCondicion("where idgenerico = 961");
        assertEquals("Sexo", new clsPersonal().SeleccionarTablas(id).getValueAt(0, 1));
    }
}

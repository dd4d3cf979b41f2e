/*
 * Exercises DataSet against a live database. A helper opens a connection from the Conexion
 * constants, and the tests check DBTest's person listing, replies from database functions, view
 * queries built from a table name and a condition, and commit and rollback on one connection. Rows
 * are written through TestDb, so each test reads back data it wrote itself.
 */
package milabex.database;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.milabex.TableModel.ListTableModel;
import org.milabex.conexion.DBTest;

import milabex.TestDb;
import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;

class DataSetTest {

    /**
     * setDatos must run before Conectarse, because the connection is opened from those
     * credentials, URL and driver.
     */
    private static DataSet connected() {
        DataSet ds = new DataSet();
        ds.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        ds.Conectarse();
        return ds;
    }

    @Test
    void dbTestListsFirstAndLastNamesOfPerson() throws Exception {
        TestDb.exec("insert into person values (?, ?)", "Rosa", "Huaman");
        List<Object[]> rows = new DBTest().DB2();
        // Counts only the inserted pair, so rows that other tests leave in person don't change the
        // result.
        assertEquals(1, rows.stream().filter(r -> r[0].equals("Rosa") && r[1].equals("Huaman")).count());
    }

    @Test
    void functionReplyIsTheFirstColumnOfTheLastRow() throws Exception {
        DataSet ds = connected();
        assertEquals("ABC", ds.EjecutaProcedurePostgre("upper", "abc"));
        // generate_series(1, 3) yields the rows 1, 2 and 3, and the reply is the first column of
        // the last row as text, so it is "3".
        assertEquals("3", ds.EjecutaProcedurePostgre("generate_series", 1, 3));
        ds.CerrarConexion();
    }

    @Test
    void viewRowsFollowTheCondition() throws Exception {
        TestDb.exec("insert into person values (?, ?), (?, ?)", "Vista", "Uno", "Vista", "Dos");
        ListTableModel m = connected().EjecutaModelView("person", new Object[]{"where firstname = 'Vista' order by lastname"});
        assertEquals(2, m.getRowCount());
        // Ordered by lastname, "Dos" sorts before "Uno", so row 0, column 1 is "Dos".
        assertEquals("Dos", m.getValueAt(0, 1));
        assertEquals("lastname", m.getColumnName(1));
    }

    @Test
    void commitKeepsAndRollbackDropsTheWork() throws Exception {
        DataSet ds = connected();
        // Begin comes before both inserts so they run in one transaction on ds's connection.
        // commit keeps the first insert and rollback drops only the second.
        ds.Begin();
        ds.getCn().createStatement().executeUpdate("insert into person values ('Commit', 'Si')");
        ds.commit();
        ds.getCn().createStatement().executeUpdate("insert into person values ('Rollback', 'No')");
        ds.rollback();
        assertEquals(1, TestDb.count("select * from person where firstname = 'Commit'"));
        assertEquals(0, TestDb.count("select * from person where firstname = 'Rollback'"));
    }
}

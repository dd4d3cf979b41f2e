/*
 * Holds one private static method whose body is empty.
 */
package milabex.layerdata.database;

public class dbUtils {

    private static void createDataSource() {
    }
}

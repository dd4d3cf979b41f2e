/*
 * Declares an empty public class with no fields or methods.
 */
package milabex.layerdata.database;

public class RegistrationServer {
}

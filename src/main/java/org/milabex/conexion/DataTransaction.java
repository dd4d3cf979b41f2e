package org.milabex.conexion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import milabex.layerdata.database.Conexion;

/** Opens a connection to the project's database and counts the connections opened. */
public class DataTransaction {
    public static Connection connection;
    public static int connectionCount;

    public DataTransaction(boolean autoCommit) throws SQLException {
        connection = DriverManager.getConnection(Conexion.URL, Conexion.USUARIO, Conexion.PASWORD);
        connection.setAutoCommit(autoCommit);
        connectionCount++;
    }
}

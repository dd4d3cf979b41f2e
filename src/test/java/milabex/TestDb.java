package milabex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import milabex.layerdata.database.Conexion;

/**
 * Shared by the tests: plain JDBC on the project's database, and the dialogs the DAOs show,
 * closed as they show with their messages kept (option dialogs get the option in {@link #answer}).
 */
public final class TestDb {
    public static final List<String> dialogs = new ArrayList<String>();
    public static int answer = 0;
    private static final Set<JOptionPane> seen = Collections.newSetFromMap(new WeakHashMap<JOptionPane, Boolean>());

    static {
        Thread closer = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(50);
                    SwingUtilities.invokeAndWait(TestDb::closeDialogs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        closer.setDaemon(true);
        closer.start();
    }

    private static void closeDialogs() {
        for (Window w : Window.getWindows()) {
            JOptionPane pane = w.isShowing() ? find(w) : null;
            if (pane == null) {
                continue;
            }
            if (pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                if (seen.add(pane)) {
                    continue; // answered once its dialog has fully opened, or the opening resets the value
                }
                synchronized (dialogs) {
                    dialogs.add(String.valueOf(pane.getMessage()));
                }
                Object[] options = pane.getOptions();
                pane.setValue(options != null ? options[answer] : (Object) answer);
            }
            w.setVisible(false);
        }
    }

    private TestDb() {
    }

    private static JOptionPane find(Component c) {
        if (c instanceof JOptionPane) {
            return (JOptionPane) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JOptionPane p = find(child);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The dialog messages shown since the last call, then forgets them. */
    public static List<String> shown() {
        synchronized (dialogs) {
            List<String> copy = new ArrayList<String>(dialogs);
            dialogs.clear();
            return copy;
        }
    }

    public static Connection connect() throws SQLException {
        return DriverManager.getConnection(Conexion.URL, Conexion.USUARIO, Conexion.PASWORD);
    }

    /** Runs an insert, update or delete with its values as parameters. */
    public static int exec(String sql, Object... args) throws SQLException {
        try (Connection cn = connect(); PreparedStatement ps = prepare(cn, sql, args)) {
            return ps.executeUpdate();
        }
    }

    /** First column of the first row, or null when there is no row. */
    public static Object one(String sql, Object... args) throws SQLException {
        try (Connection cn = connect(); PreparedStatement ps = prepare(cn, sql, args); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    public static long count(String sql, Object... args) throws SQLException {
        return ((Number) one("select count(*) from (" + sql + ") q", args)).longValue();
    }

    private static PreparedStatement prepare(Connection cn, String sql, Object... args) throws SQLException {
        PreparedStatement ps = cn.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            ps.setObject(i + 1, args[i]);
        }
        return ps;
    }
}

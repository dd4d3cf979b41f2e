/*
 * Copies a JDBC result into memory for a Swing table. The constructor reads every column label,
 * then every row, once; the overrides answer only from those lists.
 */
package org.milabex.TableModel;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Swing table model holding the rows of a ResultSet, read once, so it stays usable after the
 * connection that produced it is closed.
 */
public class ListTableModel extends AbstractTableModel {
    private final List<String> columns = new ArrayList<String>();
    private final List<Object[]> rows = new ArrayList<Object[]>();

    public ListTableModel(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        int n = md.getColumnCount();
        // JDBC columns start at 1, but the lists start at 0, so label 1 lands at index 0.
        for (int i = 1; i <= n; i++) {
            columns.add(md.getColumnLabel(i));
        }
        // Runs the cursor to its end. An empty result gives columns with zero rows.
        while (rs.next()) {
            Object[] row = new Object[n];
            for (int i = 0; i < n; i++) {
                row[i] = rs.getObject(i + 1);
            }
            rows.add(row);
        }
    }

    public static ListTableModel createModelFromResultSet(ResultSet rs) throws SQLException {
        return new ListTableModel(rs);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        return columns.get(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // An out-of-range row or column throws from the list or the array.
        return rows.get(row)[column];
    }
}

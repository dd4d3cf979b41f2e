package Lib.DataBase;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.milabex.TableModel.ListTableModel;

/** Table model of a ResultSet's rows, as returned by the DataSet calls that scroll a cursor. */
public class ScrollableTableModel extends ListTableModel {
    public ScrollableTableModel(ResultSet rs) throws SQLException {
        super(rs);
    }
}

package Tools;

import Control.DBAccess.DBAccess;
import Control.Main;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * Fills a `JList` with the first column of a query built as SELECT column FROM table followed by
 * the where text. `update` clears the model and reloads it from the database. Each setter for
 * table, column or where text builds the query again.
 */
public class ListData {

    private JList list;
    private String resource;
    private String tableName;
    private String columnName;
    private String whereClause;
    private String query;

    /**
     * Replaces the list's model with an empty `DefaultListModel`, which `update` relies on for its
     * cast. The where text is added as written, so it must include its own WHERE keyword, or be an
     * empty string for none.
     */
    public ListData(JList list, String tableName, String columnName, String whereClause, String resource) {
        this.list = list;
        this.tableName = tableName;
        this.columnName = columnName;
        this.whereClause = whereClause;
        this.resource = resource;
        list.setModel(new DefaultListModel());
        query = "SELECT " + columnName + " FROM " + tableName +" " + whereClause;
    }

    public void update() {
        DefaultListModel model;
        DBAccess dbAccess;

        model = (DefaultListModel) list.getModel();
        model.clear();

        // Works on a copy of the shared connection. Each row's first column, read with `resource`,
        // becomes one list entry.
        dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt(query);
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            model.addElement(dbAccess.getResultString(1, resource));
        }

    }

    public JList getList() {
        return list;
    }

    public void setList(JList list) {
        this.list = list;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
        query = "SELECT " + columnName + " FROM " + tableName +" " + whereClause;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
        query = "SELECT " + columnName + " FROM " + tableName +" " + whereClause;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
        query = "SELECT " + columnName + " FROM " + tableName +" " + whereClause;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Sets the whole query directly, but any later call to one of the other setters overwrites it.
     */
    public void setQuery(String query) {
        this.query = query;
    }
    
    
}

/*
 * Loads every value of one column of a database table, optionally filtered, into a list for a text
 * field. The table, column and filter are fixed at construction, and each getList call runs the
 * query anew.
 */
package Tools.InputControl;

import Control.DBAccess.DBAccess;
import Control.Main;

import java.util.Vector;

public class TextFieldFunctions {
    
    private String table;
    private String colname;
    private String where = "";
    private Vector list = new Vector();
    
    public TextFieldFunctions(){
    }
    
    public TextFieldFunctions(String table, String colname){
        this.colname = colname;
        this.table = table;
    }
    
    public TextFieldFunctions(String table, String colname, String where){
        this.colname = colname;
        this.table = table;
        this.where = where;
    }
    
    public Vector getList(){
        // The where text is appended raw after a space, so it must carry its own WHERE keyword;
        // the empty default selects all rows.
        String stmt = "SELECT " + colname + " FROM " + table + " " + where;
        DBAccess dbAccess = (Main.getDBAccess()).copy();
        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();
        // Each call replaces the previous list.
        list = new Vector();
        while(dbAccess.cursorNext()){
            list.add(dbAccess.getResultString(colname));
        }
        dbAccess.disconnect();
        return list;
    }
    
}

package Modules.Bookkeeping.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import javax.swing.JComboBox;

/**
 * Methoden, die für das JPanel "Buchen" gebraucht werden.
 */
public class BuchungsPanelFunktionen {
    public static final int LIMIT = 20; //Anzahl der Einträge, die in den Auto-Vervollständigen-Listen stehen sollen
    
    /**
     * Holt die ersten limit unterschiedlichen Strings aus der Datenbank und schreibt diese in die übergebene JComboBox
     * 
     * @param comboBox : die JComboBox, die gefüllt werden soll
     * @param table : die Tabelle, aus der die Strings geholt werden sollen
     * @param column : die Spalte, die verwendet werden soll
     * @param order : die innerhalb des SQL-Statements zu verwendende Sortierung des Ergebnisses (oder null)
     * @param limit : die maximale Anzahl der Einträge
     */
    private static void fillAutocomplete(JComboBox comboBox, String table, String column, String order, int limit) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        String sql = "SELECT FIRST " + limit + " DISTINCT " + column + " FROM " + table;
        
        if (order != null) {
            sql += " ORDER BY " + order;
        }

        dbAccess.setSqlStmt(sql);
        dbAccess.execSql();
        
        comboBox.removeAllItems();
        while (dbAccess.cursorNext()) {
            comboBox.addItem(dbAccess.getResultString(column));
        }
    }
    
    public static void fillZweckAutocomplete(JComboBox comboBox) {
        fillAutocomplete(comboBox, "BK_BOOKING", "zweck", "datum DESC", LIMIT);
    }
}

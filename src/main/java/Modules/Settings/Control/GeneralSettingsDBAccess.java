/*
 * Stores per-user settings as name and value pairs in one table, one row per user and name. Saving
 * first looks up the id of an existing row for that pair and passes it, or -1, to the shared query
 * constructor, so the write goes through the same path whether or not a row already exists.
 * Booleans are written as "1" or "0" and read back with a caller-given default for anything else.
 * The public constants are the setting names callers pass as name.
 */
package Modules.Settings.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

/**
 * This is a very general DBAcess service. It saves some variables in the database.
 */
public final class GeneralSettingsDBAccess {
    
    public static final String TABLE_SETTINGS = "settings";
 
    
    public static final String BARCODE = "barcodetype";
    public static final String DEFAULT_COUNTRY_CODE = "default_country_code";
    public static final String LAF_THEME = "laf_theme";
    public static final String LAF_FONTSIZE = "laf_fontsize";
    public static final String NAVIGATION_MENU_ANIMATION = "navigation_menu_animation";
    public static final String ALLOW_MULTIPLE_EXPANED_MODULES = "allow_multiple_expanded_modules";
    
    /**
     * One constructor instance is shared by every call; each save runs prepareQuery through
     * endQuery on it and then executes it.
     */
    private static DBQueryConstructor dbqc = new DBQueryConstructor();
    
    public static void saveGeneralSettings(int userID, String name, String value) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        int id=-1;
        
        dbAccess.setSqlStmt("SELECT id FROM " + TABLE_SETTINGS + " WHERE userid=" + userID + " AND name='" + escapeSql(name) + "'");
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            id = dbAccess.getResultInt("id");
        }
        // id is -1 here when the lookup found no row for this user and name.
        id = dbqc.prepareQuery(TABLE_SETTINGS, id);
        dbqc.addValue("userid", userID);
        dbqc.addValue("name", name);
        dbqc.addValue("val", value);
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        dbAccess.disconnect();
    }
    
    /**
     * Booleans are stored as "1" for true and "0" for false, the two strings
     * getGeneralSettingsBoolean recognizes.
     */
    public static void saveGeneralSettings(int userID, String name, boolean value) {
        String s="0";
        if (value) s="1";
        saveGeneralSettings(userID, name, s);
    }
    
    /**
     * Returns the stored text, or "" when the user has no row with this name.
     */
    public static String getGeneralSettings(int userID, String name) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        String value = "";
        
        dbAccess.setSqlStmt("SELECT val FROM " + TABLE_SETTINGS + " WHERE userid=" + userID + " AND name='" + escapeSql(name) + "'");
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            value = dbAccess.getResultString("val");
        }
        dbAccess.disconnect();
        return value;
    }
    
    /**
     * A stored "1" gives true and "0" gives false; a missing row yields "", so a call with
     * standard true returns true, as does any other stored text.
     */
    public static boolean getGeneralSettingsBoolean(int userID, String name, boolean standard) {
        String value = getGeneralSettings(userID, name);
        if (value.equals("0")) {
            //False
            return false;
        } else if (value.equals("1")) {
            //True
            return true;
        } else {
            //Default value
            return standard;
        }
    }
    
    // Doubles single quotes so the text can be used inside a quoted SQL literal
    private static String escapeSql(String text) {
        // Turns O'Neil into O''Neil, so a quote in the name cannot end the quoted literal early;
        // null passes through unchanged.
        return text == null ? null : text.replace("'", "''");
    }
}

/*
 * Keeps two per-user lookup tables of table settings in one serialized file. Both tables are
 * loaded when the single instance is first requested, and the whole file is rewritten after every
 * change. Reads go through lazy getters that create an empty table when the file was missing, so a
 * lookup of an unknown key returns null instead of failing.
 */
package Control.Config;

import Control.Main;

import java.util.Hashtable;

public class TablePopupConfig extends Config {
    private Hashtable allTables = null;
    private Hashtable allTablesOrder = null;

    private static TablePopupConfig instance = null;
    /**
     * Built once, when the class is initialized, from the base directory and the current user's
     * id, so Main must already know the user by then.
     */
    private static final String fileString = Main.getBasedir() + "Tables" + Main.getAccessRight().getUserId() + ".ser";

    public TablePopupConfig() {
        // Both entries are null when the file cannot be read; the getters below replace them with
        // empty tables.
        Object[] obj = deserialize(fileString, 2);
        allTables = (Hashtable)obj[0];
        allTablesOrder = (Hashtable)obj[1];
    }

    private void update() {
        // Both tables are written together, in the order the constructor reads them back.
        serialize(fileString, new Object[] {allTables, allTablesOrder});
    }

    public static TablePopupConfig getInstance() {
        if( instance == null )
            instance = new TablePopupConfig();

        return( instance );
    }

    public void updateTableConfig( Object key, Object val ) {
        getAllTables().put( key, val );
        update();
    }

    public void updateTableColumnModelConfig( Object key, Object val ) {
        getAllTableColumnModels().put( key, val );
        update();
    }

    public Object getTableConfig( Object key ) {
        return( getAllTables().get( key ) );
    }

    public Object getTableColumnModelConfig( Object key ) {
        return( getAllTableColumnModels().get( key ) );
    }

    private Hashtable getAllTables() {
        if( allTables == null ) {
            allTables = new Hashtable();
        }
        return( allTables );
    }

    private Hashtable getAllTableColumnModels() {
        if( allTablesOrder == null ) {
            allTablesOrder = new Hashtable();
        }
        return( allTablesOrder );
    }


}

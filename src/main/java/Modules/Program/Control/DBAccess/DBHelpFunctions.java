package Modules.Program.Control.DBAccess;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Management.Control.StaffFunctions;
import Modules.Management.Model.Contacts;
import Modules.Management.Model.MasterData;
import Modules.Management.Model.Staff;

import java.util.Calendar;
import java.util.LinkedList;

/** Collection of some useful static functions to retrieve generic or some specific information form the database.
 * 
 *
 */
public abstract class DBHelpFunctions {
    
    /** Check that no dog with given name exists in the dbAccess.
     * @param dbAccess
	 * @param name to search for.
     * @param birth not used in the lookup.
	 * @return true if not exists.
     */

    public static boolean notexists(DBAccess dbAccess, String name, Calendar birth) {

	String getname = "";
	// The birth parameter plays no part in the query. Only an exact FULL_NAME match counts.
	String stmt = "SELECT FULL_NAME FROM PR_ANIMAL_DATA"
	    + " WHERE FULL_NAME='" + escapeSql(name) + "'";

	dbAccess.setSqlStmt(stmt);
	dbAccess.execSql();
	// One row is enough. The result is the opposite of exists(dbAccess, name).
	if (dbAccess.cursorNext()) {
	    return false;
	}
	return true;
    }

    /** Check if a dog with given name exists in the dbAccess.
     * @param dbAccess
	 * @param name to search for.
	 * @return true if exists.
     */
    public static boolean exists(DBAccess dbAccess, String name) {

	String getname = "";
	String stmt = "SELECT FULL_NAME FROM PR_ANIMAL_DATA"
		+ " WHERE FULL_NAME='" + escapeSql(name) + "'";

	dbAccess.setSqlStmt(stmt);
	dbAccess.execSql();
	if (dbAccess.cursorNext()) {
	    return true;
	}
	return false;
    }

    /** Check if a value exists in given table.
     * @param tablename to search in.
     * @param colname of the column where the value could be.
	 * @param value to search for.
	 * @return true if exists.
	 */
    public static boolean exists(String tablename, String colname, String value) 
    {
	// Uses the object returned by copy() rather than the one returned by Main.getDBAccess()
	// itself.
	DBAccess dbAccess = Main.getDBAccess().copy();;
	
	String getname = "";
	// The value is always compared as a quoted SQL string, with single quotes doubled by
	// escapeSql.
	value = "'" + escapeSql(value) + "'";
	// tablename and colname go into the SQL text as they are, so they must be valid identifiers.
	String stmt = "SELECT " + colname + " FROM " + tablename
		+ " WHERE " + colname + "=" + value;

	dbAccess.setSqlStmt(stmt);
	dbAccess.execSql();
	if (dbAccess.cursorNext()) {
	    return true;
	}
	return false;
    }

    /** Check if a value exists in given table with additional restrictions.
     * @param tablename to search in.
     * @param colname of the column where the value could be.
	 * @param value to search for.
     * @param where Additional where clauses.
	 * @return true if exists.
	 */
    public static boolean exists(String tablename, String colname, String value, String where) 
    {
	DBAccess dbAccess = Main.getDBAccess().copy();;
	
	String getname = "";
	value = "'" + escapeSql(value) + "'";
	String stmt = "SELECT " + colname + " FROM " + tablename
		+ " WHERE " + colname + "=" + value + where;

	dbAccess.setSqlStmt(stmt);
	dbAccess.execSql();
	if (dbAccess.cursorNext()) {
	    return true;
	}
	return false;
    }

    /** Check if a dog with given ID exists in the given dbAccess.
     * @param dbAccess dbAccess to search in.
	 * @param ID of the dog to search for.
	 * @return true if exists.
     */
    public static boolean exists(DBAccess dbAccess, int ID) {

	int lookforID = 0;
	String stmt = "SELECT ID FROM PR_ANIMAL_DATA"
		+ " WHERE ID=" + ID;

	dbAccess.setSqlStmt(stmt);
	dbAccess.execSql();
	if (dbAccess.cursorNext()) {
	    return true;
	}
	return false;
    }

    /** Get the ID of given dog.
     * @param name Name of the dog to search for.
	 * @return ID if success, -1 otherwise.
     */
    @Deprecated
    public static int getID(String name) {

	DBAccess dbAccess = Main.getDBAccess().copy();
	int ID = -1;
	String getname = "";
	String stmt = "SELECT ID FROM PR_ANIMAL_DATA" + " WHERE FULL_NAME='" + escapeSql(name) + "'";

	dbAccess.setSqlStmt(stmt);
	dbAccess.execSql();
	if (dbAccess.cursorNext()) {
	    // When several rows share the name, the first row the cursor returns supplies the ID.
	    ID = dbAccess.getResultInt("ID");
	}
	// Only this method disconnects its DBAccess after reading.
	dbAccess.disconnect();
	return ID;
    }

    /**
     * This function creates a default dog with the given name and gender
     *
     * @param dbAccess A database connection
     * @param name Name of the dog
     * @param gender gender of the dog
     * @return ID of the created dog
     */
    public static int createDefault(DBAccess dbAccess, String name, int gender) 
    {
        DBQueryConstructor dbqc = new DBQueryConstructor();

        // Every other column gets a fixed placeholder: 0 for numeric columns and "" for text
        // columns. Only the name, used as both FULL_NAME and CALL_NAME, and the gender come from
        // the caller.
        int id = dbqc.prepareQuery("PR_ANIMAL_DATA", -1);
        dbqc.addValue("FULL_NAME", name);
        dbqc.addValue("KENNEL", 0);
        dbqc.addValue("CALL_NAME", name);
        dbqc.addValue("GENDER", gender);
        dbqc.addValue("COLOR", 0);
        dbqc.addValue("HAIR", 0);
        dbqc.addValue("EYE", 0);
        dbqc.addValue("ZBNR", "");
        dbqc.addValue("BIRTH", "");
        dbqc.addValue("DEATH", "");
        dbqc.addValue("TATO", "");
        dbqc.addValue("TATO_ORT", 0);
        dbqc.addValue("CHIPNR", "");
        dbqc.addValue("BLOOD", 0);
        dbqc.addValue("WEIGHT", "");
        dbqc.addValue("SIZES", "");
        dbqc.addValue("ATTRIBUTES", 0);
        dbqc.addValue("STATUS", 0);
        dbqc.addValue("FATHER", "");
        dbqc.addValue("MOTHER", "");
        dbqc.addValue("BREEDER", "");
        dbqc.addValue("OWNER", "");
        dbqc.addValue("AVK", "");
        dbqc.addValue("BREED", "");
        dbqc.addValue("BREEDERTYPE", "");
        dbqc.addValue("OWNERTYPE", "");
        dbqc.addValue("NOTES", "");
        dbqc.addValue("PICTUREPATH", "");
        dbqc.endQuery();
        dbAccess.execSql(dbqc);

        String getname = "";
        // The new row is found again by FULL_NAME. If other dogs share the name, the row with the
        // ID given to the insert is taken.
        String stmt = "SELECT ID FROM PR_ANIMAL_DATA WHERE FULL_NAME='" + escapeSql(name) + "'";
        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();

        while (dbAccess.cursorNext()) {
            if (dbAccess.getResultInt("ID") == id) {
                return id;
            }
        }

        return -1;
    }

    /** Get an row value at the given ID.
     * @param dbAccess dbAccess to search in.
     * @param ID of the row to search for.
     * @param table to search in.
	 * @param colname to look for.
	 * @return Integer-Value of row of ID 'id' or 0 if not exists. 
	 */
    @Deprecated
    public static int getValueAtID(DBAccess dbAccess, int ID, String colname, String table) {
	new Object();

	String stmt = "SELECT " + colname + " FROM " + table + " WHERE ID=" + ID;

	dbAccess.setSqlStmt(stmt);
	dbAccess.execSql();
	if (dbAccess.cursorNext()) {
	    return dbAccess.getResultInt(colname);
	}
	// A return of 0 cannot tell a missing row from a stored 0.
	return 0;
    }

    /** Get the count of rows from a table.
     * @param dbAccess dbAccess to search in.
     * @param tablename to search in.
	 * @return Int value of row count or 0 if not exists.
	 */
    @Deprecated
    public static int getRowCount(DBAccess dbAccess, String tablename) {

	String query = "SELECT COUNT(ID) FROM " + tablename;

	dbAccess.setSqlStmt(query);
	dbAccess.execSql();
	if (dbAccess.cursorNext()) {
	    // The count column has no alias, so it is read by position 1. COUNT(ID) skips rows whose
	    // ID is null.
	    return dbAccess.getResultInt(1);
	}
	return 0;
    }

    /** Get the last ID value from table.
     * @param dbAccess dbAccess to search in.
	 * @return last ID value from table or 0 if not exists.
     */
    public static int getLastID(DBAccess dbAccess, String tablename) {

	int ID = 0;
	String query = "SELECT ID FROM " + tablename + " ORDER BY ID";

	dbAccess.setSqlStmt(query);
	dbAccess.execSql();
	// Walks the whole ordered result so the last value read is the highest ID. An empty table
	// returns 0.
	while (dbAccess.cursorNext()) {
	    ID = dbAccess.getResultInt("ID");
	}
	return ID;
    }

    /** Get the 1-based position of the given ID in the table ordered by ID.
     * @param dbAccess dbAccess to search in.
	 * @return position of the ID, or the row count if the ID is not found.
     */
    @Deprecated
    public static int getPosOfID(DBAccess dbAccess, String tablename, int ID) {

	int pos = 0;
	String query = "SELECT ID FROM " + tablename + " ORDER BY ID";

	dbAccess.setSqlStmt(query);
	dbAccess.execSql();
	while (dbAccess.cursorNext()) {
	    // Positions are 1-based. For IDs 3, 7, 9 and ID 7, the result is 2.
	    pos++;
	    if (dbAccess.getResultInt("ID") == ID) {
		return pos;
	    }
	}
	return pos;
    }

    /** Get the name of the DB entry at given ID.
     * @param dbAccess dbAccess to search in.
     * @param ID to search for.
	 * @return FULL_NAME of row at given ID or empty string.
	 */
    @Deprecated
    public static String getNameOfID(DBAccess dbAccess, int ID) {

	// The existence check runs a query on the same dbAccess first. The name query below then
	// replaces that result.
	if (!exists(dbAccess, ID)) {
	    return "";
	}

	String query = "SELECT FULL_NAME FROM PR_ANIMAL_DATA" + " WHERE ID=" + ID;

	dbAccess.setSqlStmt(query);
	dbAccess.execSql();
	if (dbAccess.cursorNext()) {
	    return dbAccess.getResultString("FULL_NAME");
	}
	return "";
    }

    public static int getFirstID(DBAccess dbAccess, String tablename) {

	int ID = 0;
	String query = "SELECT ID FROM " + tablename + " ORDER BY ID";

	dbAccess.setSqlStmt(query);
	dbAccess.execSql();
	// Only the first row of the ascending order is read. An empty table returns 0.
	if (dbAccess.cursorNext()) {
	    ID = dbAccess.getResultInt("ID");
        }
	return ID;
    }

    public static int getNextID(DBAccess dbAccess, String tablename, int aktID) {

	int ID = 0;
	String query = "SELECT ID FROM " + tablename + " ORDER BY ID";

	dbAccess.setSqlStmt(query);
	dbAccess.execSql();
	while (dbAccess.cursorNext()) {
	    ID = dbAccess.getResultInt("ID");
	    if (ID == aktID) {
		if (dbAccess.cursorNext()) {
		    return dbAccess.getResultInt("ID");
		}
		return aktID;
	    }

	}
	// When aktID is not in the table, aktID itself is returned.
	return aktID;
    }

    public static int getPrevID(DBAccess dbAccess, String tablename, int aktID) {

	int ID = 0;
	int tmp = 0;
	String query = "SELECT ID FROM " + tablename + " ORDER BY ID";

	dbAccess.setSqlStmt(query);
	dbAccess.execSql();
	while (dbAccess.cursorNext()) {
	    ID = dbAccess.getResultInt("ID");
	    if (ID == aktID) {
		// For the first ID in the table, tmp is still 0, so the result is 0. For IDs 3, 7, 9 and
		// aktID 7, the result is 3.
		return tmp;
	    }
	    tmp = ID;
	}
	// When aktID is not in the table, aktID itself is returned.
	return aktID;
    }

    public static boolean isNull(DBAccess dbAccess, int id, String colname, String table) {
	// Returns true only if a row with that ID exists and the column is NULL there. A missing ID
	// also gives false.
	String stmt = "SELECT " + colname + " FROM " + table + " WHERE ID=" + id + " AND " + colname + " IS NULL";
	dbAccess.setSqlStmt(stmt);
	dbAccess.execSql();
	if (dbAccess.cursorNext()) {
	    return true;
	}
	return false;
    }

    public static LinkedList getBoxEntries(int box, String tablename, String resource) {
	LinkedList list = new LinkedList();
	// Each row of this table is expected to hold, in its QUERY column, the SQL that yields the box
	// entries.
	String stmt = "SELECT * FROM " + tablename + " WHERE BOX=" + box;

        DBAccess dbAccess = Main.getDBAccess();
	dbAccess.setSqlStmt(stmt);
	dbAccess.execSql();
	if (dbAccess.cursorNext()) {
	    stmt = dbAccess.getResultString("QUERY");
	}

	dbAccess.setSqlStmt(stmt);
	dbAccess.execSql();
	list.removeAll(list);
	// The first list entry is always an empty string, so real entries start at index 1.
	list.add("");
	while (dbAccess.cursorNext()) {
	    // Each entry is the VAL column, read together with the resource argument.
	    list.add(dbAccess.getResultString("VAL",resource));
	}
	return list;
    }

    public static String getAdressFromAnimalOneRow(int id, int type, String defaultAdress) {
    	// The embedded newlines become ';' and the surrounding spaces stay. "N \n A \n T" becomes
    	// "N ; A ; T".
    	return getAdressFromAnimal(id, type, defaultAdress).replaceAll("\n",";");
    }
    public static String getAdressFromAnimal(int id, int type, String defaultAdress) {
	/** Id is ID of master
	 *      type is 1 - master
	 *              2 - staff
	 *              3 - contact
	 *            get from db and return
	 *      id <= 0 - return default adress            
	 */
    	String retAdress ="";
	String name = "";
	String tel = "";
	String addr = "";
    	
	// Any id of 0 or below returns defaultAdress unchanged, whatever the type.
	if (id>0)
	{
	    if (type ==1){
	    	MasterData md = MasterData.getMasterDataById(id);
	    	name = md.getFirstName() + " " + md.getName();
	    	tel = md.getContact().getPhone();
	    	addr = md.getAdress().getStreet() + " , "+ md.getAdress().getPostcode() + " " + md.getAdress().getResidence();
	    	addr = md.getAdress().getFullAdressString();
		} else if (type == 2){
	    	Staff st = StaffFunctions.getStaffById(id);
	    	name = st.getFirstName() + " " + st.getName();
	    	tel = st.getContact().getPhone();
	    	addr = st.getAdress().getStreet() + ", " + st.getAdress().getResidence();
	    	addr = st.getAdress().getFullAdressString();
		} else if (type == 3){
	    	Contacts ad = Contacts.getContactById(id);
	    	name = ad.getName();
	    	tel = ad.getContact().getPhone();
	    	addr = ad.getAdress().getStreet() + ", " + ad.getAdress().getPostcode() + ad.getAdress().getPostcode();
	    	addr = ad.getAdress().getFullAdressString();	    
		}
	    // The format is name, address and phone, separated by " \n ". With id > 0 and a type other
	    // than 1, 2 or 3, all three parts stay empty.
	    retAdress = name + " \n "+addr+" \n "+tel;
	}
	else {
	    retAdress = defaultAdress;
	}
    	return retAdress;
	} // get adress

    /** Doubles single quotes so the value can be used inside an SQL string literal. */
    private static String escapeSql(String value) {
	// Only single quotes are doubled. "O'Neil" becomes "O''Neil". A null value stays null.
	return value == null ? null : value.replace("'", "''");
    }
}

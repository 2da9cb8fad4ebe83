/*
 * Creates, reads and writes a fixed CONTACT_PERSON table with six columns. Each method works on
 * its own copy of Main's DBAccess and disconnects it after one statement. saveToTable builds its
 * SQL text by hand, quoting the names through escape and inserting the dates and type as they are.
 */
package A.Control;

import A.Model.Person;

import Control.DBAccess.DBAccess;
import Control.Main;

public class PersonCtrl {
	
	/**
	 * saveToTable writes the same name literally into its statements instead of using this
	 * constant.
	 */
	public static final String TABLENAME = "CONTACT_PERSON";

	public static boolean createTable()
	{
    	String sql;
    	DBAccess access = Main.getDBAccess().copy();
    	
    	if (access == null) return false;

    	sql = "CREATE TABLE " + TABLENAME + " (\n";
    	sql+= "ID int PRIMARY KEY,\n";
    	sql+= "FIRSTNAME varchar(100) NOT NULL,\n";
    	sql+= "LASTNAME varchar(100) NOT NULL,\n";
    	sql+= "BIRTHDAY date NOT NULL,\n"; 
    	sql+= "REGISTRATION date NOT NULL,\n";
    	sql+= "TYPE_ID int NOT NULL\n";
    	sql+= ")";
    	
    	access.setSqlStmt(sql);
		access.execSql();
		access.disconnect();
		
    	return true;
	}
	
	/**
	 * Reads only the first row of an unfiltered SELECT. It returns null when there is no row or no
	 * copy. TYPE_ID is not passed to the Person constructor.
	 */
	public static Person loadFromTable()
	{
    	DBAccess access = Main.getDBAccess().copy();
		Person     person = null;
    	
    	if (access == null) return null;

    	access.setSqlStmt("SELECT * FROM " + TABLENAME );
		access.execSql();
		if (access.cursorNext())
		{
			person = new Person(access.getResultInt("ID"),
					            access.getResultString("FIRSTNAME"),
					            access.getResultString("LASTNAME"),
					            access.getResultCalendar("BIRTHDAY"),
					            access.getResultCalendar("REGISTRATION"));
		}
		access.disconnect();
		return person;
	}
	
	/**
	 * Returns 1 after an update, -1 after an insert, and 0 when either the copy or _person is
	 * null.
	 */
	public static int saveToTable(Person _person)
	{
    	String sql;
    	DBAccess access = Main.getDBAccess().copy();
    	if (access == null || _person == null) return 0;
    	
    	access.setSqlStmt("SELECT ID FROM CONTACT_PERSON " + 
    			          "WHERE ID = " + _person.getID());
    	// Whether a row with the person's ID exists chooses between the UPDATE and the INSERT.
    	if (access.getResultCount() > 0)
    	{
    		/**update**/
    		sql = "UPDATE CONTACT_PERSON SET " + 
    				"FIRSTNAME = '" + escape(_person.getFirstname()) + "', " +
    				"LASTNAME = '" + escape(_person.getLastName()) + "', " + 
    				"BIRTHDAY = " + _person.getBirtday() + ", " +
    				"REGISTRATION = " + _person.getRegistration() + ", " +
    				"TYPE_ID = " + _person.getType() +
    				" WHERE ID = " + _person.getID();
    		access.setSqlStmt(sql);
    		access.execSql();
    		access.disconnect();
    		
    		return 1;
    	}
    	else
    	{
    		/**insert**/
    		sql = "INSERT INTO CONTACT_PERSON (ID,FIRSTNAME,LASTNAME,BIRTHDAY,REGISTRATION,TYPE_ID)" +
    			    " VALUES (" + _person.getID() + ","+
    		           	         "'" + escape(_person.getFirstname()) + "'," +
    			                 "'" + escape(_person.getLastName()) + "'," +
    			                 _person.getBirtday() + "," +
    			                 _person.getRegistration() + "," +
    		        		     _person.getType() + ")";
    		access.setSqlStmt(sql);
    		access.execSql();
    		access.disconnect();
    		
    		return -1;
    	}
		
	}

	/** doubles single quotes so the value stays inside its SQL string literal **/
	private static String escape(Object _value)
	{
		// For example, O'Brien becomes O''Brien, and a null value becomes the text "null" through
		// String.valueOf.
		return String.valueOf(_value).replace("'", "''");
	}

}

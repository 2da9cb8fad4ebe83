package Modules.Contact.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;
import Control.Main;

import Tools.TableData;

import org.jdesktop.swingx.JXTable;

/**
 *	<div class="en">Control class to manage the tables of person</div>
 *	<div class="de">Steuerklasse zum verwalten der Tabellen für Person</div>
 *
 */
public class MainControl {


	/**
	 * One handle shared by all control classes of this module. It stays null until initAccess is
	 * called, and every caller checks for null before use.
	 */
	private static DBAccess dbAccess =null;

	public static void initAccess(){
		// Each call replaces the previous handle. Main.getDBAccess must already return a non-null
		// object here, or this line throws.
		dbAccess = Main.getDBAccess().copy();
	}

	/**
	 *	<div class="en">used for access to the database</div>
	 * 	<div class="de">Zugriff auf die Datenbank</div>
	 *
	 */
	public static DBAccess getDBAccess() {
		// May return null before initAccess; callers fall back to "", -1, false or null.
		return dbAccess;
	}

	/**
	 *	<div class="en">Returns the key of the first free position for _tablename</div>
	 *	<div class="de">Liefert den Schlüssel der ersten freien Position für _tablename</div>
	 *
	 *	@return
	 *			<div class="en">thekey of the first free position for _tablename</div>
	 *			<div class="de">der Schlüssel der ersten freien Position für _tablename</div>
	 *	@visibility P
	 *
	 */
	public static String getFreeID(String _tablename){
		DBQueryConstructor query = new DBQueryConstructor();
		// The result is turned into a String by concatenation, e.g. 7 becomes "7".
		return ""+query.getFirstFreeId(_tablename);
	}


	/**
	 *	<div class="en">shows all stored data of VIEW_PERSON in the JXTable</div>
	 *	<div class="de">Stellt alle hinterlegten Daten aus VIEW_PERSON in der JXTable dar</div>
	 *
	 *	@visibility P
	 */
	public static void showALLData(JXTable _table) {

		TableData tabledata = new TableData(_table);

		// Six column positions starting at 1 of VIEW_PERSON.
		int[] columns = {1,2,3,4,5,6};

		TablePopupListener listener = new TablePopupListener(
				tabledata,
				"VIEW_PERSON",
                "Modules.Contact.GUI.PersonView",
				columns);

		listener.createTableModel();

	}

	/**
	 *	<div class="en">creates a new table with the table PERSON</div>
	 *	<div class="de">Neue Tabelle mit dem Tabellennamen PERSON</div>
	 *
	 *	@visibility P
	 */
	private static void createTablePerson(){
		DBAccess dbAccess = getDBAccess();
		if (dbAccess != null) {
			// Column names here are the ones editTablePerson writes: TITLE, LASTNAME, FIRSTNAME
			// and the four *_ID columns.
			String state = "CREATE TABLE PERSON (\n"+
						   "ID int PRIMARY KEY,\n"+
						   "TITLE varchar(50) NOT NULL,\n"+
						   "LASTNAME varchar(50) NOT NULL,\n"+
						   "FIRSTNAME varchar(50) NOT NULL,\n"+
						   "POSITION_ID int NOT NULL,\n"+
						   "ACADEMIC_ID int NOT NULL,\n"+
						   "DEPARTMENT_ID int NOT NULL,\n"+
						   "DESCRIPTION_ID int NOT NULL\n )";

			dbAccess.setSqlStmt(state);
			dbAccess.execSql();
		}
	}

	/**
	 *	<div class="en">Creates a new table with the name COMPANY</div>
	 *	<div class="de">Erstellt eine neue Tabelle mit dem Tabellennamen COMPANY</div>
	 *	@visibility P
	 */
	private static void createTableCompany(){
		DBAccess dbAccess = getDBAccess();
		if (dbAccess != null) {
			// TYPE_COMPANY_ID is this table's own type column; the relation table for companies
			// uses TYPE_ID instead.
			String state = "CREATE TABLE COMPANY (\n"+
						   "ID int PRIMARY KEY,\n"+
						   "NAME varchar(100) NOT NULL,\n"+
						   "TRADENO int NOT NULL,\n"+
						   "TYPE_COMPANY_ID int NOT NULL,\n"+
						   "TYPE_BUSINESS_ID int NOT NULL,\n"+
						   "DESCRIPTION_ID int NOT NULL\n )";
			dbAccess.setSqlStmt(state);
			dbAccess.execSql();
		}
	}


	/**
	 *	<div class="en">Creates a new table with the name POSTEN</div>
	 *	<div class="de">Erstellt eine neue Tabelle mit dem Tabellennamen POSTEN</div>
	 *
	 *	@visibility P
	 */
	private static void createTablePositon(){
		DBAccess dbAccess = getDBAccess();
		if (dbAccess != null) {
			// The table is named POSTEN, while PERSON refers to it through POSITION_ID.
			String state = "CREATE TABLE POSTEN (\n"+
						   "ID int PRIMARY KEY,\n"+
						   "APPELLATION varchar(100) NOT NULL\n )";
			dbAccess.setSqlStmt(state);
			dbAccess.execSql();
		}
	}

	/**
	 *	<div class="en">Creates a new table with the name RELATION_CONTACT</div>
	 *	<div class="de">Erstellt eine neue Tabelle mit dem Tabellennamen RELATION_CONTACT</div>
	 *
	 *	@visibility P
	 */
	private static void createTableRelationContact(){
		DBAccess dbAccess = getDBAccess();
		if (dbAccess != null) {
			// ID, CONTACT_ID, REL_ID, REL_NAME and TYPE_CONTACT_ID are the names that
			// ContactControl.newContactRelation inserts into.
			String state = "CREATE TABLE RELATION_CONTACT (\n"+
						   "ID int PRIMARY KEY,\n"+
						   "CONTACT_ID int NOT NULL,\n"+
						   "REL_ID int NOT NULL,\n"+
						   "REL_NAME varchar(100) NOT NULL,\n"+
						   "TYPE_CONTACT_ID int NOT NULL\n )";

			dbAccess.setSqlStmt(state);
			dbAccess.execSql();
		}
	}


	/**
	 *	<div class="en">Creates a new table with the name TYPE_PERSON</div>
	 *	<div class="de">Erstellt eine neue Tabelle mit dem Tabellennamen TYPE_PERSON</div>
	 *
	 *	@visibility P
	 */
	private static void createTablePersonType(){
		DBAccess dbAccess = getDBAccess();
		if (dbAccess != null) {
			String state = "CREATE TABLE TYPE_PERSON (\n"+
						   "ID int PRIMARY KEY,\n"+
						   "APPELLATION varchar(100) NOT NULL\n )";

			dbAccess.setSqlStmt(state);
			dbAccess.execSql();
		}
	}


	/**
	 *	<div class="en">Create a new table with the name RELATION_ADRESS</div>
	 *	<div class="de">Erstelle eine neue Tabelle mit dem Table RELATION_ADRESS</div>
	 *
	 *	@visibility P
	 */
	private static void createTableRelationAdress(){
		DBAccess dbAccess = getDBAccess();
		if (dbAccess != null) {
			// The layout matches the insert in AdressControl.newAdressRelation. REL_NAME holds the
			// owner's object name and REL_ID its key.
			String state = "CREATE TABLE RELATION_ADRESS (\n"+
						   "ID int PRIMARY KEY,\n"+
						   "ADRESS_ID int NOT NULL,\n"+
						   "REL_ID int NOT NULL,\n"+
						   "REL_NAME varchar(100) NOT NULL,\n"+
						   "TYPE_ADRESS_ID int NOT NULL\n )";
			dbAccess.setSqlStmt(state);
			dbAccess.execSql();
		}
	}


	/**
	 *	<div class="en">Create a new table with the name TYPE_ADRESS</div>
	 *	<div class="de">Erstelle eine neue Tabelle mit dem Table TYPE_ADRESS</div>
	 *
	 *	@visibility P
	 */
	private static void createTableAdressType(){
		DBAccess dbAccess = getDBAccess();
		if (dbAccess != null) {
			String state = "CREATE TABLE TYPE_ADRESS (\n"+
						   "ID int PRIMARY KEY,\n"+
						   "APPELLATION varchar(100) NOT NULL\n )";
			dbAccess.setSqlStmt(state);
			dbAccess.execSql();
		}
	}


	/**
	 *	<div class="en">Creates a new table with the name RELATION_BANK</div>
	 *	<div class="de">Erstellt eine neue Tabelle mit dem Tabellennamen RELATION_BANK</div>
	 *
	 *	@visibility P
	 */
	private static void createTableRelationBank(){
		DBAccess dbAccess = getDBAccess();
		if (dbAccess != null) {
			// The layout matches BankControl.newBankRelation, which writes BANK_ID and
			// TYPE_BANK_ID.
			String state = "CREATE TABLE RELATION_BANK (\n"+
						   "ID int PRIMARY KEY,\n"+
						   "BANK_ID int NOT NULL,\n"+
						   "REL_ID int NOT NULL,\n"+
						   "REL_NAME varchar(100) NOT NULL,\n"+
						   "TYPE_BANK_ID int NOT NULL\n )";
			dbAccess.setSqlStmt(state);
			dbAccess.execSql();
		}
	}


	/**
	 *	<div class="en">Creates a new table with the name TYPE_BANK</div>
	 *	<div class="de">Erstellt eine neue Tabelle mit dem Tabellennamen TYPE_BANK</div>
	 *
	 *	@visibility P
	 */
	private static void createTableBankType(){
		DBAccess dbAccess = getDBAccess();
		if (dbAccess != null) {
			String state = "CREATE TABLE TYPE_BANK (\n"+
						   "ID int PRIMARY KEY,\n"+
						   "APPELLATION varchar(100) NOT NULL\n )";
			dbAccess.setSqlStmt(state);
			dbAccess.execSql();
		}
	}


	/**
	 *	<div class="en">Creates a new table with the name RELATION_COMPANY</div>
	 *	<div class="de">Erstellt eine neue Tabelle mit dem Tabellennamen RELATION_COMPANY</div>
	 *
	 *	@visibility P
	 */
	private static void createTableRelationCompany(){
		DBAccess dbAccess = getDBAccess();
		if (dbAccess != null) {
			// The type column is TYPE_ID here, not TYPE_COMPANY_ID.
			// CompanyControl.newCompanyRelation depends on this name.
			String state = "CREATE TABLE RELATION_COMPANY (\n"+
						   "ID int PRIMARY KEY,\n"+
						   "COMPANY_ID int NOT NULL,\n"+
						   "REL_ID int NOT NULL,\n"+
						   "REL_NAME varchar(100) NOT NULL,\n"+
						   "TYPE_ID int NOT NULL\n )";

			dbAccess.setSqlStmt(state);
			dbAccess.execSql();
		}
	}


	/**
	 *	<div class="en">Creates a new table with the name TYPE_COMPANY</div>
	 *	<div class="de">Erstellt eine neue Tabelle mit dem Tabellennamen TYPE_COMPANY</div>
	 *
	 *	@visibility P
	 */
	private static void createTableCompanyType(){
		DBAccess dbAccess = getDBAccess();
		if (dbAccess != null) {
			String state = "CREATE TABLE TYPE_COMPANY (\n"+
						   "ID int PRIMARY KEY,\n"+
						   "APPELLATION varchar(100) NOT NULL\n )";

			dbAccess.setSqlStmt(state);
			dbAccess.execSql();
		}
	}


	/**
	 *	<div class="en">Creates a new table with the name TYPE_CONTACT</div>
	 *	<div class="de">Erstellt eine neue Tabelle mit dem Tabellennamen TYPE_CONTACT</div>
	 *
	 *	@visibility P
	 */
	private static void createTableContactType(){
		DBAccess dbAccess = getDBAccess();
		if (dbAccess != null) {
			// The lookup tables TYPE_PERSON, TYPE_ADRESS, TYPE_BANK, TYPE_COMPANY, TYPE_CONTACT
			// and POSTEN share the ID/APPELLATION layout that the getXType methods query.
			String state = "CREATE TABLE TYPE_CONTACT (\n"+
						   "ID int PRIMARY KEY,\n"+
						   "APPELLATION varchar(100) NOT NULL\n )";

			dbAccess.setSqlStmt(state);
			dbAccess.execSql();
		}
	}
}

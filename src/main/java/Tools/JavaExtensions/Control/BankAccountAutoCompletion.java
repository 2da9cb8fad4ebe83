package Tools.JavaExtensions.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import java.util.Vector;

public class BankAccountAutoCompletion {
	
	private Vector bicList = new Vector();
	private String databaseURL;
	
	/**
	 * class Constructor
	 * @param dbUrl
	 */
	
	public BankAccountAutoCompletion (String dbUrl) {
		databaseURL = dbUrl;
	}

	/**
	 * Gets all bank names from BLZ DB in filtered and sorted Vector
	 * @return Vector containing all bank names sorted alphabetically (without doubles)
	 */
	public Vector getShortNameList() {
		DBAccess dbAccessBLZ = getDBAccessBLZ();

		Vector shortName = new Vector();
		// Opens its own connection and closes it before returning.
		dbAccessBLZ.setSqlStmt("SELECT DISTINCT KURZBEZEICHNUNG FROM BLZ ORDER BY KURZBEZEICHNUNG");
		dbAccessBLZ.execSql();
		while (dbAccessBLZ.cursorNext()) {
			shortName.add(dbAccessBLZ.getResultString("KURZBEZEICHNUNG"));
		}
		dbAccessBLZ.disconnect();
		return shortName;
	}

	/**
	 * Gets all bank names from BLZ DB in filtered and sorted Vector
	 * @param BLZ entered bank code number
	 * @return Vector containing the matching bank names sorted alphabetically (without doubles),
	 *         null if the number is empty or invalid or no bank was found
	 */
	public Vector getShortNameListByBankCodeNumber(String BLZ) {
		DBAccess dbAccessBLZ = getDBAccessBLZ();

		Vector shortName = new Vector();
		// An empty code returns null without querying.
		if (!BLZ.equals("")) {
			try {
				// Only values that parse as an int reach the query; anything else falls through to
				// the null return.
				Integer.parseInt(BLZ);
				dbAccessBLZ.setSqlStmt("SELECT DISTINCT KURZBEZEICHNUNG FROM BLZ WHERE BANKLEITZAHL = "+BLZ+" ORDER BY KURZBEZEICHNUNG");
				dbAccessBLZ.execSql();
				while (dbAccessBLZ.cursorNext()) {
					shortName.add(dbAccessBLZ.getResultString("KURZBEZEICHNUNG"));
				}
				// An empty result is reported as null, not as an empty Vector.
				if (shortName.size() != 0) {
					dbAccessBLZ.disconnect();
					return shortName;
				}
			} catch (NumberFormatException nfe) {}
		}
		dbAccessBLZ.disconnect();
		return null;
	}

	/**
	 * get a bank code number from bank short name
	 * @param shortName short name of the bank
	 * @return bank code number
	 */
	public String getBankCodeNumberByShortName(String shortName) {
		DBAccess dbAccessBLZ = getDBAccessBLZ();
		String bLZ = new String();
		// LIKE still treats % and _ in the name as wildcards; only quotes are escaped.
		dbAccessBLZ.setSqlStmt("SELECT BANKLEITZAHL FROM BLZ WHERE KURZBEZEICHNUNG LIKE '"
				+ escape(shortName) + "'");
		dbAccessBLZ.execSql();
		// Only the first matching row is used; with no match the empty string is returned.
		if (dbAccessBLZ.cursorNext()) {
			bLZ = dbAccessBLZ.getResultString("BANKLEITZAHL");
		}
		dbAccessBLZ.disconnect();
		return bLZ;

	}

	/**
	 * gets a BIC number from bank short name
	 * @param shortName short name of the bank
	 * @return BIC number
	 */
	public String getBicByShortName(String shortName) {
		DBAccess dbAccessBLZ = getDBAccessBLZ();
		String bIC = new String();
		// Rows without a BIC are skipped, so a bank with several entries still yields one that has
		// a BIC when it exists.
		dbAccessBLZ.setSqlStmt("SELECT BIC FROM BLZ WHERE KURZBEZEICHNUNG LIKE '"
				+ escape(shortName) + "' AND BIC IS NOT NULL");
		dbAccessBLZ.execSql();
		if (dbAccessBLZ.cursorNext()) {
			bIC = dbAccessBLZ.getResultString("BIC");
		}
		dbAccessBLZ.disconnect();
		return bIC;

	}

	/**
	 * doubles single quotes so the value can be used inside an SQL string literal
	 */
	private static String escape(String value) {
		// For example O'Bank becomes O''Bank; null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	
	/**
	 * Each call opens a new connection that the calling method must disconnect.
	 */
	private DBAccess getDBAccessBLZ() {
		DBAccess dbAccessBLZ = new DBAccess();

		dbAccessBLZ.setDriver("org.firebirdsql.jdbc.FBDriver");
		dbAccessBLZ.setUrl( databaseURL);
		dbAccessBLZ.setLogin(Main.DB_USER, Main.DB_PASSWORD);

		dbAccessBLZ.connect();
		return dbAccessBLZ;
	}
}

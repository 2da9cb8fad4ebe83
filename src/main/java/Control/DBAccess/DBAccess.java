package Control.DBAccess;

import Control.Main;

import Tools.Calendar.CalendarFunctions;
import Tools.Global;
import Tools.GlobalLanguageStrings;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * DBAccess erbt von DBConnect und bietet mehr Methoden zum dem Ausführen von
 * SQL-Abfragen an.
 */
public class DBAccess extends DBConnect {

	/**
	 * ResultSet-Objekt, in dem die Datensätze bei DB-Anfragen abgelegt werden.
	 */
	private ResultSet resultSet;
	/**
	 * Variable, in der die gerade auszuführende SQL-Abfrage abgelegt wird
	 */
	private String sqlStmt;
	private int rowCount = 0;

	/**
	 * Gibt das derzeitige ResultSet zurück
	 * 
	 * @return ResultSet Wenn execSql() nicht ausgeführt wurde, wird evtl. null
	 *         zurückgegeben
	 */
	public ResultSet getResultSet() {
		return resultSet;
	}

	/**
	 * Setzt das ResultSet auf den im Parameter übergebenen Wert. Diese Funktion
	 * ist nötig, weil ein ResultSet erst nach dem Iterieren komplett
	 * ausgelesen/kopiert werden kann.
	 * 
	 * @param resultSet
	 *            Das zu setzende ResultSet
	 */
	public void setResultSet(ResultSet resultSet) {
		this.resultSet = resultSet;
	}

	/**
	 * Gibt die gespeicherte SQL-Abfrage dieses DBAccess-Objekts zur&uuml;ck.
	 * 
	 * @return SQL-Abfrage dieses DBAccess-Objekts
	 */
	public String getSqlStmt() {
		return sqlStmt;
	}

	/**
	 * Setzt die SQL-Abfrage dieses DBAccess-Objekts.
	 * 
	 * @param val
	 *            Die Abfrage, die in diesem DBAccess-Objekt gespeichert werden
	 *            soll.
	 */
	public void setSqlStmt(String val) {
		sqlStmt = val;
	}

	/**
	 * Geht einen Schritt im ResultSet weiter und gibt zur&uuml;ck, ob das
	 * nachfolgende Element korrekt ist.
	 * 
	 * @return G&uuml;ltigkeit des nachfolgenden Elements
	 */
	public boolean cursorNext() {
		boolean hasNext = false;
		try {
			hasNext = resultSet.next();
		} catch (SQLException se) {
			System.err.println(
				"Bei folgender SQL-Anweisung ist ein Fehler aufgetreten: \n");
			System.err.println(sqlStmt + "\n");
			System.err.println("SQLException: " + se);
		} catch (NullPointerException npe) {
			System.err.println(
				"Bei folgender SQL-Anweisung ist ein Fehler aufgetreten: \n");
			System.err.println(sqlStmt + "\n");
			System.err.println("SQLException: " + npe);
		}
		return hasNext;
	}

	/**
	 * Gibt die Anzahl der zur&uuml;ckgegebenen Datens&auml;tze zur&uuml;ck.
	 * 
	 * @return Anzahl der Datens&auml;tze des ResultSets
	 */
	public int getResultCount() {
		int countResult = 0;
		try {
			execSql();
			if (resultSet == null) {
				return 0;
			}
			while (resultSet.next()) {
				countResult++;
			}
			return countResult;
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return 0;
		}
	}

	/**
	 * Gibt den in <code>colname</code> angegebenen Wert als String zur&uuml;ck.
	 * 
	 * @param colname
	 *            Die Spalte, in der der String gespeichert wird
	 * @return Einen String mit dem Wert des angeforderten Datenbankfelds
	 */
	public String getResultString(String colname) {
		try {
			String result = resultSet.getString(colname);
			if (result == null) {
				result = "";
			}
			return result;
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return "";
		}
	}

	public String getResultString(String colname, String resource) {
		try {
			String result = resultSet.getString(colname);
			if (result == null) {
				result = "";
			} else {
				try{
					result=ResourceBundle.getBundle(resource).getString(result);
				}catch(MissingResourceException e){}
			}
			if (result.startsWith("_"))
				result=result.substring(1);
			return result;
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return "";
		}
	}
	
	public String getResultString(int colnumber, String resource) {
		try {
			String result = resultSet.getString(colnumber);
			if (result == null || result.length() < 1) {
				return "";
			}
			
			int columnType = resultSet.getMetaData().getColumnType(colnumber);
			switch (columnType){
				case Types.VARCHAR:
					if (resource != null && resource.length() > 1){
						try{
							result = ResourceBundle.getBundle(resource).getString(result);
						}catch(MissingResourceException e){
						}catch(NullPointerException npe){

						}
					}
					if (result.startsWith("_")){
						result = result.substring(1);
					}
					break;
				case Types.DATE:
					try{
						Date date = Global.getDateFormatDB().parse(result);
						result = Global.getDateFormat().format(date);
					}catch(Exception ex){
						return result;
					}
					break;
			}
			
			return result;
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return "";
		}
	}
	/**
	 * Gibt den in <code>colnumber</code> angegebenen Wert als String
	 * zur&uuml;ck.
	 * 
	 * @param colnumber
	 *            Nummer der Spalte, in der der String gespeichert wird
	 * @return Einen String mit dem Wert des angeforderten Datenbankfelds
	 */
	public String getResultString(int colnumber) {
		try {
			String result = resultSet.getString(colnumber);
			if (result == null) {
				return "";
			}
			int columnType = resultSet.getMetaData().getColumnType(colnumber);
			if (columnType == Types.DATE || columnType == Types.TIMESTAMP) {
				try{
					Date date = Global.getDateFormatDB().parse(result);
					result = Global.getDateFormat().format(date);
				}catch(Exception ex){}
			}
			return result;
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return "";
		}
	}

	/**
	 * Gibt den Wert das Feldes <code>colnumber</code> als String &uuml;bersetzt
	 * zur&uuml;ck.
	 * 
	 * @param colnumber
	 *            Nummer der Spalte, aus der der String entnommen werden soll
	 * @return Den Text f&uuml;r "ja", wenn der Wert "1" ist, den Text f&uuml;r
	 *         "nein", wenn der Wert "0" ist, sonst einen leeren String
	 */
	public String getParsedBoolean(int colnumber) {
		try {
			String result = new String();
			
			String value = resultSet.getString(colnumber);
			if (value != null && value.equals("0")) {
				result = GlobalLanguageStrings.no;
			} else if (value != null && value.equals("1")) {
				result = GlobalLanguageStrings.yes;
			}
			return result;
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return "";
		}
	}

	/**
	 * Returns the number of columns of the ResultSet
	 * @return number of columns
	 */
	public int getColumnCount(){
		try{
			return resultSet.getMetaData().getColumnCount();
		}catch(SQLException se){
			System.err.println("SQLException: " + se);
			return 0;
		}catch(NullPointerException npe){
			System.err.println("NullPointerException: " + npe);
			return 0;
		}
	}
	
	/**
	 * Returns the name of the db column
	 * @param colnumber index of the column, whose name will be returned
	 * @return 	name of the column; empty string if an error occurs
	 */
	public String getColumnName(int colnumber){
		try{
			return resultSet.getMetaData().getColumnName(colnumber);
		}catch(SQLException se){
			System.err.println("SQLException: " + se);
			return "";
		}
	}
	/**
	 * Gibt den in <code>colname</code> angegebenen Wert als Int zur&uuml;ck.
	 * 
	 * @param colname
	 *            Die Spalte, in der der String gespeichert wird
	 * @return Einen Integer mit dem Wert des angeforderten Datenbankfelds
	 */
	public int getResultInt(String colname) {
		try {
			return resultSet.getInt(colname);
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return 0;
		}
	}

	/**
	 * Gibt den in <code>colnumber</code> angegebenen Wert als Int
	 * zur&uuml;ck.
	 * 
	 * @param colnumber
	 *            Nummer der Spalte, in der der String gespeichert wird
	 * @return Einen Integer mit dem Wert des angeforderten Datenbankfelds
	 */
	public int getResultInt(int colnumber) {
		try {
			return resultSet.getInt(colnumber);
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return 0;
		}
	}
	
	
	/**
	 * Gibt den in <code>colname</code> angegebenen Wert als Int zur&uuml;ck.
	 * 
	 * @param colname Die Spalte, in der der Interger gespeichert ist
	 * @return Einen Integer mit dem Wert des angeforderten Datenbankfelds oder -1, wenn der Wert
	 *         0 bzw. null ist oder die Abfrage fehlschlug
	 */
	public int getResultForeignKey(String colname) {
		int value = -1;
		try {
			value = resultSet.getInt(colname);
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
		}
		return (value == 0)? -1 : value;
	}
	/**
	 * Gibt den in <code>colnumber</code> angegebenen Wert als Int zur&uuml;ck.
	 * 
	 * @param colnumber Nummer der Spalte, in der der Interger gespeichert ist
	 * @return Einen Integer mit dem Wert des angeforderten Datenbankfelds oder -1, wenn der Wert
	 *         0 bzw. null ist oder die Abfrage fehlschlug
	 */
	public int getResultForeignKey(int colnumber) {
		int value = -1;
		try {
			value = resultSet.getInt(colnumber);
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
		}
		return (value == 0)? -1 : value;
	}

	
	/**
	 * Gibt den in <code>colname</code> angegebenen Wert als Long zur&uuml;ck.
	 * 
	 * @param colname
	 *            Die Spalte, in der der String gespeichert wird
	 * @return Einen Long mit dem Wert des angeforderten Datenbankfelds
	 */
	public long getResultLong(String colname) {
		try {
			return resultSet.getLong(colname);
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return 0;
		}
	}

	/**
	 * Gibt den in <code>colnumber</code> angegebenen Wert als Long
	 * zur&uuml;ck.
	 * 
	 * @param colnumber
	 *            Nummer der Spalte, in der der String gespeichert wird
	 * @return Einen Long mit dem Wert des angeforderten Datenbankfelds
	 */
	public long getResultLong(int colnumber) {
		try {
			return resultSet.getLong(colnumber);
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return 0;
		}
	}

	/**
	 * Gibt den in <code>colname</code> angegebenen Wert als Double zur&uuml;ck.
	 * 
	 * @param colname
	 *            Die Spalte, in der der String gespeichert wird
	 * @return Einen Double mit dem Wert des angeforderten Datenbankfelds
	 */
	public double getResultDouble(String colname) {
		try {
			return resultSet.getDouble(colname);
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return 0;
		}
	}

	/**
	 * Gibt den in <code>colnumber</code> angegebenen Wert als Double
	 * zur&uuml;ck.
	 * 
	 * @param colnumber
	 *            Nummer der Spalte, in der der String gespeichert wird
	 * @return Einen Double mit dem Wert des angeforderten Datenbankfelds
	 */
	public double getResultDouble(int colnumber) {
		try {
			return resultSet.getDouble(colnumber);
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return 0;
		}
	}

	/**
	 * Gibt den in <code>colname</code> angegebenen Wert als Float zur&uuml;ck.
	 * 
	 * @param colname
	 *            Die Spalte, in der der String gespeichert wird
	 * @return Einen Float mit dem Wert des angeforderten Datenbankfelds
	 */
	public float getResultFloat(String colname) {
		try {
			return resultSet.getFloat(colname);
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return 0;
		}
	}

	/**
	 * Gibt den in <code>colnumber</code> angegebenen Wert als Float
	 * zur&uuml;ck.
	 * 
	 * @param colnumber
	 *            Nummer der Spalte, in der der String gespeichert wird
	 * @return Einen Float mit dem Wert des angeforderten Datenbankfelds
	 */
	public float getResultFloat(int colnumber) {
		try {
			return resultSet.getFloat(colnumber);
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return 0;
		}
	}
	
	/**
	 * Gibt den in <code>colname</code> angegebenen Wert als Boolean zur&uuml;ck.
	 * 
	 * @param colname
	 *            Die Spalte, in der der String gespeichert wird
	 * @return Einen Boolean mit dem Wert des angeforderten Datenbankfelds
	 */
	public boolean getResultBoolean(String colname) {
		try {
			return resultSet.getBoolean(colname);
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return false;
		}
	}

	/**
	 * Gibt den in <code>colnumber</code> angegebenen Wert als Boolean
	 * zur&uuml;ck.
	 * 
	 * @param colnumber
	 *            Nummer der Spalte, in der der String gespeichert wird
	 * @return Einen Boolean mit dem Wert des angeforderten Datenbankfelds
	 */
	public boolean getResultBoolean(int colnumber) {
		try {
			return resultSet.getBoolean(colnumber);
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return false;
		}
	}
	
	/**
	 * Führt den im Objekt bereits gespeicherten Befehl aus.
	 */
	public void execSql() {
		if (sqlStmt != null) {
			try {
				String substring = sqlStmt.trim().split("\\s+")[0];
				substring = substring.toUpperCase();
				if (substring.equals("SELECT")) {
					resultSet = stmt.executeQuery(sqlStmt);
				} else {
					String[] sqlStmtArray = splitStatements(sqlStmt);
					for (int i = 0; i < sqlStmtArray.length; i++) {
						rowCount = stmt.executeUpdate(sqlStmtArray[i]);
					}// for i
				}// sqlstmt
			} catch (SQLException se) {
				resultSet = null;
				rowCount = 0;
				System.err.println(
					"SQL-Anfrage: " + sqlStmt + "\n" + "SQLException: " + se);
			}
		} else {
			System.err.println(
				"Es muss zuerst mit setSqlStmt(String) eine Anweisung \u00c3\u00bcbergeben werden, ");
			System.err.println("bevor execSql() ausgef\u00c3\u00bchrt werden kann!");
		}
	}

	private static String[] splitStatements(String sql) {
		List<String> parts = new ArrayList<String>();
		boolean inQuote = false;
		int start = 0;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'') {
				inQuote = !inQuote;
			} else if (c == ';' && !inQuote) {
				parts.add(sql.substring(start, i));
				start = i + 1;
			}
		}
		parts.add(sql.substring(start));
		while (!parts.isEmpty() && parts.get(parts.size() - 1).length() == 0) {
			parts.remove(parts.size() - 1);
		}
		return parts.toArray(new String[parts.size()]);
	}

	public void execSql(DBQueryConstructor dbqc) {
		if (dbqc.getResultType()) {
			try {
				resultSet = stmt.executeQuery(dbqc.getQuery());
			} catch (SQLException se) {
				System.out.println("SQLException: " + se);
				System.err.println(
					"Bei der Ausf\u00c3\u00bchrung folgender Anweisung ist ein Fehler aufgetreten:");
				System.err.println(dbqc.getQuery());
				System.err.println(
					se.getMessage()
						+ "\n"
						+ se.getSQLState()
						+ "\n"
						+ se.getErrorCode());
			}
		} else {
			try {
				rowCount = stmt.executeUpdate(dbqc.getQuery());
			} catch (SQLException se) {
				rowCount = 0;
				System.out.println("SQLException: " + se);
				System.err.println(
					"Bei der Ausf\u00c3\u00bchrung folgender Anweisung ist ein Fehler aufgetreten:");
				System.err.println(dbqc.getQuery());
				System.err.println(
					se.getMessage()
						+ "\n"
						+ se.getSQLState()
						+ "\n"
						+ se.getErrorCode());
			}
		}
	}

	public int getRowCount() {
		return rowCount;
	}

	/**
	 * Gibt ein Kalenderobjekt zur&uuml;ck, das mit dem gespeicherten Datum
	 * initialisiert ist.
	 */

	public Calendar getResultCalendar(String colname) {
		try {
			Calendar calendar = Calendar.getInstance();
			String date = resultSet.getString(colname);
			if (date == null) {
				return null;
			}
			calendar.set(Integer.parseInt(date.substring(0, date.indexOf("-"))),
					Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")))-1,
					Integer.parseInt(date.substring(date.lastIndexOf("-") + 1, date.length())));
			calendar.setTime(calendar.getTime());
			return calendar;
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return null;
		}
	}

	/**
	 * Gibt ein Kalenderobjekt zur&uuml;ck, das mit dem gespeicherten Datum
	 * initialisiert ist.
	 */

	public Calendar getResultCalendar(int colnumber) {
		try {
			Calendar calendar = Calendar.getInstance();
			String date = resultSet.getString(colnumber);
			if (date == null) {
				return null;
			}
			calendar.set(Integer.parseInt(date.substring(0, date.indexOf("-"))),
					Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")))-1,
					Integer.parseInt(date.substring(date.lastIndexOf("-") + 1, date.length())));
			calendar.setTime(calendar.getTime());
			return calendar;
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return null;
		}
	}

	/**
	 * Gibt ein Kalenderobjekt zur&uuml;ck, das mit dem gespeicherten Datum und
	 * der gespeicherten Uhrzeit initialisiert ist.
	 */

	public Calendar getResultCalendarWithTime(String colname) {
		try {
			Calendar calendar = Calendar.getInstance();
			String date = resultSet.getString(colname);
			if (date == null) {
				return null;
			}
			calendar.set(Integer.parseInt(date.substring(0, date.indexOf("-"))),
					Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")))-1,
					Integer.parseInt(date.substring(date.lastIndexOf("-") + 1, date.lastIndexOf(" "))),
					Integer.parseInt(date.substring(date.indexOf(" ") + 1, date.indexOf(":"))), 
					Integer.parseInt(date.substring(date.indexOf(":") + 1, date.lastIndexOf(":"))));
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.setTime(calendar.getTime());
			return calendar;
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return null;
		}
	}

	/**
	 *  Gibt ein Kalenderobjekt zur&uuml;ck, das mit dem gespeicherten Datum und
	 * der gespeicherten Uhrzeit initialisiert ist.
	 */

	public Calendar getResultCalendarWithTime(int colnumber) {
		try {
			Calendar calendar = Calendar.getInstance();
			String date = resultSet.getString(colnumber);
			if (date == null) {
				return null;
			}
			calendar.set(Integer.parseInt(date.substring(0, date.indexOf("-"))),
					Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-"))) - 1,
					Integer.parseInt(date.substring(date.lastIndexOf("-") + 1, date.lastIndexOf(" "))),
					Integer.parseInt(date.substring(date.indexOf(" ") + 1, date.indexOf(":"))),
					Integer.parseInt(date.substring(date.indexOf(":") + 1, date.lastIndexOf(":")))
			);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.setTime(calendar.getTime());
			return calendar;
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return null;
		}
	}

	/**
	 * Gibt ein Calendarobjekt mit der gespeicherten Zeit (Stunden und Minuten)
	 * zur&uuml;ck.
	 */
	public Calendar getResultTime(String colname) {
		try {
			Calendar calendar = Calendar.getInstance();
			String date = resultSet.getString(colname);
			if (date == null) {
				return null;
			}
			calendar = CalendarFunctions.parseTimeStringToCalendar(
				date.substring(0, date.indexOf(":"))
					+ ":"
					+ date.substring(date.indexOf(":") + 1, date.lastIndexOf(":"))
					);

			return calendar;
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return null;
		}
	}

	/**
	 * Gibt ein Calendarobjekt mit der gespeicherten Zeit (Stunden und Minuten)
	 * zur&uuml;ck.
	 */
	public Calendar getResultTime(int colnumber) {
		try {
			Calendar calendar = Calendar.getInstance();
			String date = resultSet.getString(colnumber);
			if (date == null) {
				return null;
			}
			calendar = CalendarFunctions.parseTimeStringToCalendar(
				date.substring(0, date.indexOf(":"))
					+ ":"
					+ date.substring(date.indexOf(":") + 1, date.lastIndexOf(":"))
					);

			return calendar;
		} catch (SQLException se) {
			System.err.println("SQLException: " + se);
			return null;
		}
	}

	public DBAccess copy() {
		DBAccess dbAccess = new DBAccess();
		dbAccess.setDriver(getDriver());
		dbAccess.setUrl(getUrl());
		dbAccess.setLogin(getUser(), getPassword());
		dbAccess.connect();
		return dbAccess;
	}

	public int getId(String tableName, String columnName, String value){
		DBAccess dbAccess = copy();
		DBQueryConstructor dbqc = new DBQueryConstructor();
		
		try{
			dbAccess.setSqlStmt("SELECT id FROM " + tableName + " WHERE " + 
				columnName + " LIKE " + dbqc.generateDBString(value));
			dbAccess.execSql();

			if (!dbAccess.cursorNext()){
				return -1;
			}//if
			
			return dbAccess.getResultInt(1);
		}finally{
			dbAccess.disconnect();
		}//try
	}//getId

	public static String getString(String tableName, String columnName, String where){
		DBAccess dbAccess = Main.getDBAccess().copy();

		try{
			dbAccess.setSqlStmt("SELECT " + columnName + " FROM " + tableName +
				" WHERE " + where);
			dbAccess.execSql();
			if (!dbAccess.cursorNext()){
				return "";
			}//if
			return dbAccess.getResultString(1);
		}finally{
			dbAccess.disconnect();
		}//try
	}

}//DBAccess

package Modules.Email.Control.DBAccess;

import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Erzeugt WhereString fr DB-Queries
 * WhereString soll so in den SQL-String eingebaut werden: "WHERE Nachname 'name'"
 * deshalb wird festWhere gationalerweise als Spaltenname ausgewhlt
 */
public class SearchConstructor {
	// Prototyp-String, der in jeden WhereString eingebaut wird
	private String where;
	// Vector fr berzetzung von Spaltennamen
	private Vector colwb;
	// Query
	private String wherestring;

	/**
	 * Erzeugt nen neuen Constructor ohne festes where
	 */
	public SearchConstructor() {
		colwb = new Vector();
		where = "";
	}

	/**
	 * Erzeugt nen neuen Constructor mit festes festWhere
	 * 
	 * @param _where
	 *            Fester WhereString
	 */
	public SearchConstructor(String _where) {
		where = _where;
		// The fixed where part is set, and the translation list starts empty.
		colwb = new Vector();
	}

	/**
	 * Bildet spaltennamen auf SQLString ab. tauchen Colnames hufig auf, so lassen sich die SQL-Strings auf
	 * diesem weg fr die Dialoge ndern
	 * 
	 * @param sqlstring
	 *            zu verwendener Colname im SQL-String
	 * @param colname
	 *            das ist der Spaltentext der im Dialog verwendet wird und in anderen Files (z.B. Lib) gespeichert wird
	 */
	public void addToColTrans(String sqlstring, String colname) {
		colwbData data = new colwbData();
		data.Colname = colname;
		data.sqlString = sqlstring;
		colwb.add(data);
	}

	/**
	 * Liefer zum angegebenen Spaltennamen den Namen aus dem Vector
	 * 
	 * @param colname
	 *            Zu prfender Spaltenname
	 * @return Gefundender Spaltenname, wenn nicth gefunden "" (nicht null!)
	 */
	public String getColnameTrans(String colname) {
		// Linear search where the first match wins, so a later duplicate display name is never
		// translated.
		Iterator iterator = (colwb.iterator());
		colwbData data;
		while (iterator.hasNext()) {
			data = (colwbData) (iterator.next());
			// Objects.equals lets a null colname match an entry whose display name is null.
			if (Objects.equals(colname, data.Colname))
				return data.sqlString;
		}
		return "";
	}

	/**
	 * Erzeugt nen neuen where String
	 * 
	 * @param festwhere
	 *            fester WhereString
	 */
	public void newWhere(String festwhere) {
		where = festwhere;
		// Replaces the fixed part and drops every condition added so far.
		newWhere();
	}

	/**
	 * Erzeugt nen neuen where String
	 */
	public void newWhere() {
		// Each add method appends to wherestring, so newWhere must run first; otherwise the text
		// starts with "null".
		wherestring = "WHERE " + where;
	}

	/**
	 * Hängt eine LIKE-Bedingung an den wherestring an. Der Spaltenname wird über den colwb-Vector
	 * übersetzt; ohne Eintrag bleibt er leer
	 * 
	 * @param colname
	 *            Spaltenname
	 * @param search
	 *            Parameter
	 */
	public void addLike(String colname, String search) {
		// Example: with "Name" mapped to NAME and search O'Neil, this appends " NAME LIKE
		// '%O''Neil%'". A null search becomes the text "null".
		wherestring = wherestring + " " + getColnameTrans(colname) + " LIKE '%" + String.valueOf(search).replace("'", "''") + "%'";
	}

	/**
	 * Fgt eine Verknfung hinzu
	 * 
	 * @param type
	 *            Art der Verknfung
	 */
	public void addVerknuepfung(String type) {
		// The type is inserted verbatim, e.g. AND or OR, between two conditions.
		wherestring = wherestring + " " + type;
	}

	/**
	 * Aktuellen wherestring abfragen. Wenn wherestring NULL wird dann nen neuer String erzeugt
	 * 
	 * @return where
	 */
	public String getWhere() {
		// Before newWhere this returns the fixed part with a leading space, unlike the form
		// newWhere builds.
		if (wherestring == null)
			return " WHERE " + where;
		return wherestring;
	}

	/**
	 * Erzetzt den String in einer ComboBox mit den in colwb gespeichetrten strings
	 */
	public void writeToCombo(JComboBox cbox) {
		// Display names are listed in insertion order. The cast requires a DefaultComboBoxModel.
		cbox.removeAllItems();
		colwbData dat;
		DefaultComboBoxModel model = (DefaultComboBoxModel) (cbox.getModel());

		Iterator dataIterator = colwb.iterator();
		
		while (dataIterator.hasNext()) {
			dat = (colwbData)dataIterator.next();
			model.addElement(dat.Colname);
		}
	}

	/**
	 * Hängt einen Soundex-Vergleich an den wherestring an. Der Spaltenname wird über den colwb-Vector
	 * übersetzt; ohne Eintrag bleibt er leer
	 * 
	 * @param colname
	 *            Spaltenname
	 * @param search
	 *            Parameter
	 */
	public void addSoundex(String colname, String search) {
		// Example: column NAME and search Meier give " Soundex(NAME)=Soundex('Meier')".
		wherestring = wherestring + " Soundex(" + getColnameTrans(colname) + ")=Soundex('" + String.valueOf(search).replace("'", "''") + "')";
	}
	
	private class colwbData{
	public String sqlString;
	private String Colname;
	}
}

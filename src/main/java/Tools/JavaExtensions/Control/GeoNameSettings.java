/*
 * Sets up editable country, postal code and place name combo boxes with autocompletion and
 * listeners, and keeps them in sync with one Firebird geoname database file per country. Choosing
 * a country checks for that file, points the shared dbAccessPostalCodes at it and refills the
 * postal code, place name and, if present, state boxes through inherited methods. addGeoNameToDB
 * writes the current entries back to that file, creating it from a template when it is missing.
 * Both methods rely on inherited fields, so the four-argument constructor must have run first.
 */
package Tools.JavaExtensions.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBGeoQueryConstructor;
import Control.Main;

import Tools.Global;
import Tools.ToolClass;
import Tools.gt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Einstellungen für die GeoNameAutocompletion
 * @see GeoNameAutoCompletion
 */
public class GeoNameSettings extends GeoNameAutoCompletion
{
	public GeoNameSettings(JPanel panel, JComboBox comboBoxPostalCode, JComboBox comboBoxPlaceName, JComboBox comboBoxCountry)
	{
		this.panel = panel;
		
		this.comboBoxCountry = comboBoxCountry;
		// Decorating first makes the box editable; the editor component is fetched afterwards and
		// cast to JTextField, which throws ClassCastException if the editor is any other
		// component.
		AutoCompleteDecorator.decorate(comboBoxCountry);
		
        textFieldCountry = (JTextField) comboBoxCountry.getEditor().getEditorComponent();

		// Sortiert die verfügbaren Länder nach Namen ein
		Object[] sortedAllCountriesForGeoName = Global.getCountryList().toArray();
		// Arrays.sort on Object[] uses natural ordering, so String entries are ordered by
		// character code, with uppercase before lowercase.
		Arrays.sort(sortedAllCountriesForGeoName);

		// Schreibt die verfügbaren Länder alphabetisch sortiert ins ComboBox-Element
		int countSortedAvailableCountriesForGeoName = sortedAllCountriesForGeoName.length;
		for (int i = 0; i < countSortedAvailableCountriesForGeoName; i++)
		{
			comboBoxCountry.addItem(sortedAllCountriesForGeoName[i]);
		}

		// Closing the popup, by picking an item or by cancelling, re-evaluates the country;
		// countryChanged itself ignores an unchanged index.
		comboBoxCountry.addPopupMenuListener(new PopupMenuListener()
		{
			public void popupMenuCanceled(PopupMenuEvent e)
			{
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
			{
				countryChanged();
			}

			public void popupMenuWillBecomeVisible(PopupMenuEvent e)
			{
			}
		});

        // Runs on every key press, navigation keys included, relying on the index check in
        // countryChanged to skip repeated loads.
        textFieldCountry.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				e.getKeyCode();
				countryChanged();
			}
		});

		this.comboBoxPostalCode = comboBoxPostalCode;
		AutoCompleteDecorator.decorate(comboBoxPostalCode);

        textFieldPostalCode = (JTextField) comboBoxPostalCode.getEditor().getEditorComponent();

		comboBoxPostalCode.addPopupMenuListener(new PopupMenuListener()
		{
			public void popupMenuCanceled(PopupMenuEvent e)
			{
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
			{
				postalCodeChanged();
			}

			public void popupMenuWillBecomeVisible(PopupMenuEvent e)
			{
			}
		});

        // Postal code changes are applied only when Enter is released, not while typing.
        textFieldPostalCode.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					postalCodeChanged();
				}
			}
		});

		this.comboBoxPlaceName = comboBoxPlaceName;
		AutoCompleteDecorator.decorate(this.comboBoxPlaceName);

        textFieldPlaceName = (JTextField) comboBoxPlaceName.getEditor().getEditorComponent();

		comboBoxPlaceName.addPopupMenuListener(new PopupMenuListener()
		{
			public void popupMenuCanceled(PopupMenuEvent e)
			{
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
			{
				placeNameChanged();
			}

			public void popupMenuWillBecomeVisible(PopupMenuEvent e)
			{
			}
		});

        // keyTyped fires only for keys that produce a character, so arrow keys do not trigger it.
        textFieldPlaceName.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyTyped(KeyEvent e)
			{
				placeNameChanged();
			}
		});
	}

	/**
	 * Leaves every combo box null, so countryChanged and addGeoNameToDB throw NullPointerException
	 * until the fields are assigned.
	 */
	public GeoNameSettings()
	{
	}
	
	/**
	@see setUnknownCountry
	**/
	public void countryChanged()
	{
		int selectedCountry = comboBoxCountry.getSelectedIndex(); // gibt die ID des gewählten ComboBox-Elements zurueck.
		String selectedCountryName = (String) comboBoxCountry.getSelectedItem(); // gibt den Namen des gewählten ComboBox-Elements zurueck.

		// Keine Auswahl oder unverändertes Land
		if (selectedCountry == -1 || (selectedCountry != -1 && previousSelectedCountry == selectedCountry))
		{
			// Typed text that matches no list entry, e.g. "Atlantis", gives index -1 and a
			// non-null name, so the country is marked unknown.
			if (selectedCountry == -1 && selectedCountryName != null)
			{
				// Resetting to -1 makes a later pick of the previously loaded country count as a
				// change again.
				previousSelectedCountry = -1;
				setUnknownCountry();
			}

			return;
		}

		// Set before the checks below, so if the code or file is missing, picking the same country
		// again returns early without retrying.
		previousSelectedCountry = selectedCountry;

		selectedCountryName = (String) comboBoxCountry.getSelectedItem(); // gibt den Namen des gewählten ComboBox-Elements zurueck.
		selectedCountryCode = (String) Global.getHashtableCountries().get(selectedCountryName);
		selectedCountryCode = ToolClass.countryToLetterCode(selectedCountryName);

		// Bricht bei nicht gesetztem Laendercode ab
		if (selectedCountryCode == null)
			return;

		// For code "DE" this checks data\GEONAME_DE.FDB under the base directory, while the JDBC
		// URL below is built from the database base directory.
		File f = new File(Main.getBasedir() + "data\\GEONAME_" + selectedCountryCode + ".FDB");
		if (!f.exists())
			return;
			
		String databaseURL = Main.getDatabaseBasedir() + "GEONAME_" + selectedCountryCode + ".FDB";

		// A new connection setup replaces the previous one on every real country change.
		dbAccessPostalCodes = new DBAccess();
		dbAccessPostalCodes.setDriver("org.firebirdsql.jdbc.FBDriver");
		dbAccessPostalCodes.setUrl(databaseURL);
		dbAccessPostalCodes.setLogin(Main.DB_USER, Main.DB_PASSWORD);

		try
		{
			boolean useDefault = false;
			// useDefault holds only when the list name equals the country name of the JVM default
			// locale in its default language, so list names must use that language to match.
			if (selectedCountryName.equals(Locale.getDefault().getDisplayCountry()))
			{
				useDefault = true;
			}
			
			
			setComboBoxPostalCode(useDefault);
			setComboBoxPlaceName(useDefault);
			
			// Bundesland nur befüllen, wenn eine State-ComboBox vorhanden ist
			if (comboBoxState != null) 
			{
				setComboBoxState(useDefault);	
			}
		}
		catch (NullPointerException npe) // npe = NullPointerException
		{
			// A NullPointerException during filling is reported as a failed connection and the
			// country is marked unknown.
			System.err.println("Die Verbindung zu der Datenbankdatei " + databaseURL + " konnte nicht hergestellt werden.\n");
			System.err.println(npe);
			setUnknownCountry();
		}
	}

	/**
	Erstellt eine neue Datenbankdatei
	@param selectedCountryCode Laendercode nach ISO-Laendercodes
	**/
	private void createGeoNameDB(String selectedCountryCode)
	{
		// Works on a copy of the main application database, not the country file, to register the
		// new country code there.
		DBAccess dbAccess = Main.getDBAccess().copy();

		String dummy = Main.getBasedir() + "data\\GEONAME_DUMMY.FDB";
		String newFile = Main.getBasedir() + "data\\GEONAME_" + selectedCountryCode + ".FDB";

		gt.copyFile(dummy, newFile);

		// Single quotes are doubled, so O'X becomes 'O''X' inside the literal.
		String stmt = "INSERT INTO AVAILABLE_POSTALCODE (COUNTRYCODE) VALUES ( '" + selectedCountryCode.replace("'", "''") + "' )";

		dbAccess.setSqlStmt(stmt);
		dbAccess.execSql();
		dbAccess.disconnect();
	}

	/**
	Fügt die konkreten Werte in die PostalCode Datenbank ein und kümmert sich um die State bzw. 
	Bundesland-Spalte
	*/
	public void addGeoNameToDB()
	{
		// Also reads comboBoxState, textFieldLatitude and textFieldLongitude, which the
		// four-argument constructor does not assign.
		int selectedCountry = comboBoxCountry.getSelectedIndex();
		String selectedCountryName = (String) comboBoxCountry.getSelectedItem();
		String selectedPostalCode = (String) comboBoxPostalCode.getSelectedItem();
		String selectedPlaceName = (String) comboBoxPlaceName.getSelectedItem();
		String selectedState = (String) comboBoxState.getSelectedItem();
		
		if (selectedCountry == -1)
			return;

		selectedCountryName = (String) comboBoxCountry.getSelectedItem();
		selectedCountryCode = ToolClass.countryToLetterCode(selectedCountryName);

		// Bricht bei nicht gesetztem Laendercode ab
		if (selectedCountryCode == null)
			return;

		// Überprüft, ob die Datenbankdatei des Landes schon existiert
		File f = new File(Main.getBasedir() + "data\\GEONAME_" + selectedCountryCode + ".FDB");
		// Unlike countryChanged, a missing country file is created here instead of aborting.
		if (!f.exists())
			createGeoNameDB(selectedCountryCode);

		String databaseURL = Main.getDatabaseBasedir() + "GEONAME_" + selectedCountryCode + ".FDB";

		dbAccessPostalCodes = new DBAccess();
		dbAccessPostalCodes.setDriver("org.firebirdsql.jdbc.FBDriver");
		dbAccessPostalCodes.setUrl(databaseURL);
		dbAccessPostalCodes.setLogin(Main.DB_USER, Main.DB_PASSWORD);
		
		
		// The country file may already have been created even though nothing is written on this
		// path.
		if (selectedPostalCode == null || selectedPlaceName == null)
		{
			return;
		}

		// Hochkommas verdoppeln, damit die Werte im SQL-String sicher sind
		String where = " WHERE postalcode = '" + selectedPostalCode.replace("'", "''") + "'";
		where += " AND placename = '" + selectedPlaceName.replace("'", "''") + "'";
		

		if (where == null)
			return;

		DBAccess dbAccess = dbAccessPostalCodes.copy();
		DBGeoQueryConstructor dbqc = new DBGeoQueryConstructor(dbAccess);
		
		// -1 legt einen neuen Eintrag an
		int id = -1;

		dbAccess.setSqlStmt("SELECT ID FROM geoname " + where);
		dbAccess.execSql();
		if (dbAccess.cursorNext())
		{
			// If geoname already holds a row with postal code 10115 and the same place name under
			// ID 7, id becomes 7 and that row is updated rather than duplicated; only the first
			// match is used.
			id = dbAccess.getResultInt("ID");
		}

		dbqc.prepareQuery("GEONAME", id);
		dbqc.addValue("COUNTRYCODE", selectedCountryCode);
		dbqc.addValue("POSTALCODE", selectedPostalCode);
		dbqc.addValue("PLACENAME", selectedPlaceName);
		dbqc.addValue("NAME1", selectedState);
		dbqc.addValue("CODE1", "");
		// Ohne Verwendung
		dbqc.addValue("NAME2", "");
		dbqc.addValue("CODE2", "");
		dbqc.addValue("NAME3", "");
		// Latitude and longitude are stored as the raw field text without parsing.
		dbqc.addValue("LATITUDE", textFieldLatitude.getText());
		dbqc.addValue("LONGITUDE", textFieldLongitude.getText());
		


		// endQuery must finish the statement before execSql runs it.
		dbqc.endQuery();
		dbAccess.execSql(dbqc);

		dbAccess.disconnect();	
	}
}

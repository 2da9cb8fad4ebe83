package Trial;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Tools.URLConstructor;
import Tools.gt;

import java.awt.Component;
import java.util.prefs.Preferences;

public final class VersionControl {

	private static final String ACTIVATION_URL = "http://activation.softwarehaus.example/validateSerial.php";
	private static final String DB = "global_version";
	
	static Preferences prefs = Preferences.systemRoot().node(Main.prefNode);
	private static DBQueryConstructor dbqc = new DBQueryConstructor();
	
	/**
	 * Überprüft, ob die
	 * Höchstzahl an Zeilen erreicht wurde
	 * und gibt das Ergebnis zurück
	 * @param dba
	 * @param tabelle
	 * @return
	 */
	public static boolean checkVersion(DBAccess dba, String tabelle) {
		int maxEntries = -1;
		
		dba.setSqlStmt("SELECT wert FROM " + DB + " WHERE feld='maxdata'");
		dba.execSql();
		
		if(dba.cursorNext()) {
			maxEntries = dba.getResultInt("wert");
		}
		
		// Es wurde kein Eintrag gefunden oder die Vollversion ist freigeschaltet
		if(maxEntries == -1) {
			return true;
		}
		// Es wurde nicht erlaubt, neue Datensätze anzulegen
		else if(maxEntries == 0) {
			return false;
		}
		// Es wurde erlaubt, eine bestimmte Anzahl von Datensätzen anzulegen
		else if(maxEntries > 0) {
			dba.setSqlStmt("SELECT COUNT(*) AS anzahl FROM " + tabelle);
			dba.execSql();
			
			if(dba.cursorNext()) {
				int entries = dba.getResultInt("anzahl");
				
				if(entries >= maxEntries) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Überprüft, ob die
	 * Höchstzahl an Zeilen erreicht wurde
	 * und gibt das Ergebnis zurück
	 * @param dba
	 * @param tabelle
	 * @return
	 */
	public static boolean checkVersion(DBAccess dba, String tabelle, Component parent) {
		boolean check = checkVersion(dba, tabelle);
		
		// Wenn nicht erlaubt, eine Nachricht anzeigen
		if(!check) {
			gt.messageInfo(parent, "Die in der Demo-Version maximal erlaubte Anzahl " +
					"von Datensätzen wurde erreicht.");
		}
		
		return check;
	}
	
	/**
	 * Ueberpruft, ob die Vollversion freigeschaltet ist und
	 * gibt das Ergebnis zurueck
	 * @param dba
	 * @return
	 */
	public static boolean checkVersion(DBAccess dba) {
		dba.setSqlStmt("SELECT wert FROM " + DB + " WHERE feld='maxdata'");
		dba.execSql();
		
		if(dba.cursorNext()) {
			int entries = dba.getResultInt("wert");
			if(entries == -1) {
				return true;
			}else {
				return false;
			}
		}
		
		// Es ist kein Eintrag vorhanden
		return true;
	}
	
	/**
	 * Ueberpruft, ob die Vollversion freigeschaltet ist und
	 * gibt das Ergebnis zurueck
	 * @param dba
	 * @return
	 */
	public static boolean checkVersion(DBAccess dba, Component parent) {
		boolean check = checkVersion(dba);
		
		// Wenn nicht erlaubt, eine Nachricht anzeigen
		if(!check) {
			gt.messageInfo(parent, "Diese Funktion steht in der Demo-Version nicht zu Verfügung.");
		}
		
		return check;
	}
	
	/**
	 * Überprüft die Serial
	 * @param dba
	 * @return
	 */
	public static boolean checkSerial(DBAccess dba) {
		if(Main.isRelease()){
			String name_db = Config.getConfig(dba, DB, "computername", true);

			if(name_db == null) {
				return false;
			}

			String name_aktuell = System.getenv("COMPUTERNAME");

			if(name_db.equals(name_aktuell)){
				return true;
			}
		}else{
			return true;
		}
		return false;
	}

	/**
	 * Speichert die Serial in der Konfiguration
	 * und setzt die Vollversion frei
	 * @param dba
	 * @param serial
	 */
	public static void registerSerial(DBAccess dba, String serial){
		registerSerial(dba, serial, null);
	}
	
	/**
	 * Speichert die Serial in der Konfiguration
	 * und setzt die Vollversion frei
	 * @param dba
	 * @param serial
	 * @param benutzername 
	 */
	public static void registerSerial(DBAccess dba, String serial, String benutzername){
		String computername = System.getenv("COMPUTERNAME");

		Config.setConfig(dba, DB, "computername", computername, "Name des Rechners auf dem das Programm freigeschaltet wurde");
		if(benutzername != null){
			Config.setConfig(dba, DB, "benutzername", benutzername, "Name des Benutzers auf dessen Name das Programm freigeschaltet wurde");
		}
		Config.setConfig(dba, DB, "serial", serial, "Serial, mit der das Programm freigeschaltet wurde");
		setVollversion(dba);
	}
	
	/**
	 * 
	 * Überprüft die Serial über eine Onlineverbindung
	 * @param serial
	 * @param name
	 * @param mail
	 * @param shop
	 * @return
	 * -1 : Serial korrekt
	 * 0  : allgemeiner Fehler
	 * 1  : Server meldet ERROR1
	 * 2  : Server meldet ERROR2
	 * 3  : sonstige Antwort des Servers
	 */
	public static int validateSerialOnline(String serial, String name, String mail, String shop, boolean newsletter) {
		try {
			int newsletterInt = 0;
			if(newsletter)
				newsletterInt = 1;
			
			String program = Main.getProgramDetails().getIdentifier();
			
			URLConstructor url = new URLConstructor(ACTIVATION_URL);
			url.addParameter("serial", serial);
			url.addParameter("program", program);
			url.addParameter("name", name);
			url.addParameter("mail", mail);
			url.addParameter("shop", shop);
			url.addParameter("newsletter", String.valueOf(newsletterInt));
			
			String s = url.connect();
			
			if(s.startsWith("VALID")) {
				return -1;
			}else if(s.startsWith("ERROR1")) {
				return 1;
			}else if(s.startsWith("ERROR2")) {
				return 2;
			}else {
				return 3;
			}
		}catch(Exception e) {
			return 0;
		}
	}
	
	/**
	 * Überprüft den Offlinecode.
	 * Der Hashwert der Serial wird mit 3 multipliziert, Abs und dann mit
	 * dem Eingegebenen Code verglichen
	 * @param serial
	 * @param code
	 * @return
	 */
	public static boolean validateOfflineCode(String serial, String code) {
		try {
			long codeL = Long.parseLong(code);
			
			// Serial mit 3 multiplizieren
			long serialL = serial.hashCode()*3L;
			
			// Absolutwert berechnen
			serialL = Math.abs(serialL);
			
			// Auf Übereinstimmung prüfen
			if(codeL != serialL)
				return false;
			
			return true;
		}catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * Aktualisiert den Vollversions-eintrag der Datenbank
	 * @param dba
	 */
	public static void setVollversion(DBAccess dba) {
		Config.setConfig(dba, DB, "maxdata", "-1", "Vollversion");
		Main.getMainFrame().updateTitle();
	}
	
	/**
	 * Setzt die Datenbank auf Demoversion
	 * @param dba
	 * @param maxdata
	 */
	public static void setDemo(DBAccess dba, int maxdata) {
		Config.setConfig(dba, DB, "maxdata", ""+maxdata, "Demoversion, max. Datensätze");
	}
}

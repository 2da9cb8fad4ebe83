package Update.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import Tools.Calendar.CalendarFunctions;
import Tools.JavaExtensions.Message;
import Tools.ToolClass;
import Tools.URLConstructor;
import Tools.gt;

import Trial.Config;
import Trial.VersionControl;

import java.awt.Component;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JToggleButton;

public class UpdateFunktionen {
	
	// Die Adressen der Server koennen mit den Systemeigenschaften update.request.url und
	// update.download.url umgestellt werden
	private static final String URL_UPDATE_REQUEST = System.getProperty("update.request.url", "http://update.softwarehaus.example/checkUpdate.php");
	private static final String URL_DOWNLOAD = System.getProperty("update.download.url", "http://download.softwarehaus.example/");
	private static final String FILE_REPLACER = "UpdateFileReplacer.jar";
	
	// Programminformationen
	private static long downloadSize;
	private static double downloadSizeInMB;
	
	private static String localUpdateFile;
	private static String programIdentifier;
	private static String serial;
	private static String version;
	private static String download;
	private static String programPath;
	private static String tempPath;
	private static String aktuellsteVersion;
	private static String vollversionNoetig;
	private static String extractionPath;
	private static String programExe;
	
	/**
	 * Initialisiert die Informationen
	 * über das Programm, die Serial etc.
	 */
	public static void init() {
		// Lese Serial aus
		serial = Config.getConfig(Main.getDBAccess().copy(), "global_version", "serial", true);
		// Lese Informationen über das Programm aus
		programIdentifier = Main.getProgramDetails().getIdentifier();
		version = Main.getProgramDetails().getVersion();
		programPath = Main.getBasedir().replace("\\", "/");
		localUpdateFile = programPath + "temp/update.zip";
		tempPath = programPath + "temp/";
		extractionPath = programPath + "temp/update/";

		// Ausführbare Datei suchen
		String exeName = getExe();
		if(exeName != null)
			programExe = programPath + getExe();

		cleanUp();
	}
	
	/**
	 * Löscht ein ganzes Verzeichnis
	 * @param path
	 * @return
	 */
	private static boolean deleteDirectory(File path) {
		if( path.exists() ) {
			File[] files = path.listFiles();
			for(int i=0; i<files.length; i++) {
				if(files[i].isDirectory()) {
					deleteDirectory(files[i]);
				}
				else {
					files[i].delete();
				}
			}
		}
		return( path.delete() );
	}
	
	/**
	 * Löscht die von einem Update erzeugten temporären Dateien
	 */
	public static void cleanUp() {
		try {
			// Entpackter Ordner loeschen
			deleteDirectory(new File(extractionPath));
			// Heruntergeladene Datei löschen
			File f = new File(localUpdateFile);
			f.delete();
		}
		catch(Exception e) {
			// Wenn Fehler => nichts tun
		}
	}
	
	/**
	 * Ueberprueft, ob ein Update verfuegbar ist
	 * @param parent
	 * @param demoVersion
	 * @param noConnection
	 * @param errorNoAccess
	 * @param noUpdateAvailable
	 * @param updateAvailable
	 * @return TRUE oder FALSE, je nachdem ob ein Update vorhanden ist
	 * oder nicht
	 */
	public static boolean checkForUpdate(Component parent,
			String demoVersion,
			String noConnection,
			String errorNoAccess,
			String noUpdateAvailable,
			String updateAvailable) {
		
		init();
		cleanUp();
		
		// Prüfen, ob Demo oder Vollversion
		boolean vollVersion = VersionControl.checkVersion(Main.getDBAccess().copy());
		
		if(!vollVersion) {
			Message.info(parent, demoVersion);
			return false;
		}
		
		// Ohne Serial wird in der Release-Version nicht geprüft
		if(serial == null && Main.isRelease()) {
			return false;
		}
		
		// Server kontaktieren
		URLConstructor url = new URLConstructor(URL_UPDATE_REQUEST);
		url.addParameter("serial", serial);
		String returnString = url.connect();
							
		// Null, also das Update nicht durchgeführt werden kann
		if(returnString == null) {
			Message.error(parent, noConnection);
			return false;
		}
		
		// Aktuelles Datum speichern
		Calendar heute = Calendar.getInstance();
		Config.setConfig(Main.getDBAccess().copy(), "global_version", "last_update_check", CalendarFunctions.getDateAsSQLString(heute), "Datum des letzten Updatecheck");
		
		// Kein Zugriff auf die Updatedaten
		if(returnString.startsWith("NOACCESS")) {
			Message.error(parent, errorNoAccess);
			return false;
		}
		
		// Es stehen Daten bereit
		if(returnString.startsWith("VERSION=")) {
			boolean newVersionAvailable = versionsNrAuswerten(returnString);
			
			// Neue Version verfügbar
			if(newVersionAvailable) {
				boolean confirm = Message.yesNo(parent, updateAvailable+"\n("+ToolClass.doubleToString(downloadSizeInMB, 2)+" MB )");
				
				if(confirm)
					return true;
				else
					return false;
			}
		}
		
		// Wenn bis hier Programm nicht beendet wurde, gibts keine neuere Programmversion
		Message.info(parent, noUpdateAvailable);

		return false;
	}
	
	/**
	 * Wertet den String aus Version, der vom Server zurückgegeben wurde
	 * aus und speichert die entsprechenden Werte, Update.zip sollte vorhanden
	 * sein, ansonsten Full.zip
	 * @param result
	 * @return
	 */
	private static boolean versionsNrAuswerten(String result) {
		result = result.replace("VERSION=", "");
		
		String[] parts = result.split("@@");
		long sizeUpdate = 0;
		long sizeFull = 0;
		
		if(parts.length >= 1)
			aktuellsteVersion = parts[0];
		
		if(parts.length >= 2)
			vollversionNoetig = parts[1];
		
		if(parts.length >= 3)
			sizeUpdate = ToolClass.stringToLong(parts[2]);
		
		if(parts.length >= 4)
			sizeFull = ToolClass.stringToLong(parts[3]);
		
		// Vergleicht die Versionsnummern und gibt TRUE zurück falls neuere Version verfügbar
		boolean neuereVersionVerfuegbar = compareVersionNumbers(aktuellsteVersion);
		
		if(neuereVersionVerfuegbar) {
			// Ausgehend von der neuesten Version wird versucht herauszufinden, ob ein Update oder ein Vollupdate nötig ist -> Wennn Update dann updatesize glob speichern, sonst fullsize
			boolean vollesUpdateNoetig = compareVersionNumbers(vollversionNoetig);
			if(vollesUpdateNoetig) {
				downloadSize = sizeFull;
				download = URL_DOWNLOAD+programIdentifier+"Full.zip";
			}
			else {
				download = URL_DOWNLOAD+programIdentifier+"Update.zip";
				downloadSize = sizeUpdate;
			}
			
			// Download-Size in MB anpassen
			downloadSizeInMB = ((double)downloadSize)/1024/1024;
					
			return true;
		}
		
		return false;
	}
	
	/**
	 * Setzt die aktuelle ermittelte Versionsnummer mit der
	 * derzeitigen Programmversion in Bezug
	 * @return
	 * TRUE : Wenn Update nötig ist
	 * FALSE : Falls keine Updatenummer vorhanden ist oder die derzeitige Version gleich der neuesten
	 */
	private static boolean compareVersionNumbers(String updateVersion) {
		// Abbruch, falls die Versionsnummern ungültig sind
		if(updateVersion == null || version == null ||
				updateVersion.isEmpty() || version.isEmpty()) {
			return false;
		}
		
		// Versionnumber und Updatenumber in Teilnummern aufspalten
		String[] updateVersionParts = updateVersion.split("[.]");
		String[] recentVersionParts = version.split("[.]");
		boolean equalVersion = true;	// Flag, ob alle verglichenen Teilnummern gleich sind
		
		// Ermitteln, welche der beiden Nummern weniger Teile hat
		int updateVersionSize = updateVersionParts.length;
		int recentVersionSize = recentVersionParts.length;
		int minSize = 0;
		if(updateVersionSize > recentVersionSize) {
			minSize = recentVersionSize;
		}
		else {
			minSize = updateVersionSize;
		}
		
		// Teilnummern vergleichen
		for(int i = 0; i < minSize; i++) {
			int updatePart = ToolClass.stringToInt(updateVersionParts[i]);
			int recentPart = ToolClass.stringToInt(recentVersionParts[i]);
			
			// Die Updateversion ist größer, das Update ist also verfügbar
			if(updatePart > recentPart) {
				return true;				
			}
			
			// Die Updateversion ist kleiner, das Update ist also nicht verfügbar
			else if(updatePart != recentPart) {
				equalVersion = false;
				break;
			}
		}
		
		// Am Ende angelangt -> ist equalVersion=true und hat die Updatenummer mehr Teile, dann muss ein Update installiert werden
		if(equalVersion && updateVersionSize > recentVersionSize) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Downloadet die Datei und speichert sie
	 * @param downloadPanel
	 * @param label
	 * @param progressBar
	 * @return
	 */
	public static boolean downloadUpdate(JPanel downloadPanel, JLabel label, JProgressBar progressBar, JToggleButton cancelButton) {
        OutputStream out = null;
        URLConnection conn = null;
        InputStream in = null;        
        progressBar.setMaximum((int) downloadSize);
        progressBar.setValue(0);
        
        try	{
        	// Ueberpruefen, ob temp-Ordner vorhanden ist, wenn nicht => Erzeugen!
            File tempDir = new File(tempPath);
            if(!tempDir.isDirectory()) {
            	tempDir.mkdir();
            }

            URL url = new URL(download);
            out = new BufferedOutputStream(new FileOutputStream(localUpdateFile));
            conn = url.openConnection();
            in = conn.getInputStream();
            byte[] buffer = new byte[1024 * 8];
            int numRead;
            long numWritten = 0;
            
            while ((numRead = in.read(buffer)) != -1) {
            	// Abbruch geklickt?
            	if(cancelButton.isSelected()) {
            		throw new Exception();
            	}
            	
            	out.write(buffer, 0, numRead);
                numWritten += numRead;
                
                downloadAnzeigeAktualisieren(numWritten, downloadPanel, label, progressBar);
            }
        }
		catch (Exception exception) {
			return false;
        }
        finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			}
			catch (IOException ioe) {
			}
        }
        
        
        return true;
	}
	
	/**
	 * Frischt die Anzeigewerte für downloadUpdate auf
	 * @param bytesFertig
	 * @param downloadPanel
	 * @param label
	 * @param progressBar
	 */
	private static void downloadAnzeigeAktualisieren(long bytesFertig,
			JPanel downloadPanel,
			JLabel label,
			JProgressBar progressBar) {
		
		double mbFertig = ((double)bytesFertig)/1024/1024;
		
		label.setText(ToolClass.doubleToString(mbFertig, 2)+" / "+ToolClass.doubleToString(downloadSizeInMB, 2)+" MB");
		progressBar.setValue((int) bytesFertig);
	}
	
	/**
	 * Entpackt die temp/update.zip Datei
	 * @return
	 */
	public static boolean extract() {
		File f = new File(localUpdateFile);
		ZipEntry entry;
		
		if(f == null)
			return false;
		
		// Uberprüfen, ob die Datei vorhanden ist
		if(!f.isFile())
			return false;
		
		// Uberprüfen, ob die Datei korrekte Größe besitzt
		if(f.length() == 0)
			return false;
		
		// Prüfen, ob der Ausgabeordner vorhanden ist und ggf. erzeugen
		File extractionDir = new File(extractionPath);
		if(!extractionDir.isDirectory()) {
			extractionDir.mkdir();
		}
		
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(f))) {
			entry = in.getNextEntry();
			boolean gueltig = false;
			String extractionRoot = extractionDir.getCanonicalPath() + File.separator;
			
			while(entry != null) {
				// Einträge, die außerhalb des Ausgabeordners landen würden, überspringen
				if(!new File(extractionPath+entry.getName()).getCanonicalPath().startsWith(extractionRoot)) {
				}else if(entry.isDirectory()) {
					File newDir = new File(extractionPath+entry.getName());
					newDir.mkdirs();
				}else{
					String outFilename = extractionPath+entry.getName();
					new File(outFilename).getParentFile().mkdirs();
					try (OutputStream out = new FileOutputStream(outFilename)) {
					
					byte[] buf = new byte[1024];
					int len;
					while((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					
					out.close();
					}
				}
				entry = in.getNextEntry();
				gueltig = true;
			}
			in.close();
			
			return true;
		}
		catch(IOException e){
			return false;
		}
	}
	
	/**
	 * Startet die Java Applikation, die die
	 * Dateien ersetzt und beendet die Main-Klasse
	 * @return
	 * TRUE, wenn Programm gestartet
	 * FALSE, falls Fehler
	 */
	public static boolean replace() {
		// Befehl aus zusammengesetzten Pfaden zusammenbauen und Programm starten!
		String cmd = "\""+programPath+FILE_REPLACER+"\""+" \""+programPath+"\" \""+extractionPath+"\" \""+programExe+"\""; // Als letzter Pfad wird die ausführbare Programmdatei angehängt
		
		File f = new File(programPath+FILE_REPLACER);
		
		if(!f.isFile())
			return false;
		
		System.out.println(cmd);
		gt.run(cmd);
		
		// Programm beenden
		System.exit(0);
		
		return true;
	}
	
	/**
	 * Sucht nach exe Dateien in diesem Ordner und
	 * gibt eine zurück
	 * @return
	 */
	private static String getExe() {
		File f = new File(programPath);
		
		File[] exes = f.listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {
				return f.getName().toLowerCase().endsWith(".exe");
			}
			public String getDescription() {
				return "*.exe";
			}
		});
		
		String exe = null;
		
		for(int i=0; i<exes.length; i++) {
			if(!"uninst.exe".equalsIgnoreCase(exes[i].getName())) {
				exe = exes[i].getName();
				break;
			}
			
		}
		
		return exe;
	}
	
	/**
	 * Überprüft, ob heute schon ein Update gemacht wurde
	 * @param parent
	 * @param updateGefunden
	 * @return True, wenn ein Update durchgeführt werden sollte,
	 * 		ansonsten False
	 */
	public static boolean autoCheckForUpdate(Component parent,
			String updateGefunden) {
		// Datenbankverbindung
		DBAccess dba = Main.getDBAccess().copy();
		
		// Wann wurde letzte auf Updates geprüft?
		String lastUpdate = Config.getConfig(dba, "global_version", "last_update_check", true);
		String heute = CalendarFunctions.getDateAsSQLString(Calendar.getInstance());
	
		// Wenn wir heute noch kein Update ausgeführt haben, dann ausführen
		if(!heute.equals(lastUpdate)) {
			return UpdateFunktionen.checkForUpdate(parent, null, null, null, null, updateGefunden);
		}
		
		return false;
	}
}

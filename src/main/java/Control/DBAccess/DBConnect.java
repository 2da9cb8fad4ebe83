package Control.DBAccess;

import Tools.JavaExtensions.Message;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Klasse zur Verbindung mit der Datenbank. Verwaltet die Verbindungsdaten,
 * die Verbindung selbst sowie ein Statement-Objekt f&uuml;r SQL-Abfragen.
 * 
 */
public class DBConnect {
	
	private String driver;
	private String url;
	private String user;
	private String password;
	private Connection connection;
	protected Statement stmt;
	private Process firebird;

	/**
	 * Stellt eine Verbindung zur Datenbank her. Es wird ein
	 * SQL-Statement-Objekt initialisiert, damit Abfragen oder
	 * Ver&auml;nderungen an der DB vorgenommen werden k&ouml;nnen.
	 */
	public void connect() {
		try {
			Class.forName(driver);

			try{
				connection =
				DriverManager.getConnection(url, user, password);
			}catch(SQLException se){
				System.err.println(se);
			}
			if(connection==null){
				Message.error(null,"Keine Verbindung zur Datenbank möglich");
				System.exit(0);
			}
			stmt = connection.createStatement();
		} catch (ClassNotFoundException cnfe) {
			System.out.println("ClassNotFoundException: " + cnfe);
			Message.error(null,"Datenbanktreiber nicht gefunden");
			System.exit(0);
		} catch (SQLException se) {
			System.out.println("SQLException: " + se);
		}
	} //connect

	/**
	 * Schlie&szlig;t die Verbindung zur Datenbank
	 */
	public void disconnect() {
		if ( firebird!=null) firebird.destroy();
		try {
			if (connection != null) connection.close();
		} catch (SQLException se) {
			System.out.println("SQLException: " + se);
		}
	}

	/**
	 * Gibt den Namen des verwendeten Treibers zur&uuml;ck
	 * 
	 * @return Name des verwendeten Treibers
	 */
	public String getDriver() {
		return driver;
	}

	/**
	 * Setzt den Namen des zu verwendenden Treibers
	 * 
	 * @param val
	 *            Name des zu verwendenden Treibers
	 */
	public void setDriver(String val) {
		driver = val;
	}

	/**
	 * Setzt die Url, an der die Daten ausgetauscht werden k&ouml;nnen
	 * 
	 * @param val
	 *            - Url, die zugeordnet werden soll
	 */
	public void setUrl(String val) {
		url = val;
	}

	/**
	 * Gibt die Url, an der die Daten ausgetauscht werden k&ouml;nnen, zur&uuml;ck.
	 * 
	 * @return Url, die zugeordnet werden soll
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Gibt den Benutzernamen zur&uuml;ck, der f&uuml;r den Zugriff auf die Datenbank verwendet wird.
	 * @return Benutzername f&uuml;r die DB-Verbindung
	 */
	public String getUser() {
		return user;
	}

	/**
	 * Setzt den Benutzernamen, der f&uuml;r den Zugriff auf die Datenbank verwendet werden soll.
	 * 
	 * @param val
	 *            - Namen des Benutzers
	 */
	public void setUser(String val) {
		user = val;
	}

	/**
	 * Gibt das Passwort zur Wechselwirkung zwischen dem Programm und der
	 * Datenbank zur&uuml;ck.
	 * 
	 * @return Passwort f&uuml;r den Zugriff auf die Datenbank
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Setzt das Passwort, das zur Wechselwirkung zwischen dem Programm und der
	 * Datenbank verwendet werden soll.
	 * 
	 * @param val
	 *            - Passwort f&uuml;r den Zugriff auf die Datenbank
	 */
	public void setPassword(String val) {
		password = val;
	}

	/**
	 * Setzt den Nutzernamen und das Passwort, die f&uuml;r den Zugriff auf die
	 * Datenbank verwendet werden sollen.
	 * 
	 * @param user
	 *            - Benutzername f&uuml;r die DB-Verbindung
	 * @param pwd
	 *            - Passwort f&uuml;r die DB-Verbindung
	 */
	public void setLogin(String user, String pwd) {
		this.user = user;
		this.password = pwd;
	}

	/**
	 * Gibt das verwendete Verbindungsobjekt zur&uuml;ck
	 * 
	 * @return der aktuelle Connection-Objekt
	 */
	public Connection getConnection() {
		return connection;
	}

	/**
	 * Gibt das verwendete Statementobjekt zur&uuml;ck
	 * 
	 * @return Das aktuelle Statement-Objekt
	 */
	public Statement getStatement() {
		return stmt;
	}
}

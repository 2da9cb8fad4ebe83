package Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.LinkedList;
import java.util.Locale;

public class User {
    private DBAccess dbAccess;
    
    private int userId = -1;
    private String name = new String();
    private int pwdhash = 0;
    private LinkedList access;
    private String languageCode = Locale.getDefault().getLanguage(); //standard ist erstmal die Sprache die in Java gespeichert ist
    
    public static final String USER_ACCOUNT = "user_account";
    public static final String USER_ACCESSRIGHT = "user_accessright";
    
    /**
     * Konstruktor
     */
    public User() {
        dbAccess = Main.getDBAccess();
    }
    
    /**
     * Prüft ob ein Benutzer-Account der enthaltene Daten speichert schon existiert. Dabei wird auf den Benutzernamen geschaut.
     * @param dbAccess Datenbankverbindung die benutzt werden soll
     * @param name Benutzername auf den geprüft werden soll
     * @return true wenn ein Account mit diesem Benutzernamen schon existiert oder false
     */
    public static boolean checkUsernameExists(DBAccess dbAccess, String name) {
        //Hochkommas maskieren, damit der Name das SQL-Statement nicht veraendern kann
        dbAccess.setSqlStmt("SELECT id FROM user_account WHERE appellation='" + String.valueOf(name).replace("'", "''") + "'");
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Holt einen Benutzer aus der Datenbank der die uebergebene Id besitzt
     * 
     * @param id Id des zu holenden Benutzers
     * @return der Benutzer (ohne Daten aus der Datenbank, falls keiner mit dieser Id existiert)
     */
    public static User getUserById(int id) {
        DBAccess dbAccess = Main.getDBAccess();
        dbAccess.setSqlStmt("SELECT * FROM user_account WHERE id=" + id);
        dbAccess.execSql();
        User user = new User();
        if (dbAccess.cursorNext()) {
            user.setName(dbAccess.getResultString("appellation"));
            user.setPwdhash(dbAccess.getResultInt("pwdhash"));
            user.setUserId(id);
        }
        
        //Sprache aus den Einstellungen holen
        dbAccess.setSqlStmt("SELECT val FROM settings WHERE userId = " + id + " AND name LIKE 'languageCode'");
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            String languageCode = dbAccess.getResultString("val");
            if (!languageCode.equals("")) user.setLanguageCode(languageCode);
        }
        
        return user;
    }
    
    
    /**
     * Speichert diesen Benutzer in der SQL-Datenbank
     */
    public void saveToDb() {
        DBQueryConstructor dbqc = new DBQueryConstructor();
        dbqc.prepareQuery(User.USER_ACCOUNT, this.getUserId());
        dbqc.addValue("appellation", this.getName());
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        this.setUserId(dbqc.getId());
        
        //Sprache in den Einstellungen speichern
        int languageId = -1;
        dbAccess.setSqlStmt("SELECT id FROM settings WHERE userid = " + userId + " AND name LIKE 'languageCode'");
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            languageId = dbAccess.getResultInt("id");
        }
        
        dbqc.prepareQuery("SETTINGS", languageId);
        dbqc.addValue("userid", userId);
        dbqc.addValue("name", "languageCode");
        dbqc.addValue("val", languageCode);
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
    }
    
    
    /**
     * Speichert das uebergebene Zugriffsrecht in der Datenbank; ein vorhandener Eintrag wird aktualisiert, sonst wird ein neuer angelegt
     *
     * @param moduleId die Id des Moduls fuer das dieses Zugriffsrecht gelten soll
     * @param accessRight das zu uebernehmende Zugriffsrecht fuer dieses Modul
     */
    public void saveAccessRight(int moduleId, int accessRight) {
        int accessId = -1;
        
        //AccessRight holen
        dbAccess.setSqlStmt("SELECT id FROM user_accessright WHERE moduleId=" + moduleId + " AND " +
                "userId=" + this.getUserId());
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            accessId = dbAccess.getResultInt("id");
        }
        
        DBQueryConstructor dbqc = new DBQueryConstructor();
        dbqc.prepareQuery(User.USER_ACCESSRIGHT, accessId);
        dbqc.addValue("accessright", accessRight);
        dbqc.addValue("moduleId", moduleId);
        dbqc.addValue("userId", this.getUserId());
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
    }
    
    /**
     * Holt das Zugriffsrecht fuer diesen Benutzer und das beigefuegte Modul
     * 
     * @param moduleId die Identifikationsnummer des Moduls, in dem das Zugriffsrecht verwendet wird
     * @return Returns int - das Zugriffsrecht des Benutzers fuer dieses Modul als Integer
     */
    public int getAccessRight(int moduleId) {
        dbAccess.setSqlStmt("SELECT accessright from user_accessright " +
                "WHERE moduleId = " + moduleId + "" +
                " AND userid = " + this.getUserId() + ";");
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            return dbAccess.getResultInt("accessright");
        } else {
            return 2; //kein Eintrag vorhanden
        }
    }
    
    /**
     * Setzt einen neuen PwdHash (als Integer) fuer die uebergebene Benutzer-Id
     * 
     * @param dbAccess die Datenbankverbindung, die verwendet werden soll
     * @param userId die Benutzer-Id in der der Hash zu aendern ist
     * @param hash der neue PwdHash (als 32Bit Integer)
     */
    public static void savePwdHash(DBAccess dbAccess, int userId, int hash) {
        dbAccess.setSqlStmt("UPDATE user_account SET pwdhash=" + hash +
                " WHERE id=" + userId);
        dbAccess.execSql();
    }
    
    /**
     * Loescht alle Zugriffsrechte der uebergebenen Benutzer-Id, das neu hinzufuegen der Zugriffsrechte ist dann immer noch noetig.
     *
     * @param dbAccess die Datenbankverbindung, die verwendet werden soll
     * @param userId der Benutzer, dessen Zugriffsrechte geloescht werden sollen
     */
    public static void deleteAccessdataByUserId(DBAccess dbAccess, int userId) {
        dbAccess.setSqlStmt("DELETE FROM user_accessright WHERE userId=" + userId);
        dbAccess.execSql();
    }

    //<editor-fold defaultstate="collapsed" desc="Getter/Setter">
    public int getUserId() {
        return userId;
    }
    
    public void setUserId(int userId) {
        this.userId = userId;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public int getPwdhash() {
        return pwdhash;
    }
    
    public void setPwdhash(int pwdhash) {
        this.pwdhash = pwdhash;
    }
    
    public LinkedList getAccess() {
        return access;
    }
    
    public void setAccess(LinkedList access) {
        this.access = access;
    }
    
    public String getLanguageCode() {
        return languageCode;
    }
    
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
//</editor-fold>
}

package Modules.Technik.Flugzeug.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

/**
 * Klasse eine Waffe im Navigator (Tab) 'Hauptwaffe'.
 *
 */
public class Waffe {

    /**
     * ID der Waffe in der DB.
     *
     */
    public int id;
    /**
     * Bezeichnung der Waffe in der DB.
     *
     */
    public String bezeichnung = new String();
    /**
     * Kaliber der Waffe in der DB.
     *
     */
    public float kaliber; //mm
    /**
     * Rohrlaenge der Waffe in der DB.
     *
     */
    public float rohrlaenge; //kaliber
    /**
     * Gewicht der Waffe in der DB.
     *
     */
    public float gewicht; //kg
    /**
     * Munitionsart der Waffe in der DB.
     *
     */
    public String munart = new String();
    /**
     * Bemerkung der Waffe in der DB.
     *
     */
    public String bemerkung = new String();

    /**
     * Noch ohne Funktion.
     *
     */
    public void save() {
    }

    /**
     * Waffen/Ausfuehrung-Zuordnung in DB speichern
     *
     * @param db DB
     * @param id_zuordnung id
     * @param id_waffe id
     * @param id_ausfuehrung id
     * @param schuss
     */
    protected static void saveZuordnung(String db, int id_zuordnung,
            int id_waffe, int id_ausfuehrung, int schuss) {
        // Each call works on its own copy of the shared DB access and disconnects it afterwards.
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor q = new DBQueryConstructor();

        // The column names are fixed, so db must be a table with ID_WAFFE, ID_AUSFUEHRUNG and
        // SCHUSS columns.
        q.prepareQuery(db, id_zuordnung);
        q.addValue("ID_WAFFE", id_waffe);
        q.addValue("ID_AUSFUEHRUNG", id_ausfuehrung);
        q.addValue("SCHUSS", schuss);
        q.endQuery();

        dbAccess.execSql(q);
        dbAccess.disconnect();
    }

    /**
     * Id der Waffe anhand id_zuordnung finden
     *
     * @param db DB
     * @param id_zuordnung id
     * @return
     */
    protected static int getIdWaffeByIdZuordnung(String db, int id_zuordnung) {
        // Returns 0 when no row has this id, so the caller cannot tell a missing row from a weapon
        // id of 0.
        DBAccess dbAccess = Main.getDBAccess().copy();

        dbAccess.setSqlStmt("SELECT id_waffe FROM " + db + " WHERE id="
                + id_zuordnung);
        dbAccess.execSql();
        try {
            if (dbAccess.cursorNext()) {
                return dbAccess.getResultInt("id_waffe");
            } else {
                return 0;
            }
        } finally {
            dbAccess.disconnect();
        }
    }

    /**
     * Anzahl der Munition anhand id_zuordnung finden
     *
     * @param db DB
     * @param id_zuordnung id
     * @return
     */
    protected static int getMunitionsvorratByIdZuordnung(String db, int id_zuordnung) {
        // Returns 0 when no row has this id, which looks the same as a stored stock of 0 rounds.
        DBAccess dbAccess = Main.getDBAccess().copy();

        dbAccess.setSqlStmt("SELECT schuss FROM " + db + " WHERE id="
                + id_zuordnung);
        dbAccess.execSql();
        try {
            if (dbAccess.cursorNext()) {
                return dbAccess.getResultInt("schuss");
            } else {
                return 0;
            }
        } finally {
            dbAccess.disconnect();
        }
    }

    /**
     * Loeschen wenn diese Waffe geloescht wird.
     *
     * @param db DB
     * @param id_waffe id
     */
    public static void deleteZuordnungByIdWaffe(String db, int id_waffe) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Removes every assignment row of this weapon in table db. Any number of rows, including
        // none, is fine.
        String s = "DELETE FROM " + db + " WHERE id_waffe=" + id_waffe;

        dbAccess.setSqlStmt(s);
        dbAccess.execSql();
        dbAccess.disconnect();
    }

    /**
     * Loeschen wenn diese Ausfuehrung geloescht wird.
     *
     * @param db DB
     * @param id_ausfuehrung id
     */
    public static void deleteZuordnungByIdAusfuehrung(String db, int id_ausfuehrung) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Removes every assignment row of this execution in table db. Any number of rows,
        // including none, is fine.
        String s = "DELETE FROM " + db + " WHERE id_ausfuehrung=" + id_ausfuehrung;

        dbAccess.setSqlStmt(s);
        dbAccess.execSql();
        dbAccess.disconnect();
    }

    /**
     * Noch ohne Funktion; es werden keine Zuordnungen geloescht.
     *
     * @param db DB
     * @param id_fahrzeug ID des Fahrzeug.
     */
    public static void deleteZuordnungByIdFahrzeug(String db, int id_fahrzeug) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.disconnect();
    }
}

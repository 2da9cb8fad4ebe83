/*
 * Collects a club's contact and bank details through public fields and registers the club on an
 * update server by sending them as URL parameters. registrieren first computes an expiry date six
 * months ahead, then rejects the request through checkDaten if required fields are empty. It then
 * reads a serial from configuration, builds and calls the URL, and succeeds only when the reply
 * begins with "OK".
 */
package Update.Model;

import Control.Main;

import Tools.Calendar.CalendarFunctions;
import Tools.URLConstructor;

import Trial.Config;

import java.util.Calendar;

/**
 * Update Information
 */
public class Update_2 {

    /** Kontakt Vorname */
    public String vorname = new String();
    /** Kontakt Name */
    public String name = new String();
    /** Club Namen */
    public String firma = new String();
    /** Club Strasse */
    public String strasse = new String();
    /** Club Land */
    public String land = new String();
    /** Club Ort */
    public String ort = new String();
    /** Mail */
    public String mail = new String();
    /** Club PLZ */
    public String plz = new String();
    /** Kontoinhaber */
    public String kontoinhaber = new String();
    /**  Bank */
    public String bank = new String();
    /**  BLZ */
    public String blz = new String();
    /**  Konto */
    public String kontonr = new String();
    /** ID */
    public int id;
    /** Bemerkungen */
    public String bemerkungen = new String();

    /**
     * Konstruktor
     */
    public Update_2() {

    }

    /**
     * Prüft alle Daten
     *
     * @return true wenn korrekt
     */
    private boolean checkDaten() {

        // Required fields are name, firma, strasse, mail, bank, blz, kontonr, plz and ort, while
        // vorname, land, kontoinhaber and bemerkungen may stay empty; the first two checks clear a
        // flag and the rest return at once, but any empty required field yields false.
        boolean tauglich = true;
        if (name.isEmpty()) {
            tauglich = false;
        }
        if (firma.isEmpty()) {
            tauglich = false;
        }
        if (strasse.isEmpty()) {
            return false;
        }
        if (mail.isEmpty()) {
            return false;
        }
        if (bank.isEmpty()) {
            return false;
        }
        if (blz.isEmpty()) {
            return false;
        }
        if (kontonr.isEmpty()) {
            return false;
        }
        if (plz.isEmpty()) {
            return false;
        }
        if (ort.isEmpty()) {
            return false;
        }

        return tauglich;
    }

    /**
     * Registriert einen Club auf dem Update-Server
     *
     * @return true bei Erfolg
     */
    public boolean registrieren() {

        // Ablaufdatum: heute plus 6 Monate
        Calendar datum_ablauf = Calendar.getInstance();
        // Adding beyond month 11 rolls into the next year, e.g. August (7) plus 6 gives 13, which
        // becomes February of the following year.
        datum_ablauf.set(Calendar.MONTH, datum_ablauf.get(Calendar.MONTH) + 6);

        if (!checkDaten()) {
            return false;
        }

        // The serial comes from the "global_version" section of the configuration, read through a
        // copy of the database access.
        String serial = Config.getConfig(Main.getDBAccess().copy(), "global_version", "serial", true);

        // The system property update.club.url overrides the default endpoint.
        URLConstructor url = new URLConstructor(System.getProperty("update.club.url", "http://update.example/registerUpdateClub.php"));
        // The expiry date is sent in SQL date string form.
        url.addParameter("datum_ablauf", CalendarFunctions.getDateAsSQLString(datum_ablauf));

        url.addParameter("name", name);
        url.addParameter("firma", firma);
        url.addParameter("vorname", vorname);
        url.addParameter("strasse", strasse);
        url.addParameter("plz", plz);
        url.addParameter("ort", ort);
        url.addParameter("land", land);
        url.addParameter("kontoinhaber", kontoinhaber);
        url.addParameter("kontonr", kontonr);
        url.addParameter("blz", blz);
        url.addParameter("bank", bank);
        url.addParameter("mail", mail);

        // Seriennummer hinzufügen
        url.addParameter("serial", serial);

        // Bemerkungen
        url.addParameter("bemerkungen", bemerkungen);

        // A null reply is treated as failure.
        String result = url.connect();

        if(result == null){
            return false;
        }

        // The prefix match is case-sensitive, so "OK registered" succeeds while "ok" or " OK"
        // fails.
        if (result.startsWith("OK")) {
            // alles OK

            return true;
        } else {
            // Fehler
            return false;
        }

    }
}

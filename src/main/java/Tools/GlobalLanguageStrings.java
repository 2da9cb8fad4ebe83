/*
 * Loads shared interface texts once, when the class is first initialised, from the resource bundle
 * Tools/GlobalLanguageStrings for the JVM's default locale, and exposes each text as a public
 * static String. Static initialisers run in textual order, so the bundle field must stay declared
 * above every field that reads it; moved below them, it would still be null and the first
 * getString call would throw a NullPointerException. Callers only read the fields and call no
 * method.
 */
package Tools;

import java.util.ResourceBundle;

/**
 * Allgemeine Texte, die in vielen Dialogen gebraucht werden (Knöpfe, Meldungen,
 * Kontaktdaten, Zeiteinheiten, Editorbefehle).
 * Die Felder werden beim Laden der Klasse aus dem Bundle Tools/GlobalLanguageStrings
 * der aktuellen Standard-Locale gefüllt. Der Schlüssel eines Feldes steht jeweils dahinter.
 */
public class GlobalLanguageStrings {

    /**
     * getBundle resolves the bundle against the default locale at class initialisation, so a
     * locale changed later does not refresh these texts. If the bundle cannot be found, getBundle
     * throws MissingResourceException, which reaches the first user of the class as
     * ExceptionInInitializerError.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");

    // Ja / Nein und Verknüpfungen
    public static String yes = bundle.getString("YES");
    /**
     * The fields are public and not final, so an assignment anywhere replaces the text for every
     * later reader in the JVM.
     */
    public static String no = bundle.getString("NO");
    public static String and = bundle.getString("AND");

    // Titel und Texte von Meldungen
    public static String error = bundle.getString("ERROR");
    /**
     * Each getString call throws MissingResourceException for a key that is absent from the bundle
     * and its parents. One missing key therefore makes the whole class fail to initialise, rather
     * than leaving a single field null.
     */
    public static String warning = bundle.getString("WARNING");
    public static String hint = bundle.getString("HINT");
    public static String overwrite = bundle.getString("OVERWRITE");
    public static String entryExists = bundle.getString("ENTRY_EXISTS");
    public static String msgVerify = bundle.getString("MSG_VERIFY");
    public static String missingSelection = bundle.getString("MISSING_SELECTION");
    /**
     * Key spelling varies, for example NORECORD without an underscore and ENTRY_EXISTS with one.
     * The literal must match the bundle's key exactly, because keys are compared case-sensitively.
     */
    public static String noRecord = bundle.getString("NORECORD");
    public static String notSpecified = bundle.getString("NOTSPECIFIED");

    // Knöpfe und Aktionen
    public static String neu = bundle.getString("NEW");
    public static String save = bundle.getString("SAVE");
    public static String delete = bundle.getString("DELETE");
    public static String edit = bundle.getString("EDIT");
    public static String add = bundle.getString("ADD");
    public static String accept = bundle.getString("ACCEPT");
    public static String find = bundle.getString("FIND");
    public static String print = bundle.getString("PRINT");

    // Bezeichnungen, Personen- und Kontaktdaten
    public static String appellation = bundle.getString("APPELLATION");
    public static String name = bundle.getString("NAME");
    public static String firstName = bundle.getString("FIRSTNAME");
    public static String company = bundle.getString("COMPANY");
    public static String club = bundle.getString("CLUB");
    /**
     * Here the field names differ from their keys: privat holds PRIVATE, and neu above holds NEW.
     * A search by key therefore needs the literal, not the field name.
     */
    public static String privat = bundle.getString("PRIVATE");
    public static String pob = bundle.getString("POB");
    public static String phone = bundle.getString("PHONE");
    public static String mobile = bundle.getString("MOBILE");
    public static String fax = bundle.getString("FAX");
    public static String email = bundle.getString("EMAIL");
    public static String homepage = bundle.getString("HOMEPAGE");
    public static String icq = bundle.getString("ICQ");
    public static String voIP = bundle.getString("VOIP");

    // Zeiteinheiten (SchedulerFunctions.getUnitOfTimeKey sucht den Schlüssel über den Text)
    public static String minute = bundle.getString("MINUTE");
    public static String minutes = bundle.getString("MINUTES");
    public static String hour = bundle.getString("HOUR");
    public static String hours = bundle.getString("HOURS");
    public static String day = bundle.getString("DAY");
    public static String days = bundle.getString("DAYS");
    public static String week = bundle.getString("WEEK");
    public static String weeks = bundle.getString("WEEKS");
    public static String month = bundle.getString("MONTH");
    public static String months = bundle.getString("MONTHS");

    // Menüs und Befehle des Texteditors
    public static String file = bundle.getString("FILE");
    public static String text = bundle.getString("TEXT");
    public static String open = bundle.getString("OPEN");
    public static String pageSetup = bundle.getString("PAGE_SETUP");
    public static String exportPdf = bundle.getString("EXPORT_PDF");
    public static String cut = bundle.getString("CUT");
    /**
     * The field copy2 holds the text of key COPY. A search by key must use COPY, not the field
     * name.
     */
    public static String copy2 = bundle.getString("COPY");
    public static String paste = bundle.getString("PASTE");
    public static String undo = bundle.getString("UNDO");
    public static String redo = bundle.getString("REDO");
    public static String leftAlign = bundle.getString("LEFT_ALIGN");
    public static String centerAlign = bundle.getString("CENTER_ALIGN");
    public static String rightAlign = bundle.getString("RIGHT_ALIGN");
    public static String bold = bundle.getString("BOLD");
    public static String italic = bundle.getString("ITALIC");
    public static String underLine = bundle.getString("UNDERLINE");
}

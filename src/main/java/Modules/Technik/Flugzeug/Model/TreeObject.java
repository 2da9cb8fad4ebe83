package Modules.Technik.Flugzeug.Model;

/**
 * Klasse eine Objekt des Tree auf der Startseite
 *
 */
public class TreeObject {

    /**
     * Konstante fuer Fahrzeugtyp.
     *
     */
    public static final int TYP_FAHRZEUGTYP = 1;
    /**
     * Konstante fuer Fahrzeug.
     *
     */
    public static final int TYP_FAHRZEUG = 2;
    /**
     * Konstante fuer Ausfuehrung.
     *
     */
    public static final int TYP_AUSFUEHRUNG = 3;
    /**
     * Anzuzeigender Name des Objekts.
     *
     */
    public String name = new String();
    /**
     * Der Typ des Objekts (Fahrzeugtyp, Fahrzeug, Ausfuehrung)
     *
     */
    public int typ;
    /**
     * ID des Objekts
     *
     */
    public int id;
    /**
     * Kuerzel des Landes.
     *
     */
    public int land;

    /**
     * Konstruktor fuer einem leeren Objekt.
     *
     */
    public TreeObject() {
    }

    /**
     * Konstruktor
     *
     * @param name Anzuzeigender Name des Objekts.
     */
    public TreeObject(String name) {
        // toString returns this value unchanged, so a null name makes toString return null. The
        // empty constructor keeps the empty default.
        this.name = name;
    }

    /**
     * Muss ueberschrieben werden, sonst wird die ID im Tree angezeigt.
     *
     * @return
     */
    @Override
    public String toString() {
        // The default typ of 0 matches none of the TYP_ constants.
        return name;
    }
}

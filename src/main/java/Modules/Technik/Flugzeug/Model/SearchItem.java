package Modules.Technik.Flugzeug.Model;

import java.util.ResourceBundle;

/**
 * Klasse zum definieren der Suchparameter fuer die DB
 *
 */
public class SearchItem {

    private String name;
    private String einheit;
    private String column; //in DB
    public String search;
    /**
     * Loaded once per instance. Both constructors read the display name from this bundle, so a key
     * missing there throws MissingResourceException when the item is built.
     */
    private ResourceBundle res = ResourceBundle.getBundle("Modules.Panzer.GUI.SearchDialog");

    /**
     * Konstruktor
     *
     * @param name Anzuzeigender Name
     * @param column Name des DB-Feldes
     * @param einheit Bsp.: mm
     */
    public SearchItem(String name, String column, String einheit) {
        this.einheit = einheit;
        this.column = column;
        // The name parameter is a bundle key, not the displayed text.
        this.name = res.getString(name);
    }

    /**
     * Konstruktor
     *
     * @param column Name des DB-Feldes
     * @param einheit Bsp.: mm
     */
    public SearchItem(String column, String einheit) {
        this.einheit = einheit;
        this.column = column;
        this.name = res.getString(column);
    }

    /**
     * Gibt den Feldname in der DB zurueck
     *
     * @return
     */
    public String getColumn() {
        return column;
    }

    /**
     * Gibt den anzuzeigenen Name zurueck
     *
     * @return
     */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {//String der im Combobox angezeigt wird
        String s = new String();

        // A null unit is replaced on the field itself, so later calls see an empty string.
        if (einheit == null) {
            einheit = new String();
        }

        if (name != null) {
            s += name;
        }

        // Example: name "Laenge", unit "mm": "Laenge   (mm)". With search ">5": "Laenge   (>5
        // mm)". With no unit and no search, only the name.
        if (search == null && !einheit.isEmpty()) {
            s += "   (" + einheit + ")";
        } else if (search != null) {
            s += "   (" + search + " " + einheit + ")";
        }


        return s;
    }
}

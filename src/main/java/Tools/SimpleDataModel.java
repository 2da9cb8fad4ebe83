package Tools;

/**
 * Ein Eintrag fuer Listen und Comboboxen: die id des Datensatzes und der angezeigte Text.
 */
public class SimpleDataModel {

    public int id;
    public String data;

    public SimpleDataModel(int id, String data) {
        this.id = id;
        this.data = data;
    }

    /** Der angezeigte Text. */
    @Override
    public String toString() {
        return data;
    }
}

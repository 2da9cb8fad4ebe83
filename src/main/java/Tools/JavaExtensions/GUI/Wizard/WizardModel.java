package Tools.JavaExtensions.GUI.Wizard;

import java.util.HashMap;

/**
 * Die Daten, die die Seiten eines WizardDialog unter einem Namen ablegen und wieder lesen.
 */
public class WizardModel {

    private HashMap data = new HashMap();

    public void setData(String key, Object value) {
        data.put(key, value);
    }

    public Object getObject(String key) {
        return data.get(key);
    }

    /** Der Wert als Text, null wenn unter dem Namen nichts abgelegt ist. */
    public String getString(String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }
}

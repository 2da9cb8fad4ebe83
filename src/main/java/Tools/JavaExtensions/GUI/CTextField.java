package Tools.JavaExtensions.GUI;

import Tools.CheckNumber;

import javax.swing.JTextField;

/**
 * Textfeld fuer Betraege: rechtsbuendig, der Inhalt wird mit getFloat als Zahl gelesen
 * (Komma oder Punkt als Dezimaltrennzeichen, ungueltiger Text ergibt 0).
 */
public class CTextField extends JTextField {

    public CTextField() {
        setHorizontalAlignment(JTextField.RIGHT);
    }

    public float getFloat() {
        return (float) CheckNumber.isDouble(getText().trim());
    }
}

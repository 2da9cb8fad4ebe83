package Tools.JavaExtensions.GUI;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextField;

/**
 * JTextField, dessen Text unterstrichen oder durchgestrichen dargestellt werden kann
 * (z.B. fuer verschobene oder abgesagte Termine).
 */
public class JExtendedTextField extends JTextField {

    public JExtendedTextField() {
        super();
    }

    public JExtendedTextField(String text) {
        super(text);
    }

    /** Stellt den Text unterstrichen dar oder nimmt die Unterstreichung weg. */
    public void setUnderlined(boolean underlined) {
        setFontAttribute(TextAttribute.UNDERLINE, underlined ? TextAttribute.UNDERLINE_ON : Integer.valueOf(-1));
    }

    /** Stellt den Text durchgestrichen dar oder nimmt das Durchstreichen weg. */
    public void setStrikethrough(boolean strikethrough) {
        setFontAttribute(TextAttribute.STRIKETHROUGH, strikethrough ? TextAttribute.STRIKETHROUGH_ON : Boolean.FALSE);
    }

    private void setFontAttribute(TextAttribute attribute, Object value) {
        Map attributes = new HashMap(getFont().getAttributes());
        attributes.put(attribute, value);
        setFont(getFont().deriveFont(attributes));
    }
}

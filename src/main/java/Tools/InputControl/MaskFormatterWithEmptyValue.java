package Tools.InputControl;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

/**
 * Mask formatter that accepts an empty field: a text without any entered character, blank or the
 * blank template with the mask's literals, gives the value "". "" or null is shown as the blank
 * template of the mask (one placeholder per position), so that typed characters replace the
 * placeholders.
 */
public class MaskFormatterWithEmptyValue extends MaskFormatter {

    public MaskFormatterWithEmptyValue(String mask) throws ParseException {
        super(mask);
    }

    @Override
    public Object stringToValue(String text) throws ParseException {
        if (text == null || text.trim().length() == 0 || text.equals(valueToString(null))) {
            return "";
        }
        return super.stringToValue(text);
    }
}

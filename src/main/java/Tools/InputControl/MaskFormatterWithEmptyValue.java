package Tools.InputControl;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

/**
 * Mask formatter that accepts an empty field: a text without any entered character gives the
 * value "" and "" or null is shown as an empty text.
 */
public class MaskFormatterWithEmptyValue extends MaskFormatter {

    public MaskFormatterWithEmptyValue(String mask) throws ParseException {
        super(mask);
    }

    @Override
    public Object stringToValue(String text) throws ParseException {
        if (text == null || text.trim().length() == 0) {
            return "";
        }
        return super.stringToValue(text);
    }

    @Override
    public String valueToString(Object value) throws ParseException {
        if (value == null || "".equals(value)) {
            return "";
        }
        return super.valueToString(value);
    }
}

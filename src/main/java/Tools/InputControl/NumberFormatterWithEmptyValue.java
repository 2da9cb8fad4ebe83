package Tools.InputControl;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.NumberFormatter;

/**
 * Number formatter that accepts an empty field: an empty text gives the value null and null is
 * shown as an empty text.
 */
public class NumberFormatterWithEmptyValue extends NumberFormatter {

    public NumberFormatterWithEmptyValue(NumberFormat format) {
        super(format);
    }

    @Override
    public Object stringToValue(String text) throws ParseException {
        if (text == null || text.trim().length() == 0) {
            return null;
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

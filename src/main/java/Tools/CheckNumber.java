package Tools;

import java.text.DecimalFormat;
import java.text.ParsePosition;

/**
 * Static helpers that turn failed conversions into 0 instead of throwing.
 */
public class CheckNumber {

    /**
     * Konvertiert einen String in einen Int
     * Falls es sich bei dem String um keinen Int handelt wird 0 zurückgegeben
     * @param wert
     * @return nummer
     */
    public static int isInt(String wert) {
        try {
            // Any failure gives 0, so "0", "abc", " 5", null and values beyond the int range such
            // as "3000000000" cannot be told apart.
            return Integer.parseInt(wert);
        } catch (NumberFormatException s) {
            return 0;
        }
    }


    /**
     * Konvertiert einen String in einen Double
     * Falls es sich bei dem String um keinen Double handelt wird 0.00D zurückgegeben
     * @param wert
     * @return Double
     */
    public static double isDouble(String wert) {
        try {
            // trimNumber runs first, so "1.234,5" parses as 1234.5. A null input throws
            // NullPointerException from trimNumber, which this handler does not catch.
            return Double.parseDouble(trimNumber(wert));
        } catch (NumberFormatException s) {
            return 0.00D;
        }
    }

    /**
     * Converts an double to a string with lan specific format
     * @param val: the double value
     * @return the double value as string
     */
    public static String formatDouble(double val){
        // Uses the default locale's symbols and rounds half-even without grouping. 1234.5 gives
        // "1234,50" under a German locale and "1234.50" under an English one.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(val);
    }

    /**
     * Converts an double which is an string with lan specific format to an real double value
     * @param val: the double value as string
     * @return the string as double value
     */
    public static double parseDouble(String val){
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        ParsePosition pp = new ParsePosition(0);
        try{
            // Parsing stops at the first character that does not fit and keeps what came before.
            // If nothing parses, the null result fails at doubleValue and 0 is returned.
            Number n = decimalFormat.parse(val, pp);
            return n.doubleValue();
        }catch(Exception e){
            return 0.00D;
        }
    }

    /**
     * Konvertiert einen int Wert in einen boolean
     * @param boolint
     * @return boolean
     */
    public static boolean isBoolean(int boolint) {
        // Any non-zero value, including negatives, counts as true.
        if (boolint == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Commas become dots, then only the last dot stays as the decimal point. "1.234,56" gives
     * "1234.56", but "1.234" stays "1.234" and is read as 1.234, not 1234.
     */
    private static String trimNumber(String number) {
        // Komma als Dezimaltrennzeichen zulassen
        number = number.replace(',', '.');

        String newString = "";
        
           /* Der letzte Punkt gilt als Dezimaltrennzeichen.
            * Alle anderen Punkte (Gruppierzeichen) werden entfernt.
            */
        // Suche das letzte Punkt-Zeichen im String
        int li = number.lastIndexOf('.');

        if (li == -1) {
            return number;
        }
        // Erstelle String mit Inhalt bis zum letzten Punktzeichen
        for (int i = 0; i < li && i < number.length(); i++) {
            if (number.charAt(i) != '.') {
                newString += number.charAt(i);
            }
        }

        // Anhängen des Worts ab dem letzten Punktzeichen, also dem Dezimalzeichen
        newString += number.substring(li);

        return newString;
    }
}

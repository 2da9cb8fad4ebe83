package Tools;

import Control.Main;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXList;
import org.jdesktop.swingx.JXTable;

/**
 * The ToolClass defines some Functions which the programer can need more than once
 * during the coding.
 */
public class ToolClass
{
    /** This Constant defines the order of converting between Integermonths and
     * Textmonths to by inserting it from the DB.
     */
    public static int INTODB = 0;
    /** This Constant defines the order of converting between Integermonths and
     * Textmonths to by getting it from the DB.
     */
    public static int FROMDB = 1;
    
    public static final int USERFORMAT = 0;
    public static final int DBFORMAT = 1;
    
    private static int dateformat;

    /**
     * Parses with the default locale's decimal separator and reads only the leading number, so
     * "2,5" gives 2.5 where the comma is the separator. Text with no leading number gives 0.
     */
    public static float parseFloat(String s)
    {
        // Return-Float
        float f = 0;
        NumberFormat numberFormat = new DecimalFormat( "0.0" );
        try
        {
            // parses the Stringformat to a Number.
            f = numberFormat.parse(s).floatValue();
        }
        // catches the ParseException
        catch (ParseException pe)
        { }
        return f;
    }
    
    /**
     * stellen selects the format. 0 rounds to a whole number, 2 rounds to two places with a comma,
     * and -1 drops a zero fraction. Any other value gives "".
     */
    public static String floatToString(float f, int stellen)
    {
        String s = new String();
        if (stellen == 0)
            return "" + Math.round(f);
        else if (stellen == 2)
        {
            // Rounds through hundredths: 3.14159 becomes 314.159, then 314, then 3.14, and finally
            // "3,14".
            f = f * 100;
            f = Math.round(f);
            f = f/100;
            s = "" + f;
            s = s.replace('.', ',');

            // Pads the fraction to two digits, so "3,1" becomes "3,10".
            int pos = s.indexOf(',');

            if (pos < 0) 
                s = s + ",00";
            else if (pos == s.length() - 2)
                s = s + "0";
            else if (pos == s.length() - 1)
                s = s + "00";
            return s;
        }
        else if (stellen == -1)
        {
            // Whole values print without a fraction, e.g. 4.0 gives "4" and 4.5 gives "4,5".
            if (f == Math.round(f))
                s = ""+Math.round(f);
            else
                s = ""+f;

            return s.replace('.', ',');
        }
        return "";
    }

    /**
     * Zero maps to null; any other value is returned boxed.
     */
    public static Object intToObjectWithoutZero(int i)
    {
        return i==0?null:(Object)i;
    }

    /**
     * As above for float. 0.0 and -0.0 both give null.
     */
    public static Object floatToObjectWithoutZero(float i)
    {
        return i==0?null:(Object)i;
    }

    /**
     * Converts a double value to a string representing a float number with localized format.
     *
     * @param value Double value to convert.
     * @param fractionDigits Not used; the value is always formatted with two after-comma-places.
     * @return Formatted string.
     */
    public static String doubleToString(double value, int fractionDigits)
    {
        // Uses the default locale's symbols. The pattern groups by thousands and always prints two
        // decimals, e.g. 1234.5 gives "1,234.50" in an English locale and "1.234,50" in a German
        // one.
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance();
        decimalFormat.applyPattern("#,###,##0.00");

        return decimalFormat.format(value);
    }

    /**
     * Converts a string that contains a float number with localized format to a double value.
     *
     * @param value String to convert.
     * @param fractionDigits Number of after-comma-places, e.g. 1.35 would be returned as 1,35
     * @return Double value.
     */
    public static double stringToDouble(String value, int fractionDigits)
    {
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance();

        // fractionDigits 2 builds "#0.00", while 0 or less builds "#0". The pattern does not limit
        // how many digits the parse accepts.
        String pattern = "#0";
        if (fractionDigits > 0)
            pattern += ".";
        for (int i=0; i<fractionDigits; i++)
        {
            pattern += "0";
        }
        decimalFormat.applyPattern(pattern);
        
        try
        {
            return decimalFormat.parse(value).doubleValue();
        }
        catch (java.text.ParseException pex)
        { //value may have a dot instead of comma
            // Reached only when the localized parse finds no number at all. Double.parseDouble
            // expects a dot, and if that fails too the result is 0.
            try
            {
                return Double.parseDouble(value);
            }
            catch (NumberFormatException nfex)
            {
                return 0;
            }
        }
        
    }

    public static float stringToFloat(String s)
    {
        // null, non-numeric text and text with a comma all give 0. Float.parseFloat accepts only a
        // dot as separator.
        if(s == null)
            return 0f;
        try
        {
            float f = Float.parseFloat(s);
            return f;
        }
        catch (NumberFormatException e)
        {
            return 0f;
        }
    }

    public static int stringToInt(String s)
    {
        // null, non-numeric and out-of-range text all give 0, since Integer.parseInt reports each
        // as NumberFormatException. A real 0 cannot be told apart from a failure.
        try
        {
            int i = Integer.parseInt(s);
            return i;
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public static long stringToLong(String s)
    {
        // Same rule as stringToInt: null or unparseable text gives 0.
        try
        {
            long i = Long.parseLong(s);
            return i;
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public static String getNotSpecifiedString(String s)
    {
        // null and empty text are both replaced by the shared "not specified" text.
        if ((s == null) || (s.equals("")))
        {
            return (GlobalLanguageStrings.notSpecified);
        }
        return s;
    }

    @Deprecated
    public static String getOrderNr(String nr)
    {
        String ret = new String();
        if (nr == null)
        {
            nr = new String();
        }
        // The result is always exactly 20 characters. Longer numbers are cut to the first 20 and
        // shorter ones get leading spaces, e.g. "123" becomes 17 spaces plus "123". null becomes
        // 20 spaces.
        if (nr.length() > 20)
        {
            ret = nr.substring(0,20);
        }
        else
        {
            ret = nr;
            while (ret.length() < 20)
            {
                ret = " " + ret;
            }
        }
        return ret;
    }

    @Deprecated
    public static String validateFile(String aktuellerPath)
    {
        // Stored paths write '\' as '*' and are turned back before the file check. The fallback
        // path is converted to the '*' form again, while an existing path is returned as it was
        // passed.
        File f = new File(aktuellerPath.replace('*', '\\'));

        if (f.isFile() == false) // falls Datei nicht existiert.
        {
            aktuellerPath = Main.getBasedir() + "picLeer.gif";
            aktuellerPath = aktuellerPath.replace("\\", "*");
        }
        return aktuellerPath;
    } // validateFile
    
    @Deprecated
    public static String getLeerNr(String nr)
    {
        if (nr == null)
            return "";

        if (nr.length() == 0)
            return "";
        // Strips the leading spaces that getOrderNr adds, then returns the number plus one, e.g. "
        // 41" gives "42". null, empty, non-numeric or trailing spaces give "".
        while (nr.length() > 0 && nr.charAt(0) == ' ')
        {
            nr = nr.substring(1, nr.length());
            
        }
        try
        {
            int x = Integer.parseInt(nr);
            return ""+(x+1);
        }
        catch (NumberFormatException e)
        {
            return "";
        }
        
    }//getLeerNr

    public static String countryToLetterCode(String country)
    {
        // Each entry holds the code at index 0 and the name at index 1. The first exact,
        // case-sensitive match wins, and null means no match.
        String[][] countries = Global.getCountries();

        for(int i = 0; i < countries.length; i++)
            if(countries[i][1].equals(country))
                return countries[i][0];
        return null;
    }

    public static String letterCodeToCountry(String letterCode)
    {
        String[][] countries = Global.getCountries();

        for(int i = 0; i < countries.length; i++)
            if(countries[i][0].equals(letterCode))
                return countries[i][1];
        return null;
    }    

    public static String languageToLetterCode(String language)
    {
        // Same layout and rules as the country lookups.
        String[][] languages = Global.getLanguages();

        for(int i = 0; i < languages.length; i++)
            if(languages[i][1].equals(language))
                return languages[i][0];
        return null;
    }

    public static String letterCodeToLanguage(String letterCode)
    {
        String[][] languages = Global.getLanguages();

        for(int i = 0; i < languages.length; i++)
            if(languages[i][0].equals(letterCode))
                return languages[i][1];
        return null;
    }

    // deletefunn f√ºr Listen und Tabellen

    /**
     * This Function will delecte all selected Elements in an JXTable
     * @param table The JXTable you want to delete
     */
    public static boolean deleteFromTable(JXTable table)
    {
        // Rows are removed from the table model only. Returns true only when the user confirmed
        // and rows were removed; no selection shows a message and returns false.
        int rows = table.getSelectedRowCount();
        int selection = table.getSelectedRow();

        String confirmation;
        String deleteRecord;
        String deleteRecords;

        int x;

        if (rows == 0) // wenn kein Dateneintrag vorhanden, gib eine Fehlermeldung aus
        {
            JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("NORECORD"));
        }
        else if (rows == 1) // wenn ein Eintrag vorhanden ist, diesen l√∂schen
        {
            confirmation = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("CONFIRMATION");
            deleteRecord = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORD");
            x = JOptionPane.showConfirmDialog(null, deleteRecord, confirmation, JOptionPane.YES_NO_OPTION);
            // No or closing the dialog leaves the table unchanged.
            if (x == JOptionPane.YES_OPTION)
            {
                ((DefaultTableModel)table.getModel()).removeRow(table.convertRowIndexToModel(selection));
                table.clearSelection();
                return true;
            }
        }
        else if (rows > 1) //wenn mehrere Eintr√§ge vorhanden sind, diese l√∂schen
        {
            confirmation = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("CONFIRMATION");
            deleteRecords = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORDS");
            x = JOptionPane.showConfirmDialog(null, deleteRecords, confirmation, JOptionPane.YES_NO_OPTION);
            if (x == 0)
            {
                // Removing a row shifts the selection, so the first selected row is read again
                // after each removal until none is left.
                while(selection!=-1)
                {
                    ((DefaultTableModel)table.getModel()).removeRow(table.convertRowIndexToModel(selection));
                    selection = table.getSelectedRow();
                }
                return true;
            }
        } // if
        return false;
    }// deleteFromTable

    /**
     * This Function will clear a JXTable, so all rows will be removed from
     * from the JXTable
     * @param table The JXTable whichs rows you want to remove
     */
    public static void clearTable(JXTable table)
    {
        int countRows = table.getRowCount();

        // The count is taken before the loop and row 0 is removed each time, because the remaining
        // rows move up after every removal.
        for ( int i = 0; i < countRows; i++ )
            ((DefaultTableModel)table.getModel()).removeRow(0);
    }// clearTable

    /**
     * Same flow as deleteFromTable. The list model must be a DefaultListModel or the cast fails.
     */
    public static boolean deleteFromList(JXList list)
    {
        int rows;
        int selection;
        String confirmation;
        String deleteRecord;
        String deleteRecords;

        int x;

        rows = list.getSelectedIndices().length;
        selection = list.getSelectedIndex();
        if (rows == 0) // wenn kein Dateneintrag vorhanden, gib eine Fehlermeldung aus
        {
            JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("NORECORD"));
        }
        else if (rows == 1) // wenn ein Eintrag vorhanden ist, diesen l√∂schen
        {
            confirmation = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("CONFIRMATION");
            deleteRecord = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORD");
            x = JOptionPane.showConfirmDialog(null, deleteRecord, confirmation, JOptionPane.YES_NO_OPTION);
            if (x == 0)
            {
                ((DefaultListModel) list.getModel()).removeElementAt(selection);
                list.clearSelection();
                return true;
            }
        }
        else if (rows > 1) //wenn mehrere Eintr√§ge vorhanden sind, diese l√∂schen
        {
            confirmation = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("CONFIRMATION");
            deleteRecords = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORDS");
            x = JOptionPane.showConfirmDialog(null, deleteRecords, confirmation, JOptionPane.YES_NO_OPTION);
            if (x == 0)
            {
                // Re-reads the lowest selected index after each removal until nothing is selected.
                while(selection!=-1)
                {
                    ((DefaultListModel)list.getModel()).removeElementAt(selection);
                    selection = list.getSelectedIndex();
                }
                return true;
            }
        } // if
        return false;
    }// deleteFromList

    /**
     * Takes latitudes and longitudes in degrees and returns kilometres on a flattened ellipsoid.
     * It computes a sphere distance and corrects it by two flattening terms.
     */
    public static double calcOrthodrome(double spLatitude, double spLongitude,
            double epLatitude, double epLongitude)
    {
        /** Latitude from first point */
        double startPointLatitude = spLatitude;
        /** Longitude from first point */
        double startPointLongitude = spLongitude;

        double endPointLatitude = epLatitude;

        double endPointLongitude = epLongitude;

        /** abflachung */
        double flattening = 0.0033528106647474805;
        
        // In kilometres, so the result is in kilometres as well. The flattening above is about
        // 1/298.257.
        double equatorialRadius = 6378.14;

        double meanLatitude;

        double halfLatitudeDifference;

        double halfLongitudeDifference;
        
        // Half sums and half differences are kept in degrees and converted to radians at every
        // use.
        meanLatitude = ( startPointLatitude + endPointLatitude ) / 2;
        halfLatitudeDifference = ( startPointLatitude - endPointLatitude ) / 2;
        halfLongitudeDifference = ( startPointLongitude - endPointLongitude ) / 2;

        // Take two points on the equator one degree apart. halfLongitudeDifference is 0.5, this
        // value is sin² 0.5° ≈ 0.0000762, and cosSquareSum ≈ 0.99992.
        double sinSquareSum = Math.pow(Math.sin(Math.toRadians(halfLatitudeDifference)), 2.0) * Math.pow(Math.cos(Math.toRadians(halfLongitudeDifference)), 2.0) + Math.pow(Math.cos(Math.toRadians(meanLatitude)), 2.0) * Math.pow(Math.sin(Math.toRadians(halfLongitudeDifference)), 2.0);

        double cosSquareSum = Math.pow(Math.cos(Math.toRadians(halfLatitudeDifference)), 2.0) * Math.pow(Math.cos(Math.toRadians(halfLongitudeDifference)), 2.0) + Math.pow(Math.sin(Math.toRadians(meanLatitude)), 2.0) * Math.pow(Math.sin(Math.toRadians(halfLongitudeDifference)), 2.0);

        /** Arctangens Sprungwinkel */
        double sprungWinkle = Math.atan(Math.sqrt(sinSquareSum / cosSquareSum));
        if (sprungWinkle == 0)
            return 0;

        double importantSideWinkel = Math.sqrt(sinSquareSum * cosSquareSum) / sprungWinkle;

        // This is the sphere estimate in kilometres. In the example it is 2 ×
        // 0.0087266 × 6378.14 ≈ 111.32 km, and with both latitudes 0 the flattening terms vanish,
        // so that stays the result.
        double sphereDistance = 2 * sprungWinkle * equatorialRadius;
        double h1 = ( 3 * importantSideWinkel - 1 ) / ( 2 * cosSquareSum );
        double h2 = ( 3 * importantSideWinkel + 1 ) / ( 2 * sinSquareSum );
        double distance = sphereDistance * (
                1
                + ( ( flattening * h1 )
                    * Math.pow(Math.sin(Math.toRadians(meanLatitude)), 2.0)
                    * Math.pow(Math.cos(Math.toRadians(halfLatitudeDifference)), 2.0) )
                - ( ( flattening * h2 )
                    * Math.pow(Math.cos(Math.toRadians(meanLatitude)), 2.0)
                    * Math.pow(Math.sin(Math.toRadians(halfLatitudeDifference)), 2.0) ) );

        return distance;
    }
    
    /**
     * Fits the image inside dimension while keeping its aspect ratio. null is returned unchanged.
     */
    public static Image scaleImage(Dimension dimension, Image image)
    {
        if(image != null)
        {
            // is the length of the height bigger than the length of the width
            // True or false?
            boolean scaleHeight = true;

            // width from panel
            double panelwidth = dimension.getWidth();
            // height from panel
            double panelheight = dimension.getHeight();

            // width from the image
            float imagewidth = image.getWidth(null);
            // height from the image
            float imageheight = image.getHeight(null);

            // The smaller ratio decides. A panel of 400×300 and an image of 800×400 give 0.5 <
            // 0.75, so the width becomes 400 and -1 lets the height follow at 200.
            if(panelwidth/imagewidth < panelheight/imageheight)
                scaleHeight = false;

            if (scaleHeight)
                image = image.getScaledInstance(-1, (int)panelheight, Image.SCALE_SMOOTH);
            else
                image = image.getScaledInstance((int)panelwidth, -1, Image.SCALE_SMOOTH);
        }
        return image;
    }

    /**
     * Retrieves a string from system clipboard
     * @return System clipboard as String or null if paste is not possible
     */
    public static String getStringFromClipboard()
    {
        String result = null;
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

        Transferable contents = clipboard.getContents(null);
        // null means no text on the clipboard or contents that could not be read as text.
        boolean hasTransferableText = (contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
        if (hasTransferableText)
        {
            // The contents can change or fail between the flavor check and the read, so any
            // exception gives null.
            try
            {
                result = (String)contents.getTransferData(DataFlavor.stringFlavor);
            }
            catch (Exception e)
            {
                return null;
            }
        }
        return result;
    }

}// ToolClass

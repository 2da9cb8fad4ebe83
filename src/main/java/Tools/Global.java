/*
 * Holds application-wide locale, country and display state in static fields that `init` fills once
 * and the static getters then hand out. `init` sets the default locale and builds the date
 * formats, month and weekday names and the language and country tables from the JVM locales. It
 * then reads the countries with postal data from the database, resolves the user's default country
 * and loads that country's postal code, place and state lists. Getters return the shared objects
 * themselves, except the three default lists, which come back as copies. Highlighter and colour
 * getters read the current values from `Main.getSettings()` on every call, so they do not depend
 * on `init`.
 */
package Tools;

import Control.DBAccess.DBAccess;
import Control.Main;

import Modules.Settings.Control.GeneralSettingsDBAccess;

import Tools.JavaExtensions.Control.GeoNameAutoCompletion;

import java.awt.Color;
import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Currency;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.jdesktop.swingx.decorator.AlternateRowHighlighter;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterPipeline;
import org.jdesktop.swingx.decorator.RolloverHighlighter;

final public class Global{
    
    
    /**
     * All of these stay null until `init` has run, so callers must call `init` before any getter
     * that reads them.
     */
    private static SimpleDateFormat dateFormat;
    private static SimpleDateFormat dateFormatFull;
    private static SimpleDateFormat dateFormatDB;
    private static ResourceBundle resource;
    private static String[] months;
    private static String[] weekdays;
    private static String[][] languages;
    private static String[][] countries;
    private static LinkedList availableLanguages = new LinkedList();
    private static LinkedList countryList = new LinkedList();
    /**
     * Filled in step with the code vector, but the names are sorted afterwards, so index positions
     * no longer match; map between names and codes with the two hashtables instead.
     */
    private static Vector availableCountriesForGeoName = new Vector();
    private static Vector availableCountryCodesForGeoName = new Vector();
    private static Hashtable hashtableCountryCodes = new Hashtable();
    private static Hashtable hashtableCountries = new Hashtable();
    private static Vector defaultPostalCodeList = new Vector();
    private static Vector defaultPlaceNameList = new Vector();
    private static String defaultCountryCode = "";
    private static Vector defaultStateList = new Vector();
    private static String currencySymbol;
    
    
    /**
     * Needs `Main.getDBAccess()` and `Main.getAccessRight()` to be ready. The lists are appended
     * to and never cleared, so a second call adds duplicate entries to the geo name vectors and
     * the language list.
     */
    public static void init(Locale locale) {
        
        // Runs first because the date formats, `DateFormatSymbols` and display names below read
        // the default locale.
        Locale.setDefault(locale);
        
        dateFormat = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT);
        dateFormatFull = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.FULL);
        // Fixed ISO pattern for database values, e.g. 2024-03-01, independent of the locale.
        dateFormatDB = new SimpleDateFormat("yyyy-MM-dd");
        
        DateFormatSymbols dfs = new DateFormatSymbols();
        
        ResourceBundle[] rsb = new ResourceBundle[2];
        Hashtable cachedLocaleData = new Hashtable(3);
        SoftReference[] data = (SoftReference[]) cachedLocaleData.get(locale);
        resource = rsb[0];
        
        // One row per JVM locale, so both tables hold repeated languages and rows whose country
        // code and name are empty.
        Locale[] locs = Locale.getAvailableLocales();
        languages = new String[locs.length][2];
        countries = new String[locs.length][2];
        for(int i=0;i<locs.length;i++){
            languages[i][0] = locs[i].getLanguage();
            languages[i][1] = locs[i].getDisplayLanguage();
            countries[i][0] = locs[i].getCountry();
            countries[i][1] = locs[i].getDisplayCountry();
        }
        
        for(int i=0;i<countries.length;i++){
            // Keeps each non-empty display name once; `MyComparator` then sorts them ignoring case
            // and common accents.
            if(!countryList.contains(countries[i][1]) && !countries[i][1].equals(""))countryList.add(countries[i][1]);
        }
        Collections.sort(countryList, new MyComparator());

        // `getMonths` returns 13 entries, the last of them empty for Gregorian calendars.
        months = dfs.getMonths();
        
        String[] tmp = dfs.getWeekdays();
        weekdays = new String[7];
        // `getWeekdays` is indexed from `Calendar.SUNDAY` (1) and leaves index 0 empty, so this
        // shifts Sunday to index 0 and Saturday to index 6.
        for(int i=1;i<tmp.length;i++){weekdays[i-1] = tmp[i];}

        String countryCode = new String();
        String countryName = new String();
        // Works on a copy of the shared connection, which the `finally` block disconnects even
        // when a query fails.
        DBAccess dbAccess = Main.getDBAccess().copy();
        try {
        dbAccess.setSqlStmt("SELECT countrycode FROM available_postalcode");
        dbAccess.execSql();
        while(dbAccess.cursorNext()) {
            countryCode = dbAccess.getResultString("countrycode");
            // A locale built from the country code alone gives the country name in the default
            // locale set above.
            countryName = new Locale("",countryCode).getDisplayCountry();
            getAvailableCountriesForGeoName().add(countryName);
            getAvailableCountryCodesForGeoName().add(countryCode);
            getHashtableCountryCodes().put(countryCode, countryName);
            getHashtableCountries().put(countryName, countryCode);
        }
        Collections.sort(getAvailableCountriesForGeoName());
        

            // A per-user setting. When it is empty, the country of the default locale is used
            // instead.
            defaultCountryCode = GeneralSettingsDBAccess.getGeneralSettings(Main.getAccessRight().getUserId(), "default_country_code");

            if(getDefaultCountryCode().isEmpty()) defaultCountryCode = Locale.getDefault().getCountry();
        
        // All three lists depend on the default country resolved just above, so they are loaded
        // only after it.
        defaultPostalCodeList = GeoNameAutoCompletion.getPostalCodeListByCountryCode(getDefaultCountryCode());
        defaultPlaceNameList = GeoNameAutoCompletion.getPlaceNameListByCountryCode(getDefaultCountryCode());
        defaultStateList = GeoNameAutoCompletion.getStateListByCountryCode(getDefaultCountryCode());
        getAvailableLanguages().add("de");
        getAvailableLanguages().add("en");
        getAvailableLanguages().add("zh");
        
        // A locale without a country has no `Currency`, so its symbol is taken from the locale's
        // number format symbols instead.
        currencySymbol = locale.getCountry().isEmpty()
                ? new DecimalFormatSymbols(locale).getCurrencySymbol()
                : Currency.getInstance(locale).getSymbol();
        
        } finally {
            dbAccess.disconnect();
        }
    }
    
    
    public static SimpleDateFormat getDateFormat(){
        return dateFormat;
    }

    
    public static SimpleDateFormat getDateFormatDB(){
        return dateFormatDB;
    }
    
    
    

    
    public static String[][] getLanguages(){
        return languages;
    }
        
    public static String[] getMonths(){
        return months;
    }
    
        
    public static String[] getWeekdays(){
        return weekdays;
    }
    
    
    public static String[][] getCountries(){
        return countries;
    }
    

    public static LinkedList getCountryList() {
        return countryList;
    }
    
    
    /**
     * Builds a new pipeline on each call: rows alternate between the two settings backgrounds, and
     * the row under the mouse is drawn in the rollover colour with white text.
     */
    public static HighlighterPipeline getHighlighters() {
        HighlighterPipeline highlighters;

        highlighters = new HighlighterPipeline(
                                new Highlighter[] {
                                            new AlternateRowHighlighter(
                                                    Global.getAlternateBackground(),
                                                    Global.getBackground(),
                                                    null),
                                    new RolloverHighlighter(Global.getRollOverColor(), Color.WHITE)
                                            }
                                );
                        
                        
        return highlighters;
    }
    
    
    public static Color getBackground() {
        return Main.getSettings().getBackground();
    }

    
    public static Color getAlternateBackground() {
        return Main.getSettings().getAlternateBackground();        
    }
    
    
    
    public static Color getRollOverColor() {
        return Main.getSettings().getRollover();
    }

    public static Vector getAvailableCountriesForGeoName() {
        return availableCountriesForGeoName;
    }

    public static Hashtable getHashtableCountries() {
        return hashtableCountries;
    }

    public static Vector getAvailableCountryCodesForGeoName() {
        return availableCountryCodesForGeoName;
    }

    public static Hashtable getHashtableCountryCodes() {
        return hashtableCountryCodes;
    }
    
    /**
     * Read from the user's general settings on every call, never cached.
     */
    public static String getBarcodeType() {
        return GeneralSettingsDBAccess.getGeneralSettings(Main.getAccessRight().getUserId(), "barcodetype");
    }

    public static SimpleDateFormat getDateFormatFull() {
        return dateFormatFull;
    }
    
    /**
     * Returns a copy, so callers can change the result without altering the cached list.
     */
    public static Vector getDefaultPostalCodeList() {
        return new Vector(defaultPostalCodeList);
    }
    
    public static Vector getDefaultPlaceNameList() {
        return new Vector(defaultPlaceNameList);
    }

    public static Vector getDefaultStateList() {
        return new Vector(defaultStateList);
    }
    
    public static LinkedList getAvailableLanguages() {
        return availableLanguages;
    }
    
    public static String getCurrencySymbol() {
        return currencySymbol;
    }
    
    public static String getDefaultCountryCode() {
        return defaultCountryCode;
    }
}

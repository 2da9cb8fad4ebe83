/*
 * Holds the texts for one kind of operation document: appellation, footer, number format and
 * title. It also holds two integer selectors, mod and typ. The constructor marks both selectors as
 * -1 and leaves every text empty. getDefault then fills all four texts from the SettingsDialog
 * resource bundle, choosing the keys by typ. Call setTyp before getDefault, because getDefault
 * reads the current typ and nothing refreshes the texts if typ changes later.
 */
package Modules.Operations.Model;

import java.util.ResourceBundle;

public class Settings
{
    public static final int MOD_SALE =0;
    public static final int MOD_PURCHASE =1;

    private int mod;
    /**
     * Starts at -1, which matches no case in getDefault. Only the values 0 to 4 load bundle texts.
     */
    private int typ;
    private String appellation;     // the appellation
    private String footer;     // the footer
    /**
     * Holds whatever pattern string the bundle supplies for the chosen typ. This class never
     * interprets it.
     */
    private String numberFormat;
    private String title;

    /** Creates a new instance of Settings */
    public Settings()
    {
        // With both selectors at -1, a getDefault call made before setTyp changes nothing, so all
        // four texts stay empty.
        setMod(-1);
        setTyp(-1);
        setAppellation("");
        setFooter("");
        setNumberFormat("");
        setTitle("");
    }

    /**
     * Gets the default values depending on the typ
     */
    public void getDefault()
    {
        // Any typ outside 0 to 4 falls through without a default branch and keeps the current
        // texts. Each case reads its keys with a shared suffix, for example typ 2 reads
        // APPELLATION_BILL, FOOTER_BILL, NUMBERFORMAT_BILL and TITLE_BILL. A key missing from the
        // bundle throws MissingResourceException partway through the case, so the texts set before
        // it are kept.
        switch(typ)
        {
            case 0: // offering
                setAppellation(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("APPELLATION_OFFERING"));
                setFooter(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("FOOTER_OFFERING"));
                setNumberFormat(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("NUMBERFORMAT_OFFERING"));
                setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("TITLE_OFFERING"));
                break;
            case 1: // order
                setAppellation(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("APPELLATION_ORDER"));
                setFooter(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("FOOTER_ORDER"));
                setNumberFormat(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("NUMBERFORMAT_ORDER"));
                setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("TITLE_ORDER"));
                break;
            case 2: // bill
                setAppellation(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("APPELLATION_BILL"));
                setFooter(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("FOOTER_BILL"));
                setNumberFormat(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("NUMBERFORMAT_BILL"));
                setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("TITLE_BILL"));
                break;
            case 3: // delivery note
                setAppellation(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("APPELLATION_DNOTE"));
                setFooter(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("FOOTER_DNOTE"));
                setNumberFormat(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("NUMBERFORMAT_DNOTE"));
                setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("TITLE_DNOTE"));
                break;
            case 4: // credit
                setAppellation(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("APPELLATION_CREDIT"));
                // The credit case has no footer key, so it blanks the footer and overwrites any
                // earlier value.
                setFooter("");
                setNumberFormat(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("NUMBERFORMAT_CREDIT"));
                setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("TITLE_CREDIT"));
                break;
        }
    }
    
    public int getTyp()
    {
        return this.typ;
    }
    
    /**
     * Only stores the value. The texts stay as they were until getDefault runs again.
     */
    public void setTyp(int in_typ)
    {
        this.typ=in_typ;
    }
    
    public String getAppellation()
    {
        return this.appellation;
    }
    
    public void setAppellation(String in_appellation)
    {
        this.appellation=in_appellation;
    }
    
    public String getFooter()
    {
        return this.footer;
    }
    
    public void setFooter(String in_footer)
    {
        this.footer=in_footer;
    }
    
    public String getTitle()
    {
        return this.title;
    }
    
    public void setTitle(String in_title)
    {
        this.title=in_title;
    }

    public int getMod() {
        return mod;
    }

    /**
     * Only stores the value. getDefault reads typ, not mod.
     */
    public void setMod(int mod) {
        this.mod = mod;
    }

    public String getNumberFormat() {
        return numberFormat;
    }

    public void setNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
    }
}

/*
 * Holds the settings for one dunning step: title, appellation and footer texts, plus days, expense
 * and interest. The no-arg constructor gives step -1, empty texts and zeros. The int constructor
 * first applies those same blanks and then, for steps 0 to 3, loads the texts from the
 * SettingsDialog bundle and sets fixed numbers. A step outside that range keeps the given step
 * number but stays otherwise blank.
 */
package Modules.Operations.Model;

import java.util.ResourceBundle;

public class SettingsDunning
{
    /**
     * Step numbers start at zero while the bundle keys start at one. Step 0 reads the STEP1_ keys
     * and step 3 reads STEP4_.
     */
    private int step;
    private String title;
    private String appellation;
    private String footer;
    private int days;
    /**
     * The int constructor sets 0.0, 5.0, 10.0 and 15.0 for steps 0, 1, 2 and 3.
     */
    private double expense;
    private double interest;
    
    
    /** Creates a new instance of SettingsDunning */
    public SettingsDunning()
    {
        setStep(-1);
        setTitle("");
        setAppellation("");
        setFooter("");
        setDays(0);
        setExpense((double)0);
        setInterest((double)0);
    }
    
    /**
     * Creates and initializes this class with
     * the default values depending on the step
     */
    public SettingsDunning(int step)
    {
        // These resets match the no-arg constructor, so an unknown step gives a blank object. For
        // example, new SettingsDunning(4) has step 4, empty texts, days 0 and expense 0.0.
        this.setStep(-1);
        this.setTitle("");
        this.setAppellation("");
        this.setFooter("");
        this.setDays(0);
        this.setExpense((double)0);
        this.setInterest((double)0);
        
        // The step is stored before the switch, so it is kept even when no case matches.
        this.setStep(step);
        switch(step)
        {
            case 0:
                // A key missing from the bundle throws MissingResourceException here, and the
                // object is never constructed.
                this.setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP1_TITLE"));
                this.setAppellation(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP1_APPELLATION"));
                this.setFooter(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP1_FOOTER"));
                // Every defined step uses 7 days and 0.0 interest. Only the text keys and the
                // expense differ from step to step.
                this.setDays(7);
                this.setExpense(0.0);
                this.setInterest(0.0);
                break;
            case 1:
                this.setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP2_TITLE"));
                this.setAppellation(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP2_APPELLATION"));
                this.setFooter(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP2_FOOTER"));
                this.setDays(7);
                // The expense rises by 5.0 per step: step 1 gives 5.0 and step 3 gives 15.0.
                this.setExpense(5.0);
                this.setInterest(0.0);
                break;
            case 2:
                this.setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP3_TITLE"));
                this.setAppellation(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP3_APPELLATION"));
                this.setFooter(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP3_FOOTER"));
                this.setDays(7);
                this.setExpense(10.0);
                this.setInterest(0.0);
                break;
            case 3:
                this.setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP4_TITLE"));
                this.setAppellation(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP4_APPELLATION"));
                this.setFooter(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP4_FOOTER"));
                this.setDays(7);
                this.setExpense(15.0);
                this.setInterest(0.0);
                break;
        }
    }
    
    public int getStep()
    {
        return this.step;
    }
    
    public void setStep(int in_step)
    {
        this.step=in_step;
    }
    
    public String getTitle()
    {
        return this.title;
    }
    
    public void setTitle(String in_title)
    {
        this.title=in_title;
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
    
    public int getDays()
    {
        return this.days;
    }
    
    public void setDays(int in_days)
    {
        this.days=in_days;
    }
    
    public double getExpense()
    {
        return this.expense;
    }
    
    public void setExpense(double in_expense)
    {
        this.expense=in_expense;
    }
    
    public double getInterest()
    {
        return this.interest;
    }
    
    public void setInterest(double in_interest)
    {
        this.interest=in_interest;
    }
}

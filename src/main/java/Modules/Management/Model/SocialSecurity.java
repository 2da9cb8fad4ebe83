/*
 * Holds one staff member's social security data, keyed by mid, which is used as the row id in
 * STAFF_SOCIALSECURITY. Saving writes the health insurer's address first, so its id can be stored
 * as the foreign key hiadress. Then the row is built with DBQueryConstructor and run. Loading
 * reads the row back, converts both contribution columns from strings to float, and loads the
 * address through that foreign key. The query constructor and DBAccess are static, so every
 * instance and call shares them.
 */
package Modules.Management.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Model.Adress;

import Tools.ToolClass;

public class SocialSecurity {
    private int mid = -1;
    private String socialSecurityNumber = "";
    /**
     * Name of the health insurance. (NOT the health-insurance-number or something alike!)
     */
    private String healthInsurance = "";
    /**
     * The rate and the amount are stored side by side; this class never works out one from the
     * other.
     */
    private float employersContributionRate = 0;
    private float employersContribution = 0;
    /**
     * Starts as an empty Adress, so saveSocialSecurity always has an address whose id it can
     * store.
     */
    private Adress hiAdress = new Adress();
    
    /**
     * Static and shared by every instance. Unlike Qualification's methods, this uses the
     * application's DBAccess directly rather than a copy.
     */
    private static DBQueryConstructor dbqc = new DBQueryConstructor();
    private static DBAccess dbAccess = Main.getDBAccess();
    
 // <editor-fold defaultstate="collapsed" desc="Static tables">

    public static final String TABLE = "STAFF_SOCIALSECURITY";

// </editor-fold>

    public SocialSecurity(int mid) {
        this.setMid(mid);
    }
    
    /**
     * The address is saved first because hiAdress.getId() is read afterwards as the foreign key
     * value.
     */
    public void saveSocialSecurity(){
        this.hiAdress.saveAdress();
        
        dbqc.prepareQueryForPoorEntity(SocialSecurity.TABLE, this.getMid());
        dbqc.addValue("socialsecuritynumber", this.getSocialSecurityNumber());
        dbqc.addValue("healthinsurance", this.getHealthInsurance());
        dbqc.addValue("employerscontributionrate", this.getEmployersContributionRate());
        dbqc.addValue("employerscontribution", this.getEmployersContribution());
        dbqc.addForeignKeyValue("hiadress", this.hiAdress.getId());
        dbqc.endQuery();
        
        dbAccess.execSql(dbqc);
    }

    /**
     * When no row has this id, the result keeps only mid and the field defaults.
     */
    public static SocialSecurity getSocialSecurityById(int mid){
        SocialSecurity sz = new SocialSecurity(mid);
        dbAccess.setSqlStmt("SELECT * FROM " + SocialSecurity.TABLE + " WHERE id=" + mid);
        dbAccess.execSql();
        if(dbAccess.cursorNext()){
            sz.setMid(mid);
            sz.setSocialSecurityNumber(dbAccess.getResultString("socialsecuritynumber"));
            sz.setHealthInsurance(dbAccess.getResultString("healthinsurance"));
            // Both contribution columns are read as strings and parsed with
            // ToolClass.stringToFloat rather than read as numbers.
            sz.setEmployersContributionRate(ToolClass.stringToFloat(dbAccess.getResultString("employerscontributionrate")));
            sz.setEmployersContribution(ToolClass.stringToFloat(dbAccess.getResultString("employerscontribution")));
            int hiId = dbAccess.getResultForeignKey("hiadress");
            sz.setHiAdress(Adress.getAdressById(hiId));
        }
        return sz;
    }

    public int getMid() {
        return this.mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getSocialSecurityNumber() {
        return this.socialSecurityNumber;
    }

    public void setSocialSecurityNumber(String socialSecurityNumber) {
        this.socialSecurityNumber = socialSecurityNumber;
    }

    public String getHealthInsurance() {
        return this.healthInsurance;
    }

    public void setHealthInsurance(String healthInsurance) {
        this.healthInsurance = healthInsurance;
    }

    public float getEmployersContributionRate() {
        return this.employersContributionRate;
    }

    public void setEmployersContributionRate(float employersContributionRate) {
        this.employersContributionRate = employersContributionRate;
    }

    public float getEmployersContribution() {
        return this.employersContribution;
    }

    public void setEmployersContribution(float employersContribution) {
        this.employersContribution = employersContribution;
    }

    public Adress getHiAdress() {
        return this.hiAdress;
    }

    public void setHiAdress(Adress hiAdress) {
        this.hiAdress = hiAdress;
    }
    
    
}

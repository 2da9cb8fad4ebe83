/*
 * Records the dunning state of one bill: the ItemDocument, whether it has been dunned yet
 * (status), the dunning level (step) and the current dunning date. Step labels are not fixed
 * texts. They are the titles returned by AccountDBAccess.getSettingsDunning for indices 0 to 3,
 * fetched again on every call.
 */
package Modules.Operations.Model;

import Modules.Operations.Control.AccountDBAccess;

import java.util.Calendar;
import java.util.Hashtable;

public class Dunning {
    
    public static final int STATUS_OPEN = 0;
    public static final int STATUS_DUNNED = 1;
    /**
     * Step codes 0 to 3. Each is passed directly as the index to getSettingsDunning.
     */
    public static final int STEP1 = 0;
    public static final int STEP2 = 1;
    public static final int STEP3 = 2;
    public static final int STEP4 = 3;
    private ItemDocument bill;
    private int status;//noch nicht gemahnt oder gemahnt
    private int step;//level der mahnung
    private Calendar date;//aktuellmahndatum

   
    /**
     * STEPn maps to getSettingsDunning(n).getTitle(). The constructor default -1, and any value
     * above 3, returns null without any lookup.
     */
    public static
    String parseStep( int value) {
        String returnValue = null;
        
        switch (value) {
            case STEP1:
                returnValue = AccountDBAccess.getSettingsDunning(0).getTitle();
                break;
            case STEP2:
                returnValue = AccountDBAccess.getSettingsDunning(1).getTitle();
                break;
            case STEP3:
                returnValue = AccountDBAccess.getSettingsDunning(2).getTitle();
                break;
            case STEP4:
                returnValue = AccountDBAccess.getSettingsDunning(3).getTitle();
                break;
            default:
                break;
        }
        return returnValue;
    }

    public static
    Hashtable getParseTableStep() {
        // Makes four settings lookups on each call and returns a new table keyed "0" to "3".
        Hashtable parseTable = new Hashtable();
        
        parseTable.put(String.valueOf(0), AccountDBAccess.getSettingsDunning(0).getTitle());
        parseTable.put(String.valueOf(1), AccountDBAccess.getSettingsDunning(1).getTitle());
        parseTable.put(String.valueOf(2), AccountDBAccess.getSettingsDunning(2).getTitle());
        parseTable.put(String.valueOf(3), AccountDBAccess.getSettingsDunning(3).getTitle());
        
        return parseTable;
    }  
    
    
    /**
     * status is never set here, so it keeps the int default 0, which equals STATUS_OPEN. The new
     * ItemDocument uses the no-argument constructor, so no settings lookup runs.
     */
    public Dunning() {
        setBill( new ItemDocument() );
        setStep(-1);
        setDate(Calendar.getInstance());
    }

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public ItemDocument getBill() {
        return bill;
    }

    public void setBill(ItemDocument bill) {
        this.bill = bill;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    
    
}// end of Dunning

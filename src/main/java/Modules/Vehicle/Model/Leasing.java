/*
 * Holds one leasing record: links to a provider, a vehicle, an employee and a reference record by
 * id, the contract start and end, mileage figures, defect notes and a free comment. The accessors
 * store and return values unchanged, with no checks, so the Calendar objects are shared with
 * callers rather than copied. The three static strings name the table and views that other code
 * pairs with this record.
 */
package Modules.Vehicle.Model;

import java.util.Calendar;

//VL Leasing - Unternehmen
public class Leasing {
    /**
     * Every id starts at -1, which marks the link as not yet assigned; real ids are expected to be
     * set before the record is used.
     */
    private int id = -1;                            //Unique ID
    private int cid = -1;                           //ID des Anbieters (Vermieter)
    private int vid = -1;                           //Fahrzeug-ID
    private int mid = -1;                           //Mitarbeiter-ID
    private int rlid = -1;                          //Referenzlang-ID
    /**
     * Both contract dates stay null until a setter is called, so readers must handle a missing
     * start or end.
     */
    private Calendar startOfContract = null;        //Start of the contract
    private Calendar endOfContract = null;          //End of the contract
    /**
     * Stored as a float percentage surcharge; nothing here combines it with the mileage fields, so
     * any charge is computed elsewhere.
     */
    private float percentageExcess = 0;             //Mileage extra charge
    /**
     * The mileage counters and the agreed kilometres default to 0 and accept any int, including
     * negatives, unchecked.
     */
    private int milage = 0;                         //(bisher gefahrene) Kilometer
    private int kmAsPerAgreement = 0;               //Freikilometer im Leasingvertrag
    private int milageAfterwards = 0;               //Kilometer danach
    private String defectsBefore = "";              //Vorschäden
    private String defectsAfter = "";               //Nachschäden
    private String comment = "";                    //Kommentar

    /**
     * Fixed name constants shared by all instances; renaming one changes which table or view the
     * callers address.
     */
    public final static String table = "v_leasing"; //Leasing table
    public final static String view = "v_view_leasing";
    public final static String viewRentalVehicle = "v_view_rentalcar";

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public int getCid() {return cid;}
    public void setCid(int cid) {this.cid = cid;}
    public int getVid() {return vid;}
    public void setVid(int vid) {this.vid = vid;}
    public Calendar getStartOfContract() {return startOfContract;}
    public void setStartOfContract(Calendar startOfContract) {this.startOfContract = startOfContract;}
    public Calendar getEndOfContract() {return endOfContract;}
    public void setEndOfContract(Calendar endOfContract) {this.endOfContract = endOfContract;}
    public int getMilage() {return milage;}
    public void setMilage(int milage) {this.milage = milage;}
    public int getKmAsPerAgreement() {return kmAsPerAgreement;}
    public void setKmAsPerAgreement(int kmAsPerAgreement) {this.kmAsPerAgreement = kmAsPerAgreement;}
    public String getComment() {return comment;}
    public void setComment(String comment) {this.comment = comment;}
    public int getMid() {return mid;}
    public void setMid(int mid) {this.mid = mid;}
    public int getMilageAfterwards() {return milageAfterwards;}
    public void setMilageAfterwards(int milageAfterwards) {this.milageAfterwards = milageAfterwards;}
    public int getRlid() {return rlid;}
    public void setRlid(int rlid) {this.rlid = rlid;}
    public String getDefectsBefore() {return defectsBefore;}
    public void setDefectsBefore(String defectsBefore) {this.defectsBefore = defectsBefore;}
    public String getDefectsAfter() {return defectsAfter;}
    public void setDefectsAfter(String defectsAfter) {this.defectsAfter = defectsAfter;}
    public float getPercentageExcess() {return percentageExcess;}
    public void setPercentageExcess(float percentageExcess) {this.percentageExcess = percentageExcess;}
}

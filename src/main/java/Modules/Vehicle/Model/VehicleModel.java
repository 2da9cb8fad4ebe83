/*
 * Holds a vehicle model: a name, a type string, an id that is -1 until set, and a list of
 * construction-form ids for the GUI. The static names include a link table that backs the
 * many-to-many relation between models and construction forms.
 */
package Modules.Vehicle.Model;

import java.util.LinkedList;

//VM Model
public class VehicleModel {

    private int id = -1;
    private String appellation = ""; //Bezeichnung des Modells
    private int mid = -1;
    private String vehicleType = "";
    /**
     * A raw, untyped list; the getter returns this very instance and the setter swaps the
     * reference, so callers share and change it directly.
     */
    private LinkedList cfidList = new LinkedList(); //ID der ConstructionForms (für GUI)

    public final static String table = "v_model"; //v_model table
    public final static String view = "v_view_model"; //v_view_model table
    public final static String tableModelConstructionForm = "v_mcf"; //v_mcf table (for n:n relation)

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public String getAppellation() {return appellation;}
    public void setAppellation(String modell) {this.appellation = modell;}
    public int getMid() {return mid;}
    public void setMid(int mid) {this.mid = mid;}
    public String getVehicleType() {return vehicleType;}
    public void setVehicleType(String vehicleType) {this.vehicleType = vehicleType;}
    public LinkedList getCfidList() {return cfidList;}
    public void setCfidList(LinkedList cfidList) {this.cfidList = cfidList;}
}

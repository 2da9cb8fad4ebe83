package Modules.Vehicle.Model;

//Construction form (Bauform) of a vehicle type
public class VehicleConstructionForm {
    private int id = -1;                    //Unique ID
    private String appellation = "";        //Bezeichnung
    private String vehicleType = "";        //localized label of the vehicle type

    public final static String table = "v_constructionform";

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public String getAppellation() {return appellation;}
    public void setAppellation(String appellation) {this.appellation = appellation;}
    public String getVehicleType() {return vehicleType;}
    public void setVehicleType(String vehicleType) {this.vehicleType = vehicleType;}
}

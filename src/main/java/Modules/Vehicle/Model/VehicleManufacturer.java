/*
 * Holds one manufacturer row: its name and four flags for car, truck, bicycle and transporter,
 * each false by default, plus the table name v_manufacturer.
 */
package Modules.Vehicle.Model;

//Manufacturer of vehicles and the vehicle types it produces
public class VehicleManufacturer {
    private int id = -1;                    //Unique ID
    private String appellation = "";        //Name des Herstellers
    /**
     * The four flags are independent, so a manufacturer can be marked for several vehicle types at
     * once or for none.
     */
    private boolean car = false;
    private boolean truck = false;
    private boolean bicycle = false;
    private boolean transporter = false;

    public final static String table = "v_manufacturer";

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public String getAppellation() {return appellation;}
    public void setAppellation(String appellation) {this.appellation = appellation;}
    public boolean isCar() {return car;}
    public void setCar(boolean car) {this.car = car;}
    public boolean isTruck() {return truck;}
    public void setTruck(boolean truck) {this.truck = truck;}
    public boolean isBicycle() {return bicycle;}
    public void setBicycle(boolean bicycle) {this.bicycle = bicycle;}
    public boolean isTransporter() {return transporter;}
    public void setTransporter(boolean transporter) {this.transporter = transporter;}
}

/*
 * Holds a truck's load-area length, width and height, its payload and its permissible gross weight
 * as floats, keyed by an id that is -1 until assigned. The setters take any value without checks,
 * and the code sets no unit for the sizes. The static string names the table these values belong
 * to.
 */
package Modules.Vehicle.Model;

//Truck
public class Truck {
    private int id = -1;                    //Unique ID
    private float loadAreaLength = 0.0f;    //Laenge Tragflaeche
    private float loadAreaWidth = 0.0f;     //Breite Tragflaeche
    private float loadAreaHeight = 0.0f;    //Hoehe Tragflaeche
    private float ultimateLoad = 0.0f;      //Nutzlast
    /**
     * Defaults to 0.0, just like the other measures, so a zero can mean either "not entered" or a
     * real zero.
     */
    private float grossVehicleWeight = 0.0f;                //Zulaessiges Gesamtgewicht

    public final static String table = "v_truck";   //Truck table

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public float getLoadAreaLength() {return loadAreaLength;}
    public void setLoadAreaLength(float loadAreaLength) {this.loadAreaLength = loadAreaLength;}
    public float getLoadAreaWidth() {return loadAreaWidth;}
    public void setLoadAreaWidth(float loadAreaWidth) {this.loadAreaWidth = loadAreaWidth;}
    public float getLoadAreaHeight() {return loadAreaHeight;}
    public void setLoadAreaHeight(float loadAreaHeight) {this.loadAreaHeight = loadAreaHeight;}
    public float getUltimateLoad() {return ultimateLoad;}
    public void setUltimateLoad(float ultimateLoad) {this.ultimateLoad = ultimateLoad;}
    public float getGrossVehicleWeight() {return grossVehicleWeight;}
    public void setGrossVehicleWeight(float grossVehicleWeight) {this.grossVehicleWeight = grossVehicleWeight;}
}

/*
 * Holds one tour row: an id defaulting to -1 and an appellation, plus the table name T_MAIN and
 * the view name T_VIEW_MAIN.
 */
package Modules.Vehicle.Model;

//T_Main - Tour
public class Tour {
    private int id = -1;                    //Unique ID
    private String appellation = "";        //Appellation

    public final static String table = "T_MAIN";
    public final static String view = "T_VIEW_MAIN";

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public String getAppellation() {return appellation;}
    public void setAppellation(String appellation) {this.appellation = appellation;}
}

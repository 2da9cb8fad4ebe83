package Modules.Vehicle.Model;

//T_Load - an invoice item carried on a tour from a load-up to an unload waypoint
public class TourLoad {
    private int id = -1;                    //Unique ID
    private int tid = -1;                   //ID der Tour
    private int iid = -1;                   //ID des Rechnungspostens (ITEMS)
    private int loadUp = -1;                //ID des Wegpunkts zum Aufladen
    private int unload = -1;                //ID des Wegpunkts zum Abladen

    public final static String table = "T_LOAD";
    public final static String view = "T_VIEW_LOADINGITEMS";

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public int getTid() {return tid;}
    public void setTid(int tid) {this.tid = tid;}
    public int getIid() {return iid;}
    public void setIid(int iid) {this.iid = iid;}
    public int getLoadUp() {return loadUp;}
    public void setLoadUp(int loadUp) {this.loadUp = loadUp;}
    public int getUnload() {return unload;}
    public void setUnload(int unload) {this.unload = unload;}
}

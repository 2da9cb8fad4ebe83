/*
 * Holds one stopover of a tour: ids for the tour, business partner, main and alternate contact, a
 * name, and a time window. The constructor pins both times to midnight on 1 January 2000. The time
 * setters then copy only the day of month, hour and minute from their argument into that existing
 * Calendar, so year and month never change and the stored object is never replaced. Getters hand
 * out the internal Calendar, so a caller who changes it also changes the waypoint.
 */
package Modules.Vehicle.Model;

import java.util.Calendar;

//T_Waypoint - Stopover
public class TourWaypoint {
    private int id = -1;                            //Unique ID
    private int tid = -1;
    private int cid = -1;                           //ID des Geschäftspartners
    private int mid = -1;
    private int alternateContact = -1;              //ID des alternativen Ansprechpartners
    private String appellation = "";                //Appellation
    private Calendar fromTime = null;               //Von-Uhrzeit/Stunde der Tour
    private Calendar tillTime = null;               //Bis-Uhrzeit/Stunde der Tour

    public final static String table = "T_WAYPOINT";
    public final static String view = "T_VIEW_WAYPOINT";

    public TourWaypoint(){
        fromTime = Calendar.getInstance();
        // Calendar months start at 0, so month 0 is January; seconds and milliseconds are not
        // reset here and keep the values from getInstance.
        fromTime.set(2000, 0, 1, 0, 0); //01.01.2000
        tillTime = Calendar.getInstance();
        tillTime.set(2000, 0, 1, 0, 0); //01.01.2000
    }

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}
    public int getTid() {return tid;}
    public void setTid(int tid) {this.tid = tid;}
    public Calendar getFromTime() {return fromTime;}
    /**
     * Example: an argument on the 15th at 14:30 turns the stored time into 15 January 2000, 14:30;
     * January has 31 days, so every day of month fits. A null argument fails with a
     * NullPointerException.
     */
    public void setFromTime(Calendar fromTime) {this.fromTime.set(Calendar.DAY_OF_MONTH, fromTime.get(Calendar.DAY_OF_MONTH));
                                                this.fromTime.set(Calendar.HOUR_OF_DAY, fromTime.get(Calendar.HOUR_OF_DAY));
                                                this.fromTime.set(Calendar.MINUTE, fromTime.get(Calendar.MINUTE));}
    public Calendar getTillTime() {return tillTime;}
    /**
     * Works like setFromTime, so from and till can only be compared by day, hour and minute.
     */
    public void setTillTime(Calendar tillTime) {this.tillTime.set(Calendar.DAY_OF_MONTH, tillTime.get(Calendar.DAY_OF_MONTH));
                                                this.tillTime.set(Calendar.HOUR_OF_DAY, tillTime.get(Calendar.HOUR_OF_DAY));
                                                this.tillTime.set(Calendar.MINUTE, tillTime.get(Calendar.MINUTE));}
    public int getCid() {return cid;}
    public void setCid(int cid) {this.cid = cid;}
    public int getMid() {return mid;}
    public void setMid(int mid) {this.mid = mid;}
    public String getAppellation() {return appellation;}
    public void setAppellation(String appellation) {this.appellation = appellation;}
    public int getAlternateContact() {return alternateContact;}
    public void setAlternateContact(int alternateContact) {this.alternateContact = alternateContact;}
}

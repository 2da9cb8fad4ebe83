/*
 * Holds the data of one staff group: appellation, shortcut, a colour packed into one int, a weekly
 * working time and an ewid list. The weekly time is stored as a single long. The hour and minute
 * accessors split it with CalendarFunctions.millisToTime, and setWeeklyHours(int, int) builds it
 * with timeToMillis. Nothing in this class reads or writes the two declared tables.
 */
package Modules.Management.Model;

import Tools.Calendar.CalendarFunctions;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

public class StaffGroup {
    private int id = -1;
    private String appellation = "";
    private String shortcut = "";
    private int colorRGB = 0;
    /**
     * Holds milliseconds, not hours, as the setters show. The two-argument setter adds hours and
     * minutes converted by timeToMillis.
     */
    private long weeklyHours = 0;
    /**
     * Stays null until setEwidList is called, so callers must check for null.
     */
    private LinkedList ewidList = null;
    
    public static final String TABLE = "STAFF_GROUP";
    public static final String JOIN_TABLE_EXTRA_WAGES = "STAFF_GEW";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public int getColorRGB() {
        return colorRGB;
    }

    public void setColorRGB(int colorRGB) {
        this.colorRGB = colorRGB;
    }

    public long getWeeklyHours() {
        return weeklyHours;
    }

    /**
     * Both HOUR and MINUTE are requested, so the leftover minutes are split off and not folded
     * into the hour count. The map entry is cast to Integer.
     */
    public int getHours() {
        int[] unitsToCalc = {Calendar.HOUR, Calendar.MINUTE};
        HashMap timeHash = CalendarFunctions.millisToTime(weeklyHours, unitsToCalc);
        return ((Integer)timeHash.get(Calendar.HOUR)).intValue();
    }
    
    public int getMinutes() {
        int[] unitsToCalc = {Calendar.HOUR, Calendar.MINUTE};
        HashMap timeHash = CalendarFunctions.millisToTime(weeklyHours, unitsToCalc);
        return ((Integer)timeHash.get(Calendar.MINUTE)).intValue();
    }
    
    public void setWeeklyHours(long weeklyHours) {
        this.weeklyHours = weeklyHours;
    }

    /**
     * Checks both values before assigning, so a rejected call leaves the old weekly time as it
     * was. Minutes must be 0 to 59; hours have no upper limit.
     */
    public void setWeeklyHours(int hours, int minutes) {
        if (minutes < 0 || minutes > 59) {
            throw new IllegalArgumentException("StaffGroup.setWeeklyHours: "+
                    "A value < 0 or > 59 isn't allowed for minutes");
        } else if (hours < 0) {
            throw new IllegalArgumentException("StaffGroup.setWeeklyHours: A value < 0 isn't allowed for hours");
        }
        this.weeklyHours = CalendarFunctions.timeToMillis(hours, Calendar.HOUR);
        this.weeklyHours += CalendarFunctions.timeToMillis(minutes, Calendar.MINUTE);
    }

    public LinkedList getEwidList() {
        return ewidList;
    }

    public void setEwidList(LinkedList ewidList) {
        this.ewidList = ewidList;
    }
}

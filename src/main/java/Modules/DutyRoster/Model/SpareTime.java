/*
 * Plain data holder for one spare-time period: an id, the sid, a start and end instant, a flag for
 * whether the time is deducted, and a type string. Unlike the other models, it copies instants
 * into Calendars it owns, so it never keeps the caller's Calendar.
 */
package Modules.DutyRoster.Model;

import java.util.Calendar;

public class SpareTime {
    private int id;
    private int sid;
    private Calendar fromTime;
    private Calendar tillTime;
    private boolean deductTime;
    private String typeOfSpareTime;

    public SpareTime() {
	id = -1;
	sid = -1;
	// Both bounds are set to the current time, so they are never null, even before a setter runs.
	fromTime = Calendar.getInstance();
	tillTime = Calendar.getInstance();
	deductTime = false;
	// A new entry is a PAUSE until setTypeOfSpareTime changes it.
	typeOfSpareTime = PAUSE;
    }

    public static final String TABLE = "DR_SPARETIME";

    /**
     * PAUSE and LEISURE are the type values defined here, but setTypeOfSpareTime accepts any
     * string.
     */
    public static final String PAUSE = "PAUSE";
    public static final String LEISURE = "LEISURE";

    public int getId() {
	return id;
    }

    public void setId(int id) {
	this.id = id;
    }

    public Calendar getFromTime() {
	return fromTime;
    }

    public void setFromTime(Calendar fromTime) {
	// Copies only the instant into the owned Calendar, so later changes to the argument don't
	// affect this object. A null argument throws NullPointerException.
	this.fromTime.setTime(fromTime.getTime());
    }

    public Calendar getTillTime() {
	return tillTime;
    }

    public void setTillTime(Calendar tillTime) {
	this.tillTime.setTime(tillTime.getTime());
    }

    public int getSid() {
	return sid;
    }

    public void setSid(int sid) {
	this.sid = sid;
    }

    public String getTypeOfSpareTime() {
	return typeOfSpareTime;
    }

    public void setTypeOfSpareTime(String typeOfSpareTime) {
	this.typeOfSpareTime = typeOfSpareTime;
    }

    public boolean isDeductTime() {
	return deductTime;
    }

    public void setDeductTime(boolean deductTime) {
	this.deductTime = deductTime;
    }
}

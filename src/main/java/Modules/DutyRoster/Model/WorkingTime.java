/*
 * Data holder for one named working-time definition: a name, a shortcut, a start and end time, a
 * colour int, and a type that is either SHIFT or ABSENCE. setType is the only setter that checks
 * its input. All others store values as given.
 */
package Modules.DutyRoster.Model;

import java.util.Calendar;

/**
 * Klasse repräsentiert eine Dienstzeitangabe
 */
public class WorkingTime {
    private int id;
    private String appellation;
    private String shortcut;
    private Calendar fromTime;
    private Calendar tillTime;
    private int colorRGB;
    private int type;

    public WorkingTime() {
	id = -1;
	appellation = "";
	shortcut = "";
	fromTime = Calendar.getInstance();
	tillTime = Calendar.getInstance();
	// type is not set here, so it keeps Java's default of 0, which equals SHIFT.
	colorRGB = -1;
    }

    public static final String TABLE = "DR_WORKING_TIME";
    public static final String VIEW = "DR_VIEW_WORKING_TIME";
    public static final int SHIFT = 0;
    public static final int ABSENCE = 1;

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

    public Calendar getFromTime() {
	return fromTime;
    }

    public void setFromTime(Calendar fromTime) {
	// Stores the caller's Calendar by reference, unlike SpareTime, which copies the instant.
	this.fromTime = fromTime;
    }

    public Calendar getTillTime() {
	return tillTime;
    }

    public void setTillTime(Calendar tillTime) {
	this.tillTime = tillTime;
    }

    public int getColorRGB() {
	return colorRGB;
    }

    public void setColorRGB(int color) {
	this.colorRGB = color;
    }

    public int getId() {
	return id;
    }

    public void setId(int id) {
	this.id = id;
    }

    public int getType() {
	return type;
    }

    public boolean setType(int type) {
	// Any other value leaves type unchanged and returns false; for example, setType(2) returns
	// false and the type stays as it was.
	if (type == SHIFT || type == ABSENCE) {
	    this.type = type;
	    return true;
	} else {
	    return false;
	}
    }
}

/*
 * Plain data holder for one duty entry: an id, the sid, ids of a planned and a performed working
 * time, planned and performed hours, and the date. Getters and setters only read and write fields,
 * with no checks or derived values.
 */
package Modules.DutyRoster.Model;

import java.util.Calendar;

public class Duty {
	private int id;
	private int sid;
	private int plannedWorkingTimeId;
	private int performedWorkingTimeId;
	private double plannedHours;
	private double performedHours;
	private Calendar dutyDate;

	public Duty() {
	    // Every id starts at -1 and both hour counts at 0.0 until a setter replaces them.
	    id = -1;
	    sid = -1;
	    plannedWorkingTimeId = -1;
	    performedWorkingTimeId = -1;
	    plannedHours = 0.0;
	    performedHours = 0.0;
	    // The date starts out null, so callers must set or null-check it before reading fields
	    // from it.
	    dutyDate = null;
	}

	public static final String TABLE = "DR_DUTY";
	/**
	 * SHIFT and ABSENCE have the same values as WorkingTime.SHIFT and WorkingTime.ABSENCE.
	 */
	public static final int SHIFT = 0;
	public static final int ABSENCE = 1;

	public int getId() {
	    return id;
	}

	public void setId(int id) {
	    this.id = id;
	}

	public int getSid() {
	    return sid;
	}

	public void setSid(int sid) {
	    this.sid = sid;
	}

	public double getPlannedHours() {
	    return plannedHours;
	}

	public void setPlannedHours(double plannedHours) {
	    this.plannedHours = plannedHours;
	}

	public double getPerformedHours() {
	    return performedHours;
	}

	/**
	 * Writes the field that getPerformedHours returns.
	 */
	public void setPerformanedHours(double performanedHours) {
	    this.performedHours = performanedHours;
	}

	public int getPlannedWorkingTimeId() {
	    return plannedWorkingTimeId;
	}

	public void setPlannedWorkingTimeId(int plannedWorkingTimeId) {
	    this.plannedWorkingTimeId = plannedWorkingTimeId;
	}

	public int getPerformedWorkingTimeId() {
	    return performedWorkingTimeId;
	}

	public void setPerformedWorkingTimeId(int performedWorkingTimeId) {
	    this.performedWorkingTimeId = performedWorkingTimeId;
	}

	public Calendar getDutyDate() {
	    return dutyDate;
	}

	public void setDutyDate(Calendar dutyDate) {
	    // Keeps the caller's Calendar object itself, so later changes to that object show up in
	    // this duty.
	    this.dutyDate = dutyDate;
	}
}

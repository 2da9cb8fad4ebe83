/*
 * Describes a wage surcharge as a percentage with an appellation, of one of three kinds: holiday,
 * time-based or workspace. The kind decides which extra fields may be set. From/till times are
 * allowed for the holiday and time kinds, days of the week only for the time kind, and the holiday
 * id list only for the holiday kind. Otherwise the setters throw IllegalArgumentException.
 * getParseTableType supplies display labels for the kinds.
 */
package Modules.Management.Model;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.ResourceBundle;

public class ExtraWages {

    private int id = -1;
	private String appellation = "";
    private double percentage = 0.0;
    /**
     * Defaults to the workspace kind, so an instance from the no-arg constructor rejects
     * setFromTime, setTillTime, setDaysOfWeek and setHidList until setType changes the kind.
     */
    private int type = ExtraWages.TYPE_WORKSPACE;
	private Calendar fromTime = null;
	private Calendar tillTime = null;
    private String daysOfWeek = "";
    /**
     * Stays null unless set while the kind is holiday.
     */
    private LinkedList hidList = null;

    public static final int TYPE_HOLIDAY = 0;
    public static final int TYPE_TIME = 1;
    public static final int TYPE_WORKSPACE = 2;

    public static final String TABLE = "extra_wages";
	public static final String JOIN_TABLE_HOLIDAY = "ew_ho";

	/**
	 * Builds a new table on each call, mapping each kind's code as a string, e.g. "0" for holiday,
	 * to its label from the Staff resource bundle; a missing bundle or key makes ResourceBundle
	 * throw MissingResourceException.
	 */
	public static Hashtable getParseTableType() {
		Hashtable parseTable = new Hashtable();
		parseTable.put(String.valueOf(ExtraWages.TYPE_HOLIDAY),
				   		ResourceBundle.getBundle("Modules/Management/GUI/Staff").
				   		getString("TYPE_HOLIDAY"));
		parseTable.put(String.valueOf(ExtraWages.TYPE_TIME),
				   		ResourceBundle.getBundle("Modules/Management/GUI/Staff").
				   		getString("TYPE_TIME"));
		parseTable.put(String.valueOf(ExtraWages.TYPE_WORKSPACE),
				   		ResourceBundle.getBundle("Modules/Management/GUI/Staff").
				   		getString("TYPE_WORKSPACE"));
		return parseTable;
	}

	
    public ExtraWages() {
    }

    /**
     * Accepts only the codes 0, 1 and 2; any other value, e.g. 3, throws before the field is
     * assigned.
     */
    public ExtraWages( int type ) {
        if( type != TYPE_HOLIDAY && type != TYPE_TIME && type != TYPE_WORKSPACE )
            throw new IllegalArgumentException("Only ExtraWages.HOLIDAY, ExtraWages.TIME and ExtraWages.WORKSPACE are allowed");
        this.type = type;
    }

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

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

	public int getType() {
		return type;
	}

	/**
	 * Unlike the constructor, takes any int without checking, and fields already set under the
	 * previous kind are kept.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public Calendar getFromTime() {
		return fromTime;
	}

	public void setFromTime(Calendar fromTime) {
        // The check reads the current type, so the kind must be set before the times are.
        if( type != TYPE_WORKSPACE )
            this.fromTime = fromTime;
        else
            throw new IllegalArgumentException("Setting fromTime for ExtraWages.WORKSPACE isn't allowed!");
	}

	public Calendar getTillTime() {
		return tillTime;
	}

	public void setTillTime(Calendar tillTime) {
        if( type != TYPE_WORKSPACE )
            this.tillTime = tillTime;
        else
            throw new IllegalArgumentException("Setting tillTime for ExtraWages.WORKSPACE isn't allowed!");
	}

	public String getDaysOfWeek() {
		return daysOfWeek;
	}

	public void setDaysOfWeek(String daysOfWeek) {
        if( type == TYPE_TIME)
            this.daysOfWeek = daysOfWeek;
        else throw new IllegalArgumentException("Setting daysOfWeek is only allowed for ExtraWages.TIME!");
	}

	public LinkedList getHidList() {
		return hidList;
	}

	public void setHidList(LinkedList hidList) {
        if( type == TYPE_HOLIDAY )
            this.hidList = hidList;
        else
            throw new IllegalArgumentException("Setting daysOfWeek is only allowed for ExtraWages.HOLIDAY!");
	}

}

package Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Class should contain the various holidays that need to be displayed and adds
 * database access functionalities.
 */

public class Holiday {

	private int id = -1;
	private String appellation = "";
	/**
	 * Stays null until setHolidayDate is called or a row is loaded.
	 */
	private Calendar holidayDate = null;
	public static final String TABLE = "holiday";

	/**
	 * Constructor which initializes the class
	 */
	public Holiday() {

	}

	/**
	 * Getter for id
	 * 
	 * @return returns id
	 */
	public int getId() {
		return id;
	}

	/**
	 * Setter for id
	 * 
	 * @param id the database id of this class
	 */
	public void setId(final int id) {
		this.id = id;
	}

	/**
	 * Getter for appellation
	 * 
	 * @return returns appellation of the holiday
	 */
	public String getAppellation() {
		return appellation;
	}

	/**
	 * Setter for appellation
	 * 
	 * @param appellation the appellation to set
	 */
	public void setAppellation(final String appellation) {
		this.appellation = appellation;
	}

	/**
	 * Getter for date
	 * 
	 * @return returns the date of the holiday
	 */
	public Calendar getHolidayDate() {
		return holidayDate;
	}

	/**
	 * Setter for date
	 * 
	 * @param holidayDate the date to set
	 */
	public void setHolidayDate(final Calendar holidayDate) {
		this.holidayDate = holidayDate;
	}

	/**
	 * set all attributes to the database
	 * 
	 * @return the database id of this holiday
	 */
	public int saveHoliday() {
		// Unlike the other model classes, there is no empty check: every call writes, even with an
		// empty appellation or a null date.
		final DBAccess dbAccess = Main.getDBAccess().copy();

		final DBQueryConstructor dbqc = new DBQueryConstructor();

		dbqc.prepareQuery(TABLE, id);
		dbqc.addValue("appellation", appellation);
		dbqc.addValue("holidaydate", holidayDate);
		dbqc.endQuery();
		dbAccess.execSql(dbqc);
		// The id returned by this method is the one refreshed from the constructor.
		id = dbqc.getId();

		dbAccess.disconnect();
		return id;
	}

	/**
	 * execute sql, search for id and instantiate a {@link Holiday} with all its
	 * attributes from database
	 * 
	 * @param id the database id of this class
	 * @return the holiday
	 */
	public static Holiday getHolidayById(final int id) {
		Holiday holiday = new Holiday();

		// An id of 0 or below, or an id with no row, returns a Holiday with id -1, an empty
		// appellation and a null date.
		if (id > 0) {
			final DBAccess dbAccess = Main.getDBAccess().copy();

			dbAccess.setSqlStmt("SELECT * FROM " + TABLE + " WHERE id = " + id);
			dbAccess.execSql();

			if (dbAccess.cursorNext()) {
				holiday = getHolidayByResultSet(dbAccess);
			}
			dbAccess.disconnect();
		}
		return holiday;
	}

	/**
	 * Reads the holiday list from the database and returns it
	 * 
	 * @return List of Holidays from Database
	 */
	public static List<Holiday> getHolidayList() {
		final List<Holiday> holidayList = new LinkedList<>();
		final DBAccess dbAccess = Main.getDBAccess().copy();

		// There is no ORDER BY, so the list keeps whatever order the database returns. An empty
		// table gives an empty list.
		dbAccess.setSqlStmt("SELECT * FROM " + TABLE);
		dbAccess.execSql();

		while (dbAccess.cursorNext()) {
			holidayList.add(getHolidayByResultSet(dbAccess));
		}
		dbAccess.disconnect();
		return holidayList;
	}

	/**
	 * Helper function to keep Code Redundancy low
	 */
	private static Holiday getHolidayByResultSet(final DBAccess dbAccess) {
		// Reads the current row only. The caller must already have moved the cursor with a
		// cursorNext that returned true.
		final Holiday holiday = new Holiday();

		holiday.setId(dbAccess.getResultInt("id"));
		holiday.setAppellation(dbAccess.getResultString("appellation"));
		holiday.setHolidayDate(dbAccess.getResultCalendar("holidaydate"));

		return holiday;
	}
}

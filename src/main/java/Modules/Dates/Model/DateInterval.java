/*
 * Models a dated entry with a start and end timestamp, a state, a priority, progress, a meeting
 * point and an all-day flag. It is read from date_view_dateinterval and written to
 * DATE_DATEINTERVAL after saveAppointment has stored the base row under the same id. The list
 * loader returns either the entries lying inside one day or the entries that span several days and
 * overlap it.
 */
package Modules.Dates.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Dates.Control.SchedulerFunctions;

import java.util.ArrayList;
import java.util.Calendar;

public class DateInterval extends Appointment {
  /**
   * Both ends default to the moment of construction.
   */
  private Calendar fromDate = Calendar.getInstance();
  private Calendar tillDate = Calendar.getInstance();
  /**
   * Holds display values; saving converts state and priority to stored keys through
   * SchedulerFunctions.
   */
  private String state = normalState;
  private String priority = mediumPriority;
  private int progress = 0;
  private String meetingPoint = "";
  private boolean isAllDay = false;
  
  public DateInterval() {
    super();
    setTypeOfDate(DATEINTERVAL);
  }
  
  /**
   * This method loads a date interval entity by its DB ID from the DB.
   * @param id The DB ID of the date interval entity.
   * @return The loaded date interval entity.
   */
  public static DateInterval getDateIntervalById(int id) {
    DBAccess dbAccess = Main.getDBAccess().copy();
    DateInterval dateInterval = new DateInterval();
    
    // The id is set before the query, so an id with no row returns defaults carrying that id.
    dateInterval.id = id;
    
    dbAccess.setSqlStmt("SELECT * FROM date_view_dateinterval WHERE id = "+dateInterval.id);
    dbAccess.execSql();
    
    if (dbAccess.cursorNext())
      dateInterval = getDateIntervalFromResultSet(dbAccess);
    
    dbAccess.disconnect();
    
    return dateInterval;
  }
  
  /**
   * This method loads date interval entities for a specific date from the DB.
   * @param date The date to filter.
   * @param multipleDays true - date interval entities for multiple days are loaded.
   *          false - only date interval entities for one day are loaded.
   * @return An array list of date interval entities.
   */
  public static ArrayList getDateIntervalListByDate(Calendar date, boolean multipleDays, String additionalWhereClause) {
    // A null clause becomes empty. The clause is appended verbatim and so needs a leading " AND ".
    if (additionalWhereClause == null)
      additionalWhereClause = "";
    ArrayList dateIntervalList = new ArrayList();
    DateInterval dateInterval;
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor dbqc = new DBQueryConstructor();
    String from, till;
    Calendar fromDate, tillDate;
    
    // The local names are reversed: fromDate is the day's end (23:59) and tillDate its start
    // (00:00). Seconds and milliseconds keep the current time's values. For March 5, from is March
    // 5 23:59 and till is March 5 00:00.
    fromDate = Calendar.getInstance();
    fromDate.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    fromDate.set(Calendar.HOUR_OF_DAY, 23);
    fromDate.set(Calendar.MINUTE, 59);
    tillDate = Calendar.getInstance();
    tillDate.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    tillDate.set(Calendar.HOUR_OF_DAY, 0);
    tillDate.set(Calendar.MINUTE, 0);
    
    from = "'"+dbqc.generateDBTimeStamp(fromDate)+"'";
    till = "'"+dbqc.generateDBTimeStamp(tillDate)+"'";
    
    // Multi-day: the entry starts by the day's end and ends at or after its start, so it overlaps
    // the day, and its start and end fall on different calendar days. Single-day: both ends lie
    // inside the day's window.
    if (multipleDays) 
      dbAccess.setSqlStmt("SELECT * FROM date_view_dateinterval WHERE (fromDate <= "+
                          from +" AND tillDate >= "+till+") AND " +
                          "(EXTRACT(YEAR FROM fromDate) != EXTRACT(YEAR FROM tilldate) OR "+ 
                          "EXTRACT(MONTH FROM fromDate) != EXTRACT(MONTH FROM tilldate) OR "+
                          "EXTRACT(DAY FROM fromDate) != EXTRACT(DAY FROM tilldate)) " +additionalWhereClause +
                          " ORDER BY fromdate, tilldate");
    else
      dbAccess.setSqlStmt("SELECT * FROM date_view_dateinterval WHERE fromDate >= "+till+" AND tillDate <= "+from+
                          additionalWhereClause+" ORDER BY fromdate, tilldate");
    // Results come ordered by start and then by end.
    dbAccess.execSql();
    
    while (dbAccess.cursorNext()) {
      dateInterval = getDateIntervalFromResultSet(dbAccess);
      dateIntervalList.add(dateInterval);
    }
    
    dbAccess.disconnect();
    
    return dateIntervalList;
  }
  
  /**
   * Builds one entry from the cursor's current row and runs a separate reminder query when a
   * reminder id is set.
   */
  private static DateInterval getDateIntervalFromResultSet(DBAccess dbAccess){
    DateInterval dateInterval = new DateInterval();
    
    dateInterval.id = dbAccess.getResultInt("id");
    dateInterval.rid = dbAccess.getResultInt("rid");
    // A rid of 0 and an empty userid are mapped to -1, the same as in Anniversary.
    if (dateInterval.rid == 0)
      dateInterval.rid = -1;
    dateInterval.userId = dbAccess.getResultInt("userid");
    if (dbAccess.getResultString("userid").equals(""))
      dateInterval.userId = -1;
    dateInterval.shortDescription = dbAccess.getResultString("appellation");
    dateInterval.description = dbAccess.getResultString("description");
    dateInterval.typeOfDateAppellation = dbAccess.getResultString("typeofdateappellation");
    dateInterval.privateDate = dbAccess.getResultBoolean("privatedate");
    
    // Both ends are read with their time of day, unlike the date-only anniversary date.
    dateInterval.fromDate = dbAccess.getResultCalendarWithTime("fromdate");
    dateInterval.tillDate = dbAccess.getResultCalendarWithTime("tilldate");
    dateInterval.priority = dbAccess.getResultString("priority");
    dateInterval.state = dbAccess.getResultString("state");
    dateInterval.progress = dbAccess.getResultInt("progress");
    dateInterval.meetingPoint = dbAccess.getResultString("meetingpoint");
    dateInterval.isAllDay = dbAccess.getResultBoolean("isallday");
    
    // Without a reminder id, timeBefore and unitOfTime keep the Appointment defaults.
    if (dateInterval.rid != -1) {
      DBAccess dbAccess2 = Main.getDBAccess().copy();
      dbAccess2.setSqlStmt("SELECT * FROM date_remind r, date_main m WHERE r.id = m.rid AND m.id = "+dateInterval.id);
      dbAccess2.execSql();
      if (dbAccess2.cursorNext()) {
        dateInterval.timeBefore = dbAccess2.getResultInt("timebefore");
        dateInterval.unitOfTime = dbAccess2.getResultString("unitoftime");
      }
      dbAccess2.disconnect();
    }
    
    return dateInterval;
  }
  
  /**
   * This method saves the data of the date interval entity to the DB.
   * @return Returns the DB ID of the saved date interval entity.
   */
  public int saveDateInterval() {
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor dbqc = new DBQueryConstructor();
    
    // Assigns the id for a new entry and removes any detail row of an earlier date type. This must
    // happen before the detail row is written under that id.
    saveAppointment();
    
    dbqc.prepareQueryForPoorEntity("DATE_DATEINTERVAL",id);
    dbqc.addTimeStamp("fromdate", fromDate);
    dbqc.addTimeStamp("tilldate", tillDate);
    
    // Display values are converted to their stored keys before writing.
    String priorityKey = SchedulerFunctions.getPriorityKey(priority);
    dbqc.addValue("priority", priorityKey);
    
    String stateKey = SchedulerFunctions.getStateKey(state);
    dbqc.addValue("state", stateKey);
    
    dbqc.addValue("progress", progress);
    dbqc.addValue("meetingpoint", meetingPoint);
    dbqc.addValue("isallday", isAllDay);
    dbqc.endQuery();
    
    dbAccess.execSql(dbqc);
    
    dbAccess.disconnect();
    
    return id;
  }
  
  // Getter and setter
  public Calendar getFromDate() {
    return fromDate;
  }
  
  public void setFromDate(Calendar fromDate) {
    this.fromDate = fromDate;
  }
  
  public Calendar getTillDate() {
    return tillDate;
  }
  
  public void setTillDate(Calendar tillDate) {
    this.tillDate = tillDate;
  }
  
  public String getState() {
    return state;
  }
  
  public void setState(String state) {
    this.state = state;
  }
  
  public String getPriority() {
    return priority;
  }
  
  public void setPriority(String priority) {
    this.priority = priority;
  }
  
  public int getProgress() {
    return progress;
  }
  
  public void setProgress(int progress) {
    this.progress = progress;
  }
  
  public String getMeetingPoint() {
    return meetingPoint;
  }
  
  public void setMeetingPoint(String meetingPoint) {
    this.meetingPoint = meetingPoint;
  }

  public boolean isIsAllDay() {
    return isAllDay;
  }

  public void setIsAllDay(boolean isAllDay) {
    this.isAllDay = isAllDay;
  }
}

/*
 * Holds the fields shared by every dated entry and writes them to DATE_MAIN. In this code,
 * Anniversary and DateInterval set typeOfDate in their constructors and call saveAppointment
 * before writing their own detail row under the same id. When the stored type differs from the
 * current one, saving deletes the old detail row. When reminding is on, saving reuses or creates a
 * DATE_REMIND row and links it through rid.
 */
package Modules.Dates.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Dates.Control.SchedulerFunctions;

import Tools.GlobalLanguageStrings;

/**
 * This class represents an dated event for example an Appointment or an Anniversary.
 * Each of objects of this class can be edited and saved.
 */
public class Appointment {
  /**
   * The main table that saveAppointment writes the shared fields into.
   */
  public static String tableName = "DATE_MAIN";
  
  // Constants (typeofdateappellation)
  public static String birthdayType = "BIRTHDAY";
  public static String dayOfDeathType = "DAYOFDEATH";
  public static String companyAnniversaryType = "COMPANYANNIVERSARY";
  public static String clubAnniversaryType = "CLUBANNIVERSARY";
  public static String holidayType = "HOLIDAY";
  public static String meetingType = "MEETING";
  public static String businessType = "BUSINESSAPPOINTMENT";
  public static String doctorType = "DOCTORSAPPOINTMENT";
  public static String telephoneType = "TELEPHONECALL";
  public static String exhibitionType = "EXHIBITION";
  public static String presentationType = "PRESENTATION";
  public static String privateType = "PRIVATE";
  public static String callOnCustomersType = "CALLONCUSTOMERS";
  public static String projectType = "PROJECT";
  public static String noteType = "NOTE";
  
  // Constants (priority)
  public static String lowPriority = "LOW";
  public static String mediumPriority = "MEDIUM";
  public static String highPriority = "HIGH";
  
  // Constants (state)
  public static String delayedState = "DELAYED";
  public static String cancelledState = "CANCELLED";
  public static String normalState = "NORMAL";
  public static String doneState = "DONE";
  
  // Constants (typeofdate)
  public final static int ANNIVERSARY = 0;
  public final static int SINGLEDATE = 1;
  public final static int DATEINTERVAL = 2;
  
  /**
   * -1 means not yet stored; saveAppointment replaces it with the id returned by the query
   * constructor.
   */
  protected int id = -1;
  /**
   * -1 means no reminder and is written as an empty value.
   */
  protected int rid = -1;
  /**
   * Filled by the constructor with the current user's id, and written as an empty value when -1.
   */
  protected int userId = -1;
  protected String shortDescription = "";
  protected String description = "";
  protected String typeOfDateAppellation = businessType;
  /**
   * Selects which detail table an older row is removed from when the type changes. Subclasses
   * change it through setTypeOfDate.
   */
  private int typeOfDate = DATEINTERVAL;
  protected boolean privateDate = false;
  /**
   * Default reminder is one unit of GlobalLanguageStrings.day before the date.
   */
  protected int timeBefore = 1;
  protected String unitOfTime = GlobalLanguageStrings.day;

  /**
   * Only when true does saving look up or create a reminder row. Otherwise rid is written as it
   * stands.
   */
  private boolean doRemind = false;
  
  /**
   * Reads the current user from Main's access rights, so that must be set up before any
   * appointment is constructed.
   */
  public Appointment() {
    this.userId = Main.getAccessRight().getUserId();
  }
  
  public static Appointment getAppointmentById(int id) {
    DBAccess dbAccess = Main.getDBAccess().copy();
    Appointment appointment = new Appointment();
    
    dbAccess.disconnect();
    
    return appointment;
  }
  
  /**
   * This method save the appointment (without any details e.g. DateInterval).
   * All objects which extends this class should also call this rutine to save the basic
   * properties of an Appointment.
   */
  public void saveAppointment() {
    
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor dbqc = new DBQueryConstructor();
    
    // prepare deleting old dates, if new init subtypes of dates (e.g. ANNIVERSARY)
    if (id != -1) {
      int tmpTypeOfDate = 0;
      dbAccess.setSqlStmt("SELECT typeofdate FROM date_main WHERE id = "+id);
      dbAccess.execSql();
      if (dbAccess.cursorNext()) {
        tmpTypeOfDate = dbAccess.getResultInt("typeofdate");
        // When the stored type and the current type differ, the old detail row is deleted. For
        // example, a stored 2 (DATEINTERVAL) saved now as 0 (ANNIVERSARY) deletes the
        // date_dateinterval row for this id.
        if (typeOfDate != tmpTypeOfDate) {
          switch(tmpTypeOfDate) {
            case ANNIVERSARY:
              dbAccess.setSqlStmt("DELETE FROM date_anniversary  WHERE id = "+id);
              break;
            case SINGLEDATE:
              dbAccess.setSqlStmt("DELETE FROM date_singledate  WHERE id = "+id);
              break;
            case DATEINTERVAL:
              dbAccess.setSqlStmt("DELETE FROM date_dateinterval WHERE id = "+id);
              break;
          }
          dbAccess.execSql();
        }
      }
    }
    
    // Reminder rows are shared: any existing row with the same timeBefore and unit key is reused,
    // so two entries reminding one day ahead point to one row. The unit is translated to its
    // stored key first, and single quotes are doubled inside the literal.
    if (doRemind) {
      String unitOfTimeKey = SchedulerFunctions.getUnitOfTimeKey(unitOfTime);
      dbAccess.setSqlStmt("SELECT id FROM date_remind WHERE timebefore = "+timeBefore+" AND unitoftime = '"+String.valueOf(unitOfTimeKey).replace("'", "''")+"';");
      dbAccess.execSql();
      if (dbAccess.cursorNext()){ 
        rid = dbAccess.getResultInt("id");
      } else {
        // The returned value becomes the new reminder's id and is linked through rid below.
        rid = dbqc.prepareInsertQuery("DATE_REMIND");
        dbqc.addInsertValue("timebefore", timeBefore);
        dbqc.addInsertValue("unitoftime", unitOfTimeKey);
        dbqc.endInsert();
        dbAccess.execSql(dbqc);
      }
    }
    
    // The returned id replaces the field, so a new entry learns its id here. Callers read it
    // afterwards for their detail rows.
    id = dbqc.prepareQuery(tableName, id);
    if (rid != -1)
      dbqc.addValue("rid", rid);
    else 
      dbqc.addValue("rid", "");
    if (userId != -1)
      dbqc.addValue("userid", userId);
    else
      dbqc.addValue("userid", "");
    dbqc.addValue("appellation", shortDescription);
    dbqc.addValue("description", description);
    dbqc.addValue("typeOfDateAppellation", typeOfDateAppellation);
    dbqc.addValue("typeofdate", typeOfDate);
    dbqc.addValue("privatedate", privateDate);
    dbqc.endQuery();
    dbAccess.execSql(dbqc);
    
    dbAccess.disconnect();
    
  }
  
  // Setter and Getter
  public int getId() {
    return id;
  }
  
  public void setId(int id) {
    this.id = id;
  }
  
  public int getRid() {
    return rid;
  }
  
  public void setRid(int rid) {
    this.rid = rid;
  }
  
  public int getUserId() {
    return userId;
  }
  
  public void setUserId(int userId) {
    this.userId = userId;
  }
  
  public String getShortDescription() {
    return shortDescription;
  }
  
  public void setShortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
  }
  
  public String getDescription() {
    return description;
  }
  
  public void setDescription(String description) {
    this.description = description;
  }
  
  public String getTypeOfDateAppellation() {
    return typeOfDateAppellation;
  }
  
  public void setTypeOfDateAppellation(String dateAppellation) {
    this.typeOfDateAppellation = dateAppellation;
  }
  
  public boolean isPrivateDate() {
    return privateDate;
  }
  
  public void setPrivateDate(boolean isPrivate) {
    this.privateDate = isPrivate;
  }
  
  public int getTimeBefore() {
    return timeBefore;
  }
  
  public void setTimeBefore(int timeBefore) {
    this.timeBefore = timeBefore;
  }
  
  public String getUnitOfTime() {
    return unitOfTime;
  }
  
  public void setUnitOfTime(String unitOfTime) {
    this.unitOfTime = unitOfTime;
  }

  public int getTypeOfDate() {
    return typeOfDate;
  }
  
  public void setTypeOfDate(int typeOfDate){
    this.typeOfDate = typeOfDate;
  }
  
  public boolean getDoRemind() {
    return doRemind;
  }

  public void setDoRemind(boolean doRemind) {
    this.doRemind = doRemind;
  }
}

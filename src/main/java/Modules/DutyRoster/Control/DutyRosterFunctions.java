package Modules.DutyRoster.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.DutyRoster.Model.Duty;
import Modules.DutyRoster.Model.SpareTime;
import Modules.DutyRoster.Model.WorkingTime;

import Tools.Calendar.CalendarFunctions;
import Tools.gt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Funktionen für das DutyRoster-Modul.
 * 
 */
public class DutyRosterFunctions {
      
    /**
     * Inserts or updates a DR_WORKING_TIME row and returns the id the query constructor reports
     * after execution.
     */
    public static int saveWorkingTime(WorkingTime workingTime) {        
        DBAccess dbAcc          = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        
        dbqc.prepareQuery("DR_WORKING_TIME", workingTime.getId());
        
        dbqc.addValue("appellation", workingTime.getAppellation());
        dbqc.addValue("shortcut", workingTime.getShortcut());
        dbqc.addValue("colorrgb", workingTime.getColorRGB());
        dbqc.addValue("wttype", workingTime.getType());
        // Nur Typ 0 hat Von- und Bis-Zeiten
        if (workingTime.getType() == WorkingTime.SHIFT) {
            dbqc.addTime("fromtime", workingTime.getFromTime());
            dbqc.addTime("tilltime", workingTime.getTillTime());
        } else {
            // Other types write explicit nulls, so changing a working time away from type 0 clears
            // any times stored earlier.
            dbqc.addTime("fromtime", null);
            dbqc.addTime("tilltime", null);
        }      
        dbqc.endQuery();        
        dbAcc.execSql(dbqc);
        
        int id = dbqc.getId();
        
        dbAcc.disconnect();
        return id;
    }
    
    /**
     * Returns an empty WorkingTime rather than null when no row has this id.
     * getWorkingTimeByAppellation behaves the same way.
     */
    public static WorkingTime getWorkingTimeById(int id) {  
        WorkingTime workingTime = new WorkingTime();
        DBAccess dbAcc = Main.getDBAccess().copy();
      
        dbAcc.setSqlStmt("SELECT * FROM DR_WORKING_TIME WHERE id = " + id);
        dbAcc.execSql();
      
        if (dbAcc.cursorNext()) {
            workingTime = getWorkingTimeByResultSet(dbAcc);
        }
        dbAcc.disconnect();
        return workingTime;
    }
    
    public static WorkingTime getWorkingTimeByAppellation(String appellation) {  
        WorkingTime workingTime = new WorkingTime();
        DBAccess dbAcc = Main.getDBAccess().copy();
        // Hochkommas maskieren, damit die Bezeichnung das SQL-Literal nicht verlassen kann
        String escapedAppellation = appellation == null ? null : appellation.replace("'", "''");
      
        // Only quotes are escaped, so a % or _ in appellation still acts as a LIKE wildcard. With
        // several matches only the first row is used.
        dbAcc.setSqlStmt("SELECT * FROM DR_WORKING_TIME WHERE appellation LIKE '" + escapedAppellation + "'");
        dbAcc.execSql();
      
        if (dbAcc.cursorNext()) {
            workingTime = getWorkingTimeByResultSet(dbAcc);
        }
        dbAcc.disconnect();
        return workingTime;
    }
    
    private static WorkingTime getWorkingTimeByResultSet(DBAccess dbAccess) {
        WorkingTime workingTime  = new WorkingTime();
        workingTime.setId(dbAccess.getResultInt("id"));
        workingTime.setAppellation(dbAccess.getResultString("appellation"));
        workingTime.setShortcut(dbAccess.getResultString("shortcut"));
        workingTime.setFromTime(dbAccess.getResultTime("fromtime"));
        workingTime.setTillTime(dbAccess.getResultTime("tilltime"));
        workingTime.setColorRGB(dbAccess.getResultInt("colorrgb"));
        workingTime.setType(dbAccess.getResultInt("wttype"));
        return workingTime;
    }
    
    /**
     * Gibt eine Liste aller vorhandenen WorkingTime-Bezeichnungen zurück
     * @return Eine Liste mit einzelnen Bezeichnungen (Strings)
     */
    public static LinkedList getWorkingTimeAppellationList() {
        LinkedList appellationList = new LinkedList();       
        DBAccess dbAcc = Main.getDBAccess().copy();        
        // distinct collapses working times that share an appellation into one entry.
        dbAcc.setSqlStmt("SELECT distinct appellation FROM DR_WORKING_TIME");
        dbAcc.execSql();
        
        while (dbAcc.cursorNext()) {
            appellationList.add(dbAcc.getResultString("appellation"));
        }      
        dbAcc.disconnect();
        return appellationList;
    }
    
    /** Gibt eine Liste aller zu einer Arbeitszeit gehörenden SpareTime-Objekte zurück.
     * 
     * @param workingTimeId Die Id der betreffenden Arbeitszeit
     * 
     * @return Eine Liste der zu der Arbeitszeit gehörenden Ruhezeiten als SpareTime-Objekte
     */
    public static List<SpareTime> getWorkingTimeSpareTimeList(int workingTimeId) {
        // Loads each spare time by id with its own query, so n spare times cost n + 1 queries.
        // getSpareTimeList applies the same filter but maps the rows directly.
        ArrayList<SpareTime> spareTimeList = new ArrayList<SpareTime>();      
        DBAccess dbAcc = Main.getDBAccess().copy();
                
        dbAcc.setSqlStmt("SELECT id FROM DR_SPARETIME WHERE sid = " + workingTimeId);
        dbAcc.execSql();
        
        while (dbAcc.cursorNext()) {
            int id = dbAcc.getResultInt("id");
            spareTimeList.add(getSpareTimeById(id));
        }
        dbAcc.disconnect();
        return spareTimeList;
    }
    
    
    /** Speichert eine Dienstpositionen in der Datenbank, die Id der Dienstposition wird zurückgegeben.
     * 
     * @param duty Die abzuspeichernde Dienstposition
     * 
     * @return Die Id der Dienstposition
     */
    public static int saveDuty(Duty duty) {
        DBAccess dbAcc = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();        
        dbqc.prepareQuery("DR_DUTY", duty.getId());
        
        // These three columns are written with addForeignKeyValue, and getDutyByResultSet reads
        // them back with getResultForeignKey.
        dbqc.addForeignKeyValue("sid", duty.getSid());
        dbqc.addForeignKeyValue("plannedwtid", duty.getPlannedWorkingTimeId());
        dbqc.addForeignKeyValue("performedwtid", duty.getPerformedWorkingTimeId());       
        dbqc.addValue("plannedhours", duty.getPlannedHours());
        dbqc.addValue("performedhours", duty.getPerformedHours());        
        dbqc.addValue("dutydate", duty.getDutyDate());
        dbqc.endQuery();
        
        dbAcc.execSql(dbqc);
        int id = dbqc.getId();
        dbAcc.disconnect();
        return id;
    }
    
    /** Gibt die Dienstposition mit der angegeben Id zurück.
     * 
     * @param id Die Id der zu suchenden Dienstposition
     * 
     * @return Die Dienstposition mit der angegebenen Id
     */
    public static Duty getDutyById(int id) {
        Duty duty = new Duty();
        DBAccess dbAcc = Main.getDBAccess().copy();
      
        dbAcc.setSqlStmt("SELECT * FROM DR_DUTY WHERE id = " + id);
        dbAcc.execSql();
      
        if (dbAcc.cursorNext()) {
            duty = getDutyByResultSet(dbAcc);
        }
        dbAcc.disconnect();
        return duty;
    }
    
    /** Gibt eine Liste mit allen in der Datenbank vorhandenen Dienstpositionen zurück
     * 
     * @return Liste aller Dienstpositionen
     */
    public static LinkedList getDutyList() {
        LinkedList dutyList = new LinkedList<Duty>();
        DBAccess dbAcc = Main.getDBAccess().copy();
      
        dbAcc.setSqlStmt("SELECT * FROM DR_DUTY ORDER BY sid");
        dbAcc.execSql();
      
        while (dbAcc.cursorNext()) {           
            dutyList.add(getDutyByResultSet(dbAcc));            
        }    
        dbAcc.disconnect();
        return dutyList;
    }
    
    /** Gibt eine Liste der im angegeben Zeitraum liegenden Dienstpositionen zurück.
     * 
     * @param from Beginn des Zeitraumes
     * @param till Ende des Zeitraumes
     * 
     * @return Liste der Dienstpositionen
     */
    public static LinkedList getDutyListByPeriod(Calendar from, Calendar till) {
        LinkedList dutyList = new LinkedList<Duty>();
        DBAccess dbAcc = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
      
        // Only the date part of from and till is used and both ends are inclusive, so equal from
        // and till return the duties of that single day.
        String fromDate = dbqc.generateDBString(DBQueryConstructor.generateDBDate(from));
        String tillDate = dbqc.generateDBString(DBQueryConstructor.generateDBDate(till));
        
        dbAcc.setSqlStmt("SELECT * FROM DR_DUTY WHERE dutydate >= " + fromDate + " AND dutydate <= " + tillDate + " ORDER BY sid");
        dbAcc.execSql();
      
        while (dbAcc.cursorNext()) {           
            dutyList.add(getDutyByResultSet(dbAcc));            
        }
        dbAcc.disconnect();
        return dutyList;
    }
    
    private static Duty getDutyByResultSet(DBAccess dbAccess) {
        Duty duty = new Duty();
        duty.setId(dbAccess.getResultInt("id"));
        duty.setSid(dbAccess.getResultForeignKey("sid"));
        duty.setPlannedWorkingTimeId(dbAccess.getResultForeignKey("plannedwtid"));
        duty.setPerformedWorkingTimeId(dbAccess.getResultForeignKey("performedwtid"));
        duty.setPlannedHours(dbAccess.getResultFloat("plannedhours"));
        duty.setPerformanedHours(dbAccess.getResultFloat("performedhours"));        
        duty.setDutyDate(dbAccess.getResultCalendar("dutydate"));
        return duty;
    }
    
    /** Gibt eine Liste der Dienstpositionen zurück, die einem Dienstleistenden zugeordnet sind und
     * innerhalb des ebenfalls angegebenen Zeitraumes liegen.
     * 
     * @param sid Die Id des Dienstleistenden
     * @param from Beginn des Suchzeitraumes
     * @param till Ende des Suchzeitraumes
     * 
     * @return Liste der Dienstpositionen
     */
    public static List getDutyListByStaffAndPeriod(int sid, Calendar from, Calendar till) {
        LinkedList dutyList = new LinkedList<Duty>();
        DBAccess dbAcc = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
      
        // Uses the same inclusive date range as getDutyListByPeriod, restricted to one staff id.
        // There is no ORDER BY, so the row order is left to the database.
        dbAcc.setSqlStmt("SELECT * FROM DR_DUTY WHERE sid = " + sid + 
                        " AND dutydate >= " + dbqc.generateDBString(DBQueryConstructor.generateDBDate(from)) + 
                        " AND dutydate <= " + dbqc.generateDBString(DBQueryConstructor.generateDBDate(till)));
        dbAcc.execSql();
      
        while (dbAcc.cursorNext()) {           
            dutyList.add(getDutyByResultSet(dbAcc));            
        }    
        dbAcc.disconnect();
        return dutyList;
    }
    
    /****************/
    /*** SpareTime***/
    /****************/
    
    /** Speichert eine SpareTime in der Datenbank.
     * 
     * @param spareTime Die abzuspeichernde Ruhezeit
     */
    public static void saveSpareTime(SpareTime spareTime) {
        DBAccess dbAcc = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
      
        dbqc.prepareQuery("DR_SPARETIME", spareTime.getId());
        dbqc.addValue("sid", spareTime.getSid());
        dbqc.addTime("fromtime", spareTime.getFromTime());
        dbqc.addTime("tilltime", spareTime.getTillTime());
        dbqc.addValue("typeofsparetime", spareTime.getTypeOfSpareTime());
        dbqc.addValue("deducttime", spareTime.isDeductTime());
        dbqc.endQuery();
        
        dbAcc.execSql(dbqc);
        dbAcc.disconnect();
    }
    
    /** Gibt die Ruhezeit mit der angegebenen Id zurück.
     * 
     * @param id Die Id der betreffenden Ruhezeit
     * 
     * @return Die Ruhezeit mit der angegebenen Id
     */
    public static SpareTime getSpareTimeById(int id) {
        SpareTime spareTime = new SpareTime();
        DBAccess dbAcc = Main.getDBAccess().copy();
      
        dbAcc.setSqlStmt("SELECT * FROM DR_SPARETIME WHERE id = " + id);
        dbAcc.execSql();
      
        if (dbAcc.cursorNext()) {
            spareTime = getSpareTimeFromResultSet(dbAcc); 
        }
        
        dbAcc.disconnect();
        return spareTime;
    }
    
    /** Gibt eine Liste mit den zugeordenten Ruhezeiten zurück.
     * 
     * @param workingTimeId Die Id der betreffenden Dienstebildung
     * 
     * @return Eine Liste der zum Dienst gehörenden Ruhezeiten
     */
    public static List getSpareTimeList(int workingTimeId) {
        ArrayList spareTimeList = new ArrayList();
        DBAccess dbAcc = Main.getDBAccess().copy();
      
        dbAcc.setSqlStmt("SELECT * FROM DR_SPARETIME WHERE sid = " + workingTimeId);
        dbAcc.execSql();
      
        while (dbAcc.cursorNext()) {
            spareTimeList.add(getSpareTimeFromResultSet(dbAcc));    
        }    
        dbAcc.disconnect();
        return spareTimeList;
    }
    
    private static SpareTime getSpareTimeFromResultSet(DBAccess dbAccess) {
        SpareTime spareTime = new SpareTime();
        spareTime.setId(dbAccess.getResultInt("id"));
        spareTime.setSid(dbAccess.getResultInt("sid"));
        spareTime.setFromTime(dbAccess.getResultTime("fromtime"));
        spareTime.setTillTime(dbAccess.getResultTime("tilltime"));
        spareTime.setTypeOfSpareTime(dbAccess.getResultString("typeofsparetime"));
        spareTime.setDeductTime(dbAccess.getResultBoolean("deducttime"));
        return spareTime;
    }
    
    /** Gibt den zum übergebenen Param passenden Eintrag der Datenbank zurück.
     * 
     * @param typeOfSpareTime Ein Ruhezeit-Typ
     * 
     * @return String zum Eintrag in der Datenbank
     */   
    public static String getTypeOfSpareTimeKey(String typeOfSpareTime) {
        // Maps a display text from the DutyRoster resource bundle back to its fixed key, so the
        // stored value does not depend on the UI language. Returns null for any other text, and
        // typeOfSpareTime must not be null.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules.DutyRoster.GUI.DutyRoster");
        String typeOfSpareTimeKey = null;
                
        if (typeOfSpareTime.equals(bundle.getString("PAUSE"))) {
            typeOfSpareTimeKey = "PAUSE";
        } else if (typeOfSpareTime.equals(bundle.getString("LEISURE"))) {
            typeOfSpareTimeKey = "LEISURE";
        }
        return typeOfSpareTimeKey;
    }
    
    
    /** Ermittelt die Länge der Arbeitszeit abzüglich der zum Abzug markierten Ruhezeiten. Alle anderen
     * Ruhezeiten werden hier also ignoriert. Für Arbeitszeiten, die nicht vom Typ 0 sind, wird 0 zurückgegeben.
     * 
     * @param workingTimeId Die Id der betreffenden Arbeitszeit
     * 
     * @return Länge des Dienstes
     */
    public static double getLengthOfWorkingTime(int workingTimeId) {
        // Example: a working time from 08:00 to 16:30 spans 30,600,000 ms. A deducted 30-minute
        // pause removes 1,800,000 ms, leaving 28,800,000 ms, which is 8 hours, before conversion.
        long timeMillis = 0;
        long timeMillisSpareTime = 0;

        WorkingTime workingTime = getWorkingTimeById(workingTimeId);

        // Every type other than 0 returns 0 before any spare time is read. saveWorkingTime stores
        // no from and till times for any type other than 0.
        if (workingTime.getType() != WorkingTime.SHIFT) {
            return 0;
        }
        
        timeMillis = CalendarFunctions.calcInterval(workingTime.getFromTime(), workingTime.getTillTime());

        // Nun die Ruhezeiten abziehen
        Iterator wtStListIterator = getWorkingTimeSpareTimeList(workingTimeId).iterator();
        while (wtStListIterator.hasNext()) {
            SpareTime spareTime = (SpareTime) wtStListIterator.next();
            // Spare times without the deduct flag count as working time and are skipped.
            if (spareTime.isDeductTime()) {
                timeMillisSpareTime += CalendarFunctions.calcInterval(spareTime.getFromTime(), spareTime.getTillTime());
            }
        }
        timeMillis -= timeMillisSpareTime;
        
        double timeHoursWithDecimal = CalendarFunctions.millisToTime(timeMillis, 10);
        return gt.round(timeHoursWithDecimal,2);
    }
    
    public static String getLengthOfWorkingTimeString(int workingTimeId) {
        double lengthOfWorkingTime = getLengthOfWorkingTime(workingTimeId);

        // String.valueOf always yields a '.' for a finite double; for example, 8.0 gives "8.0".
        String hours = String.valueOf(lengthOfWorkingTime);
        String hoursDigits = hours.substring(hours.indexOf('.'), hours.length());
        // Sinnvolle Darstellung -> 2 Zahlen nach dem Komma
        if (hoursDigits.length() > 3) {
            hours = hours.substring(0, hours.indexOf('.') + 3 );
        }
        
        return hours + "h";
    }    
}

/*
 * Reads single-date appointments from the date_view_singledate view and writes them back to
 * DATE_SINGLEDATE. getSingleDateById and getSingleDateListByDate both turn cursor rows into
 * objects through getSingleDateFromResultSet. That method runs a second query for the reminder
 * settings when a reminder id is present. saveSingleDate calls the inherited saveAppointment
 * before writing its own row under the same id. Each method works on its own copy of Main's
 * DBAccess and disconnects it before returning.
 */
package Modules.Dates.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Dates.Control.SchedulerFunctions;

import java.util.ArrayList;
import java.util.Calendar;

public class SingleDate extends Appointment {
         
    /**
     * Defaults for a new, unsaved date are the current moment and the inherited medium priority
     * and normal state; loaded rows overwrite all three.
     */
    private Calendar date = Calendar.getInstance();
    private String priority = mediumPriority;
    private String state = normalState;
     
    /** Creates a new instance of SingleDate */
    public SingleDate() {   
        // Every instance carries date type 1, including those built by the loaders.
        this.setTypeOfDate(1);
    }
        
    // Funktionen
    public static SingleDate getSingleDateById(int dateId) {
        DBAccess dbAcc = Main.getDBAccess().copy();       
        SingleDate singleDate = new SingleDate();
        // The id is set before the query so that, with no matching row, the caller still gets an
        // object holding the requested id and default fields.
        singleDate.id = dateId;
        
        dbAcc.setSqlStmt("SELECT * FROM date_view_singledate WHERE id = " + singleDate.id);
        dbAcc.execSql();
        if (dbAcc.cursorNext()) {
            singleDate = getSingleDateFromResultSet(dbAcc);
        }
        dbAcc.disconnect();
        return singleDate;
    }
     
    public static ArrayList getSingleDateListByDate(Calendar date, String additionalWhereClause) {
        // Null becomes empty so the text "null" is never appended. The clause is concatenated
        // right after the closing timestamp literal, so it must begin with its own connective,
        // e.g. " AND userid = 3".
        if (additionalWhereClause == null) {
            additionalWhereClause ="";
        }
        
        ArrayList singleDateList = new ArrayList();
        DBAccess dbAcc = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();

        Calendar fromDate = Calendar.getInstance();
        Calendar tillDate = Calendar.getInstance();
        
        // Both bounds take only the day of the passed calendar: a date at 14:30 yields the range
        // 00:00:00 to 23:59:59 of that same day, and BETWEEN includes both ends.
        fromDate.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        fromDate.set(Calendar.HOUR_OF_DAY, 0);
        fromDate.set(Calendar.MINUTE, 0);
        fromDate.set(Calendar.SECOND, 0);
        
        tillDate.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        tillDate.set(Calendar.HOUR_OF_DAY, 23);
        tillDate.set(Calendar.MINUTE, 59);
        tillDate.set(Calendar.SECOND, 59);
        
        String from = "'" + dbqc.generateDBTimeStamp(fromDate) + "'";
        String till = "'" + dbqc.generateDBTimeStamp(tillDate) + "'";
        
        dbAcc.setSqlStmt("SELECT * FROM date_view_singledate WHERE singledate between " + from + " AND " + till + additionalWhereClause + " ORDER BY singledate");                      
        dbAcc.execSql();
        
        while (dbAcc.cursorNext()){
            SingleDate singleDate = getSingleDateFromResultSet(dbAcc);
            singleDateList.add(singleDate);
        }
        dbAcc.disconnect();
        return singleDateList;
    }

    /**
     * Maps the row the cursor is on without moving it; callers advance the cursor.
     */
    private static SingleDate getSingleDateFromResultSet(DBAccess dbAccess){
        SingleDate singleDate = new SingleDate();
        singleDate.id = dbAccess.getResultInt("id");
        
        singleDate.rid = dbAccess.getResultInt("rid");
        // -1: keine Erinnerung
        if(singleDate.rid == 0) {
            singleDate.rid = -1;
        }
        singleDate.userId = dbAccess.getResultInt("userid");
        // -1: allgemein (userid NULL); 0 ist der Benutzer eines Programms ohne Benutzerkonten
        if(dbAccess.getResultString("userid").equals("")) {
            singleDate.userId = -1;
        }
        
        singleDate.shortDescription = dbAccess.getResultString("appellation");
        singleDate.description = dbAccess.getResultString("description");
        singleDate.typeOfDateAppellation = dbAccess.getResultString("typeofdateappellation");
        singleDate.privateDate = dbAccess.getResultBoolean("privatedate");
        singleDate.date = dbAccess.getResultCalendarWithTime("singledate");
        singleDate.priority = dbAccess.getResultString("priority");
        singleDate.state = dbAccess.getResultString("state");
        
        // A separate DBAccess copy runs this query, so the cursor that getSingleDateListByDate is
        // still iterating keeps its row.
        if(singleDate.rid != -1) {
            DBAccess dbAccess2 = Main.getDBAccess().copy();
            
            dbAccess2.setSqlStmt("SELECT * FROM date_remind r, date_main m WHERE r.id = m.rid AND m.id = " + singleDate.id);
            dbAccess2.execSql();
            // Without a matching reminder row, timeBefore and unitOfTime keep the values the new
            // object had.
            if(dbAccess2.cursorNext()){
                singleDate.timeBefore = dbAccess2.getResultInt("timebefore");
                singleDate.unitOfTime = dbAccess2.getResultString("unitoftime");
            }
            dbAccess2.disconnect();
        }        
        return singleDate;
    }
    
    public int saveSingleDate() {
        DBAccess dbAcc = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();

        // The inherited part is saved first. The DATE_SINGLEDATE row is then written under the id
        // as it stands after that call, and that id is returned.
        saveAppointment();

        dbqc.prepareQueryForPoorEntity("DATE_SINGLEDATE", id);
        dbqc.addTimeStamp("singledate", date);
        // Priority and state are held as display strings and are translated to their stored keys
        // here.
        String priorityKey = SchedulerFunctions.getPriorityKey(priority);
        dbqc.addValue("priority", priorityKey);       
        String stateKey = SchedulerFunctions.getStateKey(state);
        dbqc.addValue("state", stateKey);
        
        dbqc.endQuery();
        dbAcc.execSql(dbqc);
        dbAcc.disconnect();
        return this.id;
    }
    
    // Getter und Setter
    public Calendar getDate() {
        return this.date;
    }
    
    public void setDate(Calendar date) {
        this.date = date;
    }
    
    public String getPriority() {
        return this.priority;
    }
    
    public void setPriority(String priority) {
        this.priority = priority;
    }
    
    public String getState() {
        return this.state;
    }
    
    public void setState(String state) {
        this.state = state;
    }
    
}

/*
 * Represents one absence entry and moves it to and from the absence table. An entry is a from/till
 * period with its workday count, a reason type id, a member id and a comment. saveAbsence writes
 * the fields through a query built by DBQueryConstructor for the current id. The static
 * getAbsenceById reads a row back and then looks up the reason text in the reason-type table. Each
 * of the two uses its own copy of the shared database access from Main and disconnects it before
 * returning.
 */
package Modules.Management.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;

public class Absence {
    /**
     * Starts at -1; saveAbsence passes it to prepareQuery as it is and does not read a new id back
     * afterwards.
     */
    private int id = -1;
    /**
     * Reason type id, stored in column typ; the reason string is derived from it only when
     * loading, and saveAbsence never writes reason.
     */
    private int rid;

    private int mid;
    private Calendar from, till;
    private int workdays;
    private String reason = "", comment = "";
    
	public static final String TABLE_ABSENCE = "a_abwesenheit";
	public static final String TABLE_ABSENCEREASON = "a_abwesenheit_typ";
	public static final String VIEW_ABSENCE = "STAFF_VIEW_ABSENCE";
    
    public Absence() {
    }

    public void saveAbsence() {
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        dbqc.prepareQuery( TABLE_ABSENCE, id);
		dbqc.addValue("von", from);
		dbqc.addValue("bis", till);
		dbqc.addValue("bemerkung",comment);
		dbqc.addValue("tage",workdays);
        // A reason type of 0 is written to typ as an empty string rather than the number 0.
        if( rid != 0 )
            dbqc.addValue("typ",rid);
        else
            dbqc.addValue("typ","");
        dbqc.addValue("mid",mid);
        dbqc.endQuery();
        dbAccess.execSql( dbqc );
        dbAccess.disconnect();
    }

    public static Absence getAbsenceById(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();
		String query = "SELECT * FROM " + TABLE_ABSENCE + " WHERE id='" +
						id + "'";
		dbAccess.setSqlStmt(query);
		dbAccess.execSql();
        if (dbAccess.cursorNext()) {
	        Absence absence = new Absence();
	
	        absence.id = id;
	        absence.from = dbAccess.getResultCalendar("von");
	        absence.till = dbAccess.getResultCalendar("bis");
	        absence.comment = dbAccess.getResultString("bemerkung");
	        absence.workdays = dbAccess.getResultInt("tage");
	        absence.rid = dbAccess.getResultInt("typ");
	        absence.mid = dbAccess.getResultInt("mid");

	        // Second query on the same connection resolves rid to its label; if no reason row
	        // matches (e.g. rid 0), reason keeps its default empty string.
	        dbAccess.setSqlStmt("SELECT bezeichnung FROM "+ Absence.TABLE_ABSENCEREASON+" WHERE id = "+absence.rid);
	        dbAccess.execSql();
	        if( dbAccess.cursorNext() )
	            absence.reason = dbAccess.getResultString( "bezeichnung");
			dbAccess.disconnect();
	        return absence;
        }
        else {
        	// With no row for the id, the connection is still closed and null is returned, so
        	// callers must check for null.
        	dbAccess.disconnect();
        	return null;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int tid) {
        this.rid = tid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public Calendar getFrom() {
        return from;
    }

    public void setFrom(Calendar from) {
        this.from = from;
    }

    public Calendar getTill() {
        return till;
    }

    public void setTill(Calendar till) {
        this.till = till;
    }

    public int getWorkdays() {
        return workdays;
    }

    public void setWorkdays(int workdays) {
        this.workdays = workdays;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}

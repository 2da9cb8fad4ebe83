/*
 * Stores individual overtime entries for a staff member in the staff_overtime table and totals
 * them into an overtime account. Each method takes its own copy of the connection from Main and
 * disconnects it before returning. getOvertimeById maps a stored row back to an object,
 * saveOvertime writes the object through DBQueryConstructor keyed by its id, and
 * getOvertimeAccountByStaffId sums the hours of all entries for one staff member.
 */
package Modules.Management.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;

public class Overtime {

    /**
     * Stays -1 for an entry that has not been loaded; saveOvertime passes it as the key to
     * prepareQuery.
     */
    private int id = -1;
    
    private Calendar dateOfOvertime;
    
    private float hoursOfOvertime;
    
    /**
     * Id of the staff member this entry belongs to; it is the filter used when summing the
     * account.
     */
    private int sid;
    
    private String reason = "";
    
    public static final String TABLE = "staff_overtime";
    
    public void saveOvertime() {
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        dbqc.prepareQuery(TABLE, this.id);
            dbqc.addValue("dateofovertime", this.dateOfOvertime);
            dbqc.addValue("hoursofovertime", this.hoursOfOvertime);
            dbqc.addValue("reason", this.reason);
            // The staff id is handed over as a string built from the int.
            dbqc.addValue("sid", "" + this.sid);
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        dbAccess.disconnect();
    }
    
    public static Overtime getOvertimeById(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        // The id is written as a quoted literal; when no row matches, null is returned.
        dbAccess.setSqlStmt("SELECT * FROM " + TABLE + " WHERE id='" + id + "'");
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            Overtime overtime = new Overtime();
            overtime.id = id;
            overtime.dateOfOvertime = dbAccess.getResultCalendar("dateofovertime");
            overtime.hoursOfOvertime = dbAccess.getResultFloat("hoursofovertime");
            overtime.reason = dbAccess.getResultString("reason");
            overtime.sid = dbAccess.getResultInt("sid");
            dbAccess.disconnect();
            return overtime;
        }
        dbAccess.disconnect();
        return null;
    }
    
    /**
     * Adds up hoursofovertime over every entry of the staff member, so negative entries reduce the
     * total; for example, entries of 2.5 and -1.0 give 1.5. The result stays 0 when the query
     * returns no row.
     */
    public static float getOvertimeAccountByStaffId(int sid) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        float overtimeAccount = 0f;
        dbAccess.setSqlStmt("SELECT SUM(hoursofovertime) AS gesamt FROM " + TABLE + " WHERE sid='" + sid + "'");
        dbAccess.execSql();
        if (dbAccess.cursorNext()) 
            overtimeAccount = dbAccess.getResultFloat("gesamt");
        dbAccess.disconnect();
        return overtimeAccount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Calendar getDateOfOvertime() {
        return dateOfOvertime;
    }

    public void setDateOfOvertime(Calendar dateOfOvertime) {
        this.dateOfOvertime = dateOfOvertime;
    }

    public float getHoursOfOvertime() {
        return hoursOfOvertime;
    }

    public void setHoursOfOvertime(float hoursOfOvertime) {
        this.hoursOfOvertime = hoursOfOvertime;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

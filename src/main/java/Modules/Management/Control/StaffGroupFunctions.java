/*
 * Reads and writes staff groups in STAFF_GROUP, together with their links to extra wages kept in
 * STAFF_GEW as gid/ewid pairs. Loading maps the group row, then collects its ewid list with a
 * second query on the same access copy. Saving writes the group first, then deletes every link for
 * its id and inserts the current list, so the stored links are replaced by the list held in
 * memory. Each method takes its own copy of Main's DBAccess and disconnects it at the end.
 */
package Modules.Management.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Management.Model.StaffGroup;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class StaffGroupFunctions {
    /**
     * Liefert eine StaffGroup zu einer bestimmten gid.
     * 
     * @param id
     * @return StaffGroup
     */
    public static StaffGroup getStaffGroupById(int id) {

        // If no group has this id, an empty StaffGroup is returned, but it still receives the ewid
        // list queried for the given id.
        DBAccess dbAccess = Main.getDBAccess().copy();
        StaffGroup staffGroup = new StaffGroup();

        dbAccess.setSqlStmt("SELECT * FROM STAFF_GROUP WHERE id = " + id);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            staffGroup = getStaffGroupByResultSet(dbAccess);
        }

        // Leistungen-Liste der StaffGroup holen
        dbAccess.setSqlStmt("SELECT ewid FROM STAFF_GEW WHERE gid = " + id);
        dbAccess.execSql();
        LinkedList ewidList = new LinkedList();
        // Reusing dbAccess is possible because the group row has already been mapped; each ewid is
        // boxed into an Integer, which saveStaffGroup casts back.
        while (dbAccess.cursorNext()) {
            ewidList.add(Integer.valueOf(dbAccess.getResultInt("ewid")));
        }
        staffGroup.setEwidList(ewidList);

        dbAccess.disconnect();

        return staffGroup;
    }

    /**
     * Gibt eine Liste mit den Namen aller Belegschaftsgruppen zur√ºck
     * 
     * @return List<String>
     */
    public static List<String> getStaffGroupAppellationList() {
        DBAccess dbAccess = Main.getDBAccess().copy();
        LinkedList<String> appellationList = new LinkedList<String>();
        // The database sorts the names by appellation.
        dbAccess.setSqlStmt("SELECT appellation FROM STAFF_GROUP ORDER BY appellation");
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            appellationList.add(dbAccess.getResultString("appellation"));
        }
        dbAccess.disconnect();
        return appellationList;
    }

    /**
     * Liefert eine StaffGroup gefuellt mit den bereits gelesenen Daten aus dem
     * Resultset.
     * 
     * @param dbAccess
     * @return StaffGroup
     */
    private static StaffGroup getStaffGroupByResultSet(DBAccess dbAccess) {
        // Reads the current row only, so the caller must already have moved the cursor onto it;
        // the ewid list is not set here.
        StaffGroup staffGroup = new StaffGroup();
        staffGroup.setId(dbAccess.getResultInt("id"));
        staffGroup.setAppellation(dbAccess.getResultString("appellation"));
        staffGroup.setShortcut(dbAccess.getResultString("shortcut"));
        staffGroup.setColorRGB(dbAccess.getResultInt("colorrgb"));
        staffGroup.setWeeklyHours(dbAccess.getResultLong("weeklyhours"));
        return staffGroup;
    }

    /**
     * Speichert eine StaffGroup-Instanz in die Datenbank.
     * 
     * @param staffGroup
     * @return id der Staffgroup nach dem Speichern
     */
    public static int saveStaffGroup(StaffGroup staffGroup) {

        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();

        dbqc.prepareQuery("STAFF_GROUP", staffGroup.getId());
        dbqc.addValue("appellation", staffGroup.getAppellation());
        dbqc.addValue("shortcut", staffGroup.getShortcut());
        dbqc.addValue("colorrgb", staffGroup.getColorRGB());
        dbqc.addValue("weeklyhours", staffGroup.getWeeklyHours());
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        // The id is read from the query constructor after the group row is written and is used as
        // gid for every link row below.
        int id = dbqc.getId();

        // Speichern der Leistungstabelleneintraege
        // Zuerst alle alten loeschen:
        dbqc.prepareDeleteQuery("STAFF_GEW");
        dbqc.addDeleteValue("gid", id);
        dbqc.endDelete();
        dbAccess.execSql(dbqc);

        // Anschliessend Inserts ausfuehren
        String insert = "INSERT INTO STAFF_GEW(gid,ewid) VALUES (" + id;
        // Every element must be an Integer because of the cast below; one INSERT runs per element,
        // so an empty list leaves the group with no links.
        Iterator ewidListIterator = staffGroup.getEwidList().iterator();
        while (ewidListIterator.hasNext()) {
            dbAccess.setSqlStmt(insert + "," + ((Integer) ewidListIterator.next()).intValue()
                + ") ");
            dbAccess.execSql();
        }
        dbAccess.disconnect();
        return id;
    }

    /**
     * Resolves the group's ewids to extra wage appellations in one nested query; there is no ORDER
     * BY, so the order is the database's.
     */
    public static List<String> getExtraWagesAppellationByGid(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        LinkedList appellationList = new LinkedList<String>();
        dbAccess
            .setSqlStmt("SELECT appellation FROM extra_wages WHERE id IN(SELECT ewid FROM STAFF_GEW WHERE gid = "
                + id + ")");
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            appellationList.add(dbAccess.getResultString("appellation"));
        }
        dbAccess.disconnect();
        return appellationList;
    }
}

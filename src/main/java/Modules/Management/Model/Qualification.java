/*
 * Models one qualification row of the QUALIFICATION table as an id and an appellation. Saving
 * looks the appellation up first and reuses the id of a matching row, so only new appellations are
 * inserted through DBQueryConstructor. The static finders each take a copy of the application's
 * DBAccess, run one SELECT, turn each row into an object or value, and disconnect the copy before
 * returning.
 */
package Modules.Management.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.LinkedList;

public class Qualification {
    /**
     * -1 marks an object that has no database row yet, and it is what the finders leave when
     * nothing matches.
     */
    private int id = -1;
    private String appellation = "";
    
    public static final String tableName = "QUALIFICATION";

    public Qualification() {
    }
    
    /**
     * Does nothing when the appellation is null or empty, so id keeps its old value. When a row
     * with the same appellation exists, its id is adopted and no second row is inserted.
     */
    public void saveQualification() {
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        
        if(appellation != null && !appellation.equals("")) {
            dbAccess.setSqlStmt("SELECT id FROM " + tableName + " WHERE " +
                    "appellation LIKE " + dbqc.generateDBString(appellation));
            dbAccess.execSql();
            if(dbAccess.cursorNext()) {
                id = dbAccess.getResultInt("id");
            } else {
                // The current id, -1 for a fresh object, goes to prepareQuery. The id the query
                // ends up with is read back from dbqc afterwards.
                dbqc.prepareQuery(tableName, id);
                dbqc.addValue("appellation", appellation);
                dbqc.endQuery();
                dbAccess.execSql(dbqc);
                id = dbqc.getId();
            }
            dbAccess.disconnect();
        }
    }
    
    /**
     * Never returns null: when no row has this id, the result is a default object with id -1 and
     * an empty appellation.
     */
    public static Qualification getQualificationById(int id) {
        Qualification qualification = new Qualification();
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        dbAccess.setSqlStmt("SELECT * FROM " + tableName + " WHERE id = " + id);
        dbAccess.execSql();
        if(dbAccess.cursorNext()) {
            qualification = Qualification.getQualificationFromResultSet(dbAccess);
        }
        
        dbAccess.disconnect();
        return qualification;
    }
    
    /**
    * Function, which returns a LinkedList with every known qualification
    * @return LinkedList<Qualification> returns every qualification in the DB
    */
    public static LinkedList getQualifcationList() {
        // Holds Qualification objects in the order the database returns them. An empty table gives
        // an empty list.
        LinkedList qualificationList = new LinkedList();
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        dbAccess.setSqlStmt("SELECT * FROM " + tableName);
        dbAccess.execSql();
        while(dbAccess.cursorNext()) {
            qualificationList.add(Qualification.getQualificationFromResultSet(dbAccess));
        }
        
        dbAccess.disconnect();
        return qualificationList;
    }
    
    /**
     * Reads the row the cursor is on, so the caller must already have moved it there with
     * cursorNext. "" is passed as the fallback for the appellation column.
     */
    private static Qualification getQualificationFromResultSet(DBAccess dbAccess) {
        Qualification qualification = new Qualification();
        qualification.setId(dbAccess.getResultInt("id"));
        qualification.setAppellation(dbAccess.getResultString("appellation", ""));
        
        return qualification;
    }
    
    /**
     * Returns only the appellation strings, sorted by the database's ORDER BY. An empty list means
     * the table is empty.
     */
    public static LinkedList getQualificationAppellationList() {
        LinkedList qualificationAppellationList = new LinkedList();
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        dbAccess.setSqlStmt("SELECT appellation FROM " + tableName + " ORDER BY appellation");
        dbAccess.execSql();
        while(dbAccess.cursorNext()) {
            qualificationAppellationList.add(dbAccess.getResultString("appellation", ""));
        }
        dbAccess.disconnect();
        return qualificationAppellationList;
    }
    
    /**
     * Method which returns an id of the qualification by appellation
     * @param  appellation appellation of the qualification (e.g. "Feuerwehrmann")
     * @return an integer, which represents the id
     */
    public static int getIdByAppellation(String appellation) {
        // Stays -1 when nothing matches. When several rows match, only the first row's id is
        // returned.
        int id = -1;
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        
        dbAccess.setSqlStmt("SELECT id FROM " + tableName + " " +
                        "WHERE appellation LIKE " + dbqc.generateDBString(appellation));
        dbAccess.execSql();
        if(dbAccess.cursorNext()) {
            id = dbAccess.getResultInt("id");
        }
        dbAccess.disconnect();
        return id;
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
    
}

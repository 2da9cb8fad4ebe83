/*
 * Static helpers that store and read label layouts (LabelData) in the LABEL_DATA table. Each
 * method works on its own copy of the main DBAccess and disconnects it before returning. The row
 * with id 1 is handled apart: saveLabelData looks it up and passes its id to the query builder,
 * while every list and lookup query leaves it out. Text put into SQL literals goes through
 * escapeSql first.
 */
package Modules.Print.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Print.Model.LabelData;

import java.util.Vector;

public final class LabelDBAccess
{
    /**
     * One builder is shared by both save methods. Each call rebuilds its query from prepareQuery
     * through endQuery before running it.
     */
    private static DBQueryConstructor dbqc = new DBQueryConstructor();
    
    /**
     * Save a label to the database
     */
    public static void saveLabelData(LabelData ld)
    {
        // Copying gives this call its own connection object, which is closed at the end of the
        // method.
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        int id = -1;
        
        // Looks only for id 1. If that row is absent, id stays -1 when it reaches prepareQuery.
        dbAccess.setSqlStmt("SELECT id FROM LABEL_DATA where id=1");
        dbAccess.execSql();
        if(dbAccess.cursorNext())
        {
            id=dbAccess.getResultInt("id");
        }
        
        id=dbqc.prepareQuery("LABEL_DATA",id);
        dbqc.addValue("label",ld.getLabel());
        dbqc.addValue("number",ld.getNumber());
        dbqc.addValue("borderleft",ld.getBorderLeft());
        dbqc.addValue("bordertop",ld.getBorderTop());
        dbqc.addValue("height",ld.getHeight());
        dbqc.addValue("horizontalspace",ld.getHorizontalSpace());
        dbqc.addValue("verticalspace",ld.getVerticalSpace());
        dbqc.addValue("width",ld.getWidth());
        dbqc.addValue("format",ld.getFormat());
        dbqc.addValue("orientation",ld.getOrientation());
        // The fields from here on are written only by saveLabelData. setLabelData leaves them out.
        dbqc.addValue("printdata",ld.getPrintData());
        dbqc.addValue("senderadress",ld.getSenderAdress());
        dbqc.addValue("type",ld.getType());
        dbqc.addValue("scaleunit",ld.getScaleUnit());
        dbqc.addValue("border",ld.getBorder());
        dbqc.endQuery();
        
        dbAccess.execSql(dbqc);
        
        dbAccess.disconnect();
    }
    
    /**
     * Saves a label to the database
     */
    public static void setLabelData(LabelData ld)
    {
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        int id = -1;
        // Always passes -1, unlike saveLabelData, which passes 1 when that row exists.
        id=dbqc.prepareQuery("LABEL_DATA",id);
        dbqc.addValue("label",ld.getLabel());
        dbqc.addValue("number",ld.getNumber());
        dbqc.addValue("borderleft",ld.getBorderLeft());
        dbqc.addValue("bordertop",ld.getBorderTop());
        dbqc.addValue("height",ld.getHeight());
        dbqc.addValue("horizontalspace",ld.getHorizontalSpace());
        dbqc.addValue("verticalspace",ld.getVerticalSpace());
        dbqc.addValue("width",ld.getWidth());
        dbqc.addValue("format",ld.getFormat());
        dbqc.addValue("orientation",ld.getOrientation());
        dbqc.endQuery();
        
        dbAccess.execSql(dbqc);
        
        dbAccess.disconnect();
    }
    
    /**
     * Loads a label from the database
     */
    public static LabelData getLabelData(int id)
    {
        DBAccess dbAccess = Main.getDBAccess().copy();
        LabelData ld = new LabelData();
        // The id is an int, so concatenating it needs no quoting or escaping.
        dbAccess.setSqlStmt("SELECT * FROM LABEL_DATA where id="+id);
        dbAccess.execSql();
        // With no matching row, the LabelData comes back as its constructor left it, and callers
        // cannot tell it apart from a found row. The label and number columns are not read.
        if(dbAccess.cursorNext())
        {
            ld.setBorderLeft(dbAccess.getResultDouble("borderleft"));
            ld.setBorderTop(dbAccess.getResultDouble("bordertop"));
            ld.setHeight(dbAccess.getResultDouble("height"));
            ld.setHorizontalSpace(dbAccess.getResultDouble("horizontalspace"));
            ld.setVerticalSpace(dbAccess.getResultDouble("verticalspace"));
            ld.setWidth(dbAccess.getResultDouble("width"));
            ld.setFormat(dbAccess.getResultInt("format"));
            ld.setOrientation(dbAccess.getResultInt("orientation"));
            ld.setPrintData(dbAccess.getResultString("printdata"));
            ld.setSenderAdress(dbAccess.getResultString("senderadress"));
            ld.setType(dbAccess.getResultInt("type"));
            ld.setScaleUnit(dbAccess.getResultInt("scaleunit"));
            ld.setBorder(dbAccess.getResultInt("border"));
        }
        dbAccess.disconnect();
        return ld;
    }
    
    /**
     * Returns all label which have been saved into database
     */
    public static Vector getLabelList()
    {
        DBAccess dbAccess = Main.getDBAccess().copy();
        Vector scaleUnitList = new Vector();
        // Each label name appears once. Row 1 is excluded.
        dbAccess.setSqlStmt("SELECT DISTINCT label FROM LABEL_DATA WHERE id!=1");
        dbAccess.execSql();
        while(dbAccess.cursorNext())
        {
            scaleUnitList.add(dbAccess.getResultString("label"));
        }
        dbAccess.disconnect();
        return scaleUnitList;
    }
    
    /**
     * Returns all numbers to a label which have been saved into the database
     */
    public static Vector getNumberList(String label)
    {
        DBAccess dbAccess = Main.getDBAccess().copy();
        Vector scaleUnitList = new Vector();
        // The label is escaped, so O'Brien matches as 'O''Brien'. A null label becomes the literal
        // text null in the query.
        dbAccess.setSqlStmt("SELECT number FROM LABEL_DATA WHERE label='"+escapeSql(label)+"' AND id!=1");
        dbAccess.execSql();
        while(dbAccess.cursorNext())
        {
            scaleUnitList.add(dbAccess.getResultString("number"));
        }
        dbAccess.disconnect();
        return scaleUnitList;
    }
    
    public static int getLabelID(String label,String number)
    {
        DBAccess dbAccess = Main.getDBAccess().copy();
        Vector scaleUnitList = new Vector();
        // Returns the first matching id when duplicates exist, in database order. The connection
        // is closed on both the found and the not-found path.
        dbAccess.setSqlStmt("SELECT id FROM LABEL_DATA WHERE label='"+escapeSql(label)+"' AND number='"+escapeSql(number)+"' AND id!=1");
        dbAccess.execSql();
        if(dbAccess.cursorNext())
        {
            int id=dbAccess.getResultInt("id");
            dbAccess.disconnect();
            return id;
        }
        dbAccess.disconnect();
        // -1 signals that no row other than id 1 matched.
        return -1;
    }
    
    /**
     * Doubles single quotes so the value can be placed inside a quoted SQL literal
     */
    private static String escapeSql(String value)
    {
        // A null value is passed through unchanged. Callers that concatenate it then get the text
        // null.
        if (value == null)
            return null;
        // Doubling each quote keeps the value inside its literal: it's becomes it''s.
        return value.replace("'", "''");
    }
}

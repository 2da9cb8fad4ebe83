package Modules.Program.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Tools.Calendar.CalendarFunctions;

import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.jdesktop.swingx.JXTable;

/**
 * Model for DataSheet. 
 */
public class DataSheet {
    
    /** DB table name */
    public static final String DB_NAME = "PR_DATA_SHEET";
    /** DB view name */
    public static final String VIEW_NAME = "PR_DATA_SHEET_VIEW";
    
    private java.util.Calendar date = null;
    private double size = 0;
    private double weight = 0;
    
    /** Foreign key (internal number) to animal entry in DB */
    private int fid = -1;
    
    /**
     * Save data
     * @return boolean value, true if no errors occurred
     */
    public boolean saveDataSheet() {
        // fid starts at -1, so setFID with a positive animal id must come before saving; otherwise
        // nothing is written and false is returned.
        if (fid < 1)
            return false;
        
        // Works on a copy of the shared access object and disconnects it before returning true.
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        // A missing date becomes the current time and stays stored in this object, so a second
        // save reuses it.
        if (date == null) {
            this.date = Calendar.getInstance();
        }
        
        DBQueryConstructor dbqc = new DBQueryConstructor();
        
        
        // Delete then insert, keyed on DATUM and FID. Saving the same animal and date twice leaves
        // one row holding the latest size and weight.
        dbqc.prepareDeleteQuery(DB_NAME);
        dbqc.addDeleteValue("DATUM",date);
        dbqc.addDeleteValue("FID",fid);
        dbqc.endDelete();
        dbAccess.execSql(dbqc);
        
        // The same constructor object is reused. The insert is prepared only after the delete
        // statement has run.
        dbqc.prepareInsertQueryWithoutId(DB_NAME);
        dbqc.addInsertValue("DATUM",date);
        dbqc.addInsertValue("FID",fid);
        dbqc.addInsertValue("SIZES",size);
        dbqc.addInsertValue("WEIGHT",weight);
        dbqc.endInsert();
        dbAccess.execSql(dbqc);
        
        dbAccess.disconnect();
        return true;
    }
    
    /**
     * Retrieve one DataSheet from DB by id
     * @param id (of the DataSheet in the DataSheet table)
     * @return DataSheet instance or null in case of error
     */
    public static DataSheet getDataSheet(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        // Only the first matching row is read.
        dbAccess.setSqlStmt("SELECT * FROM "+DB_NAME+" WHERE id="+id);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            DataSheet d = new DataSheet();
            d.date = dbAccess.getResultCalendar("DATUM");
            d.fid = dbAccess.getResultInt("FID");
            d.size = dbAccess.getResultDouble("SIZES");
            d.weight = dbAccess.getResultDouble("WEIGHT");
            
            dbAccess.disconnect();
            return d;
        } else {
            dbAccess.disconnect();
            return null;
        }
    }
    
    /**
     * Retrieve one DataSheet from DB by date
     * @param fid (of the animal to which the DataSheet belongs)
     * @param date
     * @return DataSheet instance or null in case of error
     */
    public static DataSheet getDataSheet(int fid, java.util.Calendar date) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        
        // Same date conversion as deleteDataSheet, so a lookup and a delete by date select the
        // same rows.
        String dateString = dbqc.generateDBString(DBQueryConstructor.generateDBDate(date));
        
        dbAccess.setSqlStmt("SELECT * FROM "+DB_NAME+" WHERE fid="+fid
        +" AND DATUM="+dateString);
        dbAccess.execSql();
        
        if (dbAccess.cursorNext()) {
            DataSheet d = new DataSheet();
            d.date = dbAccess.getResultCalendar("DATUM");
            d.fid = dbAccess.getResultInt("FID");
            d.size = dbAccess.getResultDouble("SIZES");
            d.weight = dbAccess.getResultDouble("WEIGHT");
            
            dbAccess.disconnect();
            return d;
        } else {
            dbAccess.disconnect();
            return null;
        }
    }
    
    /**
     * Retrieve all DataSheets belonging to one animal from DB.
     * @param fid (of the animal for which the DataSheets were captured)
     * @return DataSheet array or empty array (length = 0)
     */
    public static DataSheet[] getDataSheetsforAnimal(int fid) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        new DBQueryConstructor();
        
        dbAccess.setSqlStmt("SELECT * FROM "+DB_NAME+" WHERE fid="+fid);
        
        // The array below is sized from this count, which is taken before the query runs.
        int count = dbAccess.getResultCount();
        
        dbAccess.execSql();
        if (count > 0) {
            DataSheet[] ads = new DataSheet[count];
            int i = 0;
            while(dbAccess.cursorNext()) {
                // Each row is loaded again through getDataSheet(fid, date), which opens and
                // disconnects its own copy of the access object per row.
                ads[i++] = getDataSheet(dbAccess.getResultInt("FID"),dbAccess.getResultCalendar("DATUM"));
            }
            dbAccess.disconnect();
            return ads;
        } else {
            dbAccess.disconnect();
            return new DataSheet[0];
        }
    }
    
    /**
     * Deletes the selected DataSheets from the DB
     * @param table JXTable of the DataSheets to be selected
     * @return <code>boolean</code><br>
     * <code>true</code> if successful<br>
     * <code>false</code> if unsuccessful (if, e.g., the user the presses 'Cancel')
     */
    public static boolean deleteDataSheet(JXTable table){
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        String tableName = DataSheet.DB_NAME;
        try {
            // Zero, one and several selected rows take separate paths, each with its own message
            // or confirmation text.
            int rows = table.getSelectedRowCount();
            // Index of the first selected row; it is used only in the single-row case.
            int selection = table.getSelectedRow();
            if (rows == 0){
                // No Selected Items
                JOptionPane.showMessageDialog
                (null,
                (ResourceBundle.getBundle("Tools/GlobalLanguageStrings")
                .getString("NORECORD"))
                );
                return false;
            }
            else if (rows == 1) {
                // One item
                String confirmation = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("CONFIRMATION");
                String deleteRecord = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORD") ;
                int x = JOptionPane.showConfirmDialog
                (null,deleteRecord,confirmation,JOptionPane.YES_NO_OPTION);
                if (x == JOptionPane.YES_OPTION){
                    // Column 0 must hold the animal fid, and column 1 a date that
                    // CalendarFunctions.parseCalendar accepts.
                    String fid = table.getValueAt(selection , 0).toString();
                    java.util.Calendar date = CalendarFunctions.parseCalendar(table.getValueAt(selection, 1).toString());
                    // An unparsable date returns false before any delete is issued.
                    if(date == null)
                        return false;
                    dbAccess.setSqlStmt("DELETE FROM "+tableName+" WHERE fid = "+fid+" AND DATUM="+dbqc.generateDBString(DBQueryConstructor.generateDBDate(date)));
                    dbAccess.execSql();
                    table.changeSelection(-1, 0 , true , false);
                    return true;
                } else {
                    return false;
                }
            } else if ( rows > 1) {
                // Selected more than one item
                String confirmation = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("CONFIRMATION");
                String deleteRecords = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORDS");
                int x = JOptionPane.showConfirmDialog(null,deleteRecords,confirmation,JOptionPane.YES_NO_OPTION);
                if (x == JOptionPane.YES_OPTION) {
                    int[] selRows = table.getSelectedRows();
                    for (int i=0; i < selRows.length; i++) {
                        String fid = table.getValueAt(selRows[i] , 0).toString();
                        java.util.Calendar date = CalendarFunctions.parseCalendar(table.getValueAt(selRows[i], 1).toString());
                        // An unparsable date stops the loop with false; rows deleted earlier in
                        // the loop stay deleted.
                        if(date == null)
                            return false;
                        dbAccess.setSqlStmt("DELETE FROM "+tableName+" WHERE fid = "+fid+" AND DATUM="+dbqc.generateDBString(DBQueryConstructor.generateDBDate(date)));
                        dbAccess.execSql();
                    }
                    table.changeSelection(-1, 0 , true , false);
                    return true;
                } else {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        finally {
            // Runs on every return path, including those that only showed a dialog or were
            // cancelled.
            dbAccess.disconnect();
        }
    }
    
    /**
     * Get DataSheet date
     * @return date
     */
    public java.util.Calendar getDate() {
        return date;
    }
    
    public void setDate(java.util.Calendar date) {
        this.date = date;
    }
    
    public double getSize() {
        return size;
    }
    
    public void setSize(double size) {
        this.size = size;
    }
    
    public double getWeight() {
        return weight;
    }
    
    public void setWeight(double weight) {
        this.weight = weight;
    }
    
    /**
     * Get the fK (internal ID) of the animal to which the DataSheet belongs
     * @return fid
     */
    public int getFID() {
        return fid;
    }
    
    /**
     * Set fID (internal ID) of the animal to which the DataSheet belongs
     * @param fid
     */
    public void setFID(int fid) {
        this.fid = fid;
    }
}

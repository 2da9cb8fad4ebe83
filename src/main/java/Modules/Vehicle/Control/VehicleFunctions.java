/*
 * Reads and writes the vehicle module's records: manufacturers, models with their
 * construction-form links, construction forms, vehicles, truck data and maintenance records. It
 * also builds parameter maps for reports. Every database method copies the shared DBAccess from
 * Main, runs its own statement and disconnects before returning, so no connection stays open
 * between calls. Displayed vehicle-type and usage texts from the Vehicle bundle are turned into
 * keys such as TRUCK or CUSTOMERCAR before they are stored, and text spliced into SQL passes
 * through escapeSql. Object lookups return a freshly built object when no row matches, while id
 * lookups return -1.
 */
package Modules.Vehicle.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Dates.Model.Appointment;
import Modules.Dates.Model.DateInterval;
import Modules.Management.Model.Contacts;
import Modules.Vehicle.Model.Maintenance;
import Modules.Vehicle.Model.Truck;
import Modules.Vehicle.Model.Vehicle;
import Modules.Vehicle.Model.VehicleConstructionForm;
import Modules.Vehicle.Model.VehicleManufacturer;
import Modules.Vehicle.Model.VehicleModel;

import Tools.Calendar.CalendarFunctions;
import Tools.GlobalLanguageStrings;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class VehicleFunctions {
    
    //*** GUI-resource ***
    private static ResourceBundle bundle = ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle");
    
    /*
     ***
     * Manufacturer and Model handling
     ***
     */
    
    
    /*
     * Manufacturer
     */public static boolean saveManufacturer( VehicleManufacturer manufacturer ) {
        // A new manufacturer (id -1) is first checked against existing appellations. The value
        // returned by checkForExistingValue becomes the id to write under, and a result of 0
        // aborts with false before anything is written. Any other id skips the check and is
        // written at once.
        if( manufacturer.getId() == -1 ) {
            manufacturer.setId( DBHelpFunctions.checkForExistingValue( "v_manufacturer", "appellation", manufacturer.getAppellation(), bundle.getString( "MANUFACTUREREXISTS" ) ) );
            if( manufacturer.getId() == 0 ) {
                return false;
            }
        }

        // The four boolean flags record which vehicle types the manufacturer builds, and they are
        // what getManufacturerListByVehicleType filters on.
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        dbqc.prepareQuery( "v_manufacturer", manufacturer.getId() );
        dbqc.addValue( "appellation", manufacturer.getAppellation() );
        dbqc.addValue( "car", manufacturer.isCar() );
        dbqc.addValue( "truck", manufacturer.isTruck() );
        dbqc.addValue( "bicycle", manufacturer.isBicycle() );
        dbqc.addValue( "transporter", manufacturer.isTransporter() );
        dbqc.endQuery();
        dbAccess.execSql( dbqc );
        dbAccess.disconnect();
        return true;
    }
    
    /**
     * Returns a blank VehicleManufacturer when no row has this id, so callers always get an object
     * and must look at its id to tell whether one was found.
     */
    public static VehicleManufacturer getManufacturerById( int id ) {
        VehicleManufacturer manufacturer = new VehicleManufacturer();
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT * FROM v_manufacturer WHERE id = " + id );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            manufacturer = getManufactorerFromResultSet( dbAccess );
        }
        dbAccess.disconnect();
        return manufacturer;
    }
    
    /**
     * A null appellation returns a blank object without touching the database. The match uses
     * LIKE, so only the first matching row is taken, and % or _ in the name act as wildcards.
     */
    public static VehicleManufacturer getManufacturerByAppellation( String appellation ) {
        VehicleManufacturer manufacturer = new VehicleManufacturer();
        if( appellation == null ) {
            return manufacturer;
        }
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT * FROM v_manufacturer WHERE appellation LIKE '" + escapeSql( appellation ) + "';" );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            manufacturer = getManufactorerFromResultSet( dbAccess );
        }
        dbAccess.disconnect();
        return manufacturer;
    }
    
    /**
     * Maps the current cursor row onto a new object. The caller must already have advanced the
     * cursor with cursorNext, and its SELECT must return all six columns read here.
     */
    private static VehicleManufacturer getManufactorerFromResultSet( DBAccess dbAccess ) {
        VehicleManufacturer manufacturer = new VehicleManufacturer();
        manufacturer.setId( dbAccess.getResultInt( "id" ) );
        manufacturer.setAppellation( dbAccess.getResultString( "appellation" ) );
        manufacturer.setCar( dbAccess.getResultBoolean( "car" ) );
        manufacturer.setTruck( dbAccess.getResultBoolean( "truck" ) );
        manufacturer.setBicycle( dbAccess.getResultBoolean( "bicycle" ) );
        manufacturer.setTransporter( dbAccess.getResultBoolean( "transporter" ) );
        return manufacturer;
    }
    
    /**
     * Returns -1 for a null appellation or when nothing matches; otherwise it returns the id of
     * the first matching row.
     */
    public static int getManufacturerIdByAppellation( String appellation ) {
        int id = -1;
        if( appellation == null ) {
            return id;
        }
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT id FROM v_manufacturer WHERE appellation LIKE '" + escapeSql( appellation ) + "';" );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            id = dbAccess.getResultInt( "id" );
        }
        dbAccess.disconnect();

        return id;
    }
    
    /**
     * Turns the displayed vehicle type into one of the boolean columns of v_manufacturer and
     * returns the matching appellations. A null or empty type gives an empty list.
     */
    public static LinkedList getManufacturerListByVehicleType( String vehicleType ) {
        LinkedList manufacturerList = new LinkedList();

        if( vehicleType == null ) {
            return manufacturerList;
        }

        DBAccess dbAccess = Main.getDBAccess().copy();

        if( vehicleType != null && !vehicleType.equals( "" ) ) {
            String column = "";
            if( vehicleType.equals( bundle.getString( "CAR" ) ) ) {
                column = "car";
            } else if( vehicleType.equals( bundle.getString( "TRUCK" ) ) ) {
                column = "truck";
            } else if( vehicleType.equals( bundle.getString( "BICYCLE" ) ) ) {
                column = "bicycle";
            } else if( vehicleType.equals( bundle.getString( "TRANSPORTER" ) ) ) {
                column = "transporter";
            }

            // Example: passing the bundle's text for TRUCK produces SELECT appellation FROM
            // v_manufacturer WHERE truck = 1.
            dbAccess.setSqlStmt( "SELECT appellation FROM v_manufacturer WHERE " + column + " = 1" );
            dbAccess.execSql();
            while( dbAccess.cursorNext() ) {
                manufacturerList.add( dbAccess.getResultString( "appellation" ) );
            }
            // Sorting uses natural String order, which is case-sensitive, so upper-case initials
            // come before lower-case ones.
            Collections.sort( manufacturerList );
        }

        dbAccess.disconnect();

        return manufacturerList;
    }
    
    /**
     * Uses the same column choice as the method above. It also keeps only manufacturers that have
     * a model used by a vehicle whose stored usage key matches usageKey, a key such as CUSTOMERCAR
     * rather than the displayed text.
     */
    public static LinkedList getManufacturerListByVehicleTypeAndUsage( String vehicleType, String usageKey ) {
        LinkedList manufacturerList = new LinkedList();
        if( vehicleType == null ) {
            return manufacturerList;
        }
        DBAccess dbAccess = Main.getDBAccess().copy();
        if( vehicleType != null && !vehicleType.equals( "" ) ) {
            String column = "";
            if( vehicleType.equals( bundle.getString( "CAR" ) ) ) {
                column = "car";
            } else if( vehicleType.equals( bundle.getString( "TRUCK" ) ) ) {
                column = "truck";
            } else if( vehicleType.equals( bundle.getString( "BICYCLE" ) ) ) {
                column = "bicycle";
            } else if( vehicleType.equals( bundle.getString( "TRANSPORTER" ) ) ) {
                column = "transporter";
            }
            // The subqueries work outward. The v_main rows with this usage give model ids, those
            // v_model rows give manufacturer ids, and only manufacturers in that set that are
            // flagged for the type are listed.
            String stmt = "SELECT appellation FROM v_manufacturer WHERE " + column + " = 1 AND "
                    + "id IN(SELECT mid FROM " + "v_model" 
                    + " WHERE id IN(SELECT DISTINCT mid FROM " + "v_main" + " WHERE usage LIKE '"
                    + escapeSql( usageKey ) + "')) ";
            dbAccess.setSqlStmt( stmt );
            dbAccess.execSql();
            while( dbAccess.cursorNext() ) {
                manufacturerList.add( dbAccess.getResultString( "appellation" ) );
            }
            Collections.sort( manufacturerList );
        }

        dbAccess.disconnect();

        return manufacturerList;
    }
    
    /**
     * Returns true as soon as one vehicle in v_main points to any model belonging to this
     * manufacturer; a single row is enough, so the cursor is advanced only once.
     */
    public static boolean checkIfManufacturerIsUsed( int id ) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        boolean isUsed = false;

        //in a vehicleentity
        dbAccess.setSqlStmt( "SELECT id FROM " + "v_main" 
                + " v WHERE v.mid IN (SELECT mo.id FROM " + "v_model" 
                + " mo WHERE mo.mid = " + id + ");" );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            isUsed = true;
        }

        dbAccess.disconnect();
        return isUsed;
    }
    
    /*
     * Model
     ***/public static boolean saveModel( VehicleModel model ) {
        // Looks for a model with the same appellation under the same manufacturer. If one exists
        // and it is not the model being saved, the user is asked whether to overwrite. Any answer
        // other than Yes (result 0) aborts with false, and Yes adopts the existing row's id for
        // the write.
        DBAccess dbAccess = Main.getDBAccess().copy();

        dbAccess.setSqlStmt( "SELECT id FROM " + "v_model" + " WHERE appellation LIKE '" + escapeSql( model.getAppellation() )
                + "' AND mid = " + model.getMid() );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            int tmpId = dbAccess.getResultInt( "id" );
            // Example with a stored row 7 of the same name. Saving a new model (id -1) asks,
            // saving model 7 itself does not ask, and saving model 9 asks and on Yes continues as
            // row 7.
            if( model.getId() == -1 || ( model.getId() != -1 && model.getId() != tmpId ) ) {
                if( JOptionPane.showConfirmDialog( Main.getMainFrame(), bundle.getString( "MODELEXISTS" ) + "\n" + GlobalLanguageStrings.overwrite,
                                                   GlobalLanguageStrings.overwrite, JOptionPane.YES_NO_OPTION ) != 0 ) {
                    dbAccess.disconnect();
                    return false;
                }
                model.setId( tmpId );
            }
        }

        DBQueryConstructor dbqc = new DBQueryConstructor();
        dbqc.prepareQuery( "v_model", model.getId() );
        dbqc.addValue( "appellation", model.getAppellation() );
        // The vehicle type is stored as its key (CAR, TRUCK, BICYCLE or TRANSPORTER), or as an
        // empty string when the text matches none of them.
        dbqc.addValue( "vehicletype", getVehicleTypeKey(model.getVehicleType()) );
        //mid
        dbqc.addValue( "mid", model.getMid() );
        
        dbqc.endQuery();
        // After the model row is written, its construction forms are linked using dbqc.getId(),
        // the id the row was written under, so a newly saved model also gets its links.
        dbAccess.execSql( dbqc );

        //ConstructionFormId's
        saveModelConstructionForms( dbqc.getId(), model.getCfidList() );

        dbAccess.disconnect();
        return true;
    }
    
    /**
     * Replaces a model's construction-form links. All v_mcf rows for mid are deleted first, then
     * one row is inserted per list entry. An empty list leaves the model with no links, and every
     * entry must be an Integer or the cast fails.
     */
    private static void saveModelConstructionForms( int mid, LinkedList cfid ) {
        Iterator iteratorCfid;
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();

        //Delete
        dbqc.prepareDeleteQuery( "v_mcf" );
        dbqc.addDeleteValue( "mid", mid );
        dbqc.endDelete();
        dbAccess.execSql( dbqc );
        //Insert
        iteratorCfid = cfid.iterator();
        while( iteratorCfid.hasNext() ) {
            dbqc.prepareInsertQueryWithoutId( "v_mcf" );
            dbqc.addInsertValue( "mid", mid );
            dbqc.addInsertValue( "cfid", ( ( Integer ) iteratorCfid.next() ).intValue() );
            dbqc.endInsert();
            dbAccess.execSql( dbqc );
        }

        dbAccess.disconnect();
    }
    
    /**
     * Returns a blank VehicleModel for an unknown id; otherwise it returns the model together with
     * its construction-form ids.
     */
    public static VehicleModel getModelById( int id ) {
        VehicleModel model = new VehicleModel();
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT * FROM " + "v_model" + " WHERE id =" + id );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            model = getModelFromResultSet( dbAccess );
        }
        dbAccess.disconnect();

        return model;
    }
    
    /**
     * Joins models to manufacturers so a model is found by both names. The manufacturer condition
     * tells apart models of the same name from different makers. A null for either name returns a
     * blank model.
     */
    public static VehicleModel getModelByAppellationAndManufacturer( String appellation, String manufacturer ) {
        VehicleModel model = new VehicleModel();
        if( appellation == null || manufacturer == null ) {
            return model;
        }
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT m.id, m.appellation, m.vehicletype, m.mid FROM " + "v_model"
                + " m LEFT JOIN " + "v_manufacturer" + " mf ON m.mid = mf.id  WHERE m.appellation LIKE '" +
                escapeSql( appellation ) + "' AND mf.appellation LIKE '" + escapeSql( manufacturer ) + "';" );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            model = getModelFromResultSet( dbAccess );
        }
        dbAccess.disconnect();
        return model;
    }
    
    /**
     * Resolves the manufacturer name to its id first, then lists that manufacturer's model
     * appellations, unsorted. vehicleType is compared with the stored value, which saveModel
     * writes as a key such as TRUCK.
     */
    public static LinkedList getModelListByManufacturerAndVehicleType( String manufacturer, String vehicleType ) {
        LinkedList modelList = new LinkedList();
        if( vehicleType == null || manufacturer == null ) {
            return modelList;
        }
        int mid = getManufacturerByAppellation( manufacturer ).getId();
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT appellation FROM " + "v_model" + " WHERE mid =" + mid + " AND vehicleType LIKE '" 
                + escapeSql( vehicleType ) + "';" );
        dbAccess.execSql();
        while( dbAccess.cursorNext() ) {
            modelList.add( dbAccess.getResultString( "appellation" ) );
        }
        dbAccess.disconnect();
        return modelList;
    }
    
    /**
     * Works like the method above, but keeps only models referenced by at least one vehicle with
     * the given usage key.
     */
    public static LinkedList getModelListByManufacturerVehicleTypeAndUsage( String manufacturer, String vehicleType, String usageKey ) {
        LinkedList modelList = new LinkedList();
        if( vehicleType == null || manufacturer == null ) {
            return modelList;
        }
        int mid = getManufacturerByAppellation( manufacturer ).getId();
        DBAccess dbAccess = Main.getDBAccess().copy();
        String stmt = "SELECT appellation FROM " + "v_model" + " WHERE mid =" + mid + " AND vehicleType LIKE '" 
                + escapeSql( vehicleType ) + "' ";
        stmt += " AND id IN(SELECT mid FROM " + "v_main" + " WHERE usage LIKE '" + escapeSql( usageKey ) + "');";
        dbAccess.setSqlStmt( stmt );
        dbAccess.execSql();
        while( dbAccess.cursorNext() ) {
            modelList.add( dbAccess.getResultString( "appellation" ) );
        }
        dbAccess.disconnect();
        return modelList;
    }
    
    /**
     * Public so other classes can map a cursor row. The caller's SELECT must include id,
     * appellation, vehicletype and mid.
     */
    public static VehicleModel getModelFromResultSet( DBAccess dbAccess ) {
        VehicleModel model;
        LinkedList cfidList;
        DBAccess dbAccess2;
        model = new VehicleModel();
        model.setId( dbAccess.getResultInt( "id" ) );
        model.setAppellation( dbAccess.getResultString( "appellation" ) );
        model.setVehicleType( dbAccess.getResultString( "vehicletype", "Modules.Vehicle.GUI.Vehicle" ) );
        model.setMid( dbAccess.getResultInt( "mid" ) );
        //ConstructionFormIds
        cfidList = new LinkedList();
        // A second DBAccess copy is needed because running another statement on the caller's
        // DBAccess would replace the result the caller is still reading. This copy is disconnected
        // once the cfid list is built.
        dbAccess2 = Main.getDBAccess().copy();
        String stmt2 = "SELECT cfid FROM " + "v_mcf" + " WHERE mid = " + model.getId();
        dbAccess2.setSqlStmt( stmt2 );
        dbAccess2.execSql();
        while( dbAccess2.cursorNext() ) {
            cfidList.add( Integer.valueOf( dbAccess2.getResultInt( "cfid" ) ) );
        }
        model.setCfidList( cfidList );
        dbAccess2.disconnect();
        return model;
    }
    
    /**
     * Returns true if any vehicle row uses this model id.
     */
    public static boolean checkIfModelIsUsed( int id ) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        boolean isUsed = false;

        //in a vehicleentity
        dbAccess.setSqlStmt("SELECT id FROM " + "v_main" + " WHERE mid = " + id );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            isUsed = true;
        }

        dbAccess.disconnect();
        return isUsed;
    }
    
    
    /*
     * ConstructionForm
     ***/public static boolean saveConstructionForm( VehicleConstructionForm constructionForm )
    {
        // Only new construction forms (id -1) are checked for a duplicate with the same
        // appellation and vehicle type key. Declining the overwrite dialog aborts with false, and
        // confirming adopts the existing id. Forms that already have an id are written without the
        // check.
        DBAccess dbAccess = Main.getDBAccess().copy();

        if( constructionForm.getId() == -1 )
        {
            dbAccess.setSqlStmt( "SELECT id FROM " + "v_constructionform"
                                         + " WHERE appellation LIKE '" + escapeSql( constructionForm.getAppellation() ) + "' AND vehicletype LIKE '" + escapeSql( getVehicleTypeKey(constructionForm.getVehicleType()) ) + "';");
            dbAccess.execSql();
            if( dbAccess.cursorNext()) {
                if( JOptionPane.showConfirmDialog( Main.getMainFrame(), bundle.getString("CONSTRUCTIONFORMEXISTS") + "\n" + GlobalLanguageStrings.overwrite, GlobalLanguageStrings.overwrite, JOptionPane.YES_NO_OPTION ) != 0 ) {
                    dbAccess.disconnect();
                    return false;
                }
                // The id is read from the matching cursor before dbAccess is reused for the save
                // statement.
                constructionForm.setId( dbAccess.getResultInt("id") );
            }
        }
        
        DBQueryConstructor dbqc = new DBQueryConstructor();
        dbqc.prepareQuery( "v_constructionform", constructionForm.getId() );
        dbqc.addValue( "appellation", constructionForm.getAppellation() );
        dbqc.addValue( "vehicletype", getVehicleTypeKey(constructionForm.getVehicleType()) );
        dbqc.endQuery();
        dbAccess.execSql( dbqc );
        dbAccess.disconnect();
        return true;
    }
    
    /**
     * Returns a blank object when the id is unknown.
     */
    public static VehicleConstructionForm getConstructionFormById( int id ) {
        VehicleConstructionForm constructionForm = new VehicleConstructionForm();
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT * FROM " + "v_constructionform"
                                     + " WHERE id =" + id );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            constructionForm = getConstructionFormFromResultSet( dbAccess );
        }
        dbAccess.disconnect();
        return constructionForm;
    }
    
    /**
     * Matches on appellation alone, so when one name exists for several vehicle types the first
     * returned row is used.
     */
    public static VehicleConstructionForm getConstructionFormByAppellation( String appellation )
    {
        VehicleConstructionForm constructionForm = new VehicleConstructionForm();
        if( appellation == null )
        {
            return constructionForm;
        }
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT * FROM " + "v_constructionform"
                                     + " WHERE appellation LIKE '" + escapeSql( appellation ) + "';" );
        dbAccess.execSql();
        if( dbAccess.cursorNext() )
        {
           constructionForm = getConstructionFormFromResultSet( dbAccess );            
        }
        dbAccess.disconnect();
        return constructionForm;
    }
    
    /**
     * Expects a cursor positioned on a row that has id, appellation and vehicletype.
     */
    private static VehicleConstructionForm getConstructionFormFromResultSet( DBAccess dbAccess ) {
        VehicleConstructionForm constructionForm = new VehicleConstructionForm();
        constructionForm.setId( dbAccess.getResultInt( "id" ) );
        constructionForm.setAppellation( dbAccess.getResultString( "appellation" ) );
        constructionForm.setVehicleType( dbAccess.getResultString( "vehicletype", "Modules.Vehicle.GUI.Vehicle" ) );
        return constructionForm;
    }
    
    /**
     * Returns -1 for a null appellation or when nothing matches.
     */
    public static int getConstructionFormIdByAppellation( String appellation ) {
        int id = -1;
        if( appellation == null ) {
            return id;
        }
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT id FROM " + "v_constructionform"
                + " WHERE appellation LIKE '" + escapeSql( appellation ) + "';" );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            id = dbAccess.getResultInt( "id" );
        }
        dbAccess.disconnect();

        return id;
    }
    
    /**
     * Takes the model's linked ids from v_mcf through getModelByAppellationAndManufacturer, then
     * runs one lookup per id to get each appellation. The result keeps the order of the links.
     */
    public static LinkedList getConstructionFormListByModelAndManufacturer( String model, String manufacturer ) {
        LinkedList cfidList = getModelByAppellationAndManufacturer( model, manufacturer ).getCfidList();
        Iterator iteratorCfidList = cfidList.iterator();
        LinkedList constructionFormList = new LinkedList();
        while( iteratorCfidList.hasNext() ) {
            constructionFormList.add( getConstructionFormById( ( ( Integer ) iteratorCfidList.next() ).intValue() ).getAppellation() );
        }
        return constructionFormList;
    }
    
    /**
     * Unlike the method above, this lists the construction forms actually used by vehicles of the
     * given model, manufacturer and usage, not those linked in v_mcf. DISTINCT keeps each id once.
     * The connection is closed before the per-id lookups, each of which opens its own.
     */
    public static LinkedList getConstructionFormListByModelManufacturerAndUsage( String model, String manufacturer, String usageKey ) {
        LinkedList cfidList = new LinkedList();
        DBAccess dbAccess = Main.getDBAccess().copy();
        String stmt = "SELECT DISTINCT cfid FROM " + "v_main" + " WHERE " +
                "mid IN(SELECT m.id FROM " + "v_model" + " m LEFT JOIN " + "v_manufacturer" + 
                " mf ON m.mid = mf.id  WHERE m.appellation LIKE '" +
                escapeSql( model ) + "' AND mf.appellation LIKE '" + escapeSql( manufacturer ) + "') AND usage LIKE '" + escapeSql( usageKey ) + "' ";
        dbAccess.setSqlStmt( stmt );
        dbAccess.execSql();
        while( dbAccess.cursorNext() ) {
            cfidList.add( Integer.valueOf(dbAccess.getResultInt("cfid")));
        }
        dbAccess.disconnect();
        
        Iterator iteratorCfidList = cfidList.iterator();
        LinkedList constructionFormList = new LinkedList();
        while( iteratorCfidList.hasNext() ) {
            constructionFormList.add( getConstructionFormById( ( ( Integer ) iteratorCfidList.next() ).intValue() ).getAppellation() );
        }
        return constructionFormList;
    }
    
    /**
     * Expects the stored key, for example TRUCK, not the displayed text.
     */
    public static LinkedList getConstructionFormListByVehicleType( String vehicleTypeKey ) {
        LinkedList constructionFormList = new LinkedList();

        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT appellation FROM " + "v_constructionform"
                                     + " WHERE vehicletype LIKE '" + escapeSql( vehicleTypeKey ) + "' ");
        dbAccess.execSql();
        while( dbAccess.cursorNext() ) {
            constructionFormList.add( dbAccess.getResultString( "appellation" ) );
        }

       dbAccess.disconnect();
        return constructionFormList;
    }
    
    /**
     * Adds the condition that at least one vehicle with the given usage key uses the construction
     * form.
     */
    public static LinkedList getConstructionFormListByVehicleTypeAndUsage( String vehicleTypeKey , String usageKey ) {
        LinkedList constructionFormList = new LinkedList();

        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT appellation FROM " + "v_constructionform"
                                     + " WHERE vehicletype LIKE '" + escapeSql( vehicleTypeKey ) + "' AND "
                                     + "id IN(SELECT cfid FROM " + "v_main"
                                     + " WHERE usage LIKE '"
                                     + escapeSql( usageKey ) + "') ");
        dbAccess.execSql();
        while( dbAccess.cursorNext() ) {
            constructionFormList.add( dbAccess.getResultString( "appellation" ) );
        }

       dbAccess.disconnect();
        return constructionFormList;
    }
    
    /**
     * Returns true if any vehicle row references this construction form.
     */
    public static boolean checkIfConstructionFormIsUsed( int id ) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        boolean isUsed = false;

        //in a vehicleentity
        dbAccess.setSqlStmt("SELECT id FROM " + "v_main"
                                    + " WHERE cfid = " + id );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            isUsed = true;
        }

        dbAccess.disconnect();
        return isUsed;
    }
    
    
    /*
     ***
     * Vehicle , Truck and Maintenance handling
     ***
     */
        
    /*
     * Vehicle
     */public static int saveVehicle( Vehicle vehicle ) {
        // Writes every vehicle column under vehicle.getId() and returns dbqc.getId(), the id the
        // row ended up with. References such as model, construction form, fuel, emission level,
        // color and customer go through addForeignKeyValue, and usage is stored as its key.
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        dbqc.prepareQuery( "v_main", vehicle.getId() );
        dbqc.addForeignKeyValue( "mid", vehicle.getMid() );
        dbqc.addForeignKeyValue( "cfid", vehicle.getCfid() );
        dbqc.addValue( "ps", vehicle.getPs() );
        dbqc.addValue( "enginesize", vehicle.getEngineSize() );
        dbqc.addValue( "power", vehicle.getPower() );
        dbqc.addForeignKeyValue( "fuel", vehicle.getFuel() );
        dbqc.addForeignKeyValue( "emissionlevel", vehicle.getEmissionLevel() );
        dbqc.addValue( "maximumspeed", vehicle.getMaximumSpeed() );
        dbqc.addValue( "yearofmanufacture", vehicle.getYearOfManufacture() );
        dbqc.addValue( "vehicleidentificationnumber", vehicle.getVehicleIdentificationNumber() );
        dbqc.addValue( "numberplate", vehicle.getNumberPlate() );
        dbqc.addValue( "registrationdate", vehicle.getRegistrationDate() );
        dbqc.addValue( "milage", vehicle.getMilage() );
        dbqc.addValue( "keynumberatsecond", vehicle.getKeyNumberAtSecond() );
        dbqc.addValue( "keynumberatthird", vehicle.getKeyNumberAtThird() );
        dbqc.addForeignKeyValue( "color", vehicle.getColor() );
        dbqc.addValue( "colorcode", vehicle.getColorCode() );
        dbqc.addValue( "comment", vehicle.getComment() );
        dbqc.addValue( "usage", getUsageKey(vehicle.getUsage()) );
        dbqc.addForeignKeyValue( "cid", vehicle.getCid() );
        dbqc.endQuery();
        dbAccess.execSql( dbqc );
        dbAccess.disconnect();
        return dbqc.getId();
    }
    
    /**
     * Returns a blank Vehicle when the id is unknown.
     */
    public static Vehicle getVehicleById( int id ) {
        Vehicle vehicle = new Vehicle();
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT * FROM " + "v_main" + " WHERE id = " + id );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            vehicle = getVehicleFromResultSet( dbAccess );
        }
        dbAccess.disconnect();
        return vehicle;
    }
    
    /**
     * Returns all vehicles of one customer in database order, or an empty list if there are none.
     */
    public static LinkedList getVehicleListByCustomerId( int id ) {
        LinkedList vehicleList = new LinkedList();
        DBAccess dbAccess = Main.getDBAccess().copy();    
        dbAccess.setSqlStmt( "SELECT * FROM " + "v_main" + " WHERE cid = " + id );
        dbAccess.execSql();
        while ( dbAccess.cursorNext() ) {
            vehicleList.add(getVehicleFromResultSet( dbAccess ));
        }
        dbAccess.disconnect();
        return vehicleList;
    }
    
    /**
     * Expects a cursor positioned on a full v_main row. References are read with
     * getResultForeignKey, and usage is read with the bundle name passed along because saveVehicle
     * stored it as a key.
     */
    private static Vehicle getVehicleFromResultSet( DBAccess dbAccess ) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId( dbAccess.getResultInt( "id" ) );
        vehicle.setMid( dbAccess.getResultForeignKey( "mid" ) );
        vehicle.setCfid( dbAccess.getResultForeignKey( "cfid" ) );
        vehicle.setPs( dbAccess.getResultInt( "ps" ) );
        vehicle.setEngineSize( dbAccess.getResultInt( "enginesize" ) );
        vehicle.setPower( dbAccess.getResultInt( "power" ) );
        vehicle.setFuel( dbAccess.getResultForeignKey( "fuel" ) );
        vehicle.setEmissionLevel( dbAccess.getResultForeignKey( "emissionlevel" ) );
        vehicle.setMaximumSpeed( dbAccess.getResultInt( "maximumspeed" ) );
        vehicle.setYearOfManufacture( dbAccess.getResultInt( "yearofmanufacture" ) );
        vehicle.setVehicleIdentificationNumber( dbAccess.getResultString( "vehicleidentificationnumber" ) );
        vehicle.setNumberPlate( dbAccess.getResultString( "numberplate" ) );
        vehicle.setRegistrationDate( dbAccess.getResultCalendar( "registrationdate" ) );
        vehicle.setMilage( dbAccess.getResultInt( "milage" ) );
        vehicle.setKeyNumberAtSecond( dbAccess.getResultString( "keynumberatsecond" ) );
        vehicle.setKeyNumberAtThird( dbAccess.getResultString( "keynumberatthird" ) );
        vehicle.setColor( dbAccess.getResultForeignKey( "color" ) );
        vehicle.setColorCode( dbAccess.getResultString( "colorcode" ) );
        vehicle.setComment( dbAccess.getResultString( "comment" ) );
        vehicle.setUsage( dbAccess.getResultString( "usage" , "Modules.Vehicle.GUI.Vehicle"));
        vehicle.setCid( dbAccess.getResultForeignKey( "cid" ));
        return vehicle;
    }
    
    
    /*
     * Truck
     */public static void saveTruck( Truck truck ) {
        // Writes the load-area dimensions and weights under truck.getId(). generateReportVehicle
        // reads this table with a vehicle's id, so only a truck row saved under that id appears
        // there.
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();
        dbqc.prepareQueryForPoorEntity( "v_truck", truck.getId() );
        dbqc.addValue( "loadarealength", truck.getLoadAreaLength() );
        dbqc.addValue( "loadareawidth", truck.getLoadAreaWidth() );
        dbqc.addValue( "loadareaheight", truck.getLoadAreaHeight() );
        dbqc.addValue( "ultimateload", truck.getUltimateLoad() );
        dbqc.addValue( "grossvehicleweight", truck.getGrossVehicleWeight() );

        dbqc.endQuery();
        dbAccess.execSql( dbqc );

        dbAccess.disconnect();
    }
    
    /**
     * Returns a blank Truck when no row exists, which is also what generateReportVehicle receives
     * for vehicles that are not trucks.
     */
    public static Truck getTruckById( int id ) {
        Truck truck = new Truck();
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT * FROM " + "v_truck" + " WHERE id = " + id );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            truck = getTruckFromResultSet( dbAccess );
        }
        dbAccess.disconnect();
        return truck;
    }
    
    /**
     * All dimension and weight values are read as floats.
     */
    private static Truck getTruckFromResultSet( DBAccess dbAccess ) {
        Truck truck = new Truck();
        truck.setId( dbAccess.getResultInt( "id" ) );
        truck.setLoadAreaLength( dbAccess.getResultFloat( "loadarealength" ) );
        truck.setLoadAreaWidth( dbAccess.getResultFloat( "loadareawidth" ) );
        truck.setLoadAreaHeight( dbAccess.getResultFloat( "loadareaheight" ) );
        truck.setUltimateLoad( dbAccess.getResultFloat( "ultimateload" ) );
        truck.setGrossVehicleWeight( dbAccess.getResultFloat( "grossvehicleweight" ) );
        return truck;
    }
    
    
    /*
     * Maintenance
     */public static void saveMaintenance( Vehicle vehicle, Maintenance maintenance ) {
        // An id of -1 means no calendar entry is linked yet, and both stay -1 when the maintenance
        // row does not exist.
        int gidoId = -1, etdoId = -1;
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor dbqc = new DBQueryConstructor();

        // Reads the ids of the calendar entries already linked to this record so that the
        // DateInterval objects below carry them.
        dbAccess.setSqlStmt( "SELECT generalinspectiondate, emissiontestdate FROM " + "v_maintenance" + " WHERE id = " + maintenance.getId() );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            gidoId = dbAccess.getResultForeignKey( "generalinspectiondate" );
            etdoId = dbAccess.getResultForeignKey( "emissiontestdate" );
        }
        String generalInspectionDateAppellation;
        String emissionTestDateAppellation;
        generalInspectionDateAppellation = bundle.getString( "GENERALINSPECTION" ) + " ";
        emissionTestDateAppellation = bundle.getString( "EMISSIONTEST" ) + " ";
        String appellation = "";
        // For customer cars, the calendar text names the customer: the customer number, then the
        // company if one is set, otherwise first name and name. For example: "<CUSTOMERNUMBER
        // text>: <number>, <first name> <name>".
        if( "CUSTOMERCAR".equals( getUsageKey( vehicle.getUsage() ) ) ) { //is this CustomerCar?
            Contacts contact = Contacts.getContactById( vehicle.getCid() );
            appellation += bundle.getString( "CUSTOMERNUMBER" ) + ": " + contact.getContactNumber() + ", ";
            appellation += !contact.getCompany().equals( "" ) ? GlobalLanguageStrings.company + " " +
                    contact.getCompany() : contact.getFirstName() + " " + contact.getName();
        }
        // The number plate comes last. For other usages the text therefore starts with ", " before
        // the plate, as in "<EMISSIONTEST text> , <plate>".
        appellation += ", " + vehicle.getNumberPlate();
        generalInspectionDateAppellation += appellation;
        emissionTestDateAppellation += appellation;
        
        // The maintenance row is written under maintenance.getId(). generateReportVehicle reads
        // this table with the vehicle's id.
        dbqc.prepareQueryForPoorEntity( "v_maintenance", maintenance.getId() );
        dbqc.addValue( "generalinspectiondueon", maintenance.getGeneralInspectionDueOn() );

        // A set inspection date becomes a one-day business-type calendar entry, with from and till
        // on the same date, carrying the text built above. The value returned by saveDateInterval
        // is stored in the column. With no date, an empty string is stored.
        if( maintenance.getGeneralInspectionDate() != null ) {
            DateInterval generalInspectionDate = new DateInterval();
            generalInspectionDate.setId( gidoId );
            generalInspectionDate.setFromDate( maintenance.getGeneralInspectionDate() );
            generalInspectionDate.setTillDate( maintenance.getGeneralInspectionDate() );
            generalInspectionDate.setTypeOfDateAppellation( Appointment.businessType );
            generalInspectionDate.setShortDescription( generalInspectionDateAppellation );
            dbqc.addValue( "generalinspectiondate", generalInspectionDate.saveDateInterval() );
        } else {
            dbqc.addValue( "generalinspectiondate", "" );
        }

        dbqc.addValue( "generalinspectiondefects", maintenance.getGeneralInspectionDefects() );
        dbqc.addValue( "emissiontestdueon", maintenance.getEmissionTestDueOn() );

        // The emission test date gets the same handling, with its own text and its own linked id.
        if( maintenance.getEmissionTestDate() != null ) {
            DateInterval emissionTestDate = new DateInterval();
            emissionTestDate.setId( etdoId );
            emissionTestDate.setFromDate( maintenance.getEmissionTestDate() );
            emissionTestDate.setTillDate( maintenance.getEmissionTestDate() );
            emissionTestDate.setTypeOfDateAppellation( Appointment.businessType );
            emissionTestDate.setShortDescription( emissionTestDateAppellation );
            dbqc.addValue( "emissiontestdate", emissionTestDate.saveDateInterval() );
        } else {
            dbqc.addValue( "emissiontestdate", "" );
        }

        dbqc.addValue( "nextrevision", maintenance.getNextRevision() );
        dbqc.addValue( "lastrevision", maintenance.getLastRevision() );

        dbqc.endQuery();
        dbAccess.execSql( dbqc );
        dbAccess.disconnect();
    }
    
    /**
     * Returns a blank Maintenance when no row exists.
     */
    public static Maintenance getMaintenanceById( int id ) {
        Maintenance maintenance = new Maintenance();
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt( "SELECT * FROM " + "v_maintenance" + " WHERE id = " + id );
        dbAccess.execSql();
        if( dbAccess.cursorNext() ) {
            maintenance = getMaintenanceFromResultSet( dbAccess );
        }
        dbAccess.disconnect();
        return maintenance;
    }
    
    /**
     * The performed dates are not kept on this row. Each comes from the from-date of its linked
     * calendar entry, costing one extra lookup, and a foreign key of -1 leaves that date unset.
     */
    private static Maintenance getMaintenanceFromResultSet( DBAccess dbAccess ) {
        Maintenance maintenance = new Maintenance();
        maintenance.setId( dbAccess.getResultInt( "id" ) );
        maintenance.setGeneralInspectionDueOn( dbAccess.getResultCalendar( "generalinspectiondueon" ) );
        int gidoId = dbAccess.getResultForeignKey( "generalinspectiondate" );
        if( gidoId != -1 ) {
            maintenance.setGeneralInspectionDate( DateInterval.getDateIntervalById( gidoId ).getFromDate() );
        }
        maintenance.setGeneralInspectionDefects( dbAccess.getResultString( "generalinspectiondefects" ) );
        maintenance.setEmissionTestDueOn( dbAccess.getResultCalendar( "emissiontestdueon" ) );
        int etdoId = dbAccess.getResultForeignKey( "emissiontestdate" );
        if( etdoId != -1 ) {
            maintenance.setEmissionTestDate( DateInterval.getDateIntervalById( etdoId ).getFromDate() );
        }
        maintenance.setNextRevision( dbAccess.getResultInt( "nextrevision" ) );
        maintenance.setLastRevision( dbAccess.getResultCalendar( "lastrevision" ) );
        return maintenance;
    }
    
    
    /*
     ***
     * Keys
     ***
     */
    public static String getVehicleTypeKey( String vehicleType ) {
        // Maps a displayed vehicle type back to its key. For example, the bundle's text for TRUCK
        // gives "TRUCK", while null or any other text gives "".
        String vehicleTypeKey = "";
        
        if( vehicleType != null ) {
            if( vehicleType.equals( bundle.getString( "CAR" ) ) ) {
                    vehicleTypeKey = "CAR";
            } else if( vehicleType.equals( bundle.getString( "TRUCK" ) ) ) {
                    vehicleTypeKey = "TRUCK";
            } else if( vehicleType.equals( bundle.getString( "BICYCLE" ) ) ) {
                    vehicleTypeKey = "BICYCLE";
            } else if( vehicleType.equals( bundle.getString( "TRANSPORTER" ) ) ) {
                    vehicleTypeKey = "TRANSPORTER";
            }
        }
        return vehicleTypeKey;
    }
    
    /**
     * Doubles single quotes so a value can sit inside a '...' SQL literal; for example, it's
     * becomes it''s. Null stays null, and string concatenation then inserts the word null.
     */
    private static String escapeSql( String value ) {
        return value == null ? null : value.replace( "'", "''" );
    }
    
    /**
     * Maps a displayed usage to COMPANYCAR, CUSTOMERCAR or RENTALCAR, and null or unknown text to
     * "". saveVehicle stores this key, and saveMaintenance compares it with CUSTOMERCAR.
     */
    public static String getUsageKey( String usage ) {
        String usageKey = "";
        
        if( usage != null ) {
            if( usage.equals( bundle.getString( "COMPANYCAR" ) ) ) {
                    usageKey = "COMPANYCAR";
            } else if( usage.equals( bundle.getString( "CUSTOMERCAR" ) ) ) {
                    usageKey = "CUSTOMERCAR";
            } else if( usage.equals( bundle.getString( "RENTALCAR" ) ) ) {
                    usageKey = "RENTALCAR";
            }
        }
        return usageKey;
    }
    
    
    /*
     ***
     * Create a parameter-hashmap for the report
     ***
     */public static HashMap generateReportVehicle( Vehicle vehicle ) {
        // Builds display strings for one vehicle's report, with units appended as text. Truck and
        // maintenance data are fetched with the vehicle's own id.
        HashMap hashMap = new HashMap();
        //Vehicle          
        hashMap.put("POWER" , vehicle.getPower() + " kW");
        hashMap.put("ENGINESIZE" , vehicle.getEngineSize() + " cm\u00b3");          
        hashMap.put("MAXIMUMSPEED", vehicle.getMaximumSpeed() + " km/h");
       
        //Truck
        Truck truck = VehicleFunctions.getTruckById(vehicle.getId());
        hashMap.put("GROSSVEHICLEWEIGHT", truck.getGrossVehicleWeight() + " kg");
        hashMap.put("ULTIMATELOAD", truck.getUltimateLoad() + " kg");
        float transportCapacity = 0f;
        // Each dimension is divided by 100 before multiplying, so the dimensions are treated as
        // centimetres and the result is in cubic metres. For example, 200, 600 and 250 give 2 * 6
        // * 2.5 = 30.0, shown as "30.0 m³". If any dimension is 0, a single space is shown
        // instead.
        if(truck.getLoadAreaHeight() != 0 && truck.getLoadAreaLength() != 0
           && truck.getLoadAreaWidth() != 0) {
            transportCapacity = (truck.getLoadAreaHeight()/100) * (truck.getLoadAreaLength()/100)
                                * (truck.getLoadAreaWidth()/100);
        }
        hashMap.put("TRANSPORTCAPACITY", transportCapacity != 0 ? transportCapacity + " m\u00b3" : " ");
        hashMap.put("LENGTHWIDTHHEIGHT", truck.getLoadAreaLength() + " x " + truck.getLoadAreaWidth() 
                                         + " x " + truck.getLoadAreaHeight());
        
        //Maintenance
        hashMap.put("REGISTRATIONDATE", CalendarFunctions.getCalendarString( vehicle.getRegistrationDate() ) + " ");
        hashMap.put("MILAGE", vehicle.getMilage() + " km");
        Maintenance maintenance = VehicleFunctions.getMaintenanceById( vehicle.getId() );
        // Due dates show only month and year, while performed dates show the full date, and each
        // is followed by a space.
        hashMap.put("GENERALINSPECTIONDUEON", CalendarFunctions.getMonthOfYearString( maintenance.getGeneralInspectionDueOn() ) + " ");
        hashMap.put("GENERALINSPECTIONDATE", CalendarFunctions.getCalendarString( maintenance.getGeneralInspectionDate() ) + " ");
        hashMap.put("EMISSIONTESTDUEON", CalendarFunctions.getMonthOfYearString( maintenance.getEmissionTestDueOn() ) + " ");
        hashMap.put("EMISSIONTESTDATE", CalendarFunctions.getCalendarString( maintenance.getEmissionTestDate() ) + " ");
        hashMap.put("NEXTREVISION", maintenance.getNextRevision() + " km");
        hashMap.put("LASTREVISION", CalendarFunctions.getCalendarString( maintenance.getLastRevision() ) + " ");
         
        //The rest
        hashMap.put("ID", vehicle.getId());
        // ID, put just above, is the only entry stored as a number; every other value in the map
        // is a string.
        return hashMap;
    }
    
    /**
     * Builds parameters for the upcoming-inspections report. They are a header naming the period,
     * the usage key and its plural form, and a WHERE fragment returned as text that selects rows
     * whose due-on date lies between from and till, both included.
     */
    public static HashMap generateReportUpcomingInspections( Calendar from, Calendar till, 
            boolean areGeneralInspections, String usageKey ) {
        HashMap hashMap = new HashMap();
        DBQueryConstructor dbqc = new DBQueryConstructor();

        String header = "";
        if( areGeneralInspections ) {
            header = bundle.getString( "REPORT_UPCOMING_GENERALINSPECTIONS_TEXT" );
        } else {
            header = bundle.getString( "REPORT_UPCOMING_EMISSIONTESTS_TEXT" );
        }
        header += ", " + CalendarFunctions.getFromTillCalendarStringWithoutDay( from, till );

        hashMap.put( "HEADER", header );
        hashMap.put( "USAGE", usageKey );
        // The plural form is the key with "S" appended; for example, CUSTOMERCAR becomes
        // CUSTOMERCARS, the same pattern generateReportVehicleList uses as a bundle key.
        hashMap.put( "USAGEHEADER", usageKey + "S" );

        String where = "";
        if( areGeneralInspections ) {
            where = " generalinspectiondueon IS NOT NULL ";
            where += " AND generalinspectiondueon >= '" + DBQueryConstructor.generateDBDate( from ) + "' " +
                     " AND generalinspectiondueon <= '" + DBQueryConstructor.generateDBDate( till ) + "' ";
        } else {
            where = " emissiontestdueon IS NOT NULL ";
            where += " AND emissiontestdueon >= '" + DBQueryConstructor.generateDBDate( from ) + "' " +
                     " AND emissiontestdueon <= '" + DBQueryConstructor.generateDBDate( till ) + "' ";
        }

        // Example for general inspections: " generalinspectiondueon IS NOT NULL AND
        // generalinspectiondueon >= '<from>' AND generalinspectiondueon <= '<till>' ", with both
        // dates formatted by generateDBDate.
        hashMap.put( "WHERE", where );
        
        // The flag is passed as 1 or 0, not as a boolean.
        hashMap.put( "AREGENERALINSPECTIONS", areGeneralInspections ? 1 : 0 );
        hashMap.put( "LABEL_CUSTOMERNUMBER", dbqc.generateDBString( bundle.getString( "CUSTOMERNUMBER" ) ) );

        return hashMap;
    }
    
    /**
     * Builds parameters for the vehicle-list report. The header depends on the case: one customer
     * shows customer number and name, a specific usage shows the plural usage text, and ALL shows
     * a single space.
     */
    public static HashMap generateReportVehicleList( String usageKey , boolean isOneCustomerOnly, int cid, String where ) {
        HashMap hashMap = new HashMap();

        DBQueryConstructor dbqc = new DBQueryConstructor();
        hashMap.put("HEADER", bundle.getString("VEHICLELIST"));
        // This case ignores usageKey. Name and first name are joined through composeExpressions,
        // then the customer-number text and the number are placed in front.
        if( isOneCustomerOnly ) {
            Contacts contact = Contacts.getContactById( cid );
            String usageHeader = contact.getName();
            usageHeader = DBQueryConstructor.composeExpressions( usageHeader, " " + contact.getFirstName() );
            usageHeader = bundle.getString( "CUSTOMERNUMBER" ) + " " + contact.getContactNumber() + " " + usageHeader;
            hashMap.put("USAGEHEADER", usageHeader );
        }
        else if( !usageKey.equals( "ALL" ) ) {
            // Only a specific usage appends ORDER BY v.usage, so the caller's where must not
            // already order the rows and must use the alias v. usageKey must not be null outside
            // the one-customer case, because equals is called on it.
            hashMap.put("USAGEHEADER", bundle.getString(usageKey + "S"));
            where += " ORDER BY v.usage ";
        } else {
            hashMap.put("USAGEHEADER", " ");
        }
        hashMap.put("WHERE", where + " ");
        hashMap.put("LABEL_CUSTOMERNUMBER", dbqc.generateDBString( bundle.getString( "CUSTOMERNUMBER" ) ) );
        // As in the other report builders, the flag is passed as 1 or 0.
        hashMap.put("ISONECUSTOMERONLY", isOneCustomerOnly ? 1 : 0 );

        return hashMap;
    }
    
}

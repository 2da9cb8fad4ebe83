/*
 * Stores and reads leasing contracts in v_leasing, lists the vehicle types of rental-car vehicles
 * and builds parameters for a leasing report. Each database method takes a copy of Main's access
 * object, runs one statement and disconnects before returning. saveLeasing and
 * getLeasingFromResultSet use the same column names, so a column added to one side must be added
 * to the other for a record to survive a save and reload.
 */
package Modules.Vehicle.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Vehicle.Model.Leasing;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.ResourceBundle;

  public class LeasingFunctions
  {
  /**
   * Loaded once when the class initialises; a missing bundle makes that initialisation fail.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle");

  public static int saveLeasing(Leasing leasing)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor dbqc = new DBQueryConstructor();
    // The leasing's own id goes to prepareQuery, and the id returned at the end is read from the
    // constructor only after execSql has run, so the order prepare, add, end, execute, getId must
    // be kept.
    dbqc.prepareQuery("v_leasing",leasing.getId());
    // Foreign keys go through addForeignKeyValue and are read back with getResultForeignKey.
    dbqc.addForeignKeyValue("cid",leasing.getCid());
    dbqc.addForeignKeyValue("vid",leasing.getVid());
    dbqc.addForeignKeyValue("mid",leasing.getMid());
    dbqc.addForeignKeyValue("rlid",leasing.getRlid());
    // Contract dates are written as timestamps and read back with getResultCalendarWithTime.
    dbqc.addTimeStamp("startofcontract",leasing.getStartOfContract());
    dbqc.addTimeStamp("endofcontract",leasing.getEndOfContract());
    dbqc.addValue("percentageexcess",leasing.getPercentageExcess());
    dbqc.addValue("milage",leasing.getMilage());
    dbqc.addValue("kmasperagreement",leasing.getKmAsPerAgreement());
    dbqc.addValue("milageafterwards",leasing.getMilageAfterwards());
    dbqc.addValue("defectsbefore",leasing.getDefectsBefore());
    dbqc.addValue("defectsafter",leasing.getDefectsAfter());
    dbqc.addValue("comment",leasing.getComment());
    // Must follow the last add call, because the finished query is what execSql receives.
    dbqc.endQuery();
    dbAccess.execSql(dbqc);
    dbAccess.disconnect();
    return dbqc.getId();
  }

  public static Leasing getLeasingById (int id)
  {
    // With no matching row the caller gets this freshly built Leasing rather than null.
    Leasing leasing = new Leasing();
    DBAccess dbAccess = Main.getDBAccess().copy();
    dbAccess.setSqlStmt("SELECT * FROM v_leasing WHERE id = "+ id);
    dbAccess.execSql();
    if(dbAccess.cursorNext())
    {
     leasing = getLeasingFromResultSet(dbAccess);
    }
    dbAccess.disconnect();
    return leasing;
  }

  /**
   * Maps the row under the cursor; the caller must already have called cursorNext and remains
   * responsible for disconnecting.
   */
  private static Leasing getLeasingFromResultSet (DBAccess dbAccess)
  {
    Leasing leasing = new Leasing();
    leasing.setId(dbAccess.getResultInt("id"));
    leasing.setCid(dbAccess.getResultForeignKey("cid"));
    leasing.setVid(dbAccess.getResultForeignKey("vid"));
    leasing.setMid(dbAccess.getResultForeignKey("mid"));
    leasing.setRlid(dbAccess.getResultForeignKey("rlid"));
    leasing.setStartOfContract(dbAccess.getResultCalendarWithTime("startofcontract"));
    leasing.setEndOfContract(dbAccess.getResultCalendarWithTime("endofcontract"));
    // The excess percentage is the only value read as a float.
    leasing.setPercentageExcess(dbAccess.getResultFloat("percentageexcess"));
    leasing.setMilage(dbAccess.getResultInt("milage"));
    leasing.setKmAsPerAgreement(dbAccess.getResultInt("kmasperagreement"));
    leasing.setMilageAfterwards(dbAccess.getResultInt("milageafterwards"));
    leasing.setDefectsBefore(dbAccess.getResultString("defectsbefore"));
    leasing.setDefectsAfter(dbAccess.getResultString("defectsafter"));
    leasing.setComment(dbAccess.getResultString("comment"));
    return leasing;
  }

  /**
   * get a List of all distinct VehicleTypes of vehicles used as 'RENTALCAR'
   *
   * @return all vehicle types
   */
  public static LinkedList getAvailableVehicleTypes()
  {
    LinkedList availableVehicleTypes = new LinkedList();
    DBAccess dbAccess = Main.getDBAccess().copy();

     // The subquery picks the model ids of vehicles whose usage is 'RENTALCAR'; the outer DISTINCT
     // lists each vehicle type of those models once.
     dbAccess.setSqlStmt("SELECT DISTINCT vehicletype FROM v_model WHERE id IN(SELECT DISTINCT mid FROM v_main WHERE usage LIKE 'RENTALCAR') ");
    dbAccess.execSql();
    
    while (dbAccess.cursorNext())
    {
      // The second argument names the same bundle that the bundle field loads.
      availableVehicleTypes.add(dbAccess.getResultString("vehicletype", "Modules.Vehicle.GUI.Vehicle"));
    }
    dbAccess.disconnect();
    return availableVehicleTypes;
  }

  /**
   * @param where
   * @return: HashMap
   */
  public static HashMap generateReportLeasingList(String where)
  {
    // Raw map of report parameters: the WHERE text is stored unchanged, and the customer-number
    // label is taken from the bundle and passed through generateDBString.
    HashMap hashMap = new HashMap();
    DBQueryConstructor dbqc = new DBQueryConstructor();
    hashMap.put("WHERE",where);
    hashMap.put("LABEL_CUSTOMERNUMBER",dbqc.generateDBString(bundle.getString("CUSTOMERNUMBER")));
    return hashMap;
  }
}

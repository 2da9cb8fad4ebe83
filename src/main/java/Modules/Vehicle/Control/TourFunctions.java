/*
 * Persists and queries tours in T_MAIN, their waypoints in T_WAYPOINT and loads in T_LOAD, where
 * each load refers to a load-up waypoint and an unload waypoint. Every database method takes a
 * copy of Main's access object, runs one statement and disconnects before returning. Private
 * getXFromResultSet helpers map the current cursor row, so lookups by id, by name and by list
 * share one mapping per table. Save methods pass the object's id to DBQueryConstructor and return
 * the id it reports after execution. Lookups return a new default object when no row matches, and
 * the existence checks skip the row with the given id.
 */
package Modules.Vehicle.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Vehicle.Model.Tour;
import Modules.Vehicle.Model.TourLoad;
import Modules.Vehicle.Model.TourWaypoint;

import Tools.GlobalLanguageStrings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public class TourFunctions
{
  public static int saveTour(Tour tour)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor dbqc = new DBQueryConstructor();
    // The order prepare, add, end, execute, getId matters, because the returned id is read after
    // execSql.
    dbqc.prepareQuery("T_MAIN",tour.getId());
    dbqc.addValue("appellation",tour.getAppellation());
    dbqc.endQuery();
    dbAccess.execSql(dbqc);
    dbAccess.disconnect();
    return dbqc.getId();
  }

  public static Tour getTourById(int id)
  {
    // Returned unchanged, as an empty Tour, when no row has this id.
    Tour tour = new Tour();
    DBAccess dbAccess = Main.getDBAccess().copy();
    dbAccess.setSqlStmt("SELECT * FROM T_MAIN WHERE id = " + id);
    dbAccess.execSql();
    if (dbAccess.cursorNext())
      {
      tour = getTourFromResultSet(dbAccess);
      }
    dbAccess.disconnect();
    return tour;
  }

  /**
   * Reads the row under the cursor; the caller advances the cursor and disconnects.
   */
  private static Tour getTourFromResultSet(DBAccess dbAccess)
  {
    Tour tour = new Tour();
    tour.setId(dbAccess.getResultInt("id"));
    tour.setAppellation(dbAccess.getResultString("appellation"));
    return tour;
  }

  /**
   * Returns true when a different tour has a matching appellation; renaming tour 5 to "North"
   * while tour 8 is named "North" gives true, and tour 5 alone named "North" gives false, so pass
   * the tour's own id when editing it.
   */
  public static boolean existsTourAppellation(String appellation, int id)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor dbqc = new DBQueryConstructor();
    // The appellation is quoted with generateDBString, while the int id is concatenated as it is.
    dbAccess.setSqlStmt("SELECT * FROM T_MAIN WHERE appellation LIKE "
        + dbqc.generateDBString(appellation) + " AND id <> " + id);
    dbAccess.execSql();
    // A single row is enough to answer, so cursorNext's result is the answer.
    boolean exists = dbAccess.cursorNext();
    dbAccess.disconnect();
    return exists;
  }

  public static int saveTourWaypoint(TourWaypoint tourStation)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor dbqc = new DBQueryConstructor();
    // The tid foreign key ties the waypoint to its tour in T_MAIN.
    dbqc.prepareQuery("T_WAYPOINT",tourStation.getId());
    dbqc.addForeignKeyValue("tid",tourStation.getTid());
    dbqc.addForeignKeyValue("cid",tourStation.getCid());
    dbqc.addForeignKeyValue("mid",tourStation.getMid());
    dbqc.addForeignKeyValue("alternatecontact",tourStation.getAlternateContact());
    dbqc.addValue("appellation",tourStation.getAppellation());
    // These two timestamps are what checkLoadUpAndUnloadOrder compares.
    dbqc.addTimeStamp("fromtime",tourStation.getFromTime());
    dbqc.addTimeStamp("tilltime",tourStation.getTillTime());
    dbqc.endQuery();
    dbAccess.execSql(dbqc);
    dbAccess.disconnect();
    return dbqc.getId();
  }

  public static TourWaypoint getTourWaypointById(int id)
  {
    TourWaypoint tourStation = new TourWaypoint();
    DBAccess dbAccess = Main.getDBAccess().copy();
    dbAccess.setSqlStmt("SELECT * FROM T_WAYPOINT WHERE id = " + id);
    dbAccess.execSql();
    if (dbAccess.cursorNext())
      {
      tourStation = getTourWaypointFromResultSet(dbAccess);
      }
    dbAccess.disconnect();
    return tourStation;
  }

  /**
   * Searches only the waypoints of tour tid and maps the first matching row; with no match an
   * empty TourWaypoint is returned.
   */
  public static TourWaypoint getTourWaypointByAppellationAndTid(String appellation, int tid)
  {
    TourWaypoint tourStation = new TourWaypoint();
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor dbqc = new DBQueryConstructor();
    dbAccess.setSqlStmt("SELECT * FROM T_WAYPOINT WHERE appellation LIKE "
        + dbqc.generateDBString(appellation) + " AND tid = " + tid);
    dbAccess.execSql();
    if (dbAccess.cursorNext())
      {
      tourStation = getTourWaypointFromResultSet(dbAccess);
      }
    dbAccess.disconnect();
    return tourStation;
  }

  private static TourWaypoint getTourWaypointFromResultSet(DBAccess dbAccess)
  {
    TourWaypoint tourStation = new TourWaypoint();
    tourStation.setId(dbAccess.getResultInt("id"));
    tourStation.setTid(dbAccess.getResultForeignKey("tid"));
    tourStation.setCid(dbAccess.getResultForeignKey("cid"));
    tourStation.setMid(dbAccess.getResultForeignKey("mid"));
    tourStation.setAlternateContact(dbAccess.getResultForeignKey("alternatecontact"));
    tourStation.setAppellation(dbAccess.getResultString("appellation"));
    tourStation.setFromTime(dbAccess.getResultCalendarWithTime("fromtime"));
    tourStation.setTillTime(dbAccess.getResultCalendarWithTime("tilltime"));
    return tourStation;
  }

  /**
   * Collects just the names of tour tid's waypoints in ascending order; an unknown tid gives an
   * empty Vector.
   */
  public static Vector getTourWaypointAppellationList(int tid)
  {
    Vector waypointList = new Vector();
    DBAccess dbAccess = Main.getDBAccess().copy();
    dbAccess.setSqlStmt("SELECT appellation FROM T_WAYPOINT WHERE tid = " + tid + " ORDER BY appellation");
    dbAccess.execSql();
    while (dbAccess.cursorNext())
      {
      waypointList.add(dbAccess.getResultString("appellation"));
      }
    dbAccess.disconnect();
    return waypointList;
  }

  /**
   * @return false if the load-up waypoint ends after the unload waypoint starts
   */
  public static boolean checkLoadUpAndUnloadOrder(int loadUpId, int unloadId)
  {
    // Starts true and turns false only when the query returns a row; a load-up ending at 10:00
    // with an unload starting at 09:30 gives false, and equal times give true. If either id has no
    // row or a time is NULL, the SQL comparison is not true, no row comes back and the result
    // stays true.
    boolean isCorrect = true;
    DBAccess dbAccess = Main.getDBAccess().copy();
    // For ids 3 and 4 this reads "... WHERE ID = 3 and tilltime > (SELECT w.fromtime FROM
    // T_WAYPOINT w WHERE id = 4)".
    dbAccess.setSqlStmt("SELECT * FROM T_WAYPOINT"
        + " WHERE ID = " + loadUpId
        + " and "
        + "tilltime"
        + " > (SELECT w.fromtime FROM T_WAYPOINT w WHERE id = " + unloadId + ")");
    dbAccess.execSql();
    if (dbAccess.cursorNext())
      {
      isCorrect = false;
      }
    dbAccess.disconnect();
    return isCorrect;
  }

  public static int saveTourLoad(TourLoad tourStationLoad)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor dbqc = new DBQueryConstructor();
    // loadup and unload hold waypoint ids, the same ids that getTourLoadListByWaypointId searches.
    dbqc.prepareQuery("T_LOAD",tourStationLoad.getId());
    dbqc.addForeignKeyValue("tid",tourStationLoad.getTid());
    dbqc.addForeignKeyValue("iid",tourStationLoad.getIid());
    dbqc.addForeignKeyValue("loadup",tourStationLoad.getLoadUp());
    dbqc.addForeignKeyValue("unload",tourStationLoad.getUnload());
    dbqc.endQuery();
    dbAccess.execSql(dbqc);
    dbAccess.disconnect();
    return dbqc.getId();
  }

  public static TourLoad getTourLoadById(int id)
  {
    // Returned as an empty TourLoad when no row has this id.
    TourLoad tourStationLoad = new TourLoad();
    DBAccess dbAccess = Main.getDBAccess().copy();
    dbAccess.setSqlStmt("SELECT * FROM T_LOAD WHERE id = " + id);
    dbAccess.execSql();
    if (dbAccess.cursorNext())
      {
      tourStationLoad = getTourLoadFromResultSet(dbAccess);
      }
    dbAccess.disconnect();
    return tourStationLoad;
  }

  /**
   * @param widList waypoint ids
   * @return all loads loaded up or unloaded at one of the given waypoints
   */
  public static LinkedList getTourLoadListByWaypointId(LinkedList widList)
  {
    LinkedList tourLoadList = new LinkedList();
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor dbqc = new DBQueryConstructor();
    // Every element is cast to String, so a non-String id throws ClassCastException. An empty
    // widList gives an empty result without a query.
    String idArray = "";
    Iterator iterator = widList.iterator();
    while (iterator.hasNext())
    {
      // composeExpressions appends each id to the text collected so far, and the result becomes
      // the IN list.
      idArray = dbqc.composeExpressions(idArray, (String) iterator.next());
    }
    if (widList.isEmpty())
    {
      // The copy is disconnected on this early path too.
      dbAccess.disconnect();
      return tourLoadList;
    }
    // The same list is used for both columns, so a load whose two waypoints are both in it matches
    // one row and appears once.
    idArray = "(" + idArray + ")";
    dbAccess.setSqlStmt("SELECT DISTINCT * FROM T_LOAD WHERE loadup IN "
        + idArray + " OR unload IN " + idArray);
    dbAccess.execSql();
    while (dbAccess.cursorNext())
      {
      tourLoadList.add(getTourLoadFromResultSet(dbAccess));
      }
    dbAccess.disconnect();
    return tourLoadList;
  }

  private static TourLoad getTourLoadFromResultSet(DBAccess dbAccess)
  {
    TourLoad tourStationLoad = new TourLoad();
    tourStationLoad.setId(dbAccess.getResultInt("id"));
    tourStationLoad.setTid(dbAccess.getResultForeignKey("tid"));
    tourStationLoad.setIid(dbAccess.getResultForeignKey("iid"));
    tourStationLoad.setLoadUp(dbAccess.getResultForeignKey("loadup"));
    tourStationLoad.setUnload(dbAccess.getResultForeignKey("unload"));
    return tourStationLoad;
  }

  /**
   * Same check as existsTourAppellation, but limited to the waypoints of tour tid and skipping
   * waypoint id.
   */
  public static boolean existsTourWaypointAppellation(String appellation, int id, int tid)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor dbqc = new DBQueryConstructor();
    dbAccess.setSqlStmt("SELECT * FROM T_WAYPOINT WHERE appellation LIKE "
        + dbqc.generateDBString(appellation) + " AND id <> " + id + " AND tid = " + tid);
    dbAccess.execSql();
    boolean exists = dbAccess.cursorNext();
    dbAccess.disconnect();
    return exists;
  }

  public static HashMap generateReportWayBill(int id, String tourAppellation)
  {
    HashMap hashMap = new HashMap();
    // The int is autoboxed to an Integer; the DAY, PHONE, MOBILE and NOTSPECIFIED entries are
    // fixed language labels, not tour data.
    hashMap.put("ID", id);
    hashMap.put("DAY", GlobalLanguageStrings.day);
    hashMap.put("TOUR_APPELLATION", tourAppellation);
    hashMap.put("PHONE", GlobalLanguageStrings.phone);
    hashMap.put("MOBILE", GlobalLanguageStrings.mobile);
    hashMap.put("NOTSPECIFIED", GlobalLanguageStrings.notSpecified);
    return hashMap;
  }
}

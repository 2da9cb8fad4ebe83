/*
 * Models a yearly recurring date that is read from the date_anniversary view and written to
 * DATE_ANNIVERSARY. The base row is saved first through saveAppointment. An anniversary can point
 * at a row of another table: tableName names the table, fid gives that row's id, and
 * firstColumn/secondColumn hold column names. While loading, those names are replaced by the row's
 * values, and the names are kept so that saving writes names and not values. Every loader and save
 * opens its own DBAccess copy and disconnects it before returning.
 */
package Modules.Dates.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;

public class Anniversary extends Appointment {
  
  /**
   * While this stays null, saveAnniversary writes nothing and returns -1.
   */
  private Calendar anniversaryDate = null;
  /**
   * An empty table name means the anniversary is not linked, and the loader then skips the column
   * lookup.
   */
  private String tableName = "";
  private String firstColumn = "";
  /**
   * Empty means only the first column is selected from the linked table.
   */
  private String secondColumn = "";
  // The column names of a linked anniversary, kept when its loader puts the looked-up values
  // into firstColumn and secondColumn, so that a save writes the names back.
  private String firstColumnName = null;
  private String secondColumnName = null;
  /**
   * Id of the linked row in tableName, used in the WHERE clause of the lookup.
   */
  private int fid = -1;
  /**
   * Starts true and is overwritten from date_anniversary when a matching row is loaded.
   */
  private boolean showInCalendar = true;
  
  public Anniversary() {
    super();
    setTypeOfDate(ANNIVERSARY);
  }
  
  public Anniversary(Calendar anniversaryDate, String tableName,
                     String firstColumn, int fid, String typeOfDateAppellation) {
    super();
    
    setAnniversaryDate(anniversaryDate);
    setTableName(tableName);
    setFirstColumn(firstColumn);
    
    setFid(fid);
    setTypeOfDateAppellation(typeOfDateAppellation);
    setTypeOfDate(ANNIVERSARY);
  }
  
  public Anniversary(Calendar anniversaryDate, String tableName,
                     String firstColumn, String secondColumn, int fid, String typeOfDateAppellation) {
    // Reuses the five-argument constructor, so the type is already ANNIVERSARY before the second
    // column is set.
    this(anniversaryDate,tableName,firstColumn,fid,typeOfDateAppellation);
    setSecondColumn(secondColumn);
  }
  
  // -----------------------------------------------------------
  // OTHER PUBLIC METHODS
  // -----------------------------------------------------------
  public static Anniversary getAnniversaryById(int id) {
    // An id of -1 returns a blank anniversary without touching the database.
    Anniversary anniversary = new Anniversary();
    
    if (id != -1) {
      DBAccess dbAccess = Main.getDBAccess().copy();
      
      // The id is set before the query, so an id with no row still comes back carrying that id
      // with all other fields at their defaults.
      anniversary.id = id;
      
      dbAccess.setSqlStmt("SELECT * FROM date_view_anniversary WHERE id = "+anniversary.id);
      dbAccess.execSql();
      
      if (dbAccess.cursorNext())
        anniversary = getAnniversaryFromResultSet(dbAccess);
      
      dbAccess.disconnect();
    }
    
    return anniversary;
  }
  
  /**
   * Matches on month and day only, so a date stored in any year is found on every later year's
   * same day. The extra clause is appended verbatim after the day condition and must therefore
   * start with something like " AND "; null is treated as empty.
   */
  public static ArrayList getAnniversaryListByDate(Calendar date, String additionalWhereClause) {
    if (additionalWhereClause == null)
      additionalWhereClause = "";
    ArrayList anniversaryList = new ArrayList();
    DBAccess dbAccess = Main.getDBAccess().copy();
    Anniversary anniversary;
    Calendar day;
    
    day = Calendar.getInstance();
    day.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    
    // Calendar.MONTH is zero-based, so +1 is needed. For March 5 the query tests month 3 and day
    // 5.
    dbAccess.setSqlStmt("SELECT * FROM date_view_anniversary WHERE EXTRACT(MONTH FROM ANNIVERSARYDATE) = "+
                        (date.get(Calendar.MONTH)+1)+" AND EXTRACT(DAY FROM ANNIVERSARYDATE) = "+
                        (date.get(Calendar.DAY_OF_MONTH))+additionalWhereClause);
    dbAccess.execSql();
    
    while (dbAccess.cursorNext()) {
      anniversary = getAnniversaryFromResultSet(dbAccess);
      anniversaryList.add(anniversary);
    }
    
    dbAccess.disconnect();
    
    return anniversaryList;
  }
  
  /**
   * Builds one anniversary from the cursor's current row. It then runs up to three further queries
   * on separate connections: the showincalendar flag, the linked table's values, and the reminder
   * settings.
   */
  private static Anniversary getAnniversaryFromResultSet(DBAccess dbAccess){
    DBAccess dbAccess2;
    Anniversary anniversary = new Anniversary();
    String sqlStmt;
    
    anniversary.id = dbAccess.getResultInt("id");
    anniversary.rid = dbAccess.getResultInt("rid");
    // A rid of 0 from the view is treated as no reminder (-1), matching the value saveAppointment
    // uses for an unset rid.
    if (anniversary.rid == 0)
      anniversary.rid = -1;
    anniversary.userId = dbAccess.getResultInt("userid");
    // An empty userid string marks a missing user, which is stored as -1.
    if (dbAccess.getResultString("userid").equals(""))
      anniversary.userId = -1;
    anniversary.shortDescription = dbAccess.getResultString("appellation");
    anniversary.description = dbAccess.getResultString("description");
    anniversary.typeOfDateAppellation = dbAccess.getResultString("typeofdateappellation");
    anniversary.privateDate = dbAccess.getResultBoolean("privatedate");
    
    anniversary.anniversaryDate = dbAccess.getResultCalendar("anniversarydate");
    anniversary.tableName = dbAccess.getResultString("tablename");
    anniversary.firstColumn = dbAccess.getResultString("firstcolumn");
    anniversary.secondColumn = dbAccess.getResultString("secondcolumn");
    anniversary.fid = dbAccess.getResultInt("fid");
    // The view has no showincalendar column, so the flag is read from the table itself.
    dbAccess2 = Main.getDBAccess().copy();
    try {
      PreparedStatement st = dbAccess2.getConnection().prepareStatement("SELECT showincalendar FROM date_anniversary WHERE id = ?");
      st.setInt(1, anniversary.id);
      ResultSet rs = st.executeQuery();
      // If no row is found or the query throws, showInCalendar keeps its default of true.
      if (rs.next())
        anniversary.showInCalendar = rs.getBoolean(1);
      st.close();
    } catch (SQLException ex) {
      ex.printStackTrace();
    }
    dbAccess2.disconnect();
    // For firstColumn "a", secondColumn "b" and fid 7, the statement becomes "SELECT a, b FROM
    // <tableName> WHERE id = 7".
    if (!"".equals(anniversary.tableName)) {
      dbAccess2 = Main.getDBAccess().copy();
      sqlStmt = "SELECT "+anniversary.firstColumn;
      if (! "".equals(anniversary.secondColumn))
        sqlStmt += ", "+anniversary.secondColumn;
      sqlStmt += " FROM "+anniversary.tableName+" WHERE id = " + anniversary.fid;
      dbAccess2.setSqlStmt(sqlStmt);
      dbAccess2.execSql();
      // The names are copied before being overwritten by values. If the linked row is missing, the
      // fields keep the names and the name copies stay null.
      if (dbAccess2.cursorNext()) {
        anniversary.firstColumnName = anniversary.firstColumn;
        anniversary.secondColumnName = anniversary.secondColumn;
        anniversary.firstColumn = dbAccess2.getResultString(1);
        // At this point secondColumn still holds the name, so the second value is read only when a
        // second column was requested.
        if (! "".equals(anniversary.secondColumn))
          anniversary.secondColumn = dbAccess2.getResultString(2);
      }
      dbAccess2.disconnect();
    }
    
    // Without a reminder id, timeBefore and unitOfTime keep the Appointment defaults.
    if (anniversary.rid != -1) {
      dbAccess2 = Main.getDBAccess().copy();
      dbAccess2.setSqlStmt("SELECT * FROM date_remind r, date_main m WHERE r.id = m.rid AND m.id = "+anniversary.id);
      dbAccess2.execSql();
      if (dbAccess2.cursorNext()) {
        anniversary.timeBefore = dbAccess2.getResultInt("timebefore");
        anniversary.unitOfTime = dbAccess2.getResultString("unitoftime");
      }
      dbAccess2.disconnect();
    }
    
    return anniversary;
  }
  
  /**
   * Returns the saved id, or -1 without writing anything when no anniversary date is set.
   */
  public int saveAnniversary() {
    
    if (anniversaryDate != null) {
      
      DBAccess dbAccess = Main.getDBAccess().copy();
      DBQueryConstructor dbqc = new DBQueryConstructor();
      
      // Must run first: it assigns the id for a new entry and clears a detail row of any previous
      // date type. The detail row below is keyed by that same id.
      saveAppointment();
      
      dbqc.prepareQueryForPoorEntity("DATE_ANNIVERSARY",id);
      dbqc.addValue("anniversarydate",getAnniversaryDate());
      dbqc.addValue("tablename",getTableName());
      // After loading, the fields hold looked-up values, so the kept column names are written
      // instead. On a new object the setters' values are used as given.
      dbqc.addValue("firstcolumn",firstColumnName != null ? firstColumnName : getFirstColumn());
      dbqc.addValue("secondcolumn",secondColumnName != null ? secondColumnName : getSecondColumn());
      dbqc.addValue("fid",getFid());
      dbqc.addValue("showincalendar", isShowInCalendar());
      dbqc.endQuery();
      
      dbAccess.execSql(dbqc);
      
      dbAccess.disconnect();
      
      return id;
      
    } else
      return -1;
  }
  
  // -----------------------------------------------------------
  // GETTER AND SETTER
  // -----------------------------------------------------------
  public void setShowInCalendar(boolean showInCalendar) {
    this.showInCalendar = showInCalendar;
  }

  public Calendar getAnniversaryDate() {
    return anniversaryDate;
  }
  
  public void setAnniversaryDate(Calendar anniversaryDate) {
    this.anniversaryDate = anniversaryDate;
  }
  
  public String getTableName() {
    return tableName;
  }
  
  public void setTableName(String tableName) {
    this.tableName = tableName;
  }
  
  public String getFirstColumn() {
    return firstColumn;
  }
  
  public void setFirstColumn(String firstColumn) {
    this.firstColumn = firstColumn;
  }
  
  public String getSecondColumn() {
    return secondColumn;
  }
  
  public void setSecondColumn(String secondColumn) {
    this.secondColumn = secondColumn;
  }
  
  public int getFid() {
    return fid;
  }
  
  public void setFid(int fid) {
    this.fid = fid;
  }
  
  public boolean isShowInCalendar() {
    return showInCalendar;
  }
}

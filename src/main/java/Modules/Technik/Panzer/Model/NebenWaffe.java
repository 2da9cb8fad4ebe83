/*
 * Reads and writes secondary weapon records in P_NEBEN. It uses the same inherited weapon fields
 * as the main-weapon class, plus schussfolge, which is stored in its own column. The static
 * assignment methods forward to the inherited ones with P_ZUORDNUNG_NEBEN for writes and deletes,
 * or P_NEBEN_VIEW for reads, so the two weapon kinds keep separate assignment tables.
 */
package Modules.Technik.Panzer.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

public class NebenWaffe extends Waffe
{
  /**
   * 0 until loaded or saved. save turns 0 or less into -1 and afterwards stores the id the query
   * reports.
   */
  public int id;
	/**
	 * The only field beyond the inherited ones; it is both loaded and saved under the column
	 * SCHUSSFOLGE.
	 */
	public int schussfolge;

  public static final String DB = "P_NEBEN";
  public static final String DB_VIEW = "P_NEBEN_VIEW";
  public static final String DB_ZUORDNUNG = "P_ZUORDNUNG_NEBEN";

  /**
   * Returns null when no P_NEBEN row has the id. The id is taken from the argument, not read back
   * from the row.
   */
  public static NebenWaffe loadById(int id)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    dbAccess.setSqlStmt("SELECT * FROM P_NEBEN WHERE id="+id);
    dbAccess.execSql();
    if( dbAccess.cursorNext() )
    {
      NebenWaffe w = new NebenWaffe();
      w.bezeichnung = dbAccess.getResultString("bezeichnung");
      w.kaliber = dbAccess.getResultFloat("kaliber");
      w.rohrlaenge = dbAccess.getResultFloat("rohrlaenge");
      w.gewicht = dbAccess.getResultFloat("gewicht");
      w.munart = dbAccess.getResultString("munart");
      w.bemerkung = dbAccess.getResultString("bemerkungen");
      w.schussfolge = dbAccess.getResultInt("schussfolge");
      w.id = id;
      dbAccess.disconnect();
      return w;
    }
    dbAccess.disconnect();
    return null;
  }

  /**
   * Deletes are routed to P_ZUORDNUNG_NEBEN, so main-weapon assignments of the same weapon or
   * variant id are left untouched.
   */
  public static void deleteZuordnungByIdWaffe(int id_waffe)
  {
    deleteZuordnungByIdWaffe(DB_ZUORDNUNG, id_waffe);
  }

  public static void deleteZuordnungByIdAusfuehrung(int id_ausfuehrung)
  {
    deleteZuordnungByIdAusfuehrung(DB_ZUORDNUNG, id_ausfuehrung);
  }

  @Override
  public void save()
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor q = new DBQueryConstructor();

    if(id <= 0) id = -1;
    q.prepareQuery(DB, id);
    q.addValue("BEZEICHNUNG", bezeichnung);
    q.addValue("KALIBER", kaliber);
    q.addValue("ROHRLAENGE", rohrlaenge);
    q.addValue("GEWICHT", gewicht);
    q.addValue("MUNART", munart);
    q.addValue("SCHUSSFOLGE", schussfolge);
    q.addValue("BEMERKUNGEN", bemerkung);

    q.endQuery();
    dbAccess.execSql(q);
    dbAccess.disconnect();
    id = q.getId();

  }

  /**
   * Writes to P_ZUORDNUNG_NEBEN, while the two lookups below read back through P_NEBEN_VIEW.
   */
  public static void saveZuordnung(int id_zuordnung, int id_waffe, int id_ausfuehrung, int schuss)
  {
    saveZuordnung(DB_ZUORDNUNG, id_zuordnung, id_waffe, id_ausfuehrung, schuss);
  }

  public static int getIdWaffeByIdZuordnung(int id_zuordnung)
  {
    return getIdWaffeByIdZuordnung(DB_VIEW, id_zuordnung);
  }

  public static int getMunitionsvorratByIdZuordnung(int id_zuordnung)
  {
    return getMunitionsvorratByIdZuordnung(DB_VIEW, id_zuordnung);
  }

}

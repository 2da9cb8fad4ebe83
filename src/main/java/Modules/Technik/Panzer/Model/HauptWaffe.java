/*
 * Reads and writes main weapon records in P_HAUPT through the bezeichnung, kaliber, rohrlaenge,
 * gewicht, munart and bemerkung fields inherited from Waffe. The static assignment methods add
 * nothing of their own: each forwards to the inherited method of the same name, passing
 * P_ZUORDNUNG_HAUPT for writes and deletes, or P_HAUPT_VIEW for reads.
 */
package Modules.Technik.Panzer.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

public class HauptWaffe extends Waffe
{
	/**
	 * 0 until loadById or save sets it; save treats 0 or less as a record with no stored id.
	 */
	public int id;

	public static final String DB = "P_HAUPT";
	public static final String DB_VIEW = "P_HAUPT_VIEW";
	public static final String DB_ZUORDNUNG = "P_ZUORDNUNG_HAUPT";

  public static HauptWaffe loadById(int id)
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    dbAccess.setSqlStmt("SELECT * FROM P_HAUPT WHERE id="+id);
    dbAccess.execSql();
    if( dbAccess.cursorNext() )
    {
      HauptWaffe w = new HauptWaffe();
      w.bezeichnung = dbAccess.getResultString("bezeichnung");
      w.kaliber = dbAccess.getResultFloat("kaliber");
      w.rohrlaenge = dbAccess.getResultFloat("rohrlaenge");
      w.gewicht = dbAccess.getResultFloat("gewicht");
      w.munart = dbAccess.getResultString("munart");
      // The column is named BEMERKUNGEN while the field is bemerkung; save writes back to the same
      // column.
      w.bemerkung = dbAccess.getResultString("bemerkungen");

      w.id = id;
      dbAccess.disconnect();
      return w;
    }
    dbAccess.disconnect();
    return null;
  }

  @Override
  public void save()
  {
    DBAccess dbAccess = Main.getDBAccess().copy();
    DBQueryConstructor q = new DBQueryConstructor();

    // Any non-positive id becomes -1 before prepareQuery. After execution, the id reported by the
    // query replaces it.
    if(id <= 0) id = -1;
    q.prepareQuery(DB, id);
    q.addValue("BEZEICHNUNG", bezeichnung);
    q.addValue("KALIBER", kaliber);
    q.addValue("ROHRLAENGE", rohrlaenge);
    q.addValue("GEWICHT", gewicht);
    q.addValue("MUNART", munart);
    q.addValue("BEMERKUNGEN", bemerkung);

    q.endQuery();
    dbAccess.execSql(q);
    dbAccess.disconnect();
    id = q.getId();
  }

  public static void saveZuordnung(int id_zuordnung, int id_waffe, int id_ausfuehrung, int schuss)
  {
    saveZuordnung(DB_ZUORDNUNG, id_zuordnung, id_waffe, id_ausfuehrung, schuss);
  }

  /**
   * Reads through the view rather than the assignment table itself, as the stock lookup below also
   * does.
   */
  public static int getIdWaffeByIdZuordnung(int id_zuordnung)
  {
    return getIdWaffeByIdZuordnung(DB_VIEW, id_zuordnung);
  }

  public static int getMunitionsvorratByIdZuordnung(int id_zuordnung)
  {
    return getMunitionsvorratByIdZuordnung(DB_VIEW, id_zuordnung);
  }

  public static void deleteZuordnungByIdWaffe(int id_waffe)
  {
    deleteZuordnungByIdWaffe(DB_ZUORDNUNG, id_waffe);
  }

  public static void deleteZuordnungByIdAusfuehrung(int id_ausfuehrung)
  {
    deleteZuordnungByIdAusfuehrung(DB_ZUORDNUNG, id_ausfuehrung);
  }
}

package Modules.Collector.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import java.util.List;
import java.util.Vector;

/**
 * Funktionen bez\u00FCglich der Verwaltung des Verleihs.
 *
 */
public class VerleihFunktionen
{
  /** DB Tabelle des Verleihs */
  public static final String DB_VERLEIH = "C_VERLEIH";

  /**
   * Liefert eine Liste mit Autovervollst\u00E4ndigungsnamen, die bei der Verleihverwaltung verwendet werden k\u00F6nnen.
   * Die Liste enth\u00E4lt somit nur alle Personen, an die bereits einer verliehen wurde.
   *
   * @param limit   Maximale Anzahl der Namen
   * @return  Liste mit den Namen
   */
  public static List getNameAutocompleteList(int limit) {
    // Names come from earlier lendings, ordered by their latest von descending.
    return getNameAutocompleteVector(limit, DB_VERLEIH, "name", "MAX(von) DESC");
  }

  /**
   * Liefert eine Vector mit Autovervollst\u00E4ndigungsnamen.
   *
   * @param limit
   * @param table
   * @param column
   * @param order
   * @return
   * @see getNameAutocompleteList
   */
  private static Vector getNameAutocompleteVector(int limit, String table, String column, String order) {
    // A null order falls back to ascending by the column itself.
    if(order == null)
      order = column + " ASC";

    // Verbindung kopieren um die Abfrage losgelöst von der aktuellen DB Connection auszuführen
    DBAccess dbAccess = Main.getDBAccess().copy();

    // Abfrage ausführen
    String sql = "SELECT FIRST " + limit + " " + column + " FROM " + table + " GROUP BY " + column;
    if(order != null)
      sql += " ORDER BY " + order;
    // The limit goes straight into FIRST, so it caps the number of distinct names returned.
    dbAccess.setSqlStmt(sql);
    dbAccess.execSql();

    // Ergebnis einlesen
    Vector list = new Vector();
    while(dbAccess.cursorNext())
    {
      // Names keep the query order, and GROUP BY has already removed duplicates.
      list.add(dbAccess.getResultString(column));
    }
    return list;
  }
}

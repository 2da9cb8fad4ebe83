package Modules.Trainer.Model;

/**
 *  <p>Titel: DBNames</p>
 *  <p>Beschreibung:
 *  Diese Klasse beinhaltet alle fuer die Datenbank notwendigen Konstanten
 *  und deren Global gueltigen namen. Damit wird sichergestellt, dass die
 *  Namensgebung der Tabellen- und Spaltennamen an einer einzelnen Stelle
 *  erfolgt und somit auch (automatisch) fuer das gesamte Projekt gueltig ist.</p>
 */
public abstract class DBNames
{
  
	/**
   * Tablename 
   */
  public static final String table_player = "TR_PLAYER";
  /**
   * Columnname
   */
  public static final String player_id = "PLAYER_ID";
  /**
   * Column names of TR_PLAYER. Player reads every loaded field through these constants, so a
   * renamed column only needs changing here. The string values must still match the actual table
   * schema.
   */
  public static final String player_firstname = "FIRSTNAME";
  public static final String player_lastname = "LASTNAME";
  public static final String player_fuss = "FOOT";
  public static final String player_trikotnr = "TRIKOTNR";
  public static final String player_birth = "BIRTH";
  public static final String player_staerke = "STRENGTHS";
  public static final String player_schwaechen = "WEAKNESS";
  public static final String player_ziele = "TAININGSTARGETS";
  public static final String player_telefon = "TELEFON";
  public static final String player_notiz = "TRIVIA";
  public static final String player_position = "POSITIONS";
  public static final String player_picture = "PICTURE";
  
}

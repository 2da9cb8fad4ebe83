package Modules.Collector.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import Trial.VersionControl;

/**
 * Diese Klasse enth\u00E4lt alle Methoden, die
 * verschiedene Einschr\u00E4nkungen in den Funktionalit\u00E4ten
 * bewirken bei den unterschiedlichen Versionen.
 *
 *
 */
public class LizenzFunktionen
{
  
  /**
   * Gibt zur\u00FCck wieviele Artikeltypen verwendet werden k\u00F6nnen.
   * 
   * @return Anzahl der Erlaubten Typen
   */
  public static int getAnzahlSammelgebiete()
  {
    DBAccess dbAccess = Main.getDBAccess();
    // A version that is not full allows 0 collection types, and a full version allows 100.
    boolean vollVersion = VersionControl.checkVersion(dbAccess);
    
    if(! vollVersion)
      return 0;
    else
      return 100;
  }
  
}

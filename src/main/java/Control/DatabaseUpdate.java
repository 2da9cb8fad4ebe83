package Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;

public class DatabaseUpdate
{

  public static void updateDB()
  {
    // Checks and upgrades the schema through a copy of the main database access. MODULE gets an
    // IDENTIFIER column if missing, and a statistics submodule is added under the bookkeeping
    // module. Each step tests first, so running again changes nothing.
    DBAccess dbAccess = Main.getDBAccess().copy();

    dbAccess.setSqlStmt("SELECT FIRST 1 * FROM MODULE");
    dbAccess.execSql();

    // A three-column MODULE result is taken as the table lacking IDENTIFIER.
    if (dbAccess.getColumnCount() == 3) {
      dbAccess.setSqlStmt("ALTER TABLE MODULE ADD IDENTIFIER BLOB");
      dbAccess.execSql();
    }

    dbAccess.setSqlStmt("SELECT * FROM submodule WHERE buttonkey='BTN_STATISTICS'");
    int count = dbAccess.getResultCount();
    if (count == 0) {
      dbAccess.setSqlStmt("SELECT id FROM module WHERE buttonkey='BTN_BOOKKEEPING'");
      dbAccess.execSql();
      // If no bookkeeping module exists, nothing is inserted.
      if (dbAccess.cursorNext()) {
        int modulId = dbAccess.getResultInt("id");

        DBQueryConstructor q = new DBQueryConstructor();
        q.prepareQuery("submodule", -1);
        q.addValue("fid", modulId);
        q.addValue("buttonkey", "BTN_STATISTICS");
        q.addValue("classname", "Modules.Statistics.GUI.StatisticsDialog");
        q.addValue("image", "STATISTICS");
        q.endQuery();

        dbAccess.execSql(q);
      }
    }

  }

}

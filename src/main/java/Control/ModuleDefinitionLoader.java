/*
 * Builds the Module list with its submodules for the running program. One query selects module ids
 * whose comma-separated IDENTIFIER contains the program identifier or base program, or is null.
 * Ids the user may not read are dropped, then each module row and its submodules are loaded and
 * display names come from resource bundles. Modules build up in the modules field and
 * subModuleCount grows across calls.
 */
package Control;

import Control.DBAccess.DBAccess;

import Model.Module;
import Model.SubModule;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class ModuleDefinitionLoader
{

  private Vector  modules;
  private int     subModuleCount = 0;

  public ModuleDefinitionLoader()
  {
    modules = new Vector();
  }

  public Vector getModuleDefinitions()
  {

    DBAccess dbAccess = Main.getDBAccess().copy();
    int countModules = 0;

    Vector moduleIdList = new Vector();

    String identifier = Main.getProgramDetails().getIdentifier();
    String baseProgram = Main.getProgramDetails().getBaseProgram();

    // Adding a comma at both ends makes LIKE match whole entries only: "AB" matches ",X,AB," but
    // not ",XAB,".
    String query = "SELECT ID FROM MODULE " + "WHERE (','||SUBSTRING(IDENTIFIER FROM 1)||',') LIKE '%,"
      + identifier + ",%' " + "OR IDENTIFIER IS NULL ";

    if (baseProgram != null) {
      query += "OR (','||SUBSTRING(IDENTIFIER FROM 1)||',') LIKE '%," + baseProgram + ",%' ";
    }

    query += "ORDER BY ID";

    dbAccess.setSqlStmt(query);
    dbAccess.execSql();

    while (dbAccess.cursorNext()) {

      int id = dbAccess.getResultInt("id");

      // Modules without read access are dropped before any details are loaded.
      if (Main.getAccessRight().getReadStatus(id))
        moduleIdList.add(id);
    }

    for (int i = 0; i < moduleIdList.size(); i++) {
      query = "SELECT * FROM Module WHERE ID = " + moduleIdList.get(i);
      dbAccess.setSqlStmt(query);
      dbAccess.execSql();
      // Each id comes from the first query, so one row is expected here.
      dbAccess.cursorNext();

      Module module = new Module();
      module.setId(dbAccess.getResultInt("id"));
      module.setModuleName(dbAccess.getResultString("buttonKey"));
      module.setPropertyFile(dbAccess.getResultString("propertyFile"));

      query = "SELECT * FROM Submodule WHERE FID = " + moduleIdList.get(i) + " ORDER BY id";
      dbAccess.setSqlStmt(query);
      dbAccess.execSql();

      Vector subModules = new Vector();

      while (dbAccess.cursorNext()) {

        SubModule subModule = new SubModule();

        subModule.buttonKey = dbAccess.getResultString("buttonKey");

        subModule.className = dbAccess.getResultString("className");


        try {
          // The name is looked up as buttonKey plus "_TEXT" in the module's bundle, then in the
          // shared module bundle; if both lack it the exception propagates.
          subModule.name = ResourceBundle.getBundle(module.getPropertyFile()).getString(
            subModule.buttonKey + "_TEXT");
        }
        catch (MissingResourceException e) {
          subModule.name = ResourceBundle.getBundle("Modules.ModuleStrings")
            .getString(subModule.buttonKey + "_TEXT");
        }

        // Double underscores are removed before single ones become spaces: "A__B_C" becomes
        // "AB_C", then "AB C".
        subModule.name = subModule.name.replace("__", "");
        subModule.name = subModule.name.replace("_", " ");

        subModule.image = dbAccess.getResultString("image");

        subModules.addElement(subModule);

        subModuleCount++;
      }

      module.setSubModules(subModules);
      modules.addElement(module);

    }

    // Closes the copied access, leaving the shared one open.
    dbAccess.disconnect();

    return this.modules;
  }

  public int getSubModuleCount()
  {
    return this.subModuleCount;
  }

}

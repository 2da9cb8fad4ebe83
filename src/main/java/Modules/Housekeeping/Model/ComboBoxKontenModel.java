package Modules.Housekeeping.Model;

import Control.DBAccess.DBAccess;
import Control.Main;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * Account list for a combo box. Each model copies the static elements, which stay index-aligned
 * with the static id vector, so getItemID(n) gives the ID of the n-th entry of a fresh model.
 */
public class ComboBoxKontenModel extends DefaultComboBoxModel {

    private static Vector elements = new Vector();
    private static Vector id = new Vector();
    private static ResourceBundle bundle =ResourceBundle.getBundle("Modules/Housekeeping/GUI/HaushaltStrings");

    public ComboBoxKontenModel()
    {
        super(new Vector(elements));
    }

    public static ComboBoxKontenModel getKonten()
    {
        DBAccess dbAccess=Main.getDBAccess().copy();
        elements.removeAllElements();
        id.removeAllElements();
        // Index 0 is the "no account" entry with ID "". Database rows start at index 1, and row ID
        // 0 is left out.
        elements.add(bundle.getString("NONE_ACCOUNT"));
        id.add("");
        dbAccess.setSqlStmt("SELECT ID,Konto FROM HH_KONTO_NAME WHERE ID <> 0");
        dbAccess.execSql();

        while (dbAccess.cursorNext())
        {
            elements.add(dbAccess.getResultString("Konto"));
            id.add(dbAccess.getResultString("ID"));
        }

        ComboBoxKontenModel model=new ComboBoxKontenModel();
        dbAccess.disconnect();

        return model;
    }

    /**
     * selID is the combo index. -1 or an index past the list throws.
     */
    public static Object getItemID(int selID)
    {
        return id.get(selID);
    }
}

package Modules.Technik.Panzer.Control;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Modules.Technik.Panzer.Model.HauptWaffe;
import Modules.Technik.Panzer.Model.NebenWaffe;
import Modules.Technik.Panzer.Model.TreeObject;

import Tools.JavaExtensions.Control.FileArchive;
import Tools.JavaExtensions.Control.ImageArchive;
import Tools.JavaExtensions.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;

/**
 * Klasse mit Funktionen welche direkt mit der DB arbeiten, oder fuer den
 * Navigator noetig sind.
 *
 */
public class PanzerFunktionen {

    /**
     * String nach welchen im Panzer-Navigator gesucht wird.
     *
     */
    public static String treeSuche = "";

    /**
     * The type node is added under the root before its vehicles are queried. A type therefore
     * appears even when no vehicle matches treeSuche.
     */
    private static void initFahrzeuge(Object root, Object node, int id) {
        DefaultMutableTreeNode fahrzeugTypNode = (DefaultMutableTreeNode) node;
        ((DefaultMutableTreeNode) root).add(fahrzeugTypNode);

        DBAccess dbAccess = Main.getDBAccess().copy();
        String stmt = "SELECT * FROM P_FAHRZEUG WHERE id_fahrzeugtyp = " + id;

        if (treeSuche.length() > 0) {
            // Case-insensitive substring match. Single quotes are doubled to keep the text inside
            // the SQL literal, e.g. "o'b" becomes '%o''b%'.
            stmt += " AND UPPER(bezeichnung_fahrzeug) LIKE UPPER('%" + treeSuche.replace("'", "''") + "%')";
        }

        stmt += " ORDER BY bezeichnung_fahrzeug ASC";

        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();

        while (dbAccess.cursorNext()) {
            TreeObject obj = new TreeObject(dbAccess.getResultString("bezeichnung_fahrzeug"));
            obj.id = dbAccess.getResultInt("id");
            obj.land = dbAccess.getResultInt("land");
            obj.typ = TreeObject.TYP_FAHRZEUG;

            // Each vehicle triggers its own query for its executions while this cursor is still
            // open. That is why every level uses its own DB access copy.
            initAusfuehrungen(node, new DefaultMutableTreeNode(obj), dbAccess.getResultInt("id"));
        }
        dbAccess.disconnect();
    }

    /**
     * Executions are not filtered by treeSuche. A matching vehicle shows all of its executions.
     */
    private static void initAusfuehrungen(Object root, Object node, int id) {
        ((DefaultMutableTreeNode) root).add((DefaultMutableTreeNode) node);

        DBAccess dbAccess = Main.getDBAccess().copy();
        String stmt = "SELECT * FROM P_AUSFUEHRUNG WHERE id_fahrzeug = " + id;

        stmt += " ORDER BY bezeichnung_ausfuehrung ASC";

        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();

        while (dbAccess.cursorNext()) {
            TreeObject obj = new TreeObject(dbAccess.getResultString("bezeichnung_ausfuehrung"));
            obj.id = dbAccess.getResultInt("id");
            obj.typ = TreeObject.TYP_AUSFUEHRUNG;

            ((DefaultMutableTreeNode) node).add(new DefaultMutableTreeNode(obj));
        }
        dbAccess.disconnect();

    }

    /**
     * Initialisiert und beschreibt den Tree in der GUI.
     *
     * @param tree Das anzuwendene Treeobjekt
     * @param treeModel Das anzuwendene TreeModel
     */
    public static void initTree(JXTree tree, DefaultTreeModel treeModel) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        // No ORDER BY, so types appear in whatever order the DB returns them.
        String stmt = "SELECT * FROM P_FAHRZEUGTYP";

        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();

        ResourceBundle res = ResourceBundle.getBundle("Modules/Technik/Panzer/GUI/MessageStrings");

        while (dbAccess.cursorNext()) {
            TreeObject obj = new TreeObject();

            // The stored label is tried as a bundle key. Labels without a translation are shown as
            // stored.
            try {
                obj.name = res.getString(dbAccess.getResultString("bezeichnung_fahrzeugtyp"));
            } catch (MissingResourceException e) {
                obj.name = dbAccess.getResultString("bezeichnung_fahrzeugtyp");
            }
            obj.id = dbAccess.getResultInt("id");
            obj.typ = TreeObject.TYP_FAHRZEUGTYP;

            //Fahrzeuge
            initFahrzeuge(treeModel.getRoot(), new DefaultMutableTreeNode(obj), obj.id);
        }
        dbAccess.disconnect();
    }

    /**
     * Gibt das aktuelle vom User im Tree angeclickte Objekt zurueck.
     *
     * @param tree Das anzuwendene Treeobjekt
     * @return Ein Objekt, Typ von TreeObject
     */
    public static TreeObject getSelectedTreeObject(JXTree tree) {
        try {
            // Returns null when nothing is selected or the selected node does not hold a
            // TreeObject.
            DefaultMutableTreeNode selObj = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
            TreeObject obj = (TreeObject) selObj.getUserObject();
            return obj;
        } catch (java.lang.Exception e) {
        }
        return null;
    }

    public static void addNode(JXTree tree, TreeObject newObj){
        // Requires a selection. There is no null check, so with nothing selected this throws.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newObj);
        node.add(newNode);

        // updateUI repaints the tree so the new child shows. No model event is fired.
        tree.updateUI();
    }

    public static void addNodeToParent(JXTree tree, TreeObject newObj){
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
        // The new node becomes a sibling of the selected node, under the same parent.
        DefaultMutableTreeNode parentObj = (DefaultMutableTreeNode) node.getParent();
        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newObj);
        parentObj.add(newNode);

        tree.updateUI();
    }


    /**
     * Gibt das Elternobjekt des aktuellen vom User im Tree angeclickte Objekt zurueck.
     * Nur moeglich Objekte des Typs Ausfuehrung zu finden.
     * Die Elternobjekt koennen Objekte des Typs Fahrzeugtyp oder Fahrzeug sein.
     * Noetig fuer das updaten des Elternobjekts nach Aenderungen in der GUI.
     *
     * @param tree Das anzuwendene Treeobjekt
     * @return Ein Objekt, Typ von TreeObject welches im Tree das Parent des
     * aktuell angeclickte Tree ist.
     */
    public static TreeObject getSelectedTreeObjectParent(JXTree tree) {
        try {
            DefaultMutableTreeNode selObj = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
            DefaultMutableTreeNode parentObj = (DefaultMutableTreeNode) selObj.getParent();
            TreeObject obj = (TreeObject) parentObj.getUserObject();
            return obj;
        } catch (java.lang.Exception e) {
        }
        return null;
    }

    /**
     * Aktualisiert den im Tree angezeigten Namen des aktuell angeclickten
     * Objekts, falls dessen Name sich geadert hat
     *
     * @param tree Das anzuwendene Treeobjekt
     * @param newObj Das Objekt welches im Tree geaendert wird
     */
    public static void updateSelectedTreeObject(JXTree tree, TreeObject newObj) {
        try {
            DefaultMutableTreeNode selObj = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
            // The new object's toString supplies the displayed name after updateUI.
            selObj.setUserObject(newObj);
            tree.updateUI();
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Aktualisiert den im Tree angezeigten Namen des Parents des aktuell
     * angeclickten Objekts , falls dessen Name sich geadert hat (siehe
     * getSelectedTreeObjectParent)
     *
     * @param tree Das anzuwendene Treeobjekt
     * @param newObj Das Objekt welches im Tree geaendert wird
     */
    public static void updateSelectedTreeObjectParent(JXTree tree, TreeObject newObj) {
        try {
            DefaultMutableTreeNode selObj = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
            DefaultMutableTreeNode parentObj = (DefaultMutableTreeNode) selObj.getParent();
            parentObj.setUserObject(newObj);
            tree.updateUI();
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Loescht das aktuelle vom User im Tree angeclickte Objekt.
     *
     * @param tree Das anzuwendene Treeobjekt
     */
    public static void deleteSelectedTreeObject(JXTree tree) {
        try {
            DefaultMutableTreeNode selObj = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();

            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // Changes only the tree, not the DB. Errors, such as no selection or the root having
            // no parent, are swallowed and nothing changes.
            model.removeNodeFromParent(selObj);
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Fragt den User ob er den Eintrag wirklich loeschen will. Bei Bestaetigung
     * wird er geloescht.
     *
     * @param parent Parent Component
     * @param typ Typ des Objekts - (Fahrzeugtyp, Fahrzeug oder Ausfuehrung)
     * @param id Id des Objekts
     * @param msg Eine Anpassbare ZusatzMessage
     * @return
     */
    public static boolean deleteFromDb(JComponent parent, int typ, int id, String msg) {
        ResourceBundle res = ResourceBundle.getBundle("Modules.Technik.Panzer.GUI.MessageStrings");
        // A null msg uses the default question from the bundle.
        if (msg == null) {
            msg = res.getString("Wirklich_loeschen");
        }
        boolean input = Message.yesNo(parent, msg);
        // If the user declines, nothing is deleted. An unknown typ still returns true without
        // deleting anything.
        if (input == false) {
            return false;
        }

        if (typ == TreeObject.TYP_FAHRZEUGTYP) {
            deleteFahrzeugtypFromDb(id);
        } else if (typ == TreeObject.TYP_FAHRZEUG) {
            deleteFahrzeugFromDb(id);
        } else if (typ == TreeObject.TYP_AUSFUEHRUNG) {
            deleteAusfuehrungFromDb(id);
        }

        return true;
    }

    /**
     * Children go first: each vehicle, with its executions, is deleted before the type row.
     */
    public static void deleteFahrzeugtypFromDb(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        dbAccess.setSqlStmt("SELECT id FROM P_FAHRZEUG WHERE id_fahrzeugtyp=" + id);
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            int id_fahrzeug = dbAccess.getResultInt("id");
            // The nested delete uses its own DB access copy, so this cursor stays usable.
            deleteFahrzeugFromDb(id_fahrzeug);
        }
        String s = "DELETE FROM P_FAHRZEUGTYP WHERE id=" + id;
        dbAccess.setSqlStmt(s);

        dbAccess.execSql();
        dbAccess.disconnect();
    }

    public static void deleteFahrzeugFromDb(int id_fahrzeug) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        dbAccess.setSqlStmt("SELECT id FROM P_AUSFUEHRUNG WHERE id_fahrzeug=" + id_fahrzeug);
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            int id_ausfuehrung = dbAccess.getResultInt("id");
            deleteAusfuehrungFromDb(id_ausfuehrung);
        }
        String s = "DELETE FROM P_FAHRZEUG WHERE id=" + id_fahrzeug;
        dbAccess.setSqlStmt(s);
        dbAccess.execSql();
        dbAccess.disconnect();

        // Images and files archived under the vehicle id with ident "Panzer" are removed as well.
        ImageArchive.deleteByIdent(id_fahrzeug, "Panzer");
        FileArchive.deleteByIdent(id_fahrzeug, "Panzer");
    }

    public static void deleteAusfuehrungFromDb(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        String s = "DELETE FROM P_AUSFUEHRUNG WHERE id=" + id;

        dbAccess.setSqlStmt(s);
        dbAccess.execSql();
        dbAccess.disconnect();

        // Main-weapon and secondary-weapon assignments of the execution are removed after its row.
        HauptWaffe.deleteZuordnungByIdAusfuehrung(id);
        NebenWaffe.deleteZuordnungByIdAusfuehrung(id);
    }

    /**
     * Speichert Fahrzeugtyp in der DB.
     *
     * @param name Name des Fahrzeugtyps in der DB
     * @param id id des Fahrzeugtyps in der DB
     */
    public static void saveFahrzeugtyp(String name, int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor q = new DBQueryConstructor();
        // Any id of 0 or less is turned into -1.
        if (id <= 0) {
            id = -1; //neuen Eintrag erzeugen
        }

        q.prepareQuery("P_FAHRZEUGTYP", id);
        q.addValue("BEZEICHNUNG_FAHRZEUGTYP", name);
        q.endQuery();

        dbAccess.execSql(q);
        dbAccess.disconnect();
    }

    /**
     * Analysiert einen mit DateFormat geschreibenen String und returniert ein
     * Objekt, Typ Calendar, zurueck.
     *
     * @param date DatenString
     * @return
     */
    public static Calendar parseDate(String date) {
        // Formats are tried in order and the first that parses wins. Unparsed trailing text is
        // ignored. Example: "03/1944" is read as 1 March 1944 by the first format. A two-digit
        // "yy" is resolved relative to the current date, while more digits are taken literally.
        // Returns null when no format matches.
        SimpleDateFormat[] formats = new SimpleDateFormat[]{
            new SimpleDateFormat("MM/yy"),
            new SimpleDateFormat("MM/yyyy"),
            new SimpleDateFormat("yy"),
            new SimpleDateFormat("yyyy")
        };

        for (int i = 0; i < formats.length; i++) {
            try {
                java.util.Calendar calendar = Calendar.getInstance();
                calendar.setTime(formats[i].parse(date));
                return calendar;
            } catch (ParseException ex) {
            }
        }

        return null;
    }

    /**
     * Gibt einen String mit einem formatierten Datum zurueck.
     *
     * @param calendar Ein gefuelltes Calendar Objekt
     * @return
     */
    public static String getCalendarString(java.util.Calendar calendar) {
        if (calendar != null) {
            // Output is always MM/yyyy, so a year-only input comes back with month 01.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/yyyy");
            return simpleDateFormat.format(calendar.getTime());
        }
        return "";
    }

    /**
     * Selectiert einen Treenode.
     *
     * @param tree Das zu anwendene Jxtree.
     * @param t
     */
    public static void selectTreeObjectById(JXTree tree, TreeObject t) {
        if (t == null) {
            return;
        }
        int typ = t.typ;
        int id = t.id;

        // suchen und dort selektieren ...
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        // Walks the tree depth-first from the first node after the root. The root itself is never
        // compared.
        DefaultMutableTreeNode node = root.getNextNode();

        // Selecting a path then expands its parents, so the node becomes visible.
        tree.setExpandsSelectedPaths(true);
        while (node != null) {
            // The cast expects every non-root node to hold a TreeObject.
            TreeObject treeObject = (TreeObject) node.getUserObject();

            // typ and id must both match, because ids of different levels come from different
            // tables and can coincide. The first match wins.
            if ((typ == treeObject.typ) && (id == treeObject.id)) {
                tree.setSelectionPath(new TreePath(node.getPath()));
                return;
            }
            node = node.getNextNode();
        }
    }
}

/*
 * Builds a three-level Swing tree of vehicle types, vehicles and their variants from the database,
 * tagging each TreeObject with typ 1, 2 or 3. Helpers read, add, replace, remove and select nodes
 * through the tree's current selection. The delete helpers cascade downward: a type removes its
 * vehicles, a vehicle removes its variants plus archived images and files, and a variant removes
 * its weapon assignments. The static treeSuche filter is read while initTree runs, so it must be
 * set before the tree is built. Two date helpers convert between month/year text and Calendar.
 */
package Modules.Technik.Flugzeug.Control;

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

public class FlugzeugFunktionen {

    /**
     * Shared static search text, applied as a case-insensitive substring filter on vehicle names
     * when the tree is built; an empty string means no filter.
     */
    public static String treeSuche = "";

    /**
     * Initialisiert die Zweige pro Fahrzeugtyp
     */
    private static void initFahrzeuge(Object root, Object node, int id) {

        // The type node is attached to the root before its vehicles are queried, so a type with no
        // matching vehicles still appears as an empty branch.
        DefaultMutableTreeNode fahrzeugTypNode = (DefaultMutableTreeNode) node;
        ((DefaultMutableTreeNode)root).add(fahrzeugTypNode);

        // A separate copy is taken because the nested initAusfuehrungen call runs its own query
        // while this cursor is still being iterated.
        DBAccess dbAccess = Main.getDBAccess().copy();
        String stmt = "SELECT * FROM P_FAHRZEUG WHERE id_fahrzeugtyp = " + id;

        // Hochkommas verdoppeln, damit der Suchtext das Literal nicht verlassen kann
        if (treeSuche.length()>0)
            stmt += (" AND UPPER(bezeichnung_fahrzeug) LIKE UPPER('%" + treeSuche.replace("'", "''") + "%')");

        stmt += " ORDER BY bezeichnung_fahrzeug ASC";
        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            TreeObject obj = new TreeObject(dbAccess.getResultString("bezeichnung_fahrzeug"));
            obj.id = dbAccess.getResultInt("id");
            obj.land = dbAccess.getResultInt("land");
            // typ 2 marks vehicle nodes; TreeCellRenderer and deleteFromDb branch on this value,
            // and land selects the flag icon.
            obj.typ = 2;
            // Recurses one level down: initAusfuehrungen appends this vehicle node to the type
            // node and then fills it with its variants.
            initAusfuehrungen(node, new DefaultMutableTreeNode(obj), dbAccess.getResultInt("id"));
        }
        dbAccess.disconnect();
    }


    /**
     * Initialisierung der Ausfuehrungen die zu einem Fahrzeug zugeordnet sind
     */
    private static void initAusfuehrungen(Object root, Object node, int id) {
        
        ((DefaultMutableTreeNode)root).add((DefaultMutableTreeNode)node);
        DBAccess dbAccess = Main.getDBAccess().copy();
        String stmt = "SELECT * FROM P_AUSFUEHRUNG WHERE id_fahrzeug = " + id;
        stmt += " ORDER BY bezeichnung_ausfuehrung ASC";
        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            TreeObject obj = new TreeObject(dbAccess.getResultString("bezeichnung_ausfuehrung"));
            obj.id = dbAccess.getResultInt("id");
            // typ 3 marks variant leaves; they carry no land value.
            obj.typ = 3;
            ((DefaultMutableTreeNode)node).add(new DefaultMutableTreeNode(obj));
        }
        dbAccess.disconnect();
    }


    /**
     * Initialisierung der Fahrzeugtypen
     */
    public static void initTree(JXTree tree, DefaultTreeModel treeModel) {
       
        DBAccess dbAccess = Main.getDBAccess().copy();
        // All vehicle types are loaded unfiltered; the search text narrows only vehicles, so every
        // type appears even without matches.
        String stmt = "SELECT * FROM P_FAHRZEUGTYP";
        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();

        ResourceBundle res = ResourceBundle.getBundle("Modules/Panzer/GUI/MessageStrings");
        while (dbAccess.cursorNext()) {
            TreeObject obj = new TreeObject();

            // The stored type label serves as a resource key for a localized name; if the bundle
            // lacks that key, the raw database label is shown.
            try { obj.name = res.getString(dbAccess.getResultString("bezeichnung_fahrzeugtyp")); }
            catch (MissingResourceException e) { obj.name = dbAccess.getResultString("bezeichnung_fahrzeugtyp");  }
            
            obj.id = dbAccess.getResultInt("id");
            obj.typ = 1;
            // Nodes are added to the root node directly rather than through the model, so no
            // insert events are fired during the build.
            initFahrzeuge(treeModel.getRoot(),
                    new DefaultMutableTreeNode(obj),
                    obj.id);
        }
        dbAccess.disconnect();
    }


    /**
     * Liefert das TreeObject des selektierten Nodes
     */
    public static TreeObject getSelectedTreeObject(JXTree tree) {
        try {
            // Any failure yields null instead of an exception: no selection (null path), a node of
            // another class, or a user object that is not a TreeObject.
            DefaultMutableTreeNode selObj = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
            return (TreeObject) selObj.getUserObject();
        }
        catch (Exception e) { return null; }
    }

    public static void addNode(JXTree tree, TreeObject newObj) {
        // Requires a selection, because a null path throws here; updateUI afterwards reinstalls
        // the UI so the tree shows the child added directly to the node.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newObj);
        node.add(newNode);
        tree.updateUI();
    }
    public static void addNodeToParent(JXTree tree, TreeObject newObj) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
        // The new node becomes a sibling of the selection by being added to the selected node's
        // parent; with the root selected, the parent is null and this throws.
        DefaultMutableTreeNode parentObj = (DefaultMutableTreeNode) node.getParent();
        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newObj);
        parentObj.add(newNode);
        tree.updateUI();        
    }


    /**
     * Liefert das TreeObject des Eltern-Nodes des selektierten Nodes
     */
    public static TreeObject getSelectedTreeObjectParent(JXTree tree) {
        try {
            DefaultMutableTreeNode selObj = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
            // For a top-level type node this reaches the root's user object; if that is not a
            // TreeObject, the cast fails and null is returned.
            DefaultMutableTreeNode parentObj = (DefaultMutableTreeNode) selObj.getParent();
            return (TreeObject) parentObj.getUserObject();
        }
        catch (Exception e) { return null; }
    }
    public static void updateSelectedTreeObject(JXTree tree, TreeObject newObj) {
        try {
            DefaultMutableTreeNode selObj = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
            // Replacing the user object changes the text and the typ-dependent styling the
            // renderer shows after updateUI.
            selObj.setUserObject(newObj);
            tree.updateUI();
        }
        catch (Exception e) {}
    }
    public static void updateSelectedTreeObjectParent(JXTree tree, TreeObject newObj) {
        try {
            DefaultMutableTreeNode selObj = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
            DefaultMutableTreeNode parentObj = (DefaultMutableTreeNode) selObj.getParent();
            parentObj.setUserObject(newObj);
            tree.updateUI();
        }
        catch (Exception e) {}
    }

    /**
     * Loescht den selektierten Node aus dem Tree
     */
    public static void deleteSelectedTreeObject(JXTree tree) {
        try {
            DefaultMutableTreeNode selObj = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // Removing through the model fires removal events so the view updates; with no
            // selection, the exception is swallowed and nothing changes.
            model.removeNodeFromParent(selObj);
        }
        catch (Exception e) { }
    }


    /**
     * Loescht die Auswahl nach Rueckfrage aus der Datenbank
     */
    public static boolean deleteFromDb(JComponent parent, int typ, int id, String msg) {
        ResourceBundle res = ResourceBundle.getBundle("Modules.Panzer.GUI.MessageStrings");
        if (msg == null) msg = res.getString("Wirklich_loeschen");
        // Returns false without touching the database when the user declines.
        boolean input = Message.yesNo(parent, msg);
        if (!input) return false;

        // typ follows the tree levels: 1 type, 2 vehicle, 3 variant. Any other value deletes
        // nothing yet still returns true after confirmation.
        if (typ == 1)
            FlugzeugFunktionen.deleteFahrzeugtypFromDb(id);
        else if (typ == 2)
            FlugzeugFunktionen.deleteFahrzeugFromDb(id);
        else if (typ == 3)
            FlugzeugFunktionen.deleteAusfuehrungFromDb(id);

        return true;
    }


    /**
     * loescht einen Fahrzeugtyp samt enthaltend Unterobjekte
     */
    public static void deleteFahrzeugtypFromDb(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        // Child vehicles are deleted before the type row, and each deleteFahrzeugFromDb call opens
        // its own copy while this cursor is open.
        dbAccess.setSqlStmt("SELECT id FROM P_FAHRZEUG WHERE id_fahrzeugtyp=" + id);
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            int id_fahrzeug = dbAccess.getResultInt("id");
            deleteFahrzeugFromDb(id_fahrzeug);
        }

        // The same access object is reused for the delete only after the cursor loop has finished.
        dbAccess.setSqlStmt("DELETE FROM P_FAHRZEUGTYP WHERE id=" + id);
        dbAccess.execSql();
        dbAccess.disconnect();
    }


    /**
     * loescht ein Fahrzeug samt enthaltene Unterobjekte
     */
    public static void deleteFahrzeugFromDb(int id_fahrzeug) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        // Variants go first, then the vehicle row, and finally the archive entries keyed by this
        // vehicle id.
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

        // Archived images and files are looked up by the vehicle id under the "Panzer" category.
        ImageArchive.deleteByIdent(id_fahrzeug, "Panzer");
        FileArchive.deleteByIdent(id_fahrzeug, "Panzer");
    }


    /**
     * loescht eine Ausfuehrung samt den Waffenzuordnungen
     */
    public static void deleteAusfuehrungFromDb(int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();

        String s = "DELETE FROM P_AUSFUEHRUNG WHERE id=" + id;
        dbAccess.setSqlStmt(s);
        dbAccess.execSql();
        dbAccess.disconnect();

        // The variant row is removed first, then the main and secondary weapon assignments that
        // reference its id.
        HauptWaffe.deleteZuordnungByIdAusfuehrung(id);
        NebenWaffe.deleteZuordnungByIdAusfuehrung(id);
    }



    /**
     * Speichert Bezeichnung des Fahrzeugtyps
     */
    public static void saveFahrzeugtyp(String name, int id) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        DBQueryConstructor q = new DBQueryConstructor();
        // Any id of zero or less is normalized to -1 before it is handed to prepareQuery.
        if (id <= 0) id = -1;
        
        q.prepareQuery("P_FAHRZEUGTYP", id);
        q.addValue("BEZEICHNUNG_FAHRZEUGTYP", name);
        q.endQuery();
        dbAccess.execSql(q);
        dbAccess.disconnect();
    }


    /**
     * Parsed zu einem Datum
     */
    public static Calendar parseDate(String date) {
        // Formats are tried in order and the first that parses wins. For example, "1944" fails
        // both month/year patterns because no slash follows and is then read by a year-only
        // pattern; text that matches none returns null.
        SimpleDateFormat[] formats = new SimpleDateFormat[] { new SimpleDateFormat("MM/yy"),
                                                              new SimpleDateFormat("MM/yyyy"),
                                                              new SimpleDateFormat("yy"),
                                                              new SimpleDateFormat("yyyy") };
        for (int i = 0; i < formats.length; i++) {
          try {
              Calendar calendar = Calendar.getInstance();
              calendar.setTime(formats[i].parse(date));
              return calendar;
          }
          catch (ParseException ex) { continue; }
        }
        return null;
    }


    /**
     * String aus Kalender
     */
    public static String getCalendarString(Calendar calendar) {
        // A null calendar becomes an empty string; otherwise the output is month and four-digit
        // year, so March 1945 gives "03/1945".
        if (calendar != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/yyyy");
            return simpleDateFormat.format(calendar.getTime());
        }
        return "";
    }

    
    /**
     * Selektiert einen Node im Tree basierend auf dem uebergebenen TreeObject
     */
    public static void selectTreeObjectById(JXTree tree, TreeObject t) {
        if (t == null) return;
        int typ = t.typ;
        int id  = t.id;

        // Walks every node in depth-first preorder after the root and selects the first whose typ
        // and id both match, because ids come from different tables.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        DefaultMutableTreeNode node = root.getNextNode();

        // The tree expands the ancestors of the selected path, so the match becomes visible.
        tree.setExpandsSelectedPaths(true);
        while (node != null) {
            // Every non-root node must hold a TreeObject for this cast to succeed.
            TreeObject treeObject = (TreeObject) node.getUserObject();
            if (typ == treeObject.typ && id == treeObject.id) {
                tree.setSelectionPath(new TreePath(node.getPath()));
                return;
            }
            node = node.getNextNode();
        }
    }
}

package Modules.Operations.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import Modules.Operations.Model.Article;
import Modules.Operations.Model.Document;
import Modules.Operations.Model.Dunning;
import Modules.Operations.Model.Item;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTree;

/**
 * Enthält verschiedene Hilfsfunktionen.
 */
public final class HelpFunctions {

    /**
     * These constants select the conversion in the parse methods. parseColumnValueByHeader handles
     * only the first three; other values leave cells unchanged.
     */
    public static final int COLUMN_TYP = 0;
    public static final int COLUMN_STATUS = 1;
    public static final int COLUMN_STEP = 2;
    public static final int COLUMN_YESNO = 3;
    public static final int COLUMN_ARTICLETYPE = 4;

    /**
     * This maps each dotted category path to its category id. It is rebuilt by every initTree call
     * and shared by all callers.
     */
    private static Hashtable treeValues;

    /**
     * Wandelt alle Werte einer Spalte in Stringrepräsentationen um.
     *
     * @param table Die Tabelle zum wandel
     * @param headerKey Der Key für Identifizierung des Headers
     * @param columnTyp Der Type der Spalte (COLUMN_TYP, COLUMN_STATUS, ...)
     * @param resource Ressourcepfad
     */
    public static void parseColumnValueByHeader(JXTable table, String headerKey, int columnTyp, String resource) {
        for (int column=0;column<table.getColumnModel().getColumnCount();column++) {
            String header = (String)table.getColumnModel().getColumn(column).getHeaderValue();
            // The column is found by its displayed header text, so headerKey must resolve in the
            // given bundle to exactly that text.
            if (header.equals(ResourceBundle.getBundle(resource).getString(headerKey))) {
                int modelColumn = table.getColumnModel().getColumn(column).getModelIndex();
                for (int row=0;row<table.getRowCount();row++) {
                    try {                        
                        int value = -1;
                        try {
                            value = Integer.parseInt(String.valueOf(table.getModel().getValueAt(row, modelColumn)));
                        } catch (NumberFormatException ex) {
                            // The first non-integer cell ends the whole method, leaving later rows
                            // and columns untouched. Running it on a column that is already
                            // converted therefore changes nothing.
                            return;
                        }
                        
                        switch(columnTyp) {
                            case COLUMN_TYP: {
                                table.getModel().setValueAt(Document.parseTyp(value), row, modelColumn);
                                break;
                            }
                            case COLUMN_STATUS: {
                                table.getModel().setValueAt(Document.parseStatus(value), row, modelColumn);
                                break;
                            }
                            case COLUMN_STEP: {
                                table.getModel().setValueAt(Dunning.parseStep(value), row, modelColumn);
                                break;
                            }
                        }
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

    }
    
    /**
     * Wandelt alle Werte einer Spalte in Stringrepräsentationen um.
     *
     * @param table Die Tabelle zum wandel
     * @param column Der Index der Spalte
     * @param columnTyp Der Type der Spalte (COLUMN_TYP, COLUMN_STATUS, ...)
     */
    public static void parseColumnValueByIndex(JXTable table, int column, int columnTyp) {
            for (int row=0;row<table.getRowCount();row++) {
                try {
                    int value = -1;
                    try {
                        // The first non-integer cell ends the method, so a column already turned
                        // into text is left as it is.
                        value = Integer.parseInt(String.valueOf(table.getModel().getValueAt(row, column)));
                    } catch (NumberFormatException ex) {                        
                        return;
                    }

                    
                    switch(columnTyp) {
                        case COLUMN_TYP: {
                            table.getModel().setValueAt(Document.parseTyp(value), row, column);
                            break;
                        }
                        case COLUMN_STATUS: {
                            table.getModel().setValueAt(Document.parseStatus(value), row, column);
                            break;
                        }
                        case COLUMN_STEP: {
                            table.getModel().setValueAt(Dunning.parseStep(value), row, column);
                            break;
                        }
                        case COLUMN_YESNO: {
                            table.getModel().setValueAt(Item.parseYesNO(value), row, column);
                            break;
                        }
                        case COLUMN_ARTICLETYPE: {
                            table.getModel().setValueAt(Article.parseType(value), row, column);
                            break;
                        }
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }        
    }

    /**
     * Initialisiert die Nodes für einen JTree für die Artikelkategorien.
     *
     * @param treeModel Der Treemodel
     * @return Alle Strings einen Pfad mit den IDs der Kategorie
     */
    public static Hashtable initTree(DefaultTreeModel treeModel) {
        treeValues = new Hashtable();
        
        DBAccess dbAccess = Main.getDBAccess();
        // Top-level categories have no parent (fid NULL). Each one is attached directly under the
        // model root.
        String stmt = "SELECT * FROM article_category WHERE fid IS NULL";

        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            //rootnode
            Vector path = new Vector();
            // Every path starts with the root's text, so keys look like
            // "Root.Category.Subcategory".
            path.add(treeModel.getRoot().toString());
            initTreeNodes(treeModel.getRoot(), new DefaultMutableTreeNode(dbAccess.getResultString("val")), dbAccess.getResultInt("id"), path);
        }

        return treeValues;
    }

    /**
     * Initialisiert die Nodes für einen JTree für eine Artikelkategorie.
     *
     * @param root Der Startnode über dem die Nodes angehangen werden.
     * @param node Der Node wieder hinzugefügt wird.
     * @param id Die ID der Kategorie
     * @param path Der bisherige Pfad bis zum Startnode
     */
    public static void initTreeNodes(Object root, Object node, int id, Vector path) {
        ((DefaultMutableTreeNode)root).add((DefaultMutableTreeNode)node);

            
        // A separate copy runs the child query, so the cursor the caller is still iterating is not
        // disturbed. The copy is disconnected at the end.
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT * FROM ARTICLE_CATEGORY WHERE fid = " + id + " ORDER BY VAL");
        dbAccess.execSql();


        // path now runs from the root down to this node.
        path.add(node.toString());
        while (dbAccess.cursorNext()) {            
            Vector pathCopy = (Vector)path.clone();
            // The recursive call appends the child's name to path. Restoring the clone afterwards
            // drops that name, so every sibling starts from the same prefix. For example, [Root,
            // A] stays [Root, A] after child B is processed.
            initTreeNodes(node, new DefaultMutableTreeNode(dbAccess.getResultString("val")), dbAccess.getResultInt("id"),path);
            
            path = pathCopy;
        }        
            String pathString = "";            
            for(int i=0;i<path.size();i++) {
                pathString += path.get(i) + ".";
            }
            
            // The names are joined with "." and the trailing dot is cut off. For example, [Root,
            // Tools, Drills] becomes "Root.Tools.Drills". A name containing "." cannot be split
            // back correctly in selectTreeByID.
            pathString = pathString.substring(0, pathString.length()-1);
            
            // Keys are display paths, so two categories with the same path under one parent share
            // a key and the later id wins.
            treeValues.put(pathString, id);
            
            dbAccess.disconnect();        
    }

    /**
     * Liefert die Category ID vom ausgewählte Tree Node
     *
     * @param tree Der Tree aus dem der Node ausgewählt wurde.
     * @param treePaths Einträge in der Hashtabelle mit Path und ID
     *
     * @return Die ID der Category die selektiert ist
     */
    public static int getIDFromTree(JXTree tree, Hashtable treePaths) {
        int id = -1;
        
        try {
            // The node texts are joined exactly as initTree builds its keys. With no selection, or
            // a path missing from the table, a NullPointerException occurs and -1 is returned.
            Object[] pathObject = tree.getSelectionPath().getPath();
            String path = "";
            for(int i=0;i<pathObject.length;i++) {
                path += pathObject[i] + ".";
            }            
            path = path.substring(0, path.length()-1);
            
            id = Integer.parseInt(treePaths.get(path).toString());
        } catch (NullPointerException ex) {
            //nicht selektiert
        }
        
        return id;
    }

    /**
    * Selektiert den TreeNote anhand der übergebenen ID.
    *
    * @param id Die ID der Kategorie
    * @param tree Der Tree in dem der Node selektiert werden soll
    * @param treePaths Einträge in der Hashtabelle mit Path und ID
    */
    public static void selectTreeByID(int id, JXTree tree, Hashtable treePaths) {
        // An id of 0 or below clears the selection.
        if (id > 0) {
            Enumeration values = treePaths.elements();
            Enumeration keys = treePaths.keys();
            
            String key = "";
            // This relies on keys() and elements() of the same unmodified Hashtable walking the
            // entries in the same order, so key belongs to the matched value.
            while (values.hasMoreElements()) {
                int value = Integer.parseInt(values.nextElement().toString());
                String currentKey = keys.nextElement().toString();
                if (id == value) {
                    key = currentKey;
                    break;
                }
            }


            // The split uses a literal dot; nodes[0] is the root's text.
            String[] nodes = key.split("[.]");
            Vector v = new Vector();
            for (int i=1;i<nodes.length;i++) {
                v.add(nodes[i]);
            }


            try {
                DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
                // The search is by the last name and then confirmed by the full path, so equal
                // names in different branches are told apart.
                TreeNode[] tn = getFoundPath(root, key, nodes[nodes.length-1]);

                tree.getSelectionModel().setSelectionPath(new TreePath(tn));
                tree.scrollPathToVisible(new TreePath(tn));
                tree.updateUI();                   
            } catch (Exception ex) {
                tree.clearSelection();
              
            }
        } else {
            tree.setSelectionRow(-1);
        }
    }

    /**
     * Die Methode ermittelt rekursiv alle Knoten des Tree und prüft diese anhand
     * des Namen und des Pfades gegen, wenn er korrekt ist, wird er zurückgegeben
     * @param tn Der Knoten, unter dem gesucht wird
     * @param path Der gesuchte Pfad
     * @param name Der Name des gesuchten Knotens
     * @return Der Pfad zum gefundenen Knoten oder null
     */
    private static TreeNode[] getFoundPath(DefaultMutableTreeNode tn, String path, String name)
    {
        TreeNode[] atn = null;
        Enumeration enumeration = tn.children();

        while (enumeration.hasMoreElements())
        {        
            DefaultMutableTreeNode tnTemp = (DefaultMutableTreeNode)enumeration.nextElement();
            // This is a depth-first search: each child's name is checked first, then its subtree.
            if(name.equals(tnTemp.getUserObject())) {
                Object[] pathObject = tnTemp.getPath();

                String pathTemp = "";
                for(int i=0;i<pathObject.length;i++) {
                    pathTemp += pathObject[i] + ".";
                }
                pathTemp = pathTemp.substring(0, pathTemp.length()-1);

                if (pathTemp.equals(path))
                    return tnTemp.getPath();
            }

            atn = getFoundPath(tnTemp, path, name);
            if (atn != null)
                return atn;
        }
        return null;
    }

    /**
     * Berechnet das Gewicht der Verpackungseinheit für einen Artikel
     * 
     * @param article Der Artikel für die Berechnung
     * @param count Die Anzahl an Einheiten
     * @return Das errechnete Gewicht des Paketes
     */
    public static String getPackagingWeight(Article article, int count) {
        // weight per unit × units per package × packages. For example, 0.5 × 12 × 3 = 18.0,
        // followed by the weight unit.
        double result = article.getWeight() * Integer.parseInt(article.getPackagingSize()) * count;
        return result + " " + article.getWeightSC();
    }

    /**
     * Berechnet das Gewicht einer Palette für einen Artikel
     * 
     * @param article Der Artikel für die Berechnung
     * @param count Die Anzahl an Paletten
     * @return Das errechnete Gewicht der Paletten
     */
    public static String getPalettWeight(Article article, int count) {
        // This also multiplies by packages per pallet. For example, 0.5 × 12 × 40 × 2 = 480.0.
        // Both sizes are stored as strings and must be integers.
        double result = article.getWeight()*Integer.parseInt(article.getPackagingSize())*Integer.parseInt(article.getPalettSize())*count;
        return result + " " + article.getWeightSC();
    }
}

/*
 * Builds a Swing tree of bookkeeping categories and accounts from the BK_CATEGORIES and
 * BK_ACCOUNTS tables, and looks up single accounts and categories by id or account number.
 * initTree reads the top-level categories and passes each one to initTreeNodes, which recurses
 * through child categories and then attaches the accounts in each category's number range. Two
 * static fields are shared across one build: suchString narrows which accounts are added, and
 * geladeneKontenIds records accounts already placed so that each one appears only once. The
 * selection helpers read the user object of the selected JXTree path and return null when nothing
 * usable is selected.
 */
package Modules.Bookkeeping.Control;

import Control.DBAccess.DBAccess;
import Control.Main;

import Modules.Bookkeeping.Model.Kategorie;
import Modules.Bookkeeping.Model.KontenTreeObject;
import Modules.Bookkeeping.Model.Konto;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.swingx.JXTree;

public class KontenFunktionen {
	private static Hashtable treeValues;
	/**
	 * Search text for the next build; when it is non-empty only matching accounts are added, while
	 * every category still appears. Set it before calling initTree.
	 */
	public static String suchString = new String();
	/**
	 * Ids of accounts already attached during the current build. initTree creates it fresh, so
	 * initTreeNodes depends on initTree having run first.
	 */
	private static Vector geladeneKontenIds; 
	
	/**
	 * Adds node under root, then recurses into each child category of id, ordered by start, and
	 * only afterwards attaches the accounts in node's own number range von-bis. Deeper categories
	 * therefore claim overlapping numbers first. For example, with child 1000-1099 inside parent
	 * 1000-1999, account 1050 appears only under the child and account 1100 under the parent.
	 */
	private static void initTreeNodes(Object root, Object node, int id, int von, int bis) {
		((DefaultMutableTreeNode)root).add((DefaultMutableTreeNode)node);
        
		// Two separate copies are used, so the category loop on dbAccess stays on its own result
		// set while the account query runs on dbAccess2. Each recursive call opens its own pair.
		DBAccess dbAccess = Main.getDBAccess().copy();
		DBAccess dbAccess2 = Main.getDBAccess().copy();
		
		KontenTreeObject obj;
		
		dbAccess.setSqlStmt("SELECT * FROM BK_CATEGORIES WHERE pid = " + id + " ORDER BY \"START\" ASC");
		dbAccess.execSql();
		while (dbAccess.cursorNext()) {
			obj = new KontenTreeObject(dbAccess.getResultString("name"));
			obj.id = dbAccess.getResultInt("id");
	        obj.typ = 1;
	        obj.info = dbAccess.getResultString("start")+"-"+dbAccess.getResultString("ende");
	        System.out.println("> "+obj.name);
	        DefaultMutableTreeNode neuerNode = new DefaultMutableTreeNode(obj);
	        // The child's start and ende become its own von and bis. Recursion follows the pid
	        // chain as deep as the data goes.
	        initTreeNodes(node, neuerNode,dbAccess.getResultInt("id"), dbAccess.getResultInt("start"), dbAccess.getResultInt("ende"));
	        System.out.println("< "+obj.name);
		}
	        
	        // Both bounds are inclusive, so for 1000-1099 the accounts 1000 and 1099 are both
	        // included.
	        String sql = "SELECT * FROM BK_ACCOUNTS WHERE nr >= "+von+" AND nr <= "+bis;
        
	        if (suchString.length() > 0) {
	        	// Hochkommas verdoppeln, damit der Suchtext das SQL nicht verändern kann
	        	String such = suchString.replace("'", "''");
	        	// nr LIKE compares the number as text, so the search "05" matches both 1050 and
	        	// 2005.
	        	sql = sql + " AND ( UPPER(name) LIKE UPPER('%"+such+"%') "+
	        			"OR nr LIKE '%"+such+"%' )";
        	}
	        sql = sql + " ORDER BY nr ASC";
	        
	        
	        dbAccess2.setSqlStmt(sql);
	        System.out.println(dbAccess2.getSqlStmt());
	        dbAccess2.execSql();
			while (dbAccess2.cursorNext()) {
				int kontenId = dbAccess2.getResultInt("id"); 
				boolean vorhanden = false;
				// Linear scan of the ids already claimed, so each account row costs one pass over
				// every account loaded so far.
				for (int i=0; i<geladeneKontenIds.size(); i++) {
					Integer geladeneId = (Integer) geladeneKontenIds.get(i);
					if (geladeneId.intValue() == kontenId) {
						vorhanden = true;
						break;
					}
				}
				// The first node that reaches an account keeps it. Because a node's children
				// recurse before its own accounts are added, the deepest category wins; among
				// siblings, the one with the lower start wins.
				if (!vorhanden) {
					geladeneKontenIds.add(new Integer(kontenId));
					obj = new KontenTreeObject(dbAccess2.getResultString("name"));
					obj.typ = 2;
					obj.id = kontenId;
					obj.info = dbAccess2.getResultString("nr");
		            System.out.println(obj.name +" "+obj.info);
		            ((DefaultMutableTreeNode)node).add(new DefaultMutableTreeNode(obj));					
				}
            }
	    
		dbAccess2.disconnect();
		dbAccess.disconnect();        
	}
	
	
    public static void initTree(DefaultTreeModel treeModel) {   
    	DBAccess dbAccess = Main.getDBAccess().copy();
    
		// COALESCE makes a NULL pid and a pid of 0 both count as top level.
		String stmt = "SELECT * FROM BK_CATEGORIES WHERE COALESCE(pid, 0) = 0 ORDER BY \"START\" ASC";
		dbAccess.setSqlStmt(stmt);
		
		dbAccess.execSql();
		KontenTreeObject obj;
		Vector nodeChilds;
		
		// A new list on each call, so a rebuild starts with no account claimed; otherwise accounts
		// from an earlier build would be skipped.
		geladeneKontenIds = new Vector();
		
		while (dbAccess.cursorNext()) {
			nodeChilds = new Vector();
			obj = new KontenTreeObject(dbAccess.getResultString("name"));
			obj.id = dbAccess.getResultInt("id");
	        obj.typ = 1;	        
			// Top-level categories (pid NULL or 0) hang directly under the model root. Adding nodes
			// this way fires no model events.
			initTreeNodes(treeModel.getRoot(), new DefaultMutableTreeNode(obj),dbAccess.getResultInt("id"), dbAccess.getResultInt("start"), dbAccess.getResultInt("ende"));		
		}
		dbAccess.disconnect();
    }
    
    public static KontenTreeObject getSelectedKontenTreeObject(JXTree kontenTree) {
    	// Any failure returns null: no selection, because getSelectionPath returns null; a node
    	// that is not a DefaultMutableTreeNode; or a user object that is not a KontenTreeObject.
    	try {
    		DefaultMutableTreeNode selObj = (DefaultMutableTreeNode) 
    										kontenTree.getSelectionPath().getLastPathComponent();
    		return (KontenTreeObject)selObj.getUserObject();    		
    	} catch (Exception e) {
    		return null;
    	}
    	
    }
    
    public static KontenTreeObject getSelectedParentKontenTreeObject(JXTree kontenTree) {
    	// For a top-level category the parent is the model root. Null is returned if the root's
    	// user object is not a KontenTreeObject or if there is no parent path.
    	try {
    		DefaultMutableTreeNode selObj = (DefaultMutableTreeNode) 
    					kontenTree.getSelectionPath().getParentPath().getLastPathComponent();
    		return (KontenTreeObject)selObj.getUserObject();    		
    	} catch (Exception e) {
    		return null;
    	}    	
    }    
    
    public static String getSelectedKontenTreePfad(JXTree kontenTree) {
    	try {    		
    		// TreePath.toString lists the path's components in brackets, each shown by its own
    		// toString.
    		return kontenTree.getSelectionPath().toString();
    	} catch (Exception e) {
    		return null;
    	}
    }
    
    public static Konto getKontoById(int id) {
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	Konto k = null;
    	
    	// Leaves k null when no row has this id.
    	dbAccess.setSqlStmt("SELECT * FROM BK_ACCOUNTS WHERE id="+id);
    	dbAccess.execSql();
    	if (dbAccess.cursorNext()) {
    		k = new Konto();    		
    		k.id = id;
    		k.kontonr = dbAccess.getResultInt("nr");
    		k.name = dbAccess.getResultString("name");
    		k.anfangswert = dbAccess.getResultFloat("start_value");
    	}
    	dbAccess.disconnect();
    	
    	return k;    	
    }

    public static Kategorie getKategorieById(int id) {
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	Kategorie k = null;
    	
    	dbAccess.setSqlStmt("SELECT * FROM BK_CATEGORIES WHERE id="+id);
    	dbAccess.execSql();
    	if (dbAccess.cursorNext()) {
    		k = new Kategorie();    		
    		k.id = id;
    		k.parentId = dbAccess.getResultInt("pid");
    		k.name = dbAccess.getResultString("name");
    		k.von = dbAccess.getResultInt("start");
    		k.bis = dbAccess.getResultInt("ende");
    		k.locked = dbAccess.getResultBoolean("locked");
    	}
    	dbAccess.disconnect();
    	
    	return k;    	
    }

    /**
     * Tries each number from von to bis in order and returns the first one with no account, or -1.
     * For example, with 1000 and 1001 taken, the range 1000-1099 gives 1002. If von > bis, the
     * result is -1 at once.
     */
    public static int getFreieKontonr(int von, int bis) {
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	int tryNr;
    	Konto tryKto;
    	
    	for (tryNr=von; tryNr<=bis; tryNr++) {    		
    		tryKto = KontenFunktionen.getKontoByKontonr(tryNr);    		
    		if (tryKto == null) {
    			dbAccess.disconnect();
    			return tryNr;
    		}
    	}
    	
    	dbAccess.disconnect();
    	return -1;    	
    }
    
    public static Konto getKontoByKontonr(int kontonr) {
    	DBAccess dbAccess = Main.getDBAccess().copy();
    	int id;
    	
    	// If several rows share the number, the id of the first row returned is used.
    	dbAccess.setSqlStmt("SELECT id FROM BK_ACCOUNTS WHERE nr="+kontonr);    	
    	dbAccess.execSql();
    	if (dbAccess.cursorNext()) {
    		id = dbAccess.getResultInt("id");
    		// The copy is closed before getKontoById, which opens its own copy for the full row.
    		dbAccess.disconnect();
    		return getKontoById(id);
    	}

    	dbAccess.disconnect();
    	return null;    	
    }
    
}

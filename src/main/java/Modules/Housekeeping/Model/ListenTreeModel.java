/*
 * Builds a three-level tree table of shopping lists from the database: list nodes read from
 * HH_LISTE, under each the shops grouped from HH_LIST_VIEW, and under each shop its articles.
 * getListe drives createShop, which drives createArticle, and article column values are cached in
 * a map while each cursor is open. getValueAt later reads that map back or queries list totals
 * directly. The add and delete methods change the database and the tree together and then call
 * reload, and accountList books every article of a list into BUCHEN and adjusts KONTEN budgets.
 */
package Modules.Housekeeping.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

public class ListenTreeModel extends NodeTreeTableModel {

	/**
	 * Top root node; getListe hangs every list under it, and updateTree empties it before
	 * reloading.
	 */
	private DefaultMutableTreeNode tree;
	// Spaltenwerte der Artikel, Schluessel: Laden.Artikel + Spaltenindex
	private Hashtable values = new Hashtable();
	// welche spalten sollen auf der DB gefuellt werden
	private String[] dbColumns = { "Name", "ID", "QUANTITY", "PRICE", "SUMME",
			"DEST", "SOURCE" };
	private boolean limitWarn = false;

	/**
	 * Shared by all instances; the String constructor clears and refills it, so the last model
	 * built that way sets the column names and column count for every model.
	 */
	protected static Vector headers = new Vector();
	// Resourcebundle
	private static ResourceBundle bundle;

	static {
		String path = "Modules/Housekeeping/GUI/HaushaltStrings";
		// Loaded once per class; the header labels and the SUM column lookup in getValueAt read
		// their keys from it.
		bundle = ResourceBundle.getBundle(path);
	}

	public ListenTreeModel(String root) {
		this(new DefaultMutableTreeNode(root));
		// The seven labels go in the same order as dbColumns, since createArticle reads
		// dbColumns[i] for each header index i.
		headers.clear();
		headers.add(bundle.getString("BTN_LISTEN_TEXT"));
		headers.add("ID");
		headers.add(bundle.getString("QUANTITY"));
		headers.add(bundle.getString("PRICE"));
		headers.add(bundle.getString("SUM"));
		headers.add(bundle.getString("DEST"));
		headers.add(bundle.getString("SOURCE"));

	}

	public ListenTreeModel(TreeNode root) {
		super(root);
		// The cast requires a DefaultMutableTreeNode root; any other TreeNode fails here with a
		// ClassCastException.
		tree = (DefaultMutableTreeNode) root;
	}

	// Maskiert einfache Hochkommas fuer SQL-Stringliterale
	private static String escapeSql(String text) {
		// Doubles each single quote so the value can sit inside a '...' literal: O'Neil becomes
		// O''Neil, and null stays null.
		return text == null ? null : text.replace("'", "''");
	}

	public ListenTreeModel getListe() {
		// Works on a copy of the shared access so its cursor is separate; each list row builds its
		// whole subtree before the next row is read.
		DBAccess dbAccess = Main.getDBAccess().copy();
		String stmt = "SELECT * FROM HH_LISTE";
		dbAccess.setSqlStmt(stmt);
		dbAccess.execSql();
		while (dbAccess.cursorNext()) {
			createShop(this.tree, new DefaultMutableTreeNode(dbAccess
					.getResultString("Bez")), dbAccess.getResultInt("ID"));
		}
		dbAccess.disconnect();
		return this;
	}

	public void createShop(Object root, Object node, int id) {
		((DefaultMutableTreeNode) root).add((DefaultMutableTreeNode) node);
		DBAccess dbAccess = Main.getDBAccess().copy();
		String stmt = "";
		String value = "";
		// Yields one row per distinct shop on the list; each shop becomes a child of the list node
		// and is filled by createArticle.
		stmt = "SELECT SHOP FROM HH_LIST_VIEW WHERE ID = " + id
				+ " GROUP BY SHOP";
		dbAccess.setSqlStmt(stmt);
		dbAccess.execSql();
		while (dbAccess.cursorNext()) {
			createArticle(node,
					new DefaultMutableTreeNode(dbAccess
							.getResultString("SHOP")), id);
		}
		dbAccess.disconnect();
	}

	/*
	 * hier wird der parameter node gleich nochal als parameter aufgenommen, da
	 * wir schaun muessen wo wir unseren artikel platzieren node ist immer unser
	 * laden
	 */
	public void createArticle(Object root, Object node, int id) {
		((DefaultMutableTreeNode) root).add((DefaultMutableTreeNode) node);
		DBAccess dbAccess = Main.getDBAccess().copy();
		String stmt = "";
		String value = "";
		// Here root is the list node and node is the shop node; articles are matched by list ID
		// and by the shop node's text.
		stmt = "SELECT * FROM HH_LIST_VIEW " + "WHERE ID = " + id
				+ " AND SHOP ='" + escapeSql(node.toString()) + "'";

		dbAccess.setSqlStmt(stmt);
		dbAccess.execSql();

		while (dbAccess.cursorNext()) {
			DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(
					dbAccess.getResultString("ARTICLE"));
			// Articles are leaves, so the tree shows no expand handle for them.
			newNode.setAllowsChildren(false);
			((DefaultMutableTreeNode) node).add(newNode);

			// Caches every column of the row under list name, a dot, article name and column
			// index: for list Weekly and article Milk, QUANTITY goes under Weekly.Milk2.
			// Same-named articles on one list share keys, so the later row wins.
			for (int i = 0; i < getColumnCount(); i++) {
				value = dbAccess.getResultString(dbColumns[i]);
				values.put(root.toString() + "." + newNode.toString() + i,
						value);
			}
		}
		dbAccess.disconnect();
	}

	public int getColumnCount() {
		return headers.size();
	}

	public String getColumnName(int column) {
		return (headers.get(column)).toString();
	}

	public Object getValueAt(Object object, int i) {
		// The tree column shows the node (list, shop or article) itself.
		if (i == 0) return object;

		DefaultMutableTreeNode root = null;

		// A node without a parent is the top root and shows empty cells; otherwise root moves up
		// to the grandparent.
		root = ((DefaultMutableTreeNode) ((DefaultMutableTreeNode) object)
				.getParent());
		// wir gucken ob es sich um das wurzelelement handelt
		if (root == null) {
			return "";
		} else {
			root = (DefaultMutableTreeNode) root.getParent();
		}
		// A null grandparent means a list node: only the SUM column and column 1 are filled, each
		// by a fresh query on the list name, and other columns stay empty.
		if (root == null) {
			if (i == headers.indexOf(bundle.getString("SUM"))) {
				DBAccess dbAccess = Main.getDBAccess().copy();
				String stmt = "SELECT SUM(SUMME) AS SUMME from HH_LIST_VIEW "
						+ " WHERE name =  '" + escapeSql(object.toString()) + "'";
				dbAccess.setSqlStmt(stmt);
				dbAccess.execSql();
				if (dbAccess.cursorNext()) {
					String val = dbAccess.getResultString("SUMME");
					dbAccess.disconnect();
					return val;
				} else {
					dbAccess.disconnect();
					return "";
				}
			} else if (i == 1) {
				DBAccess dbAccess = Main.getDBAccess().copy();
				String stmt = "SELECT ID FROM HH_LISTE "
						+ " WHERE BEZ =  '" + escapeSql(object.toString()) + "'";
				dbAccess.setSqlStmt(stmt);
				dbAccess.execSql();
				if (dbAccess.cursorNext()) {
					String val = dbAccess.getResultString("ID");
					dbAccess.disconnect();
					return val;
				} else {
					dbAccess.disconnect();
					return "";
				}
			} else
				return "";
		}
		// jetzt hole ich mir den Wert aus dieser liste
		return values.get(root.toString() + "." + object.toString() + i);
	}

	public void updateTree() {
		// Removing the children first keeps getListe from adding the lists a second time; reload
		// then tells listeners that the whole structure changed.
		this.tree.removeAllChildren();
		this.getListe();
		reload();
	}

	public boolean addList(String name) {
		DBAccess dbAccess = Main.getDBAccess().copy();
		String stmt = "SELECT *  from HH_LISTE " + " WHERE BEZ = '" + escapeSql(name)
				+ "'";
		dbAccess.setSqlStmt(stmt);
		dbAccess.execSql();
		// An existing list with this name leaves the database and tree unchanged and returns
		// false.
		if (dbAccess.cursorNext()) {
			dbAccess.disconnect();
			return false;
		} else {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(name);
			DBQueryConstructor dbqc = new DBQueryConstructor();
			dbqc.prepareInsertQuery("HH_LISTE");
			dbqc.addInsertValue("BEZ", name);
			dbqc.endInsert();
			dbAccess.execSql(dbqc);
			dbAccess.disconnect();
			// The node is added only after the insert, so the tree shows only lists that were
			// stored.
			tree.add(node);
			reload();
			return true;
		}
	}

	// Methoden die den verknuefungs table nicht beruehren
	public void deleteList(Object node, int id) {
		DBAccess dbAccess = Main.getDBAccess().copy();

		// The row is matched on the node text; tree.remove expects the node to be a direct child
		// of the top root.
		String stmt = "DELETE FROM HH_LISTE WHERE BEZ='" + escapeSql(node.toString()) + "'";
		dbAccess.setSqlStmt(stmt);
		dbAccess.execSql();
		tree.remove((DefaultMutableTreeNode) node);
		dbAccess.disconnect();
		reload();
	}

	public void deleteArticle(Object node, int fid) {
		DBAccess dbAccess = Main.getDBAccess().copy();
		int artID = 0;
		// holen aus dem baum
		String stmt = "SELECT ID FROM HH_ARTIKEL WHERE BEZ='" + escapeSql(node.toString())
				+ "'";
		dbAccess.setSqlStmt(stmt);
		dbAccess.execSql();

		if (dbAccess.cursorNext()) {
			artID = dbAccess.getResultInt("ID");
		}

		DBQueryConstructor dbqc = new DBQueryConstructor();
		dbqc.prepareDeleteQuery("HH_SHOP_LIST");
		dbqc.addDeleteValue("FID", fid);
		dbqc.addDeleteValue("ARTICLE", artID);
		dbqc.endDelete();

		dbAccess.execSql(dbqc);
		// The node is removed from its parent, the shop node, after the database delete.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) node)
				.getParent();
		root.remove((DefaultMutableTreeNode) node);
		dbAccess.disconnect();
		reload();
	}

	public void accountList(Object list) {
		DBAccess dbAccess = Main.getDBAccess().copy();
		int id = 0;
		// die buchungensfunktionen
		Calendar bDate = Calendar.getInstance();
		// naechste buchungsnummer
		String stmt = "SELECT Max(ID)+1 AS ID FROM BUCHEN";
		dbAccess.setSqlStmt(stmt);
		dbAccess.execSql();
		if (dbAccess.cursorNext())
			id = dbAccess.getResultInt("ID");
		// alle wahren holenen
		stmt = "SELECT * from HH_ACCOUNT_LIST_VIEW WHERE NAME = '"
				+ escapeSql(list.toString()) + "'";
		dbAccess.setSqlStmt(stmt);
		dbAccess.execSql();
		while (dbAccess.cursorNext()) {
			// A second access is needed because dbAccess still holds the open cursor over the
			// list's articles.
			DBAccess tmpdbAccess = Main.getDBAccess().copy();
			// The next booking number is fetched per article, so each booked article gets its own
			// BNR; a result of 0 becomes 1.
			stmt = "SELECT Max(BNR)+1 AS ID FROM BUCHEN";
			tmpdbAccess.setSqlStmt(stmt);
			tmpdbAccess.execSql();
			if (tmpdbAccess.cursorNext()) {
				id = tmpdbAccess.getResultInt("ID");
				if (id == 0)
					id = 1;
			}
			DBQueryConstructor dbqc = new DBQueryConstructor();
			dbqc.prepareQuery("BUCHEN", -1);
			dbqc.addValue("BNR", id);
			dbqc.addValue("DATUM", bDate);
			dbqc.addValue("SOURCE", dbAccess.getResultInt("SOURCE"));
			dbqc.addValue("DEST", dbAccess.getResultInt("DEST"));
			dbqc.addValue("WERT", dbAccess.getResultDouble("SUMME"));
			// The purpose text joins list and article, for example Weekly.Milk.
			dbqc.addValue("VERW", list.toString() + "."
					+ dbAccess.getResultString("ARTICLE"));
			dbqc.endQuery();
			tmpdbAccess.execSql(dbqc);
			// konten updaten
			if (dbAccess.getResultInt("DEST") != 0) {
				tmpdbAccess.setSqlStmt("UPDATE KONTEN " + "SET BUDGET = BUDGET"
						+ " + " + dbAccess.getResultDouble("SUMME")
						+ " WHERE ID = " + dbAccess.getResultInt("DEST"));
				tmpdbAccess.execSql();
			}
			if (dbAccess.getResultInt("SOURCE") != 0) {
				tmpdbAccess.setSqlStmt("UPDATE KONTEN " + "SET BUDGET = BUDGET"
						+ " - " + dbAccess.getResultDouble("SUMME")
						+ " WHERE ID = " + dbAccess.getResultInt("SOURCE"));
				tmpdbAccess.execSql();
			}
			tmpdbAccess.disconnect();

		}
		dbAccess.disconnect();
	}

}

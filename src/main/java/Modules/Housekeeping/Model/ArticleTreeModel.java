/*
 * Builds and edits a two-level tree table of shops and their articles, stored in the HH_GESCHAEFTE
 * and HH_ARTIKEL tables. getArticle reads each shop row and hands it to createArticle, which
 * attaches the shop under the root and caches every article's column values in the values table.
 * getValueAt answers cell requests from that cache, or with a database sum for a shop row when a
 * SUM header is present. The add and delete methods write to the database first, then change the
 * tree and call reload so views refresh. Column count and names come from the static headers
 * vector, which all instances share.
 */
package Modules.Housekeeping.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * Tree table of shops and their articles. Cell values are cached under treeRootName + "." +
 * shopName + "." + articleName + columnIndex, e.g. "Shops.Market.Milk2" for the price of article
 * Milk in shop Market.
 */
public class ArticleTreeModel extends NodeTreeTableModel
{
    /**
     * The root node, kept as a DefaultMutableTreeNode so children can be added and removed
     * directly.
     */
    private DefaultMutableTreeNode tree;
    /**
     * Cell cache filled by createArticle and read by getValueAt; keys join the root, shop and
     * article names and end in the column index.
     */
    private Hashtable values= new Hashtable();
    /**
     * Database columns by table column position: BEZ for column 0, ID for 1 and PRICE for 2.
     */
    private String[] dbColumns = {"BEZ","ID","PRICE"};
    private boolean limitWarn=false;
    private boolean update=false;

    /**
     * Shared by every instance. The String constructor resets it to three entries each time it
     * runs, and getColumnCount follows its size.
     */
    protected static Vector headers = new Vector();
    /**
     * Supplies the header texts and the SUM label that getValueAt looks up.
     */
    private static ResourceBundle bundle =ResourceBundle.getBundle("Modules/Housekeeping/GUI/HaushaltStrings");

    public ArticleTreeModel(String root)
    {
        // this(...) must come first, so the headers are refilled only after the TreeNode
        // constructor has run; that constructor leaves them untouched.
        this(new DefaultMutableTreeNode(root));
        headers.clear();
        headers.add(bundle.getString("ARTICLE"));
        headers.add("ID");
        headers.add(bundle.getString("PRICE"));
    }

    public ArticleTreeModel(TreeNode root)
    {
        super(root);
        tree = (DefaultMutableTreeNode) root;
    }


    /**
     * Returns this, so a new model can be built and filled in one expression; calling it twice
     * without clearing the root appends each shop again.
     */
    public ArticleTreeModel getArticle()
    {
        DBAccess dbAccess=Main.getDBAccess().copy();
        String stmt = "SELECT * FROM HH_GESCHAEFTE";

        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();

        while (dbAccess.cursorNext())
        {

            // createArticle adds the shop node to the root itself, so the node is only created
            // here.
            createArticle(tree,new DefaultMutableTreeNode(dbAccess.getResultString("Bez")),dbAccess.getResultInt("ID"));

        }

        dbAccess.disconnect();

        return this;
    }


    /**
     * Adds node under root, then fills node with one child per HH_ARTIKEL row whose SHOP equals
     * id. For root "Shops", shop "Market" and article "Milk", column 2 is cached under
     * "Shops.Market.Milk2".
     */
    public void createArticle(Object root,Object node,int id)
    {
        ((DefaultMutableTreeNode) root).add(((DefaultMutableTreeNode) node));

        DBAccess dbAccess=Main.getDBAccess().copy();
        String stmt = "";

        String value = "";

                stmt = "SELECT * FROM HH_ARTIKEL WHERE SHOP = "+id;

                dbAccess.setSqlStmt(stmt);
                dbAccess.execSql();
                while (dbAccess.cursorNext())
                {
                    //create Tree

                    DefaultMutableTreeNode newNode=new DefaultMutableTreeNode(dbAccess.getResultString("BEZ"));
                    ((DefaultMutableTreeNode) node).add(newNode);
                // Indexes dbColumns by header position, so dbColumns needs at least as many
                // entries as there are headers.
                for(int i=0;i<getColumnCount();i++)
                 {
                 value = dbAccess.getResultString(dbColumns[i]);
                 values.put(root.toString() +"." + node.toString() + "." + newNode.toString()+ i, value);
                 }

                }

        dbAccess.disconnect();

    }

    public int getColumnCount()
    {
        return headers.size();
    }

    public String getColumnName(int column)
    {
        return headers.get(column).toString();


    }
    /**
     * Picks the answer from the node's depth. The root has no parent and yields "". A shop's
     * grandparent is null, so it takes the SUM branch. An article has shop and root above it and
     * is read from the cache.
     */
    public Object getValueAt(Object o,int i)
    {
            // The tree column shows the node (shop or article) itself.
            if (i == 0) return o;
            DefaultMutableTreeNode root=null;
            root=((DefaultMutableTreeNode)((DefaultMutableTreeNode)o).getParent());
            if(root==null)
            {
                return "";
            }

            root=(DefaultMutableTreeNode)root.getParent();
			if (root==null)
			{
                // indexOf gives -1 when no header matches SUM; a column index is never -1, so that
                // case falls through to "".
                if(i==headers.indexOf(bundle.getString("SUM")))
                {


                        DBAccess dbAccess=Main.getDBAccess().copy();
                        String stmt = "SELECT SUM(SUMME) AS SUMME from HH_LIST_VIEW " +
                                " " +
                                " WHERE name like  '"+o.toString().replace("'", "''")+"'";
                        dbAccess.setSqlStmt(stmt);
                        dbAccess.execSql();
                        // Each branch disconnects before it returns, because both branches leave
                        // the method.
                        if (dbAccess.cursorNext())
                        {
                            String val=dbAccess.getResultString("SUMME");
                            dbAccess.disconnect();
                            return val;
                        }
                        else
                        {
                            dbAccess.disconnect();
                            return "";
                        }
                }
                else
                return "";
            }

        return values.get(root.toString() + "." + ((DefaultMutableTreeNode)o).getParent().toString() + "." + o.toString() + i);

        }

    /**
     * Returns false when an existing shop name matches exactly. Doubling quotes keeps the name
     * inside the SQL literal.
     */
    public boolean addShop(String name)
    {
        DBAccess dbAccess=Main.getDBAccess().copy();

        String stmt = "SELECT *  from HH_GESCHAEFTE " +
                " WHERE BEZ =  '"+name.replace("'", "''")+"'";

        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();
        if (dbAccess.cursorNext())
        {
            dbAccess.disconnect();
            return false;
        }

        DefaultMutableTreeNode node=new DefaultMutableTreeNode(name);

        DBQueryConstructor dbqc=new DBQueryConstructor();
	    // Reached only when no shop with this name exists.
	    dbqc.prepareInsertQuery("HH_GESCHAEFTE");
        dbqc.addInsertValue("BEZ",name);
        dbqc.endInsert();
        dbAccess.execSql(dbqc);

        dbAccess.disconnect();
        tree.add(node);
        reload();
        return true;
    }

    public void deleteShop(Object node)
    {
        DBAccess dbAccess=Main.getDBAccess().copy();

        // Matches by name, so every shop row with this name is deleted.
        String stmt = "DELETE FROM HH_GESCHAEFTE WHERE BEZ='"+node.toString().replace("'", "''") +"'";
        dbAccess.setSqlStmt(stmt);

        dbAccess.execSql();

        // DefaultMutableTreeNode.remove throws IllegalArgumentException if node is not a child of
        // the root.
        tree.remove(((DefaultMutableTreeNode) node));
        dbAccess.disconnect();
        reload();
        return;


    }

    /**
     * data holds the name, the price text, the source account name and the destination account
     * name, in that order. The update parameter, not the field, decides whether the duplicate
     * check runs.
     */
    public boolean addArticle(Object shop,Vector data,boolean update, int id)
    {
        // Parsing uses the default locale's decimal separator; if the text cannot be parsed, the
        // stack trace is printed and price stays 0.
        DecimalFormat df = new DecimalFormat ( "#.00" );
        String name=data.get(0).toString();
        double price=0;
        try {
            price = df.parse(data.get(1).toString()).doubleValue();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        String source=data.get(2).toString();
        String dest=data.get(3).toString();

        // Any lookup below that finds no row leaves its ID at 0.
        int sourceID=0;
        int destID=0;
        int shopID=0;

        DBAccess dbAccess=Main.getDBAccess().copy();
        String stmt = "";

        DefaultMutableTreeNode node=new DefaultMutableTreeNode(name);

        stmt = "SELECT ID FROM HH_KONTO_NAME WHERE KONTO = '"+source.replace("'", "''")+"'";
        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();
        if (dbAccess.cursorNext())
        {
            sourceID=dbAccess.getResultInt("ID");
        }

        stmt = "SELECT ID FROM HH_KONTO_NAME WHERE KONTO = '"+dest.replace("'", "''")+"'";
        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();
        if (dbAccess.cursorNext())
        {
            destID=dbAccess.getResultInt("ID");
        }

        stmt = "SELECT ID FROM HH_GESCHAEFTE WHERE BEZ = '"+shop.toString().replace("'", "''")+"'";
        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();
        if (dbAccess.cursorNext())
        {
            shopID=dbAccess.getResultInt("ID");
        }

        // A new article is refused when the same name already exists in this shop; in update mode
        // the existing row may match.
        if(!update)
        {
            stmt = "SELECT *  from HH_ARTIKEL " +
                    " " +
                    " WHERE BEZ =  '"+name.replace("'", "''")+"' AND SHOP = " + shopID;

            dbAccess.setSqlStmt(stmt);
            dbAccess.execSql();
            if (dbAccess.cursorNext())
            {
                dbAccess.disconnect();
                return false;
            }
        }


        DBQueryConstructor dbqc=new DBQueryConstructor();
		dbqc.prepareQuery("HH_ARTIKEL",id);
        dbqc.addValue("BEZ",name);
        dbqc.addValue("PRICE",price);
        dbqc.addValue("SOURCE",sourceID);
        dbqc.addValue("DEST",destID);
        // With no matching shop, SHOP is left out of the query.
        if (shopID!=0)dbqc.addValue("SHOP",shopID);
        dbqc.endQuery();

        dbAccess.execSql(dbqc);

        dbAccess.disconnect();
        ((DefaultMutableTreeNode)shop).removeAllChildren();
        tree.remove((DefaultMutableTreeNode)shop);
        createArticle(tree,shop,shopID);
        reload();
        return true;
    }

    /**
     * The node leaves the tree before the row with this id is deleted; the delete does not depend
     * on node.
     */
    public void deleteArticle(Object shop,Object node, int id)
    {
        DBAccess dbAccess=Main.getDBAccess().copy();
        ((DefaultMutableTreeNode)shop).remove((DefaultMutableTreeNode) node);

        String stmt = "DELETE FROM HH_ARTIKEL WHERE ID="+id;
        dbAccess.setSqlStmt(stmt);

        dbAccess.execSql();
        dbAccess.disconnect();
        reload();
    }

    /**
     * The root is cleared first because getArticle only appends shops.
     */
    public void updateTree()
    {
        tree.removeAllChildren();
        getArticle();
        reload();
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

}

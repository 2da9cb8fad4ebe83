/*
 * Loads a hierarchy of accounts from the KONTEN table into a tree table, where each row's SUBID
 * names its parent's ID and the row with ID 0 stands for the root. The constructor and updateTree
 * cache the root row; getKonten walks the top-level accounts, and createTree recurses through
 * their children, caching each account's columns under its parent's name and its own. getValueAt
 * serves cells from that cache and, while the limit column is read, records accounts whose limit
 * exceeds their summed budget. addNode, deleteNode and updateNode write to the database and then
 * adjust the tree or the cache.
 */
package Modules.Housekeeping.Model;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;
import org.jdesktop.swingx.treetable.TreeTableModel;

public class KontenTreeModel extends NodeTreeTableModel
{
    private DefaultMutableTreeNode tree;
    /**
     * Keys are parentName + "." + nodeName + column; the root's key has an empty parent part,
     * giving "." + rootName + column. Keys hold names only, not full paths.
     */
    private Hashtable values= new Hashtable();
    /**
     * Aligned with headers: Name, ID, Description, Budget, Subbudget, Budgetsum, Limit.
     */
    private String[] dbColumns = {"Name","ID","Description","Budget","Subbudget","Budgetsum","Limit"};
    private Class[] ColumnsClass = {TreeTableModel.class ,Integer.class,String.class,Double.class,Double.class,Double.class,Double.class};
    private boolean limitWarn=false;
    /**
     * Holds entries of the form "Household.Food(80.00)", one per account whose limit exceeds its
     * sum; each entry is added at most once.
     */
    private Vector limitAccounts= new Vector();
    private boolean update=false;


    /**
     * Shared by every instance. Each construction refills it with the seven names.
     */
    protected static Vector headers = new Vector();
    private static ResourceBundle bundle =ResourceBundle.getBundle("Modules/Housekeeping/GUI/HaushaltStrings");


    public KontenTreeModel(TreeNode root)
    {
        super(root);
        tree = (DefaultMutableTreeNode) root;
        headers.clear();
        headers.add(bundle.getString("ACCOUNT_NAME"));
        headers.add("ID");
        headers.add(bundle.getString("DESCRIPTION"));
        headers.add(bundle.getString("ACCOUNT_STATUS"));
        headers.add(bundle.getString("SUB_ACCOUNTS"));
        headers.add(bundle.getString("SUM"));
        headers.add(bundle.getString("LIMIT"));



        String value = "";
        values.clear();
        DBAccess dbAccess=Main.getDBAccess().copy();
        String stmt = "SELECT * FROM KONTEN WHERE ID = 0";
        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();
        // The result of cursorNext is not checked, so a KONTEN row with ID 0 is expected to exist.
        dbAccess.cursorNext();
        for(int i=0;i<getColumnCount();i++)
        {
            // Column 1 is forced to "0", so addNode finds parent ID 0 when adding directly under
            // the root.
            values.put("." + tree.toString() +  i,(i==1 ? "0" : dbAccess.getResultString(dbColumns[i])));
        }
        dbAccess.disconnect();
    }

    public KontenTreeModel(String root)
    {
      this(new DefaultMutableTreeNode(root));
    }

    public KontenTreeModel getKonten()
    {
        DBAccess dbAccess=Main.getDBAccess().copy();
        // SUBID<>ID leaves out the ID 0 row, whose SUBID is also 0, so the root is not added as
        // its own child.
        String stmt = "SELECT * FROM KONTEN WHERE SUBID = 0 AND SUBID<>ID";

        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();

        while (dbAccess.cursorNext())
        {
            createTree(tree,new DefaultMutableTreeNode(dbAccess.getResultString("Name")),dbAccess.getResultInt("ID"));
        }

        dbAccess.disconnect();

        return this;
    }


    public int getColumnCount()
    {
        return headers.size();
    }

    public String getColumnName(int column)
    {
        return headers.get(column).toString();


    }
    public Object getValueAt(Object o,int i)
    {
            DefaultMutableTreeNode root=null;
            root=((DefaultMutableTreeNode)((DefaultMutableTreeNode)o).getParent());
            if(root==null)
            {
            return values.get("." + o.toString() + i);
            }
            else
            {
                // Reading the limit column has a side effect. For a limit of 500 and a sum of 420,
                // limitWarn becomes true and "Household.Food(80.00)" is recorded. Values that
                // cannot be parsed are skipped without a warning.
                if(i==6)
                {
                    try
                    {
                    double limit= Double.parseDouble(values.get(root.toString() + "." + o.toString() + i).toString());
                    double budget= Double.parseDouble(values.get(root.toString() + "." + o.toString() + (i-1)).toString());
                    if(limit>budget)
                            {
                                DecimalFormat df = new DecimalFormat ( "0.00" );
                                limitWarn=true;
                                if(!limitAccounts.contains(root.toString() + "." + o.toString() + "(" + df.format(limit-budget) +")")) limitAccounts.add(root.toString() + "." + o.toString() + "(" + df.format(limit-budget) +")");
                            }
                    }
                    catch (NumberFormatException e) {
                    }
                }


            return values.get(root.toString() + "." + o.toString() + i);
            }
        }

    /**
     * Children are built before the node's own row is read, so the recursion reaches every
     * descendant. The node's values are then cached under the parent name and its own name.
     */
    public void createTree(Object root,Object node,int id)
    {
        ((DefaultMutableTreeNode) root).add(((DefaultMutableTreeNode) node));

        DBAccess dbAccess=Main.getDBAccess().copy();
        String stmt = "";

        String value = "";

            stmt = "SELECT * FROM KONTEN WHERE SUBID = "+id;
            dbAccess.setSqlStmt(stmt);
            dbAccess.execSql();
            while (dbAccess.cursorNext())
            {
                createTree(node,new DefaultMutableTreeNode(dbAccess.getResultString("Name")),dbAccess.getResultInt("ID"));
            }

            stmt = "SELECT * FROM KONTEN WHERE ID = "+id;
            dbAccess.setSqlStmt(stmt);
            dbAccess.execSql();
            if(dbAccess.cursorNext())
            {
                for(int i=0;i<getColumnCount();i++)
                {
                value = dbAccess.getResultString(dbColumns[i]);
                values.put(root.toString() +"." + node.toString()+ i, value);
                }
            }
        dbAccess.disconnect();
    }

    /**
     * data holds the name, the start budget, the description and the limit. In update mode, parent
     * is the node being edited: its ID is read first, and parent and root then move one level up.
     */
    public boolean addNode(Object parent,Vector data)
    {
        int id=-1;

        String name=(String)data.get(0);
        String start=(String)data.get(1);
        String desc=(String)data.get(2);
        String limit=(String)data.get(3);


            DefaultMutableTreeNode node=new DefaultMutableTreeNode(name);
            DefaultMutableTreeNode root=(DefaultMutableTreeNode)((DefaultMutableTreeNode)parent).getParent();
            // A placeholder with an empty name turns the lookup key into "." + rootName + 1, the
            // root entry that holds "0".
            if(root==null) root=new DefaultMutableTreeNode("");
            // Refuses a new account whose name already exists under the same parent.
            if(values.containsKey(parent.toString() + "." + node.toString() + 1) && !update) return false;
            DBAccess dbAccess=Main.getDBAccess().copy();
            if(update)
            {
                id=Integer.parseInt(getValueAt(parent,1).toString());
                parent=root;
                root=(DefaultMutableTreeNode)((DefaultMutableTreeNode)parent).getParent();
                if(root==null) root=new DefaultMutableTreeNode("");
            }
            int parentID=Integer.parseInt((String)values.get(root.toString() + "." + parent.toString() + 1));

            DBQueryConstructor dbqc=new DBQueryConstructor();
			dbqc.prepareQuery("Konten",id);

            dbqc.addValue("Name",name);
            dbqc.addValue("Description",desc);
            dbqc.addValue("SUBID",parentID);
            dbqc.addValue("LIMIT",limit);
            dbqc.addValue("BUDGET",0);

            dbqc.endQuery();
            // The main DBAccess carries out the write; the copy is used for the lookups that
            // follow.
            Main.getDBAccess().execSql(dbqc);
            //now get the inserted ID
            String stmt = "SELECT ID FROM Konten WHERE SUBID="+parentID+" AND NAME='"+name.replace("'", "''")+"'";
            dbAccess.setSqlStmt(stmt);
            dbAccess.execSql();
            dbAccess.cursorNext();
            int tmp=parentID;
            // parentID now holds the account's own ID, found by parent and name, so BUDGET is set
            // on that row; tmp keeps the parent's ID.
            parentID=dbAccess.getResultInt("ID");
            //update budget
            stmt = "UPDATE KONTEN SET BUDGET = '"+start.replace("'", "''")+"' WHERE ID="+parentID;
            dbAccess.setSqlStmt(stmt);
            dbAccess.execSql();
            dbAccess.disconnect();

            if (update)parentID=tmp;
            else ((DefaultMutableTreeNode)parent).add(node);

            // Rebuilds everything from the database, so the node added just above is replaced
            // along with the rest of the tree.
            updateTree();
        return true;
    }

    /**
     * The node must have a parent, whose name is part of the cache key. Every cached column of the
     * node is dropped, and the node is detached without calling reload.
     */
    public void deleteNode(Object node)
    {

        DBAccess dbAccess=Main.getDBAccess().copy();
        int nodeID=Integer.parseInt((String)values.get(((DefaultMutableTreeNode) node).getParent().toString() + "." + node.toString() + 1));


        String stmt = "DELETE FROM Konten WHERE ID="+nodeID;
        dbAccess.setSqlStmt(stmt);

        dbAccess.execSql();
        for(int i=0;i<headers.size();i++)
        {
        values.remove(((DefaultMutableTreeNode) node).getParent().toString() + "." + node.toString() + i);
       }
        dbAccess.disconnect();

        DefaultMutableTreeNode parent=(DefaultMutableTreeNode)((DefaultMutableTreeNode) node).getParent();
        parent.remove((MutableTreeNode) node);

    }

    /**
     * The cache is cleared and the root row cached again before getKonten runs, because getValueAt
     * reads the root cell from that entry. limitWarn is not reset here.
     */
    public void updateTree()
    {

            values.clear();
            tree.removeAllChildren();
            clearLimitAccounts();
            DBAccess dbAccess=Main.getDBAccess().copy();
            String stmt = "SELECT * FROM KONTEN WHERE ID = 0";
            dbAccess.setSqlStmt(stmt);
            dbAccess.execSql();
            dbAccess.cursorNext();
            for(int i=0;i<getColumnCount();i++)
            {
            values.put("." + tree.toString() +  i,(i==1 ? "0" : dbAccess.getResultString(dbColumns[i])));
            }
            dbAccess.disconnect();

            getKonten();
            reload();
    }

    public boolean isLimitWarn() {
        return limitWarn;
    }

    public void setLimitWarn(boolean limitWarn) {
        this.limitWarn = limitWarn;
    }

    /**
     * data.get(0) must be a Double. It is written to LIMIT and stored in cache column 6, where
     * getValueAt parses it through toString. The node is then detached from its parent.
     */
    public void updateNode(Object node,Vector data)
    {
        DBAccess dbAccess=Main.getDBAccess().copy();
        int nodeID=Integer.parseInt((String)values.get(((DefaultMutableTreeNode) node).getParent().toString() + "." + node.toString() + 1));
        Double limit=(Double)data.get(0);

        String stmt = "UPDATE KONTEN SET LIMIT ="+limit+" WHERE ID="+nodeID;
        dbAccess.setSqlStmt(stmt);
        dbAccess.execSql();
        dbAccess.disconnect();

        values.put(((DefaultMutableTreeNode) node).getParent().toString() + "." +node.toString() + 6,limit);

        DefaultMutableTreeNode parent=(DefaultMutableTreeNode)((DefaultMutableTreeNode) node).getParent();
        parent.remove((MutableTreeNode) node);
    }

    /**
     * Switches addNode between adding a new account and editing an existing one.
     */
    public void setUpdate(boolean update) {
        this.update = update;
    }

    /**
     * Returns the live vector, so changes made by the caller or by clearLimitAccounts are seen on
     * both sides.
     */
    public Vector getLimitAccounts() {
        return limitAccounts;
    }

    public void clearLimitAccounts() {
        limitAccounts.removeAllElements();
    }
}

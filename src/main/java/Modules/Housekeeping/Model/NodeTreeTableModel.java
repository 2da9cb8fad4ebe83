package Modules.Housekeeping.Model;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

/**
 * Tree-table model over plain Swing tree nodes (DefaultMutableTreeNode), as the
 * account, article and list models build them. SwingX 0.9's DefaultTreeTableModel
 * only accepts its own TreeTableNode. The models change their nodes directly and then
 * call reload(), so the tree table reads the children of the root again.
 */
public abstract class NodeTreeTableModel extends AbstractTreeTableModel
{
    /** The children of the root as the tree table last read them. */
    private Object[] shown = new Object[0];

    public NodeTreeTableModel(TreeNode root)
    {
        super(root);
    }

    public Object getChild(Object parent, int index)
    {
        return ((TreeNode) parent).getChildAt(index);
    }

    public int getChildCount(Object parent)
    {
        if (parent == root)
        {
            shown = children();
        }
        return ((TreeNode) parent).getChildCount();
    }

    public int getIndexOfChild(Object parent, Object child)
    {
        return parent == null || child == null ? -1 : ((TreeNode) parent).getIndex((TreeNode) child);
    }

    private Object[] children()
    {
        TreeNode r = (TreeNode) root;
        Object[] c = new Object[r.getChildCount()];
        for (int i = 0; i < c.length; i++)
        {
            c[i] = r.getChildAt(i);
        }
        return c;
    }

    private static int[] indices(int n)
    {
        int[] i = new int[n];
        for (int k = 0; k < n; k++)
        {
            i[k] = k;
        }
        return i;
    }

    /** Announces that the children of the root were replaced by the current ones. */
    protected void reload()
    {
        TreePath path = new TreePath(root);
        Object[] old = shown;
        if (old.length > 0)
        {
            modelSupport.fireChildrenRemoved(path, indices(old.length), old);
        }
        Object[] now = children();
        shown = now;
        if (now.length > 0)
        {
            modelSupport.fireChildrenAdded(path, indices(now.length), now);
        }
    }
}

package Modules.Housekeeping.Model;

import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

/**
 * Tree-table model over plain Swing tree nodes (DefaultMutableTreeNode), as the
 * account, article and list models build them. SwingX 0.9's DefaultTreeTableModel
 * only accepts its own TreeTableNode. The models change their nodes directly and then
 * announce a new root (modelSupport.fireNewRoot()), so the tree table reads them again.
 */
public abstract class NodeTreeTableModel extends AbstractTreeTableModel
{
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
        return ((TreeNode) parent).getChildCount();
    }

    public int getIndexOfChild(Object parent, Object child)
    {
        return parent == null || child == null ? -1 : ((TreeNode) parent).getIndex((TreeNode) child);
    }
}

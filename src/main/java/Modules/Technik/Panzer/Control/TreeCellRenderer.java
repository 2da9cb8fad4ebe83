/*
 * Styles tree cells by the node's TreeObject typ. Type nodes get a bold 12pt font and no icon,
 * vehicle nodes a bold 11pt font and the country flag, and variant nodes a plain 11pt font with a
 * leaf image. Anything else uses the tree's own font. The same renderer instance is returned for
 * every cell.
 */
package Modules.Technik.Panzer.Control;

import Modules.Technik.Panzer.Model.TreeObject;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TreeCellRenderer extends DefaultTreeCellRenderer  {


    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                    boolean sel, boolean expanded, boolean leaf,
                                    int row, boolean hasFocus) {

        Icon i = null;
        // The super call first sets default text, colors and icon, and the branches below override
        // icon and font.
        super.getTreeCellRendererComponent(tree, 
                                           value, sel, 
                                           expanded, leaf, 
                                           row, hasFocus);
        // Nodes that do not hold a TreeObject give 0, which selects the default branch.
        int typ = this.getValueTyp(value);
        if (typ == 1) {
            setIcon(null);
            setFont(new Font("Verdana", Font.BOLD, 12));
        }
        else if (typ == 2) {
            try {
                // Land 7 loads "/Land/land7.png"; a missing image leaves the default icon set by
                // super.
                String pfad = "/Land/land" + this.getValueLand(value) + ".png";
                i = new ImageIcon(getClass().getResource(pfad));
                setIcon(i);
            }
            catch (Exception e) { }
            setFont(new Font("Verdana", Font.BOLD, 11));
        }
        else if (typ == 3) {
            // Unlike the flag, this image is loaded without a catch, so the resource must be on
            // the classpath.
            i = new ImageIcon(getClass().getResource("/blatt3.png"));
            setIcon(i);
            setFont(new Font("Verdana", Font.PLAIN, 11));
        }
        else {
            setFont(tree.getFont());
        }
        
        return this;
    }

    /**
     * A cast failure or a null user object yields 0.
     */
    private int getValueTyp(Object value) {
        try {  
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            TreeObject obj = (TreeObject) node.getUserObject();
            return obj.typ;
        }
        catch (Exception e) {
            return 0;
        }
    }

    /**
     * Failures yield 0, which leads to the path "/Land/land0.png".
     */
    private int getValueLand(Object value) {
        try {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            TreeObject obj = (TreeObject) node.getUserObject();
            return obj.land;
        }
        catch (Exception e) {
            return 0;
        }
    }
}

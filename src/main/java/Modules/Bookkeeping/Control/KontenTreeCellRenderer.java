/*
 * Draws nodes of the account tree without icons: categories (typ 1) in bold Verdana 12 and
 * accounts (typ 2) in plain Verdana 11. Nodes of any other kind keep whatever the default renderer
 * set.
 */
package Modules.Bookkeeping.Control;

import Modules.Bookkeeping.Model.KontenTreeObject;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class KontenTreeCellRenderer extends DefaultTreeCellRenderer {
	
	public KontenTreeCellRenderer() {}
	
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
			 boolean expanded, boolean leaf, int row, boolean hasFocus) {
		
		// The super call first sets the text, colors and icon for the selection state. The
		// branches below then override only the icon and the font.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		int typ = getValueTyp(value);
		if (typ == 1) {
			// Kategorien
			setIcon(null);
			setFont(new Font("Verdana",Font.BOLD,12));
			
		} else if (typ == 2) {
			setIcon(null);
			setFont(new Font("Verdana",Font.PLAIN,11));
		}		
		return this;
	}
	
	/**
	 * Returns 0 for anything that is not a DefaultMutableTreeNode holding a KontenTreeObject. A
	 * null user object also gives 0, because reading typ throws and the exception is caught.
	 */
	private int getValueTyp(Object value) {
		try {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			KontenTreeObject obj = (KontenTreeObject) node.getUserObject();
			return obj.typ;
		} catch (Exception e) {			
		}
		
		return 0;
	}
}

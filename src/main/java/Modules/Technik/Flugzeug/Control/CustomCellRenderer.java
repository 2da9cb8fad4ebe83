/*
 * Renders list entries as labels. When it is built with LAENDER and the entry is a CustomCellItem,
 * the label shows the item's name and a country flag loaded from the classpath; otherwise the
 * default rendering stays.
 */
package Modules.Technik.Flugzeug.Control;

import Modules.Technik.Panzer.Model.CustomCellItem;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

public class CustomCellRenderer extends DefaultListCellRenderer {

        public final static int LAENDER = 1;
        public final static int EPOCHE  = 2;
        private int typ;

        public CustomCellRenderer() { }
        public CustomCellRenderer(int typ) { this.typ=typ; }

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean hasFocus) {
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value,
				index, isSelected, hasFocus);
                
                if (typ == LAENDER && value instanceof CustomCellItem) {
                    CustomCellItem item = (CustomCellItem) value;
                    // Item id 5 gives "/Land/land5.png". If that resource is absent, getResource
                    // returns null and the ImageIcon constructor throws, so the catch leaves the
                    // label without an icon.
                    String pfad = "/Land/land" + item.id + ".png";
                    Icon i = null;
                    try { if (pfad != null) { i = new ImageIcon(getClass().getResource(pfad)); label.setIcon(i); } } catch (NullPointerException e) {  }

                    label.setText(item.name);
                }

		return label;
	}
}

/*
 * Renders mailbox table cells with zebra stripes: even rows use the alternate background, odd rows
 * the normal one, and selected rows the rollover colour. Strings and other values are shown as
 * text, JCheckBox values as a new blank check box, and null as "??".
 */
package Modules.Email.Control;

import Control.Main;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Klasse dient der Anzeige des TabellenInhalts der Postfachtabelle
 * (Zebrastreifen)
 */
public class BlueStringCellRenderer extends DefaultTableCellRenderer {
	/**
	 * All three colours are read from the settings once, when the renderer is created, so later
	 * changes to the settings do not affect it.
	 */
	Color gerade = Main.getSettings().getAlternateBackground();
	Color ungerade = Main.getSettings().getBackground();
	Color selected = Main.getSettings().getRollover();

	@Override
	public Component getTableCellRendererComponent(
			final JTable jTable,
			final Object value,
			final boolean is_selected,
			final boolean hasFocus,
			final int row,
			final int col) {

		// Row 0 counts as even, so the first row gets the alternate background.
		if (row % 2 == 0) {
			setBackground(gerade);
		} else {
			setBackground(ungerade);
		}

		if (is_selected) {
			setBackground(selected);
		}

		if (value != null) {
			// Compares the exact class, so String subclasses and other types take the toString
			// branch.
			if (value.getClass() == String.class) {
				setText((String) value);
			} else {
				if (value.getClass() == JCheckBox.class) {
					// Returns a fresh, unchecked box with a one-space label; the stripe and
					// selection colours set above are not applied to it.
					JCheckBox box = new JCheckBox(" ");
					return box;
				}
				setText(value.toString());
			}
		} else {
			setText("??");
		}
		return this;
	}
}

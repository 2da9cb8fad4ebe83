/*
 * Renders list cells: when built with type LAENDER (1) and given a CustomCellItem, the cell shows
 * the item's name plus a flag image loaded from the classpath by the item's id. In every other
 * case the cell keeps the default rendering of DefaultListCellRenderer.
 */
package Modules.Technik.Panzer.Control;

import Modules.Technik.Panzer.Model.CustomCellItem;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Class fuer das Anzeigen des Namens und der Flagge in der Cell des
 * Listcomponent.
 *
 */
public class CustomCellRenderer extends DefaultListCellRenderer {

    /**
     * Landcomboliste als Einsatzbeispiel
     *
     */
    public static final int LAENDER = 1;
    /**
     * EPOCHE has the same value as LAENDER, so both select the same flag-and-name rendering.
     */
    public static final int EPOCHE = LAENDER;
    /**
     * Stays 0 with the no-argument constructor, so such a renderer never replaces icon or text.
     */
    private int typ;

    /**
     * Konstruktor
     *
     */
    public CustomCellRenderer() {
        super();
    }

    /**
     * Konstruktor
     * @param typ Bestimmt was angezeigt wird
     */
    public CustomCellRenderer(int typ) {
        super();
        this.typ = typ;

    }

    @Override
    public Component getListCellRendererComponent(
            JList list, Object value, int index, boolean isSelected,
            boolean hasFocus) {
        JLabel label = (JLabel) super.getListCellRendererComponent(list,
                value, index, isSelected, hasFocus);

        if (typ == 1) {
            if (value instanceof CustomCellItem) {
                CustomCellItem item = (CustomCellItem) value;
                Icon i;
                // For example, id 7 gives "/Land/land7.png".
                String pfad = "/Land/land" + item.id + ".png";
                try {
                    if (pfad != null) {
                        // If the image is not on the classpath, getResource returns null and
                        // ImageIcon throws NullPointerException; the catch swallows it, so the
                        // cell shows only the name.
                        i = new ImageIcon(this.getClass().getResource(pfad));
                        label.setIcon(i);
                    }
                } catch (java.lang.NullPointerException e) {
                }
                label.setText(item.name);
            }
        }
        return label;
    }
}

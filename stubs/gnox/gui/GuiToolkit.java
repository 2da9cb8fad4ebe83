// Stand-in for a GUI helper library (not served): window placement.
package gnox.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

public class GuiToolkit {

    /**
     * Moves the component to the middle of the screen.
     */
    public static void centerFrame(Component c) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = c.getSize();
        c.setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
    }
}

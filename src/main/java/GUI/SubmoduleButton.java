/*
 * Provides an image button with up, down and rollover images, of which at most one instance at a
 * time is shown pressed, tracked in a static field shared by all instances.
 */
package GUI;

import Control.Main;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Class for submodule Button
 */
public class SubmoduleButton extends JButton {

    private ImageIcon upIcon, downIcon, overIcon;
    /**
     * Button currently shown as pressed, or null.
     */
    private static SubmoduleButton downButton;

    /**
     * Shows this button as pressed and releases the previously pressed one,
     * or shows it as released.
     */
    public void setDown(boolean down) {
        if (down) {
            setIcon(downIcon);
            // Using the down image for rollover too keeps a pressed button from changing its look
            // under the mouse.
            setRolloverIcon(downIcon);
            if (downButton != null && downButton != this) {
                // Releases the former pressed button; that call sets downButton to null, and the
                // next line then records this one.
                downButton.setDown(false);
            }
            downButton = this;
        } else {
            setIcon(upIcon);
            setRolloverIcon(overIcon);
            downButton = null;
        }
    }

    /**
     * Prefixes the module folder setting, so image "x" loads "/<folder>x_UP.png", "_DOWN.png" and
     * "_OVER.png" from the classpath. A missing file makes getResource return null and the
     * ImageIcon constructor throw NullPointerException; each load is caught separately, so the
     * other images are still set and the missing one's field keeps its previous value.
     */
    public void setIcon(String image) {
        image = Main.getSettings().getModuleFolder() + image;
        try {
            upIcon = new ImageIcon(getClass().getResource("/" + image + "_UP.png"));
            setIcon(upIcon);
        } catch (NullPointerException npe) {
            System.err.println("folgende PNG-Datei konnte nicht geladen werden: /" + image + "_UP.png");
        }

        try {
            downIcon = new ImageIcon(getClass().getResource("/" + image + "_DOWN.png"));
            setPressedIcon(downIcon);
        } catch (NullPointerException npe) {
            System.err.println("folgende PNG-Datei konnte nicht geladen werden: /" + image + "_DOWN.png");
        }

        try {
            overIcon = new ImageIcon(getClass().getResource("/" + image + "_OVER.png"));
            setRolloverIcon(overIcon);
        } catch (NullPointerException npe) {
            System.err.println("folgende PNG-Datei konnte nicht geladen werden: /" + image + "_OVER.png");
        }
    }
}

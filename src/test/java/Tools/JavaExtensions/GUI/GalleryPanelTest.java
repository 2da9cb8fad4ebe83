/*
 * Builds a gallery for sid 250 and did 7 in a gallery panel shown in a frame, and adds two
 * pictures through the file chooser. It deletes one picture after confirming, checks
 * gallery_pictures with count queries, and then resets the panel.
 */
package Tools.JavaExtensions.GUI;

import static Control.TestSupport.count;
import static org.junit.Assert.assertEquals;

import Control.Main;
import Control.TestSupport;

import Tools.Messages;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * A gallery for a record made in the gallery panel as the article screen holds it.
 */
public class GalleryPanelTest {

    @Test
    public void galleryWithTwoPicturesLosesOne() throws Exception {
        File base = TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
        File[] pictures = {new File(base, "rot.png"), new File(base, "blau.png")};
        for (File picture : pictures) {
            ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", picture);
        }
        final GalleryPanel panel = new GalleryPanel();
        // The panel is shown in a real frame before initGallery. The gallery is saved under the
        // name Fotos first, so the pictures added below are joined to that gallery row.
        TestSupport.onEdt(() -> {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            frame.add(panel);
            frame.setSize(800, 600);
            frame.setVisible(true);
            panel.initGallery(250, 7);
            Messages.<JTextField>field(panel, "gallerynameTextField").setText("Fotos");
            Messages.<JButton>field(panel, "savegalleryButton").doClick();
        });
        for (File picture : pictures) {
            // Each add click is queued to run later because it opens a modal file chooser. choose
            // approves the picture, and the empty onEdt call waits for the add to finish before
            // the next round.
            TestSupport.later(Messages.<JButton>field(panel, "addpictureButton")::doClick);
            Messages.choose(picture);
            TestSupport.onEdt(() -> { });
        }
        // Both pictures must hold data and be joined to the gallery with sid 250, did 7 and name
        // Fotos.
        assertEquals(2, count("SELECT COUNT(*) FROM gallery_pictures p JOIN gallery g ON g.id = p.gid"
                + " WHERE g.sid = 250 AND g.did = 7 AND g.name = 'Fotos' AND p.data IS NOT NULL"));

        TestSupport.later(Messages.<JButton>field(panel, "delpictureButton")::doClick);
        Messages.answer(JOptionPane.YES_OPTION);
        TestSupport.onEdt(() -> { });
        // After the delete, a single row is left, and its number is 1.
        assertEquals(1, count("SELECT COUNT(*) FROM gallery_pictures WHERE number = 1"));
        assertEquals(1, count("SELECT COUNT(*) FROM gallery_pictures"));

        // after a reset there is no gallery; a new gallery only clears the form
        TestSupport.onEdt(() -> {
            panel.reset();
            Messages.<JTextField>field(panel, "gallerynameTextField").setText("Fotos");
            Messages.<JButton>field(panel, "newgalleryButton").doClick();
        });
        // The name typed after the reset is empty again after the new-gallery click.
        assertEquals("", Messages.<JTextField>field(panel, "gallerynameTextField").getText());
    }
}

/*
 * Two JUnit tests around the Trainer team screen. The first starts the Trainer program on the
 * SFW.FDB database through TechTest, takes the opened TeamDialog frame and reads its labels by
 * field name. It checks the first player's name and the jersey picture. The second needs no
 * program start: it checks that a JDragLabel created with text passes a mouse drag to its transfer
 * handler.
 */
package Modules.Trainer.GUI;

import Control.TestSupport;
import static Modules.TechTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Modules.TechTest;

import Tools.JavaExtensions.GUI.JDragLabel;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.TransferHandler;

import org.junit.Test;

/**
 * The Trainer program opens its team screen with the player and the jersey picture of TR_PLAYER
 * and TR_TRIKOTPICTURE.
 */
public class TeamDialogTest {

    @Test
    public void teamShowsPlayerWithJersey() throws Exception {
        // The program must be started first, because TestSupport.frame looks up the TeamDialog
        // frame that this start opens.
        TechTest.start("Trainer", "SFW.FDB");
        TeamDialog t = TestSupport.frame(TeamDialog.class);
        assertEquals("Hoffmann", ((JLabel) get(t, "jLabel_player1")).getText());
        ImageIcon trikot = (ImageIcon) ((JLabel) get(t, "jLabel_trikot")).getIcon();
        assertNotNull(trikot.getImage());
        // Besides having an image, the jersey icon is expected to be exactly 48 pixels wide.
        assertEquals(48, trikot.getIconWidth());
    }

    @Test
    public void dragLabelMadeWithTextStartsADrag() throws Exception {
        // A one-element array, because the anonymous handler can only capture effectively final
        // variables but still has to record the call.
        final boolean[] exported = {false};
        final JDragLabel label = new JDragLabel("Trikot");
        label.setTransferHandler(new TransferHandler("text") {
            @Override
            public void exportAsDrag(JComponent comp, InputEvent e, int action) {
                // The override records the call instead of starting a real drag, so the test never
                // begins a platform drag gesture.
                exported[0] = true;
            }
        });
        // A MOUSE_DRAGGED event with button 1 held, at point (5,5), is dispatched on the EDT; the
        // label is expected to react by calling exportAsDrag on its handler.
        TestSupport.onEdt(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_DRAGGED,
                System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 5, 5, 0, false)));
        assertTrue(exported[0]);
    }
}

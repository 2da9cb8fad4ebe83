package Modules.Trainer.GUI;

import Control.TestSupport;
import static Modules.TechTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import Modules.TechTest;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * The Trainer program opens its team screen with the player and the jersey picture of TR_PLAYER
 * and TR_TRIKOTPICTURE.
 */
public class TeamDialogTest {

    @Test
    public void teamShowsPlayerWithJersey() throws Exception {
        TechTest.start("Trainer", "SFW.FDB");
        TeamDialog t = TestSupport.frame(TeamDialog.class);
        assertEquals("Hoffmann", ((JLabel) get(t, "jLabel_player1")).getText());
        ImageIcon trikot = (ImageIcon) ((JLabel) get(t, "jLabel_trikot")).getIcon();
        assertNotNull(trikot.getImage());
        assertEquals(48, trikot.getIconWidth());
    }
}

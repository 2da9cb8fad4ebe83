/*
 * Starts each listed program in turn inside one JVM, against one database copy, and checks its
 * main window: the title, the module panes, the expanded start pane, the visible start screen and
 * the button images. Expected module titles are read with JDBC straight from the MODULE table of
 * the program's database file, not through the program's own loading code.
 */
package Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import GUI.MainFrame;
import GUI.SplashDialog;
import GUI.SubmoduleButton;

import Model.ProgramDetails;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTaskPane;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts every program by its identifier: splash built on the event thread, title with name,
 * version and demo marker, the modules of that program only, the start module expanded, every
 * navigation button with its three images.
 */
public class StartTest {

    private static File base;

    @BeforeClass
    public static void copyDatabase() throws Exception {
        base = TestSupport.newBasedir();
    }

    @Test
    public void everyProgramStartsToItsMainWindow() throws Exception {
        String[] identifiers = {"CalculationPro", "DogBreeder", "Panzer", "CatBreeder", "PigeonBreeder", "Pigeon",
            "Haushalt", "Dienstplan", "KontaktUndTermin", "Fahrzeug", "Kurier", "Collector", "Trainer", "Test"};
        String demo = ResourceBundle.getBundle("GUI/MainFrameLanguageStrings").getString("DEMOVERSION");
        boolean[] splashOffEdt = {false};
        // A listener on all AWT hierarchy events sets the flag whenever a component under a
        // SplashDialog changes off the event thread. The flag is never reset, so once it is set,
        // every later program fails the check as well.
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> splashOffEdt[0] |= !SwingUtilities.isEventDispatchThread()
                && SwingUtilities.getRoot((Component) e.getSource()) instanceof SplashDialog, AWTEvent.HIERARCHY_EVENT_MASK);
        for (String identifier : identifiers) {
            Main.main(new String[]{identifier});
            ProgramDetails pd = Main.getProgramDetails();
            assertEquals(identifier, pd.getIdentifier());
            assertFalse(identifier + ": splash built off the event thread", splashOffEdt[0]);

            MainFrame frame = Main.getMainFrame();
            assertTrue(frame.isShowing());
            // The expected title is the name, a space, the version, a space and the DEMOVERSION
            // text in parentheses.
            assertEquals(pd.getName() + " " + pd.getVersion() + " (" + demo + ")", frame.getTitle());

            assertEquals(identifier, expectedTitles(pd), TestSupport.moduleTitles());
            String start = ResourceBundle.getBundle(pd.getBundle()).getString(pd.getButton_Text());
            for (JXTaskPane pane : TestSupport.findAll(MainFrame.getNavigationPanel(), JXTaskPane.class)) {
                // Only the pane whose title equals the start module's button text may be expanded;
                // every other pane must be collapsed.
                assertEquals(identifier + ": " + pane.getTitle(), pane.getTitle().equals(start), pane.isExpanded());
            }
            boolean startScreenShown = false;
            for (JInternalFrame screen : MainFrame.getDesktopPane().getAllFrames()) {
                // The start screen is matched by simple class name against getStartDialog, and it
                // must also be visible.
                startScreenShown |= screen.getClass().getSimpleName().equals(pd.getStartDialog()) && screen.isVisible();
            }
            assertTrue(identifier + " opens " + pd.getStartDialog(), startScreenShown);
            for (SubmoduleButton button : TestSupport.findAll(MainFrame.getNavigationPanel(), SubmoduleButton.class)) {
                assertTrue(identifier + ": " + button.getText(), button.getIcon() != null
                        && button.getPressedIcon() != null && button.getRolloverIcon() != null);
            }
            // Disposes this program's window before the next identifier is started.
            frame.dispose();
        }
    }

    /** The MODULE rows whose IDENTIFIER lists the program or its base program, or is NULL. */
    private static List<String> expectedTitles(ProgramDetails pd) throws Exception {
        List<String> titles = new ArrayList<String>();
        try (Connection c = DriverManager.getConnection("jdbc:firebirdsql:localhost/3050:"
                + new File(base, "data/" + pd.getDb()).getPath(), "SYSDBA", "masterkey");
             ResultSet rs = c.createStatement().executeQuery(
                     "SELECT buttonkey, propertyfile, identifier FROM module ORDER BY id")) {
            while (rs.next()) {
                String list = rs.getString(3);
                // IDENTIFIER is a comma-separated list that is split without trimming, so entries
                // must match exactly; NULL gives the module to every program. For the list
                // "Pigeon,PigeonBreeder", a program whose identifier or base program is Pigeon
                // gets the module.
                if (list == null || Arrays.asList(list.split(",")).contains(pd.getIdentifier())
                        || Arrays.asList(list.split(",")).contains(pd.getBaseProgram())) {
                    // The title is looked up in the bundle named by PROPERTYFILE, under BUTTONKEY
                    // plus "_TEXT", the same key form as BTN_SETTINGS_TEXT in the login test.
                    titles.add(ResourceBundle.getBundle(rs.getString(2)).getString(rs.getString(1) + "_TEXT"));
                }
            }
        }
        return titles;
    }
}

/*
 * Checks the main window's toolbar and closing behaviour against one program start shared by all
 * tests of the class. Buttons are read from the frame's declared fields by reflection. The close
 * test stops System.exit with a security manager, so the JVM survives long enough to inspect what
 * Main shut down.
 */
package Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import GUI.MainFrame;
import GUI.SubmoduleButton;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JInternalFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main window's toolbar: help text on hover, close-all, and closing the window ends the
 * program through Main.exit; a navigation button stays pressed when clicked again.
 */
public class MainFrameTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
    }

    private static JButton button(String name) throws Exception {
        Field field = MainFrame.class.getDeclaredField(name);
        field.setAccessible(true);
        return (JButton) field.get(Main.getMainFrame());
    }

    @Test
    public void hoveringAButtonShowsItsDescription() throws Exception {
        final JButton closeAll = button("buttonCloseAll");
        TestSupport.onEdt(() -> {
            for (MouseListener l : closeAll.getMouseListeners()) {
                // Calls the button's mouse listeners directly with a MOUSE_ENTERED event, so no
                // real pointer is needed. The help pane is then expected to hold
                // BTN_CLOSEALL_DESCRIPTION, compared after trimming.
                l.mouseEntered(new MouseEvent(closeAll, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
            }
        });
        String description = ResourceBundle.getBundle("GUI/MainFrameLanguageStrings").getString("BTN_CLOSEALL_DESCRIPTION");
        javax.swing.text.Document help = MainFrame.getTextPaneHelp().getDocument();
        assertEquals(description, help.getText(0, help.getLength()).trim());
    }

    @Test
    public void closeAllHidesTheOpenFrames() throws Exception {
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("DatabaseSettings"));
        // The frame is opened by its short name and fetched by its full class name. After
        // close-all, the same object is still held but is no longer visible.
        JInternalFrame frame = Main.getWorkSpaceController().getSubModuleInstance("Modules.Settings.GUI.DatabaseSettings");
        assertTrue(frame.isVisible());
        TestSupport.onEdt(button("buttonCloseAll")::doClick);
        assertFalse(frame.isVisible());
    }

    @Test
    public void navigationButtonStaysPressedWhenClickedAgain() throws Exception {
        final SubmoduleButton button = TestSupport.find(MainFrame.getNavigationPanel(), SubmoduleButton.class);
        TestSupport.onEdt(() -> {
            button.doClick();
            button.doClick();
        });
        // This is an identity comparison: after the second click, the pressed image must still be
        // the current icon.
        assertTrue(button.getIcon() == button.getPressedIcon());
    }

    @Test
    public void closingTheWindowEndsTheProgram() throws Exception {
        final int[] status = {-1};
        // checkExit records the code and throws, so System.exit hands control back here instead of
        // ending the JVM. The empty checkPermission allows every other check, including removing
        // this manager in finally.
        System.setSecurityManager(new SecurityManager() {
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }

            public void checkPermission(Permission perm) {
            }
        });
        try {
            TestSupport.onEdt(() -> {
                try {
                    Main.getMainFrame().dispatchEvent(new WindowEvent(Main.getMainFrame(), WindowEvent.WINDOW_CLOSING));
                } catch (SecurityException expected) {
                }
            });
        } finally {
            System.setSecurityManager(null);
        }
        // Because the exception cuts exit short, these checks pass only if the scheduler and the
        // database connection were shut down before System.exit was called with 0.
        assertEquals(0, status[0]);
        assertTrue(Main.getScheduler().isShutdown());
        assertTrue(Main.getDBAccess().getConnection().isClosed());
    }
}

/*
 * Starts the program on a fresh base directory and works the user administration frame through
 * reflection. It creates a user with rights set per module and checks the stored rights and the
 * sliders. It drives the password dialog through a wrong old password, a mismatched repeat and a
 * valid change. It deletes the user along with his rights, then adds two users and tries to save a
 * duplicate name. expectMessage is the common step: it waits for an option pane, compares its
 * text, closes it and waits for the handler behind it to finish.
 */
package Modules.Settings;

import static Control.TestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Modules.Settings.GUI.PasswordDialog;

import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.junit.Test;

/**
 * User administration: a new user with per-module rights, the password change with a wrong old
 * password and a mismatched repeat refused, and deleting the user with his rights.
 */
public class UserAdministrationTest {

    /**
     * Message texts come from the screen's own bundle, so the assertions follow whatever language
     * that bundle resolves to.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings");

    /**
     * Same reflection reader as in the other settings tests: only fields declared on the object's
     * own class are found.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Waits for a message box, checks its text and closes it. */
    private static void expectMessage(String text) throws Exception {
        // Polls up to 300 times at 100 ms, about 30 seconds, before giving up with an
        // AssertionError naming the expected text.
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                // Only a showing JDialog that contains a JOptionPane counts, so other windows of
                // the program are passed over.
                if (w instanceof JDialog && w.isShowing() && !TestSupport.findAll(((JDialog) w).getContentPane(), JOptionPane.class).isEmpty()) {
                    JOptionPane pane = TestSupport.find(((JDialog) w).getContentPane(), JOptionPane.class);
                    assertEquals(text, pane.getMessage());
                    TestSupport.onEdt(w::dispose);
                    // the handler that showed the message goes on after it closes
                    Thread.sleep(300);
                    TestSupport.onEdt(() -> { });
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message " + text);
    }

    /**
     * Each child of the rights panel is taken to be a JPanel whose second component is the slider;
     * the slider's accessible description holds its module id as text.
     */
    private static JSlider slider(Container panelAccessRight, int moduleId) {
        for (int i = 0; i < panelAccessRight.getComponentCount(); i++) {
            JSlider slider = (JSlider) ((JPanel) panelAccessRight.getComponent(i)).getComponent(1);
            // For module 15, a slider whose description is "15" matches; if none matches, the
            // method throws.
            if (slider.getAccessibleContext().getAccessibleDescription().equals("" + moduleId)) {
                return slider;
            }
        }
        throw new AssertionError("no slider for module " + moduleId);
    }

    @Test
    public void userWithRightsAndPassword() throws Exception {
        TestSupport.newBasedir();
        Main.main(new String[]{"KontaktUndTermin"});
        final JInternalFrame frame = Main.getWorkSpaceController().getSubModuleInstance("Modules.Settings.GUI.UserAdministration");
        final Container rights = (Container) field(frame, "panelAccessRight");
        ((JTextField) field(frame, "textFieldUserName")).setText("Anna");
        // Rights 0 and 1 are set on two modules so the stored rows and the sliders can be told
        // apart later.
        slider(rights, 15).setValue(0);
        slider(rights, 20).setValue(1);
        final JButton save = (JButton) field(frame, "buttonSave");
        // Queued with later because saving shows a modal restart notice, which expectMessage
        // closes.
        TestSupport.later(save::doClick);
        expectMessage(BUNDLE.getString("MSG_RESTART_AFTER_SAVE"));
        // count is used here to read a single int from the query: the new user's id rather than a
        // number of rows.
        int id = count("SELECT id FROM user_account WHERE appellation = 'Anna'");
        assertEquals(0, count("SELECT accessright FROM user_accessright WHERE userid = " + id + " AND moduleid = 15"));
        assertEquals(1, count("SELECT accessright FROM user_accessright WHERE userid = " + id + " AND moduleid = 20"));

        // selecting the user again shows the rights of each module on its own slider
        final JXTable table = (JXTable) field(frame, "tableUser");
        // Clearing first makes selecting row 0 a real change, so the frame reloads the rights even
        // if that row was already selected.
        TestSupport.onEdt(() -> { table.clearSelection(); table.setRowSelectionInterval(0, 0); });
        assertEquals(0, slider(rights, 15).getValue());
        assertEquals(1, slider(rights, 20).getValue());

        final JButton password = (JButton) field(frame, "buttonPassword");
        TestSupport.later(password::doClick);
        PasswordDialog dialog = TestSupport.waitForWindow(PasswordDialog.class);
        final JButton ok = (JButton) field(dialog, "okButton");
        ((JPasswordField) field(dialog, "passwordFieldOld")).setText("falsch");
        TestSupport.later(ok::doClick);
        // With only a wrong old password entered, the dialog must refuse with PASSWORDINCORRECT
        // and stay open for the next try.
        expectMessage(BUNDLE.getString("PASSWORDINCORRECT"));
        ((JPasswordField) field(dialog, "passwordFieldNew")).setText("geheim");
        ((JPasswordField) field(dialog, "passwordFieldRepeat")).setText("geheimer");
        TestSupport.later(ok::doClick);
        // A new password and a repeat that differ are refused with PASSWORDDONTCOMPLY.
        expectMessage(BUNDLE.getString("PASSWORDDONTCOMPLY"));
        ((JPasswordField) field(dialog, "passwordFieldNew")).setText("geheim");
        ((JPasswordField) field(dialog, "passwordFieldRepeat")).setText("geheim");
        // With matching passwords no message is expected, so the click runs with onEdt and the
        // test then polls until the dialog closes.
        TestSupport.onEdt(ok::doClick);
        while (dialog.isShowing()) {
            Thread.sleep(100);
        }
        // The pause and the empty EDT task give the save that follows the closing time to reach
        // the database.
        Thread.sleep(500);
        TestSupport.onEdt(() -> { });
        // The stored hash is compared with String.hashCode of the new password.
        assertEquals("geheim".hashCode(), count("SELECT pwdhash FROM user_account WHERE id = " + id));

        // deleting the user removes his rights too, so a later user with the same id starts clean
        final JButton delete = (JButton) field(frame, "buttonDelete");
        TestSupport.later(delete::doClick);
        // Same polling as expectMessage, but the pane is kept open so the test can answer it
        // instead of closing it.
        JDialog confirm = null;
        for (int i = 0; i < 300 && confirm == null; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !TestSupport.findAll(((JDialog) w).getContentPane(), JOptionPane.class).isEmpty()) {
                    confirm = (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
        final JOptionPane pane = TestSupport.find(confirm.getContentPane(), JOptionPane.class);
        // Setting the pane's value to YES_OPTION closes the confirmation as if Yes had been
        // pressed.
        TestSupport.onEdt(() -> pane.setValue(JOptionPane.YES_OPTION));
        Thread.sleep(500);
        TestSupport.onEdt(() -> { });
        // Both tables must be empty afterwards, so deleting the user also removed his rights rows.
        assertEquals(0, count("SELECT COUNT(*) FROM user_account"));
        assertEquals(0, count("SELECT COUNT(*) FROM user_accessright"));
        // The frame is still displayable after the delete.
        assertTrue(frame.isDisplayable());

        // renaming a user to the name of another is refused
        for (String name : new String[]{"Anna", "Ben"}) {
            TestSupport.onEdt(table::clearSelection);
            ((JTextField) field(frame, "textFieldUserName")).setText(name);
            TestSupport.later(save::doClick);
            expectMessage(BUNDLE.getString("MSG_RESTART_AFTER_SAVE"));
        }
        ((JTextField) field(frame, "textFieldUserName")).setText("Anna");
        TestSupport.later(save::doClick);
        // The expected refusal text is the two bundle parts with the duplicate name and a space on
        // each side between them; the name must still occur only once.
        expectMessage(BUNDLE.getString("USEREXISTS1") + " Anna " + BUNDLE.getString("USEREXISTS2"));
        assertEquals(1, count("SELECT COUNT(*) FROM user_account WHERE appellation = 'Anna'"));
    }
}

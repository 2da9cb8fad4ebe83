/*
 * Drives the login at program start and after a logout through the real Swing dialogs. Two
 * accounts are written into a fresh database copy before Main.main runs on its own thread. The
 * test picks users and types passwords on the event thread. It checks that a wrong password leaves
 * the dialog open with a message, and that each login loads that user's id and only the module
 * panes the assertions expect from its access rights.
 */
package Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import GUI.MainFrame;

import Modules.Settings.GUI.LoginDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import org.junit.Test;

/**
 * Login at start with two accounts, a wrong and a right password, module read rights, and the
 * logout from the toolbar with a login as the other user.
 */
public class LoginTest {

    @Test
    public void loginRefusesWrongPasswordAndLogoutRebuildsNavigation() throws Exception {
        File base = TestSupport.newBasedir();
        // pwdhash holds String.hashCode of the password. The two users differ only in their right
        // on module 1 (0 for Anna, 1 for Bernd); the assertions expect Anna to see only the
        // settings pane and Bernd the operations pane as well.
        TestSupport.sql(base, "SFW.FDB",
                "INSERT INTO user_account (id, appellation, pwdhash) VALUES (2, 'Anna', " + "geheim".hashCode() + ")",
                "INSERT INTO user_account (id, appellation, pwdhash) VALUES (3, 'Bernd', " + "passwort".hashCode() + ")",
                "INSERT INTO user_accessright (id, userid, moduleid, accessright) VALUES (1, 2, 1, 0)",
                "INSERT INTO user_accessright (id, userid, moduleid, accessright) VALUES (2, 2, 9, 2)",
                "INSERT INTO user_accessright (id, userid, moduleid, accessright) VALUES (3, 3, 1, 1)",
                "INSERT INTO user_accessright (id, userid, moduleid, accessright) VALUES (4, 3, 9, 2)");

        // Main.main runs on a separate thread so this thread stays free to drive the login dialog;
        // join below waits up to 60 s for that thread after the right password.
        Thread start = new Thread() {
            public void run() {
                Main.main(new String[]{"CalculationPro"});
            }
        };
        start.start();

        LoginDialog login = TestSupport.waitForWindow(LoginDialog.class);
        JComboBox users = TestSupport.find(login.getContentPane(), JComboBox.class);
        assertEquals(2, users.getItemCount());
        assertEquals("Anna", users.getItemAt(0));
        assertEquals("Bernd", users.getItemAt(1));

        logIn(login, "Anna", "falsch");
        JDialog message = waitForMessage();
        JOptionPane pane = TestSupport.find(message.getContentPane(), JOptionPane.class);
        assertEquals(ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("WRONGPASSWORD"),
                pane.getMessage());
        TestSupport.onEdt(message::dispose);
        // A wrong password keeps the login dialog open for another try.
        assertTrue(login.isShowing());

        logIn(login, "Anna", "geheim");
        start.join(60000);
        assertEquals(2, Main.getAccessRight().getUserId());
        String operations = ResourceBundle.getBundle("Modules/Operations/GUI/LanguageStrings").getString("BTN_OPERATIONS_TEXT");
        String settings = ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("BTN_SETTINGS_TEXT");
        assertEquals(Arrays.asList(settings), TestSupport.moduleTitles());

        Field logout = MainFrame.class.getDeclaredField("buttonLogout");
        logout.setAccessible(true);
        final JButton buttonLogout = (JButton) logout.get(Main.getMainFrame());
        // Logout is clicked through invokeLater because it brings up the login dialog again, which
        // this thread then looks up and fills in.
        TestSupport.later(buttonLogout::doClick);
        login = TestSupport.waitForWindow(LoginDialog.class);
        logIn(login, "Bernd", "passwort");
        // Polls until the dialog closes. The empty onEdt call after it lets events already queued
        // on the event thread run before the checks.
        while (login.isShowing()) {
            Thread.sleep(100);
        }
        TestSupport.onEdt(() -> { });
        assertEquals(3, Main.getAccessRight().getUserId());
        assertEquals(Arrays.asList(operations, settings), TestSupport.moduleTitles());
        assertFalse(Main.getWorkSpaceController().getInternalFrameList().isEmpty());
    }

    private static void logIn(final LoginDialog login, final String user, final String password) throws Exception {
        TestSupport.onEdt(() -> {
            TestSupport.find(login.getContentPane(), JComboBox.class).setSelectedItem(user);
            TestSupport.find(login.getContentPane(), JPasswordField.class).setText(password);
        });
        // The click is queued with invokeLater, not invokeAndWait, because it can open a modal
        // message box, and invokeAndWait would then block until that box is closed.
        TestSupport.later(LoginDialog.buttonOk::doClick);
    }

    /**
     * Polls every 100 ms, up to 100 times (about 10 s), for a showing JDialog whose content holds
     * a JOptionPane; if none appears, the test ends with an AssertionError.
     */
    private static JDialog waitForMessage() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && !TestSupport.findAll(((JDialog) w).getContentPane(), JOptionPane.class).isEmpty()) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message");
    }
}

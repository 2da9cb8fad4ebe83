package Tools;

import Control.TestSupport;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Finds and closes the message dialogs (JOptionPane) the tests trigger.
 */
public class Messages {

    /** Waits up to 10 s for a showing message and returns its text. */
    public static Object waitForMessage() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && !TestSupport.findAll(((JDialog) w).getContentPane(), JOptionPane.class).isEmpty()) {
                    final JDialog dialog = (JDialog) w;
                    Object message = TestSupport.find(dialog.getContentPane(), JOptionPane.class).getMessage();
                    TestSupport.onEdt(dialog::dispose);
                    return message;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message");
    }
}

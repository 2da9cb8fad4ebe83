package Tools;

import Control.TestSupport;

import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Finds and closes the message dialogs (JOptionPane) and file choosers the tests trigger.
 */
public class Messages {

    /** A private field of a screen, such as one of its buttons. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a showing message, answers it with the option value and returns its text. */
    public static Object answer(Object value) throws Exception {
        JDialog dialog = waitForDialog(JOptionPane.class);
        JOptionPane pane = TestSupport.find(dialog.getContentPane(), JOptionPane.class);
        TestSupport.onEdt(() -> pane.setValue(value));
        return pane.getMessage();
    }

    /** Waits for a showing file chooser and approves the file. */
    public static void choose(File file) throws Exception {
        JDialog dialog = waitForDialog(JFileChooser.class);
        JFileChooser chooser = TestSupport.find(dialog.getContentPane(), JFileChooser.class);
        TestSupport.onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /** Waits for a showing file chooser and cancels it. */
    public static void cancelChooser() throws Exception {
        JDialog dialog = waitForDialog(JFileChooser.class);
        JFileChooser chooser = TestSupport.find(dialog.getContentPane(), JFileChooser.class);
        TestSupport.onEdt(chooser::cancelSelection);
    }

    private static JDialog waitForDialog(Class<? extends java.awt.Component> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && !TestSupport.findAll(((JDialog) w).getContentPane(), type).isEmpty()) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog with " + type.getName());
    }

    /** Waits up to 10 s for a showing message and returns its text. */
    public static Object waitForMessage() throws Exception {
        JDialog dialog = waitForDialog(JOptionPane.class);
        Object message = TestSupport.find(dialog.getContentPane(), JOptionPane.class).getMessage();
        TestSupport.onEdt(dialog::dispose);
        return message;
    }
}

package Modules;

import Control.Main;
import Control.TestSupport;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Helpers of the Technik, Collector and Trainer tests: start a program on a test copy of the
 * databases, reach private widgets of a frame, answer the option panes the screens open.
 */
public class TechTest {

    /** Starts the program on a new test base directory; the statements run on db first. */
    public static File start(String program, String db, String... statements) throws Exception {
        File base = TestSupport.newBasedir();
        if (statements.length > 0) {
            TestSupport.sql(base, db, statements);
        }
        Main.main(new String[]{program});
        TestSupport.onEdt(() -> { });
        return base;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) throws Exception {
        boolean type = o instanceof Class;
        Field f = (type ? (Class<?>) o : o.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(type ? null : o);
    }

    public static Object call(Object o, String name, Object... args) throws Exception {
        for (Method m : o.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                return m.invoke(o, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Clicks the button later on the EDT, for buttons that open a modal dialog. */
    public static void clickLater(AbstractButton b) {
        TestSupport.later(b::doClick);
    }

    /** Waits for a showing option pane dialog and returns it. */
    public static JDialog waitForPane() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && !TestSupport.findAll(((JDialog) w).getContentPane(), JOptionPane.class).isEmpty()) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no option pane");
    }

    /** Message of the next option pane; closes it with its first button (OK, Yes). */
    public static String answer(String input) throws Exception {
        JDialog d = waitForPane();
        JOptionPane pane = TestSupport.find(d.getContentPane(), JOptionPane.class);
        String message = String.valueOf(pane.getMessage());
        TestSupport.onEdt(() -> {
            List<JTextField> fields = TestSupport.findAll(pane, JTextField.class);
            if (input != null && !fields.isEmpty()) {
                fields.get(0).setText(input);
            }
            TestSupport.findAll(pane, JButton.class).get(0).doClick();
        });
        while (d.isShowing()) {
            Thread.sleep(50);
        }
        TestSupport.onEdt(() -> { });
        return message;
    }

    public static String answer() throws Exception {
        return answer(null);
    }

    /** Waits until the component is no longer showing (a modal dialog closed). */
    public static void waitClosed(Component c) throws Exception {
        for (int i = 0; i < 300 && c.isShowing(); i++) {
            Thread.sleep(50);
        }
        TestSupport.onEdt(() -> { });
    }
}

package Control;

import Control.DBAccess.DBAccess;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTaskPane;

/**
 * Test copy of the databases and small helpers to find and drive Swing components.
 */
public class TestSupport {

    /**
     * Copies the database files of data/ into a new base directory under target/ and points Main
     * at it; the Firebird server needs to read and write the copies.
     */
    public static File newBasedir() throws IOException {
        File base = new File("target/base-" + System.nanoTime()).getAbsoluteFile();
        File data = new File(base, "data");
        data.mkdirs();
        for (File dir : new File[]{base, data}) {
            dir.setReadable(true, false);
            dir.setWritable(true, false);
            dir.setExecutable(true, false);
        }
        for (File db : new File("data").listFiles()) {
            File copy = new File(data, db.getName());
            Files.copy(db.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            copy.setReadable(true, false);
            copy.setWritable(true, false);
        }
        System.setProperty("basedir", base.getPath());
        return base;
    }

    /** Runs statements on a database file of the base directory, before the program starts. */
    public static void sql(File base, String db, String... statements) throws Exception {
        Class.forName("org.firebirdsql.jdbc.FBDriver");
        try (Connection c = DriverManager.getConnection("jdbc:firebirdsql:localhost/3050:"
                + new File(base, "data/" + db).getPath(), "SYSDBA", "masterkey");
             Statement s = c.createStatement()) {
            for (String statement : statements) {
                s.execute(statement);
            }
        }
    }

    /** The first column of the first row of a query on the program's database, as an int. */
    public static int count(String sql) {
        DBAccess db = Main.getDBAccess().copy();
        db.setSqlStmt(sql);
        db.execSql();
        db.cursorNext();
        int n = db.getResultInt(1);
        db.disconnect();
        return n;
    }

    /** The screen of the given class as the program holds it. */
    public static <T> T frame(Class<T> type) {
        return type.cast(Main.getWorkSpaceController().getSubModuleInstance(type.getName()));
    }

    /** One value of the first row of a query on a database of the base directory. */
    public static String value(File base, String db, String query) throws Exception {
        Class.forName("org.firebirdsql.jdbc.FBDriver");
        try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:firebirdsql:localhost/3050:"
                + new File(base, "data/" + db).getPath() + "?encoding=UTF8", "SYSDBA", "masterkey");
             java.sql.Statement s = c.createStatement();
             java.sql.ResultSet r = s.executeQuery(query)) {
            return r.next() ? r.getString(1) : null;
        }
    }

    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /**
     * Focuses a field and types the text into it key by key, as a user does: pressed, typed and
     * released go to the focus owner. A tab leaves the field.
     */
    public static void type(final JComponent field, String text) throws Exception {
        onEdt(field::requestFocusInWindow);
        for (int i = 0; i < 50 && !field.isFocusOwner(); i++) {
            Thread.sleep(100);
        }
        if (!field.isFocusOwner()) {
            throw new AssertionError("no focus on the field to type into");
        }
        for (final char c : text.toCharArray()) {
            onEdt(() -> {
                Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                int code = KeyEvent.getExtendedKeyCodeForChar(c);
                long when = System.currentTimeMillis();
                owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_PRESSED, when, 0, code, c));
                owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_TYPED, when, 0, KeyEvent.VK_UNDEFINED, c));
                owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_RELEASED, when, 0, code, c));
            });
        }
        for (int i = 0; i < 50 && text.endsWith("\t") && field.isFocusOwner(); i++) {
            Thread.sleep(100);
        }
    }

    /** Waits up to 30 s for a showing window of the given class. */
    public static <T extends Window> T waitForWindow(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window " + type.getName());
    }

    public static <T extends Component> List<T> findAll(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(findAll((Container) c, type));
            }
        }
        return found;
    }

    public static <T extends Component> T find(Container root, Class<T> type) {
        return findAll(root, type).get(0);
    }

    /** Titles of the navigation's module panes, in their order. */
    public static List<String> moduleTitles() {
        List<String> titles = new ArrayList<String>();
        for (JXTaskPane pane : findAll(GUI.MainFrame.getNavigationPanel(), JXTaskPane.class)) {
            titles.add(pane.getTitle());
        }
        return titles;
    }
}

/*
 * Checks the Panzer backup. It makes a fresh data directory, starts Main with that module and
 * presses the backup button of the ImportExportDialog frame. The file chooser and the success
 * message that follow are found by polling the showing dialogs. The copy counts as complete when
 * its length equals that of data/TECHNIK.FDB.
 */
package Modules.Management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.junit.Test;

/**
 * Backup of Panzer: ImportExportDialog copies the program's own database file (TECHNIK.FDB) to
 * the chosen file, whose default name carries the extension the restore expects.
 */
public class BackupTest {

    /**
     * Polls 300 rounds of 100 ms, about thirty seconds, for a showing dialog that contains a
     * component of the type, and returns the first one found.
     */
    private static <T extends java.awt.Component> T waitFor(Class<T> type) throws Exception {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !TestSupport.findAll(((JDialog) w).getContentPane(), type).isEmpty()) {
                    return TestSupport.find(((JDialog) w).getContentPane(), type);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getName());
    }

    @Test
    public void backupCopiesTheProgramsDatabase() throws Exception {
        File base = TestSupport.newBasedir();
        Main.main(new String[]{"Panzer"});
        JInternalFrame frame = Main.getWorkSpaceController().getSubModuleInstance("Modules.Management.GUI.ImportExportDialog");
        final JButton backup = (JButton) ManagementTest.field(frame, "b_backup_erstellen");
        // Clicked through later because the chooser dialog blocks until a file is approved.
        TestSupport.later(backup::doClick);
        final JFileChooser chooser = waitFor(JFileChooser.class);
        // The chooser opens with a default file name that must already end in .FDB.
        assertTrue(chooser.getSelectedFile().getName(), chooser.getSelectedFile().getName().endsWith(".FDB"));
        final File target = new File(base, "Sicherung.FDB");
        TestSupport.onEdt(() -> { chooser.setSelectedFile(target); chooser.approveSelection(); });
        final JOptionPane done = waitFor(JOptionPane.class);
        assertEquals("Backup erfolgreich", done.getMessage());
        TestSupport.onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(done).dispose());
        // Equal lengths of the target and the database file stand for a full copy.
        assertEquals(new File(base, "data/TECHNIK.FDB").length(), target.length());
    }
}

/*
 * Writes two tab-separated postal-code rows into a file in a fresh base directory and starts the
 * program. It then opens the database settings screen, clicks its import button and hands the file
 * to the chooser. After draining the EDT, it reads GEONAME back on its own DBAccess and compares
 * six columns per row with the file's values.
 */
package Modules.Settings.GUI;

import static org.junit.Assert.assertEquals;

import Control.DBAccess.DBAccess;
import Control.Main;
import Control.TestSupport;

import Tools.Messages;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.Test;

/**
 * A tab-separated postal-code file imported from the database settings screen into GEONAME.
 */
public class GeoNameImportTest {

    @Test
    public void postalCodeFileIsImported() throws Exception {
        File base = TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
        File file = new File(base, "AT.txt");
        Files.write(file.toPath(), ("AT\t1010\tWien, Innere Stadt\tWien\t09\tWien, Stadt\t900\tWien\t48.2077\t16.3705\n"
                + "AT\t5020\tSalzburg\tSalzburg\t05\tSalzburg, Stadt\t501\tSalzburg\t47.7994\t13.044\n").getBytes("UTF-8"));

        final DatabaseSettings screen = (DatabaseSettings) Main.getWorkSpaceController().getSubModuleInstance(DatabaseSettings.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("DatabaseSettings"));
        // The click is queued with later rather than run with onEdt, so this thread is not held up
        // by the file chooser the button opens and can answer it on the next line.
        TestSupport.later(Messages.<JButton>field(screen, "jButton1")::doClick);
        Messages.choose(file);
        // An empty task on the EDT returns only after the events queued before it, the import
        // among them, have run, so the query below sees the imported rows.
        TestSupport.onEdt(() -> { });

        // The query runs on the object returned by copy(), and only that object is disconnected
        // afterwards.
        DBAccess db = Main.getDBAccess().copy();
        db.setSqlStmt("SELECT countrycode, postalcode, placename, name1, latitude, longitude FROM geoname ORDER BY postalcode");
        db.execSql();
        StringBuilder rows = new StringBuilder();
        while (db.cursorNext()) {
            // Columns 1 to 6 are joined with '|' and each row ends with a newline, so the first
            // row becomes "AT|1010|Wien, Innere Stadt|Wien|48.2077|16.3705" followed by a newline,
            // in postal-code order.
            for (int i = 1; i <= 6; i++) {
                rows.append(db.getResultString(i)).append(i < 6 ? "|" : "\n");
            }
        }
        db.disconnect();
        assertEquals("AT|1010|Wien, Innere Stadt|Wien|48.2077|16.3705\nAT|5020|Salzburg|Salzburg|47.7994|13.044\n", rows.toString());
    }
}

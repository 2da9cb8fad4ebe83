/*
 * Tests barcode pictures. The setting barcodetype is set to EAN-13 for user 0, CalculationPro is
 * started, and the test checks that a picture turned by 270 degrees swaps its width and height. An
 * invalid number is requested off the test thread, because its error dialog blocks. The test polls
 * for that dialog, closes it, and checks the message and the null result. Once the settings are
 * deleted, a valid number also gives null.
 */
package Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import Control.Main;
import Control.TestSupport;

import java.awt.Image;
import java.awt.Window;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;

import org.jdesktop.swingx.JXErrorPane;
import org.junit.Test;

/**
 * Barcode pictures in the type of the user's setting "barcodetype".
 */
public class BarcodeToolTest {

    @Test
    public void imageInConfiguredTypeAndErrorForInvalidNumber() throws Exception {
        TestSupport.sql(TestSupport.newBasedir(), "SFW.FDB",
                "INSERT INTO settings (id, userid, name, val) VALUES (901, 0, 'barcodetype', 'EAN-13')");
        Main.main(new String[]{"CalculationPro"});

        Image upright = BarcodeTool.getBarcodeImage("400638133393", 0);
        Image turned = BarcodeTool.getBarcodeImage("400638133393", 270);
        // A 270° turn swaps the sides; for example, an upright picture of 100×40 becomes 40×100.
        assertEquals(upright.getWidth(null), turned.getHeight(null));
        assertEquals(upright.getHeight(null), turned.getWidth(null));

        final AtomicReference<Image> invalid = new AtomicReference<Image>();
        // The error pane is modal, so the call is queued with later, and its result is kept in
        // invalid.
        TestSupport.later(() -> invalid.set(BarcodeTool.getBarcodeImage("40063813ABC", 0)));
        JXErrorPane pane = null;
        // Polls up to 100 times, 100 ms apart, so about 10 seconds, for a showing JDialog that
        // contains a JXErrorPane.
        for (int i = 0; i < 100 && pane == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !TestSupport.findAll((JDialog) w, JXErrorPane.class).isEmpty()) {
                    pane = TestSupport.find((JDialog) w, JXErrorPane.class);
                    final Window dialog = w;
                    // The pane has already been taken; closing the dialog lets the blocked
                    // getBarcodeImage call return.
                    TestSupport.later(dialog::dispose);
                }
            }
        }
        assertNotNull(pane);
        assertEquals(ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("BARCODE_ERROR_MSG"),
                pane.getErrorInfo().getBasicErrorMessage());
        // A barrier, so the queued call has stored its result before the null check.
        TestSupport.onEdt(() -> { });
        assertNull(invalid.get());

        // Deletes the settings in the running program's base directory; with no barcodetype set, a
        // valid number is expected to give null.
        TestSupport.sql(new java.io.File(Main.getBasedir()), "SFW.FDB", "DELETE FROM settings");
        assertNull(BarcodeTool.getBarcodeImage("400638133393", 0));
    }
}

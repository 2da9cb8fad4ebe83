/*
 * Runs an UpdateServer on a local folder holding version.properties and an update zip, starts the
 * application, and fetches the UpdateDialog sub-module once for all tests. The tests press dialog
 * buttons found by field name through reflection. The update search must end in the demo-version
 * message. The functions behind it must fetch, download and unpack the zip and compare versions.
 * The club sign-up must refuse both empty and filled fields while the server counts registrations.
 * The server is stopped after the last test.
 */
package Update.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Tools.Messages;
import Tools.URLConstructor;

import Update.Control.UpdateFunktionen;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import updateserver.UpdateServer;

/**
 * The update check of the settings module against the local update server: the demo licence
 * stops it; behind the check an update is downloaded and unpacked; the update club refuses.
 */
public class UpdateDialogTest {

    private static final ResourceBundle RES = ResourceBundle.getBundle("Update/GUI/UpdateStrings");
    private static File base;
    private static UpdateServer server;
    private static UpdateDialog dialog;

    @BeforeClass
    public static void start() throws Exception {
        base = TestSupport.newBasedir();
        File folder = new File(base, "server");
        folder.mkdirs();
        // The server offers version 1.7.0 and full 1.0, and both values reappear in the answer
        // string checked later.
        Files.write(new File(folder, "version.properties").toPath(), "version=1.7.0\nfull=1.0\n".getBytes("UTF-8"));
        // The zip holds a directory entry, lib/neu.txt and conf/neu.properties, and the unpack
        // check reads both files back.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "CalculationProUpdate.zip")));
        zip.putNextEntry(new ZipEntry("lib/"));
        zip.putNextEntry(new ZipEntry("lib/neu.txt"));
        zip.write("Version 1.7.0".getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("conf/neu.properties"));
        zip.write("version=1.7.0".getBytes("UTF-8"));
        zip.close();
        // The server is started and its properties are set before Main.main runs.
        server = new UpdateServer(folder, 0);
        server.start();
        server.setProperties();
        Main.main(new String[]{"CalculationPro"});
        // This single dialog instance is the one every field lookup below reads.
        dialog = (UpdateDialog) Main.getWorkSpaceController().getSubModuleInstance(UpdateDialog.class.getName());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void checkEndsInDemoMessage() throws Exception {
        // The dialog opens as an internal frame. The search click is queued to run later because
        // it shows a message, which must be MSG_DEMOVERSION.
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("UpdateDialog"));
        TestSupport.later(button("updateSuchen")::doClick);
        assertEquals(RES.getString("MSG_DEMOVERSION"), Messages.waitForMessage());
    }

    @Test
    public void updateBehindTheCheckIsDownloadedAndUnpacked() throws Exception {
        UpdateFunktionen.init();
        // The request URL comes from the system property update.request.url. The answer joins
        // version, full version, the zip size in bytes and 0 with @@, for example
        // VERSION=1.7.0@@1.0@@size@@0.
        String answer = new URLConstructor(System.getProperty("update.request.url")).connect();
        long size = new File(base, "server/CalculationProUpdate.zip").length();
        assertEquals("VERSION=1.7.0@@1.0@@" + size + "@@0", answer);
        // versionsNrAuswerten is private, so it is called through reflection with a null target,
        // which requires it to be static. It accepts the server's 1.7.0.
        Method evaluate = UpdateFunktionen.class.getDeclaredMethod("versionsNrAuswerten", String.class);
        evaluate.setAccessible(true);
        assertEquals(true, evaluate.invoke(null, answer));

        JToggleButton cancel = new JToggleButton();
        // The cancel toggle is left unpressed, so the download runs to the end. temp/update.zip
        // must then have the zip's exact size.
        assertTrue(UpdateFunktionen.downloadUpdate(new JPanel(), new JLabel(), new JProgressBar(), cancel));
        assertEquals(size, new File(base, "temp/update.zip").length());
        assertTrue(UpdateFunktionen.extract());
        // Unpacking writes the entries under temp/update, keeping their lib and conf folders.
        assertEquals("Version 1.7.0", new String(Files.readAllBytes(new File(base, "temp/update/lib/neu.txt").toPath()), "UTF-8"));
        assertEquals("version=1.7.0", new String(Files.readAllBytes(new File(base, "temp/update/conf/neu.properties").toPath()), "UTF-8"));
        assertEquals(false, evaluate.invoke(null, "VERSION=1.6.5@@1.0@@10@@20"));
        assertEquals(true, evaluate.invoke(null, "VERSION=1.6.5.1@@1.0@@10@@20"));
        assertEquals(false, evaluate.invoke(null, "VERSION=1.6@@1.0@@10@@20"));
    }

    @Test
    public void clubRefusesEmptyFieldAndAnswersUnpaid() throws Exception {
        // With the agreement box ticked and all fields empty, sign-up shows MSG_ANMELDUNG_ERROR,
        // and no registration reaches the server.
        TestSupport.onEdt(() -> button("cb_einverstanden").doClick());
        TestSupport.later(button("btnAnmelden")::doClick);
        assertEquals(RES.getString("MSG_ANMELDUNG_ERROR"), Messages.waitForMessage());
        assertEquals(0, server.getRegistrations());

        TestSupport.onEdt(() -> {
            // Each of the twelve fields gets 37040044 followed by its own name, so none is empty.
            // The request now reaches the server and counts as 1, yet the answer is still
            // MSG_ANMELDUNG_ERROR.
            for (String name : new String[]{"e_bank", "e_blz", "e_email", "e_firma", "e_kontoinhaber", "e_ktonr",
                "e_land", "e_name", "e_ort", "e_plz", "e_strasse", "e_vname"}) {
                ((JTextField) field(name)).setText("37040044 " + name);
            }
        });
        TestSupport.later(button("btnAnmelden")::doClick);
        assertEquals(RES.getString("MSG_ANMELDUNG_ERROR"), Messages.waitForMessage());
        assertEquals(1, server.getRegistrations());
    }

    private static AbstractButton button(String name) {
        return (AbstractButton) field(name);
    }

    /**
     * Reads a private field of the shared dialog by name. A missing or inaccessible field fails
     * the test as an AssertionError.
     */
    private static Object field(String name) {
        try {
            Field f = UpdateDialog.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(dialog);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

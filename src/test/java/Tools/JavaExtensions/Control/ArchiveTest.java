/*
 * Exercises the image and file archives after the class setup has made a base directory and
 * started the application. Pictures stored under a type and record number are listed per record,
 * found by description across the records of one type, and read back with a thumbnail. A record's
 * only picture is deleted through the archive panel once its confirmation is answered. A text file
 * is stored, its row is looked up in file_archive, and it is written back with the same content.
 */
package Tools.JavaExtensions.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import Control.Main;
import Control.TestSupport;

import Tools.JavaExtensions.GUI.ImageArchivePanel;
import Tools.JavaExtensions.Model.ImageArchiveItem;
import Tools.Messages;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pictures in the image archive of two records and a search across them; a file stored in the
 * file archive and got back.
 */
public class ArchiveTest {

    private static File base;

    /**
     * Runs once before the tests, so the base directory exists and the application is started
     * before any picture or file is written into that directory.
     */
    @BeforeClass
    public static void start() throws Exception {
        base = TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
    }

    @Test
    public void imagesOfTwoRecordsAreFoundByDescription() throws Exception {
        File picture = new File(base, "tiger.png");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Stores two pictures for Panzer record 1, one for Panzer record 2 and one for Collector
        // record 2. The Collector picture also contains Seitenansicht, but the type search below
        // must leave it out.
        ImageArchive.storeImage(picture, "Panzer", 1, "Tiger Seitenansicht");
        ImageArchive.storeImage(picture, "Panzer", 1, "Tiger Turm");
        ImageArchive.storeImage(picture, "Panzer", 2, "Panther Seitenansicht");
        ImageArchive.storeImage(picture, "Collector", 2, "Seitenansicht Buch");

        assertEquals(2, ImageArchive.getImageArchiveItemList("Panzer", 1).size());
        // The search runs over every record of the type Panzer. It matches seitenansicht in lower
        // case against Tiger Seitenansicht and Panther Seitenansicht, in that order, so index 1 is
        // the Panther picture of record 2.
        Vector found = ImageArchive.getImageArchiveItemList("Panzer", "seitenansicht", true);
        assertEquals(2, found.size());
        ImageArchiveItem item = (ImageArchiveItem) found.get(1);
        assertEquals("Panther Seitenansicht", item.description);
        // The image read back by id keeps the 300 pixel width it was written with.
        assertEquals(300, ImageArchive.retrieveImage(item.id).getWidth());
        assertNotNull(ImageArchive.retrieveThumb(item.id));
        // With false as the third argument, the lower-case phrase tiger turm still finds exactly
        // the one picture Tiger Turm.
        assertEquals(1, ImageArchive.getImageArchiveItemList("Panzer", "tiger turm", false).size());
    }

    @Test
    public void onlyPictureOfARecordIsDeletedOnce() throws Exception {
        File picture = new File(base, "maus.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        ImageArchive.storeImage(picture, "Panzer", 3, "Maus");
        final ImageArchivePanel panel = new ImageArchivePanel("Panzer");
        // Loads record 3 into the panel on the event thread, so the delete button acts on its
        // single picture.
        TestSupport.onEdt(() -> panel.setIdent(3));
        final JButton delete = Messages.field(panel, "delpictureButton");

        // The click is queued to run later because it opens a modal confirmation. answer waits for
        // that dialog and presses yes. The empty onEdt call waits for the events of the deletion,
        // so the checks see a null list rather than an empty one, a disabled button and 0 in the
        // number field.
        TestSupport.later(delete::doClick);
        Messages.answer(JOptionPane.YES_OPTION);
        TestSupport.onEdt(() -> { });
        assertNull(ImageArchive.getImageArchiveItemList("Panzer", 3));
        assertFalse(delete.isEnabled());
        assertEquals("0", Messages.<JTextField>field(panel, "numberTextField").getText());
    }

    @Test
    public void fileIsStoredAndGotBack() throws Exception {
        File file = new File(base, "Rechnung.txt");
        Files.write(file.toPath(), "Rechnung 2026-17".getBytes("UTF-8"));
        FileArchive.storeFile(file, "Vehicle", 5, "Werkstatt");

        // Reads the id of the stored row straight from file_archive through a copy of the
        // application's database access, and disconnects the copy after the single row is read.
        Control.DBAccess.DBAccess db = Main.getDBAccess().copy();
        db.setSqlStmt("SELECT id FROM file_archive WHERE id_ident = 5 AND typ = 'Vehicle'");
        db.execSql();
        db.cursorNext();
        int id = db.getResultInt("id");
        db.disconnect();
        // The archive keeps the bare file name, not the path it was stored from.
        assertEquals("Rechnung.txt", FileArchive.getFilenameById(id));
        File back = new File(base, "zurueck.txt");
        // Writes the stored bytes to a new file, so comparing that file's text shows the content
        // survived the round trip unchanged.
        FileArchive.retrieveFile(back, id);
        assertEquals("Rechnung 2026-17", new String(Files.readAllBytes(back.toPath()), "UTF-8"));
    }
}

/*
 * Checks the file archive and the gallery of a vehicle chosen in the vehicle screen. The test
 * inserts the manufacturer Opel and the model Astra, starts Fahrzeug, and saves a vehicle of that
 * model through VehicleFunctions. It opens the vehicle screen and selects that vehicle's row. It
 * then adds a text file to the archive, answering the file chooser and the description prompt.
 * Next it creates a gallery named Fotos and adds a generated picture to it. Each step is checked
 * by counting database rows for the vehicle's id.
 */
package Modules.Vehicle;

import static org.junit.Assert.assertEquals;

import Control.Main;
import Control.TestSupport;

import Modules.Vehicle.Control.VehicleFunctions;
import Modules.Vehicle.GUI.VehicleDialog;
import Modules.Vehicle.Model.Vehicle;

import Tools.Messages;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.junit.Test;

/**
 * A document stored in the file archive and a picture in a gallery of a vehicle chosen in the
 * vehicle screen.
 */
public class VehicleArchiveTest {

    @Test
    public void documentAndPictureAreStoredForTheSelectedVehicle() throws Exception {
        File base = TestSupport.newBasedir();
        TestSupport.sql(base, "SFW.FDB",
                "INSERT INTO v_manufacturer (id, appellation, car, truck, bicycle, transporter) VALUES (1, 'Opel', 1, 0, 0, 1)",
                "INSERT INTO v_model (id, appellation, vehicletype, mid) VALUES (1, 'Astra', 'CAR', 1)");
        Main.main(new String[]{"Fahrzeug"});
        // Model id 1 is the Astra row inserted above.
        Vehicle v = new Vehicle();
        v.setMid(1);
        v.setNumberPlate("B-XY/1");
        int id = VehicleFunctions.saveVehicle(v);
        VehicleDialog d = (VehicleDialog) Main.getWorkSpaceController().getSubModuleInstance(VehicleDialog.class.getName());
        JXTable table = Messages.field(d, "tableVehicle");
        TestSupport.onEdt(() -> {
            Main.getWorkSpaceController().openInternalFrame("VehicleDialog");
            ((Tools.TableData) Messages.field(d, "tableDataVehicle")).update("Modules.Vehicle.GUI.Vehicle");
            for (int r = 0; r < table.getRowCount(); r++) {
                // Both sides are compared as strings, so the match works whatever type column 0
                // holds.
                if (String.valueOf(id).equals(String.valueOf(table.getValueAt(r, 0)))) {
                    table.setRowSelectionInterval(r, r);
                }
            }
        });
        File doc = new File(base, "kaufvertrag.txt");
        Files.write(doc.toPath(), "Vertrag".getBytes());
        Object archive = Messages.field(d, "fileArchivePanel");
        // The add button opens a file chooser that blocks until answered. Messages.choose answers
        // it with doc, and then a dialog asks for a description.
        TestSupport.later(((JButton) Messages.field(archive, "btnAdd"))::doClick);
        Messages.choose(doc);
        JOptionPane pane = TestSupport.find(TestSupport.waitForWindow(javax.swing.JDialog.class), JOptionPane.class);
        TestSupport.onEdt(() -> {
            // The input value is set before the value, so that the pane closes with the
            // description Kaufvertrag and OK.
            pane.setInputValue("Kaufvertrag");
            pane.setValue(JOptionPane.OK_OPTION);
        });
        // A barrier on the EDT, so the archive row is saved before it is counted.
        TestSupport.onEdt(() -> { });
        assertEquals(1, TestSupport.count("SELECT COUNT(*) FROM file_archive WHERE id_ident=" + id + " AND description='Kaufvertrag'"));

        Object gallery = Messages.field(d, "galleryPanel");
        TestSupport.onEdt(() -> {
            Messages.<JTextField>field(gallery, "gallerynameTextField").setText("Fotos");
            Messages.<JButton>field(gallery, "savegalleryButton").doClick();
        });
        File picture = new File(base, "front.png");
        // Writes a real 20×10 PNG file for the picture chooser to pick.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", picture);
        TestSupport.later(Messages.<JButton>field(gallery, "addpictureButton")::doClick);
        Messages.choose(picture);
        TestSupport.onEdt(() -> { });
        // The join counts pictures in the gallery that belongs to this vehicle's id and is named
        // Fotos.
        assertEquals(1, TestSupport.count("SELECT COUNT(*) FROM gallery_pictures p JOIN gallery g ON g.id = p.gid"
                + " WHERE g.sid = 30 AND g.did = " + id + " AND g.name = 'Fotos'"));
    }
}

/*
 * Tests vehicle master data and vehicles in the Fahrzeug program. Opel and its model Astra are
 * inserted, and one program start serves both tests. The first test saves the construction form
 * Kombi for type CAR in the settings screen. It then saves the same form again, answers No to the
 * duplicate message, and expects still only one row. The second test saves a vehicle through
 * VehicleFunctions and reads it back, with manufacturer, model and type filled in from the model
 * id. Finally it creates the vehicle's PDF report and checks that the file exists.
 */
package Modules.Vehicle;

import static Control.TestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Modules.Vehicle.Control.VehicleFunctions;
import Modules.Vehicle.GUI.VehicleDialog;
import Modules.Vehicle.GUI.VehicleSettings;
import Modules.Vehicle.Model.Vehicle;

import Tools.Messages;
import Tools.Pentaho.Reports;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Vehicle master data and vehicles of the program Fahrzeug, as its navigation creates the screens.
 */
public class VehicleTest {

    /**
     * This bundle supplies the displayed texts for types and usages. The queries below expect the
     * keys CAR and COMPANYCAR in the database.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle");

    @BeforeClass
    public static void start() throws Exception {
        File base = TestSupport.newBasedir();
        TestSupport.sql(base, "SFW.FDB",
                "INSERT INTO v_manufacturer (id, appellation, car, truck, bicycle, transporter) VALUES (1, 'Opel', 1, 0, 0, 1)",
                "INSERT INTO v_model (id, appellation, vehicletype, mid) VALUES (1, 'Astra', 'CAR', 1)");
        Main.main(new String[]{"Fahrzeug"});
    }

    @Test
    public void constructionFormIsSavedOnceAndADuplicateIsRefused() throws Exception {
        VehicleSettings settings = (VehicleSettings) Main.getWorkSpaceController().getSubModuleInstance(VehicleSettings.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("VehicleSettings"));
        JTextField name = Messages.field(settings, "textFieldConstructionForm");
        JComboBox type = Messages.field(settings, "comboBoxConstructionFormVehicleType");
        JButton save = Messages.field(settings, "btnSaveConstructionForm");
        TestSupport.onEdt(() -> {
            name.setText("Kombi");
            // The combo box is chosen by its displayed text, not by the key.
            type.setSelectedItem(bundle.getString("CAR"));
        });
        TestSupport.onEdt(save::doClick);
        assertEquals(1, count("SELECT COUNT(*) FROM v_constructionform WHERE appellation='Kombi' AND vehicletype='CAR'"));

        TestSupport.onEdt(() -> {
            name.setText("Kombi");
            type.setSelectedItem(bundle.getString("CAR"));
        });
        // A duplicate opens a modal question, so the click is queued with later instead of being
        // awaited.
        TestSupport.later(save::doClick);
        // Answering NO_OPTION leaves the existing row alone, so the count below stays at 1.
        Object msg = Messages.answer(JOptionPane.NO_OPTION);
        assertTrue(String.valueOf(msg).startsWith(bundle.getString("CONSTRUCTIONFORMEXISTS")));
        TestSupport.onEdt(() -> { });
        assertEquals(1, count("SELECT COUNT(*) FROM v_constructionform WHERE appellation='Kombi'"));
    }

    @Test
    public void savedVehicleShowsItsModelAndItsReportIsAttached() throws Exception {
        // Only checks that the navigation created the vehicle screen; everything after this uses
        // VehicleFunctions directly.
        assertTrue(Main.getWorkSpaceController().getSubModuleInstance(VehicleDialog.class.getName()) != null);
        Vehicle v = new Vehicle();
        v.setMid(1);
        v.setNumberPlate("B-AB/12");
        // The usage is given as the displayed text, but the view is expected to hold the key
        // COMPANYCAR.
        v.setUsage(bundle.getString("COMPANYCAR"));
        v.setId(VehicleFunctions.saveVehicle(v));
        Vehicle read = VehicleFunctions.getVehicleById(v.getId());
        assertEquals("Opel", read.getManufacturer());
        assertEquals("Astra", read.getModel());
        assertEquals(bundle.getString("CAR"), read.getVehicleType());
        assertEquals(1, count("SELECT COUNT(*) FROM v_view_main WHERE usage='COMPANYCAR' AND numberplate='B-AB/12'"));

        // Name example: the report text, then " 5 - B-AB/12" when the saved id is 5. The expected
        // PDF path applies getCorrectFilename to this same name.
        String name = bundle.getString("REPORT_VEHICLE_TEXT") + " " + v.getId() + " - " + read.getNumberPlate();
        Reports.createPDF(name, "VEHICLE", VehicleFunctions.generateReportVehicle(read));
        File pdf = new File(Reports.getReportPath() + File.separator + Reports.getCorrectFilename(name) + ".pdf");
        assertTrue(pdf.getPath(), pdf.exists());
    }
}

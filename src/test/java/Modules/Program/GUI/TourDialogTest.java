/*
 * Seeds one pigeon, starts the application as Pigeon and opens the tour dialog once. The test
 * picks the pigeon through the pigeon screen and fills in departure and arrival through postal
 * code panels, along with dates, times and a temperature, before adding the tour. The dialog then
 * fills in distance and speed and stores the tour with its two places. A second add with the tour
 * still loaded changes that tour instead of adding one; the tour is then deleted, and a bad
 * departure date is refused. The place and time helpers run inside event-thread tasks and work on
 * Swing components directly.
 */
package Modules.Program.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;
import Tools.JavaExtensions.GUI.JGeoNamePanel;
import Tools.Messages;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A pigeon tour: the pigeon picked in the pigeon screen, places from their postal codes with the
 * distance from the coordinates, times and speed, weather charts; edit and delete.
 */
public class TourDialogTest {

    private static File base;
    private static TourDialog tours;

    @BeforeClass
    public static void start() throws Exception {
        base = TestSupport.newBasedir();
        TestSupport.sql(base, "SFW.FDB", "INSERT INTO PR_ANIMAL_DATA (ID, FULL_NAME, GENDER) VALUES (1, 'DV 07', 1)");
        Main.main(new String[]{"Pigeon"});
        tours = (TourDialog) Main.getWorkSpaceController().getSubModuleInstance(TourDialog.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("TourDialog"));
    }

    /** Enters a postal code (Enter looks up its places) and picks the place from the list. */
    private static void place(String field, String code, String place) {
        JGeoNamePanel panel = Messages.field(tours, field);
        panel.setPostcode(code);
        // The key goes to the postcode combo's editor component, where a typed Enter would arrive.
        JTextField editor = (JTextField) panel.getComboBoxPostcode().getEditor().getEditorComponent();
        editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        // After the lookup the place is set, and the residence drop-down's closing event is fired
        // to apply the choice.
        panel.setResidence(place);
        panel.getComboBoxResidence().firePopupMenuWillBecomeInvisible();
    }

    private static void time(String spinner, int hour) {
        // The date part is today's; only hour and minute are set, while seconds and milliseconds
        // keep their current values.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        ((JSpinner) Messages.field(tours, spinner)).setValue(c.getTime());
    }

    @Test
    public void tourWithPigeonPlacesSpeedAndWeather() throws Exception {
        PopulationModulPigeon pigeons = (PopulationModulPigeon) Main.getWorkSpaceController()
                .getSubModuleInstance(PopulationModulPigeon.class.getName());
        // After jGetPigeon, loading animal 1 in the pigeon screen and calling takePigeon there
        // fills in the tour's pigeon name.
        TestSupport.onEdt(() -> {
            ((JButton) Messages.field(tours, "jGetPigeon")).doClick();
            pigeons.loadAnimal(1);
            pigeons.takePigeon();
        });
        assertEquals("DV 07", ((JTextField) Messages.field(tours, "jPigeonName")).getText());

        TestSupport.onEdt(() -> {
            ((JTextField) Messages.field(tours, "jFNR")).setText("F-1");
            ((JTextField) Messages.field(tours, "jFName")).setText("Preisflug Hamburg");
            place("jGeoNamePanelFrom", "10115", "Berlin");
            place("jGeoNamePanelTo", "20095", "Hamburg");
            ((JTextField) Messages.field(tours, "jStartDate")).setText("01.06.2024");
            ((JTextField) Messages.field(tours, "jEndDate")).setText("01.06.2024");
            // Eight to twelve o'clock gives a flight time of 240 minutes.
            time("jSpinnerFrom", 8);
            time("jSpinnerTo", 12);
            ((WeatherPanel) Messages.field(tours, "weatherFrom")).setTemperature(18);
            ((JButton) Messages.field(tours, "BTN_Add")).doClick();
        });
        assertEquals("Berlin", ((JGeoNamePanel) Messages.field(tours, "jGeoNamePanelFrom")).getResidence());
        String distance = ((JTextField) Messages.field(tours, "jDistanceField")).getText();
        // startsWith allows for further digits; the distance comes from the coordinates of the two
        // postal codes.
        assertTrue(distance, distance.startsWith("253,56"));
        String speed = ((JTextField) Messages.field(tours, "jSpeed")).getText();
        // 253.56 km is 253560 m, which over 240 minutes gives 1056.5, shown with dot grouping and
        // a decimal comma as 1.056,50.
        assertTrue(speed, speed.startsWith("1.056,50"));
        // The departure and arrival places are joined through DEPART and ARRIVAL; 18 is the
        // temperature set on the departure weather panel.
        assertEquals("Preisflug Hamburg,DV 07,Berlin,Hamburg,18", TestSupport.value(base, "SFW.FDB",
                "SELECT t.FNAME || ',' || t.PIGEON || ',' || d.PLACE || ',' || a.PLACE || ',' || CAST(d.WTEMPERATURE AS INTEGER)"
                + " FROM PR_TOUR t JOIN PR_TOURPLACE d ON d.ID = t.DEPART JOIN PR_TOURPLACE a ON a.ID = t.ARRIVAL"));
        // After saving, the departure thermometer chart holds one component.
        assertEquals(1, ((JPanel) Messages.field(tours, "chartThermoFrom")).getComponentCount());

        TestSupport.onEdt(() -> {
            ((JTextField) Messages.field(tours, "jFName")).setText("Preisflug Nord");
            ((JButton) Messages.field(tours, "BTN_Add")).doClick();
        });
        // There is still one tour, now with the new name, so the second add changed the loaded
        // tour.
        assertEquals("1,Preisflug Nord", TestSupport.value(base, "SFW.FDB", "SELECT COUNT(*) || ',' || MAX(FNAME) FROM PR_TOUR"));

        JTable table = Messages.field(tours, "jFligthTable");
        // The first row is selected before the delete, which is queued because it asks for
        // confirmation.
        TestSupport.onEdt(() -> table.changeSelection(0, 0, false, false));
        TestSupport.later(((JButton) Messages.field(tours, "BTN_Delete"))::doClick);
        Messages.answer(javax.swing.JOptionPane.YES_OPTION);
        TestSupport.onEdt(() -> { });
        assertEquals("0", TestSupport.value(base, "SFW.FDB", "SELECT COUNT(*) FROM PR_TOUR"));

        // A departure date that cannot be read turns its label red and stores nothing.
        TestSupport.onEdt(() -> {
            ((JTextField) Messages.field(tours, "jStartDate")).setText("gestern");
            ((JTextField) Messages.field(tours, "jEndDate")).setText("01.06.2024");
            ((JButton) Messages.field(tours, "BTN_Add")).doClick();
        });
        assertEquals(Color.RED, ((JLabel) Messages.field(tours, "LABEL_START")).getForeground());
        assertEquals("0", TestSupport.value(base, "SFW.FDB", "SELECT COUNT(*) FROM PR_TOUR"));
    }
}

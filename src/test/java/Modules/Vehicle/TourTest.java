/*
 * Tests courier tours in the Kurier program, starting from a fresh base directory. The test names
 * a tour and adds two waypoints whose time windows are separate. It then tries a third waypoint
 * whose window overlaps, and expects a refusal message with no new row. waypoint fills in a
 * waypoint's name and its from and till spinners on the EDT. Only the hour counts in those
 * spinners, because the date is fixed.
 */
package Modules.Vehicle;

import static Control.TestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Modules.Vehicle.GUI.TourDialog;

import Tools.Messages;

import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Courier tours of the program Kurier: waypoints with their time windows.
 */
public class TourTest {

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.newBasedir();
        Main.main(new String[]{"Kurier"});
    }

    /**
     * from and till are hours of the day; minutes and seconds are set to zero.
     */
    static void waypoint(TourDialog tour, String name, int from, int till) throws Exception {
        TestSupport.onEdt(() -> {
            ((JTextField) Messages.field(tour, "textFieldWaypointAppellation")).setText(name);
            Calendar c = Calendar.getInstance();
            // The date is fixed at 1 January 2000, so the two spinner values differ only in their
            // hour.
            c.set(2000, Calendar.JANUARY, 1, from, 0, 0);
            ((JSpinner) Messages.field(tour, "spinnerWaypointFromTime")).setValue(c.getTime());
            c.set(2000, Calendar.JANUARY, 1, till, 0, 0);
            ((JSpinner) Messages.field(tour, "spinnerWaypointTillTime")).setValue(c.getTime());
        });
    }

    @Test
    public void tourGetsTwoWaypointsAndAnOverlappingOneIsRefused() throws Exception {
        TourDialog tour = (TourDialog) Main.getWorkSpaceController().getSubModuleInstance(TourDialog.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame(tour));
        TestSupport.onEdt(() -> ((JTextField) Messages.field(tour, "textFieldAppellation")).setText("Nord"));
        JButton add = Messages.field(tour, "btnAddWaypoint");
        waypoint(tour, "Lager", 8, 9);
        // The first add also saves the tour, so T_MAIN is expected to hold the row for 'Nord'.
        TestSupport.onEdt(add::doClick);
        assertEquals(1, count("SELECT COUNT(*) FROM T_MAIN WHERE appellation='Nord'"));
        // No waypoint row is left selected while the next waypoint is entered.
        TestSupport.onEdt(() -> ((javax.swing.JTable) Messages.field(tour, "tableWaypoint")).clearSelection());
        waypoint(tour, "Kunde", 10, 11);
        TestSupport.onEdt(add::doClick);
        assertEquals(2, count("SELECT COUNT(*) FROM T_WAYPOINT"));

        TestSupport.onEdt(() -> ((javax.swing.JTable) Messages.field(tour, "tableWaypoint")).clearSelection());
        // The window 8 to 10 overlaps Lager's window of 8 to 9.
        waypoint(tour, "Zwischenhalt", 8, 10);
        // The refusal appears as a modal option pane, so the click is queued with later. answer
        // presses OK on it and returns its message.
        TestSupport.later(add::doClick);
        Object msg = Messages.answer(JOptionPane.OK_OPTION);
        assertTrue(String.valueOf(msg), String.valueOf(msg).startsWith(
                ResourceBundle.getBundle("Modules.Vehicle.GUI.TourDialog").getString("INTERSECTION")));
        // This empty EDT task acts as a barrier: it runs only after the events already queued, so
        // the count sees the finished click.
        TestSupport.onEdt(() -> { });
        assertEquals(2, count("SELECT COUNT(*) FROM T_WAYPOINT"));
    }
}

/*
 * Tests the date picker and the mini month calendar. Before the program starts, a submodule row
 * naming RecordingFrame is inserted, so the navigation can create that frame. The first test opens
 * the picker for a field and clicks day 14 and OK. The second builds CalendarFunctions on a bare
 * table with the frame as receiver. It checks that one click on a day sends one date, and that a
 * click on the week number sends nothing. click finds a day cell by its text, selects it and
 * dispatches a click.
 */
package Tools.Calendar;

import static org.junit.Assert.assertEquals;

import Control.Main;
import Control.TestSupport;

import Tools.Messages;

import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The date picker next to a date field and the mini month calendar of a screen.
 */
public class CalendarDialogTest {

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.sql(TestSupport.newBasedir(), "SFW.FDB", "INSERT INTO submodule (id, fid, buttonkey, classname, image)"
                + " VALUES (149, 9, 'BTN_UPDATE', 'Tools.Calendar.RecordingFrame', 'UPDATE')");
        Main.main(new String[]{"CalculationPro"});
    }

    @Test
    public void pickerOpensOnTheFieldsMonthAndReturnsThePickedDay() throws Exception {
        // The field text is read day first, so the picker opens on February 2025.
        final JTextField field = new JTextField("03.02.2025");
        final AtomicReference<String> picked = new AtomicReference<String>();
        // showMonthCalendar blocks until the dialog closes, so it runs via later and keeps its
        // result in picked.
        TestSupport.later(() -> picked.set(CalendarDialog.showMonthCalendar(null, field)));
        CalendarDialog dialog = TestSupport.waitForWindow(CalendarDialog.class);
        TestSupport.onEdt(() -> click(Messages.<JXTable>field(dialog, "tableCalendar"), "14"));
        TestSupport.onEdt(() -> Messages.<JButton>field(dialog, "btnOk").doClick());
        // A barrier, so the queued call has stored its result in picked.
        TestSupport.onEdt(() -> { });
        // The expected value is built with getCalendarString, so the check does not depend on the
        // date format.
        assertEquals(CalendarFunctions.getCalendarString(new GregorianCalendar(2025, Calendar.FEBRUARY, 14)), picked.get());
    }

    @Test
    public void miniCalendarSendsThePickedDayOnceToItsFrame() throws Exception {
        final RecordingFrame frame = (RecordingFrame) Main.getWorkSpaceController().getSubModuleInstance(RecordingFrame.class.getName());
        final JXTable table = new JXTable();
        TestSupport.onEdt(() -> {
            CalendarFunctions calendar = new CalendarFunctions(table, new JLabel(), new JSpinner(), new JComboBox(), frame);
            calendar.setCalendar(new GregorianCalendar(2025, Calendar.FEBRUARY, 3));
            calendar.setTableCalendar();
            // Filling the table a second time and then expecting exactly one received date checks
            // that refilling does not make one click send the date twice.
            calendar.setTableCalendar();
            // Anything sent during setup is dropped, so only the click is counted.
            frame.received.clear();
            click(table, "14");
        });
        assertEquals(1, frame.received.size());
        // Each entry holds the type key and the Calendar that was sent.
        assertEquals("calendarfunctions", frame.received.get(0)[0]);
        Calendar day = (Calendar) frame.received.get(0)[1];
        assertEquals(14, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.FEBRUARY, day.get(Calendar.MONTH));

        // a click on the week number of that row sends no date
        TestSupport.onEdt(() -> {
            // Column 0 of the row that holds day 14 shows the week number.
            table.changeSelection(table.getSelectedRow(), 0, false, false);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        });
        assertEquals(1, frame.received.size());
    }

    /** Selects the cell showing the text and clicks it. */
    private static void click(JXTable table, String text) {
        for (int row = 0; row < table.getRowCount(); row++) {
            // The search starts at column 1 because column 0 holds week numbers.
            for (int column = 1; column < table.getColumnCount(); column++) {
                if (text.equals(String.valueOf(table.getValueAt(row, column)))) {
                    table.changeSelection(row, column, false, false);
                    // The cell is marked by changeSelection; the click's own point is fixed at
                    // (1,1).
                    table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
                    return;
                }
            }
        }
        // Thrown when no cell shows the text, which fails the test.
        throw new AssertionError("no day " + text);
    }
}

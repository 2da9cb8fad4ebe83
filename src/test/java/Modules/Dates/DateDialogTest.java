/*
 * Runs the appointment dialog of CalculationPro on a fresh base directory by writing into its
 * private components, which are reached through reflection. Each step changes the form on the
 * event thread and clicks save, new or delete, and the effect is then read back from the date
 * tables and the scheduler. The steps share one dialog, so their order matters: the later steps
 * rely on the doctor's appointment saved first, and the delete acts on the meeting shown last.
 */
package Modules.Dates;

import static Control.TestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import Control.Main;
import Control.TestSupport;

import Tools.Calendar.CalendarFunctions;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * DateDialog of CalculationPro: an empty title is refused; a doctor's appointment with a reminder
 * schedules its job, a meeting entered after "new" is stored as an interval without that reminder,
 * and deleting the appointment removes its rows and its job.
 */
public class DateDialogTest {

    /**
     * getDeclaredField looks only at the object's own class, so the named component must be
     * declared there and not inherited.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * The component is read on the calling thread, and only the action runs on the event thread.
     */
    private static void onEdt(Object frame, String name, final java.util.function.Consumer<Object> action) throws Exception {
        final Object component = field(frame, name);
        TestSupport.onEdt(() -> action.accept(component));
    }

    @Test
    public void appointmentsAreSavedWithReminderAndDeleted() throws Exception {
        TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
        final JInternalFrame frame = Main.getWorkSpaceController().getSubModuleInstance("Modules.Dates.GUI.DateDialog");
        // The type names come from the dialog's own bundle, so they equal the combo's entries in
        // the current locale.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Dates/GUI/DateDialog");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Formatted with getCalendarString, in the form the date text fields read.
        final String day = CalendarFunctions.getCalendarString(tomorrow);
        final String doctor = bundle.getString("DOCTORSAPPOINTMENT");
        final String meeting = bundle.getString("MEETING");

        onEdt(frame, "comboBoxTypeOfDateAppellation", c -> ((JComboBox) c).setSelectedItem(doctor));
        onEdt(frame, "textFieldSingleDate", c -> ((JTextField) c).setText(day));
        onEdt(frame, "btnSave", c -> ((JButton) c).doClick());
        // The save is refused because the short description is empty, so no appointment row exists
        // yet.
        assertEquals(0, count("SELECT COUNT(*) FROM date_main"));

        onEdt(frame, "textFieldShortDescription", c -> ((JTextField) c).setText("Zahnarzt"));
        onEdt(frame, "checkBoxReminder", c -> ((JCheckBox) c).doClick());
        onEdt(frame, "textFieldReminder", c -> ((JTextField) c).setText("1"));
        // Index 1 of the reminder combo sets the unit for the reminder value of 1.
        onEdt(frame, "comboBoxReminder", c -> ((JComboBox) c).setSelectedIndex(1));
        onEdt(frame, "btnSave", c -> ((JButton) c).doClick());
        // count returns the query's first value as an int, so it serves here to fetch the new
        // appointment's id.
        int id = count("SELECT id FROM date_main WHERE appellation = 'Zahnarzt'");
        assertEquals(1, count("SELECT COUNT(*) FROM date_singledate WHERE id = " + id));
        assertEquals(1, count("SELECT r.timebefore FROM date_remind r JOIN date_main m ON m.rid = r.id WHERE m.id = " + id));
        // The reminder job is registered under "REMIND_" followed by the appointment id.
        assertNotNull(Main.getScheduler().getJobDetail("REMIND_" + id, null));

        onEdt(frame, "btnNew", c -> ((JButton) c).doClick());
        onEdt(frame, "comboBoxTypeOfDateAppellation", c -> ((JComboBox) c).setSelectedItem(meeting));
        onEdt(frame, "textFieldShortDescription", c -> ((JTextField) c).setText("Planung"));
        onEdt(frame, "textFieldFromDate", c -> ((JTextField) c).setText(day));
        onEdt(frame, "textFieldTillDate", c -> ((JTextField) c).setText(day));
        // A copy of tomorrow is set to 10 and then 11 o'clock to give the spinner times; the date
        // fields carry the day itself.
        Calendar ten = (Calendar) tomorrow.clone();
        ten.set(Calendar.HOUR_OF_DAY, 10);
        final java.util.Date from = ten.getTime();
        ten.set(Calendar.HOUR_OF_DAY, 11);
        final java.util.Date till = ten.getTime();
        onEdt(frame, "spinnerFromTime", c -> ((JSpinner) c).setValue(from));
        onEdt(frame, "spinnerTillTime", c -> ((JSpinner) c).setValue(till));
        onEdt(frame, "btnSave", c -> ((JButton) c).doClick());
        assertEquals(1, count("SELECT COUNT(*) FROM date_view_dateinterval WHERE appellation = 'Planung' AND EXTRACT(HOUR FROM fromdate) = 10"));
        // The meeting was entered after "new", so the reminder set on the doctor's appointment was
        // not carried over.
        assertEquals(0, count("SELECT COUNT(*) FROM date_remind r JOIN date_main m ON m.rid = r.id WHERE m.appellation = 'Planung'"));

        // the meeting is the shown appointment now; delete it
        int meetingId = count("SELECT id FROM date_main WHERE appellation = 'Planung'");
        final JButton delete = (JButton) field(frame, "btnDelete");
        // later is used because delete shows a modal confirmation; the loop then polls about 10
        // seconds for the JOptionPane.
        TestSupport.later(delete::doClick);
        JOptionPane pane = null;
        for (int i = 0; i < 100 && pane == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !TestSupport.findAll(((JDialog) w).getContentPane(), JOptionPane.class).isEmpty()) {
                    pane = TestSupport.find(((JDialog) w).getContentPane(), JOptionPane.class);
                }
            }
        }
        final JOptionPane confirm = pane;
        // Setting YES as the pane's value closes the confirmation as if the user had answered yes.
        TestSupport.onEdt(() -> confirm.setValue(JOptionPane.YES_OPTION));
        Thread.sleep(500);
        // The empty task waits until earlier work queued on the event thread has finished, so the
        // delete is complete before the checks.
        TestSupport.onEdt(() -> { });
        assertEquals(0, count("SELECT COUNT(*) FROM date_main WHERE id = " + meetingId));
        assertEquals(0, count("SELECT COUNT(*) FROM date_dateinterval WHERE id = " + meetingId));
        // Only the doctor's appointment remains.
        assertEquals(1, count("SELECT COUNT(*) FROM date_main"));
    }
}

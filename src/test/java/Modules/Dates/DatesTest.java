/*
 * Drives the dates module of the running program end to end: each test creates appointments
 * through the model classes or through the module's internal frames, then checks the database
 * lists, dialogs and widgets that result. The program is started once for the whole class, so all
 * tests share one database and one workspace. Private widgets and methods of the frames are
 * reached by reflection with setAccessible, and Swing work runs through the TestSupport EDT
 * helpers.
 */
package Modules.Dates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Modules.Dates.Control.SchedulerReminder;
import Modules.Dates.Model.Anniversary;
import Modules.Dates.Model.Appointment;
import Modules.Dates.Model.Invitation;
import Modules.Dates.Model.SingleDate;

import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.SimpleTrigger;

/**
 * Appointments of the calendar programs: single dates and anniversaries in the calendar's lists,
 * the reminder job on the program's scheduler, the invitation's recipients, the weekday labels.
 */
public class DatesTest {

    /**
     * Runs once for the class: prepares a base directory through TestSupport, then starts the
     * program through Main.main, so every test below works on the same started program.
     */
    @BeforeClass
    public static void start() throws Exception {
        TestSupport.newBasedir();
        Main.main(new String[]{"KontaktUndTermin"});
    }

    @Test
    public void appointmentsAppearOnTheirDayAndGeneralFilterWorks() throws Exception {
        // Three days from now is a different day from the note saved for today in the last test,
        // so that note cannot add to the counts of exactly one below.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 3);
        SingleDate date = new SingleDate();
        date.setShortDescription("Zahnarzt");
        date.setTypeOfDateAppellation(Appointment.doctorType);
        date.setDate(day);
        date.setPriority(Appointment.mediumPriority);
        date.setState(Appointment.normalState);
        date.saveSingleDate();
        // The birth date is the same day thirty years earlier, so the anniversary falls on the day
        // of the single date and both lists below are queried with the same Calendar.
        Calendar born = (Calendar) day.clone();
        born.add(Calendar.YEAR, -30);
        // Built with an empty table name and row id -1, unlike the contact-linked form in the next
        // test; it is also saved with user id -1.
        Anniversary oma = new Anniversary(born, "", "Oma", "", -1, Appointment.birthdayType);
        oma.setUserId(-1);
        oma.saveAnniversary();

        // An empty string adds no extra where clause, so each list holds every entry for that day.
        assertEquals(1, SingleDate.getSingleDateListByDate(day, "").size());
        assertEquals(1, Anniversary.getAnniversaryListByDate(day, "").size());
        // the filter the calendar adds when "general" is unticked
        JInternalFrame scheduler = Main.getWorkSpaceController().getSubModuleInstance("Modules.Dates.GUI.SchedulerDialog");
        // The user checkbox container is a private field of the calendar frame, read by
        // reflection.
        Field users = scheduler.getClass().getDeclaredField("containerUserSelection");
        users.setAccessible(true);
        ((JCheckBox) ((java.awt.Container) users.get(scheduler)).getComponent(0)).setSelected(false);
        // The private clause builder is invoked on the frame after its first user checkbox has
        // been cleared, and the string it returns is passed to the same list query.
        java.lang.reflect.Method where = scheduler.getClass().getDeclaredMethod("generateAdditionalWhereClause", boolean.class);
        where.setAccessible(true);
        // The anniversary carries user id -1 and must fall outside the generated clause, so the
        // count drops from 1 to 0.
        assertEquals(0, Anniversary.getAnniversaryListByDate(day, (String) where.invoke(scheduler, false)).size());
    }

    @Test
    public void linkedAnniversarySavedAgainStillFollowsItsContact() throws Exception {
        // A copy of the program's DBAccess runs the raw SQL and is disconnected once the contact
        // row has been created and renamed.
        Control.DBAccess.DBAccess db = Main.getDBAccess().copy();
        db.setSqlStmt("INSERT INTO A_ADRESS (ID, VORNAME, NAME) VALUES (901, 'Hans', 'Meier')");
        db.execSql();
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -40);
        // Passing a table, two column names and row 901 links the anniversary to that A_ADRESS
        // row; the returned id is used to reload it.
        int id = new Anniversary(born, "A_ADRESS", "VORNAME", "NAME", 901, Appointment.birthdayType).saveAnniversary();
        // Loading and saving again is the step under test: if this save replaced the link by the
        // names read at that moment, the later rename would not show.
        Anniversary.getAnniversaryById(id).saveAnniversary();
        db.setSqlStmt("UPDATE A_ADRESS SET VORNAME = 'Fritz' WHERE ID = 901");
        db.execSql();
        db.disconnect();
        // Reloaded after the rename, the first and second columns must give the new first name and
        // the unchanged last name of row 901.
        Anniversary birthday = Anniversary.getAnniversaryById(id);
        assertEquals("Fritz Meier", birthday.getFirstColumn() + " " + birthday.getSecondColumn());
    }

    @Test
    public void reminderJobShowsItsMessage() throws Exception {
        // A Quartz job with no group that runs SchedulerReminder; its data map carries the
        // appointment fields the reminder text is built from, with start date and time as
        // preformatted strings.
        JobDetail job = new JobDetail("REMIND_TEST", null, SchedulerReminder.class);
        job.getJobDataMap().put("typeOfDate", "1");
        job.getJobDataMap().put("typeOfDateAppellation", Appointment.meetingType);
        job.getJobDataMap().put("shortDescription", "Planung");
        job.getJobDataMap().put("startOfDateString", "24.12.2026");
        job.getJobDataMap().put("startOfDateTimeString", "10:00");
        // A SimpleTrigger with a start time of now and no repeat fires the job once, straight
        // away, on the program's own scheduler.
        Main.getScheduler().scheduleJob(job, new SimpleTrigger("ReminderTrigger_TEST", null, new Date()));
        // The reminder appears as a JDialog; its JOptionPane message must contain the short
        // description and its title must be the REMINDER text of the date dialog bundle.
        JDialog dialog = TestSupport.waitForWindow(JDialog.class);
        String message = (String) TestSupport.find(dialog.getContentPane(), JOptionPane.class).getMessage();
        assertTrue(message, message.contains("Planung"));
        assertEquals(ResourceBundle.getBundle("Modules/Dates/GUI/DateDialog").getString("REMINDER"), dialog.getTitle());
        // Disposed on the EDT so no reminder window is left for later waits for a JDialog.
        TestSupport.onEdt(dialog::dispose);
    }

    @Test
    public void invitationKeepsItsRecipientsAndWeekdaysAreLabelled() throws Exception {
        // One recipient row in the order last name, first name, address; index 2 is the address
        // checked below.
        Vector rows = new Vector();
        Vector row = new Vector();
        row.add("Meyer");
        row.add("Anna");
        row.add("a@example.org");
        rows.add(row);
        Invitation invitation = new Invitation();
        invitation.setAdresseeList(rows);
        // Clearing the caller's vector after handing it over checks that the invitation keeps its
        // own rows; if it held the same Vector, get(0) would fail.
        rows.clear();
        assertEquals("a@example.org", ((Vector) invitation.getAdresseeList().get(0)).get(2));

        JInternalFrame dateDialog = Main.getWorkSpaceController().getSubModuleInstance("Modules.Dates.GUI.DateDialog");
        // getWeekdays is indexed by the Calendar day constants and leaves index 0 empty, so
        // names[Calendar.MONDAY] is names[2], in the default locale.
        String[] names = new DateFormatSymbols().getWeekdays();
        // Each pair is a private checkbox field of the date dialog and the weekday name its label
        // must show.
        for (String[] box : new String[][]{{"checkBoxMonday", names[Calendar.MONDAY]},
                {"checkBoxSaturdayWeekly", names[Calendar.SATURDAY]}, {"checkBoxSunday", names[Calendar.SUNDAY]}}) {
            Field f = dateDialog.getClass().getDeclaredField(box[0]);
            f.setAccessible(true);
            assertEquals(box[1], ((JCheckBox) f.get(dateDialog)).getText());
        }
    }

    @Test
    public void colourPerTypeIsStoredAndUsedByTheCalendar() throws Exception {
        JInternalFrame settings = Main.getWorkSpaceController().getSubModuleInstance("Modules.Dates.GUI.SchedulerSettingsDialog");
        // Setting the background of the meeting colour button is how a colour is chosen here;
        // saving must store it in SchedulerSettings under the meeting type.
        Field meeting = settings.getClass().getDeclaredField("colorSelectionBtnMeeting");
        meeting.setAccessible(true);
        ((java.awt.Component) meeting.get(settings)).setBackground(java.awt.Color.RED);
        Field save = settings.getClass().getDeclaredField("btnSave");
        save.setAccessible(true);
        final javax.swing.JButton btnSave = (javax.swing.JButton) save.get(settings);
        TestSupport.onEdt(btnSave::doClick);
        assertEquals(java.awt.Color.RED, Modules.Dates.Model.SchedulerSettings.getColorForTypeOfDateList().get(Appointment.meetingType));

        final JInternalFrame scheduler = Main.getWorkSpaceController().getSubModuleInstance("Modules.Dates.GUI.SchedulerDialog");
        // Refreshing the calendar frame rebuilds its type checkboxes from the stored settings.
        TestSupport.onEdt(() -> ((Interfaces.InternalFrameInit) scheduler).updateInternalFrame());
        Field boxes = scheduler.getClass().getDeclaredField("checkBoxAppointmentTypeList");
        boxes.setAccessible(true);
        boolean found = false;
        for (Object box : (java.util.List) boxes.get(scheduler)) {
            JCheckBox checkBox = (JCheckBox) box;
            // A type checkbox is identified by its accessible description holding the type, not by
            // its text, and its colour is compared by RGB value.
            if (Appointment.meetingType.equals(checkBox.getAccessibleContext().getAccessibleDescription())) {
                assertEquals(java.awt.Color.RED.getRGB(), checkBox.getBackground().getRGB());
                found = true;
            }
        }
        // found proves the meeting checkbox exists; otherwise the loop would pass without checking
        // anything.
        assertTrue(found);
    }

    @Test
    public void quickNoteInAFreeSlotIsSavedWithEnter() throws Exception {
        final Modules.Dates.GUI.SchedulerDialog scheduler = (Modules.Dates.GUI.SchedulerDialog)
                Main.getWorkSpaceController().getSubModuleInstance("Modules.Dates.GUI.SchedulerDialog");
        // a free slot of the day view: its name is the hour
        final Tools.JavaExtensions.GUI.JExtendedTextField slot = new Tools.JavaExtensions.GUI.JExtendedTextField();
        // Named 14, the slot stands for hour 14, which the saved note must carry.
        slot.setName("14");
        slot.setText("Rückruf Meyer");
        // The Enter key press is queued with TestSupport.later, and the test goes on to wait for
        // the confirmation the handler opens.
        TestSupport.later(() -> scheduler.textFieldNoteKeyPressed(new java.awt.event.KeyEvent(slot,
                java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n')));
        JDialog confirm = TestSupport.waitForWindow(JDialog.class);
        final JOptionPane pane = TestSupport.find(confirm.getContentPane(), JOptionPane.class);
        // Setting YES_OPTION on the pane answers and closes the confirmation, as clicking Yes
        // would.
        TestSupport.onEdt(() -> pane.setValue(JOptionPane.YES_OPTION));
        // The pause and the empty EDT task let the save that follows the answer finish before the
        // database is read.
        Thread.sleep(500);
        TestSupport.onEdt(() -> { });
        // Notes are listed for today, the day the slot belongs to, and the loop looks for the
        // typed text among them.
        java.util.ArrayList notes = SingleDate.getSingleDateListByDate(Calendar.getInstance(), "");
        boolean found = false;
        for (Object o : notes) {
            SingleDate note = (SingleDate) o;
            if ("Rückruf Meyer".equals(note.getShortDescription())) {
                // A quick note is stored with the note type.
                assertEquals(Appointment.noteType, note.getTypeOfDateAppellation());
                assertEquals(14, note.getDate().get(Calendar.HOUR_OF_DAY));
                found = true;
            }
        }
        assertTrue(found);
        // the private note of the user without user accounts (user 0) is shown in its hour of the day view
        TestSupport.onEdt(scheduler::updateSchedularDay);
        Field day = scheduler.getClass().getDeclaredField("tableDay");
        day.setAccessible(true);
        // The row index is the hour plus one, so hour 14 is read from row 15; column 1 holds a
        // container of text fields for that hour.
        final java.awt.Container hour = (java.awt.Container) ((javax.swing.JTable) day.get(scheduler)).getValueAt(14 + 1, 1);
        found = false;
        for (javax.swing.JTextField field : TestSupport.findAll(hour, javax.swing.JTextField.class)) {
            // Set if any of that hour's text fields shows the note.
            found |= "Rückruf Meyer".equals(field.getText());
        }
        assertTrue(found);
    }
}

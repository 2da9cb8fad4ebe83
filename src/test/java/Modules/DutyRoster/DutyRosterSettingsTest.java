/*
 * Starts the program once for the class and drives the shift settings frame through its private
 * widgets. Presses that can open a modal message are queued with TestSupport.later and followed by
 * message(), which polls for a JOptionPane dialog, returns its text and disposes it, so a null
 * result means no message appeared. Results are checked both in the database, through raw counts,
 * and in the roster frame.
 */
package Modules.DutyRoster;

import static org.junit.Assert.assertEquals;

import Control.DBAccess.DBAccess;
import Control.Main;
import Control.TestSupport;

import Modules.DutyRoster.Control.DutyRosterFunctions;
import Modules.DutyRoster.GUI.DutyRosterSettings;
import Modules.DutyRoster.Model.Duty;
import Modules.DutyRoster.Model.WorkingTime;
import Modules.Management.Control.StaffFunctions;
import Modules.Management.Model.Staff;

import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Shifts in DutyRosterSettings: a typed shortcut is stored, shown in the roster and not taken
 * twice; of two stored pauses, moving the first one onto the second, and a new pause that
 * contains one, are refused as overlapping.
 */
public class DutyRosterSettingsTest {

    /**
     * Reads a private field declared on the object's own class by reflection.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * clear() drops all fields before one fixed day with the given hour and minute is set, so two
     * calls with the same time give equal values and only the time of day varies.
     */
    private static Calendar time(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1970, Calendar.JANUARY, 1, hour, minute);
        return c;
    }

    /**
     * Counts every row of dr_sparetime through a copied DBAccess, so the result covers the pauses
     * of all shifts, not only the selected one.
     */
    private static int pauses() {
        DBAccess db = Main.getDBAccess().copy();
        db.setSqlStmt("SELECT COUNT(*) FROM dr_sparetime");
        db.execSql();
        db.cursorNext();
        int n = db.getResultInt(1);
        db.disconnect();
        return n;
    }

    /** Sets the pause spinners and presses "add"; returns the message shown, or null. */
    private static String addPause(Object frame, int fromHour, int fromMinute, int tillHour, int tillMinute) throws Exception {
        ((JSpinner) field(frame, "spinnerPauseFromTime")).setValue(time(fromHour, fromMinute).getTime());
        ((JSpinner) field(frame, "spinnerPauseTillTime")).setValue(time(tillHour, tillMinute).getTime());
        // The click is queued, since a refused pause opens a message box that message() then
        // collects.
        final JButton add = (JButton) field(frame, "btnAddSpareTime");
        TestSupport.later(add::doClick);
        return message();
    }

    /** Waits up to 2 s for a shown message and closes it; returns its text, or null. */
    private static String message() throws Exception {
        // 20 rounds of 100 ms give the 2 s limit.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                // Only a showing JDialog with a JOptionPane inside counts, so other open windows
                // are skipped.
                if (w instanceof JDialog && w.isShowing() && !TestSupport.findAll(((JDialog) w).getContentPane(), JOptionPane.class).isEmpty()) {
                    String message = (String) TestSupport.find(((JDialog) w).getContentPane(), JOptionPane.class).getMessage();
                    // Disposing the box lets the queued click return and leaves no box for the
                    // next call.
                    TestSupport.onEdt(w::dispose);
                    return message;
                }
            }
        }
        return null;
    }

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.newBasedir();
        Main.main(new String[]{"Dienstplan"});
    }

    @Test
    public void typedShortcutIsStoredShownAndNotTakenTwice() throws Exception {
        // The settings frame is obtained through TestSupport.frame and opened in the workspace on
        // the EDT before its fields are used.
        final JInternalFrame frame = TestSupport.frame(DutyRosterSettings.class);
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame(frame));
        final JTextField appellation = (JTextField) field(frame, "textFieldAppellation");
        final JTextField shortcut = (JTextField) field(frame, "formattedTextFieldShortcut");
        final JButton save = (JButton) field(frame, "btnSave");
        final JButton newShift = (JButton) field(frame, "btnNew");
        // New clears the form for another shift before the appellation and shortcut are filled.
        TestSupport.onEdt(newShift::doClick);
        TestSupport.onEdt(() -> appellation.setText("Frühdienst"));
        // The shortcut is typed into the formatted field through TestSupport.type rather than set
        // with setText.
        TestSupport.type(shortcut, "FRD");
        TestSupport.later(save::doClick);
        assertEquals(null, message());
        assertEquals(1, TestSupport.count("SELECT COUNT(*) FROM dr_working_time WHERE appellation = 'Frühdienst' AND shortcut = 'FRD'"));

        Staff staff = new Staff();
        staff.setName("Schulz");
        int sid = StaffFunctions.saveStaff(staff);
        Duty duty = new Duty();
        duty.setSid(sid);
        // The integer the helper returns for this id query is used as the planned shift's id.
        duty.setPlannedWorkingTimeId(TestSupport.count("SELECT id FROM dr_working_time WHERE shortcut = 'FRD'"));
        Calendar monday = Calendar.getInstance();
        // Moves the duty date to the Monday of the current week as this Calendar counts weeks.
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        duty.setDutyDate(monday);
        DutyRosterFunctions.saveDuty(duty);
        final JInternalFrame roster = Main.getWorkSpaceController().getSubModuleInstance("Modules.DutyRoster.GUI.DutyRosterDialog");
        TestSupport.onEdt(() -> ((Interfaces.InternalFrameInit) roster).updateInternalFrame());
        // staffRowList maps a staff id to its roster row; column 2 of that row holds a cell object
        // whose planned-time label must show the shortcut.
        int row = (Integer) ((Map) field(roster, "staffRowList")).get(sid);
        Object day = ((JTable) field(roster, "tableDutyRoster")).getValueAt(row, 2);
        assertEquals("FRD", ((JLabel) field(day, "labelPlannedWorkingTime")).getText());

        TestSupport.onEdt(newShift::doClick);
        TestSupport.onEdt(() -> appellation.setText("Frühdienst 2"));
        TestSupport.type(shortcut, "FRD");
        TestSupport.later(save::doClick);
        // A second shift with the same shortcut is refused with the SHIFTSHORTCUTEXISTS text, and
        // the database still holds one row with that shortcut.
        assertEquals(ResourceBundle.getBundle("Modules.DutyRoster.GUI.DutyRoster").getString("SHIFTSHORTCUTEXISTS"), message());
        assertEquals(1, TestSupport.count("SELECT COUNT(*) FROM dr_working_time WHERE shortcut = 'FRD'"));
    }

    @Test
    public void overlappingPausesAreRefused() throws Exception {
        WorkingTime early = new WorkingTime();
        early.setAppellation("Frühschicht");
        early.setShortcut("FS");
        early.setType(0);
        early.setFromTime(time(6, 0));
        early.setTillTime(time(14, 0));
        // A shift from 6:00 to 14:00 is stored directly so the frame has a row to select.
        DutyRosterFunctions.saveWorkingTime(early);

        final JInternalFrame frame = Main.getWorkSpaceController().getSubModuleInstance("Modules.DutyRoster.GUI.DutyRosterSettings");
        final JXTable shifts = (JXTable) field(frame, "tableWorkingTime");
        // On the EDT the shift table data is reloaded through its update method, which takes the
        // bundle name, and the first shift row is selected so new pauses belong to it.
        TestSupport.onEdt(() -> {
            try {
                Object data = field(frame, "tableDataWorkingTime");
                data.getClass().getMethod("update", String.class).invoke(data, "Modules.DutyRoster.GUI.DutyRoster");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            shifts.setRowSelectionInterval(0, 0);
        });
        ((JRadioButton) field(frame, "radioBtnSinglePause")).setSelected(true);
        // 9:00 to 9:30 and 12:00 to 12:30 do not overlap, so both are added without a message and
        // two rows exist.
        assertEquals(null, addPause(frame, 9, 0, 9, 30));
        assertEquals(null, addPause(frame, 12, 0, 12, 30));
        assertEquals(2, pauses());

        String overlapping = ResourceBundle.getBundle("Modules.DutyRoster.GUI.DutyRoster").getString("OVERLAPPING_WITH_OTHER_PAUSE");
        final JXTable pauseTable = (JXTable) field(frame, "tableSpareTime");
        // With the first pause row selected, add changes that pause; moving it to 12:15 to 12:45
        // overlaps 12:00 to 12:30 by 15 minutes.
        TestSupport.onEdt(() -> pauseTable.setRowSelectionInterval(0, 0));
        String message = addPause(frame, 12, 15, 12, 45);
        // Only the start of the message is compared, since the shown text begins with the bundle
        // entry and may carry more after it.
        assertEquals(overlapping, message.substring(0, overlapping.length()));
        // With no pause selected, add creates a new pause; 11:00 to 13:00 wholly contains 12:00 to
        // 12:30 and is refused too.
        TestSupport.onEdt(pauseTable::clearSelection);
        message = addPause(frame, 11, 0, 13, 0);
        assertEquals(overlapping, message.substring(0, overlapping.length()));
        // Neither refused pause was stored, so the count stays at 2.
        assertEquals(2, pauses());
    }
}

/*
 * Starts the program once for the class. The first test works through DutyRosterFunctions alone,
 * saving a shift, its pause and a duty and reading them back by shift id and by staff and period,
 * while the second drives the roster frame with synthetic mouse clicks on its table. Both tests
 * share one database, so the second test's shift, staff and duty add to those of the first.
 */
package Modules.DutyRoster;

import static org.junit.Assert.assertEquals;

import Control.Main;
import Control.TestSupport;

import Modules.DutyRoster.Control.DutyRosterFunctions;
import Modules.DutyRoster.Model.Duty;
import Modules.DutyRoster.Model.SpareTime;
import Modules.DutyRoster.Model.WorkingTime;
import Modules.Management.Control.StaffFunctions;
import Modules.Management.Model.Staff;

import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Duty roster of Dienstplan: a shift with its pause, a planned and a performed duty of a staff
 * member read back for the shown week.
 */
public class DutyRosterTest {

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.newBasedir();
        Main.main(new String[]{"Dienstplan"});
    }

    @Test
    public void shiftsPausesAndDutiesAreStoredAndReadBack() {
        WorkingTime early = new WorkingTime();
        early.setAppellation("Frühschicht");
        early.setShortcut("FS");
        early.setType(0);
        // Today at 6:00 to 14:00; seconds and milliseconds keep the values of now.
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 6);
        from.set(Calendar.MINUTE, 0);
        Calendar till = (Calendar) from.clone();
        till.set(Calendar.HOUR_OF_DAY, 14);
        early.setFromTime(from);
        early.setTillTime(till);
        int wtid = DutyRosterFunctions.saveWorkingTime(early);

        SpareTime pause = new SpareTime();
        // The pause is tied to the shift by passing the shift id to setSid, and getSpareTimeList
        // then returns it for that id.
        pause.setSid(wtid);
        Calendar pauseFrom = (Calendar) from.clone();
        // 10:00 to 10:30 on the same day as the shift start.
        pauseFrom.set(Calendar.HOUR_OF_DAY, 10);
        Calendar pauseTill = (Calendar) pauseFrom.clone();
        pauseTill.set(Calendar.MINUTE, 30);
        pause.setFromTime(pauseFrom);
        pause.setTillTime(pauseTill);
        pause.setTypeOfSpareTime("PAUSE");
        pause.setDeductTime(true);
        DutyRosterFunctions.saveSpareTime(pause);
        List<SpareTime> pauses = DutyRosterFunctions.getSpareTimeList(wtid);
        assertEquals(1, pauses.size());
        assertEquals(wtid, pauses.get(0).getSid());

        Staff staff = new Staff();
        staff.setName("Schulz");
        int sid = StaffFunctions.saveStaff(staff);
        Duty duty = new Duty();
        duty.setSid(sid);
        duty.setPlannedWorkingTimeId(wtid);
        duty.setPerformedWorkingTimeId(wtid);
        // Planned 8 hours and performed 7.5; the performed value is read back below.
        duty.setPlannedHours(8);
        duty.setPerformanedHours(7.5);
        Calendar day = Calendar.getInstance();
        duty.setDutyDate(day);
        DutyRosterFunctions.saveDuty(duty);

        // The window runs from seven days before today to seven days after, so the duty saved
        // today falls inside it whatever the weekday.
        Calendar monday = (Calendar) day.clone();
        monday.add(Calendar.DATE, -7);
        Calendar sunday = (Calendar) day.clone();
        sunday.add(Calendar.DATE, 7);
        List duties = DutyRosterFunctions.getDutyListByStaffAndPeriod(sid, monday, sunday);
        assertEquals(1, duties.size());
        assertEquals(7.5, ((Duty) duties.get(0)).getPerformedHours(), 0.001);
        // The next staff id has no duty in that window, so the query must not return this staff
        // member's duty for it.
        assertEquals(0, DutyRosterFunctions.getDutyListByStaffAndPeriod(sid + 1, monday, sunday).size());
    }

    @Test
    public void dutyIsSetByClickingTheStaffRow() throws Exception {
        WorkingTime late = new WorkingTime();
        late.setAppellation("Spätschicht");
        late.setShortcut("SS");
        late.setType(0);
        Calendar from = Calendar.getInstance();
        // 14:00 to 22:00 is eight hours, the planned hours the save below must give the duty.
        from.clear();
        from.set(1970, Calendar.JANUARY, 1, 14, 0);
        Calendar till = (Calendar) from.clone();
        till.set(Calendar.HOUR_OF_DAY, 22);
        late.setFromTime(from);
        late.setTillTime(till);
        DutyRosterFunctions.saveWorkingTime(late);
        Staff anna = new Staff();
        anna.setName("Anna");
        // The staff numbers differ so the number field shows which row the click chose.
        anna.setStaffNumber("11");
        final int annaId = StaffFunctions.saveStaff(anna);
        Staff bernd = new Staff();
        bernd.setName("Bernd");
        bernd.setStaffNumber("12");
        StaffFunctions.saveStaff(bernd);

        final javax.swing.JInternalFrame frame = Main.getWorkSpaceController().getSubModuleInstance("Modules.DutyRoster.GUI.DutyRosterDialog");
        TestSupport.onEdt(() -> ((Interfaces.InternalFrameInit) frame).updateInternalFrame());
        final javax.swing.JTable table = (javax.swing.JTable) field(frame, "tableDutyRoster");
        final int row = (Integer) ((java.util.Map) field(frame, "staffRowList")).get(annaId);
        TestSupport.onEdt(() -> {
            // A click two pixels inside the cell of column 3 selects this staff row and, by the
            // check below, Tuesday.
            java.awt.Rectangle cell = table.getCellRect(row, 3, true);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
                    cell.x + 2, cell.y + 2, 1, false));
        });
        assertEquals("11", ((javax.swing.JTextField) field(frame, "textFieldStaffNumber")).getText());
        final javax.swing.JComboBox planned = (javax.swing.JComboBox) field(frame, "comboBoxPlannedAppellation");
        final javax.swing.JComboBox performed = (javax.swing.JComboBox) field(frame, "comboBoxPerformedAppellation");
        // Both combos are set to the late shift by its appellation on the EDT.
        TestSupport.onEdt(() -> { planned.setSelectedItem("Spätschicht"); performed.setSelectedItem("Spätschicht"); });
        final javax.swing.JButton save = (javax.swing.JButton) field(frame, "btnSave");
        TestSupport.onEdt(save::doClick);

        // Fourteen days on either side of today catch the Tuesday duty whichever week is shown.
        Calendar monday = Calendar.getInstance();
        monday.add(Calendar.DATE, -14);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 14);
        List duties = DutyRosterFunctions.getDutyListByStaffAndPeriod(annaId, monday, later);
        assertEquals(1, duties.size());
        assertEquals(8.0, ((Duty) duties.get(0)).getPlannedHours(), 0.001);
        // The duty falls on Tuesday, the day of column 3.
        assertEquals(Calendar.TUESDAY, ((Duty) duties.get(0)).getDutyDate().get(Calendar.DAY_OF_WEEK));

        // The last column is the abstract, no day: a click there goes back to the first day.
        TestSupport.onEdt(() -> {
            java.awt.Rectangle cell = table.getCellRect(row, table.getColumnCount() - 1, true);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
                    cell.x + 2, cell.y + 2, 1, false));
        });
        // comboBoxDay back at index 0 means the first day.
        assertEquals(0, ((javax.swing.JComboBox) field(frame, "comboBoxDay")).getSelectedIndex());
    }

    /**
     * Reads a private field declared on the frame's own class by reflection.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}

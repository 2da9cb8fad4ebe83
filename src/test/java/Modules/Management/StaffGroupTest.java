/*
 * Drives Dienstplan's staff group frame in a new base directory and checks each step against the
 * rows the frame writes. The steps share one frame and must run in this order: two groups are
 * saved first, then an extra wage is entered on the same frame, and last the holiday button opens
 * the general settings.
 */
package Modules.Management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JSpinner;

import org.junit.Test;

/**
 * Staff groups and extra wages of Dienstplan: a group with a typed shortcut and weekly hours, an
 * extra wage of the time type with its weekdays, and "edit holidays" opening the general settings.
 */
public class StaffGroupTest {

    @Test
    public void groupExtraWageAndHolidays() throws Exception {
        // The base directory is made before main starts, and the COUNT(*) = 1 checks below rely on
        // it holding no earlier groups or wages.
        TestSupport.newBasedir();
        Main.main(new String[]{"Dienstplan"});
        // The frame is looked up by class name through the workspace controller and then opened on
        // the event thread, where Swing components must be touched.
        final JInternalFrame frame = Main.getWorkSpaceController().getSubModuleInstance("Modules.Management.GUI.StaffGroupDialog");

        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame(frame));
        ManagementTest.set(frame, "textFieldSGAppellation", "Pflege");
        // The shortcut is typed with a trailing tab, which moves focus off the formatted field;
        // such a field by default commits its typed text only when focus leaves it.
        TestSupport.type((JFormattedTextField) ManagementTest.field(frame, "textFieldSGShortcut"), "PF\t");
        ((JSpinner) ManagementTest.field(frame, "spinnerSGWeeklyHours")).setValue(38);
        ((JSpinner) ManagementTest.field(frame, "spinnerSGWeeklyMinutes")).setValue(30);
        ManagementTest.click(frame, "btnSave");
        assertEquals(1, TestSupport.count("SELECT COUNT(*) FROM staff_group WHERE appellation = 'Pflege' AND shortcut = 'PF'"));
        // Weekly hours are stored in milliseconds: 38 h 30 min is 2310 minutes, times 60 is 138600
        // seconds, times 1000 is 138600000. Only one group exists at this point, so the unfiltered
        // query reads that group's row.
        assertEquals((38 * 60 + 30) * 60 * 1000, TestSupport.count("SELECT CAST(weeklyhours AS INTEGER) FROM staff_group"));
        // A name that only looks like a generator call is stored as text.
        ManagementTest.click(frame, "btnNew");
        ManagementTest.set(frame, "textFieldSGAppellation", "GEN_ID(Nacht)");
        TestSupport.type((JFormattedTextField) ManagementTest.field(frame, "textFieldSGShortcut"), "NA\t");
        ManagementTest.click(frame, "btnSave");
        assertEquals(1, TestSupport.count("SELECT COUNT(*) FROM staff_group WHERE appellation = 'GEN_ID(Nacht)'"));

        ManagementTest.set(frame, "textFieldEWAppellation", "Nachtzuschlag");
        final JComboBox type = (JComboBox) ManagementTest.field(frame, "comboBoxEWType");
        // The type is picked by its label from the Staff resource bundle, so the test follows the
        // bundle's text; the time type is expected to be stored as ewtype 1.
        TestSupport.onEdt(() -> type.setSelectedItem(java.util.ResourceBundle.getBundle("Modules/Management/GUI/Staff").getString("TYPE_TIME")));
        final JFormattedTextField percentage = (JFormattedTextField) ManagementTest.field(frame, "textFieldEWPercentage");
        TestSupport.onEdt(() -> percentage.setValue(25));
        ((JCheckBox) ManagementTest.field(frame, "checkBoxEWMonday")).setSelected(true);
        ((JCheckBox) ManagementTest.field(frame, "checkBoxEWSunday")).setSelected(true);
        ManagementTest.click(frame, "btnSaveExtraWages");
        // With Monday and Sunday checked, the row is expected to hold daysofweek '10' along with
        // the name and the time type.
        assertEquals(1, TestSupport.count("SELECT COUNT(*) FROM extra_wages WHERE appellation = 'Nachtzuschlag' AND daysofweek = '10' AND ewtype = 1"));

        // The settings frame is looked up by class name after the click, and it must then be
        // showing.
        ManagementTest.click(frame, "btnEditHolidays");
        JInternalFrame settings = Main.getWorkSpaceController().getSubModuleInstance("Modules.Settings.GUI.GeneralSettingsDialog");
        assertTrue(settings.isVisible());
    }
}

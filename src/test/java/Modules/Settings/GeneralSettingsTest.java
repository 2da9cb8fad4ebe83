/*
 * Starts the program on a fresh base directory and drives the general settings frame through its
 * private widgets. First it adds a holiday with a name but no date, which must raise a message and
 * store nothing. Next it sets a date so the holiday is stored. Last it saves a font size and
 * barcode type and reads them back for the logged-in user.
 */
package Modules.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Model.Holiday;

import Modules.Settings.Control.GeneralSettingsDBAccess;

import Tools.Global;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Test;

/**
 * General settings of Panzer (TECHNIK.FDB): a holiday, the refusal of one without a date, the
 * font size and barcode type stored for the user and read back.
 */
public class GeneralSettingsTest {

    /**
     * Reads a private field by reflection; getDeclaredField looks only at the object's own class,
     * so the named widget must be declared there and not in a superclass.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void holidaysAndSettingsAreStored() throws Exception {
        TestSupport.newBasedir();
        Main.main(new String[]{"Panzer"});
        final JInternalFrame frame = Main.getWorkSpaceController().getSubModuleInstance("Modules.Settings.GUI.GeneralSettingsDialog");
        final JButton add = (JButton) field(frame, "btnAddHoliday");
        ((JTextField) field(frame, "textFieldHolidayAppellation")).setText("Neujahr");
        ((JXDatePicker) field(frame, "datePickerHoliday")).setDate(null);
        // The click is queued with later because the refusal opens a modal message box, which
        // would block a waiting onEdt call; waitForWindow then picks up that box.
        TestSupport.later(add::doClick);
        JDialog message = TestSupport.waitForWindow(JDialog.class);
        assertEquals(ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings").getString("ENTERHOLIDAY"),
                TestSupport.find(message.getContentPane(), JOptionPane.class).getMessage());
        TestSupport.onEdt(message::dispose);
        // Closing the message must leave the holiday list empty, so the refused entry was not
        // stored.
        assertEquals(0, Holiday.getHolidayList().size());

        ((JXDatePicker) field(frame, "datePickerHoliday")).setDate(new Date());
        // With a date set no dialog is expected, so the click can run with onEdt and the list is
        // checked right after it.
        TestSupport.onEdt(add::doClick);
        assertEquals("Neujahr", Holiday.getHolidayList().get(0).getAppellation());

        ((JSpinner) field(frame, "spinnerFontSize")).setValue(2);
        ((JComboBox) field(frame, "comboBoxBarcode")).setSelectedItem("Code 128");
        final JButton save = (JButton) field(frame, "btnSave");
        TestSupport.onEdt(save::doClick);
        int user = Main.getAccessRight().getUserId();
        // The spinner value 2 comes back from the settings table as the string "2".
        assertEquals("2", GeneralSettingsDBAccess.getGeneralSettings(user, GeneralSettingsDBAccess.LAF_FONTSIZE));
        assertEquals("Code 128", Global.getBarcodeType());
        // The default country code is not set by the test, so only its presence is checked.
        assertTrue(GeneralSettingsDBAccess.getGeneralSettings(user, GeneralSettingsDBAccess.DEFAULT_COUNTRY_CODE).length() > 0);
    }
}

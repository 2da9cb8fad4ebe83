/*
 * Shows and edits settings that apply across the program: a holiday list kept in the database, the
 * look and feel of the logged-in user, and that user's default country and barcode type. The
 * constructor builds all components first and only then calls updateInternalFrame, because loading
 * selects items in combo boxes and fills a table that must already exist. The holiday table and
 * holidayIds are filled together by fillHolidayTable after every add or delete, so row i of the
 * model always belongs to id i. Saving stores look and feel through LookAndFeelController and
 * country and barcode through GeneralSettingsDBAccess, all keyed by the logged-in user id.
 */
package Modules.Settings.GUI;

import Control.DBAccess.DBAccess;
import Control.LookAndFeelController;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Model.Holiday;

import Modules.Settings.Control.GeneralSettingsDBAccess;

import Tools.BarcodeTool;
import Tools.Calendar.CalendarFunctions;
import Tools.Global;
import Tools.GlobalLanguageStrings;
import Tools.ToolClass;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTable;

import org.jvnet.substance.SubstanceLookAndFeel;

/**
 * General settings that have no other screen: the holidays (table holiday, used by the extra
 * wages of StaffGroupDialog), the user's look and feel (theme, font size, menu animation, several
 * modules open) and the default country and barcode type (SETTINGS, read by Tools.Global).
 */
public class GeneralSettingsDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    /**
     * Localized titles, labels and messages of this frame; each getString key used below must
     * exist in this bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("Modules/Settings/GUI/LanguageStrings");

    private JXTable tableHoliday;
    private DefaultTableModel modelHoliday;
    /**
     * Holiday ids in the same order as the rows of modelHoliday: entry i is the id of model row i,
     * which the delete handler relies on to find the database row.
     */
    private Vector holidayIds = new Vector();
    private JTextField textFieldHolidayAppellation;
    private JXDatePicker datePickerHoliday;
    private JButton btnAddHoliday;
    private JButton btnDeleteHoliday;
    private JComboBox comboBoxTheme;
    private JSpinner spinnerFontSize;
    private JCheckBox checkBoxAnimation;
    private JCheckBox checkBoxMultipleModules;
    private JComboBox comboBoxCountry;
    private JComboBox comboBoxBarcode;
    private JButton btnSave;

    public GeneralSettingsDialog() {
        initComponents();
        updateInternalFrame();
    }

    private void initComponents() {
        setTitle(bundle.getString("IF_GENERALSETTINGS_TEXT"));
        setClosable(true);
        setResizable(true);
        // Closing only hides the frame, so the same instance with its components is kept and can
        // be refreshed with updateInternalFrame.
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        // Feiertage
        modelHoliday = new DefaultTableModel(new Object[]{GlobalLanguageStrings.appellation,
            bundle.getString("HOLIDAYDATE")}, 0) {
            // Every cell is read-only; holidays change only through the add and delete buttons
            // below the table.
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        tableHoliday = new JXTable(modelHoliday);
        textFieldHolidayAppellation = new JTextField(15);
        datePickerHoliday = new JXDatePicker();
        btnAddHoliday = new JButton(GlobalLanguageStrings.add, new ImageIcon(getClass().getResource("/globalicons/new.gif")));
        btnDeleteHoliday = new JButton(GlobalLanguageStrings.delete, new ImageIcon(getClass().getResource("/globalicons/delete.gif")));
        btnAddHoliday.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddHolidayActionPerformed();
            }
        });
        btnDeleteHoliday.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteHolidayActionPerformed();
            }
        });
        JPanel panelHolidayInput = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelHolidayInput.add(textFieldHolidayAppellation);
        panelHolidayInput.add(datePickerHoliday);
        panelHolidayInput.add(btnAddHoliday);
        panelHolidayInput.add(btnDeleteHoliday);
        JPanel panelHolidays = new JPanel(new BorderLayout());
        panelHolidays.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_HOLIDAYS_TEXT")));
        panelHolidays.add(new JScrollPane(tableHoliday), BorderLayout.CENTER);
        panelHolidays.add(panelHolidayInput, BorderLayout.SOUTH);

        // Aussehen
        comboBoxTheme = new JComboBox(new Vector(new TreeSet(SubstanceLookAndFeel.getAllThemes().keySet())));
        // Font size starts at 0 and may range from -4 to 10 in steps of 1; updateInternalFrame
        // replaces the start value with the stored one.
        spinnerFontSize = new JSpinner(new SpinnerNumberModel(0, -4, 10, 1));
        checkBoxAnimation = new JCheckBox(bundle.getString("CHECKBOX_ANIMATION_TEXT"));
        checkBoxMultipleModules = new JCheckBox(bundle.getString("CHECKBOX_MULTIPLEMODULES_TEXT"));
        // Zero rows means any number of rows in two columns, so components pair up in add order:
        // label and combo box, label and spinner, then both check boxes on one row.
        JPanel panelLookAndFeel = new JPanel(new GridLayout(0, 2, 4, 4));
        panelLookAndFeel.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_LOOKANDFEEL_TEXT")));
        panelLookAndFeel.add(new JLabel(bundle.getString("LABEL_THEME_TEXT")));
        panelLookAndFeel.add(comboBoxTheme);
        panelLookAndFeel.add(new JLabel(bundle.getString("LABEL_FONTSIZE_TEXT")));
        panelLookAndFeel.add(spinnerFontSize);
        panelLookAndFeel.add(checkBoxAnimation);
        panelLookAndFeel.add(checkBoxMultipleModules);

        // Vorgaben: Standardland ("DE - Deutschland") und Barcodetyp
        TreeSet countries = new TreeSet();
        // Each entry becomes "code - name"; entries with an empty code are skipped, and the
        // TreeSet sorts the rest and drops exact duplicates. Save and load both depend on the " -
        // " separator.
        String[][] countryArray = Global.getCountries();
        for (int i = 0; i < countryArray.length; i++) {
            if (!"".equals(countryArray[i][0])) {
                countries.add(countryArray[i][0] + " - " + countryArray[i][1]);
            }
        }
        comboBoxCountry = new JComboBox(new Vector(countries));
        // Barcode types are later read back by casting the selection to String.
        comboBoxBarcode = new JComboBox(BarcodeTool.getTypeList());
        JPanel panelDefaults = new JPanel(new GridLayout(0, 2, 4, 4));
        panelDefaults.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_DEFAULTS_TEXT")));
        panelDefaults.add(new JLabel(bundle.getString("LABEL_COUNTRY_TEXT")));
        panelDefaults.add(comboBoxCountry);
        panelDefaults.add(new JLabel(bundle.getString("LABEL_BARCODE_TEXT")));
        panelDefaults.add(comboBoxBarcode);

        btnSave = new JButton(GlobalLanguageStrings.save, new ImageIcon(getClass().getResource("/globalicons/save.gif")));
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed();
            }
        });
        JPanel panelSave = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelSave.add(btnSave);

        // Look and feel on top, defaults in the middle, the save button at the bottom right.
        JPanel panelSettings = new JPanel(new BorderLayout());
        panelSettings.add(panelLookAndFeel, BorderLayout.NORTH);
        panelSettings.add(panelDefaults, BorderLayout.CENTER);
        panelSettings.add(panelSave, BorderLayout.SOUTH);

        getContentPane().setLayout(new BorderLayout());
        // The holiday panel is in the center, so it takes the extra space when the frame is
        // resized, while the settings panel keeps its preferred height.
        getContentPane().add(panelHolidays, BorderLayout.CENTER);
        getContentPane().add(panelSettings, BorderLayout.SOUTH);
        pack();
    }

    /** Saves a new holiday from the appellation field and the date picker. */
    private void btnAddHolidayActionPerformed() {
        // An appellation that is empty or only whitespace, or no chosen date, shows an error and
        // saves nothing.
        if (textFieldHolidayAppellation.getText().trim().isEmpty() || datePickerHoliday.getDate() == null) {
            JOptionPane.showMessageDialog(this, bundle.getString("ENTERHOLIDAY"), GlobalLanguageStrings.error,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        Holiday holiday = new Holiday();
        holiday.setAppellation(textFieldHolidayAppellation.getText().trim());
        // The picker gives a Date, while Holiday stores a Calendar, so the date is copied into a
        // Calendar built for the default time zone and locale.
        Calendar date = Calendar.getInstance();
        date.setTime(datePickerHoliday.getDate());
        holiday.setHolidayDate(date);
        holiday.saveHoliday();
        // Only the text field is cleared; the picked date stays for the next entry. Reloading the
        // table from the database brings in the new row together with its id.
        textFieldHolidayAppellation.setText("");
        fillHolidayTable();
    }

    /** Deletes the selected holiday and its assignments to extra wages. */
    private void btnDeleteHolidayActionPerformed() {
        int row = tableHoliday.getSelectedRow();
        // Without a selected row nothing is deleted.
        if (row < 0) {
            return;
        }
        // JXTable can sort, so the view row is mapped to the model row before indexing holidayIds.
        // Example: after sorting by date, view row 0 may be model row 3, and the id used is then
        // holidayIds entry 3.
        int id = ((Integer) holidayIds.get(tableHoliday.convertRowIndexToModel(row))).intValue();
        // Works on a copy obtained from Main.getDBAccess() and disconnects that copy at the end,
        // leaving the object returned by Main untouched.
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Rows in ew_ho that reference the holiday through hid are removed before the holiday row
        // itself.
        dbAccess.setSqlStmt("DELETE FROM ew_ho WHERE hid = " + id);
        dbAccess.execSql();
        dbAccess.setSqlStmt("DELETE FROM " + Holiday.TABLE + " WHERE id = " + id);
        dbAccess.execSql();
        dbAccess.disconnect();
        fillHolidayTable();
    }

    /** Stores the look and feel of the logged-in user and applies it; stores country and barcode. */
    private void btnSaveActionPerformed() {
        // The spinner model was built from int values, so its value is an Integer.
        int fontSize = ((Integer) spinnerFontSize.getValue()).intValue();
        String theme = (String) comboBoxTheme.getSelectedItem();
        // The choices are stored for the user first and then applied to the running program; the
        // look and feel is set last, after the two navigation options.
        LookAndFeelController.saveToDB(fontSize, theme, checkBoxAnimation.isSelected(),
                checkBoxMultipleModules.isSelected());
        LookAndFeelController.setNavigationMenuAnimation(checkBoxAnimation.isSelected());
        LookAndFeelController.setAllowMultipleExpandedModules(checkBoxMultipleModules.isSelected());
        LookAndFeelController.setLookAndFeel(fontSize, theme);
        // The country and barcode settings are stored per logged-in user.
        int userId = Main.getAccessRight().getUserId();
        String country = (String) comboBoxCountry.getSelectedItem();
        // The selection is null only when the combo box has no entries. Only the code before " - "
        // is stored: for "DE - Deutschland", indexOf gives 2 and substring(0, 2) gives "DE".
        if (country != null) {
            GeneralSettingsDBAccess.saveGeneralSettings(userId, GeneralSettingsDBAccess.DEFAULT_COUNTRY_CODE,
                    country.substring(0, country.indexOf(" - ")));
        }
        // The barcode type is stored under the BARCODE key for the same user, as the selected
        // string.
        GeneralSettingsDBAccess.saveGeneralSettings(userId, GeneralSettingsDBAccess.BARCODE,
                (String) comboBoxBarcode.getSelectedItem());
    }

    private void fillHolidayTable() {
        // The table model and the id vector are both emptied and then filled in the same loop,
        // keeping row i and id i together.
        modelHoliday.setRowCount(0);
        holidayIds.clear();
        Iterator iterator = Holiday.getHolidayList().iterator();
        while (iterator.hasNext()) {
            Holiday holiday = (Holiday) iterator.next();
            holidayIds.add(Integer.valueOf(holiday.getId()));
            // The date is shown as text made by CalendarFunctions from the stored Calendar.
            modelHoliday.addRow(new Object[]{holiday.getAppellation(),
                CalendarFunctions.getCalendarString(holiday.getHolidayDate())});
        }
    }

    /** Reads the holidays and the stored settings of the logged-in user into the screen. */
    @Override
    public void updateInternalFrame() {
        // Holidays are read first, then the settings of the logged-in user.
        fillHolidayTable();
        int userId = Main.getAccessRight().getUserId();
        String theme = GeneralSettingsDBAccess.getGeneralSettings(userId, GeneralSettingsDBAccess.LAF_THEME);
        // An empty value means no theme is stored, and the combo box keeps its current selection.
        if (!theme.isEmpty()) {
            comboBoxTheme.setSelectedItem(theme);
        }
        // The stored font size is a string and is converted with ToolClass.stringToInt before it
        // is set on the spinner.
        spinnerFontSize.setValue(Integer.valueOf(ToolClass.stringToInt(
                GeneralSettingsDBAccess.getGeneralSettings(userId, GeneralSettingsDBAccess.LAF_FONTSIZE))));
        // Both check boxes take their state from LookAndFeelController, not from
        // GeneralSettingsDBAccess.
        checkBoxAnimation.setSelected(LookAndFeelController.getNavigationMenuAnimation());
        checkBoxMultipleModules.setSelected(LookAndFeelController.getAllowMultipleExpandedModules());
        String country = GeneralSettingsDBAccess.getGeneralSettings(userId, GeneralSettingsDBAccess.DEFAULT_COUNTRY_CODE);
        // Without a stored code the program's default country code from Global is used.
        if (country.isEmpty()) {
            country = Global.getDefaultCountryCode();
        }
        for (int i = 0; i < comboBoxCountry.getItemCount(); i++) {
            // Matching on the code plus " - " keeps a code from matching a longer code that starts
            // with it. The loop does not stop at a hit, so if several entries share a code the
            // last is selected; with no hit the selection stays as it was.
            if (((String) comboBoxCountry.getItemAt(i)).startsWith(country + " - ")) {
                comboBoxCountry.setSelectedIndex(i);
            }
        }
        String barcode = GeneralSettingsDBAccess.getGeneralSettings(userId, GeneralSettingsDBAccess.BARCODE);
        // Without a stored barcode type the combo box keeps its current selection.
        if (!barcode.isEmpty()) {
            comboBoxBarcode.setSelectedItem(barcode);
        }
    }

    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    @Override
    public void setAccessRight(boolean write) {
        // Without write access the three buttons are disabled; the fields can still be changed,
        // but nothing can be stored from this frame.
        btnAddHoliday.setEnabled(write);
        btnDeleteHoliday.setEnabled(write);
        btnSave.setEnabled(write);
    }

    @Override
    public void setTransmitter(DialogCommunication transmitter) {
    }

    @Override
    public void receiveData(String type, Object data) {
    }
}

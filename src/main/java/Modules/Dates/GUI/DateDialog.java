/*
 * Edits one appointment of the dates module in an internal frame: an anniversary, a single date or
 * a date interval, chosen through the type combo. The type handler decides which date panel fills
 * containerDateSettings and which extra panels show. btnSave turns the form into an Anniversary,
 * SingleDate or DateInterval, stores it, then replaces its Quartz reminder job named REMIND_ plus
 * the id. Other frames reach it through the workspace controller: receiveData loads a record or a
 * blank form and adds invitees, and the send button hands an Invitation to the mail frame. The
 * fields id, userId, fromDate, tillDate and singleDateTime are shared by several handlers.
 */
package Modules.Dates.GUI;

import Control.DBAccess.DBAccess;
import Control.Listeners.HelpDescriptionListener;
import Control.Main;
import Control.WorkSpaceController;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Model.AccessRight;

import Modules.Dates.Control.SchedulerFunctions;
import Modules.Dates.Control.SchedulerReminder;
import Modules.Dates.Model.Anniversary;
import Modules.Dates.Model.Appointment;
import Modules.Dates.Model.DateInterval;
import Modules.Dates.Model.Invitation;
import Modules.Dates.Model.SingleDate;
import Modules.Management.Control.StaffFunctions;
import Modules.Management.Model.Contacts;
import Modules.Management.Model.Staff;

import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.Global;
import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXTable;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;

/**
 * Receives data pushed by other frames through setTransmitter and receiveData, and reacts to
 * updateInternalFrame and setAccessRight by resetting its function buttons. Every component is
 * built once at construction; a record is shown by refilling those same components, never by
 * building new ones. Anything a loader does not overwrite therefore keeps the value the previous
 * record or user left, for example the selected recurrence in comboBoxFrequency.
 */
public class DateDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    /**
     * Taken from Main once at construction. It opens the scheduler, mail, contacts and staff
     * frames, carries the invitation data to the mail frame, and supplies the main frame that owns
     * each calendar popup.
     */
    private WorkSpaceController workSpaceController;

    private DialogCommunication transmitter;
    /**
     * Working start and end of an interval. checkBoxAllDayActionPerformed, receiveData,
     * checkIfDateInThePast and btnSave all write these two calendars, so their contents are
     * whatever the last of those handlers left. btnSave and checkIfDateInThePast parse fresh
     * values from the text fields before they compare or store anything, so neither relies on an
     * earlier value.
     */
    private Calendar fromDate = Calendar.getInstance();
    private Calendar tillDate = Calendar.getInstance();
    /**
     * Replaced in btnSave by the parsed single-date text with the spinner's hour and minute set
     * into it; the value created here at construction is not read before that replacement.
     */
    private Calendar singleDateTime = Calendar.getInstance();
    /**
     * Display strings for combos, captions and messages come from this bundle. The type, priority
     * and state entries are bundle values keyed by Appointment constants, and handlers compare the
     * selected text against fresh lookups of the same keys, so a key that is missing from the
     * bundle throws MissingResourceException at the lookup.
     */
    private ResourceBundle bundleDateDialog = ResourceBundle.getBundle("Modules/Dates/GUI/DateDialog");
    /**
     * Shared strings bundle; read when the first-name caption is restored and when a stored
     * reminder unit key is turned into the displayed unit name.
     */
    private ResourceBundle bundleGlobal = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
    /**
     * Filled from Global in initPanelNewDate. The weekday array is used with index 0 as Sunday and
     * indexes 1 to 6 as Monday to Saturday, so every weekday combo built by looping over it lists
     * Sunday first.
     */
    private String[] weekdays;
    private String[] months;
    /**
     * Built over the whole frame and used by btnSave to verify before saving, and to clear field
     * markings after new, delete, abort and a switch of the invitee mode. invitedPersonsVerifier
     * below covers only the invitee panel, so adding an invitee does not require the appointment
     * fields to be complete.
     */
    private InputVerify newDateVerifier;
    private InputVerify invitedPersonsVerifier;
    /**
     * -1 means the form holds an appointment that has not been saved. After a save it holds the id
     * returned by the model class; the delete statements and the reminder job and trigger names
     * are all built from it, so it must be set before addJobToScheduler runs.
     */
    private int id = -1;
    /**
     * Selector values for fillComboBoxTypeOfInfo: 0 offers invitation and hint, 1 only invitation,
     * 2 only hint. The displayed choice later picks the INVITATION_ or HINT_ prefix of the subject
     * key in btnSendInvitationActionPerformed.
     */
    private final static int HINT_ONLY = 2;
    private final static int INVITATION_ONLY = 1;
    private final static int HINT_AND_INVITATION = 0;
    /**
     * Owner of the shown appointment. fillTextFields substitutes the logged-in user when a stored
     * record carries -1, and both fillTextFields and updateInternalFrame enable Save and Delete by
     * comparing this value with the logged-in user's id.
     */
    private int userId = -1;
    /**
     * Calendar flag of the loaded anniversary, kept so that saving it does not reset it.
     */
    private boolean showInCalendar = true;

    /**
     * Order matters here: initComponents creates every field, initPanelNewDate then fills the
     * combos that need bundles and Global data, and only after that are the two verifiers built
     * over the finished containers and the owner entry added to comboBoxUser.
     */
    public DateDialog() {
        workSpaceController = Main.getWorkSpaceController();
        initComponents();
        initPanelNewDate();
        newDateVerifier = new InputVerify(this);
        invitedPersonsVerifier = new InputVerify(panelInvitedPersons);
        // The owner's name lands at index 1 because initPanelNewDate already put the general entry
        // at index 0. fillTextFields later replaces exactly index 1, and btnSave treats any
        // selected index other than 0 as an appointment owned by the logged-in user.
        String appellation = AccessRight.getUserNameById(Main.getAccessRight().getUserId());
        comboBoxUser.addItem(appellation);
        new HelpDescriptionListener(this);
        // updateUI on a JInternalFrame reinstalls its look-and-feel delegate and invalidates the
        // frame; the handlers call it after swapping or hiding panels so the frame is laid out
        // again with the new contents.
        updateUI();
    }

    /**
     * Second construction stage, setting the localized texts and models that initComponents leaves
     * as placeholders. It appends entries without clearing the combos first, so it is meant to run
     * once, right after initComponents.
     */
    public void initPanelNewDate() {
        weekdays = Global.getWeekdays();
        months = Global.getMonths();
        // Later code casts these three spinners' editors to JSpinner.DateEditor to read hour and
        // minute, so the editor installed by setTimeFormat has to stay of that kind or those casts
        // throw ClassCastException.
        InputVerify.setTimeFormat(spinnerFromTime);
        InputVerify.setTimeFormat(spinnerTillTime);
        InputVerify.setTimeFormat(spinnerSingleDateTime);

        // Index 0 is the general entry that is not bound to a user; the constructor adds the
        // owner's name at index 1 right after this method returns.
        comboBoxUser.addItem(bundleDateDialog.getString("GENEREL"));
        // The type combo's action listener is already attached, so filling this list can run the
        // type handler. The order of entries only affects what the user sees, because every
        // handler maps the displayed text back to a key through
        // SchedulerFunctions.getTypeOfDateAppellationKey.
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.birthdayType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.dayOfDeathType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.companyAnniversaryType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.clubAnniversaryType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.holidayType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.meetingType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.businessType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.doctorType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.telephoneType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.exhibitionType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.presentationType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.privateType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.callOnCustomersType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.projectType));
        comboBoxTypeOfDateAppellation.addItem(bundleDateDialog.getString(Appointment.noteType));
        // Builds the reminder unit list for the default count text "1" and the currently selected
        // type, then selects the first unit. Passing null is fine because the handler never reads
        // its event argument.
        textFieldReminderKeyReleased(null);
        comboBoxReminder.setSelectedIndex(0);

        // Monday to Saturday come from indexes 1 to 6 and Sunday from index 0, which places Sunday
        // last in both the daily and the weekly checkbox column.
        checkBoxMonday.setText(weekdays[1]);
        checkBoxTuesday.setText(weekdays[2]);
        checkBoxWednesday.setText(weekdays[3]);
        checkBoxThursday.setText(weekdays[4]);
        checkBoxFriday.setText(weekdays[5]);
        checkBoxSaturday.setText(weekdays[6]);
        checkBoxSunday.setText(weekdays[0]);
        checkBoxMondayWeekly.setText(weekdays[1]);
        checkBoxTuesdayWeekly.setText(weekdays[2]);
        checkBoxWednesdayWeekly.setText(weekdays[3]);
        checkBoxThursdayWeekly.setText(weekdays[4]);
        checkBoxFridayWeekly.setText(weekdays[5]);
        checkBoxSaturdayWeekly.setText(weekdays[6]);
        checkBoxSundayWeekly.setText(weekdays[0]);
        // Ordinal entries at indexes 0 to 4, with LAST at index 4; the yearly ordinal combo below
        // gets the same five entries in the same order.
        comboBoxEveryXthYOfMonthX.addItem(bundleDateDialog.getString("FIRST"));
        comboBoxEveryXthYOfMonthX.addItem(bundleDateDialog.getString("SECOND"));
        comboBoxEveryXthYOfMonthX.addItem(bundleDateDialog.getString("THIRD"));
        comboBoxEveryXthYOfMonthX.addItem(bundleDateDialog.getString("FOURTH"));
        comboBoxEveryXthYOfMonthX.addItem(bundleDateDialog.getString("LAST"));
        // Seven weekday names in array order, so index 0, the Sunday entry, comes first in this
        // combo and in the yearly weekday combo.
        for (int i = 0; i < 7; i++) {
            comboBoxEveryXthYOfMonthY.addItem(weekdays[i]);
        }
        // Day of month from 1 to 31 in steps of 1. The NumberEditor pattern "0." appends a dot to
        // the digits, so a value of 5 is shown as "5.".
        SpinnerNumberModel spinnerModelDayOfMonth = new SpinnerNumberModel(1, 1, 31, 1);
        spinnerEveryXOfMonth.setModel(spinnerModelDayOfMonth);
        spinnerEveryXOfMonth.setEditor(new JSpinner.NumberEditor(spinnerEveryXOfMonth, "0."));

        // Month names fill the yearly day-of-month combo and the yearly ordinal-row month combo,
        // both in the order Global returns them.
        for (int i = 0; i < 12; i++) {
            comboBoxEveryXYOfYear.addItem(months[i]);
            comboBoxEveryXthYAtZYearZ.addItem(months[i]);
        }
        for (int i = 0; i < 7; i++) {
            comboBoxEveryXthYAtZYearY.addItem(weekdays[i]);
        }
        comboBoxEveryXthYAtZYearX.addItem(bundleDateDialog.getString("FIRST"));
        comboBoxEveryXthYAtZYearX.addItem(bundleDateDialog.getString("SECOND"));
        comboBoxEveryXthYAtZYearX.addItem(bundleDateDialog.getString("THIRD"));
        comboBoxEveryXthYAtZYearX.addItem(bundleDateDialog.getString("FOURTH"));
        comboBoxEveryXthYAtZYearX.addItem(bundleDateDialog.getString("LAST"));
        // The yearly day spinner is given the same day-of-month model and the same dot pattern as
        // the monthly spinner.
        spinnerEveryXYOfYear.setModel(spinnerModelDayOfMonth);
        spinnerEveryXYOfYear.setEditor(new JSpinner.NumberEditor(spinnerEveryXYOfYear, "0."));

        //priority/state/progress
        comboBoxPriority.addItem(bundleDateDialog.getString(Appointment.lowPriority));
        // Priority entries are bundle values of the Appointment priority keys.
        // comboBoxPriorityActionPerformed compares the selection against the same lookups to
        // colour labelPriorityColor, and the loaders select a stored priority by the same lookup.
        comboBoxPriority.addItem(bundleDateDialog.getString(Appointment.mediumPriority));
        comboBoxPriority.addItem(bundleDateDialog.getString(Appointment.highPriority));

        // States are shown as bundle values and saved as the displayed string returned by
        // getSelectedItem; fillTextFieldsSingleDate and fillTextFieldsDateInterval select the
        // stored value by looking it up as a bundle key.
        comboBoxState.addItem(bundleDateDialog.getString(Appointment.normalState));
        comboBoxState.addItem(bundleDateDialog.getString(Appointment.doneState));
        comboBoxState.addItem(bundleDateDialog.getString(Appointment.delayedState));
        comboBoxState.addItem(bundleDateDialog.getString(Appointment.cancelledState));


        // Progress as a fraction from 0.0 to 1.0 in steps of 0.01; the "0%" pattern shows 0.25 as
        // "25%". The editor's text field is made read-only, so the value changes only through the
        // arrow buttons or through the slider's listener.
        spinnerProgress.setModel(new SpinnerNumberModel(0.0, 0.0, 1.0, 0.01));
        spinnerProgress.setEditor(new JSpinner.NumberEditor(spinnerProgress, "0%"));
        JFormattedTextField textField = ((JSpinner.NumberEditor) spinnerProgress.getEditor()).getTextField();
        textField.setEditable(false);

        //invited persons
        comboBoxAddFrom.addItem(bundleDateDialog.getString("CONTACTS"));
        // Index 0 opens the contacts frame and index 1 the staff frame in
        // btnAddInvitedPersonActionPerformed, so the order of these two entries must match that
        // switch.
        comboBoxAddFrom.addItem(bundleDateDialog.getString("STAFF"));
        // Replaces the four-column placeholder model from initComponents. Column 2 must stay the
        // e-mail, because checkInvitedPerson reads it there for the duplicate check, and every row
        // is added in name, first name, e-mail order.
        tableInvitedPersons.setModel(new DefaultTableModel(
                new Object[][]{},
                new String[]{GlobalLanguageStrings.name, GlobalLanguageStrings.firstName, GlobalLanguageStrings.email}));
        tableInvitedPersons.setEditable(false);
        // Any change of the table selection re-evaluates whether Remove can be pressed, including
        // the clearSelection issued when the invitee mode changes.
        tableInvitedPersons.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedTableInvitedPersons();
            }
        });
        tableInvitedPersons.setHighlighters(Global.getHighlighters());
        tableInvitedPersons.setRolloverEnabled(true);

        //comboboxTypeOfInfo
        fillComboBoxTypeOfInfo(HINT_ONLY);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any is configured, because the listeners and layout
        // groups below refer to fields that must already exist when they are wired.
        panelYearly = new JPanel();
        radioButtonEveryXYear = new JRadioButton();
        textFieldEveryXYear = new JTextField();
        labelEveryXYear = new JLabel();
        radioButtonEveryYear = new JRadioButton();
        radioButtonEveryXYOfYear = new JRadioButton();
        comboBoxEveryXYOfYear = new JComboBox<String>();
        radioButtonEveryXthYAtZYear = new JRadioButton();
        comboBoxEveryXthYAtZYearX = new JComboBox<String>();
        comboBoxEveryXthYAtZYearY = new JComboBox<String>();
        labelEveryXthYAtZYear = new JLabel();
        comboBoxEveryXthYAtZYearZ = new JComboBox<String>();
        separatorYearly = new JSeparator();
        spinnerEveryXYOfYear = new JSpinner();
        panelMonthly = new JPanel();
        radioButtonEveryXOfMonth = new JRadioButton();
        radioButtonEveryXthYOfMonth = new JRadioButton();
        comboBoxEveryXthYOfMonthX = new JComboBox<String>();
        comboBoxEveryXthYOfMonthY = new JComboBox<String>();
        radioButtonEveryMonth = new JRadioButton();
        radioButtonEveryXMonth = new JRadioButton();
        labelEveryXMonth = new JLabel();
        spinnerEveryXOfMonth = new JSpinner();
        labelEveryXOfMonth = new JLabel();
        labelEveryXthYOfMonth = new JLabel();
        separatorMonthly = new JSeparator();
        textFieldEveryXMonth = new JTextField();
        panelWeekly = new JPanel();
        radioButtonEveryWeek = new JRadioButton();
        radioButtonEveryXWeek = new JRadioButton();
        labelEveryXWeek = new JLabel();
        textFieldEveryXWeek = new JTextField();
        separatorWeekly = new JSeparator();
        checkBoxMondayWeekly = new JCheckBox();
        checkBoxTuesdayWeekly = new JCheckBox();
        checkBoxWednesdayWeekly = new JCheckBox();
        checkBoxThursdayWeekly = new JCheckBox();
        checkBoxFridayWeekly = new JCheckBox();
        checkBoxSaturdayWeekly = new JCheckBox();
        checkBoxSundayWeekly = new JCheckBox();
        panelDaily = new JPanel();
        radioButtonEveryDay = new JRadioButton();
        radioButtonWorkDay = new JRadioButton();
        radioButtonCustom = new JRadioButton();
        radioButtonEveryXDay = new JRadioButton();
        textFieldEveryXDay = new JTextField();
        labelEveryXDay = new JLabel();
        separatorDaily = new JSeparator();
        checkBoxMonday = new JCheckBox();
        checkBoxTuesday = new JCheckBox();
        checkBoxWednesday = new JCheckBox();
        checkBoxThursday = new JCheckBox();
        checkBoxFriday = new JCheckBox();
        checkBoxSaturday = new JCheckBox();
        checkBoxSunday = new JCheckBox();
        panelSingleDate = new JPanel();
        labelSingleDate = new JLabel();
        textFieldSingleDate = new JTextField();
        btnSingleDate = new JButton();
        spinnerSingleDateTime = new JSpinner();
        panelDateInterval = new JPanel();
        labelFromDate = new JLabel();
        labelTillDate = new JLabel();
        textFieldTillDate = new JTextField();
        textFieldFromDate = new JTextField();
        btnFromDate = new JButton();
        btnTillDate = new JButton();
        spinnerTillTime = new JSpinner();
        spinnerFromTime = new JSpinner();
        checkBoxAllDay = new JCheckBox();
        panelAnniversary = new JPanel();
        labelAnniversaryDate = new JLabel();
        textFieldAnniversaryDate = new JTextField();
        btnAnniversaryDate = new JButton();
        panelSecondColumn = new JPanel();
        labelAnniversarySecondColumn = new JLabel();
        textFieldAnniversarySecondColumn = new JTextField();
        labelAnniversaryFirstColumn = new JLabel();
        textFieldAnniversaryFirstColumn = new JTextField();
        panelAppointmentSeries = new JPanel();
        labelFrequency = new JLabel();
        comboBoxFrequency = new JComboBox<String>();
        panelFrequencySettings = new JPanel();
        scrollPaneBackground = new JScrollPane();
        panelBackground = new JPanel();
        panelInvitedPersons = new JPanel();
        checkBoxAddFrom = new JCheckBox();
        comboBoxAddFrom = new JComboBox<String>();
        textFieldInvitedPersonName = new JTextField();
        textFieldInvitedPersonFirstName = new JTextField();
        labelInvitedPersonEmail = new JLabel();
        btnAddInvitedPerson = new JButton();
        btnRemoveInvitedPerson = new JButton();
        btnSendInvitation = new JButton();
        scrollPaneTableInvitedPersons = new JScrollPane();
        tableInvitedPersons = new JXTable();
        labelInvitedPersonName = new JLabel();
        labelInvitedPersonFirstName = new JLabel();
        textFieldInvitedPersonEmail = new JTextField();
        jLabel1 = new JLabel();
        comboBoxTypeOfInfo = new JComboBox<String>();
        separatorInvitedPersons = new JSeparator();
        panelDescription = new JPanel();
        scrollPaneDescription = new JScrollPane();
        textAreaDescription = new JTextArea();
        panelFunctions = new JPanel();
        btnNew = new JButton();
        btnSave = new JButton();
        btnDelete = new JButton();
        btnAbort = new JButton();
        panelTopLeft = new JPanel();
        panelAppellation = new JPanel();
        comboBoxUser = new JComboBox<String>();
        labelUser = new JLabel();
        textFieldShortDescription = new JTextField();
        labelShortDescription = new JLabel();
        panelTypeOfDateAppellation = new JPanel();
        labelTypeOfDateAppellation = new JLabel();
        comboBoxTypeOfDateAppellation = new JComboBox<String>();
        checkBoxOnlyForMe = new JCheckBox();
        panelAdditionalSettings = new JPanel();
        panelMeetingPoint = new JPanel();
        labelMeetingPoint = new JLabel();
        textFieldMeetingPoint = new JTextField();
        panelPriorityState = new JPanel();
        labelPriority = new JLabel();
        comboBoxPriority = new JComboBox<String>();
        comboBoxState = new JComboBox<String>();
        labelState = new JLabel();
        labelPriorityColor = new JLabel();
        panelProgress = new JPanel();
        labelProgress = new JLabel();
        sliderProgress = new JSlider();
        spinnerProgress = new JSpinner();
        containerDateSettings = new JPanel();
        panelReminder = new JPanel();
        textFieldReminder = new JTextField();
        comboBoxReminder = new JComboBox<String>();
        labelReminderBefore = new JLabel();
        checkBoxReminder = new JCheckBox();

        // Local lookup of the same bundle that bundleDateDialog holds, used for the fixed captions
        // set in this method.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Dates/GUI/DateDialog"); // NOI18N
        radioButtonEveryXYear.setText(bundle.getString("RADIOBUTTON_ALL_TEXT")); // NOI18N
        radioButtonEveryXYear.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonEveryXYear.setMargin(new Insets(0, 0, 0, 0));
        // Each recurrence radio button's handler only toggles which inputs of its row are enabled;
        // the selected rule itself is not read anywhere else in this frame.
        radioButtonEveryXYear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonEveryXYearActionPerformed(evt);
            }
        });

        // Starts disabled because "every year" starts selected;
        // radioButtonEveryXYearActionPerformed and radioButtonEveryYearActionPerformed switch it
        // on and off.
        textFieldEveryXYear.setEnabled(false);

        labelEveryXYear.setText(bundle.getString("LABEL_YEAR_TEXT")); // NOI18N

        radioButtonEveryYear.setSelected(true);
        radioButtonEveryYear.setText(bundle.getString("RADIOBUTTON_EVERYYEAR_TEXT")); // NOI18N
        radioButtonEveryYear.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonEveryYear.setMargin(new Insets(0, 0, 0, 0));
        radioButtonEveryYear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonEveryYearActionPerformed(evt);
            }
        });

        // Starts selected, so its day spinner and month combo are live while the ordinal, weekday
        // and month combos of the other yearly row are disabled below.
        radioButtonEveryXYOfYear.setSelected(true);
        radioButtonEveryXYOfYear.setText(bundle.getString("RADIOBUTTON_EVERY_TEXT")); // NOI18N
        radioButtonEveryXYOfYear.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonEveryXYOfYear.setMargin(new Insets(0, 0, 0, 0));
        radioButtonEveryXYOfYear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonEveryXYOfYearActionPerformed(evt);
            }
        });

        radioButtonEveryXthYAtZYear.setText(bundle.getString("RADIOBUTTON_EVERY_TEXT")); // NOI18N
        radioButtonEveryXthYAtZYear.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonEveryXthYAtZYear.setMargin(new Insets(0, 0, 0, 0));
        radioButtonEveryXthYAtZYear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonEveryXthYAtZYearActionPerformed(evt);
            }
        });

        // Disabled to match radioButtonEveryXYOfYear being the default;
        // radioButtonEveryXthYAtZYearActionPerformed enables all three of these combos together.
        comboBoxEveryXthYAtZYearX.setEnabled(false);

        comboBoxEveryXthYAtZYearY.setEnabled(false);

        labelEveryXthYAtZYear.setText(bundle.getString("AT")); // NOI18N

        comboBoxEveryXthYAtZYearZ.setEnabled(false);

        // Layout uses the swing-layout GroupLayout from org.jdesktop.layout, whose add methods
        // take the place of addComponent in the javax.swing class; the literal numbers are
        // preferred widths and heights in pixels.
        GroupLayout panelYearlyLayout = new GroupLayout(panelYearly);
        panelYearly.setLayout(panelYearlyLayout);
        panelYearlyLayout.setHorizontalGroup(
            panelYearlyLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelYearlyLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelYearlyLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(separatorYearly, GroupLayout.PREFERRED_SIZE, 257, GroupLayout.PREFERRED_SIZE)
                    .add(panelYearlyLayout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(panelYearlyLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(radioButtonEveryXthYAtZYear, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(radioButtonEveryXYOfYear, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelYearlyLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(panelYearlyLayout.createSequentialGroup()
                                .add(spinnerEveryXYOfYear, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(comboBoxEveryXYOfYear, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                            .add(panelYearlyLayout.createSequentialGroup()
                                .add(panelYearlyLayout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(labelEveryXthYAtZYear, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                    .add(comboBoxEveryXthYAtZYearX, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(panelYearlyLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(comboBoxEveryXthYAtZYearY, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(comboBoxEveryXthYAtZYearZ, 0, 100, Short.MAX_VALUE))))
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(panelYearlyLayout.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(GroupLayout.LEADING, panelYearlyLayout.createSequentialGroup()
                            .add(radioButtonEveryXYear, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(textFieldEveryXYear, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(labelEveryXYear, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(GroupLayout.LEADING, radioButtonEveryYear, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelYearlyLayout.setVerticalGroup(
            panelYearlyLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelYearlyLayout.createSequentialGroup()
                .addContainerGap()
                .add(radioButtonEveryYear)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelYearlyLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(radioButtonEveryXYear)
                    .add(textFieldEveryXYear, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelEveryXYear))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(separatorYearly, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelYearlyLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(radioButtonEveryXYOfYear)
                    .add(spinnerEveryXYOfYear, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(comboBoxEveryXYOfYear, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelYearlyLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(comboBoxEveryXthYAtZYearX, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(radioButtonEveryXthYAtZYear)
                    .add(comboBoxEveryXthYAtZYearY, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelYearlyLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelEveryXthYAtZYear)
                    .add(comboBoxEveryXthYAtZYearZ, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Day-of-month is the default monthly choice, so the ordinal and weekday combos of the
        // other monthly row start disabled.
        radioButtonEveryXOfMonth.setSelected(true);
        radioButtonEveryXOfMonth.setText(bundle.getString("RADIOBUTTON_ON_TEXT")); // NOI18N
        radioButtonEveryXOfMonth.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonEveryXOfMonth.setMargin(new Insets(0, 0, 0, 0));
        radioButtonEveryXOfMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonEveryXOfMonthActionPerformed(evt);
            }
        });

        radioButtonEveryXthYOfMonth.setText(bundle.getString("RADIOBUTTON_ON_TEXT")); // NOI18N
        radioButtonEveryXthYOfMonth.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonEveryXthYOfMonth.setMargin(new Insets(0, 0, 0, 0));
        radioButtonEveryXthYOfMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonEveryXthYOfMonthActionPerformed(evt);
            }
        });

        comboBoxEveryXthYOfMonthX.setEnabled(false);

        comboBoxEveryXthYOfMonthY.setEnabled(false);

        radioButtonEveryMonth.setSelected(true);
        radioButtonEveryMonth.setText(bundle.getString("RADIOBUTTON_EVERYMONTH_TEXT")); // NOI18N
        radioButtonEveryMonth.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonEveryMonth.setMargin(new Insets(0, 0, 0, 0));
        radioButtonEveryMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonEveryMonthActionPerformed(evt);
            }
        });

        radioButtonEveryXMonth.setText(bundle.getString("RADIOBUTTON_EVERY_TEXT")); // NOI18N
        radioButtonEveryXMonth.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonEveryXMonth.setMargin(new Insets(0, 0, 0, 0));
        radioButtonEveryXMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonEveryXMonthActionPerformed(evt);
            }
        });

        labelEveryXMonth.setText(bundle.getString("LABEL_MONTH_TEXT")); // NOI18N

        labelEveryXOfMonth.setText(bundle.getString("LABEL_OFTHEMONTH_TEXT")); // NOI18N

        labelEveryXthYOfMonth.setText(bundle.getString("LABEL_OFTHEMONTH_TEXT2")); // NOI18N

        // Disabled while "every month" is selected; radioButtonEveryXMonthActionPerformed enables
        // it and radioButtonEveryMonthActionPerformed disables it again.
        textFieldEveryXMonth.setEnabled(false);

        GroupLayout panelMonthlyLayout = new GroupLayout(panelMonthly);
        panelMonthly.setLayout(panelMonthlyLayout);
        panelMonthlyLayout.setHorizontalGroup(
            panelMonthlyLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelMonthlyLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelMonthlyLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(separatorMonthly, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
                    .add(panelMonthlyLayout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(panelMonthlyLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(panelMonthlyLayout.createSequentialGroup()
                                .add(radioButtonEveryXOfMonth, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(spinnerEveryXOfMonth, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(labelEveryXOfMonth))
                            .add(panelMonthlyLayout.createSequentialGroup()
                                .add(radioButtonEveryXthYOfMonth, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(comboBoxEveryXthYOfMonthX, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(comboBoxEveryXthYOfMonthY, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(labelEveryXthYOfMonth, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))))
                    .add(panelMonthlyLayout.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(GroupLayout.LEADING, panelMonthlyLayout.createSequentialGroup()
                            .add(radioButtonEveryXMonth, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(textFieldEveryXMonth, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(labelEveryXMonth, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(GroupLayout.LEADING, radioButtonEveryMonth, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelMonthlyLayout.setVerticalGroup(
            panelMonthlyLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelMonthlyLayout.createSequentialGroup()
                .addContainerGap()
                .add(radioButtonEveryMonth)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelMonthlyLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(radioButtonEveryXMonth)
                    .add(textFieldEveryXMonth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelEveryXMonth))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(separatorMonthly, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelMonthlyLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(radioButtonEveryXOfMonth)
                    .add(spinnerEveryXOfMonth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelEveryXOfMonth))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelMonthlyLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(radioButtonEveryXthYOfMonth)
                    .add(comboBoxEveryXthYOfMonthX, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(comboBoxEveryXthYOfMonthY, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelEveryXthYOfMonth))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // "every week" is the default weekly choice; the week-count field is disabled below to
        // match.
        radioButtonEveryWeek.setSelected(true);
        radioButtonEveryWeek.setText(bundle.getString("RADIOBUTTON_EVERYWEEK_TEXT")); // NOI18N
        radioButtonEveryWeek.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonEveryWeek.setMargin(new Insets(0, 0, 0, 0));
        radioButtonEveryWeek.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonEveryWeekActionPerformed(evt);
            }
        });

        radioButtonEveryXWeek.setText(bundle.getString("RADIOBUTTON_EVERY2_TEXT")); // NOI18N
        radioButtonEveryXWeek.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonEveryXWeek.setMargin(new Insets(0, 0, 0, 0));
        radioButtonEveryXWeek.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonEveryXWeekActionPerformed(evt);
            }
        });

        labelEveryXWeek.setText(bundle.getString("LABEL_WEEK_TEXT")); // NOI18N

        textFieldEveryXWeek.setEnabled(false);

        separatorWeekly.setOrientation(SwingConstants.VERTICAL);

        // Placeholder texts only; initPanelNewDate replaces them with localized weekday names, and
        // the daily checkboxes get the same treatment.
        checkBoxMondayWeekly.setText("jCheckBox1"); // NOI18N
        checkBoxMondayWeekly.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxMondayWeekly.setMargin(new Insets(0, 0, 0, 0));

        checkBoxTuesdayWeekly.setText("jCheckBox2"); // NOI18N
        checkBoxTuesdayWeekly.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxTuesdayWeekly.setMargin(new Insets(0, 0, 0, 0));

        checkBoxWednesdayWeekly.setText("jCheckBox3"); // NOI18N
        checkBoxWednesdayWeekly.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxWednesdayWeekly.setMargin(new Insets(0, 0, 0, 0));

        checkBoxThursdayWeekly.setText("jCheckBox4"); // NOI18N
        checkBoxThursdayWeekly.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxThursdayWeekly.setMargin(new Insets(0, 0, 0, 0));

        checkBoxFridayWeekly.setText("jCheckBox5"); // NOI18N
        checkBoxFridayWeekly.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxFridayWeekly.setMargin(new Insets(0, 0, 0, 0));

        checkBoxSaturdayWeekly.setText("jCheckBox6"); // NOI18N
        checkBoxSaturdayWeekly.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxSaturdayWeekly.setMargin(new Insets(0, 0, 0, 0));

        checkBoxSundayWeekly.setText("jCheckBox7"); // NOI18N
        checkBoxSundayWeekly.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxSundayWeekly.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout panelWeeklyLayout = new GroupLayout(panelWeekly);
        panelWeekly.setLayout(panelWeeklyLayout);
        panelWeeklyLayout.setHorizontalGroup(
            panelWeeklyLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelWeeklyLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelWeeklyLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(radioButtonEveryWeek, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .add(GroupLayout.TRAILING, panelWeeklyLayout.createSequentialGroup()
                        .add(radioButtonEveryXWeek, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldEveryXWeek, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(labelEveryXWeek, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(separatorWeekly, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20)
                .add(panelWeeklyLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(checkBoxMondayWeekly, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                    .add(checkBoxTuesdayWeekly)
                    .add(checkBoxWednesdayWeekly)
                    .add(checkBoxThursdayWeekly)
                    .add(checkBoxFridayWeekly)
                    .add(checkBoxSaturdayWeekly)
                    .add(checkBoxSundayWeekly))
                .add(0, 0, Short.MAX_VALUE))
        );
        panelWeeklyLayout.setVerticalGroup(
            panelWeeklyLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelWeeklyLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelWeeklyLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, separatorWeekly)
                    .add(GroupLayout.LEADING, panelWeeklyLayout.createSequentialGroup()
                        .add(checkBoxMondayWeekly)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(checkBoxTuesdayWeekly)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(checkBoxWednesdayWeekly)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(checkBoxThursdayWeekly)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(checkBoxFridayWeekly)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(checkBoxSaturdayWeekly)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(checkBoxSundayWeekly))
                    .add(GroupLayout.LEADING, panelWeeklyLayout.createSequentialGroup()
                        .add(radioButtonEveryWeek)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelWeeklyLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(labelEveryXWeek)
                            .add(textFieldEveryXWeek, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(radioButtonEveryXWeek))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Every day is the default daily choice, so all seven day checkboxes below start selected
        // and disabled, the same state radioButtonEveryDayActionPerformed produces.
        radioButtonEveryDay.setSelected(true);
        radioButtonEveryDay.setText(bundle.getString("RADIOBUTTON_EVERYDAY_TEXT")); // NOI18N
        radioButtonEveryDay.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonEveryDay.setMargin(new Insets(0, 0, 0, 0));
        radioButtonEveryDay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonEveryDayActionPerformed(evt);
            }
        });

        radioButtonWorkDay.setText(bundle.getString("RADIOBUTTON_WORKDAY_TEXT")); // NOI18N
        radioButtonWorkDay.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonWorkDay.setMargin(new Insets(0, 0, 0, 0));
        radioButtonWorkDay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonWorkDayActionPerformed(evt);
            }
        });

        radioButtonCustom.setText(bundle.getString("RADIOBUTTON_CUSTOM_TEXT")); // NOI18N
        radioButtonCustom.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonCustom.setMargin(new Insets(0, 0, 0, 0));
        radioButtonCustom.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonCustomActionPerformed(evt);
            }
        });

        radioButtonEveryXDay.setText(bundle.getString("RADIOBUTTON_EVERY_TEXT")); // NOI18N
        radioButtonEveryXDay.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioButtonEveryXDay.setMargin(new Insets(0, 0, 0, 0));
        radioButtonEveryXDay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioButtonEveryXDayActionPerformed(evt);
            }
        });

        // Enabled only while the "every n days" choice is active.
        textFieldEveryXDay.setEnabled(false);

        labelEveryXDay.setText(bundle.getString("LABEL_DAY_TEXT")); // NOI18N

        separatorDaily.setOrientation(SwingConstants.VERTICAL);

        // Selected and locked to match the every-day default; only
        // radioButtonCustomActionPerformed unlocks these boxes for free choice.
        checkBoxMonday.setSelected(true);
        checkBoxMonday.setText("jCheckBox1"); // NOI18N
        checkBoxMonday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxMonday.setEnabled(false);
        checkBoxMonday.setHorizontalAlignment(SwingConstants.LEFT);
        checkBoxMonday.setMargin(new Insets(0, 0, 0, 0));

        checkBoxTuesday.setSelected(true);
        checkBoxTuesday.setText("jCheckBox2"); // NOI18N
        checkBoxTuesday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxTuesday.setEnabled(false);
        checkBoxTuesday.setHorizontalAlignment(SwingConstants.LEFT);
        checkBoxTuesday.setMargin(new Insets(0, 0, 0, 0));

        checkBoxWednesday.setSelected(true);
        checkBoxWednesday.setText("jCheckBox3"); // NOI18N
        checkBoxWednesday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxWednesday.setEnabled(false);
        checkBoxWednesday.setHorizontalAlignment(SwingConstants.LEFT);
        checkBoxWednesday.setMargin(new Insets(0, 0, 0, 0));

        checkBoxThursday.setSelected(true);
        checkBoxThursday.setText("jCheckBox4"); // NOI18N
        checkBoxThursday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxThursday.setEnabled(false);
        checkBoxThursday.setHorizontalAlignment(SwingConstants.LEFT);
        checkBoxThursday.setMargin(new Insets(0, 0, 0, 0));

        checkBoxFriday.setSelected(true);
        checkBoxFriday.setText("jCheckBox5"); // NOI18N
        checkBoxFriday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxFriday.setEnabled(false);
        checkBoxFriday.setHorizontalAlignment(SwingConstants.LEFT);
        checkBoxFriday.setMargin(new Insets(0, 0, 0, 0));

        checkBoxSaturday.setSelected(true);
        checkBoxSaturday.setText("jCheckBox6"); // NOI18N
        checkBoxSaturday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxSaturday.setEnabled(false);
        checkBoxSaturday.setHorizontalAlignment(SwingConstants.LEFT);
        checkBoxSaturday.setMargin(new Insets(0, 0, 0, 0));

        checkBoxSunday.setSelected(true);
        checkBoxSunday.setText("jCheckBox7"); // NOI18N
        checkBoxSunday.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxSunday.setEnabled(false);
        checkBoxSunday.setHorizontalAlignment(SwingConstants.LEFT);
        checkBoxSunday.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout panelDailyLayout = new GroupLayout(panelDaily);
        panelDaily.setLayout(panelDailyLayout);
        panelDailyLayout.setHorizontalGroup(
            panelDailyLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelDailyLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelDailyLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelDailyLayout.createSequentialGroup()
                        .add(radioButtonEveryXDay, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldEveryXDay, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(labelEveryXDay, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE))
                    .add(panelDailyLayout.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(GroupLayout.LEADING, radioButtonWorkDay, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, radioButtonEveryDay, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE))
                    .add(radioButtonCustom, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE))
                .add(6, 6, 6)
                .add(separatorDaily, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20)
                .add(panelDailyLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(checkBoxSunday, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                    .add(checkBoxSaturday, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                    .add(checkBoxFriday, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                    .add(checkBoxThursday, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                    .add(checkBoxWednesday, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                    .add(checkBoxTuesday, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, checkBoxMonday, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelDailyLayout.setVerticalGroup(
            panelDailyLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelDailyLayout.createSequentialGroup()
                .add(panelDailyLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, panelDailyLayout.createSequentialGroup()
                        .add(16, 16, 16)
                        .add(radioButtonEveryDay)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(radioButtonWorkDay)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelDailyLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(labelEveryXDay)
                            .add(textFieldEveryXDay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(radioButtonEveryXDay))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(radioButtonCustom, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.LEADING, panelDailyLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(panelDailyLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(separatorDaily)
                            .add(panelDailyLayout.createSequentialGroup()
                                .add(checkBoxMonday)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(checkBoxTuesday)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(checkBoxWednesday)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(checkBoxThursday)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(checkBoxFriday)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(checkBoxSaturday)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(checkBoxSunday)))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // An empty title gives the panel a framed border without a caption; the interval and
        // anniversary panels use the same border.
        panelSingleDate.setBorder(BorderFactory.createTitledBorder(""));

        labelSingleDate.setText(bundle.getString("DATETIME")); // NOI18N

        // Each key release checks the typed date with InputVerify.isDate, so the check follows the
        // text while it is typed.
        textFieldSingleDate.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldSingleDateKeyReleased(evt);
            }
        });
        // Marker text in the accessible description, also placed on the other required fields;
        // these fields lie inside the containers the two verifiers are built over.
        textFieldSingleDate.getAccessibleContext().setAccessibleDescription("DATE NOTNULL");

        // The icon is loaded from the classpath root; if the resource is missing, getResource
        // returns null and constructing the ImageIcon throws, so the frame cannot be built at all.
        btnSingleDate.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnSingleDate.setFocusPainted(false);
        btnSingleDate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSingleDateActionPerformed(evt);
            }
        });

        GroupLayout panelSingleDateLayout = new GroupLayout(panelSingleDate);
        panelSingleDate.setLayout(panelSingleDateLayout);
        panelSingleDateLayout.setHorizontalGroup(
            panelSingleDateLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelSingleDateLayout.createSequentialGroup()
                .addContainerGap()
                .add(labelSingleDate, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldSingleDate, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnSingleDate, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(spinnerSingleDateTime, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelSingleDateLayout.setVerticalGroup(
            panelSingleDateLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelSingleDateLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelSingleDateLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelSingleDate)
                    .add(textFieldSingleDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(btnSingleDate, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(spinnerSingleDateTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelDateInterval.setBorder(BorderFactory.createTitledBorder(""));

        labelFromDate.setText(bundle.getString("LABEL_FROMDATE_TEXT")); // NOI18N

        labelTillDate.setText(bundle.getString("LABEL_TILLDATE_TEXT")); // NOI18N

        textFieldTillDate.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldTillDateKeyReleased(evt);
            }
        });
        textFieldTillDate.getAccessibleContext().setAccessibleDescription("DATE NOTNULL");

        textFieldFromDate.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldFromDateKeyReleased(evt);
            }
        });
        textFieldFromDate.getAccessibleContext().setAccessibleDescription("DATE NOTNULL");

        btnFromDate.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnFromDate.setFocusPainted(false);
        btnFromDate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFromDateActionPerformed(evt);
            }
        });

        btnTillDate.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnTillDate.setFocusPainted(false);
        btnTillDate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTillDateActionPerformed(evt);
            }
        });

        // Ticking sets the time spinners to 00:00 and 23:59 and locks them; see
        // checkBoxAllDayActionPerformed.
        checkBoxAllDay.setText(bundle.getString("CHECKBOX_ALLDAY_TEXT")); // NOI18N
        checkBoxAllDay.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAllDay.setHorizontalAlignment(SwingConstants.RIGHT);
        checkBoxAllDay.setMargin(new Insets(0, 0, 0, 0));
        checkBoxAllDay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkBoxAllDayActionPerformed(evt);
            }
        });

        GroupLayout panelDateIntervalLayout = new GroupLayout(panelDateInterval);
        panelDateInterval.setLayout(panelDateIntervalLayout);
        panelDateIntervalLayout.setHorizontalGroup(
            panelDateIntervalLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, panelDateIntervalLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelDateIntervalLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(checkBoxAllDay, GroupLayout.PREFERRED_SIZE, 269, GroupLayout.PREFERRED_SIZE)
                    .add(panelDateIntervalLayout.createSequentialGroup()
                        .add(panelDateIntervalLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(GroupLayout.LEADING, panelDateIntervalLayout.createSequentialGroup()
                                .add(labelFromDate, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(textFieldFromDate, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                            .add(GroupLayout.LEADING, panelDateIntervalLayout.createSequentialGroup()
                                .add(labelTillDate, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(textFieldTillDate, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelDateIntervalLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(panelDateIntervalLayout.createSequentialGroup()
                                .add(btnFromDate, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(spinnerFromTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .add(panelDateIntervalLayout.createSequentialGroup()
                                .add(btnTillDate, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(spinnerTillTime, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap())
        );
        // Both time spinners are linked to the same width so the two rows line up.
        panelDateIntervalLayout.linkSize(new Component[] {spinnerFromTime, spinnerTillTime}, GroupLayout.HORIZONTAL);
        panelDateIntervalLayout.setVerticalGroup(
            panelDateIntervalLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelDateIntervalLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelDateIntervalLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelDateIntervalLayout.createSequentialGroup()
                        .add(panelDateIntervalLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(textFieldFromDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(labelFromDate))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelDateIntervalLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(labelTillDate)
                            .add(textFieldTillDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .add(panelDateIntervalLayout.createSequentialGroup()
                        .add(panelDateIntervalLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(btnFromDate, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .add(spinnerFromTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelDateIntervalLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(btnTillDate, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .add(spinnerTillTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkBoxAllDay)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelAnniversary.setBorder(BorderFactory.createTitledBorder(""));

        // Shared strings bundle for generic captions such as name, first name, e-mail and the
        // function buttons.
        ResourceBundle bundleLanguageStrings = ResourceBundle.getBundle("Tools/GlobalLanguageStrings"); // NOI18N
        // Initial caption only; comboBoxTypeOfDateAppellationActionPerformed sets the date caption
        // that fits each anniversary type.
        labelAnniversaryDate.setText(bundleLanguageStrings.getString("DATEOFBIRTH")); // NOI18N

        textFieldAnniversaryDate.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldAnniversaryDateKeyReleased(evt);
            }
        });
        textFieldAnniversaryDate.getAccessibleContext().setAccessibleDescription("DATE NOTNULL");

        btnAnniversaryDate.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnAnniversaryDate.setFocusPainted(false);
        btnAnniversaryDate.setOpaque(false);
        btnAnniversaryDate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAnniversaryDateActionPerformed(evt);
            }
        });

        // The surname row sits in its own panelSecondColumn so that company and club types can
        // hide it, while the first-name row, relabelled as company or club name, stays visible.
        labelAnniversarySecondColumn.setText(bundleLanguageStrings.getString("NAME")); // NOI18N

        textFieldAnniversarySecondColumn.getAccessibleContext().setAccessibleDescription("NOTNULL");

        GroupLayout panelSecondColumnLayout = new GroupLayout(panelSecondColumn);
        panelSecondColumn.setLayout(panelSecondColumnLayout);
        panelSecondColumnLayout.setHorizontalGroup(
            panelSecondColumnLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelSecondColumnLayout.createSequentialGroup()
                .add(labelAnniversarySecondColumn, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldAnniversarySecondColumn, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
        );
        panelSecondColumnLayout.setVerticalGroup(
            panelSecondColumnLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelSecondColumnLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(labelAnniversarySecondColumn)
                .add(textFieldAnniversarySecondColumn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        labelAnniversaryFirstColumn.setText(bundleLanguageStrings.getString("FIRSTNAME")); // NOI18N

        textFieldAnniversaryFirstColumn.getAccessibleContext().setAccessibleDescription("NOTNULL");

        GroupLayout panelAnniversaryLayout = new GroupLayout(panelAnniversary);
        panelAnniversary.setLayout(panelAnniversaryLayout);
        panelAnniversaryLayout.setHorizontalGroup(
            panelAnniversaryLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelAnniversaryLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelAnniversaryLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelAnniversaryLayout.createSequentialGroup()
                        .add(labelAnniversaryDate, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldAnniversaryDate, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnAnniversaryDate, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                    .add(panelSecondColumn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelAnniversaryLayout.createSequentialGroup()
                        .add(labelAnniversaryFirstColumn, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(textFieldAnniversaryFirstColumn, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelAnniversaryLayout.setVerticalGroup(
            panelAnniversaryLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelAnniversaryLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelSecondColumn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelAnniversaryLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelAnniversaryFirstColumn)
                    .add(textFieldAnniversaryFirstColumn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelAnniversaryLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelAnniversaryDate)
                    .add(textFieldAnniversaryDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(btnAnniversaryDate, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelAppointmentSeries.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_APPOINTMENTSERIES_TEXT"))); // NOI18N

        labelFrequency.setText(bundle.getString("LABEL_FREQUENCY_TEXT")); // NOI18N

        // Entry indexes 0 to 4 (once, daily, weekly, monthly, yearly) are the cases of
        // comboBoxFrequencyActionPerformed. The items are added and index 0 selected before the
        // listener is attached, so no recurrence panel is inserted while the frame is built.
        comboBoxFrequency.addItem(bundleDateDialog.getString("UNIQUE"));
        comboBoxFrequency.addItem(bundleDateDialog.getString("DAILY"));
        comboBoxFrequency.addItem(bundleDateDialog.getString("WEEKLY"));
        comboBoxFrequency.addItem(bundleDateDialog.getString("MONTHLY"));
        comboBoxFrequency.addItem(bundleDateDialog.getString("YEARLY"));
        comboBoxFrequency.setSelectedIndex(0);
        comboBoxFrequency.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboBoxFrequencyActionPerformed(evt);
            }
        });

        // A one-row grid lets a swapped-in recurrence panel fill the area; the preferred height of
        // 0 lets the area collapse while it holds nothing.
        panelFrequencySettings.setLayout(new GridLayout(1, 2));
        panelFrequencySettings.setPreferredSize(new Dimension(100,0));

        GroupLayout panelAppointmentSeriesLayout = new GroupLayout(panelAppointmentSeries);
        panelAppointmentSeries.setLayout(panelAppointmentSeriesLayout);
        panelAppointmentSeriesLayout.setHorizontalGroup(
            panelAppointmentSeriesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelAppointmentSeriesLayout.createSequentialGroup()
                .add(panelAppointmentSeriesLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelAppointmentSeriesLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(labelFrequency, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(comboBoxFrequency, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                    .add(panelFrequencySettings, GroupLayout.DEFAULT_SIZE, 644, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelAppointmentSeriesLayout.setVerticalGroup(
            panelAppointmentSeriesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelAppointmentSeriesLayout.createSequentialGroup()
                .add(panelAppointmentSeriesLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelFrequency, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                    .add(comboBoxFrequency, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelFrequencySettings, GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE))
        );

        panelInvitedPersons.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_INVITEOTHERS_TEXT"))); // NOI18N

        // Starts in list mode, so the manual name, first name and e-mail fields below start
        // disabled and the source combo starts enabled.
        checkBoxAddFrom.setSelected(true);
        checkBoxAddFrom.setText(bundle.getString("LABEL_ADDFROM_TEXT")); // NOI18N
        checkBoxAddFrom.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxAddFrom.setMargin(new Insets(0, 0, 0, 0));
        checkBoxAddFrom.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkBoxAddFromActionPerformed(evt);
            }
        });

        textFieldInvitedPersonName.setEnabled(false);
        textFieldInvitedPersonName.getAccessibleContext().setAccessibleDescription("NOTNULL");

        textFieldInvitedPersonFirstName.setEnabled(false);

        labelInvitedPersonEmail.setText(bundleLanguageStrings.getString("EMAIL")); // NOI18N

        btnAddInvitedPerson.setIcon(new ImageIcon(getClass().getResource("/globalicons/save_small.gif"))); // NOI18N
        btnAddInvitedPerson.setText(bundleLanguageStrings.getString("ADD")); // NOI18N
        btnAddInvitedPerson.setFocusable(false);
        btnAddInvitedPerson.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddInvitedPersonActionPerformed(evt);
            }
        });

        btnRemoveInvitedPerson.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete_small.gif"))); // NOI18N
        btnRemoveInvitedPerson.setText(bundleLanguageStrings.getString("REMOVE")); // NOI18N
        // Disabled until a table row is selected; rowSelectedTableInvitedPersons switches it.
        btnRemoveInvitedPerson.setEnabled(false);
        btnRemoveInvitedPerson.setFocusable(false);
        btnRemoveInvitedPerson.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoveInvitedPersonActionPerformed(evt);
            }
        });

        btnSendInvitation.setIcon(new ImageIcon(getClass().getResource("/globalicons/email_small.gif"))); // NOI18N
        btnSendInvitation.setText(bundle.getString("BTN_SENDINVITATION_TEXT")); // NOI18N
        btnSendInvitation.setToolTipText(bundle.getString("BTN_SENDINVITATION_TOOLTIP")); // NOI18N
        btnSendInvitation.setFocusable(false);
        btnSendInvitation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSendInvitationActionPerformed(evt);
            }
        });

        // Generated placeholder model; initPanelNewDate replaces it with the three-column invitee
        // model because it runs after this method.
        tableInvitedPersons.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tableInvitedPersons.setEditable(false);
        tableInvitedPersons.setOpaque(false);
        scrollPaneTableInvitedPersons.setViewportView(tableInvitedPersons);

        labelInvitedPersonName.setText(bundleLanguageStrings.getString("NAME")); // NOI18N

        labelInvitedPersonFirstName.setText(bundleLanguageStrings.getString("FIRSTNAME")); // NOI18N

        textFieldInvitedPersonEmail.setEnabled(false);
        textFieldInvitedPersonEmail.getAccessibleContext().setAccessibleDescription("NOTNULL");

        // Caption of comboBoxTypeOfInfo, whose entries fillComboBoxTypeOfInfo sets for each
        // appointment type.
        jLabel1.setText(bundle.getString("LABEL_TYPEOFINFO_TEXT"));

        GroupLayout panelInvitedPersonsLayout = new GroupLayout(panelInvitedPersons);
        panelInvitedPersons.setLayout(panelInvitedPersonsLayout);
        panelInvitedPersonsLayout.setHorizontalGroup(
            panelInvitedPersonsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelInvitedPersonsLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelInvitedPersonsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelInvitedPersonsLayout.createSequentialGroup()
                        .add(separatorInvitedPersons, GroupLayout.DEFAULT_SIZE, 641, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(panelInvitedPersonsLayout.createParallelGroup(GroupLayout.TRAILING)
                        .add(comboBoxTypeOfInfo, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                        .add(GroupLayout.LEADING, jLabel1, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.TRAILING, panelInvitedPersonsLayout.createSequentialGroup()
                        .add(panelInvitedPersonsLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, panelInvitedPersonsLayout.createSequentialGroup()
                                .add(panelInvitedPersonsLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(labelInvitedPersonEmail)
                                    .add(labelInvitedPersonFirstName)
                                    .add(labelInvitedPersonName, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                    .add(checkBoxAddFrom, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(panelInvitedPersonsLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(textFieldInvitedPersonEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .add(textFieldInvitedPersonFirstName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .add(textFieldInvitedPersonName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .add(comboBoxAddFrom, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED, 248, Short.MAX_VALUE)
                                .add(panelInvitedPersonsLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                    .add(btnRemoveInvitedPerson, GroupLayout.PREFERRED_SIZE, 100, Short.MAX_VALUE)
                                    .add(btnSendInvitation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(btnAddInvitedPerson, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .add(scrollPaneTableInvitedPersons, GroupLayout.DEFAULT_SIZE, 641, Short.MAX_VALUE))
                        .addContainerGap())))
        );
        // The source combo and the three manual fields are linked to one width.
        panelInvitedPersonsLayout.linkSize(new Component[] {comboBoxAddFrom, textFieldInvitedPersonEmail, textFieldInvitedPersonFirstName, textFieldInvitedPersonName}, GroupLayout.HORIZONTAL);
        panelInvitedPersonsLayout.setVerticalGroup(
            panelInvitedPersonsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelInvitedPersonsLayout.createSequentialGroup()
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(comboBoxTypeOfInfo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(separatorInvitedPersons, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelInvitedPersonsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelInvitedPersonsLayout.createSequentialGroup()
                        .add(checkBoxAddFrom)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelInvitedPersonsLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(labelInvitedPersonName)
                            .add(textFieldInvitedPersonName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelInvitedPersonsLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(labelInvitedPersonFirstName)
                            .add(textFieldInvitedPersonFirstName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelInvitedPersonsLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(labelInvitedPersonEmail)
                            .add(textFieldInvitedPersonEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .add(panelInvitedPersonsLayout.createSequentialGroup()
                        .add(panelInvitedPersonsLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(comboBoxAddFrom, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .add(btnAddInvitedPerson, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnRemoveInvitedPerson, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnSendInvitation, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scrollPaneTableInvitedPersons, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelDescription.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_DESCRIPTION_TEXT"))); // NOI18N

        // The description area scrolls only vertically.
        scrollPaneDescription.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        textAreaDescription.setColumns(20);
        textAreaDescription.setRows(5);
        scrollPaneDescription.setViewportView(textAreaDescription);

        GroupLayout panelDescriptionLayout = new GroupLayout(panelDescription);
        panelDescription.setLayout(panelDescriptionLayout);
        panelDescriptionLayout.setHorizontalGroup(
            panelDescriptionLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelDescriptionLayout.createSequentialGroup()
                .addContainerGap()
                .add(scrollPaneDescription, GroupLayout.DEFAULT_SIZE, 641, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelDescriptionLayout.setVerticalGroup(
            panelDescriptionLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelDescriptionLayout.createSequentialGroup()
                .add(scrollPaneDescription, GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
                .addContainerGap())
        );

        panelFunctions.setBorder(BorderFactory.createTitledBorder(bundleLanguageStrings.getString("FUNCTIONS"))); // NOI18N

        btnNew.setIcon(new ImageIcon(getClass().getResource("/globalicons/new.gif"))); // NOI18N
        btnNew.setText(bundleLanguageStrings.getString("NEW")); // NOI18N
        btnNew.setHorizontalAlignment(SwingConstants.LEFT);
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewActionPerformed(evt);
            }
        });

        btnSave.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.gif"))); // NOI18N
        btnSave.setText(bundleLanguageStrings.getString("SAVE")); // NOI18N
        btnSave.setHorizontalAlignment(SwingConstants.LEFT);
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        btnDelete.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete.gif"))); // NOI18N
        btnDelete.setText(bundleLanguageStrings.getString("DELETE")); // NOI18N
        // Delete and Abort start disabled; fillTextFields, updateInternalFrame and setTransmitter
        // enable them when they apply.
        btnDelete.setEnabled(false);
        btnDelete.setHorizontalAlignment(SwingConstants.LEFT);
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });

        btnAbort.setIcon(new ImageIcon(getClass().getResource("/globalicons/stop.gif"))); // NOI18N
        btnAbort.setText(bundleLanguageStrings.getString("ABORT")); // NOI18N
        btnAbort.setEnabled(false);
        btnAbort.setHorizontalAlignment(SwingConstants.LEFT);
        btnAbort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAbortActionPerformed(evt);
            }
        });

        GroupLayout panelFunctionsLayout = new GroupLayout(panelFunctions);
        panelFunctions.setLayout(panelFunctionsLayout);
        panelFunctionsLayout.setHorizontalGroup(
            panelFunctionsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelFunctionsLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(panelFunctionsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, btnNew, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .add(GroupLayout.TRAILING, btnSave, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .add(GroupLayout.TRAILING, btnDelete)
                    .add(GroupLayout.TRAILING, btnAbort, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The four function buttons are linked to one width here and to one height further below.
        panelFunctionsLayout.linkSize(new Component[] {btnAbort, btnDelete, btnNew, btnSave}, GroupLayout.HORIZONTAL);
        panelFunctionsLayout.setVerticalGroup(
            panelFunctionsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelFunctionsLayout.createSequentialGroup()
                .add(btnNew)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnSave)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnDelete)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnAbort)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelFunctionsLayout.linkSize(new Component[] {btnAbort, btnDelete, btnNew, btnSave}, GroupLayout.VERTICAL);

        panelAppellation.setBorder(BorderFactory.createTitledBorder(""));

        comboBoxUser.setMinimumSize(new Dimension(23, 19));
        comboBoxUser.setPreferredSize(new Dimension(27, 19));
        // Choosing the general entry disables "only for me"; see comboBoxUserActionPerformed.
        comboBoxUser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboBoxUserActionPerformed(evt);
            }
        });

        labelUser.setText(bundle.getString("LABEL_USER_TEXT")); // NOI18N

        textFieldShortDescription.getAccessibleContext().setAccessibleDescription("NOTNULL");

        labelShortDescription.setText(bundle.getString("LABEL_APPELLATION_TEXT")); // NOI18N

        GroupLayout panelAppellationLayout = new GroupLayout(panelAppellation);
        panelAppellation.setLayout(panelAppellationLayout);
        panelAppellationLayout.setHorizontalGroup(
            panelAppellationLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, panelAppellationLayout.createSequentialGroup()
                .add(panelAppellationLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelAppellationLayout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(labelShortDescription, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED))
                    .add(panelAppellationLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(labelUser, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)))
                .add(panelAppellationLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(comboBoxUser, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                    .add(textFieldShortDescription, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelAppellationLayout.setVerticalGroup(
            panelAppellationLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelAppellationLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelAppellationLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelShortDescription)
                    .add(textFieldShortDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelAppellationLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(comboBoxUser, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelUser))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelTypeOfDateAppellation.setBorder(BorderFactory.createTitledBorder(""));

        labelTypeOfDateAppellation.setText(bundle.getString("LABEL_TYPEOFDATE_TEXT")); // NOI18N

        comboBoxTypeOfDateAppellation.setMinimumSize(new Dimension(51, 19));
        comboBoxTypeOfDateAppellation.setPreferredSize(new Dimension(55, 19));
        comboBoxTypeOfDateAppellation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboBoxTypeOfDateAppellationActionPerformed(evt);
            }
        });

        // Read by btnSave only when an owned user entry is selected; it becomes the private flag
        // of the saved appointment.
        checkBoxOnlyForMe.setText(bundle.getString("CHECKBOX_ONLYFORME_TEXT")); // NOI18N
        checkBoxOnlyForMe.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxOnlyForMe.setHorizontalAlignment(SwingConstants.RIGHT);
        checkBoxOnlyForMe.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout panelTypeOfDateAppellationLayout = new GroupLayout(panelTypeOfDateAppellation);
        panelTypeOfDateAppellation.setLayout(panelTypeOfDateAppellationLayout);
        panelTypeOfDateAppellationLayout.setHorizontalGroup(
            panelTypeOfDateAppellationLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelTypeOfDateAppellationLayout.createSequentialGroup()
                .addContainerGap()
                .add(labelTypeOfDateAppellation, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelTypeOfDateAppellationLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(checkBoxOnlyForMe, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                    .add(comboBoxTypeOfDateAppellation, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelTypeOfDateAppellationLayout.setVerticalGroup(
            panelTypeOfDateAppellationLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelTypeOfDateAppellationLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelTypeOfDateAppellationLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelTypeOfDateAppellation)
                    .add(comboBoxTypeOfDateAppellation, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(checkBoxOnlyForMe)
                .addContainerGap())
        );

        panelMeetingPoint.setBorder(BorderFactory.createTitledBorder(""));

        labelMeetingPoint.setText(bundle.getString("LABEL_MEETINGPOINT_TEXT")); // NOI18N

        GroupLayout panelMeetingPointLayout = new GroupLayout(panelMeetingPoint);
        panelMeetingPoint.setLayout(panelMeetingPointLayout);
        panelMeetingPointLayout.setHorizontalGroup(
            panelMeetingPointLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelMeetingPointLayout.createSequentialGroup()
                .addContainerGap()
                .add(labelMeetingPoint, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldMeetingPoint, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelMeetingPointLayout.setVerticalGroup(
            panelMeetingPointLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelMeetingPointLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelMeetingPointLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelMeetingPoint)
                    .add(textFieldMeetingPoint, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelPriorityState.setBorder(BorderFactory.createTitledBorder(""));

        labelPriority.setText(bundle.getString("LABEL_PRIORITY_TEXT")); // NOI18N

        comboBoxPriority.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboBoxPriorityActionPerformed(evt);
            }
        });

        labelState.setText(bundle.getString("LABEL_STATE_TEXT")); // NOI18N

        // Yellow is the medium-priority colour used by comboBoxPriorityActionPerformed; the label
        // must be opaque for its background colour to be painted.
        labelPriorityColor.setBackground(new Color(255, 255, 0));
        labelPriorityColor.setOpaque(true);

        GroupLayout panelPriorityStateLayout = new GroupLayout(panelPriorityState);
        panelPriorityState.setLayout(panelPriorityStateLayout);
        panelPriorityStateLayout.setHorizontalGroup(
            panelPriorityStateLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelPriorityStateLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelPriorityStateLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(labelPriority, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                    .add(labelState, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelPriorityStateLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(panelPriorityStateLayout.createSequentialGroup()
                        .add(comboBoxPriority, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(labelPriorityColor, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                    .add(comboBoxState, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(77, Short.MAX_VALUE))
        );
        panelPriorityStateLayout.setVerticalGroup(
            panelPriorityStateLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelPriorityStateLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelPriorityStateLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelPriority)
                    .add(comboBoxPriority, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelPriorityColor, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelPriorityStateLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelState)
                    .add(comboBoxState, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelProgress.setBorder(BorderFactory.createTitledBorder(""));

        labelProgress.setText(bundle.getString("LABEL_PROGRESS_TEXT")); // NOI18N

        // The slider keeps JSlider's default range of 0 to 100, so its value is a percentage; the
        // two change listeners keep it and the fraction spinner in step.
        sliderProgress.setValue(0);
        sliderProgress.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                sliderProgressStateChanged(evt);
            }
        });

        spinnerProgress.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                spinnerProgressStateChanged(evt);
            }
        });

        GroupLayout panelProgressLayout = new GroupLayout(panelProgress);
        panelProgress.setLayout(panelProgressLayout);
        panelProgressLayout.setHorizontalGroup(
            panelProgressLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelProgressLayout.createSequentialGroup()
                .addContainerGap()
                .add(labelProgress, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(sliderProgress, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(spinnerProgress, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelProgressLayout.setVerticalGroup(
            panelProgressLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelProgressLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelProgressLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(labelProgress)
                    .add(panelProgressLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(sliderProgress, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .add(spinnerProgress, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout panelAdditionalSettingsLayout = new GroupLayout(panelAdditionalSettings);
        panelAdditionalSettings.setLayout(panelAdditionalSettingsLayout);
        panelAdditionalSettingsLayout.setHorizontalGroup(
            panelAdditionalSettingsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelMeetingPoint, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(panelPriorityState, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(panelProgress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelAdditionalSettingsLayout.setVerticalGroup(
            panelAdditionalSettingsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelAdditionalSettingsLayout.createSequentialGroup()
                .add(panelMeetingPoint, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelPriorityState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelProgress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // A one-cell grid that holds exactly the date panel chosen by the type handler, which
        // removes the old panel before adding the new one.
        containerDateSettings.setLayout(new GridLayout(1, 1));

        panelReminder.setBorder(BorderFactory.createTitledBorder(""));

        // The default count of 1 makes the unit list start with singular names; the count field
        // and the unit combo stay disabled until the reminder checkbox is ticked.
        textFieldReminder.setText("1");
        textFieldReminder.setEnabled(false);
        // Each key release rebuilds the unit list so singular or plural names match the typed
        // count.
        textFieldReminder.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldReminderKeyReleased(evt);
            }
        });

        comboBoxReminder.setEnabled(false);

        labelReminderBefore.setText(bundle.getString("LABEL_BEFORE_TEXT")); // NOI18N

        checkBoxReminder.setText(bundle.getString("CHECKBOX_REMINDER_TEXT")); // NOI18N
        checkBoxReminder.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxReminder.setMargin(new Insets(0, 0, 0, 0));
        checkBoxReminder.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkBoxReminderActionPerformed(evt);
            }
        });

        GroupLayout panelReminderLayout = new GroupLayout(panelReminder);
        panelReminder.setLayout(panelReminderLayout);
        panelReminderLayout.setHorizontalGroup(
            panelReminderLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelReminderLayout.createSequentialGroup()
                .addContainerGap()
                .add(checkBoxReminder, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textFieldReminder, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(comboBoxReminder, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(labelReminderBefore, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE))
        );
        panelReminderLayout.setVerticalGroup(
            panelReminderLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelReminderLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelReminderLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(checkBoxReminder)
                    .add(textFieldReminder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(comboBoxReminder, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(labelReminderBefore))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout panelTopLeftLayout = new GroupLayout(panelTopLeft);
        panelTopLeft.setLayout(panelTopLeftLayout);
        panelTopLeftLayout.setHorizontalGroup(
            panelTopLeftLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelTopLeftLayout.createSequentialGroup()
                .add(panelTopLeftLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, panelReminder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, containerDateSettings, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE)
                    .add(panelTypeOfDateAppellation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelAppellation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, panelAdditionalSettings, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(210, 210, 210))
        );
        // The date container and the panels above and below it share one width, so the column
        // lines up whichever date panel is shown.
        panelTopLeftLayout.linkSize(new Component[] {containerDateSettings, panelAdditionalSettings, panelAppellation, panelTypeOfDateAppellation}, GroupLayout.HORIZONTAL);
        panelTopLeftLayout.setVerticalGroup(
            panelTopLeftLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelTopLeftLayout.createSequentialGroup()
                .add(panelAppellation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelTypeOfDateAppellation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(containerDateSettings, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelAdditionalSettings, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelReminder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .add(panelTopLeft, GroupLayout.DEFAULT_SIZE, 515, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelFunctions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(panelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelInvitedPersons, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelFunctions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(panelTopLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelInvitedPersons, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The whole form sits in a scroll pane, so the frame can be made smaller than the form.
        scrollPaneBackground.setViewportView(panelBackground);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(scrollPaneBackground, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(scrollPaneBackground, GroupLayout.DEFAULT_SIZE, 1016, Short.MAX_VALUE)
        );

        // pack sizes the frame to the layouts' preferred sizes.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs the date check after every key release, so its effect follows the text while typing
     * instead of only on save; the three handlers below do the same for the other date fields.
     */
    private void textFieldAnniversaryDateKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textFieldAnniversaryDateKeyReleased
        InputVerify.isDate(textFieldAnniversaryDate);
    }//GEN-LAST:event_textFieldAnniversaryDateKeyReleased

    private void textFieldTillDateKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textFieldTillDateKeyReleased
        InputVerify.isDate(textFieldTillDate);
    }//GEN-LAST:event_textFieldTillDateKeyReleased

    private void textFieldFromDateKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textFieldFromDateKeyReleased
        InputVerify.isDate(textFieldFromDate);
    }//GEN-LAST:event_textFieldFromDateKeyReleased

    private void textFieldSingleDateKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textFieldSingleDateKeyReleased
        InputVerify.isDate(textFieldSingleDate);
    }//GEN-LAST:event_textFieldSingleDateKeyReleased

    /**
     * Clears and refills the info-type combo. HINT_AND_INVITATION lists invitation before hint; a
     * value other than the three constants leaves the combo empty.
     */
    private void fillComboBoxTypeOfInfo(int type) {
        comboBoxTypeOfInfo.removeAllItems();
        switch(type) {
            case HINT_AND_INVITATION:
                comboBoxTypeOfInfo.addItem(bundleDateDialog.getString("INVITATION"));
                comboBoxTypeOfInfo.addItem(bundleDateDialog.getString("HINT"));
                break;
            case INVITATION_ONLY:
                comboBoxTypeOfInfo.addItem(bundleDateDialog.getString("INVITATION"));
                break;
            case HINT_ONLY:
                comboBoxTypeOfInfo.addItem(bundleDateDialog.getString("HINT"));
                break;
        }
    }

    /**
     * Composes an Invitation from the form and hands it to the mail frame. The subject is a bundle
     * entry whose key is INVITATION_ or HINT_ followed by the type key, for example INVITATION_
     * plus the meeting key. The body starts with a fixed text and gets date lines and, for several
     * interval types, the meeting point or venue. Nothing happens while the invitee table is
     * empty.
     */
    private void btnSendInvitationActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSendInvitationActionPerformed
        Invitation invitation = new Invitation();
        String subject = "";
        String subjectKey = "";
        // The combo holds localized names; the key is used for the type-of-date tests, while
        // several branches below compare the localized name against bundle lookups instead.
        String selectedTypeOfDateAppellation = (String) comboBoxTypeOfDateAppellation.getSelectedItem();
        String selectedTypeOfDateAppellationKey = SchedulerFunctions.getTypeOfDateAppellationKey(selectedTypeOfDateAppellation);
        // Base body text; each branch appends its paragraph after a blank line.
        String emailText = bundleDateDialog.getString("INVITATION_EMAILTEXT_USERDEFINED");
        String additionForSubject = "";
        // The prefix comes from the displayed info type. If neither text matches, the prefix stays
        // empty and only the type key is used for the subject lookup.
        if(((String) comboBoxTypeOfInfo.getSelectedItem()).equals(bundleDateDialog.getString("INVITATION"))) {
            subjectKey = "INVITATION_";
        } else if(((String) comboBoxTypeOfInfo.getSelectedItem()).equals(bundleDateDialog.getString("HINT"))) {
            subjectKey = "HINT_";
        }

        // For anniversaries the first column is later appended to the subject; for birthdays and
        // days of death the second column follows it, so the subject and the hint sentence carry
        // both name parts, while company and club anniversaries carry only the first column.
        if(SchedulerFunctions.getTypeOfDate(selectedTypeOfDateAppellationKey) == 0) { // anniversary
            additionForSubject = textFieldAnniversaryFirstColumn.getText();
            String anniversaryDateString = textFieldAnniversaryDate.getText();
            if(selectedTypeOfDateAppellation.equals(bundleDateDialog.getString(Appointment.birthdayType))) {
                subjectKey += Appointment.birthdayType;
                additionForSubject += " " + textFieldAnniversarySecondColumn.getText();
                emailText += "\n\n" + additionForSubject + " " + 
                        bundleDateDialog.getString("HAS_BIRTHDAY1_HINT") + " " + anniversaryDateString + 
                        " " + bundleDateDialog.getString("HAS_BIRTHDAY2_HINT");
            } else if(selectedTypeOfDateAppellation.equals(bundleDateDialog.getString(Appointment.dayOfDeathType))) {
                subjectKey += Appointment.dayOfDeathType;
                additionForSubject += " " + textFieldAnniversarySecondColumn.getText();
                emailText += "\n\n" + additionForSubject + " " + 
                        bundleDateDialog.getString("HAS_DAYOFDEATH1_HINT") + " " + anniversaryDateString + 
                        " " + bundleDateDialog.getString("HAS_DAYOFDEATH2_HINT");
            } else if(selectedTypeOfDateAppellation.equals(bundleDateDialog.getString(Appointment.clubAnniversaryType))){
                subjectKey += Appointment.clubAnniversaryType;
                emailText += "\n\n" + bundleDateDialog.getString("HAS_CLUBANNIVERSARY1_HINT") + " " + 
                        anniversaryDateString + " " + bundleDateDialog.getString("HAS_CLUBANNIVERSARY2_HINT");
            } else if(selectedTypeOfDateAppellation.equals(bundleDateDialog.getString(Appointment.companyAnniversaryType))) {
                subjectKey += Appointment.companyAnniversaryType;
                emailText += "\n\n" + bundleDateDialog.getString("HAS_COMPANYANNIVERSARY1_HINT") + " " + 
                        anniversaryDateString + " " + bundleDateDialog.getString("HAS_COMPANYANNIVERSARY2_HINT");
           }
        } else if(SchedulerFunctions.getTypeOfDate(selectedTypeOfDateAppellationKey) == 1) { // single date
            // Hour and minute come from the spinner and are formatted with "%d:%02d", so 9 hours
            // and 5 minutes read "9:05".
            Calendar time = Calendar.getInstance();
            time.setTime(((JSpinner.DateEditor) spinnerSingleDateTime.getEditor()).getModel().getDate());
            String singleDateTime = String.format("%d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
            emailText += "\n\n" + bundleDateDialog.getString("DATE") + ": " + textFieldSingleDate.getText() 
                    + "    " + bundleDateDialog.getString("TIME") + ": " + singleDateTime + "\n";
            emailText += bundleDateDialog.getString("SHORTDESCRIPTION") + ": " + textFieldShortDescription.getText();
            // Only doctor and telephone dates extend the subject key here; for any other
            // single-date type the key stays at the bare prefix.
            if(selectedTypeOfDateAppellationKey.equals(Appointment.doctorType)) {
                subjectKey += Appointment.doctorType;
            } else if(selectedTypeOfDateAppellationKey.equals(Appointment.telephoneType)) {
                subjectKey += Appointment.telephoneType;
            }
        } else if(SchedulerFunctions.getTypeOfDate(selectedTypeOfDateAppellationKey) == 2) { // date interval
            // Both ends are formatted like the single time, giving a line such as "from <from
            // text>, 9:00 till <till text>, 17:30" in the bundle's language, followed by the short
            // description.
            Calendar fromTime = Calendar.getInstance();
            fromTime.setTime(((JSpinner.DateEditor) spinnerFromTime.getEditor()).getModel().getDate());
            String fromTimeString = String.format("%d:%02d", fromTime.get(Calendar.HOUR_OF_DAY), fromTime.get(Calendar.MINUTE));
            Calendar tillTime = Calendar.getInstance();
            tillTime.setTime(((JSpinner.DateEditor) spinnerTillTime.getEditor()).getModel().getDate());
            String tillTimeString = String.format("%d:%02d", tillTime.get(Calendar.HOUR_OF_DAY), tillTime.get(Calendar.MINUTE));
            emailText += "\n\n" + bundleDateDialog.getString("FROM") + " " + textFieldFromDate.getText() + ", " 
                    + fromTimeString + " " + bundleDateDialog.getString("TILL") + " " 
                    + textFieldTillDate.getText() + ", " + tillTimeString + "\n";
            emailText += bundleDateDialog.getString("SHORTDESCRIPTION") + ": " + 
                    textFieldShortDescription.getText() + "\n";
            // Holidays and projects add no place line; exhibitions label the place as venue, the
            // other interval types as meeting point, all taken from textFieldMeetingPoint.
            if(selectedTypeOfDateAppellation.equals(bundleDateDialog.getString(Appointment.holidayType))) {
                subjectKey += Appointment.holidayType;
            } else if(selectedTypeOfDateAppellation.equals(bundleDateDialog.getString(Appointment.meetingType))) {
                subjectKey += Appointment.meetingType;
                emailText += bundleDateDialog.getString("LABEL_MEETINGPOINT_TEXT") + ": " + 
                        textFieldMeetingPoint.getText();
            } else if(selectedTypeOfDateAppellation.equals(bundleDateDialog.getString(Appointment.businessType))) {
                subjectKey += Appointment.businessType;
                 emailText += bundleDateDialog.getString("LABEL_MEETINGPOINT_TEXT") + ": " + 
                        textFieldMeetingPoint.getText();
           } else if(selectedTypeOfDateAppellation.equals(bundleDateDialog.getString(Appointment.exhibitionType))) {
                subjectKey += Appointment.exhibitionType;
                 emailText += bundleDateDialog.getString("VENUE") + ": " + 
                        textFieldMeetingPoint.getText();
          } else if(selectedTypeOfDateAppellation.equals(bundleDateDialog.getString(Appointment.presentationType))) {
                subjectKey += Appointment.presentationType;
                emailText += bundleDateDialog.getString("LABEL_MEETINGPOINT_TEXT") + ": " + 
                        textFieldMeetingPoint.getText();
          } else if(selectedTypeOfDateAppellation.equals(bundleDateDialog.getString(Appointment.privateType))) {
                subjectKey += Appointment.privateType;
                emailText += bundleDateDialog.getString("LABEL_MEETINGPOINT_TEXT") + ": " + 
                        textFieldMeetingPoint.getText();
          } else if(selectedTypeOfDateAppellation.equals(bundleDateDialog.getString(Appointment.callOnCustomersType))) {
                subjectKey += Appointment.callOnCustomersType;
                emailText += bundleDateDialog.getString("LABEL_MEETINGPOINT_TEXT") + ": " + 
                        textFieldMeetingPoint.getText();
          } else if(selectedTypeOfDateAppellation.equals(bundleDateDialog.getString(Appointment.projectType))) {
                subjectKey += Appointment.projectType;
          }
        }
        // Invitees are required; with no rows the method ends without a message.
        int countInvitedPersons = ((DefaultTableModel) tableInvitedPersons.getModel()).getRowCount();
        if(countInvitedPersons > 0) {
            int typeOfDate = SchedulerFunctions.getTypeOfDate(selectedTypeOfDateAppellationKey);
            // The table model's row vectors, each holding name, first name and e-mail, become the
            // address list.
            Vector adresseeList = ((DefaultTableModel) tableInvitedPersons.getModel()).getDataVector();
            invitation.setAdresseeList(adresseeList);
            // A missing subject key throws MissingResourceException; it is caught and the subject
            // stays empty, so the mail frame still opens.
            try {
                subject = bundleDateDialog.getString(subjectKey);
                if(typeOfDate == 0)
                    subject += " " + additionForSubject;
            } catch(MissingResourceException mre) {
               
            }
            invitation.setSubject(subject);
            invitation.setEmailText(emailText);
            
            // Single dates and intervals are checked with save set to false, which refuses past
            // dates with a message instead of asking; anniversaries skip the check.
            if(typeOfDate == 1 | typeOfDate == 2) {
                boolean isSingleDate;
                isSingleDate = (typeOfDate == 1) ? true : false;
                if(checkIfDateInThePast(isSingleDate, false)) {
                    // The invitation is delivered to the mail frame before that frame is opened
                    // with this frame as sender.
                    workSpaceController.sendDataToInternalFrame("Modules.Email.GUI.MailSendDialog", "invitation", invitation);
                    workSpaceController.openInternalFrameToSend("Modules.Email.GUI.MailSendDialog", this);
                }
            } else {
                workSpaceController.sendDataToInternalFrame("Modules.Email.GUI.MailSendDialog", "invitation", invitation);
                workSpaceController.openInternalFrameToSend("Modules.Email.GUI.MailSendDialog", this);
            }       
        } 
    }//GEN-LAST:event_btnSendInvitationActionPerformed

    /**
     * Index 0 is the general entry, which cannot be private, so "only for me" is disabled; any
     * other index is the owner's name and enables it.
     */
    private void comboBoxUserActionPerformed(ActionEvent evt) {//GEN-FIRST:event_comboBoxUserActionPerformed
        if(comboBoxUser.getSelectedIndex() == 0) { //generel
            checkBoxOnlyForMe.setEnabled(false);
        } else {
            checkBoxOnlyForMe.setEnabled(true);
        }
    }//GEN-LAST:event_comboBoxUserActionPerformed

    /**
     * After a yes answer, deletes the appointment row and its subtype rows, drops the reminder job
     * and resets the form to a new appointment. Whether or not the user confirmed, the scheduler
     * frame is opened afterwards and the markings are cleared.
     */
    private void btnDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDeleteActionPerformed
        String confirmation = bundleDateDialog.getString("CONFIRMATION");
        String deleteAppointment = bundleDateDialog.getString("DELETEAPPOINTMENT");
        int answer = JOptionPane.showConfirmDialog(null, deleteAppointment, confirmation, JOptionPane.YES_NO_OPTION);
        if(answer == JOptionPane.YES_OPTION) {
            // All deletes run on the object returned by copy() of the main database access, which
            // is disconnected after the last statement. id is an int, so the concatenated
            // statements carry only a number.
            DBAccess dbAccess = Main.getDBAccess().copy();
            dbAccess.setSqlStmt("DELETE FROM " + Appointment.tableName + " WHERE id = " + id);
            dbAccess.execSql();
            // The subtype row shares the id.
            String[] subtypes = {"DATE_ANNIVERSARY", "DATE_SINGLEDATE", "DATE_DATEINTERVAL"};
            for (int i = 0; i < subtypes.length; i++) {
                dbAccess.setSqlStmt("DELETE FROM " + subtypes[i] + " WHERE id = " + id);
                dbAccess.execSql();
            }
            dbAccess.disconnect();
            try {
                // Job name as built in addJobToScheduler; a null group means Quartz's default
                // group, the same group the job was scheduled in. A failure is printed and does
                // not stop the reset.
                Main.getScheduler().deleteJob("REMIND_" + id, null);
            } catch (SchedulerException ex) {
                ex.printStackTrace();
            }
            // Resetting through btnNewActionPerformed sets id back to -1 and blanks the form
            // fields.
            btnDelete.setEnabled(false);
            btnNewActionPerformed(null);
        }
        workSpaceController.openInternalFrameToSend("Modules.Dates.GUI.SchedulerDialog", this);
        newDateVerifier.removeAllMarkings(this);
        updateUI();
    }//GEN-LAST:event_btnDeleteActionPerformed

    /**
     * Starts a blank appointment owned by the logged-in user. fillTextFields(null) runs after the
     * anniversary fill and before the single-date and interval fills; it selects the type of a
     * fresh Appointment, which makes the type handler swap in that type's panel.
     */
    private void btnNewActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNewActionPerformed
        id = -1;
        userId = Main.getAccessRight().getUserId();
        fillTextFieldsAnniversary(null);
        fillTextFields(null);
        fillTextFieldsSingleDate(null);
        fillTextFieldsDateInterval(null);
        newDateVerifier.removeAllMarkings(this);
        updateUI();
    }//GEN-LAST:event_btnNewActionPerformed

    /**
     * The two yearly rows alternate their inputs: choosing the ordinal row disables the day
     * spinner and month combo of the day row and enables its own three combos, and the handler
     * below does the reverse.
     */
    private void radioButtonEveryXthYAtZYearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonEveryXthYAtZYearActionPerformed
        spinnerEveryXYOfYear.setEnabled(false);
        comboBoxEveryXYOfYear.setEnabled(false);
        comboBoxEveryXthYAtZYearX.setEnabled(true);
        comboBoxEveryXthYAtZYearY.setEnabled(true);
        comboBoxEveryXthYAtZYearZ.setEnabled(true);
    }//GEN-LAST:event_radioButtonEveryXthYAtZYearActionPerformed

    private void radioButtonEveryXYOfYearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonEveryXYOfYearActionPerformed
        spinnerEveryXYOfYear.setEnabled(true);
        comboBoxEveryXYOfYear.setEnabled(true);
        comboBoxEveryXthYAtZYearX.setEnabled(false);
        comboBoxEveryXthYAtZYearY.setEnabled(false);
        comboBoxEveryXthYAtZYearZ.setEnabled(false);
    }//GEN-LAST:event_radioButtonEveryXYOfYearActionPerformed

    /**
     * The year-count field is live only with the "every n years" choice.
     */
    private void radioButtonEveryYearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonEveryYearActionPerformed
        textFieldEveryXYear.setEnabled(false);
    }//GEN-LAST:event_radioButtonEveryYearActionPerformed

    private void radioButtonEveryXYearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonEveryXYearActionPerformed
        textFieldEveryXYear.setEnabled(true);
    }//GEN-LAST:event_radioButtonEveryXYearActionPerformed

    private void radioButtonEveryXMonthActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonEveryXMonthActionPerformed
        textFieldEveryXMonth.setEnabled(true);
    }//GEN-LAST:event_radioButtonEveryXMonthActionPerformed

    private void radioButtonEveryMonthActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonEveryMonthActionPerformed
        textFieldEveryXMonth.setEnabled(false);
    }//GEN-LAST:event_radioButtonEveryMonthActionPerformed

    /**
     * Mirror of the yearly pair for months: the ordinal and weekday combos and the day spinner are
     * enabled alternately.
     */
    private void radioButtonEveryXthYOfMonthActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonEveryXthYOfMonthActionPerformed
        comboBoxEveryXthYOfMonthX.setEnabled(true);
        comboBoxEveryXthYOfMonthY.setEnabled(true);
        spinnerEveryXOfMonth.setEnabled(false);
    }//GEN-LAST:event_radioButtonEveryXthYOfMonthActionPerformed

    private void radioButtonEveryXOfMonthActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonEveryXOfMonthActionPerformed
        comboBoxEveryXthYOfMonthX.setEnabled(false);
        comboBoxEveryXthYOfMonthY.setEnabled(false);
        spinnerEveryXOfMonth.setEnabled(true);
    }//GEN-LAST:event_radioButtonEveryXOfMonthActionPerformed

    /**
     * The week-count field is live only with the "every n weeks" choice.
     */
    private void radioButtonEveryXWeekActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonEveryXWeekActionPerformed
        textFieldEveryXWeek.setEnabled(true);
    }//GEN-LAST:event_radioButtonEveryXWeekActionPerformed

    private void radioButtonEveryWeekActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonEveryWeekActionPerformed
        textFieldEveryXWeek.setEnabled(false);
    }//GEN-LAST:event_radioButtonEveryWeekActionPerformed

    /**
     * No weekday stays ticked under this choice; all seven boxes are cleared and locked, and the
     * count field becomes the only input.
     */
    private void radioButtonEveryXDayActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonEveryXDayActionPerformed
        checkBoxMonday.setEnabled(false);
        checkBoxMonday.setSelected(false);
        checkBoxTuesday.setEnabled(false);
        checkBoxTuesday.setSelected(false);
        checkBoxWednesday.setEnabled(false);
        checkBoxWednesday.setSelected(false);
        checkBoxThursday.setEnabled(false);
        checkBoxThursday.setSelected(false);
        checkBoxFriday.setEnabled(false);
        checkBoxFriday.setSelected(false);
        checkBoxSaturday.setEnabled(false);
        checkBoxSaturday.setSelected(false);
        checkBoxSunday.setEnabled(false);
        checkBoxSunday.setSelected(false);
        textFieldEveryXDay.setEnabled(true);
    }//GEN-LAST:event_radioButtonEveryXDayActionPerformed

    /**
     * Custom unlocks the weekday boxes and keeps their current ticks, so switching from work days
     * starts with Monday to Friday ticked.
     */
    private void radioButtonCustomActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonCustomActionPerformed
        checkBoxMonday.setEnabled(true);
        checkBoxTuesday.setEnabled(true);
        checkBoxWednesday.setEnabled(true);
        checkBoxThursday.setEnabled(true);
        checkBoxFriday.setEnabled(true);
        checkBoxSaturday.setEnabled(true);
        checkBoxSunday.setEnabled(true);
        textFieldEveryXDay.setEnabled(false);
    }//GEN-LAST:event_radioButtonCustomActionPerformed

    /**
     * Work days tick Monday to Friday, clear Saturday and Sunday, lock all seven and disable the
     * count field.
     */
    private void radioButtonWorkDayActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonWorkDayActionPerformed
        checkBoxMonday.setEnabled(false);
        checkBoxMonday.setSelected(true);
        checkBoxTuesday.setEnabled(false);
        checkBoxTuesday.setSelected(true);
        checkBoxWednesday.setEnabled(false);
        checkBoxWednesday.setSelected(true);
        checkBoxThursday.setEnabled(false);
        checkBoxThursday.setSelected(true);
        checkBoxFriday.setEnabled(false);
        checkBoxFriday.setSelected(true);
        checkBoxSaturday.setEnabled(false);
        checkBoxSaturday.setSelected(false);
        checkBoxSunday.setEnabled(false);
        checkBoxSunday.setSelected(false);
        textFieldEveryXDay.setEnabled(false);
    }//GEN-LAST:event_radioButtonWorkDayActionPerformed

    /**
     * Every day ticks and locks all seven boxes; this is the state initComponents sets up.
     */
    private void radioButtonEveryDayActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioButtonEveryDayActionPerformed
        checkBoxMonday.setEnabled(false);
        checkBoxMonday.setSelected(true);
        checkBoxTuesday.setEnabled(false);
        checkBoxTuesday.setSelected(true);
        checkBoxWednesday.setEnabled(false);
        checkBoxWednesday.setSelected(true);
        checkBoxThursday.setEnabled(false);
        checkBoxThursday.setSelected(true);
        checkBoxFriday.setEnabled(false);
        checkBoxFriday.setSelected(true);
        checkBoxSaturday.setEnabled(false);
        checkBoxSaturday.setSelected(true);
        checkBoxSunday.setEnabled(false);
        checkBoxSunday.setSelected(true);
        textFieldEveryXDay.setEnabled(false);
    }//GEN-LAST:event_radioButtonEveryDayActionPerformed

    /**
     * Opens the month calendar over the main frame, passing the field itself, and writes the
     * returned string into the field; the interval and anniversary buttons use the same pattern.
     */
    private void btnSingleDateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSingleDateActionPerformed
        textFieldSingleDate.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), textFieldSingleDate));
    }//GEN-LAST:event_btnSingleDateActionPerformed

    /**
     * Writes 00:00 to the start and 23:59 to the end of the shared calendars and into the spinners
     * on every click, also when the box is being unticked; the spinners are locked only while it
     * is ticked, so unticking leaves 00:00 and 23:59 ready to edit.
     */
    private void checkBoxAllDayActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkBoxAllDayActionPerformed
        fromDate.set(Calendar.HOUR_OF_DAY, 0);
        fromDate.set(Calendar.MINUTE, 0);
        tillDate.set(Calendar.HOUR_OF_DAY, 23);
        tillDate.set(Calendar.MINUTE, 59);
        spinnerFromTime.setValue(fromDate.getTime());
        spinnerTillTime.setValue(tillDate.getTime());
        spinnerFromTime.setEnabled(!checkBoxAllDay.isSelected());
        spinnerTillTime.setEnabled(!checkBoxAllDay.isSelected());
    }//GEN-LAST:event_checkBoxAllDayActionPerformed

    private void btnTillDateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnTillDateActionPerformed
        textFieldTillDate.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), textFieldTillDate));
    }//GEN-LAST:event_btnTillDateActionPerformed

    private void btnFromDateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFromDateActionPerformed
        textFieldFromDate.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), textFieldFromDate));
    }//GEN-LAST:event_btnFromDateActionPerformed

    private void btnAnniversaryDateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAnniversaryDateActionPerformed
        textFieldAnniversaryDate.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), textFieldAnniversaryDate));
    }//GEN-LAST:event_btnAnniversaryDateActionPerformed

    /**
     * Builds and saves the model object for the chosen type, then returns to the scheduler frame
     * and replaces the reminder job. Nothing is saved unless the frame verifies; single dates and
     * intervals also stop when checkIfDateInThePast refuses. jobMap collects what
     * addJobToScheduler puts into the job: shortDescription and typeOfDate for each type, name
     * columns for anniversaries, endOfDate for intervals.
     */
    private void btnSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        Calendar startOfDate = Calendar.getInstance();
        HashMap jobMap = new HashMap();
        // Switches the invitee panel back to list mode first, which disables the manual invitee
        // fields and clears their markings before the whole frame is verified.
        checkBoxAddFrom.setSelected(true);
        checkBoxAddFromActionPerformed(null);
        String typeOfDateAppellation = SchedulerFunctions.getTypeOfDateAppellationKey((String) comboBoxTypeOfDateAppellation.getSelectedItem());
        if(newDateVerifier.verifyAll(this)) {
           // A general appointment is saved with user id -1; this local hides the field of the
           // same name.
           int userId = comboBoxUser.getSelectedIndex() != 0 ? Main.getAccessRight().getUserId() : -1;
           String shortDescription =  textFieldShortDescription.getText();
           String description = textAreaDescription.getText();
           boolean isPrivate = false;
           if(comboBoxUser.getSelectedIndex() != 0) //not generel
                isPrivate = checkBoxOnlyForMe.isSelected();
           boolean doRemind = checkBoxReminder.isSelected();
           int timeBefore = 0;
           String unitOfTime = "";
           // The count is parsed only when reminding; a non-integer text makes parseInt throw
           // NumberFormatException. The unit is stored as its displayed text, not its index.
           if(doRemind) {
               timeBefore = Integer.parseInt(textFieldReminder.getText());
               unitOfTime = (String) comboBoxReminder.getSelectedItem();
           }
           // The four anniversary types. The | between the first two tests is a non-short-circuit
           // or, which gives the same result here because equals has no side effects.
           if((typeOfDateAppellation.equals(Appointment.birthdayType) | typeOfDateAppellation.equals(Appointment.dayOfDeathType)) || 
                   typeOfDateAppellation.equals(Appointment.companyAnniversaryType) || 
                        typeOfDateAppellation.equals(Appointment.clubAnniversaryType)) {
               Calendar anniversaryDate = CalendarFunctions.parseCalendar(textFieldAnniversaryDate.getText());
               Anniversary anniversary = new Anniversary();
               anniversary.setUserId(userId);
               anniversary.setAnniversaryDate(anniversaryDate);
               anniversary.setFirstColumn(textFieldAnniversaryFirstColumn.getText());
               anniversary.setSecondColumn(textFieldAnniversarySecondColumn.getText());
               anniversary.setId(id);
               anniversary.setShortDescription(shortDescription);
               anniversary.setDescription(description);
               anniversary.setTypeOfDateAppellation(typeOfDateAppellation);
               anniversary.setPrivateDate(isPrivate);
               anniversary.setDoRemind(doRemind);
               anniversary.setTimeBefore(timeBefore);
               anniversary.setUnitOfTime(unitOfTime);
               // The calendar flag loaded by fillTextFieldsAnniversary is written back unchanged.
               anniversary.setShowInCalendar(showInCalendar);
               // The returned id replaces the field, so a new record's id is known before the job
               // is named; the stored date becomes the start the reminder offset is measured from.
               id = anniversary.saveAnniversary();
               startOfDate.setTime(anniversary.getAnniversaryDate().getTime());
               jobMap.put("shortDescription", anniversary.getShortDescription());
               jobMap.put("firstColumn", anniversary.getFirstColumn());
               jobMap.put("secondColumn", anniversary.getSecondColumn());
               jobMap.put("typeOfDate", anniversary.getTypeOfDate());
           } else if(typeOfDateAppellation.equals(Appointment.doctorType) || typeOfDateAppellation.equals(Appointment.telephoneType) || typeOfDateAppellation.equals(Appointment.noteType)) {
                // With save true, a past date asks for confirmation; a declined or closed dialog
                // returns without saving.
                if(!checkIfDateInThePast(true, true))
                    return;
                // The date comes from the text field and the hour and minute from the spinner, so
                // a date text with a 09:30 spinner gives 09:30 on that date.
                singleDateTime =  CalendarFunctions.parseCalendar(textFieldSingleDate.getText());
                Calendar time = Calendar.getInstance();
                time.setTime(((JSpinner.DateEditor) spinnerSingleDateTime.getEditor()).getModel().getDate());
                singleDateTime.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
                singleDateTime.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
                SingleDate singleDate = new SingleDate();
                singleDate.setUserId(userId);
                singleDate.setId(id);
                singleDate.setDate(singleDateTime);
                singleDate.setPriority((String) comboBoxPriority.getSelectedItem());
                singleDate.setState((String) comboBoxState.getSelectedItem());
                singleDate.setTypeOfDateAppellation(typeOfDateAppellation);
                singleDate.setShortDescription(shortDescription);
                singleDate.setDescription(description);
                singleDate.setPrivateDate(isPrivate);
                singleDate.setDoRemind(doRemind);
                singleDate.setTimeBefore(timeBefore);
                singleDate.setUnitOfTime(unitOfTime);
                id = singleDate.saveSingleDate();
                startOfDate.setTime(singleDate.getDate().getTime());
                jobMap.put("shortDescription", singleDate.getShortDescription());
                jobMap.put("typeOfDate", singleDate.getTypeOfDate());
           } else if(typeOfDateAppellation.equals(Appointment.holidayType) || typeOfDateAppellation.equals(Appointment.meetingType) 
                   || typeOfDateAppellation.equals(Appointment.businessType) || typeOfDateAppellation.equals(Appointment.exhibitionType) 
                   || typeOfDateAppellation.equals(Appointment.presentationType) || typeOfDateAppellation.equals(Appointment.privateType) 
                   || typeOfDateAppellation.equals(Appointment.callOnCustomersType) || typeOfDateAppellation.equals(Appointment.projectType)) {
                // Interval types; checkIfDateInThePast also refuses an end before the start.
                if(!checkIfDateInThePast(false, true))
                    return;
                String meetingPoint = textFieldMeetingPoint.getText(); 
                // Start and end are rebuilt from the text fields and spinners, replacing what
                // checkIfDateInThePast left in the same fields; the all-day box does not change
                // these times and is saved only as a flag.
                fromDate = CalendarFunctions.parseCalendar(textFieldFromDate.getText());
                Calendar fromTime = Calendar.getInstance();
                fromTime.setTime(((JSpinner.DateEditor) spinnerFromTime.getEditor()).getModel().getDate());
                fromDate.set(Calendar.HOUR_OF_DAY, fromTime.get(Calendar.HOUR_OF_DAY));
                fromDate.set(Calendar.MINUTE, fromTime.get(Calendar.MINUTE));
                tillDate = CalendarFunctions.parseCalendar(textFieldTillDate.getText());
                Calendar tillTime = Calendar.getInstance();
                tillTime.setTime(((JSpinner.DateEditor) spinnerTillTime.getEditor()).getModel().getDate());
                tillDate.set(Calendar.HOUR_OF_DAY, tillTime.get(Calendar.HOUR_OF_DAY));
                tillDate.set(Calendar.MINUTE, tillTime.get(Calendar.MINUTE));
                DateInterval dateInterval = new DateInterval();
                dateInterval.setUserId(userId);
                dateInterval.setId(id);
                dateInterval.setFromDate(fromDate);
                dateInterval.setTillDate(tillDate);
                dateInterval.setIsAllDay(checkBoxAllDay.isSelected());
                dateInterval.setPriority((String) comboBoxPriority.getSelectedItem());  
                dateInterval.setState((String) comboBoxState.getSelectedItem());
                dateInterval.setMeetingPoint(meetingPoint);
                dateInterval.setTypeOfDateAppellation(typeOfDateAppellation);
                dateInterval.setShortDescription(shortDescription);
                dateInterval.setDescription(description);
                dateInterval.setPrivateDate(isPrivate);
                // The slider's 0 to 100 value is saved as the progress, not the spinner's
                // fraction.
                dateInterval.setProgress(sliderProgress.getValue());
                dateInterval.setDoRemind(doRemind);
                dateInterval.setTimeBefore(timeBefore);
                dateInterval.setUnitOfTime(unitOfTime);
                id = dateInterval.saveDateInterval();
                startOfDate.setTime(dateInterval.getFromDate().getTime());
                Calendar endOfDate = Calendar.getInstance();
                endOfDate.setTime(dateInterval.getTillDate().getTime());
                // endOfDate is used only for the interval reminder texts.
                jobMap.put("endOfDate", endOfDate);
                jobMap.put("shortDescription", dateInterval.getShortDescription());
                jobMap.put("typeOfDate", dateInterval.getTypeOfDate());
            }
            // Control returns to the scheduler frame before rescheduling; scheduling failures
            // below are only printed.
            workSpaceController.openInternalFrameToSend("Modules.Dates.GUI.SchedulerDialog", this);
            updateUI();
            Scheduler scheduler = Main.getScheduler();
            try {
                // The old job is removed first because Quartz refuses to schedule a job under a
                // name that already exists; with the reminder unticked nothing is added
                // afterwards, so such a save leaves the record without a reminder.
                scheduler.deleteJob("REMIND_" + id, null);
            } catch (SchedulerException ex) {
                ex.printStackTrace();
            }
            // Reads the reminder checkbox, count and unit combo directly from the form, not from
            // the values saved above.
            addJobToScheduler(typeOfDateAppellation, startOfDate, jobMap);
        }
    }//GEN-LAST:event_btnSaveActionPerformed

    /**
     * Leaves the record unsaved and goes back to the scheduler frame.
     */
    private void btnAbortActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAbortActionPerformed
        workSpaceController.openInternalFrameToSend("Modules.Dates.GUI.SchedulerDialog", this);
        newDateVerifier.removeAllMarkings(this);
        updateUI();
    }//GEN-LAST:event_btnAbortActionPerformed

    /**
     * List mode, when ticked, enables only the source combo; manual mode enables the name, first
     * name and e-mail fields. Either way the table selection is cleared, Remove is disabled and
     * the panel's markings are dropped.
     */
    private void checkBoxAddFromActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkBoxAddFromActionPerformed
        boolean selected = checkBoxAddFrom.isSelected();
        textFieldInvitedPersonName.setEnabled(!selected);
        textFieldInvitedPersonFirstName.setEnabled(!selected);
        textFieldInvitedPersonEmail.setEnabled(!selected);
        tableInvitedPersons.clearSelection();
        btnRemoveInvitedPerson.setEnabled(false);
        comboBoxAddFrom.setEnabled(selected);
        newDateVerifier.removeAllMarkings(panelInvitedPersons);
    }//GEN-LAST:event_checkBoxAddFromActionPerformed

    /**
     * Removes one row per selected row, each time taking the lowest row that is still selected, so
     * the remaining selection shifts up as rows go.
     */
    private void btnRemoveInvitedPersonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoveInvitedPersonActionPerformed
        int selectedRow;
        int[] selectedRows = tableInvitedPersons.getSelectedRows();
        for(int i = 0; i < selectedRows.length; i++) {
            selectedRow = tableInvitedPersons.getSelectedRow();
            ((DefaultTableModel) tableInvitedPersons.getModel()).removeRow(selectedRow);
        }
        btnRemoveInvitedPerson.setEnabled(false);
        // Markings are cleared over the whole frame.
        invitedPersonsVerifier.removeAllMarkings(this);
    }//GEN-LAST:event_btnRemoveInvitedPersonActionPerformed

    /**
     * Proceeds only when the invitee panel verifies. In list mode the chosen source frame opens
     * and the person arrives later through receiveData; in manual mode the typed person is checked
     * and added directly.
     */
    private void btnAddInvitedPersonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddInvitedPersonActionPerformed
        if(invitedPersonsVerifier.verifyAll(panelInvitedPersons)) {
            if(checkBoxAddFrom.isSelected()) {
                int selected = comboBoxAddFrom.getSelectedIndex();
                switch(selected) {
                    case 0:
                        workSpaceController.openInternalFrameToSend("Modules.Management.GUI.ContactsDialog", this);
                        break;
                    case 1:
                        workSpaceController.openInternalFrameToSend("Modules.Management.GUI.StaffDialog", this);
                        break;
                    default:
                        break;
                }
            } else { 
                // Element order name, first name, e-mail matches the table columns and the indexes
                // 0 and 2 that checkInvitedPerson reads.
                ArrayList invitedPerson = new ArrayList();
                invitedPerson.add(textFieldInvitedPersonName.getText());
                invitedPerson.add(textFieldInvitedPersonFirstName.getText());
                invitedPerson.add(textFieldInvitedPersonEmail.getText());
                if(!checkInvitedPerson(invitedPerson))
                    return;
                ((DefaultTableModel) tableInvitedPersons.getModel()).addRow(invitedPerson.toArray());
            }
            // Fields are cleared in both modes, except when checkInvitedPerson refuses a typed
            // person, which returns early so the entry can be corrected.
            textFieldInvitedPersonName.setText("");
            textFieldInvitedPersonFirstName.setText("");
            textFieldInvitedPersonEmail.setText("");
        }
    }//GEN-LAST:event_btnAddInvitedPersonActionPerformed

    /**
     * Swaps the matching recurrence panel into panelFrequencySettings: 1 daily, 2 weekly, 3
     * monthly, 4 yearly, while 0 leaves it empty. The combo is taken from the event source, so
     * this handler must only be wired to comboBoxFrequency.
     */
    private void comboBoxFrequencyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_comboBoxFrequencyActionPerformed
        int selected = ((JComboBox) evt.getSource()).getSelectedIndex();
        panelFrequencySettings.removeAll();
        switch(selected) {
            case 0: // one time event
                break;
            case 1: // daily event
                panelFrequencySettings.add(panelDaily);
                break;
            case 2: // weekly event
                panelFrequencySettings.add(panelWeekly);
                break;
            case 3: // monthly event
                panelFrequencySettings.add(panelMonthly);
                break;
            case 4: // yearly event
                panelFrequencySettings.add(panelYearly);
                break;
            default:
                break;
        }
        updateUI();
    }//GEN-LAST:event_comboBoxFrequencyActionPerformed

    /**
     * Spinner to slider: the fraction times 100 is rounded, since 0.29 * 100 is 28.999999999999996
     * in double and a plain cast would give 28. The two listeners set each other, and the exchange
     * stops once a set leaves a value unchanged, because neither model fires then.
     */
    private void spinnerProgressStateChanged(ChangeEvent evt) {//GEN-FIRST:event_spinnerProgressStateChanged
        int progress = (int) Math.round((Double) spinnerProgress.getValue() * 100);
        sliderProgress.setValue(progress);
    }//GEN-LAST:event_spinnerProgressStateChanged

    /**
     * Slider to spinner: a slider value of 40 becomes 0.4.
     */
    private void sliderProgressStateChanged(ChangeEvent evt) {//GEN-FIRST:event_sliderProgressStateChanged
        Double progress = sliderProgress.getValue() / (double) 100;
        spinnerProgress.setValue(progress);
    }//GEN-LAST:event_sliderProgressStateChanged

    /**
     * Maps the displayed priority to a colour: low green, medium yellow, high red; an unmatched
     * text keeps the current colour.
     */
    private void comboBoxPriorityActionPerformed(ActionEvent evt) {//GEN-FIRST:event_comboBoxPriorityActionPerformed
        String priority = (String) comboBoxPriority.getSelectedItem();
        if(priority.equals(bundleDateDialog.getString(Appointment.lowPriority))) {
            labelPriorityColor.setBackground(new Color(0, 255, 0));
        } else if(priority.equals(bundleDateDialog.getString(Appointment.mediumPriority))) {
            labelPriorityColor.setBackground(new Color(255, 255, 0));
        } else if(priority.equals(bundleDateDialog.getString(Appointment.highPriority))) {
            labelPriorityColor.setBackground(new Color(255, 0, 0));
        }
    }//GEN-LAST:event_comboBoxPriorityActionPerformed

    /**
     * The count field and the unit combo are editable only while reminding.
     */
    private void checkBoxReminderActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkBoxReminderActionPerformed
        boolean selected = checkBoxReminder.isSelected();
        textFieldReminder.setEnabled(selected);
        comboBoxReminder.setEnabled(selected);
    }//GEN-LAST:event_checkBoxReminderActionPerformed

    /**
     * Rebuilds the unit list for the current count and type: singular names for a count of 1,
     * plural otherwise, and minute and hour units only for non-anniversary types. The event is
     * never read, so callers pass null.
     */
    private void textFieldReminderKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textFieldReminderKeyReleased
        int selectedIndex = comboBoxReminder.getSelectedIndex();
        String reminder = textFieldReminder.getText();
        String typeOfDateAppellation = SchedulerFunctions.getTypeOfDateAppellationKey((String) comboBoxTypeOfDateAppellation.getSelectedItem());
        // An empty field, or text that is not an integer, leaves the list as it is.
        if(reminder.length() != 0) {
            int count;
            try {
                count = Integer.parseInt(reminder);
            } catch(NumberFormatException nfe) {
                return;
            }
            // removeAllItems leaves no selection, which is why the index read at the start is
            // restored below.
            comboBoxReminder.removeAllItems();
            if(count == 1) {
                // Anniversaries get three units (day, week, month) at indexes 0 to 2, other types
                // five (minute, hour, day, week, month); addJobToScheduler relies on this to shift
                // anniversary indexes by 2.
                if(!typeOfDateAppellation.equals(Appointment.birthdayType) && 
                        !typeOfDateAppellation.equals(Appointment.dayOfDeathType) && 
                        !typeOfDateAppellation.equals(Appointment.companyAnniversaryType) && 
                        !typeOfDateAppellation.equals(Appointment.clubAnniversaryType)) {
                    comboBoxReminder.addItem(GlobalLanguageStrings.minute);
                    comboBoxReminder.addItem(GlobalLanguageStrings.hour);
                }
                comboBoxReminder.addItem(GlobalLanguageStrings.day);
                comboBoxReminder.addItem(GlobalLanguageStrings.week);
                comboBoxReminder.addItem(GlobalLanguageStrings.month);
            } else {
                if(!typeOfDateAppellation.equals(Appointment.birthdayType) && 
                        !typeOfDateAppellation.equals(Appointment.dayOfDeathType) && 
                        !typeOfDateAppellation.equals(Appointment.companyAnniversaryType) && 
                        !typeOfDateAppellation.equals(Appointment.clubAnniversaryType)) {
                    comboBoxReminder.addItem(GlobalLanguageStrings.minutes);
                    comboBoxReminder.addItem(GlobalLanguageStrings.hours);
                }
                comboBoxReminder.addItem(GlobalLanguageStrings.days);
                comboBoxReminder.addItem(GlobalLanguageStrings.weeks);
                comboBoxReminder.addItem(GlobalLanguageStrings.months);
            }
        }
        // The old index is clamped to the new list length, so index 4 in a five-unit list becomes
        // 2 when the three-unit anniversary list replaces it. With an empty list the index becomes
        // -1 and nothing is selected.
        if(selectedIndex >= comboBoxReminder.getItemCount())
            selectedIndex = comboBoxReminder.getItemCount() - 1;
        comboBoxReminder.setSelectedIndex(selectedIndex);
    }//GEN-LAST:event_textFieldReminderKeyReleased

    /**
     * Baseline before each type switch: priority and state shown, progress and meeting point
     * hidden, invitees shown, and the two captions that some types change restored.
     */
    private void resetPanelNewDate() {
        panelPriorityState.setVisible(true);
        panelProgress.setVisible(false);
        panelMeetingPoint.setVisible(false);
        panelInvitedPersons.setVisible(true);
        labelMeetingPoint.setText(bundleDateDialog.getString("LABEL_MEETINGPOINT_TEXT"));
        labelAnniversaryFirstColumn.setText(bundleGlobal.getString("FIRSTNAME"));
    }

    /**
     * Puts the type's date panel into containerDateSettings and adjusts captions and visibility on
     * top of the reset baseline: anniversaries use panelAnniversary and hide priority, single
     * dates use panelSingleDate, interval types use panelDateInterval with a meeting point for
     * most and progress only for projects. It also sets which info types can be sent.
     */
    private void comboBoxTypeOfDateAppellationActionPerformed(ActionEvent evt) {//GEN-FIRST:event_comboBoxTypeOfDateAppellationActionPerformed
        resetPanelNewDate();
        containerDateSettings.removeAll();
        String selectedType = SchedulerFunctions.getTypeOfDateAppellationKey((String) comboBoxTypeOfDateAppellation.getSelectedItem());
        if(selectedType.equals(Appointment.birthdayType)) {
            containerDateSettings.add(panelAnniversary);
            labelAnniversaryDate.setText(bundleDateDialog.getString("BIRTHDAY"));
            panelSecondColumn.setVisible(true);
            panelPriorityState.setVisible(false);
            panelProgress.setVisible(false);
            fillComboBoxTypeOfInfo(HINT_ONLY);
        } else if(selectedType.equals(Appointment.dayOfDeathType)) {
            containerDateSettings.add(panelAnniversary);
            labelAnniversaryDate.setText(bundleDateDialog.getString("DAYOFDEATH"));
            panelSecondColumn.setVisible(true);
            panelPriorityState.setVisible(false);
            panelProgress.setVisible(false);
            fillComboBoxTypeOfInfo(HINT_ONLY);
        } else if(selectedType.equals(Appointment.companyAnniversaryType)) {
            // Company and club anniversaries use the first-name row for the name and hide the
            // surname row.
            containerDateSettings.add(panelAnniversary);
            labelAnniversaryFirstColumn.setText(bundleDateDialog.getString("COMPANYNAME"));
            labelAnniversaryDate.setText(bundleDateDialog.getString("FOUNDINGDATE")); 
            panelSecondColumn.setVisible(false);
            panelPriorityState.setVisible(false);
            panelProgress.setVisible(false);
            fillComboBoxTypeOfInfo(HINT_ONLY);
        } else if(selectedType.equals(Appointment.clubAnniversaryType)) {
            containerDateSettings.add(panelAnniversary);
            labelAnniversaryFirstColumn.setText(bundleDateDialog.getString("CLUBNAME"));
            labelAnniversaryDate.setText(bundleDateDialog.getString("FOUNDINGDATE"));
            panelSecondColumn.setVisible(false);
            panelPriorityState.setVisible(false);
            panelProgress.setVisible(false);
            fillComboBoxTypeOfInfo(HINT_ONLY);
        } else if(selectedType.equals(Appointment.doctorType)) {
            containerDateSettings.add(panelSingleDate);
            panelInvitedPersons.setVisible(true);
            panelProgress.setVisible(false);
            fillComboBoxTypeOfInfo(HINT_ONLY);
        } else if(selectedType.equals(Appointment.telephoneType)) {
            containerDateSettings.add(panelSingleDate);
            panelInvitedPersons.setVisible(true);
            panelProgress.setVisible(false);
            fillComboBoxTypeOfInfo(HINT_ONLY);
        } else if(selectedType.equals(Appointment.noteType)) {
            containerDateSettings.add(panelSingleDate);
            panelInvitedPersons.setVisible(false);
            panelProgress.setVisible(false);
        } else if(selectedType.equals(Appointment.holidayType)) {
            containerDateSettings.add(panelDateInterval);
            fillComboBoxTypeOfInfo(HINT_AND_INVITATION);
        } else if(selectedType.equals(Appointment.meetingType)) {
            containerDateSettings.add(panelDateInterval);
            panelMeetingPoint.setVisible(true);
            fillComboBoxTypeOfInfo(HINT_AND_INVITATION);
        } else if(selectedType.equals(Appointment.businessType)) {
            containerDateSettings.add(panelDateInterval);
            panelMeetingPoint.setVisible(true);
            fillComboBoxTypeOfInfo(HINT_AND_INVITATION);
        } else if(selectedType.equals(Appointment.exhibitionType)) {
            containerDateSettings.add(panelDateInterval);
            panelMeetingPoint.setVisible(true);
            labelMeetingPoint.setText(bundleDateDialog.getString("VENUE"));
            fillComboBoxTypeOfInfo(HINT_AND_INVITATION);
        } else if(selectedType.equals(Appointment.presentationType)) {
            containerDateSettings.add(panelDateInterval);
            panelMeetingPoint.setVisible(true);
            fillComboBoxTypeOfInfo(HINT_AND_INVITATION);
        } else if(selectedType.equals(Appointment.privateType)) {
            containerDateSettings.add(panelDateInterval);
            panelMeetingPoint.setVisible(true);
            fillComboBoxTypeOfInfo(HINT_AND_INVITATION);
        } else if(selectedType.equals(Appointment.callOnCustomersType)) {
            containerDateSettings.add(panelDateInterval);
            panelMeetingPoint.setVisible(true);
            fillComboBoxTypeOfInfo(HINT_ONLY);
        } else if(selectedType.equals(Appointment.projectType)) {
            containerDateSettings.add(panelDateInterval);
            panelProgress.setVisible(true);
            fillComboBoxTypeOfInfo(HINT_ONLY);
        }
        // The unit list depends on the type, so it is rebuilt for the new one.
        textFieldReminderKeyReleased(null);
        updateUI();
    }//GEN-LAST:event_comboBoxTypeOfDateAppellationActionPerformed

    /**
     * Enables Remove while at least one row is selected.
     */
    private void rowSelectedTableInvitedPersons() {
        int[] selectedRows = tableInvitedPersons.getSelectedRows();
        if(selectedRows.length > 0) {
            btnRemoveInvitedPerson.setEnabled(true);
        } else {
            btnRemoveInvitedPerson.setEnabled(false);
        }
    }
    
    /**
     * Accepts an invitee only if the e-mail is not already in the table and neither name nor
     * e-mail is empty; the first name may be empty. Each refusal shows one message and returns
     * false.
     */
    private boolean checkInvitedPerson(ArrayList invitedPerson) {
       String name = (String) invitedPerson.get(0);
       String email = (String) invitedPerson.get(2);
       String message = "";
       int falseInput = 0;
       int countRows = tableInvitedPersons.getRowCount();
       ArrayList emailList = new ArrayList();
       for(int i = 0; i < countRows; i++) {
           emailList.add((String) tableInvitedPersons.getValueAt(i, 2));
       }
       // Checked before emptiness, so a duplicate address is refused with that message even when
       // other parts are missing too.
       if(emailList.contains(email)) {
           JOptionPane.showMessageDialog(this, bundleDateDialog.getString("EMAILADRESS_ALLREADY_EXISTS"));
            return false;
       }
       
       // Builds a code: 1 for an empty name, 2 for an empty e-mail, 3 for both. For example a
       // typed person with a name but an empty e-mail gives 2.
       if(name.length() == 0)
           falseInput = 1;
       if(email.length() == 0)
           falseInput += 2;
       
       
       // The message names the missing parts and ends with one of two bundle texts, chosen by
       // whether the person came from a list or was typed.
       switch(falseInput) {
           case 0:
               return true;
           case 1:
               message = bundleDateDialog.getString("INVITEDPERSONINVALID_ONE");
               message += " " + GlobalLanguageStrings.name + " ";
               if(checkBoxAddFrom.isSelected())
                    message += bundleDateDialog.getString("INVITEDPERSONINVALID_ONE3");
               else
                    message += bundleDateDialog.getString("INVITEDPERSONINVALID_ONE2");
               break;
          case 2:
               message = bundleDateDialog.getString("INVITEDPERSONINVALID_ONE");
               message += " " + GlobalLanguageStrings.email + " ";
                if(checkBoxAddFrom.isSelected())
                    message += bundleDateDialog.getString("INVITEDPERSONINVALID_ONE3");
               else
                    message += bundleDateDialog.getString("INVITEDPERSONINVALID_ONE2");
               break;
          case 3:
              message = bundleDateDialog.getString("INVITEDPERSONINVALID_BOTH");
              message += " " + GlobalLanguageStrings.name + " " + GlobalLanguageStrings.and + " " + GlobalLanguageStrings.email + " ";
              if(checkBoxAddFrom.isSelected())
                    message += bundleDateDialog.getString("INVITEDPERSONINVALID_BOTH3");
              else
                    message += bundleDateDialog.getString("INVITEDPERSONINVALID_BOTH2");
              break;
       }
       // Reached for codes 1 to 3.
       JOptionPane.showMessageDialog(this, message);
       return false;
    }

    /**
     * Fills the fields common to all appointment types and decides ownership. A null argument
     * stands for a new appointment; a stored one with user id -1 is general and is treated as the
     * logged-in user's for the button checks. Save and Delete are enabled only when the owner is
     * the logged-in user.
     */
    private void fillTextFields(Appointment appointment) {
        if(appointment == null) {// new
            appointment = new Appointment();
            userId = Main.getAccessRight().getUserId();
        } else {
            userId = appointment.getUserId();
            userId = (userId != -1) ? userId : Main.getAccessRight().getUserId();
        }
        if(userId != Main.getAccessRight().getUserId()) {
            btnSave.setEnabled(false);
            btnDelete.setEnabled(false);
        } else {
            btnSave.setEnabled(true);
            btnDelete.setEnabled(true);
        }
        textFieldShortDescription.setText(appointment.getShortDescription());
        textAreaDescription.setText(appointment.getDescription());
        // The stored type key is looked up in the bundle to get the displayed name;
        // setSelectedItem fires the combo's action event, so the type handler rearranges the
        // panels.
        comboBoxTypeOfDateAppellation.setSelectedItem(bundleDateDialog.getString(appointment.getTypeOfDateAppellation()));
        checkBoxOnlyForMe.setSelected(appointment.isPrivateDate());
        // A reminder id other than -1 marks an existing reminder. The unit list is rebuilt for the
        // stored count before the stored unit is selected by its global bundle name, since the
        // singular or plural name must already be in the list to be selectable.
        if(appointment.getRid() != -1) { //reminder available
            checkBoxReminder.setSelected(true);
            checkBoxReminderActionPerformed(null);
            textFieldReminder.setText("" + appointment.getTimeBefore());
            textFieldReminderKeyReleased(null);
            comboBoxReminder.setSelectedItem(bundleGlobal.getString(appointment.getUnitOfTime()));
        } else {
            checkBoxReminder.setSelected(false);
            checkBoxReminderActionPerformed(null);
        }
        // Replaces the name entry at index 1 with the owner's name, then selects it for owned
        // records and the general entry for records with user id -1.
        comboBoxUser.removeItemAt(1);
        String appellation = AccessRight.getUserNameById(userId);
        comboBoxUser.addItem(appellation);
        comboBoxUser.setSelectedIndex((appointment.getUserId() != -1) ? 1 : 0);
    }

    /**
     * A null argument means a new anniversary: the name columns and the calendar flag come from a
     * fresh Anniversary, while the date text is left as it was, for example the date receiveData
     * just put there.
     */
    private void fillTextFieldsAnniversary(Anniversary anniversary) {
        if (anniversary == null) {
            anniversary = new Anniversary();
        } else {
            textFieldAnniversaryDate.setText(CalendarFunctions.getCalendarString(anniversary.getAnniversaryDate()));
        }
        textFieldAnniversarySecondColumn.setText(anniversary.getSecondColumn());
        textFieldAnniversaryFirstColumn.setText(anniversary.getFirstColumn());
        showInCalendar = anniversary.isShowInCalendar();
    }

    /**
     * Same pattern for single dates; priority and state are selected by looking the stored keys up
     * in the bundle.
     */
    private void fillTextFieldsSingleDate(SingleDate singleDate) {
        if (singleDate == null) {
            singleDate = new SingleDate();
        } else { 
            textFieldSingleDate.setText(CalendarFunctions.getCalendarString(singleDate.getDate()));
            spinnerSingleDateTime.setValue(singleDate.getDate().getTime());
        }
        comboBoxPriority.setSelectedItem(bundleDateDialog.getString(singleDate.getPriority()));
        comboBoxState.setSelectedItem(bundleDateDialog.getString(singleDate.getState()));   
    }

    /**
     * Same pattern for intervals; for a new interval the meeting point, progress, all-day flag,
     * priority and state come from a fresh DateInterval. Setting the slider also updates the
     * progress spinner.
     */
    private void fillTextFieldsDateInterval(DateInterval dateInterval) {
        if (dateInterval == null) {
            dateInterval = new DateInterval();
        } else { 
            textFieldFromDate.setText(CalendarFunctions.getCalendarString(dateInterval.getFromDate()));
            spinnerFromTime.setValue(dateInterval.getFromDate().getTime());
            textFieldTillDate.setText(CalendarFunctions.getCalendarString(dateInterval.getTillDate()));
            spinnerTillTime.setValue(dateInterval.getTillDate().getTime());
        }
         comboBoxPriority.setSelectedItem(bundleDateDialog.getString(dateInterval.getPriority()));
         comboBoxState.setSelectedItem(bundleDateDialog.getString(dateInterval.getState()));
         textFieldMeetingPoint.setText(dateInterval.getMeetingPoint());
         sliderProgress.setValue(dateInterval.getProgress());
         checkBoxAllDay.setSelected(dateInterval.isIsAllDay());
    }

    /*
     * return true if there is no date selected in the past or the user confirmed it, false otherwise
     */
    private boolean checkIfDateInThePast(boolean isSingleDate, boolean save) {
        // choice starts at 0, which equals JOptionPane.YES_OPTION, so a date that needs no
        // question returns true; only a refused confirmation or one of the error messages leads to
        // false.
        String dateString = "";
        Calendar date = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        int choice = 0;
        // single date
        if(isSingleDate) {
            dateString = textFieldSingleDate.getText();
            // The text is parsed and the spinner's hour and minute are set into it before the
            // comparison with the current time.
            date.setTime(CalendarFunctions.parseCalendar(dateString).getTime());
            time.setTime(((JSpinner.DateEditor) spinnerSingleDateTime.getEditor()).getModel().getDate());
            date.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            date.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            if(date.compareTo(Calendar.getInstance()) < 0) {
                // With save false, the path used for invitations, a past date is refused outright.
                if(!save) {
                    JOptionPane.showMessageDialog(this, bundleDateDialog.getString("DATEINTHEPAST_DONTSAVE"));
                    return false;
                }
                // Closing the dialog returns CLOSED_OPTION and choosing no returns NO_OPTION; both
                // make the method return false.
                choice = JOptionPane.showConfirmDialog(this, bundleDateDialog.getString("DATEINTHEPAST"), "", JOptionPane.YES_NO_OPTION);
            }
        } else { // date interval
            // Overwrites the shared fromDate and tillDate fields with freshly parsed values.
            fromDate = CalendarFunctions.parseCalendar(textFieldFromDate.getText());
            Calendar fromTime = Calendar.getInstance();
            fromTime.setTime(((JSpinner.DateEditor) spinnerFromTime.getEditor()).getModel().getDate());
            tillDate = CalendarFunctions.parseCalendar(textFieldTillDate.getText());
            Calendar tillTime = Calendar.getInstance();
            tillTime.setTime(((JSpinner.DateEditor) spinnerTillTime.getEditor()).getModel().getDate());
                    
            if(!checkBoxAllDay.isSelected()) {
                fromDate.set(Calendar.HOUR_OF_DAY, fromTime.get(Calendar.HOUR_OF_DAY));
                fromDate.set(Calendar.MINUTE, fromTime.get(Calendar.MINUTE));
            } else {
                fromDate.set(Calendar.HOUR_OF_DAY, 23);
                 fromDate.set(Calendar.MINUTE, 59);
            }
             tillDate.set(Calendar.HOUR_OF_DAY, tillTime.get(Calendar.HOUR_OF_DAY));
             tillDate.set(Calendar.MINUTE, tillTime.get(Calendar.MINUTE));
            // An end before the start is refused in both modes, before the past-date question.
            if(fromDate.compareTo(tillDate) > 0) {
                JOptionPane.showMessageDialog(this, bundleDateDialog.getString("ENDBEFORESTART"));
                return false;
            }
            if(fromDate.compareTo(Calendar.getInstance()) < 0) {
                if(!save) {
                    JOptionPane.showMessageDialog(this, bundleDateDialog.getString("STARTDATEINTHEPAST_DONTSAVE"));
                    return false;
                }
                choice = JOptionPane.showConfirmDialog(this, bundleDateDialog.getString("STARTDATEINTHEPAST"), "", JOptionPane.YES_NO_OPTION);
            }
        }
        return (choice == JOptionPane.YES_OPTION) ? true : false;
    }
    
    /**
     * Schedules a one-shot Quartz reminder for the record with the current id when the reminder
     * checkbox is ticked, and does nothing otherwise. The trigger time is the start minus the
     * chosen count of units, and the job data carries strings for the job class SchedulerReminder.
     * jobMap must hold typeOfDate, since it is unboxed.
     */
    public void addJobToScheduler(String typeOfDateAppellation, Calendar startOfDate, HashMap jobMap) {
        Scheduler scheduler = Main.getScheduler();
        if(checkBoxReminder.isSelected()) {
            Calendar triggerDate = Calendar.getInstance();
            triggerDate.setTime(startOfDate.getTime());
            // The unit is the combo index and the count is negated, so "3" with the hour unit
            // gives index 1 and -3.
            int selectedUnitOfTime = comboBoxReminder.getSelectedIndex();
            int selectedTimeBefore = Integer.parseInt(textFieldReminder.getText()) * -1;
            JobDetail jobDetail = new JobDetail("REMIND_" + id, null, SchedulerReminder.class);
         
            int typeOfDate = (Integer) jobMap.get("typeOfDate");
            if(typeOfDate == 0) { // anniversary: no minute/hour units offered
                // Adding 2 maps the three-unit list onto the five-unit cases, so week at index 1
                // becomes case 3.
                selectedUnitOfTime =  selectedUnitOfTime + 2;
                // The stored anniversary date is moved to its next occurrence from today before
                // the offset is applied. For example, 15.03.1980 with 1 week, saved on 01.02.2021,
                // gives 15.03.2021, then 08.03.2021 00:00.
                Calendar today = Calendar.getInstance();
                triggerDate.set(Calendar.YEAR, today.get(Calendar.YEAR));
                if(triggerDate.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR))
                    triggerDate.add(Calendar.YEAR, 1);
            }
            // Minutes and hours count back from the exact start; days, weeks and months first snap
            // the start to 00:00. For example 3 days before 14:30 on the 10th fires at 00:00 on
            // the 7th, and 90 minutes before 14:30 fires at 13:00.
            switch(selectedUnitOfTime) {
                case 0: // minute
                    triggerDate.add(Calendar.MINUTE, selectedTimeBefore);
                    break;
                case 1: // hour
                    triggerDate.add(Calendar.HOUR_OF_DAY, selectedTimeBefore);
                    break;
                case 2: // day
                    triggerDate.set(Calendar.HOUR_OF_DAY, 0);
                    triggerDate.set(Calendar.MINUTE, 0);
                    triggerDate.add(Calendar.DAY_OF_MONTH, selectedTimeBefore);
                    break;
                case 3: // week
                    triggerDate.set(Calendar.HOUR_OF_DAY, 0);
                    triggerDate.set(Calendar.MINUTE, 0);
                    triggerDate.add(Calendar.WEEK_OF_YEAR, selectedTimeBefore);
                    break;
                case 4: // month
                    triggerDate.set(Calendar.HOUR_OF_DAY, 0);
                    triggerDate.set(Calendar.MINUTE, 0);
                    triggerDate.add(Calendar.MONTH, selectedTimeBefore);
                    break;
                default:
                    break;
           }
            // All job data values are strings; numbers are turned into text by concatenating with
            // "".
            String shortDescription = (String) jobMap.get("shortDescription");
            String startOfDateString = CalendarFunctions.getCalendarString(startOfDate);
            String startOfDateTimeString = "";
            switch(typeOfDate) {
                case 0:
                    jobDetail.getJobDataMap().put("firstColumn", (String) jobMap.get("firstColumn"));
                    jobDetail.getJobDataMap().put("secondColumn", (String) jobMap.get("secondColumn"));
                    // timeBefore is made positive again and unitOfTime holds the shifted index 2
                    // to 4. month is Calendar.MONTH, counted from 0, so March is stored as "2".
                    jobDetail.getJobDataMap().put("timeBefore", "" + selectedTimeBefore * -1);
                    jobDetail.getJobDataMap().put("unitOfTime", "" + selectedUnitOfTime);
                    jobDetail.getJobDataMap().put("year", "" + startOfDate.get(Calendar.YEAR));
                    jobDetail.getJobDataMap().put("month", "" + startOfDate.get(Calendar.MONTH));
                    jobDetail.getJobDataMap().put("date", "" + startOfDate.get(Calendar.DATE));
                    jobDetail.getJobDataMap().put("id", "" + id);
                    break;
                case 1:
                    // Single dates add the start time text; intervals also add the end date and
                    // time taken from jobMap's endOfDate.
                    startOfDateTimeString = CalendarFunctions.getTimeString(startOfDate); 
                    jobDetail.getJobDataMap().put("startOfDateTimeString", startOfDateTimeString);
                    break;
                case 2: 
                    startOfDateTimeString = CalendarFunctions.getTimeString(startOfDate);
                    Calendar endOfDate = (Calendar) jobMap.get("endOfDate");
                    String endOfDateString = CalendarFunctions.getCalendarString(endOfDate);
                    String endOfDateTimeString = CalendarFunctions.getTimeString(endOfDate);
                    jobDetail.getJobDataMap().put("startOfDateTimeString", startOfDateTimeString);
                    jobDetail.getJobDataMap().put("endOfDateString", endOfDateString);
                    jobDetail.getJobDataMap().put("endOfDateTimeString", endOfDateTimeString);
                    break;
            }
            // Entries common to every type.
            jobDetail.getJobDataMap().put("startOfDateString", startOfDateString);
            jobDetail.getJobDataMap().put("typeOfDate", "" + typeOfDate);
            jobDetail.getJobDataMap().put("typeOfDateAppellation", typeOfDateAppellation);
            jobDetail.getJobDataMap().put("shortDescription", shortDescription);
            try {
                // A SimpleTrigger with only a start time fires once at that time; the trigger and
                // job names both end in the record id, so each record has at most one reminder
                // job.
                SimpleTrigger simpleTrigger = new SimpleTrigger("ReminderTrigger_" + id, null, triggerDate.getTime());
                scheduler.scheduleJob(jobDetail, simpleTrigger);
            } catch(SchedulerException se) {
                // A scheduling failure is printed to standard error and not shown to the user.
                System.err.println(se);
            }     
        }
    }
   
    /**
     * Re-derives the function buttons from id and ownership: Abort and Delete off, Delete back on
     * for a saved own record, and Save on for own or general records. Save is never switched off
     * here, so it keeps whatever state fillTextFields or setAccessRight gave it for someone else's
     * record.
     */
    @Override
    public void updateInternalFrame() {
        btnAbort.setEnabled(false);
        btnDelete.setEnabled(false);
        if(id != -1 && userId == Main.getAccessRight().getUserId()) {
            btnDelete.setEnabled(true);
        }
        if (userId == Main.getAccessRight().getUserId() || userId == -1) { // public or my own
            btnSave.setEnabled(true);
        }
        updateUI();
    }

    @Override
    public void setDBAccess(DBAccess newDbAccess) {
       
    }

    /**
     * Write permission switches New, Delete and Save together; a later fillTextFields or
     * updateInternalFrame can enable Delete or Save again.
     */
    @Override
    public void setAccessRight(boolean mayWrite) {
        btnNew.setEnabled(mayWrite);
        btnDelete.setEnabled(mayWrite);
        btnSave.setEnabled(mayWrite);
    }

    /*******************************************************************************************************
     * methods to receive and handle data comming from other internalframe via workspacecontroller
     * ****************************************************************************************************/
    @Override
    public void setTransmitter(DialogCommunication transmitter) {
        // Setting a sender enables Abort, which returns to the scheduler frame.
        this.transmitter = transmitter;
        btnAbort.setEnabled(true);
    }

    /**
     * Handles three message types. "kontakt" and "staff" carry an id as a String and add that
     * person as an invitee after checkInvitedPerson; "newdate" carries an ArrayList of id, picked
     * date, type code and, for stored records, the record itself, and loads it into the form.
     * Other types are ignored.
     */
    @Override
    public void receiveData(String type, Object data) {
        if("kontakt".equals(type)) {
            int id = Integer.parseInt((String) data);
            ArrayList invitedPerson = new ArrayList();
            Contacts adress = Contacts.getContactById(id);
            invitedPerson.add(adress.getName());
            invitedPerson.add(adress.getFirstName());
            // The e-mail comes from the contact object attached to the address; the staff branch
            // reads it the same way.
            invitedPerson.add(adress.getContact().getEmail());
            if(checkInvitedPerson(invitedPerson))
                ((DefaultTableModel) tableInvitedPersons.getModel()).addRow(invitedPerson.toArray());
        } else if("staff".equals(type)) {
            int id = Integer.parseInt((String) data);
            ArrayList invitedPerson = new ArrayList();
            Staff staff = StaffFunctions.getStaffById(id);
            invitedPerson.add(staff.getName());
            invitedPerson.add(staff.getFirstName());
            invitedPerson.add(staff.getContact().getEmail());
            if(checkInvitedPerson(invitedPerson))
                ((DefaultTableModel) tableInvitedPersons.getModel()).addRow(invitedPerson.toArray());
        } else if("newdate".equals(type)) {
            try {
                // Removes row 0 once per row counted beforehand, which empties the table without
                // indexes shifting under the loop.
                int countRows = tableInvitedPersons.getRowCount();
                for(int i = 0; i < countRows; i++) {
                    ((DefaultTableModel) tableInvitedPersons.getModel()).removeRow(0);
                }
                ArrayList dataList = (ArrayList) data;
                // dataList.get(0) -> id of the date
                id = (Integer) dataList.get(0);
                // dataList.get(1) -> selected date
                Calendar calendar = (Calendar) dataList.get(1);
                // Both interval ends get the picked date and its hour and minute; this set call
                // leaves the seconds as they were.
                fromDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                tillDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                // The three time spinners and all four date fields start from the picked date, so
                // whichever type is then chosen already shows it.
                spinnerFromTime.setValue(fromDate.getTime());
                spinnerTillTime.setValue(tillDate.getTime());
                spinnerSingleDateTime.setValue(fromDate.getTime());
                String fromDateString =  CalendarFunctions.getCalendarString(fromDate);
                String tillDateString =  CalendarFunctions.getCalendarString(tillDate);
                textFieldFromDate.setText(fromDateString);
                textFieldTillDate.setText(tillDateString);
                textFieldAnniversaryDate.setText(fromDateString);
                textFieldSingleDate.setText(fromDateString);
                
                //dataList.get(2) -> classtype of date
                switch((Integer) dataList.get(2)) {
                    case -1: // unknown type (for new date)
                        // Type code -1 starts a new appointment: each type's extra fields get
                        // defaults, then fillTextFields(null) sets ownership and the default type.
                        fillTextFieldsAnniversary(null);
                        fillTextFieldsSingleDate(null);
                        fillTextFieldsDateInterval(null);
                        fillTextFields(null);
                        break;
                    case 0: // anniversary
                        // dataList.get(3) -> object of class anniversary
                        Anniversary anniversary = (Anniversary) dataList.get(3);
                        // For stored records the type-specific fields are filled before the common
                        // ones.
                        fillTextFieldsAnniversary(anniversary);
                        fillTextFields(anniversary);
                        break;
                    case 1: // single date
                        // dataList.get(3) -> object of class singledate
                        SingleDate singleDate = (SingleDate) dataList.get(3);
                        fillTextFieldsSingleDate(singleDate);
                        fillTextFields(singleDate);
                        break;
                    case 2: // date interval
                        // dataList.get(3) -> object of class dateinterval
                        DateInterval dateInterval = (DateInterval) dataList.get(3);
                        fillTextFieldsDateInterval(dateInterval);
                        fillTextFields(dateInterval);
                        break;
                }
                // Lays the frame out again after the loaders swapped panels.
                updateUI();
            } catch(ClassCastException cce) {
                
            }
        }
    }
    /*******************************************************************************************************
     * end of methods to receive and handle data comming from other internalframe via workspacecontroller
     * ****************************************************************************************************/
    
    private JButton btnAbort;
    private JButton btnAddInvitedPerson;
    private JButton btnAnniversaryDate;
    private JButton btnDelete;
    private JButton btnFromDate;
    private JButton btnNew;
    private JButton btnRemoveInvitedPerson;
    private JButton btnSave;
    private JButton btnSendInvitation;
    private JButton btnSingleDate;
    private JButton btnTillDate;
    private JCheckBox checkBoxAddFrom;
    private JCheckBox checkBoxAllDay;
    private JCheckBox checkBoxFriday;
    private JCheckBox checkBoxFridayWeekly;
    private JCheckBox checkBoxMonday;
    private JCheckBox checkBoxMondayWeekly;
    private JCheckBox checkBoxOnlyForMe;
    private JCheckBox checkBoxReminder;
    private JCheckBox checkBoxSaturday;
    private JCheckBox checkBoxSaturdayWeekly;
    private JCheckBox checkBoxSunday;
    private JCheckBox checkBoxSundayWeekly;
    private JCheckBox checkBoxThursday;
    private JCheckBox checkBoxThursdayWeekly;
    private JCheckBox checkBoxTuesday;
    private JCheckBox checkBoxTuesdayWeekly;
    private JCheckBox checkBoxWednesday;
    private JCheckBox checkBoxWednesdayWeekly;
    private JComboBox comboBoxAddFrom;
    private JComboBox comboBoxEveryXYOfYear;
    private JComboBox comboBoxEveryXthYAtZYearX;
    private JComboBox comboBoxEveryXthYAtZYearY;
    private JComboBox comboBoxEveryXthYAtZYearZ;
    private JComboBox comboBoxEveryXthYOfMonthX;
    private JComboBox comboBoxEveryXthYOfMonthY;
    /**
     * Entry indexes 0 to 4 select the recurrence panel shown in panelFrequencySettings.
     */
    private JComboBox comboBoxFrequency;
    private JComboBox comboBoxPriority;
    /**
     * Rebuilt by textFieldReminderKeyReleased; its index drives the trigger arithmetic in
     * addJobToScheduler, while btnSave stores its displayed text.
     */
    private JComboBox comboBoxReminder;
    private JComboBox comboBoxState;
    /**
     * Holds localized type names; every reader maps the selection back to an Appointment key
     * before deciding anything.
     */
    private JComboBox comboBoxTypeOfDateAppellation;
    /**
     * Filled per type by fillComboBoxTypeOfInfo; its text chooses the subject prefix of an
     * invitation.
     */
    private JComboBox comboBoxTypeOfInfo;
    /**
     * Index 0 is the general entry and index 1 the owner's name; the two indexes are what btnSave
     * and comboBoxUserActionPerformed test.
     */
    private JComboBox comboBoxUser;
    /**
     * Holds the one date panel chosen by the type handler.
     */
    private JPanel containerDateSettings;
    private JLabel jLabel1;
    private JLabel labelAnniversaryDate;
    private JLabel labelAnniversaryFirstColumn;
    private JLabel labelAnniversarySecondColumn;
    private JLabel labelEveryXDay;
    private JLabel labelEveryXMonth;
    private JLabel labelEveryXOfMonth;
    private JLabel labelEveryXWeek;
    private JLabel labelEveryXYear;
    private JLabel labelEveryXthYAtZYear;
    private JLabel labelEveryXthYOfMonth;
    private JLabel labelFrequency;
    private JLabel labelFromDate;
    private JLabel labelInvitedPersonEmail;
    private JLabel labelInvitedPersonFirstName;
    private JLabel labelInvitedPersonName;
    private JLabel labelMeetingPoint;
    private JLabel labelPriority;
    /**
     * Colour swatch next to the priority combo, repainted by comboBoxPriorityActionPerformed.
     */
    private JLabel labelPriorityColor;
    private JLabel labelProgress;
    private JLabel labelReminderBefore;
    private JLabel labelShortDescription;
    private JLabel labelSingleDate;
    private JLabel labelState;
    private JLabel labelTillDate;
    private JLabel labelTypeOfDateAppellation;
    private JLabel labelUser;
    private JPanel panelAdditionalSettings;
    private JPanel panelAnniversary;
    private JPanel panelAppellation;
    private JPanel panelAppointmentSeries;
    private JPanel panelBackground;
    private JPanel panelDaily;
    private JPanel panelDateInterval;
    private JPanel panelDescription;
    /**
     * Holds the recurrence panel chosen in comboBoxFrequency, or nothing for a one-time
     * appointment.
     */
    private JPanel panelFrequencySettings;
    private JPanel panelFunctions;
    private JPanel panelInvitedPersons;
    private JPanel panelMeetingPoint;
    private JPanel panelMonthly;
    private JPanel panelPriorityState;
    private JPanel panelProgress;
    private JPanel panelReminder;
    private JPanel panelSecondColumn;
    private JPanel panelSingleDate;
    private JPanel panelTopLeft;
    private JPanel panelTypeOfDateAppellation;
    private JPanel panelWeekly;
    private JPanel panelYearly;
    private JRadioButton radioButtonCustom;
    private JRadioButton radioButtonEveryDay;
    private JRadioButton radioButtonEveryMonth;
    private JRadioButton radioButtonEveryWeek;
    private JRadioButton radioButtonEveryXDay;
    private JRadioButton radioButtonEveryXMonth;
    private JRadioButton radioButtonEveryXOfMonth;
    private JRadioButton radioButtonEveryXWeek;
    private JRadioButton radioButtonEveryXYOfYear;
    private JRadioButton radioButtonEveryXYear;
    private JRadioButton radioButtonEveryXthYAtZYear;
    private JRadioButton radioButtonEveryXthYOfMonth;
    private JRadioButton radioButtonEveryYear;
    private JRadioButton radioButtonWorkDay;
    private JScrollPane scrollPaneBackground;
    private JScrollPane scrollPaneDescription;
    private JScrollPane scrollPaneTableInvitedPersons;
    private JSeparator separatorDaily;
    private JSeparator separatorInvitedPersons;
    private JSeparator separatorMonthly;
    private JSeparator separatorWeekly;
    private JSeparator separatorYearly;
    private JSlider sliderProgress;
    private JSpinner spinnerEveryXOfMonth;
    private JSpinner spinnerEveryXYOfYear;
    private JSpinner spinnerFromTime;
    private JSpinner spinnerProgress;
    /**
     * Read through its DateEditor for the single date's hour and minute in btnSave,
     * checkIfDateInThePast and the invitation text.
     */
    private JSpinner spinnerSingleDateTime;
    private JSpinner spinnerTillTime;
    /**
     * Three columns of name, first name and e-mail; its data vector becomes the invitation's
     * address list.
     */
    private JXTable tableInvitedPersons;
    private JTextArea textAreaDescription;
    private JTextField textFieldAnniversaryDate;
    private JTextField textFieldAnniversaryFirstColumn;
    private JTextField textFieldAnniversarySecondColumn;
    private JTextField textFieldEveryXDay;
    private JTextField textFieldEveryXMonth;
    private JTextField textFieldEveryXWeek;
    private JTextField textFieldEveryXYear;
    private JTextField textFieldFromDate;
    private JTextField textFieldInvitedPersonEmail;
    private JTextField textFieldInvitedPersonFirstName;
    private JTextField textFieldInvitedPersonName;
    private JTextField textFieldMeetingPoint;
    /**
     * Must hold an integer while reminding, because btnSave and addJobToScheduler both parse it
     * with Integer.parseInt.
     */
    private JTextField textFieldReminder;
    private JTextField textFieldShortDescription;
    private JTextField textFieldSingleDate;
    /**
     * Parsed by checkIfDateInThePast and btnSave and written by receiveData and the calendar
     * button.
     */
    private JTextField textFieldTillDate;
    // End of variables declaration//GEN-END:variables
}

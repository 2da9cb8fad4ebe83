/*
 * Internal frame for entering, searching, reporting and picking vehicle records. It has a vehicle
 * table over the view v_view_main and an upcoming-inspections table over
 * v_view_upcominginspection. A selection in the vehicle table runs rowSelectedVehicle, whose
 * fillTextFields walks the combo cascade vehicle type, manufacturer, model and construction form
 * before filling the remaining fields. Save gathers the form into Vehicle, Maintenance and, for
 * trucks and transporters, Truck objects, and hands them to VehicleFunctions. The fields cid and
 * doFillTextFields carry the chosen customer and a switch that stops fillTextFields from
 * overwriting the form. Once setTransmitter has been called, OK or a double-click returns the
 * chosen id through receiveData.
 */
package Modules.Vehicle.GUI;
import Control.Listeners.HelpDescriptionListener;
import Control.Listeners.TablePopupListener;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Tools.Calendar.CalendarFunctions;
import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;
import Tools.JavaExtensions.GUI.FileArchivePanel;
import Tools.JavaExtensions.GUI.GalleryPanel;
import Tools.TableData;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.ResourceBundle;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.swingx.JXTable;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;
import Modules.Email.GUI.MailSendDialog;
import Modules.Vehicle.Control.VehicleFunctions;
import Modules.Vehicle.Model.Vehicle;
import Tools.Calendar.CalendarDialog;
import Tools.Pentaho.Reports;
import Tools.gt;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import Control.DBAccess.DBHelpFunctions;
import Modules.Vehicle.Model.Maintenance;
import Modules.Vehicle.Model.Truck;
import Tools.ToolClass;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.LinkedList;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.PopupMenuEvent;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import Control.DBAccess.DBAccess;
import Modules.Management.Model.Contacts;
import Modules.Vehicle.Model.VehicleModel;

public class VehicleDialog extends JInternalFrame implements InternalFrameInit,DialogCommunication{
    //<editor-fold defaultstate="collapsed" desc=" Variables ">
    /**
     * FileArchivePanel to store documents.
     */
    private FileArchivePanel fileArchivePanel = new FileArchivePanel("Vehicle");
    /**
     * Frame that asked for a vehicle pick, set through setTransmitter. btnOkVehicleActionPerformed
     * passes it the chosen id under the type "vehicle" and then sets it back to null.
     * btnAbortVehicleActionPerformed only sets it to null. While it is null, the OK path throws on
     * the call to it and the empty catch there absorbs the exception, so nothing is sent.
     */
    private DialogCommunication transmitter = null;
    /**
     * {@link ComboEdit} handles the data between comboBoxFuel and database
     */
    private ComboEdit comboEditFuel;
    /**
     * Binds comboBoxEmissionLevel to the EMISSIONLEVEL entries of v_combos. btnEmissionLevel opens
     * its editor and fillTextFields selects an entry by its stored id. Save reads the id of the
     * current entry back through getIdBySelectedItem, so the vehicle record holds entry ids, not
     * display text.
     */
    private ComboEdit comboEditEmissionLevel;
    /**
     * Same binding for comboBoxColor with the COLOR entries of v_combos. Its editor is opened by
     * btnManufactorer1, the button placed next to the color combo in the vehicle specific data
     * panel.
     */
    private ComboEdit comboEditColor;
    /**
     * {@link InputVerify} for vehicleDataInput panel
     */
    private InputVerify inputVerifyVehicleDataInput;
    /**
     * {@link TablePopupListener} for vehicleSearch panel
     */
    private TablePopupListener tablePopupListenerVehicle;
    /**
     * {@link TableData} for vehicleSearch panel
     */
    private TableData tableDataVehicle;
    /**
     * Popup listener for the upcoming inspections table. Its where clause starts as customer cars
     * only. searchUpcomingInspectionsActionPerformed rebuilds that clause, together with the
     * invisible columns, every time a search option changes.
     */
    private TablePopupListener tablePopupListenerUI;
    /**
     * Table data wrapper for tableUI. tableUIMouseClicked reads the vehicle id of a double-clicked
     * row through it before jumping to the vehicle table.
     */
    private TableData tableDataUI;
    /**
     * {@link InputVerify} for vehicleSpecificData panel
     */
    private InputVerify inputVerifyVehicleSpecificData;
    /**
     * {@link InputVerify} for customer data panel
     */
    private InputVerify inputVerifyCustomer;
    /**
     * Contact id of the customer who owns the vehicle; -1 means none. fillTextFieldsCustomer and
     * textFieldCustomerNumberKeyReleased set it from a type 1 contact, and fillTextFields forces
     * it to the stored value. It goes back to -1 whenever the usage is not customer car. Save
     * copies it into customer car records, and both the customer-only filter and the vehicle list
     * report read it.
     */
    private int cid = -1;
    /**
     * Gate checked on entry to fillTextFields. It stays false until the constructor has configured
     * every control. comboBoxUsageActionPerformed also turns it off while it reselects a table
     * row, so the selection event fired then cannot reload the form over the usage the user just
     * picked.
     */
    private boolean doFillTextFields = false;
    //<editor-fold defaultstate="collapsed" desc=" Properties ">
    /**
     * ResourceBundle for localised String
     */
    private ResourceBundle bundle =
            ResourceBundle.getBundle( "Modules.Vehicle.GUI.Vehicle" );
    //</editor-fold>
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc=" Components ">
    private javax.swing.JButton btnAbortVehicle;
    private javax.swing.JButton btnConstructionForm;
    private javax.swing.JButton btnDeleteVehicle;
    private javax.swing.JButton btnEmailUpcomingInspections;
    private javax.swing.JButton btnEmailVehicle;
    private javax.swing.JButton btnEmailVehicleList;
    private javax.swing.JButton btnEmissionLevel;
    private javax.swing.JButton btnEmissionTestDate;
    private javax.swing.JButton btnFuel;
    private javax.swing.JButton btnGeneralInspectionDate;
    /**
     * Groups the general inspection and emission test radio buttons of the upcoming inspections
     * search. General inspection starts selected, so one of the two is always chosen when the
     * search reads them.
     */
    private javax.swing.ButtonGroup btnGroupInspection;
    /**
     * Groups the four usage filter items of menuFilter, so only one filter applies to the vehicle
     * table at a time. radioBtnAll starts selected, and showVehicleListReport reads this group to
     * pick the report's usage key.
     */
    private javax.swing.ButtonGroup btnGroupUsage;
    private javax.swing.JButton btnLastRevision;
    private javax.swing.JButton btnManufactorer;
    private javax.swing.JButton btnManufactorer1;
    private javax.swing.JButton btnModel;
    private javax.swing.JButton btnNewVehicle;
    private javax.swing.JButton btnOkVehicle;
    private javax.swing.JButton btnPrintUpcomingInspections;
    private javax.swing.JButton btnPrintVehicle;
    private javax.swing.JButton btnPrintVehicleList;
    private javax.swing.JButton btnRegistrationDate;
    private javax.swing.JButton btnResetVehicleSearch;
    private javax.swing.JButton btnSaveVehicle;
    private javax.swing.JButton btnSearchCustomer;
    private javax.swing.JButton btnSearchUpcomingInspections;
    private javax.swing.JCheckBox checkBoxInspectionReminder;
    /**
     * When checked, the customer car filter also requires cid to match the current customer. The
     * rental, company and all filters each untick it before reloading, because it only combines
     * with customer cars.
     */
    private javax.swing.JCheckBox checkBoxOnlyVehicleOfThisCustomer;
    private javax.swing.JComboBox comboBoxColor;
    private javax.swing.JComboBox comboBoxConstructionForm;
    private javax.swing.JComboBox comboBoxEmissionLevel;
    private javax.swing.JComboBox comboBoxEmissionTestMonth;
    private javax.swing.JComboBox comboBoxFuel;
    private javax.swing.JComboBox comboBoxGeneralInspectionMonth;
    /**
     * Unit of the reminder interval. textFieldInspectionReminderKeyReleased swaps its items
     * between singular and plural forms as the amount changes and keeps the same index, so the
     * chosen unit survives.
     */
    private javax.swing.JComboBox comboBoxInspectionReminder;
    private javax.swing.JComboBox comboBoxManufacturer;
    private javax.swing.JComboBox comboBoxModel;
    /**
     * Usage chosen for the upcoming inspections search. Its items are the same three localised
     * strings as comboBoxUsage, and VehicleFunctions.getUsageKey turns the selected text into the
     * key used in SQL.
     */
    private javax.swing.JComboBox comboBoxUIUsage;
    private javax.swing.JComboBox comboBoxUpcomingInspectionsFrom;
    private javax.swing.JComboBox comboBoxUpcomingInspectionsTill;
    /**
     * Usage of the edited vehicle. Its items are the localised CUSTOMERCAR, RENTALCAR and
     * COMPANYCAR strings. Save and fill recognise a customer car by comparing the selection with
     * bundle.getString("CUSTOMERCAR"), not by index.
     */
    private javax.swing.JComboBox comboBoxUsage;
    /**
     * Vehicle type of the edited vehicle. The code compares the selected text with the localised
     * TRUCK and TRANSPORTER strings to decide whether truck data is shown, filled and saved.
     */
    private javax.swing.JComboBox comboBoxVehicleType;
    private javax.swing.JPanel containerBackgroundFurtherParticulars;
    private javax.swing.JPanel containerCustomerBottom;
    private javax.swing.JPanel containerCustomerLeft;
    private javax.swing.JPanel containerCustomerRight;
    private javax.swing.JPanel containerCustomerTop;
    private javax.swing.JPanel containerFurtherParticulars;
    private javax.swing.JPanel containerLengthWidthHeight;
    private javax.swing.JPanel containerMaintenanceCenter;
    private javax.swing.JPanel containerPerformaceDataLeft;
    private javax.swing.JPanel containerPerformaceDataRight;
    private javax.swing.JPanel containerPerformanceData;
    private javax.swing.JPanel containerVehicleDataTop;
    private javax.swing.JPanel containerVehicleDataTopLeft;
    private javax.swing.JPanel containerVehicleDataTopRight;
    private javax.swing.JPanel containerVehicleSearch;
    private GalleryPanel galleryPanel;
    private javax.swing.JLabel jLabel2;
    /**
     * Shows the load volume in cubic metres computed by calcTransportCapacity. It stays empty
     * whenever one of the three load area dimensions fails to parse.
     */
    private javax.swing.JLabel labelCalculatedTransportCapacity;
    private javax.swing.JLabel labelColor;
    private javax.swing.JLabel labelColorCode;
    private javax.swing.JLabel labelConstructionForm;
    private javax.swing.JLabel labelCustomerNumber;
    private javax.swing.JLabel labelEmissionLevel;
    private javax.swing.JLabel labelEmissionTestBefore;
    private javax.swing.JLabel labelEmissionTestDate;
    private javax.swing.JLabel labelEmissionTestDueOn;
    private javax.swing.JLabel labelEngineSize;
    private javax.swing.JLabel labelEngineSizeUnit;
    private javax.swing.JLabel labelFistname;
    private javax.swing.JLabel labelFuel;
    private javax.swing.JLabel labelGeneralInspectionDate;
    private javax.swing.JLabel labelGeneralInspectionDueOn;
    private javax.swing.JLabel labelGrossVehicleWeight;
    private javax.swing.JLabel labelGrossVehicleWeightUnit;
    private javax.swing.JLabel labelKeyNumberAtSecond;
    private javax.swing.JLabel labelKeyNumberAtThird;
    private javax.swing.JLabel labelLastRevision;
    private javax.swing.JLabel labelLengthWidthHeight;
    private javax.swing.JLabel labelLengthWidthHeightUnit;
    private javax.swing.JLabel labelManufacturer;
    private javax.swing.JLabel labelMaximumSpeed;
    private javax.swing.JLabel labelMilage;
    private javax.swing.JLabel labelMilageUnit;
    private javax.swing.JLabel labelModel;
    private javax.swing.JLabel labelName;
    private javax.swing.JLabel labelNextRevision;
    private javax.swing.JLabel labelNextRevisionUnit;
    private javax.swing.JLabel labelNumberPlate;
    private javax.swing.JLabel labelPS;
    private javax.swing.JLabel labelPower;
    private javax.swing.JLabel labelPowerUnit;
    private javax.swing.JLabel labelRegistrationDate;
    private javax.swing.JLabel labelTransportCapacity;
    private javax.swing.JLabel labelTransportCapacityUnit;
    private javax.swing.JLabel labelUISearchOptions;
    private javax.swing.JLabel labelUltimateLoad;
    private javax.swing.JLabel labelUltimateLoadUnit;
    private javax.swing.JLabel labelUpcomingInspectionsBetween;
    private javax.swing.JLabel labelUpcomingInspectionsUsage;
    private javax.swing.JLabel labelUsage;
    private javax.swing.JLabel labelVehicleIdentificationNumber;
    private javax.swing.JLabel labelVehicleType;
    private javax.swing.JLabel labelYearOfManufactore;
    private javax.swing.JLabel lableMaximumSpeedUnit;
    private javax.swing.JMenu menuFilter;
    private javax.swing.JPanel panelComment;
    private javax.swing.JPanel panelEmissionTest;
    private javax.swing.JPanel panelFileArchive;
    /**
     * Truck and transporter particulars. comboBoxVehicleTypePopupMenuWillBecomeInvisible shows the
     * panel only for those two types and hides it for every other selection, including none.
     */
    private javax.swing.JPanel panelFurtherParticulars;
    private javax.swing.JPanel panelFurtherParticularsLeft;
    private javax.swing.JPanel panelFurtherParticularsRight;
    private javax.swing.JPanel panelGeneralInspection;
    private javax.swing.JPanel panelInspectionReminder;
    private javax.swing.JPanel panelMaintenance;
    private javax.swing.JPanel panelPerformanceData;
    private javax.swing.JPanel panelPictures;
    private javax.swing.JPanel panelRentalOrCustomer;
    private javax.swing.JPanel panelRevision;
    private javax.swing.JPanel panelUISearchOptions;
    private javax.swing.JPanel panelUpcomingInspections;
    private javax.swing.JPanel panelVehicleDataInput;
    private javax.swing.JPanel panelVehicleDataSite1;
    private javax.swing.JPanel panelVehicleDataSite2;
    private javax.swing.JPanel panelVehicleSearch;
    private javax.swing.JPanel panelVehicleSpecificData;
    private javax.swing.JPanel panelVehicles;
    private javax.swing.JRadioButtonMenuItem radioBtnAll;
    private javax.swing.JRadioButtonMenuItem radioBtnCompanyCars;
    private javax.swing.JRadioButtonMenuItem radioBtnCustomerCars;
    private javax.swing.JRadioButton radioBtnEmissionTest;
    private javax.swing.JRadioButton radioBtnGeneralInspection;
    private javax.swing.JRadioButtonMenuItem radioBtnRentalCars;
    private javax.swing.JScrollPane scrollPaneBackground;
    private javax.swing.JScrollPane scrollPaneGeneralInspectionDefects;
    private javax.swing.JScrollPane scrollPaneTableUI;
    private javax.swing.JScrollPane scrollPaneTableVehicle;
    private javax.swing.JScrollPane scrollPaneTextAreaComment;
    private javax.swing.JSpinner spinnerEmissionTestDate;
    private javax.swing.JSpinner spinnerEmissionTestYear;
    private javax.swing.JSpinner spinnerGeneralInspectionDate;
    private javax.swing.JSpinner spinnerGeneralInspectionYear;
    private javax.swing.JSpinner spinnerUpcomingInspectionsFrom;
    private javax.swing.JSpinner spinnerUpcomingInspectionsTill;
    /**
     * Outer tabs: index 0 holds the vehicle form, buttons and table, and index 1 holds the
     * upcoming inspections search. tableUIMouseClicked switches to index 0.
     */
    private javax.swing.JTabbedPane tabbedPaneBackground;
    /**
     * Inner tabs in this order: first data page (0), second data page (1), maintenance (2),
     * pictures (3), file archive (4), vehicle search (5). Save, delete and clearAll select pages
     * by these indexes, so reordering the addTab calls changes which page they show.
     */
    private javax.swing.JTabbedPane tabbedPaneVehicleData;
    private JXTable tableUI;
    /**
     * Vehicle table. Its selection drives the form through rowSelectedVehicle. The combo cascade
     * handlers keep earlier choices only while one of its rows is selected, which is why clearAll
     * clears the selection first.
     */
    private JXTable tableVehicle;
    private javax.swing.JTextArea textAreaComment;
    private javax.swing.JTextArea textAreaGeneralInspectionDefects;
    private javax.swing.JTextField textFieldColorCode;
    private javax.swing.JTextField textFieldCustomerNumber;
    private javax.swing.JFormattedTextField textFieldEmissionTestDate;
    private javax.swing.JFormattedTextField textFieldEngineSize;
    private javax.swing.JTextField textFieldFirstname;
    private javax.swing.JFormattedTextField textFieldGeneralInspectionDate;
    private javax.swing.JFormattedTextField textFieldGrossVehicleWeight;
    /**
     * Reminder amount, starting at 1. Its key handler switches comboBoxInspectionReminder between
     * singular and plural wording according to whether the amount is 1.
     */
    private javax.swing.JFormattedTextField textFieldInspectionReminder;
    private javax.swing.JFormattedTextField textFieldKeyNumberAtSecond;
    private javax.swing.JFormattedTextField textFieldKeyNumberAtThird;
    private javax.swing.JFormattedTextField textFieldLastRevision;
    private javax.swing.JFormattedTextField textFieldLoadAreaHeight;
    private javax.swing.JFormattedTextField textFieldLoadAreaLength;
    private javax.swing.JFormattedTextField textFieldLoadAreaWidth;
    private javax.swing.JFormattedTextField textFieldMaximumSpeed;
    private javax.swing.JFormattedTextField textFieldMilage;
    private javax.swing.JTextField textFieldName;
    private javax.swing.JFormattedTextField textFieldNextRevision;
    private javax.swing.JTextField textFieldNumberPlate;
    private javax.swing.JFormattedTextField textFieldPS;
    private javax.swing.JFormattedTextField textFieldPower;
    private javax.swing.JTextField textFieldRegistrationDate;
    private javax.swing.JFormattedTextField textFieldUltimateLoad;
    private javax.swing.JTextField textFieldVehicleIdentifcationNumber;
    private javax.swing.JFormattedTextField textFieldYearOfManufacture;
    //</editor-fold>

    public VehicleDialog() {
        // Every component field is null until initComponents has run, so it must come before any
        // other setup in the constructor.
        initComponents();
        // initComponents gave panelFileArchive a BorderLayout, so the archive panel added here
        // without a constraint fills its centre.
        panelFileArchive.add( fileArchivePanel );
        // Message the gallery shows when it is used while no vehicle is chosen.
        galleryPanel.setErrorIfNODataSelected( bundle.getString( "MSG_NOVEHICLE" ) );
        new HelpDescriptionListener( this );

        // vehicle search table: column indexes that are hidden, always shown
        // and initially deselected
        tableDataVehicle = new TableData( tableVehicle );
        // Column indexes into v_view_main for the popup listener: index 1 hidden, 3 to 5 fixed in
        // the view, and the listed ones left unselected at first.
        int[] hiddenColumns = { 1 };
        int[] staticColumns = { 3, 4, 5 };
        int[] unselectedColumns = { 9, 10, 11, 12, 14, 15, 18, 19, 21 };
        // The listener reads column headings from the Vehicle bundle. The property file and hidden
        // columns are set before createSearchPanel and createTableModel build the search fields
        // and the table model.
        tablePopupListenerVehicle = new TablePopupListener( tableDataVehicle, "v_view_main",
                "Modules.Vehicle.GUI.Vehicle", staticColumns, unselectedColumns, false );
        tablePopupListenerVehicle.setPropertyFile( "Modules.Vehicle.GUI.Vehicle" );
        tablePopupListenerVehicle.setHiddenColumns( hiddenColumns );
        // Search fields go into containerVehicleSearch on the vehicle search tab. Its
        // GridLayout(1, 1) makes them fill the container.
        tablePopupListenerVehicle.createSearchPanel( containerVehicleSearch );
        tablePopupListenerVehicle.createTableModel();
        // Every selection change in the vehicle table reloads the form, gallery and archive for
        // the selected id. clearAll's clearSelection also passes through here.
        ListSelectionListener listenerVehicle = new ListSelectionListener() {
            @Override
            public void valueChanged( ListSelectionEvent evt ) {
                rowSelectedVehicle();
            }
        };
        tableDataVehicle.setListener( listenerVehicle );
        // Adds the usage filter items to the table's popup menu, the only place in this frame
        // where they can be reached.
        tablePopupListenerVehicle.getPopupMenu().add( menuFilter );

        // Items are added before the action listener is attached. Adding the first item to the
        // empty combo selects it and fires an action event, which would otherwise run
        // comboBoxUsageActionPerformed before the customer containers and table are ready.
        comboBoxUsage.addItem( bundle.getString( "CUSTOMERCAR" ) );
        comboBoxUsage.addItem( bundle.getString( "RENTALCAR" ) );
        comboBoxUsage.addItem( bundle.getString( "COMPANYCAR" ) );
        comboBoxUsage.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                comboBoxUsageActionPerformed( evt );
            }
        } );

        // Only the text of these types matters to the rest of the code. Save, fill and the type
        // handler compare it with the TRUCK and TRANSPORTER strings, never by index.
        comboBoxVehicleType.addItem( bundle.getString( "BICYCLE" ) );
        comboBoxVehicleType.addItem( bundle.getString( "CAR" ) );
        comboBoxVehicleType.addItem( bundle.getString( "TRANSPORTER" ) );
        comboBoxVehicleType.addItem( bundle.getString( "TRUCK" ) );
        // Starts with no vehicle type selected, so the form opens without a type until
        // fillTextFields sets one.
        comboBoxVehicleType.setSelectedIndex( -1 );

        // Fields set here with 2, 2 in the last two positions are the ones save reads with
        // ToolClass.parseFloat. Year, PS, power, engine size, speed and mileage are read with
        // ToolClass.stringToInt.
        InputVerify.setNumberFormat( textFieldYearOfManufacture, 0, 4, 0, 0 );
        InputVerify.setNumberFormat( textFieldGrossVehicleWeight, 0, 0, 2, 2 );
        InputVerify.setNumberFormat( textFieldUltimateLoad, 0, 0, 2, 2 );
        InputVerify.setNumberFormat( textFieldLoadAreaLength, 0, 0, 2, 2 );
        InputVerify.setNumberFormat( textFieldLoadAreaWidth, 0, 0, 2, 2 );
        InputVerify.setNumberFormat( textFieldLoadAreaHeight, 0, 0, 2, 2 );
        InputVerify.setNumberFormat( textFieldPS, 0, 0, 0, 0 );
        InputVerify.setNumberFormat( textFieldPower, 0, 0, 0, 0 );
        InputVerify.setNumberFormat( textFieldEngineSize, 0, 0, 0, 0 );
        InputVerify.setNumberFormat( textFieldMaximumSpeed, 0, 0, 0, 0 );
        InputVerify.setNumberFormat( textFieldMilage, 0, 0, 0, 0 );
        // Fixed masks of four and three positions for the two key number fields. Save trims their
        // text before storing it.
        InputVerify.setMaskFormat( textFieldKeyNumberAtSecond, "****" );
        InputVerify.setMaskFormat( textFieldKeyNumberAtThird, "***" );

        // Each ComboEdit loads its category from v_combos with display text from
        // GlobalLanguageStrings. The selection is then cleared, so a fresh form shows no fuel,
        // emission level or color.
        comboEditFuel = new ComboEdit( comboBoxFuel, "v_combos", "Tools.GlobalLanguageStrings", "val", "FUEL" );
        comboBoxFuel.setSelectedIndex( -1 );
        comboEditEmissionLevel = new ComboEdit( comboBoxEmissionLevel, "v_combos", "Tools.GlobalLanguageStrings", "val",
                "EMISSIONLEVEL" );
        comboBoxEmissionLevel.setSelectedIndex( -1 );
        comboEditColor = new ComboEdit( comboBoxColor, "v_combos", "Tools.GlobalLanguageStrings", "val", "COLOR" );
        comboBoxColor.setSelectedIndex( -1 );

        // Month combos and year spinners are prepared from the current date. A month index of -1
        // means no due date: save sets the due-on value only when an index is chosen, and
        // fillTextFieldsMaintenance returns to -1 when none is stored.
        CalendarFunctions.setComboBoxMonth( comboBoxGeneralInspectionMonth, Calendar.getInstance() );
        comboBoxGeneralInspectionMonth.setSelectedIndex( -1 );
        CalendarFunctions.setSpinnerYear( spinnerGeneralInspectionYear, Calendar.getInstance() );
        // Time-of-day spinner. Save copies its hour and minute onto the inspection date parsed
        // from the text field next to it.
        InputVerify.setTimeFormat( spinnerGeneralInspectionDate );
        CalendarFunctions.setComboBoxMonth( comboBoxEmissionTestMonth, Calendar.getInstance() );
        comboBoxEmissionTestMonth.setSelectedIndex( -1 );
        CalendarFunctions.setSpinnerYear( spinnerEmissionTestYear, Calendar.getInstance() );
        InputVerify.setTimeFormat( spinnerEmissionTestDate );

        // Amount field for the reminder. The singular unit items added below match the field's
        // initial text of 1.
        InputVerify.setNumberFormat( textFieldInspectionReminder, 0, 2, 0, 0 );
        comboBoxInspectionReminder.addItem( GlobalLanguageStrings.day );
        comboBoxInspectionReminder.addItem( GlobalLanguageStrings.week );
        comboBoxInspectionReminder.addItem( GlobalLanguageStrings.month );
        comboBoxInspectionReminder.setSelectedIndex( 0 );

        // upcoming inspections table, initially limited to customer cars
        tableDataUI = new TableData( tableUI );
        // Column indexes into v_view_upcominginspection: column 2 fixed, and 1 and 3 invisible.
        // These are the same columns searchUpcomingInspectionsActionPerformed hides for the
        // default search, general inspections of customer cars.
        int[] staticColumnsUI = { 2 };
        int[] invisibleColumnsUI = { 1, 3 };
        tablePopupListenerUI = new TablePopupListener( tableDataUI, "v_view_upcominginspection",
                "Modules.Vehicle.GUI.Vehicle", staticColumnsUI, invisibleColumnsUI, true );
        tablePopupListenerUI.setPropertyFile( "Modules.Vehicle.GUI.Vehicle" );
        // Initial filter matches the defaults of the search controls: customer cars, the first
        // item added to comboBoxUIUsage below.
        tablePopupListenerUI.setWhereClause( " WHERE usage LIKE 'CUSTOMERCAR' " );
        tablePopupListenerUI.createTableModel();
        // Adding the first item selects it and fires the action listener registered in
        // initComponents. searchUpcomingInspectionsActionPerformed therefore already runs here,
        // before the month combos and year spinners below are prepared.
        comboBoxUIUsage.addItem( bundle.getString( "CUSTOMERCAR" ) );
        comboBoxUIUsage.addItem( bundle.getString( "RENTALCAR" ) );
        comboBoxUIUsage.addItem( bundle.getString( "COMPANYCAR" ) );
        // Both ends of the search range are prepared from the current date. The search reads each
        // combo's index as Calendar.MONTH and each spinner's Integer value as the year.
        CalendarFunctions.setComboBoxMonth( comboBoxUpcomingInspectionsFrom, Calendar.getInstance() );
        CalendarFunctions.setSpinnerYear( spinnerUpcomingInspectionsFrom, Calendar.getInstance() );
        CalendarFunctions.setComboBoxMonth( comboBoxUpcomingInspectionsTill, Calendar.getInstance() );
        CalendarFunctions.setSpinnerYear( spinnerUpcomingInspectionsTill, Calendar.getInstance() );

        // One verifier per panel checked on save. The components given the accessible description
        // NOTNULL in initComponents lie in these panels: vehicle type, manufacturer, model,
        // customer number and number plate.
        inputVerifyVehicleDataInput = new InputVerify( panelVehicleDataInput );
        inputVerifyVehicleSpecificData = new InputVerify( panelVehicleSpecificData );
        inputVerifyCustomer = new InputVerify( containerCustomerTop );
        // Filling is switched on only now that every control exists. Filling with null loads the
        // defaults of an empty Vehicle and runs the whole combo cascade once.
        doFillTextFields = true;
        fillTextFields( null );
    }
    // End of variables declaration   
    private void initComponents() {
       
        // All components are created first and configured afterwards, so the listeners and layouts
        // below can refer to any of them.
        menuFilter = new javax.swing.JMenu();
        radioBtnCustomerCars = new javax.swing.JRadioButtonMenuItem();
        radioBtnRentalCars = new javax.swing.JRadioButtonMenuItem();
        radioBtnCompanyCars = new javax.swing.JRadioButtonMenuItem();
        radioBtnAll = new javax.swing.JRadioButtonMenuItem();
        panelInspectionReminder = new javax.swing.JPanel();
        checkBoxInspectionReminder = new javax.swing.JCheckBox();
        textFieldInspectionReminder = new javax.swing.JFormattedTextField();
        comboBoxInspectionReminder = new javax.swing.JComboBox<>();
        labelEmissionTestBefore = new javax.swing.JLabel();
        btnGroupUsage = new javax.swing.ButtonGroup();
        btnGroupInspection = new javax.swing.ButtonGroup();
        scrollPaneBackground = new javax.swing.JScrollPane();
        tabbedPaneBackground = new javax.swing.JTabbedPane();
        panelVehicles = new javax.swing.JPanel();
        tabbedPaneVehicleData = new javax.swing.JTabbedPane();
        panelVehicleDataSite1 = new javax.swing.JPanel();
        panelPerformanceData = new javax.swing.JPanel();
        containerPerformanceData = new javax.swing.JPanel();
        containerPerformaceDataLeft = new javax.swing.JPanel();
        labelPS = new javax.swing.JLabel();
        textFieldPS = new javax.swing.JFormattedTextField();
        textFieldPower = new javax.swing.JFormattedTextField();
        textFieldEngineSize = new javax.swing.JFormattedTextField();
        labelEngineSize = new javax.swing.JLabel();
        labelPower = new javax.swing.JLabel();
        labelPowerUnit = new javax.swing.JLabel();
        labelEngineSizeUnit = new javax.swing.JLabel();
        containerPerformaceDataRight = new javax.swing.JPanel();
        labelMaximumSpeed = new javax.swing.JLabel();
        textFieldMaximumSpeed = new javax.swing.JFormattedTextField();
        comboBoxFuel = new javax.swing.JComboBox<>();
        labelFuel = new javax.swing.JLabel();
        labelEmissionLevel = new javax.swing.JLabel();
        comboBoxEmissionLevel = new javax.swing.JComboBox<>();
        btnEmissionLevel = new javax.swing.JButton();
        btnFuel = new javax.swing.JButton();
        lableMaximumSpeedUnit = new javax.swing.JLabel();
        panelVehicleDataInput = new javax.swing.JPanel();
        containerVehicleDataTop = new javax.swing.JPanel();
        containerVehicleDataTopLeft = new javax.swing.JPanel();
        labelManufacturer = new javax.swing.JLabel();
        comboBoxManufacturer = new javax.swing.JComboBox<>();
        btnManufactorer = new javax.swing.JButton();
        btnConstructionForm = new javax.swing.JButton();
        labelModel = new javax.swing.JLabel();
        comboBoxModel = new javax.swing.JComboBox<>();
        containerVehicleDataTopRight = new javax.swing.JPanel();
        btnModel = new javax.swing.JButton();
        labelYearOfManufactore = new javax.swing.JLabel();
        textFieldYearOfManufacture = new javax.swing.JFormattedTextField();
        labelConstructionForm = new javax.swing.JLabel();
        comboBoxConstructionForm = new javax.swing.JComboBox<>();
        labelVehicleIdentificationNumber = new javax.swing.JLabel();
        textFieldVehicleIdentifcationNumber = new javax.swing.JTextField();
        labelVehicleType = new javax.swing.JLabel();
        comboBoxVehicleType = new javax.swing.JComboBox<>();
        panelRentalOrCustomer = new javax.swing.JPanel();
        containerCustomerTop = new javax.swing.JPanel();
        containerCustomerLeft = new javax.swing.JPanel();
        labelName = new javax.swing.JLabel();
        textFieldName = new javax.swing.JTextField();
        labelFistname = new javax.swing.JLabel();
        textFieldFirstname = new javax.swing.JTextField();
        containerCustomerRight = new javax.swing.JPanel();
        labelCustomerNumber = new javax.swing.JLabel();
        textFieldCustomerNumber = new javax.swing.JTextField();
        btnSearchCustomer = new javax.swing.JButton();
        labelUsage = new javax.swing.JLabel();
        comboBoxUsage = new javax.swing.JComboBox<>();
        containerCustomerBottom = new javax.swing.JPanel();
        checkBoxOnlyVehicleOfThisCustomer = new javax.swing.JCheckBox();
        panelVehicleDataSite2 = new javax.swing.JPanel();
        panelComment = new javax.swing.JPanel();
        scrollPaneTextAreaComment = new javax.swing.JScrollPane();
        textAreaComment = new javax.swing.JTextArea();
        panelVehicleSpecificData = new javax.swing.JPanel();
        labelRegistrationDate = new javax.swing.JLabel();
        textFieldRegistrationDate = new javax.swing.JTextField();
        btnRegistrationDate = new javax.swing.JButton();
        labelMilage = new javax.swing.JLabel();
        labelNumberPlate = new javax.swing.JLabel();
        textFieldNumberPlate = new javax.swing.JTextField();
        labelKeyNumberAtSecond = new javax.swing.JLabel();
        labelKeyNumberAtThird = new javax.swing.JLabel();
        textFieldKeyNumberAtSecond = new javax.swing.JFormattedTextField();
        textFieldKeyNumberAtThird = new javax.swing.JFormattedTextField();
        textFieldMilage = new javax.swing.JFormattedTextField();
        labelColor = new javax.swing.JLabel();
        labelColorCode = new javax.swing.JLabel();
        textFieldColorCode = new javax.swing.JTextField();
        btnManufactorer1 = new javax.swing.JButton();
        comboBoxColor = new javax.swing.JComboBox<>();
        labelMilageUnit = new javax.swing.JLabel();
        containerBackgroundFurtherParticulars = new javax.swing.JPanel();
        panelFurtherParticulars = new javax.swing.JPanel();
        containerFurtherParticulars = new javax.swing.JPanel();
        panelFurtherParticularsLeft = new javax.swing.JPanel();
        labelUltimateLoad = new javax.swing.JLabel();
        labelUltimateLoadUnit = new javax.swing.JLabel();
        labelGrossVehicleWeight = new javax.swing.JLabel();
        labelGrossVehicleWeightUnit = new javax.swing.JLabel();
        textFieldGrossVehicleWeight = new javax.swing.JFormattedTextField();
        textFieldUltimateLoad = new javax.swing.JFormattedTextField();
        panelFurtherParticularsRight = new javax.swing.JPanel();
        labelTransportCapacity = new javax.swing.JLabel();
        labelTransportCapacityUnit = new javax.swing.JLabel();
        labelLengthWidthHeight = new javax.swing.JLabel();
        labelLengthWidthHeightUnit = new javax.swing.JLabel();
        labelCalculatedTransportCapacity = new javax.swing.JLabel();
        containerLengthWidthHeight = new javax.swing.JPanel();
        textFieldLoadAreaLength = new javax.swing.JFormattedTextField();
        textFieldLoadAreaWidth = new javax.swing.JFormattedTextField();
        textFieldLoadAreaHeight = new javax.swing.JFormattedTextField();
        panelMaintenance = new javax.swing.JPanel();
        panelGeneralInspection = new javax.swing.JPanel();
        labelGeneralInspectionDueOn = new javax.swing.JLabel();
        comboBoxGeneralInspectionMonth = new javax.swing.JComboBox<>();
        spinnerGeneralInspectionYear = new javax.swing.JSpinner();
        labelGeneralInspectionDate = new javax.swing.JLabel();
        textFieldGeneralInspectionDate = new javax.swing.JFormattedTextField();
        btnGeneralInspectionDate = new javax.swing.JButton();
        spinnerGeneralInspectionDate = new javax.swing.JSpinner();
        scrollPaneGeneralInspectionDefects = new javax.swing.JScrollPane();
        textAreaGeneralInspectionDefects = new javax.swing.JTextArea();
        containerMaintenanceCenter = new javax.swing.JPanel();
        panelEmissionTest = new javax.swing.JPanel();
        labelEmissionTestDueOn = new javax.swing.JLabel();
        comboBoxEmissionTestMonth = new javax.swing.JComboBox<>();
        spinnerEmissionTestYear = new javax.swing.JSpinner();
        labelEmissionTestDate = new javax.swing.JLabel();
        textFieldEmissionTestDate = new javax.swing.JFormattedTextField();
        btnEmissionTestDate = new javax.swing.JButton();
        spinnerEmissionTestDate = new javax.swing.JSpinner();
        panelRevision = new javax.swing.JPanel();
        labelNextRevision = new javax.swing.JLabel();
        labelLastRevision = new javax.swing.JLabel();
        textFieldNextRevision = new javax.swing.JFormattedTextField();
        labelNextRevisionUnit = new javax.swing.JLabel();
        btnLastRevision = new javax.swing.JButton();
        textFieldLastRevision = new javax.swing.JFormattedTextField();
        panelPictures = new javax.swing.JPanel();
        galleryPanel = new GalleryPanel();
        panelFileArchive = new javax.swing.JPanel();
        panelVehicleSearch = new javax.swing.JPanel();
        containerVehicleSearch = new javax.swing.JPanel();
        btnResetVehicleSearch = new javax.swing.JButton();
        scrollPaneTableVehicle = new javax.swing.JScrollPane();
        tableVehicle = new org.jdesktop.swingx.JXTable();
        btnNewVehicle = new javax.swing.JButton();
        btnDeleteVehicle = new javax.swing.JButton();
        btnOkVehicle = new javax.swing.JButton();
        btnSaveVehicle = new javax.swing.JButton();
        btnAbortVehicle = new javax.swing.JButton();
        btnEmailVehicle = new javax.swing.JButton();
        btnPrintVehicle = new javax.swing.JButton();
        btnEmailVehicleList = new javax.swing.JButton();
        btnPrintVehicleList = new javax.swing.JButton();
        panelUpcomingInspections = new javax.swing.JPanel();
        scrollPaneTableUI = new javax.swing.JScrollPane();
        tableUI = new org.jdesktop.swingx.JXTable();
        panelUISearchOptions = new javax.swing.JPanel();
        labelUISearchOptions = new javax.swing.JLabel();
        labelUpcomingInspectionsBetween = new javax.swing.JLabel();
        comboBoxUpcomingInspectionsFrom = new javax.swing.JComboBox<>();
        spinnerUpcomingInspectionsFrom = new javax.swing.JSpinner();
        comboBoxUpcomingInspectionsTill = new javax.swing.JComboBox<>();
        spinnerUpcomingInspectionsTill = new javax.swing.JSpinner();
        radioBtnGeneralInspection = new javax.swing.JRadioButton();
        radioBtnEmissionTest = new javax.swing.JRadioButton();
        jLabel2 = new javax.swing.JLabel();
        labelUpcomingInspectionsUsage = new javax.swing.JLabel();
        comboBoxUIUsage = new javax.swing.JComboBox<>();
        btnSearchUpcomingInspections = new javax.swing.JButton();
        btnPrintUpcomingInspections = new javax.swing.JButton();
        btnEmailUpcomingInspections = new javax.swing.JButton();
        //****** GUI Labels ****** 
        //make resourcebundle for generic button labels containing text
        ResourceBundle globalLabels = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        //labels that get the language string from the resource bundles
        ResourceBundle labels = ResourceBundle.getBundle("Modules/Vehicle/GUI/Vehicle");
        // FILTER comes from the global bundle. The other labels of this frame come from the
        // Vehicle bundle loaded as labels.
        menuFilter.setText(globalLabels.getString("FILTER"));

        // Each filter item joins btnGroupUsage and calls its own handler. That handler sets the
        // vehicle table's where clause and reloads the table.
        btnGroupUsage.add(radioBtnCustomerCars);
        radioBtnCustomerCars.setText(labels.getString("CUSTOMERCARS"));
        radioBtnCustomerCars.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioBtnCustomerCarsActionPerformed(evt);
            }
        });
        menuFilter.add(radioBtnCustomerCars);

        btnGroupUsage.add(radioBtnRentalCars);
        radioBtnRentalCars.setText(labels.getString("RENTALCARS"));
        radioBtnRentalCars.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioBtnRentalCarsActionPerformed(evt);
            }
        });
        menuFilter.add(radioBtnRentalCars);

        btnGroupUsage.add(radioBtnCompanyCars);
        radioBtnCompanyCars.setText(labels.getString("COMPANYCARS"));
        radioBtnCompanyCars.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioBtnCompanyCarsActionPerformed(evt);
            }
        });
        menuFilter.add(radioBtnCompanyCars);

        btnGroupUsage.add(radioBtnAll);
        // All is the initial filter. showVehicleListReport maps this selection to the key ALL and
        // then uses the plain VEHICLELIST title.
        radioBtnAll.setSelected(true);
        radioBtnAll.setText(labels.getString("ALL"));
        radioBtnAll.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioBtnAllActionPerformed(evt);
            }
        });
        menuFilter.add(radioBtnAll);

        // Reminder settings panel: checkbox, amount field, unit combo and a trailing label laid
        // out in one row.
        panelInspectionReminder.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("DO_REMIND_OF_MAINTENANCE")));

        checkBoxInspectionReminder.setText(labels.getString("REMINDER"));
        checkBoxInspectionReminder.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxInspectionReminder.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The checkbox enables or disables the amount field and the unit combo together.
        checkBoxInspectionReminder.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBoxInspectionReminderActionPerformed(evt);
            }
        });

        // Amount starts at 1 and, like the unit combo, stays disabled until the reminder checkbox
        // is ticked.
        textFieldInspectionReminder.setText("1");
        textFieldInspectionReminder.setEnabled(false);
        // Each key release rebuilds the unit combo in singular or plural form for the typed
        // amount.
        textFieldInspectionReminder.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldInspectionReminderKeyReleased(evt);
            }
        });

        comboBoxInspectionReminder.setEnabled(false);

        labelEmissionTestBefore.setText(labels.getString("BEFORE"));

        // Horizontal group places checkbox, amount, unit and label side by side. The vertical
        // group aligns them on their baselines.
        javax.swing.GroupLayout panelInspectionReminderLayout = new javax.swing.GroupLayout(panelInspectionReminder);
        panelInspectionReminder.setLayout(panelInspectionReminderLayout);
        panelInspectionReminderLayout.setHorizontalGroup(
                panelInspectionReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelInspectionReminderLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(checkBoxInspectionReminder, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldInspectionReminder, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxInspectionReminder, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelEmissionTestBefore, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(54, 54, 54))
        );
        panelInspectionReminderLayout.setVerticalGroup(
                panelInspectionReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelInspectionReminderLayout.createSequentialGroup()
                .addGroup(panelInspectionReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelInspectionReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(comboBoxInspectionReminder, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelEmissionTestBefore))
                .addGroup(panelInspectionReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(checkBoxInspectionReminder)
                .addComponent(textFieldInspectionReminder, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        //************ VEHICLEDATA ******************
        tabbedPaneVehicleData.setTabPlacement(javax.swing.JTabbedPane.BOTTOM);

        // Performance data in two columns: PS, power and engine size on the left; maximum speed,
        // fuel and emission level on the right.
        panelPerformanceData.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("PERFORMANCEDATA")));

        // GridLayout(1, 2, 10, 0) gives the left and right halves equal width with 10 pixels
        // between them. The same layout is used for the other two-column containers.
        containerPerformanceData.setLayout(new java.awt.GridLayout(1, 2, 10, 0));

        labelPS.setText(labels.getString("PS"));

        textFieldPS.setMinimumSize(new java.awt.Dimension(90, 19));
        textFieldPS.setPreferredSize(new java.awt.Dimension(90, 19));

        textFieldPower.setMinimumSize(new java.awt.Dimension(90, 19));
        textFieldPower.setPreferredSize(new java.awt.Dimension(90, 19));

        textFieldEngineSize.setMinimumSize(new java.awt.Dimension(90, 19));
        textFieldEngineSize.setPreferredSize(new java.awt.Dimension(90, 19));

        labelEngineSize.setText(labels.getString("ENGINESIZE"));

        labelPower.setText(labels.getString("POWER"));

        // Unit labels carry fixed text and are not read from the bundles.
        labelPowerUnit.setText("kW");

        labelEngineSizeUnit.setText("cm³");

        javax.swing.GroupLayout containerPerformaceDataLeftLayout = new javax.swing.GroupLayout(containerPerformaceDataLeft);
        containerPerformaceDataLeft.setLayout(containerPerformaceDataLeftLayout);
        containerPerformaceDataLeftLayout.setHorizontalGroup(
                containerPerformaceDataLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerPerformaceDataLeftLayout.createSequentialGroup()
                .addGroup(containerPerformaceDataLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerPerformaceDataLeftLayout.createSequentialGroup()
                .addComponent(labelPS, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldPS, javax.swing.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
                .addGroup(containerPerformaceDataLeftLayout.createSequentialGroup()
                .addComponent(labelPower, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldPower, javax.swing.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
                .addGroup(containerPerformaceDataLeftLayout.createSequentialGroup()
                .addComponent(labelEngineSize, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldEngineSize, javax.swing.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerPerformaceDataLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(labelPowerUnit)
                .addComponent(labelEngineSizeUnit))
                .addContainerGap())
        );
        containerPerformaceDataLeftLayout.setVerticalGroup(
                containerPerformaceDataLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerPerformaceDataLeftLayout.createSequentialGroup()
                .addGroup(containerPerformaceDataLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelPS)
                .addComponent(textFieldPS, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerPerformaceDataLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelPower)
                .addComponent(textFieldPower, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelPowerUnit))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerPerformaceDataLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelEngineSize)
                .addComponent(textFieldEngineSize, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelEngineSizeUnit)))
        );

        containerPerformanceData.add(containerPerformaceDataLeft);

        labelMaximumSpeed.setText(labels.getString("MAXIMUMSPEED"));

        labelFuel.setText(labels.getString("FUEL"));

        labelEmissionLevel.setText(labels.getString("EMISSIONLEVEL"));

        // These "..." buttons open the ComboEdit editors for emission level and fuel, which the
        // constructor creates after initComponents.
        btnEmissionLevel.setText("...");
        btnEmissionLevel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmissionLevelActionPerformed(evt);
            }
        });

        btnFuel.setText("...");
        btnFuel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFuelActionPerformed(evt);
            }
        });

        lableMaximumSpeedUnit.setText("km/h");

        javax.swing.GroupLayout containerPerformaceDataRightLayout = new javax.swing.GroupLayout(containerPerformaceDataRight);
        containerPerformaceDataRight.setLayout(containerPerformaceDataRightLayout);
        containerPerformaceDataRightLayout.setHorizontalGroup(
                containerPerformaceDataRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, containerPerformaceDataRightLayout.createSequentialGroup()
                .addComponent(labelMaximumSpeed, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldMaximumSpeed, javax.swing.GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lableMaximumSpeedUnit, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(containerPerformaceDataRightLayout.createSequentialGroup()
                .addComponent(labelFuel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxFuel, 0, 129, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnFuel, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(containerPerformaceDataRightLayout.createSequentialGroup()
                .addComponent(labelEmissionLevel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxEmissionLevel, 0, 129, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnEmissionLevel, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        containerPerformaceDataRightLayout.setVerticalGroup(
                containerPerformaceDataRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerPerformaceDataRightLayout.createSequentialGroup()
                .addGroup(containerPerformaceDataRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(lableMaximumSpeedUnit)
                .addComponent(textFieldMaximumSpeed, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelMaximumSpeed))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerPerformaceDataRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelFuel)
                .addComponent(btnFuel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(comboBoxFuel, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerPerformaceDataRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelEmissionLevel)
                .addComponent(btnEmissionLevel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(comboBoxEmissionLevel, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        containerPerformanceData.add(containerPerformaceDataRight);

        javax.swing.GroupLayout panelPerformanceDataLayout = new javax.swing.GroupLayout(panelPerformanceData);
        panelPerformanceData.setLayout(panelPerformanceDataLayout);
        panelPerformanceDataLayout.setHorizontalGroup(
                panelPerformanceDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelPerformanceDataLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(containerPerformanceData, javax.swing.GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelPerformanceDataLayout.setVerticalGroup(
                panelPerformanceDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelPerformanceDataLayout.createSequentialGroup()
                .addComponent(containerPerformanceData, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelVehicleDataInput.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("GENERALDATA")));

        containerVehicleDataTop.setLayout(new java.awt.GridLayout(1, 2, 10, 0));

        labelManufacturer.setText(labels.getString("MANUFACTURER"));

        // Closing the manufacturer popup reloads the model list and, through it, the construction
        // forms. The event fires whenever the popup closes, so the cascade reruns even when the
        // user keeps the same manufacturer.
        comboBoxManufacturer.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {

            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }

            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                comboBoxManufacturerPopupMenuWillBecomeInvisible(evt);
            }

            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        // The same NOTNULL description is set on model, vehicle type, customer number and number
        // plate. All of them sit inside panels that InputVerify checks on save.
        comboBoxManufacturer.getAccessibleContext().setAccessibleDescription("NOTNULL");

        btnManufactorer.setText("...");
        // btnManufactorer, btnConstructionForm and btnModel all open the VehicleSettings frame. In
        // the layout, btnConstructionForm sits in the model row and btnModel sits next to the
        // construction form combo.
        btnManufactorer.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openVehicleSettingsActionPerformed(evt);
            }
        });

        btnConstructionForm.setText("...");
        btnConstructionForm.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openVehicleSettingsActionPerformed(evt);
            }
        });

        labelModel.setText(labels.getString("MODEL"));

        // Closing the model popup reloads the construction forms for the chosen manufacturer and
        // model.
        comboBoxModel.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {

            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }

            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                comboBoxModelPopupMenuWillBecomeInvisible(evt);
            }

            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        comboBoxModel.getAccessibleContext().setAccessibleDescription("NOTNULL");

        javax.swing.GroupLayout containerVehicleDataTopLeftLayout = new javax.swing.GroupLayout(containerVehicleDataTopLeft);
        containerVehicleDataTopLeft.setLayout(containerVehicleDataTopLeftLayout);
        containerVehicleDataTopLeftLayout.setHorizontalGroup(
                containerVehicleDataTopLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, containerVehicleDataTopLeftLayout.createSequentialGroup()
                .addGroup(containerVehicleDataTopLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerVehicleDataTopLeftLayout.createSequentialGroup()
                .addComponent(labelManufacturer, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxManufacturer, 0, 129, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED))
                .addGroup(containerVehicleDataTopLeftLayout.createSequentialGroup()
                .addComponent(labelModel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxModel, 0, 129, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerVehicleDataTopLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(btnManufactorer, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnConstructionForm, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );
        containerVehicleDataTopLeftLayout.setVerticalGroup(
                containerVehicleDataTopLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerVehicleDataTopLeftLayout.createSequentialGroup()
                .addGroup(containerVehicleDataTopLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelManufacturer)
                .addComponent(btnManufactorer, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(comboBoxManufacturer, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerVehicleDataTopLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelModel)
                .addComponent(comboBoxModel, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnConstructionForm, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        containerVehicleDataTop.add(containerVehicleDataTopLeft);

        btnModel.setText("...");
        btnModel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openVehicleSettingsActionPerformed(evt);
            }
        });

        labelYearOfManufactore.setText(labels.getString("YEAROFMANUFACTURE"));

        labelConstructionForm.setText(labels.getString("CONSTRUCTIONFORM"));

        javax.swing.GroupLayout containerVehicleDataTopRightLayout = new javax.swing.GroupLayout(containerVehicleDataTopRight);
        containerVehicleDataTopRight.setLayout(containerVehicleDataTopRightLayout);
        containerVehicleDataTopRightLayout.setHorizontalGroup(
                containerVehicleDataTopRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerVehicleDataTopRightLayout.createSequentialGroup()
                .addGroup(containerVehicleDataTopRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(labelYearOfManufactore)
                .addComponent(labelConstructionForm))
                .addGap(44, 44, 44)
                .addGroup(containerVehicleDataTopRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, containerVehicleDataTopRightLayout.createSequentialGroup()
                .addComponent(comboBoxConstructionForm, 0, 129, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnModel, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(textFieldYearOfManufacture, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );
        containerVehicleDataTopRightLayout.setVerticalGroup(
                containerVehicleDataTopRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerVehicleDataTopRightLayout.createSequentialGroup()
                .addGroup(containerVehicleDataTopRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(btnModel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelConstructionForm)
                .addComponent(comboBoxConstructionForm, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerVehicleDataTopRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(textFieldYearOfManufacture, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelYearOfManufactore)))
        );

        containerVehicleDataTop.add(containerVehicleDataTopRight);

        labelVehicleIdentificationNumber.setText(labels.getString("VEHICLEIDENTIFICATIONNUMBER"));

        labelVehicleType.setText(labels.getString("VEHICLETYPE"));

        // Closing the vehicle type popup starts the whole cascade. It sets truck panel visibility,
        // then loads manufacturers, models and construction forms in turn.
        comboBoxVehicleType.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {

            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }

            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                comboBoxVehicleTypePopupMenuWillBecomeInvisible(evt);
            }

            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        comboBoxVehicleType.getAccessibleContext().setAccessibleDescription("NOTNULL");

        javax.swing.GroupLayout panelVehicleDataInputLayout = new javax.swing.GroupLayout(panelVehicleDataInput);
        panelVehicleDataInput.setLayout(panelVehicleDataInputLayout);
        panelVehicleDataInputLayout.setHorizontalGroup(
                panelVehicleDataInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleDataInputLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelVehicleDataInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleDataInputLayout.createSequentialGroup()
                .addComponent(labelVehicleType, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxVehicleType, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(containerVehicleDataTop, javax.swing.GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                .addGroup(panelVehicleDataInputLayout.createSequentialGroup()
                .addComponent(labelVehicleIdentificationNumber)
                .addGap(33, 33, 33)
                .addComponent(textFieldVehicleIdentifcationNumber, javax.swing.GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelVehicleDataInputLayout.setVerticalGroup(
                panelVehicleDataInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleDataInputLayout.createSequentialGroup()
                .addGroup(panelVehicleDataInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelVehicleType)
                .addComponent(comboBoxVehicleType, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(containerVehicleDataTop, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelVehicleDataInputLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(textFieldVehicleIdentifcationNumber, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelVehicleIdentificationNumber))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Customer block: usage question on top, name and first name on the left, customer number
        // and search on the right, and the customer-only checkbox below.
        // comboBoxUsageActionPerformed removes and re-adds the inner containers.
        panelRentalOrCustomer.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("USINGRESPOWNER")));

        containerCustomerTop.setLayout(new java.awt.GridLayout(1, 2, 10, 0));

        labelName.setText(labels.getString("NAME"));

        labelFistname.setText(labels.getString("FIRSTNAME"));

        javax.swing.GroupLayout containerCustomerLeftLayout = new javax.swing.GroupLayout(containerCustomerLeft);
        containerCustomerLeft.setLayout(containerCustomerLeftLayout);
        containerCustomerLeftLayout.setHorizontalGroup(
                containerCustomerLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerCustomerLeftLayout.createSequentialGroup()
                .addGroup(containerCustomerLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(labelName, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelFistname, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerCustomerLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(textFieldFirstname, javax.swing.GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                .addComponent(textFieldName, javax.swing.GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)))
        );
        containerCustomerLeftLayout.setVerticalGroup(
                containerCustomerLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerCustomerLeftLayout.createSequentialGroup()
                .addGroup(containerCustomerLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelName)
                .addComponent(textFieldName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerCustomerLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelFistname)
                .addComponent(textFieldFirstname, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        containerCustomerTop.add(containerCustomerLeft);

        labelCustomerNumber.setText(labels.getString("CUSTOMERNUMBER"));

        // Every key release looks up the typed number as a contact and updates name, first name
        // and cid.
        textFieldCustomerNumber.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldCustomerNumberKeyReleased(evt);
            }
        });
        textFieldCustomerNumber.getAccessibleContext().setAccessibleDescription("NOTNULL");

        // Search opens the contacts dialog, whose chosen contact comes back through receiveData.
        btnSearchCustomer.setText(globalLabels.getString("SEARCH"));
        btnSearchCustomer.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchCustomerActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout containerCustomerRightLayout = new javax.swing.GroupLayout(containerCustomerRight);
        containerCustomerRight.setLayout(containerCustomerRightLayout);
        containerCustomerRightLayout.setHorizontalGroup(
                containerCustomerRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerCustomerRightLayout.createSequentialGroup()
                .addComponent(labelCustomerNumber, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldCustomerNumber, javax.swing.GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE))
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, containerCustomerRightLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnSearchCustomer, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        containerCustomerRightLayout.setVerticalGroup(
                containerCustomerRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerCustomerRightLayout.createSequentialGroup()
                .addGroup(containerCustomerRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelCustomerNumber)
                .addComponent(textFieldCustomerNumber, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSearchCustomer))
        );

        containerCustomerTop.add(containerCustomerRight);

        labelUsage.setText(labels.getString("USAGE_QUESTION"));

        // GridLayout(1, 0) lets the single checkbox span the row. comboBoxUsageActionPerformed
        // empties this container for non-customer usages and refills it for customer cars.
        containerCustomerBottom.setLayout(new java.awt.GridLayout(1, 0));

        checkBoxOnlyVehicleOfThisCustomer.setText(labels.getString("ONLY_VEHICLE_OF_THIS_CUSTOMER"));
        checkBoxOnlyVehicleOfThisCustomer.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxOnlyVehicleOfThisCustomer.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Toggling the checkbox refilters the vehicle table by the current customer, or switches
        // it back to all vehicles.
        checkBoxOnlyVehicleOfThisCustomer.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBoxOnlyVehicleOfThisCustomerActionPerformed(evt);
            }
        });

        containerCustomerBottom.add(checkBoxOnlyVehicleOfThisCustomer);

        javax.swing.GroupLayout panelRentalOrCustomerLayout = new javax.swing.GroupLayout(panelRentalOrCustomer);
        panelRentalOrCustomer.setLayout(panelRentalOrCustomerLayout);
        panelRentalOrCustomerLayout.setHorizontalGroup(
                panelRentalOrCustomerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelRentalOrCustomerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelRentalOrCustomerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(containerCustomerBottom, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                .addComponent(containerCustomerTop, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelRentalOrCustomerLayout.createSequentialGroup()
                .addComponent(labelUsage, javax.swing.GroupLayout.PREFERRED_SIZE, 349, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxUsage, 0, 140, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelRentalOrCustomerLayout.setVerticalGroup(
                panelRentalOrCustomerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelRentalOrCustomerLayout.createSequentialGroup()
                .addGroup(panelRentalOrCustomerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(comboBoxUsage, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelUsage))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(containerCustomerTop, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(containerCustomerBottom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panelVehicleDataSite1Layout = new javax.swing.GroupLayout(panelVehicleDataSite1);
        panelVehicleDataSite1.setLayout(panelVehicleDataSite1Layout);
        panelVehicleDataSite1Layout.setHorizontalGroup(
                panelVehicleDataSite1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleDataSite1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelVehicleDataSite1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelRentalOrCustomer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(panelVehicleDataInput, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(panelPerformanceData, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelVehicleDataSite1Layout.setVerticalGroup(
                panelVehicleDataSite1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleDataSite1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelRentalOrCustomer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelVehicleDataInput, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelPerformanceData, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // First inner tab, index 0. Save shows it while verifying general data and customer data.
        tabbedPaneVehicleData.addTab(labels.getString("VEHICLEDATA_SITE1"), panelVehicleDataSite1);

        panelComment.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("COMMENT")));

        // Comment text is saved with the vehicle and restored by fillTextFields.
        textAreaComment.setColumns(20);
        textAreaComment.setRows(5);
        scrollPaneTextAreaComment.setViewportView(textAreaComment);

        javax.swing.GroupLayout panelCommentLayout = new javax.swing.GroupLayout(panelComment);
        panelComment.setLayout(panelCommentLayout);
        panelCommentLayout.setHorizontalGroup(
                panelCommentLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelCommentLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaneTextAreaComment, javax.swing.GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelCommentLayout.setVerticalGroup(
                panelCommentLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelCommentLayout.createSequentialGroup()
                .addComponent(scrollPaneTextAreaComment, javax.swing.GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE)
                .addContainerGap())
        );

        panelVehicleSpecificData.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("VEHICLESPECIFICDATA")));

        labelRegistrationDate.setText(labels.getString("REGISTRATIONDATE"));

        // Icons are loaded from /globalicons on the class path. ImageIcon's URL constructor throws
        // on the null that getResource returns for a missing file, so these resources must be
        // present for the frame to build.
        btnRegistrationDate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnRegistrationDate.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
        // Opens the month calendar and writes the chosen date into the registration field as text.
        // Save parses that text back with CalendarFunctions.parseCalendar.
        btnRegistrationDate.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRegistrationDateActionPerformed(evt);
            }
        });

        labelMilage.setText(labels.getString("MILAGE"));

        labelNumberPlate.setText(labels.getString("NUMBERPLATE"));
        // The number plate is required, and it also forms part of the single-vehicle report title
        // used as the PDF file name.
        textFieldNumberPlate.getAccessibleContext().setAccessibleDescription("NOTNULL");

        labelKeyNumberAtSecond.setText(labels.getString("KEYNUMBERATSECOND"));

        labelKeyNumberAtThird.setText(labels.getString("KEYNUMBERATTHIRD"));

        labelColor.setText(labels.getString("COLOR"));

        labelColorCode.setText(labels.getString("COLORCODE"));

        btnManufactorer1.setText("...");
        // Opens the editor of comboEditColor, the color entries shown in the combo beside this
        // button.
        btnManufactorer1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnManufactorer1ActionPerformed(evt);
            }
        });

        labelMilageUnit.setText("km");

        javax.swing.GroupLayout panelVehicleSpecificDataLayout = new javax.swing.GroupLayout(panelVehicleSpecificData);
        panelVehicleSpecificData.setLayout(panelVehicleSpecificDataLayout);
        panelVehicleSpecificDataLayout.setHorizontalGroup(
                panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleSpecificDataLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleSpecificDataLayout.createSequentialGroup()
                .addComponent(labelKeyNumberAtThird, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldKeyNumberAtThird, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(panelVehicleSpecificDataLayout.createSequentialGroup()
                .addComponent(labelKeyNumberAtSecond, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldKeyNumberAtSecond, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelVehicleSpecificDataLayout.createSequentialGroup()
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(labelRegistrationDate, javax.swing.GroupLayout.PREFERRED_SIZE, 93, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelMilage, javax.swing.GroupLayout.PREFERRED_SIZE, 93, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelNumberPlate, javax.swing.GroupLayout.PREFERRED_SIZE, 93, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(textFieldNumberPlate, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelVehicleSpecificDataLayout.createSequentialGroup()
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(textFieldMilage, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                .addComponent(textFieldRegistrationDate))
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addGroup(panelVehicleSpecificDataLayout.createSequentialGroup()
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnRegistrationDate, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelVehicleSpecificDataLayout.createSequentialGroup()
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelMilageUnit, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)))))))
                .addGroup(panelVehicleSpecificDataLayout.createSequentialGroup()
                .addComponent(labelColor, javax.swing.GroupLayout.PREFERRED_SIZE, 93, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxColor, 0, 102, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnManufactorer1, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(panelVehicleSpecificDataLayout.createSequentialGroup()
                .addComponent(labelColorCode, javax.swing.GroupLayout.PREFERRED_SIZE, 93, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldColorCode, javax.swing.GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)))
                .addGap(17, 17, 17))
        );
        panelVehicleSpecificDataLayout.setVerticalGroup(
                panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleSpecificDataLayout.createSequentialGroup()
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(textFieldRegistrationDate, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelRegistrationDate))
                .addComponent(btnRegistrationDate, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelMilage)
                .addComponent(textFieldMilage, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelMilageUnit))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(textFieldNumberPlate, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelNumberPlate))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelKeyNumberAtSecond)
                .addComponent(textFieldKeyNumberAtSecond, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelKeyNumberAtThird)
                .addComponent(textFieldKeyNumberAtThird, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelColor)
                .addComponent(btnManufactorer1, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(comboBoxColor, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelVehicleSpecificDataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelColorCode)
                .addComponent(textFieldColorCode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Truck particulars: weights on the left; load area dimensions and computed volume on the
        // right.
        panelFurtherParticulars.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("FURTHERPARTICULARS")));

        containerFurtherParticulars.setLayout(new java.awt.GridLayout(1, 2, 10, 0));

        labelUltimateLoad.setText(labels.getString("ULTIMATELOAD"));

        labelUltimateLoadUnit.setText("kg");

        labelGrossVehicleWeight.setText(labels.getString("GROSSVEHICLEWEIGHT"));

        labelGrossVehicleWeightUnit.setText("kg");

        javax.swing.GroupLayout panelFurtherParticularsLeftLayout = new javax.swing.GroupLayout(panelFurtherParticularsLeft);
        panelFurtherParticularsLeft.setLayout(panelFurtherParticularsLeftLayout);
        panelFurtherParticularsLeftLayout.setHorizontalGroup(
                panelFurtherParticularsLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelFurtherParticularsLeftLayout.createSequentialGroup()
                .addGroup(panelFurtherParticularsLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelFurtherParticularsLeftLayout.createSequentialGroup()
                .addComponent(labelUltimateLoad, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldUltimateLoad, javax.swing.GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE))
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelFurtherParticularsLeftLayout.createSequentialGroup()
                .addComponent(labelGrossVehicleWeight, javax.swing.GroupLayout.PREFERRED_SIZE, 142, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldGrossVehicleWeight, javax.swing.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelFurtherParticularsLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(labelGrossVehicleWeightUnit)
                .addComponent(labelUltimateLoadUnit)))
        );
        panelFurtherParticularsLeftLayout.setVerticalGroup(
                panelFurtherParticularsLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelFurtherParticularsLeftLayout.createSequentialGroup()
                .addGroup(panelFurtherParticularsLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelGrossVehicleWeightUnit)
                .addComponent(textFieldGrossVehicleWeight, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelGrossVehicleWeight))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelFurtherParticularsLeftLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelUltimateLoad)
                .addComponent(labelUltimateLoadUnit)
                .addComponent(textFieldUltimateLoad, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        containerFurtherParticulars.add(panelFurtherParticularsLeft);

        panelFurtherParticularsRight.setName(labels.getString("TRANSPORTCAPACITY_DESCRIPTION"));

        labelTransportCapacity.setText(labels.getString("TRANSPORTCAPACITY"));

        labelTransportCapacityUnit.setText("m³");

        labelLengthWidthHeight.setText(labels.getString("LENGTHWIDTHHEIGHT"));

        labelLengthWidthHeightUnit.setText("cm");

        // Right-aligned result label. The layout gives it 86 pixels, which overrides its preferred
        // width of 0.
        labelCalculatedTransportCapacity.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelCalculatedTransportCapacity.setMinimumSize(new java.awt.Dimension(0, 14));
        labelCalculatedTransportCapacity.setPreferredSize(new java.awt.Dimension(0, 14));

        // Length, width and height share one row. Each field's key release recalculates the volume
        // shown in labelCalculatedTransportCapacity.
        containerLengthWidthHeight.setLayout(new java.awt.GridLayout(1, 3, 5, 0));

        textFieldLoadAreaLength.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                calcTransportCapacity(evt);
            }
        });
        containerLengthWidthHeight.add(textFieldLoadAreaLength);

        textFieldLoadAreaWidth.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                calcTransportCapacity(evt);
            }
        });
        containerLengthWidthHeight.add(textFieldLoadAreaWidth);

        textFieldLoadAreaHeight.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                calcTransportCapacity(evt);
            }
        });
        containerLengthWidthHeight.add(textFieldLoadAreaHeight);

        javax.swing.GroupLayout panelFurtherParticularsRightLayout = new javax.swing.GroupLayout(panelFurtherParticularsRight);
        panelFurtherParticularsRight.setLayout(panelFurtherParticularsRightLayout);
        panelFurtherParticularsRightLayout.setHorizontalGroup(
                panelFurtherParticularsRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelFurtherParticularsRightLayout.createSequentialGroup()
                .addGroup(panelFurtherParticularsRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelFurtherParticularsRightLayout.createSequentialGroup()
                .addComponent(labelTransportCapacity)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 49, Short.MAX_VALUE)
                .addComponent(labelCalculatedTransportCapacity, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(panelFurtherParticularsRightLayout.createSequentialGroup()
                .addComponent(labelLengthWidthHeight, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(containerLengthWidthHeight, javax.swing.GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelFurtherParticularsRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(labelLengthWidthHeightUnit)
                .addComponent(labelTransportCapacityUnit)))
        );
        panelFurtherParticularsRightLayout.setVerticalGroup(
                panelFurtherParticularsRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelFurtherParticularsRightLayout.createSequentialGroup()
                .addGroup(panelFurtherParticularsRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(labelTransportCapacity)
                .addComponent(labelCalculatedTransportCapacity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(labelTransportCapacityUnit))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelFurtherParticularsRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelFurtherParticularsRightLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelLengthWidthHeight)
                .addComponent(labelLengthWidthHeightUnit))
                .addComponent(containerLengthWidthHeight, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        containerFurtherParticulars.add(panelFurtherParticularsRight);

        javax.swing.GroupLayout panelFurtherParticularsLayout = new javax.swing.GroupLayout(panelFurtherParticulars);
        panelFurtherParticulars.setLayout(panelFurtherParticularsLayout);
        panelFurtherParticularsLayout.setHorizontalGroup(
                panelFurtherParticularsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelFurtherParticularsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(containerFurtherParticulars, javax.swing.GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelFurtherParticularsLayout.setVerticalGroup(
                panelFurtherParticularsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelFurtherParticularsLayout.createSequentialGroup()
                .addComponent(containerFurtherParticulars, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout containerBackgroundFurtherParticularsLayout = new javax.swing.GroupLayout(containerBackgroundFurtherParticulars);
        containerBackgroundFurtherParticulars.setLayout(containerBackgroundFurtherParticularsLayout);
        containerBackgroundFurtherParticularsLayout.setHorizontalGroup(
                containerBackgroundFurtherParticularsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelFurtherParticulars, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        containerBackgroundFurtherParticularsLayout.setVerticalGroup(
                containerBackgroundFurtherParticularsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelFurtherParticulars, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        javax.swing.GroupLayout panelVehicleDataSite2Layout = new javax.swing.GroupLayout(panelVehicleDataSite2);
        panelVehicleDataSite2.setLayout(panelVehicleDataSite2Layout);
        panelVehicleDataSite2Layout.setHorizontalGroup(
                panelVehicleDataSite2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleDataSite2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelVehicleDataSite2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(containerBackgroundFurtherParticulars, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(panelVehicleDataSite2Layout.createSequentialGroup()
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelVehicleSpecificData, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelComment, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelVehicleDataSite2Layout.setVerticalGroup(
                panelVehicleDataSite2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleDataSite2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(containerBackgroundFurtherParticulars, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelVehicleDataSite2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(panelComment, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(panelVehicleSpecificData, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(105, Short.MAX_VALUE))
        );

        // Second inner tab, index 1. Save shows it while verifying the vehicle specific data.
        tabbedPaneVehicleData.addTab(labels.getString("VEHICLEDATA_SITE2"), panelVehicleDataSite2);

        // General inspection: due month and year, date with time spinner, and a defects text area,
        // all saved into Maintenance.
        panelGeneralInspection.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("GENERALINSPECTION")));

        labelGeneralInspectionDueOn.setText(labels.getString("DUE_ON"));

        labelGeneralInspectionDate.setText(labels.getString("DATE"));

        btnGeneralInspectionDate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnGeneralInspectionDate.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
        btnGeneralInspectionDate.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGeneralInspectionDateActionPerformed(evt);
            }
        });

        scrollPaneGeneralInspectionDefects.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("DEFECTS_NOTES")));

        textAreaGeneralInspectionDefects.setColumns(20);
        textAreaGeneralInspectionDefects.setRows(5);
        scrollPaneGeneralInspectionDefects.setViewportView(textAreaGeneralInspectionDefects);

        javax.swing.GroupLayout panelGeneralInspectionLayout = new javax.swing.GroupLayout(panelGeneralInspection);
        panelGeneralInspection.setLayout(panelGeneralInspectionLayout);
        panelGeneralInspectionLayout.setHorizontalGroup(
                panelGeneralInspectionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelGeneralInspectionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelGeneralInspectionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelGeneralInspectionLayout.createSequentialGroup()
                .addComponent(scrollPaneGeneralInspectionDefects, javax.swing.GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                .addContainerGap())
                .addGroup(panelGeneralInspectionLayout.createSequentialGroup()
                .addComponent(labelGeneralInspectionDueOn, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxGeneralInspectionMonth, 0, 119, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(spinnerGeneralInspectionYear, javax.swing.GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                .addGap(254, 254, 254))
                .addGroup(panelGeneralInspectionLayout.createSequentialGroup()
                .addComponent(labelGeneralInspectionDate, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldGeneralInspectionDate, javax.swing.GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnGeneralInspectionDate, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(spinnerGeneralInspectionDate, javax.swing.GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                .addGap(254, 254, 254))))
        );
        panelGeneralInspectionLayout.setVerticalGroup(
                panelGeneralInspectionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelGeneralInspectionLayout.createSequentialGroup()
                .addGroup(panelGeneralInspectionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelGeneralInspectionDueOn)
                .addComponent(spinnerGeneralInspectionYear, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(comboBoxGeneralInspectionMonth, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelGeneralInspectionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(spinnerGeneralInspectionDate, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(panelGeneralInspectionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelGeneralInspectionDate)
                .addComponent(textFieldGeneralInspectionDate, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(btnGeneralInspectionDate, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneGeneralInspectionDefects, javax.swing.GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Emission test: the same due-on and date fields as the general inspection, without a
        // defects area.
        panelEmissionTest.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("EMISSIONTEST")));

        labelEmissionTestDueOn.setText(labels.getString("DUE_ON"));

        labelEmissionTestDate.setText(labels.getString("DATE"));

        btnEmissionTestDate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnEmissionTestDate.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
        btnEmissionTestDate.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmissionTestDateActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelEmissionTestLayout = new javax.swing.GroupLayout(panelEmissionTest);
        panelEmissionTest.setLayout(panelEmissionTestLayout);
        panelEmissionTestLayout.setHorizontalGroup(
                panelEmissionTestLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelEmissionTestLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEmissionTestLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelEmissionTestLayout.createSequentialGroup()
                .addComponent(labelEmissionTestDueOn, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxEmissionTestMonth, 0, 119, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(spinnerEmissionTestYear, javax.swing.GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
                .addGroup(panelEmissionTestLayout.createSequentialGroup()
                .addComponent(labelEmissionTestDate, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldEmissionTestDate, javax.swing.GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnEmissionTestDate, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(spinnerEmissionTestDate, javax.swing.GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelEmissionTestLayout.setVerticalGroup(
                panelEmissionTestLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelEmissionTestLayout.createSequentialGroup()
                .addGroup(panelEmissionTestLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelEmissionTestDueOn)
                .addComponent(spinnerEmissionTestYear, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(comboBoxEmissionTestMonth, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEmissionTestLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(spinnerEmissionTestDate, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnEmissionTestDate, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(panelEmissionTestLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelEmissionTestDate)
                .addComponent(textFieldEmissionTestDate, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelEmissionTest.getAccessibleContext().setAccessibleName(labels.getString("EMISSIONTEST"));

        // Revision: next revision as a number in km and last revision date chosen from the
        // calendar.
        panelRevision.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("REVISION")));

        labelNextRevision.setText(labels.getString("NEXT_REVISION"));

        labelLastRevision.setText(labels.getString("LAST_REVISION"));

        labelNextRevisionUnit.setText("km");

        btnLastRevision.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnLastRevision.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
        btnLastRevision.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLastRevisionActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelRevisionLayout = new javax.swing.GroupLayout(panelRevision);
        panelRevision.setLayout(panelRevisionLayout);
        panelRevisionLayout.setHorizontalGroup(
                panelRevisionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelRevisionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelRevisionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelRevisionLayout.createSequentialGroup()
                .addComponent(labelNextRevision, javax.swing.GroupLayout.PREFERRED_SIZE, 115, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldNextRevision, javax.swing.GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelNextRevisionUnit))
                .addGroup(panelRevisionLayout.createSequentialGroup()
                .addComponent(labelLastRevision, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textFieldLastRevision, javax.swing.GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnLastRevision, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelRevisionLayout.setVerticalGroup(
                panelRevisionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelRevisionLayout.createSequentialGroup()
                .addGroup(panelRevisionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelNextRevision)
                .addComponent(labelNextRevisionUnit)
                .addComponent(textFieldNextRevision, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelRevisionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addGroup(panelRevisionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelLastRevision)
                .addComponent(textFieldLastRevision, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(btnLastRevision, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(10, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout containerMaintenanceCenterLayout = new javax.swing.GroupLayout(containerMaintenanceCenter);
        containerMaintenanceCenter.setLayout(containerMaintenanceCenterLayout);
        containerMaintenanceCenterLayout.setHorizontalGroup(
                containerMaintenanceCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerMaintenanceCenterLayout.createSequentialGroup()
                .addComponent(panelEmissionTest, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelRevision, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        containerMaintenanceCenterLayout.setVerticalGroup(
                containerMaintenanceCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(containerMaintenanceCenterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                .addComponent(panelRevision, javax.swing.GroupLayout.Alignment.LEADING, 0, 86, Short.MAX_VALUE)
                .addComponent(panelEmissionTest, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panelMaintenanceLayout = new javax.swing.GroupLayout(panelMaintenance);
        panelMaintenance.setLayout(panelMaintenanceLayout);
        panelMaintenanceLayout.setHorizontalGroup(
                panelMaintenanceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelMaintenanceLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelMaintenanceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(panelGeneralInspection, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(containerMaintenanceCenter, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelMaintenanceLayout.setVerticalGroup(
                panelMaintenanceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelMaintenanceLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelGeneralInspection, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(containerMaintenanceCenter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(131, 131, 131))
        );

        // Maintenance tab, index 2.
        tabbedPaneVehicleData.addTab(labels.getString("MAINTENANCE"), panelMaintenance);

        javax.swing.GroupLayout panelPicturesLayout = new javax.swing.GroupLayout(panelPictures);
        panelPictures.setLayout(panelPicturesLayout);
        panelPicturesLayout.setHorizontalGroup(
                panelPicturesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelPicturesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(galleryPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelPicturesLayout.setVerticalGroup(
                panelPicturesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelPicturesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(galleryPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 397, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Pictures and file archive tabs, indexes 3 and 4. They hold galleryPanel and
        // fileArchivePanel, which rowSelectedVehicle points at the selected vehicle.
        tabbedPaneVehicleData.addTab(labels.getString("PICTURES"), panelPictures);

        panelFileArchive.setLayout(new java.awt.BorderLayout());
        tabbedPaneVehicleData.addTab(labels.getString("FILE_ARCHIVE_PANEL"), panelFileArchive);

        // GridLayout(1, 1) lets the search panel that the constructor places here fill the
        // container.
        containerVehicleSearch.setLayout(new java.awt.GridLayout(1, 1));

        btnResetVehicleSearch.setText(globalLabels.getString("RESET"));
        // Reset clears the search panel fields through the popup listener.
        btnResetVehicleSearch.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnResetVehicleSearchActionPerformed(evt);
            }
        });
        btnResetVehicleSearch.getAccessibleContext().setAccessibleName("110");

        javax.swing.GroupLayout panelVehicleSearchLayout = new javax.swing.GroupLayout(panelVehicleSearch);
        panelVehicleSearch.setLayout(panelVehicleSearchLayout);
        panelVehicleSearchLayout.setHorizontalGroup(
                panelVehicleSearchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelVehicleSearchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(btnResetVehicleSearch, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(containerVehicleSearch, javax.swing.GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelVehicleSearchLayout.setVerticalGroup(
                panelVehicleSearchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelVehicleSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(containerVehicleSearch, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnResetVehicleSearch)
                .addContainerGap())
        );

        // Vehicle search tab, index 5.
        tabbedPaneVehicleData.addTab(labels.getString("VEHICLE_SEARCH"), panelVehicleSearch);
        tabbedPaneVehicleData.getAccessibleContext().setAccessibleName(labels.getString("VEHICLEDATA_SITE2"));

        // Placeholder model with four empty rows and no columns. The constructor's
        // TablePopupListener sets up the table from v_view_main.
        tableVehicle.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
            {},
            {},
            {},
            {}
        },
                new String[]{

                }));
        tableVehicle.setOpaque(false);
        // A double-click acts like OK; see btnOkVehicleActionPerformed.
        tableVehicle.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableVehicleMouseClicked(evt);
            }
        });
        scrollPaneTableVehicle.setViewportView(tableVehicle);

        btnNewVehicle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new.gif"))); // NOI18N
        btnNewVehicle.setText(globalLabels.getString("NEW"));
        btnNewVehicle.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNewVehicleActionPerformed(evt);
            }
        });

        btnDeleteVehicle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete.gif"))); // NOI18N
        btnDeleteVehicle.setText(globalLabels.getString("DELETE"));
        btnDeleteVehicle.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteVehicleActionPerformed(evt);
            }
        });

        btnOkVehicle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/tip.gif"))); // NOI18N
        btnOkVehicle.setText(globalLabels.getString("OK"));
        // OK and Abort start disabled. setTransmitter enables them when another frame waits for a
        // vehicle, and updateInternalFrame disables them again.
        btnOkVehicle.setEnabled(false);
        btnOkVehicle.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkVehicleActionPerformed(evt);
            }
        });

        btnSaveVehicle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save.gif"))); // NOI18N
        btnSaveVehicle.setText(globalLabels.getString("SAVE"));
        btnSaveVehicle.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveVehicleActionPerformed(evt);
            }
        });

        btnAbortVehicle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/stop.gif"))); // NOI18N
        btnAbortVehicle.setText(globalLabels.getString("ABORT"));
        btnAbortVehicle.setEnabled(false);
        btnAbortVehicle.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbortVehicleActionPerformed(evt);
            }
        });

        btnEmailVehicle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/email.gif"))); // NOI18N
        btnEmailVehicle.setText(globalLabels.getString("EMAIL"));
        btnEmailVehicle.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmailVehicleActionPerformed(evt);
            }
        });

        btnPrintVehicle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/print.gif"))); // NOI18N
        btnPrintVehicle.setText(globalLabels.getString("PRINT"));
        btnPrintVehicle.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrintVehicleActionPerformed(evt);
            }
        });

        btnEmailVehicleList.setText(globalLabels.getString("EMAIL_LIST"));
        btnEmailVehicleList.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmailVehicleListActionPerformed(evt);
            }
        });

        btnPrintVehicleList.setText(globalLabels.getString("PRINT_LIST"));
        btnPrintVehicleList.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrintVehicleListActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelVehiclesLayout = new javax.swing.GroupLayout(panelVehicles);
        panelVehicles.setLayout(panelVehiclesLayout);
        panelVehiclesLayout.setHorizontalGroup(
                panelVehiclesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelVehiclesLayout.createSequentialGroup()
                .addGroup(panelVehiclesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addGroup(panelVehiclesLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(scrollPaneTableVehicle, javax.swing.GroupLayout.DEFAULT_SIZE, 668, Short.MAX_VALUE))
                .addGroup(panelVehiclesLayout.createSequentialGroup()
                .addComponent(tabbedPaneVehicleData, javax.swing.GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelVehiclesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(btnPrintVehicleList, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnEmailVehicleList, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnPrintVehicle, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnEmailVehicle, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnAbortVehicle, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnOkVehicle, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(panelVehiclesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(btnSaveVehicle, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnDeleteVehicle, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnNewVehicle, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap())
        );
        panelVehiclesLayout.setVerticalGroup(
                panelVehiclesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehiclesLayout.createSequentialGroup()
                .addGroup(panelVehiclesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehiclesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnNewVehicle, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSaveVehicle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnDeleteVehicle, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnOkVehicle, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnAbortVehicle, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnEmailVehicle, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnPrintVehicle, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnEmailVehicleList, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnPrintVehicleList, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(tabbedPaneVehicleData, javax.swing.GroupLayout.PREFERRED_SIZE, 447, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTableVehicle, javax.swing.GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Vehicles page, outer tab index 0.
        tabbedPaneBackground.addTab(labels.getString("VEHICLES"), panelVehicles);
        //****** UPCOMING INSPECTION ********
        tableUI.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
            {},
            {},
            {},
            {}
        },
                new String[]{

                }));
        // Double-clicking an upcoming inspection jumps to that vehicle in the vehicle table.
        tableUI.setOpaque(false);
        tableUI.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableUIMouseClicked(evt);
            }
        });
        scrollPaneTableUI.setViewportView(tableUI);

        panelUISearchOptions.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("SEARCH_OPTIONS")));

        labelUISearchOptions.setText(labels.getString("SHOW_UPCOMING_INSPECTIONS"));

        labelUpcomingInspectionsBetween.setText(" - ");

        // Each search option runs the search as soon as it changes, so the table follows the
        // controls without pressing Find.
        comboBoxUpcomingInspectionsFrom.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchUpcomingInspectionsActionPerformed(evt);
            }
        });

        spinnerUpcomingInspectionsFrom.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                spinnerUpcomingInspectionsFromStateChanged(evt);
            }
        });

        comboBoxUpcomingInspectionsTill.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchUpcomingInspectionsActionPerformed(evt);
            }
        });

        spinnerUpcomingInspectionsTill.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                spinnerUpcomingInspectionsTillStateChanged(evt);
            }
        });

        btnGroupInspection.add(radioBtnGeneralInspection);
        // General inspection is the default type, matching the initial invisible columns 1 and 3.
        radioBtnGeneralInspection.setSelected(true);
        radioBtnGeneralInspection.setText(labels.getString("GENERALINSPECTION"));
        radioBtnGeneralInspection.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioBtnGeneralInspection.setMargin(new java.awt.Insets(0, 0, 0, 0));
        radioBtnGeneralInspection.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchUpcomingInspectionsActionPerformed(evt);
            }
        });

        btnGroupInspection.add(radioBtnEmissionTest);
        radioBtnEmissionTest.setText(labels.getString("EMISSIONTEST"));
        radioBtnEmissionTest.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioBtnEmissionTest.setMargin(new java.awt.Insets(0, 0, 0, 0));
        radioBtnEmissionTest.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchUpcomingInspectionsActionPerformed(evt);
            }
        });

        jLabel2.setText(labels.getString("TYPE_OF_INSPECTION"));

        labelUpcomingInspectionsUsage.setText(labels.getString("USAGE_QUESTION"));

        comboBoxUIUsage.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchUpcomingInspectionsActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelUISearchOptionsLayout = new javax.swing.GroupLayout(panelUISearchOptions);
        panelUISearchOptions.setLayout(panelUISearchOptionsLayout);
        panelUISearchOptionsLayout.setHorizontalGroup(
                panelUISearchOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelUISearchOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelUISearchOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(labelUISearchOptions)
                .addGroup(panelUISearchOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addGroup(panelUISearchOptionsLayout.createSequentialGroup()
                .addComponent(comboBoxUpcomingInspectionsFrom, javax.swing.GroupLayout.PREFERRED_SIZE, 119, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(spinnerUpcomingInspectionsFrom, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelUpcomingInspectionsBetween)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxUpcomingInspectionsTill, javax.swing.GroupLayout.PREFERRED_SIZE, 119, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(spinnerUpcomingInspectionsTill, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.LEADING))
                .addGroup(panelUISearchOptionsLayout.createSequentialGroup()
                .addComponent(radioBtnGeneralInspection, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(radioBtnEmissionTest, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(labelUpcomingInspectionsUsage)
                .addComponent(comboBoxUIUsage, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelUISearchOptionsLayout.setVerticalGroup(
                panelUISearchOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelUISearchOptionsLayout.createSequentialGroup()
                .addComponent(labelUISearchOptions)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelUISearchOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(labelUpcomingInspectionsBetween)
                .addComponent(comboBoxUpcomingInspectionsFrom, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(spinnerUpcomingInspectionsFrom, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(comboBoxUpcomingInspectionsTill, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(spinnerUpcomingInspectionsTill, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelUISearchOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(radioBtnGeneralInspection)
                .addComponent(radioBtnEmissionTest))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelUpcomingInspectionsUsage)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBoxUIUsage, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Find reruns the same search that the option listeners run.
        btnSearchUpcomingInspections.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/find.gif"))); // NOI18N
        btnSearchUpcomingInspections.setText(globalLabels.getString("FIND"));
        btnSearchUpcomingInspections.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchUpcomingInspectionsActionPerformed(evt);
            }
        });

        btnPrintUpcomingInspections.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/print.gif"))); // NOI18N
        btnPrintUpcomingInspections.setText(globalLabels.getString("PRINT"));
        btnPrintUpcomingInspections.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrintUpcomingInspectionsActionPerformed(evt);
            }
        });

        btnEmailUpcomingInspections.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/email.gif"))); // NOI18N
        btnEmailUpcomingInspections.setText(globalLabels.getString("EMAIL"));
        btnEmailUpcomingInspections.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmailUpcomingInspectionsActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelUpcomingInspectionsLayout = new javax.swing.GroupLayout(panelUpcomingInspections);
        panelUpcomingInspections.setLayout(panelUpcomingInspectionsLayout);
        panelUpcomingInspectionsLayout.setHorizontalGroup(
                panelUpcomingInspectionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelUpcomingInspectionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelUpcomingInspectionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollPaneTableUI, javax.swing.GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
                .addGroup(panelUpcomingInspectionsLayout.createSequentialGroup()
                .addComponent(panelUISearchOptions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 126, Short.MAX_VALUE)
                .addGroup(panelUpcomingInspectionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(btnSearchUpcomingInspections, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnEmailUpcomingInspections, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnPrintUpcomingInspections, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        panelUpcomingInspectionsLayout.setVerticalGroup(
                panelUpcomingInspectionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelUpcomingInspectionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelUpcomingInspectionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelUISearchOptions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(panelUpcomingInspectionsLayout.createSequentialGroup()
                .addComponent(btnSearchUpcomingInspections, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnEmailUpcomingInspections, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnPrintUpcomingInspections, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTableUI, javax.swing.GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
                .addContainerGap())
        );

        tabbedPaneBackground.addTab(labels.getString("UPCOMING_INSPECTIONS"), panelUpcomingInspections);
        // The whole tab set sits in a scroll pane, so the frame can be smaller than the form.
        scrollPaneBackground.setViewportView(tabbedPaneBackground);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollPaneBackground, javax.swing.GroupLayout.DEFAULT_SIZE, 695, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollPaneBackground, javax.swing.GroupLayout.DEFAULT_SIZE, 695, Short.MAX_VALUE)
        );

        // pack sizes the frame to the preferred sizes of the layouts.
        pack();
    }

		/**
		 * Opens the editor for the color entries; see comboEditColor.
		 */
		private void btnManufactorer1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnManufactorer1ActionPerformed
        comboEditColor.showComboEdit();
    }

		/**
		 * Clears the search panel fields. The usage filter item and customer checkbox are not
		 * touched here.
		 */
		private void btnResetVehicleSearchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnResetVehicleSearchActionPerformed
        tablePopupListenerVehicle.resetSearchPanel();
    }

    //return the pdf file name
    private String showVehicleListReport() {
        
        
        
        // The selected filter item becomes a usage key. The keys double as bundle key stems:
        // CUSTOMERCAR plus S gives CUSTOMERCARS, the same key used for the radio label, which
        // feeds the title below.
        String usageKey = "";
        if (radioBtnAll.isSelected()) {
            usageKey = "ALL";
        } else if (radioBtnCustomerCars.isSelected()) {
            usageKey = "CUSTOMERCAR";
        } else if (radioBtnRentalCars.isSelected()) {
            usageKey = "RENTALCAR";
        } else {
            usageKey = "COMPANYCAR";
        }
        String fileName="";
        boolean isOneCustomerOnly;
        
        // Title example: with the rental filter and no customer checkbox, it is the VEHICLELIST
        // text, " - ", and the RENTALCARS text. With the checkbox, the typed customer number is
        // appended instead, and isOneCustomerOnly tells the report generator to use cid.
        if (!checkBoxOnlyVehicleOfThisCustomer.isSelected()) {
            if (!usageKey.equals("ALL")) {
                fileName = bundle.getString("VEHICLELIST") + " - " + bundle.getString(usageKey + "S");

            } else {
                fileName = bundle.getString("VEHICLELIST");
            }
            isOneCustomerOnly = false;
            
        } else {
            fileName = bundle.getString("VEHICLELIST") + " - " + bundle.getString("CUSTOMERNUMBER") + " " + textFieldCustomerNumber.getText();
            isOneCustomerOnly = true;
        }
        
        
        
        //build where clause
        int countRows = tableVehicle.getRowCount();
        // Ids come from column 0 of every row now in the table, so the report lists what the user
        // sees after search panel and filter. Both callers refuse an empty table, so the IN list
        // is never empty here.
        String where = "";
        new DBQueryConstructor();
        for (int i = 0; i < countRows; i++) {
            where = DBQueryConstructor.composeExpressions(where, "" + tableVehicle.getValueAt(i, 0));
        }
        //correct where clause
        where = " WHERE v.id IN(" + where + ") ";




        // Shows report VEHICLELIST filled with generateReportVehicleList's data. The title is
        // returned so the email handler can rebuild the PDF path.
        Reports.showPDF(fileName, "VEHICLELIST", VehicleFunctions.generateReportVehicleList(usageKey, isOneCustomerOnly, cid, where));
        return fileName;
        
    }

		/**
		 * Refuses an empty table. Otherwise it generates the report and hands the mail dialog a
		 * path built from the report directory, the title passed through getCorrectFilename, and
		 * .pdf.
		 */
		private void btnEmailVehicleListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmailVehicleListActionPerformed
        int countRows = tableVehicle.getRowCount();
        if (countRows < 1) {
            JOptionPane.showMessageDialog(this, bundle.getString("NOTHING_TO_EMAIL"));
            return;
        }

        MailSendDialog.prepareEMail(Reports.getReportPath() + java.io.File.separator + Reports.getCorrectFilename(showVehicleListReport()) + ".pdf");
    }

		/**
		 * Refuses an empty table before generating the list report.
		 */
		private void btnPrintVehicleListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPrintVehicleListActionPerformed
        int countRows = tableVehicle.getRowCount();
        if (countRows < 1) {
            JOptionPane.showMessageDialog(this, bundle.getString("NOTHING_TO_PRINT"));
            return;
        }

        showVehicleListReport();
    }//GEN-LAST:event_btnPrintVehicleListActionPerformed

		/**
		 * Checking forces the customer car filter, either by clicking that radio item or by
		 * calling its handler directly. Both branches end in radioBtnCustomerCarsActionPerformed,
		 * which now adds the cid condition. Unchecking clicks All, so the table falls back to
		 * every vehicle rather than to customer cars.
		 */
		private void checkBoxOnlyVehicleOfThisCustomerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkBoxOnlyVehicleOfThisCustomerActionPerformed
        if (checkBoxOnlyVehicleOfThisCustomer.isSelected()) {
            if( !radioBtnCustomerCars.isSelected())
                radioBtnCustomerCars.doClick();
            else
                radioBtnCustomerCarsActionPerformed(null);
        } else {
            radioBtnAll.doClick();
        }

    }

		/**
		 * A double-click reads the row's vehicle id, switches to the vehicles page and selects
		 * that id in the vehicle table. The table's selection listener then loads the form.
		 */
		private void tableUIMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tableUIMouseClicked
        if (evt.getClickCount() == 2) {
            int id = gt.getSelIdFromTable(tableUI, tableDataUI);
            tabbedPaneBackground.setSelectedIndex(0);
            gt.selectTableRow(tableVehicle, tableDataVehicle, id);

        }

    }

		/**
		 * A year change reruns the search with a null event; the search does not read the event.
		 */
		private void spinnerUpcomingInspectionsTillStateChanged(ChangeEvent evt) {//GEN-FIRST:event_spinnerUpcomingInspectionsTillStateChanged
    searchUpcomingInspectionsActionPerformed(null);
    }

		private void spinnerUpcomingInspectionsFromStateChanged(ChangeEvent evt) {//GEN-FIRST:event_spinnerUpcomingInspectionsFromStateChanged
    searchUpcomingInspectionsActionPerformed(null);
    }

    //return the pdf file name
    private String showUpcomingInspectionsReport() {

        // Same range as searchUpcomingInspectionsActionPerformed: the combo index is used directly
        // as Calendar.MONTH, the spinner value as the year, and day 1.
        Calendar from = Calendar.getInstance();
        from.set(Calendar.MONTH, comboBoxUpcomingInspectionsFrom.getSelectedIndex());
        from.set(Calendar.YEAR, ((Integer) spinnerUpcomingInspectionsFrom.getModel().getValue()).intValue());
        from.set(Calendar.DAY_OF_MONTH, 1);

        Calendar till = Calendar.getInstance();
        till.set(Calendar.MONTH, comboBoxUpcomingInspectionsTill.getSelectedIndex());
        till.set(Calendar.YEAR, ((Integer) spinnerUpcomingInspectionsTill.getModel().getValue()).intValue());
        till.set(Calendar.DAY_OF_MONTH, 1);

        // The radio selection picks general inspections or emission tests. Usage comes from
        // comboBoxUIUsage, converted to its key.
        boolean generalInspections = radioBtnGeneralInspection.isSelected();
        String usageKey = VehicleFunctions.getUsageKey((String) comboBoxUIUsage.getSelectedItem());

        String fileName = "";
        // Title is the report text for the chosen type plus the month range from
        // getFromTillCalendarStringWithoutDay. The email handler attaches the PDF named after this
        // title.
        if (generalInspections) {
            fileName = bundle.getString("REPORT_UPCOMING_GENERALINSPECTIONS_TEXT") + " " + CalendarFunctions.getFromTillCalendarStringWithoutDay(from, till);
        } else {
            fileName = bundle.getString("REPORT_UPCOMING_EMISSIONTESTS_TEXT") + " " + CalendarFunctions.getFromTillCalendarStringWithoutDay(from, till);
        }

        Reports.showPDF(fileName, "UPCOMING_INSPECTIONS", VehicleFunctions.generateReportUpcomingInspections(from, till, generalInspections, usageKey));
        return fileName;
    }

		/**
		 * Refuses an empty result table. Otherwise it generates the report and prepares the mail
		 * with the PDF path built from the returned title.
		 */
		private void btnEmailUpcomingInspectionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmailUpcomingInspectionsActionPerformed
        int countRows = tableUI.getRowCount();
        if (countRows < 1) {
            JOptionPane.showMessageDialog(this, bundle.getString("NOTHING_TO_EMAIL"));
            return;
        }

        MailSendDialog.prepareEMail(Reports.getReportPath() + java.io.File.separator + Reports.getCorrectFilename(showUpcomingInspectionsReport()) + ".pdf");
    }//GEN-LAST:event_btnEmailUpcomingInspectionsActionPerformed

		/**
		 * Refuses an empty result table before generating the upcoming inspections report.
		 */
		private void btnPrintUpcomingInspectionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPrintUpcomingInspectionsActionPerformed
        int countRows = tableUI.getRowCount();
        if (countRows < 1) {
            JOptionPane.showMessageDialog(this, bundle.getString("NOTHING_TO_PRINT"));
            return;
        }

        showUpcomingInspectionsReport();
    }//GEN-LAST:event_btnPrintUpcomingInspectionsActionPerformed

		/**
		 * Requires a selected row. The print handler generates the PDF, and the same title is
		 * rebuilt here to find it, so both title expressions must stay identical. Example: id 12
		 * with plate AB 123 gives the REPORT_VEHICLE_TEXT text, a space and "12 - AB 123". That
		 * title goes through getCorrectFilename and gets .pdf added.
		 */
		private void btnEmailVehicleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmailVehicleActionPerformed

        int selectedRow = tableVehicle.getSelectedRow();
        if (selectedRow < 0) {
            JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("NORECORD"));
            return;
        }
        btnPrintVehicleActionPerformed(null);

        int id = gt.getSelIdFromTable(tableVehicle, tableDataVehicle);
        Vehicle vehicle = VehicleFunctions.getVehicleById(id);
        String fileName = bundle.getString("REPORT_VEHICLE_TEXT") + " " + vehicle.getId() + " - " + vehicle.getNumberPlate();

        MailSendDialog.prepareEMail(Reports.getReportPath() + java.io.File.separator + Reports.getCorrectFilename(fileName) + ".pdf");
    }//GEN-LAST:event_btnEmailVehicleActionPerformed

		/**
		 * Requires a selected row. It loads the full vehicle by id and shows report VEHICLE built
		 * by generateReportVehicle.
		 */
		private void btnPrintVehicleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPrintVehicleActionPerformed
       
         
        int selectedRow = tableVehicle.getSelectedRow();
        if (selectedRow < 0) {
            JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("NORECORD"));
            return;
        }


        int id = gt.getSelIdFromTable(tableVehicle, tableDataVehicle);
        Vehicle vehicle = VehicleFunctions.getVehicleById(id);


        String fileName = bundle.getString("REPORT_VEHICLE_TEXT") + " " + vehicle.getId() + " - " + vehicle.getNumberPlate();

        Reports.showPDF(fileName, "VEHICLE", VehicleFunctions.generateReportVehicle(vehicle));
    }//GEN-LAST:event_btnPrintVehicleActionPerformed

		/**
		 * Both range ends are the first day of the chosen month. Due-on values saved by this frame
		 * also fall on day 1, so the <= comparison still covers the end month. A range from March
		 * to May of one year matches due-on months March, April and May.
		 */
		private void searchUpcomingInspectionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_searchUpcomingInspectionsActionPerformed
        Calendar upcomingInspectionsFrom = Calendar.getInstance();
        upcomingInspectionsFrom.set(Calendar.MONTH, comboBoxUpcomingInspectionsFrom.getSelectedIndex());
        upcomingInspectionsFrom.set(Calendar.YEAR, ((Integer) spinnerUpcomingInspectionsFrom.getModel().getValue()).intValue());
        upcomingInspectionsFrom.set(Calendar.DAY_OF_MONTH, 1);

        Calendar upcomingInspectionsTill = Calendar.getInstance();
        upcomingInspectionsTill.set(Calendar.MONTH, comboBoxUpcomingInspectionsTill.getSelectedIndex());
        upcomingInspectionsTill.set(Calendar.YEAR, ((Integer) spinnerUpcomingInspectionsTill.getModel().getValue()).intValue());
        upcomingInspectionsTill.set(Calendar.DAY_OF_MONTH, 1);



        // The where clause starts with the usage key; the key, not the localised text, goes into
        // the SQL.
        String where = " WHERE ";

        String selectedUsage = (String) comboBoxUIUsage.getSelectedItem();
        where += " usage LIKE '" + VehicleFunctions.getUsageKey(selectedUsage) + "' ";

        Vector invisibleColumns = new Vector();
        new DBQueryConstructor();

        // Column 1 is always hidden. Columns 4 to 6 are hidden as well unless the selected usage
        // is customer car.
        invisibleColumns.add(Integer.valueOf(1));

        if (!selectedUsage.equals(bundle.getString("CUSTOMERCAR"))) {
            invisibleColumns.add(Integer.valueOf(4));
            invisibleColumns.add(Integer.valueOf(5));
            invisibleColumns.add(Integer.valueOf(6));
        }

        // General inspection hides column 3 and filters on generalinspectiondueon. Emission test
        // hides column 2 and filters on emissiontestdueon. Either way, only the chosen inspection
        // type's column stays visible.
        if (radioBtnGeneralInspection.isSelected()) {
            invisibleColumns.add(Integer.valueOf(3));
            where += " AND generalinspectiondueon IS NOT NULL ";
            where += " AND generalinspectiondueon >= '" + DBQueryConstructor.generateDBDate(upcomingInspectionsFrom) + "' "
                    + " AND generalinspectiondueon <= '" + DBQueryConstructor.generateDBDate(upcomingInspectionsTill) + "' ";

        } else {
            invisibleColumns.add(Integer.valueOf(2));
            where += " AND emissiontestdueon IS NOT NULL ";
            where += " AND emissiontestdueon >= '" + DBQueryConstructor.generateDBDate(upcomingInspectionsFrom) + "' "
                    + " AND emissiontestdueon <= '" + DBQueryConstructor.generateDBDate(upcomingInspectionsTill) + "' ";
        }



        // Columns and where clause are both set before update, which reloads the table with them.
        tablePopupListenerUI.setInvisibleColumns(invisibleColumns);
        tablePopupListenerUI.setWhereClause(where);
        tablePopupListenerUI.update();
    }//GEN-LAST:event_searchUpcomingInspectionsActionPerformed

		/**
		 * Customer cars only, narrowed to the current cid when the customer-only checkbox is
		 * ticked; then the table is reloaded.
		 */
		private void radioBtnCustomerCarsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioBtnCustomerCarsActionPerformed
        if (checkBoxOnlyVehicleOfThisCustomer.isSelected()) {
            tablePopupListenerVehicle.setWhereClause(" WHERE usage LIKE 'CUSTOMERCAR' AND cid = " + cid);
        } else {
            tablePopupListenerVehicle.setWhereClause(" WHERE usage LIKE 'CUSTOMERCAR' ");

        }
        tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
    }//GEN-LAST:event_radioBtnCustomerCarsActionPerformed

		/**
		 * Rental, company and all filters untick the customer-only checkbox, which only combines
		 * with customer cars, before reloading the table.
		 */
		private void radioBtnRentalCarsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioBtnRentalCarsActionPerformed
        checkBoxOnlyVehicleOfThisCustomer.setSelected(false);
        tablePopupListenerVehicle.setWhereClause(" WHERE usage LIKE 'RENTALCAR' ");
        tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
    }//GEN-LAST:event_radioBtnRentalCarsActionPerformed

		private void radioBtnCompanyCarsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioBtnCompanyCarsActionPerformed
        checkBoxOnlyVehicleOfThisCustomer.setSelected(false);
        tablePopupListenerVehicle.setWhereClause(" WHERE usage LIKE 'COMPANYCAR' ");
        tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");


    }//GEN-LAST:event_radioBtnCompanyCarsActionPerformed

		/**
		 * An empty where clause shows every vehicle.
		 */
		private void radioBtnAllActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioBtnAllActionPerformed
        checkBoxOnlyVehicleOfThisCustomer.setSelected(false);
        tablePopupListenerVehicle.setWhereClause("");
        tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");


    }//GEN-LAST:event_radioBtnAllActionPerformed

		/**
		 * Sends the selected id as text under the type "vehicle", drops the transmitter, resets
		 * the table to all vehicles and hides the frame. When getSelIdFromTable returns -1,
		 * nothing happens and the frame stays open. setSelected marks All without running its
		 * handler, which is why the where clause is cleared explicitly.
		 */
		private void btnOkVehicleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkVehicleActionPerformed
        try {
            int id = gt.getSelIdFromTable(tableVehicle, tableDataVehicle);
            if (id != -1) {
                transmitter.receiveData("vehicle", "" + id);
                transmitter = null;
                tablePopupListenerVehicle.setWhereClause("");
                tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
                if(!radioBtnAll.isSelected())
                    radioBtnAll.setSelected(true);
                setVisible(false);
            }
        } catch (Exception e) {
        }

    }//GEN-LAST:event_btnOkVehicleActionPerformed

		/**
		 * Leaves without sending anything. It resets transmitter, filter and the All item the same
		 * way OK does, then hides the frame.
		 */
		private void btnAbortVehicleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAbortVehicleActionPerformed
        transmitter = null;
        tablePopupListenerVehicle.setWhereClause("");
        tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
        if(!radioBtnAll.isSelected())
            radioBtnAll.setSelected(true);

        setVisible(false);
    }//GEN-LAST:event_btnAbortVehicleActionPerformed

		/**
		 * Two or more clicks count as OK. Without a transmitter, the call inside OK throws and its
		 * empty catch ends the handler, so the click only selects the row.
		 */
		private void tableVehicleMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tableVehicleMouseClicked
        if (evt.getClickCount() >= 2) {
            btnOkVehicleActionPerformed(null);
        }
    }//GEN-LAST:event_tableVehicleMouseClicked


		/**
		 * Calendar dialogs write the chosen date into their field as text. Save parses these
		 * fields with CalendarFunctions.parseCalendar.
		 */
		private void btnLastRevisionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLastRevisionActionPerformed
        textFieldLastRevision.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldLastRevision));
    }//GEN-LAST:event_btnLastRevisionActionPerformed

		/**
		 * Rebuilds the units in singular form for an amount of 1 and in plural otherwise, then
		 * restores the previous index so the chosen unit survives. Example: weeks at index 1,
		 * amount changed from 1 to 3, gives the plural list at index 1, weeks. Empty text leaves
		 * the items untouched. The event is never read, so null is a valid argument.
		 */
		private void textFieldInspectionReminderKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textFieldInspectionReminderKeyReleased
        int selectedIndex = comboBoxInspectionReminder.getSelectedIndex();
        String reminder = textFieldInspectionReminder.getText();
        if (reminder.length() != 0) {
            comboBoxInspectionReminder.removeAllItems();
            if (Integer.parseInt(reminder) == 1) {
                comboBoxInspectionReminder.addItem(GlobalLanguageStrings.day);
                comboBoxInspectionReminder.addItem(GlobalLanguageStrings.week);
                comboBoxInspectionReminder.addItem(GlobalLanguageStrings.month);
            } else {
                comboBoxInspectionReminder.addItem(GlobalLanguageStrings.days);
                comboBoxInspectionReminder.addItem(GlobalLanguageStrings.weeks);
                comboBoxInspectionReminder.addItem(GlobalLanguageStrings.months);
            }
        }


        comboBoxInspectionReminder.setSelectedIndex(selectedIndex);


    }//GEN-LAST:event_textFieldInspectionReminderKeyReleased

		/**
		 * Amount field and unit combo follow the checkbox's state.
		 */
		private void checkBoxInspectionReminderActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkBoxInspectionReminderActionPerformed
        textFieldInspectionReminder.setEnabled(checkBoxInspectionReminder.isSelected());
        comboBoxInspectionReminder.setEnabled(checkBoxInspectionReminder.isSelected());
    }//GEN-LAST:event_checkBoxInspectionReminderActionPerformed

		private void btnGeneralInspectionDateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGeneralInspectionDateActionPerformed
        textFieldGeneralInspectionDate.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldGeneralInspectionDate));
    }

    private void btnEmissionTestDateActionPerformed(java.awt.event.ActionEvent evt) {
        textFieldEmissionTestDate.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldEmissionTestDate));
    }

    /**
     * The id is read before the delete because the row is gone afterwards. Only a successful
     * delete clears the form, reloads the table, shows page 0, and disposes the gallery and
     * archive entries stored for that id.
     */
    private void btnDeleteVehicleActionPerformed(java.awt.event.ActionEvent evt) {
        int id = gt.getSelIdFromTable(tableVehicle, tableDataVehicle);
        boolean isDeleted = DBHelpFunctions.deleteFromTable(tableVehicle, tableDataVehicle, "v_main");
        if (isDeleted) {
            clearAll();
            tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
            tabbedPaneVehicleData.setSelectedIndex(0);
            galleryPanel.disposeGalleries(30, id);
            fileArchivePanel.disposeArchive(id);
        }
    }

    /**
     * Verification runs page by page. Page 0 is shown while general and customer data are checked,
     * and page 1 while vehicle specific data is checked, so a failure leaves the user on the
     * failing page. Any failure skips saving and ends at the error dialog; a successful save
     * returns before it.
     */
    private void btnSaveVehicleActionPerformed(java.awt.event.ActionEvent evt) {
        tabbedPaneVehicleData.setSelectedIndex(0);
        if (inputVerifyVehicleDataInput.verifyAll(panelVehicleDataInput) && inputVerifyCustomer.verifyAll(containerCustomerTop)) {
            tabbedPaneVehicleData.setSelectedIndex(1);
            if (inputVerifyVehicleSpecificData.verifyAll(panelVehicleSpecificData)) {
                Vehicle vehicle = new Vehicle();
                // Starts as the selected row's id. The id returned by saveVehicle below replaces
                // it, and Maintenance and Truck are stored under that returned id.
                vehicle.setId(gt.getSelIdFromTable(tableVehicle, tableDataVehicle));
                String usage = (String) comboBoxUsage.getSelectedItem();
                vehicle.setUsage(usage);
                // For customer cars, cid is copied into the vehicle first.
                // fillTextFieldsCustomer(null) then clears the customer fields and resets cid to
                // -1.
                if (usage.equals(bundle.getString("CUSTOMERCAR"))) {
                    vehicle.setCid(cid);
                    fillTextFieldsCustomer(null);
                }
                String vehicleType = (String) comboBoxVehicleType.getSelectedItem();
                String manufacturer = (String) comboBoxManufacturer.getSelectedItem();
                String model = (String) comboBoxModel.getSelectedItem();
                // The model id is resolved only when both manufacturer and model are chosen.
                // Otherwise mid keeps the new Vehicle's default.
                if (manufacturer != null && model != null) {
                    vehicle.setMid(VehicleFunctions.getModelByAppellationAndManufacturer(model, manufacturer).getId());
                }
                // Construction form is looked up by its displayed appellation; year and the
                // performance values go through ToolClass.stringToInt.
                vehicle.setCfid(VehicleFunctions.getConstructionFormIdByAppellation((String) comboBoxConstructionForm.getSelectedItem()));
                vehicle.setYearOfManufacture(ToolClass.stringToInt(textFieldYearOfManufacture.getText()));
                vehicle.setVehicleIdentificationNumber(textFieldVehicleIdentifcationNumber.getText());
                vehicle.setPs(ToolClass.stringToInt(textFieldPS.getText()));
                vehicle.setEngineSize(ToolClass.stringToInt(textFieldEngineSize.getText()));
                vehicle.setPower(ToolClass.stringToInt(textFieldPower.getText()));
                vehicle.setMaximumSpeed(ToolClass.stringToInt(textFieldMaximumSpeed.getText()));
                // Fuel, emission level and color are stored as ComboEdit entry ids, not display
                // text.
                vehicle.setFuel(comboEditFuel.getIdBySelectedItem());
                vehicle.setEmissionLevel(comboEditEmissionLevel.getIdBySelectedItem());
                // Registration date text is parsed back into a Calendar.
                vehicle.setRegistrationDate(CalendarFunctions.parseCalendar(textFieldRegistrationDate.getText()));
                vehicle.setMilage(ToolClass.stringToInt(textFieldMilage.getText()));
                vehicle.setNumberPlate(textFieldNumberPlate.getText());
                // Key numbers come from the masked fields and are trimmed before storing.
                vehicle.setKeyNumberAtSecond(textFieldKeyNumberAtSecond.getText().trim());
                vehicle.setKeyNumberAtThird(textFieldKeyNumberAtThird.getText().trim());
                vehicle.setColor(comboEditColor.getIdBySelectedItem());
                vehicle.setColorCode(textFieldColorCode.getText());
                vehicle.setComment(textAreaComment.getText());
                // saveVehicle returns the id the record is stored under, which replaces the
                // selected-row id on the vehicle.
                vehicle.setId(VehicleFunctions.saveVehicle(vehicle));
                
                // The maintenance record shares the vehicle's id.
                Maintenance maintenance = new Maintenance();
                maintenance.setId(vehicle.getId());
                // Due-on is stored only when a month is chosen, as day 1 of that month in the
                // spinner's year. Calendar months count from 0, so index 9 gives October.
                if (comboBoxGeneralInspectionMonth.getSelectedIndex() != -1) {
                    Calendar generalInspectionDueOn = Calendar.getInstance();
                    generalInspectionDueOn.set(Calendar.MONTH, comboBoxGeneralInspectionMonth.getSelectedIndex());
                    generalInspectionDueOn.set(Calendar.YEAR, (Integer) spinnerGeneralInspectionYear.getModel().getValue());
                    generalInspectionDueOn.set(Calendar.DATE, 1);
                    maintenance.setGeneralInspectionDueOn(generalInspectionDueOn);
                }
                // Inspection date takes its day from the text field and its hour and minute from
                // the time spinner. Nothing is stored when the text does not parse to a date.
                Calendar generalInspectionDate = CalendarFunctions.parseCalendar(textFieldGeneralInspectionDate.getText());
                if (generalInspectionDate != null) {
                    Calendar time = Calendar.getInstance();
                    time.setTime(((JSpinner.DateEditor) spinnerGeneralInspectionDate.getEditor()).getModel().getDate());
                    generalInspectionDate.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
                    generalInspectionDate.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
                    maintenance.setGeneralInspectionDate(generalInspectionDate);
                }
                maintenance.setGeneralInspectionDefects(textAreaGeneralInspectionDefects.getText());
                // Emission test due-on and date follow the same rules as the general inspection.
                if (comboBoxEmissionTestMonth.getSelectedIndex() != -1) {
                    Calendar emissionTestDueOn = Calendar.getInstance();
                    emissionTestDueOn.set(Calendar.MONTH, comboBoxEmissionTestMonth.getSelectedIndex());
                    emissionTestDueOn.set(Calendar.YEAR, (Integer) spinnerEmissionTestYear.getModel().getValue());
                    emissionTestDueOn.set(Calendar.DATE, 1);
                    maintenance.setEmissionTestDueOn(emissionTestDueOn);
                }
                Calendar emissionTestDate = CalendarFunctions.parseCalendar(textFieldEmissionTestDate.getText());
                if (emissionTestDate != null) {
                    Calendar time = Calendar.getInstance();
                    time.setTime(((JSpinner.DateEditor) spinnerEmissionTestDate.getEditor()).getModel().getDate());
                    emissionTestDate.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
                    emissionTestDate.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
                    maintenance.setEmissionTestDate(emissionTestDate);
                }
                
                // Deletes reminder jobs from the Quartz scheduler by name. The names are built
                // from the due-on values just read from the form, and the null group name selects
                // the default group. Scheduler errors are printed and the save carries on.
                Scheduler scheduler = Main.getScheduler();
                try {
                    scheduler.deleteJob("REMINDER_GENERAL_INSPECTION_DUE_ON_"+CalendarFunctions.getCalendarString(maintenance.getGeneralInspectionDueOn()), null);
                    scheduler.deleteJob("REMINDER_EMISSION_TEST_DUE_ON_"+CalendarFunctions.getCalendarString(maintenance.getEmissionTestDueOn()), null);
                } catch (SchedulerException ex) {
                    ex.printStackTrace();
                }
                
                // Next revision is read as a number and last revision as a date parsed from text.
                maintenance.setNextRevision(ToolClass.stringToInt(textFieldNextRevision.getText()));
                maintenance.setLastRevision(CalendarFunctions.parseCalendar(textFieldLastRevision.getText()));
                
                // The vehicle is passed along with its maintenance record.
                VehicleFunctions.saveMaintenance(vehicle, maintenance);
                
                // Truck data is saved only for trucks and transporters, under the vehicle's id,
                // and the truck fields are then emptied. For other types nothing is saved for it.
                if (vehicleType.equals(bundle.getString("TRUCK")) || vehicleType.equals(bundle.getString("TRANSPORTER"))) {
                    Truck truck = new Truck();
                    truck.setId(vehicle.getId());
                    truck.setGrossVehicleWeight(ToolClass.parseFloat(textFieldGrossVehicleWeight.getText()));
                    truck.setUltimateLoad(ToolClass.parseFloat(textFieldUltimateLoad.getText()));
                    truck.setLoadAreaLength(ToolClass.parseFloat(textFieldLoadAreaLength.getText()));
                    truck.setLoadAreaWidth(ToolClass.parseFloat(textFieldLoadAreaWidth.getText()));
                    truck.setLoadAreaHeight(ToolClass.parseFloat(textFieldLoadAreaHeight.getText()));
                    VehicleFunctions.saveTruck(truck);
                    fillTextFieldsTruck(null);
                }
                // A successful save ends with an empty form, a reloaded table and page 0, then
                // returns before the error dialog.
                clearAll();
                tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
                tabbedPaneVehicleData.setSelectedIndex(0);
                return;
            }
        }
        // Reached only when one of the verifiers failed.
        JOptionPane.showMessageDialog(Main.getMainFrame(),
                GlobalLanguageStrings.msgVerify,
                GlobalLanguageStrings.error,
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Clears the form and removes the verification marks of the general data panel only. Marks on
     * the customer and vehicle specific panels stay.
     */
    private void btnNewVehicleActionPerformed(java.awt.event.ActionEvent evt) {
        clearAll();
        inputVerifyVehicleDataInput.removeAllMarkings(panelVehicleDataInput);
    }

    private void btnEmissionLevelActionPerformed(java.awt.event.ActionEvent evt) {
        comboEditEmissionLevel.showComboEdit();
    }

    private void btnFuelActionPerformed(java.awt.event.ActionEvent evt) {
        comboEditFuel.showComboEdit();
    }

    /**
     * Loads the construction forms for the chosen model and manufacturer. The old choice is kept
     * only if it is still offered and a table row is selected, so for a new vehicle it is always
     * cleared. Without a manufacturer or model, the emptied list stays empty.
     */
    private void comboBoxModelPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        String manufacturer = (String) comboBoxManufacturer.getSelectedItem();
        String model = (String) comboBoxModel.getSelectedItem();
        String selectedConstructionForm = (String) comboBoxConstructionForm.getSelectedItem();
        ((DefaultComboBoxModel) comboBoxConstructionForm.getModel()).removeAllElements();
        if (manufacturer != null && model != null) {
            LinkedList constructionFormList = VehicleFunctions.getConstructionFormListByModelAndManufacturer(model, manufacturer);
            comboBoxConstructionForm.setModel(new DefaultComboBoxModel(constructionFormList.toArray()));
            if (selectedConstructionForm != null && constructionFormList.contains(selectedConstructionForm) && tableVehicle.getSelectedRowCount() != 0) {
                comboBoxConstructionForm.setSelectedItem(selectedConstructionForm);
            } else {
                comboBoxConstructionForm.setSelectedIndex(-1);
            }
        } else {
            comboBoxConstructionForm.setSelectedIndex(-1);
        }
    }

    /**
     * Loads the models for the manufacturer and for the key of the selected vehicle type. It keeps
     * the old model under the same rule as the construction form, then cascades to the
     * construction forms.
     */
    private void comboBoxManufacturerPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        String manufacturer = (String) comboBoxManufacturer.getSelectedItem();
        String vehicleTypeKey = VehicleFunctions.getVehicleTypeKey((String) comboBoxVehicleType.getSelectedItem());
        LinkedList modelList = VehicleFunctions.getModelListByManufacturerAndVehicleType(manufacturer, vehicleTypeKey);
        String selectedModel = (String) comboBoxModel.getSelectedItem();
        comboBoxModel.setModel(new DefaultComboBoxModel(modelList.toArray()));
        if (selectedModel != null && modelList.contains(selectedModel) && tableVehicle.getSelectedRowCount() != 0) {
            comboBoxModel.setSelectedItem(selectedModel);
        } else {
            comboBoxModel.setSelectedIndex(-1);
        }
        comboBoxModelPopupMenuWillBecomeInvisible(null);
    }

    /**
     * Shows the truck particulars only for the TRUCK and TRANSPORTER texts, then loads
     * manufacturers for the type text. It keeps the old manufacturer under the same rule as the
     * other combos and cascades to models and construction forms.
     */
    private void comboBoxVehicleTypePopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        String selected = (String) comboBoxVehicleType.getSelectedItem();
        if (selected != null && (selected.equals(bundle.getString("TRUCK")) || selected.equals(bundle.getString("TRANSPORTER")))) {
            panelFurtherParticulars.setVisible(true);
        } else {
            panelFurtherParticulars.setVisible(false);
        }
        LinkedList manufacturerList = VehicleFunctions.getManufacturerListByVehicleType(selected);
        String selectedManufacturer = (String) comboBoxManufacturer.getSelectedItem();
        comboBoxManufacturer.setModel(new DefaultComboBoxModel(manufacturerList.toArray()));
        if (selectedManufacturer != null && manufacturerList.contains(selectedManufacturer) && tableVehicle.getSelectedRowCount() != 0) {
            comboBoxManufacturer.setSelectedItem(selectedManufacturer);
        } else {
            comboBoxManufacturer.setSelectedIndex(-1);
        }
        comboBoxManufacturerPopupMenuWillBecomeInvisible(null);
    }

    /**
     * Opens the VehicleSettings frame through the workspace controller. Lists changed there appear
     * here when the cascade next reloads them.
     */
    private void openVehicleSettingsActionPerformed(java.awt.event.ActionEvent evt) {
        Main.getWorkSpaceController().openInternalFrame("VehicleSettings");
    }

    /**
     * Volume in m³ from dimensions in cm, each divided by 100. Example: 400, 200 and 180 cm give 4
     * × 2 × 1.8 = 14.4, shown by doubleToString with two decimals. The label is cleared first, so
     * any field that fails to parse, such as an empty one, leaves it empty.
     */
    private void calcTransportCapacity(java.awt.event.KeyEvent evt) {
        labelCalculatedTransportCapacity.setText("");
        try {
            // DecimalFormat parses with the default locale's decimal separator; the 0.0 pattern
            // only matters for formatting.
            NumberFormat numberFormat = new DecimalFormat("0.0");
            float length = (numberFormat.parse(textFieldLoadAreaLength.getText())).floatValue();
            float width = (numberFormat.parse(textFieldLoadAreaWidth.getText())).floatValue();
            float height = (numberFormat.parse(textFieldLoadAreaHeight.getText())).floatValue();
            float capacity = length / 100 * (width / 100) * (height / 100);
            String capacityString = ToolClass.doubleToString(capacity, 2);
            labelCalculatedTransportCapacity.setText(capacityString);
        } catch (NullPointerException npe) {
        } catch (ParseException pe) {
        } catch (NumberFormatException nfe) {
        }
    }

    /**
     * Sends the contacts dialog the onlyCustomer request, then opens it with this frame as
     * receiver. The chosen contact arrives in receiveData as type "kontakt".
     */
    private void btnSearchCustomerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSearchCustomerActionPerformed
        Main.getWorkSpaceController().sendDataToInternalFrame("Modules.Management.GUI.ContactsDialog",
                "onlyCustomer", null);
        Main.getWorkSpaceController().openInternalFrameToSend("Modules.Management.GUI.ContactsDialog", this);
    }//GEN-LAST:event_btnSearchCustomerActionPerformed

    private void textFieldCustomerNumberKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textFieldCustomerNumberKeyReleased
        // Looks up the typed number again on every key release, so a partly typed number clears
        // the customer.
        String contactNumber = textFieldCustomerNumber.getText();
        int id = Contacts.getContactIdByContactNumber(contactNumber);
        if (id != -1) {
            Contacts contact = Contacts.getContactById(id);
            // Only contacts of type 1 are taken over. A number that matches a contact of another
            // type clears cid and the name fields.
            if (contact.getTypeOfContact() == 1) {
                textFieldName.setText(contact.getName());
                textFieldFirstname.setText(contact.getFirstName());
                cid = contact.getId();
            } else {
                cid = -1;
                textFieldName.setText("");
                textFieldFirstname.setText("");
            }
        } else {
            cid = -1;
            textFieldName.setText("");
            textFieldFirstname.setText("");
        }
        // Reapplies the customer-only filter with the new cid.
        if (checkBoxOnlyVehicleOfThisCustomer.isSelected()) {
            checkBoxOnlyVehicleOfThisCustomerActionPerformed(null);
        }
    }//GEN-LAST:event_textFieldCustomerNumberKeyReleased

    /**
     * Keeps the selected row while the customer block is rebuilt. With doFillTextFields off, the
     * selection event from reselecting the row cannot reload the form and undo the usage just
     * chosen.
     */
    private void comboBoxUsageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboBoxUsageActionPerformed
        int id = gt.getSelIdFromTable(tableVehicle, tableDataVehicle);
        doFillTextFields = false;
        gt.selectTableRow(tableVehicle, tableDataVehicle, id);
        String selected = (String) comboBoxUsage.getSelectedItem();
        if (selected.equals(bundle.getString("CUSTOMERCAR"))) {
            // Adding a component that is already a child first removes it, so repeating these adds
            // keeps left before right.
            containerCustomerTop.add(containerCustomerLeft);
            containerCustomerTop.add(containerCustomerRight);
            containerCustomerBottom.add(checkBoxOnlyVehicleOfThisCustomer);
        } else {
            // Non-customer usage drops the customer, switches off the customer filter and hides
            // the customer panels.
            checkBoxOnlyVehicleOfThisCustomer.setSelected(false);
            cid = -1;
            containerCustomerTop.removeAll();
            containerCustomerBottom.removeAll();
        }
        // Filling is switched back on and the frame refreshed, so the added or removed containers
        // appear.
        doFillTextFields = true;
        updateUI();
    }//GEN-LAST:event_comboBoxUsageActionPerformed

    /**
     * Same calendar dialog flow for the registration date.
     */
    private void btnRegistrationDateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRegistrationDateActionPerformed
        textFieldRegistrationDate
                .setText(Tools.Calendar.CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldRegistrationDate));
    }//GEN-LAST:event_btnRegistrationDateActionPerformed

    /**
     * Fills the customer fields from a type 1 contact. Null or any other contact type clears them
     * and sets cid to -1.
     */
    private void fillTextFieldsCustomer(Contacts contact) {
        if (contact != null && contact.getTypeOfContact() == 1) {
            cid = contact.getId();
            textFieldCustomerNumber.setText(contact.getContactNumber());
            textFieldName.setText(contact.getName());
            textFieldFirstname.setText(contact.getFirstName());
        } else {
            cid = -1;
            textFieldCustomerNumber.setText("");
            textFieldName.setText("");
            textFieldFirstname.setText("");
        }
    }

    /**
     * Null becomes an empty Maintenance, so every field gets its empty state. The stored
     * Calendar's zero-based MONTH matches the combo index. Without a due-on value the month is -1
     * and the year is the current one, and the date spinners fall back to the current time.
     */
    private void fillTextFieldsMaintenance(Maintenance maintenance) {
        if (maintenance == null)
            maintenance = new Maintenance();
        Calendar generalInspectionDueOn = maintenance.getGeneralInspectionDueOn();
        if (generalInspectionDueOn != null) {
            comboBoxGeneralInspectionMonth.setSelectedIndex(generalInspectionDueOn.get(Calendar.MONTH));
            spinnerGeneralInspectionYear.setValue(generalInspectionDueOn.get(Calendar.YEAR));
        } else {
            comboBoxGeneralInspectionMonth.setSelectedIndex(-1);
            spinnerGeneralInspectionYear.setValue(Calendar.getInstance().get(Calendar.YEAR));
        }
        Calendar generalInspectionDate = maintenance.getGeneralInspectionDate();
        textFieldGeneralInspectionDate.setText(CalendarFunctions.getCalendarString(generalInspectionDate));
        if (generalInspectionDate != null)
            spinnerGeneralInspectionDate.setValue(generalInspectionDate.getTime());
        else
            spinnerGeneralInspectionDate.setValue(Calendar.getInstance().getTime());
        textAreaGeneralInspectionDefects.setText(maintenance.getGeneralInspectionDefects());
        Calendar emissionTestDueOn = maintenance.getEmissionTestDueOn();
        if (emissionTestDueOn != null) {
            comboBoxEmissionTestMonth.setSelectedIndex(emissionTestDueOn.get(Calendar.MONTH));
            spinnerEmissionTestYear.setValue(emissionTestDueOn.get(Calendar.YEAR));
        } else {
            comboBoxEmissionTestMonth.setSelectedIndex(-1);
            spinnerEmissionTestYear.setValue(Calendar.getInstance().get(Calendar.YEAR));
        }
        Calendar emissionTestDate = maintenance.getEmissionTestDate();
        textFieldEmissionTestDate.setText(CalendarFunctions.getCalendarString(emissionTestDate));
        if (emissionTestDate != null)
            spinnerEmissionTestDate.setValue(emissionTestDate.getTime());
        else
            spinnerEmissionTestDate.setValue(Calendar.getInstance().getTime());
        // Next and last revision are filled. The closing call refreshes the reminder unit wording
        // from the amount field.
        textFieldNextRevision.setValue(ToolClass.intToObjectWithoutZero(maintenance.getNextRevision()));
        textFieldLastRevision.setText(CalendarFunctions.getCalendarString(maintenance.getLastRevision()));
        textFieldInspectionReminderKeyReleased(null);
    }

    /**
     * Null becomes an empty Truck. Weights and dimensions are filled, then the volume label is
     * recalculated from them.
     */
    private void fillTextFieldsTruck(Truck truck) {
        if (truck == null)
            truck = new Truck();
        textFieldGrossVehicleWeight.setValue(ToolClass.floatToObjectWithoutZero(truck.getGrossVehicleWeight()));
        textFieldUltimateLoad.setValue(ToolClass.floatToObjectWithoutZero(truck.getUltimateLoad()));
        textFieldLoadAreaLength.setValue(ToolClass.floatToObjectWithoutZero(truck.getLoadAreaLength()));
        textFieldLoadAreaWidth.setValue(ToolClass.floatToObjectWithoutZero(truck.getLoadAreaWidth()));
        textFieldLoadAreaHeight.setValue(ToolClass.floatToObjectWithoutZero(truck.getLoadAreaHeight()));
        calcTransportCapacity(null);
    }

    /**
     * Does nothing while doFillTextFields is false, and null becomes an empty Vehicle. Order
     * matters: type, manufacturer, model and construction form are each set and then their popup
     * handler runs. That way the next combo's list is loaded before its value is set.
     */
    private void fillTextFields(Vehicle vehicle) {
        if (doFillTextFields) {
            if (vehicle == null)
                vehicle = new Vehicle();

            // Setting the usage may fire comboBoxUsageActionPerformed, which turns
            // doFillTextFields off and back on. The flag is checked only on entry here, so filling
            // continues.
            comboBoxUsage.setSelectedItem(vehicle.getUsage());
            VehicleModel model = VehicleFunctions.getModelById(vehicle.getMid());
            comboBoxVehicleType.setSelectedItem(model.getVehicleType());
            comboBoxVehicleTypePopupMenuWillBecomeInvisible(null);
            comboBoxManufacturer.setSelectedItem(VehicleFunctions.getManufacturerById(model.getMid()).getAppellation());
            comboBoxManufacturerPopupMenuWillBecomeInvisible(null);
            comboBoxModel.setSelectedItem(model.getAppellation());
            comboBoxModelPopupMenuWillBecomeInvisible(null);
            comboBoxConstructionForm
                    .setSelectedItem(VehicleFunctions.getConstructionFormById(vehicle.getCfid()).getAppellation());
            textFieldYearOfManufacture.setValue(ToolClass.intToObjectWithoutZero(vehicle.getYearOfManufacture()));
            textFieldVehicleIdentifcationNumber.setText(vehicle.getVehicleIdentificationNumber());
            textFieldPS.setValue(ToolClass.intToObjectWithoutZero(vehicle.getPs()));
            textFieldPower.setValue(ToolClass.intToObjectWithoutZero(vehicle.getPower()));
            textFieldEngineSize.setValue(ToolClass.intToObjectWithoutZero(vehicle.getEngineSize()));
            textFieldMaximumSpeed.setValue(ToolClass.intToObjectWithoutZero(vehicle.getMaximumSpeed()));
            comboEditFuel.selectItemById(vehicle.getFuel());
            comboEditEmissionLevel.selectItemById(vehicle.getEmissionLevel());
            textFieldRegistrationDate
                    .setText(CalendarFunctions.getCalendarString(vehicle.getRegistrationDate()));
            textFieldMilage.setValue(ToolClass.intToObjectWithoutZero(vehicle.getMilage()));
            textFieldNumberPlate.setText(vehicle.getNumberPlate());
            textFieldKeyNumberAtSecond.setValue(vehicle.getKeyNumberAtSecond());
            textFieldKeyNumberAtThird.setValue(vehicle.getKeyNumberAtThird());
            comboEditColor.selectItemById(vehicle.getColor());
            textFieldColorCode.setText(vehicle.getColorCode());
            textAreaComment.setText(vehicle.getComment());
            // Usage is compared as localised text. For customer cars the contact fills the
            // customer fields, and cid is then set to the stored value even when that contact is
            // not type 1.
            if (vehicle.getUsage().equals(bundle.getString("CUSTOMERCAR"))) {
                fillTextFieldsCustomer(Contacts.getContactById(vehicle.getCid()));
                cid = vehicle.getCid();
            } else {
                fillTextFieldsCustomer(null);
                cid = -1;
            }
            // Maintenance is loaded by vehicle id. Truck data is loaded only for the truck and
            // transporter types; otherwise the truck fields are emptied.
            fillTextFieldsMaintenance(VehicleFunctions.getMaintenanceById(vehicle.getId()));
            String vehicleType = model.getVehicleType();
            if (vehicleType.equals(bundle.getString("TRUCK")) || vehicleType.equals(bundle.getString("TRANSPORTER"))) {
                fillTextFieldsTruck(VehicleFunctions.getTruckById(vehicle.getId()));
            } else {
                fillTextFieldsTruck(null);
            }
        }
    }

    /**
     * clearSelection comes first, so the combo handlers, which keep choices only while a row is
     * selected, reset every combo. Then the form is refilled empty, the search fields are reset,
     * and gallery and archive are detached.
     */
    private void clearAll() {
        tableVehicle.clearSelection();
        fillTextFields(null);
        tablePopupListenerVehicle.resetSearchPanel();
        galleryPanel.reset();
        fileArchivePanel.setId(0);
    }

    /**
     * Runs on every vehicle table selection change. It loads the vehicle with the selected id into
     * the form, the gallery and the file archive.
     */
    private void rowSelectedVehicle() {
        int id = gt.getSelIdFromTable(tableVehicle, tableDataVehicle);
        fillTextFields(VehicleFunctions.getVehicleById(id));
        galleryPanel.initGallery(30, id);
        fileArchivePanel.updateTable(id);

    }

    /**
     * Reruns the type cascade so the manufacturer, model and construction form lists are reloaded.
     * It also disables OK and Abort until setTransmitter enables them.
     */
    @Override
    public void updateInternalFrame() {
        comboBoxVehicleTypePopupMenuWillBecomeInvisible(null);
        btnOkVehicle.setEnabled(false);
        btnAbortVehicle.setEnabled(false);
    }

    /**
     * This frame makes no use of the DBAccess passed here; data goes through VehicleFunctions,
     * Contacts and DBHelpFunctions.
     */
    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    /**
     * Write access controls New, Save and Delete only. Printing, mailing, search and picking stay
     * available.
     */
    @Override
    public void setAccessRight(boolean write) {
        btnNewVehicle.setEnabled(write);
        btnSaveVehicle.setEnabled(write);
        btnDeleteVehicle.setEnabled(write);
    }

    /**
     * Stores the requesting frame and enables OK and Abort, so a vehicle can be returned to it.
     */
    @Override
    public void setTransmitter(DialogCommunication transmitter) {
        this.transmitter = transmitter;
        btnOkVehicle.setEnabled(true);
        btnAbortVehicle.setEnabled(true);
    }

    /**
     * "kontakt" carries a contact id as a String and fills the customer fields.
     * "getVehicleByCustomer" carries an Integer customer id: the customer car filter is applied
     * and a subquery on v_main appended, relying on that clause already starting with WHERE. For 7
     * it appends AND id IN( SELECT id FROM v_main WHERE cid = 7). "showRentalCar" shows all
     * vehicles and selects the given id.
     */
    @Override
    public void receiveData(String type, Object data) {
        if (type.equals("kontakt")) {
            fillTextFieldsCustomer(Contacts.getContactById(Integer.parseInt((String) data)));
            // Refilters by the newly chosen customer when the customer-only filter is on.
            if (checkBoxOnlyVehicleOfThisCustomer.isSelected()) {
                checkBoxOnlyVehicleOfThisCustomerActionPerformed(null);
            }
        } else if (type.equals("getVehicleByCustomer")) {
            tablePopupListenerVehicle.resetSearchPanel();
            radioBtnCustomerCars.doClick();
            tablePopupListenerVehicle.setWhereClause(tablePopupListenerVehicle.getWhereClause() + " AND id IN( SELECT id FROM " + "v_main" + " WHERE cid = "
                    + (Integer) data + ") ");
            tableDataVehicle.update("Modules.Vehicle.GUI.Vehicle");
        } else if (type.equals("showRentalCar")) {
            tablePopupListenerVehicle.resetSearchPanel();
            radioBtnAll.doClick();
            gt.selectTableRow(tableVehicle, tableDataVehicle, (Integer) data);
        }
    }
}

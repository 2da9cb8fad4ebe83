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

/**
 * Internal frame for vehicle data, with a search table over v_view_main and an upcoming
 * inspections table over v_view_upcominginspection.
 */
public class VehicleDialog extends JInternalFrame implements InternalFrameInit,DialogCommunication{
    //<editor-fold defaultstate="collapsed" desc=" Variables ">
    /**
     * FileArchivePanel to store documents.
     */
    private FileArchivePanel fileArchivePanel = new FileArchivePanel("Vehicle");
    /**
     * Stays null after construction; nothing in the constructor assigns it.
     */
    private DialogCommunication transmitter = null;
    /**
     * {@link ComboEdit} handles the data between comboBoxFuel and database
     */
    private ComboEdit comboEditFuel;
    private ComboEdit comboEditEmissionLevel;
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
    private TablePopupListener tablePopupListenerUI;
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
     * Starts at -1 and is not changed in the constructor.
     */
    private int cid = -1;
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
    private javax.swing.ButtonGroup btnGroupInspection;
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
    private javax.swing.JCheckBox checkBoxOnlyVehicleOfThisCustomer;
    private javax.swing.JComboBox comboBoxColor;
    private javax.swing.JComboBox comboBoxConstructionForm;
    private javax.swing.JComboBox comboBoxEmissionLevel;
    private javax.swing.JComboBox comboBoxEmissionTestMonth;
    private javax.swing.JComboBox comboBoxFuel;
    private javax.swing.JComboBox comboBoxGeneralInspectionMonth;
    private javax.swing.JComboBox comboBoxInspectionReminder;
    private javax.swing.JComboBox comboBoxManufacturer;
    private javax.swing.JComboBox comboBoxModel;
    private javax.swing.JComboBox comboBoxUIUsage;
    private javax.swing.JComboBox comboBoxUpcomingInspectionsFrom;
    private javax.swing.JComboBox comboBoxUpcomingInspectionsTill;
    private javax.swing.JComboBox comboBoxUsage;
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
    private javax.swing.JTabbedPane tabbedPaneBackground;
    private javax.swing.JTabbedPane tabbedPaneVehicleData;
    private JXTable tableUI;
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
        // Must run first: every component field stays null until initComponents builds it, and all
        // lines below use them.
        initComponents();
        panelFileArchive.add( fileArchivePanel );
        // The text comes from key MSG_NOVEHICLE. If the bundle lacks that key, getString throws
        // MissingResourceException and the frame cannot be built.
        galleryPanel.setErrorIfNODataSelected( bundle.getString( "MSG_NOVEHICLE" ) );
        new HelpDescriptionListener( this );

        // vehicle search table: column indexes that are hidden, always shown
        // and initially deselected
        tableDataVehicle = new TableData( tableVehicle );
        // These indexes refer to columns of v_view_main, so a change to that view's column order
        // shifts what they hide, pin or deselect.
        int[] hiddenColumns = { 1 };
        int[] staticColumns = { 3, 4, 5 };
        int[] unselectedColumns = { 9, 10, 11, 12, 14, 15, 18, 19, 21 };
        tablePopupListenerVehicle = new TablePopupListener( tableDataVehicle, "v_view_main",
                "Modules.Vehicle.GUI.Vehicle", staticColumns, unselectedColumns, false );
        tablePopupListenerVehicle.setPropertyFile( "Modules.Vehicle.GUI.Vehicle" );
        tablePopupListenerVehicle.setHiddenColumns( hiddenColumns );
        tablePopupListenerVehicle.createSearchPanel( containerVehicleSearch );
        tablePopupListenerVehicle.createTableModel();
        // Swing fires valueChanged several times for one selection gesture, with
        // getValueIsAdjusting() true on the intermediate events. This listener does not filter
        // them, so rowSelectedVehicle can run more than once per click or drag.
        ListSelectionListener listenerVehicle = new ListSelectionListener() {
            @Override
            public void valueChanged( ListSelectionEvent evt ) {
                rowSelectedVehicle();
            }
        };
        tableDataVehicle.setListener( listenerVehicle );
        // The filter menu joins the vehicle table's popup, not the upcoming inspections table's
        // popup.
        tablePopupListenerVehicle.getPopupMenu().add( menuFilter );

        // Item order fixes the index mapping: 0 customer car, 1 rental car, 2 company car.
        // comboBoxUIUsage below is filled in the same order.
        comboBoxUsage.addItem( bundle.getString( "CUSTOMERCAR" ) );
        comboBoxUsage.addItem( bundle.getString( "RENTALCAR" ) );
        comboBoxUsage.addItem( bundle.getString( "COMPANYCAR" ) );
        // The listener is attached only after the three items are added, so the automatic
        // selection of the first item by addItem does not run comboBoxUsageActionPerformed during
        // construction.
        comboBoxUsage.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                comboBoxUsageActionPerformed( evt );
            }
        } );

        comboBoxVehicleType.addItem( bundle.getString( "BICYCLE" ) );
        comboBoxVehicleType.addItem( bundle.getString( "CAR" ) );
        comboBoxVehicleType.addItem( bundle.getString( "TRANSPORTER" ) );
        comboBoxVehicleType.addItem( bundle.getString( "TRUCK" ) );
        // addItem selected the first entry; clearing it leaves no vehicle type chosen on a fresh
        // form.
        comboBoxVehicleType.setSelectedIndex( -1 );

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
        InputVerify.setMaskFormat( textFieldKeyNumberAtSecond, "****" );
        InputVerify.setMaskFormat( textFieldKeyNumberAtThird, "***" );

        comboEditFuel = new ComboEdit( comboBoxFuel, "v_combos", "Tools.GlobalLanguageStrings", "val", "FUEL" );
        // Each ComboEdit is followed by a reset to index -1, so fuel, emission level and color
        // start unselected.
        comboBoxFuel.setSelectedIndex( -1 );
        comboEditEmissionLevel = new ComboEdit( comboBoxEmissionLevel, "v_combos", "Tools.GlobalLanguageStrings", "val",
                "EMISSIONLEVEL" );
        comboBoxEmissionLevel.setSelectedIndex( -1 );
        comboEditColor = new ComboEdit( comboBoxColor, "v_combos", "Tools.GlobalLanguageStrings", "val", "COLOR" );
        comboBoxColor.setSelectedIndex( -1 );

        CalendarFunctions.setComboBoxMonth( comboBoxGeneralInspectionMonth, Calendar.getInstance() );
        // The month combos are filled from the current date but then cleared, so no inspection
        // month is preset. The year spinners are not cleared.
        comboBoxGeneralInspectionMonth.setSelectedIndex( -1 );
        CalendarFunctions.setSpinnerYear( spinnerGeneralInspectionYear, Calendar.getInstance() );
        InputVerify.setTimeFormat( spinnerGeneralInspectionDate );
        CalendarFunctions.setComboBoxMonth( comboBoxEmissionTestMonth, Calendar.getInstance() );
        comboBoxEmissionTestMonth.setSelectedIndex( -1 );
        CalendarFunctions.setSpinnerYear( spinnerEmissionTestYear, Calendar.getInstance() );
        InputVerify.setTimeFormat( spinnerEmissionTestDate );

        InputVerify.setNumberFormat( textFieldInspectionReminder, 0, 2, 0, 0 );
        comboBoxInspectionReminder.addItem( GlobalLanguageStrings.day );
        comboBoxInspectionReminder.addItem( GlobalLanguageStrings.week );
        comboBoxInspectionReminder.addItem( GlobalLanguageStrings.month );
        // Index 0 makes day the default reminder unit.
        comboBoxInspectionReminder.setSelectedIndex( 0 );

        // upcoming inspections table, initially limited to customer cars
        tableDataUI = new TableData( tableUI );
        int[] staticColumnsUI = { 2 };
        // Passed in the argument position that receives unselectedColumns for the vehicle table.
        int[] invisibleColumnsUI = { 1, 3 };
        // Unlike the vehicle table, this one gets no search panel and no selection listener, and
        // the last constructor argument is true instead of false.
        tablePopupListenerUI = new TablePopupListener( tableDataUI, "v_view_upcominginspection",
                "Modules.Vehicle.GUI.Vehicle", staticColumnsUI, invisibleColumnsUI, true );
        tablePopupListenerUI.setPropertyFile( "Modules.Vehicle.GUI.Vehicle" );
        // The initial filter uses the key CUSTOMERCAR, which matches the first comboBoxUIUsage
        // entry, the one its addItem calls leave selected. The clause compares against the key,
        // not the localized label shown in the combo box, and LIKE without wildcards matches only
        // the whole value.
        tablePopupListenerUI.setWhereClause( " WHERE usage LIKE 'CUSTOMERCAR' " );
        tablePopupListenerUI.createTableModel();
        comboBoxUIUsage.addItem( bundle.getString( "CUSTOMERCAR" ) );
        comboBoxUIUsage.addItem( bundle.getString( "RENTALCAR" ) );
        comboBoxUIUsage.addItem( bundle.getString( "COMPANYCAR" ) );
        // Both the from and till bounds start at the current month and year.
        CalendarFunctions.setComboBoxMonth( comboBoxUpcomingInspectionsFrom, Calendar.getInstance() );
        CalendarFunctions.setSpinnerYear( spinnerUpcomingInspectionsFrom, Calendar.getInstance() );
        CalendarFunctions.setComboBoxMonth( comboBoxUpcomingInspectionsTill, Calendar.getInstance() );
        CalendarFunctions.setSpinnerYear( spinnerUpcomingInspectionsTill, Calendar.getInstance() );

        // One InputVerify per panel, each created only after all field formats above are set.
        inputVerifyVehicleDataInput = new InputVerify( panelVehicleDataInput );
        inputVerifyVehicleSpecificData = new InputVerify( panelVehicleSpecificData );
        inputVerifyCustomer = new InputVerify( containerCustomerTop );
        // The flag stays false through every step above, including any listener fired while
        // components were being filled; the call below is the first made with it true.
        doFillTextFields = true;
        fillTextFields( null );
    }
}

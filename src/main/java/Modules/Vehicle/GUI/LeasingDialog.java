/*
 * Lets the user create, edit, delete and print vehicle leasing contracts in one internal frame.
 * Tab 0 holds the customer, master data, return location, period and excess. Tab 1 holds the
 * chosen vehicle, the mileages, the defects and a comment. Tab 2 is a filterable rental car table,
 * tab 3 shows pictures and tab 4 is the contract search. The stored contracts sit in the table
 * beneath the tabs. Customer and vehicle are kept only as the ids cid and vid, and the period as
 * startOfContract and endOfContract; the tab listener, the period check, the rental car filter,
 * saving and printing all share them. Selecting a table row refills every field, and saving and
 * printing validate first.
 */
package Modules.Vehicle.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;
import Control.Main;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Model.Contact;

import Modules.Email.GUI.MailSendDialog;
import Modules.Management.Model.Contacts;
import Modules.Management.Model.MasterData;
import Modules.Vehicle.Control.LeasingFunctions;
import Modules.Vehicle.Control.VehicleFunctions;
import Modules.Vehicle.Model.Leasing;
import Modules.Vehicle.Model.Vehicle;

import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;
import Tools.JavaExtensions.GUI.GalleryPanel;
import Tools.Pentaho.Reports;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Calendar;
import java.util.Currency;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.PatternFilter;

/**
 * Exchanges data with other internal frames through receiveData, and gets refresh and access-right
 * calls through updateInternalFrame and setAccessRight; setTransmitter and setDBAccess have empty
 * bodies.
 */
public class LeasingDialog extends JInternalFrame implements DialogCommunication, InternalFrameInit {

    /**
     * -1 means no customer, and save and print stop with an error while it is -1. Only
     * fillTextFieldsCustomer writes it, taking the id of whatever contact it ends up showing.
     */
    private int cid = -1; // Kundenid
    /**
     * -1 means no vehicle. It is written by fillTextFieldsVehicle from the shown vehicle's id and
     * by a double click on the rental car table. Save and print switch to tab 1 with an error
     * while it is -1.
     */
    private int vid = -1; // Fahrzeug ID des Mietfahrzeugs
    /**
     * Wraps tableRentalCar on tab 2; updateRentalCarFilterAction sets a where clause on
     * tablePopupListenerRentalCar and then calls update() on this.
     */
    private TableData tableDataRentalCar;
    /**
     * Bound to the v_view_rentalcar view; it receives the SQL where clause that excludes vehicles
     * already leased or due for inspection in the contract period.
     */
    private TablePopupListener tablePopupListenerRentalCar;
    /**
     * Validates panelContractPeriod. Save and print require verifyAll on it to pass, and the two
     * calendar buttons rerun it so the markings follow the chosen dates.
     */
    private InputVerify inputVerify;
    /**
     * Validates panelMasterData. Only print requires it to pass; save stores a master data id only
     * when one is selected.
     */
    private InputVerify inputVerifyMasterData;
    /**
     * Validates panelReturnLocation with the same split: print requires it, while save just skips
     * an unselected return location.
     */
    private InputVerify inputVerifyReturnLocation;
    /**
     * Wraps tableLeasing, the list of stored contracts; it is reloaded by update(id) after saving
     * and by update() after deleting or filtering.
     */
    private TableData tableDataLeasing;
    /**
     * Bound to v_view_leasing. Besides the table model it owns the search panel on tab 4 and the
     * where clause set by the period limit check box.
     */
    private TablePopupListener tablePopupListenerLeasing;
    /**
     * Backs comboBoxFuel, and also maps a vehicle's stored fuel id to its display text in
     * fillTextFieldsVehicle.
     */
    private ComboEdit comboEditFuel;
    /**
     * Held in a field so save and print can remove it while they switch tabs themselves, then add
     * it again afterwards.
     */
    private ChangeListener tabbedPaneMainListener;
    /**
     * Last parsed start of the contract, null when the fields do not parse. It is written by the
     * tab listener, save and print, and read by checkContractPeriod and the rental car SQL filter.
     * fillTextFields never sets it, because it declares a local of the same name.
     */
    private Calendar startOfContract = null;
    /**
     * Last parsed end of the contract, kept in step with startOfContract by the same three
     * writers.
     */
    private Calendar endOfContract = null;
    /**
     * Module text bundle used by the methods below; initComponents loads its own local copy under
     * a slash-separated name.
     */
    private ResourceBundle bundle =
            ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle");

    /**
     * False while the constructor fills the combos, so action events from the construction form
     * and fuel combos reach updateRentalCarFilterAction without effect.
     */
    private boolean initFinished = false;
    /**
     * Lowered by btnResetVehicleFilterActionPerformed while it resets several inputs, so the
     * filter runs once at the end instead of once per change.
     */
    private boolean doUpdateRentalCarFilter = false;
    /**
     * Tells receiveData which combo a returned master data record belongs to. The return location
     * search button sets it true and the master data search button sets it false; it keeps that
     * value until the next such click.
     */
    private boolean getReturnLocation = false;

    /**
     * Creates new form LeasingDialog
     */
    public LeasingDialog() {
        // Must come first, because everything below works on components it creates.
        initComponents();
        // Gallery message for the case that no record is selected, taken from the MSG_NOVEHICLE
        // key.
        galleryPanel.setErrorIfNODataSelected(bundle.getString("MSG_NOVEHICLE"));
        // The vehicle type list comes from LeasingFunctions. After the no-selection entry is
        // added, index 0 is selected; updateRentalCarFilterAction treats index 0 of each criteria
        // combo as no filter.
        comboBoxVehicleType.setModel(new DefaultComboBoxModel(LeasingFunctions.getAvailableVehicleTypes().toArray()));
        ComboEdit.addNoSelectionToComboBox(comboBoxVehicleType);
        comboBoxVehicleType.setSelectedIndex(0);
        // The spinners hold the time of day for start and end; CalendarFunctions.parseTimeStamp
        // later combines each with its date field.
        InputVerify.setTimeFormat(spinnerStartOfContract);
        InputVerify.setTimeFormat(spinnerEndOfContract);
        // Numeric formats for the excess, the mileages and the filter inputs; these values are
        // read back through ToolClass.parseFloat and ToolClass.stringToInt.
        InputVerify.setNumberFormat(textFieldPercentageExcess, 0, 0, 2, 2);
        InputVerify.setNumberFormat(textFieldMilage, 0, 0, 0, 0);
        InputVerify.setNumberFormat(textFieldKmAsPerAgreement, 0, 0, 0, 0);
        InputVerify.setNumberFormat(textFieldMilageAfterwards, 0, 0, 0, 0);
        InputVerify.setNumberFormat(textFieldYearOfManufacture, 0, 4, 0, 0);
        InputVerify.setNumberFormat(textFieldPS, 0, 0, 0, 0);
        InputVerify.setNumberFormat(textFieldMinimumSpeed, 0, 0, 0, 0);

        // Fuel entries come from v_combos. The extra clause keeps only fuel ids used by vehicles
        // with usage RENTALCAR in v_main, the same usage every vehicle combo in this dialog
        // queries.
        comboEditFuel = new ComboEdit(comboBoxFuel, "v_combos", "Tools.GlobalLanguageStrings", "val", "FUEL");
        comboEditFuel.setAdditionalWhereClause(" id IN(SELECT fuel FROM v_main WHERE usage LIKE 'RENTALCAR') ");
        // Any action event caused by this selection reaches updateRentalCarFilterAction while
        // initFinished is still false, so it has no effect.
        comboEditFuel.addNoSelectionToComboBox();
        comboBoxFuel.setSelectedIndex(0);

        // Zeitformat für die Zeitraum-Suchfelder setzen
        InputVerify.setTimeFormat(spinnerLimitStartOfContract);
        InputVerify.setTimeFormat(spinnerLimitEndOfContract);

        // Mietfahrzeug Tabellenmodell generieren
        tableDataRentalCar = new TableData(tableRentalCar);
        // Column indexes passed to the rental car TablePopupListener as its static columns.
        int[] staticColumnsRentalCar = {1, 2, 3, 4};
        // Columns 11 and 12 of the rental car table are registered for timestamp parsing; the
        // leasing table below registers 10 and 11.
        int[] parseToTimeStampRentalCar = {11, 12};
        tableDataRentalCar.setParseToTimeStamp(parseToTimeStampRentalCar);
        tablePopupListenerRentalCar = new TablePopupListener(tableDataRentalCar, "v_view_rentalcar", "Modules.Vehicle.GUI.Vehicle", staticColumnsRentalCar);
        // Uses the same property file as the dialog's bundle for column texts.
        tablePopupListenerRentalCar.setPropertyFile("Modules.Vehicle.GUI.Vehicle");
        // Builds the rental car table model only after the parse and column settings above are in
        // place.
        tablePopupListenerRentalCar.createTableModel();

        // Leasing Tabellenmodell generieren
        tableDataLeasing = new TableData(tableLeasing);
        int[] parseToTimeStamp = {10, 11};
        tableDataLeasing.setParseToTimeStamp(parseToTimeStamp);
        // Static columns 1 and 5 and unselected columns 12, 13 and 14 are passed to the leasing
        // TablePopupListener.
        int[] staticColumnsLeasing = {1, 5};
        int[] unselectedColumnsLeasing = {12, 13, 14};
        tablePopupListenerLeasing = new TablePopupListener(tableDataLeasing, "v_view_leasing", "Modules.Vehicle.GUI.Vehicle", staticColumnsLeasing, unselectedColumnsLeasing, false);
        tablePopupListenerLeasing.setPropertyFile("Modules.Vehicle.GUI.Vehicle");
        // The search panel goes into containerLeasingContractSearch on tab 4;
        // btnResetLeasingContractSearchActionPerformed and clearAll call resetSearchPanel on it.
        tablePopupListenerLeasing.createSearchPanel(containerLeasingContractSearch);
        tablePopupListenerLeasing.createTableModel();

        // Every selection change on the leasing table loads the selected contract and its gallery
        // through rowSelectedLeasing.
        ListSelectionListener listenerLeasing = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                rowSelectedLeasing();
            }
        };
        tableDataLeasing.setListener(listenerLeasing);

        // Created only now because it receives panelContractPeriod, which initComponents built.
        inputVerify = new InputVerify(panelContractPeriod);

        // Runs the type, manufacturer, model and construction form cascade once, so the dependent
        // combos hold lists for the no-selection vehicle type.
        comboBoxVehicleTypePopupMenuWillBecomeInvisible(null);
        // Starts with an empty contract: blank fields, both spinners at the current time, and a
        // blank customer and vehicle. cid and vid are left at the ids of those blank objects.
        fillTextFields(null);

        // Listener zum Prüfen, ob in den Reitern gewechselt wird erstellen
        tabbedPaneMainListener =
                new ChangeListener() {

                    @Override
                    public void stateChanged(ChangeEvent evt) {
                        tabbedPaneMainStateChanged(evt);
                    }
                };
        // Each tab change reparses the period; only a change to tab 2 checks it and refreshes the
        // rental car list.
        tabbedPaneMain.addChangeListener(tabbedPaneMainListener);

        // Listeners zum Filtern der Tabelle setzen
        btnLimitEndOfContract.addActionListener(
                new ActionListener() {

                    @Override
                    public void actionPerformed(final ActionEvent evt) {
                        checkBoxLimitPeriodActionPerformed(null);
                    }
                });

        // Typing in either limit date field reapplies the period filter immediately; with the
        // check box off, that only clears the where clause and reloads the table.
        KeyAdapter keyListenerLimitPeriod = new KeyAdapter() {

            @Override
            public void keyReleased(final KeyEvent evt) {
                checkBoxLimitPeriodActionPerformed(null);
            }
        };
        textFieldLimitEndOfContract.addKeyListener(keyListenerLimitPeriod);
        textFieldLimitStartOfContract.addKeyListener(keyListenerLimitPeriod);
        // Filteränderungen direkt anwenden
        ChangeListener changeListenerLimitPeriod = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                checkBoxLimitPeriodActionPerformed(null);
            }
        };
        // Spinner changes also reapply the filter, so the setValue calls in
        // btnResetLeasingContractSearchActionPerformed reload the leasing table whenever they
        // change a value.
        spinnerLimitStartOfContract.addChangeListener(changeListenerLimitPeriod);
        spinnerLimitEndOfContract.addChangeListener(changeListenerLimitPeriod);

        // From here on updateRentalCarFilterAction does its work; the reset handler may still
        // lower doUpdateRentalCarFilter for a moment.
        initFinished = true;
        doUpdateRentalCarFilter = true;

        // Created last; only print and clearAll use them, and neither runs during construction.
        inputVerifyMasterData = new InputVerify(panelMasterData);
        inputVerifyReturnLocation = new InputVerify(panelReturnLocation);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    //GEN-BEGIN:initComponents
    private void initComponents() {
        // Creates every component before any is configured; the GroupLayouts further down then
        // place them.
        scrollPaneBackground = new JScrollPane();
        panelBackground = new JPanel();
        btnPrintContract = new JButton();
        btnNew = new JButton();
        btnSave = new JButton();
        btnDelete = new JButton();
        scrollPaneTableLeasing = new JScrollPane();
        tableLeasing = new JXTable();
        tabbedPaneMain = new JTabbedPane();
        panelContractDataSite1 = new JPanel();
        panelRentalOrCustomer = new JPanel();
        labelCustomerNumber = new JLabel();
        textFieldCustomerNumber = new JTextField();
        btnSearchCustomer = new JButton();
        containerCustomer = new JPanel();
        scrollPaneCustomerAdress = new JScrollPane();
        textAreaCustomerAdress = new JTextArea();
        scrollPaneCustomerContact = new JScrollPane();
        textAreaCustomerContact = new JTextArea();
        panelContractPeriod = new JPanel();
        textFieldEndOfContract = new JFormattedTextField();
        btnEndOfContract = new JButton();
        spinnerEndOfContract = new JSpinner();
        textFieldStartOfContract = new JFormattedTextField();
        btnStartOfContract = new JButton();
        spinnerStartOfContract = new JSpinner();
        labelStartOfContract = new JLabel();
        labelEndOfContract = new JLabel();
        panelMasterData = new JPanel();
        comboBoxMasterData = new JComboBox();
        btnSearchMasterData = new JButton();
        panelReturnLocation = new JPanel();
        comboBoxReturnLocation = new JComboBox();
        btnSearchReturnLocation = new JButton();
        panelPercentageExcess = new JPanel();
        textFieldPercentageExcess = new JFormattedTextField();
        panelContractDataSite2 = new JPanel();
        panelVehicle = new JPanel();
        btnSearchVehicle = new JButton();
        containerVehicle = new JPanel();
        scrollPaneTextAreaVehicleLeft = new JScrollPane();
        textAreaVehicleLeft = new JTextArea();
        scrollTextAreaVehicleRight = new JScrollPane();
        textAreaVehicleRight = new JTextArea();
        btnShowVehicle = new JButton();
        containerSite2Bottom = new JPanel();
        containerSite2BottomLeft = new JPanel();
        panelComment = new JPanel();
        scrollPaneTextAreaComment = new JScrollPane();
        textAreaComment = new JTextArea();
        panelFurtherParticulars = new JPanel();
        labelMilage = new JLabel();
        labelKMAsPerAgreement = new JLabel();
        labelMilageUnit = new JLabel();
        labelKmAsPerAgreementUnit = new JLabel();
        textFieldKmAsPerAgreement = new JFormattedTextField();
        textFieldMilage = new JFormattedTextField();
        labelMilageAfterwards = new JLabel();
        textFieldMilageAfterwards = new JFormattedTextField();
        labelMilageAfterwardsUnit = new JLabel();
        labelDriven = new JLabel();
        labelDrivenValue = new JLabel();
        labelDrivenUnit = new JLabel();
        containerSite2BottomRight = new JPanel();
        panelDefectsBefore = new JPanel();
        scrollPaneTextAreaDefectsBefore = new JScrollPane();
        textAreaDefectsBefore = new JTextArea();
        panelDefectsAfter = new JPanel();
        scrollPaneTextAreaDefectsAfter = new JScrollPane();
        textAreaDefectsAfter = new JTextArea();
        panelVehicleChoice = new JPanel();
        scrollPaneTableRentalCar = new JScrollPane();
        tableRentalCar = new JXTable();
        panelVehicleDataInput = new JPanel();
        containerVehicleDataTop = new JPanel();
        containerRentalCarCriteriaLeft = new JPanel();
        labelManufacturer = new JLabel();
        comboBoxManufacturer = new JComboBox();
        labelModel = new JLabel();
        comboBoxModel = new JComboBox();
        labelConstructionForm = new JLabel();
        comboBoxConstructionForm = new JComboBox();
        labelVehicleType = new JLabel();
        comboBoxVehicleType = new JComboBox();
        containerRentalCarCriteriaRight = new JPanel();
        labelYearOfManufactore = new JLabel();
        textFieldYearOfManufacture = new JFormattedTextField();
        labelPS = new JLabel();
        textFieldPS = new JFormattedTextField();
        labelMinimumSpeed = new JLabel();
        jLabel1 = new JLabel();
        textFieldMinimumSpeed = new JFormattedTextField();
        labelFuel = new JLabel();
        comboBoxFuel = new JComboBox();
        btnResetVehicleFilter = new JButton();
        panelPictures = new JPanel();
        galleryPanel = new GalleryPanel();
        labelPicturesDescription = new JLabel();
        panelLeasingContractSearch = new JPanel();
        btnResetLeasingContractSearch = new JButton();
        containerLeasingContractSearch = new JPanel();
        textFieldLimitStartOfContract = new JFormattedTextField();
        btnLimitStartOfContract = new JButton();
        spinnerLimitStartOfContract = new JSpinner();
        spinnerLimitEndOfContract = new JSpinner();
        btnLimitEndOfContract = new JButton();
        textFieldLimitEndOfContract = new JFormattedTextField();
        checkBoxLimitPeriod = new JCheckBox();
        labelLimitPeriod = new JLabel();
        btnEmailLeasingList = new JButton();
        btnPrintLeasingList = new JButton();
        btnChangeContractTemplate = new JButton();

        // A local bundle that shadows the field of the same name; module texts come from it and
        // shared button texts come from globalBundle.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Vehicle/GUI/Vehicle"); // NOI18N
        btnPrintContract.setText(bundle.getString("PRINT_CONTRACT")); // NOI18N
        btnPrintContract.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPrintContractActionPerformed(evt);
            }
        });

        // Button icons are loaded as classpath resources from the /globalicons folder.
        btnNew.setIcon(new ImageIcon(getClass().getResource("/globalicons/new.gif"))); // NOI18N
        ResourceBundle globalBundle = ResourceBundle.getBundle("Tools/GlobalLanguageStrings"); // NOI18N
        btnNew.setText(globalBundle.getString("NEW")); // NOI18N
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewActionPerformed(evt);
            }
        });

        btnSave.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.gif"))); // NOI18N
        btnSave.setText(globalBundle.getString("SAVE")); // NOI18N
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        btnDelete.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete.gif"))); // NOI18N
        btnDelete.setText(globalBundle.getString("DELETE")); // NOI18N
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });

        // Placeholder model with four empty rows and no columns; the constructor hands
        // tableLeasing to TableData and TablePopupListener right after this method returns.
        tableLeasing.setModel(new DefaultTableModel(
                new Object [][] {
                    {},
                    {},
                    {},
                    {}
                },
                new String [] {

                }
                ));
        tableLeasing.setOpaque(false);
        scrollPaneTableLeasing.setViewportView(tableLeasing);

        panelRentalOrCustomer.setBorder(BorderFactory.createTitledBorder(bundle.getString("LEASER"))); // NOI18N

        labelCustomerNumber.setText(bundle.getString("CUSTOMERNUMBER")); // NOI18N

        // Every released key looks up the typed customer number.
        textFieldCustomerNumber.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldCustomerNumberKeyReleased(evt);
            }
        });
        // Marked NOTNULL; the same marker is set on the two period date fields and on both master
        // data combos.
        textFieldCustomerNumber.getAccessibleContext().setAccessibleDescription("NOTNULL"); // NOI18N

        btnSearchCustomer.setText(globalBundle.getString("SEARCH")); // NOI18N
        btnSearchCustomer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSearchCustomerActionPerformed(evt);
            }
        });

        // One row with as many columns as components: the address area on the left and the
        // communication data on the right.
        containerCustomer.setLayout(new GridLayout(1, 0));

        textAreaCustomerAdress.setColumns(20);
        // Read-only. fillTextFieldsCustomer writes it, and print copies its text into the LEASER
        // placeholder.
        textAreaCustomerAdress.setEditable(false);
        textAreaCustomerAdress.setRows(5);
        textAreaCustomerAdress.setOpaque(false);
        scrollPaneCustomerAdress.setViewportView(textAreaCustomerAdress);

        containerCustomer.add(scrollPaneCustomerAdress);

        textAreaCustomerContact.setColumns(20);
        // Read-only; fillTextFieldsCustomer fills it with one labelled line per communication
        // channel.
        textAreaCustomerContact.setEditable(false);
        textAreaCustomerContact.setRows(5);
        textAreaCustomerContact.setOpaque(false);
        scrollPaneCustomerContact.setViewportView(textAreaCustomerContact);

        containerCustomer.add(scrollPaneCustomerContact);

        // The customer number label, field and search button sit in one row above the two text
        // areas.
        GroupLayout panelRentalOrCustomerLayout = new GroupLayout(panelRentalOrCustomer);
        panelRentalOrCustomer.setLayout(panelRentalOrCustomerLayout);
        panelRentalOrCustomerLayout.setHorizontalGroup(
            panelRentalOrCustomerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelRentalOrCustomerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelRentalOrCustomerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(containerCustomer, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                    .addGroup(panelRentalOrCustomerLayout.createSequentialGroup()
                        .addComponent(labelCustomerNumber, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFieldCustomerNumber, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSearchCustomer, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelRentalOrCustomerLayout.setVerticalGroup(
            panelRentalOrCustomerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelRentalOrCustomerLayout.createSequentialGroup()
                .addGroup(panelRentalOrCustomerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelCustomerNumber)
                    .addComponent(textFieldCustomerNumber, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSearchCustomer))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(containerCustomer, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // This panel is passed to inputVerify, and save and print both require its verifyAll to
        // pass.
        panelContractPeriod.setBorder(BorderFactory.createTitledBorder(bundle.getString("CONTRACT_PERIOD"))); // NOI18N

        textFieldEndOfContract.getAccessibleContext().setAccessibleDescription("NOTNULL"); // NOI18N

        // Opens a month calendar; see btnEndOfContractActionPerformed.
        btnEndOfContract.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnEndOfContract.setBorder(BorderFactory.createBevelBorder(0));
        btnEndOfContract.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEndOfContractActionPerformed(evt);
            }
        });

        textFieldStartOfContract.getAccessibleContext().setAccessibleDescription("NOTNULL"); // NOI18N

        btnStartOfContract.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnStartOfContract.setBorder(BorderFactory.createBevelBorder(0));
        btnStartOfContract.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnStartOfContractActionPerformed(evt);
            }
        });

        labelStartOfContract.setText(bundle.getString("STARTOFCONTRACT")); // NOI18N

        labelEndOfContract.setText(bundle.getString("ENDOFCONTRACT")); // NOI18N

        // Start row above end row, each made of label, date field, calendar button and time
        // spinner.
        GroupLayout panelContractPeriodLayout = new GroupLayout(panelContractPeriod);
        panelContractPeriod.setLayout(panelContractPeriodLayout);
        panelContractPeriodLayout.setHorizontalGroup(
            panelContractPeriodLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelContractPeriodLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelContractPeriodLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelContractPeriodLayout.createSequentialGroup()
                        .addComponent(labelStartOfContract, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFieldStartOfContract, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnStartOfContract, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(spinnerStartOfContract, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelContractPeriodLayout.createSequentialGroup()
                        .addComponent(labelEndOfContract, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFieldEndOfContract, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnEndOfContract, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(spinnerEndOfContract, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelContractPeriodLayout.setVerticalGroup(
            panelContractPeriodLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelContractPeriodLayout.createSequentialGroup()
                .addGroup(panelContractPeriodLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(panelContractPeriodLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(textFieldStartOfContract, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelStartOfContract))
                    .addGroup(panelContractPeriodLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(spinnerStartOfContract, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnStartOfContract, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelContractPeriodLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, panelContractPeriodLayout.createSequentialGroup()
                        .addGroup(panelContractPeriodLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(spinnerEndOfContract, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnEndOfContract, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                        .addGap(1, 1, 1))
                    .addGroup(GroupLayout.Alignment.TRAILING, panelContractPeriodLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(textFieldEndOfContract, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelEndOfContract)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The master data chosen here supplies the RENTER placeholders when printing and the mid
        // stored on save.
        panelMasterData.setBorder(BorderFactory.createTitledBorder(bundle.getString("SELECT_MASTERDATA"))); // NOI18N

        comboBoxMasterData.getAccessibleContext().setAccessibleDescription("NOTNULL"); // NOI18N

        btnSearchMasterData.setText(globalBundle.getString("SEARCH")); // NOI18N
        btnSearchMasterData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSearchMasterDataActionPerformed(evt);
            }
        });

        GroupLayout panelMasterDataLayout = new GroupLayout(panelMasterData);
        panelMasterData.setLayout(panelMasterDataLayout);
        panelMasterDataLayout.setHorizontalGroup(
            panelMasterDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelMasterDataLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(comboBoxMasterData, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSearchMasterData, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(177, Short.MAX_VALUE))
        );
        panelMasterDataLayout.setVerticalGroup(
            panelMasterDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelMasterDataLayout.createSequentialGroup()
                .addGroup(panelMasterDataLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboBoxMasterData, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSearchMasterData))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The return location's address and contact data fill the RETURN_LOCATION and
        // RETURN_CONTACT_DATA placeholders when printing; its id is stored as rlid on save.
        panelReturnLocation.setBorder(BorderFactory.createTitledBorder(bundle.getString("SELECT_RETURN_LOCATION"))); // NOI18N

        comboBoxReturnLocation.getAccessibleContext().setAccessibleDescription("NOTNULL"); // NOI18N

        btnSearchReturnLocation.setText(globalBundle.getString("SEARCH")); // NOI18N
        btnSearchReturnLocation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSearchReturnLocationActionPerformed(evt);
            }
        });

        GroupLayout panelReturnLocationLayout = new GroupLayout(panelReturnLocation);
        panelReturnLocation.setLayout(panelReturnLocationLayout);
        panelReturnLocationLayout.setHorizontalGroup(
            panelReturnLocationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelReturnLocationLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(comboBoxReturnLocation, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSearchReturnLocation, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(177, Short.MAX_VALUE))
        );
        panelReturnLocationLayout.setVerticalGroup(
            panelReturnLocationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelReturnLocationLayout.createSequentialGroup()
                .addGroup(panelReturnLocationLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboBoxReturnLocation, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSearchReturnLocation))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Holds the excess amount; print appends the default locale's currency symbol to it.
        panelPercentageExcess.setBorder(BorderFactory.createTitledBorder(bundle.getString("PERCENTAGEEXCESS"))); // NOI18N

        GroupLayout panelPercentageExcessLayout = new GroupLayout(panelPercentageExcess);
        panelPercentageExcess.setLayout(panelPercentageExcessLayout);
        panelPercentageExcessLayout.setHorizontalGroup(
            panelPercentageExcessLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelPercentageExcessLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(textFieldPercentageExcess, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(99, Short.MAX_VALUE))
        );
        panelPercentageExcessLayout.setVerticalGroup(
            panelPercentageExcessLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelPercentageExcessLayout.createSequentialGroup()
                .addComponent(textFieldPercentageExcess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Vertical order is customer, master data and return location, then period and excess side
        // by side.
        GroupLayout panelContractDataSite1Layout = new GroupLayout(panelContractDataSite1);
        panelContractDataSite1.setLayout(panelContractDataSite1Layout);
        panelContractDataSite1Layout.setHorizontalGroup(
            panelContractDataSite1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelContractDataSite1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelContractDataSite1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelReturnLocation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panelContractDataSite1Layout.createSequentialGroup()
                        .addComponent(panelContractPeriod, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panelPercentageExcess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelMasterData, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelRentalOrCustomer, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelContractDataSite1Layout.setVerticalGroup(
            panelContractDataSite1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelContractDataSite1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelRentalOrCustomer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)
                .addComponent(panelMasterData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelReturnLocation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelContractDataSite1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelContractPeriod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelPercentageExcess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Tab index 0, the tab that save, print and checkContractPeriod switch to on errors.
        tabbedPaneMain.addTab(bundle.getString("CONTRACT_DATA_SITE1"), panelContractDataSite1); // NOI18N

        // Shows the vehicle taken into the contract, with buttons to look it up on tab 2 or open
        // it in the vehicle dialog.
        panelVehicle.setBorder(BorderFactory.createTitledBorder(bundle.getString("VEHICLE"))); // NOI18N

        btnSearchVehicle.setText(globalBundle.getString("SEARCH")); // NOI18N
        btnSearchVehicle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSearchVehicleActionPerformed(evt);
            }
        });

        // Two columns: identification data on the left and technical data on the right, both
        // written by fillTextFieldsVehicle.
        containerVehicle.setLayout(new GridLayout(1, 2));

        textAreaVehicleLeft.setColumns(20);
        textAreaVehicleLeft.setEditable(false);
        textAreaVehicleLeft.setRows(5);
        textAreaVehicleLeft.setOpaque(false);
        scrollPaneTextAreaVehicleLeft.setViewportView(textAreaVehicleLeft);

        containerVehicle.add(scrollPaneTextAreaVehicleLeft);

        textAreaVehicleRight.setColumns(20);
        textAreaVehicleRight.setEditable(false);
        textAreaVehicleRight.setRows(5);
        textAreaVehicleRight.setOpaque(false);
        scrollTextAreaVehicleRight.setViewportView(textAreaVehicleRight);

        containerVehicle.add(scrollTextAreaVehicleRight);

        btnShowVehicle.setText(bundle.getString("SHOW_VEHICLE")); // NOI18N
        // Stays disabled until fillTextFieldsVehicle shows a vehicle whose id is not -1.
        btnShowVehicle.setEnabled(false);
        btnShowVehicle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnShowVehicleActionPerformed(evt);
            }
        });

        GroupLayout panelVehicleLayout = new GroupLayout(panelVehicle);
        panelVehicle.setLayout(panelVehicleLayout);
        panelVehicleLayout.setHorizontalGroup(
            panelVehicleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelVehicleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelVehicleLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(containerVehicle, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                    .addGroup(panelVehicleLayout.createSequentialGroup()
                        .addComponent(btnShowVehicle, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSearchVehicle, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelVehicleLayout.setVerticalGroup(
            panelVehicleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelVehicleLayout.createSequentialGroup()
                .addComponent(containerVehicle, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelVehicleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnSearchVehicle)
                    .addComponent(btnShowVehicle))
                .addContainerGap())
        );

        // Left column holds the particulars and the comment, right column the two defect areas,
        // with a 5 px horizontal gap.
        containerSite2Bottom.setLayout(new GridLayout(1, 2, 5, 0));

        panelComment.setBorder(BorderFactory.createTitledBorder(bundle.getString("COMMENT"))); // NOI18N

        textAreaComment.setColumns(20);
        textAreaComment.setRows(5);
        scrollPaneTextAreaComment.setViewportView(textAreaComment);

        GroupLayout panelCommentLayout = new GroupLayout(panelComment);
        panelComment.setLayout(panelCommentLayout);
        panelCommentLayout.setHorizontalGroup(
            panelCommentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelCommentLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaneTextAreaComment, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelCommentLayout.setVerticalGroup(
            panelCommentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelCommentLayout.createSequentialGroup()
                .addComponent(scrollPaneTextAreaComment, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
                .addContainerGap())
        );

        panelFurtherParticulars.setBorder(BorderFactory.createTitledBorder(bundle.getString("FURTHERPARTICULARS"))); // NOI18N

        labelMilage.setText(bundle.getString("MILAGE")); // NOI18N

        labelKMAsPerAgreement.setText(bundle.getString("KMASPERAGREEMENT")); // NOI18N

        labelMilageUnit.setText("km");

        labelKmAsPerAgreementUnit.setText("km");

        labelMilageAfterwards.setText(bundle.getString("MILAGEAFTERWARDS")); // NOI18N

        // Only this field recalculates the driven distance on key release; edits to the start
        // mileage or the agreed kilometres show up only once this field or fillTextFields runs
        // again.
        textFieldMilageAfterwards.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldMilageAfterwardsKeyReleased(evt);
            }
        });

        labelMilageAfterwardsUnit.setText("km");

        labelDriven.setText(bundle.getString("DRIVEN")); // NOI18N

        labelDrivenUnit.setText("km");

        GroupLayout panelFurtherParticularsLayout = new GroupLayout(panelFurtherParticulars);
        panelFurtherParticulars.setLayout(panelFurtherParticularsLayout);
        panelFurtherParticularsLayout.setHorizontalGroup(
            panelFurtherParticularsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelFurtherParticularsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelFurtherParticularsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelFurtherParticularsLayout.createSequentialGroup()
                        .addComponent(labelDriven, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelDrivenValue, GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, panelFurtherParticularsLayout.createSequentialGroup()
                        .addComponent(labelMilage, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFieldMilage, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
                    .addGroup(panelFurtherParticularsLayout.createSequentialGroup()
                        .addGroup(panelFurtherParticularsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelKMAsPerAgreement, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelMilageAfterwards, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelFurtherParticularsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(textFieldMilageAfterwards, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                            .addComponent(textFieldKmAsPerAgreement, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelFurtherParticularsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelMilageUnit, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                    .addComponent(labelKmAsPerAgreementUnit, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                    .addComponent(labelMilageAfterwardsUnit, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                    .addComponent(labelDrivenUnit, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelFurtherParticularsLayout.setVerticalGroup(
            panelFurtherParticularsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelFurtherParticularsLayout.createSequentialGroup()
                .addGroup(panelFurtherParticularsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelMilageUnit)
                    .addComponent(textFieldMilage, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelMilage))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelFurtherParticularsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelKMAsPerAgreement)
                    .addComponent(labelKmAsPerAgreementUnit)
                    .addComponent(textFieldKmAsPerAgreement, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelFurtherParticularsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelMilageAfterwards)
                    .addComponent(labelMilageAfterwardsUnit)
                    .addComponent(textFieldMilageAfterwards, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelFurtherParticularsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelFurtherParticularsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(labelDriven)
                        .addComponent(labelDrivenValue, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                    .addComponent(labelDrivenUnit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout containerSite2BottomLeftLayout = new GroupLayout(containerSite2BottomLeft);
        containerSite2BottomLeft.setLayout(containerSite2BottomLeftLayout);
        containerSite2BottomLeftLayout.setHorizontalGroup(
            containerSite2BottomLeftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelFurtherParticulars, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelComment, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        containerSite2BottomLeftLayout.setVerticalGroup(
            containerSite2BottomLeftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(containerSite2BottomLeftLayout.createSequentialGroup()
                .addComponent(panelFurtherParticulars, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelComment, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        containerSite2Bottom.add(containerSite2BottomLeft);

        // Two rows: defects before above defects after.
        containerSite2BottomRight.setLayout(new GridLayout(2, 1, 5, 0));

        panelDefectsBefore.setBorder(BorderFactory.createTitledBorder(bundle.getString("DEFECTS_BEFORE"))); // NOI18N

        textAreaDefectsBefore.setColumns(20);
        textAreaDefectsBefore.setRows(5);
        scrollPaneTextAreaDefectsBefore.setViewportView(textAreaDefectsBefore);

        GroupLayout panelDefectsBeforeLayout = new GroupLayout(panelDefectsBefore);
        panelDefectsBefore.setLayout(panelDefectsBeforeLayout);
        panelDefectsBeforeLayout.setHorizontalGroup(
            panelDefectsBeforeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelDefectsBeforeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaneTextAreaDefectsBefore, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelDefectsBeforeLayout.setVerticalGroup(
            panelDefectsBeforeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelDefectsBeforeLayout.createSequentialGroup()
                .addComponent(scrollPaneTextAreaDefectsBefore, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                .addContainerGap())
        );

        containerSite2BottomRight.add(panelDefectsBefore);

        panelDefectsAfter.setBorder(BorderFactory.createTitledBorder(bundle.getString("DEFECTS_AFTER"))); // NOI18N

        textAreaDefectsAfter.setColumns(20);
        textAreaDefectsAfter.setRows(5);
        scrollPaneTextAreaDefectsAfter.setViewportView(textAreaDefectsAfter);

        GroupLayout panelDefectsAfterLayout = new GroupLayout(panelDefectsAfter);
        panelDefectsAfter.setLayout(panelDefectsAfterLayout);
        panelDefectsAfterLayout.setHorizontalGroup(
            panelDefectsAfterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelDefectsAfterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaneTextAreaDefectsAfter, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelDefectsAfterLayout.setVerticalGroup(
            panelDefectsAfterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelDefectsAfterLayout.createSequentialGroup()
                .addComponent(scrollPaneTextAreaDefectsAfter, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                .addContainerGap())
        );

        containerSite2BottomRight.add(panelDefectsAfter);

        containerSite2Bottom.add(containerSite2BottomRight);

        GroupLayout panelContractDataSite2Layout = new GroupLayout(panelContractDataSite2);
        panelContractDataSite2.setLayout(panelContractDataSite2Layout);
        panelContractDataSite2Layout.setHorizontalGroup(
            panelContractDataSite2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelContractDataSite2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelContractDataSite2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(containerSite2Bottom, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE)
                    .addComponent(panelVehicle, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelContractDataSite2Layout.setVerticalGroup(
            panelContractDataSite2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelContractDataSite2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelVehicle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(containerSite2Bottom, GroupLayout.DEFAULT_SIZE, 254, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Tab index 1, which save and print show when the vehicle or the mileages are missing or
        // inconsistent.
        tabbedPaneMain.addTab(bundle.getString("CONTRACT_DATA_SITE2"), panelContractDataSite2); // NOI18N

        // Placeholder model; the constructor hands tableRentalCar to TableData and
        // TablePopupListener.
        tableRentalCar.setModel(new DefaultTableModel(
                new Object [][] {
                    {},
                    {},
                    {},
                    {}
                },
                new String [] {

                }
                ));
        tableRentalCar.setOpaque(false);
        // Only a double click takes the vehicle into the contract; single clicks just select a
        // row.
        tableRentalCar.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tableRentalCarMouseClicked(evt);
            }
        });
        scrollPaneTableRentalCar.setViewportView(tableRentalCar);

        panelVehicleDataInput.setBorder(BorderFactory.createTitledBorder(bundle.getString("CRITERIA"))); // NOI18N

        containerVehicleDataTop.setLayout(new GridLayout(1, 2, 10, 0));

        labelManufacturer.setText(bundle.getString("MANUFACTURER")); // NOI18N

        // Rebuilds the dependent combos only when the popup closes, not on every selection change.
        comboBoxManufacturer.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                comboBoxManufacturerPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
            }
        });

        labelModel.setText(bundle.getString("MODEL")); // NOI18N

        comboBoxModel.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                comboBoxModelPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
            }
        });

        labelConstructionForm.setText(bundle.getString("CONSTRUCTIONFORM")); // NOI18N

        // Uses an action listener, not a popup listener like the other criteria combos, because
        // the construction form drives no other combo and only changes the table filter.
        comboBoxConstructionForm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateRentalCarFilterAction(evt);
            }
        });

        labelVehicleType.setText(bundle.getString("VEHICLETYPE")); // NOI18N

        // Closing the vehicle type popup starts the cascade that refills manufacturer, model and
        // construction form.
        comboBoxVehicleType.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                comboBoxVehicleTypePopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
            }
        });

        GroupLayout containerRentalCarCriteriaLeftLayout = new GroupLayout(containerRentalCarCriteriaLeft);
        containerRentalCarCriteriaLeft.setLayout(containerRentalCarCriteriaLeftLayout);
        containerRentalCarCriteriaLeftLayout.setHorizontalGroup(
            containerRentalCarCriteriaLeftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(containerRentalCarCriteriaLeftLayout.createSequentialGroup()
                .addComponent(labelManufacturer)
                .addGap(38, 38, 38)
                .addComponent(comboBoxManufacturer, 0, 157, Short.MAX_VALUE))
            .addGroup(containerRentalCarCriteriaLeftLayout.createSequentialGroup()
                .addComponent(labelVehicleType)
                .addGap(25, 25, 25)
                .addComponent(comboBoxVehicleType, 0, 157, Short.MAX_VALUE))
            .addGroup(containerRentalCarCriteriaLeftLayout.createSequentialGroup()
                .addGroup(containerRentalCarCriteriaLeftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelConstructionForm)
                    .addComponent(labelModel))
                .addGap(44, 44, 44)
                .addGroup(containerRentalCarCriteriaLeftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(comboBoxModel, 0, 157, Short.MAX_VALUE)
                    .addComponent(comboBoxConstructionForm, 0, 157, Short.MAX_VALUE)))
        );
        containerRentalCarCriteriaLeftLayout.setVerticalGroup(
            containerRentalCarCriteriaLeftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(containerRentalCarCriteriaLeftLayout.createSequentialGroup()
                .addGroup(containerRentalCarCriteriaLeftLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelVehicleType)
                    .addComponent(comboBoxVehicleType, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerRentalCarCriteriaLeftLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboBoxManufacturer, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelManufacturer))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerRentalCarCriteriaLeftLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboBoxModel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelModel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerRentalCarCriteriaLeftLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboBoxConstructionForm, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelConstructionForm)))
        );

        containerVehicleDataTop.add(containerRentalCarCriteriaLeft);

        labelYearOfManufactore.setText(bundle.getString("YEAROFMANUFACTURE_NOT_TILL")); // NOI18N

        // The year, power and speed fields refilter on every released key. Their values only enter
        // the SQL clause, which is built only when a contract period is set.
        textFieldYearOfManufacture.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldYearOfManufactureKeyReleased(evt);
            }
        });

        labelPS.setText(bundle.getString("MINIMUMPS")); // NOI18N

        // Fixed minimum and preferred size of 90 × 19 for the power field.
        textFieldPS.setMinimumSize(new Dimension(90, 19));
        textFieldPS.setPreferredSize(new Dimension(90, 19));
        textFieldPS.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldPSKeyReleased(evt);
            }
        });

        labelMinimumSpeed.setText(bundle.getString("MINIMUMSPEED")); // NOI18N

        jLabel1.setText("km/h");

        textFieldMinimumSpeed.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textFieldMinimumSpeedKeyReleased(evt);
            }
        });

        labelFuel.setText(bundle.getString("FUEL")); // NOI18N

        // Fuel feeds a PatternFilter on column 9 through updateRentalCarFilterAction.
        comboBoxFuel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateRentalCarFilterAction(evt);
            }
        });

        GroupLayout containerRentalCarCriteriaRightLayout = new GroupLayout(containerRentalCarCriteriaRight);
        containerRentalCarCriteriaRight.setLayout(containerRentalCarCriteriaRightLayout);
        containerRentalCarCriteriaRightLayout.setHorizontalGroup(
            containerRentalCarCriteriaRightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, containerRentalCarCriteriaRightLayout.createSequentialGroup()
                .addGroup(containerRentalCarCriteriaRightLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, containerRentalCarCriteriaRightLayout.createSequentialGroup()
                        .addComponent(labelFuel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboBoxFuel, 0, 121, Short.MAX_VALUE))
                    .addGroup(containerRentalCarCriteriaRightLayout.createSequentialGroup()
                        .addComponent(labelYearOfManufactore, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(textFieldYearOfManufacture, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 53, Short.MAX_VALUE))
                    .addGroup(containerRentalCarCriteriaRightLayout.createSequentialGroup()
                        .addComponent(labelMinimumSpeed, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFieldMinimumSpeed, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, containerRentalCarCriteriaRightLayout.createSequentialGroup()
                        .addComponent(labelPS, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFieldPS, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
        );
        containerRentalCarCriteriaRightLayout.setVerticalGroup(
            containerRentalCarCriteriaRightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(containerRentalCarCriteriaRightLayout.createSequentialGroup()
                .addGroup(containerRentalCarCriteriaRightLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelYearOfManufactore)
                    .addComponent(textFieldYearOfManufacture, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerRentalCarCriteriaRightLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelPS)
                    .addComponent(textFieldPS, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerRentalCarCriteriaRightLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(textFieldMinimumSpeed, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelMinimumSpeed))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerRentalCarCriteriaRightLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelFuel)
                    .addComponent(comboBoxFuel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
        );

        containerVehicleDataTop.add(containerRentalCarCriteriaRight);

        btnResetVehicleFilter.setText(globalBundle.getString("RESET")); // NOI18N
        btnResetVehicleFilter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnResetVehicleFilterActionPerformed(evt);
            }
        });

        GroupLayout panelVehicleDataInputLayout = new GroupLayout(panelVehicleDataInput);
        panelVehicleDataInput.setLayout(panelVehicleDataInputLayout);
        panelVehicleDataInputLayout.setHorizontalGroup(
            panelVehicleDataInputLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelVehicleDataInputLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelVehicleDataInputLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(containerVehicleDataTop, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                    .addComponent(btnResetVehicleFilter, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelVehicleDataInputLayout.setVerticalGroup(
            panelVehicleDataInputLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelVehicleDataInputLayout.createSequentialGroup()
                .addComponent(containerVehicleDataTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnResetVehicleFilter)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout panelVehicleChoiceLayout = new GroupLayout(panelVehicleChoice);
        panelVehicleChoice.setLayout(panelVehicleChoiceLayout);
        panelVehicleChoiceLayout.setHorizontalGroup(
            panelVehicleChoiceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelVehicleChoiceLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelVehicleChoiceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelVehicleChoiceLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(scrollPaneTableRentalCar, GroupLayout.DEFAULT_SIZE, 519, Short.MAX_VALUE))
                    .addComponent(panelVehicleDataInput, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelVehicleChoiceLayout.setVerticalGroup(
            panelVehicleChoiceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelVehicleChoiceLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelVehicleDataInput, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTableRentalCar, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Tab index 2; selecting it triggers the period check and the rental car refresh in
        // tabbedPaneMainStateChanged.
        tabbedPaneMain.addTab(bundle.getString("VEHICLE_CHOICE"), panelVehicleChoice); // NOI18N

        labelPicturesDescription.setText(bundle.getString("LEASING_PICTURES_DESCRIPTION")); // NOI18N

        GroupLayout panelPicturesLayout = new GroupLayout(panelPictures);
        panelPictures.setLayout(panelPicturesLayout);
        panelPicturesLayout.setHorizontalGroup(
            panelPicturesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelPicturesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelPicturesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(galleryPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE)
                    .addComponent(labelPicturesDescription, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelPicturesLayout.setVerticalGroup(
            panelPicturesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelPicturesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelPicturesDescription)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(galleryPanel, GroupLayout.DEFAULT_SIZE, 409, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Tab index 3; its gallery is loaded per contract in rowSelectedLeasing and reset in
        // clearAll.
        tabbedPaneMain.addTab(bundle.getString("PICTURES"), panelPictures); // NOI18N

        btnResetLeasingContractSearch.setText(globalBundle.getString("RESET")); // NOI18N
        btnResetLeasingContractSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnResetLeasingContractSearchActionPerformed(evt);
            }
        });

        // A single cell that receives the search panel built by tablePopupListenerLeasing in the
        // constructor.
        containerLeasingContractSearch.setLayout(new GridLayout(1, 1));

        btnLimitStartOfContract.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnLimitStartOfContract.setBorder(BorderFactory.createBevelBorder(0));
        // Picks the lower bound of the search period and then reapplies the filter.
        btnLimitStartOfContract.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimitStartOfContractActionPerformed(evt);
            }
        });

        btnLimitEndOfContract.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnLimitEndOfContract.setBorder(BorderFactory.createBevelBorder(0));
        btnLimitEndOfContract.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimitEndOfContractActionPerformed(evt);
            }
        });

        checkBoxLimitPeriod.setText(bundle.getString("LIMIT_PERIOD")); // NOI18N
        checkBoxLimitPeriod.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxLimitPeriod.setMargin(new Insets(0, 0, 0, 0));
        // Toggles the period restriction on the leasing list; the constructor adds further
        // listeners on the limit fields and spinners that call the same handler.
        checkBoxLimitPeriod.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkBoxLimitPeriodActionPerformed(evt);
            }
        });

        labelLimitPeriod.setText(" - ");

        GroupLayout panelLeasingContractSearchLayout = new GroupLayout(panelLeasingContractSearch);
        panelLeasingContractSearch.setLayout(panelLeasingContractSearchLayout);
        panelLeasingContractSearchLayout.setHorizontalGroup(
            panelLeasingContractSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLeasingContractSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLeasingContractSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(containerLeasingContractSearch, GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE)
                    .addGroup(panelLeasingContractSearchLayout.createSequentialGroup()
                        .addComponent(checkBoxLimitPeriod, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFieldLimitStartOfContract, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(btnLimitStartOfContract, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(spinnerLimitStartOfContract, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelLimitPeriod)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textFieldLimitEndOfContract, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnLimitEndOfContract, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(spinnerLimitEndOfContract, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                    .addComponent(btnResetLeasingContractSearch, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelLeasingContractSearchLayout.setVerticalGroup(
            panelLeasingContractSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelLeasingContractSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLeasingContractSearchLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(checkBoxLimitPeriod)
                    .addGroup(panelLeasingContractSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelLeasingContractSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, panelLeasingContractSearchLayout.createSequentialGroup()
                                .addComponent(btnLimitEndOfContract, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                .addGap(1, 1, 1))
                            .addGroup(panelLeasingContractSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(spinnerLimitEndOfContract, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                .addComponent(textFieldLimitEndOfContract, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                .addComponent(labelLimitPeriod)))
                        .addGroup(panelLeasingContractSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, panelLeasingContractSearchLayout.createSequentialGroup()
                                .addComponent(btnLimitStartOfContract, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                .addGap(1, 1, 1))
                            .addGroup(panelLeasingContractSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(textFieldLimitStartOfContract, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                .addComponent(spinnerLimitStartOfContract, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(containerLeasingContractSearch, GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnResetLeasingContractSearch)
                .addContainerGap())
        );

        // Tab index 4, the contract search.
        tabbedPaneMain.addTab(bundle.getString("LEASING_CONTRACT_SEARCH"), panelLeasingContractSearch); // NOI18N

        btnEmailLeasingList.setText(globalBundle.getString("EMAIL_LIST")); // NOI18N
        btnEmailLeasingList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEmailLeasingListActionPerformed(evt);
            }
        });

        btnPrintLeasingList.setText(globalBundle.getString("PRINT_LIST")); // NOI18N
        btnPrintLeasingList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPrintLeasingListActionPerformed(evt);
            }
        });

        // Opens the template editor; see btnChangeContractTemplateActionPerformed.
        btnChangeContractTemplate.setText(bundle.getString("CONTRACT_TEMPLATE")); // NOI18N
        btnChangeContractTemplate.setToolTipText(bundle.getString("CONTRACT_TEMPLATE_TOOLTIP")); // NOI18N
        btnChangeContractTemplate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnChangeContractTemplateActionPerformed(evt);
            }
        });

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, panelBackgroundLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(scrollPaneTableLeasing, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.LEADING, panelBackgroundLayout.createSequentialGroup()
                        .addContainerGap(560, Short.MAX_VALUE)
                        .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(btnDelete, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnSave, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnNew, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(GroupLayout.Alignment.LEADING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(tabbedPaneMain, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(btnPrintLeasingList, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnEmailLeasingList, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnChangeContractTemplate, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnPrintContract, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(btnNew, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSave, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnDelete, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnPrintContract, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnChangeContractTemplate, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnEmailLeasingList, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnPrintLeasingList, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                    .addComponent(tabbedPaneMain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTableLeasing, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                .addContainerGap())
        );

        scrollPaneBackground.setViewportView(panelBackground);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPaneBackground, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPaneBackground, GroupLayout.DEFAULT_SIZE, 615, Short.MAX_VALUE)
        );

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 700 × 650 frame on the screen. On a 1920 × 1080 screen, x = (1920 − 700) / 2 =
        // 610 and y = (1080 − 650) / 2 = 215.
        setBounds((screenSize.width-700)/2, (screenSize.height-650)/2, 700, 650);
    }//GEN-END:initComponents

    /**
     * Wird aufgerufen, wenn der Suchen Button neben dem ComboBox der Stammdaten
     * für den Rückgabestandort geklickt wird.
     * @param evt
     */
    private void btnSearchReturnLocationActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSearchReturnLocationActionPerformed
        // Marks the next stammdaten reply in receiveData as the return location, then opens the
        // master data dialog with this frame passed along.
        getReturnLocation = true;
        Main.getWorkSpaceController().openInternalFrameToSend("Modules.Management.GUI.MasterDataDialog", this);
    }//GEN-LAST:event_btnSearchReturnLocationActionPerformed

    /**
     * Aktualisiert das DrivenKm Label.
     * @param milage
     * @param milageAfterwards
     * @param kmAsPerAgreement
     */
    private void updateDrivenKm(int milage, int milageAfterwards, int kmAsPerAgreement) {
        // A 0 in either mileage counts as not entered, and a later reading that is not larger
        // gives no distance. In those cases the label is blanked and keeps its last colour.
        if (milage == 0 || milageAfterwards == 0 || milage >= milageAfterwards) {
            labelDrivenValue.setText("");
        } else {
            // Example: 12000 at the start and 12500 afterwards give 500.
            int drivenKm = milageAfterwards - milage;
            labelDrivenValue.setText(drivenKm + "");
            // Ist die gefahrene Strecke größer als in der Vereinbarung gewünscht wurde, so wird der Text rot gefärbt.
            if (kmAsPerAgreement > 0 && drivenKm > kmAsPerAgreement) {
                // With 400 agreed kilometres, 500 driven turns the text red; with no agreement (0)
                // the text stays black.
                labelDrivenValue.setForeground(new Color(255, 0, 0));
            } else {
                labelDrivenValue.setForeground(new Color(0, 0, 0));
            }
        }
    }

    /**
     * Aktualisiert die Differenz der zurückgelegten Kilometer.
     * @param evt
     */
    private void textFieldMilageAfterwardsKeyReleased(KeyEvent evt) {
        // Reads all three fields fresh, since the driven distance also depends on the start
        // mileage and the agreement.
        int milage = ToolClass.stringToInt(textFieldMilage.getText());
        int milageAfterwards = ToolClass.stringToInt(textFieldMilageAfterwards.getText());
        int kmAsPerAgreement = ToolClass.stringToInt(textFieldKmAsPerAgreement.getText());
        updateDrivenKm(milage, milageAfterwards, kmAsPerAgreement);
    }

    /**
     * Opens the text editor for editing the contract template, sending it the template file, the
     * placeholders the template may use and the bundle name.
     */
    private void btnChangeContractTemplateActionPerformed(ActionEvent evt) {
        LinkedList dataList = new LinkedList();
        // The same template path that print fills: templates/vehicle/LEASING_CONTRACT.rtf under
        // Main.getBasedir().
        dataList.add(new File(Main.getBasedir() + "templates" + File.separator + "vehicle" + File.separator + "LEASING_CONTRACT.rtf"));

        LinkedList keyList = new LinkedList();
        // These thirteen keys are the ones btnPrintContractActionPerformed puts into its
        // hashtable, so a key added here needs a value there too.
        keyList.add("<RENTER_ONE_ROW>");
        keyList.add("<LEASER>");
        keyList.add("<RENTER>");
        keyList.add("<RENTALCAR>");
        keyList.add("<MILAGE>");
        keyList.add("<KM_AS_PER_AGREEMENT>");
        keyList.add("<START_OF_CONTRACT>");
        keyList.add("<END_OF_CONTRACT>");
        keyList.add("<RETURN_LOCATION>");
        keyList.add("<RETURN_CONTACT_DATA>");
        keyList.add("<DEFECTS_BEFORE>");
        keyList.add("<DEFECTS_AFTER>");
        keyList.add("<PERCENTAGE_EXCESS>");

        // The list order is template file, key list, bundle name.
        dataList.add(keyList);
        dataList.add("Modules.Vehicle.GUI.Vehicle");

        // The editor frame is opened before the data is sent to it; btnShowVehicleActionPerformed
        // does these two steps in the opposite order.
        Main.getWorkSpaceController().openInternalFrame("Texteditor");
        Main.getWorkSpaceController().sendDataToInternalFrame("Modules.Print.GUI.Texteditor", "CHANGE_TEMPLATE_DATA", dataList);
    }

    /**
     * Validates the contract and sends its values to the text editor to fill the leasing template.
     * The checks run in order: a table row selected, a customer, the three verified panels, a
     * valid period, a vehicle. The first failure shows its message and ends the attempt.
     */
    private void btnPrintContractActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPrintContractActionPerformed
        // Only a stored, selected contract can be printed. This return comes before the tab
        // listener is removed, so nothing needs restoring.
        int selectedRow = tableLeasing.getSelectedRow();
        if (selectedRow < 0) {
            JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("NORECORD"));
            return;
        }

        // Listener ausschalten, während der Reiter gewechselt wird
        tabbedPaneMain.removeChangeListener(tabbedPaneMainListener);
        // Tab 0 holds customer, master data, return location and period, so any error markings on
        // them are visible.
        tabbedPaneMain.setSelectedIndex(0);

        // No customer has been chosen.
        if (cid == -1) {
            JOptionPane.showMessageDialog(Main.getMainFrame(),
                    bundle.getString("SELECT_CUSTOMER"),
                    GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
        } else if (inputVerify.verifyAll(panelContractPeriod) &&
                inputVerifyMasterData.verifyAll(panelMasterData) &&
                inputVerifyReturnLocation.verifyAll(panelReturnLocation)) {

            // checkContractPeriod reads both fields and calls compareTo on them. The tab listener
            // checks for null before calling it, while this path has only the verified period
            // panel before it.
            startOfContract = CalendarFunctions.parseTimeStamp(textFieldStartOfContract, spinnerStartOfContract);
            endOfContract = CalendarFunctions.parseTimeStamp(textFieldEndOfContract, spinnerEndOfContract);

            // On an invalid period, checkContractPeriod shows its own message and returns false,
            // so no further message is shown here.
            if (checkContractPeriod()) {
                // No vehicle taken yet, so tab 1 with the vehicle panel is shown along with the
                // error.
                if (vid == -1) {
                    tabbedPaneMain.setSelectedIndex(1);
                    JOptionPane.showMessageDialog(Main.getMainFrame(),
                            bundle.getString("SELECT_VEHICLE"),
                            GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
                } else {
                    // The list sent to the editor is: template file, placeholder values, attribute
                    // sets per placeholder.
                    LinkedList dataList = new LinkedList();
                    dataList.add(new File(Main.getBasedir() + "templates" + File.separator + "vehicle" + File.separator + "LEASING_CONTRACT.rtf"));

                    Hashtable hashtable = new Hashtable();

                    // Looks the master data up by the appellation shown in the combo; both the
                    // one-row short address and the full address come from it.
                    MasterData masterData = MasterData.getMasterDataByAppellation((String) comboBoxMasterData.getSelectedItem());
                    String companyOneRow = masterData.getShortAdressString();
                    // RENTER_ONE_ROW alone gets formatting, 10 pt and underlined, carried in a
                    // second hashtable keyed by the same placeholder.
                    SimpleAttributeSet attributeSet = new SimpleAttributeSet();
                    Hashtable hashtableAttributeSet = new Hashtable();
                    StyleConstants.setFontSize(attributeSet, 10);
                    StyleConstants.setUnderline(attributeSet, true);
                    hashtableAttributeSet.put("<RENTER_ONE_ROW>", attributeSet);
                    hashtable.put("<RENTER_ONE_ROW>", companyOneRow);

                    // LEASER gets the customer address exactly as shown on tab 0.
                    hashtable.put("<LEASER>", textAreaCustomerAdress.getText());

                    String company = masterData.getFullAdressString();

                    hashtable.put("<RENTER>", company);

                    // RENTALCAR takes only the left vehicle text area: plate, type, manufacturer,
                    // model and construction form.
                    hashtable.put("<RENTALCAR>", textAreaVehicleLeft.getText());
                    // Mileage and agreement are each prefixed with their label and a colon, e.g.
                    // the MILAGE label followed by ": 12000".
                    hashtable.put("<MILAGE>", bundle.getString("MILAGE") + ": " + textFieldMilage.getText());
                    hashtable.put("<KM_AS_PER_AGREEMENT>", bundle.getString("KMASPERAGREEMENT") + ": " + textFieldKmAsPerAgreement.getText());

                    // Parsed again from the same fields, which gives the same values as above.
                    startOfContract = CalendarFunctions.parseTimeStamp(textFieldStartOfContract, spinnerStartOfContract);
                    endOfContract = CalendarFunctions.parseTimeStamp(textFieldEndOfContract, spinnerEndOfContract);

                    hashtable.put("<START_OF_CONTRACT>", CalendarFunctions.getTimeStampString(startOfContract));
                    hashtable.put("<END_OF_CONTRACT>", CalendarFunctions.getTimeStampString(endOfContract));

                    // An empty field prints as 0. The currency symbol comes from the default
                    // locale, so under Locale.GERMANY an entry of 15 becomes "15 €".
                    String percentageExcess = !textFieldPercentageExcess.getText().equals("") ? textFieldPercentageExcess.getText() : "0";
                    hashtable.put("<PERCENTAGE_EXCESS>", percentageExcess + " " + Currency.getInstance(Locale.getDefault()).getSymbol());

                    // The same lookup by appellation, this time for the return location combo.
                    MasterData returnLocation = MasterData.getMasterDataByAppellation((String) comboBoxReturnLocation.getSelectedItem());
                    hashtable.put("<RETURN_LOCATION>", returnLocation.getFullAdressString());

                    Contact returnContact = returnLocation.getContact();
                    // Builds up to three lines (phone, mobile, fax), leaving out empty ones and
                    // starting a new line only after existing text. Example: phone 123, no mobile
                    // and fax 456 give the phone line, a newline and the fax line. A mobile number
                    // alone gives just the mobile line.
                    String returnContactData = !returnContact.getPhone().equals("") ? GlobalLanguageStrings.phone + ": " + returnContact.getPhone() : "";
                    if (!returnContactData.equals("")) {
                        returnContactData += !returnContact.getMobile().equals("") ? "\n" + GlobalLanguageStrings.mobile + ": " + returnContact.getMobile() : "";
                    } else {
                        returnContactData = !returnContact.getMobile().equals("") ? GlobalLanguageStrings.mobile + ": " + returnContact.getMobile() : "";
                    }

                    // Same joining rule for the fax line.
                    if (!returnContactData.equals("")) {
                        returnContactData += !returnContact.getFax().equals("") ? "\n" + GlobalLanguageStrings.fax + ": " + returnContact.getFax() : "";
                    } else {
                        returnContactData = !returnContact.getFax().equals("") ? GlobalLanguageStrings.fax + ": " + returnContact.getFax() : "";
                    }
                    hashtable.put("<RETURN_CONTACT_DATA>", returnContactData);

                    hashtable.put("<DEFECTS_BEFORE>", textAreaDefectsBefore.getText());
                    hashtable.put("<DEFECTS_AFTER>", textAreaDefectsAfter.getText());

                    // Values come second in the list and attribute sets third.
                    dataList.add(hashtable);

                    dataList.add(hashtableAttributeSet);

                    // Opens the editor, then hands it the list under INSERT_TEMPLATE_DATA.
                    Main.getWorkSpaceController().openInternalFrame("Texteditor");
                    Main.getWorkSpaceController().sendDataToInternalFrame("Modules.Print.GUI.Texteditor", "INSERT_TEMPLATE_DATA", dataList);
                }
            }
        } else {
            // Reached when one of the three verifyAll checks fails.
            JOptionPane.showMessageDialog(Main.getMainFrame(),
                    GlobalLanguageStrings.msgVerify,
                    GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
        }

        // Listener wieder einschalten
        tabbedPaneMain.addChangeListener(tabbedPaneMainListener);
    }//GEN-LAST:event_btnPrintContractActionPerformed

    /**
     * Wird aufgerufen, wenn der Suchen Button neben dem ComboBox der Stammdaten geklickt wird.
     * @param evt
     */
    private void btnSearchMasterDataActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSearchMasterDataActionPerformed
        // Marks the next stammdaten reply as master data rather than return location, then opens
        // the master data dialog.
        getReturnLocation = false;
        Main.getWorkSpaceController().openInternalFrameToSend("Modules.Management.GUI.MasterDataDialog", this);
    }//GEN-LAST:event_btnSearchMasterDataActionPerformed

    /**
     * Schaltet den Filter ein, bzw. aus. Der Filter zeigt nur Verträge an,
     * deren Zeitraum sich mit dem gesuchten Zeitraum überschneidet.
     * @param evt
     */
    private void checkBoxLimitPeriodActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkBoxLimitPeriodActionPerformed
        // When checked, both limit fields must parse; otherwise the where clause is cleared and
        // all contracts show.
        if (checkBoxLimitPeriod.isSelected()) {
            // Only used here to format the two limits for SQL.
            DBQueryConstructor dbqc = new DBQueryConstructor();
            Calendar fromTimeStamp = CalendarFunctions.parseTimeStamp(textFieldLimitStartOfContract, spinnerLimitStartOfContract);
            Calendar tillTimeStamp = CalendarFunctions.parseTimeStamp(textFieldLimitEndOfContract, spinnerLimitEndOfContract);


            if (fromTimeStamp == null || tillTimeStamp == null) {
                tablePopupListenerLeasing.setWhereClause("");
            } else {
                // Both limits are turned into DB timestamp strings through DBQueryConstructor
                // before they go into the clause.
                String from = dbqc.generateDBString(dbqc.generateDBTimeStamp(fromTimeStamp));
                String till = dbqc.generateDBString(dbqc.generateDBTimeStamp(tillTimeStamp));
                // Keeps contracts that overlap the searched period. Searching 1–10 March: a
                // contract from 5 to 20 March passes the first branch, and one from 25 February to
                // 3 March passes the second (from ≥ start, till ≥ start, from ≤ end). One starting
                // 11 March fails both.
                tablePopupListenerLeasing.setWhereClause(" WHERE ("
                        + from + " <= startofcontract AND " + till + " >= startofcontract) OR "
                        + "(" + from + " >= startofcontract AND " + till + " >= startofcontract AND " + from + " <= endofcontract) ");
            }
        } else {
            tablePopupListenerLeasing.setWhereClause("");
        }

        // Reloads the leasing table with whatever clause is now set.
        tableDataLeasing.update();
    }//GEN-LAST:event_checkBoxLimitPeriodActionPerformed

    /**
     * Wird aufgerufen, wenn der Kalender zur Auswahl des Endzeitpunktes
     * geklickt wird.
     * @param evt
     */
    private void btnLimitEndOfContractActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimitEndOfContractActionPerformed
        // Writes the picked date into the end limit field, then reapplies the filter.
        textFieldLimitEndOfContract.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldLimitEndOfContract));
        checkBoxLimitPeriodActionPerformed(null);
    }//GEN-LAST:event_btnLimitEndOfContractActionPerformed

    /**
     * Wird aufgerufen, wenn der Kalender zur Auswahl des Startzeitpunktes
     * geklickt wird.
     * @param evt
     */
    private void btnLimitStartOfContractActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimitStartOfContractActionPerformed
        // Writes the picked date into the start limit field, then reapplies the filter.
        textFieldLimitStartOfContract.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldLimitStartOfContract));
        checkBoxLimitPeriodActionPerformed(null);
    }//GEN-LAST:event_btnLimitStartOfContractActionPerformed

    /**
     * Shows the leasing list report for the rows currently in tableLeasing and returns the report
     * name, which the email handler uses to build the PDF path.
     */
    private String showLeasingListReport() {
        String fileName = bundle.getString("LEASINGLIST");
        // JXTable's getRowCount counts the rows left after table filtering, so the report covers
        // what the user sees.
        int countRows = tableLeasing.getRowCount();
        String where = "";
        DBQueryConstructor dbqc = new DBQueryConstructor();
        // Collects the id in column 0 of each row into the IN list with composeExpressions. Both
        // callers check for at least one row, so the list is never empty here.
        for (int i = 0; i < countRows; i++) {
            where = DBQueryConstructor.composeExpressions(where, tableLeasing.getValueAt(i, 0) + "");
        }
        where = " WHERE l.id IN(" + where + ") ";
        // The where clause goes to LeasingFunctions to build the report data, which
        // Reports.showPDF shows under the LEASINGLIST name.
        Reports.showPDF(fileName, "LEASINGLIST", LeasingFunctions.generateReportLeasingList(where));
        return fileName;
    }

    /**
     * Wird aufgerufen, wenn der Button "E-Mail" neben der Leasing-Vertrag-Liste geklickt wird.
     * Bei Erzeugung der E-Mail wird die derzeit dargestellte Liste mit eingefügt.
     * @param evt
     */
    private void btnEmailLeasingListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmailLeasingListActionPerformed
        int countRows = tableLeasing.getRowCount();
        // An empty list is not mailed; only a message is shown.
        if (countRows < 1) {
            JOptionPane.showMessageDialog(this, bundle.getString("NOTHING_TO_EMAIL"));
        } else {
            // Generates the report, then prepares a mail with the path built from the report path,
            // a separator, the corrected file name and ".pdf".
            MailSendDialog.prepareEMail(Reports.getReportPath() + java.io.File.separator + Reports.getCorrectFilename(showLeasingListReport()) + ".pdf");
        }
    }//GEN-LAST:event_btnEmailLeasingListActionPerformed

    /**
     * Wird aufgerufen, wenn der Button "Drucken" neben der Leasing-Vertrag-Liste geklickt wird.
     * @param evt
     */
    private void btnPrintLeasingListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPrintLeasingListActionPerformed
        // An empty list only shows a message.
        int countRows = tableLeasing.getRowCount();
        if (countRows < 1) {
            JOptionPane.showMessageDialog(this, bundle.getString("NOTHING_TO_PRINT"));
        } else {
            showLeasingListReport();
        }
    }//GEN-LAST:event_btnPrintLeasingListActionPerformed

    /**
     * Löscht den ausgewählten Vertrag.
     * @param evt
     */
    private void btnDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDeleteActionPerformed
        // Feld zum speichern der ID.
        int id;

        // Ermittle die ID aus der ausgewählten Zeile der Tabelle.
        id = gt.getSelIdFromTable(tableLeasing, tableDataLeasing);

        // The id was read before this call because the gallery cleanup below still needs it after
        // the row has gone from the table.
        boolean isDeleted = DBHelpFunctions.deleteFromTable(tableLeasing, tableDataLeasing, "v_leasing");

        // Nothing is reset when the delete did not happen.
        if (isDeleted) {
            tableDataLeasing.update();
            tabbedPaneMain.setSelectedIndex(0);
            // Removes the pictures kept for the deleted contract, passing the same 31 as
            // rowSelectedLeasing.
            galleryPanel.disposeGalleries(31, id);
            // Leaves the form empty, as the New button does.
            clearAll();
        }
    }//GEN-LAST:event_btnDeleteActionPerformed

    /**
     * Wird aufgerufen, wenn der Button "Zurücksetzen" des Tab "Vertragssuche"
     * geklickt wird.
     * @param evt
     */
    private void btnResetLeasingContractSearchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnResetLeasingContractSearchActionPerformed
        // Clears the criteria of the column search panel on tab 4.
        tablePopupListenerLeasing.resetSearchPanel();

        // Standardwerte setzen.
        checkBoxLimitPeriod.setSelected(false);
        // With the box now unchecked, this clears the period clause and reloads.
        checkBoxLimitPeriodActionPerformed(null);
        // setText does not fire the key listeners, so clearing the fields starts no further
        // reload.
        textFieldLimitStartOfContract.setText("");
        textFieldLimitEndOfContract.setText("");
        // Both spinners go back to the current time; if a value changes, their change listener
        // runs the still-disabled filter once more.
        spinnerLimitStartOfContract.setValue(Calendar.getInstance().getTime());
        spinnerLimitEndOfContract.setValue(Calendar.getInstance().getTime());
    }//GEN-LAST:event_btnResetLeasingContractSearchActionPerformed

    /**
     * Wird aufgerufen, wenn der Reiter gewechselt wird.
     * Beim Wechsel auf Reiter 2 (Fahrzeugauswahl) wird der Vertragszeitraum
     * geprüft und die RentalCar-Tabelle aktualisiert.
     * @param evt ChangeEvent
     */
    private void tabbedPaneMainStateChanged(ChangeEvent evt) {
        // Runs on every tab change, so the period fields stay in step with what the user last
        // entered.
        startOfContract = CalendarFunctions.parseTimeStamp(textFieldStartOfContract, spinnerStartOfContract);
        endOfContract = CalendarFunctions.parseTimeStamp(textFieldEndOfContract, spinnerEndOfContract);

        // Index 2 is the rental car tab; a period is needed there to exclude vehicles that are
        // already leased at that time.
        if (tabbedPaneMain.getSelectedIndex() == 2) {
            if (startOfContract == null || endOfContract == null) {
                JOptionPane.showMessageDialog(Main.getMainFrame(),
                        bundle.getString("SELECT_PERIOD"),
                        GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
                // Switching back to tab 0 fires this listener again, and that second run only
                // reparses.
                tabbedPaneMain.setSelectedIndex(0);
                // Marks the empty period fields.
                inputVerify.verifyAll(panelContractPeriod);
            } else {
                if (checkContractPeriod()) {
                    // A valid period rebuilds the rental car clause and reloads the table.
                    updateRentalCarFilterAction(null);
                }
            }
        }
    }

    /**
     * Speichert den Vertrag, nachdem Kunde, Vertragszeitraum, Fahrzeug und
     * Kilometerstände geprüft wurden.
     * @param evt ActionEvent
     */
    private void btnSaveActionPerformed(ActionEvent evt) {
        // Listener ausschalten, damit keine Änderungen vorgenommen werden.
        tabbedPaneMain.removeChangeListener(tabbedPaneMainListener);
        // Tab 0 comes first, so a customer or period error shows next to its fields; later checks
        // may switch to tab 1.
        tabbedPaneMain.setSelectedIndex(0);

        // No customer has been chosen.
        if (cid == -1) {
            JOptionPane.showMessageDialog(Main.getMainFrame(),
                    bundle.getString("SELECT_CUSTOMER"),
                    GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
        // Ist die Eingabevalidierung der Vertragsperiode erfolgreich?
        } else if (inputVerify.verifyAll(panelContractPeriod)) {

            // Parsed for checkContractPeriod and for storing in the record below.
            startOfContract = CalendarFunctions.parseTimeStamp(textFieldStartOfContract, spinnerStartOfContract);
            endOfContract = CalendarFunctions.parseTimeStamp(textFieldEndOfContract, spinnerEndOfContract);

            // 0 counts as not entered for both mileages, which skips the two mileage checks below.
            int milage = ToolClass.stringToInt(textFieldMilage.getText());
            int milageAfterwards = ToolClass.stringToInt(textFieldMilageAfterwards.getText());

            if (checkContractPeriod()) {
                // No vehicle taken yet, so tab 1 is shown along with the error.
                if (vid == -1) {
                    tabbedPaneMain.setSelectedIndex(1);
                    JOptionPane.showMessageDialog(Main.getMainFrame(),
                            bundle.getString("SELECT_VEHICLE"),
                            GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
                } else if (milage != 0 && milageAfterwards != 0 &&
                        milage > milageAfterwards) {
                    // Example: 12500 before and 12000 afterwards is rejected.
                    tabbedPaneMain.setSelectedIndex(1);
                    JOptionPane.showMessageDialog(Main.getMainFrame(),
                            bundle.getString("MILAGE_GREATER_THAN_MILAGEAFTERWARDS"),
                            GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
                } else if (milage != 0 && milageAfterwards != 0 &&
                        milage == milageAfterwards) {
                    // Equal non-zero readings, such as 12000 and 12000, are rejected too.
                    tabbedPaneMain.setSelectedIndex(1);
                    JOptionPane.showMessageDialog(Main.getMainFrame(),
                            bundle.getString("MILAGE_EQUAL_MILAGEAFTERWARDS"),
                            GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
                } else {
                    // Builds the record from the form; the id of the selected row decides which
                    // stored contract it belongs to.
                    Leasing leasing = new Leasing();

                    // Taken from the selected leasing row; after New or clearAll no row is
                    // selected.
                    leasing.setId(gt.getSelIdFromTable(tableLeasing, tableDataLeasing));

                    leasing.setCid(cid);
                    leasing.setVid(vid);
                    // Master data and return location are optional here, unlike in print. An
                    // unselected combo (index -1) leaves the field at whatever Leasing holds by
                    // default.
                    if (comboBoxMasterData.getSelectedIndex() != -1) {
                        leasing.setMid(MasterData.getMasterDataByAppellation((String) comboBoxMasterData.getSelectedItem()).getId());
                    }
                    if (comboBoxReturnLocation.getSelectedIndex() != -1) {
                        leasing.setRlid(MasterData.getMasterDataByAppellation((String) comboBoxReturnLocation.getSelectedItem()).getId());
                    }

                    leasing.setStartOfContract(startOfContract);
                    leasing.setEndOfContract(endOfContract);
                    // The excess is read through ToolClass.parseFloat, the other numbers through
                    // stringToInt.
                    leasing.setPercentageExcess(ToolClass.parseFloat(textFieldPercentageExcess.getText()));

                    leasing.setMilage(milage);
                    leasing.setKmAsPerAgreement(ToolClass.stringToInt(textFieldKmAsPerAgreement.getText()));
                    leasing.setMilageAfterwards(milageAfterwards);
                    leasing.setDefectsBefore(textAreaDefectsBefore.getText());
                    leasing.setDefectsAfter(textAreaDefectsAfter.getText());
                    leasing.setComment(textAreaComment.getText());

                    // Vertrag speichern und die Tabelle mit der gespeicherten ID aktualisieren.
                    int id = LeasingFunctions.saveLeasing(leasing);

                    // Back on tab 0, then the table is reloaded with the id returned by
                    // saveLeasing.
                    tabbedPaneMain.setSelectedIndex(0);
                    tableDataLeasing.update(id);

                    // Empties the form, clears the table selection, and resets the search panel
                    // and gallery.
                    clearAll();
                }
            }
        } else {
            JOptionPane.showMessageDialog(Main.getMainFrame(),
                    GlobalLanguageStrings.msgVerify,
                    GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
        }
        // Listener einschalten.
        tabbedPaneMain.addChangeListener(tabbedPaneMainListener);
    }

    /**
     * Öffnet das ausgewählte Fahrzeug im Fahrzeugdialog.
     * @param evt
     */
    private void btnShowVehicleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnShowVehicleActionPerformed
        // Fahrzeug-ID übergeben und den Fahrzeugdialog öffnen.
        Main.getWorkSpaceController().sendDataToInternalFrame("Modules.Vehicle.GUI.VehicleDialog", "showRentalCar", vid);
        // The vehicle id is sent before the vehicle dialog is opened.
        Main.getWorkSpaceController().openInternalFrame("VehicleDialog");
    }

    /**
     * Wird bei Doppelklick auf ein Mietfahrzeug aufgerufen. Das Fahrzeug wird in
     * den Vertrag übernommen und der Reiter mit den Vertragsdaten aktiviert.
     * @param evt
     */
    private void tableRentalCarMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tableRentalCarMouseClicked
        // Only double clicks take a vehicle.
        if (evt.getClickCount() >= 2) {
            // Kept to tell a newly chosen vehicle from a second double click on the same one.
            int previousVid = vid;
            vid = gt.getSelIdFromTable(tableRentalCar, tableDataRentalCar);

            // fillTextFieldsVehicle sets vid again from the loaded vehicle's id.
            Vehicle vehicle = VehicleFunctions.getVehicleById(vid);
            fillTextFieldsVehicle(vehicle);

            // Falls ein neues Fahrzeug ausgewählt wurde, kann dessen Kilometerstand übernommen werden.
            if (vid != previousVid) {
                // Only for a newly chosen vehicle with a non-zero mileage does it ask whether to
                // take that mileage as the contract's start mileage.
                int milage = vehicle.getMilage();
                // Ja
                if (milage != 0 && JOptionPane.showConfirmDialog(Main.getMainFrame(),
                        bundle.getString("ADOPT_MILAGE"),
                        bundle.getString("ADOPT_MILAGE_TITLE"),
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    textFieldMilage.setValue(milage);
                } // Nein
                else if (tableLeasing.getSelectedRow() != -1) {
                    // Otherwise, when an existing contract is selected, a note is shown. Its
                    // answer is not read, and the start mileage is cleared in either case.
                    JOptionPane.showConfirmDialog(Main.getMainFrame(),
                            bundle.getString("MILAGE_RESET"),
                            GlobalLanguageStrings.hint,
                            JOptionPane.YES_NO_OPTION);
                    textFieldMilage.setValue(null);
                }
            }

            // Shows tab 1, where the chosen vehicle and the mileage now appear.
            tabbedPaneMain.setSelectedIndex(1);
        }
    }//GEN-LAST:event_tableRentalCarMouseClicked

    /**
     * Tastendruck-Traffic für die Fahrzeug-Filter, einsehbar in der Seite "Fahrzeugauswahl".
     * @param evt
     */
    private void textFieldMinimumSpeedKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textFieldMinimumSpeedKeyReleased
        // A key release in any of the three number filter fields refilters the same way.
        updateRentalCarFilterAction(null);
    }//GEN-LAST:event_textFieldMinimumSpeedKeyReleased

    /**
     * Tastendruck-Traffic für die Fahrzeug-Filter, einsehbar in der Seite "Fahrzeugauswahl".
     * @param evt
     */
    private void textFieldPSKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textFieldPSKeyReleased
        updateRentalCarFilterAction(null);
    }//GEN-LAST:event_textFieldPSKeyReleased

    /**
     * Tastendruck-Traffic für die Fahrzeug-Filter, einsehbar in der Seite "Fahrzeugauswahl".
     * @param evt
     */
    private void textFieldYearOfManufactureKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textFieldYearOfManufactureKeyReleased
        updateRentalCarFilterAction(null);
    }//GEN-LAST:event_textFieldYearOfManufactureKeyReleased

    /**
     * Analysierte die Filter in der Seite "Fahrzeugauswahl" eines Leasing-Vertrages.
     * Die Tabelle wird durchgegangen und die jeweiligen Spalten auf ein bestimmtes Vorkommen geprüft.
     * Anschließend wird eine "FilterPipeline" zusammn gesetzt und der endgültige Filter angesetzt.
     * @param evt
     */
    private void updateRentalCarFilterAction(ActionEvent evt) {//GEN-FIRST:event_updateRentalCarFilterAction
        // Does nothing until construction has finished, and nothing while the reset handler holds
        // updates back.
        if (initFinished && doUpdateRentalCarFilter) {
            LinkedList filterList = new LinkedList();

            // Existing filters are removed before the new pipeline is built.
            tableRentalCar.setFilters(null);

            // Index 0 is the no-selection entry. Each other choice adds a case-insensitive
            // PatternFilter with the item text as its pattern, on column 2 for type, 3 for
            // manufacturer, 4 for model, 5 for construction form and 9 for fuel.
            if (comboBoxVehicleType.getSelectedIndex() != 0) {
                filterList.add(new PatternFilter((String) comboBoxVehicleType.getSelectedItem(), Pattern.CASE_INSENSITIVE, 2));
            }

            if (comboBoxManufacturer.getSelectedIndex() != 0) {
                filterList.add(new PatternFilter((String) comboBoxManufacturer.getSelectedItem(), Pattern.CASE_INSENSITIVE, 3));
            }

            if (comboBoxModel.getSelectedIndex() != 0) {
                filterList.add(new PatternFilter((String) comboBoxModel.getSelectedItem(), Pattern.CASE_INSENSITIVE, 4));
            }

            if (comboBoxConstructionForm.getSelectedIndex() != 0) {
                filterList.add(new PatternFilter((String) comboBoxConstructionForm.getSelectedItem(), Pattern.CASE_INSENSITIVE, 5));
            }

            if (comboBoxFuel.getSelectedIndex() != 0) {
                filterList.add(new PatternFilter((String) comboBoxFuel.getSelectedItem(), Pattern.CASE_INSENSITIVE, 9));
            }

            // Copies the list into the array FilterPipeline takes; with no choices the pipeline is
            // empty.
            Filter[] filters = new Filter[filterList.size()];
            for (int i = 0; i < filterList.size(); i++) {
                filters[i] = (Filter) filterList.get(i);
            }
            FilterPipeline filterPipeline = new FilterPipeline(filters);
            tableRentalCar.setFilters(filterPipeline);

            // Zusätzlich zum Filter über die Combo-Boxen werden in der SQL-Abfrage bereits verliehene
            // sowie zur Untersuchung fällige Fahrzeuge im Vertragszeitraum ausgeschlossen.
            String where = "";

            DBQueryConstructor dbqc = new DBQueryConstructor();

            // Nur wenn Start und Ende des Vertrages gesetzt sind, wird die SQL-Bedingung gesetzt.
            if (startOfContract != null && endOfContract != null) {

                // The contract period as quoted DB timestamps, using whatever values were last
                // parsed into the fields.
                String from = "'" + dbqc.generateDBTimeStamp(startOfContract) + "'";
                // Excludes vehicles with a lease in v_leasing that overlaps the period, using the
                // same overlap test as the contract search. For 1–10 March, a lease from 25
                // February to 3 March or from 5 to 20 March excludes the vehicle, while one from
                // 11 March does not. Vehicles whose inspection or emission test date in
                // v_maintenance falls inside the period are excluded too.
                String till = "'" + dbqc.generateDBTimeStamp(endOfContract) + "'";

                where = " WHERE id NOT IN( SELECT vid FROM v_leasing WHERE ( "
                        + from + " <= startofcontract AND " + till + " >= startofcontract)";

                where += " OR (" + from + " >= startofcontract AND " + till + " >= startofcontract AND " + from + " <= endofcontract)) ";

                // Fahrzeuge ausschließen, deren HU oder AU in den Zeitraum fällt
                where += " AND id NOT IN(SELECT m.id FROM v_maintenance m LEFT JOIN DATE_DATEINTERVAL d1 ON m.GENERALINSPECTIONDATE = d1.ID "
                         + " LEFT JOIN DATE_DATEINTERVAL d2 ON m.EMISSIONTESTDATE = d2.ID WHERE ( "
                         + from + " <= d1.FROMDATE AND " + till + " >= d1.FROMDATE) OR ( " + from + " <= d2.FROMDATE AND " + till + " >= d2.FROMDATE)) ";

                // Year, power and speed are minimums, and 0 counts as not set. Example: 2005 adds
                // " AND yearofmanufacture >= 2005".
                int yearOfManufacture = ToolClass.stringToInt(textFieldYearOfManufacture.getText());
                if (yearOfManufacture != 0) {
                    where += " AND yearofmanufacture >= " + yearOfManufacture;
                }

                int ps = ToolClass.stringToInt(textFieldPS.getText());
                if (ps != 0) {
                    where += " AND ps >= " + ps;
                }

                int minimumSpeed = ToolClass.stringToInt(textFieldMinimumSpeed.getText());
                if (minimumSpeed != 0) {
                    where += " AND maximumspeed >= " + minimumSpeed;
                }

                // Without a full period, the previous clause on the listener stays in place and
                // the year, power and speed values are not applied.
                tablePopupListenerRentalCar.setWhereClause(where);
            }

            // Reloads after both the view filters and the SQL clause are set.
            tableDataRentalCar.update();
        }
    }//GEN-LAST:event_updateRentalCarFilterAction

    /**
     * Wird aufgerufen, wenn der Neu Button geklickt wird.
     * Neue Daten (leere Felder, {@link #clearAll()}) werden angezeigt.
     * @param evt
     */
    private void btnNewActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNewActionPerformed
        // The same reset that follows saving or deleting.
        clearAll();
    }//GEN-LAST:event_btnNewActionPerformed

    /**
     * Setzt die Fahrzeugfilter zurück und führt diese erneut aus.
     * Während des Zurücksetzens ist doUpdateRentalCarFilter false, damit der Filter
     * erst am Ende einmal angewendet wird.
     * Alle ComboBoxen und Textfelder wählen die erste Auswahl bzw. setzen die Felder leer.
     * @param evt
     */
    private void btnResetVehicleFilterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnResetVehicleFilterActionPerformed
        // Held false so the resets below cannot each start their own reload.
        doUpdateRentalCarFilter = false;

        // Auswahl der Combo Boxes und Textfelder löschen.
        comboBoxVehicleTypePopupMenuWillBecomeInvisible(null);
        // Rebuilds the manufacturer, model and construction form lists for the selected vehicle
        // type, each at index 0; the vehicle type itself is left as chosen.
        textFieldYearOfManufacture.setValue(null);
        textFieldPS.setValue(null);
        textFieldMinimumSpeed.setValue(null);
        // Fuel goes back to the no-selection entry.
        comboBoxFuel.setSelectedIndex(0);

        doUpdateRentalCarFilter = true;
        // One filter run with all inputs reset.
        updateRentalCarFilterAction(null);
    }//GEN-LAST:event_btnResetVehicleFilterActionPerformed

    /**
     * Wird aufgerufen, wenn der Suchen Button neben dem TextField der Fahrzeugdaten geklickt wird.
     * @param evt
     */
    private void btnSearchVehicleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSearchVehicleActionPerformed
        // Moves to the rental car tab, which runs the period check, and selects the row of vid
        // there.
        tabbedPaneMain.setSelectedIndex(2);
        gt.selectTableRow(tableRentalCar, tableDataRentalCar, vid);
    }//GEN-LAST:event_btnSearchVehicleActionPerformed

    /**
     * Wird aufgerufen, wenn der das Fahrzeugtyp Combo-Box bearbeitet wurde.
     * Hersteller, Modell und Aufbauart Combo-Boxes werden neu befüllt und auf die erste Auswahl gesetzt.
     * @param evt
     */
    private void comboBoxVehicleTypePopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_comboBoxVehicleTypePopupMenuWillBecomeInvisible
        // Auswahl Fahrzeugtyp.
        String selected = (String) comboBoxVehicleType.getSelectedItem();
        // With the no-selection type, the manufacturer list holds only the no-selection entry.
        LinkedList manufacturerList = new LinkedList();
        if (comboBoxVehicleType.getSelectedIndex() != 0) {
            // Only manufacturers of RENTALCAR vehicles of the chosen type.
            manufacturerList = VehicleFunctions.getManufacturerListByVehicleTypeAndUsage(selected, "RENTALCAR");
        }

        // A fresh model replaces the old one, and the no-selection entry is added and chosen.
        comboBoxManufacturer.setModel(new DefaultComboBoxModel(manufacturerList.toArray()));
        ComboEdit.addNoSelectionToComboBox(comboBoxManufacturer);
        comboBoxManufacturer.setSelectedIndex(0);

        // Continues the cascade so model and construction form match the reset manufacturer.
        comboBoxManufacturerPopupMenuWillBecomeInvisible(null);
    }//GEN-LAST:event_comboBoxVehicleTypePopupMenuWillBecomeInvisible

    /**
     * Wird aufgerufen, wenn der das Modell - der Fahrzeugdaten - Combo-Box bearbeitet wurde.
     * Die Aufbauart Combo-Box wird neu befüllt und auf die erste Auswahl gesetzt.
     * @param evt
     */
    private void comboBoxModelPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_comboBoxModelPopupMenuWillBecomeInvisible
        // Both selections are read first, because the construction form list depends on
        // manufacturer and model together.
        String manufacturer = (String) comboBoxManufacturer.getSelectedItem();
        String model = (String) comboBoxModel.getSelectedItem();

        // Aufbauart.
        DefaultComboBoxModel comboBoxConstructionFormModel = (DefaultComboBoxModel) comboBoxConstructionForm.getModel();
        // Empties the current model before a new one replaces it below.
        comboBoxConstructionFormModel.removeAllElements();

        // Falls ein Model ausgewählt wurde, werden dessen Aufbauarten aufgerufen.
        if (comboBoxManufacturer.getSelectedIndex() != 0 && comboBoxModel.getSelectedIndex() != 0) {
            // With both manufacturer and model chosen, the list holds that model's forms;
            // otherwise it holds all forms for the selected vehicle type's key.
            LinkedList constructionFormList = VehicleFunctions.getConstructionFormListByModelManufacturerAndUsage(model, manufacturer, "RENTALCAR");
            comboBoxConstructionForm.setModel(new DefaultComboBoxModel(constructionFormList.toArray()));
        } else {
            String vehicleTypeKey = VehicleFunctions.getVehicleTypeKey((String) comboBoxVehicleType.getSelectedItem());
            LinkedList constructionFormList = VehicleFunctions.getConstructionFormListByVehicleTypeAndUsage(vehicleTypeKey, "RENTALCAR");
            comboBoxConstructionForm.setModel(new DefaultComboBoxModel(constructionFormList.toArray()));
        }

        // The no-selection entry goes in and is selected, which ends the cascade.
        ComboEdit.addNoSelectionToComboBox(comboBoxConstructionForm);
        comboBoxConstructionForm.setSelectedIndex(0);
    }//GEN-LAST:event_comboBoxModelPopupMenuWillBecomeInvisible

    /**
     * Wird aufgerufen, wenn der das Hersteller Combo-Box bearbeitet wurde.
     * Die Modell Combo-Box wird neu befüllt und auf die erste Auswahl gesetzt.
     * @param evt
     */
    private void comboBoxManufacturerPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_comboBoxManufacturerPopupMenuWillBecomeInvisible
        // The manufacturer text may be the no-selection entry; it is passed to the model query as
        // it is.
        String manufacturer = (String) comboBoxManufacturer.getSelectedItem();
        // The shown vehicle type is turned into its key before the query.
        String vehicleTypeKey = VehicleFunctions.getVehicleTypeKey((String) comboBoxVehicleType.getSelectedItem());

        // Modell.
        LinkedList modelList =
                VehicleFunctions.getModelListByManufacturerVehicleTypeAndUsage(manufacturer, vehicleTypeKey, "RENTALCAR");
        comboBoxModel.setModel(new DefaultComboBoxModel(modelList.toArray()));
        ComboEdit.addNoSelectionToComboBox(comboBoxModel);
        comboBoxModel.setSelectedIndex(0);

        // The model was reset, so the construction form list is rebuilt too.
        comboBoxModelPopupMenuWillBecomeInvisible(null);
    }//GEN-LAST:event_comboBoxManufacturerPopupMenuWillBecomeInvisible

    /**
     * Wird geklickt wenn der Kalender - des Startzeitpunktes in einem Leasing-Vertag - geklickt wird.
     * @param evt
     */
    private void btnStartOfContractActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnStartOfContractActionPerformed
        // The picked date goes into the start field, then the period panel is rechecked so its
        // marking follows.
        textFieldStartOfContract.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldStartOfContract));
        inputVerify.verifyAll(panelContractPeriod);
    }//GEN-LAST:event_btnStartOfContractActionPerformed

    /**
     * Wird geklickt wenn der Kalender - des Endzeitpunktes in einem Leasing-Vertag - geklickt wird.
     * @param evt
     */
    private void btnEndOfContractActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEndOfContractActionPerformed
        // The picked date goes into the end field, then the period panel is rechecked.
        textFieldEndOfContract.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldEndOfContract));
        inputVerify.verifyAll(panelContractPeriod);
    }//GEN-LAST:event_btnEndOfContractActionPerformed

    /**
     * Wird geklickt wenn der Such-Button - des Kunden in einem Leasing-Vertag - geklickt wird.
     * Der Kontakte-Dialog wird aufgerufen.
     * @param evt
     */
    private void btnSearchCustomerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSearchCustomerActionPerformed
        // Überträgt die ID des Kunden an den Kontakte-Dialog.
        Main.getWorkSpaceController().sendDataToInternalFrame("Modules.Management.GUI.ContactsDialog", "onlyCustomer", cid);
        // Wechselt das Fenster.
        Main.getWorkSpaceController().openInternalFrameToSend("Modules.Management.GUI.ContactsDialog", this);
    }//GEN-LAST:event_btnSearchCustomerActionPerformed

    /**
     * Wird bei Eingaben im Feld der Kundennummer aufgerufen und lädt den passenden Kunden.
     * @param evt
     */
    private void textFieldCustomerNumberKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textFieldCustomerNumberKeyReleased
        // Runs on every key release, so the customer shown follows the typed number as it changes.
        String contactNumber = textFieldCustomerNumber.getText();

        // -1 means no contact has this number.
        int id = Contacts.getContactIdByContactNumber(contactNumber);
        if (id != -1) {
            fillTextFieldsCustomer(Contacts.getContactById(id));
        } else {
            // No match clears the customer, which sets cid to the blank contact's id.
            fillTextFieldsCustomer(null);
        }
        // The fill writes the shown contact's number, so the typed number is put back.
        textFieldCustomerNumber.setText(contactNumber);
    }//GEN-LAST:event_textFieldCustomerNumberKeyReleased

    /**
     * Trägt Fahrzeugdaten in mehrere Textfelder des Leasing-Dialoges ein.
     * @param vehicle
     */
    private void fillTextFieldsVehicle(Vehicle vehicle) {
        // null is shown as a blank Vehicle, so all text areas get its default values.
        if (vehicle == null) {
            vehicle = new Vehicle();
        }

        // Left area: number plate, type, manufacturer, model and construction form, one per line.
        String vehicleText1 = bundle.getString("NUMBERPLATE") + ": " + vehicle.getNumberPlate() + "\n"
                + bundle.getString("VEHICLETYPE") + ": " + vehicle.getVehicleType() + "\n"
                + bundle.getString("MANUFACTURER") + ": " + vehicle.getManufacturer() + "\n"
                + bundle.getString("MODEL") + ": " + vehicle.getModel() + "\n"
                + bundle.getString("CONSTRUCTIONFORM") + ": " + vehicle.getConstructionForm();
        textAreaVehicleLeft.setText(vehicleText1);

        // The fuel id is translated through comboEditFuel; an id without an entry shows as empty.
        String fuel = comboEditFuel.getItemById(vehicle.getFuel());
        String vehicleText2 = bundle.getString("YEAROFMANUFACTURE") + ": " + vehicle.getYearOfManufacture() + "\n"
                + bundle.getString("PS") + ": " + vehicle.getPs() + "\n"
                + bundle.getString("MAXIMUMSPEED") + ": " + vehicle.getMaximumSpeed() + "\n"
                + bundle.getString("FUEL") + ": " + (fuel != null ? fuel : "");
        textAreaVehicleRight.setText(vehicleText2);

        // Aktivieren, wenn ein Fahrzeug in der Datenbank vorhanden ist.
        if (vehicle.getId() != -1) {
            // Enabled only for a vehicle loaded from the database, that is, one with an id other
            // than -1.
            btnShowVehicle.setEnabled(true);
        } else {
            btnShowVehicle.setEnabled(false);
        }

        // vid always mirrors the vehicle on screen, including a blank one.
        vid = vehicle.getId();
    }

    /**
     * Trägt Kundendaten in mehrere Textfelder des Leasing-Dialoges ein.
     * @param contact
     */
    private void fillTextFieldsCustomer(Contacts contact) {
        // Falls kein Kunde übergeben wurde, wird ein neuer erzeugt.
        if (contact == null || contact.getTypeOfContact() != 1) {
            // Contacts whose type is not 1 are shown as a blank contact, the same as null.
            contact = new Contacts();
        }

        // cid follows the shown contact.
        cid = contact.getId();

        // Overwrites the customer number field; textFieldCustomerNumberKeyReleased puts the typed
        // text back afterwards.
        textFieldCustomerNumber.setText(contact.getContactNumber());

        // Adresse einfügen.
        Contact contactData = contact.getContact();

        // Address and communication data go into the two read-only areas.
        textAreaCustomerAdress.setText(contact.getAdressString());

        // Telekommunikationsdaten einfügen.
        String contactString =
                GlobalLanguageStrings.phone + ": " + contactData.getPhone() + "\n"
                + GlobalLanguageStrings.mobile + ": " + contactData.getMobile() + "\n"
                + GlobalLanguageStrings.voIP + ": " + contactData.getVoIP() + "\n"
                + GlobalLanguageStrings.fax + ": " + contactData.getFax() + "\n"
                + GlobalLanguageStrings.email + ": " + contactData.getEmail() + "\n"
                + GlobalLanguageStrings.homepage + ": " + contactData.getHomepage() + "\n"
                + GlobalLanguageStrings.icq + ": " + contactData.getIcq();

        // Seven labelled lines: phone, mobile, VoIP, fax, email, homepage and ICQ.
        textAreaCustomerContact.setText(contactString);
    }

    /**
     * Nimmt das eingegebene Objekt des Leasing-Dialoges und trägt die Daten
     * in den entsprechenden Feldern ein.
     * @param leasing
     */
    public void fillTextFields(Leasing leasing) {
        // Nimmt den übergebenen Mietvertrag und trägt seine Daten in die Felder ein.

        if (leasing == null) {
            // null shows a blank Leasing, which is how clearAll and the constructor empty the
            // form.
            leasing = new Leasing();
        }

        // A local that hides the field of the same name; the field keeps its last parsed value
        // until the next tab change, save or print.
        Calendar startOfContract = leasing.getStartOfContract();
        // Fills the date text field and the time spinner; an unset date leaves the spinner at the
        // current time.
        textFieldStartOfContract.setText(CalendarFunctions.getCalendarString(startOfContract));
        if (startOfContract != null) {
            spinnerStartOfContract.setValue(startOfContract.getTime());
        } else {
            spinnerStartOfContract.setValue(Calendar.getInstance().getTime());
        }

        Calendar endOfContract = leasing.getEndOfContract();
        textFieldEndOfContract.setText(CalendarFunctions.getCalendarString(endOfContract));
        if (endOfContract != null) {
            spinnerEndOfContract.setValue(endOfContract.getTime());
        } else {
            spinnerEndOfContract.setValue(Calendar.getInstance().getTime());
        }

        // Numbers go into the formatted fields as objects through the ToolClass helpers.
        textFieldPercentageExcess.setValue(ToolClass.floatToObjectWithoutZero(leasing.getPercentageExcess()));

        textFieldMilage.setValue(ToolClass.intToObjectWithoutZero(leasing.getMilage()));
        textFieldKmAsPerAgreement.setValue(ToolClass.intToObjectWithoutZero(leasing.getKmAsPerAgreement()));
        textFieldMilageAfterwards.setValue(ToolClass.intToObjectWithoutZero(leasing.getMilageAfterwards()));
        // Recomputes the driven distance from the stored values rather than from the fields.
        updateDrivenKm(leasing.getMilage(), leasing.getMilageAfterwards(), leasing.getKmAsPerAgreement());

        // Selects the master data by appellation; an unknown id leaves the combo with no selection
        // (-1).
        MasterData masterData = MasterData.getMasterDataById(leasing.getMid());
        if (masterData != null) {
            comboBoxMasterData.setSelectedItem(masterData.getAppellation());
        } else {
            comboBoxMasterData.setSelectedIndex(-1);
        }

        // The same lookup and selection for the return location combo.
        MasterData returnLocation = MasterData.getMasterDataById(leasing.getRlid());
        if (returnLocation != null) {
            comboBoxReturnLocation.setSelectedItem(returnLocation.getAppellation());
        } else {
            comboBoxReturnLocation.setSelectedIndex(-1);
        }

        textAreaDefectsBefore.setText(leasing.getDefectsBefore());
        textAreaDefectsAfter.setText(leasing.getDefectsAfter());
        textAreaComment.setText(leasing.getComment());

        // Customer and vehicle are filled last, which updates cid and vid.
        fillTextFieldsCustomer(Contacts.getContactById(leasing.getCid()));

        // An id with no stored vehicle falls back to a blank vehicle inside fillTextFieldsVehicle.
        fillTextFieldsVehicle(VehicleFunctions.getVehicleById(leasing.getVid()));
    }

    /**
     * Füllt die Textfelder mit dem Leasing-Vertrag, der in der Tabelle
     * ausgewählt wurde.
     */
    public void rowSelectedLeasing() {
        // Ziehe die ID auf den ausgewählten Leasing-Vertrag.
        int id = gt.getSelIdFromTable(tableLeasing, tableDataLeasing);
        // Loads the contract for the selected row; the gallery is then built for the same id.
        fillTextFields(LeasingFunctions.getLeasingById(id));

        // Erzeuge die Struktur der Galerie und füge die Bilder hinzu,
        // die an dem entsprechenden Leasing-Vertrag hinterlegt sind.
        galleryPanel.initGallery(31, id);
    }

    /**
     * Entfernt alle Markierungen, die durch {@code InputVerify}-Objekte
     * auf Komponenten gesetzt wurden und leert die Textfelder.
     */
    private void clearAll() {
        // Tabellenauswahl entfernen.
        tableLeasing.clearSelection();

        // Alle Textfelder löschen.
        fillTextFields(null);

        // Alle Felder, die mit inputVerify geprüft werden, reseten.
        inputVerify.removeAllMarkings(panelContractPeriod);

        // Clears the markings of all three verified panels, including those left by a failed save
        // or print.
        inputVerifyMasterData.removeAllMarkings(panelMasterData);

        inputVerifyReturnLocation.removeAllMarkings(panelReturnLocation);

        // Also resets the search panel on tab 4.
        tablePopupListenerLeasing.resetSearchPanel();

        // Empties the gallery on tab 3.
        galleryPanel.reset();
    }

    /**
     * Vergleicht den Startzeitpunkt und den Endzeitpunkt. Sind diese gleich oder
     * liegt der Endzeitpunkt vor dem Startzeitpunkt, so wird eine Fehlernachricht
     * angezeigt und false zurückgegeben. Andernfalls true.
     * @return boolean ob der Vertragszeitraum gültig ist.
     */
    private boolean checkContractPeriod() {
        // Ist der Startzeitpunkt gleich dem Endzeitpunkt?
        if (startOfContract.compareTo(endOfContract) == 0) {
            // Both fields must be non-null: callers parse them first, and only the tab listener
            // checks for null before calling. Equal values, such as both 1 March 10:00, are
            // rejected here.
            JOptionPane.showMessageDialog(Main.getMainFrame(),
                    bundle.getString("START_EQUALS_END"),
                    GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
            // Tab 0 shows the period fields; this fires the tab listener unless the caller has
            // removed it.
            tabbedPaneMain.setSelectedIndex(0);
            return false;
        } // Ist der Endzeitpunkt früher als der Startzeitpunkt?
        else if (startOfContract.compareTo(endOfContract) > 0) {
            // An end before the start is rejected as well.
            JOptionPane.showMessageDialog(Main.getMainFrame(),
                    bundle.getString("END_BEFORE_START"),
                    GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
            tabbedPaneMain.setSelectedIndex(0);
            return false;
        }

        // A start strictly before the end is the only accepted case.
        return true;
    }

    /**
     * No transmitter is kept; replies arrive directly through receiveData.
     */
    @Override
    public void setTransmitter(DialogCommunication transmitter) {}

    /**
     * Empfängt Kontakt- oder Stammdaten aus anderen Dialogen und trägt
     * diese in die entsprechenden Felder ein.
     */
    @Override
    public void receiveData(String type, Object data) {
        // kontakt carries the contact id as a String parsed with Integer.parseInt, so a
        // non-numeric value throws NumberFormatException.
        if (type.equals("kontakt")) {
            fillTextFieldsCustomer(Contacts.getContactById(Integer.parseInt((String) data)));
        } // Bei Stammdaten wird die ComboBox mit den Stammdaten neu befüllt und das empfangene Element ausgewählt.
        else if (type.equals("stammdaten")) {
            // stammdaten carries a MasterData object; getReturnLocation, set by the last search
            // click, picks the combo.
            MasterData masterData = (MasterData) data;
            if (!getReturnLocation) {
                // The combo is refilled first, so a record created in the other dialog is in the
                // list before it is selected.
                comboBoxMasterData.setModel(new DefaultComboBoxModel(MasterData.getAppellationList()));
                comboBoxMasterData.setSelectedItem(masterData.getAppellation());
            } else {
                comboBoxReturnLocation.setModel(new DefaultComboBoxModel(MasterData.getAppellationList()));
                comboBoxReturnLocation.setSelectedItem(masterData.getAppellation());
            }
        }
    }

    /**
     * Refreshes master data, vehicle types and fuel, then reloads the rental car table; both
     * master data combos keep their choice if it still exists.
     */
    @Override
    public void updateInternalFrame() {
        // ComboBox mit den Stammdaten aufladen.

        // Falls schon etwas ausgewählt wurde, die aktuell ausgewählte Stammdaten
        // in einem String zwischenspeichern, ComboBox mit neuen Stammdaten beschreiben
        // und dann überprüfen, ob die vorausgewählten Stammdaten auch in den neuen
        // Stammdaten vorhanden sind. Wenn die vorausgewählte Stammdaten vorhanden
        // sind, diese auch in der ComboBox auswählen.
        if (comboBoxMasterData.getSelectedIndex() != -1) {
            // The shown appellation is reselected only if the new list still contains it;
            // otherwise the combo ends with no selection.
            String selected = (String) comboBoxMasterData.getSelectedItem();
            Vector appellationList = MasterData.getAppellationList();
            comboBoxMasterData.setModel(new DefaultComboBoxModel(appellationList));

            if (appellationList.contains(selected)) {
                comboBoxMasterData.setSelectedItem(selected);
            } else {
                comboBoxMasterData.setSelectedIndex(-1);
            }
        } else {
            // Nothing was selected before, so the new list starts with no selection too.
            comboBoxMasterData.setModel(new DefaultComboBoxModel(MasterData.getAppellationList()));
            comboBoxMasterData.setSelectedIndex(-1);
        }

        // ComboBox mit den Stammdaten für den Rückgabestandort aufladen, analog zu oben.
        if (comboBoxReturnLocation.getSelectedIndex() != -1) {
            // The same keep-if-present rule for the return location combo.
            String selected = (String) comboBoxReturnLocation.getSelectedItem();
            Vector appellationList = MasterData.getAppellationList();
            comboBoxReturnLocation.setModel(new DefaultComboBoxModel(appellationList));

            if (appellationList.contains(selected)) {
                comboBoxReturnLocation.setSelectedItem(selected);
            } else {
                comboBoxReturnLocation.setSelectedIndex(-1);
            }
        } else {
            comboBoxReturnLocation.setModel(new DefaultComboBoxModel(MasterData.getAppellationList()));
            comboBoxReturnLocation.setSelectedIndex(-1);
        }

        // Vehicle type and fuel go back to the no-selection entry; manufacturer, model and
        // construction form are not rebuilt here.
        comboBoxVehicleType.setModel(new DefaultComboBoxModel(LeasingFunctions.getAvailableVehicleTypes().toArray()));
        ComboEdit.addNoSelectionToComboBox(comboBoxVehicleType);
        comboBoxVehicleType.setSelectedIndex(0);

        comboEditFuel.updateComboBox();
        comboBoxFuel.setSelectedIndex(0);

        // Reloads with the where clause last set.
        tableDataRentalCar.update();
    }

    @Override
    public void setDBAccess(DBAccess dbAccess) {}

    /**
     * Write access enables New, Save and Delete; printing, mailing and template editing stay
     * available regardless.
     */
    @Override
    public void setAccessRight(boolean write) {
        btnNew.setEnabled(write);
        btnSave.setEnabled(write);
        btnDelete.setEnabled(write);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnChangeContractTemplate;
    private JButton btnDelete;
    private JButton btnEmailLeasingList;
    private JButton btnEndOfContract;
    private JButton btnLimitEndOfContract;
    private JButton btnLimitStartOfContract;
    private JButton btnNew;
    private JButton btnPrintContract;
    private JButton btnPrintLeasingList;
    private JButton btnResetLeasingContractSearch;
    private JButton btnResetVehicleFilter;
    private JButton btnSave;
    private JButton btnSearchCustomer;
    private JButton btnSearchMasterData;
    private JButton btnSearchReturnLocation;
    private JButton btnSearchVehicle;
    private JButton btnShowVehicle;
    private JButton btnStartOfContract;
    private JCheckBox checkBoxLimitPeriod;
    private JComboBox comboBoxConstructionForm;
    private JComboBox comboBoxFuel;
    private JComboBox comboBoxManufacturer;
    private JComboBox comboBoxMasterData;
    private JComboBox comboBoxModel;
    private JComboBox comboBoxReturnLocation;
    private JComboBox comboBoxVehicleType;
    private JPanel containerCustomer;
    private JPanel containerLeasingContractSearch;
    private JPanel containerRentalCarCriteriaLeft;
    private JPanel containerRentalCarCriteriaRight;
    private JPanel containerSite2Bottom;
    private JPanel containerSite2BottomLeft;
    private JPanel containerSite2BottomRight;
    private JPanel containerVehicle;
    private JPanel containerVehicleDataTop;
    /**
     * Picture gallery for the selected contract, loaded in rowSelectedLeasing and disposed on
     * delete.
     */
    private GalleryPanel galleryPanel;
    private JLabel jLabel1;
    private JLabel labelConstructionForm;
    private JLabel labelCustomerNumber;
    private JLabel labelDriven;
    private JLabel labelDrivenUnit;
    /**
     * Shows the computed driven distance, in red when it exceeds the agreed kilometres.
     */
    private JLabel labelDrivenValue;
    private JLabel labelEndOfContract;
    private JLabel labelFuel;
    private JLabel labelKMAsPerAgreement;
    private JLabel labelKmAsPerAgreementUnit;
    private JLabel labelLimitPeriod;
    private JLabel labelManufacturer;
    private JLabel labelMilage;
    private JLabel labelMilageAfterwards;
    private JLabel labelMilageAfterwardsUnit;
    private JLabel labelMilageUnit;
    private JLabel labelMinimumSpeed;
    private JLabel labelModel;
    private JLabel labelPS;
    private JLabel labelPicturesDescription;
    private JLabel labelStartOfContract;
    private JLabel labelVehicleType;
    private JLabel labelYearOfManufactore;
    private JPanel panelBackground;
    private JPanel panelComment;
    private JPanel panelContractDataSite1;
    private JPanel panelContractDataSite2;
    private JPanel panelContractPeriod;
    private JPanel panelDefectsAfter;
    private JPanel panelDefectsBefore;
    private JPanel panelFurtherParticulars;
    private JPanel panelLeasingContractSearch;
    private JPanel panelMasterData;
    private JPanel panelPercentageExcess;
    private JPanel panelPictures;
    private JPanel panelRentalOrCustomer;
    private JPanel panelReturnLocation;
    private JPanel panelVehicle;
    private JPanel panelVehicleChoice;
    private JPanel panelVehicleDataInput;
    private JScrollPane scrollPaneBackground;
    private JScrollPane scrollPaneCustomerAdress;
    private JScrollPane scrollPaneCustomerContact;
    private JScrollPane scrollPaneTableLeasing;
    private JScrollPane scrollPaneTableRentalCar;
    private JScrollPane scrollPaneTextAreaComment;
    private JScrollPane scrollPaneTextAreaDefectsAfter;
    private JScrollPane scrollPaneTextAreaDefectsBefore;
    private JScrollPane scrollPaneTextAreaVehicleLeft;
    private JScrollPane scrollTextAreaVehicleRight;
    private JSpinner spinnerEndOfContract;
    private JSpinner spinnerLimitEndOfContract;
    private JSpinner spinnerLimitStartOfContract;
    private JSpinner spinnerStartOfContract;
    /**
     * Tab indexes follow the addTab order in initComponents: 0 contract data 1, 1 contract data 2,
     * 2 vehicle choice, 3 pictures, 4 contract search.
     */
    private JTabbedPane tabbedPaneMain;
    /**
     * Stored contracts; its selection drives rowSelectedLeasing and decides the id used by save
     * and delete.
     */
    private JXTable tableLeasing;
    /**
     * Rental cars for tab 2, filtered both by the SQL clause and by the PatternFilter pipeline.
     */
    private JXTable tableRentalCar;
    private JTextArea textAreaComment;
    private JTextArea textAreaCustomerAdress;
    private JTextArea textAreaCustomerContact;
    private JTextArea textAreaDefectsAfter;
    private JTextArea textAreaDefectsBefore;
    private JTextArea textAreaVehicleLeft;
    private JTextArea textAreaVehicleRight;
    /**
     * Plain text field for the customer number; each key release looks up the matching contact.
     */
    private JTextField textFieldCustomerNumber;
    private JFormattedTextField textFieldEndOfContract;
    private JFormattedTextField textFieldKmAsPerAgreement;
    private JFormattedTextField textFieldLimitEndOfContract;
    private JFormattedTextField textFieldLimitStartOfContract;
    private JFormattedTextField textFieldMilage;
    private JFormattedTextField textFieldMilageAfterwards;
    private JFormattedTextField textFieldMinimumSpeed;
    private JFormattedTextField textFieldPS;
    private JFormattedTextField textFieldPercentageExcess;
    private JFormattedTextField textFieldStartOfContract;
    private JFormattedTextField textFieldYearOfManufacture;
    // End of variables declaration//GEN-END:variables
}

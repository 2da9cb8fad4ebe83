package Modules.Vehicle.GUI;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Tools.JavaExtensions.GUI.GalleryPanel;

import java.util.ResourceBundle;

/**
 * Internal frame with two outer tabs. The first holds vehicle data entry, the vehicle table and
 * the record buttons. The second lists upcoming inspections filtered by date range, inspection
 * type and usage. All component fields are built and laid out in initComponents.
 */
public class VehicleDialog extends javax.swing.JInternalFrame implements InternalFrameInit, DialogCommunication {
    // Variables declaration - do not modify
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
     * btnGroupUsage groups the four filter menu items, and btnGroupInspection the two inspection
     * type radio buttons. A ButtonGroup is not a component and is never added to a container.
     */
    private javax.swing.ButtonGroup btnGroupInspection;
    private javax.swing.ButtonGroup btnGroupUsage;
    private javax.swing.JButton btnLastRevision;
    private javax.swing.JButton btnManufactorer;
    /**
     * Sits in the color row next to comboBoxColor and has its own handler, unlike the three "..."
     * buttons in the general data panel.
     */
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
    /**
     * Filled in initComponents with the four usage filter items: customer, rental, company and all
     * vehicles.
     */
    private javax.swing.JMenu menuFilter;
    private javax.swing.JPanel panelComment;
    private javax.swing.JPanel panelEmissionTest;
    private javax.swing.JPanel panelFileArchive;
    private javax.swing.JPanel panelFurtherParticulars;
    private javax.swing.JPanel panelFurtherParticularsLeft;
    // End of variables declaration   
    private void initComponents() {
       
        // Builds the whole component tree. Every component is constructed in the block down to the
        // last button before any property or layout call. The layouts below reference components
        // from several panels, and GroupLayout rejects a null component with an
        // IllegalArgumentException. Moving a constructor below the first layout that names it
        // stops the dialog from opening. After that block, panels are configured from the
        // innermost outwards: each inner container gets its layout before its parent's layout
        // places it. pack runs last.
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
        // Every text from here on comes from getString on one of the two bundles looked up above.
        // getString throws MissingResourceException when a key is in neither the chosen locale
        // bundle nor its parents. A missing key stops initComponents at that line and leaves every
        // later component unconfigured. Adding a key here therefore means adding it to the bundle
        // files as well.
        menuFilter.setText(globalLabels.getString("FILTER"));

        // btnGroupUsage makes the four filter items mutually exclusive. With radioBtnAll
        // preselected, exactly one filter is selected from the start, and the user cannot return
        // to a state with none. Each item has its own handler, and the group itself sends no
        // events.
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
        // setSelected fires no ActionEvent, and the listener is only attached below anyway. So
        // radioBtnAllActionPerformed does not run at startup, even though "All" starts as the
        // active filter.
        radioBtnAll.setSelected(true);
        radioBtnAll.setText(labels.getString("ALL"));
        radioBtnAll.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioBtnAllActionPerformed(evt);
            }
        });
        menuFilter.add(radioBtnAll);

        panelInspectionReminder.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("DO_REMIND_OF_MAINTENANCE")));

        checkBoxInspectionReminder.setText(labels.getString("REMINDER"));
        // The padding is removed so the check box starts at the same x as the other items in the
        // reminder row.
        checkBoxInspectionReminder.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxInspectionReminder.setMargin(new java.awt.Insets(0, 0, 0, 0));
        checkBoxInspectionReminder.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBoxInspectionReminderActionPerformed(evt);
            }
        });

        // The count starts at "1" and, like comboBoxInspectionReminder, starts disabled. Nothing
        // in this method enables either of them. The only listener attached here on the reminder
        // settings is the one on checkBoxInspectionReminder.
        textFieldInspectionReminder.setText("1");
        textFieldInspectionReminder.setEnabled(false);
        // The handler runs after every key release, so it sees each intermediate text, including
        // an empty field. setText from code does not trigger it.
        textFieldInspectionReminder.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldInspectionReminderKeyReleased(evt);
            }
        });

        comboBoxInspectionReminder.setEnabled(false);

        labelEmissionTestBefore.setText(labels.getString("BEFORE"));

        // GroupLayout adds every component it references to panelInspectionReminder itself, so no
        // add calls are needed. A component can have only one parent, so naming it in a second
        // panel's layout moves it out of the first.
        javax.swing.GroupLayout panelInspectionReminderLayout = new javax.swing.GroupLayout(panelInspectionReminder);
        panelInspectionReminder.setLayout(panelInspectionReminderLayout);
        // Check box 80 px, count field 22 px and unit combo box 99 px are fixed widths. Only
        // labelEmissionTestBefore grows, and a fixed 54 px gap closes the row.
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

        panelPerformanceData.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("PERFORMANCEDATA")));

        // One row, two equal columns, 10 px apart. GridLayout fills columns in add order, so
        // containerPerformaceDataLeft must be added before containerPerformaceDataRight to stay on
        // the left.
        containerPerformanceData.setLayout(new java.awt.GridLayout(1, 2, 10, 0));

        labelPS.setText(labels.getString("PS"));

        // The minimum width of 90 takes effect, because the horizontal layout asks for
        // DEFAULT_SIZE as the minimum. The preferred size is overridden: 125 px in width and 19 px
        // in height come from the layouts.
        textFieldPS.setMinimumSize(new java.awt.Dimension(90, 19));
        textFieldPS.setPreferredSize(new java.awt.Dimension(90, 19));

        textFieldPower.setMinimumSize(new java.awt.Dimension(90, 19));
        textFieldPower.setPreferredSize(new java.awt.Dimension(90, 19));

        textFieldEngineSize.setMinimumSize(new java.awt.Dimension(90, 19));
        textFieldEngineSize.setPreferredSize(new java.awt.Dimension(90, 19));

        labelEngineSize.setText(labels.getString("ENGINESIZE"));

        labelPower.setText(labels.getString("POWER"));

        labelPowerUnit.setText("kW");

        labelEngineSizeUnit.setText("cm³");

        javax.swing.GroupLayout containerPerformaceDataLeftLayout = new javax.swing.GroupLayout(containerPerformaceDataLeft);
        containerPerformaceDataLeft.setLayout(containerPerformaceDataLeftLayout);
        // The labels are fixed at 80 px so the three fields start at the same x. The fields prefer
        // 125 px, can shrink to their 90 px minimum and can grow without limit. Both unit labels
        // share one trailing column.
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
        // BASELINE groups line up the label text with the text inside the fields. The field height
        // is fixed at 19 px.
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

        // GridLayout containers, unlike GroupLayout ones, need this explicit add. It is the first
        // add, so this becomes the left column.
        containerPerformanceData.add(containerPerformaceDataLeft);

        labelMaximumSpeed.setText(labels.getString("MAXIMUMSPEED"));

        labelFuel.setText(labels.getString("FUEL"));

        labelEmissionLevel.setText(labels.getString("EMISSIONLEVEL"));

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
        // The maximum speed label stretches from 131 px while the fuel and emission labels stay at
        // 80. The combo boxes have minimum 0, so they can narrow below their content width. The
        // "..." buttons are fixed at 22 px wide and 20 px high.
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

        // This is the second add, so it becomes the right column.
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

        // Same two-column split as the performance data. The manufacturer and model column is
        // added first and lands on the left.
        containerVehicleDataTop.setLayout(new java.awt.GridLayout(1, 2, 10, 0));

        labelManufacturer.setText(labels.getString("MANUFACTURER"));

        // Only the closing of the popup is handled. popupMenuWillBecomeInvisible also fires when
        // the user dismisses the list without picking anything, so the handler can run with the
        // selection unchanged. A selection made from code with setSelectedItem or setSelectedIndex
        // opens no popup and never reaches this handler. The two empty methods exist only because
        // PopupMenuListener declares them.
        comboBoxManufacturer.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {

            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }

            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                comboBoxManufacturerPopupMenuWillBecomeInvisible(evt);
            }

            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        // The literal "NOTNULL" is stored as the accessible description, so it is never drawn on
        // screen, though assistive tools may read it out. The same literal is set on
        // comboBoxManufacturer, comboBoxModel, comboBoxVehicleType, textFieldCustomerNumber and
        // textFieldNumberPlate. Mark further fields with exactly the same spelling and case.
        comboBoxManufacturer.getAccessibleContext().setAccessibleDescription("NOTNULL");

        btnManufactorer.setText("...");
        btnManufactorer.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // btnManufactorer, btnConstructionForm and btnModel all call this one handler. If
                // it needs to know which button was pressed, evt.getSource() is what identifies
                // it.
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

        // Same rule as for comboBoxManufacturer: the handler runs on every popup close, including
        // a cancelled one, and never for a selection set from code.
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
        // The labels are 80 px and the combo boxes prefer 129 px with minimum 0. Both "..."
        // buttons share one trailing column and are fixed at 22 px.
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
        // A fixed 44 px gap separates the label column from the inputs. The year field is fixed at
        // 50 px, and the construction form combo box grows from 129.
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

        // Same rule as the other popup listeners: the handler runs whenever the list closes, not
        // when the selection is changed from code.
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
        // The vehicle type combo box is fixed at 130 px. The identification number field grows
        // from 369 px after a fixed 33 px gap behind its label.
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

        panelRentalOrCustomer.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("USINGRESPOWNER")));

        // Two equal columns 10 px apart. The name column is added first and lands on the left, the
        // customer number column second on the right.
        containerCustomerTop.setLayout(new java.awt.GridLayout(1, 2, 10, 0));

        labelName.setText(labels.getString("NAME"));

        labelFistname.setText(labels.getString("FIRSTNAME"));

        javax.swing.GroupLayout containerCustomerLeftLayout = new javax.swing.GroupLayout(containerCustomerLeft);
        containerCustomerLeft.setLayout(containerCustomerLeftLayout);
        // Both labels are fixed at 80 px so the name and first name fields start together. The
        // fields prefer 157 px and grow.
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

        // Runs on every key release, so the text may be a partial or empty customer number.
        // Setting the number with setText from code does not trigger it.
        textFieldCustomerNumber.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldCustomerNumberKeyReleased(evt);
            }
        });
        textFieldCustomerNumber.getAccessibleContext().setAccessibleDescription("NOTNULL");

        btnSearchCustomer.setText(globalLabels.getString("SEARCH"));
        btnSearchCustomer.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchCustomerActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout containerCustomerRightLayout = new javax.swing.GroupLayout(containerCustomerRight);
        containerCustomerRight.setLayout(containerCustomerRightLayout);
        // The search button is fixed at 110 px and aligned right, below the customer number row.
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

        // One row with as many columns as components. Only the check box is added, so it takes the
        // full width.
        containerCustomerBottom.setLayout(new java.awt.GridLayout(1, 0));

        checkBoxOnlyVehicleOfThisCustomer.setText(labels.getString("ONLY_VEHICLE_OF_THIS_CUSTOMER"));
        // The empty border and zero margin remove the check box's default padding, so its box
        // lines up with the left edge of the labels above.
        checkBoxOnlyVehicleOfThisCustomer.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxOnlyVehicleOfThisCustomer.setMargin(new java.awt.Insets(0, 0, 0, 0));
        checkBoxOnlyVehicleOfThisCustomer.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBoxOnlyVehicleOfThisCustomerActionPerformed(evt);
            }
        });

        containerCustomerBottom.add(checkBoxOnlyVehicleOfThisCustomer);

        javax.swing.GroupLayout panelRentalOrCustomerLayout = new javax.swing.GroupLayout(panelRentalOrCustomer);
        panelRentalOrCustomer.setLayout(panelRentalOrCustomerLayout);
        // labelUsage is fixed at 349 px, and comboBoxUsage takes the rest (preferred 140, minimum
        // 0). Both containers span the full width from 493 px.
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
        // The three panels are stacked at full width. Horizontally they all grow without limit.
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
        // Each panel keeps its preferred height, and the trailing gap absorbs extra height so the
        // stack stays at the top.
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

        // Tabs are indexed in the order of the addTab calls: 0 VEHICLEDATA_SITE1, 1
        // VEHICLEDATA_SITE2, 2 MAINTENANCE, 3 PICTURES, 4 FILE_ARCHIVE_PANEL, 5 VEHICLE_SEARCH.
        // Code that selects or enables a tab by index depends on this order.
        tabbedPaneVehicleData.addTab(labels.getString("VEHICLEDATA_SITE1"), panelVehicleDataSite1);

        panelComment.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("COMMENT")));

        // The 20 columns and 5 rows set only the text area's preferred size inside the scroll
        // pane. The visible area follows the layout, preferred 217 × 171 px.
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

        // The leading slash makes getResource search from the classpath root instead of this
        // class's package. If the file is not on the classpath, getResource returns null and the
        // ImageIcon(URL) constructor throws a NullPointerException. One missing icon therefore
        // stops the whole dialog from building, not just this button. The same applies to every
        // icon loaded this way below.
        btnRegistrationDate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        // BevelBorder type 0 is BevelBorder.RAISED. The icon-only calendar buttons use it in place
        // of the default button border, and the layouts keep them at 21 px wide and 18 px high.
        btnRegistrationDate.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
        btnRegistrationDate.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRegistrationDateActionPerformed(evt);
            }
        });

        labelMilage.setText(labels.getString("MILAGE"));

        labelNumberPlate.setText(labels.getString("NUMBERPLATE"));
        textFieldNumberPlate.getAccessibleContext().setAccessibleDescription("NOTNULL");

        labelKeyNumberAtSecond.setText(labels.getString("KEYNUMBERATSECOND"));

        labelKeyNumberAtThird.setText(labels.getString("KEYNUMBERATTHIRD"));

        labelColor.setText(labels.getString("COLOR"));

        labelColorCode.setText(labels.getString("COLORCODE"));

        btnManufactorer1.setText("...");
        btnManufactorer1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnManufactorer1ActionPerformed(evt);
            }
        });

        labelMilageUnit.setText("km");

        javax.swing.GroupLayout panelVehicleSpecificDataLayout = new javax.swing.GroupLayout(panelVehicleSpecificData);
        panelVehicleSpecificData.setLayout(panelVehicleSpecificDataLayout);
        // The non-resizable group around the number plate, mileage and registration date fields
        // keeps those three input columns the same width. The fixed 17 px gap at the right stays
        // constant when the panel grows.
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

        panelFurtherParticulars.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("FURTHERPARTICULARS")));

        // Two equal columns 10 px apart. The weight column is added first, the transport capacity
        // column second.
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

        // The name is set to translated text, so getName on this panel returns a different string
        // in each language. Any lookup by name has to use the same bundle key.
        panelFurtherParticularsRight.setName(labels.getString("TRANSPORTCAPACITY_DESCRIPTION"));

        labelTransportCapacity.setText(labels.getString("TRANSPORTCAPACITY"));

        // The units here and in the other unit labels are literal text, not bundle keys, so they
        // read the same in every language. The inputs are labelled in cm and the result in m³. One
        // m³ is 1,000,000 cm³, so a load area of 200 × 150 × 100 cm is 3,000,000 cm³, which is 3
        // m³.
        labelTransportCapacityUnit.setText("m³");

        labelLengthWidthHeight.setText(labels.getString("LENGTHWIDTHHEIGHT"));

        labelLengthWidthHeightUnit.setText("cm");

        // The value is right-aligned so the figure sits against the m³ label. Minimum and
        // preferred width are 0, but the horizontal layout fixes the width at 86 px, so this width
        // setting has no effect there. The 14 px height does take effect, because the vertical
        // layout uses the preferred height.
        labelCalculatedTransportCapacity.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelCalculatedTransportCapacity.setMinimumSize(new java.awt.Dimension(0, 14));
        labelCalculatedTransportCapacity.setPreferredSize(new java.awt.Dimension(0, 14));

        // One row of three equal columns with 5 px gaps. The add calls below fix the column order
        // as length, width, height, the order named by the LENGTHWIDTHHEIGHT label.
        containerLengthWidthHeight.setLayout(new java.awt.GridLayout(1, 3, 5, 0));

        // calcTransportCapacity runs on every key release in any of the three load-area fields. It
        // therefore sees partly typed values, such as "20" on the way to "200", and an empty field
        // after backspace. setText from code fires no key event, so filling these fields
        // programmatically leaves labelCalculatedTransportCapacity as it was until the next key
        // press.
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
        // The gap behind the TRANSPORTCAPACITY label prefers 49 px and has no maximum. It pushes
        // the calculated value to the right edge, where it lines up with the length/width/height
        // fields.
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
        // The result row is LEADING-aligned rather than BASELINE-aligned, because
        // labelCalculatedTransportCapacity has a fixed 14 px height and its own preferred size.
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
        // The inner parallel group is not resizable, so panelComment and panelVehicleSpecificData
        // get the same height, that of the taller preferred one. The bottom gap is at least 105 px
        // and absorbs all extra height, so the panels stay at the top.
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

        tabbedPaneVehicleData.addTab(labels.getString("VEHICLEDATA_SITE2"), panelVehicleDataSite2);

        panelGeneralInspection.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("GENERALINSPECTION")));

        labelGeneralInspectionDueOn.setText(labels.getString("DUE_ON"));

        labelGeneralInspectionDate.setText(labels.getString("DATE"));

        btnGeneralInspectionDate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        // Same raised bevel as the registration date button.
        btnGeneralInspectionDate.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
        btnGeneralInspectionDate.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGeneralInspectionDateActionPerformed(evt);
            }
        });

        // The titled border sits on the scroll pane itself, so the defect notes heading scrolls
        // with nothing and always stays visible.
        scrollPaneGeneralInspectionDefects.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("DEFECTS_NOTES")));

        textAreaGeneralInspectionDefects.setColumns(20);
        textAreaGeneralInspectionDefects.setRows(5);
        scrollPaneGeneralInspectionDefects.setViewportView(textAreaGeneralInspectionDefects);

        javax.swing.GroupLayout panelGeneralInspectionLayout = new javax.swing.GroupLayout(panelGeneralInspection);
        panelGeneralInspection.setLayout(panelGeneralInspectionLayout);
        // The fixed 254 px gaps at the right of the due-on and date rows keep the month, year and
        // date inputs compact. Only scrollPaneGeneralInspectionDefects spans the full width,
        // starting from 493 px. The month combo box has minimum 0 so it can shrink below its
        // content width.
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
        // The defect notes area is the only part that grows in height (93 px preferred, no
        // maximum). The rows above keep their 19 px inputs and 18 px calendar button.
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

        panelEmissionTest.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("EMISSIONTEST")));

        labelEmissionTestDueOn.setText(labels.getString("DUE_ON"));

        labelEmissionTestDate.setText(labels.getString("DATE"));

        btnEmissionTestDate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        // Same raised bevel as the other calendar buttons.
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

        // The accessible name matches the EMISSIONTEST border title, so assistive tools announce
        // the panel by the same text the user sees.
        panelEmissionTest.getAccessibleContext().setAccessibleName(labels.getString("EMISSIONTEST"));

        panelRevision.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("REVISION")));

        labelNextRevision.setText(labels.getString("NEXT_REVISION"));

        labelLastRevision.setText(labels.getString("LAST_REVISION"));

        labelNextRevisionUnit.setText("km");

        btnLastRevision.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        // Same raised bevel as the other calendar buttons.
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
        // The non-resizable group gives panelRevision and panelEmissionTest the same height.
        // panelRevision has minimum 0 and preferred 86, so it can also shrink to match a shorter
        // emission panel.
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

        tabbedPaneVehicleData.addTab(labels.getString("PICTURES"), panelPictures);

        // BorderLayout puts a component added with plain add into CENTER, where it fills the whole
        // tab. The panel is empty at this point.
        panelFileArchive.setLayout(new java.awt.BorderLayout());
        tabbedPaneVehicleData.addTab(labels.getString("FILE_ARCHIVE_PANEL"), panelFileArchive);

        // GridLayout(1, 1) lets a single child fill the whole search area. A second child would
        // get a second column of equal width.
        containerVehicleSearch.setLayout(new java.awt.GridLayout(1, 1));

        btnResetVehicleSearch.setText(globalLabels.getString("RESET"));
        btnResetVehicleSearch.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnResetVehicleSearchActionPerformed(evt);
            }
        });
        btnResetVehicleSearch.getAccessibleContext().setAccessibleName("110");

        javax.swing.GroupLayout panelVehicleSearchLayout = new javax.swing.GroupLayout(panelVehicleSearch);
        panelVehicleSearch.setLayout(panelVehicleSearchLayout);
        // The reset button is fixed at 120 px and aligned right. The search container grows from
        // 529 px.
        panelVehicleSearchLayout.setHorizontalGroup(
                panelVehicleSearchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelVehicleSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelVehicleSearchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(btnResetVehicleSearch, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(containerVehicleSearch, javax.swing.GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Extra height goes to containerVehicleSearch (preferred 368). The reset button stays at
        // the bottom.
        panelVehicleSearchLayout.setVerticalGroup(
                panelVehicleSearchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelVehicleSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(containerVehicleSearch, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnResetVehicleSearch)
                .addContainerGap())
        );

        tabbedPaneVehicleData.addTab(labels.getString("VEHICLE_SEARCH"), panelVehicleSearch);
        tabbedPaneVehicleData.getAccessibleContext().setAccessibleName(labels.getString("VEHICLEDATA_SITE2"));

        // The initial model has four rows and no columns, so the table shows no cells until a
        // model with columns is set.
        tableVehicle.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
            {},
            {},
            {},
            {}
        },
                new String[]{

                }));
        // A non-opaque table lets the viewport background show wherever no cell is painted.
        tableVehicle.setOpaque(false);
        // mouseClicked fires for single and double clicks alike, and evt.getClickCount() tells
        // them apart. A press and release at different positions produce no click at all.
        tableVehicle.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableVehicleMouseClicked(evt);
            }
        });
        // While the table is the viewport view of a scroll pane, JTable places its header in the
        // pane's column header. The header appears only as long as that stays so.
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
        // OK and Abort start disabled, while New, Save, Delete, the e-mail buttons and the print
        // buttons start enabled. Nothing in this method changes those states.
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
        // Every side button is fixed at 120 px. tabbedPaneVehicleData takes the spare width
        // (preferred 554). The vehicle table spans the whole width after a fixed 12 px left gap.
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
        // The vehicle tabs are fixed at 447 px high. The table below prefers 184 px with no
        // maximum, so it receives all extra height. The buttons are fixed at 33 px, except
        // btnSaveVehicle, which keeps its own preferred height.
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

        // The outer tabbed pane gets index 0 for the vehicle tab and index 1 for upcoming
        // inspections, added further down. Index-based selection depends on this order.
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
        // Same starting state as tableVehicle: four rows, no columns, non-opaque. A click runs
        // tableUIMouseClicked.
        tableUI.setOpaque(false);
        tableUI.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableUIMouseClicked(evt);
            }
        });
        scrollPaneTableUI.setViewportView(tableUI);

        panelUISearchOptions.setBorder(javax.swing.BorderFactory.createTitledBorder(labels.getString("SEARCH_OPTIONS")));

        labelUISearchOptions.setText(labels.getString("SHOW_UPCOMING_INSPECTIONS"));

        // The separator is a literal and reads the same in every language.
        labelUpcomingInspectionsBetween.setText(" - ");

        // JComboBox fires an action event whenever its selected item changes. That includes
        // setSelectedItem from code and the first item added to an empty model, which becomes
        // selected automatically. Filling or presetting this combo box, its "till" counterpart or
        // comboBoxUIUsage from code therefore already runs
        // searchUpcomingInspectionsActionPerformed, once per change.
        comboBoxUpcomingInspectionsFrom.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchUpcomingInspectionsActionPerformed(evt);
            }
        });

        // A spinner reports through a ChangeListener rather than an ActionListener, so both
        // spinners have their own handlers instead of the shared search handler. A ChangeEvent
        // also fires when the value is set from code, for example while initialising the date
        // range.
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

        // btnGroupInspection allows only one of the two inspection types at a time, and general
        // inspection is preselected. Both radio buttons share one handler with the Find button,
        // the two range combo boxes and comboBoxUIUsage, so changing any of them starts a search.
        btnGroupInspection.add(radioBtnGeneralInspection);
        // As with radioBtnAll, setSelected fires no action event and the listener is attached
        // later. So presetting general inspection does not start a search.
        radioBtnGeneralInspection.setSelected(true);
        radioBtnGeneralInspection.setText(labels.getString("GENERALINSPECTION"));
        // Zero border and margin let the two radio buttons line up with the search option labels
        // above them.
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
        // The range row and the type row are fixed in width: combo boxes 119 px, spinners 60 px,
        // radio buttons and the usage combo box 160 px. The trailing gap absorbs extra width.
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
        // The gap after the search options prefers 126 px and has no maximum, which pushes the
        // three 120 px buttons to the right edge. The table spans the full width from 670 px.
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
        // The buttons are 33 px high each. The table prefers 453 px and receives all extra height.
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

        // This adds the second and last outer tab, index 1.
        tabbedPaneBackground.addTab(labels.getString("UPCOMING_INSPECTIONS"), panelUpcomingInspections);
        // The outer tabbed pane sits inside a scroll pane, so a frame smaller than the content
        // shows scroll bars instead of squeezing the panels.
        scrollPaneBackground.setViewportView(tabbedPaneBackground);

        // The content pane holds only the scroll pane. It prefers 695 px in both directions and
        // grows with the frame.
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

        // pack sizes the frame to the preferred size of the content, about 695 × 695 px plus the
        // frame decorations. Called before the layouts above are set, it would measure an
        // incomplete tree.
        pack();
    }

}

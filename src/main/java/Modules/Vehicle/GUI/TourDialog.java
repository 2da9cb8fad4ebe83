/*
 * Internal frame for editing tours, where each tour has an appellation, a list of waypoints with a
 * day-and-time window each, and load records that tie bill items to a load-up waypoint and an
 * unload waypoint. Selecting a row in the tour table fills the appellation field and narrows the
 * waypoint and loading tables to that tour's id. It does this by setting a where clause on each
 * table's TablePopupListener and then calling update on the paired TableData. Contacts, master
 * data and bills are picked in other internal frames that answer through receiveData, and
 * typeOfReveiceData, set by the button that opened the picker, decides whether an answer fills the
 * waypoint form, the advanced search or the alternate contact. Print and email both build the
 * waybill PDF report of the selected tour.
 */
package Modules.Vehicle.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.HelpDescriptionListener;
import Control.Listeners.TablePopupListener;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Email.GUI.MailSendDialog;
import Modules.Management.Model.Contacts;
import Modules.Management.Model.MasterData;
import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.Model.Article;
import Modules.Operations.Model.Item;
import Modules.Operations.Model.ItemDocument;
import Modules.Vehicle.Control.TourFunctions;
import Modules.Vehicle.Model.Tour;
import Modules.Vehicle.Model.TourLoad;
import Modules.Vehicle.Model.TourWaypoint;

import Tools.Calendar.CalendarFunctions;
import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;
import Tools.Pentaho.Reports;
import Tools.TableData;
import Tools.gt;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

/**
 * Implements DialogCommunication so the picker frames opened with openInternalFrameToSend(...,
 * this) can hand their choice back through receiveData, and InternalFrameInit, whose
 * setAccessRight turns the editing buttons on or off for the current user.
 */
public class TourDialog extends JInternalFrame implements DialogCommunication,
		InternalFrameInit {
	
	// ***** VARIABLES *****
	private int cid = -1;
	/**
	 * Together with cid above, holds the id of the Contacts or MasterData record whose address is
	 * shown in textAreaWaypoint. fillTextAreaWaypoint sets one of them and resets the other to -1,
	 * so at most one is not -1. A value of -1 means no record is chosen.
	 */
	private int mid = -1;
	/**
	 * Id of the alternate Contacts record for the waypoint in the form, or -1 when there is none.
	 * It is set when a waypoint is loaded or when a contact is picked in ALTERNATE_CONTACT mode,
	 * and it is copied into the TourWaypoint when the waypoint is saved.
	 */
	private int alternateContact = -1;
	/**
	 * Built over panelBackground in the constructor. verifyAll is later run on panelAppellation or
	 * panelWaypoint, whose appellation fields carry the NOTNULL accessible description, and
	 * removeAllMarkings clears the marks on the same panels.
	 */
	private InputVerify inputVerify;

	/**
	 * Each of the four tables has a TablePopupListener that holds its view name and where clause,
	 * paired with a TableData that reloads the rows. Throughout this frame a new filter is set on
	 * the listener first and then update is called on the matching TableData.
	 */
	private TablePopupListener tablePopupListenerTour;
	private TableData tableDataTour;

	/**
	 * Waypoint table of the selected tour, filtered by tid.
	 */
	private TablePopupListener tablePopupListenerWaypoint;
	private TableData tableDataWaypoint;

	/**
	 * Bill-item table, limited to the items of one bill document that are not yet listed in
	 * T_LOAD.
	 */
	private TablePopupListener tablePopupListenerBI;
	private TableData tableDataBI;

	/**
	 * Loading-item table, showing the T_LOAD rows of the selected tour.
	 */
	private TablePopupListener tablePopupListenerLI;
	private TableData tableDataLI;
	
	/**
	 * Kept in a field so the same instance stays registered on tabbedPaneMain; on each tab change
	 * it rebuilds the load-up and unload combo boxes.
	 */
	private ChangeListener tabbedPaneMainListener;
	
	/**
	 * Last value passed to setAccessRight. fillTextFieldsWaypoint uses it so the waypoint delete
	 * button is enabled only for writers and only while an existing waypoint is shown.
	 */
	private boolean write = true;
	/**
	 * One of WAYPOINT, SEARCH or ALTERNATE_CONTACT, and it picks which branch of receiveData
	 * handles the next answer. Each picker button sets it, and it keeps its value until another
	 * picker button changes it, so the mode chosen last governs every later answer.
	 */
	private int typeOfReveiceData = 0;
	// Waypoints
	private static final int WAYPOINT = 0;
	// Advanced Search
	private static final int SEARCH = 1;
	// Alternate Contact
	private static final int ALTERNATE_CONTACT = 2;
	// Search Parameter
	private int searchCid = -1;
	/**
	 * Together with searchCid above, holds the contact or master data record picked for the
	 * waypoint search. receiveData sets one and resets the other to -1, and updateSearch checks
	 * searchCid first. A value of -1 means nothing is picked.
	 */
	private int searchMid = -1;
	/**
	 * Id of the bill document for the bill search. While it is -1 the bill condition is left out
	 * of the where clause, even if its checkbox is ticked.
	 */
	private int searchDid = -1;

	/**
	 * Localized texts used by the handlers below, such as error messages, the waybill file-name
	 * prefix and the search labels.
	 */
	private ResourceBundle bundle = ResourceBundle
			.getBundle("Modules.Vehicle.GUI.TourDialog");

	// ***** METHODS *****
	public TourDialog() {
		// initComponents has to run first, because the help listener, InputVerify, the spinner
		// setup and the table setup all work on components that it creates. Before that call those
		// fields are still null.
		this.initComponents();
		new HelpDescriptionListener(this);
		// InputVerify for all Components in background
		inputVerify = new InputVerify(panelBackground);

		// Formatting waypointDate
		//Default-Time
		Calendar defaultTime = Calendar.getInstance();
		// The time spinners show hours and minutes, so both defaults start at 00:00. The year,
		// month and day set here are never used, because btnAddWaypoint overwrites them and takes
		// the day from the separate day spinners.
		defaultTime.set(Calendar.YEAR, 0001);
		defaultTime.set(Calendar.MONTH, 0);
		defaultTime.set(Calendar.DAY_OF_MONTH, 1);
		defaultTime.set(Calendar.HOUR_OF_DAY, 0);
		defaultTime.set(Calendar.MINUTE, 0);

		//Set DateFormats and default-value
		// Formatting starttime
		InputVerify.setTimeFormat(this.spinnerWaypointFromTime);
		spinnerWaypointFromTime.setValue(defaultTime.getTime());
		// Formatting tilltime
		InputVerify.setTimeFormat(this.spinnerWaypointTillTime);
		spinnerWaypointTillTime.setValue(defaultTime.getTime());

		//Set Spinner-Model for dates
		spinnerWaypointFromDay.setModel(new SpinnerNumberModel(1, 1, 30, 1));
		spinnerWaypointTillDay.setModel(new SpinnerNumberModel(1, 1, 30, 1));

		// Tables and listener
		this.initTables();
		this.initListener();
	}

	/**
	 * Sets up the four tables in the same pattern: a TableData around the JXTable, column options,
	 * a TablePopupListener naming the database view and a resource bundle, a starting where
	 * clause, createTableModel, and finally a selection listener. The where clause is set before
	 * createTableModel, so the first load already uses it.
	 */
	private void initTables() {
		// Table Waypoint
		tableDataWaypoint = new TableData(tableWaypoint);
		// Columns 2 and 3 are passed to setParseToDayTime. Column 2 is passed as static and column
		// 1 as invisible to the listener.
		int[] parseToDayTimeWaypoint = { 2, 3 };
		tableDataWaypoint.setParseToDayTime(parseToDayTimeWaypoint);
		int[] staticColumnsWaypoint = { 2 };
		int[] invisibleColumnsWaypoint = { 1 };
		tablePopupListenerWaypoint = new TablePopupListener(tableDataWaypoint,
				"T_VIEW_WAYPOINT", "Modules.Vehicle.GUI.TourDialog",
				staticColumnsWaypoint, invisibleColumnsWaypoint, true);
		// The filter starts at tid = -1, the same value this frame uses for a tour that is not
		// selected or saved yet. rowSelectedTour later replaces it with the real tour id.
		tablePopupListenerWaypoint.setWhereClause(" WHERE tid = -1");
		tablePopupListenerWaypoint.createTableModel();
		// Each selection change in the waypoint table reloads the waypoint form from the database
		// through rowSelectedWaypoint.
		ListSelectionListener listenerWaypoint = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				rowSelectedWaypoint();
			}
		};
		tableDataWaypoint.setListener(listenerWaypoint);

		// Table Tour
		tableDataTour = new TableData(tableTour);
		int[] parseToDayTimeTour = { 2, 3 };
		tableDataTour.setParseToDayTime(parseToDayTimeTour);
		int[] staticColumnsTour = { 2 };
		int[] invisibleColumnsTour = { 1 };
		// The tour table has no starting where clause, so the first load is not filtered.
		// createSearchPanel places its generic filter fields into containerTourSearch on the
		// search tab before the model is created.
		tablePopupListenerTour = new TablePopupListener(tableDataTour,
				"T_VIEW_MAIN", "Modules.Vehicle.GUI.TourDialog",
				staticColumnsTour);
		tablePopupListenerTour.createSearchPanel(containerTourSearch);
		tablePopupListenerTour.createTableModel();
		ListSelectionListener listenerTour = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Selecting a tour drives the whole frame: rowSelectedTour refills the appellation
				// field, filters the child tables and resets both sub-forms.
				rowSelectedTour();
			}
		};
		tableDataTour.setListener(listenerTour);

		// Table Bill-Item
		tableDataBI = new TableData(tableBillItem);
		// Column 6 is translated through Article.getParseTableType(). The column headers come from
		// the AccountingDialog bundle named below.
		int[] parseColumnsTypeBI = { 6 };
		tableDataBI
				.setParseTable(parseColumnsTypeBI, Article.getParseTableType());
		int[] staticColumnsBI = { 2 };
		int[] invisibleColumnsBI = { 1 };
		int[] unselectedColumnsBI = { 7, 8, 9 };
		tablePopupListenerBI = new TablePopupListener(tableDataBI,
				"T_VIEW_BILLITEMS", "Modules/Operations/GUI/AccountingDialog",
				staticColumnsBI, invisibleColumnsBI, unselectedColumnsBI);
		// 0=1 is never true, so the bill-item table stays empty until a bill is picked or a load
		// row is selected.
		tablePopupListenerBI.setWhereClause("where 0=1");
		tablePopupListenerBI.setAdditionalHelpText(bundle
				.getString("TABLE_BILL_DESCRIPTION"));
		tablePopupListenerBI.createTableModel();
		// Selecting any bill item enables btnAddItem, the button that saves loads for the selected
		// items.
		ListSelectionListener listenerBI = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				btnAddItem.setEnabled(true);
			}
		};
		tableDataBI.setListener(listenerBI);

		// Table Loading-Item
		tableDataLI = new TableData(tableLoadingItem);
		// Column 4 is passed as static, columns 1 and 2 as invisible, and columns 9 to 12 start
		// unselected. The where clause matches nothing until a tour is chosen.
		int[] staticColumnsLI = { 4 };
		int[] unselectedColumnsLI = { 9, 10, 11, 12 };
		int[] invisibleColumnsLI = { 1, 2 };
		tablePopupListenerLI = new TablePopupListener(tableDataLI,
				"T_VIEW_LOADINGITEMS", "Modules/Vehicle/GUI/TourDialog",
				staticColumnsLI, invisibleColumnsLI, unselectedColumnsLI);
		tablePopupListenerLI.setWhereClause("where 0=1");
		tablePopupListenerLI.createTableModel();
		// Selecting a load row shows its bill and preselects its load-up and unload waypoints in
		// the combo boxes.
		ListSelectionListener listenerLI = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				rowSelectedLoading();
			}
		};
		tableDataLI.setListener(listenerLI);
	}

	private void initListener() {
		// Rebuilding the combo boxes on every tab change means that waypoints saved on the first
		// tab are already offered on the loading tab.
		tabbedPaneMainListener = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent evt) {
				updateLoadingComboBoxes();
			}
		};
		tabbedPaneMain.addChangeListener(tabbedPaneMainListener);
		
		// The appellation search runs again on every released key, so the tour table filters while
		// the user types. The field stays disabled until its checkbox is ticked.
		KeyAdapter searchKeyListener = new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				updateSearch();
			}
		};
		textFieldSearchWaypointAppellation.addKeyListener(searchKeyListener);
	}
	/**
	 * Creates the widgets and GroupLayouts and routes each button to a handler method below. The
	 * frame ends up 700 by 650 pixels and centred on the screen.
	 */
	private void initComponents() {

        popupMenuGetWaypoint = new JPopupMenu();
        menuItemGetWaypointFromContact = new JMenuItem();
        menuItemGetWaypointFromMD = new JMenuItem();
        scrollPaneBackground = new JScrollPane();
        panelBackground = new JPanel();
        btnNew = new JButton();
        btnSave = new JButton();
        btnDelete = new JButton();
        scrollPaneTableTour = new JScrollPane();
        tableTour = new JXTable();
        tabbedPaneMain = new JTabbedPane();
        panelTourDataSite1 = new JPanel();
        panelWaypoint = new JPanel();
        labelSelectWaypoint = new JLabel();
        btnSearchCustomer = new JButton();
        btnNewWaypoint = new JButton();
        btnAddWaypoint = new JButton();
        btnDeleteWaypoint = new JButton();
        scrollPaneTextAreaWaypoint = new JScrollPane();
        textAreaWaypoint = new JTextArea();
        spinnerWaypointFromDay = new JSpinner();
        labelWaypointFromDay = new JLabel();
        labelWaypointTimeDescription1 = new JLabel();
        labelWaypointTimeDescription2 = new JLabel();
        spinnerWaypointFromTime = new JSpinner();
        labelWaypointSeperator = new JLabel();
        spinnerWaypointTillDay = new JSpinner();
        labelWaypointTillDay = new JLabel();
        spinnerWaypointTillTime = new JSpinner();
        textFieldWaypointAppellation = new JTextField();
        labelWaypointAppellation = new JLabel();
        scrollPaneTableWaypoint = new JScrollPane();
        tableWaypoint = new JXTable();
        labelAlternateContact = new JLabel();
        btnSearchAlternateContact = new JButton();
        labelAlternateContactValue = new JLabel();
        panelAppellation = new JPanel();
        textFieldAppellation = new JTextField();
        panelTourDataSite2 = new JPanel();
        panelLoadingList = new JPanel();
        labelChooseBill = new JLabel();
        labelBill = new JLabel();
        btnSearchBill = new JButton();
        jPanel1 = new JPanel();
        panelLoadingListLeft = new JPanel();
        comboBoxUnload = new JComboBox<>();
        labelUnload = new JLabel();
        comboBoxLoadUp = new JComboBox<>();
        labelLoadUp = new JLabel();
        btnDeleteItem = new JButton();
        btnAddItem = new JButton();
        scrollPaneTableBillItem = new JScrollPane();
        tableBillItem = new JXTable();
        labelBillItem = new JLabel();
        btnNewItem = new JButton();
        panelLoadingListRight = new JPanel();
        loadingitemLabel = new JLabel();
        scrollPaneTableLoadingItem = new JScrollPane();
        tableLoadingItem = new JXTable();
        labelBillValue = new JLabel();
        panelTourSearch = new JPanel();
        btnResetTourSearch = new JButton();
        containerTourSearch = new JPanel();
        panelAdvancedSearch = new JPanel();
        checkBoxSearchWaypointAppellation = new JCheckBox();
        checkBoxSearchWaypoint = new JCheckBox();
        checkBoxSearchBill = new JCheckBox();
        btnGetWaypointForSearch = new JButton();
        textFieldSearchWaypointAppellation = new JTextField();
        btnGetBillForSearch = new JButton();
        labelSearchWaypoint = new JLabel();
        labelSearchBill = new JLabel();
        btnEmail = new JButton();
        btnPrint = new JButton();

        // This local bundle has the same base name as the bundle field; bundle1, created further
        // down, supplies the shared texts such as NEW, SAVE and SEARCH.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Vehicle/GUI/TourDialog"); // NOI18N
        menuItemGetWaypointFromContact.setText(bundle.getString("FROM_CONTACT")); // NOI18N
        // Both menu items share getWaypointActionPerformed, which tells them apart by the action
        // commands CONTACTS and MASTERDATA.
        menuItemGetWaypointFromContact.setActionCommand("CONTACTS");
        menuItemGetWaypointFromContact.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                getWaypointActionPerformed(evt);
            }
        });
        popupMenuGetWaypoint.add(menuItemGetWaypointFromContact);

        menuItemGetWaypointFromMD.setText(bundle.getString("FROM_MASTERDATA")); // NOI18N
        menuItemGetWaypointFromMD.setActionCommand("MASTERDATA");
        menuItemGetWaypointFromMD.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                getWaypointActionPerformed(evt);
            }
        });
        popupMenuGetWaypoint.add(menuItemGetWaypointFromMD);

        btnNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new.gif"))); // NOI18N
        // The shared global texts used for button captions and the not-specified labels.
        ResourceBundle bundle1 = ResourceBundle.getBundle("Tools/GlobalLanguageStrings"); // NOI18N
        btnNew.setText(bundle1.getString("NEW")); // NOI18N
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewActionPerformed(evt);
            }
        });

        btnSave.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save.gif"))); // NOI18N
        btnSave.setText(bundle1.getString("SAVE")); // NOI18N
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        btnDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete.gif"))); // NOI18N
        btnDelete.setText(bundle1.getString("DELETE")); // NOI18N
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });

        // Placeholder model with four empty rows and no columns.
        tableTour.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tableTour.setOpaque(false);
        scrollPaneTableTour.setViewportView(tableTour);

        panelWaypoint.setBorder(BorderFactory.createTitledBorder(bundle.getString("STATIONS"))); // NOI18N

        labelSelectWaypoint.setText(bundle.getString("SELECT_DESTINANTION")); // NOI18N

        btnSearchCustomer.setText(bundle1.getString("SEARCH")); // NOI18N
        // A mouse listener is used instead of an action listener because the handler needs the
        // click coordinates to show popupMenuGetWaypoint at the pointer.
        btnSearchCustomer.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnSearchCustomerMouseClicked(evt);
            }
        });

        btnNewWaypoint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new_small.gif"))); // NOI18N
        btnNewWaypoint.setText(bundle1.getString("NEW")); // NOI18N
        btnNewWaypoint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewWaypointActionPerformed(evt);
            }
        });

        btnAddWaypoint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save_small.gif"))); // NOI18N
        btnAddWaypoint.setText(bundle1.getString("ADD")); // NOI18N
        btnAddWaypoint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddWaypointActionPerformed(evt);
            }
        });

        btnDeleteWaypoint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete_small.gif"))); // NOI18N
        btnDeleteWaypoint.setText(bundle1.getString("DELETE")); // NOI18N
        // Starts disabled. fillTextFieldsWaypoint enables it only while an existing waypoint is
        // shown and the user has write access.
        btnDeleteWaypoint.setEnabled(false);
        btnDeleteWaypoint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteWaypointActionPerformed(evt);
            }
        });

        textAreaWaypoint.setColumns(20);
        // Read-only, because the address text comes only from a picked contact or master data
        // record through fillTextAreaWaypoint.
        textAreaWaypoint.setEditable(false);
        textAreaWaypoint.setRows(3);
        textAreaWaypoint.setOpaque(false);
        scrollPaneTextAreaWaypoint.setViewportView(textAreaWaypoint);

        labelWaypointFromDay.setText(bundle.getString("TOUR_DAY")); // NOI18N

        labelWaypointTimeDescription1.setText(bundle.getString("WAYPOINT_ARRIVAL1")); // NOI18N
        labelWaypointTimeDescription2.setText(bundle.getString("WAYPOINT_ARRIVAL2")); // NOI18N
        labelWaypointSeperator.setText(" - ");

        labelWaypointTillDay.setText(bundle.getString("TOUR_DAY")); // NOI18N

        textFieldWaypointAppellation.setToolTipText(bundle.getString("WAYPOINT_APPELLATION_TOOLTIP")); // NOI18N
        // Tagged NOTNULL, like textFieldAppellation, for the input check that btnAddWaypoint runs
        // on panelWaypoint.
        textFieldWaypointAppellation.getAccessibleContext().setAccessibleDescription("NOTNULL");

        labelWaypointAppellation.setText(bundle.getString("WAYPOINT_APPELLATION")); // NOI18N

        tableWaypoint.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tableWaypoint.setOpaque(false);
        scrollPaneTableWaypoint.setViewportView(tableWaypoint);

        labelAlternateContact.setText(bundle.getString("ALTERNATE_CONTACT")); // NOI18N

        btnSearchAlternateContact.setText(bundle1.getString("SEARCH")); // NOI18N
        btnSearchAlternateContact.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSearchAlternateContactActionPerformed(evt);
            }
        });

        // Shows the not-specified text until an alternate contact is loaded or picked.
        labelAlternateContactValue.setText(bundle1.getString("NOTSPECIFIED")); // NOI18N

        // Top part: appellation, address and the pick buttons. Below it: the alternate contact,
        // the from/till day and time row, and the waypoint table, which takes up the remaining
        // height.
        GroupLayout panelWaypointLayout = new GroupLayout(panelWaypoint);
        panelWaypoint.setLayout(panelWaypointLayout);
        panelWaypointLayout.setHorizontalGroup(
            panelWaypointLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelWaypointLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelWaypointLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelWaypointLayout.createSequentialGroup()
                            .addGroup(panelWaypointLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(scrollPaneTextAreaWaypoint, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
                                .addGroup(Alignment.TRAILING, panelWaypointLayout.createSequentialGroup()
                                    .addComponent(labelWaypointAppellation, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(textFieldWaypointAppellation, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE))
                                .addGroup(panelWaypointLayout.createSequentialGroup()
                                    .addComponent(labelSelectWaypoint, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(btnSearchCustomer, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
                            .addGap(19, 19, 19)
                            .addGroup(panelWaypointLayout.createParallelGroup(Alignment.TRAILING)
                                .addGroup(panelWaypointLayout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(btnDeleteWaypoint, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(btnAddWaypoint, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                                .addComponent(btnNewWaypoint, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap())
                        .addGroup(Alignment.TRAILING, panelWaypointLayout.createSequentialGroup()
                            .addGroup(panelWaypointLayout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(labelAlternateContactValue, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
                                .addGroup(Alignment.LEADING, panelWaypointLayout.createSequentialGroup()
                                    .addComponent(labelAlternateContact, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(btnSearchAlternateContact, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                                .addComponent(labelWaypointTimeDescription1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
                                .addComponent(labelWaypointTimeDescription2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
                                .addGroup(Alignment.LEADING, panelWaypointLayout.createSequentialGroup()
                                    .addComponent(spinnerWaypointFromDay, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(labelWaypointFromDay, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(spinnerWaypointFromTime, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(labelWaypointSeperator)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(spinnerWaypointTillDay, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(labelWaypointTillDay, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(spinnerWaypointTillTime, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                    .addGap(4, 4, 4))
                                .addComponent(scrollPaneTableWaypoint, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE))
                            .addGap(159, 159, 159))))
        );
        panelWaypointLayout.setVerticalGroup(
            panelWaypointLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelWaypointLayout.createSequentialGroup()
                    .addGroup(panelWaypointLayout.createParallelGroup(Alignment.LEADING, false)
                        .addGroup(panelWaypointLayout.createSequentialGroup()
                            .addGroup(panelWaypointLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(btnNewWaypoint, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                .addComponent(labelSelectWaypoint)
                                .addComponent(btnSearchCustomer))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(panelWaypointLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(labelWaypointAppellation)
                                .addComponent(textFieldWaypointAppellation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(scrollPaneTextAreaWaypoint, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panelWaypointLayout.createSequentialGroup()
                            .addGap(31, 31, 31)
                            .addComponent(btnAddWaypoint, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnDeleteWaypoint, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(panelWaypointLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(labelAlternateContact)
                        .addComponent(btnSearchAlternateContact))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(labelAlternateContactValue)
                    .addGap(12, 12, 12)
                    .addComponent(labelWaypointTimeDescription1)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(labelWaypointTimeDescription2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(panelWaypointLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(spinnerWaypointFromDay, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelWaypointFromDay)
                        .addComponent(spinnerWaypointFromTime, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelWaypointSeperator)
                        .addComponent(spinnerWaypointTillDay, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelWaypointTillDay)
                        .addComponent(spinnerWaypointTillTime, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(scrollPaneTableWaypoint, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addContainerGap())
        );

        // The tour appellation field in its own titled panel, so saveTour can verify just this
        // panel.
        panelAppellation.setBorder(BorderFactory.createTitledBorder(bundle.getString("TOUR_APPELLATION_DESCRIPTION"))); // NOI18N

        textFieldAppellation.getAccessibleContext().setAccessibleDescription("NOTNULL");

        GroupLayout panelAppellationLayout = new GroupLayout(panelAppellation);
        panelAppellation.setLayout(panelAppellationLayout);
        panelAppellationLayout.setHorizontalGroup(
            panelAppellationLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelAppellationLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(textFieldAppellation, GroupLayout.DEFAULT_SIZE, 497, Short.MAX_VALUE)
                    .addContainerGap())
        );
        panelAppellationLayout.setVerticalGroup(
            panelAppellationLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelAppellationLayout.createSequentialGroup()
                    .addComponent(textFieldAppellation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // First tab: the appellation panel at its preferred height above the waypoint panel, which
        // grows with the tab.
        GroupLayout panelTourDataSite1Layout = new GroupLayout(panelTourDataSite1);
        panelTourDataSite1.setLayout(panelTourDataSite1Layout);
        panelTourDataSite1Layout.setHorizontalGroup(
            panelTourDataSite1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, panelTourDataSite1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelTourDataSite1Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(panelWaypoint, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panelAppellation, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        panelTourDataSite1Layout.setVerticalGroup(
            panelTourDataSite1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelTourDataSite1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panelAppellation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(panelWaypoint, GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                    .addGap(12, 12, 12))
        );

        // First tab, holding the tour and its waypoints.
        tabbedPaneMain.addTab(bundle.getString("TOURDATA_SITE_1"), panelTourDataSite1); // NOI18N

        panelLoadingList.setBorder(BorderFactory.createTitledBorder(bundle.getString("LOADING_LIST"))); // NOI18N
        panelLoadingList.setName(bundle.getString("LOADING_LIST_DESCRIPTION")); // NOI18N

        labelChooseBill.setText(bundle.getString("CHOOSE_BILL")); // NOI18N

        labelBill.setText(bundle.getString("BILL")); // NOI18N

        btnSearchBill.setText(bundle1.getString("SEARCH")); // NOI18N
        btnSearchBill.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSearchBillActionPerformed(evt);
            }
        });

        // Two equal columns with a 5-pixel gap. The left one holds the bill items, the item
        // buttons and the combo boxes; the right one holds the tour's loading items.
        jPanel1.setLayout(new GridLayout(1, 2, 5, 0));

        // The selections of both combo boxes are read by changeItemsActionPerformed when ADD_ITEM
        // runs.
        comboBoxUnload.setActionCommand("UNLOAD");

        labelUnload.setText(bundle.getString("WHERE_TO_UNLOAD")); // NOI18N

        comboBoxLoadUp.setActionCommand("LOADUP");

        labelLoadUp.setText(bundle.getString("WHERE_TO_LOADUP")); // NOI18N

        btnDeleteItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete_small.gif"))); // NOI18N
        btnDeleteItem.setToolTipText(bundle.getString("DELETE_LOADING_ITEM")); // NOI18N
        // Add and delete share changeItemsActionPerformed, which branches on the action commands
        // ADD_ITEM and DELETE_ITEM.
        btnDeleteItem.setActionCommand("DELETE_ITEM");
        btnDeleteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                changeItemsActionPerformed(evt);
            }
        });

        btnAddItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save_small.gif"))); // NOI18N
        btnAddItem.setToolTipText(bundle.getString("SAVE_LOADING_ITEM")); // NOI18N
        btnAddItem.setActionCommand("ADD_ITEM");
        btnAddItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                changeItemsActionPerformed(evt);
            }
        });

        tableBillItem.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        scrollPaneTableBillItem.setViewportView(tableBillItem);

        labelBillItem.setText(bundle.getString("BILL_ITEMS")); // NOI18N

        btnNewItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new_small.gif"))); // NOI18N
        btnNewItem.setToolTipText(bundle.getString("NEW_LOADING_ITEM")); // NOI18N
        btnNewItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewItemActionPerformed(evt);
            }
        });

        // The bill-item table sits beside the three narrow item buttons, with the load-up and
        // unload labels and combo boxes underneath.
        GroupLayout panelLoadingListLeftLayout = new GroupLayout(panelLoadingListLeft);
        panelLoadingListLeft.setLayout(panelLoadingListLeftLayout);
        panelLoadingListLeftLayout.setHorizontalGroup(
            panelLoadingListLeftLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelLoadingListLeftLayout.createSequentialGroup()
                    .addGroup(panelLoadingListLeftLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(scrollPaneTableBillItem, GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE)
                        .addComponent(labelBillItem, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                        .addComponent(comboBoxLoadUp, 0, 194, Short.MAX_VALUE)
                        .addComponent(comboBoxUnload, 0, 194, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(panelLoadingListLeftLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(btnNewItem, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnAddItem, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnDeleteItem, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)))
                .addComponent(labelUnload, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                .addComponent(labelLoadUp, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
        );
        panelLoadingListLeftLayout.setVerticalGroup(
            panelLoadingListLeftLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelLoadingListLeftLayout.createSequentialGroup()
                    .addComponent(labelBillItem, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(panelLoadingListLeftLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelLoadingListLeftLayout.createSequentialGroup()
                            .addComponent(btnNewItem)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnAddItem)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnDeleteItem))
                        .addComponent(scrollPaneTableBillItem, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(labelLoadUp)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(comboBoxLoadUp, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(labelUnload, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(comboBoxUnload, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        );

        jPanel1.add(panelLoadingListLeft);

        loadingitemLabel.setText(bundle.getString("LOADING_ITEMS")); // NOI18N

        tableLoadingItem.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        scrollPaneTableLoadingItem.setViewportView(tableLoadingItem);

        GroupLayout panelLoadingListRightLayout = new GroupLayout(panelLoadingListRight);
        panelLoadingListRight.setLayout(panelLoadingListRightLayout);
        panelLoadingListRightLayout.setHorizontalGroup(
            panelLoadingListRightLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(loadingitemLabel, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                .addComponent(scrollPaneTableLoadingItem, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
        );
        panelLoadingListRightLayout.setVerticalGroup(
            panelLoadingListRightLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelLoadingListRightLayout.createSequentialGroup()
                    .addComponent(loadingitemLabel)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(scrollPaneTableLoadingItem, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE))
        );

        jPanel1.add(panelLoadingListRight);

        labelBillValue.setText(bundle1.getString("NOTSPECIFIED")); // NOI18N

        // A bill row with the label, the current bill number and a search button, above the
        // two-column panel.
        GroupLayout panelLoadingListLayout = new GroupLayout(panelLoadingList);
        panelLoadingList.setLayout(panelLoadingListLayout);
        panelLoadingListLayout.setHorizontalGroup(
            panelLoadingListLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, panelLoadingListLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelLoadingListLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jPanel1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 497, Short.MAX_VALUE)
                        .addComponent(labelChooseBill, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 497, Short.MAX_VALUE)
                        .addGroup(Alignment.LEADING, panelLoadingListLayout.createSequentialGroup()
                            .addComponent(labelBill, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(labelBillValue, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnSearchBill, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                            .addGap(74, 74, 74)))
                    .addContainerGap())
        );
        panelLoadingListLayout.setVerticalGroup(
            panelLoadingListLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelLoadingListLayout.createSequentialGroup()
                    .addComponent(labelChooseBill)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(panelLoadingListLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(labelBill)
                        .addComponent(btnSearchBill)
                        .addComponent(labelBillValue))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 397, Short.MAX_VALUE)
                    .addContainerGap())
        );

        GroupLayout panelTourDataSite2Layout = new GroupLayout(panelTourDataSite2);
        panelTourDataSite2.setLayout(panelTourDataSite2Layout);
        panelTourDataSite2Layout.setHorizontalGroup(
            panelTourDataSite2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelTourDataSite2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panelLoadingList, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );
        panelTourDataSite2Layout.setVerticalGroup(
            panelTourDataSite2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelTourDataSite2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panelLoadingList, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );

        // Second tab, holding the loading list.
        tabbedPaneMain.addTab(bundle.getString("TOURDATA_SITE_2"), panelTourDataSite2); // NOI18N

        btnResetTourSearch.setText(bundle1.getString("RESET")); // NOI18N
        btnResetTourSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnResetTourSearchActionPerformed(evt);
            }
        });

        // GridLayout(1, 0) lets the panel that createSearchPanel adds fill the whole container.
        containerTourSearch.setLayout(new GridLayout(1, 0));

        panelAdvancedSearch.setBorder(BorderFactory.createTitledBorder(bundle.getString("ADVANCED_SEARCH"))); // NOI18N

        checkBoxSearchWaypointAppellation.setText(bundle.getString("SEARCH_WAYPOINT_APPELLATION")); // NOI18N
        // All three checkboxes share changeSearchParameters, which enables the matching picker
        // control by action command and then runs the search again.
        checkBoxSearchWaypointAppellation.setActionCommand("SEARCH_WAYPOINT_APPELLATION");
        checkBoxSearchWaypointAppellation.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxSearchWaypointAppellation.setMargin(new Insets(0, 0, 0, 0));
        checkBoxSearchWaypointAppellation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                changeSearchParameters(evt);
            }
        });

        checkBoxSearchWaypoint.setText(bundle.getString("SEARCH_WAYPOINT")); // NOI18N
        checkBoxSearchWaypoint.setActionCommand("SEARCH_WAYPOINT");
        checkBoxSearchWaypoint.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxSearchWaypoint.setMargin(new Insets(0, 0, 0, 0));
        checkBoxSearchWaypoint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                changeSearchParameters(evt);
            }
        });

        checkBoxSearchBill.setText(bundle.getString("BILL")); // NOI18N
        checkBoxSearchBill.setActionCommand("SEARCH_BILL");
        checkBoxSearchBill.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxSearchBill.setMargin(new Insets(0, 0, 0, 0));
        checkBoxSearchBill.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                changeSearchParameters(evt);
            }
        });

        btnGetWaypointForSearch.setText(bundle1.getString("SEARCH")); // NOI18N
        // The search picker controls start disabled and are enabled only while their checkbox is
        // ticked.
        btnGetWaypointForSearch.setEnabled(false);
        btnGetWaypointForSearch.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnGetWaypointForSearchMouseClicked(evt);
            }
        });

        textFieldSearchWaypointAppellation.setEnabled(false);

        btnGetBillForSearch.setText(bundle1.getString("SEARCH")); // NOI18N
        btnGetBillForSearch.setEnabled(false);
        btnGetBillForSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGetBillForSearchActionPerformed(evt);
            }
        });

        labelSearchWaypoint.setText(bundle1.getString("NOTSPECIFIED")); // NOI18N

        labelSearchBill.setText(bundle1.getString("NOTSPECIFIED")); // NOI18N

        // Each criterion is a checkbox followed by an indented picker control and a label showing
        // the current choice.
        GroupLayout panelAdvancedSearchLayout = new GroupLayout(panelAdvancedSearch);
        panelAdvancedSearch.setLayout(panelAdvancedSearchLayout);
        panelAdvancedSearchLayout.setHorizontalGroup(
            panelAdvancedSearchLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelAdvancedSearchLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelAdvancedSearchLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(checkBoxSearchWaypoint, GroupLayout.DEFAULT_SIZE, 497, Short.MAX_VALUE)
                        .addGroup(panelAdvancedSearchLayout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(panelAdvancedSearchLayout.createSequentialGroup()
                                .addGap(17, 17, 17)
                                .addComponent(labelSearchBill, GroupLayout.PREFERRED_SIZE, 202, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(btnGetBillForSearch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(checkBoxSearchBill, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(panelAdvancedSearchLayout.createSequentialGroup()
                                .addGap(223, 223, 223)
                                .addComponent(btnGetWaypointForSearch, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                            .addGroup(panelAdvancedSearchLayout.createSequentialGroup()
                                .addGap(17, 17, 17)
                                .addComponent(textFieldSearchWaypointAppellation))
                            .addComponent(checkBoxSearchWaypointAppellation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addContainerGap())
                .addGroup(panelAdvancedSearchLayout.createSequentialGroup()
                    .addGap(27, 27, 27)
                    .addComponent(labelSearchWaypoint, GroupLayout.PREFERRED_SIZE, 202, GroupLayout.PREFERRED_SIZE)
                    .addGap(284, 284, 284))
        );
        panelAdvancedSearchLayout.setVerticalGroup(
            panelAdvancedSearchLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelAdvancedSearchLayout.createSequentialGroup()
                    .addComponent(checkBoxSearchWaypoint)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(panelAdvancedSearchLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(btnGetWaypointForSearch)
                        .addComponent(labelSearchWaypoint, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(checkBoxSearchWaypointAppellation)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(textFieldSearchWaypointAppellation, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(checkBoxSearchBill)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(panelAdvancedSearchLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(btnGetBillForSearch)
                        .addComponent(labelSearchBill, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(107, Short.MAX_VALUE))
        );

        GroupLayout panelTourSearchLayout = new GroupLayout(panelTourSearch);
        panelTourSearch.setLayout(panelTourSearchLayout);
        panelTourSearchLayout.setHorizontalGroup(
            panelTourSearchLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, panelTourSearchLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelTourSearchLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(panelAdvancedSearch, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(containerTourSearch, GroupLayout.DEFAULT_SIZE, 533, Short.MAX_VALUE)
                        .addComponent(btnResetTourSearch, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
        panelTourSearchLayout.setVerticalGroup(
            panelTourSearchLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, panelTourSearchLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(containerTourSearch, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(panelAdvancedSearch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(btnResetTourSearch)
                    .addContainerGap())
        );

        // Third tab, holding the generic and advanced tour search.
        tabbedPaneMain.addTab(bundle.getString("TOUR_SEARCH"), panelTourSearch); // NOI18N

        btnEmail.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/email.gif"))); // NOI18N
        btnEmail.setText(bundle1.getString("EMAIL")); // NOI18N
        btnEmail.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEmailActionPerformed(evt);
            }
        });

        btnPrint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/print.gif"))); // NOI18N
        btnPrint.setText(bundle1.getString("PRINT")); // NOI18N
        btnPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPrintActionPerformed(evt);
            }
        });

        // The tab pane sits beside a column of five main buttons, with the tour table across the
        // bottom.
        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                    .addComponent(tabbedPaneMain, GroupLayout.DEFAULT_SIZE, 558, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(panelBackgroundLayout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(Alignment.LEADING, panelBackgroundLayout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(btnSave, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnDelete, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnNew, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                        .addGroup(Alignment.LEADING, panelBackgroundLayout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(btnEmail, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnPrint, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                    .addGap(10, 10, 10))
                .addGroup(panelBackgroundLayout.createSequentialGroup()
                    .addGap(10, 10, 10)
                    .addComponent(scrollPaneTableTour, GroupLayout.DEFAULT_SIZE, 674, Short.MAX_VALUE)
                    .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelBackgroundLayout.createSequentialGroup()
                    .addGroup(panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelBackgroundLayout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(btnNew, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnSave, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnDelete, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnEmail, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnPrint, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                        .addComponent(tabbedPaneMain, GroupLayout.PREFERRED_SIZE, 537, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(scrollPaneTableTour, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE)
                    .addContainerGap())
        );

        scrollPaneBackground.setViewportView(panelBackground);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(scrollPaneBackground, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(scrollPaneBackground, GroupLayout.DEFAULT_SIZE, 615, Short.MAX_VALUE)
        );

        // Centres the frame. On a 1920 by 1080 screen, for example, the origin is ((1920-700)/2,
        // (1080-650)/2) = (610, 215).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-700)/2, (screenSize.height-650)/2, 700, 650);
    }// </editor-fold>//GEN-END:initComponents

	private void btnSearchAlternateContactActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSearchAlternateContactActionPerformed
                // Hands the current alternateContact id to ContactsDialog under the key ID, then
                // opens that dialog with this frame as receiver. The ALTERNATE_CONTACT mode makes
                // the answer update only the alternate contact.
                Main.getWorkSpaceController().sendDataToInternalFrame(
				"Modules.Management.GUI.ContactsDialog", "ID", alternateContact);
		Main.getWorkSpaceController().openInternalFrameToSend(
				"Modules.Management.GUI.ContactsDialog", this);
		typeOfReveiceData = ALTERNATE_CONTACT;
	}//GEN-LAST:event_btnSearchAlternateContactActionPerformed

	// Shows the waybill of the selected tour and returns the report's file name
	private String showWayBillReport(){
		// Callers check first that a tour row is selected. The file name joins the WAYBILL text
		// and the tour appellation with an underscore, so a tour named North gives the WAYBILL
		// text followed by _North. The report data comes from TourFunctions.generateReportWayBill
		// for the same id.
		int id = gt.getSelIdFromTable(tableTour);
		
		Tour tour = TourFunctions.getTourById(id);
		String fileName = bundle.getString("WAYBILL") + "_" + tour.getAppellation();
                Reports.showPDF(fileName, "WAYBILL", TourFunctions.generateReportWayBill(
				id,tour.getAppellation()));
		return fileName;
	}
	

	/**
	 * This section 'contains' all elements which are connected with the search-
	 * tab
	 */
	private void btnPrintActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnPrintActionPerformed
		// Without a selected tour row, a NORECORD message is shown instead of a report.
		int selectedRow = tableTour.getSelectedRow();
		if (selectedRow >= 0) {
			showWayBillReport();
		} else 
			JOptionPane.showMessageDialog(
					this,
					ResourceBundle.getBundle("Tools/GlobalLanguageStrings")
							.getString("NORECORD"));
	}// GEN-LAST:event_btnPrintActionPerformed

	private void btnEmailActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnEmailActionPerformed
		int selectedRow = tableTour.getSelectedRow();
		if (selectedRow >= 0) {
                        // Reuses showWayBillReport, so the PDF is shown as well. The returned name
                        // goes through Reports.getCorrectFilename, is joined to the report path
                        // with the platform separator and gets .pdf appended; that path is handed
                        // to MailSendDialog.prepareEMail.
                        MailSendDialog.prepareEMail(Reports.getReportPath() + java.io.File.separator + Reports.getCorrectFilename(showWayBillReport()) + ".pdf");
		} else
			JOptionPane.showMessageDialog(
					this,
					ResourceBundle.getBundle("Tools/GlobalLanguageStrings")
							.getString("NORECORD"));
	}// GEN-LAST:event_btnEmailActionPerformed

	private void btnGetBillForSearchActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnGetBillForSearchActionPerformed
		// SEARCH mode makes the account id returned by AccountingDialog become searchDid.
		Main.getWorkSpaceController().openInternalFrameToSend(
				"Modules.Operations.GUI.AccountingDialog", this);
		typeOfReveiceData = SEARCH;
	}// GEN-LAST:event_btnGetBillForSearchActionPerformed

	private void btnGetWaypointForSearchMouseClicked(MouseEvent evt) {// GEN-FIRST:event_btnGetWaypointForSearchMouseClicked
		// Uses the same popup as the waypoint form, but SEARCH mode makes receiveData fill
		// searchCid or searchMid instead of the address.
		popupMenuGetWaypoint.show((JButton) evt.getSource(), evt.getX(),
				evt.getY());
		typeOfReveiceData = SEARCH;
	}// GEN-LAST:event_btnGetWaypointForSearchMouseClicked

	private void updateSearch() {
		// Builds the tour where clause from the ticked options. Each option adds an "id IN"
		// subquery; the first one starts with WHERE and later ones join with AND. For example,
		// searchCid 5 with the appellation text Dock gives WHERE id IN (...cid = 5) AND id IN
		// (...appellation LIKE '%Dock%'). If no option applies, the clause is empty and the table
		// shows all tours.
		String where = "";

		// Waypoint
		if (checkBoxSearchWaypoint.isSelected()) {
			// searchCid is checked before searchMid; with neither picked, the waypoint box adds
			// nothing.
			if (searchCid != -1) {
				if (!where.equals(""))
					where += " AND id IN (SELECT tid FROM T_WAYPOINT WHERE cid = "
							+ searchCid + ") ";
				else
					where = " WHERE id IN (SELECT tid FROM T_WAYPOINT WHERE cid = "
							+ searchCid + ") ";
			} else if (searchMid != -1) {
				if (!where.equals(""))
					where += " AND id IN (SELECT tid FROM T_WAYPOINT WHERE mid = "
							+ searchMid + ") ";
				else
					where = " WHERE id IN (SELECT tid FROM T_WAYPOINT WHERE mid = "
							+ searchMid + ") ";
			}
		}

		// Waypoint Appellation
		if (checkBoxSearchWaypointAppellation.isSelected()) {
			String appellation = textFieldSearchWaypointAppellation.getText();
			// Empty text adds no condition, even when the box is ticked.
			if (!appellation.equals("")) {
				// Quotes are doubled so the text stays inside the SQL literal
				String escapedAppellation = appellation.replace("'", "''");
				if (!where.equals(""))
					where += " AND id IN (SELECT tid FROM T_WAYPOINT WHERE appellation LIKE '%"
							+ escapedAppellation
							+ "%') ";
				else
					where = " WHERE id IN (SELECT tid FROM T_WAYPOINT WHERE appellation LIKE '%"
							+ escapedAppellation
							+ "%') ";
			}
		}

		// Bill
		if (checkBoxSearchBill.isSelected() && searchDid != -1) {
			// The bill condition needs both the tick and a picked document. A tour qualifies when
			// any of its T_LOAD rows refers to an item of that document.
			if (!where.equals(""))
				where += " AND id IN (SELECT tid FROM T_LOAD l LEFT JOIN ITEMS i ON l.iid = i.id WHERE i.did = "
						+ searchDid + ") ";
			else
				where = " WHERE id IN (SELECT tid FROM T_LOAD l LEFT JOIN ITEMS i ON l.iid = i.id WHERE i.did = "
						+ searchDid + ") ";
		}
		// The new clause replaces the tour table's filter, and update reloads the table with it.
		tablePopupListenerTour.setWhereClause(where);
		tableDataTour.update();
	}
	private void changeSearchParameters(ActionEvent evt) {
		// Keeps the picker control in step with its checkbox, chosen by action command, then runs
		// the search again. A null event, as sent by the reset button, skips that step and only
		// reruns the search.
		if (evt != null) {
			String actionCommand = evt.getActionCommand();

			if (actionCommand.equals("SEARCH_WAYPOINT"))
				btnGetWaypointForSearch.setEnabled(checkBoxSearchWaypoint
						.isSelected());
			else if (actionCommand.equals("SEARCH_WAYPOINT_APPELLATION"))
				textFieldSearchWaypointAppellation
						.setEnabled(checkBoxSearchWaypointAppellation
								.isSelected());
			else if (actionCommand.equals("SEARCH_BILL"))
				btnGetBillForSearch.setEnabled(checkBoxSearchBill.isSelected());

		}
		updateSearch();
	}

	private void btnResetTourSearchActionPerformed(ActionEvent evt) {
		// Reset Panel of Tablesearch
		tablePopupListenerTour.resetSearchPanel();
		// Reset Waypoint
		checkBoxSearchWaypoint.setSelected(false);
		searchCid = -1;
		searchMid = -1;
		labelSearchWaypoint.setText(GlobalLanguageStrings.notSpecified);
		btnGetWaypointForSearch.setEnabled(false);
		checkBoxSearchWaypointAppellation.setSelected(false);
		textFieldSearchWaypointAppellation.setText("");
		// Reset Bill
		checkBoxSearchBill.setSelected(false);
		searchDid = -1;
		labelSearchBill.setText(GlobalLanguageStrings.notSpecified);
		btnGetBillForSearch.setEnabled(false);

		changeSearchParameters(null);
	}

	/**
	 * This section 'contains' all elements which are connected with the
	 * goodsreceiptlist-tab
	 */
	private void btnNewItemActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnNewItemActionPerformed
		// Clears the load selection and the bill shown, so new bill items can be chosen.
		clearLoading();
	}// GEN-LAST:event_btnNewItemActionPerformed

	private void changeItemsActionPerformed(ActionEvent evt) {// GEN-FIRST:event_changeItemsActionPerformed
		// Adds, changes or deletes loads of the selected tour, depending on the action command and
		// on which of the bill-item and loading-item tables have selected rows. Nothing runs
		// unless a tour row is selected and at least one of the two tables has a selection.
		LinkedList iidList = gt.getSelIdsFromTable(tableBillItem);
		LinkedList idList = gt.getSelIdsFromTable(tableLoadingItem);
		TourLoad load = null;

		if ((tableTour.getSelectedRow() != -1)
				&& ((iidList.size() != 0) || (idList.size() != 0))) {
			// A NullPointerException anywhere in this block ends the action with an error message.
			// Loads already saved earlier in one of the loops stay saved and the tables reload.
			try {
				String action = evt.getActionCommand();

				// Save
				if (action.equals("ADD_ITEM")) {
					// Both combo boxes are resolved to waypoint ids of this tour by appellation.
					// btnAddWaypoint keeps appellations unique within a tour, so each name matches
					// one waypoint.
					int tid = gt.getSelIdFromTable(tableTour);
					String loadUp = (String) comboBoxLoadUp.getSelectedItem();
					int loadUpId = TourFunctions.getTourWaypointByAppellationAndTid(loadUp, tid).getId();
					String unload = (String) comboBoxUnload.getSelectedItem();
					int unloadId = TourFunctions.getTourWaypointByAppellationAndTid(unload, tid).getId();
					
					// Check Load-Waypoint and Unload-Waypoint
					if(!TourFunctions.checkLoadUpAndUnloadOrder(loadUpId, unloadId)){
						JOptionPane.showMessageDialog(this, bundle
								.getString("UNLOAD_BEFORE_LOADUP"),
								GlobalLanguageStrings.error,
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					// Change
					if ((iidList.size() != 0) && (idList.size() != 0)) {
						// With rows selected in both tables, exactly one row in each is allowed.
						if ((iidList.size() > 1) || (idList.size() > 1)) {
							JOptionPane.showMessageDialog(this, bundle
									.getString("ONLY_ONE_FOR_EACH"),
									GlobalLanguageStrings.error,
									JOptionPane.ERROR_MESSAGE);
							return;
						}

						int id = gt.getSelIdFromTable(tableLoadingItem);
						// A new TourLoad with the selected load's id, filled with the chosen bill
						// item, the tour and both waypoint ids, replaces that load's values.
						load = new TourLoad();
						load.setId(id);
						load.setIid(gt.getSelIdFromTable(tableBillItem));
						load.setTid(tid);
						load.setLoadUp(loadUpId);
						load.setUnload(unloadId);

						TourFunctions.saveTourLoad(load);

					} else if ((iidList.size() == 0) && (idList.size() > 0)) { // Change
						// more
						// than
						// one
						Iterator idListIterator = idList.iterator();
						while (idListIterator.hasNext()) {
							// Ids come from the selection as Strings and are parsed. Each load is
							// read from the database first, so its item is kept and only the tour
							// and waypoints change.
							int id = Integer.parseInt((String) idListIterator
									.next());
							load = TourFunctions.getTourLoadById(id);
							load.setTid(tid);
							load.setLoadUp(loadUpId);
							load.setUnload(unloadId);

							TourFunctions.saveTourLoad(load);
						}

					} else if ((iidList.size() > 0) && (idList.size() == 0)) { // Add
						// more
						// than
						// one
						Iterator iidListIterator = iidList.iterator();
						while (iidListIterator.hasNext()) {
							// Each selected bill item gets its own new TourLoad with no id set.
							load = new TourLoad();
							int iid = Integer.parseInt((String) iidListIterator
									.next());
							load.setIid(iid);
							load.setTid(tid);
							load.setLoadUp(loadUpId);
							load.setUnload(unloadId);

							TourFunctions.saveTourLoad(load);
						}
					}

					// Both tables reload. Once the bill-item filter excludes items already in
					// T_LOAD, saved items leave that list.
					tableDataLI.update();
					tableDataBI.update();

				} else if (action.equals("DELETE_ITEM")) {
					// deleteFromTable is given the loading table and T_LOAD. The tables reload
					// only when it reports a deletion, and the freed items can then show up again
					// among the bill items.
					boolean isDeleted = DBHelpFunctions.deleteFromTable(
							tableLoadingItem, tableDataLI,
							"T_LOAD");

					if (isDeleted) {
						tableDataLI.update();
						tableDataBI.update();
					}
				}
			} catch (NullPointerException ex) {
				// Abort!
				tableDataLI.update();
				tableDataBI.update();
				JOptionPane.showMessageDialog(this, GlobalLanguageStrings.noRecord,
						GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
			}
		} else
			JOptionPane.showMessageDialog(this, GlobalLanguageStrings.noRecord,
					GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
	}// GEN-LAST:event_changeItemsActionPerformed

	private void btnSearchBillActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnSearchBillActionPerformed
		// WAYPOINT mode is used here, because the account answer is handled in that branch of
		// receiveData, which shows the bill number and the bill's free items.
		Main.getWorkSpaceController().openInternalFrameToSend(
				"Modules.Operations.GUI.AccountingDialog", this);
		typeOfReveiceData = WAYPOINT;
	}// GEN-LAST:event_btnSearchBillActionPerformed

	/**
	 * This section 'contains' all buttons which have something to do with the
	 * whole tour-datastructure
	 */
	private void btnDeleteActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnDeleteActionPerformed
		// deleteFromTable is given the tour table and T_MAIN. On success the table reloads and
		// every form is cleared.
		boolean isDeleted = DBHelpFunctions.deleteFromTable(tableTour,
				tableDataTour, "T_MAIN");
		if (isDeleted) {
			tableDataTour.update();
			clearAll();
		}
	}// GEN-LAST:event_btnDeleteActionPerformed

	// Returns -1, if record could not be saved!
	private int saveTour() {
		// Requires a filled appellation that no other tour uses. id is the selected tour, or -1
		// for a new one, and the existence check receives it as well as the text. The returned id
		// is the one callers use to filter and select the tour.
		if (inputVerify.verifyAll(panelAppellation)) {
			int id = gt.getSelIdFromTable(tableTour);
			String appellation = textFieldAppellation.getText();

			if (TourFunctions.existsTourAppellation(appellation, id)) {
				JOptionPane.showMessageDialog(Main.getMainFrame(), bundle
						.getString("TOUR_APPELLATION_EXISTS"),
						GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
				return -1;
			}

			Tour tour = new Tour();
			tour.setId(id);
			tour.setAppellation(appellation);
			return TourFunctions.saveTour(tour);
		} else {
			JOptionPane.showMessageDialog(Main.getMainFrame(),
					GlobalLanguageStrings.msgVerify,
					GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
			return -1;
		}
	}

	private void btnSaveActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnSaveActionPerformed
		// If there are no waypoint, tour make no sense!
		if (tableWaypoint.getRowCount() == 0) {
			JOptionPane.showMessageDialog(Main.getMainFrame(),
					bundle.getString("ADD_WAYPOINT"),
					GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
			return;
		}

		int id = saveTour();
		if (id != -1) {
			// After saving, the tour table reloads with the saved id, the waypoint table is
			// emptied with tid = -1, the loading table is filtered by that id, and clearAll drops
			// the selection.
			tableDataTour.update(id);

			// Update table with waypoint
			tablePopupListenerWaypoint.setWhereClause(" WHERE tid = -1 ");
			tableDataWaypoint.update();

			// Update table with loading
			tablePopupListenerLI.setWhereClause(" WHERE tid = " + id);
			tableDataLI.update();

			clearAll();
		}
	}// GEN-LAST:event_btnSaveActionPerformed

	private void btnNewActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnNewActionPerformed
		// Clears the selection and all forms, so the next save or first waypoint creates a new
		// tour.
		clearAll();
	}// GEN-LAST:event_btnNewActionPerformed

	/**
	 * This section 'contains' all buttons which have something to do with the
	 * waypoint-datastructure
	 */
	private void btnDeleteWaypointActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnDeleteWaypointActionPerformed
		// tid stays -1 unless every waypoint of the tour is being deleted. In that case it holds
		// the tour id, so afterwards the tour row reloads and all forms clear.
		int tid = -1;
		String additionalMessage = "";
		LinkedList tourLoadList = null;
		
		// Chooses the warning text for the delete confirmation. For example, 3 rows with 3
		// selected takes the all-waypoints branch, while 3 rows with 2 selected takes the last
		// branch.
		int countRows = tableWaypoint.getRowCount();
		int countSelectedRows = tableWaypoint.getSelectedRowCount();

		// If all waypoints shall be deleted
		if (countRows == 1) {
			additionalMessage = bundle.getString("DELETE_LAST_WAYPOINT");
			tid = gt.getSelIdFromTable(tableTour);
		} else if(countRows > 1 && (countRows - countSelectedRows == 0)){
			additionalMessage = bundle.getString("DELETE_LAST_WAYPOINTS");
			tid = gt.getSelIdFromTable(tableTour);
		} else {
			LinkedList widList = gt.getSelIdsFromTable(tableWaypoint);
			// Loads that refer to the chosen waypoints. A non-empty list adds DELETE_WAYPOINT or
			// DELETE_WAYPOINTS, depending on how many waypoints are selected.
			tourLoadList = TourFunctions
					.getTourLoadListByWaypointId(widList);

			if (tourLoadList.size() > 0) {
				if (widList.size() == 1)
					additionalMessage = bundle.getString("DELETE_WAYPOINT");
				else
					additionalMessage = bundle.getString("DELETE_WAYPOINTS");
			}
		}

		// additionalMessage stays empty when no warning applies, and the confirmation then has no
		// extra text.
		boolean isDeleted = DBHelpFunctions.deleteFromTable(tableWaypoint,
				tableDataWaypoint, "T_WAYPOINT",
				additionalMessage);
		if (isDeleted) {
			tableDataWaypoint.update();

			// tid is not -1 only in the all-waypoints cases. tourLoadList is non-null only in the
			// partial case, even when empty, so the loading table and its form refresh after every
			// partial delete.
			if (tid != -1) {
				tableDataTour.update(tid);
				clearAll();
			} else if (tourLoadList != null) {
				tableDataLI.update();
				clearWaypoint();
				clearLoading();
			} else
				clearWaypoint();
		}
	}// GEN-LAST:event_btnDeleteWaypointActionPerformed

	private void btnAddWaypointActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnAddWaypointActionPerformed
		// Validates and saves the waypoint in the form, and creates the tour first if none is
		// selected. tid is -1 when no tour row is selected.
		int tid = gt.getSelIdFromTable(tableTour);
		// Verify Input
		if (inputVerify.verifyAll(panelWaypoint)) {
			// The year and month are overwritten so that only the spinner day and time tell two
			// waypoints apart. For example, day 2 08:00 to day 1 10:00 is rejected as
			// END_BEFORE_START, and identical values are rejected as START_EQUALS_END.
			Calendar fromTime = CalendarFunctions
					.parseTime(spinnerWaypointFromTime);
			fromTime.set(Calendar.YEAR, 2000);
			fromTime.set(Calendar.MONTH, 0);
			fromTime.set(Calendar.DAY_OF_MONTH,
					(Integer) spinnerWaypointFromDay.getValue());
			Calendar tillTime = CalendarFunctions
					.parseTime(spinnerWaypointTillTime);
			tillTime.set(Calendar.YEAR, 2000);
			tillTime.set(Calendar.MONTH, 0);
			tillTime.set(Calendar.DAY_OF_MONTH,
					(Integer) spinnerWaypointTillDay.getValue());
			// Check, if timestamp are equal
			if (fromTime.compareTo(tillTime) == 0) {
				JOptionPane.showMessageDialog(Main.getMainFrame(), bundle
						.getString("START_EQUALS_END"),
						GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Check, if timestamp ok --> startTime must be before endTime
			if (fromTime.compareTo(tillTime) > 0) {
				JOptionPane.showMessageDialog(Main.getMainFrame(), bundle
						.getString("END_BEFORE_START"),
						GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Save TourWaypoint
			int id = gt.getSelIdFromTable(tableWaypoint);
			String appellation = textFieldWaypointAppellation.getText();

			// Appellations must be unique within a tour, because the loading combo boxes and
			// getTourWaypointByAppellationAndTid find waypoints by appellation.
			if (TourFunctions
					.existsTourWaypointAppellation(appellation, id, tid)) {
				JOptionPane.showMessageDialog(Main.getMainFrame(), bundle
						.getString("TOUR_APPELLATION_EXISTS"),
						GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Check intersections
			LinkedList intersectionList = CalendarFunctions
					.checkIfTimeStampIntersectsWithExisting("T_WAYPOINT",
							"fromtime", "tilltime", fromTime, tillTime, id,
							"tid = " + tid);
			if (intersectionList != null) {
				String message = bundle.getString("INTERSECTION");
				Iterator iteratorIntersectionList = intersectionList.iterator();
				while (iteratorIntersectionList.hasNext())
					message += "\n\t"
							+ TourFunctions
									.getTourWaypointById(
											(Integer) iteratorIntersectionList
													.next()).getAppellation();
				JOptionPane.showMessageDialog(Main.getMainFrame(), message,
						GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Selecting the saved tour row resets the waypoint form, so the picks are kept here.
			int waypointCid = cid;
			int waypointMid = mid;
			int waypointAlternateContact = alternateContact;

			// If TourWaypoint is added the first time, the tour must be saved
			// also to db
			if (tid == -1) {
				// If the tour cannot be saved, nothing else is saved and the form keeps its input.
				tid = saveTour();
				if (tid == -1)
					return;

				tableDataTour.update(tid);
				gt.selectTableRow(tableTour, tableDataTour, tid);

				// Set into WhereClause for WayDataBase
				tablePopupListenerWaypoint.setWhereClause(" WHERE tid = " + tid
						+ " ");
			}

			TourWaypoint waypoint = new TourWaypoint();
			waypoint.setId(id);
			waypoint.setCid(waypointCid);
			waypoint.setMid(waypointMid);
			waypoint.setTid(tid);
			waypoint.setAlternateContact(waypointAlternateContact);
			waypoint.setAppellation(appellation);
			waypoint.setFromTime(fromTime);
			waypoint.setTillTime(tillTime);

			// saveTourWaypoint returns the id used to reload the waypoint table around the saved
			// row.
			id = TourFunctions.saveTourWaypoint(waypoint);

			tableDataWaypoint.update(id);

			// The form is cleared before the tour row is reloaded and selected again.
			clearWaypoint();

			// Update Tourentable
			tableDataTour.update(tid);
			gt.selectTableRow(tableTour, tableDataTour, tid);
		} else {
			// Shown when a required waypoint field is empty; nothing is saved.
			JOptionPane.showMessageDialog(Main.getMainFrame(),
					GlobalLanguageStrings.msgVerify,
					GlobalLanguageStrings.error, JOptionPane.ERROR_MESSAGE);
		}
	}// GEN-LAST:event_btnAddWaypointActionPerformed

	private void btnNewWaypointActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnNewWaypointActionPerformed
		clearWaypoint();
	}// GEN-LAST:event_btnNewWaypointActionPerformed

	private void getWaypointActionPerformed(ActionEvent evt) {// GEN-FIRST:event_getWaypointActionPerformed
		// Hands the current cid or mid to the chosen dialog under the key ID, then opens it with
		// this frame as receiver. The mode set by whichever button showed the popup decides how
		// the answer is used.
		if (evt.getActionCommand().equals("CONTACTS")) {
			Main.getWorkSpaceController().sendDataToInternalFrame(
					"Modules.Management.GUI.ContactsDialog", "ID", cid);
			Main.getWorkSpaceController().openInternalFrameToSend(
					"Modules.Management.GUI.ContactsDialog", this);
		} else if (evt.getActionCommand().equals("MASTERDATA")) {
			Main.getWorkSpaceController().sendDataToInternalFrame(
					"Modules.Management.GUI.MasterDataDialog", "ID", mid);
			Main.getWorkSpaceController().openInternalFrameToSend(
					"Modules.Management.GUI.MasterDataDialog", this);
		}
	}// GEN-LAST:event_getWaypointActionPerformed

	private void btnSearchCustomerMouseClicked(MouseEvent evt) {// GEN-FIRST:event_btnSearchCustomerMouseClicked
		// WAYPOINT mode makes the picked record fill the waypoint address and appellation.
		popupMenuGetWaypoint.show((JButton) evt.getSource(), evt.getX(),
				evt.getY());
		typeOfReveiceData = WAYPOINT;
	}// GEN-LAST:event_btnSearchCustomerMouseClicked

	/**
	 * This method 'contains' all other needed methods
	 */
	// update Comboboxen
	private void updateLoadingComboBoxes() {

		// Loads the appellations of the selected tour's waypoints into both combo boxes and keeps
		// each earlier choice if it is still in the list. Each box gets its own
		// DefaultComboBoxModel over the same Vector, so their selections stay independent, and a
		// new non-empty model starts on its first entry. For example, if Depot was chosen and the
		// list is now Depot, Store, then Depot stays chosen.
		int tid = gt.getSelIdFromTable(tableTour);
		Vector waypointList = TourFunctions.getTourWaypointAppellationList(tid);
		String selectedLoadUp = (String) comboBoxLoadUp.getSelectedItem();
		String selectedUnload = (String) comboBoxUnload.getSelectedItem();

		comboBoxLoadUp.setModel(new DefaultComboBoxModel(waypointList));
		comboBoxUnload.setModel(new DefaultComboBoxModel(waypointList));
		if (selectedLoadUp != null && waypointList.contains(selectedLoadUp))
			comboBoxLoadUp.setSelectedItem(selectedLoadUp);
		if (selectedUnload != null && waypointList.contains(selectedUnload))
			comboBoxUnload.setSelectedItem(selectedUnload);
	}

	// fill TextArea Waypoint
	private void fillTextAreaWaypoint(int id, boolean isContact) {
		// Shows the address of a contact or master data record and stores its id in cid or mid,
		// resetting the other to -1. An id of -1 clears the text and both fields.
		if (id != -1) {
			if (isContact) {
				Contacts contact = Contacts.getContactById(id);
				textAreaWaypoint.setText(contact.getAdressString());
				cid = contact.getId();
				mid = -1;
			} else {
				MasterData masterData = MasterData.getMasterDataById(id);
				textAreaWaypoint.setText(masterData.getFullAdressString());
				mid = masterData.getId();
				cid = -1;
			}
		} else {
			textAreaWaypoint.setText("");
			mid = -1;
			cid = -1;
		}
	}

	// fill Loading-TextFields
	private void fillTextFieldsLoading(TourLoad load) {
		// New or delete is clicked
		if (load == null) {
			// A new TourLoad stands for no selection. Its item and document are still looked up,
			// and the combo boxes change only when the load's id is not -1.
			load = new TourLoad();
		}

		Item item = AccountDBAccess.getItem(load.getIid());
		ItemDocument document = AccountDBAccess.getItemDocument(item.getDid());

		// Label with billnumber
		String documentNumber = document.getNumber();
		// A null or empty document number shows the not-specified text.
		if (documentNumber != null && !documentNumber.equals(""))
			labelBillValue.setText(documentNumber);
		else
			labelBillValue.setText(GlobalLanguageStrings.notSpecified);

		// Limits the bill items to the load's document, excludes type 1, and excludes items
		// already in T_LOAD. For example, document 12 gives where did = 12 AND type != 1 AND id
		// NOT IN (SELECT iid FROM T_LOAD).
		tablePopupListenerBI.setWhereClause("where did = " + document.getId()
				+ " AND type != " + 1
				+ " AND id NOT IN (SELECT iid FROM "
				+ "T_LOAD" + ")");
		tableDataBI.update();

		// Set ComboBox
		if (load.getId() != -1) {
			String loadUp = TourFunctions.getTourWaypointById(load.getLoadUp())
					.getAppellation();
			comboBoxLoadUp.setSelectedItem(loadUp);

			String unload = TourFunctions.getTourWaypointById(load.getUnload())
					.getAppellation();
			comboBoxUnload.setSelectedItem(unload);
		}
	}

	// fill Waypoint-TextFields
	private void fillTextFieldsWaypoint(TourWaypoint waypoint) {
		// A null waypoint means an empty form, and a new TourWaypoint supplies the default
		// appellation, times and ids.
		if (waypoint == null) {
			waypoint = new TourWaypoint();
		}

		// Appellation
		textFieldWaypointAppellation.setText(waypoint.getAppellation());

		// Address
		if (waypoint.getCid() != -1) {
			fillTextAreaWaypoint(waypoint.getCid(), true);
		} else if (waypoint.getMid() != -1) {
			fillTextAreaWaypoint(waypoint.getMid(), false);
		} else {
			fillTextAreaWaypoint(-1, true);
		}

		// Waypoint Date
		Calendar fromTime = waypoint.getFromTime();
		// Set date and time
		spinnerWaypointFromDay.setValue(fromTime.get(Calendar.DAY_OF_MONTH));
		spinnerWaypointFromTime.setValue(fromTime.getTime());

		Calendar tillTime = waypoint.getTillTime();
		// Set date and time
		spinnerWaypointTillDay.setValue(tillTime.get(Calendar.DAY_OF_MONTH));
		spinnerWaypointTillTime.setValue(tillTime.getTime());

		// Save button
		if (waypoint.getId() != -1) {
			btnAddWaypoint.setText(GlobalLanguageStrings.accept);
			btnDeleteWaypoint.setEnabled(write);
		} else {
			btnAddWaypoint.setText(GlobalLanguageStrings.add);
			btnDeleteWaypoint.setEnabled(false);
		}

		// Alternate contact
		alternateContact = waypoint.getAlternateContact();
		if (alternateContact != -1) {
			Contacts contact = Contacts.getContactById(alternateContact);
			labelAlternateContactValue.setText(contact.getShortAdressString());
		} else
			labelAlternateContactValue.setText(GlobalLanguageStrings.notSpecified);

	}

	// fill Tour-TextFields
	private void fillTextFields(Tour tour) {
		// New or delete is clicked
		if (tour == null) {
			tour = new Tour();
		}
		textFieldAppellation.setText(tour.getAppellation());
	}

	// rowSelected
	private void rowSelectedLoading() {
		// Runs on each selection change of the loading table and shows that load's bill and
		// waypoints.
		int id = gt.getSelIdFromTable(tableLoadingItem);
		fillTextFieldsLoading(TourFunctions.getTourLoadById(id));
	}

	private void rowSelectedWaypoint() {
		// Runs on each selection change of the waypoint table and fills the form from the stored
		// waypoint.
		int id = gt.getSelIdFromTable(tableWaypoint);
		// Fill textfields
		fillTextFieldsWaypoint(TourFunctions.getTourWaypointById(id));
	}

	private void rowSelectedTour() {
		// Fills the appellation, empties both sub-forms, filters the waypoint and loading tables
		// by the tour id, and rebuilds the combo boxes for that tour's waypoints.
		int id = gt.getSelIdFromTable(tableTour);

		// Fill textfields
		fillTextFields(TourFunctions.getTourById(id));
		fillTextFieldsWaypoint(null);
		fillTextFieldsLoading(null);

		// Update table with waypoint
		tablePopupListenerWaypoint.setWhereClause(" WHERE tid = " + id + " ");
		tableDataWaypoint.update();

		// Update table with loading
		tablePopupListenerLI.setWhereClause(" WHERE tid = " + id);
		tableDataLI.update();
		updateLoadingComboBoxes();
		// Comes last, so a load selection left from the previous tour does not stay in the form.
		clearLoading();
	}

	// clear Loading
	private void clearLoading() {
		// The selection is cleared first; fillTextFieldsLoading(null) then resets the bill label
		// and the bill-item filter.
		tableLoadingItem.clearSelection();
		fillTextFieldsLoading(null);
	}

	// clear Waypoint
	private void clearWaypoint() {
		// Besides resetting the fields, clears cid, mid and alternateContact through
		// fillTextFieldsWaypoint(null).
		tableWaypoint.clearSelection();
		fillTextFieldsWaypoint(null);
		// Remove all markings from fields
		inputVerify.removeAllMarkings(panelWaypoint);
	}

	// clear All
	private void clearAll() {
		// Clears the tour selection first, then the waypoint and loading forms, then the
		// appellation field and its marks.
		tableTour.clearSelection();
		clearWaypoint();
		clearLoading();
		fillTextFields(null);
		// Remove all markings from fields
		inputVerify.removeAllMarkings(panelAppellation);
	}
        
	/**
	 * This method 'contain' some methods which are need to implement
	 */

	@Override
	public void receiveData(String type, Object data) {
		// ReceiveData for Waypoint
		if (typeOfReveiceData == WAYPOINT) {
			// Answers from picker frames arrive here. In WAYPOINT mode, a kontakt id String or a
			// stammdaten MasterData object fills the address, and an account id shows that bill's
			// items.
			if (type.equals("kontakt")) {
				fillTextAreaWaypoint(Integer.parseInt((String) data), true);
				try {
					// The first line of the address text becomes the waypoint appellation, so text
					// beginning Store A followed by a line break gives Store A. Without a line
					// break indexOf returns -1, substring throws, and the appellation stays as it
					// was.
					textFieldWaypointAppellation.setText(textAreaWaypoint
							.getText().substring(
									0,
									textAreaWaypoint.getText().indexOf("\n")));
				} catch (StringIndexOutOfBoundsException sioobe) {
					// Abort
				}
			} else if (type.equals("stammdaten")) {
				fillTextAreaWaypoint(((MasterData) data).getId(), false);

				try {
					textFieldWaypointAppellation.setText(textAreaWaypoint
							.getText().substring(
									0,
									textAreaWaypoint.getText().indexOf("\n")));
				} catch (StringIndexOutOfBoundsException sioobe) {
					// Abort
				}
			} else if (type.compareToIgnoreCase("account") == 0) {
				// id starts at 0, so a value that fails to parse still leads to a document lookup.
				// Only an id above 0 updates the label and the bill-item filter.
				int id = 0;
				try {
					id = Integer.parseInt(data.toString());
				} catch (NumberFormatException ex) {
					// Abort!
				} catch (ClassCastException cce) {
					// Abort!
				}

				ItemDocument document = AccountDBAccess.getItemDocument(id);

				if (document.getId() > 0) {
					// Label with billnumber
					labelBillValue.setText(document.getNumber());

					// Restrict bill items to this document
					tablePopupListenerBI.setWhereClause("where did = " + id
							+ " AND type != " + 1
							+ " AND id NOT IN (SELECT iid FROM "
							+ "T_LOAD" + ")");
					tableDataBI.update();
				}
			}
		} else if (typeOfReveiceData == SEARCH) {
			// In SEARCH mode the same kinds of answers set the search criteria and run
			// updateSearch again. Contact and master data each reset the other to -1.
			if (type.equals("kontakt")) {
				searchCid = Integer.parseInt((String) data);
				Contacts contact = Contacts.getContactById(searchCid);
				searchMid = -1;

				labelSearchWaypoint.setText(bundle.getString("CONTACT_NUMBER")
						+ " " + contact.getContactNumber());
				updateSearch();
			} else if (type.equals("stammdaten")) {
				MasterData masterData = (MasterData) data;
				searchMid = masterData.getId();
				searchCid = -1;

				labelSearchWaypoint.setText(bundle
						.getString("MASTER_DATA_RECORD") + " "
						+ masterData.getAppellation());
				updateSearch();
			} else if (type.compareToIgnoreCase("account") == 0) {
				try {
					// If parsing fails, the previous searchDid stays. The label changes only for a
					// found document, but the search runs again in either case.
					searchDid = Integer.parseInt(data.toString());
				} catch (NumberFormatException ex) {
					// Abort!
				} catch (ClassCastException cce) {
					// Abort!
				}

				ItemDocument document = AccountDBAccess
						.getItemDocument(searchDid);
				if (document.getId() > 0)
					labelSearchBill.setText(bundle.getString("BILL") + ": "
							+ document.getNumber());
				updateSearch();
			}
		} else if (typeOfReveiceData == ALTERNATE_CONTACT) {
			// ALTERNATE_CONTACT mode reads data as a contact id String, whatever the type.
			alternateContact = Integer.parseInt((String) data);
			Contacts contact = Contacts.getContactById(alternateContact);
			labelAlternateContactValue.setText(contact.getShortAdressString());
		}
	}

	/**
	 * These three methods are required by the interfaces; this frame needs no refresh, database
	 * handle or transmitter, so they are empty.
	 */
	@Override
	public void updateInternalFrame() {
		// Not needed
	}

	@Override
	public void setDBAccess(DBAccess dbAccess) {
		// Not needed
	}

	@Override
	public void setTransmitter(DialogCommunication transmitter) {
		// Not needed
	}

	@Override
	public void setAccessRight(boolean write) {
		// Users without write access lose save, delete and add-waypoint. write is kept so the
		// waypoint delete button follows it whenever a waypoint is loaded.
		btnSave.setEnabled(write);
		btnDelete.setEnabled(write);
		btnAddWaypoint.setEnabled(write);
		this.write = write;
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton btnAddItem;
	private JButton btnAddWaypoint;
	private JButton btnDelete;
	private JButton btnDeleteItem;
	private JButton btnDeleteWaypoint;
	private JButton btnEmail;
	private JButton btnGetBillForSearch;
	private JButton btnGetWaypointForSearch;
	private JButton btnNew;
	private JButton btnNewItem;
	private JButton btnNewWaypoint;
	private JButton btnPrint;
	private JButton btnResetTourSearch;
	private JButton btnSave;
	private JButton btnSearchAlternateContact;
	private JButton btnSearchBill;
	private JButton btnSearchCustomer;
	private JCheckBox checkBoxSearchBill;
	private JCheckBox checkBoxSearchWaypoint;
	private JCheckBox checkBoxSearchWaypointAppellation;
	/**
	 * Raw JComboBox whose items are the appellation Strings from getTourWaypointAppellationList;
	 * they are cast back to String when read.
	 */
	private JComboBox comboBoxLoadUp;
	private JComboBox comboBoxUnload;
	private JPanel containerTourSearch;
	private JPanel jPanel1;
	private JLabel labelAlternateContact;
	private JLabel labelAlternateContactValue;
	private JLabel labelBill;
	private JLabel labelBillItem;
	private JLabel labelBillValue;
	private JLabel labelChooseBill;
	private JLabel labelLoadUp;
	private JLabel labelSearchBill;
	private JLabel labelSearchWaypoint;
	private JLabel labelSelectWaypoint;
	private JLabel labelUnload;
	private JLabel labelWaypointAppellation;
	private JLabel labelWaypointFromDay;
	private JLabel labelWaypointSeperator;
	private JLabel labelWaypointTillDay;
	private JLabel labelWaypointTimeDescription1;
	private JLabel labelWaypointTimeDescription2;
	private JLabel loadingitemLabel;
	private JMenuItem menuItemGetWaypointFromContact;
	private JMenuItem menuItemGetWaypointFromMD;
	private JPanel panelAdvancedSearch;
	private JPanel panelAppellation;
	private JPanel panelBackground;
	private JPanel panelLoadingList;
	private JPanel panelLoadingListLeft;
	private JPanel panelLoadingListRight;
	private JPanel panelTourDataSite1;
	private JPanel panelTourDataSite2;
	private JPanel panelTourSearch;
	private JPanel panelWaypoint;
	private JPopupMenu popupMenuGetWaypoint;
	private JScrollPane scrollPaneBackground;
	private JScrollPane scrollPaneTableBillItem;
	private JScrollPane scrollPaneTableLoadingItem;
	private JScrollPane scrollPaneTableTour;
	private JScrollPane scrollPaneTableWaypoint;
	private JScrollPane scrollPaneTextAreaWaypoint;
	private JSpinner spinnerWaypointFromDay;
	private JSpinner spinnerWaypointFromTime;
	private JSpinner spinnerWaypointTillDay;
	private JSpinner spinnerWaypointTillTime;
	private JTabbedPane tabbedPaneMain;
	private JXTable tableBillItem;
	private JXTable tableLoadingItem;
	private JXTable tableTour;
	private JXTable tableWaypoint;
	private JTextArea textAreaWaypoint;
	private JTextField textFieldAppellation;
	private JTextField textFieldSearchWaypointAppellation;
	private JTextField textFieldWaypointAppellation;
	// End of variables declaration//GEN-END:variables
}

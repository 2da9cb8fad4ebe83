/*
 * Defines an internal frame for shifts and absences, their required qualifications, and the pauses
 * and leisure periods inside a shift. The working-time table at the bottom drives the form:
 * selecting a row loads that entry into the first tab, filters the spare-time table to the entry's
 * id, and reloads its qualification list from dr_sq. Saving writes the working time through
 * DutyRosterFunctions, then deletes and re-inserts all of its dr_sq rows from the current list.
 * Spare times can be added only once a stored working time is loaded. Each candidate spare time is
 * tested first against the shift spinners and then against the rows shown in the spare-time table.
 * Every spinner holds a full Date edited as HH:mm, and night shifts are handled by moving end
 * times one day on.
 */
package Modules.DutyRoster.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;
import Control.Main;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.DutyRoster.Control.DutyRosterFunctions;
import Modules.DutyRoster.Model.SpareTime;
import Modules.DutyRoster.Model.WorkingTime;

import Tools.Calendar.CalendarFunctions;
import Tools.Global;
import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.swingx.decorator.SortOrder;

/**
 * Stellt einen Frame bereit, mit dem neue Schichten und Arbeitszeiten angelegt werden k√∂nnen.
 * 
 */

public class DutyRosterSettings extends javax.swing.JInternalFrame implements
		InternalFrameInit, DialogCommunication {
	/**
	 * Receives the DialogCommunication handed in through setTransmitter.
	 */
	private DialogCommunication transmitter;
	/**
	 * Module strings. The localized WORK and ABSENCE texts from here are both the type combo's
	 * entries and the values the type tests compare against, so the combo text decides whether an
	 * entry is saved as a shift or as an absence.
	 */
	private ResourceBundle bundle = ResourceBundle.getBundle("Modules.DutyRoster.GUI.DutyRoster");
	/**
	 * Management strings, used here only for the message shown when Add is pressed with no
	 * qualification chosen.
	 */
	private ResourceBundle bundleManagement = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");;
	/**
	 * Popup listener of the working-time table, built over tableDataWorkingTime in the
	 * constructor.
	 */
	private TablePopupListener tablePopupListenerShift;
	private TableData tableDataWorkingTime;
	/**
	 * Popup listener of the spare-time table. fillTextFieldsWorkingTime rewrites its where clause,
	 * so the table shows only the spare times of the working time in the mask.
	 */
	private TablePopupListener tablePopupListenerSpareTime;
	private TableData tableDataSpareTime;
	private InputVerify inputVerify;
	/**
	 * updateSpareTimeList rebuilds this from the rows of tableSpareTime before every overlap
	 * check. It therefore mirrors only what the table currently shows, and it holds ids and times
	 * but no type or deduct flag.
	 */
	private ArrayList spareTimeList = new ArrayList(); // ArrayList von SpareTime
	/**
	 * Wraps comboBoxQualification. It opens the editing dialog, and on save it turns each list
	 * text back into a qualification id.
	 */
	private ComboEdit comboEditQualification;

	/** Creates new form DutyRosterSettings */

	public DutyRosterSettings() {
		// initComponents must run first, because every later step works on the components it
		// creates.
		initComponents();
		// The type combo is filled before any listener reads its selection.
		initComboBoxes();
		// The shortcut field gets a three-character mask.
		InputVerify.setMaskFormat(formattedTextFieldShortcut, "***");
		tableDataWorkingTime = new TableData(tableWorkingTime);
		tableDataWorkingTime.setParseColor(5);
		int[] staticColumns = {1,2,3,4,5};
		// The popup listener reads DR_VIEW_WORKING_TIME together with the module bundle name.
		// Columns 1 to 5 are handed over as static columns, and createTableModel is called
		// afterwards to build the table.
		tablePopupListenerShift = new TablePopupListener(tableDataWorkingTime, "DR_VIEW_WORKING_TIME", "Modules.DutyRoster.GUI.DutyRoster", staticColumns);
		tablePopupListenerShift.createTableModel();
		// Selecting a working-time row loads it through rowSelectedTableWorkingTime, which also
		// reloads that entry's spare times and qualifications.
		ListSelectionListener listenerShift = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				rowSelectedTableWorkingTime();
			}
		};
		tableDataWorkingTime.setListener(listenerShift);

		// Each SpinnerDateModel starts at the current date and time with no bounds. The spinners
		// therefore hold full Date values, even though the editors below show only hours and
		// minutes.
		spinnerFromTime.setModel(new SpinnerDateModel());
		spinnerTillTime.setModel(new SpinnerDateModel());
		spinnerPauseFromTime.setModel(new SpinnerDateModel());
		spinnerPauseTillTime.setModel(new SpinnerDateModel());
		spinnerPauseTimeInterval.setModel(new SpinnerDateModel());
		spinnerPauseLength.setModel(new SpinnerDateModel());
		spinnerLeisureFromTime.setModel(new SpinnerDateModel());
		spinnerLeisureTillTime.setModel(new SpinnerDateModel());

		// The HH:mm pattern shows only hour and minute. The date part stays as set by the model or
		// by setValue, and isInShift and isInExistingSpareTime compare these full dates.
		spinnerFromTime.setEditor(new JSpinner.DateEditor(spinnerFromTime, "HH:mm"));
		spinnerTillTime.setEditor(new JSpinner.DateEditor(spinnerTillTime, "HH:mm"));
		spinnerPauseFromTime.setEditor(new JSpinner.DateEditor(spinnerPauseFromTime, "HH:mm"));
		spinnerPauseTillTime.setEditor(new JSpinner.DateEditor(spinnerPauseTillTime, "HH:mm"));
		spinnerPauseTimeInterval.setEditor(new JSpinner.DateEditor(spinnerPauseTimeInterval, "HH:mm"));
		spinnerPauseLength.setEditor(new JSpinner.DateEditor(spinnerPauseLength, "HH:mm"));
		spinnerLeisureFromTime.setEditor(new JSpinner.DateEditor(spinnerLeisureFromTime, "HH:mm"));
		spinnerLeisureTillTime.setEditor(new JSpinner.DateEditor(spinnerLeisureTillTime, "HH:mm"));

		tableDataSpareTime = new TableData(tableSpareTime);
		// Column 4 of the spare-time table is shown as a boolean.
		int[] parseToBoolean = {4};
		tableDataSpareTime.setParseToBoolean(parseToBoolean);
		int[] staticColumnsSpareTime = {2,3,4};
		int[] invisibleColumnsSpareTime = {1};
		// Spare-time rows come from dr_sparetime, with column 1 hidden and columns 2 to 4 static.
		// updateSpareTimeList later reads columns 0, 2 and 3 of this table.
		tablePopupListenerSpareTime = new TablePopupListener(tableDataSpareTime, "dr_sparetime", "Modules.DutyRoster.GUI.DutyRoster", staticColumnsSpareTime, invisibleColumnsSpareTime, true);
		tablePopupListenerSpareTime.setPropertyFile("Modules.DutyRoster.GUI.DutyRoster");
		// Until a working time is loaded the filter is sid = -1; fillTextFieldsWorkingTime
		// replaces it with the id of the entry shown. The clause is set before createTableModel is
		// called.
		tablePopupListenerSpareTime.setWhereClause(" WHERE sid = -1");
		tablePopupListenerSpareTime.createTableModel();
		// Selecting a spare-time row copies that entry into the pause and leisure spinners and the
		// deduct buttons.
		ListSelectionListener listenerSpareTime = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				rowSelectedTableSpareTime();
			}
		};
		tableDataSpareTime.setListener(listenerSpareTime);

		// Created for this frame. verifyAll and removeAllMarkings are later called on it with the
		// frame itself.
		inputVerify = new InputVerify(this);

		// A DefaultListModel is installed because the add, delete and load code all cast the list
		// model to DefaultListModel.
		listQualification.setModel(new DefaultListModel());
		listQualification.setHighlighters(Global.getHighlighters());
		listQualification.setRolloverEnabled(true);
		// Each selection change copies the first selected item into the combo and switches the Add
		// and Delete buttons.
		listQualification.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent evt) {
				rowSelectedQualification();
			}
		});
		// This runs after initComponents, so it replaces the single selection set there.
		// rowSelectedQualification still looks only at the lowest selected index.
		listQualification.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Connects the qualification combo to the editing dialog opened by the "..." button. On
		// save, getIdByItem on this object maps list texts to qualification ids.
		comboEditQualification = new ComboEdit(this.comboBoxQualification, "qualification", "", "appellation");
		// Brings the enabled and visible state of the three spare-time groups in line with the
		// default option, single pause, chosen in initComponents.
		changePauseType(null);
	}

	// <editor-fold defaultstate="collapsed" desc="Generated
	// <editor-fold defaultstate="collapsed"
	// Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		// The single-pause, regular-pause and leisure radio buttons share this group, and the
		// deduct yes/no buttons share btnGroupDeductTime. In each group only one button can be
		// selected at a time.
		btnGroupSpareTimeType = new javax.swing.ButtonGroup();
		btnGroupDeductTime = new javax.swing.ButtonGroup();
		panelBackground = new javax.swing.JPanel();
		tabbedPaneShift = new javax.swing.JTabbedPane();
		panelGeneralShiftSettings = new javax.swing.JPanel();
		btnDelete = new javax.swing.JButton();
		btnSave = new javax.swing.JButton();
		btnNew = new javax.swing.JButton();
		panelOptions = new javax.swing.JPanel();
		panelWorkingTimeSettings = new javax.swing.JPanel();
		labelAppellation = new javax.swing.JLabel();
		textFieldAppellation = new javax.swing.JTextField();
		labelShortcut = new javax.swing.JLabel();
		formattedTextFieldShortcut = new javax.swing.JFormattedTextField();
		labelColor = new javax.swing.JLabel();
		colorSelectionButton = new org.jdesktop.swingx.JXColorSelectionButton();
		labelWorkingTimeType = new javax.swing.JLabel();
		comboBoxWorkingTimeType = new javax.swing.JComboBox();
		panelShift = new javax.swing.JPanel();
		labelFromTime = new javax.swing.JLabel();
		spinnerFromTime = new javax.swing.JSpinner();
		labelTillTime = new javax.swing.JLabel();
		spinnerTillTime = new javax.swing.JSpinner();
		panelQualification = new javax.swing.JPanel();
		comboBoxQualification = new javax.swing.JComboBox();
		btnQualification = new javax.swing.JButton();
		btnNewQualification = new javax.swing.JButton();
		btnAddQualification = new javax.swing.JButton();
		btnDeleteQualification = new javax.swing.JButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		listQualification = new org.jdesktop.swingx.JXList();
		panelShiftSpareTimeSettings = new javax.swing.JPanel();
		panelSpareTime = new javax.swing.JPanel();
		panelSpareTimeDefinition = new javax.swing.JPanel();
		containerSinglePause = new javax.swing.JPanel();
		radioBtnSinglePause = new javax.swing.JRadioButton();
		panelSinglePause = new javax.swing.JPanel();
		labePauseFromTime = new javax.swing.JLabel();
		spinnerPauseFromTime = new javax.swing.JSpinner();
		labelPauseTillTime = new javax.swing.JLabel();
		spinnerPauseTillTime = new javax.swing.JSpinner();
		containerRegularPauses = new javax.swing.JPanel();
		radioBtnRegularPauses = new javax.swing.JRadioButton();
		panelRegularPauses = new javax.swing.JPanel();
		labelPauseTimeInterval = new javax.swing.JLabel();
		spinnerPauseTimeInterval = new javax.swing.JSpinner();
		labelPauseLength = new javax.swing.JLabel();
		spinnerPauseLength = new javax.swing.JSpinner();
		containerLeisure = new javax.swing.JPanel();
		radioBtnLeisure = new javax.swing.JRadioButton();
		panelLeisure = new javax.swing.JPanel();
		labelLeisureFromTime = new javax.swing.JLabel();
		labelLeisureTillTime = new javax.swing.JLabel();
		spinnerLeisureFromTime = new javax.swing.JSpinner();
		spinnerLeisureTillTime = new javax.swing.JSpinner();
		btnNewSpareTime = new javax.swing.JButton();
		btnAddSpareTime = new javax.swing.JButton();
		btnDeleteSpareTime = new javax.swing.JButton();
		scrollPaneTableSpareTime = new javax.swing.JScrollPane();
		tableSpareTime = new org.jdesktop.swingx.JXTable();
		panelDeductTime = new javax.swing.JPanel();
		labelDeductTime1 = new javax.swing.JLabel();
		radioBtnDeductTime = new javax.swing.JRadioButton();
		radioBtnDontDeductTime = new javax.swing.JRadioButton();
		labelDeductTime2 = new javax.swing.JLabel();
		scrollPaneTableShift = new javax.swing.JScrollPane();
		tableWorkingTime = new org.jdesktop.swingx.JXTable();

		// Icons are loaded from the classpath folder /globalicons.
		btnDelete.setIcon(new javax.swing.ImageIcon(getClass()
				.getResource("/globalicons/delete.gif")));
		// This local variable hides the bundle field for the rest of initComponents. NEW, SAVE,
		// DELETE, ADD, YES and NO therefore come from Tools/GlobalLanguageStrings, while bundle1
		// supplies the module's own labels.
		java.util.ResourceBundle bundle = java.util.ResourceBundle
				.getBundle("Tools/GlobalLanguageStrings");
		btnDelete.setText(bundle.getString("DELETE"));
		btnDelete.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		btnDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnDeleteActionPerformed(evt);
			}
		});

		btnSave.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/globalicons/save.gif")));
		btnSave.setText(bundle.getString("SAVE"));
		btnSave.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		btnSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnSaveActionPerformed(evt);
			}
		});

		btnNew.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/globalicons/new.gif")));
		btnNew.setText(bundle.getString("NEW"));
		btnNew.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		btnNew.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnNewActionPerformed(evt);
			}
		});

		panelWorkingTimeSettings.setBorder(javax.swing.BorderFactory
				.createTitledBorder(""));
		java.util.ResourceBundle bundle1 = java.util.ResourceBundle
				.getBundle("Modules/DutyRoster/GUI/DutyRoster");
		labelAppellation.setText(bundle1.getString("APPELLATION"));

		// NOTNULL is stored as the accessible description of the appellation field; the shortcut
		// field gets the same value below.
		textFieldAppellation.getAccessibleContext().setAccessibleDescription("NOTNULL");

		labelShortcut.setText(bundle1.getString("SHORTCUT"));

		formattedTextFieldShortcut.getAccessibleContext().setAccessibleDescription("NOTNULL");

		labelColor.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		labelColor.setText(bundle1.getString("COLORRGB"));

		// The button's text is not what gets stored. Its background colour is read as the entry's
		// colour on save and set from the entry on load.
		colorSelectionButton.setText("jXColorSelectionButton1");
		labelWorkingTimeType.setText(bundle1.getString("LABEL_WORKING_TIME_TYPE"));

		// Changing the type shows the shift times only for work and locks the qualification
		// controls for absences.
		comboBoxWorkingTimeType.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				comboBoxWorkingTimeTypeActionPerformed(evt);
			}
		});

		labelFromTime.setText(bundle1.getString("FROMTIME"));

		labelTillTime.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		labelTillTime.setText(bundle1.getString("TILLTIME"));

		labelTillTime.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		org.jdesktop.layout.GroupLayout panelShiftLayout = new org.jdesktop.layout.GroupLayout(
				panelShift);
		panelShift.setLayout(panelShiftLayout);
		// Laid out as one row: a from label of 80 px, a spinner of 70, a till label of 12 and a
		// spinner of 70, with related gaps between them.
		panelShiftLayout
				.setHorizontalGroup(panelShiftLayout.createParallelGroup(
						org.jdesktop.layout.GroupLayout.LEADING).add(
						panelShiftLayout
								.createSequentialGroup()
								.add(labelFromTime,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										80,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED)
								.add(spinnerFromTime,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										70,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED)
								.add(labelTillTime,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										12,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED)
								.add(spinnerTillTime,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										70,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
		// Vertically all four share one baseline, and both spinners are 19 px high.
		panelShiftLayout.setVerticalGroup(panelShiftLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panelShiftLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.BASELINE)
						.add(labelFromTime)
						.add(spinnerFromTime,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								19,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(labelTillTime)
						.add(spinnerTillTime,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								19,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
		org.jdesktop.layout.GroupLayout panelWorkingTimeSettingsLayout = new org.jdesktop.layout.GroupLayout(
				panelWorkingTimeSettings);
		panelWorkingTimeSettings.setLayout(panelWorkingTimeSettingsLayout);
		// Labels sit in one column of at least 80 px and fields in a second column. The shortcut
		// field (40 px), colour label (60) and colour button (52) share one row, and the shift
		// panel spans both columns below.
		panelWorkingTimeSettingsLayout
				.setHorizontalGroup(panelWorkingTimeSettingsLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING)
						.add(panelWorkingTimeSettingsLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(panelWorkingTimeSettingsLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.TRAILING,
												false)
										.add(org.jdesktop.layout.GroupLayout.LEADING,
												panelShift,
												0,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.add(org.jdesktop.layout.GroupLayout.LEADING,
												panelWorkingTimeSettingsLayout
												.createSequentialGroup()
												.add(panelWorkingTimeSettingsLayout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.LEADING,
																false)
														.add(labelWorkingTimeType,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.add(labelShortcut,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																80,
																Short.MAX_VALUE)
														.add(labelAppellation,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																80,
																Short.MAX_VALUE))
												.addPreferredGap(
														org.jdesktop.layout.LayoutStyle.RELATED)
												.add(panelWorkingTimeSettingsLayout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.LEADING,
																false)
														.add(textFieldAppellation)
														.add(comboBoxWorkingTimeType,
																0,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.add(panelWorkingTimeSettingsLayout
																.createSequentialGroup()
																.add(formattedTextFieldShortcut,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																		40,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		org.jdesktop.layout.LayoutStyle.RELATED)
																.add(labelColor,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																		60,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		org.jdesktop.layout.LayoutStyle.RELATED)
																.add(colorSelectionButton,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																		52,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))))
								.addContainerGap(
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		panelWorkingTimeSettingsLayout
				.setVerticalGroup(panelWorkingTimeSettingsLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING)
						.add(panelWorkingTimeSettingsLayout
								.createSequentialGroup()
								.add(panelWorkingTimeSettingsLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.BASELINE)
										.add(labelAppellation)
										.add(textFieldAppellation,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												19,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED)
								.add(panelWorkingTimeSettingsLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.BASELINE)
										.add(labelShortcut)
										.add(formattedTextFieldShortcut,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												19,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(labelColor)
										.add(colorSelectionButton,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												19,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED)
								.add(panelWorkingTimeSettingsLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.BASELINE)
										.add(labelWorkingTimeType)
										.add(comboBoxWorkingTimeType,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												19,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED)
								.add(panelShift,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.addContainerGap(
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		panelQualification.setBorder(javax.swing.BorderFactory
				.createTitledBorder(bundle1.getString("NECESSARY_QUALIFICATION")));
		// The panel's name is set to a hint text from the module bundle.
		panelQualification.setName(bundle1.getString("BETA_HINT_QUALIFICATION"));
		// Opens the editing dialog of the qualification combo through comboEditQualification.
		btnQualification.setText("...");
		btnQualification.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnQualificationActionPerformed(evt);
			}
		});

		btnNewQualification.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/globalicons/new_small.gif")));
		// bundle here is the local global-strings bundle, not the field.
		btnNewQualification.setText(bundle.getString("NEW"));
		btnNewQualification.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnNewQualificationActionPerformed(evt);
			}
		});

		btnAddQualification.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/globalicons/save_small.gif")));
		btnAddQualification.setText(bundle.getString("ADD"));
		btnAddQualification.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnAddQualificationActionPerformed(evt);
			}
		});

		btnDeleteQualification.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/globalicons/delete_small.gif")));
		btnDeleteQualification.setText(bundle.getString("DELETE"));
		btnDeleteQualification.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnDeleteQualificationActionPerformed(evt);
			}
		});

		// The constructor later overrides this and switches the list to multiple interval
		// selection.
		listQualification.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setViewportView(listQualification);
		org.jdesktop.layout.GroupLayout panelQualificationLayout = new org.jdesktop.layout.GroupLayout(
				panelQualification);
		panelQualification.setLayout(panelQualificationLayout);
		// The combo grows from 216 px, with a 22 px "..." button beside it. Below, the list grows
		// from 108 px next to a column of three 130 px buttons.
		panelQualificationLayout
				.setHorizontalGroup(panelQualificationLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING)
						.add(panelQualificationLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(panelQualificationLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.LEADING)
										.add(org.jdesktop.layout.GroupLayout.TRAILING,
												panelQualificationLayout
														.createSequentialGroup()
														.add(comboBoxQualification,
																0,
																216,
																Short.MAX_VALUE)
														.addPreferredGap(
																org.jdesktop.layout.LayoutStyle.RELATED)
														.add(btnQualification,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																22,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.add(org.jdesktop.layout.GroupLayout.TRAILING,
												panelQualificationLayout
														.createSequentialGroup()
														.add(jScrollPane1,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																108,
																Short.MAX_VALUE)
														.addPreferredGap(
																org.jdesktop.layout.LayoutStyle.RELATED)
														.add(panelQualificationLayout
																.createParallelGroup(
																		org.jdesktop.layout.GroupLayout.LEADING)
																.add(org.jdesktop.layout.GroupLayout.TRAILING,
																		panelQualificationLayout
																				.createParallelGroup(
																						org.jdesktop.layout.GroupLayout.LEADING)
																				.add(btnAddQualification,
																						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																						130,
																						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																				.add(btnNewQualification,
																						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																						130,
																						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
																.add(org.jdesktop.layout.GroupLayout.TRAILING,
																		btnDeleteQualification,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																		130,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
								.addContainerGap()));
		panelQualificationLayout
				.setVerticalGroup(panelQualificationLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING)
						.add(panelQualificationLayout
								.createSequentialGroup()
								.add(panelQualificationLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.BASELINE)
										.add(btnQualification,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												20,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(comboBoxQualification,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												19,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED)
								.add(panelQualificationLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.LEADING)
										.add(panelQualificationLayout
												.createSequentialGroup()
												.add(btnNewQualification,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														25,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(
														org.jdesktop.layout.LayoutStyle.RELATED)
												.add(btnAddQualification,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														25,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(
														org.jdesktop.layout.LayoutStyle.RELATED)
												.add(btnDeleteQualification,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														25,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.add(jScrollPane1,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												87,
												Short.MAX_VALUE))
								.addContainerGap()));
		org.jdesktop.layout.GroupLayout panelOptionsLayout = new org.jdesktop.layout.GroupLayout(
				panelOptions);
		panelOptions.setLayout(panelOptionsLayout);
		// The options panel stacks the working-time settings above the qualification panel, and
		// the qualification panel takes the remaining height.
		panelOptionsLayout.setHorizontalGroup(panelOptionsLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panelWorkingTimeSettings,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
				.add(panelQualification,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE));
		panelOptionsLayout.setVerticalGroup(panelOptionsLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panelOptionsLayout
						.createSequentialGroup()
						.add(panelWorkingTimeSettings,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(panelQualification,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));
		org.jdesktop.layout.GroupLayout panelGeneralShiftSettingsLayout = new org.jdesktop.layout.GroupLayout(
				panelGeneralShiftSettings);
		panelGeneralShiftSettings.setLayout(panelGeneralShiftSettingsLayout);
		// The options sit on the left and the 120 px New, Save and Delete buttons on the right. A
		// gap of at least 265 px between them absorbs any extra width.
		panelGeneralShiftSettingsLayout
				.setHorizontalGroup(panelGeneralShiftSettingsLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING)
						.add(panelGeneralShiftSettingsLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(panelOptions,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED,
										265, Short.MAX_VALUE)
								.add(panelGeneralShiftSettingsLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.TRAILING)
										.add(btnNew,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												120,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(btnSave,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												120,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(btnDelete,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												120,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addContainerGap()));
		panelGeneralShiftSettingsLayout
				.setVerticalGroup(panelGeneralShiftSettingsLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING)
						.add(panelGeneralShiftSettingsLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(panelGeneralShiftSettingsLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.LEADING)
										.add(panelGeneralShiftSettingsLayout
												.createSequentialGroup()
												.add(btnNew,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														33,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(
														org.jdesktop.layout.LayoutStyle.RELATED)
												.add(btnSave)
												.addPreferredGap(
														org.jdesktop.layout.LayoutStyle.RELATED)
												.add(btnDelete,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														33,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.add(panelOptions,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addContainerGap(
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		// The first tab holds the general shift settings.
		tabbedPaneShift.addTab(java.util.ResourceBundle.getBundle(
				"Modules/DutyRoster/GUI/DutyRoster").getString(
				"PANEL_SHIFTSETTINGS_TEXT"), panelGeneralShiftSettings);
		panelSpareTime.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		btnGroupSpareTimeType.add(radioBtnSinglePause);
		// Single pause is the default spare-time type, and changePauseType reads this state at the
		// end of the constructor.
		radioBtnSinglePause.setSelected(true);
		radioBtnSinglePause.setText(java.util.ResourceBundle.getBundle(
				"Modules/DutyRoster/GUI/DutyRoster").getString("RADIOBTN_SINGLEPAUSE_TEXT"));
		radioBtnSinglePause.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioBtnSinglePause.setMargin(new java.awt.Insets(0, 0, 0, 0));
		// All three radio buttons call changePauseType; its event argument is never read.
		radioBtnSinglePause.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				changePauseType(evt);
			}
		});

		labePauseFromTime.setText(bundle1.getString("LABEL_START_TEXT"));
		labelPauseTillTime.setText(bundle1.getString("LABEL_END_TEXT"));
		org.jdesktop.layout.GroupLayout panelSinglePauseLayout = new org.jdesktop.layout.GroupLayout(
				panelSinglePause);
		panelSinglePause.setLayout(panelSinglePauseLayout);
		panelSinglePauseLayout.setHorizontalGroup(panelSinglePauseLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panelSinglePauseLayout
						.createSequentialGroup()
						.add(labePauseFromTime,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(spinnerPauseFromTime,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				.add(panelSinglePauseLayout
						.createSequentialGroup()
						.add(labelPauseTillTime,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(spinnerPauseTillTime,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
		panelSinglePauseLayout.setVerticalGroup(panelSinglePauseLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panelSinglePauseLayout
						.createSequentialGroup()
						.add(panelSinglePauseLayout
								.createParallelGroup(
										org.jdesktop.layout.GroupLayout.BASELINE)
								.add(labePauseFromTime)
								.add(spinnerPauseFromTime,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(panelSinglePauseLayout
								.createParallelGroup(
										org.jdesktop.layout.GroupLayout.BASELINE)
								.add(labelPauseTillTime)
								.add(spinnerPauseTillTime,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))));
		org.jdesktop.layout.GroupLayout containerSinglePauseLayout = new org.jdesktop.layout.GroupLayout(
				containerSinglePause);
		containerSinglePause.setLayout(containerSinglePauseLayout);
		containerSinglePauseLayout.setHorizontalGroup(containerSinglePauseLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(containerSinglePauseLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.TRAILING,
								false)
						.add(org.jdesktop.layout.GroupLayout.LEADING, panelSinglePause,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(radioBtnSinglePause,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 144,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
		// The single-pause panel and its radio button are linked to the same width.
		containerSinglePauseLayout.linkSize(new java.awt.Component[] { panelSinglePause,
				radioBtnSinglePause }, org.jdesktop.layout.GroupLayout.HORIZONTAL);
		containerSinglePauseLayout.setVerticalGroup(containerSinglePauseLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(containerSinglePauseLayout
						.createSequentialGroup()
						.add(radioBtnSinglePause)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(panelSinglePause,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
		btnGroupSpareTimeType.add(radioBtnRegularPauses);
		radioBtnRegularPauses.setText(java.util.ResourceBundle.getBundle(
				"Modules/DutyRoster/GUI/DutyRoster").getString("RADIOBTN_REGULARPAUSES_TEXT"));
		radioBtnRegularPauses.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioBtnRegularPauses.setMargin(new java.awt.Insets(0, 0, 0, 0));
		radioBtnRegularPauses.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				changePauseType(evt);
			}
		});

		labelPauseTimeInterval.setText(bundle1.getString("LABEL_TIMEINTERVAL_TEXT"));
		// These start disabled to match the single-pause default. changePauseType sets their state
		// again whenever the type changes.
		spinnerPauseTimeInterval.setEnabled(false);
		labelPauseLength.setText(bundle1.getString("LABEL_LENGTHOFPAUSE_TEXT"));
		spinnerPauseLength.setEnabled(false);
		org.jdesktop.layout.GroupLayout panelRegularPausesLayout = new org.jdesktop.layout.GroupLayout(
				panelRegularPauses);
		panelRegularPauses.setLayout(panelRegularPausesLayout);
		panelRegularPausesLayout.setHorizontalGroup(panelRegularPausesLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panelRegularPausesLayout
						.createSequentialGroup()
						.add(labelPauseTimeInterval,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(spinnerPauseTimeInterval,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				.add(panelRegularPausesLayout
						.createSequentialGroup()
						.add(labelPauseLength,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(spinnerPauseLength,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
		panelRegularPausesLayout.setVerticalGroup(panelRegularPausesLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panelRegularPausesLayout
						.createSequentialGroup()
						.add(panelRegularPausesLayout
								.createParallelGroup(
										org.jdesktop.layout.GroupLayout.BASELINE)
								.add(labelPauseTimeInterval)
								.add(spinnerPauseTimeInterval,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(panelRegularPausesLayout
								.createParallelGroup(
										org.jdesktop.layout.GroupLayout.BASELINE)
								.add(labelPauseLength)
								.add(spinnerPauseLength,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))));
		org.jdesktop.layout.GroupLayout containerRegularPausesLayout = new org.jdesktop.layout.GroupLayout(
				containerRegularPauses);
		containerRegularPauses.setLayout(containerRegularPausesLayout);
		containerRegularPausesLayout
				.setHorizontalGroup(containerRegularPausesLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING)
						.add(radioBtnRegularPauses,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 144,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(panelRegularPauses,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE));
		containerRegularPausesLayout.setVerticalGroup(containerRegularPausesLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(containerRegularPausesLayout
						.createSequentialGroup()
						.add(radioBtnRegularPauses)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(panelRegularPauses,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
		btnGroupSpareTimeType.add(radioBtnLeisure);
		radioBtnLeisure.setText(java.util.ResourceBundle.getBundle(
				"Modules/DutyRoster/GUI/DutyRoster").getString("RADIOBTN_LEISURE_TEXT"));
		radioBtnLeisure.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioBtnLeisure.setMargin(new java.awt.Insets(0, 0, 0, 0));
		radioBtnLeisure.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				changePauseType(evt);
			}
		});

		labelLeisureFromTime.setText(bundle1.getString("LABEL_START_TEXT"));
		labelLeisureTillTime.setText(bundle1.getString("LABEL_END_TEXT"));
		org.jdesktop.layout.GroupLayout panelLeisureLayout = new org.jdesktop.layout.GroupLayout(
				panelLeisure);
		panelLeisure.setLayout(panelLeisureLayout);
		// Unlike the other two panels, the leisure spinners may stretch beyond 60 px, and a fixed
		// 4 px gap separates the first label from its spinner.
		panelLeisureLayout.setHorizontalGroup(panelLeisureLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panelLeisureLayout
						.createSequentialGroup()
						.add(labelLeisureFromTime,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(4, 4, 4)
						.add(spinnerLeisureFromTime,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 60,
								Short.MAX_VALUE))
				.add(panelLeisureLayout
						.createSequentialGroup()
						.add(labelLeisureTillTime,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(spinnerLeisureTillTime,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 60,
								Short.MAX_VALUE)));
		panelLeisureLayout.setVerticalGroup(panelLeisureLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panelLeisureLayout
						.createSequentialGroup()
						.add(panelLeisureLayout
								.createParallelGroup(
										org.jdesktop.layout.GroupLayout.BASELINE)
								.add(labelLeisureFromTime)
								.add(spinnerLeisureFromTime,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(panelLeisureLayout
								.createParallelGroup(
										org.jdesktop.layout.GroupLayout.BASELINE)
								.add(labelLeisureTillTime)
								.add(spinnerLeisureTillTime,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))));
		org.jdesktop.layout.GroupLayout containerLeisureLayout = new org.jdesktop.layout.GroupLayout(
				containerLeisure);
		containerLeisure.setLayout(containerLeisureLayout);
		containerLeisureLayout.setHorizontalGroup(containerLeisureLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(radioBtnLeisure, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
						144, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.add(panelLeisure, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE));
		containerLeisureLayout.setVerticalGroup(containerLeisureLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(containerLeisureLayout
						.createSequentialGroup()
						.add(radioBtnLeisure)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(panelLeisure,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
		org.jdesktop.layout.GroupLayout panelSpareTimeDefinitionLayout = new org.jdesktop.layout.GroupLayout(
				panelSpareTimeDefinition);
		panelSpareTimeDefinition.setLayout(panelSpareTimeDefinitionLayout);
		// The three containers are stacked in the order single pause, regular pauses, leisure.
		panelSpareTimeDefinitionLayout.setHorizontalGroup(panelSpareTimeDefinitionLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(containerRegularPauses,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
				.add(containerLeisure, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
				.add(containerSinglePause, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE));
		panelSpareTimeDefinitionLayout.setVerticalGroup(panelSpareTimeDefinitionLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panelSpareTimeDefinitionLayout
						.createSequentialGroup()
						.add(containerSinglePause,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(containerRegularPauses,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(containerLeisure,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
		org.jdesktop.layout.GroupLayout panelSpareTimeLayout = new org.jdesktop.layout.GroupLayout(
				panelSpareTime);
		panelSpareTime.setLayout(panelSpareTimeLayout);
		panelSpareTimeLayout.setHorizontalGroup(panelSpareTimeLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
						panelSpareTimeLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(panelSpareTimeDefinition,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.addContainerGap(36, Short.MAX_VALUE)));
		panelSpareTimeLayout.setVerticalGroup(panelSpareTimeLayout.createParallelGroup(
				org.jdesktop.layout.GroupLayout.LEADING).add(
				panelSpareTimeLayout.createSequentialGroup()
						.add(panelSpareTimeDefinition,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));
		btnNewSpareTime.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/globalicons/new.gif")));
		btnNewSpareTime.setText(bundle.getString("NEW"));
		// The three spare-time buttons stay disabled until fillTextFieldsWorkingTime loads a
		// working time whose id is not -1.
		btnNewSpareTime.setEnabled(false);
		btnNewSpareTime.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnNewSpareTimeActionPerformed(evt);
			}
		});

		btnAddSpareTime.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/globalicons/save.gif")));
		btnAddSpareTime.setText(bundle.getString("ADD"));
		btnAddSpareTime.setEnabled(false);
		btnAddSpareTime.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnAddSpareTimeActionPerformed(evt);
			}
		});

		btnDeleteSpareTime.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/globalicons/delete.gif")));
		btnDeleteSpareTime.setText(bundle.getString("DELETE"));
		btnDeleteSpareTime.setEnabled(false);
		btnDeleteSpareTime.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnDeleteSpareTimeActionPerformed(evt);
			}
		});

		// With no horizontal scroll bar, all columns are squeezed into the 300 px the layout gives
		// the table.
		scrollPaneTableSpareTime
				.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// The table starts with four empty rows and no columns. The rows shown at run time come
		// through tableDataSpareTime and its popup listener, set up in the constructor.
		tableSpareTime.setModel(new javax.swing.table.DefaultTableModel(new java.lang.Object[][] {
				{}, {}, {}, {} }, new String[] {}));
		tableSpareTime.setOpaque(false);
		scrollPaneTableSpareTime.setViewportView(tableSpareTime);
		panelDeductTime.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		labelDeductTime1.setText(bundle1.getString("LABEL_DEDUCTTIME21"));
		btnGroupDeductTime.add(radioBtnDeductTime);
		radioBtnDeductTime.setText(bundle.getString("YES"));
		radioBtnDeductTime.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioBtnDeductTime.setMargin(new java.awt.Insets(0, 0, 0, 0));
		btnGroupDeductTime.add(radioBtnDontDeductTime);
		// By default a spare time does not deduct its duration. fillTextFieldsSpareTime later sets
		// both buttons from the loaded entry.
		radioBtnDontDeductTime.setSelected(true);
		radioBtnDontDeductTime.setText(bundle.getString("NO"));
		radioBtnDontDeductTime.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		radioBtnDontDeductTime.setMargin(new java.awt.Insets(0, 0, 0, 0));
		labelDeductTime2.setText(bundle1.getString("LABEL_DEDUCTTIME2"));
		org.jdesktop.layout.GroupLayout panelDeductTimeLayout = new org.jdesktop.layout.GroupLayout(
				panelDeductTime);
		panelDeductTime.setLayout(panelDeductTimeLayout);
		panelDeductTimeLayout
				.setHorizontalGroup(panelDeductTimeLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING)
						.add(panelDeductTimeLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(panelDeductTimeLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.LEADING)
										.add(labelDeductTime1,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												171, Short.MAX_VALUE)
										.add(labelDeductTime2,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.add(radioBtnDeductTime,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												171, Short.MAX_VALUE)
										.add(radioBtnDontDeductTime,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												171, Short.MAX_VALUE))
								.addContainerGap()));
		panelDeductTimeLayout.setVerticalGroup(panelDeductTimeLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panelDeductTimeLayout
						.createSequentialGroup()
						.add(labelDeductTime1)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(labelDeductTime2)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(radioBtnDeductTime)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(radioBtnDontDeductTime)
						.addContainerGap()));
		org.jdesktop.layout.GroupLayout panelShiftSpareTimeSettingsLayout = new org.jdesktop.layout.GroupLayout(
				panelShiftSpareTimeSettings);
		panelShiftSpareTimeSettings
				.setLayout(panelShiftSpareTimeSettingsLayout);
		// The deduct panel sits under the spare-time panel on the left, with the 300 px table to
		// their right. The three buttons form a row below and are linked to one width.
		panelShiftSpareTimeSettingsLayout
				.setHorizontalGroup(panelShiftSpareTimeSettingsLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING)
						.add(panelShiftSpareTimeSettingsLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(panelShiftSpareTimeSettingsLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.LEADING)
										.add(panelShiftSpareTimeSettingsLayout
												.createSequentialGroup()
												.add(panelShiftSpareTimeSettingsLayout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.LEADING)
														.add(panelDeductTime,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
														.add(panelSpareTime,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(
														org.jdesktop.layout.LayoutStyle.RELATED)
												.add(scrollPaneTableSpareTime,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														300,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.add(panelShiftSpareTimeSettingsLayout
												.createSequentialGroup()
												.add(btnNewSpareTime,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														120,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(
														org.jdesktop.layout.LayoutStyle.RELATED)
												.add(btnAddSpareTime,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														120,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(
														org.jdesktop.layout.LayoutStyle.RELATED)
												.add(btnDeleteSpareTime,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														120,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(162, Short.MAX_VALUE)));
		panelShiftSpareTimeSettingsLayout.linkSize(new java.awt.Component[] { btnAddSpareTime,
				btnDeleteSpareTime, btnNewSpareTime },
				org.jdesktop.layout.GroupLayout.HORIZONTAL);
		panelShiftSpareTimeSettingsLayout
				.setVerticalGroup(panelShiftSpareTimeSettingsLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING)
						.add(panelShiftSpareTimeSettingsLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(panelShiftSpareTimeSettingsLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.LEADING,
												false)
										.add(panelShiftSpareTimeSettingsLayout
												.createSequentialGroup()
												.add(panelSpareTime,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														123,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(
														org.jdesktop.layout.LayoutStyle.RELATED)
												.add(panelDeductTime,
														0,
														92, Short.MAX_VALUE))
										.add(scrollPaneTableSpareTime,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												221,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(panelShiftSpareTimeSettingsLayout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.BASELINE)
										.add(btnNewSpareTime,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												33,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(btnAddSpareTime,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												33,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(btnDeleteSpareTime,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												33,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addContainerGap()));
		// The second tab lists the spare times of the loaded working time.
		tabbedPaneShift.addTab(java.util.ResourceBundle.getBundle(
				"Modules/DutyRoster/GUI/DutyRoster").getString("PANEL_SPARETIME_TEXT"),
				panelShiftSpareTimeSettings);
		// The working-time table starts empty in the same way; its content comes through
		// tableDataWorkingTime.
		tableWorkingTime.setModel(new javax.swing.table.DefaultTableModel(
				new java.lang.Object[][] { {}, {}, {}, {} }, new String[] {}));
		scrollPaneTableShift.setViewportView(tableWorkingTime);
		org.jdesktop.layout.GroupLayout panelBackgroundLayout = new org.jdesktop.layout.GroupLayout(
				panelBackground);
		panelBackground.setLayout(panelBackgroundLayout);
		// The tab pane spans the full width. The working-time table below it keeps 10 px on each
		// side and takes any extra height, starting from 266 px.
		panelBackgroundLayout
				.setHorizontalGroup(panelBackgroundLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING)
						.add(tabbedPaneShift,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 690,
								Short.MAX_VALUE)
						.add(panelBackgroundLayout
								.createSequentialGroup()
								.add(10, 10, 10)
								.add(scrollPaneTableShift,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 670,
										Short.MAX_VALUE).add(10, 10, 10)));
		panelBackgroundLayout
				.setVerticalGroup(panelBackgroundLayout
						.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING)
						.add(panelBackgroundLayout
								.createSequentialGroup()
								.add(tabbedPaneShift,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED)
								.add(scrollPaneTableShift,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 266,
										Short.MAX_VALUE).addContainerGap()));
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				org.jdesktop.layout.GroupLayout.LEADING).add(
				org.jdesktop.layout.GroupLayout.TRAILING, panelBackground,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				org.jdesktop.layout.GroupLayout.LEADING).add(
				org.jdesktop.layout.GroupLayout.TRAILING, panelBackground,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a 700 × 650 frame on the screen; on a 1280 × 1024 screen the top-left corner is
		// (290, 187). On a screen smaller than the frame the result is negative, and the frame
		// starts partly off screen.
		setBounds((screenSize.width - 700) / 2, (screenSize.height - 650) / 2, 700, 650);
	}// </editor-fold>

	// </editor-fold>//GEN-END:initComponents

	private void comboBoxWorkingTimeTypeActionPerformed(java.awt.event.ActionEvent evt) {
		// If getSelectedItem returns null, the test is false, so no selection is handled like an
		// absence.
		boolean isWork = bundle.getString("WORK").equals((String) comboBoxWorkingTimeType.getSelectedItem());
		// Shift times and all qualification controls are active only for the WORK entry; for
		// ABSENCE they are hidden or disabled. btnSaveActionPerformed uses the same text test to
		// choose SHIFT or ABSENCE.
		panelShift.setVisible(isWork);
		comboEditQualification.setEnabled(isWork);
		btnAddQualification.setEnabled(isWork);
		btnDeleteQualification.setEnabled(isWork);
		btnNewQualification.setEnabled(isWork);
		btnQualification.setEnabled(isWork);
		listQualification.setEnabled(isWork);
	}

	/**
	 * Fills the type combo with exactly two localized entries. A DefaultComboBoxModel built from a
	 * non-empty Vector selects its first element, so WORK is the default.
	 */
	private void initComboBoxes() {
		Vector workingTimeTypes = new Vector();
		workingTimeTypes.add(bundle.getString("WORK"));
		workingTimeTypes.add(bundle.getString("ABSENCE"));
		comboBoxWorkingTimeType.setModel(new DefaultComboBoxModel(workingTimeTypes));
	}

	/** Zeigt oder versteckt die entsprechenden Elemente f√ºr den Pausentyp. */
	private void changePauseType(ActionEvent evt) {
		// For each of the three types, the spinners are enabled and the panel visible only while
		// that type's radio button is selected. Because the buttons share a group, only one type
		// is shown at a time. Callers may pass null, since evt is not used.
		spinnerPauseFromTime.setEnabled(radioBtnSinglePause.isSelected());
		spinnerPauseTillTime.setEnabled(radioBtnSinglePause.isSelected());
		panelSinglePause.setVisible(radioBtnSinglePause.isSelected());
		spinnerPauseTimeInterval.setEnabled(radioBtnRegularPauses.isSelected());
		spinnerPauseLength.setEnabled(radioBtnRegularPauses.isSelected());
		panelRegularPauses.setVisible(radioBtnRegularPauses.isSelected());
		spinnerLeisureFromTime.setEnabled(radioBtnLeisure.isSelected());
		spinnerLeisureTillTime.setEnabled(radioBtnLeisure.isSelected());
		panelLeisure.setVisible(radioBtnLeisure.isSelected());
	}

	/** Entfernt die Markierung der ausgewaehlten Qualification der Liste. */
	private void btnNewQualificationActionPerformed(ActionEvent evt) {
		// Index -1 empties the combo. Clearing the list selection makes rowSelectedQualification
		// disable Delete and set the Add text back to add.
		comboBoxQualification.setSelectedIndex(-1);
		listQualification.clearSelection();
	}

	/** Loescht den ausgewaehlten Eintrag der Liste. */
	private void btnDeleteQualificationActionPerformed(ActionEvent evt) {
		ToolClass.deleteFromList(listQualification);
	}

	/** Fuegt die ausgehwaehlte Qualification der Liste hinzu. */
	private void btnAddQualificationActionPerformed(ActionEvent evt) {
		// A null or empty combo item shows the NOQUALIFICATION message and leaves the list
		// unchanged.
		if (comboBoxQualification.getSelectedItem() != null
				&& !comboBoxQualification.getSelectedItem().equals("")) {
			int selectedRow = listQualification.getSelectedIndex();
			// With no list row selected, the item is appended. Otherwise it is inserted at the
			// selected index, moving the selected entry and all after it down one: a list A, B, C
			// with B selected and D in the combo becomes A, D, B, C. Duplicates are not checked,
			// so the same text can be listed twice.
			if (selectedRow == -1) {
				((DefaultListModel) listQualification.getModel())
						.addElement(comboBoxQualification.getSelectedItem());
			} else {
				((DefaultListModel) listQualification.getModel()).add(selectedRow,
						comboBoxQualification.getSelectedItem());
			}
		} else {
			JOptionPane.showMessageDialog(this, bundleManagement.getString("NOQUALIFICATION"));
		}
	}

	/** Oeffnet dialog zum bearbeiten der Qualification. */
	private void btnQualificationActionPerformed(ActionEvent evt) {
		comboEditQualification.showComboEdit();
	}

	private void btnDeleteActionPerformed(ActionEvent evt) {
		// Deletes the selected working-time row through DBHelpFunctions. Its result is not checked
		// before the form is reset.
		DBHelpFunctions.deleteFromTable(tableWorkingTime, tableDataWorkingTime, "DR_WORKING_TIME");
		// Passing null also resets the spare-time filter to the id of a new WorkingTime and
		// reloads that table. The spare-time table is then cleared.
		fillTextFieldsWorkingTime(null);
		ToolClass.clearTable(tableSpareTime);
		tableDataWorkingTime.update("");
	}

	/** Leert die Eingabemaske fuer die Arbeitszeit. */
	private void btnNewActionPerformed(ActionEvent evt) {
		// Clears every field, the input-check markings and the table selection. The next save
		// therefore sees a selected id of -1 and treats the entry as new.
		fillTextFieldsWorkingTime(null);
		inputVerify.removeAllMarkings(this);
		tableWorkingTime.clearSelection();
	}

	private void btnDeleteSpareTimeActionPerformed(ActionEvent evt) {
		// The spare-time table is reloaded and sorted again only when deleteFromTable reports a
		// deletion.
		boolean isDeleted = DBHelpFunctions.deleteFromTable(tableSpareTime, tableDataSpareTime,
				"DR_SPARETIME");
		if (isDeleted) {
			tableDataSpareTime.update("Modules.DutyRoster.GUI.DutyRoster");
			// Column 2 holds the start time, as updateSpareTimeList reads it, so rows are listed
			// by start.
			tableSpareTime.setSortOrder(2, SortOrder.ASCENDING);
		}
	}

	private void btnNewSpareTimeActionPerformed(ActionEvent evt) {
		// Clearing the selection first means the next save gets spare-time id -1 and is stored as
		// a new row. The inputs are then reset to a default SpareTime.
		tableSpareTime.clearSelection();
		fillTextFieldsSpareTime(null);
	}

	/** Speichert eine Pause in der Table. */
	private void saveSpareTime(Calendar fromTime, Calendar tillTime, String typeOfSpareTime) {
		// sid links the spare time to the selected working time. id belongs to the selected
		// spare-time row, and isInExistingSpareTime treats -1 as meaning no row.
		int sid = gt.getSelIdFromTable(tableWorkingTime, tableDataWorkingTime);
		int id = gt.getSelIdFromTable(tableSpareTime, tableDataSpareTime);

		// The shift test runs first. It can move fromTime and tillTime a day on in place, so the
		// overlap test and the saved entry both see the shifted values. If either test fails, a
		// message is shown and nothing is saved.
		if (!isInShift(fromTime, tillTime)) {
			JOptionPane.showMessageDialog(this, bundle.getString("NOTINSHIFT"));
			return;
		}

		if (!isInExistingSpareTime(fromTime, tillTime, id)) {
			String overlappingPause = bundle.getString("OVERLAPPING_WITH_OTHER_PAUSE");
			// The message names the rejected period, formatted by
			// CalendarFunctions.getFromTillTimeString.
			overlappingPause += " " + CalendarFunctions.getFromTillTimeString(fromTime, tillTime);
			JOptionPane.showMessageDialog(this, overlappingPause);
			return;
		}

		SpareTime spareTime = new SpareTime();
		spareTime.setId(id);
		spareTime.setSid(sid);
		spareTime.setTypeOfSpareTime(typeOfSpareTime);
		spareTime.setFromTime(fromTime);
		spareTime.setTillTime(tillTime);
		// The deduct flag is read from the yes/no radio buttons at the moment of saving.
		spareTime.setDeductTime(radioBtnDeductTime.isSelected());

		DutyRosterFunctions.saveSpareTime(spareTime);
		// Reloads the table under the current sid filter and sorts it by start time again, so the
		// next overlap check sees the new row.
		tableDataSpareTime.update("Modules.DutyRoster.GUI.DutyRoster");
		tableSpareTime.setSortOrder(2, SortOrder.ASCENDING);
	}

	private void btnAddSpareTimeActionPerformed(ActionEvent evt) {
		// Both start as the current time and are overwritten from the spinners in every branch.
		Calendar fromTime = Calendar.getInstance();
		Calendar tillTime = Calendar.getInstance();

		// The radio buttons choose the branch: single pause and leisure save one entry each, while
		// regular pauses may save several.
		if (radioBtnSinglePause.isSelected()) {
			// einzelnes Pausenzeit hinzufuegen
			fromTime.setTime(((JSpinner.DateEditor) spinnerPauseFromTime.getEditor())
					.getModel().getDate());
			tillTime.setTime(((JSpinner.DateEditor) spinnerPauseTillTime.getEditor())
					.getModel().getDate());
			// Saved with type PAUSE, while leisure entries below use LEISURE.
			// fillTextFieldsSpareTime later selects the pause option only for PAUSE.
			saveSpareTime(fromTime, tillTime, "PAUSE");
		} else if (radioBtnRegularPauses.isSelected()) {
			// regelmaessige Pausenzeiten hinzufuegen innerhalb einer Schicht
			Calendar workingTimeFromTime = Calendar.getInstance();
			Calendar workingTimeTillTime = Calendar.getInstance();
			// The shift limits come from the shift spinners, not from the stored working time, so
			// unsaved changes to them count.
			workingTimeFromTime.setTime(((JSpinner.DateEditor) spinnerFromTime.getEditor())
					.getModel().getDate());
			workingTimeTillTime.setTime(((JSpinner.DateEditor) spinnerTillTime.getEditor())
					.getModel().getDate());

			// A shift whose end lies before its start ends on the next day; for 22:00–06:00 the
			// end becomes 06:00 of the following day.
			if (workingTimeFromTime.compareTo(workingTimeTillTime) > 0) {
				workingTimeTillTime.add(Calendar.DATE, 1);
			}

			Calendar pauseTimeInterval = Calendar.getInstance();
			Calendar pauseLength = Calendar.getInstance();
			pauseTimeInterval.setTime(((JSpinner.DateEditor) spinnerPauseTimeInterval
					.getEditor()).getModel().getDate());
			pauseLength.setTime(((JSpinner.DateEditor) spinnerPauseLength.getEditor())
					.getModel().getDate());

			// The interval and length spinners are read as durations through their hour and minute
			// fields: 02:00 means two hours and 00:30 thirty minutes, up to at most 23:59.
			int pauseTimeIntervalHours = pauseTimeInterval
					.get(Calendar.HOUR_OF_DAY);
			int pauseTimeIntervalMinutes = pauseTimeInterval.get(Calendar.MINUTE);

			int pauseLengthHours = pauseLength.get(Calendar.HOUR_OF_DAY);
			int pauseLengthMinutes = pauseLength.get(Calendar.MINUTE);

			// fromTime and tillTime are first set to a pause at the shift start, but the loop
			// replaces both before every save.
			fromTime.setTime(workingTimeFromTime.getTime());
			tillTime.setTime(workingTimeFromTime.getTime());

			tillTime.add(Calendar.HOUR_OF_DAY, pauseLengthHours);
			tillTime.add(Calendar.MINUTE, pauseLengthMinutes);

			if (workingTimeFromTime.compareTo(workingTimeTillTime) > 0) {
				workingTimeTillTime.add(Calendar.DATE, 1);
			}

			// tmpFromTime walks forward through the shift, and tmpTillTime is recomputed from it
			// on each pass.
			Calendar tmpFromTime = Calendar.getInstance();
			Calendar tmpTillTime = Calendar.getInstance();

			tmpFromTime.setTime(workingTimeFromTime.getTime());
			// Regular pauses are placed by stepping forward from the shift start, and each pause
			// begins one interval after the end of the previous one. Example: shift 08:00–16:00,
			// interval 02:00, length 00:30 gives 10:00–10:30, 12:30–13:00 and 15:00–15:30. The
			// next candidate, 17:30–18:00, ends after 16:00 and stops the loop. The loop ends
			// through the break below, and does not run when interval and length are both 00:00.
			while (pauseTimeIntervalHours + pauseTimeIntervalMinutes + pauseLengthHours + pauseLengthMinutes > 0) {
				// Pausenbeginnzeitpunkt um pausenintervall verschieben und temporaer speichern
				tmpFromTime.add(Calendar.HOUR_OF_DAY, pauseTimeIntervalHours);
				// Moves the candidate start on by the interval. With an interval of 00:00 the
				// pauses follow each other back to back from the shift start.
				tmpFromTime.add(Calendar.MINUTE, pauseTimeIntervalMinutes);

				// Pausenendzeitpunkt speichern
				tmpTillTime.setTime(tmpFromTime.getTime());
				// The candidate end is the candidate start plus the pause length.
				tmpTillTime.add(Calendar.HOUR_OF_DAY, pauseLengthHours);
				tmpTillTime.add(Calendar.MINUTE, pauseLengthMinutes);

				// Maximale Schichtzeit
				if (tmpTillTime.compareTo(workingTimeTillTime) >= 0) {
					// A candidate that ends exactly at the shift end also stops the loop, so such
					// a pause is not saved here even though isInShift would accept it.
					break;
				}

				// The calendars passed on are copies, because saveSpareTime and isInShift may move
				// the calendars they receive a day on.
				fromTime.setTime(tmpFromTime.getTime());
				tillTime.setTime(tmpTillTime.getTime());

				// Each pause is checked and saved on its own. A pause rejected by the shift or
				// overlap test shows its message, and the loop goes on with the next one. Later
				// passes see the rows saved earlier, because saveSpareTime reloads the table.
				saveSpareTime(fromTime, tillTime, "PAUSE");
				// The next start is counted from the end of this pause, so consecutive pauses
				// start one interval plus one length apart.
				tmpFromTime.add(Calendar.HOUR_OF_DAY, pauseLengthHours);
				tmpFromTime.add(Calendar.MINUTE, pauseLengthMinutes);
			}
		} else {
			// Freizeit hinzufuegen
			fromTime
					.setTime(((JSpinner.DateEditor) spinnerLeisureFromTime.getEditor())
							.getModel().getDate());
			tillTime
					.setTime(((JSpinner.DateEditor) spinnerLeisureTillTime.getEditor())
							.getModel().getDate());
			// Leisure uses its own spinners and the LEISURE type, and it passes through the same
			// shift and overlap checks.
			saveSpareTime(fromTime, tillTime, "LEISURE");
		}
	}

	private void btnSaveActionPerformed(ActionEvent evt) {
		// Nothing is written unless verifyAll accepts the form.
		if (inputVerify.verifyAll(this)) {
			DBAccess dbAccess = Main.getDBAccess().copy();
			DBQueryConstructor dbqc = new DBQueryConstructor();
			WorkingTime workingTime = new WorkingTime();

			// A selectedId of -1 means no table row is selected and the entry is new; otherwise
			// the selected row is updated.
			int selectedId = gt.getSelIdFromTable(tableWorkingTime, tableDataWorkingTime);
			// The code treats -1 from getId as meaning no row has this appellation.
			int workingTimeId = dbAccess.getId("DR_WORKING_TIME", "appellation",
					textFieldAppellation.getText());
			String shortcut = formattedTextFieldShortcut.getText().trim();

			// For a new entry, an existing appellation may be overwritten after confirmation
			// (YES_OPTION is 0), reusing that row's id; a free appellation still needs a free
			// shortcut. A selected row is updated under its own id without either check.
			if (selectedId == -1) {
				if (workingTimeId != -1) {
					// Appellation exists
					String workingTimeAppellationExists1 = bundle
							.getString("SHIFTAPPELLATIONEXISTS1");
					String workingTimeAppellationExists2 = bundle
							.getString("SHIFTAPPELLATIONEXISTS2");
					if (JOptionPane.showConfirmDialog(this, workingTimeAppellationExists1 + " "
							+ textFieldAppellation.getText() + " " + workingTimeAppellationExists2,
							GlobalLanguageStrings.overwrite, JOptionPane.YES_NO_OPTION) == 0) {
						workingTime.setId(workingTimeId);
					} else {
						return;
					}
				} else {
					// check shortcut
					workingTimeId = dbAccess.getId("DR_WORKING_TIME", "shortcut", shortcut);
					if (workingTimeId != -1) {
						// shortcut exists
						String workingTimeShortCutExists = bundle.getString("SHIFTSHORTCUTEXISTS");
						JOptionPane.showMessageDialog(this, workingTimeShortCutExists);
						return;
					}
				}
			} else {
				// selectedId != -1
				workingTime.setId(selectedId);
			}

			// getRGB includes the alpha byte: opaque red gives 0xFFFF0000, which is -65536 as an
			// int. new Color(int) in fillTextFieldsWorkingTime ignores that byte when reading the
			// value back.
			int colorRGB = colorSelectionButton.getBackground().getRGB();

			workingTime.setAppellation(textFieldAppellation.getText());
			workingTime.setShortcut(shortcut);
			workingTime.setColorRGB(colorRGB);

			// Only work entries carry shift times. The test compares the selected item with the
			// localized WORK text.
			if (bundle.getString("WORK").equals((String) comboBoxWorkingTimeType.getSelectedItem())) {
				Calendar fromTime = Calendar.getInstance();
				fromTime
						.setTime(((JSpinner.DateEditor) spinnerFromTime.getEditor()).getModel()
								.getDate());

				Calendar tillTime = Calendar.getInstance();
				tillTime
						.setTime(((JSpinner.DateEditor) spinnerTillTime.getEditor()).getModel()
								.getDate());
				// The full Date values of both shift spinners are stored, not only the hour and
				// minute they show.
				workingTime.setFromTime(fromTime);
				workingTime.setTillTime(tillTime);
				workingTime.setType(WorkingTime.SHIFT);
			} else {
				// Absences carry no times. When such an entry is shown again, its spinners are set
				// to the current time.
				workingTime.setType(WorkingTime.ABSENCE);
			}

			// The returned id keys the qualification links below, for new and updated entries
			// alike.
			int sid = DutyRosterFunctions.saveWorkingTime(workingTime);
			

			// All dr_sq rows of this working time are deleted first, and one row is then inserted
			// per list entry, so the list replaces the stored set as a whole. An empty list leaves
			// no rows. For ABSENCE the disabled list keeps what was loaded, and that is saved too.
			dbqc.prepareDeleteQuery("dr_sq");
			dbqc.addDeleteValue("sid", sid);
			dbqc.endDelete();
			dbAccess.execSql(dbqc);
			

			int id;
			int countElements = listQualification.getElementCount();
			for (int i = 0; i < countElements; i++) {
				// Each list text is mapped back to a qualification id through the combo editor; an
				// item listed twice gives two rows.
				id = comboEditQualification.getIdByItem((String) listQualification.getElementAt(i));
				
				// The same query constructor is reused for every statement and is prepared anew
				// before each execSql.
				dbqc.prepareInsertQueryWithoutId("dr_sq");
				dbqc.addInsertValue("sid", sid);
				dbqc.addInsertValue("qid", id);
				dbqc.endInsert();
				dbAccess.execSql(dbqc);
			}
			
			// Reloads the working-time table and clears the mask, which also empties the
			// qualification list and resets the spare-time filter.
			tableDataWorkingTime.update("");
			fillTextFieldsWorkingTime(null);
		}
	}

	private void rowSelectedTableWorkingTime() {
		// Loads the full entry for the selected id through DutyRosterFunctions. Filling the mask
		// reloads its spare times and qualifications, and the spare-time table is then sorted by
		// start time.
		int id = gt.getSelIdFromTable(tableWorkingTime, tableDataWorkingTime);
		WorkingTime workingTime = DutyRosterFunctions.getWorkingTimeById(id);
		fillTextFieldsWorkingTime(workingTime);
		tableSpareTime.setSortOrder(2, SortOrder.ASCENDING);
	}

	private void rowSelectedTableSpareTime() {
		// The selected row's id is used to load the complete spare time, including its type and
		// deduct flag, which the table-derived list does not hold.
		int id = gt.getSelIdFromTable(tableSpareTime);
		SpareTime spareTime = DutyRosterFunctions.getSpareTimeById(id);
		fillTextFieldsSpareTime(spareTime);
	}

	private void rowSelectedQualification() {
		// With multiple selection, getSelectedIndex returns the lowest selected index, and only
		// that item is copied to the combo.
		int selectedIndex = listQualification.getSelectedIndex();
		if (selectedIndex != -1) {
			comboBoxQualification.setSelectedItem((String) listQualification
					.getElementAt(selectedIndex));
			btnDeleteQualification.setEnabled(true);
			// The Add button's text changes to accept while a list item is selected and back to
			// add otherwise. btnAddQualificationActionPerformed then inserts at that position.
			btnAddQualification.setText(GlobalLanguageStrings.accept);
		} else {
			btnDeleteQualification.setEnabled(false);
			btnAddQualification.setText(GlobalLanguageStrings.add);
		}
	}

	/** Fuellt die TextFelder mit den Daten einer Pausen- oder Freizeit. 
	  * 
	  * @param spareTime entsprechende Pausen- oder Freizeit.
	  */
	private void fillTextFieldsSpareTime(SpareTime spareTime) {
		// null resets the spare-time inputs to the values of a new SpareTime. Its from and till
		// times are read below, so they must not be null.
		if (spareTime == null) {
			spareTime = new SpareTime();
		}

		// Only the type PAUSE selects the single-pause option; any other type, LEISURE included,
		// selects leisure. Regular pauses are stored as single PAUSE rows, so that option is never
		// restored.
		boolean isPause = "PAUSE".equals(spareTime.getTypeOfSpareTime()) ? true : false;
		radioBtnSinglePause.setSelected(isPause);
		radioBtnLeisure.setSelected(!isPause);
		// setSelected on a radio button does not fire its action listener, so changePauseType has
		// to be called here for the panels to follow.
		changePauseType(null);

		// The pause spinners and the leisure spinners get the same times, so switching the option
		// keeps them.
		spinnerPauseFromTime.setValue(spareTime.getFromTime().getTime());
		spinnerPauseTillTime.setValue(spareTime.getTillTime().getTime());
		spinnerLeisureFromTime.setValue(spareTime.getFromTime().getTime());
		spinnerLeisureTillTime.setValue(spareTime.getTillTime().getTime());

		// Both buttons are set, one to the flag and the other to its inverse.
		radioBtnDeductTime.setSelected(spareTime.isDeductTime());
		radioBtnDontDeductTime.setSelected(!spareTime.isDeductTime());
	}

	private void fillTextFieldsWorkingTime(WorkingTime workingTime) {
		// null clears the mask with a new WorkingTime. Its id decides below whether qualifications
		// are loaded and the spare-time buttons enabled.
		if (workingTime == null) {
			workingTime = new WorkingTime();
		}

		textFieldAppellation.setText(workingTime.getAppellation());
		formattedTextFieldShortcut.setText(workingTime.getShortcut());
		// The stored int is read with new Color(int), which treats it as opaque RGB.
		colorSelectionButton.setBackground(new Color(workingTime.getColorRGB()));

		// Only SHIFT entries restore their times; any other type shows ABSENCE and puts the
		// current time into the shift spinners. setSelectedItem fires the combo's action listener,
		// so the shift panel and qualification controls follow the type.
		if (workingTime.getType() == WorkingTime.SHIFT) {
			spinnerFromTime.setValue(workingTime.getFromTime().getTime());
			spinnerTillTime.setValue(workingTime.getTillTime().getTime());
			comboBoxWorkingTimeType.setSelectedItem(bundle.getString("WORK"));
		} else {
			// Abwesenheitszeit
			spinnerFromTime.setValue(Calendar.getInstance().getTime());
			spinnerTillTime.setValue(Calendar.getInstance().getTime());
			comboBoxWorkingTimeType.setSelectedItem(bundle.getString("ABSENCE"));
		}

		// The spare-time inputs are reset to a single pause at the current time whenever a working
		// time is loaded or cleared.
		radioBtnSinglePause.setSelected(true);
		changePauseType(null);

		Calendar currentTime = Calendar.getInstance();
		radioBtnSinglePause.setSelected(true);
		spinnerPauseFromTime.setValue(currentTime.getTime());
		spinnerPauseTillTime.setValue(currentTime.getTime());

		spinnerPauseTimeInterval.setValue(currentTime.getTime());
		spinnerPauseLength.setValue(currentTime.getTime());
		// Filters the spare-time table to the loaded working time and reloads it. For a new
		// WorkingTime the filter uses that object's id.
		tablePopupListenerSpareTime.setWhereClause(" WHERE sid = " + workingTime.getId());
		tableDataSpareTime.update("Modules.DutyRoster.GUI.DutyRoster");

		((DefaultListModel) listQualification.getModel()).removeAllElements();
		// Qualifikationen fuellen
		if (workingTime.getId() != -1) {
			// The list has just been emptied and is refilled only for a stored entry. The rows
			// come from dr_sq joined with qualification, sorted by appellation.
			DBAccess dbAccess = Main.getDBAccess().copy();
			dbAccess.setSqlStmt("SELECT q.appellation FROM dr_sq sq LEFT JOIN qualification q ON sq.qid = q.id WHERE sid = " + workingTime.getId() + " ORDER BY q.appellation");
			dbAccess.execSql();

			while (dbAccess.cursorNext()) {
				// Through the LEFT JOIN, a dr_sq row whose qid matches no qualification yields a
				// null appellation, which is listed as an empty string.
				String item = dbAccess.getResultString("appellation", "");
				((DefaultListModel)listQualification.getModel()).addElement(item);
			}

			// Spare times need a stored working time as their sid, so their buttons are enabled
			// only when the id is not -1.
			btnNewSpareTime.setEnabled(true);
			btnAddSpareTime.setEnabled(true);
			btnDeleteSpareTime.setEnabled(true);
		} else {
			btnNewSpareTime.setEnabled(false);
			btnAddSpareTime.setEnabled(false);
			btnDeleteSpareTime.setEnabled(false);
		}
	}

	/** Prueft ob ein Pausenzeitpunkt innerhalb einer Shicht liegt.
	 * 
	 * @return false Pausenzeitpunkt nicht innerhalb einer Schicht.
	 */
	private boolean isInShift(Calendar spareTimeStart, Calendar spareTimeEnd) {
		// Reads the shift from the shift spinners, compares full Date values, and changes the two
		// passed calendars in place. Example with all values on one date: shift 22:00–06:00 and
		// pause 01:00–01:30. The shift start lies after 01:00, so the pause moves to the next day.
		// The shift end also moves to 06:00 of the next day, the pause then lies inside, and the
		// result is true.
		boolean isInShift = true;
		Calendar fromTime = Calendar.getInstance();
		Calendar tillTime = Calendar.getInstance();

		fromTime.setTime(((JSpinner.DateEditor) spinnerFromTime.getEditor()).getModel()
				.getDate());
		tillTime
				.setTime(((JSpinner.DateEditor) spinnerTillTime.getEditor()).getModel().getDate());

		// A pause that passes midnight, such as 23:45–00:15, has its end moved to the next day.
		if (spareTimeStart.compareTo(spareTimeEnd) > 0) {
			spareTimeEnd.add(Calendar.DATE, 1);
		}

		// A pause starting before the shift start is taken to lie after midnight, so both its
		// start and its end move a day on.
		if (fromTime.compareTo(spareTimeStart) > 0) {
			spareTimeStart.add(Calendar.DATE, 1);
			spareTimeEnd.add(Calendar.DATE, 1);
		}

		// The shift end gets the same midnight rule as the pause.
		if (fromTime.compareTo(tillTime) > 0) {
			tillTime.add(Calendar.DATE, 1);
		}

		// Boundaries count as inside: a 15:30–16:00 pause fits a shift ending at 16:00, while
		// 15:45–16:15 does not.
		if (fromTime.compareTo(spareTimeStart) > 0 || tillTime.compareTo(spareTimeEnd) < 0) {
			isInShift = false;
		}

		return isInShift;
	}

	/** Prueft ob sich ein Pausen- oder Freizeitzeitpunkt ueberschneidet. */
	private boolean isInExistingSpareTime(Calendar spareTimeStart, Calendar spareTimeEnd, int id) {
		// spareTimeList is rebuilt from the table first, so the check uses the rows currently
		// shown for the loaded working time.
		updateSpareTimeList();
		Iterator pauseListIterator = spareTimeList.iterator();

		while (pauseListIterator.hasNext()) {
			SpareTime spareTime = (SpareTime) pauseListIterator.next();

			// When a stored spare time is saved again, its own row is skipped so it cannot collide
			// with itself; an id of -1 skips no row.
			if (id != -1 && id == spareTime.getId()) {
				continue;
			}

			Calendar fromTime = Calendar.getInstance();
			Calendar tillTime = Calendar.getInstance();

			// Copies are made, so the isInShift call below cannot change the calendars kept in the
			// list.
			fromTime.setTime(spareTime.getFromTime().getTime());
			tillTime.setTime(spareTime.getTillTime().getTime());

			// An existing entry that passes midnight has its end moved a day on, just as the new
			// entry's end is.
			if (fromTime.compareTo(tillTime) > 0) {
				tillTime.add(Calendar.DATE, 1);
			}
			// Entries after midnight of a night shift move a day on, as the new entry did in
			// isInShift. The returned value is not needed here.
			isInShift(fromTime, tillTime);

			// Checks whether either end of the new entry lies inside an existing one, or the new
			// entry contains an existing one, boundaries included. Entries that only touch, such
			// as 10:00–10:30 and 10:30–11:00, count as overlapping.
			if (((fromTime.compareTo(spareTimeStart) <= 0) && (tillTime.compareTo(spareTimeStart) >= 0))
					|| ((fromTime.compareTo(spareTimeEnd) <= 0) && (tillTime
							.compareTo(spareTimeEnd) >= 0))
					|| ((spareTimeStart.compareTo(fromTime) <= 0) && (spareTimeEnd.compareTo(tillTime) >= 0))) {
				// Returns false on the first overlap found, and true only when no row overlaps.
				// Example: a new 10:15–10:45 against an existing 10:00–10:30 gives 10:00 ≤ 10:15
				// and 10:30 ≥ 10:15, so the result is false.
				return false;
			}
		}

		return true;
	}

	/** Erzeugt die spareTimeList neu. */
	private void updateSpareTimeList() {
		// Builds one SpareTime per table row, holding only id, start and end, in the order the
		// table shows the rows.
		int countRows = tableSpareTime.getRowCount();

		spareTimeList.clear();
		for (int i = 0; i < countRows; i++) {
			SpareTime spareTime = new SpareTime();

			// Column 0 holds the row's own id.
			spareTime.setId(ToolClass.stringToInt(tableSpareTime.getValueAt(i, 0).toString()));
			// Columns 2 and 3 hold start and end as time strings, parsed through
			// CalendarFunctions.
			spareTime.setFromTime(CalendarFunctions
					.parseTimeStringToCalendar((String) tableSpareTime.getValueAt(i, 2)));
			spareTime.setTillTime(CalendarFunctions
					.parseTimeStringToCalendar((String) tableSpareTime.getValueAt(i, 3)));

			spareTimeList.add(spareTime);
		}
	}

	/**
	 * The frame does nothing when asked to update.
	 */
	public void updateInternalFrame() {
	}

	/**
	 * The DBAccess passed here is ignored; the queries in this frame use copies of
	 * Main.getDBAccess().
	 */
	public void setDBAccess(DBAccess dbAccess) {
	}

	/**
	 * The write flag is ignored, and every button keeps its own enable rules.
	 */
	public void setAccessRight(boolean write) {
	}

	/**
	 * Stores the transmitter used for dialog communication.
	 */
	public void setTransmitter(DialogCommunication transmitter) {
		this.transmitter = transmitter;
	}

	/**
	 * Incoming dialog data is ignored.
	 */
	public void receiveData(String type, Object data) {
	}

	// <editor-fold defaultstate="collapsed" desc="Generated
	// <editor-fold defaultstate="collapsed"
	// Variablen">//GEN-BEGIN:variables
	private javax.swing.ButtonGroup btnGroupDeductTime;
	private javax.swing.ButtonGroup btnGroupSpareTimeType;
	private javax.swing.JButton btnAddQualification;
	private javax.swing.JButton btnAddSpareTime;
	private javax.swing.JButton btnDelete;
	private javax.swing.JButton btnDeleteQualification;
	private javax.swing.JButton btnDeleteSpareTime;
	private javax.swing.JButton btnNew;
	private javax.swing.JButton btnNewQualification;
	private javax.swing.JButton btnNewSpareTime;
	private javax.swing.JButton btnQualification;
	private javax.swing.JButton btnSave;
	private org.jdesktop.swingx.JXColorSelectionButton colorSelectionButton;
	private javax.swing.JComboBox comboBoxQualification;
	private javax.swing.JComboBox comboBoxWorkingTimeType;
	private javax.swing.JPanel containerLeisure;
	private javax.swing.JPanel containerRegularPauses;
	private javax.swing.JPanel containerSinglePause;
	private javax.swing.JFormattedTextField formattedTextFieldShortcut;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JLabel labePauseFromTime;
	private javax.swing.JLabel labelAppellation;
	private javax.swing.JLabel labelColor;
	private javax.swing.JLabel labelDeductTime1;
	private javax.swing.JLabel labelDeductTime2;
	private javax.swing.JLabel labelFromTime;
	private javax.swing.JLabel labelLeisureFromTime;
	private javax.swing.JLabel labelLeisureTillTime;
	private javax.swing.JLabel labelPauseLength;
	private javax.swing.JLabel labelPauseTillTime;
	private javax.swing.JLabel labelPauseTimeInterval;
	private javax.swing.JLabel labelShortcut;
	private javax.swing.JLabel labelTillTime;
	private javax.swing.JLabel labelWorkingTimeType;
	private org.jdesktop.swingx.JXList listQualification;
	private javax.swing.JPanel panelBackground;
	private javax.swing.JPanel panelDeductTime;
	private javax.swing.JPanel panelGeneralShiftSettings;
	private javax.swing.JPanel panelLeisure;
	private javax.swing.JPanel panelOptions;
	private javax.swing.JPanel panelQualification;
	private javax.swing.JPanel panelRegularPauses;
	private javax.swing.JPanel panelShift;
	private javax.swing.JPanel panelShiftSpareTimeSettings;
	private javax.swing.JPanel panelSinglePause;
	private javax.swing.JPanel panelSpareTime;
	private javax.swing.JPanel panelSpareTimeDefinition;
	private javax.swing.JPanel panelWorkingTimeSettings;
	private javax.swing.JRadioButton radioBtnDeductTime;
	private javax.swing.JRadioButton radioBtnDontDeductTime;
	private javax.swing.JRadioButton radioBtnLeisure;
	private javax.swing.JRadioButton radioBtnRegularPauses;
	private javax.swing.JRadioButton radioBtnSinglePause;
	private javax.swing.JScrollPane scrollPaneTableShift;
	private javax.swing.JScrollPane scrollPaneTableSpareTime;
	/**
	 * The two shift spinners supply the shift limits for isInShift and for the regular-pause loop,
	 * as well as the times saved for a shift.
	 */
	private javax.swing.JSpinner spinnerFromTime;
	private javax.swing.JSpinner spinnerLeisureFromTime;
	private javax.swing.JSpinner spinnerLeisureTillTime;
	private javax.swing.JSpinner spinnerPauseFromTime;
	private javax.swing.JSpinner spinnerPauseLength;
	private javax.swing.JSpinner spinnerPauseTillTime;
	private javax.swing.JSpinner spinnerPauseTimeInterval;
	private javax.swing.JSpinner spinnerTillTime;
	private javax.swing.JTabbedPane tabbedPaneShift;
	private org.jdesktop.swingx.JXTable tableSpareTime;
	private org.jdesktop.swingx.JXTable tableWorkingTime;
	private javax.swing.JTextField textFieldAppellation;
	// End of variables declaration//GEN-END:variables
}

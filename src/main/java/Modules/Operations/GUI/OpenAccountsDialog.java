/*
 * Lists bills that still have an open amount and lets the user record or remove payments against
 * the selected bill, keeping the bill's status and the totals in step. The search text and the
 * date range build a where clause for the bill table's TablePopupListener, and the same clause
 * drives the SQL sums in the totals panel. Selecting a bill loads it into the shared bill field,
 * filters the payments table by its id and prefills the amount with the balance still open. The
 * payment field holds the entry being edited. Saving or deleting a payment rewrites the bill's
 * status, reloads both tables and notifies the AccountingDialog frame.
 */
package Modules.Operations.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.FocusListener;
import Control.Listeners.TablePopupListener;
import Control.Main;
import Control.WorkSpaceController;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.Model.Document;
import Modules.Operations.Model.ItemDocument;
import Modules.Operations.Model.Payment;

import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.CheckNumber;
import Tools.Global;
import Tools.InputControl.InputVerify;
import Tools.JavaExtensions.GUI.FromToDateChooser;
import Tools.SearchQueryConstructor;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.swingx.plaf.TaskPaneContainerUI;

/**
 * Internal frame driven by the workspace through InternalFrameInit and DialogCommunication. Of
 * those interface methods, only updateInternalFrame and setAccessRight do any work here.
 */
public class OpenAccountsDialog extends javax.swing.JInternalFrame implements InternalFrameInit, DialogCommunication {

	/**
	 * ******************
	 * VARIABLEN
	 * ******************
	 */
	private WorkSpaceController workSpaceController;
	//Tabellen
	//Rechnungstabelle
	private TableData tdBillTable;
	/**
	 * Listener for the bill table. Its where clause is used both for the bill rows and for the
	 * totals query in initTotalPanel, so the rows and the sums describe the same filtered set.
	 */
	private TablePopupListener tablePopupListenerB;
	//Zahlungstabelle
	private TableData tdPaymentsTable;
	/**
	 * Listener for the payments table. Its where clause is rewritten to "where did=" plus the bill
	 * id whenever a bill is selected or the tables are refreshed.
	 */
	private TablePopupListener tablePopupListenerP;
	//Akt. angezeigte Objecte
	private ItemDocument bill = new ItemDocument();
	/**
	 * Payment being entered, or the one last picked from the payments table. Like bill, it starts
	 * as a new object, so initFields and the date handlers have something to read before any row
	 * is selected. The date handlers write into it as the user types, and save fills in the value
	 * and comment before storing it.
	 */
	private Payment payment = new Payment();
	
	/**
	 * ******************
	 * INITIALISIERUNG
	 * ******************
	 */
	/** Creates new form OpenAccountsDialog */
	public OpenAccountsDialog() {
		// Fetched first because the calendar button and the notifications after save and delete go
		// through this controller.
		workSpaceController = Main.getWorkSpaceController();
		// The order matters. initTables wraps billTable and paymentsTable, which only exist after
		// initComponents. initFields reads the text fields created there and the payment object
		// set up at declaration.
		initComponents();
		initTables();
		initFields();

		FocusListener focusListener = new FocusListener();
		focusListener.addListener(this);
		paymentsTaskPaneContainer.setUI(new TaskPaneContainerUI());

		// Listener für die DateChooserPanels, um bei Änderung sofort die Suche zu aktualisieren.
		ActionListener searchActionListener = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				updateSearch();
			}
		};
		// Any change in the from/to date chooser re-runs the bill query at once, just as each key
		// release in the search field does.
		date_search.setActionListener(searchActionListener);
	}

	/**
	 * ********************
	 * GUI GENERIERUNG
	 * ********************
	 **/
	private void initComponents() {

		// Every child component is created here before any layout or listener refers to it; the
		// fields are declared in the generated block at the end of the class.
		panelOben = new javax.swing.JPanel();
		suchPanel = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		e_search = new javax.swing.JTextField();
		date_search = new FromToDateChooser();
		receiptPanel = new javax.swing.JPanel();
		dateLabel = new javax.swing.JLabel();
		dateTextField = new javax.swing.JTextField();
		calButton = new javax.swing.JButton();
		valueLabel = new javax.swing.JLabel();
		valueTextField = new javax.swing.JTextField();
		commentScrollPane = new javax.swing.JScrollPane();
		commentTextArea = new javax.swing.JTextArea();
		commentLabel = new javax.swing.JLabel();
		buttonPanel = new javax.swing.JPanel();
		saveButton = new javax.swing.JButton();
		deleteButton = new javax.swing.JButton();
		paymentsTaskPane = new org.jdesktop.swingx.JXTaskPane();
		paymentsTaskPaneContainer = new org.jdesktop.swingx.JXTaskPaneContainer();
		paymentsTableScrollPane = new javax.swing.JScrollPane();
		paymentsTable = new org.jdesktop.swingx.JXTable();
		totalPanel = new javax.swing.JPanel();
		sumopenLabel = new javax.swing.JLabel();
		countLabel = new javax.swing.JLabel();
		sumopenTextField = new javax.swing.JTextField();
		billcountTextField = new javax.swing.JTextField();
		sumvalueTextField = new javax.swing.JTextField();
		sumvalueLabel = new javax.swing.JLabel();
		billTableScrollPane = new javax.swing.JScrollPane();
		billTable = new org.jdesktop.swingx.JXTable();

		// All captions and messages come from this bundle. The same base name is passed to the
		// TablePopupListeners as their property file, so column headers and dialog texts share one
		// resource.
		ResourceBundle bundle = ResourceBundle.getBundle("Modules/Operations/GUI/OpenAccountsDialog");
		setTitle(bundle.getString("OpenAccountsDialog.title"));

		suchPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("OpenAccountsDialog.suchPanel.border.title")));

		jLabel2.setText(bundle.getString("OpenAccountsDialog.jLabel2.text"));

		e_search.setText("");
		// Each key release calls updateSearch, so the bill list and the totals follow the search
		// text while it is typed.
		e_search.addKeyListener(new java.awt.event.KeyAdapter() {

			public void keyReleased(java.awt.event.KeyEvent evt) {
				e_searchKeyReleased(evt);
			}
		});

		org.jdesktop.layout.GroupLayout suchPanelLayout = new org.jdesktop.layout.GroupLayout(suchPanel);
		suchPanel.setLayout(suchPanelLayout);
		suchPanelLayout.setHorizontalGroup(
				   suchPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(suchPanelLayout.createSequentialGroup()
				   .addContainerGap()
				   .add(suchPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
				   .add(suchPanelLayout.createSequentialGroup()
				   .add(jLabel2)
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(e_search))
				   .add(date_search, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				   .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				   );
		suchPanelLayout.setVerticalGroup(
				   suchPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(suchPanelLayout.createSequentialGroup()
				   .add(17, 17, 17)
				   .add(suchPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
				   .add(jLabel2)
				   .add(e_search, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(date_search, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .addContainerGap(18, Short.MAX_VALUE))
				   );

		receiptPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("OpenAccountsDialog.receiptPanel.border.title")));

		dateLabel.setText(bundle.getString("OpenAccountsDialog.dateLabel.text"));

		dateTextField.setText(bundle.getString("OpenAccountsDialog.dateTextField.text"));
		dateTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		// Key releases in the payment date field copy the date into the payment object as soon as
		// it is valid.
		dateTextField.addKeyListener(new java.awt.event.KeyAdapter() {

			public void keyReleased(java.awt.event.KeyEvent evt) {
				dateTextFieldKeyReleased(evt);
			}
		});

		calButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif")));
		calButton.setBorder(javax.swing.BorderFactory.createBevelBorder(0));
		calButton.setFocusPainted(false);
		calButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				calButtonActionPerformed(evt);
			}
		});

		valueLabel.setText(bundle.getString("OpenAccountsDialog.valueLabel.text"));

		valueTextField.setText(bundle.getString("OpenAccountsDialog.valueTextField.text"));
		valueTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());

		commentTextArea.setColumns(20);
		commentTextArea.setLineWrap(true);
		commentTextArea.setRows(1);
		commentTextArea.setWrapStyleWord(true);
		commentScrollPane.setViewportView(commentTextArea);

		commentLabel.setText(bundle.getString("OpenAccountsDialog.commentLabel.text"));

		org.jdesktop.layout.GroupLayout receiptPanelLayout = new org.jdesktop.layout.GroupLayout(receiptPanel);
		receiptPanel.setLayout(receiptPanelLayout);
		receiptPanelLayout.setHorizontalGroup(
				   receiptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(receiptPanelLayout.createSequentialGroup()
				   .add(receiptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
				   .add(receiptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
				   .add(org.jdesktop.layout.GroupLayout.TRAILING, valueLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				   .add(org.jdesktop.layout.GroupLayout.TRAILING, dateLabel))
				   .add(commentLabel))
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(receiptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(receiptPanelLayout.createSequentialGroup()
				   .add(receiptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(valueTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .add(receiptPanelLayout.createSequentialGroup()
				   .add(dateTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(calButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
				   .addContainerGap(157, Short.MAX_VALUE))
				   .add(commentScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)))
				   );
		receiptPanelLayout.setVerticalGroup(
				   receiptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(receiptPanelLayout.createSequentialGroup()
				   .add(receiptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(receiptPanelLayout.createSequentialGroup()
				   .add(receiptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
				   .add(dateTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .add(dateLabel))
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(receiptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
				   .add(valueTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .add(valueLabel)))
				   .add(calButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(receiptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(receiptPanelLayout.createSequentialGroup()
				   .add(commentLabel)
				   .addContainerGap(50, Short.MAX_VALUE))
				   .add(commentScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)))
				   );

		buttonPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("OpenAccountsDialog.buttonPanel.border.title")));

		saveButton.setText(bundle.getString("OpenAccountsDialog.saveButton.text"));
		saveButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				saveButtonActionPerformed(evt);
			}
		});

		deleteButton.setText(bundle.getString("OpenAccountsDialog.deleteButton.text"));
		deleteButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				deleteButtonActionPerformed(evt);
			}
		});

		org.jdesktop.layout.GroupLayout buttonPanelLayout = new org.jdesktop.layout.GroupLayout(buttonPanel);
		buttonPanel.setLayout(buttonPanelLayout);
		buttonPanelLayout.setHorizontalGroup(
				   buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(buttonPanelLayout.createSequentialGroup()
				   .addContainerGap()
				   .add(buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
				   .add(saveButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 101, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .add(deleteButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 101, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				   .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				   );

		buttonPanelLayout.linkSize(new java.awt.Component[]{deleteButton, saveButton}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

		buttonPanelLayout.setVerticalGroup(
				   buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(buttonPanelLayout.createSequentialGroup()
				   .addContainerGap()
				   .add(saveButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 32, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .add(26, 26, 26)
				   .add(deleteButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 31, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .addContainerGap(12, Short.MAX_VALUE))
				   );

		org.jdesktop.layout.GroupLayout panelObenLayout = new org.jdesktop.layout.GroupLayout(panelOben);
		panelOben.setLayout(panelObenLayout);
		panelObenLayout.setHorizontalGroup(
				   panelObenLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(panelObenLayout.createSequentialGroup()
				   .add(suchPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(receiptPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(buttonPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .addContainerGap())
				   );
		panelObenLayout.setVerticalGroup(
				   panelObenLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(suchPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				   .add(receiptPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				   .add(buttonPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				   );

		paymentsTaskPane.setBackground(new java.awt.Color(212, 208, 200));
		// The payments list starts collapsed; it lists the payments of the selected bill once
		// expanded.
		paymentsTaskPane.setExpanded(false);
		paymentsTaskPane.setTitle(bundle.getString("OpenAccountsDialog.paymentsTaskPane.title"));

		paymentsTaskPaneContainer.setBackground(new java.awt.Color(212, 208, 200));
		paymentsTaskPaneContainer.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 0, 10));
		paymentsTaskPaneContainer.setOpaque(false);

		// Both tables start with an empty model. TablePopupListener.createTableModel in initTables
		// later supplies the real columns.
		paymentsTable.setModel(new javax.swing.table.DefaultTableModel(
				   new Object[][]{},
				   new String[]{}
				   ));
		paymentsTable.setEditable(false);
		paymentsTable.setFocusable(false);
		paymentsTable.setHorizontalScrollEnabled(true);
		paymentsTable.setOpaque(false);
		paymentsTable.setRowSelectionAllowed(false);
		paymentsTableScrollPane.setViewportView(paymentsTable);

		org.jdesktop.layout.GroupLayout paymentsTaskPaneContainerLayout = new org.jdesktop.layout.GroupLayout(paymentsTaskPaneContainer);
		paymentsTaskPaneContainer.setLayout(paymentsTaskPaneContainerLayout);
		paymentsTaskPaneContainerLayout.setHorizontalGroup(
				   paymentsTaskPaneContainerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(paymentsTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 767, Short.MAX_VALUE)
				   );
		paymentsTaskPaneContainerLayout.setVerticalGroup(
				   paymentsTaskPaneContainerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(paymentsTaskPaneContainerLayout.createSequentialGroup()
				   .add(paymentsTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
				   .addContainerGap())
				   );

		org.jdesktop.layout.GroupLayout paymentsTaskPaneLayout = new org.jdesktop.layout.GroupLayout(paymentsTaskPane.getContentPane());
		paymentsTaskPane.getContentPane().setLayout(paymentsTaskPaneLayout);
		paymentsTaskPaneLayout.setHorizontalGroup(
				   paymentsTaskPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(paymentsTaskPaneContainer, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				   );
		paymentsTaskPaneLayout.setVerticalGroup(
				   paymentsTaskPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(paymentsTaskPaneContainer, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   );

		totalPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("OpenAccountsDialog.totalPanel.border.title")));

		sumopenLabel.setText(bundle.getString("OpenAccountsDialog.sumopenLabel.text"));

		countLabel.setText(bundle.getString("OpenAccountsDialog.countLabel.text"));

		sumopenTextField.setEditable(false);
		sumopenTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		sumopenTextField.setText(bundle.getString("OpenAccountsDialog.sumopenTextField.text"));
		sumopenTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		sumopenTextField.setFocusable(false);

		billcountTextField.setEditable(false);
		billcountTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		billcountTextField.setText(bundle.getString("OpenAccountsDialog.billcountTextField.text"));
		billcountTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		billcountTextField.setFocusable(false);

		sumvalueTextField.setEditable(false);
		sumvalueTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		sumvalueTextField.setText(bundle.getString("OpenAccountsDialog.sumvalueTextField.text"));
		sumvalueTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		sumvalueTextField.setFocusable(false);

		sumvalueLabel.setText(bundle.getString("OpenAccountsDialog.sumvalueLabel.text"));

		org.jdesktop.layout.GroupLayout totalPanelLayout = new org.jdesktop.layout.GroupLayout(totalPanel);
		totalPanel.setLayout(totalPanelLayout);
		totalPanelLayout.setHorizontalGroup(
				   totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(totalPanelLayout.createSequentialGroup()
				   .add(sumopenLabel)
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(sumopenTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .add(20, 20, 20)
				   .add(sumvalueLabel)
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(sumvalueTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .add(20, 20, 20)
				   .add(countLabel)
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(billcountTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 76, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .addContainerGap(357, Short.MAX_VALUE))
				   );
		totalPanelLayout.setVerticalGroup(
				   totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(org.jdesktop.layout.GroupLayout.TRAILING, totalPanelLayout.createSequentialGroup()
				   .add(totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
				   .add(sumopenLabel)
				   .add(sumopenTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .add(sumvalueLabel)
				   .add(sumvalueTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .add(countLabel)
				   .add(billcountTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				   .add(35, 35, 35))
				   );

		billTable.setModel(new javax.swing.table.DefaultTableModel(
				   new Object[][]{},
				   new String[]{}
				   ));
		// Bill rows are not edited in place; changes go through the receipt panel and the two
		// buttons.
		billTable.setEditable(false);
		billTable.setFocusable(false);
		billTable.setHorizontalScrollEnabled(true);
		billTable.setOpaque(false);
		billTableScrollPane.setViewportView(billTable);

		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				   layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(panelOben, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
				   .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
				   .add(org.jdesktop.layout.GroupLayout.LEADING, billTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 809, Short.MAX_VALUE)
				   .add(org.jdesktop.layout.GroupLayout.LEADING, paymentsTaskPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				   .add(totalPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				   .addContainerGap())
				   );
		layout.setVerticalGroup(
				   layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				   .add(layout.createSequentialGroup()
				   .add(panelOben, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(paymentsTaskPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(totalPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 49, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				   .add(billTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE))
				   );
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a 715 by 546 frame on the screen. On a 1280 by 1024 screen, for example, the
		// top-left corner lands at (282, 239).
		setBounds((screenSize.width - 715) / 2, (screenSize.height - 546) / 2, 715, 546);
	}

	/**
	 * Builds the bill filter in two layers and hands it to the bill table listener, then refreshes
	 * the totals that depend on it.
	 */
	private void updateSearch() {

		// The search text is matched against four columns. The columns are joined with OR, so a
		// hit in any one of them keeps the row. The text is passed on as typed, including when it
		// is empty.
		SearchQueryConstructor textSuche = new SearchQueryConstructor();
		String suche = e_search.getText();
		textSuche.add("cname", "LIKE", suche);
		textSuche.add("cnumbner", "LIKE", suche);
		textSuche.add("number", "LIKE", suche);
		textSuche.add("ordernumber", "LIKE", suche);

		SearchQueryConstructor s = new SearchQueryConstructor();
		// Restricts the list to documents of typ 2 created inside the chosen date range that still
		// have a non-null open value above 0. The OR group built above is appended as one more
		// condition.
		s.add("typ", "=", 2);
		s.add("creationdate", ">=", date_search.getVon());
		s.add("creationdate", "<=", date_search.getBis());
		s.add("openval is not null");
		s.add("openval", ">", "0");
		s.add(textSuche.getBedingung("OR"));

		// getBedingung without an argument joins the conditions with the constructor's default
		// connective. When it yields null, the clause is cleared instead of writing a bare WHERE.
		String query = s.getBedingung();
		if (query != null) {
			tablePopupListenerB.setWhereClause("WHERE " + query);
		} else {
			tablePopupListenerB.setWhereClause("");
		}
		// update reloads the bill rows with the new clause. initTotalPanel must come after it
		// because it reads both the row count and the clause just set.
		tablePopupListenerB.update();
		initTotalPanel();
	}

	private void e_searchKeyReleased(java.awt.event.KeyEvent evt) {
		updateSearch();
	}

	/**
	 * Deletes the selected payment through the shared helper. The bill status is recomputed from
	 * what is still paid, and only when the helper reports success.
	 */
	private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {
		if (DBHelpFunctions.deleteFromTable(paymentsTable, tdPaymentsTable, "documents_payments")) {

			// The paid amount is read back after the deletion, so it already excludes the removed
			// payment. Example: with payments of 30 and 20, deleting the 20 gives 30 and the bill
			// becomes partly paid. Deleting both gives 0, which shows an info message and sets the
			// bill back to open.
			double payed = AccountDBAccess.getPayedValue(bill.getId());

			// Wenn alle Zahlungen gelöscht wurden den Status der Rechnung wieder auf offen setzen
			if (payed == 0) {
				String title = ResourceBundle.getBundle("Modules/Operations/GUI/OpenAccountsDialog").getString("INFO");
				String msg = ResourceBundle.getBundle("Modules/Operations/GUI/OpenAccountsDialog").getString("MSG_OPEN");
				JOptionPane.showMessageDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);

				bill.setStatus(Document.STATUS_OPEN);
				AccountDBAccess.saveItemDocument(bill);
			} else {
				// Sonst den Status der Rechnung auf teilbezahlt setzen
				bill.setStatus(Document.STATUS_PARTLYPAID);
				// The status is stored before updateTables, so the reloaded rows are read after
				// the change.
				AccountDBAccess.saveItemDocument(bill);
			}

			// The removed payment may be the one held in payment, so a fresh object replaces it
			// before the tables reload.
			payment = new Payment();
			updateTables();

			// Tells the AccountingDialog frame that this dialog changed data. The payload is null,
			// so only the type string carries meaning.
			workSpaceController.sendDataToInternalFrame("Modules.Operations.GUI.AccountingDialog", "openaccountsdialog", null);
		}
	}

	/**
	 * Records a payment for the selected bill, capped at the open amount, and derives the bill's
	 * new status from the remainder.
	 */
	private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
		// A bill row must be selected. Without one, only an error message is shown, and nothing is
		// stored or sent.
		if (billTable.getSelectedRow() != -1) {
			// The open amount comes from the database, not from the prefilled field, so an edited
			// amount is checked against the current balance.
			double open = AccountDBAccess.getOpenPaymentValue(bill.getId());

			//Wenn keine Zahlung größer als offener Betrag
			if (open - CheckNumber.parseDouble(valueTextField.getText()) >= 0) {
				// The amount is within the balance. With open 100.00, an input of 40 leaves 60,
				// which is stored and the bill becomes partly paid. An input of 100 leaves 0; it
				// is stored, and the check below marks the bill paid.
				payment.setValue(CheckNumber.parseDouble(valueTextField.getText()));
				payment.setComment(commentTextArea.getText());
				AccountDBAccess.savePayment(payment, bill.getId());
				// After storing, a fresh object takes its place. initFields below then resets the
				// inputs to a blank payment's values, and the next save starts from a new object.
				payment = new Payment();
				// Status der Rechnung auf teilbezahlt setzen
				bill.setStatus(Document.STATUS_PARTLYPAID);
				// The status is first set to partly paid and saved in every case; only the check
				// below may raise it to paid, so a full payment saves the bill twice.
				AccountDBAccess.saveItemDocument(bill);
				// Noch vorhandener offener Betrag == 0,
				// also den Status der Rechnung auf bezahlt setzen
				if (gt.round(open - CheckNumber.parseDouble(valueTextField.getText()), 2) == 0) {
					// Rounding the remainder to two places absorbs floating-point residue. For
					// example, 0.30000000000000004 minus 0.3 is about 5.6E-17, which rounds to 0.0
					// and counts as fully paid.
					String title = ResourceBundle.getBundle("Modules/Operations/GUI/OpenAccountsDialog").getString("INFO");
					String msg = ResourceBundle.getBundle("Modules/Operations/GUI/OpenAccountsDialog").getString("MSG_PAID");
					JOptionPane.showMessageDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);

					bill.setStatus(Document.STATUS_PAID);
					AccountDBAccess.saveItemDocument(bill);
				}
				// initFields copies the new blank payment into the inputs. updateTables then
				// reloads bills, payments and totals with the stored change.
				initFields();
				updateTables();
			} else {
				String title = ResourceBundle.getBundle("Modules/Operations/GUI/OpenAccountsDialog").getString("ERROR");
				String msg = ResourceBundle.getBundle("Modules/Operations/GUI/OpenAccountsDialog").getString("MSG_TOOMUCH");

				// The amount exceeds the balance: with open 100.00, an input of 120 gives -20.
				// Answering yes (option 0) puts the formatted open amount into the field and runs
				// this method again, which then takes the storing branch. Answering no leaves
				// everything unsaved.
				if (JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION) == 0) {
					valueTextField.setText(CheckNumber.formatDouble(open));
					saveButtonActionPerformed(null);
				}
			}

			// Runs after either branch. After a confirmed retry, the AccountingDialog is therefore
			// notified by the inner call and again here.
			workSpaceController.sendDataToInternalFrame("Modules.Operations.GUI.AccountingDialog", "openaccountsdialog", null);
		} else {
			String title = ResourceBundle.getBundle("Modules/Operations/GUI/OpenAccountsDialog").getString("ERROR");
			String msg = ResourceBundle.getBundle("Modules/Operations/GUI/OpenAccountsDialog").getString("MSG_NOROW");
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
		}
	}

	private void calButtonActionPerformed(java.awt.event.ActionEvent evt) {
		// showMonthCalendar receives the date field, and its result replaces the field's text.
		// That text is then parsed into the payment's date.
		dateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), dateTextField));
		payment.setDate(CalendarFunctions.parseCalendar(dateTextField.getText()));
	}

	private void dateTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
		//if Datum gültig dann setze das Datum
		if (InputVerify.isDate(dateTextField)) {
			// Only text that passes InputVerify.isDate reaches the payment. Incomplete input while
			// typing leaves the previous date in place.
			payment.setDate(CalendarFunctions.parseCalendar(dateTextField.getText()));
		}
	}

	/**
	 * Workspace refresh hook. It reloads the selected bill first so that updateTables filters the
	 * payments and restores the selection with the current bill id.
	 */
	public void updateInternalFrame() {
		rowSelectedBill();
		updateTables();
	}

	/**
	 * No database object is kept. Queries go through AccountDBAccess and a copy of
	 * Main.getDBAccess.
	 */
	public void setDBAccess(DBAccess dbAccess) {
	}

	/**
	 * Without write access both buttons are disabled; searching and browsing stay available.
	 */
	public void setAccessRight(boolean write) {
		saveButton.setEnabled(write);
		deleteButton.setEnabled(write);
	}

	public void setTransmitter(DialogCommunication transmitter) {
	}

	public void receiveData(String type, Object data) {
	}

	private void initTables() {
		//Rechnungstabelle
		tdBillTable = new TableData(billTable);

		// Column 3 of the bill view is displayed through Document's status parse table instead of
		// its raw value.
		int[] parseColumnsB = {3};
		tdBillTable.setParseTable(parseColumnsB, Document.getParseTableStatus());

		// Column indices handed to TablePopupListener: column 2 is static, column 1 is hidden, and
		// the unselected list is empty.
		int[] staticColumnsB = {2};
		int[] unvisibleColumnsB = {1};
		int[] unselectedolumnsB = new int[0];
		// The rows come from documents_openbills_view, the same view that initTotalPanel sums
		// over.
		tablePopupListenerB = new TablePopupListener(tdBillTable, "documents_openbills_view", "Modules/Operations/GUI/OpenAccountsDialog", staticColumnsB, unvisibleColumnsB, unselectedolumnsB);
		tablePopupListenerB.createTableModel();

		ListSelectionListener listenerBill = new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent evt) {
				rowSelectedBill();
			}
		};
		// Every selection change in the bill table goes through rowSelectedBill.
		tdBillTable.setListener(listenerBill);

		//Zahlungstabelle
		tdPaymentsTable = new TableData(paymentsTable);

		int[] staticColumnsP = {2};
		int[] unvisibleColumnsP = {1};
		tablePopupListenerP = new TablePopupListener(tdPaymentsTable, "documents_payments", "Modules/Operations/GUI/OpenAccountsDialog", staticColumnsP, unvisibleColumnsP, true);
		// Until a bill is selected, the payments query filters on did=0.
		tablePopupListenerP.setWhereClause("where did=0");
		tablePopupListenerP.setPropertyFile("Modules/Operations/GUI/OpenAccountsDialog");
		tablePopupListenerP.createTableModel();

		ListSelectionListener listenerPayment = new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent evt) {
				rowSelectedPayment();
			}
		};
		tdPaymentsTable.setListener(listenerPayment);

		// Single selection keeps at most one bill as the target of save and delete.
		billTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	private void updateTables() {

		// Reloads bills and totals first, so the current bill can be selected again afterwards by
		// its id.
		updateSearch();

		// The payments filter follows the bill field, which may have changed since the last
		// reload.
		tablePopupListenerP.setWhereClause("where did=" + bill.getId());
		tablePopupListenerP.setHeaderPropertyFile("Modules/Operations/GUI/OpenAccountsDialog");
		tdPaymentsTable.update();

		//Selektieren der aktuellen Rechnung
		gt.selectTableRow(billTable, tdBillTable, bill.getId());
		// The line above restores the bill selection by id after the reload; packAll then sizes
		// the columns to their content.
		billTable.packAll();

		// The payments are reloaded once more after the bill row is selected again, then sized to
		// fit.
		tdPaymentsTable.update();
		paymentsTable.packAll();

		// Totals are computed last, after every reload has set the final row count and where
		// clause.
		initTotalPanel();
	}

	/**
	 * Loads the bill under the selection and prepares the receipt panel for a payment against it.
	 */
	private void rowSelectedBill() {
		int id = -1;
		if (billTable.getRowCount() > 0) {
			id = gt.getSelIdFromTable(billTable, tdBillTable);
		}

		// An empty table leaves id at -1. That value, or any id of 0 or less, ends the method and
		// leaves the previous bill, the filter and the fields untouched.
		if (id <= 0) {
			return;
		}

		// The bill is read again from the database instead of being taken from the table row.
		bill = AccountDBAccess.getItemDocument(id);
		tablePopupListenerP.setWhereClause("where did=" + bill.getId());
		tdPaymentsTable.update();

		double open = AccountDBAccess.getOpenPaymentValue(bill.getId());

		// Prefills the amount with the full open balance. For example, a bill of 250 with 100 paid
		// shows 150, so saving without editing settles it.
		valueTextField.setText(CheckNumber.formatDouble(open));
		receiptPanel.requestFocus();
		// Focus ends in the amount field, so the user can adjust the prefilled value right away.
		valueTextField.requestFocus();
	}

	private void rowSelectedPayment() {
		int id = -1;
		if (paymentsTable.getRowCount() > 0) {
			id = gt.getSelIdFromTable(paymentsTable, tdPaymentsTable);
		}

		if (id <= 0) {
			return;
		}

		// The loaded payment replaces the payment field. The inputs are not refilled here, but the
		// date handlers and the next save work on this object.
		payment = AccountDBAccess.getPayment(id);
	}

	private void initFields() {
		// Copies the payment into the inputs; its date is shown in the application's global date
		// format.
		dateTextField.setText(Global.getDateFormat().format(payment.getDate().getTime()));
		valueTextField.setText(CheckNumber.formatDouble(payment.getValue()));
		commentTextArea.setText(payment.getComment());
	}

	private void initTotalPanel() {
		// The count is the number of bill rows currently loaded, so it follows the active filter.
		billcountTextField.setText(String.valueOf(billTable.getRowCount()));

		// The query runs on the object returned by copy() of the main DBAccess.
		DBAccess dbAccess = Main.getDBAccess().copy();
		// Sums over the same view with the bill listener's where clause appended, so the totals
		// cover exactly the rows listed; an empty clause sums over the whole view. For example,
		// two rows with open 50 and 25 show 75.00.
		dbAccess.setSqlStmt("SELECT SUM(openval) AS offen, SUM(payed) bezahlt FROM documents_openbills_view " + tablePopupListenerB.getWhereClause());
		dbAccess.execSql();
		// When the query returns no row, the previous totals stay on screen.
		if (dbAccess.cursorNext()) {
			double offen = dbAccess.getResultDouble("offen");
			sumopenTextField.setText(ToolClass.doubleToString(offen, 2));

			double bezahlt = dbAccess.getResultDouble("bezahlt");
			sumvalueTextField.setText(ToolClass.doubleToString(bezahlt, 2));

		}

	}
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JTextField billcountTextField;
	/**
	 * Bill table. Its rows come from documents_openbills_view, and its selection decides which
	 * bill save, delete and the payments table act on.
	 */
	private org.jdesktop.swingx.JXTable billTable;
	private javax.swing.JScrollPane billTableScrollPane;
	private javax.swing.JPanel buttonPanel;
	private javax.swing.JButton calButton;
	private javax.swing.JLabel commentLabel;
	private javax.swing.JScrollPane commentScrollPane;
	private javax.swing.JTextArea commentTextArea;
	private javax.swing.JLabel countLabel;
	private javax.swing.JLabel dateLabel;
	private javax.swing.JTextField dateTextField;
	private FromToDateChooser date_search;
	private javax.swing.JButton deleteButton;
	private javax.swing.JTextField e_search;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel panelOben;
	private org.jdesktop.swingx.JXTable paymentsTable;
	private javax.swing.JScrollPane paymentsTableScrollPane;
	private org.jdesktop.swingx.JXTaskPane paymentsTaskPane;
	private org.jdesktop.swingx.JXTaskPaneContainer paymentsTaskPaneContainer;
	private javax.swing.JPanel receiptPanel;
	private javax.swing.JButton saveButton;
	private javax.swing.JPanel suchPanel;
	private javax.swing.JLabel sumopenLabel;
	private javax.swing.JTextField sumopenTextField;
	private javax.swing.JLabel sumvalueLabel;
	private javax.swing.JTextField sumvalueTextField;
	private javax.swing.JPanel totalPanel;
	private javax.swing.JLabel valueLabel;
	private javax.swing.JTextField valueTextField;
	// End of variables declaration//GEN-END:variables
}

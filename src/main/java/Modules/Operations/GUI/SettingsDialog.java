/*
 * Shows an internal frame with three tabs for editing tax rates and payment methods,
 * per-document-type texts, and per-step dunning texts and charges, and writes them back through
 * AccountDBAccess. The constructor builds the widgets, loads the settings objects keyed by the
 * current combo box indices, and copies them into the fields through the initFields methods.
 * Popup-close handlers on the type, step and payment combo boxes swap in the matching stored
 * object and refresh the fields. Save buttons copy field text back into the held object, persist
 * it, and notify the AccountingDialog frame through the WorkSpaceController. The add, delete and
 * row-selection handlers keep the payment-method table, its edit fields and the payment combo box
 * in step.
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
import Modules.Operations.Control.ArticleDBAccess;
import Modules.Operations.Model.PaymentMethod;
import Modules.Operations.Model.PaymentTerm;
import Modules.Operations.Model.Settings;
import Modules.Operations.Model.SettingsDunning;
import Modules.Operations.Model.SettingsGlobal;

import Tools.CheckNumber;
import Tools.GlobalLanguageStrings;
import Tools.TableData;
import Tools.gt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Iterator;
import java.util.ResourceBundle;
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
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.plaf.TaskPaneContainerUI;

/**
 * Settingsdialog which inherits JInternalFrame
 */
public class SettingsDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication{
    private DialogCommunication transmitter;
    /** The settings dataobject. */
    private Settings settings;
    /** The global settings dataobject. */
    private SettingsGlobal gsettings;
    /** The dunning settings dataobject. */
    private SettingsDunning dsettings;
    /** The payment method dataobject. */
    private PaymentMethod paymentMethod;
    /** The payment term dataobject. */
    private PaymentTerm paymentTerm;
    /** Payment table model. */    
    private TableData tdPaymentTable;
    /** Payment table popup listener */
    private TablePopupListener tablePopupListenerPM;
    /** WorkSpaceController */
    private WorkSpaceController workSpaceController;
    /** DBAccess */
    private DBAccess dbAccess = Main.getDBAccess();
    /**
     * This is the only assignment of mod in the class, so every getSettings call and every setMod
     * write uses 0. The key that actually varies for specific settings is the type index taken
     * from typComboBox.
     */
    private int mod=0;
    
    /**
     * The order of steps matters. initComponents must run first because the loads below read
     * typComboBox and stepComboBox, which exist and hold items only after it. Adding the first
     * item to a JComboBox selects it, so right after construction both indices are 0 and the first
     * loads are getSettings(0, 0) and getSettingsDunning(0). The blank paymentMethod and
     * paymentTerm are set before any init method dereferences them.
     */
    public SettingsDialog() {
        // The controller is kept so that the save and delete handlers can push changes to the
        // AccountingDialog frame by its class name.
        workSpaceController = Main.getWorkSpaceController();
        initComponents();
        // settings, gsettings and dsettings must be assigned before the initFields calls below,
        // which call getters on them with no null checks. gsettings is loaded once here and never
        // reloaded, so later changes to it are made only through this dialog's checkbox and save
        // button.
        settings = AccountDBAccess.getSettings(mod, typComboBox.getSelectedIndex());
        gsettings = AccountDBAccess.getGlobalSettings();
        dsettings = AccountDBAccess.getSettingsDunning(stepComboBox.getSelectedIndex());
        // These start as new objects, not rows from the store. They must be non-null before the
        // init calls below: initFieldsSpecific reads paymentTerm and initFieldsPayment reads
        // paymentMethod. The stored payment term is loaded once paymentComboBox has been filled.
        paymentMethod = new PaymentMethod();
        paymentTerm = new PaymentTerm();
        // These four calls only copy object values into widgets and write nothing to the store.
        // Here initFieldsSpecific shows the blank paymentTerm's term, which the block below
        // replaces once the payment combo box has at least one item.
        initFieldsSpecific();
        initFieldsGlobal(); 
        initFieldsDunning();
        initFieldsPayment();   
        FocusListener focusListener = new FocusListener();
        focusListener.addListener(this);
        
        // The payment combo box is filled from getPaymentMethodList with each element cast to
        // String, so any non-String element throws ClassCastException. Its items are the
        // appellation strings that the handlers later pass to getPaymentMethodByAppellation to
        // recover the method and its id.
        Vector v = AccountDBAccess.getPaymentMethodList();
        Iterator it = v.iterator();
        while(it.hasNext())
            paymentComboBox.addItem((String)it.next());
        // With no payment methods the combo stays empty and paymentTerm stays the blank object.
        // Otherwise the first added item is selected, so the term shown is the one stored for
        // settings.getTyp() and that first method's id. Only the term text area is set here; the
        // other specific fields were already filled above.
        if(paymentComboBox.getItemCount()>0){
            paymentTerm = AccountDBAccess.getPaymentTerm(settings.getTyp(), AccountDBAccess.getPaymentMethodByAppellation((String)paymentComboBox.getSelectedItem()).getId());
            paymenttermTextArea.setText(paymentTerm.getTerm());
        }
        
        paymentScrollPane.setViewportView(paymentTable);
        // tdPaymentTable wraps paymentTable. The popup listener gets the same table name,
        // documents_paymentmethods, that addButtonActionPerformed and deleteButtonActionPerformed
        // use for the id lookup and the delete. The table rows, the duplicate check and removal
        // therefore all refer to one store table. createTableModel runs before the selection
        // listener is attached.
        tdPaymentTable = new TableData(paymentTable);
        int[] staticColumnsPM = {1};
        tablePopupListenerPM = new TablePopupListener(tdPaymentTable, "documents_paymentmethods", "Modules/Operations/GUI/SettingsDialog", staticColumnsPM);
        tablePopupListenerPM.createTableModel();
        
        // Every selection change in the payment table runs rowSelectedPayment, including the
        // change caused by clearSelection in newButtonActionPerformed. rowSelectedPayment loads a
        // method only when it gets an id above zero; otherwise it leaves the fields as they are.
        ListSelectionListener listenerPayment = new javax.swing.event.ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedPayment();
            }
        };
       
        tdPaymentTable.setListener(listenerPayment);

        // Each of the six task pane containers gets a fresh TaskPaneContainerUI. This runs after
        // initComponents, so it replaces whatever UI the containers were given when they were
        // created.
        taxTaskPaneContainer.setUI(new TaskPaneContainerUI());
        paymentTaskPaneContainer.setUI(new TaskPaneContainerUI());
        textTaskPaneContainer.setUI(new TaskPaneContainerUI());
        otherTaskPaneContainer.setUI(new TaskPaneContainerUI());
        textdunningTaskPaneContainer.setUI(new TaskPaneContainerUI());
        otherdunningTaskPaneContainer.setUI(new TaskPaneContainerUI());

    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // All widgets are created before any of them is configured, so the listeners and layouts
        // below can refer to any widget whatever order they come in.
        jTabbedPane = new JTabbedPane();
        globalPanel = new JPanel();
        taxTaskPane = new JXTaskPane();
        taxTaskPaneContainer = new JXTaskPaneContainer();
        normalLabel = new JLabel();
        normalTextField = new JTextField();
        reducedLabel = new JLabel();
        reducedTextField = new JTextField();
        percentLabel = new JLabel();
        percentLabel1 = new JLabel();
        notaxCheckBox = new JCheckBox();
        buttonglobalPanel = new JPanel();
        saveglobalButton = new JButton();
        paymentTaskPane = new JXTaskPane();
        paymentTaskPaneContainer = new JXTaskPaneContainer();
        paymentScrollPane = new JScrollPane();
        paymentTable = new JXTable();
        payappellationTextField = new JTextField();
        payappellationLabel = new JLabel();
        timeLabel = new JLabel();
        timeTextField = new JTextField();
        discountLabel = new JLabel();
        discountTextField = new JTextField();
        percentLabel2 = new JLabel();
        daysLabel = new JLabel();
        deleteButton = new JButton();
        newButton = new JButton();
        addButton = new JButton();
        specificPanel = new JPanel();
        textTaskPane = new JXTaskPane();
        textTaskPaneContainer = new JXTaskPaneContainer();
        appellationLabel = new JLabel();
        appellationScrollPane = new JScrollPane();
        appellationTextArea = new JTextArea();
        footerLabel = new JLabel();
        footerScrollPane = new JScrollPane();
        footerTextArea = new JTextArea();
        paymentComboBox = new JComboBox();
        paymenttermLabel = new JLabel();
        paymenttermScrollPane = new JScrollPane();
        paymenttermTextArea = new JTextArea();
        otherTaskPane = new JXTaskPane();
        otherTaskPaneContainer = new JXTaskPaneContainer();
        numberformatLabel = new JLabel();
        titleLabel = new JLabel();
        titleTextField = new JTextField();
        numberformatTextField = new JTextField();
        buttonspecificPanel = new JPanel();
        typComboBox = new JComboBox();
        savespecificButton = new JButton();
        typLabel = new JLabel();
        dunningPanel = new JPanel();
        textdunningTaskPane = new JXTaskPane();
        textdunningTaskPaneContainer = new JXTaskPaneContainer();
        titledunningLabel = new JLabel();
        titledunningTextField = new JTextField();
        appellationdunningScrollPane = new JScrollPane();
        appellationdunningTextArea = new JTextArea();
        appellationdunningLabel = new JLabel();
        footerScrollPane1 = new JScrollPane();
        footerdunningTextArea = new JTextArea();
        footerdunningLabel = new JLabel();
        buttondunningPanel = new JPanel();
        stepComboBox = new JComboBox();
        savedunningButton = new JButton();
        stepLabel = new JLabel();
        otherdunningTaskPane = new JXTaskPane();
        otherdunningTaskPaneContainer = new JXTaskPaneContainer();
        daysdunningLabel = new JLabel();
        daysdunningTextField = new JTextField();
        expenseLabel = new JLabel();
        expenseTextField = new JTextField();
        afterLabel = new JLabel();
        interestTextField = new JTextField();
        interestLabel = new JLabel();
        
        // One bundle supplies the frame title, pane titles, labels and starting field texts. The
        // starting texts of every data field are overwritten by the initFields methods once the
        // constructor has loaded the stored objects, so only the labels and titles stay as the
        // bundle gives them.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog");
        setTitle(bundle.getString("SettingsDialog.title"));
        taxTaskPane.setBackground(new Color(212, 208, 200));
        taxTaskPane.setTitle(bundle.getString("SettingsDialog.taxTaskPane.title"));
        taxTaskPaneContainer.setBackground(new Color(212, 208, 200));
        taxTaskPaneContainer.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        taxTaskPaneContainer.setOpaque(false);
        normalLabel.setText(bundle.getString("SettingsDialog.normalLabel.text"));
        normalTextField.setText(bundle.getString("SettingsDialog.normalTextField.text"));
        normalTextField.setBorder(BorderFactory.createEtchedBorder());
        // Leaving the normal tax field runs the equality check against the reduced field.
        // reducedTextField gets the mirror listener just below, so the two rates are compared
        // whichever of them the user edits last.
        normalTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                normalTextFieldFocusLost(evt);
            }
        });

        reducedLabel.setText(bundle.getString("SettingsDialog.reducedLabel.text"));
        reducedTextField.setText(bundle.getString("SettingsDialog.reducedTextField.text"));
        reducedTextField.setBorder(BorderFactory.createEtchedBorder());
        reducedTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                reducedTextFieldFocusLost(evt);
            }
        });

        percentLabel.setText(bundle.getString("SettingsDialog.percentLabel.text"));
        percentLabel1.setText(bundle.getString("SettingsDialog.percentLabel1.text"));
        notaxCheckBox.setText(bundle.getString("SettingsDialog.notaxCheckBox.text"));
        notaxCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        notaxCheckBox.setMargin(new Insets(0, 0, 0, 0));
        // Ticking or unticking changes only the held gsettings object. The flag reaches the store
        // only when saveglobalButtonActionPerformed calls saveGlobalSettings, and closing the
        // frame first leaves the stored flag as it was.
        notaxCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                notaxCheckBoxActionPerformed(evt);
            }
        });

        // The tax container has two rows: the normal rate with its percent label and the no-tax
        // checkbox, then the reduced rate with its own percent label. The checkbox column takes
        // any spare width, so the rate fields keep their fixed 76-pixel width.
        GroupLayout taxTaskPaneContainerLayout = new GroupLayout(taxTaskPaneContainer);
        taxTaskPaneContainer.setLayout(taxTaskPaneContainerLayout);
        taxTaskPaneContainerLayout.setHorizontalGroup(
            taxTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(taxTaskPaneContainerLayout.createSequentialGroup()
            .add(taxTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(taxTaskPaneContainerLayout.createSequentialGroup()
            .add(normalLabel, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(normalTextField, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(percentLabel)
            .add(83, 83, 83)
            .add(notaxCheckBox, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE))
            .add(taxTaskPaneContainerLayout.createSequentialGroup()
            .add(reducedLabel, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(reducedTextField, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(percentLabel1)))
            .addContainerGap())
        );
        taxTaskPaneContainerLayout.setVerticalGroup(
            taxTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(taxTaskPaneContainerLayout.createSequentialGroup()
            .add(taxTaskPaneContainerLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(normalLabel)
            .add(normalTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(percentLabel)
            .add(notaxCheckBox))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(taxTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(reducedLabel)
            .add(taxTaskPaneContainerLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(reducedTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(percentLabel1)))
            .addContainerGap(17, Short.MAX_VALUE))
        );
        // The task pane's content pane holds only its container, stretched to full width and kept
        // at preferred height. The same pattern repeats for the payment, text, other and dunning
        // panes below.
        GroupLayout taxTaskPaneLayout = new GroupLayout(taxTaskPane.getContentPane());
        taxTaskPane.getContentPane().setLayout(taxTaskPaneLayout);
        taxTaskPaneLayout.setHorizontalGroup(
                taxTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(taxTaskPaneContainer, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        taxTaskPaneLayout.setVerticalGroup(
                taxTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(taxTaskPaneContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        
        // getResource returns null when the image is not on the classpath, and ImageIcon's URL
        // constructor then throws. The globalicons images used for all four button icons must
        // therefore be packaged with the application or the frame cannot be built.
        saveglobalButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.gif")));
        saveglobalButton.setText(bundle.getString("SettingsDialog.saveglobalButton.text"));
        saveglobalButton.setHorizontalAlignment(SwingConstants.LEFT);
        saveglobalButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveglobalButtonActionPerformed(evt);
            }
        });

        GroupLayout buttonglobalPanelLayout = new GroupLayout(buttonglobalPanel);
        buttonglobalPanel.setLayout(buttonglobalPanelLayout);
        // A growing leading gap pushes the global save button to the right edge, so the button
        // keeps its 133-pixel width while the panel widens.
        buttonglobalPanelLayout.setHorizontalGroup(
            buttonglobalPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, buttonglobalPanelLayout.createSequentialGroup()
            .addContainerGap(494, Short.MAX_VALUE)
            .add(saveglobalButton, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        buttonglobalPanelLayout.setVerticalGroup(
            buttonglobalPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(saveglobalButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
        );
        paymentTaskPane.setBackground(new Color(212, 208, 200));
        paymentTaskPane.setTitle(bundle.getString("SettingsDialog.paymentTaskPane.title"));
        paymentTaskPaneContainer.setBackground(new Color(212, 208, 200));
        paymentTaskPaneContainer.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        paymentTaskPaneContainer.setOpaque(false);
        // The table starts with an empty model that has no columns; the real model is built later
        // in the constructor by tablePopupListenerPM.createTableModel. The table is read-only and
        // unfocusable because payment methods are edited through the appellation, time and
        // discount fields, not in the cells.
        paymentTable.setModel(new DefaultTableModel(new Object [][] {

        }, new String [] {

        }));
        paymentTable.setEditable(false);
        paymentTable.setFocusable(false);
        paymentTable.setOpaque(false);
        paymentScrollPane.setViewportView(paymentTable);
        payappellationTextField.setText(bundle.getString("SettingsDialog.payappellationTextField.text"));
        payappellationTextField.setBorder(BorderFactory.createEtchedBorder());
        payappellationLabel.setText(bundle.getString("SettingsDialog.payappellationLabel.text"));
        timeLabel.setText(bundle.getString("SettingsDialog.timeLabel.text"));
        timeTextField.setText(bundle.getString("SettingsDialog.timeTextField.text"));
        timeTextField.setBorder(BorderFactory.createEtchedBorder());
        discountLabel.setText(bundle.getString("SettingsDialog.discountLabel.text"));
        discountTextField.setText(bundle.getString("SettingsDialog.discountTextField.text"));
        discountTextField.setBorder(BorderFactory.createEtchedBorder());
        percentLabel2.setText(bundle.getString("SettingsDialog.percentLabel2.text"));
        daysLabel.setText(bundle.getString("SettingsDialog.daysLabel.text"));
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete_small.gif")));
        deleteButton.setText(bundle.getString("SettingsDialog.deleteButton.text"));
        // The delete handler acts only when DBHelpFunctions.deleteFromTable reports success.
        // Afterwards it clears the edit fields through the New handler.
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });
        newButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/new_small.gif")));
        newButton.setText(bundle.getString("SettingsDialog.newButton.text"));
        // newButton resets paymentMethod to a blank object, so the next save takes the new-entry
        // path unless the typed appellation already exists.
        newButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });
        addButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/save_small.gif")));
        addButton.setText(bundle.getString("SettingsDialog.addButton.text"));
        // addButton saves the edited fields, asking first when another stored method already uses
        // the typed appellation.
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });
        GroupLayout paymentTaskPaneContainerLayout = new GroupLayout(paymentTaskPaneContainer);
        paymentTaskPaneContainer.setLayout(paymentTaskPaneContainerLayout);
        // The payment container puts the appellation, days and discount fields at the top and the
        // New, Delete and save buttons in one row beneath them. The table scroll pane takes the
        // remaining height and is the only part that grows vertically.
        paymentTaskPaneContainerLayout.setHorizontalGroup(
            paymentTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(paymentTaskPaneContainerLayout.createSequentialGroup()
            .add(newButton, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
            .add(236, 236, 236)
            .add(deleteButton, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE))
            .add(paymentTaskPaneContainerLayout.createSequentialGroup()
            .add(paymentTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING, false)
            .add(payappellationLabel, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
            .add(timeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(discountLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(paymentTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(paymentTaskPaneContainerLayout.createSequentialGroup()
            .add(paymentTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING, false)
            .add(discountTextField)
            .add(timeTextField, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
            .add(paymentTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(paymentTaskPaneContainerLayout.createSequentialGroup()
            .add(14, 14, 14)
            .add(addButton, GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE))
            .add(paymentTaskPaneContainerLayout.createSequentialGroup()
            .addPreferredGap(LayoutStyle.RELATED)
            .add(paymentTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(daysLabel)
            .add(percentLabel2)))))
            .add(payappellationTextField, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE))
            .add(207, 207, 207))
            .add(paymentScrollPane, GroupLayout.DEFAULT_SIZE, 585, Short.MAX_VALUE)
        );
        paymentTaskPaneContainerLayout.setVerticalGroup(
            paymentTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(paymentTaskPaneContainerLayout.createSequentialGroup()
            .add(paymentTaskPaneContainerLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(payappellationLabel)
            .add(payappellationTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .add(18, 18, 18)
            .add(paymentTaskPaneContainerLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(timeLabel)
            .add(timeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(daysLabel))
            .add(14, 14, 14)
            .add(paymentTaskPaneContainerLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(discountLabel)
            .add(discountTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(percentLabel2))
            .add(54, 54, 54)
            .add(paymentTaskPaneContainerLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(newButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
            .add(deleteButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
            .add(addButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(paymentScrollPane, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
            .addContainerGap())
        );
        GroupLayout paymentTaskPaneLayout = new GroupLayout(paymentTaskPane.getContentPane());
        paymentTaskPane.getContentPane().setLayout(paymentTaskPaneLayout);
        paymentTaskPaneLayout.setHorizontalGroup(
                paymentTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(paymentTaskPaneLayout.createSequentialGroup()
                .add(paymentTaskPaneContainer, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addContainerGap())
        );
        paymentTaskPaneLayout.setVerticalGroup(
                paymentTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(paymentTaskPaneContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // The global tab stacks the save-button panel, tax pane and payment pane from top to
        // bottom, each at preferred height. Extra vertical space goes into the gap at the bottom.
        GroupLayout globalPanelLayout = new GroupLayout(globalPanel);
        globalPanel.setLayout(globalPanelLayout);
        globalPanelLayout.setHorizontalGroup(
                globalPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, globalPanelLayout.createSequentialGroup()
                .add(globalPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, taxTaskPane, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, buttonglobalPanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, paymentTaskPane, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                .add(214, 214, 214))
        );
        globalPanelLayout.setVerticalGroup(
                globalPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(globalPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(buttonglobalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(taxTaskPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(paymentTaskPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Tabs are added in the order global, specific, dunning, so the global tab has index 0 and
        // is the one shown when the frame opens.
        jTabbedPane.addTab(bundle.getString("SettingsDialog.globalPanel.TabConstraints.tabTitle"), globalPanel);

        textTaskPane.setBackground(new Color(212, 208, 200));
        textTaskPane.setTitle(bundle.getString("SettingsDialog.textTaskPane.title"));
        textTaskPaneContainer.setBackground(new Color(212, 208, 200));
        textTaskPaneContainer.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        textTaskPaneContainer.setOpaque(false);
        appellationLabel.setText(bundle.getString("SettingsDialog.appellationLabel.text"));
        appellationTextArea.setColumns(20);
        appellationTextArea.setRows(5);
        appellationScrollPane.setViewportView(appellationTextArea);
        footerLabel.setText(bundle.getString("SettingsDialog.footerLabel.text"));
        footerTextArea.setColumns(20);
        footerTextArea.setRows(5);
        footerScrollPane.setViewportView(footerTextArea);
        // The payment combo box reacts when its popup closes, not when the item changes. Closing
        // the popup reloads the term and refills the specific fields even when the same item is
        // picked again or the popup is dismissed.
        paymentComboBox.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                paymentComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
            }
        });

        paymenttermLabel.setText(bundle.getString("SettingsDialog.paymenttermLabel.text"));
        paymenttermTextArea.setColumns(20);
        paymenttermTextArea.setRows(5);
        paymenttermScrollPane.setViewportView(paymenttermTextArea);
        // The text container stacks the appellation area, footer area and payment-term row with
        // its area. Only the row with paymenttermLabel and paymentComboBox is laid out side by
        // side; the text areas take the full width.
        GroupLayout textTaskPaneContainerLayout = new GroupLayout(textTaskPaneContainer);
        textTaskPaneContainer.setLayout(textTaskPaneContainerLayout);
        textTaskPaneContainerLayout.setHorizontalGroup(
            textTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textTaskPaneContainerLayout.createSequentialGroup()
            .add(paymenttermLabel, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(paymentComboBox, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(236, Short.MAX_VALUE))
            .add(appellationScrollPane, GroupLayout.DEFAULT_SIZE, 593, Short.MAX_VALUE)
            .add(footerScrollPane, GroupLayout.DEFAULT_SIZE, 593, Short.MAX_VALUE)
            .add(paymenttermScrollPane, GroupLayout.DEFAULT_SIZE, 593, Short.MAX_VALUE)
            .add(footerLabel, GroupLayout.DEFAULT_SIZE, 593, Short.MAX_VALUE)
            .add(appellationLabel, GroupLayout.DEFAULT_SIZE, 593, Short.MAX_VALUE)
        );
        textTaskPaneContainerLayout.setVerticalGroup(
            textTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textTaskPaneContainerLayout.createSequentialGroup()
            .add(appellationLabel)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(appellationScrollPane, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(footerLabel)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(footerScrollPane, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(textTaskPaneContainerLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(paymenttermLabel)
            .add(paymentComboBox, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(paymenttermScrollPane, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
            .addContainerGap())
           );
        GroupLayout textTaskPaneLayout = new GroupLayout(textTaskPane.getContentPane());
        textTaskPane.getContentPane().setLayout(textTaskPaneLayout);
        textTaskPaneLayout.setHorizontalGroup(
                textTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(textTaskPaneContainer, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        textTaskPaneLayout.setVerticalGroup(
                textTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(textTaskPaneContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        otherTaskPane.setBackground(new Color(212, 208, 200));
        otherTaskPane.setTitle(bundle.getString("SettingsDialog.otherTaskPane.title"));
        otherTaskPaneContainer.setBackground(new Color(212, 208, 200));
        otherTaskPaneContainer.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        otherTaskPaneContainer.setOpaque(false);
        numberformatLabel.setText(bundle.getString("SettingsDialog.numberformatLabel.text_1"));
        titleLabel.setText(bundle.getString("SettingsDialog.titleLabel.text"));
        titleTextField.setText(bundle.getString("SettingsDialog.titleTextField.text"));
        titleTextField.setBorder(BorderFactory.createEtchedBorder());
        numberformatTextField.setText(bundle.getString("SettingsDialog.numberformatTextField.text_1"));
        numberformatTextField.setBorder(BorderFactory.createEtchedBorder());
        GroupLayout otherTaskPaneContainerLayout = new GroupLayout(otherTaskPaneContainer);
        otherTaskPaneContainer.setLayout(otherTaskPaneContainerLayout);
        otherTaskPaneContainerLayout.setHorizontalGroup(
            otherTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, otherTaskPaneContainerLayout.createSequentialGroup()
            .add(otherTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING, false)
            .add(titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(numberformatLabel, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(otherTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(numberformatTextField, GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)
            .add(titleTextField, GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)))
        );
        otherTaskPaneContainerLayout.setVerticalGroup(
                otherTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, otherTaskPaneContainerLayout.createSequentialGroup()
                .add(otherTaskPaneContainerLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(titleLabel)
                .add(titleTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(otherTaskPaneContainerLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(numberformatLabel)
                .add(numberformatTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(20, 20, 20))
        );
        GroupLayout otherTaskPaneLayout = new GroupLayout(otherTaskPane.getContentPane());
        otherTaskPane.getContentPane().setLayout(otherTaskPaneLayout);
        otherTaskPaneLayout.setHorizontalGroup(
                otherTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(otherTaskPaneContainer, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        otherTaskPaneLayout.setVerticalGroup(
                otherTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(otherTaskPaneContainer, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
        );
        // The order of the items fixes the indices. Index 0 is the OFFERING entry, 1 ORDER, 2
        // BILL, 3 DELIVERYNOTE and 4 CREDIT. These indices are the type keys passed to getSettings
        // and getPaymentTerm and written by setTyp, and typComboBoxPopupMenuWillBecomeInvisible
        // treats index 3 specially. The labels come from the AccountingDialog bundle rather than
        // this frame's bundle.
        typComboBox.addItem(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("OFFERING"));
        typComboBox.addItem(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ORDER"));
        typComboBox.addItem(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("BILL"));
        typComboBox.addItem(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("DELIVERYNOTE"));
        typComboBox.addItem(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("CREDIT"));
        // As with the payment combo box, the reload runs when the popup closes, so dismissing the
        // popup without a change still reloads settings and the term from the store.
        typComboBox.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                typComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
            }
        });

        savespecificButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.gif")));
        savespecificButton.setText(bundle.getString("SettingsDialog.savespecificButton.text"));
        savespecificButton.setHorizontalAlignment(SwingConstants.LEFT);
        savespecificButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                savespecificButtonActionPerformed(evt);
            }
        });

        typLabel.setText(bundle.getString("SettingsDialog.typLabel.text"));
        GroupLayout buttonspecificPanelLayout = new GroupLayout(buttonspecificPanel);
        buttonspecificPanel.setLayout(buttonspecificPanelLayout);
        // The type label and combo box sit on the left and the save button on the right. A
        // flexible gap of at least 129 pixels between them absorbs any extra width.
        buttonspecificPanelLayout.setHorizontalGroup(
            buttonspecificPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(buttonspecificPanelLayout.createSequentialGroup()
            .addContainerGap()
            .add(typLabel, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(typComboBox, GroupLayout.PREFERRED_SIZE, 242, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED, 129, Short.MAX_VALUE)
            .add(savespecificButton, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        buttonspecificPanelLayout.setVerticalGroup(
            buttonspecificPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(buttonspecificPanelLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(typLabel)
            .add(savespecificButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
            .add(typComboBox, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        );

        // The specific tab stacks the type and save row, the text pane and the other pane. The
        // other pane is held at a fixed preferred height of 104, while the text pane takes its own
        // preferred height.
        GroupLayout specificPanelLayout = new GroupLayout(specificPanel);
        specificPanel.setLayout(specificPanelLayout);
        specificPanelLayout.setHorizontalGroup(
                specificPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, specificPanelLayout.createSequentialGroup()
                .add(buttonspecificPanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .add(8, 8, 8))
                .add(specificPanelLayout.createSequentialGroup()
                .add(1, 1, 1)
                .add(otherTaskPane, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addContainerGap())
                .add(specificPanelLayout.createSequentialGroup()
                .add(textTaskPane, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addContainerGap())
        );
        specificPanelLayout.setVerticalGroup(
                specificPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(specificPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(buttonspecificPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textTaskPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(otherTaskPane, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(16, Short.MAX_VALUE))
        );
        // The specific tab becomes tab index 1. Its fields show the Settings object for the
        // current type and the PaymentTerm for that type and the selected payment method.
        jTabbedPane.addTab(bundle.getString("SettingsDialog.specificPanel.TabConstraints.tabTitle"), specificPanel);

        textdunningTaskPane.setBackground(new Color(212, 208, 200));
        textdunningTaskPane.setTitle(bundle.getString("SettingsDialog.textdunningTaskPane.title"));
        textdunningTaskPaneContainer.setBackground(new Color(212, 208, 200));
        textdunningTaskPaneContainer.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        textdunningTaskPaneContainer.setOpaque(false);
        titledunningLabel.setText(bundle.getString("SettingsDialog.titledunningLabel.text"));
        titledunningTextField.setText(bundle.getString("SettingsDialog.titledunningTextField.text"));
        titledunningTextField.setBorder(BorderFactory.createEtchedBorder());
        appellationdunningTextArea.setColumns(20);
        appellationdunningTextArea.setRows(5);
        appellationdunningScrollPane.setViewportView(appellationdunningTextArea);
        appellationdunningLabel.setText(bundle.getString("SettingsDialog.appellationdunningLabel.text"));
        footerdunningTextArea.setColumns(20);
        footerdunningTextArea.setRows(5);
        footerScrollPane1.setViewportView(footerdunningTextArea);
        footerdunningLabel.setText(bundle.getString("SettingsDialog.footerdunningLabel.text"));
        GroupLayout textdunningTaskPaneContainerLayout = new GroupLayout(textdunningTaskPaneContainer);
        textdunningTaskPaneContainer.setLayout(textdunningTaskPaneContainerLayout);
        // The dunning text container lists the title field, appellation area and footer area
        // vertically. The appellation and footer areas stretch with the container, while their
        // labels are fixed at 587 pixels.
        textdunningTaskPaneContainerLayout.setHorizontalGroup(
            textdunningTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textdunningTaskPaneContainerLayout.createSequentialGroup()
            .add(textdunningTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(appellationdunningLabel, GroupLayout.PREFERRED_SIZE, 587, GroupLayout.PREFERRED_SIZE)
            .add(appellationdunningScrollPane, GroupLayout.DEFAULT_SIZE, 587, Short.MAX_VALUE)
            .add(footerdunningLabel, GroupLayout.PREFERRED_SIZE, 587, GroupLayout.PREFERRED_SIZE)
            .add(footerScrollPane1, GroupLayout.DEFAULT_SIZE, 587, Short.MAX_VALUE)
            .add(textdunningTaskPaneContainerLayout.createParallelGroup(GroupLayout.TRAILING, false)
            .add(GroupLayout.LEADING, titledunningLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(GroupLayout.LEADING, titledunningTextField, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)))
            .addContainerGap())
        );
        textdunningTaskPaneContainerLayout.setVerticalGroup(
            textdunningTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textdunningTaskPaneContainerLayout.createSequentialGroup()
            .add(titledunningLabel)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(titledunningTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(16, 16, 16)
            .add(appellationdunningLabel)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(appellationdunningScrollPane, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)
            .add(20, 20, 20)
            .add(footerdunningLabel)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(footerScrollPane1)
            .add(15, 15, 15))
        
        );
        GroupLayout textdunningTaskPaneLayout = new GroupLayout(textdunningTaskPane.getContentPane());
        textdunningTaskPane.getContentPane().setLayout(textdunningTaskPaneLayout);
        textdunningTaskPaneLayout.setHorizontalGroup(
                textdunningTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(textdunningTaskPaneContainer, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        textdunningTaskPaneLayout.setVerticalGroup(
                textdunningTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(textdunningTaskPaneContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        // The four step entries take indices 0 to 3. The selected index is the step key passed to
        // getSettingsDunning and written by setStep on save.
        stepComboBox.addItem(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP1"));
        stepComboBox.addItem(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP2"));
        stepComboBox.addItem(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP3"));
        stepComboBox.addItem(ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("STEP4"));
        // Closing this popup reloads dsettings for the selected step and refills the dunning
        // fields. Any unsaved dunning edits are replaced even when the step did not change.
        stepComboBox.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                stepComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
            }
        });

        savedunningButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.gif")));
        savedunningButton.setText(bundle.getString("SettingsDialog.savedunningButton.text"));
        savedunningButton.setHorizontalAlignment(SwingConstants.LEFT);
        savedunningButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                savedunningButtonActionPerformed(evt);
            }
        });

        stepLabel.setText(bundle.getString("SettingsDialog.stepLabel.text"));
        GroupLayout buttondunningPanelLayout = new GroupLayout(buttondunningPanel);
        buttondunningPanel.setLayout(buttondunningPanelLayout);
        // The step label and combo box sit on the left and the dunning save button on the right,
        // mirroring the type row of the specific tab.
        buttondunningPanelLayout.setHorizontalGroup(
            buttondunningPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, buttondunningPanelLayout.createSequentialGroup()
            .addContainerGap()
            .add(stepLabel, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(stepComboBox, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED, 123, Short.MAX_VALUE)
            .add(savedunningButton, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        buttondunningPanelLayout.setVerticalGroup(
            buttondunningPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(buttondunningPanelLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(savedunningButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
            .add(stepLabel)
            .add(stepComboBox, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        );

        otherdunningTaskPane.setBackground(new Color(212, 208, 200));
        otherdunningTaskPane.setTitle(bundle.getString("SettingsDialog.otherdunningTaskPane.title"));
        otherdunningTaskPaneContainer.setBackground(new Color(212, 208, 200));
        otherdunningTaskPaneContainer.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        otherdunningTaskPaneContainer.setOpaque(false);
        daysdunningLabel.setText(bundle.getString("SettingsDialog.daysdunningLabel.text"));
        daysdunningTextField.setText(bundle.getString("SettingsDialog.daysdunningTextField.text"));
        daysdunningTextField.setBorder(BorderFactory.createEtchedBorder());
        expenseLabel.setText(bundle.getString("SettingsDialog.expenseLabel.text"));
        expenseTextField.setText(bundle.getString("SettingsDialog.expenseTextField.text"));
        expenseTextField.setBorder(BorderFactory.createEtchedBorder());
        afterLabel.setText(bundle.getString("SettingsDialog.afterLabel.text"));
        interestTextField.setText(bundle.getString("SettingsDialog.interestTextField.text"));
        interestTextField.setBorder(BorderFactory.createEtchedBorder());
        interestLabel.setText(bundle.getString("SettingsDialog.interestLabel.text"));
        GroupLayout otherdunningTaskPaneContainerLayout = new GroupLayout(otherdunningTaskPaneContainer);
        otherdunningTaskPaneContainer.setLayout(otherdunningTaskPaneContainerLayout);
        // The other dunning container lines up three value rows: days after due with its trailing
        // days label, the expense, and the interest. The two label columns share widths so the
        // text fields line up at 83 pixels.
        otherdunningTaskPaneContainerLayout.setHorizontalGroup(
            otherdunningTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(otherdunningTaskPaneContainerLayout.createSequentialGroup()
            .add(otherdunningTaskPaneContainerLayout.createParallelGroup(GroupLayout.TRAILING, false)
            .add(otherdunningTaskPaneContainerLayout.createSequentialGroup()
            .add(interestLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(interestTextField, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
            .add(otherdunningTaskPaneContainerLayout.createSequentialGroup()
            .add(otherdunningTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING, false)
            .add(expenseLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(afterLabel, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(otherdunningTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING, false)
            .add(daysdunningTextField)
            .add(expenseTextField, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE))))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(daysdunningLabel)
            .add(389, 389, 389))
        );
        otherdunningTaskPaneContainerLayout.setVerticalGroup(
                otherdunningTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
                .add(otherdunningTaskPaneContainerLayout.createSequentialGroup()
                .add(otherdunningTaskPaneContainerLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(daysdunningTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(daysdunningLabel)
                .add(afterLabel))
                .add(15, 15, 15)
                .add(otherdunningTaskPaneContainerLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(expenseTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(expenseLabel))
                .add(15, 15, 15)
                .add(otherdunningTaskPaneContainerLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(interestTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(interestLabel))
                .addContainerGap(65, Short.MAX_VALUE))
        );
        GroupLayout otherdunningTaskPaneLayout = new GroupLayout(otherdunningTaskPane.getContentPane());
        otherdunningTaskPane.getContentPane().setLayout(otherdunningTaskPaneLayout);
        otherdunningTaskPaneLayout.setHorizontalGroup(
                otherdunningTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(otherdunningTaskPaneContainer, GroupLayout.DEFAULT_SIZE, 607, Short.MAX_VALUE)
        );
        otherdunningTaskPaneLayout.setVerticalGroup(
                otherdunningTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(otherdunningTaskPaneContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The dunning tab stacks the step and save row, the text pane and the other pane. The
        // horizontal group gives every part the same leading edge and lets them all stretch.
        GroupLayout dunningPanelLayout = new GroupLayout(dunningPanel);
        dunningPanel.setLayout(dunningPanelLayout);
        dunningPanelLayout.setHorizontalGroup(
                dunningPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(dunningPanelLayout.createSequentialGroup()
                .add(dunningPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(buttondunningPanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .add(textdunningTaskPane, GroupLayout.DEFAULT_SIZE, 629, Short.MAX_VALUE)
                .add(otherdunningTaskPane, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                .addContainerGap())
            );
        dunningPanelLayout.setVerticalGroup(
                dunningPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(dunningPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(buttondunningPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textdunningTaskPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(otherdunningTaskPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(15, Short.MAX_VALUE))
        );
        jTabbedPane.addTab(bundle.getString("SettingsDialog.dunningPanel.TabConstraints.tabTitle"), dunningPanel);
        // The frame's content pane holds only the tabbed pane, which fills it and leaves a
        // container gap at the bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(jTabbedPane, GroupLayout.DEFAULT_SIZE, 644, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(jTabbedPane, GroupLayout.DEFAULT_SIZE, 678, Short.MAX_VALUE)
                .addContainerGap())
        );
        
        // setBounds centres a fixed 650 by 700 frame on the screen. On a 1280 by 1024 screen x =
        // (1280 - 650) / 2 = 315 and y = (1024 - 700) / 2 = 162. On a screen smaller than the
        // frame the offsets are negative, so the frame starts partly off screen.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds( ( screenSize.width - 650 ) / 2, ( screenSize.height - 700 ) / 2, 650, 700 );       
        
    }//GEN-END:initComponents

    /**
     * Updates the global settings if notax checkbox is checked/unchecked.
     * @param evt the actionevent
     */
    private void notaxCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_notaxCheckBoxActionPerformed
        // The flag is stored as an int, 1 for ticked and 0 for unticked. initFieldsGlobal reads it
        // back with the same convention, treating any value other than 1 as unticked.
        if (notaxCheckBox.isSelected())
            gsettings.setNoTax(1);
        else
            gsettings.setNoTax(0);
    }//GEN-LAST:event_notaxCheckBoxActionPerformed

    /**
     * Saves the dunning settings.
     * @param evt the actionevent
     */
    private void savedunningButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_savedunningButtonActionPerformed
        // The step is taken from the combo box at save time. Because closing the step popup
        // reloads dsettings, the held object normally belongs to that step. The text values are
        // copied into dsettings before the days field is parsed.
        dsettings.setStep(stepComboBox.getSelectedIndex());
        dsettings.setTitle(titledunningTextField.getText());
        dsettings.setAppellation(appellationdunningTextArea.getText());
        dsettings.setFooter(footerdunningTextArea.getText());
        // The days field must hold plain integer text, for example "14". Otherwise Integer.valueOf
        // throws NumberFormatException after title, appellation and footer are already in
        // dsettings, and saveSettingsDunning is not reached.
        dsettings.setDays(Integer.valueOf(daysdunningTextField.getText()));
        // Expense and interest are read with CheckNumber.parseDouble, the counterpart of the
        // CheckNumber.formatDouble used in initFieldsDunning. Text shown by the dialog therefore
        // parses back in the same number format.
        dsettings.setExpense(CheckNumber.parseDouble(expenseTextField.getText()));
        dsettings.setInterest(CheckNumber.parseDouble(interestTextField.getText()));
        AccountDBAccess.saveSettingsDunning(dsettings);
    }//GEN-LAST:event_savedunningButtonActionPerformed

    /**
     * Event which is called by changing steps in the dunning step combobox.
     * @param evt the popupmenuevent
     */
    private void stepComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_stepComboBoxPopupMenuWillBecomeInvisible
        // The dunning object is replaced by the stored one for the selected step index, for
        // example index 2 loads getSettingsDunning(2). initFieldsDunning then overwrites all six
        // dunning fields.
        dsettings = AccountDBAccess.getSettingsDunning(stepComboBox.getSelectedIndex());
        initFieldsDunning();
    }//GEN-LAST:event_stepComboBoxPopupMenuWillBecomeInvisible

    /**
     * Event which is called by changing payment methods in the payment method combobox.
     * @param evt the popupmenuevent
     */
    private void paymentComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_paymentComboBoxPopupMenuWillBecomeInvisible
        // The term is looked up by the current settings' type and the id of the method whose
        // appellation is selected. initFieldsSpecific then also rewrites appellation, footer,
        // number format and title from the held settings object, so unsaved edits there are
        // replaced by the values last loaded.
        paymentTerm = AccountDBAccess.getPaymentTerm(settings.getTyp(), AccountDBAccess.getPaymentMethodByAppellation((String)paymentComboBox.getSelectedItem()).getId());
        initFieldsSpecific();
    }//GEN-LAST:event_paymentComboBoxPopupMenuWillBecomeInvisible

    /**
     * Deletes the selected payment method.
     * @param evt the actionevent
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteButtonActionPerformed
        // After a successful delete the held paymentMethod's appellation is removed from the combo
        // box. That object is the method rowSelectedPayment last loaded from the table.
        // JComboBox.removeItem leaves the list unchanged when no item matches.
        if(DBHelpFunctions.deleteFromTable(paymentTable, tdPaymentTable, "documents_paymentmethods")){
            paymentComboBox.removeItem(paymentMethod.getAppellation());
            // Passing null is possible because newButtonActionPerformed never reads its event. The
            // call resets paymentMethod and the edit fields before the table refresh, so
            // updateInternalFrame looks for the blank object's id.
            newButtonActionPerformed(null);
            updateInternalFrame();
            // The AccountingDialog frame is told with the string "payment" that the payment-method
            // list changed, so it can reload it.
            workSpaceController.sendDataToInternalFrame("Modules.Operations.GUI.AccountingDialog", "settingsdialog", "payment");
        }
    }//GEN-LAST:event_deleteButtonActionPerformed

    /**
     * Saves the payment method, asking before an existing one is overwritten.
     * @param evt the actionevent
     */
    private void addButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        // The typed appellation is looked up in documents_paymentmethods, and -1 is treated as no
        // match. oldAppellation is captured before any setter runs, so the combo box update below
        // can still find the name the method had when it was loaded.
        int id = dbAccess.getId("documents_paymentmethods", "appellation", payappellationTextField.getText());
        String oldAppellation = paymentMethod.getAppellation();
        // A match means another stored row, or the loaded one itself, already uses this name.
        // Answering anything but Yes returns before any field or object is touched. Answering Yes
        // points paymentMethod at the matching id, so that row is the one saved.
        if(id != -1){
            String mdExists1 = java.util.ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("MSG_PMEXISTS1");
            String mdExists2 = java.util.ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("MSG_PMEXISTS2");
            if(JOptionPane.showConfirmDialog(this, mdExists1 + " " + payappellationTextField.getText() + " " + mdExists2, GlobalLanguageStrings.overwrite, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
                return;
            paymentMethod.setId(id);
        }
        paymentMethod.setAppellation(payappellationTextField.getText());
        // Days and discount must be integer text, for example "30" and "2". A non-integer discount
        // such as "2.5" makes Integer.valueOf throw NumberFormatException, leaving the appellation
        // and days changed in the held object and nothing saved.
        paymentMethod.setDays(Integer.valueOf(timeTextField.getText()));
        paymentMethod.setDiscount(Integer.valueOf(discountTextField.getText()));
        // The id returned by savePaymentMethod is written back into paymentMethod.
        // updateInternalFrame then looks for that id in the refreshed table.
        paymentMethod.setId(AccountDBAccess.savePaymentMethod(paymentMethod));
        updateInternalFrame();
        // An overwritten method is listed already. A new name is added, and a renamed method's
        // old name is removed; where the old name was selected, the new one is selected instead.
        if(id == -1){
            // For a renamed method, for example one loaded as "Cash" and saved as "Cash net", the
            // lookup gives -1. "Cash" is removed, "Cash net" is appended, and it becomes the
            // selection if "Cash" was selected. The selection is captured before removeItem
            // because removing the selected item moves the selection to another item.
            boolean selected = oldAppellation.equals(paymentComboBox.getSelectedItem());
            paymentComboBox.removeItem(oldAppellation);
            paymentComboBox.addItem(paymentMethod.getAppellation());
            if(selected)
                paymentComboBox.setSelectedItem(paymentMethod.getAppellation());
        }
        // The AccountingDialog frame is notified with "payment" after the table and combo box
        // reflect the save.
        workSpaceController.sendDataToInternalFrame("Modules.Operations.GUI.AccountingDialog", "settingsdialog", "payment");
    }//GEN-LAST:event_addButtonActionPerformed

    /**
     * Resets the fields.
     * @param evt the actionevent
     */
    private void newButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newButtonActionPerformed
        // A blank PaymentMethod replaces the loaded one, so the next save with a new appellation
        // takes the -1 path in addButtonActionPerformed. clearSelection may fire the selection
        // listener, but rowSelectedPayment loads nothing unless it gets an id above zero.
        paymentMethod = new PaymentMethod();
        paymentTable.clearSelection();
        initFieldsPayment();
    }//GEN-LAST:event_newButtonActionPerformed

    /**
     * Event which is called by switching reduced tax field out of focus.
     * @param evt the focusevent
     */
    private void reducedTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_reducedTextFieldFocusLost
        // The rule is checked on the raw text, not on numbers. "19" and "19" are rejected, while
        // "19" and "19.0" pass. The field is reset to the value held in gsettings before the modal
        // message is shown, so the dialog appears over the restored value.
        if(reducedTextField.getText().equals(normalTextField.getText())){
            String msg = java.util.ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("MSG_TAX_DIFFERENT");
            String title = java.util.ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("ERROR");
            reducedTextField.setText(String.valueOf(gsettings.getTaxReduced()));
            JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_reducedTextFieldFocusLost

    /**
     * Event which is called by changing normal tax field out of focus.
     * @param evt the focusevent
     */
    private void normalTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_normalTextFieldFocusLost
        // Mirror of the reduced-field check. The normal rate goes back to
        // gsettings.getTaxNormal(), for example 19, when both fields hold the same text, and the
        // reduced field keeps what was typed.
        if(reducedTextField.getText().equals(normalTextField.getText())){
            String msg = java.util.ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("MSG_TAX_DIFFERENT");
            String title = java.util.ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("ERROR");
            normalTextField.setText(String.valueOf(gsettings.getTaxNormal()));
            JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_normalTextFieldFocusLost

    /**
     * Event which is called by changing document type combobox.
     * @param evt the popupmenuevent
     */
    private void typComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_typComboBoxPopupMenuWillBecomeInvisible
        // Index 3 is the fourth type added to typComboBox, the DELIVERYNOTE entry. For it the
        // payment-term label, combo box, text area and scroll pane are hidden; every other index
        // shows them again.
        if(typComboBox.getSelectedIndex()==3){
            paymenttermLabel.setVisible(false);
            paymentComboBox.setVisible(false);
            paymenttermTextArea.setVisible(false);
            paymenttermScrollPane.setVisible(false);
        }else{
            paymenttermLabel.setVisible(true);
            paymentComboBox.setVisible(true);
            paymenttermTextArea.setVisible(true);
            paymenttermScrollPane.setVisible(true);
        }
        // Settings are reloaded for mod 0 and the new type index. The term is then fetched with
        // settings.getTyp() from the freshly loaded object and the selected payment method. This
        // also runs for index 3 even though the term controls are hidden.
        settings = AccountDBAccess.getSettings(mod, typComboBox.getSelectedIndex());
        paymentTerm = AccountDBAccess.getPaymentTerm(settings.getTyp(), AccountDBAccess.getPaymentMethodByAppellation((String)paymentComboBox.getSelectedItem()).getId());
        initFieldsSpecific();
    }//GEN-LAST:event_typComboBoxPopupMenuWillBecomeInvisible

    /**
     * Saves the global settings.
     * @param evt the actionevent
     */
    private void saveglobalButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveglobalButtonActionPerformed
        // The user must confirm before anything is written, since the tax change is applied to
        // articles and not only to the settings row.
        String msg = java.util.ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("MSG_TAX_CHANGE");
        String title = java.util.ResourceBundle.getBundle("Modules/Operations/GUI/SettingsDialog").getString("CONFIRM");
        // JOptionPane.YES_OPTION is 0, so No, closing the dialog (CLOSED_OPTION, -1) and any other
        // answer return without a write.
        if(JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION) != 0)
            return;
        // Both rates are parsed before changeTax is called, so a non-integer entry in either
        // field, such as "7.5", throws NumberFormatException before any write happens. The same
        // text is parsed again for gsettings, so articles and settings receive the same two
        // numbers.
        ArticleDBAccess.changeTax(Integer.parseInt(normalTextField.getText()), Integer.valueOf(reducedTextField.getText()));
        gsettings.setTaxNormal(Integer.parseInt(normalTextField.getText()));
        gsettings.setTaxReduced(Integer.valueOf(reducedTextField.getText()));
        // gsettings also carries the no-tax flag set by the checkbox, so a pending tick or untick
        // is saved here together with the rates.
        AccountDBAccess.saveGlobalSettings(gsettings);
        // The AccountingDialog frame receives the updated gsettings object itself, not a marker
        // string as in the payment handlers.
        workSpaceController.sendDataToInternalFrame("Modules.Operations.GUI.AccountingDialog", "settingsdialog", gsettings);
    }//GEN-LAST:event_saveglobalButtonActionPerformed

    /**
     * Saves the specific settings.
     * @param evt the actionevent
     */
    private void savespecificButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_savespecificButtonActionPerformed
        // The held settings object gets mod 0 and the type index from the combo box, then the four
        // text values. It is saved before the payment term, and the term's save does not depend on
        // its result.
        settings.setMod(mod);
        settings.setTyp(typComboBox.getSelectedIndex());
        settings.setAppellation(appellationTextArea.getText());
        settings.setFooter(footerTextArea.getText());
        settings.setNumberFormat(numberformatTextField.getText());
        settings.setTitle(titleTextField.getText());
        AccountDBAccess.saveSettings(settings);
        // The term is bound to the method whose appellation is selected in the payment combo box
        // and to the current type index. It is saved even for type index 3, where its controls are
        // hidden, using whatever text the hidden area still holds.
        paymentTerm.setPaymentMethod(AccountDBAccess.getPaymentMethodByAppellation((String)paymentComboBox.getSelectedItem()));
        paymentTerm.setTyp(typComboBox.getSelectedIndex());
        paymentTerm.setTerm(paymenttermTextArea.getText());
        AccountDBAccess.savePaymentTerm(paymentTerm);
        // The AccountingDialog frame receives the saved Settings object so it can use the new
        // texts.
        workSpaceController.sendDataToInternalFrame("Modules.Operations.GUI.AccountingDialog", "settingsdialog", settings);
    }//GEN-LAST:event_savespecificButtonActionPerformed
    
    /**
     * Called after every add and delete. The table is refreshed from the store first, then the row
     * matching paymentMethod's id is sought. After a save that is the id returned by
     * savePaymentMethod; after a delete it is the id of a blank PaymentMethod. updateUI then
     * repaints the frame.
     */
    public void updateInternalFrame(){
        tdPaymentTable.update("Modules/Operations/GUI/SettingsDialog");
        gt.selectTableRow(paymentTable, tdPaymentTable, paymentMethod.getId());
        updateUI();
    }

    public void setDBAccess(DBAccess dbAccess){}
    
    /**
     * write=false disables the five buttons whose handlers save or delete. The fields, checkbox
     * and combo boxes stay usable, so values can still be edited and reloaded, but nothing is
     * persisted through these buttons.
     */
    public void setAccessRight(boolean write){
        saveglobalButton.setEnabled(write);
        addButton.setEnabled(write);
        deleteButton.setEnabled(write);
        savespecificButton.setEnabled(write);
        savedunningButton.setEnabled(write);
    }
    
    public void setTransmitter(DialogCommunication transmitter){}
    
    public void receiveData(String type, Object data){}
    
    /**
     * Copies the held settings and paymentTerm into the specific tab. Both must be non-null. It
     * only reads the objects, so calling it after a reload is what replaces any unsaved text in
     * the five widgets.
     */
    private void initFieldsSpecific(){
        appellationTextArea.setText(settings.getAppellation());
        footerTextArea.setText(settings.getFooter());
        numberformatTextField.setText(settings.getNumberFormat());
        titleTextField.setText(settings.getTitle());
        paymenttermTextArea.setText(paymentTerm.getTerm());
    }
    
    /**
     * The rates are shown with String.valueOf, so they appear as plain integers such as "19". The
     * checkbox is ticked only when getNoTax() is exactly 1.
     */
    private void initFieldsGlobal(){
        normalTextField.setText(String.valueOf(gsettings.getTaxNormal()));
        reducedTextField.setText(String.valueOf(gsettings.getTaxReduced()));
        if(gsettings.getNoTax()==1)
            notaxCheckBox.setSelected(true);
        else
            notaxCheckBox.setSelected(false);
    } 
        
    /**
     * Days are shown as a plain integer so savedunningButtonActionPerformed can read them back
     * with Integer.valueOf. Expense and interest go through CheckNumber.formatDouble so
     * parseDouble can read them back.
     */
    private void initFieldsDunning(){
        titledunningTextField.setText(dsettings.getTitle());
        appellationdunningTextArea.setText(dsettings.getAppellation());
        footerdunningTextArea.setText(dsettings.getFooter());
        daysdunningTextField.setText(String.valueOf(dsettings.getDays()));
        expenseTextField.setText(CheckNumber.formatDouble(dsettings.getExpense()));
        interestTextField.setText(CheckNumber.formatDouble(dsettings.getInterest()));
    }  
    
    /**
     * Days and discount are written as plain integers, the form addButtonActionPerformed parses
     * with Integer.valueOf. For a blank PaymentMethod the fields show whatever its getters return.
     */
    private void initFieldsPayment(){
        payappellationTextField.setText(paymentMethod.getAppellation());
        timeTextField.setText(String.valueOf(paymentMethod.getDays()));
        discountTextField.setText(String.valueOf(paymentMethod.getDiscount()));
    }
    
    /**
     * The id starts at -1 and the lookup is skipped on an empty table. Any id of zero or below
     * returns early, leaving paymentMethod and the edit fields as they were. Otherwise the method
     * is loaded from the store, not from the table cells, and shown in the edit fields.
     */
    private void rowSelectedPayment(){
        int id = -1;
        if(paymentTable.getRowCount()>0)
            id = gt.getSelIdFromTable(paymentTable, tdPaymentTable);
        if(id<=0)
            return;
        paymentMethod =  AccountDBAccess.getPaymentMethod(id);
        initFieldsPayment();        
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addButton;
    private JLabel afterLabel;
    private JLabel appellationLabel;
    private JScrollPane appellationScrollPane;
    private JTextArea appellationTextArea;
    private JLabel appellationdunningLabel;
    private JScrollPane appellationdunningScrollPane;
    private JTextArea appellationdunningTextArea;
    private JPanel buttondunningPanel;
    private JPanel buttonglobalPanel;
    private JPanel buttonspecificPanel;
    private JLabel daysLabel;
    private JLabel daysdunningLabel;
    private JTextField daysdunningTextField;
    private JButton deleteButton;
    private JLabel discountLabel;
    private JTextField discountTextField;
    private JPanel dunningPanel;
    private JLabel expenseLabel;
    private JTextField expenseTextField;
    private JLabel footerLabel;
    private JScrollPane footerScrollPane;
    /**
     * Holds footerdunningTextArea, the dunning footer. The specific-tab footer lives in
     * footerScrollPane.
     */
    private JScrollPane footerScrollPane1;
    private JTextArea footerTextArea;
    private JLabel footerdunningLabel;
    private JTextArea footerdunningTextArea;
    private JPanel globalPanel;
    private JLabel interestLabel;
    private JTextField interestTextField;
    private JTabbedPane jTabbedPane;
    private JButton newButton;
    private JLabel normalLabel;
    private JTextField normalTextField;
    private JCheckBox notaxCheckBox;
    private JLabel numberformatLabel;
    private JTextField numberformatTextField;
    private JXTaskPane otherTaskPane;
    private JXTaskPaneContainer otherTaskPaneContainer;
    private JXTaskPane otherdunningTaskPane;
    private JXTaskPaneContainer otherdunningTaskPaneContainer;
    private JLabel payappellationLabel;
    private JTextField payappellationTextField;
    /**
     * Items are payment-method appellations. The handlers map the selected one back to a stored
     * method with getPaymentMethodByAppellation.
     */
    private JComboBox paymentComboBox;
    private JScrollPane paymentScrollPane;
    /**
     * Display only. Its model comes from tablePopupListenerPM, and its selection drives which
     * method is loaded into the edit fields.
     */
    private JXTable paymentTable;
    private JXTaskPane paymentTaskPane;
    private JXTaskPaneContainer paymentTaskPaneContainer;
    private JLabel paymenttermLabel;
    private JScrollPane paymenttermScrollPane;
    private JTextArea paymenttermTextArea;
    private JLabel percentLabel;
    private JLabel percentLabel1;
    private JLabel percentLabel2;
    private JLabel reducedLabel;
    private JTextField reducedTextField;
    private JButton savedunningButton;
    private JButton saveglobalButton;
    private JButton savespecificButton;
    private JPanel specificPanel;
    /**
     * The selected index, 0 to 3, is the dunning step key.
     */
    private JComboBox stepComboBox;
    private JLabel stepLabel;
    private JXTaskPane taxTaskPane;
    private JXTaskPaneContainer taxTaskPaneContainer;
    private JXTaskPane textTaskPane;
    private JXTaskPaneContainer textTaskPaneContainer;
    private JXTaskPane textdunningTaskPane;
    private JXTaskPaneContainer textdunningTaskPaneContainer;
    private JLabel timeLabel;
    private JTextField timeTextField;
    private JLabel titleLabel;
    private JTextField titleTextField;
    private JLabel titledunningLabel;
    private JTextField titledunningTextField;
    /**
     * The selected index, 0 to 4, is the document type key used for settings and payment terms.
     */
    private JComboBox typComboBox;
    private JLabel typLabel;
    // End of variables declaration//GEN-END:variables
    
}

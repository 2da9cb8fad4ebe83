/*
 * Builds an internal frame that prints a page of labels, each holding either a recipient address
 * under a small sender line, a barcode, or free text, chosen by the selected tab. A stored layout
 * is picked by label name and number, shown in spinners in centimeters, inches or points, and
 * written back into a LabelData in points. Preview and print share one handler that saves that
 * LabelData, makes this frame the Printable of a one-page Book, and opens a preview or a print
 * dialog. The print callback tiles labels using the record LabelDBAccess.getLabelData(1) returns,
 * and recipient addresses arrive through receiveData.
 */
package Modules.Print.GUI;

import Control.DBAccess.DBAccess;
import Control.Listeners.FocusListener;
import Control.Main;
import Control.WorkSpaceController;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Management.Model.Contacts;
import Modules.Management.Model.MasterData;
import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.Model.Document;
import Modules.Print.Control.HelpFunctions;
import Modules.Print.Control.LabelDBAccess;
import Modules.Print.Model.LabelData;
import Modules.Print.Model.LabelSettings;

import Tools.BarcodeTool;

import de.java.print.PreviewDialog;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.DocAttributeSet;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.SpinnerNumberModel;

/**
 * Druckdialog für Etiketten und Adressen zum Druck
 *
 */
public class LabelPrintDialog extends javax.swing.JInternalFrame implements InternalFrameInit, DialogCommunication, Printable {

    /**
     * Static, so every instance of the frame shares it; print() sets it on the page graphics and
     * on each label, and its line height spaces every text row of address and free-text labels.
     */
    private static Font font = new Font("Arial", Font.PLAIN, 12);
    /**
     * Used only for the sender line at the top of an address label, which is drawn in a strip one
     * body-font line high.
     */
    private static Font font_small = new Font("Arial", Font.PLAIN, 8);
    /**
     * Index values of adressSelectComboBox. They hold only while initComponents adds the main,
     * delivery and billing entries in that order, because
     * adressSelectComboBoxPopupMenuWillBecomeInvisible switches on the selected index.
     */
    private static final int MAJORADRESS = 0;
    private static final int DELIVERYADRESS = 1;
    private static final int BILLINGADRESS = 2;
    /**
     * Fetched from Main when the frame is built; searchContactButtonActionPerformed uses it to
     * open the contact or accounting dialog by class name, passing this frame as the second
     * argument.
     */
    WorkSpaceController workSpaceController = Main.getWorkSpaceController();
    /**
     * Working settings filled by the set and print handlers. printButtonActionPerformed saves it
     * before building the Book, but print() declares its own local of the same name and reloads
     * from LabelDBAccess, so this field is not read while drawing.
     */
    LabelData labelData = new LabelData();
    LabelSettings labelSettings = new LabelSettings();
    /**
     * Contact whose addresses feed the address combo; receiveData replaces it on each "kontakt" or
     * "account" message, and adressSelectComboBoxPopupMenuWillBecomeInvisible reads one of its
     * three address strings by the selected index.
     */
    Contacts contactAdress = new Contacts();
    SpinnerNumberModel numberofpagesSpinnerModel = new SpinnerNumberModel(0, 0, 1000, 1);
    /**
     * Together with the five models below, backs one of the size and spacing spinners wired in
     * initComponents. All allow 0 to 1000 in steps of 0.1, in whatever unit scaleunitComboBox
     * shows, and the handlers read values from these models rather than from the spinners.
     */
    SpinnerNumberModel wSpinnerModel = new SpinnerNumberModel(0.0, 0.0, 1000.0, 0.1);
    SpinnerNumberModel hSpinnerModel = new SpinnerNumberModel(0.0, 0.0, 1000.0, 0.1);
    SpinnerNumberModel blSpinnerModel = new SpinnerNumberModel(0.0, 0.0, 1000.0, 0.1);
    SpinnerNumberModel btSpinnerModel = new SpinnerNumberModel(0.0, 0.0, 1000.0, 0.1);
    SpinnerNumberModel hsSpinnerModel = new SpinnerNumberModel(0.0, 0.0, 1000.0, 0.1);
    SpinnerNumberModel vsSpinnerModel = new SpinnerNumberModel(0.0, 0.0, 1000.0, 0.1);

    /**
     * Ressource Bundle
     */
    ResourceBundle rb;

    /** Creates new form LabelPrintDialog */
    public LabelPrintDialog() {
        // Runs first so that labelComboBox and the hidden controls exist before the lines below
        // touch them.
        initComponents();
        rb = ResourceBundle.getBundle("Modules/Print/GUI/LabelPrintDialog");
        // Empties the combo before it is filled with the stored label names.
        labelComboBox.removeAllItems();
        Vector v = new Vector<>();
        v = LabelDBAccess.getLabelList();
        // Each name is cast to String. Adding the first item to the empty combo makes it the
        // selection and fires an item event, so labelComboBoxItemStateChanged fills numberComboBox
        // for that first label as a side effect of this loop.
        for (Iterator it = v.iterator(); it.hasNext();) {
            labelComboBox.addItem((String) it.next());
        }
        // Registers this frame with a new FocusListener instance from Control.Listeners.
        FocusListener focusListener = new FocusListener();
        focusListener.addListener(this);
        // Clears the address type; initComponents also disabled the combo, and only receiveData
        // enables it once a contact or account document is accepted.
        adressSelectComboBox.setSelectedIndex(-1);
        // These three controls are the inputs of setButtonActionPerformed, which stores a layout
        // under the typed label and number; hiding them leaves labelComboBox and numberComboBox as
        // the way to choose a layout.
        nTextField.setVisible(false);
        setButton.setVisible(false);
        lTextField.setVisible(false);
    }

    /**
     * Creates every component, attaches the listeners that route events to the private handlers,
     * and arranges the panels with GroupLayout. Several combos are filled here in index order, and
     * the handlers depend on that order: format 0 A4 and 1 A5, unit 0 centimeter, 1 inch, 2
     * points, orientation 0 portrait and 1 landscape, address 0 main, 1 delivery, 2 billing.
     */
    private void initComponents() {
        fromButtonGroup = new javax.swing.ButtonGroup();
        borderPanel = new javax.swing.JPanel();
        previewPanel = new javax.swing.JPanel();
        label1Panel = new javax.swing.JPanel();
        label2Panel = new javax.swing.JPanel();
        label3Panel = new javax.swing.JPanel();
        horizontalspaceSpinner = new javax.swing.JSpinner();
        verticalspaceSpinner = new javax.swing.JSpinner();
        borderleftSpinner = new javax.swing.JSpinner();
        bordertopSpinner = new javax.swing.JSpinner();
        bordertopLabel = new javax.swing.JLabel();
        verticalspaceLabel = new javax.swing.JLabel();
        borderleftLabel = new javax.swing.JLabel();
        horizontalspaceLabel = new javax.swing.JLabel();
        formatPanel = new javax.swing.JPanel();
        formatLabel = new javax.swing.JLabel();
        scaleunitLabel = new javax.swing.JLabel();
        widthLabel = new javax.swing.JLabel();
        heightLabel = new javax.swing.JLabel();
        formatComboBox = new javax.swing.JComboBox<>();
        scaleunitComboBox = new javax.swing.JComboBox<>();
        widthSpinner = new javax.swing.JSpinner();
        heightSpinner = new javax.swing.JSpinner();
        orientationLabel = new javax.swing.JLabel();
        orientationComboBox = new javax.swing.JComboBox<>();
        numberComboBox = new javax.swing.JComboBox<>();
        labelComboBox = new javax.swing.JComboBox<>();
        labelLabel = new javax.swing.JLabel();
        numberLabel = new javax.swing.JLabel();
        buttonPanel = new javax.swing.JPanel();
        previewButton = new javax.swing.JButton();
        printButton = new javax.swing.JButton();
        setButton = new javax.swing.JButton();
        lTextField = new javax.swing.JTextField();
        nTextField = new javax.swing.JTextField();
        labelTabbedPane = new javax.swing.JTabbedPane();
        adressLabelPanel = new javax.swing.JPanel();
        receiverPanel = new javax.swing.JPanel();
        adressScrollPane = new javax.swing.JScrollPane();
        adressTextArea = new javax.swing.JTextArea();
        contactNumberTextField = new javax.swing.JTextField();
        searchContactButton = new javax.swing.JButton();
        adressSelectComboBox = new javax.swing.JComboBox<>();
        contactNumberLabel = new javax.swing.JLabel();
        adressLabel = new javax.swing.JLabel();
        fromLabel = new javax.swing.JLabel();
        contactsRadioButton = new javax.swing.JRadioButton();
        accountsRadioButton = new javax.swing.JRadioButton();
        senderPanel = new javax.swing.JPanel();
        masterdataComboBox = new javax.swing.JComboBox<>();
        masterdataLabel = new javax.swing.JLabel();
        barcodePanel = new javax.swing.JPanel();
        barcodeNumberTextField = new javax.swing.JTextField();
        barcodeLabel = new javax.swing.JLabel();
        ownPanel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        labelTextPane = new javax.swing.JTextPane();

        // A local bundle with the same base name as rb, loaded here because rb is assigned only
        // after initComponents returns.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Modules/Print/GUI/LabelPrintDialog");
        setTitle(bundle.getString("LabelPrintDialog.title")); // NOI18N

        borderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("LabelPrintDialog.borderPanel.border.title"))); // NOI18N

        // The three white panels inside previewPanel form a fixed sketch of labels on a sheet;
        // their sizes come from the layout constants below and no handler in this class changes
        // them.
        previewPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        label1Panel.setBackground(new java.awt.Color(255, 255, 255));
        label1Panel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        org.jdesktop.layout.GroupLayout label1PanelLayout = new org.jdesktop.layout.GroupLayout(label1Panel);
        label1Panel.setLayout(label1PanelLayout);
        label1PanelLayout.setHorizontalGroup(
            label1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 110, Short.MAX_VALUE)
        );
        label1PanelLayout.setVerticalGroup(
            label1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 65, Short.MAX_VALUE)
        );

        label2Panel.setBackground(new java.awt.Color(255, 255, 255));
        label2Panel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        org.jdesktop.layout.GroupLayout label2PanelLayout = new org.jdesktop.layout.GroupLayout(label2Panel);
        label2Panel.setLayout(label2PanelLayout);
        label2PanelLayout.setHorizontalGroup(
            label2PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 110, Short.MAX_VALUE)
        );
        label2PanelLayout.setVerticalGroup(
            label2PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 65, Short.MAX_VALUE)
        );

        label3Panel.setBackground(new java.awt.Color(255, 255, 255));
        label3Panel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        org.jdesktop.layout.GroupLayout label3PanelLayout = new org.jdesktop.layout.GroupLayout(label3Panel);
        label3Panel.setLayout(label3PanelLayout);
        label3PanelLayout.setHorizontalGroup(
            label3PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 110, Short.MAX_VALUE)
        );
        label3PanelLayout.setVerticalGroup(
            label3PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 68, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout previewPanelLayout = new org.jdesktop.layout.GroupLayout(previewPanel);
        previewPanel.setLayout(previewPanelLayout);
        previewPanelLayout.setHorizontalGroup(
            previewPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(previewPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(previewPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(label3Panel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(label1Panel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(label2Panel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        previewPanelLayout.setVerticalGroup(
            previewPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(previewPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(previewPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, label2Panel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, label1Panel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(label3Panel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Setting the field models on the spinners makes each spinner and its model share one
        // value, which is how the handlers read spacing and borders.
        horizontalspaceSpinner.setModel(hsSpinnerModel);

        verticalspaceSpinner.setModel(vsSpinnerModel);

        borderleftSpinner.setModel(blSpinnerModel);

        bordertopSpinner.setModel(btSpinnerModel);

        bordertopLabel.setText(bundle.getString("LabelPrintDialog.bordertopLabel.text")); // NOI18N

        verticalspaceLabel.setText(bundle.getString("LabelPrintDialog.verticalspaceLabel.text")); // NOI18N

        borderleftLabel.setText(bundle.getString("LabelPrintDialog.borderleftLabel.text")); // NOI18N

        horizontalspaceLabel.setText(bundle.getString("LabelPrintDialog.horizontalspaceLabel.text")); // NOI18N

        org.jdesktop.layout.GroupLayout borderPanelLayout = new org.jdesktop.layout.GroupLayout(borderPanel);
        borderPanel.setLayout(borderPanelLayout);
        borderPanelLayout.setHorizontalGroup(
            borderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, borderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(borderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(borderPanelLayout.createSequentialGroup()
                        .add(bordertopLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 58, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(bordertopSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 55, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(borderPanelLayout.createSequentialGroup()
                        .add(verticalspaceLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 58, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(verticalspaceSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 55, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(borderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(borderPanelLayout.createSequentialGroup()
                        .add(borderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(borderleftSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 55, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(borderleftLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 115, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(borderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(horizontalspaceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .add(horizontalspaceSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 55, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(previewPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        borderPanelLayout.setVerticalGroup(
            borderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, borderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(borderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(borderPanelLayout.createSequentialGroup()
                        .add(borderleftLabel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(borderleftSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(borderPanelLayout.createSequentialGroup()
                        .add(horizontalspaceLabel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(horizontalspaceSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(previewPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(210, 210, 210))
            .add(borderPanelLayout.createSequentialGroup()
                .add(49, 49, 49)
                .add(borderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(bordertopSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(bordertopLabel))
                .add(49, 49, 49)
                .add(borderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(verticalspaceLabel)
                    .add(verticalspaceSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(280, Short.MAX_VALUE))
        );

        formatPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("LabelPrintDialog.formatPanel.border.title"))); // NOI18N

        formatLabel.setText(bundle.getString("LabelPrintDialog.formatLabel.text")); // NOI18N

        scaleunitLabel.setText(bundle.getString("LabelPrintDialog.scaleunitLabel.text")); // NOI18N

        widthLabel.setText(bundle.getString("LabelPrintDialog.widthLabel.text")); // NOI18N

        heightLabel.setText(bundle.getString("LabelPrintDialog.heightLabel.text")); // NOI18N

        // Index 0 is A4 and index 1 is A5; printButtonActionPerformed turns these indices into
        // paper sizes in points.
        formatComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "A4", "A5" }));

        // The order here fixes the unit codes 0 centimeter, 1 inch and 2 points that go to
        // HelpFunctions, into LabelData and back into initFields.
        scaleunitComboBox.addItem(ResourceBundle.getBundle("Modules/Print/GUI/LabelPrintDialog").getString("CENTIMETER"));
        scaleunitComboBox.addItem(ResourceBundle.getBundle("Modules/Print/GUI/LabelPrintDialog").getString("INCH"));
        scaleunitComboBox.addItem(ResourceBundle.getBundle("Modules/Print/GUI/LabelPrintDialog").getString("POINTS"));
        // Only closing the popup reacts to a unit change: it recalculates the on-screen size of
        // the free-text area, while the numbers in the spinners keep their values and are from
        // then on read in the new unit.
        scaleunitComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                scaleunitComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        widthSpinner.setModel(wSpinnerModel);
        // Every width change, including one made by initFields through setValue, resizes the
        // free-text area to the label size on screen; the height spinner below does the same.
        widthSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sizeSpinnerStateChanged(evt);
            }
        });

        heightSpinner.setModel(hSpinnerModel);
        heightSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sizeSpinnerStateChanged(evt);
            }
        });

        orientationLabel.setText(bundle.getString("LabelPrintDialog.orientationLabel.text")); // NOI18N

        // Index 0 portrait and 1 landscape, matching the orientation switch in
        // printButtonActionPerformed and the stored orientation code.
        orientationComboBox.addItem(ResourceBundle.getBundle("Modules/Print/GUI/LabelPrintDialog").getString("PORTRAIT"));
        orientationComboBox.addItem(ResourceBundle.getBundle("Modules/Print/GUI/LabelPrintDialog").getString("LANDSCAPE"));

        // A layout is loaded only when this popup closes, so setting the selection from code, as
        // labelComboBoxItemStateChanged and updateInternalFrame do, never loads one.
        numberComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                numberComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        // Fires on any change of the selected label name, including changes caused by adding,
        // removing or clearing items, and each time refills numberComboBox.
        labelComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                labelComboBoxItemStateChanged(evt);
            }
        });

        labelLabel.setText(bundle.getString("LabelPrintDialog.labelLabel.text")); // NOI18N

        numberLabel.setText(bundle.getString("LabelPrintDialog.numberLabel.text")); // NOI18N

        org.jdesktop.layout.GroupLayout formatPanelLayout = new org.jdesktop.layout.GroupLayout(formatPanel);
        formatPanel.setLayout(formatPanelLayout);
        formatPanelLayout.setHorizontalGroup(
            formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(formatPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, formatPanelLayout.createSequentialGroup()
                        .add(formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, numberLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                            .add(labelLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(labelComboBox, 0, 103, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, numberComboBox, 0, 103, Short.MAX_VALUE)))
                    .add(formatPanelLayout.createSequentialGroup()
                        .add(formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, orientationLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                            .add(formatLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                            .add(scaleunitLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                            .add(widthLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                            .add(heightLabel))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, orientationComboBox, 0, 103, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, scaleunitComboBox, 0, 103, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, heightSpinner, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, widthSpinner, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, formatComboBox, 0, 103, Short.MAX_VALUE))))
                .addContainerGap())
        );
        formatPanelLayout.setVerticalGroup(
            formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(formatPanelLayout.createSequentialGroup()
                .add(formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelLabel)
                    .add(labelComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(numberComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(numberLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(formatLabel)
                    .add(formatComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(orientationComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(orientationLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(scaleunitComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(scaleunitLabel))
                .add(32, 32, 32)
                .add(formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(widthSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(widthLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(formatPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(heightSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(heightLabel))
                .addContainerGap(41, Short.MAX_VALUE))
        );

        previewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/find.gif"))); // NOI18N
        previewButton.setText(bundle.getString("LabelPrintDialog.previewButton.text")); // NOI18N
        // The action command is read from the bundle, yet printButtonActionPerformed tests it
        // against the literals "preview" and "print"; the bundle values must equal those words,
        // otherwise neither the border setting nor the preview or print branch runs.
        previewButton.setActionCommand(bundle.getString("LabelPrintDialog.previewButton.actionCommand")); // NOI18N
        previewButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Shares the print handler; only the action command set above tells the two
                // buttons apart.
                printButtonActionPerformed(evt);
            }
        });

        printButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/print.gif"))); // NOI18N
        printButton.setText(bundle.getString("LabelPrintDialog.printButton.text")); // NOI18N
        printButton.setActionCommand(bundle.getString("LabelPrintDialog.printButton.actionCommand")); // NOI18N
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        setButton.setText(bundle.getString("LabelPrintDialog.setButton.text")); // NOI18N
        setButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setButtonActionPerformed(evt);
            }
        });

        // Starting texts of the two hidden inputs that setButtonActionPerformed stores as label
        // and number.
        lTextField.setText(bundle.getString("LabelPrintDialog.lTextField.text")); // NOI18N

        nTextField.setText(bundle.getString("LabelPrintDialog.nTextField.text")); // NOI18N

        org.jdesktop.layout.GroupLayout buttonPanelLayout = new org.jdesktop.layout.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(buttonPanelLayout.createSequentialGroup()
                .add(buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, buttonPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, printButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                            .add(previewButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, buttonPanelLayout.createSequentialGroup()
                        .add(46, 46, 46)
                        .add(buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, nTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, lTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, setButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE))))
                .addContainerGap())
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(buttonPanelLayout.createSequentialGroup()
                .add(41, 41, 41)
                .add(previewButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 34, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(19, 19, 19)
                .add(printButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 32, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 181, Short.MAX_VALUE)
                .add(lTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(setButton)
                .addContainerGap())
        );

        receiverPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("LabelPrintDialog.receiverPanel.border.title"))); // NOI18N

        adressTextArea.setColumns(20);
        adressTextArea.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        adressTextArea.setRows(5);
        // Typing in the address drops the chosen address type; see adressTextAreaKeyReleased.
        adressTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                adressTextAreaKeyReleased(evt);
            }
        });
        adressScrollPane.setViewportView(adressTextArea);

        contactNumberTextField.setText(bundle.getString("LabelPrintDialog.contactNumberTextField.text")); // NOI18N
        contactNumberTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Both contact-number listeners lead to handlers with empty bodies, so typing a number
        // loads nothing; contactAdress is assigned only in receiveData.
        contactNumberTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                contactNumberTextFieldFocusLost(evt);
            }
        });
        contactNumberTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                contactNumberTextFieldKeyReleased(evt);
            }
        });

        searchContactButton.setText(bundle.getString("LabelPrintDialog.searchContactButton.text")); // NOI18N
        searchContactButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchContactButtonActionPerformed(evt);
            }
        });

        // Stays disabled until receiveData accepts a contact or document, so no address type can
        // be picked before a contact has been received.
        adressSelectComboBox.setEnabled(false);
        // Entries come from the accounting dialog's bundle; their order must match MAJORADRESS,
        // DELIVERYADRESS and BILLINGADRESS.
        adressSelectComboBox.addItem(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("MAJORADRESS"));
        adressSelectComboBox.addItem(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("DELIVERYADRESS"));
        adressSelectComboBox.addItem(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("BILLINGADRESS"));
        // Choosing an entry replaces the text area with that address of contactAdress when the
        // popup closes.
        adressSelectComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                adressSelectComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        contactNumberLabel.setText(bundle.getString("LabelPrintDialog.contactNumberLabel.text")); // NOI18N

        adressLabel.setText(bundle.getString("LabelPrintDialog.adressLabel.text")); // NOI18N

        fromLabel.setText(bundle.getString("LabelPrintDialog.fromLabel.text")); // NOI18N

        // Both radio buttons sit in one group, so at most one is selected at a time, and contacts
        // starts selected; searchContactButtonActionPerformed picks the dialog to open from this
        // choice.
        fromButtonGroup.add(contactsRadioButton);
        contactsRadioButton.setSelected(true);
        contactsRadioButton.setText(bundle.getString("LabelPrintDialog.contactsRadioButton.text")); // NOI18N
        contactsRadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        contactsRadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));

        fromButtonGroup.add(accountsRadioButton);
        accountsRadioButton.setText(bundle.getString("LabelPrintDialog.accountsRadioButton.text")); // NOI18N
        accountsRadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        accountsRadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));

        org.jdesktop.layout.GroupLayout receiverPanelLayout = new org.jdesktop.layout.GroupLayout(receiverPanel);
        receiverPanel.setLayout(receiverPanelLayout);
        receiverPanelLayout.setHorizontalGroup(
            receiverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, receiverPanelLayout.createSequentialGroup()
                .add(receiverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, receiverPanelLayout.createSequentialGroup()
                        .add(80, 80, 80)
                        .add(adressScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE))
                    .add(receiverPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(receiverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(receiverPanelLayout.createSequentialGroup()
                                .add(fromLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 42, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(28, 28, 28)
                                .add(contactsRadioButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 103, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(accountsRadioButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE))
                            .add(receiverPanelLayout.createSequentialGroup()
                                .add(adressLabel)
                                .add(27, 27, 27)
                                .add(adressSelectComboBox, 0, 333, Short.MAX_VALUE))
                            .add(receiverPanelLayout.createSequentialGroup()
                                .add(contactNumberLabel)
                                .add(15, 15, 15)
                                .add(contactNumberTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(searchContactButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 95, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap())
        );
        receiverPanelLayout.setVerticalGroup(
            receiverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(receiverPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(receiverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(fromLabel)
                    .add(contactsRadioButton)
                    .add(accountsRadioButton))
                .add(15, 15, 15)
                .add(receiverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(contactNumberLabel)
                    .add(contactNumberTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(searchContactButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(receiverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(adressLabel)
                    .add(adressSelectComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(adressScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(40, Short.MAX_VALUE))
        );

        senderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("LabelPrintDialog.senderPanel.border.title"))); // NOI18N

        masterdataLabel.setText(bundle.getString("LabelPrintDialog.masterdataLabel.text")); // NOI18N

        org.jdesktop.layout.GroupLayout senderPanelLayout = new org.jdesktop.layout.GroupLayout(senderPanel);
        senderPanel.setLayout(senderPanelLayout);
        senderPanelLayout.setHorizontalGroup(
            senderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(senderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(masterdataLabel)
                .add(10, 10, 10)
                .add(masterdataComboBox, 0, 333, Short.MAX_VALUE)
                .addContainerGap())
        );
        senderPanelLayout.setVerticalGroup(
            senderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(senderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(senderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(masterdataLabel)
                    .add(masterdataComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout adressLabelPanelLayout = new org.jdesktop.layout.GroupLayout(adressLabelPanel);
        adressLabelPanel.setLayout(adressLabelPanelLayout);
        adressLabelPanelLayout.setHorizontalGroup(
            adressLabelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, adressLabelPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(adressLabelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, receiverPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, senderPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        adressLabelPanelLayout.setVerticalGroup(
            adressLabelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(adressLabelPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(senderPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(receiverPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The three tabs set the label type; printButtonActionPerformed compares the selected
        // component itself, not its index, so adding or moving tabs does not change which type
        // each panel gives.
        labelTabbedPane.addTab(bundle.getString("LabelPrintDialog.adressLabelPanel.TabConstraints.tabTitle"), adressLabelPanel); // NOI18N

        // Its text is read by print() at drawing time and turned into the barcode image.
        barcodeNumberTextField.setText(bundle.getString("LabelPrintDialog.barcodeNumberTextField.text")); // NOI18N
        barcodeNumberTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        barcodeLabel.setText(bundle.getString("LabelPrintDialog.barcodeLabel.text")); // NOI18N

        org.jdesktop.layout.GroupLayout barcodePanelLayout = new org.jdesktop.layout.GroupLayout(barcodePanel);
        barcodePanel.setLayout(barcodePanelLayout);
        barcodePanelLayout.setHorizontalGroup(
            barcodePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(barcodePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(barcodePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, barcodeLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, barcodeNumberTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE))
                .addContainerGap(213, Short.MAX_VALUE))
        );
        barcodePanelLayout.setVerticalGroup(
            barcodePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(barcodePanelLayout.createSequentialGroup()
                .add(31, 31, 31)
                .add(barcodeLabel)
                .add(21, 21, 21)
                .add(barcodeNumberTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(273, Short.MAX_VALUE))
        );

        labelTabbedPane.addTab(bundle.getString("LabelPrintDialog.barcodePanel.TabConstraints.tabTitle"), barcodePanel); // NOI18N

        // The free-text tab puts labelTextPane inside jPanel1 inside jScrollPane1;
        // sizeSpinnerStateChanged later sets jPanel1's preferred size to the label size in screen
        // pixels.
        ownPanel.setLayout(new java.awt.BorderLayout());

        jPanel1.setAutoscrolls(true);

        labelTextPane.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        labelTextPane.setAutoscrolls(false);

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(labelTextPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 346, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(95, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(labelTextPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 192, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(150, Short.MAX_VALUE))
        );

        jScrollPane1.setViewportView(jPanel1);

        ownPanel.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        labelTabbedPane.addTab(bundle.getString("LabelPrintDialog.ownPanel.TabConstraints.tabTitle"), ownPanel); // NOI18N

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(layout.createSequentialGroup()
                        .add(labelTabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(buttonPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(formatPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(borderPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(borderPanel, 0, 264, Short.MAX_VALUE)
                    .add(formatPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(buttonPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(labelTabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Sizes the frame to the preferred sizes of its contents.
        pack();
    }

    /**
     * Passes null because sizeSpinnerStateChanged never reads its event argument.
     */
    private void scaleunitComboBoxPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        sizeSpinnerStateChanged(null);
    }

    /**
     * Loads the layout for the chosen label name and number: LabelDBAccess.getLabelID finds its
     * id, getLabelData returns the record, and initFields spreads it over the combos and spinners.
     * When either combo has no selection, getSelectedItem returns null, toString throws, and the
     * catch leaves the controls as they were.
     */
    private void numberComboBoxPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        try {
            int id = LabelDBAccess.getLabelID(labelComboBox.getSelectedItem().toString(),
                    numberComboBox.getSelectedItem().toString());
            initFields(LabelDBAccess.getLabelData(id));
        } catch (NullPointerException ex) {
            return;
        }
    }

    /**
     * Refills the number list for the newly selected label name; the old numbers are removed first
     * so entries of different names never mix.
     */
    private void labelComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {
        try {
            numberComboBox.removeAllItems();
            Vector v = new Vector<>();
            v = LabelDBAccess.getNumberList(labelComboBox.getSelectedItem().toString());
            for (Iterator it = v.iterator(); it.hasNext();) {
                numberComboBox.addItem((String) it.next());
            }
            // No number is preselected, and since a layout loads only when numberComboBox's popup
            // closes, nothing is loaded until the user picks one.
            numberComboBox.setSelectedIndex(-1);
        } catch (NullPointerException ex) {
            // Reached when the name selection has been cleared; the number list was already
            // emptied above, so it stays empty.
            return;
        }
    }

    /**
     * Writes the six spinner values through HelpFunctions.toPoint with the selected unit index,
     * plus format, orientation and the texts of lTextField and nTextField as label and number,
     * into labelData, then passes it to LabelDBAccess.setLabelData. Scale unit, type, border and
     * print data are not set here and keep whatever an earlier print or preview left in the shared
     * object.
     */
    private void setButtonActionPerformed(ActionEvent evt) {
        int scaleUnit = scaleunitComboBox.getSelectedIndex();
        int format = formatComboBox.getSelectedIndex();
        int orientation = orientationComboBox.getSelectedIndex();
        int numberofpages = numberofpagesSpinnerModel.getNumber().intValue();
        labelData.setWidth(HelpFunctions.toPoint(wSpinnerModel.getNumber().doubleValue(), scaleUnit));
        labelData.setHeight(HelpFunctions.toPoint(hSpinnerModel.getNumber().doubleValue(), scaleUnit));
        labelData.setBorderLeft(HelpFunctions.toPoint(blSpinnerModel.getNumber().doubleValue(), scaleUnit));
        labelData.setBorderTop(HelpFunctions.toPoint(btSpinnerModel.getNumber().doubleValue(), scaleUnit));
        labelData.setHorizontalSpace(HelpFunctions.toPoint(hsSpinnerModel.getNumber().doubleValue(), scaleUnit));
        labelData.setVerticalSpace(HelpFunctions.toPoint(vsSpinnerModel.getNumber().doubleValue(), scaleUnit));
        labelData.setFormat(format);
        labelData.setOrientation(orientation);
        labelData.setLabel(lTextField.getText());
        labelData.setNumber(nTextField.getText());
        LabelDBAccess.setLabelData(labelData);
    }

    /**
     * Shows one of the three stored addresses of contactAdress in the text area. Index -1, left by
     * the constructor, by typing in the area or before any selection, falls to default and writes
     * an empty string, clearing the area. receiveData also calls this with a null event after
     * accepting a contact.
     */
    private void adressSelectComboBoxPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
        String adress = "";
        switch (adressSelectComboBox.getSelectedIndex()) {
            case MAJORADRESS:
                adress += contactAdress.getAdressString();
                break;
            case DELIVERYADRESS:
                adress += contactAdress.getLieferAnschrift();
                break;
            case BILLINGADRESS:
                adress += contactAdress.getRechnungsAnschrift();
                break;
            default:
                break;
        }
        adressTextArea.setText(adress);
    }

    /**
     * Opens the picker that matches the radio choice by class name, passing this frame along. Both
     * tests run, but the button group lets only one be selected, so at most one frame opens.
     */
    private void searchContactButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (contactsRadioButton.isSelected()) {
            workSpaceController.openInternalFrameToSend("Modules.Management.GUI.ContactsDialog", this);
        }
        if (accountsRadioButton.isSelected()) {
            workSpaceController.openInternalFrameToSend("Modules.Operations.GUI.AccountingDialog", this);
        }
    }

    private void contactNumberTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
    }

    private void contactNumberTextFieldFocusLost(java.awt.event.FocusEvent evt) {
    }

    /**
     * Once an address type is active, any key released in the area clears it, so the combo no
     * longer names a type after the text has been edited by hand. A disabled combo is left alone.
     */
    private void adressTextAreaKeyReleased(java.awt.event.KeyEvent evt) {
        if (adressSelectComboBox.isEnabled()) {
            adressSelectComboBox.setSelectedIndex(-1);
        }
    }

    /**
     * Sizes jPanel1, the free-text area, to the label in screen pixels: width and height are
     * brought to inches, then multiplied by the screen resolution in dots per inch. Inches, index
     * 1, fall to default and pass unchanged; centimeters and points go through
     * HelpFunctions.toInch with their unit code.
     */
    private void sizeSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        int dpi = java.awt.Toolkit.getDefaultToolkit().getScreenResolution();
        double width = wSpinnerModel.getNumber().doubleValue();
        double height = hSpinnerModel.getNumber().doubleValue();
        // scale unit index: 0 = centimeter, 1 = inch, 2 = points
        int scaleUnit = scaleunitComboBox.getSelectedIndex();
        switch (scaleUnit) {
            case 0: {
                width = HelpFunctions.toInch(width, 0);
                height = HelpFunctions.toInch(height, 0);
            }
                break;
            case 2: {
                width = HelpFunctions.toInch(width, 2);
                height = HelpFunctions.toInch(height, 2);
            }
                break;
            default:
                break;
        }
        // Example: in inches with width 2.0, height 1.5 and a 96 dpi screen, the panel gets 192 by
        // 144 pixels; the int cast below drops any fraction.
        width = width * (double) dpi;
        height = height * (double) dpi;
        jPanel1.setPreferredSize(new java.awt.Dimension((int) width, (int) height));
        // Resetting the viewport view and calling updateUI make the scroll pane pick up the new
        // preferred size.
        jScrollPane1.setViewportView(jPanel1);
        jScrollPane1.updateUI();
    }

    /**
     * Shared by the preview and print buttons. It copies the dialog state into labelData, saves it
     * through LabelDBAccess.saveLabelData, builds a one-page Book whose page is drawn by this
     * frame's print method, and then, by action command, opens PreviewDialog or a print-service
     * dialog.
     */
    private void printButtonActionPerformed(ActionEvent evt) {
        int scaleUnit = scaleunitComboBox.getSelectedIndex();
        int format = formatComboBox.getSelectedIndex();
        int orientation = orientationComboBox.getSelectedIndex();
        int numberofpages = numberofpagesSpinnerModel.getNumber().intValue();
        // The unit is stored with the layout so initFields can later show the point values in the
        // same unit.
        labelData.setScaleUnit(scaleUnit);
        labelData.setFormat(format);
        labelData.setOrientation(orientation);
        // Border 1 makes print() outline every label; the print path sets 0 so printed sheets
        // carry no outlines.
        if (evt.getActionCommand().equals("preview")) {
            labelData.setBorder(1);
        }
        if (evt.getActionCommand().equals("print")) {
            labelData.setBorder(0);
        }
        // With no name or number selected, toString throws and the catch keeps the label and
        // number set by an earlier call.
        try {
            String label = labelComboBox.getSelectedItem().toString();
            String number = numberComboBox.getSelectedItem().toString();
            labelData.setLabel(label);
            labelData.setNumber(number);
        } catch (NullPointerException ex) {
        }
        // label type: 0 = address, 1 = barcode, 2 = own text
        if (labelTabbedPane.getSelectedComponent() == barcodePanel) {
            // A barcode label stores no print data; print() reads barcodeNumberTextField directly
            // at drawing time.
            labelData.setType(1);
        } else if (labelTabbedPane.getSelectedComponent() == ownPanel) {
                labelData.setType(2);
                // The free text is the text pane content; print() later splits it at line feeds
                // into rows.
                labelData.setPrintData(labelTextPane.getText());
            } else if (labelTabbedPane.getSelectedComponent() == adressLabelPanel) {
                    // For address labels the sender line is built from the master data record
                    // whose appellation is selected in masterdataComboBox.
                    labelData.setType(0);
                    try {
                        MasterData md = MasterData.getMasterDataByAppellation(masterdataComboBox.getSelectedItem().toString());
                        String adress = "";
                        // Type 0 uses first name and name, type 1 the company name, type 2 the
                        // club name; any other type leaves only the postal part.
                        switch (md.getType()) {
                            case 0:
                                adress += md.getFirstName() + " " + md.getName();
                                break;
                            case 1:
                                adress += md.getCompanyName();
                                break;
                            case 2:
                                adress += md.getClubName();
                                break;
                            default: break;
                        }
                        // The postal part joins street, postcode and residence. Example: a type 1
                        // record yields company name, " - ", street, " - ", postcode, a space and
                        // residence, all on one line for the small font.
                        adress += " - " + md.getAdress().getStreet() + " - " + md.getAdress().getPostcode() + " " + md.getAdress().getResidence();
                        labelData.setSenderAdress(adress);
                    } catch (NullPointerException ex) {
                    }
                    // Outside the try, so the recipient text is stored even when no master data
                    // could be read and the sender line keeps its earlier value.
                    labelData.setPrintData(adressTextArea.getText());
        }
        // Each spinner value is converted with the unit read at the top, so the saved layout holds
        // points, as initFields expects.
        labelData.setWidth(HelpFunctions.toPoint(wSpinnerModel.getNumber().doubleValue(), scaleUnit));
        labelData.setHeight(HelpFunctions.toPoint(hSpinnerModel.getNumber().doubleValue(), scaleUnit));
        labelData.setBorderLeft(HelpFunctions.toPoint(blSpinnerModel.getNumber().doubleValue(), scaleUnit));
        labelData.setBorderTop(HelpFunctions.toPoint(btSpinnerModel.getNumber().doubleValue(), scaleUnit));
        labelData.setHorizontalSpace(HelpFunctions.toPoint(hsSpinnerModel.getNumber().doubleValue(), scaleUnit));
        labelData.setVerticalSpace(HelpFunctions.toPoint(vsSpinnerModel.getNumber().doubleValue(), scaleUnit));
        // Saved before the Book is built. print() does not read the labelData field; it calls
        // LabelDBAccess.getLabelData(1) each time the page is rendered, so what gets drawn is
        // whatever that call returns then.
        LabelDBAccess.saveLabelData(labelData);
        double width = 0;
        double height = 0;
        // paper size in points: 0 = A4, 1 = A5
        switch (format) {
            // Any format index other than 0 or 1 leaves width and height at 0.
            case 0: {
                width = 596;
                height = 843;
            }
                break;
            case 1: {
                width = 421;
                height = 596;
            }
                break;
        }
        // The imageable area covers the whole sheet, so borderLeft and borderTop are the only
        // margins print() applies.
        Paper paper = new Paper();
        paper.setSize(width, height);
        paper.setImageableArea(0, 0, width, height);
        Book book = new Book();
        PageFormat pageFormat = new PageFormat();
        // Without a match the PageFormat keeps its default portrait orientation. In landscape,
        // getImageableWidth and getImageableHeight report the swapped sheet sides, which the loops
        // in print() use.
        switch (orientation) {
            case 0: {
                pageFormat.setOrientation(PageFormat.PORTRAIT);
            }
                break;
            case 1: {
                pageFormat.setOrientation(PageFormat.LANDSCAPE);
            }
                break;
        }
        pageFormat.setPaper(paper);
        // One page only, matching print(), which returns NO_SUCH_PAGE from page index 1 on.
        book.append(this, pageFormat);
        if (evt.getActionCommand().equals("print")) {
            // The Book is wrapped as a service-formatted pageable document. ServiceUI.printDialog
            // lists the services that accept it with the default service preselected, and returns
            // null when the user cancels, which ends the method without printing.
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PAGEABLE;
            PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
            DocAttributeSet das = new HashDocAttributeSet();
            Doc doc = new SimpleDoc(book, flavor, das);
            PrintService defps = PrintServiceLookup.lookupDefaultPrintService();
            PrintService ps = javax.print.ServiceUI.printDialog(null, -1, -1,
                    PrintServiceLookup.lookupPrintServices(flavor, pras), defps, flavor, pras);
            if (ps == null) {
                return;
            }
            // The chosen service prints the Book, calling print() below to render its page; a
            // PrintException is caught and ends the method.
            DocPrintJob dpj = ps.createPrintJob();
            try {
                dpj.print(doc, pras);
            } catch (PrintException pe) {
            }
        }
        if (evt.getActionCommand().equals("preview")) {
            // The preview gets the same Book, titled from rb's "Preview" entry and owned by the
            // main frame.
            PreviewDialog dialog = new PreviewDialog(rb.getString("Preview"), Main.getMainFrame(), book);
            dialog.pack();
            dialog.setVisible(true);
        }
    }

    /**
     * Resets the dialog: clearing the name selection fires labelComboBoxItemStateChanged, which
     * empties the number list; the sender choices are reloaded from MasterData; and the controls
     * are filled from the record LabelDBAccess.getLabelData(1) returns, the same call print()
     * draws from.
     */
    public void updateInternalFrame() {
        labelComboBox.setSelectedIndex(-1);
        numberComboBox.setSelectedIndex(-1);
        masterdataComboBox.removeAllItems();
        Vector v = new Vector<>();
        v = MasterData.getAppellationList();
        for (Iterator it = v.iterator(); it.hasNext();) {
            masterdataComboBox.addItem((String) it.next());
        }
        initFields(LabelDBAccess.getLabelData(1));
    }

    /**
     * Empty; no handle is kept, and the frame reaches its data through static calls such as
     * LabelDBAccess and MasterData.
     */
    public void setDBAccess(DBAccess dbAccess) {
    }

    /**
     * Empty, so the write flag has no effect on the controls.
     */
    public void setAccessRight(boolean write) {
    }

    /**
     * Empty; no transmitter is kept.
     */
    public void setTransmitter(DialogCommunication transmitter) {
    }

    /**
     * Handles messages of type "kontakt" or "account", compared ignoring case, and fills the
     * recipient fields; the data is expected as a String holding an id.
     */
    public void receiveData(String type, Object data) {
        int id = 0;
        try {
            // Data that is not a String or does not parse as an integer leaves id at 0.
            id = Integer.parseInt((String) data);
        } catch (NumberFormatException ex) {
        } catch (ClassCastException cce) {
        }
        if (type.compareToIgnoreCase("kontakt") == 0) {
            // contactAdress is replaced before the id test, but the number field and address combo
            // change only when the returned contact has a positive id.
            contactAdress = Contacts.getContactById(id);
            if (contactAdress.getId() > 0) {
                contactNumberTextField.setText(contactAdress.getContactNumber());
                adressSelectComboBox.setEnabled(true);
                // Refreshes the text area for the address type currently selected; with none
                // selected, index -1 clears it.
                adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
            }
        }
        if (type.compareToIgnoreCase("account") == 0) {
            // Looks up the document by id; its contact is then reloaded by that contact's id, and
            // the address controls are filled as for a contact.
            Document d = AccountDBAccess.getItemDocument(id);
            if (d.getId() > 0) {
                contactAdress = d.getContactAdress();
                contactAdress = Contacts.getContactById(contactAdress.getId());
                contactNumberTextField.setText(contactAdress.getContactNumber());
                adressSelectComboBox.setEnabled(true);
                adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
                // Set last, so the address of the document is not replaced by that of the kind.
                adressTextArea.setText(d.getAdresse());
            }
        }
    }

    /**
     * Printable callback. It reads the record LabelDBAccess.getLabelData(1) returns, then fills
     * the page row by row from borderTop and column by column from borderLeft, drawing one label
     * per cell and advancing by size plus spacing.
     */
    public int print(Graphics graphics, PageFormat pageFormat,
            int pageIndex) throws PrinterException {
        // The Book has one page, so every index from 1 on reports NO_SUCH_PAGE.
        if (pageIndex >= 1) {
            return Printable.NO_SUCH_PAGE;
        }
        graphics.setFont(font);
        // This local hides the field of the same name; all values below are in points as stored.
        LabelData labelData = LabelDBAccess.getLabelData(1);
        Graphics label;
        String[] adress;
        String[] data;
        double x, y;
        x = labelData.getBorderLeft();
        y = labelData.getBorderTop();
        try {
            // With a zero width or height no label is drawn and the page stays blank; this also
            // keeps the loops from running in place when the spacing is zero too.
            if (labelData.getWidth() != 0 && labelData.getHeight() != 0) {
                // A row is placed only while its top plus the vertical space plus the height fits.
                // Example on A4 portrait, 843 high: borderTop 20, height 60, space 10 give rows at
                // 20, 90, up to 720; the next at 790 needs 860 and stops, so 11 rows.
                while ((y + labelData.getVerticalSpace() + labelData.getHeight())
                        <= pageFormat.getImageableHeight()) {
                    // x resets to borderLeft at the start of each row.
                    x = labelData.getBorderLeft();
                    // Columns fill the same way. Example on A4 portrait, 596 wide: borderLeft 20,
                    // width 170, space 10 give columns at 20, 200 and 380; the next at 560 needs
                    // 740, so 3 labels per row. The trailing space counts even for the last
                    // column.
                    while ((x + labelData.getHorizontalSpace() + labelData.getWidth())
                            <= pageFormat.getImageableWidth()) {
                        label = null;
                        switch (labelData.getType()) {
                            case 0:
                                // Address label: a clipped, translated area at the cell, 5 points
                                // narrower than the label.
                                label = graphics.create((int) x, (int) y,
                                        (int) labelData.getWidth() - 5,
                                        (int) labelData.getHeight());
                                adress = labelData.getPrintData().split("[\n]");
                                label.setFont(font);
                                // Layout inside the label with fontHeight as h: sender in the
                                // small font in a strip from h to 2h, separator line at 2h,
                                // recipient baselines at 3h, 4h and so on. For h = 14 the first
                                // recipient line sits at 42.
                                int xLabel = 5;
                                int yLabel = 0;
                                int fontHeight = label.getFontMetrics().getHeight();
                                yLabel += fontHeight;
                                // The sender strip starts 5 points in and is one body line high;
                                // anything outside it is clipped.
                                Graphics sender = label.create(xLabel, yLabel,
                                    (int) labelData.getWidth() - 5, fontHeight);
                                sender.setFont(font_small);
                                sender.drawString(labelData.getSenderAdress(), 0, sender.getFontMetrics().getHeight());
                                yLabel += fontHeight;
                                label.drawLine(xLabel, yLabel, (int) labelData.getWidth(), yLabel);
                                for (int j = 0; j < adress.length; j++) {
                                    yLabel += fontHeight;
                                    label.drawString(adress[j], xLabel, yLabel);
                                }
                                break;
                            case 1:
                                // Barcode label: the image built from barcodeNumberTextField's
                                // current text is centered in the cell.
                                label = graphics.create((int) x, (int) y,
                                        (int) labelData.getWidth(),
                                        (int) labelData.getHeight());
                                Image barcode;
                                barcode = BarcodeTool.getBarcodeImage(barcodeNumberTextField.getText(), 0);
                                // Centering uses integer division. Example: cell 170 by 60, image
                                // 100 by 30, drawn at 85 - 50 = 35 across and 30 - 15 = 15 down.
                                label.drawImage(barcode, (int) labelData.getWidth() / 2 - barcode.getWidth(null) / 2,
                                        (int) labelData.getHeight() / 2 - barcode.getHeight(null) / 2, null);
                                break;
                            case 2:
                                // Free text: one row per line feed, the first baseline one line
                                // height below the top, flush left with no inset.
                                label = graphics.create((int) x, (int) y,
                                        (int) labelData.getWidth(),
                                        (int) labelData.getHeight());
                                label.setFont(font);
                                yLabel = 0;
                                fontHeight = label.getFontMetrics().getHeight();
                                data = labelData.getPrintData().split("[\n]");
                                for (int j = 0; j < data.length; j++) {
                                    yLabel += fontHeight;
                                    label.drawString(data[j], 0, yLabel);
                                }
                                break;
                        }
                        // printButtonActionPerformed sets 1 for preview and 0 for print before
                        // saving; the rectangle is drawn on the page graphics, not the clipped
                        // label area.
                        if (labelData.getBorder() == 1) {
                            graphics.drawRect((int) x, (int) y,
                                    (int) labelData.getWidth(),
                                    (int) labelData.getHeight());
                        }
                        // Next column: the step is spacing plus width.
                        x += labelData.getHorizontalSpace() + labelData.getWidth();
                    }
                    // Next row once the columns are done.
                    y += labelData.getVerticalSpace() + labelData.getHeight();
                }
            }
            return Printable.PAGE_EXISTS;
        } catch (NullPointerException ex) {
            // A null anywhere in drawing, for example missing print data, ends the page with what
            // was drawn so far and still reports it as existing.
            return Printable.PAGE_EXISTS;
        }
    }

    /**
     * Spreads a stored layout over the controls. The unit is selected before the spinner values,
     * so the size-change events setValue fires compute the preview size in the new unit; format,
     * unit and orientation must be valid indices, as setSelectedIndex rejects others with
     * IllegalArgumentException.
     */
    private void initFields(LabelData labelData) {
        formatComboBox.setSelectedIndex(labelData.getFormat());
        scaleunitComboBox.setSelectedIndex(labelData.getScaleUnit());
        orientationComboBox.setSelectedIndex(labelData.getOrientation());
        // stored values are in points (unit 2); show them in the selected unit
        switch (labelData.getScaleUnit()) {
            // Centimeters: each point value goes through HelpFunctions.toCentimeter with source
            // unit 2.
            case 0:
                widthSpinner.setValue(HelpFunctions.toCentimeter(labelData.getWidth(), 2));
                heightSpinner.setValue(HelpFunctions.toCentimeter(labelData.getHeight(), 2));
                bordertopSpinner.setValue(HelpFunctions.toCentimeter(labelData.getBorderTop(), 2));
                borderleftSpinner.setValue(HelpFunctions.toCentimeter(labelData.getBorderLeft(), 2));
                horizontalspaceSpinner.setValue(HelpFunctions.toCentimeter(labelData.getHorizontalSpace(), 2));
                verticalspaceSpinner.setValue(HelpFunctions.toCentimeter(labelData.getVerticalSpace(), 2));
                break;
            case 1:
                widthSpinner.setValue(HelpFunctions.toInch(labelData.getWidth(), 2));
                heightSpinner.setValue(HelpFunctions.toInch(labelData.getHeight(), 2));
                bordertopSpinner.setValue(HelpFunctions.toInch(labelData.getBorderTop(), 2));
                borderleftSpinner.setValue(HelpFunctions.toInch(labelData.getBorderLeft(), 2));
                horizontalspaceSpinner.setValue(HelpFunctions.toInch(labelData.getHorizontalSpace(), 2));
                verticalspaceSpinner.setValue(HelpFunctions.toInch(labelData.getVerticalSpace(), 2));
                break;
            // For points the stored values already match the unit and go in unchanged.
            case 2:
                widthSpinner.setValue(labelData.getWidth());
                heightSpinner.setValue(labelData.getHeight());
                bordertopSpinner.setValue(labelData.getBorderTop());
                borderleftSpinner.setValue(labelData.getBorderLeft());
                horizontalspaceSpinner.setValue(labelData.getHorizontalSpace());
                verticalspaceSpinner.setValue(labelData.getVerticalSpace());
                break;
            // Any other unit code leaves the six spinners at their previous values.
            default:
                break;
        }
    }
    // Variablendeklaration - nicht modifizieren
    private javax.swing.JRadioButton accountsRadioButton;
    private javax.swing.JLabel adressLabel;
    private javax.swing.JPanel adressLabelPanel;
    private javax.swing.JScrollPane adressScrollPane;
    /**
     * Index-driven: the entry order set in initComponents must follow MAJORADRESS, DELIVERYADRESS,
     * BILLINGADRESS.
     */
    private javax.swing.JComboBox adressSelectComboBox;
    private javax.swing.JTextArea adressTextArea;
    private javax.swing.JLabel barcodeLabel;
    /**
     * Read by print() at drawing time rather than stored in LabelData.
     */
    private javax.swing.JTextField barcodeNumberTextField;
    private javax.swing.JPanel barcodePanel;
    private javax.swing.JPanel borderPanel;
    private javax.swing.JLabel borderleftLabel;
    private javax.swing.JSpinner borderleftSpinner;
    private javax.swing.JLabel bordertopLabel;
    private javax.swing.JSpinner bordertopSpinner;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JLabel contactNumberLabel;
    private javax.swing.JTextField contactNumberTextField;
    private javax.swing.JRadioButton contactsRadioButton;
    private javax.swing.JComboBox formatComboBox;
    private javax.swing.JLabel formatLabel;
    private javax.swing.JPanel formatPanel;
    private javax.swing.ButtonGroup fromButtonGroup;
    private javax.swing.JLabel fromLabel;
    private javax.swing.JLabel heightLabel;
    private javax.swing.JSpinner heightSpinner;
    private javax.swing.JLabel horizontalspaceLabel;
    private javax.swing.JSpinner horizontalspaceSpinner;
    /**
     * Its preferred size is the label size on screen, set by sizeSpinnerStateChanged.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField lTextField;
    private javax.swing.JPanel label1Panel;
    private javax.swing.JPanel label2Panel;
    private javax.swing.JPanel label3Panel;
    private javax.swing.JComboBox labelComboBox;
    private javax.swing.JLabel labelLabel;
    /**
     * Its selected component, compared by identity, sets the label type in
     * printButtonActionPerformed.
     */
    private javax.swing.JTabbedPane labelTabbedPane;
    /**
     * Text here becomes the print data of a free-text label.
     */
    private javax.swing.JTextPane labelTextPane;
    private javax.swing.JComboBox masterdataComboBox;
    private javax.swing.JLabel masterdataLabel;
    private javax.swing.JTextField nTextField;
    private javax.swing.JComboBox numberComboBox;
    private javax.swing.JLabel numberLabel;
    private javax.swing.JComboBox orientationComboBox;
    private javax.swing.JLabel orientationLabel;
    private javax.swing.JPanel ownPanel;
    private javax.swing.JButton previewButton;
    private javax.swing.JPanel previewPanel;
    private javax.swing.JButton printButton;
    private javax.swing.JPanel receiverPanel;
    private javax.swing.JComboBox scaleunitComboBox;
    private javax.swing.JLabel scaleunitLabel;
    private javax.swing.JButton searchContactButton;
    private javax.swing.JPanel senderPanel;
    private javax.swing.JButton setButton;
    private javax.swing.JLabel verticalspaceLabel;
    private javax.swing.JSpinner verticalspaceSpinner;
    private javax.swing.JLabel widthLabel;
    private javax.swing.JSpinner widthSpinner;
    // Ende Variablendeklaration
}

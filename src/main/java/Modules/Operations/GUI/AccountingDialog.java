/*
 * Swing internal frame for creating, editing, saving, converting, printing and mailing sales
 * documents and their item rows. The document types are offering, order, bill, delivery note and
 * credit. One ItemDocument field holds the document on screen: handlers copy edits into it,
 * saveButtonActionPerformed stores it through AccountDBAccess, and a row selection in the document
 * table reloads it via rowSelectedAccount and initTextFields. Item rows are edited in the shared
 * item field, priced by calc and stored by addItemButtonActionPerformed, which also recomputes the
 * document totals. The constructor builds the frame, updateInternalFrame then fills the lookup
 * lists and enables the search handlers, and other frames send picked records back through
 * receiveData.
 */
package Modules.Operations.GUI;

import Control.DBAccess.Config;
import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.FocusListener;
import Control.Listeners.HelpDescriptionListener;
import Control.Listeners.TablePopupListener;
import Control.Main;
import Control.WorkSpaceController;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.Model.Item;
import Modules.Operations.Model.ItemDocument;
import Modules.Operations.Model.Settings;
import Modules.Operations.Model.SettingsGlobal;
import Tools.InputControl.InputVerify;
import Tools.TableData;
import Tools.ToolClass;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.plaf.TaskPaneContainerUI;
import Tools.JavaExtensions.GUI.FromToDateChooser;
import Modules.Email.GUI.MailSendDialog;
import Modules.Management.Model.Contacts;
import Modules.Operations.Control.ArticleDBAccess;
import Modules.Operations.Model.Article;
import Modules.Operations.Model.Document;
import Modules.Vehicle.Control.VehicleFunctions;
import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.SearchQueryConstructor;
import Tools.SimpleDataModel;
import Tools.gt;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import Modules.Operations.Control.Calc;
import Tools.CheckNumber;
import java.awt.event.ComponentEvent;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import Modules.Management.Control.GetFromDB;
import Modules.Management.Control.StaffFunctions;
import Modules.Management.Model.MDBankAccount;
import Modules.Management.Model.MasterData;
import Modules.Management.Model.Staff;
import Modules.Operations.Model.SpecificData;
import Modules.Vehicle.Model.Vehicle;
import java.awt.IllegalComponentStateException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import javax.swing.JTabbedPane;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;
import Modules.Operations.Model.PaymentMethod;
import Modules.Operations.Model.PaymentTerm;
import java.util.Hashtable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import Modules.Vehicle.Model.Maintenance;
import Modules.Vehicle.Model.VehicleModel;
import Tools.BarcodeTool;
import Tools.Global;
import Tools.Pentaho.Reports;
import java.awt.Image;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Besides the editing role, the frame can act as a picker for another frame. Once setTransmitter
 * has been called, OK and a double click on a document row send the selected document id back to
 * that frame as an "account" message.
 */
public class AccountingDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    /**
     * Indices of the four address selector entries, in the order initComponents adds them.
     * adressSelectComboBoxPopupMenuWillBecomeInvisible switches on the same literal values 0 to 3.
     * adressTextAreaKeyReleased forces entry 3 whenever the user types an address by hand.
     */
    private static final int MAJORADRESS = 0;
    private static final int DELIVERYADRESS = 1;
    private static final int BILLINGADRESS = 2;
    private static final int OTHERADRESS = 3;
    /**
     * Names for the two start points of the price calculation. calc(0) starts from the gross
     * fields and calc(1) from the net fields, which are the same numbers these constants hold. Any
     * other argument takes calc's default branch.
     */
    private static final int INPUTGROSS = 0;
    private static final int INPUTNET = 1;
    /**
     * Localized labels of the conversion actions offered in actionComboBox.
     * actionComboBoxPopupMenuWillBecomeInvisible compares the selected entry with these strings by
     * equals. An entry and its constant therefore match only because both are read from the same
     * bundle key.
     */
    public static final String ACTION_DUPLICATE =
            ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_DUPLICATE");
    public static final String ACTION_OFFERING =
            ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_OFFERING");
    public static final String ACTION_ORDER =
            ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_ORDER");
    public static final String ACTION_BILL =
            ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_BILL");
    public static final String ACTION_DNOTE =
            ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_DNOTE");
    public static final String ACTION_CREDIT =
            ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_CREDIT");
    // class vars
    private WorkSpaceController workSpaceController;
    /**
     * Taken from Main when the frame is created. setDBAccess leaves it unchanged, so it always
     * holds the instance Main returned at construction.
     */
    private DBAccess dbAccess = Main.getDBAccess();
    // table data
    private TableData tdAccountTable;
    /**
     * TableData wrappers of the related-documents and item tables. initTables creates them
     * together with the popup listeners whose where clauses decide which rows each table shows.
     */
    private TableData tdRelatedDocsTable;
    private TableData tdItemTable;
    // table popups
    private TablePopupListener tablePopupListenerD;
    /**
     * The popup listeners own each table's query. Changing a where clause and then calling update
     * on the listener or its TableData reloads the rows. updateSearch, newButtonActionPerformed
     * and rowSelectedAccount all work this way.
     */
    private TablePopupListener tablePopupListenerRD;
    private TablePopupListener tablePopupListenerI;
    // document
    private ItemDocument document;
    /**
     * The item row being edited on the item tab. It is replaced by newItemButtonActionPerformed,
     * rowSelectedItem and b_selectSearchItemActionPerformed, and articleToItem loads an article
     * into it. articleToItem treats an item id of -1 as an item that is not yet stored.
     */
    private Item item = new Item();
    /**
     * Id of the item last loaded from the item table by rowSelectedItem.
     * b_selectSearchItemActionPerformed reloads this item from the database when the chosen search
     * entry matches no article while an item row is selected.
     */
    private int oldItemID = -1;
    /**
     * Id of the article copy the current item held before articleToItem swapped in another
     * article. addItemButtonActionPerformed deletes that copy once the depot checks are passed and
     * resets this field to -1, so each copy is deleted at most once.
     */
    private int oldArticleID = -1;
    /**
     * Per-type settings that supply the title, appellation, footer and number format. They are
     * reloaded for the relevant type by calcNumber, initSettingsFields and printDocument, or
     * replaced by a settings dialog through receiveData.
     */
    private Settings settings;
    /**
     * Global settings that supply the normal and reduced tax rates and the default no-tax flag.
     * Each new document starts from these values.
     */
    private SettingsGlobal globalSettings;
    /**
     * Checks the input fields of a panel. The save, conversion and add-item paths stop with an
     * error message when verifyAll returns false.
     */
    private InputVerify verifier;
    /**
     * ComboBox editor items.
     */
    private ComboEdit comboEditScaleUnit;
    /**
     * Editor of the delivery method combo. typComboBoxItemStateChanged rebuilds it on
     * deliveryComboBox for bills and credits, and on deliveryComboBox1 for delivery notes. For
     * types 2 to 4 it therefore acts on the box of the panel currently shown.
     */
    private ComboEdit comboEditDelivery;
    /**
     * Links the payment method box to stored ids. Saving reads the id of the selected entry, and
     * initTextFields selects the stored id again for documents that have an id.
     */
    private ComboEdit comboEditPayment;
    /**
     * is a item added or item edited
     */
    private boolean addItem = false;
    /**
     * Bundle of this dialog's messages, titles and action texts, loaded first in the constructor.
     */
    private ResourceBundle rb;
    /**
     * Frame that opened this one to pick a document. okButtonActionPerformed sends it the selected
     * id, and setTransmitter enables OK and Abort when it is set.
     */
    private DialogCommunication transmitter;
    private JTable table;
    private JXTable jxtable;
    /**
     * Article search combo editor. It is rebuilt on each key release in the article name or number
     * field, with a filter built from the typed text. b_selectSearchItemActionPerformed reads the
     * chosen article id from it.
     */
    private ComboEdit comboEditItemSearch;
    /**
     * is set to true if document goes in NetInput (Nettoeingabe)
     */
    private boolean isNetInput = true;
    private javax.swing.JLabel LabelEmissionTestDate;
    private javax.swing.JLabel LabelGeneralInspectionDate;
    private javax.swing.JButton abortButton;
    private javax.swing.JTabbedPane accountTabbedPane;
    private org.jdesktop.swingx.JXTable accountTable;
    private javax.swing.JScrollPane accountTableScrollPane;
    private javax.swing.JComboBox actionComboBox;
    private javax.swing.JLabel actionLabel;
    private javax.swing.JButton addItemButton;
    private javax.swing.JButton addusButton;
    private javax.swing.JLabel adressLabel;
    private javax.swing.JScrollPane adressScrollPane;
    private javax.swing.JComboBox adressSelectComboBox;
    private javax.swing.JTextArea adressTextArea;
    private javax.swing.JLabel appellationLabel;
    private javax.swing.JScrollPane appellationScrollPane;
    private javax.swing.JTextArea appellationTextArea;
    private javax.swing.JLabel arrangerLabel;
    private javax.swing.JTextField arrangerTextField;
    private javax.swing.JLabel articleNameLabel;
    private javax.swing.JTextField articleNameTextField;
    private javax.swing.JLabel articlenrLabel;
    private javax.swing.JTextField articlenrTextField;
    private javax.swing.JButton b_selectSearchItem;
    private javax.swing.JComboBox bankaccount1ComboBox;
    private javax.swing.JLabel bankaccount1Label;
    private javax.swing.JComboBox bankaccount2ComboBox;
    private javax.swing.JLabel bankaccount2Label;
    private javax.swing.JButton btnConstructionForm;
    private javax.swing.JButton btnEmissionTestDate;
    private javax.swing.JButton btnGeneralInspectionDate;
    private javax.swing.JButton btnManufactorer;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton calButton;
    /**
     * Editable name box, filled with contact names in updateInternalFrame and decorated for
     * autocompletion there. cb_nameActionPerformed reads its selected item as a SimpleDataModel.
     */
    private javax.swing.JComboBox cb_name;
    /**
     * Status filter of the quick search. Its entries are rebuilt by cb_search_typItemStateChanged
     * to match the chosen search type.
     */
    private javax.swing.JComboBox cb_search_status;
    private javax.swing.JComboBox cb_search_typ;
    private javax.swing.JLabel cfappellationLabel;
    private javax.swing.JTextField cfappellationTextField1;
    private javax.swing.JTextField cfappellationTextField2;
    private javax.swing.JTextField cfappellationTextField3;
    private javax.swing.JTextField cfappellationTextField4;
    private javax.swing.JTextField cfappellationTextField5;
    private javax.swing.JLabel cfvalueLabel;
    private javax.swing.JTextField cfvalueTextField1;
    private javax.swing.JTextField cfvalueTextField2;
    private javax.swing.JTextField cfvalueTextField3;
    private javax.swing.JTextField cfvalueTextField4;
    private javax.swing.JTextField cfvalueTextField5;
    private javax.swing.JComboBox comboBoxManufacturer;
    private javax.swing.JComboBox comboBoxModel;
    private javax.swing.JComboBox comboBoxVehicleType;
    private javax.swing.JPanel connectedDocumentsPanel;
    private javax.swing.JLabel contactNumberLabel;
    private javax.swing.JTextField contactNumberTextField;
    private org.jdesktop.swingx.JXTitledPanel contactPanel;
    private javax.swing.JPanel containerVehicleDataTopLeft;
    private javax.swing.JLabel countLabel;
    private javax.swing.JTextField countTextField;
    private javax.swing.JPanel customPanel;
    private javax.swing.JPanel data2Panel;
    private javax.swing.JPanel data3Panel;
    private javax.swing.JPanel dataPanel;
    private org.jdesktop.swingx.JXTitledPanel dataSetPanel;
    private javax.swing.JLabel dateLabel;
    private javax.swing.JTextField dateTextField;
    /**
     * From-to date range of the quick search. The constructor registers the shared search listener
     * on it, so a changed range reruns updateSearch.
     */
    private Tools.JavaExtensions.GUI.FromToDateChooser date_search;
    private javax.swing.JButton delItemButton;
    private javax.swing.JButton deleteButton;
    private javax.swing.JButton deleteusButton;
    private javax.swing.JButton deliveredButton;
    private javax.swing.JButton deliveredButton1;
    private javax.swing.JLabel deliveredLabel;
    private javax.swing.JLabel deliveredLabel1;
    private javax.swing.JTextField deliveredTextField;
    private javax.swing.JTextField deliveredTextField1;
    private javax.swing.JButton deliveryButton;
    private javax.swing.JButton deliveryButton1;
    private javax.swing.JComboBox deliveryComboBox;
    private javax.swing.JComboBox deliveryComboBox1;
    private javax.swing.JLabel deliveryLabel;
    private javax.swing.JLabel deliveryLabel1;
    private javax.swing.JLabel deliverydateLabel;
    private javax.swing.JTextField deliverydateTextField;
    private javax.swing.JButton deliverydatecalButton;
    private javax.swing.JLabel deliverynumberLabel;
    private javax.swing.JLabel deliverynumberLabel1;
    private javax.swing.JTextField deliverynumberTextField;
    private javax.swing.JTextField deliverynumberTextField1;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JScrollPane descriptionScrollPane;
    private javax.swing.JTextArea descriptionTextArea;
    private javax.swing.JLabel duedateLabel;
    private javax.swing.JTextField duedateTextField;
    private javax.swing.JButton duedatecalButton;
    private javax.swing.JTextField e_search;
    private javax.swing.JButton emailButton;
    private javax.swing.JMenuItem emailMenuItem1;
    private javax.swing.JMenuItem emailMenuItem2;
    private javax.swing.JPopupMenu emailPopupMenu;
    private javax.swing.JLabel executiondateLabel;
    private javax.swing.JTextField executiondateTextField;
    private javax.swing.JButton executiondatecalButton;
    private javax.swing.JLabel footerLabel;
    private javax.swing.JScrollPane footerScrollPane;
    private javax.swing.JTextArea footerTextArea;
    private javax.swing.JComboBox fromdepotComboBox;
    private javax.swing.JLabel fromdepotLabel;
    private javax.swing.JButton getvehicleContactButton;
    private javax.swing.JLabel grossDiscountLabel;
    private javax.swing.JLabel grossDiscountPriceLabel;
    private javax.swing.JTextField grossDiscountTextField;
    private javax.swing.JTextField grossDiscountValueTextField;
    private javax.swing.JPanel grossPanel;
    private javax.swing.JLabel grossPriceLabel;
    private javax.swing.JTextField grossPriceTextField;
    private javax.swing.JLabel grossSinglePriceLabel;
    private javax.swing.JTextField grossSinglePriceTextField;
    private javax.swing.JLabel groupLabel;
    private javax.swing.JButton importItemButton;
    private javax.swing.JPanel itemPanel;
    private javax.swing.JComboBox itemSearchComboBox;
    private org.jdesktop.swingx.JXTable itemTable;
    private javax.swing.JScrollPane itemTableScrollPane;
    private javax.swing.JLabel itemnrLabel;
    private javax.swing.JTextField itemnrTextField;
    private javax.swing.JComboBox jComboBox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel;
    private javax.swing.JLabel labelManufacturer;
    private javax.swing.JLabel labelMilage;
    private javax.swing.JLabel labelModel;
    private javax.swing.JLabel labelNumberPlate;
    private javax.swing.JLabel labelVehicleType;
    private javax.swing.JComboBox masterdataComboBox;
    private javax.swing.JLabel masterdataLabel;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JTextField nameTextField;
    private javax.swing.JLabel netDiscountLabel;
    private javax.swing.JLabel netDiscountPriceLabel;
    private javax.swing.JTextField netDiscountTextField;
    private javax.swing.JTextField netDiscountValueTextField;
    private javax.swing.JPanel netPanel;
    private javax.swing.JLabel netPriceLabel;
    private javax.swing.JTextField netPriceTextField;
    private javax.swing.JLabel netSinglePriceLabel;
    private javax.swing.JTextField netSinglePriceTextField;
    private javax.swing.JButton newButton;
    private javax.swing.JButton newItemButton;
    private javax.swing.JButton newusButton;
    private javax.swing.JCheckBox noDunningCheckBox;
    /**
     * Three no-tax boxes, on the bill/credit, order and offering panels. Each of them writes the
     * same SpecificData tax flag, where 1 means tax-free.
     */
    private javax.swing.JCheckBox noTaxCheckBox;
    private javax.swing.JCheckBox noTaxCheckBox1;
    private javax.swing.JCheckBox noTaxCheckBox2;
    private javax.swing.JLabel numberLabel;
    private javax.swing.JTextField numberTextField;
    private javax.swing.JLabel numberplateLabel;
    private javax.swing.JTextField numberplateTextField;
    private javax.swing.JButton okButton;
    private javax.swing.JLabel ordernumberLabel;
    private javax.swing.JLabel ordernumberLabel1;
    private javax.swing.JTextField ordernumberTextField;
    private javax.swing.JTextField ordernumberTextField1;
    private javax.swing.JComboBox paymentComboBox;
    private javax.swing.JLabel paymentLabel;
    private javax.swing.JLabel paymenttermLabel;
    private javax.swing.JScrollPane paymenttermScrollPane;
    private javax.swing.JTextArea paymenttermTextArea;
    private javax.swing.JPanel posbuttonPanel;
    private javax.swing.JPanel posdataPanel;
    private org.jdesktop.swingx.JXTaskPane positionjXTaskPane;
    private org.jdesktop.swingx.JXTaskPaneContainer positionjXTaskPaneContainer;
    private javax.swing.JButton printButton;
    private javax.swing.JMenuItem printMenuItem;
    private javax.swing.JPopupMenu printPopupMenu;
    private org.jdesktop.swingx.JXTitledPanel quicksearchPanel;
    private javax.swing.JScrollPane relatedDocsScrollPane;
    private org.jdesktop.swingx.JXTable relatedDocsTable;
    private javax.swing.JButton saveButton;
    private javax.swing.JButton scaleunitButton;
    private javax.swing.JComboBox scaleunitComboBox;
    private javax.swing.JLabel scaleunitLabel;
    private javax.swing.JButton searchArrangerButton;
    private javax.swing.JButton searchContactButton;
    private org.jdesktop.swingx.JXTitledPanel specPanel;
    private javax.swing.JTabbedPane specTabbedPane;
    private javax.swing.JPanel specificBillPanel;
    private javax.swing.JPanel specificDNotePanel;
    private javax.swing.JPanel specificOfferingPanel;
    private javax.swing.JPanel specificOrderPanel;
    private javax.swing.JPanel specificPanel;
    private javax.swing.JComboBox statusComboBox;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JPanel supplierbuttonPanel;
    private javax.swing.JComboBox taxComboBox;
    private javax.swing.JLabel taxLabel;
    private javax.swing.JLabel taxValueLabel;
    private javax.swing.JTextField taxValueTextField;
    private javax.swing.JLabel taxnormalLabel;
    private javax.swing.JTextField taxnormalTextField;
    private javax.swing.JLabel taxreducedLabel;
    private javax.swing.JTextField taxreducedTextField;
    private javax.swing.JMenuItem templateMenuItem;
    private javax.swing.JFormattedTextField textFieldEmissionTestDate;
    private javax.swing.JFormattedTextField textFieldGeneralInspectionDate;
    private javax.swing.JFormattedTextField textFieldMilage;
    private javax.swing.JTextField textFieldNumberPlate;
    private javax.swing.JPanel textPanel;
    private javax.swing.JPanel tmpPanel;
    private javax.swing.JPanel totalPanel;
    private javax.swing.JLabel totalgrossLabel;
    private javax.swing.JTextField totalgrossTextField;
    private javax.swing.JLabel totalnetLabel;
    private javax.swing.JTextField totalnetTextField;
    private javax.swing.JComboBox typComboBox;
    private javax.swing.JLabel typLabel;
    private javax.swing.JLabel usappellationLabel;
    private javax.swing.JTextField usappellationTextField;
    private javax.swing.JPanel userspecificPanel;
    private javax.swing.JScrollPane userspecificScrollPane;
    private org.jdesktop.swingx.JXTable userspecificTable;
    private javax.swing.JLabel usvalueLabel;
    private javax.swing.JTextField usvalueTextField;
    private javax.swing.JPanel vdataPanel;
    private javax.swing.JPanel vehiclePanel;
    private javax.swing.JPanel vehicledataPanel;

    /**
     * Builds the frame in a fixed order: widgets, type box, a first document with its config, the
     * three tables, the settings and tax rates, then the item form, the tax choices and the texts.
     * Afterwards the vehicle tab is kept or removed, the bill type is selected, the quick search
     * is wired, and New is clicked to start a blank bill. The lookup boxes stay empty until
     * updateInternalFrame runs.
     */
    public AccountingDialog() {
        rb = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog");
        workSpaceController = Main.getWorkSpaceController();
        // Every widget must exist before any handler or init method below touches it.
        initComponents();
        // Selects type 0 and the main address entry and builds the offering status and action
        // lists. This happens before any document object exists.
        initComboBox();
        // The payment box is still empty at this point because updateInternalFrame fills it later,
        // so the payment method handed to the first document is null.
        document = new ItemDocument(typComboBox.getSelectedIndex(), (String) paymentComboBox.getSelectedItem());
        AccountDBAccess.loadConfig(document);
        // The tables and their popup listeners must exist before newButtonActionPerformed changes
        // their where clauses. rowSelectedAccount also relies on them.
        initTables();
        settings = AccountDBAccess.getSettings(0, document.getTyp());
        globalSettings = AccountDBAccess.getGlobalSettings();
        // The new document's normal and reduced tax rates come from the global settings.
        // initTaxCombo later turns these two rates plus 0 into the tax choices.
        document.getSpecificData().setTaxnormal(globalSettings.getTaxNormal());
        document.getSpecificData().setTaxreduced(globalSettings.getTaxReduced());
        // calcNumber reads document.getTyp(), so the number proposed here belongs to the type
        // selected at this moment, which is type 0.
        document.setNumber(calcNumber());
        // Clears the item form and proposes the first item number for the still unsaved document.
        newItemButtonActionPerformed(null);
        // initTaxCombo needs the tax rates set above. initSettingsFields then reloads the
        // appellation, footer and payment term texts.
        initTaxCombo();
        initSettingsFields();
        initCategoryBox();

        FocusListener focusListener = new FocusListener();
        focusListener.addListener(this);
        // The verifier is bound to this frame and later checks dataSetPanel and posdataPanel.
        verifier = new InputVerify(this);
        positionjXTaskPaneContainer.setUI(new TaskPaneContainerUI());

        // Binds the scale unit box to its lookup table and adds a no-selection entry. The payment
        // box is bound to the payment method table, so its ids can be read back when saving.
        comboEditScaleUnit =
                new ComboEdit(scaleunitComboBox, "scale_unit", "Modules/Operations/GUI/ArticleDialog", "val");
        comboEditScaleUnit.addNoSelectionToComboBox();
        comboEditPayment = new ComboEdit(paymentComboBox, "documents_paymentmethods",
                "Modules/Operations/GUI/ArticleDialog", "appellation");
        new HelpDescriptionListener(this);
        new HelpDescriptionListener(emailPopupMenu);

        /**
         * Auf Vorhandensein des Vehicle-Moduls prüfen
         */
        if (DBHelpFunctions.subModuleExists("Modules.Vehicle.GUI.VehicleDialog")) {
            data3Panel.add(vehiclePanel);
            data3Panel.updateUI();
        } else {
            // Without the vehicle module the third tab is removed, so the vehicle link widgets are
            // never shown.
            accountTabbedPane.remove(data3Panel);
            accountTabbedPane.updateUI();
        }

        // Three vehicle type names come from the vehicle module's bundle. No type is preselected.
        comboBoxVehicleType.addItem(ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle").getString("CAR"));
        comboBoxVehicleType.addItem(ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle").getString("TRUCK"));
        comboBoxVehicleType.addItem(ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle").getString("BICYCLE"));
        comboBoxVehicleType.setSelectedIndex(-1);

        // Moving the selection from 0 to 2 fires typComboBoxItemStateChanged. That handler
        // switches the specific panel, status list and action list to the bill layout and sets the
        // document type to 2.
        typComboBox.setSelectedIndex(2);
        // The last delivery method saved for this type becomes the default. The key is
        // LAST_DELIVERY followed by the type number, so for a bill it is LAST_DELIVERY2.
        document.getSpecificData().setDeliveryID(ToolClass.stringToInt(Config.getOption("LAST_DELIVERY"
                        + document.getTyp())));
        /**
         * initialize quick search combo box
         */
        for (int i = 0; i < typComboBox.getModel().getSize(); i++) {
            cb_search_typ.addItem((String) typComboBox.getModel().getElementAt(i));
        }
        // No type filter is chosen at first. updateSearch adds no type condition while the index
        // is -1.
        cb_search_typ.setSelectedIndex(-1);

        // One listener serves the date range, type filter and status filter, so a change to any of
        // them requeries the document table.
        ActionListener searchActionListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateSearch();
            }
        };
        date_search.setActionListener(searchActionListener);
        cb_search_typ.addActionListener(searchActionListener);
        cb_search_status.addActionListener(searchActionListener);

        // Clicking New resets the form through newButtonActionPerformed, starting from the bill
        // type just selected. Any exception raised during this first reset is ignored.
        try {
            newButton.doClick();
        } catch (Exception e) {
        }
    }

    /**
     * Creates the dialog's components, lays them out and registers their listeners.
     */
    private void initComponents() {
        // All widgets are created first and then configured, wired and laid out panel by panel
        // with the swing-layout GroupLayout. The listeners registered below forward to the private
        // handler methods further down.
        tmpPanel = new javax.swing.JPanel();
        vdataPanel = new javax.swing.JPanel();
        containerVehicleDataTopLeft = new javax.swing.JPanel();
        labelManufacturer = new javax.swing.JLabel();
        comboBoxManufacturer = new javax.swing.JComboBox();
        btnManufactorer = new javax.swing.JButton();
        btnConstructionForm = new javax.swing.JButton();
        labelModel = new javax.swing.JLabel();
        comboBoxModel = new javax.swing.JComboBox();
        labelMilage = new javax.swing.JLabel();
        textFieldMilage = new javax.swing.JFormattedTextField();
        labelNumberPlate = new javax.swing.JLabel();
        textFieldNumberPlate = new javax.swing.JTextField();
        comboBoxVehicleType = new javax.swing.JComboBox();
        labelVehicleType = new javax.swing.JLabel();
        textFieldGeneralInspectionDate = new javax.swing.JFormattedTextField();
        btnGeneralInspectionDate = new javax.swing.JButton();
        LabelGeneralInspectionDate = new javax.swing.JLabel();
        textFieldEmissionTestDate = new javax.swing.JFormattedTextField();
        btnEmissionTestDate = new javax.swing.JButton();
        LabelEmissionTestDate = new javax.swing.JLabel();
        customPanel = new javax.swing.JPanel();
        userspecificScrollPane = new javax.swing.JScrollPane();
        userspecificTable = new org.jdesktop.swingx.JXTable();
        supplierbuttonPanel = new javax.swing.JPanel();
        newusButton = new javax.swing.JButton();
        deleteusButton = new javax.swing.JButton();
        addusButton = new javax.swing.JButton();
        usappellationTextField = new javax.swing.JTextField();
        usvalueTextField = new javax.swing.JTextField();
        usappellationLabel = new javax.swing.JLabel();
        usvalueLabel = new javax.swing.JLabel();
        specificBillPanel = new javax.swing.JPanel();
        noTaxCheckBox = new javax.swing.JCheckBox();
        noDunningCheckBox = new javax.swing.JCheckBox();
        executiondatecalButton = new javax.swing.JButton();
        executiondateTextField = new javax.swing.JTextField();
        executiondateLabel = new javax.swing.JLabel();
        duedateLabel = new javax.swing.JLabel();
        duedateTextField = new javax.swing.JTextField();
        duedatecalButton = new javax.swing.JButton();
        ordernumberLabel = new javax.swing.JLabel();
        ordernumberTextField = new javax.swing.JTextField();
        deliverynumberTextField = new javax.swing.JTextField();
        deliverynumberLabel = new javax.swing.JLabel();
        deliveryComboBox = new javax.swing.JComboBox();
        deliveryLabel = new javax.swing.JLabel();
        deliveryButton = new javax.swing.JButton();
        deliveredTextField = new javax.swing.JTextField();
        deliveredLabel = new javax.swing.JLabel();
        deliveredButton = new javax.swing.JButton();
        specificOrderPanel = new javax.swing.JPanel();
        noTaxCheckBox1 = new javax.swing.JCheckBox();
        deliverydateLabel = new javax.swing.JLabel();
        deliverydateTextField = new javax.swing.JTextField();
        deliverydatecalButton = new javax.swing.JButton();
        specificOfferingPanel = new javax.swing.JPanel();
        noTaxCheckBox2 = new javax.swing.JCheckBox();
        specificDNotePanel = new javax.swing.JPanel();
        ordernumberLabel1 = new javax.swing.JLabel();
        ordernumberTextField1 = new javax.swing.JTextField();
        deliverynumberTextField1 = new javax.swing.JTextField();
        deliverynumberLabel1 = new javax.swing.JLabel();
        deliveryComboBox1 = new javax.swing.JComboBox();
        deliveryLabel1 = new javax.swing.JLabel();
        deliveryButton1 = new javax.swing.JButton();
        deliveredLabel1 = new javax.swing.JLabel();
        deliveredTextField1 = new javax.swing.JTextField();
        deliveredButton1 = new javax.swing.JButton();
        vehiclePanel = new javax.swing.JPanel();
        vehicledataPanel = new javax.swing.JPanel();
        getvehicleContactButton = new javax.swing.JButton();
        numberplateTextField = new javax.swing.JTextField();
        numberplateLabel = new javax.swing.JLabel();
        emailPopupMenu = new javax.swing.JPopupMenu();
        emailMenuItem1 = new javax.swing.JMenuItem();
        emailMenuItem2 = new javax.swing.JMenuItem();
        printPopupMenu = new javax.swing.JPopupMenu();
        printMenuItem = new javax.swing.JMenuItem();
        templateMenuItem = new javax.swing.JMenuItem();
        accountTabbedPane = new javax.swing.JTabbedPane();
        dataPanel = new javax.swing.JPanel();
        dataSetPanel = new org.jdesktop.swingx.JXTitledPanel();
        typLabel = new javax.swing.JLabel();
        statusLabel = new javax.swing.JLabel();
        typComboBox = new javax.swing.JComboBox();
        statusComboBox = new javax.swing.JComboBox();
        numberLabel = new javax.swing.JLabel();
        numberTextField = new javax.swing.JTextField();
        dateLabel = new javax.swing.JLabel();
        dateTextField = new javax.swing.JTextField();
        arrangerLabel = new javax.swing.JLabel();
        arrangerTextField = new javax.swing.JTextField();
        paymentLabel = new javax.swing.JLabel();
        paymentComboBox = new javax.swing.JComboBox();
        calButton = new javax.swing.JButton();
        searchArrangerButton = new javax.swing.JButton();
        quicksearchPanel = new org.jdesktop.swingx.JXTitledPanel();
        jLabel1 = new javax.swing.JLabel();
        cb_search_typ = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        date_search = new FromToDateChooser();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        cb_search_status = new javax.swing.JComboBox();
        e_search = new javax.swing.JTextField();
        specPanel = new org.jdesktop.swingx.JXTitledPanel();
        specTabbedPane = new javax.swing.JTabbedPane();
        specificPanel = new javax.swing.JPanel();
        connectedDocumentsPanel = new javax.swing.JPanel();
        relatedDocsScrollPane = new javax.swing.JScrollPane();
        relatedDocsTable = new org.jdesktop.swingx.JXTable();
        actionComboBox = new javax.swing.JComboBox();
        actionLabel = new javax.swing.JLabel();
        contactPanel = new org.jdesktop.swingx.JXTitledPanel();
        contactNumberLabel = new javax.swing.JLabel();
        contactNumberTextField = new javax.swing.JTextField();
        searchContactButton = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        cb_name = new javax.swing.JComboBox();
        nameLabel = new javax.swing.JLabel();
        nameTextField = new javax.swing.JTextField();
        adressLabel = new javax.swing.JLabel();
        adressSelectComboBox = new javax.swing.JComboBox();
        adressScrollPane = new javax.swing.JScrollPane();
        adressTextArea = new javax.swing.JTextArea();
        data2Panel = new javax.swing.JPanel();
        jPanel = new javax.swing.JPanel();
        masterdataLabel = new javax.swing.JLabel();
        masterdataComboBox = new javax.swing.JComboBox();
        bankaccount1Label = new javax.swing.JLabel();
        bankaccount1ComboBox = new javax.swing.JComboBox();
        bankaccount2ComboBox = new javax.swing.JComboBox();
        bankaccount2Label = new javax.swing.JLabel();
        userspecificPanel = new javax.swing.JPanel();
        cfappellationTextField1 = new javax.swing.JTextField();
        cfappellationTextField2 = new javax.swing.JTextField();
        cfappellationTextField3 = new javax.swing.JTextField();
        cfappellationTextField4 = new javax.swing.JTextField();
        cfappellationTextField5 = new javax.swing.JTextField();
        cfappellationLabel = new javax.swing.JLabel();
        cfvalueLabel = new javax.swing.JLabel();
        cfvalueTextField5 = new javax.swing.JTextField();
        cfvalueTextField4 = new javax.swing.JTextField();
        cfvalueTextField3 = new javax.swing.JTextField();
        cfvalueTextField2 = new javax.swing.JTextField();
        cfvalueTextField1 = new javax.swing.JTextField();
        data3Panel = new javax.swing.JPanel();
        textPanel = new javax.swing.JPanel();
        appellationLabel = new javax.swing.JLabel();
        paymenttermLabel = new javax.swing.JLabel();
        footerLabel = new javax.swing.JLabel();
        footerScrollPane = new javax.swing.JScrollPane();
        footerTextArea = new javax.swing.JTextArea();
        appellationScrollPane = new javax.swing.JScrollPane();
        appellationTextArea = new javax.swing.JTextArea();
        paymenttermScrollPane = new javax.swing.JScrollPane();
        paymenttermTextArea = new javax.swing.JTextArea();
        itemPanel = new javax.swing.JPanel();
        totalPanel = new javax.swing.JPanel();
        totalnetLabel = new javax.swing.JLabel();
        totalnetTextField = new javax.swing.JTextField();
        taxnormalLabel = new javax.swing.JLabel();
        taxreducedLabel = new javax.swing.JLabel();
        totalgrossLabel = new javax.swing.JLabel();
        taxnormalTextField = new javax.swing.JTextField();
        taxreducedTextField = new javax.swing.JTextField();
        totalgrossTextField = new javax.swing.JTextField();
        delItemButton = new javax.swing.JButton();
        itemTableScrollPane = new javax.swing.JScrollPane();
        itemTable = new org.jdesktop.swingx.JXTable();
        positionjXTaskPane = new org.jdesktop.swingx.JXTaskPane();
        positionjXTaskPaneContainer = new org.jdesktop.swingx.JXTaskPaneContainer();
        grossPanel = new javax.swing.JPanel();
        grossSinglePriceLabel = new javax.swing.JLabel();
        grossSinglePriceTextField = new javax.swing.JTextField();
        grossPriceLabel = new javax.swing.JLabel();
        grossPriceTextField = new javax.swing.JTextField();
        grossDiscountTextField = new javax.swing.JTextField();
        grossDiscountLabel = new javax.swing.JLabel();
        grossDiscountValueTextField = new javax.swing.JTextField();
        grossDiscountPriceLabel = new javax.swing.JLabel();
        posbuttonPanel = new javax.swing.JPanel();
        importItemButton = new javax.swing.JButton();
        addItemButton = new javax.swing.JButton();
        newItemButton = new javax.swing.JButton();
        fromdepotLabel = new javax.swing.JLabel();
        fromdepotComboBox = new javax.swing.JComboBox();
        netPanel = new javax.swing.JPanel();
        netSinglePriceLabel = new javax.swing.JLabel();
        netSinglePriceTextField = new javax.swing.JTextField();
        netPriceTextField = new javax.swing.JTextField();
        netDiscountTextField = new javax.swing.JTextField();
        netDiscountLabel = new javax.swing.JLabel();
        netDiscountPriceLabel = new javax.swing.JLabel();
        netDiscountValueTextField = new javax.swing.JTextField();
        netPriceLabel = new javax.swing.JLabel();
        posdataPanel = new javax.swing.JPanel();
        itemnrLabel = new javax.swing.JLabel();
        articlenrLabel = new javax.swing.JLabel();
        articlenrTextField = new javax.swing.JTextField();
        groupLabel = new javax.swing.JLabel();
        jComboBox = new javax.swing.JComboBox();
        articleNameLabel = new javax.swing.JLabel();
        articleNameTextField = new javax.swing.JTextField();
        descriptionScrollPane = new javax.swing.JScrollPane();
        descriptionTextArea = new javax.swing.JTextArea();
        descriptionLabel = new javax.swing.JLabel();
        countTextField = new javax.swing.JTextField();
        countLabel = new javax.swing.JLabel();
        scaleunitLabel = new javax.swing.JLabel();
        taxComboBox = new javax.swing.JComboBox();
        taxLabel = new javax.swing.JLabel();
        itemnrTextField = new javax.swing.JTextField();
        taxValueTextField = new javax.swing.JTextField();
        taxValueLabel = new javax.swing.JLabel();
        scaleunitComboBox = new javax.swing.JComboBox();
        scaleunitButton = new javax.swing.JButton();
        itemSearchComboBox = new javax.swing.JComboBox();
        b_selectSearchItem = new javax.swing.JButton();
        buttonPanel = new javax.swing.JPanel();
        newButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        printButton = new javax.swing.JButton();
        emailButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        abortButton = new javax.swing.JButton();
        accountTableScrollPane = new javax.swing.JScrollPane();
        accountTable = new org.jdesktop.swingx.JXTable();

        labelManufacturer.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.labelManufacturer.text")); // NOI18N

        // Closing the manufacturer list refreshes the model list for the chosen manufacturer and
        // the displayed vehicle type.
        comboBoxManufacturer.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                comboBoxManufacturerPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        btnManufactorer.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.btnManufactorer.text")); // NOI18N
        // Both vehicle buttons open the same VehicleSettings frame through the workspace
        // controller.
        btnManufactorer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnManufactoreropenVehicleSettingsActionPerformed(evt);
            }
        });

        btnConstructionForm.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.btnConstructionForm.text")); // NOI18N
        btnConstructionForm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConstructionFormopenVehicleSettingsActionPerformed(evt);
            }
        });

        labelModel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.labelModel.text")); // NOI18N

        org.jdesktop.layout.GroupLayout containerVehicleDataTopLeftLayout = new org.jdesktop.layout.GroupLayout(containerVehicleDataTopLeft);
        containerVehicleDataTopLeft.setLayout(containerVehicleDataTopLeftLayout);
        containerVehicleDataTopLeftLayout.setHorizontalGroup(
            containerVehicleDataTopLeftLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, containerVehicleDataTopLeftLayout.createSequentialGroup()
                .add(containerVehicleDataTopLeftLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(containerVehicleDataTopLeftLayout.createSequentialGroup()
                        .add(labelManufacturer, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(comboBoxManufacturer, 0, 131, Short.MAX_VALUE)
                        .add(0, 0, 0))
                    .add(containerVehicleDataTopLeftLayout.createSequentialGroup()
                        .add(labelModel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(comboBoxModel, 0, 131, Short.MAX_VALUE)))
                .add(0, 0, 0)
                .add(containerVehicleDataTopLeftLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(btnConstructionForm, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnManufactorer, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );
        containerVehicleDataTopLeftLayout.setVerticalGroup(
            containerVehicleDataTopLeftLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(containerVehicleDataTopLeftLayout.createSequentialGroup()
                .add(containerVehicleDataTopLeftLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelManufacturer)
                    .add(comboBoxManufacturer, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnManufactorer, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(containerVehicleDataTopLeftLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelModel)
                    .add(comboBoxModel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnConstructionForm, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );

        labelMilage.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.labelMilage.text")); // NOI18N

        textFieldMilage.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        labelNumberPlate.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.labelNumberPlate.text")); // NOI18N

        textFieldNumberPlate.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // Closing the vehicle type list reloads the manufacturers and, through them, the models.
        comboBoxVehicleType.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                comboBoxVehicleTypePopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        labelVehicleType.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.labelVehicleType.text")); // NOI18N

        textFieldGeneralInspectionDate.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        btnGeneralInspectionDate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnGeneralInspectionDate.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // Each calendar button writes the picked date into the text field next to it.
        btnGeneralInspectionDate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGeneralInspectionDateActionPerformed(evt);
            }
        });

        LabelGeneralInspectionDate.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.LabelGeneralInspectionDate.text")); // NOI18N

        textFieldEmissionTestDate.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        
        btnEmissionTestDate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        btnEmissionTestDate.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        btnEmissionTestDate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmissionTestDateActionPerformed(evt);
            }
        });

        LabelEmissionTestDate.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.LabelEmissionTestDate.text")); // NOI18N

        org.jdesktop.layout.GroupLayout vdataPanelLayout = new org.jdesktop.layout.GroupLayout(vdataPanel);
        vdataPanel.setLayout(vdataPanelLayout);
        vdataPanelLayout.setHorizontalGroup(
            vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(vdataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, vdataPanelLayout.createSequentialGroup()
                        .add(265, 265, 265)
                        .add(LabelEmissionTestDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textFieldEmissionTestDate, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, vdataPanelLayout.createSequentialGroup()
                        .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(containerVehicleDataTopLeft, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(vdataPanelLayout.createSequentialGroup()
                                .add(labelVehicleType, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(comboBoxVehicleType, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 131, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                        .add(10, 10, 10)
                        .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, vdataPanelLayout.createSequentialGroup()
                                .add(labelMilage, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(textFieldMilage, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 146, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(vdataPanelLayout.createSequentialGroup()
                                .add(18, 18, 18)
                                .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                    .add(labelNumberPlate, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                                    .add(LabelGeneralInspectionDate, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(textFieldGeneralInspectionDate, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                                    .add(textFieldNumberPlate, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE))))))
                    .add(0, 0, 0)
                    .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(org.jdesktop.layout.GroupLayout.TRAILING, btnGeneralInspectionDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(org.jdesktop.layout.GroupLayout.TRAILING, btnEmissionTestDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
        vdataPanelLayout.setVerticalGroup(
            vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(vdataPanelLayout.createSequentialGroup()
                .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(vdataPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(textFieldMilage, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(labelMilage))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(textFieldNumberPlate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(labelNumberPlate))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(btnGeneralInspectionDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(textFieldGeneralInspectionDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(LabelGeneralInspectionDate)))
                    .add(vdataPanelLayout.createSequentialGroup()
                        .add(12, 12, 12)
                        .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(labelVehicleType)
                            .add(comboBoxVehicleType, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(containerVehicleDataTopLeft, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(btnEmissionTestDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(vdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(textFieldEmissionTestDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(LabelEmissionTestDate)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        customPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.customPanel.border.title"))); // NOI18N

        userspecificTable.setBackground(new java.awt.Color(212, 208, 200));
        // The table starts with an empty model and is read-only, unfocusable and without row
        // selection.
        userspecificTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        userspecificTable.setEditable(false);
        userspecificTable.setFocusable(false);
        userspecificTable.setOpaque(false);
        userspecificTable.setRequestFocusEnabled(false);
        userspecificTable.setRolloverEnabled(false);
        userspecificTable.setRowSelectionAllowed(false);
        userspecificScrollPane.setViewportView(userspecificTable);

        newusButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new_small.gif"))); // NOI18N
        newusButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.newusButton.text")); // NOI18N
        newusButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newusButtonActionPerformed(evt);
            }
        });

        deleteusButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete_small.gif"))); // NOI18N
        deleteusButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deleteusButton.text")); // NOI18N
        deleteusButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteusButtonActionPerformed(evt);
            }
        });

        addusButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save_small.gif"))); // NOI18N
        addusButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.addusButton.text")); // NOI18N
        addusButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addusButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout supplierbuttonPanelLayout = new org.jdesktop.layout.GroupLayout(supplierbuttonPanel);
        supplierbuttonPanel.setLayout(supplierbuttonPanelLayout);
        supplierbuttonPanelLayout.setHorizontalGroup(
            supplierbuttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(supplierbuttonPanelLayout.createSequentialGroup()
                .add(newusButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 152, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(22, 22, 22)
                .add(addusButton)
                .add(15, 15, 15)
                .add(deleteusButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE))
        );
        supplierbuttonPanelLayout.setVerticalGroup(
            supplierbuttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(supplierbuttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(newusButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(addusButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(deleteusButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        usappellationTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.usappellationTextField.text")); // NOI18N
        usappellationTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        usvalueTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.usvalueTextField.text")); // NOI18N
        usvalueTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        usappellationLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.usappellationLabel.text")); // NOI18N

        usvalueLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.usvalueLabel.text")); // NOI18N

        org.jdesktop.layout.GroupLayout customPanelLayout = new org.jdesktop.layout.GroupLayout(customPanel);
        customPanel.setLayout(customPanelLayout);
        customPanelLayout.setHorizontalGroup(
            customPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, customPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(customPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(customPanelLayout.createSequentialGroup()
                        .add(usappellationLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 99, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(usappellationTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 159, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(16, 16, 16)
                        .add(usvalueLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(usvalueTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 169, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, supplierbuttonPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(userspecificScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 475, Short.MAX_VALUE))
                .addContainerGap())
        );
        customPanelLayout.setVerticalGroup(
            customPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(customPanelLayout.createSequentialGroup()
                .add(customPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(usvalueTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(usappellationTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(usappellationLabel)
                    .add(usvalueLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(supplierbuttonPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(userspecificScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout tmpPanelLayout = new org.jdesktop.layout.GroupLayout(tmpPanel);
        tmpPanel.setLayout(tmpPanelLayout);
        tmpPanelLayout.setHorizontalGroup(
            tmpPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(tmpPanelLayout.createSequentialGroup()
                .add(tmpPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(tmpPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(vdataPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(customPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        tmpPanelLayout.setVerticalGroup(
            tmpPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(tmpPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(vdataPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(customPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        noTaxCheckBox.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.noTaxCheckBox.text")); // NOI18N
        noTaxCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        noTaxCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The bill panel's no-tax box sets the tax flag and hides or shows the tax and net widgets
        // through initTaxFields.
        noTaxCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                noTaxCheckBoxActionPerformed(evt);
            }
        });

        noDunningCheckBox.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.noDunningCheckBox.text")); // NOI18N
        noDunningCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        noDunningCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The no-dunning box stores 1 or 0 in SpecificData.
        noDunningCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                noDunningCheckBoxActionPerformed(evt);
            }
        });

        executiondatecalButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        executiondatecalButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        executiondatecalButton.setFocusPainted(false);
        executiondatecalButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                executiondatecalButtonActionPerformed(evt);
            }
        });

        executiondateTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.executiondateTextField.text")); // NOI18N
        executiondateTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Each key release copies the field into the document only when it holds a valid date.
        // Incomplete input is skipped until it parses.
        executiondateTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                executiondateTextFieldKeyReleased(evt);
            }
        });

        executiondateLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.executiondateLabel.text")); // NOI18N

        duedateLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.duedateLabel.text")); // NOI18N

        duedateTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.duedateTextField.text")); // NOI18N
        duedateTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        duedateTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                duedateTextFieldKeyReleased(evt);
            }
        });

        duedatecalButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        duedatecalButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        duedatecalButton.setFocusPainted(false);
        duedatecalButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                duedatecalButtonActionPerformed(evt);
            }
        });

        ordernumberLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.ordernumberLabel.text")); // NOI18N

        ordernumberTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.ordernumberTextField.text")); // NOI18N
        ordernumberTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Order and delivery numbers reach SpecificData only when their fields lose focus, not on
        // every key.
        ordernumberTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                ordernumberTextFieldFocusLost(evt);
            }
        });

        deliverynumberTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliverynumberTextField.text")); // NOI18N
        deliverynumberTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        deliverynumberTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                deliverynumberTextFieldFocusLost(evt);
            }
        });

        deliverynumberLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliverynumberLabel.text")); // NOI18N

        deliveryComboBox.setActionCommand(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliveryComboBox.actionCommand")); // NOI18N
        // Closing the delivery list stores the id whose stored value is "_" plus the displayed
        // text.
        deliveryComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                deliveryComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        deliveryLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliveryLabel.text")); // NOI18N

        deliveryButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliveryButton.text")); // NOI18N
        deliveryButton.setActionCommand(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliveryButton.actionCommand")); // NOI18N
        deliveryButton.setFocusable(false);
        // Opens the delivery method editor and then reselects the document's current delivery id
        // in it.
        deliveryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deliveryButtoncomboAddEntry(evt);
            }
        });

        deliveredTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliveredTextField.text")); // NOI18N
        deliveredTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        deliveredTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                deliveredTextFieldKeyReleased(evt);
            }
        });

        deliveredLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliveredLabel.text")); // NOI18N

        deliveredButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        deliveredButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        deliveredButton.setFocusPainted(false);
        deliveredButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deliveredButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout specificBillPanelLayout = new org.jdesktop.layout.GroupLayout(specificBillPanel);
        specificBillPanel.setLayout(specificBillPanelLayout);
        specificBillPanelLayout.setHorizontalGroup(
            specificBillPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, specificBillPanelLayout.createSequentialGroup()
                .add(specificBillPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, noTaxCheckBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 203, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, noDunningCheckBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 203, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, specificBillPanelLayout.createSequentialGroup()
                        .add(specificBillPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(deliveredLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, deliverynumberLabel)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, deliveryLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(ordernumberLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, duedateLabel)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, executiondateLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(12, 12, 12)
                        .add(specificBillPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(ordernumberTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
                            .add(executiondateTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
                            .add(duedateTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
                            .add(deliveryComboBox, 0, 107, Short.MAX_VALUE)
                            .add(deliverynumberTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, deliveredTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE))))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(specificBillPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(deliveredButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(duedatecalButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(executiondatecalButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(deliveryButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        specificBillPanelLayout.setVerticalGroup(
            specificBillPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(specificBillPanelLayout.createSequentialGroup()
                .add(specificBillPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(duedateLabel)
                    .add(duedatecalButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(duedateTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(specificBillPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(executiondateLabel)
                    .add(executiondatecalButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(executiondateTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(specificBillPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ordernumberLabel)
                    .add(ordernumberTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(specificBillPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(deliveryLabel)
                    .add(deliveryButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(deliveryComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(specificBillPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(deliverynumberLabel)
                    .add(deliverynumberTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(specificBillPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(deliveredButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(deliveredLabel)
                    .add(deliveredTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 7, Short.MAX_VALUE)
                .add(noDunningCheckBox)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(noTaxCheckBox))
        );

        noTaxCheckBox1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.noTaxCheckBox1.text")); // NOI18N
        noTaxCheckBox1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        noTaxCheckBox1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The order panel has its own no-tax box, and it writes the same tax flag.
        noTaxCheckBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                noTaxCheckBox1ActionPerformed(evt);
            }
        });

        deliverydateLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliverydateLabel.text")); // NOI18N

        deliverydateTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliverydateTextField.text")); // NOI18N
        deliverydateTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The order's delivery date is stored as the first specific date, the same slot a bill
        // uses for its due date.
        deliverydateTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                deliverydateTextFieldKeyReleased(evt);
            }
        });

        deliverydatecalButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        deliverydatecalButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        deliverydatecalButton.setFocusPainted(false);
        deliverydatecalButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deliverydatecalButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout specificOrderPanelLayout = new org.jdesktop.layout.GroupLayout(specificOrderPanel);
        specificOrderPanel.setLayout(specificOrderPanelLayout);
        specificOrderPanelLayout.setHorizontalGroup(
            specificOrderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, specificOrderPanelLayout.createSequentialGroup()
                .add(deliverydateLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(deliverydateTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 103, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(deliverydatecalButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .add(noTaxCheckBox1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
        );
        specificOrderPanelLayout.setVerticalGroup(
            specificOrderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(specificOrderPanelLayout.createSequentialGroup()
                .add(specificOrderPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(deliverydatecalButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(deliverydateTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(deliverydateLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(noTaxCheckBox1))
        );

        noTaxCheckBox2.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.noTaxCheckBox2.text")); // NOI18N
        noTaxCheckBox2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        noTaxCheckBox2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The offering panel's no-tax box writes the same flag as the other two.
        noTaxCheckBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                noTaxCheckBox2ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout specificOfferingPanelLayout = new org.jdesktop.layout.GroupLayout(specificOfferingPanel);
        specificOfferingPanel.setLayout(specificOfferingPanelLayout);
        specificOfferingPanelLayout.setHorizontalGroup(
            specificOfferingPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, noTaxCheckBox2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
        );
        specificOfferingPanelLayout.setVerticalGroup(
            specificOfferingPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(noTaxCheckBox2)
        );

        ordernumberLabel1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.ordernumberLabel1.text")); // NOI18N

        ordernumberTextField1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.ordernumberTextField1.text")); // NOI18N
        ordernumberTextField1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        ordernumberTextField1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                ordernumberTextField1FocusLost(evt);
            }
        });

        deliverynumberTextField1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliverynumberTextField1.text")); // NOI18N
        deliverynumberTextField1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        deliverynumberTextField1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                deliverynumberTextField1FocusLost(evt);
            }
        });

        deliverynumberLabel1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliverynumberLabel1.text")); // NOI18N

        deliveryComboBox1.setActionCommand(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliveryComboBox1.actionCommand")); // NOI18N
        deliveryComboBox1.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                deliveryComboBox1PopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        deliveryLabel1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliveryLabel1.text")); // NOI18N

        deliveryButton1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliveryButton1.text")); // NOI18N
        deliveryButton1.setActionCommand(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliveryButton1.actionCommand")); // NOI18N
        deliveryButton1.setFocusable(false);
        deliveryButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deliveryButton1comboAddEntry(evt);
            }
        });

        deliveredLabel1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliveredLabel1.text")); // NOI18N

        deliveredTextField1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deliveredTextField1.text")); // NOI18N
        deliveredTextField1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        deliveredTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                deliveredTextField1KeyReleased(evt);
            }
        });

        deliveredButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        deliveredButton1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        deliveredButton1.setFocusPainted(false);
        deliveredButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deliveredButton1ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout specificDNotePanelLayout = new org.jdesktop.layout.GroupLayout(specificDNotePanel);
        specificDNotePanel.setLayout(specificDNotePanelLayout);
        specificDNotePanelLayout.setHorizontalGroup(
            specificDNotePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, specificDNotePanelLayout.createSequentialGroup()
                .add(specificDNotePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(deliveredLabel1)
                    .add(deliverynumberLabel1)
                    .add(deliveryLabel1)
                    .add(ordernumberLabel1))
                .add(10, 10, 10)
                .add(specificDNotePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, ordernumberTextField1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, deliveryComboBox1, 0, 94, Short.MAX_VALUE)
                    .add(deliverynumberTextField1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE)
                    .add(deliveredTextField1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(specificDNotePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(deliveryButton1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(deliveredButton1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        specificDNotePanelLayout.setVerticalGroup(
            specificDNotePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(specificDNotePanelLayout.createSequentialGroup()
                .add(specificDNotePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ordernumberTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ordernumberLabel1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(specificDNotePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(deliveryLabel1)
                    .add(deliveryButton1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(deliveryComboBox1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(specificDNotePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(deliverynumberLabel1)
                    .add(deliverynumberTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(specificDNotePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(deliveredLabel1)
                    .add(deliveredButton1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(deliveredTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );

        vehicledataPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.vehicledataPanel.border.title"))); // NOI18N

        getvehicleContactButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.getvehicleContactButton.text")); // NOI18N
        getvehicleContactButton.setFocusable(false);
        // Opens the vehicle frame so that a vehicle can be picked for this document.
        getvehicleContactButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                getvehicleContactButtonActionPerformed(evt);
            }
        });

        // The plate field is display-only. It is filled from the linked vehicle and cannot be
        // typed into.
        numberplateTextField.setEditable(false);
        numberplateTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.numberplateTextField.text")); // NOI18N
        numberplateTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        numberplateTextField.setFocusable(false);

        numberplateLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.numberplateLabel.text")); // NOI18N

        org.jdesktop.layout.GroupLayout vehicledataPanelLayout = new org.jdesktop.layout.GroupLayout(vehicledataPanel);
        vehicledataPanel.setLayout(vehicledataPanelLayout);
        vehicledataPanelLayout.setHorizontalGroup(
            vehicledataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(vehicledataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(getvehicleContactButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 19, Short.MAX_VALUE)
                .add(numberplateLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(numberplateTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 109, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(9, 9, 9))
        );
        vehicledataPanelLayout.setVerticalGroup(
            vehicledataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(vehicledataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(vehicledataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(getvehicleContactButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(numberplateLabel)
                    .add(numberplateTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(20, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout vehiclePanelLayout = new org.jdesktop.layout.GroupLayout(vehiclePanel);
        vehiclePanel.setLayout(vehiclePanelLayout);
        vehiclePanelLayout.setHorizontalGroup(
            vehiclePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(vehiclePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(vehicledataPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        vehiclePanelLayout.setVerticalGroup(
            vehiclePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(vehiclePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(vehicledataPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        emailMenuItem1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.emailMenuItem1.text_1")); // NOI18N
        emailMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                emailMenuItem1ActionPerformed(evt);
            }
        });

        // The email menu offers two actions: mailing the current document alone, or mailing all
        // documents of its group.
        emailPopupMenu.add(emailMenuItem1);

        emailMenuItem2.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.emailMenuItem2.text_1")); // NOI18N
        emailMenuItem2.setName(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.emailMenuItem2.name_1")); // NOI18N
        emailMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                emailMenuItem2ActionPerformed(evt);
            }
        });

        emailPopupMenu.add(emailMenuItem2);

        // The print menu offers a PDF preview and the report designer.
        printMenuItem.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.printMenuItem.text_1")); // NOI18N
        printMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printMenuItemActionPerformed(evt);
            }
        });

        printPopupMenu.add(printMenuItem);

        templateMenuItem.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.templateMenuItem.text_1")); // NOI18N
        templateMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                templateMenuItemActionPerformed(evt);
            }
        });

        printPopupMenu.add(templateMenuItem);

        setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.title")); // NOI18N

        dataSetPanel.setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("aktueller_Datensatz")); // NOI18N

        typLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.typLabel.text")); // NOI18N

        statusLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.statusLabel.text")); // NOI18N

        // The item order fixes the type numbers used throughout the class: 0 offering, 1 order, 2
        // bill, 3 delivery note and 4 credit, from the keys OFFERING, ORDER, BILL, DELIVERYNOTE
        // and CREDIT.
        typComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("OFFERING"));
        typComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ORDER"));
        typComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("BILL"));
        typComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("DELIVERYNOTE"));
        typComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("CREDIT"));
        // Closing the type list proposes a new number for the chosen type and recomputes the due
        // date for bills and credits.
        typComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                typComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        // A change of the type selection swaps the type-specific panel, status list, action list
        // and visible fields.
        typComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                typComboBoxItemStateChanged(evt);
            }
        });

        numberLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.numberLabel.text")); // NOI18N

        numberTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.numberTextField.text")); // NOI18N
        numberTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Every key release writes the typed number straight into the document. The uniqueness
        // check happens only on save.
        numberTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                numberTextFieldKeyReleased(evt);
            }
        });
        numberTextField.getAccessibleContext().setAccessibleDescription(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.numberTextField.AccessibleContext.accessibleDescription"));

        dateLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.dateLabel.text")); // NOI18N

        dateTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.dateTextField.text")); // NOI18N
        dateTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        dateTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                dateTextFieldKeyReleased(evt);
            }
        });

        arrangerLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.arrangerLabel.text")); // NOI18N

        arrangerTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.arrangerTextField.text")); // NOI18N
        arrangerTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        paymentLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.paymentLabel.text")); // NOI18N

        // Closing the payment list recomputes the due date and reloads the settings texts.
        paymentComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                paymentComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        calButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif"))); // NOI18N
        calButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        calButton.setFocusPainted(false);
        calButton.setFocusable(false);
        // The calendar button sets the document date and moves the due date with it.
        calButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                calButtonActionPerformed(evt);
            }
        });

        searchArrangerButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/find.png"))); // NOI18N
        searchArrangerButton.setFocusable(false);
        // Opens the staff frame. The picked person comes back through receiveData with the type
        // "staff".
        searchArrangerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchArrangerButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout dataSetPanelLayout = new org.jdesktop.layout.GroupLayout(dataSetPanel.getContentContainer());
        dataSetPanel.getContentContainer().setLayout(dataSetPanelLayout);
        dataSetPanelLayout.setHorizontalGroup(
            dataSetPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dataSetPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(dataSetPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, arrangerLabel)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, dateLabel)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, numberLabel)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, statusLabel)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, typLabel)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, paymentLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dataSetPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(typComboBox, 0, 203, Short.MAX_VALUE)
                    .add(statusComboBox, 0, 203, Short.MAX_VALUE)
                    .add(numberTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)
                    .add(dateTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)
                    .add(arrangerTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)
                    .add(paymentComboBox, 0, 203, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dataSetPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(searchArrangerButton, 0, 0, Short.MAX_VALUE)
                    .add(calButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        dataSetPanelLayout.setVerticalGroup(
            dataSetPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dataSetPanelLayout.createSequentialGroup()
                .add(dataSetPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(dataSetPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(dataSetPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(typComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(typLabel))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(dataSetPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(statusComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(statusLabel))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(dataSetPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(numberTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(numberLabel))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(dataSetPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(dateTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(dateLabel))
                        .add(7, 7, 7)
                        .add(dataSetPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(arrangerTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(arrangerLabel))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(dataSetPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(paymentComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(paymentLabel)))
                    .add(dataSetPanelLayout.createSequentialGroup()
                        .add(84, 84, 84)
                        .add(calButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(searchArrangerButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        quicksearchPanel.setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.quicksearchPanel.title")); // NOI18N

        jLabel1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.jLabel1.text")); // NOI18N

        // A change of the search type rebuilds the entries of the status filter.
        cb_search_typ.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cb_search_typItemStateChanged(evt);
            }
        });

        jLabel3.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.jLabel3.text")); // NOI18N

        jLabel4.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.jLabel4.text")); // NOI18N

        jLabel5.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.jLabel5.text")); // NOI18N

        e_search.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.e_search.text")); // NOI18N
        // The free-text search reruns on every key release.
        e_search.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_searchKeyReleased(evt);
            }
        });

        org.jdesktop.layout.GroupLayout quicksearchPanelLayout = new org.jdesktop.layout.GroupLayout(quicksearchPanel.getContentContainer());
        quicksearchPanel.getContentContainer().setLayout(quicksearchPanelLayout);
        quicksearchPanelLayout.setHorizontalGroup(
            quicksearchPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(quicksearchPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(quicksearchPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel5)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel4)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel3)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(quicksearchPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(cb_search_status, 0, 268, Short.MAX_VALUE)
                    .add(e_search, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                    .add(date_search, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(cb_search_typ, 0, 268, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The four filter widgets are linked to one shared width.
        quicksearchPanelLayout.linkSize(new java.awt.Component[] {cb_search_status, cb_search_typ, date_search, e_search}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        quicksearchPanelLayout.setVerticalGroup(
            quicksearchPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(quicksearchPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(quicksearchPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(cb_search_typ, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(quicksearchPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(quicksearchPanelLayout.createSequentialGroup()
                        .add(6, 6, 6)
                        .add(date_search, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(quicksearchPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel4)
                            .add(e_search, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(quicksearchPanelLayout.createSequentialGroup()
                        .add(24, 24, 24)
                        .add(jLabel3)))
                .add(12, 12, 12)
                .add(quicksearchPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel5)
                    .add(cb_search_status, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        specPanel.setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.userspecificPanel.border.title")); // NOI18N

        specificPanel.setLayout(new java.awt.GridLayout(1, 0));
        specTabbedPane.addTab(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("daten_tab"), specificPanel); // NOI18N

        relatedDocsTable.setBackground(new java.awt.Color(212, 208, 200));
        relatedDocsTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        relatedDocsTable.setEditable(false);
        relatedDocsTable.setFocusable(false);
        relatedDocsTable.setOpaque(false);
        relatedDocsTable.setRequestFocusEnabled(false);
        relatedDocsTable.setRolloverEnabled(false);
        relatedDocsTable.setRowSelectionAllowed(false);
        relatedDocsScrollPane.setViewportView(relatedDocsTable);

        // Closing the action list runs the selected duplicate or conversion action.
        actionComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                actionComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        actionComboBox.getAccessibleContext().setAccessibleDescription(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.actionComboBox.AccessibleContext.accessibleDescription"));

        actionLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.actionLabel.text")); // NOI18N

        org.jdesktop.layout.GroupLayout connectedDocumentsPanelLayout = new org.jdesktop.layout.GroupLayout(connectedDocumentsPanel);
        connectedDocumentsPanel.setLayout(connectedDocumentsPanelLayout);
        connectedDocumentsPanelLayout.setHorizontalGroup(
            connectedDocumentsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, connectedDocumentsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(connectedDocumentsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, relatedDocsScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 302, Short.MAX_VALUE)
                    .add(connectedDocumentsPanelLayout.createSequentialGroup()
                        .add(actionLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(actionComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 263, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        connectedDocumentsPanelLayout.setVerticalGroup(
            connectedDocumentsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, connectedDocumentsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(relatedDocsScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(connectedDocumentsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(actionLabel)
                    .add(actionComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        specTabbedPane.addTab(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("dokumente_tab"), connectedDocumentsPanel); // NOI18N
        specTabbedPane.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("dokumente_tab")); // NOI18N

        org.jdesktop.layout.GroupLayout specPanelLayout = new org.jdesktop.layout.GroupLayout(specPanel.getContentContainer());
        specPanel.getContentContainer().setLayout(specPanelLayout);
        specPanelLayout.setHorizontalGroup(
            specPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(specPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(specTabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
                .addContainerGap())
        );
        specPanelLayout.setVerticalGroup(
            specPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(specPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(specTabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
                .addContainerGap())
        );

        contactPanel.setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.contactPanel.title")); // NOI18N

        contactNumberLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.contactNumberLabel.text")); // NOI18N

        contactNumberTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.contactNumberTextField.text")); // NOI18N
        contactNumberTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        contactNumberTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                contactNumberTextFieldFocusLost(evt);
            }
        });
        // Each key release looks up the typed text as a customer number.
        contactNumberTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                contactNumberTextFieldKeyReleased(evt);
            }
        });

        searchContactButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/find.png"))); // NOI18N
        searchContactButton.setToolTipText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.searchContactButton.toolTipText")); // NOI18N
        searchContactButton.setFocusable(false);
        searchContactButton.setName(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.searchContactButton.name")); // NOI18N
        // Opens the contacts frame. The picked contact comes back through receiveData with the
        // type "kontakt".
        searchContactButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchContactButtonActionPerformed(evt);
            }
        });

        jLabel2.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.jLabel2.text")); // NOI18N

        // The box is editable, so typed text can reach cb_nameActionPerformed as well as list
        // entries.
        cb_name.setEditable(true);
        cb_name.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_nameActionPerformed(evt);
            }
        });

        nameLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.nameLabel.text")); // NOI18N

        nameTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.nameTextField.text")); // NOI18N
        nameTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        adressLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.adressLabel.text")); // NOI18N

        // The selector stays disabled until a contact with a positive id is set. Its four entries
        // follow the MAJORADRESS to OTHERADRESS order.
        adressSelectComboBox.setEnabled(false);
        adressSelectComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("MAJORADRESS")
        );
        adressSelectComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("DELIVERYADRESS")
        );
        adressSelectComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("BILLINGADRESS")
        );
        adressSelectComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("OTHERADRESS")
        );
        // Closing the selector list rewrites the address text from the chosen source.
        adressSelectComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                adressSelectComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        adressScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        adressTextArea.setColumns(20);
        adressTextArea.setRows(1);
        // Typing in the address switches it to free text, which is stored in the document.
        adressTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                adressTextAreaKeyReleased(evt);
            }
        });
        adressScrollPane.setViewportView(adressTextArea);

        org.jdesktop.layout.GroupLayout contactPanelLayout = new org.jdesktop.layout.GroupLayout(contactPanel.getContentContainer());
        contactPanel.getContentContainer().setLayout(contactPanelLayout);
        contactPanelLayout.setHorizontalGroup(
            contactPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(contactPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(contactPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, contactNumberLabel)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel2)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, nameLabel)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, adressLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(contactPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, adressScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, adressSelectComboBox, 0, 220, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, nameTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, cb_name, 0, 220, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, contactNumberTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(searchContactButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        contactPanelLayout.setVerticalGroup(
            contactPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(contactPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(contactPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(searchContactButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(contactPanelLayout.createSequentialGroup()
                        .add(contactPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(contactNumberLabel)
                            .add(contactNumberTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(contactPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel2)
                            .add(cb_name, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(contactPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(nameLabel)
                            .add(nameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(contactPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(adressLabel)
                            .add(adressSelectComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(adressScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE)))
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout dataPanelLayout = new org.jdesktop.layout.GroupLayout(dataPanel);
        dataPanel.setLayout(dataPanelLayout);
        dataPanelLayout.setHorizontalGroup(
            dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(contactPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(dataSetPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(quicksearchPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(specPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(10, 10, 10))
        );
        dataPanelLayout.setVerticalGroup(
            dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(dataPanelLayout.createSequentialGroup()
                        .add(dataSetPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(contactPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, dataPanelLayout.createSequentialGroup()
                        .add(specPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(5, 5, 5)
                        .add(quicksearchPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        accountTabbedPane.addTab(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.dataPanel.TabConstraints.tabTitle"), dataPanel); // NOI18N

        masterdataLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.masterdataLabel.text_1")); // NOI18N

        masterdataComboBox.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                masterdataComboBoxMouseMoved(evt);
            }
        });

        bankaccount1Label.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.bankaccount1Label.text_1")); // NOI18N

        bankaccount2Label.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.bankaccount2Label.text")); // NOI18N

        org.jdesktop.layout.GroupLayout jPanelLayout = new org.jdesktop.layout.GroupLayout(jPanel);
        jPanel.setLayout(jPanelLayout);
        jPanelLayout.setHorizontalGroup(
            jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(bankaccount2Label, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(bankaccount1Label, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(masterdataLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE))
                .add(6, 6, 6)
                .add(jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, bankaccount2ComboBox, 0, 71, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, bankaccount1ComboBox, 0, 71, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, masterdataComboBox, 0, 71, Short.MAX_VALUE))
                .add(365, 365, 365))
        );
        jPanelLayout.setVerticalGroup(
            jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(masterdataLabel)
                    .add(masterdataComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(14, 14, 14)
                .add(jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(bankaccount1Label)
                    .add(bankaccount1ComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(bankaccount2Label)
                    .add(bankaccount2ComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(37, Short.MAX_VALUE))
        );

        userspecificPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.userspecificPanel.border.title"))); // NOI18N

        cfappellationTextField1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.cfappellationTextField1.text")); // NOI18N
        cfappellationTextField1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        cfappellationTextField2.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.cfappellationTextField2.text")); // NOI18N
        cfappellationTextField2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        cfappellationTextField3.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.cfappellationTextField3.text")); // NOI18N
        cfappellationTextField3.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        cfappellationTextField4.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.cfappellationTextField4.text")); // NOI18N
        cfappellationTextField4.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        cfappellationTextField5.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.cfappellationTextField5.text")); // NOI18N
        cfappellationTextField5.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        cfappellationLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.cfappellationLabel.text")); // NOI18N

        cfvalueLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.cfvalueLabel.text")); // NOI18N

        cfvalueTextField5.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.cfvalueTextField5.text")); // NOI18N
        cfvalueTextField5.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        cfvalueTextField4.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.cfvalueTextField4.text")); // NOI18N
        cfvalueTextField4.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        cfvalueTextField3.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.cfvalueTextField3.text")); // NOI18N
        cfvalueTextField3.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        cfvalueTextField2.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.cfvalueTextField2.text")); // NOI18N
        cfvalueTextField2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        cfvalueTextField1.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.cfvalueTextField1.text")); // NOI18N
        cfvalueTextField1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        org.jdesktop.layout.GroupLayout userspecificPanelLayout = new org.jdesktop.layout.GroupLayout(userspecificPanel);
        userspecificPanel.setLayout(userspecificPanelLayout);
        userspecificPanelLayout.setHorizontalGroup(
            userspecificPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(userspecificPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(userspecificPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(cfappellationTextField2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
                    .add(cfappellationTextField3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
                    .add(cfappellationTextField4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
                    .add(cfappellationTextField5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
                    .add(cfappellationLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
                    .add(cfappellationTextField1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE))
                .add(20, 20, 20)
                .add(userspecificPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(cfvalueTextField5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)
                    .add(cfvalueTextField4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)
                    .add(cfvalueTextField3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)
                    .add(cfvalueTextField2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)
                    .add(cfvalueLabel)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, cfvalueTextField1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE))
                .addContainerGap())
        );
        userspecificPanelLayout.setVerticalGroup(
            userspecificPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(userspecificPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(userspecificPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(userspecificPanelLayout.createSequentialGroup()
                        .add(cfvalueLabel)
                        .add(8, 8, 8)
                        .add(cfvalueTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cfvalueTextField2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cfvalueTextField3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cfvalueTextField4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cfvalueTextField5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(userspecificPanelLayout.createSequentialGroup()
                        .add(cfappellationLabel)
                        .add(8, 8, 8)
                        .add(cfappellationTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cfappellationTextField2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cfappellationTextField3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cfappellationTextField4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cfappellationTextField5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(22, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout data2PanelLayout = new org.jdesktop.layout.GroupLayout(data2Panel);
        data2Panel.setLayout(data2PanelLayout);
        data2PanelLayout.setHorizontalGroup(
            data2PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(data2PanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(data2PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(userspecificPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        data2PanelLayout.setVerticalGroup(
            data2PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(data2PanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(userspecificPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(93, Short.MAX_VALUE))
        );

        accountTabbedPane.addTab(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.data2Panel.TabConstraints.tabTitle"), data2Panel); // NOI18N

        data3Panel.setLayout(new java.awt.GridLayout(1, 0));
        accountTabbedPane.addTab(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.data3Panel.TabConstraints.tabTitle"), data3Panel); // NOI18N

        appellationLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.appellationLabel.text_2")); // NOI18N

        paymenttermLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.paymenttermLabel.text_1")); // NOI18N

        footerLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.footerLabel.text_1")); // NOI18N

        footerTextArea.setColumns(20);
        footerTextArea.setRows(5);
        footerTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                footerTextAreaKeyReleased(evt);
            }
        });
        footerScrollPane.setViewportView(footerTextArea);

        appellationTextArea.setColumns(20);
        appellationTextArea.setRows(5);
        appellationTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                appellationTextAreaKeyReleased(evt);
            }
        });
        appellationScrollPane.setViewportView(appellationTextArea);

        paymenttermTextArea.setColumns(20);
        paymenttermTextArea.setRows(5);
        paymenttermTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                paymenttermTextAreaKeyReleased(evt);
            }
        });
        paymenttermScrollPane.setViewportView(paymenttermTextArea);

        org.jdesktop.layout.GroupLayout textPanelLayout = new org.jdesktop.layout.GroupLayout(textPanel);
        textPanel.setLayout(textPanelLayout);
        textPanelLayout.setHorizontalGroup(
            textPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(textPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, paymenttermScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
                    .add(appellationScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
                    .add(appellationLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
                    .add(footerScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
                    .add(footerLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
                    .add(paymenttermLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE))
                .addContainerGap())
        );
        textPanelLayout.setVerticalGroup(
            textPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(appellationLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(appellationScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(footerLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(footerScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(paymenttermLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(paymenttermScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE)
                .addContainerGap())
        );

        accountTabbedPane.addTab(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.textPanel.TabConstraints.tabTitle"), textPanel); // NOI18N

        // Showing the item tab hides the main button column and shows the item editor. Hiding the
        // tab reverses both.
        itemPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentHidden(java.awt.event.ComponentEvent evt) {
                itemPanelComponentHidden(evt);
            }
            public void componentShown(java.awt.event.ComponentEvent evt) {
                itemPanelComponentShown(evt);
            }
        });

        totalPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.totalPanel.border.title"), 0, 0, new java.awt.Font("Tahoma", 1, 11))); // NOI18N

        totalnetLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.totalnetLabel.text")); // NOI18N

        // The four total fields are display-only. They are written from the document's total
        // costs.
        totalnetTextField.setEditable(false);
        totalnetTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.totalnetTextField.text")); // NOI18N
        totalnetTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        totalnetTextField.setFocusable(false);

        taxnormalLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.taxnormalLabel.text")); // NOI18N

        taxreducedLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.taxreducedLabel.text")); // NOI18N

        totalgrossLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.totalgrossLabel.text")); // NOI18N

        taxnormalTextField.setEditable(false);
        taxnormalTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.taxnormalTextField.text")); // NOI18N
        taxnormalTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        taxnormalTextField.setFocusable(false);

        taxreducedTextField.setEditable(false);
        taxreducedTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.taxreducedTextField.text")); // NOI18N
        taxreducedTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        taxreducedTextField.setFocusable(false);

        totalgrossTextField.setEditable(false);
        totalgrossTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.totalgrossTextField.text")); // NOI18N
        totalgrossTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        totalgrossTextField.setFocusable(false);

        org.jdesktop.layout.GroupLayout totalPanelLayout = new org.jdesktop.layout.GroupLayout(totalPanel);
        totalPanel.setLayout(totalPanelLayout);
        totalPanelLayout.setHorizontalGroup(
            totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(totalPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(totalnetLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                    .add(totalnetTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(taxnormalLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
                    .add(taxnormalTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(taxreducedLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
                    .add(taxreducedTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
                .add(totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(totalPanelLayout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(totalgrossLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE))
                    .add(totalPanelLayout.createSequentialGroup()
                        .add(7, 7, 7)
                        .add(totalgrossTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)))
                .addContainerGap())
        );
        totalPanelLayout.setVerticalGroup(
            totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(totalPanelLayout.createSequentialGroup()
                .add(totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(totalnetLabel)
                    .add(taxnormalLabel)
                    .add(taxreducedLabel)
                    .add(totalgrossLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(totalnetTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(taxnormalTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(taxreducedTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(totalgrossTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(19, Short.MAX_VALUE))
        );

        delItemButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete_small.gif"))); // NOI18N
        delItemButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.delItemButton.text")); // NOI18N
        delItemButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        delItemButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                delItemButtonActionPerformed(evt);
            }
        });

        itemTable.setBackground(new java.awt.Color(212, 208, 200));
        itemTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        itemTable.setEditable(false);
        itemTable.setFocusable(false);
        itemTable.setHorizontalScrollEnabled(true);
        itemTable.setOpaque(false);
        itemTableScrollPane.setViewportView(itemTable);

        // The item editor pane starts collapsed with a tooltip inviting the user to open it.
        positionjXTaskPane.setExpanded(false);
        positionjXTaskPane.setTitle(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.positionjXTaskPane.title")); // NOI18N
        positionjXTaskPane.setToolTipText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("MSG_POSEDIT_OPEN")); // NOI18N
        positionjXTaskPane.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                positionjXTaskPaneMouseClicked(evt);
            }
        });

        positionjXTaskPaneContainer.setBackground(new java.awt.Color(212, 208, 200));
        positionjXTaskPaneContainer.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 0, 10));
        positionjXTaskPaneContainer.setToolTipText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.positionjXTaskPaneContainer.toolTipText")); // NOI18N
        positionjXTaskPaneContainer.setMinimumSize(new java.awt.Dimension(0, 0));
        positionjXTaskPaneContainer.setOpaque(false);

        grossPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.grossPanel.border.title"))); // NOI18N

        grossSinglePriceLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.grossSinglePriceLabel.text")); // NOI18N

        grossSinglePriceTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.grossSinglePriceTextField.text")); // NOI18N
        grossSinglePriceTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Each price and discount field is reformatted when it loses focus, recomputed on key
        // release, and adds the item on Enter.
        grossSinglePriceTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                grossSinglePriceTextFieldFocusLost(evt);
            }
        });
        grossSinglePriceTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                grossSinglePriceTextFieldKeyReleased(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                enterKeyPressed(evt);
            }
        });

        grossPriceLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        grossPriceLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.grossPriceLabel.text")); // NOI18N

        grossPriceTextField.setEditable(false);
        grossPriceTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.grossPriceTextField.text")); // NOI18N
        grossPriceTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        grossPriceTextField.setFocusable(false);

        grossDiscountTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.grossDiscountTextField.text")); // NOI18N
        grossDiscountTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        grossDiscountTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                grossDiscountTextFieldFocusLost(evt);
            }
        });
        grossDiscountTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                grossDiscountTextFieldKeyReleased(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                enterKeyPressed(evt);
            }
        });

        grossDiscountLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.grossDiscountLabel.text")); // NOI18N

        grossDiscountValueTextField.setEditable(false);
        grossDiscountValueTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.grossDiscountValueTextField.text")); // NOI18N
        grossDiscountValueTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        grossDiscountValueTextField.setFocusable(false);

        grossDiscountPriceLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.grossDiscountPriceLabel.text")); // NOI18N

        org.jdesktop.layout.GroupLayout grossPanelLayout = new org.jdesktop.layout.GroupLayout(grossPanel);
        grossPanel.setLayout(grossPanelLayout);
        grossPanelLayout.setHorizontalGroup(
            grossPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(grossPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(grossPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(grossSinglePriceLabel)
                    .add(grossDiscountLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(grossSinglePriceTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(grossDiscountTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(grossDiscountPriceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(grossPanelLayout.createSequentialGroup()
                        .add(grossDiscountValueTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE)
                        .add(1, 1, 1))
                    .add(grossPriceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(grossPriceTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE))
                .addContainerGap())
        );
        grossPanelLayout.setVerticalGroup(
            grossPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(grossPanelLayout.createSequentialGroup()
                .add(grossSinglePriceLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(grossSinglePriceTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(grossDiscountLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(grossDiscountTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(grossDiscountPriceLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(grossDiscountValueTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(grossPriceLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(grossPriceTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        importItemButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/find_small.gif"))); // NOI18N
        importItemButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.importItemButton.text")); // NOI18N
        // Opens the article frame. The picked article comes back through receiveData with the type
        // "article".
        importItemButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importItemButtonActionPerformed(evt);
            }
        });

        addItemButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save_small.gif"))); // NOI18N
        addItemButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.addItemButton.text")); // NOI18N
        // Stores the current item, or first saves the document when no document row is selected.
        addItemButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addItemButtonActionPerformed(evt);
            }
        });

        newItemButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new_small.gif"))); // NOI18N
        newItemButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.newItemButton.text")); // NOI18N
        // Resets the item form for a new item.
        newItemButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newItemButtonActionPerformed(evt);
            }
        });

        fromdepotLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.fromdepotLabel.text")); // NOI18N
        // The depot label and box start disabled. articleToItem and rowSelectedItem fill and
        // enable them for stock-tracked items.
        fromdepotLabel.setEnabled(false);

        fromdepotComboBox.setActionCommand(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.fromdepotComboBox.actionCommand")); // NOI18N
        fromdepotComboBox.setEnabled(false);
        fromdepotComboBox.getAccessibleContext().setAccessibleDescription(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.fromdepotComboBox.AccessibleContext.accessibleDescription"));

        org.jdesktop.layout.GroupLayout posbuttonPanelLayout = new org.jdesktop.layout.GroupLayout(posbuttonPanel);
        posbuttonPanel.setLayout(posbuttonPanelLayout);
        posbuttonPanelLayout.setHorizontalGroup(
            posbuttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(posbuttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(importItemButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 113, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(newItemButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 119, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(addItemButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 211, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(fromdepotLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(fromdepotComboBox, 0, 79, Short.MAX_VALUE))
        );
        posbuttonPanelLayout.setVerticalGroup(
            posbuttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(posbuttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(fromdepotLabel)
                .add(importItemButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(newItemButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(addItemButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(fromdepotComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        netPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.netPanel.border.title"))); // NOI18N

        netSinglePriceLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.netSinglePriceLabel.text")); // NOI18N

        netSinglePriceTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.netSinglePriceTextField.text")); // NOI18N
        netSinglePriceTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        netSinglePriceTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                netSinglePriceTextFieldFocusLost(evt);
            }
        });
        netSinglePriceTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                netSinglePriceTextFieldKeyReleased(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                enterKeyPressed(evt);
            }
        });

        netPriceTextField.setEditable(false);
        netPriceTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.netPriceTextField.text")); // NOI18N
        netPriceTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        netPriceTextField.setFocusable(false);

        netDiscountTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.netDiscountTextField.text")); // NOI18N
        netDiscountTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        netDiscountTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                netDiscountTextFieldFocusLost(evt);
            }
        });
        netDiscountTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                netDiscountTextFieldKeyReleased(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                enterKeyPressed(evt);
            }
        });

        netDiscountLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.netDiscountLabel.text")); // NOI18N

        netDiscountPriceLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.netDiscountPriceLabel.text")); // NOI18N

        netDiscountValueTextField.setEditable(false);
        netDiscountValueTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.netDiscountValueTextField.text")); // NOI18N
        netDiscountValueTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        netDiscountValueTextField.setFocusable(false);

        netPriceLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        netPriceLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.netPriceLabel.text")); // NOI18N

        org.jdesktop.layout.GroupLayout netPanelLayout = new org.jdesktop.layout.GroupLayout(netPanel);
        netPanel.setLayout(netPanelLayout);
        netPanelLayout.setHorizontalGroup(
            netPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(netPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(netPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, netSinglePriceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, netSinglePriceTextField)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, netDiscountLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, netDiscountTextField)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, netDiscountPriceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, netDiscountValueTextField)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, netPriceTextField)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, netPriceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        netPanelLayout.setVerticalGroup(
            netPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(netPanelLayout.createSequentialGroup()
                .add(netSinglePriceLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(netSinglePriceTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(netDiscountLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(netDiscountTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(netDiscountPriceLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(netDiscountValueTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(netPriceLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(netPriceTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        itemnrLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.itemnrLabel.text")); // NOI18N

        articlenrLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.articlenrLabel.text")); // NOI18N

        articlenrTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.articlenrTextField.text")); // NOI18N
        articlenrTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Each key release in the article number field tries an exact article lookup, and Enter
        // adds the item.
        articlenrTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                articlenrTextFieldKeyReleased(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                enterKeyPressed(evt);
            }
        });

        groupLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.groupLabel.text")); // NOI18N

        jComboBox.getAccessibleContext().setAccessibleDescription(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.jComboBox.AccessibleContext.accessibleDescription"));

        articleNameLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.articleNameLabel.text")); // NOI18N

        articleNameTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.articleNameTextField.text")); // NOI18N
        articleNameTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        articleNameTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                articleNameTextFieldKeyReleased(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                enterKeyPressed(evt);
            }
        });

        descriptionTextArea.setColumns(20);
        descriptionTextArea.setRows(3);
        descriptionTextArea.setBorder(null);
        descriptionScrollPane.setViewportView(descriptionTextArea);

        descriptionLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.descriptionLabel.text")); // NOI18N

        countTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.countTextField.text")); // NOI18N
        countTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        countTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                countTextFieldKeyReleased(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                enterKeyPressed(evt);
            }
        });

        countLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.countLabel.text")); // NOI18N

        scaleunitLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.scaleunitLabel.text")); // NOI18N

        // Choosing a tax rate recalculates the prices starting from the net side.
        taxComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                taxComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        taxComboBox.getAccessibleContext().setAccessibleDescription(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.taxComboBox.AccessibleContext.accessibleDescription"));

        taxLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.taxLabel.text")); // NOI18N

        itemnrTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.itemnrTextField.text")); // NOI18N
        itemnrTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        itemnrTextField.getAccessibleContext().setAccessibleDescription(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.itemnrTextField.AccessibleContext.accessibleDescription"));

        taxValueTextField.setEditable(false);
        taxValueTextField.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.taxValueTextField.text")); // NOI18N
        taxValueTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        taxValueTextField.setFocusable(false);

        taxValueLabel.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.taxValueLabel.text")); // NOI18N

        scaleunitComboBox.setActionCommand(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.scaleunitComboBox.actionCommand")); // NOI18N

        scaleunitButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.scaleunitButton.text")); // NOI18N
        scaleunitButton.setActionCommand(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.scaleunitButton.actionCommand")); // NOI18N
        scaleunitButton.setFocusable(false);
        // Opens the editor of the scale unit lookup table.
        scaleunitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                scaleunitButtoncomboAddEntry(evt);
            }
        });

        itemSearchComboBox.getAccessibleContext().setAccessibleDescription(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.itemSearchComboBox.AccessibleContext.accessibleDescription"));

        b_selectSearchItem.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.b_selectSearchItem.text")); // NOI18N
        b_selectSearchItem.setMargin(new java.awt.Insets(2, 2, 2, 2));
        // Copies the article chosen in the search box into the item.
        b_selectSearchItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_selectSearchItemActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout posdataPanelLayout = new org.jdesktop.layout.GroupLayout(posdataPanel);
        posdataPanel.setLayout(posdataPanelLayout);
        posdataPanelLayout.setHorizontalGroup(
            posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(posdataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(countTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 48, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(313, Short.MAX_VALUE))
            .add(posdataPanelLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(posdataPanelLayout.createSequentialGroup()
                        .add(descriptionLabel)
                        .addContainerGap())
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, posdataPanelLayout.createSequentialGroup()
                        .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, descriptionScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
                            .add(posdataPanelLayout.createSequentialGroup()
                                .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                    .add(itemnrLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                    .add(articlenrLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(articleNameLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(posdataPanelLayout.createSequentialGroup()
                                        .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                            .add(itemnrTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, articlenrTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE))
                                        .add(16, 16, 16)
                                        .add(groupLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(articleNameTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, posdataPanelLayout.createSequentialGroup()
                                        .add(itemSearchComboBox, 0, 97, Short.MAX_VALUE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(b_selectSearchItem, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 37, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(jComboBox, 0, 140, Short.MAX_VALUE)))
                            .add(org.jdesktop.layout.GroupLayout.LEADING, posdataPanelLayout.createSequentialGroup()
                                .add(countLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 47, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(9, 9, 9)
                                .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                    .add(org.jdesktop.layout.GroupLayout.LEADING, scaleunitComboBox, 0, 89, Short.MAX_VALUE)
                                    .add(org.jdesktop.layout.GroupLayout.LEADING, scaleunitLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE))
                                .add(0, 0, 0)
                                .add(scaleunitButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(taxComboBox, 0, 79, Short.MAX_VALUE)
                                    .add(taxLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(taxValueLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
                                    .add(taxValueTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE))))
                        .add(24, 24, 24))))
        );
        posdataPanelLayout.setVerticalGroup(
            posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(posdataPanelLayout.createSequentialGroup()
                .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(itemnrLabel)
                    .add(itemnrTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(articlenrTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(articlenrLabel)
                    .add(groupLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(articleNameLabel)
                    .add(articleNameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(b_selectSearchItem)
                    .add(itemSearchComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(12, 12, 12)
                .add(descriptionLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(descriptionScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(posdataPanelLayout.createSequentialGroup()
                        .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(taxValueLabel)
                            .add(countLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(scaleunitLabel))
                        .add(7, 7, 7)
                        .add(posdataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(taxValueTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(countTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(scaleunitButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(scaleunitComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(posdataPanelLayout.createSequentialGroup()
                        .add(taxLabel)
                        .add(7, 7, 7)
                        .add(taxComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout positionjXTaskPaneContainerLayout = new org.jdesktop.layout.GroupLayout(positionjXTaskPaneContainer);
        positionjXTaskPaneContainer.setLayout(positionjXTaskPaneContainerLayout);
        positionjXTaskPaneContainerLayout.setHorizontalGroup(
            positionjXTaskPaneContainerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(positionjXTaskPaneContainerLayout.createSequentialGroup()
                .add(positionjXTaskPaneContainerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(positionjXTaskPaneContainerLayout.createSequentialGroup()
                        .add(posdataPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(12, 12, 12)
                        .add(netPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(grossPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(posbuttonPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        positionjXTaskPaneContainerLayout.setVerticalGroup(
            positionjXTaskPaneContainerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(positionjXTaskPaneContainerLayout.createSequentialGroup()
                .add(posbuttonPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(positionjXTaskPaneContainerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(posdataPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(netPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(grossPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout positionjXTaskPaneLayout = new org.jdesktop.layout.GroupLayout(positionjXTaskPane.getContentPane());
        positionjXTaskPane.getContentPane().setLayout(positionjXTaskPaneLayout);
        positionjXTaskPaneLayout.setHorizontalGroup(
            positionjXTaskPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(positionjXTaskPaneContainer, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        positionjXTaskPaneLayout.setVerticalGroup(
            positionjXTaskPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(positionjXTaskPaneContainer, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 265, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        org.jdesktop.layout.GroupLayout itemPanelLayout = new org.jdesktop.layout.GroupLayout(itemPanel);
        itemPanel.setLayout(itemPanelLayout);
        itemPanelLayout.setHorizontalGroup(
            itemPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, itemPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(totalPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(delItemButton)
                .addContainerGap())
            .add(itemTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 681, Short.MAX_VALUE)
            .add(itemPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(positionjXTaskPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        itemPanelLayout.setVerticalGroup(
            itemPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(itemPanelLayout.createSequentialGroup()
                .add(itemTableScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 254, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(itemPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(itemPanelLayout.createSequentialGroup()
                        .add(14, 14, 14)
                        .add(delItemButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 35, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(itemPanelLayout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(totalPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(positionjXTaskPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(56, Short.MAX_VALUE))
        );

        accountTabbedPane.addTab(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.itemPanel.TabConstraints.tabTitle"), itemPanel); // NOI18N

        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new_menu.png"))); // NOI18N
        newButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.newButton.text")); // NOI18N
        newButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // New discards the form contents and starts a blank document of the selected type.
        newButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save.png"))); // NOI18N
        saveButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.saveButton.text")); // NOI18N
        saveButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // Save verifies and stores the document, then reselects its row.
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/recycle_bin.png"))); // NOI18N
        deleteButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.deleteButton.text")); // NOI18N
        deleteButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        printButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/print.png"))); // NOI18N
        printButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.printButton.text")); // NOI18N
        printButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // Print and email react to mouse clicks, so their popup menus open at the click position.
        printButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                printButtonMouseClicked(evt);
            }
        });

        emailButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/email.png"))); // NOI18N
        emailButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.emailButton.text")); // NOI18N
        emailButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        emailButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                emailButtonMouseClicked(evt);
            }
        });

        okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/tip.gif"))); // NOI18N
        okButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.okButton.text")); // NOI18N
        // OK and Abort stay disabled until setTransmitter is called by a frame that wants a
        // document picked.
        okButton.setEnabled(false);
        okButton.setFocusable(false);
        okButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        abortButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/stop.gif"))); // NOI18N
        abortButton.setText(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.abortButton.text")); // NOI18N
        abortButton.setEnabled(false);
        abortButton.setFocusable(false);
        abortButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        abortButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                abortButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout buttonPanelLayout = new org.jdesktop.layout.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(buttonPanelLayout.createSequentialGroup()
                .add(buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, deleteButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, okButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, printButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, abortButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, emailButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(saveButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 113, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(newButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 113, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        buttonPanelLayout.linkSize(new java.awt.Component[] {abortButton, deleteButton, emailButton, newButton, okButton, printButton, saveButton}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(buttonPanelLayout.createSequentialGroup()
                .add(21, 21, 21)
                .add(newButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(saveButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(deleteButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(okButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(abortButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(printButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(emailButton)
                .addContainerGap(173, Short.MAX_VALUE))
        );

        accountTable.setBackground(new java.awt.Color(212, 208, 200));
        accountTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        accountTable.setEditable(false);
        accountTable.setFocusable(false);
        accountTable.setOpaque(false);
        // A double click on a document row confirms it like OK.
        accountTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                accountTableMouseClicked(evt);
            }
        });
        accountTableScrollPane.setViewportView(accountTable);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, accountTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(accountTabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 581, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(buttonPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(buttonPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(accountTabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(accountTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE))
        );

        // The frame is 700 by 653 pixels and centred on screen. On a 1920 by 1080 screen its
        // origin is (610, 213), since (1080 − 653) / 2 truncates to 213.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-700)/2, (screenSize.height-653)/2, 700, 653);
    }

    private boolean searchEnabled = false;

    /**
     * Builds the document table's where clause from the quick-search widgets and reloads the
     * table. The free text, date range, type and status each add a condition.
     */
    private void updateSearch() {
        // Does nothing until updateInternalFrame has filled the lookup lists and set
        // searchEnabled. This keeps setup selections from firing queries.
        if (!searchEnabled) {
            return;
        }
        SearchQueryConstructor s = null;
        // The free text is matched with LIKE against five columns. These five conditions are
        // joined by OR into one condition, which is then added to the others.
        SearchQueryConstructor textSuche = new SearchQueryConstructor();
        String suche = e_search.getText();
        textSuche.add("company", "LIKE", suche);
        textSuche.add("name", "LIKE", suche);
        textSuche.add("cnumbner", "LIKE", suche);
        textSuche.add("number", "LIKE", suche);
        textSuche.add("ordernumber", "LIKE", suche);
        s = new SearchQueryConstructor();
        // The search type index equals the stored type number, because cb_search_typ copies
        // typComboBox in order.
        int typ = cb_search_typ.getSelectedIndex();
        if (typ != -1) {
            s.add("typ", "=", typ);
        }
        // Both ends of the date range are always added as conditions on creationdate.
        s.add("creationdate", ">=", date_search.getVon());
        s.add("creationdate", "<=", date_search.getBis());
        int status = cb_search_status.getSelectedIndex();
        if (status != -1) {
            // The status number is recomputed from the entry text by its position in the full list
            // of six statuses. This matches getStatus: for example PAID, at position 2 in the bill
            // list, becomes 4.
            status = java.util.Arrays.asList(Document.OPEN, Document.ACCEPTED, Document.REJECTED, Document.PARTLYPAID, Document.PAID, Document.CANCELED).indexOf(cb_search_status.getSelectedItem());
            s.add("status", "=", status);
        }
        s.add(textSuche.getBedingung("OR"));
        String query = s.getBedingung();
        // A null condition clears the filter. Otherwise the clause gets the WHERE prefix.
        if (query != null) {
            tablePopupListenerD.setWhereClause("WHERE " + query);
        } else {
            tablePopupListenerD.setWhereClause("");
        }
        tablePopupListenerD.update();
    }

    private void e_searchKeyReleased(KeyEvent evt) {
        updateSearch();
    }

    private void cb_nameActionPerformed(ActionEvent evt) {
        // Ignored until updateInternalFrame has filled the name list.
        if (!searchEnabled) {
            return;
        }
        try {
            // The selected entry is read as a SimpleDataModel whose id is the contact id. A null
            // selection ends the handler.
            SimpleDataModel dat = (SimpleDataModel) cb_name.getSelectedItem();
            if (dat == null) {
                return;
            }
            Contacts contact = Contacts.getContactById(dat.id);
            // A contact with a positive id shows its number, enables the selector and defaults it
            // to the main address. Any other result still becomes the document's contact, but with
            // the selector disabled.
            if (contact.getId() > 0) {
                contactNumberTextField.setText(contact.getContactNumber());
                if (adressSelectComboBox.getSelectedIndex() == -1) {
                    adressSelectComboBox.setSelectedIndex(0);
                }
                document.setContactAdress(contact);
                setNameField();
                adressSelectComboBox.setEnabled(true);
                // Rewrites the address text according to the selector entry now chosen.
                adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
            } else {
                document.setContactAdress(contact);
                setNameField();
                adressSelectComboBox.setEnabled(false);
                adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
            }
        } catch (Exception e) {
        }
    }

    private void b_selectSearchItemActionPerformed(ActionEvent evt) {
        // Reads the article id behind the chosen search entry.
        int id = comboEditItemSearch.getIdBySelectedItem();
        Article article = ArticleDBAccess.getArticle(id);
        // A found article becomes the item's article. Otherwise, with no item row selected the
        // form is reset. With a row selected, the item is reloaded by oldItemID and unsaved edits
        // are lost.
        if (article.getId() > 0) {
            articleToItem(article);
        } else if (itemTable.getSelectedRowCount() == 0) {
            newItemButtonActionPerformed(null);
        } else {
            item = AccountDBAccess.getItem(oldItemID);
            initItemFields();
        }
    }

    private void articleNameTextFieldKeyReleased(KeyEvent evt) {
        // quotes are doubled so the text stays inside the SQL literal
        String suche = articleNameTextField.getText().replace("'", "''");
        // The search list is rebuilt from articles whose name contains the text, ignoring case,
        // and whose cid is set. Typing O'Neil searches for lower('%O''Neil%').
        comboEditItemSearch = new ComboEdit(itemSearchComboBox, "article", "Tools.GlobalLanguageStrings", "name", null, "lower(name) LIKE lower('%" + suche + "%')" + " AND cid is not null");
    }

    private void accountTableMouseClicked(MouseEvent evt) {
        // Only double clicks confirm. Single clicks just select through the table's selection
        // listener.
        if (evt.getClickCount() == 2) {
            okButtonActionPerformed(null);
        }
    }

    private void abortButtonActionPerformed(ActionEvent evt) {
        // Only hides the frame. The transmitter and the button states are left as they are.
        this.setVisible(false);
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        // Sends the id of the selected document to the requesting frame, then disables OK and
        // Abort and hides the frame. If transmitter is null the send throws, the catch swallows
        // it, and the frame stays open.
        try {
            transmitter.receiveData("account", gt.getSelIdFromTable(accountTable, tdAccountTable) + "");
            okButton.setEnabled(false);
            abortButton.setEnabled(false);
            this.setVisible(false);
        } catch (Exception e) {
        }
    }

    private void enterKeyPressed(KeyEvent evt) {
        // Shared keyPressed handler of the item input fields. Enter stores the item as if the add
        // button were pressed, and other keys pass through.
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                addItemButtonActionPerformed(null);
                break;
            default:
                break;
        }
    }

    private void templateMenuItemActionPerformed(ActionEvent evt) {
        // Opens the current document in the report designer, but only when a document row is
        // selected.
        if (accountTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(this, rb.getString("MSG_NODOCUMENT"));
        } else {
            String template = "DOCUMENTS_TEMPLATE_1";
            switch (document.getTyp()) {
                case 3:
                    template = "DOCUMENTS_TEMPLATE_2";
                    break;
                default:
                    break;
            }
            // With designer set to true, printDocument opens the designer instead of producing a
            // PDF.
            printDocument(document, true, true);
        }
    }

    private void printMenuItemActionPerformed(ActionEvent evt) {
        // Shows a PDF preview of the current document when a row is selected.
        if (accountTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(null, rb.getString("MSG_NODOCUMENT"));
        } else {
            printDocument(document, true, false);
        }
    }

    private void printButtonMouseClicked(MouseEvent evt) {
        // Opens the print menu at the click point on the button.
        printPopupMenu.show((JButton) evt.getSource(),
                evt.getX(), evt.getY());
    }

    private void getvehicleContactButtonActionPerformed(ActionEvent evt) {
        // The picked vehicle comes back through receiveData with the type "vehicle", where it is
        // linked to the document.
        Main.getWorkSpaceController().openInternalFrameToSend("Modules.Vehicle.GUI.VehicleDialog", this);
    }

    private void btnEmissionTestDateActionPerformed(ActionEvent evt) {
        // The calendar dialog starts from the field's text and returns the chosen date as text.
        textFieldEmissionTestDate.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldEmissionTestDate));
    }

    private void btnGeneralInspectionDateActionPerformed(ActionEvent evt) {
        textFieldGeneralInspectionDate.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldGeneralInspectionDate));
    }

    private void comboBoxVehicleTypePopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // Reloads the manufacturers for the chosen vehicle type, then cascades to the model list.
        String vehicleType = (String) comboBoxVehicleType.getSelectedItem();
        LinkedList manufacturerList = VehicleFunctions.getManufacturerListByVehicleType(vehicleType);
        String currManufacturer = (String) comboBoxManufacturer.getSelectedItem();
        comboBoxManufacturer.setModel(new DefaultComboBoxModel(manufacturerList.toArray()));
        // The previous manufacturer stays selected only if the new list still contains it.
        // Otherwise nothing is selected.
        if (currManufacturer != null && manufacturerList.contains(currManufacturer)) {
            comboBoxManufacturer.setSelectedItem(currManufacturer);
        } else {
            comboBoxManufacturer.setSelectedIndex(-1);
        }
        // The cascade keeps the model list consistent with the manufacturer now shown.
        comboBoxManufacturerPopupMenuWillBecomeInvisible(null);
    }

    private void btnConstructionFormopenVehicleSettingsActionPerformed(ActionEvent evt) {
        Main.getWorkSpaceController().openInternalFrame("VehicleSettings");
    }

    private void btnManufactoreropenVehicleSettingsActionPerformed(ActionEvent evt) {
        Main.getWorkSpaceController().openInternalFrame("VehicleSettings");
    }

    private void comboBoxManufacturerPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // The model list depends on both the manufacturer and the type key derived from the
        // displayed vehicle type name.
        String manufacturer = (String) comboBoxManufacturer.getSelectedItem();
        String vehicleTypeKey = VehicleFunctions.getVehicleTypeKey((String) comboBoxVehicleType.getSelectedItem());
        LinkedList modelList = VehicleFunctions.getModelListByManufacturerAndVehicleType(manufacturer, vehicleTypeKey);
        String currModel = (String) comboBoxModel.getSelectedItem();
        comboBoxModel.setModel(new DefaultComboBoxModel(modelList.toArray()));
        // The previous model survives only if it is still listed.
        if (currModel != null && modelList.contains(currModel)) {
            comboBoxModel.setSelectedItem(currModel);
        } else {
            comboBoxModel.setSelectedIndex(-1);
        }
    }

    private void typComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // Proposes a fresh number for the selected type. calcNumber reads the document type, which
        // typComboBoxItemStateChanged updates when the selection changes.
        document.setNumber(calcNumber());
        numberTextField.setText(document.getNumber());
        // Bills (2) and credits (4) get a due date computed from the document date and the payment
        // method's days.
        switch (typComboBox.getSelectedIndex()) {
            case 2:
                initDueDate();
                break;
            case 4:
                initDueDate();
                break;
            default:
                break;
        }
    }

    private void typComboBoxItemStateChanged(ItemEvent evt) {
        switch (typComboBox.getSelectedIndex()) {
            // Offering: the status box is shown with open, accepted and rejected, and the payment
            // fields stay visible.
            case 0:
                initTypSpecificComboBox(0);
                initSpecificFields(0);
                statusLabel.setVisible(true);
                statusComboBox.setVisible(true);
                paymenttermLabel.setVisible(true);
                paymenttermScrollPane.setVisible(true);
                paymentLabel.setVisible(true);
                paymentComboBox.setVisible(true);
                break;
            // Order: no status box is shown, and the payment fields stay visible.
            case 1:
                initTypSpecificComboBox(1);
                initSpecificFields(1);
                statusLabel.setVisible(false);
                statusComboBox.setVisible(false);
                paymenttermLabel.setVisible(true);
                paymenttermScrollPane.setVisible(true);
                paymentLabel.setVisible(true);
                paymentComboBox.setVisible(true);
                break;
            // Bill: the delivery editor is rebuilt on the bill panel's box before
            // initSpecificFields selects the stored delivery id in it.
            case 2:
                comboEditDelivery = new ComboEdit(deliveryComboBox, "DOCUMENTS_DELIVERY", "Modules/Operations/GUI/AccountingDialog", "val");
                comboEditDelivery.addNoSelectionToComboBox();
                initTypSpecificComboBox(2);
                initSpecificFields(2);
                statusLabel.setVisible(true);
                statusComboBox.setVisible(true);
                paymenttermLabel.setVisible(true);
                paymenttermScrollPane.setVisible(true);
                paymentLabel.setVisible(true);
                paymentComboBox.setVisible(true);
                break;
            // Delivery note: the editor is bound to the delivery-note panel's box. Status, payment
            // term and payment method are hidden, so saveButtonActionPerformed stores an empty
            // payment term.
            case 3:
                comboEditDelivery = new ComboEdit(deliveryComboBox1, "DOCUMENTS_DELIVERY", "Modules/Operations/GUI/AccountingDialog", "val");
                comboEditDelivery.addNoSelectionToComboBox();
                initTypSpecificComboBox(3);
                initSpecificFields(3);
                statusLabel.setVisible(false);
                statusComboBox.setVisible(false);
                paymenttermLabel.setVisible(false);
                paymenttermScrollPane.setVisible(false);
                paymentLabel.setVisible(false);
                paymentComboBox.setVisible(false);
                break;
            // Credit: uses the same widgets as the bill, on the shared bill panel.
            case 4:
                comboEditDelivery = new ComboEdit(deliveryComboBox, "DOCUMENTS_DELIVERY", "Modules/Operations/GUI/AccountingDialog", "val");
                comboEditDelivery.addNoSelectionToComboBox();
                initTypSpecificComboBox(4);
                initSpecificFields(4);
                statusLabel.setVisible(true);
                statusComboBox.setVisible(true);
                paymenttermLabel.setVisible(true);
                paymenttermScrollPane.setVisible(true);
                paymentLabel.setVisible(true);
                paymentComboBox.setVisible(true);
                break;
            default:
                break;
        }
        // initSettingsFields reads the document type, so the type must be written before it runs.
        // The number field shows the document's current number and does not recompute it.
        document.setTyp(typComboBox.getSelectedIndex());
        numberTextField.setText(document.getNumber());
        initSettingsFields();
    }

    private void emailMenuItem2ActionPerformed(ActionEvent evt) {
        // Mails every document of the current group. Each related document is rendered to a PDF;
        // when the group has none, only the current document is rendered.
        if (accountTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(null, rb.getString("MSG_NODOCUMENT"));
        } else {
            Vector<String> files = new Vector<String>();
            // Related documents are looked up by the current document's group id.
            Vector<ItemDocument> documents = AccountDBAccess.getRelatedDocuments(document.getGid());
            for (int i = 0; i < documents.size(); i++) {
                files.add(printDocument(documents.get(i), false, false));
            }
            if (documents.size() == 0) {
                files.add(printDocument(document, false, false));
            }
            String msg = "";
            // The salutation is followed by three empty lines, and only when the contact has a
            // salutation.
            if (document.getContactAdress().getSalutationForCorrespondence().length() > 0) {
                msg = msg + document.getContactAdress().getSalutationForCorrespondence() + "\n\n\n\n";
            }
            // The delivery method name is read by id from DOCUMENTS_DELIVERY and its first "_" is
            // removed, so a stored "_Courier" is written as "Courier".
            msg = msg + rb.getString("DELIVERY1") + ComboEdit.getBezeichnungById("DOCUMENTS_DELIVERY", document.getSpecificData().getDeliveryID(), false, "VAL").replaceFirst("_", "") + "\n";
            msg = msg + rb.getString("DELIVERY2") + CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate3()) + "\n";
            msg = msg + rb.getString("DELIVERY3") + document.getSpecificData().getDeliveryNumber() + "\n";
            // The message also lists the delivered date (third specific date) and the delivery
            // number.
            MailSendDialog.prepareEMail(files, msg, document.getContactAdress(), workSpaceController);
        }
    }

    private void emailButtonMouseClicked(MouseEvent evt) {
        // Opens the email menu at the click point.
        emailPopupMenu.show((JButton) evt.getSource(), evt.getX(), evt.getY());
    }

    private void emailMenuItem1ActionPerformed(ActionEvent evt) {
        // Mails only the current document as a PDF, with the contact's salutation as the message
        // text.
        if (accountTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(null, rb.getString("MSG_NODOCUMENT"));
        } else {
            String path = printDocument(document, false, false);
            MailSendDialog.prepareEMail(path, document.getContactAdress().getSalutationForCorrespondence(), document.getContactAdress(), workSpaceController);
        }
    }

    private void deliveredButton1ActionPerformed(ActionEvent evt) {
        // Both delivered fields, on the bill panel and the delivery-note panel, write the third
        // specific date. The picked date is parsed back from the field text.
        deliveredTextField1.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), deliveredTextField1));
        document.getSpecificData().setSpecificDate3(CalendarFunctions.parseCalendar(deliveredTextField1.getText()));
    }

    private void deliveredTextField1KeyReleased(KeyEvent evt) {
        // Typed input is stored only once it is a valid date.
        if (InputVerify.isDate(deliveredTextField1)) {
            document.getSpecificData().setSpecificDate3(CalendarFunctions.parseCalendar(deliveredTextField1.getText()));
        }
    }

    private void deliveredButtonActionPerformed(ActionEvent evt) {
        deliveredTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), deliveredTextField));
        document.getSpecificData().setSpecificDate3(CalendarFunctions.parseCalendar(deliveredTextField.getText()));

    }

    private void deliveredTextFieldKeyReleased(KeyEvent evt) {
        if (InputVerify.isDate(deliveredTextField)) {
            document.getSpecificData().setSpecificDate3(CalendarFunctions.parseCalendar(deliveredTextField.getText()));
        }
    }

    private void deliveryComboBox1PopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // Stores the id whose stored value is "_" plus the displayed text, so "Courier" is looked
        // up as "_Courier".
        document.getSpecificData().setDeliveryID(ComboEdit.getComboIdFromDB("DOCUMENTS_DELIVERY", "val", "_" + deliveryComboBox1.getSelectedItem()));
    }

    private void deliveryComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // The same lookup as on the delivery-note panel, for the bill and credit panel's box.
        document.getSpecificData().setDeliveryID(ComboEdit.getComboIdFromDB("DOCUMENTS_DELIVERY", "val", "_" + deliveryComboBox.getSelectedItem()));
    }

    private void deliverynumberTextFieldFocusLost(FocusEvent evt) {
        // The bill and the delivery note share one delivery number in SpecificData.
        document.getSpecificData().setDeliveryNumber(deliverynumberTextField.getText());
    }

    private void deliverynumberTextField1FocusLost(FocusEvent evt) {
        document.getSpecificData().setDeliveryNumber(deliverynumberTextField1.getText());
    }

    private void ordernumberTextField1FocusLost(FocusEvent evt) {
        // The bill and the delivery note share one order number in SpecificData.
        document.getSpecificData().setOrderNumber(ordernumberTextField1.getText());
    }

    private void ordernumberTextFieldFocusLost(FocusEvent evt) {
        document.getSpecificData().setOrderNumber(ordernumberTextField.getText());
    }

    private void deliveryButton1comboAddEntry(ActionEvent evt) {
        // Uses comboEditDelivery, which typComboBoxItemStateChanged last bound to the current
        // type's box, then reselects the stored delivery id.
        comboEditDelivery.showComboEdit();
        comboEditDelivery.selectItemById(document.getSpecificData().getDeliveryID());
    }

    private void deliveryButtoncomboAddEntry(ActionEvent evt) {
        comboEditDelivery.showComboEdit();
        comboEditDelivery.selectItemById(document.getSpecificData().getDeliveryID());

    }

    private void articlenrTextFieldKeyReleased(KeyEvent evt) {
        // An exact article number match loads the article into the item at once.
        String anr = articlenrTextField.getText();
        Article article = ArticleDBAccess.getArticleByNum(anr);
        if (article.getId() > 0) {
            articleToItem(article);
        } else {
            // quotes are doubled so the text stays inside the SQL literal
            String escapedAnr = anr.replace("'", "''");
            // Without an exact match, the search box lists articles whose number contains the
            // text, ignoring case. Typing 12 matches numbers such as 120 or A12.
            comboEditItemSearch = new ComboEdit(itemSearchComboBox, "article", "Tools.GlobalLanguageStrings", "name", null, "lower(num) LIKE lower('%" + escapedAnr + "%')" + " AND cid is not null");
        }
    }

    private void delItemButton1ActionPerformed(ActionEvent evt) {
        if (DBHelpFunctions.deleteFromTable(itemTable, tdItemTable, "items")) {
            updateTables();
        }
    }

    private void positionjXTaskPaneMouseClicked(MouseEvent evt) {
        // An expanded pane gets no tooltip, because null clears it. A collapsed pane gets the hint
        // MSG_POSEDIT_OPEN again.
        String msg = "";
        if (positionjXTaskPane.isExpanded()) {
            msg = null;
        } else {
            msg = rb.getString("MSG_POSEDIT_OPEN");
        }
        positionjXTaskPane.setToolTipText(msg);
        // The container inside the pane gets the same tooltip, so the hint shows over its whole
        // area.
        positionjXTaskPaneContainer.setToolTipText(msg);
    }

    private void importItemButtonActionPerformed(ActionEvent evt) {
        // Opens the article frame in send mode, so the chosen article returns through receiveData.
        workSpaceController.openInternalFrameToSend("Modules.Operations.GUI.ArticleDialog", this);
    }

    private void addusButtonActionPerformed(ActionEvent evt) {
    }

    private void deleteusButtonActionPerformed(ActionEvent evt) {
    }

    private void newusButtonActionPerformed(ActionEvent evt) {
    }

    private void cb_search_typItemStateChanged(ItemEvent evt) {
        // Ignored until updateInternalFrame has run.
        if (!searchEnabled) {
            return;
        }
        cb_search_status.removeAllItems();
        int typ = cb_search_typ.getSelectedIndex();
        // Offerings (0) get open, accepted and rejected. Bills (2) and credits (4) get open,
        // partly paid, paid and canceled. Orders and delivery notes get no status entries.
        switch (typ) {

            case 0:
                cb_search_status.addItem(Document.OPEN);
                cb_search_status.addItem(Document.ACCEPTED);
                cb_search_status.addItem(Document.REJECTED);
                break;

            case 2:
                cb_search_status.addItem(Document.OPEN);
                cb_search_status.addItem(Document.PARTLYPAID);
                cb_search_status.addItem(Document.PAID);
                cb_search_status.addItem(Document.CANCELED);
                break;

            case 4:
                cb_search_status.addItem(Document.OPEN);
                cb_search_status.addItem(Document.PARTLYPAID);
                cb_search_status.addItem(Document.PAID);
                cb_search_status.addItem(Document.CANCELED);
                break;

            default:
                break;
        }
        // No status is preselected, so updateSearch adds no status condition.
        cb_search_status.setSelectedIndex(-1);
    }
    // End of variables declaration       

    private void scaleunitButtoncomboAddEntry(ActionEvent evt) {
        // Opens the editor of the scale unit lookup table.
        comboEditScaleUnit.showComboEdit();
    }

    private void paymentComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // A new payment method changes the due date through its days, and the payment term text
        // through initSettingsFields.
        initDueDate();
        initSettingsFields();
    }

    private void executiondatecalButtonActionPerformed(ActionEvent evt) {
        // The execution date is stored as the second specific date.
        executiondateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), executiondateTextField));
        document.getSpecificData().setSpecificDate2(CalendarFunctions.parseCalendar(executiondateTextField.getText()));
    }

    private void executiondateTextFieldKeyReleased(KeyEvent evt) {
        if (InputVerify.isDate(executiondateTextField)) {
            document.getSpecificData().setSpecificDate2(CalendarFunctions.parseCalendar(executiondateTextField.getText()));
        }
    }

    private void masterdataComboBoxMouseMoved(MouseEvent evt) {
    }

    private void noTaxCheckBox2ActionPerformed(ActionEvent evt) {
        // Tax flag 1 means tax-free. The tax and net widgets are hidden and the item tax selection
        // is cleared, so calc uses a factor of 1. Unchecking sets 0 and shows the widgets again.
        if (noTaxCheckBox2.isSelected()) {
            document.getSpecificData().setTax(1);
            initTaxFields(false);
            taxComboBox.setSelectedIndex(-1);
        } else {
            document.getSpecificData().setTax(0);
            initTaxFields(true);
        }
    }

    private void deliverydateTextFieldKeyReleased(KeyEvent evt) {
        // The order's delivery date and the bill's due date share the first specific date. Which
        // meaning applies depends on the document type.
        if (InputVerify.isDate(deliverydateTextField)) {
            document.getSpecificData().setSpecificDate(CalendarFunctions.parseCalendar(deliverydateTextField.getText()));
        }
    }

    private void duedateTextFieldKeyReleased(KeyEvent evt) {
        // Typed due dates are stored only once they are valid dates.
        if (InputVerify.isDate(duedateTextField)) {
            document.getSpecificData().setSpecificDate(CalendarFunctions.parseCalendar(duedateTextField.getText()));
        }
    }

    private void dateTextFieldKeyReleased(KeyEvent evt) {
        // The document date is stored only once it is valid. Unlike calButton, typing does not
        // move the due date.
        if (InputVerify.isDate(dateTextField)) {
            document.setDate(CalendarFunctions.parseCalendar(dateTextField.getText()));
        }
    }

    private void noTaxCheckBox1ActionPerformed(ActionEvent evt) {
        // Order panel version of the tax-free switch. It also clears the item tax selection.
        if (noTaxCheckBox1.isSelected()) {
            document.getSpecificData().setTax(1);
            initTaxFields(false);
            taxComboBox.setSelectedIndex(-1);
        } else {
            document.getSpecificData().setTax(0);
            initTaxFields(true);
        }
    }

    private void noTaxCheckBoxActionPerformed(ActionEvent evt) {
        // Bill and credit version of the tax-free switch. Unlike the order and offering boxes, it
        // leaves the item tax selection as it is.
        if (noTaxCheckBox.isSelected()) {
            document.getSpecificData().setTax(1);
            initTaxFields(false);
        } else {
            document.getSpecificData().setTax(0);
            initTaxFields(true);
        }
    }

    private void noDunningCheckBoxActionPerformed(ActionEvent evt) {
        // Dunning flag 1 when the box is checked, 0 otherwise.
        if (noDunningCheckBox.isSelected()) {
            document.getSpecificData().setDunning(1);
        } else {
            document.getSpecificData().setDunning(0);
        }
    }

    private void duedatecalButtonActionPerformed(ActionEvent evt) {
        // The picked due date goes into the first specific date.
        duedateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), duedateTextField));
        document.getSpecificData().setSpecificDate(CalendarFunctions.parseCalendar(duedateTextField.getText()));
    }

    private void deliverydatecalButtonActionPerformed(ActionEvent evt) {
        // The picked delivery date goes into the first specific date.
        deliverydateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), deliverydateTextField));
        document.getSpecificData().setSpecificDate(CalendarFunctions.parseCalendar(deliverydateTextField.getText()));
    }

    private void netDiscountTextFieldFocusLost(FocusEvent evt) {
        // Reformatting on focus loss normalizes the editable price fields but does not
        // recalculate.
        formatCalcFields();
    }

    private void grossDiscountTextFieldFocusLost(FocusEvent evt) {
        formatCalcFields();
    }

    private void netSinglePriceTextFieldFocusLost(FocusEvent evt) {
        formatCalcFields();
    }

    private void grossSinglePriceTextFieldFocusLost(FocusEvent evt) {
        formatCalcFields();
    }

    private void taxComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // calc(1) keeps the net single price and derives the gross side with the newly chosen
        // rate.
        calc(1);
    }

    private void countTextFieldKeyReleased(KeyEvent evt) {
        // calc(-1) takes the default branch. The last input side, held in isNetInput, decides
        // which side is recomputed before both totals are multiplied by the new count.
        calc(-1);
    }

    /**
     * ?nderung des Inhalts des Fu?ss TextFeldes
     * @param evt
     */
    private void footerTextAreaKeyReleased(KeyEvent evt) {
        
    }

    /**
     * ?nderung des Inhalts des Zahlungsbedingungs TextFeldes
     * @param evt
     */
    private void paymenttermTextAreaKeyReleased(KeyEvent evt) {
    
    }
    
    /**
     * ?nderung der Anschrift des Dokumentes
     * @param evt
     */
    private void appellationTextAreaKeyReleased(KeyEvent evt) {

    }

    private void newItemButtonActionPerformed(ActionEvent evt) {
        // Starts a blank item: clears the table and search selections, shows the empty fields,
        // proposes the next item number and leaves add mode.
        item = new Item();
        itemTable.clearSelection();
        itemSearchComboBox.setSelectedIndex(-1);
        initItemFields();
        // calcItemNumber is asked for the current document id, which is -1 while the document is
        // unsaved.
        itemnrTextField.setText(String.valueOf(AccountDBAccess.calcItemNumber(document.getId())));
        importItemButton.setEnabled(true);
        addItem = false;
    }

    private void netDiscountTextFieldKeyReleased(KeyEvent evt) {
        // Edits on the net side start the calculation from the net fields.
        calc(1);
    }

    private void netSinglePriceTextFieldKeyReleased(KeyEvent evt) {
        calc(1);
    }

    private void grossDiscountTextFieldKeyReleased(KeyEvent evt) {
        // Edits on the gross side start the calculation from the gross fields.
        calc(0);
    }

    private void grossSinglePriceTextFieldKeyReleased(KeyEvent evt) {
        calc(0);
    }

    private void addItemButtonActionPerformed(ActionEvent evt) {
        // With a document row selected the item is stored directly. Without one, the else branch
        // first saves the document with addItem set, and that save calls this method again once
        // the new row is selected.
        if (accountTable.getSelectedRow() != -1) {
            // Every field of the position panel must pass the verifier.
            if (verifier.verifyAll(posdataPanel)) {
                // The item number must be unique among this document's items, where did equals the
                // document id. The item's own id is excluded from the check.
                if (InputVerify.valueExists(item.getId(), itemnrTextField.getText(), "items", "num", "did=" + this.document.getId())) {
                    String title = rb.getString("TITLE_ERROR");
                    String msg = rb.getString("MSG_ITEMALREADYEXISTS");
                    JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
                    return;
                } else {
                    try {
                        // The number must also parse as an int, because it is stored with
                        // Integer.parseInt below.
                        Integer.parseInt(itemnrTextField.getText());
                    } catch (NumberFormatException ex) {
                        String title = rb.getString("TITLE_ERROR");
                        String msg = rb.getString("MSG_ITEMNRNOINTEGER");
                        JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    if (fromdepotComboBox.getItemCount() > 0) {
                        // Stock is only touched for bills and delivery notes, and only when depot
                        // locations exist.
                        if ((this.document.getTyp() == Document.TYP_BILL) | this.document.getTyp() == Document.TYP_DNOTE) {
                            // If no depot is chosen, the user may confirm to store the item
                            // without changing stock.
                            if (fromdepotComboBox.getSelectedIndex() == -1) {
                                String title = rb.getString("TITLE_INFO");
                                String msg = rb.getString("MSG_NODEPOT");
                                if (JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                                    return;
                                }
                            } else {
                                boolean depotEmpty = false;
                                // The depot id is looked up as "_" plus the shown text. The count
                                // is taken from the item article's parentID, which articleToItem
                                // set to the catalogue article's id.
                                int fromLocationID = ComboEdit.getComboIdFromDB("article_depotlocation", "val", "_" + fromdepotComboBox.getSelectedItem());
                                double result = ArticleDBAccess.removeFromDepot(item.getArticle().getParentID(), fromLocationID, CheckNumber.parseDouble(countTextField.getText()));
                                // A non-negative result leads to the depot-empty question.
                                // Answering No writes that result into the count field and aborts.
                                // Answering Yes saves without marking the item as removed from
                                // stock.
                                if (result >= 0) {
                                    // Lagerbestand ist nicht ausreichend.
                                    String title = rb.getString("TITLE_ERROR");
                                    String msg = rb.getString("MSG_DEPOTEMPTY");
                                    if (JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                                        countTextField.setText(String.valueOf(result));
                                        return;
                                    }
                                } else {
                                    // Lagerbestand wurde veraendert
                                    item.setRemovedFromStock(1);
                                }

                                // After a removal attempt, the minimum-stock check only informs
                                // the user and never stops the save.
                                if (ArticleDBAccess.isDepotCountMin(item.getArticle().getParentID(), fromLocationID)) {
                                    String title = rb.getString("TITLE_INFO");
                                    String msg = rb.getString("MSG_MINIMUMCOUNT");
                                    JOptionPane.showMessageDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);
                                }
                            }
                        }
                    }

                    // The previous article is deleted after the depot checks above. oldArticleID
                    // is reset to -1, so the delete happens at most once.
                    if (oldArticleID != -1) {
                        ArticleDBAccess.deleteArticle(oldArticleID);
                        oldArticleID = -1;
                    }
                    // From here the form is copied into the item: number and count as numbers, and
                    // name, number, description and unit onto the item's article.
                    item.setNumber(Integer.parseInt(itemnrTextField.getText()));
                    item.setCount(CheckNumber.parseDouble(countTextField.getText()));

                    // The item's article is given cid -1.
                    item.getArticle().setCid(-1);
                    item.getArticle().setDescription(descriptionTextArea.getText());
                    item.getArticle().setName(articleNameTextField.getText());
                    item.getArticle().setNumber(articlenrTextField.getText());
                    // The scale unit id is looked up as "_" plus the shown unit text.
                    item.getArticle().setScaleunit(ComboEdit.getComboIdFromDB("scale_unit", "val", "_" + scaleunitComboBox.getSelectedItem()));
                    // Tax-free documents have no tax rate selected
                    int tax = 0;
                    if (this.document.getSpecificData().getTax() != 1) {
                        // When the document is taxed, the tax box must hold an integer rate text
                        // such as "19", because Integer.valueOf parses it.
                        tax = Integer.valueOf((String) taxComboBox.getSelectedItem());
                    }
                    item.getArticle().setTax(tax);
                    // Tax value, discounts and prices are stored as the strings currently
                    // displayed, as calc and formatCalcFields last wrote them.
                    item.setTaxValue(taxValueTextField.getText());
                    item.setGrossDiscount(grossDiscountTextField.getText());
                    item.setGrossDiscountValue(grossDiscountValueTextField.getText());
                    item.setGrossPrice(grossPriceTextField.getText());
                    item.setGrossSinglePrice(grossSinglePriceTextField.getText());
                    item.setNetDiscount(netDiscountTextField.getText());
                    item.setNetDiscountValue(netDiscountValueTextField.getText());
                    item.setNetPrice(netPriceTextField.getText());
                    item.setNetSinglePrice(netSinglePriceTextField.getText());

                    // saveItem returns the item's id, which the table refresh below uses.
                    item.setId(AccountDBAccess.saveItem(item, this.document.getId()));

                    // Update Total Costs
                    this.document.setTotalCosts(Calc.calcTotal(AccountDBAccess.getItems(this.document.getId()), this.document.getSpecificData().getTaxnormal(), this.document.getSpecificData().getTaxreduced()));
                    AccountDBAccess.saveTotalCosts(this.document.getId(), this.document.getTotalCosts());
                    totalnetTextField.setText(CheckNumber.formatDouble(this.document.getTotalCosts().getNet()));
                    totalgrossTextField.setText(CheckNumber.formatDouble(this.document.getTotalCosts().getGross()));
                    taxnormalTextField.setText(CheckNumber.formatDouble(this.document.getTotalCosts().getTaxNormal()));
                    taxreducedTextField.setText(CheckNumber.formatDouble(this.document.getTotalCosts().getTaxReduced()));

                    // Refreshes the item table for the saved id, then resets the form for the next
                    // item.
                    tdItemTable.update(item.getId());
                    newItemButtonActionPerformed(null);
                }
            } else {
                // Verification failed: an error dialog is shown and nothing is stored.
                String title = rb.getString("TITLE_ERROR");
                String msg = rb.getString("MSG_VERIFY");
                JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
            }
        } else {
            // addItem is true only during this save, which re-enters this method after selecting
            // the saved row. It is reset afterwards whether or not the save succeeded.
            addItem = true;
            saveButtonActionPerformed(null);
            addItem = false;
        }
    }

    private void itemPanelComponentHidden(ComponentEvent evt) {
        // Leaving the item tab brings back the main buttons and hides the item editor.
        buttonPanel.setVisible(true);
        positionjXTaskPane.setVisible(false);
    }

    private void itemPanelComponentShown(ComponentEvent evt) {
        // On the item tab the main buttons are hidden, so items are stored with the item editor's
        // own buttons.
        buttonPanel.setVisible(false);
        positionjXTaskPane.setVisible(true);
    }

    private void delItemButtonActionPerformed(ActionEvent evt) {
        // Deletes the selected item rows. On success the totals are recomputed from the remaining
        // items, as addItemButtonActionPerformed does, then saved and shown.
        if (DBHelpFunctions.deleteFromTable(itemTable, tdItemTable, "items")) {
            document.setTotalCosts(Calc.calcTotal(AccountDBAccess.getItems(document.getId()), document.getSpecificData().getTaxnormal(), document.getSpecificData().getTaxreduced()));
            AccountDBAccess.saveTotalCosts(document.getId(), document.getTotalCosts());
            totalnetTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getNet()));
            totalgrossTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getGross()));
            taxnormalTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getTaxNormal()));
            taxreducedTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getTaxReduced()));
            // With one row selected, the refresh passes the current item's id. Otherwise the table
            // is simply reloaded.
            if (itemTable.getSelectedRowCount() == 1) {
                tdItemTable.update(item.getId());
            } else {
                tdItemTable.update();
            }
            // The item form is reset afterwards, so no deleted item stays in it.
            newItemButtonActionPerformed(null);
        }

    }

    private void contactNumberTextFieldFocusLost(FocusEvent evt) {
    
    }

    private void contactNumberTextFieldKeyReleased(KeyEvent evt) {
        // Each keystroke looks up a contact by customer number. Whatever the lookup returns
        // becomes the document's contact, so the name and address follow the typed text.
        Contacts contact = Contacts.getContactByCustomer(contactNumberTextField.getText());
        if (contact.getId() > 0) {
            // A found contact enables the selector, which defaults to the main address when
            // nothing is selected.
            if(adressSelectComboBox.getSelectedIndex()==-1){
                adressSelectComboBox.setSelectedIndex(0);
            }
            document.setContactAdress(contact);
            setNameField();
            adressSelectComboBox.setEnabled(true);
            adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
        } else {
            // Without a positive id the contact is still set, so the name and address reflect the
            // empty result, and the selector is disabled.
            document.setContactAdress(contact);
            setNameField();
            adressSelectComboBox.setEnabled(false);
            adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
        }
    }
    private void adressSelectComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // Fills the address text from the chosen source and records that choice as the address
        // type. At index -1 the text becomes empty and the type is -1.
        String adress = "";
        switch (adressSelectComboBox.getSelectedIndex()) {
            case 0:
                adress += document.getContactAdress().getAdressString();
                break;
            case 1:
                adress += document.getContactAdress().getLieferAnschrift();
                break;
            case 2:
                adress += document.getContactAdress().getRechnungsAnschrift();
                break;
            case 3:
                // Entry 3 shows the free text stored in the document itself.
                adress += document.getAdresse();
                break;
        }
        adressTextArea.setText(adress);
        document.setAdressTyp(adressSelectComboBox.getSelectedIndex());
    }

    private void adressTextAreaKeyReleased(KeyEvent evt) {
        // Typing turns the address into free text. The selector moves to entry 3, or to no entry
        // when the text is emptied. setSelectedIndex does not fire the popup listener, so the
        // typed text is not overwritten.
        if (adressSelectComboBox.isEnabled()) {
            if (adressTextArea.getText().length() > 0) {
                adressSelectComboBox.setSelectedIndex(3);
            } else {
                adressSelectComboBox.setSelectedIndex(-1);
            }
        }
        // The document stores type 3 and the typed text even when the selector is disabled.
        document.setAdressTyp(3);
        document.setAdresse(adressTextArea.getText());
    }

    private void numberTextFieldKeyReleased(KeyEvent evt) {
        // The number is written to the document on every key release. Uniqueness is checked only
        // when saving.
        document.setNumber(numberTextField.getText());
    }
    // End of variables declaration

    private void actionComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // Runs the chosen duplicate or conversion action on the current document. With more than
        // one row selected it refuses and clears the choice.
        int rows = accountTable.getSelectedRowCount();
        String title = "", msg = "";
        if (rows > 1) {
            title = rb.getString("TITLE_ERROR");
            msg = rb.getString("MSG_TOOMUCHSELECTED");
            JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
            actionComboBox.setSelectedIndex(-1);
        } else {
            int i = -1, typ = -1;
            int gid = document.getGid();
            title = rb.getString("TITLE_CONFIRM");
            if (actionComboBox.getSelectedItem() != null) {
                // Duplicate: saves the current state, then saves the same object again as a new
                // document with id and group -1, today's date and a fresh number, and copies the
                // items. No confirmation is asked.
                if (actionComboBox.getSelectedItem().equals(ACTION_DUPLICATE)) {
                    actionComboBox.setSelectedIndex(-1);
                    msg = rb.getString("MSG_ACTION_DUPLICATE");
                    typ = document.getTyp();
                    saveButtonActionPerformed(null);
                    // oldDID keeps the source id. If either save produced no id, the copy stops
                    // before any item is touched.
                    int oldDID = document.getId();
                    accountTable.clearSelection();
                    document.setId(-1);
                    document.setGid(-1);
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(System.currentTimeMillis());
                    document.setDate(c);
                    document.setNumber(calcNumber());
                    saveButtonActionPerformed(null);
                    if (oldDID == -1 || document.getId() == -1) {
                        return;
                    }
                    // Items are copied from the source with the flag false, and the totals of the
                    // copy are recomputed and saved.
                    AccountDBAccess.duplicateItems(oldDID, document.getId(), false);
                    document.setTotalCosts(Calc.calcTotal(AccountDBAccess.getItems(document.getId()), document.getSpecificData().getTaxnormal(), document.getSpecificData().getTaxreduced()));
                    AccountDBAccess.saveTotalCosts(document.getId(), document.getTotalCosts());
                    initTextFields();
                    return;
                } else if (actionComboBox.getSelectedItem().equals(ACTION_BILL)) {
                    // Each conversion names its target type: bill 2, delivery note 3, offering 0,
                    // order 1, credit 4.
                    msg = rb.getString("MSG_ACTION_BILL");
                    typ = 2;
                } else if (actionComboBox.getSelectedItem().equals(ACTION_DNOTE)) {
                    msg = rb.getString("MSG_ACTION_DNOTE");
                    typ = 3;
                } else if (actionComboBox.getSelectedItem().equals(ACTION_OFFERING)) {
                    msg = rb.getString("MSG_ACTION_OFFERING");
                    typ = 0;
                } else if (actionComboBox.getSelectedItem().equals(ACTION_ORDER)) {
                    msg = rb.getString("MSG_ACTION_ORDER");
                    typ = 1;
                } else if (actionComboBox.getSelectedItem().equals(ACTION_CREDIT)) {
                    msg = rb.getString("MSG_ACTION_CREDIT");
                    typ = 4;
                }
                actionComboBox.setSelectedIndex(-1);
                // The user must answer Yes (OK_OPTION and YES_OPTION share the value 0) and the
                // document data must verify. A source without a group first gets the first free
                // group id, so source and target share a group.
                if ((JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) && verifier.verifyAll(dataSetPanel)) {
                    if (gid == -1) {
                        gid = AccountDBAccess.getFirstFreeGID();
                        document.setGid(gid);
                    }
                    // The source is saved first, so its latest edits are kept.
                    saveButtonActionPerformed(null);
                    int oldDID = document.getId();
                    accountTable.clearSelection();
                    // The same object then becomes a new document of the target type with today's
                    // date. calcNumber runs after setTyp, so the number comes from the target
                    // type's sequence.
                    document.setId(-1);
                    document.setGid(gid);
                    document.setTyp(typ);
                    // The status box gets the entries of the new type, as a new document does.
                    initTypSpecificComboBox(typ);
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(System.currentTimeMillis());
                    document.setDate(c);
                    document.setNumber(calcNumber());
                    saveButtonActionPerformed(null);
                    // Items are copied from the source, with the flag true only for delivery notes
                    // (3).
                    if (typ == 3) {
                        AccountDBAccess.duplicateItems(oldDID, document.getId(), true);
                    } else {
                        AccountDBAccess.duplicateItems(oldDID, document.getId(), false);
                    }
                    // The new document's totals are recomputed from the copied items and stored,
                    // then its fields are shown.
                    document.setTotalCosts(Calc.calcTotal(AccountDBAccess.getItems(document.getId()), document.getSpecificData().getTaxnormal(), document.getSpecificData().getTaxreduced()));
                    AccountDBAccess.saveTotalCosts(document.getId(), document.getTotalCosts());
                    initTextFields();
                }
                // Reloads the document list and reselects the current document. This also runs
                // when the confirmation is declined.
                updateTables();
            }
        }
    }

    private void deleteButtonActionPerformed(ActionEvent evt) {
        // Deletes the selected document rows. On success the table is refreshed, the item form
        // cleared and a blank document started.
        boolean deleted = DBHelpFunctions.deleteFromTable(accountTable, tdAccountTable, "documents");
        if (deleted) {
            if (accountTable.getSelectedRowCount() == 1) {
                tdAccountTable.update(document.getId());
            } else {
                tdAccountTable.update();
            }
            newItemButtonActionPerformed(null);
            numberTextField.setText(document.getNumber());
            newButtonActionPerformed(null);
        }
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
        // The data tab is brought to the front before its dataSetPanel fields are verified.
        accountTabbedPane.setSelectedComponent(dataPanel);
        String title, msg;
        //Bei Textfeldern Eingaben prüfen
        if (verifier.verifyAll(dataSetPanel)) {
            // The document number must be unique across all documents, except for this document's
            // own id.
            if (InputVerify.valueExists(document.getId(), document.getNumber(), "documents", "num", "")) {
                title = rb.getString("TITLE_ERROR");
                msg = rb.getString("MSG_ALREADYEXISTS");
                JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The status comes from the status box text. Orders and delivery notes have an empty
            // box and are stored with -1.
            document.setStatus(getStatus());
            document.setAppellation(appellationTextArea.getText());
            document.setFooter(footerTextArea.getText());
            // The payment term and method are kept only while the term field is visible. Delivery
            // notes hide it, so they store an empty term and their payment method id is left
            // unchanged.
            if (paymenttermScrollPane.isVisible()) {
                document.setPaymentTerm(paymenttermTextArea.getText());
                document.setPmID(comboEditPayment.getIdBySelectedItem());
            } else {
                document.setPaymentTerm("");
            }
            document.setContactName(nameTextField.getText());
            document.setAdresse(adressTextArea.getText());
            // Master data and both bank accounts are looked up by their displayed appellation.
            document.setMasterData(MasterData.getMasterDataByAppellation((String) masterdataComboBox.getSelectedItem()));
            document.setBankAccount1(MDBankAccount.getMDBankAccountByAppellation((String) bankaccount1ComboBox.getSelectedItem()));
            document.setBankAccount2(MDBankAccount.getMDBankAccountByAppellation((String) bankaccount2ComboBox.getSelectedItem()));
            // The five custom field pairs are stored as two arrays of five, with index 0 taken
            // from the first text field.
            String[] cfAppellation = new String[5];
            String[] cfValue = new String[5];
            cfAppellation[0] = cfappellationTextField1.getText();
            cfAppellation[1] = cfappellationTextField2.getText();
            cfAppellation[2] = cfappellationTextField3.getText();
            cfAppellation[3] = cfappellationTextField4.getText();
            cfAppellation[4] = cfappellationTextField5.getText();
            cfValue[0] = cfvalueTextField1.getText();
            cfValue[1] = cfvalueTextField2.getText();
            cfValue[2] = cfvalueTextField3.getText();
            cfValue[3] = cfvalueTextField4.getText();
            cfValue[4] = cfvalueTextField5.getText();
            document.setCfAppellation(cfAppellation);
            document.setCfValue(cfValue);
            document.setArranger(arrangerTextField.getText());
            // The id returned by saveItemDocument replaces the document's id. The Config keys and
            // the table selection below use it.
            document.setId(AccountDBAccess.saveItemDocument(document));
            //Liefertag speichern für jeden Typen extra
            Config.setOption("LAST_PAYMENT_TERM", (String) paymentComboBox.getSelectedItem());
            Config.setOption("LAST_DOCUMENTID_TYPE_" + document.getTyp(), String.valueOf(document.getId()));
            Config.setOption("LAST_DOCUMENT_NUMBER_TYPE_" + document.getTyp(), String.valueOf(document.getNumber()));
            Config.setOption("LAST_DELIVERY" + document.getTyp(), String.valueOf(document.getSpecificData().getDeliveryID()));
            // Refreshes the table and selects the saved row. When the selection changes, the
            // selection listener runs rowSelectedAccount, which reloads the document from the
            // database.
            tdAccountTable.update(document.getId());
            gt.selectTableRow(accountTable, tdAccountTable, document.getId());
            // With addItem set and the saved row selected, a save goes straight on to adding an
            // item on the item tab.
            if (addItem && accountTable.getSelectedRow() != -1) {
                accountTabbedPane.setSelectedComponent(itemPanel);
                addItemButtonActionPerformed(null);
            }
        } else {
            title = rb.getString("TITLE_ERROR");
            msg = rb.getString("MSG_VERIFY");
            JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
        }
    }

    private void newButtonActionPerformed(ActionEvent evt) {
        // Clears the name box. cb_nameActionPerformed returns early for a null selection.
        cb_name.setSelectedIndex(-1);
        // The new document takes the type and payment method currently selected, and calcNumber
        // proposes the next number for that type.
        this.document = new ItemDocument(typComboBox.getSelectedIndex(), (String) paymentComboBox.getSelectedItem());
        this.document.setNumber(calcNumber());
        // Fresh SpecificData carries the global tax rates and the last delivery method used for
        // this type.
        this.document.setSpecificData(new SpecificData());
        this.document.getSpecificData().setTaxnormal(globalSettings.getTaxNormal());
        this.document.getSpecificData().setTaxreduced(globalSettings.getTaxReduced());
        this.document.getSpecificData().setDeliveryID(ToolClass.stringToInt(Config.getOption("LAST_DELIVERY" + document.getTyp())));
        AccountDBAccess.loadConfig(this.document);
        initTaxCombo();
        accountTable.clearSelection();
        // The where clauses gid=0 and did=0 replace the previous document's filters on the
        // related-documents and item tables.
        tablePopupListenerRD.setWhereClause("where gid=0");
        tdRelatedDocsTable.update();
        tablePopupListenerI.setWhereClause("where did=0");
        tdItemTable.update();
        // The order matters: initDueDate reads the date field that initTextFields has just
        // written, and the item form is reset last.
        initTextFields();
        initSettingsFields();
        initDueDate();
        newItemButtonActionPerformed(null);
    }

    private void searchArrangerButtonActionPerformed(ActionEvent evt) {
        // Staff picked in that frame returns through receiveData with the type "staff".
        this.workSpaceController.openInternalFrameToSend("Modules.Management.GUI.StaffDialog", this);
    }

    private void searchContactButtonActionPerformed(ActionEvent evt) {
        // The contact picked in that frame returns through receiveData with the type "kontakt".
        this.workSpaceController.openInternalFrameToSend("Modules.Management.GUI.ContactsDialog", this);
    }

    private void calButtonActionPerformed(ActionEvent evt) {
        // The picked date becomes the document date and moves the due date by the payment method's
        // days.
        dateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), dateTextField));
        document.setDate(CalendarFunctions.parseCalendar(dateTextField.getText()));
        initDueDate();
    }

    /**
     * Refreshes the lookup lists from the database and must run before the dialog is used. It
     * fills the master data, bank account, payment and name boxes, restores the last payment
     * method and sets searchEnabled.
     */
    @Override
    public void updateInternalFrame() {
        // These four boxes are emptied first, so refilling them does not duplicate their entries.
        masterdataComboBox.removeAllItems();
        bankaccount1ComboBox.removeAllItems();
        bankaccount2ComboBox.removeAllItems();
        paymentComboBox.removeAllItems();
        Vector v = new Vector();
        v = MasterData.getAppellationList();
        Iterator it = v.iterator();
        while (it.hasNext()) {
            masterdataComboBox.addItem((String) it.next());
        }
        // Both bank account boxes are filled from the same list by iterating it twice.
        v = MDBankAccount.getAppellationList();
        it = v.iterator();
        while (it.hasNext()) {
            bankaccount1ComboBox.addItem((String) it.next());
        }
        it = v.iterator();
        while (it.hasNext()) {
            bankaccount2ComboBox.addItem((String) it.next());
        }
        v = AccountDBAccess.getPaymentMethodList();
        it = v.iterator();
        while (it.hasNext()) {
            paymentComboBox.addItem((String) it.next());
        }
        // The last used payment method is restored only if it is still offered.
        String paymentTermConfig = Config.getOption("LAST_PAYMENT_TERM");
        if (v.contains(paymentTermConfig)) {
            paymentComboBox.setSelectedItem(paymentTermConfig);
        }
        // The contact number field autocompletes with strict matching (true) from the contact
        // numbers, the arranger field without strict matching (false) from staff names.
        AutoCompleteDecorator.decorate(contactNumberTextField, GetFromDB.getContactNumberList(), true);
        AutoCompleteDecorator.decorate(arrangerTextField, StaffFunctions.getStaffNameList(), false);
        //workarround...
        List namen = Modules.Management.Control.GetFromDB.getContactNameList();
        for (int i = 0; i < namen.size(); i++) {
            cb_name.addItem(namen.get(i));
        }
        cb_name.setSelectedIndex(-1);
        // The search and name handlers stay inert up to this point, so filling cb_name above
        // triggers no contact lookup.
        searchEnabled = true;
        AutoCompleteDecorator.decorate(cb_name);
        // Both bank account boxes get a no-selection entry and then select their first entry.
        ComboEdit.addNoSelectionToComboBox(bankaccount1ComboBox);
        ComboEdit.addNoSelectionToComboBox(bankaccount2ComboBox);
        bankaccount1ComboBox.setSelectedIndex(0);
        bankaccount2ComboBox.setSelectedIndex(0);
        initTextFields();
        // Loads the manufacturers and models for the vehicle type currently selected.
        comboBoxVehicleTypePopupMenuWillBecomeInvisible(null);
        // Reselects the current document's row if the table lists it.
        gt.selectTableRow(accountTable, tdAccountTable, document.getId());
    }

    private void updateTables() {
        // Reloads both tables and reselects the current document and item by id.
        tdAccountTable.update();
        gt.selectTableRow(accountTable, tdAccountTable, document.getId());
        tdItemTable.update();
        gt.selectTableRow(itemTable, tdItemTable, item.getId());
    }

    /**
     * Setter für Verbindung zur Datenbank, hier ohne Wirkung
     * @param dbAccess einzusetzender DBAccessCustomer
     */
    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    /**
     * setzen der Zugriffrechte Neu, Speichern und Löschen
     * @param write wenn true: dürfen
     * alle Daten ändern
     */
    @Override
    public void setAccessRight(boolean write) {
        // write false disables new, save, delete and add-item. All other controls stay enabled.
        newButton.setEnabled(write);
        saveButton.setEnabled(write);
        deleteButton.setEnabled(write);
        deleteButton.setEnabled(write);
        addItemButton.setEnabled(write);
    }

    /**
     * Called by a frame that opens this one to pick a document. It enables OK and Abort so the
     * choice can be sent back.
     */
    @Override
    public void setTransmitter(DialogCommunication transmitter) {
        this.transmitter = transmitter;
        okButton.setEnabled(true);
        abortButton.setEnabled(true);
    }

    @Override
    public void receiveData(String typ, Object data) {
        // The data is parsed as an integer id where possible. Non-numeric text or non-String data
        // leaves the id at 0, which the lookups below reject through their positive-id checks.
        int id = 0;
        try {
            id = Integer.parseInt((String) data);
        } catch (NumberFormatException ex) {
        } catch (ClassCastException cce) {
        }
        // "staff": the arranger field gets the first and last name. The autocomplete list is
        // rebuilt first, so it contains the new name.
        if (typ.compareToIgnoreCase("staff") == 0) {
            Staff m = StaffFunctions.getStaffById(id);
            if (m.getId() > 0) {
                AutoCompleteDecorator.decorate(arrangerTextField, StaffFunctions.getStaffNameList(), false);
                String name = m.getFirstName() + " " + m.getName();
                arrangerTextField.setText(name);
            }
        } else if (typ.compareToIgnoreCase("kontakt") == 0) {
            Contacts a = Contacts.getContactById(id);
            if (a.getId() > 0) {
                AutoCompleteDecorator.decorate(contactNumberTextField, GetFromDB.getContactNumberList(), true);
                contactNumberTextField.setText(a.getContactNumber());
                //Adresse gleich anpassen
                document.setContactAdress(a);
                setNameField();
                adressSelectComboBox.setEnabled(true);
                adressSelectComboBox.setSelectedIndex(0);
                adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
            }
        } else if (typ.compareToIgnoreCase("vehicle") == 0) {
            Vehicle v = VehicleFunctions.getVehicleById(id);
            if (v.getId() > 0) {
                document.setDataID1(v.getId());
                document.setDataTyp1("vehicle");
                numberplateTextField.setText(v.getNumberPlate());
            }
        } else if (typ.compareToIgnoreCase("article") == 0) {
            Article a = ArticleDBAccess.getArticle(id);
            if (a.getId() > 0) {
                articleToItem(a);
            }
        } else if (typ.equals("settingsdialog")) {
            try {
                settings = (Settings) data;
                initSettingsFields();
            } catch (ClassCastException e) {
                try {
                    globalSettings = (SettingsGlobal) data;
                    document.getSpecificData().setTaxnormal(globalSettings.getTaxNormal());
                    document.getSpecificData().setTaxreduced(globalSettings.getTaxReduced());
                    initTaxCombo();
                } catch (ClassCastException cce) {
                }
            }
        } else if (typ.equals("openaccountsdialog")) {
            // "openaccountsdialog" reloads both tables, and "newcategories" refills the category
            // box.
            updateTables();
        } else if (typ.equals("newcategories")) {
            initCategoryBox();
        }

    }

    /**
     * Loads an article into the item as a copy: the article's own id goes to parentID and its id
     * becomes -1. Prices, tax, number and the depot choice follow.
     */
    private void articleToItem(Article a) {
        // If the item already held an article copy, its id is remembered in oldArticleID, so
        // addItemButtonActionPerformed can delete it after saving.
        if (item.getArticle().getId() != -1) {
            oldArticleID = item.getArticle().getId();
        }
        a.setParentID(a.getId());
        item.setArticle(a);
        item.getArticle().setId(-1);
        initItemFields();
        // The tax rate is selected by its text, for example "19" for a tax of 19, matching the
        // texts initTaxCombo adds.
        taxComboBox.setSelectedItem(String.valueOf(a.getTax()));
        //Preis gleich behandeln, 1=netto, 0=brutto
        if (a.getSellingPriceTax() == 1) {
            netSinglePriceTextField.setText(CheckNumber.formatDouble(a.getSellingPrice()));
            calc(1);
        } else if (a.getSellingPriceTax() == 0) {
            grossSinglePriceTextField.setText(CheckNumber.formatDouble(a.getSellingPrice()));
            calc(0);
        }
        // Only a new item gets a new number. An edited item keeps the number initItemFields
        // showed.
        if (item.getId() == -1) {
            itemnrTextField.setText(String.valueOf(AccountDBAccess.calcItemNumber(this.document.getId())));
        }

        //wenn ausgebucht wird (Rechnung oder Lieferschein), dann Lager prüfen
        if ((this.document.getTyp() == Document.TYP_BILL | this.document.getTyp() == Document.TYP_DNOTE) && item.getRemovedFromStock() == 0 && a.getType() == Article.TYPE_ARTICLE) {
            fromdepotComboBox.removeAllItems();
            // The depot locations are those listed for the catalogue article, the parent of the
            // copy.
            Vector depotLocation = ArticleDBAccess.getDepotListByArticle(item.getArticle().getParentID());
            Iterator it = depotLocation.iterator();
            while (it.hasNext()) {
                fromdepotComboBox.addItem(it.next().toString());
            }
            try {
                // The popup is shown and hidden at once before the selection is cleared. An
                // IllegalComponentStateException, which occurs when the box is not showing on
                // screen, is ignored.
                fromdepotComboBox.showPopup();
                fromdepotComboBox.hidePopup();
                //defaultmäßig alle ausgewählt
                fromdepotComboBox.setSelectedIndex(-1);
            } catch (IllegalComponentStateException ic) {
            }
            fromdepotComboBox.setEnabled(true);
            fromdepotLabel.setEnabled(true);
        }
    }
	/**
	 * Creates the TableData and popup listener of the document, related-documents and item tables,
	 * each with its view, column sets and a selection listener.
	 */
	private void initTables() {
		// TableData und TablePopuplistener für AccountTable und RelatedDocsTable
		tdAccountTable = new TableData(accountTable);
		// Columns 1 and 4 of the document view are shown through parse tables that turn the type
		// and status numbers into text.
		int[] parseColumnsD = { 1, 4 };
		Hashtable parseTables = new Hashtable();
		parseTables.put("1", Document.getParseTableTyp());
		parseTables.put("4", Document.getParseTableStatus());
		tdAccountTable.setParseTables(parseColumnsD, parseTables);
		// Column 2 is passed as static, the long list as unselected columns and an empty set as
		// unvisible columns to the document table's popup listener.
		int[] staticColumnsD = { 2 };
		int[] unselectedColumnsD = {
			7, 8, 9, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33
		};
		int[] unvisibleColumnsD = {
		};
		tablePopupListenerD = new TablePopupListener(tdAccountTable,
			"documents_view",
			"Modules.Management.GUI.ContactsDialog",
			staticColumnsD,
			unvisibleColumnsD,
			unselectedColumnsD);
		tablePopupListenerD.setPropertyFile("Modules.Management.GUI.LanguageStrings");
		tablePopupListenerD.parseDateColumns(true);
		tablePopupListenerD.createTableModel();
		// Each selection listener ignores adjusting events and empty selections, so a finished row
		// selection loads that document, related document or item once.
		ListSelectionListener accountTableListener = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				if (evt.getValueIsAdjusting()) {
					return;
				}
				ListSelectionModel lsm = (ListSelectionModel) evt.getSource();
				if (!lsm.isSelectionEmpty()) {
					rowSelectedAccount();
				}
			}
		};
		tdAccountTable.setListener(accountTableListener);
		tdRelatedDocsTable = new TableData(relatedDocsTable);
		int[] staticColumnsRD={1};
		int[] unselectedColumnsRD = {
			3
		};
		int[] unvisibleColumnsRD = { 4 };
		tablePopupListenerRD = new TablePopupListener(tdRelatedDocsTable,
			"documents_group_view",
			"Modules/Operations/GUI/AccountingDialog",
			staticColumnsRD,
			unvisibleColumnsRD,
			unselectedColumnsRD);
		// The related documents start with gid=0 as filter. rowSelectedAccount later narrows it to
		// the selected document's group.
		tablePopupListenerRD.setWhereClause("where gid=0");
		tablePopupListenerRD.createTableModel();
		ListSelectionListener relatedDocTableListener=new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				if (evt.getValueIsAdjusting()) {
					return;
				}
				ListSelectionModel lsm = (ListSelectionModel) evt.getSource();
				if (!lsm.isSelectionEmpty()) {
					rowSelectedRelation();
				}
			}
		};
		tdRelatedDocsTable.setListener(relatedDocTableListener);
		// TableData und TablePopuplistener für Itemtable
		tdItemTable = new TableData(itemTable);
		// Item column 10 is shown as a boolean and column 9 through the article type table.
		int[] parseColumnsIBoolean = { 10 };
		tdItemTable.setParseToBoolean(parseColumnsIBoolean);
		int[] parseColumnsIType = { 9 };
		tdItemTable.setParseTable(parseColumnsIType, Article.getParseTableType());
		int[] staticColumnsI = { 2
		};
		int[] unselectedColumnsI = {
		};
		int[] unvisibleColumnsI = { 1 };
		tablePopupListenerI = new TablePopupListener(tdItemTable,
			"items_view",
			"Modules/Operations/GUI/AccountingDialog",
			staticColumnsI,
			unvisibleColumnsI,
			unselectedColumnsI);
		// Items start filtered with did=0. rowSelectedAccount sets did to the selected document.
		tablePopupListenerI.setWhereClause("where did=0");
		tablePopupListenerI.createTableModel();
		ListSelectionListener itemTableListener = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				if (evt.getValueIsAdjusting()) {
					return;
				}
				ListSelectionModel lsm = (ListSelectionModel) evt.getSource();
				if (!lsm.isSelectionEmpty()) {
					rowSelectedItem();
				}
			}
		};
		tdItemTable.setListener(itemTableListener);
	}

	private void initComboBox() {
		// Selects the offering type and the main address entry, disables the selector and builds
		// the offering lists. This runs before any document exists.
		typComboBox.setSelectedIndex(0);
		adressSelectComboBox.setSelectedIndex(0);
		adressSelectComboBox.setEnabled(false);
		initTypSpecificComboBox(0);
	}
	private void initTypSpecificComboBox(int typ) {
		// Rebuilds the status choices, action choices and specific panel for a type. Orders (1)
		// and delivery notes (3) get an empty status box.
		statusComboBox.removeAllItems();
		actionComboBox.removeAllItems();
		// specificPanel receives one panel per known type. Bills and credits share
		// specificBillPanel.
		specificPanel.removeAll();
		switch (typ) {
		case 0:  // Angebot
			statusComboBox.addItem(Document.OPEN);
			statusComboBox.addItem(Document.ACCEPTED);
			statusComboBox.addItem(Document.REJECTED);
			actionComboBox.addItem(ACTION_DUPLICATE);
			actionComboBox.addItem(ACTION_ORDER);
			actionComboBox.addItem(ACTION_BILL);
			specificPanel.add(specificOfferingPanel);
			break;
		case 1:  // Bestellung
			actionComboBox.addItem(ACTION_DUPLICATE);
			actionComboBox.addItem(ACTION_BILL);
			specificPanel.add(specificOrderPanel);
			break;
		case 2:  // Rechnung
			statusComboBox.addItem(Document.OPEN);
			statusComboBox.addItem(Document.PARTLYPAID);
			statusComboBox.addItem(Document.PAID);
			statusComboBox.addItem(Document.CANCELED);
			actionComboBox.addItem(ACTION_DUPLICATE);
			actionComboBox.addItem(ACTION_DNOTE);
			actionComboBox.addItem(ACTION_CREDIT);
			specificPanel.add(specificBillPanel);
			break;
		case 3:  // Lieferschein
			actionComboBox.addItem(ACTION_DUPLICATE);
			specificPanel.add(specificDNotePanel);
			break;
		case 4:
			statusComboBox.addItem(Document.OPEN);
			statusComboBox.addItem(Document.PARTLYPAID);
			statusComboBox.addItem(Document.PAID);
			statusComboBox.addItem(Document.CANCELED);
			actionComboBox.addItem(ACTION_DUPLICATE);
			actionComboBox.addItem(ACTION_DNOTE);
			actionComboBox.addItem(ACTION_CREDIT);
			specificPanel.add(specificBillPanel);
			break;
		}
		specificPanel.updateUI();
		// Leere Aktion vorauswählen
		actionComboBox.setSelectedIndex(-1);
	}

	private void initTextFields() {
		// Copies the document into every field of the data, text and vehicle tabs. The type box is
		// locked for stored documents, meaning an id other than -1.
		if (document.getId() != -1) {
			typComboBox.setEnabled(false);
		} else {
			typComboBox.setEnabled(true);
		}
		numberTextField.setText(document.getNumber());
		dateTextField.setText(CalendarFunctions.getCalendarString(document.getDate()));
		// When the index changes, setting it fires the type item listener, which rebuilds the
		// type-specific boxes and reloads the texts.
		typComboBox.setSelectedIndex(document.getTyp());
		// Only offerings, bills and credits have statuses. parseStatus turns the stored number
		// into the box text.
		if ((document.getTyp() == Document.TYP_OFFERING) | (document.getTyp() == Document.TYP_BILL) | (document.getTyp() == Document.TYP_CREDIT)) {
			statusComboBox.setSelectedItem(Document.parseStatus(document.getStatus()));
		}
		arrangerTextField.setText(document.getArranger());
		nameTextField.setText(document.getContactName());
		// A contact with a positive id shows its number (when not empty) and restores the stored
		// address type. Otherwise the number is cleared and the selector is disabled with no
		// entry.
		if (document.getContactAdress().getId() > 0) {
			adressSelectComboBox.setEnabled(true);
			if (document.getContactAdress().getContactNumber().length() > 0) {
				contactNumberTextField.setText(document.getContactAdress().getContactNumber());
			}
			adressSelectComboBox.setSelectedIndex(document.getAdressTyp());
		} else {
			contactNumberTextField.setText("");
			adressSelectComboBox.setSelectedIndex(-1);
			adressSelectComboBox.setEnabled(false);
		}
		// The address text is cleared and then rebuilt from the selector entry, so entry 3 shows
		// the document's stored free text.
		adressTextArea.setText("");
		adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
		// Conversion actions need a stored document, meaning a positive id.
		if (document.getId() > 0) {
			actionComboBox.setEnabled(true);
		} else {
			actionComboBox.setEnabled(false);
		}
		initSpecificFields(document.getTyp());
		// The four totals show the document's total costs, which rowSelectedAccount loads
		// separately.
		totalnetTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getNet()));
		totalgrossTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getGross()));
		taxnormalTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getTaxNormal()));
		taxreducedTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getTaxReduced()));
		initTaxCombo();
		appellationTextArea.setText(document.getAppellation());
		paymenttermTextArea.setText(document.getPaymentTerm());
		footerTextArea.setText(document.getFooter());
		// The bank accounts fall back to the first entry when the document has none and the box
		// has entries.
		if (document.getBankAccount1() != null) {
			bankaccount1ComboBox.setSelectedItem(document.getBankAccount1().getAppellation());
		} else if (bankaccount1ComboBox.getItemCount() > 0) {
			bankaccount1ComboBox.setSelectedIndex(0);
		}
		if (document.getBankAccount2() != null) {
			bankaccount2ComboBox.setSelectedItem(document.getBankAccount2().getAppellation());
		} else if (bankaccount2ComboBox.getItemCount() > 0) {
			bankaccount2ComboBox.setSelectedIndex(0);
		}
		// An empty master data appellation clears the selection. A null master data leaves the box
		// as it was.
		if (document.getMasterData() != null) {
			if (document.getMasterData().getAppellation().equals("")) {
				masterdataComboBox.setSelectedIndex(-1);
			} else {
				masterdataComboBox.setSelectedItem(document.getMasterData().getAppellation());
			}
		}
		// Both custom arrays are read at indices 0 to 4, one per text field pair.
		cfappellationTextField1.setText(document.getCfAppellation()[0]);
		cfappellationTextField2.setText(document.getCfAppellation()[1]);
		cfappellationTextField3.setText(document.getCfAppellation()[2]);
		cfappellationTextField4.setText(document.getCfAppellation()[3]);
		cfappellationTextField5.setText(document.getCfAppellation()[4]);
		cfvalueTextField1.setText(document.getCfValue()[0]);
		cfvalueTextField2.setText(document.getCfValue()[1]);
		cfvalueTextField3.setText(document.getCfValue()[2]);
		cfvalueTextField4.setText(document.getCfValue()[3]);
		cfvalueTextField5.setText(document.getCfValue()[4]);
		// A vehicle link in data slot 1 shows the vehicle's plate. Any other link type clears the
		// plate field.
		if (document.getDataTyp1().equalsIgnoreCase("vehicle")) {
			Vehicle vehicle = VehicleFunctions.getVehicleById(document.getDataID1());
			numberplateTextField.setText(vehicle.getNumberPlate());
		} else {
			numberplateTextField.setText("");
		}
		// Stored documents reselect their payment method by id.
		if (document.getId() != -1) {
			comboEditPayment.selectItemById(document.getPmID());
		}
	}
	private void initSpecificFields(int typ) {
		// Shows the type's specific data in that type's panel: tax flag, dunning flag, dates,
		// order number and delivery number.
		switch (typ) {
		case 0:
			// Offering: only the tax-free flag, which also hides the tax widgets and clears the
			// tax selection.
			if (document.getSpecificData().getTax() == 1) {
				noTaxCheckBox2.setSelected(true);
				initTaxFields(false);
				taxComboBox.setSelectedIndex(-1);
			} else {
				noTaxCheckBox2.setSelected(false);
				initTaxFields(true);
			}
			break;
		case 1:
			if (document.getSpecificData().getTax() == 1) {
				noTaxCheckBox1.setSelected(true);
				initTaxFields(false);
				taxComboBox.setSelectedIndex(-1);
			} else {
				noTaxCheckBox1.setSelected(false);
				initTaxFields(true);
			}
			// Order: the delivery date comes from the first specific date.
			deliverydateTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate()));
			break;
		case 2:
			if (document.getSpecificData().getTax() == 1) {
				noTaxCheckBox.setSelected(true);
				initTaxFields(false);
				taxComboBox.setSelectedIndex(-1);
			} else {
				noTaxCheckBox.setSelected(false);
				initTaxFields(true);
			}
			if (document.getSpecificData().getDunning() == 1) {
				noDunningCheckBox.setSelected(true);
			} else {
				noDunningCheckBox.setSelected(false);
			}
			// Bill: the first, second and third specific dates are the due, execution and
			// delivered dates.
			duedateTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate()));
			executiondateTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate2()));
			deliveredTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate3()));
			ordernumberTextField.setText(document.getSpecificData().getOrderNumber());
			deliverynumberTextField.setText(document.getSpecificData().getDeliveryNumber());
			// comboEditDelivery may not exist yet, in which case the NullPointerException is
			// ignored.
			try {
				comboEditDelivery.selectItemById(document.getSpecificData().getDeliveryID());
			} catch (NullPointerException e) {

			}
			break;
		case 3:
			deliveredTextField1.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate3()));
			ordernumberTextField1.setText(document.getSpecificData().getOrderNumber());
			deliverynumberTextField1.setText(document.getSpecificData().getDeliveryNumber());
			// Delivery note: the same three values as the bill plus the delivery method. Here the
			// editor was just rebuilt by the type listener.
			comboEditDelivery.selectItemById(document.getSpecificData().getDeliveryID());
			break;
		case 4:
			// Credit: the same fields as the bill, on the shared bill panel.
			if (document.getSpecificData().getTax() == 1) {
				noTaxCheckBox.setSelected(true);
				initTaxFields(false);
				taxComboBox.setSelectedIndex(-1);
			} else {
				noTaxCheckBox.setSelected(false);
				initTaxFields(true);
			}
			if (document.getSpecificData().getDunning() == 1) {
				noDunningCheckBox.setSelected(true);
			} else {
				noDunningCheckBox.setSelected(false);
			}
			duedateTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate()));
			executiondateTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate2()));
			deliveredTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate3()));
			ordernumberTextField.setText(document.getSpecificData().getOrderNumber());
			deliverynumberTextField.setText(document.getSpecificData().getDeliveryNumber());
			try {
				comboEditDelivery.selectItemById(document.getSpecificData().getDeliveryID());
			} catch (NullPointerException e) {
			}
			break;
		}
		// wenns ein neues Dokument ist gilt die Standard einstellung
		if (document.getId() == -1) {
			// For new documents all three no-tax boxes follow the global default and their
			// handlers run. All three write the same flag value, and the tax widgets match it.
			if (globalSettings.getNoTax() == 1) {
				noTaxCheckBox.setSelected(true);
				noTaxCheckBox1.setSelected(true);
				noTaxCheckBox2.setSelected(true);
			} else {
				noTaxCheckBox.setSelected(false);
				noTaxCheckBox1.setSelected(false);
				noTaxCheckBox2.setSelected(false);
			}
			noTaxCheckBoxActionPerformed(null);
			noTaxCheckBox1ActionPerformed(null);
			noTaxCheckBox2ActionPerformed(null);
		}
	}
	private void initItemFields() {
		// Feldsperren und textfelder zurücksetzen
		fromdepotComboBox.removeAllItems();
		// Resets the depot selector and unlocks the article number before the item's values are
		// shown.
		fromdepotComboBox.setEnabled(false);
		fromdepotLabel.setEnabled(false);
		articlenrTextField.setEnabled(true);
		// The item number and count are formatted from numbers. The article fields come from the
		// item's article copy.
		itemnrTextField.setText(String.valueOf(item.getNumber()));
		articlenrTextField.setText(item.getArticle().getNumber());
		articleNameTextField.setText(item.getArticle().getName());
		descriptionTextArea.setText(item.getArticle().getDescription());
		countTextField.setText(CheckNumber.formatDouble(item.getCount()));
		taxComboBox.setSelectedItem(String.valueOf(item.getArticle().getTax()));
		// The category text is looked up from the article's cid.
		String category = ArticleDBAccess.getCategoryString(item.getArticle().getCid());
		jComboBox.setSelectedItem(category);
		try {
			// A failed scale unit lookup is ignored and leaves the previous selection.
			scaleunitComboBox.setSelectedItem(
				ComboEdit.getComboValueFromDB("scale_unit", "val", item.getArticle().getScaleunit(), ""));
		} catch (Exception e) {
		}
		// The prices and discounts are shown as the strings stored with the item.
		taxValueTextField.setText(item.getTaxValue());
		grossDiscountTextField.setText(item.getGrossDiscount());
		grossDiscountValueTextField.setText(item.getGrossDiscountValue());
		grossPriceTextField.setText(item.getGrossPrice());
		grossSinglePriceTextField.setText(item.getGrossSinglePrice());
		netDiscountTextField.setText(item.getNetDiscount());
		netDiscountValueTextField.setText(item.getNetDiscountValue());
		netPriceTextField.setText(item.getNetPrice());
		netSinglePriceTextField.setText(item.getNetSinglePrice());
	}
	private void initSettingsFields() {
		// Reloads the appellation and footer from the type's settings, and the payment term for
		// the type and chosen payment method. Edits in those three text areas are overwritten.
		settings = AccountDBAccess.getSettings(0, document.getTyp());
		PaymentMethod pm = AccountDBAccess.getPaymentMethodByAppellation((String) paymentComboBox.getSelectedItem());
		PaymentTerm pt = AccountDBAccess.getPaymentTerm(typComboBox.getSelectedIndex(), pm.getId());
		appellationTextArea.setText(settings.getAppellation());
		paymenttermTextArea.setText(pt.getTerm());
		footerTextArea.setText(settings.getFooter());
	}

    private void initDueDate() {
        // The due date is the document date plus the payment method's days. With 14 days, a
        // document date of the 10th gives the 24th of the same month. The result is also stored as
        // the first specific date.
        PaymentMethod pm = AccountDBAccess.getPaymentMethodByAppellation((String) paymentComboBox.getSelectedItem());
        AccountDBAccess.getPaymentTerm(typComboBox.getSelectedIndex(), pm.getId());
        int days = pm.getDays();
        // A NullPointerException anywhere in this block is ignored, which leaves the due date as
        // it was.
        try {
            Calendar c = CalendarFunctions.parseCalendar(dateTextField.getText());
            c.add(Calendar.DATE, days);
            duedateTextField.setText(Global.getDateFormat().format(c.getTime()));
            document.getSpecificData().setSpecificDate(CalendarFunctions.parseCalendar(duedateTextField.getText()));
        } catch (NullPointerException ex) {
        }
    }

    private void initTaxCombo() {
        // The tax choices are, in order, the normal rate, the reduced rate and 0, all as strings.
        // The total labels show both rates followed by " %".
        taxComboBox.removeAllItems();
        taxComboBox.addItem(String.valueOf(document.getSpecificData().getTaxnormal()));
        taxComboBox.addItem(String.valueOf(document.getSpecificData().getTaxreduced()));
        taxComboBox.addItem("0");
        taxnormalLabel.setText(rb.getString("TOTALTAX") + document.getSpecificData().getTaxnormal() + " %");
        taxreducedLabel.setText(rb.getString("TOTALTAX") + document.getSpecificData().getTaxreduced() + " %");
    }

    private void initTaxFields(boolean val) {
        // Hides or shows every net and tax widget together. The gross panel stays visible in both
        // cases.
        taxComboBox.setVisible(val);
        taxLabel.setVisible(val);
        netPanel.setVisible(val);
        taxValueLabel.setVisible(val);
        taxValueTextField.setVisible(val);
        totalnetLabel.setVisible(val);
        totalnetTextField.setVisible(val);
    }

    private void setNameField() {
        // Builds the display name: "F L" when first name F and last name L exist, otherwise
        // whichever is present. The company is used only when both are empty, and a first name
        // alone gives "F " with a trailing space.
        String name = "";
        if (document.getContactAdress().getFirstName().length() > 0) {
            name += document.getContactAdress().getFirstName() + " ";
        }
        if (document.getContactAdress().getName().length() > 0) {
            name += document.getContactAdress().getName();
        }
        if (name.length() < 1 && document.getContactAdress().getCompany().length() > 0) {
            name += document.getContactAdress().getCompany();
        }
        nameTextField.setText(name);
    }

    private void rowSelectedAccount() {
        // Loads the selected document and everything shown for it. An id of 0 or less, for example
        // from an empty table, ends the method.
        int id = -1;
        if (accountTable.getRowCount() > 0) {
            id = gt.getSelIdFromTable(accountTable, tdAccountTable);
        }
        if (id <= 0) {
            return;
        }
        document = AccountDBAccess.getItemDocument(id);
        // The total costs are read separately from the document.
        document.setTotalCosts(AccountDBAccess.getTotalCosts(document.getId()));

        initTextFields();

        // Related documents are those in the same group, with group not -1, excluding this
        // document. Document 12 in group 5 gives "where gid=5 AND gid!=-1 AND id!=12".
        tablePopupListenerRD.setWhereClause("where gid=" + document.getGid() + " AND gid!=-1 AND id!=" + document.getId());
        tdRelatedDocsTable.update();
        tdRelatedDocsTable.update();

        // The item table shows this document's items.
        tablePopupListenerI.setWhereClause("where did=" + document.getId());
        tdItemTable.update();

        // A stored document cannot change its type.
        typComboBox.setEnabled(false);

        // the depot selection is only shown for bills and delivery notes
        if (document.getTyp() == Document.TYP_BILL | document.getTyp() == Document.TYP_DNOTE) {
            fromdepotComboBox.setVisible(true);
            fromdepotLabel.setVisible(true);
        } else {
            fromdepotComboBox.setVisible(false);
            fromdepotLabel.setVisible(false);
        }
        // During an add-item save the item fields are kept, so the pending item can still be
        // stored.
        if(!addItem) newItemButtonActionPerformed(null);
        // Shows the plate of a linked vehicle.
        initDataFields();
    }

    private void rowSelectedRelation() {
    }

    private void rowSelectedItem() {
        // Loads the selected item into the form and remembers its id in oldItemID.
        int iid = -1;
        if (itemTable.getRowCount() > 0) {
            iid = gt.getSelIdFromTable(itemTable, tdItemTable);
        }
        if (iid <= 0) {
            return;
        }
        item = AccountDBAccess.getItem(iid);
        initItemFields();
        oldItemID = item.getId();
        // Items copied from a catalogue article, with a parentID set, lock the article number and
        // disable import. Free items keep both enabled and have no depot choice.
        if (item.getArticle().getParentID() != -1) {
            articlenrTextField.setEnabled(false);
            // Depot choice is offered only for bills and delivery notes, for an item not yet removed
            // from stock whose article type is TYPE_ARTICLE.
            if ((document.getTyp() == Document.TYP_BILL | document.getTyp() == Document.TYP_DNOTE) && item.getRemovedFromStock() == 0 && item.getArticle().getType() == Article.TYPE_ARTICLE) {
                fromdepotComboBox.removeAllItems();
                fromdepotComboBox.setEnabled(true);
                Vector depotLocation = ArticleDBAccess.getDepotListByArticle(item.getArticle().getParentID());
                Iterator it = depotLocation.iterator();
                while (it.hasNext()) {
                    fromdepotComboBox.addItem(it.next().toString());
                }
                try {
                    // The show-and-hide pair is the same as in articleToItem. If the box is not
                    // showing, the exception is ignored.
                    fromdepotComboBox.showPopup();
                    fromdepotComboBox.hidePopup();
                    fromdepotComboBox.setSelectedIndex(-1);
                } catch (IllegalComponentStateException e) {
                }
                fromdepotComboBox.setEnabled(true);
                fromdepotLabel.setEnabled(true);
            }
            importItemButton.setEnabled(false);
        } else {
            importItemButton.setEnabled(true);
            fromdepotComboBox.setEnabled(false);
            fromdepotLabel.setEnabled(false);
        }
        // Focus moves to the article number field of the loaded item.
        articlenrTextField.requestFocus();
    }

    /** Returns the compatible status of the document
     *
     * @return The status of the document
     */
    private int getStatus() {
        // Maps the status text to the stored number: OPEN 0, ACCEPTED 1, REJECTED 2, PARTLYPAID 3,
        // PAID 4, CANCELED 5. No selection or any other text gives -1.
        if (statusComboBox.getSelectedItem() != null) {
            if (statusComboBox.getSelectedItem().equals(Document.OPEN)) {
                return 0;
            } else if (statusComboBox.getSelectedItem().equals(Document.ACCEPTED)) {
                return 1;
            } else if (statusComboBox.getSelectedItem().equals(Document.REJECTED)) {
                return 2;
            } else if (statusComboBox.getSelectedItem().equals(Document.PARTLYPAID)) {
                return 3;
            } else if (statusComboBox.getSelectedItem().equals(Document.PAID)) {
                return 4;
            } else if (statusComboBox.getSelectedItem().equals(Document.CANCELED)) {
                return 5;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /** Executes all calculations.
     *
     * @param from    The field from which the calculation should start
     */
    private void calc(int from) {
        // All price values start at 0 and are filled from the fields according to the start side.
        double grossSinglePrice = 0;
        double grossDiscount = 0;
        double grossDiscountValue = 0;
        double grossPrice = 0;
        double netSinglePrice = 0;
        double netDiscount = 0;
        double netDiscountValue = 0;
        double netPrice = 0;
        double count = 0;
        try {
            // If parsing throws NumberFormatException the stack trace is printed and the count
            // stays 0, so both line totals become 0.
            count = CheckNumber.parseDouble(countTextField.getText());
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        double tax = 0;
        // Tax flag 1 (tax-free) leaves the rate at 0. Otherwise the selected rate text is parsed,
        // and t is 1 plus rate/100, so 19 gives 1.19.
        if (document.getSpecificData().getTax() != 1) {
            tax = Double.parseDouble((String) taxComboBox.getSelectedItem());
        }
        double t = tax / 100 + 1;
        switch (from) {
            // Gross entry: with gross single 119, net discount 0 and tax 19, the net single is 119
            // / (1.19 × 1) = 100. With a net discount of 10 it is 119 / (1.19 × 0.9) ≈ 111.11.
            case 0:
                grossSinglePrice = CheckNumber.parseDouble(grossSinglePriceTextField.getText());
                netDiscount = CheckNumber.parseDouble(netDiscountTextField.getText());
                grossDiscount = CheckNumber.parseDouble(grossDiscountTextField.getText());

                // Discount values come from Calc.discountValue, applied to the single price and
                // its percentage.
                grossDiscountValue = Calc.discountValue(grossSinglePrice, grossDiscount);
                netSinglePrice = grossSinglePrice / (t * (1 - netDiscount / 100));
                netDiscountValue = Calc.discountValue(netSinglePrice, netDiscount);

                grossDiscountValueTextField.setText(CheckNumber.formatDouble(grossDiscountValue));
                netSinglePriceTextField.setText(CheckNumber.formatDouble(netSinglePrice));
                netDiscountValueTextField.setText(CheckNumber.formatDouble(netDiscountValue));
                // Gross is remembered as the last input side.
                isNetInput = false;
                break;
            // Net entry: net single 100 with a net discount value of 10 and tax 19 gives a gross
            // single of (100 − 10) × 1.19 = 107.1. The gross discount value is then taken from
            // that gross price.
            case 1:
                netSinglePrice = CheckNumber.parseDouble(netSinglePriceTextField.getText());
                netDiscount = CheckNumber.parseDouble(netDiscountTextField.getText());
                grossDiscount = CheckNumber.parseDouble(grossDiscountTextField.getText());
                netDiscountValue = Calc.discountValue(netSinglePrice, netDiscount);
                grossSinglePrice = (netSinglePrice - netDiscountValue) * t;
                grossDiscountValue = Calc.discountValue(grossSinglePrice, grossDiscount);

                netDiscountValueTextField.setText(CheckNumber.formatDouble(netDiscountValue));
                grossSinglePriceTextField.setText(CheckNumber.formatDouble(grossSinglePrice));
                grossDiscountValueTextField.setText(CheckNumber.formatDouble(grossDiscountValue));
                isNetInput = true;
                break;
            // Any other start value, such as the -1 used for count changes, rereads all fields
            // including the displayed discount values. Only the side opposite the last input is
            // recomputed.
            default:
                netSinglePrice = CheckNumber.parseDouble(netSinglePriceTextField.getText());
                netDiscountValue = CheckNumber.parseDouble(netDiscountValueTextField.getText());
                netDiscount = CheckNumber.parseDouble(netDiscountTextField.getText());
                grossSinglePrice = CheckNumber.parseDouble(grossSinglePriceTextField.getText());
                grossDiscountValue = CheckNumber.parseDouble(grossDiscountValueTextField.getText());

                if (isNetInput) {
                    grossSinglePrice = (netSinglePrice - netDiscountValue) * t;
                } else {
                    netSinglePrice = grossSinglePrice / (t * (1 - netDiscount / 100));
                }
                break;
        }
        // Line totals are (single price − discount value) × count on each side. Gross single 119
        // with no gross discount value and count 2 gives 238.
        netPrice = (netSinglePrice - netDiscountValue) * count;
        grossPrice = (grossSinglePrice - grossDiscountValue) * count;

        //Preis wird über PriceValue berechnet
        if (grossDiscountValue > 0) {
            // With a gross discount, the net total is derived from the gross total instead of the
            // net fields. A gross total of 214.2 at 19% gives 180.
            netPrice = grossPrice / t;
        }

        netPriceTextField.setText(CheckNumber.formatDouble(netPrice));
        grossPriceTextField.setText(CheckNumber.formatDouble(grossPrice));
        // The tax amount is the tax share contained in the gross total: 238 − 238 / 1.19 = 38.
        double ust = grossPrice - grossPrice / t;
        taxValueTextField.setText(CheckNumber.formatDouble(ust));

    }

    private void formatCalcFields() {
        // Normalizes the four editable price fields by parsing and reformatting each. The derived
        // fields stay as calc wrote them.
        double val = 0;
        val = CheckNumber.parseDouble(grossSinglePriceTextField.getText());
        grossSinglePriceTextField.setText(CheckNumber.formatDouble(val));
        val = CheckNumber.parseDouble(grossDiscountTextField.getText());
        grossDiscountTextField.setText(CheckNumber.formatDouble(val));
        val = CheckNumber.parseDouble(netSinglePriceTextField.getText());
        netSinglePriceTextField.setText(CheckNumber.formatDouble(val));
        val = CheckNumber.parseDouble(netDiscountTextField.getText());
        netDiscountTextField.setText(CheckNumber.formatDouble(val));
    }

    /**
     * Proposes the next document number for the document's type from the last stored number and
     * the type's number format. Each "#" in the format becomes the next digit run of the last
     * number, increased by one: last "A-5-17" with format "A-#-#" gives "A-6-18". Without a last
     * number every "#" becomes 1, so "A-#" gives "A-1". Also reloads the settings field for that
     * type.
     */
    private String calcNumber() {
        String result = "";
        String lastNumber = AccountDBAccess.getLastDocumentNumber(document.getTyp());
        settings = AccountDBAccess.getSettings(0, document.getTyp());
        String pattern = settings.getNumberFormat();
        char[] c = pattern.toCharArray();
        if (lastNumber != null) {
            // "[0-9]*" also matches empty strings between non-digits, which is why empty groups
            // are skipped below.
            Pattern pat = Pattern.compile("[0-9]*");
            Matcher mat = pat.matcher(lastNumber);
            Vector vn = new Vector();
            int val = -1;
            while (mat.find()) {
                if (!mat.group(0).equals("")) {
                    val = Integer.valueOf(mat.group(0));
                    val++;
                    vn.add(val);
                }
            }
            int j = 0;
            for (int i = 0; i < c.length; i++) {
                if (c[i] == '#') {
                    // The j-th "#" takes the j-th digit run, so the format needs no more "#" than
                    // the last number has digit runs.
                    result += String.valueOf(vn.get(j));
                    j++;
                } else {
                    result += c[i];
                }
            }
        } else {
            // With no stored number for the type, each "#" is written as 1.
            for (int i = 0; i < c.length; i++) {
                if (c[i] == '#') {
                    result += 1;
                } else {
                    result += c[i];
                }
            }
        }
        return result;
    }

    private void initCategoryBox() {
        // Refills the category box from the stored article categories, in the order returned.
        Vector categories = ArticleDBAccess.getArticleCategories();
        jComboBox.removeAllItems();
        for (int i = 0; i < categories.size(); i++) {
            jComboBox.addItem(categories.get(i));
        }
    }

    /**
     * Renders a document through the report templates and returns the PDF path built from the
     * report directory and "title-number". designer opens the template in the designer, preview
     * shows the PDF, and otherwise a PDF file is created. The path is returned in every mode.
     */
    private String printDocument(ItemDocument d, boolean preview, boolean designer) {
        // The settings of the printed document's type supply its title. This also replaces the
        // settings field.
        settings = AccountDBAccess.getSettings(0, d.getTyp());
        HashMap hm = new HashMap();
        String template = "DOCUMENTS_TEMPLATE_1";
        // Barcode of the document number at size 270. A null image is replaced by a single space.
        Image barcode = BarcodeTool.getBarcodeImage(d.getNumber(), 270);
        hm.put("BARCODE", barcode);
        if (barcode == null) {
            hm.put("BARCODE", " ");
        }
        // Every text value gets a trailing space, so none is an empty string.
        hm.put("TITLE", settings.getTitle() + " ");
        hm.put("SUBJECT", d.getAppellation() + " ");
        hm.put("PAYMENTTERM", d.getPaymentTerm() + " ");
        hm.put("FOOTER", d.getFooter() + " ");
        try {
            // Master data picture path. A null master data throws inside the try, and the image
            // parameter becomes a space.
            String path = Main.getBasedir() + "pictures\\masterData\\" + d.getMasterData().getAppellation() + ".pic";
            hm.put("IMAGE", path + " ");
        } catch (Exception e) {
            hm.put("IMAGE", " ");
        }

        String sdate1 = " ";
        String sdate2 = " ";
        int sdate_vis1 = -1;
        int sdate_vis2 = -1;
        int oNumber = -1;
        // The type decides the template and the shown parts. Delivery notes (3) use template 2 and
        // show the order number. Bills (2) show two specific dates and the order number, orders
        // (1) one date, credits (4) one date and the order number. Offerings keep the defaults.
        // Flags are 1 for shown and -1 for hidden.
        switch (d.getTyp()) {
            case 3:
                template = "DOCUMENTS_TEMPLATE_2";
                oNumber = 1;
                break;
            case 2:
                sdate1 = rb.getString("SDATE1_BILL");
                sdate2 = rb.getString("SDATE2_BILL");
                sdate_vis1 = 1;
                sdate_vis2 = 1;
                oNumber = 1;
                break;
            case 1:
                sdate1 = rb.getString("SDATE1_ORDER");
                sdate_vis1 = 1;
                break;
            case 4:
                sdate1 = rb.getString("SDATE1_CREDIT");
                sdate_vis1 = 1;
                oNumber = 1;
                break;
            default:
                break;
        }
        hm.put("SDATE1", sdate1);
        hm.put("SDATE2", sdate2);
        hm.put("SD1", sdate_vis1);
        hm.put("SD2", sdate_vis2);
        hm.put("ONUM", oNumber);
        // TAX is 1 for taxed documents (flag 0) and -1 for tax-free ones.
        if (d.getSpecificData().getTax() == 0) {
            hm.put("TAX", 1);
        } else {
            hm.put("TAX", -1);
        }
        // The custom fields are passed as USER_NAME1 to USER_NAME5 and USER_VAL1 to USER_VAL5,
        // numbered from 1 and read from the 0-based arrays.
        for (int i = 1; i <= d.getCfAppellation().length; i++) {
            hm.put("USER_NAME" + i, d.getCfAppellation()[i - 1] + " ");
            hm.put("USER_VAL" + i, d.getCfValue()[i - 1] + " ");
        }
        String view = "DOCUMENTS_REPORT_VIEW";
        int bankAccount = -1;
        int mdPrivate = -1;
        int mdClub = -1;
        int mdCompany = -1;
        if (d.getBankAccount1() != null) {
            bankAccount = 1;
        }
        try {
            // Master data type 1 selects the company view and type 2 the club view; other types
            // keep the default view. PRIVATE becomes 1 whenever master data exists, and all three
            // flags stay -1 when it is null.
            switch (d.getMasterData().getType()) {
                case 1:
                    mdCompany = 1;
                    view = "DOCUMENTS_REPORT_VIEW_COMPANY";
                    break;
                case 2:
                    mdClub = 1;
                    view = "DOCUMENTS_REPORT_VIEW_CLUB";
                    break;
                default:
                    break;
            }
            mdPrivate = 1;
        } catch (NullPointerException ex) {
        }
        // QUERY selects the document's item rows from the chosen view, ordered by inum. Id 12
        // gives "select * from DOCUMENTS_REPORT_VIEW where did =12 order by inum  ".
        hm.put("QUERY", "select * from " + view + " where did =" + d.getId() + " order by inum " + " ");
        hm.put("BANKACCOUNT", bankAccount);
        hm.put("PRIVATE", mdPrivate);
        hm.put("CLUB", mdClub);
        hm.put("COMPANY", mdCompany);
        hm.put("CS", Global.getCurrencySymbol());
        //VehicleData

        int vehicleData = -1;
        // Fresh vehicle, model and maintenance objects are used when no vehicle is linked, so the
        // vehicle parameters are built in every case and VEHICLE stays -1.
        Vehicle vehicle = new Vehicle();
        VehicleModel model = new VehicleModel();
        Maintenance maintenance = new Maintenance();
        // Vehicle data is read from the printed document d.
        if (d.getDataTyp1().equalsIgnoreCase("vehicle")) {
            int vid = d.getDataID1();
            // A linked vehicle id of -1 is treated as no vehicle.
            if (vid != -1) {
                vehicleData = 1;
                vehicle = VehicleFunctions.getVehicleById(vid);
                model = VehicleFunctions.getModelById(vehicle.getMid());
                maintenance = VehicleFunctions.getMaintenanceById(vehicle.getId());
            }
        }
        hm.put("MANU", VehicleFunctions.getManufacturerById(model.getMid()).getAppellation() + " ");
        hm.put("MODEL", model.getAppellation() + " ");
        hm.put("MILAGE", vehicle.getMilage() + " ");
        hm.put("NPLATE", vehicle.getNumberPlate() + " ");
        hm.put("GI", CalendarFunctions.getCalendarString(maintenance.getGeneralInspectionDueOn()) + " ");
        hm.put("ET", CalendarFunctions.getCalendarString(maintenance.getEmissionTestDueOn()) + " ");
        hm.put("VEHICLE", vehicleData);
        // Designer mode opens the template for editing. Otherwise the PDF is either shown as a
        // preview or written as a file.
        if (designer) {
            Reports.openReportInDesigner(template, hm);
        } else {
            if (preview) {
                Reports.showPDF(settings.getTitle() + "-" + d.getNumber(), template, hm);
            } else {
                Reports.createPDF(settings.getTitle() + "-" + d.getNumber(), template, hm);
            }
        }
        // The returned path is built even in designer and preview modes, with the title-number
        // name passed through getCorrectFilename.
        return Reports.getReportPath() + java.io.File.separator + Reports.getCorrectFilename(settings.getTitle() + "-" + d.getNumber()) + ".pdf";
    }

    private void initVehicleFields(Vehicle v) {
        // Fills the vehicle widgets from a vehicle. Type, manufacturer and model are selected in a
        // cascade, each followed by reloading the next list, so the next selection can find its
        // entry.
        VehicleModel model = VehicleFunctions.getModelById(v.getMid());
        comboBoxVehicleType.setSelectedItem(model.getVehicleType());
        comboBoxVehicleTypePopupMenuWillBecomeInvisible(null);
        comboBoxManufacturer.setSelectedItem(VehicleFunctions.getManufacturerById(model.getMid()).getAppellation());
        comboBoxManufacturerPopupMenuWillBecomeInvisible(null);
        comboBoxModel.setSelectedItem(model.getAppellation());

        // Mileage is set through intToObjectWithoutZero, and both due dates come from the
        // vehicle's maintenance record.
        textFieldMilage.setValue(ToolClass.intToObjectWithoutZero(v.getMilage()));
        textFieldNumberPlate.setText(v.getNumberPlate());
        Maintenance maintenance = VehicleFunctions.getMaintenanceById(v.getId());
        textFieldGeneralInspectionDate.setText(CalendarFunctions.getCalendarString(maintenance.getGeneralInspectionDueOn()));
        textFieldEmissionTestDate.setText(CalendarFunctions.getCalendarString(maintenance.getEmissionTestDueOn()));
    }

    private void initDataFields() {
        // Shows the plate of the vehicle linked in data slot 1 when it has a positive id.
        // Otherwise the plate field keeps its text.
        int id = document.getDataID1();
        if (document.getDataTyp1().equalsIgnoreCase("vehicle")) {
            Vehicle v = VehicleFunctions.getVehicleById(id);
            if (v.getId() > 0) {
                numberplateTextField.setText(v.getNumberPlate());
            }
        }
    }
}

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

public class AccountingDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    /**
     * Address kinds as int codes 0 to 3.
     */
    private static final int MAJORADRESS = 0;
    private static final int DELIVERYADRESS = 1;
    private static final int BILLINGADRESS = 2;
    private static final int OTHERADRESS = 3;
    /**
     * Input mode codes: 0 for gross, 1 for net.
     */
    private static final int INPUTGROSS = 0;
    private static final int INPUTNET = 1;
    /**
     * The action names are read from the AccountingDialog bundle, so their text depends on the
     * locale. Compare against these constants rather than against literal strings.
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
     * Field initialisers run before the constructor body, so dbAccess is already set when
     * initComponents runs.
     */
    private DBAccess dbAccess = Main.getDBAccess();
    // table data
    private TableData tdAccountTable;
    private TableData tdRelatedDocsTable;
    private TableData tdItemTable;
    // table popups
    private TablePopupListener tablePopupListenerD;
    private TablePopupListener tablePopupListenerRD;
    private TablePopupListener tablePopupListenerI;
    // document
    private ItemDocument document;
    private Item item = new Item();
    /**
     * Both ids start at -1 before any item or article has been handled.
     */
    private int oldItemID = -1;
    private int oldArticleID = -1;
    private Settings settings;
    private SettingsGlobal globalSettings;
    private InputVerify verifier;
    /**
     * ComboBox editor items.
     */
    private ComboEdit comboEditScaleUnit;
    private ComboEdit comboEditDelivery;
    private ComboEdit comboEditPayment;
    /**
     * is a item added or item edited
     */
    private boolean addItem = false;
    private ResourceBundle rb;
    private DialogCommunication transmitter;
    private JTable table;
    private JXTable jxtable;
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
    private javax.swing.JComboBox cb_name;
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

    public AccountingDialog() {
        // The bundle is loaded before initComponents so it is available while the components are
        // built.
        rb = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog");
        workSpaceController = Main.getWorkSpaceController();
        initComponents();
        initComboBox();
        // The document is built from the current type index and payment entry. So it needs
        // initComponents and initComboBox to have run first, and everything after it that reads
        // document depends on this line.
        document = new ItemDocument(typComboBox.getSelectedIndex(), (String) paymentComboBox.getSelectedItem());
        // The config is loaded into the document before the tables are initialised and before the
        // settings lookup, which uses the document type.
        AccountDBAccess.loadConfig(document);
        initTables();
        // Settings are looked up with 0 and the type of the document created just above.
        settings = AccountDBAccess.getSettings(0, document.getTyp());
        globalSettings = AccountDBAccess.getGlobalSettings();
        // Tax rates from the global settings are copied into the document before its number is
        // calculated and before the tax combo and settings fields are set up.
        document.getSpecificData().setTaxnormal(globalSettings.getTaxNormal());
        document.getSpecificData().setTaxreduced(globalSettings.getTaxReduced());
        document.setNumber(calcNumber());
        // The item handler gets a null event here, so it must never read its ActionEvent argument.
        // It runs after the tax rates are on the document and before the tax combo is initialised.
        newItemButtonActionPerformed(null);
        initTaxCombo();
        initSettingsFields();
        initCategoryBox();

        FocusListener focusListener = new FocusListener();
        focusListener.addListener(this);
        verifier = new InputVerify(this);
        // Replaces the UI delegate of the position task pane container after initComponents has
        // created it.
        positionjXTaskPaneContainer.setUI(new TaskPaneContainerUI());

        // The scale unit combo is tied to the scale_unit source, using column val. The payment
        // combo below uses documents_paymentmethods with column appellation, and both take their
        // texts from the ArticleDialog bundle.
        comboEditScaleUnit =
                new ComboEdit(scaleunitComboBox, "scale_unit", "Modules/Operations/GUI/ArticleDialog", "val");
        comboEditScaleUnit.addNoSelectionToComboBox();
        comboEditPayment = new ComboEdit(paymentComboBox, "documents_paymentmethods",
                "Modules/Operations/GUI/ArticleDialog", "appellation");
        // Help description listeners are registered on the frame and on the e-mail popup menu. The
        // instances are not kept in fields.
        new HelpDescriptionListener(this);
        new HelpDescriptionListener(emailPopupMenu);

        /**
         * Auf Vorhandensein des Vehicle-Moduls prüfen
         */
        if (DBHelpFunctions.subModuleExists("Modules.Vehicle.GUI.VehicleDialog")) {
            data3Panel.add(vehiclePanel);
            data3Panel.updateUI();
        } else {
            accountTabbedPane.remove(data3Panel);
            accountTabbedPane.updateUI();
        }

        // The vehicle type combo is always filled from the Vehicle bundle, even when the vehicle
        // tab was removed above.
        comboBoxVehicleType.addItem(ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle").getString("CAR"));
        comboBoxVehicleType.addItem(ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle").getString("TRUCK"));
        comboBoxVehicleType.addItem(ResourceBundle.getBundle("Modules.Vehicle.GUI.Vehicle").getString("BICYCLE"));
        // Starts with no vehicle type selected.
        comboBoxVehicleType.setSelectedIndex(-1);

        // Fixed start index for the document type combo. It is set after the document and its
        // settings were created from the earlier selection.
        typComboBox.setSelectedIndex(2);
        // The option key is LAST_DELIVERY followed by the document type, read after the type combo
        // is set to index 2. For example, a type of 2 gives the key LAST_DELIVERY2.
        document.getSpecificData().setDeliveryID(ToolClass.stringToInt(Config.getOption("LAST_DELIVERY"
                        + document.getTyp())));
        /**
         * initialize quick search combo box
         */
        for (int i = 0; i < typComboBox.getModel().getSize(); i++) {
            cb_search_typ.addItem((String) typComboBox.getModel().getElementAt(i));
        }
        // Index -1 leaves the quick search type unselected.
        cb_search_typ.setSelectedIndex(-1);

        // One listener serves the date range, type and status filters, so any change to any of
        // them re-runs updateSearch.
        ActionListener searchActionListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateSearch();
            }
        };
        // The listeners are attached only after the search combos are filled and cleared.
        // Otherwise each addItem and setSelectedIndex call above would already start a search
        // while the frame is still being built.
        date_search.setActionListener(searchActionListener);
        cb_search_typ.addActionListener(searchActionListener);
        cb_search_status.addActionListener(searchActionListener);

        try {
            // Any exception thrown while the new-button action runs is caught and dropped here, so
            // the frame is still returned to the caller. This click has to stay last, after every
            // listener and combo is set up.
            newButton.doClick();
        } catch (Exception e) {
        }
    }
}

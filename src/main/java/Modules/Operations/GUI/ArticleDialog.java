package Modules.Operations.GUI;

import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.FocusListener;
import Control.Listeners.TablePopupListener;
import Control.Main;
import Control.WorkSpaceController;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Modules.Operations.Model.Article;
import Modules.Operations.Model.Supplier;
import Tools.Calendar.CalendarFunctions;
import Tools.InputControl.InputVerify;
import Tools.JavaExtensions.GUI.GalleryPanel;
import Tools.TableData;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.ResourceBundle;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;
import org.jdesktop.swingx.plaf.TaskPaneContainerUI;

/**
 * Internal frame for editing articles, with tabs for suppliers, depot stock, customers, categories
 * and a gallery. The constructor has to follow a fixed order: the resource bundle and the
 * generated components come first, and the two "new" handlers run only once their fields exist.
 */
public class ArticleDialog
        extends javax.swing.JInternalFrame
        implements InternalFrameInit, DialogCommunication {

    /**
     * Eingabe Bezug brutto
     *
     */
    private static final int INPUTGROSS = 0;
    /**
     * Eingabe Bezug Netto
     *
     */
    private static final int INPUTNET = 1;

    /*
     * Variablen
     *
     */
    private WorkSpaceController workSpaceController; // Controller

    private DialogCommunication transmitter;  // Transmitter zu den entsprechenden Listenern

    private InputVerify verifier; // Feld Prüfer

    private TableData tdArticleTable; // Tabellendaten für die Artikel Tabelle

    private TableData tdSupplierTable; // Tabellendaten für die Lieferantentabelle
    private TableData tdDepotTable; // Tabellendaten für die Paletenlagertabelle
    private TableData tdCustomerTable;  // Tabellendaten der Kundentabelle

    private TablePopupListener tablePopupListenerA;  // Tabellen Popup Menu
    private TablePopupListener tablePopupListenerS;  // Tabellen Popup Menu
    private TablePopupListener tablePopupListenerD;  // Tabellen Popup Menu
    private TablePopupListener tablePopupListenerC;  // Tabellen Popup Menu

    private Hashtable treePaths = new Hashtable();  // Baumpfade

    private Article article; // Artikel

    private Supplier supplier; // Lieferant

    private ComboEdit comboEditManufactorer;  // Combo Edit Hersteller

    private ComboEdit comboEditManufactorerLink;   // Combo Edit Herstellerverweis

    private ComboEdit comboEditDepotLocation;  // Combo Edit Palettenplatz

    private ComboEdit comboEditScaleUnit;  // Skalierbare Einheit

    private ResourceBundle rb;

    private int subModuleID;

    private GalleryPanel gallery = new GalleryPanel();

    // GUI Komponenten
    private JButton abortButton;
    private JButton addcategoryButton;
    private JButton addsupplierButton;
    private JRadioButton arrivalRadioButton;
    private JLabel articleNameLabel;
    private JTextField articleNameTextField;
    private JPanel articlePanel;
    private JTabbedPane articleTabbedPane;
    private JXTable articleTable;
    private JScrollPane articleTableScrollPane;
    private JTextArea articledescriptionTextArea;
    private JLabel articlenrLabel;
    private JTextField articlenrTextField;
    private JButton bestbeforedateButton;
    private JLabel bestbeforedateLabel;
    private JTextField bestbeforedateTextField;
    private JPanel buttonPanel;
    private JLabel buyingpriceLabel;
    private JTextField buyingpriceTextField;
    private JComboBox buyingpricetaxComboBox;
    private JPanel categoryPanel;
    private JTextField categoryTextField;
    private JXTree categoryTree;
    private JButton changelocationButton;
    private JLabel countLabel;
    private JTextField countTextField;
    private JPanel customerPanel;
    private JXTable customerTable;
    private JScrollPane customerTableScrollPane;
    private JXTaskPane customerTaskPane;
    private JXTaskPaneContainer customerTaskPaneContainer;
    private JButton customeremailButton;
    private JPopupMenu customeremailPopupMenu;
    private JPanel data1Panel;
    private JPanel data2Panel;
    private JPanel dataPanel;
    private JTabbedPane dataTabbedPane;
    private JLabel daysLabel;
    private JButton deleteButton;
    private JButton deletecategoryButton;
    private JButton deletestockButton;
    private JButton deletesupplierButton;
    private JLabel deliverytimeLabel;
    private JTextField deliverytimeTextField;
    private JPanel depotPanel;
    private JXTable depotTable;
    private JScrollPane depotTableScrollPane;
    private ButtonGroup depotbuttonGroup;
    private JPanel depotbuttonPanel;
    private JButton depotlocationButton;
    private JComboBox depotlocationComboBox;
    private JLabel depotlocationLabel;
    private JPanel depotminimumPanel;
    private JPanel depotvaluesPanel;
    private JLabel depthLabel;
    private JTextField depthTextField;
    private JLabel descriptionLabel;
    private JScrollPane descriptionScrollPane;
    private JPanel dimensionsPanel;
    private JComboBox doctypeComboBox;
    private JLabel doctypeLabel;
    private JComboBox dunitComboBox;
    private JLabel dunitLabel;
    private JButton emailButton;
    private JPopupMenu emailPopupMenu;
    private JMenuItem emaildatasheetMenuItem;
    private JPanel galleryPanel;
    private JLabel grossDiscountLabel;
    private JLabel grossDiscountPriceLabel;
    private JTextField grossDiscountTextField;
    private JTextField grossDiscountValueTextField;
    private JPanel grossPanel;
    private JLabel grossPriceLabel;
    private JTextField grossPriceTextField;
    private JLabel grossSinglePriceLabel;
    private JTextField grossSinglePriceTextField;
    private JLabel heightLabel;
    private JTextField heightTextField;
    private JLabel jLabel1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JButton manufacturerButton;
    private JComboBox manufacturerComboBox;
    private JLabel manufacturerLabel;
    private JButton manufacturerlinkButton;
    private JComboBox manufacturerlinkComboBox;
    private JLabel manufacturerlinkLabel;
    private JButton marginButton;
    private JComboBox marginComboBox;
    private JPanel marginPanel;
    private JTextField marginTextField;
    private JLabel minimumLabel;
    private JTextField minimumTextField;
    private JLabel minimumpurchaseLabel;
    private JTextField minimumpurchaseTextField;
    private JLabel netDiscountLabel;
    private JLabel netDiscountPriceLabel;
    private JTextField netDiscountTextField;
    private JTextField netDiscountValueTextField;
    private JPanel netPanel;
    private JLabel netPriceLabel;
    private JTextField netPriceTextField;
    private JLabel netSinglePriceLabel;
    private JTextField netSinglePriceTextField;
    private JButton newButton;
    private JButton newsupplierButton;
    private JButton okButton;
    private JPanel onlyarticlePanel;
    private JCheckBox onlyincategoryCheckBox;
    private JRadioButton outgoingRadioButton;
    private JLabel packagingsizeLabel;
    private JLabel packagingsizeLabel1;
    private JTextField packagingsizeTextField;
    private JTextField palettsizeTextField;
    private JLabel palletsizeLabel;
    private JLabel palletsizeLabel1;
    private JButton printButton;
    private JMenuItem printMenuItem;
    private JPopupMenu printPopupMenu;
    private JMenuItem printlistMenuItem;
    private JMenuItem printlistselectedMenuItem;
    private JLabel quantityLabel;
    private JTextField quantityTextField;
    private JMenuItem renameMenuItem;
    private JButton saveButton;
    private JButton savedepotButton;
    private JButton savestockButton;
    private JButton scaleunitButton;
    private JComboBox scaleunitComboBox;
    private JLabel scaleunitLabel;
    private JPanel searchPanel;
    private JLabel sellingpriceLabel;
    private JTextField sellingpriceTextField;
    private JComboBox sellingpricetaxComboBox;
    private JPanel stockPanel;
    private JButton stockdateButton;
    private JLabel stockdateLabel;
    private JTextField stockdateTextField;
    private JComboBox supplierComboBox;
    private JLabel supplierLabel;
    private JPanel supplierPanel;
    private JXTable supplierTable;
    private JXTable supplierTable1;
    private JScrollPane supplierTableScrollPane;
    private JPanel supplierbuttonPanel;
    private JButton suppliercontactButton;
    private JLabel suppliernameLabel;
    private JTextField suppliernameTextField;
    private JComboBox taxComboBox;
    private JLabel taxLabel;
    private JLabel taxValueLabel;
    private JTextField taxValueTextField;
    private JMenuItem templatearticleMenuItem;
    private JMenuItem templatelistMenuItem;
    private JPanel totalPanel;
    private JLabel totalbuyingpriceLabel;
    private JTextField totalbuyingpriceTextField;
    private JLabel totalquantityLabel;
    private JTextField totalquantityTextField;
    private JPopupMenu treePopupMenu;
    private JComboBox typeComboBox;
    private JLabel typeLabel;
    private JComboBox unitComboBox;
    private JLabel unitLabel;
    private JComboBox unitsupplierComboBox;
    private JLabel unitsupplierLabel;
    private JLabel volumeLabel;
    private JTextField volumeTextField;
    private JLabel vunitLabel;
    private JComboBox weightComboBox;
    private JLabel weightLabel;
    private JTextField weightTextField;
    private JLabel widthLabel;
    private JTextField widthTextField;

    /** Creates new form ArticleDialog */
    public ArticleDialog() {

        // Loaded before anything else, because the constructor later reads MSG_NOARTICLE from it.
        // A missing bundle or key throws MissingResourceException and the frame is never built.
        rb = ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog");

        // Fetched before initComponents so that the component setup and the handlers called below
        // can reach the shared controller.
        workSpaceController = Main.getWorkSpaceController();

        // initialisere Komponenten
        initComponents();

        // Tables and the tree need the components from initComponents, so these calls cannot move
        // above it.
        initTables();

        initTreeTable();

        AutoCompleteDecorator.decorate(scaleunitComboBox);


        // Called with a null event, so this handler must not read its ActionEvent. It runs before
        // the verifier and the ComboEdit wrappers below are assigned, so those fields are still
        // null at this point.
        newsupplierButtonActionPerformed(null);


        // Focus
        FocusListener focusListener = new FocusListener();
        // Registers this frame itself, so focus handling relies on the frame being fully built.
        // Any constructor work after this line happens while the frame is already registered.
        focusListener.addListener(this);

        // Verifier
        verifier = new InputVerify(this);

        // Auto-completion is attached before the ComboEdit wrapper below takes over the same combo
        // box.
        AutoCompleteDecorator.decorate(depotlocationComboBox);

        // Popup Menu
        categoryTree.setComponentPopupMenu(treePopupMenu);

        // aktuelles Datum
        stockdateTextField.setText(CalendarFunctions.getCalendarString(Calendar.getInstance()));

        // Each ComboEdit pairs a combo box with its own key, and all four use the bundle path of
        // this dialog. Only the depot location combo gets no "no selection" entry, so a location
        // is always chosen there.
        comboEditManufactorerLink = new ComboEdit(manufacturerlinkComboBox, "article_manufacturerlink", "Modules/Operations/GUI/ArticleDialog", "val");
        comboEditManufactorerLink.addNoSelectionToComboBox();

        comboEditManufactorer = new ComboEdit(manufacturerComboBox, "article_manufacturer", "Modules/Operations/GUI/ArticleDialog", "val");
        comboEditManufactorer.addNoSelectionToComboBox();

        comboEditDepotLocation = new ComboEdit(depotlocationComboBox, "article_depotlocation", "Modules/Operations/GUI/ArticleDialog", "val");

        comboEditScaleUnit = new ComboEdit(scaleunitComboBox, "scale_unit", "Modules/Operations/GUI/ArticleDialog", "val");
        comboEditScaleUnit.addNoSelectionToComboBox();

        // Default
        typeComboBox.setSelectedIndex(0);
        // JComboBox.setSelectedIndex throws IllegalArgumentException for an index outside the
        // list. This default therefore needs at least three document types to be filled in by
        // initComponents.
        doctypeComboBox.setSelectedIndex(2);

        // Replaces the task pane container's look with a plain TaskPaneContainerUI.
        customerTaskPaneContainer.setUI(new TaskPaneContainerUI());

        // Looked up by the fully qualified class name written as a string. Moving or renaming this
        // class does not update it, so the lookup would then miss.
        subModuleID = DBHelpFunctions.getSubModuleID("Modules.Operations.GUI.ArticleDialog");

        galleryPanel.add(gallery);

        // updateUI runs after the add so the panel picks up the new child's look.
        galleryPanel.updateUI();



        // Sets the message the gallery shows when no article is selected.
        gallery.setErrorIfNODataSelected(rb.getString("MSG_NOARTICLE"));

        // Runs last, with a null event, to put the dialog in the empty "new article" state. By now
        // every component, wrapper and the verifier is set, so the handler may use all of them.
        newButtonActionPerformed(null);


    }
}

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
import Modules.Email.GUI.MailSendDialog;
import Modules.Management.Model.Contacts;
import Modules.Operations.Control.ArticleDBAccess;
import Modules.Operations.Model.Depot;
import Modules.Operations.Model.Stock;
import Tools.Calendar.CalendarDialog;
import Tools.CheckNumber;
import Tools.gt;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import Control.DBAccess.DBAccess;
import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.Control.HelpFunctions;
import Modules.Operations.Model.SettingsGlobal;
import Tools.BarcodeTool;
import Tools.Global;
import Modules.Operations.Control.Calc;
import Tools.Pentaho.Reports;
import java.awt.Image;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.PatternFilter;

/**
 * The InternalFrameInit methods near the end refresh the tax list, switch the save and delete
 * buttons and store a transmitter. receiveData from DialogCommunication takes the contact that
 * another frame sends back, such as the contacts dialog opened from the supplier tab, and uses it
 * as the supplier's address.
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

    /**
     * Stays null until setTransmitter is called. okButtonActionPerformed sends the selected
     * article id to it as "article" data. The OK and Abort buttons are enabled only after it has
     * been set.
     */
    private DialogCommunication transmitter;  // Transmitter zu den entsprechenden Listenern

    /**
     * Created in the constructor with this frame. verifyAll is called on the article, supplier and
     * stock panels before each of them is saved; a false result shows the MSG_VERIFY error instead
     * of saving.
     */
    private InputVerify verifier; // Feld Prüfer

    /**
     * Wraps articleTable. Its selection listener, set in initTables, calls rowSelectedArticle. The
     * gt helpers use it to turn selected rows into record ids and to select a row by id again
     * after a save.
     */
    private TableData tdArticleTable; // Tabellendaten für die Artikel Tabelle

    /**
     * Holds the supplier rows of the current article only, limited by the where clause on
     * tablePopupListenerS. A row selection calls rowSelectedSupplier.
     */
    private TableData tdSupplierTable; // Tabellendaten für die Lieferantentabelle
    /**
     * Holds the depot rows of the current article only, limited by the where clause on
     * tablePopupListenerD. A row selection calls rowSelectedDepot, and the savedepot and
     * deletestock handlers act on its selected rows.
     */
    private TableData tdDepotTable; // Tabellendaten für die Paletenlagertabelle
    /**
     * Filled from article_customer_view through tablePopupListenerC. Its where clause joins the
     * article id with the document type index from doctypeComboBox, and its ids feed the two
     * customer e-mail menu items.
     */
    private TableData tdCustomerTable;  // Tabellendaten der Kundentabelle

    /**
     * Builds the article table model from article_view and puts its search fields on the search
     * tab. No where clause is ever set on it in this class, so the table lists every row of the
     * view and only the category filter hides rows.
     */
    private TablePopupListener tablePopupListenerA;  // Tabellen Popup Menu
    /**
     * Holds the supplier table's where clause. It starts as "where 1!=1", which matches no row, so
     * the table stays empty until an article is selected or a new one is started.
     */
    private TablePopupListener tablePopupListenerS;  // Tabellen Popup Menu
    /**
     * Uses the same scheme as the supplier listener, for the depot table, and also starts from the
     * empty "where 1!=1" clause.
     */
    private TablePopupListener tablePopupListenerD;  // Tabellen Popup Menu
    /**
     * Drives the customer table with column texts from the contacts dialog bundle. Its where
     * clause starts as "where 1!=1" and is set again on every article selection and every doctype
     * change.
     */
    private TablePopupListener tablePopupListenerC;  // Tabellen Popup Menu

    /**
     * Maps between tree nodes and category ids. Every call to initTreeTable replaces it, so
     * HelpFunctions.getIDFromTree and selectTreeByID must always receive the current map together
     * with the tree.
     */
    private Hashtable treePaths = new Hashtable();  // Baumpfade

    /**
     * The record being shown and edited. The constructor ends with newButtonActionPerformed, so it
     * is never null afterwards. It is replaced by a fresh Article on "new" and by a loaded one on
     * each row selection.
     */
    private Article article; // Artikel

    /**
     * The supplier shown on the supplier tab. It is a fresh Supplier on "new" and the loaded row
     * on selection; after a save it carries the id returned by ArticleDBAccess.saveSupplier.
     */
    private Supplier supplier; // Lieferant

    /**
     * Binds manufacturerComboBox to the val column of article_manufacturer. Saving turns the
     * selected text back into an id with ComboEdit.getComboIdFromDB on the same table and column.
     */
    private ComboEdit comboEditManufactorer;  // Combo Edit Hersteller

    /**
     * Same binding for the manufacturer link combo, on the article_manufacturerlink table.
     */
    private ComboEdit comboEditManufactorerLink;   // Combo Edit Herstellerverweis

    /**
     * Binds depotlocationComboBox to article_depotlocation. The selected text becomes the location
     * id used for stock bookings and depot lookups.
     */
    private ComboEdit comboEditDepotLocation;  // Combo Edit Palettenplatz

    /**
     * Binds the scale unit combo to the scale_unit table. The id looked up from its text is stored
     * with setScaleunit.
     */
    private ComboEdit comboEditScaleUnit;  // Skalierbare Einheit

    /**
     * Loaded first in the constructor because initTreeTable, newButtonActionPerformed and the
     * gallery message read strings from it.
     */
    private ResourceBundle rb;

    /**
     * Looked up once by this class's fully qualified name. Together with the article id it keys
     * the gallery images.
     */
    private int subModuleID;

    /**
     * Shown on the gallery tab. It is loaded with initGallery on row selection, cleared with reset
     * on "new", and its images are removed with disposeGalleries when an article is deleted.
     */
    private GalleryPanel gallery = new GalleryPanel();

    // GUI Komponenten
    private JButton abortButton;
    private JButton addcategoryButton;
    private JButton addsupplierButton;
    /**
     * Paired with outgoingRadioButton in depotbuttonGroup. Arrival is selected by default and
     * gives the booking type 0; outgoing gives type 1.
     */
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
    /**
     * Index 0 is gross and 1 is net. It is stored as the supplier's buying price tax and read back
     * by the supplier combo handler to decide which price column to fill.
     */
    private JComboBox buyingpricetaxComboBox;
    private JPanel categoryPanel;
    private JTextField categoryTextField;
    /**
     * Single-selection tree whose root has id -1 and stands for all categories. initTreeTable
     * rebuilds it.
     */
    private JXTree categoryTree;
    private JButton changelocationButton;
    private JLabel countLabel;
    /**
     * Read-only. calcCount writes the number of single items here, and a stock booking changes the
     * depot quantity by this value rather than by the typed quantity.
     */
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
    /**
     * Its selected index goes into the customer table filter as DOCTYPE. The constructor selects
     * index 2.
     */
    private JComboBox doctypeComboBox;
    private JLabel doctypeLabel;
    /**
     * Length unit for the three dimensions. Its text followed by "³" is shown as the volume unit.
     */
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
    /**
     * Index 0 means an absolute margin and 1 a percentage. Both calcMargin and
     * marginButtonActionPerformed read it.
     */
    private JComboBox marginComboBox;
    private JPanel marginPanel;
    /**
     * Editable margin value. calcMargin overwrites it from the selling and buying prices; the
     * margin button derives a selling price from it.
     */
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
    /**
     * Holds the fields that only apply to articles. It is hidden while the service type is chosen.
     */
    private JPanel onlyarticlePanel;
    /**
     * When checked, a left click in the category tree starts a new record in the clicked category
     * and filters the article table to it.
     */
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
    /**
     * Editable scale unit list, backed by comboEditScaleUnit, with type-ahead completion added in
     * the constructor.
     */
    private JComboBox scaleunitComboBox;
    private JLabel scaleunitLabel;
    /**
     * Receives the search fields built by tablePopupListenerA.createSearchPanel.
     */
    private JPanel searchPanel;
    private JLabel sellingpriceLabel;
    private JTextField sellingpriceTextField;
    /**
     * Index 0 is gross and 1 is net. It is saved as the article's selling price tax.
     */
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
    /**
     * Its items are tax rates as text, filled by updateInternalFrame. calc parses the selected
     * item as a double, while saving parses it as an integer.
     */
    private JComboBox taxComboBox;
    private JLabel taxLabel;
    private JLabel taxValueLabel;
    /**
     * Read-only. Holds the tax contained in the gross total, written by calc.
     */
    private JTextField taxValueTextField;
    private JMenuItem templatearticleMenuItem;
    private JMenuItem templatelistMenuItem;
    private JPanel totalPanel;
    private JLabel totalbuyingpriceLabel;
    /**
     * Read-only average buying price of the article, filled by initFieldsDepot. calcMargin and the
     * margin button use it as the buying price.
     */
    private JTextField totalbuyingpriceTextField;
    private JLabel totalquantityLabel;
    private JTextField totalquantityTextField;
    private JPopupMenu treePopupMenu;
    /**
     * Index 0 is an article and 1 a service. The index is saved as the article type, and
     * initFields locks the combo once a record has a type.
     */
    private JComboBox typeComboBox;
    private JLabel typeLabel;
    /**
     * Index 0 counts single articles, 1 packages and 2 pallets. calcCount multiplies by that unit,
     * and the index is saved as the stock unit.
     */
    private JComboBox unitComboBox;
    private JLabel unitLabel;
    /**
     * Lists the same three units as unitComboBox in the same order, so a supplier's unit index can
     * be copied into the stock unit combo unchanged.
     */
    private JComboBox unitsupplierComboBox;
    private JLabel unitsupplierLabel;
    private JLabel volumeLabel;
    /**
     * Read-only product of height, width and depth, written by calcVolume.
     */
    private JTextField volumeTextField;
    private JLabel vunitLabel;
    private JComboBox weightComboBox;
    private JLabel weightLabel;
    private JTextField weightTextField;
    private JLabel widthLabel;
    private JTextField widthTextField;

    /** Creates new form ArticleDialog */
    public ArticleDialog() {

        // The bundle must be loaded before initTreeTable, which labels the tree root with it, and
        // before the final newButtonActionPerformed call. initComponents reads its own bundle
        // instance.
        rb = ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog");

        // Used later as the parent frame for calendar dialogs, to open the contacts dialog, to
        // prepare e-mails and to notify the accounting dialog about category changes.
        workSpaceController = Main.getWorkSpaceController();

        // initialisere Komponenten
        initComponents();

        // Creates the TableData objects and popup listeners. It must run before
        // newButtonActionPerformed, which sets where clauses on tablePopupListenerS and
        // tablePopupListenerD and updates their tables.
        initTables();

        // Builds the category tree and the treePaths map that initFields needs to select the
        // article's category.
        initTreeTable();

        AutoCompleteDecorator.decorate(scaleunitComboBox);


        // Gives supplier a fresh Supplier and clears the supplier fields. The handler does not
        // read its event, so null is passed.
        newsupplierButtonActionPerformed(null);


        // Focus
        FocusListener focusListener = new FocusListener();
        // Registers this frame with the application's FocusListener. The listener object itself is
        // not kept in a field.
        focusListener.addListener(this);

        // Verifier
        verifier = new InputVerify(this);

        // Adds SwingX type-ahead completion to the depot location combo, as was done for the scale
        // unit combo above.
        AutoCompleteDecorator.decorate(depotlocationComboBox);

        // Popup Menu
        categoryTree.setComponentPopupMenu(treePopupMenu);

        // aktuelles Datum
        stockdateTextField.setText(CalendarFunctions.getCalendarString(Calendar.getInstance()));

        // The lookup combos are bound to their tables before newButtonActionPerformed runs,
        // because initFields selects entries in them through ComboEdit.getComboValueFromDB.
        comboEditManufactorerLink = new ComboEdit(manufacturerlinkComboBox, "article_manufacturerlink", "Modules/Operations/GUI/ArticleDialog", "val");
        comboEditManufactorerLink.addNoSelectionToComboBox();

        comboEditManufactorer = new ComboEdit(manufacturerComboBox, "article_manufacturer", "Modules/Operations/GUI/ArticleDialog", "val");
        comboEditManufactorer.addNoSelectionToComboBox();

        // The depot location combo is the only one of the four ComboEdit combos that gets no
        // addNoSelectionToComboBox call.
        comboEditDepotLocation = new ComboEdit(depotlocationComboBox, "article_depotlocation", "Modules/Operations/GUI/ArticleDialog", "val");

        comboEditScaleUnit = new ComboEdit(scaleunitComboBox, "scale_unit", "Modules/Operations/GUI/ArticleDialog", "val");
        comboEditScaleUnit.addNoSelectionToComboBox();

        // Default
        typeComboBox.setSelectedIndex(0);
        // Index 2 is the third entry, the one added from the BILL key, so the customer tab first
        // lists customers from that document type.
        doctypeComboBox.setSelectedIndex(2);

        // Gives the customer task pane container the SwingX task pane container look, as the
        // search panel is built into it.
        customerTaskPaneContainer.setUI(new TaskPaneContainerUI());

        // The key is this class's fully qualified name written as a literal, so it has to be
        // changed by hand if the class moves.
        subModuleID = DBHelpFunctions.getSubModuleID("Modules.Operations.GUI.ArticleDialog");

        // The gallery is added to its tab after initComponents has finished; updateUI then
        // refreshes the tab.
        galleryPanel.add(gallery);

        galleryPanel.updateUI();



        // Message the gallery shows when it is used without a selected article.
        gallery.setErrorIfNODataSelected(rb.getString("MSG_NOARTICLE"));

        // Runs last because it touches every table, the tree map and the gallery. Afterwards
        // article and supplier are fresh objects and the form shows an empty new article.
        newButtonActionPerformed(null);


    }

    /**
     * Builds and lays out every component with GroupLayout and wires each event to a handler
     * below. The tabs are added in the order article, supplier, customer, depot, search, gallery;
     * typeComboBoxItemStateChanged later rebuilds that order. At the end the frame is sized and
     * centred.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog");
        depotbuttonGroup = new javax.swing.ButtonGroup();
        customeremailPopupMenu = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuItem2 = new javax.swing.JMenuItem();
        printPopupMenu = new javax.swing.JPopupMenu();
        printMenuItem = new javax.swing.JMenuItem();
        printlistselectedMenuItem = new javax.swing.JMenuItem();
        printlistMenuItem = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        templatearticleMenuItem = new javax.swing.JMenuItem();
        templatelistMenuItem = new javax.swing.JMenuItem();
        emailPopupMenu = new javax.swing.JPopupMenu();
        emaildatasheetMenuItem = new javax.swing.JMenuItem();
        treePopupMenu = new javax.swing.JPopupMenu();
        renameMenuItem = new javax.swing.JMenuItem();
        articleTableScrollPane = new javax.swing.JScrollPane();
        articleTable = new org.jdesktop.swingx.JXTable();
        articleTabbedPane = new javax.swing.JTabbedPane();
        articlePanel = new javax.swing.JPanel();
        categoryPanel = new javax.swing.JPanel();
        addcategoryButton = new javax.swing.JButton();
        categoryTextField = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        categoryTree = new org.jdesktop.swingx.JXTree();
        deletecategoryButton = new javax.swing.JButton();
        buttonPanel = new javax.swing.JPanel();
        deleteButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        newButton = new javax.swing.JButton();
        printButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        abortButton = new javax.swing.JButton();
        emailButton = new javax.swing.JButton();
        onlyincategoryCheckBox = new javax.swing.JCheckBox();
        typeLabel = new javax.swing.JLabel();
        typeComboBox = new javax.swing.JComboBox();
        dataTabbedPane = new javax.swing.JTabbedPane();
        data1Panel = new javax.swing.JPanel();
        dataPanel = new javax.swing.JPanel();
        descriptionScrollPane = new javax.swing.JScrollPane();
        articledescriptionTextArea = new javax.swing.JTextArea();
        descriptionLabel = new javax.swing.JLabel();
        articleNameLabel = new javax.swing.JLabel();
        scaleunitLabel = new javax.swing.JLabel();
        articlenrTextField = new javax.swing.JTextField();
        articlenrLabel = new javax.swing.JLabel();
        articleNameTextField = new javax.swing.JTextField();
        scaleunitComboBox = new javax.swing.JComboBox();
        scaleunitButton = new javax.swing.JButton();
        sellingpriceLabel = new javax.swing.JLabel();
        sellingpriceTextField = new javax.swing.JTextField();
        sellingpricetaxComboBox = new javax.swing.JComboBox();
        taxLabel = new javax.swing.JLabel();
        taxComboBox = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        marginPanel = new javax.swing.JPanel();
        marginTextField = new javax.swing.JTextField();
        marginComboBox = new javax.swing.JComboBox();
        marginButton = new javax.swing.JButton();
        data2Panel = new javax.swing.JPanel();
        dimensionsPanel = new javax.swing.JPanel();
        heightTextField = new javax.swing.JTextField();
        widthTextField = new javax.swing.JTextField();
        depthTextField = new javax.swing.JTextField();
        heightLabel = new javax.swing.JLabel();
        widthLabel = new javax.swing.JLabel();
        depthLabel = new javax.swing.JLabel();
        dunitComboBox = new javax.swing.JComboBox();
        dunitLabel = new javax.swing.JLabel();
        volumeTextField = new javax.swing.JTextField();
        volumeLabel = new javax.swing.JLabel();
        vunitLabel = new javax.swing.JLabel();
        onlyarticlePanel = new javax.swing.JPanel();
        manufacturerLabel = new javax.swing.JLabel();
        manufacturerlinkLabel = new javax.swing.JLabel();
        manufacturerlinkComboBox = new javax.swing.JComboBox();
        manufacturerComboBox = new javax.swing.JComboBox();
        manufacturerButton = new javax.swing.JButton();
        manufacturerlinkButton = new javax.swing.JButton();
        packagingsizeLabel = new javax.swing.JLabel();
        packagingsizeTextField = new javax.swing.JTextField();
        packagingsizeLabel1 = new javax.swing.JLabel();
        palletsizeLabel = new javax.swing.JLabel();
        palettsizeTextField = new javax.swing.JTextField();
        palletsizeLabel1 = new javax.swing.JLabel();
        weightLabel = new javax.swing.JLabel();
        weightTextField = new javax.swing.JTextField();
        weightComboBox = new javax.swing.JComboBox();
        bestbeforedateLabel = new javax.swing.JLabel();
        bestbeforedateTextField = new javax.swing.JTextField();
        bestbeforedateButton = new javax.swing.JButton();
        supplierPanel = new javax.swing.JPanel();
        buyingpriceTextField = new javax.swing.JTextField();
        buyingpriceLabel = new javax.swing.JLabel();
        suppliercontactButton = new javax.swing.JButton();
        suppliernameTextField = new javax.swing.JTextField();
        deliverytimeTextField = new javax.swing.JTextField();
        deliverytimeLabel = new javax.swing.JLabel();
        daysLabel = new javax.swing.JLabel();
        suppliernameLabel = new javax.swing.JLabel();
        supplierTableScrollPane = new javax.swing.JScrollPane();
        supplierTable = new org.jdesktop.swingx.JXTable();
        supplierbuttonPanel = new javax.swing.JPanel();
        newsupplierButton = new javax.swing.JButton();
        deletesupplierButton = new javax.swing.JButton();
        addsupplierButton = new javax.swing.JButton();
        unitsupplierLabel = new javax.swing.JLabel();
        unitsupplierComboBox = new javax.swing.JComboBox();
        minimumpurchaseLabel = new javax.swing.JLabel();
        minimumpurchaseTextField = new javax.swing.JTextField();
        buyingpricetaxComboBox = new javax.swing.JComboBox();
        customerPanel = new javax.swing.JPanel();
        customerTableScrollPane = new javax.swing.JScrollPane();
        customerTable = new org.jdesktop.swingx.JXTable();
        customerTaskPane = new org.jdesktop.swingx.JXTaskPane();
        customerTaskPaneContainer = new org.jdesktop.swingx.JXTaskPaneContainer();
        jPanel1 = new javax.swing.JPanel();
        customeremailButton = new javax.swing.JButton();
        doctypeLabel = new javax.swing.JLabel();
        doctypeComboBox = new javax.swing.JComboBox();
        depotPanel = new javax.swing.JPanel();
        stockPanel = new javax.swing.JPanel();
        supplierTable1 = new org.jdesktop.swingx.JXTable();
        arrivalRadioButton = new javax.swing.JRadioButton();
        outgoingRadioButton = new javax.swing.JRadioButton();
        netPanel = new javax.swing.JPanel();
        netSinglePriceLabel = new javax.swing.JLabel();
        netSinglePriceTextField = new javax.swing.JTextField();
        netPriceTextField = new javax.swing.JTextField();
        netDiscountTextField = new javax.swing.JTextField();
        netDiscountLabel = new javax.swing.JLabel();
        netDiscountPriceLabel = new javax.swing.JLabel();
        netDiscountValueTextField = new javax.swing.JTextField();
        netPriceLabel = new javax.swing.JLabel();
        grossPanel = new javax.swing.JPanel();
        grossSinglePriceLabel = new javax.swing.JLabel();
        grossSinglePriceTextField = new javax.swing.JTextField();
        grossPriceLabel = new javax.swing.JLabel();
        grossPriceTextField = new javax.swing.JTextField();
        grossDiscountTextField = new javax.swing.JTextField();
        grossDiscountLabel = new javax.swing.JLabel();
        grossDiscountValueTextField = new javax.swing.JTextField();
        grossDiscountPriceLabel = new javax.swing.JLabel();
        depotbuttonPanel = new javax.swing.JPanel();
        deletestockButton = new javax.swing.JButton();
        savestockButton = new javax.swing.JButton();
        changelocationButton = new javax.swing.JButton();
        totalPanel = new javax.swing.JPanel();
        totalquantityLabel = new javax.swing.JLabel();
        totalquantityTextField = new javax.swing.JTextField();
        totalbuyingpriceLabel = new javax.swing.JLabel();
        totalbuyingpriceTextField = new javax.swing.JTextField();
        depotvaluesPanel = new javax.swing.JPanel();
        unitLabel = new javax.swing.JLabel();
        unitComboBox = new javax.swing.JComboBox();
        quantityLabel = new javax.swing.JLabel();
        quantityTextField = new javax.swing.JTextField();
        stockdateTextField = new javax.swing.JTextField();
        stockdateLabel = new javax.swing.JLabel();
        stockdateButton = new javax.swing.JButton();
        depotlocationLabel = new javax.swing.JLabel();
        depotlocationComboBox = new javax.swing.JComboBox();
        depotlocationButton = new javax.swing.JButton();
        countTextField = new javax.swing.JTextField();
        countLabel = new javax.swing.JLabel();
        taxValueTextField = new javax.swing.JTextField();
        taxValueLabel = new javax.swing.JLabel();
        supplierLabel = new javax.swing.JLabel();
        supplierComboBox = new javax.swing.JComboBox();
        depotTableScrollPane = new javax.swing.JScrollPane();
        depotTable = new org.jdesktop.swingx.JXTable();
        depotminimumPanel = new javax.swing.JPanel();
        minimumTextField = new javax.swing.JTextField();
        minimumLabel = new javax.swing.JLabel();
        savedepotButton = new javax.swing.JButton();
        searchPanel = new javax.swing.JPanel();
        galleryPanel = new javax.swing.JPanel();

        // The customer e-mail popup holds two items: jMenuItem1 mails only the selected customers
        // and jMenuItem2 every customer listed in the table.
        jMenuItem1.setText(bundle.getString("ArticleDialog.jMenuItem1.text"));
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });

        customeremailPopupMenu.add(jMenuItem1);

        jMenuItem2.setText(bundle.getString("ArticleDialog.jMenuItem2.text"));
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });

        customeremailPopupMenu.add(jMenuItem2);

        // The print popup offers the datasheet preview, the list of selected articles and the full
        // list. After a separator come the article and list templates, opened in the report
        // designer.
        printMenuItem.setText(bundle.getString("ArticleDialog.printMenuItem.text"));
        printMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printMenuItemActionPerformed(evt);
            }
        });

        printPopupMenu.add(printMenuItem);

        printlistselectedMenuItem.setText(bundle.getString("ArticleDialog.printlistselectedMenuItem.text"));
        printlistselectedMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printlistselectedMenuItemActionPerformed(evt);
            }
        });

        printPopupMenu.add(printlistselectedMenuItem);

        printlistMenuItem.setText(bundle.getString("ArticleDialog.printlistMenuItem.text"));
        printlistMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printlistMenuItemActionPerformed(evt);
            }
        });

        printPopupMenu.add(printlistMenuItem);

        printPopupMenu.add(jSeparator1);

        templatearticleMenuItem.setText(bundle.getString("ArticleDialog.templatearticleMenuItem.text"));
        templatearticleMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                templatearticleMenuItemActionPerformed(evt);
            }
        });

        printPopupMenu.add(templatearticleMenuItem);

        templatelistMenuItem.setText(bundle.getString("ArticleDialog.templatelistMenuItem.text"));
        templatelistMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                templatelistMenuItemActionPerformed(evt);
            }
        });

        printPopupMenu.add(templatelistMenuItem);

        emaildatasheetMenuItem.setText(bundle.getString("ArticleDialog.emaildatasheetMenuItem.text"));
        emaildatasheetMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                emaildatasheetMenuItemActionPerformed(evt);
            }
        });

        emailPopupMenu.add(emaildatasheetMenuItem);

        // The tree popup's only item renames the selected category.
        renameMenuItem.setText(bundle.getString("ArticleDialog.renameMenuItem.text"));
        renameMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                renameMenuItemActionPerformed(evt);
            }
        });

        treePopupMenu.add(renameMenuItem);

        setTitle(bundle.getString("ArticleDialog.title"));
        articleTableScrollPane.setAutoscrolls(true);
        // Starts with an empty model. tablePopupListenerA.createTableModel in initTables supplies
        // the real columns and rows.
        articleTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        articleTable.setFocusable(false);
        articleTable.setOpaque(false);
        // A double click on a row acts like the OK button.
        articleTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                articleTableMouseClicked(evt);
            }
        });

        articleTableScrollPane.setViewportView(articleTable);

        categoryPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("ArticleDialog.categoryPanel.border.title")));
        addcategoryButton.setText(bundle.getString("ArticleDialog.addcategoryButton.text"));
        addcategoryButton.setFocusable(false);
        addcategoryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addcategoryButtonActionPerformed(evt);
            }
        });

        categoryTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.articlenrTextField.text"));
        categoryTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        categoryTree.setFocusable(false);
        categoryTree.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                categoryTreeMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(categoryTree);

        deletecategoryButton.setText(bundle.getString("ArticleDialog.deletecategoryButton.text"));
        deletecategoryButton.setFocusable(false);
        deletecategoryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deletecategoryButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout categoryPanelLayout = new org.jdesktop.layout.GroupLayout(categoryPanel);
        categoryPanel.setLayout(categoryPanelLayout);
        categoryPanelLayout.setHorizontalGroup(
            categoryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, categoryPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(categoryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, deletecategoryButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, addcategoryButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, categoryTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE))
                .addContainerGap())
        );
        categoryPanelLayout.setVerticalGroup(
            categoryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(categoryPanelLayout.createSequentialGroup()
                .add(categoryTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(addcategoryButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(deletecategoryButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE)
                .addContainerGap())
        );
        deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete.gif")));
        deleteButton.setText(bundle.getString("ArticleDialog.deleteButton.text"));
        deleteButton.setFocusable(false);
        deleteButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save.gif")));
        saveButton.setText(bundle.getString("ArticleDialog.saveButton.text"));
        saveButton.setFocusable(false);
        saveButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new.gif")));
        newButton.setText(bundle.getString("ArticleDialog.newButton.text"));
        newButton.setFocusable(false);
        newButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        newButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });

        printButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/print.gif")));
        printButton.setText(bundle.getString("ArticleDialog.printButton.text"));
        printButton.setFocusable(false);
        printButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // The print button opens its popup on a mouse click rather than on an action event, so the
        // menu appears at the click position inside the button.
        printButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                printButtonMouseClicked(evt);
            }
        });

        okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/tip.gif")));
        okButton.setText(bundle.getString("ArticleDialog.okButton.text"));
        // OK and Abort start disabled. setTransmitter enables them when the frame is used to pick
        // an article.
        okButton.setEnabled(false);
        okButton.setFocusable(false);
        okButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        abortButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/stop.gif")));
        abortButton.setText(bundle.getString("ArticleDialog.abortButton.text"));
        abortButton.setEnabled(false);
        abortButton.setFocusable(false);
        abortButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        abortButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                abortButtonActionPerformed(evt);
            }
        });

        emailButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/email.gif")));
        emailButton.setText(bundle.getString("ArticleDialog.emailButton.text"));
        emailButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // Uses the same mouse-click popup scheme as the print button, for the e-mail menu.
        emailButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                emailButtonMouseClicked(evt);
            }
        });

        org.jdesktop.layout.GroupLayout buttonPanelLayout = new org.jdesktop.layout.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, emailButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, newButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, saveButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, deleteButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, okButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, abortButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, printButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE))
                .add(10, 10, 10))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(buttonPanelLayout.createSequentialGroup()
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
                .addContainerGap(99, Short.MAX_VALUE))
        );
        // Category filtering is on by default.
        onlyincategoryCheckBox.setSelected(true);
        onlyincategoryCheckBox.setText(bundle.getString("ArticleDialog.onlyincategoryCheckBox.text"));
        onlyincategoryCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        onlyincategoryCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        onlyincategoryCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onlyincategoryCheckBoxActionPerformed(evt);
            }
        });

        typeLabel.setText(bundle.getString("ArticleDialog.typeLabel.text"));
        typeComboBox.setActionCommand(bundle.getString("ArticleDialog.typeComboBox.actionCommand"));
        typeComboBox.setFocusable(false);
        // Index 0 is added from TYPE_ARTICLE and index 1 from TYPE_SERVICE. The rest of the class
        // treats index 0 as the article case.
        typeComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("TYPE_ARTICLE"));
        typeComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("TYPE_SERVICE"));
        // The listener fires on every selection change, including changes made from code in
        // initFields.
        typeComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                typeComboBoxItemStateChanged(evt);
            }
        });

        dataTabbedPane.setTabPlacement(javax.swing.JTabbedPane.BOTTOM);
        articledescriptionTextArea.setColumns(20);
        articledescriptionTextArea.setRows(5);
        descriptionScrollPane.setViewportView(articledescriptionTextArea);

        descriptionLabel.setText(bundle.getString("AccountingDialog.descriptionLabel.text"));
        articleNameLabel.setText(bundle.getString("AccountingDialog.articleNameLabel.text"));
        scaleunitLabel.setText(bundle.getString("ArticleDialog.scaleunitLabel.text"));
        articlenrTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.articlenrTextField.text"));
        articlenrTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        articlenrTextField.getAccessibleContext().setAccessibleDescription(bundle.getString("ArticleDialog.articlenrTextField.AccessibleContext.accessibleDescription"));
        articlenrLabel.setText(bundle.getString("AccountingDialog.articlenrLabel.text"));
        articleNameTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("AccountingDialog.articleNameTextField.text"));
        articleNameTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        scaleunitComboBox.setActionCommand(bundle.getString("ArticleDialog.taxComboBox1.actionCommand"));
        scaleunitButton.setText(bundle.getString("ArticleDialog.scaleunitButton.text"));
        scaleunitButton.setActionCommand(bundle.getString("ArticleDialog.scaleunitButton.actionCommand"));
        scaleunitButton.setFocusable(false);
        scaleunitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                scaleunitButtoncomboAddEntry(evt);
            }
        });

        sellingpriceLabel.setText(bundle.getString("ArticleDialog.sellingpriceLabel.text"));
        sellingpriceTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ArticleDialog.sellingpriceTextField.text"));
        sellingpriceTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        sellingpricetaxComboBox.setActionCommand(bundle.getString("ArticleDialog.sellingpricetaxComboBox.actionCommand"));
        sellingpricetaxComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("GROSS"));
        sellingpricetaxComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("NET"));
        taxLabel.setText(bundle.getString("AccountingDialog.taxLabel.text"));
        taxComboBox.setActionCommand(bundle.getString("ArticleDialog.taxComboBox.actionCommand"));
        // Closing the tax rate list recalculates the prices from the net side with the new rate.
        taxComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                taxComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        jLabel1.setText(bundle.getString("ArticleDialog.jLabel1.text_1"));
        org.jdesktop.layout.GroupLayout dataPanelLayout = new org.jdesktop.layout.GroupLayout(dataPanel);
        dataPanel.setLayout(dataPanelLayout);
        dataPanelLayout.setHorizontalGroup(
            dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dataPanelLayout.createSequentialGroup()
                .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(articleNameLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(articlenrLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(articleNameTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, articlenrTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)))
            .add(dataPanelLayout.createSequentialGroup()
                .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(scaleunitLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE)
                    .add(sellingpriceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(taxLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, dataPanelLayout.createSequentialGroup()
                        .add(scaleunitComboBox, 0, 116, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(scaleunitButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(dataPanelLayout.createSequentialGroup()
                        .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, taxComboBox, 0, 67, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, sellingpriceTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(sellingpricetaxComboBox, 0, 69, Short.MAX_VALUE)
                            .add(dataPanelLayout.createSequentialGroup()
                                .add(jLabel1)
                                .addContainerGap())))))
            .add(descriptionScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
            .add(descriptionLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
        );
        dataPanelLayout.setVerticalGroup(
            dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dataPanelLayout.createSequentialGroup()
                .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(articlenrLabel)
                    .add(articlenrTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(articleNameLabel)
                    .add(articleNameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(descriptionLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(descriptionScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(scaleunitButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(scaleunitComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(scaleunitLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(sellingpriceTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(sellingpricetaxComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(sellingpriceLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(taxComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel1)
                    .add(taxLabel)))
        );
        marginPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("ArticleDialog.marginPanel.border.title")));
        marginTextField.setText(bundle.getString("ArticleDialog.marginTextField.text"));
        marginTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        marginComboBox.setActionCommand(bundle.getString("ArticleDialog.marginComboBox.actionCommand"));
        marginComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("ABSOLUTE"));
        marginComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("PERCENTAL"));
        // Closing the margin kind list recomputes the shown margin in the chosen kind.
        marginComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                marginComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        marginButton.setText(bundle.getString("ArticleDialog.marginButton.text"));
        marginButton.setActionCommand(bundle.getString("ArticleDialog.marginButton.actionCommand"));
        marginButton.setFocusable(false);
        marginButton.setPreferredSize(new java.awt.Dimension(97, 23));
        marginButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                marginButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout marginPanelLayout = new org.jdesktop.layout.GroupLayout(marginPanel);
        marginPanel.setLayout(marginPanelLayout);
        marginPanelLayout.setHorizontalGroup(
            marginPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(marginPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(marginPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(marginButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                    .add(marginComboBox, 0, 121, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, marginTextField))
                .addContainerGap())
        );
        marginPanelLayout.setVerticalGroup(
            marginPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(marginPanelLayout.createSequentialGroup()
                .add(marginComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(marginTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(marginButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(11, Short.MAX_VALUE))
        );
        org.jdesktop.layout.GroupLayout data1PanelLayout = new org.jdesktop.layout.GroupLayout(data1Panel);
        data1Panel.setLayout(data1PanelLayout);
        data1PanelLayout.setHorizontalGroup(
            data1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(data1PanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(data1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(marginPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(dataPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        data1PanelLayout.setVerticalGroup(
            data1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(data1PanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(dataPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(marginPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        dataTabbedPane.addTab(bundle.getString("ArticleDialog.data1Panel.TabConstraints.tabTitle"), data1Panel);
        dimensionsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("ArticleDialog.dimensionsPanel.border.title")));
        heightTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ArticleDialog.heightTextField.text"));
        heightTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Each key release in a dimension field recomputes the volume, so the volume follows the
        // typing. The width and depth fields below do the same.
        heightTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                dimensionKeyReleased(evt);
            }
        });

        widthTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ArticleDialog.widthTextField.text"));
        widthTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        widthTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                dimensionKeyReleased(evt);
            }
        });

        depthTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ArticleDialog.depthTextField.text"));
        depthTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        depthTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                dimensionKeyReleased(evt);
            }
        });

        heightLabel.setText(bundle.getString("ArticleDialog.heightLabel.text_1"));
        widthLabel.setText(bundle.getString("ArticleDialog.widthLabel.text_1"));
        depthLabel.setText(bundle.getString("ArticleDialog.depthLabel.text"));
        // The length units are fixed texts; the chosen text is stored as the article's dunit.
        dunitComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "mm", "cm", "m", "km" }));
        dunitComboBox.setActionCommand(bundle.getString("ArticleDialog.dunitComboBox.actionCommand"));
        // Closing the unit list only updates the unit label. The number in the volume field is not
        // converted.
        dunitComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                dunitComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        dunitLabel.setText(bundle.getString("ArticleDialog.dunitLabel.text"));
        volumeTextField.setEditable(false);
        volumeTextField.setText(bundle.getString("ArticleDialog.volumeTextField.text"));
        volumeTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        volumeTextField.setFocusable(false);
        volumeLabel.setText(bundle.getString("ArticleDialog.volumeLabel.text_1"));
        vunitLabel.setText(bundle.getString("ArticleDialog.vunitLabel.text"));
        org.jdesktop.layout.GroupLayout dimensionsPanelLayout = new org.jdesktop.layout.GroupLayout(dimensionsPanel);
        dimensionsPanel.setLayout(dimensionsPanelLayout);
        dimensionsPanelLayout.setHorizontalGroup(
            dimensionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dimensionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(dimensionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(volumeLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 92, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(depthLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 92, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(widthLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 92, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(heightLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 92, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(dunitLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 92, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dimensionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(heightTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                    .add(widthTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, volumeTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                    .add(depthTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                    .add(dunitComboBox, 0, 57, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(vunitLabel)
                .add(27, 27, 27))
        );
        dimensionsPanelLayout.setVerticalGroup(
            dimensionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dimensionsPanelLayout.createSequentialGroup()
                .add(dimensionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(heightLabel)
                    .add(heightTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dimensionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(widthLabel)
                    .add(widthTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dimensionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(depthLabel)
                    .add(depthTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dimensionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(dunitLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(dunitComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dimensionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(volumeTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(vunitLabel)
                    .add(volumeLabel))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        manufacturerLabel.setText(bundle.getString("ArticleDialog.manufacturerLabel.text"));
        manufacturerlinkLabel.setText(bundle.getString("ArticleDialog.manufacturerlinkLabel.text"));
        manufacturerlinkComboBox.setActionCommand(bundle.getString("ArticleDialog.manufacturerlinkComboBox.actionCommand"));
        manufacturerComboBox.setActionCommand(bundle.getString("ArticleDialog.manufacturerComboBox.actionCommand"));
        manufacturerButton.setText(bundle.getString("ArticleDialog.manufacturerButton.text"));
        manufacturerButton.setActionCommand(bundle.getString("ArticleDialog.manufacturerButton.actionCommand"));
        manufacturerButton.setFocusable(false);
        manufacturerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                manufacturerButtoncomboAddEntry(evt);
            }
        });

        manufacturerlinkButton.setText(bundle.getString("ArticleDialog.manufacturerlinkButton.text"));
        manufacturerlinkButton.setActionCommand(bundle.getString("ArticleDialog.manufacturerlinkButton.actionCommand"));
        manufacturerlinkButton.setFocusable(false);
        manufacturerlinkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                manufacturerlinkButtoncomboAddEntry(evt);
            }
        });

        packagingsizeLabel.setText(bundle.getString("ArticleDialog.packagingsizeLabel.text"));
        packagingsizeTextField.setText(bundle.getString("ArticleDialog.packagingsizeTextField.text"));
        packagingsizeTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        packagingsizeLabel1.setText(bundle.getString("ArticleDialog.packagingsizeLabel1.text"));
        palletsizeLabel.setText(bundle.getString("ArticleDialog.palletsizeLabel.text"));
        palettsizeTextField.setText(bundle.getString("ArticleDialog.palettsizeTextField.text"));
        palettsizeTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        palletsizeLabel1.setText(bundle.getString("ArticleDialog.palletsizeLabel1.text"));
        weightLabel.setText(bundle.getString("ArticleDialog.weightLabel.text"));
        weightTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ArticleDialog.weightTextField.text"));
        weightTextField.setToolTipText(bundle.getString("ArticleDialog.weightTextField.toolTipText"));
        weightTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Fixed weight units; the chosen text is stored as the article's weight unit.
        weightComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "mg", "g", "kg", "t" }));
        weightComboBox.setActionCommand(bundle.getString("ArticleDialog.weightComboBox.actionCommand"));
        bestbeforedateLabel.setText(bundle.getString("ArticleDialog.bestbeforedateLabel.text"));
        bestbeforedateTextField.setText(bundle.getString("ArticleDialog.bestbeforedateTextField.text"));
        bestbeforedateTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Typing in the best-before field copies a valid date straight into the article object.
        bestbeforedateTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                bestbeforedateTextFieldKeyReleased(evt);
            }
        });

        bestbeforedateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif")));
        bestbeforedateButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        bestbeforedateButton.setFocusPainted(false);
        bestbeforedateButton.setFocusable(false);
        bestbeforedateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bestbeforedateButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout onlyarticlePanelLayout = new org.jdesktop.layout.GroupLayout(onlyarticlePanel);
        onlyarticlePanel.setLayout(onlyarticlePanelLayout);
        onlyarticlePanelLayout.setHorizontalGroup(
            onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(onlyarticlePanelLayout.createSequentialGroup()
                .add(onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(packagingsizeLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 108, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(bestbeforedateLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 108, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(palletsizeLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 108, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(manufacturerlinkLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 108, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(manufacturerLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 108, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(weightLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(onlyarticlePanelLayout.createSequentialGroup()
                        .add(onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(manufacturerlinkComboBox, 0, 108, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, manufacturerComboBox, 0, 108, Short.MAX_VALUE))
                        .add(0, 0, 0)
                        .add(onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(manufacturerButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(manufacturerlinkButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(onlyarticlePanelLayout.createSequentialGroup()
                        .add(onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(palettsizeTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                            .add(bestbeforedateTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                            .add(weightTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                            .add(packagingsizeTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, onlyarticlePanelLayout.createSequentialGroup()
                                .add(bestbeforedateButton)
                                .addContainerGap())
                            .add(weightComboBox, 0, 64, Short.MAX_VALUE)
                            .add(palletsizeLabel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                            .add(packagingsizeLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 64, Short.MAX_VALUE)))))
        );
        onlyarticlePanelLayout.setVerticalGroup(
            onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(onlyarticlePanelLayout.createSequentialGroup()
                .add(onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(manufacturerButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(manufacturerLabel)
                    .add(manufacturerComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(manufacturerlinkButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(manufacturerlinkLabel)
                    .add(manufacturerlinkComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(packagingsizeLabel)
                    .add(packagingsizeLabel1)
                    .add(packagingsizeTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(palletsizeLabel1)
                    .add(palletsizeLabel)
                    .add(palettsizeTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(weightComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(weightLabel)
                    .add(weightTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(onlyarticlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(bestbeforedateButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(bestbeforedateLabel)
                    .add(bestbeforedateTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );
        org.jdesktop.layout.GroupLayout data2PanelLayout = new org.jdesktop.layout.GroupLayout(data2Panel);
        data2Panel.setLayout(data2PanelLayout);
        data2PanelLayout.setHorizontalGroup(
            data2PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(data2PanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(data2PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, dimensionsPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, onlyarticlePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        data2PanelLayout.setVerticalGroup(
            data2PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(data2PanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(onlyarticlePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 15, Short.MAX_VALUE)
                .add(dimensionsPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        dataTabbedPane.addTab(bundle.getString("ArticleDialog.data2Panel.TabConstraints.tabTitle"), data2Panel);

        org.jdesktop.layout.GroupLayout articlePanelLayout = new org.jdesktop.layout.GroupLayout(articlePanel);
        articlePanel.setLayout(articlePanelLayout);
        articlePanelLayout.setHorizontalGroup(
            articlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(articlePanelLayout.createSequentialGroup()
                .add(articlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, articlePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(typeLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 62, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(typeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 112, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(28, 28, 28))
                    .add(articlePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(articlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(categoryPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(onlyincategoryCheckBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 197, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dataTabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 265, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(buttonPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        articlePanelLayout.setVerticalGroup(
            articlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(articlePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(articlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(articlePanelLayout.createSequentialGroup()
                        .add(buttonPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, articlePanelLayout.createSequentialGroup()
                        .add(articlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(dataTabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE)
                            .add(articlePanelLayout.createSequentialGroup()
                                .add(articlePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(typeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(typeLabel))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(categoryPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(onlyincategoryCheckBox)))
                        .add(13, 13, 13))))
        );
        articleTabbedPane.addTab(bundle.getString("ArticleDialog.articlePanel.TabConstraints.tabTitle"), articlePanel);

        buyingpriceTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ArticleDialog.buyingpriceTextField.text"));
        buyingpriceTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        buyingpriceLabel.setText(bundle.getString("ArticleDialog.buyingpriceLabel.text"));
        suppliercontactButton.setText(bundle.getString("ArticleDialog.suppliercontactButton.text"));
        suppliercontactButton.setActionCommand(bundle.getString("ArticleDialog.suppliercontactButton.actionCommand"));
        suppliercontactButton.setFocusable(false);
        suppliercontactButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                suppliercontactButtonActionPerformed(evt);
            }
        });

        suppliernameTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ArticleDialog.suppliernameTextField.text"));
        suppliernameTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        suppliernameTextField.getAccessibleContext().setAccessibleDescription(bundle.getString("ArticleDialog.suppliernameTextField.AccessibleContext.accessibleDescription"));
        deliverytimeTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ArticleDialog.deliverytimeTextField.text"));
        deliverytimeTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        deliverytimeLabel.setText(bundle.getString("ArticleDialog.deliverytimeLabel.text"));
        daysLabel.setText(bundle.getString("ArticleDialog.daysLabel.text"));
        suppliernameLabel.setText(bundle.getString("ArticleDialog.suppliernameLabel.text"));
        supplierTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        supplierTable.setFocusable(false);
        supplierTable.setOpaque(false);
        supplierTableScrollPane.setViewportView(supplierTable);

        newsupplierButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new_small.gif")));
        newsupplierButton.setText(bundle.getString("ArticleDialog.newsupplierButton.text"));
        newsupplierButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newsupplierButtonActionPerformed(evt);
            }
        });

        deletesupplierButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete_small.gif")));
        deletesupplierButton.setText(bundle.getString("ArticleDialog.deletesupplierButton.text"));
        deletesupplierButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deletesupplierButtonActionPerformed(evt);
            }
        });

        addsupplierButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save_small.gif")));
        addsupplierButton.setText(bundle.getString("ArticleDialog.addsupplierButton.text"));
        addsupplierButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addsupplierButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout supplierbuttonPanelLayout = new org.jdesktop.layout.GroupLayout(supplierbuttonPanel);
        supplierbuttonPanel.setLayout(supplierbuttonPanelLayout);
        supplierbuttonPanelLayout.setHorizontalGroup(
            supplierbuttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(supplierbuttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(supplierbuttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(newsupplierButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, addsupplierButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE)
                    .add(deletesupplierButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE)))
        );
        supplierbuttonPanelLayout.setVerticalGroup(
            supplierbuttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(supplierbuttonPanelLayout.createSequentialGroup()
                .add(newsupplierButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(addsupplierButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(deletesupplierButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(68, Short.MAX_VALUE))
        );
        unitsupplierLabel.setText(bundle.getString("ArticleDialog.unitsupplierLabel.text"));
        unitsupplierComboBox.setActionCommand(bundle.getString("ArticleDialog.unitsupplierComboBox.actionCommand"));
        // Index 0, 1 and 2 stand for article, package and pallet, the same order as unitComboBox
        // on the depot tab.
        unitsupplierComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("ARTICLE"));
        unitsupplierComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("PACKAGE"));
        unitsupplierComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("PALETT"));
        unitsupplierComboBox.setSelectedIndex(0);
        minimumpurchaseLabel.setText(bundle.getString("ArticleDialog.minimumpurchaseLabel.text"));
        minimumpurchaseTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ArticleDialog.minimumpurchaseTextField.text"));
        minimumpurchaseTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        buyingpricetaxComboBox.setActionCommand(bundle.getString("ArticleDialog.buyingpricetaxComboBox.actionCommand"));
        // Index 0 is gross and 1 is net, matching the switch in the supplier combo handler.
        buyingpricetaxComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("GROSS"));
        buyingpricetaxComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("NET"));
        org.jdesktop.layout.GroupLayout supplierPanelLayout = new org.jdesktop.layout.GroupLayout(supplierPanel);
        supplierPanel.setLayout(supplierPanelLayout);
        supplierPanelLayout.setHorizontalGroup(
            supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(supplierPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(supplierPanelLayout.createSequentialGroup()
                        .add(suppliernameLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                        .add(5, 5, 5)
                        .add(suppliernameTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, supplierPanelLayout.createSequentialGroup()
                        .add(supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(supplierPanelLayout.createSequentialGroup()
                                .add(supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                    .add(deliverytimeLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                    .add(minimumpurchaseLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                    .add(org.jdesktop.layout.GroupLayout.LEADING, unitsupplierLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED))
                            .add(supplierPanelLayout.createSequentialGroup()
                                .add(buyingpriceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)
                                .add(10, 10, 10)))
                        .add(supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(buyingpriceTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, minimumpurchaseTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, deliverytimeTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                            .add(unitsupplierComboBox, 0, 145, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(buyingpricetaxComboBox, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(daysLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(suppliercontactButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(38, 38, 38)
                .add(supplierbuttonPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .add(org.jdesktop.layout.GroupLayout.TRAILING, supplierTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 639, Short.MAX_VALUE)
        );
        supplierPanelLayout.setVerticalGroup(
            supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(supplierPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(supplierPanelLayout.createSequentialGroup()
                        .add(supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(suppliernameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(suppliercontactButton)
                            .add(suppliernameLabel))
                        .add(19, 19, 19)
                        .add(supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(unitsupplierLabel)
                            .add(unitsupplierComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(buyingpriceLabel)
                            .add(buyingpricetaxComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(buyingpriceTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(minimumpurchaseLabel)
                            .add(minimumpurchaseTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(supplierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(deliverytimeTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(daysLabel)
                            .add(deliverytimeLabel)))
                    .add(supplierbuttonPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(supplierTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 211, Short.MAX_VALUE))
        );
        articleTabbedPane.addTab(bundle.getString("ArticleDialog.supplierPanel.TabConstraints.tabTitle"), supplierPanel);

        customerPanel.setName(bundle.getString("ArticleDialog.customerPanel.name"));
        customerTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // The customer table is read-only and cannot take focus; its rows only feed the e-mail
        // actions.
        customerTable.setEditable(false);
        customerTable.setFocusable(false);
        customerTable.setOpaque(false);
        customerTable.setRequestFocusEnabled(false);
        customerTable.setRowSelectionAllowed(false);
        customerTableScrollPane.setViewportView(customerTable);

        customerTaskPane.setBackground(new java.awt.Color(212, 208, 200));
        customerTaskPane.setExpanded(false);
        customerTaskPane.setTitle(bundle.getString("ArticleDialog.customerTaskPane.title"));
        customerTaskPaneContainer.setBackground(new java.awt.Color(212, 208, 200));
        customerTaskPaneContainer.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 0, 10));
        customerTaskPaneContainer.setOpaque(false);
        org.jdesktop.layout.GroupLayout customerTaskPaneContainerLayout = new org.jdesktop.layout.GroupLayout(customerTaskPaneContainer);
        customerTaskPaneContainer.setLayout(customerTaskPaneContainerLayout);
        customerTaskPaneContainerLayout.setHorizontalGroup(
            customerTaskPaneContainerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 0, Short.MAX_VALUE)
        );
        customerTaskPaneContainerLayout.setVerticalGroup(
            customerTaskPaneContainerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 62, Short.MAX_VALUE)
        );
        org.jdesktop.layout.GroupLayout customerTaskPaneLayout = new org.jdesktop.layout.GroupLayout(customerTaskPane.getContentPane());
        customerTaskPane.getContentPane().setLayout(customerTaskPaneLayout);
        customerTaskPaneLayout.setHorizontalGroup(
            customerTaskPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(customerTaskPaneContainer, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        customerTaskPaneLayout.setVerticalGroup(
            customerTaskPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(customerTaskPaneContainer, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        customeremailButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/email_small.gif")));
        customeremailButton.setText(bundle.getString("ArticleDialog.customeremailButton.text"));
        customeremailButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                customeremailButtonMouseClicked(evt);
            }
        });

        doctypeLabel.setText(bundle.getString("ArticleDialog.doctypeLabel.text"));
        // The index of these four entries, 0 to 3 in the order added, is used as the DOCTYPE value
        // in the customer filter.
        doctypeComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("OFFERING"));
        doctypeComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ORDER"));
        doctypeComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("BILL"));
        doctypeComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("DELIVERYNOTE"));
        // Closing the list reloads the customer table for the chosen document type.
        doctypeComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                doctypeComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(doctypeLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 129, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(doctypeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 182, Short.MAX_VALUE)
                .add(customeremailButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 178, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(doctypeLabel)
                    .add(doctypeComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(customeremailButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        org.jdesktop.layout.GroupLayout customerPanelLayout = new org.jdesktop.layout.GroupLayout(customerPanel);
        customerPanel.setLayout(customerPanelLayout);
        customerPanelLayout.setHorizontalGroup(
            customerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(customerPanelLayout.createSequentialGroup()
                .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .add(customerTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 639, Short.MAX_VALUE)
            .add(customerTaskPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        customerPanelLayout.setVerticalGroup(
            customerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(customerPanelLayout.createSequentialGroup()
                .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(customerTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(customerTaskPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        articleTabbedPane.addTab(bundle.getString("ArticleDialog.customerPanel.TabConstraints.tabTitle"), customerPanel);

        stockPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        supplierTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        supplierTable1.setFocusable(false);
        supplierTable1.setOpaque(false);
        // The button group keeps exactly one of arrival and outgoing selected; arrival starts
        // selected.
        depotbuttonGroup.add(arrivalRadioButton);
        arrivalRadioButton.setSelected(true);
        arrivalRadioButton.setText(bundle.getString("ArticleDialog.arrivalRadioButton.text"));
        arrivalRadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        arrivalRadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        arrivalRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                arrivalRadioButtonActionPerformed(evt);
            }
        });

        depotbuttonGroup.add(outgoingRadioButton);
        outgoingRadioButton.setText(bundle.getString("ArticleDialog.outgoingRadioButton.text"));
        outgoingRadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        outgoingRadioButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        outgoingRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                outgoingRadioButtonActionPerformed(evt);
            }
        });

        netPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("ArticleDialog.netPanel.border.title")));
        netSinglePriceLabel.setText(bundle.getString("ArticleDialog.netSinglePriceLabel.text"));
        netSinglePriceTextField.setText(bundle.getString("ArticleDialog.netSinglePriceTextField.text"));
        netSinglePriceTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // On the net single price field, losing focus reformats the price inputs and each key
        // release recalculates from the net side. The gross fields below work the same way from
        // the gross side.
        netSinglePriceTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                netSinglePriceTextFieldFocusLost(evt);
            }
        });
        netSinglePriceTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                netSinglePriceTextFieldKeyReleased(evt);
            }
        });

        // The totals and discount value fields are read-only and cannot take focus; only calc
        // writes them.
        netPriceTextField.setEditable(false);
        netPriceTextField.setText(bundle.getString("ArticleDialog.netPriceTextField.text"));
        netPriceTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        netPriceTextField.setFocusable(false);
        netDiscountTextField.setText(bundle.getString("ArticleDialog.netDiscountTextField.text"));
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
        });

        netDiscountLabel.setText(bundle.getString("ArticleDialog.netDiscountLabel.text"));
        netDiscountPriceLabel.setText(bundle.getString("ArticleDialog.netDiscountPriceLabel.text"));
        netDiscountValueTextField.setEditable(false);
        netDiscountValueTextField.setText(bundle.getString("ArticleDialog.netDiscountValueTextField.text"));
        netDiscountValueTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        netDiscountValueTextField.setFocusable(false);
        netPriceLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        netPriceLabel.setText(bundle.getString("ArticleDialog.netPriceLabel.text"));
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
                .addContainerGap(16, Short.MAX_VALUE))
        );
        grossPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("ArticleDialog.grossPanel.border.title")));
        grossSinglePriceLabel.setText(bundle.getString("ArticleDialog.grossSinglePriceLabel.text"));
        grossSinglePriceTextField.setText(bundle.getString("ArticleDialog.grossSinglePriceTextField.text"));
        grossSinglePriceTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        grossSinglePriceTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                grossSinglePriceTextFieldFocusLost(evt);
            }
        });
        grossSinglePriceTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                grossSinglePriceTextFieldKeyReleased(evt);
            }
        });

        grossPriceLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        grossPriceLabel.setText(bundle.getString("ArticleDialog.grossPriceLabel.text"));
        grossPriceTextField.setEditable(false);
        grossPriceTextField.setText(bundle.getString("ArticleDialog.grossPriceTextField.text"));
        grossPriceTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        grossPriceTextField.setFocusable(false);
        grossDiscountTextField.setText(bundle.getString("ArticleDialog.grossDiscountTextField.text"));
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
        });

        grossDiscountLabel.setText(bundle.getString("ArticleDialog.grossDiscountLabel.text"));
        grossDiscountValueTextField.setEditable(false);
        grossDiscountValueTextField.setText(bundle.getString("ArticleDialog.grossDiscountValueTextField.text"));
        grossDiscountValueTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        grossDiscountValueTextField.setFocusable(false);
        grossDiscountPriceLabel.setText(bundle.getString("ArticleDialog.grossDiscountPriceLabel.text"));
        org.jdesktop.layout.GroupLayout grossPanelLayout = new org.jdesktop.layout.GroupLayout(grossPanel);
        grossPanel.setLayout(grossPanelLayout);
        grossPanelLayout.setHorizontalGroup(
            grossPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(grossPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(grossPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(grossDiscountLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(grossSinglePriceTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(grossDiscountTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(grossDiscountPriceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(grossPanelLayout.createSequentialGroup()
                        .add(grossDiscountValueTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE)
                        .add(1, 1, 1))
                    .add(grossPriceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(grossPriceTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(grossSinglePriceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE))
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
                .addContainerGap(16, Short.MAX_VALUE))
        );
        deletestockButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete_small.gif")));
        deletestockButton.setText(bundle.getString("ArticleDialog.deletestockButton.text"));
        deletestockButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deletestockButtonActionPerformed(evt);
            }
        });

        savestockButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save_small.gif")));
        savestockButton.setText(bundle.getString("ArticleDialog.savestockButton.text"));
        savestockButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                savestockButtonActionPerformed(evt);
            }
        });

        changelocationButton.setText(bundle.getString("ArticleDialog.changelocationButton.text"));
        changelocationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changelocationButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout depotbuttonPanelLayout = new org.jdesktop.layout.GroupLayout(depotbuttonPanel);
        depotbuttonPanel.setLayout(depotbuttonPanelLayout);
        depotbuttonPanelLayout.setHorizontalGroup(
            depotbuttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(depotbuttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(depotbuttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(savestockButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                    .add(deletestockButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, changelocationButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        depotbuttonPanelLayout.setVerticalGroup(
            depotbuttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(depotbuttonPanelLayout.createSequentialGroup()
                .add(savestockButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(deletestockButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(changelocationButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        totalPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("ArticleDialog.totalPanel.border.title")));
        totalquantityLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        totalquantityLabel.setText(bundle.getString("ArticleDialog.totalquantityLabel.text"));
        totalquantityTextField.setEditable(false);
        totalquantityTextField.setText(bundle.getString("ArticleDialog.totalquantityTextField.text"));
        totalquantityTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        totalquantityTextField.setFocusable(false);
        totalbuyingpriceLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        totalbuyingpriceLabel.setText(bundle.getString("ArticleDialog.totalbuyingpriceLabel.text"));
        totalbuyingpriceTextField.setEditable(false);
        totalbuyingpriceTextField.setText(bundle.getString("ArticleDialog.totalbuyingpriceTextField.text"));
        totalbuyingpriceTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        totalbuyingpriceTextField.setFocusable(false);
        org.jdesktop.layout.GroupLayout totalPanelLayout = new org.jdesktop.layout.GroupLayout(totalPanel);
        totalPanel.setLayout(totalPanelLayout);
        totalPanelLayout.setHorizontalGroup(
            totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(totalPanelLayout.createSequentialGroup()
                .add(totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, totalPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(totalquantityLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 82, Short.MAX_VALUE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, totalPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(totalbuyingpriceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 82, Short.MAX_VALUE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, totalPanelLayout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(totalquantityTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 82, Short.MAX_VALUE))
                    .add(totalPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(totalbuyingpriceTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 82, Short.MAX_VALUE)))
                .addContainerGap())
        );
        totalPanelLayout.setVerticalGroup(
            totalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(totalPanelLayout.createSequentialGroup()
                .add(totalbuyingpriceLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(totalbuyingpriceTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(totalquantityLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(totalquantityTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        unitLabel.setText(bundle.getString("ArticleDialog.unitLabel.text"));
        unitComboBox.setActionCommand(bundle.getString("ArticleDialog.unitComboBox.actionCommand"));
        unitComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("ARTICLE"));
        unitComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("PACKAGE"));
        unitComboBox.addItem(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog").getString("PALETT"));
        unitComboBox.setSelectedIndex(0);
        // Changing the unit recomputes the item count.
        unitComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                unitComboBoxItemStateChanged(evt);
            }
        });

        quantityLabel.setText(bundle.getString("ArticleDialog.quantityLabel.text"));
        quantityTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ArticleDialog.quantityTextField.text"));
        quantityTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Each key release recomputes the totals and the item count for the new quantity.
        quantityTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                quantityTextFieldKeyReleased(evt);
            }
        });

        quantityTextField.getAccessibleContext().setAccessibleDescription(bundle.getString("ArticleDialog.quantityTextField.AccessibleContext.accessibleDescription"));
        stockdateTextField.setText(bundle.getString("ArticleDialog.stockdateTextField.text"));
        stockdateTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        stockdateLabel.setText(bundle.getString("ArticleDialog.stockdateLabel.text"));
        stockdateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/calendar.gif")));
        stockdateButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        stockdateButton.setFocusPainted(false);
        stockdateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stockdateButtonActionPerformed(evt);
            }
        });

        depotlocationLabel.setText(bundle.getString("ArticleDialog.depotlocationLabel.text"));
        depotlocationComboBox.setActionCommand(bundle.getString("ArticleDialog.depotlocationComboBox.actionCommand"));
        depotlocationComboBox.getAccessibleContext().setAccessibleDescription(bundle.getString("ArticleDialog.depotlocationComboBox.AccessibleContext.accessibleDescription"));
        depotlocationButton.setText(bundle.getString("ArticleDialog.depotlocationButton.text"));
        depotlocationButton.setActionCommand(bundle.getString("ArticleDialog.depotlocationButton.actionCommand"));
        depotlocationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                depotlocationButtoncomboAddEntry(evt);
            }
        });

        countTextField.setEditable(false);
        countTextField.setText(bundle.getString("ArticleDialog.countTextField.text"));
        countTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        countTextField.setFocusable(false);
        countLabel.setText(bundle.getString("ArticleDialog.countLabel.text"));
        taxValueTextField.setEditable(false);
        taxValueTextField.setText(bundle.getString("ArticleDialog.taxValueTextField.text"));
        taxValueTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        taxValueTextField.setFocusable(false);
        taxValueLabel.setText(bundle.getString("ArticleDialog.taxValueLabel.text"));
        supplierLabel.setText(bundle.getString("ArticleDialog.supplierLabel.text"));
        supplierComboBox.setActionCommand(bundle.getString("ArticleDialog.supplierComboBox.actionCommand"));
        // Closing the supplier list fills unit, quantity and price from the chosen supplier's
        // record.
        supplierComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                supplierComboBoxPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        org.jdesktop.layout.GroupLayout depotvaluesPanelLayout = new org.jdesktop.layout.GroupLayout(depotvaluesPanel);
        depotvaluesPanel.setLayout(depotvaluesPanelLayout);
        depotvaluesPanelLayout.setHorizontalGroup(
            depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(depotvaluesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(depotvaluesPanelLayout.createSequentialGroup()
                        .add(depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(depotvaluesPanelLayout.createSequentialGroup()
                                .add(taxValueLabel)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED))
                            .add(depotlocationLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                            .add(unitLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                            .add(stockdateLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                            .add(countLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                            .add(quantityLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(depotvaluesPanelLayout.createSequentialGroup()
                                .add(depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                    .add(org.jdesktop.layout.GroupLayout.LEADING, quantityTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                                    .add(org.jdesktop.layout.GroupLayout.LEADING, countTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                                    .add(unitComboBox, 0, 111, Short.MAX_VALUE)
                                    .add(stockdateTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                                    .add(supplierComboBox, 0, 111, Short.MAX_VALUE))
                                .add(0, 0, 0)
                                .add(stockdateButton))
                            .add(depotvaluesPanelLayout.createSequentialGroup()
                                .add(depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                    .add(depotlocationComboBox, 0, 111, Short.MAX_VALUE)
                                    .add(taxValueTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE))
                                .add(0, 0, 0)
                                .add(depotlocationButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                    .add(supplierLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 71, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                )
        );
        depotvaluesPanelLayout.setVerticalGroup(
            depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(depotvaluesPanelLayout.createSequentialGroup()
                .add(depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(supplierLabel)
                    .add(supplierComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(unitComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(unitLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(quantityTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(quantityLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(countTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(countLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(stockdateButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(stockdateLabel)
                    .add(stockdateTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(depotlocationButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(depotlocationLabel)
                    .add(depotlocationComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(depotvaluesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(taxValueLabel)
                    .add(taxValueTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        org.jdesktop.layout.GroupLayout stockPanelLayout = new org.jdesktop.layout.GroupLayout(stockPanel);
        stockPanel.setLayout(stockPanelLayout);
        stockPanelLayout.setHorizontalGroup(
            stockPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(stockPanelLayout.createSequentialGroup()
                .add(stockPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(supplierTable1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, stockPanelLayout.createSequentialGroup()
                        .add(stockPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(stockPanelLayout.createSequentialGroup()
                                .add(arrivalRadioButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 125, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(5, 5, 5)
                                .add(outgoingRadioButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .add(depotvaluesPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(netPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(grossPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                .add(stockPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(stockPanelLayout.createSequentialGroup()
                        .add(5, 5, 5)
                        .add(totalPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(stockPanelLayout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(depotbuttonPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        stockPanelLayout.setVerticalGroup(
            stockPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(supplierTable1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(stockPanelLayout.createSequentialGroup()
                .add(stockPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(stockPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(stockPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(outgoingRadioButton)
                            .add(arrivalRadioButton))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(depotvaluesPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, stockPanelLayout.createSequentialGroup()
                        .add(depotbuttonPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(totalPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(grossPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(netPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(28, 28, 28))
        );
        // Starts empty. Rows come from article_depot_view once an article is selected.
        depotTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        depotTable.setEditable(false);
        depotTable.setFocusable(false);
        depotTable.setOpaque(false);
        depotTable.setRequestFocusEnabled(false);
        depotTable.setRowSelectionAllowed(false);
        depotTableScrollPane.setViewportView(depotTable);

        minimumTextField.setText(java.util.ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ArticleDialog.minimumTextField.text"));
        minimumTextField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        minimumLabel.setText(bundle.getString("ArticleDialog.minimumLabel.text"));
        savedepotButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save_small.gif")));
        savedepotButton.setText(bundle.getString("ArticleDialog.savedepotButton.text"));
        savedepotButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                savedepotButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout depotminimumPanelLayout = new org.jdesktop.layout.GroupLayout(depotminimumPanel);
        depotminimumPanel.setLayout(depotminimumPanelLayout);
        depotminimumPanelLayout.setHorizontalGroup(
            depotminimumPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, minimumLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 101, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, minimumTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 101, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, savedepotButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
        );
        depotminimumPanelLayout.setVerticalGroup(
            depotminimumPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(depotminimumPanelLayout.createSequentialGroup()
                .add(minimumLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(minimumTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(savedepotButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(71, Short.MAX_VALUE))
        );
        org.jdesktop.layout.GroupLayout depotPanelLayout = new org.jdesktop.layout.GroupLayout(depotPanel);
        depotPanel.setLayout(depotPanelLayout);
        depotPanelLayout.setHorizontalGroup(
            depotPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(depotPanelLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(stockPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(10, 10, 10))
            .add(org.jdesktop.layout.GroupLayout.TRAILING, depotPanelLayout.createSequentialGroup()
                .add(depotTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(depotminimumPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        depotPanelLayout.setVerticalGroup(
            depotPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(depotPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(stockPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 226, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(depotPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(depotminimumPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, depotTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)))
        );
        articleTabbedPane.addTab(bundle.getString("ArticleDialog.depotPanel.TabConstraints.tabTitle"), depotPanel);
        // One-cell grid, so the search panel built by createSearchPanel fills the whole tab.
        searchPanel.setLayout(new java.awt.GridLayout(1, 0));
        articleTabbedPane.addTab(bundle.getString("ArticleDialog.searchPanel.TabConstraints.tabTitle"), searchPanel);
        // Same one-cell grid for the gallery component.
        galleryPanel.setLayout(new java.awt.GridLayout(1, 0));
        articleTabbedPane.addTab(bundle.getString("ArticleDialog.galleryPanel.TabConstraints.tabTitle"), galleryPanel);
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(articleTabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 644, Short.MAX_VALUE)
            .add(articleTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 644, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(articleTabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(articleTableScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                .add(6, 6, 6))
        );
        // Centres the 650 by 695 frame on screen. On a 1280 by 1024 screen it lands at
        // x=(1280-650)/2=315 and y=(1024-695)/2=164, with integer division dropping the half
        // pixel.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-650)/2, (screenSize.height-695)/2, 650, 695);
    }

    /**
     * Prints a preview of the article list limited to the ids of the selected article table rows.
     */
    private void printlistselectedMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printlistselectedMenuItemActionPerformed
        printList(gt.getSelIdsFromTable(articleTable,tdArticleTable),true,false);
    }//GEN-LAST:event_printlistselectedMenuItemActionPerformed

    /**
     * Opens the article list template in the report designer, with the query limited to the ids of
     * the selected rows.
     */
    private void templatelistMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_templatelistMenuItemActionPerformed
        String template="ARTICLELIST_TEMPLATE";
        printList(gt.getSelIdsFromTable(articleTable,tdArticleTable),false,true);
    }//GEN-LAST:event_templatelistMenuItemActionPerformed

    /**
     * A null id list makes printList query the whole report view, so every article is listed.
     */
    private void printlistMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printlistMenuItemActionPerformed
        printList(null,true,false);
    }//GEN-LAST:event_printlistMenuItemActionPerformed

    /**
     * Creates the selected article's datasheet as a PDF and opens an e-mail with it. Without a
     * selection the user is told that no article is chosen.
     */
    private void emaildatasheetMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_emaildatasheetMenuItemActionPerformed
        if (articleTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(this,
                    rb.getString("MSG_NOARTICLE"));
        } else {
            // article holds the record loaded by the last row selection. Datasheets exist only for
            // the article type; a service gets the MSG_NOARTICLE_PRINT message.
            if (article.getType() == Article.TYPE_ARTICLE) {
                String path=printDatasheet(article, false, false);
                // With preview and designer both false, printDatasheet writes the PDF and returns
                // its path, which becomes the mail attachment; the two empty strings go along
                // unchanged.
                MailSendDialog.prepareEMail(path,"","",workSpaceController);
            } else {
                JOptionPane.showMessageDialog(this,
                    rb.getString("MSG_NOARTICLE_PRINT"));
            }
        }
}//GEN-LAST:event_emaildatasheetMenuItemActionPerformed

    private void emailButtonMouseClicked(MouseEvent evt) {//GEN-FIRST:event_emailButtonMouseClicked
        // Shows the e-mail popup at the click point, relative to the button that was clicked.
        emailPopupMenu.show((JButton) evt.getSource(), evt.getX(), evt.getY());
}//GEN-LAST:event_emailButtonMouseClicked

    private void dunitComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_dunitComboBoxPopupMenuWillBecomeInvisible
       // Shows the chosen length unit cubed, for example "cm" becomes "cm³".
       vunitLabel.setText(dunitComboBox.getSelectedItem().toString()+"³");
    }//GEN-LAST:event_dunitComboBoxPopupMenuWillBecomeInvisible

    private void dimensionKeyReleased(KeyEvent evt) {//GEN-FIRST:event_dimensionKeyReleased
       // Shared by the height, width and depth fields.
       calcVolume();
    }//GEN-LAST:event_dimensionKeyReleased

    private void printButtonMouseClicked(MouseEvent evt) {//GEN-FIRST:event_printButtonMouseClicked
       // Shows the print popup at the click point, relative to the button.
       printPopupMenu.show((JButton) evt.getSource(), evt.getX(), evt.getY());
    }//GEN-LAST:event_printButtonMouseClicked

    /**
     * Same checks as the datasheet print, but opens the article template in the report designer
     * instead of creating a file.
     */
    private void templatearticleMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_templatearticleMenuItemActionPerformed
        if (articleTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(this,
                    rb.getString("MSG_NOARTICLE"));
        } else {
            if (article.getType() == Article.TYPE_ARTICLE) {
               printDatasheet(article, false, true);
            } else {
                JOptionPane.showMessageDialog(this,
                    rb.getString("MSG_NOARTICLE_PRINT"));
            }
        }
    }//GEN-LAST:event_templatearticleMenuItemActionPerformed

    /**
     * Mails every customer listed in the table, not just the selected rows.
     */
    private void jMenuItem2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem2ActionPerformed
        LinkedList idList = gt.getIdsFromTable(customerTable,tdCustomerTable);
        Vector<Contacts>contacts=new Vector<Contacts>();
        // Each table id is parsed as an int and loaded with Contacts.getContactById; the resulting
        // list goes to the mail dialog in table order.
        for (int i = 0; i < idList.size(); i++) {
            contacts.add(Contacts.getContactById(Integer.parseInt(idList.get(i).toString())));
        }
        MailSendDialog.prepareEMail(contacts, workSpaceController);
}//GEN-LAST:event_jMenuItem2ActionPerformed

    //E-Mail nur zu selektieren
    private void jMenuItem1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        //E-Mail an selektierte Kunden
        LinkedList idList = gt.getSelIdsFromTable(customerTable,tdCustomerTable);
        Vector<Contacts>contacts=new Vector<Contacts>();
        for (int i = 0; i < idList.size(); i++) {
            contacts.add(Contacts.getContactById(Integer.parseInt(idList.get(i).toString())));
        }
        MailSendDialog.prepareEMail(contacts, workSpaceController);
}//GEN-LAST:event_jMenuItem1ActionPerformed

    private void customeremailButtonMouseClicked(MouseEvent evt) {//GEN-FIRST:event_customeremailButtonMouseClicked
        // Shows the customer e-mail popup at the click point.
        customeremailPopupMenu.show((JButton)evt.getSource(), evt.getX(), evt.getY());
    }//GEN-LAST:event_customeremailButtonMouseClicked

    private void doctypeComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_doctypeComboBoxPopupMenuWillBecomeInvisible
        // Filters the customers by article and document type. For article 42 with the third entry
        // chosen, the clause is "where articleid=42 AND DOCTYPE=2"; update then reloads the table.
        tablePopupListenerC.setWhereClause("where articleid="+article.getId()+" AND DOCTYPE="+doctypeComboBox.getSelectedIndex());
        tdCustomerTable.update();
    }//GEN-LAST:event_doctypeComboBoxPopupMenuWillBecomeInvisible

    /**
     * Switches the form between article and service. Index 0 shows the article-only panels and
     * restores the full set of tabs; any other index hides them and removes the supplier, depot
     * and second data tabs.
     */
    private void typeComboBoxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_typeComboBoxItemStateChanged
        if (typeComboBox.getSelectedIndex() == 0) {
            onlyarticlePanel.setVisible(true);
            marginPanel.setVisible(true);

            // The tab changes are queued with SwingUtilities.invokeLater, so they run after this
            // handler, including its closing newButtonActionPerformed call, has returned.
            SwingUtilities.invokeLater(new Runnable(){
                @Override
                public void run() {
                    articleTabbedPane.remove(customerPanel);
                    articleTabbedPane.remove(searchPanel);
                    articleTabbedPane.remove(galleryPanel);

                    // addTab on a component that is already a tab removes the old tab first, so
                    // after these calls the order is article, supplier, customer, depot, search,
                    // gallery, whatever tabs existed before.
                    articleTabbedPane.addTab(
                            rb.getString("ArticleDialog.supplierPanel.TabConstraints.tabTitle"),
                            supplierPanel);

                    articleTabbedPane.addTab(
                            rb.getString("ArticleDialog.customerPanel.TabConstraints.tabTitle"),
                            customerPanel);

                    articleTabbedPane.addTab(
                            rb.getString("ArticleDialog.depotPanel.TabConstraints.tabTitle"),
                            depotPanel);

                    articleTabbedPane.addTab(
                            rb.getString("ArticleDialog.searchPanel.TabConstraints.tabTitle"),
                            searchPanel);

                    articleTabbedPane.addTab(
                            rb.getString("ArticleDialog.galleryPanel.TabConstraints.tabTitle"),
                            galleryPanel);

                    // Puts the dimensions and article-only data tab back behind the first data
                    // tab.
                    dataTabbedPane.addTab(
                            rb.getString("ArticleDialog.data2Panel.TabConstraints.tabTitle"),
                            data2Panel);
                }
            });

        } else {
            // Services keep the customer, search and gallery tabs; only supplier, depot and the
            // second data tab go.
            onlyarticlePanel.setVisible(false);
            marginPanel.setVisible(false);

            SwingUtilities.invokeLater(new Runnable(){
                @Override
                public void run() {
                    articleTabbedPane.remove(supplierPanel);
                    articleTabbedPane.remove(depotPanel);
                    dataTabbedPane.remove(data2Panel);
                }
            });
        }
        // Every type change starts a new empty record, keeping the previously selected category.
        newButtonActionPerformed(null);
    }//GEN-LAST:event_typeComboBoxItemStateChanged

    /**
     * Shows a preview of the selected article's datasheet; services and an empty selection get a
     * message instead.
     */
    private void printMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printMenuItemActionPerformed
        if (articleTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(this,
                    rb.getString("MSG_NOARTICLE"));
        } else {
            if (article.getType() == Article.TYPE_ARTICLE) {
                printDatasheet(article, true, false);
            } else {
                JOptionPane.showMessageDialog(this,
                    rb.getString("MSG_NOARTICLE_PRINT"));
            }
        }
}//GEN-LAST:event_printMenuItemActionPerformed

    /**
     * Opens the editor for the manufacturer link list, then selects the current article's row
     * again.
     */
    private void manufacturerlinkButtoncomboAddEntry(ActionEvent evt) {//GEN-FIRST:event_manufacturerlinkButtoncomboAddEntry
        comboEditManufactorerLink.showComboEdit();
        gt.selectTableRow(articleTable, tdArticleTable, article.getId());
    }//GEN-LAST:event_manufacturerlinkButtoncomboAddEntry

    /**
     * Opens the editor for the manufacturer list, then selects the current article's row again.
     */
    private void manufacturerButtoncomboAddEntry(ActionEvent evt) {//GEN-FIRST:event_manufacturerButtoncomboAddEntry
       comboEditManufactorer.showComboEdit();
       gt.selectTableRow(articleTable, tdArticleTable, article.getId());
    }//GEN-LAST:event_manufacturerButtoncomboAddEntry

    /**
     * Saves the minimum inventory typed for the selected depot row. Without a selected depot row
     * an error message is shown.
     */
    private void savedepotButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_savedepotButtonActionPerformed
        if (depotTable.getSelectedRow() != -1) {
            try {
                // The minimum is parsed before the save call, so a NumberFormatException prints
                // its stack trace and nothing is written.
                ArticleDBAccess.saveMinimumInventory(gt.getSelIdFromTable(depotTable,tdDepotTable),CheckNumber.parseDouble(minimumTextField.getText()));
                gt.selectTableRow(articleTable, tdArticleTable, article.getId());
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        } else {
            String msg = rb.getString("MSG_NODEPOT");
            String title = rb.getString("TITLE_ERROR");
            JOptionPane.showMessageDialog(
                    this,
                    msg, title, JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_savedepotButtonActionPerformed

    private void marginComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_marginComboBoxPopupMenuWillBecomeInvisible
        // Recomputes the margin in the newly chosen kind from the current selling and buying
        // prices.
        calcMargin();
}//GEN-LAST:event_marginComboBoxPopupMenuWillBecomeInvisible

    /**
     * Opens the location change dialog for the current article, then reloads the depot table.
     * Without a selected article an error is shown.
     */
    private void changelocationButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_changelocationButtonActionPerformed
        if (articleTable.getSelectedRow()!=-1) {
            ChangeLocationDialog.showDialog(Main.getMainFrame(), true, stockPanel, article.getId());
            tdDepotTable.update();
        } else {
            String msg = rb.getString("MSG_NOARTICLE");
            String title = rb.getString("TITLE_ERROR");
            JOptionPane.showMessageDialog(
                    this,
                    msg, title, JOptionPane.ERROR_MESSAGE);
        }
       
    }//GEN-LAST:event_changelocationButtonActionPerformed

    /**
     * Derives the selling price from the average buying price and the margin, the inverse of
     * calcMargin. With a buying price of 80 and a margin of 25, absolute gives 105 and percentage
     * gives 80*(1+25/100)=100.
     */
    private void marginButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_marginButtonActionPerformed
        double buyingPrice = CheckNumber.parseDouble(totalbuyingpriceTextField.getText());
        double margin = CheckNumber.parseDouble(marginTextField.getText());
        switch (marginComboBox.getSelectedIndex()) {
            case 0:
                sellingpriceTextField.setText(CheckNumber.formatDouble(margin+buyingPrice));
                break;
            case 1:
                sellingpriceTextField.setText(CheckNumber.formatDouble(buyingPrice*(1+margin/100)));
                break;
        }
}//GEN-LAST:event_marginButtonActionPerformed

    /**
     * Fills the booking from the chosen supplier: unit and minimum purchase first, then the item
     * count, then the buying price into the gross or net field, recalculating from that side.
     */
    private void supplierComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_supplierComboBoxPopupMenuWillBecomeInvisible
        try {
            // A null selection or a null lookup result throws NullPointerException, which the
            // empty catch below turns into doing nothing.
            Supplier s=ArticleDBAccess.getSupplierByName(supplierComboBox.getSelectedItem().toString());
            unitComboBox.setSelectedIndex(s.getUnit());
            // The supplier's minimum purchase becomes the quantity in the supplier's unit, and
            // calcCount turns it into single items before the prices are recalculated with that
            // count.
            quantityTextField.setText(String.valueOf(s.getMinimumPurchase()));
            calcCount();
            // Buying price tax 0 means the stored price is gross and 1 means net, matching
            // buyingpricetaxComboBox.
            switch (s.getBuyingPriceTax()) {
                case 0:
                    grossSinglePriceTextField.setText(CheckNumber.formatDouble(s.getBuyingprice()));
                    calc(0);
                    break;
                case 1:
                    netSinglePriceTextField.setText(CheckNumber.formatDouble(s.getBuyingprice()));
                    calc(1);
                    break;
            }
        } catch (NullPointerException e) {
            
        }
    }//GEN-LAST:event_supplierComboBoxPopupMenuWillBecomeInvisible

    /**
     * Recomputes the item count whenever the unit changes.
     */
    private void unitComboBoxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_unitComboBoxItemStateChanged
        calcCount();
}//GEN-LAST:event_unitComboBoxItemStateChanged

    private void quantityTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_quantityTextFieldKeyReleased
        // Passing -1 skips both conversion branches in calc, so only totals and tax are recomputed
        // for the new quantity.
        calc(-1);
        calcCount();
}//GEN-LAST:event_quantityTextFieldKeyReleased

    private void taxComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_taxComboBoxPopupMenuWillBecomeInvisible
        // A new tax rate is applied by recomputing the gross side from the unchanged net price.
        calc(1);
}//GEN-LAST:event_taxComboBoxPopupMenuWillBecomeInvisible

    private void grossDiscountTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_grossDiscountTextFieldKeyReleased
        // Editing the gross discount recomputes the net side and the totals from the gross price.
        calc(0);
}//GEN-LAST:event_grossDiscountTextFieldKeyReleased

    private void grossDiscountTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_grossDiscountTextFieldFocusLost
        // Reformats the four editable price fields once typing in this field ends.
        formatCalcFields();
}//GEN-LAST:event_grossDiscountTextFieldFocusLost

    private void grossSinglePriceTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_grossSinglePriceTextFieldKeyReleased
        // Editing the gross single price recomputes the net side and the totals.
        calc(0);
}//GEN-LAST:event_grossSinglePriceTextFieldKeyReleased

    private void grossSinglePriceTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_grossSinglePriceTextFieldFocusLost
        // Reformats the editable price fields on focus loss.
        formatCalcFields();
}//GEN-LAST:event_grossSinglePriceTextFieldFocusLost

    private void netDiscountTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_netDiscountTextFieldKeyReleased
        // Editing the net discount recomputes the gross side and the totals from the net price.
        calc(1);
}//GEN-LAST:event_netDiscountTextFieldKeyReleased

    private void netDiscountTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_netDiscountTextFieldFocusLost
        // Reformats the editable price fields on focus loss.
        formatCalcFields();
}//GEN-LAST:event_netDiscountTextFieldFocusLost

    private void netSinglePriceTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_netSinglePriceTextFieldKeyReleased
        // Editing the net single price recomputes the gross side and the totals.
        calc(1);
}//GEN-LAST:event_netSinglePriceTextFieldKeyReleased

    private void netSinglePriceTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_netSinglePriceTextFieldFocusLost
        // Reformats the editable price fields on focus loss.
        formatCalcFields();
}//GEN-LAST:event_netSinglePriceTextFieldFocusLost

    /**
     * An arrival shows the price panels, the supplier choice and the tax value again.
     */
    private void arrivalRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_arrivalRadioButtonActionPerformed
        if (arrivalRadioButton.isSelected()) {
            netPanel.setVisible(true);
            grossPanel.setVisible(true);
            supplierLabel.setVisible(true);
            supplierComboBox.setVisible(true);
            taxValueLabel.setVisible(true);
            taxValueTextField.setVisible(true);
        }
}//GEN-LAST:event_arrivalRadioButtonActionPerformed

    /**
     * An outgoing booking carries no prices or supplier, so those panels and fields are hidden;
     * the save stores no item for it.
     */
    private void outgoingRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_outgoingRadioButtonActionPerformed
        if (outgoingRadioButton.isSelected()) {
            netPanel.setVisible(false);
            grossPanel.setVisible(false);
            supplierLabel.setVisible(false);
            supplierComboBox.setVisible(false);
            taxValueLabel.setVisible(false);
            taxValueTextField.setVisible(false);
        }
}//GEN-LAST:event_outgoingRadioButtonActionPerformed

    /**
     * Lets the user pick the stock date from a calendar and shows the returned text.
     */
    private void stockdateButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stockdateButtonActionPerformed
        stockdateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), stockdateTextField));
}//GEN-LAST:event_stockdateButtonActionPerformed

    /**
     * Books a stock movement for the current article and updates its depot at the chosen location.
     * The stock panel must pass verification and hold a valid date, and an article must be
     * selected; each failure shows its own error.
     */
    private void savestockButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_savestockButtonActionPerformed
        if (verifier.verifyAll(stockPanel) && InputVerify.isDate(stockdateTextField)) {
            if (articleTable.getSelectedRow() != -1) {
                // The selected location text is passed with a leading underscore, the same form
                // the article save uses for its lookups, and comes back as the location id.
                int locationID = ComboEdit.getComboIdFromDB("article_depotlocation", "val", "_" + depotlocationComboBox.getSelectedItem());
                // Loads the depot of this article at this location; its quantity is checked and
                // then changed below.
                Depot depot = ArticleDBAccess.getDepotByLocation(article.getId(), locationID);
                // The count is the derived number of single items, not the typed quantity.
                double count = CheckNumber.parseDouble(countTextField.getText());
                // An outgoing booking may not take the depot below zero: with 10 in stock, taking
                // out 12 gives -2 and is refused with MSG_OUTGOINGTOOHIGH.
                if (outgoingRadioButton.isSelected() && depot.getQuantity() - count < 0) {
                    String msg = rb.getString("MSG_OUTGOINGTOOHIGH");
                    String title = rb.getString("TITLE_ERROR");
                    JOptionPane.showMessageDialog(
                            this,
                            msg, title, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                
                // Only arrivals carry an item with the article, count, tax and every gross and net
                // price field as shown, plus the supplier's id.
                Stock stock = new Stock();
                if (arrivalRadioButton.isSelected()) {
                    stock.getItem().setArticle(article);
                    stock.getItem().setCount(count);
                    stock.getItem().setTaxValue(taxValueTextField.getText());
                    stock.getItem().setGrossDiscount(grossDiscountTextField.getText());
                    stock.getItem().setGrossDiscountValue(grossDiscountValueTextField.getText());
                    stock.getItem().setGrossPrice(grossPriceTextField.getText());
                    stock.getItem().setGrossSinglePrice(grossSinglePriceTextField.getText());
                    stock.getItem().setNetDiscount(netDiscountTextField.getText());
                    stock.getItem().setNetDiscountValue(netDiscountValueTextField.getText());
                    stock.getItem().setNetPrice(netPriceTextField.getText());
                    stock.getItem().setNetSinglePrice(netSinglePriceTextField.getText());
                    try {
                        // Without a chosen supplier the lookup throws NullPointerException, which
                        // is ignored, so the stock keeps its default supplier id.
                        stock.setSupplierID(ArticleDBAccess.getSupplierByName(supplierComboBox.getSelectedItem().toString()).getId());
                    } catch (NullPointerException ex) {
                    }
                } else {
                    // Outgoing bookings store no item at all.
                    stock.setItem(null);
                }
                // The stock keeps the typed quantity in the chosen unit, while the depot below
                // changes by the item count.
                stock.setQuantity(CheckNumber.isDouble(quantityTextField.getText()));
                stock.setUnit(unitComboBox.getSelectedIndex());
                stock.setLocationID(locationID);
                stock.setDate(CalendarFunctions.parseCalendar(stockdateTextField.getText()));
                // Booking type 0 is an arrival and 1 an outgoing movement.
                if (arrivalRadioButton.isSelected()) {
                    stock.setType(0);
                }
                if (outgoingRadioButton.isSelected()) {
                    stock.setType(1);
                }
                
                // The stock row is saved before the depot is changed, so the average buying price
                // computed below already includes this booking.
                ArticleDBAccess.saveStock(stock);

                // depot aktualisieren
                depot.setArticleID(article.getId());
                depot.setLocationID(stock.getLocationID());
                depot.setLastSupplierID(stock.getSupplierID());
                // An arrival sets the last arrival date, adds the count and records the last
                // buying price per item: a net total of 50.00 for 20 items gives 2.50.
                if (arrivalRadioButton.isSelected()) {
                    depot.setLastArrivalDate(stock.getDate());
                    depot.setQuantity(depot.getQuantity() + count);
                    depot.setLastBuyingPrice(CheckNumber.parseDouble(netPriceTextField.getText()) / count);
                }
                // An outgoing booking sets the last outgoing date and subtracts the count.
                if (outgoingRadioButton.isSelected()) {
                    depot.setLastOutgoingDate(stock.getDate());
                    depot.setQuantity(depot.getQuantity() - count);
                }
                // The depot's buying price is the average over the article's bookings at this
                // location.
                depot.setBuyingPrice(ArticleDBAccess.getAverageBuyingPrice(article, stock.getLocationID()));
                ArticleDBAccess.saveDepot(depot);
                // Reloads the depot table so the new quantity is shown.
                tdDepotTable.update();
            } else {
                String msg = rb.getString("MSG_NOARTICLE");
                String title = rb.getString("TITLE_ERROR");
                JOptionPane.showMessageDialog(
                        this,
                        msg, title, JOptionPane.ERROR_MESSAGE);
            }
        } else {
            String msg = rb.getString("MSG_VERIFY");
            String title = rb.getString("TITLE_ERROR");
            JOptionPane.showMessageDialog(
                    this,
                    msg, title, JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_savestockButtonActionPerformed

    /**
     * Deletes the selected rows of article_depot and reloads the depot table only when the delete
     * reports success.
     */
    private void deletestockButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deletestockButtonActionPerformed
        if (DBHelpFunctions.deleteFromTable(depotTable, tdDepotTable, "article_depot")) {
            tdDepotTable.update();
        }
    }//GEN-LAST:event_deletestockButtonActionPerformed

    /**
     * Opens the editor for the depot location list, then selects the current article's row again.
     */
    private void depotlocationButtoncomboAddEntry(ActionEvent evt) {//GEN-FIRST:event_depotlocationButtoncomboAddEntry
       comboEditDepotLocation.showComboEdit();
       gt.selectTableRow(articleTable, tdArticleTable, article.getId());
    }

	//--- Actionlistener -----------------------------------
	private void articleTableMouseClicked(MouseEvent evt) {
		// Without a transmitter the OK handler throws inside its catch-all block, so a double
		// click then does nothing.
		if (evt.getClickCount() == 2)
			okButtonActionPerformed(null);
	}

	/**
	 * Sends the selected article's id to the frame that asked for it and ends the picking mode.
	 * Any exception, such as a missing transmitter, is swallowed and the frame stays open.
	 */
	private void okButtonActionPerformed(ActionEvent evt) {
		try {
			// The id is sent as text; a selected row with id 42 sends "42".
			transmitter.receiveData("article", "" + gt.getSelIdFromTable(articleTable, tdArticleTable));
			// Disabling both buttons means the frame has to receive a new transmitter before it
			// can send again.
			okButton.setEnabled(false);
			abortButton.setEnabled(false);
			setVisible(false);
		} catch (Exception ex) {
		}
	}

	/**
	 * Only hides the frame; the transmitter and the enabled buttons stay as they are.
	 */
	private void abortButtonActionPerformed(ActionEvent evt) {
		setVisible(false);
	}

	/**
	 * Renames the selected category after asking for the new name. The root cannot be renamed, and
	 * cancelling the input changes nothing.
	 */
	private void renameMenuItemActionPerformed(ActionEvent evt) {
		int cid = -1;
		try {
			// getIDFromTree throws NullPointerException when no node is selected, which ends the
			// handler quietly.
			cid = HelpFunctions.getIDFromTree(categoryTree, treePaths);
		} catch (NullPointerException ex) {
			return; //User hat nichts anklickt oder rechts geklickt
		}
		// Id -1 is the root node, which stands for all categories and has no record to rename.
		if (cid == -1) {
			String title = rb.getString("ERROR");
			String msg = rb.getString("MSG_RENAMEROOT");
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			return;
		}
		String title = rb.getString("INFORMATION");
		String msg = rb.getString("MSG_RENAME");
		String val = JOptionPane.showInputDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);
		if (val == null)
			return; //Eingabe abgebrochen
		// After renaming, the tree and its map are rebuilt, the renamed node is selected again and
		// the article table is reloaded.
		ArticleDBAccess.renameArticleCategory(cid, val);
		initTreeTable();
		HelpFunctions.selectTreeByID(cid, categoryTree, treePaths);
		tdArticleTable.update();
	}

	/**
	 * Sets the best-before date from a calendar and copies it into the article at once. The save
	 * handler does not read this field, so the date only reaches the article through this handler
	 * and the key handler below.
	 */
	private void bestbeforedateButtonActionPerformed(ActionEvent evt) {
		bestbeforedateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), bestbeforedateTextField));
		article.setBestbeforeDate(CalendarFunctions.parseCalendar(bestbeforedateTextField.getText()));
	}

	/**
	 * Only a text that passes the date check is copied into the article; partial input is ignored.
	 */
	private void bestbeforedateTextFieldKeyReleased(KeyEvent evt) {
		if (InputVerify.isDate(bestbeforedateTextField)) {
			article.setBestbeforeDate(CalendarFunctions.parseCalendar(bestbeforedateTextField.getText()));
		}
	}

	/**
	 * On a successful delete it calls newButtonActionPerformed, which clears the whole form,
	 * including the current article, not just the supplier fields.
	 */
	private void deletesupplierButtonActionPerformed(ActionEvent evt) {
		if (DBHelpFunctions.deleteFromTable(supplierTable, tdSupplierTable, "article_supplier")) {
			newButtonActionPerformed(null);
		}
	}

	/**
	 * Saves the supplier fields for the selected article. The name must not already exist, an
	 * article must be selected, and the supplier panel must pass verification.
	 */
	private void addsupplierButtonActionPerformed(ActionEvent evt) {
		if (verifier.verifyAll(supplierPanel)) {
			if (articleTable.getSelectedRow() != -1) {
				// A supplier of another article is never changed here; it is saved as a new row.
				if (supplier.getAid() != article.getId())
					supplier.setId(-1);
				// Checks the name against the name column of article_supplier, passing the
				// supplier's own id along.
				if (InputVerify.valueExists(supplier.getId(), suppliernameTextField.getText(), "article_supplier", "name", "")) {
					String title = rb.getString("TITLE_ERROR");
					String msg = rb.getString("MSG_SUPPLIER_ALREADYEXISTS");
					JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
					return;
				}

				supplier.setAid(article.getId());
				supplier.setName(suppliernameTextField.getText());
				try {
					// A delivery time that is not an integer prints a stack trace and leaves the
					// supplier's previous delivery time in place.
					int deliveryTime = Integer.valueOf(deliverytimeTextField.getText());
					supplier.setDeliveryTime(deliveryTime);
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
				}
				supplier.setBuyingprice(CheckNumber.parseDouble(buyingpriceTextField.getText()));
				supplier.setMinimumPurchase(Integer.parseInt(minimumpurchaseTextField.getText()));
				supplier.setUnit(unitsupplierComboBox.getSelectedIndex());
				supplier.setBuyingPriceTax(buyingpricetaxComboBox.getSelectedIndex());
				// saveSupplier returns the id of the row, which is stored so further saves update
				// the same row.
				supplier.setId(ArticleDBAccess.saveSupplier(supplier));
				// After the save the table is refreshed, the row is selected, the depot tab's
				// supplier list is rebuilt and the fields are refilled from the object.
				tdSupplierTable.update(supplier.getId());
				gt.selectTableRow(supplierTable, tdSupplierTable, supplier.getId());
				initSupplierComboBox();
				initFieldsSupplier();
			} else {
				String msg = rb.getString("MSG_NOARTICLE");
				String title = rb.getString("TITLE_ERROR");
				JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			}
		} else {
			String msg = rb.getString("MSG_VERIFY");
			String title = rb.getString("TITLE_ERROR");
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Starts a new supplier: a fresh object, no selected row and cleared fields.
	 */
	private void newsupplierButtonActionPerformed(ActionEvent evt) {
		supplier = new Supplier();
		supplierTable.clearSelection();
		initFieldsSupplier();
	}

	/**
	 * Opens the contacts dialog on the supplier's address contact. The id is sent first, then the
	 * dialog is opened with this frame as transmitter, so a contact chosen there comes back
	 * through receiveData as "kontakt".
	 */
	private void suppliercontactButtonActionPerformed(ActionEvent evt) {
		workSpaceController.sendDataToInternalFrame("Modules.Management.GUI.ContactsDialog", "ID", supplier.getAdress().getId());
		workSpaceController.openInternalFrameToSend("Modules.Management.GUI.ContactsDialog", this);
	}

	/**
	 * Applies or removes the category filter as soon as the check box changes.
	 */
	private void onlyincategoryCheckBoxActionPerformed(ActionEvent evt) {
		setCategoryFilter();
	}

	/**
	 * Starts a new record while keeping the previous article's category id, so the new article is
	 * filed where the user was working.
	 */
	private void newButtonActionPerformed(ActionEvent evt) {
		int oldCID = -1;
		if (article != null)
			oldCID = article.getCid();
		// The new article, a fresh supplier, cleared supplier, depot and article fields, reloaded
		// supplier and depot tables and an empty gallery together make up the "new" state.
		article = new Article();
		article.setCid(oldCID);
		articleTable.clearSelection();
		supplier = new Supplier();
		initFieldsSupplier();
		initFieldsDepot();
		initFields();
		// The supplier and depot tables are filtered by the new object's id, so they show the rows
		// stored for that id.
		tablePopupListenerS.setWhereClause("where articleid=" + article.getId());
		tdSupplierTable.update();
		tablePopupListenerD.setWhereClause("where articleid=" + article.getId());
		tdDepotTable.update();
		gallery.reset();
	}

	/**
	 * Deletes the selected article rows. On success the gallery images of the current article are
	 * removed, the table is refreshed and a new record is started.
	 */
	private void deleteButtonActionPerformed(ActionEvent evt) {
		if (DBHelpFunctions.deleteFromTable(articleTable, tdArticleTable, "article")) {
			// Only the id held in article is passed, that is the record loaded by the last row
			// selection.
			this.gallery.disposeGalleries(subModuleID, article.getId());
			if (articleTable.getSelectedRowCount() == 1) //if only one item is deleted
				tdArticleTable.update(article.getId());
			else
				tdArticleTable.update();
			newButtonActionPerformed(null);
		}
	}

	/**
	 * Saves the form into the current article. A category other than the root must be selected and
	 * the article number must be unique; each failure shows its own message.
	 */
	private void saveButtonActionPerformed(ActionEvent evt) {
		Object[] path = null;
		try {
			// With no tree selection getSelectionPath returns null and the call throws. The catch
			// at the end turns any NullPointerException in this block into the MSG_NOCATEGORY
			// message.
			path = categoryTree.getSelectionPath().getPath();
			int cid = HelpFunctions.getIDFromTree(categoryTree, treePaths);

			// The root, id -1, cannot hold articles.
			if (cid == -1) {
				String msg = rb.getString("MSG_ROOTCATEGORY");
				String title = rb.getString("TITLE_ERROR");
				JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (verifier.verifyAll(articlePanel)) {
				// The article number must be unique; the extra "IID is NULL" condition is passed
				// to the check as given.
				if (InputVerify.valueExists(article.getId(), articlenrTextField.getText(), "article", "num", "IID is NULL")) {
					String title = rb.getString("TITLE_ERROR");
					String msg = rb.getString("MSG_ALREADYEXISTS");
					JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
					return;
				}
				article.setNumber(articlenrTextField.getText());
				article.setCid(cid);
				article.setName(articleNameTextField.getText());
				article.setDescription(articledescriptionTextArea.getText());
				// The lookup combos store ids: each selected text goes with a leading underscore
				// through ComboEdit.getComboIdFromDB.
				article.setManufacturer(ComboEdit.getComboIdFromDB("article_manufacturer", "val", "_" + manufacturerComboBox.getSelectedItem()));
				article.setManufacturerHyperlink(ComboEdit.getComboIdFromDB("article_manufacturerlink", "val", "_" + manufacturerlinkComboBox.getSelectedItem()));
				article.setPackagingSize(packagingsizeTextField.getText());
				article.setPalettSize(palettsizeTextField.getText());
				article.setSellingPrice(CheckNumber.parseDouble(sellingpriceTextField.getText()));
				article.setSellingPriceTax(sellingpricetaxComboBox.getSelectedIndex());
				article.setWeightSC(weightComboBox.getSelectedItem().toString());
				article.setWeight(CheckNumber.parseDouble(weightTextField.getText()));
				try {
					// The tax rate text is parsed as an integer; if that fails the article keeps
					// its previous tax value.
					article.setTax(Integer.valueOf((String) taxComboBox.getSelectedItem()));
				} catch (NumberFormatException ex) {
				}
				article.setScaleunit(ComboEdit.getComboIdFromDB("scale_unit", "val", "_" + scaleunitComboBox.getSelectedItem()));
				article.setHeight(CheckNumber.parseDouble(heightTextField.getText()));
				article.setWidth(CheckNumber.parseDouble(widthTextField.getText()));
				article.setDepth(CheckNumber.parseDouble(depthTextField.getText()));
				article.setDunit(dunitComboBox.getSelectedItem().toString());
				// The type index is saved as the article type, which initFields later uses to lock
				// the type combo.
				article.setType(typeComboBox.getSelectedIndex());
				// saveArticle returns the row id, which is kept so a second save updates the same
				// row.
				article.setId(ArticleDBAccess.saveArticle(article));
				// A barcode image is made from the article number and stored in the barcode column
				// of the article row.
				DBHelpFunctions.storeImageToDB(BarcodeTool.getBarcodeImage(article.getNumber(), 0), "article", "barcode", article.getId());
				// Reloading the table and selecting the row makes rowSelectedArticle reload the
				// saved article into the form.
				tdArticleTable.update(article.getId());
				gt.selectTableRow(articleTable, tdArticleTable, article.getId());

			} else {
				String msg = rb.getString("MSG_VERIFY");
				String title = rb.getString("TITLE_ERROR");
				JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			}
		} catch (NullPointerException ex) {
			String msg = rb.getString("MSG_NOCATEGORY");
			String title = rb.getString("TITLE_INFO");
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);
		}

	}

	/**
	 * Only a left click counts. Focus moves to the category name field, and with filtering on, the
	 * click decides the category of the record shown.
	 */
	private void categoryTreeMouseClicked(MouseEvent evt) {
		if (evt.getButton() == 1) {
			categoryTextField.requestFocus();
			if (onlyincategoryCheckBox.isSelected()) {
				int cidView = HelpFunctions.getIDFromTree(categoryTree, treePaths);

				// If the clicked category differs from the current article's, a new record is
				// started. newButtonActionPerformed selects the old category again, so the clicked
				// node is selected once more afterwards.
				if (article.getCid() != cidView) {
					newButtonActionPerformed(null);
					HelpFunctions.selectTreeByID(cidView, categoryTree, treePaths);
				}
				setCategoryFilter();
			}
		}
	}

	/**
	 * Deletes the selected category after confirmation. For the root, id -1, the stronger
	 * MSG_DELETEALL question is asked, and the id -1 is passed to the delete as it is.
	 */
	private void deletecategoryButtonActionPerformed(ActionEvent evt) {
		Object[] path = null;
		if (categoryTree.getSelectionCount() > 0) {
			String msg = rb.getString("MSG_DELETEALL");
			String title = rb.getString("TITLE_CONFIRM");
			int id = HelpFunctions.getIDFromTree(categoryTree, treePaths);
			if (id != -1)
				msg = rb.getString("MSG_DELETE");

			if (JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				// After the delete the tree and its map are rebuilt and the accounting dialog is
				// told about the changed categories.
				ArticleDBAccess.deleteArticleCategory(id);
				initTreeTable();
				workSpaceController.sendDataToInternalFrame("Modules.Operations.GUI.AccountingDialog", "newcategories", "newcategories"); //falls andere geoeffnet sind
			}
		} else {
			String msg = rb.getString("MSG_NOCATEGORY");
			String title = rb.getString("TITLE_INFO");
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Adds a category named by the text field under the selected node, or under -1 when no node is
	 * selected. An empty name is refused.
	 */
	private void addcategoryButtonActionPerformed(ActionEvent evt) {
		if (categoryTextField.getText().equals("")) {
			String msg = rb.getString("MSG_NONAME");
			String title = rb.getString("TITLE_ERROR");
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			categoryTextField.requestFocus();
		} else {
			int fid = -1;
			Object[] path = null;
			try {
				path = categoryTree.getSelectionPath().getPath();
				// getSelectionPath is null without a selection, so the NullPointerException is
				// caught and fid stays -1.
				fid = HelpFunctions.getIDFromTree(categoryTree, treePaths);
			} catch (NullPointerException ex) {
			}

			// saveArticleCategory returns -1 when the name already exists, which shows MSG_EXISTS.
			// The tree is rebuilt and the id, -1 included, is selected either way.
			int id = ArticleDBAccess.saveArticleCategory(-1, fid, categoryTextField.getText());
			if (id == -1) {
				String msg = rb.getString("MSG_EXISTS");
				String title = rb.getString("TITLE_ERROR");
				JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			}
			// The field is cleared and focused again so several categories can be typed in a row.
			categoryTextField.setText("");
			initTreeTable();
			workSpaceController.sendDataToInternalFrame("Modules.Operations.GUI.AccountingDialog", "newcategories", "newcategories"); //falls andere geoeffnet sind
			HelpFunctions.selectTreeByID(id, categoryTree, treePaths);
			categoryTextField.requestFocus();
		}
	}

	/**
	 * Opens the editor for the scale unit list, then selects the current article's row again.
	 */
	private void scaleunitButtoncomboAddEntry(ActionEvent evt) {
		comboEditScaleUnit.showComboEdit();
		gt.selectTableRow(articleTable, tdArticleTable, article.getId());
	}

	//--- InternalFrameInit / DialogCommunication ------------------------------
	@Override
	public void updateInternalFrame() {
		// Rebuilds the tax list from the global settings as normal rate, reduced rate and "0";
		// with settings of 19 and 7 the items are "19", "7" and "0". Then the customer table is
		// reloaded.
		SettingsGlobal settingsGlobal = AccountDBAccess.getGlobalSettings();
		taxComboBox.removeAllItems();
		taxComboBox.addItem(String.valueOf(settingsGlobal.getTaxNormal()));
		taxComboBox.addItem(String.valueOf(settingsGlobal.getTaxReduced()));
		taxComboBox.addItem("0");
		tdCustomerTable.update();
	}

	/**
	 * This frame gets no DBAccess object; the method is empty.
	 */
	@Override
	public void setDBAccess(DBAccess dbAccess) {
	}

	/**
	 * Only the save and delete buttons follow the write right; the supplier, stock and category
	 * buttons stay enabled.
	 */
	@Override
	public void setAccessRight(boolean write) {
		saveButton.setEnabled(write);
		deleteButton.setEnabled(write);
	}

	/**
	 * Turns the frame into an article picker: the transmitter is stored and OK and Abort become
	 * usable.
	 */
	@Override
	public void setTransmitter(DialogCommunication transmitter) {
		this.transmitter = transmitter;
		okButton.setEnabled(true);
		abortButton.setEnabled(true);
	}

	/**
	 * Takes a contact id sent back by another frame. Data that is not a string or not a number
	 * leaves the id at 0. Only the type "kontakt", in any letter case, is handled, and only a
	 * contact with a positive id becomes the supplier's address, with its company name put into
	 * the supplier name field.
	 */
	@Override
	public void receiveData(String typ, Object data) {
		int id = 0;
		try {
			id = Integer.parseInt((String) data);
		} catch (NumberFormatException ex) {
		} catch (ClassCastException cce) {
		}

		if (typ.compareToIgnoreCase("kontakt") == 0) { //Contacts
			Contacts a = Contacts.getContactById(id);
			if (a.getId() > 0) {
				supplier.setAdress(a);
				suppliernameTextField.setText(a.getCompany());
			}
		}
	}

	//--- Methoden ---------------------------------------------------------------------------
	/**
	 * Überträgt die Werte des aktuellen Artikels in die Eingabefelder.
	 */
	private void initFields() {
		// A type other than -1 means the record already has a type: it is shown and the type combo
		// is locked. -1 leaves the combo open for a new record.
		if (article.getType() != -1) {
			typeComboBox.setSelectedIndex(article.getType());
			typeLabel.setEnabled(false);
			typeComboBox.setEnabled(false);
		} else {
			typeLabel.setEnabled(true);
			typeComboBox.setEnabled(true);
		}

		articlenrTextField.setText(article.getNumber());
		articleNameTextField.setText(article.getName());
		articledescriptionTextArea.setText(article.getDescription());
		// Selects the article's category in the tree through the current treePaths map.
		HelpFunctions.selectTreeByID(article.getCid(), categoryTree, treePaths);
		sellingpriceTextField.setText(CheckNumber.formatDouble(article.getSellingPrice()));
		sellingpricetaxComboBox.setSelectedIndex(article.getSellingPriceTax());
		try {
			// Lookup failures are swallowed, so the combo keeps its previous selection.
			manufacturerComboBox.setSelectedItem(ComboEdit.getComboValueFromDB("article_manufacturer", "val", article.getManufacturer(), ""));
		} catch (Exception e) {
		}

		try {
			manufacturerlinkComboBox.setSelectedItem(ComboEdit.getComboValueFromDB("article_manufacturerlink", "val", article.getManufacturerHyperlink(), ""));
		} catch (Exception e) {
		}
		packagingsizeTextField.setText(article.getPackagingSize());
		palettsizeTextField.setText(article.getPalettSize());
		weightTextField.setText(CheckNumber.formatDouble(article.getWeight()));
		weightComboBox.setSelectedItem(article.getWeightSC());
		try {
			// A missing best-before date makes getBestbeforeDate return null; the catch then
			// empties the field.
			bestbeforedateTextField.setText(Global.getDateFormat().format(article.getBestbeforeDate().getTime()));
		} catch (NullPointerException ex) {
			bestbeforedateTextField.setText("");
		}
		// With no rate set, the first tax item is selected. On an empty combo setSelectedIndex
		// throws IllegalArgumentException, which is ignored.
		if (article.getTax() == -1) {
			//kein Steuersatz gesetzt
			try {
				taxComboBox.setSelectedIndex(0);
			} catch (IllegalArgumentException ex) {
			}
		} else {
			// The rate is selected by its text. If no item has that text, the non-editable combo
			// keeps its current selection.
			taxComboBox.setSelectedItem(String.valueOf(article.getTax()));
		}
		//scaleunitComboBox kommt via DB

		try {
			// Failures of the scale unit lookup are swallowed like the other lookups.
			scaleunitComboBox.setSelectedItem(ComboEdit.getComboValueFromDB("scale_unit", "val", article.getScaleunit(), ""));
		} catch (Exception e) {
		}

		// The packaging and pallet weight tooltip is only set for TYPE_ARTICLE articles.
		if (article.getType() == Article.TYPE_ARTICLE) {
			String s1 = rb.getString("PACKAGINGWEIGHT") + HelpFunctions.getPackagingWeight(article, 1);
			String s2 = rb.getString("PALETTWEIGHT") + HelpFunctions.getPalettWeight(article, 1);

			// The tooltip shows the packaging and pallet weight on two lines. It is not reset for
			// services, so it keeps the last article's text.
			weightTextField.setToolTipText("<html>" + s1 + "<br>" + s2 + "</html>");
		}

		heightTextField.setText(CheckNumber.formatDouble(article.getHeight()));
		widthTextField.setText(CheckNumber.formatDouble(article.getWidth()));
		depthTextField.setText(CheckNumber.formatDouble(article.getDepth()));
		// An empty stored unit leaves the combo on its current unit.
		if (!"".equals(article.getDunit()))
			dunitComboBox.setSelectedItem(article.getDunit()); // aus der in der DB gespeicherten eintragen
		// The volume is recomputed from the fields just filled, which also updates the unit label.
		calcVolume();
	}

    /**
     * Copies the current supplier into the supplier fields. Unit and buying price tax are used
     * directly as combo indexes, so they must be 0 to 2 and 0 to 1.
     */
    private void initFieldsSupplier() {
        suppliernameTextField.setText(supplier.getName());
        buyingpriceTextField.setText(CheckNumber.formatDouble(supplier.getBuyingprice()));
        deliverytimeTextField.setText(String.valueOf(supplier.getDeliveryTime()));
        minimumpurchaseTextField.setText(String.valueOf(supplier.getMinimumPurchase()));
        unitsupplierComboBox.setSelectedIndex(supplier.getUnit());
        buyingpricetaxComboBox.setSelectedIndex(supplier.getBuyingPriceTax());
    }

    /**
     * Fills the depot totals of the current article from the database, then recomputes the item
     * count and the margin, because the margin depends on the average buying price just loaded.
     */
    private void initFieldsDepot() {
        totalquantityTextField.setText(CheckNumber.formatDouble(ArticleDBAccess.getTotalQuantity(article.getId())));
        totalbuyingpriceTextField.setText(CheckNumber.formatDouble(ArticleDBAccess.getAverageBuyingPrice(article.getId())));
        calcCount();
        calcMargin();
    }

    /**
     * Lists every supplier name from article_supplier, not just the current article's, and leaves
     * no entry selected, so the supplier handler only acts after a real choice.
     */
    private void initSupplierComboBox() {
        supplierComboBox.removeAllItems();
        Vector v = DBHelpFunctions.getListFromDB("article_supplier", "name");
        for (Iterator it = v.iterator(); it.hasNext();) {
            supplierComboBox.addItem(it.next());
        }
        supplierComboBox.setSelectedIndex(-1);
    }

    /**
     * Sets up the four tables. Each gets a TableData and a TablePopupListener built from a
     * database view name, a bundle and three column index arrays: static, invisible and unselected
     * columns.
     */
    private void initTables() {
        // Table Article
        tdArticleTable = new TableData(articleTable);
        // Column 1 of the article table is parsed with Article's parse table type and is also
        // listed as invisible.
        int[] parseColumnsA = {1};
        tdArticleTable.setParseTable(parseColumnsA, Article.getParseTableType());
        int[] staticColumnsA = {2};
        int[] unselectedColumnsA = {10, 11, 12, 13, 14, 15};
        int[] unvisibleColumnsA = {1};
        tablePopupListenerA = new TablePopupListener(tdArticleTable, "article_view", "Modules/Operations/GUI/ArticleDialog", staticColumnsA, unvisibleColumnsA, unselectedColumnsA);
        tablePopupListenerA.createSearchPanel(searchPanel);
        tablePopupListenerA.createTableModel();
        // Row selection in the article table loads the record through rowSelectedArticle.
        ListSelectionListener listenerArticle = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedArticle();
            }
        };
        tdArticleTable.setListener(listenerArticle);
        // Table Supplier
        tdSupplierTable = new TableData(supplierTable);
        int[] staticColumnsS = {2};
        int[] unselectedColumnsS = {8, 9, 10};
        int[] unvisibleColumnsS = {1};
        tablePopupListenerS = new TablePopupListener(tdSupplierTable, "article_supplier_view", "Modules/Operations/GUI/ArticleDialog", staticColumnsS, unvisibleColumnsS, unselectedColumnsS);
        // The supplier and depot tables start with a clause that matches nothing, so they stay
        // empty until an article is chosen.
        tablePopupListenerS.setWhereClause("where 1!=1");
        tablePopupListenerS.createTableModel();
        ListSelectionListener listenerSupplier = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedSupplier();
            }
        };
        tdSupplierTable.setListener(listenerSupplier);
        // Table Depot
        tdDepotTable = new TableData(depotTable);
        int[] staticColumnsD = {2};
        int[] unselectedColumnsD = {};
        int[] unvisibleColumnsD = {1};
        tablePopupListenerD = new TablePopupListener(tdDepotTable, "article_depot_view", "Modules/Operations/GUI/ArticleDialog", staticColumnsD, unvisibleColumnsD, unselectedColumnsD);
        tablePopupListenerD.setWhereClause("where 1!=1");
        tablePopupListenerD.createTableModel();
        ListSelectionListener listenerDepot = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedDepot();
            }
        };
        tdDepotTable.setListener(listenerDepot);
        // Table Customer
        tdCustomerTable = new TableData(customerTable);
        int[] staticColumnsC = {6};
        int[] unselectedColumnsC = {3, 4, 5, 9, 10, 11, 12, 20, 23, 24, 25, 26, 27, 28, 29};
        int[] unvisibleColumnsC = {1, 2};
        // The customer table takes its texts from the contacts dialog bundle and the
        // LanguageStrings property file, puts its search fields into the task pane container and
        // has no selection listener.
        tablePopupListenerC = new TablePopupListener(tdCustomerTable, "article_customer_view", "Modules.Management.GUI.ContactsDialog", staticColumnsC, unvisibleColumnsC, unselectedColumnsC);
        tablePopupListenerC.setPropertyFile("Modules.Management.GUI.LanguageStrings");
        tablePopupListenerC.createSearchPanel(customerTaskPaneContainer);
        tablePopupListenerC.setWhereClause("where 1!=1");
        tablePopupListenerC.createTableModel();
    }

    /**
     * Filters the article table to the selected category's name. The filter is removed when the
     * box is unchecked or the root is selected, and nothing changes without a tree selection.
     */
    private void setCategoryFilter() {
        if (categoryTree.getSelectionPath() != null) {
            Object[] treePath = categoryTree.getSelectionPath().getPath();
            String category = treePath[treePath.length - 1].toString();
            // The root has path length 1, so (length - 1) != 0 excludes it; a path root → "Tools"
            // has length 2 and filters.
            if (onlyincategoryCheckBox.isSelected() && (treePath.length - 1) != 0) {
                Filter[] filters = new Filter[1];
                // The category name is used as a case-insensitive regular expression on column 3,
                // so characters such as "." in a name match as pattern symbols.
                filters[0] = new PatternFilter(category, Pattern.CASE_INSENSITIVE, 3);
                FilterPipeline pipeline = new FilterPipeline(filters);
                articleTable.setFilters(pipeline);
            } else {
                articleTable.setFilters(null);
            }
        }
    }

    /**
     * Loads the selected article and everything tied to it. An empty table or an id of 0 or less,
     * as with no selection, is ignored.
     */
    private void rowSelectedArticle() {
        int id = -1;
        if (articleTable.getRowCount() > 0) {
            id = gt.getSelIdFromTable(articleTable, tdArticleTable);
        }
        if (id <= 0) {
            return;
        }

        article = ArticleDBAccess.getArticle(id);
        initFields();
        // Only TYPE_ARTICLE articles reload the depot figures and the supplier and depot tables.
        if (article.getType() == Article.TYPE_ARTICLE) {
            initFieldsDepot();
            tablePopupListenerS.setWhereClause("where articleid=" + id);
            tdSupplierTable.update();
            tablePopupListenerD.setWhereClause("where articleid=" + id);
            tdDepotTable.update();
        }
        // The customer table is always filtered by article and the current document type.
        tablePopupListenerC.setWhereClause("where articleid=" + id + " AND " + "DOCTYPE=" + doctypeComboBox.getSelectedIndex());
        tdCustomerTable.update();
        // The gallery switches to this article's images.
        gallery.initGallery(subModuleID, id);
    }

    /**
     * Loads the selected supplier into the form; ids of 0 or less are ignored as for articles.
     */
    private void rowSelectedSupplier() {
        int id = -1;
        if (supplierTable.getRowCount() > 0) {
            id = gt.getSelIdFromTable(supplierTable, tdSupplierTable);
        }
        if (id <= 0) {
            return;
        }
        supplier = ArticleDBAccess.getSupplier(id);
        initFieldsSupplier();
    }

    /**
     * Loads the depot at the selected row's location to show its minimum inventory and location.
     * Ids of 0 or less are ignored.
     */
    private void rowSelectedDepot() {
        int id = -1;
        if (depotTable.getRowCount() > 0) {
            id = gt.getSelIdFromTable(depotTable, tdDepotTable);
        }
        if (id <= 0) {
            return;
        }
        // The row id is first turned into its locationid through article_depot, then the depot is
        // looked up by article and location.
        Depot d = ArticleDBAccess.getDepotByLocation(article.getId(), Tools.ToolClass.stringToInt(ComboEdit.getComboValueFromDB("article_depot", "locationid", id, "")));
        minimumTextField.setText(CheckNumber.formatDouble(d.getMinimumInventory()));
        depotlocationComboBox.setSelectedItem(ComboEdit.getComboValueFromDB("article_depotlocation", "val", d.getLocationID(), ""));
    }

    /**
     * Replaces the tree model with a new root labelled from CATEGORYS and lets
     * HelpFunctions.initTree fill it and return the node-to-id map. Any previous selection is
     * lost, so callers select a node again afterwards.
     */
    private void initTreeTable() {
        categoryTree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode(rb.getString("CATEGORYS"))));
        categoryTree.setRootVisible(true);
        treePaths = HelpFunctions.initTree((DefaultTreeModel) categoryTree.getModel());
        categoryTree.getSelectionModel().setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION);
        categoryTree.updateUI();
    }

    /**
     *
     * @param from 0 = from brutto, 1 = from netto
     */
    private void calc(int from) {
        // Keeps gross and net prices consistent. Any value of from other than 0 or 1, as the -1
        // from the quantity handler, skips both conversions and only recomputes totals and tax.
        // All inputs are read from the text fields each time, so the method keeps no state.
        double grossSinglePrice = 0.00d;
        double grossDiscount = 0.00d;
        double grossDiscountValue = 0.00d;
        double grossPrice = 0.00d;

        double netSinglePrice = 0.00d;
        double netDiscount = 0.00d;
        double netDiscountValue = 0.00d;
        double netPrice = 0.00d;

        double count = 0.00d;
        // If the quantity cannot be parsed the stack trace is printed and the count stays 0, so
        // both totals and the tax become 0.
        try {
            count = CheckNumber.parseDouble(quantityTextField.getText());
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        // The selected tax item is parsed as a double; t is the factor from net to gross, for
        // example 19 gives t=1.19.
        double tax = Double.parseDouble((String) taxComboBox.getSelectedItem());
        double t = tax / 100d + 1d;

        switch (from) {
            case 0:
                // Gross side: the gross discount value is taken from the gross price and discount,
                // and the net single price is derived from the gross price.
                grossSinglePrice = CheckNumber.parseDouble(grossSinglePriceTextField.getText());
                netDiscount = CheckNumber.parseDouble(netDiscountTextField.getText());
                grossDiscount = CheckNumber.parseDouble(grossDiscountTextField.getText());
                // aus brutto netto berechnen
                grossDiscountValue = Calc.discountValue(grossSinglePrice, grossDiscount);
                // Removes tax and the net discount in one step: with t=1.19, a gross single price
                // of 119 and a net discount of 0, the net single price is 119/(1.19*1)=100.
                netSinglePrice = grossSinglePrice / (t * (1d - netDiscount / 100d));
                netDiscountValue = Calc.discountValue(netSinglePrice, netDiscount);
                grossDiscountValueTextField.setText(CheckNumber.formatDouble(grossDiscountValue));
                netSinglePriceTextField.setText(CheckNumber.formatDouble(netSinglePrice));
                netDiscountValueTextField.setText(CheckNumber.formatDouble(netDiscountValue));
                break;
            case 1:
                // Net side: the net discount value is taken first, and tax is applied to the
                // discounted net price.
                netSinglePrice = CheckNumber.parseDouble(netSinglePriceTextField.getText());
                netDiscount = CheckNumber.parseDouble(netDiscountTextField.getText());
                grossDiscount = CheckNumber.parseDouble(grossDiscountTextField.getText());
                // aus netto brutto berechnen
                netDiscountValue = Calc.discountValue(netSinglePrice, netDiscount);
                // The gross single price is therefore already reduced by the net discount before
                // the gross discount is taken from it.
                grossSinglePrice = (netSinglePrice - netDiscountValue) * t;
                grossDiscountValue = Calc.discountValue(grossSinglePrice, grossDiscount);
                netDiscountValueTextField.setText(CheckNumber.formatDouble(netDiscountValue));
                grossSinglePriceTextField.setText(CheckNumber.formatDouble(grossSinglePrice));
                grossDiscountValueTextField.setText(CheckNumber.formatDouble(grossDiscountValue));
                break;
        }

        // All four values are read back from the formatted fields, so the totals use the figures
        // as displayed; with -1 they are exactly what the user sees.
        netSinglePrice = CheckNumber.parseDouble(netSinglePriceTextField.getText());
        netDiscountValue = CheckNumber.parseDouble(netDiscountValueTextField.getText());
        grossSinglePrice = CheckNumber.parseDouble(grossSinglePriceTextField.getText());
        grossDiscountValue = CheckNumber.parseDouble(grossDiscountValueTextField.getText());

        // Example: net single 100, gross single 119, both discount values 0 and a count of 3 give
        // a net total of 300 and a gross total of 357.
        netPrice = (netSinglePrice - netDiscountValue) * count;
        grossPrice = (grossSinglePrice - grossDiscountValue) * count;
        netPriceTextField.setText(CheckNumber.formatDouble(netPrice));
        grossPriceTextField.setText(CheckNumber.formatDouble(grossPrice));
        // Tax contained in the gross total: with the figures above, 357-357/1.19 = 357-300 = 57.
        double ust = grossPrice - grossPrice / t;

        taxValueTextField.setText(CheckNumber.formatDouble(ust));
    }

    /**
     * Rewrites the four editable price fields through a parse and format round trip, so they share
     * the display format used by the derived fields. The derived fields are left alone.
     */
    private void formatCalcFields() {
        double val = 0.00d;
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
     * Converts the quantity in the chosen unit into single items. Packaging and pallet size are
     * parsed as integers even for unit 0, so a non-integer in either leaves the count unchanged.
     */
    private void calcCount() {
        try {
            double quantity = CheckNumber.parseDouble(quantityTextField.getText());
            int pack = Integer.parseInt(packagingsizeTextField.getText());
            int palett = Integer.parseInt(palettsizeTextField.getText());
            switch (unitComboBox.getSelectedIndex()) {
                case 0:
                    // Unit 0 copies the quantity text as it is.
                    countTextField.setText(quantityTextField.getText());
                    break;
                case 1:
                    // Packages multiply by the packaging size: 2 packages of 12 give 24.
                    countTextField.setText(CheckNumber.formatDouble(quantity * pack));
                    break;
                case 2:
                    // Pallets multiply by both sizes: 2 pallets of 40 packages of 12 give
                    // 2*12*40=960.
                    countTextField.setText(CheckNumber.formatDouble(quantity * pack * palett));
                    break;
            }
        } catch (NumberFormatException nfe) {
        }
    }

    /**
     * Shows the margin between selling price and average buying price. With a selling price of 100
     * and a buying price of 80, absolute gives 20 and percentage gives (100/80-1)*100=25.
     */
    private void calcMargin() {
        double sellingPrice = CheckNumber.parseDouble(sellingpriceTextField.getText());
        double buyingPrice = CheckNumber.parseDouble(totalbuyingpriceTextField.getText());
        switch (marginComboBox.getSelectedIndex()) {
            case 0:
                marginTextField.setText(CheckNumber.formatDouble(sellingPrice - buyingPrice));
                break;
            case 1:
                marginTextField.setText(CheckNumber.formatDouble((((sellingPrice / buyingPrice) - 1) * 100)));
                break;
        }
    }

    /**
     * Multiplies the three dimensions in the chosen unit without conversion: 2, 3 and 4 cm give 24
     * cm³.
     */
    private void calcVolume() {
        double height = CheckNumber.parseDouble(heightTextField.getText());
        double width = CheckNumber.parseDouble(widthTextField.getText());
        double depth = CheckNumber.parseDouble(depthTextField.getText());
        volumeTextField.setText(CheckNumber.formatDouble(height * width * depth));
        vunitLabel.setText(dunitComboBox.getSelectedItem().toString() + "³");
    }

    /**
     * Prints the datasheet of one article through the ARTICLE_TEMPLATE report. designer takes
     * precedence over preview, and neither writes a PDF file. The returned path is built in every
     * case from the report path and the corrected file name.
     */
    private String printDatasheet(Article a, boolean preview, boolean designer) {
        HashMap hm = new HashMap();
        // The report query selects the one row of article_report_view with the article's id.
        hm.put("QUERY", "select * from article_report_view where id=" + a.getId());
        hm.put("CS", Global.getCurrencySymbol());
        Image barcode = BarcodeTool.getBarcodeImage(a.getNumber(), 0);
        hm.put("BARCODE", barcode);
        // Without a barcode image the parameter becomes a single space instead of null.
        if (barcode == null) {
            hm.put("BARCODE", " ");
        }
        Calendar c = Calendar.getInstance();
        hm.put("DATE", Global.getDateFormatFull().format(c.getTime()) + " ");

        // The volume is taken as displayed, with its unit, rather than recomputed.
        hm.put("VOLUME", volumeTextField.getText() + " " + vunitLabel.getText());
        String template = "ARTICLE_TEMPLATE";
        if (designer) {
            Reports.openReportInDesigner(template, hm);
        } else if (preview) {
            Reports.showPDF(rb.getString("TYPE_ARTICLE") + "-" + a.getNumber(), template, hm);
        } else {
            Reports.createPDF(rb.getString("TYPE_ARTICLE") + "-" + a.getNumber(), template, hm);
        }
        // The file name is the TYPE_ARTICLE text, a hyphen and the article number, passed through
        // Reports.getCorrectFilename, plus ".pdf".
        return Reports.getReportPath() + java.io.File.separator + Reports.getCorrectFilename(rb.getString("TYPE_ARTICLE") + "-" + a.getNumber()) + ".pdf";
    }

    /**
     * Prints the article list through ARTICLELIST_TEMPLATE, limited to the given ids or covering
     * the whole view when the list is null. Preview, designer and file output follow the same
     * order as in printDatasheet.
     */
    private String printList(LinkedList list, boolean preview, boolean designer) {
        String query = "";
        String where = "";
        // Builds an id=... or ... condition: ids 4 and 9 give " id=4 or  id=9 or ", and dropping
        // the last three characters and trimming leaves "id=4 or  id=9".
        if (list != null) {
            // Each id is parsed as an int before it goes into the query text.
            for (Object id : list) {
                where += " id=" + Integer.parseInt(id.toString()) + " or ";
            }
            query = "select * from article_report_view where " + where.substring(0, where.length() - 3).trim();
        } else {
            query = "select * from article_report_view";
        }
        // The final query is written to standard output.
        System.out.println(query);
        HashMap hm = new HashMap();
        hm.put("QUERY", query);
        hm.put("CS", Global.getCurrencySymbol());
        Calendar c = Calendar.getInstance();
        hm.put("DATE", Global.getDateFormatFull().format(c.getTime()) + " ");
        if (designer) {
            Reports.openReportInDesigner("ARTICLELIST_TEMPLATE", hm);
        } else if (preview) {
            Reports.showPDF("articlelist", "ARTICLELIST_TEMPLATE", hm);
        } else {
            Reports.createPDF("articlelist", "ARTICLELIST_TEMPLATE", hm);
        }
        // Returns the path of the articlelist PDF, built in the same way as the datasheet path.
        return Reports.getReportPath() + java.io.File.separator + Reports.getCorrectFilename("articlelist") + ".pdf";
    }
}

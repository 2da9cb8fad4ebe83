/*
 * Plans a mating: the user picks a father and a mother, sees their details and pictures, and gets
 * an expected descendant with inbreeding coefficient, AVK, blood group chances and averaged breed
 * values, which can be saved and then listed in the mating table. A combo change runs
 * chooseAnimal, which calls calcDescendent only for a different parent, and that runs calcGens and
 * then calcBreedValues. Table clicks and navigation buttons go through matingTableMouseClicked and
 * updateMating, which set both combos and so re-enter that chain. The fields father, mother, desc,
 * aktAnimal, calcDesc and warn carry state along it, and setDBAccess must run before database
 * work.
 */
package Modules.Program.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;
import Control.Main;
import Control.WorkSpaceController;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Program.Control.COI.COIDB;
import Modules.Program.Control.DBAccess.DBHelpFunctions;
import Modules.Program.Control.HelpFunctions;
import Modules.Program.Model.Animal;
import Modules.Program.Model.AnimalComboModel;

import Tools.Calendar.CalendarFunctions;
import Tools.Global;
import Tools.InputControl.TextFieldFunctions;
import Tools.JavaExtensions.GUI.ImagePanel;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class MatingDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    /**
     * Fetched from Main in the constructor before initComponents runs; toMasterDataActionPerformed
     * uses it to pass the current animal to the population frame and open that frame.
     */
    private WorkSpaceController workSpaceController;
    private DialogCommunication transmitter;
    /**
     * Row index in matingTable of the record being shown; -1 means none. matingTableMouseClicked
     * refreshes it, and updateMating selects this row again after it has set both parent combos.
     */
    private int selectedRow = -1;
    /**
     * Database ID read from the selected table row, copied into aktID and used to load aktAnimal.
     */
    private int selectedId = -1;
    /**
     * Starts as an empty Animal rather than null, so the null guards in addAllTitles,
     * removeAllTitles and calcDescendent already pass before any row is chosen. It is replaced by
     * the animal of a clicked row or by the descendant just saved.
     */
    private Animal aktAnimal = new Animal();
    private int aktID;
    /**
     * Supplies the trait labels that calcBreedValues joins into its warning text; initComponents
     * reads the same bundle again through a local variable.
     */
    ResourceBundle bundle = ResourceBundle.getBundle("Modules/Program/GUI/LanguageStrings");
    /**
     * Holds the text of the warning dialog shown when breed values cannot be averaged.
     */
    ResourceBundle messages = ResourceBundle.getBundle("Modules/Program/GUI/MessageStrings");
    /**
     * Null until setDBAccess stores it; calcDescendent and the save button both run SQL through
     * it, so neither works before that call.
     */
    private DBAccess dbAccess;
    private DBQueryConstructor dbqc;
    private String titleString = "";
    /**
     * Name lookups on PR_ANIMAL_DATA filtered by GENDER 1 and 2; field initializers run before the
     * constructor body, so both lists are fetched as soon as the frame is created.
     */
    private TextFieldFunctions male = new TextFieldFunctions("PR_ANIMAL_DATA", "FULL_NAME", "WHERE GENDER = 1");
    private TextFieldFunctions female = new TextFieldFunctions("PR_ANIMAL_DATA", "FULL_NAME", "WHERE GENDER = 2");
    private Vector maleAnimals = male.getList();
    private Vector femaleAnimals = female.getList();
    /**
     * Indices, as strings, of the display check items that are ticked in jShownData.
     * jShownDataAction adds or removes entries, and chooseAnimal hands this vector to each chosen
     * parent through setVector before rendering its text.
     */
    private Vector datas = new Vector();
    /**
     * Animals currently picked in the combos; either one may be null when the selected text does
     * not resolve to an animal, and calcDescendent then does nothing but disable the cover button.
     */
    private Animal mother = null;
    private Animal father = null;
    /**
     * Expected descendant built by calcDescendent; calcBreedValues writes the averaged values into
     * it and the save button stores it. It is null before the first complete run and again after a
     * failed one.
     */
    private Animal desc = null;
    /**
     * Wraps matingTable so the popup listener, the delete helper and gt.getSelIdFromTable can map
     * table rows to database IDs and reload the rows.
     */
    private TableData matingTableData;
    private TablePopupListener tablePopupListenerMating;
    /**
     * Gates the warning dialog in calcBreedValues. It stays false while the frame is built and
     * while a stored mating is loaded, so those loads never pop up a message, and is set true
     * afterwards.
     */
    private boolean warn = false;
    /**
     * Turns an HD grade into a number for averaging; calcBreedValues treats a result of -1 as a
     * grade that cannot be used.
     */
    private BreedValueConfig hdConfig = null;
    /**
     * True when a fresh pairing is picked, so COI and AVK are computed for the new descendant.
     * matingTableMouseClicked sets it false while loading a stored mating, so calcDescendent
     * reuses the values already stored on aktAnimal.
     */
    private boolean calcDesc = true;
    private JTextField ALL_DATA;
    private JButton BTN_Add;
    private JButton BTN_Delete;
    private JButton BTN_First;
    private JButton BTN_Last;
    private JButton BTN_Next;
    private JButton BTN_Prv;
    private JTextField CURRENT_DATA;
    private JMenuItem edit;
    private ImagePanel fatherPicture;
    private JLabel jAVK;
    private JXTable jBloodTable;
    private JLabel jBloodType;
    private JLabel jCOI;
    private JCheckBoxMenuItem jCheckBoxMenuItem1;
    private JCheckBoxMenuItem jCheckBoxMenuItem10;
    private JCheckBoxMenuItem jCheckBoxMenuItem11;
    private JCheckBoxMenuItem jCheckBoxMenuItem12;
    private JCheckBoxMenuItem jCheckBoxMenuItem13;
    private JCheckBoxMenuItem jCheckBoxMenuItem14;
    private JCheckBoxMenuItem jCheckBoxMenuItem15;
    private JCheckBoxMenuItem jCheckBoxMenuItem16;
    private JCheckBoxMenuItem jCheckBoxMenuItem17;
    private JCheckBoxMenuItem jCheckBoxMenuItem18;
    private JCheckBoxMenuItem jCheckBoxMenuItem19;
    private JCheckBoxMenuItem jCheckBoxMenuItem2;
    private JCheckBoxMenuItem jCheckBoxMenuItem20;
    private JCheckBoxMenuItem jCheckBoxMenuItem3;
    private JCheckBoxMenuItem jCheckBoxMenuItem4;
    private JCheckBoxMenuItem jCheckBoxMenuItem5;
    private JCheckBoxMenuItem jCheckBoxMenuItem6;
    private JCheckBoxMenuItem jCheckBoxMenuItem7;
    private JCheckBoxMenuItem jCheckBoxMenuItem8;
    private JCheckBoxMenuItem jCheckBoxMenuItem9;
    private JPopupMenu jCoverPopup;
    private JPopupMenu jDataPopup;
    private JButton jDeckBTN;
    private JTextField jED;
    private JTextField jEpilepsie;
    private JComboBox jFatherBox;
    private JTextPane jFatherData;
    private JScrollPane jFatherData1;
    private JScrollPane jFatherDataScroll;
    private JTextField jHC;
    private JTextField jHD;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JTabbedPane jMainTab;
    private JPanel jMatingInput;
    private JMenuItem jMenuItem10;
    private JMenuItem jMenuItem11;
    private JMenuItem jMenuItem12;
    private JMenuItem jMenuItem13;
    private JMenuItem jMenuItem14;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
    private JMenuItem jMenuItem9;
    private JComboBox jMotherBox;
    private JTextPane jMotherData;
    private JTextField jOCD;
    private JTextField jOLS;
    private JTextField jPL;
    private JTextField jPRA;
    private JPanel jPanel1;
    private JPanel jPanel13;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JTextField jRD;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JPopupMenu jShownData;
    private JXTable matingTable;
    private JMenu menuDistFather;
    private JMenu menuDistMother;
    private JMenu menuTitleFather;
    private JMenu menuTitleMother;
    private ImagePanel motherPicture;
    private JMenuItem print;
    private JButton toMasterData;

    /**
     * Builds the widgets, binds the mating table to its database view, fills both parent combos
     * and wires the display check items. No database work for this frame starts here; that waits
     * for setDBAccess.
     */
    public MatingDialog() {
        this.workSpaceController = Main.getWorkSpaceController();
        initComponents();
        // Needs matingTable, so it must follow initComponents, which creates the table.
        this.matingTableData = new TableData(this.matingTable);
        // Column index lists handed to TablePopupListener in the order static, hidden, unselected;
        // the indices refer to the columns of the view PR_VIEW_MD, so they must change when that
        // view changes.
        int[] staticColumnsMDA = {15, 16};
        int[] unvisibleColumnsMDA = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
            17, 18, 19, 20, 21, 22, 23, 24, 25, 26};
        int[] unselectedColumns = {27, 28, 29, 30, 31, 32};

        this.tablePopupListenerMating = new TablePopupListener(this.matingTableData, "PR_VIEW_MD", "Modules/Program/GUI/TableNames", staticColumnsMDA, unvisibleColumnsMDA, unselectedColumns);
        this.tablePopupListenerMating.setPropertyFile("Modules/Program/GUI/LanguageStrings");
        // Where and order clauses have to be set before createTableModel loads the rows. Only
        // records with MATING set are listed, ordered by ID, which is why the save button sets
        // MATING = 1 on the stored descendant.
        this.tablePopupListenerMating.setWhereClause(" WHERE MATING IS NOT NULL");
        this.tablePopupListenerMating.setOrderByClause(" ORDER BY ID");
        this.tablePopupListenerMating.createTableModel();

        // Both combos are filled from PopulationModul's male and female lists, wrapped by
        // AnimalComboModel around each box.
        this.jFatherBox.setModel(new AnimalComboModel(PopulationModul.getMaleAnimals(), this.jFatherBox).getModel());
        this.jMotherBox.setModel(new AnimalComboModel(PopulationModul.getFemaleAnimals(), this.jMotherBox).getModel());
        ((DefaultTableModel) this.jBloodTable.getModel()).addColumn(ResourceBundle.getBundle("Modules/Program/GUI/LanguageStrings").getString("LABEL_BLOOD"));
        ((DefaultTableModel) this.jBloodTable.getModel()).addColumn(ResourceBundle.getBundle("Modules/Program/GUI/MatingDialog").getString("LABEL_CHANCE"));

        // Items 3 to 20 get the same handler here; item 2 was already wired in initComponents.
        // Leaving an item out of this array means ticking it no longer updates datas or re-renders
        // the parent texts.
        JCheckBoxMenuItem[] checkBoxItemsNames = {this.jCheckBoxMenuItem3,
            this.jCheckBoxMenuItem4, this.jCheckBoxMenuItem5,
            this.jCheckBoxMenuItem6, this.jCheckBoxMenuItem7,
            this.jCheckBoxMenuItem8, this.jCheckBoxMenuItem9,
            this.jCheckBoxMenuItem10, this.jCheckBoxMenuItem11,
            this.jCheckBoxMenuItem12, this.jCheckBoxMenuItem13,
            this.jCheckBoxMenuItem14, this.jCheckBoxMenuItem15,
            this.jCheckBoxMenuItem16, this.jCheckBoxMenuItem17,
            this.jCheckBoxMenuItem18, this.jCheckBoxMenuItem19,
            this.jCheckBoxMenuItem20};

        for (int i = 0; i < checkBoxItemsNames.length; ++i) {
            checkBoxItemsNames[i].addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    MatingDialog.this.jShownDataAction(evt);
                }
            });
        }
        // Reads the APPELLATION, DESCRIPTION and VAL columns of PR_BREED_CONFIG for the HD field;
        // calcBreedValues relies on it being built before the first calculation.
        this.hdConfig = new BreedValueConfig(this.jHD, "PR_BREED_CONFIG", "Modules/Program/GUI/LanguageStrings", new String[]{"APPELLATION", "DESCRIPTION", "VAL"}, "jHD");
        // Decorated only after setModel, so auto-completion works against the animal names already
        // loaded into each box.
        AutoCompleteDecorator.decorate(this.jFatherBox);
        AutoCompleteDecorator.decorate(this.jMotherBox);
    }

    /**
     * Builds all widgets, popup menus, listeners and GroupLayouts: a tab with the two parents, a
     * tab with the calculated results, a navigation and action bar, and the mating table below.
     * Nothing here touches the database.
     */
    private void initComponents() {

        this.jDataPopup = new JPopupMenu();
        this.jCheckBoxMenuItem1 = new JCheckBoxMenuItem();
        this.jShownData = new JPopupMenu();
        this.jCheckBoxMenuItem2 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem3 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem4 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem5 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem6 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem7 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem8 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem9 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem10 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem11 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem17 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem15 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem13 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem12 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem16 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem14 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem18 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem19 = new JCheckBoxMenuItem();
        this.jCheckBoxMenuItem20 = new JCheckBoxMenuItem();
        this.menuTitleFather = new JMenu();
        this.jMenuItem7 = new JMenuItem();
        this.jMenuItem8 = new JMenuItem();
        this.menuDistFather = new JMenu();
        this.jMenuItem11 = new JMenuItem();
        this.jMenuItem12 = new JMenuItem();
        this.menuTitleMother = new JMenu();
        this.jMenuItem9 = new JMenuItem();
        this.jMenuItem10 = new JMenuItem();
        this.menuDistMother = new JMenu();
        this.jMenuItem13 = new JMenuItem();
        this.jMenuItem14 = new JMenuItem();
        this.jCoverPopup = new JPopupMenu();
        this.print = new JMenuItem();
        this.edit = new JMenuItem();
        this.jMainTab = new JTabbedPane();
        this.jPanel1 = new JPanel();
        this.jMatingInput = new JPanel();
        this.jLabel1 = new JLabel();
        this.jLabel2 = new JLabel();
        this.jFatherBox = new JComboBox<String>();
        this.jMotherBox = new JComboBox<String>();
        this.jFatherDataScroll = new JScrollPane();
        this.jFatherData = new JTextPane();
        this.jFatherData1 = new JScrollPane();
        this.jMotherData = new JTextPane();
        this.fatherPicture = new ImagePanel();
        this.motherPicture = new ImagePanel();
        this.jPanel2 = new JPanel();
        this.jLabel5 = new JLabel();
        this.jPanel3 = new JPanel();
        this.jBloodType = new JLabel();
        this.jScrollPane1 = new JScrollPane();
        this.jBloodTable = new JXTable();
        this.jLabel3 = new JLabel();
        this.jCOI = new JLabel();
        this.jAVK = new JLabel();
        this.jLabel4 = new JLabel();
        this.jPanel4 = new JPanel();
        this.jLabel22 = new JLabel();
        this.jHD = new JTextField();
        this.jLabel23 = new JLabel();
        this.jED = new JTextField();
        this.jLabel24 = new JLabel();
        this.jLabel25 = new JLabel();
        this.jLabel26 = new JLabel();
        this.jLabel27 = new JLabel();
        this.jEpilepsie = new JTextField();
        this.jHC = new JTextField();
        this.jPRA = new JTextField();
        this.jRD = new JTextField();
        this.jLabel28 = new JLabel();
        this.jPL = new JTextField();
        this.jOCD = new JTextField();
        this.jOLS = new JTextField();
        this.jLabel29 = new JLabel();
        this.jLabel30 = new JLabel();
        this.jPanel13 = new JPanel();
        this.BTN_First = new JButton();
        this.BTN_Prv = new JButton();
        this.BTN_Next = new JButton();
        this.BTN_Last = new JButton();
        this.jSeparator1 = new JSeparator();
        this.BTN_Add = new JButton();
        this.BTN_Delete = new JButton();
        this.toMasterData = new JButton();
        this.CURRENT_DATA = new JTextField();
        this.ALL_DATA = new JTextField();
        this.jLabel6 = new JLabel();
        this.jDeckBTN = new JButton();
        this.jScrollPane2 = new JScrollPane();
        this.matingTable = new JXTable();
        this.jCheckBoxMenuItem1.setText("CheckBox");
        this.jDataPopup.add(this.jCheckBoxMenuItem1);

        // Local bundle that shadows the field of the same name; both load the same resource.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Program/GUI/LanguageStrings");
        this.jCheckBoxMenuItem2.setText(bundle.getString("LABEL_COLOR"));
        this.jCheckBoxMenuItem2.setActionCommand("chk_color");
        this.jCheckBoxMenuItem2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.jShownDataAction(evt);
            }
        });
        this.jShownData.add(this.jCheckBoxMenuItem2);

        // Items are added to jShownData in a fixed order, and jShownDataAction stores each item's
        // position in this popup as its code. Item 2 has position 0, item 3 position 1, and so on
        // up to item 20 at position 18, so reordering these add calls changes what stored codes
        // mean.
        this.jCheckBoxMenuItem3.setText(bundle.getString("LABEL_HAIR") + ":");

        this.jShownData.add(this.jCheckBoxMenuItem3);

        this.jCheckBoxMenuItem4.setText(bundle.getString("LABEL_BIRTH"));

        this.jShownData.add(this.jCheckBoxMenuItem4);

        this.jCheckBoxMenuItem5.setText(bundle.getString("LABEL_DEATH"));

        this.jShownData.add(this.jCheckBoxMenuItem5);

        this.jCheckBoxMenuItem6.setText(bundle.getString("LABEL_TATO") + ":");

        this.jShownData.add(this.jCheckBoxMenuItem6);

        this.jCheckBoxMenuItem7.setText(bundle.getString("LABEL_CHIP_NR"));

        this.jShownData.add(this.jCheckBoxMenuItem7);

        this.jCheckBoxMenuItem8.setText(bundle.getString("LABEL_ATTRIBUT"));

        this.jShownData.add(this.jCheckBoxMenuItem8);

        this.jCheckBoxMenuItem9.setText(bundle.getString("LABEL_INBREEDING") + ":");

        this.jShownData.add(this.jCheckBoxMenuItem9);

        this.jCheckBoxMenuItem10.setText(bundle.getString("LABEL_AVK") + ":");

        this.jShownData.add(this.jCheckBoxMenuItem10);

        this.jCheckBoxMenuItem11.setText(bundle.getString("LABEL_BREED_VALUE"));

        this.jShownData.add(this.jCheckBoxMenuItem11);

        this.jCheckBoxMenuItem17.setText(bundle.getString("PopulationModul.LABEL_ED.text"));

        this.jShownData.add(this.jCheckBoxMenuItem17);

        this.jCheckBoxMenuItem15.setText(bundle.getString("PopulationModul.LABEL_EPI.text"));

        this.jShownData.add(this.jCheckBoxMenuItem15);

        this.jCheckBoxMenuItem13.setText(bundle.getString("PopulationModul.LABEL_HC.text"));

        this.jShownData.add(this.jCheckBoxMenuItem13);

        this.jCheckBoxMenuItem12.setText(bundle.getString("PopulationModul.LABEL_PRA.text"));

        this.jShownData.add(this.jCheckBoxMenuItem12);

        this.jCheckBoxMenuItem16.setText(bundle.getString("PopulationModul.LABEL_RD.text"));

        this.jShownData.add(this.jCheckBoxMenuItem16);

        this.jCheckBoxMenuItem14.setText(bundle.getString("PopulationModul.LABEL_PL.text"));

        this.jShownData.add(this.jCheckBoxMenuItem14);

        this.jCheckBoxMenuItem18.setText(bundle.getString("LABEL_KENNEL"));

        this.jShownData.add(this.jCheckBoxMenuItem18);

        this.jCheckBoxMenuItem19.setText(bundle.getString("PopulationModul.LABEL_OCD.text"));

        this.jShownData.add(this.jCheckBoxMenuItem19);

        this.jCheckBoxMenuItem20.setText(bundle.getString("PopulationModul.LABEL_OLS.text"));

        this.jShownData.add(this.jCheckBoxMenuItem20);

        // Four submenus, title and distinction for each parent, each starting with All and None
        // entries. HelpFunctions.createTitleMenu and createDistMenu later add the animal's own
        // entries, and All or None tick or clear every check item in the same submenu.
        this.menuTitleFather.setText(bundle.getString("PopulationModul.jTitlePanel.TabConstraints.tabTitle"));

        this.jMenuItem7.setText(bundle.getString("LABEL_ALL"));
        this.jMenuItem7.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.addAllTitles(evt);
            }
        });
        this.menuTitleFather.add(this.jMenuItem7);

        this.jMenuItem8.setText(bundle.getString("LABEL_NONE"));
        this.jMenuItem8.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.removeAllTitles(evt);
            }
        });
        this.menuTitleFather.add(this.jMenuItem8);

        this.jShownData.add(this.menuTitleFather);
        // chooseAnimalAction reads this accessible name from the submenu that opened an item to
        // decide which parent to recompute, so the names Father and Mother must stay as they are.
        this.menuTitleFather.getAccessibleContext().setAccessibleName("Father");

        this.menuDistFather.setText(bundle.getString("PopulationModul.jDistinction.TabConstraints.tabTitle"));

        this.jMenuItem11.setText(bundle.getString("LABEL_ALL"));
        this.jMenuItem11.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.addAllTitles(evt);
            }
        });
        this.menuDistFather.add(this.jMenuItem11);

        this.jMenuItem12.setText(bundle.getString("LABEL_NONE"));
        this.jMenuItem12.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.removeAllTitles(evt);
            }
        });
        this.menuDistFather.add(this.jMenuItem12);

        this.jShownData.add(this.menuDistFather);
        this.menuDistFather.getAccessibleContext().setAccessibleName("Father");

        this.menuTitleMother.setText(bundle.getString("PopulationModul.jTitlePanel.TabConstraints.tabTitle"));

        this.jMenuItem9.setText(bundle.getString("LABEL_ALL"));
        this.jMenuItem9.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.addAllTitles(evt);
            }
        });
        this.menuTitleMother.add(this.jMenuItem9);

        this.jMenuItem10.setText(bundle.getString("LABEL_NONE"));
        this.jMenuItem10.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.removeAllTitles(evt);
            }
        });
        this.menuTitleMother.add(this.jMenuItem10);

        this.jShownData.add(this.menuTitleMother);
        this.menuTitleMother.getAccessibleContext().setAccessibleName("Mother");

        this.menuDistMother.setText(bundle.getString("PopulationModul.jDistinction.TabConstraints.tabTitle"));

        this.jMenuItem13.setText(bundle.getString("LABEL_ALL"));
        this.jMenuItem13.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.addAllTitles(evt);
            }
        });
        this.menuDistMother.add(this.jMenuItem13);

        this.jMenuItem14.setText(bundle.getString("LABEL_NONE"));
        this.jMenuItem14.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.removeAllTitles(evt);
            }
        });
        this.menuDistMother.add(this.jMenuItem14);

        this.jShownData.add(this.menuDistMother);
        this.menuDistMother.getAccessibleContext().setAccessibleName("Mother");

        ResourceBundle bundle1 = ResourceBundle.getBundle("Modules/Program/GUI/MatingDialog");
        this.print.setText(bundle1.getString("MatingDialog.print.text"));
        // PRINT runs jDeckBTNActionPerformed to fill the cover template, TEMPLATE opens the
        // template for editing; both belong to the popup opened by jDeckBTN.
        this.print.setActionCommand("PRINT");
        this.print.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.jDeckBTNActionPerformed(evt);
            }
        });
        this.jCoverPopup.add(this.print);

        this.edit.setText(bundle1.getString("MatingDialog.edit.text"));
        this.edit.setActionCommand("TEMPLATE");
        this.edit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.editTemplateAction(evt);
            }
        });
        this.jCoverPopup.add(this.edit);

        // The title is empty until updateInternalFrame sets it to the father and mother names
        // joined by X.
        setTitle(this.titleString);

        this.jLabel1.setFont(this.jLabel1.getFont().deriveFont(this.jLabel1.getFont().getStyle() | Font.BOLD, 14));
        this.jLabel1.setText(bundle.getString("LABEL_FATHER"));

        this.jLabel2.setFont(this.jLabel2.getFont().deriveFont(this.jLabel2.getFont().getStyle() | Font.BOLD, 14));
        this.jLabel2.setText(bundle.getString("LABEL_MOTHER"));

        // Each combo has an item listener and an action listener, so one change can call
        // chooseAnimal up to three times: deselect, select and action. The isNew check in
        // chooseAnimal keeps the repeated calls for the same animal from recomputing the
        // descendant.
        this.jFatherBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                MatingDialog.this.chooseAnimal(evt);
            }
        });
        this.jFatherBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.chooseAnimalAction(evt);
            }
        });

        this.jMotherBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                MatingDialog.this.chooseAnimal(evt);
            }
        });
        this.jMotherBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.chooseAnimalAction(evt);
            }
        });

        // Both read-only panes share the jShownData popup, so ticking an item from either pane
        // changes the display for both parents.
        this.jFatherData.setComponentPopupMenu(this.jShownData);
        this.jFatherData.setEditable(false);
        this.jFatherData.setOpaque(false);
        this.jFatherDataScroll.setViewportView(this.jFatherData);

        this.jMotherData.setComponentPopupMenu(this.jShownData);
        this.jMotherData.setEditable(false);
        this.jMotherData.setOpaque(false);
        this.jFatherData1.setViewportView(this.jMotherData);

        this.fatherPicture.setEditable(true);

        this.motherPicture.setEditable(true);

        GroupLayout jMatingInputLayout = new GroupLayout(this.jMatingInput);
        this.jMatingInput.setLayout(jMatingInputLayout);
        jMatingInputLayout.setHorizontalGroup(jMatingInputLayout.createParallelGroup(GroupLayout.LEADING).add(jMatingInputLayout.createSequentialGroup().addContainerGap().add(jMatingInputLayout.createParallelGroup(GroupLayout.LEADING).add(this.jFatherData1, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE).add(jMatingInputLayout.createSequentialGroup().add(this.jLabel2).addPreferredGap(LayoutStyle.RELATED).add(this.jMotherBox, 0, 311, Short.MAX_VALUE)).add(this.jFatherDataScroll, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE).add(jMatingInputLayout.createSequentialGroup().add(this.jLabel1).add(14, 14, 14).add(this.jFatherBox, 0, 306, Short.MAX_VALUE))).add(96, 96, 96).add(jMatingInputLayout.createParallelGroup(GroupLayout.LEADING).add(this.fatherPicture, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE).add(this.motherPicture, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)).add(58, 58, 58)));
        jMatingInputLayout.setVerticalGroup(jMatingInputLayout.createParallelGroup(GroupLayout.LEADING).add(jMatingInputLayout.createSequentialGroup().addContainerGap().add(jMatingInputLayout.createParallelGroup(GroupLayout.LEADING).add(jMatingInputLayout.createSequentialGroup().add(jMatingInputLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel1).add(this.jFatherBox, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(this.jFatherDataScroll, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE).add(41, 41, 41).add(jMatingInputLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel2).add(this.jMotherBox, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(this.jFatherData1, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)).add(jMatingInputLayout.createSequentialGroup().add(this.fatherPicture, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 23, Short.MAX_VALUE).add(this.motherPicture, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))).addContainerGap()));

        // Forces both parent text panes to the same height.
        jMatingInputLayout.linkSize(new Component[]{this.jFatherData1, this.jFatherDataScroll}, GroupLayout.VERTICAL);

        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(this.jMatingInput, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(this.jMatingInput, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(22, Short.MAX_VALUE)));
        this.jMainTab.addTab(bundle1.getString("MatingDialog.jPanel1.TabConstraints.tabTitle"), this.jPanel1);

        this.jLabel5.setText(bundle1.getString("MatingDialog.jLabel5.text"));

        this.jPanel3.setBorder(BorderFactory.createEtchedBorder());

        this.jBloodType.setHorizontalAlignment(SwingConstants.CENTER);
        this.jBloodType.setText(bundle.getString("LABEL_BLOOD"));

        // Starts with no columns; the constructor adds the blood group and chance columns and
        // calcGens fills the rows.
        this.jBloodTable.setModel(new DefaultTableModel(
                new Object[][]{},
                new String[]{

                }));
        this.jBloodTable.setHighlighters(Global.getHighlighters());
        this.jBloodTable.setOpaque(false);
        this.jScrollPane1.setViewportView(this.jBloodTable);

        this.jLabel3.setText(bundle1.getString("MatingDialog.jLabel3.text"));

        this.jLabel4.setText(bundle1.getString("MatingDialog.jLabel4.text"));

        this.jPanel4.setBorder(BorderFactory.createTitledBorder(bundle.getString("PopulationModul.jPanel3.border.title")));

        this.jLabel22.setText(bundle.getString("LABEL_BREED_VALUE"));

        // Read-only result fields; only calcBreedValues writes them, with 0 for a trait that could
        // not be computed.
        this.jHD.setEditable(false);
        this.jHD.setOpaque(false);

        this.jLabel23.setText(bundle.getString("PopulationModul.LABEL_ED.text"));

        this.jED.setEditable(false);
        this.jED.setOpaque(false);

        this.jLabel24.setText(bundle.getString("PopulationModul.LABEL_EPI.text"));

        this.jLabel25.setText(bundle.getString("PopulationModul.LABEL_HC.text"));

        this.jLabel26.setText(bundle.getString("PopulationModul.LABEL_PRA.text"));

        this.jLabel27.setText(bundle.getString("PopulationModul.LABEL_RD.text"));

        this.jEpilepsie.setEditable(false);
        this.jEpilepsie.setOpaque(false);

        this.jHC.setEditable(false);
        this.jHC.setOpaque(false);

        this.jPRA.setEditable(false);
        this.jPRA.setOpaque(false);

        this.jRD.setEditable(false);
        this.jRD.setOpaque(false);

        this.jLabel28.setText(bundle.getString("PopulationModul.LABEL_PL.text"));

        this.jPL.setEditable(false);
        this.jPL.setOpaque(false);

        this.jOCD.setEditable(false);
        this.jOCD.setOpaque(false);

        this.jOLS.setEditable(false);
        this.jOLS.setOpaque(false);

        this.jLabel29.setText(bundle.getString("PopulationModul.LABEL_OCD.text"));

        this.jLabel30.setText(bundle.getString("PopulationModul.LABEL_OLS.text"));

        GroupLayout jPanel4Layout = new GroupLayout(this.jPanel4);
        this.jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().addContainerGap().add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(this.jLabel22).add(this.jLabel23).add(this.jLabel24).add(this.jLabel25).add(this.jLabel26).add(this.jLabel27).add(this.jLabel28).add(this.jLabel29).add(this.jLabel30)).addPreferredGap(LayoutStyle.RELATED).add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING, false).add(this.jRD, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE).add(this.jPRA, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE).add(this.jHC, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE).add(this.jEpilepsie, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE).add(this.jED, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE).add(this.jHD, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE).add(this.jPL).add(this.jOCD).add(this.jOLS)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel22).add(this.jHD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel23).add(this.jED, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel24).add(this.jEpilepsie, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel25).add(this.jHC, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel26).add(this.jPRA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel27).add(this.jRD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel28).add(this.jPL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jOCD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.jLabel29)).addPreferredGap(LayoutStyle.RELATED).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jOLS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.jLabel30)).addContainerGap(24, Short.MAX_VALUE)));

        GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
        this.jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout.createSequentialGroup().addContainerGap().add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING, false).add(this.jBloodType, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE).add(jPanel3Layout.createSequentialGroup().add(23, 23, 23).add(jPanel3Layout.createParallelGroup(GroupLayout.TRAILING).add(this.jLabel4).add(this.jLabel3)).addPreferredGap(LayoutStyle.RELATED).add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING, false).add(this.jAVK, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.jCOI, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))).add(this.jScrollPane1)).addPreferredGap(LayoutStyle.RELATED).add(this.jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(72, Short.MAX_VALUE)));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout.createSequentialGroup().add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout.createSequentialGroup().addContainerGap().add(this.jBloodType).addPreferredGap(LayoutStyle.RELATED).add(this.jScrollPane1, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE).add(30, 30, 30).add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jCOI, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE).add(this.jLabel3)).addPreferredGap(LayoutStyle.RELATED).add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jAVK, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE).add(this.jLabel4))).add(this.jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(22, Short.MAX_VALUE)));

        GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(this.jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.jLabel5)).addContainerGap()));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(this.jLabel5).addPreferredGap(LayoutStyle.RELATED).add(this.jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        this.jMainTab.addTab(bundle1.getString("MatingDialog.jPanel2.TabConstraints.tabTitle"), this.jPanel2);

        this.jPanel13.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        // Navigation buttons each move the table selection and then load that row through
        // matingTableMouseClicked.
        this.BTN_First.setText("|<");
        this.BTN_First.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.BTN_FirstActionPerformed(evt);
            }
        });

        this.BTN_Prv.setText("<");
        this.BTN_Prv.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.BTN_PrvActionPerformed(evt);
            }
        });

        this.BTN_Next.setText(">");
        this.BTN_Next.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.BTN_NextActionPerformed(evt);
            }
        });

        this.BTN_Last.setText(">|");
        this.BTN_Last.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.BTN_LastActionPerformed(evt);
            }
        });

        this.jSeparator1.setOrientation(SwingConstants.VERTICAL);

        // getResource returns null when the icon is missing from the classpath, and ImageIcon then
        // fails, so building the frame depends on these icon resources.
        this.BTN_Add.setIcon(new ImageIcon(getClass().getResource("/globalicons/save_small.gif")));
        ResourceBundle bundle2 = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        this.BTN_Add.setText(bundle2.getString("SAVE"));
        this.BTN_Add.setHorizontalAlignment(SwingConstants.LEFT);
        this.BTN_Add.setMargin(new Insets(2, 5, 2, 5));
        this.BTN_Add.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.BTN_AddsaveMasterInput(evt);
            }
        });

        this.BTN_Delete.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete_small.gif")));
        this.BTN_Delete.setText(bundle2.getString("DELETE"));
        this.BTN_Delete.setHorizontalAlignment(SwingConstants.LEFT);
        this.BTN_Delete.setMargin(new Insets(2, 5, 2, 5));
        this.BTN_Delete.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.BTN_DeleteActionPerformed(evt);
            }
        });

        this.toMasterData.setText(bundle1.getString("MatingDialog.toMasterData.text"));
        this.toMasterData.setHorizontalAlignment(SwingConstants.LEFT);
        this.toMasterData.setMargin(new Insets(2, 5, 2, 5));
        this.toMasterData.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatingDialog.this.toMasterDataActionPerformed(evt);
            }
        });

        // Row total; CURRENT_DATA next to it shows the selected row counted from 1.
        this.ALL_DATA.setEditable(false);

        this.jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel6.setText("/");

        this.jDeckBTN.setText(bundle1.getString("MatingDialog.jDeckBTN.text"));
        // Opens the cover popup at the click point; the work itself is done by the print and edit
        // items in that popup.
        this.jDeckBTN.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                MatingDialog.this.jDeckBTNMouseClicked(evt);
            }
        });

        GroupLayout jPanel13Layout = new GroupLayout(this.jPanel13);
        this.jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(jPanel13Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel13Layout.createSequentialGroup().add(this.BTN_First, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.BTN_Prv, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.BTN_Next).addPreferredGap(LayoutStyle.RELATED).add(this.BTN_Last).addPreferredGap(LayoutStyle.RELATED).add(this.CURRENT_DATA, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel6).addPreferredGap(LayoutStyle.RELATED).add(this.ALL_DATA, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.BTN_Add).addPreferredGap(LayoutStyle.RELATED).add(this.BTN_Delete).addPreferredGap(LayoutStyle.RELATED).add(this.toMasterData).add(10, 10, 10).add(this.jDeckBTN).addContainerGap()));
        jPanel13Layout.setVerticalGroup(jPanel13Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel13Layout.createSequentialGroup().addContainerGap().add(jPanel13Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel13Layout.createParallelGroup(GroupLayout.BASELINE).add(this.BTN_Add).add(this.BTN_Delete).add(this.toMasterData).add(this.jDeckBTN)).add(jPanel13Layout.createParallelGroup(GroupLayout.BASELINE).add(this.CURRENT_DATA, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).add(this.BTN_Next, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).add(this.BTN_Last, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).add(this.BTN_First, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).add(this.BTN_Prv, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).add(this.jLabel6, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(this.ALL_DATA, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))).add(this.jSeparator1, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)));

        // Empty model; TablePopupListener.createTableModel in the constructor installs the columns
        // and rows.
        this.matingTable.setModel(new DefaultTableModel(
                new Object[][]{},
                new String[]{

                }));
        this.matingTable.setOpaque(false);
        this.matingTable.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                MatingDialog.this.matingTableMouseClicked(evt);
            }
        });
        this.jScrollPane2.setViewportView(this.matingTable);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(this.jScrollPane2, GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE)).add(this.jMainTab, GroupLayout.DEFAULT_SIZE, 674, Short.MAX_VALUE).add(GroupLayout.TRAILING, this.jPanel13, GroupLayout.DEFAULT_SIZE, 674, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(this.jMainTab, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.jPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.jScrollPane2, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE).addContainerGap()));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 700 by 650 frame on the screen; on a 1920 by 1080 screen the origin is
        // (1920-700)/2 = 610 and (1080-650)/2 = 215.
        this.setBounds((screenSize.width - 700) / 2, (screenSize.height - 650) / 2, 700, 650);
    }

    /**
     * Opens the text editor on the cover paper template and offers it the 13 placeholder keys that
     * jDeckBTNActionPerformed fills later, so the two key sets must match.
     */
    private void editTemplateAction(ActionEvent evt) {

        LinkedList dataList = new LinkedList();
        // Main.getBasedir is joined with the relative path without a separator, so the base
        // directory must end with one.
        dataList.add(new File(Main.getBasedir()+"templates/animal/COVER_PAPER_de.rtf"));
        LinkedList keyList = new LinkedList();
        keyList.add("<FATHER_NAME>");
        keyList.add("<FATHER_BIRTH>");
        keyList.add("<FATHER_BREEDING_BOOK>");
        keyList.add("<FATHER_COLOR>");
        keyList.add("<FATHER_BREEDING_VALUES>");
        keyList.add("<FATHER_OWNER>");
        keyList.add("<DATE>");
        keyList.add("<MOTHER_NAME>");
        keyList.add("<MOTHER_BIRTH>");
        keyList.add("<MOTHER_BREEDING_BOOK>");
        keyList.add("<MOTHER_COLOR>");
        keyList.add("<MOTHER_BREEDING_VALUES>");
        keyList.add("<MOTHER_OWNER>");
        dataList.add(keyList);
        // dataList holds, in order, the template file, the key list and this class name string,
        // sent under the command CHANGE_TEMPLATE_DATA.
        dataList.add("Modules.Program.GUI.Template");

        // The editor frame is opened before the data is sent so the frame exists when the data
        // arrives.
        Main.getWorkSpaceController().openInternalFrame("Texteditor");
        Main.getWorkSpaceController().sendDataToInternalFrame("Modules.Print.GUI.Texteditor", "CHANGE_TEMPLATE_DATA", dataList);
    }
    /**
     * The point is relative to the button that was clicked, so the popup opens where the mouse is.
     */
    private void jDeckBTNMouseClicked(MouseEvent evt) {
        this.jCoverPopup.show((JButton) evt.getSource(), evt.getX(), evt.getY());
    }
    /**
     * The clicked None item lives in a submenu whose popup is its parent; every JCheckBoxMenuItem
     * in that popup is cleared, while plain items such as All and None are skipped. setSelected
     * fires no action event, so no chooseAnimalAction call follows.
     */
    private void removeAllTitles(ActionEvent evt) {
        if (this.aktAnimal == null) {
            return;
        }
        JPopupMenu popup = (JPopupMenu) ((JMenuItem) evt.getSource()).getParent();
        for (int i = 0; i < popup.getComponentCount(); ++i) {
            Component chkmi;
            if ((chkmi = popup.getComponent(i)) instanceof JCheckBoxMenuItem) {
                ((JCheckBoxMenuItem) chkmi).setSelected(false);
            }
        }
    }
    /**
     * Counterpart of removeAllTitles: ticks every check item in the submenu that holds the clicked
     * All item, again without firing action events.
     */
    private void addAllTitles(ActionEvent evt) {
        if (this.aktAnimal == null) {
            return;
        }
        JPopupMenu popup = (JPopupMenu) ((JMenuItem) evt.getSource()).getParent();
        for (int i = 0; i < popup.getComponentCount(); ++i) {
            Component chkmi;
            if ((chkmi = popup.getComponent(i)) instanceof JCheckBoxMenuItem) {
                ((JCheckBoxMenuItem) chkmi).setSelected(true);
            }
        }
    }

    /**
     * Fills the cover paper template through the text editor frame. The placeholder keys must
     * match the list sent in editTemplateAction. Nothing is printed until father and mother are
     * chosen.
     */
    private void jDeckBTNActionPerformed(ActionEvent evt) {

        if (this.aktAnimal == null || this.father == null || this.mother == null) {
            return;
        }
        LinkedList dataList = new LinkedList();
        dataList.add(new File(Main.getBasedir()+"templates/animal/COVER_PAPER_de.rtf"));
        Hashtable hashtable = new Hashtable();
        Hashtable h1 = new Hashtable();
        hashtable.put("<FATHER_NAME>", this.father.getName().trim());
        hashtable.put("<FATHER_BIRTH>", CalendarFunctions.getCalendarString(this.father.getBirth()).trim());
        hashtable.put("<FATHER_BREEDING_BOOK>", this.father.getZBNR().trim());
        hashtable.put("<FATHER_COLOR>", this.father.getColorString().trim());
        // Each trait becomes one label and value line; trim drops the final line break before the
        // text is stored.
        String breedvalues = "";
        breedvalues = breedvalues + this.father.LABEL_HD + this.father.getHD() + "\n";
        breedvalues = breedvalues + this.father.LABEL_PL + this.father.getPL() + "\n";
        breedvalues = breedvalues + this.father.LABEL_EPILEPSIE + this.father.getEpilepsie() + "\n";
        breedvalues = breedvalues + this.father.LABEL_ED + this.father.getED() + "\n";
        breedvalues = breedvalues + this.father.LABEL_HC + this.father.getHC() + "\n";
        breedvalues = breedvalues + this.father.LABEL_PRA + this.father.getPRA() + "\n";
        breedvalues = breedvalues + this.father.LABEL_RD + this.father.getRD() + "\n";
        breedvalues = breedvalues + this.father.LABEL_OCD + this.father.getOCD() + "\n";
        breedvalues = breedvalues + this.father.LABEL_OLS + this.father.getOLS() + "\n";
        hashtable.put("<FATHER_BREEDING_VALUES>", breedvalues.trim());
        String ownerString = this.father.getOwner();
        // A positive number in the owner text is passed as the ID together with that text;
        // anything below 1, such as 0, becomes ID -1 with empty text, so the address lookup gets
        // no ID.
        int ownerID = ToolClass.stringToInt(ownerString);
        if (ownerID < 1) {
            ownerID = -1;
            ownerString = "";
        }
        int ownerType = this.father.getOwnerType();
        hashtable.put("<FATHER_OWNER>", DBHelpFunctions.getAdressFromAnimal(ownerID, ownerType, ownerString).trim());
        // The cover paper is dated with today's date, not with any date of the mating.
        hashtable.put("<DATE>", CalendarFunctions.getCalendarString(Calendar.getInstance()));
        hashtable.put("<MOTHER_NAME>", this.mother.getName());
        hashtable.put("<MOTHER_BIRTH>", CalendarFunctions.getCalendarString(this.mother.getBirth()).trim());
        hashtable.put("<MOTHER_BREEDING_BOOK>", this.mother.getZBNR().trim());
        hashtable.put("<MOTHER_COLOR>", this.mother.getColorString().trim());
        breedvalues = "";
        breedvalues = breedvalues + this.father.LABEL_HD + this.mother.getHD() + "\n";
        breedvalues = breedvalues + this.father.LABEL_PL + this.mother.getPL() + "\n";
        breedvalues = breedvalues + this.father.LABEL_EPILEPSIE + this.mother.getEpilepsie() + "\n";
        breedvalues = breedvalues + this.father.LABEL_ED + this.mother.getED() + "\n";
        breedvalues = breedvalues + this.father.LABEL_HC + this.mother.getHC() + "\n";
        breedvalues = breedvalues + this.father.LABEL_PRA + this.mother.getPRA() + "\n";
        breedvalues = breedvalues + this.father.LABEL_RD + this.mother.getRD() + "\n";
        breedvalues = breedvalues + this.father.LABEL_OCD + this.mother.getOCD() + "\n";
        breedvalues = breedvalues + this.father.LABEL_OLS + this.mother.getOLS() + "\n";
        hashtable.put("<MOTHER_BREEDING_VALUES>", breedvalues.trim());
        ownerString = this.mother.getOwner();
        ownerID = ToolClass.stringToInt(ownerString);
        if (ownerID < 1) {
            ownerID = -1;
            ownerString = "";
        }
        ownerType = this.mother.getOwnerType();
        hashtable.put("<MOTHER_OWNER>", DBHelpFunctions.getAdressFromAnimal(ownerID, ownerType, ownerString).trim());
        // Here the list holds the template file and the filled key map, sent under the command
        // INSERT_TEMPLATE_DATA after the editor frame is opened.
        dataList.add(hashtable);
        Main.getWorkSpaceController().openInternalFrame("Texteditor");
        Main.getWorkSpaceController().sendDataToInternalFrame("Modules.Print.GUI.Texteditor", "INSERT_TEMPLATE_DATA", dataList);
    }

    /**
     * Also called with null by the navigation buttons and setDBAccess; the event is never read.
     * With no selected row, for example on an empty table, it returns and leaves everything as it
     * was.
     */
    private void matingTableMouseClicked(MouseEvent evt) {
        this.selectedRow = this.matingTable.getSelectedRow();
        if (this.selectedRow < 0) {
            return;
        }
        // The row's ID is looked up through matingTableData, and the stored descendant becomes
        // aktAnimal, whose saved COI and AVK calcDescendent reuses.
        this.selectedId = gt.getSelIdFromTable(this.matingTable, this.matingTableData);
        this.aktID = this.selectedId;
        this.aktAnimal = Animal.getAnimal(this.selectedId);

        this.jDeckBTN.setEnabled(true);
        // Combo listeners run synchronously inside updateMating, so these flags hold for every
        // chooseAnimal and calcDescendent call it causes: stored values are reused and no warning
        // dialog appears. Both flags are set true again afterwards.
        this.calcDesc = false;
        this.warn = false;
        updateMating(this.aktAnimal);
        this.calcDesc = true;
        this.warn = true;
    }
    /**
     * Sends aktAnimal under the key mating to the population frame, then opens that frame with
     * this dialog as sender.
     */
    private void toMasterDataActionPerformed(ActionEvent evt) {
        this.workSpaceController.sendDataToInternalFrame("Modules.Program.GUI.PopulationModul", "mating", this.aktAnimal);
        this.workSpaceController.openInternalFrameToSend("Modules.Program.GUI.PopulationModul", this);
    }
    /**
     * Deletes the selected record from PR_ANIMAL_DATA itself, reloads the table and resets both
     * counters; with no selection left after the reload the current counter reads 0.
     */
    private void BTN_DeleteActionPerformed(ActionEvent evt) {
        Control.DBAccess.DBHelpFunctions.deleteFromTable(this.matingTable, this.matingTableData, "PR_ANIMAL_DATA");
        this.matingTableData.update("Modules/Program/GUI/LanguageStrings");
        this.ALL_DATA.setText(String.valueOf(this.matingTable.getRowCount()));
        this.CURRENT_DATA.setText(String.valueOf(this.matingTable.getSelectedRow() + 1));
    }
    /**
     * Needs desc from a complete calcDescendent run and dbAccess from setDBAccess. After saving,
     * MATING = 1 puts the record under the table's where clause, and the descendant becomes
     * aktAnimal so the cover paper can be printed for it.
     */
    private void BTN_AddsaveMasterInput(ActionEvent evt) {
        this.desc.saveAnimal();
        this.dbAccess.setSqlStmt("UPDATE PR_ANIMAL_DATA SET MATING = 1 WHERE ID=" + this.desc.getID());
        this.dbAccess.execSql();
        this.aktAnimal = this.desc;
        this.jDeckBTN.setEnabled(true);
        this.matingTableData.update("Modules/Program/GUI/LanguageStrings");
        this.ALL_DATA.setText(String.valueOf(this.matingTable.getRowCount()));
        this.CURRENT_DATA.setText(String.valueOf(this.matingTable.getSelectedRow() + 1));
        updateUI();
    }

    /**
     * Selects the last row and loads it.
     */
    private void BTN_LastActionPerformed(ActionEvent evt) {
        this.matingTable.changeSelection(this.matingTable.getRowCount() - 1, 0, false, false);
        this.matingTableMouseClicked(null);
    }

    /**
     * Moves one row down but stays on the last row; with 5 rows, row 2 goes to 3 and row 4 stays
     * 4. With no selection and a non-empty table, -1 differs from the last index, so row 0 is
     * chosen.
     */
    private void BTN_NextActionPerformed(ActionEvent evt) {
        int newRow = this.matingTable.getRowCount() - 1 == this.matingTable.getSelectedRow() ? this.matingTable.getSelectedRow()
                : this.matingTable.getSelectedRow() + 1;
        this.matingTable.changeSelection(newRow, 0, false, false);
        this.matingTableMouseClicked(null);
    }

    /**
     * Moves one row up but stays on row 0; with no selection the index stays -1 and
     * matingTableMouseClicked loads nothing.
     */
    private void BTN_PrvActionPerformed(ActionEvent evt) {
        int newRow = 0 >= this.matingTable.getSelectedRow() ? this.matingTable.getSelectedRow() : this.matingTable.getSelectedRow() - 1;
        this.matingTable.changeSelection(newRow, 0, false, false);
        this.matingTableMouseClicked(null);
    }

    /**
     * Selects the first row and loads it.
     */
    private void BTN_FirstActionPerformed(ActionEvent evt) {
        this.matingTable.changeSelection(0, 0, false, false);
        this.matingTableMouseClicked(null);
    }

    /**
     * Routes menu item clicks and combo actions to chooseAnimal. For menu items, the side is taken
     * from the accessible name of the menu that opened the popup, with "Mother" tested before
     * "Father". An item whose menu carries neither name does nothing.
     */
    private void chooseAnimalAction(ActionEvent evt) {
        if (evt.getSource() instanceof JMenuItem) {
            JPopupMenu popup = (JPopupMenu) ((JMenuItem) evt.getSource()).getParent();
            // For an item in a parent submenu, the popup's invoker is that JMenu, whose accessible
            // name was set in initComponents. The built event only names the side; chooseAnimal
            // reads the combo's current selection itself.
            if (popup.getInvoker().getAccessibleContext().getAccessibleName().contains("Mother")) {
                this.chooseAnimal(new ItemEvent(this.jMotherBox, 0, null, 0));
            } else if (popup.getInvoker().getAccessibleContext().getAccessibleName().contains("Father")) {
                this.chooseAnimal(new ItemEvent(this.jFatherBox, 0, null, 0));
            }
        } else if (evt.getSource() instanceof JComboBox) {
            this.chooseAnimal(new ItemEvent((JComboBox) evt.getSource(), 0, null, 0));
        }
    }

    /**
     * The toggled item's position in jShownData is added to datas when ticked and removed when
     * cleared, as a string; Vector.remove drops the first equal entry. Both parent panes are then
     * re-rendered with toString(0).
     */
    private void jShownDataAction(ActionEvent evt) {
        JTextPane text = (JTextPane) ((JPopupMenu) ((JCheckBoxMenuItem) evt.getSource()).getParent()).getInvoker();
        JPopupMenu popup = null;
        if (((JCheckBoxMenuItem) evt.getSource()).isSelected()) {
            this.datas.add(String.valueOf(this.jShownData.getComponentIndex((Component) evt.getSource())));
        } else {
            this.datas.remove(String.valueOf(this.jShownData.getComponentIndex((Component) evt.getSource())));
        }
        if (this.mother != null) {
            this.jMotherData.setText(this.mother.toString(0));
        }
        if (this.father != null) {
            this.jFatherData.setText(this.father.toString(0));
        }
    }

    /**
     * Resolves the side from the event source: the father box, anything else is treated as the
     * mother. It loads the selected animal, updates its picture, text and title and distinction
     * menus, recomputes the descendant only when the parent changed, and always refreshes the
     * frame title.
     */
    private void chooseAnimal(ItemEvent evt) {
        Object source = evt.getSource();
        String path = "";
        Animal a = null;
        JTextPane data;
        JMenu distMenu,  titleMenu;
        boolean isNew = true;
        if (source.equals(this.jFatherBox)) {
            data = this.jFatherData;
            // The selected item's text is turned into an ID and loaded; with no selected item,
            // toString throws, which is why setDBAccess checks the item count first.
            a = Animal.getAnimal(DBHelpFunctions.getID(this.jFatherBox.getSelectedItem().toString()));
            // isNew turns false only when the old and the new father are both known and share an
            // ID; picking animal 42 again while 42 is already the father skips the recompute. A
            // father that cannot be loaded leaves isNew true and father null.
            if ((this.father != null) && (a != null) && (this.father.getID() == a.getID())) {
                isNew = false;
            }
            this.father = a;

            if (a != null) {
                // The picture changes only for a loaded animal; otherwise the previous picture
                // stays.
                this.fatherPicture.setFilePath(a.getPicture());
            }

            distMenu = this.menuDistFather;
            titleMenu = this.menuTitleFather;
        } else {
            data = this.jMotherData;
            a = Animal.getAnimal(DBHelpFunctions.getID(this.jMotherBox.getSelectedItem().toString()));
            if ((this.mother != null) && (a != null) && (this.mother.getID() == a.getID())) {
                isNew = false;
            }
            this.mother = a;

            if (a != null) {
                this.motherPicture.setFilePath(a.getPicture());
            }

            distMenu = this.menuDistMother;
            titleMenu = this.menuTitleMother;
        }
        // For a loaded parent, the display selection is attached, its text is rendered and both
        // submenus are rebuilt; their new entries route back here through chooseAnimalAction.
        if (a != null) {
            Vector vector = new Vector();
            vector.add(this.datas);
            a.setVector(vector);
            data.setText(a.toString(0));
            HelpFunctions.createTitleMenu(titleMenu, a, new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    MatingDialog.this.chooseAnimalAction(evt);
                }
            });
            HelpFunctions.createDistMenu(distMenu, a, new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    MatingDialog.this.chooseAnimalAction(evt);
                }
            });
        }
        // Skipped for the repeated item and action events of one selection, so the temporary save
        // and delete in calcDescendent do not run several times.
        if (isNew) {
            this.calcDescendent();
        }
        updateInternalFrame();
    }

    /**
     * Clears the label's icon when path is not an existing file, and otherwise loads the image and
     * passes it to gt.loadIconWithoutChooser together with the panel and label.
     */
    private void setLogo(String path,JPanel panel,JLabel label) {
        path.replace("*", "/");

        File file = new File(path);
        if (!file.isFile()) {
            path = "";
            label.setIcon(null);
            return;
        }

        ImageIcon imageIcon = new ImageIcon(path);

        gt.loadIconWithoutChooser(panel, label, imageIcon);
    }
    
    /**
     * Builds the title from the combos' display text, empty for a side with no selection, for
     * example "Rex X Bella", then refreshes the frame's look-and-feel delegate.
     */
    public void updateInternalFrame() {
        String father = "";
        String mother = "";
        father = this.jFatherBox.getSelectedItem() != null ? this.jFatherBox.getSelectedItem().toString() : "";
        mother = this.jMotherBox.getSelectedItem() != null ? this.jMotherBox.getSelectedItem().toString() : "";
        this.titleString = father + " X " + mother;
        setTitle(this.titleString);
        updateUI();
    }

    /**
     * Entry point after construction. The master data button stays disabled until a row is loaded,
     * since updateMating re-enables it. With stored matings the first row is loaded; otherwise the
     * descendant is computed from the current combo selections, father first, then mother.
     */
    public void setDBAccess(DBAccess dbAccess) {
        this.dbAccess = dbAccess;
        this.toMasterData.setEnabled(false);
        if (this.matingTable.getRowCount() > 0) {
            this.matingTable.changeSelection(0, 0, false, false);
            this.matingTableMouseClicked(null);
        } else {

            if (this.jFatherBox.getItemCount() > 0) {
                this.chooseAnimal(new ItemEvent(this.jFatherBox, 0, null, 0));
            }
            if (this.jMotherBox.getItemCount() > 0) {
                this.chooseAnimal(new ItemEvent(this.jMotherBox, 0, null, 0));
            }
        }
        // warn is still false during this initial load, so it shows no warning dialog; from here
        // on missing breed values are reported.
        this.warn = true;
    }

    public void setAccessRight(boolean write) {
    }

    public void setTransmitter(DialogCommunication transmitter) {
        this.transmitter = transmitter;
    }

    public void receiveData(String type, Object data) {
    }

    /**
     * Recomputes the expected descendant of the chosen father and mother: COI, AVK, blood groups
     * and averaged breed values. It needs mother, father and aktAnimal to be non-null and dbAccess
     * to be set. Without a parent, only the cover button is disabled and the labels keep their old
     * text. Any exception is reported on stderr, the COI and AVK labels are cleared, the temporary
     * row is removed and saving stays disabled until the next complete run.
     */
    public void calcDescendent() {
        try {
            if ((this.mother != null) && (this.father != null) && (this.aktAnimal != null)) {
                // Two decimals in the default locale; 6.25 prints as 6.25 and 3.1 as 3.10, with
                // the locale's decimal separator.
                NumberFormat nf = new DecimalFormat("0.00");
                // a temporary descendant is stored so its inbreeding can be computed, then removed again
                this.desc = null;
                this.desc = new Animal();
                this.desc.setName("Temp");
                double coival = 0.0;
                double avkval = 0.0;
                this.desc.setFather(this.father.getID());
                this.desc.setMother(this.mother.getID());
                // Saved so the descendant gets a database ID, which COIDB needs to compute its
                // inbreeding from the parents stored with it.
                this.desc.saveAnimal();
                double tempval = 0.0;
                // For a fresh pairing the descendant's own COI is taken, and when it is 0 COIDB
                // computes it and it is scaled to percent; a result of 0.0625 becomes 6.25. For a
                // loaded mating the stored percentage on aktAnimal is used as it is.
                tempval = calcDesc ? desc.getCoi() : aktAnimal.getCoi();
                if (calcDesc && tempval == 0.0) {
                    COIDB coi = new COIDB(this.dbAccess, this.desc.getID());
                    coival = coi.getCOI(this.desc.getID()) * 100.0f;
                    coi.destroyDBAccess();
                } else {
                    coival = tempval;
                }
                // The temporary row is deleted as soon as the COI is known; the in-memory
                // descendant keeps its ID and parents for the AVK step.
                this.dbAccess.setSqlStmt("DELETE FROM PR_ANIMAL_DATA WHERE ID = " + this.desc.getID());
                this.dbAccess.execSql();
                tempval = calcDesc ? desc.getAVK() : aktAnimal.getAVK();
                if (calcDesc && tempval == 0.0) {
                    // size is the ancestry count minus one and all is 2 + 4 + ... + 2^lastGen.
                    // With lastGen 3, all = 14; 12 ancestors give (1 - 12/14) * 100 = 14.29, while
                    // 14 give 0. When size is 0, even with all 0, the result is forced to 0.
                    int size = this.desc.getAllAncestry().size() - 1;
                    int lastGen = this.desc.getLastGen();
                    int all = 0;
                    for (int i = 1; i <= lastGen; ++i) {
                        all = (int) ((double) all + (Math.pow(2.0, (double) i)));
                    }
                    avkval = (1 - ((double) size / (double) all)) * 100;
                    if (size == 0) {
                        avkval = 0.0;
                    }
                } else {
                    avkval = tempval;
                }
                // Stored on the descendant so the save button writes the same COI and AVK that the
                // labels show.
                this.desc.setAVK(avkval);
                this.desc.setCoi(coival);
                this.jCOI.setText("" + nf.format(coival));
                this.jAVK.setText("" + nf.format(avkval));
                // Blood groups and breed values follow; an exception there also lands in the catch
                // below, so saving is enabled only after the whole chain succeeds.
                this.calcGens();
                this.BTN_Add.setEnabled(true);
            } else {
                // Without both parents only the cover button is disabled; the save button and the
                // result fields keep their earlier state.
                this.jDeckBTN.setEnabled(false);
            }
        } catch (Exception e) {
            System.err.println("MatingDialog ERROR (calcDescendant)");
            e.printStackTrace();
            this.jCOI.setText("");
            this.jAVK.setText("");
            this.BTN_Add.setEnabled(false);
            if (this.desc != null) {
                // Also removes the temporary row when the exception came before the SQL delete
                // above.
                Animal.deleteAnimal(this.desc.getID());
            }
            this.desc = null;
        }

    }

    /**
     * Lists each blood group the descendant can inherit with its chance in percent: each parent
     * has two letters, and each of the four letter pairs adds 25. It needs both parents set and
     * valid blood indices, and it ends by averaging breed values.
     */
    public void calcGens() {
        Vector rows = new Vector();
        Hashtable chance = new Hashtable();
        int anz = 0;
        JComboBox box = PopulationModul.getBloodBox();
        // The parent's blood value is an index into the blood combo of PopulationModul; a
        // one-letter item such as A is doubled to AA, and only the first two letters of longer
        // items are used.
        String blood = box.getItemAt(this.mother.getBlood()).toString();
        if (blood.length() == 1) {
            blood = blood + blood;
        }
        String[] motherBlood = new String[]{blood.substring(0, 1), blood.substring(1, 2)};
        blood = box.getItemAt(this.father.getBlood()).toString();
        if (blood.length() == 1) {
            blood = blood + blood;
        }
        String[] fatherBlood = new String[]{blood.substring(0, 1), blood.substring(1, 2)};
        String newBlood = "";
        for (int i = 0; i < motherBlood.length; ++i) {
            for (int j = 0; j < fatherBlood.length; ++j) {
                newBlood = motherBlood[i] + fatherBlood[j];
                // Puts combinations in a fixed form so equal groups merge: 0A becomes A0, 0B
                // becomes B0 and BA becomes AB. With mother A0 and father B0, AB, A0, B0 and 00
                // each get 25; with mother A and father A0, AA and A0 each get 50.
                if (newBlood.startsWith("0")) {
                    newBlood = newBlood.substring(1) + "0";
                }
                if (newBlood.endsWith("A")) {
                    newBlood = "A" + newBlood.substring(0, 1);
                }
                if (!rows.contains(newBlood)) {
                    rows.add(newBlood);
                    chance.put(newBlood, 25);
                } else {
                    int old = Integer.parseInt(chance.get(newBlood).toString());
                    chance.put(newBlood, old + 25);
                }

            }
        }
        // The count is read first because it shrinks as row 0 is removed each time.
        anz = this.jBloodTable.getRowCount();
        for (int i = 0; i < anz; ++i) {
            ((DefaultTableModel) this.jBloodTable.getModel()).removeRow(0);
        }
        // Rows keep the order in which each group first appeared, and the table shows its summed
        // percentage from chance.
        for (int i = 0; i < rows.size(); ++i) {
            ((DefaultTableModel) this.jBloodTable.getModel()).addRow(new Object[]{rows.get(i), chance.get(rows.get(i))});
        }
        this.calcBreedValues();
    }

    /**
     * Selecting the parents by name fires the combo listeners, so chooseAnimal and calcDescendent
     * run for the mother first, while the father is still the earlier one, and then again for the
     * father. A parent ID of 0 selects empty text.
     */
    public void updateMating(Animal ani) {
        this.jMotherBox.setSelectedItem(ani.getMother() != 0 ? Animal.getAnimal(ani.getMother()).getName() : "");
        this.jFatherBox.setSelectedItem(ani.getFather() != 0 ? Animal.getAnimal(ani.getFather()).getName() : "");
        // Puts the table selection back on selectedRow and refreshes the counters; with 10 rows
        // and row 3 selected they read 4 and 10.
        this.matingTable.changeSelection(this.selectedRow, 0, false, false);
        this.ALL_DATA.setText(String.valueOf(this.matingTable.getRowCount()));
        this.CURRENT_DATA.setText(String.valueOf(this.matingTable.getSelectedRow() + 1));
        this.toMasterData.setEnabled(true);
    }

    /**
     * For each of nine traits it averages the mother's and father's values, shows the mean and
     * stores it as text on the descendant. It needs desc, mother and father set, so it is reached
     * only through calcDescendent and calcGens.
     */
    public void calcBreedValues() {
        double val1 = 0;
        double val2 = 0;
        double sum = 0;
        String error = "";
        val1 = 0;
        val2 = 0;

        // HD grades are converted through hdConfig, while the other traits are parsed from their
        // text by HelpFunctions.stringToDouble.
        val1 = this.hdConfig.getValueByItem(this.mother.getHD());
        val2 = this.hdConfig.getValueByItem(this.father.getHD());
        // Either parent at -1 marks the trait as unusable: the field shows 0, the trait label
        // joins the warning text and desc keeps its earlier value.
        sum = (val1 + val2) / 2.0f;
        if ((val1 == -1) || (val2 == -1)) {
            this.jHD.setText("0");
            error += this.bundle.getString("LABEL_BREED_VALUE") + "\n";
        } else {
            this.jHD.setText("" + sum);
            this.desc.setHD("" + sum);
        }


        val1 = HelpFunctions.stringToDouble(this.mother.getED());
        val2 = HelpFunctions.stringToDouble(this.father.getED());
        // A mother at 1 and a father at 2 give 1.5, shown and stored as 1.5; whole results keep
        // one decimal place, so 1 and 1 give 1.0.
        sum = (val1 + val2) / 2.0f;
        if ((val1 == -1.0f) || (val2 == -1.0f)) {
            this.jED.setText("0");
            error += this.bundle.getString("PopulationModul.LABEL_ED.text") + "\n";
        } else {
            this.jED.setText("" + sum);
            this.desc.setED("" + sum);
        }


        val1 = HelpFunctions.stringToDouble(this.mother.getEpilepsie());
        val2 = HelpFunctions.stringToDouble(this.father.getEpilepsie());
        sum = (val1 + val2) / 2.0f;
        if ((val1 == -1.0f) || (val2 == -1.0f)) {
            this.jEpilepsie.setText("0");
            error += this.bundle.getString("PopulationModul.LABEL_EPI.text") + "\n";
        } else {
            this.jEpilepsie.setText("" + sum);
            this.desc.setEpilepsie("" + sum);
        }

        
        // Same pattern for HC; each trait writes only its own field and its own setter on desc.
        val1 = HelpFunctions.stringToDouble(this.mother.getHC());
        val2 = HelpFunctions.stringToDouble(this.father.getHC());
        sum = (val1 + val2) / 2.0f;
        if ((val1 == -1.0f) || (val2 == -1.0f)) {
            this.jHC.setText("0");
            error += this.bundle.getString("PopulationModul.LABEL_HC.text") + "\n";
        } else {
            this.jHC.setText("" + sum);
            this.desc.setHC("" + sum);
        }

        val1 = HelpFunctions.stringToDouble(this.mother.getPRA());
        val2 = HelpFunctions.stringToDouble(this.father.getPRA());
        sum = (val1 + val2) / 2.0f;
        if ((val1 == -1.0f) || (val2 == -1.0f)) {
            this.jPRA.setText("0");
            error += this.bundle.getString("PopulationModul.LABEL_PRA.text") + "\n";
        } else {
            this.jPRA.setText("" + sum);
            this.desc.setPRA("" + sum);
        }

        val1 = HelpFunctions.stringToDouble(this.mother.getRD());
        val2 = HelpFunctions.stringToDouble(this.father.getRD());
        sum = (val1 + val2) / 2.0f;
        if ((val1 == -1.0f) || (val2 == -1.0f)) {
            this.jRD.setText("0");
            error += this.bundle.getString("PopulationModul.LABEL_RD.text") + "\n";
        } else {
            this.jRD.setText("" + sum);
            this.desc.setRD("" + sum);
        }

        val1 = HelpFunctions.stringToDouble(this.mother.getPL());
        val2 = HelpFunctions.stringToDouble(this.father.getPL());
        sum = (val1 + val2) / 2.0f;
        if ((val1 == -1.0f) || (val2 == -1.0f)) {
            this.jPL.setText("0");
            error += this.bundle.getString("PopulationModul.LABEL_PL.text") + "\n";
        } else {
            this.jPL.setText("" + sum);
            this.desc.setPL("" + sum);
        }


        // The OCD and OLS fields sit below the other traits in the results panel but follow the
        // same rule.
        val1 = HelpFunctions.stringToDouble(this.mother.getOCD());
        val2 = HelpFunctions.stringToDouble(this.father.getOCD());
        sum = (val1 + val2) / 2.0f;
        if ((val1 == -1.0f) || (val2 == -1.0f)) {
            this.jOCD.setText("0");
            error += this.bundle.getString("PopulationModul.LABEL_OCD.text") + "\n";
        } else {
            this.jOCD.setText("" + sum);
            this.desc.setOCD("" + sum);
        }


        val1 = HelpFunctions.stringToDouble(this.mother.getOLS());
        val2 = HelpFunctions.stringToDouble(this.father.getOLS());
        sum = (val1 + val2) / 2.0f;
        if ((val1 == -1.0f) || (val2 == -1.0f)) {
            this.jOLS.setText("0");
            error += this.bundle.getString("PopulationModul.LABEL_OLS.text") + "\n";
        } else {
            this.jOLS.setText("" + sum);
            this.desc.setOLS("" + sum);
        }
        
        // One dialog lists every trait that could not be averaged, and it appears only when warn
        // is true, so loading a stored mating or the first load after setDBAccess stays silent.
        if (error.length() > 0) {
            if (this.warn) {
                JOptionPane.showMessageDialog(this, this.messages.getString("CANT_CALC_BREED_VALUES") + "\n\n" + error.trim());
            }
        }
    }

}

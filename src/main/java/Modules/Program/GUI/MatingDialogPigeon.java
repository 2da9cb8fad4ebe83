/*
 * Internal frame for planning a pigeon mating: the user picks a father and a mother from two combo
 * boxes, sees each parent's description text and picture, and gets COI and AVK figures for a
 * would-be offspring. Every pick goes through chooseAnimal, which stores the parent in father or
 * mother and rebuilds that side's title and distinction submenus. When the pick changed, it also
 * clears the four input fields and runs calcDescendent, which builds the temporary offspring kept
 * in desc. Saving copies desc into a stored pigeon and writes a PigeonMating from the parent ids
 * and the input fields. The table at the bottom shows rows of the mating view, and clicking or
 * stepping through it loads one back through updateMating. calcDescendent and saving both use the
 * dbAccess handed in by setDBAccess, so that call has to come after construction and before them.
 */
package Modules.Program.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;
import Control.Main;
import Control.WorkSpaceController;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Program.Control.COI.COIDB;
import Modules.Program.Control.HelpFunctions;
import Modules.Program.Model.Animal;
import Modules.Program.Model.AnimalComboModel;
import Modules.Program.Model.Pigeon;
import Modules.Program.Model.PigeonMating;

import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.Global;
import Tools.InputControl.TextFieldFunctions;
import Tools.JavaExtensions.GUI.ImagePanel;
import Tools.Pentaho.Reports;
import Tools.TableData;
import Tools.gt;

import java.awt.Component;
import java.awt.Dimension;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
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

/**
 * Built in two steps: the constructor lays out the form and fills the table and the parent lists.
 * setDBAccess then loads the first stored mating or, when there is none, derives the offspring
 * from whatever the two boxes currently show.
 */
public class MatingDialogPigeon extends JInternalFrame implements InternalFrameInit,
        DialogCommunication {

    /**
     * Taken from Main at construction. It supplies the main frame that owns the calendar dialog,
     * and it routes the offspring to the population frame.
     */
    private WorkSpaceController workSpaceController;
    private DialogCommunication transmitter;
    /**
     * Row index and record id of the last row loaded from the table, both -1 until
     * matingTableMouseClicked finds a selection. updateMating uses selectedRow to put the table
     * selection back after the parent boxes have been set.
     */
    private int selectedRow = -1, selectedId = -1;
    /**
     * Mirrors selectedId once a row has been loaded.
     */
    private int aktID;
    /**
     * language bundle and error message bundle.
     */
    ResourceBundle bundle = ResourceBundle.getBundle("Modules/Program/GUI/" +
            "LanguageStrings");
    ResourceBundle messages = ResourceBundle.getBundle("Modules/Program/GUI/" +
            "MessageStrings");
    /**
     * Stays null until setDBAccess stores it. calcDescendent deletes the temporary offspring row
     * through it and the save action runs its MATING update through it, so both depend on
     * setDBAccess having run first.
     */
    private DBAccess dbAccess;
    private DBQueryConstructor dbqc;
    /**
     * Window title, rebuilt by updateInternalFrame as the two parent names joined by " X "; it is
     * still empty when initComponents first applies it.
     */
    private String titleString = "";
    /**
     * Both helpers are created during field initialisation, before the constructor body runs, on
     * PR_ANIMAL_DATA with a GENDER filter of 1 for this one and 2 for the next.
     */
    private TextFieldFunctions male = new TextFieldFunctions("PR_ANIMAL_DATA", "FULL_NAME", "WHERE GENDER = 1");
    private TextFieldFunctions female = new TextFieldFunctions("PR_ANIMAL_DATA", "FULL_NAME", "WHERE GENDER = 2");
    /**
     * The name lists are read from those helpers at the same point; the combo boxes take their
     * entries from PopulationModulPigeon instead.
     */
    private Vector maleAnimals = male.getList(); // Names
    private Vector femaleAnimals = female.getList();
    /**
     * Holds, as strings, the indices of the ticked check items in the jShownData popup. The
     * position of an item in that popup is what gets stored, so inserting or reordering popup
     * entries in initComponents changes what a stored index refers to. For example, ticking the
     * plumage item adds "1", because the colour item sits at index 0.
     */
    private Vector datas = new Vector();
    /**
     * The currently chosen parents. chooseAnimal replaces them on each pick and sets them to null
     * when the selected name yields no animal.
     */
    private Animal mother = null, father = null;
    /**
     * Temporary offspring made by calcDescendent. Its database row is deleted again, but the
     * object stays here for the save, report and transfer actions. The All and None submenu
     * actions do nothing while it is null.
     */
    private Pigeon desc = null;
    /**
     * Wraps matingTable; its update call reloads the rows after a save or delete.
     */
    private TableData matingTableData;
    private TablePopupListener tablePopupListenerMating;
    /**
     * Last mating loaded from the table; it starts as an empty PigeonMating, so the field is not
     * null before the first load.
     */
    private PigeonMating aktMating = new PigeonMating();

    /** Creates new form MatingDialog */
    public MatingDialogPigeon() {
        workSpaceController = Main.getWorkSpaceController();
        // Creates matingTable and the two combo boxes that the following lines wrap, so it has to
        // run first.
        initComponents();
        // Shown Data
        matingTableData = new TableData(matingTable);

        // Column positions handed to the popup listener for the mating view: 1 and 2 go in as
        // static columns, 3 to 6 as unselected ones.
        int[] staticColumnsMDA = { 1, 2 };
        int[] unselectedColumns = { 3, 4, 5, 6 };

        // The heading file and the ORDER BY ID clause are set on the listener before
        // createTableModel is called, so they are in place when the model is built.
        tablePopupListenerMating = new TablePopupListener(matingTableData, "PR_PIGEON_MATING_VIEW",
            "Modules/Program/GUI/TableNames", staticColumnsMDA, unselectedColumns, false);
        tablePopupListenerMating.setPropertyFile("Modules/Program/GUI/LanguageStrings");
        tablePopupListenerMating.setOrderByClause(" ORDER BY ID");
        tablePopupListenerMating.createTableModel();

        // Each box gets its model through an AnimalComboModel built from the male or female animal
        // list of PopulationModulPigeon. The item and action listeners added in initComponents are
        // already attached at this point.
        jFatherBox.setModel(new AnimalComboModel(PopulationModulPigeon.getMaleAnimals(), jFatherBox).getModel());
        jMotherBox.setModel(new AnimalComboModel(PopulationModulPigeon.getFemaleAnimals(), jMotherBox).getModel());

        // These eight items are routed to jShownDataAction. The colour item got the same listener
        // inside initComponents, so all nine check items of jShownData share one handler.
        JCheckBoxMenuItem[] checkBoxItemsNames = {
            jCheckBoxMenuItem3, jCheckBoxMenuItem4, jCheckBoxMenuItem5,
            jCheckBoxMenuItem7, jCheckBoxMenuItem8, jCheckBoxMenuItem9,
            jCheckBoxMenuItem10, jCheckBoxMenuItem18
        };
        for (int i = 0; i < checkBoxItemsNames.length; i++) {
            checkBoxItemsNames[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    jShownDataAction(evt);
                }
            });
        }
        // Adds typed completion to both boxes once their models are in place.
        AutoCompleteDecorator.decorate(jFatherBox);
        AutoCompleteDecorator.decorate(jMotherBox);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jDataPopup = new JPopupMenu();
        jCheckBoxMenuItem1 = new JCheckBoxMenuItem();
        // jShownData is the right-click menu of both description panes: nine check items followed
        // by four submenus, in exactly the order they are added below.
        jShownData = new JPopupMenu();
        jCheckBoxMenuItem2 = new JCheckBoxMenuItem();
        jCheckBoxMenuItem3 = new JCheckBoxMenuItem();
        jCheckBoxMenuItem4 = new JCheckBoxMenuItem();
        jCheckBoxMenuItem5 = new JCheckBoxMenuItem();
        jCheckBoxMenuItem7 = new JCheckBoxMenuItem();
        jCheckBoxMenuItem8 = new JCheckBoxMenuItem();
        jCheckBoxMenuItem9 = new JCheckBoxMenuItem();
        jCheckBoxMenuItem10 = new JCheckBoxMenuItem();
        jCheckBoxMenuItem18 = new JCheckBoxMenuItem();
        menuTitleFather = new JMenu();
        jMenuItem7 = new JMenuItem();
        jMenuItem8 = new JMenuItem();
        menuDistFather = new JMenu();
        jMenuItem11 = new JMenuItem();
        jMenuItem12 = new JMenuItem();
        menuTitleMother = new JMenu();
        jMenuItem9 = new JMenuItem();
        jMenuItem10 = new JMenuItem();
        menuDistMother = new JMenu();
        jMenuItem13 = new JMenuItem();
        jMenuItem14 = new JMenuItem();
        jMainTab = new JTabbedPane();
        jPanel1 = new JPanel();
        jMatingInput = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jFatherBox = new JComboBox();
        jMotherBox = new JComboBox();
        jFatherDataScroll = new JScrollPane();
        jFatherData = new JTextPane();
        jFatherData1 = new JScrollPane();
        jMotherData = new JTextPane();
                fatherPicture = new ImagePanel();
                motherPicture = new ImagePanel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        laidField = new JTextField();
        clutchField = new JTextField();
        breedStartField = new JTextField();
        barnstableField = new JTextField();
        jBTNCalendar = new JButton();
        jBTNCalendar1 = new JButton();
        jPanel2 = new JPanel();
        jLabel5 = new JLabel();
        jPanel3 = new JPanel();
        jLabel3 = new JLabel();
        jCOI = new JLabel();
        jAVK = new JLabel();
        jLabel4 = new JLabel();
        jPanel13 = new JPanel();
        BTN_First = new JButton();
        BTN_Prv = new JButton();
        BTN_Next = new JButton();
        BTN_Last = new JButton();
        jSeparator1 = new JSeparator();
        BTN_Add = new JButton();
        BTN_Delete = new JButton();
        toMasterData = new JButton();
        CURRENT_DATA = new JTextField();
        ALL_DATA = new JTextField();
        jLabel6 = new JLabel();
        jDeckBTN = new JButton();
        jScrollPane2 = new JScrollPane();
        matingTable = new JXTable();

        jCheckBoxMenuItem1.setText("CheckBox"); // NOI18N
        jDataPopup.add(jCheckBoxMenuItem1);

        // This local bundle shadows the field of the same name; both load the LanguageStrings
        // base.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Program/GUI/LanguageStrings");
        jCheckBoxMenuItem2.setText(bundle.getString("LABEL_COLOR"));
        // The command string marks the colour item, but jShownDataAction goes by the item's index
        // in the popup, not by this command.
        jCheckBoxMenuItem2.setActionCommand("chk_color");
        jCheckBoxMenuItem2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jShownDataAction(evt);
            }
        });
        jShownData.add(jCheckBoxMenuItem2);

        // The plumage, slipped and pigeonry items and several labels take their text from the
        // PopulationModulPigeon bundle; the other check items use LanguageStrings.
        ResourceBundle bundle1 = ResourceBundle.getBundle("Modules/Program/GUI/PopulationModulPigeon");
        jCheckBoxMenuItem3.setText(bundle1.getString("LABEL_PLUMAGE")+ ":");
        jShownData.add(jCheckBoxMenuItem3);

        jCheckBoxMenuItem4.setText(bundle1.getString("LABEL_SLIPPED"));
        jShownData.add(jCheckBoxMenuItem4);

        jCheckBoxMenuItem5.setText(bundle.getString("LABEL_DEATH"));
        jShownData.add(jCheckBoxMenuItem5);

        jCheckBoxMenuItem7.setText(bundle.getString("LABEL_CHIP_NR"));
        jShownData.add(jCheckBoxMenuItem7);

        jCheckBoxMenuItem8.setText(bundle.getString("LABEL_ATTRIBUT"));
        jShownData.add(jCheckBoxMenuItem8);

        jCheckBoxMenuItem9.setText(bundle.getString("LABEL_INBREEDING") + ":");
        jShownData.add(jCheckBoxMenuItem9);

        jCheckBoxMenuItem10.setText(bundle.getString("LABEL_AVK") + ":");
        jShownData.add(jCheckBoxMenuItem10);

        jCheckBoxMenuItem18.setText(bundle1.getString("LABEL_PIGEONRY"));
        jShownData.add(jCheckBoxMenuItem18);

        // Four submenus follow: a title menu and a distinction menu for each parent, each starting
        // with All and None entries. chooseAnimal later fills them for the chosen animal through
        // HelpFunctions.
        menuTitleFather.setText(bundle.getString("PopulationModul.jTitlePanel.TabConstraints.tabTitle"));

        jMenuItem7.setText(bundle.getString("LABEL_ALL"));
        jMenuItem7.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                addAllTitles(evt);
            }
        });
        menuTitleFather.add(jMenuItem7);

        jMenuItem8.setText(bundle.getString("LABEL_NONE"));
        jMenuItem8.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                removeAllTitles(evt);
            }
        });
        menuTitleFather.add(jMenuItem8);

        jShownData.add(menuTitleFather);
        // chooseAnimalAction checks whether this accessible name contains "Father" or "Mother", so
        // the name must keep that word; the visible text can change freely. The same holds for the
        // other three submenus.
        menuTitleFather.getAccessibleContext().setAccessibleName("Father");

        menuDistFather.setText(bundle.getString("PopulationModul.jDistinction.TabConstraints.tabTitle"));

        jMenuItem11.setText(bundle.getString("LABEL_ALL"));
        jMenuItem11.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                addAllTitles(evt);
            }
        });
        menuDistFather.add(jMenuItem11);

        jMenuItem12.setText(bundle.getString("LABEL_NONE"));
        jMenuItem12.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                removeAllTitles(evt);
            }
        });
        menuDistFather.add(jMenuItem12);

        jShownData.add(menuDistFather);
        menuDistFather.getAccessibleContext().setAccessibleName("Father");

        menuTitleMother.setText(bundle.getString("PopulationModul.jTitlePanel.TabConstraints.tabTitle"));

        jMenuItem9.setText(bundle.getString("LABEL_ALL"));
        jMenuItem9.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                addAllTitles(evt);
            }
        });
        menuTitleMother.add(jMenuItem9);

        jMenuItem10.setText(bundle.getString("LABEL_NONE"));
        jMenuItem10.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                removeAllTitles(evt);
            }
        });
        menuTitleMother.add(jMenuItem10);

        jShownData.add(menuTitleMother);
        menuTitleMother.getAccessibleContext().setAccessibleName("Mother");

        menuDistMother.setText(bundle.getString("PopulationModul.jDistinction.TabConstraints.tabTitle"));

        jMenuItem13.setText(bundle.getString("LABEL_ALL"));
        jMenuItem13.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                addAllTitles(evt);
            }
        });
        menuDistMother.add(jMenuItem13);

        jMenuItem14.setText(bundle.getString("LABEL_NONE"));
        jMenuItem14.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                removeAllTitles(evt);
            }
        });
        menuDistMother.add(jMenuItem14);
        
        jShownData.add(menuDistMother);
        menuDistMother.getAccessibleContext().setAccessibleName("Mother");

	// titleString is still empty here; updateInternalFrame sets the real title once the parents
	// are known.
	setTitle(titleString);

        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD, 14.0F));
        jLabel1.setText(bundle.getString("LABEL_FATHER"));
        
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() | java.awt.Font.BOLD, 14.0F));
        jLabel2.setText(bundle.getString("LABEL_MOTHER"));

        // Each box has both an item listener and an action listener leading to chooseAnimal, so
        // one change of selection can reach it several times. Only the first of those calls sees a
        // new id; the isNew check keeps the later calls from clearing the fields again.
        jFatherBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chooseAnimal(evt);
            }
        });
        jFatherBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chooseAnimalAction(evt);
            }
        });

        jMotherBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chooseAnimal(evt);
            }
        });
        jMotherBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chooseAnimalAction(evt);
            }
        });

        // Both panes share the jShownData popup; jShownDataAction finds out which pane was clicked
        // through the popup's invoker.
        jFatherData.setComponentPopupMenu(jShownData);
        jFatherData.setEditable(false);
        jFatherData.setOpaque(false);
        jFatherDataScroll.setViewportView(jFatherData);

        jMotherData.setComponentPopupMenu(jShownData);
        jMotherData.setEditable(false);
        jMotherData.setOpaque(false);
        // The scroll pane named jFatherData1 holds the mother pane.
        jFatherData1.setViewportView(jMotherData);

                // Both pictures are editable panels; chooseAnimal sets their file path from the
                // chosen animal.
                fatherPicture.setEditable(true);

                motherPicture.setEditable(true);

        // The left column stacks the father row, the father pane, the mother row and the mother
        // pane. The two 140-pixel pictures sit in a separate column to the right.
        GroupLayout jMatingInputLayout = new GroupLayout(jMatingInput);
        jMatingInput.setLayout(jMatingInputLayout);
        jMatingInputLayout.setHorizontalGroup(
            jMatingInputLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jMatingInputLayout.createSequentialGroup()
                .addContainerGap()
                .add(jMatingInputLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jFatherDataScroll, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                    .add(jFatherData1, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                    .add(jMatingInputLayout.createSequentialGroup()
                                .add(jLabel2)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jMotherBox, 0, 353, Short.MAX_VALUE))
                    .add(jMatingInputLayout.createSequentialGroup()
                        .add(jLabel1)
                        .add(14, 14, 14)
                        .add(jFatherBox, 0, 352, Short.MAX_VALUE)))
                .add(58, 58, 58)
                .add(jMatingInputLayout.createParallelGroup(GroupLayout.LEADING, false)
                                .add(motherPicture, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                                .add(fatherPicture, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                .add(67, 67, 67))
        );
        jMatingInputLayout.setVerticalGroup(
            jMatingInputLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jMatingInputLayout.createSequentialGroup()
                .addContainerGap()
                                .add(jMatingInputLayout.createParallelGroup(GroupLayout.LEADING, false)
                .add(jMatingInputLayout.createSequentialGroup()
                                        .add(jMatingInputLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel1)
                        .add(jFatherBox, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jFatherDataScroll))
                                .add(fatherPicture, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                            .add(jMatingInputLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(jMatingInputLayout.createSequentialGroup()
                                            .addPreferredGap(LayoutStyle.RELATED)
                                            .add(motherPicture, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                                    .add(2, jMatingInputLayout.createSequentialGroup()
                                            .add(20, 20, 20)
                                            .add(jMatingInputLayout.createParallelGroup(GroupLayout.BASELINE)
                                                    .add(jLabel2)
                                                    .add(jMotherBox, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                                            .addPreferredGap(LayoutStyle.RELATED)
                                            .add(jFatherData1, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );

        jLabel7.setText(bundle1.getString("MatingDialogPigeon.jLabel7.text"));
        jLabel8.setText(bundle1.getString("MatingDialogPigeon.jLabel8.text"));

        jLabel9.setText(bundle1.getString("MatingDialogPigeon.jLabel9.text"));
        jLabel10.setText(bundle1.getString("MatingDialogPigeon.jLabel10.text"));

        laidField.setText("");

        clutchField.setText("");

        breedStartField.setText("");

        barnstableField.setText("");

        jBTNCalendar.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif")));
        jBTNCalendar.setText("");
        // The action command names the field that openCalendar fills: "laidField" here and
        // "breedStartField" on the second button.
        jBTNCalendar.setActionCommand("laidField");
        jBTNCalendar.setFocusable(false);
        jBTNCalendar.setOpaque(false);
        jBTNCalendar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openCalendar(evt);
            }
        });

        jBTNCalendar1.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif")));
        jBTNCalendar1.setText("");
        jBTNCalendar1.setActionCommand("breedStartField");
        jBTNCalendar1.setFocusable(false);
        jBTNCalendar1.setOpaque(false);
        jBTNCalendar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openCalendar(evt);
            }
        });


        // The four labelled inputs sit below the parent panel, with each calendar button placed
        // beside its date field.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(2, jLabel7)
                    .add(2, jLabel8)
                    .add(2, jLabel9)
                    .add(2, jLabel10))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(breedStartField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                    .add(laidField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                    .add(clutchField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .add(barnstableField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jBTNCalendar, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(jBTNCalendar1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(432, Short.MAX_VALUE))
            .add(jMatingInput, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jMatingInput, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel7)
                            .add(laidField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel8)
                            .add(clutchField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel9)
                            .add(breedStartField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel10)
                            .add(barnstableField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jBTNCalendar, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .add(33, 33, 33)
                        .add(jBTNCalendar1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Tab titles and the statistic labels come from the MatingDialog bundle. jCOI and jAVK
        // stay empty until calcDescendent writes them.
        ResourceBundle bundle2 = ResourceBundle.getBundle("Modules/Program/GUI/MatingDialog");
        jMainTab.addTab(bundle2.getString("MatingDialog.jPanel1.TabConstraints.tabTitle"), jPanel1);

        jLabel5.setText(bundle2.getString("MatingDialog.jLabel5.text"));

        jPanel3.setBorder(BorderFactory.createEtchedBorder());

        jLabel3.setText(bundle2.getString("MatingDialog.jLabel3.text"));

        jLabel4.setText(bundle2.getString("MatingDialog.jLabel4.text"));

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jLabel4)
                    .add(jLabel3))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jAVK, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jCOI, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(297, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jCOI, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jAVK, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4))
                .addContainerGap(326, Short.MAX_VALUE))
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel5))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel5)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        jMainTab.addTab(bundle2.getString("MatingDialog.jPanel2.TabConstraints.tabTitle"), jPanel2);

        jPanel13.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        // The four navigation buttons move the table selection and then load the row through
        // matingTableMouseClicked.
        BTN_First.setText("|<");
        BTN_First.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                BTN_FirstActionPerformed(evt);
            }
        });

        BTN_Prv.setText("<");
        BTN_Prv.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                BTN_PrvActionPerformed(evt);
            }
        });

        BTN_Next.setText(">");
        BTN_Next.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                BTN_NextActionPerformed(evt);
            }
        });

        BTN_Last.setText(">|");
        BTN_Last.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                BTN_LastActionPerformed(evt);
            }
        });

        jSeparator1.setOrientation(SwingConstants.VERTICAL);

        BTN_Add.setIcon(new ImageIcon(getClass().getResource("/globalicons/save_small.gif")));
        ResourceBundle bundle3 = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        BTN_Add.setText(bundle3.getString("SAVE"));
        BTN_Add.setHorizontalAlignment(SwingConstants.LEFT);
        BTN_Add.setMargin(new Insets(2, 5, 2, 5));
        BTN_Add.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                BTN_AddsaveMasterInput(evt);
            }
        });

        BTN_Delete.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete_small.gif")));
        BTN_Delete.setText(bundle3.getString("DELETE"));
        BTN_Delete.setHorizontalAlignment(SwingConstants.LEFT);
        BTN_Delete.setMargin(new Insets(2, 5, 2, 5));
        BTN_Delete.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                BTN_DeleteActionPerformed(evt);
            }
        });

        toMasterData.setText(bundle2.getString("MatingDialog.toMasterData.text"));
        toMasterData.setHorizontalAlignment(SwingConstants.LEFT);
        toMasterData.setMargin(new Insets(2, 5, 2, 5));
        toMasterData.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                toMasterDataActionPerformed(evt);
            }
        });

        // ALL_DATA shows the row count and is read-only. CURRENT_DATA shows the selected row plus
        // one, so it shows 0 when nothing is selected.
        ALL_DATA.setEditable(false);

        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setText("/");

        jDeckBTN.setText(bundle1.getString("MatingDialog.jDeckBTN.text"));
        jDeckBTN.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
               jDeckBTNActionPerformed(evt);
            }
        });

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel13Layout.createSequentialGroup()
                .add(BTN_First, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(BTN_Prv, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(BTN_Next)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(BTN_Last)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(CURRENT_DATA, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel6)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(ALL_DATA, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(BTN_Add)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(BTN_Delete)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(toMasterData)
                .add(10, 10, 10)
                .add(jDeckBTN)
                .addContainerGap(54, Short.MAX_VALUE))
        );
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel13Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel13Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel13Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(BTN_Add)
                        .add(BTN_Delete)
                        .add(toMasterData)
                        .add(jDeckBTN))
                    .add(jPanel13Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(CURRENT_DATA, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .add(BTN_Next, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .add(BTN_Last, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .add(BTN_First, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .add(BTN_Prv, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel6, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .add(ALL_DATA, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))))
            .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
        );

        // Starts as an empty model with no columns; the table setup in the constructor runs after
        // this.
        matingTable.setModel(new DefaultTableModel(
        new Object [][] {

        },
        new String [] {

        }
        ));
        matingTable.setOpaque(false);
        // The handler never reads its event, which is why the navigation buttons and setDBAccess
        // can call it with null.
        matingTable.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                matingTableMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(matingTable);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE)
                .addContainerGap())
            .add(jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jMainTab, GroupLayout.DEFAULT_SIZE, 684, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(jMainTab, GroupLayout.PREFERRED_SIZE, 449, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE)
                .addContainerGap())
        );

                // Calculate Bounds.
                Dimension screenSize =
                        Toolkit.getDefaultToolkit().getScreenSize();
                // Centres a 700 by 650 frame on the screen; on a 1920 by 1080 screen that gives x
                // = (1920 - 700) / 2 = 610 and y = (1080 - 650) / 2 = 215.
                setBounds((screenSize.width - 700) / 2,
                        (screenSize.height - 650) / 2, 700, 650);
    }

    /**
     * Chooses the target field from the button's action command, opens the month calendar over the
     * main frame for it, and writes the dialog's result into the field.
     */
    private void openCalendar(ActionEvent evt) {
        JTextField field = null;
        String tmp;
        evt.getActionCommand();
        if (evt.getActionCommand().equals("laidField")) {
            field = laidField;
        } else if (evt.getActionCommand().equals("breedStartField")) {
            field = breedStartField;
        }
        // The old text is kept so it can be put back.
        tmp = field.getText();
        field.setText(CalendarDialog.showMonthCalendar(
                workSpaceController.getMainFrame(), field));
        // When the dialog returns an empty string, the previous text is restored instead of
        // leaving the field blank.
        if (field.getText().length() < 1) {
            field.setText(tmp);
        }
    }

    /**
     * Unticks every check item in the submenu whose None entry was used. A submenu entry's parent
     * is that submenu's JPopupMenu, so the loop walks exactly that menu's items. setSelected fires
     * item events only, not the action listeners that chooseAnimal attaches to those items.
     */
    private void removeAllTitles(ActionEvent evt) {
        if (desc != null) {
            JPopupMenu popup = (JPopupMenu) ((JMenuItem) evt.getSource()).getParent();
            for (int i = 0; i < popup.getComponentCount(); i++) {
                Component chkmi;
                if ((chkmi = popup.getComponent(i)) instanceof JCheckBoxMenuItem) {
                    ((JCheckBoxMenuItem) chkmi).setSelected(false);
                }
            }
        }
    }

    /**
     * Same walk as removeAllTitles, ticking every check item instead. Like that method, it does
     * nothing until calcDescendent has produced desc.
     */
    private void addAllTitles(ActionEvent evt) {
        if (desc != null) {
            JPopupMenu popup = (JPopupMenu) ((JMenuItem) evt.getSource()).getParent();
            for (int i = 0; i < popup.getComponentCount(); i++) {
                Component chkmi;
                if ((chkmi = popup.getComponent(i)) instanceof JCheckBoxMenuItem) {
                    ((JCheckBoxMenuItem) chkmi).setSelected(true);
                }
            }
        }
    }

    /**
     * Builds the report parameters from desc's parent ids and shows the PDF under the button text
     * followed by both names, for example "(A x B)" for father A and mother B. Does nothing before
     * an offspring exists.
     */
    private void jDeckBTNActionPerformed(ActionEvent evt) {
        if (desc != null) {
            HashMap param = new HashMap();
            param.put("MOTHER", desc.getMother());
            param.put("FATHER", desc.getFather());
            String filename = ResourceBundle.getBundle("Modules/Program/GUI/MatingDialog").getString("MatingDialog.jDeckBTN.text");
            Reports.showPDF(filename + "(" + Animal.getAnimal(desc.getFather()).getName() + " x " + Animal.getAnimal(desc.getMother()).getName() + ")", "Deckschein", param);
        }
    }

    /**
     * Loads the selected stored mating into the form. It returns when no row is selected;
     * otherwise it records the row and its id, reads the PigeonMating and hands it to
     * updateMating.
     */
    private void matingTableMouseClicked(MouseEvent evt) {
        selectedRow = matingTable.getSelectedRow();
        if (selectedRow<0)
            return;
        selectedId = gt.getSelIdFromTable(matingTable, matingTableData);
        aktID = selectedId;
        // read data and update
        aktMating = PigeonMating.getMating(selectedId);
        updateMating(aktMating);
    }

    private void toMasterDataActionPerformed(ActionEvent evt) {
        // The offspring is sent to the PopulationModulPigeon frame under the type "mating" before
        // that frame is opened.
        workSpaceController.sendDataToInternalFrame(PopulationModulPigeon.class.getName(), "mating", desc);
        workSpaceController.openInternalFrameToSend(PopulationModulPigeon.class.getName(), this);
    }

    /**
     * Deletes through the helper against PR_PIGEON_MATING, then reloads the table and refreshes
     * the two counters; the input fields keep showing the last loaded values.
     */
    private void BTN_DeleteActionPerformed(ActionEvent evt) {
        DBHelpFunctions.deleteFromTable(matingTable, matingTableData, "PR_PIGEON_MATING");
        //Refreshing TableData
        matingTableData.update("Modules/Program/GUI/LanguageStrings");
        ALL_DATA.setText(String.valueOf(matingTable.getRowCount()));
        CURRENT_DATA.setText(String.valueOf(matingTable.getSelectedRow() + 1));
    }

    /**
     * Saves in two parts. A copy of desc is stored as a Pigeon, and the record with desc's id gets
     * MATING = 1. Then a PigeonMating with the same parents and the four input values is saved and
     * the table reloaded. This needs desc from calcDescendent and dbAccess from setDBAccess.
     */
    private void BTN_AddsaveMasterInput(ActionEvent evt) {
        Pigeon pig = new Pigeon(desc);
        pig.savePigeon();
        dbAccess.setSqlStmt("UPDATE PR_ANIMAL_DATA SET MATING = 1 WHERE ID=" + desc.getID());
        dbAccess.execSql();

        PigeonMating mat = new PigeonMating();
        mat.setFather(pig.getFather());
        mat.setMother(pig.getMother());

        // Both dates are parsed from the field text; clutch and barnstable go in as the typed
        // text.
        mat.setLaid(CalendarFunctions.parseCalendar(laidField.getText()));
        mat.setBreedStart(CalendarFunctions.parseCalendar(breedStartField.getText()));
        mat.setBarnstable(barnstableField.getText());
        mat.setClutch(clutchField.getText());

        mat.saveMating();


        matingTableData.update("Modules/Program/GUI/LanguageStrings");
        ALL_DATA.setText(String.valueOf(matingTable.getRowCount()));
        CURRENT_DATA.setText(String.valueOf(matingTable.getSelectedRow() + 1));

        // Refreshes the frame after the table and counters have changed.
        updateUI();
    }

    /**
     * Selects the last row and loads it.
     */
    private void BTN_LastActionPerformed(ActionEvent evt) {
        matingTable.changeSelection(matingTable.getRowCount() - 1, 0, false, false);
        matingTableMouseClicked(null);
    }

    private void BTN_NextActionPerformed(ActionEvent evt) {
        // Steps one row down but stays on the last row. With rows 0 to 4, a selection at 2 moves
        // to 3 and a selection at 4 stays at 4. With no selection (-1), the row count minus one
        // differs from -1, so the step goes to row 0.
        int newRow = matingTable.getRowCount() - 1 == matingTable.getSelectedRow() ? matingTable.getSelectedRow() : matingTable.getSelectedRow() + 1;
        matingTable.changeSelection(newRow, 0, false, false);
        matingTableMouseClicked(null);
    }

    private void BTN_PrvActionPerformed(ActionEvent evt) {
        // Steps one row up, keeping any selection of 0 or below as it is: at 0 it stays at 0, and
        // at 3 it moves to 2.
        int newRow = 0 >= matingTable.getSelectedRow() ? matingTable.getSelectedRow() : matingTable.getSelectedRow() - 1;
        matingTable.changeSelection(newRow, 0, false, false);
        matingTableMouseClicked(null);
    }

    private void BTN_FirstActionPerformed(ActionEvent evt) {
        // Selects row 0 and loads it.
        matingTable.changeSelection(0, 0, false, false);
        matingTableMouseClicked(null);
    }

    /**
     * Entries from the title and distinction submenus are routed by the accessible name set on
     * their menu in initComponents, "Mother" or "Father". Mother is tested first. Combo events pass their own
     * box through.
     */
    private void chooseAnimalAction(ActionEvent evt) {
        if (evt.getSource() instanceof JMenuItem) {
            // For a submenu entry, getParent gives the submenu's popup and getInvoker gives the
            // JMenu that carries the accessible name.
            JPopupMenu popup = (JPopupMenu) ((JMenuItem) evt.getSource()).getParent();
            if (popup.getInvoker().getAccessibleContext().getAccessibleName().contains("Mother"))
                chooseAnimal(new ItemEvent(jMotherBox, 0, null, 0));
            else if (popup.getInvoker().getAccessibleContext().getAccessibleName().contains("Father"))
                chooseAnimal(new ItemEvent(jFatherBox, 0, null, 0));
        } else if (evt.getSource() instanceof JComboBox) {
            // For combo events, the box itself becomes the source, so chooseAnimal picks the
            // matching side.
            chooseAnimal(new ItemEvent((JComboBox) evt.getSource(), 0, null, 0));
        }
    }

    /**
     * Handles the nine check items of jShownData. It records or drops the item's popup index in
     * datas, then rewrites both description panes from their animals, so a tick applies to father
     * and mother alike.
     */
    private void jShownDataAction(ActionEvent evt) {
        JTextPane text = (JTextPane) ((JPopupMenu) ((JCheckBoxMenuItem) evt.getSource()).getParent()).getInvoker();
        JPopupMenu popup = null;
        if (((JCheckBoxMenuItem) evt.getSource()).isSelected())
            datas.add("" + jShownData.getComponentIndex((Component) evt.getSource()));
        else
            datas.remove("" + jShownData.getComponentIndex((Component) evt.getSource()));

        if (mother != null)
            jMotherData.setText(mother.toString(0));
        if (father != null)
            jFatherData.setText(father.toString(0));
    }

    private void chooseAnimal(ItemEvent evt) {
        Object source = evt.getSource();
        JTextPane data;
        JMenu distMenu, titleMenu;
        Animal a;
        String path = "";
        a = null;
        boolean isNew = true;
        // The event source decides the side: jFatherBox means the father, and any other source is
        // treated as the mother box.
        if (source.equals(jFatherBox))
        {
            data = jFatherData;
            // The fully qualified helper is needed because the imported DBHelpFunctions is a
            // different class with the same simple name. Its result is used as the id passed to
            // Animal.getAnimal.
            a = Animal.getAnimal(Modules.Program.Control.DBAccess.DBHelpFunctions.getID(jFatherBox.getSelectedItem().toString()));
            // isNew turns false only when the box still names the parent already held, as happens
            // on the repeated listener calls for one change. A failed lookup leaves it true and
            // sets the parent to null.
            if (father != null && a != null && father.getID() == a.getID()) {
                isNew = false;
            }
            father = a;
            if (a != null)
                fatherPicture.setFilePath(a.getPicture());
            distMenu = menuDistFather;
            titleMenu = menuTitleFather;
            
        } else {
            data = jMotherData;
            a = Animal.getAnimal(Modules.Program.Control.DBAccess.DBHelpFunctions.getID(jMotherBox.getSelectedItem().toString()));
            if (mother != null && a != null && mother.getID() == a.getID()) {
                isNew = false;
            }
            mother = a;
            if (a != null)
                motherPicture.setFilePath(a.getPicture());
            distMenu = menuDistMother;
            titleMenu = menuTitleMother;
        }
        if (a != null) {
            Vector vector = new Vector();
            // The wrapper vector holds datas itself, not a copy, so later ticks in jShownData
            // change the same Vector object.
            vector.add(datas);
            a.setVector(vector);
            data.setText(a.toString(0));
            // Create new Title and Distinction-Menu
            HelpFunctions.createTitleMenu(titleMenu, a,
                    new ActionListener() {

                        public void actionPerformed(ActionEvent evt) {
                            chooseAnimalAction(evt);
                        }
                    });
            HelpFunctions.createDistMenu(distMenu, a,
                    new ActionListener() {

                        public void actionPerformed(ActionEvent evt) {
                            chooseAnimalAction(evt);
                        }
                    });

        }
        // A changed parent clears the four input fields and reruns calcDescendent. That method
        // only acts once both father and mother are set.
        if (isNew) {
            laidField.setText("");

            clutchField.setText("");

            breedStartField.setText("");

            barnstableField.setText("");

            calcDescendent();
        }
        // The title is refreshed on every call, whether the parent changed or not.
        updateInternalFrame();
    }

    /**
     * Clears the label's icon and returns when the path is not a regular file; otherwise it loads
     * an ImageIcon from the path and passes it on with the panel and label.
     */
    @Deprecated
    private void setLogo(String path, JPanel panel, JLabel label) {
        path.replace("*", "/");
        File file = new File(path);
        if (!file.isFile()) {
            path = "";
            label.setIcon(null);
            return;
        }
        //Laden des Bildes
        ImageIcon imageIcon = new ImageIcon(path);
        //Übermitteln des neuen Icons an den InternalFrame
        gt.loadIconWithoutChooser(panel, label, imageIcon);
    }

    /**
     * Sets the frame title to the two selected names joined by " X ", for example "A X B". A box
     * with no selection contributes an empty string, giving " X B".
     */
    public void updateInternalFrame() {

        String father = "", mother = "";
        father = jFatherBox.getSelectedItem() != null ?
            jFatherBox.getSelectedItem().toString() : "";
        mother = jMotherBox.getSelectedItem() != null ?
            jMotherBox.getSelectedItem().toString() : "";

        titleString = father + " X " + mother;

        setTitle(titleString);

        // updateUI resets the frame's look-and-feel delegate, and setting a UI makes Swing
        // revalidate and repaint the component.
        updateUI(); // neu laden

    }

    /**
     * Second initialisation step. The connection is stored first, because the code below can reach
     * calcDescendent. With stored matings the first row is loaded; otherwise each non-empty box is
     * run through chooseAnimal, which derives the offspring once both parents resolve.
     */
    public void setDBAccess(DBAccess dbAccess) {
        this.dbAccess = dbAccess;
        // The transfer button stays off until updateMating has loaded a row.
        toMasterData.setEnabled(false);
        if (matingTable.getRowCount()>0)
        {
            matingTable.changeSelection(0, 0, false, false);
            matingTableMouseClicked(null);
        }
        else
        {
            if (jFatherBox.getItemCount()>0)
                chooseAnimal(new ItemEvent(jFatherBox, 0, null, 0));
            if (jMotherBox.getItemCount()>0)
                chooseAnimal(new ItemEvent(jMotherBox, 0, null, 0));
        }
    }

    public void setAccessRight(boolean write) {
    }

    public void setTransmitter(DialogCommunication transmitter) {
        this.transmitter = transmitter;
    }

    public void receiveData(String type, Object data) {
    }

    /**
     * calculate the descendant
     */
    public void calcDescendent() {
        try {
            if (mother != null && father != null) {
                double coival, avkval;
                NumberFormat nf = new DecimalFormat("0.00");
                // Placeholder ring number and name for the temporary record.
                desc = new Pigeon();
                desc.setTattoo("00 00000 00 000");
                desc.setName("00 00000 00 000");
                coival = 0;
                avkval = 0;

                desc.setFather(father.getID());
                desc.setMother(mother.getID());
                desc.saveAnimal();

                // When the saved record's COI is zero, it is computed through a COIDB on dbAccess
                // whose own access is released right after. Otherwise the stored value is divided
                // by 100 to give a fraction.
                if (desc.getCoi()==0)
                {
                    COIDB coi = new COIDB(this.dbAccess, desc.getID());
                    coival = coi.getCOI(desc.getID());
                    coi.destroyDBAccess();
                }
                else
                {
                    coival = desc.getCoi()/100;
                }
                // Removes the temporary record once its id has served the COI lookup.
                dbAccess.setSqlStmt("DELETE FROM PR_ANIMAL_DATA WHERE ID = "+desc.getID());
                dbAccess.execSql();

                if (desc.getAVK() == 0) {
                    int size, lastGen;
                    int all = 0;
                    // AVK is derived from counts: size is the ancestry list length minus one, all
                    // is 2^1 + ... + 2^lastGen, and AVK = 1 - size/all. For example, lastGen 3
                    // gives all = 2 + 4 + 8 = 14, and a size of 10 gives 1 - 10/14 ≈ 0.2857, shown
                    // as 28.57.
                    size = desc.getAllAncestry().size() - 1;
                    lastGen = desc.getLastGen();
                    for (int i = 1; i <= lastGen; i++) {
                        // all is an int, so the compound assignment narrows each power back to
                        // int. The powers are whole numbers, so nothing is lost while the sum
                        // stays below 2^31.
                        all += Math.pow(2, i);
                    }
                    avkval = 1-(((double) size) / all);
                    // With no ancestors beyond the first entry, the formula would give 1, so the
                    // value is set to 0 instead.
                    if (size == 0){
                        avkval=0;
                    }
                } else {
                    avkval = desc.getAVK() / 100;
                }

                // Both figures are stored on desc as percentages and shown with two decimals; a
                // COI of 0.0625, for example, appears as 6.25.
                desc.setAVK(avkval * 100);
                desc.setCoi(coival * 100);
                jCOI.setText("" + nf.format(coival * 100));
                jAVK.setText("" + nf.format(avkval * 100));

            }
        } catch (Exception e) {
            System.err.println("MatingDialogPigeon ERROR (calcDescendant)");
            e.printStackTrace();
        }
    }

    /**
     * Shows a stored mating. The parent boxes are set first, mother then father, and a parent id
     * of 0 selects an empty string. Setting a box runs its listeners and chooseAnimal, which
     * clears the four fields when the parent changed, so the fields are filled only afterwards.
     */
    public void updateMating(PigeonMating mat)
    {
        jMotherBox.setSelectedItem(mat.getMother()!=0?Animal.getAnimal(mat.getMother()).getName():"");
        jFatherBox.setSelectedItem(mat.getFather()!=0?Animal.getAnimal(mat.getFather()).getName():"");
        Calendar calendar = mat.getLaid();
        SimpleDateFormat sdf = Global.getDateFormatFull();
        // Dates use the application's full date format; a null date leaves the field empty.
        laidField.setText(calendar!=null?sdf.format(calendar.getTime()):"");
        calendar = mat.getBreedStart();
        breedStartField.setText(calendar!=null?sdf.format(calendar.getTime()):"");
        clutchField.setText(mat.getClutch());
        barnstableField.setText(mat.getBarnstable());
        // Reselects the row recorded by matingTableMouseClicked, so the counters show its position
        // plus one; row 2 of 5, for example, shows 3 / 5.
        matingTable.changeSelection(selectedRow, 0, false, false);
        ALL_DATA.setText(String.valueOf(matingTable.getRowCount()));
        CURRENT_DATA.setText(String.valueOf(matingTable.getSelectedRow() + 1));
        // A loaded mating enables the transfer to the population frame.
        toMasterData.setEnabled(true);
        updateInternalFrame();
    }

    // Variables declaration
    private JTextField ALL_DATA;
    private JButton BTN_Add;
    private JButton BTN_Delete;
    private JButton BTN_First;
    private JButton BTN_Last;
    private JButton BTN_Next;
    private JButton BTN_Prv;
    /**
     * CURRENT_DATA shows the selected row plus one and ALL_DATA the row count; every load, save
     * and delete rewrites both.
     */
    private JTextField CURRENT_DATA;
    private JTextField barnstableField;
    private JTextField breedStartField;
    private JTextField clutchField;
    private JLabel jAVK;
    private JButton jBTNCalendar;
    private JButton jBTNCalendar1;
    /**
     * jCOI and jAVK show the percentages written by calcDescendent.
     */
    private JLabel jCOI;
    private JCheckBoxMenuItem jCheckBoxMenuItem1;
    private JCheckBoxMenuItem jCheckBoxMenuItem10;
    private JCheckBoxMenuItem jCheckBoxMenuItem18;
    private JCheckBoxMenuItem jCheckBoxMenuItem2;
    private JCheckBoxMenuItem jCheckBoxMenuItem3;
    private JCheckBoxMenuItem jCheckBoxMenuItem4;
    private JCheckBoxMenuItem jCheckBoxMenuItem5;
    private JCheckBoxMenuItem jCheckBoxMenuItem7;
    private JCheckBoxMenuItem jCheckBoxMenuItem8;
    private JCheckBoxMenuItem jCheckBoxMenuItem9;
    private JPopupMenu jDataPopup;
    private JButton jDeckBTN;
    private JComboBox jFatherBox;
    private JTextPane jFatherData;
    private JScrollPane jFatherData1;
    private JScrollPane jFatherDataScroll;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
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
    private JPanel jPanel1;
    private JPanel jPanel13;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    /**
     * Right-click menu shared by both description panes; the order of its entries fixes the
     * indices stored in datas.
     */
    private JPopupMenu jShownData;
    private JTextField laidField;
    private JXTable matingTable;
    private JMenu menuDistFather;
    private JMenu menuDistMother;
    private JMenu menuTitleFather;
    private JMenu menuTitleMother;
    private JButton toMasterData;
    /**
     * Picture panels whose file path chooseAnimal sets from Animal.getPicture.
     */
    private ImagePanel fatherPicture;
    private ImagePanel motherPicture;
}

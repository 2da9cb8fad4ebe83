/*
 * Edits stored animals in a frame with a list table on the left and a tabbed form on the right.
 * The title, distinction, growth and cost tabs each list rows of the current animal. Toolbar
 * buttons, navigation and table selection all lead into loadAnimal. It reads the record, shows it,
 * enables the sub-tabs, then refreshes the main table and the sub-lists. Saves and deletes end by
 * refilling the name lists and reloading. The shared state is aktAnimal: null means a new, unsaved
 * animal, and every sub-tab save returns early while it is null. A planned mating received through
 * receiveData becomes a prefilled new animal.
 */
package Modules.Program.GUI;

import Control.DBAccess.DBAccess;
import Control.Main;
import GUI.ComboEdit;
import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Modules.Program.Control.DBAccess.DBHelpFunctions;
import Modules.Program.Model.Animal;
import Modules.Program.Model.AnimalVector;
import Modules.Program.Model.DataSheet;
import Modules.Program.Model.DataSheetChart;
import Modules.Program.Model.Distinction;
import Modules.Program.Model.Finance;
import Modules.Program.Model.Title;
import Tools.GlobalLanguageStrings;
import Tools.JavaExtensions.GUI.ImagePanel;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.swingx.JXTable;

/**
 * Stammdaten der Tiere (Hunde und Katzen): Tiere mit Abstammung, Farben, Zuchtwerten,
 * Titeln, Auszeichnungen, Wachstumsdaten und Kosten anlegen, bearbeiten, blättern und loeschen.
 * Holds the male and female name lists the mating dialog picks from.
 */
public class PopulationModul extends JInternalFrame implements InternalFrameInit, DialogCommunication
{
  /**
   * These values are compared with the GENDER column. fillAnimalLists and showAnimal read any
   * value other than FEMALE as male.
   */
  public static final int MALE = 1;
  public static final int FEMALE = 2;
  protected static final String RESOURCE = "Modules/Program/GUI/LanguageStrings";

  /**
   * Static, so one pair of lists is shared by every instance and by callers of the static getters.
   * sync clears and refills them instead of replacing them, so references already handed out keep
   * seeing current names.
   */
  private static AnimalVector maleAnimals = new AnimalVector();
  private static AnimalVector femaleAnimals = new AnimalVector();
  private static JComboBox bloodBox = new JComboBox(new String[]{"A", "B", "AB", "0"});

  protected ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE);
  /**
   * The same day.month.year formatter serves date() for display and parse() for reading. parse()
   * switches it to non-lenient, and that setting then stays on it.
   */
  protected SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
  /**
   * Null until setDBAccess is called; dbAccess() falls back to Main's access in that case.
   */
  protected DBAccess dbAccess;
  protected DialogCommunication transmitter;
  /** The animal on the form; null until one is loaded or a new one is started. */
  protected Animal aktAnimal;

  protected JXTable animalTable = new JXTable();
  protected TableData animalTableData = new TableData(animalTable);
  protected JTabbedPane tabs = new JTabbedPane();
  protected JPanel masterPanel = new JPanel(new GridBagLayout());
  protected JLabel countLabel = new JLabel();
  protected JButton newButton = new JButton(GlobalLanguageStrings.neu);
  protected JButton saveButton = new JButton(GlobalLanguageStrings.save);
  protected JButton deleteButton = new JButton(GlobalLanguageStrings.delete);
  protected JButton firstButton = new JButton("|<");
  protected JButton prevButton = new JButton("<");
  protected JButton nextButton = new JButton(">");
  protected JButton lastButton = new JButton(">|");

  protected JTextField nameField = new JTextField(20);
  protected JTextField callNameField = new JTextField(20);
  protected JComboBox genderBox = new JComboBox();
  protected JTextField zbnrField = new JTextField(20);
  protected JTextField birthField = new JTextField(10);
  protected JButton ageButton = new JButton("...");
  protected JTextField deathField = new JTextField(10);
  protected JTextField tattooField = new JTextField(20);
  protected JTextField chipField = new JTextField(20);
  protected JComboBox colorBox = new JComboBox();
  protected JComboBox hairBox = new JComboBox();
  protected JComboBox attributeBox = new JComboBox();
  protected JComboBox kennelBox = new JComboBox();
  /**
   * The selected index, 0 to 3, is what fillAnimal stores as the blood value.
   */
  protected JComboBox blood = new JComboBox(new String[]{"A", "B", "AB", "0"});
  /**
   * The entries are animal names, not ids. The first entry is empty for "no parent", and parentId
   * maps a name back to an id.
   */
  protected JComboBox fatherBox = new JComboBox();
  protected JComboBox motherBox = new JComboBox();
  protected JTextField breederField = new JTextField(20);
  protected JTextField ownerField = new JTextField(20);
  protected JTextField weightField = new JTextField(10);
  protected JTextField sizeField = new JTextField(10);
  protected JTextArea notesArea = new JTextArea(3, 20);
  protected ImagePanel picture = new ImagePanel();
  protected JButton pictureButton = new JButton("...");
  /**
   * Display only. The text comes from the loaded animal or from a mating handed over in
   * receiveData.
   */
  protected JLabel coiLabel = new JLabel();
  protected JLabel avkLabel = new JLabel();

  protected JTextField hdField = new JTextField(10);
  protected JTextField edField = new JTextField(10);
  protected JTextField epiField = new JTextField(10);
  protected JTextField hcField = new JTextField(10);
  protected JTextField praField = new JTextField(10);
  protected JTextField rdField = new JTextField(10);
  protected JTextField plField = new JTextField(10);
  protected JTextField ocdField = new JTextField(10);
  protected JTextField olsField = new JTextField(10);

  protected ColorConfig colorConfig;
  protected BreedValueConfig hdConfig;
  protected ComboEdit hairEdit;
  protected ComboEdit attributeEdit;
  protected ComboEdit kennelEdit;
  protected ComboEdit titleEdit;
  protected ComboEdit prizeEdit;

  /* titles */
  protected JXTable titleTable = new JXTable();
  protected TableData titleTableData = new TableData(titleTable);
  protected JComboBox titleBox = new JComboBox();
  protected JTextField titleDateField = new JTextField(10);
  protected JTextField inspectorField = new JTextField(15);
  /* distinctions */
  protected JXTable distTable = new JXTable();
  protected TableData distTableData = new TableData(distTable);
  protected JComboBox prizeBox = new JComboBox();
  protected JTextField distDateField = new JTextField(10);
  protected JTextField distLocationField = new JTextField(15);
  protected JTextField distPlzField = new JTextField(6);
  protected JTextField distCountryField = new JTextField(4);
  protected JTextField judgeField = new JTextField(15);
  /* growth records */
  protected JXTable sheetTable = new JXTable();
  protected TableData sheetTableData = new TableData(sheetTable);
  protected JTextField sheetDateField = new JTextField(10);
  protected JTextField sheetSizeField = new JTextField(6);
  protected JTextField sheetWeightField = new JTextField(6);
  protected JPanel chartPanel = new JPanel(new BorderLayout());
  /* costs */
  protected JXTable financeTable = new JXTable();
  protected TableData financeTableData = new TableData(financeTable);
  protected JTextField articleField = new JTextField(6);
  protected JTextField quantityField = new JTextField(6);
  protected JTextField financeDescField = new JTextField(20);
  protected JCheckBox triggerBox = new JCheckBox();
  protected JComboBox intervalBox = new JComboBox(new String[]{"daily", "weekly", "monthly"});
  protected JTextField startField = new JTextField(10);

  /** Next grid cell of add(); two label/field pairs per line. */
  private int row = 0;
  /** Save and delete buttons of the sub-tabs. */
  private Vector subButtons = new Vector();

  /**
   * The components must exist before fillAnimalLists runs, because it fills fatherBox and
   * motherBox. The constructor therefore already queries the database.
   */
  public PopulationModul()
  {
    initComponents();
    fillAnimalLists();
  }

  /**
   * Returns the live shared vector. It is refilled in place on every fillAnimalLists, and no copy
   * is made.
   */
  public static AnimalVector getMaleAnimals()
  {
    return maleAnimals;
  }

  public static AnimalVector getFemaleAnimals()
  {
    return femaleAnimals;
  }

  public static JComboBox getBloodBox()
  {
    return bloodBox;
  }

  /**
   * fillAnimalLists refills whatever these return, so a subclass can route the refill to other
   * lists.
   */
  protected AnimalVector males()
  {
    return maleAnimals;
  }

  protected AnimalVector females()
  {
    return femaleAnimals;
  }

  /** Planned matings are animals too, but only real animals are listed. */
  protected String animalWhere()
  {
    // Appended right after the table name in the queries of fillAnimalLists, updateTable and
    // navigate. An override changes all three together and must begin with a space.
    return " WHERE MATING IS NULL";
  }

  protected String label(String key)
  {
    // Falls back to the key itself, so a missing translation shows the key text instead of
    // throwing MissingResourceException.
    return bundle.containsKey(key) ? bundle.getString(key) : key;
  }

  /**
   * Places a label, its component and an optional extra component. It uses the shared row counter,
   * two pairs per grid line. Callers reset row to 0 before starting a new panel.
   */
  protected void add(JPanel panel, String text, JComponent comp, JComponent extra)
  {
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 4, 2, 4);
    c.anchor = GridBagConstraints.WEST;
    c.gridx = (row % 2) * 3;
    c.gridy = row / 2;
    panel.add(new JLabel(text), c);
    c.gridx++;
    c.fill = GridBagConstraints.HORIZONTAL;
    panel.add(comp, c);
    if (extra != null)
    {
      c.gridx++;
      c.fill = GridBagConstraints.NONE;
      panel.add(extra, c);
    }
    // Advancing here is what makes the next call land in the other half of the line or on a new
    // one.
    row++;
  }

  private JButton editButton(ActionListener al)
  {
    JButton b = new JButton("...");
    b.addActionListener(al);
    return b;
  }

  /**
   * Builds the toolbar, the six tabs and the list table, and wires their listeners. It ends with
   * the sub-tabs disabled, since no animal is loaded yet.
   */
  private void initComponents()
  {
    setTitle(label("BTN_POPULATION_TEXT"));
    setClosable(true);
    setResizable(true);
    setMaximizable(true);
    setIconifiable(true);
    // Closing only hides the frame, so its fields and loaded animal are still there when it is
    // shown again.
    setDefaultCloseOperation(HIDE_ON_CLOSE);
    getContentPane().setLayout(new BorderLayout());

    genderBox.addItem(label("LABEL_GENDER_MALE"));
    genderBox.addItem(label("LABEL_GENDER_FEMALE"));
    // showAnimal and fillAnimal go through these objects to select and read box entries by id, not
    // by the box index.
    colorConfig = new ColorConfig(colorBox, Animal.DBCOLOR, RESOURCE, "APPELLATION", "color");
    hairEdit = new ComboEdit(hairBox, Animal.DBCOMBOS, RESOURCE, "VAL", "hair");
    attributeEdit = new ComboEdit(attributeBox, Animal.DBCOMBOS, RESOURCE, "VAL", "attribute");
    kennelEdit = new ComboEdit(kennelBox, Animal.DBCOMBOS, RESOURCE, "VAL", "kennel");
    titleEdit = new ComboEdit(titleBox, Animal.DBCOMBOS, RESOURCE, "VAL", "title");
    prizeEdit = new ComboEdit(prizeBox, Animal.DBCOMBOS, RESOURCE, "VAL", "prize");
    hdConfig = new BreedValueConfig(hdField, "PR_BREED_CONFIG", RESOURCE, new String[]{"APPELLATION", "DESCRIPTION", "VAL"}, "jHD");

    JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JButton[] buttons = {firstButton, prevButton, nextButton, lastButton, newButton, saveButton, deleteButton};
    for (int i = 0; i < buttons.length; i++)
    {
      toolbar.add(buttons[i]);
    }
    toolbar.add(countLabel);
    // The numbers are the navigate codes: 0 first, 1 previous, 2 next, 3 last.
    firstButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { navigate(0); }
    });
    prevButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { navigate(1); }
    });
    nextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { navigate(2); }
    });
    lastButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { navigate(3); }
    });
    newButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { newAnimal(); }
    });
    saveButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { saveAnimal(); }
    });
    deleteButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { deleteAnimal(); }
    });
    getContentPane().add(toolbar, BorderLayout.NORTH);

    // The master form, filled left to right and then down, two fields per grid line, starting from
    // row 0.
    add(masterPanel, label("LABEL_NAME"), nameField, null);
    add(masterPanel, label("LABEL_CALL_NAME"), callNameField, null);
    add(masterPanel, label("LABEL_GENDER"), genderBox, null);
    add(masterPanel, label("LABEL_BREEDING_BOOK"), zbnrField, null);
    add(masterPanel, label("LABEL_BIRTH"), birthField, ageButton);
    add(masterPanel, label("LABEL_DEATH"), deathField, null);
    add(masterPanel, label("LABEL_TATO"), tattooField, null);
    add(masterPanel, label("LABEL_CHIP_NR"), chipField, null);
    add(masterPanel, label("LABEL_COLOR"), colorBox, editButton(new ActionListener() {
      public void actionPerformed(ActionEvent e) { colorConfig.showConfig(); }
    }));
    add(masterPanel, label("LABEL_HAIR"), hairBox, editButton(new ActionListener() {
      public void actionPerformed(ActionEvent e) { hairEdit.showComboEdit(); }
    }));
    add(masterPanel, label("LABEL_ATTRIBUT"), attributeBox, editButton(new ActionListener() {
      public void actionPerformed(ActionEvent e) { attributeEdit.showComboEdit(); }
    }));
    add(masterPanel, label("LABEL_KENNEL"), kennelBox, editButton(new ActionListener() {
      public void actionPerformed(ActionEvent e) { kennelEdit.showComboEdit(); }
    }));
    add(masterPanel, label("LABEL_BLOOD"), blood, null);
    add(masterPanel, label("LABEL_FATHER"), fatherBox, null);
    add(masterPanel, label("LABEL_MOTHER"), motherBox, null);
    add(masterPanel, label("LABEL_BREEDER"), breederField, null);
    add(masterPanel, label("LABEL_OWNER"), ownerField, null);
    add(masterPanel, label("LABEL_WEIGHT"), weightField, null);
    add(masterPanel, label("LABEL_SIZE"), sizeField, null);
    add(masterPanel, label("LABEL_INBREEDING"), coiLabel, null);
    add(masterPanel, label("LABEL_AVK"), avkLabel, null);
    add(masterPanel, label("PopulationModul.jLabel41.text"), new JScrollPane(notesArea), null);
    picture.setPreferredSize(new Dimension(150, 120));
    add(masterPanel, label("LABEL_PICTURE"), picture, pictureButton);
    ageButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { ageAction(); }
    });
    pictureButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { choosePicture(); }
    });
    tabs.addTab(label("PopulationModul.jPanel1.TabConstraints.tabTitle"), new JScrollPane(top(masterPanel)));

    JPanel breedPanel = new JPanel(new GridBagLayout());
    breedPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(label("PopulationModul.jPanel3.border.title")));
    // Reset so this panel starts at its own top-left cell. Without it, the fields would continue
    // below the grid lines used by the master form.
    row = 0;
    add(breedPanel, label("PopulationModul.LABEL_HD.text"), hdField, editButton(new ActionListener() {
      public void actionPerformed(ActionEvent e) { hdConfig.showConfig(); }
    }));
    add(breedPanel, label("PopulationModul.LABEL_ED.text"), edField, null);
    add(breedPanel, label("PopulationModul.LABEL_EPI.text"), epiField, null);
    add(breedPanel, label("PopulationModul.LABEL_HC.text"), hcField, null);
    add(breedPanel, label("PopulationModul.LABEL_PRA.text"), praField, null);
    add(breedPanel, label("PopulationModul.LABEL_RD.text"), rdField, null);
    add(breedPanel, label("PopulationModul.LABEL_PL.text"), plField, null);
    add(breedPanel, label("PopulationModul.LABEL_OCD.text"), ocdField, null);
    add(breedPanel, label("PopulationModul.LABEL_OLS.text"), olsField, null);
    tabs.addTab(label("PopulationModul.jPanel3.border.title"), top(breedPanel));

    JPanel titleForm = new JPanel(new GridBagLayout());
    row = 0;
    add(titleForm, label("LABEL_TITLE"), titleBox, editButton(new ActionListener() {
      public void actionPerformed(ActionEvent e) { titleEdit.showComboEdit(); }
    }));
    add(titleForm, label("LABEL_DATE"), titleDateField, null);
    add(titleForm, label("LABEL_INSPECTOR"), inspectorField, null);
    // listPanel also collects the tab's save and delete buttons into subButtons, so that
    // setAccessRight can switch them.
    tabs.addTab(label("PopulationModul.jTitlePanel.TabConstraints.tabTitle"), listPanel(titleForm, titleTable,
        new ActionListener() {
          public void actionPerformed(ActionEvent e) { saveTitle(); }
        }, new ActionListener() {
          // The list reads from PR_TITLE_VIEW, but deletion goes to Title.TITLEDB.
          public void actionPerformed(ActionEvent e) { deleteRow(titleTable, titleTableData, Title.TITLEDB); }
        }));

    JPanel distForm = new JPanel(new GridBagLayout());
    row = 0;
    add(distForm, label("LABEL_PRIZE"), prizeBox, editButton(new ActionListener() {
      public void actionPerformed(ActionEvent e) { prizeEdit.showComboEdit(); }
    }));
    add(distForm, label("LABEL_DATE"), distDateField, null);
    add(distForm, label("LABEL_LOCATION"), distLocationField, null);
    add(distForm, label("LABEL_PLZ"), distPlzField, null);
    add(distForm, label("LABEL_COUNTRY"), distCountryField, null);
    add(distForm, label("LABEL_JUDGE"), judgeField, null);
    tabs.addTab(label("PopulationModul.jDistinction.TabConstraints.tabTitle"), listPanel(distForm, distTable,
        new ActionListener() {
          public void actionPerformed(ActionEvent e) { saveDistinction(); }
        }, new ActionListener() {
          public void actionPerformed(ActionEvent e) { deleteRow(distTable, distTableData, "PR_DISTINCTION"); }
        }));

    JPanel sheetForm = new JPanel(new GridBagLayout());
    row = 0;
    add(sheetForm, label("LABEL_DATE"), sheetDateField, null);
    add(sheetForm, label("LABEL_SIZE"), sheetSizeField, null);
    add(sheetForm, label("LABEL_WEIGHT"), sheetWeightField, null);
    JPanel sheetPanel = listPanel(sheetForm, sheetTable,
        new ActionListener() {
          public void actionPerformed(ActionEvent e) { saveDataSheet(); }
        }, new ActionListener() {
          // Growth records are deleted through DataSheet rather than deleteRow. The lists are then
          // reloaded so the chart is redrawn too.
          public void actionPerformed(ActionEvent e) {
            DataSheet.deleteDataSheet(sheetTable);
            updateLists();
          }
        });
    chartPanel.setPreferredSize(new Dimension(400, 250));
    // The chart sits below the growth table; updateLists replaces its contents.
    sheetPanel.add(chartPanel, BorderLayout.SOUTH);
    tabs.addTab(label("LABEL_DATA_SHEET"), sheetPanel);

    JPanel financeForm = new JPanel(new GridBagLayout());
    row = 0;
    add(financeForm, label("LABEL_ARTICLE"), articleField, null);
    add(financeForm, label("LABEL_QUANTITY"), quantityField, null);
    add(financeForm, label("PopulationModul.jLabel41.text"), financeDescField, null);
    // The interval box is placed as the extra component right beside the trigger checkbox.
    add(financeForm, label("LABEL_TRIGGER"), triggerBox, intervalBox);
    add(financeForm, label("LABEL_START"), startField, null);
    tabs.addTab(label("LABEL_FINANCE"), listPanel(financeForm, financeTable,
        new ActionListener() {
          public void actionPerformed(ActionEvent e) { saveFinance(); }
        }, new ActionListener() {
          public void actionPerformed(ActionEvent e) { deleteRow(financeTable, financeTableData, Finance.DB_NAME); }
        }));

    // Adjusting events are skipped. A row loads only when its id is positive and differs from the
    // current animal. When updateTable reselects the current row after a load, that does not
    // trigger another load.
    animalTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting())
        {
          int id = gt.getSelIdFromTable(animalTable, animalTableData);
          if (id > 0 && (aktAnimal == null || aktAnimal.getID() != id))
          {
            loadAnimal(id);
          }
        }
      }
    });
    animalTable.setEditable(false);
    // The names must follow the column order of the matching SELECT in updateTable or updateLists.
    // The first column is always ID and gets hidden.
    columns(animalTable, new String[]{"ID", "FULL_NAME", "ZBNR", "BIRTH"});
    columns(titleTable, new String[]{"ID", "TITLE", "DATUM"});
    columns(distTable, new String[]{"ID", "PRIZE", "DATUM", "LOCATION", "JUDGE"});
    columns(sheetTable, new String[]{"ID", "DATUM", "SIZES", "WEIGHT"});
    columns(financeTable, new String[]{"ID", "ARTICLE", "QUANTITY", "DESCRIPTION"});
    JScrollPane listScroll = new JScrollPane(animalTable);
    listScroll.setPreferredSize(new Dimension(260, 400));
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listScroll, tabs);
    split.setDividerLocation(260);
    getContentPane().add(split, BorderLayout.CENTER);
    // The title, distinction, growth and cost tabs stay disabled until an animal is loaded.
    setEnabledForAnimal(false);
    pack();
  }

  /** Gives the table its columns (headers from TableNames) and hides the id column. */
  protected void columns(JXTable table, String[] names)
  {
    // Headers come from the TableNames bundle; a key missing there is shown as is.
    ResourceBundle tn = ResourceBundle.getBundle("Modules/Program/GUI/TableNames");
    Object[] headers = new Object[names.length];
    for (int i = 0; i < names.length; i++)
    {
      headers[i] = tn.containsKey(names[i]) ? tn.getString(names[i]) : names[i];
    }
    // A fresh model with these headers and zero rows replaces whatever model the table had.
    table.setModel(new javax.swing.table.DefaultTableModel(headers, 0));
    // Zero width hides the ID column while keeping its value in the model for selection lookups.
    table.getColumnModel().getColumn(0).setMinWidth(0);
    table.getColumnModel().getColumn(0).setMaxWidth(0);
  }

  /** Keeps a form at the top left of its tab. */
  private JPanel top(JPanel form)
  {
    // The form keeps its preferred size and sits at the top left instead of stretching over the
    // tab.
    JPanel flow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    flow.add(form);
    JPanel north = new JPanel(new BorderLayout());
    north.add(flow, BorderLayout.NORTH);
    return north;
  }

  /**
   * Lays out the form and its save/delete buttons above a scrolling, read-only table.
   */
  private JPanel listPanel(JPanel form, JXTable table, ActionListener save, ActionListener delete)
  {
    JPanel panel = new JPanel(new BorderLayout());
    JPanel north = new JPanel(new BorderLayout());
    north.add(top(form), BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JButton s = new JButton(GlobalLanguageStrings.save);
    s.addActionListener(save);
    JButton d = new JButton(GlobalLanguageStrings.delete);
    d.addActionListener(delete);
    buttons.add(s);
    buttons.add(d);
    subButtons.add(s);
    subButtons.add(d);
    north.add(buttons, BorderLayout.SOUTH);
    panel.add(north, BorderLayout.NORTH);
    table.setEditable(false);
    panel.add(new JScrollPane(table), BorderLayout.CENTER);
    return panel;
  }

  private void setEnabledForAnimal(boolean on)
  {
    // Starts at the title tab and runs to the last tab. The master data and breed value tabs
    // before it always stay enabled.
    for (int i = tabs.indexOfTab(label("PopulationModul.jTitlePanel.TabConstraints.tabTitle")); i < tabs.getTabCount(); i++)
    {
      tabs.setEnabledAt(i, on);
    }
  }

  /** Fills the male and female name lists and the parent boxes from the stored animals. */
  protected void fillAnimalLists()
  {
    // Names go to f when GENDER equals FEMALE and to m otherwise. Rows without a name are skipped.
    Vector m = new Vector();
    Vector f = new Vector();
    // The loop works on the object returned by copy(), which is disconnected once all rows are
    // read.
    DBAccess db = Main.getDBAccess().copy();
    db.setSqlStmt("SELECT FULL_NAME, GENDER FROM " + Animal.DBANIMAL + animalWhere() + " ORDER BY FULL_NAME");
    db.execSql();
    while (db.cursorNext())
    {
      String name = db.getResultString("FULL_NAME");
      if (name == null)
      {
        continue;
      }
      (db.getResultInt("GENDER") == FEMALE ? f : m).add(name);
    }
    db.disconnect();
    sync(males(), m);
    sync(females(), f);
    // The current choices are saved before the boxes are cleared, then restored by name. A name no
    // longer listed cannot be selected, so the box stays on the empty first entry.
    Object father = fatherBox.getSelectedItem();
    Object mother = motherBox.getSelectedItem();
    fatherBox.removeAllItems();
    motherBox.removeAllItems();
    // The empty entry means "no parent"; parentId turns it into 0.
    fatherBox.addItem("");
    motherBox.addItem("");
    for (int i = 0; i < m.size(); i++)
    {
      fatherBox.addItem(m.get(i));
    }
    for (int i = 0; i < f.size(); i++)
    {
      motherBox.addItem(f.get(i));
    }
    fatherBox.setSelectedItem(father);
    motherBox.setSelectedItem(mother);
  }

  /**
   * Refills list in place. The mating dialog's boxes show the same vector, so they follow
   * without a recalculation of the mating shown there.
   */
  private static void sync(AnimalVector list, Vector names)
  {
    // Clearing and refilling the same object is what keeps outside holders of the vector up to
    // date.
    list.clear();
    list.addAll(names);
  }

  protected void updateTable()
  {
    // The rows are ordered by ID, and the current animal is reselected after the refresh.
    animalTableData.setQuery("SELECT ID, FULL_NAME, ZBNR, BIRTH FROM " + Animal.DBANIMAL + animalWhere() + " ORDER BY ID");
    animalTableData.update();
    if (aktAnimal != null && aktAnimal.getID() > 0)
    {
      gt.selectTableRow(animalTable, animalTableData, aktAnimal.getID());
    }
    // Shows position and count; for example, the third of ten rows gives "3 / 10". With nothing
    // selected, getSelectedRow is -1, so it reads "0 / 10".
    countLabel.setText((animalTable.getSelectedRow() + 1) + " / " + animalTable.getRowCount());
  }

  /** 0 first, 1 previous, 2 next, 3 last (by id, as the Program helpers order them). */
  protected void navigate(int where)
  {
    // The filter is wrapped in a derived table, so the helpers only step through ids that pass
    // animalWhere.
    DBAccess db = Main.getDBAccess().copy();
    String table = "(SELECT ID FROM " + Animal.DBANIMAL + animalWhere() + ") A";
    // With no animal loaded, 0 is passed as the current id for previous and next.
    int cur = aktAnimal == null ? 0 : aktAnimal.getID();
    int id;
    if (where == 0)
    {
      id = DBHelpFunctions.getFirstID(db, table);
    } else if (where == 1)
    {
      id = DBHelpFunctions.getPrevID(db, table, cur);
    } else if (where == 2)
    {
      id = DBHelpFunctions.getNextID(db, table, cur);
    } else
    {
      id = DBHelpFunctions.getLastID(db, table);
    }
    db.disconnect();
    // Any result of 0 or less leaves the form as it is.
    if (id > 0)
    {
      loadAnimal(id);
    }
  }

  /**
   * Protected so a subclass can read another kind of record for the same form.
   */
  protected Animal readAnimal(int id)
  {
    return Animal.getAnimal(id);
  }

  /**
   * A null read leaves everything unchanged. aktAnimal is set before updateTable so the selection
   * listener sees a matching id and does not reload. updateLists needs the new id as well.
   */
  public void loadAnimal(int id)
  {
    Animal a = readAnimal(id);
    if (a == null)
    {
      return;
    }
    aktAnimal = a;
    showAnimal(a);
    setEnabledForAnimal(true);
    updateTable();
    updateLists();
  }

  protected void showAnimal(Animal a)
  {
    nameField.setText(a.getName());
    callNameField.setText(a.getCallName());
    // Index 1 is the female entry added in initComponents; every other gender shows as male.
    genderBox.setSelectedIndex(a.getGender() == FEMALE ? 1 : 0);
    zbnrField.setText(a.getZBNR());
    birthField.setText(date(a.getBirth()));
    deathField.setText(date(a.getDeath()));
    tattooField.setText(a.getTattoo());
    chipField.setText(a.getTransponder());
    colorConfig.selectItemById(a.getColor());
    hairEdit.selectItemById(a.getHair());
    attributeEdit.selectItemById(a.getAttributes());
    kennelEdit.selectItemById(a.getKennel());
    // Clamped into the box range; for example, a stored 7 selects index 3, and -1 selects index 0.
    blood.setSelectedIndex(Math.max(0, Math.min(a.getBlood(), blood.getItemCount() - 1)));
    // A stored parent id is shown by its name. An id of 0 or less selects the empty entry.
    fatherBox.setSelectedItem(a.getFather() > 0 ? DBHelpFunctions.getNameOfID(dbAccess(), a.getFather()) : "");
    motherBox.setSelectedItem(a.getMother() > 0 ? DBHelpFunctions.getNameOfID(dbAccess(), a.getMother()) : "");
    breederField.setText(a.getBreeder());
    ownerField.setText(a.getOwner());
    weightField.setText(a.getWeight());
    sizeField.setText(a.getSize());
    notesArea.setText(a.getNotes());
    picture.setFilePath(a.getPicture());
    coiLabel.setText(ToolClass.doubleToString(a.getCoi(), 2));
    avkLabel.setText(ToolClass.doubleToString(a.getAVK(), 2));
    hdField.setText(a.getHD());
    edField.setText(a.getED());
    epiField.setText(a.getEpilepsie());
    hcField.setText(a.getHC());
    praField.setText(a.getPRA());
    rdField.setText(a.getRD());
    plField.setText(a.getPL());
    ocdField.setText(a.getOCD());
    olsField.setText(a.getOLS());
  }

  private DBAccess dbAccess()
  {
    // Prefers the access given through setDBAccess.
    return dbAccess != null ? dbAccess : Main.getDBAccess();
  }

  protected String date(Calendar c)
  {
    // A null date shows as an empty field.
    return c == null ? "" : sdf.format(c.getTime());
  }

  /** Null for an empty field; throws ParseException for text that is no date. */
  protected Calendar parse(String text) throws ParseException
  {
    // An empty field gives null, which clears the date. With lenient off, a day of 32 or a month
    // of 13 throws ParseException instead of rolling over into the next month or year.
    if (text.trim().length() == 0)
    {
      return null;
    }
    sdf.setLenient(false);
    Calendar c = Calendar.getInstance();
    c.setTime(sdf.parse(text.trim()));
    return c;
  }

  protected int parentId(JComboBox box)
  {
    Object o = box.getSelectedItem();
    // A null or empty selection gives 0, and a negative id from getID is also stored as 0.
    return o == null || o.toString().length() == 0 ? 0 : Math.max(0, DBHelpFunctions.getID(o.toString()));
  }

  /** Copies the form into a; false (with a message) when a date cannot be read. */
  protected boolean fillAnimal(Animal a)
  {
    // Both dates are parsed before any setter runs. A bad date therefore returns false with the
    // animal untouched, even when a is the loaded aktAnimal.
    try
    {
      a.setBirth(parse(birthField.getText()));
      a.setDeath(parse(deathField.getText()));
    } catch (ParseException pe)
    {
      JOptionPane.showMessageDialog(this, label("DATE_ERROR"));
      return false;
    }
    a.setName(nameField.getText().trim());
    a.setCallName(callNameField.getText());
    a.setGender(genderBox.getSelectedIndex() == 1 ? FEMALE : MALE);
    a.setZBNR(zbnrField.getText());
    a.setTattoo(tattooField.getText());
    a.setTransponder(chipField.getText());
    // Any negative id from a box is stored as 0.
    a.setColor(Math.max(0, colorConfig.getIdBySelectedItem()));
    a.setHair(Math.max(0, hairEdit.getIdBySelectedItem()));
    a.setAttributes(Math.max(0, attributeEdit.getIdBySelectedItem()));
    a.setKennel(Math.max(0, kennelEdit.getIdBySelectedItem()));
    a.setBlood(Math.max(0, blood.getSelectedIndex()));
    a.setFather(parentId(fatherBox));
    a.setMother(parentId(motherBox));
    a.setBreeder(breederField.getText());
    a.setOwner(ownerField.getText());
    a.setWeight(weightField.getText());
    a.setSize(sizeField.getText());
    a.setNotes(notesArea.getText());
    a.setPicture(picture.getFilePath());
    a.setHD(hdField.getText());
    a.setED(edField.getText());
    a.setEpilepsie(epiField.getText());
    a.setHC(hcField.getText());
    a.setPRA(praField.getText());
    a.setRD(rdField.getText());
    a.setPL(plField.getText());
    a.setOCD(ocdField.getText());
    a.setOLS(olsField.getText());
    return true;
  }

  protected Animal newInstance()
  {
    return new Animal();
  }

  protected void storeAnimal(Animal a)
  {
    a.saveAnimal();
  }

  /**
   * Clears aktAnimal and shows a blank Animal's defaults. The sub-tabs are disabled because their
   * saves need a stored id.
   */
  public void newAnimal()
  {
    aktAnimal = null;
    // Cleared so values from an earlier handover cannot reach an unrelated new animal. For the
    // same reason, receiveData sets mating only after calling this.
    mating = null;
    showAnimal(newInstance());
    animalTable.clearSelection();
    setEnabledForAnimal(false);
    nameField.requestFocusInWindow();
  }

  /**
   * Saves the form as the current animal or as a new one. A name is required and must be
   * unique, because the mating lists find animals by name.
   */
  public void saveAnimal()
  {
    // Checks run in order: name present, name free, dates readable, then no self-parent. Each
    // failure shows a message and stops before storing.
    String name = nameField.getText().trim();
    if (name.length() == 0)
    {
      JOptionPane.showMessageDialog(this, label("NAME_MISSING"));
      return;
    }
    // A name already in the database is rejected unless it is the loaded animal's own unchanged
    // name.
    if (DBHelpFunctions.exists(dbAccess().copy(), name) && (aktAnimal == null || !name.equals(aktAnimal.getName())))
    {
      JOptionPane.showMessageDialog(this, label("NAME_EXISTS"));
      return;
    }
    // The loaded object is reused so its id is kept and the store acts on that record.
    Animal a = aktAnimal != null ? aktAnimal : newInstance();
    if (!fillAnimal(a))
    {
      return;
    }
    // The COI and AVK are carried over only for a new animal whose parents still match the
    // handed-over mating. Changing either parent drops them.
    if (aktAnimal == null && mating != null && a.getFather() == mating.getFather() && a.getMother() == mating.getMother())
    {
      a.setCoi(mating.getCoi());
      a.setAVK(mating.getAVK());
    }
    // This check needs a stored id, so it only applies to animals already saved.
    if (a.getID() > 0 && (a.getFather() == a.getID() || a.getMother() == a.getID()))
    {
      JOptionPane.showMessageDialog(this, label("PARENT_SELF"));
      return;
    }
    // loadAnimal depends on storeAnimal leaving the stored id in a. It then re-reads the record,
    // after the name lists include the new name.
    storeAnimal(a);
    aktAnimal = a;
    fillAnimalLists();
    loadAnimal(a.getID());
  }

  public void deleteAnimal()
  {
    if (aktAnimal == null)
    {
      return;
    }
    // Nothing is deleted unless the user answers yes.
    if (JOptionPane.showConfirmDialog(this, ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORD"),
        ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("CONFIRMATION"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
    {
      return;
    }
    Animal.deleteAnimal(aktAnimal.getID());
    aktAnimal = null;
    // The name lists are refilled first so the deleted name leaves the parent boxes and the shared
    // lists. Then the form is cleared and the table refreshed.
    fillAnimalLists();
    newAnimal();
    updateTable();
  }

  /** Birth date from the age dialog's years and months. */
  private void ageAction()
  {
    String age = AgeDialog.showDialog(Main.getMainFrame());
    // Expects a number, a word and a number, such as "3 years 4". That gives today minus 3 years,
    // then minus 4 months. Text that does not match leaves the birth field unchanged.
    Matcher m = Pattern.compile("^\\s*(\\d*)\\s+\\S+\\s+(\\d*)").matcher(age);
    if (m.find())
    {
      Calendar c = Calendar.getInstance();
      c.add(Calendar.YEAR, -ToolClass.stringToInt(m.group(1)));
      c.add(Calendar.MONTH, -ToolClass.stringToInt(m.group(2)));
      birthField.setText(date(c));
    }
  }

  private void choosePicture()
  {
    JFileChooser fc = new JFileChooser();
    if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      // Only the path is put on the picture panel. It reaches the animal when fillAnimal runs
      // during a save.
      picture.setFilePath(fc.getSelectedFile().getAbsolutePath());
    }
  }

  /**
   * Deletes the selected row of the given table and reloads all sub-lists.
   */
  private void deleteRow(JXTable table, TableData data, String tableName)
  {
    Control.DBAccess.DBHelpFunctions.deleteFromTable(table, data, tableName);
    updateLists();
  }

  /** Titles, distinctions, growth records with chart and costs of the current animal. */
  protected void updateLists()
  {
    // With no animal loaded, -1 goes into every WHERE clause and no chart is built. Titles and
    // costs filter on ANIMAL, while distinctions and growth records filter on FID.
    int id = aktAnimal == null ? -1 : aktAnimal.getID();
    titleTableData.setQuery("SELECT ID, TITLE, DATUM FROM PR_TITLE_VIEW WHERE ANIMAL=" + id + " ORDER BY DATUM");
    titleTableData.update();
    distTableData.setQuery("SELECT ID, PRIZE, DATUM, LOCATION, JUDGE FROM PR_DIST_VIEW WHERE FID=" + id + " ORDER BY DATUM");
    distTableData.update();
    sheetTableData.setQuery("SELECT ID, DATUM, SIZES, WEIGHT FROM " + DataSheet.DB_NAME + " WHERE FID=" + id + " ORDER BY DATUM");
    sheetTableData.update();
    financeTableData.setQuery("SELECT ID, ARTICLE, QUANTITY, DESCRIPTION FROM " + Finance.DB_NAME + " WHERE ANIMAL=" + id + " ORDER BY ID");
    financeTableData.update();
    // The old chart is removed before a new one is added. revalidate and repaint are needed
    // because the panel's children changed.
    chartPanel.removeAll();
    if (aktAnimal != null)
    {
      chartPanel.add(new DataSheetChart(aktAnimal, chartPanel.getPreferredSize()).getChart(), BorderLayout.CENTER);
    }
    chartPanel.revalidate();
    chartPanel.repaint();
  }

  public void saveTitle()
  {
    // Returns when no animal is loaded or no title with a positive id is selected.
    if (aktAnimal == null || titleEdit.getIdBySelectedItem() <= 0)
    {
      return;
    }
    Title t = new Title();
    try
    {
      t.setDate(parse(titleDateField.getText()));
    } catch (ParseException pe)
    {
      JOptionPane.showMessageDialog(this, label("DATE_ERROR"));
      return;
    }
    t.setAnimalID(aktAnimal.getID());
    t.setTitleID(titleEdit.getIdBySelectedItem());
    t.setInspector(inspectorField.getText());
    t.saveTitle();
    updateLists();
  }

  public void saveDistinction()
  {
    if (aktAnimal == null)
    {
      return;
    }
    Distinction d = new Distinction();
    try
    {
      d.setDate(parse(distDateField.getText()));
    } catch (ParseException pe)
    {
      JOptionPane.showMessageDialog(this, label("DATE_ERROR"));
      return;
    }
    // Each save starts from a new object with id -1, not from a row selected in the list.
    d.setId(-1);
    d.setFid(aktAnimal.getID());
    d.setPrize(Math.max(0, prizeEdit.getIdBySelectedItem()));
    d.setLocation(distLocationField.getText());
    d.setPlz(distPlzField.getText());
    d.setCountry(distCountryField.getText());
    d.setJudge(judgeField.getText());
    d.saveDistinction();
    updateLists();
  }

  public void saveDataSheet()
  {
    if (aktAnimal == null)
    {
      return;
    }
    DataSheet ds = new DataSheet();
    try
    {
      ds.setDate(parse(sheetDateField.getText()));
    } catch (ParseException pe)
    {
      JOptionPane.showMessageDialog(this, label("DATE_ERROR"));
      return;
    }
    ds.setFID(aktAnimal.getID());
    // Both values are converted with ToolClass.stringToDouble using 2 as the precision argument.
    ds.setSize(ToolClass.stringToDouble(sheetSizeField.getText(), 2));
    ds.setWeight(ToolClass.stringToDouble(sheetWeightField.getText(), 2));
    ds.saveDataSheet();
    updateLists();
  }

  public void saveFinance()
  {
    if (aktAnimal == null)
    {
      return;
    }
    Finance f = new Finance();
    try
    {
      Calendar start = parse(startField.getText());
      // An empty start field means today.
      f.setStartdate(start == null ? Calendar.getInstance() : start);
    } catch (ParseException pe)
    {
      JOptionPane.showMessageDialog(this, label("DATE_ERROR"));
      return;
    }
    f.setID(-1);
    f.setAnimal(aktAnimal.getID());
    f.setArticle(ToolClass.stringToInt(articleField.getText()));
    f.setQuantity(ToolClass.stringToInt(quantityField.getText()));
    f.setDescription(financeDescField.getText());
    // The chosen text, daily, weekly or monthly, is stored as the type.
    f.setType((String) intervalBox.getSelectedItem());
    f.setTrigger(triggerBox.isSelected());
    f.saveFinance();
    updateLists();
  }

  public void updateInternalFrame()
  {
    // Names first, so the table and sub-lists are refreshed after the parent boxes.
    fillAnimalLists();
    updateTable();
    updateLists();
  }

  public void setDBAccess(DBAccess dbAccess)
  {
    // Calls updateTable right away, so the animal table is refreshed whenever the access is set.
    this.dbAccess = dbAccess;
    updateTable();
  }

  public void setAccessRight(boolean write)
  {
    // Switches the main and sub-tab save, delete and new buttons. The navigation buttons stay
    // enabled.
    newButton.setEnabled(write);
    saveButton.setEnabled(write);
    deleteButton.setEnabled(write);
    for (int i = 0; i < subButtons.size(); i++)
    {
      ((JButton) subButtons.get(i)).setEnabled(write);
    }
  }

  public void setTransmitter(DialogCommunication transmitter)
  {
    this.transmitter = transmitter;
  }

  /**
   * "mating": a planned mating from the mating dialog becomes a new animal with its
   * parents and its inbreeding values; saving stores it as a real animal.
   */
  public void receiveData(String type, Object data)
  {
    // Any other type, or data that is not an Animal, is ignored.
    if ("mating".equals(type) && data instanceof Animal)
    {
      Animal m = (Animal) data;
      // newAnimal runs first, since it clears mating and the form. Parents and inbreeding values
      // are then filled in from the handed-over animal.
      newAnimal();
      fatherBox.setSelectedItem(m.getFather() > 0 ? DBHelpFunctions.getNameOfID(dbAccess(), m.getFather()) : "");
      motherBox.setSelectedItem(m.getMother() > 0 ? DBHelpFunctions.getNameOfID(dbAccess(), m.getMother()) : "");
      coiLabel.setText(ToolClass.doubleToString(m.getCoi(), 2));
      avkLabel.setText(ToolClass.doubleToString(m.getAVK(), 2));
      // Set last, so the saveAnimal check can compare the saved parents with this mating.
      mating = m;
    }
  }

  /** The mating handed over last; its COI and AVK go to the animal saved from it. */
  protected Animal mating;
}

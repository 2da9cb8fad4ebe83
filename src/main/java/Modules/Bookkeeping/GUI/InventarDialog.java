/*
 * Shows an internal frame for maintaining rows of the INV_INVENTAR table, generating their
 * INV_ABSCHREIBUNG rows and listing one year from INV_ABSCHREIBUNG_PRO_JAHR_VIEW together with a
 * sum. The constructor runs initComponents to build the widgets and then init to attach the
 * TableData and TablePopupListener objects that the event handlers rely on. Selecting an inventory
 * row fills the form and reloads that row's Abschreibung table. Save, delete, reset and every
 * filter change end in updateInventarTable, which reapplies the WHERE text kept in
 * inventarWhereBedingung. A modal undecorated dialog shows an image panel keyed by the selected
 * row's id.
 */
package Modules.Bookkeeping.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.TablePopupListener;
import Control.Main;
import Control.WorkSpaceController;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Bookkeeping.Control.InventarFunktionen;
import Modules.Bookkeeping.Model.Inventar;

import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.InputControl.InputVerify;
import Tools.JavaExtensions.GUI.ImageArchivePanel;
import Tools.JavaExtensions.Message;
import Tools.SearchQueryConstructor;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.VerticalLayout;

/**
 * Of the InternalFrameInit and DialogCommunication methods, only updateInternalFrame does any work
 * here; setDBAccess, setAccessRight, setTransmitter and receiveData have empty bodies.
 */
public class InventarDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication
{

  private WorkSpaceController workSpaceController = Main.getWorkSpaceController();
  //JComponent Objekte
  private JXTable abschreibungTable;
  private JButton b_anschaffungsdatum;
  private JButton b_bilder;
  /**
   * Runs the Abschreibung calculation for the selected row. Pressing Enter in e_nutzungsdauer or
   * e_prozent also triggers it, through doClick.
   */
  private JButton b_calcAbschreibung;
  private JButton b_closeBilderGalerie;
  private JButton b_naechsteWartung;
  /**
   * Modal, undecorated gallery window. init puts imageArchive into its galeriePanel and packs it
   * once, and every b_bilder press reuses this same dialog instance.
   */
  private JDialog bilderDialog;
  private JPanel bilderDialogPanel;
  private JButton btnDelete;
  private JButton btnInventargruppe;
  private JButton btnNew;
  private JButton btnPrintSingle;
  private JButton btnSave;
  private JButton btn_anzeigen;
  private JButton btn_drucken_jaehrlich;
  private JButton btn_resetFilter;
  /**
   * Holds the four filter radio buttons. The selected one decides which typ_abschreibung condition
   * filterAktualisieren adds; rad_filter_abschreibung_alle adds none.
   */
  private ButtonGroup buttonGroupFilterAbschreibung;
  /**
   * Holds rad_keine, rad_gwg, rad_linear and rad_degressiv. btnSave stores their selection as
   * typAbschreibung 0, 1, 2 or 3, and b_calcAbschreibung passes the same codes as typ.
   */
  private ButtonGroup buttonGroupTyp;
  /**
   * Group choice for the edited row. comboEditInventargruppe maps between it and an id in both
   * directions: getIdBySelectedItem when saving and selectItemById when filling the form.
   */
  private JComboBox comboBoxInventargruppe;
  /**
   * Group choice for the filter. Index -1 means no group condition, and each action event on it
   * reruns filterAktualisieren.
   */
  private JComboBox comboBoxInventargruppeFilter;
  private JPanel degressivPanel;
  /**
   * Day count for the filter. A value above zero limits the list to rows whose naechstewartung
   * lies on or before today plus that many days.
   */
  private JTextField e_filter_tage;
  /**
   * Read as a float and passed on as monateNutzungsdauer. It must be above zero for types 2 and 3,
   * and only those two types enable it.
   */
  private JTextField e_nutzungsdauer;
  /**
   * Read as a float percentage. Only type 3 checks that it lies above 0 and at most 100, and only
   * type 3 enables it.
   */
  private JTextField e_prozent;
  private JTextField e_suche_bezeichnung;
  private JPanel galeriePanel;
  private JScrollPane hauptScrollPane;
  /**
   * Main list of INV_INVENTAR rows, wrapped by tdInventar. Its selection drives
   * rowSelectedInventar, btnSave, btnDelete, single printing, the calculation and the gallery.
   */
  private JXTable inventarTable;
  private JLabel jLabel10;
  private JLabel jLabel13;
  private JLabel jLabel8;
  private JLabel jLabel9;
  private JPanel jPanel1;
  private JPanel jPanel17;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel7;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane2;
  private JTabbedPane jTabbedPane;
  private JXTaskPane jXTaskPaneAbschreibung;
  private JXTaskPaneContainer jXTaskPaneContainerAbschreibung;
  private JXTaskPaneContainer jXTaskPaneContainerDaten;
  private JXTaskPaneContainer jXTaskPaneContainerFilter;
  /**
   * Lists INV_ABSCHREIBUNG_PRO_JAHR_VIEW rows for the year in tf_jahr; updateJaehrlichTable fills
   * it.
   */
  private JXTable jaehrlichTable;
  private JLabel l_anschaffungsdatum;
  private JLabel l_anschaffungspreis;
  private JLabel l_bezeichnun;
  private JLabel l_hersteller;
  private JLabel l_inv_gr;
  private JLabel l_inv_nr;
  private JLabel l_jahr;
  private JLabel l_nachsteWartung;
  private JLabel l_nutzungsdauer;
  private JLabel l_nutzungsdauer1;
  private JLabel l_summe;
  private JPanel linearPanel;
  private JPanel panelAbschreibung;
  private JPanel panelAbschreibungEingabe;
  private JPanel panelAbschreibungProJahr;
  private JPanel panelCenter;
  private JPanel panelHintergrund;
  private JPanel panelInventar;
  private JPanel panelRight;
  private JRadioButton rad_degressiv;
  private JRadioButton rad_filter_abschreibung_alle;
  private JRadioButton rad_filter_abschreibung_degressiv;
  private JRadioButton rad_filter_abschreibung_gwg;
  private JRadioButton rad_filter_abschreibung_linear;
  private JRadioButton rad_gwg;
  private JRadioButton rad_keine;
  private JRadioButton rad_linear;
  private JScrollPane scrollpaneAbschreibung;
  private JXTaskPane taskPaneDaten;
  private JXTaskPane taskPaneFilter;
  private JTextField tf_anschaffungsdatum;
  private JTextField tf_anschaffungspreis;
  private JTextField tf_bezeichnung;
  private JTextField tf_hersteller;
  private JTextField tf_inventarnr;
  /**
   * Year used by updateJaehrlichTable and by the yearly print. Pressing Enter in it presses
   * btn_anzeigen.
   */
  private JTextField tf_jahr;
  private JTextField tf_naechsteWartung;
  /**
   * Read-only total for the shown year, written by updateJaehrlichTable with two decimals.
   */
  private JTextField tf_summe;
  //TableData Objekte
  private TableData tdInventar;
  /**
   * Wraps abschreibungTable. updateAbschreibungsTable reloads it after setting the WHERE and ORDER
   * BY text on tablePopupListenerAbschreibung.
   */
  private TableData tdAbschreibung;
  /**
   * Wraps jaehrlichTable. updateJaehrlichTable reloads it after setting the year condition on
   * tablePopupListenerJaehrlich.
   */
  private TableData tdJaehrlich;
  //TablePopup Listener
  private TablePopupListener tablePopupListenerInventar;
  /**
   * Carries the WHERE and ORDER BY text used by the reload of tdAbschreibung; it is reset for each
   * inventory id.
   */
  private TablePopupListener tablePopupListenerAbschreibung;
  private TablePopupListener tablePopupListenerJaehrlich;
  //Eingabeprüfung
  private InputVerify inputVerify;

  /** Creates new form InventarDialog*/
  public InventarDialog()
  {
    // initComponents must come first. init adds imageArchive to galeriePanel, wraps the tables in
    // TableData and sets up ComboEdit objects on combo boxes, and none of these exist before
    // initComponents runs.
    initComponents();
    init();
  }

  /** This method is called from within the constructor to initialize the form.
   */
  private void initComponents ()//GEN-BEGIN:initComponents
  {

    // Every widget is created before any is configured, so the listener and layout code that
    // follows can refer to any of them in any order.
    panelAbschreibung = new JPanel();
    scrollpaneAbschreibung = new JScrollPane();
    abschreibungTable = new JXTable();
    panelAbschreibungEingabe = new JPanel();
    jPanel17 = new JPanel();
    rad_keine = new JRadioButton();
    rad_gwg = new JRadioButton();
    rad_linear = new JRadioButton();
    rad_degressiv = new JRadioButton();
    linearPanel = new JPanel();
    e_nutzungsdauer = new JTextField();
    l_nutzungsdauer = new JLabel();
    degressivPanel = new JPanel();
    e_prozent = new JTextField();
    l_nutzungsdauer1 = new JLabel();
    b_calcAbschreibung = new JButton();
    buttonGroupTyp = new ButtonGroup();
    buttonGroupFilterAbschreibung = new ButtonGroup();
    bilderDialog = new JDialog();
    bilderDialogPanel = new JPanel();
    galeriePanel = new JPanel();
    jPanel7 = new JPanel();
    b_closeBilderGalerie = new JButton();
    hauptScrollPane = new JScrollPane();
    panelHintergrund = new JPanel();
    jTabbedPane = new JTabbedPane();
    panelInventar = new JPanel();
    panelRight = new JPanel();
    btnNew = new JButton();
    btnSave = new JButton();
    btnDelete = new JButton();
    btnPrintSingle = new JButton();
    b_bilder = new JButton();
    panelCenter = new JPanel();
    taskPaneDaten = new JXTaskPane();
    jXTaskPaneContainerDaten = new JXTaskPaneContainer();
    jPanel5 = new JPanel();
    l_inv_nr = new JLabel();
    tf_inventarnr = new JTextField();
    l_bezeichnun = new JLabel();
    tf_bezeichnung = new JTextField();
    l_hersteller = new JLabel();
    tf_hersteller = new JTextField();
    l_inv_gr = new JLabel();
    comboBoxInventargruppe = new JComboBox();
    btnInventargruppe = new JButton();
    jPanel6 = new JPanel();
    l_anschaffungspreis = new JLabel();
    tf_anschaffungspreis = new JTextField();
    l_anschaffungsdatum = new JLabel();
    tf_anschaffungsdatum = new JTextField();
    b_anschaffungsdatum = new JButton();
    l_nachsteWartung = new JLabel();
    tf_naechsteWartung = new JTextField();
    b_naechsteWartung = new JButton();
    taskPaneFilter = new JXTaskPane();
    jXTaskPaneContainerFilter = new JXTaskPaneContainer();
    jPanel2 = new JPanel();
    rad_filter_abschreibung_alle = new JRadioButton();
    rad_filter_abschreibung_gwg = new JRadioButton();
    rad_filter_abschreibung_linear = new JRadioButton();
    rad_filter_abschreibung_degressiv = new JRadioButton();
    jPanel3 = new JPanel();
    jLabel8 = new JLabel();
    e_suche_bezeichnung = new JTextField();
    jLabel9 = new JLabel();
    e_filter_tage = new JTextField();
    jLabel10 = new JLabel();
    jLabel13 = new JLabel();
    comboBoxInventargruppeFilter = new JComboBox();
    btn_resetFilter = new JButton();
    jXTaskPaneAbschreibung = new JXTaskPane();
    jXTaskPaneContainerAbschreibung = new JXTaskPaneContainer();
    jScrollPane1 = new JScrollPane();
    inventarTable = new JXTable();
    panelAbschreibungProJahr = new JPanel();
    jPanel1 = new JPanel();
    tf_jahr = new JTextField();
    btn_anzeigen = new JButton();
    l_jahr = new JLabel();
    btn_drucken_jaehrlich = new JButton();
    l_summe = new JLabel();
    tf_summe = new JTextField();
    jScrollPane2 = new JScrollPane();
    jaehrlichTable = new JXTable();

    // panelAbschreibung keeps the table in its center and the input column on its east side. init
    // later places the whole panel inside jXTaskPaneContainerAbschreibung.
    panelAbschreibung.setLayout(new BorderLayout());

    // One-column placeholder model. init wraps this table in tdAbschreibung and calls
    // createTableModel on a TablePopupListener built for INV_ABSCHREIBUNG.
    abschreibungTable.setModel(new DefaultTableModel(new Object[][]{{null}}, new String[]{"Title 1"}));
    abschreibungTable.setOpaque(false);
    // Forwards clicks to abschreibungTableMouseClicked, whose body is empty.
    abschreibungTable.addMouseListener(new MouseAdapter()
    {

      public void mouseClicked (MouseEvent evt)
      {
        abschreibungTableMouseClicked(evt);
      }
    });

    scrollpaneAbschreibung.setViewportView(abschreibungTable);

    panelAbschreibung.add(scrollpaneAbschreibung, BorderLayout.CENTER);

    panelAbschreibungEingabe.setLayout(new VerticalLayout());

    // Every label, title and button text below is read from this bundle by key. A missing key
    // makes getString throw MissingResourceException, and the frame then fails to build.
    ResourceBundle bundle = ResourceBundle.getBundle("Modules/Bookkeeping/GUI/InventarDialog");
    panelAbschreibungEingabe.setBorder(BorderFactory.createTitledBorder(bundle.getString("InventarDialog.panelAbschreibungEingabe.border.title")));
    // Gives the east input column a preferred size of 150 by 157 pixels.
    panelAbschreibungEingabe.setPreferredSize(new Dimension(150, 157));
    VerticalLayout verticalLayout2 = new VerticalLayout();
    verticalLayout2.setGap(5);
    jPanel17.setLayout(verticalLayout2);

    jPanel17.setBorder(BorderFactory.createTitledBorder(bundle.getString("InventarDialog.jPanel17.border.title")));
    // The four type buttons share buttonGroupTyp, so selecting one deselects the others. Each of
    // their handlers only enables or disables e_nutzungsdauer and e_prozent.
    buttonGroupTyp.add(rad_keine);
    rad_keine.setSelected(true);
    rad_keine.setText(bundle.getString("InventarDialog.rad_keine.text"));
    rad_keine.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        rad_keineActionPerformed(evt);
      }
    });

    jPanel17.add(rad_keine);

    buttonGroupTyp.add(rad_gwg);
    // This button is selected after rad_keine in the same group, so the form opens with rad_gwg
    // chosen. init disables both number fields, which matches what rad_gwgActionPerformed does.
    rad_gwg.setSelected(true);
    rad_gwg.setText(bundle.getString("InventarDialog.rad_gwg.text"));
    rad_gwg.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        rad_gwgActionPerformed(evt);
      }
    });

    jPanel17.add(rad_gwg);

    buttonGroupTyp.add(rad_linear);
    rad_linear.setText(bundle.getString("InventarDialog.rad_linear.text"));
    rad_linear.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        rad_linearActionPerformed(evt);
      }
    });

    jPanel17.add(rad_linear);

    buttonGroupTyp.add(rad_degressiv);
    rad_degressiv.setText(bundle.getString("InventarDialog.rad_degressiv.text"));
    rad_degressiv.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        rad_degressivActionPerformed(evt);
      }
    });

    jPanel17.add(rad_degressiv);

    panelAbschreibungEingabe.add(jPanel17);

    // GridLayout(1, 0) puts the field and its unit label side by side in one row of equal cells.
    linearPanel.setLayout(new GridLayout(1, 0));

    linearPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("InventarDialog.linearPanel.border.title")));
    linearPanel.setPreferredSize(new Dimension(100, 50));
    e_nutzungsdauer.setHorizontalAlignment(JTextField.CENTER);
    e_nutzungsdauer.setToolTipText("");
    e_nutzungsdauer.setBorder(BorderFactory.createEtchedBorder());
    // Pressing Enter in the field presses b_calcAbschreibung, so the save and the calculation that
    // follows can be run from the keyboard.
    e_nutzungsdauer.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        e_nutzungsdauerActionPerformed(evt);
      }
    });

    linearPanel.add(e_nutzungsdauer);
    // Tags the field with the accessible description NOTNULL. The other required form fields get
    // the same tag, while tf_hersteller and tf_naechsteWartung get an empty description.
    e_nutzungsdauer.getAccessibleContext().setAccessibleDescription("NOTNULL");

    l_nutzungsdauer.setText(bundle.getString("InventarDialog.l_nutzungsdauer.text"));
    linearPanel.add(l_nutzungsdauer);

    panelAbschreibungEingabe.add(linearPanel);

    degressivPanel.setLayout(new GridLayout(1, 0));

    degressivPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("InventarDialog.degressivPanel.border.title")));
    degressivPanel.setPreferredSize(new Dimension(100, 50));
    e_prozent.setHorizontalAlignment(JTextField.CENTER);
    e_prozent.setToolTipText("");
    e_prozent.setBorder(BorderFactory.createEtchedBorder());
    e_prozent.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        e_prozentActionPerformed(evt);
      }
    });

    degressivPanel.add(e_prozent);
    e_prozent.getAccessibleContext().setAccessibleDescription("NOTNULL");

    l_nutzungsdauer1.setText(bundle.getString("InventarDialog.l_nutzungsdauer1.text"));
    degressivPanel.add(l_nutzungsdauer1);

    panelAbschreibungEingabe.add(degressivPanel);

    // Its handler saves first and checks the inputs before any calculation is started.
    b_calcAbschreibung.setText(bundle.getString("InventarDialog.b_calcAbschreibung.text"));
    b_calcAbschreibung.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        b_calcAbschreibungActionPerformed(evt);
      }
    });

    panelAbschreibungEingabe.add(b_calcAbschreibung);

    panelAbschreibung.add(panelAbschreibungEingabe, BorderLayout.EAST);

    // Modal, so setVisible(true) in b_bilderActionPerformed blocks until b_closeBilderGalerie
    // hides the dialog. Being undecorated, it has no title bar to close it from.
    bilderDialog.setModal(true);
    bilderDialog.setUndecorated(true);
    // A 2-pixel rounded black line border outlines the dialog, which has no window frame of its
    // own.
    bilderDialogPanel.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
    galeriePanel.setLayout(new BorderLayout());

    b_closeBilderGalerie.setText(bundle.getString("InventarDialog.b_closeBilderGalerie.text"));
    b_closeBilderGalerie.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        b_closeBilderGalerieActionPerformed(evt);
      }
    });

    // The close button stretches across the dialog width, with container gaps on both sides.
    GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
    jPanel7.setLayout(jPanel7Layout);
    jPanel7Layout.setHorizontalGroup(
      jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel7Layout.createSequentialGroup().addContainerGap().addComponent(b_closeBilderGalerie, GroupLayout.DEFAULT_SIZE, 414, Short.MAX_VALUE).addContainerGap()));
    jPanel7Layout.setVerticalGroup(
      jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(b_closeBilderGalerie, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));

    GroupLayout bilderDialogPanelLayout = new GroupLayout(bilderDialogPanel);
    bilderDialogPanel.setLayout(bilderDialogPanelLayout);
    bilderDialogPanelLayout.setHorizontalGroup(
      bilderDialogPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(bilderDialogPanelLayout.createSequentialGroup().addGap(10, 10, 10).addGroup(bilderDialogPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(galeriePanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE).addComponent(jPanel7, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)).addContainerGap()));
    bilderDialogPanelLayout.setVerticalGroup(
      bilderDialogPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, bilderDialogPanelLayout.createSequentialGroup().addContainerGap().addComponent(galeriePanel, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

    GroupLayout bilderDialogLayout = new GroupLayout(bilderDialog.getContentPane());
    bilderDialog.getContentPane().setLayout(bilderDialogLayout);
    bilderDialogLayout.setHorizontalGroup(
      bilderDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(bilderDialogPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    bilderDialogLayout.setVerticalGroup(
      bilderDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(bilderDialogPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

    // The inventory tab holds the action buttons on its east side and the stacked task panes and
    // table in its center.
    panelInventar.setLayout(new BorderLayout());

    VerticalLayout verticalLayout1 = new VerticalLayout();
    verticalLayout1.setGap(10);
    panelRight.setLayout(verticalLayout1);

    panelRight.setPreferredSize(new Dimension(150, 100));
    // getResource returns null when the icon is not on the classpath, and ImageIcon then throws.
    // Each icon path here must therefore exist for the frame to build.
    btnNew.setIcon(new ImageIcon(getClass().getResource("/globalicons/new.gif")));
    btnNew.setText(bundle.getString("InventarDialog.btnNew.text"));
    btnNew.setToolTipText("");
    btnNew.setHorizontalAlignment(SwingConstants.LEFT);
    btnNew.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        btnNewActionPerformed(evt);
      }
    });

    panelRight.add(btnNew);

    btnSave.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.png")));
    btnSave.setText(bundle.getString("InventarDialog.btnSave.text"));
    btnSave.setToolTipText("");
    btnSave.setHorizontalAlignment(SwingConstants.LEFT);
    btnSave.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        btnSaveActionPerformed(evt);
      }
    });

    panelRight.add(btnSave);

    btnDelete.setIcon(new ImageIcon(getClass().getResource("/globalicons/recycle_bin.png")));
    btnDelete.setText(bundle.getString("InventarDialog.btnDelete.text"));
    btnDelete.setToolTipText("");
    btnDelete.setHorizontalAlignment(SwingConstants.LEFT);
    // setLabel repeats setText with the same bundle string.
    btnDelete.setLabel(bundle.getString("InventarDialog.btnDelete.text"));
    btnDelete.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        btnDeleteActionPerformed(evt);
      }
    });

    panelRight.add(btnDelete);

    btnPrintSingle.setIcon(new ImageIcon(getClass().getResource("/globalicons/print.gif")));
    btnPrintSingle.setText(bundle.getString("InventarDialog.btnPrintSingle.text"));
    btnPrintSingle.setHorizontalAlignment(SwingConstants.LEFT);
    btnPrintSingle.setLabel(bundle.getString("InventarDialog.btnPrintSingle.text"));
    btnPrintSingle.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        btnPrintSingleActionPerformed(evt);
      }
    });

    panelRight.add(btnPrintSingle);

    b_bilder.setIcon(new ImageIcon(getClass().getResource("/globalicons/neue_bilder.png")));
    b_bilder.setText(bundle.getString("InventarDialog.b_bilder.text"));
    b_bilder.setHorizontalAlignment(SwingConstants.LEFT);
    b_bilder.setPreferredSize(new Dimension(73, 33));
    b_bilder.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        b_bilderActionPerformed(evt);
      }
    });

    panelRight.add(b_bilder);

    panelInventar.add(panelRight, BorderLayout.EAST);

    panelCenter.setLayout(new VerticalLayout());

    // Sets both the preferred and the maximum size of the center column to 800 by 600.
    // hauptScrollPane, around the background panel, scrolls when the frame is smaller than that.
    panelCenter.setMaximumSize(new Dimension(800, 600));
    panelCenter.setPreferredSize(new Dimension(800, 600));
    // The data pane takes its title from the key taskPaneBuchungenEingeben, so the bundle must
    // contain that key.
    taskPaneDaten.setTitle(bundle.getString("InventarDialog.taskPaneBuchungenEingeben.title"));
    jPanel5.setOpaque(false);
    l_inv_nr.setText(bundle.getString("InventarDialog.l_inv_nr.text"));
    tf_inventarnr.setBorder(BorderFactory.createEtchedBorder());
    tf_inventarnr.getAccessibleContext().setAccessibleDescription("NOTNULL");

    l_bezeichnun.setText(bundle.getString("InventarDialog.l_bezeichnun.text_1"));
    tf_bezeichnung.setBorder(BorderFactory.createEtchedBorder());
    tf_bezeichnung.getAccessibleContext().setAccessibleDescription("NOTNULL");

    l_hersteller.setText(bundle.getString("InventarDialog.l_hersteller.text_1"));
    tf_hersteller.setBorder(BorderFactory.createEtchedBorder());
    tf_hersteller.getAccessibleContext().setAccessibleDescription("");

    l_inv_gr.setText(bundle.getString("InventarDialog.l_inv_gr.text"));
    btnInventargruppe.setText(bundle.getString("InventarDialog.btnInventargruppe.text"));
    btnInventargruppe.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        btnInventargruppeActionPerformed(evt);
      }
    });

    // Row one holds the inventory number, the group label, the group combo and the 22-pixel group
    // edit button. Rows two and three hold the Bezeichnung and Hersteller fields, which start at
    // 280 pixels and stretch.
    GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
    jPanel5.setLayout(jPanel5Layout);
    jPanel5Layout.setHorizontalGroup(
      jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addContainerGap().addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(l_inv_nr).addComponent(l_bezeichnun).addComponent(l_hersteller)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tf_bezeichnung, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE).addGroup(jPanel5Layout.createSequentialGroup().addComponent(tf_inventarnr, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(l_inv_gr).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(comboBoxInventargruppe, 0, 97, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnInventargruppe, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)).addComponent(tf_hersteller, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)).addGap(37, 37, 37)));
    jPanel5Layout.setVerticalGroup(
      jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addContainerGap().addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(tf_inventarnr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(l_inv_nr).addComponent(l_inv_gr).addComponent(comboBoxInventargruppe, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).addComponent(btnInventargruppe, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(l_bezeichnun).addComponent(tf_bezeichnung, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(6, 6, 6).addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(l_hersteller).addComponent(tf_hersteller, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(17, Short.MAX_VALUE)));

    jPanel6.setOpaque(false);
    l_anschaffungspreis.setText(bundle.getString("InventarDialog.l_anschaffungspreis.text_1"));
    tf_anschaffungspreis.setBorder(BorderFactory.createEtchedBorder());
    tf_anschaffungspreis.getAccessibleContext().setAccessibleDescription("NOTNULL");

    l_anschaffungsdatum.setText(bundle.getString("InventarDialog.l_anschaffungsdatum.text_1"));
    tf_anschaffungsdatum.setBorder(BorderFactory.createEtchedBorder());
    tf_anschaffungsdatum.getAccessibleContext().setAccessibleDescription("NOTNULL");

    b_anschaffungsdatum.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif")));
    b_anschaffungsdatum.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    b_anschaffungsdatum.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        b_anschaffungsdatumActionPerformed(evt);
      }
    });

    l_nachsteWartung.setText(bundle.getString("InventarDialog.l_nachsteWartung.text"));
    tf_naechsteWartung.setBorder(BorderFactory.createEtchedBorder());
    tf_naechsteWartung.getAccessibleContext().setAccessibleDescription("");

    b_naechsteWartung.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif")));
    b_naechsteWartung.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    b_naechsteWartung.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        b_naechsteWartungActionPerformed(evt);
      }
    });

    // Rows hold tf_anschaffungspreis, tf_anschaffungsdatum and tf_naechsteWartung. The two date
    // fields are each followed by a 21-pixel calendar button.
    GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
    jPanel6.setLayout(jPanel6Layout);
    jPanel6Layout.setHorizontalGroup(
      jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addContainerGap().addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(l_anschaffungsdatum).addComponent(l_anschaffungspreis).addComponent(l_nachsteWartung)).addGap(13, 13, 13).addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(tf_naechsteWartung, GroupLayout.Alignment.TRAILING).addComponent(tf_anschaffungspreis).addComponent(tf_anschaffungsdatum, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)).addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(b_anschaffungsdatum, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(b_naechsteWartung, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))).addContainerGap(128, Short.MAX_VALUE)));
    jPanel6Layout.setVerticalGroup(
      jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addContainerGap().addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(l_anschaffungspreis).addComponent(tf_anschaffungspreis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(l_anschaffungsdatum).addComponent(tf_anschaffungsdatum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 2, GroupLayout.PREFERRED_SIZE).addComponent(b_anschaffungsdatum, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(l_nachsteWartung).addComponent(tf_naechsteWartung, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(b_naechsteWartung, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

    GroupLayout jXTaskPaneContainerDatenLayout = new GroupLayout(jXTaskPaneContainerDaten);
    jXTaskPaneContainerDaten.setLayout(jXTaskPaneContainerDatenLayout);
    jXTaskPaneContainerDatenLayout.setHorizontalGroup(
      jXTaskPaneContainerDatenLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jXTaskPaneContainerDatenLayout.createSequentialGroup().addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(38, Short.MAX_VALUE)).addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    jXTaskPaneContainerDatenLayout.setVerticalGroup(
      jXTaskPaneContainerDatenLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jXTaskPaneContainerDatenLayout.createSequentialGroup().addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    GroupLayout taskPaneDatenLayout = new GroupLayout(taskPaneDaten.getContentPane());
    taskPaneDaten.getContentPane().setLayout(taskPaneDatenLayout);
    taskPaneDatenLayout.setHorizontalGroup(
      taskPaneDatenLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(taskPaneDatenLayout.createSequentialGroup().addContainerGap().addComponent(jXTaskPaneContainerDaten, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
    taskPaneDatenLayout.setVerticalGroup(
      taskPaneDatenLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(taskPaneDatenLayout.createSequentialGroup().addComponent(jXTaskPaneContainerDaten, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    panelCenter.add(taskPaneDaten);

    taskPaneFilter.getContentPane().setLayout(new BorderLayout());

    // Unlike the other keys in this form, this one has no InventarDialog. prefix.
    taskPaneFilter.setTitle(bundle.getString("taskPaneFilter.title"));
    VerticalLayout verticalLayout3 = new VerticalLayout();
    verticalLayout3.setGap(3);
    jPanel2.setLayout(verticalLayout3);

    jPanel2.setBorder(BorderFactory.createTitledBorder(bundle.getString("InventarDialog.jPanel2.border.title")));
    jPanel2.setOpaque(false);
    // rad_filter_abschreibung_alle starts selected, so the first filter pass adds no
    // typ_abschreibung condition.
    buttonGroupFilterAbschreibung.add(rad_filter_abschreibung_alle);
    rad_filter_abschreibung_alle.setSelected(true);
    rad_filter_abschreibung_alle.setText(bundle.getString("InventarDialog.rad_filter_abschreibung_alle.text"));
    // The empty border, zero margin and non-opaque setting let the button sit tight on the panel
    // background. The three other filter buttons repeat the same settings.
    rad_filter_abschreibung_alle.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rad_filter_abschreibung_alle.setMargin(new Insets(0, 0, 0, 0));
    rad_filter_abschreibung_alle.setOpaque(false);
    rad_filter_abschreibung_alle.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        rad_filter_abschreibung_alleActionPerformed(evt);
      }
    });

    jPanel2.add(rad_filter_abschreibung_alle);

    buttonGroupFilterAbschreibung.add(rad_filter_abschreibung_gwg);
    rad_filter_abschreibung_gwg.setText(bundle.getString("InventarDialog.rad_filter_abschreibung_gwg.text"));
    rad_filter_abschreibung_gwg.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rad_filter_abschreibung_gwg.setMargin(new Insets(0, 0, 0, 0));
    rad_filter_abschreibung_gwg.setOpaque(false);
    rad_filter_abschreibung_gwg.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        rad_filter_abschreibung_gwgActionPerformed(evt);
      }
    });

    jPanel2.add(rad_filter_abschreibung_gwg);

    buttonGroupFilterAbschreibung.add(rad_filter_abschreibung_linear);
    rad_filter_abschreibung_linear.setText(bundle.getString("InventarDialog.rad_filter_abschreibung_linear.text"));
    rad_filter_abschreibung_linear.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rad_filter_abschreibung_linear.setMargin(new Insets(0, 0, 0, 0));
    rad_filter_abschreibung_linear.setOpaque(false);
    rad_filter_abschreibung_linear.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        rad_filter_abschreibung_linearActionPerformed(evt);
      }
    });

    jPanel2.add(rad_filter_abschreibung_linear);

    buttonGroupFilterAbschreibung.add(rad_filter_abschreibung_degressiv);
    rad_filter_abschreibung_degressiv.setText(bundle.getString("InventarDialog.rad_filter_abschreibung_degressiv.text"));
    rad_filter_abschreibung_degressiv.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rad_filter_abschreibung_degressiv.setMargin(new Insets(0, 0, 0, 0));
    rad_filter_abschreibung_degressiv.setOpaque(false);
    rad_filter_abschreibung_degressiv.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        rad_filter_abschreibung_degressivActionPerformed(evt);
      }
    });

    jPanel2.add(rad_filter_abschreibung_degressiv);

    jPanel3.setOpaque(false);
    jLabel8.setText(bundle.getString("InventarDialog.jLabel8.text"));
    e_suche_bezeichnung.setText("");
    e_suche_bezeichnung.setBorder(BorderFactory.createEtchedBorder());
    // Every key release reruns filterAktualisieren and so reloads the inventory table, one reload
    // per keystroke.
    e_suche_bezeichnung.addKeyListener(new KeyAdapter()
    {

      public void keyReleased (KeyEvent evt)
      {
        e_suche_bezeichnungKeyReleased(evt);
      }
    });

    jLabel9.setText(bundle.getString("InventarDialog.jLabel9.text"));
    e_filter_tage.setText("");
    e_filter_tage.setBorder(BorderFactory.createEtchedBorder());
    // Refreshes on each keystroke in the same way. When ToolClass.stringToInt returns zero or less
    // for the text, the maintenance condition is dropped.
    e_filter_tage.addKeyListener(new KeyAdapter()
    {

      public void keyReleased (KeyEvent evt)
      {
        e_filter_tageKeyReleased(evt);
      }
    });

    jLabel10.setText(bundle.getString("InventarDialog.jLabel10.text"));
    jLabel13.setText(bundle.getString("InventarDialog.jLabel13.text"));
    // Each action event on the filter combo refreshes the list through the handler below.
    comboBoxInventargruppeFilter.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        comboBoxInventargruppeFilterActionPerformed(evt);
      }
    });

    btn_resetFilter.setText(bundle.getString("InventarDialog.btn_resetFilter.text"));
    btn_resetFilter.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        btn_resetFilterActionPerformed(evt);
      }
    });

    GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
    jPanel3.setLayout(jPanel3Layout);
    jPanel3Layout.setHorizontalGroup(
      jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jLabel9).addGroup(jPanel3Layout.createSequentialGroup().addComponent(e_filter_tage, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel10)).addGroup(jPanel3Layout.createSequentialGroup().addComponent(jLabel13).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(comboBoxInventargruppeFilter, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel3Layout.createSequentialGroup().addComponent(jLabel8).addGap(8, 8, 8).addComponent(e_suche_bezeichnung)).addComponent(btn_resetFilter)).addContainerGap(58, Short.MAX_VALUE)));
    jPanel3Layout.setVerticalGroup(
      jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel8).addComponent(e_suche_bezeichnung, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel9).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(e_filter_tage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel10)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(comboBoxInventargruppeFilter, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).addComponent(jLabel13)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(btn_resetFilter)));

    GroupLayout jXTaskPaneContainerFilterLayout = new GroupLayout(jXTaskPaneContainerFilter);
    jXTaskPaneContainerFilter.setLayout(jXTaskPaneContainerFilterLayout);
    jXTaskPaneContainerFilterLayout.setHorizontalGroup(
      jXTaskPaneContainerFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jXTaskPaneContainerFilterLayout.createSequentialGroup().addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE).addGap(22, 22, 22).addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
    jXTaskPaneContainerFilterLayout.setVerticalGroup(
      jXTaskPaneContainerFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jXTaskPaneContainerFilterLayout.createSequentialGroup().addGroup(jXTaskPaneContainerFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(12, Short.MAX_VALUE)));

    taskPaneFilter.getContentPane().add(jXTaskPaneContainerFilter, BorderLayout.CENTER);

    panelCenter.add(taskPaneFilter);

    // Starts collapsed. init fills its container with panelAbschreibung.
    jXTaskPaneAbschreibung.setExpanded(false);
    jXTaskPaneAbschreibung.setTitle(bundle.getString("InventarDialog.jXTaskPaneAbschreibung.title"));
    jXTaskPaneContainerAbschreibung.setLayout(new BorderLayout());

    GroupLayout jXTaskPaneAbschreibungLayout = new GroupLayout(jXTaskPaneAbschreibung.getContentPane());
    jXTaskPaneAbschreibung.getContentPane().setLayout(jXTaskPaneAbschreibungLayout);
    jXTaskPaneAbschreibungLayout.setHorizontalGroup(
      jXTaskPaneAbschreibungLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jXTaskPaneAbschreibungLayout.createSequentialGroup().addComponent(jXTaskPaneContainerAbschreibung, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
    jXTaskPaneAbschreibungLayout.setVerticalGroup(
      jXTaskPaneAbschreibungLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jXTaskPaneContainerAbschreibung, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

    panelCenter.add(jXTaskPaneAbschreibung);

    // Placeholder model. init wraps the table in tdInventar with a TablePopupListener for
    // INV_INVENTAR and registers the row selection listener.
    inventarTable.setModel(new DefaultTableModel(new Object[][]{{null}}, new String[]{"Title 1"}));
    inventarTable.setOpaque(false);
    // Forwards clicks to inventarTableMouseClicked, whose body is empty. Row changes are handled
    // by the selection listener registered in init.
    inventarTable.addMouseListener(new MouseAdapter()
    {

      public void mouseClicked (MouseEvent evt)
      {
        inventarTableMouseClicked(evt);
      }
    });

    jScrollPane1.setViewportView(inventarTable);

    panelCenter.add(jScrollPane1);

    panelInventar.add(panelCenter, BorderLayout.CENTER);

    // The first tab is the inventory editor and the second is the per-year list.
    jTabbedPane.addTab(bundle.getString("InventarDialog.panelInventar.TabConstraints.tabTitle"), panelInventar);

    panelAbschreibungProJahr.setLayout(new BorderLayout());

    jPanel1.setPreferredSize(new Dimension(100, 65));
    tf_jahr.setHorizontalAlignment(JTextField.CENTER);
    // init's closing call to updateJaehrlichTable reads this starting text, so it decides which
    // year the second tab first shows.
    tf_jahr.setText("2007");
    tf_jahr.setBorder(BorderFactory.createEtchedBorder());
    tf_jahr.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        tf_jahrActionPerformed(evt);
      }
    });

    btn_anzeigen.setText(bundle.getString("InventarDialog.btn_anzeigen.text"));
    btn_anzeigen.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        btn_anzeigenActionPerformed(evt);
      }
    });

    l_jahr.setText(bundle.getString("InventarDialog.l_jahr.text"));
    btn_drucken_jaehrlich.setIcon(new ImageIcon(getClass().getResource("/globalicons/print_small.gif")));
    btn_drucken_jaehrlich.setText(bundle.getString("InventarDialog.btn_drucken_jaehrlich.text"));
    btn_drucken_jaehrlich.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        btn_drucken_jaehrlichActionPerformed(evt);
      }
    });

    l_summe.setText(bundle.getString("InventarDialog.l_summe.text"));
    // Not editable. updateJaehrlichTable writes the year's sum into it with two decimals, and its
    // action handler is empty.
    tf_summe.setEditable(false);
    tf_summe.setHorizontalAlignment(JTextField.CENTER);
    tf_summe.setText("");
    tf_summe.setBorder(BorderFactory.createEtchedBorder());
    tf_summe.addActionListener(new ActionListener()
    {

      public void actionPerformed (ActionEvent evt)
      {
        tf_summeActionPerformed(evt);
      }
    });

    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(72, 72, 72).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(l_summe, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE).addComponent(l_jahr, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(1, 1, 1).addComponent(tf_summe, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel1Layout.createSequentialGroup().addComponent(tf_jahr, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addGap(19, 19, 19).addComponent(btn_anzeigen).addGap(47, 47, 47).addComponent(btn_drucken_jaehrlich))).addContainerGap(187, Short.MAX_VALUE)));
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(tf_jahr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE).addComponent(tf_summe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btn_drucken_jaehrlich).addComponent(l_jahr).addComponent(btn_anzeigen)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(l_summe))).addContainerGap()));
    // Links the vertical size of the show and print buttons so both render at the same height.
    jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[]{btn_anzeigen, btn_drucken_jaehrlich});
    panelAbschreibungProJahr.add(jPanel1, BorderLayout.NORTH);

    // Four-by-four placeholder. init builds the real model through tablePopupListenerJaehrlich.
    jaehrlichTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
    jScrollPane2.setViewportView(jaehrlichTable);

    panelAbschreibungProJahr.add(jScrollPane2, BorderLayout.CENTER);

    jTabbedPane.addTab(bundle.getString("InventarDialog.panelAbschreibungProJahr.TabConstraints.tabTitle"), panelAbschreibungProJahr);

    GroupLayout panelHintergrundLayout = new GroupLayout(panelHintergrund);
    panelHintergrund.setLayout(panelHintergrundLayout);
    panelHintergrundLayout.setHorizontalGroup(
      panelHintergrundLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelHintergrundLayout.createSequentialGroup().addComponent(jTabbedPane, GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE).addContainerGap()));
    panelHintergrundLayout.setVerticalGroup(
      panelHintergrundLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelHintergrundLayout.createSequentialGroup().addComponent(jTabbedPane, GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE).addContainerGap()));

    // The tabbed background sits inside hauptScrollPane, so the content scrolls when the frame is
    // smaller than its preferred size.
    hauptScrollPane.setViewportView(panelHintergrund);

    GroupLayout layout = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(hauptScrollPane, GroupLayout.DEFAULT_SIZE, 619, Short.MAX_VALUE).addContainerGap()));
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(hauptScrollPane, GroupLayout.DEFAULT_SIZE, 562, Short.MAX_VALUE).addContainerGap()));

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers a 649 by 619 frame on the screen. On a 1280 by 1024 screen, x is (1280 - 649) / 2 =
    // 315 with integer division and y is (1024 - 619) / 2 = 202.
    setBounds((screenSize.width - 649)/2, (screenSize.height - 619)/2, 649, 619);
  }//GEN-END:initComponents

  private void b_closeBilderGalerieActionPerformed (ActionEvent evt)//GEN-FIRST:event_b_closeBilderGalerieActionPerformed
  {//GEN-HEADEREND:event_b_closeBilderGalerieActionPerformed
    // Only hides the dialog. The same instance and its imageArchive stay in place for the next
    // b_bilder press.
    bilderDialog.setVisible(false);
  }//GEN-LAST:event_b_closeBilderGalerieActionPerformed

  private void b_bilderActionPerformed (ActionEvent evt)//GEN-FIRST:event_b_bilderActionPerformed
  {//GEN-HEADEREND:event_b_bilderActionPerformed
    // Exactly one selected row is required. With zero or several rows selected, the
    // SELECTION_ERROR message from res is shown and the handler stops.
    int count = inventarTable.getSelectedRowCount();
    if (count != 1) {Message.error(this, res.getString("SELECTION_ERROR")); return;}
    int id = gt.getSelIdFromTable(inventarTable, tdInventar);
    // A non-positive id stops the handler without any message.
    if (id <= 0) return;
    // The ident must be set before the dialog is shown, because setVisible on the modal dialog
    // blocks until the dialog closes.
    imageArchive.setIdent(id);
    bilderDialog.setLocationRelativeTo(b_bilder);
    bilderDialog.setVisible(true);
  }//GEN-LAST:event_b_bilderActionPerformed

  private void btnPrintSingleActionPerformed (ActionEvent evt)//GEN-FIRST:event_btnPrintSingleActionPerformed
  {//GEN-HEADEREND:event_btnPrintSingleActionPerformed
    // Saves the form first so the printed record holds the current field values. The id is then
    // read from inventarTable after the save has reloaded the table.
    btnSave.doClick();
    int id = gt.getSelIdFromTable(inventarTable, tdInventar);
    InventarFunktionen.druckInventarEinzel(res, id);
  }//GEN-LAST:event_btnPrintSingleActionPerformed

  private void comboBoxInventargruppeFilterActionPerformed (ActionEvent evt)//GEN-FIRST:event_comboBoxInventargruppeFilterActionPerformed
  {//GEN-HEADEREND:event_comboBoxInventargruppeFilterActionPerformed
    // Exceptions from the refresh are discarded here. In init, setSelectedIndex(-1) on this combo
    // runs before tablePopupListenerInventar is assigned, so a refresh fired at that point would
    // meet a null listener.
    try{filterAktualisieren();}catch (Exception e){}
  }//GEN-LAST:event_comboBoxInventargruppeFilterActionPerformed

  private void btnInventargruppeActionPerformed (ActionEvent evt)//GEN-FIRST:event_btnInventargruppeActionPerformed
  {//GEN-HEADEREND:event_btnInventargruppeActionPerformed
    // Calls showComboEdit on the group editor that init set up for comboBoxInventargruppe.
    comboEditInventargruppe.showComboEdit();
  }//GEN-LAST:event_btnInventargruppeActionPerformed

  private void b_anschaffungsdatumActionPerformed (ActionEvent evt)//GEN-FIRST:event_b_anschaffungsdatumActionPerformed
  {//GEN-HEADEREND:event_b_anschaffungsdatumActionPerformed
    // The calendar dialog receives the field itself, and the text it returns replaces the field
    // content.
    tf_anschaffungsdatum.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), tf_anschaffungsdatum));
  }//GEN-LAST:event_b_anschaffungsdatumActionPerformed

  private void b_naechsteWartungActionPerformed (ActionEvent evt)//GEN-FIRST:event_b_naechsteWartungActionPerformed
  {//GEN-HEADEREND:event_b_naechsteWartungActionPerformed
    tf_naechsteWartung.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), tf_naechsteWartung));
  }//GEN-LAST:event_b_naechsteWartungActionPerformed

  private void btn_resetFilterActionPerformed (ActionEvent evt)//GEN-FIRST:event_btn_resetFilterActionPerformed
  {//GEN-HEADEREND:event_btn_resetFilterActionPerformed
    // Builds a new ComboEdit with the same arguments init uses for the filter combo, before the
    // combo is cleared.
    comboEditInventargruppeFilter = new ComboEdit(comboBoxInventargruppeFilter, "INV_COMBOS", "Tools.GlobalLanguageStrings", "val", "INVENTARGRUPPE");
    e_suche_bezeichnung.setText("");
    e_filter_tage.setText("");
    // setSelected on the radio button does not fire its ActionEvent, so the filter is rerun
    // explicitly at the end of this handler.
    comboBoxInventargruppeFilter.setSelectedIndex(-1);
    rad_filter_abschreibung_alle.setSelected(true);
    filterAktualisieren();
  }//GEN-LAST:event_btn_resetFilterActionPerformed

  private void e_filter_tageKeyReleased (KeyEvent evt)//GEN-FIRST:event_e_filter_tageKeyReleased
  {//GEN-HEADEREND:event_e_filter_tageKeyReleased
    filterAktualisieren();
  }//GEN-LAST:event_e_filter_tageKeyReleased

  private void e_suche_bezeichnungKeyReleased (KeyEvent evt)//GEN-FIRST:event_e_suche_bezeichnungKeyReleased
  {//GEN-HEADEREND:event_e_suche_bezeichnungKeyReleased
    filterAktualisieren();
  }//GEN-LAST:event_e_suche_bezeichnungKeyReleased

  private void rad_keineActionPerformed (ActionEvent evt)//GEN-FIRST:event_rad_keineActionPerformed
  {//GEN-HEADEREND:event_rad_keineActionPerformed
    // Type 0 needs neither number, so both inputs are disabled. b_calcAbschreibung also skips the
    // number checks for this type.
    e_prozent.setEnabled(false);
    e_nutzungsdauer.setEnabled(false);
  }//GEN-LAST:event_rad_keineActionPerformed

  private void rad_filter_abschreibung_degressivActionPerformed (ActionEvent evt)//GEN-FIRST:event_rad_filter_abschreibung_degressivActionPerformed
  {//GEN-HEADEREND:event_rad_filter_abschreibung_degressivActionPerformed
    filterAktualisieren();
  }//GEN-LAST:event_rad_filter_abschreibung_degressivActionPerformed

  private void rad_filter_abschreibung_linearActionPerformed (ActionEvent evt)//GEN-FIRST:event_rad_filter_abschreibung_linearActionPerformed
  {//GEN-HEADEREND:event_rad_filter_abschreibung_linearActionPerformed
    filterAktualisieren();
  }//GEN-LAST:event_rad_filter_abschreibung_linearActionPerformed

  private void rad_filter_abschreibung_gwgActionPerformed (ActionEvent evt)//GEN-FIRST:event_rad_filter_abschreibung_gwgActionPerformed
  {//GEN-HEADEREND:event_rad_filter_abschreibung_gwgActionPerformed
    filterAktualisieren();
  }//GEN-LAST:event_rad_filter_abschreibung_gwgActionPerformed

  private void rad_filter_abschreibung_alleActionPerformed (ActionEvent evt)//GEN-FIRST:event_rad_filter_abschreibung_alleActionPerformed
  {//GEN-HEADEREND:event_rad_filter_abschreibung_alleActionPerformed
    filterAktualisieren();
  }//GEN-LAST:event_rad_filter_abschreibung_alleActionPerformed

  private void tf_summeActionPerformed (ActionEvent evt)//GEN-FIRST:event_tf_summeActionPerformed
  {//GEN-HEADEREND:event_tf_summeActionPerformed
  }//GEN-LAST:event_tf_summeActionPerformed

  private void btn_drucken_jaehrlichActionPerformed (ActionEvent evt)//GEN-FIRST:event_btn_drucken_jaehrlichActionPerformed
  {//GEN-HEADEREND:event_btn_drucken_jaehrlichActionPerformed
    // Reloads the shown table and sum first. The print then reads the year a second time, this
    // time through ToolClass.stringToInt.
    updateJaehrlichTable();
    int jahr = ToolClass.stringToInt(tf_jahr.getText());
    // A year of zero or less skips printing.
    if(jahr <=0)
      return;
    InventarFunktionen.druckAbschreibungProJahr(res, jahr);
}//GEN-LAST:event_btn_drucken_jaehrlichActionPerformed

  private void btn_anzeigenActionPerformed (ActionEvent evt)//GEN-FIRST:event_btn_anzeigenActionPerformed
  {//GEN-HEADEREND:event_btn_anzeigenActionPerformed
    updateJaehrlichTable();
  }//GEN-LAST:event_btn_anzeigenActionPerformed

  private void tf_jahrActionPerformed (ActionEvent evt)//GEN-FIRST:event_tf_jahrActionPerformed
  {//GEN-HEADEREND:event_tf_jahrActionPerformed
    // Pressing Enter in the year field has the same effect as pressing btn_anzeigen.
    btn_anzeigen.doClick();
  }//GEN-LAST:event_tf_jahrActionPerformed

  private void b_calcAbschreibungActionPerformed (ActionEvent evt)//GEN-FIRST:event_b_calcAbschreibungActionPerformed
  {//GEN-HEADEREND:event_b_calcAbschreibungActionPerformed
    // Saves the form before calculating, so InventarFunktionen works on the stored values of the
    // selected row.
    btnSave.doClick();
    
    // typ starts at 0 and datenVollstaendig at true. Each failed check below only clears the flag,
    // so every check runs and the handler decides once, at the end.
    int typ = 0;
    boolean datenVollstaendig = true;
    // verifyAll is called on the data container and, depending on the type, also on linearPanel
    // and degressivPanel. Any false result clears the flag.
    InputVerify verify = new InputVerify(panelAbschreibungEingabe);
    if(!verify.verifyAll(jXTaskPaneContainerDaten))datenVollstaendig = false;
    // Maps the type buttons to 2, 3, 1 and 0. The order of the tests does not change the result,
    // because the group allows only one selected button.
    if(rad_linear.isSelected())typ = 2;
    else if(rad_degressiv.isSelected())typ = 3;
    else if(rad_gwg.isSelected())typ = 1;
    else if(rad_keine.isSelected())typ = 0;

    // Both numbers are parsed whatever the type, and the calculation receives both even for types
    // that do not check them here.
    float monateNutzungsdauer = ToolClass.parseFloat(e_nutzungsdauer.getText());
    float jaehrlicheAbschreibungProzent = ToolClass.parseFloat(e_prozent.getText());
    
    // Types 2 and 3 need a positive e_nutzungsdauer value. For example, 0 or -12 blocks the
    // calculation, while 60 passes.
    if(typ == 3 || typ == 2)
    {
      if(!verify.verifyAll(linearPanel))datenVollstaendig = false;
      if(monateNutzungsdauer <= 0)
      {
        datenVollstaendig = false;
      }
    }
    // Type 3 also needs a percentage above 0 and at most 100. For example, 20 and 100 pass, while
    // 0 and 120 fail.
    if(typ == 3)
    {
      if(!verify.verifyAll(degressivPanel))datenVollstaendig = false;
      if(jaehrlicheAbschreibungProzent <= 0 || jaehrlicheAbschreibungProzent > 100)
      {
        datenVollstaendig = false;
      }
    }
    int invId = gt.getSelIdFromTable(inventarTable, tdInventar);
    // Incomplete data, or no selected row, ends the handler without a message and without
    // calculating.
    if(!datenVollstaendig || invId <=0)return;
    // After the calculation, the Abschreibung table is reloaded for the same id so the new rows
    // appear.
    InventarFunktionen.abschreibungBerechnen(invId, typ, monateNutzungsdauer, jaehrlicheAbschreibungProzent);
    updateAbschreibungsTable(invId);
  }//GEN-LAST:event_b_calcAbschreibungActionPerformed

  private void e_prozentActionPerformed (ActionEvent evt)//GEN-FIRST:event_e_prozentActionPerformed
  {//GEN-HEADEREND:event_e_prozentActionPerformed
    // Pressing Enter in the percentage field runs the full calculation path, including the save
    // that comes before it.
    b_calcAbschreibung.doClick();
  }//GEN-LAST:event_e_prozentActionPerformed

  private void e_nutzungsdauerActionPerformed (ActionEvent evt)//GEN-FIRST:event_e_nutzungsdauerActionPerformed
  {//GEN-HEADEREND:event_e_nutzungsdauerActionPerformed
    // Pressing Enter in the e_nutzungsdauer field runs the same calculation path.
    b_calcAbschreibung.doClick();
  }//GEN-LAST:event_e_nutzungsdauerActionPerformed

  private void rad_gwgActionPerformed (ActionEvent evt)//GEN-FIRST:event_rad_gwgActionPerformed
  {//GEN-HEADEREND:event_rad_gwgActionPerformed
    // Type 1 needs neither number input, so both are disabled.
    e_prozent.setEnabled(false);
    e_nutzungsdauer.setEnabled(false);
  }//GEN-LAST:event_rad_gwgActionPerformed

  private void rad_degressivActionPerformed (ActionEvent evt)//GEN-FIRST:event_rad_degressivActionPerformed
  {//GEN-HEADEREND:event_rad_degressivActionPerformed
    // Type 3 uses both the e_nutzungsdauer value and the percentage, so both are enabled.
    e_prozent.setEnabled(true);
    e_nutzungsdauer.setEnabled(true);
  }//GEN-LAST:event_rad_degressivActionPerformed

  private void rad_linearActionPerformed (ActionEvent evt)//GEN-FIRST:event_rad_linearActionPerformed
  {//GEN-HEADEREND:event_rad_linearActionPerformed
    // Type 2 uses only e_nutzungsdauer, so the percentage field is disabled.
    e_prozent.setEnabled(false);
    e_nutzungsdauer.setEnabled(true);
  }//GEN-LAST:event_rad_linearActionPerformed

  private void abschreibungTableMouseClicked (MouseEvent evt)//GEN-FIRST:event_abschreibungTableMouseClicked
  {//GEN-HEADEREND:event_abschreibungTableMouseClicked
  }//GEN-LAST:event_abschreibungTableMouseClicked

  private void inventarTableMouseClicked (MouseEvent evt)//GEN-FIRST:event_inventarTableMouseClicked
  {//GEN-HEADEREND:event_inventarTableMouseClicked
  }//GEN-LAST:event_inventarTableMouseClicked

  private void btnDeleteActionPerformed (ActionEvent evt)//GEN-FIRST:event_btnDeleteActionPerformed
  {//GEN-HEADEREND:event_btnDeleteActionPerformed
    // The id is read before deletion, because once the row is gone it can no longer be taken from
    // the selection. It is then used to remove the Abschreibung rows and the gallery.
    int id = gt.getSelIdFromTable(inventarTable, tdInventar);
    // The steps that follow run only when deleteFromTable reports success.
    boolean isDeleted = DBHelpFunctions.deleteFromTable(inventarTable, tdInventar, "INV_INVENTAR");
    if(isDeleted)
    {
      InventarFunktionen.abschreibungLoeschen(id);
      imageArchive.setIdent(id);
      imageArchive.disposeGallery();
      // Reloads the inventory table with the id 0, by way of updateInternalFrame.
      updateInternalFrame();
    }
  }//GEN-LAST:event_btnDeleteActionPerformed

  private void btnNewActionPerformed (ActionEvent evt)//GEN-FIRST:event_btnNewActionPerformed
  {//GEN-HEADEREND:event_btnNewActionPerformed
    // Clearing the selection first means the next save reads its id with no row selected.
    // fillTextFields(null) then shows the values of a fresh Inventar.
    inventarTable.clearSelection();
    fillTextFields(null);
  }//GEN-LAST:event_btnNewActionPerformed

  private void btnSaveActionPerformed (ActionEvent evt)//GEN-FIRST:event_btnSaveActionPerformed
  {//GEN-HEADEREND:event_btnSaveActionPerformed
    Inventar i = new Inventar();
    // The id comes from the current selection of inventarTable. btnNew clears that selection
    // before a new entry is typed.
    i.id = gt.getSelIdFromTable(inventarTable, tdInventar);
    i.inventarnr = tf_inventarnr.getText();
    i.bezeichnung = tf_bezeichnung.getText();
    i.hersteller = tf_hersteller.getText();
    // The price is parsed with ToolClass.parseFloat, and fillTextFields writes it back with two
    // decimals.
    i.anschaffungspreis = ToolClass.parseFloat(tf_anschaffungspreis.getText());
    i.anschaffungsdatum = CalendarFunctions.parseCalendar(tf_anschaffungsdatum.getText());
    i.naechsteWartung = CalendarFunctions.parseCalendar(tf_naechsteWartung.getText());
    i.idInventargruppe = comboEditInventargruppe.getIdBySelectedItem();
    // Stores 0 for rad_keine, 3 for rad_degressiv, 2 for rad_linear and 1 for rad_gwg. If no
    // button is selected, typAbschreibung keeps the value that new Inventar() gave it.
    if(rad_keine.isSelected())i.typAbschreibung = 0;
    else if(rad_degressiv.isSelected())i.typAbschreibung = 3;
    else if(rad_linear.isSelected())i.typAbschreibung = 2;
    else if(rad_gwg.isSelected())i.typAbschreibung = 1;
    i.save();
    // Reloads the list under the current filter and passes i.id, so the saved row can be selected
    // again and its Abschreibung rows shown.
    updateInventarTable(i.id);  
  }//GEN-LAST:event_btnSaveActionPerformed

  /**
   * The selection listener registered in init calls this method. It loads the record for the
   * selected id, fills the form with it and reloads that record's Abschreibung table.
   */
  private void rowSelectedInventar()//Ein Eintrag wurde aus der Inventartabelle ausgewaehlt
  {
    int id = gt.getSelIdFromTable(inventarTable, tdInventar);
    fillTextFields(InventarFunktionen.getInventarById(id));
    
    updateAbschreibungsTable(id);
  }
  private void updateAbschreibungsTable(int inventarId)
  {
    // For an id of 42, this gives WHERE id_inventar=42 together with ORDER BY jahr ASC, so the
    // rows are listed by ascending year.
    tablePopupListenerAbschreibung.setWhereClause(" WHERE id_inventar="+inventarId);
    tablePopupListenerAbschreibung.setOrderByClause(" ORDER BY jahr ASC");
    tdAbschreibung.update();
  }
  /**
   * Reads the year once with CalendarFunctions.parseYearFromTextField and uses it for both the
   * table condition and the sum, so jaehrlichTable and tf_summe always refer to the same year.
   */
  private void updateJaehrlichTable()
  {
    int jahr = CalendarFunctions.parseYearFromTextField(tf_jahr);
    tablePopupListenerJaehrlich.setWhereClause(" WHERE jahr="+jahr);
    tablePopupListenerJaehrlich.setOrderByClause(" ORDER BY inventarnr ASC");
    tdJaehrlich.update();
    tf_summe.setText(ToolClass.floatToString(InventarFunktionen.getSummeAbschreibungProJahr(jahr), 2));
  }
  private void fillTextFields(Inventar i)
  {
    // A null argument, as passed by btnNew, is replaced by a new Inventar, so the fields show its
    // default values instead of failing on null.
    if(i == null)
    {
      i = new Inventar();
    }
    tf_anschaffungsdatum.setText(CalendarFunctions.getCalendarString(i.anschaffungsdatum));
    tf_naechsteWartung.setText(CalendarFunctions.getCalendarString(i.naechsteWartung));
    tf_anschaffungspreis.setText(ToolClass.floatToString(i.anschaffungspreis, 2));
    tf_bezeichnung.setText(i.bezeichnung);
    tf_hersteller.setText(i.hersteller);
    tf_inventarnr.setText(i.inventarnr);
    comboEditInventargruppe.selectItemById(i.idInventargruppe);
    // Unlike setSelected, doClick fires the button's ActionEvent, so the matching handler also
    // enables or disables e_nutzungsdauer and e_prozent. Any other typAbschreibung value leaves
    // the buttons as they were.
    if(i.typAbschreibung == 0)rad_keine.doClick();
    else if(i.typAbschreibung == 2)rad_linear.doClick();
    else if(i.typAbschreibung == 3)rad_degressiv.doClick();
    else if(i.typAbschreibung == 1)rad_gwg.doClick();
  }
  private void updateInventarTable(int selectedId)
  {
    // Applies the filter text last built by filterAktualisieren, so saves and deletes keep the
    // list filtered.
    tablePopupListenerInventar.setWhereClause(inventarWhereBedingung);
    tdInventar.update();
    // The Abschreibung table is then reloaded for selectedId itself, not for whichever row ends up
    // selected.
    gt.selectTableRow(inventarTable, tdInventar, selectedId);
    updateAbschreibungsTable(selectedId);
  }
  @Override
  public void updateInternalFrame()
  {
    // Refreshes with the id 0, which the Abschreibung reload turns into WHERE id_inventar=0.
    updateInventarTable(0);
  }
  /**
   * The remaining interface methods do nothing in this frame.
   */
  @Override
  public void setDBAccess(DBAccess dbAccess){}
  @Override
  public void setAccessRight(boolean write){}
  @Override
  public void setTransmitter(DialogCommunication transmitter){}
  @Override
  public void receiveData(String type, Object data){}
  
  
  private void init()
  {
    // imageArchive is set by a field initializer, so it already exists at this point. pack sizes
    // the dialog around it once, before the dialog is ever shown.
    galeriePanel.add(imageArchive);
    bilderDialog.pack();
    // Both number inputs start disabled, matching the rad_gwg selection that initComponents leaves
    // in place.
    e_nutzungsdauer.setEnabled(false);
    e_prozent.setEnabled(false);
    // Both combos load the same INVENTARGRUPPE entries from INV_COMBOS, one for editing and one
    // for filtering.
    comboEditInventargruppe = new ComboEdit(comboBoxInventargruppe, "INV_COMBOS", "Tools.GlobalLanguageStrings", "val", "INVENTARGRUPPE");
    comboEditInventargruppeFilter = new ComboEdit(comboBoxInventargruppeFilter, "INV_COMBOS", "Tools.GlobalLanguageStrings", "val", "INVENTARGRUPPE");
    // Clears the filter combo so no group condition applies at start. This runs before
    // tablePopupListenerInventar is assigned; see comboBoxInventargruppeFilterActionPerformed.
    comboBoxInventargruppeFilter.setSelectedIndex(-1);
    //Inventar Tabelle
    tdInventar = new TableData(inventarTable);
    // These column index sets are handed to TablePopupListener as its static and invisible columns
    // for INV_INVENTAR. The Abschreibung and per-year tables below use their own sets.
    int[] staticColumns =
    {
      1, 2
    };
    int[] invisibleColumns =
    {
      3, 4, 5, 6, 7, 8
    };
    // The resource path passed here names the same bundle that initComponents reads.
    tablePopupListenerInventar = new TablePopupListener(tdInventar, "INV_INVENTAR", "Modules/Bookkeeping/GUI/InventarDialog", staticColumns, invisibleColumns, true);
    tablePopupListenerInventar.createTableModel();
    
    ListSelectionListener listenerInventar = new ListSelectionListener()
    {
      public void valueChanged (ListSelectionEvent evt)
      {
        rowSelectedInventar();
      }
    };
    tdInventar.setListener(listenerInventar);
    //Abschreibungstable
    jXTaskPaneContainerAbschreibung.add(panelAbschreibung);
    // Set up after panelAbschreibung has been placed in its task pane container. Its
    // TablePopupListener works on INV_ABSCHREIBUNG.
    tdAbschreibung = new TableData(abschreibungTable);
    int[] staticColumnsAbschreibung =
    {
      2, 3, 4, 5
    };
    int[] invisibleColumnsAbschreibung =
    {
      1
    };
    tablePopupListenerAbschreibung = new TablePopupListener(tdAbschreibung, "INV_ABSCHREIBUNG", "Modules/Bookkeeping/GUI/InventarDialog", staticColumnsAbschreibung, invisibleColumnsAbschreibung, true);
    tablePopupListenerAbschreibung.createTableModel();
    //AbschreibungTableProJahr
    tdJaehrlich = new TableData(jaehrlichTable);
    // The per-year table reads the view INV_ABSCHREIBUNG_PRO_JAHR_VIEW, using the same static and
    // invisible column sets as the Abschreibung table.
    int[] staticColumnsJaehrlich =
    {
      2, 3, 4, 5
    };
    int[] invisibleColumnsJaehrlich =
    {
      1
    };
    tablePopupListenerJaehrlich = new TablePopupListener(tdJaehrlich, "INV_ABSCHREIBUNG_PRO_JAHR_VIEW", "Modules/Bookkeeping/GUI/InventarDialog", staticColumnsJaehrlich, invisibleColumnsJaehrlich, true);
    tablePopupListenerJaehrlich.createTableModel();
    
    // This call must come after tablePopupListenerJaehrlich is created. It loads the per-year tab
    // for the starting text in tf_jahr.
    updateJaehrlichTable();
  }
  private void filterAktualisieren()
  {
    // Builds a fresh condition on each call from all filter widgets and stores the result in
    // inventarWhereBedingung. The type condition is 1, 2 or 3 for the gwg, linear and degressiv
    // buttons, and nothing for alle. The bezeichnung LIKE condition is passed on every call, even
    // when the field is empty.
    SearchQueryConstructor s = new SearchQueryConstructor();
    inventarWhereBedingung = "";
    //Abschreibungstyp
    if(rad_filter_abschreibung_gwg.isSelected())s.add("typ_abschreibung", "=", 1);
    else if(rad_filter_abschreibung_linear.isSelected())s.add("typ_abschreibung", "=", 2);
    else if(rad_filter_abschreibung_degressiv.isSelected())s.add("typ_abschreibung", "=", 3);
    //Bezeichnung
    s.add("bezeichnung", "LIKE", e_suche_bezeichnung.getText());
    //Naechste Wartung innerhalb der eingegebenen Anzahl Tage
    int tageBisNaechsteWartung = ToolClass.stringToInt(e_filter_tage.getText());
    // A day count of zero or less drops the maintenance condition.
    if(tageBisNaechsteWartung > 0)
    {
      Calendar wartung = Calendar.getInstance();
      // Calendar is lenient by default, so a day past the month's end rolls into the next month.
      // For example, on the 25th of a 30-day month, adding 10 days sets day 35, which becomes the
      // 5th of the next month.
      wartung.set(Calendar.DAY_OF_MONTH, wartung.get(Calendar.DAY_OF_MONTH)+tageBisNaechsteWartung);
      // The shifted date is passed through DBQueryConstructor.generateDBDate and compared with <=.
      s.add("naechstewartung", "<=", DBQueryConstructor.generateDBDate(wartung));
    }
    //Inventargruppe
    if(comboBoxInventargruppeFilter.getSelectedIndex() > -1)
    {
      // The group id is looked up and added only when an item is selected in the filter combo.
      int id = comboEditInventargruppeFilter.getIdBySelectedItem();
      s.add("id_inventargruppe", "=", id);
    }
    String bedingung = s.getBedingung();
    // A null condition leaves the empty string in place, so the table loads unfiltered.
    if(bedingung != null)inventarWhereBedingung = " WHERE " + bedingung;
    // Reloads with the id 0 rather than the id of the previous selection.
    updateInventarTable(0);
  }
  /**
   * Starts empty, so any load before the first filtering has no WHERE clause. Only
   * filterAktualisieren changes this field.
   */
  private String inventarWhereBedingung = "";

  /**
   * Both ComboEdit fields stay null until init assigns them. btnSave and fillTextFields use
   * comboEditInventargruppe, and the reset button replaces comboEditInventargruppeFilter.
   */
  private ComboEdit comboEditInventargruppe;
  private ComboEdit comboEditInventargruppeFilter;
  /**
   * Supplies messages such as SELECTION_ERROR and is passed to the print functions. Like
   * imageArchive below, it is set by a field initializer and so already exists before the
   * constructor body runs.
   */
  private ResourceBundle res = ResourceBundle.getBundle("Modules.Bookkeeping.GUI.InventarDialog");

  //Bilder
  private ImageArchivePanel imageArchive = new ImageArchivePanel("Inventar");
}

/*
 * Provides an internal search window that filters vehicle records and shows the matches in a
 * table. The constructor must run initComponents before init, because init fills the country and
 * epoch lists from the p_combos table, loads the numeric criteria and builds the result table
 * model through a TablePopupListener. After that, every edit to a text field, a list selection or
 * the active criteria calls updateResults. updateResults turns the current state into a WHERE
 * clause and hands it to the listener, which refreshes the table. Double-clicking a result row
 * sends its id to PanzerDialog and opens that frame.
 */
package Modules.Technik.Panzer.GUI;

import Control.DBAccess.DBAccess;
import Control.Listeners.TablePopupListener;
import Control.Main;
import Control.WorkSpaceController;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Technik.Panzer.Control.CustomCellRenderer;
import Modules.Technik.Panzer.Model.CustomCellItem;
import Modules.Technik.Panzer.Model.SearchItem;
import Modules.Technik.Panzer.Model.TreeObject;

import Tools.JavaExtensions.Message;
import Tools.SearchQueryConstructor;
import Tools.TableData;
import Tools.gt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXList;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTitledPanel;

/** Dialogfenster, mit dem die Suche nach bestimmten Panzern möglich ist */
public class SearchDialog extends JInternalFrame implements DialogCommunication, InternalFrameInit {

    /**
     * Numeric criteria not in use yet; init loads them, and removing a criterion or having it
     * rejected puts it back at the end.
     */
    private DefaultListModel searchListModel = new DefaultListModel();
    /**
     * Active criteria, each with a user-typed search string; updateResults reads this model on
     * every refresh, so it is the state shared by the add, remove and query steps.
     */
    private DefaultListModel selectedListModel = new DefaultListModel();
    /**
     * Filled only by fillLaenderList with CustomCellItem entries whose id is matched against the
     * "land" column.
     */
    private DefaultListModel laenderListModel = new DefaultListModel();
    /**
     * Filled only by fillEpocheList with CustomCellItem entries whose id is matched against the
     * "epoche" column.
     */
    private DefaultListModel epocheListModel = new DefaultListModel();
    private JButton bEntfernen;
    private JButton bHinzufuegen;
    private JButton b_kein_epoche;
    private JButton b_kein_land;
    private JTextField e_beschreibung;
    private JTextField e_hersteller;
    private JTextField e_name_ausf;
    private JTextField e_name_fahrzeug;
    private JXList epocheList;
    private JXTitledPanel epochePanel;
    private JTabbedPane hauptTP;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private JLabel l_Beschreibung;
    private JLabel l_hersteller;
    private JLabel l_nameausf;
    private JLabel l_namefhz;
    private JXList laenderList;
    private JXTitledPanel laenderPanel;
    private JPanel landepochePanel;
    private JXTable resultTable;
    private JXList searchList;
    private JXList selectedList;
    private JScrollPane sp;
    private JScrollPane sp_Tabelle;
    private JPanel suchPanel;
    private JXTitledPanel suchefelderPanel;
    /**
     * Wraps resultTable; gt.getSelIdFromTable reads it to turn the selected row into a record id.
     */
    private TableData tdSearch;

    /** Konstruktor der Klasse.
     * Initialisiert die Dialogelemente über initComponents() und führt über init() die Starteinstellungen durch.
     */
    public SearchDialog() {
        // Must come first: init dereferences searchList, selectedList, the two JXLists and
        // resultTable, which only exist after this call.
        initComponents();

        // Replaces the placeholder list and table models that initComponents installed, then runs
        // the first table fill.
        init();

    }

    /** Initialisiert die Dialogelemente und führt weitere Einstellungen durch */
    private void init() {
        // Jede Zeile entspricht einer Spaltenbezeichnung der Datenbank
        searchListModel.addElement(new SearchItem("GEWICHT", "t"));
        searchListModel.addElement(new SearchItem("LAENGE", "m"));
        searchListModel.addElement(new SearchItem("BREITE", "m"));
        searchListModel.addElement(new SearchItem("HOEHE", "m"));
        searchListModel.addElement(new SearchItem("VMAX_STRASSE", "km/h"));
        searchListModel.addElement(new SearchItem("VMAX_GELAENDE", "km/h"));
        searchListModel.addElement(new SearchItem("TURMGEWICHT", "t"));
        // The two year criteria also carry an SQL EXTRACT expression, so the user types a year
        // rather than a full date.
        searchListModel.addElement(new SearchItem("GEBAUT_VON", "EXTRACT(year FROM GEBAUT_VON)", res.getString("Jahr")));
        searchListModel.addElement(new SearchItem("GEBAUT_BIS", "EXTRACT(year FROM GEBAUT_BIS)", res.getString("Jahr")));
        searchListModel.addElement(new SearchItem("STUECKZAHL", res.getString("Stueck")));
        searchListModel.addElement(new SearchItem("BESATZUNG", ""));
        searchListModel.addElement(new SearchItem("LEISTUNG", "PS"));
        searchListModel.addElement(new SearchItem("HUBRAUM", res.getString("Liter")));
        searchListModel.addElement(new SearchItem("FAHRBEREICH_STR", "km"));
        searchListModel.addElement(new SearchItem("FAHRBEREICH_GEL", "km"));
        searchListModel.addElement(new SearchItem("KRAFTSTOFFVERBRAUCH_STR", "l/100km"));
        searchListModel.addElement(new SearchItem("KRAFTSTOFFVERBRAUCH_GEL", "l/100km"));
        searchListModel.addElement(new SearchItem("BODENFREIHEIT", "cm"));
        searchListModel.addElement(new SearchItem("STEIGFAEHIGKEIT", "cm"));
        searchListModel.addElement(new SearchItem("KLETTERFAEHIGKEIT", "cm"));
        searchListModel.addElement(new SearchItem("GRABENUEBERSCHREITFAEHIGKEIT", "m"));
        searchListModel.addElement(new SearchItem("WATTIEFE", "m"));
        searchListModel.addElement(new SearchItem("TAUCHTIEFE", "m"));
        searchListModel.addElement(new SearchItem("WENDEKREIS", "m"));
        searchListModel.addElement(new SearchItem("BEDIENBARKEIT", ""));
        searchListModel.addElement(new SearchItem("FEUERKRAFT", ""));
        searchListModel.addElement(new SearchItem("INNOVATION", ""));
        searchListModel.addElement(new SearchItem("WIDERSTANDSKRAFT", ""));
        searchListModel.addElement(new SearchItem("ZUVERLAESSIGKEIT", ""));
        searchListModel.addElement(new SearchItem("NUTZWERT", ""));

        
        // Swaps out the designer default models; from here the add and remove buttons work only on
        // these two DefaultListModels.
        searchList.setModel(searchListModel);
        selectedList.setModel(selectedListModel); 
        
        // Both fills run database queries on the constructing thread and replace the "Item
        // 1".."Item 5" placeholder models.
        this.fillLaenderList();
        this.fillEpocheList();
        
        //Es wird ein Tabellenobjekt angelegt, das die Ergebnistabelle steuert
        tdSearch = new TableData(resultTable);
        
        
        // Column index groups handed to TablePopupListener; the popup uses them to decide which
        // columns may be toggled and which are hidden or off at first.
        int[] staticColumns = new int[]{3, 4, 5, 9, 10, 11, 12};
        
        
        int[] unselectedColumns = new int[]{8, 13, 14, 15, 16, 17,18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38};
        
        int[] invisibleColumns = new int[]{1, 2, 6, 7};
        
        
        //Listenercontroller mit Popup Menu zum Aus- und Einblenden von Spalten: angezeigte Tabelle, Konfigurationswert, Ressourcenname und die oben angegebenen Spalten
        tablePopupListenerSearch = new TablePopupListener(tdSearch, "P_SEARCH_VIEW", "Modules/Technik/Panzer/GUI/SearchDialog", staticColumns, invisibleColumns, unselectedColumns );
        //Es wird das Table Model erzeugt
        tablePopupListenerSearch.createTableModel();
        // First table fill, before any WHERE clause has been set by updateResults.
        tablePopupListenerSearch.update();
        
        // Adds this dialog's own help text to the popup, taken from the ComboStrings bundle held
        // in res.
        tablePopupListenerSearch.setAdditionalHelpText(res.getString("Hilfe.Searchtabelle"));
    }


    /** GUI des Dialogs. Auch die Resourcen (ToolTips/Labels) kommen von hier */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        hauptTP = new JTabbedPane();
        landepochePanel = new JPanel();
        suchefelderPanel = new JXTitledPanel();
        l_nameausf = new JLabel();
        l_hersteller = new JLabel();
        l_Beschreibung = new JLabel();
        e_name_fahrzeug = new JTextField();
        e_hersteller = new JTextField();
        l_namefhz = new JLabel();
        e_beschreibung = new JTextField();
        e_name_ausf = new JTextField();
        epochePanel = new JXTitledPanel();
        jScrollPane4 = new JScrollPane();
        epocheList = new JXList();
        b_kein_epoche = new JButton();
        laenderPanel = new JXTitledPanel();
        jScrollPane1 = new JScrollPane();
        laenderList = new JXList();
        b_kein_land = new JButton();
        suchPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        searchList = new JXList();
        bHinzufuegen = new JButton();
        bEntfernen = new JButton();
        sp = new JScrollPane();
        selectedList = new JXList();
        sp_Tabelle = new JScrollPane();
        resultTable = new JXTable();

        // Closing disposes the frame instead of just hiding it; a double-click on a result instead
        // only hides it via setVisible(false).
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Labels come from the dialog's own bundle, while res loads the ComboStrings bundle used
        // for units and combo values.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Technik/Panzer/GUI/SearchDialog") ;
        
        suchefelderPanel.setTitle(bundle.getString("Suchfelder"));
        suchefelderPanel.setTitleFont(new Font("Tahoma", 1, 12));
        suchefelderPanel.setFont(new Font("Tahoma", 0, 11));
        // The component name is set to a help text string, not an identifier, so help lookups
        // keyed on getName receive that text.
        suchefelderPanel.setName(bundle.getString("Hilfe.Suchfelder")); // NOI18N

        l_nameausf.setText(bundle.getString("Name_ausf"));

        l_hersteller.setText(bundle.getString("hersteller"));

        l_Beschreibung.setText(bundle.getString("Beschreibung"));

        e_name_fahrzeug.setBorder(BorderFactory.createEtchedBorder());
        // Each key release, including cursor and modifier keys, reruns the full query.
        e_name_fahrzeug.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                e_name_fahrzeugKeyReleased(evt);
            }
        });

        e_hersteller.setBorder(BorderFactory.createEtchedBorder());
        e_hersteller.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                e_herstellerKeyReleased(evt);
            }
        });

        l_namefhz.setText(bundle.getString("Name_fhz"));

        e_beschreibung.setBorder(BorderFactory.createEtchedBorder());
        e_beschreibung.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                e_beschreibungKeyReleased(evt);
            }
        });

        e_name_ausf.setBorder(BorderFactory.createEtchedBorder());
        e_name_ausf.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                e_name_ausfKeyReleased(evt);
            }
        });

        // Lays out four label and field rows: labels in one column aligned to the right, fields in
        // a second column that stretches from 203 pixels.
        GroupLayout suchefelderPanelLayout = new GroupLayout(suchefelderPanel.getContentContainer());
        suchefelderPanel.getContentContainer().setLayout(suchefelderPanelLayout);
        suchefelderPanelLayout.setHorizontalGroup(
                suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(suchefelderPanelLayout.createSequentialGroup().addContainerGap().addGroup(suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(l_namefhz, GroupLayout.Alignment.TRAILING).addComponent(l_nameausf, GroupLayout.Alignment.TRAILING).addComponent(l_hersteller, GroupLayout.Alignment.TRAILING).addComponent(l_Beschreibung, GroupLayout.Alignment.TRAILING)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(e_name_fahrzeug, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE).addComponent(e_name_ausf, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE).addComponent(e_hersteller, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE).addComponent(e_beschreibung, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)).addContainerGap()));
        suchefelderPanelLayout.setVerticalGroup(
                suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(suchefelderPanelLayout.createSequentialGroup().addContainerGap().addGroup(suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(l_namefhz).addComponent(e_name_fahrzeug, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(l_nameausf).addComponent(e_name_ausf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(l_hersteller).addComponent(e_hersteller, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(l_Beschreibung).addComponent(e_beschreibung, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Gives all four text fields the same height.
        suchefelderPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[]{e_beschreibung, e_hersteller, e_name_ausf, e_name_fahrzeug});

        epochePanel.setTitle(bundle.getString("EPOCHE"));
        epochePanel.setTitleFont(new Font("Tahoma", 1, 12));
        epochePanel.setName(bundle.getString("Hilfe.Epoche")); // NOI18N

        epocheList.setBorder(BorderFactory.createEtchedBorder());
        epocheList.setModel(new AbstractListModel() {

            // Placeholder items only; fillEpocheList replaces this model during init.
            String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

            public int getSize() {
                return strings.length;
            }

            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        // No getValueIsAdjusting check, so a drag selection reruns the query for each step of the
        // change.
        epocheList.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                epocheListValueChanged(evt);
            }
        });
        jScrollPane4.setViewportView(epocheList);

        // Clearing the selection fires a selection event, and that event rather than the button
        // reruns the search.
        b_kein_epoche.setText(bundle.getString("Alles_deselektieren"));
        b_kein_epoche.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                b_kein_epocheActionPerformed(evt);
            }
        });

        GroupLayout epochePanelLayout = new GroupLayout(epochePanel.getContentContainer());
        epochePanel.getContentContainer().setLayout(epochePanelLayout);
        epochePanelLayout.setHorizontalGroup(
                epochePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, epochePanelLayout.createSequentialGroup().addContainerGap().addGroup(epochePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jScrollPane4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE).addComponent(b_kein_epoche, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)).addContainerGap()));
        epochePanelLayout.setVerticalGroup(
                epochePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(epochePanelLayout.createSequentialGroup().addContainerGap().addComponent(b_kein_epoche).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE).addContainerGap()));

        laenderPanel.setTitle(bundle.getString("Laender"));
        laenderPanel.setTitleFont(new Font("Tahoma", 1, 12)); // NOI18N
        laenderPanel.setName(bundle.getString("Hilfe.Laender")); // NOI18N

        laenderList.setBorder(BorderFactory.createEtchedBorder());
        // Placeholder items only; fillLaenderList replaces this model during init.
        laenderList.setModel(new AbstractListModel() {

            String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

            public int getSize() {
                return strings.length;
            }

            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        laenderList.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                laenderListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(laenderList);

        b_kein_land.setText(bundle.getString("Alles_deselektieren"));
        b_kein_land.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                b_kein_landActionPerformed(evt);
            }
        });

        GroupLayout laenderPanelLayout = new GroupLayout(laenderPanel.getContentContainer());
        laenderPanel.getContentContainer().setLayout(laenderPanelLayout);
        laenderPanelLayout.setHorizontalGroup(
                laenderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, laenderPanelLayout.createSequentialGroup().addContainerGap().addGroup(laenderPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE).addComponent(b_kein_land, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)).addContainerGap()));
        laenderPanelLayout.setVerticalGroup(
                laenderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(laenderPanelLayout.createSequentialGroup().addContainerGap().addComponent(b_kein_land).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 254, Short.MAX_VALUE).addContainerGap()));

        GroupLayout landepochePanelLayout = new GroupLayout(landepochePanel);
        landepochePanel.setLayout(landepochePanelLayout);
        landepochePanelLayout.setHorizontalGroup(
                landepochePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(landepochePanelLayout.createSequentialGroup().addContainerGap().addComponent(laenderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(landepochePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(suchefelderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(epochePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(131, Short.MAX_VALUE)));
        // Forces the country, epoch and text-field panels to one width.
        landepochePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{epochePanel, laenderPanel, suchefelderPanel});
        landepochePanelLayout.setVerticalGroup(
                landepochePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(landepochePanelLayout.createSequentialGroup().addContainerGap().addGroup(landepochePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, landepochePanelLayout.createSequentialGroup().addComponent(epochePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(suchefelderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(laenderPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

        // First tab: country and epoch lists plus the four free-text fields.
        hauptTP.addTab(bundle.getString("Land_Epoche"), landepochePanel);

        suchPanel.setName(bundle.getString("Hilfe.Detailsuche")); // NOI18N

        searchList.setBorder(BorderFactory.createEtchedBorder());
        searchList.setMaximumSize(new Dimension(10, 20));
        searchList.setMinimumSize(new Dimension(500, 500));
        // A double-click here forwards to the add button, so the same checks and input prompt
        // apply as for a click.
        searchList.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                searchListMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(searchList);

        bHinzufuegen.setIcon(new ImageIcon(getClass().getResource("/globalicons/right_1.png")));
        bHinzufuegen.setText(bundle.getString("Hinzufügen"));
        bHinzufuegen.setMaximumSize(new Dimension(30, 80));
        bHinzufuegen.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                bHinzufuegenActionPerformed(evt);
            }
        });

        bEntfernen.setIcon(new ImageIcon(getClass().getResource("/globalicons/left_1.png")));
        bEntfernen.setText(bundle.getString("Entfernen"));
        bEntfernen.setMaximumSize(new Dimension(30, 80));
        bEntfernen.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                bEntfernenActionPerformed(evt);
            }
        });

        selectedList.setBorder(BorderFactory.createEtchedBorder());
        // A double-click here forwards to the remove button.
        selectedList.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                selectedListMouseClicked(evt);
            }
        });
        sp.setViewportView(selectedList);

        GroupLayout suchPanelLayout = new GroupLayout(suchPanel);
        suchPanel.setLayout(suchPanelLayout);
        suchPanelLayout.setHorizontalGroup(
                suchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(suchPanelLayout.createSequentialGroup().addContainerGap().addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(suchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(bHinzufuegen, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE).addComponent(bEntfernen, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(sp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(29, 29, 29)));
        // Keeps both move buttons the same width, and the two lists the same width below.
        suchPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{bEntfernen, bHinzufuegen});
        suchPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jScrollPane2, sp});
        suchPanelLayout.setVerticalGroup(
                suchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(suchPanelLayout.createSequentialGroup().addGroup(suchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(suchPanelLayout.createSequentialGroup().addGap(101, 101, 101).addComponent(bHinzufuegen,  GroupLayout.PREFERRED_SIZE,  GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(52, 52, 52).addComponent(bEntfernen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(suchPanelLayout.createSequentialGroup().addContainerGap().addGroup(suchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(sp, GroupLayout.PREFERRED_SIZE, 332, GroupLayout.PREFERRED_SIZE).addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 332, GroupLayout.PREFERRED_SIZE)))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Second tab: the available list, the move buttons and the active list.
        hauptTP.addTab(bundle.getString("Suche_tab"), suchPanel);

        // Designer placeholder; createTableModel in init installs the real model.
        resultTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        resultTable.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                resultTableMouseClicked(evt);
            }
        });
        sp_Tabelle.setViewportView(resultTable);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Tabs sit on top at a fixed height of 382; the result table below takes any extra height.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(hauptTP, GroupLayout.PREFERRED_SIZE, 782, GroupLayout.PREFERRED_SIZE).addComponent(sp_Tabelle, GroupLayout.DEFAULT_SIZE, 782, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(hauptTP, GroupLayout.PREFERRED_SIZE, 382, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(sp_Tabelle, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)));

        // Sizes the frame from the preferred sizes of the layouts above.
        pack();
    }

    /** Doppelklick in mit Ergebnis gefüllte Tabelle -> Panzer öffnen */
    private void resultTableMouseClicked(MouseEvent evt) {
        // Only a double-click with the left button opens a record; single clicks just select the
        // row.
        if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1) {
            TreeObject t = new TreeObject();
            t.id = gt.getSelIdFromTable(resultTable, tdSearch);
            // A non-positive id means no usable row was selected, so nothing is hidden or sent.
            if (t.id <= 0) {
                return;
            }

            // Hides the search frame before the vehicle frame is opened; the frame stays in memory
            // with its state.
            setVisible(false);


            t.typ = 3;
            // The data goes out before the frame is opened, so PanzerDialog already has the search
            // result when it appears.
            workSpaceController.sendDataToInternalFrame("Modules.Technik.Panzer.GUI.PanzerDialog", "suchergebnis", t);
            workSpaceController.openInternalFrame("PanzerDialog");
        }
    }

    /**
     * All four free-text handlers do the same thing: rebuild the query from every filter, not just
     * the field that changed.
     */
    private void e_beschreibungKeyReleased(KeyEvent evt) {
        updateResults();
    }

    private void e_name_ausfKeyReleased(KeyEvent evt) {
        updateResults();
    }

    private void e_herstellerKeyReleased(KeyEvent evt) {
        updateResults();
    }

    private void e_name_fahrzeugKeyReleased(KeyEvent evt) {
        updateResults();
    }

    private void b_kein_epocheActionPerformed(ActionEvent evt) {
        // clearSelection fires epocheListValueChanged only if something was selected, so a click
        // on an empty selection runs no query.
        epocheList.clearSelection();
    }

    /**
     * Fires for any change of the epoch selection, including the one caused by the clear button.
     */
    private void epocheListValueChanged(ListSelectionEvent evt) {
        updateResults();
    }

    private void b_kein_landActionPerformed(ActionEvent evt) {
        laenderList.clearSelection();
    }

    /**
     * Fires for any change of the country selection, including the one caused by the clear button.
     */
    private void laenderListValueChanged(ListSelectionEvent evt) {
        updateResults();
    }

    /** Länder in Liste füllen: Die Ländernamen kommen aus der ResourceBundle-Datei und die dazu nötige ID aus der Datenbank */
    private void fillLaenderList() {
        // Only the country list gets this renderer; the epoch list keeps its default one.
        ListCellRenderer cr = new CustomCellRenderer(1);
        
        // Works on a copy of the shared database access, so this query's cursor is kept apart from
        // other users of the main access.
        DBAccess db = Main.getDBAccess().copy();
        db.setSqlStmt("SELECT id, val FROM p_combos WHERE comboname='LAND'");
        db.execSql();

        while ( db.cursorNext() ) {
            CustomCellItem item = new CustomCellItem();
            item.id = db.getResultInt("id");
            // The raw val is passed with the ComboStrings bundle name, which is how the displayed
            // country name is resolved while id stays the database key.
            item.name = db.getResultString("val", "Modules.Technik.Panzer.GUI.ComboStrings");
            laenderListModel.addElement(item);
        }

        // The model is set after the loop, so the list is not refreshed for each added row.
        laenderList.setModel(laenderListModel);
        laenderList.setCellRenderer(cr);
    }

    /** Epochen in Liste füllen */
    private void fillEpocheList() {
        // Same pattern as the country list: a copied access, one query on p_combos, one
        // CustomCellItem per row.
        DBAccess db = Main.getDBAccess().copy();
        db.setSqlStmt("SELECT id, val FROM p_combos WHERE comboname='EPOCHE'");
        db.execSql();

        while(db.cursorNext()) {
            CustomCellItem item = new CustomCellItem();
            item.id = db.getResultInt("id");
            item.name = db.getResultString("val", "Modules.Technik.Panzer.GUI.ComboStrings");
            epocheListModel.addElement(item);
        }

        // No renderer is set, so items are shown through the list's default rendering rather than
        // CustomCellRenderer.
        epocheList.setModel(epocheListModel);
    }

    private void selectedListMouseClicked(MouseEvent evt) {
        // Reacts to a double-click with any mouse button.
        if (evt.getClickCount() == 2) {
            bEntfernen.doClick();
        }
    }

    private void searchListMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            bHinzufuegen.doClick();
        }
    }

    /** Aktive Suchkriterien wieder in die verfügbaren Kriterien schieben */
    private void bEntfernenActionPerformed(ActionEvent evt) {
        // Only the first selected entry is handled, even if several are selected.
        Object selObj = selectedList.getSelectedValue();
        if (selObj == null) {
            Message.error(this, "Kein Eintrag ausgewählt!");
            return;
        }

        SearchItem item = (SearchItem) selObj;
        // Drops the typed value, so adding the criterion again asks for new input.
        item.search = null;

        // The item goes to the end of the available list, so that list's order changes with use.
        searchListModel.addElement(item);
        selectedListModel.removeElement(item);

        // Rebuilds the query without the removed criterion.
        updateResults();
    }

    /** Den ausgewählten Suchbegriff der Liste hinzufügen */
    private void bHinzufuegenActionPerformed(ActionEvent evt) {

        Object selObj = searchList.getSelectedValue();
        if (selObj == null) {
            Message.error(this, "Kein Suchbegriff ausgewählt!");
            return;
        }

        SearchItem item = (SearchItem) selObj;

        // A null result means the prompt was cancelled, which leaves everything unchanged and
        // shows no error.
        String input = Message.input(this, "Suchkriterien", null);
        if (input == null) {
            return;
        }
        // An empty string counts as an error, unlike a cancel.
        if ( input.isEmpty() ) {
            Message.error(this, "Kein Suchbegriff eingegeben!");
            return;
        }

        // The search string is stored on the shared item before it moves, so updateResults finds
        // it there.
        item.search = input;

        // Item aus Liste mit verf. Suchfeldern entfernen und Aktiven Suchfeldern hinzufügen
        searchListModel.removeElement(item);
        // Moved before the query is built, so the new criterion is part of the next WHERE clause.
        selectedListModel.addElement(item);

        updateResults();
    }
    /** Neue Suchanfrage starten */
    private void updateResults() {

        // Builds a new query from the full state on each call, so the order in which filters were
        // changed does not matter.
        if (selectedListModel == null) {
            return;
        }

        // Collects every condition; add returns false for a criterion it cannot accept.
        SearchQueryConstructor q = new SearchQueryConstructor();

        // Collects the names of rejected criteria, one per line, for a single message after the
        // loop.
        String fehler = new String();
        // Worked trace: with active [A, B, C] and B rejected at i=1, B moves back to the available
        // list, C shifts to index 1, i-- sets i to 0, the loop raises it to 1 and C is checked
        // next, and the size is now 2.
        for (int i = 0; i < selectedListModel.size(); i++) { // die Suchfelder checken und ein möglichst gut passendes SQL statement bauen

            SearchItem item = (SearchItem) selectedListModel.get(i);
            // The column value from getColumn and the user's string go to the builder unchanged;
            // the builder alone decides whether they are valid.
            boolean ok = q.add(item.getColumn(), item.search);
            if (!ok) {
                fehler += item.getName() + "\n";
                // bei Fehler das Item einfach rausnehmen
                selectedListModel.removeElement(item);
                searchListModel.addElement(item);
                // nach dem Entfernen rückt das nächste Item auf den aktuellen Index
                i--;
            }
        }

        // Rejections are reported, but the search still runs with the remaining criteria.
        if (!fehler.isEmpty()) {
            Message.error(this, fehler);
        }

        // The four text fields are always passed, even when empty; how an empty value affects the
        // clause is decided by SearchQueryConstructor.
        q.add("bezeichnung_fahrzeug", "LIKE", e_name_fahrzeug.getText());
        q.add("bezeichnung_ausfuehrung", "LIKE", e_name_ausf.getText());
        q.add("hersteller", "LIKE", e_hersteller.getText());
        q.add("beschreibung", "LIKE", e_beschreibung.getText());

        // Alle Länder dazuholen und in der WHERE-Klausel prüfen

        Object[] laender = laenderList.getSelectedValues();
        // JList returns an empty array, not null, when nothing is selected, so this branch also
        // runs with zero countries and adds an empty OR builder's result.
        if (laender != null) {
            SearchQueryConstructor l = new SearchQueryConstructor();

            for (int i = 0; i < laender.length; i++) {
                CustomCellItem item = (CustomCellItem) laender[i];
                // One equality term per selected country id; the terms are joined below with OR.
                l.add("land", "=", item.id);
            }

            // The OR group for countries is added as a single term of the main builder, so it is
            // combined with the other filters.
            q.add(l.getBedingung("OR"));
        }

        // Alle Epochen dazuholen und in der WHERE-Klausel prüfen
        Object[] epochen = epocheList.getSelectedValues();
        // Same as for countries: this runs with an empty array when no epoch is selected.
        if (epochen != null) {
            SearchQueryConstructor e = new SearchQueryConstructor();

            for (int i = 0; i < epochen.length; i++) {
                CustomCellItem item = (CustomCellItem) epochen[i];
                e.add("epoche", "=", item.id);
            }

            // The epoch OR group is added as one more term of the main builder.
            q.add(e.getBedingung("OR"));
        }

        // Where-Klausel bauen
        String bedingung = q.getBedingung();
        // The prefix is added only to a non-empty condition; null or empty is passed on unchanged,
        // with no "WHERE".
        if (bedingung != null && !bedingung.isEmpty()) {
            bedingung = "WHERE " + bedingung;
        }

        //Ergebnis in Tabelle anzeigen
        tablePopupListenerSearch.setWhereClause(bedingung);
        // Reloads the result table with the new clause; the listener owns the SELECT that this
        // clause is attached to.
        tablePopupListenerSearch.update();
    }

    /**
     * The frame ignores a transmitter, incoming data, a database handle and access rights; it only
     * reacts to updateInternalFrame.
     */
    public void setTransmitter(DialogCommunication transmitter) {}

    public void receiveData(String type, Object data) {}

    /**
     * Lets the workspace refresh the results with the filters that are currently set.
     */
    public void updateInternalFrame() {   
        updateResults();
    }

    public void setDBAccess(DBAccess dbAccess) {}

    @Override
    public void setAccessRight(boolean write) { }
    /**
     * Instance field initializers run before the constructor body, so res is already loaded when
     * init reads it, even though it is declared at the end.
     */
    private ResourceBundle res = ResourceBundle.getBundle("Modules.Technik.Panzer.GUI.ComboStrings");
    /**
     * Created in init; until then updateResults cannot run without a NullPointerException.
     */
    private TablePopupListener tablePopupListenerSearch;
    
    //Workspacecontroller für dieses Modul
    private WorkSpaceController workSpaceController = Main.getWorkSpaceController();
}

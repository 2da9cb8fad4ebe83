/*
 * Provides an internal search frame that filters vehicle records by numeric criteria, free-text
 * fields, countries and epochs, and shows the matches in a table. The constructor builds the
 * widgets, then init fills the criterion list and the country and epoch lists and hands the result
 * table to a TablePopupListener over P_SEARCH_VIEW. Every edit (a key release in a text field, a
 * change of list selection, adding or removing a criterion) funnels into updateResults.
 * updateResults rebuilds the whole condition with SearchQueryConstructor and has the listener
 * reload the table. Criteria move between an available and a selected list model, and carry their
 * search text only while selected. Double-clicking a result row passes its id to another workspace
 * frame and hides this one.
 */
package Modules.Technik.Flugzeug.GUI;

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
import javax.swing.GroupLayout.Alignment;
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

/**
 * Implements the workspace frame interfaces, but only updateInternalFrame does real work; the
 * other callbacks are empty because this frame needs no transmitter, external DB handle or access
 * rights.
 */
public class SearchDialog extends JInternalFrame implements DialogCommunication, InternalFrameInit {

    // <editor-fold defaultstate="collapsed" desc=" Variablen Deklaration ">
    private DefaultListModel searchListModel = new DefaultListModel();
    /**
     * Criteria currently applied, each carrying its entered search text in item.search; a
     * SearchItem is moved between this model and searchListModel, never copied, so each one sits
     * in one of the two.
     */
    private DefaultListModel selectedListModel = new DefaultListModel();
    /**
     * Filled by fillLaenderList with CustomCellItems whose id is compared against the land column
     * in updateResults.
     */
    private DefaultListModel laenderListModel = new DefaultListModel();
    /**
     * Filled by fillEpocheList with CustomCellItems whose id is compared against the epoche column
     * in updateResults.
     */
    private DefaultListModel epocheListModel = new DefaultListModel();
    JButton bEntfernen;
    JButton bHinzufuegen;
    JButton b_kein_epoche;
    JButton b_kein_land;
    JTextField e_beschreibung;
    JTextField e_hersteller;
    JTextField e_name_ausf;
    JTextField e_name_fahrzeug;
    JXList epocheList;
    JXTitledPanel epochePanel;
    JTabbedPane hauptTP;
    JScrollPane jScrollPane1;
    JScrollPane jScrollPane2;
    JScrollPane jScrollPane4;
    JLabel l_Beschreibung;
    JLabel l_hersteller;
    JLabel l_nameausf;
    JLabel l_namefhz;
    JXList laenderList;
    JXTitledPanel laenderPanel;
    JPanel landepochePanel;
    JXTable resultTable;
    JXList searchList;
    JXList selectedList;
    JScrollPane sp;
    JScrollPane sp_Tabelle;
    JPanel suchPanel;
    JXTitledPanel suchefelderPanel;
    // </editor-fold>
    
    
    /** Creates new form SearchDialog */
    public SearchDialog() {
        // The order matters: initComponents must create the lists and the table before init
        // replaces their models and wraps resultTable in TableData. Field initializers, including
        // res and workSpaceController, have already run at this point, so both methods can use
        // them.
        initComponents();
        init();
    }
    
    //<editor-fold defaultstate="collapsed" desc=" init ">
    private void init() {
        // Two-argument items pass a unit string shown to the user, and an empty unit is used for
        // counts and rating-style values.
        searchListModel.addElement(new SearchItem("GEWICHT", "t"));
        searchListModel.addElement(new SearchItem("LAENGE", "m"));
        searchListModel.addElement(new SearchItem("BREITE", "m"));
        searchListModel.addElement(new SearchItem("HOEHE", "m"));
        searchListModel.addElement(new SearchItem("VMAX_STRASSE", "km/h"));
        searchListModel.addElement(new SearchItem("VMAX_GELAENDE", "km/h"));
        searchListModel.addElement(new SearchItem("TURMGEWICHT", "t"));
        // This form passes an SQL expression as a separate second argument, so that updateResults,
        // via item.getColumn(), compares the extracted year rather than the full date value, while
        // the name stays GEBAUT_VON for display and error messages.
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
        // Attaching the models only after filling them means the list shows all criteria at once;
        // selectedListModel starts empty, so the first query has no numeric criteria.
        searchList.setModel(searchListModel);
        selectedList.setModel(selectedListModel);

        fillLaenderList();
        fillEpocheList();

        // tdSearch links resultTable to its data and is used both by the popup listener and by
        // gt.getSelIdFromTable when a row is double-clicked.
        tdSearch = new TableData(resultTable);

        // These three index arrays are handed unchanged to TablePopupListener, which decides how
        // each listed column is treated (static, unselected by default, or invisible); changing
        // the view's column order means revising them together.
        int staticColumns[] = {3, 4, 5, 9, 10, 11, 12};
        int unselectedColumns[] = {8, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38};
        int invisibleColumns[] = {1, 2, 6, 7};

        // The listener is bound to the view name and to a resource bundle path; createTableModel
        // must run before update so that the first query has a table model to fill.
        tablePopupListenerSearch = new TablePopupListener(tdSearch, "P_SEARCH_VIEW",
            "Modules/Technik/Panzer/GUI/SearchDialog", staticColumns, invisibleColumns, unselectedColumns);
        tablePopupListenerSearch.createTableModel();
        tablePopupListenerSearch.update();
        // The extra help text comes from res, the combo-string bundle, not from the dialog bundle
        // loaded in initComponents.
        tablePopupListenerSearch.setAdditionalHelpText(res.getString("Hilfe.Searchtabelle"));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" InitComponents Code ">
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

        // Closing the frame disposes it, whereas opening a search result only hides it with
        // setVisible(false).
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // This bundle is local to initComponents and supplies only labels, titles and help names;
        // runtime strings and combo values use the res field instead.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Technik/Panzer/GUI/SearchDialog"); // NOI18N
        suchefelderPanel.setTitle(bundle.getString("Suchfelder")); // NOI18N
        suchefelderPanel.setTitleFont(new Font("Tahoma", 1, 12));
        suchefelderPanel.setFont(new Font("Tahoma", 0, 11));
        // The help text key is stored as the component name, presumably so that a help mechanism
        // can look it up by component; the same pattern repeats for the other panels.
        suchefelderPanel.setName(bundle.getString("Hilfe.Suchfelder")); // NOI18N
        l_nameausf.setText(bundle.getString("Name_ausf")); // NOI18N
        l_hersteller.setText(bundle.getString("hersteller")); // NOI18N
        l_Beschreibung.setText(bundle.getString("Beschreibung")); // NOI18N
        e_name_fahrzeug.setBorder(BorderFactory.createEtchedBorder());
        // Each of the four text fields re-runs the full query on every key release, so typing
        // "abc" triggers three database reloads.
        e_name_fahrzeug.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                e_name_fahrzeugKeyReleased(evt);
            }
        });

        e_hersteller.setBorder(BorderFactory.createEtchedBorder());
        e_hersteller.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                e_herstellerKeyReleased(evt);
            }
        });

        l_namefhz.setText(bundle.getString("Name_fhz")); // NOI18N
        e_beschreibung.setBorder(BorderFactory.createEtchedBorder());
        e_beschreibung.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                e_beschreibungKeyReleased(evt);
            }
        });

        e_name_ausf.setBorder(BorderFactory.createEtchedBorder());
        e_name_ausf.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                e_name_ausfKeyReleased(evt);
            }
        });

        // GroupLayout for the search-field panel must be built on getContentContainer of the
        // JXTitledPanel, not on the panel itself, because the titled panel keeps its title area
        // separate.
        GroupLayout suchefelderPanelLayout = new GroupLayout(suchefelderPanel.getContentContainer());
        suchefelderPanel.getContentContainer().setLayout(suchefelderPanelLayout);
        suchefelderPanelLayout.setHorizontalGroup(
            suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(suchefelderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(l_namefhz, GroupLayout.Alignment.TRAILING)
                    .addComponent(l_nameausf, GroupLayout.Alignment.TRAILING)
                    .addComponent(l_hersteller, GroupLayout.Alignment.TRAILING)
                    .addComponent(l_Beschreibung, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(e_name_fahrzeug, GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                    .addComponent(e_name_ausf, GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                    .addComponent(e_hersteller, GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                    .addComponent(e_beschreibung, GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE))
                .addContainerGap())
        );
        suchefelderPanelLayout.setVerticalGroup(
            suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(suchefelderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(l_namefhz)
                    .addComponent(e_name_fahrzeug, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(l_nameausf)
                    .addComponent(e_name_ausf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(l_hersteller)
                    .addComponent(e_hersteller, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(suchefelderPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(l_Beschreibung)
                    .addComponent(e_beschreibung, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Linking the vertical size keeps all four text fields the same height regardless of their
        // individual preferred sizes.
        suchefelderPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {e_beschreibung, e_hersteller, e_name_ausf, e_name_fahrzeug});

        epochePanel.setTitle(bundle.getString("EPOCHE")); // NOI18N
        epochePanel.setTitleFont(new Font("Tahoma", 1, 12));
        epochePanel.setName(bundle.getString("Hilfe.Epoche")); // NOI18N
        epocheList.setBorder(BorderFactory.createEtchedBorder());
        // The constructor's later call to init replaces this model with epocheListModel through
        // fillEpocheList.
        epocheList.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Selection changes in the epoch list feed updateResults; this also fires when
        // b_kein_epoche clears a non-empty selection.
        epocheList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                epocheListValueChanged(evt);
            }
        });
        jScrollPane4.setViewportView(epocheList);

        // Both deselect buttons share the same bundle key, so they always show the same caption.
        b_kein_epoche.setText(bundle.getString("Alles_deselektieren")); // NOI18N
        b_kein_epoche.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_kein_epocheActionPerformed(evt);
            }
        });

        GroupLayout epochePanelLayout = new GroupLayout(epochePanel.getContentContainer());
        epochePanel.getContentContainer().setLayout(epochePanelLayout);
        epochePanelLayout.setHorizontalGroup(
            epochePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Alignment.TRAILING, epochePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(epochePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                    .addComponent(b_kein_epoche, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE))
                .addContainerGap())
        );
        epochePanelLayout.setVerticalGroup(
            epochePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(epochePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(b_kein_epoche)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE)
                .addContainerGap())
        );

        laenderPanel.setTitle(bundle.getString("Laender")); // NOI18N
        laenderPanel.setTitleFont(new Font("Tahoma", 1, 12));
        laenderPanel.setName(bundle.getString("Hilfe.Laender")); // NOI18N
        laenderList.setBorder(BorderFactory.createEtchedBorder());
        // fillLaenderList later replaces this model with laenderListModel and also installs a
        // custom cell renderer.
        laenderList.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Any change to the country selection, including one made by b_kein_land, triggers a
        // reload through updateResults.
        laenderList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                laenderListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(laenderList);

        b_kein_land.setText(bundle.getString("Alles_deselektieren")); // NOI18N
        b_kein_land.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_kein_landActionPerformed(evt);
            }
        });

        GroupLayout laenderPanelLayout = new GroupLayout(laenderPanel.getContentContainer());
        laenderPanel.getContentContainer().setLayout(laenderPanelLayout);
        laenderPanelLayout.setHorizontalGroup(
            laenderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Alignment.TRAILING, laenderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(laenderPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                    .addComponent(b_kein_land, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE))
                .addContainerGap())
        );
        laenderPanelLayout.setVerticalGroup(
            laenderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(laenderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(b_kein_land)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 257, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout landepochePanelLayout = new GroupLayout(landepochePanel);
        landepochePanel.setLayout(landepochePanelLayout);
        landepochePanelLayout.setHorizontalGroup(
            landepochePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(landepochePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(laenderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(landepochePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(suchefelderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(epochePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(123, Short.MAX_VALUE))
        );
        // The country, epoch and search-field panels are linked horizontally so that the three
        // columns of the first tab line up at one width.
        landepochePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {epochePanel, laenderPanel, suchefelderPanel});

        landepochePanelLayout.setVerticalGroup(
            landepochePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(landepochePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(landepochePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, landepochePanelLayout.createSequentialGroup()
                        .addComponent(epochePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(suchefelderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(laenderPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The first tab holds countries, epochs and text fields; the second tab holds the
        // criterion lists; the result table below sits outside the tabs and stays visible on both.
        hauptTP.addTab(bundle.getString("Land_Epoche"), landepochePanel); // NOI18N

        suchPanel.setName(bundle.getString("Hilfe.Detailsuche")); // NOI18N
        searchList.setBorder(BorderFactory.createEtchedBorder());
        searchList.setMaximumSize(new Dimension(10, 20));
        searchList.setMinimumSize(new Dimension(500, 500));
        // Double-clicking an available criterion behaves like pressing bHinzufuegen, so it asks
        // for a search value.
        searchList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                searchListMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(searchList);

        bHinzufuegen.setIcon(new ImageIcon(getClass().getResource("/globalicons/right_1.png"))); // NOI18N
        bHinzufuegen.setText(bundle.getString("Hinzufügen")); // NOI18N
        bHinzufuegen.setMaximumSize(new Dimension(30, 80));
        bHinzufuegen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bHinzufuegenActionPerformed(evt);
            }
        });

        bEntfernen.setIcon(new ImageIcon(getClass().getResource("/globalicons/left_1.png"))); // NOI18N
        bEntfernen.setText(bundle.getString("Entfernen")); // NOI18N
        bEntfernen.setMaximumSize(new Dimension(30, 80));
        bEntfernen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bEntfernenActionPerformed(evt);
            }
        });

        selectedList.setBorder(BorderFactory.createEtchedBorder());
        // Double-clicking a selected criterion behaves like pressing bEntfernen.
        selectedList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                selectedListMouseClicked(evt);
            }
        });
        sp.setViewportView(selectedList);

        GroupLayout suchPanelLayout = new GroupLayout(suchPanel);
        suchPanel.setLayout(suchPanelLayout);
        suchPanelLayout.setHorizontalGroup(
            suchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(suchPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(suchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(bHinzufuegen, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                    .addComponent(bEntfernen, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(29, 29, 29))
        );
        // The add and remove buttons are linked to the same width, and the next link gives both
        // criterion lists equal width.
        suchPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {bEntfernen, bHinzufuegen});

        suchPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jScrollPane2, sp});

        suchPanelLayout.setVerticalGroup(
            suchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(suchPanelLayout.createSequentialGroup()
                .addGroup(suchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(suchPanelLayout.createSequentialGroup()
                        .addGap(101, 101, 101)
                        .addComponent(bHinzufuegen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(52, 52, 52)
                        .addComponent(bEntfernen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(suchPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(suchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(sp, GroupLayout.PREFERRED_SIZE, 332, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 332, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        hauptTP.addTab(bundle.getString("Suche_tab"), suchPanel); // NOI18N
        // init wraps resultTable in TableData and lets the TablePopupListener create the real
        // model, so these columns are replaced before the frame is used.
        resultTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        resultTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                resultTableMouseClicked(evt);
            }
        });
        sp_Tabelle.setViewportView(resultTable);

        // The tabbed pane keeps a fixed preferred height of 382 while the result table absorbs any
        // extra vertical space when the frame is resized.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(hauptTP, GroupLayout.PREFERRED_SIZE, 782, GroupLayout.PREFERRED_SIZE)
            .addComponent(sp_Tabelle, GroupLayout.DEFAULT_SIZE, 782, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(hauptTP, GroupLayout.PREFERRED_SIZE, 382, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sp_Tabelle, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
        );

        // pack sizes the frame from the layout's preferred sizes computed above.
        pack();
    }
    // </editor-fold>

    private void resultTableMouseClicked(MouseEvent evt) {
        // Only a double click with the left button opens a record; single clicks and other buttons
        // are left to the table and its popup listener.
        if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1) {
            TreeObject t = new TreeObject();
            t.id = gt.getSelIdFromTable(resultTable, tdSearch);

            // A non-positive id is not forwarded, and in that case the frame stays visible and
            // nothing is sent.
            if (t.id <= 0) return;

            // This frame is hidden, not disposed, so it keeps its criteria and selection if shown
            // again.
            setVisible(false);
            t.typ = 3;
            // Data is sent under the key "suchergebnis" before the target frame is opened, so the
            // target already holds the TreeObject when it is brought up.
            workSpaceController.sendDataToInternalFrame("Modules.Panzer.GUI.PanzerDialog", "suchergebnis", t);
            workSpaceController.openInternalFrame("Modules.Panzer.GUI.PanzerDialog");
        }
    }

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

    /**
     * clearSelection fires epocheListValueChanged when something was selected, so the reload
     * happens through that listener, not here.
     */
    private void b_kein_epocheActionPerformed(ActionEvent evt) {
        epocheList.clearSelection();
    }

    private void epocheListValueChanged(ListSelectionEvent evt) {
        updateResults();
    }

    /**
     * As with the epoch button, the reload is triggered by laenderListValueChanged when the
     * selection actually changes.
     */
    private void b_kein_landActionPerformed(ActionEvent evt) {
        laenderList.clearSelection();
    }

    private void laenderListValueChanged(ListSelectionEvent evt) {
        updateResults();
    }

    private void fillLaenderList()
    {
        // Renderer for CustomCellItem entries; only the country list gets it, while the epoch list
        // keeps the default renderer.
        ListCellRenderer cr = new CustomCellRenderer(1);

        // Works on a copy of the DBAccess object from Main rather than on the shared one itself,
        // so this query has its own statement and cursor.
        DBAccess db = Main.getDBAccess().copy();
        db.setSqlStmt("SELECT id, val FROM p_combos WHERE comboname='LAND'");
        db.execSql();
        while (db.cursorNext()) {
            CustomCellItem item = new CustomCellItem();
            item.id = db.getResultInt("id");
            // The val column is used as a key into res, so every value in p_combos for LAND must
            // exist in the combo-string bundle, or ResourceBundle.getString throws
            // MissingResourceException and init fails.
            item.name = res.getString(db.getResultString("val"));
            laenderListModel.addElement(item);
        }
        // Setting the model after the loop replaces the model installed in initComponents with the
        // filled one.
        laenderList.setModel(laenderListModel);
        laenderList.setCellRenderer(cr);
    }

    private void fillEpocheList()
    {
        DBAccess db = Main.getDBAccess().copy();
        db.setSqlStmt("SELECT id, val FROM p_combos WHERE comboname='EPOCHE'");
        db.execSql();
        while (db.cursorNext()) {
            CustomCellItem item = new CustomCellItem();
            item.id = db.getResultInt("id");
            // Same lookup rule as for countries: each EPOCHE value must be a key in res.
            item.name = res.getString(db.getResultString("val"));
            epocheListModel.addElement(item);
        }
        epocheList.setModel(epocheListModel);
    }

    private void selectedListMouseClicked(MouseEvent evt) {
        // doClick runs bEntfernenActionPerformed, including its error message when nothing is
        // selected.
        if (evt.getClickCount() == 2) bEntfernen.doClick();
    }

    private void searchListMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) bHinzufuegen.doClick();
    }

    private void bEntfernenActionPerformed(ActionEvent evt) {
        // Nothing selected gives null, and the user gets an error instead of a move.
        Object selObj = selectedList.getSelectedValue();
        if (selObj == null) {
            Message.error(this, "Kein Eintrag ausgewählt!");
            return;
        }

        SearchItem item = (SearchItem)selObj;
        // Clearing the search value means that a criterion taken out of the selected list carries
        // no stale text if it is added again; bHinzufuegen always asks for fresh input.
        item.search = null;
        searchListModel.addElement(item);
        // The item is re-added to the available list before it is removed here, and updateResults
        // then rebuilds the query without it.
        selectedListModel.removeElement(item);

        updateResults();
    }

    private void bHinzufuegenActionPerformed(ActionEvent evt) {
        Object selObj = searchList.getSelectedValue();
        if (selObj == null) {
            Message.error(this, "Kein Suchbegriff ausgewählt!");
            return;
        }

        SearchItem item = (SearchItem)selObj;
        // Message.input returning null is treated as cancel and leaves both lists unchanged; an
        // empty string is rejected with an error, so a selected criterion always has non-empty
        // search text.
        String input = Message.input(this, "Suchkriterien", null);
        if (input == null) return;

        if (input.isEmpty()) {
            Message.error(this, "Kein Suchbegriff eingegeben!");
            return;
        }

        item.search = input;
        // The item moves only after valid input, so a rejected or cancelled entry leaves it in the
        // available list.
        searchListModel.removeElement(item);
        selectedListModel.addElement(item);

        updateResults();
    }

    /**
     * Rebuilds the complete condition from scratch on every call, from the selected criteria, the
     * four text fields, the selected countries and the selected epochs, and then reloads the table
     * through the popup listener.
     */
    private void updateResults() {
        if (selectedListModel == null) return;

        SearchQueryConstructor q = new SearchQueryConstructor();
        String fehler = new String();
        // q.add returns false when it cannot use a criterion's search text; such items are moved
        // back to the available list and their names collected for one combined error message.
        // Example: with A, B and C selected and B failing at i=1, B is removed, C moves to index
        // 1, i-- makes i 0, and the loop's i++ then reads C at 1.
        for (int i = 0; i < selectedListModel.size(); i++) {
            SearchItem item = (SearchItem)selectedListModel.get(i);
            // getColumn supplies the column or expression to compare, for example EXTRACT(year
            // FROM GEBAUT_BIS) for GEBAUT_BIS, while getName is used only for the error text.
            boolean ok = q.add(item.getColumn(), item.search);
            if (ok == false) {
                fehler += item.getName() + "\n";
                selectedListModel.removeElement(item);
                searchListModel.addElement(item);
                // the next item has moved to index i
                i--;
            }
        }
        // One dialog lists every rejected criterion, one per line, and the search then continues
        // with the remaining ones.
        if (fehler.isEmpty() == false) {
            Message.error(this, fehler);
        }

        // The four text fields are always passed with LIKE, even when empty; how an empty value is
        // handled, and whether wildcards are added, is up to SearchQueryConstructor.
        q.add("bezeichnung_fahrzeug", "LIKE", e_name_fahrzeug.getText());
        q.add("bezeichnung_ausfuehrung", "LIKE", e_name_ausf.getText());
        q.add("hersteller", "LIKE", e_hersteller.getText());
        q.add("beschreibung", "LIKE", e_beschreibung.getText());

        // The selected countries are collected in a separate constructor joined with OR, so that
        // several countries are alternatives, and the resulting group is added to q as one
        // condition combined with the rest by q's default joining.
        Object selLaender[] = laenderList.getSelectedValues();
        if (selLaender != null) {
            SearchQueryConstructor l = new SearchQueryConstructor();

            for (int i = 0; i < selLaender.length; i++) {
                CustomCellItem item = (CustomCellItem)selLaender[i];
                l.add("land", "=", item.id);
            }
            q.add(l.getBedingung("OR"));
        }

        // Epochs follow the same pattern as countries: an OR group of epoche = id conditions added
        // to q as a single condition.
        Object selEpochen[] = epocheList.getSelectedValues();
        if (selEpochen != null) {
            SearchQueryConstructor e = new SearchQueryConstructor();

            for (int i = 0; i < selEpochen.length; i++) {
                CustomCellItem item = (CustomCellItem)selEpochen[i];
                e.add("epoche", "=", item.id);
            }
            q.add(e.getBedingung("OR"));
        }

        String bedingung = q.getBedingung();
        // WHERE is prefixed only to a non-empty condition; a null or empty condition is passed to
        // setWhereClause unchanged.
        if (bedingung != null && bedingung.isEmpty() == false) bedingung = "WHERE " + bedingung;

        tablePopupListenerSearch.setWhereClause(bedingung);
        // setWhereClause must come before update so that the reload uses the new condition.
        tablePopupListenerSearch.update();
    }

    @Override
    public void setTransmitter(DialogCommunication transmitter) {
    }

    @Override
    public void receiveData(String type, Object data) {
        // Wird hier nicht benötigt und somit nicht definiert
    }

    @Override
    public void updateInternalFrame(){
        // When the workspace asks this frame to refresh, the current criteria are simply run again
        // against the database.
        updateResults();
    }

    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    @Override
    public void setAccessRight(boolean write) {}

    // <editor-fold defaultstate="collapsed" desc=" Allgemeine Variablen ">
    private ResourceBundle res = ResourceBundle.getBundle("Modules.Panzer.GUI.ComboStrings");
    private TablePopupListener tablePopupListenerSearch;
    private WorkSpaceController workSpaceController = Main.getWorkSpaceController();
    private TableData tdSearch;
    
    // </editor-fold>
}

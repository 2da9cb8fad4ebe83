package Modules.Technik.Panzer.GUI;

import Control.DBAccess.DBAccess;
import Control.Listeners.TablePopupListener;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Technik.Panzer.Control.PanzerFunktionen;
import Modules.Technik.Panzer.Control.TreeCellRenderer;
import Modules.Technik.Panzer.Model.TreeObject;

import Tools.InputControl.ChangeObserver;
import Tools.JavaExtensions.GUI.FileArchivePanel;
import Tools.JavaExtensions.GUI.ImageArchivePanel;
import Tools.SearchQueryConstructor;
import Tools.TableData;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.JXTree;
import org.jvnet.lafwidget.tabbed.DefaultTabPreviewPainter;

/**
 * Internal frame for tank records. The tree on the left selects an entry, the task panes show its
 * data, and two tables list the main and secondary weapons of the selected node. As a
 * DialogCommunication it receives search results, and it switches editing controls through
 * setAccessRight.
 */
public class PanzerDialog extends JInternalFrame implements DialogCommunication, InternalFrameInit {

    private ResourceBundle res1 = ResourceBundle.getBundle("Modules.Technik.Panzer.GUI.LanguageStrings");

    private ChangeObserver changeObserver = new ChangeObserver();

    public PanzerDialog() {

        // initComponents must run first, because init works on the components built there.
        initComponents();
        init();
    }

    private void init() {

        // Tabbed Pane PreviewIcons
        Daten_Tab.putClientProperty("lafwidgets.tabbedpanePreviewPainter", new DefaultTabPreviewPainter());

        Daten_Tab.putClientProperty("lafwidgets.tabbedpanePreviewPainter", new DefaultTabPreviewPainter());

        // The order of the add calls sets the order of the panes in the container.
        datenPaneContainer.add(Allg);
        datenPaneContainer.add(Bewaffnung);
        datenPaneContainer.add(Abm);
        datenPaneContainer.add(Motor);
        datenPaneContainer.add(Panzerung);

        imageArchivePanel = new ImageArchivePanel("Panzer");
        Galerie.add(imageArchivePanel);

        /////////////////////////////////////////////////////////////////////
        //KLAPPEN SICHTBAR SCHALTEN
        setPanesVisible(false);
        Allg.setVisible(false);
        /////////////////////////////////////////////////////////////////////

        //Dateiklappe
        fileArchivePanel = new FileArchivePanel("Panzer");
        Datei.add(fileArchivePanel);

        // Sizes both dialogs to their content's preferred size before they are first shown.
        WaffenDialog.pack();
        WaffenZuordnungDialog.pack();

        //ComboEdit 
        comboEditLand = new ComboEdit(ComboBoxLand, "p_combos", "Modules.Technik.Panzer.GUI.ComboStrings", "val", "LAND");
        comboEditMotortyp = new ComboEdit(ComboBoxMotortyp, "p_combos", "Modules.Technik.Panzer.GUI.ComboStrings", "val", "MOTORTYP");
        comboEditPanzerungsart = new ComboEdit(ComboBoxPanzerungsart, "p_combos", "Modules.Technik.Panzer.GUI.ComboStrings", "val", "PANZERUNGSART");
        comboEditEpoche = new ComboEdit(ComboBoxEpoche, "p_combos", "Modules.Technik.Panzer.GUI.ComboStrings", "val", "EPOCHE");

        //Tree
        panzerTree.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {

            @Override
            public void valueChanged(TreeSelectionEvent e) {
                e.getNewLeadSelectionPath();
            }
        });

        // This is a property of the tree, not of the model, so it stays in effect when updateTree
        // swaps in a new model.
        panzerTree.setRootVisible(false);

        //Tabellen
        tdHauptwaffen = new TableData(hauptTable);

        // The index lists must match the column layout of P_HAUPT_VIEW. Columns 1 and 2 are
        // hidden, and 3 to 10 are passed as static.
        int staticColumnsH[] = {3, 4, 5, 6, 7, 8, 9, 10};
        int invisibleColumnsH[] = {1, 2};

        tablePopupListenerHaupt = new TablePopupListener(tdHauptwaffen, "P_HAUPT_VIEW", "Modules/Technik/Panzer/GUI/LanguageStrings", staticColumnsH, invisibleColumnsH, true);
        // The model has to exist before updateWaffenTables sets a where clause and calls update on
        // this listener.
        tablePopupListenerHaupt.createTableModel();

        tdNebenwaffen = new TableData(nebenTable);

        // P_NEBEN_VIEW is given one more static column, 11, than the main weapon view.
        int staticColumnsN[] = {3, 4, 5, 6, 7, 8, 9, 10, 11};
        int invisibleColumnsN[] = {1, 2};

        tablePopupListenerNeben = new TablePopupListener(tdNebenwaffen, "P_NEBEN_VIEW", "Modules/Technik/Panzer/GUI/LanguageStrings", staticColumnsN, invisibleColumnsN, true);
        tablePopupListenerNeben.createTableModel();

        // The tree has no model yet at this point, so nothing is selected, id stays 0 and both
        // tables load with "WHERE id_ausfuehrung=0". They are only filtered by a real node once
        // updateWaffenTables runs again after a selection.
        updateWaffenTables();

        tablePopupListenerNeben.setAdditionalHelpText(res1.getString("Hilfe.Waffentabelle"));
        tablePopupListenerHaupt.setAdditionalHelpText(res1.getString("Hilfe.Waffentabelle"));

        updateTree();

        //Observer
        changeObserver.addComponent(Datenpanel);
    }

    /**
     * Each call installs a fresh model under a new "Root" node, so earlier selection and expansion
     * are lost. PanzerFunktionen.initTree fills that model.
     */
    private void updateTree() {

        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");
        DefaultTreeModel model = new DefaultTreeModel(root);
        panzerTree.setModel(model);

        PanzerFunktionen.initTree(panzerTree, model);

        panzerTree.setCellRenderer(new TreeCellRenderer());
        // Refreshes the tree after the model and renderer have been replaced.
        panzerTree.updateUI();
    }

    /**
     * Rebuilds the assignment table from scratch on every call, with a new TableData and listener.
     * Each search field becomes a LIKE condition. If getBedingung returns null, no WHERE clause is
     * set and every row is listed, ordered by kaliber.
     */
    private void updateWaffenZuordnungsTable() {

        //WHERE clause

        SearchQueryConstructor s = new SearchQueryConstructor();
        s.add("bezeichnung", "LIKE", s_bezeichnung.getText());
        s.add("kaliber", "LIKE", s_kaliber.getText());
        s.add("bemerkungen", "LIKE", s_bemerkungen.getText());

        tdZuordnung = new TableData(zuordnungsTable);

        // waffenEditor picks the source. 1 lists P_HAUPT with six static columns, and 2 lists
        // P_NEBEN with seven. Any other value creates no new listener here, so the update below
        // runs on the listener left from an earlier call.
        if (waffenEditor == 1) {
            int staticColumns[] = {1, 2, 3, 4, 5, 6};
            tablePopupListenerZuordnung = new TablePopupListener(tdZuordnung, "P_HAUPT", "Modules/Technik/Panzer/GUI/LanguageStrings", staticColumns);
            tablePopupListenerZuordnung.createTableModel();

            String where = s.getBedingung();
            if (where != null) {
                tablePopupListenerZuordnung.setWhereClause("WHERE " + where);
            }

            tablePopupListenerZuordnung.setOrderByClause("ORDER BY kaliber");
        } else if (waffenEditor == 2) {
            int staticColumns[] = {1, 2, 3, 4, 5, 6, 7};
            tablePopupListenerZuordnung = new TablePopupListener(tdZuordnung, "P_NEBEN", "Modules/Technik/Panzer/GUI/LanguageStrings", staticColumns);
            tablePopupListenerZuordnung.createTableModel();

            String where = s.getBedingung();
            if (where != null) {
                tablePopupListenerZuordnung.setWhereClause("WHERE " + where);
            }

            tablePopupListenerZuordnung.setOrderByClause("ORDER BY kaliber");
        }

        // Runs after the where and order clauses are set, so the query uses both.
        tablePopupListenerZuordnung.update();
    }

    /**
     * Restricts both weapon tables to the selected node. Any selection other than a typ-3 node, or
     * no selection, leaves id at 0. For a typ-3 node with id 42 both tables get "WHERE
     * id_ausfuehrung=42". Because id is an int, only digits reach the clause.
     */
    private void updateWaffenTables() {

        TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);

        int id = 0;

        // only an Ausfuehrung node (type 3) carries weapons
        if (selObj != null) {
            if (selObj.typ == 3) {
                id = selObj.id;
            }
        }

        //hauptwaffen		
        tablePopupListenerHaupt.setWhereClause("WHERE id_ausfuehrung=" + id);
        // The where clause must be set before update, otherwise the table reloads with the
        // previous filter.
        tablePopupListenerHaupt.update();

        //nebenwaffen
        tablePopupListenerNeben.setWhereClause("WHERE id_ausfuehrung=" + id);
        tablePopupListenerNeben.update();
    }

	/////////////////////////////////////
    // IMPLEMENTIERTE METHODEN
    /////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="Implements">
    @Override
    public void setTransmitter(DialogCommunication transmitter) {
    }

    @Override
    public void receiveData(String type, Object data) {
        // Only "suchergebnis" is handled; every other type is ignored.
        if (type.equals("suchergebnis")) {
            // Runs before the tree selection moves to the search hit.
            checkForChanges();

            /////////////////////////////////////
            // <for data of type TreeObject>
            try {
                // Data that is not a TreeObject makes the cast fail. The catch below then skips
                // both the tree selection and the tab switch.
                TreeObject t = (TreeObject) data;

                PanzerFunktionen.selectTreeObjectById(panzerTree, t);

                // Reached only after the cast has succeeded, so the data tab is shown for
                // TreeObject hits only.
                Daten_Tab.setSelectedComponent(Datenpanel);
            } catch (ClassCastException cce) {
            }
            // </for data of type TreeObject>
            /////////////////////////////////////

        }
    }

    @Override
    public void setAccessRight(boolean write) {

        this.btnSave.setVisible(write);
        this.btnDeleteHB.setVisible(write);
        this.btnDeleteNB.setVisible(write);
        this.btnEpoche.setVisible(write);
        this.btnLand.setVisible(write);
        this.btnMotortyp.setVisible(write);
        this.btnNeueWaffeHB.setVisible(write);
        this.btnNeueWaffeNB.setVisible(write);
        this.btnPanzerungsart.setVisible(write);
        this.btnVorhandeneHB.setVisible(write);
        this.btnVorhandeneNB.setVisible(write);
        this.Neu.setEnabled(write);
        this.Umbenennen.setEnabled(write);
        this.Loeschen.setEnabled(write);
        this.Kopieren.setEnabled(write);
        this.NeuerFahrzeugtyp.setEnabled(write);
        this.fileArchivePanel.setAccessRight(write);
        this.imageArchivePanel.setAccessRight(write);
    }

    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    @Override
    public void updateInternalFrame() {
    }

    //</editor-fold>
    private JXTaskPane Abm;
    private JXTaskPane Allg;
    private JXTaskPaneContainer Allgemein;
    private JLabel Armor_Bild;
    private JPanel Bedienbarkeit;
    private JXTaskPane Bewaffnung;
    private JPanel Bewertung;
    private JComboBox ComboBoxEpoche;
    private JComboBox ComboBoxLand;
    private JComboBox ComboBoxMotortyp;
    private JComboBox ComboBoxPanzerungsart;
    private JPanel Datei;
    private JTabbedPane Daten_Tab;
    private JPanel Datenpanel;
    private JMenuItem Drucken;
    private JPanel Feuerkraft;
    private JPanel Galerie;
    private JPanel Innovation;
    private JMenuItem Kopieren;
    private JMenuItem Loeschen;
    private JXTaskPaneContainer Masse_Leistungsdaten;
    private JXTaskPane Motor;
    private JMenuItem Neu;
    private JMenuItem NeuerFahrzeugtyp;
    private JPanel Nutzwert;
    private JPanel Panel_Links;
    private JXTaskPane Panzerung;
    private JXTaskPaneContainer Panzerung_Cont;
    private JLabel TS1;
    private JLabel TS2;
    private JLabel TS3;
    private JLabel TS4;
    private JLabel TS5;
    private JLabel TS6;
    private JLabel TS8;
    private JMenuItem Umbenennen;
    private JPanel WDpanel;
    private JButton WZ_Abbrechen;
    private JButton WZ_Zuweisen;
    private JPanel WZpanel;
    private JDialog WaffenDialog;
    private JDialog WaffenZuordnungDialog;
    private JPanel Widerstandskraft;
    private JPanel Zuverlaessigkeit;
    private JXTitledPanel abmessungenPane;
    private JXTitledPanel bemerkungPanel;
    private JXTitledPanel beschreibungPanel;
    private JXTitledPanel bezeichnungPanel;
    private JButton btnAbortW;
    private JButton btnDeleteHB;
    private JButton btnDeleteNB;
    private JButton btnEpoche;
    private JButton btnLand;
    private JButton btnMotortyp;
    private JButton btnNeueWaffeHB;
    private JButton btnNeueWaffeNB;
    private JButton btnPanzerungsart;
    private JButton btnSave;
    private JButton btnSaveW;
    private JButton btnVorhandeneHB;
    private JButton btnVorhandeneNB;
    private JButton btnWaffenLoeschen;
    private JScrollPane dateiScrollPane;
    private JPanel datenPaneContainer;
    private JScrollPane datenScrollPane;
    private JTextArea e_Bedienbarkeit;
    private JTextArea e_BemerkungenW;
    private JTextField e_Besatzung;
    private JTextArea e_Beschreibung;
    private JTextField e_Bezeichnung;
    private JTextField e_BezeichnungW;
    private JTextField e_Boden;
    private JTextField e_Bodenfreiheit;
    private JTextField e_Breite;
    private JTextField e_Fahrbereich_Gel;
    private JTextField e_Fahrbereich_Str;
    private JTextField e_Federungsart;
    private JTextField e_Feuerhoehe;
    private JTextArea e_Feuerkraft;
    private JTextField e_FeuerrateW;
    private JTextField e_Getriebeart;
    private JTextField e_Getriebebezeichnung;
    private JTextField e_Gewicht;
    private JTextField e_GewichtW;
    private JTextField e_Graben;
    private JTextField e_Hersteller;
    private JTextField e_Hilfsmotor;
    private JTextField e_Hoehe;
    private JTextField e_Hubraum;
    private JTextArea e_Innovation;
    private JTextField e_KaliberW;
    private JTextField e_Kaliberlaenge;
    private JTextField e_Kettenauflageflaeche;
    private JTextField e_Kettenbreite;
    private JTextField e_Kletter;
    private JTextField e_Laenge;
    private JTextField e_Laufwerksart;
    private JTextField e_Leistung;
    private JTextField e_Leistungsgewicht;
    private JTextField e_Mot_Bezeichnung;
    private JTextField e_Mot_Vo_Gelaende;
    private JTextField e_Mot_Vo_Strasse;
    private JTextField e_MunitionsartenW;
    private JTextArea e_Nutzwert;
    private JTextField e_Querneigung;
    private JTextField e_RohrlaengeW;
    private JTextField e_Rohrueberstand;
    private JTextField e_Schuss;
    private JTextField e_SchussWE;
    private JTextField e_Spurbreite;
    private JTextField e_Steig;
    private JTextField e_Stueckzahl;
    private JTextField e_Suche;
    private JTextField e_Tankinhalt;
    private JTextField e_Tauch;
    private JTextField e_Turmdecke_grad;
    private JTextField e_Turmdecke_mm;
    private JTextField e_Turmfront_grad;
    private JTextField e_Turmfront_mm;
    private JTextField e_Turmgewicht;
    private JTextField e_Turmheck_grad;
    private JTextField e_Turmheck_mm;
    private JTextField e_Turmseiten_grad;
    private JTextField e_Turmseiten_mm;
    private JTextField e_Verbrauch_Gel;
    private JTextField e_Verbrauch_Str;
    private JTextField e_Wannenfront_grad;
    private JTextField e_Wannenfront_mm;
    private JTextField e_Wannenheck_grad;
    private JTextField e_Wannenheck_mm;
    private JTextField e_Wannenseite_grad;
    private JTextField e_Wannenseite_mm;
    private JTextField e_Wat;
    private JTextField e_Wendekreis;
    private JTextArea e_Widerstandskraft;
    private JTextArea e_Zuverlaessigkeit;
    private JTextField e_Zylinder;
    private JTextField e_gebaut_bis;
    private JTextField e_gebaut_von;
    private JXTitledPanel fahrzeugdatenPanel;
    private JScrollPane galerieScrollPane;
    private JXTitledPanel gebautvonPanel;
    private JSplitPane hauptSplitpane;
    private JXTable hauptTable;
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel4;
    private JLabel jLabel40;
    private JLabel jLabel42;
    private JLabel jLabel43;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane15;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    private JXTaskPaneContainer jXTaskPaneContainer1;
    private JXTaskPaneContainer jXTaskPaneContainer3;
    private JXTitledPanel jXTitledPanel10;
    private JXTitledPanel jXTitledPanel9;
    private JLabel l_Baujahr;
    private JLabel l_Bemerk;
    private JLabel l_Besatzung;
    private JLabel l_Beschr_Panzerung;
    private JLabel l_Bezeichnung;
    private JLabel l_BezeichnungZ;
    private JLabel l_Boden;
    private JLabel l_Bodenfreiheit;
    private JLabel l_Breite;
    private JLabel l_Fahrbereich;
    private JLabel l_Fahrbereich_Gel;
    private JLabel l_Fahrbereich_Str;
    private JLabel l_Federungart;
    private JLabel l_Feuerhoehe;
    private JLabel l_Feuerrate;
    private JLabel l_Getriebeart;
    private JLabel l_Getriebebezeichnung;
    private JLabel l_Gewicht;
    private JLabel l_GewichtW;
    private JLabel l_Grabenueberschreitfaehigkeit;
    private JLabel l_Hersteller;
    private JLabel l_Hilfsmotor;
    private JLabel l_Hoechstgeschwindigkeit;
    private JLabel l_Hoehe;
    private JLabel l_Hubraum;
    private JLabel l_Kaliber;
    private JLabel l_KaliberZ;
    private JLabel l_Kettenauflage;
    private JLabel l_Kettenbreite;
    private JLabel l_Kletterfaehigkeit;
    private JLabel l_Kraftstoffverbrauch;
    private JLabel l_Kraftstoffverbrauch_Gel;
    private JLabel l_Kraftstoffverbrauch_Str;
    private JLabel l_L;
    private JLabel l_Laenge;
    private JLabel l_Laufwerksart;
    private JLabel l_Leistung;
    private JLabel l_Leistungsgewicht;
    private JLabel l_Motorbezeichnung;
    private JLabel l_Motortyp;
    private JLabel l_Munitionsarten;
    private JLabel l_NeueWaffe;
    private JLabel l_Panzerungsart;
    private JLabel l_Rohrlaenge;
    private JLabel l_Rohrueberstand;
    private JLabel l_Schuss;
    private JLabel l_Spurbreite;
    private JLabel l_Steigfaehigkeit;
    private JLabel l_Stueckzahl;
    private JLabel l_Suche;
    private JLabel l_Tankinhalt;
    private JLabel l_Tauchtiefe;
    private JLabel l_Turmdecke;
    private JLabel l_Turmfront;
    private JLabel l_Turmgewicht;
    private JLabel l_Turmheck;
    private JLabel l_Turmseite;
    private JLabel l_Vo_Gel;
    private JLabel l_Vo_Str;
    private JLabel l_Wannenfront;
    private JLabel l_Wannenheck;
    private JLabel l_Wannenseite;
    private JLabel l_Wattiefe;
    private JLabel l_Wendekreis;
    private JLabel l_Zylinder;
    private JLabel l_bis;
    private JLabel l_epoche;
    private JLabel l_motorbild;
    private JXTitledPanel leistungsdatenPane;
    private JXTitledPanel mot1Panel;
    private JXTitledPanel mot2Panel;
    private JXTitledPanel mot3Panel;
    private JXTable nebenTable;
    private JXTree panzerTree;
    private JPopupMenu popupMenu;
    private JTextField s_bemerkungen;
    private JTextField s_bezeichnung;
    private JTextField s_kaliber;
    private JXTitledPanel schusszuweisenPanel;
    private JSeparator separator1;
    private JSeparator separator2;
    private JSeparator separator3;
    private JSeparator separator4;
    private JSlider slider_bedienbarkeit;
    private JSlider slider_feuerkraft;
    private JSlider slider_innovation;
    private JSlider slider_nutzwert;
    private JSlider slider_widerstandskraft;
    private JSlider slider_zuverlaessigkeit;
    private JXTitledPanel suchewaffenPanel;
    private JScrollPane treeScrollpane;
    private JXTitledPanel waffenaktionPanel;
    private JXTitledPanel waffenangabePanel;
    private JXTable zuordnungsTable;
    private ComboEdit comboEditLand;
    private ComboEdit comboEditMotortyp;
    private ComboEdit comboEditPanzerungsart;
    private ComboEdit comboEditEpoche;
    private TableData tdHauptwaffen;
    private TablePopupListener tablePopupListenerHaupt;
    private TableData tdNebenwaffen;
    private TablePopupListener tablePopupListenerNeben;
    private TableData tdZuordnung;
    private TablePopupListener tablePopupListenerZuordnung;
    /**
     * Holds 0 until it is assigned. Only 1 and 2 are handled in updateWaffenZuordnungsTable.
     */
    private int waffenEditor;
    private ImageArchivePanel imageArchivePanel;
    private FileArchivePanel fileArchivePanel;
}

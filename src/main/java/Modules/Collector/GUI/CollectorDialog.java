/*
 * Provides an internal frame for browsing and editing collection items. A type selected in the
 * toolbar combo and a name search filter the item table, and each table selection fills the fixed
 * fields, the variable detail fields, the gallery and the file archive. Saving copies the form
 * back into an Item, stores it, reloads the table and selects the saved row again. The shared
 * state is the selected type id from comboTyp, the table selection, tdCollection with its popup
 * listener, and the last row the hover tooltip loaded. initComponents must run before init,
 * because init adds panels to components it creates and builds the helpers the handlers rely on.
 */
package Modules.Collector.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.TablePopupListener;
import Control.Main;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Collector.Control.AmazonWizardFunktionen;
import Modules.Collector.Control.CollectorFunktionen;
import Modules.Collector.Model.Datenfeld;
import Modules.Collector.Model.Item;

import Tools.Calendar.CalendarFunctions;
import Tools.JavaExtensions.Control.FileArchive;
import Tools.JavaExtensions.Control.ImageArchive;
import Tools.JavaExtensions.DragAndDropList;
import Tools.JavaExtensions.GUI.FileArchivePanel;
import Tools.JavaExtensions.GUI.ImageArchivePanel;
import Tools.JavaExtensions.Message;
import Tools.Pentaho.Reports;
import Tools.SearchQueryConstructor;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.Component;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jvnet.lafwidget.tabbed.DefaultTabPreviewPainter;

/**
 * The five interface methods at the end of the class have empty bodies, so transmitter, received
 * data, database access and access rights are all ignored.
 */
public class CollectorDialog extends javax.swing.JInternalFrame implements DialogCommunication, InternalFrameInit{
    /**
     * Created in init as a non-modal 280 by 140 dialog. It is moved and given an item id on mouse
     * movement over collectionTable, and hidden when the mouse leaves the table or is over no row.
     */
    ToolTipDialog toolTipDialog;

    /** Creates new form CollectorDialog */
    public CollectorDialog() {
        // Must come first: init adds the archive panels to galeriePanel and dateiPanel and wraps
        // comboboxTyp and collectionTable, and all of these are null until initComponents has run.
        initComponents();
        // Builds the type combo wrapper, the table data and the popup listener, then does the
        // first table load, so no handler that uses comboTyp or tdCollection works before this
        // call.
        init();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every Swing component, wires each listener to the matching handler method below
        // and lays out the frame with GroupLayout. All these fields are declared in the generated
        // variables block.
        popupMenu = new javax.swing.JPopupMenu();
        neu = new javax.swing.JMenuItem();
        sortieren = new javax.swing.JMenuItem();
        sortierDialog = new javax.swing.JDialog();
        sortierPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        sortierListeScrollPane = new javax.swing.JScrollPane();
        sortierListePanel = new javax.swing.JPanel();
        hersteller = new javax.swing.JPopupMenu();
        artNr = new javax.swing.JPopupMenu();
        printMenu = new javax.swing.JPopupMenu();
        einzeln = new javax.swing.JMenuItem();
        katalog = new javax.swing.JMenuItem();
        toolBar = new javax.swing.JToolBar();
        btnNew = new javax.swing.JButton();
        btnAmazon = new javax.swing.JButton();
        btnVerleih = new javax.swing.JButton();
        btnSave = new javax.swing.JButton();
        btnDelete = new javax.swing.JButton();
        btnPrint = new javax.swing.JButton();
        leer = new javax.swing.JLabel();
        l_typ = new javax.swing.JLabel();
        comboboxTyp = new javax.swing.JComboBox();
        typCombo = new javax.swing.JButton();
        splitDatenTabelle = new javax.swing.JSplitPane();
        collectionTab = new javax.swing.JTabbedPane();
        festeDaten = new javax.swing.JPanel();
        allgemeinPanel = new org.jdesktop.swingx.JXTitledPanel();
        l_name = new javax.swing.JLabel();
        l_artikelnummer = new javax.swing.JLabel();
        l_hersteller = new javax.swing.JLabel();
        e_Bezeichnung = new javax.swing.JTextField();
        e_Artikelnummer = new javax.swing.JTextField();
        e_Hersteller = new javax.swing.JTextField();
        e_Sammlerwert = new javax.swing.JTextField();
        e_Kaufpreis = new javax.swing.JTextField();
        e_Stueckzahl = new javax.swing.JTextField();
        e_Herstellungsdatum = new javax.swing.JTextField();
        e_Kaufdatum = new javax.swing.JTextField();
        l_sammlerwert = new javax.swing.JLabel();
        Beschreibung = new javax.swing.JScrollPane();
        e_Beschreibung = new javax.swing.JTextArea();
        l_stueckzahl = new javax.swing.JLabel();
        Bemerkungen = new javax.swing.JScrollPane();
        e_Bemerkungen = new javax.swing.JTextArea();
        l_kaufpreis = new javax.swing.JLabel();
        l_herstellungsdatum = new javax.swing.JLabel();
        l_kaufdatum = new javax.swing.JLabel();
        vorschauBild = new org.jdesktop.swingx.JXImagePanel();
        spezialDaten = new javax.swing.JPanel();
        galerieScrollPane = new javax.swing.JScrollPane();
        galeriePanel = new javax.swing.JPanel();
        dateiScrollPane = new javax.swing.JScrollPane();
        dateiPanel = new javax.swing.JPanel();
        sucheTab = new javax.swing.JPanel();
        e_suche_details = new javax.swing.JTextField();
        e_suche_allgemein = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        collectionScrollpane = new javax.swing.JScrollPane();
        collectionTable = new org.jdesktop.swingx.JXTable();

        popupMenu.setBorder(BorderFactory.createEtchedBorder());

        neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new_menu.png"))); // NOI18N
        // Each label and tooltip text below is read by key from this bundle, and
        // ResourceBundle.getString throws MissingResourceException for a key the bundle lacks.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Modules/Collector/GUI/CollectorStrings"); // NOI18N
        neu.setText(bundle.getString("Neues_Feld")); // NOI18N
        neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                neuActionPerformed(evt);
            }
        });
        popupMenu.add(neu);

        sortieren.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/changeOrder.png"))); // NOI18N
        sortieren.setText(bundle.getString("Felder sortieren")); // NOI18N
        sortieren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sortierenActionPerformed(evt);
            }
        });
        popupMenu.add(sortieren);

        // Being modal, sortierDialog.setVisible(true) in sortierenActionPerformed blocks until OK
        // or Cancel hides it again.
        sortierDialog.setModal(true);
        // Without decorations there is no title-bar close button, so the OK and Cancel buttons are
        // the only way to close the dialog.
        sortierDialog.setUndecorated(true);

        sortierPanel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText(bundle.getString("Sortierdialog")); // NOI18N

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/ok_small.png"))); // NOI18N
        jButton5.setText(bundle.getString("OK")); // NOI18N
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/cancel_small.png"))); // NOI18N
        jButton6.setText(bundle.getString("Abbrechen")); // NOI18N
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        // CollectorFunktionen.felderSortierListeFuellen fills this panel with the type's fields,
        // and saveFelderReihenfolge later reads the order back from the same panel.
        sortierListePanel.setLayout(new java.awt.BorderLayout());
        sortierListeScrollPane.setViewportView(sortierListePanel);

        org.jdesktop.layout.GroupLayout sortierPanelLayout = new org.jdesktop.layout.GroupLayout(sortierPanel);
        sortierPanel.setLayout(sortierPanelLayout);
        sortierPanelLayout.setHorizontalGroup(
            sortierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sortierPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(sortierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(sortierListeScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)
                    .add(jLabel1)
                    .add(sortierPanelLayout.createSequentialGroup()
                        .add(jButton5)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 58, Short.MAX_VALUE)
                        .add(jButton6)))
                .addContainerGap())
        );

        // Links the widths of OK and Cancel so both buttons stay the same size whatever their
        // localized texts are.
        sortierPanelLayout.linkSize(new java.awt.Component[] {jButton5, jButton6}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        sortierPanelLayout.setVerticalGroup(
            sortierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sortierPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(sortierListeScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(sortierPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jButton5)
                    .add(jButton6))
                .addContainerGap())
        );

        // Same linking for the heights, so the two buttons line up on the baseline row.
        sortierPanelLayout.linkSize(new java.awt.Component[] {jButton5, jButton6}, org.jdesktop.layout.GroupLayout.VERTICAL);

        org.jdesktop.layout.GroupLayout sortierDialogLayout = new org.jdesktop.layout.GroupLayout(sortierDialog.getContentPane());
        sortierDialog.getContentPane().setLayout(sortierDialogLayout);
        sortierDialogLayout.setHorizontalGroup(
            sortierDialogLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sortierPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        sortierDialogLayout.setVerticalGroup(
            sortierDialogLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sortierPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        hersteller.setBorder(BorderFactory.createEtchedBorder());

        artNr.setBorder(BorderFactory.createEtchedBorder());

        printMenu.setBorder(BorderFactory.createEtchedBorder());

        einzeln.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/print_small.png"))); // NOI18N
        einzeln.setText(bundle.getString("printMenu.einzeln")); // NOI18N
        einzeln.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                einzelnActionPerformed(evt);
            }
        });
        printMenu.add(einzeln);

        katalog.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/print_small.png"))); // NOI18N
        katalog.setText(bundle.getString("printmenu.katalog")); // NOI18N
        katalog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                katalogActionPerformed(evt);
            }
        });
        printMenu.add(katalog);

        // Closing the frame disposes it, and toolTipDialog is left as a separate window created in
        // init.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("Title.Sammlung")); // NOI18N

        toolBar.setFloatable(false);

        btnNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new_menu.png"))); // NOI18N
        btnNew.setText(bundle.getString("Neu_btn")); // NOI18N
        // Tooltip texts also come from the bundle, so changing a key here means changing
        // CollectorStrings too.
        btnNew.setToolTipText(bundle.getString("Tooltip.neu")); // NOI18N
        btnNew.setIconTextGap(10);
        btnNew.setMargin(new java.awt.Insets(2, 4, 2, 4));
        btnNew.setMaximumSize(new java.awt.Dimension(93, 33));
        btnNew.setMinimumSize(new java.awt.Dimension(93, 33));
        btnNew.setName(""); // NOI18N
        btnNew.setPreferredSize(new java.awt.Dimension(123, 33));
        btnNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNewActionPerformed(evt);
            }
        });
        toolBar.add(btnNew);

        btnAmazon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/amazonsearch.png"))); // NOI18N
        btnAmazon.setToolTipText(bundle.getString("Tooltip.Ama")); // NOI18N
        btnAmazon.setIconTextGap(0);
        btnAmazon.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnAmazon.setMaximumSize(new java.awt.Dimension(65, 33));
        btnAmazon.setMinimumSize(new java.awt.Dimension(65, 33));
        btnAmazon.setName(bundle.getString("Tooltip.Ama")); // NOI18N
        btnAmazon.setPreferredSize(new java.awt.Dimension(61, 33));
        btnAmazon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAmazonActionPerformed(evt);
            }
        });
        toolBar.add(btnAmazon);

        btnVerleih.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/mark.png"))); // NOI18N
        btnVerleih.setText("Verleihen");
        btnVerleih.setToolTipText(bundle.getString("Tooltip.Verleih")); // NOI18N
        // Starts disabled and is switched on by rowSelectedCollection only while exactly one table
        // row is selected, because lending needs a single item id.
        btnVerleih.setEnabled(false);
        btnVerleih.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerleihActionPerformed(evt);
            }
        });
        toolBar.add(btnVerleih);

        btnSave.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save.png"))); // NOI18N
        btnSave.setText(bundle.getString("Speichern")); // NOI18N
        btnSave.setToolTipText(bundle.getString("Tooltip.Save")); // NOI18N
        btnSave.setIconTextGap(10);
        btnSave.setMargin(new java.awt.Insets(2, 4, 2, 4));
        btnSave.setName(bundle.getString("Hilfe_Savebtn")); // NOI18N
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });
        toolBar.add(btnSave);

        btnDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/recycle_bin.png"))); // NOI18N
        btnDelete.setText(bundle.getString("Loeschen")); // NOI18N
        btnDelete.setToolTipText(bundle.getString("Tooltip.delete")); // NOI18N
        btnDelete.setIconTextGap(10);
        btnDelete.setMargin(new java.awt.Insets(2, 4, 2, 4));
        btnDelete.setName(""); // NOI18N
        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });
        toolBar.add(btnDelete);

        // As component popup menu, printMenu also opens on the platform popup trigger, usually a
        // right click. A normal click goes through btnPrintActionPerformed, which shows the same
        // menu.
        btnPrint.setComponentPopupMenu(printMenu);
        btnPrint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/print.png"))); // NOI18N
        btnPrint.setText(bundle.getString("Drucken")); // NOI18N
        btnPrint.setToolTipText(bundle.getString("Tooltip.print")); // NOI18N
        btnPrint.setIconTextGap(10);
        btnPrint.setMargin(new java.awt.Insets(2, 4, 2, 4));
        btnPrint.setName(""); // NOI18N
        btnPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrintActionPerformed(evt);
            }
        });
        toolBar.add(btnPrint);

        leer.setText("    ");
        toolBar.add(leer);

        l_typ.setFont(new java.awt.Font("Tahoma", 1, 11));
        l_typ.setText(bundle.getString("Typ")); // NOI18N
        l_typ.setName(bundle.getString("Hilfe.SammlungsCombo")); // NOI18N
        toolBar.add(l_typ);

        // The handlers never read this combo directly. comboTyp, created in init around this
        // combo, supplies the selected type id.
        comboboxTyp.setFont(new java.awt.Font("Tahoma", 1, 12));
        comboboxTyp.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Testeintrag", "Testtesttest1", "Testtesttest2", "Testtesttest3", "Testtesttest4", "Testtesttest5" }));
        comboboxTyp.setAutoscrolls(true);
        comboboxTyp.setBorder(BorderFactory.createEtchedBorder());
        comboboxTyp.setMinimumSize(new java.awt.Dimension(87, 10));
        comboboxTyp.setName(bundle.getString("Hilfe.SammlungsCombo")); // NOI18N
        comboboxTyp.setOpaque(false);
        comboboxTyp.setPreferredSize(new java.awt.Dimension(91, 10));
        // Swing fires an item event for the deselected entry and one for the newly selected entry,
        // so a single type switch runs comboboxTypItemStateChanged twice and reloads the table
        // twice.
        comboboxTyp.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                comboboxTypItemStateChanged(evt);
            }
        });
        toolBar.add(comboboxTyp);

        typCombo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new_menu.png"))); // NOI18N
        typCombo.setMargin(new java.awt.Insets(2, 0, 2, 0));
        // The name holds a help text key's value, like the other setName calls that use Hilfe
        // keys.
        typCombo.setName(bundle.getString("Hilfe.AddCollection")); // NOI18N
        typCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                typComboActionPerformed(evt);
            }
        });
        toolBar.add(typCombo);

        // This value only applies until init runs, which resets the divider to 450.
        splitDatenTabelle.setDividerLocation(500);
        splitDatenTabelle.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        allgemeinPanel.setTitle(bundle.getString("Allgemeines")); // NOI18N
        allgemeinPanel.setName(bundle.getString("Hilfe.fest")); // NOI18N

        l_name.setText(bundle.getString("Bezeichnung")); // NOI18N

        // The popup menu artNr is filled by CollectorFunktionen.initLabelMenu in init and updated
        // by setLabel on each type change.
        l_artikelnummer.setComponentPopupMenu(artNr);
        l_artikelnummer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/cat_open.png"))); // NOI18N
        l_artikelnummer.setText(bundle.getString("Artikelnummer")); // NOI18N
        l_artikelnummer.setName(bundle.getString("Hilfe.Herst.Artnr")); // NOI18N

        // Same arrangement for the manufacturer label, which uses the hersteller popup menu.
        l_hersteller.setComponentPopupMenu(hersteller);
        l_hersteller.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/cat_open.png"))); // NOI18N
        l_hersteller.setText(bundle.getString("Hersteller")); // NOI18N
        l_hersteller.setName(bundle.getString("Hilfe.Herst.Artnr")); // NOI18N

        e_Bezeichnung.setBorder(BorderFactory.createEtchedBorder());

        e_Artikelnummer.setBorder(BorderFactory.createEtchedBorder());

        e_Hersteller.setBorder(BorderFactory.createEtchedBorder());

        e_Sammlerwert.setBorder(BorderFactory.createEtchedBorder());

        e_Kaufpreis.setBorder(BorderFactory.createEtchedBorder());

        e_Stueckzahl.setBorder(BorderFactory.createEtchedBorder());

        e_Herstellungsdatum.setBorder(BorderFactory.createEtchedBorder());

        e_Kaufdatum.setBorder(BorderFactory.createEtchedBorder());

        l_sammlerwert.setText(bundle.getString("Sammlerwert")); // NOI18N

        e_Beschreibung.setColumns(20);
        // Line wrapping keeps the description text inside the scroll pane's width, so only
        // vertical scrolling is needed.
        e_Beschreibung.setLineWrap(true);
        e_Beschreibung.setRows(1);
        e_Beschreibung.setBorder(BorderFactory.createTitledBorder(bundle.getString("Beschreibung")));
        Beschreibung.setViewportView(e_Beschreibung);

        l_stueckzahl.setText(bundle.getString("Stückzahl")); // NOI18N

        e_Bemerkungen.setColumns(20);
        // Same wrapping for the remarks area.
        e_Bemerkungen.setLineWrap(true);
        e_Bemerkungen.setRows(1);
        e_Bemerkungen.setBorder(BorderFactory.createTitledBorder(bundle.getString("Bemerkungen")));
        Bemerkungen.setViewportView(e_Bemerkungen);

        l_kaufpreis.setText(bundle.getString("Kaufpreis")); // NOI18N

        l_herstellungsdatum.setText(bundle.getString("Herstellungsdatum")); // NOI18N

        l_kaufdatum.setText(bundle.getString("Kaufdatum")); // NOI18N

        // vorschauBild shows the first image of the current item, set at the end of
        // fillTextFields.
        vorschauBild.setBorder(BorderFactory.createEtchedBorder());

        org.jdesktop.layout.GroupLayout vorschauBildLayout = new org.jdesktop.layout.GroupLayout(vorschauBild);
        vorschauBild.setLayout(vorschauBildLayout);
        vorschauBildLayout.setHorizontalGroup(
            vorschauBildLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 221, Short.MAX_VALUE)
        );
        vorschauBildLayout.setVerticalGroup(
            vorschauBildLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 270, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout allgemeinPanelLayout = new org.jdesktop.layout.GroupLayout(allgemeinPanel.getContentContainer());
        allgemeinPanel.getContentContainer().setLayout(allgemeinPanelLayout);
        allgemeinPanelLayout.setHorizontalGroup(
            allgemeinPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(allgemeinPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(allgemeinPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(Bemerkungen, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
                    .add(Beschreibung, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
                    .add(allgemeinPanelLayout.createSequentialGroup()
                        .add(allgemeinPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(l_kaufpreis)
                            .add(l_name)
                            .add(l_herstellungsdatum)
                            .add(l_hersteller))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(allgemeinPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, e_Herstellungsdatum, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, e_Bezeichnung, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, e_Hersteller, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, e_Kaufpreis, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(allgemeinPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(l_artikelnummer)
                            .add(l_stueckzahl)
                            .add(l_sammlerwert)
                            .add(l_kaufdatum))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(allgemeinPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(e_Sammlerwert, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                            .add(e_Stueckzahl, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                            .add(e_Artikelnummer, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                            .add(allgemeinPanelLayout.createSequentialGroup()
                                .add(e_Kaufdatum, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(vorschauBild, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        allgemeinPanelLayout.setVerticalGroup(
            allgemeinPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, allgemeinPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(allgemeinPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, vorschauBild, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(allgemeinPanelLayout.createSequentialGroup()
                        .add(allgemeinPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(l_name)
                            .add(e_Bezeichnung, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(l_artikelnummer)
                            .add(e_Artikelnummer, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(allgemeinPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(l_hersteller)
                            .add(e_Hersteller, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(l_stueckzahl)
                            .add(e_Stueckzahl, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(10, 10, 10)
                        .add(allgemeinPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(e_Kaufpreis, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(l_kaufpreis)
                            .add(l_sammlerwert)
                            .add(e_Sammlerwert, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(allgemeinPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(l_herstellungsdatum)
                            .add(e_Herstellungsdatum, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(l_kaufdatum)
                            .add(e_Kaufdatum, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(Beschreibung, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(Bemerkungen, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)))
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout festeDatenLayout = new org.jdesktop.layout.GroupLayout(festeDaten);
        festeDaten.setLayout(festeDatenLayout);
        festeDatenLayout.setHorizontalGroup(
            festeDatenLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(allgemeinPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        festeDatenLayout.setVerticalGroup(
            festeDatenLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(allgemeinPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        collectionTab.addTab(bundle.getString("Allgemeines"), festeDaten); // NOI18N

        // Swing's GridLayout with a non-zero row count fixes six rows and derives the column count
        // from the number of children, so the panel grows sideways as
        // Item.updateVariableDatenPanel adds fields.
        spezialDaten.setLayout(new java.awt.GridLayout(6, 2));
        // The right-click menu on the details tab offers adding a field (neuActionPerformed) and
        // reordering fields (sortierenActionPerformed).
        spezialDaten.setComponentPopupMenu(popupMenu);
        spezialDaten.setName(bundle.getString("Hilfe.Vari")); // NOI18N
        collectionTab.addTab(bundle.getString("Details"), spezialDaten); // NOI18N

        galerieScrollPane.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                galerieScrollPaneComponentShown(evt);
            }
        });

        galeriePanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                galeriePanelComponentShown(evt);
            }
        });
        galerieScrollPane.setViewportView(galeriePanel);

        // The gallery tab shows galeriePanel, to which init adds the ImageArchivePanel.
        collectionTab.addTab(bundle.getString("Galerie"), galerieScrollPane); // NOI18N

        dateiScrollPane.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                dateiScrollPaneComponentShown(evt);
            }
        });

        dateiPanel.setLayout(new java.awt.BorderLayout());
        dateiPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                dateiPanelComponentShown(evt);
            }
        });
        dateiScrollPane.setViewportView(dateiPanel);

        // The file tab likewise shows dateiPanel, which gets the FileArchivePanel in init.
        collectionTab.addTab(bundle.getString("Dateimanagement"), dateiScrollPane); // NOI18N

        // Every released key re-runs the query, so the table follows the search text as it is
        // typed.
        e_suche_details.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_detailsKeyReleased(evt);
            }
        });

        // The general search field triggers updateCollectionTable on each key release. Its text
        // becomes the bezeichnung condition there.
        e_suche_allgemein.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_allgemeinKeyReleased(evt);
            }
        });

        jTable1.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(jTable1);

        org.jdesktop.layout.GroupLayout sucheTabLayout = new org.jdesktop.layout.GroupLayout(sucheTab);
        sucheTab.setLayout(sucheTabLayout);
        sucheTabLayout.setHorizontalGroup(
            sucheTabLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sucheTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(sucheTabLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, e_suche_allgemein)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, e_suche_details, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE))
                .add(18, 18, 18)
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE))
        );
        sucheTabLayout.setVerticalGroup(
            sucheTabLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sucheTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(e_suche_allgemein, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(e_suche_details, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(265, Short.MAX_VALUE))
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
        );

        collectionTab.addTab(bundle.getString("Tab.suche"), sucheTab); // NOI18N

        splitDatenTabelle.setLeftComponent(collectionTab);
        collectionTab.getAccessibleContext().setAccessibleName(bundle.getString("Allgemeines")); // NOI18N

        // The model set here is only the designer's model. init passes collectionTable to
        // TableData and TablePopupListener, which manage its contents from then on.
        collectionTable.setModel(new javax.swing.table.DefaultTableModel(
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
        // Leaving the table hides the hover dialog and resets the remembered row.
        collectionTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                collectionTableMouseExited(evt);
            }
        });
        // Each mouse movement over the table moves the hover dialog and, on a new row, loads that
        // row's item into it.
        collectionTable.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                collectionTableMouseMoved(evt);
            }
        });
        collectionScrollpane.setViewportView(collectionTable);

        splitDatenTabelle.setRightComponent(collectionScrollpane);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(toolBar, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 701, Short.MAX_VALUE)
                .addContainerGap())
            .add(splitDatenTabelle, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 721, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(toolBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(splitDatenTabelle, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE))
        );

        // pack sizes the frame to the preferred sizes of the layout, such as the 721 pixel default
        // width of the split pane.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens printMenu at the button's top-left screen position, so a plain click also offers the
     * single and catalog print options.
     */
    private void btnPrintActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPrintActionPerformed
        printMenu.setLocation(btnPrint.getLocationOnScreen());
        printMenu.setVisible(true);
}//GEN-LAST:event_btnPrintActionPerformed

    private void katalogActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_katalogActionPerformed
        // The report receives the catalog name through the KATALOGNAME key of this map.
        HashMap map = new HashMap();
        // Params
        map.put("KATALOGNAME", "Sammlerkatalog");
        // Uses the same map and name as einzelnActionPerformed and differs only in the second
        // argument, COLLECT_MINI here against COLLECTOR there.
        Reports.showPDF("Sammlerkatalog", "COLLECT_MINI", map);
    }//GEN-LAST:event_katalogActionPerformed

    private void einzelnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_einzelnActionPerformed
        HashMap map = new HashMap();
        // Params
        map.put("KATALOGNAME", "Sammlerkatalog");
        // Shows the COLLECTOR variant of the Sammlerkatalog report with the same KATALOGNAME
        // parameter as the catalog print.
        Reports.showPDF("Sammlerkatalog", "COLLECTOR", map);
    }//GEN-LAST:event_einzelnActionPerformed

    private void btnVerleihActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerleihActionPerformed
        // Open lending dialog for the selected item
        if(gt.getSelIdFromTable(collectionTable)!=0){
            // The dialog is modal and receives the item id before it becomes visible, so it can
            // work with that item while it is open.
            VerleihEingabeDialog v = new VerleihEingabeDialog(Main.getMainFrame(),true);
            v.setItemId(gt.getSelIdFromTable(collectionTable));
            v.setLocationRelativeTo(btnVerleih);
            v.setVisible(true);
        }
    }//GEN-LAST:event_btnVerleihActionPerformed

    private void btnAmazonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAmazonActionPerformed
        // The wizard gets the button as its anchor and the current type id. The table is reloaded
        // as soon as the call returns, so anything the wizard stored for that type appears in the
        // list.
        AmazonWizardFunktionen.createAmazonWizard(btnAmazon,comboTyp.getIdBySelectedItem());
        updateCollectionTable();
}//GEN-LAST:event_btnAmazonActionPerformed

    private void collectionTableMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_collectionTableMouseExited
        // Hiding the dialog here avoids a tooltip left on screen after the pointer has left the
        // table.
        toolTipDialog.setVisible(false);
        // Setting -1 makes the next row entered count as new, even the same row, so its item is
        // loaded again on return.
        toolTipRowOld = -1;
}//GEN-LAST:event_collectionTableMouseExited

    private void collectionTableMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_collectionTableMouseMoved
        // rowAtPoint returns -1 when the pointer is below the last row or otherwise over no row.
        int row = collectionTable.rowAtPoint(evt.getPoint());
        // Over no row the dialog is hidden and the -1 is remembered, so entering row 0 afterwards
        // counts as a change.
        if(row<0){
            toolTipDialog.setVisible(false);
            toolTipRowOld = row;
            return;
        }
        // The position is updated on every move, 10 pixels right of and below the pointer, so the
        // dialog never sits under the cursor.
        toolTipDialog.setLocation(evt.getXOnScreen()+10, evt.getYOnScreen()+10);
        // Moving within the same row stops here, so the item is loaded only once per row. For
        // example, moving over row 3 loads its item once, and moving on to row 4 loads that row's
        // item.
        if(row==toolTipRowOld) return;
        toolTipRowOld = row;
        // The row index is turned into the item id by tdCollection, which holds the table's data,
        // so the dialog gets an id rather than a view position.
        int id = tdCollection.getIdByRow(row);
        toolTipDialog.setItemId(id);


}//GEN-LAST:event_collectionTableMouseMoved

    private void e_suche_allgemeinKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_e_suche_allgemeinKeyReleased
        // The table is filtered by the general search term together with the current type.
        updateCollectionTable();
    }//GEN-LAST:event_e_suche_allgemeinKeyReleased

    private void e_suche_detailsKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_e_suche_detailsKeyReleased
        
        // Reloads the table with the general search term first and then passes the details term
        // on, so both steps run on every key release.
        updateCollectionTable();
        
        String suchbegriff_details =  e_suche_details.getText();
        CollectorFunktionen.suchen(suchbegriff_details);
    }//GEN-LAST:event_e_suche_detailsKeyReleased

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        // The order is taken from the panel filled by sortierenActionPerformed and stored before
        // the dialog closes.
        CollectorFunktionen.saveFelderReihenfolge(sortierListePanel);
        // Hiding the modal dialog lets the blocked setVisible call in sortierenActionPerformed
        // return.
        sortierDialog.setVisible(false);
        // Rebuilds the details tab so the fields appear in the order just saved.
        refreshSpezialdaten();
    }//GEN-LAST:event_jButton5ActionPerformed

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Cancel only hides the dialog, so the order shown in the panel is discarded and the
        // stored order stays as it was.
        sortierDialog.setVisible(false);
    }//GEN-LAST:event_jButton6ActionPerformed

    private void sortierenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sortierenActionPerformed
        // The sort list is filled for the type currently selected in the toolbar combo.
        int typ = comboTyp.getIdBySelectedItem();
        DragAndDropList sortierListe = new DragAndDropList(new Vector());
        CollectorFunktionen.felderSortierListeFuellen(sortierListePanel, typ);
        // pack runs after filling, so the dialog is sized to the list it now shows.
        sortierDialog.pack();
        sortierDialog.setLocationRelativeTo((Component)evt.getSource());
        // The dialog is modal, so this call blocks until OK or Cancel hides it.
        sortierDialog.setVisible(true);
    }//GEN-LAST:event_sortierenActionPerformed

    private void dateiScrollPaneComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_dateiScrollPaneComponentShown
    }//GEN-LAST:event_dateiScrollPaneComponentShown

    private void dateiPanelComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_dateiPanelComponentShown
    }//GEN-LAST:event_dateiPanelComponentShown

    private void galerieScrollPaneComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_galerieScrollPaneComponentShown
    }//GEN-LAST:event_galerieScrollPaneComponentShown

    private void galeriePanelComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_galeriePanelComponentShown
    }//GEN-LAST:event_galeriePanelComponentShown

    /**
     * Rebuilds the details tab for the current type, filled with the selected item's values when
     * there is one.
     */
    private void refreshSpezialdaten(){
        int typ = comboTyp.getIdBySelectedItem();
        // A type id of zero or less means no usable type, so the details panel is emptied and
        // nothing is loaded.
        if (typ<=0){
            // No type selected: clear the panel
            spezialDaten.removeAll();
            return;
        }
        int itemId = gt.getSelIdFromTable(collectionTable);
        // Without a selected row or a stored item for the id, loadItemById is expected to give
        // null, which is handled below.
        Item item = Item.loadItemById(itemId);
        if (item==null){
            // Only template
            item = new Item(typ);
        }
        item.updateVariableDatenPanel(spezialDaten);
    }

    private void comboboxTypItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_comboboxTypItemStateChanged
        // The table is reloaded first, so the labels and details that follow belong to the newly
        // selected type.
        updateCollectionTable();
        int typ = comboTyp.getIdBySelectedItem();
        // Updates the manufacturer label and its popup menu for the new type, using res for the
        // texts.
        CollectorFunktionen.setLabel(typ,res,"Hersteller",l_hersteller,hersteller);
        // Does the same for the article number label and its artNr popup menu.
        CollectorFunktionen.setLabel(typ,res,"Artikelnummer",l_artikelnummer,artNr);
        refreshSpezialdaten();
    }//GEN-LAST:event_comboboxTypItemStateChanged

    private void btnNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNewActionPerformed
        // Clearing the selection means btnSaveActionPerformed finds no selected item afterwards
        // and creates a new one.
        collectionTable.clearSelection();
        // Passing null fills the form from a blank Item of the current type.
        fillTextFields(null);
    }//GEN-LAST:event_btnNewActionPerformed

    private void typComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_typComboActionPerformed
        // The type dialog is modal, so the code below setVisible only runs after it closes.
        ItemTypEingabeDialog d = new ItemTypEingabeDialog(Main.getMainFrame(),true);
        d.setLocationRelativeTo(typCombo);
        // The dialog and comboTyp are linked both ways before the combo is refreshed, so the
        // dialog can update the combo and the combo knows its parent dialog.
        d.addComboEdit(comboTyp);
        comboTyp.setParentDialog(d);
        comboTyp.refresh();
        d.setVisible(true);
    }//GEN-LAST:event_typComboActionPerformed

    private void btnDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDeleteActionPerformed
        // The ids are collected before the rows are deleted, because after deletion the selection
        // no longer gives these items.
        LinkedList selIds = gt.getSelIdsFromTable(collectionTable);
        
        // Remove from DB
        boolean del = DBHelpFunctions.deleteFromTable(collectionTable,tdCollection,"C_ITEMS");
        
        // Delete Additional Files for each Item, too: 
        if(del){
            for(int i=0; i<selIds.size(); i++){
                // The list holds the ids as strings. Each one is cast and converted to int, so for
                // example "12" gives 12 for the archive calls.
                int id = ToolClass.stringToInt((String)selIds.get(i));
                // File and image archives are keyed by the item id together with the Collector
                // identifier, the same identifier init gives both archive panels.
                FileArchive.deleteByIdent(id, "Collector");
                ImageArchive.deleteByIdent(id, "Collector");
                // Removes the item's variable data and lending entries after its archive files.
                Item.deleteDatenUndVerleih(id);
            }
            // The table is reloaded once after all ids are handled, so the deleted rows disappear.
            updateCollectionTable();
        }
    }//GEN-LAST:event_btnDeleteActionPerformed

    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        int id = gt.getSelIdFromTable(collectionTable);
        // With no row selected, or no stored item for the id, this gives null, and a new Item of
        // the selected type takes its place below.
        Item i = Item.loadItemById(id);
        if (i==null){
            i = new Item(comboTyp.getIdBySelectedItem());
        }
        i.bezeichnung = e_Bezeichnung.getText();
        i.beschreibung = e_Beschreibung.getText();
        i.bemerkungen = e_Bemerkungen.getText();
        i.artikelnummer = e_Artikelnummer.getText();
        i.hersteller = e_Hersteller.getText();
        // Both date fields are parsed with CalendarFunctions.parseCalendar, the counterpart of
        // getCalendarString in fillTextFields.
        i.herstellungsdatum = CalendarFunctions.parseCalendar(e_Herstellungsdatum.getText());
        i.kaufdatum = CalendarFunctions.parseCalendar(e_Kaufdatum.getText());
        // The quantity is converted with ToolClass.stringToInt, and both prices with
        // ToolClass.parseFloat.
        i.stueckzahl = ToolClass.stringToInt(e_Stueckzahl.getText());
        i.kaufpreis = ToolClass.parseFloat(e_Kaufpreis.getText());
        i.sammlerwert = ToolClass.parseFloat(e_Sammlerwert.getText());
        // save takes spezialDaten, so the values typed into the details tab are stored together
        // with the fixed fields.
        i.save(spezialDaten);
        updateCollectionTable();
        // Reloading the table comes first. Then the row with the item's id as it stands after save
        // is selected again.
        gt.selectTableRow(collectionTable, tdCollection, i.id);
    }//GEN-LAST:event_btnSaveActionPerformed

    private void neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_neuActionPerformed
        String message = res.getString("Neuen Feldnamen eingeben");
        // Message.input returns null when the prompt is cancelled, and then nothing is stored.
        String name = Message.input(this,message,null);
        if(name==null) return;
        // Stores the new field name for the selected type, with -1 as the first argument, and then
        // rebuilds the details tab so the new field shows.
        Datenfeld.saveFelddaten(-1, comboTyp.getIdBySelectedItem(), name);
        refreshSpezialdaten();
    }//GEN-LAST:event_neuActionPerformed

    /**
     * Copies an Item into every form field, the details panel and the preview image. null stands
     * for a blank form of the current type.
     */
    private void fillTextFields(Item i) {
        // The wait cursor covers the loading of the details panel and the first image, which may
        // be slow.
        gt.setWaitCursor();
        if (i==null){
            i = new Item(comboTyp.getIdBySelectedItem());
        }
        e_Artikelnummer.setText(i.artikelnummer);
        e_Bemerkungen.setText(i.bemerkungen);
        e_Beschreibung.setText(i.beschreibung);
        e_Bezeichnung.setText(i.bezeichnung);
        e_Hersteller.setText(i.hersteller);
        // The int quantity is turned into text by string concatenation, so a quantity of 0 shows
        // as "0".
        e_Stueckzahl.setText(""+i.stueckzahl);
        // Prices are shown with two decimals through floatToString, for example 12.5 as 12.50, in
        // the form parseFloat reads back on save.
        e_Kaufpreis.setText(ToolClass.floatToString(i.kaufpreis,2));
        e_Sammlerwert.setText(ToolClass.floatToString(i.sammlerwert,2));
        e_Herstellungsdatum.setText(CalendarFunctions.getCalendarString(i.herstellungsdatum));
        e_Kaufdatum.setText(CalendarFunctions.getCalendarString(i.kaufdatum));
        // Update spezialdaten:
        i.updateVariableDatenPanel(spezialDaten);
        // Update Vorschaubild
        vorschauBild.setImage(i.getFirstImage());
        // The default cursor is restored only after the preview image has been set.
        gt.setDefaultCursor();
    }

    /**
     * Runs on each selection change in collectionTable through the listener registered in init.
     */
    private void rowSelectedCollection() {
        int count = collectionTable.getSelectedRowCount();
        boolean einzelauswahl=false;
        // Only a single selected row is loaded. With none or several rows, the form, gallery and
        // file archive are all reset.
        if (count==1){
            int id = gt.getSelIdFromTable(collectionTable);
            Item i = Item.loadItemById(id);
            // Gallery and file archive are pointed at the item id before the fields are filled.
            updateGalerie(id);
            updateFileArchive(id);
            fillTextFields(i);
            einzelauswahl=true;
        } else {
            // With several rows selected the form is cleared. For example, after a Ctrl-click on a
            // second row the fields go blank and lending is switched off.
            fillTextFields(null);
            updateGalerie(0);
            updateFileArchive(0);
        }
        // Lending is possible only for a single selected item, matching the single id that
        // btnVerleihActionPerformed passes on.
        btnVerleih.setEnabled(einzelauswahl);
    }




    /** Holt die notwendigen Eintraege aus der DB und lässt die Tabelle entsprechend updaten.
     */
    private void updateCollectionTable() {
        // The type id from comboTyp is always part of the filter, so only items of the selected
        // type are listed.
        int typ = comboTyp.getIdBySelectedItem();

        String suchbegriff_allgemein =  e_suche_allgemein.getText();

        SearchQueryConstructor textSuche = new SearchQueryConstructor();
        // Suchfeld komplette Eingabe in:
        textSuche.add("bezeichnung", "LIKE", suchbegriff_allgemein);
        // The text conditions are joined with OR. With only the bezeichnung condition added, this
        // yields that single condition.
        String suchQuery =textSuche.getBedingung("OR");

        SearchQueryConstructor tableUpdate = new SearchQueryConstructor();
        // The type condition and the text condition go into a second constructor, which combines
        // them into one clause.
        tableUpdate.add("id_typ", "=", typ);
        tableUpdate.add(suchQuery);
        String tableQuery = tableUpdate.getBedingung();
        // A WHERE prefix is added only when there is a clause. Otherwise null is passed on
        // unchanged.
        if(tableQuery!=null) tableQuery = "WHERE "+tableQuery;
        // The clause is stored in the popup listener before tdCollection.update, so that update
        // uses the current filter.
        tablePopupListenerCollection.setWhereClause(tableQuery);
        tdCollection.update();
    }


    private void updateGalerie(int id) {
        // The gallery shows the images stored under this id. init passes -1, and
        // rowSelectedCollection passes 0 when there is no single selection.
        imageArchivePanel.setIdent(id);
    }

    private void updateFileArchive(int id) {
        // Same for the file archive panel, which receives the id through setId instead of
        // setIdent.
        fileArchivePanel.setId(id);
    }

    private void init(){
        // Created without modality so it can float beside the frame while the mouse moves. Its
        // fixed size is 280 by 140 pixels.
        toolTipDialog = new ToolTipDialog(Main.getMainFrame(),false);
        toolTipDialog.setSize(280,140);
        // Replaces the divider position 500 set in initComponents.
        splitDatenTabelle.setDividerLocation(450);
        // Both archive panels use the Collector identifier, which btnDeleteActionPerformed also
        // uses when deleting an item's files and images.
        imageArchivePanel = new ImageArchivePanel("Collector");
        galeriePanel.add(imageArchivePanel);
        fileArchivePanel = new FileArchivePanel("Collector");
        dateiPanel.add(fileArchivePanel);
        // This client property sets the tab preview painter that the laf-widget library reads from
        // the tabbed pane.
        collectionTab.putClientProperty("lafwidgets.tabbedpanePreviewPainter", new DefaultTabPreviewPainter());


        // === Combos ===
        comboTyp = new ComboEdit(comboboxTyp,"c_typen","Modules.Collector.GUI.CollectorStrings","val","TYP");

        // === Tabellen ===
        // === Sammlungstabelle ===
        tdCollection = new TableData(collectionTable);
        // These index lists go to TablePopupListener as its static, invisible and unselected
        // column arguments. Column 1 is listed invisible, columns 2 to 9 static, and 11 and 12
        // unselected.
        int [] staticColumnsC = {2,3,4,5,6,7,8,9};
        int [] invisibleColumnsC = {1};
        int [] unselectedColumnsC = {11,12};
        // The listener is tied to the C_ITEMS table, the same name the delete handler passes to
        // DBHelpFunctions.
        tablePopupListenerCollection = new TablePopupListener(tdCollection,"C_ITEMS","Modules/Collector/GUI/CollectorStrings", staticColumnsC, invisibleColumnsC, unselectedColumnsC);
        // The table model is created before the selection listener is set and before the first
        // load.
        tablePopupListenerCollection.createTableModel();
        ListSelectionListener listenerCollection = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                rowSelectedCollection();
            }
        };
        // Registered before the first updateCollectionTable, so selection changes in the loaded
        // table reach rowSelectedCollection.
        tdCollection.setListener(listenerCollection);
        // The first load needs comboTyp, tdCollection and tablePopupListenerCollection, which is
        // why it comes after their creation.
        updateCollectionTable();

        // === Init Galerie und Dateiverwaltung ===
        updateGalerie(-1);
        updateFileArchive(-1);

        // === Init label menus ===
        CollectorFunktionen.initLabelMenu("Hersteller",l_hersteller,hersteller,res,comboTyp);
        CollectorFunktionen.initLabelMenu("Artikelnummer",l_artikelnummer,artNr,res,comboTyp);
    }



    /**
     * The DialogCommunication and InternalFrameInit methods do nothing, so this frame neither
     * sends nor receives data and does not react to access-right or database settings.
     */
    public void setTransmitter(DialogCommunication transmitter) {}
    public void receiveData(String type, Object data) {}
    public void updateInternalFrame(){}
    public void setDBAccess(DBAccess dbAccess) {}
    public void setAccessRight(boolean write){}

    /**
     * Row index of the item last loaded into toolTipDialog. -1 means none, and only the two mouse
     * handlers change it.
     */
    private int toolTipRowOld = -1;
    // ==================================================
    // ====================== Variables =================
    // ==================================================

    private ResourceBundle res = ResourceBundle.getBundle("Modules.Collector.GUI.CollectorStrings");


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane Beschreibung;
    private javax.swing.JScrollPane Bemerkungen;
    private org.jdesktop.swingx.JXTitledPanel allgemeinPanel;
    private javax.swing.JPopupMenu artNr;
    private javax.swing.JButton btnAmazon;
    private javax.swing.JButton btnDelete;
    private javax.swing.JButton btnNew;
    private javax.swing.JButton btnPrint;
    private javax.swing.JButton btnSave;
    private javax.swing.JButton btnVerleih;
    private javax.swing.JScrollPane collectionScrollpane;
    private javax.swing.JTabbedPane collectionTab;
    private org.jdesktop.swingx.JXTable collectionTable;
    private javax.swing.JComboBox comboboxTyp;
    private javax.swing.JPanel dateiPanel;
    private javax.swing.JScrollPane dateiScrollPane;
    private javax.swing.JTextField e_Artikelnummer;
    private javax.swing.JTextArea e_Bemerkungen;
    private javax.swing.JTextArea e_Beschreibung;
    private javax.swing.JTextField e_Bezeichnung;
    private javax.swing.JTextField e_Hersteller;
    private javax.swing.JTextField e_Herstellungsdatum;
    private javax.swing.JTextField e_Kaufdatum;
    private javax.swing.JTextField e_Kaufpreis;
    private javax.swing.JTextField e_Sammlerwert;
    private javax.swing.JTextField e_Stueckzahl;
    private javax.swing.JTextField e_suche_allgemein;
    private javax.swing.JTextField e_suche_details;
    private javax.swing.JMenuItem einzeln;
    private javax.swing.JPanel festeDaten;
    private javax.swing.JPanel galeriePanel;
    private javax.swing.JScrollPane galerieScrollPane;
    private javax.swing.JPopupMenu hersteller;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JMenuItem katalog;
    private javax.swing.JLabel l_artikelnummer;
    private javax.swing.JLabel l_hersteller;
    private javax.swing.JLabel l_herstellungsdatum;
    private javax.swing.JLabel l_kaufdatum;
    private javax.swing.JLabel l_kaufpreis;
    private javax.swing.JLabel l_name;
    private javax.swing.JLabel l_sammlerwert;
    private javax.swing.JLabel l_stueckzahl;
    private javax.swing.JLabel l_typ;
    private javax.swing.JLabel leer;
    private javax.swing.JMenuItem neu;
    private javax.swing.JPopupMenu popupMenu;
    private javax.swing.JPopupMenu printMenu;
    private javax.swing.JDialog sortierDialog;
    private javax.swing.JPanel sortierListePanel;
    private javax.swing.JScrollPane sortierListeScrollPane;
    private javax.swing.JPanel sortierPanel;
    private javax.swing.JMenuItem sortieren;
    private javax.swing.JPanel spezialDaten;
    private javax.swing.JSplitPane splitDatenTabelle;
    private javax.swing.JPanel sucheTab;
    private javax.swing.JToolBar toolBar;
    private javax.swing.JButton typCombo;
    private org.jdesktop.swingx.JXImagePanel vorschauBild;
    // End of variables declaration//GEN-END:variables

    private TableData tdCollection;
    /**
     * Holds the WHERE clause set by updateCollectionTable, which tdCollection.update then uses to
     * fill the table.
     */
    private TablePopupListener tablePopupListenerCollection;
    /**
     * Created in init. Any handler that runs before that would find it null.
     */
    private ComboEdit comboTyp;
    /**
     * Added to galeriePanel in init and re-pointed through updateGalerie.
     */
    private ImageArchivePanel imageArchivePanel;
    /**
     * Added to dateiPanel in init and re-pointed through updateFileArchive.
     */
    private FileArchivePanel fileArchivePanel;
}

/*
 * Edits a three-level tree of Fahrzeugtyp, Fahrzeug and Ausfuehrung records and the main and
 * secondary weapons assigned to an Ausfuehrung. initComponents builds every widget, including two
 * modal, undecorated dialogs: one edits a weapon, the other picks an existing one. init then
 * stacks the data task panes, binds four combo boxes to ComboEdit, prepares the weapon tables and
 * loads the tree. A tree selection loads a Panzer into the form through fillTextFields, and
 * btnSaveActionPerformed copies the form back into a freshly loaded Panzer. The shared field
 * waffenEditor (1 main, 2 secondary) tells both dialogs which weapon kind they handle, and a
 * ChangeObserver on the data panel asks to save before the selection or the tree changes.
 */
package Modules.Technik.Panzer.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.TablePopupListener;
import GUI.ComboEdit;
import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Modules.Technik.Panzer.Control.PanzerFunktionen;
import Modules.Technik.Panzer.Control.Print;
import Modules.Technik.Panzer.Control.TreeCellRenderer;
import Modules.Technik.Panzer.Model.HauptWaffe;
import Modules.Technik.Panzer.Model.NebenWaffe;
import Modules.Technik.Panzer.Model.Panzer;
import Modules.Technik.Panzer.Model.TreeObject;
import Modules.Technik.Panzer.Model.Waffe;
import Tools.InputControl.ChangeObserver;
import Tools.JavaExtensions.GUI.FileArchivePanel;
import Tools.JavaExtensions.GUI.ImageArchivePanel;
import Tools.JavaExtensions.Message;
import Tools.SearchQueryConstructor;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.VerticalLayout;
import org.jvnet.lafwidget.tabbed.DefaultTabPreviewPainter;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Of the two interfaces, receiveData and setAccessRight do real work here. setTransmitter,
 * setDBAccess and updateInternalFrame have empty bodies, so the frame keeps no transmitter or
 * DBAccess of its own; all reads and writes go through the static helpers of Panzer, HauptWaffe,
 * NebenWaffe, Waffe, PanzerFunktionen and DBHelpFunctions.
 */
public class PanzerDialog extends JInternalFrame implements DialogCommunication, InternalFrameInit {

    /**
     * LanguageStrings bundle, the same one initComponents loads again under a slash-separated name
     * for its labels. Outside initComponents it is read only for the extra help text of the two
     * weapon tables, so a missing "Hilfe.Waffentabelle" key makes init fail with
     * MissingResourceException.
     */
    private ResourceBundle res1 = ResourceBundle.getBundle("Modules.Technik.Panzer.GUI.LanguageStrings");

    /**
     * MessageStrings bundle for prompts, error messages and the context-menu captions that
     * panzerTreeValueChanged rebuilds. Every key looked up through it, including those with
     * umlauts such as "Änderungen_speichern", must exist exactly, or getString throws
     * MissingResourceException at the moment the action runs.
     */
    private ResourceBundle res = ResourceBundle.getBundle("Modules.Technik.Panzer.GUI.MessageStrings");

    /**
     * Created by the field initializer, so it already exists when init hands it Datenpanel as its
     * last step. checkForChanges reads isChanged; panzerTreeValueChanged, btnSaveActionPerformed
     * and checkForChanges itself call reset, so a prompt is offered at most once per set of edits.
     */
    private ChangeObserver changeObserver = new ChangeObserver();

    /**
     * The order of the two calls is required: initComponents creates every component field, and
     * init then uses them, adding task panes to containers, wrapping combo boxes in ComboEdit and
     * tables in TablePopupListener. Swapping the calls would make init dereference null fields.
     */
    public PanzerDialog() {

        initComponents();
        init();
    }

	/**
	 * All widgets are instantiated first, so each later block can refer to any sibling regardless
	 * of which section it belongs to. The rest configures them section by section: armour pane,
	 * engine pane, weapons pane, dimensions pane, general pane, context menu, weapon dialog,
	 * assignment dialog, left tree panel and the four tabs. Labels come from LanguageStrings, menu
	 * captions from MessageStrings, icons from classpath resources. No data is loaded here; the
	 * final pack sizes the frame from the preferred sizes gathered below.
	 */
	private void initComponents() {

		separator4 = new JSeparator();
		WaffenDialog = new JDialog();
		WDpanel = new JPanel();
		l_NeueWaffe = new JLabel();
		jSeparator5 = new JSeparator();
		bezeichnungPanel = new JXTitledPanel();
		e_BezeichnungW = new JTextField();
		waffenangabePanel = new JXTitledPanel();
		l_Kaliber = new JLabel();
		e_KaliberW = new JTextField();
		l_Rohrlaenge = new JLabel();
		e_Kaliberlaenge = new JTextField();
		e_RohrlaengeW = new JTextField();
		e_GewichtW = new JTextField();
		e_MunitionsartenW = new JTextField();
		l_Munitionsarten = new JLabel();
		l_GewichtW = new JLabel();
		l_Feuerrate = new JLabel();
		e_FeuerrateW = new JTextField();
		l_L = new JLabel();
		bemerkungPanel = new JXTitledPanel();
		jScrollPane6 = new JScrollPane();
		e_BemerkungenW = new JTextArea();
		waffenaktionPanel = new JXTitledPanel();
		jLabel6 = new JLabel();
		e_SchussWE = new JTextField();
		btnSaveW = new JButton();
		btnAbortW = new JButton();
		WaffenZuordnungDialog = new JDialog();
		WZpanel = new JPanel();
		jScrollPane7 = new JScrollPane();
		zuordnungsTable = new JXTable();
		jLabel4 = new JLabel();
		jSeparator6 = new JSeparator();
		schusszuweisenPanel = new JXTitledPanel();
		l_Schuss = new JLabel();
		e_Schuss = new JTextField();
		jLabel5 = new JLabel();
		WZ_Zuweisen = new JButton();
		btnWaffenLoeschen = new JButton();
		WZ_Abbrechen = new JButton();
		suchewaffenPanel = new JXTitledPanel();
		l_BezeichnungZ = new JLabel();
		s_bezeichnung = new JTextField();
		l_KaliberZ = new JLabel();
		s_kaliber = new JTextField();
		l_Bemerk = new JLabel();
		s_bemerkungen = new JTextField();
		hauptSplitpane = new JSplitPane();
		Panel_Links = new JPanel();
		l_Suche = new JLabel();
		e_Suche = new JTextField();
		treeScrollpane = new JScrollPane();
		panzerTree = new JXTree();
		btnSave = new JButton();
		Daten_Tab = new JTabbedPane();
		Datenpanel = new JPanel();
		datenScrollPane = new JScrollPane();
		datenPaneContainer = new JPanel();
		Panzerung = new JXTaskPane();
		Panzerung_Cont = new JXTaskPaneContainer();
		l_Beschr_Panzerung = new JLabel();
		l_Wannenseite = new JLabel();
		l_Turmseite = new JLabel();
		l_Wannenfront = new JLabel();
		l_Turmfront = new JLabel();
		l_Wannenheck = new JLabel();
		l_Turmheck = new JLabel();
		e_Wannenfront_mm = new JTextField();
		e_Wannenheck_mm = new JTextField();
		e_Wannenfront_grad = new JTextField();
		e_Wannenseite_mm = new JTextField();
		e_Wannenseite_grad = new JTextField();
		e_Turmseiten_mm = new JTextField();
		e_Turmseiten_grad = new JTextField();
		e_Turmfront_mm = new JTextField();
		e_Turmfront_grad = new JTextField();
		e_Turmheck_mm = new JTextField();
		e_Turmheck_grad = new JTextField();
		e_Wannenheck_grad = new JTextField();
		l_Turmdecke = new JLabel();
		e_Turmdecke_mm = new JTextField();
		TS1 = new JLabel();
		TS2 = new JLabel();
		TS3 = new JLabel();
		TS4 = new JLabel();
		TS5 = new JLabel();
		TS6 = new JLabel();
		l_Boden = new JLabel();
		e_Boden = new JTextField();
		e_Turmdecke_grad = new JTextField();
		TS8 = new JLabel();
		Armor_Bild = new JLabel();
		l_Panzerungsart = new JLabel();
		ComboBoxPanzerungsart = new JComboBox<Object>();
		btnPanzerungsart = new JButton();
		Motor = new JXTaskPane();
		jXTaskPaneContainer3 = new JXTaskPaneContainer();
		l_motorbild = new JLabel();
		mot1Panel = new JXTitledPanel();
		l_Motorbezeichnung = new JLabel();
		e_Mot_Bezeichnung = new JTextField();
		l_Motortyp = new JLabel();
		ComboBoxMotortyp = new JComboBox<Object>();
		btnMotortyp = new JButton();
		e_Hilfsmotor = new JTextField();
		l_Hilfsmotor = new JLabel();
		l_Hubraum = new JLabel();
		l_Leistung = new JLabel();
		l_Zylinder = new JLabel();
		e_Zylinder = new JTextField();
		e_Leistung = new JTextField();
		e_Hubraum = new JTextField();
		l_Leistungsgewicht = new JLabel();
		e_Leistungsgewicht = new JTextField();
		mot2Panel = new JXTitledPanel();
		e_Mot_Vo_Strasse = new JTextField();
		l_Vo_Str = new JLabel();
		l_Vo_Gel = new JLabel();
		e_Mot_Vo_Gelaende = new JTextField();
		l_Fahrbereich_Str = new JLabel();
		e_Fahrbereich_Str = new JTextField();
		e_Fahrbereich_Gel = new JTextField();
		l_Fahrbereich_Gel = new JLabel();
		l_Hoechstgeschwindigkeit = new JLabel();
		l_Fahrbereich = new JLabel();
		e_Tankinhalt = new JTextField();
		l_Tankinhalt = new JLabel();
		l_Kraftstoffverbrauch = new JLabel();
		l_Kraftstoffverbrauch_Str = new JLabel();
		e_Verbrauch_Str = new JTextField();
		l_Kraftstoffverbrauch_Gel = new JLabel();
		e_Verbrauch_Gel = new JTextField();
		mot3Panel = new JXTitledPanel();
		l_Federungart = new JLabel();
		e_Federungsart = new JTextField();
		l_Getriebeart = new JLabel();
		e_Getriebeart = new JTextField();
		l_Getriebebezeichnung = new JLabel();
		l_Laufwerksart = new JLabel();
		e_Laufwerksart = new JTextField();
		e_Getriebebezeichnung = new JTextField();
		Bewaffnung = new JXTaskPane();
		jXTaskPaneContainer1 = new JXTaskPaneContainer();
		jXTitledPanel9 = new JXTitledPanel();
		btnDeleteNB = new JButton();
		btnNeueWaffeNB = new JButton();
		btnVorhandeneNB = new JButton();
		jScrollPane4 = new JScrollPane();
		nebenTable = new JXTable();
		jXTitledPanel10 = new JXTitledPanel();
		btnDeleteHB = new JButton();
		btnNeueWaffeHB = new JButton();
		btnVorhandeneHB = new JButton();
		jScrollPane2 = new JScrollPane();
		hauptTable = new JXTable();
		Abm = new JXTaskPane();
		Masse_Leistungsdaten = new JXTaskPaneContainer();
		abmessungenPane = new JXTitledPanel();
		e_Besatzung = new JTextField();
		l_Besatzung = new JLabel();
		l_Gewicht = new JLabel();
		e_Gewicht = new JTextField();
		l_Turmgewicht = new JLabel();
		e_Turmgewicht = new JTextField();
		l_Laenge = new JLabel();
		e_Laenge = new JTextField();
		l_Breite = new JLabel();
		e_Breite = new JTextField();
		l_Hoehe = new JLabel();
		e_Hoehe = new JTextField();
		l_Rohrueberstand = new JLabel();
		l_Feuerhoehe = new JLabel();
		e_Feuerhoehe = new JTextField();
		e_Rohrueberstand = new JTextField();
		l_Kettenbreite = new JLabel();
		e_Kettenbreite = new JTextField();
		l_Kettenauflage = new JLabel();
		e_Kettenauflageflaeche = new JTextField();
		leistungsdatenPane = new JXTitledPanel();
		l_Grabenueberschreitfaehigkeit = new JLabel();
		l_Kletterfaehigkeit = new JLabel();
		l_Steigfaehigkeit = new JLabel();
		jLabel3 = new JLabel();
		e_Querneigung = new JTextField();
		e_Steig = new JTextField();
		e_Kletter = new JTextField();
		e_Graben = new JTextField();
		l_Wattiefe = new JLabel();
		e_Wat = new JTextField();
		e_Tauch = new JTextField();
		l_Tauchtiefe = new JLabel();
		l_Wendekreis = new JLabel();
		e_Wendekreis = new JTextField();
		e_Spurbreite = new JTextField();
		l_Spurbreite = new JLabel();
		e_Bodenfreiheit = new JTextField();
		l_Bodenfreiheit = new JLabel();
		jLabel2 = new JLabel();
		Allg = new JXTaskPane();
		Allgemein = new JXTaskPaneContainer();
		fahrzeugdatenPanel = new JXTitledPanel();
		l_Bezeichnung = new JLabel();
		e_Bezeichnung = new JTextField();
		l_Hersteller = new JLabel();
		e_Hersteller = new JTextField();
		jLabel1 = new JLabel();
		ComboBoxLand = new JComboBox<Object>();
		l_epoche = new JLabel();
		ComboBoxEpoche = new JComboBox<Object>();
		btnLand = new JButton();
		btnEpoche = new JButton();
		gebautvonPanel = new JXTitledPanel();
		l_Baujahr = new JLabel();
		e_gebaut_von = new JTextField();
		l_bis = new JLabel();
		e_gebaut_bis = new JTextField();
		l_Stueckzahl = new JLabel();
		e_Stueckzahl = new JTextField();
		beschreibungPanel = new JXTitledPanel();
		jScrollPane3 = new JScrollPane();
		e_Beschreibung = new JTextArea();
		popupMenu = new JPopupMenu();
		separator1 = new JSeparator();
		Neu = new JMenuItem();
		Umbenennen = new JMenuItem();
		Loeschen = new JMenuItem();
		separator2 = new JSeparator();
		Kopieren = new JMenuItem();
		Drucken = new JMenuItem();
		separator3 = new JSeparator();
		NeuerFahrzeugtyp = new JMenuItem();
		Bewertung = new JPanel();
		Bedienbarkeit = new JPanel();
		jLabel40 = new JLabel();
		slider_bedienbarkeit = new JSlider();
		jScrollPane15 = new JScrollPane();
		e_Bedienbarkeit = new JTextArea();
		jLabel42 = new JLabel();
		jLabel43 = new JLabel();
		Feuerkraft = new JPanel();
		jLabel12 = new JLabel();
		slider_feuerkraft = new JSlider();
		jScrollPane8 = new JScrollPane();
		e_Feuerkraft = new JTextArea();
		jLabel14 = new JLabel();
		jLabel15 = new JLabel();
		Innovation = new JPanel();
		jLabel24 = new JLabel();
		slider_innovation = new JSlider();
		jScrollPane11 = new JScrollPane();
		e_Innovation = new JTextArea();
		jLabel26 = new JLabel();
		jLabel27 = new JLabel();
		Widerstandskraft = new JPanel();
		jLabel16 = new JLabel();
		slider_widerstandskraft = new JSlider();
		jScrollPane9 = new JScrollPane();
		e_Widerstandskraft = new JTextArea();
		jLabel18 = new JLabel();
		jLabel19 = new JLabel();
		Zuverlaessigkeit = new JPanel();
		jLabel20 = new JLabel();
		slider_zuverlaessigkeit = new JSlider();
		jScrollPane10 = new JScrollPane();
		e_Zuverlaessigkeit = new JTextArea();
		jLabel22 = new JLabel();
		jLabel23 = new JLabel();
		Nutzwert = new JPanel();
		jLabel28 = new JLabel();
		slider_nutzwert = new JSlider();
		jScrollPane12 = new JScrollPane();
		e_Nutzwert = new JTextArea();
		jLabel30 = new JLabel();
		jLabel31 = new JLabel();
		galerieScrollPane = new JScrollPane();
		Galerie = new JPanel();
		dateiScrollPane = new JScrollPane();
		Datei = new JPanel();

		// Armour section. Unlike the other task panes, its inner container uses AbsoluteLayout so
		// that the thickness and angle fields can be placed over a picture.
		Panzerung.setBackground(new Color(221, 219, 219));
		// Local bundle for every label in this method; a key missing from it throws
		// MissingResourceException and the frame is never built. The dialogs further down use the
		// same local bundle.
		ResourceBundle bundle = ResourceBundle.getBundle("Modules/Technik/Panzer/GUI/LanguageStrings");
		Panzerung.setTitle(bundle.getString("Panzerung"));

		// AbsoluteConstraints take x, y, width and height in pixels, with -1 meaning the preferred
		// size. Positions are fixed relative to the picture added further down at (90, 50), so
		// moving the picture means moving every field and label of this pane by the same offset.
		Panzerung_Cont.setLayout(new AbsoluteLayout());

		Panzerung_Cont.setBackground(new Color(218, 217, 217));
		// Not opaque, so the task pane background shows through behind the fields and the picture.
		Panzerung_Cont.setOpaque(false);

		l_Beschr_Panzerung.setFont(new Font("Tahoma", 1, 11));
		l_Beschr_Panzerung.setText(bundle.getString("Dicke u Panz"));
		// Heading spans 290 px from x = 330 at the top edge, above the picture that starts at y =
		// 50.
		Panzerung_Cont.add(l_Beschr_Panzerung, new AbsoluteConstraints(330, 0,
				290, 20));

		l_Wannenseite.setText(bundle.getString("Wannenseite"));
		Panzerung_Cont.add(l_Wannenseite,
				new AbsoluteConstraints(230, 70, 70, -1));

		l_Turmseite.setText(bundle.getString("Turmseiten"));
		Panzerung_Cont
				.add(l_Turmseite, new AbsoluteConstraints(235, 110, 60, -1));


		l_Wannenfront.setText(bundle.getString("Wannenfront"));
		Panzerung_Cont.add(l_Wannenfront, new AbsoluteConstraints(20, 300, 80,
				-1));

		l_Turmfront.setText(bundle.getString("Turmfront"));
		Panzerung_Cont.add(l_Turmfront, new AbsoluteConstraints(180, 220, -1,
				-1));

		l_Wannenheck.setText(bundle.getString("Wannenheck"));
		Panzerung_Cont.add(l_Wannenheck, new AbsoluteConstraints(450, 300, -1,
				-1));

		l_Turmheck.setText(bundle.getString("Turmheck"));
		Panzerung_Cont.add(l_Turmheck, new AbsoluteConstraints(475, 140, -1, -1));

		// Every armour value is a pair: thickness field, a bold "/" label, then angle field, each
		// field 35 x 15. For the front hull: thickness at x = 90, slash TS6 at x = 130, angle at x
		// = 140, all at y = 300.
		e_Wannenfront_mm.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Wannenfront_mm, new AbsoluteConstraints(90, 300,
				35, 15));

		e_Wannenheck_mm.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Wannenheck_mm, new AbsoluteConstraints(520, 300,
				35, 15));

		e_Wannenfront_grad.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Wannenfront_grad, new AbsoluteConstraints(140,
				300, 35, 15));

		// Side hull pair at y = 70: thickness at x = 300, slash TS3 at 340, angle at 350.
		e_Wannenseite_mm.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Wannenseite_mm, new AbsoluteConstraints(300, 70,
				35, 15));

		e_Wannenseite_grad.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Wannenseite_grad, new AbsoluteConstraints(350, 70,
				35, 15));

		// Turret side pair at y = 110: thickness at x = 290, slash TS2 at 330, angle at 340.
		e_Turmseiten_mm.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Turmseiten_mm, new AbsoluteConstraints(290, 110,
				35, 15));

		e_Turmseiten_grad.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Turmseiten_grad, new AbsoluteConstraints(340, 110,
				35, 15));

		// Turret front pair at y = 220: thickness at x = 240, slash TS1 at 280, angle at 290.
		e_Turmfront_mm.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Turmfront_mm, new AbsoluteConstraints(240, 220,
				35, 15));

		e_Turmfront_grad.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Turmfront_grad, new AbsoluteConstraints(290, 220,
				35, 15));

		// Turret rear pair at y = 140: thickness at x = 530, slash TS4 at 570, angle at 580.
		e_Turmheck_mm.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Turmheck_mm, new AbsoluteConstraints(530, 140, 35,
				15));

		e_Turmheck_grad.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Turmheck_grad, new AbsoluteConstraints(580, 140,
				35, 15));

		e_Wannenheck_grad.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Wannenheck_grad, new AbsoluteConstraints(570, 300,
				35, 15));

		l_Turmdecke.setText(bundle.getString("Turmdecke"));
		Panzerung_Cont.add(l_Turmdecke, new AbsoluteConstraints(335, 160, -1,
				-1));

		// Turret roof pair at y = 160: thickness at x = 400, slash TS8 at 440, angle field at 450,
		// the angle field being added further down.
		e_Turmdecke_mm.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Turmdecke_mm, new AbsoluteConstraints(400, 160, 35,
				15));

		// The TS labels hold only a bold "/" 10 px wide between a thickness field and its angle
		// field; they carry no data and are never read.
		TS1.setFont(new Font("Tahoma", 1, 11));
		TS1.setText("/");
		Panzerung_Cont.add(TS1, new AbsoluteConstraints(280, 220, 10, -1));

		TS2.setFont(new Font("Tahoma", 1, 11));
		TS2.setText("/");
		Panzerung_Cont.add(TS2, new AbsoluteConstraints(330, 110, 10, -1));

		TS3.setFont(new Font("Tahoma", 1, 11));
		TS3.setText("/");
		Panzerung_Cont.add(TS3, new AbsoluteConstraints(340, 70, 10, -1));

		TS4.setFont(new Font("Tahoma", 1, 11));
		TS4.setText("/");
		Panzerung_Cont.add(TS4, new AbsoluteConstraints(570, 140, 10, -1));

		TS5.setFont(new Font("Tahoma", 1, 11));
		TS5.setText("/");
		Panzerung_Cont.add(TS5, new AbsoluteConstraints(560, 300, 10, -1));

		TS6.setFont(new Font("Tahoma", 1, 11));
		TS6.setText("/");
		Panzerung_Cont.add(TS6, new AbsoluteConstraints(130, 300, 10, -1));

		// The floor has a single thickness field and no angle field; btnSaveActionPerformed stores
		// it as boden_mm only.
		l_Boden.setText(bundle.getString("Boden"));
		Panzerung_Cont.add(l_Boden, new AbsoluteConstraints(250, 300, -1, -1));

		e_Boden.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Boden, new AbsoluteConstraints(290, 300, 35, 15));

		e_Turmdecke_grad.setBorder(BorderFactory.createEtchedBorder());
		Panzerung_Cont.add(e_Turmdecke_grad, new AbsoluteConstraints(450, 160,
				35, 15));

		TS8.setFont(new Font("Tahoma", 1, 11));
		TS8.setText("/");
		Panzerung_Cont.add(TS8, new AbsoluteConstraints(440, 160, 10, -1));
		// Loaded through getResource from the classpath root; the PNG must be packaged at that
		// absolute path for the frame to be built.
		Armor_Bild.setIcon(new ImageIcon(
				getClass().getResource("/Armor550_greyT.png")));
		Armor_Bild.setToolTipText("© Battlefield.ru");
		Armor_Bild.setHorizontalTextPosition(SwingConstants.LEFT);
		// Added after all fields and labels. Swing paints the children of a container from the
		// last added to the first, so this picture is drawn underneath everything added before it
		// and the fields stay clickable on top of it.
		Panzerung_Cont.add(Armor_Bild, new AbsoluteConstraints(90, 50, -1, -1));

		// Font style 3 is Font.BOLD | Font.ITALIC (1 | 2); style 1 elsewhere is bold only and 2
		// italic only.
		l_Panzerungsart.setFont(new Font("Tahoma", 3, 11));
		l_Panzerungsart.setText(bundle.getString("Panzerungsart"));
		Panzerung_Cont
				.add(l_Panzerungsart, new AbsoluteConstraints(0, 30, -1, -1));

		// Item list and selection are managed by comboEditPanzerungsart, built on this box in
		// init; the value saved is the id returned by getIdBySelectedItem, not the displayed text.
		ComboBoxPanzerungsart.setBorder(BorderFactory.createEtchedBorder());
		ComboBoxPanzerungsart.setMinimumSize(new java.awt.Dimension(24, 20));
		Panzerung_Cont.add(ComboBoxPanzerungsart, new AbsoluteConstraints(90,
				30, 150, 20));

		// The small "add" buttons next to each combo box open the matching ComboEdit editor;
		// setAccessRight hides all four when write access is off.
		btnPanzerungsart.setFont(new Font("Tahoma", 1, 12));
		btnPanzerungsart.setText(bundle.getString("comboBox.add"));
		btnPanzerungsart.setMargin(new java.awt.Insets(1, 1, 1, 1));
		btnPanzerungsart.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnPanzerungsartActionPerformed(evt);
			}
		});
		Panzerung_Cont.add(btnPanzerungsart, new AbsoluteConstraints(250, 30,
				-1, 20));

		// The task pane stretches its container horizontally up to Short.MAX_VALUE but holds it at
		// preferred height vertically, so the picture area never grows taller than its content.
		// The engine, weapons, dimensions and general panes use the same pattern.
		GroupLayout PanzerungLayout = new GroupLayout(Panzerung
				.getContentPane());
		Panzerung.getContentPane().setLayout(PanzerungLayout);
		PanzerungLayout.setHorizontalGroup(PanzerungLayout.createParallelGroup(
				Alignment.LEADING).addComponent(Panzerung_Cont,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		PanzerungLayout.setVerticalGroup(PanzerungLayout.createParallelGroup(
				Alignment.LEADING).addComponent(Panzerung_Cont,
				GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE));

		// Engine section: three titled panels (engine data, driving properties, other) and a
		// picture, arranged in two columns by jXTaskPaneContainer3 below.
		Motor.setTitle(bundle.getString("Motorisierung"));

		jXTaskPaneContainer3.setOpaque(false);

		// Classpath image loaded from the root, like the armour picture; it is shown at 158 x 152
		// in the layout below.
		l_motorbild.setIcon(new ImageIcon(getClass().getResource(
				"/Motor150.png")));
		l_motorbild
				.setToolTipText("Maybach HL120 (GNU FDL / User:Bildautor)");

		mot1Panel.setTitle(bundle.getString("Motor_Titlepanel"));
		mot1Panel.setTitleFont(new java.awt.Font("Tahoma", 1, 12));

		l_Motorbezeichnung.setText(bundle.getString("Bezeichnung2"));

		e_Mot_Bezeichnung.setBorder(BorderFactory.createEtchedBorder());

		l_Motortyp.setText(bundle.getString("Motortyp"));

		ComboBoxMotortyp.setBorder(BorderFactory.createEtchedBorder());

		btnMotortyp.setFont(new java.awt.Font("Tahoma", 1, 12));
		btnMotortyp.setText(bundle.getString("comboBox.add"));
		btnMotortyp.setMargin(new java.awt.Insets(1, 1, 1, 1));
		btnMotortyp.setPreferredSize(new java.awt.Dimension(21, 40));
		btnMotortyp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnMotortypActionPerformed(evt);
			}
		});

		e_Hilfsmotor.setBorder(BorderFactory.createEtchedBorder());

		l_Hilfsmotor.setText(bundle.getString("Hilfsmotor"));

		l_Hubraum.setText(bundle.getString("Hubraum"));

		l_Leistung.setText(bundle.getString("Leistung"));

		l_Zylinder.setText(bundle.getString("Zylinder"));

		e_Zylinder.setBorder(BorderFactory.createEtchedBorder());

		e_Leistung.setBorder(BorderFactory.createEtchedBorder());
		// Every key release in the power field recomputes the power-to-weight field; e_Gewicht on
		// the dimensions pane has the same listener, so either input updates the result
		// immediately.
		e_Leistung.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				e_LeistungKeyReleased(evt);
			}
		});

		e_Hubraum.setBorder(BorderFactory.createEtchedBorder());

		l_Leistungsgewicht.setText(bundle.getString("Leistungsgewicht"));

		// Read-only because its text is produced only by calcLeistungsgewicht;
		// btnSaveActionPerformed never reads it, so it is not stored.
		e_Leistungsgewicht.setEditable(false);
		e_Leistungsgewicht.setBorder(BorderFactory.createEtchedBorder());

		// Labels form a right-aligned column; fields form a second column 173 px wide; the
		// motor-type "add" button sits after the combo box, 20 px wide. Power-to-weight gets its
		// own row below with fixed gaps.
		GroupLayout mot1PanelLayout = new GroupLayout(mot1Panel
				.getContentContainer());
		mot1Panel.getContentContainer().setLayout(mot1PanelLayout);

		mot1PanelLayout
				.setHorizontalGroup(mot1PanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								mot1PanelLayout
										.createSequentialGroup()
										.addGap(19, 19, 19)
										.addGroup(
												mot1PanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																l_Zylinder,
																Alignment.TRAILING)
														.addComponent(
																l_Leistung,
																Alignment.TRAILING)
														.addComponent(
																l_Hubraum,
																Alignment.TRAILING)
														.addComponent(
																l_Hilfsmotor,
																Alignment.TRAILING)
														.addComponent(
																l_Motortyp,
																Alignment.TRAILING)
														.addComponent(
																l_Motorbezeichnung,
																Alignment.TRAILING))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mot1PanelLayout
														.createParallelGroup(
																Alignment.LEADING,
																false)
														.addComponent(
																e_Mot_Bezeichnung,
																GroupLayout.PREFERRED_SIZE,
																173,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																ComboBoxMotortyp,
																GroupLayout.PREFERRED_SIZE,
																173,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																e_Hilfsmotor,
																GroupLayout.PREFERRED_SIZE,
																173,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																e_Hubraum,
																GroupLayout.PREFERRED_SIZE,
																173,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																e_Leistung,
																GroupLayout.PREFERRED_SIZE,
																173,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																e_Zylinder,
																GroupLayout.PREFERRED_SIZE,
																173,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnMotortyp,
												GroupLayout.PREFERRED_SIZE, 20,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap())
						.addGroup(
								mot1PanelLayout
										.createSequentialGroup()
										.addGap(10, 10, 10)
										.addComponent(l_Leistungsgewicht)
										.addGap(13, 13, 13)
										.addComponent(e_Leistungsgewicht,
												GroupLayout.DEFAULT_SIZE, 96,
												Short.MAX_VALUE).addGap(84, 84,
												84)));

		// Linking gives all six inputs the width of the widest, so the column stays even if one
		// component reports a different preferred size.
		mot1PanelLayout
				.linkSize(
						SwingConstants.HORIZONTAL,
						new Component[] { ComboBoxMotortyp, e_Hilfsmotor,
								e_Hubraum, e_Leistung, e_Mot_Bezeichnung,
								e_Zylinder });

		mot1PanelLayout
				.setVerticalGroup(mot1PanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								mot1PanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												mot1PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Mot_Bezeichnung,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Motorbezeichnung))
										.addGap(8, 8, 8)
										.addGroup(
												mot1PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																btnMotortyp,
																GroupLayout.PREFERRED_SIZE,
																20,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																ComboBoxMotortyp,
																GroupLayout.PREFERRED_SIZE,
																20,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(l_Motortyp))
										.addGap(8, 8, 8)
										.addGroup(
												mot1PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Hilfsmotor,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Hilfsmotor))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mot1PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Hubraum,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(l_Hubraum))
										.addGap(6, 6, 6)
										.addGroup(
												mot1PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Leistung,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(l_Leistung))
										.addGap(6, 6, 6)
										.addGroup(
												mot1PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Zylinder,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(l_Zylinder))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mot1PanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																l_Leistungsgewicht)
														.addComponent(
																e_Leistungsgewicht,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// The vertical link gives the text fields one common height; the motor-type combo box is
		// left out and is fixed at 20 px in its row instead.
		mot1PanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {
				e_Hilfsmotor, e_Hubraum, e_Leistung, e_Leistungsgewicht,
				e_Mot_Bezeichnung, e_Zylinder });

		// Driving-properties panel: two speeds, two ranges, tank contents and two consumption
		// values, each under a bold group heading.
		mot2Panel.setTitle(bundle.getString("Eigenschaften_titlepanel"));
		mot2Panel.setTitleFont(new java.awt.Font("Tahoma", 1, 12));

		e_Mot_Vo_Strasse.setBorder(BorderFactory.createEtchedBorder());

		// Bundle keys here contain escaped umlauts and units, for example "Straße (km/h):"; the
		// properties file must contain exactly the same key, including the colon.
		l_Vo_Str.setText(bundle.getString("Stra\u00dfe (km/h):"));

		l_Vo_Gel.setText(bundle.getString("Gel\u00e4nde (km/h):"));

		e_Mot_Vo_Gelaende.setBorder(BorderFactory.createEtchedBorder());

		l_Fahrbereich_Str.setText(bundle.getString("Stra\u00dfe (km):"));

		e_Fahrbereich_Str.setBorder(BorderFactory.createEtchedBorder());

		e_Fahrbereich_Gel.setBorder(BorderFactory.createEtchedBorder());

		l_Fahrbereich_Gel.setText(bundle.getString("Gel\u00e4nde (km):"));

		l_Hoechstgeschwindigkeit.setFont(new java.awt.Font("Tahoma", 1, 11));
		l_Hoechstgeschwindigkeit.setText(bundle.getString("H\u00f6chstgeschwindigkeit"));

		l_Fahrbereich.setFont(new java.awt.Font("Tahoma", 1, 11));
		l_Fahrbereich.setText(bundle.getString("Fahrbereich"));

		e_Tankinhalt.setBorder(BorderFactory.createEtchedBorder());

		l_Tankinhalt.setText(bundle.getString("Tankinhalt (l)"));

		l_Kraftstoffverbrauch
				.setFont(new java.awt.Font("Tahoma", 1, 11));
		l_Kraftstoffverbrauch.setText(bundle.getString("Kraftstoffverbrauch"));
		// The heading label is excluded from focus requests; it only groups the two consumption
		// rows beneath it.
		l_Kraftstoffverbrauch.setRequestFocusEnabled(false);

		l_Kraftstoffverbrauch_Str.setText(bundle.getString("Stra\u00dfe (l/100km)"));

		e_Verbrauch_Str.setBorder(BorderFactory.createEtchedBorder());

		l_Kraftstoffverbrauch_Gel.setText(bundle.getString("Gel\u00e4nde (l/100km)"));

		e_Verbrauch_Gel.setBorder(BorderFactory.createEtchedBorder());

		GroupLayout mot2PanelLayout = new GroupLayout(mot2Panel
				.getContentContainer());
		mot2Panel.getContentContainer().setLayout(mot2PanelLayout);

		// Headings and row labels share one trailing-aligned column; the speed and range fields
		// stretch, while tank and consumption fields are fixed at 80 px and followed by a
		// stretchable gap.
		mot2PanelLayout
				.setHorizontalGroup(mot2PanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								mot2PanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												mot2PanelLayout
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(
																l_Kraftstoffverbrauch_Gel)
														.addComponent(
																l_Kraftstoffverbrauch_Str)
														.addComponent(
																l_Kraftstoffverbrauch)
														.addComponent(
																l_Fahrbereich)
														.addComponent(l_Vo_Gel)
														.addComponent(l_Vo_Str)
														.addComponent(
																l_Hoechstgeschwindigkeit)
														.addComponent(
																l_Fahrbereich_Gel)
														.addComponent(
																l_Fahrbereich_Str)
														.addComponent(
																l_Tankinhalt))
										.addGap(4, 4, 4)
										.addGroup(
												mot2PanelLayout
														.createParallelGroup(
																Alignment.LEADING,
																false)
														.addComponent(
																e_Mot_Vo_Strasse)
														.addComponent(
																e_Mot_Vo_Gelaende)
														.addComponent(
																e_Fahrbereich_Str)
														.addComponent(
																e_Fahrbereich_Gel)
														.addGroup(
																mot2PanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				e_Tankinhalt,
																				GroupLayout.PREFERRED_SIZE,
																				80,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																mot2PanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				e_Verbrauch_Str,
																				GroupLayout.PREFERRED_SIZE,
																				80,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																mot2PanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				e_Verbrauch_Gel,
																				GroupLayout.PREFERRED_SIZE,
																				80,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// All seven fields are forced to the same width as the widest, so the fixed 80 px fields
		// and the stretchable ones still line up.
		mot2PanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {
				e_Fahrbereich_Gel, e_Fahrbereich_Str, e_Mot_Vo_Gelaende,
				e_Mot_Vo_Strasse, e_Tankinhalt, e_Verbrauch_Gel,
				e_Verbrauch_Str });

		mot2PanelLayout
				.setVerticalGroup(mot2PanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								mot2PanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(
												l_Hoechstgeschwindigkeit)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mot2PanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																mot2PanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				e_Mot_Vo_Strasse,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				e_Mot_Vo_Gelaende,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				30,
																				Short.MAX_VALUE)
																		.addGroup(
																				mot2PanelLayout
																						.createParallelGroup(
																								Alignment.BASELINE)
																						.addComponent(
																								e_Fahrbereich_Str,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								l_Fahrbereich_Str))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				e_Fahrbereich_Gel,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																mot2PanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				l_Vo_Str)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				l_Vo_Gel)
																		.addGap(
																				14,
																				14,
																				14)
																		.addComponent(
																				l_Fahrbereich)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				38,
																				Short.MAX_VALUE)
																		.addComponent(
																				l_Fahrbereich_Gel)))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mot2PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Tankinhalt,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Tankinhalt))
										.addGap(19, 19, 19)
										.addComponent(l_Kraftstoffverbrauch)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mot2PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Kraftstoffverbrauch_Str)
														.addComponent(
																e_Verbrauch_Str,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mot2PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Kraftstoffverbrauch_Gel)
														.addComponent(
																e_Verbrauch_Gel,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap()));

		mot2PanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {
				e_Tankinhalt, e_Verbrauch_Gel, e_Verbrauch_Str });

		// Other-data panel with four free-text fields: suspension, gearbox type, gearbox
		// designation and running gear; all four are saved as plain strings.
		mot3Panel.setTitle(bundle.getString("Sonstiges_titlepanel"));
		mot3Panel.setTitleFont(new java.awt.Font("Tahoma", 1, 12));

		l_Federungart.setText(bundle.getString("Federungsart"));

		e_Federungsart.setBorder(BorderFactory.createEtchedBorder());

		l_Getriebeart.setText(bundle.getString("Getriebe"));

		e_Getriebeart.setBorder(BorderFactory.createEtchedBorder());

		l_Getriebebezeichnung.setText(bundle.getString("Getriebe Bez"));

		l_Laufwerksart.setText(bundle.getString("Laufwerksart:"));

		e_Laufwerksart.setBorder(BorderFactory.createEtchedBorder());

		e_Getriebebezeichnung.setBorder(BorderFactory.createEtchedBorder());

		GroupLayout mot3PanelLayout = new GroupLayout(mot3Panel
				.getContentContainer());
		mot3Panel.getContentContainer().setLayout(mot3PanelLayout);

		// The trailing fixed gap of 199 px keeps the fields narrow inside the wide panel.
		mot3PanelLayout
				.setHorizontalGroup(mot3PanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								mot3PanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												mot3PanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																l_Laufwerksart,
																Alignment.TRAILING)
														.addComponent(
																l_Getriebebezeichnung,
																Alignment.TRAILING)
														.addComponent(
																l_Getriebeart,
																Alignment.TRAILING)
														.addComponent(
																l_Federungart,
																Alignment.TRAILING))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mot3PanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																e_Laufwerksart)
														.addComponent(
																e_Getriebebezeichnung)
														.addComponent(
																e_Getriebeart)
														.addComponent(
																e_Federungsart))
										.addGap(199, 199, 199)));

		mot3PanelLayout
				.setVerticalGroup(mot3PanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								mot3PanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												mot3PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Federungart)
														.addComponent(
																e_Federungsart,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mot3PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Getriebeart)
														.addComponent(
																e_Getriebeart,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mot3PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Getriebebezeichnung)
														.addComponent(
																e_Getriebebezeichnung,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												mot3PanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Laufwerksart)
														.addComponent(
																e_Laufwerksart,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		mot3PanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {
				e_Federungsart, e_Getriebeart, e_Getriebebezeichnung,
				e_Laufwerksart });

		// Two columns: engine data above other data on the left, driving properties above the
		// picture on the right.
		GroupLayout jXTaskPaneContainer3Layout = new GroupLayout(
				jXTaskPaneContainer3);
		jXTaskPaneContainer3.setLayout(jXTaskPaneContainer3Layout);
		jXTaskPaneContainer3Layout
				.setHorizontalGroup(jXTaskPaneContainer3Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jXTaskPaneContainer3Layout
										.createSequentialGroup()
										.addGroup(
												jXTaskPaneContainer3Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																mot1Panel,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																mot3Panel,
																GroupLayout.DEFAULT_SIZE,
																347,
																Short.MAX_VALUE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jXTaskPaneContainer3Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																mot2Panel,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_motorbild,
																GroupLayout.PREFERRED_SIZE,
																158,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap()));

		// The left panels share one width, so the other-data panel lines up with the engine panel
		// above it.
		jXTaskPaneContainer3Layout.linkSize(SwingConstants.HORIZONTAL,
				new Component[] { mot1Panel, mot3Panel });

		jXTaskPaneContainer3Layout
				.setVerticalGroup(jXTaskPaneContainer3Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jXTaskPaneContainer3Layout
										.createSequentialGroup()
										.addComponent(mot2Panel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(l_motorbild,
												GroupLayout.PREFERRED_SIZE,
												152, GroupLayout.PREFERRED_SIZE))
						.addGroup(
								jXTaskPaneContainer3Layout
										.createSequentialGroup()
										.addComponent(mot1Panel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(mot3Panel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)));

		// Same stretch-horizontally, preferred-height arrangement as the armour pane.
		GroupLayout MotorLayout = new GroupLayout(Motor.getContentPane());
		Motor.getContentPane().setLayout(MotorLayout);
		MotorLayout.setHorizontalGroup(MotorLayout.createParallelGroup(
				Alignment.LEADING).addComponent(jXTaskPaneContainer3,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		MotorLayout.setVerticalGroup(MotorLayout.createParallelGroup(
				Alignment.LEADING).addComponent(jXTaskPaneContainer3,
				GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE));

		// Weapons section: main weapons panel above secondary weapons panel, each with delete, new
		// and assign-existing buttons above a table.
		Bewaffnung.setTitle(bundle.getString("Bewaffnung"));

		jXTaskPaneContainer1.setOpaque(false);

		jXTitledPanel9.setTitle(bundle.getString("Nebenbewaffnung"));
		jXTitledPanel9.setTitleFont(new java.awt.Font("Tahoma", 1, 12));

		// Delete in this panel removes only rows of the assignment table P_ZUORDNUNG_NEBEN for the
		// selected rows, not the weapon record itself; see btnDeleteNBActionPerformed.
		btnDeleteNB.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/recycle_bin.png"))); // NOI18N
		btnDeleteNB.setText(bundle.getString("Waffe.btnDelete"));
		btnDeleteNB.setToolTipText(bundle.getString("Waffe.btnDelete"));
		btnDeleteNB
				.setHorizontalAlignment(SwingConstants.LEFT);
		btnDeleteNB.setIconTextGap(10);
		// The component name is taken from a bundle entry rather than a fixed identifier, so it
		// changes with the language of the bundle.
		btnDeleteNB.setName(bundle.getString("Hilfe.Btn_Waffen_Delete"));
		btnDeleteNB.setPreferredSize(new java.awt.Dimension(109, 33));
		btnDeleteNB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnDeleteNBActionPerformed(evt);
			}
		});

		// Opens the weapon dialog with an empty NebenWaffe; only allowed while an Ausfuehrung node
		// is selected.
		btnNeueWaffeNB.setIcon(new ImageIcon(getClass().getResource(
				"/gun32_neu.png"))); // NOI18N
		btnNeueWaffeNB.setText(bundle.getString("BtnNeueNebenwaffe"));
		btnNeueWaffeNB.setIconTextGap(8);
		btnNeueWaffeNB.setMargin(new java.awt.Insets(2, 10, 2, 14));
		btnNeueWaffeNB.setMaximumSize(new java.awt.Dimension(101, 33));
		btnNeueWaffeNB.setMinimumSize(new java.awt.Dimension(101, 33));
		btnNeueWaffeNB.setName(bundle.getString("Hilfe.Btn_NeuWaffe"));
		btnNeueWaffeNB.setPreferredSize(new java.awt.Dimension(109, 33));
		btnNeueWaffeNB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnNeueWaffeNBActionPerformed(evt);
			}
		});

		// Opens the assignment dialog listing existing secondary weapons, after setting
		// waffenEditor to 2.
		btnVorhandeneNB.setIcon(new ImageIcon(getClass().getResource(
				"/gun32.png"))); // NOI18N
		btnVorhandeneNB.setText(bundle.getString("BtnVorhandeneWaffe"));
		btnVorhandeneNB.setMargin(new java.awt.Insets(2, 10, 2, 10));
		btnVorhandeneNB.setMaximumSize(new java.awt.Dimension(181, 33));
		btnVorhandeneNB.setMinimumSize(new java.awt.Dimension(181, 33));
		btnVorhandeneNB.setName(bundle.getString("Hilfe.Btn_ZuNebenWaffe"));
		btnVorhandeneNB.setPreferredSize(new java.awt.Dimension(181, 33));
		btnVorhandeneNB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnVorhandeneNBActionPerformed(evt);
			}
		});

		// One-cell placeholder model; the real rows reach this table through tdNebenwaffen and
		// tablePopupListenerNeben, set up in init.
		nebenTable
				.setModel(new javax.swing.table.DefaultTableModel(new Object[][] { { null } }, new String[] { "Title 1" }));
		// Only the double-click is acted on in nebenTableMouseClicked; a single click just
		// selects, which is what btnDeleteNB later deletes.
		nebenTable.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				nebenTableMouseClicked(evt);
			}
		});
		jScrollPane4.setViewportView(nebenTable);

		// The table stretches in both directions; the three buttons share the width above it, each
		// growing with the panel.
		GroupLayout jXTitledPanel9Layout = new GroupLayout(jXTitledPanel9
				.getContentContainer());
		jXTitledPanel9.getContentContainer().setLayout(jXTitledPanel9Layout);
		jXTitledPanel9Layout.setHorizontalGroup(jXTitledPanel9Layout
				.createParallelGroup(Alignment.LEADING).addGroup(
						Alignment.TRAILING,
						jXTitledPanel9Layout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										jXTitledPanel9Layout
												.createParallelGroup(
														Alignment.TRAILING)
												.addComponent(
														jScrollPane4,
														Alignment.LEADING,
														GroupLayout.DEFAULT_SIZE,
														455, Short.MAX_VALUE)
												.addGroup(
														jXTitledPanel9Layout
																.createSequentialGroup()
																.addComponent(
																		btnDeleteNB,
																		GroupLayout.PREFERRED_SIZE,
																		141,
																		Short.MAX_VALUE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		btnNeueWaffeNB,
																		GroupLayout.DEFAULT_SIZE,
																		115,
																		Short.MAX_VALUE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		btnVorhandeneNB,
																		GroupLayout.DEFAULT_SIZE,
																		187,
																		Short.MAX_VALUE)))
								.addContainerGap()));
		jXTitledPanel9Layout.setVerticalGroup(jXTitledPanel9Layout
				.createParallelGroup(Alignment.LEADING).addGroup(
						jXTitledPanel9Layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										jXTitledPanel9Layout
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(
														btnDeleteNB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(
														btnNeueWaffeNB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(
														btnVorhandeneNB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane4,
										GroupLayout.DEFAULT_SIZE, 99,
										Short.MAX_VALUE).addContainerGap()));

		// Main weapons panel, mirror of the secondary one but driving hauptTable,
		// P_ZUORDNUNG_HAUPT and waffenEditor 1.
		jXTitledPanel10.setTitle(bundle.getString("Hauptbewaffnung"));
		jXTitledPanel10.setTitleFont(new java.awt.Font("Tahoma", 1, 12));

		btnDeleteHB.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/recycle_bin.png"))); // NOI18N
		btnDeleteHB.setText(bundle.getString("Waffe.btnDelete"));
		btnDeleteHB.setToolTipText(bundle.getString("Waffe.btnDelete"));
		btnDeleteHB.setHorizontalAlignment(SwingConstants.LEFT);
		btnDeleteHB.setIconTextGap(10);
		btnDeleteHB.setName(bundle.getString("Hilfe.Btn_Waffen_Delete"));
		btnDeleteHB.setPreferredSize(new Dimension(109, 33));
		btnDeleteHB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnDeleteHBActionPerformed(evt);
			}
		});

		// Opens the weapon dialog with an empty HauptWaffe after clearing the table selection, so
		// the save is treated as a new assignment.
		btnNeueWaffeHB.setIcon(new ImageIcon(getClass().getResource(
				"/gun32_neu.png"))); // NOI18N
		btnNeueWaffeHB.setText(bundle.getString("BtnNeueWaffe"));
		btnNeueWaffeHB.setIconTextGap(8);
		btnNeueWaffeHB.setMargin(new java.awt.Insets(2, 10, 2, 14));
		btnNeueWaffeHB.setMaximumSize(new Dimension(101, 33));
		btnNeueWaffeHB.setMinimumSize(new Dimension(101, 33));
		btnNeueWaffeHB.setName(bundle.getString("Hilfe.Btn_NeuWaffe"));
		btnNeueWaffeHB.setPreferredSize(new Dimension(109, 33));
		btnNeueWaffeHB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnNeueWaffeHBActionPerformed(evt);
			}
		});
		btnNeueWaffeHB.getAccessibleContext().setAccessibleDescription("");

		btnVorhandeneHB.setIcon(new ImageIcon(getClass().getResource(
				"/gun32.png"))); // NOI18N
		btnVorhandeneHB.setText(bundle.getString("BtnVorhandeneWaffe"));
		btnVorhandeneHB.setMargin(new java.awt.Insets(2, 10, 2, 10));
		btnVorhandeneHB.setMaximumSize(new Dimension(181, 33));
		btnVorhandeneHB.setMinimumSize(new Dimension(181, 33));
		btnVorhandeneHB.setName(bundle.getString("Hilfe.Btn_ZuHauptWaffe"));
		btnVorhandeneHB.setPreferredSize(new java.awt.Dimension(181, 33));
		btnVorhandeneHB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnVorhandeneHBActionPerformed(evt);
			}
		});

		// One-cell placeholder like nebenTable; tdHauptwaffen and tablePopupListenerHaupt supply
		// the real columns and rows.
		hauptTable
				.setModel(new javax.swing.table.DefaultTableModel(new Object[][] { { null } }, new String[] { "Title 1" }));
		// Double-click opens the selected assignment's weapon in the weapon dialog with its stored
		// ammunition count.
		hauptTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				hauptTableMouseClicked(evt);
			}
		});
		jScrollPane2.setViewportView(hauptTable);

		GroupLayout jXTitledPanel10Layout = new GroupLayout(jXTitledPanel10
				.getContentContainer());
		jXTitledPanel10.getContentContainer().setLayout(jXTitledPanel10Layout);
		jXTitledPanel10Layout.setHorizontalGroup(jXTitledPanel10Layout
				.createParallelGroup(Alignment.LEADING).addGroup(
						Alignment.TRAILING,
						jXTitledPanel10Layout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										jXTitledPanel10Layout
												.createParallelGroup(
														Alignment.TRAILING)
												.addComponent(
														jScrollPane2,
														Alignment.LEADING,
														GroupLayout.DEFAULT_SIZE,
														455, Short.MAX_VALUE)
												.addGroup(
														jXTitledPanel10Layout
																.createSequentialGroup()
																.addComponent(
																		btnDeleteHB,
																		GroupLayout.PREFERRED_SIZE,
																		135,
																		Short.MAX_VALUE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		btnNeueWaffeHB,
																		GroupLayout.DEFAULT_SIZE,
																		127,
																		Short.MAX_VALUE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		btnVorhandeneHB,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE))).addContainerGap()));
		jXTitledPanel10Layout.setVerticalGroup(jXTitledPanel10Layout
				.createParallelGroup(Alignment.LEADING).addGroup(
						jXTitledPanel10Layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										jXTitledPanel10Layout
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(
														btnDeleteHB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(
														btnNeueWaffeHB,
														GroupLayout.PREFERRED_SIZE,
														33,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(
														btnVorhandeneHB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane2,
										GroupLayout.DEFAULT_SIZE, 89,
										Short.MAX_VALUE).addContainerGap()));

		// Both titled panels stretch to full width; main weapons come first, secondary weapons
		// below.
		GroupLayout jXTaskPaneContainer1Layout = new GroupLayout(
				jXTaskPaneContainer1);
		jXTaskPaneContainer1.setLayout(jXTaskPaneContainer1Layout);
		jXTaskPaneContainer1Layout
				.setHorizontalGroup(jXTaskPaneContainer1Layout
						.createParallelGroup(Alignment.LEADING)
						.addComponent(jXTitledPanel10,
								GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addComponent(jXTitledPanel9,
								GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE));
		jXTaskPaneContainer1Layout.setVerticalGroup(jXTaskPaneContainer1Layout
				.createParallelGroup(Alignment.LEADING).addGroup(
						jXTaskPaneContainer1Layout.createSequentialGroup()
								.addComponent(jXTitledPanel10,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jXTitledPanel9,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).addContainerGap()));

		GroupLayout BewaffnungLayout = new GroupLayout(Bewaffnung
				.getContentPane());
		Bewaffnung.getContentPane().setLayout(BewaffnungLayout);
		BewaffnungLayout.setHorizontalGroup(BewaffnungLayout.createParallelGroup(
				Alignment.LEADING).addComponent(jXTaskPaneContainer1,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		BewaffnungLayout.setVerticalGroup(BewaffnungLayout.createParallelGroup(
				Alignment.LEADING).addComponent(jXTaskPaneContainer1,
				GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE));

		// Dimensions and performance section: two titled panels of numeric fields and a ruler
		// picture to their right.
		Abm.setTitle(bundle.getString("Abm"));

		Masse_Leistungsdaten.setOpaque(false);

		abmessungenPane.setTitle(bundle.getString("Abmessungen"));
		abmessungenPane.setTitleFont(new java.awt.Font("Tahoma", 1, 12));

		// Dimension fields share the sizing rule minimum 50 x 18, preferred 50 x 18, maximum 100 x
		// 18; the group layout below still lets them stretch to the column width.
		e_Besatzung.setBorder(BorderFactory.createEtchedBorder());
		e_Besatzung.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Besatzung.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Besatzung.setPreferredSize(new java.awt.Dimension(50, 18));

		l_Besatzung.setFont(new java.awt.Font("Tahoma", 0, 12));
		l_Besatzung.setText(bundle.getString("Besatzung"));

		l_Gewicht.setFont(new java.awt.Font("Tahoma", 0, 12));
		l_Gewicht.setText(bundle.getString("Gewicht"));

		e_Gewicht.setBorder(BorderFactory.createEtchedBorder());
		e_Gewicht.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Gewicht.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Gewicht.setPreferredSize(new java.awt.Dimension(50, 18));
		// Weight feeds calcLeistungsgewicht as well as being saved, so each key release refreshes
		// the power-to-weight field on the engine pane.
		e_Gewicht.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				e_GewichtKeyReleased(evt);
			}
		});

		l_Turmgewicht.setText(bundle.getString("Turmgewicht"));

		e_Turmgewicht.setBorder(BorderFactory.createEtchedBorder());
		e_Turmgewicht
				.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Turmgewicht.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Turmgewicht.setPreferredSize(new java.awt.Dimension(50, 18));

		l_Laenge.setFont(new java.awt.Font("Tahoma", 0, 12));
		l_Laenge.setText(bundle.getString("L\u00e4nge"));

		e_Laenge.setBorder(BorderFactory.createEtchedBorder());
		e_Laenge.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Laenge.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Laenge.setPreferredSize(new java.awt.Dimension(50, 18));

		l_Breite.setFont(new java.awt.Font("Tahoma", 0, 12));
		l_Breite.setText(bundle.getString("Breite"));

		e_Breite.setBorder(BorderFactory.createEtchedBorder());
		e_Breite.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Breite.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Breite.setPreferredSize(new java.awt.Dimension(50, 18));

		l_Hoehe.setFont(new java.awt.Font("Tahoma", 0, 12));
		l_Hoehe.setText(bundle.getString("H\u00f6he"));

		e_Hoehe.setBorder(BorderFactory.createEtchedBorder());
		e_Hoehe.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Hoehe.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Hoehe.setPreferredSize(new java.awt.Dimension(50, 18));

		l_Rohrueberstand.setText(bundle.getString("Rohr\u00fcberstand"));

		l_Feuerhoehe.setText(bundle.getString("Feuerh\u00f6he"));

		e_Feuerhoehe.setBorder(BorderFactory.createEtchedBorder());
		e_Feuerhoehe
				.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Feuerhoehe.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Feuerhoehe.setPreferredSize(new java.awt.Dimension(50, 18));

		e_Rohrueberstand.setBorder(BorderFactory.createEtchedBorder());
		e_Rohrueberstand.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Rohrueberstand.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Rohrueberstand.setPreferredSize(new java.awt.Dimension(50, 18));

		l_Kettenbreite.setText(bundle.getString("Kettenbreite"));

		e_Kettenbreite.setBorder(BorderFactory.createEtchedBorder());
		e_Kettenbreite
				.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Kettenbreite.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Kettenbreite.setPreferredSize(new java.awt.Dimension(50, 18));

		l_Kettenauflage.setText(bundle.getString("Kettenauflagefl\u00e4che"));

		e_Kettenauflageflaeche.setBorder(BorderFactory.createEtchedBorder());
		e_Kettenauflageflaeche.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Kettenauflageflaeche.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Kettenauflageflaeche
				.setPreferredSize(new java.awt.Dimension(50, 18));

		// Right-aligned label column and a stretching field column, ten rows from crew to track
		// contact area; wider gaps of 18, 23 and 14 px separate crew, weights, measurements and
		// track values into groups.
		GroupLayout abmessungenPaneLayout = new GroupLayout(abmessungenPane
				.getContentContainer());
		abmessungenPane.getContentContainer().setLayout(abmessungenPaneLayout);
		abmessungenPaneLayout.setHorizontalGroup(abmessungenPaneLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						abmessungenPaneLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										abmessungenPaneLayout
												.createParallelGroup(
														Alignment.LEADING)
												.addComponent(l_Besatzung,
														Alignment.TRAILING)
												.addComponent(l_Gewicht,
														Alignment.TRAILING)
												.addComponent(l_Turmgewicht,
														Alignment.TRAILING)
												.addComponent(l_Laenge,
														Alignment.TRAILING)
												.addComponent(l_Breite,
														Alignment.TRAILING)
												.addComponent(l_Hoehe,
														Alignment.TRAILING)
												.addComponent(l_Rohrueberstand,
														Alignment.TRAILING)
												.addComponent(l_Feuerhoehe,
														Alignment.TRAILING)
												.addComponent(l_Kettenbreite,
														Alignment.TRAILING)
												.addComponent(l_Kettenauflage,
														Alignment.TRAILING))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										abmessungenPaneLayout
												.createParallelGroup(
														Alignment.LEADING)
												.addComponent(e_Gewicht,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(e_Besatzung,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(e_Turmgewicht,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(e_Laenge,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(e_Breite,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(e_Hoehe,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(e_Rohrueberstand,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(e_Feuerhoehe,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(e_Kettenbreite,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(
														e_Kettenauflageflaeche,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE))
								.addContainerGap()));
		abmessungenPaneLayout
				.setVerticalGroup(abmessungenPaneLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								abmessungenPaneLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												abmessungenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Besatzung,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Besatzung))
										.addGap(18, 18, 18)
										.addGroup(
												abmessungenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(l_Gewicht)
														.addComponent(
																e_Gewicht,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												abmessungenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Turmgewicht)
														.addComponent(
																e_Turmgewicht,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(23, 23, 23)
										.addGroup(
												abmessungenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(l_Laenge)
														.addComponent(
																e_Laenge,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												abmessungenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(l_Breite)
														.addComponent(
																e_Breite,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												abmessungenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(l_Hoehe)
														.addComponent(
																e_Hoehe,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												abmessungenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Rohrueberstand)
														.addComponent(
																e_Rohrueberstand,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												abmessungenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Feuerhoehe)
														.addComponent(
																e_Feuerhoehe,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(14, 14, 14)
										.addGroup(
												abmessungenPaneLayout
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(
																e_Kettenbreite,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Kettenbreite))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												abmessungenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Kettenauflage)
														.addComponent(
																e_Kettenauflageflaeche,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Performance panel: trench, climb, gradient and side slope, then ground clearance, wading
		// and diving depth, turning circle and track width.
		leistungsdatenPane.setTitle(bundle.getString("Leistungsdaten"));
		leistungsdatenPane.setTitleFont(new java.awt.Font("Tahoma", 1, 12));

		l_Grabenueberschreitfaehigkeit
				.setText(bundle.getString("Graben\u00fcberschreitf\u00e4higkeit"));

		l_Kletterfaehigkeit.setText(bundle.getString("Kletterf\u00e4higkeit"));

		l_Steigfaehigkeit.setText(bundle.getString("Steigf\u00e4higkeit"));

		// jLabel3 is the side-slope label; its field e_Querneigung is read as an integer on save.
		jLabel3.setText(bundle.getString("Querneigung"));

		e_Querneigung.setBorder(BorderFactory.createEtchedBorder());

		e_Steig.setBorder(BorderFactory.createEtchedBorder());
		e_Steig.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Steig.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Steig.setPreferredSize(new java.awt.Dimension(50, 18));

		e_Kletter.setBorder(BorderFactory.createEtchedBorder());
		e_Kletter.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Kletter.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Kletter.setPreferredSize(new java.awt.Dimension(50, 18));

		e_Graben.setBorder(BorderFactory.createEtchedBorder());
		e_Graben
				.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Graben.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Graben.setPreferredSize(new java.awt.Dimension(50, 18));

		l_Wattiefe.setText(bundle.getString("Wattiefe"));

		e_Wat.setBorder(BorderFactory.createEtchedBorder());
		e_Wat.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Wat.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Wat.setPreferredSize(new java.awt.Dimension(50, 18));

		e_Tauch.setBorder(BorderFactory.createEtchedBorder());
		e_Tauch.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Tauch.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Tauch.setPreferredSize(new java.awt.Dimension(50, 18));

		l_Tauchtiefe.setText(bundle.getString("Tauchtiefe"));

		l_Wendekreis.setText(bundle.getString("Wendekreis"));

		e_Wendekreis.setBorder(BorderFactory.createEtchedBorder());
		e_Wendekreis.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Wendekreis.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Wendekreis.setPreferredSize(new java.awt.Dimension(50, 18));

		e_Spurbreite.setBorder(BorderFactory.createEtchedBorder());
		e_Spurbreite.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Spurbreite.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Spurbreite.setPreferredSize(new java.awt.Dimension(50, 18));

		l_Spurbreite.setText(bundle.getString("Spurbreite"));

		e_Bodenfreiheit.setBorder(BorderFactory.createEtchedBorder());
		e_Bodenfreiheit.setMaximumSize(new java.awt.Dimension(100, 18));
		e_Bodenfreiheit.setMinimumSize(new java.awt.Dimension(50, 18));
		e_Bodenfreiheit.setPreferredSize(new java.awt.Dimension(50, 18));

		l_Bodenfreiheit.setText(bundle.getString("Bodenfreiheit"));

		GroupLayout leistungsdatenPaneLayout = new GroupLayout(leistungsdatenPane
				.getContentContainer());
		leistungsdatenPane.getContentContainer().setLayout(
				leistungsdatenPaneLayout);
		// All fields but the track-width field stretch from a 54 px preferred width; track width
		// stays at exactly 54 px.
		leistungsdatenPaneLayout
				.setHorizontalGroup(leistungsdatenPaneLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								leistungsdatenPaneLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												leistungsdatenPaneLayout
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(
																l_Spurbreite)
														.addComponent(
																l_Wendekreis)
														.addComponent(
																l_Tauchtiefe)
														.addComponent(l_Wattiefe)
														.addComponent(jLabel3)
														.addComponent(
																l_Steigfaehigkeit)
														.addComponent(
																l_Kletterfaehigkeit)
														.addComponent(
																l_Grabenueberschreitfaehigkeit)
														.addComponent(
																l_Bodenfreiheit))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												leistungsdatenPaneLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																e_Bodenfreiheit,
																GroupLayout.DEFAULT_SIZE,
																54,
																Short.MAX_VALUE)
														.addComponent(e_Kletter,
																GroupLayout.DEFAULT_SIZE,
																54,
																Short.MAX_VALUE)
														.addComponent(e_Graben,
																GroupLayout.DEFAULT_SIZE,
																54,
																Short.MAX_VALUE)
														.addComponent(e_Steig,
																GroupLayout.DEFAULT_SIZE,
																54,
																Short.MAX_VALUE)
														.addComponent(
																e_Querneigung,
																GroupLayout.DEFAULT_SIZE,
																54,
																Short.MAX_VALUE)
														.addComponent(e_Wat,
																GroupLayout.DEFAULT_SIZE,
																54,
																Short.MAX_VALUE)
														.addComponent(e_Tauch,
																GroupLayout.DEFAULT_SIZE,
																54,
																Short.MAX_VALUE)
														.addComponent(
																e_Wendekreis,
																GroupLayout.DEFAULT_SIZE,
																54,
																Short.MAX_VALUE)
														.addComponent(
																e_Spurbreite,
																GroupLayout.PREFERRED_SIZE,
																54,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap()));
		leistungsdatenPaneLayout
				.setVerticalGroup(leistungsdatenPaneLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								leistungsdatenPaneLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												leistungsdatenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Graben,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Grabenueberschreitfaehigkeit))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												leistungsdatenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Kletter,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Kletterfaehigkeit))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												leistungsdatenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Steig,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Steigfaehigkeit))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												leistungsdatenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Querneigung,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel3))
										.addGap(30, 30, 30)
										.addGroup(
												leistungsdatenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Bodenfreiheit,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Bodenfreiheit))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												leistungsdatenPaneLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																e_Wat,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(l_Wattiefe))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												leistungsdatenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Tauch,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(l_Tauchtiefe))
										.addGap(20, 20, 20)
										.addGroup(
												leistungsdatenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Wendekreis,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Wendekreis))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												leistungsdatenPaneLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Spurbreite,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Spurbreite))
										.addContainerGap(34, Short.MAX_VALUE)));

		// Ruler picture from the classpath root, right of the two panels, at least its preferred
		// width and up to 148 px by default.
		jLabel2.setIcon(new ImageIcon(getClass()
				.getResource("/Lineal220.png"))); // NOI18N

		// The two panels keep their preferred width side by side; vertically they are stretched to
		// one common height, next to the picture of default height 320.
		GroupLayout Masse_LeistungsdatenLayout = new GroupLayout(Masse_Leistungsdaten);
		Masse_Leistungsdaten.setLayout(Masse_LeistungsdatenLayout);
		Masse_LeistungsdatenLayout.setHorizontalGroup(Masse_LeistungsdatenLayout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						Masse_LeistungsdatenLayout
								.createSequentialGroup()
								.addComponent(abmessungenPane,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(leistungsdatenPane,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE,
										148, Short.MAX_VALUE)));
		Masse_LeistungsdatenLayout.setVerticalGroup(Masse_LeistungsdatenLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
                        Masse_LeistungsdatenLayout .createSequentialGroup()
						.addGroup(
								Masse_LeistungsdatenLayout.createParallelGroup(
                                        Alignment.LEADING).addComponent(
                                        jLabel2, GroupLayout.DEFAULT_SIZE,
																320,
																Short.MAX_VALUE)
										.addGroup(
												Masse_LeistungsdatenLayout
														.createParallelGroup(
																Alignment.TRAILING,
																false)
														.addComponent(
																leistungsdatenPane,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																abmessungenPane,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)))
								.addContainerGap()));

		GroupLayout AbmLayout = new GroupLayout(Abm.getContentPane());
		Abm.getContentPane().setLayout(AbmLayout);
		AbmLayout
				.setHorizontalGroup(AbmLayout.createParallelGroup(
						Alignment.LEADING).addComponent(Masse_Leistungsdaten,
						GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE));
		AbmLayout.setVerticalGroup(AbmLayout.createParallelGroup(
				Alignment.LEADING).addComponent(Masse_Leistungsdaten,
				GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE));

		// General section: vehicle data with name, maker, country and epoch, a production panel,
		// and a description box below.
		Allg.setTitle(bundle.getString("Allgemeines"));

		Allgemein.setOpaque(false);

		fahrzeugdatenPanel.setTitle(bundle.getString("Fahrzeugdaten"));
		fahrzeugdatenPanel.setTitleFont(new java.awt.Font("Tahoma", 1, 12));
		fahrzeugdatenPanel.setFont(new java.awt.Font("Tahoma", 1, 12));

		l_Bezeichnung.setText(bundle.getString("Bezeichnung_Fahrzeug"));

		e_Bezeichnung.setBorder(BorderFactory.createEtchedBorder());

		l_Hersteller.setText(bundle.getString("Hersteller:"));

		e_Hersteller.setBorder(BorderFactory.createEtchedBorder());

		jLabel1.setText(bundle.getString("Land"));

		// Country and epoch boxes are filled and read through comboEditLand and comboEditEpoche;
		// the stored value is an id.
		ComboBoxLand.setBorder(BorderFactory.createEtchedBorder());
		ComboBoxLand.setMinimumSize(new java.awt.Dimension(24, 20));

		l_epoche.setText(bundle.getString("Epoche"));

		ComboBoxEpoche.setBorder(BorderFactory.createEtchedBorder());
		ComboBoxEpoche.setMinimumSize(new java.awt.Dimension(24, 20));

		// Add buttons for country and epoch open their ComboEdit editors and are hidden by
		// setAccessRight without write access.
		btnLand.setFont(new java.awt.Font("Tahoma", 1, 12));
		btnLand.setText(bundle.getString("comboBox.add"));
		btnLand.setMargin(new java.awt.Insets(1, 1, 1, 1));
		btnLand.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnLandActionPerformed(evt);
			}
		});

		btnEpoche.setFont(new java.awt.Font("Tahoma", 1, 12));
		btnEpoche.setText(bundle.getString("comboBox.add"));
		btnEpoche.setMargin(new java.awt.Insets(1, 1, 1, 1));
		btnEpoche.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnEpocheActionPerformed(evt);
			}
		});

		// Combo boxes use minimum width 0 and preferred 151, so they may shrink when the frame is
		// narrow; the add buttons share a trailing column at the right.
		GroupLayout fahrzeugdatenPanelLayout = new GroupLayout(fahrzeugdatenPanel
				.getContentContainer());
		fahrzeugdatenPanel.getContentContainer().setLayout(
				fahrzeugdatenPanelLayout);
		fahrzeugdatenPanelLayout
				.setHorizontalGroup(fahrzeugdatenPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								fahrzeugdatenPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												fahrzeugdatenPanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																l_Bezeichnung,
																Alignment.TRAILING)
														.addComponent(
																l_Hersteller,
																Alignment.TRAILING)
														.addComponent(jLabel1,
																Alignment.TRAILING)
														.addComponent(
																l_epoche,
																Alignment.TRAILING))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												fahrzeugdatenPanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																ComboBoxLand,
																0, 151,
																Short.MAX_VALUE)
														.addComponent(
																ComboBoxEpoche,
																0, 151,
																Short.MAX_VALUE)
														.addComponent(
																e_Hersteller,
																GroupLayout.DEFAULT_SIZE,
																151,
																Short.MAX_VALUE)
														.addComponent(
																e_Bezeichnung,
																GroupLayout.DEFAULT_SIZE,
																151,
																Short.MAX_VALUE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												fahrzeugdatenPanelLayout
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(btnLand)
														.addComponent(btnEpoche))
										.addContainerGap()));

		fahrzeugdatenPanelLayout
				.setVerticalGroup(fahrzeugdatenPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								fahrzeugdatenPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												fahrzeugdatenPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Bezeichnung,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Bezeichnung,
																GroupLayout.PREFERRED_SIZE,
																14,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												fahrzeugdatenPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_Hersteller,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Hersteller))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												fahrzeugdatenPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																btnLand,
																GroupLayout.PREFERRED_SIZE,
																20,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																ComboBoxLand,
																GroupLayout.PREFERRED_SIZE,
																20,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel1))
										.addGroup(
												fahrzeugdatenPanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																fahrzeugdatenPanelLayout
																		.createSequentialGroup()
																		.addGap(6,
																				6,
																				6)
																		.addGroup(
																				fahrzeugdatenPanelLayout
																						.createParallelGroup(
																								Alignment.BASELINE)
																						.addComponent(
																								btnEpoche,
																								GroupLayout.PREFERRED_SIZE,
																								20,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								ComboBoxEpoche,
																								GroupLayout.PREFERRED_SIZE,
																								20,
																								GroupLayout.PREFERRED_SIZE)))
														.addGroup(
																fahrzeugdatenPanelLayout
																		.createSequentialGroup()
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				l_epoche)))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Production panel: built from, built until and number produced. These three are the only
		// fields setTextfieldsEditable switches, made read-only for a Fahrzeug and editable for an
		// Ausfuehrung.
		gebautvonPanel.setTitle(bundle.getString("Produktion"));
		gebautvonPanel.setTitleFont(new java.awt.Font("Tahoma", 1, 12));
		gebautvonPanel.setFont(new java.awt.Font("Tahoma", 1, 12));
		gebautvonPanel.setName(bundle.getString("Hilfe.Produktion"));

		// The date fields are parsed with PanzerFunktionen.parseDate on save and filled with
		// getCalendarString on load, so their text format is whatever those two helpers agree on.
		l_Baujahr.setText(bundle.getString("gebautvon"));

		e_gebaut_von.setBorder(BorderFactory.createEtchedBorder());

		l_bis.setText(bundle.getString("bis"));

		e_gebaut_bis.setBorder(BorderFactory.createEtchedBorder());

		l_Stueckzahl.setText(bundle.getString("Stueckzahl"));

		e_Stueckzahl.setBorder(BorderFactory.createEtchedBorder());

		GroupLayout gebautvonPanelLayout = new GroupLayout(gebautvonPanel
				.getContentContainer());
		gebautvonPanel.getContentContainer().setLayout(gebautvonPanelLayout);
		gebautvonPanelLayout
				.setHorizontalGroup(gebautvonPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gebautvonPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gebautvonPanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																l_Baujahr,
																Alignment.TRAILING)
														.addComponent(l_bis,
																Alignment.TRAILING)
														.addComponent(
																l_Stueckzahl,
																Alignment.TRAILING))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												gebautvonPanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																e_Stueckzahl,
																GroupLayout.DEFAULT_SIZE,
																102,
																Short.MAX_VALUE)
														.addGroup(
																Alignment.TRAILING,
																gebautvonPanelLayout
																		.createSequentialGroup()
																		.addGroup(
																				gebautvonPanelLayout
																						.createParallelGroup(
																								Alignment.TRAILING)
																						.addComponent(
																								e_gebaut_bis,
																								Alignment.LEADING,
																								GroupLayout.DEFAULT_SIZE,
																								102,
																								Short.MAX_VALUE)
																						.addComponent(
																								e_gebaut_von,
																								GroupLayout.DEFAULT_SIZE,
																								102,
																								Short.MAX_VALUE))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)))
										.addContainerGap()));
		gebautvonPanelLayout
				.setVerticalGroup(gebautvonPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gebautvonPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gebautvonPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Baujahr)
														.addComponent(
																e_gebaut_von,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												gebautvonPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(l_bis)
														.addComponent(
																e_gebaut_bis,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												gebautvonPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Stueckzahl)
														.addComponent(
																e_Stueckzahl,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(41, Short.MAX_VALUE)));

		beschreibungPanel.setTitle(bundle.getString("Beschreibung_Fahrzeug"));
		beschreibungPanel.setTitleFont(new java.awt.Font("Tahoma", 1, 12));
		beschreibungPanel.setFont(new java.awt.Font("Tahoma", 1, 12));
		beschreibungPanel.setName(bundle.getString("Hilfe.Beschreibung"));

		// Word-wrapping text area inside a scroll pane; the text goes into Panzer.beschreibung
		// unchanged.
		e_Beschreibung.setColumns(20);
		e_Beschreibung.setLineWrap(true);
		e_Beschreibung.setRows(5);
		e_Beschreibung.setWrapStyleWord(true);
		e_Beschreibung.setBorder(BorderFactory.createEtchedBorder());
		jScrollPane3.setViewportView(e_Beschreibung);

		GroupLayout beschreibungPanelLayout = new GroupLayout(beschreibungPanel
				.getContentContainer());
		beschreibungPanel.getContentContainer().setLayout(
				beschreibungPanelLayout);
		beschreibungPanelLayout
				.setHorizontalGroup(beschreibungPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								beschreibungPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jScrollPane3,
												GroupLayout.DEFAULT_SIZE, 482,
												Short.MAX_VALUE).addContainerGap()));
		beschreibungPanelLayout
				.setVerticalGroup(beschreibungPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								beschreibungPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jScrollPane3,
												GroupLayout.DEFAULT_SIZE, 217,
												Short.MAX_VALUE).addContainerGap()));

		GroupLayout AllgemeinLayout = new GroupLayout(Allgemein);
		Allgemein.setLayout(AllgemeinLayout);
		// Vehicle data stretches, production stays at 189 px to its right; the description panel
		// spans the full width below and takes the remaining height.
		AllgemeinLayout
				.setHorizontalGroup(AllgemeinLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								Alignment.TRAILING,
								AllgemeinLayout
										.createSequentialGroup()
										.addComponent(fahrzeugdatenPanel,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(gebautvonPanel,
												GroupLayout.PREFERRED_SIZE,
												189, GroupLayout.PREFERRED_SIZE))
						.addComponent(beschreibungPanel,
								GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE));
		AllgemeinLayout
				.setVerticalGroup(AllgemeinLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								AllgemeinLayout
										.createSequentialGroup()
										.addGroup(
												AllgemeinLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																gebautvonPanel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																fahrzeugdatenPanel,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(beschreibungPanel,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addContainerGap()));

		GroupLayout AllgLayout = new GroupLayout(Allg.getContentPane());
		Allg.getContentPane().setLayout(AllgLayout);
		AllgLayout.setHorizontalGroup(AllgLayout.createParallelGroup(
				Alignment.LEADING).addComponent(Allgemein,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		AllgLayout.setVerticalGroup(AllgLayout.createParallelGroup(
				Alignment.LEADING).addComponent(Allgemein,
				GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE));

		// Tree context menu in the order separator, new, rename, delete, separator, copy, print,
		// separator, new vehicle type, separator. panzerTreeValueChanged shows or hides Neu,
		// Kopieren and Drucken per node type; setAccessRight enables or disables the editing
		// items.
		popupMenu.setBorder(BorderFactory.createEtchedBorder());
		popupMenu.add(separator1);

		Neu.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/new_menu.png"))); // NOI18N
		// Menu captions come from MessageStrings, not from the LanguageStrings bundle used for the
		// labels above.
		ResourceBundle bundle1 = ResourceBundle.getBundle("Modules/Technik/Panzer/GUI/MessageStrings");
		// Initial caption only; panzerTreeValueChanged replaces it with a prefix from res plus the
		// selected node's name.
		Neu.setText(bundle1.getString("Kontext_Neu"));
		Neu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				NeuActionPerformed(evt);
			}
		});
		popupMenu.add(Neu);

		Umbenennen.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/rename_menu.png"))); // NOI18N
		Umbenennen.setText(bundle1.getString("Kontext_Umbenennen"));
		Umbenennen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				UmbenennenActionPerformed(evt);
			}
		});
		popupMenu.add(Umbenennen);

		Loeschen.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/delete_menu.png"))); // NOI18N
		Loeschen.setText(bundle1.getString("Kontext_L\u00f6schen"));
		Loeschen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				LoeschenActionPerformed(evt);
			}
		});
		popupMenu.add(Loeschen);
		popupMenu.add(separator2);

		Kopieren.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/copy.gif"))); // NOI18N
		Kopieren.setText(bundle1.getString("Kontext_Kopie"));
		Kopieren.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				KopierenActionPerformed(evt);
			}
		});
		popupMenu.add(Kopieren);

		Drucken.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/print_small.png"))); // NOI18N
		Drucken.setText(bundle1.getString("Kontext_Drucken"));
		Drucken.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				DruckenActionPerformed(evt);
			}
		});
		popupMenu.add(Drucken);
		popupMenu.add(separator3);

		NeuerFahrzeugtyp.setText(bundle1.getString("Kontext_Neuer_Fahrzeugtyp"));
		NeuerFahrzeugtyp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				NeuerFahrzeugtypActionPerformed(evt);
			}
		});
		popupMenu.add(NeuerFahrzeugtyp);
		popupMenu.add(separator4);

		// Modal, so setVisible(true) in openWaffenDialog blocks its caller until btnSaveW or
		// btnAbortW hides the dialog. It has no title bar, so those two buttons are the only way
		// to close it; WDpanel's 2 px black line border stands in for the window frame.
		WaffenDialog.setModal(true);
		WaffenDialog.setResizable(false);
		WaffenDialog.setUndecorated(true);

		WDpanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));

		l_NeueWaffe.setFont(new java.awt.Font("Tahoma", 1, 18));
		l_NeueWaffe.setText(bundle.getString("Waffeneditor"));

		// Data panel of the weapon editor: calibre, barrel length with an L/ calibre multiple,
		// weight, ammunition types and rate of fire, the last shown only for secondary weapons.
		waffenangabePanel.setTitle(bundle.getString("Daten"));
		waffenangabePanel.setTitleFont(new java.awt.Font("Tahoma", 1, 12));

		l_Kaliber.setText(bundle.getString("we.Kaliber"));

		e_KaliberW.setBorder(BorderFactory.createEtchedBorder());
		// Calibre and calibre multiple both trigger calcRohrlaenge on key release, which
		// overwrites the barrel-length field.
		e_KaliberW.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				e_KaliberWKeyReleased(evt);
			}
		});

		l_Rohrlaenge.setText(bundle.getString("we.Rohrlaenge"));

		l_L.setFont(new java.awt.Font("Tahoma", 0, 12));
		// Fixed text "L/" before e_Kaliberlaenge; the value typed there is a calibre multiple used
		// only for computing the barrel length and is never saved.
		l_L.setText("L/");

		e_Kaliberlaenge.setBorder(BorderFactory.createEtchedBorder());
		e_Kaliberlaenge.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				e_KaliberlaengeKeyReleased(evt);
			}
		});

		// Barrel length stays editable: a typed value is saved as is, until the next key release
		// in calibre or L/ recomputes and replaces it.
		e_RohrlaengeW.setBorder(BorderFactory.createEtchedBorder());

		e_GewichtW.setBorder(BorderFactory.createEtchedBorder());

		e_MunitionsartenW.setBorder(BorderFactory.createEtchedBorder());

		l_Munitionsarten.setText(bundle.getString("we.munart"));

		l_GewichtW.setText(bundle.getString("we.Gewicht"));

		l_Feuerrate.setText(bundle.getString("we.Feuerrate"));

		e_FeuerrateW.setBorder(BorderFactory.createEtchedBorder());

		GroupLayout waffenangabePanelLayout = new GroupLayout(waffenangabePanel
				.getContentContainer());
		waffenangabePanel.getContentContainer().setLayout(
				waffenangabePanelLayout);
		// The label column uses fixed leading gaps of different sizes per row to right-align
		// labels of different lengths; the barrel-length row adds the "L/" label and a 30 px
		// multiple field before the shared 66 px field column.
		waffenangabePanelLayout
				.setHorizontalGroup(waffenangabePanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								Alignment.TRAILING,
								waffenangabePanelLayout
										.createSequentialGroup()
										.addGap(0, 0, 0)
										.addGroup(
												waffenangabePanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																Alignment.TRAILING,
																waffenangabePanelLayout
																		.createSequentialGroup()
																		.addGap(9,
																				9,
																				9)
																		.addComponent(
																				l_Feuerrate,
																				GroupLayout.PREFERRED_SIZE,
																				116,
																				Short.MAX_VALUE))
														.addGroup(
																Alignment.TRAILING,
																waffenangabePanelLayout
																		.createSequentialGroup()
																		.addGap(48,
																				48,
																				48)
																		.addComponent(
																				l_Munitionsarten,
																				GroupLayout.DEFAULT_SIZE,
																				77,
																				Short.MAX_VALUE))
														.addGroup(
																Alignment.TRAILING,
																waffenangabePanelLayout
																		.createSequentialGroup()
																		.addGap(2,
																				2,
																				2)
																		.addComponent(
																				l_Rohrlaenge,
																				GroupLayout.PREFERRED_SIZE,
																				72,
																				Short.MAX_VALUE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				l_L,
																				GroupLayout.PREFERRED_SIZE,
																				11,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				e_Kaliberlaenge,
																				GroupLayout.PREFERRED_SIZE,
																				30,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																Alignment.TRAILING,
																waffenangabePanelLayout
																		.createSequentialGroup()
																		.addGap(62,
																				62,
																				62)
																		.addComponent(
																				l_Kaliber,
																				GroupLayout.PREFERRED_SIZE,
																				63,
																				Short.MAX_VALUE))
														.addGroup(
																Alignment.TRAILING,
																waffenangabePanelLayout
																		.createSequentialGroup()
																		.addGap(61,
																				61,
																				61)
																		.addComponent(
																				l_GewichtW,
																				GroupLayout.DEFAULT_SIZE,
																				64,
																				Short.MAX_VALUE)))
										.addGap(16, 16, 16)
										.addGroup(
												waffenangabePanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																e_FeuerrateW,
																GroupLayout.DEFAULT_SIZE,
																66,
																Short.MAX_VALUE)
														.addComponent(
																e_MunitionsartenW,
																GroupLayout.DEFAULT_SIZE,
																66,
																Short.MAX_VALUE)
														.addComponent(
																e_GewichtW,
																GroupLayout.DEFAULT_SIZE,
																66,
																Short.MAX_VALUE)
														.addComponent(
																e_RohrlaengeW,
																GroupLayout.DEFAULT_SIZE,
																66,
																Short.MAX_VALUE)
														.addComponent(
																e_KaliberW,
																GroupLayout.DEFAULT_SIZE,
																66,
																Short.MAX_VALUE))
										.addContainerGap()));
		waffenangabePanelLayout
				.setVerticalGroup(waffenangabePanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								waffenangabePanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												waffenangabePanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_Kaliber,
																GroupLayout.PREFERRED_SIZE,
																14,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																e_KaliberW,
																GroupLayout.PREFERRED_SIZE,
																18,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												waffenangabePanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_RohrlaengeW,
																GroupLayout.PREFERRED_SIZE,
																18,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																e_Kaliberlaenge,
																GroupLayout.PREFERRED_SIZE,
																20,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Rohrlaenge,
																GroupLayout.PREFERRED_SIZE,
																14,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(l_L,
																GroupLayout.PREFERRED_SIZE,
																15,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												waffenangabePanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_GewichtW,
																GroupLayout.PREFERRED_SIZE,
																18,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_GewichtW,
																GroupLayout.PREFERRED_SIZE,
																14,
																GroupLayout.PREFERRED_SIZE))
										.addGap(8, 8, 8)
										.addGroup(
												waffenangabePanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_MunitionsartenW,
																GroupLayout.PREFERRED_SIZE,
																18,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Munitionsarten,
																GroupLayout.PREFERRED_SIZE,
																14,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												waffenangabePanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																e_FeuerrateW,
																GroupLayout.PREFERRED_SIZE,
																18,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																l_Feuerrate,
																GroupLayout.PREFERRED_SIZE,
																14,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		bemerkungPanel.setTitle(bundle.getString("BEMERKUNGEN"));
		bemerkungPanel.setTitleFont(new java.awt.Font("Tahoma", 1, 12));

		// Single-row wrapping text area for remarks; saved into the weapon's bemerkung field.
		e_BemerkungenW.setColumns(20);
		e_BemerkungenW.setLineWrap(true);
		e_BemerkungenW.setRows(1);
		e_BemerkungenW.setWrapStyleWord(true);
		e_BemerkungenW.setBorder(BorderFactory.createEtchedBorder());
		jScrollPane6.setViewportView(e_BemerkungenW);

		GroupLayout bemerkungPanelLayout = new GroupLayout(bemerkungPanel
				.getContentContainer());
		bemerkungPanel.getContentContainer().setLayout(bemerkungPanelLayout);
		bemerkungPanelLayout
				.setHorizontalGroup(bemerkungPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								bemerkungPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jScrollPane6,
												GroupLayout.DEFAULT_SIZE, 267,
												Short.MAX_VALUE).addContainerGap()));
		bemerkungPanelLayout
				.setVerticalGroup(bemerkungPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								bemerkungPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jScrollPane6,
												GroupLayout.DEFAULT_SIZE, 118,
												Short.MAX_VALUE).addContainerGap()));

		bezeichnungPanel.setTitle(bundle.getString("BEZEICHNUNG"));
		bezeichnungPanel.setTitleFont(new java.awt.Font("Tahoma", 1, 12));

		e_BezeichnungW.setBorder(BorderFactory.createEtchedBorder());

		GroupLayout bezeichnungPanelLayout = new GroupLayout(bezeichnungPanel
				.getContentContainer());
		bezeichnungPanel.getContentContainer().setLayout(bezeichnungPanelLayout);
		bezeichnungPanelLayout
				.setHorizontalGroup(bezeichnungPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								bezeichnungPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(e_BezeichnungW,
												GroupLayout.DEFAULT_SIZE, 494,
												Short.MAX_VALUE).addContainerGap()));
		bezeichnungPanelLayout.setVerticalGroup(bezeichnungPanelLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						bezeichnungPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(e_BezeichnungW,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(15, Short.MAX_VALUE)));

		// Action panel: ammunition count for this assignment, plus save and abort buttons.
		waffenaktionPanel.setTitle(bundle.getString("we.Waffe zuweisen"));
		waffenaktionPanel.setTitleFont(new java.awt.Font("Tahoma", 1, 12));

		jLabel6.setText(bundle.getString("Munitionsvorrat_fuer_diese_Waffe"));

		// Read by btnSaveWActionPerformed only when it stores an assignment; in the update-only
		// path used from the assignment dialog the value is ignored.
		e_SchussWE.setBorder(BorderFactory.createEtchedBorder());

		btnSaveW.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/save.png"))); // NOI18N
		btnSaveW.setText(bundle.getString("we.Speichern"));
		btnSaveW.setMaximumSize(new java.awt.Dimension(40, 15));
		// Saves the weapon, and possibly its assignment, according to waffenEditor and whether the
		// assignment dialog is open; disabled by setAccessRight without write access.
		btnSaveW.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnSaveWActionPerformed(evt);
			}
		});

		btnAbortW.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/stop.gif"))); // NOI18N
		btnAbortW.setText(bundle.getString("we.Abbrechen"));
		btnAbortW.setMaximumSize(new java.awt.Dimension(40, 15));
		btnAbortW.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// The action is routed to the mouse-click handler with null; btnAbortWMouseClicked
				// never reads its argument.
				btnAbortWMouseClicked(null);
			}
		});

		GroupLayout waffenaktionPanelLayout = new GroupLayout(waffenaktionPanel
				.getContentContainer());
		waffenaktionPanel.getContentContainer().setLayout(
				waffenaktionPanelLayout);
		waffenaktionPanelLayout
				.setHorizontalGroup(waffenaktionPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								Alignment.TRAILING,
								waffenaktionPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jLabel6,
												GroupLayout.DEFAULT_SIZE, 164,
												Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(e_SchussWE,
												GroupLayout.PREFERRED_SIZE, 60,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												waffenaktionPanelLayout
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(
																btnAbortW,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																260,
																Short.MAX_VALUE)
														.addComponent(
																btnSaveW,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																260,
																Short.MAX_VALUE))
										.addContainerGap()));
		waffenaktionPanelLayout
				.setVerticalGroup(waffenaktionPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								waffenaktionPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												waffenaktionPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(jLabel6)
														.addComponent(
																e_SchussWE,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																btnSaveW,
																GroupLayout.PREFERRED_SIZE,
																32,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(btnAbortW,
												GroupLayout.PREFERRED_SIZE, 33,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		GroupLayout WDpanelLayout = new GroupLayout(WDpanel);
		WDpanel.setLayout(WDpanelLayout);
		WDpanelLayout
				.setHorizontalGroup(WDpanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								WDpanelLayout
										.createSequentialGroup()
										.addGroup(
												WDpanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																WDpanelLayout
																		.createSequentialGroup()
																		.addGap(10,
																				10,
																				10)
																		.addComponent(
																				l_NeueWaffe))
														.addGroup(
																WDpanelLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				jSeparator5,
																				GroupLayout.DEFAULT_SIZE,
																				518,
																				Short.MAX_VALUE))
														.addGroup(
																WDpanelLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addGroup(
																				WDpanelLayout
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								bezeichnungPanel,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addGroup(
																								WDpanelLayout
																										.createSequentialGroup()
																										.addComponent(
																												waffenangabePanel,
																												GroupLayout.PREFERRED_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												LayoutStyle.ComponentPlacement.RELATED)
																										.addComponent(
																												bemerkungPanel,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												Short.MAX_VALUE))))
														.addGroup(
																WDpanelLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				waffenaktionPanel,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		WDpanelLayout
				.setVerticalGroup(WDpanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								WDpanelLayout
										.createSequentialGroup()
										.addComponent(l_NeueWaffe,
												GroupLayout.PREFERRED_SIZE, 20,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jSeparator5,
												GroupLayout.PREFERRED_SIZE, 10,
												GroupLayout.PREFERRED_SIZE)
										.addGap(2, 2, 2)
										.addComponent(bezeichnungPanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												WDpanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																waffenangabePanel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																bemerkungPanel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(waffenaktionPanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));

		GroupLayout WaffenDialogLayout = new GroupLayout(WaffenDialog
				.getContentPane());
		WaffenDialog.getContentPane().setLayout(WaffenDialogLayout);
		WaffenDialogLayout.setHorizontalGroup(WaffenDialogLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						WaffenDialogLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(WDpanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(11, Short.MAX_VALUE)));
		WaffenDialogLayout.setVerticalGroup(WaffenDialogLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						Alignment.TRAILING,
						WaffenDialogLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(WDpanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(15, Short.MAX_VALUE)));

		// Modal and without title bar, like the weapon dialog. The weapon dialog can be opened on
		// top of it by a double-click in zuordnungsTable; while both are open, btnSaveW takes its
		// update-only path.
		WaffenZuordnungDialog.setModal(true);
		WaffenZuordnungDialog.setResizable(false);
		WaffenZuordnungDialog.setUndecorated(true);

		WZpanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));

		// Four-by-four placeholder; each call of updateWaffenZuordnungsTable installs the real
		// content through a new TableData and TablePopupListener.
		zuordnungsTable.setModel(new javax.swing.table.DefaultTableModel(
				new Object[][] { { null, null, null, null },
                        { null, null, null, null },
                        { null, null, null, null },
                        { null, null, null, null } }, new String[] {
                        "Title 1", "Title 2", "Title 3", "Title 4" }));
		// Double-click edits the chosen weapon itself; assigning it to the Ausfuehrung goes
		// through WZ_Zuweisen instead.
		zuordnungsTable.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				zuordnungsTableMouseClicked(evt);
			}
		});
		jScrollPane7.setViewportView(zuordnungsTable);

		jLabel4.setFont(new java.awt.Font("Tahoma", 1, 18));
		// Fixed title text, not taken from a bundle, unlike the other headings.
		jLabel4.setText("Waffen-Zuordnung");

		suchewaffenPanel.setTitle(bundle.getString("Suche2"));
		suchewaffenPanel.setTitleFont(new java.awt.Font("Tahoma", 1, 12));

		l_BezeichnungZ.setText(bundle.getString("Bezeichnung2"));

		s_bezeichnung.setBorder(BorderFactory.createEtchedBorder());
		// Each of the three search fields rebuilds the table on every key release through
		// updateWaffenZuordnungsTable, so the list filters while typing.
		s_bezeichnung.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				s_bezeichnungKeyReleased(evt);
			}
		});

		l_KaliberZ.setText(bundle.getString("Kaliber"));

		s_kaliber.setBorder(BorderFactory.createEtchedBorder());
		s_kaliber.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				s_kaliberKeyReleased(evt);
			}
		});

		l_Bemerk.setText(bundle.getString("Bemerkungen"));

		s_bemerkungen.setBorder(BorderFactory.createEtchedBorder());
		s_bemerkungen.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				s_bemerkungenKeyReleased(evt);
			}
		});

		GroupLayout suchewaffenPanelLayout = new GroupLayout(suchewaffenPanel
				.getContentContainer());
		suchewaffenPanel.getContentContainer().setLayout(
				suchewaffenPanelLayout);
		// Three label-and-field pairs in one row; the fields share the extra width almost equally
		// from preferred widths 174, 175 and 176.
		suchewaffenPanelLayout
				.setHorizontalGroup(suchewaffenPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								suchewaffenPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(l_BezeichnungZ)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(s_bezeichnung,
												GroupLayout.DEFAULT_SIZE, 174,
												Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(l_KaliberZ)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(s_kaliber,
												GroupLayout.DEFAULT_SIZE, 175,
												Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(l_Bemerk)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(s_bemerkungen,
												GroupLayout.DEFAULT_SIZE, 176,
												Short.MAX_VALUE)
										.addContainerGap()));
		suchewaffenPanelLayout
				.setVerticalGroup(suchewaffenPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								suchewaffenPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												suchewaffenPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																l_BezeichnungZ)
														.addComponent(
																s_bezeichnung,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(l_KaliberZ)
														.addComponent(
																s_kaliber,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(l_Bemerk)
														.addComponent(
																s_bemerkungen,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		suchewaffenPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {
				s_bemerkungen, s_bezeichnung, s_kaliber });

		// Ammunition count to store with the new assignment; WZ_ZuweisenActionPerformed parses it
		// with ToolClass.stringToInt.
		l_Schuss.setText(bundle.getString("Munitionsvorrat der Waffe"));

		e_Schuss.setBorder(BorderFactory.createEtchedBorder());

		jLabel5.setText(bundle.getString("Schuss"));

		// Assigns the single selected weapon to the selected Ausfuehrung and closes the dialog.
		WZ_Zuweisen.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/tip.gif"))); // NOI18N
		WZ_Zuweisen.setText(bundle.getString("Zuweisen"));
		WZ_Zuweisen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				WZ_ZuweisenActionPerformed(evt);
			}
		});

		GroupLayout schusszuweisenPanelLayout = new GroupLayout(schusszuweisenPanel
				.getContentContainer());
		schusszuweisenPanel.getContentContainer().setLayout(
				schusszuweisenPanelLayout);
		schusszuweisenPanelLayout
				.setHorizontalGroup(schusszuweisenPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								schusszuweisenPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(l_Schuss,
												GroupLayout.DEFAULT_SIZE, 128,
												Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(e_Schuss,
												GroupLayout.PREFERRED_SIZE, 95,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jLabel5)
										.addGap(59, 59, 59)
										.addComponent(WZ_Zuweisen,
												GroupLayout.PREFERRED_SIZE, 319,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		schusszuweisenPanelLayout.setVerticalGroup(schusszuweisenPanelLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						schusszuweisenPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										schusszuweisenPanelLayout
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(l_Schuss)
												.addComponent(e_Schuss,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel5)
												.addComponent(WZ_Zuweisen,
														GroupLayout.PREFERRED_SIZE,
														34,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap(GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));

		// Unlike the delete buttons under the weapons pane, this one deletes weapon records from
		// P_HAUPT or P_NEBEN, and then every assignment of each deleted weapon.
		btnWaffenLoeschen.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/recycle_bin2.png"))); // NOI18N
		btnWaffenLoeschen.setText(bundle.getString("Waffe.btnDelete"));
		btnWaffenLoeschen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnWaffenLoeschenActionPerformed(evt);
			}
		});

		// Closes the dialog and clears the search fields and ammunition count.
		WZ_Abbrechen.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/stop.gif"))); // NOI18N
		WZ_Abbrechen.setText(bundle.getString("we.Abbrechen"));
		WZ_Abbrechen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				WZ_AbbrechenActionPerformed(evt);
			}
		});

		GroupLayout WZpanelLayout = new GroupLayout(WZpanel);
		WZpanel.setLayout(WZpanelLayout);
		// Title, full-width separator, then search panel, result table, ammunition panel and the
		// two buttons side by side, all sharing the panel width with a 19 px right margin.
		WZpanelLayout
				.setHorizontalGroup(WZpanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								WZpanelLayout.createSequentialGroup()
										.addContainerGap()
										.addComponent(jLabel4,
												GroupLayout.PREFERRED_SIZE, 183,
												GroupLayout.PREFERRED_SIZE))
						.addComponent(jSeparator6,
								Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
								698, Short.MAX_VALUE)
						.addGroup(
								Alignment.TRAILING,
								WZpanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												WZpanelLayout
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(
																schusszuweisenPanel,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addGroup(
																Alignment.LEADING,
																WZpanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				btnWaffenLoeschen,
																				GroupLayout.DEFAULT_SIZE,
																				332,
																				Short.MAX_VALUE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				WZ_Abbrechen,
																				GroupLayout.DEFAULT_SIZE,
																				331,
																				Short.MAX_VALUE))
														.addComponent(
																suchewaffenPanel,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																jScrollPane7,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																669,
																Short.MAX_VALUE))
										.addGap(19, 19, 19)));
		WZpanelLayout.setVerticalGroup(WZpanelLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						WZpanelLayout
								.createSequentialGroup()
								.addComponent(jLabel4,
										GroupLayout.PREFERRED_SIZE, 31,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jSeparator6,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(suchewaffenPanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane7,
										GroupLayout.PREFERRED_SIZE, 205,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(schusszuweisenPanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).addGap(16, 16, 16)
								.addGroup(
										WZpanelLayout
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(
														btnWaffenLoeschen,
														GroupLayout.PREFERRED_SIZE,
														31,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(
														WZ_Abbrechen,
														GroupLayout.PREFERRED_SIZE,
														27,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap()));

		// The delete and cancel buttons get one common height.
		WZpanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {
				WZ_Abbrechen, btnWaffenLoeschen });

		GroupLayout WaffenZuordnungDialogLayout = new GroupLayout(
				WaffenZuordnungDialog.getContentPane());
		WaffenZuordnungDialog.getContentPane().setLayout(
				WaffenZuordnungDialogLayout);
		WaffenZuordnungDialogLayout.setHorizontalGroup(WaffenZuordnungDialogLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						WaffenZuordnungDialogLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(WZpanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		WaffenZuordnungDialogLayout.setVerticalGroup(WaffenZuordnungDialogLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						WaffenZuordnungDialogLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(WZpanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));

		// Left panel: save button at the top, search row, then the tree filling the rest.
		Panel_Links.setBorder(BorderFactory
				.createLineBorder(new Color(0, 0, 0)));

		l_Suche.setFont(new java.awt.Font("Tahoma", 1, 11));
		l_Suche.setText(bundle.getString("Suche"));

		e_Suche.setFont(new java.awt.Font("Tahoma", 1, 11));
		e_Suche.setBorder(BorderFactory.createEtchedBorder());
		e_Suche.setName(bundle.getString("Hilfe.Suchfeld_tree"));
		// Every key release rebuilds the whole tree from the search text; see e_SucheKeyReleased.
		e_Suche.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				e_SucheKeyReleased(evt);
			}
		});

		panzerTree.setName(bundle.getString("Hilfe.Tree"));
		// Press and release are handled separately: a press only runs checkForChanges, a release
		// of the right button selects the node under the pointer and opens the context menu.
		panzerTree.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				panzerTreeMousePressed(evt);
			}
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				panzerTreeMouseReleased(evt);
			}
		});
		// The selection listener loads the selected record into the form.
		panzerTree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
			public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
				panzerTreeValueChanged(evt);
			}
		});
		treeScrollpane.setViewportView(panzerTree);

		btnSave.setIcon(new ImageIcon(getClass().getResource(
				"/globalicons/save.png"))); // NOI18N
		btnSave.setText(bundle.getString("btnSave"));
		btnSave.setToolTipText(bundle.getString("btnSave.Tooltip"));
		// Disabled until panzerTreeValueChanged selects a Fahrzeug or Ausfuehrung. Because a
		// disabled button's doClick fires no action, checkForChanges cannot save while a
		// Fahrzeugtyp node is selected.
		btnSave.setEnabled(false);
		btnSave.setIconTextGap(10);
		btnSave.setName(bundle.getString("Hilfe.btnSave"));
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnSaveActionPerformed(evt);
			}
		});

		GroupLayout Panel_LinksLayout = new GroupLayout(Panel_Links);
		Panel_Links.setLayout(Panel_LinksLayout);
		Panel_LinksLayout
				.setHorizontalGroup(Panel_LinksLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								Alignment.TRAILING,
								Panel_LinksLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												Panel_LinksLayout
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(
																treeScrollpane,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																123,
																Short.MAX_VALUE)
														.addComponent(
																btnSave,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																123,
																Short.MAX_VALUE)
														.addGroup(
																Alignment.LEADING,
																Panel_LinksLayout
																		.createSequentialGroup()
																		.addComponent(
																				l_Suche)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				e_Suche,
																				GroupLayout.DEFAULT_SIZE,
																				77,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		Panel_LinksLayout
				.setVerticalGroup(Panel_LinksLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								Alignment.TRAILING,
								Panel_LinksLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(btnSave)
										.addGap(13, 13, 13)
										.addGroup(
												Panel_LinksLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(l_Suche)
														.addComponent(
																e_Suche,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(treeScrollpane,
												GroupLayout.DEFAULT_SIZE, 556,
												Short.MAX_VALUE)
										.addContainerGap()));

		// Tree on the left, the tabbed data area on the right.
		hauptSplitpane.setLeftComponent(Panel_Links);

		// VerticalLayout stacks the task panes init adds in a single column, in the order they are
		// added, inside the scroll pane.
		datenPaneContainer.setLayout(new VerticalLayout());
		datenScrollPane.setViewportView(datenPaneContainer);

		GroupLayout DatenpanelLayout = new GroupLayout(Datenpanel);
		Datenpanel.setLayout(DatenpanelLayout);
		DatenpanelLayout.setHorizontalGroup(DatenpanelLayout
				.createParallelGroup(Alignment.LEADING).addComponent(
						datenScrollPane, GroupLayout.DEFAULT_SIZE, 387,
						Short.MAX_VALUE));
		DatenpanelLayout.setVerticalGroup(DatenpanelLayout
				.createParallelGroup(Alignment.LEADING).addComponent(
						datenScrollPane, GroupLayout.DEFAULT_SIZE, 625,
						Short.MAX_VALUE));

		// Tab order: data, rating, gallery, file management. fillTextFields compares the selected
		// tab with galerieScrollPane and dateiScrollPane to decide what to refresh.
		Daten_Tab.addTab(bundle.getString("Daten"), Datenpanel);

		Bedienbarkeit.setBorder(BorderFactory.createEtchedBorder());
		Bedienbarkeit.setName(bundle.getString("Hilfe.Bewertung_skala"));

		jLabel40.setFont(new java.awt.Font("Tahoma", 1, 14));
		jLabel40.setText(bundle.getString("Bedienbarkeit"));

		// Each rating slider runs from 1 to 5 and starts at 1. JSlider clamps values outside the
		// range, so a stored 0 is shown as 1 and a later save writes 1.
		slider_bedienbarkeit.setMaximum(5);
		slider_bedienbarkeit.setMinimum(1);
		slider_bedienbarkeit.setValue(1);

		e_Bedienbarkeit.setColumns(20);
		e_Bedienbarkeit.setLineWrap(true);
		e_Bedienbarkeit.setRows(1);
		e_Bedienbarkeit.setWrapStyleWord(true);
		// Titled border around the reason text; the text is saved into the matching *_text field
		// of Panzer.
		e_Bedienbarkeit
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder(bundle.getString("Begr\u00fcndung")));
		e_Bedienbarkeit.setName(bundle.getString("Hilfe.Bewertung_Beschr"));
		jScrollPane15.setViewportView(e_Bedienbarkeit);

		jLabel42.setFont(new java.awt.Font("Tahoma", 2, 10));
		jLabel42.setText(bundle.getString("Ausgezeichnet"));

		jLabel43.setFont(new java.awt.Font("Tahoma", 2, 10));
		jLabel43.setText(bundle.getString("Schlecht"));

		GroupLayout BedienbarkeitLayout = new GroupLayout(Bedienbarkeit);
		Bedienbarkeit.setLayout(BedienbarkeitLayout);
		// Heading, slider and the two end labels sit in one column, and the reason box fills the
		// rest of the row. The low-end label is placed first and the high-end label at the far
		// right, under the slider's minimum and maximum.
		BedienbarkeitLayout.setHorizontalGroup(BedienbarkeitLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						BedienbarkeitLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										BedienbarkeitLayout
												.createParallelGroup(
														Alignment.LEADING, false)
												.addComponent(jLabel40)
												.addComponent(
														slider_bedienbarkeit,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														BedienbarkeitLayout
																.createSequentialGroup()
																.addComponent(
																		jLabel43)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(
																		jLabel42)))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane15,
										GroupLayout.DEFAULT_SIZE, 157,
										Short.MAX_VALUE).addContainerGap()));
		BedienbarkeitLayout.setVerticalGroup(BedienbarkeitLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						BedienbarkeitLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										BedienbarkeitLayout
												.createParallelGroup(
														Alignment.LEADING)
												.addComponent(jScrollPane15,
														GroupLayout.PREFERRED_SIZE,
														71,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														BedienbarkeitLayout
																.createSequentialGroup()
																.addComponent(
																		jLabel40)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		slider_bedienbarkeit,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		BedienbarkeitLayout
																				.createParallelGroup(
																						Alignment.BASELINE)
																				.addComponent(
																						jLabel43)
																				.addComponent(
																						jLabel42))))
								.addContainerGap()));

		// Same structure as the operability panel: slider 1 to 5, end labels and reason text,
		// saved as feuerkraft and feuerkraft_text.
		Feuerkraft.setBorder(BorderFactory.createEtchedBorder());
		Feuerkraft.setName(bundle.getString("Hilfe.Bewertung_skala"));

		jLabel12.setFont(new java.awt.Font("Tahoma", 1, 14));
		jLabel12.setText(bundle.getString("Feuerkraft"));

		slider_feuerkraft.setMaximum(5);
		slider_feuerkraft.setMinimum(1);
		slider_feuerkraft.setValue(1);

		e_Feuerkraft.setColumns(20);
		e_Feuerkraft.setLineWrap(true);
		e_Feuerkraft.setRows(1);
		e_Feuerkraft.setWrapStyleWord(true);
		e_Feuerkraft
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder(bundle.getString("Begr\u00fcndung")));
		e_Feuerkraft.setName(bundle.getString("Hilfe.Bewertung_Beschr"));
		jScrollPane8.setViewportView(e_Feuerkraft);

		jLabel14.setFont(new java.awt.Font("Tahoma", 2, 10));
		jLabel14.setText(bundle.getString("Ausgezeichnet"));

		jLabel15.setFont(new java.awt.Font("Tahoma", 2, 10));
		jLabel15.setText(bundle.getString("Schlecht"));

		GroupLayout FeuerkraftLayout = new GroupLayout(Feuerkraft);
		Feuerkraft.setLayout(FeuerkraftLayout);
		FeuerkraftLayout.setHorizontalGroup(FeuerkraftLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						FeuerkraftLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										FeuerkraftLayout
												.createParallelGroup(
														Alignment.LEADING, false)
												.addComponent(
														slider_feuerkraft,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel12)
												.addGroup(
														FeuerkraftLayout
																.createSequentialGroup()
																.addComponent(
																		jLabel15)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(
																		jLabel14)))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane8,
										GroupLayout.DEFAULT_SIZE, 157,
										Short.MAX_VALUE).addContainerGap()));
		FeuerkraftLayout.setVerticalGroup(FeuerkraftLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						FeuerkraftLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										FeuerkraftLayout
												.createParallelGroup(
														Alignment.LEADING)
												.addComponent(jScrollPane8,
														GroupLayout.PREFERRED_SIZE,
														67,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														FeuerkraftLayout
																.createSequentialGroup()
																.addComponent(
																		jLabel12)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		slider_feuerkraft,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		FeuerkraftLayout
																				.createParallelGroup(
																						Alignment.BASELINE)
																				.addComponent(
																						jLabel15)
																				.addComponent(
																						jLabel14))))
								.addContainerGap()));

		// Same structure again, saved as innovation and innovation_text; this slider alone is
		// given a fixed preferred width of 200 px in its layout.
		Innovation.setBorder(BorderFactory.createEtchedBorder());
		Innovation.setName(bundle.getString("Hilfe.Bewertung_skala"));

		jLabel24.setFont(new java.awt.Font("Tahoma", 1, 14));
		jLabel24.setText(bundle.getString("Innovation"));

		slider_innovation.setMaximum(5);
		slider_innovation.setMinimum(1);
		slider_innovation.setValue(1);

		e_Innovation.setColumns(20);
		e_Innovation.setLineWrap(true);
		e_Innovation.setRows(1);
		e_Innovation.setWrapStyleWord(true);
		e_Innovation
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder(bundle.getString("Begr\u00fcndung")));
		e_Innovation.setName(bundle.getString("Hilfe.Bewertung_Beschr"));
		jScrollPane11.setViewportView(e_Innovation);

		jLabel26.setFont(new java.awt.Font("Tahoma", 2, 10));
		jLabel26.setText(bundle.getString("Ausgezeichnet"));

		jLabel27.setFont(new java.awt.Font("Tahoma", 2, 10));
		jLabel27.setText(bundle.getString("Schlecht"));

		GroupLayout InnovationLayout = new GroupLayout(Innovation);
		Innovation.setLayout(InnovationLayout);
		InnovationLayout.setHorizontalGroup(InnovationLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						InnovationLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										InnovationLayout
												.createParallelGroup(
														Alignment.LEADING, false)
												.addComponent(jLabel24)
												.addComponent(
														slider_innovation,
														GroupLayout.PREFERRED_SIZE,
														200,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														InnovationLayout
																.createSequentialGroup()
																.addComponent(
																		jLabel27)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(
																		jLabel26)))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane11,
										GroupLayout.DEFAULT_SIZE, 157,
										Short.MAX_VALUE).addContainerGap()));
		InnovationLayout.setVerticalGroup(InnovationLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						InnovationLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										InnovationLayout
												.createParallelGroup(
														Alignment.TRAILING)
												.addComponent(jScrollPane11,
														GroupLayout.PREFERRED_SIZE,
														67,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														InnovationLayout
																.createSequentialGroup()
																.addComponent(
																		jLabel24)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		slider_innovation,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		InnovationLayout
																				.createParallelGroup(
																						Alignment.BASELINE)
																				.addComponent(
																						jLabel27)
																				.addComponent(
																						jLabel26))))
								.addContainerGap()));

		// Same structure, saved as widerstandskraft and widerstandskraft_text.
		Widerstandskraft.setBorder(BorderFactory.createEtchedBorder());
		Widerstandskraft.setName(bundle.getString("Hilfe.Bewertung_skala"));

		jLabel16.setFont(new java.awt.Font("Tahoma", 1, 14));
		jLabel16.setText(bundle.getString("Widerstandskraft"));

		slider_widerstandskraft.setMaximum(5);
		slider_widerstandskraft.setMinimum(1);
		slider_widerstandskraft.setValue(1);

		e_Widerstandskraft.setColumns(20);
		e_Widerstandskraft.setLineWrap(true);
		e_Widerstandskraft.setRows(1);
		e_Widerstandskraft.setWrapStyleWord(true);
		e_Widerstandskraft.setBorder(javax.swing.BorderFactory
				.createTitledBorder(bundle.getString("Begr\u00fcndung")));
		e_Widerstandskraft.setName(bundle.getString("Hilfe.Bewertung_Beschr"));
		jScrollPane9.setViewportView(e_Widerstandskraft);

		jLabel18.setFont(new java.awt.Font("Tahoma", 2, 10));
		jLabel18.setText(bundle.getString("Ausgezeichnet"));

		jLabel19.setFont(new java.awt.Font("Tahoma", 2, 10));
		jLabel19.setText(bundle.getString("Schlecht"));

		GroupLayout WiderstandskraftLayout = new GroupLayout(Widerstandskraft);
		Widerstandskraft.setLayout(WiderstandskraftLayout);
		WiderstandskraftLayout.setHorizontalGroup(WiderstandskraftLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						WiderstandskraftLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										WiderstandskraftLayout
												.createParallelGroup(
														Alignment.LEADING, false)
												.addComponent(
														slider_widerstandskraft,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														WiderstandskraftLayout
																.createSequentialGroup()
																.addComponent(
																		jLabel19)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(
																		jLabel18))
												.addComponent(jLabel16))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane9,
										GroupLayout.DEFAULT_SIZE, 157,
										Short.MAX_VALUE).addContainerGap()));
		WiderstandskraftLayout.setVerticalGroup(WiderstandskraftLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						WiderstandskraftLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										WiderstandskraftLayout
												.createParallelGroup(
														Alignment.LEADING)
												.addComponent(jScrollPane9,
														GroupLayout.PREFERRED_SIZE,
														67,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														WiderstandskraftLayout
																.createSequentialGroup()
																.addComponent(
																		jLabel16)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		slider_widerstandskraft,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		WiderstandskraftLayout
																				.createParallelGroup(
																						Alignment.BASELINE)
																				.addComponent(
																						jLabel19)
																				.addComponent(
																						jLabel18))))
								.addContainerGap()));

		// Same structure, saved as zuverlaessigkeit and zuverlaessigkeit_text.
		Zuverlaessigkeit.setBorder(BorderFactory.createEtchedBorder());
		Zuverlaessigkeit.setName(bundle.getString("Hilfe.Bewertung_skala"));

		jLabel20.setFont(new java.awt.Font("Tahoma", 1, 14));
		jLabel20.setText(bundle.getString("Zuverl\u00e4ssigkeit"));

		slider_zuverlaessigkeit.setMaximum(5);
		slider_zuverlaessigkeit.setMinimum(1);
		slider_zuverlaessigkeit.setValue(1);

		e_Zuverlaessigkeit.setColumns(20);
		e_Zuverlaessigkeit.setLineWrap(true);
		e_Zuverlaessigkeit.setRows(1);
		e_Zuverlaessigkeit.setWrapStyleWord(true);
		e_Zuverlaessigkeit.setBorder(javax.swing.BorderFactory
				.createTitledBorder(bundle.getString("Begr\u00fcndung")));
		e_Zuverlaessigkeit.setName(bundle.getString("Hilfe.Bewertung_Beschr"));
		jScrollPane10.setViewportView(e_Zuverlaessigkeit);

		jLabel22.setFont(new java.awt.Font("Tahoma", 2, 10));
		jLabel22.setText(bundle.getString("Ausgezeichnet"));

		jLabel23.setFont(new java.awt.Font("Tahoma", 2, 10));
		jLabel23.setText(bundle.getString("Schlecht"));

		GroupLayout ZuverlaessigkeitLayout = new GroupLayout(Zuverlaessigkeit);
		Zuverlaessigkeit.setLayout(ZuverlaessigkeitLayout);
		ZuverlaessigkeitLayout.setHorizontalGroup(ZuverlaessigkeitLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						ZuverlaessigkeitLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										ZuverlaessigkeitLayout
												.createParallelGroup(
														Alignment.LEADING, false)
												.addComponent(
														slider_zuverlaessigkeit,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														ZuverlaessigkeitLayout
																.createSequentialGroup()
																.addComponent(
																		jLabel23)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(
																		jLabel22))
												.addComponent(jLabel20))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane10,
										GroupLayout.DEFAULT_SIZE, 157,
										Short.MAX_VALUE).addContainerGap()));
		ZuverlaessigkeitLayout.setVerticalGroup(ZuverlaessigkeitLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						ZuverlaessigkeitLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										ZuverlaessigkeitLayout
												.createParallelGroup(
														Alignment.LEADING)
												.addComponent(jScrollPane10,
														GroupLayout.PREFERRED_SIZE,
														67,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														ZuverlaessigkeitLayout
																.createSequentialGroup()
																.addComponent(
																		jLabel20)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		slider_zuverlaessigkeit,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		ZuverlaessigkeitLayout
																				.createParallelGroup(
																						Alignment.BASELINE)
																				.addComponent(
																						jLabel23)
																				.addComponent(
																						jLabel22))))
								.addContainerGap()));

		// Same structure, saved as nutzwert and nutzwert_text.
		Nutzwert.setBorder(BorderFactory.createEtchedBorder());
		Nutzwert.setName(bundle.getString("Hilfe.Bewertung_skala"));

		jLabel28.setFont(new java.awt.Font("Tahoma", 1, 14));
		jLabel28.setText(bundle.getString("Nutzwert"));

		slider_nutzwert.setMaximum(5);
		slider_nutzwert.setMinimum(1);
		slider_nutzwert.setValue(1);

		e_Nutzwert.setColumns(20);
		e_Nutzwert.setLineWrap(true);
		e_Nutzwert.setRows(1);
		e_Nutzwert.setWrapStyleWord(true);
		e_Nutzwert.setBorder(BorderFactory
				.createTitledBorder(bundle.getString("Begr\u00fcndung")));
		e_Nutzwert.setName(bundle.getString("Hilfe.Bewertung_Beschr"));
		jScrollPane12.setViewportView(e_Nutzwert);

		jLabel30.setFont(new java.awt.Font("Tahoma", 2, 10));
		jLabel30.setText(bundle.getString("Ausgezeichnet"));

		jLabel31.setFont(new java.awt.Font("Tahoma", 2, 10));
		jLabel31.setText(bundle.getString("Schlecht"));

		GroupLayout NutzwertLayout = new GroupLayout(Nutzwert);
		Nutzwert.setLayout(NutzwertLayout);
		NutzwertLayout
				.setHorizontalGroup(NutzwertLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								NutzwertLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												NutzwertLayout
														.createParallelGroup(
																Alignment.LEADING,
																false)
														.addGroup(
																NutzwertLayout
																		.createSequentialGroup()
																		.addComponent(
																				jLabel31)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				jLabel30))
														.addComponent(
																slider_nutzwert,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel28))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jScrollPane12,
												GroupLayout.DEFAULT_SIZE, 157,
												Short.MAX_VALUE).addContainerGap()));
		NutzwertLayout
				.setVerticalGroup(NutzwertLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								NutzwertLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												NutzwertLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																jScrollPane12,
																GroupLayout.PREFERRED_SIZE,
																67,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																NutzwertLayout
																		.createSequentialGroup()
																		.addComponent(
																				jLabel28)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				slider_nutzwert,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				NutzwertLayout
																						.createParallelGroup(
																								Alignment.BASELINE)
																						.addComponent(
																								jLabel31)
																						.addComponent(
																								jLabel30))))
										.addContainerGap()));

		// The six rating panels are stacked at preferred height and stretched to full width,
		// without gaps.
		GroupLayout BewertungLayout = new GroupLayout(Bewertung);
		Bewertung.setLayout(BewertungLayout);
		BewertungLayout
				.setHorizontalGroup(BewertungLayout
						.createParallelGroup(Alignment.LEADING)
						.addComponent(Bedienbarkeit, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(Feuerkraft, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(Innovation, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(Widerstandskraft, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(Zuverlaessigkeit, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(Nutzwert, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		BewertungLayout.setVerticalGroup(BewertungLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						BewertungLayout.createSequentialGroup()
								.addComponent(Bedienbarkeit,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(Feuerkraft,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(Innovation,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(Widerstandskraft,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(Zuverlaessigkeit,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(Nutzwert,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)));

		// The rating panels sit directly in the tab, not in Datenpanel, so the ChangeObserver that
		// init attaches to Datenpanel is given only the data tab.
		Daten_Tab.addTab(bundle.getString("Bewertung"), Bewertung);

		// JTabbedPane shows a tab's component when the tab is selected, which fires
		// componentShown; the gallery is loaded then, for whatever vehicle is selected at that
		// moment.
		galerieScrollPane.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent evt) {
				galerieScrollPaneComponentShown(evt);
			}
		});

		galerieScrollPane.setViewportView(Galerie);

		Daten_Tab.addTab(bundle.getString("Galerie"), galerieScrollPane);

		// Same mechanism for the file tab: the archive is reloaded on each switch to it.
		dateiScrollPane.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent evt) {
				dateiScrollPaneComponentShown(evt);
			}
		});

		// BorderLayout lets the file archive panel added in init, with no constraint and so in
		// CENTER, fill the whole tab.
		Datei.setLayout(new BorderLayout());
		dateiScrollPane.setViewportView(Datei);

		Daten_Tab.addTab(bundle.getString("Dateiverwaltung"), dateiScrollPane);

		hauptSplitpane.setRightComponent(Daten_Tab);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addComponent(hauptSplitpane, GroupLayout.DEFAULT_SIZE, 544,
						Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addComponent(hauptSplitpane, GroupLayout.DEFAULT_SIZE, 652,
						Short.MAX_VALUE));

		// Sizes the frame from its preferred sizes; the two dialogs are packed separately in init.
		pack();
	}

    /**
     * Runs once after initComponents. Everything that depends on the components being built is
     * done here: task panes added to the data column, archive panels created, dialogs packed,
     * combo boxes bound, tables prepared, tree loaded, and Datenpanel registered with the
     * ChangeObserver last. Because the observer starts watching only at the end, the initial fill
     * is done before it sees anything.
     */
    private void init() {

        // Tabbed Pane PreviewIcons
        Daten_Tab.putClientProperty("lafwidgets.tabbedpanePreviewPainter", new DefaultTabPreviewPainter());

        Daten_Tab.putClientProperty("lafwidgets.tabbedpanePreviewPainter", new DefaultTabPreviewPainter());

        // Adding order is display order under VerticalLayout: general, weapons, dimensions,
        // engine, armour.
        datenPaneContainer.add(Allg);
        datenPaneContainer.add(Bewaffnung);
        datenPaneContainer.add(Abm);
        datenPaneContainer.add(Motor);
        datenPaneContainer.add(Panzerung);

        // Gallery bound to the "Panzer" key; updateGalerie later passes it a vehicle id through
        // setIdent.
        imageArchivePanel = new ImageArchivePanel("Panzer");
        Galerie.add(imageArchivePanel);

        /////////////////////////////////////////////////////////////////////
        //KLAPPEN SICHTBAR SCHALTEN
        setPanesVisible(false);
        // Together with setPanesVisible(false) this hides every section, so the data tab is empty
        // until a Fahrzeug or Ausfuehrung is selected.
        Allg.setVisible(false);
        /////////////////////////////////////////////////////////////////////

        //Dateiklappe
        fileArchivePanel = new FileArchivePanel("Panzer");
        // The panel is added to a BorderLayout container without constraint and so fills it.
        Datei.add(fileArchivePanel);

        // Packing here gives both dialogs a size before openWaffenDialog and
        // openWaffenZuordnungsDialog position them relative to a button.
        WaffenDialog.pack();
        WaffenZuordnungDialog.pack();

        //ComboEdit 
        comboEditLand = new ComboEdit(ComboBoxLand, "p_combos", "Modules.Technik.Panzer.GUI.ComboStrings", "val", "LAND");
        // All four ComboEdits get the same "p_combos", ComboStrings bundle and "val" arguments;
        // only the last argument, such as "MOTORTYP", differs per box. They must exist before
        // fillTextFields runs, since it calls selectItemById on each.
        comboEditMotortyp = new ComboEdit(ComboBoxMotortyp, "p_combos", "Modules.Technik.Panzer.GUI.ComboStrings", "val", "MOTORTYP");
        comboEditPanzerungsart = new ComboEdit(ComboBoxPanzerungsart, "p_combos", "Modules.Technik.Panzer.GUI.ComboStrings", "val", "PANZERUNGSART");
        comboEditEpoche = new ComboEdit(ComboBoxEpoche, "p_combos", "Modules.Technik.Panzer.GUI.ComboStrings", "val", "EPOCHE");

        //Tree
        panzerTree.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {

            // Selection handling itself runs in panzerTreeValueChanged, registered in
            // initComponents; this listener only reads the new lead path.
            @Override
            public void valueChanged(TreeSelectionEvent e) {
                e.getNewLeadSelectionPath();
            }
        });

        // Hiding the root makes the Fahrzeugtyp nodes the top visible level.
        panzerTree.setRootVisible(false);

        //Tabellen
        tdHauptwaffen = new TableData(hauptTable);

        // Column indices passed to the listener: 3 to 10 as static and 1 to 2 as invisible for
        // main weapons; the secondary table below uses 3 to 11, one column more.
        int staticColumnsH[] = {3, 4, 5, 6, 7, 8, 9, 10};
        int invisibleColumnsH[] = {1, 2};

        // Main weapon rows come from the view P_HAUPT_VIEW; the WHERE clause is set later by
        // updateWaffenTables.
        tablePopupListenerHaupt = new TablePopupListener(tdHauptwaffen, "P_HAUPT_VIEW", "Modules/Technik/Panzer/GUI/LanguageStrings", staticColumnsH, invisibleColumnsH, true);
        // The table model must exist before updateWaffenTables calls update on this listener.
        tablePopupListenerHaupt.createTableModel();

        tdNebenwaffen = new TableData(nebenTable);

        int staticColumnsN[] = {3, 4, 5, 6, 7, 8, 9, 10, 11};
        int invisibleColumnsN[] = {1, 2};

        tablePopupListenerNeben = new TablePopupListener(tdNebenwaffen, "P_NEBEN_VIEW", "Modules/Technik/Panzer/GUI/LanguageStrings", staticColumnsN, invisibleColumnsN, true);
        tablePopupListenerNeben.createTableModel();

        // Nothing is selected yet, so both tables are loaded with WHERE id_ausfuehrung=0.
        updateWaffenTables();

        // Both weapon tables get the same extra help text from LanguageStrings.
        tablePopupListenerNeben.setAdditionalHelpText(res1.getString("Hilfe.Waffentabelle"));
        tablePopupListenerHaupt.setAdditionalHelpText(res1.getString("Hilfe.Waffentabelle"));

        // updateTree runs checkForChanges first, but the observer is given Datenpanel only after
        // this call.
        updateTree();

        //Observer
        changeObserver.addComponent(Datenpanel);
    }

    /**
     * Each call installs a fresh model under a new "Root" node, so earlier selection and expansion
     * are lost. PanzerFunktionen.initTree fills that model before the tree gets it, so that the
     * hidden root with its types is expanded.
     */
    private void updateTree() {

        // Replacing the model below drops the current selection, so pending edits are offered for
        // saving before the node they belong to disappears.
        checkForChanges();

        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");
        DefaultTreeModel model = new DefaultTreeModel(root);

        PanzerFunktionen.initTree(panzerTree, model);
        panzerTree.setModel(model);

        // Renderer and UI are reset after every model swap so that nodes are drawn by
        // TreeCellRenderer from the start.
        panzerTree.setCellRenderer(new TreeCellRenderer());
        panzerTree.updateUI();
    }

    /**
     * Rebuilds the list of existing weapons in the assignment dialog from the three search fields.
     * Each call creates a new TableData and a new TablePopupListener for zuordnungsTable;
     * waffenEditor picks the table, P_HAUPT with columns 1 to 6 or P_NEBEN with 1 to 7. Callers
     * set waffenEditor to 1 or 2 first; the only path to the dialog goes through the two
     * assign-existing buttons, which do so.
     */
    private void updateWaffenZuordnungsTable() {

        //WHERE clause

        SearchQueryConstructor s = new SearchQueryConstructor();
        // Each search field adds one LIKE condition on its column, so the three filters combine.
        s.add("bezeichnung", "LIKE", s_bezeichnung.getText());
        s.add("kaliber", "LIKE", s_kaliber.getText());
        s.add("bemerkungen", "LIKE", s_bemerkungen.getText());

        // A fresh TableData per call, so tdZuordnung always refers to the table as last rebuilt;
        // the handlers of the dialog read ids through it.
        tdZuordnung = new TableData(zuordnungsTable);

        if (waffenEditor == 1) {
            int staticColumns[] = {1, 2, 3, 4, 5, 6};
            tablePopupListenerZuordnung = new TablePopupListener(tdZuordnung, "P_HAUPT", "Modules/Technik/Panzer/GUI/LanguageStrings", staticColumns);
            tablePopupListenerZuordnung.createTableModel();

            // When getBedingung returns null no WHERE clause is set; otherwise the "WHERE " prefix
            // is added here. Results are sorted by calibre either way.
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

        // Update runs on the listener just created, reloading the rows with the current filter.
        tablePopupListenerZuordnung.update();
    }

    /**
     * Reloads the main and secondary weapon tables for the selected node. Both filter on
     * id_ausfuehrung; for anything other than an Ausfuehrung node, or no selection, the filter
     * value is 0.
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
        // The id is an int, so the concatenated clause contains only digits, for example "WHERE
        // id_ausfuehrung=17".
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
        // Only "suchergebnis" is handled; other types are ignored. Pending edits are offered for
        // saving before the tree jumps to the result.
        if (type.equals("suchergebnis")) {
            checkForChanges();

            /////////////////////////////////////
            // <for data of type TreeObject>
            try {
                // Data of another class raises ClassCastException, which the catch below ignores,
                // so neither the tree nor the tab changes.
                TreeObject t = (TreeObject) data;

                PanzerFunktionen.selectTreeObjectById(panzerTree, t);

                // After selecting the node the data tab is brought to the front, so the loaded
                // record is visible.
                Daten_Tab.setSelectedComponent(Datenpanel);
            } catch (ClassCastException cce) {
            }
            // </for data of type TreeObject>
            /////////////////////////////////////

        }
    }

    /**
     * Without write access, the buttons that change data are hidden, the weapon-save button and
     * the editing context-menu items are disabled, and both archive panels are told the same. Must
     * be called after init, since the archive panels are created there. Drucken stays enabled
     * either way.
     */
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
        this.btnSaveW.setEnabled(write);
        this.Neu.setEnabled(write);
        this.Umbenennen.setEnabled(write);
        this.Loeschen.setEnabled(write);
        this.Kopieren.setEnabled(write);
        this.NeuerFahrzeugtyp.setEnabled(write);
        this.fileArchivePanel.setAccessRight(write);
        this.imageArchivePanel.setAccessRight(write);
    }

    /**
     * Empty: database access in this class goes through static helpers.
     */
    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    /**
     * Empty: nothing is refreshed from outside.
     */
    @Override
    public void updateInternalFrame() {
    }

    //</editor-fold>

  private void panzerTreeMousePressed(MouseEvent evt) {
    // Any press in the tree, including one that selects a different node, first offers to save
    // pending edits.
    checkForChanges();
  }

  private void dateiScrollPaneComponentShown(ComponentEvent evt) {
    // Uses the vehicle of the current node; for a Fahrzeugtyp node or no selection the id is 0.
    updateFileArchive(getSelectedFahrzeugId());
  }

  private void galerieScrollPaneComponentShown(ComponentEvent evt) {
    // Same rule as the file tab: gallery for the vehicle of the current node, 0 when there is
    // none.
    updateGalerie(getSelectedFahrzeugId());
  }

  private void nebenTableMouseClicked(MouseEvent evt) {
    // Single clicks are left to selection; only a double-click opens the editor.
    if (evt.getClickCount() != 2) return;
    // Rows of the secondary table are assignments, so the id read here is an assignment id. The
    // weapon id and the stored ammunition count are looked up from it separately.
    int id_zuordnung = gt.getSelIdFromTable(nebenTable, tdNebenwaffen);

    int id_nebenwaffe = NebenWaffe.getIdWaffeByIdZuordnung(id_zuordnung);
    NebenWaffe nw = NebenWaffe.loadById(id_nebenwaffe);

    int munitionsvorrat = NebenWaffe.getMunitionsvorratByIdZuordnung(id_zuordnung);
    // The weapon dialog opens next to the table and blocks until saved or aborted;
    // fillTextFieldsWaffe sets waffenEditor to 2 for a NebenWaffe.
    openWaffenDialog(nw, munitionsvorrat, nebenTable);
  }

  /**
   * Copies the selected Ausfuehrung as a new one under the same Fahrzeug. Other node types are
   * ignored.
   */
  private void KopierenActionPerformed(ActionEvent evt) {

    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    if (selObj.typ == 3) {
      Panzer p = Panzer.loadByIdAusfuehrung(selObj.id);
      // A failed load leaves the tree untouched.
      if (p == null) return;

      // -1 is the value this class uses for a record to be created, as with new assignments. The
      // id read after saveAusfuehrung is the one that call left in p. Only Panzer fields are
      // saved; no weapon assignment is written here.
      p.id_ausfuehrung = -1;
      String message = res.getString("Kopie");
      // The new name is the MessageStrings text for "Kopie", a space, then the old name; for a
      // variant named "A" and a prefix "<p>" the copy is "<p> A".
      p.bezeichnung_ausfuehrung = message + " " + p.bezeichnung_ausfuehrung;
      p.saveAusfuehrung();

      TreeObject newObj = new TreeObject();
      newObj.typ = 3;
      newObj.id = p.id_ausfuehrung;
      newObj.name = p.bezeichnung_ausfuehrung;

      // The copy becomes a sibling under the selected node's parent, whereas NeuActionPerformed
      // adds below the selected node.
      PanzerFunktionen.addNodeToParent(panzerTree, newObj);
    }
  }

  /**
   * Covers the four panes that only make sense for an Ausfuehrung; the general pane is switched
   * separately because a Fahrzeug shows it too.
   */
  private void setPanesVisible(boolean visible) {
    Motor.setVisible(visible);
    Bewaffnung.setVisible(visible);
    Panzerung.setVisible(visible);
    Abm.setVisible(visible);
  }

  /**
   * Only the production fields are switched: read-only for a Fahrzeug, editable for an
   * Ausfuehrung. All other fields stay editable, though their panes are hidden for a Fahrzeug.
   */
  private void setTextfieldsEditable(boolean enabled) {
    e_gebaut_von.setEditable(enabled);
    e_gebaut_bis.setEditable(enabled);
    e_Stueckzahl.setEditable(enabled);
  }

  private void panzerTreeValueChanged(TreeSelectionEvent evt) {
    /*
     * Wird aufgerufen, wenn ein Element des Trees ausgewählt wird.
     */
    changeObserver.reset();

    // Nothing changes on deselection; the previous form contents and menu captions stay.
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    // typ: 1 = Fahrzeugtyp, 2 = Fahrzeug, 3 = Ausfuehrung
    if (selObj.typ == 1) {
      // For a Fahrzeugtyp, "new" creates a Fahrzeug under it; the caption is the bundle text plus
      // the node name.
      String message = res.getString("Neues Fahrzeug einfuegen");
      Neu.setText(message + " " + selObj.name);
      Neu.setVisible(true);

      Drucken.setVisible(false);
      Kopieren.setVisible(false);

      btnSave.setEnabled(false);
      // A null Panzer makes fillTextFields fill from an empty Panzer, so the form is cleared and
      // the weapon tables are filtered on id 0.
      fillTextFields(null);
      Allg.setVisible(false);

      setPanesVisible(false);
    } else if (selObj.typ == 3) {
      Neu.setVisible(false);

      // Variant record, loaded again on each selection; fillTextFields copes with null by using an
      // empty Panzer.
      Panzer p = Panzer.loadByIdAusfuehrung(selObj.id);

      // A Fahrzeug and an Ausfuehrung can both be saved; btnSaveActionPerformed chooses the save
      // method from the ids in the loaded Panzer.
      btnSave.setEnabled(true);
      fillTextFields(p);
      Drucken.setVisible(true);
      Kopieren.setVisible(true);
      Allg.setVisible(true);

      setPanesVisible(true);
      setTextfieldsEditable(true);
    } else if (selObj.typ == 2) {
      // For a Fahrzeug, "new" creates an Ausfuehrung under it.
      String message = res.getString("Neue Ausf\u00fchrung anlegen");
      Neu.setText(message + " " + selObj.name);

      Neu.setVisible(true);
      Drucken.setVisible(false);
      Kopieren.setVisible(false);

      // Fahrzeug record; only the general pane is shown, the others stay hidden.
      Panzer p = Panzer.loadByIdFahrzeug(selObj.id);

      btnSave.setEnabled(true);
      fillTextFields(p);
      Allg.setVisible(true);

      setPanesVisible(false);
      setTextfieldsEditable(false);
    }

    TreePath selPath = panzerTree.getSelectionPath();
    // The selected node is expanded, so its children appear right after it is chosen.
    panzerTree.expandPath(selPath);

  }

  private void DruckenActionPerformed(ActionEvent evt) {

    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    // Only an Ausfuehrung can be printed; the menu item is hidden for the other node types.
    if (selObj.typ == 3) {
      Panzer p = Panzer.loadByIdAusfuehrung(selObj.id);
      // The Panzer is loaded fresh from the database, so unsaved form edits are not in the
      // printout.
      Print.datenblattAusfuehrung(p);
    }
  }

  private void zuordnungsTableMouseClicked(MouseEvent evt) {
    if (evt.getClickCount() != 2) return;
    // Rows here are weapons, not assignments, so the id is the weapon id. The dialog opens with an
    // ammunition count of 0, and since the assignment dialog stays visible, btnSaveW only updates
    // the weapon.
    int id_waffe = gt.getSelIdFromTable(zuordnungsTable, tdZuordnung);

    if (waffenEditor == 1) {
      HauptWaffe hw = HauptWaffe.loadById(id_waffe);
      openWaffenDialog(hw, zuordnungsTable);
    } else if (waffenEditor == 2) {
        NebenWaffe nw = NebenWaffe.loadById(id_waffe);
        openWaffenDialog(nw, zuordnungsTable);
    } 
  }

  private void hauptTableMouseClicked(MouseEvent evt) {
    if (evt.getClickCount() != 2) return;
    // Same as the secondary table: the row id is an assignment id, from which weapon id and
    // ammunition count are derived.
    int id_zuordnung = gt.getSelIdFromTable(hauptTable, tdHauptwaffen);

    int id_hauptwaffe = HauptWaffe.getIdWaffeByIdZuordnung(id_zuordnung);
    HauptWaffe hw = HauptWaffe.loadById(id_hauptwaffe);

    int munitionsvorrat = HauptWaffe.getMunitionsvorratByIdZuordnung(id_zuordnung);
    openWaffenDialog(hw, munitionsvorrat, hauptTable);
  }

  /**
   * Deletes the selected weapons shown in the assignment dialog, then every assignment of each.
   * The ids are taken before the delete, because the rows are gone afterwards.
   */
  private void btnWaffenLoeschenActionPerformed(ActionEvent evt) {

    String table = null;
    String tableZuordnung = null;

    if (waffenEditor == 1) {
      table = "P_HAUPT";
      tableZuordnung = "P_ZUORDNUNG_HAUPT";
    } else if (waffenEditor == 2) {
      table = "P_NEBEN";
      tableZuordnung = "P_ZUORDNUNG_NEBEN";
    }

    LinkedList selIds = gt.getSelIdsFromTable(zuordnungsTable, tdZuordnung);
    // The assignments are removed only if this returns true.
    boolean isDeleted = DBHelpFunctions.deleteFromTable(zuordnungsTable, tdZuordnung, table);

    if (isDeleted == true && selIds != null) {
      for (int i = 0; i < selIds.size(); i++) {
        // The selected ids arrive as strings and are converted one by one; with rows 4 and 9
        // selected in main mode, deleteZuordnungByIdWaffe runs for P_ZUORDNUNG_HAUPT with 4 and
        // then with 9.
        int id_waffe = ToolClass.stringToInt((String) selIds.get(i));
        Waffe.deleteZuordnungByIdWaffe(tableZuordnung, id_waffe);
      }
      // Both the dialog list and the weapon tables of the current variant are refreshed, since
      // assignments shown there may have been removed.
      tdZuordnung.update();
      updateWaffenTables();
    }
  }

  private void WZ_ZuweisenActionPerformed(ActionEvent evt) {
    // Exactly one row must be selected; with none or several an error is shown above the dialog
    // and nothing is stored.
    if (zuordnungsTable.getSelectedRowCount() != 1) {
      Message.error(WaffenZuordnungDialog, res.getString("Waffe_muss_selektiert"));
      return;
    }
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;
    // The assignment needs an Ausfuehrung; the dialog is opened only from that state, but the
    // selection is checked again here.
    if (selObj.typ != 3) return;
    int id_ausf = selObj.id;

    int id_waffe = gt.getSelIdFromTable(zuordnungsTable, tdZuordnung);
    if (id_waffe <= 0) return;

    int schuss = ToolClass.stringToInt(e_Schuss.getText());

    if (waffenEditor == 1) {
      // -1 creates a new assignment each time, so assigning a weapon already on the variant adds a
      // second row.
      HauptWaffe.saveZuordnung(-1, id_waffe, id_ausf, schuss);
    } else if (waffenEditor == 2) {
        NebenWaffe.saveZuordnung(-1, id_waffe, id_ausf, schuss);
      }

    // The dialog is hidden before the refresh, so the weapon tables behind it show the new row.
    WaffenZuordnungDialog.setVisible(false);
    updateWaffenTables();
  }

  private void e_KaliberWKeyReleased(KeyEvent evt) {
    calcRohrlaenge();
  }

  private void e_KaliberlaengeKeyReleased(KeyEvent evt) {
    calcRohrlaenge();
  }

  /**
   * waffenEditor must be set before openWaffenZuordnungsDialog, because
   * updateWaffenZuordnungsTable reads it to pick P_NEBEN.
   */
  private void btnVorhandeneNBActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;
    if (selObj.typ != 3) {
      Message.error(this, res.getString("Keine_Ausf"));
      return;
    }
    waffenEditor = 2;
    openWaffenZuordnungsDialog(btnVorhandeneNB);
  }

  /**
   * Clearing the search fields here and again in openWaffenZuordnungsDialog means each opening
   * starts unfiltered.
   */
  private void WZ_AbbrechenActionPerformed(ActionEvent evt) {
    WaffenZuordnungDialog.setVisible(false);

    s_bezeichnung.setText("");
    s_kaliber.setText("");
    s_bemerkungen.setText("");
    e_Schuss.setText("");
  }

  /**
   * Each search key release reloads the list with all three filters.
   */
  private void s_bemerkungenKeyReleased(KeyEvent evt) {
    updateWaffenZuordnungsTable();
  }

  private void s_kaliberKeyReleased(KeyEvent evt) {
    updateWaffenZuordnungsTable();
  }

  private void s_bezeichnungKeyReleased(KeyEvent evt) {
    updateWaffenZuordnungsTable();
  }

  private void btnVorhandeneHBActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;
    if (selObj.typ != 3) {
      Message.error(this, res.getString("Keine_Ausf"));
      return;
    }
    // Main weapon mode: the dialog lists P_HAUPT.
    waffenEditor = 1;
    openWaffenZuordnungsDialog(btnVorhandeneHB);
  }

  /**
   * Saves the weapon editor's contents. Two paths, chosen by whether the assignment dialog is
   * visible: from there only the weapon record is updated, taking its id from zuordnungsTable.
   * Otherwise the weapon and its assignment to the selected Ausfuehrung are saved, using the row
   * selected in the main or secondary table. waffenEditor, set by fillTextFieldsWaffe, picks the
   * kind; with 0 nothing is saved and the dialog just closes.
   */
  private void btnSaveWActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;
    if (selObj.typ != 3) return;

    // Ammunition count for the assignment; used only in the assignment path.
    int schuss = ToolClass.stringToInt(e_SchussWE.getText());
    // The L/ multiple is cleared after every save, since it is never stored.
    e_Kaliberlaenge.setText("");

    if (waffenEditor == 1) {

      HauptWaffe hw = new HauptWaffe();

      // neu?
      int id_zuordnung = gt.getSelIdFromTable(hauptTable, tdHauptwaffen);
      // The weapon id comes from the selected assignment. For a new weapon,
      // btnNeueWaffeHBActionPerformed cleared the selection, and the check below maps an id of 0
      // or less to -1.
      hw.id = HauptWaffe.getIdWaffeByIdZuordnung(id_zuordnung);

      // Daten eintragen
      hw.bezeichnung = e_BezeichnungW.getText();
      // Numeric fields are parsed with ToolClass.parseFloat; their text came from floatToString
      // with two decimals.
      hw.kaliber = ToolClass.parseFloat(e_KaliberW.getText());
      hw.rohrlaenge = ToolClass.parseFloat(e_RohrlaengeW.getText());
      hw.gewicht = ToolClass.parseFloat(e_GewichtW.getText());
      hw.munart = e_MunitionsartenW.getText();
      hw.bemerkung = e_BemerkungenW.getText();

      // Visible only when this editor was opened by a double-click in the assignment list, so the
      // row selected there is the weapon being edited.
      if (WaffenZuordnungDialog.isVisible() == true) {
        // Waffe soll nur aktualisiert werden
        hw.id = gt.getSelIdFromTable(zuordnungsTable, tdZuordnung);
        // Only the weapon changes; assignments and e_SchussWE are left alone, and the list in the
        // assignment dialog is reloaded.
        hw.save();
        tdZuordnung.update();
      } else {
        // Waffe und Zuordnung speichern
        if (id_zuordnung <= 0) {
          // The existing comment's "neu anlegen" path: an assignment id of 0 or less becomes -1.
          id_zuordnung = -1;       // Zuordnung neu anlegen
        }

        // The weapon is saved first so that hw.id holds its id when the assignment is written.
        hw.save();
        HauptWaffe.saveZuordnung(id_zuordnung, hw.id, selObj.id, schuss);
        // Reload the main table so the new or changed assignment shows.
        tablePopupListenerHaupt.update();
      }

    } else if (waffenEditor == 2) {

      NebenWaffe nw = new NebenWaffe();

      // Same as the main path, but the selection is read from nebenTable.
      int id_zuordnung = gt.getSelIdFromTable(nebenTable, tdNebenwaffen);
      nw.id = NebenWaffe.getIdWaffeByIdZuordnung(id_zuordnung);

      nw.bezeichnung = e_BezeichnungW.getText();
      nw.kaliber = ToolClass.parseFloat(e_KaliberW.getText());
      nw.rohrlaenge = ToolClass.parseFloat(e_RohrlaengeW.getText());
      nw.gewicht = ToolClass.parseFloat(e_GewichtW.getText());
      nw.munart = e_MunitionsartenW.getText();
      nw.bemerkung = e_BemerkungenW.getText();
      // Rate of fire exists only on NebenWaffe; the field is hidden for main weapons, so it is
      // never read for them.
      nw.schussfolge = ToolClass.stringToInt(e_FeuerrateW.getText());

      if (WaffenZuordnungDialog.isVisible() == true) {
        // Waffe soll nur aktualisiert werden
        nw.id = gt.getSelIdFromTable(zuordnungsTable, tdZuordnung);
        nw.save();
        tdZuordnung.update();
      } else {
        // Waffe und Zuordnung speichern
        if (id_zuordnung <= 0) {
          id_zuordnung = -1;       // Zuordnung neu anlegen
        }
        nw.save();
        NebenWaffe.saveZuordnung(id_zuordnung, nw.id, selObj.id, schuss);
        tablePopupListenerNeben.update();
      }

    } 
    // Hiding the modal dialog lets the code that opened it continue.
    WaffenDialog.setVisible(false);
  }

  /**
   * Hides the editor and resets its fields. Numbers are reset to floatToString of 0 with one
   * decimal, L/ to 0 with no decimals. e_SchussWE is not reset here; fillTextFieldsWaffe sets it
   * again on the next opening.
   */
  private void btnAbortWMouseClicked(MouseEvent evt) {
    WaffenDialog.setVisible(false);

    e_BezeichnungW.setText("");
    e_KaliberW.setText(ToolClass.floatToString(0f, 1));
    e_RohrlaengeW.setText(ToolClass.floatToString(0f, 1));
    e_GewichtW.setText(ToolClass.floatToString(0f, 1));
    e_MunitionsartenW.setText("");
    e_FeuerrateW.setText("");
    e_BemerkungenW.setText("");
    e_Kaliberlaenge.setText("");
    // fillTextFieldsWaffe does not touch e_Kaliberlaenge, so the value set here is what the next
    // opening shows.
    e_Kaliberlaenge.setText(ToolClass.floatToString(0f, 0));
  }

  private void NeuActionPerformed(ActionEvent evt) {

    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;
    // From a Fahrzeug, the new Ausfuehrung is created; from a Fahrzeugtyp, a new Fahrzeug; other
    // node types do nothing.
    if (selObj.typ == 2) {
      // neue Ausfuehrung anlegen
      String message = res.getString("Neue Ausf\u00fchrung eingeben");
      // A cancelled input yields null and nothing is created. The new Ausfuehrung belongs to the
      // selected Fahrzeug and starts empty.
      String name = Message.input(this, message, null);
      if (name == null) return;
      Panzer p = new Panzer();
      p.id_fahrzeug = selObj.id;
      p.bezeichnung_ausfuehrung = name;

      // After saving, p.id_ausfuehrung holds the id used for the new tree node.
      p.saveAusfuehrung();
      TreeObject newObj = new TreeObject();

      newObj.typ = 3;
      newObj.id = p.id_ausfuehrung;
      newObj.name = p.bezeichnung_ausfuehrung;

      // The new node is added under the selected Fahrzeug.
      PanzerFunktionen.addNode(panzerTree, newObj);
    } else if (selObj.typ == 1) {
      // Fahrzeug anlegen
      String message = res.getString("Neues Fahrzeug eingeben");
      // JOptionPane returns null on cancel, which stops here; an empty confirmed input still
      // creates a Fahrzeug with an empty name.
      String name = JOptionPane.showInputDialog(this, message);
      if (name == null) return;

      Panzer p = new Panzer();
      p.id_fahrzeugtyp = selObj.id;
      p.bezeichnung_fahrzeug = name;

      // id_fahrzeug is read from p after saveFahrzeug for the new node.
      p.saveFahrzeug();

      // TreeObject
      TreeObject newObj = new TreeObject();

      newObj.typ = 2;
      newObj.id = p.id_fahrzeug;
      newObj.name = p.bezeichnung_fahrzeug;

      PanzerFunktionen.addNode(panzerTree, newObj);

    }

  }

  /**
   * Only allowed on an Ausfuehrung. Clearing the table selection makes btnSaveW treat the save as
   * a new assignment rather than changing the selected one.
   */
  private void btnNeueWaffeNBActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    if (selObj.typ != 3) {
      Message.error(this, res.getString("Keine_Ausf"));
      return;
    }
    nebenTable.clearSelection();
    NebenWaffe nw = new NebenWaffe();
    // The empty NebenWaffe makes fillTextFieldsWaffe set waffenEditor to 2 and show the
    // rate-of-fire field.
    openWaffenDialog(nw, btnNeueWaffeNB);
  }

  /**
   * Main weapon counterpart of btnNeueWaffeNBActionPerformed, with the same guard and selection
   * clearing.
   */
  private void btnNeueWaffeHBActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    if (selObj.typ != 3) {
      Message.error(this, res.getString("Keine_Ausf"));
    } else {
      hauptTable.clearSelection();
      HauptWaffe hw = new HauptWaffe();
      openWaffenDialog(hw, btnNeueWaffeHB);
    }
  }

  /**
   * Resets the filters, loads the unfiltered list for the current waffenEditor, then shows the
   * modal dialog beside the button that opened it. The call blocks until WZ_Zuweisen or
   * WZ_Abbrechen hides the dialog.
   */
  private void openWaffenZuordnungsDialog(Component location) {
    s_bezeichnung.setText("");
    s_kaliber.setText("");
    s_bemerkungen.setText("");
    e_Schuss.setText("");
    updateWaffenZuordnungsTable();
    WaffenZuordnungDialog.setLocationRelativeTo(location);
    WaffenZuordnungDialog.setVisible(true);
  }

  /**
   * Opening without an assignment: the ammunition field shows 0.
   */
  private void openWaffenDialog(Waffe w, Component location) {
    openWaffenDialog(w, 0, location);
  }

  /**
   * A null weapon becomes a plain Waffe, for which fillTextFieldsWaffe sets waffenEditor to 0. The
   * fields are filled before the blocking setVisible call, so they are in place when the dialog
   * appears.
   */
  private void openWaffenDialog(Waffe w, int munitionsvorrat, Component location) {

    if (w == null) {
      w = new Waffe();
    }

    fillTextFieldsWaffe(w, munitionsvorrat);

    WaffenDialog.setLocationRelativeTo(location);
    WaffenDialog.setVisible(true);
  }

  /**
   * Creates a Fahrzeugtyp and reloads the whole tree. The id 0 passed to saveFahrzeugtyp differs
   * from the existing id that UmbenennenActionPerformed passes when renaming.
   */
  private void NeuerFahrzeugtypActionPerformed(ActionEvent evt) {
    String name = JOptionPane.showInputDialog(this, "Name");
    if (name == null) return;
    PanzerFunktionen.saveFahrzeugtyp(name, 0);
    updateTree();
  }

  private void btnEpocheActionPerformed(ActionEvent evt) {
    // The ComboEdit editor changes the list of epochs that the combo box offers.
    comboEditEpoche.showComboEdit();
  }

  private void btnPanzerungsartActionPerformed(ActionEvent evt) {
    // Same for the list of armour types.
    comboEditPanzerungsart.showComboEdit();
  }

  private void LoeschenActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    // The helper receives this frame as parent, plus the node type and id; the tree node is
    // removed only when it returns true.
    boolean deleted = PanzerFunktionen.deleteFromDb(this, selObj.typ, selObj.id, null);
    if (deleted == true) {
      PanzerFunktionen.deleteSelectedTreeObject(panzerTree);
    }
  }

  /**
   * Renames the selected node by type: a Fahrzeug or Ausfuehrung through its Panzer record, a
   * Fahrzeugtyp through saveFahrzeugtyp with its existing id. Cancel leaves everything unchanged,
   * and the tree node is updated in place.
   */
  private void UmbenennenActionPerformed(ActionEvent evt) {
    TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
    if (selObj == null) return;

    if (selObj.typ == 2) {
      Panzer p = Panzer.loadByIdFahrzeug(selObj.id);

      String message = res.getString("Neuer Fahrzeugname");
      // The input is prefilled with the current name loaded from the database.
      String input = Message.input(this, message, (p.bezeichnung_fahrzeug));
      if (input == null) return;
      p.bezeichnung_fahrzeug = input;

      p.saveFahrzeug();
      selObj.name = input;
      PanzerFunktionen.updateSelectedTreeObject(panzerTree, selObj);
    } else if (selObj.typ == 3) {
        Panzer p = Panzer.loadByIdAusfuehrung(selObj.id);

        String message = res.getString("Neuer Ausf\u00fchrungsname");
        String input = Message.input(this, message, (p.bezeichnung_ausfuehrung));
        if (input == null) return;
        p.bezeichnung_ausfuehrung = input;

        p.saveAusfuehrung();
        selObj.name = input;
        PanzerFunktionen.updateSelectedTreeObject(panzerTree, selObj);
      } else if (selObj.typ == 1) {

        String message = res.getString("Neuer Fahrzeugtyp");
        // The prefill here is the node's own name, not a database value.
        String name = JOptionPane.showInputDialog(this, message, selObj.name);

        if (name == null) return;

        PanzerFunktionen.saveFahrzeugtyp(name, selObj.id);

        selObj.name = name;
        PanzerFunktionen.updateSelectedTreeObject(panzerTree, selObj);
      }
  }

  /**
   * Stores the text in the static PanzerFunktionen.treeSuche, shared by every user of that class,
   * then rebuilds the whole tree on each key release, which also runs checkForChanges. A non-empty
   * search expands every node so hits are visible; an empty one leaves the rebuilt tree collapsed.
   */
  private void e_SucheKeyReleased(KeyEvent evt) {
    String suche = e_Suche.getText();
    PanzerFunktionen.treeSuche = suche;
    updateTree();
    if (!suche.isEmpty()) {
      panzerTree.expandAll();
    }
  }

  private void panzerTreeMouseReleased(MouseEvent evt) {
    // 3 is MouseEvent.BUTTON3. The node nearest the pointer is selected first, which runs
    // panzerTreeValueChanged and adjusts the menu items before the menu is shown.
    if (evt.getButton() == 3) {
      Point point = evt.getPoint();
      TreePath path = panzerTree.getClosestPathForLocation(point.x, point.y);
      if (path != null) {
        panzerTree.setSelectionPath(path);
      }

      // The menu shows even when no path is found, acting on whatever was selected before.
      popupMenu.show(evt.getComponent(), point.x, point.y);
    }
  }

  private void btnDeleteHBActionPerformed(ActionEvent evt) {
    // Deletes the selected rows from P_ZUORDNUNG_HAUPT, so the weapons stay in P_HAUPT and remain
    // available in the assignment dialog.
    boolean del = DBHelpFunctions.deleteFromTable(hauptTable, tdHauptwaffen, "P_ZUORDNUNG_HAUPT", null);
    if (del) {
      tablePopupListenerHaupt.update();
    }
  }


    private void btnDeleteNBActionPerformed(java.awt.event.ActionEvent evt) {
        // Secondary counterpart: only assignments in P_ZUORDNUNG_NEBEN are deleted.
        boolean del = DBHelpFunctions.deleteFromTable(nebenTable, tdNebenwaffen, "P_ZUORDNUNG_NEBEN", null);
        if (del) {
            tablePopupListenerNeben.update();
        }
    }

    private void e_GewichtKeyReleased(java.awt.event.KeyEvent evt) {
        // Weight is one of the two inputs of the power-to-weight ratio.
        calcLeistungsgewicht();
    }

    private void e_LeistungKeyReleased(java.awt.event.KeyEvent evt) {
        // Power is the other input.
        calcLeistungsgewicht();
    }

    private void btnMotortypActionPerformed(java.awt.event.ActionEvent evt) {
        // Edits the list of engine types.
        comboEditMotortyp.showComboEdit();
    }

    /**
     * Divides power by weight and shows the result with two decimals; for example 700 and 45.5
     * give about 15.38. The float division runs before the check and throws nothing on zero
     * weight; the zero check then empties the field instead of showing the quotient.
     */
    private void calcLeistungsgewicht() {
        int ps = ToolClass.stringToInt(e_Leistung.getText());
        float gewicht = ToolClass.parseFloat(e_Gewicht.getText());

        float lgw = (float) ps / gewicht;

        if (gewicht == 0.0f || ps == 0) {
            e_Leistungsgewicht.setText("");
        } else {
            e_Leistungsgewicht.setText(ToolClass.floatToString(lgw, 2));
        }
    }

    /**
     * Barrel length is calibre times calibre multiple divided by 1000; 75 and 48 give 3.6, shown
     * with two decimals. If either input is 0 or unparsable to a nonzero value, the field is
     * emptied.
     */
    private void calcRohrlaenge() {
        float caliber = ToolClass.parseFloat(e_KaliberW.getText());
        float caliberlength = ToolClass.parseFloat(e_Kaliberlaenge.getText());

        float rohrlaenge = caliber * caliberlength / 1000.0f;
        if (caliber == 0.0f || caliberlength == 0.0f) {
            e_RohrlaengeW.setText("");
        } else {
            e_RohrlaengeW.setText(ToolClass.floatToString(rohrlaenge, 2));
        }
    }

    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {
        // The observer is reset first, so the save itself is not seen as pending edits.
        changeObserver.reset();

        TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
        int id = 0;
        Panzer p = null;
        if (selObj == null) {
            return;
        }
        // A Fahrzeugtyp has no form data and is not saved here.
        if (selObj.typ == 1) {
            return;
        }
        if (selObj.typ == 2) {
            // The Panzer is reloaded before the form is copied over it, so fields without a form
            // control keep their stored values.
            p = Panzer.loadByIdFahrzeug(selObj.id);
        }
        if (selObj.typ == 3) {
            p = Panzer.loadByIdAusfuehrung(selObj.id);
        }
        if (p == null) {
            return;
        }

        // The vehicle name is taken from e_Bezeichnung even when an Ausfuehrung is selected; the
        // variant name has no form field and changes only through UmbenennenActionPerformed.
        p.bezeichnung_fahrzeug = e_Bezeichnung.getText();

        p.hersteller = e_Hersteller.getText();
        p.beschreibung = e_Beschreibung.getText();
        // Combo values are stored as ids through ComboEdit, the counterpart of selectItemById in
        // fillTextFields.
        p.land = comboEditLand.getIdBySelectedItem();
        p.epoche = comboEditEpoche.getIdBySelectedItem();
        // Dates go through parseDate, the counterpart of getCalendarString used when filling the
        // form.
        p.gebaut_von = PanzerFunktionen.parseDate(e_gebaut_von.getText());
        p.gebaut_bis = PanzerFunktionen.parseDate(e_gebaut_bis.getText());
        // Integer fields use stringToInt and decimal fields parseFloat, matching how
        // fillTextFields writes them: ints with "" +, floats with two decimals.
        p.stueckzahl = ToolClass.stringToInt(e_Stueckzahl.getText());
        p.gewicht = ToolClass.parseFloat(e_Gewicht.getText());
        p.besatzung = ToolClass.stringToInt(e_Besatzung.getText());
        p.laenge = ToolClass.parseFloat(e_Laenge.getText());
        p.breite = ToolClass.parseFloat(e_Breite.getText());
        p.hoehe = ToolClass.parseFloat(e_Hoehe.getText());
        p.rohrueberstand = ToolClass.parseFloat(e_Rohrueberstand.getText());
        p.feuerhoehe = ToolClass.parseFloat(e_Feuerhoehe.getText());
        p.kettenbreite = ToolClass.stringToInt(e_Kettenbreite.getText());
        p.kettenauflageflaeche = ToolClass.stringToInt(e_Kettenauflageflaeche.getText());
        p.grabenueberschreitfaehigkeit = ToolClass.parseFloat(e_Graben.getText());
        p.kletterfaehigkeit = ToolClass.stringToInt(e_Kletter.getText());
        p.steigfaehigkeit = ToolClass.stringToInt(e_Steig.getText());
        p.wattiefe = ToolClass.parseFloat(e_Wat.getText());
        p.tauchtiefe = ToolClass.parseFloat(e_Tauch.getText());
        p.spurbreite = ToolClass.parseFloat(e_Spurbreite.getText());
        p.bodenfreiheit = ToolClass.stringToInt(e_Bodenfreiheit.getText());
        p.wendekreis = ToolClass.parseFloat(e_Wendekreis.getText());
        p.motortyp = comboEditMotortyp.getIdBySelectedItem();
        p.mot_bezeichnung = e_Mot_Bezeichnung.getText();
        p.hilfsmotor = e_Hilfsmotor.getText();
        p.hubraum = ToolClass.parseFloat(e_Hubraum.getText());
        p.leistung = ToolClass.stringToInt(e_Leistung.getText());
        p.tankinhalt = ToolClass.stringToInt(e_Tankinhalt.getText());
        p.zylinder = ToolClass.stringToInt(e_Zylinder.getText());
        p.vmax_Strasse = ToolClass.parseFloat(e_Mot_Vo_Strasse.getText());
        p.vmax_Gelaende = ToolClass.parseFloat(e_Mot_Vo_Gelaende.getText());
        p.fahrbereich_str = ToolClass.stringToInt(e_Fahrbereich_Str.getText());
        p.fahrbereich_gel = ToolClass.stringToInt(e_Fahrbereich_Gel.getText());
        p.kraftstoffverbrauch_str = ToolClass.parseFloat(e_Verbrauch_Str.getText());
        p.kraftstoffverbrauch_gel = ToolClass.parseFloat(e_Verbrauch_Gel.getText());
        p.federungsart = e_Federungsart.getText();
        p.getriebe = e_Getriebeart.getText();
        p.getriebebezeichnung = e_Getriebebezeichnung.getText();
        p.laufwerksart = e_Laufwerksart.getText();
        p.wannenfront_mm = ToolClass.stringToInt(e_Wannenfront_mm.getText());
        p.wannenfront_grad = ToolClass.stringToInt(e_Wannenfront_grad.getText());
        p.wannenseite_mm = ToolClass.stringToInt(e_Wannenseite_mm.getText());
        p.wannenseite_grad = ToolClass.stringToInt(e_Wannenseite_grad.getText());
        p.wannenheck_mm = ToolClass.stringToInt(e_Wannenheck_mm.getText());
        p.wannenheck_grad = ToolClass.stringToInt(e_Wannenheck_grad.getText());
        p.boden_mm = ToolClass.stringToInt(e_Boden.getText());
        p.turmfront_mm = ToolClass.stringToInt(e_Turmfront_mm.getText());
        p.turmfront_grad = ToolClass.stringToInt(e_Turmfront_grad.getText());
        p.turmseiten_mm = ToolClass.stringToInt(e_Turmseiten_mm.getText());
        p.turmseiten_grad = ToolClass.stringToInt(e_Turmseiten_grad.getText());
        p.turmheck_mm = ToolClass.stringToInt(e_Turmheck_mm.getText());
        p.turmheck_grad = ToolClass.stringToInt(e_Turmheck_grad.getText());
        p.turmdecke_mm = ToolClass.stringToInt(e_Turmdecke_mm.getText());
        p.turmdecke_grad = ToolClass.stringToInt(e_Turmdecke_grad.getText());
        p.turmgewicht = ToolClass.parseFloat(e_Turmgewicht.getText());
        p.querneigung = ToolClass.stringToInt(e_Querneigung.getText());
        p.panzerungsart = comboEditPanzerungsart.getIdBySelectedItem();
        p.motortyp = comboEditMotortyp.getIdBySelectedItem();

        // Wertungen und deren Bemerkungen
        p.zuverlaessigkeit = slider_zuverlaessigkeit.getValue();
        // Slider values are always 1 to 5 because of the slider range.
        p.nutzwert = slider_nutzwert.getValue();
        p.feuerkraft = slider_feuerkraft.getValue();
        p.widerstandskraft = slider_widerstandskraft.getValue();
        p.innovation = slider_innovation.getValue();
        p.bedienbarkeit = slider_bedienbarkeit.getValue();

        p.zuverlaessigkeit_text = e_Zuverlaessigkeit.getText();
        p.nutzwert_text = e_Nutzwert.getText();
        p.feuerkraft_text = e_Feuerkraft.getText();
        p.widerstandskraft_text = e_Widerstandskraft.getText();
        p.innovation_text = e_Innovation.getText();
        p.bedienbarkeit_text = e_Bedienbarkeit.getText();

        // Speichern
        if (p.id_ausfuehrung == 0 && p.id_fahrzeug > 0) { // nur das Fahrzeug wird bearbeitet
            // Only a Fahrzeug record is written, recognised by a zero Ausfuehrung id and a
            // positive Fahrzeug id.
            p.saveFahrzeug();

            // Baumknoten aktualisieren:
            selObj.land = p.land;
            // The tree node takes the saved name and land, so the label and renderer reflect the
            // change without a rebuild.
            selObj.name = p.bezeichnung_fahrzeug;
            PanzerFunktionen.updateSelectedTreeObject(panzerTree, selObj);
        } else if (p.id_ausfuehrung > 0 && p.id_fahrzeug > 0) {  // Ausführung wird bearbeitet
            // Ausfuehrung path: both ids are positive. The node is refreshed with the variant
            // name, and the parent Fahrzeug node with the vehicle name and land, since
            // e_Bezeichnung and the land box edit vehicle data.
            p.save();

            // Baumknoten aktualisieren:
            selObj.land = p.land;
            selObj.name = p.bezeichnung_ausfuehrung;
            PanzerFunktionen.updateSelectedTreeObject(panzerTree, selObj);

            // Baumknoten des Parents aktualisieren:
            TreeObject parentObj = PanzerFunktionen.getSelectedTreeObjectParent(panzerTree);
            // getSelectedTreeObjectParent is used without a null check; the selected node here is
            // an Ausfuehrung, which sits below a Fahrzeug.
            parentObj.land = p.land;
            parentObj.name = p.bezeichnung_fahrzeug;
            PanzerFunktionen.updateSelectedTreeObjectParent(panzerTree, parentObj);
        }
    }


    private void btnLandActionPerformed(java.awt.event.ActionEvent evt) {
        // Edits the list of countries.
        comboEditLand.showComboEdit();
    }

    /**
     * Copies every Panzer field into the form, with a wait cursor meanwhile. Null gives an empty
     * Panzer, so the same call clears the form. Gallery and file archive are refreshed only if
     * their tab is showing; otherwise the componentShown handlers load them when the tab is
     * opened. The weapon tables are refreshed from the current tree selection, not from p.
     */
    private void fillTextFields(Panzer p) {
        if (p == null) {
            p = new Panzer();
        }

        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        e_Bezeichnung.setText(p.bezeichnung_fahrzeug);
        e_Hersteller.setText(p.hersteller);
        e_Beschreibung.setText(p.beschreibung);

        // Each combo box is positioned by the stored id through its ComboEdit.
        comboEditLand.selectItemById(p.land);
        comboEditMotortyp.selectItemById(p.motortyp);
        comboEditPanzerungsart.selectItemById(p.panzerungsart);
        comboEditEpoche.selectItemById(p.epoche);
        e_gebaut_von.setText(PanzerFunktionen.getCalendarString(p.gebaut_von));
        e_gebaut_bis.setText(PanzerFunktionen.getCalendarString(p.gebaut_bis));
        // Integers are written with "" +, so 0 appears as "0" rather than an empty field.
        e_Stueckzahl.setText("" + p.stueckzahl);
        // Decimals are written with two places by floatToString, which parseFloat in the save path
        // reads back.
        e_Gewicht.setText(ToolClass.floatToString(p.gewicht, 2));
        e_Turmgewicht.setText(ToolClass.floatToString(p.turmgewicht, 2));
        e_Besatzung.setText("" + p.besatzung);
        e_Laenge.setText(ToolClass.floatToString(p.laenge, 2));
        e_Breite.setText(ToolClass.floatToString(p.breite, 2));
        e_Hoehe.setText(ToolClass.floatToString(p.hoehe, 2));
        e_Rohrueberstand.setText(ToolClass.floatToString(p.rohrueberstand, 2));
        e_Feuerhoehe.setText(ToolClass.floatToString(p.feuerhoehe, 2));
        e_Kettenbreite.setText("" + p.kettenbreite);
        e_Kettenauflageflaeche.setText("" + p.kettenauflageflaeche);
        e_Kletter.setText("" + p.kletterfaehigkeit);
        e_Graben.setText(ToolClass.floatToString(p.grabenueberschreitfaehigkeit, 2));
        e_Steig.setText("" + p.steigfaehigkeit);
        e_Wat.setText(ToolClass.floatToString(p.wattiefe, 2));
        e_Tauch.setText(ToolClass.floatToString(p.tauchtiefe, 2));
        e_Wendekreis.setText(ToolClass.floatToString(p.wendekreis, 2));
        e_Spurbreite.setText(ToolClass.floatToString(p.spurbreite, 2));
        e_Bodenfreiheit.setText("" + p.bodenfreiheit);

        e_Querneigung.setText("" + p.querneigung);
        e_Mot_Bezeichnung.setText(p.mot_bezeichnung);
        e_Hilfsmotor.setText(p.hilfsmotor);
        e_Hubraum.setText(ToolClass.floatToString(p.hubraum, 2));
        e_Querneigung.setText("" + p.querneigung);
        e_Leistung.setText("" + p.leistung);
        e_Zylinder.setText("" + p.zylinder);
        e_Mot_Vo_Strasse.setText(ToolClass.floatToString(p.vmax_Strasse, 2));
        e_Mot_Vo_Gelaende.setText(ToolClass.floatToString(p.vmax_Gelaende, 2));
        e_Fahrbereich_Str.setText("" + p.fahrbereich_str);
        e_Fahrbereich_Gel.setText("" + p.fahrbereich_gel);
        e_Tankinhalt.setText("" + p.tankinhalt);
        e_Verbrauch_Str.setText(ToolClass.floatToString(p.kraftstoffverbrauch_str, 2));
        e_Verbrauch_Gel.setText(ToolClass.floatToString(p.kraftstoffverbrauch_gel, 2));

        e_Federungsart.setText(p.federungsart);
        e_Getriebeart.setText(p.getriebe);
        e_Getriebebezeichnung.setText(p.getriebebezeichnung);
        e_Laufwerksart.setText(p.laufwerksart);

        e_Wannenfront_mm.setText("" + p.wannenfront_mm);
        e_Wannenfront_grad.setText("" + p.wannenfront_grad);
        e_Wannenseite_mm.setText("" + p.wannenseite_mm);
        e_Wannenseite_grad.setText("" + p.wannenseite_grad);
        e_Wannenheck_mm.setText("" + p.wannenheck_mm);
        e_Wannenheck_grad.setText("" + p.wannenheck_grad);
        e_Boden.setText("" + p.boden_mm);
        e_Turmfront_mm.setText("" + p.turmfront_mm);
        e_Turmfront_grad.setText("" + p.turmfront_grad);
        e_Turmseiten_mm.setText("" + p.turmseiten_mm);
        e_Turmseiten_grad.setText("" + p.turmseiten_grad);
        e_Turmheck_mm.setText("" + p.turmheck_mm);
        e_Turmheck_grad.setText("" + p.turmheck_grad);
        e_Turmdecke_mm.setText("" + p.turmdecke_mm);
        e_Turmdecke_grad.setText("" + p.turmdecke_grad);

        // Wertungen
        slider_zuverlaessigkeit.setValue(p.zuverlaessigkeit);
        // Values outside 1 to 5 are clamped by the slider.
        slider_bedienbarkeit.setValue(p.bedienbarkeit);
        slider_feuerkraft.setValue(p.feuerkraft);
        slider_innovation.setValue(p.innovation);
        slider_widerstandskraft.setValue(p.widerstandskraft);
        slider_nutzwert.setValue(p.nutzwert);

        e_Zuverlaessigkeit.setText(p.zuverlaessigkeit_text);
        e_Bedienbarkeit.setText(p.bedienbarkeit_text);
        e_Feuerkraft.setText(p.feuerkraft_text);
        e_Innovation.setText(p.innovation_text);
        e_Widerstandskraft.setText(p.widerstandskraft_text);
        e_Nutzwert.setText(p.nutzwert_text);

        // Galerie aktualisieren, wenn diese gerade angezeigt wird
        if (Daten_Tab.getSelectedComponent() == galerieScrollPane) {
            // Gallery and files are keyed by the Fahrzeug id, so all variants of a vehicle share
            // them.
            updateGalerie(p.id_fahrzeug);
        }

        // FileArchive aktualisieren, wenn dieses gerade angezeigt wird
        if (Daten_Tab.getSelectedComponent() == dateiScrollPane) {
            updateFileArchive(p.id_fahrzeug);
        }

        // Filters both weapon tables on the selected Ausfuehrung, or on 0 otherwise.
        updateWaffenTables();

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Fills the weapon editor and sets waffenEditor from the runtime type: NebenWaffe gives 2 and
     * shows rate of fire, HauptWaffe gives 1 and hides it, anything else 0. e_Kaliberlaenge keeps
     * whatever it held before.
     */
    private void fillTextFieldsWaffe(Waffe w, int munitionsvorrat) {
        if (w == null) {
            w = new Waffe();
        }

        e_BezeichnungW.setText(w.bezeichnung);
        e_KaliberW.setText(ToolClass.floatToString(w.kaliber, 2));
        e_BemerkungenW.setText(w.bemerkung);
        e_RohrlaengeW.setText(ToolClass.floatToString(w.rohrlaenge, 2));
        e_GewichtW.setText(ToolClass.floatToString(w.gewicht, 2));
        e_MunitionsartenW.setText(w.munart);
        e_SchussWE.setText("" + munitionsvorrat);

        if (w instanceof NebenWaffe) {
            waffenEditor = 2;
            e_FeuerrateW.setVisible(true);
            l_Feuerrate.setVisible(true);
            // Only NebenWaffe has schussfolge; the cast is safe inside this branch.
            e_FeuerrateW.setText("" + ((NebenWaffe) w).schussfolge);
        } else if (w instanceof HauptWaffe) {
            waffenEditor = 1;
            l_Feuerrate.setVisible(false);
            e_FeuerrateW.setVisible(false);
        } else {
            waffenEditor = 0;
        }
    }

    private void updateGalerie(int id) {
        // The gallery is switched to the given vehicle id; 0 is passed when no vehicle is
        // selected.
        imageArchivePanel.setIdent(id);
    }

    private void updateFileArchive(int id) {
        // Same for the file archive.
        fileArchivePanel.setId(id);
    }

    /**
     * Returns the Fahrzeug id for the current node: the node id for a Fahrzeug, the parent vehicle
     * id loaded from the database for an Ausfuehrung, and 0 for a Fahrzeugtyp or no selection.
     */
    private int getSelectedFahrzeugId() {
        TreeObject selObj = PanzerFunktionen.getSelectedTreeObject(panzerTree);
        if (selObj == null) {
            return 0;
        }
        if (selObj.typ == 1) {
            return 0;
        }

        if (selObj.typ == 3) { // Ausführung
            Panzer p = Panzer.loadByIdAusfuehrung(selObj.id);
            return p.id_fahrzeug;
        }

        if (selObj.typ == 2) {
            return selObj.id;
        }

        return 0;
    }

    /**
     * If the data tab has changed, asks whether to save; yes triggers btnSave.doClick, which runs
     * the save handler at once on the calling thread, but only while btnSave is enabled. The
     * observer is reset either way, so a declined prompt discards the pending state and is not
     * repeated.
     */
    private void checkForChanges() {
        if (changeObserver.isChanged()) {
            String message = res.getString("Änderungen_speichern");
            boolean save = Message.yesNo(this, message);

            if (save) {
                btnSave.doClick();
            }

            // observer zurücksetzen
            changeObserver.reset();
        }
    }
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
    /**
     * The selected tab decides in fillTextFields whether gallery or file archive is refreshed
     * immediately.
     */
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
    /**
     * Weapon editor dialog, modal; the flag waffenEditor decides what its save button writes.
     */
    private JDialog WaffenDialog;
    /**
     * Assignment dialog, modal; its visibility is read by btnSaveWActionPerformed to choose
     * between update-only and save-with-assignment.
     */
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
    /**
     * Column of task panes under VerticalLayout; its order is set in init.
     */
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
    /**
     * Calibre multiple used only by calcRohrlaenge; never loaded from or saved to a weapon.
     */
    private JTextField e_Kaliberlaenge;
    private JTextField e_Kettenauflageflaeche;
    private JTextField e_Kettenbreite;
    private JTextField e_Kletter;
    private JTextField e_Laenge;
    private JTextField e_Laufwerksart;
    private JTextField e_Leistung;
    /**
     * Derived display of power divided by weight; not saved.
     */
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
    /**
     * Ammunition count in the weapon editor, set from the assignment on opening.
     */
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
    /**
     * Source of every selection: most handlers start from PanzerFunktionen.getSelectedTreeObject
     * on this tree, whose node typ is 1 Fahrzeugtyp, 2 Fahrzeug or 3 Ausfuehrung.
     */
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
    /**
     * The four ComboEdits are created in init and translate between combo items and stored ids.
     */
    private ComboEdit comboEditLand;
    private ComboEdit comboEditMotortyp;
    private ComboEdit comboEditPanzerungsart;
    private ComboEdit comboEditEpoche;
    /**
     * TableData for the main weapons table; read by the double-click, delete and save handlers to
     * turn selected rows into ids.
     */
    private TableData tdHauptwaffen;
    private TablePopupListener tablePopupListenerHaupt;
    private TableData tdNebenwaffen;
    private TablePopupListener tablePopupListenerNeben;
    /**
     * Replaced on every call of updateWaffenZuordnungsTable, together with
     * tablePopupListenerZuordnung.
     */
    private TableData tdZuordnung;
    private TablePopupListener tablePopupListenerZuordnung;
    /**
     * 1 means main weapons, 2 secondary weapons, 0 neither. It is set by fillTextFieldsWaffe and
     * the two assign-existing buttons, and read by updateWaffenZuordnungsTable, the assignment
     * dialog handlers and btnSaveWActionPerformed.
     */
    private int waffenEditor;
    /**
     * Created in init with the key "Panzer"; null until then, so setAccessRight must not run
     * before init.
     */
    private ImageArchivePanel imageArchivePanel;
    private FileArchivePanel fileArchivePanel;
}

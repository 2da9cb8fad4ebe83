/*
 * Builds an internal window whose backup tab copies the program's database file to a file the user
 * picks, or hands a picked file to PentahoInit.createKettleProperties and then runs
 * Reports.BackupTest. The constructor must call initComponents first, because that method creates
 * every Swing component, fills the texts from the module and the global language bundles, and
 * arranges everything with org.jdesktop.layout.GroupLayout. Only after that does it attach the
 * help and focus listeners and set the header captions of the mapping table. initComponents also
 * lays out a CSV import form with file name, separator and text-marker choices, preview counters
 * and a column mapping area. setAccessRight is the one interface callback with a body, and it
 * switches the two backup buttons between enabled and disabled.
 */
package Modules.Management.GUI;

import Control.DBAccess.DBAccess;
import Control.Listeners.FocusListener;
import Control.Listeners.HelpDescriptionListener;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Tools.Calendar.CalendarFunctions;
import Tools.Pentaho.PentahoInit;
import Tools.Pentaho.Reports;
import Tools.gt;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * An internal frame that also takes the shared dialog and frame callbacks. Every component field
 * is assigned inside initComponents, so no method here may touch a field before the constructor
 * has made that call.
 */
public class ImportExportDialog extends JInternalFrame implements DialogCommunication, InternalFrameInit {
    /** Erstellt eine neue Instanz der Dialogklasse "Import/Export"
     */
    public ImportExportDialog() {

        // This call must come first: each component field stays null until initComponents assigns
        // it, and every step below reads those fields.
        initComponents();

        //Hilfetexterstellung
        new HelpDescriptionListener(this);

        //Focuslistener
        FocusListener focusListener = new FocusListener();
        // Both listener objects get this frame only after initComponents has run, so any child
        // component they look at already exists.
        focusListener.addListener(this);


        //Header Tabelle Mapping anpassen
        String importedColumn = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("IMPORTED_COLUMN");
        // initComponents gives the mapping table exactly two columns with empty header strings.
        // Index 0 gets the imported-column caption and index 1 the target-column caption. With
        // fewer columns in the model, getColumn would fail on these fixed indexes.
        tableAssociation.getColumnModel().getColumn(0).setHeaderValue(importedColumn);

        // The same bundle name is looked up again here. ResourceBundle caches bundles it has
        // loaded, so this second lookup does not read the resource a second time.
        String targetColumn = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings").getString("TARGET_COLUMN");
        tableAssociation.getColumnModel().getColumn(1).setHeaderValue(targetColumn);

    }

    /**
     * The body is empty: a transmitter passed in is not stored anywhere.
     */
    @Override
    public void setTransmitter(DialogCommunication transmitter) {

    }

    /**
     * The body is empty, so calls with any type string or data object change nothing in this
     * window.
     */
    @Override
    public void receiveData(String type, Object data) {

    }

    /**
     * The body is empty: no component is reloaded or refreshed when the frame is asked to update.
     */
    @Override
    public void updateInternalFrame() {

    }

    /**
     * The body is empty and the access object is not kept. The backup handler finds the database
     * file through Main instead.
     */
    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

     /**
     * Setzt für die Backup-Schaltflächen die Bearbeitungsrechte
     * @param write soll Schreibrechte bekommen
     */
    @Override
    public void setAccessRight(boolean write) {
        // Only the two backup buttons follow the right. Every other control keeps its state, and
        // with write false neither backup action can be started by a click.
        b_backup_einlesen.setEnabled(write);
        b_backup_erstellen.setEnabled(write);

    }
    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any property or layout call is made, so each layout
        // group below can refer to any field, whatever order it is set up in.
        panelExport = new JPanel();
        // Each of the two button groups lets only one radio in its set be selected at a time: one
        // group is for the separators and the other for the text markers.
        buttonGroupSeparator = new ButtonGroup();
        buttonGroupTextMarker = new ButtonGroup();
        panelImport = new JPanel();
        tabbedPaneImportFile = new JTabbedPane();
        panelExcelFile = new JPanel();
        panelCSVFile = new JPanel();
        labelFilename = new JLabel();
        textFieldFilename = new JTextField();
        btnSearch = new JButton();
        panelSeparator = new JPanel();
        textFieldSemicolon = new JTextField();
        textFieldComma = new JTextField();
        textFieldTabulator = new JTextField();
        textFieldCustom = new JTextField();
        radioBtnSemicolon = new JRadioButton();
        radioBtnComma = new JRadioButton();
        radioBtnTabulator = new JRadioButton();
        radioBtnCustom = new JRadioButton();
        jPanel3 = new JPanel();
        radioBtnNone = new JRadioButton();
        radioBtnQuote = new JRadioButton();
        radioBtnSimpleQuote = new JRadioButton();
        labelCurrentState = new JLabel();
        labelState = new JLabel();
        panelPreview = new JPanel();
        labelCountColumns = new JLabel();
        labelCountColumnsDisplay = new JLabel();
        labelCountRecords = new JLabel();
        labelCountRecordsDisplay = new JLabel();
        scrollPaneTablePreview = new JScrollPane();
        tablePreview = new JTable();
        panelAssociation = new JPanel();
        labelTarget = new JLabel();
        comboBoxTarget = new JComboBox();
        panelAssociatedColumns = new JPanel();
        scrollPaneTableAssociation = new JScrollPane();
        tableAssociation = new JTable();
        jButton1 = new JButton();
        jButton2 = new JButton();
        panelExistingColumns = new JPanel();
        scrollPaneExistingColumns = new JScrollPane();
        listExistingColumns = new JList();
        tabbedPaneImportExport = new JTabbedPane();
        panelBackup = new JPanel();
        b_backup_erstellen = new JButton();
        b_backup_einlesen = new JButton();

        // The export panel gets a layout with no children that only reserves 956 by 854 pixels.
        // Both sizes may grow up to Short.MAX_VALUE.
        org.jdesktop.layout.GroupLayout panelExportLayout = new org.jdesktop.layout.GroupLayout(panelExport);
        panelExport.setLayout(panelExportLayout);
        panelExportLayout.setHorizontalGroup(
            panelExportLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 956, Short.MAX_VALUE)
        );
        panelExportLayout.setVerticalGroup(
            panelExportLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 854, Short.MAX_VALUE)
        );

        // A preferred size set by hand replaces the one the group layout would otherwise compute
        // from the children. The width of 750 then acts as the panel's starting size hint.
        panelImport.setPreferredSize(new java.awt.Dimension(750, 100));

        // The Excel tab is an empty area of 931 by 178 pixels with no input controls.
        org.jdesktop.layout.GroupLayout panelExcelFileLayout = new org.jdesktop.layout.GroupLayout(panelExcelFile);
        panelExcelFile.setLayout(panelExcelFileLayout);
        panelExcelFileLayout.setHorizontalGroup(
            panelExcelFileLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 931, Short.MAX_VALUE)
        );
        panelExcelFileLayout.setVerticalGroup(
            panelExcelFileLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 178, Short.MAX_VALUE)
        );

        // The variable bundle is reassigned back and forth between the module bundle and the
        // global Tools bundle. Each getString must run against the bundle that holds the key, or
        // it throws MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
        // Tabs keep the order in which they are added, so this Excel tab gets index 0 in the
        // file-type tabbed pane.
        tabbedPaneImportFile.addTab(bundle.getString("PANEL_EXCELFILE_TABTITLE"), panelExcelFile);

        // The file-name label and the search button take their texts from the global bundle rather
        // than from the module bundle.
        bundle = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        labelFilename.setText(bundle.getString("FILENAME"));

        btnSearch.setText(bundle.getString("SEARCH"));

        bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
        panelSeparator.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_SEPARATOR_TEXT")));
        // The component name is read from the PANEL_SEPARATOR_DESCRIPTION key, so it is a
        // translated string that changes with the language.
        panelSeparator.setName(bundle.getString("PANEL_SEPARATOR_DESCRIPTION")); // NOI18N
        panelSeparator.setPreferredSize(new java.awt.Dimension(150, 100));

        // The semicolon, comma and tab fields act as read-only, borderless symbols next to their
        // radios. Because setOpaque(false) is also called, the gray background set first is not
        // painted.
        textFieldSemicolon.setBackground(new java.awt.Color(236, 233, 216));
        textFieldSemicolon.setEditable(false);
        textFieldSemicolon.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        textFieldSemicolon.setText(";");
        textFieldSemicolon.setBorder(null);
        textFieldSemicolon.setOpaque(false);
        textFieldSemicolon.setPreferredSize(new java.awt.Dimension(20, 19));

        textFieldComma.setBackground(new java.awt.Color(236, 233, 216));
        textFieldComma.setEditable(false);
        textFieldComma.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        textFieldComma.setText(",");
        textFieldComma.setBorder(null);
        textFieldComma.setOpaque(false);
        textFieldComma.setPreferredSize(new java.awt.Dimension(20, 19));

        textFieldTabulator.setBackground(new java.awt.Color(236, 233, 216));
        textFieldTabulator.setEditable(false);
        textFieldTabulator.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // The tab entry displays the two-character text "->" instead of an actual tab character.
        textFieldTabulator.setText("->");
        textFieldTabulator.setBorder(null);
        textFieldTabulator.setOpaque(false);
        textFieldTabulator.setPreferredSize(new java.awt.Dimension(20, 19));

        // The custom separator field is the only editable symbol field. It starts disabled and
        // follows the custom radio's selection through radioBtnCustomStateChanged.
        textFieldCustom.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        textFieldCustom.setEnabled(false);
        textFieldCustom.setPreferredSize(new java.awt.Dimension(20, 19));

        buttonGroupSeparator.add(radioBtnSemicolon);
        // Semicolon is selected as the default separator before any change listener is attached,
        // so no change event is fired for this initial state.
        radioBtnSemicolon.setSelected(true);
        radioBtnSemicolon.setText(bundle.getString("RADIOBTN_SEMICOLON_TEXT"));
        radioBtnSemicolon.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioBtnSemicolon.setMargin(new Insets(0, 0, 0, 0));

        buttonGroupSeparator.add(radioBtnComma);
        radioBtnComma.setText(bundle.getString("RADIOBTN_COMMA_TEXT"));
        radioBtnComma.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioBtnComma.setMargin(new Insets(0, 0, 0, 0));

        buttonGroupSeparator.add(radioBtnTabulator);
        radioBtnTabulator.setText(bundle.getString("RADIOBTN_TABULATOR_TEXT"));
        radioBtnTabulator.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioBtnTabulator.setMargin(new Insets(0, 0, 0, 0));

        buttonGroupSeparator.add(radioBtnCustom);
        radioBtnCustom.setText(bundle.getString("RADIOBTN_CUSTOM_TEXT"));
        radioBtnCustom.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioBtnCustom.setMargin(new Insets(0, 0, 0, 0));
        // A ChangeListener also fires when this radio loses its selection because another radio in
        // the group was picked. That lets the handler disable the custom field again, which a
        // click-only ActionListener on this button would not do.
        radioBtnCustom.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                radioBtnCustomStateChanged(evt);
            }
        });

        // Horizontally, a column of separator symbols comes first, with widths of 29 preferred for
        // the semicolon field and default for the others. Then come the radios at 98 pixels (122
        // for custom), then a container gap.
        org.jdesktop.layout.GroupLayout panelSeparatorLayout = new org.jdesktop.layout.GroupLayout(panelSeparator);
        panelSeparator.setLayout(panelSeparatorLayout);
        panelSeparatorLayout.setHorizontalGroup(
            panelSeparatorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelSeparatorLayout.createSequentialGroup()
                .add(panelSeparatorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, textFieldCustom, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, textFieldTabulator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, textFieldComma, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, textFieldSemicolon, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelSeparatorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(radioBtnComma, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 98, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radioBtnTabulator, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 98, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radioBtnSemicolon, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 98, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radioBtnCustom, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Linking the four radios horizontally gives them one shared width, the largest of their
        // preferred widths, so their texts start at the same x position.
        panelSeparatorLayout.linkSize(new java.awt.Component[] {radioBtnComma, radioBtnCustom, radioBtnSemicolon, radioBtnTabulator}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        // Each row pairs a symbol field with its radio on a shared baseline. The tab row lists the
        // radio first, which changes nothing inside a parallel group.
        panelSeparatorLayout.setVerticalGroup(
            panelSeparatorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelSeparatorLayout.createSequentialGroup()
                .add(panelSeparatorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(textFieldSemicolon, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radioBtnSemicolon))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelSeparatorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(textFieldComma, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radioBtnComma))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelSeparatorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(radioBtnTabulator)
                    .add(textFieldTabulator, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelSeparatorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(textFieldCustom, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radioBtnCustom)))
        );
        // All four symbol fields are linked to one height here, and on the next link all four
        // radios are too, so the four rows come out equally tall.
        panelSeparatorLayout.linkSize(new java.awt.Component[] {textFieldComma, textFieldCustom, textFieldSemicolon, textFieldTabulator}, org.jdesktop.layout.GroupLayout.VERTICAL);

        panelSeparatorLayout.linkSize(new java.awt.Component[] {radioBtnComma, radioBtnCustom, radioBtnSemicolon, radioBtnTabulator}, org.jdesktop.layout.GroupLayout.VERTICAL);

        // The text-marker choices live in jPanel3, whose titled border comes from
        // PANEL_TEXTMARKER_TEXT in the module bundle.
        jPanel3.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_TEXTMARKER_TEXT")));
        jPanel3.setPreferredSize(new java.awt.Dimension(150, 100));

        buttonGroupTextMarker.add(radioBtnNone);
        // No text marker is the default selection in its group.
        radioBtnNone.setSelected(true);
        radioBtnNone.setText(bundle.getString("RADIOBTN_NONE_TEXT"));
        radioBtnNone.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioBtnNone.setMargin(new Insets(0, 0, 0, 0));
        radioBtnNone.setPreferredSize(new java.awt.Dimension(85, 19));

        buttonGroupTextMarker.add(radioBtnQuote);
        radioBtnQuote.setText(bundle.getString("RADIOBTN_QUOTE_TEXT"));
        radioBtnQuote.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioBtnQuote.setMargin(new Insets(0, 0, 0, 0));

        buttonGroupTextMarker.add(radioBtnSimpleQuote);
        radioBtnSimpleQuote.setText(bundle.getString("RADIOBTN_SIMPLEQUOTE_TEXT"));
        radioBtnSimpleQuote.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radioBtnSimpleQuote.setMargin(new Insets(0, 0, 0, 0));

        // The three marker radios stretch to the panel width, with 157 pixels preferred for the
        // first two, and stack vertically. At the end is a trailing gap of at least 21 pixels that
        // can grow.
        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(radioBtnNone, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                    .add(radioBtnQuote, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                    .add(radioBtnSimpleQuote, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(radioBtnNone, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(radioBtnQuote)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(radioBtnSimpleQuote)
                .addContainerGap(21, Short.MAX_VALUE))
        );

        // The three marker radios are linked in height, so the none radio's fixed 19 pixel height
        // is shared by the other two.
        jPanel3Layout.linkSize(new java.awt.Component[] {radioBtnNone, radioBtnQuote, radioBtnSimpleQuote}, org.jdesktop.layout.GroupLayout.VERTICAL);

        // The CSV tab has two rows. The first holds the 67 pixel label, the filename field (709
        // preferred, may grow) and the 125 pixel search button. The second holds the separator and
        // text-marker panels, each 183 pixels wide.
        org.jdesktop.layout.GroupLayout panelCSVFileLayout = new org.jdesktop.layout.GroupLayout(panelCSVFile);
        panelCSVFile.setLayout(panelCSVFileLayout);
        panelCSVFileLayout.setHorizontalGroup(
            panelCSVFileLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelCSVFileLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelCSVFileLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panelCSVFileLayout.createSequentialGroup()
                        .add(labelFilename, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 67, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textFieldFilename, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 709, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnSearch, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 125, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(panelCSVFileLayout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelSeparator, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 183, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 183, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Linking the two option panels keeps them the same width even if one of their preferred
        // sizes is changed later.
        panelCSVFileLayout.linkSize(new java.awt.Component[] {jPanel3, panelSeparator}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        // Vertically, the file row is aligned on a common baseline. A fixed 15 pixel gap follows,
        // then both option panels at 120 pixels preferred, allowed to grow.
        panelCSVFileLayout.setVerticalGroup(
            panelCSVFileLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelCSVFileLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelCSVFileLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelFilename)
                    .add(btnSearch)
                    .add(textFieldFilename, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(15, 15, 15)
                .add(panelCSVFileLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .add(panelSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Because it is added second, the CSV tab has index 1, after the Excel tab.
        tabbedPaneImportFile.addTab(bundle.getString("PANEL_CSVFILE_TABTITLE"), panelCSVFile);

        // The status texts come from the global bundle. The current state starts with the READY
        // text inside a lowered bevel border.
        bundle = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        labelCurrentState.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelCurrentState.setText(bundle.getString("READY"));
        labelCurrentState.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        labelState.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelState.setText(bundle.getString("STATE"));

        // The bundle switches back to the module bundle here. Every getString call from the
        // preview panel through the existing-columns panel reads this module bundle.
        bundle = ResourceBundle.getBundle("Modules/Management/GUI/LanguageStrings");
        panelPreview.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_PREVIEW_TEXT")));

        labelCountColumns.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelCountColumns.setText(bundle.getString("LABEL_COUNTCOLUMNS_TEXT"));
        labelCountColumns.setPreferredSize(new java.awt.Dimension(100, 14));

        labelCountColumnsDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Both counters start with the text "0". They are right-aligned in 25 pixel labels, so
        // short numbers sit against the right edge.
        labelCountColumnsDisplay.setText("0");
        labelCountColumnsDisplay.setPreferredSize(new java.awt.Dimension(25, 14));

        labelCountRecords.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelCountRecords.setText(bundle.getString("LABEL_COUNTRECORDS_TEXT"));
        labelCountRecords.setPreferredSize(new java.awt.Dimension(100, 14));

        labelCountRecordsDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelCountRecordsDisplay.setText("0");
        labelCountRecordsDisplay.setPreferredSize(new java.awt.Dimension(25, 14));

        // The preview model starts with four rows but no column names, so the table has zero
        // columns and shows no cells.
        tablePreview.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        scrollPaneTablePreview.setViewportView(tablePreview);

        org.jdesktop.layout.GroupLayout panelPreviewLayout = new org.jdesktop.layout.GroupLayout(panelPreview);
        panelPreview.setLayout(panelPreviewLayout);
        // The preview scroll pane spans the full width (900 preferred). Above it, the column
        // caption and counter and the record caption and counter share one row, separated by a
        // fixed 108 pixel gap.
        panelPreviewLayout.setHorizontalGroup(
            panelPreviewLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelPreviewLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelPreviewLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(scrollPaneTablePreview, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
                    .add(panelPreviewLayout.createSequentialGroup()
                        .add(labelCountColumns, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(labelCountColumnsDisplay, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(108, 108, 108)
                        .add(labelCountRecords, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(labelCountRecordsDisplay, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // The two counter labels are linked in width here and in height further down, so both take
        // the larger of their two sizes.
        panelPreviewLayout.linkSize(new java.awt.Component[] {labelCountColumnsDisplay, labelCountRecordsDisplay}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        // Vertically, the counter row sits above the 122 pixel preview table. The gap between them
        // is at least 8 pixels and may grow.
        panelPreviewLayout.setVerticalGroup(
            panelPreviewLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelPreviewLayout.createSequentialGroup()
                .add(panelPreviewLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelCountColumns, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelCountColumnsDisplay, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelCountRecords, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelCountRecordsDisplay, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 8, Short.MAX_VALUE)
                .add(scrollPaneTablePreview, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 122, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        panelPreviewLayout.linkSize(new java.awt.Component[] {labelCountColumnsDisplay, labelCountRecordsDisplay}, org.jdesktop.layout.GroupLayout.VERTICAL);

        // The association panel holds the target label and combo box, the two-column table, the
        // list of existing columns and two buttons.
        panelAssociation.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_ASSOCIATION_TEXT")));

        labelTarget.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelTarget.setText(bundle.getString("LABEL_TARGET_TEXT"));
        labelTarget.setPreferredSize(new java.awt.Dimension(50, 14));

        // The combo box starts with four fixed strings in a DefaultComboBoxModel and has a
        // preferred size of 200 by 22.
        comboBoxTarget.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        comboBoxTarget.setPreferredSize(new java.awt.Dimension(200, 22));

        panelAssociatedColumns.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_ASSOCIATEDCOLUMNS_TEXT")));

        // The table starts with four rows of two null cells and empty column names. The
        // constructor later changes only the TableColumn header values, so getColumnName on the
        // model still returns empty strings.
        tableAssociation.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "", ""
            }
        ));
        scrollPaneTableAssociation.setViewportView(tableAssociation);

        org.jdesktop.layout.GroupLayout panelAssociatedColumnsLayout = new org.jdesktop.layout.GroupLayout(panelAssociatedColumns);
        panelAssociatedColumns.setLayout(panelAssociatedColumnsLayout);
        // The table's scroll pane fills the panel, with 383 by 295 pixels preferred and container
        // gaps on both sides.
        panelAssociatedColumnsLayout.setHorizontalGroup(
            panelAssociatedColumnsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelAssociatedColumnsLayout.createSequentialGroup()
                .addContainerGap()
                .add(scrollPaneTableAssociation, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 383, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelAssociatedColumnsLayout.setVerticalGroup(
            panelAssociatedColumnsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelAssociatedColumnsLayout.createSequentialGroup()
                .add(scrollPaneTableAssociation, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                .addContainerGap())
        );

        jButton1.setText("jButton1");

        jButton2.setText("jButton2");

        panelExistingColumns.setBorder(BorderFactory.createTitledBorder(bundle.getString("PANEL_EXISTINGCOLUMNS_TEXT")));

        // An anonymous AbstractListModel serves five fixed strings. getSize and getElementAt read
        // the same array, so the reported size always matches the items served. An index outside 0
        // to 4 would throw from the array access.
        listExistingColumns.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        scrollPaneExistingColumns.setViewportView(listExistingColumns);

        org.jdesktop.layout.GroupLayout panelExistingColumnsLayout = new org.jdesktop.layout.GroupLayout(panelExistingColumns);
        panelExistingColumns.setLayout(panelExistingColumnsLayout);
        panelExistingColumnsLayout.setHorizontalGroup(
            panelExistingColumnsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelExistingColumnsLayout.createSequentialGroup()
                .addContainerGap()
                .add(scrollPaneExistingColumns, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelExistingColumnsLayout.setVerticalGroup(
            panelExistingColumnsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelExistingColumnsLayout.createSequentialGroup()
                .add(scrollPaneExistingColumns, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The first row holds the target label and the 200 pixel combo box. The second row holds
        // the expanding mapping panel, the existing-columns panel, a gap of at least 146 pixels,
        // and both 125 pixel buttons aligned right.
        org.jdesktop.layout.GroupLayout panelAssociationLayout = new org.jdesktop.layout.GroupLayout(panelAssociation);
        panelAssociation.setLayout(panelAssociationLayout);
        panelAssociationLayout.setHorizontalGroup(
            panelAssociationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelAssociationLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelAssociationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panelAssociationLayout.createSequentialGroup()
                        .add(labelTarget, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(comboBoxTarget, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(panelAssociationLayout.createSequentialGroup()
                        .add(panelAssociatedColumns, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelExistingColumns, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 146, Short.MAX_VALUE)
                        .add(panelAssociationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(jButton2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 125, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jButton1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 125, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        // The three parts of the second row are aligned at the bottom. The two list panels stretch
        // to the full height, while the buttons stack at the lower edge.
        panelAssociationLayout.setVerticalGroup(
            panelAssociationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panelAssociationLayout.createSequentialGroup()
                .add(panelAssociationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelTarget, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(comboBoxTarget, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelAssociationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, panelExistingColumns, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelAssociationLayout.createSequentialGroup()
                        .add(jButton1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jButton2))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, panelAssociatedColumns, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The import panel stacks, from top to bottom: the state row, the 206 pixel file-type
        // tabs, the preview and the association panel. Only the last one absorbs extra height.
        org.jdesktop.layout.GroupLayout panelImportLayout = new org.jdesktop.layout.GroupLayout(panelImport);
        panelImport.setLayout(panelImportLayout);
        // All import parts share one width column. The file-type tabs prefer 936 pixels, and the
        // current-state label (848 preferred) fills what the 82 pixel state caption leaves.
        panelImportLayout.setHorizontalGroup(
            panelImportLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panelImportLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelImportLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, panelAssociation, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, panelPreview, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, tabbedPaneImportFile, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 936, Short.MAX_VALUE)
                    .add(panelImportLayout.createSequentialGroup()
                        .add(labelState, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 82, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(labelCurrentState, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 848, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelImportLayout.setVerticalGroup(
            panelImportLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelImportLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelImportLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelCurrentState)
                    .add(labelState))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(tabbedPaneImportFile, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelPreview, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelAssociation, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Unlike the import texts, both backup captions are literal strings rather than bundle
        // lookups, so they stay the same in every language.
        b_backup_erstellen.setText("Backup erstellen");
        // Each anonymous listener only forwards the event to a private handler further down. This
        // keeps the backup logic out of the layout method.
        b_backup_erstellen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               b_backup_erstellenActionPerformed(evt);
            }
        });

        b_backup_einlesen.setText("Backup einlesen");
        b_backup_einlesen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_backup_einlesenActionPerformed(evt);
            }
        });

        // Both backup buttons sit in one column after a 132 pixel indent. They share one width
        // (566 preferred through the create button), are 89 and 100 pixels high, and have a fixed
        // 62 pixel gap between them.
        org.jdesktop.layout.GroupLayout panelBackupLayout = new org.jdesktop.layout.GroupLayout(panelBackup);
        panelBackup.setLayout(panelBackupLayout);
        panelBackupLayout.setHorizontalGroup(
            panelBackupLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelBackupLayout.createSequentialGroup()
                .add(132, 132, 132)
                .add(panelBackupLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, b_backup_einlesen, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, b_backup_erstellen, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 566, Short.MAX_VALUE))
                .addContainerGap(258, Short.MAX_VALUE))
        );
        panelBackupLayout.setVerticalGroup(
            panelBackupLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelBackupLayout.createSequentialGroup()
                .add(71, 71, 71)
                .add(b_backup_erstellen, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 89, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(62, 62, 62)
                .add(b_backup_einlesen, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(540, Short.MAX_VALUE))
        );

        // The backup panel becomes a tab whose title is a literal string. This outer tabbed pane
        // is the content pane's single child, with a preferred size of 961 by 890.
        tabbedPaneImportExport.addTab("Daten sichern", panelBackup);

        

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(tabbedPaneImportExport, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 961, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(tabbedPaneImportExport, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 890, Short.MAX_VALUE)
        );

        // pack sizes the frame to the preferred sizes computed by the layouts. A JInternalFrame
        // still has to be added to a desktop pane and made visible before it shows.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Lets the user pick a file. If the dialog is approved, the file goes to
     * PentahoInit.createKettleProperties, and then Reports.BackupTest runs while the main frame
     * shows a wait cursor.
     */
    private void b_backup_einlesenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_backup_einlesenActionPerformed
        JFileChooser fc = new JFileChooser();
        // Only APPROVE_OPTION goes on. CANCEL_OPTION and ERROR_OPTION leave the cursor and every
        // file untouched.
        if(JFileChooser.APPROVE_OPTION == fc.showOpenDialog(this)){
             //Warten Cursor
             Main.getMainFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
             // The selected file is passed only to createKettleProperties. BackupTest is then
             // called with no arguments.
             PentahoInit.createKettleProperties(fc.getSelectedFile());
             // Both calls run on the event dispatch thread that delivered the click, so the window
             // takes no further input until they return. The cursor is reset only after both have
             // finished.
             Reports.BackupTest();


             //Normal Cursor
             Main.getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        
    }//GEN-LAST:event_b_backup_einlesenActionPerformed

    /**
     * This copies the program's database file in data/ under the base directory to a file the
     * user chooses in a save dialog.
     */
    private void b_backup_erstellenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_backup_erstellenActionPerformed

    //DEFINITION: DATUMSVARIABLEN
    Calendar jetzt = Calendar.getInstance();
    // The default name is "Backup", then the date text from CalendarFunctions.getShortDayString,
    // then the program name, separated by single spaces, with the extension the restore looks for.
    String datum = CalendarFunctions.getShortDayString(jetzt);
        
    //Initialisiere Standardname Backup: Datum und Programmname
    String standardName = "Backup" + " " + datum + " " + Main.getProgramDetails().getName() + ".FDB";

    //Initialisiere Backup Controller
    JFileChooser fc = new JFileChooser();
    // Proposes the default name in the save dialog. For example, date text D and program name P
    // give "Backup D P.FDB"; the user may replace it before confirming.
    fc.setSelectedFile(new File(standardName));
        // The copy starts only after the save dialog is approved. Cancelling leaves the file
        // system as it was.
        if(JFileChooser.APPROVE_OPTION == fc.showSaveDialog(this)){

            // The backup source is the program's database file under Main.getBasedir()/data.
            // java.io.File accepts the forward slash on every platform, and getAbsolutePath
            // resolves a relative base directory against the working directory of the process.
            String path = new File(Main.getBasedir() + "/data/" + Main.getProgramDetails().getDb()).getAbsolutePath();
            // path is already absolute, so inputfile names the same file as the File object built
            // on the line above.
            File inputfile = new File(path);
            // The chosen target may already exist. FileOutputStream opens it from the start and
            // replaces its content, and JFileChooser asks no overwrite question by default.
            File outfile   = fc.getSelectedFile();

        
        // Only FileNotFoundException is caught here. It covers both a missing or unreadable
        // database file and a target path that cannot be opened for writing.
        try {
            // The input is opened first, so a missing database file fails before the target file
            // is created or emptied.
            FileInputStream inputStream = new FileInputStream(inputfile);
            FileOutputStream outputStream;
            // A nested try is used so that, if the target cannot be opened, the input stream that
            // is already open gets closed before the outer handler reports the failure.
            try {
                outputStream = new FileOutputStream(outfile);
            } catch (FileNotFoundException ex) {
                try {
                    inputStream.close();
                } catch (IOException closeEx) {
                    // A failing close is only printed, so the original FileNotFoundException stays
                    // the one that is rethrown.
                    System.err.println(closeEx);
                }
                // Rethrowing passes control to the outer catch, so this failure shows the same
                // message as a missing database file.
                throw ex;
            }
            // The bytes are copied by gt.copyFile with both open streams. The success message
            // appears only if that call returns without throwing.
            gt.copyFile(inputStream, outputStream);
            JOptionPane.showMessageDialog(this, "Backup erfolgreich");
        } catch (FileNotFoundException ex) {
            // Every open failure ends here: the user sees a short failure message, and the
            // exception text goes to standard error.
            JOptionPane.showMessageDialog(this, "Backup fehlgeschlagen");
            System.err.println("Backup fehlgeschlagen: "+ex);
        }
    }
    }//GEN-LAST:event_b_backup_erstellenActionPerformed

    private void radioBtnCustomStateChanged(ChangeEvent evt) {//GEN-FIRST:event_radioBtnCustomStateChanged
        // The handler reads the current selection instead of toggling. Repeated change events from
        // arming, rollover or deselection therefore leave the field enabled exactly while the
        // custom radio is selected.
        textFieldCustom.setEnabled(radioBtnCustom.isSelected());
    }//GEN-LAST:event_radioBtnCustomStateChanged

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton b_backup_einlesen;
    /**
     * Starts the database copy. Its enabled state is set by setAccessRight together with the
     * restore button.
     */
    private JButton b_backup_erstellen;
    private JButton btnSearch;
    /**
     * Holds the semicolon, comma, tab and custom radios; semicolon is selected at start.
     */
    private ButtonGroup buttonGroupSeparator;
    /**
     * Holds the none, double-quote and single-quote marker radios; none is selected at start.
     */
    private ButtonGroup buttonGroupTextMarker;
    private JComboBox comboBoxTarget;
    private JButton jButton1;
    private JButton jButton2;
    private JPanel jPanel3;
    private JLabel labelCountColumns;
    /**
     * Shows the column count as text and starts at "0".
     */
    private JLabel labelCountColumnsDisplay;
    private JLabel labelCountRecords;
    private JLabel labelCountRecordsDisplay;
    /**
     * Status display that starts with the READY text from the global bundle.
     */
    private JLabel labelCurrentState;
    private JLabel labelFilename;
    private JLabel labelState;
    private JLabel labelTarget;
    private JList listExistingColumns;
    private JPanel panelAssociatedColumns;
    private JPanel panelAssociation;
    /**
     * Content of the single tab in tabbedPaneImportExport, holding the two backup buttons.
     */
    private JPanel panelBackup;
    private JPanel panelCSVFile;
    private JPanel panelExcelFile;
    private JPanel panelExistingColumns;
    private JPanel panelExport;
    private JPanel panelImport;
    private JPanel panelPreview;
    private JPanel panelSeparator;
    private JRadioButton radioBtnComma;
    private JRadioButton radioBtnCustom;
    private JRadioButton radioBtnNone;
    private JRadioButton radioBtnQuote;
    private JRadioButton radioBtnSemicolon;
    private JRadioButton radioBtnSimpleQuote;
    private JRadioButton radioBtnTabulator;
    private JScrollPane scrollPaneExistingColumns;
    private JScrollPane scrollPaneTableAssociation;
    private JScrollPane scrollPaneTablePreview;
    /**
     * The content pane's only child; it fills the frame in both directions.
     */
    private JTabbedPane tabbedPaneImportExport;
    /**
     * Excel tab at index 0 and CSV tab at index 1.
     */
    private JTabbedPane tabbedPaneImportFile;
    /**
     * Its model column names stay empty; the visible captions come from the header values set in
     * the constructor.
     */
    private JTable tableAssociation;
    private JTable tablePreview;
    private JTextField textFieldComma;
    /**
     * Enabled only while radioBtnCustom is selected.
     */
    private JTextField textFieldCustom;
    private JTextField textFieldFilename;
    private JTextField textFieldSemicolon;
    private JTextField textFieldTabulator;
    // End of variables declaration//GEN-END:variables

}

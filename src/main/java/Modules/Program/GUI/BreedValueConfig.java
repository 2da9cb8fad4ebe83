/*
 * Lets the user edit a lookup table of entries, each with an appellation, a description and a
 * numeric value, in a modal dialog, and feeds the entries' names as autocomplete suggestions to an
 * outside text component. Each constructor runs initConfig, may build a TEXTFIELD filter from
 * fieldName, and then calls updateTextField to load the suggestion list. showConfig builds the
 * SELECT for the table, loads it and shows this panel in an undecorated modal dialog. While it is
 * open, a table selection fills the three input fields through rowSelected, and the buttons save,
 * delete or clear. The lookup methods map entered text back to an id and value by scanning rows
 * under whereClause and additionalWhereClause, so both must be set before any lookup.
 */
package Modules.Program.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.FocusListener;
import Control.Main;

import Tools.Global;
import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.util.Collections;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class BreedValueConfig extends javax.swing.JPanel {

    /**
     * Shared by the static helpers and by save; the instance lookups below each work on their own
     * copy() instead.
     */
    private static DBAccess dbAccess = Main.getDBAccess();
    /**
     * Wraps tableItems; it holds the query that showConfig and getValueByItem set, and it calls
     * the selection listener that leads to rowSelected.
     */
    private TableData tableData;

    private String tableName;
    /**
     * Column order matters: index 0 is the appellation, 1 the description and 2 the numeric value,
     * as rowSelected reads them. The suggestion list uses every index except the last.
     */
    private String[] colnames;
    /**
     * Either empty, meaning no filter, or a WHERE on TEXTFIELD built from fieldName; it must be
     * set before setAdditionalWhereClause, which reads it.
     */
    private String whereClause = "";
    /**
     * Begins with " WHERE " or " AND " depending on whereClause, so it can be appended straight
     * after it.
     */
    private String additionalWhereClause = "";
    /**
     * Never null after the constructors; an empty value means saves write no TEXTFIELD and the
     * duplicate check does not filter on it.
     */
    private String fieldName = "";

    /**
     * Passed to every getResultString and tableData.update call that reads the edited table.
     */
    private String resource;
    /**
     * Assigned only in showConfig, so the OK button works only after showConfig has run.
     */
    private JDialog dialog;
    /**
     * The outside field this panel fills and decorates with autocomplete; it is also where the
     * dialog is placed on screen.
     */
    private JTextComponent textComponent;
    private InputVerify inputVerify;
    /**
     * Supplies the header texts that initConfig sets on columns 2 and 3.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("Modules/Program/GUI/LanguageStrings");

    public BreedValueConfig(JTextComponent textCom, String tableName, String resource, String[] colnames) {
        // No filter is set here, so every row of the table is listed and suggested.
        initConfig(textCom, tableName, resource, colnames);
        updateTextField();
    }

    public BreedValueConfig(JTextComponent textCom, String tableName, String resource, String[] colnames, String fieldName) {
        initConfig(textCom, tableName, resource, colnames);
        // Both null and empty leave whereClause empty. For example, fieldName "X" gives " WHERE
        // TEXTFIELD LIKE 'X' ".
        if (fieldName != null && !fieldName.equals("")) {
            whereClause = " WHERE TEXTFIELD LIKE '" + fieldName + "' ";
        }

        this.fieldName = fieldName == null ? "" : fieldName;

        updateTextField();
    }

    public BreedValueConfig(JTextComponent textCom, String tableName, String resource, String[] colnames, String fieldName, String additionalWhereClause) {
        initConfig(textCom, tableName, resource, colnames);
        if (fieldName != null && !fieldName.equals("")) {
            whereClause = " WHERE TEXTFIELD LIKE '" + fieldName + "' ";
        }

        // Runs after whereClause is built, so the extra condition is joined with AND when a
        // fieldName filter exists, and with WHERE otherwise.
        setAdditionalWhereClause(additionalWhereClause);

        this.fieldName = fieldName == null ? "" : fieldName;

        updateTextField();
    }

    /**
     * Must run before any other method, because initComponents creates tableItems and inputPanel,
     * which everything below uses.
     */
    public void initConfig(JTextComponent textCom, String tableName, String resource, String[] colnames) {
        initComponents();
        FocusListener focusListener = new FocusListener();
        focusListener.addListener(BreedValueConfig.this);

        // Column 0 holds the row ID. Setting its minimum and maximum widths to zero hides it while
        // keeping it in the model.
        tableItems.getColumnModel().getColumn(0).setMinWidth(0);
        tableItems.getColumnModel().getColumn(0).setMaxWidth(0);

        // Replaces the fixed header texts from initComponents with localized ones for the three
        // visible columns.
        tableItems.getColumnModel().getColumn(1).setHeaderValue(GlobalLanguageStrings.appellation);
        tableItems.getColumnModel().getColumn(2).setHeaderValue(bundle.getString("PopulationModul.jLabel41.text"));
        tableItems.getColumnModel().getColumn(3).setHeaderValue(bundle.getString("NUMERICVALUE"));

        tableItems.packAll();

        tableItems.setHighlighters(Global.getHighlighters());
        tableItems.setRolloverEnabled(true);

        this.tableName = tableName;
        this.resource = resource;
        this.colnames = colnames;

        textComponent = textCom;

        tableData = new TableData(tableItems);
        // Every selection change in the table reloads the input fields from the database.
        ListSelectionListener listener = new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        };
        tableData.setListener(listener);

        // Built over inputPanel, the same panel that save passes to verifyAll.
        inputVerify = new InputVerify(inputPanel);
    }

    

    private void initComponents() {
        inputPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        e_appellation = new javax.swing.JTextField();
        b_neu = new javax.swing.JButton();
        b_speichern = new javax.swing.JButton();
        b_loeschen = new javax.swing.JButton();
        endButton = new javax.swing.JButton();
        e_description_label = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        e_description = new javax.swing.JTextField();
        e_value = new javax.swing.JTextField();
        scrollPaneTableItems = new javax.swing.JScrollPane();
        tableItems = new org.jdesktop.swingx.JXTable();

        setBorder(BorderFactory.createEtchedBorder());

        // This local bundle shadows the field of the same name and supplies the shared button and
        // label texts.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Tools/GlobalLanguageStrings"); // NOI18N
        jLabel1.setText(bundle.getString("APPELLATION")); // NOI18N

        e_appellation.setBorder(BorderFactory.createEtchedBorder(0));
        // Pressing Enter in this field, or in the description or value field below, calls
        // e_appellationActionPerformed, which clicks the save button.
        e_appellation.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_appellationActionPerformed(evt);
            }
        });
        // The three input fields carry the accessible description "NOTNULL".
        e_appellation.getAccessibleContext().setAccessibleDescription("NOTNULL");

        b_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new.gif"))); // NOI18N
        b_neu.setText(bundle.getString("NEW")); // NOI18N
        b_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_neu.setPreferredSize(new java.awt.Dimension(145, 30));
        b_neu.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_neuActionPerformed(evt);
            }
        });

        b_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save.gif"))); // NOI18N
        b_speichern.setText(bundle.getString("SAVE")); // NOI18N
        b_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_speichern.setPreferredSize(new java.awt.Dimension(145, 30));
        b_speichern.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichernActionPerformed(evt);
            }
        });

        b_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete.gif"))); // NOI18N
        b_loeschen.setText(bundle.getString("DELETE")); // NOI18N
        b_loeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_loeschen.setPreferredSize(new java.awt.Dimension(145, 30));
        b_loeschen.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_loeschenActionPerformed(evt);
            }
        });

        endButton.setText(bundle.getString("OK")); // NOI18N
        endButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                endButtonActionPerformed(evt);
            }
        });

        java.util.ResourceBundle bundle1 = java.util.ResourceBundle.getBundle("Modules/Program/GUI/LanguageStrings"); // NOI18N
        e_description_label.setText(bundle1.getString("PopulationModul.jLabel41.text")); // NOI18N

        jLabel3.setText(bundle1.getString("NUMERICVALUE")); // NOI18N

        e_description.setBorder(BorderFactory.createEtchedBorder(0));
        e_description.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_appellationActionPerformed(evt);
            }
        });
        e_description.getAccessibleContext().setAccessibleDescription("NOTNULL");

        e_value.setBorder(BorderFactory.createEtchedBorder(0));
        e_value.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_appellationActionPerformed(evt);
            }
        });
        e_value.getAccessibleContext().setAccessibleDescription("NOTNULL");

        javax.swing.GroupLayout inputPanelLayout = new javax.swing.GroupLayout(inputPanel);
        inputPanel.setLayout(inputPanelLayout);
        inputPanelLayout.setHorizontalGroup(
            inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(endButton, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(b_loeschen, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(b_speichern, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(b_neu, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(e_appellation, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(e_description_label, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(e_description, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(e_value, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        inputPanelLayout.setVerticalGroup(
            inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(e_appellation, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(e_description_label, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(e_description, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(e_value, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(b_neu, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(b_speichern, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(b_loeschen, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(endButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The four empty rows and the fixed headers are placeholders. The column order ID,
        // appellation, description, value must match the "ID," + colnames order of the SELECT in
        // showConfig.
        tableItems.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "ID", "Bezeichnung", "Beschreibung", "Zahlenwert"
                }));
        tableItems.setOpaque(false);
        scrollPaneTableItems.setViewportView(tableItems);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaneTableItems, javax.swing.GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(inputPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // The table and the input panel share one vertical group, so the table grows to the height
        // of the input panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(scrollPaneTableItems, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addComponent(inputPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Disposing the modal dialog ends the blocking setVisible call in showConfig, which then runs
     * updateTextField.
     */
    private void endButtonActionPerformed(java.awt.event.ActionEvent evt) {
            dialog.dispose();
    }

    private void b_loeschenActionPerformed(java.awt.event.ActionEvent evt) {
        // The fields are cleared and the table reloaded only when the delete reports success;
        // otherwise the entered text stays.
        boolean isDeleted = DBHelpFunctions.deleteFromTable(tableItems, tableData, tableName);
        if (isDeleted){
            tableData.update(resource);
            e_description.setText("");
            e_appellation.setText("");
            e_value.setText("");
        }
    }

    private void b_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        String description = e_description.getText();
        String appellation = e_appellation.getText();
        // The value is parsed before verification, so an empty or invalid entry is not stored
        // unless verifyAll passes.
        double value = ToolClass.stringToDouble(e_value.getText(), 2);
        if (inputVerify.verifyAll(inputPanel)){
            // Both texts are stored with a leading underscore, so entering "A" stores "_A". The
            // duplicate lookup below therefore also searches for "_A".
            appellation = "_" + appellation;
            description = "_" + description;

            // Searches the appellation column (colnames[0]) for the prefixed text, limited to the
            // current fieldName when one is set.
            int id = getComboIdFromDB(tableName, colnames[0], appellation, fieldName);

            // getComboIdFromDB returns 0 when no row matches, so any positive id other than the
            // selected row's means the appellation is already taken for this fieldName.
            if (id > 0 && id != gt.getSelIdFromTable(tableItems, tableData)){
                JOptionPane.showMessageDialog(this, GlobalLanguageStrings.entryExists, "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }

            DBQueryConstructor dbqc = new DBQueryConstructor();
            // The query is prepared with the selected row's id, so what is written depends on
            // whether a row is selected; New clears the selection first.
            dbqc.prepareQuery(tableName, gt.getSelIdFromTable(tableItems, tableData));
            dbqc.addValue("APPELLATION", appellation);
            dbqc.addValue("DESCRIPTION", description);
            dbqc.addValue("VAL", value);
            // TEXTFIELD is written only when a fieldName is set, so the saved row matches the
            // whereClause filter and shows up after the reload.
            if (!fieldName.equals("")) {
                dbqc.addValue("TEXTFIELD", fieldName);
            }
            dbqc.endQuery();
            dbAccess.execSql(dbqc);

            tableData.update(resource);
            e_description.setText("");
            e_appellation.setText("");
            e_value.setText("");
        }
    }

    private void b_neuActionPerformed(java.awt.event.ActionEvent evt) {
        // Clearing the selection leaves no selected id, so the next save is prepared without an
        // existing row.
        tableItems.clearSelection();

        e_description.setText("");
        e_appellation.setText("");
        e_value.setText("");
        e_appellation.requestFocus();
    }

    /**
     * Shared by all three text fields, so Enter in any of them saves.
     */
    private void e_appellationActionPerformed(java.awt.event.ActionEvent evt) {
        b_speichern.doClick();
    }

    public void showConfig() {
        String colname = "";

        // Joins the column names with commas. For colnames {"A","B","C"} this gives "A,B,C", and
        // the query becomes "SELECT ID,A,B,C FROM t ... ORDER BY A,B,C ASC".
        for (int i = 0; i < colnames.length; i++) {
            colname += colnames[i];
            if (i + 1 < colnames.length) {
                colname += ",";
            }
        }

        tableData.setQuery("SELECT ID," + colname + " FROM " + tableName + " " + whereClause + " " + additionalWhereClause + " ORDER BY " + colname + " ASC");
        tableData.update(resource);

        // The dialog is modal, so setVisible blocks until OK disposes it. Each call creates a new
        // dialog and adds this panel to it.
        dialog = new JDialog(Main.getMainFrame(), GlobalLanguageStrings.edit, true);
        dialog.setBounds(300, 300, 600, 350);
        dialog.setResizable(false);
        dialog.setUndecorated(true);
        dialog.setLocationRelativeTo(textComponent);
        dialog.add(this);
        dialog.setVisible(true);
        // Runs after the dialog closes, so the suggestions reflect any edits, and a row still
        // selected is copied into the text component.
        updateTextField();
    }

    private void rowSelected() {
        int id = gt.getSelIdFromTable(tableItems, tableData);
        // A positive id loads the row. Anything else, such as an empty selection, clears the
        // fields through the New handler.
        if (id > 0) {
            // Each field is fetched with its own query by id, using the column that colnames gives
            // for that position.
            e_appellation.setText(getComboValueFromDB(tableName, colnames[0], id, resource));
            e_description.setText(getComboValueFromDB(tableName, colnames[1], id, resource));
            // The stored value goes through stringToDouble and back through doubleToString, both
            // with 2, before it is shown.
            e_value.setText(ToolClass.doubleToString(ToolClass.stringToDouble(getComboValueFromDB(tableName, colnames[2], id, resource),2),2));
        } else {
            b_neuActionPerformed(null);
        }
    }

    /**
     *
     * @param table : {@code String} the table name
     * @deprecated  use DBHelpFunctions class
     */
    @Deprecated
    public static String getComboValueFromDB(String table, String colname, int id, String resource) {
        // Runs on the shared static dbAccess and returns null when no row has that id.
        dbAccess.setSqlStmt("SELECT " + colname + " FROM " + table + " WHERE id=" + id);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            return dbAccess.getResultString(colname, resource);
        } else {
            return null;
        }
    }

    public void fillFieldById(int id) {
        // Writes an empty string when no row has the id, because getItemByID starts from "".
        textComponent.setText(getItemByID(id));
    }

    public String getItemByID(int id) {
        String colname = colnames[0];
        String item = "";

        // A separate copy is queried and then disconnected, so the shared dbAccess is not changed.
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT " + colname + " FROM " + tableName + " WHERE id=" + id);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            item = dbAccess.getResultString(colname, resource);
        }
        dbAccess.disconnect();

        return item;
    }

    public int getIdByEnteredText() {
        String selectedItem = textComponent.getText();
        // Entered text may be a description or an appellation: getItemAppellation maps a
        // description to its appellation, and getIdByAppellation turns that into an id, or -1.
        return getIdByAppellation(getItemAppellation(selectedItem));
    }

    /**
     * @param item
     * @return the appellation for a given item
     */
    public String getItemAppellation(String item) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        // Scans every row under the current filters and stops at the first one whose DESCRIPTION
        // equals item.
        dbAccess.setSqlStmt("SELECT APPELLATION,DESCRIPTION FROM " + tableName + " " + whereClause + " " + additionalWhereClause);
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            String tmpItem = dbAccess.getResultString("DESCRIPTION", resource);
            if (tmpItem != null && tmpItem.equals(item)) {
                item = dbAccess.getResultString("APPELLATION", resource);
                break;
            }
        }
        dbAccess.disconnect();
        // Returns item unchanged when no description matches. For example, with a row ("_x",
        // "_y"), "_y" gives "_x" and "_x" gives "_x".
        return item;
    }

    /**
     * @param item
     * @return the id for a given item
     */
    public int getIdByAppellation(String item) {
        DBAccess dbAccess = Main.getDBAccess().copy();
        int id = -1;
        // Null or empty text skips the query and returns -1. The copy is still disconnected below.
        if (item != null && !item.equals("")){
            String colname = "APPELLATION";
            // Rows come in appellation order, so when two rows share an appellation the first in
            // that order wins; no match leaves -1.
            dbAccess.setSqlStmt("SELECT ID, " + colname + " FROM " + tableName + " " + whereClause + " " + additionalWhereClause + " ORDER BY " + colname + " ASC");
            dbAccess.execSql();
            while (dbAccess.cursorNext()) {
                String tmpItem = dbAccess.getResultString(colname, resource);
                if (tmpItem != null && tmpItem.equals(item)) {
                    id = dbAccess.getResultInt("id");
                    break;
                }
            }
        }
        dbAccess.disconnect();
        return id;
    }

    public void updateTextField() {
        LinkedList itemList = getItemList();
        // With strict matching off, the text component also accepts text that is not in the list.
        AutoCompleteDecorator.decorate(textComponent, itemList, false);

        int selectedRow = tableItems.getSelectedRow();

        // Column 1 of the table holds the appellation, so the selected row's appellation becomes
        // the text.
        if (selectedRow != -1) {
            String selectedItem = (String) tableItems.getValueAt(selectedRow, 1);
            textComponent.setText(selectedItem);
        }
    }

    public double getValueByItem(String item){
         double value = 0;

        String colname = "";
        // Rebuilds the same query as showConfig, so tableData holds every filtered row before the
        // id lookup and row selection below.
        for (int i = 0; i < colnames.length; i++) {
            colname += colnames[i];
            if (i + 1 < colnames.length) {
                colname += ",";
            }
        }

        tableData.setQuery("SELECT ID," + colname + " FROM " + tableName + " " + whereClause + " " + additionalWhereClause + " ORDER BY " + colname + " ASC");
        tableData.update(resource);

        int id = getIdByAppellation(getItemAppellation(item));
        // An empty or unknown grade is missing: -1, as the other traits give.
        if (id <= 0) {
            return -1;
        }
        // Selecting the row and then calling rowSelected fills the input fields. The value is read
        // back from e_value, so this call leaves the fields showing that row.
        gt.selectTableRow(tableItems, tableData, id);

        rowSelected();

        value = ToolClass.stringToDouble(e_value.getText(), 2);

        return value;
    }

    public LinkedList getItemList() {
        String colname = "";
        // Leaves out the last name, which is the value column. For colnames {"A","B","C"} this
        // gives "A,B", so appellations and descriptions both become suggestions.
        for (int i = 0; i < colnames.length - 1; i++) {
            colname += colnames[i];
            if (i + 1 < colnames.length - 1) {
                colname += ",";
            }
        }

        LinkedList itemList = new LinkedList();

        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT " + colname + " FROM " + tableName + " " + whereClause + " " + additionalWhereClause);
        dbAccess.execSql();
        while (dbAccess.cursorNext()) {
            // Adds one entry per listed column for each row, so each row gives two suggestions
            // when there are three names.
            for (int i = 0; i < colnames.length - 1; i++) {
                itemList.add(dbAccess.getResultString(colnames[i], resource));
            }
        }
        // Sorts in natural String order.
        Collections.sort(itemList);

        dbAccess.disconnect();

        return itemList;
    }

    public void setAdditionalWhereClause(String where) {
        // Null removes the extra condition. Otherwise, for example, "X=1" becomes " WHERE X=1"
        // with no fieldName filter and " AND X=1" with one.
        if (where != null) {
            if (whereClause.equals("")) {
                additionalWhereClause = " WHERE " + where;
            } else {
                additionalWhereClause = " AND " + where;
            }
        } else {
            additionalWhereClause = "";
        }
        // Reloads the suggestions at once, so the new condition takes effect immediately.
        updateTextField();
    }

    public String getAdditionalWhereClause() {
        return additionalWhereClause;
    }

    public void setComboName(String comboName) {
        // Changes only fieldName. whereClause keeps the filter built in the constructor, while
        // save and the duplicate check use the new name.
        fieldName = comboName;
    }

    /**
     * @deprecated  use DBHelpFunctions class
     */
    @Deprecated
    public static String getBezeichnungById(String db, int id, boolean allowNull, String colname) {
        // Runs on the shared static dbAccess. When no row matches, allowNull selects between null
        // and an empty string.
        dbAccess.setSqlStmt("SELECT " + colname + " FROM " + db + " WHERE id=" + id);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) {
            return dbAccess.getResultString(colname);
        } else if (allowNull) {
            return null;
        } else {
            return "";
        }
    }

    /**
     * @deprecated  use DBHelpFunctions class
     */
    @Deprecated
    public static int getComboIdFromDB(String table, String colname, String value, String fieldName) {
        // single quotes are doubled so user input cannot break out of the literal
        String safeValue = value == null ? null : value.replace("'", "''");
        String query = "SELECT id FROM " + table + " WHERE " + colname + "='" + safeValue + "'";
        // fieldName must not be null, because equals is called on it. An empty name checks the
        // column across all TEXTFIELD values.
        if (!fieldName.equals("")) {
            query += " AND TEXTFIELD ='" + fieldName.replace("'", "''") + "'";
        }

        dbAccess.setSqlStmt(query);
        dbAccess.execSql();

        // Only the first matching row's id is read, and 0 means no row matched.
        if (dbAccess.cursorNext()){
            return ToolClass.stringToInt(dbAccess.getResultString("id"));
        }
        return 0;
    }

    private javax.swing.JButton b_loeschen;
    private javax.swing.JButton b_neu;
    private javax.swing.JButton b_speichern;
    private javax.swing.JTextField e_appellation;
    private javax.swing.JTextField e_description;
    private javax.swing.JLabel e_description_label;
    private javax.swing.JTextField e_value;
    private javax.swing.JButton endButton;
    private javax.swing.JPanel inputPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane scrollPaneTableItems;
    private org.jdesktop.swingx.JXTable tableItems;
}

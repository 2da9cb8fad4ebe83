/*
 * A Swing panel that edits the rows of one database table, each holding a text entry and a color
 * stored as an RGB int, and keeps a JComboBox filled with one column's values from that table.
 * Each constructor runs initConfig first, which builds the components and routes table selection
 * to rowSelected; it then optionally sets a COMBO filter and refills the combobox. showConfig
 * loads the table and blocks in a modal dialog, then refreshes the combobox once the OK button
 * disposes it. The static helpers share one static DBAccess, while the instance lookups each take
 * their own copy and disconnect it after the query.
 */
package Modules.Program.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.FocusListener;
import Control.Main;

import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class creates a custom configurator for comboboxes
 * @param comboBox combobox which should be modified
 * @param tableName datenbankentable for configurator
 * @param fieldName Fieldname for table
 * 
 */
public class ColorConfig extends javax.swing.JPanel {
    /** Datenbankverbindung */
    private static DBAccess dbAccess = Main.getDBAccess();
    /** Table mit Daten */
    private TableData tableData;
    /** Tabellenname */
    private String tableName;
    /** Name der Spalte, welche angezehigt werden soll */
    private String colname;
    /**
     * Column that stores the color as the int from Color.getRGB; getColorFromDB turns it back into
     * a Color with new Color(int).
     */
    private String colorColumn = "COLOR";
    /** Falls angegeben, soll vor dem Select ein Where-Click hinzugefügt werden */
    private String whereClause = "";
    /**
     * Built by setAdditionalWhereClause and appended after whereClause in every list query; it
     * starts with " WHERE " or " AND " depending on whether whereClause is empty.
     */
    private String additionalWhereClause = "";
    /**
     * Value written to and matched against the COMBO column; empty or null means no COMBO filter
     * and no COMBO value on save.
     */
    private String fieldName = "";
    /**
     * Passed unchanged to tableData.update and to every getResultString call that reads display
     * values.
     */
    private String resource;
    /**
     * Created anew by each showConfig call and disposed by the OK button.
     */
    private JDialog dialog;
    private JComboBox comboBox;
    /**
     * Set by the instance addNoSelectionToComboBox so that each later updateComboBox re-inserts
     * the NONE entry, which setModel would otherwise drop.
     */
    private boolean noSelection = false;
    /**
     * Checks the fields of inputPanel before a save is allowed to reach the database.
     */
    private InputVerify inputVerify;
    private ResourceBundle bundle = ResourceBundle.getBundle("Modules/Program/GUI/LanguageStrings");
    
    /**
     * With no field name, whereClause stays empty, so the combobox lists colname for every row of
     * the table.
     */
    public ColorConfig(JComboBox comboBox, String tableName, String resource, String colname){
        initConfig(comboBox, tableName, resource, colname);
        
        // ComboBox updaten
        updateComboBox();
    }
    
    /**
     * The quote doubling keeps the literal intact, e.g. fieldName a'b gives " WHERE COMBO LIKE
     * 'a''b' ". whereClause is set before updateComboBox, so the first fill is already filtered.
     */
    public ColorConfig(JComboBox comboBox, String tableName, String resource, String colname, String fieldName){
        initConfig(comboBox, tableName, resource, colname);
        
        if(fieldName != null
                && !fieldName.equals("")){
            whereClause = " WHERE COMBO LIKE '" + fieldName.replace("'", "''") + "' ";
        }
        this.fieldName = fieldName;
        
        // ComboBox updaten
        updateComboBox();
    }
    
     /**
      * whereClause must be set before setAdditionalWhereClause, because that method picks WHERE or
      * AND by testing whether whereClause is empty. setAdditionalWhereClause also refills the
      * combobox, so the combobox is filled twice here.
      */
     public ColorConfig(JComboBox comboBox, String tableName, String resource, String colname, String fieldName, String additionalWhereClause){
        initConfig(comboBox, tableName, resource, colname);
        
        if(fieldName != null
                && !fieldName.equals("")){
            whereClause = " WHERE COMBO LIKE '" + fieldName.replace("'", "''") + "' ";
        }
        setAdditionalWhereClause(additionalWhereClause);
        this.fieldName = fieldName;
        
        // ComboBox updaten
        updateComboBox();
    }
    
    /**
     * Must run before anything else touches tableItems, tableData or inputVerify, since
     * initComponents creates the widgets these depend on.
     */
    public void initConfig(JComboBox comboBox, String tableName, String resource, String colname){
        initComponents();
        
        // FocusListener hinzufügen
        FocusListener focusListener = new FocusListener();
        focusListener.addListener(this);
        
        // Breite Spalte 1 ändern
        tableItems.getColumnModel().getColumn(0).setMinWidth(0);
        tableItems.getColumnModel().getColumn(0).setMaxWidth(0);
        // Column 1 carries the colname values that are shown and copied into the combobox.
        tableItems.getColumnModel().getColumn(1).setHeaderValue(GlobalLanguageStrings.appellation);
        tableItems.packAll();

        // HIGHLIGHTER hinzufügen
        tableItems.setHighlighters(Tools.Global.getHighlighters());
        tableItems.setRolloverEnabled(true);
        
        // Variablen setzen
        this.tableName = tableName;
        this.resource = resource;
        this.colname = colname;
        this.comboBox = comboBox;
        
        // TableData wraps tableItems; its query is only set later, in showConfig.
        tableData = new TableData(tableItems);
        
        // ListSelectionListener erstellen
        ListSelectionListener listener = new ListSelectionListener(){

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        };
        // Any selection change in the table calls rowSelected, which loads the chosen row into the
        // text field and color button.
        tableData.setListener(listener);
        
        // Make InputVerifyable
        inputVerify = new InputVerify(inputPanel);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        inputPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        e_appellation = new javax.swing.JTextField();
        b_neu = new javax.swing.JButton();
        b_speichern = new javax.swing.JButton();
        b_loeschen = new javax.swing.JButton();
        endButton = new javax.swing.JButton();
        e_description_label = new javax.swing.JLabel();
        colorBtn = new org.jdesktop.swingx.JXColorSelectionButton();
        scrollPaneTableItems = new javax.swing.JScrollPane();
        tableItems = new org.jdesktop.swingx.JXTable();

        setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // Bundle holen
        ResourceBundle bundle = java.util.ResourceBundle.getBundle("Tools/GlobalLanguageStrings");

        jLabel1.setText(bundle.getString("APPELLATION")); // NOI18N

        e_appellation.setBorder(javax.swing.BorderFactory.createEtchedBorder(0));
        // Pressing Enter in the text field triggers a save through the save button.
        e_appellation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_appellationActionPerformed(evt);
            }
        });
        e_appellation.getAccessibleContext().setAccessibleDescription("NOTNULL");

        b_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new.gif"))); // NOI18N
        b_neu.setText(bundle.getString("NEW")); // NOI18N
        b_neu.setHorizontalAlignment(SwingConstants.LEFT);
        b_neu.setPreferredSize(new Dimension(145,30));
        b_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_neuActionPerformed(evt);
            }
        });

        b_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/save.gif"))); // NOI18N
        b_speichern.setText(bundle.getString("SAVE")); // NOI18N
        b_speichern.setHorizontalAlignment(SwingConstants.LEFT);
        b_speichern.setPreferredSize(new Dimension(145,30));
        b_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichernActionPerformed(evt);
            }
        });

        b_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete.gif"))); // NOI18N
        b_loeschen.setText(bundle.getString("DELETE")); // NOI18N
        b_loeschen.setHorizontalAlignment(SwingConstants.LEFT);
        b_loeschen.setPreferredSize(new Dimension(145,30));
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

        ResourceBundle moduleBundle = ResourceBundle.getBundle("Modules/Program/GUI/LanguageStrings");
        
        e_description_label.setText(moduleBundle.getString("LABEL_COLOR")); // NOI18N

        // The text is only a placeholder; the button's background color is the value read on save
        // and set on row selection.
        colorBtn.setText("jXColorSelectionButton1");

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
                .addComponent(e_description_label,  javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(colorBtn, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        inputPanelLayout.setVerticalGroup(
            inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(e_appellation, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)    
                .addComponent(e_description_label,  javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(colorBtn, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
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

        // Placeholder rows with the two-column shape that the showConfig query produces: ID first,
        // then the display column.
        tableItems.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "ID", "Bezeichnung"
            }
        ));
        tableItems.setOpaque(false);
        scrollPaneTableItems.setViewportView(tableItems);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaneTableItems, javax.swing.GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(inputPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                .addComponent(scrollPaneTableItems, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                .addComponent(inputPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Disposing the modal dialog releases the blocked setVisible call in showConfig, which then
     * refreshes the combobox.
     */
    private void endButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_endButtonActionPerformed
        dialog.dispose();
    }//GEN-LAST:event_endButtonActionPerformed

    /**
     * Only when the delete reports success are the table reloaded and the text field cleared.
     */
    private void b_loeschenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_loeschenActionPerformed
        boolean isDeleted = DBHelpFunctions.deleteFromTable(tableItems, tableData, tableName);
        if(isDeleted){
            tableData.update(resource);
            e_appellation.setText("");
        }
    }//GEN-LAST:event_b_loeschenActionPerformed
    
    /**
     * Saves the text field and the button color into the selected row; a duplicate under another
     * id is refused.
     */
    private void b_speichernActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_speichernActionPerformed
        String appellation = e_appellation.getText();
        
        // Verification runs first, so an invalid form never reaches the duplicate check or the
        // database.
        if (!inputVerify.verifyAll(inputPanel))
            return;
        
        // Stored values carry a leading underscore, e.g. typed Red becomes _Red; the duplicate
        // lookup uses the prefixed text so it matches stored rows.
        appellation = "_"+appellation;
        // Looks the text up in colname, scoped to COMBO when fieldName is set; the result is 0
        // when no row matches.
        int id = getComboIdFromDB(tableName, colname, appellation, fieldName);
        
        // id >0 => schon ein Eintrag vorhanden
        if(id > 0 && id != gt.getSelIdFromTable(tableItems, tableData)){
            JOptionPane.showMessageDialog(this, GlobalLanguageStrings.entryExists, "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }
        DBQueryConstructor dbqc = new DBQueryConstructor();
        // The currently selected row's id goes to prepareQuery; values are then added and endQuery
        // finishes the statement before it runs.
        dbqc.prepareQuery(tableName, gt.getSelIdFromTable(tableItems, tableData));
        dbqc.addValue("APPELLATION", appellation);
        // getRGB packs alpha, red, green and blue into one int; reading it back with new
        // Color(int) yields an opaque color.
        dbqc.addValue(colorColumn, colorBtn.getBackground().getRGB());
        // COMBO is written only when a field name exists, matching the filter in whereClause so
        // the saved row shows up in this list.
        if(fieldName != null && !fieldName.equals("")){
            dbqc.addValue("COMBO", fieldName);
        }
        dbqc.endQuery();
        dbAccess.execSql(dbqc);
        // Reloads the table so the new or changed row appears; the combobox itself is refreshed
        // only after the dialog closes.
        tableData.update(resource);

        e_appellation.setText("");
    }//GEN-LAST:event_b_speichernActionPerformed
    
    /**
     * Clears the selection and the text field, and puts focus back into the field for a new entry.
     */
    private void b_neuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_neuActionPerformed
        tableItems.clearSelection();
        e_appellation.setText("");
        e_appellation.requestFocus();
    }//GEN-LAST:event_b_neuActionPerformed
    
    private void e_appellationActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_appellationActionPerformed
        b_speichern.doClick();
    }//GEN-LAST:event_e_appellationActionPerformed
    
    /**
     * Shows the ColorConfig
     */
    public void showConfig(){
        // Rebuilt on each call from colname, tableName and both where parts, ordered ascending; ID
        // comes first to match the hidden column 0.
        tableData.setQuery("SELECT ID," + colname + " FROM " + tableName + " " + whereClause + " " + additionalWhereClause + " ORDER BY " + colname + " ASC");
        tableData.update(resource);
        
        // Modal, so setVisible below blocks until the dialog is disposed and updateComboBox runs
        // only after editing ends.
        dialog = new JDialog(Main.getMainFrame(), GlobalLanguageStrings.edit, true);
        dialog.setBounds(300, 300, 400, 300);
        dialog.setResizable(false);
        // The dialog has no title bar or close control, so the OK button's dispose is what ends
        // the modal wait.
        dialog.setUndecorated(true);
        // Placed after setBounds, this moves the 400x300 dialog next to the combobox while keeping
        // its size.
        dialog.setLocationRelativeTo(comboBox);
        dialog.add(this);
        dialog.setVisible(true);
        
        updateComboBox();
    }
    
    /**
     * Methode wird ausgeführt, wenn Zeile in der Tabelle ausgewählt wurde
     */
    private void rowSelected(){
        // An id above 0 loads that row into the editor; anything else resets the editor as the New
        // button does.
        int id = gt.getSelIdFromTable(tableItems, tableData);
        if(id > 0){
            // Uses the static helpers, which share the static connection rather than a private
            // copy.
            e_appellation.setText(getComboValueFromDB(tableName, colname, id, resource));
            colorBtn.setBackground(getColorFromDB(tableName, colorColumn, id));
        } else {
            b_neuActionPerformed(null);
        }
    }
    
    /**
     * Maps the combobox text to an id by scanning rows, then reads that row's color; with id -1 a
     * color comes back only if a row has that id, otherwise null.
     */
    public Color getSelectedColor(){
        return getColorFromDB(tableName, colorColumn, getIdBySelectedItem());
    }
    
    /**
     * Runs on the shared static connection and returns null when no row has the id.
     */
    public static Color getColorFromDB(String table, String colname, int id){
        dbAccess.setSqlStmt("SELECT " + colname + " FROM " + table + " WHERE id=" + id);
        dbAccess.execSql();
        
        if(dbAccess.cursorNext()){
            return new Color(dbAccess.getResultInt(colname));
        }
        return null;
    }
    
    /**
     * Returns the value in combobox in database in table with colname and id
     * @param table a Table
     * @param colname column name
     * @param id id of line
     * @return the value in database or null if not exist
     * @deprecated
     */
    @Deprecated
    public static String getComboValueFromDB(String table, String colname, int id, String resource){
        // Same lookup as getColorFromDB, but returns the column as a string converted with
        // resource; null when no row matches.
        dbAccess.setSqlStmt("SELECT " + colname + " FROM " + table + " WHERE id=" + id);
        dbAccess.execSql();
        
        if(dbAccess.cursorNext()){
            return dbAccess.getResultString(colname, resource);
        }
        return null;
    }
    
    /**
     * Selektiert eine Zeile anhand der übergebenen ID
     * @param id
     */
    public void selectItemById(int id){
        // rowSelected is called directly so the editor is filled after the programmatic selection,
        // and the combobox is then set to the same row's text.
        gt.selectTableRow(tableItems, tableData, id);
        rowSelected();

        comboBox.setSelectedItem(getItemById(id));
    }
    
    /**
     * Returns the Item selected in JComboBox by id or null if id no entry in database
     * @param id
     * @return the selected item
     */
    public String getItemById(int id){
        String item = null;
        // Uses its own copy of the connection, disconnected before returning, so the shared static
        // one is left untouched.
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT " + colname + " FROM " + tableName + " WHERE id="+id);
        dbAccess.execSql();
        
        if(dbAccess.cursorNext()){
            item = dbAccess.getResultString(colname, resource);
        }
        dbAccess.disconnect();
        return item;
    }
    
    /**
     * Returns the ID of selected Item or -1 if no item selected or nothing in database is selected
     * @return id of selected item
     */
    public int getIdBySelectedItem(){
        // The cast expects String items; the NONE entry gives -1 unless some row's text equals it.
        String selectedItem = (String)comboBox.getSelectedItem();
        
        return getIdByItem(selectedItem);
    }
    
    /**
     * Returns the ID of selected Item or -1 if no item selected or nothing in database is selected
     * @param item the selected item
     * @return id of selected item
     */
    public int getIdByItem(String item){
        DBAccess dbAccess = Main.getDBAccess().copy();
        int id = -1;
        
        // Null or empty input returns -1 at once, still disconnecting the copied connection.
        if(item == null || item.equals("")){
            dbAccess.disconnect();
            return id;
        }
        
        // Compares each converted display value with the item in ascending order, so when texts
        // are duplicated the first match in sort order supplies the id.
        dbAccess.setSqlStmt("SELECT ID," + colname + " FROM " + tableName + " " + whereClause + " " + additionalWhereClause + " ORDER BY " + colname + " ASC");
        dbAccess.execSql();
        String tmpItem;
        while(dbAccess.cursorNext()){
            tmpItem = dbAccess.getResultString(colname, resource);
            if(tmpItem != null
                    && tmpItem.equals(item)){
                id = dbAccess.getResultInt("id");
                break;
            }
        }
        dbAccess.disconnect();
        return id;
    }
    
    /**
     * Da getItemById keine Appellation, sonder die Description zurückgiebt, wird hier die Description
     * in Appellation umgewandelt.
     * @param item
     * @return the Appellation of the selected description
     */
    public String getItemAppellation(String item){
        // Maps a DESCRIPTION value back to its APPELLATION; with no match the input is returned
        // unchanged, and without ORDER BY the first match is whichever row the database returns
        // first.
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT APPELLATION,DESCRIPTION FROM " + tableName + " " + whereClause + " " + additionalWhereClause);
        dbAccess.execSql();
        
        while(dbAccess.cursorNext()){
            String tmpItem = dbAccess.getResultString("DESCRIPTION", resource);
            if(tmpItem != null
                    && tmpItem.equals(item)){
                item = dbAccess.getResultString("APPELLATION", resource);
                break;
            }
        }
        dbAccess.disconnect();
        return item;
    }
    
    /**
     * Returns the ID of Item by Appellation or -1 if no item selected or nothing in database is selected
     * @param item the selected item
     * @return id of selected item
     */
    public int getIdByAppellation(String item){
        DBAccess dbAccess = Main.getDBAccess().copy();
        int id = -1;
        
        if(item == null || item.equals("")){
            dbAccess.disconnect();
            return id;
        }
        
        // This local variable shadows the field, so the lookup runs on APPELLATION instead of the
        // configured display column.
        String colname = "APPELLATION";
        dbAccess.setSqlStmt("SELECT ID, " + colname + " FROM " + tableName + " "
                + whereClause + " " + additionalWhereClause + " ORDER BY " + colname + " ASC");
        dbAccess.execSql();
        String tmpItem;
        while(dbAccess.cursorNext()){
            tmpItem = dbAccess.getResultString(colname, resource);
            if(tmpItem != null
                    && tmpItem.equals(item)){
                id = dbAccess.getResultInt("id");
                break;
            }
        }
        dbAccess.disconnect();
        return id;
    }
    
    /**
     * Updates the comboBox
     */
    public void updateComboBox(){
        // setModel replaces every item, so the NONE entry and the selection are restored
        // afterwards.
        LinkedList itemList = getItemList();
        
        comboBox.setModel(new DefaultComboBoxModel(itemList.toArray()));
        
        if(noSelection){
            addNoSelectionToComboBox();
        }
        // Both the table's column 1 and the combobox hold colname values, so the table's selected
        // text selects the same entry in the combobox.
        int selectedRow = tableItems.getSelectedRow();
        if(selectedRow != -1){
            String selectedItem = (String)tableItems.getValueAt(selectedRow, 1);
            comboBox.setSelectedItem(selectedItem);
        }
    }
    
    /**
     * adds in first row the string "none"
     */
    public void addNoSelectionToComboBox(){
        // Setting the flag makes later updateComboBox calls keep the NONE entry.
        addNoSelectionToComboBox(comboBox);
        noSelection = true;
    }
    
    /**
     * Inserts the localized NONE text at index 0 without touching the other items.
     */
    public static void addNoSelectionToComboBox(JComboBox comboBox){
        ResourceBundle bundle = java.util.ResourceBundle.getBundle("Control/DBAccess/LanguageStrings");
        
        comboBox.insertItemAt(bundle.getString("NONE"), 0);
    }
    
    /**
     * Returns in a LinkedList all reference data for ComboBox
     * @return all values for ComboBox
     */
    public LinkedList getItemList(){
        // The query has no ORDER BY; the list is sorted in Java by String natural order, which is
        // case-sensitive, e.g. Zebra sorts before apple.
        LinkedList itemList = new LinkedList();
        DBAccess dbAccess = Main.getDBAccess().copy();
        dbAccess.setSqlStmt("SELECT " + colname + " FROM " + tableName + " " + whereClause + " " + additionalWhereClause);
        dbAccess.execSql();
        
        while(dbAccess.cursorNext()){
            itemList.add(dbAccess.getResultString(colname, resource));
        }
        
        Collections.sort(itemList);

        dbAccess.disconnect();
        return itemList;
    }
    
    /**
     * Sets the additional for getItemList
     * @param where
     */
    public void setAdditionalWhereClause(String where){
        // With no field filter, x becomes " WHERE x"; with one, " AND x", appended after
        // whereClause. Null clears the extra clause. The combobox is refilled in every case.
        if(where != null){
            if(whereClause.equals("")){
                additionalWhereClause = " WHERE " + where;
            } else {
                additionalWhereClause = " AND " + where;
            }
        } else {
            additionalWhereClause = "";
        }
        updateComboBox();
    }
    
    public String getAdditionalWhereClause(){
        return additionalWhereClause;
    }
    
    /**
     * Only fieldName changes, not whereClause, so the list queries keep the old COMBO filter while
     * saves and the duplicate check use the new name.
     */
    public void setComboName(String comboName){
        this.fieldName = comboName;
    }
    
    /**
     * Ermittelt die Bezeichnung eines Datensatzes
     * @param db	Tabelle, auf die der Select ausgeführt werden soll
     * @param id	id, nach der selectiert werden soll
     * @param allowNull erlaubt einen null-Rückgabewert, statt Leerstring
     * @param colname Spalte, nach der das Ergebnis untersucht werden soll
     * @return Ergebnis. Wenn nichts gefunden wurde, ""
     * 
     * @deprecated 
     */
    @Deprecated
    public static String getBezeichnungById(String db, int id, boolean allowNull, String colname){
        // Runs on the shared static connection; when no row matches, allowNull chooses between
        // null and an empty string.
        dbAccess.setSqlStmt("SELECT " + colname + " FROM " + db + " WHERE id=" + id);
        dbAccess.execSql();
        if(dbAccess.cursorNext()){
            return dbAccess.getResultString(colname);
        }
        
        if(allowNull){
        	return null;
        }
        return "";
    }
        
    /**
    * Returns the id of the value of combobox in database in table with colname
    * @param table a Table
    * @param colname column name
    * @param value the value in database
    * @return id of value or 0 if not exist
    * 
    * @deprecated
    */
    @Deprecated
    public static int getComboIdFromDB(String table, String colname, String value, String fieldName){
        // single quotes in the values are doubled to keep the literals intact
        String query = "SELECT id FROM " +table + " WHERE " + colname + "='" + String.valueOf(value).replace("'", "''") + "'";
        // Exact match with =, unlike the LIKE used in whereClause; quotes are doubled as in the
        // value above, e.g. _It's becomes '_It''s'.
        if(fieldName != null && !fieldName.equals("")){
            query += " AND COMBO ='" + fieldName.replace("'", "''") + "'";
        }
        dbAccess.setSqlStmt(query);
        dbAccess.execSql();
        if(dbAccess.cursorNext()){
            // The id is read as a string and converted with ToolClass.stringToInt.
            return ToolClass.stringToInt(dbAccess.getResultString("id"));
        }
        return 0;

    }
    /**
     * Component fields created in initComponents and used by the handlers above.
     */
    private org.jdesktop.swingx.JXColorSelectionButton colorBtn;
    private javax.swing.JButton b_loeschen;
    private javax.swing.JButton b_neu;
    private javax.swing.JButton b_speichern;
    private javax.swing.JTextField e_appellation;
    private javax.swing.JLabel e_description_label;
    private javax.swing.JButton endButton;
    private javax.swing.JPanel inputPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane scrollPaneTableItems;
    private org.jdesktop.swingx.JXTable tableItems;
    
}

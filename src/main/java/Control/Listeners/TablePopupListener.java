/*
 * Builds a read-only Swing table whose columns come from a database table's metadata, with a
 * right-click popup of checkboxes that show or hide columns. The constructors record column index
 * lists and then call setTaskValues, which sets up the JXTable, gets the DBAccess from Main and
 * creates the popup. createTableModel, which update and updateTableModel also call, reads the
 * column metadata, adds model columns with localized headers, creates the checkboxes and builds
 * the select list. It then hands the full query to TableData, restores saved checkbox states from
 * TablePopupConfig and applies visibility. Checkbox clicks reapply visibility and refresh the
 * optional SearchPanel.
 */
package Control.Listeners;

import Control.Config.TablePopupConfig;
import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Main;

import Tools.Global;
import Tools.JavaExtensions.GUI.SearchPanel;
import Tools.TableData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.table.TableColumnExt;

public class TablePopupListener implements ActionListener{
    private JXTable table;
    private TableData tableData;
    private JPopupMenu popupMenu;
    private JMenu menuColumnSelection;
    /**
     * Resolved once per instance; the popup menu label comes from it, while the table name and
     * setAdditionalHelpText look the same bundle up again.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("Control.Listeners.LanguageStrings");
    private String tableName;
    /**
     * Kept as empty strings rather than null so the query concatenations in createTableModel,
     * setWhereClause and setOrderByClause never insert the text "null".
     */
    private String whereClause = "";
    private String orderByClause = "";
    /**
     * Holds only the comma-style select list built in createTableModel, not the full statement;
     * setWhereClause and setOrderByClause rebuild the statement from it.
     */
    private String query = "";
    private String propertyFile;
    private String headerPropertyFile = new String();

    /**
     * These vectors hold result-set column indices (0-based, before invisible columns are removed)
     * and are compared against the loop index i in createTableModel.
     */
    private Vector staticColumns = new Vector();
    private Vector invisibleColumns = new Vector();
    private Vector unselectedColumns = new Vector();
    private Vector hiddenColumns = new Vector();
    /**
     * Unlike the vectors above, this holds model indices (result-set index minus the invisible
     * columns before it), refilled on each createTableModel and read by setVisibleColumns.
     */
    private Vector tmpHiddenColumns = new Vector();
    /**
     * Maps a model column index as a String (for example "2") to its checkbox; setVisibleColumns
     * looks items up with the same string keys, and its size is part of the saved-config key.
     */
    private Hashtable checkboxMenuItemList = new Hashtable();
    private int selectedRow = -1;
    private DBAccess dbAccess;

    private TablePopupConfig tableConfig = TablePopupConfig.getInstance();

    private String keyName = this.tableName + checkboxMenuItemList.size();
    private SearchPanel searchPanel = null;
    private String additionalHelpText = null;
    /**
     * Model indices of DATE columns, reported to TableData as calendar columns; parseDateColumns
     * replaces it with a new list, or with null when date handling is off.
     */
    private LinkedList dateColumn = new LinkedList();
    private boolean parseDateColumns = true;

    public TablePopupListener(TableData tableData, String tableName, String headerPropertyFile, int[] staticColumns){
        // Only static columns are set; every other column is selectable and checked by default.
        setTaskValues(tableData, tableName, headerPropertyFile, staticColumns);
    }

    /**
     *
     * @param headerPropertyFile
     * Ressourcenbundle, in dem die Tabellenkopfspaltentitel stehen.
     * @param staticColumns
     * Spaltennummern, die mindestens im Tabellenkopf stehen sollen. Diese erscheinen nicht im PopupMenü
     * zur Spaltenauswahl.
     * @param columns
     * Spaltennummern, die standardmäßig ausgewählt werden sollen. Die überprüfung erfolgt in Abhängigkeit von
     * Parameter invisibleOrUnselected
     * @param invisibleOrUnselected
     * true -> die Spalten in "columns" werden in der Tabelle unsichtbar und erscheinen nicht im PopupMenü
     * false -> die Spalten in "columns" erscheinen nicht als ausgewählt im PopupMenü
     */
    public TablePopupListener(TableData tableData, String tableName, String headerPropertyFile, int[] staticColumns, int[] columns, boolean invisibleOrUnselected){
        // A null columns array throws NullPointerException here, which is only logged, so
        // setTaskValues still runs and the listener works without these columns.
        try {
            if (invisibleOrUnselected) {
                for (int i = 0; i < columns.length; i++) {
                    // getInvisibleColumns returns the field itself, so this fills the listener's
                    // own vector even though setTaskValues has not run yet.
                    getInvisibleColumns().add(columns[i]);
                }
            }
            else {
                for (int i = 0; i < columns.length; i++) {
                    getUnselectedColumns().add(columns[i]);
                }
            }
        } catch (NullPointerException npe) {
            System.err.println("Exception in Control.Listeners.TablePopupListener, "
                    +"TablePopupListener(JTable table, TableData tableData, String tableName, String propertyFile"
                    +",int[] staticColumns, int[] unvisibleColumns, int[] unselectedColumns)\n" + npe);
        }
        setTaskValues(tableData, tableName, headerPropertyFile, staticColumns);
    }


    /**
     *
     * @param headerPropertyFile
     * Ressourcenbundle, in dem die Tabellenkopfspaltentitel stehen.
     * @param staticColumns
     * Spaltennummern, die mindestens im Tabellenkopf stehen sollen. Diese erscheinen nicht im PopupMenü
     * zur Spaltenauswahl.
     * @param invisibleColumns
     * Spaltennummern, die nicht angezeigt werden sollen, aber auch nicht im PopupMenü erscheinen.
     * @param unselectedColumns
     * Spaltennummern, die nicht im PopupMenü als ausgewählt angezeigt werden. Werden sie angeklickt, erscheinen sie
     * aber in der Tabelle.
     */
    public TablePopupListener(TableData tableData, String tableName, String headerPropertyFile, int[] staticColumns,
                              int[] invisibleColumns, int[] unselectedColumns){
        // If invisibleColumns is null, the exception also skips the unselected list; if only
        // unselectedColumns is null, the invisible ones are already stored.
        try {
            for (int i = 0; i < invisibleColumns.length; i++) {
                this.invisibleColumns.add(invisibleColumns[i]);
            }
            for (int i = 0; i < unselectedColumns.length; i++) {
                this.unselectedColumns.add(unselectedColumns[i]);
            }
        } catch (NullPointerException npe) {
            System.err.println("Exception in Control.Listeners.TablePopupListener, "
                    +"TablePopupListener(JTable table, TableData tableData, String tableName, String propertyFile"
                    +",int[] staticColumns, int[] unvisibleColumns, int[] unselectedColumns)\n" + npe);
        }
        setTaskValues(tableData, tableName, headerPropertyFile, staticColumns);
    }

    private void setTaskValues(TableData tableData, String tableName, String headerPropertyFile, int[] staticColumns) {
        // The table held by tableData must be a JXTable, or this cast throws ClassCastException
        // before anything else is set up.
        table = (JXTable) tableData.getTable();
        table.setHighlighters(Global.getHighlighters());
        table.setRolloverEnabled(true);
        table.setSortable(true);
        this.tableData = tableData;
        setTableName(tableName);
        // The table name is set to a localized description string; setAdditionalHelpText can later
        // put extra text in front of it.
        table.setName(ResourceBundle.getBundle("Control.Listeners.LanguageStrings").getString("TABLE_DESCRIPTION"));
        setHeaderPropertyFile(headerPropertyFile);
        dbAccess = Main.getDBAccess();
        int i = 0;
        try{
            // Appends to the existing vector, so calling this twice would duplicate entries;
            // updateTableModel clears it first.
            for (i = 0; i < staticColumns.length; i++){
                getStaticColumns().add(staticColumns[i]);
            }
        }
        catch (NullPointerException npe){
            System.err.println("Exception in Control.Listeners.TablePopupListener, "
                    +"TablePopupListener(JTable table, TableData tableData, String tableName, String propertyFile"
                    +",int[] staticColumns, int[] unvisibleColumns, int[] unselectedColumns)\n" + npe);
        }
        // The popup holds only the column-selection submenu; createTableModel attaches it to the
        // table only once the submenu has at least one checkbox.
        popupMenu = new JPopupMenu();
        popupMenu.setLabel("");
        menuColumnSelection = new JMenu(bundle.getString("MENU_COLUMNSELECTION_TEXT"));
        popupMenu.add(menuColumnSelection);
    }

    /**
     *
     * @param tableName String
     * @param staticColumns
     * int[]
     */
    public void updateTableModel(String tableName, int[] staticColumns){
        // Replaces the static column list instead of appending to it, clears the old checkboxes
        // and rebuilds the model for the new table; a null staticColumns array is not caught here.
        setTableName(tableName);

        getStaticColumns().clear();
        for (int i = 0; i < staticColumns.length; i++) {
            getStaticColumns().add(staticColumns[i]);
        }
        menuColumnSelection.removeAll();
        checkboxMenuItemList.clear();
        createTableModel();
    }

    public void update(){
        // The old checkboxes must be removed first, or a rebuild would add a second set to the
        // submenu and keep stale map entries.
        menuColumnSelection.removeAll();
        checkboxMenuItemList.clear();
        createTableModel();
    }

    public void createTableModel(){
        int i = 0;
        int countColumns = 0;
        int countInvisibleColumns = 0;
        int currentColumn = 0;
        String query = "";
        String columnName = "";
        String columnKey = "";

        // Called with the current flag, so each rebuild starts with an empty date list, or with
        // null when date parsing is off.
        parseDateColumns(parseDateColumns);

        selectedRow = table.getSelectedRow();
        DefaultTableModel defaultTableModel;
        if (!parseDateColumns) {
            // Both variants make every cell read-only; only the second reports java.util.Date for
            // DATE columns so the table can sort and render them as dates.
            defaultTableModel = new DefaultTableModel() {
                boolean[] canEdit = new boolean[]{};
                @Override
                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return false;
                }
            };
        }
        else {
            defaultTableModel = new DefaultTableModel() {
                boolean[] canEdit = new boolean[]{};
                @Override
                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return false;
                }

                Class[] types = {
                    java.lang.String.class, java.lang.Boolean.class, java.lang.Byte.class, java.lang.Object.class
                };
                @Override
                public Class getColumnClass(int columnIndex) {
                    // dateColumn can be null after parseDateColumns(false), so it is checked
                    // before use; any column not in the list is reported as Object.
                    if (dateColumn != null && dateColumn.contains(columnIndex)) {
                        return java.util.Date.class;
                    }
                    return java.lang.Object.class;
                }
            };
        }

        table.setModel(defaultTableModel);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setRowSelectionAllowed(true);
        table.setEditable(false);

        // Only the metadata of this unrestricted query is used; the rows shown come from the
        // narrower query passed to tableData further down.
        dbAccess.setSqlStmt("SELECT * FROM " + getTableName());
        dbAccess.execSql();
        dbAccess.cursorNext();
        try{
            ResultSetMetaData resultSetMetaData = dbAccess.getResultSet().getMetaData();
            countColumns = resultSetMetaData.getColumnCount();
            tmpHiddenColumns.removeAllElements();
            for (i = 0; i < countColumns; i++){
                columnKey = resultSetMetaData.getColumnName(i + 1);
                // Invisible columns are left out of the model completely and only counted, so each
                // later column's model index drops by one per skipped column.
                if (!invisibleColumns.contains(i)){
                    if (!columnKey.equals("ID")) {
                        // Hidden columns keep the raw database column name as header; all other
                        // non-ID columns get localized titles.
                        if (hiddenColumns.contains(i)){
                            columnName = columnKey;
                        }
                        else {
                            try {
                                // Header lookup order is the table's own bundle, then the global
                                // bundle, then the raw column key with a warning on stderr, so a
                                // missing key never stops the table from being built.
                                columnName = ResourceBundle.getBundle(headerPropertyFile).getString(columnKey);
                            }
                            catch (MissingResourceException mre) {
                                try {
                                    columnName = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString(columnKey);
                                }
                                catch (MissingResourceException mre2) {
                                    columnName = columnKey;
                                    System.err.println("Der ResourceKey "
                                            + columnKey
                                            + " aus " + headerPropertyFile + " bzw. Tool/GlobalLanguageStrings für die Tabelle " + tableName + " wurde nicht gefunden!");
                                    System.err.println(
                                            "Damit die Tabelle trotzdem erstellt werden kann, wurde der ResourceKey als Spaltentitel verwendet.");
                                }
                            }
                        }
                    }
                    else{
                        // The ID column always gets the fixed header "Id", which updateSearchPanel
                        // later skips by comparing without regard to case.
                        columnName = "Id";
                    }

                    TableColumn column = new TableColumn();
                    // Static columns and the ID column always appear and get no checkbox; every
                    // other visible column may become a checkbox or a temporarily hidden column.
                    if (!staticColumns.contains(i) && !columnKey.equals("ID")){
                        // As set up in setTaskValues the popup holds just the submenu, so this
                        // compares 1 with the columns left after static, invisible, ID and hidden
                        // ones: 10 columns, 2 static, 1 invisible and 0 hidden give 10 - 4 = 6, so
                        // checkboxes are made. With only one such column left, none is made.
                        if (popupMenu.getComponentCount() < countColumns - (staticColumns.size() + invisibleColumns.size() + 1 + hiddenColumns.size())){
                            if (!hiddenColumns.contains(i)){
                                JCheckBoxMenuItem checkBoxMenuItem = new JCheckBoxMenuItem();
                                checkBoxMenuItem.setText(columnName);
                                checkBoxMenuItem.setSelected(!unselectedColumns.contains(i));
                                checkBoxMenuItem.addActionListener(this);
                                menuColumnSelection.add(checkBoxMenuItem);
                                // The key is the model index: with columns 0 to 4 and column 1
                                // invisible, column 3 gets key "2", which is its position in the
                                // JXTable.
                                checkboxMenuItemList.put("" + (i-countInvisibleColumns), checkBoxMenuItem);
                            }
                            else
                            {
                              // Hidden columns get no checkbox, but their model index is kept so
                              // setVisibleColumns can switch them off.
                              tmpHiddenColumns.add(i-countInvisibleColumns);
                            }
                        }

                        if (resultSetMetaData.getColumnType(i + 1) == Types.DATE && dateColumn != null && !dateColumn.contains(i)) {
                            // currentColumn counts only columns added to the model, so the stored
                            // index matches what getColumnClass receives.
                            dateColumn.add(currentColumn);
                        }
                        currentColumn++;
                        defaultTableModel.addColumn(columnName);
                        // The database column key, not the localized header, goes into the select
                        // list, so the query's column order matches the model's.
                        query = DBQueryConstructor.composeExpressions(query, columnKey);
                    }
                    else {
                        if (resultSetMetaData.getColumnType(i + 1) == Types.DATE && dateColumn != null && !dateColumn.contains(i)) {
                            dateColumn.add(currentColumn);
                        }
                        currentColumn++;
                        defaultTableModel.addColumn(columnName);
                        query = DBQueryConstructor.composeExpressions(query, columnKey);
                    }
                }
                else {
                    countInvisibleColumns++;
                }
            }
        }
        catch (SQLException se){
            System.err.println(dbAccess.getSqlStmt() + "\n");
            System.err.println(se);
            // On failure the method returns early: the popup is not attached, the query field is
            // not updated and tableData is not reloaded, leaving whatever columns were already
            // added.
            return;
        }
        catch (NullPointerException npe){
            System.err.println("Fehler beim Erstellen des Tabellenmodells, das ResultSet für folgende Anfrage ist null:\n");
            System.err.println(dbAccess.getSqlStmt() + "\n");
            System.err.println(npe);
            return;
        }
        if (menuColumnSelection.getMenuComponentCount() > 0){
            table.setComponentPopupMenu(popupMenu);
        }
        // collapse the first column to zero width
        table.getColumnModel().getColumn(0).setMinWidth(0);
        table.getColumnModel().getColumn(0).setMaxWidth(0);
        // The local query is copied into the field before it is overwritten with the full
        // statement, so later where or order-by changes can rebuild the statement.
        this.query = query;
        query  = "SELECT " + query + " FROM " + tableName + " " + whereClause + " " + orderByClause;
        tableData.setQuery(query);
        tableData.setTablePopupListener(this);
        tableData.setPropertyFile(propertyFile);
        tableData.setCalendarColumn(dateColumn);
        // Rows are loaded only now, after query, listener, property file and date columns have all
        // been handed to tableData.
        tableData.update(-1);
        table.setHorizontalScrollEnabled(true);

        // The saved config key is the table name plus the checkbox count (for example "PERSON5"),
        // and it is applied only when the stored map has the same size, so a changed column layout
        // ignores old settings.
        Object obj = tableConfig.getTableConfig(tableName + checkboxMenuItemList.size());
        if (obj !=  null) {
            Hashtable tmp = (Hashtable) obj;
            if (tmp.size() == checkboxMenuItemList.size()){
                loadConfig(tmp);
            }
        }
        // Runs even without a saved config, so the default checkbox states and the hidden columns
        // take effect right away.
        setVisibleColumns();
    }

    public void setVisibleColumns(){
        int i = 0;
        // Passing true includes columns already hidden, so list positions stay equal to model
        // indices and match the checkbox keys.
        int countColumns = table.getColumnCount(true);
        List columnList = table.getColumns(true);

        // Starts at 1 because column 0 is the zero-width first column and never has a checkbox.
        for (i = 1; i < countColumns; i++){
          if (checkboxMenuItemList.containsKey("" + i)){
            JCheckBoxMenuItem checkBoxMenuItem = (JCheckBoxMenuItem) checkboxMenuItemList.get("" + i);
            TableColumnExt tableColumnExt = (TableColumnExt) columnList.get(i);
            boolean isSelected = checkBoxMenuItem.isSelected();
            tableColumnExt.setVisible(isSelected);
          }
          else
          {
            if (tmpHiddenColumns.contains(i))
            {
              TableColumnExt tableColumnExt = (TableColumnExt) columnList.get(i);
              tableColumnExt.setVisible(false);
            }
          }
        }

        updateSearchPanel();
        // Saves the current checkbox map under the same key createTableModel reads, so every
        // visibility change is kept as the new default.
        tableConfig.updateTableConfig(tableName + checkboxMenuItemList.size(), checkboxMenuItemList);
        table.packAll();
    }

    public void actionPerformed(ActionEvent e){

        // For checkbox clicks setVisibleColumns already refreshes the search panel, so it is
        // refreshed twice; other event sources only refresh it.
        if (e.getSource() instanceof JCheckBoxMenuItem){
            setVisibleColumns();
        }

        updateSearchPanel();
    }

    /**
     *
     * @return tableName
     * String
     */
    public String getTableName(){
        return tableName;
    }

    /**
     *
     * @param tableName table
     */
    public void setTableName(String tableName){
        this.tableName = tableName;
    }

    /**
     *
     * @return staticColumns
     * Vector
     */
    public Vector getStaticColumns(){
        return staticColumns;
    }

    /**
     *
     * @param staticColumns
     * int[]
     */
    public void setStaticColumns(int[] staticColumns){
        // Appends to the current list without clearing it; the change takes effect only on the
        // next createTableModel.
        try{
            for (int i = 0; i < staticColumns.length; i++){
                this.staticColumns.add(staticColumns[i]);
            }
        }
        catch (NullPointerException npe){
            System.err.println("Exception in Control.Listeners.TablePopupListener, "
                    +"TablePopupListener(JTable table, TableData tableData, String tableName, String propertyFile"
                    +",int[] staticColumns, int[] unvisibleColumns, int[] unselectedColumns)\n" + npe);
        }
    }

    /**
     *
     * @return whereClause
     * String
     */
    public String getWhereClause(){
        return whereClause;
    }

    /**
     *
     * @param whereClause
     * String
     */
    public void setWhereClause(String whereClause){
        // null is stored as an empty clause so the statement stays valid text.
        if (whereClause == null){
            whereClause = "";
        }
        this.whereClause = whereClause;
        // Needs createTableModel to have run, since the select list comes from the query field;
        // this only gives tableData the new statement and does not reload it.
        tableData.setQuery("SELECT " + query + " FROM " + tableName + " " + whereClause + " " + orderByClause);
    }

    /**
     *
     * @return propertyFile
     * String
     */
    public String getPropertyFile(){
        return propertyFile;
    }

    /**
     *
     * @param propertyFile
     * String
     */
    public void setPropertyFile(String propertyFile){
        this.propertyFile = propertyFile;
    }

    /**
     *
     * @return headerPropertyFile
     * String
     */
    public String getHeaderPropertyFile(){
        return headerPropertyFile;
    }

    /**
     *
     * @param headerPropertyFile
     * String
     */
    public void setHeaderPropertyFile(String headerPropertyFile){
        this.headerPropertyFile = headerPropertyFile;
    }

    /**
     *
     * @return invisibleColumns
     * Vector
     */
    public Vector getInvisibleColumns(){
        return invisibleColumns;
    }

    /**
     *
     * @param invisibleColumns
     * int[]
     */
    public void setInvisibleColumns(int[] invisibleColumns){
        try{
            for (int i = 0; i < invisibleColumns.length; i++){
                this.invisibleColumns.add(invisibleColumns[i]);
            }
        }
        catch (NullPointerException npe){
            System.err.println("Exception in Control.Listeners.TablePopupListener, "
                    +"TablePopupListener(JTable table, TableData tableData, String tableName, String propertyFile"
                    +",int[] staticColumns, int[] unvisibleColumns, int[] unselectedColumns)\n" + npe);
        }
    }

    /**
     *
     * @param vector
     * Vector
     */
    public void setInvisibleColumns(Vector vector){
        // Stores the caller's vector itself rather than a copy, so later changes by the caller
        // affect this listener; null leaves the current list in place.
        if (vector != null){
            this.invisibleColumns = vector;
        }
    }

    /**
     *
     * @return unselectedColumns
     * Vector
     */
    public Vector getUnselectedColumns(){
        return unselectedColumns;
    }

    /**
     *
     * @param unselectedColumns
     * int[]
     */
    public void setUnselectedColumns(int[] unselectedColumns){
        try{
            for (int i = 0; i < unselectedColumns.length; i++){
                this.unselectedColumns.add(unselectedColumns[i]);
            }
        }
        catch (NullPointerException npe){
            System.err.println("Exception in Control.Listeners.TablePopupListener, "
                    +"TablePopupListener(JTable table, TableData tableData, String tableName, String propertyFile"
                    +",int[] staticColumns, int[] unvisibleColumns, int[] unselectedColumns)\n" + npe);
        }
    }

        public Vector getHiddenColumns() {
          return hiddenColumns;
        }

        /**
         * Hidden columns get raw database names as headers and no checkbox, and they start hidden;
         * like the other int[] setters this appends and only applies on the next rebuild.
         */
        public void setHiddenColumns(int[] hiddenColumns) {
          try {
            for (int i = 0; i < hiddenColumns.length; i++) {
              this.hiddenColumns.add(hiddenColumns[i]);
            }
          }
          catch (NullPointerException npe) {
            System.err.println(
                "Exception in Control.Listeners.TablePopupListener, " +
                "TablePopupListener(JTable table, TableData tableData, String tableName, String propertyFile" +
                ",int[] staticColumns, int[] unvisibleColumns, int[] unselectedColumns)\n" +
                npe);
          }
        }

        /**
         * Like the invisible-columns variant, keeps the caller's vector itself and ignores null.
         */
        public void setHiddenColumns(Vector vector) {
          if (vector != null) {
            this.hiddenColumns = vector;
          }
        }

    public String getOrderByClause(){
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause){
        // Mirrors setWhereClause: null becomes an empty string and tableData receives the rebuilt
        // statement without a reload.
        if (orderByClause == null){
            orderByClause = "";
        }
        this.orderByClause =  orderByClause;
        tableData.setQuery("SELECT " + query + " FROM " + tableName + " " + whereClause + " " +  orderByClause);
    }

    public JPopupMenu getPopupMenu(){
        return popupMenu;
    }


    /**
     * The saved map holds checkbox objects under the same string keys; only their selected state
     * is copied onto the current items, and keys with no current checkbox are skipped.
     */
    private void loadConfig(Object obj){
        if (obj instanceof Hashtable) {
            Hashtable hash = (Hashtable) obj;
            Enumeration keyEnum = hash.keys();
            Object key = null;
            JCheckBoxMenuItem checkBoxMenuItem = null, checkBoxMenuItemFromFile = null;
            while (keyEnum.hasMoreElements()){
                key = keyEnum.nextElement();
                checkBoxMenuItem = (JCheckBoxMenuItem) checkboxMenuItemList.get(key);
                checkBoxMenuItemFromFile = (JCheckBoxMenuItem) hash.get(key);
                if (checkBoxMenuItem != null) {
                    boolean isSelected = checkBoxMenuItemFromFile.isSelected();
                    checkBoxMenuItem.setState(isSelected);
                }
            }
        } else if (obj instanceof List) {
        }
    }

    /**
     * Either overload replaces any earlier search panel with a new one bound to this table; it is
     * filled with column names on the next visibility change.
     */
    public void createSearchPanel(JPanel panel) {
        searchPanel = new SearchPanel(table);
        panel.add(searchPanel);
        panel.updateUI();
    }

    public void createSearchPanel(JXTaskPaneContainer panel) {
      searchPanel = new SearchPanel(table);
      panel.add(searchPanel);
      panel.updateUI();
    }

    public void setSearchPanel(SearchPanel searchPanel){
        this.searchPanel = searchPanel;
    }

    private void updateSearchPanel(){
        if (searchPanel != null){
            // Passing false lists only visible columns; a TableColumn's identifier falls back to
            // its header value, so these are the displayed titles.
            List allColumns = ((JXTable) tableData.getTable()).getColumns(false);
            Vector <String> columns = new Vector();
            for (int i = 0; i< allColumns.size(); i++) {
                String column = ((TableColumn) allColumns.get(i)).getIdentifier().toString();
                if (!column.equalsIgnoreCase("id")){
                    columns.add(column);
                }
            }
            searchPanel.updateFilterPanel(columns);
        }
    }

    public void resetSearchPanel(){
        // Requires createSearchPanel or setSearchPanel to have been called first, since a null
        // searchPanel is not checked here.
        searchPanel.reset();
    }

    public String getAdditionalHelpText() {
        return additionalHelpText;
    }

    public void setAdditionalHelpText(String additionalHelpText) {
        // With null, the table name goes back to the plain description, but the previously stored
        // help text stays in the field and is still returned by the getter.
        if (additionalHelpText == null) {
            table.setName(ResourceBundle.getBundle("Control.Listeners.LanguageStrings").getString("TABLE_DESCRIPTION"));
        } else {
            this.additionalHelpText = additionalHelpText;
            table.setName(additionalHelpText + "\n\n" + ResourceBundle.getBundle("Control.Listeners.LanguageStrings").getString("TABLE_DESCRIPTION"));
        }
    }

    /**
     * Takes effect on the next createTableModel, which calls this again with the stored flag;
     * turning it off sets the list to null, which every use of dateColumn checks.
     */
    public void parseDateColumns(boolean bool) {
        parseDateColumns = bool;
        if (bool) {
            dateColumn = new LinkedList();
        }
        else {
            dateColumn = null;
        }
    }
}

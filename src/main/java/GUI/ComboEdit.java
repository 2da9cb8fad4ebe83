/*
 * Lets the user keep the list of values behind a JComboBox in a small modal dialog. A table shows
 * the rows of one column of a database table, and an input field with buttons adds, changes or
 * deletes rows; afterwards the combo box is rebuilt from the database. Rows can be narrowed to one
 * comboname and by an extra condition, which are held in whereClause and additionalWhereClause and
 * reused by each query that lists items. A constructor wires the components and loads the combo,
 * and showComboEdit refreshes the table, blocks until the dialog closes, then reloads the combo.
 * Static helpers look up values and ids without an instance.
 */
package GUI;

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

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXTable;

/**
 * A Comboboxmanager to input or delete an item in a table.
 * Universal program to manage comboboxes i.e. to get a list an delete an item.
 */
public class ComboEdit extends JPanel 
{
    /**
     * Shared connection used by refresh's row count, the save insert and the deprecated static
     * lookups; the other readers work on their own copy and disconnect it.
     */
    private static DBAccess dbAccess = Main.getDBAccess();
    /**
     * Backs tableItems; refresh sets its query, and the listener handed to it in initComboEdit
     * calls rowSelected.
     */
    private TableData tableData;
    private String tableName;
    private String colname;
    /**
     * Either empty or a WHERE on comboname, set only in the constructors, before
     * setAdditionalWhereClause, which picks WHERE or AND by whether this is empty.
     */
    private String whereClause = "";
    private String additionalWhereClause = "";
    /**
     * Not null after the constructors; used by the duplicate check on save and written to
     * COMBONAME on insert when non-empty.
     */
    private String comboName = "";
    private String resource;
    /**
     * Created anew by each showComboEdit call.
     */
    private JDialog dialog;
    private JComboBox comboBox;
    /**
     * Once true, every updateComboBox re-inserts the NONE entry, since the new model would
     * otherwise drop it.
     */
    private boolean noSelection = false;
    private InputVerify inputVerify;
    /**Anzahl der erlaubten Einträge der Combobox, dauerhaft. -1 = keine Beschränkung. **/
    private int limit = -1;
    /**
     * Optional owner that is closed together with dialog when OK is pressed.
     */
    private JDialog parentDialog;
    //GUI
    private JButton b_loeschen;
    private JButton b_neu;
    private JButton b_speichern;
    private JTextField e_eingabe;
    private JButton endButton;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane scrollPaneTableItems;
    /**JXTable with highlighters, used to highlight the table row under the mouse cursor**/
    private JXTable tableItems;

    public ComboEdit(JComboBox comboBox, String tableName, String resource, String colname)
    {
        // initComboEdit must run first: it creates tableItems, which updateComboBox reads for the
        // selected row.
        initComboEdit(comboBox, tableName, resource, colname);
        updateComboBox(); //Alle Daten werden in die JComboBox geladen
    }

    public ComboEdit(JComboBox comboBox, String tableName, String resource, String colname, String comboName)
    {
        initComboEdit(comboBox, tableName, resource, colname);
        if(comboName != null && !comboName.equals("")) 
        {
            whereClause = " WHERE comboname LIKE '"+escapeSql(comboName)+"' ";
        }
        this.comboName = comboName == null ? "" : comboName;
        updateComboBox(); //Alle Daten werden in die JComboBox geladen
    }

    public ComboEdit(JComboBox comboBox, String tableName, String resource, String colname, String comboName, String additionalWhereClause)
    {
        // setAdditionalWhereClause below already calls updateComboBox, so this constructor loads
        // the combo box twice; it must follow the whereClause assignment so the extra condition is
        // joined with AND instead of a second WHERE.
        initComboEdit(comboBox, tableName, resource, colname);
        if(comboName != null && !comboName.equals(""))
        {
            whereClause = " WHERE comboname LIKE '"+escapeSql(comboName)+"' ";
        }
        setAdditionalWhereClause(additionalWhereClause);
        this.comboName = comboName == null ? "" : comboName;
        
        updateComboBox(); //Alle Daten werden in die JComboBox geladen
    }
    
    private void initComboEdit(JComboBox comboBox, String tableName, String resource, String colname)
    {
        /**Initialisiere Komponenten**/
        initComponents();
        FocusListener focusListener=new FocusListener();
        focusListener.addListener(this);
        /**Hide ID**/
        tableItems.getColumnModel().getColumn(0).setMinWidth(0);
        tableItems.getColumnModel().getColumn(0).setMaxWidth(0);
        tableItems.getColumnModel().getColumn(1).setHeaderValue(GlobalLanguageStrings.appellation);
        /**Highlighter**/
        tableItems.setHighlighters(Global.getHighlighters());
        tableItems.setRolloverEnabled(true);
        
        this.tableName = tableName;
        this.resource = resource;
        this.colname = colname;
        this.comboBox = comboBox;
        // Created only after initComponents, since it wraps tableItems.
        tableData = new TableData(tableItems);

        ListSelectionListener listener = new ListSelectionListener() 
        {
            @Override
            public void valueChanged(ListSelectionEvent evt) 
            {
                rowSelected();
            }
        };
        tableData.setListener(listener);

        inputVerify = new InputVerify(e_eingabe);
    }
    
    public void showComboEdit()
    {
        refresh(); //Daten auffrischen
        // Modal: setVisible below blocks until the dialog is disposed, normally by the OK button,
        // so the updateComboBox call afterwards sees every edit made meanwhile.
        dialog = new JDialog(Main.getMainFrame(), GlobalLanguageStrings.edit, true);
        // setLocationRelativeTo afterwards replaces the 300,300 position; only the 400 by 300 size
        // remains.
        dialog.setBounds(300, 300, 400, 300);
        dialog.setResizable(false);
        // Without decorations there is no title bar close button, so endButton is the way to close
        // the dialog.
        dialog.setUndecorated(true);
        dialog.setLocationRelativeTo(comboBox);
        dialog.add(this);
        dialog.setVisible(true);

        updateComboBox();
    }
    
    /**Lädt die Tabelle neu**/
    public void refresh()
    {
        // The same FROM part, with both filters, feeds the listing and the row count, so limit is
        // checked against the rows shown. Example: table UNITS, colname name, no filters gives
        // "SELECT ID,name FROM UNITS   ORDER BY name ASC".
        String from = " FROM "+tableName+" "+whereClause+" "+additionalWhereClause;
        tableData.setQuery("SELECT ID,"+colname+from+" ORDER BY "+colname+" ASC");
        tableData.update(resource);
        
        // With the default limit of -1 no count is made and the save button keeps its state.
        // Example: with limit 5 and 5 rows, save is disabled; after one delete, refresh sees 4 and
        // enables it again.
        if(limit >= 0)
        {
            dbAccess.setSqlStmt("SELECT COUNT(id) AS ANZAHL "+from);
            dbAccess.execSql();
            // If the count returns no row, the save button keeps its state.
            if(dbAccess.cursorNext())
            {
                int anzahl = dbAccess.getResultInt("ANZAHL");
                if(anzahl >= limit)
                {
                    b_speichern.setEnabled(false);
                }
                else
                {
                    b_speichern.setEnabled(true);
                }
            }
        }
    }
    
    public void updateComboBox() 
    {
        // The model is replaced, not edited, so any entry added earlier, such as NONE, is gone
        // until it is added again below.
        LinkedList itemList = getItemList();
        comboBox.setModel(new DefaultComboBoxModel(itemList.toArray()));
        /**noSelection erlaubt**/
        if(noSelection)
        {
            addNoSelectionToComboBox();
        }
        /**selektiere Item in JComboBox, das Zeile in der Tabelle selektiert ist**/
        int selectedRow = tableItems.getSelectedRow();
        if(selectedRow != -1)
        {
            String selectedItem = (String) tableItems.getValueAt(selectedRow, 1);
            comboBox.setSelectedItem(selectedItem);
        }
    }
    
    public void addNoSelectionToComboBox()
    {
        // Also sets noSelection so later reloads keep the entry.
        ComboEdit.addNoSelectionToComboBox(comboBox);
        noSelection = true;
    }
    
    public static void addNoSelectionToComboBox(JComboBox comboBox)
    {
        ResourceBundle languagestrings;
        languagestrings = ResourceBundle.getBundle("Control/DBAccess/LanguageStrings");
        // The NONE text from this bundle goes to index 0, ahead of the sorted items.
        comboBox.insertItemAt(languagestrings.getString("NONE"), 0);
    }
    
    //Öffnet die vorher selektierte Combo Bezeichnung im editField e_eingabe
    private void rowSelected() 
    {
        int id = gt.getSelIdFromTable(tableItems, tableData);
        // Nothing is loaded unless a positive id comes back, so the field then keeps its text.
        if(id > 0)
        {
            // The value is read from the database by id, not taken from the table cell.
            e_eingabe.setText(getComboValueFromDB(tableName, colname, id, resource));
        }
    }
    
    public static String getComboValueFromDB(String table, String colname, int id, String resource)
    {
        String item = null;
        
        /**Eigene Kopie des DBAccess Objekts verwenden**/
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        dbAccess.setSqlStmt("SELECT "+colname+" FROM " + table + " WHERE id=" + id);
        dbAccess.execSql();
        if(dbAccess.cursorNext())
        {
            item = dbAccess.getResultString(colname, resource);
        }
        /**DBAccess Objekt wieder schließen**/
        dbAccess.disconnect();
        
        // null when no row has this id.
        return item;
    }
    
    /**Verdoppelt Hochkommas, damit der Wert in einem SQL String-Literal verwendet werden kann**/
    private static String escapeSql(String value)
    {
        // Example: "O'Neil" becomes "O''Neil", which SQL reads back as one quote inside the
        // literal; null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**Gibt die id von value zurück**/
    @Deprecated
    public static int getComboIdFromDB(String table, String colname, String value, String comboName)
    {
        // Exact match on the column, unlike the LIKE used for comboname in the constructors.
        // comboName must be non-null; an empty string leaves out the COMBONAME condition. Returns
        // the first row's id, or 0 when none matches.
        String query = "SELECT id FROM " + table + " WHERE " + colname + "='" + escapeSql(value) + "'";

        if(!comboName.equals(""))
        {
            query += " AND COMBONAME='" + escapeSql(comboName) + "'";
        }
        dbAccess.setSqlStmt(query);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) 
        {
            // The id is read as a string and converted by ToolClass.stringToInt.
            return ToolClass.stringToInt(dbAccess.getResultString("id"));
        }
        return 0; //Value nicht gefunden :(
    }

    /**Gibt die id von value zurück**/
    @Deprecated
    public static int getComboIdFromDB(String table, String colname, String value) 
    {
        // Same lookup without the comboname condition, so a value stored under several combo names
        // yields whichever row comes first.
        String query = "SELECT id FROM " + table + " WHERE " + colname + "='" + escapeSql(value) + "'";

        dbAccess.setSqlStmt(query);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) 
        {
            return ToolClass.stringToInt(dbAccess.getResultString("id"));
        }
        return 0; //Value nicht gefunden :(
    }

    @Deprecated
    public static String getBezeichnungById(String db, int id, boolean allowNull, String colname)
    {
        // allowNull decides what a missing id yields: null when true, "" when false. Unlike the
        // other readers, no resource is passed to getResultString here.
        dbAccess.setSqlStmt("SELECT "+colname+" FROM " + db + " WHERE id=" + id);
        dbAccess.execSql();
        if (dbAccess.cursorNext()) 
        {
            return dbAccess.getResultString(colname);
        }
        if(allowNull)
        {
            return null;
        }
        return "";
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() 
    {
        scrollPaneTableItems = new JScrollPane();
        tableItems = new JXTable();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        e_eingabe = new JTextField();
        b_neu = new JButton();
        b_speichern = new JButton();
        b_loeschen = new JButton();
        endButton = new JButton();

        setBorder(BorderFactory.createEtchedBorder());

        // The four empty rows are only a placeholder; refresh loads the real rows through
        // tableData.
        tableItems.setModel(new DefaultTableModel(
            new Object [][] 
            { 
                { null, null },
                { null, null },
                { null, null },
                { null, null } 
            },
            new String [] { "ID", "Bezeichnung" }
        ));
        scrollPaneTableItems.setViewportView(tableItems);

        ResourceBundle bundle = ResourceBundle.getBundle("Tools/GlobalLanguageStrings");
        jLabel1.setText(bundle.getString("INPUT"));

        e_eingabe.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        e_eingabe.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ComboEdit.this.e_eingabeActionPerformed(evt);
            }
        });
        e_eingabe.getAccessibleContext().setAccessibleDescription("NOTNULL");

        b_neu.setIcon(new ImageIcon(getClass().getResource("/globalicons/new_menu.png")));
        b_neu.setText(bundle.getString("NEW"));
        b_neu.setHorizontalAlignment(SwingConstants.LEFT);
        b_neu.setPreferredSize(new Dimension(145, 30));
        b_neu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ComboEdit.this.b_neuActionPerformed(evt);
            }
        });

        b_speichern.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.png")));
        b_speichern.setText(bundle.getString("SAVE"));
        b_speichern.setHorizontalAlignment(SwingConstants.LEFT);
        b_speichern.setPreferredSize(new Dimension(145, 30));
        b_speichern.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ComboEdit.this.b_speichernActionPerformed(evt);
            }
        });

        b_loeschen.setIcon(new ImageIcon(getClass().getResource("/globalicons/recycle_bin.png")));
        b_loeschen.setText(bundle.getString("DELETE"));
        b_loeschen.setHorizontalAlignment(SwingConstants.LEFT);
        b_loeschen.setPreferredSize(new Dimension(145, 30));
        b_loeschen.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ComboEdit.this.b_loeschenActionPerformed(evt);
            }
        });

        endButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/tip.gif")));
        endButton.setText(bundle.getString("OK"));
        endButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ComboEdit.this.endButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The input field and the four buttons share a width of 150 pixels, stacked in one column
        // right of the table.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel1, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                    .add(e_eingabe, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .add(b_neu, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .add(b_speichern, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .add(b_loeschen, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .add(endButton, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(e_eingabe, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(b_neu, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(b_speichern, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(b_loeschen, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(endButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Only the scroll pane with the table grows with the panel; jPanel1 keeps its preferred
        // size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(scrollPaneTableItems, GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(scrollPaneTableItems, GroupLayout.DEFAULT_SIZE, 254, Short.MAX_VALUE)
                    .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }// </editor-fold>                        

    private void endButtonActionPerformed(ActionEvent evt) 
    {                                          
        // Both disposals are null-guarded: dialog exists only after showComboEdit, parentDialog
        // only after setParentDialog.
        if(dialog != null)
        {
            dialog.dispose();
        }
        if(parentDialog != null)
        {
            parentDialog.dispose();
        }
    }                                         

    private void e_eingabeActionPerformed(ActionEvent evt) 
    {                                          
        // Enter in the field runs the same path as the save button, verification included; when
        // the limit has disabled save, doClick fires no action.
        b_speichern.doClick();
    }                                         

    private void b_loeschenActionPerformed(ActionEvent evt) 
    {                                           
        // The table is reloaded and the field cleared only when the delete reports success.
        boolean isDeleted = DBHelpFunctions.deleteFromTable(tableItems, tableData, tableName);
        if(isDeleted)
        {
            refresh();
            e_eingabe.setText("");
        }
    }                                          

    private void b_speichernActionPerformed(ActionEvent evt) 
    {                                            
        String eingabe = e_eingabe.getText();
        // Nothing is written when verification fails.
        if( inputVerify.verifyAll(e_eingabe) )
        {
            // The duplicate check and the stored value both carry the leading underscore, so input
            // "Red" is compared and stored as "_Red".
            eingabe = "_" + eingabe; //Underline voranstellen
            //Prüfen, ob Eintrag schon exisitert
            int id = getComboIdFromDB(tableName, colname, eingabe, comboName);
            // Any existing row with this value under the same comboName stops the save, including
            // the selected row itself.
            if(id > 0)
            {
                JOptionPane.showMessageDialog(this, GlobalLanguageStrings.entryExists, "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            // Eintragen
            DBQueryConstructor dbqc = new DBQueryConstructor();
            // The selected row's id goes to prepareQuery; b_neu clears the selection, so a fresh
            // entry is saved with no row selected.
            dbqc.prepareQuery(tableName, gt.getSelIdFromTable(tableItems, tableData));
            dbqc.addValue(colname, eingabe);
            if(!comboName.equals(""))
            {
                dbqc.addValue("COMBONAME", comboName);
            }
            dbqc.endQuery();
            dbAccess.execSql(dbqc);
            // refresh counts the rows again, so reaching the limit disables save right after this
            // write.
            refresh();
            e_eingabe.setText("");
        }
    }                                           

    private void b_neuActionPerformed(ActionEvent evt) 
    {                                        
        // Clearing the selection makes the next save go to prepareQuery without a selected row's
        // id.
        tableItems.clearSelection();
        e_eingabe.setText("");
        e_eingabe.requestFocus();
    }                                       
    
    /**Selektiert in der ComboBox das Item mit der übergebenen id**/
    public void selectItemById(int id) 
    {
        // getItemById yields null when no row has this id.
        comboBox.setSelectedItem(getItemById(id));
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Getter/Setter ">
    /**Gibt den Wert des entspechenden "id" aus der Tabelle zurück**/
    public String getItemById(int id)
    {
        String item = null;
        
        /**Eigene Kopie des DBAccess Objekts verwenden**/
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        dbAccess.setSqlStmt("SELECT "+colname+" FROM " + tableName + " WHERE id=" + id);
        dbAccess.execSql();
        if(dbAccess.cursorNext())
        {
            item = dbAccess.getResultString(colname, resource);
        }
        /**DBAccess Objekt wieder schließen**/
        dbAccess.disconnect();
        
        return item;
    }
    
    public int getIdBySelectedItem()
    {
        String selectedItem = (String) comboBox.getSelectedItem();
        return getIdByItem(selectedItem);
    }
    
    /**
     * Gibt die id des Items zurück.
     * @param item the Item which should be found
     * @return -1 if nothing will be found. The id of the item otherwise.
     */
    public int getIdByItem(String item)
    {
        // The copy is taken before the null check so it is disconnected on both paths.
        DBAccess dbAccess = Main.getDBAccess().copy();
        int id = -1;
        
        // A null or empty item, such as an empty combo selection, returns -1 without a query.
        if(item != null && !item.equals(""))
        {
            dbAccess.setSqlStmt("SELECT ID,"+colname+" FROM "+tableName+" "+whereClause+" "+additionalWhereClause+" ORDER BY "+colname+" ASC");
            dbAccess.execSql();
            String tmpItem;
            // Items are compared in Java on the value as getResultString with resource returns it,
            // the same form getItemList puts into the combo box, so a combo entry maps back to its
            // row; the first match in colname order wins.
            while(dbAccess.cursorNext())
            {
                tmpItem = dbAccess.getResultString(colname, resource);
                if(tmpItem != null && tmpItem.equals(item))
                {
                    id = dbAccess.getResultInt("id");
                    break;
                }
            }
        }
        dbAccess.disconnect();
        return id;
    }
    
    public LinkedList getItemList()
    {
        LinkedList itemList = new LinkedList();
        DBAccess dbAccess = Main.getDBAccess().copy();
        
        // No ORDER BY here; the returned strings, the same ones the combo shows, are sorted in
        // Java below.
        dbAccess.setSqlStmt("SELECT "+colname+" FROM " + tableName + " "+whereClause+" "+additionalWhereClause);
        dbAccess.execSql();
        while(dbAccess.cursorNext())
        {
            itemList.add(dbAccess.getResultString(colname, resource));
        }
        // Natural String order, which is case-sensitive: "Zebra" sorts before "apple".
        Collections.sort(itemList);
        
        dbAccess.disconnect();
        return itemList;
    }
    
    /**Fügt eine weitere Abfragebedingung hinzu die im where String übergeben wird, wo erwartet wird, dass es mit der SQL Statement//where// zusammen hängt, d.h. eine Bedingung oder mehrere mit AND oder OR, und ohne "WHERE", da dieses bereits von der instanzierten Klasse eingefügt wird**/
    public void setAdditionalWhereClause(String where) 
    {
        // Example: with comboName "color" and where "active=1" the full filter is " WHERE
        // comboname LIKE 'color' " + " AND active=1"; without a comboName it is " WHERE active=1".
        // null clears the extra condition.
        if(where != null)
        {
            if(whereClause.equals(""))
            {
                additionalWhereClause = " WHERE "+where;
            }
            else
            {
                additionalWhereClause = " AND "+where;
            }
        }
        else
        {
            additionalWhereClause = "";
        }
        // The combo is reloaded at once; the table keeps its rows until the next refresh.
        updateComboBox();
    }

    public String getAdditionalWhereClause() 
    {
        return additionalWhereClause;
    }
    
    public void setComboName(String comboName) 
    {
        // Affects only the duplicate check and COMBONAME on save; whereClause keeps the value set
        // by the constructor.
        this.comboName = comboName;
    }

    /**Anzahl der erlaubten Einträge der Combobox, dauerhaft. 0 = keine Beschränkung.**/
    public void setLimit(int limit) 
    {
        // Read only in refresh, so a new limit changes the save button at the next refresh, for
        // example when showComboEdit opens the dialog.
        this.limit = limit;
    }

    public void setParentDialog(JDialog d)
    {
        this.parentDialog = d;
    }
    // </editor-fold>
}

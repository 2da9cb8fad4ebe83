/*
 * Provides an internal window where a user records bookings that move an amount from a source
 * account to a destination account, and lists the stored bookings in a table fed from the
 * HH_BUCH_VIEW view. The constructor builds the form, wires the table data and its popup listener,
 * and creates the input verifier. setDBAccess must then supply the database handle. Save and
 * Delete use that handle, and setting it also fills the form with a proposed booking number and
 * today's date. Save checks the number, the accounts, the date, the required fields and the
 * amount, inserts a row into BUCHEN and adjusts BUDGET of both accounts in KONTEN. Delete reverses
 * those budget changes and removes the row. After either one, Konten's static changed flag is set
 * and the table is reloaded.
 */
package Modules.Housekeeping.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.FocusListener;
import Control.Listeners.HelpDescriptionListener;
import Control.Listeners.TablePopupListener;
import Control.Main;
import Control.WorkSpaceController;

import Interfaces.InternalFrameInit;

import Modules.Housekeeping.Model.ComboBoxKontenModel;

import Tools.Calendar.CalendarDialog;
import Tools.Global;
import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;
import Tools.TableData;
import Tools.gt;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * Inneres Fenster für Buchung von Posten auf verschiedene Konten
 *
 */
public class Buchen extends JInternalFrame implements InternalFrameInit{

    private WorkSpaceController workSpaceController;
    private int selectedRow = -1;
    private TableData buchTableData;
    private DBAccess dbAccess;
    private DBQueryConstructor dbqc;
    private TablePopupListener buchTablePopup;
    /**
     * One format serves both directions: New writes today's date with it and Save parses the date
     * field with it, so a date filled in by New always parses back.
     */
    private SimpleDateFormat dateformat = Global.getDateFormat();
    private InputVerify buchenVerifier;
    /**
     * Static, so the flag is shared by every Buchen instance and is read and written only through
     * the static isChanged and setChanged.
     */
    private static boolean isChanged = false;
    private HelpDescriptionListener helpDescriptionListener;
    private ResourceBundle bundle = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HaushaltStrings");
    private ResourceBundle help = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HelpStrings");
    private FocusListener focusListener;
    /**
     * Created here rather than in initComponents; the constructor puts it into jBuchTableScroll
     * once that scroll pane exists.
     */
    private JXTable jBuchTable = new JXTable();
    private DefaultTreeTableModel defaultTreeTableModel1;
    private JTextField jBNR;
    private JButton jBTNCalendar;
    private JButton jBTNDelete;
    private JButton jBTNNew;
    private JButton jBTNSave;
    private JTextField jBuchDate;
    private JScrollPane jBuchTableScroll;
    private JComboBox jDest;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jSTDScroll;
    private JScrollPane jScrollPane2;
    private JComboBox jSource;
    private JTabbedPane jTabbedPane1;
    private JTextPane jVerwendung;
    private JTextField jWert;

    /**
     * Konstruktor
     */
    public Buchen() {
        focusListener = new FocusListener();
        initComponents();
        // These two steps must follow initComponents, because jBuchTableScroll is created there
        // and would still be null before it.
        jBuchTableScroll.setName(help.getString("ACCOUNTING_TABLE"));
        jBuchTableScroll.setViewportView(jBuchTable);
        // Registered only after initComponents, so the frame passed in already holds all of its
        // components.
        focusListener.addListener(this);
        helpDescriptionListener = new HelpDescriptionListener(this);
        dbqc = new DBQueryConstructor();
        // The table data wraps jBuchTable, and Delete, Save and updateInternalFrame later call
        // update on it to reload the rows.
        buchTableData = new TableData(jBuchTable);
        int[] staticColumnsMDA = {3, 4, 5};
        int[] unselectedColumns = {1, 2, 6};
        // The popup listener gets the same TableData, the view name HH_BUCH_VIEW, the strings
        // bundle and the two column index arrays, and builds the table model on the next lines.
        buchTablePopup = new TablePopupListener(buchTableData, "HH_BUCH_VIEW", "Modules/Housekeeping/GUI/HaushaltStrings", staticColumnsMDA, unselectedColumns, false);
        buchTablePopup.setPropertyFile("Modules/Housekeeping/GUI/HaushaltStrings");
        buchTablePopup.createTableModel();
        // Lets the user type into either account box and have it complete to a matching account
        // entry.
        AutoCompleteDecorator.decorate(jSource);
        AutoCompleteDecorator.decorate(jDest);
        // Created last; jBTNNewActionPerformed uses this verifier, so setDBAccess, which calls
        // that method, must come after construction.
        buchenVerifier = new InputVerify(this);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        defaultTreeTableModel1 = new DefaultTreeTableModel();
        jTabbedPane1 = new JTabbedPane();
        jSTDScroll = new JScrollPane();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jBNR = new JTextField();
        jBuchDate = new JTextField();
        jWert = new JTextField();
        jScrollPane2 = new JScrollPane();
        jVerwendung = new JTextPane();
        jPanel2 = new JPanel();
        jBTNNew = new JButton();
        jBTNSave = new JButton();
        jBTNDelete = new JButton();
        jSource = new JComboBox();
        jDest = new JComboBox();
        jBTNCalendar = new JButton();
        jBuchTableScroll = new JScrollPane();

        // The title still comes from the field bundle, the HaushaltStrings. From the next line on,
        // the local name bundle hides that field and means the HelpStrings, while bundle1 holds
        // the HaushaltStrings.
        setTitle(bundle.getString("BTN_BUCHEN_TEXT"));
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HelpStrings");
        setName(bundle.getString("ACCOUNTING_HELP"));// NOI18N

        ResourceBundle bundle1 = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HaushaltStrings");
        jLabel1.setText(bundle1.getString("BNR"));// NOI18N

        jLabel2.setText(bundle1.getString("DATUM"));// NOI18N

        jLabel3.setText(bundle1.getString("SOURCE"));// NOI18N

        jLabel4.setText(bundle1.getString("DEST"));// NOI18N

        jLabel5.setText(bundle1.getString("WERT"));// NOI18N

        jLabel6.setText(bundle1.getString("VERW"));// NOI18N

        // The name is a help string from HelpStrings, like the other setName calls below, not a
        // label text.
        jBNR.setName(bundle.getString("ACCOUNTING_BNR"));

        // jBNR, jBuchDate, jWert and both account boxes carry the description NOTNULL; jVerwendung
        // does not.
        jBNR.getAccessibleContext().setAccessibleDescription("NOTNULL");

        jBuchDate.getAccessibleContext().setAccessibleDescription("NOTNULL");

        jWert.getAccessibleContext().setAccessibleDescription("NOTNULL");

        jScrollPane2.setViewportView(jVerwendung);

        jBTNNew.setIcon(new ImageIcon(getClass().getResource("/globalicons/new.gif")));// NOI18N
        jBTNNew.setText(GlobalLanguageStrings.neu);
        // A button that cannot take focus leaves the focus in the field being edited when it is
        // clicked.
        jBTNNew.setFocusable(false);
        jBTNNew.setName(bundle.getString("ACCOUNTING_NEW"));

        jBTNNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBTNNewActionPerformed(evt);
            }
        });

        jBTNSave.setIcon(new ImageIcon(getClass().getResource("/globalicons/save.gif")));// NOI18N
        jBTNSave.setText(GlobalLanguageStrings.save);
        jBTNSave.setFocusable(false);
        jBTNSave.setName(bundle.getString("ACCOUNTING_SAVE"));

        jBTNSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBTNSaveActionPerformed(evt);
            }
        });

        jBTNDelete.setIcon(new ImageIcon(getClass().getResource("/globalicons/delete.gif")));// NOI18N
        jBTNDelete.setText(GlobalLanguageStrings.delete);
        jBTNDelete.setFocusable(false);
        jBTNDelete.setName(bundle.getString("ACCOUNTING_DELETE"));

        jBTNDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBTNDeleteActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The three buttons are stacked in one column at the leading edge of jPanel2.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jBTNNew)
                    .add(jBTNSave)
                    .add(jBTNDelete))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The three buttons are linked to one common width, the widest of them.
        jPanel2Layout.linkSize(new Component[] {jBTNDelete, jBTNNew, jBTNSave}, GroupLayout.HORIZONTAL);

        // The vertical gap after the last button is at least 103 pixels and can grow, so the
        // buttons stay at the top of a taller panel.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jBTNNew)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jBTNSave)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jBTNDelete)
                .addContainerGap(103, Short.MAX_VALUE))
        );

        // jSource and jDest each take the model returned by its own getKonten call. Save maps the
        // selected index back to an account ID through ComboBoxKontenModel.getItemID.
        jSource.setModel(ComboBoxKontenModel.getKonten());
        jSource.setName(bundle.getString("ACCOUNT_BOXES"));

        jSource.getAccessibleContext().setAccessibleDescription("NOTNULL");

        jDest.setModel(ComboBoxKontenModel.getKonten());
        // Both account boxes share the help name ACCOUNT_BOXES.
        jDest.setName(bundle.getString("ACCOUNT_BOXES"));

        jDest.getAccessibleContext().setAccessibleDescription("NOTNULL");

        jBTNCalendar.setIcon(new ImageIcon(getClass().getResource("/globalicons/calendar.gif")));// NOI18N
        jBTNCalendar.setActionCommand("org.netbeans.modules.form.RADConnectionPropertyEditor$RADConnectionDesignValue@122d93f");
        jBTNCalendar.setName(bundle.getString("OPEN_CALENDAR"));
        jBTNCalendar.setOpaque(false);

        // The listener calls the calendar handler directly, whatever the action command is.
        jBTNCalendar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBTNCalendarbtnOpenCalendar(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The form fields sit in a column of label and field rows, with the button panel to their
        // right. The table scroll pane spans the full width below and grows with the window.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jBuchTableScroll, GroupLayout.DEFAULT_SIZE, 663, Short.MAX_VALUE)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel5)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jWert, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel1)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jBNR, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel3)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jSource, 0, 350, Short.MAX_VALUE))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel2)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jBuchDate, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jBTNCalendar, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel4)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jDest, 0, 350, Short.MAX_VALUE))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel6)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 354, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.RELATED, 64, Short.MAX_VALUE)
                        .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // All six labels get one common width, so the fields of every row start at the same x
        // position.
        jPanel1Layout.linkSize(new Component[] {jLabel1, jLabel2, jLabel3, jLabel4, jLabel5, jLabel6}, GroupLayout.HORIZONTAL);

        // The table scroll pane takes the vertical space left below the form, with a preferred
        // height of 372 pixels that can grow without limit.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel1)
                            .add(jBNR, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jBuchDate, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .add(jBTNCalendar, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel2))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel3)
                            .add(jSource, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel4)
                            .add(jDest, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel5)
                            .add(jWert, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel6)
                            .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                    .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jBuchTableScroll, GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE)
                .addContainerGap())
        );

        jSTDScroll.setViewportView(jPanel1);

        // The whole form lives on a single tab whose title is the same string as the window title.
        jTabbedPane1.addTab(bundle1.getString("BTN_BUCHEN_TEXT"), jSTDScroll);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 655, Short.MAX_VALUE)
        );

        // pack sizes the frame to the preferred sizes of the layout, about 690 by 655 pixels for
        // the tabbed pane.
        pack();
    }

    private void jBTNDeleteActionPerformed(ActionEvent evt) {
        // The reversal below must run before the DELETE, because its subqueries read WERT, DEST
        // and SOURCE from the very row being removed; once the row is gone they would find
        // nothing.
        int selID = gt.getSelIdFromTable(jBuchTable, buchTableData);
        // The ID comes from the row selected in jBuchTable. After the delete, Konten is flagged as
        // changed and the table is reloaded.
        // The budget changes of the save are taken back first: the amount leaves the destination
        // and returns to the source. No account (NULL) and the root account 0 are left alone, as
        // at the save.
        try {
            PreparedStatement st = dbAccess.getConnection().prepareStatement("UPDATE KONTEN SET BUDGET = BUDGET - (SELECT WERT FROM BUCHEN WHERE ID = ?) WHERE ID = (SELECT DEST FROM BUCHEN WHERE ID = ?) AND ID <> 0");
            st.setInt(1, selID);
            st.setInt(2, selID);
            st.executeUpdate();
            st.close();
            st = dbAccess.getConnection().prepareStatement("UPDATE KONTEN SET BUDGET = BUDGET + (SELECT WERT FROM BUCHEN WHERE ID = ?) WHERE ID = (SELECT SOURCE FROM BUCHEN WHERE ID = ?) AND ID <> 0");
            st.setInt(1, selID);
            st.setInt(2, selID);
            st.executeUpdate();
            st.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // selID is an int, so the concatenated statement holds only digits and an optional sign.
        dbAccess.setSqlStmt("DELETE FROM BUCHEN WHERE ID=" + selID);
        dbAccess.execSql();
        // Konten is flagged because account budgets were just changed.
        Konten.setChanged(true);
        buchTableData.update();
        updateUI();
    }

    private void jBTNSaveActionPerformed(ActionEvent evt) {
        // Starts at the current time; only the parsed booking date is written into it before it is
        // stored as DATUM.
        Calendar bDate = Calendar.getInstance();
        double wert = 0;
        // single quotes are doubled so the entered number cannot break out of the SQL literal
        dbAccess.setSqlStmt("SELECT BNR FROM HH_BUCH_VIEW WHERE BNR='" + jBNR.getText().replace("'", "''") + "'");
        dbAccess.execSql();
        // An empty result means the entered BNR is not yet used, and only then do the further
        // checks run.
        if (!dbAccess.cursorNext()) {
            // The check compares list positions, not IDs: picking the same entry in both boxes
            // shows SAME_ACCOUNT.
            if (jSource.getSelectedIndex() != jDest.getSelectedIndex()) {
                try {
                    // A date text the format cannot parse throws ParseException, which shows the
                    // DateExeption message and leaves the form unchanged.
                    bDate.setTime(dateformat.parse(jBuchDate.getText()));
                    // Verification runs before the amount is parsed, so its field markings are
                    // already set when the amount message appears.
                    boolean verified = buchenVerifier.verifyAll(this);
                    try {
                        // A decimal comma becomes a point: "12,50" parses to 12.5. Grouped input
                        // such as "1.234,56" becomes "1.234.56", throws, and shows WRONG_AMOUNT.
                        wert = Double.parseDouble(jWert.getText().replaceAll(",", "."));
                    } catch (NumberFormatException ex) {
                        JOptionPane.showMessageDialog(this, bundle.getString("WRONG_AMOUNT"));
                        return;
                    }
                    if (verified) {
                        int selDest = jDest.getSelectedIndex();
                        int selSource = jSource.getSelectedIndex();
                        // Always a new booking; the values below are collected before endQuery()
                        // and a single execSql call.
                        dbqc.prepareQuery("BUCHEN", -1);
                        dbqc.addValue("BNR", jBNR.getText());
                        dbqc.addValue("DATUM", bDate);
                        // The selected index maps to the stored account ID, and that ID is written
                        // as SOURCE; DEST follows the same way on the next line.
                        dbqc.addValue("SOURCE", (String) ComboBoxKontenModel.getItemID(selSource));
                        dbqc.addValue("DEST", (String) ComboBoxKontenModel.getItemID(selDest));
                        dbqc.addValue("WERT", wert);
                        dbqc.addValue("VERW", jVerwendung.getText());
                        dbqc.endQuery();
                        dbAccess.execSql(dbqc);
                        // A refused booking moves no budget and stays in the form.
                        if (dbAccess.getRowCount() == 0) {
                            return;
                        }
                        //Umbuchen parallel
                        if (selDest != 0) {
                            // The amount and the account ID are concatenated into the statement
                            // text rather than bound as parameters.
                            dbAccess.setSqlStmt("UPDATE KONTEN SET BUDGET = BUDGET + " + wert + " WHERE ID = " + (String) ComboBoxKontenModel.getItemID(selDest));
                            dbAccess.execSql();
                        }
                        if (selSource != 0) {
                            dbAccess.setSqlStmt("UPDATE KONTEN SET BUDGET = BUDGET - " + wert + " WHERE ID = " + (String) ComboBoxKontenModel.getItemID(selSource));
                            dbAccess.execSql();
                        }
                        // Resets the form for the next entry, proposing a new BNR and today's
                        // date.
                        jBTNNewActionPerformed(null);
                    } else {
                        return;
                    }
                } catch (ParseException ex) {
                    JOptionPane.showMessageDialog(this, bundle.getString("DateExeption"));
                    return;
                }
            } else {
                JOptionPane.showMessageDialog(this, bundle.getString("SAME_ACCOUNT"));
                return;
            }
        } else {
            JOptionPane.showMessageDialog(this, bundle.getString("BNR_EXISTS"));
            return;
        }
        // This runs only after a booking is saved. A failed verification, like a date, account,
        // BNR or amount message, or a booking the database refuses returns above, so the entered values and the markings stay in
        // the form for correction.
        buchTableData.update();
        Konten.setChanged(true);
        jBTNNewActionPerformed(null);
        updateUI();
    }

    private void jBTNCalendarbtnOpenCalendar(ActionEvent evt) {
        JTextField field = null;
        // Only the booking date field is served by this dialog.
        field = jBuchDate;
        // The calendar opens over the main frame of the running program.
        field.setText(CalendarDialog.showMonthCalendar(Main.getWorkSpaceController().getMainFrame(), field));
    }

    private void jBTNNewActionPerformed(ActionEvent evt) {
        // This query runs on Main's shared DBAccess, not on the dbAccess field, so it works even
        // before setDBAccess has stored the field.
        Main.getDBAccess().setSqlStmt("SELECT MAX(ID) FROM BUCHEN");
        Main.getDBAccess().execSql();
        // The proposal is the highest ID plus one; with a highest ID of 41 the form shows 42.
        // Without a result row it stays 0.
        int bnr = 0;
        if (Main.getDBAccess().cursorNext()) {
            bnr = Main.getDBAccess().getResultInt(1) + 1;
        }
        jBNR.setText("" + bnr);
        Calendar aktDate = Calendar.getInstance();
        jBuchDate.setText(dateformat.format(aktDate.getTime()));
        // Value and purpose are cleared, while both account boxes keep their current selection.
        jWert.setText("0");
        jVerwendung.setText("");
        // Clears the verifier markings from any earlier failed save.
        buchenVerifier.removeAllMarkings(this);
    }

    @Override
    public void updateInternalFrame() {
        // Reloads both account lists, for example after accounts were added or renamed elsewhere.
        jDest.setModel(ComboBoxKontenModel.getKonten());
        jSource.setModel(ComboBoxKontenModel.getKonten());
        // Both boxes go back to list position 0, the entry that Save moves no budget for.
        // setSelectedIndex(0) throws IllegalArgumentException when the loaded list is empty.
        jDest.setSelectedIndex(0);
        jSource.setSelectedIndex(0);
        buchenVerifier.removeAllMarkings(this);
        buchTableData.update();
        updateUI();
    }

    public void updateInternalFrame(String id) {
        // The id is ignored, and the whole frame is refreshed.
        updateInternalFrame();
    }

    public void setIndex(int index) {
    }

    /**
     * Always 0; setIndex stores nothing.
     */
    public int getIndex() {
        return 0;
    }

    /**
     * Setzt eine Referenz auf das MainDB Objekt
     */
    @Override
    public void setDBAccess(DBAccess dbAccess) {
        // Save and Delete use this handle, so it must be set before either button is used.
        this.dbAccess = dbAccess;
        // Prefills the form as soon as the frame is connected.
        jBTNNewActionPerformed(null);
    }

    @Override
    public void setAccessRight(boolean write) {
    }

    public void setAccessRight(boolean read, boolean write, boolean delete) {
    }

    public static boolean isChanged() {
        return isChanged;
    }

    public static void setChanged(boolean aIsChanged) {
        // Sets the shared static flag for every Buchen instance.
        isChanged = aIsChanged;
    }

    public void setWorkSpaceController(WorkSpaceController workSpaceController) {
        this.workSpaceController = workSpaceController;
    }
}

/*
 * Shows bills that are due for a dunning notice and the dunnings already made. Bills can be raised
 * to the next dunning step, switched in or out of dunning, or printed as a PDF dunning letter. The
 * constructor builds the widgets and then wraps both tables in TableData and TablePopupListener.
 * updateTables builds the bill filter from the four dunning-step settings and reloads both tables.
 * Selecting a row in either table replaces the shared dunning field, which the dun and no-dun
 * buttons then change and save through AccountDBAccess. writeRight, set by setAccessRight, limits
 * which buttons are enabled.
 */
package Modules.Operations.GUI;

import Control.DBAccess.DBAccess;
import Control.Listeners.TablePopupListener;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.Model.Document;
import Modules.Operations.Model.Dunning;
import Modules.Operations.Model.SettingsDunning;

import Tools.Global;
import Tools.Pentaho.Reports;
import Tools.TableData;
import Tools.gt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.decorator.PatternHighlighter;
import org.jdesktop.swingx.plaf.TaskPaneContainerUI;

/**
 * Internal frame that shows bills awaiting a dunning and the dunnings already made, and lets the
 * user dun, skip or print them.
 */
public class DunningsDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {


    private TableData tdBillTable;
    /**
     * Supplies the bill table model from documents_dunbills_view and receives the where clause
     * that updateTables builds.
     */
    private TablePopupListener tablePopupListenerB;

    /**
     * Wraps dunningsTable; its ids are used to load a Dunning for selection and printing.
     */
    private TableData tdDunningsTable;
    private TablePopupListener tablePopupListenerD;

    /**
     * Shared working dunning: the last row selected in either table replaces it, and the dun and
     * no-dun buttons change and save it. It stays null until the first selection.
     */
    private Dunning dunning;

    /**
     * Starts true so the buttons work until setAccessRight says otherwise. rowSelectedBill reads
     * it again, so a bill selection never enables a button the user may not use.
     */
    private boolean writeRight = true;

    public DunningsDialog() {
        // initTables must run after this, because it wraps the tables created here.
        initComponents();

        initTables();

        // Replaces the container's UI after layout. No data is loaded here; the tables fill when
        // updateInternalFrame calls updateTables.
        dunningsTaskPaneContainer.setUI(new TaskPaneContainerUI());


    }

    /** Creates the components of the form and lays them out.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        dunningsTaskPane = new JXTaskPane();
        dunningsTaskPaneContainer = new JXTaskPaneContainer();
        dunningsTableScrollPane = new JScrollPane();
        dunningsTable = new JXTable();
        todoBillTableScrollPane = new JScrollPane();
        todoBillTable = new JXTable();
        billTable1 = new JXTable();
        todoLabel = new JLabel();
        buttonPanel = new JPanel();
        dunButton = new JButton();
        nodunButton = new JButton();
        printButton = new JButton();

        //======== this ========
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Operations/GUI/DunningsDialog");
        setTitle(bundle.getString("DunningsDialog.title"));

        //======== dunningsTaskPane ========
        dunningsTaskPane.setBackground(new Color(212, 208, 200));
        dunningsTaskPane.setTitle(bundle.getString("DunningsDialog.dunningsTaskPane.title"));

        //======== dunningsTaskPaneContainer ========
        dunningsTaskPaneContainer.setBackground(new Color(212, 208, 200));
        dunningsTaskPaneContainer.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        dunningsTaskPaneContainer.setOpaque(false);

        //======== dunningsTable ========
        dunningsTable.setModel(new DefaultTableModel(
                new Object[][] {
                },
                new String[] {
                }
        ));
        dunningsTable.setEditable(false);
        dunningsTable.setFocusable(false);
        dunningsTable.setOpaque(false);
        dunningsTable.setRowSelectionAllowed(false);
        dunningsTableScrollPane.setViewportView(dunningsTable);

        GroupLayout dunningsTaskPaneContainerLayout = new GroupLayout(dunningsTaskPaneContainer);
        dunningsTaskPaneContainer.setLayout(dunningsTaskPaneContainerLayout);
        dunningsTaskPaneContainerLayout.setHorizontalGroup(
            dunningsTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
                .add(dunningsTableScrollPane, GroupLayout.DEFAULT_SIZE, 604, Short.MAX_VALUE)
        );
        dunningsTaskPaneContainerLayout.setVerticalGroup(
            dunningsTaskPaneContainerLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, dunningsTableScrollPane, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
        );

        GroupLayout dunningsTaskPaneLayout = new GroupLayout(dunningsTaskPane.getContentPane());
        dunningsTaskPane.getContentPane().setLayout(dunningsTaskPaneLayout);
        dunningsTaskPaneLayout.setHorizontalGroup(
            dunningsTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(dunningsTaskPaneContainer, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        dunningsTaskPaneLayout.setVerticalGroup(
            dunningsTaskPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, dunningsTaskPaneContainer, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        );

        //======== todoBillTable ========
        todoBillTable.setModel(new DefaultTableModel(
            new Object[][] {
                {},
            },
            new String[] {
            }
        ));
        todoBillTable.setEditable(false);
        todoBillTable.setFocusable(false);
        todoBillTable.setHorizontalScrollEnabled(true);
        todoBillTable.setOpaque(false);
        todoBillTableScrollPane.setViewportView(todoBillTable);

        //======== billTable1 ========
        billTable1.setModel(new DefaultTableModel(
            new Object[][] {
            },
            new String[] {
            }
        ));
        billTable1.setEditable(false);
        billTable1.setFocusable(false);
        billTable1.setOpaque(false);

        //---- todoLabel ----
        todoLabel.setFont(todoLabel.getFont().deriveFont(todoLabel.getFont().getStyle() | Font.BOLD));
        todoLabel.setText(bundle.getString("DunningsDialog.todoLabel.text"));

        //---- dunButton ----
        dunButton.setText(bundle.getString("DunningsDialog.dunButton.text"));
        dunButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dunButtonActionPerformed(evt);
            }
        });

        //---- nodunButton ----
        nodunButton.setText(bundle.getString("DunningsDialog.nodunButton.text"));
        nodunButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nodunButtonActionPerformed(evt);
            }
        });

        //---- printButton ----
        printButton.setIcon(new ImageIcon(getClass().getResource("/globalicons/print_small.gif")));
        printButton.setText(bundle.getString("DunningsDialog.printButton.text"));
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(buttonPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(dunButton)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(nodunButton)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(printButton, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(102, Short.MAX_VALUE))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(buttonPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(buttonPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(dunButton)
                        .add(nodunButton)
                        .add(printButton))
                    .addContainerGap(42, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .add(layout.createParallelGroup(GroupLayout.LEADING)
                        .add(dunningsTaskPane, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                        .add(billTable1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .add(layout.createSequentialGroup()
                            .addContainerGap()
                            .add(todoLabel, GroupLayout.DEFAULT_SIZE, 636, Short.MAX_VALUE))
                        .add(GroupLayout.TRAILING, buttonPanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                        .add(todoBillTableScrollPane, GroupLayout.DEFAULT_SIZE, 646, Short.MAX_VALUE))
                    .add(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .add(billTable1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(todoLabel)
                    .add(9, 9, 9)
                    .add(todoBillTableScrollPane, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(buttonPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(dunningsTaskPane, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
        );

        // Centers a 650x700 frame: on a 1280x1024 screen, x = (1280-650)/2 = 315 and y =
        // (1024-700)/2 = 162.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-650)/2, (screenSize.height-700)/2, 650, 700);
    }//GEN-END:initComponents

    private void printButtonActionPerformed(ActionEvent evt) {
        // The report is built from the dunning of the selected row of dunningsTable, loaded here
        // without replacing the dunning field that the dun and no-dun buttons act on.
        if(dunningsTable.getSelectedRowCount() == 0)
            JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Modules/Operations/GUI/DunningsDialog").getString("MSG_NOSELECTED"));
        else {
            // Loaded fresh by id, so printing works for any listed dunning, whatever bill is
            // selected in the upper table.
            Dunning dunning = AccountDBAccess.getDunning(gt.getSelIdFromTable(dunningsTable, tdDunningsTable));
            // Settings are looked up by the dunning's step, so expense, interest, days and texts
            // follow that step.
            SettingsDunning settingsDunning = AccountDBAccess.getSettingsDunning(dunning.getStep());

            HashMap hm = new HashMap();
            String template = "DUNNINGS_TEMPLATE";

            hm.put("EXPENSE", settingsDunning.getExpense());
            hm.put("INTEREST", settingsDunning.getInterest());
            // Sum of the bill's open amount plus this step's fees; for example 100.00 open, 5.00
            // expense and 2.50 interest give 107.50.
            hm.put("OUTSTANDING", AccountDBAccess.getOpenPaymentValue(dunning.getBill().getId()) + settingsDunning.getExpense() + settingsDunning.getInterest());
            SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM);
            Calendar date = Calendar.getInstance();
            // The due date printed is today plus the step's days, for example today plus 14,
            // formatted in the default locale's medium date style.
            date.add(Calendar.DATE, settingsDunning.getDays());
            hm.put("DUEDATE", dateFormat.format(date.getTime()));
            // TITLE, SUBJECT and FOOTER each get a trailing space added to the value from the
            // settings.
            hm.put("TITLE", settingsDunning.getTitle() + " ");
            hm.put("SUBJECT", settingsDunning.getAppellation() + " ");
            hm.put("FOOTER", settingsDunning.getFooter() + " ");
            try {
                // The picture path is named after the master data's appellation; any exception
                // here, such as missing master data, stores a single space as IMAGE.
                String path = Main.getBasedir()+"pictures\\masterData\\"+dunning.getBill().getMasterData().getAppellation()+".pic";
                hm.put("IMAGE", path + " ");
            } catch (Exception e) {
                hm.put("IMAGE", " ");
            }
            hm.put("SDATE2", ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("SDATE2_BILL"));

            // TAX is 1 when the bill's tax value is 0, otherwise -1, the same 1/-1 flag form used
            // for the parameters below.
            if(dunning.getBill().getSpecificData().getTax() == 0) hm.put("TAX", 1); else hm.put("TAX", -1);

            // Report keys are numbered from 1 while the arrays start at 0, so element 0 becomes
            // USER_NAME1 and USER_VAL1. The loop length comes from the appellation array only, and
            // the value array is read at the same indexes.
            for(int i=1;i<=dunning.getBill().getCfAppellation().length;i++) {
                hm.put("USER_NAME" + i, dunning.getBill().getCfAppellation()[i-1] + " ");
                hm.put("USER_VAL" + i, dunning.getBill().getCfValue()[i-1] + " ");
            }

            String view = "DUNNINGS_REPORT_VIEW";
            // Each flag below stays -1 unless its condition holds, in which case it becomes 1.
            int bankAccount = -1;
            int mdPrivate = -1;
            int mdClub = -1;
            int mdCompany = -1;

            if(dunning.getBill().getBankAccount1() != null) bankAccount = 1;

            try {
                // Master data type 1 selects the company view and type 2 the club view. Any other
                // type keeps DUNNINGS_REPORT_VIEW.
                switch(dunning.getBill().getMasterData().getType()) {
                    case 1: view = "DUNNINGS_REPORT_VIEW_COMPANY"; mdCompany = 1; break;
                    case 2: view = "DUNNINGS_REPORT_VIEW_CLUB"; mdClub = 1; break;
                    default: break;
                }
                // Reached for every type once getType returns, but only types other than company
                // and club set mdPrivate; if master data is null the exception is swallowed,
                // leaving the default view and mdPrivate at -1.
                if(mdCompany == -1 && mdClub == -1) mdPrivate = 1;
            } catch(NullPointerException ex) {

            }

            // Limits the view to the bill and this dunning's step; for a club bill with id 42 at
            // step 1 the query is select * from DUNNINGS_REPORT_VIEW_CLUB where did=42 AND
            // DUNSTEP=1.
            hm.put("QUERY", "select * from "+view+" where did="+dunning.getBill().getId()+" "+"AND DUNSTEP="+dunning.getStep());
            hm.put("BANKACCOUNT", bankAccount);
            hm.put("PRIVATE", mdPrivate);
            hm.put("CLUB", mdClub);
            hm.put("COMPANY", mdCompany);

            // The PDF title joins the step's settings title and the bill number with a hyphen.
            Reports.showPDF(settingsDunning.getTitle() + "-" + dunning.getBill().getNumber(), template, hm);

            
        }
    }

    /**
     * Flips the bill's dunning flag between 0 and 1 and saves it. updateTables may then drop or
     * add the bill in the list, and the bill is selected again by its id if it is still listed.
     */
    private void nodunButtonActionPerformed(ActionEvent evt) {
        // The guard checks only the bill table's selection. The object changed is the dunning
        // field, set by whichever table was clicked last.
        if(todoBillTable.getSelectedRow() != -1) {
            if(dunning.getBill().getSpecificData().getDunning() == 0) dunning.getBill().getSpecificData().setDunning(1); else dunning.getBill().getSpecificData().setDunning(0);
            AccountDBAccess.saveSpecificData(dunning.getBill().getId(), dunning.getBill().getSpecificData());

            updateTables();
            gt.selectTableRow(todoBillTable, tdBillTable, dunning.getBill().getId());
        }
    }

    /**
     * Raises the selected dunning to the next step. The previous step is closed as dunned, the new
     * step is saved as open with today's date, and the new dunning is selected in dunningsTable by
     * the id that saveDunning returns.
     */
    private void dunButtonActionPerformed(ActionEvent evt) {
        if(todoBillTable.getSelectedRow() != -1) {

            // Set the old reminder done
            if(dunning.getStep() != -1) {
                dunning.setStatus(Dunning.STATUS_DUNNED);
                AccountDBAccess.saveDunning(dunning);
            }

            dunning.setDate(Calendar.getInstance());

            // For example, last step -1 gives new step 0, and last step 2 gives 3.
            int step = dunning.getStep() + 1;
            dunning.setStep(step);
            dunning.setStatus(Dunning.STATUS_OPEN);

            int id = AccountDBAccess.saveDunning(dunning);

            updateTables();
            gt.selectTableRow(dunningsTable, tdDunningsTable, id);
        }
    }

    // Brings the dialog up to the current state
    public void updateInternalFrame() {
        // Reapplies the date-based where clause, so bills that became due since the last call show
        // up.
        updateTables();
    }
    // not used
    public void setDBAccess(DBAccess dbAccess) {

    }
    // Enables or disables the buttons that change data
    public void setAccessRight(boolean write) {
        writeRight = write;
        // Only dun and no-dun change data; printing stays enabled.
        dunButton.setEnabled(write);
        nodunButton.setEnabled(write);
    }
    public void setTransmitter(DialogCommunication transmitter) {

    }
    public void receiveData(String type, Object data) {

    }

    /**
     * Sets up both TableData wrappers, their popup listeners, selection listeners and row
     * highlighting. It must run before updateTables, which uses tablePopupListenerB.
     */
    private void initTables() {
        tdBillTable = new TableData(todoBillTable);

        // Columns 4 and 8 show codes that are turned into text through the document status table
        // and the dunning step table. The Hashtable is keyed by the column index as a string.
        int[] parseColumnsB = new int[] { 4, 8 };
        Hashtable parseTablesB = new Hashtable();
        parseTablesB.put("4", Document.getParseTableStatus());
        parseTablesB.put("8", Dunning.getParseTableStep());
        tdBillTable.setParseTables(parseColumnsB, parseTablesB);

        // Static, hidden and unselected column indexes for the bill view are passed on to
        // TablePopupListener together with the view name and resource bundle.
        int[] staticColumnsB = new int[] { 4 };
        int[] unvisibleColumnsB = new int[] { 1, 2 };
        int[] unselectedColumnsB = new int[] { 12, 13, 14 };

        tablePopupListenerB = new TablePopupListener(tdBillTable, "documents_dunbills_view", "Modules/Operations/GUI/DunningsDialog", staticColumnsB, unvisibleColumnsB, unselectedColumnsB);
        tablePopupListenerB.createTableModel();

        ListSelectionListener listenerBill = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedBill();
            }
        };
        tdBillTable.setListener(listenerBill);

        tdDunningsTable = new TableData(dunningsTable);

        // Column 2 of the dunnings view holds the step code and is translated with the same step
        // table.
        int[] parseColumnsD = new int[] { 2 };
        tdDunningsTable.setParseTable(parseColumnsD, Dunning.getParseTableStep());

        int[] staticColumnsD = new int[] { 1 };

        tablePopupListenerD = new TablePopupListener(tdDunningsTable, "documents_dunnings_view", "Modules/Operations/GUI/DunningsDialog", staticColumnsD);
        tablePopupListenerD.createTableModel();

        ListSelectionListener listenerDunnings = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedDunning();
            }
        };
        tdDunningsTable.setListener(listenerDunnings);

        // The last argument chooses the tested column. Bill rows whose column 1 matches "1" are
        // green, and rows whose column 8 matches the settings title for step index 3 are red.
        todoBillTable.addHighlighter(new PatternHighlighter(Color.GREEN, null, "1", 0, 1));
        // This reads the step-3 settings from the database once, when the tables are set up, so a
        // title changed later is not picked up until the dialog is rebuilt.
        todoBillTable.addHighlighter(new PatternHighlighter(Color.RED, null, AccountDBAccess.getSettingsDunning(3).getTitle(), 0, 8));
    }

    /**
     * Builds the bill filter from the dunning settings at indexes 0 to 3 and reloads both tables.
     * The dunnings table is reloaded without a new where clause.
     */
    private void updateTables() {
        Calendar date_step1 = Calendar.getInstance();
        Calendar date_step2 = Calendar.getInstance();
        Calendar date_step3 = Calendar.getInstance();
        Calendar date_step4 = Calendar.getInstance();

        SettingsDunning sd_step1 = AccountDBAccess.getSettingsDunning(0);
        SettingsDunning sd_step2 = AccountDBAccess.getSettingsDunning(1);
        SettingsDunning sd_step3 = AccountDBAccess.getSettingsDunning(2);
        SettingsDunning sd_step4 = AccountDBAccess.getSettingsDunning(3);

        // Each cutoff date is today minus that step's days; for example, with 10 days on the 20th
        // the cutoff is the 10th.
        date_step1.add(Calendar.DATE, -sd_step1.getDays());
        date_step2.add(Calendar.DATE, -sd_step2.getDays());
        date_step3.add(Calendar.DATE, -sd_step3.getDays());
        date_step4.add(Calendar.DATE, -sd_step4.getDays());

        // A bill with no dunning is listed once its due date reaches the first cutoff. A bill with
        // an open dunning at step 0, 1 or 2 is listed once its last dunning date reaches the next
        // step's cutoff. An open step-3 dunning is always listed.
        tablePopupListenerB.setWhereClause("where (currentstep is null and duedate<='" + Global.getDateFormatDB().format(date_step1.getTime()) +
                                           "') " + "or (dunstatus="+0+" and currentstep="+0+" and lastdundate<='" +
                                           Global.getDateFormatDB().format(date_step2.getTime()) +
                                           "') " + "or (dunstatus="+0+" and currentstep="+1+" and lastdundate<='" +
                                           Global.getDateFormatDB().format(date_step3.getTime()) +
                                           "') " + "or (dunstatus="+0+" and currentstep="+2+" and lastdundate<='" + 
                                           Global.getDateFormatDB().format(date_step4.getTime()) +
                                           "') " + "or (dunstatus="+0+" and currentstep="+3+")");

        // Both updates use the dialog's resource bundle for column titles.
        tdBillTable.update("Modules/Operations/GUI/DunningsDialog");
        tdDunningsTable.update("Modules/Operations/GUI/DunningsDialog");
    }

    /**
     * Loads the selected bill and its last dunning step into a new dunning field, then sets the
     * buttons to match.
     */
    private void rowSelectedBill() {
        int id = -1;

        if(todoBillTable.getRowCount() > 0) id = gt.getSelIdFromTable(todoBillTable, tdBillTable);
        // An empty table or no selection gives an id of 0 or less. The method then returns and the
        // dunning field and buttons stay as they were.
        if(id <= 0) return;

        dunning = new Dunning();

        dunning.setBill(AccountDBAccess.getItemDocument(id));

        // This step is the latest one already made; dunButtonActionPerformed adds one to it.
        dunning.setStep(AccountDBAccess.getLastDunStep(id));

        // STEP4 is the last step, so neither dunning nor toggling is allowed there.
        if(dunning.getStep() == Dunning.STEP4) {
            dunButton.setEnabled(false);
            nodunButton.setEnabled(false);
        } else {
            nodunButton.setEnabled(writeRight);

            // Flag 0 means the bill is dunned normally, so dunning is allowed and the toggle
            // button offers to exclude it. Flag 1 disables dunning and the toggle offers to
            // include it again.
            if(dunning.getBill().getSpecificData().getDunning() == 0) {
                nodunButton.setText("diese Rechnung nicht mahnen");
                dunButton.setEnabled(writeRight);
            } else {
                nodunButton.setText("diese Rechnung wieder mahnen");
                dunButton.setEnabled(false);

            } 
        }
    }

    /**
     * Replaces the dunning field with the stored dunning of the selected row, so the next dun or
     * no-dun click acts on it.
     */
    private void rowSelectedDunning() {
        int id = -1;

        if(dunningsTable.getRowCount() > 0) id = gt.getSelIdFromTable(dunningsTable, tdDunningsTable);
        // Same guard as rowSelectedBill: with no valid id, the previous dunning stays.
        if(id <= 0) return;

        dunning = AccountDBAccess.getDunning(id);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JXTable billTable1;
    private JPanel buttonPanel;
    private JButton dunButton;
    private JXTable dunningsTable;
    private JScrollPane dunningsTableScrollPane;
    private JXTaskPane dunningsTaskPane;
    private JXTaskPaneContainer dunningsTaskPaneContainer;
    private JButton nodunButton;
    private JButton printButton;
    private JXTable todoBillTable;
    private JScrollPane todoBillTableScrollPane;
    private JLabel todoLabel;
    // End of variables declaration//GEN-END:variables

}

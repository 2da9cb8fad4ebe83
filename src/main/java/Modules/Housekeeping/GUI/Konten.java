/*
 * Shows an account hierarchy from KontenTreeModel in a JXTreeTable and lets the user create
 * sub-accounts, edit or delete the selected account, change its limit and print an account report.
 * Clicking a row copies that row's column values into the text fields below the tree. The New,
 * Save and limit handlers turn those fields into a Vector and pass it to the model's addNode,
 * updateNode or deleteNode, then refresh with updateTree and updateUI. Save reuses the New
 * handler, first calling setUpdate(true) on the model; that handler calls setUpdate(false) on
 * every path that reaches its end. A static isChanged flag, set from outside through setChanged,
 * is shared by all instances and is consumed in updateInternalFrame.
 */
package Modules.Housekeeping.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBQueryConstructor;
import Control.Listeners.FocusListener;
import Control.Listeners.HelpDescriptionListener;
import Control.WorkSpaceController;

import Interfaces.InternalFrameInit;

import Modules.Housekeeping.Model.KontenTreeModel;

import Tools.Global;
import Tools.GlobalLanguageStrings;
import Tools.InputControl.InputVerify;
import Tools.Pentaho.Reports;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTreeTable;

public class Konten extends javax.swing.JInternalFrame implements InternalFrameInit {

    private WorkSpaceController workSpaceController;
    private int selectedRow = -1;
    private DBAccess dbAccess;
    private DBQueryConstructor dbqc;
    private KontenTreeModel model;
    private JXTreeTable tree;
    private InputVerify kontenVerifier;
    /**
     * Static, so one flag serves every instance; updateInternalFrame rebuilds the tree only while
     * it is true and then resets it to false.
     */
    private static boolean isChanged = false;
    private HelpDescriptionListener helpdescriptionlistener;
    /**
     * Id read from the hidden column 1 of the clicked row, or -1 when that cell is null or empty.
     */
    private int selID = -1;
    private ResourceBundle bundle = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HaushaltStrings");
    private FocusListener focusListener;
    /**
     * Last event handled by kontenTableMouseClicked; the New handler replays it after adding a
     * node so the text fields show the reselected row again.
     */
    private MouseEvent me;
    /**
     * Toggles right-click handling: a right click shows the popup only if the previous click did
     * not show one. Two right clicks in a row therefore show the popup once, and the second click
     * loads the row's fields instead.
     */
    private boolean openPopup = true;

    /**
     * Neue Instanz dieser Klasse
     */
    public Konten() {
        focusListener = new FocusListener();
        // The tree's root is labelled with the same bundle text that is used as the frame title.
        model = new KontenTreeModel(bundle.getString("BTN_KONTEN_TEXT"));

        // Creates jKontenScroll, jBTNSave and the other widgets that the following lines use, so
        // it must run before them.
        initComponents();

        focusListener.addListener(this);

        tree = new JXTreeTable(model.getKonten());
        tree.setRootVisible(true);
        tree.setShowGrid(true);
        tree.setHighlighters(Global.getHighlighters());
        // Setting both minimum and maximum width of column 1 to 0 hides the id column, which
        // kontenTableMouseClicked still reads through getValueAt.
        tree.getColumnModel().getColumn(1).setMinWidth(0);
        tree.getColumnModel().getColumn(1).setMaxWidth(0);
        tree.setBackground(Color.WHITE);
        tree.setHorizontalScrollEnabled(true);
        tree.packAll();
        tree.addMouseListener(
                new MouseAdapter() {

                    public void mouseClicked(MouseEvent evt) {
                        kontenTableMouseClicked(evt);
                    }
                });
        jKontenScroll.setViewportView(tree);
        // Starts with row 0, the root, selected, so the button handlers have a selected row to
        // read.
        tree.changeSelection(0, 0, false, false);

        // Save stays disabled until a click selects a row with an id and a non-empty name.
        jBTNSave.setEnabled(false);

        // verifyAll on this verifier decides in jBTNNewActionPerformed whether a node is added.
        kontenVerifier = new InputVerify(this);

        helpdescriptionlistener = new HelpDescriptionListener(this);
        updateUI();
    }

    private void initComponents() {
        jMenuPopup = new javax.swing.JPopupMenu();
        jPopupNeu = new javax.swing.JMenuItem();
        jPopupDelete = new javax.swing.JMenuItem();
        jKontenScroll = new javax.swing.JScrollPane();
        jBTNNew = new javax.swing.JButton();
        jBTNDelete = new javax.swing.JButton();
        jKontenInput = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jStartField = new javax.swing.JTextField();
        jDescField = new javax.swing.JTextField();
        jLimit = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jPrint = new javax.swing.JButton();
        jBTNSave = new javax.swing.JButton();

        // Local variable that hides the field of the same name; both load the same bundle.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HaushaltStrings");

        jPopupNeu.setText(bundle.getString("CREATE_SUBACCOUNT"));
        // With the command NEW, the popup item makes the shared handler ask for a name instead of
        // reading the name field.
        jPopupNeu.setActionCommand("NEW");
        jPopupNeu.addActionListener(
                new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        jBTNNewActionPerformed(evt);
                    }
                });
        jMenuPopup.add(jPopupNeu);

        // The popup entry and the Delete button both call jBTNDeleteActionPerformed, so both ask
        // for the same confirmation.
        jPopupDelete.setText(GlobalLanguageStrings.delete);
        jPopupDelete.addActionListener(
                new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        jBTNDeleteActionPerformed(evt);
                    }
                });
        jMenuPopup.add(jPopupDelete);

        setTitle(bundle.getString("BTN_KONTEN_TEXT"));

        ResourceBundle bundle1 = ResourceBundle.getBundle("Modules/Housekeeping/GUI/HelpStrings");

        setName(bundle1.getString("ACCOUNT_HELP")); // NOI18N

        jKontenScroll.setName(bundle1.getString("ACCOUNT_HELP"));

        jBTNNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/new.gif"))); // NOI18N
        jBTNNew.setText(bundle.getString("CREATE_SUBACCOUNT")); // NOI18N
        // The command NEW is what sends this button into the name-prompt branch. jBTNSave sets no
        // command, so its events carry the button text.
        jBTNNew.setActionCommand("NEW");
        jBTNNew.setFocusable(false);
        jBTNNew.setName(bundle1.getString("ACCOUNT_NEW")); // NOI18N
        jBTNNew.addActionListener(
                new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        jBTNNewActionPerformed(evt);
                    }
                });

        jBTNDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/delete.gif"))); // NOI18N
        jBTNDelete.setText(GlobalLanguageStrings.delete); // NOI18N
        jBTNDelete.setFocusable(false);
        jBTNDelete.addActionListener(
                new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        jBTNDeleteActionPerformed(evt);
                    }
                });

        jKontenInput.getAccessibleContext().setAccessibleDescription("NOTNULL");

        jLabel1.setText(bundle.getString("DESCRIPTION")); // NOI18N

        jLabel2.setText(bundle.getString("START_BUDGET")); // NOI18N

        jLabel3.setText(bundle.getString("ACCOUNT_NAME")); // NOI18N

        jStartField.setText("0");
        jStartField.getAccessibleContext().setAccessibleDescription("NOTNULL");

        jLabel4.setText(bundle.getString("LIMIT")); // NOI18N

        jButton1.setText(bundle.getString("CHANGE_LIMIT") + ":"); // NOI18N
        jButton1.setFocusable(false);
        jButton1.setName(bundle1.getString("LIMIT")); // NOI18N
        jButton1.addActionListener(
                new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        jButton1ActionPerformed(evt);
                    }
                });

        jPrint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/globalicons/print.gif"))); // NOI18N
        jPrint.setText(bundle.getString("PRINT")); // NOI18N
        jPrint.setFocusable(false);
        jPrint.setName(bundle1.getString("KONTO_PRINT")); // NOI18N
        jPrint.addActionListener(
                new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        jPrintActionPerformed(evt);
                    }
                });

        jBTNSave.setIcon(new javax.swing.ImageIcon(getClass().getResource("/crystal/save.gif"))); // NOI18N
        jBTNSave.setText(GlobalLanguageStrings.save); // NOI18N
        jBTNSave.setFocusable(false);
        jBTNSave.addActionListener(
                new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        jBTNSaveActionPerformed(evt);
                    }
                });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jKontenScroll, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE).add(layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(jBTNDelete).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jBTNSave).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jPrint)).add(layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jLabel3).add(jLabel1).add(jLabel2)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jDescField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jStartField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jBTNNew)).add(jKontenInput, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jLabel4).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jButton1).add(jLimit, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 168, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))).addContainerGap()));
        // Gives the Delete and New buttons the same width; the second linkSize call gives the
        // limit button and the print button the same height.
        layout.linkSize(new java.awt.Component[]{jBTNDelete, jBTNNew}, org.jdesktop.layout.GroupLayout.HORIZONTAL);
        layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(jKontenScroll, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 501, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jLabel1).add(jDescField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jLabel2).add(jStartField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jLabel3).add(jKontenInput, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(layout.createSequentialGroup().addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jBTNNew))).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jBTNDelete).add(jBTNSave).add(jPrint))).add(layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jLabel4).add(jLimit, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jButton1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 31, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED))).addContainerGap()));
        layout.linkSize(new java.awt.Component[]{jButton1, jPrint}, org.jdesktop.layout.GroupLayout.VERTICAL);
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs the New handler with the model switched by setUpdate(true). Because jBTNSave has no NEW
     * action command, the handler takes its else branch and builds the Vector from the current
     * field values.
     */
    private void jBTNSaveActionPerformed(ActionEvent evt) {
        model.setUpdate(true);
        jBTNNewActionPerformed(evt);
    }

    private void jPrintActionPerformed(ActionEvent evt) {
        // The map stays empty, so both reports receive no parameters.
        HashMap param = new HashMap();
        // Parameter uebergeben
        Reports.showPDF(bundle.getString("BTN_KONTEN_TEXT"), "Konto", param);
        Reports.showHTML(bundle.getString("BTN_KONTEN_TEXT"), "Konto", param);
        try {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + Reports.getReportPath() + "\\" + bundle.getString("BTN_KONTEN_TEXT") + ".pdf");
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + Reports.getReportPath() + "\\" + bundle.getString("BTN_KONTEN_TEXT") + ".html");
        } catch (IOException ex) {
            //Fehler
            JOptionPane.showMessageDialog(this, ex.getLocalizedMessage());
        }
    }

    /**
     * Requires a selected row, because getPathForRow reads the current selection. The last element
     * of the row's path is the node whose limit is changed.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        Object[] all = tree.getPathForRow(tree.getSelectedRow()).getPath();
        Object node = all[all.length - 1];
        Vector data = new Vector();
        if (jLimit.getText().length() > 0) {
            try {
                // A decimal comma becomes a point, so "150,5" is stored as 150.5. Input that still
                // does not parse shows INPUT_NUMBERS and changes nothing.
                data.add(Double.parseDouble(jLimit.getText().replaceAll(",", ".")));
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(this, bundle.getString("INPUT_NUMBERS"));
                return;
            }
        } else {
            // An empty limit field stores -9999999.99, the same value the New handler uses when no
            // limit is given.
            data.add(-9999999.99);
        }

        // A path of length 1 is the root row, which is never updated. This check runs only after
        // the limit text has been parsed.
        if ((all.length - 1) == 0) {
            return;
        }
        model.updateNode(node, data);
        model.updateTree();
        tree.updateUI();
    }

    /**
     * The confirmation dialog has no parent component, so it is not centred on this frame.
     */
    private void jBTNDeleteActionPerformed(ActionEvent evt) {
        String confirmation = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("CONFIRMATION");
        String deleteRecord = ResourceBundle.getBundle("Tools/GlobalLanguageStrings").getString("DELETERECORD");

        int x = JOptionPane.showConfirmDialog(null, deleteRecord, confirmation, JOptionPane.YES_NO_OPTION);

        if (x == JOptionPane.YES_OPTION) {
            Object[] all = tree.getPathForRow(tree.getSelectedRow()).getPath();
            Object node = all[all.length - 1];
            // The root, with a path length of 1, cannot be deleted; the dialog has already been
            // answered at this point.
            if ((all.length - 1) == 0) {
                return;
            }
            model.deleteNode(node);
            model.updateTree();
            tree.updateUI();
            // After a delete the selection returns to the root and the fields are emptied, because
            // the deleted row's values no longer apply.
            tree.changeSelection(0, 0, false, false);
            clearTextFields();
        }
    }

    private void jBTNNewActionPerformed(ActionEvent evt) {
        // Expanding everything before reading the selected row keeps the row index valid for the
        // changeSelection call at the end.
        tree.expandAll();
        int selRow = tree.getSelectedRow();
        TreePath path = tree.getPathForRow(selRow);
        Object[] all = path.getPath();

        Vector data = new Vector();
        try {
            // Only checks that the start value, and the limit if given, parse as numbers; the
            // parsed value is discarded. On failure the start field becomes "0,00" and the update
            // flag is cleared.
            double dummy = Double.parseDouble(jStartField.getText().replaceAll(",", "."));
            if (jLimit.getText().length() > 0) {
                dummy = Double.parseDouble(jLimit.getText().replaceAll(",", "."));
            }
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, bundle.getString("INPUT_NUMBERS"));
            jStartField.setText("0,00");
            model.setUpdate(false);
            return;
        }

        // This value is overwritten in the NEW branch and is not read in the else branch.
        String name = jKontenInput.getText();
        if (evt.getActionCommand().equalsIgnoreCase("NEW")) {
            name = JOptionPane.showInputDialog(this, bundle.getString("NEW_ACCOUNT_NAME"));
            // Cancelling the name dialog returns before anything is added or refreshed.
            if (name == null) {
                return;
            }
            data.add(name);
            data.add("0.00");
            data.add("");
            data.add("-9999999.99");
            // Fills the name field with non-empty text before verifyAll checks the frame.
            jKontenInput.setText(" Test ");
        } else {
            // Update path: name, start value with comma turned into point, description, then the
            // limit or -9999999.99 when the field is empty.
            data.add(jKontenInput.getText());
            data.add(jStartField.getText().replaceAll(",", "."));
            data.add(jDescField.getText());
            if (jLimit.getText().length() > 0) {
                data.add(jLimit.getText().replaceAll(",", "."));
            } else {
                data.add("-9999999.99");
            }
        }
        // A limit element is appended in both branches, so the Vector always has five entries. NEW
        // with limit "500,00" gives [name, "0.00", "", "-9999999.99", "500.00"].
        if (jLimit.getText().length() > 0) {
            data.add(jLimit.getText().replaceAll(",", "."));
        } else {
            data.add("-9999999.99");
        }
        boolean verified = kontenVerifier.verifyAll(this);
        if (verified) {
            // The last element of the selected row's path is passed as the parent. A false return
            // from addNode shows ACCOUNT_EXISTS, and the tree is refreshed either way.
            Object parent = all[all.length - 1];
            if (!model.addNode(parent, data)) {
                JOptionPane.showMessageDialog(this, bundle.getString("ACCOUNT_EXISTS"));
            }
            tree.updateUI();
            tree.expandPath(path);
            tree.expandAll();
            // Reselects the same row index. Replaying the last mouse event then refreshes selID,
            // the text fields and the button states for that row.
            tree.changeSelection(selRow, 0, false, false);
            if (me != null) {
                kontenTableMouseClicked(me);
            }
        }

        // Also reached when verification fails, so the flag set by the Save handler never outlives
        // one call.
        model.setUpdate(false);
        updateUI();
    }

    @Override
    public void updateInternalFrame() {
        // The tree is rebuilt from the model only when some other code has called
        // setChanged(true).
        if (isChanged) {
            model.updateTree();
            tree.updateUI();
        }

        if (model.isLimitWarn()) {
            // Joins every account returned by getLimitAccounts into one message, with each name on
            // its own line after the LIMIT_WARN text.
            Vector limits = model.getLimitAccounts();
            String limitAccounts = "";
            for (int i = 0; i < limits.size(); i++) {
                limitAccounts += "\n" + limits.get(i).toString();
            }
            JOptionPane.showMessageDialog(this, bundle.getString("LIMIT_WARN") + limitAccounts);
        }
        // The warning flag and the account list are cleared even when no warning was shown, so
        // each warning appears once.
        model.setLimitWarn(false);
        model.clearLimitAccounts();
        isChanged = false;
        updateUI();
    }

    /**
     * The id is ignored; this overload only refreshes the UI.
     */
    public void updateInternalFrame(String id) {
        updateUI();
    }

    @Override
    public void setDBAccess(DBAccess dbAccess) {
        this.dbAccess = dbAccess;
    }

    public void setWorkSpaceController(WorkSpaceController workSpaceController) {
        this.workSpaceController = workSpaceController;
    }

    /**
     * Index and access-right calls are accepted but have no effect, and getIndex always returns 0.
     */
    public void setIndex(int index) {
    }

    public int getIndex() {
        return 0;
    }

    public void setAccessRight(boolean read, boolean write, boolean delete) {
    }

    @Override
    public void setAccessRight(boolean write) {
    }

    /**
     * @return the isChanged
     */
    public static boolean isChanged() {
        return isChanged;
    }

    /**
     * @param aIsChanged the isChanged to set
     */
    public static void setChanged(boolean aIsChanged) {
        isChanged = aIsChanged;
    }

    /**
     * Leert die Textfelder des Dialoges
     *
     */
    public void clearTextFields() {
        jDescField.setText("");
        jKontenInput.setText("");
        // Resets the start value to "0", the same value the field has when the frame is built.
        jStartField.setText("0");
        jLimit.setText("");
    }

    /**
     * Button 3 is the right mouse button: it selects the row under the pointer and opens the popup
     * at the click position. Any other click, or a right click straight after a popup, reads the
     * selected row instead.
     */
    public void kontenTableMouseClicked(MouseEvent evt) {
        me = evt;
        if (evt.getButton() == 3 && openPopup) {
            openPopup = false;
            int selRow = tree.rowAtPoint(evt.getPoint());
            tree.changeSelection(selRow, 0, false, false);
            jMenuPopup.show(tree, evt.getX(), evt.getY());
        } else {
            openPopup = true;
            // Column 1 is the hidden id column. A null value or an empty string means the row has
            // no id, so selID becomes -1 and Save and Delete are disabled.
            Object obj = tree.getValueAt(tree.getSelectedRow(), 1);
            if (obj == null) {
                selID = -1;
                jBTNSave.setEnabled(false);
                jBTNDelete.setEnabled(false);
                return;
            }
            if (!obj.toString().equals("")) {
                // An id such as "7" gives selID 7. Delete is enabled even when the name column is
                // empty; Save is enabled only when a name is present.
                selID = Integer.parseInt(obj.toString());
                jBTNDelete.setEnabled(true);
                if (!tree.getValueAt(tree.getSelectedRow(), 0).toString().equals("")) {
                    // Copies the description, name, start value and limit from columns 2, 0, 3 and
                    // 6. An empty start value is shown as "0".
                    jDescField.setText(tree.getValueAt(tree.getSelectedRow(), 2).toString());
                    jKontenInput.setText(tree.getValueAt(tree.getSelectedRow(), 0).toString());
                    jStartField.setText(tree.getValueAt(tree.getSelectedRow(), 3).toString());
                    if (jStartField.getText().equals("")) {
                        jStartField.setText("0");
                    }
                    jLimit.setText(tree.getValueAt(tree.getSelectedRow(), 6).toString());
                    jBTNSave.setEnabled(true);
                } else {
                    jBTNSave.setEnabled(false);
                }

            } else {
                selID = -1;
                jBTNSave.setEnabled(false);
                jBTNDelete.setEnabled(false);
                jKontenInput.setText("");
            }
        }
    }
    // Variables declaration - do not modify
    private javax.swing.JButton jBTNDelete;
    private javax.swing.JButton jBTNNew;
    private javax.swing.JButton jBTNSave;
    private javax.swing.JButton jButton1;
    private javax.swing.JTextField jDescField;
    private javax.swing.JTextField jKontenInput;
    private javax.swing.JScrollPane jKontenScroll;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JTextField jLimit;
    private javax.swing.JPopupMenu jMenuPopup;
    private javax.swing.JMenuItem jPopupDelete;
    private javax.swing.JMenuItem jPopupNeu;
    private javax.swing.JButton jPrint;
    private javax.swing.JTextField jStartField;
    // End of variables declaration//GEN-END:variables
}

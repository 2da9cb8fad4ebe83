/*
 * Shows a Swing panel inside a modal dialog where the user picks, creates or edits a bank account
 * and links the chosen one to an entity. showDialog fills the table through
 * BankControl.showBankData and loads one account into the text fields through showBank. Clicking a
 * table row loads that row's account into the fields. Add and Edit build a BankAccount from the
 * field texts through saveBank and then refresh the table, while New only clears the fields.
 * Select passes PersonID, Relationname, the selected row's id and the chosen type id to
 * BankControl.newBankRelation and closes the dialog.
 */
package Modules.Contact.GUI;

import GUI.ComboEdit;

import Model.BankAccount;

import Modules.Contact.Control.BankControl;

import Tools.gt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class BankDialog extends JPanel {

    /**
     * Modal dialog hosting this panel while it is shown
     */
    private JDialog dialog;
    /**
     * Id of the entity the selected bank account gets linked to
     */
    private int PersonID = -1;
    /**
     * Id of the bank account shown in the fields, -1 for a new one
     */
    private int BankID = -1;

    /**
     * Editor for the bank type of the relation between an entry and a person.
     */
    private final ComboEdit ceBankType;
    /**
     * Relation name handed to BankControl.newBankRelation on Select; showDialog overwrites it with
     * its argument, so the default applies only if Select runs without showDialog.
     */
    private String Relationname = "PERSON";

    private JButton btnAbort;
    private JButton btnAdd;
    private JButton btnBankType;
    private JButton btnEdit;
    private JButton btnNew;
    private JButton btnSelect;
    /**
     * Holds placeholder items from initComponents; the constructor then hands it to
     * AutoCompleteDecorator and to ceBankType.
     */
    private JComboBox cbBankType;
    private JScrollPane jScrollPane1;
    private JLabel lblAccount;
    private JLabel lblBank;
    private JLabel lblBankcode;
    private JLabel lblBic;
    private JLabel lblIban;
    private JTextField tfAccount;
    private JTextField tfBank;
    private JTextField tfBankcode;
    private JTextField tfBic;
    private JTextField tfIban;
    /**
     * Table of bank accounts filled by BankControl.showBankData; the id of its selected row, read
     * with gt.getSelIdFromTable, drives both row clicks and Select.
     */
    private JXTable xtBank;
    private JXTitledPanel xtpFunction;
    private JXTitledPanel xtpShow;
    private JXTitledPanel xtpType;
    private JXTitledPanel xtpValue;

    /**
     * initComponents must run first, because the decorator and ComboEdit both receive cbBankType,
     * which is still null before it.
     */
    public BankDialog() {
        initComponents();
        // The swingx decorator lets the combo box complete typed text against its items.
        AutoCompleteDecorator.decorate(cbBankType);
        // The second key string is the same one showBank passes to BankControl.getBankType, so
        // both sides use the same key for the type lookup.
        ceBankType = new ComboEdit(cbBankType, "TYPE_BANK",
                "Modules.Contact.GUI.PersonView",
                "APPELLATION");
    }

    /**
     * Call this before the user presses Select; otherwise newBankRelation receives the default -1.
     */
    public void setPersonID(int _value) {
        PersonID = _value;
    }

    /**
     * Shows this panel in a modal dialog with the given bank account loaded.
     *
     * @param _id
     * @param _relname
     */
    public void showDialog(int _id, String _relname) {
        // Stored before the dialog opens, because Select reads it while the modal dialog is
        // running.
        Relationname = _relname;
        // Each call builds a fresh JDialog; closeDialog disposes it and sets the field back to
        // null.
        dialog = new JDialog();
        dialog.add(this);

        dialog.setBounds(100, 100, 800, 500);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setVisible(true);

        // The table and the fields are filled here, before setVisible, because a modal
        // setVisible(true) blocks until the dialog closes.
        BankControl.showBankData(xtBank);
        showBank(_id);

        dialog.setModal(true);
        // Control returns from this call only after the dialog is closed, either by closeDialog or
        // by the window's own close button.
        dialog.setVisible(true);
    }

    /**
     * Requires a dialog opened by showDialog, since dialog is null before that and again after
     * this method runs.
     */
    public void closeDialog() {

        // Detaches the panel first so the same panel can be added to the new JDialog on the next
        // showDialog.
        dialog.remove(this);
        dialog.setModal(false);
        dialog.setVisible(false);
        dialog.dispose();
        dialog = null;

    }

    /**
     * BankID is set before any lookup, so Edit later saves under this id even when nothing was
     * loaded; a negative id clears the fields for a new entry.
     */
    public void showBank(int _id) {
        BankID = _id;
        if (_id >= 0) {
            BankAccount bank = BankAccount.getBankAccountById(_id);
            // If no account is found for the id, all fields keep their previous text.
            if (bank != null) {
                tfBank.setText(bank.getBank());
                tfAccount.setText(bank.getAccountNumber());
                tfBankcode.setText(bank.getBankCodeNumber());
                tfIban.setText(bank.getIban());
                tfBic.setText(bank.getBic());

                // The type is looked up by account id with the same key string ComboEdit was built
                // with; the else branch leaves the combo selection unchanged.
                cbBankType.setSelectedItem(BankControl.getBankType(_id, "Modules.Contact.GUI.PersonView"));
            }
        } else {
            tfBank.setText("");
            tfAccount.setText("");
            tfBankcode.setText("");
            tfIban.setText("");
            tfBic.setText("");
        }
    }

    /**
     * Builds a BankAccount from the current field texts and saves it as a new account (Add, -1)
     * or over the shown one (Edit).
     */
    public void saveBank(int _id) {
        BankAccount bank = new BankAccount();
        // With -1, the save is taken as a new account; any other value targets that stored
        // account.
        bank.setId(_id);
        bank.setBank(tfBank.getText());
        bank.setAccountNumber(tfAccount.getText());
        bank.setBankCodeNumber(tfBankcode.getText());
        bank.setIban(tfIban.getText());
        bank.setBic(tfBic.getText());
        bank.saveBankAccount();
        // BankID takes whatever id the object holds after saveBankAccount, so a following Edit
        // targets the account just saved.
        BankID = bank.getId();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Creates the widgets and connects each button and the table's mouse click to the handlers
        // below. It then lays out the data, type and function panels in a left column, with the
        // entry table filling the right side.
        xtpValue = new JXTitledPanel();
        lblBank = new JLabel();
        lblAccount = new JLabel();
        lblBankcode = new JLabel();
        lblIban = new JLabel();
        lblBic = new JLabel();
        tfBank = new JTextField();
        tfAccount = new JTextField();
        tfBankcode = new JTextField();
        tfIban = new JTextField();
        tfBic = new JTextField();
        xtpType = new JXTitledPanel();
        cbBankType = new JComboBox();
        btnBankType = new JButton();
        btnSelect = new JButton();
        xtpFunction = new JXTitledPanel();
        btnNew = new JButton();
        btnAdd = new JButton();
        btnEdit = new JButton();
        btnAbort = new JButton();
        xtpShow = new JXTitledPanel();
        jScrollPane1 = new JScrollPane();
        xtBank = new JXTable();

        xtpValue.setTitle(" Daten");

        lblBank.setText("Bank");

        lblAccount.setText("Kontonummer");

        lblBankcode.setText("Bankleitzahl");

        lblIban.setText("IBAN");

        lblBic.setText("BIC");

        // These placeholder texts stay visible until showBank either finds an account or receives
        // a negative id.
        tfBank.setText("jTextField1");

        tfAccount.setText("jTextField2");

        tfBankcode.setText("jTextField3");

        tfIban.setText("jTextField4");

        tfBic.setText("jTextField5");

        GroupLayout xtpValueLayout = new GroupLayout(xtpValue.getContentContainer());
        xtpValue.getContentContainer().setLayout(xtpValueLayout);
        xtpValueLayout.setHorizontalGroup(xtpValueLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(xtpValueLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(xtpValueLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(lblBank)
                                .addComponent(lblAccount)
                                .addComponent(lblBankcode)
                                .addComponent(lblIban)
                                .addComponent(lblBic))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(xtpValueLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(tfBank, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                                .addComponent(tfAccount, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                                .addComponent(tfBankcode, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                                .addComponent(tfIban, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                                .addComponent(tfBic, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE))
                        .addContainerGap())
        );
        xtpValueLayout.setVerticalGroup(xtpValueLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(xtpValueLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(xtpValueLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblBank)
                                .addComponent(tfBank, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(xtpValueLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblAccount)
                                .addComponent(tfAccount, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(xtpValueLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblBankcode)
                                .addComponent(tfBankcode, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(xtpValueLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblIban)
                                .addComponent(tfIban, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(xtpValueLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblBic)
                                .addComponent(tfBic, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        xtpType.setTitle("Typ");

        // Placeholder items; this combo is handed to AutoCompleteDecorator and ComboEdit in the
        // constructor after this method returns.
        cbBankType.setModel(new DefaultComboBoxModel(new String[] {"Item 1", "Item 2", "Item 3", "Item 4" }));

        btnBankType.setText("jButton1");
        btnBankType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBankTypeActionPerformed(evt);
            }
        });

        btnSelect.setText("Auswählen");
        btnSelect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSelectActionPerformed(evt);
            }
        });

        GroupLayout xtpTypeLayout = new GroupLayout(xtpType.getContentContainer());
        xtpType.getContentContainer().setLayout(xtpTypeLayout);
        xtpTypeLayout.setHorizontalGroup(xtpTypeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(xtpTypeLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(xtpTypeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(btnSelect, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                                .addGroup(xtpTypeLayout.createSequentialGroup()
                                        .addComponent(cbBankType, 0, 159, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(btnBankType, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
        );
        xtpTypeLayout.setVerticalGroup(xtpTypeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(xtpTypeLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(xtpTypeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(btnBankType)
                                .addComponent(cbBankType, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnSelect)
                        .addContainerGap())
        );

        xtpFunction.setTitle("Funktionen");

        btnNew.setText("Neu");
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewActionPerformed(evt);
            }
        });

        btnAdd.setText("Hinzufügen");
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        btnEdit.setText("Bearbeiten");
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditActionPerformed(evt);
            }
        });

        btnAbort.setText("Abbrechen");
        btnAbort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAbortActionPerformed(evt);
            }
        });

        GroupLayout xtpFunctionLayout = new GroupLayout(xtpFunction.getContentContainer());
        xtpFunction.getContentContainer().setLayout(xtpFunctionLayout);
        xtpFunctionLayout.setHorizontalGroup(xtpFunctionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(xtpFunctionLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(xtpFunctionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(btnNew, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                                .addComponent(btnAdd, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                                .addComponent(btnEdit, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                                .addComponent(btnAbort, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE))
                        .addContainerGap())
        );
        xtpFunctionLayout.setVerticalGroup(xtpFunctionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(xtpFunctionLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(btnNew)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAdd)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnEdit)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAbort)
                        .addContainerGap(12, Short.MAX_VALUE))
        );

        xtpShow.getContentContainer().setLayout(new BoxLayout(xtpShow.getContentContainer(), BoxLayout.LINE_AXIS));

        xtpShow.setTitle("Einträge");

        // Placeholder rows and titles that remain only until showDialog calls
        // BankControl.showBankData on this table.
        xtBank.setModel(new DefaultTableModel(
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
        // Only mouse clicks reload the fields; changing the selection with the keyboard does not,
        // because no selection listener is attached.
        xtBank.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                xtBankMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(xtBank);

        xtpShow.getContentContainer().add(jScrollPane1);

        // The false flag stops the left column's group from resizing, so the three panels share
        // one width while xtpShow takes the extra horizontal space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(xtpValue, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(xtpType, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(xtpFunction, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(xtpShow, GroupLayout.DEFAULT_SIZE, 409, Short.MAX_VALUE)
                        .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(xtpShow, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(xtpValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(xtpType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(xtpFunction, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addContainerGap())
        );
    }// </editor-fold>

    /**
     * Whatever id gt.getSelIdFromTable returns goes straight to showBank, so a negative one clears
     * the fields and sets BankID to it.
     */
    private void xtBankMouseClicked(MouseEvent evt) {
        showBank(gt.getSelIdFromTable(xtBank));
    }

    /**
     * Closes the dialog without saving the field texts.
     */
    private void btnAbortActionPerformed(ActionEvent evt) {
        closeDialog();
    }

    /**
     * Saves under BankID, which is the account last shown or saved; after New it is -1, so Edit
     * then adds a new account just as Add does.
     */
    private void btnEditActionPerformed(ActionEvent evt) {
        saveBank(BankID);
        BankControl.showBankData(xtBank);
    }

    /**
     * Always inserts a new account from the field texts, even while an existing one is shown; the
     * table is then reloaded so the new row appears.
     */
    private void btnAddActionPerformed(ActionEvent evt) {
        saveBank(-1);
        BankControl.showBankData(xtBank);
    }

    /**
     * Only clears the fields and sets BankID to -1; nothing is saved until Add or Edit.
     */
    private void btnNewActionPerformed(ActionEvent evt) {
        showBank(-1);
    }

    /**
     * Links the row currently selected in the table, not BankID, so an account loaded into the
     * fields but no longer selected is not the one linked; the type id comes from the combo's
     * current item.
     */
    private void btnSelectActionPerformed(ActionEvent evt) {
        BankControl.newBankRelation(PersonID, Relationname,
                gt.getSelIdFromTable(xtBank), ceBankType.getIdBySelectedItem()
        );
        closeDialog();
    }

    /**
     * Editing of the bank type list is handed entirely to ceBankType.
     */
    private void btnBankTypeActionPerformed(ActionEvent evt) {
        ceBankType.showComboEdit();
    }
}

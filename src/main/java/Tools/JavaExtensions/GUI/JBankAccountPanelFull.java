/*
 * Lets the user enter a bank account as account number, bank code, bank, BIC and IBAN, with the
 * bank list filled from a bank database. init must run after construction and before any key is
 * typed in the bank code field or the bank popup closes, because those handlers use the lookup
 * object it creates. Typing a bank code narrows the bank combo box to matching banks and fills the
 * BIC, and choosing a bank in the popup writes its bank code and BIC back. The button builds an
 * IBAN from bank code and account number, always with country code DE.
 */
package Tools.JavaExtensions.GUI;

import Control.Main;

import Tools.JavaExtensions.Control.BankAccountAutoCompletion;
import Tools.JavaExtensions.Control.IbanCalculator;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.PopupMenuEvent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class JBankAccountPanelFull extends JPanel {

    /**
     * Bank data lookup, null until init creates it; the key and popup handlers call it without a
     * null check.
     */
    private BankAccountAutoCompletion baac;

    /** Creates new form JBankAccountPanelFull */
    public JBankAccountPanelFull() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        labelBic = new javax.swing.JLabel();
        textFieldBic = new javax.swing.JTextField();
        textFieldIban = new javax.swing.JTextField();
        labelIban = new javax.swing.JLabel();
        labelBank = new javax.swing.JLabel();
        comboBoxBank = new javax.swing.JComboBox();
        labelBankCodeNumber = new javax.swing.JLabel();
        textFieldBankCodeNumber = new javax.swing.JTextField();
        textFieldAccountNumber = new javax.swing.JTextField();
        labelAccountNumber = new javax.swing.JLabel();
        btnCalculateIban = new javax.swing.JButton();

        // The BIC label text comes from another dialog's bundle, while every other label here uses
        // the BankAccountPanel bundle.
        ResourceBundle bundle = ResourceBundle.getBundle("Modules/Management/GUI/MasterDataDialog");
        labelBic.setText(bundle.getString("BIC")); // NOI18N
        labelBic.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        ResourceBundle bundle1 = ResourceBundle.getBundle("Tools/JavaExtensions/GUI/BankAccountPanel");
        labelIban.setText(bundle1.getString("IBAN")); // NOI18N

        labelBank.setText(bundle1.getString("BANK")); // NOI18N
        labelBank.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        // Editable so a bank name can be typed, which the auto-complete decoration added in init
        // relies on; an editable box also accepts a selected item that is not in its list.
        comboBoxBank.setEditable(true);
        // This listener writes the bank code for the chosen bank; init adds a second popup
        // listener that fills the BIC, so both run each time the popup closes.
        comboBoxBank.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {

            @Override
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }

            @Override
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                comboBoxBankPopupMenuWillBecomeInvisible(evt);
            }

            @Override
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        labelBankCodeNumber.setText(bundle1.getString("BANKCODENUMBER")); // NOI18N
        labelBankCodeNumber.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        // Reacts to key releases rather than to document changes, so setting the text from code
        // (setBankCodeNumber or the popup handler) does not narrow the bank list.
        textFieldBankCodeNumber.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldBankCodeNumberKeyReleased(evt);
            }
        });

        labelAccountNumber.setText(bundle1.getString("ACCOUNTNUMBER")); // NOI18N
        labelAccountNumber.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        btnCalculateIban.setText(bundle1.getString("CALCULATE_IBAN")); // NOI18N
        btnCalculateIban.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCalculateIbanActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Labels form a left column 3 pixels from a right column of fields that stretch up to
        // Short.MAX_VALUE; the button sits on its own row, pushed right by a flexible container
        // gap of at least 135 pixels.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(labelAccountNumber, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .add(labelBankCodeNumber, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .add(labelBank, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .add(labelBic, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                .add(labelIban, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .add(3, 3, 3)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                .add(layout.createSequentialGroup()
                .add(1, 1, 1)
                .add(comboBoxBank, 0, 151, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                .add(1, 1, 1)
                .add(textFieldBic, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                .add(1, 1, 1)
                .add(textFieldIban, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE))
                .add(GroupLayout.LEADING, layout.createSequentialGroup()
                .add(1, 1, 1)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(textFieldAccountNumber, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                .add(textFieldBankCodeNumber, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)))))
                .add(layout.createSequentialGroup()
                .addContainerGap(135, Short.MAX_VALUE)
                .add(btnCalculateIban, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)));
        // Gives the five labels one common width so the field column starts at the same x position
        // in every row.
        layout.linkSize(new Component[]{labelAccountNumber, labelBank, labelBankCodeNumber, labelBic, labelIban}, GroupLayout.HORIZONTAL);
        // Rows are baseline-aligned label and field pairs at preferred height; the flexible gap
        // before the button pushes it to the bottom when the panel is taller.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(labelAccountNumber)
                .add(textFieldAccountNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(labelBankCodeNumber)
                .add(textFieldBankCodeNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(labelBank)
                .add(comboBoxBank, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(labelBic)
                .add(textFieldBic, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(labelIban)
                .add(textFieldIban, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(btnCalculateIban)));
    }// </editor-fold>//GEN-END:initComponents

    private void btnCalculateIbanActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCalculateIbanActionPerformed
        String bankCodeNumber = textFieldBankCodeNumber.getText();
        String accountNumber = textFieldAccountNumber.getText();
        // Both fields must be non-empty; text of only spaces passes this check and is handed to
        // the calculator unchanged.
        if (!bankCodeNumber.equals("") && !accountNumber.equals("")) {
            // The dialog is modal, so the notice must be dismissed before the IBAN is computed.
            JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("Tools/JavaExtensions/GUI/BankAccountPanel").getString("ONLYFORGERMANBANKACCOUNT"));
            // The country is fixed to DE, and the result replaces whatever the IBAN field held.
            String iban = IbanCalculator.calculateIban("DE", bankCodeNumber, accountNumber);
            textFieldIban.setText(iban);
        } else {
            // With either field empty nothing is computed and the IBAN field keeps its text.
            JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("Tools/JavaExtensions/GUI/BankAccountPanel").getString("FILLINFIELDS"));
        }
    }//GEN-LAST:event_btnCalculateIbanActionPerformed

    private void textFieldBankCodeNumberKeyReleased(KeyEvent evt) {//GEN-FIRST:event_textFieldBankCodeNumberKeyReleased
        Vector shortNameList;
        // Looks up banks for the code typed so far; a null result means there is no list for this
        // code.
        shortNameList = baac.getShortNameListByBankCodeNumber(textFieldBankCodeNumber.getText());
        if (shortNameList == null) {
            // A new model selects its first entry, so the current bank text is saved here and put
            // back after the full list is loaded, keeping what the user typed.
            String bank = (String) comboBoxBank.getSelectedItem();
            shortNameList = baac.getShortNameList();
            comboBoxBank.setModel(new javax.swing.DefaultComboBoxModel(shortNameList));
            comboBoxBank.setSelectedItem(bank);
        } else {
            // The new model preselects the first matching bank, and setBic then fills the BIC for
            // that bank.
            comboBoxBank.setModel(new javax.swing.DefaultComboBoxModel(shortNameList));
            setBic();
        }
    }//GEN-LAST:event_textFieldBankCodeNumberKeyReleased

    private void comboBoxBankPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_comboBoxBankPopupMenuWillBecomeInvisible
        // A null or empty selection after closing is replaced by reloading the full list, whose
        // new model preselects its first entry, so a bank code is still looked up.
        String bank = (String) comboBoxBank.getSelectedItem();
        if (bank == null || bank.equals("")) {
            Vector shortNameList;
            shortNameList = baac.getShortNameList();
            comboBoxBank.setModel(new javax.swing.DefaultComboBoxModel(shortNameList));
            bank = (String) comboBoxBank.getSelectedItem();
        }
        // The looked-up code overwrites the bank code field; setting text fires no key event, so
        // the list is not narrowed again here.
        String bankCodeNumber = baac.getBankCodeNumberByShortName(bank);
        textFieldBankCodeNumber.setText(bankCodeNumber);
    }//GEN-LAST:event_comboBoxBankPopupMenuWillBecomeInvisible

    /**
     * Builds the lookup and fills the bank list; each call adds one more BIC popup listener and
     * decorates the box again.
     */
    public void init(String databaseURL) {
        // A null URL falls back to the BLZ.FDB file in the application's database directory.
        if (databaseURL == null) {
            databaseURL = Main.getDatabaseBasedir() + "BLZ.FDB";
        }
        baac = new BankAccountAutoCompletion(databaseURL);
        // Starts with every bank from the lookup in the list.
        comboBoxBank.setModel(new javax.swing.DefaultComboBoxModel(baac.getShortNameList()));
        comboBoxBank.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                setBic();
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        // Adds type-ahead completion against the list entries to the editable combo box.
        AutoCompleteDecorator.decorate(comboBoxBank);
        // sets the name of the panel
        setName(ResourceBundle.getBundle("Tools/JavaExtensions/GUI/BankAccountPanel").getString("PANEL_BANKACCOUNT_DESCRIPTION"));
        // Clears the first entry the new model preselected, so the box starts with no bank chosen.
        comboBoxBank.setSelectedIndex(-1);
    }

    /**
     * Looks up the BIC for the bank text in the combo box, which may be a typed name or null when
     * nothing is selected, and overwrites the BIC field with the result.
     */
    public void setBic() {
        String shortName = (String) comboBoxBank.getSelectedItem();
        textFieldBic.setText(baac.getBicByShortName(shortName));
    }

    public String getAccountNumber() {
        return textFieldAccountNumber.getText();
    }

    public void setAccountNumber(String accountNumber) {
        textFieldAccountNumber.setText(accountNumber);
    }

    public String getBankCodeNumber() {
        return textFieldBankCodeNumber.getText();
    }

    /**
     * Only sets the field text; the bank list and BIC stay as they are, since those follow key
     * releases.
     */
    public void setBankCodeNumber(String bankCodeNumber) {
        textFieldBankCodeNumber.setText(bankCodeNumber);
    }

    /**
     * Returns the selected or typed bank name, or null when nothing is selected.
     */
    public String getBank() {
        return (String) comboBoxBank.getSelectedItem();
    }

    /**
     * Because the box is editable, a name not in the list is still shown as the selection; the
     * bank code and BIC fields are not changed.
     */
    public void setBank(String bank) {
        comboBoxBank.setSelectedItem(bank);
    }

    /**
     * Exposes the combo box so callers can attach their own listeners.
     */
    public javax.swing.JComboBox getComboBoxBank() {
        return comboBoxBank;
    }

    public javax.swing.JTextField getTextFieldBankCodeNumber() {
        return textFieldBankCodeNumber;
    }

    public String getBic() {
        return textFieldBic.getText();
    }

    /**
     * Unlike the no-argument setBic, writes the given text directly without a database lookup.
     */
    public void setBic(String bic) {
        textFieldBic.setText(bic);
    }

    public String getIban() {
        return textFieldIban.getText();
    }

    public void setIban(String iban) {
        textFieldIban.setText(iban);
    }

    public javax.swing.JTextField getTextFieldAccountNumber() {
        return textFieldAccountNumber;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCalculateIban;
    private javax.swing.JComboBox comboBoxBank;
    private javax.swing.JLabel labelAccountNumber;
    private javax.swing.JLabel labelBank;
    private javax.swing.JLabel labelBankCodeNumber;
    private javax.swing.JLabel labelBic;
    private javax.swing.JLabel labelIban;
    private javax.swing.JTextField textFieldAccountNumber;
    private javax.swing.JTextField textFieldBankCodeNumber;
    private javax.swing.JTextField textFieldBic;
    private javax.swing.JTextField textFieldIban;
    // End of variables declaration//GEN-END:variables
}

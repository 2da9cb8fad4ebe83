package Modules.Operations.GUI;
import Control.DBAccess.DBHelpFunctions;
import Control.WorkSpaceController;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Modules.Management.Model.Contacts;
import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.Control.ArticleDBAccess;
import Modules.Operations.Control.Calc;
import Modules.Operations.Model.Item;
import Modules.Operations.Model.ItemDocument;
import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.CheckNumber;
import Tools.InputControl.InputVerify;
import Tools.TableData;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPane;

public class AccountingDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication{

    private WorkSpaceController workSpaceController;
    private TableData tdItemTable;
    private ItemDocument document;
    private Item item = new Item();
    private int oldArticleID = -1;
    private InputVerify verifier;
    private ComboEdit comboEditScaleUnit;
    private boolean addItem = false;
    private ResourceBundle rb;

    private JXTable accountTable;
    private JComboBox adressSelectComboBox;
    private JTextArea adressTextArea;
    private JTextField articleNameTextField;
    private JTextField articlenrTextField;
    private JPanel buttonPanel;
    private JTextField contactNumberTextField;
    private JTextField countTextField;
    private JTextField dateTextField;
    private JTextField deliverydateTextField;
    private JTextArea descriptionTextArea;
    private JTextField duedateTextField;
    private JTextField executiondateTextField;
    private JComboBox fromdepotComboBox;
    private JTextField grossDiscountTextField;
    private JTextField grossDiscountValueTextField;
    private JTextField grossPriceTextField;
    private JTextField grossSinglePriceTextField;
    private JButton importItemButton;
    private JComboBox itemSearchComboBox;
    private JXTable itemTable;
    private JTextField itemnrTextField;
    private JTextField netDiscountTextField;
    private JTextField netDiscountValueTextField;
    private JTextField netPriceTextField;
    private JTextField netSinglePriceTextField;
    private JCheckBox noDunningCheckBox;
    private JCheckBox noTaxCheckBox;
    private JCheckBox noTaxCheckBox1;
    private JCheckBox noTaxCheckBox2;
    private JTextField numberTextField;
    private JPanel posdataPanel;
    private JXTaskPane positionjXTaskPane;
    private JComboBox scaleunitComboBox;
    private JComboBox taxComboBox;
    private JTextField taxValueTextField;
    private JTextField taxnormalTextField;
    private JTextField taxreducedTextField;
    private JTextField totalgrossTextField;
    private JTextField totalnetTextField;
    // End of variables declaration       

    private void scaleunitButtoncomboAddEntry(ActionEvent evt) {
        comboEditScaleUnit.showComboEdit();
    }

    private void paymentComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // The due date is recalculated before the settings fields are refreshed.
        initDueDate();
        initSettingsFields();
    }

    private void executiondatecalButtonActionPerformed(ActionEvent evt) {
        executiondateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), executiondateTextField));
        // The execution date goes into the second specific date slot.
        document.getSpecificData().setSpecificDate2(CalendarFunctions.parseCalendar(executiondateTextField.getText()));
    }

    private void executiondateTextFieldKeyReleased(KeyEvent evt) {
        // The date is only taken over once the field holds a valid date, so a half-typed date
        // never overwrites the stored one.
        if (InputVerify.isDate(executiondateTextField)) {
            document.getSpecificData().setSpecificDate2(CalendarFunctions.parseCalendar(executiondateTextField.getText()));
        }
    }

    private void masterdataComboBoxMouseMoved(MouseEvent evt) {
    }

    private void noTaxCheckBox2ActionPerformed(ActionEvent evt) {
        // A tax value of 1 marks the document as tax-free. The tax fields are disabled and the
        // rate selection is cleared, so the item save uses tax 0.
        if (noTaxCheckBox2.isSelected()) {
            document.getSpecificData().setTax(1);
            initTaxFields(false);
            taxComboBox.setSelectedIndex(-1);
        } else {
            document.getSpecificData().setTax(0);
            initTaxFields(true);
        }
    }

    private void deliverydateTextFieldKeyReleased(KeyEvent evt) {
        if (InputVerify.isDate(deliverydateTextField)) {
            // Delivery date and due date both write the same specific date slot.
            document.getSpecificData().setSpecificDate(CalendarFunctions.parseCalendar(deliverydateTextField.getText()));
        }
    }

    private void duedateTextFieldKeyReleased(KeyEvent evt) {
        if (InputVerify.isDate(duedateTextField)) {
            document.getSpecificData().setSpecificDate(CalendarFunctions.parseCalendar(duedateTextField.getText()));
        }
    }

    private void dateTextFieldKeyReleased(KeyEvent evt) {
        if (InputVerify.isDate(dateTextField)) {
            document.setDate(CalendarFunctions.parseCalendar(dateTextField.getText()));
        }
    }

    private void noTaxCheckBox1ActionPerformed(ActionEvent evt) {
        if (noTaxCheckBox1.isSelected()) {
            document.getSpecificData().setTax(1);
            initTaxFields(false);
            taxComboBox.setSelectedIndex(-1);
        } else {
            document.getSpecificData().setTax(0);
            initTaxFields(true);
        }
    }

    private void noTaxCheckBoxActionPerformed(ActionEvent evt) {
        // Unlike the other two no-tax boxes, this one leaves the tax rate selection as it is.
        if (noTaxCheckBox.isSelected()) {
            document.getSpecificData().setTax(1);
            initTaxFields(false);
        } else {
            document.getSpecificData().setTax(0);
            initTaxFields(true);
        }
    }

    private void noDunningCheckBoxActionPerformed(ActionEvent evt) {
        if (noDunningCheckBox.isSelected()) {
            // The dunning flag is stored as 1 or 0.
            document.getSpecificData().setDunning(1);
        } else {
            document.getSpecificData().setDunning(0);
        }
    }

    private void duedatecalButtonActionPerformed(ActionEvent evt) {
        duedateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), duedateTextField));
        document.getSpecificData().setSpecificDate(CalendarFunctions.parseCalendar(duedateTextField.getText()));
    }

    private void deliverydatecalButtonActionPerformed(ActionEvent evt) {
        deliverydateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), deliverydateTextField));
        document.getSpecificData().setSpecificDate(CalendarFunctions.parseCalendar(deliverydateTextField.getText()));
    }

    private void netDiscountTextFieldFocusLost(FocusEvent evt) {
        formatCalcFields();
    }

    private void grossDiscountTextFieldFocusLost(FocusEvent evt) {
        formatCalcFields();
    }

    private void netSinglePriceTextFieldFocusLost(FocusEvent evt) {
        formatCalcFields();
    }

    private void grossSinglePriceTextFieldFocusLost(FocusEvent evt) {
        formatCalcFields();
    }

    private void taxComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // The tax change passes the same argument as the net-price edits.
        calc(1);
    }

    private void countTextFieldKeyReleased(KeyEvent evt) {
        // Count edits pass -1; net fields pass 1 and gross fields pass 0.
        calc(-1);
    }

    /**
     * ?nderung des Inhalts des Fu?ss TextFeldes
     * @param evt
     */
    private void footerTextAreaKeyReleased(KeyEvent evt) {
        
    }

    /**
     * ?nderung des Inhalts des Zahlungsbedingungs TextFeldes
     * @param evt
     */
    private void paymenttermTextAreaKeyReleased(KeyEvent evt) {
    
    }
    
    /**
     * ?nderung der Anschrift des Dokumentes
     * @param evt
     */
    private void appellationTextAreaKeyReleased(KeyEvent evt) {

    }

    private void newItemButtonActionPerformed(ActionEvent evt) {
        item = new Item();
        itemTable.clearSelection();
        itemSearchComboBox.setSelectedIndex(-1);
        initItemFields();
        // The next item number comes from the database for this document. Clearing addItem ends
        // any add started through the save path.
        itemnrTextField.setText(String.valueOf(AccountDBAccess.calcItemNumber(document.getId())));
        importItemButton.setEnabled(true);
        addItem = false;
    }

    private void netDiscountTextFieldKeyReleased(KeyEvent evt) {
        calc(1);
    }

    private void netSinglePriceTextFieldKeyReleased(KeyEvent evt) {
        calc(1);
    }

    private void grossDiscountTextFieldKeyReleased(KeyEvent evt) {
        calc(0);
    }

    private void grossSinglePriceTextFieldKeyReleased(KeyEvent evt) {
        calc(0);
    }

    /**
     * With no account row selected, the item is not saved here: the addItem flag is raised and the
     * document save path runs instead.
     */
    private void addItemButtonActionPerformed(ActionEvent evt) {
        if (accountTable.getSelectedRow() != -1) {
            if (verifier.verifyAll(posdataPanel)) {
                // Item numbers must be unique within this document; item.getId() is passed so the
                // item being edited does not clash with its own row.
                if (InputVerify.valueExists(item.getId(), itemnrTextField.getText(), "items", "num", "did=" + this.document.getId())) {
                    String title = rb.getString("TITLE_ERROR");
                    String msg = rb.getString("MSG_ITEMALREADYEXISTS");
                    JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
                    return;
                } else {
                    try {
                        // This trial parse ensures the later Integer.parseInt of the same text
                        // cannot throw.
                        Integer.parseInt(itemnrTextField.getText());
                    } catch (NumberFormatException ex) {
                        String title = rb.getString("TITLE_ERROR");
                        String msg = rb.getString("MSG_ITEMNRNOINTEGER");
                        JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The previous article is deleted before the depot checks below. oldArticleID
                    // is reset to -1, so the delete happens at most once.
                    if (oldArticleID != -1) {
                        ArticleDBAccess.deleteArticle(oldArticleID);
                        oldArticleID = -1;
                    }
                    if (fromdepotComboBox.getItemCount() > 0) {
                        // Stock is only touched for document types 2 and 3, and only when depot
                        // locations exist.
                        if ((this.document.getTyp() == 2) | this.document.getTyp() == 3) {
                            if (fromdepotComboBox.getSelectedIndex() == -1) {
                                String title = rb.getString("TITLE_INFO");
                                String msg = rb.getString("MSG_NODEPOT");
                                // Answering yes saves the item without removing anything from
                                // stock.
                                if (JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                                    return;
                                }
                            } else {
                                boolean depotEmpty = false;
                                int fromLocationID = ComboEdit.getComboIdFromDB("article_depotlocation", "val", "_" + fromdepotComboBox.getSelectedItem());
                                double result = ArticleDBAccess.removeFromDepot(item.getArticle().getParentID(), fromLocationID, CheckNumber.parseDouble(countTextField.getText()));
                                // A result of zero or more means the stock was not sufficient.
                                // Declining puts that result into the count field and stops the
                                // save. Accepting saves the item without marking it as removed
                                // from stock.
                                if (result >= 0) {
                                    // Lagerbestand ist nicht ausreichend.
                                    String title = rb.getString("TITLE_ERROR");
                                    String msg = rb.getString("MSG_DEPOTEMPTY");
                                    if (JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                                        countTextField.setText(String.valueOf(result));
                                        return;
                                    }
                                } else {
                                    // Lagerbestand wurde veraendert
                                    item.setRemovedFromStock(1);
                                }

                                // This is only a notice; the save continues.
                                if (ArticleDBAccess.isDepotCountMin(item.getArticle().getParentID(), fromLocationID)) {
                                    String title = rb.getString("TITLE_INFO");
                                    String msg = rb.getString("MSG_MINIMUMCOUNT");
                                    JOptionPane.showMessageDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);
                                }
                            }
                        }
                    }

                    // The article's cid is set to -1 and its fields are copied from the form
                    // before saving.
                    item.setNumber(Integer.parseInt(itemnrTextField.getText()));
                    item.setCount(CheckNumber.parseDouble(countTextField.getText()));

                    item.getArticle().setCid(-1);
                    item.getArticle().setDescription(descriptionTextArea.getText());
                    item.getArticle().setName(articleNameTextField.getText());
                    item.getArticle().setNumber(articlenrTextField.getText());
                    item.getArticle().setScaleunit(ComboEdit.getComboIdFromDB("scale_unit", "val", "_" + scaleunitComboBox.getSelectedItem()));
                    // Tax-free documents have no tax rate selected
                    int tax = 0;
                    if (this.document.getSpecificData().getTax() != 1) {
                        tax = Integer.valueOf((String) taxComboBox.getSelectedItem());
                    }
                    item.getArticle().setTax(tax);
                    item.setTaxValue(taxValueTextField.getText());
                    item.setGrossDiscount(grossDiscountTextField.getText());
                    item.setGrossDiscountValue(grossDiscountValueTextField.getText());
                    item.setGrossPrice(grossPriceTextField.getText());
                    item.setGrossSinglePrice(grossSinglePriceTextField.getText());
                    item.setNetDiscount(netDiscountTextField.getText());
                    item.setNetDiscountValue(netDiscountValueTextField.getText());
                    item.setNetPrice(netPriceTextField.getText());
                    item.setNetSinglePrice(netSinglePriceTextField.getText());

                    // The id returned by saveItem is kept because the table refresh below selects
                    // the row by it.
                    item.setId(AccountDBAccess.saveItem(item, this.document.getId()));

                    // Update Total Costs
                    this.document.setTotalCosts(Calc.calcTotal(AccountDBAccess.getItems(this.document.getId()), this.document.getSpecificData().getTaxnormal(), this.document.getSpecificData().getTaxreduced()));
                    // Totals are recomputed from all items stored for the document, not adjusted
                    // by this item alone, so they always match the database.
                    AccountDBAccess.saveTotalCosts(this.document.getId(), this.document.getTotalCosts());
                    totalnetTextField.setText(CheckNumber.formatDouble(this.document.getTotalCosts().getNet()));
                    totalgrossTextField.setText(CheckNumber.formatDouble(this.document.getTotalCosts().getGross()));
                    taxnormalTextField.setText(CheckNumber.formatDouble(this.document.getTotalCosts().getTaxNormal()));
                    taxreducedTextField.setText(CheckNumber.formatDouble(this.document.getTotalCosts().getTaxReduced()));

                    // The table refresh must come before the reset, because the reset replaces
                    // item and drops its id.
                    tdItemTable.update(item.getId());
                    newItemButtonActionPerformed(null);
                }
            } else {
                String title = rb.getString("TITLE_ERROR");
                String msg = rb.getString("MSG_VERIFY");
                JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
            }
        } else {
            addItem = true;
            saveButtonActionPerformed(null);
        }
    }

    private void itemPanelComponentHidden(ComponentEvent evt) {
        // The button panel and the position pane are never visible at the same time.
        buttonPanel.setVisible(true);
        positionjXTaskPane.setVisible(false);
    }

    private void itemPanelComponentShown(ComponentEvent evt) {
        buttonPanel.setVisible(false);
        positionjXTaskPane.setVisible(true);
    }

    private void delItemButtonActionPerformed(ActionEvent evt) {
        // Totals are only recomputed when the delete reports success.
        if (DBHelpFunctions.deleteFromTable(itemTable, tdItemTable, "items")) {
            document.setTotalCosts(Calc.calcTotal(AccountDBAccess.getItems(document.getId()), document.getSpecificData().getTaxnormal(), document.getSpecificData().getTaxreduced()));
            AccountDBAccess.saveTotalCosts(document.getId(), document.getTotalCosts());
            totalnetTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getNet()));
            totalgrossTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getGross()));
            taxnormalTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getTaxNormal()));
            taxreducedTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getTaxReduced()));
            // With exactly one selected row, only the current item's row is refreshed; otherwise
            // the whole table is reloaded.
            if (itemTable.getSelectedRowCount() == 1) {
                tdItemTable.update(item.getId());
            } else {
                tdItemTable.update();
            }
            newItemButtonActionPerformed(null);
        }

    }

    private void contactNumberTextFieldFocusLost(FocusEvent evt) {
    
    }

    private void contactNumberTextFieldKeyReleased(KeyEvent evt) {
        // The lookup runs on every key release. Only an id above 0 counts as a found contact.
        Contacts contact = Contacts.getContactByCustomer(contactNumberTextField.getText());
        if (contact.getId() > 0) {
            // The main address (index 0) is the default when no address type is chosen yet.
            if(adressSelectComboBox.getSelectedIndex()==-1){
                adressSelectComboBox.setSelectedIndex(0);
            }
            document.setContactAdress(contact);
            setNameField();
            adressSelectComboBox.setEnabled(true);
            // The popup handler is called directly so the address text is rebuilt for the new
            // contact.
            adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
        } else {
            // The contact is stored even when none was found, and address selection is then
            // disabled.
            document.setContactAdress(contact);
            setNameField();
            adressSelectComboBox.setEnabled(false);
            adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
        }
    }
    private void adressSelectComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        String adress = "";
        // Indices 0 to 2 take addresses from the contact, and 3 takes the document's own free
        // text. Index -1 leaves the text empty and stores -1 as the address type.
        switch (adressSelectComboBox.getSelectedIndex()) {
            case 0:
                adress += document.getContactAdress().getAdressString();
                break;
            case 1:
                adress += document.getContactAdress().getLieferAnschrift();
                break;
            case 2:
                adress += document.getContactAdress().getRechnungsAnschrift();
                break;
            case 3:
                adress += document.getAdresse();
                break;
        }
        adressTextArea.setText(adress);
        document.setAdressTyp(adressSelectComboBox.getSelectedIndex());
    }

    private void adressTextAreaKeyReleased(KeyEvent evt) {
        // Calling setSelectedIndex fires no popup event, so the text just typed is not replaced by
        // a contact address.
        if (adressSelectComboBox.isEnabled()) {
            if (adressTextArea.getText().length() > 0) {
                adressSelectComboBox.setSelectedIndex(3);
            } else {
                adressSelectComboBox.setSelectedIndex(-1);
            }
        }
        // Typed text always sets address type 3, even when the combo shows -1 after the text was
        // cleared.
        document.setAdressTyp(3);
        document.setAdresse(adressTextArea.getText());
    }

    private void numberTextFieldKeyReleased(KeyEvent evt) {
        document.setNumber(numberTextField.getText());
    }
    
}

package Modules.Operations.GUI;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.TablePopupListener;
import Control.Main;
import Control.WorkSpaceController;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Modules.Email.GUI.MailSendDialog;
import Modules.Management.Model.Contacts;
import Modules.Operations.Control.ArticleDBAccess;
import Modules.Operations.Model.Article;
import Modules.Operations.Model.Depot;
import Modules.Operations.Model.Stock;
import Modules.Operations.Model.Supplier;
import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.CheckNumber;
import Tools.InputControl.InputVerify;
import Tools.TableData;
import Tools.gt;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import org.jdesktop.swingx.JXTable;

/**
 * Internal frame for editing articles. It covers the article's type-dependent tabs, price and
 * margin calculation, stock arrivals and outgoings per depot location, and printing or mailing
 * datasheets and lists. Most handlers read the current article from the article field, which must
 * be set before they run.
 */
public class ArticleDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    private WorkSpaceController workSpaceController;
    private InputVerify verifier;
    private TableData tdArticleTable;
    private TableData tdDepotTable;
    private TableData tdCustomerTable;
    private TablePopupListener tablePopupListenerC;
    private Article article;
    private ComboEdit comboEditManufactorer;
    private ComboEdit comboEditManufactorerLink;
    private ComboEdit comboEditDepotLocation;
    private ResourceBundle rb;
    private JRadioButton arrivalRadioButton;
    private JTabbedPane articleTabbedPane;
    private JXTable articleTable;
    private JTextField countTextField;
    private JPanel customerPanel;
    private JXTable customerTable;
    private JPopupMenu customeremailPopupMenu;
    private JPanel data2Panel;
    private JTabbedPane dataTabbedPane;
    private JPanel depotPanel;
    private JXTable depotTable;
    private JComboBox depotlocationComboBox;
    private JComboBox doctypeComboBox;
    private JComboBox dunitComboBox;
    private JPopupMenu emailPopupMenu;
    private JPanel galleryPanel;
    private JTextField grossDiscountTextField;
    private JTextField grossDiscountValueTextField;
    private JPanel grossPanel;
    private JTextField grossPriceTextField;
    private JTextField grossSinglePriceTextField;
    private JComboBox marginComboBox;
    private JPanel marginPanel;
    private JTextField marginTextField;
    private JTextField minimumTextField;
    private JTextField netDiscountTextField;
    private JTextField netDiscountValueTextField;
    private JPanel netPanel;
    private JTextField netPriceTextField;
    private JTextField netSinglePriceTextField;
    private JPanel onlyarticlePanel;
    private JRadioButton outgoingRadioButton;
    private JPopupMenu printPopupMenu;
    private JTextField quantityTextField;
    private JPanel searchPanel;
    private JTextField sellingpriceTextField;
    private JPanel stockPanel;
    private JTextField stockdateTextField;
    private JComboBox supplierComboBox;
    private JLabel supplierLabel;
    private JPanel supplierPanel;
    private JLabel taxValueLabel;
    private JTextField taxValueTextField;
    private JTextField totalbuyingpriceTextField;
    private JComboBox typeComboBox;
    private JComboBox unitComboBox;
    private JLabel vunitLabel;

    private void printlistselectedMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printlistselectedMenuItemActionPerformed
        printList(gt.getSelIdsFromTable(articleTable,tdArticleTable),true,false);
    }//GEN-LAST:event_printlistselectedMenuItemActionPerformed

    private void templatelistMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_templatelistMenuItemActionPerformed
        String template="ARTICLELIST_TEMPLATE";
        printList(gt.getSelIdsFromTable(articleTable,tdArticleTable),false,true);
    }//GEN-LAST:event_templatelistMenuItemActionPerformed

    private void printlistMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printlistMenuItemActionPerformed
        printList(null,true,false);
    }//GEN-LAST:event_printlistMenuItemActionPerformed

    /**
     * Only articles of type 0 have a datasheet. The check looks at whether any row is selected and
     * then works on the article field. The path returned by printDatasheet becomes the mail
     * attachment.
     */
    private void emaildatasheetMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_emaildatasheetMenuItemActionPerformed
        if (articleTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(this,
                    rb.getString("MSG_NOARTICLE"));
        } else {
            if (article.getType() == 0) {
                String path=printDatasheet(article, false, false);
                MailSendDialog.prepareEMail(path,"","",workSpaceController);
            } else {
                JOptionPane.showMessageDialog(this,
                    rb.getString("MSG_NOARTICLE_PRINT"));
            }
        }
}//GEN-LAST:event_emaildatasheetMenuItemActionPerformed

    private void emailButtonMouseClicked(MouseEvent evt) {//GEN-FIRST:event_emailButtonMouseClicked
        emailPopupMenu.show((JButton) evt.getSource(), evt.getX(), evt.getY());
}//GEN-LAST:event_emailButtonMouseClicked

    private void dunitComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_dunitComboBoxPopupMenuWillBecomeInvisible
       // The volume unit label is the dimension unit with a cube sign. A null selection would
       // throw here.
       vunitLabel.setText(dunitComboBox.getSelectedItem().toString()+"³");
    }//GEN-LAST:event_dunitComboBoxPopupMenuWillBecomeInvisible

    private void dimensionKeyReleased(KeyEvent evt) {//GEN-FIRST:event_dimensionKeyReleased
       calcVolume();
    }//GEN-LAST:event_dimensionKeyReleased

    private void printButtonMouseClicked(MouseEvent evt) {//GEN-FIRST:event_printButtonMouseClicked
       printPopupMenu.show((JButton) evt.getSource(), evt.getX(), evt.getY());
    }//GEN-LAST:event_printButtonMouseClicked

    private void templatearticleMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_templatearticleMenuItemActionPerformed
        if (articleTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(this,
                    rb.getString("MSG_NOARTICLE"));
        } else {
            if (article.getType() == 0) {
               printDatasheet(article, false, true);
            } else {
                JOptionPane.showMessageDialog(this,
                    rb.getString("MSG_NOARTICLE_PRINT"));
            }
        }
    }//GEN-LAST:event_templatearticleMenuItemActionPerformed

    /**
     * Mails every contact listed in the customer table, selected or not. Each id must parse as an
     * int or a NumberFormatException stops the action. An empty table passes an empty contact
     * list.
     */
    private void jMenuItem2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem2ActionPerformed
        LinkedList idList = gt.getIdsFromTable(customerTable,tdCustomerTable);
        Vector<Contacts>contacts=new Vector<Contacts>();
        for (int i = 0; i < idList.size(); i++) {
            contacts.add(Contacts.getContactById(Integer.parseInt(idList.get(i).toString())));
        }
        MailSendDialog.prepareEMail(contacts, workSpaceController);
}//GEN-LAST:event_jMenuItem2ActionPerformed

    //E-Mail nur zu selektieren
    private void jMenuItem1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        //E-Mail an selektierte Kunden
        LinkedList idList = gt.getSelIdsFromTable(customerTable,tdCustomerTable);
        Vector<Contacts>contacts=new Vector<Contacts>();
        // Ids must parse as int, as in the all-customers variant.
        for (int i = 0; i < idList.size(); i++) {
            contacts.add(Contacts.getContactById(Integer.parseInt(idList.get(i).toString())));
        }
        MailSendDialog.prepareEMail(contacts, workSpaceController);
}//GEN-LAST:event_jMenuItem1ActionPerformed

    private void customeremailButtonMouseClicked(MouseEvent evt) {//GEN-FIRST:event_customeremailButtonMouseClicked
        customeremailPopupMenu.show((JButton)evt.getSource(), evt.getX(), evt.getY());
    }//GEN-LAST:event_customeremailButtonMouseClicked

    private void doctypeComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_doctypeComboBoxPopupMenuWillBecomeInvisible
        // DOCTYPE is compared with the combo's selected index, so the order of the doctype entries
        // must match the stored DOCTYPE values.
        tablePopupListenerC.setWhereClause("where articleid="+article.getId()+" AND DOCTYPE="+doctypeComboBox.getSelectedIndex());
        tdCustomerTable.update();
    }//GEN-LAST:event_doctypeComboBoxPopupMenuWillBecomeInvisible

    /**
     * Type index 0 is a full article with supplier, depot, margin and extra data. Any other type
     * hides those parts. Tab changes are deferred with invokeLater so they run after the current
     * item event has finished.
     */
    private void typeComboBoxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_typeComboBoxItemStateChanged
        if (typeComboBox.getSelectedIndex() == 0) {
            onlyarticlePanel.setVisible(true);
            marginPanel.setVisible(true);

            SwingUtilities.invokeLater(new Runnable(){
                @Override
                public void run() {
                    // Customer, search and gallery are removed first so that the adds below
                    // rebuild the tab order as supplier, customer, depot, search, gallery. addTab
                    // moves a component that is already present to the end, so switching to type 0
                    // twice does not duplicate tabs.
                    articleTabbedPane.remove(customerPanel);
                    articleTabbedPane.remove(searchPanel);
                    articleTabbedPane.remove(galleryPanel);

                    articleTabbedPane.addTab(
                            rb.getString("ArticleDialog.supplierPanel.TabConstraints.tabTitle"),
                            supplierPanel);

                    articleTabbedPane.addTab(
                            rb.getString("ArticleDialog.customerPanel.TabConstraints.tabTitle"),
                            customerPanel);

                    articleTabbedPane.addTab(
                            rb.getString("ArticleDialog.depotPanel.TabConstraints.tabTitle"),
                            depotPanel);

                    articleTabbedPane.addTab(
                            rb.getString("ArticleDialog.searchPanel.TabConstraints.tabTitle"),
                            searchPanel);

                    articleTabbedPane.addTab(
                            rb.getString("ArticleDialog.galleryPanel.TabConstraints.tabTitle"),
                            galleryPanel);

                    dataTabbedPane.addTab(
                            rb.getString("ArticleDialog.data2Panel.TabConstraints.tabTitle"),
                            data2Panel);
                }
            });

        } else {
            onlyarticlePanel.setVisible(false);
            marginPanel.setVisible(false);

            SwingUtilities.invokeLater(new Runnable(){
                @Override
                public void run() {
                    articleTabbedPane.remove(supplierPanel);
                    articleTabbedPane.remove(depotPanel);
                    dataTabbedPane.remove(data2Panel);
                }
            });
        }
        // Called with a null event after each type change.
        newButtonActionPerformed(null);
    }//GEN-LAST:event_typeComboBoxItemStateChanged

    private void printMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printMenuItemActionPerformed
        if (articleTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(this,
                    rb.getString("MSG_NOARTICLE"));
        } else {
            if (article.getType() == 0) {
                printDatasheet(article, true, false);
            } else {
                JOptionPane.showMessageDialog(this,
                    rb.getString("MSG_NOARTICLE_PRINT"));
            }
        }
}//GEN-LAST:event_printMenuItemActionPerformed

    private void manufacturerlinkButtoncomboAddEntry(ActionEvent evt) {//GEN-FIRST:event_manufacturerlinkButtoncomboAddEntry
        comboEditManufactorerLink.showComboEdit();
        gt.selectTableRow(articleTable, tdArticleTable, article.getId());
    }//GEN-LAST:event_manufacturerlinkButtoncomboAddEntry

    private void manufacturerButtoncomboAddEntry(ActionEvent evt) {//GEN-FIRST:event_manufacturerButtoncomboAddEntry
       comboEditManufactorer.showComboEdit();
       gt.selectTableRow(articleTable, tdArticleTable, article.getId());
    }//GEN-LAST:event_manufacturerButtoncomboAddEntry

    private void savedepotButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_savedepotButtonActionPerformed
        if (depotTable.getSelectedRow() != -1) {
            try {
                // The minimum is saved for the selected depot row. An unparsable number only
                // prints a stack trace and shows the user no message.
                ArticleDBAccess.saveMinimumInventory(gt.getSelIdFromTable(depotTable,tdDepotTable),CheckNumber.parseDouble(minimumTextField.getText()));
                gt.selectTableRow(articleTable, tdArticleTable, article.getId());
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        } else {
            String msg = rb.getString("MSG_NODEPOT");
            String title = rb.getString("TITLE_ERROR");
            JOptionPane.showMessageDialog(
                    this,
                    msg, title, JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_savedepotButtonActionPerformed

    private void marginComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_marginComboBoxPopupMenuWillBecomeInvisible
        calcMargin();
}//GEN-LAST:event_marginComboBoxPopupMenuWillBecomeInvisible

    private void changelocationButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_changelocationButtonActionPerformed
        if (articleTable.getSelectedRow()!=-1) {
            ChangeLocationDialog.showDialog(Main.getMainFrame(), true, stockPanel, article.getId());
            tdDepotTable.update();
        } else {
            String msg = rb.getString("MSG_NOARTICLE");
            String title = rb.getString("TITLE_ERROR");
            JOptionPane.showMessageDialog(
                    this,
                    msg, title, JOptionPane.ERROR_MESSAGE);
        }
       
    }//GEN-LAST:event_changelocationButtonActionPerformed

    /**
     * Margin index 0 is an absolute amount and index 1 is a percentage. With a buying price of 80
     * and a margin of 25, index 0 gives 105 and index 1 gives 80 × 1.25 = 100. Any other index
     * leaves the selling price unchanged.
     */
    private void marginButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_marginButtonActionPerformed
        double buyingPrice = CheckNumber.parseDouble(totalbuyingpriceTextField.getText());
        double margin = CheckNumber.parseDouble(marginTextField.getText());
        switch (marginComboBox.getSelectedIndex()) {
            case 0:
                sellingpriceTextField.setText(CheckNumber.formatDouble(margin+buyingPrice));
                break;
            case 1:
                sellingpriceTextField.setText(CheckNumber.formatDouble(buyingPrice*(1+margin/100)));
                break;
        }
}//GEN-LAST:event_marginButtonActionPerformed

    /**
     * Fills unit, minimum purchase and single price from the chosen supplier's defaults. A missing
     * selection throws a NullPointerException, which ends the method silently and keeps whatever
     * fields were already set.
     */
    private void supplierComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_supplierComboBoxPopupMenuWillBecomeInvisible
        try {
            Supplier s=ArticleDBAccess.getSupplierByName(supplierComboBox.getSelectedItem().toString());
            unitComboBox.setSelectedIndex(s.getUnit());
            quantityTextField.setText(String.valueOf(s.getMinimumPurchase()));
            // The count is recalculated from the new unit and quantity before the price fields are
            // recalculated.
            calcCount();
            // Buying price tax 0 means the stored price is gross and goes into the gross field.
            // Tax 1 means it is net. Any other value leaves the prices untouched.
            switch (s.getBuyingPriceTax()) {
                case 0:
                    grossSinglePriceTextField.setText(CheckNumber.formatDouble(s.getBuyingprice()));
                    calc(0);
                    break;
                case 1:
                    netSinglePriceTextField.setText(CheckNumber.formatDouble(s.getBuyingprice()));
                    calc(1);
                    break;
            }
        } catch (NullPointerException e) {
            
        }
    }//GEN-LAST:event_supplierComboBoxPopupMenuWillBecomeInvisible

    private void unitComboBoxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_unitComboBoxItemStateChanged
        calcCount();
}//GEN-LAST:event_unitComboBoxItemStateChanged

    /**
     * Prices are recalculated before the count.
     */
    private void quantityTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_quantityTextFieldKeyReleased
        calc(-1);
        calcCount();
}//GEN-LAST:event_quantityTextFieldKeyReleased

    private void taxComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_taxComboBoxPopupMenuWillBecomeInvisible
        calc(1);
}//GEN-LAST:event_taxComboBoxPopupMenuWillBecomeInvisible

    /**
     * Keystrokes only recalculate; formatting waits for focus loss so the text being typed is not
     * rewritten under the cursor. Gross fields recalculate with 0 and net fields and the tax combo
     * with 1.
     */
    private void grossDiscountTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_grossDiscountTextFieldKeyReleased
        calc(0);
}//GEN-LAST:event_grossDiscountTextFieldKeyReleased

    private void grossDiscountTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_grossDiscountTextFieldFocusLost
        formatCalcFields();
}//GEN-LAST:event_grossDiscountTextFieldFocusLost

    private void grossSinglePriceTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_grossSinglePriceTextFieldKeyReleased
        calc(0);
}//GEN-LAST:event_grossSinglePriceTextFieldKeyReleased

    private void grossSinglePriceTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_grossSinglePriceTextFieldFocusLost
        formatCalcFields();
}//GEN-LAST:event_grossSinglePriceTextFieldFocusLost

    private void netDiscountTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_netDiscountTextFieldKeyReleased
        calc(1);
}//GEN-LAST:event_netDiscountTextFieldKeyReleased

    private void netDiscountTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_netDiscountTextFieldFocusLost
        formatCalcFields();
}//GEN-LAST:event_netDiscountTextFieldFocusLost

    private void netSinglePriceTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_netSinglePriceTextFieldKeyReleased
        calc(1);
}//GEN-LAST:event_netSinglePriceTextFieldKeyReleased

    private void netSinglePriceTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_netSinglePriceTextFieldFocusLost
        formatCalcFields();
}//GEN-LAST:event_netSinglePriceTextFieldFocusLost

    private void arrivalRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_arrivalRadioButtonActionPerformed
        if (arrivalRadioButton.isSelected()) {
            netPanel.setVisible(true);
            grossPanel.setVisible(true);
            supplierLabel.setVisible(true);
            supplierComboBox.setVisible(true);
            taxValueLabel.setVisible(true);
            taxValueTextField.setVisible(true);
        }
}//GEN-LAST:event_arrivalRadioButtonActionPerformed

    /**
     * Hides price, supplier and tax inputs because outgoing movements do not store them.
     * arrivalRadioButton restores them.
     */
    private void outgoingRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_outgoingRadioButtonActionPerformed
        if (outgoingRadioButton.isSelected()) {
            netPanel.setVisible(false);
            grossPanel.setVisible(false);
            supplierLabel.setVisible(false);
            supplierComboBox.setVisible(false);
            taxValueLabel.setVisible(false);
            taxValueTextField.setVisible(false);
        }
}//GEN-LAST:event_outgoingRadioButtonActionPerformed

    private void stockdateButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stockdateButtonActionPerformed
        stockdateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), stockdateTextField));
}//GEN-LAST:event_stockdateButtonActionPerformed

    /**
     * Books one stock movement and then updates the depot row for the same article and location.
     * All stockPanel fields must pass the verifier, the date field must hold a date, and an
     * article row must be selected. Otherwise an error dialog is shown and nothing is saved.
     */
    private void savestockButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_savestockButtonActionPerformed
        if (verifier.verifyAll(stockPanel) && InputVerify.isDate(stockdateTextField)) {
            if (articleTable.getSelectedRow() != -1) {
                int locationID = ComboEdit.getComboIdFromDB("article_depotlocation", "val", "_" + depotlocationComboBox.getSelectedItem());
                Depot depot = ArticleDBAccess.getDepotByLocation(article.getId(), locationID);
                double count = CheckNumber.parseDouble(countTextField.getText());
                // An outgoing movement may empty the depot but never take it below zero. With 5 in
                // stock, an outgoing count of 5 is accepted and leaves 0, while a count of 7 is
                // rejected before anything is written.
                if (outgoingRadioButton.isSelected() && depot.getQuantity() - count < 0) {
                    String msg = rb.getString("MSG_OUTGOINGTOOHIGH");
                    String title = rb.getString("TITLE_ERROR");
                    JOptionPane.showMessageDialog(
                            this,
                            msg, title, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                
                Stock stock = new Stock();
                // Only arrivals carry prices, tax and supplier. These are copied as the raw field
                // texts, so they should be formatted by the calculation handlers before saving.
                if (arrivalRadioButton.isSelected()) {
                    stock.getItem().setArticle(article);
                    stock.getItem().setCount(count);
                    stock.getItem().setTaxValue(taxValueTextField.getText());
                    stock.getItem().setGrossDiscount(grossDiscountTextField.getText());
                    stock.getItem().setGrossDiscountValue(grossDiscountValueTextField.getText());
                    stock.getItem().setGrossPrice(grossPriceTextField.getText());
                    stock.getItem().setGrossSinglePrice(grossSinglePriceTextField.getText());
                    stock.getItem().setNetDiscount(netDiscountTextField.getText());
                    stock.getItem().setNetDiscountValue(netDiscountValueTextField.getText());
                    stock.getItem().setNetPrice(netPriceTextField.getText());
                    stock.getItem().setNetSinglePrice(netSinglePriceTextField.getText());
                    // With no supplier selected, the NullPointerException is swallowed and the
                    // stock is saved without setting a supplier id.
                    try {
                        stock.setSupplierID(ArticleDBAccess.getSupplierByName(supplierComboBox.getSelectedItem().toString()).getId());
                    } catch (NullPointerException ex) {
                    }
                } else {
                    // Outgoing movements store no item, so no prices are kept for them.
                    stock.setItem(null);
                }
                stock.setQuantity(CheckNumber.isDouble(quantityTextField.getText()));
                stock.setUnit(unitComboBox.getSelectedIndex());
                stock.setLocationID(locationID);
                stock.setDate(CalendarFunctions.parseCalendar(stockdateTextField.getText()));
                // Type 0 marks an arrival and type 1 an outgoing. One of the two radio buttons is
                // expected to be selected.
                if (arrivalRadioButton.isSelected()) {
                    stock.setType(0);
                }
                if (outgoingRadioButton.isSelected()) {
                    stock.setType(1);
                }
                
                // The stock row is saved before the depot is touched, so it is already stored when
                // the average buying price is read below.
                ArticleDBAccess.saveStock(stock);

                // depot aktualisieren
                depot.setArticleID(article.getId());
                depot.setLocationID(stock.getLocationID());
                // This runs for both directions. For an outgoing movement it takes whatever
                // supplier id the new Stock holds, because none was set above.
                depot.setLastSupplierID(stock.getSupplierID());
                if (arrivalRadioButton.isSelected()) {
                    depot.setLastArrivalDate(stock.getDate());
                    depot.setQuantity(depot.getQuantity() + count);
                    // Last buying price is the total net price divided by the count. For example,
                    // a net price of 120.00 for a count of 12 gives 10.00 per unit. A count of 0
                    // gives an infinite or NaN value in double arithmetic.
                    depot.setLastBuyingPrice(CheckNumber.parseDouble(netPriceTextField.getText()) / count);
                }
                if (outgoingRadioButton.isSelected()) {
                    depot.setLastOutgoingDate(stock.getDate());
                    depot.setQuantity(depot.getQuantity() - count);
                }
                // Must stay after saveStock and the quantity change so that the average reflects
                // the movement just booked.
                depot.setBuyingPrice(ArticleDBAccess.getAverageBuyingPrice(article, stock.getLocationID()));
                ArticleDBAccess.saveDepot(depot);
                tdDepotTable.update();
            } else {
                String msg = rb.getString("MSG_NOARTICLE");
                String title = rb.getString("TITLE_ERROR");
                JOptionPane.showMessageDialog(
                        this,
                        msg, title, JOptionPane.ERROR_MESSAGE);
            }
        } else {
            String msg = rb.getString("MSG_VERIFY");
            String title = rb.getString("TITLE_ERROR");
            JOptionPane.showMessageDialog(
                    this,
                    msg, title, JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_savestockButtonActionPerformed

    private void deletestockButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deletestockButtonActionPerformed
        // The depot table is refreshed only when deleteFromTable reports success.
        if (DBHelpFunctions.deleteFromTable(depotTable, tdDepotTable, "article_depot")) {
            tdDepotTable.update();
        }
    }//GEN-LAST:event_deletestockButtonActionPerformed

    private void depotlocationButtoncomboAddEntry(ActionEvent evt) {//GEN-FIRST:event_depotlocationButtoncomboAddEntry
       comboEditDepotLocation.showComboEdit();
       gt.selectTableRow(articleTable, tdArticleTable, article.getId());
    }//GEN-LAST:event_depotlocationButtoncomboAddEntry

}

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
import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.Control.ArticleDBAccess;
import Modules.Operations.Model.Article;
import Modules.Operations.Model.Document;
import Modules.Operations.Model.Item;
import Modules.Operations.Model.ItemDocument;
import Modules.Vehicle.Control.VehicleFunctions;
import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.InputControl.InputVerify;
import Tools.JavaExtensions.GUI.FromToDateChooser;
import Tools.SearchQueryConstructor;
import Tools.SimpleDataModel;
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
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

public class AccountingDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    private WorkSpaceController workSpaceController;
    private TableData tdAccountTable;
    private TableData tdItemTable;
    /**
     * PopUpMenu Listener
     */
    private TablePopupListener tablePopupListenerD;
    private ItemDocument document;
    private Item item = new Item();
    private int oldItemID = -1;
    private ComboEdit comboEditDelivery;
    private ResourceBundle rb;
    private DialogCommunication transmitter;
    private ComboEdit comboEditItemSearch;
    private JButton abortButton;
    private JXTable accountTable;
    private JComboBox adressSelectComboBox;
    private JTextField articleNameTextField;
    private JTextField articlenrTextField;
    private JComboBox cb_name;
    private JComboBox cb_search_status;
    private JComboBox cb_search_typ;
    private JComboBox comboBoxManufacturer;
    private JComboBox comboBoxModel;
    private JComboBox comboBoxVehicleType;
    private JTextField contactNumberTextField;
    private FromToDateChooser date_search;
    private JTextField deliveredTextField;
    private JTextField deliveredTextField1;
    private JComboBox deliveryComboBox;
    private JComboBox deliveryComboBox1;
    private JTextField deliverynumberTextField;
    private JTextField deliverynumberTextField1;
    private JTextField e_search;
    private JPopupMenu emailPopupMenu;
    private JComboBox itemSearchComboBox;
    private JXTable itemTable;
    private JTextField numberTextField;
    private JButton okButton;
    private JTextField ordernumberTextField;
    private JTextField ordernumberTextField1;
    private JComboBox paymentComboBox;
    private JLabel paymentLabel;
    private JLabel paymenttermLabel;
    private JScrollPane paymenttermScrollPane;
    private JXTaskPane positionjXTaskPane;
    private JXTaskPaneContainer positionjXTaskPaneContainer;
    private JPopupMenu printPopupMenu;
    private JComboBox statusComboBox;
    private JLabel statusLabel;
    private JFormattedTextField textFieldEmissionTestDate;
    private JFormattedTextField textFieldGeneralInspectionDate;
    private JComboBox typComboBox;

    private boolean searchEnabled = false;

    private void updateSearch() {
        if (!searchEnabled) {
            return;
        }
        SearchQueryConstructor s = null;
        SearchQueryConstructor textSuche = new SearchQueryConstructor();
        String suche = e_search.getText();
        textSuche.add("company", "LIKE", suche);
        textSuche.add("name", "LIKE", suche);
        textSuche.add("cnumbner", "LIKE", suche);
        textSuche.add("number", "LIKE", suche);
        textSuche.add("ordernumber", "LIKE", suche);
        s = new SearchQueryConstructor();
        int typ = cb_search_typ.getSelectedIndex();
        if (typ != -1) {
            s.add("typ", "=", typ);
        }
        s.add("creationdate", ">=", date_search.getVon());
        s.add("creationdate", "<=", date_search.getBis());
        int status = cb_search_status.getSelectedIndex();
        if (status != -1) {
            s.add("status", "=", status);
        }
        s.add(textSuche.getBedingung("OR"));
        String query = s.getBedingung();
        if (query != null) {
            tablePopupListenerD.setWhereClause("WHERE " + query);
        } else {
            tablePopupListenerD.setWhereClause("");
        }
        tablePopupListenerD.update();
    }

    private void e_searchKeyReleased(KeyEvent evt) {
        updateSearch();
    }

    private void cb_nameActionPerformed(ActionEvent evt) {
        if (!searchEnabled) {
            return;
        }
        try {
            SimpleDataModel dat = (SimpleDataModel) cb_name.getSelectedItem();
            if (dat == null) {
                return;
            }
            Contacts contact = Contacts.getContactById(dat.id);
            if (contact.getId() > 0) {
                contactNumberTextField.setText(contact.getContactNumber());
                if (adressSelectComboBox.getSelectedIndex() == -1) {
                    adressSelectComboBox.setSelectedIndex(0);
                }
                document.setContactAdress(contact);
                setNameField();
                adressSelectComboBox.setEnabled(true);
                adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
            } else {
                document.setContactAdress(contact);
                setNameField();
                adressSelectComboBox.setEnabled(false);
                adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
            }
        } catch (Exception e) {
        }
    }

    private void b_selectSearchItemActionPerformed(ActionEvent evt) {
        int id = comboEditItemSearch.getIdBySelectedItem();
        Article article = ArticleDBAccess.getArticle(id);
        if (article.getId() > 0) {
            articleToItem(article);
        } else if (itemTable.getSelectedRowCount() == 0) {
            newItemButtonActionPerformed(null);
        } else {
            item = AccountDBAccess.getItem(oldItemID);
            initItemFields();
        }
    }

    private void articleNameTextFieldKeyReleased(KeyEvent evt) {
        // quotes are doubled so the text stays inside the SQL literal
        String suche = articleNameTextField.getText().replace("'", "''");
        comboEditItemSearch = new ComboEdit(itemSearchComboBox, "article", "Tools.GlobalLanguageStrings", "name", null, "lower(name) LIKE lower('%" + suche + "%')" + " AND cid is not null");
    }

    private void accountTableMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            okButtonActionPerformed(null);
        }
    }

    private void abortButtonActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        try {
            transmitter.receiveData("account", gt.getSelIdFromTable(accountTable, tdAccountTable) + "");
            okButton.setEnabled(false);
            abortButton.setEnabled(false);
            this.setVisible(false);
        } catch (Exception e) {
        }
    }

    private void enterKeyPressed(KeyEvent evt) {
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                addItemButtonActionPerformed(null);
                break;
            default:
                break;
        }
    }

    private void templateMenuItemActionPerformed(ActionEvent evt) {
        if (accountTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(this, rb.getString("MSG_NODOCUMENT"));
        } else {
            String template = "DOCUMENTS_TEMPLATE_1";
            switch (document.getTyp()) {
                case 3:
                    template = "DOCUMENTS_TEMPLATE_2";
                    break;
                default:
                    break;
            }
            printDocument(document, true, true);
        }
    }

    private void printMenuItemActionPerformed(ActionEvent evt) {
        if (accountTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(null, rb.getString("MSG_NODOCUMENT"));
        } else {
            printDocument(document, true, false);
        }
    }

    private void printButtonMouseClicked(MouseEvent evt) {
        printPopupMenu.show((JButton) evt.getSource(),
                evt.getX(), evt.getY());
    }

    private void getvehicleContactButtonActionPerformed(ActionEvent evt) {
        Main.getWorkSpaceController().openInternalFrameToSend("Modules.Vehicle.GUI.VehicleDialog", this);
    }

    private void btnEmissionTestDateActionPerformed(ActionEvent evt) {
        textFieldEmissionTestDate.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldEmissionTestDate));
    }

    private void btnGeneralInspectionDateActionPerformed(ActionEvent evt) {
        textFieldGeneralInspectionDate.setText(CalendarDialog.showMonthCalendar(Main.getMainFrame(), textFieldGeneralInspectionDate));
    }

    private void comboBoxVehicleTypePopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        String vehicleType = (String) comboBoxVehicleType.getSelectedItem();
        LinkedList manufacturerList = VehicleFunctions.getManufacturerListByVehicleType(vehicleType);
        String currManufacturer = (String) comboBoxManufacturer.getSelectedItem();
        comboBoxManufacturer.setModel(new DefaultComboBoxModel(manufacturerList.toArray()));
        if (currManufacturer != null && manufacturerList.contains(currManufacturer)) {
            comboBoxManufacturer.setSelectedItem(currManufacturer);
        } else {
            comboBoxManufacturer.setSelectedIndex(-1);
        }
        comboBoxManufacturerPopupMenuWillBecomeInvisible(null);
    }

    private void btnConstructionFormopenVehicleSettingsActionPerformed(ActionEvent evt) {
        Main.getWorkSpaceController().openInternalFrame("VehicleSettings");
    }

    private void btnManufactoreropenVehicleSettingsActionPerformed(ActionEvent evt) {
        Main.getWorkSpaceController().openInternalFrame("VehicleSettings");
    }

    private void comboBoxManufacturerPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        String manufacturer = (String) comboBoxManufacturer.getSelectedItem();
        String vehicleTypeKey = VehicleFunctions.getVehicleTypeKey((String) comboBoxVehicleType.getSelectedItem());
        LinkedList modelList = VehicleFunctions.getModelListByManufacturerAndVehicleType(manufacturer, vehicleTypeKey);
        String currModel = (String) comboBoxModel.getSelectedItem();
        comboBoxModel.setModel(new DefaultComboBoxModel(modelList.toArray()));
        if (currModel != null && modelList.contains(currModel)) {
            comboBoxModel.setSelectedItem(currModel);
        } else {
            comboBoxModel.setSelectedIndex(-1);
        }
    }

    private void typComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        document.setNumber(calcNumber());
        numberTextField.setText(document.getNumber());
        switch (typComboBox.getSelectedIndex()) {
            case 2:
                initDueDate();
                break;
            case 4:
                initDueDate();
                break;
            default:
                break;
        }
    }

    private void typComboBoxItemStateChanged(ItemEvent evt) {
        switch (typComboBox.getSelectedIndex()) {
            case 0:
                initTypSpecificComboBox(0);
                initSpecificFields(0);
                statusLabel.setVisible(true);
                statusComboBox.setVisible(true);
                paymenttermLabel.setVisible(true);
                paymenttermScrollPane.setVisible(true);
                paymentLabel.setVisible(true);
                paymentComboBox.setVisible(true);
                break;
            case 1:
                initTypSpecificComboBox(1);
                initSpecificFields(1);
                statusLabel.setVisible(false);
                statusComboBox.setVisible(false);
                paymenttermLabel.setVisible(true);
                paymenttermScrollPane.setVisible(true);
                paymentLabel.setVisible(true);
                paymentComboBox.setVisible(true);
                break;
            case 2:
                comboEditDelivery = new ComboEdit(deliveryComboBox, "DOCUMENTS_DELIVERY", "Modules/Operations/GUI/AccountingDialog", "val");
                comboEditDelivery.addNoSelectionToComboBox();
                initTypSpecificComboBox(2);
                initSpecificFields(2);
                statusLabel.setVisible(true);
                statusComboBox.setVisible(true);
                paymenttermLabel.setVisible(true);
                paymenttermScrollPane.setVisible(true);
                paymentLabel.setVisible(true);
                paymentComboBox.setVisible(true);
                break;
            case 3:
                comboEditDelivery = new ComboEdit(deliveryComboBox1, "DOCUMENTS_DELIVERY", "Modules/Operations/GUI/AccountingDialog", "val");
                comboEditDelivery.addNoSelectionToComboBox();
                initTypSpecificComboBox(3);
                initSpecificFields(3);
                statusLabel.setVisible(false);
                statusComboBox.setVisible(false);
                paymenttermLabel.setVisible(false);
                paymenttermScrollPane.setVisible(false);
                paymentLabel.setVisible(false);
                paymentComboBox.setVisible(false);
                break;
            case 4:
                comboEditDelivery = new ComboEdit(deliveryComboBox, "DOCUMENTS_DELIVERY", "Modules/Operations/GUI/AccountingDialog", "val");
                comboEditDelivery.addNoSelectionToComboBox();
                initTypSpecificComboBox(4);
                initSpecificFields(4);
                statusLabel.setVisible(true);
                statusComboBox.setVisible(true);
                paymenttermLabel.setVisible(true);
                paymenttermScrollPane.setVisible(true);
                paymentLabel.setVisible(true);
                paymentComboBox.setVisible(true);
                break;
            default:
                break;
        }
        document.setTyp(typComboBox.getSelectedIndex());
        numberTextField.setText(document.getNumber());
        initSettingsFields();
    }

    private void emailMenuItem2ActionPerformed(ActionEvent evt) {
        if (accountTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(null, rb.getString("MSG_NODOCUMENT"));
        } else {
            Vector<String> files = new Vector<String>();
            Vector<ItemDocument> documents = AccountDBAccess.getRelatedDocuments(document.getGid());
            for (int i = 0; i < documents.size(); i++) {
                files.add(printDocument(documents.get(i), false, false));
            }
            if (documents.size() == 0) {
                files.add(printDocument(document, false, false));
            }
            String msg = "";
            if (document.getContactAdress().getSalutationForCorrespondence().length() > 0) {
                msg = msg + document.getContactAdress().getSalutationForCorrespondence() + "\n\n\n\n";
            }
            msg = msg + rb.getString("DELIVERY1") + ComboEdit.getBezeichnungById("DOCUMENTS_DELIVERY", document.getSpecificData().getDeliveryID(), false, "VAL").replaceFirst("_", "") + "\n";
            msg = msg + rb.getString("DELIVERY2") + CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate3()) + "\n";
            msg = msg + rb.getString("DELIVERY3") + document.getSpecificData().getDeliveryNumber() + "\n";
            MailSendDialog.prepareEMail(files, msg, document.getContactAdress(), workSpaceController);
        }
    }

    private void emailButtonMouseClicked(MouseEvent evt) {
        emailPopupMenu.show((JButton) evt.getSource(), evt.getX(), evt.getY());
    }

    private void emailMenuItem1ActionPerformed(ActionEvent evt) {
        if (accountTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(null, rb.getString("MSG_NODOCUMENT"));
        } else {
            String path = printDocument(document, false, false);
            MailSendDialog.prepareEMail(path, document.getContactAdress().getSalutationForCorrespondence(), document.getContactAdress(), workSpaceController);
        }
    }

    private void deliveredButton1ActionPerformed(ActionEvent evt) {
        deliveredTextField1.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), deliveredTextField1));
        document.getSpecificData().setSpecificDate3(CalendarFunctions.parseCalendar(deliveredTextField1.getText()));
    }

    private void deliveredTextField1KeyReleased(KeyEvent evt) {
        if (InputVerify.isDate(deliveredTextField1)) {
            document.getSpecificData().setSpecificDate3(CalendarFunctions.parseCalendar(deliveredTextField1.getText()));
        }
    }

    private void deliveredButtonActionPerformed(ActionEvent evt) {
        deliveredTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), deliveredTextField));
        document.getSpecificData().setSpecificDate3(CalendarFunctions.parseCalendar(deliveredTextField.getText()));

    }

    private void deliveredTextFieldKeyReleased(KeyEvent evt) {
        if (InputVerify.isDate(deliveredTextField)) {
            document.getSpecificData().setSpecificDate3(CalendarFunctions.parseCalendar(deliveredTextField.getText()));
        }
    }

    private void deliveryComboBox1PopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        document.getSpecificData().setDeliveryID(ComboEdit.getComboIdFromDB("DOCUMENTS_DELIVERY", "val", "_" + deliveryComboBox1.getSelectedItem()));
    }

    private void deliveryComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        document.getSpecificData().setDeliveryID(ComboEdit.getComboIdFromDB("DOCUMENTS_DELIVERY", "val", "_" + deliveryComboBox.getSelectedItem()));
    }

    private void deliverynumberTextFieldFocusLost(FocusEvent evt) {
        document.getSpecificData().setDeliveryNumber(deliverynumberTextField.getText());
    }

    private void deliverynumberTextField1FocusLost(FocusEvent evt) {
        document.getSpecificData().setDeliveryNumber(deliverynumberTextField1.getText());
    }

    private void ordernumberTextField1FocusLost(FocusEvent evt) {
        document.getSpecificData().setOrderNumber(ordernumberTextField1.getText());
    }

    private void ordernumberTextFieldFocusLost(FocusEvent evt) {
        document.getSpecificData().setOrderNumber(ordernumberTextField.getText());
    }

    private void deliveryButton1comboAddEntry(ActionEvent evt) {
        comboEditDelivery.showComboEdit();
        comboEditDelivery.selectItemById(document.getSpecificData().getDeliveryID());
    }

    private void deliveryButtoncomboAddEntry(ActionEvent evt) {
        comboEditDelivery.showComboEdit();
        comboEditDelivery.selectItemById(document.getSpecificData().getDeliveryID());

    }

    private void articlenrTextFieldKeyReleased(KeyEvent evt) {
        String anr = articlenrTextField.getText();
        Article article = ArticleDBAccess.getArticleByNum(anr);
        if (article.getId() > 0) {
            articleToItem(article);
        } else {
            // quotes are doubled so the text stays inside the SQL literal
            String escapedAnr = anr.replace("'", "''");
            comboEditItemSearch = new ComboEdit(itemSearchComboBox, "article", "Tools.GlobalLanguageStrings", "name", null, "lower(num) LIKE lower('%" + escapedAnr + "%')" + " AND cid is not null");
        }
    }

    private void delItemButton1ActionPerformed(ActionEvent evt) {
        if (DBHelpFunctions.deleteFromTable(itemTable, tdItemTable, "items")) {
            updateTables();
        }
    }

    private void positionjXTaskPaneMouseClicked(MouseEvent evt) {
        String msg = "";
        if (positionjXTaskPane.isExpanded()) {
            msg = null;
        } else {
            msg = rb.getString("MSG_POSEDIT_OPEN");
        }
        positionjXTaskPane.setToolTipText(msg);
        positionjXTaskPaneContainer.setToolTipText(msg);
    }

    private void importItemButtonActionPerformed(ActionEvent evt) {
        workSpaceController.openInternalFrameToSend("Modules.Operations.GUI.ArticleDialog", this);
    }

    private void addusButtonActionPerformed(ActionEvent evt) {
    }

    private void deleteusButtonActionPerformed(ActionEvent evt) {
    }

    private void newusButtonActionPerformed(ActionEvent evt) {
    }

    private void cb_search_typItemStateChanged(ItemEvent evt) {
        if (!searchEnabled) {
            return;
        }
        cb_search_status.removeAllItems();
        int typ = cb_search_typ.getSelectedIndex();
        switch (typ) {

            case 0:
                cb_search_status.addItem(Document.OPEN);
                cb_search_status.addItem(Document.ACCEPTED);
                cb_search_status.addItem(Document.REJECTED);
                break;

            case 2:
                cb_search_status.addItem(Document.OPEN);
                cb_search_status.addItem(Document.PARTLYPAID);
                cb_search_status.addItem(Document.PAID);
                cb_search_status.addItem(Document.CANCELED);
                break;

            case 4:
                cb_search_status.addItem(Document.OPEN);
                cb_search_status.addItem(Document.PARTLYPAID);
                cb_search_status.addItem(Document.PAID);
                cb_search_status.addItem(Document.CANCELED);
                break;

            default:
                break;
        }
        cb_search_status.setSelectedIndex(-1);
    }
}

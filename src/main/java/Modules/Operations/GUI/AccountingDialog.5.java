package Modules.Operations.GUI;

import Control.DBAccess.Config;
import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.TablePopupListener;
import Control.WorkSpaceController;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Modules.Management.Control.GetFromDB;
import Modules.Management.Control.StaffFunctions;
import Modules.Management.Model.Contacts;
import Modules.Management.Model.MDBankAccount;
import Modules.Management.Model.MasterData;
import Modules.Management.Model.Staff;
import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.Control.ArticleDBAccess;
import Modules.Operations.Control.Calc;
import Modules.Operations.Model.Article;
import Modules.Operations.Model.Item;
import Modules.Operations.Model.ItemDocument;
import Modules.Operations.Model.Settings;
import Modules.Operations.Model.SettingsGlobal;
import Modules.Operations.Model.SpecificData;
import Modules.Vehicle.Control.VehicleFunctions;
import Modules.Vehicle.Model.Vehicle;
import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.CheckNumber;
import Tools.InputControl.InputVerify;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;
import java.awt.IllegalComponentStateException;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Internal frame for editing documents of types 0 to 4 with their items; documents sharing a gid
 * are grouped. Also receives chosen staff, contacts, vehicles, articles and settings from other
 * dialogs.
 */
public class AccountingDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    //<editor-fold defaultstate="collapsed" desc="Variablen">
    //button labels
    public final static String ACTION_DUPLICATE = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_DUPLICATE");
    public final static String ACTION_OFFERING = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_OFFERING");
    public final static String ACTION_ORDER = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_ORDER");
    public final static String ACTION_BILL = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_BILL");
    public final static String ACTION_DNOTE = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_DNOTE");
    public final static String ACTION_CREDIT = ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_CREDIT");
    private WorkSpaceController workSpaceController;        //Zugriff auf Arbeitsflächen-Elemente wie Dialogöffnen
    private TableData tdAccountTable;
    private TableData tdRelatedDocsTable;
    private TableData tdItemTable;
    private TablePopupListener tablePopupListenerRD;
    private TablePopupListener tablePopupListenerI;
    private ItemDocument document;
    private Item item = new Item();
    private int oldArticleID = -1;
    private Settings settings;              //Hält die lokalen Einstellungen für den Dialog
    private SettingsGlobal globalSettings;  //Hält die globalen Einstellungen
    private InputVerify verifier;  //für die Prüfung der Eingabefelder
    private ComboEdit comboEditPayment;
    private boolean addItem = false;
    private ResourceBundle rb;      //Stellt die Sprachauswahl bereit
    private DialogCommunication transmitter;
    //</editor-fold>

    // Variables declaration - do not modify
    private JButton abortButton;
    private JTabbedPane accountTabbedPane;
    private JXTable accountTable;
    private JComboBox actionComboBox;
    private JButton addItemButton;
    private JComboBox adressSelectComboBox;
    private JTextArea adressTextArea;
    private JTextArea appellationTextArea;
    private JTextField arrangerTextField;
    private JComboBox bankaccount1ComboBox;
    private JComboBox bankaccount2ComboBox;
    private JComboBox cb_name;
    private JTextField cfappellationTextField1;
    private JTextField cfappellationTextField2;
    private JTextField cfappellationTextField3;
    private JTextField cfappellationTextField4;
    private JTextField cfappellationTextField5;
    private JTextField cfvalueTextField1;
    private JTextField cfvalueTextField2;
    private JTextField cfvalueTextField3;
    private JTextField cfvalueTextField4;
    private JTextField cfvalueTextField5;
    private JTextField contactNumberTextField;
    private JPanel dataPanel;
    private JXTitledPanel dataSetPanel;
    private JTextField dateTextField;
    private JButton deleteButton;
    private JTextArea footerTextArea;
    private JComboBox fromdepotComboBox;
    private JLabel fromdepotLabel;
    private JTextField grossSinglePriceTextField;
    private JPanel itemPanel;
    private JXTable itemTable;
    private JTextField itemnrTextField;
    private JComboBox masterdataComboBox;
    private JTextField nameTextField;
    private JTextField netSinglePriceTextField;
    private JButton newButton;
    private JTextField numberTextField;
    private JTextField numberplateTextField;
    private JButton okButton;
    private JComboBox paymentComboBox;
    private JScrollPane paymenttermScrollPane;
    private JTextArea paymenttermTextArea;
    private JButton saveButton;
    private JComboBox taxComboBox;
    private JComboBox typComboBox;
    // End of variables declaration

    private void actionComboBoxPopupMenuWillBecomeInvisible(PopupMenuEvent e) {
        int rows = accountTable.getSelectedRowCount();
        String title = "", msg = "";
        // Actions work on one document only; with several rows selected nothing is done.
        if (rows > 1) {
            title = rb.getString("TITLE_ERROR");
            msg = rb.getString("MSG_TOOMUCHSELECTED");
            JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
            actionComboBox.setSelectedIndex(-1);
        } else {
            int i = -1, typ = -1;
            int gid = document.getGid();
            title = rb.getString("TITLE_CONFIRM");
            if (actionComboBox.getSelectedItem() != null) {
                if (actionComboBox.getSelectedItem().equals(ACTION_DUPLICATE)) {
                    actionComboBox.setSelectedIndex(-1);
                    msg = rb.getString("MSG_ACTION_DUPLICATE");
                    typ = document.getTyp();
                    // The first save stores any pending edits of the source and gives an unsaved
                    // document its id, which is read as oldDID for copying the items.
                    saveButtonActionPerformed(null);
                    int oldDID = document.getId();
                    accountTable.clearSelection();
                    // Setting id and gid to -1 makes the next save insert a new record that is not
                    // grouped with the source.
                    document.setId(-1);
                    document.setGid(-1);
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(System.currentTimeMillis());
                    document.setDate(c);
                    // A fresh number is needed because save refuses a number that already exists
                    // in documents.num.
                    document.setNumber(calcNumber());
                    saveButtonActionPerformed(null);
                    AccountDBAccess.duplicateItems(oldDID, document.getId(), false);
                    // The total is recomputed from the copied items with this document's normal
                    // and reduced tax rates, then stored separately.
                    document.setTotalCosts(Calc.calcTotal(AccountDBAccess.getItems(document.getId()), document.getSpecificData().getTaxnormal(), document.getSpecificData().getTaxreduced()));
                    AccountDBAccess.saveTotalCosts(document.getId(), document.getTotalCosts());
                    initTextFields();
                    return;
                } else if (actionComboBox.getSelectedItem().equals(ACTION_BILL)) {
                    msg = rb.getString("MSG_ACTION_BILL");
                    typ = 2;
                } else if (actionComboBox.getSelectedItem().equals(ACTION_DNOTE)) {
                    msg = rb.getString("MSG_ACTION_DNOTE");
                    typ = 3;
                } else if (actionComboBox.getSelectedItem().equals(ACTION_OFFERING)) {
                    msg = rb.getString("MSG_ACTION_OFFERING");
                    typ = 0;
                } else if (actionComboBox.getSelectedItem().equals(ACTION_ORDER)) {
                    msg = rb.getString("MSG_ACTION_ORDER");
                    typ = 1;
                } else if (actionComboBox.getSelectedItem().equals(ACTION_CREDIT)) {
                    msg = rb.getString("MSG_ACTION_CREDIT");
                    typ = 4;
                }
                // The selection is cleared so the same action can be picked again next time.
                actionComboBox.setSelectedIndex(-1);
                // OK_OPTION and YES_OPTION are both 0 in Swing, so Yes counts as confirmation.
                // Verification runs only after the user agrees; if no action matched, msg is empty
                // and typ stays -1.
                if ((JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) && verifier.verifyAll(dataSetPanel)) {
                    // A converted document joins the source's group; an ungrouped source gets the
                    // first free gid before it is saved, so both records share it.
                    if (gid == -1) {
                        gid = AccountDBAccess.getFirstFreeGID();
                        document.setGid(gid);
                    }
                    saveButtonActionPerformed(null);
                    int oldDID = document.getId();
                    accountTable.clearSelection();
                    document.setId(-1);
                    // The gid is set again for the new record so the copy stays in the source's
                    // group.
                    document.setGid(gid);
                    document.setTyp(typ);
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(System.currentTimeMillis());
                    document.setDate(c);
                    document.setNumber(calcNumber());
                    saveButtonActionPerformed(null);
                    // Only a conversion to type 3, the delivery note, passes true when copying
                    // items.
                    if (typ == 3) {
                        AccountDBAccess.duplicateItems(oldDID, document.getId(), true);
                    } else {
                        AccountDBAccess.duplicateItems(oldDID, document.getId(), false);
                    }
                    document.setTotalCosts(Calc.calcTotal(AccountDBAccess.getItems(document.getId()), document.getSpecificData().getTaxnormal(), document.getSpecificData().getTaxreduced()));
                    AccountDBAccess.saveTotalCosts(document.getId(), document.getTotalCosts());
                    initTextFields();
                }
                // The tables are refreshed even when the user declines.
                updateTables();
            }
        }
    }

    private void deleteButtonActionPerformed(ActionEvent evt) {
        boolean deleted = DBHelpFunctions.deleteFromTable(accountTable, tdAccountTable, "documents");
        if (deleted) {
            if (accountTable.getSelectedRowCount() == 1) {
                tdAccountTable.update(document.getId());
            } else {
                tdAccountTable.update();
            }
            // After a delete, the item editor and the document editor are reset to a new, unsaved
            // state.
            newItemButtonActionPerformed(null);
            numberTextField.setText(document.getNumber());
            newButtonActionPerformed(null);
        }
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
        // The data tab is shown first, so the fields being verified are visible when a message
        // appears.
        accountTabbedPane.setSelectedComponent(dataPanel);
        String title, msg;
        //Bei Textfeldern Eingaben prüfen
        if (verifier.verifyAll(dataSetPanel)) {
            // The number must be unique in documents.num; a clash aborts without saving anything.
            if (InputVerify.valueExists(document.getId(), document.getNumber(), "documents", "num", "")) {
                title = rb.getString("TITLE_ERROR");
                msg = rb.getString("MSG_ALREADYEXISTS");
                JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
                return;
            }
            document.setStatus(getStatus());
            document.setAppellation(appellationTextArea.getText());
            document.setFooter(footerTextArea.getText());
            // The payment term is stored only while its panel is visible; otherwise it is emptied
            // and the payment method id is left unchanged.
            if (paymenttermScrollPane.isVisible()) {
                document.setPaymentTerm(paymenttermTextArea.getText());
                document.setPmID(comboEditPayment.getIdBySelectedItem());
            } else {
                document.setPaymentTerm("");
            }
            document.setContactName(nameTextField.getText());
            document.setAdresse(adressTextArea.getText());
            document.setMasterData(MasterData.getMasterDataByAppellation((String) masterdataComboBox.getSelectedItem()));
            document.setBankAccount1(MDBankAccount.getMDBankAccountByAppellation((String) bankaccount1ComboBox.getSelectedItem()));
            document.setBankAccount2(MDBankAccount.getMDBankAccountByAppellation((String) bankaccount2ComboBox.getSelectedItem()));
            // Five custom fields; index 0 to 4 holds fields 1 to 5.
            String[] cfAppellation = new String[5];
            String[] cfValue = new String[5];
            cfAppellation[0] = cfappellationTextField1.getText();
            cfAppellation[1] = cfappellationTextField2.getText();
            cfAppellation[2] = cfappellationTextField3.getText();
            cfAppellation[3] = cfappellationTextField4.getText();
            cfAppellation[4] = cfappellationTextField5.getText();
            cfValue[0] = cfvalueTextField1.getText();
            cfValue[1] = cfvalueTextField2.getText();
            cfValue[2] = cfvalueTextField3.getText();
            cfValue[3] = cfvalueTextField4.getText();
            cfValue[4] = cfvalueTextField5.getText();
            document.setCfAppellation(cfAppellation);
            document.setCfValue(cfValue);
            document.setArranger(arrangerTextField.getText());
            // saveItemDocument returns the stored id; a new document (-1) gets its real id here,
            // which the config keys and the row selection below rely on.
            document.setId(AccountDBAccess.saveItemDocument(document));
            //Liefertag speichern für jeden Typen extra
            Config.setOption("LAST_PAYMENT_TERM", (String) paymentComboBox.getSelectedItem());
            // Per-type keys: type 2 gives LAST_DOCUMENTID_TYPE_2, LAST_DOCUMENT_NUMBER_TYPE_2 and
            // LAST_DELIVERY2. The last key has no underscore and must match the read in
            // newButtonActionPerformed.
            Config.setOption("LAST_DOCUMENTID_TYPE_" + document.getTyp(), String.valueOf(document.getId()));
            Config.setOption("LAST_DOCUMENT_NUMBER_TYPE_" + document.getTyp(), String.valueOf(document.getNumber()));
            Config.setOption("LAST_DELIVERY" + document.getTyp(), String.valueOf(document.getSpecificData().getDeliveryID()));
            tdAccountTable.update(document.getId());
            gt.selectTableRow(accountTable, tdAccountTable, document.getId());
            // With addItem set, a save goes straight on to adding an item on the item tab.
            if (addItem) {
                accountTabbedPane.setSelectedComponent(itemPanel);
                addItemButtonActionPerformed(null);
            }
        } else {
            title = rb.getString("TITLE_ERROR");
            msg = rb.getString("MSG_VERIFY");
            JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
        }
    }

    private void newButtonActionPerformed(ActionEvent evt) {
        cb_name.setSelectedIndex(-1);
        // The type is the combo index, so the entries of typComboBox must stay in type-code order
        // 0 to 4.
        this.document = new ItemDocument(typComboBox.getSelectedIndex(), (String) paymentComboBox.getSelectedItem());
        this.document.setNumber(calcNumber());
        this.document.setSpecificData(new SpecificData());
        this.document.getSpecificData().setTaxnormal(globalSettings.getTaxNormal());
        this.document.getSpecificData().setTaxreduced(globalSettings.getTaxReduced());
        this.document.getSpecificData().setDeliveryID(ToolClass.stringToInt(Config.getOption("LAST_DELIVERY" + document.getTyp())));
        AccountDBAccess.loadConfig(this.document);
        initTaxCombo();
        accountTable.clearSelection();
        // Filtering on gid=0 and did=0 replaces the previous document's related documents and
        // items in the tables.
        tablePopupListenerRD.setWhereClause("where gid=0");
        tdRelatedDocsTable.update();
        tablePopupListenerI.setWhereClause("where did=0");
        tdItemTable.update();
        initTextFields();
        initSettingsFields();
        initDueDate();
        newItemButtonActionPerformed(null);
    }

    private void searchArrangerButtonActionPerformed(ActionEvent evt) {
        this.workSpaceController.openInternalFrameToSend("Modules.Management.GUI.StaffDialog", this);
    }

    private void searchContactButtonActionPerformed(ActionEvent evt) {
        this.workSpaceController.openInternalFrameToSend("Modules.Management.GUI.ContactsDialog", this);
    }

    private void calButtonActionPerformed(ActionEvent evt) {
        dateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), dateTextField));
        document.setDate(CalendarFunctions.parseCalendar(dateTextField.getText()));
        initDueDate();
    }
    /**
     * Stays false until updateInternalFrame has filled cb_name.
     */
    private boolean searchEnabled = false;

    @Override
    public void updateInternalFrame() {
        masterdataComboBox.removeAllItems();
        bankaccount1ComboBox.removeAllItems();
        bankaccount2ComboBox.removeAllItems();
        paymentComboBox.removeAllItems();
        Vector v = new Vector();
        v = MasterData.getAppellationList();
        Iterator it = v.iterator();
        while (it.hasNext()) {
            masterdataComboBox.addItem((String) it.next());
        }
        v = MDBankAccount.getAppellationList();
        it = v.iterator();
        while (it.hasNext()) {
            bankaccount1ComboBox.addItem((String) it.next());
        }
        // Both bank account combos are filled from the same list.
        it = v.iterator();
        while (it.hasNext()) {
            bankaccount2ComboBox.addItem((String) it.next());
        }
        v = AccountDBAccess.getPaymentMethodList();
        it = v.iterator();
        while (it.hasNext()) {
            paymentComboBox.addItem((String) it.next());
        }
        String paymentTermConfig = Config.getOption("LAST_PAYMENT_TERM");
        // The last payment method is restored only if it still exists in the list.
        if (v.contains(paymentTermConfig)) {
            paymentComboBox.setSelectedItem(paymentTermConfig);
        }
        AutoCompleteDecorator.decorate(contactNumberTextField, GetFromDB.getContactNumberList(), true);
        AutoCompleteDecorator.decorate(arrangerTextField, StaffFunctions.getStaffNameList(), false);
        //workarround...
        List namen = Modules.Management.Control.GetFromDB.getContactNameList();
        for (int i = 0; i < namen.size(); i++) {
            cb_name.addItem(namen.get(i));
        }
        cb_name.setSelectedIndex(-1);
        searchEnabled = true;
        AutoCompleteDecorator.decorate(cb_name);
        ComboEdit.addNoSelectionToComboBox(bankaccount1ComboBox);
        ComboEdit.addNoSelectionToComboBox(bankaccount2ComboBox);
        bankaccount1ComboBox.setSelectedIndex(0);
        bankaccount2ComboBox.setSelectedIndex(0);
        initTextFields();
        comboBoxVehicleTypePopupMenuWillBecomeInvisible(null);
        gt.selectTableRow(accountTable, tdAccountTable, document.getId());
    }

    private void updateTables() {
        tdAccountTable.update();
        gt.selectTableRow(accountTable, tdAccountTable, document.getId());
        tdItemTable.update();
        gt.selectTableRow(itemTable, tdItemTable, item.getId());
    }

    /**
     * Setter für Verbindung zur Datenbank, hier ohne Wirkung
     * @param dbAccess einzusetzender DBAccessCustomer
     */
    @Override
    public void setDBAccess(DBAccess dbAccess) {
    }

    /**
     * setzen der Zugriffrechte Neu, Speichern und Löschen
     * @param write wenn true: dürfen
     * alle Daten ändern
     */
    @Override
    public void setAccessRight(boolean write) {
        newButton.setEnabled(write);
        saveButton.setEnabled(write);
        deleteButton.setEnabled(write);
        deleteButton.setEnabled(write);
        addItemButton.setEnabled(write);
    }

    @Override
    public void setTransmitter(DialogCommunication transmitter) {
        this.transmitter = transmitter;
        // OK and abort are enabled only when a receiver for sent data is set.
        okButton.setEnabled(true);
        abortButton.setEnabled(true);
    }

    @Override
    public void receiveData(String typ, Object data) {
        // id stays 0 when data is not a numeric string; lookups with 0 then fail the getId() > 0
        // checks below.
        int id = 0;
        try {
            id = Integer.parseInt((String) data);
        } catch (NumberFormatException ex) {
        } catch (ClassCastException cce) {
        }
        // staff, kontakt, vehicle and article are matched ignoring case; the remaining types must
        // match exactly.
        if (typ.compareToIgnoreCase("staff") == 0) {
            Staff m = StaffFunctions.getStaffById(id);
            if (m.getId() > 0) {
                AutoCompleteDecorator.decorate(arrangerTextField, StaffFunctions.getStaffNameList(), false);
                String name = m.getFirstName() + " " + m.getName();
                arrangerTextField.setText(name);
            }
        } else if (typ.compareToIgnoreCase("kontakt") == 0) {
            Contacts a = Contacts.getContactById(id);
            if (a.getId() > 0) {
                AutoCompleteDecorator.decorate(contactNumberTextField, GetFromDB.getContactNumberList(), true);
                contactNumberTextField.setText(a.getContactNumber());
                //Adresse gleich anpassen
                document.setContactAdress(a);
                setNameField();
                adressSelectComboBox.setEnabled(true);
                // The first address of the chosen contact is selected and applied at once.
                adressSelectComboBox.setSelectedIndex(0);
                adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
            }
        } else if (typ.compareToIgnoreCase("vehicle") == 0) {
            Vehicle v = VehicleFunctions.getVehicleById(id);
            if (v.getId() > 0) {
                document.setDataID1(v.getId());
                document.setDataTyp1("vehicle");
                numberplateTextField.setText(v.getNumberPlate());
            }
        } else if (typ.compareToIgnoreCase("article") == 0) {
            Article a = ArticleDBAccess.getArticle(id);
            if (a.getId() > 0) {
                articleToItem(a);
            }
        } else if (typ.equals("settingsdialog")) {
            // Settings data may be local or global; the casts are tried in that order and any
            // other object is ignored.
            try {
                settings = (Settings) data;
                initSettingsFields();
            } catch (ClassCastException e) {
                try {
                    globalSettings = (SettingsGlobal) data;
                    document.getSpecificData().setTaxnormal(globalSettings.getTaxNormal());
                    document.getSpecificData().setTaxreduced(globalSettings.getTaxReduced());
                    initTaxCombo();
                } catch (ClassCastException cce) {
                }
            }
        } else if (typ.equals("openaccountsdialog")) {
            updateTables();
        } else if (typ.equals("newcategories")) {
            initCategoryBox();
        }

    }

    private void articleToItem(Article a) {
        // The previous article id is kept only if the item's article was a stored one; copies
        // carry -1.
        if (item.getArticle().getId() != -1) {
            oldArticleID = item.getArticle().getId();
        }
        a.setParentID(a.getId());
        item.setArticle(a);
        // a and the item's article are the same object, so this also sets a's id to -1; the parent
        // id must be taken before this line or it would be -1. The item thus holds its own article
        // record that points back to its source.
        item.getArticle().setId(-1);
        initItemFields();
        // The tax combo entry is matched by the tax value as a string.
        taxComboBox.setSelectedItem(String.valueOf(a.getTax()));
        //Preis gleich behandeln, 1=netto, 0=brutto
        if (a.getSellingPriceTax() == 1) {
            netSinglePriceTextField.setText(CheckNumber.formatDouble(a.getSellingPrice()));
            calc(1);
        } else if (a.getSellingPriceTax() == 0) {
            grossSinglePriceTextField.setText(CheckNumber.formatDouble(a.getSellingPrice()));
            calc(0);
        }
        // Only a new item (id -1) gets the next item number of this document.
        if (item.getId() == -1) {
            itemnrTextField.setText(String.valueOf(AccountDBAccess.calcItemNumber(this.document.getId())));
        }

        //wenn ausgebucht wird (Rechnung oder Lieferschein), dann Lager prüfen
        if ((this.document.getTyp() == 2 | this.document.getTyp() == 3) && item.getRemovedFromStock() == 0 && a.getType() == 0) {
            fromdepotComboBox.removeAllItems();
            Vector depotLocation = ArticleDBAccess.getDepotListByArticle(item.getArticle().getParentID());
            Iterator it = depotLocation.iterator();
            while (it.hasNext()) {
                fromdepotComboBox.addItem(it.next().toString());
            }
            try {
                // showPopup throws IllegalComponentStateException while the combo is not on
                // screen. Then the reset to -1 is skipped and the first depot added stays
                // selected.
                fromdepotComboBox.showPopup();
                fromdepotComboBox.hidePopup();
                //defaultmäßig alle ausgewählt
                fromdepotComboBox.setSelectedIndex(-1);
            } catch (IllegalComponentStateException ic) {
            }
            fromdepotComboBox.setEnabled(true);
            fromdepotLabel.setEnabled(true);
        }
    }
}

package Modules.Operations.GUI;
import Control.Listeners.TablePopupListener;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.Control.ArticleDBAccess;
import Modules.Operations.Model.Article;
import Modules.Operations.Model.Document;
import Modules.Operations.Model.Item;
import Modules.Operations.Model.ItemDocument;
import Modules.Operations.Model.PaymentMethod;
import Modules.Operations.Model.PaymentTerm;
import Modules.Operations.Model.Settings;
import Modules.Operations.Model.SettingsGlobal;
import Modules.Vehicle.Control.VehicleFunctions;
import Modules.Vehicle.Model.Vehicle;
import Tools.Calendar.CalendarFunctions;
import Tools.CheckNumber;
import Tools.TableData;
import java.util.Hashtable;
import java.util.ResourceBundle;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jdesktop.swingx.JXTable;

public class AccountingDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {
	/**
	 * The action combo is filled with these bundle strings, so any check of the selected action
	 * must compare against these constants.
	 */
	public static final String ACTION_DUPLICATE =
		ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_DUPLICATE");
	public static final String ACTION_ORDER =
		ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_ORDER");
	public static final String ACTION_BILL =
		ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_BILL");
	public static final String ACTION_DNOTE =
		ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_DNOTE");
	public static final String ACTION_CREDIT =
		ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("ACTION_CREDIT");
	private TableData tdAccountTable;
	private TableData tdRelatedDocsTable;
	private TableData tdItemTable;
	private TablePopupListener tablePopupListenerD;
	private TablePopupListener tablePopupListenerRD;
	private TablePopupListener tablePopupListenerI;
	private ItemDocument document;
	private Item item = new Item();
	private Settings settings;
	private SettingsGlobal globalSettings;
	private ComboEdit comboEditDelivery;
	private ComboEdit comboEditPayment;
	private JXTable accountTable;
	private JComboBox actionComboBox;
	private JComboBox adressSelectComboBox;
	private JTextArea adressTextArea;
	private JTextArea appellationTextArea;
	private JTextField arrangerTextField;
	private JTextField articleNameTextField;
	private JTextField articlenrTextField;
	private JComboBox bankaccount1ComboBox;
	private JComboBox bankaccount2ComboBox;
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
	private JTextField countTextField;
	private JTextField dateTextField;
	private JTextField deliveredTextField;
	private JTextField deliveredTextField1;
	private JTextField deliverydateTextField;
	private JTextField deliverynumberTextField;
	private JTextField deliverynumberTextField1;
	private JTextArea descriptionTextArea;
	private JTextField duedateTextField;
	private JTextField executiondateTextField;
	private JTextArea footerTextArea;
	private JComboBox fromdepotComboBox;
	private JLabel fromdepotLabel;
	private JTextField grossDiscountTextField;
	private JTextField grossDiscountValueTextField;
	private JTextField grossPriceTextField;
	private JTextField grossSinglePriceTextField;
	private JXTable itemTable;
	private JTextField itemnrTextField;
	private JComboBox jComboBox;
	private JComboBox masterdataComboBox;
	private JTextField nameTextField;
	private JTextField netDiscountTextField;
	private JTextField netDiscountValueTextField;
	private JTextField netPriceTextField;
	private JTextField netSinglePriceTextField;
	private JCheckBox noDunningCheckBox;
	private JCheckBox noTaxCheckBox;
	private JCheckBox noTaxCheckBox1;
	private JCheckBox noTaxCheckBox2;
	private JTextField numberTextField;
	private JTextField numberplateTextField;
	private JTextField ordernumberTextField;
	private JTextField ordernumberTextField1;
	private JComboBox paymentComboBox;
	private JTextArea paymenttermTextArea;
	private JXTable relatedDocsTable;
	private JComboBox scaleunitComboBox;
	private JPanel specificBillPanel;
	private JPanel specificDNotePanel;
	private JPanel specificOfferingPanel;
	private JPanel specificOrderPanel;
	private JPanel specificPanel;
	private JComboBox statusComboBox;
	private JComboBox taxComboBox;
	private JTextField taxValueTextField;
	private JTextField taxnormalTextField;
	private JTextField taxreducedTextField;
	private JTextField totalgrossTextField;
	private JTextField totalnetTextField;
	private JComboBox typComboBox;
	private void initTables() {
		// TableData und TablePopuplistener für AccountTable und RelatedDocsTable
		tdAccountTable = new TableData(accountTable);
		// Column indices are passed to TableData. The parse-table keys below are the same indices
		// as strings, so both must change together.
		int[] parseColumnsD = { 1, 4 };
		Hashtable parseTables = new Hashtable();
		parseTables.put("1", Document.getParseTableTyp());
		parseTables.put("4", Document.getParseTableStatus());
		tdAccountTable.setParseTables(parseColumnsD, parseTables);
		int[] staticColumnsD = { 2 };
		int[] unselectedColumnsD = {
			7, 8, 9, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33
		};
		int[] unvisibleColumnsD = {
		};
		tablePopupListenerD = new TablePopupListener(tdAccountTable,
			"documents_view",
			"Modules.Management.GUI.ContactsDialog",
			staticColumnsD,
			unvisibleColumnsD,
			unselectedColumnsD);
		// All configuration calls come before createTableModel, so the first load already uses
		// them.
		tablePopupListenerD.setPropertyFile("Modules.Management.GUI.LanguageStrings");
		tablePopupListenerD.parseDateColumns(true);
		tablePopupListenerD.createTableModel();
		ListSelectionListener accountTableListener = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				// Adjusting events are skipped so the row handler runs once per finished
				// selection. A cleared selection never calls it.
				if (evt.getValueIsAdjusting()) {
					return;
				}
				ListSelectionModel lsm = (ListSelectionModel) evt.getSource();
				if (!lsm.isSelectionEmpty()) {
					rowSelectedAccount();
				}
			}
		};
		tdAccountTable.setListener(accountTableListener);
		tdRelatedDocsTable = new TableData(relatedDocsTable);
		int[] staticColumnsRD={1};
		int[] unselectedColumnsRD = {
			3
		};
		int[] unvisibleColumnsRD = { 4 };
		tablePopupListenerRD = new TablePopupListener(tdRelatedDocsTable,
			"documents_group_view",
			"Modules/Operations/GUI/AccountingDialog",
			staticColumnsRD,
			unvisibleColumnsRD,
			unselectedColumnsRD);
		// The related-docs table starts with the filter gid=0, set before the model is created.
		tablePopupListenerRD.setWhereClause("where gid=0");
		tablePopupListenerRD.createTableModel();
		ListSelectionListener relatedDocTableListener=new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				if (evt.getValueIsAdjusting()) {
					return;
				}
				// Same rule as the account table: skip adjusting events and empty selections.
				ListSelectionModel lsm = (ListSelectionModel) evt.getSource();
				if (!lsm.isSelectionEmpty()) {
					rowSelectedRelation();
				}
			}
		};
		tdRelatedDocsTable.setListener(relatedDocTableListener);
		// TableData und TablePopuplistener für Itemtable
		tdItemTable = new TableData(itemTable);
		// Column 10 is shown as a boolean and column 9 through the article type table.
		int[] parseColumnsIBoolean = { 10 };
		tdItemTable.setParseToBoolean(parseColumnsIBoolean);
		int[] parseColumnsIType = { 9 };
		tdItemTable.setParseTable(parseColumnsIType, Article.getParseTableType());
		int[] staticColumnsI = { 2
		};
		int[] unselectedColumnsI = {
		};
		int[] unvisibleColumnsI = { 1 };
		tablePopupListenerI = new TablePopupListener(tdItemTable,
			"items_view",
			"Modules/Operations/GUI/AccountingDialog",
			staticColumnsI,
			unvisibleColumnsI,
			unselectedColumnsI);
		// The item table starts with the filter did=0, set before the model is created.
		tablePopupListenerI.setWhereClause("where did=0");
		tablePopupListenerI.createTableModel();
		ListSelectionListener itemTableListener = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				if (evt.getValueIsAdjusting()) {
					return;
				}
				// Same rule as the account table: skip adjusting events and empty selections.
				ListSelectionModel lsm = (ListSelectionModel) evt.getSource();
				if (!lsm.isSelectionEmpty()) {
					rowSelectedItem();
				}
			}
		};
		tdItemTable.setListener(itemTableListener);
	}

	private void initComboBox() {
		// Starts on type 0 with its status and action lists. The address choice stays disabled
		// until a contact with an address is loaded.
		typComboBox.setSelectedIndex(0);
		adressSelectComboBox.setSelectedIndex(0);
		adressSelectComboBox.setEnabled(false);
		initTypSpecificComboBox(0);
	}
	/**
	 * Rebuilds the status and action lists and swaps the type panel for type index 0 to 4. Types 1
	 * and 3 get no status entries, so the status combo stays empty. Type 4 gets the same lists and
	 * panel as type 2. Any other index leaves all three empty.
	 */
	private void initTypSpecificComboBox(int typ) {
		statusComboBox.removeAllItems();
		actionComboBox.removeAllItems();
		specificPanel.removeAll();
		switch (typ) {
		case 0:  // Angebot
			statusComboBox.addItem(Document.OPEN);
			statusComboBox.addItem(Document.ACCEPTED);
			statusComboBox.addItem(Document.REJECTED);
			actionComboBox.addItem(ACTION_DUPLICATE);
			actionComboBox.addItem(ACTION_ORDER);
			actionComboBox.addItem(ACTION_BILL);
			specificPanel.add(specificOfferingPanel);
			break;
		case 1:  // Bestellung
			actionComboBox.addItem(ACTION_DUPLICATE);
			actionComboBox.addItem(ACTION_BILL);
			specificPanel.add(specificOrderPanel);
			break;
		case 2:  // Rechnung
			statusComboBox.addItem(Document.OPEN);
			statusComboBox.addItem(Document.PARTLYPAID);
			statusComboBox.addItem(Document.PAID);
			statusComboBox.addItem(Document.CANCELED);
			actionComboBox.addItem(ACTION_DUPLICATE);
			actionComboBox.addItem(ACTION_DNOTE);
			actionComboBox.addItem(ACTION_CREDIT);
			specificPanel.add(specificBillPanel);
			break;
		case 3:  // Lieferschein
			actionComboBox.addItem(ACTION_DUPLICATE);
			specificPanel.add(specificDNotePanel);
			break;
		case 4:
			statusComboBox.addItem(Document.OPEN);
			statusComboBox.addItem(Document.PARTLYPAID);
			statusComboBox.addItem(Document.PAID);
			statusComboBox.addItem(Document.CANCELED);
			actionComboBox.addItem(ACTION_DUPLICATE);
			actionComboBox.addItem(ACTION_DNOTE);
			actionComboBox.addItem(ACTION_CREDIT);
			specificPanel.add(specificBillPanel);
			break;
		}
		// Refreshes the panel after its child was removed and replaced.
		specificPanel.updateUI();
		// Leere Aktion vorauswählen
		actionComboBox.setSelectedIndex(-1);
	}

	private void initTextFields() {
		// The type can only be changed while the document is new (id -1).
		if (document.getId() != -1) {
			typComboBox.setEnabled(false);
		} else {
			typComboBox.setEnabled(true);
		}
		numberTextField.setText(document.getNumber());
		dateTextField.setText(CalendarFunctions.getCalendarString(document.getDate()));
		typComboBox.setSelectedIndex(document.getTyp());
		if ((document.getTyp() == 0) | (document.getTyp() == 2)) {
			statusComboBox.setSelectedItem(Document.parseStatus(document.getStatus()));
		}
		arrangerTextField.setText(document.getArranger());
		nameTextField.setText(document.getContactName());
		// The address choice is enabled only for a contact address with an id above 0. An empty
		// contact number leaves the field's current text untouched.
		if (document.getContactAdress().getId() > 0) {
			adressSelectComboBox.setEnabled(true);
			if (document.getContactAdress().getContactNumber().length() > 0) {
				contactNumberTextField.setText(document.getContactAdress().getContactNumber());
			}
			adressSelectComboBox.setSelectedIndex(document.getAdressTyp());
		} else {
			contactNumberTextField.setText("");
			adressSelectComboBox.setSelectedIndex(-1);
			adressSelectComboBox.setEnabled(false);
		}
		adressTextArea.setText("");
		// Called with a null event to fill the address text area from the current address
		// selection. The area is cleared just before, so a disabled combo leaves it empty. The
		// handler must accept null.
		adressSelectComboBoxPopupMenuWillBecomeInvisible(null);
		// Actions are enabled only for ids above 0.
		if (document.getId() > 0) {
			actionComboBox.setEnabled(true);
		} else {
			actionComboBox.setEnabled(false);
		}
		initSpecificFields(document.getTyp());
		totalnetTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getNet()));
		totalgrossTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getGross()));
		taxnormalTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getTaxNormal()));
		taxreducedTextField.setText(CheckNumber.formatDouble(document.getTotalCosts().getTaxReduced()));
		initTaxCombo();
		appellationTextArea.setText(document.getAppellation());
		paymenttermTextArea.setText(document.getPaymentTerm());
		footerTextArea.setText(document.getFooter());
		// Without a stored bank account the first entry is chosen. An empty combo is left alone.
		if (document.getBankAccount1() != null) {
			bankaccount1ComboBox.setSelectedItem(document.getBankAccount1().getAppellation());
		} else if (bankaccount1ComboBox.getItemCount() > 0) {
			bankaccount1ComboBox.setSelectedIndex(0);
		}
		if (document.getBankAccount2() != null) {
			bankaccount2ComboBox.setSelectedItem(document.getBankAccount2().getAppellation());
		} else if (bankaccount2ComboBox.getItemCount() > 0) {
			bankaccount2ComboBox.setSelectedIndex(0);
		}
		if (document.getMasterData() != null) {
			// An empty master data appellation clears the selection instead of selecting an empty
			// entry.
			if (document.getMasterData().getAppellation().equals("")) {
				masterdataComboBox.setSelectedIndex(-1);
			} else {
				masterdataComboBox.setSelectedItem(document.getMasterData().getAppellation());
			}
		}
		// The custom field arrays must hold at least five entries each.
		cfappellationTextField1.setText(document.getCfAppellation()[0]);
		cfappellationTextField2.setText(document.getCfAppellation()[1]);
		cfappellationTextField3.setText(document.getCfAppellation()[2]);
		cfappellationTextField4.setText(document.getCfAppellation()[3]);
		cfappellationTextField5.setText(document.getCfAppellation()[4]);
		cfvalueTextField1.setText(document.getCfValue()[0]);
		cfvalueTextField2.setText(document.getCfValue()[1]);
		cfvalueTextField3.setText(document.getCfValue()[2]);
		cfvalueTextField4.setText(document.getCfValue()[3]);
		cfvalueTextField5.setText(document.getCfValue()[4]);
		// The number plate is looked up only when the first data type is "vehicle", ignoring case.
		// Otherwise the field is cleared.
		if (document.getDataTyp1().equalsIgnoreCase("vehicle")) {
			Vehicle vehicle = VehicleFunctions.getVehicleById(document.getDataID1());
			numberplateTextField.setText(vehicle.getNumberPlate());
		} else {
			numberplateTextField.setText("");
		}
		// The payment method is restored only for saved documents. New ones keep the current
		// selection.
		if (document.getId() != -1) {
			comboEditPayment.selectItemById(document.getPmID());
		}
	}
	/**
	 * Loads the panel fields for the document type. Each panel has its own no-tax box: type 0 uses
	 * noTaxCheckBox2, type 1 uses noTaxCheckBox1, and types 2 and 4 share noTaxCheckBox and the
	 * bill fields. A stored tax flag of 1 ticks the box, disables the tax fields and clears the
	 * tax combo. Type 3 has no tax handling.
	 */
	private void initSpecificFields(int typ) {
		switch (typ) {
		case 0:
			if (document.getSpecificData().getTax() == 1) {
				noTaxCheckBox2.setSelected(true);
				initTaxFields(false);
				taxComboBox.setSelectedIndex(-1);
			} else {
				noTaxCheckBox2.setSelected(false);
				initTaxFields(true);
			}
			break;
		case 1:
			if (document.getSpecificData().getTax() == 1) {
				noTaxCheckBox1.setSelected(true);
				initTaxFields(false);
				taxComboBox.setSelectedIndex(-1);
			} else {
				noTaxCheckBox1.setSelected(false);
				initTaxFields(true);
			}
			deliverydateTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate()));
			break;
		case 2:
			if (document.getSpecificData().getTax() == 1) {
				noTaxCheckBox.setSelected(true);
				initTaxFields(false);
				taxComboBox.setSelectedIndex(-1);
			} else {
				noTaxCheckBox.setSelected(false);
				initTaxFields(true);
			}
			if (document.getSpecificData().getDunning() == 1) {
				noDunningCheckBox.setSelected(true);
			} else {
				noDunningCheckBox.setSelected(false);
			}
			duedateTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate()));
			executiondateTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate2()));
			deliveredTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate3()));
			ordernumberTextField.setText(document.getSpecificData().getOrderNumber());
			deliverynumberTextField.setText(document.getSpecificData().getDeliveryNumber());
			// For types 2 and 4 a NullPointerException from the delivery lookup is swallowed and
			// the delivery selection stays as it was. Type 3 calls the same lookup without this
			// catch.
			try {
				comboEditDelivery.selectItemById(document.getSpecificData().getDeliveryID());
			} catch (NullPointerException e) {

			}
			break;
		case 3:
			deliveredTextField1.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate3()));
			ordernumberTextField1.setText(document.getSpecificData().getOrderNumber());
			deliverynumberTextField1.setText(document.getSpecificData().getDeliveryNumber());
			comboEditDelivery.selectItemById(document.getSpecificData().getDeliveryID());
			break;
		case 4:
			if (document.getSpecificData().getTax() == 1) {
				noTaxCheckBox.setSelected(true);
				initTaxFields(false);
				taxComboBox.setSelectedIndex(-1);
			} else {
				noTaxCheckBox.setSelected(false);
				initTaxFields(true);
			}
			if (document.getSpecificData().getDunning() == 1) {
				noDunningCheckBox.setSelected(true);
			} else {
				noDunningCheckBox.setSelected(false);
			}
			duedateTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate()));
			executiondateTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate2()));
			deliveredTextField.setText(CalendarFunctions.getCalendarString(document.getSpecificData().getSpecificDate3()));
			ordernumberTextField.setText(document.getSpecificData().getOrderNumber());
			deliverynumberTextField.setText(document.getSpecificData().getDeliveryNumber());
			try {
				comboEditDelivery.selectItemById(document.getSpecificData().getDeliveryID());
			} catch (NullPointerException e) {
			}
			break;
		}
		// wenns ein neues Dokument ist gilt die Standard einstellung
		if (document.getId() == -1) {
			// On a new document the global no-tax setting overrides whatever the type branch above
			// set. All three checkboxes are set because the type can still be changed while the id
			// is -1. The handlers are then called with a null event so the dependent tax fields
			// follow the boxes, which means those handlers must accept null.
			if (globalSettings.getNoTax() == 1) {
				noTaxCheckBox.setSelected(true);
				noTaxCheckBox1.setSelected(true);
				noTaxCheckBox2.setSelected(true);
			} else {
				noTaxCheckBox.setSelected(false);
				noTaxCheckBox1.setSelected(false);
				noTaxCheckBox2.setSelected(false);
			}
			noTaxCheckBoxActionPerformed(null);
			noTaxCheckBox1ActionPerformed(null);
			noTaxCheckBox2ActionPerformed(null);
		}
	}
	/**
	 * Resets the item editor from the item field. The depot choice starts empty and disabled, and
	 * the article number is editable again.
	 */
	private void initItemFields() {
		// Feldsperren und textfelder zurücksetzen
		fromdepotComboBox.removeAllItems();
		fromdepotComboBox.setEnabled(false);
		fromdepotLabel.setEnabled(false);
		articlenrTextField.setEnabled(true);
		itemnrTextField.setText(String.valueOf(item.getNumber()));
		articlenrTextField.setText(item.getArticle().getNumber());
		articleNameTextField.setText(item.getArticle().getName());
		descriptionTextArea.setText(item.getArticle().getDescription());
		countTextField.setText(CheckNumber.formatDouble(item.getCount()));
		// The tax combo is matched by the string form of the article's tax value, so its items
		// must be those strings.
		taxComboBox.setSelectedItem(String.valueOf(item.getArticle().getTax()));
		String category = ArticleDBAccess.getCategoryString(item.getArticle().getCid());
		jComboBox.setSelectedItem(category);
		// Any failure while looking up the scale unit is ignored and the previous selection stays.
		try {
			scaleunitComboBox.setSelectedItem(
				ComboEdit.getComboValueFromDB("scale_unit", "val", item.getArticle().getScaleunit(), ""));
		} catch (Exception e) {
		}
		taxValueTextField.setText(item.getTaxValue());
		grossDiscountTextField.setText(item.getGrossDiscount());
		grossDiscountValueTextField.setText(item.getGrossDiscountValue());
		grossPriceTextField.setText(item.getGrossPrice());
		grossSinglePriceTextField.setText(item.getGrossSinglePrice());
		netDiscountTextField.setText(item.getNetDiscount());
		netDiscountValueTextField.setText(item.getNetDiscountValue());
		netPriceTextField.setText(item.getNetPrice());
		netSinglePriceTextField.setText(item.getNetSinglePrice());
	}
	/**
	 * Overwrites the appellation, payment term and footer with the defaults for the document type.
	 * The payment term depends on the selected type index and payment method, so both must be set
	 * before this runs.
	 */
	private void initSettingsFields() {
		settings = AccountDBAccess.getSettings(0, document.getTyp());
		PaymentMethod pm = AccountDBAccess.getPaymentMethodByAppellation((String) paymentComboBox.getSelectedItem());
		PaymentTerm pt = AccountDBAccess.getPaymentTerm(typComboBox.getSelectedIndex(), pm.getId());
		appellationTextArea.setText(settings.getAppellation());
		paymenttermTextArea.setText(pt.getTerm());
		footerTextArea.setText(settings.getFooter());
	}
}

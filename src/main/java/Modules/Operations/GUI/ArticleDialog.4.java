package Modules.Operations.GUI;

import Control.DBAccess.DBAccess;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.TablePopupListener;
import Control.WorkSpaceController;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Modules.Management.Model.Contacts;
import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.Control.ArticleDBAccess;
import Modules.Operations.Control.HelpFunctions;
import Modules.Operations.Model.Article;
import Modules.Operations.Model.SettingsGlobal;
import Modules.Operations.Model.Supplier;

import Tools.BarcodeTool;
import Tools.Calendar.CalendarDialog;
import Tools.Calendar.CalendarFunctions;
import Tools.CheckNumber;
import Tools.Global;
import Tools.InputControl.InputVerify;
import Tools.JavaExtensions.GUI.GalleryPanel;
import Tools.TableData;
import Tools.gt;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTree;

@SuppressWarnings("serial")
public class ArticleDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {
	private WorkSpaceController workSpaceController;

	//Dialog
	private DialogCommunication transmitter;

	//InputControl
	private InputVerify verifier;

	//TableData
	private TableData tdArticleTable;
	private TableData tdSupplierTable;
	private TableData tdDepotTable;
	private TableData tdCustomerTable;

	//TablePopupListener
	private TablePopupListener tablePopupListenerS;
	private TablePopupListener tablePopupListenerD;

	//Globale Variablen
	private Hashtable treePaths = new Hashtable<>(); //für den Kategorie Baum
	private Article article;
	private Supplier supplier;
	private ComboEdit comboEditScaleUnit;
	private ResourceBundle rb;
	private int subModuleID;

	//Bilder
	private GalleryPanel gallery = new GalleryPanel();

	//GUI-Komponenten
	private JButton abortButton;
	private JTextField articleNameTextField;
	private JPanel articlePanel;
	private JXTable articleTable;
	private JTextArea articledescriptionTextArea;
	private JTextField articlenrTextField;
	private JTextField bestbeforedateTextField;
	private JTextField buyingpriceTextField;
	private JComboBox buyingpricetaxComboBox;
	private JTextField categoryTextField;
	private JXTree categoryTree;
	private JButton deleteButton;
	private JTextField deliverytimeTextField;
	private JTextField depthTextField;
	private JComboBox dunitComboBox;
	private JTextField heightTextField;
	private JComboBox manufacturerComboBox;
	private JComboBox manufacturerlinkComboBox;
	private JTextField minimumpurchaseTextField;
	private JButton okButton;
	private JCheckBox onlyincategoryCheckBox;
	private JTextField packagingsizeTextField;
	private JTextField palettsizeTextField;
	private JButton saveButton;
	private JComboBox scaleunitComboBox;
	private JTextField sellingpriceTextField;
	private JComboBox sellingpricetaxComboBox;
	private JPanel supplierPanel;
	private JXTable supplierTable;
	private JTextField suppliernameTextField;
	private JComboBox taxComboBox;
	private JComboBox typeComboBox;
	private JLabel typeLabel;
	private JComboBox unitsupplierComboBox;
	private JComboBox weightComboBox;
	private JTextField weightTextField;
	private JTextField widthTextField;

	//--- Actionlistener -----------------------------------
	private void articleTableMouseClicked(MouseEvent evt) {
		// A double-click on an article row confirms it like the OK button, so the row is handed
		// back to the transmitter.
		if (evt.getClickCount() == 2)
			okButtonActionPerformed(null);
	}

	private void okButtonActionPerformed(ActionEvent evt) {
		try {
			// If reading the selected id throws, for example with no row selected, the exception
			// is swallowed and the dialog stays open with both buttons still enabled.
			transmitter.receiveData("article", "" + gt.getSelIdFromTable(articleTable, tdArticleTable));
			// The buttons are only disabled after a successful send; setTransmitter enables them
			// again for the next caller.
			okButton.setEnabled(false);
			abortButton.setEnabled(false);
			setVisible(false);
		} catch (Exception ex) {
		}
	}

	private void abortButtonActionPerformed(ActionEvent evt) {
		setVisible(false);
	}

	private void renameMenuItemActionPerformed(ActionEvent evt) {
		int cid = -1;
		try {
			// With no tree selection this throws NullPointerException, and the rename is silently
			// skipped; an id of -1 means the root node.
			cid = HelpFunctions.getIDFromTree(categoryTree, treePaths);
		} catch (NullPointerException ex) {
			return; //User hat nichts anklickt oder rechts geklickt
		}
		if (cid == -1) {
			String title = rb.getString("ERROR");
			String msg = rb.getString("MSG_RENAMEROOT");
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			return;
		}
		String title = rb.getString("INFORMATION");
		String msg = rb.getString("MSG_RENAME");
		String val = JOptionPane.showInputDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);
		if (val == null)
			return; //Eingabe abgebrochen
		ArticleDBAccess.renameArticleCategory(cid, val);
		initTreeTable();
		// After initTreeTable the selection is restored by id, since the renamed node has to be
		// found again.
		HelpFunctions.selectTreeByID(cid, categoryTree, treePaths);
		tdArticleTable.update();
	}

	private void bestbeforedateButtonActionPerformed(ActionEvent evt) {
		bestbeforedateTextField.setText(CalendarDialog.showMonthCalendar(workSpaceController.getMainFrame(), bestbeforedateTextField));
		article.setBestbeforeDate(CalendarFunctions.parseCalendar(bestbeforedateTextField.getText()));
	}

	private void bestbeforedateTextFieldKeyReleased(KeyEvent evt) {
		// The date is only copied into the article once the field holds a valid date, so partial
		// typing never overwrites the stored value.
		if (InputVerify.isDate(bestbeforedateTextField)) {
			article.setBestbeforeDate(CalendarFunctions.parseCalendar(bestbeforedateTextField.getText()));
		}
	}

	private void deletesupplierButtonActionPerformed(ActionEvent evt) {
		if (DBHelpFunctions.deleteFromTable(supplierTable, tdSupplierTable, "article_supplier")) {
			// After a supplier is deleted the whole article form is reset, not just the supplier
			// fields.
			newButtonActionPerformed(null);
		}
	}

	private void addsupplierButtonActionPerformed(ActionEvent evt) {
		if (verifier.verifyAll(supplierPanel)) {
			if (articleTable.getSelectedRow() != -1) {
				// A duplicate supplier name aborts before any field is copied into supplier.
				if (InputVerify.valueExists(supplier.getId(), suppliernameTextField.getText(), "article_supplier", "name", "")) {
					String title = rb.getString("TITLE_ERROR");
					String msg = rb.getString("MSG_SUPPLIER_ALREADYEXISTS");
					JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
					return;
				}

				supplier.setAid(article.getId());
				supplier.setName(suppliernameTextField.getText());
				try {
					// A non-numeric delivery time only prints a stack trace, and the supplier
					// keeps its previous delivery time.
					int deliveryTime = Integer.valueOf(deliverytimeTextField.getText());
					supplier.setDeliveryTime(deliveryTime);
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
				}
				supplier.setBuyingprice(CheckNumber.parseDouble(buyingpriceTextField.getText()));
				supplier.setMinimumPurchase(Integer.parseInt(minimumpurchaseTextField.getText()));
				supplier.setUnit(unitsupplierComboBox.getSelectedIndex());
				supplier.setBuyingPriceTax(buyingpricetaxComboBox.getSelectedIndex());
				// The id returned by saveSupplier is kept so the table refresh and the row
				// selection can find the saved row.
				supplier.setId(ArticleDBAccess.saveSupplier(supplier));
				tdSupplierTable.update(supplier.getId());
				gt.selectTableRow(supplierTable, tdSupplierTable, supplier.getId());
				initSupplierComboBox();
				initFieldsSupplier();
			} else {
				String msg = rb.getString("MSG_NOARTICLE");
				String title = rb.getString("TITLE_ERROR");
				JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			}
		} else {
			String msg = rb.getString("MSG_VERIFY");
			String title = rb.getString("TITLE_ERROR");
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
		}
	}

	private void newsupplierButtonActionPerformed(ActionEvent evt) {
		supplier = new Supplier();
		supplierTable.clearSelection();
		initFieldsSupplier();
	}

	private void suppliercontactButtonActionPerformed(ActionEvent evt) {
		workSpaceController.sendDataToInternalFrame("Modules.Management.GUI.ContactsDialog", "ID", supplier.getAdress().getId());
		workSpaceController.openInternalFrameToSend("Modules.Management.GUI.ContactsDialog", this);
	}

	private void onlyincategoryCheckBoxActionPerformed(ActionEvent evt) {
		setCategoryFilter();
	}

	private void newButtonActionPerformed(ActionEvent evt) {
		// The new article inherits the category of the previous one, so it is created in the
		// category that is already selected.
		int oldCID = -1;
		if (article != null)
			oldCID = article.getCid();
		article = new Article();
		article.setCid(oldCID);
		articleTable.clearSelection();
		initFieldsSupplier();
		initFieldsDepot();
		initFields();
		// The supplier and depot filters are rebuilt from the new article's id, so rows of the
		// previous article disappear.
		tablePopupListenerS.setWhereClause("where articleid=" + article.getId());
		tdSupplierTable.update();
		tablePopupListenerD.setWhereClause("where articleid=" + article.getId());
		tdDepotTable.update();
		gallery.reset();
	}

	private void deleteButtonActionPerformed(ActionEvent evt) {
		if (DBHelpFunctions.deleteFromTable(articleTable, tdArticleTable, "article")) {
			// The galleries are disposed while article still holds the deleted article's id;
			// newButtonActionPerformed replaces article afterwards.
			this.gallery.disposeGalleries(subModuleID, article.getId());
			// A single deleted row is refreshed by id, while several deleted rows need a full
			// table reload.
			if (articleTable.getSelectedRowCount() == 1) //if only one item is deleted
				tdArticleTable.update(article.getId());
			else
				tdArticleTable.update();
			newButtonActionPerformed(null);
		}
	}

	private void saveButtonActionPerformed(ActionEvent evt) {
		Object[] path = null;
		try {
			// With no category selected, getSelectionPath returns null and the
			// NullPointerException is reported by the catch below as MSG_NOCATEGORY.
			path = categoryTree.getSelectionPath().getPath();
			int cid = HelpFunctions.getIDFromTree(categoryTree, treePaths);

			// Articles cannot be stored in the root category, which has the id -1.
			if (cid == -1) {
				String msg = rb.getString("MSG_ROOTCATEGORY");
				String title = rb.getString("TITLE_ERROR");
				JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (verifier.verifyAll(articlePanel)) {
				// The article number must be unique; the current article's id and the extra
				// condition "IID is NULL" are passed to the check.
				if (InputVerify.valueExists(article.getId(), articlenrTextField.getText(), "article", "num", "IID is NULL")) {
					String title = rb.getString("TITLE_ERROR");
					String msg = rb.getString("MSG_ALREADYEXISTS");
					JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
					return;
				}
				article.setNumber(articlenrTextField.getText());
				article.setCid(cid);
				article.setName(articleNameTextField.getText());
				article.setDescription(articledescriptionTextArea.getText());
				article.setManufacturer(ComboEdit.getComboIdFromDB("article_manufacturer", "val", "_" + manufacturerComboBox.getSelectedItem()));
				article.setManufacturerHyperlink(ComboEdit.getComboIdFromDB("article_manufacturerlink", "val", "_" + manufacturerlinkComboBox.getSelectedItem()));
				article.setPackagingSize(packagingsizeTextField.getText());
				article.setPalettSize(palettsizeTextField.getText());
				article.setSellingPrice(CheckNumber.parseDouble(sellingpriceTextField.getText()));
				article.setSellingPriceTax(sellingpricetaxComboBox.getSelectedIndex());
				article.setWeightSC(weightComboBox.getSelectedItem().toString());
				article.setWeight(CheckNumber.parseDouble(weightTextField.getText()));
				try {
					// A tax entry that is not a number leaves the article's previous tax
					// unchanged.
					article.setTax(Integer.valueOf((String) taxComboBox.getSelectedItem()));
				} catch (NumberFormatException ex) {
				}
				article.setScaleunit(ComboEdit.getComboIdFromDB("scale_unit", "val", "_" + scaleunitComboBox.getSelectedItem()));
				article.setHeight(CheckNumber.parseDouble(heightTextField.getText()));
				article.setWidth(CheckNumber.parseDouble(widthTextField.getText()));
				article.setDepth(CheckNumber.parseDouble(depthTextField.getText()));
				article.setDunit(dunitComboBox.getSelectedItem().toString());
				article.setType(typeComboBox.getSelectedIndex());
				// saveArticle returns the stored id, which the barcode row and the table refresh
				// below depend on.
				article.setId(ArticleDBAccess.saveArticle(article));
				// The barcode image is generated from the article number and stored only after the
				// save, because it is written to the article's row by id.
				DBHelpFunctions.storeImageToDB(BarcodeTool.getBarcodeImage(article.getNumber(), 0), "article", "barcode", article.getId());
				tdArticleTable.update(article.getId());
				gt.selectTableRow(articleTable, tdArticleTable, article.getId());

			} else {
				String msg = rb.getString("MSG_VERIFY");
				String title = rb.getString("TITLE_ERROR");
				JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			}
		} catch (NullPointerException ex) {
			String msg = rb.getString("MSG_NOCATEGORY");
			String title = rb.getString("TITLE_INFO");
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);
		}

	}

	private void categoryTreeMouseClicked(MouseEvent evt) {
		// Only a left click (button 1) applies the category filter.
		if (evt.getButton() == 1) {
			categoryTextField.requestFocus();
			if (onlyincategoryCheckBox.isSelected()) {
				int cidView = HelpFunctions.getIDFromTree(categoryTree, treePaths);

				// Switching to another category starts a new article. newButtonActionPerformed
				// selects the old category in the tree, so the clicked one is selected again
				// afterwards.
				if (article.getCid() != cidView) {
					newButtonActionPerformed(null);
					HelpFunctions.selectTreeByID(cidView, categoryTree, treePaths);
				}
				setCategoryFilter();
			}
		}
	}

	private void deletecategoryButtonActionPerformed(ActionEvent evt) {
		Object[] path = null;
		if (categoryTree.getSelectionCount() > 0) {
			String msg = rb.getString("MSG_DELETEALL");
			String title = rb.getString("TITLE_CONFIRM");
			int id = HelpFunctions.getIDFromTree(categoryTree, treePaths);
			// MSG_DELETEALL stays the message only when the root (-1) is selected; any other
			// category gets MSG_DELETE.
			if (id != -1)
				msg = rb.getString("MSG_DELETE");

			if (JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				ArticleDBAccess.deleteArticleCategory(id);
				initTreeTable();
				// An open AccountingDialog is told to reload its categories.
				workSpaceController.sendDataToInternalFrame("Modules.Operations.GUI.AccountingDialog", "newcategories", "newcategories"); //falls andere geoeffnet sind
			}
		} else {
			String msg = rb.getString("MSG_NOCATEGORY");
			String title = rb.getString("TITLE_INFO");
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);
		}
	}

	private void addcategoryButtonActionPerformed(ActionEvent evt) {
		if (categoryTextField.getText().equals("")) {
			String msg = rb.getString("MSG_NONAME");
			String title = rb.getString("TITLE_ERROR");
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			categoryTextField.requestFocus();
		} else {
			int fid = -1;
			Object[] path = null;
			try {
				// With nothing selected, fid stays -1 and the new category is added under the
				// root.
				path = categoryTree.getSelectionPath().getPath();
				fid = HelpFunctions.getIDFromTree(categoryTree, treePaths);
			} catch (NullPointerException ex) {
			}

			int id = ArticleDBAccess.saveArticleCategory(-1, fid, categoryTextField.getText());
			// A return of -1 means the name already exists; the field is still cleared and the
			// tree reloaded afterwards.
			if (id == -1) {
				String msg = rb.getString("MSG_EXISTS");
				String title = rb.getString("TITLE_ERROR");
				JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			}
			categoryTextField.setText("");
			initTreeTable();
			workSpaceController.sendDataToInternalFrame("Modules.Operations.GUI.AccountingDialog", "newcategories", "newcategories"); //falls andere geoeffnet sind
			HelpFunctions.selectTreeByID(id, categoryTree, treePaths);
			categoryTextField.requestFocus();
		}
	}

	private void scaleunitButtoncomboAddEntry(ActionEvent evt) {
		comboEditScaleUnit.showComboEdit();
		gt.selectTableRow(articleTable, tdArticleTable, article.getId());
	}

	//--- InternalFrameInit / DialogCommunication ------------------------------
	@Override
	public void updateInternalFrame() {
		SettingsGlobal settingsGlobal = AccountDBAccess.getGlobalSettings();
		taxComboBox.removeAllItems();
		// The order is normal rate, reduced rate, then "0"; initFields selects index 0, the normal
		// rate, for articles without a tax.
		taxComboBox.addItem(String.valueOf(settingsGlobal.getTaxNormal()));
		taxComboBox.addItem(String.valueOf(settingsGlobal.getTaxReduced()));
		taxComboBox.addItem("0");
		// tdCustomerTable is refreshed here as well when the frame is updated.
		tdCustomerTable.update();
	}

	@Override
	public void setDBAccess(DBAccess dbAccess) {
	}

	@Override
	public void setAccessRight(boolean write) {
		// The write right only switches saving and deleting; the other buttons stay usable.
		saveButton.setEnabled(write);
		deleteButton.setEnabled(write);
	}

	@Override
	public void setTransmitter(DialogCommunication transmitter) {
		this.transmitter = transmitter;
		// OK and abort are only enabled once a caller is registered to receive the selection.
		okButton.setEnabled(true);
		abortButton.setEnabled(true);
	}

	@Override
	public void receiveData(String typ, Object data) {
		int id = 0;
		try {
			// If data is not a String or is not numeric, id stays 0 and no contact is found.
			id = Integer.parseInt((String) data);
		} catch (NumberFormatException ex) {
		} catch (ClassCastException cce) {
		}

		// The type is compared case-insensitively; all other types are ignored.
		if (typ.compareToIgnoreCase("kontakt") == 0) { //Contacts
			Contacts a = Contacts.getContactById(id);
			// Only a contact with a positive id is taken over as the supplier's address and name.
			if (a.getId() > 0) {
				supplier.setAdress(a);
				suppliernameTextField.setText(a.getCompany());
			}
		}
	}

	//--- Methoden ---------------------------------------------------------------------------
	/**
	 * Überträgt die Werte des aktuellen Artikels in die Eingabefelder.
	 */
	private void initFields() {
		// Once an article has a type (not -1), the type is fixed and its combo box is locked.
		if (article.getType() != -1) {
			typeComboBox.setSelectedIndex(article.getType());
			typeLabel.setEnabled(false);
			typeComboBox.setEnabled(false);
		} else {
			typeLabel.setEnabled(true);
			typeComboBox.setEnabled(true);
		}

		articlenrTextField.setText(article.getNumber());
		articleNameTextField.setText(article.getName());
		articledescriptionTextArea.setText(article.getDescription());
		HelpFunctions.selectTreeByID(article.getCid(), categoryTree, treePaths);
		sellingpriceTextField.setText(CheckNumber.formatDouble(article.getSellingPrice()));
		sellingpricetaxComboBox.setSelectedIndex(article.getSellingPriceTax());
		try {
			manufacturerComboBox.setSelectedItem(ComboEdit.getComboValueFromDB("article_manufacturer", "val", article.getManufacturer(), ""));
		} catch (Exception e) {
		}

		try {
			manufacturerlinkComboBox.setSelectedItem(ComboEdit.getComboValueFromDB("article_manufacturerlink", "val", article.getManufacturerHyperlink(), ""));
		} catch (Exception e) {
		}
		packagingsizeTextField.setText(article.getPackagingSize());
		palettsizeTextField.setText(article.getPalettSize());
		weightTextField.setText(CheckNumber.formatDouble(article.getWeight()));
		weightComboBox.setSelectedItem(article.getWeightSC());
		try {
			// A missing best-before date throws NullPointerException here and leaves the field
			// empty.
			bestbeforedateTextField.setText(Global.getDateFormat().format(article.getBestbeforeDate().getTime()));
		} catch (NullPointerException ex) {
			bestbeforedateTextField.setText("");
		}
		if (article.getTax() == -1) {
			//kein Steuersatz gesetzt
			try {
				// setSelectedIndex(0) throws IllegalArgumentException while the tax combo box is
				// still empty, which is ignored here.
				taxComboBox.setSelectedIndex(0);
			} catch (IllegalArgumentException ex) {
			}
		} else {
			taxComboBox.setSelectedItem(String.valueOf(article.getTax()));
		}
		//scaleunitComboBox kommt via DB

		try {
			scaleunitComboBox.setSelectedItem(ComboEdit.getComboValueFromDB("scale_unit", "val", article.getScaleunit(), ""));
		} catch (Exception e) {
		}

		// The packaging and pallet weight tooltip is only set for articles of type 0.
		if (article.getType() == 0) {
			String s1 = rb.getString("PACKAGINGWEIGHT") + HelpFunctions.getPackagingWeight(article, 1);
			String s2 = rb.getString("PALETTWEIGHT") + HelpFunctions.getPalettWeight(article, 1);

			weightTextField.setToolTipText("<html>" + s1 + "<br>" + s2 + "</html>");
		}

		heightTextField.setText(CheckNumber.formatDouble(article.getHeight()));
		widthTextField.setText(CheckNumber.formatDouble(article.getWidth()));
		depthTextField.setText(CheckNumber.formatDouble(article.getDepth()));
		// An empty unit keeps the combo box's current selection.
		if (!"".equals(article.getDunit()))
			dunitComboBox.setSelectedItem(article.getDunit()); // aus der in der DB gespeicherten eintragen
		calcVolume();
	}

}

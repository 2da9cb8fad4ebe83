package Modules.Operations.GUI;

import Control.DBAccess.Config;
import Control.Listeners.TablePopupListener;
import Control.Main;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.Control.ArticleDBAccess;
import Modules.Operations.Control.Calc;
import Modules.Operations.Model.Document;
import Modules.Operations.Model.Item;
import Modules.Operations.Model.ItemDocument;
import Modules.Operations.Model.PaymentMethod;
import Modules.Operations.Model.Settings;
import Modules.Vehicle.Control.VehicleFunctions;
import Modules.Vehicle.Model.Maintenance;
import Modules.Vehicle.Model.Vehicle;
import Modules.Vehicle.Model.VehicleModel;

import Tools.BarcodeTool;
import Tools.Calendar.CalendarFunctions;
import Tools.CheckNumber;
import Tools.Global;
import Tools.Pentaho.Reports;
import Tools.TableData;
import Tools.ToolClass;
import Tools.gt;
import java.awt.IllegalComponentStateException;
import java.awt.Image;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jdesktop.swingx.JXTable;

public class AccountingDialog extends javax.swing.JInternalFrame implements InternalFrameInit, DialogCommunication {

    //DatabaseObject Fields
    private TableData tdAccountTable;
    private TableData tdRelatedDocsTable;
    private TableData tdItemTable;
    private TablePopupListener tablePopupListenerRD;
    private TablePopupListener tablePopupListenerI;
    private ItemDocument document;
    private Item item = new Item();
    /**
     * -1 while no item has been selected.
     */
    private int oldItemID = -1;
    private Settings settings;
    private boolean addItem = false;
    private ResourceBundle rb;
    /**
     * True when net prices were entered last. It is read by calc's default branch.
     */
    private boolean isNetInput = true;
    //Swing
    private JXTable accountTable;
    private javax.swing.JTextField articlenrTextField;
    private javax.swing.JComboBox comboBoxManufacturer;
    private javax.swing.JComboBox comboBoxModel;
    private javax.swing.JComboBox comboBoxVehicleType;
    private javax.swing.JTextField countTextField;
    private javax.swing.JTextField dateTextField;
    private javax.swing.JTextField duedateTextField;
    private javax.swing.JComboBox fromdepotComboBox;
    private javax.swing.JLabel fromdepotLabel;
    private javax.swing.JTextField grossDiscountTextField;
    private javax.swing.JTextField grossDiscountValueTextField;
    private javax.swing.JTextField grossPriceTextField;
    private javax.swing.JTextField grossSinglePriceTextField;
    private javax.swing.JButton importItemButton;
    private JXTable itemTable;
    private javax.swing.JComboBox jComboBox;
    private javax.swing.JTextField nameTextField;
    private javax.swing.JTextField netDiscountTextField;
    private javax.swing.JTextField netDiscountValueTextField;
    private javax.swing.JPanel netPanel;
    private javax.swing.JTextField netPriceTextField;
    private javax.swing.JTextField netSinglePriceTextField;
    private javax.swing.JTextField numberplateTextField;
    private javax.swing.JComboBox paymentComboBox;
    private javax.swing.JComboBox statusComboBox;
    private javax.swing.JComboBox taxComboBox;
    private javax.swing.JLabel taxLabel;
    private javax.swing.JLabel taxValueLabel;
    private javax.swing.JTextField taxValueTextField;
    private javax.swing.JLabel taxnormalLabel;
    private javax.swing.JLabel taxreducedLabel;
    private javax.swing.JFormattedTextField textFieldEmissionTestDate;
    private javax.swing.JFormattedTextField textFieldGeneralInspectionDate;
    private javax.swing.JFormattedTextField textFieldMilage;
    private javax.swing.JTextField textFieldNumberPlate;
    private javax.swing.JLabel totalnetLabel;
    private javax.swing.JTextField totalnetTextField;
    private javax.swing.JComboBox typComboBox;

    /**
     * Due date is the document date plus the days of the selected payment method. Any
     * NullPointerException in the block ends the remaining steps silently, so the due date may
     * stay as it was.
     */
    private void initDueDate() {
        PaymentMethod pm = AccountDBAccess.getPaymentMethodByAppellation((String) paymentComboBox.getSelectedItem());
        AccountDBAccess.getPaymentTerm(typComboBox.getSelectedIndex(), pm.getId());
        int days = pm.getDays();
        try {
            Calendar c = CalendarFunctions.parseCalendar(dateTextField.getText());
            c.add(Calendar.DATE, days);
            duedateTextField.setText(Global.getDateFormat().format(c.getTime()));
            // The stored date is parsed back from the formatted text, so it matches what is shown.
            document.getSpecificData().setSpecificDate(CalendarFunctions.parseCalendar(duedateTextField.getText()));
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Order is normal rate, reduced rate, then 0. calc parses the selected entry as a percentage.
     */
    private void initTaxCombo() {
        taxComboBox.removeAllItems();
        taxComboBox.addItem(String.valueOf(document.getSpecificData().getTaxnormal()));
        taxComboBox.addItem(String.valueOf(document.getSpecificData().getTaxreduced()));
        taxComboBox.addItem("0");
        taxnormalLabel.setText(rb.getString("TOTALTAX") + document.getSpecificData().getTaxnormal() + " %");
        taxreducedLabel.setText(rb.getString("TOTALTAX") + document.getSpecificData().getTaxreduced() + " %");
    }

    private void initTaxFields(boolean val) {
        taxComboBox.setVisible(val);
        taxLabel.setVisible(val);
        netPanel.setVisible(val);
        taxValueLabel.setVisible(val);
        taxValueTextField.setVisible(val);
        totalnetLabel.setVisible(val);
        totalnetTextField.setVisible(val);
    }

    /**
     * First name and name are joined. Company is used only when both are empty.
     */
    private void setNameField() {
        String name = "";
        if (document.getContactAdress().getFirstName().length() > 0) {
            name += document.getContactAdress().getFirstName() + " ";
        }
        if (document.getContactAdress().getName().length() > 0) {
            name += document.getContactAdress().getName();
        }
        if (name.length() < 1 && document.getContactAdress().getCompany().length() > 0) {
            name += document.getContactAdress().getCompany();
        }
        nameTextField.setText(name);
    }

    /**
     * Loads the selected document and refreshes its related documents and items. Nothing happens
     * when the table is empty or the selected id is not positive.
     */
    private void rowSelectedAccount() {
        int id = -1;
        if (accountTable.getRowCount() > 0) {
            id = gt.getSelIdFromTable(accountTable, tdAccountTable);
        }
        if (id <= 0) {
            return;
        }
        document = AccountDBAccess.getItemDocument(id);
        document.setTotalCosts(AccountDBAccess.getTotalCosts(document.getId()));

        initTextFields();

        // Related documents share the gid. Documents with gid -1 and this document itself are
        // excluded.
        tablePopupListenerRD.setWhereClause("where gid=" + document.getGid() + " AND gid!=-1 AND id!=" + document.getId());
        tdRelatedDocsTable.update();
        tdRelatedDocsTable.update();

        tablePopupListenerI.setWhereClause("where did=" + document.getId());
        tdItemTable.update();

        typComboBox.setEnabled(false);

        // the depot selection is only shown for document types 2 and 3
        if (document.getTyp() == 2 | document.getTyp() == 3) {
            fromdepotComboBox.setVisible(true);
            fromdepotLabel.setVisible(true);
        } else {
            fromdepotComboBox.setVisible(false);
            fromdepotLabel.setVisible(false);
        }
        // Item fields are cleared only when not in add-item mode.
        if(!addItem) newItemButtonActionPerformed(null);
        initDataFields();
    }

    private void rowSelectedRelation() {
    }

    /**
     * Loads the selected item into the fields. An empty table or an id that is not positive is
     * ignored.
     */
    private void rowSelectedItem() {
        int iid = -1;
        if (itemTable.getRowCount() > 0) {
            iid = gt.getSelIdFromTable(itemTable, tdItemTable);
        }
        if (iid <= 0) {
            return;
        }
        item = AccountDBAccess.getItem(iid);
        initItemFields();
        oldItemID = item.getId();
        // A parent id other than -1 links the item to an article, so the article number is locked
        // and import is disabled.
        if (item.getArticle().getParentID() != -1) {
            articlenrTextField.setEnabled(false);
            // Depot choice is offered only for types 2 and 3, for an item not yet removed from
            // stock whose article type is 0.
            if ((document.getTyp() == 2 | document.getTyp() == 3) && item.getRemovedFromStock() == 0 && item.getArticle().getType() == 0) {
                fromdepotComboBox.removeAllItems();
                fromdepotComboBox.setEnabled(true);
                Vector depotLocation = ArticleDBAccess.getDepotListByArticle(item.getArticle().getParentID());
                Iterator it = depotLocation.iterator();
                while (it.hasNext()) {
                    fromdepotComboBox.addItem(it.next().toString());
                }
                try {
                    // Opening and closing the popup before selecting index -1 leaves no depot
                    // preselected. showPopup throws IllegalComponentStateException when the combo
                    // is not showing, which is ignored here.
                    fromdepotComboBox.showPopup();
                    fromdepotComboBox.hidePopup();
                    fromdepotComboBox.setSelectedIndex(-1);
                } catch (IllegalComponentStateException e) {
                }
                fromdepotComboBox.setEnabled(true);
                fromdepotLabel.setEnabled(true);
            }
            importItemButton.setEnabled(false);
        } else {
            importItemButton.setEnabled(true);
            fromdepotComboBox.setEnabled(false);
            fromdepotLabel.setEnabled(false);
        }
        articlenrTextField.requestFocus();
    }

    /** Returns the compatible status of the document
     *
     * @return The status of the document
     */
    private int getStatus() {
        if (statusComboBox.getSelectedItem() != null) {
            if (statusComboBox.getSelectedItem().equals(Document.OPEN)) {
                return 0;
            } else if (statusComboBox.getSelectedItem().equals(Document.ACCEPTED)) {
                return 1;
            } else if (statusComboBox.getSelectedItem().equals(Document.REJECTED)) {
                return 2;
            } else if (statusComboBox.getSelectedItem().equals(Document.PARTLYPAID)) {
                return 3;
            } else if (statusComboBox.getSelectedItem().equals(Document.PAID)) {
                return 4;
            } else if (statusComboBox.getSelectedItem().equals(Document.OPEN)) {
                return 5;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /** Executes all calculations.
     *
     * @param from    The field from which the calculation should start
     */
    private void calc(int from) {
        double grossSinglePrice = 0;
        double grossDiscount = 0;
        double grossDiscountValue = 0;
        double grossPrice = 0;
        double netSinglePrice = 0;
        double netDiscount = 0;
        double netDiscountValue = 0;
        double netPrice = 0;
        double count = 0;
        // Count text that cannot be parsed leaves count at 0, so both totals become 0.
        try {
            count = CheckNumber.parseDouble(countTextField.getText());
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        double tax = 0;
        if (document.getSpecificData().getTax() != 1) {
            tax = Double.parseDouble((String) taxComboBox.getSelectedItem());
        }
        // Tax multiplier: a rate of 19 gives t = 1.19. When getTax() returns 1, the combo is not
        // read and t stays 1, so gross and net prices are equal.
        double t = tax / 100 + 1;
        switch (from) {
            case 0:
                grossSinglePrice = CheckNumber.parseDouble(grossSinglePriceTextField.getText());
                netDiscount = CheckNumber.parseDouble(netDiscountTextField.getText());
                grossDiscount = CheckNumber.parseDouble(grossDiscountTextField.getText());

                grossDiscountValue = Calc.discountValue(grossSinglePrice, grossDiscount);
                // Net single price is found from gross. Example: gross 119, tax 19, net discount 0
                // gives 100. With net discount 10 it gives 119 / (1.19 * 0.9) = 111.11.
                netSinglePrice = grossSinglePrice / (t * (1 - netDiscount / 100));
                netDiscountValue = Calc.discountValue(netSinglePrice, netDiscount);

                grossDiscountValueTextField.setText(CheckNumber.formatDouble(grossDiscountValue));
                netSinglePriceTextField.setText(CheckNumber.formatDouble(netSinglePrice));
                netDiscountValueTextField.setText(CheckNumber.formatDouble(netDiscountValue));
                // Records that gross was entered last, so the default branch recomputes net from
                // gross.
                isNetInput = false;
                break;
            case 1:
                netSinglePrice = CheckNumber.parseDouble(netSinglePriceTextField.getText());
                netDiscount = CheckNumber.parseDouble(netDiscountTextField.getText());
                grossDiscount = CheckNumber.parseDouble(grossDiscountTextField.getText());
                netDiscountValue = Calc.discountValue(netSinglePrice, netDiscount);
                grossSinglePrice = (netSinglePrice - netDiscountValue) * t;
                grossDiscountValue = Calc.discountValue(grossSinglePrice, grossDiscount);

                netDiscountValueTextField.setText(CheckNumber.formatDouble(netDiscountValue));
                grossSinglePriceTextField.setText(CheckNumber.formatDouble(grossSinglePrice));
                grossDiscountValueTextField.setText(CheckNumber.formatDouble(grossDiscountValue));
                // Records that net was entered last, so the default branch recomputes gross from
                // net.
                isNetInput = true;
                break;
            default:
                netSinglePrice = CheckNumber.parseDouble(netSinglePriceTextField.getText());
                netDiscountValue = CheckNumber.parseDouble(netDiscountValueTextField.getText());
                grossSinglePrice = CheckNumber.parseDouble(grossSinglePriceTextField.getText());
                grossDiscountValue = CheckNumber.parseDouble(grossDiscountValueTextField.getText());

                // Only the side not typed last is recomputed; the discount values are taken from
                // the fields as they stand.
                if (isNetInput) {
                    grossSinglePrice = (netSinglePrice - netDiscountValue) * t;
                } else {
                    netSinglePrice = grossSinglePrice / (t * (1 - netDiscount / 100));
                }
                break;
        }
        netPrice = (netSinglePrice - netDiscountValue) * count;
        grossPrice = (grossSinglePrice - grossDiscountValue) * count;

        //Preis wird über PriceValue berechnet
        if (grossDiscountValue > 0) {
            netPrice = grossPrice / t;
        }

        netPriceTextField.setText(CheckNumber.formatDouble(netPrice));
        grossPriceTextField.setText(CheckNumber.formatDouble(grossPrice));
        // Tax amount is gross less gross / t: 119 at t 1.19 gives 19.
        double ust = grossPrice - grossPrice / t;
        taxValueTextField.setText(CheckNumber.formatDouble(ust));

    }

    /**
     * Rewrites the four input fields in the number format used by calc.
     */
    private void formatCalcFields() {
        double val = 0;
        val = CheckNumber.parseDouble(grossSinglePriceTextField.getText());
        grossSinglePriceTextField.setText(CheckNumber.formatDouble(val));
        val = CheckNumber.parseDouble(grossDiscountTextField.getText());
        grossDiscountTextField.setText(CheckNumber.formatDouble(val));
        val = CheckNumber.parseDouble(netSinglePriceTextField.getText());
        netSinglePriceTextField.setText(CheckNumber.formatDouble(val));
        val = CheckNumber.parseDouble(netDiscountTextField.getText());
        netDiscountTextField.setText(CheckNumber.formatDouble(val));
    }

    private String calcNumber() {
        String result = "";
        String lastNumber = AccountDBAccess.getLastDocumentNumber(document.getTyp());
        // With no stored last number for this type, the configured option is returned as it is,
        // without the number format.
        if (lastNumber == null) {
            lastNumber = Config.getOption("LAST_DOCUMENT_NUMBER_TYPE_" + document.getTyp());
            return lastNumber;
        }
        settings = AccountDBAccess.getSettings(0, document.getTyp());
        String pattern = settings.getNumberFormat();
        char[] c = pattern.toCharArray();
        if (lastNumber != null) {
            // Every run of digits in the last number is raised by one, in order; the empty matches
            // that "[0-9]*" yields between digits are skipped. Example: last number "A7-12" gives
            // 8 and 13.
            Pattern pat = Pattern.compile("[0-9]*");
            Matcher mat = pat.matcher(lastNumber);
            Vector vn = new Vector();
            int val = -1;
            while (mat.find()) {
                if (!mat.group(0).equals("")) {
                    // A digit run too long for an int makes Integer.valueOf throw a
                    // NumberFormatException.
                    val = Integer.valueOf(mat.group(0));
                    val++;
                    vn.add(val);
                }
            }
            int j = 0;
            // Each '#' in the number format takes the next raised run, so pattern "A#-#" with last
            // number "A7-12" gives "A8-13". The format must not hold more '#' than the last number
            // has digit runs, or vn.get throws.
            for (int i = 0; i < c.length; i++) {
                if (c[i] == '#') {
                    result += String.valueOf(vn.get(j));
                    j++;
                } else {
                    result += c[i];
                }
            }
        } else {
            for (int i = 0; i < c.length; i++) {
                if (c[i] == '#') {
                    result += 1;
                } else {
                    result += c[i];
                }
            }
        }
        return result;
    }

    private void initCategoryBox() {
        Vector categories = ArticleDBAccess.getArticleCategories();
        jComboBox.removeAllItems();
        for (int i = 0; i < categories.size(); i++) {
            jComboBox.addItem(categories.get(i));
        }
    }

    /**
     * Builds the report parameters and then opens the designer, shows a preview or creates a PDF.
     * The returned path is built from title and number in every mode. Visibility flags use 1 for
     * shown and -1 for hidden.
     */
    private String printDocument(ItemDocument d, boolean preview, boolean designer) {
        settings = AccountDBAccess.getSettings(0, d.getTyp());
        HashMap hm = new HashMap();
        String template = "DOCUMENTS_TEMPLATE_1";
        Image barcode = BarcodeTool.getBarcodeImage(d.getNumber(), 270);
        hm.put("BARCODE", barcode);
        // A missing barcode is replaced by a blank string.
        if (barcode == null) {
            hm.put("BARCODE", " ");
        }
        hm.put("TITLE", settings.getTitle() + " ");
        hm.put("SUBJECT", d.getAppellation() + " ");
        hm.put("PAYMENTTERM", d.getPaymentTerm() + " ");
        hm.put("FOOTER", d.getFooter() + " ");
        try {
            String path = Main.getBasedir() + "pictures\\masterData\\" + d.getMasterData().getAppellation() + ".pic";
            hm.put("IMAGE", path + " ");
        } catch (Exception e) {
            hm.put("IMAGE", " ");
        }

        String sdate1 = " ";
        String sdate2 = " ";
        int sdate_vis1 = -1;
        int sdate_vis2 = -1;
        int oNumber = -1;
        // Type 3 uses the second template. Types 2, 3 and 4 show the order number, and each type
        // sets its own date labels.
        switch (d.getTyp()) {
            case 3:
                template = "DOCUMENTS_TEMPLATE_2";
                oNumber = 1;
                break;
            case 2:
                sdate1 = rb.getString("SDATE1_BILL");
                sdate2 = rb.getString("SDATE2_BILL");
                sdate_vis1 = 1;
                sdate_vis2 = 1;
                oNumber = 1;
                break;
            case 1:
                sdate1 = rb.getString("SDATE1_ORDER");
                sdate_vis1 = 1;
                break;
            case 4:
                sdate1 = rb.getString("SDATE1_CREDIT");
                sdate_vis1 = 1;
                oNumber = 1;
                break;
            default:
                break;
        }
        hm.put("SDATE1", sdate1);
        hm.put("SDATE2", sdate2);
        hm.put("SD1", sdate_vis1);
        hm.put("SD2", sdate_vis2);
        hm.put("ONUM", oNumber);
        // TAX is 1 only when getTax() returns 0.
        if (d.getSpecificData().getTax() == 0) {
            hm.put("TAX", 1);
        } else {
            hm.put("TAX", -1);
        }
        // Custom fields are numbered from 1. cfValue must be at least as long as cfAppellation.
        for (int i = 1; i <= d.getCfAppellation().length; i++) {
            hm.put("USER_NAME" + i, d.getCfAppellation()[i - 1] + " ");
            hm.put("USER_VAL" + i, d.getCfValue()[i - 1] + " ");
        }
        String view = "DOCUMENTS_REPORT_VIEW";
        int bankAccount = -1;
        int mdPrivate = -1;
        int mdClub = -1;
        int mdCompany = -1;
        if (d.getBankAccount1() != null) {
            bankAccount = 1;
        }
        // Without master data, the NullPointerException leaves all three master data flags at -1.
        // PRIVATE becomes 1 whenever the type can be read, also for company and club.
        try {
            switch (d.getMasterData().getType()) {
                case 1:
                    mdCompany = 1;
                    view = "DOCUMENTS_REPORT_VIEW_COMPANY";
                    break;
                case 2:
                    mdClub = 1;
                    view = "DOCUMENTS_REPORT_VIEW_CLUB";
                    break;
                default:
                    break;
            }
            mdPrivate = 1;
        } catch (NullPointerException ex) {
        }
        hm.put("QUERY", "select * from " + view + " where did =" + d.getId() + " order by inum " + " ");
        hm.put("BANKACCOUNT", bankAccount);
        hm.put("PRIVATE", mdPrivate);
        hm.put("CLUB", mdClub);
        hm.put("COMPANY", mdCompany);
        hm.put("CS", Global.getCurrencySymbol());
        //VehicleData

        int vehicleData = -1;
        // Empty objects keep the vehicle parameters filled when no vehicle is linked, with VEHICLE
        // left at -1.
        Vehicle vehicle = new Vehicle();
        VehicleModel model = new VehicleModel();
        Maintenance maintenance = new Maintenance();
        // Vehicle data is read from the dialog's current document, not from d.
        if (document.getDataTyp1().equalsIgnoreCase("vehicle")) {
            int vid = document.getDataID1();
            if (vid != -1) {
                vehicleData = 1;
                vehicle = VehicleFunctions.getVehicleById(vid);
                model = VehicleFunctions.getModelById(vehicle.getMid());
                maintenance = VehicleFunctions.getMaintenanceById(vehicle.getId());
            }
        }
        hm.put("MANU", VehicleFunctions.getManufacturerById(model.getMid()).getAppellation() + " ");
        hm.put("MODEL", model.getAppellation() + " ");
        hm.put("MILAGE", vehicle.getMilage() + " ");
        hm.put("NPLATE", vehicle.getNumberPlate() + " ");
        hm.put("GI", CalendarFunctions.getCalendarString(maintenance.getGeneralInspectionDueOn()) + " ");
        hm.put("ET", CalendarFunctions.getCalendarString(maintenance.getEmissionTestDueOn()) + " ");
        hm.put("VEHICLE", vehicleData);
        if (designer) {
            Reports.openReportInDesigner(template, hm);
        } else {
            if (preview) {
                Reports.showPDF(settings.getTitle() + "-" + d.getNumber(), template, hm);
            } else {
                Reports.createPDF(settings.getTitle() + "-" + d.getNumber(), template, hm);
            }
        }
        return Reports.getReportPath() + "\\" + settings.getTitle() + "-" + d.getNumber() + ".pdf";
    }

    /**
     * Type, manufacturer and model are set in that order. Each is followed by the handler for its
     * popup closing, as a user selection would be, before the next combo is set.
     */
    private void initVehicleFields(Vehicle v) {
        VehicleModel model = VehicleFunctions.getModelById(v.getMid());
        comboBoxVehicleType.setSelectedItem(model.getVehicleType());
        comboBoxVehicleTypePopupMenuWillBecomeInvisible(null);
        comboBoxManufacturer.setSelectedItem(VehicleFunctions.getManufacturerById(model.getMid()).getAppellation());
        comboBoxManufacturerPopupMenuWillBecomeInvisible(null);
        comboBoxModel.setSelectedItem(model.getAppellation());

        textFieldMilage.setValue(ToolClass.intToObjectWithoutZero(v.getMilage()));
        textFieldNumberPlate.setText(v.getNumberPlate());
        Maintenance maintenance = VehicleFunctions.getMaintenanceById(v.getId());
        textFieldGeneralInspectionDate.setText(CalendarFunctions.getCalendarString(maintenance.getGeneralInspectionDueOn()));
        textFieldEmissionTestDate.setText(CalendarFunctions.getCalendarString(maintenance.getEmissionTestDueOn()));
    }

    /**
     * Only vehicle data is shown. The number plate is set only when the vehicle id is positive.
     */
    private void initDataFields() {
        int id = document.getDataID1();
        if (document.getDataTyp1().equalsIgnoreCase("vehicle")) {
            Vehicle v = VehicleFunctions.getVehicleById(id);
            if (v.getId() > 0) {
                numberplateTextField.setText(v.getNumberPlate());
            }
        }
    }
    private boolean searchEnabled = false;
}

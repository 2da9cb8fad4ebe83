package Modules.Operations.GUI;
import Control.DBAccess.DBHelpFunctions;
import Control.Listeners.TablePopupListener;

import GUI.ComboEdit;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;
import Modules.Operations.Control.ArticleDBAccess;
import Modules.Operations.Control.Calc;
import Modules.Operations.Control.HelpFunctions;
import Modules.Operations.Model.Article;
import Modules.Operations.Model.Depot;
import Modules.Operations.Model.Supplier;

import Tools.BarcodeTool;
import Tools.CheckNumber;
import Tools.Global;
import Tools.JavaExtensions.GUI.GalleryPanel;
import Tools.Pentaho.Reports;
import Tools.TableData;
import Tools.gt;
import java.awt.Image;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.PatternFilter;

/**
 * Internal frame for articles, with an article table filtered by category and dependent supplier,
 * depot and customer tables for the selected article.
 */
public class ArticleDialog extends JInternalFrame implements InternalFrameInit, DialogCommunication {

    private TableData tdArticleTable;
    private TableData tdSupplierTable;
    private TableData tdDepotTable;
    private TableData tdCustomerTable;
    private TablePopupListener tablePopupListenerA;
    private TablePopupListener tablePopupListenerS;
    private TablePopupListener tablePopupListenerD;
    private TablePopupListener tablePopupListenerC;
    private Hashtable treePaths = new Hashtable();
    private Article article;
    private Supplier supplier;
    private ResourceBundle rb;
    private int subModuleID;
    private GalleryPanel gallery = new GalleryPanel();
    private JXTable articleTable;
    private JTextField buyingpriceTextField;
    private JComboBox buyingpricetaxComboBox;
    private JXTree categoryTree;
    private JTextField countTextField;
    private JXTable customerTable;
    private JXTaskPaneContainer customerTaskPaneContainer;
    private JTextField deliverytimeTextField;
    private JXTable depotTable;
    private JComboBox depotlocationComboBox;
    private JTextField depthTextField;
    private JComboBox doctypeComboBox;
    private JComboBox dunitComboBox;
    private JTextField grossDiscountTextField;
    private JTextField grossDiscountValueTextField;
    private JTextField grossPriceTextField;
    private JTextField grossSinglePriceTextField;
    private JTextField heightTextField;
    private JComboBox marginComboBox;
    private JTextField marginTextField;
    private JTextField minimumTextField;
    private JTextField minimumpurchaseTextField;
    private JTextField netDiscountTextField;
    private JTextField netDiscountValueTextField;
    private JTextField netPriceTextField;
    private JTextField netSinglePriceTextField;
    private JCheckBox onlyincategoryCheckBox;
    private JTextField packagingsizeTextField;
    private JTextField palettsizeTextField;
    private JTextField quantityTextField;
    private JPanel searchPanel;
    private JTextField sellingpriceTextField;
    private JComboBox supplierComboBox;
    private JXTable supplierTable;
    private JTextField suppliernameTextField;
    private JComboBox taxComboBox;
    private JTextField taxValueTextField;
    private JTextField totalbuyingpriceTextField;
    private JTextField totalquantityTextField;
    private JComboBox unitComboBox;
    private JComboBox unitsupplierComboBox;
    private JTextField volumeTextField;
    private JLabel vunitLabel;
    private JTextField widthTextField;

    private void initFieldsSupplier() {
        suppliernameTextField.setText(supplier.getName());
        buyingpriceTextField.setText(CheckNumber.formatDouble(supplier.getBuyingprice()));
        deliverytimeTextField.setText(String.valueOf(supplier.getDeliveryTime()));
        minimumpurchaseTextField.setText(String.valueOf(supplier.getMinimumPurchase()));
        // The stored unit and tax values are used directly as combo indices, so they must lie
        // within the combo's item range.
        unitsupplierComboBox.setSelectedIndex(supplier.getUnit());
        buyingpricetaxComboBox.setSelectedIndex(supplier.getBuyingPriceTax());
    }

    private void initFieldsDepot() {
        // The totals are written first because calcMargin reads the buying price back from
        // totalbuyingpriceTextField.
        totalquantityTextField.setText(CheckNumber.formatDouble(ArticleDBAccess.getTotalQuantity(article.getId())));
        totalbuyingpriceTextField.setText(CheckNumber.formatDouble(ArticleDBAccess.getAverageBuyingPrice(article.getId())));
        calcCount();
        calcMargin();
    }

    private void initSupplierComboBox() {
        supplierComboBox.removeAllItems();
        Vector v = DBHelpFunctions.getListFromDB("article_supplier", "name");
        for (Iterator it = v.iterator(); it.hasNext();) {
            supplierComboBox.addItem(it.next());
        }
        // Index -1 leaves no supplier preselected after refilling.
        supplierComboBox.setSelectedIndex(-1);
    }

    private void initTables() {
        // Table Article
        tdArticleTable = new TableData(articleTable);
        int[] parseColumnsA = {1};
        // Column 1 of the article table is parsed with the article's parse table type.
        tdArticleTable.setParseTable(parseColumnsA, Article.getParseTableType());
        int[] staticColumnsA = {2};
        int[] unselectedColumnsA = {10, 11, 12, 13, 14, 15};
        int[] unvisibleColumnsA = {1};
        tablePopupListenerA = new TablePopupListener(tdArticleTable, "article_view", "Modules/Operations/GUI/ArticleDialog", staticColumnsA, unvisibleColumnsA, unselectedColumnsA);
        tablePopupListenerA.createSearchPanel(searchPanel);
        tablePopupListenerA.createTableModel();
        ListSelectionListener listenerArticle = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedArticle();
            }
        };
        tdArticleTable.setListener(listenerArticle);
        // Table Supplier
        tdSupplierTable = new TableData(supplierTable);
        int[] staticColumnsS = {2};
        int[] unselectedColumnsS = {8, 9, 10};
        int[] unvisibleColumnsS = {1};
        tablePopupListenerS = new TablePopupListener(tdSupplierTable, "article_supplier_view", "Modules/Operations/GUI/ArticleDialog", staticColumnsS, unvisibleColumnsS, unselectedColumnsS);
        // "where 1!=1" matches no rows, so the supplier, depot and customer tables stay empty
        // until an article is selected.
        tablePopupListenerS.setWhereClause("where 1!=1");
        tablePopupListenerS.createTableModel();
        ListSelectionListener listenerSupplier = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedSupplier();
            }
        };
        tdSupplierTable.setListener(listenerSupplier);
        // Table Depot
        tdDepotTable = new TableData(depotTable);
        int[] staticColumnsD = {2};
        int[] unselectedColumnsD = {};
        int[] unvisibleColumnsD = {1};
        tablePopupListenerD = new TablePopupListener(tdDepotTable, "article_depot_view", "Modules/Operations/GUI/ArticleDialog", staticColumnsD, unvisibleColumnsD, unselectedColumnsD);
        tablePopupListenerD.setWhereClause("where 1!=1");
        tablePopupListenerD.createTableModel();
        ListSelectionListener listenerDepot = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedDepot();
            }
        };
        tdDepotTable.setListener(listenerDepot);
        // Table Customer
        tdCustomerTable = new TableData(customerTable);
        int[] staticColumnsC = {6};
        int[] unselectedColumnsC = {3, 4, 5, 9, 10, 11, 12, 20, 23, 24, 25, 26, 27, 28, 29};
        int[] unvisibleColumnsC = {1, 2};
        // The customer table reuses the contacts dialog's table settings and, below, its language
        // strings.
        tablePopupListenerC = new TablePopupListener(tdCustomerTable, "article_customer_view", "Modules.Management.GUI.ContactsDialog", staticColumnsC, unvisibleColumnsC, unselectedColumnsC);
        tablePopupListenerC.setPropertyFile("Modules.Management.GUI.LanguageStrings");
        tablePopupListenerC.createSearchPanel(customerTaskPaneContainer);
        tablePopupListenerC.setWhereClause("where 1!=1");
        tablePopupListenerC.createTableModel();
    }

    private void setCategoryFilter() {
        if (categoryTree.getSelectionPath() != null) {
            Object[] treePath = categoryTree.getSelectionPath().getPath();
            String category = treePath[treePath.length - 1].toString();
            // A path of length 1 is the root node, so selecting the root, or unticking the box,
            // removes the filter. With no selection at all, the current filter is kept.
            if (onlyincategoryCheckBox.isSelected() && (treePath.length - 1) != 0) {
                Filter[] filters = new Filter[1];
                // The selected category name is matched, ignoring case, against column 3 of the
                // article table.
                filters[0] = new PatternFilter(category, Pattern.CASE_INSENSITIVE, 3);
                FilterPipeline pipeline = new FilterPipeline(filters);
                articleTable.setFilters(pipeline);
            } else {
                articleTable.setFilters(null);
            }
        }
    }

    private void rowSelectedArticle() {
        int id = -1;
        if (articleTable.getRowCount() > 0) {
            id = gt.getSelIdFromTable(articleTable, tdArticleTable);
        }
        // An empty table or no selection keeps the previously loaded article and its fields.
        if (id <= 0) {
            return;
        }

        article = ArticleDBAccess.getArticle(id);
        initFields();
        // Only articles of type 0 reload the depot figures and the supplier and depot tables.
        if (article.getType() == 0) {
            initFieldsDepot();
            tablePopupListenerS.setWhereClause("where articleid=" + id);
            tdSupplierTable.update();
            tablePopupListenerD.setWhereClause("where articleid=" + id);
            tdDepotTable.update();
        }
        // The customer rows are filtered by the doc type combo index, so that index must equal the
        // DOCTYPE values.
        tablePopupListenerC.setWhereClause("where articleid=" + id + " AND " + "DOCTYPE=" + doctypeComboBox.getSelectedIndex());
        tdCustomerTable.update();
        gallery.initGallery(subModuleID, id);
    }

    private void rowSelectedSupplier() {
        int id = -1;
        if (supplierTable.getRowCount() > 0) {
            id = gt.getSelIdFromTable(supplierTable, tdSupplierTable);
        }
        if (id <= 0) {
            return;
        }
        supplier = ArticleDBAccess.getSupplier(id);
        initFieldsSupplier();
    }

    private void rowSelectedDepot() {
        int id = -1;
        if (depotTable.getRowCount() > 0) {
            id = gt.getSelIdFromTable(depotTable, tdDepotTable);
        }
        if (id <= 0) {
            return;
        }
        // Depot rows are only loaded after an article is selected, so article is set whenever this
        // runs.
        Depot d = ArticleDBAccess.getDepotByLocation(article.getId(), gt.getSelIdFromTable(depotTable, tdDepotTable));
        minimumTextField.setText(CheckNumber.formatDouble(d.getMinimumInventory()));
        depotlocationComboBox.setSelectedItem(ComboEdit.getComboValueFromDB("article_depotlocation", "val", d.getId(), ""));
    }

    private void initTreeTable() {
        // The root node carries the localised title, and initTree fills the model below it and
        // returns the path table.
        categoryTree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode(rb.getString("CATEGORYS"))));
        categoryTree.setRootVisible(true);
        treePaths = HelpFunctions.initTree((DefaultTreeModel) categoryTree.getModel());
        // Single selection matches setCategoryFilter, which reads only one selection path.
        categoryTree.getSelectionModel().setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION);
        categoryTree.updateUI();
    }

    /**
     *
     * @param from 0 = from brutto, 1 = from netto
     */
    private void calc(int from) {
        double grossSinglePrice = 0.00d;
        double grossDiscount = 0.00d;
        double grossDiscountValue = 0.00d;
        double grossPrice = 0.00d;

        double netSinglePrice = 0.00d;
        double netDiscount = 0.00d;
        double netDiscountValue = 0.00d;
        double netPrice = 0.00d;

        double count = 0.00d;
        // An unreadable quantity only prints the trace. Count stays 0, so both totals and the tax
        // value come out as 0.
        try {
            count = CheckNumber.parseDouble(quantityTextField.getText());
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        // The selected tax entry must be a plain percentage string such as "19", which turns into
        // the factor t = 1.19.
        double tax = Double.parseDouble((String) taxComboBox.getSelectedItem());
        double t = tax / 100d + 1d;

        switch (from) {
            case 0:
                grossSinglePrice = CheckNumber.parseDouble(grossSinglePriceTextField.getText());
                netDiscount = CheckNumber.parseDouble(netDiscountTextField.getText());
                grossDiscount = CheckNumber.parseDouble(grossDiscountTextField.getText());
                // aus brutto netto berechnen
                grossDiscountValue = Calc.discountValue(grossSinglePrice, grossDiscount);
                // Gross to net divides out tax and the net discount in one step. With 19 % tax, t
                // is 1.19, so a gross single price of 119 with no net discount gives 100, and with
                // a net discount of 10 gives 119 / (1.19 * 0.9) = 111.11.
                netSinglePrice = grossSinglePrice / (t * (1d - netDiscount / 100d));
                netDiscountValue = Calc.discountValue(netSinglePrice, netDiscount);
                grossDiscountValueTextField.setText(CheckNumber.formatDouble(grossDiscountValue));
                netSinglePriceTextField.setText(CheckNumber.formatDouble(netSinglePrice));
                netDiscountValueTextField.setText(CheckNumber.formatDouble(netDiscountValue));
                break;
            case 1:
                netSinglePrice = CheckNumber.parseDouble(netSinglePriceTextField.getText());
                netDiscount = CheckNumber.parseDouble(netDiscountTextField.getText());
                grossDiscount = CheckNumber.parseDouble(grossDiscountTextField.getText());
                // aus netto brutto berechnen
                netDiscountValue = Calc.discountValue(netSinglePrice, netDiscount);
                // Net to gross applies tax after taking off the net discount value. With a
                // discount value of 0 and 19 % tax, a net of 100 gives 119.
                grossSinglePrice = (netSinglePrice - netDiscountValue) * t;
                grossDiscountValue = Calc.discountValue(grossSinglePrice, grossDiscount);
                netDiscountValueTextField.setText(CheckNumber.formatDouble(netDiscountValue));
                grossSinglePriceTextField.setText(CheckNumber.formatDouble(grossSinglePrice));
                grossDiscountValueTextField.setText(CheckNumber.formatDouble(grossDiscountValue));
                break;
        }

        // The totals are read back from the text fields, not from the locals above, so they use
        // the displayed, formatted values. For a "from" other than 0 or 1 nothing is recomputed,
        // and the fields are taken as they stand.
        netSinglePrice = CheckNumber.parseDouble(netSinglePriceTextField.getText());
        netDiscountValue = CheckNumber.parseDouble(netDiscountValueTextField.getText());
        grossSinglePrice = CheckNumber.parseDouble(grossSinglePriceTextField.getText());
        grossDiscountValue = CheckNumber.parseDouble(grossDiscountValueTextField.getText());

        netPrice = (netSinglePrice - netDiscountValue) * count;
        grossPrice = (grossSinglePrice - grossDiscountValue) * count;
        netPriceTextField.setText(CheckNumber.formatDouble(netPrice));
        grossPriceTextField.setText(CheckNumber.formatDouble(grossPrice));
        // The tax share is taken from the gross total. 119 at t = 1.19 gives 119 - 100 = 19.
        double ust = grossPrice - grossPrice / t;

        taxValueTextField.setText(CheckNumber.formatDouble(ust));
    }

    /**
     * This only rewrites the four input fields in their formatted form, and the derived value
     * fields are left alone.
     */
    private void formatCalcFields() {
        double val = 0.00d;
        val = CheckNumber.parseDouble(grossSinglePriceTextField.getText());
        grossSinglePriceTextField.setText(CheckNumber.formatDouble(val));
        val = CheckNumber.parseDouble(grossDiscountTextField.getText());
        grossDiscountTextField.setText(CheckNumber.formatDouble(val));

        val = CheckNumber.parseDouble(netSinglePriceTextField.getText());
        netSinglePriceTextField.setText(CheckNumber.formatDouble(val));
        val = CheckNumber.parseDouble(netDiscountTextField.getText());
        netDiscountTextField.setText(CheckNumber.formatDouble(val));
    }

    private void calcCount() {
        try {
            double quantity = CheckNumber.parseDouble(quantityTextField.getText());
            // Package and pallet sizes are parsed even for unit 0, so a non-integer size leaves
            // the count field unchanged for every unit.
            int pack = Integer.parseInt(packagingsizeTextField.getText());
            int palett = Integer.parseInt(palettsizeTextField.getText());
            // Unit 0 copies the quantity text as typed, 1 multiplies by the package size and 2 by
            // the package and pallet size. A quantity of 3, package 12 and pallet 10 gives 3, 36
            // or 360.
            switch (unitComboBox.getSelectedIndex()) {
                case 0:
                    countTextField.setText(quantityTextField.getText());
                    break;
                case 1:
                    countTextField.setText(CheckNumber.formatDouble(quantity * pack));
                    break;
                case 2:
                    countTextField.setText(CheckNumber.formatDouble(quantity * pack * palett));
                    break;
            }
        } catch (NumberFormatException nfe) {
        }
    }

    private void calcMargin() {
        double sellingPrice = CheckNumber.parseDouble(sellingpriceTextField.getText());
        double buyingPrice = CheckNumber.parseDouble(totalbuyingpriceTextField.getText());
        switch (marginComboBox.getSelectedIndex()) {
            case 0:
                marginTextField.setText(CheckNumber.formatDouble(sellingPrice - buyingPrice));
                break;
            case 1:
                // Index 0 is the absolute margin and index 1 is the percentage over the buying
                // price. Selling 150 against buying 100 gives 50 or 50.
                marginTextField.setText(CheckNumber.formatDouble((((sellingPrice / buyingPrice) - 1) * 100)));
                break;
        }
    }

    private void calcVolume() {
        double height = CheckNumber.parseDouble(heightTextField.getText());
        double width = CheckNumber.parseDouble(widthTextField.getText());
        double depth = CheckNumber.parseDouble(depthTextField.getText());
        volumeTextField.setText(CheckNumber.formatDouble(height * width * depth));
        // The dimension unit gets a cube sign, for example 2 × 3 × 4 in cm giving 24 cm³.
        vunitLabel.setText(dunitComboBox.getSelectedItem().toString() + "³");
    }

    private String printDatasheet(Article a, boolean preview, boolean designer) {
        HashMap hm = new HashMap();
        hm.put("QUERY", "select * from article_report_view where id=" + a.getId());
        hm.put("CS", Global.getCurrencySymbol());
        Image barcode = BarcodeTool.getBarcodeImage(a.getNumber(), 0);
        hm.put("BARCODE", barcode);
        // When no barcode image is produced, a single blank is passed in place of the image.
        if (barcode == null) {
            hm.put("BARCODE", " ");
        }
        Calendar c = Calendar.getInstance();
        hm.put("DATE", Global.getDateFormatFull().format(c.getTime()) + " ");

        hm.put("VOLUME", volumeTextField.getText() + " " + vunitLabel.getText());
        String template = "ARTICLE_TEMPLATE";
        if (designer) {
            Reports.openReportInDesigner(template, hm);
        } else if (preview) {
            Reports.showPDF(rb.getString("TYPE_ARTICLE") + "-" + a.getNumber(), template, hm);
        } else {
            Reports.createPDF(rb.getString("TYPE_ARTICLE") + "-" + a.getNumber(), template, hm);
        }
        // The returned path is built the same way in all three modes, joined with a backslash.
        return Reports.getReportPath() + "\\" + rb.getString("TYPE_ARTICLE") + "-" + a.getNumber() + ".pdf";
    }

    private String printList(LinkedList list, boolean preview, boolean designer) {
        String query = "";
        String where = "";
        if (list != null) {
            for (Object id : list) {
                where += " id=" + Integer.parseInt(id.toString()) + " or ";
            }
            // Each id adds " id=N or ". Cutting the last three characters and trimming turns [1,
            // 2] into "id=1 or  id=2". Each id must parse as an integer.
            query = "select * from article_report_view where " + where.substring(0, where.length() - 3).trim();
        } else {
            query = "select * from article_report_view";
        }
        System.out.println(query);
        HashMap hm = new HashMap();
        hm.put("QUERY", query);
        hm.put("CS", Global.getCurrencySymbol());
        Calendar c = Calendar.getInstance();
        hm.put("DATE", Global.getDateFormatFull().format(c.getTime()) + " ");
        if (designer) {
            Reports.openReportInDesigner("ARTICLELIST_TEMPLATE", hm);
        } else if (preview) {
            Reports.showPDF("articlelist", "ARTICLELIST_TEMPLATE", hm);
        } else {
            Reports.createPDF("articlelist", "ARTICLELIST_TEMPLATE", hm);
        }
        return Reports.getReportPath() + "\\" + "articlelist" + ".pdf";
    }

}

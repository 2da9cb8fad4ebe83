/*
 * Exercises three bookkeeping screens of the calculation program on a database copy seeded before
 * the start: the VAT of a period, inventory depreciation with its reports, and the chart of
 * accounts tree. Each screen is fetched as the instance the program holds. Its fields are reached
 * by name through Messages.field and driven on the event thread. Results are checked both in the
 * fields and with direct queries on the database file.
 */
package Modules.Bookkeeping.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;
import Tools.Messages;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTree;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Bookkeeping of the calculation program: the VAT of a period from the bills and stock
 * receipts, inventory with a linear depreciation plan and its reports, and the chart of accounts.
 */
public class BookkeepingTest {

    private static File base;

    @BeforeClass
    public static void start() throws Exception {
        base = TestSupport.newBasedir();
        // The seed holds two February bills (901 with status 4, 902 with status 1) and one March
        // bill, each with one item. Item 904 has no document and is booked into stock on 5 Feb.
        // Article 901 carries tax 19 and article 902 tax 7.
        TestSupport.sql(base, "SFW.FDB",
                "INSERT INTO ARTICLE (ID, NAME, TAX) VALUES (901, 'Futter', 19)",
                "INSERT INTO ARTICLE (ID, NAME, TAX) VALUES (902, 'Buch', 7)",
                "INSERT INTO DOCUMENTS (ID, CREATIONDATE, STATUS, TYP) VALUES (901, '2024-02-10', 4, 2)",
                "INSERT INTO DOCUMENTS (ID, CREATIONDATE, STATUS, TYP) VALUES (902, '2024-02-15', 1, 2)",
                "INSERT INTO DOCUMENTS (ID, CREATIONDATE, STATUS, TYP) VALUES (903, '2024-03-15', 4, 2)",
                "INSERT INTO ITEMS (ID, DID, AID, NETPRICE, TAXVAL) VALUES (901, 901, 901, 100, 19)",
                "INSERT INTO ITEMS (ID, DID, AID, NETPRICE, TAXVAL) VALUES (902, 902, 902, 50, 3.5)",
                "INSERT INTO ITEMS (ID, DID, AID, NETPRICE, TAXVAL) VALUES (903, 903, 901, 1000, 190)",
                "INSERT INTO ITEMS (ID, DID, AID, NETPRICE, TAXVAL) VALUES (904, NULL, 901, 40, 7.6)",
                "INSERT INTO ARTICLE_STOCK (ID, ITEMID, STOCKDATE) VALUES (901, 904, '2024-02-05')");
        Main.main(new String[]{"CalculationPro"});
    }

    private static String value(String sql) throws Exception {
        return TestSupport.value(base, "SFW.FDB", sql);
    }

    private static String text(Object owner, String field) {
        return ((JTextField) Messages.field(owner, field)).getText();
    }

    @Test
    public void vatOfAPeriodFromBillsAndStockReceipts() throws Exception {
        BookingDialog dialog = TestSupport.frame(BookingDialog.class);
        TestSupport.onEdt(() -> {
            ((JTextField) Messages.field(dialog, "taxfromTextField")).setText("01.02.2024");
            ((JTextField) Messages.field(dialog, "taxtoTextField")).setText("29.02.2024");
            ((JButton) Messages.field(dialog, "taxcalcButton")).doClick();
        });
        // Only the February items count. Sales tax is 19.00 from item 901 at the normal rate and
        // 3.50 from item 902 at the reduced rate, and input tax is 7.60 from the stock receipt of
        // item 904. The March bill's 190 is left out. The total is 19.00 + 3.50 - 7.60 = 14.90.
        assertEquals("19,00", text(dialog, "salestaxnormalTextField"));
        assertEquals("3,50", text(dialog, "salestaxreducedTextField"));
        assertEquals("7,60", text(dialog, "inputtaxnormalTextField"));
        assertEquals("14,90", text(dialog, "totaltaxTextField"));
        TestSupport.onEdt(() -> {
            ((JCheckBox) Messages.field(dialog, "onlypaiedCheckBox")).setSelected(true);
            ((JButton) Messages.field(dialog, "taxcalcButton")).doClick();
        });
        // With only paid bills, the assertions expect bill 902 (status 1) to drop out, so the
        // reduced tax becomes 0,00. Bill 901 (status 4) stays, with its net 100,00 at the normal
        // rate.
        assertEquals("0,00", text(dialog, "salestaxreducedTextField"));
        assertEquals("100,00", text(dialog, "tbonormaltaxTextField"));
    }

    @Test
    public void inventoryWithLinearDepreciationAndReports() throws Exception {
        InventarDialog dialog = TestSupport.frame(InventarDialog.class);
        TestSupport.onEdt(() -> {
            // Opens the screen before its buttons are used. btnNew followed by btnSave stores a
            // new inventory record, whose id is then read back by its inventory number.
            Main.getWorkSpaceController().openInternalFrame("InventarDialog");
            ((JButton) Messages.field(dialog, "btnNew")).doClick();
            ((JTextField) Messages.field(dialog, "tf_inventarnr")).setText("INV-1");
            ((JTextField) Messages.field(dialog, "tf_bezeichnung")).setText("Laptop");
            ((JTextField) Messages.field(dialog, "tf_anschaffungsdatum")).setText("15.01.2023");
            ((JTextField) Messages.field(dialog, "tf_anschaffungspreis")).setText("1200");
            ((JButton) Messages.field(dialog, "btnSave")).doClick();
        });
        String id = value("SELECT ID FROM INV_INVENTAR WHERE INVENTARNR = 'INV-1'");
        TestSupport.onEdt(() -> {
            // The id read back selects the new record's row in the inventory table, so the
            // depreciation below applies to that record.
            Tools.gt.selectTableRow((JXTable) Messages.field(dialog, "inventarTable"), Messages.field(dialog, "tdInventar"), Integer.parseInt(id));
            ((JRadioButton) Messages.field(dialog, "rad_linear")).doClick();
            ((JTextField) Messages.field(dialog, "e_nutzungsdauer")).setText("36");
            ((JButton) Messages.field(dialog, "b_calcAbschreibung")).doClick();
        });
        assertEquals("2", value("SELECT TYP_ABSCHREIBUNG FROM INV_INVENTAR WHERE ID = " + id));
        // 1200 over 36 months from January 2023 gives 1200 / 3 = 400 per year for 2023 to 2025.
        // LIST joins the years in JAHR order, and rows of 0.01 or less are filtered out.
        assertEquals("2023:400 2024:400 2025:400 ", value("SELECT LIST(JAHR || ':' || CAST(ABSCHREIBUNG AS INTEGER) || ' ', '') FROM"
                + " (SELECT JAHR, ABSCHREIBUNG FROM INV_ABSCHREIBUNG WHERE ABSCHREIBUNG > 0.01 AND ID_INVENTAR = " + id + " ORDER BY JAHR)"));
        assertTrue(((JTable) Messages.field(dialog, "abschreibungTable")).getRowCount() >= 3);

        TestSupport.onEdt(() -> {
            ((JTextField) Messages.field(dialog, "tf_jahr")).setText("2024");
            ((JButton) Messages.field(dialog, "btn_drucken_jaehrlich")).doClick();
            ((JButton) Messages.field(dialog, "btnPrintSingle")).doClick();
        });
        // For the year 2024, the yearly list is expected to have one row with a sum of 400,00. The
        // two print buttons are expected to write two PDF files under pentaho/reports in the base
        // directory.
        assertEquals(1, ((JTable) Messages.field(dialog, "jaehrlichTable")).getRowCount());
        assertEquals("400,00", text(dialog, "tf_summe"));
        File reports = new File(base, "pentaho/reports");
        String[] pdfs = reports.list((d, n) -> n.endsWith(".pdf"));
        assertEquals(2, pdfs.length);

        // Declining 20 % a year over 60 months switches to linear for the four whole years left.
        TestSupport.onEdt(() -> {
            ((JButton) Messages.field(dialog, "btnNew")).doClick();
            ((JTextField) Messages.field(dialog, "tf_inventarnr")).setText("INV-2");
            ((JTextField) Messages.field(dialog, "tf_bezeichnung")).setText("Drucker");
            ((JTextField) Messages.field(dialog, "tf_anschaffungsdatum")).setText("01.01.2024");
            ((JTextField) Messages.field(dialog, "tf_anschaffungspreis")).setText("10000");
            ((JButton) Messages.field(dialog, "btnSave")).doClick();
        });
        String printer = value("SELECT ID FROM INV_INVENTAR WHERE INVENTARNR = 'INV-2'");
        TestSupport.onEdt(() -> {
            Tools.gt.selectTableRow((JXTable) Messages.field(dialog, "inventarTable"), Messages.field(dialog, "tdInventar"), Integer.parseInt(printer));
            ((JRadioButton) Messages.field(dialog, "rad_degressiv")).doClick();
            ((JTextField) Messages.field(dialog, "e_nutzungsdauer")).setText("60");
            ((JTextField) Messages.field(dialog, "e_prozent")).setText("20");
            ((JButton) Messages.field(dialog, "b_calcAbschreibung")).doClick();
        });
        // The first year takes 20 % of 10000 = 2000, leaving 8000. Declining would give 1600 next,
        // while linear gives 8000 / 4 = 2000, so each year from 2025 to 2028 also gets 2000.
        assertEquals("2024:2000 2025:2000 2026:2000 2027:2000 2028:2000 ", value("SELECT LIST(JAHR || ':' || CAST(ABSCHREIBUNG AS INTEGER) || ' ', '') FROM"
                + " (SELECT JAHR, ABSCHREIBUNG FROM INV_ABSCHREIBUNG WHERE ABSCHREIBUNG > 0.01 AND ID_INVENTAR = " + printer + " ORDER BY JAHR)"));
    }

    @Test
    public void chartOfAccountsWithTopLevelCategoryAndAccount() throws Exception {
        BuchungenDialog dialog = TestSupport.frame(BuchungenDialog.class);
        KontenPanel panel = TestSupport.find(dialog.getContentPane(), KontenPanel.class);
        JXTree tree = TestSupport.find(panel, JXTree.class);
        TestSupport.onEdt(() -> {
            // A new top-level category (parent 0) with the range 1000 to 1999 becomes the first
            // tree row.
            panel.newKategorie(0);
            ((JTextField) Messages.field(panel, "nameField")).setText("Aktiva");
            ((JTextField) Messages.field(panel, "vonField")).setText("1000");
            ((JTextField) Messages.field(panel, "bisField")).setText("1999");
            panel.save();
        });
        assertEquals("Aktiva", tree.getPathForRow(0).getLastPathComponent().toString().trim());

        TestSupport.onEdt(() -> {
            tree.setSelectionRow(0);
            ((JButton) Messages.field(panel, "newSubcategoryButton")).doClick();
            ((JTextField) Messages.field(panel, "nameField")).setText("Geldkonten");
            ((JTextField) Messages.field(panel, "vonField")).setText("1000");
            ((JTextField) Messages.field(panel, "bisField")).setText("1099");
            panel.save();
            tree.setSelectionRow(1);
            // Kasse is given no number of its own; the assertions expect it to receive 1000, the
            // lower bound of the selected sub-category Geldkonten.
            panel.newKonto();
            ((JTextField) Messages.field(panel, "nameField")).setText("Kasse");
            panel.save();
        });
        assertEquals("1000", value("SELECT NR FROM BK_ACCOUNTS WHERE NAME = 'Kasse'"));
        assertEquals("1000 Kasse", tree.getPathForRow(2).getLastPathComponent().toString());

        // An account of the top-level category outside its sub-category shows under the top level.
        TestSupport.onEdt(() -> {
            tree.setSelectionRow(0);
            panel.newKonto();
            ((JTextField) Messages.field(panel, "nameField")).setText("Bank");
            ((JTextField) Messages.field(panel, "nrField")).setText("1100");
            panel.save();
        });
        String rows = "";
        for (int r = 0; r < tree.getRowCount(); r++) {
            rows += tree.getPathForRow(r).getPathCount() + " " + tree.getPathForRow(r).getLastPathComponent().toString().trim() + ";";
        }
        // Each entry is a path length followed by a label; path length 2 is the first level below
        // the tree's root. Bank (1100) lies within Aktiva but outside 1000-1099, so it sits at
        // depth 3 beside Geldkonten, not under it.
        assertEquals("2 Aktiva;3 1000-1099 Geldkonten;4 1000 Kasse;3 1100 Bank;", rows);

        // Queued with invokeLater because saving a range whose lower bound 2999 exceeds its upper
        // bound 2000 opens a modal message, which would block invokeAndWait.
        TestSupport.later(() -> {
            panel.newKategorie(0);
            ((JTextField) Messages.field(panel, "nameField")).setText("Passiva");
            ((JTextField) Messages.field(panel, "vonField")).setText("2999");
            ((JTextField) Messages.field(panel, "bisField")).setText("2000");
            panel.save();
        });
        assertTrue(Messages.waitForMessage().toString().startsWith("'bis'"));
        // The rejected Passiva is not stored, so the count stays at the two categories saved
        // above.
        assertEquals("2", value("SELECT COUNT(*) FROM BK_CATEGORIES"));
    }
}

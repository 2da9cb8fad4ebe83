/*
 * Books one article's stock through CalculationPro's article screen in a new base seeded by SQL,
 * then checks quantities, stock rows and minimums in the database. book sets direction, location,
 * count and quantity and saves; selectRow picks a table row by the id in its first column. The
 * steps must run in this order, since each booking, minimum and move starts from the quantities
 * the previous step left. The last part takes stock out of the same depot row through bill items
 * in AccountingDialog.
 */
package Modules.Operations;

import static Modules.Operations.OperationsTest.click;
import static Modules.Operations.OperationsTest.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Control.Main;
import Control.TestSupport;

import Modules.Operations.GUI.AccountingDialog;
import Modules.Operations.GUI.ArticleDialog;
import Modules.Operations.GUI.ChangeLocationDialog;
import Modules.Operations.Model.Document;

import Tools.Messages;

import java.awt.Window;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.junit.Test;

/**
 * Arrivals and outgoings of an article's stock, its minimum and a move between two locations,
 * through CalculationPro's article screen, and the minimum notice of a bill's outgoing.
 */
public class StockTest {

    @Test
    public void stockArrivesGoesOutKeepsAMinimumAndMovesBetweenLocations() throws Exception {
        File base = TestSupport.newBasedir();
        // Seeds a second location, two depot rows of article 99 and article S-1 into SFW.FDB
        // before main starts.
        TestSupport.sql(base, "SFW.FDB",
                "INSERT INTO article_depotlocation (id, val) VALUES (2, '_Lager B')",
                "INSERT INTO article_depot (id, articleid, locationid, quantity) VALUES (1, 99, 2, 0)",
                "INSERT INTO article_depot (id, articleid, locationid, quantity) VALUES (2, 99, 1, 0)",
                "INSERT INTO article (id, type, num, name, tax, packagingsize, palettsize, weight) VALUES (1, 0, 'S-1', 'Schraube', 19, '1', '1', 1)");
        Main.main(new String[]{"CalculationPro"});
        ArticleDialog a = (ArticleDialog) Main.getWorkSpaceController().getSubModuleInstance(ArticleDialog.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("ArticleDialog"));
        ResourceBundle rb = ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog");
        // S-1's id is read from the database and its row selected, so the bookings below apply to
        // it.
        int id = (int) number("SELECT id FROM article WHERE num='S-1'");
        JXTable articles = Messages.field(a, "articleTable");
        TestSupport.onEdt(() -> {
            for (int r = 0; r < articles.getRowCount(); r++) {
                if (String.valueOf(id).equals(String.valueOf(articles.getValueAt(r, 0)))) {
                    articles.setRowSelectionInterval(r, r);
                }
            }
        });
        // 11,5 in and 3 out at Hauptlager leave 8,5, plus 2 in at Lager B: article_stock then
        // holds two arrival rows (type 0) and one outgoing row (type 1).
        book("Hauptlager", "11,5", true);
        book("Lager B", "2", true);
        book("Hauptlager", "3", false);
        assertEquals(8.5, number("SELECT quantity FROM article_depot WHERE articleid=" + id + " AND locationid=1"), 0.001);
        assertEquals(2, (int) number("SELECT COUNT(*) FROM article_stock WHERE type=0 AND locationid IN (1, 2)"));
        assertEquals(1, (int) number("SELECT COUNT(*) FROM article_stock WHERE type=1 AND locationid=1"));

        // Outgoing is still selected from the last booking, so a count of 9 asks for more than the
        // 8,5 left; the message is answered and the quantity stays 8,5.
        TestSupport.onEdt(() -> ((JTextField) Messages.field(a, "countTextField")).setText("9"));
        TestSupport.later(((JButton) Messages.field(a, "savestockButton"))::doClick);
        assertEquals(rb.getString("MSG_OUTGOINGTOOHIGH"), Messages.answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> { });
        assertEquals(8.5, number("SELECT quantity FROM article_depot WHERE articleid=" + id + " AND locationid=1"), 0.001);

        JXTable depots = Messages.field(a, "depotTable");
        int depotA = (int) number("SELECT id FROM article_depot WHERE articleid=" + id + " AND locationid=1");
        TestSupport.onEdt(() -> {
            for (int r = 0; r < depots.getRowCount(); r++) {
                if (String.valueOf(depotA).equals(String.valueOf(depots.getValueAt(r, 0)))) {
                    depots.setRowSelectionInterval(r, r);
                }
            }
            ((JTextField) Messages.field(a, "minimumTextField")).setText("5");
        });
        // The minimum of 5 is saved for the selected Hauptlager depot row.
        click(a, "savedepotButton");
        assertEquals(5.0, number("SELECT minimum FROM article_depot WHERE id=" + depotA), 0.001);

        // Depot rows 1 and 2 belong to another article, so this article's rows 3 and 4 differ from
        // their location ids; selecting a row shows its own location and minimum.
        int depotB = (int) number("SELECT id FROM article_depot WHERE articleid=" + id + " AND locationid=2");
        selectRow(depots, depotB);
        assertEquals("Lager B", ((JComboBox) Messages.field(a, "depotlocationComboBox")).getSelectedItem());
        assertEquals("0,00", ((JTextField) Messages.field(a, "minimumTextField")).getText());
        selectRow(depots, depotA);
        assertEquals("Hauptlager", ((JComboBox) Messages.field(a, "depotlocationComboBox")).getSelectedItem());
        assertEquals("5,00", ((JTextField) Messages.field(a, "minimumTextField")).getText());

        // The button is clicked through later because the move dialog is then waited for from this
        // thread.
        TestSupport.later(((JButton) Messages.field(a, "changelocationButton"))::doClick);
        ChangeLocationDialog move = TestSupport.waitForWindow(ChangeLocationDialog.class);
        TestSupport.onEdt(() -> {
            ((JComboBox) Messages.field(move, "fromdepotlocationComboBox")).setSelectedItem("Hauptlager");
            ((JComboBox) Messages.field(move, "todepotlocationComboBox")).setSelectedItem("Lager B");
            ((JTextField) Messages.field(move, "countTextField")).setText("4");
            ((javax.swing.AbstractButton) Messages.field(move, "okButton")).doClick();
        });
        TestSupport.onEdt(() -> { });
        // Moving 4 gives 8,5 − 4 = 4,5 at Hauptlager and 2 + 4 = 6 at Lager B.
        assertEquals(4.5, number("SELECT quantity FROM article_depot WHERE articleid=" + id + " AND locationid=1"), 0.001);
        assertEquals(6.0, number("SELECT quantity FROM article_depot WHERE articleid=" + id + " AND locationid=2"), 0.001);

        // A bill's item takes the stock out; the minimum notice compares the decimals: 9,5 left
        // over a minimum of 9 gives none, 8,5 gives it.
        selectRow(depots, depotA);
        TestSupport.onEdt(() -> ((JTextField) Messages.field(a, "minimumTextField")).setText("9"));
        click(a, "savedepotButton");
        // With the minimum at 9, booking 6 in gives 4,5 + 6 = 10,5, so each bill item of 1 then
        // leaves 9,5 and 8,5.
        book("Hauptlager", "6", true);
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("AccountingDialog"));
        AccountingDialog d = TestSupport.frame(AccountingDialog.class);
        // Type index 2 makes the new document a bill.
        TestSupport.onEdt(() -> ((JComboBox) Messages.field(d, "typComboBox")).setSelectedIndex(2));
        click(d, "newButton");
        TestSupport.onEdt(() -> ((JTextField) Messages.field(d, "nameTextField")).setText("Lagerkunde"));
        click(d, "saveButton");
        for (double left : new double[]{9.5, 8.5}) {
            click(d, "newItemButton");
            // The article number goes in through type, so the listeners that react to a typed
            // number run.
            OperationsTest.type(d, "articlenrTextField", "S-1");
            TestSupport.onEdt(() -> {
                ((JComboBox) Messages.field(d, "fromdepotComboBox")).setSelectedItem("Hauptlager");
                ((JTextField) Messages.field(d, "countTextField")).setText("1");
            });
            // The add is queued with later because it may show the minimum notice; the loop then
            // waits at most about 5 s for the depot quantity to reach the expected value.
            TestSupport.later(((JButton) Messages.field(d, "addItemButton"))::doClick);
            for (int i = 0; i < 50 && number("SELECT quantity FROM article_depot WHERE id=" + depotA) != left; i++) {
                Thread.sleep(100);
            }
            TestSupport.onEdt(() -> { });
            assertEquals(left, number("SELECT quantity FROM article_depot WHERE id=" + depotA), 0.001);
            if (left < 9) {
                assertEquals(ResourceBundle.getBundle("Modules/Operations/GUI/AccountingDialog").getString("MSG_MINIMUMCOUNT"),
                        Messages.answer(JOptionPane.OK_OPTION));
                TestSupport.onEdt(() -> { });
            } else {
                // At 9,5, above the minimum of 9, no showing dialog may contain a JOptionPane.
                for (Window w : Window.getWindows()) {
                    assertFalse(w.isShowing() && w instanceof JDialog && !TestSupport.findAll(((JDialog) w).getContentPane(), JOptionPane.class).isEmpty());
                }
            }
        }
        // Both bill items must be stored on the document.
        assertEquals(2, (int) number("SELECT COUNT(*) FROM items WHERE did=" + ((Document) Messages.field(d, "document")).getId()));
    }

    /**
     * Selects the row whose first column has the same string form as id; with no match the
     * selection is left as it was.
     */
    private static void selectRow(JXTable table, int id) throws Exception {
        TestSupport.onEdt(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                if (String.valueOf(id).equals(String.valueOf(table.getValueAt(r, 0)))) {
                    table.setRowSelectionInterval(r, r);
                }
            }
        });
    }

    /**
     * Fetches the article dialog again by class name and books on whatever article row is
     * selected; the quantity field is set to 1 on every booking.
     */
    private static void book(String location, String count, boolean arrival) throws Exception {
        ArticleDialog a = (ArticleDialog) Main.getWorkSpaceController().getSubModuleInstance(ArticleDialog.class.getName());
        TestSupport.onEdt(() -> {
            ((JRadioButton) Messages.field(a, arrival ? "arrivalRadioButton" : "outgoingRadioButton")).doClick();
            ((JComboBox) Messages.field(a, "depotlocationComboBox")).setSelectedItem(location);
            ((JTextField) Messages.field(a, "countTextField")).setText(count);
            ((JTextField) Messages.field(a, "quantityTextField")).setText("1");
        });
        click(a, "savestockButton");
    }
}

/*
 * Drives the household screens end to end against a fresh data directory whose database is seeded
 * with two accounts and four bookings, and the program is then started with the Haushalt module.
 * Each test fetches a screen with TestSupport.frame, reaches its private widgets by name through
 * Messages.field, presses buttons and checks the result by SQL through value. Presses that end in
 * a blocking dialog go through TestSupport.later, and that dialog is then answered by input or
 * taken by Messages.waitForMessage. All tests share one database, so budgets move between them.
 */
package Modules.Housekeeping.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;
import Modules.Email.GUI.MailSendDialog;
import Tools.Messages;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXTreeTable;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.PieDataset;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The household budget: account tree with limit warning and report, bookings between accounts,
 * shopping lists booked, printed and mailed, and the yearly pie chart of an account.
 */
public class HaushaltTest {

    /**
     * Data directory made once in start and used by every test: value queries the database in it,
     * and the report PDFs are expected below it.
     */
    private static File base;

    @BeforeClass
    public static void start() throws Exception {
        base = TestSupport.newBasedir();
        // Bookings 1 to 3 fall in one year, with 40 and 2 in the same month and 10 in a later one,
        // and booking 4 falls in the next year; the pie chart test relies on this split.
        TestSupport.sql(base, "SFW.FDB",
                "INSERT INTO KONTEN (ID, SUBID, NAME, BUDGET, LIMIT) VALUES (11, 0, 'Giro', 500, -9999999.99)",
                "INSERT INTO KONTEN (ID, SUBID, NAME, BUDGET, LIMIT) VALUES (12, 0, 'Bar', 20, -9999999.99)",
                "INSERT INTO BUCHEN (ID, BNR, DATUM, SOURCE, DEST, WERT) VALUES (1, '1', '2023-03-05', 11, 12, 40)",
                "INSERT INTO BUCHEN (ID, BNR, DATUM, SOURCE, DEST, WERT) VALUES (2, '2', '2023-03-20', 11, 12, 2)",
                "INSERT INTO BUCHEN (ID, BNR, DATUM, SOURCE, DEST, WERT) VALUES (3, '3', '2023-07-01', 11, 12, 10)",
                "INSERT INTO BUCHEN (ID, BNR, DATUM, SOURCE, DEST, WERT) VALUES (4, '4', '2024-03-01', 11, 12, 99)");
        // Runs after the seed rows are written, with the module name as the single argument; the
        // tests then reach its frames through TestSupport.frame.
        Main.main(new String[]{"Haushalt"});
    }

    /**
     * Runs the query against SFW.FDB in the data directory and returns the result as text, which
     * the tests compare directly or parse.
     */
    private static String value(String sql) throws Exception {
        return TestSupport.value(base, "SFW.FDB", sql);
    }

    /** Answers the showing input dialog with the text. */
    private static void input(String text) throws Exception {
        // Polls up to 100 rounds with 100 ms pauses, about ten seconds, for a showing dialog that
        // holds an option pane, and fails with an AssertionError if none appears.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && !TestSupport.findAll(((JDialog) w).getContentPane(), JOptionPane.class).isEmpty()) {
                    JOptionPane pane = TestSupport.find(((JDialog) w).getContentPane(), JOptionPane.class);
                    // The input value is set before the OK value, because setting the value closes
                    // the dialog and the caller then reads the input value.
                    TestSupport.onEdt(() -> {
                        pane.setInputValue(text);
                        pane.setValue(JOptionPane.OK_OPTION);
                    });
                    // Waits off the event thread until the dialog is gone; the empty onEdt task
                    // that follows lets queued events run before the test continues.
                    while (w.isShowing()) {
                        Thread.sleep(50);
                    }
                    TestSupport.onEdt(() -> { });
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no input dialog");
    }

    /**
     * Selects a row of the account tree and hands a single left click to the screen's click
     * handler, as if the user had clicked it.
     */
    private static void click(Konten konten, int row) {
        JXTreeTable tree = Messages.field(konten, "tree");
        // Expanding first makes the row index count nested accounts as well.
        tree.expandAll();
        tree.changeSelection(row, 0, false, false);
        konten.kontenTableMouseClicked(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }

    private static int row(Konten konten, String name) {
        return row((JXTreeTable) Messages.field(konten, "tree"), name);
    }

    /** The row of the node with the name, after expanding the tree. */
    private static int row(JXTreeTable tree, String name) {
        // Expanding is needed because the rows of collapsed nodes are not in getRowCount, so a
        // child account would not be found.
        tree.expandAll();
        for (int r = 0; r < tree.getRowCount(); r++) {
            // Matches the node's toString exactly; the first match wins, and a missing name fails
            // the test.
            if (name.equals(tree.getPathForRow(r).getLastPathComponent().toString())) {
                return r;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void accountTreeWithSubAccountLimitWarningAndReport() throws Exception {
        Konten konten = TestSupport.frame(Konten.class);
        TestSupport.onEdt(() -> click(konten, 0));
        // New asks for the name in a modal input dialog, so it is pressed through later and the
        // dialog is answered by input.
        TestSupport.later(((JButton) Messages.field(konten, "jBTNNew"))::doClick);
        input("Haushaltskasse");
        // The new account is selected and given budget 100 and limit 150 in its detail fields,
        // then saved.
        TestSupport.onEdt(() -> {
            click(konten, row(konten, "Haushaltskasse"));
            ((JTextField) Messages.field(konten, "jStartField")).setText("100");
            ((JTextField) Messages.field(konten, "jLimit")).setText("150");
            ((JButton) Messages.field(konten, "jBTNSave")).doClick();
        });
        // Selecting the parent before New makes the next account its child, as the SUBID check
        // below confirms.
        TestSupport.later(() -> {
            click(konten, row(konten, "Haushaltskasse"));
            ((JButton) Messages.field(konten, "jBTNNew")).doClick();
        });
        input("Obst");
        TestSupport.onEdt(() -> {
            click(konten, row(konten, "Obst"));
            ((JTextField) Messages.field(konten, "jStartField")).setText("30");
            ((JButton) Messages.field(konten, "jBTNSave")).doClick();
        });
        // Worked numbers: own budget 100 plus the child's 30 gives the sum 130, stored next to the
        // limit 150.
        assertEquals("100,30,130,150", value("SELECT CAST(k.BUDGET AS INTEGER) || ',' || CAST(k.SUBBUDGET AS INTEGER) || ','"
                + " || CAST(k.BUDGETSUM AS INTEGER) || ',' || CAST(k.LIMIT AS INTEGER) FROM KONTEN k WHERE k.NAME = 'Haushaltskasse'"));
        // The child's SUBID holds the parent's ID.
        assertEquals(value("SELECT ID FROM KONTEN WHERE NAME = 'Haushaltskasse'"), value("SELECT SUBID FROM KONTEN WHERE NAME = 'Obst'"));

        // A save refused for a bad number leaves no update pending: the next New adds a child.
        TestSupport.onEdt(() -> {
            click(konten, row(konten, "Obst"));
            ((JTextField) Messages.field(konten, "jStartField")).setText("dreissig");
        });
        // The refused save shows a message, so the click goes through later and waitForMessage
        // takes that message.
        TestSupport.later(((JButton) Messages.field(konten, "jBTNSave"))::doClick);
        Messages.waitForMessage();
        TestSupport.later(() -> {
            click(konten, row(konten, "Obst"));
            ((JButton) Messages.field(konten, "jBTNNew")).doClick();
        });
        input("Birnen");
        // Birnen lands under Obst, so the New after the refused save added a child instead of
        // updating Obst.
        assertEquals(value("SELECT ID FROM KONTEN WHERE NAME = 'Obst'"), value("SELECT SUBID FROM KONTEN WHERE NAME = 'Birnen'"));

        JXTreeTable tree = Messages.field(konten, "tree");
        TestSupport.onEdt(() -> tree.getValueAt(row(konten, "Haushaltskasse"), 6));
        // The refresh raises the limit warning for the parent; 20,00 in its text equals the limit
        // 150 minus the sum 130.
        TestSupport.later(konten::updateInternalFrame);
        String warning = Messages.waitForMessage().toString();
        assertTrue(warning, warning.contains("Haushaltskasse(20,00)"));

        // Printing goes through later because a message follows; the PDF must exist in the data
        // directory's report folder even though opening it fails.
        TestSupport.later(((JButton) Messages.field(konten, "jPrint"))::doClick);
        // No viewer command here: opening the report fails and the user is told so.
        Messages.waitForMessage();
        assertTrue(new File(base, "pentaho/reports/Konten.pdf").isFile());
    }

    @Test
    public void bookingBetweenTwoAccountsChangesBothAndIsDeleted() throws Exception {
        Buchen buchen = TestSupport.frame(Buchen.class);
        // The starting budgets are read instead of assumed, because other tests share the database
        // and may have moved them.
        double giro = Double.parseDouble(value("SELECT BUDGET FROM KONTEN WHERE ID = 11"));
        double bar = Double.parseDouble(value("SELECT BUDGET FROM KONTEN WHERE ID = 12"));
        TestSupport.onEdt(() -> {
            Main.getWorkSpaceController().openInternalFrame("Buchen");
            ((JComboBox) Messages.field(buchen, "jSource")).setSelectedItem("Giro");
            ((JComboBox) Messages.field(buchen, "jDest")).setSelectedItem("Giro");
            ((JTextField) Messages.field(buchen, "jBNR")).setText("77");
            ((JTextField) Messages.field(buchen, "jWert")).setText("12,50");
        });
        // Source equal to destination is refused with the SAME_ACCOUNT text from the module's
        // bundle; later is used because that message dialog blocks.
        TestSupport.later(((JButton) Messages.field(buchen, "jBTNSave"))::doClick);
        assertEquals(java.util.ResourceBundle.getBundle("Modules/Housekeeping/GUI/HaushaltStrings").getString("SAME_ACCOUNT"), Messages.waitForMessage());
        // the refused booking stays in the form for correction
        TestSupport.onEdt(() -> { });
        assertEquals("12,50", ((JTextField) Messages.field(buchen, "jWert")).getText());
        // a booking number the database refuses moves no budget
        TestSupport.onEdt(() -> {
            ((JComboBox) Messages.field(buchen, "jDest")).setSelectedItem("Bar");
            ((JTextField) Messages.field(buchen, "jBNR")).setText("R-17");
            ((JButton) Messages.field(buchen, "jBTNSave")).doClick();
        });
        // After the booking number is refused, Giro's budget is unchanged and the amount is still
        // in the form.
        assertEquals(giro, Double.parseDouble(value("SELECT BUDGET FROM KONTEN WHERE ID = 11")), 0.001);
        assertEquals("12,50", ((JTextField) Messages.field(buchen, "jWert")).getText());
        // A valid booking of 12,50 from Giro to Bar; the comma decimal is read as 12.5, as the
        // stored WERT shows.
        TestSupport.onEdt(() -> {
            ((JComboBox) Messages.field(buchen, "jDest")).setSelectedItem("Bar");
            ((JTextField) Messages.field(buchen, "jBNR")).setText("77");
            ((JTextField) Messages.field(buchen, "jWert")).setText("12,50");
            ((JTextComponent) Messages.field(buchen, "jVerwendung")).setText("Abheben");
            ((JButton) Messages.field(buchen, "jBTNSave")).doClick();
        });
        // 11 and 12 are the IDs of Giro and Bar from the seed.
        assertEquals("11,12,12.5", value("SELECT SOURCE || ',' || DEST || ',' || CAST(WERT AS NUMERIC(5,1)) FROM BUCHEN WHERE BNR = '77'"));
        // Worked numbers: Giro loses and Bar gains exactly 12.5 against the values read at the
        // start.
        assertEquals(giro - 12.5, Double.parseDouble(value("SELECT BUDGET FROM KONTEN WHERE ID = 11")), 0.001);
        assertEquals(bar + 12.5, Double.parseDouble(value("SELECT BUDGET FROM KONTEN WHERE ID = 12")), 0.001);

        // The booking's ID selects its row in the table before Delete, so the delete acts on that
        // booking.
        int id = Integer.parseInt(value("SELECT ID FROM BUCHEN WHERE BNR = '77'"));
        TestSupport.onEdt(() -> {
            Tools.gt.selectTableRow(Messages.field(buchen, "jBuchTable"), Messages.field(buchen, "buchTableData"), id);
            ((JButton) Messages.field(buchen, "jBTNDelete")).doClick();
        });
        assertEquals("0", value("SELECT COUNT(*) FROM BUCHEN WHERE BNR = '77'"));
        // the delete takes the amount back from both accounts
        assertEquals(giro, Double.parseDouble(value("SELECT BUDGET FROM KONTEN WHERE ID = 11")), 0.001);
        assertEquals(bar, Double.parseDouble(value("SELECT BUDGET FROM KONTEN WHERE ID = 12")), 0.001);
    }

    @Test
    public void shoppingListIsBookedPrintedAndMailed() throws Exception {
        // Two tree tables: ArticleTree holds the shop with its articles, and tree holds the
        // shopping lists.
        Einkaufslisten listen = TestSupport.frame(Einkaufslisten.class);
        JXTreeTable articles = Messages.field(listen, "ArticleTree");
        JXTreeTable lists = Messages.field(listen, "tree");
        // jButton3 saves the shop typed into jShopName; the next step finds it as a row of the
        // article tree.
        TestSupport.onEdt(() -> {
            Main.getWorkSpaceController().openInternalFrame("Einkaufslisten");
            ((JTextField) Messages.field(listen, "jShopName")).setText("Markt");
            ((JButton) Messages.field(listen, "jButton3")).doClick();
        });
        // An article priced 1,20 is saved under the selected shop with Giro and Bar as its
        // accounts, and then a new list is created.
        TestSupport.onEdt(() -> {
            articles.changeSelection(row(articles, "Markt"), 0, false, false);
            ((JTextField) Messages.field(listen, "jArticle")).setText("Milch");
            ((JTextField) Messages.field(listen, "jPrice")).setText("1,20");
            ((JComboBox) Messages.field(listen, "jSource")).setSelectedItem("Giro");
            ((JComboBox) Messages.field(listen, "jDest")).setSelectedItem("Bar");
            ((JButton) Messages.field(listen, "jSaveArticle")).doClick();
            ((JTextField) Messages.field(listen, "jShopList")).setText("Wocheneinkauf");
            ((JButton) Messages.field(listen, "jNewList")).doClick();
        });
        TestSupport.onEdt(() -> {
            // The article and the list are both selected, then the list click handler is called
            // with null, so it works from the current selection alone.
            articles.changeSelection(row(articles, "Milch"), 0, false, false);
            lists.changeSelection(row(lists, "Wocheneinkauf"), 0, false, false);
            listen.listTableMouseClicked(null);
            ((JTextField) Messages.field(listen, "jQuantity")).setText("3");
            ((JButton) Messages.field(listen, "jAddArticleToList")).doClick();
        });
        // Worked numbers: quantity 3 times price 1,20 gives the sum 3.6 in the list view.
        assertEquals("Milch,3,3.6", value("SELECT ARTICLE || ',' || QUANTITY || ',' || CAST(SUMME AS NUMERIC(5,1)) FROM HH_LIST_VIEW WHERE NAME = 'Wocheneinkauf'"));

        // A second article on the list: each booking of the list gets the next number.
        TestSupport.onEdt(() -> {
            articles.changeSelection(row(articles, "Markt"), 0, false, false);
            ((JTextField) Messages.field(listen, "jArticle")).setText("Brot");
            ((JTextField) Messages.field(listen, "jPrice")).setText("2,00");
            ((JButton) Messages.field(listen, "jSaveArticle")).doClick();
        });
        TestSupport.onEdt(() -> {
            articles.changeSelection(row(articles, "Brot"), 0, false, false);
            lists.changeSelection(row(lists, "Wocheneinkauf"), 0, false, false);
            listen.listTableMouseClicked(null);
            ((JTextField) Messages.field(listen, "jQuantity")).setText("1");
            ((JButton) Messages.field(listen, "jAddArticleToList")).doClick();
        });
        // Highest booking number before the list is booked; the list's two bookings must take the
        // next two numbers.
        int last = Integer.parseInt(value("SELECT MAX(BNR) FROM BUCHEN"));

        // jAccountList books each article of the selected list.
        TestSupport.onEdt(() -> {
            lists.changeSelection(row(lists, "Wocheneinkauf"), 0, false, false);
            listen.listTableMouseClicked(null);
            ((JButton) Messages.field(listen, "jAccountList")).doClick();
        });
        // Pressed through later because it ends in a message dialog, which waitForMessage takes
        // before the mail button is pressed.
        TestSupport.later(((JButton) Messages.field(listen, "jButton1"))::doClick);
        Messages.waitForMessage();
        TestSupport.onEdt(((JButton) Messages.field(listen, "jMailList"))::doClick);
        // The booking text is the list name, a dot and the article, and the amount is the list
        // line's sum.
        assertEquals("11,12,3.6", value("SELECT SOURCE || ',' || DEST || ',' || CAST(WERT AS NUMERIC(5,1)) FROM BUCHEN WHERE VERW = 'Wocheneinkauf.Milch'"));
        // LIST over the ordered subquery joins the numbers into one comma list; with last at 7 it
        // must read 8,9.
        assertEquals((last + 1) + "," + (last + 2), value("SELECT LIST(BNR) FROM (SELECT BNR FROM BUCHEN WHERE VERW STARTING WITH 'Wocheneinkauf.' ORDER BY BNR)"));
        File pdf = new File(base, "pentaho/reports/Einkaufslisten.pdf");
        assertTrue(pdf.isFile());
        // The mail dialog is showing with the report as its first attachment; canonical paths make
        // the comparison independent of how each path was written.
        MailSendDialog mail = TestSupport.frame(MailSendDialog.class);
        assertTrue(mail.isShowing());
        JList attachments = TestSupport.find(mail.getContentPane(), JList.class);
        File attached = Messages.field(attachments.getModel().getElementAt(0), "file");
        assertEquals(pdf.getCanonicalPath(), attached.getCanonicalPath());
    }

    @Test
    public void pieChartShowsTheMonthsOfOneAccountAndYear() throws Exception {
        Analyse analyse = TestSupport.frame(Analyse.class);
        TestSupport.onEdt(() -> {
            Main.getWorkSpaceController().openInternalFrame("Analyse");
            ((JComboBox) Messages.field(analyse, "jAccount")).setSelectedItem("Bar");
            ((JTextField) Messages.field(analyse, "jYear")).setText("2023");
            ((JButton) Messages.field(analyse, "jShowChart")).doClick();
        });
        JPanel pane = Messages.field(analyse, "jOwnChart");
        // The chart is the first component of jOwnChart, and its plot is a pie plot whose dataset
        // the asserts read.
        PieDataset data = ((PiePlot) ((ChartPanel) pane.getComponent(0)).getChart().getPlot()).getDataset();
        // Bar is the destination of all four seeded bookings, but only the three of the chosen
        // year count, and the two in the same month merge: 40 + 2 = 42, then 10, so there are two
        // slices.
        assertEquals(2, data.getItemCount());
        assertEquals(42.0, data.getValue(0).doubleValue(), 0.001);
        assertEquals(10.0, data.getValue(1).doubleValue(), 0.001);
    }
}

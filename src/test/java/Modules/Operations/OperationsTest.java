/*
 * Runs CalculationPro's accounting, open accounts, dunning and article screens through their own
 * components and checks the results with SQL. start runs once for the class, so every test shares
 * one base directory, one running program and one AccountingDialog, and documents written by one
 * test stay for the next. The helpers find a component by its field name, act on it on the event
 * thread and read single values back through a fresh DBAccess copy. Where a click raises a modal
 * message, the click is queued with TestSupport.later and the message is then answered through
 * Messages.answer.
 */
package Modules.Operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.DBAccess.DBAccess;
import Control.Main;
import Control.TestSupport;

import Modules.Operations.Control.AccountDBAccess;
import Modules.Operations.GUI.AccountingDialog;
import Modules.Operations.GUI.ArticleDialog;
import Modules.Operations.GUI.DunningsDialog;
import Modules.Operations.GUI.OpenAccountsDialog;
import Modules.Operations.Model.Document;

import Tools.Messages;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Documents, articles, open bills and dunning through the screens CalculationPro's navigation
 * creates, and the joins they rest on.
 */
public class OperationsTest {

    private static File base;
    /**
     * The dialog that newDocument, addItem and convert all act on, fetched once by class name from
     * the workspace controller.
     */
    private static AccountingDialog accounting;

    @BeforeClass
    public static void start() throws Exception {
        base = TestSupport.newBasedir();
        Main.main(new String[]{"CalculationPro"});
        accounting = (AccountingDialog) Main.getWorkSpaceController().getSubModuleInstance(AccountingDialog.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("AccountingDialog"));
    }

    /**
     * Returns the current text of the text component held in the screen's field of that name.
     */
    static String text(Object screen, String field) {
        return ((JTextComponent) Messages.field(screen, field)).getText();
    }

    /**
     * Sets the text, then sends a synthetic KEY_RELEASED straight to each key listener of the
     * field, all on the event thread. setText fires no key events, so without this step the
     * listeners that recompute on key release would not run.
     */
    static void type(Object screen, String field, String text) throws Exception {
        JTextField f = Messages.field(screen, field);
        TestSupport.onEdt(() -> {
            f.setText(text);
            KeyEvent released = new KeyEvent(f, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0');
            for (java.awt.event.KeyListener l : f.getKeyListeners()) {
                l.keyReleased(released);
            }
        });
    }

    /**
     * Finds the button by field name and clicks it on the event thread.
     */
    static void click(Object screen, String button) throws Exception {
        JButton b = Messages.field(screen, button);
        TestSupport.onEdt(b::doClick);
    }

    /**
     * Runs the query on a copy of the program's DBAccess and returns the first column of the first
     * row as a double, or -1 when there is no row. The copy is disconnected before returning.
     */
    static double number(String sql) {
        DBAccess db = Main.getDBAccess().copy();
        db.setSqlStmt(sql);
        db.execSql();
        double d = db.cursorNext() ? db.getResultDouble(1) : -1;
        db.disconnect();
        return d;
    }

    /**
     * Casts number's result to int, so a missing row gives -1 and any decimals are dropped.
     */
    static int count(String sql) {
        return (int) number(sql);
    }

    /** New document of a type with a name, saved; returns its id. */
    static int newDocument(int typ, String name) throws Exception {
        JComboBox typCombo = Messages.field(accounting, "typComboBox");
        // The index picked here is the document type; the tests use 0 for an offer, 2 for a bill
        // and 4 for a credit note, matching the typ values they query.
        TestSupport.onEdt(() -> typCombo.setSelectedIndex(typ));
        click(accounting, "newButton");
        TestSupport.onEdt(() -> ((JTextField) Messages.field(accounting, "nameTextField")).setText(name));
        click(accounting, "saveButton");
        // The id is read from the dialog's document after the save, so it is the id of the row
        // just stored.
        return ((Document) Messages.field(accounting, "document")).getId();
    }

    static void addItem(String number, String name, String count, String netSinglePrice) throws Exception {
        click(accounting, "newItemButton");
        // Article number, name, count and 19 % tax are set together first. The net single price
        // goes in last through type, so the price listeners work from the count and tax already in
        // place.
        TestSupport.onEdt(() -> {
            ((JTextField) Messages.field(accounting, "articlenrTextField")).setText(number);
            ((JTextField) Messages.field(accounting, "articleNameTextField")).setText(name);
            ((JTextField) Messages.field(accounting, "countTextField")).setText(count);
            ((JComboBox) Messages.field(accounting, "taxComboBox")).setSelectedItem("19");
        });
        type(accounting, "netSinglePriceTextField", netSinglePrice);
        click(accounting, "addItemButton");
    }

    @Test
    public void offerWithItemsGetsNumberTotalsAndBecomesABill() throws Exception {
        int offer = newDocument(0, "Erika Muster");
        assertTrue(offer > 0);
        // The first offer in this base gets number AN-1; the check holds only while no earlier
        // offer exists in the shared database.
        assertEquals("AN-1", text(accounting, "numberTextField"));
        // Worked totals: 10 × 2,00 + 4 × 0,50 = 22,00 net, and 22,00 × 1,19 = 26,18 gross, as
        // documents_total_costs must show.
        addItem("A-1", "Schraube", "10", "2,00");
        addItem("A-2", "Mutter", "4", "0,50");
        assertEquals(2, count("SELECT COUNT(*) FROM items WHERE did=" + offer));
        assertEquals(22.0, number("SELECT net FROM documents_total_costs WHERE did=" + offer), 0.001);
        assertEquals(26.18, number("SELECT gross FROM documents_total_costs WHERE did=" + offer), 0.001);

        // The offer becomes an order (typ 1) and the order a bill (typ 2); the bill must carry the
        // same two items and the same gross of 26,18.
        int order = convert(AccountingDialog.ACTION_ORDER, 1);
        int bill = convert(AccountingDialog.ACTION_BILL, 2);
        assertEquals(2, count("SELECT COUNT(*) FROM items WHERE did=" + bill));
        assertEquals(26.18, number("SELECT gross FROM documents_total_costs WHERE did=" + bill), 0.001);
        // The offer's gid is read, and the order and the bill must carry that same gid.
        int gid = count("SELECT gid FROM documents WHERE id=" + offer);
        assertEquals(gid, count("SELECT gid FROM documents WHERE id=" + order));
        assertEquals(gid, count("SELECT gid FROM documents WHERE id=" + bill));
        assertEquals("RE-1", AccountDBAccess.getItemDocument(bill).getNumber());

        // The bill converted from the order (whose status box is empty) gets a bill's status.
        assertEquals(Document.STATUS_OPEN, count("SELECT status FROM documents WHERE id=" + bill));

        // With a net discount and the gross single price typed last, a new count keeps the
        // discounted net single price: 119,00 at 19 % and 10 % discount gives 111,11 less 11,11.
        click(accounting, "newItemButton");
        // Tax is set before any price, so the gross-to-net step below uses 19 %.
        TestSupport.onEdt(() -> ((JComboBox) Messages.field(accounting, "taxComboBox")).setSelectedItem("19"));
        type(accounting, "countTextField", "1");
        type(accounting, "netDiscountTextField", "10");
        type(accounting, "grossSinglePriceTextField", "119,00");
        // Changing the count to 2 keeps the net single price at 100,00, so the net price becomes 2
        // × 100,00 = 200,00.
        type(accounting, "countTextField", "2");
        assertEquals("200,00", text(accounting, "netPriceTextField"));
    }

    /** Converts the shown document by an action of its action box; returns the new document's id. */
    static int convert(String actionItem, int typ) throws Exception {
        // Counts documents of the target type first, so the wait below can notice when a new one
        // appears.
        int before = count("SELECT COUNT(*) FROM documents WHERE typ=" + typ);
        JComboBox action = Messages.field(accounting, "actionComboBox");
        // The selection and the popup-closing call are queued with later, not awaited: the action
        // then asks for confirmation in a modal message, which Messages.answer must answer from
        // this thread. popupMenuWillBecomeInvisible is called directly with a null event, as no
        // popup is ever shown.
        TestSupport.later(() -> {
            action.setSelectedItem(actionItem);
            for (javax.swing.event.PopupMenuListener l : action.getPopupMenuListeners()) {
                l.popupMenuWillBecomeInvisible(null);
            }
        });
        Messages.answer(JOptionPane.YES_OPTION);
        // Polls at most 50 times, 100 ms apart, about 5 s in all, until the count of that type
        // rises; after the limit the loop ends even if it has not.
        for (int i = 0; i < 50 && count("SELECT COUNT(*) FROM documents WHERE typ=" + typ) == before; i++) {
            Thread.sleep(100);
        }
        // An empty task on the event thread makes events queued before it run before the id is
        // read.
        TestSupport.onEdt(() -> { });
        // The newest id of that type is taken as the converted document.
        return count("SELECT MAX(id) FROM documents WHERE typ=" + typ);
    }

    @Test
    public void documentGroupsAndCancelledStatusAreKept() throws Exception {
        // Two documents are inserted under the current first free gid with fixed ids 901 and 902.
        // The first free gid must then be exactly one higher, so two documents sharing a gid use
        // up a single gid.
        int before = AccountDBAccess.getFirstFreeGID();
        DBAccess db = Main.getDBAccess().copy();
        db.setSqlStmt("INSERT INTO documents (id, gid, typ, status, num) VALUES (901, " + before + ", 2, 0, 'X-1')");
        db.execSql();
        db.setSqlStmt("INSERT INTO documents (id, gid, typ, status, num) VALUES (902, " + before + ", 3, 0, 'X-2')");
        db.execSql();
        db.disconnect();
        assertEquals(before + 1, AccountDBAccess.getFirstFreeGID());

        int credit = newDocument(4, "Hans Gutschrift");
        JComboBox status = Messages.field(accounting, "statusComboBox");
        // Picking the cancelled status and saving stores status 5; the second save without a
        // change must keep 5 and not reset it.
        TestSupport.onEdt(() -> status.setSelectedItem(Document.CANCELED));
        click(accounting, "saveButton");
        assertEquals(5, count("SELECT status FROM documents WHERE id=" + credit));
        click(accounting, "saveButton");
        assertEquals(5, count("SELECT status FROM documents WHERE id=" + credit));
    }

    @Test
    public void partAndFullPaymentSetTheBillStatus() throws Exception {
        int bill = newDocument(2, "Zahler GmbH");
        // Worked gross: 71,975 × 1,19 = 85,65025, which the query reads as 85,65 within the 0,001
        // tolerance.
        addItem("P-1", "Beratung", "1", "71,975");
        assertEquals(85.65, number("SELECT gross FROM documents_total_costs WHERE did=" + bill), 0.001);
        OpenAccountsDialog open = (OpenAccountsDialog) Main.getWorkSpaceController().getSubModuleInstance(OpenAccountsDialog.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("OpenAccountsDialog"));
        JXTable bills = Messages.field(open, "billTable");
        // Selects the row whose first column matches the bill's id, comparing string forms so the
        // cell's type does not matter.
        TestSupport.onEdt(() -> {
            for (int r = 0; r < bills.getRowCount(); r++) {
                if (String.valueOf(bill).equals(String.valueOf(bills.getValueAt(r, 0)))) {
                    bills.setRowSelectionInterval(r, r);
                }
            }
        });
        type(open, "valueTextField", "50,00");
        click(open, "saveButton");
        // A first payment of 50,00 against 85,65 leaves the bill partly paid, status 3.
        assertEquals(3, count("SELECT status FROM documents WHERE id=" + bill));
        // 85,65 - 50,00 - 35,65 is not exactly 0 in doubles; the rest counts in cents.
        type(open, "valueTextField", "35,65");
        // The second save is queued with later because it shows the paid message; answer confirms
        // it and returns its text, which must be MSG_PAID.
        TestSupport.later(() -> ((JButton) Messages.field(open, "saveButton")).doClick());
        assertEquals(ResourceBundle.getBundle("Modules/Operations/GUI/OpenAccountsDialog").getString("MSG_PAID"),
                Messages.answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> { });
        // Fully paid gives status 4, and the two payments sum to 85,65.
        assertEquals(4, count("SELECT status FROM documents WHERE id=" + bill));
        assertEquals(85.65, number("SELECT SUM(val) FROM documents_payments WHERE did=" + bill), 0.001);
        // Deleting one of the two payments leaves the bill partly paid again.
        JXTable payments = Messages.field(open, "paymentsTable");
        // The first payment row is deleted after a yes. Either payment leaves less than 85,65
        // paid, so one row remains and the status falls back to 3.
        TestSupport.onEdt(() -> payments.setRowSelectionInterval(0, 0));
        TestSupport.later(() -> ((JButton) Messages.field(open, "deleteButton")).doClick());
        Messages.answer(JOptionPane.YES_OPTION);
        TestSupport.onEdt(() -> { });
        assertEquals(1, count("SELECT COUNT(*) FROM documents_payments WHERE did=" + bill));
        assertEquals(3, count("SELECT status FROM documents WHERE id=" + bill));
    }

    @Test
    public void overdueBillIsDunnedOnceAndExcludedBillsAreNot() throws Exception {
        int bill = newDocument(2, "Saeumig AG");
        addItem("D-1", "Ware", "1", "10,00");
        DBAccess db = Main.getDBAccess().copy();
        // Writes an earlier specific date for the bill directly into the database, so that the
        // dunning screen opened afterwards lists it among the bills to dun.
        db.setSqlStmt("UPDATE documents_specific_data SET specificdate='2020-01-01' WHERE did=" + bill);
        db.execSql();
        db.disconnect();
        DunningsDialog dun = (DunningsDialog) Main.getWorkSpaceController().getSubModuleInstance(DunningsDialog.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("DunningsDialog"));
        JXTable todo = Messages.field(dun, "todoBillTable");
        TestSupport.onEdt(() -> {
            for (int r = 0; r < todo.getRowCount(); r++) {
                if (String.valueOf(bill).equals(String.valueOf(todo.getValueAt(r, 0)))) {
                    todo.setRowSelectionInterval(r, r);
                }
            }
        });
        // Dunning the selected bill stores exactly one documents_dunnings row for it, with step 0.
        click(dun, "dunButton");
        assertEquals(1, count("SELECT COUNT(*) FROM documents_dunnings WHERE did=" + bill));
        assertEquals(0, count("SELECT step FROM documents_dunnings WHERE did=" + bill));
        // After the event thread settles, selecting the first dunning row must load a dunning
        // whose bill is this bill.
        TestSupport.onEdt(() -> { });
        JXTable dunnings = Messages.field(dun, "dunningsTable");
        TestSupport.onEdt(() -> dunnings.setRowSelectionInterval(0, 0));
        assertEquals(bill, ((Modules.Operations.Model.Dunning) Messages.field(dun, "dunning")).getBill().getId());
    }

    @Test
    public void articleNeedsACategoryNameAndANumberAndIsFoundByNumber() throws Exception {
        ArticleDialog article = (ArticleDialog) Main.getWorkSpaceController().getSubModuleInstance(ArticleDialog.class.getName());
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame("ArticleDialog"));
        ResourceBundle rb = ResourceBundle.getBundle("Modules/Operations/GUI/ArticleDialog");
        click(article, "newButton");
        // Adding a category with an empty name shows MSG_NONAME; the click is queued with later so
        // the message can be answered here.
        TestSupport.later(((JButton) Messages.field(article, "addcategoryButton"))::doClick);
        assertEquals(rb.getString("MSG_NONAME"), Messages.answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> ((JTextField) Messages.field(article, "categoryTextField")).setText("Werkzeug"));
        click(article, "addcategoryButton");
        assertEquals(1, count("SELECT COUNT(*) FROM article_category WHERE val='Werkzeug'"));

        TestSupport.onEdt(() -> ((JTextField) Messages.field(article, "articleNameTextField")).setText("Kabel"));
        // Saving an article with a name but no number shows MSG_VERIFY and stores no row.
        TestSupport.later(((JButton) Messages.field(article, "saveButton"))::doClick);
        assertEquals(rb.getString("MSG_VERIFY"), Messages.answer(JOptionPane.OK_OPTION));
        assertEquals(0, count("SELECT COUNT(*) FROM article WHERE name='Kabel'"));
        TestSupport.onEdt(() -> ((JTextField) Messages.field(article, "articlenrTextField")).setText("K-1"));
        click(article, "saveButton");
        // With a number set, the article is stored with iid NULL and can be found again by number.
        assertEquals(1, count("SELECT COUNT(*) FROM article WHERE num='K-1' AND iid IS NULL"));
        assertEquals("Kabel", Modules.Operations.Control.ArticleDBAccess.getArticleByNum("K-1").getName());

        // A supplier given to another article, after New or picked in the table, is a row of its
        // own; the article it came from keeps its supplier.
        int kabel = count("SELECT id FROM article WHERE num='K-1'");
        TestSupport.onEdt(() -> ((JTextField) Messages.field(article, "suppliernameTextField")).setText("Holz Huber"));
        click(article, "addsupplierButton");
        click(article, "newButton");
        // New clears the supplier name field, so no supplier text carries over to the next
        // article.
        assertEquals("", text(article, "suppliernameTextField"));
        TestSupport.onEdt(() -> {
            ((JTextField) Messages.field(article, "articleNameTextField")).setText("Stecker");
            ((JTextField) Messages.field(article, "articlenrTextField")).setText("K-2");
        });
        click(article, "saveButton");
        int stecker = count("SELECT id FROM article WHERE num='K-2'");
        TestSupport.onEdt(() -> ((JTextField) Messages.field(article, "suppliernameTextField")).setText("Holz Huber"));
        // Giving Stecker the supplier Holz Huber shows MSG_SUPPLIER_ALREADYEXISTS and adds no row;
        // Eisen Meier is then added to Stecker instead, for two supplier rows in all.
        TestSupport.later(((JButton) Messages.field(article, "addsupplierButton"))::doClick);
        assertEquals(rb.getString("MSG_SUPPLIER_ALREADYEXISTS"), Messages.answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> ((JTextField) Messages.field(article, "suppliernameTextField")).setText("Eisen Meier"));
        click(article, "addsupplierButton");
        assertEquals(1, count("SELECT COUNT(*) FROM article_supplier WHERE articleid=" + kabel + " AND name='Holz Huber'"));
        assertEquals(1, count("SELECT COUNT(*) FROM article_supplier WHERE articleid=" + stecker + " AND name='Eisen Meier'"));
        assertEquals(2, count("SELECT COUNT(*) FROM article_supplier WHERE articleid IN (" + kabel + ", " + stecker + ")"));
        // Selecting Kabel's row by id makes the next supplier go to Kabel, which then has two
        // supplier rows while Stecker still has one.
        TestSupport.onEdt(() -> Tools.gt.selectTableRow(Messages.field(article, "articleTable"), Messages.field(article, "tdArticleTable"), kabel));
        TestSupport.onEdt(() -> ((JTextField) Messages.field(article, "suppliernameTextField")).setText("Kupfer Koch"));
        click(article, "addsupplierButton");
        assertEquals(1, count("SELECT COUNT(*) FROM article_supplier WHERE articleid=" + stecker + " AND name='Eisen Meier'"));
        assertEquals(2, count("SELECT COUNT(*) FROM article_supplier WHERE articleid=" + kabel));
    }
}

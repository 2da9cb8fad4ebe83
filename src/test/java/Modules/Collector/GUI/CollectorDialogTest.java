/*
 * Drives the collection manager frame through its Swing components against a seeded TECHNIK.FDB
 * and checks each effect with SQL on that same database. All tests share one frame and one
 * database, so rows left by one test are visible to the others. Each test first picks a type in
 * the frame's comboboxTyp combo. Form actions run on the event thread through onEdt. Actions that
 * open a modal dialog or confirmation use clickLater and are followed by waitForWindow or answer,
 * so the test thread is not blocked while the dialog is open.
 */
package Modules.Collector.GUI;

import static Control.TestSupport.value;
import static Modules.TechTest.answer;
import static Modules.TechTest.clickLater;
import static Modules.TechTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import GUI.ComboEdit;

import Modules.Statistics.Control.CollectorStatistics;
import Modules.TechTest;

import Tools.JavaExtensions.GUI.Wizard.WizardDialog;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.Test;

import productsearch.ProductSearchServer;

/**
 * The collection manager on a test database that holds collection types (the demo allows no new
 * ones): items with user fields, labels, the product search wizard, lending, overview and print.
 */
public class CollectorDialogTest {

    /**
     * Base directory returned by TechTest.start; sql() reads the database file under it.
     */
    private static File base;
    /**
     * The collection frame shared by every test; it is created once, after the seed rows exist.
     */
    private static CollectorDialog d;

    @BeforeClass
    public static void startCollector() throws Exception {
        // Seeds four types: Buecher starts empty, Medien gets the Verlag and Listenpreis fields
        // that the search wizard fills, Spiele gets one item for lending, and Muenzen gets three
        // items with Jahr values for the overview order and the statistics.
        base = TechTest.start("Collector", "TECHNIK.FDB",
                "INSERT INTO c_typen (id, val, comboname) VALUES (1, '_Buecher', 'TYP')",
                "INSERT INTO c_typen (id, val, comboname) VALUES (2, '_Medien', 'TYP')",
                "INSERT INTO c_typen (id, val, comboname) VALUES (3, '_Spiele', 'TYP')",
                "INSERT INTO c_typen (id, val, comboname) VALUES (4, '_Muenzen', 'TYP')",
                "INSERT INTO c_felder (id, id_typ, feldname, ordernr) VALUES (1, 2, 'Verlag', 1)",
                "INSERT INTO c_felder (id, id_typ, feldname, ordernr) VALUES (2, 2, 'Listenpreis', 2)",
                "INSERT INTO c_items (id, id_typ, bezeichnung) VALUES (50, 3, 'Schach')",
                "INSERT INTO c_felder (id, id_typ, feldname, ordernr) VALUES (10, 4, 'Jahr', 1)",
                "INSERT INTO c_felder (id, id_typ, feldname, ordernr) VALUES (11, 4, 'Land', 2)",
                "INSERT INTO c_items (id, id_typ, bezeichnung) VALUES (60, 4, 'Euro')",
                "INSERT INTO c_items (id, id_typ, bezeichnung) VALUES (61, 4, 'Taler')",
                "INSERT INTO c_items (id, id_typ, bezeichnung) VALUES (62, 4, 'Mark')",
                "INSERT INTO c_daten (id, id_feld, id_item, daten) VALUES (1, 10, 60, '2002')",
                "INSERT INTO c_daten (id, id_feld, id_item, daten) VALUES (2, 10, 61, '1790')",
                "INSERT INTO c_daten (id, id_feld, id_item, daten) VALUES (3, 10, 62, '1875')");
        // The frame is built after seeding, so its type combo already lists the inserted types.
        d = TestSupport.frame(CollectorDialog.class);
    }

    /**
     * Returns the first value of the query as text; numeric results are parsed by the callers.
     */
    private static String sql(String query) throws Exception {
        return value(base, "TECHNIK.FDB", query);
    }

    /** Connections to the test database, the one that asks included. */
    private static int attachments() throws Exception {
        // mon$system_flag = 0 leaves out the server's own system connections, so only user
        // connections are counted.
        return Integer.parseInt(sql("SELECT COUNT(*) FROM mon$attachments WHERE mon$system_flag = 0"));
    }

    /**
     * Resolves the named component with get before the lambda runs, so only setText runs on the
     * event thread.
     */
    private static void type(Object o, String field, String text) throws Exception {
        JTextComponent f = get(o, field);
        TestSupport.onEdt(() -> f.setText(text));
    }

    private static void click(Object o, String button) throws Exception {
        AbstractButton b = get(o, button);
        TestSupport.onEdt(b::doClick);
    }

    /**
     * The names passed here lack the leading underscore that c_typen.val stores, matching the text
     * the combo shows.
     */
    private static void chooseType(Object frame, String name) throws Exception {
        JComboBox c = get(frame, "comboboxTyp");
        TestSupport.onEdt(() -> c.setSelectedItem(name));
    }

    /**
     * Compares every cell as text and selects the first row that holds the text; if no cell
     * matches, an AssertionError is thrown.
     */
    private static void selectRow(JTable t, String text) throws Exception {
        TestSupport.onEdt(() -> {
            for (int r = 0; r < t.getRowCount(); r++) {
                for (int c = 0; c < t.getColumnCount(); c++) {
                    if (text.equals(String.valueOf(t.getValueAt(r, c)))) {
                        t.setRowSelectionInterval(r, r);
                        return;
                    }
                }
            }
            throw new AssertionError("no row " + text);
        });
    }

    /** The demo version allows no further collection type: the type dialog's save stays off. */
    @Test
    public void demoAllowsNoNewType() throws Exception {
        // clickLater is used because the type dialog is modal and a direct click would block until
        // it closed.
        clickLater((JButton) get(d, "typCombo"));
        ItemTypEingabeDialog t = TestSupport.waitForWindow(ItemTypEingabeDialog.class);
        ComboEdit c = TestSupport.find(t.getContentPane(), ComboEdit.class);
        // A maximum count of 0 means no further type may be added.
        assertEquals("0", ((JLabel) get(t, "l_max_anzahl")).getText());
        type(c, "e_eingabe", "Briefmarken");
        click(c, "b_speichern");
        assertFalse(((JButton) get(c, "b_speichern")).isEnabled());
        click(c, "endButton");
        TechTest.waitClosed(t);
        // The typed name would be stored with the underscore prefix, so none must exist.
        assertEquals("0", sql("SELECT COUNT(*) FROM c_typen WHERE val = '_Briefmarken'"));
    }

    /**
     * A type with two user fields, two items with values, edit, delete, the maker label's wording.
     * Adding, ordering and deleting fields leaves no database connection open.
     */
    @Test
    public void itemsWithUserFields() throws Exception {
        chooseType(d, "Buecher");
        // Baseline taken before any field work; the checks at the end of this block allow the
        // count to fall but not to rise.
        int before = attachments();
        for (String feld : new String[]{"Verlag", "Seiten"}) {
            // Each "neu" prompt is answered with the field name; order is Verlag then Seiten.
            clickLater((JMenuItem) get(d, "neu"));
            answer(feld);
        }
        clickLater((JMenuItem) get(d, "sortieren"));
        JDialog order = TestSupport.waitForWindow(JDialog.class);
        // The ordering dialog is closed through jButton5, and the test waits until it is gone
        // before counting connections again.
        click(d, "jButton5");
        TechTest.waitClosed(order);
        assertTrue(attachments() <= before);
        String[][] items = {{"Faust", "Goethe", "Reclam", "136"}, {"Effi Briest", "Fontane", "dtv", "336"}};
        for (String[] i : items) {
            click(d, "btnNew");
            type(d, "e_Bezeichnung", i[0]);
            type(d, "e_Hersteller", i[1]);
            // Entered as day.month.year; the check further down sees it stored as 2020-02-01.
            type(d, "e_Kaufdatum", "01.02.2020");
            // spezialDaten holds one CustomTextField per user field of the chosen type; two fields
            // were just added.
            List<CustomTextField> felder = TestSupport.findAll((JPanel) get(d, "spezialDaten"), CustomTextField.class);
            assertEquals(2, felder.size());
            for (CustomTextField f : felder) {
                // The value is picked by field name, not by position, so the field order cannot
                // mix up publisher and page count.
                type(f, "textfield", f.getDatenfeld().name.equals("Verlag") ? i[2] : i[3]);
            }
            click(d, "btnSave");
        }
        assertEquals("2", sql("SELECT COUNT(*) FROM c_items WHERE id_typ = 1"));
        // c_daten_view pairs each stored value with its field name, which lets the query look a
        // value up by item and field.
        assertEquals("dtv", sql("SELECT daten FROM c_daten_view v JOIN c_items i ON i.id = v.id_item WHERE i.bezeichnung = 'Effi Briest' AND v.feldname = 'Verlag'"));

        // Selecting a row loads that item into the form, as the maker field check shows.
        selectRow((JTable) get(d, "collectionTable"), "Faust");
        assertEquals("Goethe", ((JTextField) get(d, "e_Hersteller")).getText());
        type(d, "e_Stueckzahl", "3");
        click(d, "btnSave");
        // One query proves three things: the edit stored the new count, the date is kept in ISO
        // form, and the user field survived the save.
        assertEquals("3|2020-02-01|Reclam", sql("SELECT i.stueckzahl || '|' || i.kaufdatum || '|' || v.daten FROM c_items i JOIN c_daten_view v ON v.id_item = i.id WHERE i.bezeichnung = 'Faust' AND v.feldname = 'Verlag'"));

        selectRow((JTable) get(d, "collectionTable"), "Effi Briest");
        clickLater((JButton) get(d, "btnDelete"));
        answer();
        // Only Faust remains of this type after the confirmed delete.
        assertEquals("Faust", sql("SELECT LIST(bezeichnung) FROM c_items WHERE id_typ = 1"));
        // Deleting an item also removes its user field values.
        assertEquals("0", sql("SELECT COUNT(*) FROM c_daten WHERE daten = 'dtv'"));

        JPopupMenu menu = get(d, "hersteller");
        for (Component c : menu.getComponents()) {
            // Picks the maker menu entry named "2"; the checks below expect it to store 2 in
            // c_typen.hersteller and relabel the maker field with the field name Verlag.
            if ("2".equals(c.getName())) {
                TestSupport.onEdt(((JMenuItem) c)::doClick);
            }
        }
        assertEquals("2", sql("SELECT hersteller FROM c_typen WHERE id = 1"));
        assertEquals("Verlag:", ((JLabel) get(d, "l_hersteller")).getText());

        before = attachments();
        for (CustomTextField f : TestSupport.findAll((JPanel) get(d, "spezialDaten"), CustomTextField.class)) {
            if (f.getDatenfeld().name.equals("Seiten")) {
                // Each user field carries its own context menu with a delete entry; it asks for
                // confirmation, which answer() gives.
                clickLater((JMenuItem) get(f, "loeschen"));
                answer();
            }
        }
        // Only Verlag is left after Seiten is deleted, and the connection count must not rise
        // again.
        assertEquals("Verlag", sql("SELECT LIST(feldname) FROM c_felder WHERE id_typ = 1"));
        assertTrue(attachments() <= before);
    }

    /** ISBN and keyword searches against the local product search; picked hits become items with covers. */
    @Test
    public void productSearchWizard() throws Exception {
        // Port 0 lets the server take any free port, and it serves its replies from the
        // stubs/productsearch directory.
        ProductSearchServer server = new ProductSearchServer(0, new File("stubs/productsearch"));
        server.start();
        // Points the search client at the local server; the finally block stops the server even
        // when a wizard step fails.
        System.setProperty("productsearch.host", "127.0.0.1:" + server.getPort());
        try {
            chooseType(d, "Medien");
            wizard("3-15-000001-7");
            wizard("die verwandlung");
        } finally {
            server.stop();
        }
        // The inner ORDER BY makes the LIST result order fixed: two items, one from each search.
        assertEquals("Die Verwandlung,Faust. Der Trag\u00f6die erster Teil", sql("SELECT LIST(bezeichnung) FROM (SELECT bezeichnung FROM c_items WHERE id_typ = 2 ORDER BY bezeichnung)"));
        // feldname DESC puts Verlag before Listenpreis, so the publisher comes first and the price
        // second; the article number is the searched ISBN without hyphens.
        assertEquals("Reclam|EUR 2,60", sql("SELECT LIST(daten, '|') FROM (SELECT v.daten FROM c_daten_view v JOIN c_items i ON i.id = v.id_item WHERE i.artikelnummer = '3150000017' ORDER BY v.feldname DESC)"));
        // Each added item got a non-empty cover image row in image_archive under the Collector
        // type.
        assertEquals("2", sql("SELECT COUNT(*) FROM image_archive a JOIN c_items i ON i.id = a.ident WHERE a.typ = 'Collector' AND i.id_typ = 2 AND a.data IS NOT NULL"));
    }

    /**
     * Runs one wizard pass: enter the term, go to the results, pick the single hit and finish.
     */
    private static void wizard(String term) throws Exception {
        clickLater((JButton) get(d, "btnAmazon"));
        WizardDialog w = TestSupport.waitForWindow(WizardDialog.class);
        WizAmazonSearch search = TestSupport.find(w.getContentPane(), WizAmazonSearch.class);
        type(search, "e_suchbegriff", term);
        click(w, "btnnext");
        WizAmazonResult result = TestSupport.find(w.getContentPane(), WizAmazonResult.class);
        List<ItemInfoPanel> hits = TestSupport.findAll(result, ItemInfoPanel.class);
        assertEquals(1, hits.size());
        // A synthetic single click at (5,5) on the hit panel picks the hit, the same way a user
        // click does.
        TestSupport.onEdt(() -> hits.get(0).dispatchEvent(
                new MouseEvent(hits.get(0), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        click(w, "btnfinish");
        TechTest.waitClosed(w);
    }

    /** Lend an item twice, list current and all loans, edit one and take back the other. */
    @Test
    public void lending() throws Exception {
        // Lends the seeded Schach item twice; the first due date lies far ahead and the second
        // lies in the past.
        chooseType(d, "Spiele");
        selectRow((JTable) get(d, "collectionTable"), "Schach");
        String[][] loans = {{"Anna", "31.12.2099"}, {"Bernd", "10.01.2021"}};
        for (String[] l : loans) {
            clickLater((JButton) get(d, "btnVerleih"));
            VerleihEingabeDialog v = TestSupport.waitForWindow(VerleihEingabeDialog.class);
            // The name is set through the combo's editor item rather than a selection, so a name
            // not yet listed is accepted.
            TestSupport.onEdt(() -> ((JComboBox) getQuiet(v, "cb_name")).getEditor().setItem(l[0]));
            type(v, "e_bis", l[1]);
            click(v, "btnOk");
            TechTest.waitClosed(v);
        }
        // The loan list is a separate internal frame with its own type combo, which must also be
        // set to Spiele.
        VerleihDialog list = TestSupport.frame(VerleihDialog.class);
        Main.getWorkSpaceController().openInternalFrame("VerleihDialog");
        chooseType(list, "Spiele");
        JTable table = get(list, "verleihTable");
        assertEquals(2, table.getRowCount());
        // With only current loans shown, just the loan due in the far future remains; the second
        // click turns the filter off again.
        click(list, "checkBoxNurAktuell");
        assertEquals(1, table.getRowCount());
        click(list, "checkBoxNurAktuell");

        selectRow(table, "Anna");
        // A double click (click count 2) opens the selected loan for editing; later is used
        // because that dialog is modal.
        TestSupport.later(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1)));
        VerleihEingabeDialog v = TestSupport.waitForWindow(VerleihEingabeDialog.class);
        assertEquals("Anna", ((JComboBox) get(v, "cb_name")).getEditor().getItem());
        type(v, "e_bemerkungen", "mit Figuren");
        click(v, "btnOk");
        TechTest.waitClosed(v);
        // Editing updates the existing loan row rather than adding one.
        assertEquals("mit Figuren", sql("SELECT bemerkungen FROM c_verleih WHERE name = 'Anna'"));

        selectRow(table, "Bernd");
        clickLater((JButton) get(list, "btnDelete"));
        answer();
        assertEquals("Anna", sql("SELECT LIST(name) FROM c_verleih"));
    }

    /**
     * Wraps any exception from get in a RuntimeException so it can be called inside the lambda
     * passed to onEdt.
     */
    private static Object getQuiet(Object o, String name) {
        try {
            return get(o, name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The statistics "Größe der Sammlung" names each type beside its item count. */
    @Test
    public void collectionSizeByType() throws Exception {
        JXTable table = new JXTable();
        // Fills the table with one row per type, name first and item count second.
        CollectorStatistics.anzahlItems(table, "Typ", "Anzahl");
        for (int r = 0; r < table.getRowCount(); r++) {
            // The count arrives as a Double. Muenzen is the only type with three items whatever
            // order the tests run in: Buecher ends with 1, Medien with 2 and Spiele with 1.
            if (((Double) table.getValueAt(r, 1)) == 3) {
                assertEquals("Muenzen", table.getValueAt(r, 0));
                return;
            }
        }
        throw new AssertionError("no type with 3 items");
    }

    /** Tiles of a type in the order of its first field's values, gone when another type is chosen; the catalogue printed as PDF. */
    @Test
    public void overviewAndCatalogue() throws Exception {
        // The overview is another internal frame with its own type combo; its tiles are
        // ItemInfoPanels inside the layered pane "pane".
        OverviewDialog o = TestSupport.frame(OverviewDialog.class);
        Main.getWorkSpaceController().openInternalFrame("OverviewDialog");
        chooseType(o, "Muenzen");
        List<ItemInfoPanel> tiles = TestSupport.findAll((javax.swing.JLayeredPane) get(o, "pane"), ItemInfoPanel.class);
        assertEquals(3, tiles.size());
        for (ItemInfoPanel t : tiles) {
            // Tiles follow ascending Jahr values: Taler 1790 gives 0, Mark 1875 gives 1 and Euro
            // 2002 gives 2.
            int expected = t.getItem().bezeichnung.equals("Taler") ? 0 : t.getItem().bezeichnung.equals("Mark") ? 1 : 2;
            assertEquals(t.getItem().bezeichnung, expected, t.nr);
        }
        chooseType(o, "Spiele");
        // Switching to a type whose items have no field values leaves no tiles from the previous
        // type.
        assertEquals(0, TestSupport.findAll((javax.swing.JLayeredPane) get(o, "pane"), ItemInfoPanel.class).size());

        // The reports directory is created first because the catalogue PDF is written into it.
        new File(base, "pentaho/reports").mkdirs();
        click(d, "btnPrint");
        JPopupMenu print = get(d, "printMenu");
        // The print menu opens at the print button's own screen position; it is hidden again
        // before the catalogue entry is clicked.
        assertEquals(((JButton) get(d, "btnPrint")).getLocationOnScreen(), print.getLocationOnScreen());
        TestSupport.onEdt(() -> print.setVisible(false));
        click(d, "katalog");
        assertTrue(new File(base, "pentaho/reports/Sammlerkatalog.pdf").length() > 0);
    }
}

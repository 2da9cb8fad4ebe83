/*
 * Starts the tank program once on TECHNIK.FDB, filled with one vehicle type, three vehicles and
 * four variants of known weight, country and epoch ids. The pick-list test adds, renames and
 * duplicates entries through the ComboEdit dialogs and checks the rows in p_combos. The search
 * test builds criteria in the search frame and hands the single hit to the catalogue by a double
 * click. Two more tests print a variant's data sheet and search stored pictures. Widgets are
 * reached through TechTest's reflection helpers, and answers are checked with direct queries on
 * the database file.
 */
package Modules.Technik.Panzer.GUI;

import static Control.TestSupport.value;
import static Modules.TechTest.answer;
import static Modules.TechTest.clickLater;
import static Modules.TechTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import GUI.ComboEdit;

import Modules.TechTest;
import Modules.Technik.Flugzeug.GUI.PicturesearchDialog;
import Modules.Technik.Panzer.Control.Print;
import Modules.Technik.Panzer.Model.CustomCellItem;
import Modules.Technik.Panzer.Model.SearchItem;
import Modules.Technik.Panzer.Model.TreeObject;
import Modules.Technik.Panzer.Control.PanzerFunktionen;

import Tools.JavaExtensions.Control.ImageArchive;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.jdesktop.swingx.JXList;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTree;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pick lists, detail search with the hand-over to the catalogue, data sheet and picture search of
 * the Panzer program, on a test database that holds four variants.
 */
public class PanzerSearchTest {

    /**
     * Kept for the direct queries and the report and archive paths each test uses.
     */
    private static File base;

    @BeforeClass
    public static void startPanzer() throws Exception {
        // Country 1 has vehicles 1 and 3 and country 2 has vehicle 2; epoch 15 holds vehicles 1
        // and 2; the variants weigh 40, 55, 54 and 56.
        base = TechTest.start("Panzer", "TECHNIK.FDB",
                "INSERT INTO p_fahrzeugtyp (id, bezeichnung_fahrzeugtyp) VALUES (1, 'Kampfpanzer')",
                "INSERT INTO p_fahrzeug (id, id_fahrzeugtyp, bezeichnung_fahrzeug, land, epoche) VALUES (1, 1, 'Leopard', 1, 15)",
                "INSERT INTO p_fahrzeug (id, id_fahrzeugtyp, bezeichnung_fahrzeug, land, epoche) VALUES (2, 1, 'Abrams', 2, 15)",
                "INSERT INTO p_fahrzeug (id, id_fahrzeugtyp, bezeichnung_fahrzeug, land, epoche) VALUES (3, 1, 'Panther', 1, 14)",
                "INSERT INTO p_ausfuehrung (id, id_fahrzeug, bezeichnung_ausfuehrung, gewicht) VALUES (1, 1, '1A1', 40)",
                "INSERT INTO p_ausfuehrung (id, id_fahrzeug, bezeichnung_ausfuehrung, gewicht) VALUES (2, 1, '2A4', 55)",
                "INSERT INTO p_ausfuehrung (id, id_fahrzeug, bezeichnung_ausfuehrung, gewicht) VALUES (3, 2, 'M1', 54)",
                "INSERT INTO p_ausfuehrung (id, id_fahrzeug, bezeichnung_ausfuehrung, gewicht) VALUES (4, 3, 'Ausf. G', 56)");
    }

    /** Add and rename an entry in each of the four pick lists; a second equal entry is refused. */
    @Test
    public void pickLists() throws Exception {
        PanzerDialog d = TestSupport.frame(PanzerDialog.class);
        // Each row lists the frame's button, its ComboEdit field, the entry to add and the
        // comboname in p_combos.
        String[][] lists = {{"btnLand", "comboEditLand", "Schweden", "LAND"}, {"btnMotortyp", "comboEditMotortyp", "Hybrid", "MOTORTYP"},
            {"btnPanzerungsart", "comboEditPanzerungsart", "Keramik", "PANZERUNGSART"}, {"btnEpoche", "comboEditEpoche", "Zukunft", "EPOCHE"}};
        for (String[] l : lists) {
            ComboEdit c = get(d, l[1]);
            JDialog dialog = open(d, l[0], c);
            enter(c, l[2]);
            JXTable t = get(c, "tableItems");
            // The row whose second column equals the new entry is selected, so the next save
            // renames it instead of adding another.
            TestSupport.onEdt(() -> {
                for (int r = 0; r < t.getRowCount(); r++) {
                    if (l[2].equals(t.getValueAt(r, 1))) {
                        t.setRowSelectionInterval(r, r);
                    }
                }
            });
            enter(c, l[2] + "2");
            TestSupport.onEdt(((JButton) get(c, "endButton"))::doClick);
            TechTest.waitClosed(dialog);
            // Entries added by the user are stored with a leading underscore, so LIKE '\_%' with
            // the escape matches only those; LIST over them must give only the renamed value, e.g.
            // "_Schweden2".
            assertEquals("_" + l[2] + "2", value(base, "TECHNIK.FDB", "SELECT LIST(val) FROM p_combos WHERE comboname = '" + l[3] + "' AND val LIKE '\\_%' ESCAPE '\\'"));
        }
        ComboEdit land = get(d, "comboEditLand");
        JDialog dialog = open(d, "btnLand", land);
        ((JTextField) get(land, "e_eingabe")).setText("Schweden2");
        // Saving a text that is already in the list raises a modal pane, so the click is queued
        // and answered; the count below must stay 1.
        clickLater((JButton) get(land, "b_speichern"));
        answer();
        TestSupport.onEdt(((JButton) get(land, "endButton"))::doClick);
        TechTest.waitClosed(dialog);
        assertEquals("1", value(base, "TECHNIK.FDB", "SELECT COUNT(*) FROM p_combos WHERE val = '_Schweden2'"));

        // the search lists show an added country under its name
        SearchDialog s = new SearchDialog();
        ListModel m = ((JXList) get(s, "laenderList")).getModel();
        boolean found = false;
        for (int i = 0; i < m.getSize(); i++) {
            found |= ((CustomCellItem) m.getElementAt(i)).name.equals("Schweden2");
        }
        assertTrue(found);
    }

    /**
     * The ComboEdit is inside the dialog the button opens, so the method polls until its top-level
     * ancestor exists and shows, and then returns that dialog.
     */
    private static JDialog open(PanzerDialog d, String button, ComboEdit c) throws Exception {
        clickLater((JButton) get(d, button));
        while (c.getTopLevelAncestor() == null || !c.getTopLevelAncestor().isShowing()) {
            Thread.sleep(50);
        }
        return (JDialog) c.getTopLevelAncestor();
    }

    /**
     * get throws checked exceptions, which the Runnable cannot pass on, so they are wrapped.
     */
    private static void enter(ComboEdit c, String text) throws Exception {
        TestSupport.onEdt(() -> {
            try {
                ((JTextField) get(c, "e_eingabe")).setText(text);
                ((JButton) get(c, "b_speichern")).doClick();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Country, epoch and a weight range find one variant; a double click shows it in the catalogue. */
    @Test
    public void searchOpensCatalogue() throws Exception {
        SearchDialog s = TestSupport.frame(SearchDialog.class);
        Main.getWorkSpaceController().openInternalFrame("SearchDialog");
        JXList laender = get(s, "laenderList");
        JXList epochen = get(s, "epocheList");
        // Country 1 and epoch 15 leave vehicle 1 alone, with its variants weighing 40 and 55.
        TestSupport.onEdt(() -> {
            select(laender, 1);
            select(epochen, 15);
        });
        DefaultListModel fields = get(s, "searchListModel");
        JXList searchList = get(s, "searchList");
        // a value that is no number or range is refused and the field goes back to the list
        chooseField(fields, searchList, "LAENGE");
        clickLater((JButton) get(s, "bHinzufuegen"));
        // "lang" is neither a number nor a range, so the first pane takes the text and a second
        // pane, whose message must contain the column's label, refuses it.
        answer("lang");
        assertTrue(answer().contains(java.util.ResourceBundle.getBundle("Modules.Technik.Panzer.GUI.SearchDialog").getString("LAENGE")));
        // After the refusal the criteria list must still be empty.
        assertEquals(0, ((DefaultListModel) get(s, "selectedListModel")).size());

        chooseField(fields, searchList, "GEWICHT");
        clickLater((JButton) get(s, "bHinzufuegen"));
        // The range 50-60 leaves only the 55 variant, id 2, as the single result.
        answer("50-60");

        JXTable result = get(s, "resultTable");
        TestSupport.onEdt(() -> { });
        assertEquals(1, result.getRowCount());
        TestSupport.onEdt(() -> {
            result.setRowSelectionInterval(0, 0);
            // A mouse event with a click count of 2 stands in for the double click that hands the
            // row to the catalogue.
            result.dispatchEvent(new MouseEvent(result, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        });
        PanzerDialog d = TestSupport.frame(PanzerDialog.class);
        TestSupport.onEdt(() -> { });
        assertTrue(d.isSelected());
        TreeObject t = PanzerFunktionen.getSelectedTreeObject((JXTree) get(d, "panzerTree"));
        assertEquals(2, t.id);
        // The regex strips a trailing decimal part of zeros, so "55,0" or "55.00" becomes "55"
        // whichever separator the field shows.
        assertEquals("55", ((JTextField) get(d, "e_Gewicht")).getText().replaceAll("[,.]0+$", ""));

        // without the weight criterion both variants of that country and epoch show again
        JXList selected = get(s, "selectedList");
        JButton entfernen = get(s, "bEntfernen");
        TestSupport.onEdt(() -> {
            selected.setSelectedIndex(0);
            entfernen.doClick();
        });
        // Removing the only criterion brings back both variants of that country and epoch.
        assertEquals(2, result.getRowCount());
    }

    /**
     * Selects the entry whose column matches; if several match, the last one stays selected.
     */
    private static void chooseField(DefaultListModel fields, JXList searchList, String column) throws Exception {
        TestSupport.onEdt(() -> {
            for (int i = 0; i < fields.size(); i++) {
                if (((SearchItem) fields.get(i)).getColumn().equals(column)) {
                    searchList.setSelectedIndex(i);
                }
            }
        });
    }

    /**
     * addSelectionInterval adds to the selection without clearing it, matching entries by id and
     * not by position.
     */
    private static void select(JXList list, int id) {
        for (int i = 0; i < list.getModel().getSize(); i++) {
            if (((CustomCellItem) list.getModel().getElementAt(i)).id == id) {
                list.addSelectionInterval(i, i);
            }
        }
    }

    /** The data sheet of a variant is written as PDF with the variant's values. */
    @Test
    public void dataSheet() throws Exception {
        // The reports folder must exist before printing; the data sheet is written there as
        // Data.pdf.
        new File(base, "pentaho/reports").mkdirs();
        PanzerDialog d = TestSupport.frame(PanzerDialog.class);
        TreeObject t = new TreeObject();
        t.id = 3;
        t.typ = 3;
        // The node is passed as a search result, as the search dialog does, so the catalogue shows
        // variant 3 without a tree click.
        TestSupport.onEdt(() -> d.receiveData("suchergebnis", t));
        TestSupport.onEdt(((JMenuItem) get(d, "Drucken"))::doClick);
        File pdf = new File(base, "pentaho/reports/Data.pdf");
        assertTrue(pdf.length() > 0);
        // The values handed to the report are read from Print's static field; passing the Class to
        // get reads a static field.
        HashMap p = get(Print.class, "hashMap");
        assertEquals("M1", p.get("tf_bezeichnung_ausf"));
        assertEquals("USA", p.get("tf_land"));
    }

    /** Pictures stored for two vehicles are found by words of their descriptions. */
    @Test
    public void pictureSearch() throws Exception {
        File png = new File(getClass().getResource("/blatt3.png").toURI());
        // One picture is stored under three idents, and two of the descriptions contain the search
        // word, so the count must be "2".
        ImageArchive.storeImage(png, "Panzer", 1, "Leopard im Gelaende");
        ImageArchive.storeImage(png, "Panzer", 2, "Abrams im Gelaende");
        ImageArchive.storeImage(png, "Panzer", 3, "Panther Werk");
        PicturesearchDialog p = TestSupport.frame(PicturesearchDialog.class);
        JTextField suche = get(p, "e_suche");
        TestSupport.onEdt(() -> {
            suche.setText("Gelaende");
            try {
                ((JButton) get(p, "btnOk")).doClick();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals("2", ((JTextField) get(p, "e_anzahl")).getText());

        // gallery and file tab of a variant show its vehicle's archives
        PanzerDialog d = TestSupport.frame(PanzerDialog.class);
        TreeObject t = new TreeObject();
        t.id = 3;
        t.typ = 3;
        TestSupport.onEdt(() -> d.receiveData("suchergebnis", t));
        javax.swing.JTabbedPane tabs = get(d, "Daten_Tab");
        // Tabs 2 and 3 are selected one at a time, each followed by an empty EDT task, so both
        // archive panels load.
        for (int tab = 2; tab <= 3; tab++) {
            int i = tab;
            TestSupport.onEdt(() -> tabs.setSelectedIndex(i));
            TestSupport.onEdt(() -> { });
        }
        // Variant 3 belongs to vehicle 2, and both panels are expected to use ident 2, the
        // vehicle's id and not the variant's.
        assertEquals(2, (int) get(get(d, "imageArchivePanel"), "ident"));
        assertEquals(2, (int) get(get(d, "fileArchivePanel"), "ident"));

        // a deleted vehicle takes its pictures along
        PanzerFunktionen.deleteFahrzeugFromDb(3);
        // Deleting vehicle 3 must also remove the picture stored under ident 3 for this program.
        assertEquals("0", value(base, "TECHNIK.FDB", "SELECT COUNT(*) FROM image_archive WHERE ident = 3 AND typ = 'Panzer'"));
    }
}

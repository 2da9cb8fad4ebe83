/*
 * Starts the tank program once on an empty copy of TECHNIK.FDB and keeps its catalogue frame in
 * static fields for all tests. The tests work the frame through its private fields: tree menu
 * items answered through option panes, text fields, sliders and the weapon dialogs. Results are
 * checked with queries on the database file. The tree and data grow across tests, so each test
 * creates its own vehicle type under a distinct name and selects nodes by name.
 */
package Modules.Technik.Panzer.GUI;

import static Control.TestSupport.value;
import static Modules.TechTest.answer;
import static Modules.TechTest.clickLater;
import static Modules.TechTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Control.Main;
import Control.TestSupport;

import Modules.TechTest;
import Modules.Technik.Panzer.Model.TreeObject;

import java.io.File;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTree;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tank catalogue as the Panzer program opens it: tree, variant data, ratings and weapons.
 */
public class PanzerDialogTest {

    /**
     * Shared by all tests: the base directory is used for direct database queries, and the dialog
     * is the frame under test.
     */
    private static File base;
    private static PanzerDialog d;

    @BeforeClass
    public static void startPanzer() throws Exception {
        // No statements are passed, so the catalogue starts empty and every node comes from the
        // menus.
        base = TechTest.start("Panzer", "TECHNIK.FDB");
        d = TestSupport.frame(PanzerDialog.class);
    }

    /** Creates type, vehicle and variants through the tree's menu; returns nothing. */
    private static void menu(String item, String input) throws Exception {
        // The menu item opens a modal input pane, so it is clicked later, and answer types the
        // name into the pane's first text field and presses its first button; with null input,
        // such as for a delete, it only presses that button.
        clickLater((JMenuItem) get(d, item));
        answer(input);
    }

    /**
     * Walks the tree depth-first on the EDT and selects the first node whose TreeObject prints as
     * the given name, so duplicate names resolve to the first one found; if nothing matches, the
     * AssertionError is thrown from inside the EDT task.
     */
    private static void select(String name) throws Exception {
        JXTree tree = get(d, "panzerTree");
        TestSupport.onEdt(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                if (n.getUserObject() instanceof TreeObject && n.getUserObject().toString().equals(name)) {
                    tree.setSelectionPath(new TreePath(n.getPath()));
                    return;
                }
            }
            throw new AssertionError("no node " + name);
        });
    }

    /**
     * Sets the text on the EDT through the text-component API, without key events.
     */
    private static void type(String field, String text) throws Exception {
        JTextComponent f = get(d, field);
        TestSupport.onEdt(() -> f.setText(text));
    }

    /**
     * Returns the query's first value as text, so row counts compare as strings such as "2".
     */
    private static String count(String sql) throws Exception {
        return value(base, "TECHNIK.FDB", sql);
    }

    /** A type, a vehicle, two variants; rename, copy, delete; a variant's data saved and shown again. */
    @Test
    public void catalogueTree() throws Exception {
        menu("NeuerFahrzeugtyp", "Kampfpanzer");
        assertTrue(((JXTree) get(d, "panzerTree")).getRowCount() > 0);
        select("Kampfpanzer");
        menu("Neu", "Leopard");
        select("Leopard");
        menu("Neu", "A1");
        menu("Neu", "A2");
        // Only the two variants under this vehicle are counted, through the join on id_fahrzeug.
        assertEquals("2", count("SELECT COUNT(*) FROM p_ausfuehrung a JOIN p_fahrzeug f ON f.id = a.id_fahrzeug WHERE f.bezeichnung_fahrzeug = 'Leopard'"));

        select("A2");
        menu("Umbenennen", "A2 neu");
        select("A1");
        type("e_Stueckzahl", "120");
        // The weight is entered with a decimal comma; the value read back later from the database
        // is 42.5.
        type("e_Gewicht", "42,5");
        TestSupport.onEdt(((JButton) get(d, "btnSave"))::doClick);
        // Copying the selected variant is expected to create a node named "Kopie A1", which is
        // selected next and deleted.
        TestSupport.onEdt(((JMenuItem) get(d, "Kopieren"))::doClick);
        select("Kopie A1");
        menu("Loeschen", null);
        assertEquals("0", count("SELECT COUNT(*) FROM p_ausfuehrung WHERE bezeichnung_ausfuehrung = 'Kopie A1'"));
        assertEquals("1", count("SELECT COUNT(*) FROM p_ausfuehrung WHERE bezeichnung_ausfuehrung = 'A2 neu'"));

        // a new variant starts empty, not with the totals of the vehicle
        select("Leopard");
        menu("Neu", "A3");
        // COALESCE turns a missing count into 0, so both an empty and a zero field pass.
        assertEquals("0", count("SELECT COALESCE(stueckzahl, 0) FROM p_ausfuehrung WHERE bezeichnung_ausfuehrung = 'A3'"));

        // Selecting another node and then A1 again makes the fields load from the database, so the
        // shown 120 proves it was saved.
        select("A2 neu");
        select("A1");
        assertEquals("120", ((JTextField) get(d, "e_Stueckzahl")).getText());
        assertEquals("42.5", count("SELECT gewicht FROM p_ausfuehrung WHERE bezeichnung_ausfuehrung = 'A1'"));

        // after a variant, a vehicle type offers "new vehicle" again
        select("Kampfpanzer");
        assertTrue(((JMenuItem) get(d, "Neu")).isVisible());

        // an edit not yet saved is offered for saving before a search rebuilds the tree
        TestSupport.onEdt(() -> Main.getWorkSpaceController().openInternalFrame(d));
        select("A1");
        JTextField stueckzahl = get(d, "e_Stueckzahl");
        TestSupport.onEdt(() -> stueckzahl.setText(""));
        // Unlike type, TestSupport.type sends keystrokes, so the field counts as edited by the
        // user.
        TestSupport.type(stueckzahl, "130");
        JTextField suche = get(d, "e_Suche");
        // Typing into the search field is expected to raise the save prompt as a modal pane, so
        // the typing runs on its own thread while this one answers the pane; "L\b" types a letter
        // and then a backspace.
        Thread search = new Thread(() -> {
            try {
                TestSupport.type(suche, "L\b");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        search.start();
        // The first button of the prompt is pressed, and the check below expects the unsaved 130
        // to be in the database afterwards.
        answer();
        search.join();
        assertEquals("130", count("SELECT stueckzahl FROM p_ausfuehrung WHERE bezeichnung_ausfuehrung = 'A1'"));
    }

    /** Six ratings with reasons on a variant. */
    @Test
    public void ratings() throws Exception {
        menu("NeuerFahrzeugtyp", "Jagdpanzer");
        select("Jagdpanzer");
        menu("Neu", "Hetzer");
        select("Hetzer");
        menu("Neu", "Serie");
        select("Serie");
        String[] names = {"zuverlaessigkeit", "nutzwert", "feuerkraft", "widerstandskraft", "innovation", "bedienbarkeit"};
        for (int i = 0; i < names.length; i++) {
            JSlider s = get(d, "slider_" + names[i]);
            // Ratings run 1 to 5 and then start again, so the six sliders get 1, 2, 3, 4, 5 and 1.
            int v = 1 + i % 5;
            TestSupport.onEdt(() -> s.setValue(v));
            // The reason field's name is built from the rating name, e.g. zuverlaessigkeit gives
            // e_Zuverlaessigkeit.
            type("e_" + Character.toUpperCase(names[i].charAt(0)) + names[i].substring(1), "Grund " + names[i]);
        }
        TestSupport.onEdt(((JButton) get(d, "btnSave"))::doClick);
        for (int i = 0; i < names.length; i++) {
            // Each rating and its _text column are joined with '|' in SQL, e.g. "1|Grund
            // zuverlaessigkeit".
            assertEquals((1 + i % 5) + "|Grund " + names[i], count("SELECT " + names[i] + " || '|' || " + names[i]
                    + "_text FROM p_ausfuehrung WHERE bezeichnung_ausfuehrung = 'Serie'"));
        }
    }

    /** A main and a secondary weapon with ammunition; an existing one assigned again; one removed. */
    @Test
    public void weapons() throws Exception {
        menu("NeuerFahrzeugtyp", "Schwerer Panzer");
        select("Schwerer Panzer");
        menu("Neu", "Tiger");
        select("Tiger");
        menu("Neu", "E");
        select("E");
        newWeapon("btnNeueWaffeHB", "KwK 36", "88", "92");
        // The calibre is typed with a decimal comma, as a user would enter it.
        newWeapon("btnNeueWaffeNB", "MG 34", "7,92", "4500");
        // The stored weapons are read through the views p_haupt_view and p_neben_view, one weapon
        // each, with its name and rounds.
        assertEquals("KwK 36|92", count("SELECT bezeichnung || '|' || schuss FROM p_haupt_view"));
        assertEquals("MG 34|4500", count("SELECT bezeichnung || '|' || schuss FROM p_neben_view"));

        // the same gun once more from the catalogue
        clickLater((JButton) get(d, "btnVorhandeneHB"));
        // The assignment dialog is a field of the frame; the test waits until it shows before
        // using its table.
        JDialog wz = get(d, "WaffenZuordnungDialog");
        while (!wz.isShowing()) {
            Thread.sleep(50);
        }
        JXTable catalogue = get(d, "zuordnungsTable");
        // The first catalogue row is assigned again with 10 rounds, giving the second assignment
        // counted below.
        TestSupport.onEdt(() -> catalogue.setRowSelectionInterval(0, 0));
        type("e_Schuss", "10");
        TestSupport.onEdt(((JButton) get(d, "WZ_Zuweisen"))::doClick);
        TechTest.waitClosed(wz);
        assertEquals("2", count("SELECT COUNT(*) FROM p_zuordnung_haupt"));

        JXTable main = get(d, "hauptTable");
        TestSupport.onEdt(() -> main.setRowSelectionInterval(0, 0));
        clickLater((JButton) get(d, "btnDeleteHB"));
        answer();
        assertEquals("1", count("SELECT COUNT(*) FROM p_zuordnung_haupt"));
        // Removing one assignment leaves one in p_zuordnung_haupt, and p_haupt still holds exactly
        // one weapon.
        assertEquals("1", count("SELECT COUNT(*) FROM p_haupt"));
    }

    /**
     * Opens the weapon dialog held in the frame's WaffenDialog field, fills name, calibre and
     * rounds, saves, and waits until the dialog has closed.
     */
    private static void newWeapon(String button, String name, String kaliber, String schuss) throws Exception {
        clickLater((JButton) get(d, button));
        JDialog w = get(d, "WaffenDialog");
        while (!w.isShowing()) {
            Thread.sleep(50);
        }
        type("e_BezeichnungW", name);
        type("e_KaliberW", kaliber);
        type("e_SchussWE", schuss);
        TestSupport.onEdt(((JButton) get(d, "btnSaveW"))::doClick);
        TechTest.waitClosed(w);
    }

    /** Without a selected variant a new weapon is refused with the code's message. */
    @Test
    public void newWeaponNeedsVariant() throws Exception {
        // Only a vehicle type is selected, with no variant under it, so the new-weapon button must
        // refuse.
        menu("NeuerFahrzeugtyp", "Spaehpanzer");
        select("Spaehpanzer");
        clickLater((JButton) get(d, "btnNeueWaffeHB"));
        // The refusal text is the bundle's Keine_Ausf entry, and the weapon dialog must not have
        // opened.
        assertEquals(java.util.ResourceBundle.getBundle("Modules.Technik.Panzer.GUI.MessageStrings").getString("Keine_Ausf"), answer());
        assertFalse(((JDialog) get(d, "WaffenDialog")).isShowing());
        assertNotNull(d);
    }
}

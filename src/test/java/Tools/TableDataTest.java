/*
 * Fills a JXTable from the gallery table through TablePopupListener, and narrows its rows with the
 * search panel's filter field. It then checks that InputVerify rejects a form whose NOTNULL field
 * is empty and marks that field red. Four gallery rows are inserted before the application starts,
 * three of them with SID 30 and DID 4.
 */
package Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Control.Listeners.TablePopupListener;
import Control.Main;
import Control.TestSupport;

import Tools.InputControl.InputVerify;
import Tools.JavaExtensions.GUI.SearchPanel;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.junit.Test;

/**
 * A list table filled from a query with the headers of its bundle, filtered by the search panel,
 * and a mandatory field marked by the input check.
 */
public class TableDataTest {

    @Test
    public void tableFromQueryFilteredBySearchPanelAndEmptyMandatoryFieldMarked() throws Exception {
        // Three rows share SID 30 and DID 4, two of them named Urlaub. The Leasing row has SID 31.
        TestSupport.sql(TestSupport.newBasedir(), "SFW.FDB",
                "INSERT INTO gallery (id, sid, did, name, description) VALUES (1, 30, 4, 'Urlaub 2024', 'Strand')",
                "INSERT INTO gallery (id, sid, did, name, description) VALUES (2, 30, 4, 'Werkstatt', 'Reifen')",
                "INSERT INTO gallery (id, sid, did, name, description) VALUES (3, 30, 4, 'Urlaub 2025', 'Berge')",
                "INSERT INTO gallery (id, sid, did, name, description) VALUES (4, 31, 4, 'Leasing', '')");
        Main.main(new String[]{"CalculationPro"});

        final JXTable table = new JXTable();
        final JPanel searchHolder = new JPanel();
        final List<Object> headers = new ArrayList<Object>();
        TestSupport.onEdt(() -> {
            TableData data = new TableData(table);
            TablePopupListener listener = new TablePopupListener(data, "gallery",
                    "Tools.JavaExtensions.GUI.GalleryPanel", new int[]{3}, new int[]{1, 2}, new int[]{});
            // The where clause keeps only SID 30 and DID 4, so the Leasing row is left out and 3
            // rows show.
            listener.setWhereClause("where SID=30 and DID=4");
            listener.createTableModel();
            // The search panel is placed in searchHolder, and update fills the table. The headers
            // are read on the event thread after that fill.
            listener.createSearchPanel(searchHolder);
            listener.update();
            for (int i = 0; i < table.getColumnCount(); i++) {
                headers.add(table.getColumnModel().getColumn(i).getHeaderValue());
            }
        });
        assertEquals(3, table.getRowCount());
        // The column headers come from the bundle texts, not from the column names of the query.
        assertTrue(headers.toString(), headers.contains("Name"));
        assertTrue(headers.toString(), headers.contains("Beschreibung"));

        final SearchPanel search = TestSupport.find(searchHolder, SearchPanel.class);
        final JTextField filter = Messages.field(search, "filterTextField");
        TestSupport.onEdt(() -> {
            // urlaub* with a trailing asterisk keeps Urlaub 2024 and Urlaub 2025 despite the case,
            // leaving 2 of the 3 rows. The key listeners are called by hand because setText fires
            // no key events.
            filter.setText("urlaub*");
            for (java.awt.event.KeyListener l : filter.getKeyListeners()) {
                l.keyReleased(new KeyEvent(filter, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_U, 'u'));
            }
        });
        assertEquals(2, table.getRowCount());

        final JPanel form = new JPanel();
        final JTextField name = new JTextField();
        final JTextField city = new JTextField("Köln");
        // The accessible description NOTNULL makes both fields mandatory for InputVerify. city
        // already holds a value, so only name fails.
        name.getAccessibleContext().setAccessibleDescription("NOTNULL");
        city.getAccessibleContext().setAccessibleDescription("NOTNULL");
        form.add(name);
        form.add(city);
        final InputVerify verify = new InputVerify(form);
        // One-element arrays let the event-thread lambda hand its results back to the test thread.
        final boolean[] verified = new boolean[2];
        final Object[] marked = new Object[1];
        TestSupport.onEdt(() -> {
            verified[0] = verify.verifyAll(form);
            // The border is read right after the failed check, before name is filled, so it
            // records the red highlight of the empty field.
            marked[0] = ((javax.swing.border.EtchedBorder) name.getBorder()).getHighlightColor();
            name.setText("Anna");
            verified[1] = verify.verifyAll(form);
        });
        assertFalse(verified[0]);
        assertEquals(java.awt.Color.RED, marked[0]);
        assertTrue(verified[1]);
    }
}

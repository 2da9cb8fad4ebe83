/*
 * Tests moving entries between two lists. The test enables drag and drop between two JXLists with
 * MOVE, exports list A's selected entries to a private clipboard, and imports them from it.
 * Importing into list A itself is refused. Importing into list B appends the entries and removes
 * them from A.
 */
package Tools.DragNDrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.datatransfer.Clipboard;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.TransferHandler;

import org.jdesktop.swingx.JXList;
import org.junit.Test;

/**
 * Entries moved between the two lists of a staff group screen.
 */
public class DragNDropHelperTest {

    @Test
    public void selectedEntriesMoveToTheOtherListAndNotIntoTheirOwn() throws Exception {
        DefaultListModel modelA = new DefaultListModel();
        DefaultListModel modelB = new DefaultListModel();
        for (String s : new String[]{"Nachtzuschlag", "Sonntag", "Feiertag"}) {
            modelA.addElement(s);
        }
        modelB.addElement("Samstag");
        JXList listA = new JXList(modelA);
        JXList listB = new JXList(modelB);
        DragNDropHelper.enableDragNDropForTwoLists(listA, listB, TransferHandler.MOVE);
        assertEquals(TransferHandler.MOVE, listA.getTransferHandler().getSourceActions(listA));

        listA.setSelectedIndices(new int[]{0, 2});
        // A local Clipboard carries the data, so no system clipboard or real drag is needed.
        Clipboard drag = new Clipboard("drag");
        listA.getTransferHandler().exportToClipboard(listA, drag, TransferHandler.MOVE);
        // Dropping into the list the entries came from returns false.
        assertFalse(listA.getTransferHandler().importData(new TransferHandler.TransferSupport(listA, drag.getContents(null))));
        listB.getTransferHandler().importData(new TransferHandler.TransferSupport(listB, drag.getContents(null)));

        // Example: indices 0 and 2 are Nachtzuschlag and Feiertag. A keeps Sonntag, and B gets
        // both of them after Samstag, in their old order.
        assertEquals(Arrays.asList("Sonntag"), Arrays.asList(modelA.toArray()));
        assertEquals(Arrays.asList("Samstag", "Nachtzuschlag", "Feiertag"), Arrays.asList(modelB.toArray()));
    }
}

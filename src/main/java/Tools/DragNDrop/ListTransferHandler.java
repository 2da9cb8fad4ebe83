package Tools.DragNDrop;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.TransferHandler;

import org.jdesktop.swingx.JXList;

/**
 *
 * TransferHandler for lists with a DefaultListModel: the selected entries are dragged
 * into another list; with MOVE they are removed from the source list afterwards.
 *
 */
public class ListTransferHandler extends TransferHandler {

    /** Flavor for the entries of a list, only valid within this JVM. */
    private static final DataFlavor LIST_ENTRIES_FLAVOR =
            new DataFlavor(ListEntries.class, "List entries");

    private int sourceActions = COPY_OR_MOVE;

    /**
     * Sets the actions the lists offer as drag source (COPY, MOVE or COPY_OR_MOVE).
     */
    public void setSourceActions(int action) {
        sourceActions = action;
    }

    @Override
    public int getSourceActions(JComponent c) {
        return sourceActions;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        JList list = (JList) c;
        Object[] values = list.getSelectedValues();
        if (values == null || values.length == 0) {
            return null;
        }
        return new ListEntries(list, values);
    }

    @Override
    public boolean canImport(TransferSupport support) {
        if (!(support.getComponent() instanceof JList)
                || !support.isDataFlavorSupported(LIST_ENTRIES_FLAVOR)
                || !(getModel((JList) support.getComponent()) instanceof DefaultListModel)) {
            return false;
        }
        // Entries are only moved between two lists, not within the same one.
        try {
            ListEntries entries = (ListEntries) support.getTransferable()
                    .getTransferData(LIST_ENTRIES_FLAVOR);
            return entries.source != support.getComponent();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        JList target = (JList) support.getComponent();
        DefaultListModel model = (DefaultListModel) getModel(target);
        ListEntries entries;
        try {
            entries = (ListEntries) support.getTransferable().getTransferData(LIST_ENTRIES_FLAVOR);
        } catch (Exception e) {
            return false;
        }
        // Insert at the drop position; a sorted or filtered list keeps its own order.
        int index = model.getSize();
        if (support.isDrop() && target.getModel() == model) {
            JList.DropLocation dl = (JList.DropLocation) support.getDropLocation();
            if (dl.getIndex() >= 0 && dl.getIndex() <= model.getSize()) {
                index = dl.getIndex();
            }
        }
        for (int i = 0; i < entries.values.length; i++) {
            model.add(index++, entries.values[i]);
        }
        return true;
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        if (action != MOVE || data == null) {
            return;
        }
        ListModel model = getModel((JList) source);
        if (!(model instanceof DefaultListModel)) {
            return;
        }
        try {
            ListEntries entries = (ListEntries) data.getTransferData(LIST_ENTRIES_FLAVOR);
            for (int i = 0; i < entries.values.length; i++) {
                ((DefaultListModel) model).removeElement(entries.values[i]);
            }
        } catch (Exception e) {
        }
    }

    /** The model set on the list (JXList wraps it when sorting or filtering). */
    private static ListModel getModel(JList list) {
        if (list instanceof JXList) {
            return ((JXList) list).getWrappedModel();
        }
        return list.getModel();
    }

    /** Dragged entries together with the list they come from. */
    private static class ListEntries implements Transferable {

        private JList source;
        private Object[] values;

        ListEntries(JList source, Object[] values) {
            this.source = source;
            this.values = values;
        }

        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[] {LIST_ENTRIES_FLAVOR};
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return LIST_ENTRIES_FLAVOR.equals(flavor);
        }

        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
            if (!isDataFlavorSupported(flavor)) {
                throw new UnsupportedFlavorException(flavor);
            }
            return this;
        }
    }
}

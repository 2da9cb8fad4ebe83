package Tools.JavaExtensions;

import java.awt.Component;
import java.awt.Container;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

/**
 * JTable, deren Zellen Swing-Komponenten (z.B. JPanel) enthalten. Die Komponenten werden so
 * dargestellt, wie sie sind. Zellen mit Eingabefeldern, Knoepfen oder eigenen Maus-Listenern
 * werden beim Anklicken zum Editor, so dass diese Komponenten Maus- und Tastatureingaben erhalten.
 */
public class JComponentTable extends JTable {

    private final ComponentCell componentCell = new ComponentCell();

    /** Tabelle mit einer Spalte und ohne Zeilen. */
    public JComponentTable() {
        this(0, 1);
    }

    public JComponentTable(int rows, int columns) {
        super(new DefaultTableModel(rows, columns));
    }

    /** Entfernt alle Zeilen (das Modell muss ein DefaultTableModel sein). */
    public void removeAllRows() {
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        ((DefaultTableModel) getModel()).setRowCount(0);
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        if (getValueAt(row, column) instanceof Component) {
            return componentCell;
        }
        return super.getCellRenderer(row, column);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        if (getValueAt(row, column) instanceof Component) {
            return componentCell;
        }
        return super.getCellEditor(row, column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        Object value = getValueAt(row, column);
        return value instanceof Component && isInteractive((Component) value);
    }

    /** true, wenn die Komponente oder eine darin enthaltene Eingaben annimmt. */
    private static boolean isInteractive(Component c) {
        if (c instanceof JTextComponent || c instanceof AbstractButton
                || c.getMouseListeners().length > 0 || c.getKeyListeners().length > 0) {
            return true;
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                if (isInteractive(children[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Renderer und Editor: die Komponente der Zelle selbst. */
    private static class ComponentCell extends AbstractCellEditor
            implements TableCellRenderer, TableCellEditor {

        private Object value;

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            return (Component) value;
        }

        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {
            this.value = value;
            return (Component) value;
        }

        public Object getCellEditorValue() {
            return value;
        }

        @Override
        public boolean isCellEditable(EventObject e) {
            return true;
        }
    }
}

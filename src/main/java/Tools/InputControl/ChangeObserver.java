/*
 * Tracks whether the user edited any input inside a container since the last reset. addComponent
 * walks the component tree once and attaches a document, item or change listener to each text
 * component, combo box, toggle button and spinner it finds. Every listener reports to changed(),
 * which sets the one shared flag only when keyboard focus lies inside the firing component.
 * Register a form only once it is complete, because components added afterwards are not observed.
 */
package Tools.InputControl;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Beobachtet alle Eingabefelder eines Containers (Textfelder, Comboboxen, Checkboxen, Spinner)
 * und merkt sich, ob der Benutzer seit dem letzten reset() etwas geaendert hat.
 * Nur Aenderungen in dem Feld, das gerade den Fokus hat, zaehlen; das Fuellen der Felder
 * durch das Programm (z.B. beim Laden eines Datensatzes) gilt nicht als Aenderung.
 */
public class ChangeObserver {

    /**
     * Shared by all listeners of this observer; between resets it only moves from false to true.
     */
    private boolean changed = false;

    public ChangeObserver() {
    }

    /**
     * Registriert die Komponente und alle darin enthaltenen Eingabefelder.
     */
    public void addComponent(Container container) {
        // Leaf types are tested before the recursive branch because a text field, combo box,
        // toggle button or spinner is itself a Container. Their inner parts, such as a spinner's
        // editor field, are therefore not registered separately.
        if (container instanceof JTextComponent) {
            final JTextComponent text = (JTextComponent) container;
            // Listening on the document catches typing and setText alike; the focus test in
            // changed() tells them apart. If setDocument later replaces the document, the new
            // document has no listener.
            text.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    changed(text);
                }
                public void removeUpdate(DocumentEvent e) {
                    changed(text);
                }
                public void changedUpdate(DocumentEvent e) {
                    changed(text);
                }
            });
        } else if (container instanceof JComboBox || container instanceof JToggleButton) {
            final Component c = container;
            ItemListener il = new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    changed(c);
                }
            };
            if (c instanceof JComboBox) {
                ((JComboBox) c).addItemListener(il);
            } else {
                ((JToggleButton) c).addItemListener(il);
            }
        } else if (container instanceof JSpinner) {
            final JSpinner spinner = (JSpinner) container;
            spinner.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    changed(spinner);
                }
            });
        } else {
            // Any other container is searched recursively, down to every registered leaf.
            Component[] components = container.getComponents();
            for (int i = 0; i < components.length; i++) {
                if (components[i] instanceof Container) {
                    addComponent((Container) components[i]);
                }
            }
        }
    }

    private void changed(Component c) {
        Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        // isDescendingFrom is also true when focusOwner is c itself. It is true as well when focus
        // sits in an inner editor field of a spinner or combo box, so typing there counts for that
        // spinner or combo box.
        if (focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, c)) {
            changed = true;
        }
    }

    public boolean isChanged() {
        return changed;
    }

    public void reset() {
        changed = false;
    }
}

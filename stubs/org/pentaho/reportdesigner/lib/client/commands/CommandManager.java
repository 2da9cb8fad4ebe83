// Stand-in for the report designer (not served): puts commands into the designer's menus and
// tool bar.
package org.pentaho.reportdesigner.lib.client.commands;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;

/**
 * A group is a JMenu or JToolBar inside the window whose component name is the group name.
 */
public class CommandManager {

    /**
     * Adds the command to the named group of the window; a group the window does not have is
     * ignored.
     */
    public static void addCommandToGroup(Component root, String group, AbstractCommand command,
            CommandConstraint constraint) {
        Component start = root instanceof RootPaneContainer ? ((RootPaneContainer) root).getRootPane() : root;
        Component target = find(start, group);
        Action action = new CommandAction(root, command);
        AbstractButton button;
        if (target instanceof JMenu) {
            button = ((JMenu) target).add(action);
        } else if (target instanceof JToolBar) {
            button = ((JToolBar) target).add(action);
            button.setHideActionText(button.getIcon() != null);
        } else {
            return;
        }
        int index = command.getTemplatePresentation().getDisplayedMnemonicIndex();
        if (index >= 0 && button.getText() != null && index < button.getText().length()) {
            button.setDisplayedMnemonicIndex(index);
        }
    }

    private static Component find(Component c, String name) {
        if (name.equals(c.getName())) {
            return c;
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                Component found = find(children[i], name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs update on each press and execute when the command stays enabled.
     */
    private static class CommandAction extends AbstractAction {

        private final Component root;
        private final AbstractCommand command;

        CommandAction(Component root, AbstractCommand command) {
            this.root = root;
            this.command = command;
            Presentation p = command.getTemplatePresentation();
            putValue(NAME, p.getText());
            putValue(SHORT_DESCRIPTION, p.getDescription());
            putValue(SMALL_ICON, p.getIcon("16*16"));
            putValue(ACCELERATOR_KEY, p.getAccelerator());
            if (p.getMnemonic() != 0) {
                putValue(MNEMONIC_KEY, Integer.valueOf(p.getMnemonic()));
            }
        }

        public void actionPerformed(ActionEvent evt) {
            CommandEvent e = new CommandEvent(new Presentation(command.getTemplatePresentation(), root));
            command.update(e);
            if (e.getPresentation().isEnabled()) {
                command.execute(e);
            }
        }
    }
}

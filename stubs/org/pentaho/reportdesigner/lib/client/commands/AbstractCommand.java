// Stand-in for the report designer (not served): a command of the designer's menus and tool bar.
package org.pentaho.reportdesigner.lib.client.commands;

/**
 * A command names itself by its id and describes its look in the template presentation. Before
 * each run update decides whether it is enabled; execute does the work.
 */
public abstract class AbstractCommand {

    private final String id;
    private final Presentation templatePresentation = new Presentation();

    public AbstractCommand(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Presentation getTemplatePresentation() {
        return templatePresentation;
    }

    /**
     * Enabled unless a subclass decides otherwise.
     */
    public void update(CommandEvent e) {
        e.getPresentation().setEnabled(true);
    }

    public abstract void execute(CommandEvent e);
}

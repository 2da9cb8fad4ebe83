// Stand-in for the report designer (not served): one update or run of a command.
package org.pentaho.reportdesigner.lib.client.commands;

/**
 * Carries the presentation of the menu entry or button the command is run from.
 */
public class CommandEvent {

    private final Presentation presentation;

    CommandEvent(Presentation presentation) {
        this.presentation = presentation;
    }

    public Presentation getPresentation() {
        return presentation;
    }
}

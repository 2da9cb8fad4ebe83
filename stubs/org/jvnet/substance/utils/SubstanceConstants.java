/*
 * Stand-in for the constants of the Substance look and feel API (not served): only what this
 * project calls. SubstanceLookAndFeel reads the tab text alignment from the tabbed pane client
 * property "substancelaf.tabbedpanetextAlignmentKind".
 */
package org.jvnet.substance.utils;

public final class SubstanceConstants {

    private SubstanceConstants() {
    }

    /** How the text of a tab sits inside the tab. */
    public enum TabTextAlignmentKind {
        /** Icon and text start at the left edge of the tab, whatever the tab placement. */
        ALWAYS_LEFT
    }
}

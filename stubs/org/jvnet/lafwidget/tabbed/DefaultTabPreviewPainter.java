/*
 * Stand-in for the tab preview painter of the Substance widget layer (not served): only what
 * this project calls. The project sets it as the tabbed pane client property
 * "lafwidgets.tabbedpanePreviewPainter"; the stand-in look and feel draws no tab previews, so
 * the painter only marks a pane as asking for them.
 */
package org.jvnet.lafwidget.tabbed;

public class DefaultTabPreviewPainter {

    public DefaultTabPreviewPainter() {
    }
}

/*
 * Stand-in for the SwingX highlighter pipeline (no longer served by any SwingX release): only
 * what this project calls. The served CompoundHighlighter does the work; addHighlighter is
 * inherited from it, and the pipeline goes to JXTable, JXList and JXTree setHighlighters as is.
 */
package org.jdesktop.swingx.decorator;

public class HighlighterPipeline extends CompoundHighlighter {

    /** Applies the given highlighters in order. */
    public HighlighterPipeline(Highlighter[] highlighters) {
        super(highlighters);
    }
}

/*
 * Stand-in for the font policy interface of the Substance look and feel API (not served):
 * only what this project calls. A policy hands the look and feel the set of fonts to install.
 */
package contrib.com.jgoodies.looks.common;

import javax.swing.UIDefaults;

public interface FontPolicy {

    /**
     * Returns the fonts the named look and feel is to use. The table is the one being filled
     * and may be null when the caller only wants the fonts.
     */
    FontSet getFontSet(String lafName, UIDefaults table);
}

/*
 * Stand-in for the font set interface of the Substance look and feel API (not served):
 * only what this project calls. One font for each kind of text the look and feel draws.
 */
package contrib.com.jgoodies.looks.common;

import javax.swing.plaf.FontUIResource;

public interface FontSet {

    /** Font of buttons, labels, lists, tables, text components and most other controls. */
    FontUIResource getControlFont();

    /** Font of menu bars, menus and menu items. */
    FontUIResource getMenuFont();

    /** Font of the message in option panes. */
    FontUIResource getMessageFont();

    /** Font of tool tips and other small print. */
    FontUIResource getSmallFont();

    /** Font of titled borders. */
    FontUIResource getTitleFont();

    /** Font of internal frame titles. */
    FontUIResource getWindowTitleFont();
}

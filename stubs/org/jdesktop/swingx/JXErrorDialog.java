/*
 * Stand-in for the SwingX error dialog (no longer served by any SwingX release): only what this
 * project calls. Hands on to the served JXErrorPane.
 */
package org.jdesktop.swingx;

import java.awt.Component;
import java.util.logging.Level;

import org.jdesktop.swingx.error.ErrorInfo;

public final class JXErrorDialog {

    private JXErrorDialog() {
    }

    /** Shows a modal error dialog with the message and the given text as its details. */
    public static void showDialog(Component owner, String title, String message, String details) {
        JXErrorPane.showDialog(owner, new ErrorInfo(title, message, details, null, null, Level.SEVERE, null));
    }

    /** Shows a modal error dialog with the message; the details show the throwable's stack trace. */
    public static void showDialog(Component owner, String title, String message, Throwable t) {
        JXErrorPane.showDialog(owner, new ErrorInfo(title, message, null, null, t, Level.SEVERE, null));
    }
}

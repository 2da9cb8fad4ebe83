// Stand-in for the report designer (not served): helpers for failures of background work.
package org.pentaho.reportdesigner.lib.client.util;

import java.awt.Dialog;
import java.awt.EventQueue;

public class ExceptionUtils {

    /**
     * Disposes the dialog on the event thread.
     */
    public static void disposeDialogInEDT(final Dialog dialog) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                dialog.dispose();
            }
        });
    }
}

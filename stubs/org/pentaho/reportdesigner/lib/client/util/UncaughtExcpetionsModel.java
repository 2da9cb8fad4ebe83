// Stand-in for the report designer (not served): collects the failures of the designer.
package org.pentaho.reportdesigner.lib.client.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each failure handed in is logged with its stack trace.
 */
public class UncaughtExcpetionsModel {

    private static final UncaughtExcpetionsModel INSTANCE = new UncaughtExcpetionsModel();
    private static final Logger LOG = Logger.getLogger(UncaughtExcpetionsModel.class.getName());

    public static UncaughtExcpetionsModel getInstance() {
        return INSTANCE;
    }

    public void addException(Throwable t) {
        LOG.log(Level.SEVERE, t.toString(), t);
    }
}

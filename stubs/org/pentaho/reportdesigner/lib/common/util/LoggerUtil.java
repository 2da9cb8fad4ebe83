// Stand-in for the report designer (not served): logging set-up of the designer.
package org.pentaho.reportdesigner.lib.common.util;

public class LoggerUtil {

    /**
     * The designer logs through java.util.logging with the JDK's configuration, so there is
     * nothing to set up.
     */
    public static void initLogger() {
    }
}

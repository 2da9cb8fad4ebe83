// Stand-in for the report designer (not served): handler of uncaught failures.
package org.pentaho.reportdesigner.lib.client.util;

/**
 * Hands every uncaught failure to UncaughtExcpetionsModel, as the default handler of all
 * threads and, by its class name, as the handler of the event thread.
 */
public class ThrowableHandler implements Thread.UncaughtExceptionHandler {

    private static final ThrowableHandler INSTANCE = new ThrowableHandler();

    public ThrowableHandler() {
    }

    public static ThrowableHandler getInstance() {
        return INSTANCE;
    }

    public void handle(Throwable t) {
        UncaughtExcpetionsModel.getInstance().addException(t);
    }

    public void uncaughtException(Thread thread, Throwable t) {
        handle(t);
    }
}

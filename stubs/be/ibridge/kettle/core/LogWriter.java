// Stand-in for the ETL engine (not served): the engine's log.
package be.ibridge.kettle.core;

import java.util.logging.Logger;

/**
 * Writes the engine's messages to java.util.logging.
 */
public class LogWriter {

    private static final LogWriter INSTANCE = new LogWriter();

    private final Logger logger = Logger.getLogger("be.ibridge.kettle");

    public static LogWriter getInstance() {
        return INSTANCE;
    }

    public void logBasic(String subject, String message) {
        logger.info(subject + ": " + message);
    }
}

// Stand-in for the ETL engine (not served): loads the entry types of jobs.
package be.ibridge.kettle.job;

/**
 * This stand-in runs no jobs, so there is nothing to load.
 */
public class JobEntryLoader {

    private static final JobEntryLoader INSTANCE = new JobEntryLoader();

    public static JobEntryLoader getInstance() {
        return INSTANCE;
    }

    public boolean read() {
        return true;
    }
}

// Stand-in for the ETL engine (not served): loads the step types of transformations.
package be.ibridge.kettle.trans;

/**
 * This stand-in runs no steps, so there is nothing to load.
 */
public class StepLoader {

    private static final StepLoader INSTANCE = new StepLoader();

    public static StepLoader getInstance() {
        return INSTANCE;
    }

    public boolean read() {
        return true;
    }
}

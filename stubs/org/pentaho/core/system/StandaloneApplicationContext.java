// Stand-in for the report platform (not served): context of a platform run inside the program.
package org.pentaho.core.system;

/**
 * Holds the solution folder the action paths are relative to. The application folder is not
 * needed by this stand-in.
 */
public class StandaloneApplicationContext implements IApplicationContext {

    private final String solutionPath;

    public StandaloneApplicationContext(String solutionPath, String applicationPath) {
        this.solutionPath = solutionPath;
    }

    public String getSolutionPath() {
        return solutionPath;
    }
}

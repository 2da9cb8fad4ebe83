// Stand-in for the report platform (not served): the context the platform is started with.
package org.pentaho.core.system;

/**
 * Where the platform finds its solution files.
 */
public interface IApplicationContext {

    String getSolutionPath();
}

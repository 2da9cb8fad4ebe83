// Stand-in for the report platform (not served): the result of running an action.
package org.pentaho.core.solution;

/**
 * One run of an action sequence. The callers only keep the reference.
 */
public interface ISolutionEngine {
}

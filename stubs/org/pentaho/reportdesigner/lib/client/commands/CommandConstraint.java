// Stand-in for the report designer (not served): where a command goes in its group.
package org.pentaho.reportdesigner.lib.client.commands;

/**
 * LAST appends the command after those already in the group.
 */
public enum CommandConstraint {
    LAST
}

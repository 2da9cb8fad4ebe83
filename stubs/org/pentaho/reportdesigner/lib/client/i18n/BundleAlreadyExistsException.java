// Stand-in for the report designer (not served): a second bundle for a prefix.
package org.pentaho.reportdesigner.lib.client.i18n;

/**
 * Thrown when a bundle is added for a prefix that already has one.
 */
public class BundleAlreadyExistsException extends Exception {

    public BundleAlreadyExistsException(String message) {
        super(message);
    }
}

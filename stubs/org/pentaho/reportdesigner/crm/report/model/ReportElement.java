// Stand-in for the report designer (not served): an element of the report model.
package org.pentaho.reportdesigner.crm.report.model;

import java.util.ArrayList;

/**
 * An element with its child elements.
 */
public class ReportElement {

    private final ArrayList<ReportElement> children = new ArrayList<ReportElement>();

    public ArrayList<ReportElement> getChildren() {
        return children;
    }
}

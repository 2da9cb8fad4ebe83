// Stand-in for the report designer (not served): describes one kind of report element.
package org.pentaho.reportdesigner.crm.report.reportelementinfo;

import org.pentaho.reportdesigner.crm.report.model.ReportElement;

public class ReportElementInfo {

    private final Class<? extends ReportElement> elementClass;

    ReportElementInfo(Class<? extends ReportElement> elementClass) {
        this.elementClass = elementClass;
    }

    /**
     * A new element of this kind.
     */
    public ReportElement createReportElement() {
        try {
            return elementClass.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

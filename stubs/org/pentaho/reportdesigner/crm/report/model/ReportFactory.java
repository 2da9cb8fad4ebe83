// Stand-in for the report designer (not served): makes new reports.
package org.pentaho.reportdesigner.crm.report.model;

public class ReportFactory {

    public static Report createEmptyReport() {
        return new Report();
    }
}

// Stand-in for the report designer (not served): the kinds of report elements.
package org.pentaho.reportdesigner.crm.report.reportelementinfo;

import org.pentaho.reportdesigner.crm.report.model.Report;

public class ReportElementInfoFactory {

    private static final ReportElementInfoFactory INSTANCE = new ReportElementInfoFactory();

    private final ReportElementInfo reportReportElementInfo = new ReportElementInfo(Report.class);

    public static ReportElementInfoFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The kind of the report itself.
     */
    public ReportElementInfo getReportReportElementInfo() {
        return reportReportElementInfo;
    }
}

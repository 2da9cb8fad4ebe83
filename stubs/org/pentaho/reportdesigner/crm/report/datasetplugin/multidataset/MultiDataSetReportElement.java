// Stand-in for the report designer (not served): a data set read from a database connection.
package org.pentaho.reportdesigner.crm.report.datasetplugin.multidataset;

import org.pentaho.reportdesigner.crm.report.model.ReportElement;

public class MultiDataSetReportElement extends ReportElement {

    private final JNDIDataSource selectedJNDIDataSource = new JNDIDataSource();

    public JNDIDataSource getSelectedJNDIDataSource() {
        return selectedJNDIDataSource;
    }
}

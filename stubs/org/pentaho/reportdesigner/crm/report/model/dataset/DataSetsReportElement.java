// Stand-in for the report designer (not served): the data sets of a report.
package org.pentaho.reportdesigner.crm.report.model.dataset;

import org.pentaho.reportdesigner.crm.report.model.ReportElement;

/**
 * Its children are the report's data set elements.
 */
public class DataSetsReportElement extends ReportElement {
}

// Stand-in for the report designer (not served): a text made of fields in the report model.
package org.pentaho.reportdesigner.crm.report.model;

/**
 * Only named by the program; it carries no data of its own.
 */
public class MessageFieldReportElement extends ReportElement {
}

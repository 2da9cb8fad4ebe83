// Stand-in for the report designer (not served): a fixed image in the report model.
package org.pentaho.reportdesigner.crm.report.model;

/**
 * Only named by the program; it carries no data of its own.
 */
public class StaticImageReportElement extends ReportElement {
}

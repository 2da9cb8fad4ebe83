// Stand-in for the report designer (not served): the structured layout for new reports.
package org.pentaho.reportdesigner.crm.report.templateplugin;

public class StructuredLayoutPlugin implements LayoutPlugin {
}

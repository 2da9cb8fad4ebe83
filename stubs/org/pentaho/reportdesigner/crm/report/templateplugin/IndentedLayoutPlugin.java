// Stand-in for the report designer (not served): the indented layout for new reports.
package org.pentaho.reportdesigner.crm.report.templateplugin;

public class IndentedLayoutPlugin implements LayoutPlugin {
}

// Stand-in for the report designer (not served): a layout the designer offers for new reports.
package org.pentaho.reportdesigner.crm.report.templateplugin;

public interface LayoutPlugin {
}

// Stand-in for the report designer (not served): data sets read from a database connection.
package org.pentaho.reportdesigner.crm.report.datasetplugin;

public class MultiDataSetPlugin implements DataSetPlugin {
}

// Stand-in for the report designer (not served): a kind of data set the designer offers.
package org.pentaho.reportdesigner.crm.report.datasetplugin;

public interface DataSetPlugin {
}

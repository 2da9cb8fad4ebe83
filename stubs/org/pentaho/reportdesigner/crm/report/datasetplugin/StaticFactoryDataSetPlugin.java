// Stand-in for the report designer (not served): data sets made by a static factory method.
package org.pentaho.reportdesigner.crm.report.datasetplugin;

public class StaticFactoryDataSetPlugin implements DataSetPlugin {
}

// Stand-in for the report designer (not served): a database connection a data set reads from.
package org.pentaho.reportdesigner.crm.report.datasetplugin.multidataset;

public class JNDIDataSource {

    private String connectionString = "";

    public String getConnectionString() {
        return connectionString;
    }

    public void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }
}

// Stand-in for the report designer (not served): the data set kinds of the designer.
package org.pentaho.reportdesigner.crm.report.datasetplugin;

import java.util.ArrayList;

public class DataSetPluginRegistry {

    private static final DataSetPluginRegistry INSTANCE = new DataSetPluginRegistry();

    private final ArrayList<DataSetPlugin> plugins = new ArrayList<DataSetPlugin>();

    public static DataSetPluginRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void registerDataSetPlugin(DataSetPlugin plugin) {
        plugins.add(plugin);
    }
}

// Stand-in for the report designer (not served): the layouts of the designer.
package org.pentaho.reportdesigner.crm.report.templateplugin;

import java.util.ArrayList;

public class LayoutPluginRegistry {

    private static final LayoutPluginRegistry INSTANCE = new LayoutPluginRegistry();

    private final ArrayList<LayoutPlugin> plugins = new ArrayList<LayoutPlugin>();

    public static LayoutPluginRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void registerLayoutPlugin(LayoutPlugin plugin) {
        plugins.add(plugin);
    }
}

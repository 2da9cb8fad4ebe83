// Stand-in for the report designer (not served): the state of the designer's workspace.
package org.pentaho.reportdesigner.crm.report.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Named values such as the last opened report, read from a properties XML file.
 */
public class WorkspaceSettings {

    private static final WorkspaceSettings INSTANCE = new WorkspaceSettings();

    private final Properties properties = new Properties();
    private boolean loaded;

    public static WorkspaceSettings getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void put(String key, String value) {
        properties.setProperty(key, value);
    }

    /**
     * Reads the file if it is there; the settings count as loaded either way.
     */
    public void loadFromFile(File file) {
        if (file.isFile()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    properties.loadFromXML(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        loaded = true;
    }
}

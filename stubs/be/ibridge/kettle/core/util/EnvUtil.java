// Stand-in for the ETL engine (not served): the engine's environment.
package be.ibridge.kettle.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class EnvUtil {

    /**
     * Takes the variables of <user.home>/.kettle/kettle.properties into the system properties;
     * a system property already set keeps its value.
     */
    public static void environmentInit() {
        File file = new File(new File(System.getProperty("user.home"), ".kettle"), "kettle.properties");
        if (!file.isFile()) {
            return;
        }
        Properties properties = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        for (String name : properties.stringPropertyNames()) {
            if (System.getProperty(name) == null) {
                System.setProperty(name, properties.getProperty(name));
            }
        }
    }
}

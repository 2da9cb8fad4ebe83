// Stand-in for the report designer (not served): the designer's settings kept for the user.
package org.pentaho.reportdesigner.crm.report.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * The language of the designer, stored as a properties XML file.
 */
public class ApplicationSettings {

    private static final ApplicationSettings INSTANCE = new ApplicationSettings();
    private static final String LANGUAGE = "language";

    private Locale language = Locale.getDefault();
    private boolean loaded;

    public static ApplicationSettings getInstance() {
        return INSTANCE;
    }

    public Locale getLanguage() {
        return language;
    }

    public void setLanguage(Locale language) {
        this.language = language;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void writeSettings(File file) throws IOException {
        Properties properties = new Properties();
        properties.setProperty(LANGUAGE, language.toLanguageTag());
        OutputStream out = new FileOutputStream(file);
        try {
            properties.storeToXML(out, null, "UTF-8");
        } finally {
            out.close();
        }
    }

    /**
     * Reads the file if it is there; the settings count as loaded either way.
     */
    public void loadFromFile(File file) {
        if (file.isFile()) {
            Properties properties = new Properties();
            try {
                InputStream in = new FileInputStream(file);
                try {
                    properties.loadFromXML(in);
                } finally {
                    in.close();
                }
                String tag = properties.getProperty(LANGUAGE);
                if (tag != null) {
                    language = Locale.forLanguageTag(tag);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        loaded = true;
    }
}

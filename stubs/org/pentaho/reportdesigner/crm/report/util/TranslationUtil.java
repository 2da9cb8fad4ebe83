// Stand-in for the report designer (not served): the languages the designer has texts for.
package org.pentaho.reportdesigner.crm.report.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TranslationUtil {

    /**
     * The locales for which the class path holds res/Translations_<locale>.properties.
     */
    public static List<Locale> findLocales() {
        List<Locale> locales = new ArrayList<Locale>();
        ClassLoader loader = TranslationUtil.class.getClassLoader();
        Locale[] available = Locale.getAvailableLocales();
        for (int i = 0; i < available.length; i++) {
            String name = available[i].toString();
            if (name.length() > 0 && loader.getResource("res/Translations_" + name + ".properties") != null) {
                locales.add(available[i]);
            }
        }
        return locales;
    }
}

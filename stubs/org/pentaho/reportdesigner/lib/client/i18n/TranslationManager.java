// Stand-in for the report designer (not served): the designer's texts by bundle prefix and key.
package org.pentaho.reportdesigner.lib.client.i18n;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts come from the bundle added for a prefix. In a text, '&' marks the mnemonic letter that
 * follows it; getTranslation gives the text without the mark. A key no bundle has is its own
 * text and is remembered in the missing keys list.
 */
public class TranslationManager {

    private static final TranslationManager INSTANCE = new TranslationManager();

    private final HashMap<String, ResourceBundle> bundles = new HashMap<String, ResourceBundle>();
    private final List<Locale> supportedLocales = new ArrayList<Locale>();
    private final LinkedHashSet<String> missingKeys = new LinkedHashSet<String>();

    public static TranslationManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addBundle(String prefix, ResourceBundle bundle) throws BundleAlreadyExistsException {
        if (bundles.containsKey(prefix)) {
            throw new BundleAlreadyExistsException("A bundle for " + prefix + " exists already");
        }
        bundles.put(prefix, bundle);
    }

    public synchronized void addSupportedLocale(Locale locale) {
        if (!supportedLocales.contains(locale)) {
            supportedLocales.add(locale);
        }
    }

    public String getTranslation(String prefix, String key) {
        String raw = rawText(prefix, key);
        int index = raw.indexOf('&');
        return index < 0 ? raw : raw.substring(0, index) + raw.substring(index + 1);
    }

    /**
     * The upper-case letter after '&', or 0 when the text marks none.
     */
    public int getMnemonic(String prefix, String key) {
        String raw = rawText(prefix, key);
        int index = raw.indexOf('&');
        return index < 0 || index + 1 >= raw.length() ? 0 : Character.toUpperCase(raw.charAt(index + 1));
    }

    /**
     * Position of the mnemonic letter in the translated text, or -1.
     */
    public int getDisplayedMnemonicIndex(String prefix, String key) {
        String raw = rawText(prefix, key);
        int index = raw.indexOf('&');
        return index + 1 >= raw.length() ? -1 : index;
    }

    public synchronized Collection<String> getMissingKeysList() {
        return new ArrayList<String>(missingKeys);
    }

    private synchronized String rawText(String prefix, String key) {
        ResourceBundle bundle = bundles.get(prefix);
        if (bundle != null) {
            try {
                return bundle.getString(key);
            } catch (MissingResourceException e) {
                // falls through to the missing key
            }
        }
        missingKeys.add(prefix + ":" + key);
        return key;
    }
}
